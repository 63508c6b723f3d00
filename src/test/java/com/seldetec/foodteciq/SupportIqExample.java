package com.seldetec.foodteciq;

import android.app.Application;

import com.seldetec.foodtecutils.FoodtecutilsModule;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiRootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does (Robolectric creates it from the manifest), opens the launcher
 * activity, then does what the app's script does: requires the module and calls a few of its
 * queries. Run it with: mvn -B test -Dtest=SupportIqExample
 */
@RunWith(RobolectricTestRunner.class)
public class SupportIqExample
{
	/**
	 * Prints instead of asserting, so its output follows Robolectric's defaults; for example,
	 * there is no telephony feature until a test sets one.
	 */
	@Test
	public void run()
	{
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("Started " + app.getClass().getName());
		System.out.println("Bootstraps: " + ((V8Runtime) KrollRuntime.getInstance()).getExternalModules().keySet());
		// The info list is static, so entries from earlier starts in the same JVM may print before
		// this start's entries.
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			System.out.println("Module " + info.getName() + " (" + info.getId() + ")");
		}
		// Opening the launcher sets the current activity, which KrollModule.getActivity hands to
		// the module's calls.
		Robolectric.buildActivity(TiRootActivity.class,
			app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();

		// var utils = require('com.seldetec.foodtecutils');
		FoodtecutilsModule utils = new FoodtecutilsModule();
		System.out.println("hasTelephonyFeature: " + utils.hasTelephonyFeature());
		// The quotes make an empty SSID visible in the output.
		System.out.println("getCurrentSsid: '" + utils.getCurrentSsid() + "'");
		System.out.println("getWifiSignal: " + utils.getWifiSignal());
		System.out.println("getGSMSignal: " + utils.getGSMSignal());
		System.out.println("isKeyGuardSecure: " + utils.isKeyGuardSecure());
		System.out.println("isAppInstalled(" + app.getPackageName() + "): " + utils.isAppInstalled(app.getPackageName()));
	}
}
