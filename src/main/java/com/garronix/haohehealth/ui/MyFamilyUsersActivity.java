/*
 * Lists family members fetched from User/userFamilyGet and, when opened with isChoosen, lets the
 * caller pick one. initData posts the request, and mHandler parses the reply and passes the list
 * through messageListener to setAdapter. Picking a member with audit status 2 or 3 returns its
 * details with result code 2. Any other status offers a dialog that opens FamilyAddActivity.
 * Adding, editing or confirming a member comes back through onActivityResult, which reloads the
 * list and may return that member to the caller.
 */
package com.garronix.haohehealth.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.MyFamilyMemberListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.UserFamily;
import com.garronix.haohehealth.util.DialogHelper;
import com.garronix.haohehealth.widget.ActionBar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class MyFamilyUsersActivity extends BaseActivity implements MyFamilyMemberListAdapter.Callback {
    @Bind(R.id.action_bar)
    ActionBar actionBar;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.rel_addMembers)
    RelativeLayout rel_addMembers;
    private MyFamilyMemberListAdapter adapter;

    private List<UserFamily> mDatas;
    /**
     * Message code shared by mHandler and messageListener for a loaded member list.
     */
    private final int LOADFINISHED = 0;
    // 控制CheckBox选中情况
    Map<Integer, Boolean> statesMap = new HashMap<Integer, Boolean>() {
    };

    boolean isChoosen = false;//是否有checkbox
    boolean isAauth = false;//是否实名认证
    AlertDialog.Builder builder_dialogPhoto = null;
    private long hasChosenFamilyId = 0;//已经选定的familyId
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult.
     */
    private final int CONFIRMAUTH = 0;//需要认证
    private final int ADDMEMBER = 1;//添加成员
    private final int EDITMEMBER = 2;//编辑成员

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_family_users;
    }

    @Override
    public void initView() {
        // Extras set the mode. isChoosen enables picking, isAuth is passed on to
        // FamilyAddActivity, and familyId marks the member already chosen. Each one defaults to
        // false or 0.
        isChoosen = getIntent().getBooleanExtra("isChoosen", false);
        isAauth = getIntent().getBooleanExtra("isAuth", false);
        hasChosenFamilyId = getIntent().getLongExtra("familyId", 0);

        actionBar.setTitle("成员管理");
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The add row is always active, but row clicks are wired only in choosing mode.
        rel_addMembers.setOnClickListener(new onClickListener());
        if (isChoosen) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ListView listView = (ListView) parent;
                    UserFamily uf = (UserFamily) listView.getItemAtPosition(position);
                    CheckBox cb_member = (CheckBox) view.findViewById(R.id.cb_member);
                    //更新CheckBox状态
                    set_CheckBox_Checked(statesMap, cb_member, position, uf.getAuditStatus());
                    //未认证则提示拍摄身份证照片
                    if (uf.getAuditStatus() != 2 && uf.getAuditStatus() != 3) {
                        // The builder is kept in builder_dialogPhoto. Confirming opens
                        // FamilyAddActivity for this member under CONFIRMAUTH.
                        builder_dialogPhoto = DialogHelper.getConfirmDialog(MyFamilyUsersActivity.this,
                                "请拍摄此成员身份证正面照片",
                                "实名认证", new uploadListener(uf),
                                new cancelListener());
                        builder_dialogPhoto.show();
                    } else {//跳到订单页面
                        // This is the only path that also sends idCardPic back to the caller.
                        Intent intent = new Intent();
                        intent.putExtra("memberId", uf.getFamilyId());
                        intent.putExtra("memberName", uf.getTrueName());
                        intent.putExtra("memberPhone", uf.getPhone());
                        intent.putExtra("idCardPic", uf.getIdCardPic());
                        setResult(2, intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Walks the keys already in statesMap. The key equal to position becomes true, and the box is
     * checked, only when auditStatus is 2 or 3, and every other key becomes false. For example,
     * keys 0–2 with position 1 and status 2 leave 1 true and 0 and 2 false. The adapter is
     * notified once per key, so an empty map changes nothing.
     */
    private void set_CheckBox_Checked(Map<Integer, Boolean> statesMap, CheckBox cb_member, int position, int auditStatus) {
        for (int key : statesMap.keySet()) {
            if (key == (position)) {
                if (auditStatus == 2 || auditStatus == 3) {//认证通过
                    cb_member.setChecked(true);// 如果是被checked状态，则设置背景并保持状态
                    cb_member.setBackgroundResource(R.mipmap.member_checked);
                    statesMap.put(key, true); // 这里必须重新put（key值相同的会覆盖），否则notifyDataSetChanged()无效
                }
            } else {
                statesMap.put(key, false);
                cb_member.setBackgroundResource(R.mipmap.member_unchecked);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class cancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Holds the tapped member so the confirm button can send it, along with isAauth, to
     * FamilyAddActivity.
     */
    private class uploadListener implements DialogInterface.OnClickListener {
        private UserFamily userFamily;

        public uploadListener(UserFamily uf) {
            userFamily = uf;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            //跳转拍照
            Intent familyAdd_Intent = new Intent(MyFamilyUsersActivity.this, FamilyAddActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAauth", isAauth);
            bundle.putSerializable("family", userFamily);
            familyAdd_Intent.putExtras(bundle);
            startActivityForResult(familyAdd_Intent, CONFIRMAUTH);
        }
    }

    /**
     * Only rel_addMembers is handled. It opens FamilyAddActivity with isAauth and no member, and
     * the result returns as ADDMEMBER.
     */
    private class onClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rel_addMembers:
                    Intent fIntent = new Intent(MyFamilyUsersActivity.this, FamilyAddActivity.class);
                    fIntent.putExtra("isAauth", isAauth);
                    startActivityForResult(fIntent, ADDMEMBER);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * An empty UserFamily is sent as the request body, and the reply replaces mDatas through
     * mHandler.
     */
    @Override
    public void initData() {
        UserFamily userFamily = new UserFamily();
        ApiHttpClient.postEntity(this, "User/userFamilyGet", new ApiRequestClient<>(userFamily).getStringEntity(), mHandler);
    }

    /**
     * 更新数据.
     *
     * @param requestCode 启动上一个activity时的请求码
     * @param resultCode  上一个activity传的结果标识
     * @param data        上一个activity返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For each request code, result code 1 reloads the list. When data is present, it also
        // returns the member's id, name and phone with result code 2 and finishes without waiting
        // for the reload. EDITMEMBER also accepts result code 2, which only reloads.
        switch (requestCode) {
            case CONFIRMAUTH:
                if (resultCode == 1) {//返回一个已提交审核的成员
                    initData();
                    if (data != null) {
                        // The extras must hold a Serializable UserFamily under familyModel. Unlike
                        // a row pick, idCardPic is not returned here.
                        UserFamily userFamily = (UserFamily) data.getExtras().getSerializable("familyModel");
                        Intent intent = new Intent(MyFamilyUsersActivity.this, PhysicalOrderConfirmActivity.class);
                        intent.putExtra("memberId", userFamily.getFamilyId());
                        intent.putExtra("memberName", userFamily.getTrueName());
                        intent.putExtra("memberPhone", userFamily.getPhone());
                        setResult(2, intent);
                        MyFamilyUsersActivity.this.finish();
                    }
                }
                break;
            case ADDMEMBER:
                if (resultCode == 1) {
                    //返回一个已提交审核的成员
                    initData();
                    if (data != null) {
                        UserFamily userFamily = (UserFamily) data.getExtras().getSerializable("familyModel");
                        Intent intent = new Intent(MyFamilyUsersActivity.this, PhysicalOrderConfirmActivity.class);
                        intent.putExtra("memberId", userFamily.getFamilyId());
                        intent.putExtra("memberName", userFamily.getTrueName());
                        intent.putExtra("memberPhone", userFamily.getPhone());
                        setResult(2, intent);
                        MyFamilyUsersActivity.this.finish();
                    }
                }
                break;
            case EDITMEMBER:
                if (resultCode == 1) {
                    initData();
                    if (data != null) {
                        UserFamily userFamily = (UserFamily) data.getExtras().getSerializable("familyModel");
                        Intent intent = new Intent(MyFamilyUsersActivity.this, PhysicalOrderConfirmActivity.class);
                        intent.putExtra("memberId", userFamily.getFamilyId());
                        intent.putExtra("memberName", userFamily.getTrueName());
                        intent.putExtra("memberPhone", userFamily.getPhone());
                        setResult(2, intent);
                        MyFamilyUsersActivity.this.finish();
                    }
                }
                if (resultCode == 2) {
                    initData();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the activity's stored reference to the photo dialog builder.
        builder_dialogPhoto = null;
    }

    /**
     * LOADFINISHED replaces mDatas with the received list and shows it.
     */
    private Handler messageListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOADFINISHED:
                    mDatas = (List<UserFamily>) msg.obj;
                    setAdapter(mDatas);
                    break;
                default:
                    break;
            }
        }
    };
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onStart() {
            super.onStart();
            // Every request, including reloads after FamilyAddActivity returns, shows the wait
            // dialog until onFinish hides it.
            showWaitDialog("加载中...");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<List<UserFamily>>>() {
            }.getType();
            ApiResponse<List<UserFamily>> jsonBean = gson.fromJson(new String(responseBody), type);
            // Only status 1 forwards data. Other statuses and network failures leave the list as
            // it was.
            if (jsonBean.getStatus() == 1) {
                Message message = new Message();
                message.what = LOADFINISHED;
                message.obj = jsonBean.getData();
                messageListener.sendMessage(message);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };

    /**
     * A null list is ignored, but an empty list still creates or refreshes the adapter. The
     * adapter is built once with statesMap, the choosing flag, the preselected familyId and this
     * activity as Callback.
     */
    private void setAdapter(List<UserFamily> mDatas) {
        if (mDatas != null) {
            if (adapter == null) {
                adapter = new MyFamilyMemberListAdapter(this, mDatas, statesMap, isChoosen, hasChosenFamilyId, this);
                listView.setAdapter(adapter);
            } else
                adapter.refresh(mDatas);
        }
    }

    @Override
    public void click(View v, UserFamily model) {
        switch (v.getId()) {
            case R.id.btnEditFamily:
                Intent intent = new Intent(this, FamilyAddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("family", model);
                intent.putExtras(bundle);
                startActivityForResult(intent, EDITMEMBER);
                break;
        }
    }
}
