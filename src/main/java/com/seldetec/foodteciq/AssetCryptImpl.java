package com.seldetec.foodteciq;

import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * The app's asset cipher, installed before the base class reads any asset. The app ships no
 * encrypted assets, so it holds nothing to decrypt.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
}
