/*
 * Collects a doctor-consultation form and submits it to the server: patient name, sex, birthday,
 * question, description and up to five photos. The birthday comes from a full-screen popup holding
 * a DatePicker. A photo is chosen through SelectPicPopupWindow, uploaded, and its returned URL is
 * appended to picUrls while a thumbnail is added to ll_addPhoto. Tapping a thumbnail opens
 * DisplayPhotoActivity, whose result replaces picUrls and rebuilds the strip. picUrls is the state
 * shared by the upload handler, the photo viewer and the final submit, which sends its URLs in
 * list order as attachments.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.garronix.haohehealth.bean.OnlineQuestion;
import com.garronix.haohehealth.bean.OnlineQuestionCreate;
import com.garronix.haohehealth.bean.UploadFile;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * Field values are injected by the generated ViewBinder, so the names and types of the annotated
 * fields must stay in step with it.
 */
public class ConsultDoctorActivity extends BaseActivity {


    //类常量
    private final int UPLOADPHYSICALINFO = 0;
    /**
     * Request codes that onActivityResult uses to tell results apart: UPLOADPHYSICALINFO (0) for
     * the picture picker, DISPLAYPHOTO (1) for the photo viewer.
     */
    private final int DISPLAYPHOTO = 1;

    //注入控件
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.et_patientName)
    EditText et_patientName;
    @Bind(R.id.rg_sex)
    RadioGroup rg_sex;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.et_question)
    EditText et_question;
    @Bind(R.id.et_description)
    EditText et_description;
    @Bind(R.id.ll_addPhoto)
    LinearLayout ll_addPhoto;
    @Bind(R.id.tv_photoTips)
    TextView tv_photoTips;
    @Bind(R.id.iv_addPhoto)
    ImageView iv_addPhoto;

    /**
     * Set in initView; both thumbnail builders below call it to load images from their URLs.
     */
    private ImageLoader imageLoader;

    //接口返回
    private String medicalRecordPicUrl;

    //类变量
    private List<String> picUrls = new ArrayList<>();
    /**
     * 0 stands for rb_man and 1 for rb_woman; it starts at 0 and changes only through the listener
     * in initData.
     */
    private int sex = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult_doctor;
    }


    @Override
    public void initView() {
        // The back arrow simply closes the screen, discarding the form and any uploaded photo
        // URLs.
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
        //初始化Sex
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 when the group is cleared, leaves sex at its
                // previous value.
                switch (checkedId) {
                    case R.id.rb_man:
                        sex = 0;
                        break;
                    case R.id.rb_woman:
                        sex = 1;
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @OnClick({R.id.iv_addPhoto, R.id.tv_finish, R.id.ll_birthday})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_birthday:
                showPopWindow(v);
                break;
            case R.id.tv_finish:
                // Fields are checked in a fixed order (name, birthday, question) and only the
                // first empty one is reported. Description and photos are optional. isEmpty checks
                // length only, so a name of spaces passes.
                if (TextUtils.isEmpty(et_patientName.getText().toString())){
                    AppContext.showToast("请填写姓名");
                } else if(TextUtils.isEmpty(tv_birthday.getText().toString())){
                AppContext.showToast("请选择生日");
            } else if(TextUtils.isEmpty(et_question.getText().toString())){
                AppContext.showToast("请填写问题");
            } else{
                    onlineQuestionCreate();
                }
                break;
            case R.id.iv_addPhoto:
                // Starts the pick-and-upload flow; the upload itself happens in onActivityResult.
                upLoadPhysicalRecords();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a full-screen, focusable popup with a DatePicker and writes the confirmed date into
     * tv_birthday as yyyy-MM-dd.
     */
    private void showPopWindow(View v) {
        //加载popwindow_birthday布局
        final View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_birthday, null, false);

        //声明PopupWindow并初始化
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);

        // The background drawable is what lets a touch outside the popup or the back key dismiss
        // it.
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        //显示PopupWindow
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // Dims the activity window to half opacity; the dismiss listener restores it to 1, so
        // every way of closing the popup undoes the dimming.
        backgroundAlpha(0.5f);//0.0-1.0

        //PopupWindow关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });


        DatePicker datePicker = (DatePicker) popupWindow_view.findViewById(R.id.datePicker);
        Button btn_confirm = (Button) popupWindow_view.findViewById(R.id.btn_confirm);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int yearOfbirthday = datePicker.getYear();
                // DatePicker months count from 0, hence the +1. For 5 March 1990 the string is
                // "1990-3-5"; parsing and reformatting with yyyy-MM-dd pads it to "1990-03-05".
                int monthOfbirthday = datePicker.getMonth() + 1;
                int dayOfbirthday = datePicker.getDayOfMonth();

                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = df.parse(yearOfbirthday + "-" + monthOfbirthday + "-" + dayOfbirthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String birthday = df.format(date);
                tv_birthday.setText(birthday);
                // Dismissing here also fires the dismiss listener, which restores the window
                // opacity.
                popupWindow.dismiss();
            }

        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing alpha in the window attributes and setting them back is what applies the
        // dimming to the whole activity window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * The UploadType extra tags the request; onActivityResult only uploads when the picker returns
     * the same tag.
     */
    public void upLoadPhysicalRecords() {
        Intent spwIntent = new Intent(ConsultDoctorActivity.this, SelectPicPopupWindow.class);
        spwIntent.putExtra("UploadType", "PHYSICAL_RECORDS");
        startActivityForResult(spwIntent, UPLOADPHYSICALINFO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Data is checked for null before its extras are read, because a cancelled picker can
        // return no Intent.
        if (requestCode == UPLOADPHYSICALINFO && data != null && data.getStringExtra("UploadType").equals("PHYSICAL_RECORDS")) {
            // An empty or missing photoUri is ignored, so nothing is uploaded.
            String uri = data.getExtras().getString("photoUri", "");
            if (!TextUtils.isEmpty(uri)) {
                try {
                    File uploadFile = new File(uri);
                    RequestParams params = new RequestParams();
                    params.put("uploadfile", uploadFile);
                    params.put("token", AppContext.getToken());
                    // Sends the file as a multipart upload together with the session token;
                    // uploadHandler handles the reply later, on the network callback.
                    ApiHttpClient.post("Product/userUploadPic", params, uploadHandler);

                } catch (Exception e) {
                    // If the file cannot be read when it is added to the request, the error is
                    // logged and a toast is shown instead of crashing.
                    Log.e("ConsultDoctorActivity", "upload picture", e);
                    AppContext.showToast("图片读取失败");
                }
            }
        }

        // The viewer returns the full, possibly shortened, list, so picUrls is replaced and the
        // thumbnail strip is rebuilt from scratch.
        if (requestCode == DISPLAYPHOTO && data != null){
            picUrls = data.getStringArrayListExtra("picUrls");

            ll_addPhoto.removeAllViews();
            for (int i=0; i<picUrls.size(); i++){
                // Each thumbnail is 100×100 px with a 20 px right margin, the same as in
                // uploadHandler.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(100, 100);
                final ImageView iv_photo = new ImageView(this);
                layoutParams.setMargins(0,0,20,0);
                iv_photo.setScaleType(ImageView.ScaleType.FIT_XY);
                iv_photo.setLayoutParams(layoutParams);
                imageLoader.displayImage(picUrls.get(i), iv_photo);
                ll_addPhoto.addView(iv_photo);
                // The tag holds the photo's position in picUrls, so the viewer can open at the
                // tapped photo.
                iv_photo.setTag(i);
                iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ConsultDoctorActivity.this, DisplayPhotoActivity.class);
                        intent.putStringArrayListExtra("picUrls", (ArrayList<String>)picUrls);
                        intent.putExtra("index", (Integer)iv_photo.getTag());
                        startActivityForResult(intent, DISPLAYPHOTO);
                    }
                });
            }

            // Five photos is the cap: the add button is hidden at exactly five and shown again
            // after deletions in the viewer.
            if (picUrls.size() == 5){
                iv_addPhoto.setVisibility(View.GONE);
            } else {
                iv_addPhoto.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Builds the request model from the current form values and sex, then posts it as a JSON
     * entity.
     */
    private void onlineQuestionCreate() {
        OnlineQuestionCreate model = new OnlineQuestionCreate();
        model.setPatientName(et_patientName.getText().toString());
        model.setPatientSex(sex);
        model.setBirthday(tv_birthday.getText().toString());
        model.setQuestion(et_question.getText().toString());
        model.setDescription(et_description.getText().toString());
        // Attachments are the uploaded photo URLs in the order they appear in the strip; an empty
        // list gives an empty array.
        model.setAttachs(picUrls.toArray(new String[picUrls.size()]));
        ApiHttpClient.postEntity(this, "Product/OnlineQuestionCreate", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.i("OnlineQuestionCreate", "onSuccess: "+new String(responseBody));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<OnlineQuestion>>() {
                }.getType();
                ApiResponse<OnlineQuestion> jsonBean = gson.fromJson(new String(responseBody), type);
                // Status 1 means the question was created and closes the screen; any other status
                // shows the server's message and leaves the form open for another try.
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("提交问题成功");
                    finish();

                } else {
                    AppContext.showToast("失败" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                AppContext.showToast("网络出错");
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }

    /**
     * A single handler shared by every upload; each successful reply adds one URL to picUrls and
     * one thumbnail to the strip.
     */
    private final AsyncHttpResponseHandler uploadHandler = new AsyncHttpResponseHandler() {
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<UploadFile>>() {
            }.getType();
            ApiResponse<UploadFile> jsonBean = gson.fromJson(new String(responseBody), type);
            if (jsonBean.getStatus() == 1) {
                // The image URL is the returned file path followed directly by the file name.
                medicalRecordPicUrl = jsonBean.getData().getFilepath()+jsonBean.getData().getFilename();
                picUrls.add(medicalRecordPicUrl);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(100, 100);
                final ImageView iv_photo = new ImageView(ConsultDoctorActivity.this);
                layoutParams.setMargins(0,0,20,0);
                iv_photo.setScaleType(ImageView.ScaleType.FIT_XY);
                iv_photo.setLayoutParams(layoutParams);
                imageLoader.displayImage(medicalRecordPicUrl, iv_photo);
                ll_addPhoto.addView(iv_photo);
                // The new photo is last in picUrls, so its tag is size−1; the third upload, for
                // example, gets tag 2.
                iv_photo.setTag(picUrls.size()-1);
                iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ConsultDoctorActivity.this, DisplayPhotoActivity.class);
                        intent.putStringArrayListExtra("picUrls", (ArrayList<String>)picUrls);
                        intent.putExtra("index", (Integer)iv_photo.getTag());
                        startActivityForResult(intent, DISPLAYPHOTO);
                    }
                });
                if (picUrls.size() == 5){
                    iv_addPhoto.setVisibility(View.GONE);
                } else {
                    iv_addPhoto.setVisibility(View.VISIBLE);
                }
                // Once a photo is uploaded the hint text is hidden; the rebuild after the viewer
                // does not show it again.
                tv_photoTips.setVisibility(View.GONE);

            } else {
                AppContext.showToast("出错" + jsonBean.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            AppContext.showToast("网络出错");
        }
    };
}
