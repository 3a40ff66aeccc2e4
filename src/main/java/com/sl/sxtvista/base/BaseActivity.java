/*
 * Gives each screen a data-binding object and a loading dialog it can reuse. onCreate asks the
 * subclass for a layout id, inflates it, gets the binding from the generated DataBinderMapperImpl,
 * sets the view as content and then calls initView. So viewBinding and context can be used in
 * initView, but not yet in initContentView.
 */
package com.sl.sxtvista.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.lz.lzsj.network.ProgressDialogHelper;
import com.sl.sxtvista.DataBinderMapperImpl;

/**
 * Inflates the layout from initContentView, binds it and calls initView, all inside onCreate.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends FragmentActivity {
    protected B viewBinding;
    protected Context context;
    private ProgressDialogHelper progressHelper;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        int layoutId = initContentView(savedInstanceState);
        // Inflating with a null parent means the root's layout params are not resolved against a
        // parent view.
        View view = getLayoutInflater().inflate(layoutId, null);
        // The cast is unchecked; B must be the binding class generated for the layout id that
        // initContentView returned.
        viewBinding = (B) new DataBinderMapperImpl().getDataBinder(null, view, layoutId);
        setContentView(view);
        initView();
    }

    protected abstract int initContentView(Bundle savedInstanceState);

    protected abstract void initView();

    public boolean isUserADControl() {
        return false;
    }

    public void showProgress() {
        // The helper is created on first use and then reused; hideProgress before any showProgress
        // does nothing.
        if (progressHelper == null) {
            progressHelper = new ProgressDialogHelper();
        }
        progressHelper.show(this, true);
    }

    public void hideProgress() {
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }
}
