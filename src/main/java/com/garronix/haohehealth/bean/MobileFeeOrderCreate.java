/*
 * Holds the fields of a mobile fee order as plain strings with matching getters and setters, and
 * has no logic of its own. Every value stays text exactly as it was set, including costs, counts
 * and times. Parsing, number formats and validation therefore belong to whoever fills or reads the
 * object. Unlike most beans beside it, it does not implement Serializable, so it cannot go through
 * Java object serialization as it stands.
 */
package com.garronix.haohehealth.bean;

public class MobileFeeOrderCreate {
	
	/**
	 * The fields start with a capital letter while the accessors follow JavaBeans naming. The
	 * property name derived from a getter is billId, but the field is BillId, so anything that
	 * reads fields rather than accessors sees the capitalised names.
	 */
	private String BillId;
	private String ClassType;
	/**
	 * Costs, amounts and profit are held as String and nothing here checks that they are numeric.
	 * Any arithmetic needs them parsed first, and a malformed value only shows up at that point.
	 */
	private String ItemCost;
	private String ItemId;
	private String ItemName;
	private String ItemNum;
	private String OperateTime;
	private String OrderCost;
	private String OrderProfit;
	private String OrderTime;
	private String OuterTid;
	private String PayState;
	private String RechargeAccount;
	private String RechargeState;
	private String SaleAmount;
	private String SupContactUser;
	private String SupId;
	private String SupMobile;
	private String SupNickName;
	private String SupQq;
	
	public String getBillId() {
		return BillId;
	}
	public void setBillId(String billId) {
		// The parameter differs from the field only in case, which is why the assignment needs no
		// this. If the parameter took the field's exact name, every setter like this would assign
		// the parameter to itself.
		BillId = billId;
	}
	public String getClassType() {
		return ClassType;
	}
	public void setClassType(String classType) {
		ClassType = classType;
	}
	public String getItemCost() {
		return ItemCost;
	}
	public void setItemCost(String itemCost) {
		ItemCost = itemCost;
	}
	public String getItemId() {
		return ItemId;
	}
	public void setItemId(String itemId) {
		ItemId = itemId;
	}
	public String getItemName() {
		return ItemName;
	}
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	public String getItemNum() {
		return ItemNum;
	}
	public void setItemNum(String itemNum) {
		ItemNum = itemNum;
	}
	public String getOperateTime() {
		return OperateTime;
	}
	public void setOperateTime(String operateTime) {
		OperateTime = operateTime;
	}
	public String getOrderCost() {
		return OrderCost;
	}
	public void setOrderCost(String orderCost) {
		OrderCost = orderCost;
	}
	public String getOrderProfit() {
		return OrderProfit;
	}
	public void setOrderProfit(String orderProfit) {
		OrderProfit = orderProfit;
	}
	public String getOrderTime() {
		return OrderTime;
	}
	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}
	public String getOuterTid() {
		return OuterTid;
	}
	public void setOuterTid(String outerTid) {
		OuterTid = outerTid;
	}
	public String getPayState() {
		return PayState;
	}
	public void setPayState(String payState) {
		PayState = payState;
	}
	public String getRechargeAccount() {
		return RechargeAccount;
	}
	public void setRechargeAccount(String rechargeAccount) {
		RechargeAccount = rechargeAccount;
	}
	public String getRechargeState() {
		return RechargeState;
	}
	public void setRechargeState(String rechargeState) {
		RechargeState = rechargeState;
	}
	public String getSaleAmount() {
		return SaleAmount;
	}
	public void setSaleAmount(String saleAmount) {
		SaleAmount = saleAmount;
	}
	public String getSupContactUser() {
		return SupContactUser;
	}
	public void setSupContactUser(String supContactUser) {
		SupContactUser = supContactUser;
	}
	public String getSupId() {
		return SupId;
	}
	public void setSupId(String supId) {
		SupId = supId;
	}
	public String getSupMobile() {
		return SupMobile;
	}
	public void setSupMobile(String supMobile) {
		SupMobile = supMobile;
	}
	public String getSupNickName() {
		return SupNickName;
	}
	public void setSupNickName(String supNickName) {
		SupNickName = supNickName;
	}
	public String getSupQq() {
		return SupQq;
	}
	public void setSupQq(String supQq) {
		SupQq = supQq;
	}
	
	
}
