/*
 * Drives authenticateApp through each path the user can take, using Robolectric shadows for the
 * launcher activity and the keyguard. Each test opens the launcher, listens for the module's
 * authenticated event and records each event's success value in order. authenticateApp starts a
 * screen for result through the launcher. The answer helper takes that screen from the shadow's
 * queue and feeds back a result code, which the launcher hands to the handler registered for that
 * request code. Whether the device is secured when a result returns decides whether an event fires
 * or the credential screen opens next.
 */
package com.seldetec.foodtecutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.appcelerator.titanium.TiRootActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowKeyguardManager;

@RunWith(RobolectricTestRunner.class)
public class FoodtecutilsAuthenticationTest
{
	private ShadowActivity root;
	private ShadowKeyguardManager keyguard;
	/**
	 * Holds each event's success value in firing order. An empty list means no event fired.
	 */
	private final List<Object> events = new ArrayList<>();
	private FoodtecutilsModule module;

	@Before
	public void openTheAppAndListen()
	{
		Application app = RuntimeEnvironment.getApplication();
		root = shadowOf(Robolectric.buildActivity(TiRootActivity.class,
			app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get());
		keyguard = shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE));
		module = new FoodtecutilsModule();
		// The listener casts the event data to a Map, so data of any other type would throw here.
		module.addEventListener("authenticated", data -> events.add(((Map<?, ?>) data).get("success")));
	}

	private void secureTheDevice()
	{
		// A fresh shadow reports the device as unsecured, which is the case the settings tests
		// rely on. Setting both flags makes it secured.
		keyguard.setIsDeviceSecure(true);
		keyguard.setIsKeyguardSecure(true);
	}

	/** Answers the screen that authenticateApp opened and returns that screen's intent. */
	private Intent answer(int resultCode)
	{
		// If no screen was started for result, this returns null and the field access throws.
		Intent screen = root.getNextStartedActivityForResult().intent;
		// The launcher's onActivityResult removes the handler for the screen's request code and
		// runs it, so each request is answered at most once.
		root.receiveResult(screen, resultCode, null);
		return screen;
	}

	@Test
	public void aConfirmedCredentialFiresSuccessTrue()
	{
		secureTheDevice();
		module.authenticateApp();
		answer(Activity.RESULT_OK);
		assertEquals(List.of(true), events);
	}

	@Test
	public void aCancelledCredentialFiresSuccessFalse()
	{
		secureTheDevice();
		module.authenticateApp();
		answer(Activity.RESULT_CANCELED);
		assertEquals(List.of(false), events);
	}

	@Test
	public void withNoSecureLockTheSettingsOpenAndAnUnsecuredReturnFiresSuccessFalse()
	{
		module.authenticateApp();
		// With no secure lock, the first screen opened is the security settings. Leaving it while
		// still unsecured ends in a false event.
		assertEquals(Settings.ACTION_SECURITY_SETTINGS, answer(Activity.RESULT_CANCELED).getAction());
		assertEquals(List.of(false), events);
	}

	@Test
	public void aReturnFromTheSettingsWithASecureLockOpensTheCredentialScreen()
	{
		module.authenticateApp();
		// The lock is turned on while the settings screen is open. The returning result therefore
		// finds a secured device and opens the credential screen instead of firing an event, and
		// the second answer goes to that screen.
		secureTheDevice();
		answer(Activity.RESULT_CANCELED);
		assertTrue(events.isEmpty());
		answer(Activity.RESULT_OK);
		assertEquals(List.of(true), events);
	}
}
