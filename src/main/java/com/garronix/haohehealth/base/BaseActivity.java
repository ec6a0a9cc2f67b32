/*
 * Drives the screen lifecycle. onCreate sets the subclass layout, binds views, registers with
 * AppManager and marks the screen visible, then runs initView and after it initData, so both can
 * use the bound views. onDestroy undoes these steps. The class also provides the wait dialog, both
 * for itself and for fragments that ask through DialogControl.
 */
package com.garronix.haohehealth.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.garronix.haohehealth.AppManager;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.interf.BaseViewInterface;
import com.garronix.haohehealth.ui.dialog.DialogControl;
import com.garronix.haohehealth.util.DialogHelper;

/**
 * 界面基类：设置布局、绑定视图、登记到 AppManager，再依次调用 initView 和 initData。
 */
public abstract class BaseActivity extends FragmentActivity implements DialogControl, BaseViewInterface {

    private ProgressDialog _waitDialog;
    /**
     * True from onCreate until onDestroy. Dialog calls are ignored outside that window, so no
     * dialog is shown on a destroyed screen.
     */
    private boolean _isVisible;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        _isVisible = true;
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while _isVisible is still true, because hideWaitDialog does
        // nothing once it is false.
        hideWaitDialog();
        _isVisible = false;
        AppManager.getAppManager().removeActivity(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void hideWaitDialog() {
        // An exception from dismiss is printed, not thrown, and the field then stays set.
        if (_isVisible && _waitDialog != null) {
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public ProgressDialog showWaitDialog(String message) {
        if (_isVisible) {
            // One dialog is reused; later calls only change its message and show it again.
            if (_waitDialog == null) {
                _waitDialog = DialogHelper.getWaitDialog(this, message);
            }
            if (_waitDialog != null) {
                _waitDialog.setMessage(message);
                _waitDialog.show();
            }
            return _waitDialog;
        }
        // Returns null outside the visible window, so callers must handle a null dialog.
        return null;
    }
}
