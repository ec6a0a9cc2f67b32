/*
 * Shows an online question row with its content, question time text and a state label whose text
 * and colour follow questionState. A marker icon is shown only when viewState is 1. Tapping the
 * row opens ProblemDetailActivity with the question id under the "questionId" extra.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.OnlineQuestion;
import com.garronix.haohehealth.ui.ProblemDetailActivity;

public class OnlineQuestionAdapter extends CommonAdapter<OnlineQuestion> {
        private Context context;
        public OnlineQuestionAdapter(Context context, int layoutId) {
          super(context, layoutId);
          this.context = context;
        }

        @Override
        public void convert(ViewHolder vh, final OnlineQuestion item) {
              vh.setText(R.id.tv_questionContent, item.getQuestionContent());
              vh.setText(R.id.tv_strQuestionTime, item.getStrQuestionTime());
              TextView tv_questionState = vh.getView(R.id.tv_questionState);
              // Maps the state as follows: 0 becomes "awaiting reply" in blue, 1 becomes "replied"
              // in green, and 2 becomes "rated" in yellow. The colours are read from the context's
              // resources on every bind.
              switch (item.getQuestionState()) {
                  case 0:
                      tv_questionState.setText("待回复");
                      tv_questionState.setTextColor(context.getResources().getColor(R.color.blue));
                      break;
                  case 1:
                      tv_questionState.setText("已回复");
                      tv_questionState.setTextColor(context.getResources().getColor(R.color.green));
                      break;
                  case 2:
                      tv_questionState.setText("已评价");
                      tv_questionState.setTextColor(context.getResources().getColor(R.color.yellow));
                      break;
              }
              ImageView iv_viewState = vh.getView(R.id.iv_viewState);
              // The else branch covers every value other than 1. This means a recycled row never
              // keeps a marker left visible by the row it showed before.
              if (item.getViewState() == 1) {
                  iv_viewState.setVisibility(View.VISIBLE);
              } else {
                  iv_viewState.setVisibility(View.GONE);
              }
              LinearLayout ll_item_question = vh.getView(R.id.ll_item_question);
              // The click listener captures this bind's item, so the question id sent matches the
              // row on screen.
              ll_item_question.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      Intent intent =  new Intent(context, ProblemDetailActivity.class);
                      intent.putExtra("questionId", item.getQuestionId());
                      context.startActivity(intent);
                  }
              });
        }

    }
