/*
 * Shows the logged-in user's account details read from the "loginUser" shared preferences, and
 * lets the user change the birthday and head picture or open the phone, password, pay-password and
 * address screens. The sp field set in initData is shared by onClick and saveShared. For the
 * birthday, showDateWindow builds year, month and day wheels in a popup; confirm copies the chosen
 * strings into the year, month and day fields, and setMyBirthday posts the date and updates the
 * label and preferences on success. For the head picture, the picker is started with request code
 * 0, and onActivityResult uploads the returned file, then shows and stores the returned URL.
 */
package com.garronix.haohehealth.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garronix.haohehealth.bean.User;
import com.garronix.haohehealth.bean.WishesInsertReq;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.wheel.widget.OnWheelChangedListener;
import com.garronix.haohehealth.wheel.widget.WheelView;
import com.garronix.haohehealth.wheel.widget.adapters.ArrayWheelAdapter;
import com.garronix.haohehealth.widget.RoundAngleImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的账户
 */
public class AccountInfoActivity extends BaseActivity {
    /**
     * These fields are assigned by AccountInfoActivity$$ViewBinder, so they must not be private.
     */
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_headImage)
    RoundAngleImageView iv_headImage;
    @Bind(R.id.tv_trueName)
    TextView tv_trueName;
    @Bind(R.id.tv_cropName)
    TextView tv_cropName;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_Mobile)
    TextView tv_Mobile;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;

    /**
     * Shared by both requests: each request's onStart replaces it and its onFinish dismisses
     * whichever dialog is current.
     */
    private ProgressDialog dialog;
    private ImageLoader imageLoader;
    /**
     * Assigned only in initData; onClick and saveShared dereference it.
     */
    private SharedPreferences sp;
    /**
     * Chosen wheel values as strings; the wheel listeners overwrite month while scrolling, confirm
     * sets all three, and setMyBirthday and its success callback read them.
     */
    private String year, month, day;
    /**
     * Rebuilt on each showDateWindow call; days is also replaced by the listeners with 28, 29, 30
     * or 31 entries, so its length always matches the current day wheel.
     */
    private String[] years = new String[200];
    private String[] months = new String[12];
    private String[] days = new String[31];


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    public void initView() {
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
        // Every account value here is read from this private preferences file, and a missing key
        // shows as an empty string.
        sp = getSharedPreferences("loginUser", MODE_PRIVATE);
        tv_cropName.setText(sp.getString("corpName", ""));
        tv_trueName.setText(sp.getString("trueName", ""));
        String pic = sp.getString("headPic", "");
        tv_sex.setText(sp.getString("sex", ""));
        // When the stored head picture URL is empty, the image view keeps whatever the layout
        // gives it.
        if (!StringUtils.isEmpty(pic)) {
            imageLoader.displayImage(sp.getString("headPic", ""), iv_headImage);
        }
        tv_Mobile.setText(sp.getString("mobile", ""));
        tv_birthday.setText(sp.getString("birthday", ""));
    }

    /**
     * The same six ids are wired in the generated binder; the switch picks the action by the
     * clicked row's id.
     */
    @OnClick({R.id.ll_changHeadImage, R.id.ll_birthday, R.id.ll_modifyLoginPhone, R.id.ll_LoginPassword, R.id.ll_setPayPassword, R.id.ll_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_changHeadImage:
                // Request code 0 and UploadType "USERHEAD" are exactly what onActivityResult
                // checks before uploading the returned photo.
                Intent intent = new Intent(this, SelectPicPopupWindow.class);
                intent.putExtra("UploadType", "USERHEAD");
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_birthday:
                showDateWindow(v);
                break;
            case R.id.ll_modifyLoginPhone:
                Intent intent4 = new Intent(AccountInfoActivity.this, UpdateMoblieFirstActivity.class);
                // The phone number currently stored in preferences is passed on as the old number.
                intent4.putExtra("oldPhoneNumber", sp.getString("mobile", ""));
                startActivity(intent4);
                break;
            case R.id.ll_LoginPassword:
                Intent intent_loginPassword = new Intent(AccountInfoActivity.this, LoginPasswordEditActivity.class);
                intent_loginPassword.putExtra("mobile", sp.getString("mobile", ""));
                startActivity(intent_loginPassword);
                break;
            case R.id.ll_setPayPassword:
                Intent intent_setPayPassword = new Intent(AccountInfoActivity.this, SetPayPasswordActivity.class);
                startActivity(intent_setPayPassword);
                break;
            case R.id.ll_address:
                Intent intent_address = new Intent(this, MyAddressActivity.class);
                startActivity(intent_address);
                break;
            default:
                break;
        }
    }

    /**
     * 弹出选择日期的对话框
     */
    private void showDateWindow(View v) {
        // The fourth constructor argument makes the popup focusable; with a background drawable
        // set and outside touch enabled, tapping outside dismisses it.
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_dates, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Dims the activity to half opacity; the dismiss listener restores full opacity, so every
        // way of closing the popup undoes the dim.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // Years run from "1900" (i = 0) to "2099" (i = 199), months "1" to "12", and days start at
        // 31 entries until a wheel change narrows them.
        years = new String[200];
        months = new String[12];
        days = new String[31];
        for (int i = 0; i < 200; i++) {
            years[i] = "" + (i + 1900);
        }
        for (int i = 0; i < 12; i++) {
            months[i] = "" + (i + 1);
        }
        for (int i = 0; i < 31; i++) {
            days[i] = "" + (i + 1);
        }

        final WheelView wheelView_year = (WheelView) popupWindow_view.findViewById(R.id.id_year);
        final WheelView wheelView_month = (WheelView) popupWindow_view.findViewById(R.id.id_month);
        final WheelView wheelView_day = (WheelView) popupWindow_view.findViewById(R.id.id_day);
        Button mBtnConfirm = (Button) popupWindow_view.findViewById(R.id.btn_confirm);

        wheelView_year.setViewAdapter(new ArrayWheelAdapter<>(this, years));// 设置显示的值
        wheelView_month.setViewAdapter(new ArrayWheelAdapter<>(this, months));// 设置显示的值
        wheelView_day.setViewAdapter(new ArrayWheelAdapter<>(this, days));// 设置显示的值
        wheelView_year.setVisibleItems(7);// 设置显示行数
        wheelView_month.setVisibleItems(7);// 设置显示行数
        wheelView_day.setVisibleItems(7);// 设置显示行数

        // A year change rebuilds days only when February is selected, since only February's length
        // depends on the year; for example, 2000 and 2024 give 29 days, and 1900 and 2023 give 28.
        // The day wheel is then reset to its first item.
        wheelView_year.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {// 监听滚动
                month = months[wheelView_month.getCurrentItem()];
                if (month.equals("2")) {// 闰年与平年的判断
                    int currer_year = Integer.parseInt(years[wheelView_year.getCurrentItem()]);
                    if ((currer_year % 4 == 0 && currer_year % 100 != 0) || currer_year % 400 == 0) {
                        days = new String[29];
                        for (int i = 0; i < 29; i++) {
                            days[i] = "" + (i + 1);
                        }
                    } else {
                        days = new String[28];
                        for (int i = 0; i < 28; i++) {
                            days[i] = "" + (i + 1);
                        }
                    }
                    wheelView_day.setViewAdapter(new ArrayWheelAdapter<>(AccountInfoActivity.this, days));// 设置显示的值
                    wheelView_day.setCurrentItem(0);
                }
            }
        });
        // Every month change replaces the day list and resets the day wheel to item 0, so an
        // earlier day choice is lost; for example, "4" gives 30 entries and "2" in 2023 gives 28.
        wheelView_month.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {// 监听滚动
                month = months[wheelView_month.getCurrentItem()];
                switch (month) {
                    case "1":
                    case "3":
                    case "5":
                    case "7":
                    case "8":
                    case "10":
                    case "12":
                        days = new String[31];
                        for (int i = 0; i < 31; i++) {
                            days[i] = "" + (i + 1);
                        }
                        wheelView_day.setViewAdapter(new ArrayWheelAdapter<>(AccountInfoActivity.this, days));// 设置显示的值
                        wheelView_day.setCurrentItem(0);
                        break;
                    case "2":
                        int currer_year = Integer.parseInt(years[wheelView_year.getCurrentItem()]);
                        if ((currer_year % 4 == 0 && currer_year % 100 != 0) || currer_year % 400 == 0) {
                            days = new String[29];
                            for (int i = 0; i < 29; i++) {
                                days[i] = "" + (i + 1);
                            }
                        } else {
                            days = new String[28];
                            for (int i = 0; i < 28; i++) {
                                days[i] = "" + (i + 1);
                            }
                        }
                        wheelView_day.setViewAdapter(new ArrayWheelAdapter<>(AccountInfoActivity.this, days));// 设置显示的值
                        wheelView_day.setCurrentItem(0);
                        break;
                    case "4":
                    case "6":
                    case "9":
                    case "11":
                        days = new String[30];
                        for (int i = 0; i < 30; i++) {
                            days[i] = "" + (i + 1);
                        }
                        wheelView_day.setViewAdapter(new ArrayWheelAdapter<>(AccountInfoActivity.this, days));// 设置显示的值
                        wheelView_day.setCurrentItem(0);
                        break;
                    default:
                        break;
                }
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day index is looked up in the days array last installed on the wheel, so it
                // matches the entries shown.
                year = years[wheelView_year.getCurrentItem()];
                month = months[wheelView_month.getCurrentItem()];
                day = days[wheelView_day.getCurrentItem()];
                setMyBirthday();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 更新生日
     */
    private void setMyBirthday() {
        // Parsing and then formatting pads single digits: year "1990", month "3", day "5" become
        // "1990-03-05".
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        //转换日期格式
        Date date = null;
        try {
            date = df.parse(year + "-" + month + "-" + day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String birthday = df.format(date);

        // The formatted birthday is wrapped in an ApiRequestClient and posted as the request
        // entity.
        ApiRequestClient<String> apiRequestClient = new ApiRequestClient<>(birthday);
        ApiHttpClient.postEntity(this, "User/setMyBirthday", apiRequestClient.getStringEntity(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<User>>() {
                        }.getType();
                        // The body is parsed as an ApiResponse of User, and status 1 means
                        // success. The label gets the unpadded "1990-3-5", while preferences keep
                        // the padded "1990-03-05" that initData shows next time.
                        ApiResponse<User> jsonBean = gson.fromJson(new String(responseBody), type);
                        if (jsonBean.getStatus() == 1) {
                            tv_birthday.setText(year + "-" + month + "-" + day);
                            //保存生日
                            saveShared("birthday", birthday);
                        } else {
                            AppContext.showToast("加载失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        AppContext.showToast("加载失败");
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The last argument makes this progress dialog non-cancelable, so it stays
                        // up until onFinish dismisses it.
                        dialog = ProgressDialog.show(AccountInfoActivity.this, "加载中...", "", true, false);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }
                });

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the activity window itself: 0.5 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                try {
                    // Only request code 0 is handled, and data is null when the picker returns
                    // nothing. Any exception thrown while reading the result or starting the
                    // upload is printed by the catch below, and no upload happens.
                    if (data != null && data.getStringExtra("UploadType").equals("USERHEAD")) {
                        Bundle extras = data.getExtras();
                        String uri = extras.getString("photoUri", "");
                        if (!TextUtils.isEmpty(uri)) {
                            File uploadFile = new File(uri);
                            //文件上传到服务器
                            RequestParams params = new RequestParams();
                            // Sent as request parameters: the picked file under "uploadfile" and
                            // the app token under "token".
                            params.put("uploadfile", uploadFile);
                            params.put("token", AppContext.getToken());
                            ApiHttpClient.post("User/userHeadPicUpload", params, new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ApiResponse<User>>() {
                                    }.getType();
                                    ApiResponse<User> jsonBean = gson.fromJson(new String(responseBody), type);
                                    // On status 1 the returned user's headPic URL is shown and
                                    // saved, so initData loads the new picture next time.
                                    if (jsonBean.status == 1) {
                                        //头像显示
                                        final String headpic = jsonBean.getData().getHeadPic();
                                        imageLoader.displayImage(headpic, iv_headImage);
                                        saveShared("headPic", headpic);
                                    } else {
                                        Toast.makeText(AccountInfoActivity.this, "上传失败，请重新尝试", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    AppContext.showToast("上传失败");
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // Unlike the birthday dialog, this one can be cancelled by the
                                    // user; onFinish still dismisses it.
                                    dialog = ProgressDialog.show(AccountInfoActivity.this, "上传头像中..", "", true, true);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 更新共享信息
     */
    public void saveShared(String key, Object val) {
        // Only String, Boolean and Integer values are written; any other type leaves the editor
        // empty, and commit then changes nothing. For example, saveShared("birthday",
        // "1990-03-05") stores a string.
        SharedPreferences.Editor editor = sp.edit();
        if (val instanceof String) {
            editor.putString(key, (String) val);
        }
        if (val instanceof Boolean) {
            editor.putBoolean(key, (Boolean) val);
        }
        if (val instanceof Integer) {
            editor.putInt(key, (Integer) val);
        }
        editor.commit();
    }
}
