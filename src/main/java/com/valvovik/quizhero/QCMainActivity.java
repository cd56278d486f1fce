/*
 * Hosts the Unity player and the native WeChat OpenSDK and GDTAction calls that the Unity bridge
 * forwards here. onCreate builds the QC_GDTAds helper and publishes the activity as the static
 * Instance, and onResume refreshes it. WXRegisterApp creates the wxapi handle, so it must precede
 * login, pay, install checks and sharing. GDTInit sets isGDTInitialized, and until then the login,
 * purchase and resume-time START_APP logging is skipped silently.
 */
package com.valvovik.quizhero;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.ChannelType;
import com.qq.gdt.action.GDTAction;
import com.qq.gdt.action.PrivateController;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valvovik.quizhero.thirdparty.QC_GDTAds;
import com.unity3d.player.UnityPlayerActivity;

public class QCMainActivity extends UnityPlayerActivity {
	
	/**
	 * Null until WXRegisterApp assigns it, so that call has to come before every WX method below.
	 */
	public IWXAPI wxapi = null;

	public static QCMainActivity Instance;

	private boolean isGDTInitialized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built before Instance is published, so a bridge call reaching qcGDTAds through Instance
		// finds it set.
		qcGDTAds = new QC_GDTAds(getApplicationContext());
		Instance = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Instance = this;
		// GDTInit logs the first START_APP itself, so only resumes after initialization add
		// further ones.
		if (isGDTInitialized)
			GDTAction.logAction("START_APP");
	}

	public void requestPermissions() {
		requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, 0);
	}

	public void SayToast(final String data) {
		QCMainActivity.this.runOnUiThread(new Runnable() { //在UI线程中运行
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), data, Toast.LENGTH_LONG).show();
			}
		});
	}

	public void WXRegisterApp(String appId) {
		// The final true makes the SDK check the app signature; wxapi is assigned even when the
		// client is missing, so isWXInstalled still works afterwards.
		wxapi = WXAPIFactory.createWXAPI(this, appId, true);
		if (wxapi.isWXAppInstalled()) {
			wxapi.registerApp(appId);
			Log.i(AndroidUnityConnecter.UnityTag, "WXRegisterApp registerApp");
		} else {
			Log.i(AndroidUnityConnecter.UnityTag, "WXRegisterApp:do not register app because wechat is not installed");
		}
	}

	public void WXLogin() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wdyx";
		wxapi.sendReq(req);
		Log.i(AndroidUnityConnecter.UnityTag, "WXLogin");
	}

	public void WXPay(String APP_ID, String MCH_ID, String PREPAY_ID, String PACKAGE_VALUE,
			String NONCE_STR, String TIME_STAMP, String SIGN)
	{
		// MCH_ID goes into partnerId; the payment result is not returned here but delivered by the
		// SDK asynchronously.
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = MCH_ID;
		req.prepayId = PREPAY_ID;
		req.sign = SIGN;
		req.nonceStr = NONCE_STR;
		req.timeStamp = TIME_STAMP;
		req.packageValue = PACKAGE_VALUE;
		wxapi.sendReq(req);
		Log.i(AndroidUnityConnecter.UnityTag, "WXPay");
	}
	public boolean isWXInstalled() {
		return wxapi.isWXAppInstalled();
	}
	/**
	 * Title only prefixes the transaction id and is not shown in the message.
	 */
	public void ShareText(String text,String title,int scene) {
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction(title);
		req.message = msg;
		req.scene = scene;
		wxapi.sendReq(req);
	}
	public void ShareImage(byte[] image,byte[] thumbImage,int scene) {
		WXImageObject imageObj = new WXImageObject(image);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imageObj;
		msg.thumbData = thumbImage;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = scene;
		wxapi.sendReq(req);
	}
	public void ShareVideo(String url,byte[] thumb,byte[] image,int scene) {
		WXVideoObject video = new WXVideoObject();
		video.videoUrl = url;

		WXMediaMessage msg = new WXMediaMessage(video);
		msg.title = "览易AR";
		msg.description = "视频描述";
		msg.thumbData = thumb;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("video");
		req.message = msg;
		req.scene = scene;
		wxapi.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// Appending the millisecond clock keeps requests apart: type "img" at 1234 ms gives
		// "img1234", and null gives "1234".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	public void GDTInit(String appId, String secKey, String userId) {
		// The channel is fixed rather than taken from the caller.
		GDTAction.init(this, appId, secKey, ChannelType.CHANNEL_TENCENT, userId);
		GDTAction.logAction("START_APP");
		GDTAction.setPrivateController(new PrivateController() {
			@Override
			public boolean isCanUsePhoneState() {
				return true;
			}
		});
		// Set last, so if an SDK call above throws, logging stays disabled.
		isGDTInitialized = true;
	}

	public void GDTLogUserLogin(String userId, boolean registered) {
		if (!isGDTInitialized)
			return;
		GDTAction.setUserUniqueId(userId);
		// true logs a registration, false a login, both under method "default" and marked
		// successful.
		if (registered)
			ActionUtils.onRegister("default", true);
		else
			ActionUtils.onLogin("default", true);
	}

	public void GDTLogUserPurchase(String goodsId, String channel, int totalAmount) {
		if (!isGDTInitialized)
			return;
		// Always records one unit of category "gem" in CNY, passing totalAmount through without
		// conversion.
		ActionUtils.onPurchase("IAP", "gem", goodsId, 1, channel, "CNY", totalAmount, true);
	}

	/**
	 * ***************广点通SDK接入***************************
	 */
	protected QC_GDTAds qcGDTAds = null;

}
