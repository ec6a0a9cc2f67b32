/*
 * Holds the full detail of one airport lounge product: ids, counters, average score, sale and
 * follow flags, prices, expiry text, service descriptions, share-page URLs and the service phone.
 * It nests the lounge's own service data as a Lounges object and lists service items through the
 * inner ServerItem class. The class and its parts implement Serializable so the whole detail can
 * be passed with Java serialization. Every accessor only stores or returns a field, and no value
 * is derived or checked here.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 机场贵宾室详情返回实体类
 */
public class LoungeDetail implements Serializable {
	/**
	 * The numeric ids are primitives, so a missing id reads as 0 rather than null.
	 */
	private int categoryId;//产品类别id
	private int productId;// 产品ID
	private int supplyCorpId;// 供应商ID
	/**
	 * The evaluation, follow and use counts are plain ints; this class never increments them.
	 */
	private int evaluateSum;//评价数
	private int followSum;// 关注数
	private int useSum;// 使用数
	private float avgEvaluate;// 平均评分
	/**
	 * Kept as an int flag rather than a boolean: 1 means on sale and 0 means not valid, so callers
	 * compare against 1.
	 */
	private int isSales; //是否正常出售 0:无效 1:有效
	/**
	 * Same 0/1 convention as isSales: 1 means the user follows this product.
	 */
	private int isFollow; //是否关注: 0:未关注 1:关注
	/**
	 * Identifies the follow record; it only has meaning when isFollow is 1.
	 */
	private int followId;// 关注ID
	/**
	 * Float amounts hold fractional values such as 2.5 and default to 0.0 when not set.
	 */
	private float rebateScore;// 返利
	private float shippingFee;// 快递费
	/**
	 * The expiry date is kept as display text, so no date parsing or comparison happens in this
	 * class.
	 */
	private String strExpireDate;// 有效期
	/**
	 * Market price and showPrice are both strings, kept as ready-made display text rather than
	 * numbers.
	 */
	private String marketPrice;// 市场价格
	private String serviceContent;// 服务内容
	private String serviceStandard;// 服务标准描述
	/**
	 * The four share-page URLs point to the service detail, disclaimer, supplier detail and user
	 * reviews.
	 */
	private String serviceDetailUrl;// 服务详情分享页面URL
	private String disclaimerUrl;// 免责声明分享页面URL
	private String supplierDetailUrl;// 供应商详情分享页面URL
	private String userEvaluateUrl; // 用户评论分享页面URL
	private String servicePhone;// 客服电话

	/**
	 * Each element is a ServerItem, the inner class declared further down, giving one service name
	 * and its picture.
	 */
	private List<ServerItem> serverItems; // 服务内容列表
	private String showPrice; // 界面显示的价格
	private String supplyCorpLogo; // 供应商Logo
	private String supplyCorpName; // 供应商 名称
	/**
	 * Holds the lounge's own service data as a Lounges object, which carries its own showPrice
	 * separate from the one on this detail.
	 */
	private Lounges loungeServiceInfo; //机场贵宾室实体类

	/**
	 * Share URL for the Android client, returned as given.
	 */
	private String androidShareUrl;//分享URL

	public String getAndroidShareUrl() {
		return androidShareUrl;
	}

	public void setAndroidShareUrl(String androidShareUrl) {
		this.androidShareUrl = androidShareUrl;
	}

	public List<ServerItem> getServerItems() {
		return serverItems;
	}

	public void setServerItems(List<ServerItem> serverItems) {
		this.serverItems = serverItems;
	}

	public String getShowPrice() {
		return showPrice;
	}

	public void setShowPrice(String showPrice) {
		this.showPrice = showPrice;
	}

	public String getSupplyCorpLogo() {
		return supplyCorpLogo;
	}

	public void setSupplyCorpLogo(String supplyCorpLogo) {
		this.supplyCorpLogo = supplyCorpLogo;
	}

	public String getSupplyCorpName() {
		return supplyCorpName;
	}

	public void setSupplyCorpName(String supplyCorpName) {
		this.supplyCorpName = supplyCorpName;
	}

	public Lounges getLoungeServiceInfo() {
		return loungeServiceInfo;
	}

	public void setLoungeServiceInfo(Lounges loungeServiceInfo) {
		this.loungeServiceInfo = loungeServiceInfo;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getSupplyCorpId() {
		return supplyCorpId;
	}

	public void setSupplyCorpId(int supplyCorpId) {
		this.supplyCorpId = supplyCorpId;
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

	public int getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public int getFollowId() {
		return followId;
	}

	public void setFollowId(int followId) {
		this.followId = followId;
	}

	public float getRebateScore() {
		return rebateScore;
	}

	public void setRebateScore(float rebateScore) {
		this.rebateScore = rebateScore;
	}

	public float getShippingFee() {
		return shippingFee;
	}

	public void setShippingFee(float shippingFee) {
		this.shippingFee = shippingFee;
	}

	public String getStrExpireDate() {
		return strExpireDate;
	}

	public void setStrExpireDate(String strExpireDate) {
		this.strExpireDate = strExpireDate;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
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

	public String getUserEvaluateUrl() {
		return userEvaluateUrl;
	}

	public void setUserEvaluateUrl(String userEvaluateUrl) {
		this.userEvaluateUrl = userEvaluateUrl;
	}

	/**
	 * A non-static inner class, so each ServerItem keeps a hidden reference to an enclosing
	 * LoungeDetail. Creating one needs an outer instance, and serializing one also writes that
	 * enclosing detail.
	 */
	public class ServerItem implements Serializable {
		private String itemName;// 服务内容名称
		private String itemImgUrl;// 服务内容图片地址

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public String getItemImgUrl() {
			return itemImgUrl;
		}

		public void setItemImgUrl(String itemImgUrl) {
			this.itemImgUrl = itemImgUrl;
		}
	}

	/**
	 * The service phone accessors sit after the inner class but belong to the outer LoungeDetail.
	 */
	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}
}
