/*
 * Lays out the enterprise-welfare entries as RecyclerView items and routes each tap to a screen
 * chosen by the entry's categoryId. The adapter keeps the list it was given rather than a copy, so
 * getItemCount and onBindViewHolder read that caller-owned list directly. onCreateViewHolder
 * inflates the item layout and looks up the icon and name views once, storing them on the holder;
 * onBindViewHolder only sets text, starts the image load and attaches the click listener.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.CorpWelfare;
import com.garronix.haohehealth.ui.DiseaseAskActivity;
import com.garronix.haohehealth.ui.JianYaShuMianActivity;
import com.garronix.haohehealth.ui.OnlineInquiryActivity;
import com.garronix.haohehealth.ui.RoadHelpActivity;
import com.garronix.haohehealth.ui.SOSHelpActivity;
import com.garronix.haohehealth.ui.XinLiZiXunActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 企业福利适配器
 */
public class CorpWelfareAdapter extends RecyclerView.Adapter<CorpWelfareAdapter.ViewHolder> {
    private Context context;
    private ImageLoader imageLoader;

    private List<CorpWelfare> corpWelfareList;

    public CorpWelfareAdapter(Context context, List<CorpWelfare> corpWelfareList){
        this.context=context;
        this.corpWelfareList=corpWelfareList;
        imageLoader=ImageLoader.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.gv_item_corpwelfare, null);
        ViewHolder viewHolder=new ViewHolder(view);
        viewHolder.iv_productPhoneImage= (ImageView) view.findViewById(R.id.iv_productPhoneImage);
        viewHolder.tv_name= (TextView) view.findViewById(R.id.tv_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CorpWelfare corpWelfare=corpWelfareList.get(position);
        holder.tv_name.setText(corpWelfare.getName());
        imageLoader.displayImage(corpWelfare.getProductPhoneImage(),holder.iv_productPhoneImage);
        // A new listener is attached on every bind and captures that position's CorpWelfare,
        // replacing any listener left from an earlier bind of the same holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the listed categoryIds react; a tap on any other id does nothing. Each
                // target except OnlineInquiryActivity and JianYaShuMianActivity receives the
                // categoryId extra; OnlineInquiryActivity gets no extras and JianYaShuMianActivity
                // gets the entry's url instead.
                switch (corpWelfare.getCategoryId()){
                    case 14://SOS救助
                        Intent intent_SOSHelp=new Intent(context, SOSHelpActivity.class);
                        intent_SOSHelp.putExtra("categoryId",corpWelfare.getCategoryId());
                        context.startActivity(intent_SOSHelp);
                        break;
                    case 15://道路救援
                        Intent intent_roadHelp=new Intent(context, RoadHelpActivity.class);
                        intent_roadHelp.putExtra("categoryId",corpWelfare.getCategoryId());
                        context.startActivity(intent_roadHelp);
                        break;
                    case 16://疾病咨询
                        Intent intent_diseaseAsk=new Intent(context, DiseaseAskActivity.class);
                        intent_diseaseAsk.putExtra("categoryId",corpWelfare.getCategoryId());
                        context.startActivity(intent_diseaseAsk);
                        break;
                    case 74://在线问诊
                        Intent intent_onlineInquiry=new Intent(context, OnlineInquiryActivity.class);
                        context.startActivity(intent_onlineInquiry);
                        break;
                    case 65:
                        Intent intent_xinli=new Intent(context, XinLiZiXunActivity.class);
                        intent_xinli.putExtra("categoryId",corpWelfare.getCategoryId());
                        context.startActivity(intent_xinli);
                        break;
                    // This is the last case, so running off its end without a break reaches the
                    // end of the switch and runs nothing else.
                    case 95:
                        Intent intent_mail=new Intent(context, JianYaShuMianActivity.class);
                        intent_mail.putExtra("url",corpWelfare.getUrl());
                        context.startActivity(intent_mail);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return corpWelfareList.size();
    }

    /**
     * Holds the two child views found in onCreateViewHolder so that binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_productPhoneImage;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
