/*
 * Reuses SOSHelpActivity's service page request and hotline, overriding only the layout.
 */
package com.garronix.haohehealth.ui;

import com.garronix.haohehealth.R;

/**
 * 道路救援（categoryId 15）：与 SOS救助同一种服务页，只是布局标题不同。
 */
public class RoadHelpActivity extends SOSHelpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_road_help;
    }
}
