/*
 * Keeps all behavior of SOSHelpActivity and only supplies a different layout through getLayoutId.
 */
package com.garronix.haohehealth.ui;

import com.garronix.haohehealth.R;

/**
 * 心理咨询（categoryId 65）：与 SOS救助同一种服务页，只是布局标题不同。
 */
public class XinLiZiXunActivity extends SOSHelpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xinli_zixun;
    }
}
