/*
 * Gathers the full record of a service order: ids, product and supplier details, hospital and
 * expert data, status, contact person, amounts, report links, a payment config, and nested lists
 * of products, service fees and cards. It is a serializable holder with plain accessors, so no
 * field is derived from another. Amounts are split between float fields and String fields such as
 * showPrice and produceTotalPrice, and this class never reconciles the two kinds.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Changing its fields
 * or methods makes orders serialized earlier fail to read back, with InvalidClassException.
 */
public class ServiceOrder implements Serializable {
	
	/**
	 * Two separate long ids: setting orderId leaves serviceOrderId untouched, and both read 0
	 * until set.
	 */
	private long orderId;
	private long serviceOrderId;
	/**
	 * productId, categoryId, supplyCorpId and hospitalId are int, unlike the long order ids, so
	 * they cannot hold values above 2147483647.
	 */
	private int productId;
	private int categoryId;
	private int supplyCorpId;
	private int hospitalId;
	private String hospitalName;
	private int diagExpertType;
	private String diagExpertName;
	private String hospitalDept;
	private String productName;
	private String supplyCorpName;
	private String supplyCorpLogo;
	private String orderSN;
	private String addTime;
	/**
	 * Money is held as float, which stores most decimal amounts only approximately; 0.1f is kept
	 * as about 0.100000001. Round to cents before comparing amounts or showing totals.
	 */
	private float orderMoney;
	private int productNumber;
	/**
	 * A numeric status code, with orderStatusName carried beside it. Nothing ties the two
	 * together, so both must be set for them to agree.
	 */
	private int orderStatus;
	private String orderStatusName;
	private String productImage;
	private String productBigImage;
	private String imageUrl;
	private String thumbImageUrl;
	private String trueName;
	private String phone;
	private int bookingTimeTip;
	/**
	 * The accessors expose this field as the property bookingTime, so reflecting on fields and
	 * reflecting on getters give different names.
	 */
	private String BookingTime;
	private int isAsync;
	
	private float shippingFee;
	private String refundRule;
	private int paymentMode;
	private int rebateScore;
	private int isSales;
	
	private String provinceName;
	private String cityName;
	private float payFee;
	private String reportUrl;
	private String reportBasePath;
	/**
	 * A nested config held by reference. Java serialization of this order also writes it, so
	 * AliPayConfig must be serializable or writeObject throws NotSerializableException.
	 */
	private AliPayConfig aliPayConfig;
	
	/**
	 * These lists are stored and returned as the same references, not copies, so a caller that
	 * edits a returned list edits this order. Each is null until set, and each element type must
	 * be serializable for Java serialization to succeed.
	 */
	private List<ServiceProduct> products;
	private List<OrderServiceFee> services;
	private float ProductsPrice;
	private String briefDescription;
	private int isBargain;
	private String showPrice;
	private String payTime;
	/**
	 * scorePay, netPayFee and payFee are independent floats. The class keeps no rule linking them,
	 * so a caller must set each one to match the others.
	 */
	private float scorePay;
	private float netPayFee;
	private String produceTotalPrice;
	private List<MyInsuranceDetails> cardList;
	
	public int getHospitalId() {
		return hospitalId;
	}
	public void setHospitalId(int hospitalId) {
		this.hospitalId = hospitalId;
	}
	public int getIsAsync() {
		return isAsync;
	}
	public void setIsAsync(int isAsync) {
		this.isAsync = isAsync;
	}
	public String getBookingTime() {
		return BookingTime;
	}
	public void setBookingTime(String bookingTime) {
		// The parameter is bookingTime and the field is BookingTime, so this plain assignment
		// reaches the field. If the field were renamed to lower case, it would assign the
		// parameter to itself.
		BookingTime = bookingTime;
	}
	/**
	 * Returns the stored list itself, which stays null until setCardList is called.
	 */
	public List<MyInsuranceDetails> getCardList() {
		return cardList;
	}
	public void setCardList(List<MyInsuranceDetails> cardList) {
		this.cardList = cardList;
	}
	public String getProduceTotalPrice() {
		return produceTotalPrice;
	}
	public void setProduceTotalPrice(String produceTotalPrice) {
		this.produceTotalPrice = produceTotalPrice;
	}
	public int getBookingTimeTip() {
		return bookingTimeTip;
	}
	public void setBookingTimeTip(int bookingTimeTip) {
		this.bookingTimeTip = bookingTimeTip;
	}
	public float getScorePay() {
		return scorePay;
	}
	public void setScorePay(float scorePay) {
		this.scorePay = scorePay;
	}
	public float getNetPayFee() {
		return netPayFee;
	}
	public void setNetPayFee(float netPayFee) {
		this.netPayFee = netPayFee;
	}
	public int getPaymentMode() {
		return paymentMode;
	}
	public void setPaymentMode(int paymentMode) {
		this.paymentMode = paymentMode;
	}
	public float getShippingFee() {
		return shippingFee;
	}
	public void setShippingFee(float shippingFee) {
		this.shippingFee = shippingFee;
	}
	public String getRefundRule() {
		return refundRule;
	}
	public void setRefundRule(String refundRule) {
		this.refundRule = refundRule;
	}
	public int getProductId() {
		return productId;
	}
	public void setProductId(int productId) {
		this.productId = productId;
	}
	public List<ServiceProduct> getProducts() {
		return products;
	}
	public void setProducts(List<ServiceProduct> products) {
		this.products = products;
	}
	public String getReportUrl() {
		return reportUrl;
	}
	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}
	public String getReportBasePath() {
		return reportBasePath;
	}
	public void setReportBasePath(String reportBasePath) {
		this.reportBasePath = reportBasePath;
	}
	public float getPayFee() {
		return payFee;
	}
	public void setPayFee(float payFee) {
		this.payFee = payFee;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getSupplyCorpLogo() {
		return supplyCorpLogo;
	}
	public void setSupplyCorpLogo(String supplyCorpLogo) {
		this.supplyCorpLogo = supplyCorpLogo;
	}
	public AliPayConfig getAliPayConfig() {
		return aliPayConfig;
	}
	public void setAliPayConfig(AliPayConfig aliPayConfig) {
		this.aliPayConfig = aliPayConfig;
	}
	public int getIsSales() {
		return isSales;
	}
	public void setIsSales(int isSales) {
		this.isSales = isSales;
	}
	public int getRebateScore() {
		return rebateScore;
	}
	public void setRebateScore(int rebateScore) {
		this.rebateScore = rebateScore;
	}
	public String getBriefDescription() {
		return briefDescription;
	}
	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}
	public float getProductsPrice() {
		return ProductsPrice;
	}
	public void setProductsPrice(float productsPrice) {
		// Same case-only split as setBookingTime: the field is ProductsPrice and the parameter is
		// productsPrice.
		ProductsPrice = productsPrice;
	}
	public List<OrderServiceFee> getServices() {
		return services;
	}
	public void setServices(List<OrderServiceFee> services) {
		this.services = services;
	}
	public int getIsBargain() {
		return isBargain;
	}
	public void setIsBargain(int isBargain) {
		this.isBargain = isBargain;
	}
	public String getShowPrice() {
		return showPrice;
	}
	public void setShowPrice(String showPrice) {
		this.showPrice = showPrice;
	}
	public long getOrderId() {
		return orderId;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	public long getServiceOrderId() {
		return serviceOrderId;
	}
	public void setServiceOrderId(long serviceOrderId) {
		this.serviceOrderId = serviceOrderId;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public int getSupplyCorpId() {
		return supplyCorpId;
	}
	public void setSupplyCorpId(int supplyCorpId) {
		this.supplyCorpId = supplyCorpId;
	}
	public String getSupplyCorpName() {
		return supplyCorpName;
	}
	public void setSupplyCorpName(String supplyCorpName) {
		this.supplyCorpName = supplyCorpName;
	}
	public String getOrderSN() {
		return orderSN;
	}
	public void setOrderSN(String orderSN) {
		this.orderSN = orderSN;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public float getOrderMoney() {
		return orderMoney;
	}
	public void setOrderMoney(float orderMoney) {
		this.orderMoney = orderMoney;
	}
	public int getProductNumber() {
		return productNumber;
	}
	public void setProductNumber(int productNumber) {
		this.productNumber = productNumber;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getOrderStatusName() {
		return orderStatusName;
	}
	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}
	
	public String getHospitalName() {
		return hospitalName;
	}
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	public int getDiagExpertType() {
		return diagExpertType;
	}
	public void setDiagExpertType(int diagExpertType) {
		this.diagExpertType = diagExpertType;
	}
	public String getDiagExpertName() {
		return diagExpertName;
	}
	public void setDiagExpertName(String diagExpertName) {
		this.diagExpertName = diagExpertName;
	}
	public String getHospitalDept() {
		return hospitalDept;
	}
	public void setHospitalDept(String hospitalDept) {
		this.hospitalDept = hospitalDept;
	}
	public String getProductImage() {
		return productImage;
	}
	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}
	public String getProductBigImage() {
		return productBigImage;
	}
	public void setProductBigImage(String productBigImage) {
		this.productBigImage = productBigImage;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getThumbImageUrl() {
		return thumbImageUrl;
	}
	public void setThumbImageUrl(String thumbImageUrl) {
		this.thumbImageUrl = thumbImageUrl;
	}
	public String getTrueName() {
		return trueName;
	}
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * payTime is kept as text with no format check, the same as addTime.
	 */
	public String getPayTime() {
		return payTime;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
}
