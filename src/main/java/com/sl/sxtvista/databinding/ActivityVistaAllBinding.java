/*
 * Finds the single container view of the activity_vista_all layout under the given root and keeps
 * it in a final field, which is null if the id is absent.
 */
package com.sl.sxtvista.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;

/** Binding for layout activity_vista_all. */
public abstract class ActivityVistaAllBinding extends ViewDataBinding {
    public final View container;

    protected ActivityVistaAllBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.container = root.findViewById(R.id.container);
    }
}
