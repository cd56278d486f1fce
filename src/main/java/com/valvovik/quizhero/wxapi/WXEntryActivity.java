/*
 * Receives WeChat's callback intents and closes straight away. The shared wxapi object parses each
 * intent and calls onReq or onResp, and the result goes to the game as one string. It needs
 * QCMainActivity.Instance and its wxapi to exist before any intent arrives.
 */
package com.valvovik.quizhero.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valvovik.quizhero.AndroidUnityConnecter;
import com.valvovik.quizhero.QCMainActivity;

/**
 * WeChat hands the answer to a login or share request here; it goes on to the SocialManager object.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent calls back onReq or onResp on this activity, and those callbacks are where
		// finish happens.
		QCMainActivity.Instance.wxapi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An answer sent to an instance that already exists arrives here instead of onCreate, and
		// it is handled the same way.
		QCMainActivity.Instance.wxapi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests that WeChat starts are not handled here; the activity just closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// A login answer sends errCode and code joined by '#', giving 0#c0de on success or -4#null
		// when denied because code stays null. Any other response counts as a share and sends only
		// errCode.
		if (resp instanceof SendAuth.Resp)
			AndroidUnityConnecter.callUnity_SocialManager("_onWXLoginResp", resp.errCode + "#" + ((SendAuth.Resp) resp).code);
		else
			AndroidUnityConnecter.callUnity_SocialManager("_onWXShareResp", "" + resp.errCode);
		finish();
	}
}
