/*
 * Screen for viewing and, when allowed, replacing the front and back ID card pictures of a family
 * member and submitting them. initData reads the member id, the existing picture names and an edit
 * flag from the launching intent, shows any existing pictures, and enables editing only when the
 * flag is set. Tapping a picture opens SelectPicPopupWindow. onActivityResult uploads the chosen
 * file, stores the returned file name for the side recorded in idCardTag, and shows the uploaded
 * picture. Submit sends the member id and both names to the server and, on success, returns to
 * MyFamilyActivity.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.UploadFile;
import com.garronix.haohehealth.bean.UserFamily;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.lang.reflect.Type;

import org.apache.http.Header;

public class AuditActivity extends BaseActivity {
    //返回按钮
    @Bind(R.id.iv_back)
    ImageView iv_back;
    //身份证正面
    @Bind(R.id.iv_idCard_front)
    ImageView iv_idCard_front;
    //身份证反面
    @Bind(R.id.iv_idCard_back)
    ImageView iv_idCard_back;

    //提交按钮
    @Bind(R.id.btn_submit)
    Button btn_submit;

    private ImageLoader imageLoader;
    /**
     * Records which side the picture picker was last opened for: 1 is front, 2 is back. Both sides
     * use request code 0 and the same UploadType, so the upload callbacks read this field to
     * decide which name and image view to update.
     */
    private int idCardTag = 1;
    /**
     * Holds bare file names, not full URLs. Display joins them after picBasePath, and submit sends
     * them as they are.
     */
    private String idCardPicName;//身份证图片
    private String inverseIDCardPicName;//反面图片
    private String picBasePath;
    /**
     * Set from the intent. When false, the pictures are shown read only and the submit button is
     * hidden.
     */
    private boolean isEditIDCardPic = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit;
    }

    @Override
    public void initView() {
        // iv_back is not in the @OnClick list, so its listener is set here instead.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is missing. The value is sent unchanged as the family id on
        // submit.
        familyId = getIntent().getLongExtra("familyId", 0);

        idCardPicName = getIntent().getStringExtra("idCardPicName");
        inverseIDCardPicName = getIntent().getStringExtra("inverseIDCardPicName");
        picBasePath = getIntent().getStringExtra("picBasePath");
        isEditIDCardPic = getIntent().getBooleanExtra("isEditIDCardPic", false);

        // A picture is shown only when both its name and the base path are present. The URL is
        // plain concatenation, so base "pics/" and name "a.jpg" load "pics/a.jpg"; any separator
        // must already be in the base path.
        if (TextUtils.isEmpty(idCardPicName) || TextUtils.isEmpty(picBasePath)) {

        } else {
            // The 128 by 128 ImageSize asks the loader to decode a reduced bitmap near that size
            // rather than at full resolution.
            imageLoader.displayImage(picBasePath + idCardPicName, iv_idCard_front, new ImageSize(iv_idCardWidth, iv_idCardHeight));
        }
        if (TextUtils.isEmpty(inverseIDCardPicName) || TextUtils.isEmpty(picBasePath)) {

        } else {
            imageLoader.displayImage(picBasePath + inverseIDCardPicName, iv_idCard_back, new ImageSize(iv_idCardWidth, iv_idCardHeight));
        }

        // Clicking a picture is the only way to reach the picker, so turning off clickability
        // makes the screen read only. The submit button is hidden to match.
        if (isEditIDCardPic) {
            iv_idCard_front.setClickable(true);
            iv_idCard_back.setClickable(true);
            btn_submit.setVisibility(View.VISIBLE);
        } else {
            iv_idCard_front.setClickable(false);
            iv_idCard_back.setClickable(false);
            btn_submit.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.iv_idCard_front, R.id.iv_idCard_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            //身份证正面
            case R.id.iv_idCard_front:
                // Set before launching so the result handler knows this pick was for the front.
                idCardTag = 1;
                Intent photoIntentFront = new Intent(getApplicationContext(), SelectPicPopupWindow.class);
                // onActivityResult only uploads when the returned data carries this same
                // UploadType value.
                photoIntentFront.putExtra("UploadType", "RELNAME_AUTHENTICATION");
                startActivityForResult(photoIntentFront, 0);
                break;
            //身份证反面
            case R.id.iv_idCard_back:
                idCardTag = 2;
                Intent photoIntentBack = new Intent(getApplicationContext(), SelectPicPopupWindow.class);
                photoIntentBack.putExtra("UploadType", "RELNAME_AUTHENTICATION");
                startActivityForResult(photoIntentBack, 0);
                break;
            //提交按钮
            case R.id.btn_submit:
                // Both names must be present, either from the intent or from uploads in this
                // session, before anything is sent. Otherwise the user is asked to upload both
                // sides.
                if (TextUtils.isEmpty(idCardPicName) || TextUtils.isEmpty(inverseIDCardPicName)) {
                    Toast.makeText(AuditActivity.this, "请上传身份证正反面图片", Toast.LENGTH_SHORT).show();
                } else {
                    saveFamilyMember();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code. Only result code 0 carrying data is
        // handled; any other code falls to default and does nothing.
        switch (resultCode) {
            case 0:
                if (data != null) {
                    String uploadType = data.getStringExtra("UploadType");
                    if (uploadType.equals("RELNAME_AUTHENTICATION")) {
                        String fileUri = data.getStringExtra("photoUri");
                        // An empty or missing photoUri means no file came back, so no upload is
                        // started.
                        if (!TextUtils.isEmpty(fileUri)) {
                            try {
                                // The returned URI string is used directly as a file path.
                                File uploadFile = new File(fileUri);
                                RequestParams params = new RequestParams();
                                // The file is sent as a multipart part together with the session
                                // token.
                                params.put("uploadfile", uploadFile);
                                params.put("token", AppContext.getToken());
                                // The request runs asynchronously. onStart shows the wait dialog,
                                // and onFinish hides it whether the upload succeeded or failed.
                                ApiHttpClient.post("Product/userUploadPic", params, new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ApiResponse<UploadFile>>() {
                                        }.getType();
                                        // Parses the body into a response wrapper. Status 1 means
                                        // success, and data then holds the stored file's path and
                                        // name.
                                        ApiResponse<UploadFile> jsonBean = gson.fromJson(new String(bytes), type);
                                        if (jsonBean.getStatus() == 1) {
                                            // The full URL is filepath followed by filename, so
                                            // "up/" and "x.jpg" give "up/x.jpg". Only the name is
                                            // kept for submit, matching how initData joins
                                            // picBasePath with a name.
                                            String uploadedPicUrl = jsonBean.getData().getFilepath() + jsonBean.getData().getFilename();
                                            // idCardTag is read when the response arrives, so the
                                            // name goes to whichever side was picked last.
                                            if (idCardTag == 1) {
                                                idCardPicName = jsonBean.getData().getFilename();
                                            }
                                            if (idCardTag == 2) {
                                                inverseIDCardPicName = jsonBean.getData().getFilename();
                                            }
                                            ImageSize imageSize = new ImageSize(iv_idCardWidth, iv_idCardHeight);
                                            // Fetches the uploaded picture from the server rather
                                            // than decoding the local file, so the screen shows
                                            // what was stored. The success toast appears only once
                                            // this load completes.
                                            imageLoader.loadImage(uploadedPicUrl, imageSize, new SimpleImageLoadingListener() {
                                                @Override
                                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                                    super.onLoadingComplete(imageUri, view, loadedImage);
                                                    AppContext.showToastShort("上传成功");
                                                    // idCardTag is read again here, at the time the load
                                                    // finishes.
                                                    if (idCardTag == 1) {
                                                        iv_idCard_front.setImageBitmap(loadedImage);
                                                    }
                                                    if (idCardTag == 2) {
                                                        iv_idCard_back.setImageBitmap(loadedImage);
                                                    }

                                                }

                                                @Override
                                                public void onLoadingStarted(String imageUri, View view) {
                                                    super.onLoadingStarted(imageUri, view);

                                                }

                                                @Override
                                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                                    super.onLoadingFailed(imageUri, view, failReason);
                                                }
                                            });

                                        } else {
                                            // Status other than 1: the previous name for this side
                                            // stays unchanged.
                                            Toast.makeText(AuditActivity.this, "上传失败，请重新尝试", Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                    @Override
                                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                                        AppContext.showToastShort("上传失败");
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        hideWaitDialog();
                                    }

                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        showWaitDialog("上传中...");
                                    }
                                });
                            } catch (Exception ex) {
                                // Reached when building or sending the request throws, for example
                                // when RequestParams cannot find the file at that path.
                                AppContext.showToastShort("上传失败");
                            }

                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Id of the family member being edited, read from the intent in initData.
     */
    protected long familyId = 0;
    /**
     * Target decode size for both ID card pictures, used when displaying existing and uploaded
     * images.
     */
    final int iv_idCardWidth = 128;
    final int iv_idCardHeight = 128;

    /**
     * Builds a UserFamily from the current user id, familyId and the picture names, serializes it
     * through ApiRequestClient into a request body, and posts it. Names are set only when
     * non-empty; when called from the submit button, both are always set.
     */
    public void saveFamilyMember() {
        UserFamily familyModel = new UserFamily();
        familyModel.setUserId(AppContext.getUserId());
        familyModel.setFamilyId(familyId);

        if (!TextUtils.isEmpty(idCardPicName)) {
            familyModel.setIdCardPic(idCardPicName);
        }
        if (!TextUtils.isEmpty(inverseIDCardPicName)) {
            familyModel.setInverseIDCardPic(inverseIDCardPicName);
        }

        ApiRequestClient<UserFamily> req = new ApiRequestClient<UserFamily>(familyModel);
        ApiHttpClient.postEntity(getApplicationContext(), "User/userFamilyUpdate", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<UserFamily>>() {
                }.getType();
                ApiResponse<UserFamily> jsonBean = gson.fromJson(new String(bytes), type);
                // Status 1 is success. Any other status shows the server's message and leaves the
                // user on this screen to retry.
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("上传身份证成功，请等待认证结果");
                    Intent intent = new Intent(AuditActivity.this, MyFamilyActivity.class);
                    // With CLEAR_TOP, if MyFamilyActivity is already in the back stack, the
                    // activities above it are removed and it comes to the front. finish() then
                    // also closes this screen.
                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Transport failure: nothing is saved and the screen stays open.
                AppContext.showToast("上传身份证失败，请重新尝试");
            }

            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog spans the whole request; onFinish hides it on both success and
                // failure.
                showWaitDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }
}
