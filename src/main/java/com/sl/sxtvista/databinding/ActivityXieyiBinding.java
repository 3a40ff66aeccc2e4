/*
 * Holds the tvTitle and tvContent TextViews of the activity_xieyi layout, found once under the
 * root so callers can set both texts without further lookups.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;

/** Binding for layout activity_xieyi. */
public abstract class ActivityXieyiBinding extends ViewDataBinding {
    public final TextView tvContent;
    public final TextView tvTitle;

    protected ActivityXieyiBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.tvContent = root.findViewById(R.id.tvContent);
        this.tvTitle = root.findViewById(R.id.tvTitle);
    }
}
