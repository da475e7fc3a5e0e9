/*
 * Handles the startExtApp action from page script by launching another installed app.
 * onHandleEvent parses the argument string into a JSON object and hands it, with the page's
 * Activity, to startPackage, which returns the reply sent back through
 * sendNativeResultToMainLooper. The reply is {"error":2} for empty or unparsable arguments, error
 * "10" when packagename is missing, error "11" when the app is absent or cannot be started, and
 * success "ok" otherwise.
 */
package com.alipay.android.app.birdnest.jsplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.android.app.birdnest.event.BNEvent;
import com.alipay.android.app.birdnest.event.BNEventFilter;
import com.alipay.android.app.birdnest.event.BNJSSimplePlugin;
import com.alipay.android.app.birdnest.page.BNPageImpl;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.util.H5Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动其他三方应用程序
 *
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-birdnest", Product = ":android-phone-wallet-birdnest", Level = "product")
public class BNStartExtAppPlugin extends BNJSSimplePlugin {
    static final String      TAG              = "BNStartExtAppPlugin";
    static final String START_EXT_APP = "startExtApp";// 启动其它App
    @Override
    public boolean onHandleEvent(BNEvent event) {
        if (TextUtils.equals(START_EXT_APP, event.getAction())) {
            try {
                // The target must be a BNPageImpl whose context chain ends in an Activity; only
                // JSONException is caught below, so a failed cast is not turned into an error
                // reply.
                Activity activity = (Activity) ((BNPageImpl) event.getTarget()).getContext().getContext();
                if (TextUtils.isEmpty(event.getArgs())) {
                    // The action is still consumed, so true is returned even though the reply is
                    // an error.
                    event.sendNativeResultToMainLooper("{\"error\":2}");
                    return true;
                }
                JSONObject input = new JSONObject(event.getArgs());
                JSONObject result = startPackage(activity,input);
                event.sendNativeResultToMainLooper(result.toString());
                return true;
            } catch (JSONException e) {
                FBLogger.e(TAG, e);
                event.sendNativeResultToMainLooper("{\"error\":2}");
                return true;
            }
        }
        // Any other action returns false, leaving it to other handlers.
        return false;
    }

    @Override
    public void onPrepare(BNEventFilter filter) {
        // Registering the action here is what routes startExtApp events to onHandleEvent.
        filter.addAction(START_EXT_APP);
    }


    //通过给定包名，启动应用
    public final JSONObject startPackage(Activity activity,JSONObject input){
        JSONObject result=new JSONObject();
        // optString gives an empty string for a missing key, so absent and empty package names
        // both end in error "10".
        String packageName=input.optString("packagename");
        if(TextUtils.isEmpty(packageName)){
            try {
                result.put("error", "10");
                return result;
            }catch (JSONException e) {
                FBLogger.e(TAG, e);
                return result;
            }
        }
        // The package lookup uses the application context, while the launch below uses the page's
        // Activity.
        Context context= LauncherApplicationAgent.getInstance().getApplicationContext();

        if(null==H5Utils.getPackageInfo(context, packageName)){//该应用不存在
            try {
                result.put("error", "11");
                return result;
            }catch (JSONException e) {
                FBLogger.e(TAG, e);
                return result;
            }
        }

        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // Any Throwable from startActivity is reported as error "11", the same code as an
        // uninstalled package.
        try{
            activity.startActivity(intent);
        }catch (Throwable e){
            try {
                result.put("error", "11");
            }catch (JSONException e1) {
                FBLogger.e(TAG, e1);
            }
            return result;
        }
        // The current Activity is finished only when closeCurrentApp is true and the launch did
        // not throw; the flag defaults to false.
        if(input.optBoolean("closeCurrentApp",false)){
            activity.finish();
        }

        try {
            result.put("success", "ok");
        }catch (JSONException e) {
            FBLogger.e(TAG, e);
        }
        return result;
    }


}
