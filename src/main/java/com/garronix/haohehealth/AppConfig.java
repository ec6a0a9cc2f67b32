/*
 * Keeps app settings in a Java properties file named config inside the app-private app_config
 * directory, reached through a lazily created shared instance. Every write first reads the whole
 * file with get(), changes that in-memory copy, then rewrites the file through setProps, so the
 * stored file always holds the full key set. Read failures are swallowed and yield an empty or
 * partly filled set, while write failures are only printed. The class also carries the Payment
 * enum, which maps numeric payment indexes to channel names, plus string keys and relative service
 * paths used elsewhere.
 */
package com.garronix.haohehealth;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig {

	private final static String APP_CONFIG = "config";
	/**
	 * Set only by getAppConfig; the instance methods call getDir on it, so they need an instance
	 * obtained from there.
	 */
	private Context mContext;
	/**
	 * Single shared instance, created on the first getAppConfig call.
	 */
	private static AppConfig appConfig;


	/**
	 * Lazily creates the instance and keeps only the context passed on that first call; later
	 * calls return the same object and ignore their argument.
	 */
	public static AppConfig getAppConfig(Context context) {
		if (appConfig == null) {
			appConfig = new AppConfig();
			appConfig.mContext = context;
		}
		return appConfig;
	}


	/**
	 * Independent of the config file: it returns the default SharedPreferences, so values stored
	 * there are not visible through get or set.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}


	/**
	 * Reloads the whole file on each call, so a lookup reflects the latest write; it returns null
	 * when the key is absent.
	 */
	public String get(String key) {
		Properties props = get();
		return (props != null) ? props.getProperty(key) : null;
	}

	/**
	 * Always returns a non-null Properties: if the directory or file can't be opened or loading
	 * fails, the exception is swallowed and whatever was loaded so far, possibly nothing, is
	 * returned.
	 */
	public Properties get() {
		FileInputStream fis = null;
		Properties props = new Properties();
		try {
			//读取app_config目录下的config
			File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath() + File.separator
					+ APP_CONFIG);

			props.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				// When the open failed, fis is still null and this call throws; the empty catch
				// absorbs that as well as real close errors.
				fis.close();
			} catch (Exception e) {
			}
		}
		return props;
	}

	/**
	 * Writes p as the entire file content, replacing what was there; every caller passes a set
	 * that already merges the old contents.
	 */
	private void setProps(Properties p) {
		FileOutputStream fos = null;
		try {
			//把config建在(自定义)app_config的目录下
			File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
			// This is the same path that get() reads from: the config file inside the directory
			// returned by getDir.
			File conf = new File(dirConf, APP_CONFIG);
			// Opening the stream truncates an existing file before store runs, so a failure during
			// store can leave the file shorter or empty.
			fos = new FileOutputStream(conf);

			// store writes a date comment line followed by escaped key=value lines; a null comment
			// only omits the extra header comment.
			p.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Merges ps into the stored set: its keys overwrite same-named entries and all other stored
	 * keys are kept. Example: stored {a=1, b=2} plus {b=3} gives {a=1, b=3}.
	 */
	public void set(Properties ps) {
		Properties props = get();
		props.putAll(ps);
		setProps(props);
	}

	/**
	 * Read-modify-write of a single key; setProperty throws on a null key or value, and that
	 * exception isn't caught here.
	 */
	public void set(String key, String value) {
		Properties props = get();
		props.setProperty(key, value);
		setProps(props);
	}

	/**
	 * Removes any number of keys and rewrites the file even if none of them were present; calling
	 * with no keys rewrites the current contents unchanged.
	 */
	public void remove(String... key) {
		Properties props = get();
		for (String k : key)
			props.remove(k);
		setProps(props);
	}

	/**
	 * Maps payment channel identifiers to the numeric indexes 1 to 6; the index is what
	 * getName(int) searches by.
	 */
	public enum Payment {

		SCORE("fuli_score", 1), CARD("fuli_card", 2), CASH("fuli_cash", 3), ALIPAY("alipay", 4), WX("wx", 5), UPACP("upacp", 6);

		/**
		 * Shadows the enum's built-in name(): getName returns this string, e.g. "fuli_score" for
		 * SCORE, while name() still returns "SCORE".
		 */
		private String name;
		private int index;

		public String getName() {
			return name;
		}

		/**
		 * Enum constants are process-wide singletons, so this setter and setIndex change the value
		 * seen by every user of that constant, including later getName(int) lookups.
		 */
		public void setName(String name) {
			this.name = name;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		Payment(String name, int index) {
			this.name = name;
			this.index = index;
		}

		/**
		 * Linear scan over values() that returns the first constant in declaration order whose
		 * index matches, or null when none does. Example: getName(5) returns "wx" and getName(0)
		 * returns null.
		 */
		public static String getName(int index) {
			for (Payment payment : Payment.values()) {
				if (payment.getIndex() == index) {
					return payment.name;
				}
			}
			return null;
		}
	}

	public static final String USER_HEAD = "USERHEAD";//用戶頭像緩存
	public static final String AUTHENTICATION = "RELNAME_AUTHENTICATION";//體检詳情頁右邊實名認證
	public static final String PHYSICALRECORDS = "PHYSICAL_RECORDS";//体检记录


	/**
	 * Relative service paths in Controller/action form; the part before the slash groups them
	 * under User, Product, Mall or Instance.
	 */
	public static final String api_verifyCodeGet = "User/verifyCodeGet";
	public static final String api_userMobileChange = "User/userMobileChange";
	public static final String api_userLogin = "User/userLogin";
	public static final String api_userScoreMobileGet = "User/userScoreMobileGet";
	public static final String api_userNotifyGet = "User/userNotifyGet";
	public static final String api_userHeadPicUpload = "User/userHeadPicUpload";
	public static final String api_userOAuthBind = "User/userOAuthBind";
	public static final String api_myPage = "User/myPage";
	public static final String api_userPayPasswordSet = "User/userPayPasswordSet";
	public static final String api_userPayPasswordUpdate = "User/userPayPasswordUpdate";
	public static final String api_userPayPasswordCheck = "User/userPayPasswordCheck";
	public static final String api_userNotifyTypeGet = "User/userNotifyTypeGet";
	public static final String api_emailVerifyCodeGet = "User/emailVerifyCodeGet";
	public static final String api_userSetFirstPassword = "User/userSetFirstPassword";
	public static final String api_newUserEmailSet = "User/newUserEmailSet";
	public static final String api_mallPageV3 = "User/mallPageV3";
	public static final String api_activationCheck = "User/activationCheck";
	public static final String api_myBirthdayScoreGet = "User/myBirthdayScoreGet";
	public static final String api_setMyBirthday = "User/setMyBirthday";
	public static final String api_mailListGet = "User/mailListGet";
	public static final String api_corpWelfareGet = "User/corpWelfareGet";
	public static final String api_systemInfo = "User/systemInfo";
	public static final String api_addCustomMenu = "User/addCustomMenu";
	public static final String api_delCustomMenu = "User/delCustomMenu";
	public static final String api_allServiceMenu = "User/allServiceMenu";
	public static final String api_updateMoblie = "User/updateMoblie";
	public static final String api_updateMoblieFirst = "User/updateMoblieFirst";
	public static final String api_focusPicGet = "User/focusPicGet";
	public static final String api_userBalance = "User/userBalance";
	public static final String api_userPasswordForgot = "User/userPasswordForgot";
	public static final String api_userPasswordUpdate = "User/userPasswordUpdate";   //修改登录密码
	public static final String  api_userPayPasswordReset= "User/userPayPasswordReset";  //重置支付密码
	public static final String	api_orderCardPayment= "Product/orderCardPayment";  //通过卡下单



	public static final String api_followInsert = "User/followInsert";
	public static final String api_myWishesByPageGet = "User/myWishesByPageGet";
	public static final String api_myWishesDetailGet = "User/myWishesDetailGet";

	public static final String api_insurancePage = "User/insurancePage";
	public static final String api_userAddressGet = "User/userAddressGet";
	public static final String api_userAddressInsert = "User/userAddressInsert";
	public static final String api_userAddressUpdate = "User/userAddressUpdate";
	public static final String api_userAddressDelete = "User/userAddressDelete";

	public static final String api_userFamilyGet = "User/userFamilyGet";
	public static final String api_userFamilyDelete = "User/userFamilyDelete";
	public static final String api_linePharmacyGet = "Product/linePharmacyGet";
	public static final String api_linePharmacyDetailGet = "Product/linePharmacyDetailGet";
	public static final String api_serviceOrderGet = "Product/serviceOrderGet";

	public static final String api_userFamilyInsert = "User/userFamilyInsert";
	public static final String api_userFamilyUpdate = "User/userFamilyUpdate";
	public static final String api_suggestInsert = "User/suggestInsert";
	public static final String api_insuranceProductGet = "Product/insuranceProductGet";
	public static final String api_MobileBillsFeeGet = "Product/MobileBillsFeeGet";
	public static final String api_pageDetailGet = "Product/pageDetailGet";

	public static final String api_diagProvinceGet = "Product/diagProvinceGet";
	public static final String api_diagHospitalGet = "Product/diagHospitalGet";
	public static final String api_diagProductGet = "Product/diagProductGet";
	public static final String api_diagPageDetailGet = "Product/diagPageDetailGet";
	public static final String api_diagOrderCreate = "Product/diagOrderCreate";
	public static final String api_airPortInfosGet = "Product/airPortInfosGet";
	public static final String api_japanPhysical = "Product/japanPhysical";
	public static final String api_loungesGet = "Product/loungesGet";
	public static final String api_loungesServiceDetailGet = "Product/loungesServiceDetailGet";

	public static final String api_cancelFollowDel = "User/cancelFollowDel";
	public static final String api_wishesInsert = "User/wishesInsert";
	public static final String api_followServiceByPageGet = "User/followServiceByPageGet";
	public static final String api_bookingOrderOrDetailsGet = "Product/bookingOrderOrDetailsGet";
	public static final String api_corpPhysicalOrderBooking = "Product/corpPhysicalOrderBooking";
	
	public static final String api_OrderBookingCreate = "Mall/OrderBookingCreate";//预订下单
	public static final String  api_productHospitalFilterGet = "Product/productHospitalFilterGet";//体检列表
	public static final String api_MobileAttributeGet = "Product/MobileAttributeGet";//抓取充值面额

	public static final String api_MobileFeeOrderCreate = "Product/MobileFeeOrderCreate";//点卡充值下单

	public static final String api_orderPayment = "Product/orderPayment";//订单支付
	public static final String api_unifiedOrderWxpay= "Product/unifiedOrderWxpay";//微信支付下单
	public static final String api_confirmOrderSuccess= "Product/confirmOrderSuccess";//支付宝支付成功验证
	public static final String api_loungeMenuGet = "Product/loungeMenuGet";

	public static final String api_physicalOrderSeviceCreate= "Product/physicalOrderSeviceCreate";//服务下单(所有)

	public static final String api_userMenuAndGoodsGetV2 = "User/userMenuAndGoodsGetV2";//获取顶部栏目及商品
	public static final String api_userCouponGet = "User/userCouponGet";//获取优惠券
	public static final String api_userUploadPic = "Product/userUploadPic";//上传照片
	public static final String api_insuranceProductGetV2 = "Product/insuranceProductGetV2";//获取保险商品列表V2
	public static final String api_districtCityGet = "User/districtCityGet";//获取地区选项
	public static final String api_ServiceOrderCancel = "Product/ServiceOrderCancel";//用户取消服务订单
	public static final String api_ServiceOrderDelete = "Product/ServiceOrderDelete";//删除订单(隐藏)
	public static final String api_PhysicalOrderDateGet = "Product/PhysicalOrderDateGet";//体检订单(提前一天拍照)是否可以修改起始日期
	public static final String api_PhysicalChangeDate = "Product/PhysicalChangeDate";//获体检订单(提前一天拍照)提交修改后的起始时间
	public static final String api_WaterElectricityAndGasGet = "Product/WaterElectricityAndGasGet";//获取水电煤
	public static final String api_WaterElectricityAndGasAccountGet = "Product/WaterElectricityAndGasAccountGet";//提交水电煤账户

	public static final String api_physicalProductDetailGet="Product/physicalProductDetailGet";//体检订购,获取体检产品项目列表
	public static final String api_mobilePhysicalProductGet="Product/mobilePhysicalProductGet";//体检订单提交第一步，获取相关体检产品
	public static final String api_activationCard="Instance/activationCard"; //卡激活

	public static final String api_claimOrder="Instance/claimOrder"; //医生认领病患
	public static final String api_cardList="Instance/cardList"; //用户卡片列表
	public static final String api_cardInfo="Instance/cardInfo";  //获取卡片信息
	public static final String  api_cardTradePassword="Instance/cardTradePassword";  //卡片交易密码

	public static final String api_verifyCodeByCardGet = "Instance/verifyCodeByCardGet";// 根据卡号获取验证码

	public static final String api_physicalReportList = "User/physicalReportList";//体检人員信息


	public static final String api_serviceOrderDetail = "Product/serviceOrderDetail";//订单状态2 查看订单
	public static final String api_getCardsList = "User/getCardsList";//获取用户卡列表


	public static final String  api_getStaffBirthdayList = "User/getStaffBirthdayList";//獲取用戶員工生日列表

	public static final String api_OnlineQuestionList= "Product/OnlineQuestionList";//获取用户问题列表

	public static final String api_OnlineQuestionCreate="Product/OnlineQuestionCreate";//新建问题

	public static final String api_OnlineQuestionDetail="Product/OnlineQuestionDetail";//问题详情

	public static final String api_OrderCommentInsert="Product/OrderCommentInsert";//问题满意度

	public static final String api_OnlineQuestionEvaluate="Product/OnlineQuestionEvaluate";//问题评价

	public static final String  api_healthMarketMenuGet = "User/healthMarketMenuGet";//健康攻略

}
