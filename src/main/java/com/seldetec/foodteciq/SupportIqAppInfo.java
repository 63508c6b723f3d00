package com.seldetec.foodteciq;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

/**
 * The app's own info object, assigned to TiApplication.appInfo before the base class sets up.
 */
public final class SupportIqAppInfo implements ITiAppInfo
{
	public SupportIqAppInfo(TiApplication app)
	{
	}
}
