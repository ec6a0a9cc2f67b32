/*
 * Carries what a product detail page shows: descriptive texts, supplier data, pricing, rating and
 * follow figures, page URLs and a list of hospitals. It is a serializable holder with getters and
 * setters only, so nothing is derived here. For example, avgEvaluate is stored as given and is not
 * computed from evaluateSum. Numeric flags and counts read 0 and texts read null until set.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field or method makes objects serialized before the change fail to read back, with
 * InvalidClassException.
 */
public class PageDetail implements Serializable {
	
	private int productId;
	private String corpName;
	private String name;
	private String servicePhone;
	private String serviceIntroduce;		//服务介绍
	private String serviceStandard;			//服务标准
	private String serviceTip;				//服务提示
	private String serviceContent;			//服务内容
	private String serviceStatement;		//服务声明
	private String bookingNotice;			//预订须知
	/**
	 * Stored as a plain int and nothing keeps it to the two documented values. It reads 0 until
	 * set, which equals the not-for-sale value.
	 */
	private int isSales;					//0不销售，1销售
	private int rebateScore;
	private String beneficiariesName;		//服务受益人姓名
	private String beneficiariesPhone;		//服务受益人电话
	private String termTime;				//服务周期
	private int supplyCorpId;				//供应商ID
	private String supplyCorpName;			//供应商名称
	private String supplyCorpLogo;
	private int categoryId;					//服务分类
	private String imageUrl;				//服务顶部图片
	private String productImage;			//服务缩略图
	private String corpPic;					//公司Logo
	/**
	 * Kept as text rather than a number, so comparing or sorting prices needs parsing first.
	 * Compared as strings, "100" sorts before "20".
	 */
	private String minPrice;				//起售价格
	private int evaluateSum;				//服务评价总数
	private int followSum;					//收藏人数
	/**
	 * Like isSales, an unset bean reads 0, so a flag the source never sent looks the same as an
	 * explicit 0.
	 */
	private int isFollow;					//是否有收藏，0未收藏，1已收藏
	/**
	 * A float holds the rating only approximately; 4.7 is stored as the nearest binary value, so
	 * round it before displaying it or testing it for equality.
	 */
	private float avgEvaluate;				//平均评分
	private int useSum;						//已使用人数
	/**
	 * These URLs are kept exactly as given, with no format check, and each stays null when it is
	 * never set.
	 */
	private String serviceDetailUrl;		//服务详情URL
	private String userEvaluateUrl;			//用户评价URL
	private String disclaimerUrl;			//免责声明URL
	private String supplierDetailUrl;		//供应商详情URL
	private String androidShareUrl;
	/**
	 * An int flag with no values defined in this class; like the other flags, it reads 0 until
	 * set.
	 */
	private int isAsync;
	/**
	 * Java serialization of this bean also writes this list and each Hospital in it. Those objects
	 * must be serializable too, or writeObject throws NotSerializableException.
	 */
	private List<Hospital> hospitals;
	
	
	public String getAndroidShareUrl() {
		return androidShareUrl;
	}
	public void setAndroidShareUrl(String androidShareUrl) {
		this.androidShareUrl = androidShareUrl;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * bean. It is null until set.
	 */
	public List<Hospital> getHospitals() {
		return hospitals;
	}
	public void setHospitals(List<Hospital> hospitals) {
		this.hospitals = hospitals;
	}
	public String getBookingNotice() {
		return bookingNotice;
	}
	public void setBookingNotice(String bookingNotice) {
		this.bookingNotice = bookingNotice;
	}
	public int getIsAsync() {
		return isAsync;
	}
	public void setIsAsync(int isAsync) {
		this.isAsync = isAsync;
	}
	public int getProductId() {
		return productId;
	}
	public void setProductId(int productId) {
		this.productId = productId;
	}
	public String getCorpName() {
		return corpName;
	}
	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}
	public String getServiceContent() {
		return serviceContent;
	}
	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}
	public String getServiceStandard() {
		return serviceStandard;
	}
	public void setServiceStandard(String serviceStandard) {
		this.serviceStandard = serviceStandard;
	}
	public String getBeneficiariesName() {
		return beneficiariesName;
	}
	public void setBeneficiariesName(String beneficiariesName) {
		this.beneficiariesName = beneficiariesName;
	}
	public String getBeneficiariesPhone() {
		return beneficiariesPhone;
	}
	public void setBeneficiariesPhone(String beneficiariesPhone) {
		this.beneficiariesPhone = beneficiariesPhone;
	}
	public String getTermTime() {
		return termTime;
	}
	public void setTermTime(String termTime) {
		this.termTime = termTime;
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
	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getServiceIntroduce() {
		return serviceIntroduce;
	}
	public void setServiceIntroduce(String serviceIntroduce) {
		this.serviceIntroduce = serviceIntroduce;
	}
	public String getServiceStatement() {
		return serviceStatement;
	}
	public void setServiceStatement(String serviceStatement) {
		this.serviceStatement = serviceStatement;
	}
	public String getServiceTip() {
		return serviceTip;
	}
	public void setServiceTip(String serviceTip) {
		this.serviceTip = serviceTip;
	}
	public String getServiceDetailUrl() {
		return serviceDetailUrl;
	}
	public void setServiceDetailUrl(String serviceDetailUrl) {
		this.serviceDetailUrl = serviceDetailUrl;
	}
	public String getDisclaimerUrl() {
		return disclaimerUrl;
	}
	public void setDisclaimerUrl(String disclaimerUrl) {
		this.disclaimerUrl = disclaimerUrl;
	}
	public String getSupplierDetailUrl() {
		return supplierDetailUrl;
	}
	public void setSupplierDetailUrl(String supplierDetailUrl) {
		this.supplierDetailUrl = supplierDetailUrl;
	}
	public String getMinPrice() {
		return minPrice;
	}
	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}
	public String getUserEvaluateUrl() {
		return userEvaluateUrl;
	}
	public void setUserEvaluateUrl(String userEvaluateUrl) {
		this.userEvaluateUrl = userEvaluateUrl;
	}
	public int getEvaluateSum() {
		return evaluateSum;
	}
	public void setEvaluateSum(int evaluateSum) {
		this.evaluateSum = evaluateSum;
	}
	public int getFollowSum() {
		return followSum;
	}
	public void setFollowSum(int followSum) {
		this.followSum = followSum;
	}
	public int getIsFollow() {
		return isFollow;
	}
	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}
	public int getUseSum() {
		return useSum;
	}
	public void setUseSum(int useSum) {
		this.useSum = useSum;
	}
	public float getAvgEvaluate() {
		return avgEvaluate;
	}
	public void setAvgEvaluate(float avgEvaluate) {
		this.avgEvaluate = avgEvaluate;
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
	public String getServicePhone() {
		return servicePhone;
	}
	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}
	public String getProductImage() {
		return productImage;
	}
	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}
	public String getCorpPic() {
		return corpPic;
	}
	public void setCorpPic(String corpPic) {
		this.corpPic = corpPic;
	}
	/**
	 * supplyCorpLogo and corpPic are separate fields; setting one does not fill the other.
	 */
	public String getSupplyCorpLogo() {
		return supplyCorpLogo;
	}
	public void setSupplyCorpLogo(String supplyCorpLogo) {
		this.supplyCorpLogo = supplyCorpLogo;
	}
	
}
