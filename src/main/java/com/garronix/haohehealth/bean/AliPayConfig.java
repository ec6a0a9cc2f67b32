package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 支付宝支付配置
 */
public class AliPayConfig implements Serializable {
}
