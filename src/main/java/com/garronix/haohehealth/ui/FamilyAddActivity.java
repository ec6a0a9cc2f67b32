/*
 * Collects a family member's name, mobile number, ID card number, sex, marital status, relation
 * and optional ID card photos, then saves them to the server as a new or updated member. initData
 * fills the choice lists and prefills the form when an existing member arrives in the intent;
 * onClick sends taps to the photo picker, to showPopWindow for the choice rows, or to
 * addFamilyMember. A chosen photo is uploaded in onActivityResult, and uploadHandler passes the
 * server's file name to messageListener, which stores it for the side in idCardTag and loads a
 * preview. addFamilyMember runs checkView, posts the model, and on success returns the saved
 * member with result code 1.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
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
import com.garronix.haohehealth.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 添加家庭成员
 */
public class FamilyAddActivity extends BaseActivity {


    /**
     * The view fields are assigned by FamilyAddActivity$$ViewBinder.bind and set back to null by
     * its unbind.
     */
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.et_TrueName)
    EditText etTrueName;
    @Bind(R.id.et_Mobile)
    EditText etMobile;
    @Bind(R.id.et_IDCard)
    EditText etIDCard;
    @Bind(R.id.iv_idCard_front)
    ImageView iv_idCard_front;
    @Bind(R.id.iv_idCard_back)
    ImageView iv_idCard_back;
    @Bind(R.id.tv_isMarraid)
    TextView tv_isMarraid;
    @Bind(R.id.tv_Sex)
    TextView tv_Sex;
    @Bind(R.id.tv_relation)
    TextView tv_relation;
    /**
     * Option labels shown by showPopWindow; the chosen label is copied into a TextView, and
     * addFamilyMember later maps the sex and marriage labels back by exact string match, so these
     * strings must stay equal to the ones compared there.
     */
    private List<String> list_relation = new ArrayList<String>();
    private List<String> list_isMarraid = new ArrayList<String>();
    private List<String> list_sex = new ArrayList<String>();
    /**
     * Recomputed from the text views in addFamilyMember just before sending; sex and isMarried
     * keep their previous values (0 and empty at start) when the label matches none of the known
     * options.
     */
    private String relation = "";
    private int sex = 0;
    private String isMarried = "";

    /**
     * Target decode size in pixels, passed to ImageSize when the uploaded picture is loaded back
     * as a preview.
     */
    final int iv_idCardWidth = 128;
    final int iv_idCardHeight = 128;
    /**
     * Set just before the picker opens and read once when the upload result arrives, so the file
     * name and the decoded image both go to the side selected at that moment.
     */
    private int idCardTag = 1; //1正面2反面
    private ImageLoader imageLoader;
    /**
     * Both names are filled by messageListener after an upload succeeds, and each is sent with the
     * member only when non-empty.
     */
    private String idCardPicName; //上传证件正面名称
    private String inverseIDCardPicName;  //上传证件反面名称
    private UserFamily family; //MyFamilyUsersActivity 传入的待编辑、待认证成员，新增时为 null

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_add;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyAddActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        imageLoader = ImageLoader.getInstance();
        list_isMarraid.add("未婚");
        list_isMarraid.add("已婚");
        list_sex.add("男");
        list_sex.add("女");
        list_relation.add("本人");
        list_relation.add("父母");
        list_relation.add("爱人");
        list_relation.add("子女");
        list_relation.add("其他");
        // A missing extra leaves family null, which puts the screen in add mode: no familyId is
        // sent and the insert endpoint is used.
        family = (UserFamily) getIntent().getSerializableExtra("family");
        if (family != null) {
            etTrueName.setText(family.getTrueName());
            etMobile.setText(family.getPhone());
            etIDCard.setText(family.getIdCard());
            // A stored sex of 1 shows 男 and any other value shows 女, and only a stored "1" shows
            // 已婚; addFamilyMember applies the reverse mapping, so an edited member comes back as
            // 1/0 and "1"/"0".
            tv_Sex.setText(family.getSex() == 1 ? "男" : "女");
            tv_isMarraid.setText("1".equals(family.getIsMarried()) ? "已婚" : "未婚");
            tv_relation.setText(family.getRelation());
        }
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_idCard_front, R.id.iv_idCard_back, R.id.rl_isMarraid, R.id.rl_sex,
            R.id.rl_relation, R.id.btn_save})
    public void onClick(View v) {
        // Both photo taps use request code 0, so the side a result belongs to is carried only by
        // idCardTag, which is set here before the picker opens. The choice rows pass tag 1 for
        // marriage, 2 for sex and 3 for relation to showPopWindow.
        switch (v.getId()) {
            case R.id.iv_idCard_front://点击上传身份证正面照
                idCardTag = 1;
                Intent photoIntentFront = new Intent(getApplicationContext(),
                        SelectPicPopupWindow.class);
                // onActivityResult only uploads when the returned intent carries this same
                // UploadType value.
                photoIntentFront.putExtra("UploadType", "RELNAME_AUTHENTICATION");
                startActivityForResult(photoIntentFront, 0);
                break;
            case R.id.iv_idCard_back://点击上传身份证反面照
                idCardTag = 2;
                Intent photoIntentBack = new Intent(getApplicationContext(),
                        SelectPicPopupWindow.class);
                photoIntentBack.putExtra("UploadType", "RELNAME_AUTHENTICATION");
                startActivityForResult(photoIntentBack, 0);
                break;
            case R.id.rl_relation://点击关系选择框
                showPopWindow(v, list_relation, 3);
                break;
            case R.id.rl_sex://点击性别选择框
                showPopWindow(v, list_sex, 2);
                break;
            case R.id.rl_isMarraid://点击婚姻选择框
                showPopWindow(v, list_isMarraid, 1);
                break;
            case R.id.btn_save://保存
                addFamilyMember();
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on the picker's result code rather than on requestCode; only result 0 with a
        // non-empty photoUri starts an upload, and any other code does nothing.
        switch (resultCode) {
            case 0:
                if (data != null && data.getStringExtra("UploadType").equals("RELNAME_AUTHENTICATION")) {
                    String uri = data.getStringExtra("photoUri");
                    if (!TextUtils.isEmpty(uri)) {
                        try {
                            // photoUri is used as a plain file path; if that file does not exist,
                            // RequestParams.put throws, and the catch shows the exception message
                            // in a toast instead of uploading.
                            File uploadFile = new File(uri);
                            RequestParams params = new RequestParams();
                            params.put("uploadfile", uploadFile);
                            params.put("token", AppContext.getToken());
                            // The multipart post carries the file under uploadfile plus the
                            // session token, and every callback goes to uploadHandler.
                            ApiHttpClient.post("Product/userUploadPic", params, uploadHandler);
                        } catch (Exception e) {
                            AppContext.showToast("出错" + e.getMessage());
                        }
                    }
                }
                break;
        }
    }

    /**
     * 上传回调
     */
    private final AsyncHttpResponseHandler uploadHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<UploadFile>>() {
            }.getType();
            ApiResponse<UploadFile> jsonBean = gson.fromJson(new String(bytes), type);
            // Status 1 means the upload was accepted; any other status shows a retry toast and
            // leaves the stored file names unchanged.
            if (jsonBean.getStatus() == 1) {
                Message message = Message.obtain();
                message.what = 0;
                // obj gets the loadable address by joining filepath and filename with no
                // separator, so "up/" and "a.jpg" give "up/a.jpg". The bundle keeps only the bare
                // filename, which is later saved with the member.
                message.obj = jsonBean.getData().getFilepath()
                        + jsonBean.getData().getFilename();
                Bundle bundle = new Bundle();
                bundle.putString("fileName", jsonBean.getData().getFilename());
                message.setData(bundle);
                // The result is passed to messageListener rather than applied here, so the stored
                // name and the preview are both set in handleMessage.
                messageListener.sendMessage(message);
            } else {
                Toast.makeText(FamilyAddActivity.this, "上传失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            AppContext.showToastShort("上传失败");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs after both success and failure, closing the dialog opened in onStart.
            hideWaitDialog();
        }

        @Override
        public void onStart() {
            super.onStart();
            showWaitDialog("上传中...");
        }
    };

    /**
     * 消息回调
     */
    private Handler messageListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 图片上传成功
                    final int side = idCardTag;
                    // A tag other than 1 or 2 leaves both names untouched; the name is stored
                    // before the preview loads, so it is still saved if loading fails.
                    if (side == 1) {
                        idCardPicName = msg.getData().getString("fileName");
                    }
                    if (side == 2) {
                        inverseIDCardPicName = msg.getData().getString("fileName");
                    }
                    ImageSize imageSize = new ImageSize(iv_idCardWidth, iv_idCardHeight);
                    // loadImage is given no target view, so nothing appears until
                    // onLoadingComplete sets the bitmap itself; onLoadingFailed only calls super,
                    // so a failed load shows no message and no preview.
                    imageLoader.loadImage((String) msg.obj,
                            imageSize,
                            new SimpleImageLoadingListener() {

                                @Override
                                public void onLoadingStarted(String imageUri,
                                                             View view) {
                                    super.onLoadingStarted(imageUri, view);
                                }

                                @Override
                                public void onLoadingFailed(
                                        String imageUri, View view,
                                        FailReason failReason) {
                                    super.onLoadingFailed(imageUri, view,
                                            failReason);
                                }

                                @Override
                                public void onLoadingComplete(
                                        String imageUri, View view,
                                        Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view,
                                            loadedImage);
                                    // This success toast appears only once the preview has
                                    // decoded, not when the server accepts the file.
                                    AppContext.showToastShort("上传成功");
                                    // side was captured when the upload result arrived, so the
                                    // preview goes to the same side as the file name.
                                    if (side == 1) {
                                        iv_idCard_front
                                                .setImageBitmap(loadedImage);
                                    }
                                    if (side == 2) {
                                        iv_idCard_back
                                                .setImageBitmap(loadedImage);
                                    }
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 显示popwindow
     */
    private void showPopWindow(View v, final List<String> list_select, final int tag) {
        // A new popup and adapter are built on every tap; nothing is kept between calls.
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_family_select, null, false);
        // The final true makes the popup focusable, so it receives key input such as back.
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A background drawable is set because, on older platform versions, setOutsideTouchable
        // only dismisses on outside touches when the window has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // The activity is dimmed to half opacity here, and the dismiss listener restores full
        // opacity after cancel, item selection and outside touches alike.
        backgroundAlpha(0.5f);//背景变暗
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        ListView lv = (ListView) popupWindow_view.findViewById(R.id.lv_family_select);
        TextView tv_cancle = (TextView) popupWindow_view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // getItem returns null and getItemId returns 0; the item listener reads list_select by
        // position instead, and getView inflates a fresh row each time without reusing
        // convertView.
        lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list_select.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = LayoutInflater.from(FamilyAddActivity.this).inflate(R.layout.list_item_family_select, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_family_select);
                tv.setText(list_select.get(position));
                return view;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // tag follows the values passed in onClick: 1 marriage, 2 sex, 3 relation; any
                // other tag only dismisses the popup.
                if (tag == 1) {//婚姻
                    tv_isMarraid.setText(list_select.get(position));
                }
                if (tag == 2) {//性别
                    tv_Sex.setText(list_select.get(position));
                }
                if (tag == 3) {//关系
                    tv_relation.setText(list_select.get(position));
                }

                popupWindow.dismiss();
            }
        });


        // v serves only as the anchor for the window token; with Gravity.BOTTOM and zero offsets,
        // the list sits at the bottom edge of the screen.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of a single view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 对控件检验
     */
    private boolean checkView() {
        // Checks run in order and stop at the first failure, each with its own toast: name, mobile
        // present, mobile format, sex, marriage, relation, then the ID card number.
        boolean isCheckPass = false;
        if (TextUtils.isEmpty(etTrueName.getText().toString())) {
            AppContext.showToast("输入真实姓名");
        } else if (TextUtils.isEmpty(etMobile.getText().toString())) {
            AppContext.showToast("输入手机号码");
        } else if (!isMobile(etMobile.getText().toString())) {
            AppContext.showToast("输入正确手机号码");
        } else if (tv_Sex.getText().equals("")) {
            AppContext.showToast("请选择性别");
        } else if (tv_isMarraid.getText().equals("")) {
            AppContext.showToast("请选择婚姻");
        } else if (tv_relation.getText().equals("")) {
            AppContext.showToast("请选择关系");
        } else {
            isCheckPass = true;
            //-----验证身份证号-------//
            try {
                // A non-empty result from IDCardValidate is shown as the error, and an empty one
                // counts as valid; if it throws, the empty catch leaves isCheckPass true and the
                // form passes.
                String errInfo = StringUtils.IDCardValidate(etIDCard.getText().toString().trim());
                if (!TextUtils.isEmpty(errInfo)) {
                    AppContext.showToast(errInfo);
                    isCheckPass = false;
                }
            } catch (Exception e) {
            }
        }
        return isCheckPass;

    }

    /**
     * 判断是否是手机号码
     */
    public static boolean isMobile(String number) {
        // 第一位必定为1，第二位为3-9中的一个，其他位置的可以为0-9
        String num = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        //matches()判断是否  能匹配
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            // matches needs the whole string to fit: "13812345678" passes, while "12812345678"
            // fails on the second digit, and 10- or 12-digit numbers fail on length.
            return number.matches(num);
        }
    }

    /**
     * 添加家庭成员
     */
    public void addFamilyMember() {
        if (checkView()) {
            UserFamily familyModel = new UserFamily();
            familyModel.setUserId(AppContext.getUserId());
            // familyId is copied only in edit mode, and the same family check picks the update or
            // insert endpoint below.
            if (family != null) {
                familyModel.setFamilyId(family.getFamilyId());
            }
            familyModel.setTrueName(etTrueName.getText().toString());
            familyModel.setPhone(etMobile.getText().toString());
            familyModel.setIdCard(etIDCard.getText().toString());
            if (tv_Sex.getText().equals("男")) {
                sex = 1;
            }
            if (tv_Sex.getText().equals("女")) {
                sex = 0;
            }
            if (tv_isMarraid.getText().toString().equals("已婚")) {
                isMarried = "1";
            }
            if (tv_isMarraid.getText().toString().equals("未婚")) {
                isMarried = "0";
            }
            relation = tv_relation.getText().toString();
            familyModel.setSex(sex);
            familyModel.setIsMarried(isMarried);
            familyModel.setRelation(relation);
            // Photo names are set only for photos uploaded during this visit to the screen;
            // otherwise the model is sent without them being set.
            if (!TextUtils.isEmpty(idCardPicName)) {
                familyModel.setIdCardPic(idCardPicName);
            }
            if (!TextUtils.isEmpty(inverseIDCardPicName)) {
                familyModel.setInverseIDCardPic(inverseIDCardPicName);
            }
            // The request body is the model wrapped by ApiRequestClient and turned into a string
            // entity by getStringEntity.
            ApiRequestClient<UserFamily> req = new ApiRequestClient<UserFamily>(familyModel);
            ApiHttpClient.postEntity(
                    getApplicationContext(),
                    family != null ? "User/userFamilyUpdate" : "User/userFamilyInsert",
                    req.getStringEntity(),
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<ApiResponse<UserFamily>>() {
                            }.getType();
                            ApiResponse<UserFamily> jsonBean = gson.fromJson(new String(bytes), type);
                            // Any status other than 1 shows the server's message and keeps the
                            // form open for another try; the same 添加成功 toast is used for inserts
                            // and updates.
                            if (jsonBean.getStatus() == 1) {
                                AppContext.showToast("添加成功");
                                // MyFamilyUsersActivity 以结果码 1 取回 "familyModel"
                                setResult(1, new Intent().putExtra("familyModel", jsonBean.getData()));
                                FamilyAddActivity.this.finish();
                            } else {
                                AppContext.showToast("出错：" + jsonBean.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            // Transport failures show the generic network error string, and the
                            // form stays open.
                            AppContext.showToast(R.string.internet_error);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // The wait dialog opened here is closed by onFinish whatever the
                            // outcome.
                            showWaitDialog();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideWaitDialog();
                        }
                    }
            );
        }
    }


}
