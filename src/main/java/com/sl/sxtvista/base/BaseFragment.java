/*
 * Sets up each fragment in a fixed order inside onCreateView: initArguments, the layout id,
 * inflation and binding, initView, initListeners, then loadData unless isLazyLoad returns true. A
 * lazy fragment loads on its first onResume instead, and since loaded is never reset it loads only
 * once per instance. A non-lazy fragment loads each time its view is created. onAttach keeps the
 * context, the host activity and the fragment itself for subclasses.
 */
package com.sl.sxtvista.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.sl.sxtvista.DataBinderMapperImpl;

/**
 * Binds the layout from getLayoutResId, then runs initArguments, initView, initListeners and
 * loadData; a lazy fragment loads its data on its first resume instead.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;
    protected Context context;
    protected Activity activity;
    protected Fragment fragment;
    protected View rootView;
    /**
     * Set before loadData on both paths, so the check in onResume skips a second load.
     */
    private boolean loaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        this.fragment = this;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initArguments runs before the layout id is asked for, so getLayoutResId can depend on
        // the parsed arguments.
        initArguments(savedInstanceState);
        int layoutId = getLayoutResId(inflater, container, savedInstanceState);
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(layoutId, container, false);
        binding = (B) new DataBinderMapperImpl().getDataBinder(null, rootView, layoutId);
        initView();
        initListeners();
        if (!isLazyLoad()) {
            loaded = true;
            loadData();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a non-lazy fragment loaded is already true here, so resuming never reloads; a lazy
        // one loads here on its first resume.
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    public abstract int getLayoutResId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void initArguments(Bundle savedInstanceState) {
    }

    protected abstract void initView();

    protected void initListeners() {
    }

    protected void loadData() {
    }

    protected boolean isLazyLoad() {
        return false;
    }

    public void startPage(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
