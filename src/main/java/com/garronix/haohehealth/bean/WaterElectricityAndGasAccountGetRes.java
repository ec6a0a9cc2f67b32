package com.garronix.haohehealth.bean;

/**
 * 缴费查询返回
 */
public class WaterElectricityAndGasAccountGetRes {
}
