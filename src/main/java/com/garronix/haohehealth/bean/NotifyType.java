/*
 * Pairs a notification type with its unread count and with the title and time of its latest
 * message, as a serializable holder with no behaviour.
 */
package com.garronix.haohehealth.bean;

import java.io.Serializable;

/**
 * 
 *通知类型与未读消息数	
 */
public class NotifyType implements Serializable {
	
	/**
	 * Int fields read 0 and strings read null until they are set. The accessor names repeat the
	 * field spellings, so the derived property names are messagetTypeName, nofityCount and
	 * lasstNotifyTime.
	 */
	private int messageType;
	private String messagetTypeName;
	private int nofityCount;
	private String lastMessageTitle;
	private String lasstNotifyTime;
	public int getMessageType() {
		return messageType;
	}
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
	public String getMessagetTypeName() {
		return messagetTypeName;
	}
	public void setMessagetTypeName(String messagetTypeName) {
		this.messagetTypeName = messagetTypeName;
	}
	public int getNofityCount() {
		return nofityCount;
	}
	public void setNofityCount(int nofityCount) {
		this.nofityCount = nofityCount;
	}
	public String getLastMessageTitle() {
		return lastMessageTitle;
	}
	public void setLastMessageTitle(String lastMessageTitle) {
		this.lastMessageTitle = lastMessageTitle;
	}
	public String getLasstNotifyTime() {
		return lasstNotifyTime;
	}
	public void setLasstNotifyTime(String lasstNotifyTime) {
		this.lasstNotifyTime = lasstNotifyTime;
	}
	
	
}
