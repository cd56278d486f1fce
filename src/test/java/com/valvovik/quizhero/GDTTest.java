/*
 * Tests the connecter's ad and conversion-tracking calls against the GDT stubs. Results are read
 * back from the log lines that the Unity and GDTAction stubs write, so each assertion is about
 * what reached the game or the tracking SDK.
 */
package com.valvovik.quizhero;

import static com.valvovik.quizhero.AppTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GDTTest {
	@Test
	public void rewardVideoLoadsShowsAndCloses() {
		Robolectric.buildActivity(QCMainActivity.class).setup();
		AndroidUnityConnecter.__GDTAdsInit_Android("app", new String[] { "pos" }, 1);
		// Showing before a load fails. Once slot 0 loads, loading it again fails, and so do
		// loading or showing index 1, which is past the single id. One show then uses up the load,
		// so a second show fails.
		assertFalse(AndroidUnityConnecter.__GDTAdsShowAds_Android(0));
		assertTrue(AndroidUnityConnecter.__GDTAdsLoadAds_Android(0));
		assertFalse(AndroidUnityConnecter.__GDTAdsLoadAds_Android(0));
		assertFalse(AndroidUnityConnecter.__GDTAdsLoadAds_Android(1));
		assertFalse(AndroidUnityConnecter.__GDTAdsShowAds_Android(1));
		assertTrue(AndroidUnityConnecter.__GDTAdsShowAds_Android(0));
		assertFalse(AndroidUnityConnecter.__GDTAdsShowAds_Android(0));
		// The failed calls sent nothing. Only one load callback and one close callback reached
		// AdsManager.
		assertEquals(List.of("AdsManager._onAdsLoaded(0#0)", "AdsManager._onAdsClose(true)"), logs("Unity"));
	}

	@Test
	public void rewardVideoWithEmptyPositionIdReportsError() {
		Robolectric.buildActivity(QCMainActivity.class).setup();
		AndroidUnityConnecter.__GDTAdsInit_Android("app", new String[] { "" }, 1);
		// The load call still returns true, because the empty id is rejected through the stub's
		// onError callback with code 5004 rather than through the return value. The slot then
		// can't be shown.
		assertTrue(AndroidUnityConnecter.__GDTAdsLoadAds_Android(0));
		assertFalse(AndroidUnityConnecter.__GDTAdsShowAds_Android(0));
		assertEquals(1, logs("Unity").size());
		assertTrue(logs("Unity").get(0).startsWith("AdsManager._onAdsError(5004#"));
	}

	@Test
	public void conversionTrackingLogsOnlyAfterInit() {
		ActivityController<QCMainActivity> main = Robolectric.buildActivity(QCMainActivity.class).setup();
		AndroidUnityConnecter.__GDTLogUserLogin_Android("u1", true);
		AndroidUnityConnecter.__GDTLogUserPurchase_Android("gem60", "wechat", 600);
		// Before GDTInit, login, purchase and resume all log nothing.
		main.pause().resume();
		assertEquals(List.of(), logs("GDTAction"));

		AndroidUnityConnecter.__GDTInit_Android("app", "key", "u1");
		AndroidUnityConnecter.__GDTLogUserLogin_Android("u1", true);
		AndroidUnityConnecter.__GDTLogUserLogin_Android("u1", false);
		AndroidUnityConnecter.__GDTLogUserPurchase_Android("gem60", "wechat", 600);
		main.pause().resume();
		// Init logs its line, START_APP and the privacy switch. Login with true logs a REGISTER
		// and login with false logs a LOGIN, each preceded by setUserUniqueId. The purchase
		// becomes type IAP, name gem, id gem60, count 1, CNY 600. The resume adds START_APP.
		assertEquals(List.of("init app CHANNEL_TENCENT u1", "START_APP", "setPrivateController phoneState=true",
				"setUserUniqueId u1", "REGISTER default true", "setUserUniqueId u1", "LOGIN default true",
				"PURCHASE IAP gem gem60 1 wechat CNY 600 true", "START_APP"), logs("GDTAction"));
	}
}
