/*
 * ProgressDialog whose static show creates, configures and displays a dialog in one call. It
 * returns the dialog so the caller can dismiss it later.
 */
package com.evterio.base.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomProgress extends ProgressDialog {

    public CustomProgress(Context context) {
        super(context);
    }

    public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        // With cancelable false, back presses and outside touches don't cancel, so cancelListener
        // then fires only on an explicit cancel(); null is accepted.
        CustomProgress dialog = new CustomProgress(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
