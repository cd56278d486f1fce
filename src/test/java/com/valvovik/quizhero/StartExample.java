/*
 * Follows one full start from the manifest's launcher to the ads without asserting anything.
 * ShadowLog.stream echoes every log line to the console, and the printed return values show what
 * the connecter answered.
 */
package com.valvovik.quizhero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does Unity's part once. It launches the app as the launcher would, then calls the
 * connecter as the game's scripts do; the log lines show what reached the game objects.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher comes from the manifest, and the main activity comes from the intent the
		// launcher started. The run therefore follows whatever those two choose.
		Activity launcher = Robolectric.buildActivity(activity(launch), launch).setup().get();
		Intent main = shadowOf(launcher).getNextStartedActivity();
		// The main activity is built before any connecter call, as every test here does.
		Robolectric.buildActivity(activity(main), main).setup();

		AndroidUnityConnecter.__WXRegisterApp_Android("wx0123456789");
		// Under Robolectric WeChat is not installed, so this prints false and the registration
		// above is skipped with a log line.
		System.out.println("isWXAppInstalled: " + AndroidUnityConnecter.__isWXAppInstalled_Android());
		AndroidUnityConnecter.__GDTInit_Android("gdt-app", "gdt-key", "player1");
		AndroidUnityConnecter.__GDTLogUserLogin_Android("player1", true);
		AndroidUnityConnecter.__GDTLogUserPurchase_Android("gem60", "wechat", 600);
		AndroidUnityConnecter.__GDTAdsInit_Android("ads-app", new String[] { "reward-pos" }, 1);
		// With one position id, index 0 loads and then shows, and AdsManager gets a load and a
		// close message.
		System.out.println("loadAds: " + AndroidUnityConnecter.__GDTAdsLoadAds_Android(0));
		System.out.println("showAds: " + AndroidUnityConnecter.__GDTAdsShowAds_Android(0));
	}

	private static Class<? extends Activity> activity(Intent intent) throws ClassNotFoundException {
		// Class.forName throws if the named class is missing, and asSubclass throws
		// ClassCastException if it is not an Activity.
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}
}
