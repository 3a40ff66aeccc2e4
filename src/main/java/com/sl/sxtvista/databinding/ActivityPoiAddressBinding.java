/*
 * Keeps the view with id lay_content from the activity_poi_address layout as layContent, the
 * snake_case id mapped to a camelCase field, null if absent.
 */
package com.sl.sxtvista.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;

/** Binding for layout activity_poi_address. */
public abstract class ActivityPoiAddressBinding extends ViewDataBinding {
    public final View layContent;

    protected ActivityPoiAddressBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.layContent = root.findViewById(R.id.lay_content);
    }
}
