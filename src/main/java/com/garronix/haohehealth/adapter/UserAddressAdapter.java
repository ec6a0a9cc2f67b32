/*
 * Shows the user's saved addresses and carries out the row actions. Edit opens
 * AddNewAddressActivity with the whole address serialized into a nested Bundle. Delete, and
 * tapping the default icon, post to the server, and on a status of 1 they send empty message 0 to
 * the owner's Handler, since the adapter never changes its own list. In choose mode, a row tap
 * puts the address into the intent the host supplied and finishes the host with result code 2.
 */
package com.garronix.haohehealth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.bean.UserAddressGetRes;
import com.garronix.haohehealth.bean.UserAddressInsertReq;
import com.garronix.haohehealth.ui.AddNewAddressActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAddressAdapter extends CommonAdapter<UserAddressGetRes>  {
    private Context mcontext;
    /**
     * Supplied by the host and used only in choose mode, where it carries the selected address
     * back through setResult.
     */
    private Intent mIntent;
    private Activity activity;
    /**
     * Receives what = 0 after a delete or default update succeeds, which is the owner's signal to
     * reload the list.
     */
    private Handler handler;
    /**
     * Fixed for the adapter's lifetime by the constructor, so every row is bound in the same mode.
     */
    private boolean isChooseAddress = false;
    public UserAddressAdapter(Context context, int layoutId, Intent intent, Activity activity, Handler handler, boolean isChooseAddress) {
        super(context, layoutId);
        mcontext = context;
        mIntent  = intent;
        this.activity = activity;
        this.handler = handler;
        this.isChooseAddress = isChooseAddress;
    }

    @Override
    public void convert(ViewHolder vh, final UserAddressGetRes item) {

        vh.setText(R.id.tv_linkMan, item.getLinkMan());
        vh.setText(R.id.tv_mobile, item.getMobile());
        // The parts are joined with no separators, so "广东" + "深圳" + "南山" + "一路1号" shows as
        // "广东深圳南山一路1号".
        vh.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        final ImageView iv_default = vh.getView(R.id.iv_default);
        TextView tv_edit = vh.getView(R.id.tv_edit);
        TextView tv_delete = vh.getView(R.id.tv_delete);
        LinearLayout ll     = vh.getView(R.id.ll);
        final ImageView iv_check = vh.getView(R.id.iv_check);
        RelativeLayout rl_check = vh.getView(R.id.rl_check);

        // Only the value 1 counts as the default address; 0 or any other value shows the off icon.
        if (item.getIsDefault() == 1){
            iv_default.setImageResource(R.mipmap.icon_on);
        }else {
            iv_default.setImageResource(R.mipmap.icon_off);
        }
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, AddNewAddressActivity.class);
                // The "editInten" extra puts the target screen in edit mode, and the address
                // travels as a Serializable inside a Bundle stored under "bundle", so the target
                // must read the Bundle first and then the object.
                intent.putExtra("editInten","editInten");
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserAddressGetRes",item);
                intent.putExtra("bundle",bundle);
                mcontext.startActivity(intent);
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAddressDelete(item.getAddressId());
            }
        });

        // The row listener is set only in choose mode, which is why the check column is hidden
        // otherwise.
        if (isChooseAddress){
            rl_check.setVisibility(View.VISIBLE);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check icon is swapped just before finish() closes the screen, so it is
                    // visible only briefly.
                    iv_check.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.icon_checked));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserAddressGetRes",item);
                    // This uses the same nested "bundle" / "UserAddressGetRes" layout as the edit
                    // intent, so readers of both can share the unpacking code.
                    mIntent.putExtra("bundle",bundle);
                    // Result code 2 is the value the calling activity has to match in
                    // onActivityResult to pick up the address.
                    activity.setResult(2,mIntent);
                    activity.finish();
                }
            });
        }else {
            rl_check.setVisibility(View.GONE);
        }

        iv_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap sends the update, including when this address is already the default.
                userAddressUpdate(item);
            }
        });
    }

    private void userAddressUpdate(UserAddressGetRes item) {

        // The request is rebuilt from the row's own fields plus the logged-in user id. Only
        // isDefault is changed, and it is set to "1" as a string.
        UserAddressInsertReq model = new UserAddressInsertReq();
        model.setAddressId(item.getAddressId());
        model.setAddress(item.getAddress());
        model.setUserId(AppContext.getUserId());
        model.setLinkMan(item.getLinkMan());
        model.setArea(item.getArea());
        model.setMobile(item.getMobile());
        model.setCity(item.getCity());
        model.setProvince(item.getProvince());
        model.setIsDefault("1");
        ApiRequestClient<UserAddressInsertReq> req = new ApiRequestClient<UserAddressInsertReq>(model);
        // The post is asynchronous, so the toast and the handler message come later, after the tap
        // has returned.
        ApiHttpClient.postEntity(mcontext, "User/userAddressUpdate", req.getStringEntity(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // Only the "status" field is read. If the body is not JSON or lacks that
                    // field, a JSONException is just printed, with no toast and no handler
                    // message.
                    JSONObject response = new JSONObject(new String(bytes));
                    int status = response.getInt("status");
                    if (status == 1) {
                        Toast.makeText(mcontext, "设置成功", Toast.LENGTH_LONG).show();
                        // The list on screen keeps its old default icon until the owner reloads it
                        // in response to this message.
                        handler.sendEmptyMessage(0);
                    }else {
                       Toast.makeText(mcontext, "设置失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Network errors and non-success HTTP responses end here, showing only a toast and
                // leaving the list unchanged.
                Toast.makeText(mcontext, "网络出错", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs directly from the delete tap with no prompt, so the request goes out on the first tap.
     */
    private void userAddressDelete(int addressId) {
        UserAddressInsertReq model = new UserAddressInsertReq();
        // Only the address id is set; the server identifies the record by that id alone.
        model.setAddressId(addressId);
        ApiRequestClient<UserAddressInsertReq> req = new ApiRequestClient<UserAddressInsertReq>(model);
        ApiHttpClient.postEntity(mcontext, "User/userAddressDelete", req.getStringEntity(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    JSONObject response = new JSONObject(new String(bytes));
                    int status = response.getInt("status");
                    // The same rule as the update applies: status 1 is success, and any other
                    // value shows the failure toast.
                    if (status == 1) {
                        Toast.makeText(mcontext, "删除成功", Toast.LENGTH_LONG).show();
                        handler.sendEmptyMessage(0);
                    }else {
                       Toast.makeText(mcontext, "删除失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The owner is not notified on failure, so the deleted row stays visible.
                Toast.makeText(mcontext, "网络出错", Toast.LENGTH_LONG).show();
            }
        });
    }
}
