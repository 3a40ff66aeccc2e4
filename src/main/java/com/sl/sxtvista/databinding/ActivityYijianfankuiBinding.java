/*
 * Holds the submit control, the etContent EditText and the back control of the
 * activity_yijianfankui layout; each is found once under the root and is null if its id is
 * missing.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;

/** Binding for layout activity_yijianfankui. */
public abstract class ActivityYijianfankuiBinding extends ViewDataBinding {
    public final View btnSubmit;
    public final EditText etContent;
    public final View ivBack;

    protected ActivityYijianfankuiBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.btnSubmit = root.findViewById(R.id.btnSubmit);
        this.etContent = root.findViewById(R.id.etContent);
        this.ivBack = root.findViewById(R.id.ivBack);
    }
}
