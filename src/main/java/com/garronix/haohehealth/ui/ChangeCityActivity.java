/*
 * Shows a grid of cities fetched from the server and hands the tapped city back to the screen that
 * opened this one. initView puts the saved location city from the "loginUser" preferences in the
 * header and wires the back button. initData then posts a type 2 request to
 * "User/districtCityGet". On status 1 the returned list backs the grid. Tapping a cell puts
 * cityName and cityNo on the launching intent, sets result code 0 and finishes. Any other status,
 * or a failed request, only shows a toast.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.DistrictCityGetReq;
import com.garronix.haohehealth.bean.DistrictCityGetRes;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class ChangeCityActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_selectCity)
    TextView tv_selectCity;

    @Bind(R.id.gv_city)
    GridView gv_city;
    private SharedPreferences sp;
    /**
     * Holds the Intent that started this activity, and the same object is returned as the result.
     * Any extras it arrived with are therefore sent back along with the city.
     */
    private Intent intent;

    /**
     * Both stay empty until a grid cell is tapped, and they are set just before the activity
     * finishes.
     */
    private String cityName = "";
    private String cityNo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_city;
    }

    @Override
    public void initView() {
        intent = getIntent();
        sp = getSharedPreferences("loginUser", MODE_PRIVATE);

        // If "locationCityName" was never saved, the header shows an empty string.
        tv_selectCity.setText(sp.getString("locationCityName", ""));

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without calling setResult. The caller then gets Activity's default
                // cancelled code, which is also 0, with no data, so it can only tell this apart
                // from a selection by the missing extras.
                finish();
            }
        });

    }

    @Override
    public void initData() {
        districtCityGet();
    }

    private void districtCityGet() {
        DistrictCityGetReq model = new DistrictCityGetReq();
        // The value 2 is sent as is in the request body built by ApiRequestClient.
        model.setType(2);
        ApiRequestClient<DistrictCityGetReq> req = new ApiRequestClient<>(model);
        ApiHttpClient.postEntity(getApplicationContext(), "User/districtCityGet", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the bytes with the platform default charset. The same decoding is
                // repeated for parsing below.
                String response = new String(responseBody);
                Log.i("districtCityGet", response);
                Gson gson = new Gson();
                // The TypeToken keeps the nested generic type, which would otherwise be lost to
                // erasure, so Gson can build a List of DistrictCityGetRes inside the ApiResponse.
                Type type = new TypeToken<ApiResponse<List<DistrictCityGetRes>>>() {
                }.getType();

                ApiResponse<List<DistrictCityGetRes>> jsonBean = gson.fromJson(new String(responseBody), type);
                // Only status 1 counts as success. Every other value falls through to the error
                // toast.
                if (jsonBean.getStatus() == 1) {
                    // Declared final so the anonymous adapter and its click listeners can capture
                    // the list.
                    final List<DistrictCityGetRes> districtCityGetResList = jsonBean.getData();

                    gv_city.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            return districtCityGetResList.size();
                        }

                        @Override
                        public Object getItem(int i) {
                            return null;
                        }

                        @Override
                        public long getItemId(int i) {
                            return 0;
                        }

                        @Override
                        public View getView(final int position, View convertView, ViewGroup viewGroup) {
                            // Inflates a new row on every call and ignores convertView. The row
                            // reuses the family-select layout and its tv_family_select text view.
                            View view = LayoutInflater.from(ChangeCityActivity.this).inflate(R.layout.list_item_family_select, null);
                            final TextView tv_city_select = (TextView) view.findViewById(R.id.tv_family_select);
                            tv_city_select.setText(districtCityGetResList.get(position).getDistrictName());

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Colours the tapped row just before the activity finishes.
                                    tv_city_select.setTextColor(getResources().getColor(R.color.yellow));
                                    cityName = districtCityGetResList.get(position).getDistrictName();
                                    cityNo = districtCityGetResList.get(position).getDistrictNo();

                                    intent.putExtra("cityName", cityName);
                                    intent.putExtra("cityNo", cityNo);
                                    // Uses result code 0 with the city extras. For example,
                                    // tapping the third cell returns the name and number at index
                                    // 2 of the list.
                                    setResult(0, intent);
                                    finish();

                                }
                            });
                            return view;
                        }
                    });
                } else {
                    // Puts the server's message after the error prefix, for example "出错：" plus
                    // getMessage().
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Shows the exception message when there is one, and otherwise the HTTP status
                // code as text.
                AppContext.showToast("出错：" + (error != null ? error.getMessage() : String.valueOf(statusCode)));
            }


        });
    }

}
