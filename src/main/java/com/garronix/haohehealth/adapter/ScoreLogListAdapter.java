/*
 * Shows a user's score history grouped by month. Each row has an income or expense icon with a
 * signed score, a reason, a display time and a weekday, and the first row of each month also shows
 * a month heading. months and positions are parallel lists: months[k] is a month already seen, and
 * positions[k] is the first index that holds it. refresh rebuilds both lists in one pass, and
 * getView shows the heading only for indexes found in positions.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.UserScore;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录
 */

public class ScoreLogListAdapter extends BaseAdapter {
    private Context context;
    private List<UserScore> alllist;
    private List<String> months;
    /**
     * Holds the index of each month's first row, in the same order as months.
     */
    private List<Integer> positions;


    /**
     * The constructor stores the list but does not build the month index. Until refresh is called,
     * getView builds it in whatever order rows are bound.
     */
    public ScoreLogListAdapter(Context context, List<UserScore> alllist) {
        this.context = context;
        this.alllist = alllist;
        months = new ArrayList<>();
        positions = new ArrayList<>();
    }

    /**
     * For the months A, A, B this gives months [A, B] and positions [0, 2], so rows 0 and 2 show
     * headings. Entries of the same month must be adjacent, because in A, B, A the third row gets
     * no heading.
     */
    public void refresh(List<UserScore> alllist) {
        this.alllist = alllist;
        // Cleared first so that headings from the previous list don't stay behind on this one.
        months.clear();
        positions.clear();
        if (alllist != null) {
            for (int j = 0; j < alllist.size(); j++) {
                String month = alllist.get(j).getMonth();
                if (!months.contains(month)) {
                    months.add(month);
                    positions.add(j);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alllist != null ? alllist.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_cell_scorelog, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        UserScore userScore = alllist.get(i);
        // A score of 0 counts as income and shows "+0". Negative scores already carry their minus
        // sign.
        if(userScore.getScore() >= 0){
            holder.iv_score.setImageResource(R.mipmap.icon_score_income);
            holder.tv_Score.setText("+" + userScore.getScore());
        }else{
            holder.iv_score.setImageResource(R.mipmap.icon_score_expend);
            holder.tv_Score.setText(userScore.getScore()+"");
        }
        //分区头部展示
        if (!months.contains(userScore.getMonth())) {
              months.add(userScore.getMonth());
              positions.add(i);
          }
        // positions.contains scans the list for the index. Every row without a heading must hide
        // the title view, because recycled rows may still show one.
        if (positions.contains(i)) {
            holder.tv_month_title.setVisibility(View.VISIBLE);
            holder.tv_month_title.setText(userScore.getMonth());
        } else {
            holder.tv_month_title.setVisibility(View.GONE);
         }
        holder.tv_reson.setText(userScore.getReson());
        holder.tv_displayTime.setText(userScore.getDisplayTime());
        holder.tv_week.setText(userScore.getWeek());
        return view;
    }

    /**
     * The holder is static and has no reference to the adapter. Its fields are package-private so
     * that its binder can assign them.
     */
    public static class ViewHolder {
        @Bind(R.id.tv_Score) TextView tv_Score;
        @Bind(R.id.tv_reson) TextView tv_reson;
        @Bind(R.id.tv_displayTime) TextView tv_displayTime;
        @Bind(R.id.iv_score) ImageView iv_score;
        @Bind(R.id.tv_week) TextView tv_week;
        @Bind(R.id.tv_month_title) TextView tv_month_title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
