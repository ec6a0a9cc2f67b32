/*
 * Walks the user through picking a province, a city, a hospital and, unless the category hides it,
 * a doctor level, then passes every pick to ChooseServiceActivity. Province and hospital lists
 * come from two POST requests. Each success opens a bottom popup with a wheel, and its confirm
 * button writes the choice into both a TextView and a state field. The city list comes with the
 * chosen province and the doctor levels come with the chosen hospital, so each step depends on the
 * one before it. The Next check reads the TextViews, while the intent carries the fields.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.garronix.haohehealth.bean.DiagCity;
import com.garronix.haohehealth.bean.DiagHospitalGet;
import com.garronix.haohehealth.bean.DiagProvinceReq;
import com.garronix.haohehealth.bean.DiagProvinceRes;
import com.garronix.haohehealth.bean.DocLevel;
import com.garronix.haohehealth.bean.Hospital;
import com.garronix.haohehealth.wheel.widget.WheelView;
import com.garronix.haohehealth.wheel.widget.adapters.ArrayWheelAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ChooseHospitalActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;

    /**
     * Read from the launching intent and sent with both requests, then forwarded to the next
     * screen. A value of 17 hides the doctor row and forces level 3 on Next, and 18 makes a doctor
     * level required.
     */
    private int categoryId = 0;

    private String provinceName;
    @Bind(R.id.tv_province)
    TextView tv_province;

    /**
     * Set either by the city popup or, for the four province names handled in the province popup,
     * from that province's first city. The hospital request sends this value.
     */
    private String cityNo;
    private String cityName;
    @Bind(R.id.tv_city)
    TextView tv_city;
    /**
     * Replaced with the chosen province's cities on each province confirm. showCityPopWindow
     * builds its wheel from this list, so the city step works only after a province has been
     * confirmed.
     */
    private List<DiagCity> diagCityList = new ArrayList<>();

    private int hosipitalId = 0;
    private String hospitalName;
    @Bind(R.id.tv_hosipital)
    TextView tv_hosipital;

    /**
     * Stays 0 until a level is picked, goes back to 0 when the hospital row is tapped, and is set
     * to 3 for category 17 on Next. Level 3 makes the personal-needs text required.
     */
    private int dotorLevel = 0;
    @Bind(R.id.tv_dotor)
    TextView tv_dotor;
    /**
     * Replaced with the chosen hospital's levels on hospital confirm. The doctor popup's adapter
     * and click handler read this list, and the adapter treats null as empty.
     */
    private List<DocLevel> dotors = new ArrayList<>();

    @Bind(R.id.et_hospitalDepartment)
    EditText et_hospitalDepartment;
    @Bind(R.id.ll_dotor)
    LinearLayout ll_dotor;
    @Bind(R.id.et_personNeed)
    EditText et_personNeed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_hospital;
    }

    @Override
    public void initView() {

        // The back arrow is wired here rather than through @OnClick, so it closes the screen
        // without passing through onClick.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // A missing extra yields 0, which matches neither 17 nor 18. The doctor row then stays
        // visible but is optional on Next.
        categoryId = intent.getIntExtra("categoryId", 0);
        if (categoryId == 17) {
            ll_dotor.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_next, R.id.ll_province, R.id.ll_city, R.id.ll_hosipital, R.id.ll_dotor})
    public void onClick(View v) {
        switch (v.getId()) {
            // 省份
            case R.id.ll_province:
                // Only the visible text is cleared; provinceName, cityNo and the other fields keep
                // their values until a new pick overwrites them. Next validates these TextViews,
                // so clearing them forces the later steps to be picked again.
                tv_city.setText("");
                tv_hosipital.setText("");
                getDiagProvince(v);
                break;
            //城市
            case R.id.ll_city:
                tv_hosipital.setText("");
                // The province text serves as the sign that diagCityList holds a confirmed
                // province's cities.
                if (TextUtils.isEmpty(tv_province.getText())) {
                    AppContext.showToast("请先选择省份");
                } else {
                    showCityPopWindow(v);
                }
                break;
            //医院
            case R.id.ll_hosipital:
                tv_dotor.setText("");
                // The level goes back to 0 together with its text, so a level from the previous
                // hospital is not sent with a new one.
                dotorLevel = 0;
                if (TextUtils.isEmpty(tv_city.getText())) {
                    AppContext.showToast("请先选择城市");
                } else {
                    getHosipitals(v);
                }
                break;
            //医生级别
            case R.id.ll_dotor:
                if (TextUtils.isEmpty(tv_hosipital.getText())) {
                    AppContext.showToast("请先选择医院");
                } else {
                    showDotorPopWindow(v);
                }
                break;
            case R.id.tv_next:
                // The checks run in order and stop at the first gap: province or city, then
                // hospital, then the doctor level only for category 18. For example, category 18
                // with a hospital but no level shows the level prompt and opens nothing.
                if (TextUtils.isEmpty(tv_province.getText()) || TextUtils.isEmpty(tv_city.getText())) {
                    AppContext.showToast("请选择城市");
                } else if (TextUtils.isEmpty(tv_hosipital.getText())) {
                    AppContext.showToast("请选择医院");
                } else if (categoryId == 18 && TextUtils.isEmpty(tv_dotor.getText())) {
                    AppContext.showToast("请选择医师级别");
                } else {
                    // Category 17 has no visible doctor row, so the level is fixed to 3 and given
                    // its label here. This also makes the personal-needs text required for that
                    // category.
                    if (categoryId == 17) {
                        dotorLevel = 3;
                        tv_dotor.setText("指定专家");
                    }
                    // For example, level 3 picked from the list with an empty needs box shows a
                    // prompt instead of starting the next screen. Any other level passes with the
                    // box empty.
                    if (dotorLevel == 3 && TextUtils.isEmpty(et_personNeed.getText().toString())) {
                        AppContext.showToast("请填写个性化需求");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), ChooseServiceActivity.class);
                        intent.putExtra("categoryId", categoryId);
                        intent.putExtra("provinceName", provinceName);
                        intent.putExtra("cityNo", cityNo);
                        intent.putExtra("cityName", cityName);
                        intent.putExtra("hospitalId", hosipitalId);
                        intent.putExtra("hospitalName", hospitalName);
                        intent.putExtra("doctorLevel", dotorLevel);
                        // The level name is taken from the TextView, so for category 17 it is the
                        // label set just above.
                        intent.putExtra("doctorLevelName", tv_dotor.getText());
                        intent.putExtra("hospitalDepartments", et_hospitalDepartment.getText().toString());
                        intent.putExtra("personNeed", et_personNeed.getText().toString());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Posts categoryId and userId, and the wait dialog stays up from onStart to onFinish. On a
     * status of 1 the returned provinces open the picker, anchored to v. Any other status shows
     * the server message, and a transport failure shows a generic network toast.
     */
    public void getDiagProvince(final View v) {
        DiagProvinceReq model = new DiagProvinceReq();
        model.setCategoryId(categoryId);
        model.setUserId(AppContext.userId);

        ApiRequestClient<DiagProvinceReq> req = new ApiRequestClient<>(model);
        ApiHttpClient.postEntity(getApplicationContext(), "Product/diagProvinceGet", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("DiagProvince", "onSuccess: " + new String(responseBody));
                Gson gson = new Gson();
                // TypeToken keeps the nested generic type, so Gson builds DiagProvinceRes elements
                // rather than untyped maps.
                Type type = new TypeToken<ApiResponse<List<DiagProvinceRes>>>() {
                }.getType(); // 获取DiagProvinceRes接口对应的Type
                ApiResponse<List<DiagProvinceRes>> jsonBean = gson.fromJson(new String(responseBody), type);
                if (jsonBean.getStatus() == 1) {
                    List<DiagProvinceRes> diagProvinceList = jsonBean.getData();
                    showProvincePopWindow(v, diagProvinceList);
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                AppContext.showToast("网络异常");
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("加载中...");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }

    private void showProvincePopWindow(View view, final List<DiagProvinceRes> diagProvinceList) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_province, null, false);
        // The popup is focusable, and because a background is set, a tap outside dismisses it. The
        // window is dimmed to half opacity while it shows and restored on dismiss.
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);//在外面可以取消
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);//pop regain
            }
        });
        final WheelView wheelView_province = (WheelView) popupWindow_view.findViewById(R.id.wheelView_province);
        // provinceNames keeps the list's order, so the wheel index picked on confirm is also the
        // index into diagProvinceList.
        final String[] provinceNames = new String[diagProvinceList.size()];
        for (int i = 0; i < diagProvinceList.size(); i++) {
            provinceNames[i] = diagProvinceList.get(i).getProvinceName();
        }

        wheelView_province.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
        wheelView_province.setVisibleItems(7);
        TextView tv_confirm = (TextView) popupWindow_view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pCurrent = wheelView_province.getCurrentItem();
                provinceName = provinceNames[pCurrent];
                tv_province.setText(provinceName);
                diagCityList = diagProvinceList.get(pCurrent).getCitys();

                // For these four names the city step is filled in automatically with the province
                // name and its first city's number. The user can then go straight to the hospital
                // row.
                if (provinceName.equals("北京") || provinceName.equals("上海")
                        || provinceName.equals("天津") || provinceName.equals("重庆")) {
                    cityName = provinceName;
                    tv_city.setText(cityName);
                    cityNo = diagCityList.get(0).getCityNo();
                }

                popupWindow.dismiss();
            }
        });
    }

    private void showCityPopWindow(View view) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_city, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);//在外面可以取消
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);//popw regain
            }
        });
        final WheelView wheelView_city = (WheelView) popupWindow_view.findViewById(R.id.wheelView_city);
        // Built from diagCityList, so names and city numbers share indices and the wheel position
        // picks both.
        final String[] cityNames = new String[diagCityList.size()];
        for (int i = 0; i < diagCityList.size(); i++) {
            cityNames[i] = diagCityList.get(i).getCityName();
        }

        wheelView_city.setViewAdapter(new ArrayWheelAdapter<String>(this, cityNames));
        wheelView_city.setVisibleItems(7);
        TextView tv_confirm = (TextView) popupWindow_view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pCurrent = wheelView_city.getCurrentItem();
                cityName = cityNames[pCurrent];
                tv_city.setText(cityName);
                cityNo = diagCityList.get(pCurrent).getCityNo();

                popupWindow.dismiss();
            }
        });
    }

    /**
     * Follows the same request pattern as getDiagProvince but sends categoryId and cityNo, so the
     * result depends on the last confirmed city.
     */
    public void getHosipitals(final View v) {
        DiagHospitalGet model = new DiagHospitalGet();
        model.setCategoryId(categoryId);
        model.setCityNo(cityNo);

        ApiRequestClient<DiagHospitalGet> req = new ApiRequestClient<>(model);
        ApiHttpClient.postEntity(getApplicationContext(), "Product/diagHospitalGet", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.i("api_diagHospitalGet", new String(responseBody));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<Hospital>>>() {
                }.getType(); // 获取Hospital列表对应的Type
                ApiResponse<List<Hospital>> jsonBean = gson.fromJson(new String(responseBody), type);
                if (jsonBean.getStatus() == 1) {
                    List<Hospital> diagHosipitalList = jsonBean.getData();
                    showHosipitalPopWindow(v, diagHosipitalList);
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                AppContext.showToast("网络异常");
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("加载中...");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }

    private void showHosipitalPopWindow(View view, final List<Hospital> diagHosipitalList) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_hospital, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);//在外面可以取消
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);//popw regain
            }
        });
        final WheelView wheelView_hospital = (WheelView) popupWindow_view.findViewById(R.id.wheelView_hospital);
        // hosipitals mirrors diagHosipitalList by index, so the confirmed position gives the name,
        // the id and the level list together.
        final String[] hosipitals = new String[diagHosipitalList.size()];
        for (int i = 0; i < diagHosipitalList.size(); i++) {
            hosipitals[i] = diagHosipitalList.get(i).getHospitalName();
        }

        wheelView_hospital.setViewAdapter(new ArrayWheelAdapter<String>(this, hosipitals));
        wheelView_hospital.setVisibleItems(7);
        TextView tv_confirm = (TextView) popupWindow_view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no hospitals come back, confirm just closes the popup. The hospital text
                // stays empty, so Next still blocks.
                if (hosipitals.length == 0) {
                    popupWindow.dismiss();
                    return;
                }
                int pCurrent = wheelView_hospital.getCurrentItem();
                hospitalName = hosipitals[pCurrent];
                tv_hosipital.setText(hospitalName);
                hosipitalId = diagHosipitalList.get(pCurrent).getHospitalId();
                // The doctor popup lists exactly these levels, so changing the hospital changes
                // the level choices.
                dotors = diagHosipitalList.get(pCurrent).getDocLevel();

                popupWindow.dismiss();
            }
        });
    }

    /**
     * Unlike the wheel popups, this list applies a level as soon as a row is tapped. Cancel closes
     * the popup without changing dotorLevel or its text.
     */
    private void showDotorPopWindow(View v) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_family_select, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);//在外面可以取消
        backgroundAlpha(0.5f);

        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);//popw regain
            }
        });

        ListView lv = (ListView) popupWindow_view.findViewById(R.id.lv_family_select);
        TextView tv_cancle = (TextView) popupWindow_view.findViewById(R.id.tv_cancle);
        lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list counts as empty, so the popup opens with no rows instead of failing.
                return dotors != null ? dotors.size() : 0;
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
                View view = LayoutInflater.from(ChooseHospitalActivity.this).inflate(R.layout.list_item_family_select, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_family_select);
                tv.setText(dotors.get(position).getDocLevelName());
                return view;
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores getDocLevelApp's value rather than the row position. A value of 3 later
                // requires the personal-needs text.
                dotorLevel = dotors.get(position).getDocLevelApp();
                tv_dotor.setText(dotors.get(position).getDocLevelName());

                popupWindow.dismiss();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window through its layout attributes. The popups
     * pass 0.5 when shown and 1 when dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}
