/*
 * Shows one family member handed in through the starting intent and lets the user change one
 * detail at a time. initData copies the member into the views and the edit fields, then locks rows
 * according to the audit status. onClick sends each row to a list popup (marriage, sex, relation)
 * or a text popup (name, phone, ID card), identified by a numeric tag. A popup writes the pick or
 * the typed text into a field, and saveFamilyMember posts just that value and updates the views
 * once the reply has status 1. Deleting posts the whole member and closes the screen on success.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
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
import com.garronix.haohehealth.bean.UserFamily;
import com.garronix.haohehealth.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 功能：家庭成员信息界面
 */
public class MyFamilyInfoActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_relation)
    ImageView iv_relation;
    @Bind(R.id.tv_trueName)
    TextView tv_trueName;
    @Bind(R.id.tv_relation1)
    TextView tv_relation1;
    @Bind(R.id.tv_relation2)
    TextView tv_relation2;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_isMarraid)
    TextView tv_isMarraid;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_IDCard)
    TextView tv_IDCard;
    @Bind(R.id.tv_auditStatus)
    TextView tv_auditStatus;
    @Bind(R.id.ll_sex) //性别行布局
            LinearLayout ll_sex;
    @Bind(R.id.ll_IDCard) //证件号码行布局
            LinearLayout ll_IDCard;
    @Bind(R.id.ll_trueName)  //姓名行布局
            LinearLayout ll_trueName;
    @Bind(R.id.ll_auditStatus)  //终端认证行布局
            LinearLayout ll_auditStatus;
    @Bind(R.id.ll_relation2)  //家庭成员关系布局
            LinearLayout ll_relation2;
    @Bind(R.id.iv_trueName)
    ImageView iv_trueName;
    @Bind(R.id.iv_relation2)
    ImageView iv_relation2;
    @Bind(R.id.iv_IDcard)
    ImageView iv_IDcard;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;



    /**
     * Identifies the member in every update request and is passed on to the audit screen. It stays
     * 0 when no member arrives in the intent.
     */
    protected long familyId = 0;        //家庭成员ID
    private UserFamily familyModel;     //家庭成员Model
    /**
     * 1 stands for 男 and 0 for 女, both when read from the member and when picked in the popup. The
     * relation icon set (man or woman) follows this value.
     */
    private int sex = 0;                //性别
    /**
     * Holds "1" for 已婚 or "0" for 未婚, the same codes initData compares and tag 1 sends.
     */
    private String isMarried = "";
    /**
     * Holds the relation text itself, e.g. "爱人". It is sent unchanged and also drives the icon
     * choice after any save.
     */
    private String relation = "";
    /**
     * Set true for audit status 1 or 4 and false for 2 or 3; it reaches the audit screen as the
     * isEditIDCardPic extra.
     */
    private boolean isEditIDCardPic = false;

    private ImageLoader imageLoader;

    /**
     * These three hold the last text typed in the edit popup and stay null until the matching row
     * has been edited once.
     */
    private String trueName;
    private String phone;
    private String IDCard;
    private String idCardPicName;
    private String inverseIDCardPicName;
    private String picBasePath;

    /**
     * The texts in these lists are both the popup rows, in the order they are added in initView,
     * and the exact strings the item handler compares. Renaming one here needs the same change
     * there and in initData.
     */
    private List<String> list_relation = new ArrayList<>(); //家庭关系数据
    private List<String> list_isMarraid = new ArrayList<>(); //婚姻状况数据
    private List<String> list_sex = new ArrayList<>(); //性别数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myfamilyinfo;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFamilyInfoActivity.this.finish();
            }
        });
        imageLoader = ImageLoader.getInstance();

        // Lists are filled with add, so each call of initView appends another copy of every
        // choice.
        list_isMarraid.add("未婚");
        list_isMarraid.add("已婚");
        list_sex.add("男");
        list_sex.add("女");
        list_relation.add("本人");
        list_relation.add("父母");
        list_relation.add("爱人");
        list_relation.add("子女");
        list_relation.add("其他");
    }

    @Override
    public void initData() {
        // The member is expected as a Serializable under "UserFamily" inside the "bundle" extra.
        // If it is missing there, the views keep their layout text and familyId stays 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        familyModel = (UserFamily) bundle.getSerializable("UserFamily");
        if (familyModel != null) {
            familyId = familyModel.getFamilyId();
            tv_IDCard.setText(familyModel.getIdCard());
            tv_phone.setText(familyModel.getPhone());
            tv_trueName.setText(familyModel.getTrueName());
            sex = familyModel.getSex();

            // Sex picks the icon set: 0 gives the woman icons and 1 the man icons. A relation of
            // 本人, or any text outside the four cases, leaves the icon as the layout set it.
            if (sex == 0) {
                tv_sex.setText("女");

                switch (familyModel.getRelation()) {
                    case "父母":
                        iv_relation.setImageResource(R.mipmap.icon_woman_parent);
                        break;
                    case "爱人":
                        iv_relation.setImageResource(R.mipmap.icon_woman_lover);
                        break;
                    case "子女":
                        iv_relation.setImageResource(R.mipmap.icon_woman_child);
                        break;
                    case "其他":
                        iv_relation.setImageResource(R.mipmap.icon_woman_other);
                        break;
                }
            } else if (sex == 1) {
                tv_sex.setText("男");

                switch (familyModel.getRelation()) {
                    case "父母":
                        iv_relation.setImageResource(R.mipmap.icon_man_parent);
                        break;
                    case "爱人":
                        iv_relation.setImageResource(R.mipmap.icon_man_lover);
                        break;
                    case "子女":
                        iv_relation.setImageResource(R.mipmap.icon_man_child);
                        break;
                    case "其他":
                        iv_relation.setImageResource(R.mipmap.icon_man_other);
                        break;
                }
            }

            isMarried = familyModel.getIsMarried();
            // TextUtils.equals accepts a null value; it then matches neither case and the marriage
            // text stays as in the layout.
            if (TextUtils.equals(isMarried,"0")) {
                tv_isMarraid.setText("未婚");
            } else if (TextUtils.equals(isMarried,"1")) {
                tv_isMarraid.setText("已婚");
            }

            // Both relation views show the same text. The field keeps the value so that a later
            // sex change can pick the matching icon.
            relation = familyModel.getRelation();
            tv_relation1.setText(familyModel.getRelation());
            tv_relation2.setText(familyModel.getRelation());

            // Audit status 1 and 4 leave every row editable and allow picture edits. Status 2
            // locks name, sex and ID card and hides their arrows, and status 3 locks those plus
            // the relation row. The marriage and phone rows are never locked here.
            if (familyModel.getAuditStatus() == 1) {
                tv_auditStatus.setText("未认证");
                isEditIDCardPic = true;
            }

            if (familyModel.getAuditStatus() == 2) {
                tv_auditStatus.setText("审核中");

                ll_trueName.setClickable(false);
                iv_trueName.setVisibility(View.GONE);

                ll_sex.setClickable(false);
                iv_sex.setVisibility(View.GONE);

               ll_IDCard.setClickable(false);
                iv_IDcard.setVisibility(View.GONE);


                isEditIDCardPic = false;
            }

            if (familyModel.getAuditStatus() == 3) {
                tv_auditStatus.setText("已认证");

                ll_trueName.setClickable(false);
                iv_trueName.setVisibility(View.GONE);

                ll_sex.setClickable(false);
                iv_sex.setVisibility(View.GONE);

               ll_IDCard.setClickable(false);
                iv_IDcard.setVisibility(View.GONE);

                ll_relation2.setClickable(false);
                iv_relation2.setVisibility(View.GONE);

                isEditIDCardPic = false;
            }

            if (familyModel.getAuditStatus() == 4) {
                tv_auditStatus.setText("认证失败");
                isEditIDCardPic = true;
            }

            // The picture names and the base path are kept only to be handed to the audit screen.
            idCardPicName = familyModel.getIdCardPic();
            inverseIDCardPicName = familyModel.getInverseIDCardPic();
            picBasePath = familyModel.getPicBasePath();
        }
    }

    @OnClick({R.id.tv_delete, R.id.ll_phone, R.id.ll_trueName, R.id.ll_relation2,
            R.id.ll_sex, R.id.ll_isMarraid, R.id.ll_IDCard, R.id.ll_auditStatus})
    public void onClick(View v) {
        // Rows whose value comes from a fixed set (tags 1 to 3) open the list popup with that set;
        // free-text rows (tags 4 to 6) open the edit popup. The tag travels on to select the field
        // that is saved.
        switch (v.getId()) {
            case R.id.tv_delete: //删除
                // Deletion sends the member as received from the intent, not the edited fields.
                deleteFamily(familyModel);
                break;

            case R.id.ll_phone: //修改手机号
                showPopWindow2(v, 5);
                break;

            case R.id.ll_trueName: //修改姓名
                showPopWindow2(v, 4);
                break;

            case R.id.ll_relation2: //修改家庭成员关系
                showPopWindow(v, list_relation, 3);
                break;

            case R.id.ll_sex: //修改性别
                showPopWindow(v, list_sex, 2);
                break;

            case R.id.ll_isMarraid: //修改婚姻状况
                showPopWindow(v, list_isMarraid, 1);
                break;

            case R.id.ll_IDCard: //修改证件号码
                showPopWindow2(v, 6);

                break;

            case R.id.ll_auditStatus: //跳转到终端认证界面
                // The audit screen receives the member id, both ID card picture names, their base
                // path and the edit flag from initData as extras.
                Intent intent = new Intent(MyFamilyInfoActivity.this, AuditActivity.class);
                intent.putExtra("familyId", familyId);
                intent.putExtra("idCardPicName", idCardPicName);
                intent.putExtra("inverseIDCardPicName", inverseIDCardPicName);
                intent.putExtra("picBasePath", picBasePath);
                intent.putExtra("isEditIDCardPic", isEditIDCardPic);
                startActivity(intent);
                break;
        }
    }

    /**
     * 选择婚姻状况，性别，家庭成员关系
     */
    private void showPopWindow(View v, final List<String> list_select, final int tag) {
        // The popup is built anew on each call and is focusable (the last constructor argument),
        // so it takes input while open. The list passed in is shown row by row, and tag says which
        // field a pick updates.
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_family_select, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A background drawable is set so that, together with outside touch, a tap outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // The window is dimmed to half opacity while the popup shows. Every way of closing it
        // (cancel, a pick or an outside tap) goes through the dismiss listener, which restores
        // full opacity.
        backgroundAlpha(0.5f);  //设置屏幕透明度
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        ListView lv = (ListView) popupWindow_view.findViewById(R.id.lv_family_select);
        TextView tv_cancle = (TextView) popupWindow_view.findViewById(R.id.tv_cancle);

        //取消
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // getItem and getItemId return fixed values, so the item handler reads the text straight
        // from list_select by position. getView inflates a fresh row each time instead of reusing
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
                View view = LayoutInflater.from(MyFamilyInfoActivity.this).inflate(R.layout.list_item_family_select, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_family_select);
                tv.setText(list_select.get(position));
                return view;
            }
        });

        //列表Item点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A pick always closes the popup and saves, even when it equals the current value. For
            // example, picking 爱人 at position 2 of the relation list sets relation to "爱人" and
            // calls saveFamilyMember(3).
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择婚姻
                if (tag == 1) {
                    // Texts become codes here: 已婚 gives "1" and 未婚 "0"; for sex, 男 gives 1 and 女
                    // gives 0, matching how initData reads them.
                    if (list_select.get(position).equals("已婚")) {
                        isMarried = "1";
                    }
                    if (list_select.get(position).equals("未婚")) {
                        isMarried = "0";
                    }
                }
                //选择性别
                if (tag == 2) {
                    if (list_select.get(position).equals("男")) {
                        sex = 1;
                    }
                    if (list_select.get(position).equals("女")) {
                        sex = 0;
                    }
                }
                //选择关系
                if (tag == 3) {
                    relation = list_select.get(position);
                }
                // Dismissing first restores window opacity before the request and its wait dialog
                // start.
                popupWindow.dismiss();
                saveFamilyMember(tag);
            }
        });
        // The popup is placed along the bottom edge of the window that holds v, full width and as
        // tall as its content.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 编辑姓名，身份证号，手机号
     */
    private void showPopWindow2(View v, final int tag) {
        // Uses the same focusable, dimming setup as showPopWindow; here tag also decides which
        // field the typed text is written to.
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_family_edit, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        backgroundAlpha(0.5f);  //设置屏幕透明度
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        ImageView iv_close = (ImageView) popupWindow_view.findViewById(R.id.iv_close);
        TextView tv_title = (TextView) popupWindow_view.findViewById(R.id.tv_title);
        final EditText et_family = (EditText) popupWindow_view.findViewById(R.id.et_family);
        ImageView iv_clear = (ImageView) popupWindow_view.findViewById(R.id.iv_clear);
        TextView tv_tip = (TextView) popupWindow_view.findViewById(R.id.tv_tip);
        TextView tv_finish = (TextView) popupWindow_view.findViewById(R.id.tv_finish);

        // Tags 4, 5 and 6 choose the title, the hint and the keyboard type. Only 5 gets a numeric
        // keyboard.
        if (tag == 4) {
            tv_title.setText("编辑姓名");
            tv_tip.setText("请输入姓名");
            et_family.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        if (tag == 5) {
            tv_title.setText("编辑手机号");
            tv_tip.setText("请输入手机号");
            et_family.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (tag == 6) {
            tv_title.setText("编辑身份证");
            tv_tip.setText("请输入身份证");
            et_family.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        //关闭
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //清空
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only empties the box; nothing is stored or sent until finish is tapped.
                et_family.setText("");
            }
        });

        //完成
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish copies the text into the field for the tag, closes the popup whether or
                // not the check passes, and saves only if checkView accepts. A rejected value
                // stays in the field but is neither sent nor shown.
                if (tag == 4) {
                    trueName = et_family.getText().toString();
                }
                if (tag == 5) {
                    phone = et_family.getText().toString();
                }
                if (tag == 6) {
                    IDCard = et_family.getText().toString();
                }
                popupWindow.dismiss();
                if (checkView(tag)) {
                    saveFamilyMember(tag);
                }
            }
        });
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing the alpha of the activity's own window dims everything behind the popup; 0.5 is
        // used while a popup is open and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 检查输入信息
     */
    private boolean checkView(int tag) {
        // Checks run in order, and the first failure shows a toast and returns false. Tag 4 fails
        // on an empty name, tag 5 on an empty phone and then on isMobile, and tag 6 on a non-empty
        // message from IDCardValidate. For example, "1380013800" has ten digits: it passes the
        // empty test, fails isMobile and shows 输入正确手机号码. Tags 1 to 3 never come here and would
        // return true.
        boolean result = false;

        if (tag == 4 && TextUtils.isEmpty(trueName)) {
            AppContext.showToast("输入真实姓名");
        } else if (tag == 5 && TextUtils.isEmpty(phone)) {
            AppContext.showToast("输入手机号码");
        } else if (tag == 5 && !isMobile(phone)) {
            AppContext.showToast("输入正确手机号码");
        } else {
            if (tag == 6) {
                try {
                    // 验证身份证
                    String errInfo = StringUtils.IDCardValidate(IDCard);
                    if (!TextUtils.isEmpty(errInfo)) {
                        AppContext.showToast(errInfo);
                        return result;
                    }
                } catch (Exception e) {
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * 验证手机号是否合法
     */
    public static boolean isMobile(String number) {
        // Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. For
        // example "15000000000" passes, while "12000000000" and any 10-digit number fail.
        String num = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // Null or empty input returns false before matches is called.
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches(num);
        }
    }

    /**
     * 修改家庭成员信息
     *
     * @param tag 1:修改婚姻 2：修改性别 3：修改家庭成员关系 4：修改姓名  5：修改手机号 6：修改身份证号
     */
    public void saveFamilyMember(final int tag) {
        // A fresh UserFamily, shadowing the field of the same name, carries only the user id, the
        // member id and the one changed value. All its other properties stay at their defaults.
        UserFamily familyModel = new UserFamily();

        familyModel.setUserId(AppContext.getUserId());
        familyModel.setFamilyId(familyId);

        if (tag == 4) {
            familyModel.setTrueName(trueName);
        }
        if (tag == 5) {
            familyModel.setPhone(phone);
        }
        if (tag == 6) {
            familyModel.setIdCard(IDCard);
        }
        if (tag == 1) {
            familyModel.setIsMarried(isMarried);
        }
        if (tag == 2) {
            familyModel.setSex(sex);
        }
        if (tag == 3) {
            familyModel.setRelation(relation);
        }

        // The body built from this model is posted to User/userFamilyUpdate. onStart and onFinish
        // show and hide a wait dialog around the request.
        ApiRequestClient<UserFamily> req = new ApiRequestClient<>(familyModel);
        ApiHttpClient.postEntity(getApplicationContext(), "User/userFamilyUpdate", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<UserFamily>>() {
                }.getType();
                ApiResponse<UserFamily> jsonBean = gson.fromJson(new String(bytes), type);
                // Views change only when the reply's status is 1. Any other status shows the
                // server's message, and a failed request shows 修改失败; in both cases the edited
                // field keeps its new value.
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("修改成功");

                    if (tag == 4) {
                        tv_trueName.setText(trueName);
                    }
                    if (tag == 5) {
                        tv_phone.setText(phone);
                    }
                    if (tag == 6) {
                        tv_IDCard.setText(IDCard);
                    }
                    if (tag == 1) {
                        if (isMarried.equals("1")) {
                            tv_isMarraid.setText("已婚");
                        }
                        if (isMarried.equals("0")) {
                            tv_isMarraid.setText("未婚");
                        }
                    }
                    if (tag == 2) {
                        if (sex == 1) {
                            tv_sex.setText("男");
                        }
                        if(sex == 0){
                            tv_sex.setText("女");
                        }
                    }
                    if (tag == 3) {
                        tv_relation1.setText(relation);
                        tv_relation2.setText(relation);
                    }
                    // After any successful save the relation icon is rebuilt from the current sex
                    // and relation fields. The relation text is first mapped to 0 to 3, then to a
                    // drawable: sex 1 with "子女" gives 2 and icon_man_child, while 本人 stays -1 and
                    // leaves the icon unchanged. The local int shadows the field, hence
                    // MyFamilyInfoActivity.this.relation.
                    if (sex == 0) {
                        int relation = -1;
                        switch (MyFamilyInfoActivity.this.relation) {
                            case "父母":
                                relation = 0;
                                break;
                            case "爱人":
                                relation = 1;
                                break;
                            case "子女":
                                relation = 2;
                                break;
                            case "其他":
                                relation = 3;
                                break;
                        }

                        switch (relation) {
                            case 0:
                                iv_relation.setImageResource(R.mipmap.icon_woman_parent);
                                break;
                            case 1:
                                iv_relation.setImageResource(R.mipmap.icon_woman_lover);
                                break;
                            case 2:
                                iv_relation.setImageResource(R.mipmap.icon_woman_child);
                                break;
                            case 3:
                                iv_relation.setImageResource(R.mipmap.icon_woman_other);
                                break;
                        }
                    } else if (sex == 1) {
                        int relation = -1;
                        switch (MyFamilyInfoActivity.this.relation) {
                            case "父母":
                                relation = 0;
                                break;
                            case "爱人":
                                relation = 1;
                                break;
                            case "子女":
                                relation = 2;
                                break;
                            case "其他":
                                relation = 3;
                                break;
                        }

                        switch (relation) {
                            case 0:
                                iv_relation.setImageResource(R.mipmap.icon_man_parent);
                                break;
                            case 1:
                                iv_relation.setImageResource(R.mipmap.icon_man_lover);
                                break;
                            case 2:
                                iv_relation.setImageResource(R.mipmap.icon_man_child);
                                break;
                            case 3:
                                iv_relation.setImageResource(R.mipmap.icon_man_other);
                                break;
                        }
                    }
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                AppContext.showToast("修改失败");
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
     * 删除家庭成员
     */
    private void deleteFamily(UserFamily familyModel) {
        // Posts the whole received member to User/userFamilyDelete; unlike saving, no wait dialog
        // is shown.
        ApiRequestClient<UserFamily> req = new ApiRequestClient<>(familyModel);
        ApiHttpClient.postEntity(MyFamilyInfoActivity.this, "User/userFamilyDelete", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<UserFamily>>>() {
                }.getType();
                // The reply is parsed as a list of members, but only its status and message are
                // used, and status 1 closes the screen.
                ApiResponse<List<UserFamily>> jsonBean = gson.fromJson(new String(bytes), type);
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("删除成功");
                    MyFamilyInfoActivity.this.finish();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                AppContext.showToast("删除失败");
            }
        });
    }
}
