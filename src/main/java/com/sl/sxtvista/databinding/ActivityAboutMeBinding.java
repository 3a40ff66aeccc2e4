/*
 * Finds the back control, app-name TextView and version TextView of the activity_about_me layout
 * once, in the constructor, and keeps them in final fields.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;

/** Binding for layout activity_about_me. */
public abstract class ActivityAboutMeBinding extends ViewDataBinding {
    public final View ivBack;
    public final TextView tvAppName;
    public final TextView tvVersion;

    protected ActivityAboutMeBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null when the root holds no view with this id, so each field may be
        // null.
        this.ivBack = root.findViewById(R.id.ivBack);
        this.tvAppName = root.findViewById(R.id.tvAppName);
        this.tvVersion = root.findViewById(R.id.tvVersion);
    }
}
