/*
 * Gives Titanium scripts access to device utilities on Android: a telephony check, YouTube
 * playback with a browser fallback, Wi‑Fi name and signal, cellular signal level, checking for or
 * launching other apps, restarting or closing this app, and device-credential confirmation. Most
 * methods fetch a system service from TiApplication's root or current activity on each call, and
 * return a default (empty string, 0 or false) when data is missing. Credential confirmation is
 * asynchronous: authenticateApp launches a screen with the shared resultHandler, and its outcomes
 * reach the script as an "authenticated" event carrying a boolean "success" key. Some of those
 * outcomes arrive only after a detour through the security settings screen.
 */
package com.seldetec.foodtecutils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Iterator;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

public class FoodtecutilsModule extends KrollModule {
    private static final String LCAT = "FoodtecutilsModule";
    private static final boolean DBG = TiConfig.LOGD;
    /**
     * Request codes tag which launch a result belongs to; resultHandler branches on them, so the
     * two values must stay distinct.
     */
    private static final int LOCK_REQUEST_CODE = 221;
    private static final int SECURITY_SETTING_REQUEST_CODE = 233;
    /**
     * Receives the results of both activities launched by authenticateApp and turns them into
     * "authenticated" events; one instance is shared by both launches.
     */
    TiActivityResultHandler resultHandler = new TiActivityResultHandler()
    {

        @Override
        public void onError(Activity activity, int requestCode, Exception e) {
            // A failed launch reports success false, so a launch error still produces an event for
            // the script.
            Log.e(requestCode+"", e.getMessage());
            HashMap data2 = new HashMap();
            data2.put("success", false);
            fireEvent("authenticated", data2);
        }

        @Override
        public void onResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // Result from the credential screen: only RESULT_OK counts as authenticated; a cancel
            // or back press arrives as another code and reports false.
            if(requestCode == LOCK_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    HashMap data2 = new HashMap();
                    data2.put("success", true);
                    fireEvent("authenticated", data2);
                } else {
                    HashMap data2 = new HashMap();
                    data2.put("success", false);
                    fireEvent("authenticated", data2);
                }
            }else if (requestCode == SECURITY_SETTING_REQUEST_CODE){
                if(isKeyGuardSecure()){
                    authenticateApp();
                }else{
                    HashMap data2 = new HashMap();
                    data2.put("success", false);
                    fireEvent("authenticated", data2);
                }
            }
        }
    };

    public FoodtecutilsModule()
    {
        super();
    }

    public static void onAppCreate(TiApplication app)
    {
        Log.d(LCAT, "inside onAppCreate");

    }

    public Boolean hasTelephonyFeature() {
        // True when the device declares the telephony feature, e.g. false on a Wi‑Fi-only tablet.
        PackageManager pm = TiApplication.getAppRootOrCurrentActivity().getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public void openYoutubeVideo(String id){
        PackageManager pm = TiApplication.getAppRootOrCurrentActivity().getPackageManager();
        // The vnd.youtube scheme targets an installed YouTube app; resolveActivity returns null
        // when no app handles it, and the mobile web page is opened instead.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:"+id));
        appIntent.putExtra("force_fullscreen",true);
        if (appIntent.resolveActivity(pm) != null) {
            TiApplication.getAppRootOrCurrentActivity().startActivity(appIntent);
        }else{
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.youtube.com/watch?v="+id));
            TiApplication.getAppRootOrCurrentActivity().startActivity(webIntent);
        }
    }

    public String getCurrentSsid() {
        // Starts empty so the caller gets "" when there is no connected network or the reported
        // name is blank.
        String ssid = "";
        ConnectivityManager connManager = (ConnectivityManager) TiApplication.getAppRootOrCurrentActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            WifiManager wifiManager = (WifiManager) TiApplication.getAppRootOrCurrentActivity().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null && connectionInfo.getSSID() != null && !connectionInfo.getSSID().trim().isEmpty()) {
                // Stored exactly as WifiInfo reports it; no surrounding quotes are stripped.
                ssid = connectionInfo.getSSID();
            }
        }
        return ssid;
    }

    public int getWifiSignal() {
        int signal = 0;
        ConnectivityManager connManager = (ConnectivityManager) TiApplication.getAppRootOrCurrentActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            WifiManager wifiManager = (WifiManager) TiApplication.getAppRootOrCurrentActivity().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Maps the RSSI onto 5 buckets, so the result is 0 to 4; 0 is also returned when no
            // network is connected, so 0 alone doesn't tell the two cases apart.
            signal = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
        }
        return signal;
    }

    public int getGSMSignal() {
        int signal = 0;
        try {
            TelephonyManager tm = (TelephonyManager) TiApplication.getAppRootOrCurrentActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // A null list makes iterator() throw, and a missing permission throws too; either way
            // control lands in the catch below.
            Iterator<CellInfo> cellInfos = tm.getAllCellInfo().iterator();
            // only the first reported cell is examined
            if (cellInfos.hasNext()) {
                CellInfo cellInfo = cellInfos.next();
                // Each branch asks the type-specific strength object for its level, which Android
                // reports as 0 to 4, so all listed radio types share one scale; any other cell
                // type leaves 0.
                if (cellInfo instanceof CellInfoGsm){
                    CellSignalStrengthGsm cellSignalStrengthGsm = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                    signal = cellSignalStrengthGsm.getLevel();
                }
                else if (cellInfo instanceof CellInfoCdma){
                    CellSignalStrengthCdma cellSignalStrengthCdma = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                    signal = cellSignalStrengthCdma.getLevel();
                }
                else if (cellInfo instanceof CellInfoLte) {
                    CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte) cellInfo).getCellSignalStrength();
                    signal = cellSignalStrengthLte.getLevel();
                }
                else if (cellInfo instanceof CellInfoWcdma){
                    CellSignalStrengthWcdma cellSignalStrengthWcdma = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                    signal = cellSignalStrengthWcdma.getLevel();
                }
            }
        }catch (Exception e){
            // signal stays 0 when cell info is unavailable
        }
        return signal;
    }

    public Boolean isKeyGuardSecure(){
        KeyguardManager keyguardManager = (KeyguardManager) TiApplication.getAppRootOrCurrentActivity().getSystemService(Context.KEYGUARD_SERVICE);
        // isKeyguardSecure exists only from API 16, so older devices report false; true means a
        // PIN, pattern, password or SIM lock is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && keyguardManager.isKeyguardSecure()) {
            return true;
        } else{
            return false;
        }
    }

    public void authenticateApp(){
        KeyguardManager keyguardManager = (KeyguardManager) TiApplication.getAppRootOrCurrentActivity().getSystemService(Context.KEYGUARD_SERVICE);
        // createConfirmDeviceCredentialIntent needs API 21; below that nothing is launched and no
        // event is fired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The intent is null when the device has no secure lock; any exception from launching,
            // or from casting the current activity to TiActivitySupport, falls back to opening
            // security settings.
            Intent auth = keyguardManager.createConfirmDeviceCredentialIntent("", "");
            try{
                ((TiActivitySupport) TiApplication.getAppCurrentActivity()).launchActivityForResult(auth, LOCK_REQUEST_CODE, resultHandler);
            }catch (Exception e) {
                // The settings screen returns through SECURITY_SETTING_REQUEST_CODE, letting
                // resultHandler recheck the lock and retry.
                Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                try{
                    ((TiActivitySupport) TiApplication.getAppCurrentActivity()).launchActivityForResult(intent, SECURITY_SETTING_REQUEST_CODE, resultHandler);
                }catch (Exception se){
                    // When even settings can't be launched, the script still gets a false result.
                    Log.e("Exception",se.getMessage());
                    HashMap data2 = new HashMap();
                    data2.put("success", false);
                    fireEvent("authenticated", data2);
                }
            }
        }
    }

//method to return if a given package ID is installed on device
    public Boolean isAppInstalled(String packageID) {
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Each lookup step returns false with a debug log when it yields null, so a module without
        // an attached activity reports the package as not installed.
        final Activity context=getActivity();
        if(context==null) {
            Log.d(LCAT, "getActivity() returned null");
            return false;
        }
        final Context contextBase=context.getBaseContext();
        if(contextBase==null) {
            Log.d(LCAT, "getBaseContext() returned null");
            return false;
        }
        final PackageManager pm = contextBase.getPackageManager();
        if (pm==null) {
            Log.d(LCAT, "getPackageManager() returned null");
            return false;
        }
        Boolean installed = false;
        try {
            // Flags 0 requests no extra detail; an unknown package throws NameNotFoundException,
            // which leaves installed false.
            if (pm.getPackageInfo(packageID, 0)!=null) {
                installed=true;
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.d(LCAT, "NameNotFoundException");
        }
        return installed;
    }

    //method to open an installed app given its package ID
    public void openAppByID(String packageID) {
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final Activity context=getActivity();
        if(context==null) {
            Log.d(LCAT, "getActivity() returned null");
            return ;
        }
        final Context contextBase=context.getBaseContext();
        if(contextBase==null) {
            Log.d(LCAT, "getBaseContext() returned null");
            return;
        }
        final PackageManager pm = contextBase.getPackageManager();
        if (pm==null) {
            Log.d(LCAT, "getPackageManager() returned null");
            return ;
        }
        try
        {
            // Null when the package isn't installed or has no launcher activity, in which case
            // nothing is started and nothing is logged.
            Intent app = pm.getLaunchIntentForPackage(packageID);
            if (app!=null) {
                contextBase.startActivity(app);
            }
        }
        catch (ActivityNotFoundException e)
        {
            Log.d(LCAT, "ActivityNotFoundException");
        }
    }

//method to restart own application
    public void restartApplication() {
        // This app's own launch intent; CLEAR_TASK together with NEW_TASK starts it in a fresh
        // task that replaces the existing one.
        Intent mStartActivity = TiApplication.getInstance().getPackageManager().getLaunchIntentForPackage(TiApplication.getInstance().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The start request is sent before finishing and exiting; System.exit(0) then ends the
        // current process, and the requested activity opens in a new one.
        TiApplication.getInstance().startActivity(mStartActivity);
        TiApplication.getAppRootOrCurrentActivity().finish();
        System.exit(0);
    }

    public void closeApplication() {
        // finishAndRemoveTask needs API 21 and also drops the task from the recents list; exit
        // then ends the process.
        TiApplication.getAppRootOrCurrentActivity().finishAndRemoveTask();
        System.exit(0);
    }

}
