/*
 * Keeps the share control, the back control and the app-name TextView of the activity_share_app
 * layout, each found once under the root; a missing id leaves its field null.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;

/** Binding for layout activity_share_app. */
public abstract class ActivityShareAppBinding extends ViewDataBinding {
    public final View btnShare;
    public final View ivBack;
    public final TextView tvAppName;

    protected ActivityShareAppBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.btnShare = root.findViewById(R.id.btnShare);
        this.ivBack = root.findViewById(R.id.ivBack);
        this.tvAppName = root.findViewById(R.id.tvAppName);
    }
}
