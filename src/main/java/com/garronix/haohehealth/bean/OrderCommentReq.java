/*
 * Request for reviewing an order: it names the order, category and product, records whether the
 * booking succeeded, and carries four integer scores, a reason and free comment text. Nothing is
 * validated here, so score ranges and required fields are left to whoever consumes the request.
 */
package com.garronix.haohehealth.bean;

/**
 * 订单评价请求
 */
public class OrderCommentReq {
    /**
     * orderId is a long while OrderCreate.orderId is an int, so moving an id from here into
     * OrderCreate narrows it: (int) 2147483648L becomes -2147483648.
     */
    private long orderId;
    private int categoryId;
    /**
     * productId is text here but an int in OrderCreate and OrderProduct, so passing it between
     * them needs String.valueOf or Integer.parseInt.
     */
    private String productId;
    /**
     * isSuccessBooking is an int rather than a boolean, and it reads 0 when never set.
     */
    private int isSuccessBooking;
    private int bookFluencyScore;
    private int youfuStaffScore;
    private int supplierScore;
    private int userSatisfactionScore;
    private String reason;
    private String commentContent;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getIsSuccessBooking() {
        return isSuccessBooking;
    }

    public void setIsSuccessBooking(int isSuccessBooking) {
        this.isSuccessBooking = isSuccessBooking;
    }

    public int getBookFluencyScore() {
        return bookFluencyScore;
    }

    public void setBookFluencyScore(int bookFluencyScore) {
        this.bookFluencyScore = bookFluencyScore;
    }

    public int getYoufuStaffScore() {
        return youfuStaffScore;
    }

    public void setYoufuStaffScore(int youfuStaffScore) {
        this.youfuStaffScore = youfuStaffScore;
    }

    public int getSupplierScore() {
        return supplierScore;
    }

    public void setSupplierScore(int supplierScore) {
        this.supplierScore = supplierScore;
    }

    public int getUserSatisfactionScore() {
        return userSatisfactionScore;
    }

    public void setUserSatisfactionScore(int userSatisfactionScore) {
        this.userSatisfactionScore = userSatisfactionScore;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
