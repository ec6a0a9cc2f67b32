/*
 * Describes one optional extra service attached to a product: its id, name, price and remark. It
 * is Serializable so it can be serialized inside ProductSimple's service list.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 商品附加服务
 */
public class ProductServiceFee implements Serializable {
    private int feeId;
    private String serviceName;
    /**
     * price is a boxed Float, so it is null when no value was set; unboxing it to a float at that
     * point throws NullPointerException.
     */
    private Float price;
    private String remark;

    public int getFeeId() {
        return feeId;
    }

    public void setFeeId(int feeId) {
        this.feeId = feeId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
