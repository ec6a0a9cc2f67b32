/*
 * Lists exam reports by date, product name, hospital and the examinee's true name. Tapping a row
 * opens ReportActivity with the report's full address under the "reportUrl" extra.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.PhysicalReport;
import com.garronix.haohehealth.ui.ReportActivity;

/**
 * 检查报告列表适配器
 */

public class PhysicalReportListAdapter extends CommonAdapter<PhysicalReport> {
    private Context context;
    public PhysicalReportListAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder vh, final PhysicalReport item) {
        vh.setText(R.id.tv_reportDate, item.getReportDate());
        vh.setText(R.id.tv_productName, item.getProductName());
        vh.setText(R.id.tv_hospitalName, item.getHospitalName());
        vh.setText(R.id.tv_physicalTrueName, item.getPhysicalTrueName());
        // Joins the base path and the relative URL with no separator, so one of them must supply
        // the slash. For example, "files/" and "a.pdf" give "files/a.pdf". The result is computed
        // once per bind and captured by the listener.
        final String reportUrl = item.getReportBasePath() + item.getReportUrl();
        LinearLayout ll_item_report = vh.getView(R.id.ll_item_report);
        ll_item_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ReportActivity.class);
                intent.putExtra("reportUrl",reportUrl);
                context.startActivity(intent);
            }
        });
    }
}
