/*
 * Bridges the Unity game and native Android code in both directions. Two helpers push string
 * messages into Unity through UnitySendMessage, addressed to the SocialManager or IAPManager
 * object by method name. The static __..._Android methods forward to QCMainActivity.Instance or
 * its qcGDTAds helper and return their results. Every forwarding method dereferences Instance, so
 * it may only run after the activity's onCreate has assigned it.
 */
package com.valvovik.quizhero;

import com.unity3d.player.UnityPlayer;

public class AndroidUnityConnecter
{
	private static final String CONNECTOR_SOCIAL_MANAGER = "SocialManager";
	private static final String CONNECTOR_IAP_MANAGER = "IAPManager";

	public static final String UnityTag = "Unity";
	
	/**
	 * Delivers one string to the named method on the Unity object called SocialManager; nothing
	 * comes back to Java from this call.
	 */
	public static void callUnity_SocialManager(String methodName, String param) 
	{
        UnityPlayer.UnitySendMessage(CONNECTOR_SOCIAL_MANAGER, methodName, param);
    }	
	
	public static void callUnity_IAPManager(String methodName, String param)
	{
		UnityPlayer.UnitySendMessage(CONNECTOR_IAP_MANAGER, methodName, param);
	}

	public static void __WXRegisterApp_Android(String appID) {
		QCMainActivity.Instance.WXRegisterApp(appID);
	}

	public static void __WXLogin_Android() {
		QCMainActivity.Instance.WXLogin();
	}

	public static boolean __isWXAppInstalled_Android() {
		return QCMainActivity.Instance.isWXInstalled();
	}

	/**
	 * The seven payment fields pass through unchanged; __WXRegisterApp_Android must run first,
	 * because WXPay uses the API handle that registration creates.
	 */
	public static void __WXPay_Android(String appID, String mchID, String prepayID, String packageValue, String nonceStr, String timeStamp, String signature) {
		QCMainActivity.Instance.WXPay(appID, mchID, prepayID, packageValue, nonceStr, timeStamp, signature);
	}

	public static void __GDTInit_Android(String gdtAppId, String gdtSecKey, String userId) {
		QCMainActivity.Instance.GDTInit(gdtAppId, gdtSecKey, userId);
	}

	public static void __GDTLogUserLogin_Android(String userId, boolean registered) {
		QCMainActivity.Instance.GDTLogUserLogin(userId, registered);
	}

	public static void __GDTLogUserPurchase_Android(String goodsId, String channel, int totalAmount) {
		QCMainActivity.Instance.GDTLogUserPurchase(goodsId, channel, totalAmount);
	}

	public static void __GDTAdsInit_Android(String appId, String[] placementIds, int channelId) {
		QCMainActivity.Instance.qcGDTAds.init(appId, placementIds, channelId);
	}
	public static boolean __GDTAdsLoadAds_Android(int adsType) {
		return QCMainActivity.Instance.qcGDTAds.loadAds(adsType);
	}
	public static boolean __GDTAdsShowAds_Android(int adsType) {
		return QCMainActivity.Instance.qcGDTAds.showAds(adsType);
	}

	public static void __requestPermissions_Android() {
		QCMainActivity.Instance.requestPermissions();
	}
}
