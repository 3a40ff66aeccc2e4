package com.lz.lzsj.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The base of the app's themed dialogs.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
