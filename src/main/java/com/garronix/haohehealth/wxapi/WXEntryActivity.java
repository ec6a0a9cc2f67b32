/*
 * An entry activity whose behaviour all comes from the Umeng WXCallbackActivity it extends.
 */
package com.garronix.haohehealth.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
