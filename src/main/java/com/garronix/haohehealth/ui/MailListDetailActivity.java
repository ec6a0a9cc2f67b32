/*
 * Shows one contact passed in as the "sortModel" extra and offers two actions: opening
 * ChatActivity with the contact's easeMobName and name, or placing a call to its code. Calling
 * needs the CALL_PHONE runtime permission. When the permission is missing, onClick requests it,
 * and onRequestPermissionsResult places the call once the user grants it.
 */
package com.garronix.haohehealth.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.widget.RoundAngleImageView;
import com.garronix.haohehealth.widget.SortListView.SortModel;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MailListDetailActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    /**
     * Assigned in initView and used by initData to load the head picture into iv_headImage.
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    @Bind(R.id.iv_headImage)
    RoundAngleImageView iv_headImage;
    @Bind(R.id.tv_easeMobName)
    TextView tv_easeMobName;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_name)
    TextView tv_name;

    /**
     * Set from the intent in initData. callPhone checks it for null before dialing.
     */
    private SortModel sortModel = null;
    private String easeMobName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_list_detail;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    @Override
    public void initData() {
        // Expects the extra that MailListActivity puts under "sortModel". Its code field holds the
        // contact's mobile number.
        sortModel = (SortModel) getIntent().getSerializableExtra("sortModel");
        easeMobName = sortModel.getEaseMobName();
        tv_phone.setText(sortModel.getCode());
        tv_easeMobName.setText(sortModel.getEaseMobName());
        tv_name.setText(sortModel.getName());
        imageLoader.displayImage(sortModel.getHeadPic(), iv_headImage);
    }

    @OnClick({R.id.ll_phone, R.id.ll_huanxin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_huanxin://聊天
                Intent intent = new Intent(MailListDetailActivity.this, ChatActivity.class);
                Bundle bundle = new Bundle();
                // ChatActivity receives both values nested in a Bundle under the extra key
                // "bundle", not as top-level extras.
                bundle.putString("easeMobName", easeMobName);
                bundle.putString("name", sortModel.getName());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.ll_phone://拔打电话
                // On first use, or after a denial, the permission is requested and the call is
                // deferred to onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {
                    callPhone();
                }
                break;
        }
    }

    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult, so the result can
     * be matched to this request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    public void callPhone() {
        if (sortModel != null) {
            // ACTION_CALL starts the call directly, without the dialer's confirmation step, which
            // is why CALL_PHONE is needed.
            Intent intentPhone = new Intent(
                    Intent.ACTION_CALL, Uri.parse("tel:" + sortModel.getCode()));
            // Checked again because this method is also reached from the permission callback.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intentPhone);
            }
        }
    }

    // 处理权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // grantResults is empty when the request was interrupted, so that case is treated like
            // a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
