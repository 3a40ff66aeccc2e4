/*
 * Concrete class with no logic of its own; the constructor only passes the component and root view
 * to the parent.
 */
package com.sl.sxtvista.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMainBindingImpl extends FragmentMainBinding {
    public FragmentMainBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
