// Stand-in for the com.seldetec.exceptionhandler module's class: that module is not in this source and can't be had.
// It holds only the start hook that SupportIqApplication runs, which logs that it ran.
package com.seldetec.exceptionhandler;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class ExceptionhandlerModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.d("ExceptionhandlerModule", "inside onAppCreate");
	}
}
