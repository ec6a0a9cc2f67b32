/*
 * Base fragment that passes wait dialog requests to its host activity when the host implements
 * DialogControl. With any other host, hide does nothing and show returns null. onClick is empty,
 * so subclasses override only what they need.
 */
package com.garronix.haohehealth.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garronix.haohehealth.interf.BaseFragmentInterface;
import com.garronix.haohehealth.ui.dialog.DialogControl;

/**
 * 碎片基类。子类自己 inflate 布局并调用 initView、initData；
 * 等待对话框交给实现 DialogControl 的宿主界面。
 */
public abstract class BaseFragment extends Fragment implements BaseFragmentInterface, View.OnClickListener {

    // 滑动时继续加载图片，快速滑动时暂停
    protected boolean pauseOnScroll = false;
    protected boolean pauseOnFling = true;

    @Override
    public void onClick(View v) {
    }

    protected void hideWaitDialog() {
        // getActivity returns null once the fragment is detached, and instanceof is then false, so
        // calls made after detaching are ignored.
        if (getActivity() instanceof DialogControl) {
            ((DialogControl) getActivity()).hideWaitDialog();
        }
    }

    protected ProgressDialog showWaitDialog(String message) {
        if (getActivity() instanceof DialogControl) {
            return ((DialogControl) getActivity()).showWaitDialog(message);
        }
        return null;
    }
}
