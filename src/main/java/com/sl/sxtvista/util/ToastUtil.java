/*
 * Shows a short toast through the application context, so callers need no Context.
 */
package com.sl.sxtvista.util;

import android.widget.Toast;

import com.sl.sxtvista.base.Application;

public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(Application.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
