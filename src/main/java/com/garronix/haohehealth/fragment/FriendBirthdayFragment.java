/*
 * Shows a list of colleague birthdays. onCreateView inflates the layout, binds the list field with
 * ButterKnife, and then posts a request built from the logged-in user id and a corp id stored in
 * preferences. The asynchronous handler shows a progress dialog when the request starts. On
 * success it parses the JSON reply into a typed list and hands it to an adapter; otherwise it
 * shows a toast. It dismisses the dialog when the request finishes.
 */
package com.garronix.haohehealth.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.StaffBirthdyAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.bean.StaffBirthdayReq;
import com.garronix.haohehealth.bean.StaffBirthdayRes;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class FriendBirthdayFragment extends Fragment {
    private View view;

    @Bind(R.id.lv_friendbirthday)
    ListView lv_friendbirthday;
    private ProgressDialog dialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_friend_birthday, container, false);
        // Binding has to run before initData, because the success callback writes to
        // lv_friendbirthday, and that field stays null until this call fills it.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        getStaffBirthdayList();
    }

    private void initView() {

    }


    /**
     * 获取同事生日
     */
    public void getStaffBirthdayList() {
        SharedPreferences sp = getActivity().getSharedPreferences("loginUser", Context.MODE_PRIVATE);

        StaffBirthdayReq model = new StaffBirthdayReq();
        model.setUserId(AppContext.getUserId());
        // The corp id is read from the "loginUser" preferences; if no corpId was ever saved, the
        // default 0 is used and the request carries the string "0".
        model.setMsn(sp.getInt("corpId", 0) + "");
        ApiRequestClient<StaffBirthdayReq> req = new ApiRequestClient<>(model);

        ApiHttpClient.postEntity(getActivity(), "User/getStaffBirthdayList", req.getStringEntity(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // list of StaffBirthdayRes inside the response wrapper rather than untyped maps.
                Type type = new TypeToken<ApiResponse<List<StaffBirthdayRes>>>() {
                }.getType();
                ApiResponse<List<StaffBirthdayRes>> jsonBean = gson.fromJson(new String(bytes), type);
                // Only status 1 counts as success; any other status shows the server's message and
                // leaves the list untouched.
                if (jsonBean.getStatus() == 1) {
                    List<StaffBirthdayRes> staffBirthdayList = jsonBean.getData();

                    // Each successful response creates and attaches a new adapter, then adds the
                    // parsed items to it.
                    StaffBirthdyAdapter adapter = new StaffBirthdyAdapter(getActivity(), R.layout.list_item_friendbirthday);
                    lv_friendbirthday.setAdapter(adapter);
                    adapter.addItem(staffBirthdayList);
                } else {
                    AppContext.showToast(jsonBean.getMessage());
                }
            }


            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(getActivity(), "网络出错", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                // 显示进度条
                dialog = ProgressDialog.show(getActivity(), "加载中...", "", true, false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // 取消进度条
                dialog.dismiss();
            }
        });
    }


}
