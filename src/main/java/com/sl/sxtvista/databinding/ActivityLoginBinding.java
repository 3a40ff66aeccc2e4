/*
 * Binds the activity_login layout: the login control, the password and user-name EditTexts and the
 * register text are each found under the root once, in the constructor, and fixed in final fields.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;

/** Binding for layout activity_login. */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    public final View loginButton;
    public final EditText passwordEdit;
    public final View registerText;
    public final EditText userNameEdit;

    protected ActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Any id missing from the inflated layout leaves its field null rather than failing here.
        this.loginButton = root.findViewById(R.id.loginButton);
        this.passwordEdit = root.findViewById(R.id.passwordEdit);
        this.registerText = root.findViewById(R.id.registerText);
        this.userNameEdit = root.findViewById(R.id.userNameEdit);
    }
}
