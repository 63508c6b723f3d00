/*
 * Tests each FoodtecutilsModule query and action against device state set through Robolectric
 * shadows. The setup opens the launcher first, since KrollModule finds its activity through
 * TiApplication's current activity, which the launcher's onCreate sets; module starts such as the
 * video one are then recorded on the root's shadow. Queries with no network or no cell info are
 * checked to fall back to an empty string or zero. The two actions that end the process run under
 * a temporary security manager that turns System.exit into an exception, so the test survives and
 * can read the exit status.
 */
package com.seldetec.foodtecutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import java.security.Permission;
import java.util.List;

import org.appcelerator.titanium.TiRootActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
public class FoodtecutilsModuleTest
{
	private Application app;
	private TiRootActivity root;
	private FoodtecutilsModule module;

	@Before
	public void openTheAppAndRequireTheModule()
	{
		app = RuntimeEnvironment.getApplication();
		root = Robolectric.buildActivity(TiRootActivity.class,
			app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		module = new FoodtecutilsModule();
	}

	private void connectWifi(String ssid)
	{
		// Both parts are needed: the active network marks wifi as connected, and the wifi
		// manager's connection info carries the SSID.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
			ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		shadowOf(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()).setSSID(ssid);
	}

	private void disconnect()
	{
		// A null active network is the no-network case that the queries must map to empty or zero.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void hasTelephonyFeatureFollowsTheDevice()
	{
		// A fresh Robolectric package manager reports no telephony feature until it is set.
		assertFalse(module.hasTelephonyFeature());
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		assertTrue(module.hasTelephonyFeature());
	}

	@Test
	public void currentSsidIsTheConnectedWifisAndEmptyWithNoNetwork()
	{
		connectWifi("Kitchen");
		// The SSID comes back wrapped in double quotes, so a caller comparing it with a plain name
		// must strip them.
		assertEquals("\"Kitchen\"", module.getCurrentSsid());
		disconnect();
		assertEquals("", module.getCurrentSsid());
	}

	@Test
	public void wifiSignalIsALevelFromTheRssiAndZeroWithNoNetwork()
	{
		connectWifi("Kitchen");
		// Robolectric's calculateSignalLevel scales a set fraction by the levels asked for, not the RSSI.
		ShadowWifiManager.setSignalLevelInPercent(0.25f);
		assertEquals(1, module.getWifiSignal());
		disconnect();
		// The shadow's fraction is still 0.25 here, so the zero comes from the module's no-network
		// case, not from the level scale.
		assertEquals(0, module.getWifiSignal());
	}

	@Test
	public void gsmSignalIsTheFirstCellsLevelAndZeroWithoutCellInfo()
	{
		CellInfoLte lte = CellInfoLteBuilder.newBuilder()
			.setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-100).build()).build();
		CellInfo gsm = CellInfoGsmBuilder.newBuilder()
			.setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-60).build()).build();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setAllCellInfo(List.of(lte, gsm));
		// The first cell in the list is LTE, and its RSRP of -100 rates level 2. getGSMSignal must
		// return that first cell's level even though the list also holds a GSM cell.
		assertEquals(2, lte.getCellSignalStrength().getLevel());
		assertEquals(2, module.getGSMSignal());
		// Both an empty list and a null list of cell infos must give 0.
		shadowOf(tm).setAllCellInfo(List.of());
		assertEquals(0, module.getGSMSignal());
		shadowOf(tm).setAllCellInfo(null);
		assertEquals(0, module.getGSMSignal());
	}

	@Test
	public void keyGuardSecureFollowsTheKeyguard()
	{
		assertFalse(module.isKeyGuardSecure());
		shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
		assertTrue(module.isKeyGuardSecure());
	}

	@Test
	public void isAppInstalledKnowsInstalledPackagesOnly()
	{
		// Only packages installed on the shadow package manager count. The name is the only field
		// this needs.
		PackageInfo maps = new PackageInfo();
		maps.packageName = "com.example.maps";
		shadowOf(app.getPackageManager()).installPackage(maps);
		assertTrue(module.isAppInstalled("com.example.maps"));
		assertFalse(module.isAppInstalled("com.example.unknown"));
	}

	@Test
	public void openAppByIDStartsAnInstalledLauncherAndNothingForAnUnknownPackage()
	{
		// A package with no launch intent starts nothing and raises no error.
		module.openAppByID("com.example.unknown");
		assertNull(shadowOf(app).getNextStartedActivity());
		// The app's own package has a launch intent, so its component, the launcher activity, is
		// what gets started on the application.
		module.openAppByID(app.getPackageName());
		assertEquals(TiRootActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void openYoutubeVideoUsesTheAppWhenItResolvesElseTheWebPage()
	{
		// No activity resolves the app scheme yet, so the video opens as the mobile web page, with
		// the id as the v parameter.
		module.openYoutubeVideo("abc123");
		assertEquals("https://m.youtube.com/watch?v=abc123", shadowOf(root).getNextStartedActivity().getDataString());

		ResolveInfo youtube = new ResolveInfo();
		youtube.activityInfo = new ActivityInfo();
		youtube.activityInfo.packageName = "com.example.youtube";
		youtube.activityInfo.name = "Player";
		// The resolver is registered for exactly this id's vnd.youtube intent, which sends the
		// module down the app path. The intent it then starts must carry force_fullscreen set to
		// true.
		shadowOf(app.getPackageManager())
			.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:abc123")), youtube);
		module.openYoutubeVideo("abc123");
		Intent started = shadowOf(root).getNextStartedActivity();
		assertEquals("vnd.youtube:abc123", started.getDataString());
		assertTrue(started.getBooleanExtra("force_fullscreen", false));
	}

	/** Runs the call, which must end in System.exit, and returns the exit status. */
	private static int exitStatus(Runnable call)
	{
		// A one-element array lets the anonymous manager write the status that this method
		// returns.
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm)
			{
			}

			@Override
			public void checkExit(int code)
			{
				status[0] = code;
				// Throwing keeps System.exit from ending the JVM. The exception unwinds out of the
				// module call into the catch below.
				throw new SecurityException("exit");
			}
		});
		try {
			call.run();
			// Reached only if the call returned without trying to exit. The AssertionError from
			// fail is not a SecurityException, so the catch lets it through.
			fail("no System.exit");
		} catch (SecurityException expected) {
		} finally {
			// The manager is removed even when the assertion fails, so later tests run without it.
			System.setSecurityManager(null);
		}
		return status[0];
	}

	@Test
	public void restartApplicationRelaunchesInAFreshTaskFinishesAndExits()
	{
		// The relaunch can be checked after the exit because the start is recorded before exit
		// throws.
		assertEquals(0, exitStatus(module::restartApplication));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(TiRootActivity.class.getName(), started.getComponent().getClassName());
		// Masking with the two flags checks that both are set and ignores any other flags. For
		// example, CLEAR_TASK 0x00008000 or NEW_TASK 0x10000000 gives 0x10008000, and the masked
		// flags must equal that.
		int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
		assertEquals(flags, started.getFlags() & flags);
		assertTrue(root.isFinishing());
	}

	@Test
	public void closeApplicationFinishesTheTaskAndExits()
	{
		// closeApplication must also exit with status 0 and finish the root, but no relaunch is
		// checked.
		assertEquals(0, exitStatus(module::closeApplication));
		assertTrue(root.isFinishing());
	}
}
