/*
 * Shows the logged-in user's saved profile and lets them replace their head picture. initData
 * reads the "loginUser" preferences into the text views and shows any stored head picture. Tapping
 * the head-image row opens SelectPicPopupWindow for a result with request code 0. onActivityResult
 * uploads the returned file together with the token, and mHandler parses the reply, shows the new
 * picture and writes its address back to preferences. initData uses imageLoader, which is set in
 * initView, and mHandler uses sp, which is set in initData.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.User;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.ActionBar;
import com.garronix.haohehealth.widget.RoundAngleImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 给显示自己的个人信息的地方,添加布局
 */
public class MyselfInfoActivity extends BaseActivity {

    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvUserSex)
    TextView tvUserSex;
    @Bind(R.id.tvUserCompany)
    TextView tvUserCompany;
    @Bind(R.id.tvUserWorkInTime)
    TextView tvUserWorkInTime;
    @Bind(R.id.ivHeadPic)
    RoundAngleImageView ivHeadPic;
    @Bind(R.id.lineModifyHeadImage)
    LinearLayout lineModifyHeadImage;

    /**
     * Set in initView; used by initData and by mHandler after an upload.
     */
    private ImageLoader imageLoader;

    /**
     * Holds the "loginUser" preferences. It is assigned in initData and reused by mHandler to
     * store the new head-picture address.
     */
    SharedPreferences sp;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_myself_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0, the code that onClick starts the picker with, is handled; other
        // codes fall through with no action.
        switch (requestCode) {
            case 0:
                try {
                    // Only a result tagged USERHEAD is uploaded, and a null data means the picker
                    // returned nothing to upload.
                    if (data != null && data.getStringExtra("UploadType").equals("USERHEAD")) {
                        Bundle extras = data.getExtras();
                        String strFileName = extras.getString("photoUri", "");
                        // An empty or absent photoUri ends the handling here, with no request
                        // sent.
                        if (StringUtils.isEmpty(strFileName)) return;
                        File temp = new File(strFileName);
                        RequestParams params = new RequestParams();
                        // If the file cannot be found, put throws and the catch below logs it, so
                        // no request goes out.
                        params.put("uploadfile", temp);
                        params.put("token", AppContext.getToken());
                        // Sends the file as the multipart part "uploadfile"; the reply is handled
                        // by mHandler.
                        ApiHttpClient.post("User/userHeadPicUpload", params, mHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void initView() {


        // Tapping anywhere on the action bar closes the screen.
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        actionBar.setTitle("个人信息");
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void initData() {
        // Each text falls back to an empty string when its key is absent.
        sp = getSharedPreferences("loginUser", MODE_PRIVATE);
        tvUserName.setText(sp.getString("trueName",""));
        tvUserSex.setText(sp.getString("sex",""));
        tvUserCompany.setText(sp.getString("corpName",""));
        tvUserWorkInTime.setText(sp.getString("workStartDate",""));
        String pic = sp.getString("headPic","");
        // When no picture is stored the loader is skipped and the view keeps its default image.
        if(!StringUtils.isEmpty(pic)) imageLoader.displayImage(sp.getString("headPic", ""), ivHeadPic);
    }

    @OnClick({R.id.lineModifyHeadImage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lineModifyHeadImage:
                // Request code 0 and the USERHEAD tag are exactly what onActivityResult checks
                // before it uploads.
                Intent register = new Intent(this, SelectPicPopupWindow.class);
                register.putExtra("UploadType", "USERHEAD");
                startActivityForResult(register, 0);
                break;
        }
    }

    /**
     * Handles the head-picture upload reply. onStart shows the wait dialog and onFinish hides it,
     * whether the request succeeds or fails.
     */
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<User>>() {
            }.getType();
            ApiResponse<User> jsonBean;
            // A body that is not valid JSON leaves jsonBean null, which is then treated as a
            // failed upload.
            try {
                jsonBean = gson.fromJson(new String(bytes), type);
            } catch (Exception e) {
                jsonBean = null;
            }
            // Status 1 with no data counts as a failure, because the new picture address comes
            // from the data.
            if (jsonBean == null || (jsonBean.status == 1 && jsonBean.getData() == null)) {
                AppContext.showToast("上传失败");
                return;
            }
            // Any status other than 1 ends here with no toast and no change.
            if(jsonBean.status == 1) {
                AppContext.showToast("上传成功");
                // Clears the memory cache so that a cached bitmap is not shown in place of the new
                // picture.
                imageLoader.clearMemoryCache();
                imageLoader.displayImage(jsonBean.getData().getHeadPic(), ivHeadPic);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("headPic", jsonBean.getData().getHeadPic());
                // commit writes synchronously, so the new address is stored before initData next
                // reads it.
                editor.commit();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Covers network and HTTP errors; onFinish still runs afterwards and hides the dialog.
            AppContext.showToast("上传失败");
        }

        @Override
        public void onStart() {
            super.onStart();
            showWaitDialog("上传中...");
        }

    };

}
