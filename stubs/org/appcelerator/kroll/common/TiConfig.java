// Stand-in for the Titanium SDK's TiConfig (the host, not rebuilt).
package org.appcelerator.kroll.common;

public class TiConfig
{
	public static boolean LOGD = false;
}
