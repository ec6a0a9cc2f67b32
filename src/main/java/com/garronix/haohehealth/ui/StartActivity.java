/*
 * Splash page whose image comes from the corporate picture URL saved at last login. It closes
 * itself 2000 ms after initData or at once when the image is tapped. The same Runnable is posted
 * and later removed in onDestroy, so a page closed early by a tap does not receive the delayed
 * finish.
 */
package com.garronix.haohehealth.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 启动页：盖在登录页上，片刻后或点击时关闭
 */
public class StartActivity extends BaseActivity {

    private Handler handler = new Handler();
    private Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView() {
        ImageView iv_start = (ImageView) findViewById(R.id.iv_start);
        // 上次登录时保存的企业图片
        String corpPic = getSharedPreferences("loginUser", MODE_PRIVATE).getString("corpPic", "");
        // An empty or missing corpPic leaves the image view with whatever the layout sets.
        if (!TextUtils.isEmpty(corpPic)) {
            ImageLoader.getInstance().displayImage(corpPic, iv_start);
        }
        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        handler.postDelayed(closeRunnable, 2000);
    }

    @Override
    protected void onDestroy() {
        // The pending close is removed so it does not call finish on a destroyed page.
        handler.removeCallbacks(closeRunnable);
        super.onDestroy();
    }
}
