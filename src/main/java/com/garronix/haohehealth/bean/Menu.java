/*
 * Describes one menu or product entry: display texts and images, product and category ids, buy
 * rate, rebate values, purchase count, a sort key, two 0/1 style flags and display price texts.
 * Every field is private with a getter and setter that only store or return it. Numeric fields are
 * primitives, so any value never set reads as 0 or 0.0, never null.
 */
package com.garronix.haohehealth.bean;

/**
 * 菜单数据
 */
public class Menu {

	private String name;// 名称
	private String imageUrl;// 图片地址
	/**
	 * The phone landscape image may be a path to combine with baseImagePath; this class does not
	 * join them.
	 */
	private String phoneImageUrl;// 手机端横图片 可基于 baseImagePath
	private String productPhoneImage;// 产品图片
	private String baseImagePath;// 图片所在路径
	private String description;// 描述
	private String userInfoUrl;// 体检者须知
	private int productId;//产品ID
	/**
	 * The buy rate is an int, with its display label kept separately in buyRateName.
	 */
	private int buyRate; // 购买率
	/**
	 * Two rebate fields: rebate is an int, rebateScore a float amount; neither is derived from the
	 * other here.
	 */
	private int rebate;// 返利
	private float rebateScore;//返利金额
	/**
	 * categoryId and parentId together place the entry in a category tree; this class does not
	 * resolve them.
	 */
	private int categoryId;//产品类别
	private int parentId;//父级类别
	private int shopNum;//购买数量
	/**
	 * Despite the name, this value is an ordering key for sorting entries.
	 */
	private int orderId;// 排序
	/**
	 * Int flag: 0 means the price cannot be bargained, 1 means it can.
	 */
	private int isBargain;// 是否能讲价 0不能 1能
	/**
	 * 1 means the corporate account is used; other values are not defined in this class.
	 */
	private int isCorp;// 1:使用企业账户
	/**
	 * The display price is kept as text, ready to show without formatting.
	 */
	private String showPrice;//展示价格
	private String buyRateName;//购买率名称

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getIsBargain() {
		return isBargain;
	}

	public void setIsBargain(int isBargain) {
		this.isBargain = isBargain;
	}

	public float getRebateScore() {
		return rebateScore;
	}

	public void setRebateScore(float rebateScore) {
		this.rebateScore = rebateScore;
	}

	public String getBuyRateName() {
		return buyRateName;
	}

	public void setBuyRateName(String buyRateName) {
		this.buyRateName = buyRateName;
	}

	public int getIsCorp() {
		return isCorp;
	}

	public void setIsCorp(int isCorp) {
		this.isCorp = isCorp;
	}

	public String getProductPhoneImage() {
		return productPhoneImage;
	}

	public void setProductPhoneImage(String productPhoneImage) {
		this.productPhoneImage = productPhoneImage;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getShopNum() {
		return shopNum;
	}

	public void setShopNum(int shopNum) {
		this.shopNum = shopNum;
	}

	public String getShowPrice() {
		return showPrice;
	}

	public void setShowPrice(String showPrice) {
		this.showPrice = showPrice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneImageUrl() {
		return phoneImageUrl;
	}

	public void setPhoneImageUrl(String phoneImageUrl) {
		this.phoneImageUrl = phoneImageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getBaseImagePath() {
		return baseImagePath;
	}

	public void setBaseImagePath(String baseImagePath) {
		this.baseImagePath = baseImagePath;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUserInfoUrl() {
		return userInfoUrl;
	}

	public void setUserInfoUrl(String userInfoUrl) {
		this.userInfoUrl = userInfoUrl;
	}

	public int getBuyRate() {
		return buyRate;
	}

	public void setBuyRate(int buyRate) {
		this.buyRate = buyRate;
	}

	public int getRebate() {
		return rebate;
	}

	public void setRebate(int rebate) {
		this.rebate = rebate;
	}
}
