/*
 * Lets the user pick a hospital from a list the caller passes in, with live filtering and sorting
 * by pinyin. initData turns the Hospital list into SortModel rows tagged with the first letter of
 * each name's pinyin, then shows them all through filterData(""). Each change to the filter text
 * reruns filterData, which narrows the rows, sorts them with PinyinComparator and refills the
 * adapter. Tapping a row returns that hospital's name in the hospitalName extra and closes the
 * screen. onCreate binds the views before initView and initData, because both use them.
 */
package com.garronix.haohehealth.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garronix.haohehealth.AppManager;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.HospitalListAdapter;
import com.garronix.haohehealth.bean.Hospital;
import com.garronix.haohehealth.widget.ActionBar;
import com.garronix.haohehealth.widget.SortListView.CharacterParser;
import com.garronix.haohehealth.widget.SortListView.ClearEditText;
import com.garronix.haohehealth.widget.SortListView.PinyinComparator;
import com.garronix.haohehealth.widget.SortListView.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HospitalActivity extends Activity {

    @Bind(R.id.action_bar)
    ActionBar actionBar;
    @Bind(R.id.filter_edit)
    ClearEditText clearEditText;
    @Bind(R.id.hospital_lvhospital)
    ListView sortListView;
    /**
     * Created in initView, which must run before initData because filledData calls the parser.
     */
    private CharacterParser characterParser;
    private List<SortModel> sourceDateList;
    private PinyinComparator pinyinComparator;
    private HospitalListAdapter adapter;

    private List<Hospital> hospitalList;
    private List<SortModel> filterDateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        initData();
    }

    private void initView() {
        actionBar.setTitle("选择医院");
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The checkbox is looked up inside the tapped row view, so only that row shows the
                // checked image before the screen closes.
                CheckBox checkBox = ButterKnife.findById(view, R.id.cb_member);
                checkBox.setButtonDrawable(getResources().getDrawable(R.mipmap.member_checked));
                ListView listView = (ListView) parent;
                // The row is read from the list itself, so the name matches the filtered and
                // sorted rows rather than the order of hospitalList.
                SortModel sortModel = (SortModel) listView.getItemAtPosition(position);
                Intent data = new Intent();
                data.putExtra("hospitalName", sortModel.getName());
                // The caller gets the choice from the hospitalName extra; the result code is 0,
                // the same value as Activity.RESULT_CANCELED.
                setResult(0, data);
                finish();
            }
        });

        clearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    private void initData() {
        Intent i = getIntent();
        // The caller must supply the list under "hospitals"; filledData iterates it directly.
        hospitalList = (List<Hospital>) i.getSerializableExtra("hospitals");
        sourceDateList = filledData(hospitalList);
        filterData("");
    }


    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<Hospital> date) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getHospitalName());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getHospitalName());
            // Only the first pinyin character is used and upper-cased; if it falls in A to Z the
            // row is filed under that letter, otherwise under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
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
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        if (TextUtils.isEmpty(filterStr)) {
            // This makes filterDateList refer to the same list object as sourceDateList, not a
            // copy.
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            // When a non-empty filter follows an empty one, the clear() above has just emptied the
            // shared list. The source is therefore rebuilt from hospitalList before matching, and
            // after that the two lists are separate.
            if (sourceDateList.size() <= 0) {
                sourceDateList = filledData(hospitalList);
            }
            for (SortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                // A row matches when the filter appears anywhere in the name, or when the name's
                // full pinyin starts with the filter exactly as typed, with no case folding.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The first call, made from initData, creates and attaches the adapter; later calls clear
        // it and add the new rows.
        if (adapter == null) {
            adapter = new HospitalListAdapter(this, R.layout.list_cell_physicalhospitals);
            sortListView.setAdapter(adapter);
            adapter.addItem(filterDateList);
        } else {
            adapter.clear();
            adapter.addItem(filterDateList);
        }
    }
}
