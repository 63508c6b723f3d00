// Stand-in for the Titanium SDK's TiApplication (the host, not rebuilt): it keeps the live
// application and the activity that is open, and has the hooks that the app's start calls.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

public abstract class TiApplication extends Application
{
	private static TiApplication instance;
	private static Activity currentActivity;

	protected ITiAppInfo appInfo;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	protected void postAppInfo()
	{
	}

	protected void postOnCreate()
	{
	}

	public abstract void verifyCustomModules(TiRootActivity rootActivity);

	public static TiApplication getInstance()
	{
		return instance;
	}

	static void setCurrentActivity(Activity activity)
	{
		currentActivity = activity;
	}

	public static Activity getAppCurrentActivity()
	{
		return currentActivity;
	}

	/**
	 * Returns the current activity; Titanium gives the root activity first.
	 */
	public static Activity getAppRootOrCurrentActivity()
	{
		return currentActivity;
	}
}
