package com.garronix.haohehealth.base;

/**
 * 分页内容碎片的基类
 */
public abstract class BaseViewPagerFragment extends BaseFragment {
}
