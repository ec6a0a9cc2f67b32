package com.garronix.haohehealth.interf;

/**
 * 界面 Fragment基础接口
 */
public interface BaseFragmentInterface {

    /**
     * 初始化视图
     */
    public void initView();

    /**
     * 初始化数据
     */
    public void initData();
}
