/*
 * Lists family members in one of three modes, chosen in `getView`. With a `Callback` the row shows
 * an edit button that reports to the callback, plus a checkbox in choose mode whose state lives in
 * the shared `statesMap`. Without a callback in choose mode, a tap sends the member back as the
 * activity result and closes the activity. Otherwise a tap opens the member detail screen. The
 * first constructor sets up the callback mode and chains to the second, which stores the list,
 * inflater and flags.
 */
package com.garronix.haohehealth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.UserFamily;
import com.garronix.haohehealth.ui.MyFamilyInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFamilyMemberListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<UserFamily> mDatas;
    private Context context;
    private boolean isChooseFamily;
    private Intent intent;
    private Activity activity;
    /**
     * Maps row position to checked state and is shared with the caller, which can change entries;
     * `getView` only adds entries for positions it has not seen.
     */
    private Map<Integer, Boolean> statesMap;
    /**
     * The id of the member already chosen; the row whose family id matches it starts out checked.
     */
    private long hasChosenFamilyId;
    /**
     * When non-null this takes priority over `isChooseFamily` in deciding the row mode.
     */
    private Callback callback;

    /**
     * 成员管理页（MyFamilyUsersActivity）：行点击交给 ListView，编辑按钮回调 callback
     */
    public interface Callback {
        /**
         * Gets the edit button view and the member of that row.
         */
        void click(View v, UserFamily model);
    }

    /**
     * Passes a null intent and activity. Those are only used in the branch `getView` takes when
     * `callback` is null.
     */
    public MyFamilyMemberListAdapter(Context context, List<UserFamily> list, Map<Integer, Boolean> statesMap, boolean isChoosen, long hasChosenFamilyId, Callback callback) {
        this(context, list, isChoosen, null, null);
        this.statesMap = statesMap;
        this.hasChosenFamilyId = hasChosenFamilyId;
        this.callback = callback;
    }

    public MyFamilyMemberListAdapter(Context context, List<UserFamily> list, boolean isChooseFamily, Intent intent, Activity activity) {
        mDatas = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference and may be null; `getCount` then reports zero
        // rows.
        mDatas = list;
        this.context = context;
        this.isChooseFamily = isChooseFamily;
        this.intent = intent;
        this.activity = activity;
    }

    /**
     * Swaps the list reference and asks the list view to redraw every row.
     */
    public void refresh(List<UserFamily> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return mDatas.size() > 0 ? mDatas.get(arg0) : null;
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserFamily userFamily = mDatas.get(position);
        final ViewHolder holder;
        // A recycled row keeps its holder in its tag, so views are looked up only when the row is
        // first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_cell_myfamilymembers, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_memberName.setText(userFamily.getTrueName());
        holder.tv_phone.setText(userFamily.getPhone());
        holder.tv_relation.setText(userFamily.getRelation());
        // Sex 0 takes the woman icons and any other value takes the man icons. The relation must
        // match one of the four case strings exactly; otherwise the icon is left as it was.
        if (userFamily.getSex() == 0) {

            switch (userFamily.getRelation()) {
                case "父母":
                    holder.iv_sex.setImageResource(R.mipmap.icon_woman_parent);
                    break;
                case "爱人":
                    holder.iv_sex.setImageResource(R.mipmap.icon_woman_lover);
                    break;
                case "子女":
                    holder.iv_sex.setImageResource(R.mipmap.icon_woman_child);
                    break;
                case "其他":
                    holder.iv_sex.setImageResource(R.mipmap.icon_woman_other);
                    break;
            }
        } else {
            switch (userFamily.getRelation()) {
                case "父母":
                    holder.iv_sex.setImageResource(R.mipmap.icon_man_parent);
                    break;
                case "爱人":
                    holder.iv_sex.setImageResource(R.mipmap.icon_man_lover);
                    break;
                case "子女":
                    holder.iv_sex.setImageResource(R.mipmap.icon_man_child);
                    break;
                case "其他":
                    holder.iv_sex.setImageResource(R.mipmap.icon_man_other);
                    break;
            }
        }

        // Audit statuses 1 to 4 each set their own badge; any other value leaves the badge the
        // recycled view already had.
        if (userFamily.getAuditStatus() == 1) {
            holder.iv_audit.setImageResource(R.mipmap.icon_auth_no);
        }
        if (userFamily.getAuditStatus() == 2) {
            holder.iv_audit.setImageResource(R.mipmap.icon_auth_ing);
        }
        if (userFamily.getAuditStatus() == 3) {
            holder.iv_audit.setImageResource(R.mipmap.icon_auth_yes);
        }
        if (userFamily.getAuditStatus() == 4) {
            holder.iv_audit.setImageResource(R.mipmap.icon_auth_fail);
        }
        // These two views are not in the holder, so they are looked up on every bind.
        CheckBox cb_member = (CheckBox) convertView.findViewById(R.id.cb_member);
        View btnEditFamily = convertView.findViewById(R.id.btnEditFamily);
        // The checkbox appears only when there is a callback and the list is in choose mode; the
        // edit button appears whenever there is a callback.
        cb_member.setVisibility(callback != null && isChooseFamily ? View.VISIBLE : View.GONE);
        btnEditFamily.setVisibility(callback != null ? View.VISIBLE : View.GONE);
        if (callback != null) {
            // 已选定的成员默认勾选；已有的状态由 MyFamilyUsersActivity 更新
            holder.iv_isChoose.setVisibility(View.GONE);
            // Seeds a state only on the first bind of a position. Example: with
            // `hasChosenFamilyId` 42, the row whose family id is 42 starts checked and all others
            // start unchecked; later binds reuse the map entry.
            if (!statesMap.containsKey(position)) {
                statesMap.put(position, userFamily.getFamilyId() == hasChosenFamilyId);
            }
            cb_member.setChecked(statesMap.get(position));
            // The background image follows the same state as the checked flag, so the two always
            // agree after a bind.
            cb_member.setBackgroundResource(statesMap.get(position) ? R.mipmap.member_checked : R.mipmap.member_unchecked);
            btnEditFamily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.click(v, userFamily);
                }
            });
        }
        /**
         * 选择家庭成员
         */
        else if (isChooseFamily) {
            // 显示出选择按钮
            holder.iv_isChoose.setVisibility(View.VISIBLE);
            // The listener is set on each bind, so it always refers to the member now bound to
            // this row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选中一个成员后返回结果并关闭当前页面
                    holder.iv_isChoose.setImageResource(R.mipmap.icon_check_address);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userFamily", userFamily);
                    // Reuses the intent given to the constructor. The key here is `userFamily`,
                    // unlike the `UserFamily` key used for the detail screen, so each receiver
                    // must read its own spelling.
                    intent.putExtra("bundle", bundle);
                    // Result code 1 is what the caller sees. The activity closes right after, so
                    // the check icon set above shows only briefly.
                    activity.setResult(1, intent);
                    activity.finish();
                }
            });
        } else {
            // 不显示选择按钮，点击跳转详细信息
            holder.iv_isChoose.setVisibility(View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This local intent hides the `intent` field, so the field passed to the
                    // constructor is left untouched.
                    Intent intent = new Intent(context, MyFamilyInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserFamily", userFamily);
                    intent.putExtra("bundle", bundle);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }


    /**
     * The fields are package-private because the binder class in this package assigns them
     * directly.
     */
    public static class ViewHolder {
        @Bind(R.id.tv_memberName)
        TextView tv_memberName;
        @Bind(R.id.tv_phone)
        TextView tv_phone;
        @Bind(R.id.tv_relation)
        TextView tv_relation;
        @Bind(R.id.iv_audit)
        ImageView iv_audit;
        @Bind(R.id.iv_sex)
        ImageView iv_sex;
        @Bind(R.id.iv_isChoose)
        ImageView iv_isChoose;

        public ViewHolder(View view) {
            // Fills the annotated fields from the row view through the matching binder.
            ButterKnife.bind(this, view);
        }
    }
}
