/*
 * Binds the activity_register layout: the user-name, password and password-confirm EditTexts, the
 * protocol CheckBox, the register control and the login text are each looked up under the root
 * once and kept in final fields.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;

/** Binding for layout activity_register. */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    public final View loginText;
    public final EditText passwordConfirmEdit;
    public final EditText passwordEdit;
    /**
     * Typed CheckBox so callers can read isChecked without a cast.
     */
    public final CheckBox protocolCheckBox;
    public final View registerButton;
    public final EditText userNameEdit;

    /**
     * The six lookups are independent of each other, and a missing id yields a null field rather
     * than an error.
     */
    protected ActivityRegisterBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.loginText = root.findViewById(R.id.loginText);
        this.passwordConfirmEdit = root.findViewById(R.id.passwordConfirmEdit);
        this.passwordEdit = root.findViewById(R.id.passwordEdit);
        this.protocolCheckBox = root.findViewById(R.id.protocolCheckBox);
        this.registerButton = root.findViewById(R.id.registerButton);
        this.userNameEdit = root.findViewById(R.id.userNameEdit);
    }
}
