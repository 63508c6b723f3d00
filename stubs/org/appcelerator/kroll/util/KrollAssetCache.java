// Stand-in for the Titanium SDK's KrollAssetCache (the host, not rebuilt): the app ships no assets
// to cache, so init does nothing.
package org.appcelerator.kroll.util;

import android.content.Context;

public class KrollAssetCache
{
	public static void init(Context context)
	{
	}
}
