/*
 * Reuses MenZhenActivity's layout, detail request and detail fragment, replacing only the title
 * choice and where booking goes.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.widget.TextView;

/**
 * 国际服务（61 海外就医 / 62 国际远程会诊 / 63 国外体检疗养）：MenZhenServerFragment 显示服务详情，
 * 预约打开 ConfirmGuoJiServiceOrderActivity。
 */
public class GuoJiServiceActivity extends MenZhenActivity {

    @Override
    protected void showTitle(TextView tv_title) {
        // Codes other than 61 to 63 leave the title as the layout sets it.
        switch (categoryId) {
            case 61:
                tv_title.setText("海外就医");
                break;
            case 62:
                tv_title.setText("国际远程会诊");
                break;
            case 63:
                tv_title.setText("国外体检疗养");
                break;
        }
    }

    @Override
    protected void booking() {
        //服务详情加载完成后才能预约
        if (diagPageDetailGet != null) {
            Intent intent = new Intent(this, ConfirmGuoJiServiceOrderActivity.class);
            // The detail loaded by the parent's request is handed to the confirm screen.
            intent.putExtra("diagPageDetailGet", diagPageDetailGet);
            startActivity(intent);
        }
    }
}
