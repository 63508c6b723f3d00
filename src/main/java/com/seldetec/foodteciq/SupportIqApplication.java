/*
 * Starts the app's JavaScript runtime and native modules. It installs app info and asset handling,
 * runs the base setup, then registers twelve native module bootstraps on a V8 runtime before
 * handing that runtime to KrollRuntime.init. It then records module metadata and calls a static
 * onAppCreate hook on four modules. Any missing class or failing hook is logged and rethrown, so
 * onCreate stops at the first failure.
 */
package com.seldetec.foodteciq;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetCache;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

/**
 * The build-time module list is fixed in code here, one block per module, in a set order.
 */
public final class SupportIqApplication extends TiApplication
{
	/**
	 * Log tag shared by every failure message in onCreate.
	 */
	private static final String TAG = "SupportIqApplication";

	@Override
	public void onCreate()
	{
		// Assigned before super.onCreate() so the app info is already in place when the base
		// class's own setup runs.
		appInfo = new SupportIqAppInfo(this);
		// Asset decryption and the asset cache are set up before the base onCreate, so assets read
		// during base setup go through them.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
		KrollAssetCache.init(this);
		super.onCreate();
		// Runs only after super.onCreate() has finished, since it follows the base setup.
		postAppInfo();
		// This runtime stays local until KrollRuntime.init below. Every addExternalModule call
		// must happen before that point, while v8Rt is still being filled.
		V8Runtime v8Rt = new V8Runtime();
		try {
			// Each module block has the same shape: the bootstrap is looked up by its fully
			// qualified name, and any Throwable, such as ClassNotFoundException when the module is
			// not packaged, aborts onCreate. The cast is unchecked, so a class of the wrong type
			// is not caught here.
			v8Rt.addExternalModule("ti.playservices", (Class<ti.playservices.TiModuleBootstrap>) Class.forName("ti.playservices.TiModuleBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "ti.playservices.TiModuleBootstrap");
			// A RuntimeException is rethrown unchanged. Checked exceptions and Errors are wrapped.
			// For example, a ClassNotFoundException becomes a RuntimeException whose cause is that
			// ClassNotFoundException.
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8Rt.addExternalModule("ti.barcode", (Class<ti.barcode.BarcodeBootstrap>) Class.forName("ti.barcode.BarcodeBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "ti.barcode.BarcodeBootstrap");
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8Rt.addExternalModule("com.seldetec.foodtecutils", (Class<com.seldetec.foodtecutils.FoodtecutilsBootstrap>) Class.forName("com.seldetec.foodtecutils.FoodtecutilsBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "com.seldetec.foodtecutils.FoodtecutilsBootstrap");
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8Rt.addExternalModule("ti.compression", (Class<ti.compression.CompressionBootstrap>) Class.forName("ti.compression.CompressionBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "ti.compression.CompressionBootstrap");
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8Rt.addExternalModule("com.seldetec.exceptionhandler", (Class<com.seldetec.exceptionhandler.ExceptionhandlerBootstrap>) Class.forName("com.seldetec.exceptionhandler.ExceptionhandlerBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "com.seldetec.exceptionhandler.ExceptionhandlerBootstrap");
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8Rt.addExternalModule("ti.imagefactory", (Class<ti.imagefactory.ImageFactoryBootstrap>) Class.forName("ti.imagefactory.ImageFactoryBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "ti.imagefactory.ImageFactoryBootstrap");
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8Rt.addExternalModule("ti.identity", (Class<ti.identity.IdentityBootstrap>) Class.forName("ti.identity.IdentityBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "ti.identity.IdentityBootstrap");
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			// Three modules use a class named TiModuleBootstrap. The package part of the name is
			// what tells firebase.core, firebase.analytics and ti.playservices apart.
			v8Rt.addExternalModule("firebase.core", (Class<firebase.core.TiModuleBootstrap>) Class.forName("firebase.core.TiModuleBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "firebase.core.TiModuleBootstrap");
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8Rt.addExternalModule("ti.paint", (Class<ti.paint.PaintBootstrap>) Class.forName("ti.paint.PaintBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "ti.paint.PaintBootstrap");
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8Rt.addExternalModule("firebase.analytics", (Class<firebase.analytics.TiModuleBootstrap>) Class.forName("firebase.analytics.TiModuleBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "firebase.analytics.TiModuleBootstrap");
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8Rt.addExternalModule("titutorial.audiorecorder", (Class<titutorial.audiorecorder.AudiorecorderBootstrap>) Class.forName("titutorial.audiorecorder.AudiorecorderBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "titutorial.audiorecorder.AudiorecorderBootstrap");
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8Rt.addExternalModule("firebase.cloudmessaging", (Class<firebase.cloudmessaging.TiModuleBootstrap>) Class.forName("firebase.cloudmessaging.TiModuleBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "firebase.cloudmessaging.TiModuleBootstrap");
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		// Called once, after all twelve bootstraps have been registered on v8Rt, so the runtime
		// starts with the full set.
		KrollRuntime.init(this, v8Rt);
		// Follows runtime initialisation. The module metadata and onAppCreate hooks below all run
		// after it.
		postOnCreate();
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "17.5.0", "Titanium Google Play Services module.", "", "Apache Public License v2", "Copyright (c) 2017-2020 by Axway Appcelerator"));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("barcode", "ti.barcode", "fe2e658e-0eaf-44a6-b6d1-c074d6b986a3", "4.0.1", "Lets you process 1D/2D barcodes.", "Alex Porter & Sam Carter", "Apache License, Version 2.0", "Copyright (c) 2010-2016 by Appcelerator, Inc."));
		// The hook is found by reflection. It must be a public static onAppCreate(TiApplication),
		// because invoke is given a null receiver. If no such method exists, NoSuchMethodException
		// is thrown and wrapped like any other failure.
		try {
			Class<?> clazz = Class.forName("com.seldetec.foodtecutils.FoodtecutilsModule");
			Method method = clazz.getMethod("onAppCreate", TiApplication.class);
			method.invoke(null, this);
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: " + "com.seldetec.foodtecutils.FoodtecutilsModule" + "." + "onAppCreate" + "()");
			// Reflection wraps whatever the hook throws in InvocationTargetException. Unwrapping
			// it lets the original error surface. For example, an IllegalStateException thrown
			// inside onAppCreate is rethrown as that same IllegalStateException, not as a wrapped
			// one.
			if (t instanceof InvocationTargetException && t.getCause() != null) {
				t = t.getCause();
			}
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		// For each module that has a hook, its metadata is recorded only after the hook returns.
		// If the hook throws, onCreate exits before this line.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("foodtecutils", "com.seldetec.foodtecutils", "ec92a6e7-6f23-47ef-a84b-bd73a5816688", "3.0.0", "foodtecutils", "Your Name", "Specify your license", "Copyright (c) 2016 by Your Company"));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("compression", "ti.compression", "c129f5f7-ace8-4cca-be47-b226f8b29f78", "4.0.0", "Lets you zip and unzip files.", "Jordan Blake", "Apache License, Version 2.0", "Copyright (c) 2010-2016 by Appcelerator, Inc."));
		// Same hook pattern as above, for the exception handler module. A failure here also stops
		// every later registration in onCreate.
		try {
			Class<?> clazz = Class.forName("com.seldetec.exceptionhandler.ExceptionhandlerModule");
			Method method = clazz.getMethod("onAppCreate", TiApplication.class);
			method.invoke(null, this);
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: " + "com.seldetec.exceptionhandler.ExceptionhandlerModule" + "." + "onAppCreate" + "()");
			if (t instanceof InvocationTargetException && t.getCause() != null) {
				t = t.getCause();
			}
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("exceptionhandler", "com.seldetec.exceptionhandler", "4e99b5be-bdc0-4df6-8235-65fb6e25b8ad", "2.0", "exceptionhandler", "Your Name", "Specify your license", "Copyright (c) 2018 by Your Company"));
		// The modules from here to the audio recorder hook have no onAppCreate call. Only their
		// metadata is recorded.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("imagefactory", "ti.imagefactory", "0aab25d7-0486-40ab-94a3-ed4f9a293414", "4.0.0", "Image Factory", "Sam Carter", "Apache License, Version 2.0", "Copyright (c) 2013-2017 by Appcelerator,  Inc."));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("titanium-identity", "ti.identity", "c3d987a8-8bd4-42cd-a3e4-2a75952d1ea0", "10.0.0", "titanium-identity", "Robin Hale", "Specify your license", "Copyright (c) 2017 by Your Company"));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("titanium-firebase-core", "firebase.core", "ab3474fc-9923-4cda-a651-0dfc2ba3ad4c", "6.0.0", "titanium-firebase-core", "Robin Hale", "Apache 2", "Copyright (c) 2017-present by Robin Hale"));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("paint", "ti.paint", "de06ebe1-4ab9-44da-85e4-7409b24190eb", "4.0.0", "Provides a paint surface user interface view.", "Casey Reed", "Appcelerator Commercial License", "Copyright (c) 2010-2017 by Axway, Inc."));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("titanium-firebase-analytics", "firebase.analytics", "a1f48874-bd3a-4378-b623-79012aad1d20", "4.0.0", "titanium-firebase-analytics", "Robin Hale", "Apache 2", "Copyright (c) 2017-present by Robin Hale"));
		// Hook for the audio recorder module. It runs only if every earlier hook and registration
		// succeeded.
		try {
			Class<?> clazz = Class.forName("titutorial.audiorecorder.AudiorecorderModule");
			Method method = clazz.getMethod("onAppCreate", TiApplication.class);
			method.invoke(null, this);
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: " + "titutorial.audiorecorder.AudiorecorderModule" + "." + "onAppCreate" + "()");
			if (t instanceof InvocationTargetException && t.getCause() != null) {
				t = t.getCause();
			}
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("audiorecorder", "titutorial.audiorecorder", "d69ff376-8e98-4f9f-876c-f807e5f50933", "1.0.0", "AudioRecorder", "Taylor Quinn", "Specify your license", "Copyright (c) 2013 by Your Company"));
		// Last hook in the sequence. Its module's metadata, on the final line of onCreate, is
		// recorded only if this call returns normally.
		try {
			Class<?> clazz = Class.forName("firebase.cloudmessaging.CloudMessagingModule");
			Method method = clazz.getMethod("onAppCreate", TiApplication.class);
			method.invoke(null, this);
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: " + "firebase.cloudmessaging.CloudMessagingModule" + "." + "onAppCreate" + "()");
			if (t instanceof InvocationTargetException && t.getCause() != null) {
				t = t.getCause();
			}
			throw ((t instanceof RuntimeException)) ? (RuntimeException) t : new RuntimeException(t);
		}
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("titanium-firebase-cloud-messaging", "firebase.cloudmessaging", "61e63a26-50eb-4ec9-9199-aff987a96a67", "3.0.0", "titanium-firebase-cloud-messaging", "Drew Ellison", "Apache 2", "Copyright (c) 2018-present by Drew Ellison"));
	}

	/**
	 * Overridden with an empty body, so a call to this method on this application does nothing.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
