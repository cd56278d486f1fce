/*
 * Robolectric tests of launching, toasts and the permission request. The file also provides
 * logs(tag), which the other tests use to read back the lines that the Unity and GDT stubs log.
 */
package com.valvovik.quizhero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static List<String> logs(String tag) {
		// Keeps only the message text, in logged order. Tests compare whole lists, so they rely on
		// each test starting with an empty log.
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Test
	public void launcherOpensMainActivityOncePerProcess() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest's launch intent must point at the launcher activity, not the main one.
		assertEquals(QCLauncherActivity.class.getName(), launch.getComponent().getClassName());

		QCLauncherActivity first = Robolectric.buildActivity(QCLauncherActivity.class, launch).setup().get();
		assertEquals(QCMainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());

		// A second launch in the same process starts nothing but still finishes. The main activity
		// is therefore opened only once per process.
		QCLauncherActivity second = Robolectric.buildActivity(QCLauncherActivity.class, launch).setup().get();
		assertNull(shadowOf(second).getNextStartedActivity());
		assertTrue(second.isFinishing());
	}

	@Test
	public void sayToastShowsLongToast() {
		Robolectric.buildActivity(QCMainActivity.class).setup().get().SayToast("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void requestPermissionsAsksForPhoneState() {
		QCMainActivity main = Robolectric.buildActivity(QCMainActivity.class).setup().get();
		// The connecter is called statically with no activity passed, yet the request is recorded
		// on the main activity built just above.
		AndroidUnityConnecter.__requestPermissions_Android();
		assertArrayEquals(new String[] { Manifest.permission.READ_PHONE_STATE },
				shadowOf(main).getLastRequestedPermission().requestedPermissions);
	}
}
