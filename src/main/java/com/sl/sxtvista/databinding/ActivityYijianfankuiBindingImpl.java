/*
 * Concrete class with no logic of its own; the constructor only passes the component and root view
 * on to the parent.
 */
package com.sl.sxtvista.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityYijianfankuiBindingImpl extends ActivityYijianfankuiBinding {
    public ActivityYijianfankuiBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
