// Stand-in for the Titanium SDK's KrollAssetHelper (the host, not rebuilt): holds the app's asset
// cipher. The app ships no encrypted assets, so nothing here reads through it.
package org.appcelerator.kroll.util;

public class KrollAssetHelper
{
	public interface AssetCrypt
	{
	}

	private static AssetCrypt assetCrypt;

	public static void setAssetCrypt(AssetCrypt assetCrypt)
	{
		KrollAssetHelper.assetCrypt = assetCrypt;
	}
}
