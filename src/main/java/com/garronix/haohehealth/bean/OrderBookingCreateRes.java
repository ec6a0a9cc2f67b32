package com.garronix.haohehealth.bean;

/**
 * 国际服务预约返回
 */
public class OrderBookingCreateRes {
}
