/*
 * An AlertDialog built entirely in its constructor with a fixed title, message and two buttons;
 * the positive button calls the registered listener, and the negative one does nothing beyond the
 * dialog's own dismissal.
 */
package com.sl.sxtvista.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks whether to restore the membership; confirm calls the listener.
 */
public class ConfirmDialog extends AlertDialog {
    private OnConfirmListener onConfirmListener;

    public ConfirmDialog(Context context) {
        super(context);
        setTitle("恢复会员");
        setMessage("确定恢复此账号的会员权益吗？");
        setButton(BUTTON_POSITIVE, "确定", (d, which) -> {
            // The listener may be set after construction or never at all, and the null check keeps
            // the positive button harmless without one.
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (d, which) -> {
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
