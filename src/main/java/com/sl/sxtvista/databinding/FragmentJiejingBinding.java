/*
 * Holds a RecyclerView and a WebView from the fragment_jiejing layout, both found once under the
 * root and typed so callers can set an adapter or load a page directly.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qiuhua.jiejin.R;

/** Binding for layout fragment_jiejing. */
public abstract class FragmentJiejingBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final WebView webView;

    protected FragmentJiejingBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.webView = root.findViewById(R.id.webView);
    }
}
