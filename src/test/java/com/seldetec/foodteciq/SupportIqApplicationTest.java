/*
 * Checks the app's start under Robolectric, which creates the application before the test body
 * runs, so the test only reads what that start left behind. It reads three things: the V8
 * runtime's map of bootstrap classes keyed by module id, the log lines that each module's
 * onAppCreate hook writes, and KrollModule's static list of module infos. Each of these must match
 * one fixed order. The test then builds the launcher activity from the package's launch intent and
 * checks that it becomes the app's root.
 */
package com.seldetec.foodteciq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SupportIqApplicationTest
{
	/**
	 * The twelve module ids, in the order the start must register them. Both the runtime's keys
	 * and the infos are compared to this list with equals, so order matters as much as membership.
	 */
	private static final List<String> MODULE_IDS = List.of("ti.playservices", "ti.barcode", "com.seldetec.foodtecutils",
		"ti.compression", "com.seldetec.exceptionhandler", "ti.imagefactory", "ti.identity", "firebase.core", "ti.paint",
		"firebase.analytics", "titutorial.audiorecorder", "firebase.cloudmessaging");

	@Test
	public void startRegistersEveryModuleRunsTheHooksAndOpensTheLauncher()
	{
		Application app = RuntimeEnvironment.getApplication();
		assertSame(SupportIqApplication.class, app.getClass());
		// TiApplication.onCreate stores the instance, so this fails if the start never reaches
		// that onCreate.
		assertSame(app, TiApplication.getInstance());

		// The cast holds only if the start passed a V8Runtime to KrollRuntime.init. Its map is a
		// LinkedHashMap, so copying the keys keeps the order in which addExternalModule was
		// called.
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		assertEquals(MODULE_IDS, List.copyOf(runtime.getExternalModules().keySet()));
		assertSame(com.seldetec.foodtecutils.FoodtecutilsBootstrap.class,
			runtime.getExternalModules().get("com.seldetec.foodtecutils"));

		// Each hook logs "inside onAppCreate" with its class name as the tag. Filtering on the
		// message and keeping the tags gives the order the hooks ran in.
		List<String> hooks = ShadowLog.getLogs().stream().filter(log -> "inside onAppCreate".equals(log.msg))
			.map(log -> log.tag).collect(Collectors.toList());
		assertEquals(List.of("FoodtecutilsModule", "ExceptionhandlerModule", "AudiorecorderModule", "CloudMessagingModule"),
			hooks);

		// Statics outlive a test under Robolectric: this start's infos are the last ones added.
		List<KrollModuleInfo> infos = KrollModule.getCustomModuleInfoList();
		// For example, with 12 ids and 24 infos after two starts, subList(12, 24) keeps the newer
		// twelve.
		List<String> ids = infos.subList(infos.size() - MODULE_IDS.size(), infos.size()).stream()
			.map(KrollModuleInfo::getId).collect(Collectors.toList());
		assertEquals(MODULE_IDS, ids);

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(TiRootActivity.class.getName(), launch.getComponent().getClassName());
		// setup() runs the launcher's onCreate, which makes the launcher the current activity and
		// calls verifyCustomModules on the application.
		TiRootActivity root = Robolectric.buildActivity(TiRootActivity.class, launch).setup().get();
		assertSame(root, TiApplication.getAppRootOrCurrentActivity());
	}
}
