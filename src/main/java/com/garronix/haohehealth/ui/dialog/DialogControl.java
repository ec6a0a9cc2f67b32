/*
 * Lets shared code show and hide a wait dialog on its host. Each show variant returns the
 * ProgressDialog it shows.
 */
package com.garronix.haohehealth.ui.dialog;

import android.app.ProgressDialog;

/**
 * 等待对话框的显示与隐藏
 */
public interface DialogControl {

    public abstract void hideWaitDialog();

    public abstract ProgressDialog showWaitDialog();

    public abstract ProgressDialog showWaitDialog(int resid);

    public abstract ProgressDialog showWaitDialog(String text);
}
