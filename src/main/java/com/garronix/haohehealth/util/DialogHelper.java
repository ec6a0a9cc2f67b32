/*
 * Builds common dialogs without showing them; the caller decides when to call show.
 */
package com.garronix.haohehealth.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 常用对话框
 */
public class DialogHelper {

    public static ProgressDialog getWaitDialog(Context context, String message) {
        ProgressDialog waitDialog = new ProgressDialog(context);
        waitDialog.setMessage(message);
        // Not cancelable, so the back key and outside touches do not dismiss it. Only an explicit
        // dismiss closes it.
        waitDialog.setCancelable(false);
        return waitDialog;
    }

    /**
     * Returns a builder with a 确定/取消 pair. The cancel button has no listener, so it only closes
     * the dialog.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                      DialogInterface.OnClickListener onOkClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOkClickListener)
                .setNegativeButton("取消", null);
    }

    /**
     * Same as above but with caller-supplied OK text and cancel listener.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, String okString,
                                                      DialogInterface.OnClickListener onOkClickListener,
                                                      DialogInterface.OnClickListener onCancelClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(okString, onOkClickListener)
                .setNegativeButton("取消", onCancelClickListener);
    }
}
