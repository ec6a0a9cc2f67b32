package com.garronix.haohehealth.interf;

/**
 * 界面 Activity 基础接口
 */
public interface BaseViewInterface {

    /**
     * 初始化视图
     */
    public void initView();

    /**
     * 初始化数据
     */
    public void initData();
}
