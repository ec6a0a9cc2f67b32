/*
 * Shows the user's contacts grouped by initial letter, fetched from "User/mailListGet" on each
 * resume. Each Mail becomes a SortModel with a one-letter sort key, and the list is cached as JSON
 * in this activity's preferences under "mailList". filterData is the single path to the screen: it
 * narrows sourceDateList by the search text into filterDateList, sorts it with PinyinComparator
 * and hands it to the adapter. When no server data has arrived yet, it reads the cache first. The
 * side bar scrolls to a letter's first row, and tapping a row opens MailListDetailActivity with
 * that SortModel.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.content.SharedPreferences;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.SortMailAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.Mail;
import com.garronix.haohehealth.widget.SortListView.CharacterParser;
import com.garronix.haohehealth.widget.SortListView.PinyinComparator;
import com.garronix.haohehealth.widget.SortListView.SideBar;
import com.garronix.haohehealth.widget.SortListView.SortModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;

public class MailListActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.et_filter)
    EditText et_filter;
    @Bind(R.id.lv_contact)
    ListView lv_contact;
    @Bind(R.id.tv_dialog)
    TextView tv_dialog;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    private SortMailAdapter adapter;//排序后的适配器
    private CharacterParser characterParser;
    /**
     * Full converted list from the last successful response or from the cache. It is only ever
     * replaced as a whole and is never filtered in place.
     */
    private List<SortModel> sourceDateList = new ArrayList<SortModel>();//数据源
    /**
     * The list the adapter actually shows, rebuilt by every filterData call.
     */
    private List<SortModel> filterDateList = new ArrayList<SortModel>();//改变后的数据源
    private PinyinComparator pinyinComparator;//按拼音排序
    private int type = 0;
    /**
     * Latest search text, kept so that a response arriving after the user typed is filtered the
     * same way.
     */
    private String textfilter = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_list;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sidrbar.setTextView(tv_dialog);
        //根据a-z进行排序
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
                // The adapter is only created by the first filterData call, so a touch before any
                // data is loaded gives -1 and leaves the list where it is.
                if (position != -1) {
                    lv_contact.setSelection(position);
                }
            }
        });
        lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //传参，
                ListView listView = (ListView) parent;
                // getItemAtPosition asks the adapter, so the row is taken from the list currently
                // shown, not from sourceDateList.
                SortModel sortModel = (SortModel) listView.getItemAtPosition(position);
                Intent intent = new Intent(MailListActivity.this, MailListDetailActivity.class);
                intent.putExtra("sortModel", sortModel);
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
                // Every keystroke refilters. Clearing the box gives the empty string, which
                // restores the whole list.
                textfilter = s.toString();
                filterData(textfilter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including the return from the detail screen, so the list
        // follows server changes.
        getMailList();
    }

    /**
     * 获取通讯录
     */
    private void getMailList(){
        CommonRequest model = new CommonRequest();
        model.setUserId(AppContext.userId);
        ApiRequestClient requestClient = new ApiRequestClient(model);
        // onStart and onFinish wrap the request in the wait dialog. onFinish runs after both
        // success and failure, so the dialog closes in either case.
        ApiHttpClient.postEntity(MailListActivity.this, "User/mailListGet", requestClient.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.i("mailListGet", "onSuccess: "+new String(bytes));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<Mail>>>() {
                }.getType();
                ApiResponse<List<Mail>> jsonBean = gson.fromJson(new String(bytes), type);
                // Status 1 marks success. Any other status shows the server message and leaves the
                // current list unchanged.
                if (jsonBean.getStatus() == 1) {
                    List<Mail> mailList = jsonBean.getData();
                    // The cache is written first so that filterData can fall back to it whenever
                    // sourceDateList is empty.
                    saveData(gson.toJson(mailList));
                    sourceDateList = filledData(mailList);
                    // Reapplies the current search text rather than showing the full list, so a
                    // refresh does not undo the user's filter.
                    filterData(textfilter);
                } else {
                    Toast.makeText(MailListActivity.this, "" + jsonBean.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(MailListActivity.this, "网络出错", Toast.LENGTH_LONG).show();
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
     * getPreferences(0) opens a private preference file owned by this activity, the same one
     * filterData reads. An empty string is not stored, and commit writes synchronously.
     */
    private void saveData(String mailLs) {
        if (!mailLs.isEmpty()) {
            SharedPreferences city_sp = getPreferences(0);
            SharedPreferences.Editor city_editor = city_sp.edit();
            city_editor.putString("mailList", mailLs);
            city_editor.commit();
        }
    }

    /**
     * 为listview填充数据
     */
    private List<SortModel> filledData(List<Mail> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        //没有缓存时解析结果为null
        if (date == null) {
            return mSortList;
        }
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new com.garronix.haohehealth.widget.SortListView.SortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setCode(date.get(i).getMobile());
            sortModel.setHeadPic(date.get(i).getHeadPic());
            sortModel.setEaseMobName(date.get(i).getEaseMobName());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getName());
            // The sort key is the first pinyin letter in upper case. For example, a name whose
            // pinyin is "xiao" gets "X", while an empty pinyin gets "#".
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            //正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据
     * 并更新listview
     */
    private void filterData(String filterStr) {
        // For an empty search, the shown list is a fresh copy of sourceDateList, so the sort below
        // never reorders the source.
        if (TextUtils.isEmpty(filterStr)) {
            // With no server data yet, the list is rebuilt from the cached JSON. When nothing is
            // cached, the empty default parses to null and filledData returns an empty list.
            if(sourceDateList.size()<=0){
                SharedPreferences sp = getPreferences(0);
                Gson gson = new Gson();
                List<Mail> mailList = gson.fromJson(sp.getString("mailList", ""), new TypeToken<List<Mail>>() {
                }.getType());
                sourceDateList = filledData(mailList);
            }
            filterDateList = new ArrayList<SortModel>(sourceDateList);
        } else {
            filterDateList.clear();
            if(sourceDateList.size()<=0){
                SharedPreferences sp = getPreferences(0);
                Gson gson = new Gson();
                List<Mail> mailList = gson.fromJson(sp.getString("mailList", ""), new TypeToken<List<Mail>>() {
                }.getType());
                sourceDateList = filledData(mailList);
            }
            for (SortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                // A row matches if the name contains the text anywhere or if its pinyin starts
                // with it. For example, "x" matches a name whose pinyin is "xiao", but not one
                // whose pinyin has an x only further in, unless the name itself contains x.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Sorting after filtering keeps the shown rows in letter order on both paths.
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter is created once, on the first call; later calls only pass it the new list.
        if(adapter == null){
            adapter = new SortMailAdapter(getApplicationContext(), filterDateList);
            lv_contact.setAdapter(adapter);
        }else {
            adapter.updateListView(filterDateList);
        }
    }
}
