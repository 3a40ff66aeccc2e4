/*
 * Builds and shows an AlertDialog through a Builder that takes title, message and confirm text up
 * front and an optional negative text and listener. show creates the dialog, wires its buttons to
 * the listener, ties dismissal to the host lifecycle when the context is a LifecycleOwner, and
 * returns the dialog already shown.
 */
package com.sl.sxtvista.dialog;

import android.app.AlertDialog;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A title and message with a confirm button and, if given, a negative button.
 */
public class TipDialog extends AlertDialog {

    /**
     * Private, so dialogs are only made through Builder.show.
     */
    private TipDialog(Context context) {
        super(context);
    }

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Overrides only what it needs.
     */
    public static class ConfirmListener implements OnConfirmListener {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String message;
        private final String confirmText;
        /**
         * Stays null unless setNegativeText is called, and show then adds no negative button.
         */
        private String negativeText;
        /**
         * May stay null; each button checks it before calling.
         */
        private OnConfirmListener listener;

        public Builder(Context context, String title, String message, String confirmText) {
            this.context = context;
            this.title = title;
            this.message = message;
            this.confirmText = confirmText;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setConfirmListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * cancelable goes to setCancelable; a cancel made that way does not call onCancel, which
         * only the negative button triggers.
         */
        public TipDialog show(boolean cancelable) {
            TipDialog dialog = new TipDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            dialog.setButton(BUTTON_POSITIVE, confirmText, (d, which) -> {
                if (listener != null) {
                    listener.onConfirm();
                }
            });
            // A null negativeText leaves a single button, so onCancel can then never fire.
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                });
            }
            // The dialog goes with the screen that showed it
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    // Other lifecycle events are ignored; when the context is not a
                    // LifecycleOwner, no observer is added and the caller must dismiss the dialog
                    // itself.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dialog.dismiss();
                    }
                });
            }
            // Shown before it is returned, so the caller receives a visible dialog it can dismiss
            // early.
            dialog.show();
            return dialog;
        }
    }
}
