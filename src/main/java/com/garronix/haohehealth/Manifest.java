/*
 * Exposes the app's custom push-message permission name as a constant.
 */
package com.garronix.haohehealth;

/**
 * 权限申请用到的类
 */
public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.garronix.haohehealth.permission.JPUSH_MESSAGE";
	}
}
