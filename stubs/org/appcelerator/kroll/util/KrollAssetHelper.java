// Stand-in for the Titanium SDK's KrollAssetHelper (the host, not rebuilt): takes the app's asset
// cipher. The app ships no encrypted assets and this stand-in reads none, so nothing keeps it.
package org.appcelerator.kroll.util;

public class KrollAssetHelper
{
	public interface AssetCrypt
	{
	}

	public static void setAssetCrypt(AssetCrypt assetCrypt)
	{
	}
}
