/*
 * Holds the one TextView, tvAppName, of the activity_welcome layout, found under the root in the
 * constructor; it is null if the layout lacks that id.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;

/** Binding for layout activity_welcome. */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    public final TextView tvAppName;

    protected ActivityWelcomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.tvAppName = root.findViewById(R.id.tvAppName);
    }
}
