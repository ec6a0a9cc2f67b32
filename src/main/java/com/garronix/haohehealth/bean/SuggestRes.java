package com.garronix.haohehealth.bean;

/**
 * 意见反馈返回
 */
public class SuggestRes {
}
