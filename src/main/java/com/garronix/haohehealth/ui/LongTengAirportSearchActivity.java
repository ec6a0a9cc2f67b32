/*
 * Shows a letter-indexed, pinyin-sorted list of airports that the user can narrow by typing or by
 * picking one of three categories, and opens the lounge list for the tapped airport. initData and
 * each category tap post the current type to Product/airPortInfosGet; on success the list is saved
 * to the activity's preferences, turned into SortModel items and run through filterData with the
 * last typed text. filterData builds the shown list: it falls back to the saved JSON when the
 * in-memory list is empty, then filters, sorts, and creates or refreshes the one SortAdapter. The
 * side bar and item clicks both read positions from that adapter.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.AirPortInfo;
import com.garronix.haohehealth.bean.CommenTypeReq;
import com.garronix.haohehealth.widget.SortListView.CharacterParser;
import com.garronix.haohehealth.widget.SortListView.PinyinComparator;
import com.garronix.haohehealth.widget.SortListView.SideBar;
import com.garronix.haohehealth.widget.SortListView.SortAdapter;
import com.garronix.haohehealth.widget.SortListView.SortModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;

/**
 * 贵宾机场选择页面
 */
public class LongTengAirportSearchActivity extends BaseActivity {

    //头部返回按钮
    @Bind(R.id.iv_back)
    ImageView iv_back;

    //右侧字母索引条
    @Bind(R.id.sidrbar)
    SideBar sidrbar;

    //显示被选择字母容器
    @Bind(R.id.tv_dialog)
    TextView tv_dialog;

    //过滤输入框
    @Bind(R.id.et_filter)
    EditText et_filter;

    //国内国外选择
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tv_china)
    TextView tv_china;
    @Bind(R.id.tv_other)
    TextView tv_other;

    /**
     * v1, v2 and v3 pair with tv_all, tv_china and tv_other: onClick paints the selected one red3
     * and the other two white.
     */
    @Bind(R.id.v1)
    View v1;
    @Bind(R.id.v2)
    View v2;
    @Bind(R.id.v3)
    View v3;


    //机场列表
    @Bind(R.id.lv_airport)
    ListView lv_airport;

    //汉字转拼音工具
    private CharacterParser characterParser;

    //机场数据原数据
    private List<SortModel> sourceDateList = new ArrayList<SortModel>();

    //过滤数据
    private List<SortModel> filterDateList = new ArrayList<SortModel>();

    //根据拼音进行排序
    private PinyinComparator pinyinComparator;

    /**
     * Stays null until the first filterData call, so side-bar touches before any data is shown are
     * ignored.
     */
    private SortAdapter adapter;

    /**
     * Category sent with each request: onClick sets 0 for ll_all, 1 for ll_china and 2 for
     * ll_other, and the first load uses 0.
     */
    private int type = 0;

    /**
     * Last typed filter, reapplied after each reload so switching category keeps the current
     * search.
     */
    private String textfilter = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_longteng_airport_search;
    }

    /**
     * Only wires listeners; no data is loaded here, so lists and adapter are still empty when this
     * returns.
     */
    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sidrbar.setTextView(tv_dialog); //设置字母索引条

        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (adapter == null) {
                    return;
                }
                // Jumps to the first item filed under the touched letter; a -1 result (no such
                // item) leaves the list where it is.
                int position = adapter.getPositionForSection(s.charAt(0)); //方法见 SortAdapter
                if (position != -1) {
                    lv_airport.setSelection(position);
                }
            }
        });

        lv_airport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //获取当前position所对应的对象
                ListView listView = (ListView) adapterView;
                // getItemAtPosition reads through the adapter, so the position maps into the
                // sorted, filtered list rather than the raw response order.
                SortModel sortModel = (SortModel) listView.getItemAtPosition(position);
                Intent intent = new Intent(LongTengAirportSearchActivity.this,LongTengLoungeListActivity.class);
                intent.putExtra("code",sortModel.getCode());
                intent.putExtra("name",sortModel.getName());
                startActivity(intent);
            }
        });

        //根据输入框输入值的改变来过滤搜索
        et_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                textfilter = s.toString();
                // Refilters the whole source list on every keystroke, including deletions back to
                // empty, which restores the full list.
                filterData(textfilter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        airPortInfosGet();
    }

    @OnClick({R.id.ll_all, R.id.ll_china, R.id.ll_other})
    public void onClick(View view) {
        // Each case highlights one tab, resets the other two, stores the new type and refetches;
        // the typed filter is left untouched.
        switch (view.getId()) {
            case R.id.ll_all:
                tv_all.setTextColor(ContextCompat.getColor(this, R.color.red3));
                v1.setBackgroundColor(ContextCompat.getColor(this, R.color.red3));
                tv_china.setTextColor(ContextCompat.getColor(this, R.color.black));
                v2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tv_other.setTextColor(ContextCompat.getColor(this, R.color.black));
                v3.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                type = 0;
                airPortInfosGet();
                break;
            case R.id.ll_china:
                tv_all.setTextColor(ContextCompat.getColor(this, R.color.black));
                v1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tv_china.setTextColor(ContextCompat.getColor(this, R.color.red3));
                v2.setBackgroundColor(ContextCompat.getColor(this, R.color.red3));
                tv_other.setTextColor(ContextCompat.getColor(this, R.color.black));
                v3.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                type = 1;
                airPortInfosGet();
                break;
            case R.id.ll_other:
                tv_all.setTextColor(ContextCompat.getColor(this, R.color.black));
                v1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tv_china.setTextColor(ContextCompat.getColor(this, R.color.black));
                v2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tv_other.setTextColor(ContextCompat.getColor(this, R.color.red3));
                v3.setBackgroundColor(ContextCompat.getColor(this, R.color.red3));
                type = 2;
                airPortInfosGet();
                break;
        }
    }

    /**
     * Sends the current type as a CommenTypeReq body; the handler's callbacks replace the list on
     * success and only toast on failure.
     */
    private void airPortInfosGet() {
        CommenTypeReq model = new CommenTypeReq();
        model.setType(type);
        ApiHttpClient.postEntity(this, "Product/airPortInfosGet", new ApiRequestClient<CommenTypeReq>(model).getStringEntity(),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        Log.i("airPortInfosGet","onSuccess: " + new String(bytes));
                        Gson gson = new Gson();
                        Type jsonType = new TypeToken<ApiResponse<List<AirPortInfo>>>() {
                        }.getType();
                        // A status of 1 counts as success; any other status shows the server's
                        // message and keeps the current list.
                        ApiResponse<List<AirPortInfo>> jsonBean = gson.fromJson(new String(bytes),jsonType);
                        if(jsonBean.getStatus() == 1) {
                            List<AirPortInfo> airPortInfos = jsonBean.getData();

                            // Saved before conversion, so the preference holds whichever category
                            // loaded most recently, and filterData falls back to that when the
                            // in-memory list is empty.
                            saveData(gson.toJson(airPortInfos));//把数据存入SharedPreferences
                            //搜索数据
                            sourceDateList = filledData(airPortInfos);
                            filterData(textfilter);
                        } else {
                            Toast.makeText(LongTengAirportSearchActivity.this,"出错：" + jsonBean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        // A network failure leaves both lists and the adapter as they were.
                        Toast.makeText(LongTengAirportSearchActivity.this,"网络出错",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart and onFinish pair the wait dialog with the request so it closes
                        // after either outcome.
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
     * 存入数据
     * */
    private void saveData(String citys){
        // An empty string is not stored; commit writes synchronously under the key "airports",
        // which filterData reads back.
        if(!citys.isEmpty()){
            SharedPreferences city_sp = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor city_editor = city_sp.edit();
            city_editor.putString("airports", citys);
            city_editor.commit();
        }
    }

    /**
     * 为机场填充数据
     *
     * @param airPortInfos
     */
    private List<SortModel> filledData(List<AirPortInfo> airPortInfos) {
        // A null input gives an empty list, which also covers a failed parse of the saved
        // preference in filterData.
        List<SortModel> sortModelList = new ArrayList<SortModel>();

        if (airPortInfos == null) {
            return sortModelList;
        }
        for (int i = 0; i < airPortInfos.size(); i++) {

            SortModel sortModel = new SortModel();
            sortModel.setName(airPortInfos.get(i).getName());
            sortModel.setCode(airPortInfos.get(i).getCode());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(airPortInfos.get(i).getName());
            // The first pinyin character, uppercased, picks the index letter: a pinyin "beijing"
            // gives "B", while one starting with a digit fails the [A-Z] test and files the
            // airport under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            //正则表达式，判断首字母是否为英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            sortModelList.add(sortModel);
        }
        return sortModelList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新listView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {

        // With no filter text the whole source list is shown; with text, only matching airports
        // are.
        if (TextUtils.isEmpty(filterStr)) {
            // Refills from the saved JSON when nothing is in memory, for instance when typing
            // starts before the first response arrives.
            if(sourceDateList.size() <= 0) {
                SharedPreferences sp = getPreferences(MODE_PRIVATE);
                Gson gson = new Gson();
                List<AirPortInfo> citys = gson.fromJson(sp.getString("airports",""),
                        new TypeToken<List<AirPortInfo>>(){}.getType());
                sourceDateList = filledData(citys);
            }
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            if(sourceDateList.size() <= 0) {
                SharedPreferences sp = getPreferences(MODE_PRIVATE);
                Gson gson = new Gson();
                List<AirPortInfo> citys = gson.fromJson(sp.getString("airports",""),
                        new TypeToken<List<AirPortInfo>>(){}.getType());
                sourceDateList = filledData(citys);
            }
            for (SortModel sortModel : sourceDateList) {
                String name = sortModel.getName();

                // An airport matches when its name contains the typed text or its pinyin starts
                // with it, so both "京" and "bei" can match a name whose pinyin starts with "bei";
                // the check is case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);

        // The adapter is built once on the application context; later calls hand the new list to
        // updateListView instead of resetting the ListView.
        if(adapter == null){
            adapter = new SortAdapter(getApplicationContext(), filterDateList);
            lv_airport.setAdapter(adapter);
        } else {
            adapter.updateListView(filterDateList);
        }
    }
}
