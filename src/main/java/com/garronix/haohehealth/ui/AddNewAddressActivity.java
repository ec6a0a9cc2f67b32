/*
 * Creates a new address or edits one that is passed in, using one form for both. initData picks
 * the mode: an editInten extra loads a serialized UserAddressGetRes from the bundle extra into
 * address and into the fields; otherwise the title marks a new entry. saveAddress validates the
 * form, builds a UserAddressInsertReq and chooses the update or insert endpoint by whether address
 * is set. The screen closes on status 1.
 */
package com.garronix.haohehealth.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.UserAddressGetRes;
import com.garronix.haohehealth.bean.UserAddressInsertReq;
import com.garronix.haohehealth.widget.ActionBar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 新增地址；带 editInten 时编辑 bundle 里的地址
 */
public class AddNewAddressActivity extends BaseActivity {

    private ActionBar actionBar;
    private EditText et_linkMan;
    private EditText et_mobile;
    private EditText et_province;
    private EditText et_city;
    private EditText et_area;
    private EditText et_address;
    private CheckBox cb_default;
    /**
     * 编辑的地址，新增时为 null
     */
    private UserAddressGetRes address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_address;
    }

    @Override
    public void initView() {
        actionBar = (ActionBar) findViewById(R.id.action_bar);
        et_linkMan = (EditText) findViewById(R.id.et_linkMan);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_province = (EditText) findViewById(R.id.et_province);
        et_city = (EditText) findViewById(R.id.et_city);
        et_area = (EditText) findViewById(R.id.et_area);
        et_address = (EditText) findViewById(R.id.et_address);
        cb_default = (CheckBox) findViewById(R.id.cb_default);
        actionBar.hideIvMessage(View.GONE);
        actionBar.setButtonText("保存");
        actionBar.hideButton(View.VISIBLE);
        // One listener serves both the save button and the back area; only the fl_btnSave id
        // saves, and every other id closes the screen.
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.fl_btnSave:
                        saveAddress();
                        break;
                    default:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only whether this extra exists matters, not what it holds.
        if (getIntent().getStringExtra("editInten") != null) {
            actionBar.setTitle("编辑地址");
            // Edit mode requires the caller to also pass a bundle extra holding the address under
            // the UserAddressGetRes key.
            address = (UserAddressGetRes) getIntent().getBundleExtra("bundle").getSerializable("UserAddressGetRes");
            et_linkMan.setText(address.getLinkMan());
            et_mobile.setText(address.getMobile());
            et_province.setText(address.getProvince());
            et_city.setText(address.getCity());
            et_area.setText(address.getArea());
            et_address.setText(address.getAddress());
            // The loaded flag is an int where 1 ticks the box.
            cb_default.setChecked(address.getIsDefault() == 1);
        } else {
            actionBar.setTitle("新增地址");
        }
    }

    private void saveAddress() {
        // Every address field must be non-empty; the mobile is checked separately by format, so it
        // gets its own message.
        if (TextUtils.isEmpty(et_linkMan.getText().toString()) || TextUtils.isEmpty(et_province.getText().toString())
                || TextUtils.isEmpty(et_city.getText().toString()) || TextUtils.isEmpty(et_area.getText().toString())
                || TextUtils.isEmpty(et_address.getText().toString())) {
            AppContext.showToast("请填写完整的地址信息");
            return;
        }
        if (!SetFirstPasswordActivity.isMobile(et_mobile.getText().toString())) {
            AppContext.showToast("请输入正确的手机号码");
            return;
        }
        UserAddressInsertReq model = new UserAddressInsertReq();
        // Only edit mode carries an address id; a new address goes out without one.
        if (address != null) {
            model.setAddressId(address.getAddressId());
        }
        // The owner is taken from AppContext's logged-in user, not from the loaded address.
        model.setUserId(AppContext.getUserId());
        model.setLinkMan(et_linkMan.getText().toString());
        model.setMobile(et_mobile.getText().toString());
        model.setProvince(et_province.getText().toString());
        model.setCity(et_city.getText().toString());
        model.setArea(et_area.getText().toString());
        model.setAddress(et_address.getText().toString());
        // The request takes the flag as the string "1" or "0", unlike the int read from
        // UserAddressGetRes.
        model.setIsDefault(cb_default.isChecked() ? "1" : "0");
        // The same request body goes to User/userAddressUpdate when editing and to
        // User/userAddressInsert when adding.
        String path = address != null ? "User/userAddressUpdate" : "User/userAddressInsert";
        ApiHttpClient.postEntity(this, path, new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<Object>>() {
                }.getType();
                ApiResponse<Object> jsonBean = gson.fromJson(new String(response), type);
                // Only status 1 closes the form; otherwise the fields stay filled so the user can
                // correct them and save again.
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("保存成功");
                    finish();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                AppContext.showToast(R.string.internet_error);
            }

            // Pairs with onStart so the wait dialog is hidden after both success and failure.
            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }
}
