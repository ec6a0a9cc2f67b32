/*
 * Shows the user's saved birthday and a zodiac label in a list header, with a paged list of wishes
 * from the server beneath it. initView reads the birthday from the loginUser preferences and fills
 * the header. onResume, pull-to-refresh and load-more each set PageIndex and call loadData, which
 * posts a page request and rebuilds the adapter from the growing allList. Tapping the header's
 * set-birthday text opens a date picker popup. Confirming stores the picked parts in the birthday
 * fields, and setMyBirthday posts them, updating the header and preferences only when the server
 * answers with status 1.
 */
package com.garronix.haohehealth.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.MyWishesAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.bean.CommonPageRequest;
import com.garronix.haohehealth.bean.User;
import com.garronix.haohehealth.bean.WishesInsertReq;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的生日
 */
public class MyBirthdayFragment extends Fragment implements XListView.IXListViewListener {

    /**
     * Root of the inflated layout, kept so onCreateView can return it after binding and setup.
     */
    private View view;
    /**
     * Filled by ButterKnife.bind in onCreateView and null before that, so initView must run after
     * the bind call.
     */
    @Bind(R.id.lv_mybirthday)
    XListView lv_mybirthday;
    /**
     * These two views live in the list header, not the fragment layout, so initView looks them up
     * by hand on the header view instead of binding them.
     */
    private TextView tv_birthday;
    private TextView tv_zodiac;
    /**
     * The loginUser preferences, opened in initView. The birthday is read from them at start-up
     * and written to them through saveShared after a successful update.
     */
    private SharedPreferences sp;

    //下拉刷新
    private Handler reHandler;
    /**
     * One-based page number sent to the server. It is reset to 1 on resume and refresh and
     * incremented on load-more, and onSuccess clears allList when it reads 1.
     */
    private int PageIndex = 1;
    // 用来加载数据
    private ProgressDialog dialog;
    /**
     * Rows gathered across all pages loaded so far. initData creates the list only when it is
     * null, so it survives the view being rebuilt.
     */
    private List<WishesInsertReq> allList;

    /**
     * Latest date taken from the picker, with a one-based month. setMyBirthday builds its request
     * from these fields, and its success callback reads them again to redraw the header.
     */
    private int yearOfbirthday = 2000;
    private int monthOfbirthday = 1;
    private int dayOfbirthday = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_my_birthday, container, false);
        // Binding must come before initView, which calls methods on lv_mybirthday straight away.
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    private void initView(){
        // onCreateView runs on the main thread, so this Handler runs the delayed refresh and
        // load-more runnables there, where touching the list view is allowed.
        reHandler = new Handler();
        sp = getActivity().getSharedPreferences("loginUser", Context.MODE_PRIVATE);

        lv_mybirthday.setPullRefreshEnable(true);
        lv_mybirthday.setPullLoadEnable(true);
        lv_mybirthday.setAutoLoadEnable(false);
        // Pull-down and pull-up gestures on the list reach this fragment's onRefresh and
        // onLoadMore through this listener.
        lv_mybirthday.setXListViewListener(this);
        lv_mybirthday.setRefreshTime(StringUtils.getCurTimeStr1());
        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mybirthday_head,null);

        if (headview!=null){
            tv_birthday = (TextView) headview.findViewById(R.id.tv_birthday);
            tv_zodiac = (TextView)headview.findViewById(R.id.tv_zodiac);
            // The empty default for a missing birthday fails to parse, and getMonthAndDay catches
            // that, so the header keeps its layout text. A stored "1990-03-25" shows 3月25日 and the
            // zodiac label for month 3, day 25.
            getMonthAndDay(sp.getString("birthday", ""));

            TextView tv_setBirthday = (TextView) headview.findViewById(R.id.tv_setBirthday);
            tv_setBirthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopWindow(v);
                }
            });
        }

        // The header is added here, before loadData first sets an adapter on the list.
        lv_mybirthday.addHeaderView(headview);
    }

    /**
     * 设置星座
     * @param month
     * @param day
     */
    private void setZodiac(int month,int day){
        // Each month has a cutoff day: a day at or below it gets the first label and a later day
        // gets the second. For example, month 6 with day 21 takes the first branch and day 22
        // takes the second. A month outside 1 to 12 matches no case and leaves tv_zodiac
        // unchanged, and the day itself is not range-checked.
        switch (month){
            case 1:
                if (day<=19){
                    tv_zodiac.setText("摩羯座");
                }else {
                    tv_zodiac.setText("水瓶座");
                }
                break;
            case 2:
                if (day<=18){
                    tv_zodiac.setText("水瓶座");
                }else {
                    tv_zodiac.setText("双鱼座");
                }
                break;
            case 3:
                if (day<=20){
                    tv_zodiac.setText("双鱼座");
                }else {
                    tv_zodiac.setText("白羊座");
                }
                break;
            case 4:
                if (day<=19){
                    tv_zodiac.setText("白羊座");
                }else {
                    tv_zodiac.setText("金牛座");
                }
                break;
            case 5:
                if (day<=20){
                    tv_zodiac.setText("金牛座");
                }else {
                    tv_zodiac.setText("双子座");
                }
                break;
            case 6:
                if (day<=21){
                    tv_zodiac.setText("双子座");
                }else {
                    tv_zodiac.setText("巨蟹座");
                }
                break;
            case 7:
                if (day<=22){
                    tv_zodiac.setText("巨蟹座");
                }else {
                    tv_zodiac.setText("狮子座");
                }
                break;
            case 8:
                if (day<=22){
                    tv_zodiac.setText("狮子座");
                }else {
                    tv_zodiac.setText("处女座");
                }
                break;
            case 9:
                if (day<=22){
                    tv_zodiac.setText("处女座");
                }else {
                    tv_zodiac.setText("天秤座");
                }
                break;
            case 10:
                if (day<=23){
                    tv_zodiac.setText("天秤座");
                }else {
                    tv_zodiac.setText("天蝎座");
                }
                break;
            case 11:
                if (day<=21){
                    tv_zodiac.setText("天蝎座");
                }else {
                    tv_zodiac.setText("射手座");
                }
                break;
            case 12:
                if (day<=21){
                    tv_zodiac.setText("射手座");
                }else {
                    tv_zodiac.setText("摩羯座");
                }
                break;
        }
    }
    /**
     * Only allocates the list; the first request is started from onResume, not here.
     */
    private void initData(){
        if (allList==null){
            allList = new ArrayList<WishesInsertReq>();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, starting again from the first page.
        PageIndex = 1;
        // Runs on every resume, including the first one after the view is created, so returning to
        // this screen reloads page 1.
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Drops any pending refresh or load-more runnable so it cannot run against the list after
        // the view is gone.
        reHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // After 2500 ms this starts page 1 and stops the refresh indicator. The request is
        // asynchronous, so the indicator stops as soon as the request is sent, not when the
        // response arrives.
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PageIndex = 1;
                loadData();
                lv_mybirthday.stopRefresh();
                lv_mybirthday.stopLoadMore();
                lv_mybirthday.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    @Override
    public void onLoadMore() {
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number is raised before the request is sent. When the response holds
                // fewer than 10 rows, onSuccess sets the footer to its full state.
                PageIndex++;
                loadData();
                lv_mybirthday.stopRefresh();
                lv_mybirthday.stopLoadMore();
                lv_mybirthday.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }


    private void loadData() {
        CommonPageRequest model = new CommonPageRequest();
        // The user id is stored as a string. "0" is used when it is absent, and StringUtils.toInt
        // converts the value.
        model.setUserId(StringUtils.toInt(getActivity().getSharedPreferences(
                "loginUser", Context.MODE_PRIVATE).getString("userid", "0")));
        // Page size 10 must match the size < 10 test in onSuccess that decides whether another
        // page may exist.
        model.setPageSize(10);
        model.setPageIndex(PageIndex);
        ApiRequestClient<CommonPageRequest> req = new ApiRequestClient<CommonPageRequest>(model);
        ApiHttpClient.postEntity(getActivity(), "User/myWishesByPageGet", req.getStringEntity(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic type, so Gson can
                        // build ApiResponse<List<WishesInsertReq>> instead of raw maps.
                        Type type = new TypeToken<ApiResponse<List<WishesInsertReq>>>() {
                        }.getType();
                        ApiResponse<List<WishesInsertReq>> jsonBean = gson.fromJson(new String(
                                bytes), type);
                        if (jsonBean.getStatus() == 1) {
                            // PageIndex is read when the response arrives. Page 1 replaces the
                            // list and later pages append to it. For example, page 1 with 10 rows
                            // then page 2 with 4 rows leaves 14 rows and a full footer.
                            if (PageIndex==1){
                                allList.clear();
                            }
                            List<WishesInsertReq> myWishesList = jsonBean.getData();
                            allList.addAll(myWishesList);

                            // A new adapter is built on every successful response and given the
                            // whole accumulated allList, not just the new page.
                            MyWishesAdapter adapter = new MyWishesAdapter(getActivity(),
                                    R.layout.list_item_mybirthday);
                            lv_mybirthday.setAdapter(adapter);
                            adapter.addItem(allList);
                            if (myWishesList.size() < 10) {
                                lv_mybirthday.setFooterFullState();
                            } else {
                                lv_mybirthday.setFooterUnFullState();
                            }
                        } else {
                            AppContext.showToast("加载失败");
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        AppContext.showToast("加载失败");
                    }
                    @Override
                    public void onStart() {
                        // 用户看来就是弹出进度条
                        super.onStart();
                        // dialog is one shared field that this request and setMyBirthday both
                        // assign, and onFinish dismisses whatever it holds. The final false
                        // argument makes the dialog non-cancelable, so the back key cannot close
                        // it.
                        dialog = ProgressDialog.show(getActivity(), "加载中...", "",
                                true, false);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }
                });

    }

    /**
     * 获取月和日
     * @param dateStr
     */
    public void getMonthAndDay(String dateStr){
        // The pattern expects a year-month-day string such as "1990-03-25". The parser is lenient
        // by default, so single-digit parts are accepted too.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so adding one gives the month number that setZodiac
            // and the header text expect.
            int month = calendar.get(Calendar.MONTH)+1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            tv_birthday.setText(month+"月"+day+"日");
            setZodiac(month,day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出框
     */
    private void showPopWindow(View v) {
        View popupWindow_view = getActivity().getLayoutInflater().inflate(R.layout.popwindow_birthday, null, false);

        // The popup covers the whole screen, and the last argument makes it focusable, so it takes
        // key and touch input while it is shown.
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);

        // The background drawable is set together with outside-touchable. On older Android
        // versions, a PopupWindow without a background does not close on outside touches or the
        // back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half opacity. The dismiss listener below restores it on
        // every dismissal, whether from the confirm button or from an outside touch.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            //在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        final DatePicker datePicker = (DatePicker) popupWindow_view.findViewById(R.id.datePicker);

        Button btn_confirm = (Button) popupWindow_view.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearOfbirthday = datePicker.getYear();
                // DatePicker months count from 0, so picking March gives 2, which is stored as 3.
                monthOfbirthday = datePicker.getMonth()+1;
                dayOfbirthday = datePicker.getDayOfMonth();

                // Starts the update request, then closes the popup without waiting for the
                // response.
                setMyBirthday();

                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque), which dims
     * everything behind the popup.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    private void setMyBirthday(){
        // The date string is built without padding. For example, 1990, 3 and 5 give "1990-3-5".
        // The lenient parser accepts this, and format turns it back into "1990-03-05" for the
        // request and for storage.
        DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = df.parse(yearOfbirthday+"-"+monthOfbirthday+"-"+dayOfbirthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final String birthday = df.format(date);

        // The request body wraps only the formatted date string.
        ApiRequestClient<String> req = new ApiRequestClient<String>(birthday);
        ApiHttpClient.postEntity(getActivity(), "User/setMyBirthday", req.getStringEntity(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<User>>() {
                        }.getType();
                        ApiResponse<User> jsonBean = gson.fromJson(new String(
                                bytes), type);
                        if (jsonBean.getStatus() == 1) {

                            // The header is redrawn from the fields as they stand when the
                            // response arrives, not from the string that was sent.
                            tv_birthday.setText(monthOfbirthday+"月"+dayOfbirthday+"日");
                            setZodiac(monthOfbirthday,dayOfbirthday);
                            // Stored under the same "birthday" key that initView reads, so the
                            // next time the view is created it shows the new date.
                            saveShared("birthday", birthday);
                        } else {
                            AppContext.showToast("加载失败");
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        AppContext.showToast("加载失败");
                    }
                    @Override
                    public void onStart() {
                        // 用户看来就是弹出进度条
                        super.onStart();
                        dialog = ProgressDialog.show(getActivity(), "加载中...", "",
                                true, false);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 存入信息到preferences
     *
     * @param key
     * @param val
     */
    public void saveShared(String key, Object val) {
        // Only String, Boolean and Integer values are written. Any other type writes nothing, but
        // commit still runs synchronously.
        SharedPreferences.Editor editor = sp.edit();
        if (val instanceof String) {
            editor.putString(key, (String) val);
        }else if (val instanceof Boolean) {
            editor.putBoolean(key, (Boolean) val);
        }else if (val instanceof Integer) {
            editor.putInt(key, (Integer) val);
        }
        editor.commit();
    }


}
