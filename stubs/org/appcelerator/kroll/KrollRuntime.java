// Stand-in for the Titanium SDK's KrollRuntime (the host, not rebuilt): holds the runtime that the
// app's start hands it.
package org.appcelerator.kroll;

import android.content.Context;

public abstract class KrollRuntime
{
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime)
	{
		instance = runtime;
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}
}
