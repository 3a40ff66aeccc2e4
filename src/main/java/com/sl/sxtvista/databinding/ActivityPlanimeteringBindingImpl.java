/*
 * Concrete class with no logic of its own; the constructor only passes the component and root view
 * to the parent binding.
 */
package com.sl.sxtvista.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPlanimeteringBindingImpl extends ActivityPlanimeteringBinding {
    public ActivityPlanimeteringBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
