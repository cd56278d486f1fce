/*
 * Tests the WeChat path without WeChat. A dynamic proxy replaces main.wxapi, records every sendReq
 * argument in sent, and answers every handleIntent by calling onResp with whatever answer holds at
 * that moment. Each test sets answer before it creates an entry activity or gives it a new intent,
 * then compares the Unity log lines.
 */
package com.valvovik.quizhero;

import static com.valvovik.quizhero.AppTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valvovik.quizhero.wxapi.WXEntryActivity;
import com.valvovik.quizhero.wxapi.WXPayEntryActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
	private QCMainActivity main;
	private final List<Object> sent = new ArrayList<>();
	/**
	 * The response the fake hands out next. handleIntent reads it when the entry activity is
	 * created or given a new intent, so it must be set first.
	 */
	private BaseResp answer;

	@Before
	public void start() {
		// The entry activities read wxapi through QCMainActivity.Instance, so the fake set on this
		// activity takes effect only if it is that instance.
		main = Robolectric.buildActivity(QCMainActivity.class).setup().get();
	}

	/** Plays WeChat's side: records each request, and hands the answer to the entry activity. */
	private void playWeChat() {
		// Every proxied method returns true. That suits boolean calls such as sendReq, but a
		// method with a return type that true can't satisfy, such as another primitive, would
		// throw.
		main.wxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] { IWXAPI.class },
				(proxy, method, args) -> {
					if (method.getName().equals("sendReq"))
						sent.add(args[0]);
					// args[1] is the handler passed to handleIntent, which is the entry activity
					// itself.
					if (method.getName().equals("handleIntent"))
						((IWXAPIEventHandler) args[1]).onResp(answer);
					return true;
				});
	}

	@Test
	public void registerLeavesAppUnregisteredWhenWeChatIsAbsent() {
		// No fake here, so the real check sees no WeChat, and the app is neither registered nor
		// reported as installed.
		AndroidUnityConnecter.__WXRegisterApp_Android("wx0123456789");
		assertFalse(AndroidUnityConnecter.__isWXAppInstalled_Android());
		assertEquals(List.of("WXRegisterApp:do not register app because wechat is not installed"), logs("Unity"));
	}

	@Test
	public void loginSendsAuthRequestAndAnswersReachSocialManager() {
		playWeChat();
		AndroidUnityConnecter.__WXLogin_Android();
		SendAuth.Req req = (SendAuth.Req) sent.get(0);
		// Login always sends this scope and state.
		assertEquals("snsapi_userinfo", req.scope);
		assertEquals("wdyx", req.state);

		SendAuth.Resp granted = new SendAuth.Resp();
		granted.code = "c0de";
		answer = granted;
		// setup runs onCreate, which handles the intent and finishes, so the granted answer is
		// logged as 0#c0de.
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class).setup();
		assertTrue(entry.get().isFinishing());
		SendAuth.Resp denied = new SendAuth.Resp();
		denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
		answer = denied;
		// newIntent reaches the same activity through onNewIntent. The denied answer has a null
		// code, giving -4#null.
		entry.newIntent(new Intent());
		// A response that is not a login is reported as a share with only its errCode.
		answer = new SendMessageToWX.Resp();
		entry.newIntent(new Intent());
		assertEquals(List.of("WXLogin", "SocialManager._onWXLoginResp(0#c0de)", "SocialManager._onWXLoginResp(-4#null)",
				"SocialManager._onWXShareResp(0)"), logs("Unity"));
	}

	@Test
	public void payCopiesArgumentsAndAnswerReachesIAPManager() {
		playWeChat();
		// All seven strings are copied into PayReq unchanged, including the timestamp, which stays
		// a string.
		AndroidUnityConnecter.__WXPay_Android("app", "mch", "prepay", "Sign=WXPay", "nonce", "1700000000", "sign");
		PayReq req = (PayReq) sent.get(0);
		assertEquals(List.of("app", "mch", "prepay", "Sign=WXPay", "nonce", "1700000000", "sign"),
				List.of(req.appId, req.partnerId, req.prepayId, req.packageValue, req.nonceStr, req.timeStamp, req.sign));

		answer = new PayResp();
		answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		// WXPayEntryActivity sends only errCode, and -2 is the cancel code set above.
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
		assertEquals(List.of("WXPay", "IAPManager._onWXPayResp(-2)"), logs("Unity"));
	}

	@Test
	public void shareSendsToTheGivenScene() {
		playWeChat();
		main.ShareText("hello", "title", 1);
		main.ShareImage(new byte[] { 1 }, new byte[] { 2 }, 0);
		// A null third argument is accepted.
		main.ShareVideo("http://localhost/v.mp4", new byte[] { 3 }, null, 2);
		String[] prefixes = { "title", "img", "video" };
		int[] scenes = { 1, 0, 2 };
		for (int i = 0; i < 3; i++) {
			SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(i);
			assertEquals(scenes[i], req.scene);
			// Each transaction is the listed prefix followed only by digits, and each scene is
			// passed through unchanged.
			assertTrue(req.transaction.matches(prefixes[i] + "\\d+"));
		}
		assertEquals("hello", ((WXTextObject) ((SendMessageToWX.Req) sent.get(0)).message.mediaObject).text);
	}
}
