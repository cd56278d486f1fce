/*
 * Reuses the parent's intent handling and replaces only onResp. Any answer of any type that
 * reaches this activity goes to IAPManager as its bare errCode, for example -2 for a cancel.
 */
package com.valvovik.quizhero.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.valvovik.quizhero.AndroidUnityConnecter;

/**
 * WeChat hands the answer to a payment here; it goes on to the IAPManager object.
 */
public class WXPayEntryActivity extends WXEntryActivity {
	@Override
	public void onResp(BaseResp resp) {
		AndroidUnityConnecter.callUnity_IAPManager("_onWXPayResp", "" + resp.errCode);
		finish();
	}
}
