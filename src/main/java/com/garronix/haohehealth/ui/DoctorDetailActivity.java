/*
 * Shows the details of one doctor, taken from an OnlineQuestion passed in the launching Intent:
 * name, hospital, department, job, description, overall rating as both text and stars, and photo.
 * initView makes the back button finish the activity and obtains the image loader that initData
 * then uses, so initView must run first.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.OnlineQuestion;
import com.garronix.haohehealth.widget.RoundAngleImageView;
import com.garronix.haohehealth.widget.StarBar.StarBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DoctorDetailActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_doctorImage)
    RoundAngleImageView iv_doctorImage;
    @Bind(R.id.tv_doctorName)
    TextView tv_doctorName;
    @Bind(R.id.tv_hospital)
    TextView tv_hospital;
    @Bind(R.id.tv_doctorJob)
    TextView tv_doctorJob;
    @Bind(R.id.tv_doctorDesc)
    TextView tv_doctorDesc;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_totalEvaluate)
    TextView tv_totalEvaluate;
    @Bind(R.id.starBar)
    StarBar starBar;
    private OnlineQuestion onlineQuestion;
    private ImageLoader imageLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public void initData() {
        // The caller must put a Bundle under "bundle" that holds a serializable OnlineQuestion
        // under "onlineQuestion". If either is missing, this line throws.
        onlineQuestion = (OnlineQuestion) getIntent().getBundleExtra("bundle").getSerializable("onlineQuestion");
        tv_doctorName.setText(onlineQuestion.getDoctorName());
        tv_hospital.setText(onlineQuestion.getHospital());
        tv_department.setText(onlineQuestion.getDepartment());
        tv_doctorJob.setText(onlineQuestion.getDoctorJob());
        tv_totalEvaluate.setText("综合评价：" + onlineQuestion.getTotalEvaluate());
        // The rating string is used twice: it is shown after a fixed label, and it is parsed here
        // for the stars. It must therefore be a decimal number such as "4.5", or parseFloat throws
        // NumberFormatException.
        starBar.setStarMark(Float.parseFloat(onlineQuestion.getTotalEvaluate()));
        starBar.isIndicator(true);
        tv_doctorDesc.setText(onlineQuestion.getDoctorDesc());
        // Universal Image Loader fetches the photo URL in the background and sets it on the
        // rounded image view when the image is ready.
        imageLoader.displayImage(onlineQuestion.getDoctorPic(), iv_doctorImage);
    }
}
