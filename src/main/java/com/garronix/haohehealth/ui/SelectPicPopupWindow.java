/*
 * Gets an image from the camera or the gallery and returns it as a file path inside app storage.
 * Taking a photo first checks the camera permission; if it is missing, the activity asks for it
 * and continues in onRequestPermissionsResult. The camera writes its capture through a
 * FileProvider Uri into photoFile. A gallery pick is copied byte by byte into a new file in the
 * same folder. Both paths end in finishWithPhoto, and a cancelled or failed step leaves the
 * chooser open.
 */
package com.garronix.haohehealth.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片：拍照或从相册选取。以 startActivityForResult 打开，传入 "UploadType"；
 * 选好后返回结果码 0，data 带回原样的 "UploadType" 和本地文件路径 "photoUri"；取消时不带 data。
 */
public class SelectPicPopupWindow extends BaseActivity implements View.OnClickListener {

    /**
     * These request codes tell the camera, gallery and permission callbacks apart, so each must
     * stay unique within this activity.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_PICK_PHOTO = 2;
    private static final int REQUEST_CAMERA_PERMISSION = 3;

    /**
     * Not used to choose an image; it is only echoed back to the caller.
     */
    private String uploadType;
    // 拍照或复制相册图片的目标文件
    private File photoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pic_popup_window;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void initData() {
        uploadType = getIntent().getStringExtra("UploadType");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // In this case the photo is taken only after the grant arrives in
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                } else {
                    takePhoto();
                }
                break;
            case R.id.btn_pick_photo:
                // ACTION_PICK on the external images collection limits the picker to images.
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pick, REQUEST_PICK_PHOTO);
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults array, which occurs when the request is interrupted, is
            // treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                AppContext.showToast("没有相机权限");
            }
        }
    }

    private void takePhoto() {
        photoFile = newPhotoFile();
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws. The camera app gets a content Uri, not a raw file path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags let the camera app write to a Uri that this app owns.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    private File newPhotoFile() {
        // Files go to a "photo" folder under internal storage; mkdirs returns false when the
        // folder already exists, and that result is not needed here.
        File dir = new File(getFilesDir(), "photo");
        dir.mkdirs();
        // Each name is IMG_ followed by the current time in milliseconds.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns here without finishing, so the chooser stays on
        // screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // A zero-length file means the camera wrote nothing, so no result is sent.
                if (photoFile != null && photoFile.length() > 0) {
                    finishWithPhoto(photoFile.getPath());
                }
                break;
            case REQUEST_PICK_PHOTO:
                if (data != null && data.getData() != null) {
                    // 相册返回的是 content Uri，复制成本地文件，调用方直接按文件上传
                    File file = newPhotoFile();
                    try (InputStream in = getContentResolver().openInputStream(data.getData());
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        file.delete();
                        AppContext.showToast("图片读取失败");
                        break;
                    }
                    finishWithPhoto(file.getPath());
                }
                break;
        }
    }

    private void finishWithPhoto(String path) {
        Intent intent = new Intent();
        intent.putExtra("UploadType", uploadType);
        intent.putExtra("photoUri", path);
        // Result code 0 equals RESULT_CANCELED, so a caller can tell a chosen image from a cancel
        // only by data being non-null.
        setResult(0, intent);
        finish();
    }
}
