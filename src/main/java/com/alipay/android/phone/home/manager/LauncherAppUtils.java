/*
 * Opens home apps by one of two routes: a scheme handed to JumpUtil.processSchema, or the
 * framework's startApp by app id. The launch methods copy the string maps they get into a new
 * Bundle and read the item's or app's fields up front. They then pick the route inside a Runnable,
 * which is posted to the given Handler or, when none is given, run at once on the caller's thread.
 * A null item or app ends the call before anything is read or logged.
 */
package com.alipay.android.phone.home.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.beehive.util.JumpUtil;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.Map;

/**
 * Opens home apps: by their scheme when they have one (params appended), else the app by id
 * (started from the home, 20000001 unless a source is given).
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LauncherAppUtils {
    private static final String TAG = "LauncherAppUtils";
    private static final String HOME_APP_ID = "20000001";
    public LauncherAppUtils(Context context) {
    }

    /** scheme: opened through the scheme service with bundle's values as query params; else appId. */
    public static void startApp(String scheme, String sourceAppId, String appId, Bundle bundle) {
        HomeLoggerUtils.debug(TAG, "startApp scheme: " + scheme + " appId: " + appId);
        // The scheme wins when both are set. When scheme and appId are both empty, nothing is
        // opened.
        if (!TextUtils.isEmpty(scheme)) {
            JumpUtil.processSchema(appendParamsToScheme(scheme, bundle));
        } else if (!TextUtils.isEmpty(appId)) {
            jumpToAppWithParams(sourceAppId, appId, bundle);
        }
    }

    /** Opens an app of the recent apps page, as startApp does. */
    public void launcherRecentApp(String scheme, String sourceAppId, String appId, Bundle bundle) {
        startApp(scheme, sourceAppId, appId, bundle);
    }

    public static String appendParamsToScheme(String scheme, Bundle bundle) {
        if (TextUtils.isEmpty(scheme) || bundle == null || bundle.isEmpty()) {
            return scheme;
        }
        Uri.Builder builder = Uri.parse(scheme).buildUpon();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                builder.appendQueryParameter(key, String.valueOf(value));
            }
        }
        return builder.build().toString();
    }

    public static void jumpToAppWithParams(String sourceAppId, String appId, Bundle params) {
        // An empty sourceAppId falls back to HOME_APP_ID.
        AlipayApplication.getInstance().getMicroApplicationContext()
                .startApp(TextUtils.isEmpty(sourceAppId) ? HOME_APP_ID : sourceAppId, appId, params);
    }

    public void launchHomeAppsWithLocation(HomeGridAppItem item, Handler handler, String location,
                                           Map<String, String> spmParams, Map<String, String> launchParams) {
        launchHomeAppsWithLocation(item, handler, location, spmParams, launchParams, 0);
    }

    /**
     * Opens the item by its scheme, else by its app id; launchParams go to the app. location (what
     * was tapped, e.g. the corner badge's text) and the spm params are only logged.
     */
    public void launchHomeAppsWithLocation(HomeGridAppItem item, Handler handler, String location,
                                           Map<String, String> spmParams, Map<String, String> launchParams, int from) {
        if (item == null) {
            return;
        }
        HomeLoggerUtils.debug(TAG, "launch " + item.appId + " location: " + location + " spm: " + spmParams + " from: " + from);
        // Everything the Runnable uses is captured now. Later changes to item or launchParams do
        // not reach a launch posted to the handler.
        final Bundle bundle = toBundle(launchParams);
        final String scheme = item.jumpScheme;
        final String appId = item.appId;
        Runnable run = () -> {
            // The app is looked up only when there is no scheme. If it is found, it is launched
            // directly. Otherwise startApp is used, which takes the scheme or, failing that, the
            // bare app id.
            App app = TextUtils.isEmpty(scheme) ? findApp(appId) : null;
            if (app != null) {
                launchApp(app, bundle);
            } else {
                startApp(scheme, HOME_APP_ID, appId, bundle);
            }
        };
        // With a handler the launch happens later on that handler's thread. Without one it happens
        // before this method returns.
        if (handler != null) {
            handler.post(run);
        } else {
            run.run();
        }
    }

    /** Opens the app's page of the given stage (its stage scheme, else the app itself). */
    public void launchAppCore(App app, Handler handler, String stageCode, Map<String, String> params, String source) {
        if (app == null) {
            return;
        }
        Bundle bundle = toBundle(params);
        // chInfo is put after the params are copied, so a non-empty source overrides any chInfo
        // entry in params.
        if (!TextUtils.isEmpty(source)) {
            bundle.putString("chInfo", source);
        }
        // The stage scheme is read now, not when the Runnable runs. An empty result launches the
        // app itself with the bundle.
        String scheme = app.getStageSchemaUri(stageCode);
        Runnable run = () -> {
            if (!TextUtils.isEmpty(scheme)) {
                startApp(scheme, HOME_APP_ID, app.getAppId(), bundle);
            } else {
                launchApp(app, bundle);
            }
        };
        if (handler != null) {
            handler.post(run);
        } else {
            run.run();
        }
    }

    public void launchSettingApp(App app, String stageCode, String source) {
        // There is no handler and no extra params, so the launch runs synchronously with at most
        // the chInfo entry.
        launchAppCore(app, null, stageCode, null, source);
    }

    private static void launchApp(App app, Bundle bundle) {
        app.launchAppWithAuthCode(null, null, bundle);
    }

    private static App findApp(String appId) {
        AppManageService service = MicroServiceUtil.getExtServiceByInterface(AppManageService.class);
        // Null when the service cannot be found or appId is empty; getAppById is not called in
        // either case.
        return service == null || TextUtils.isEmpty(appId) ? null : service.getAppById(appId);
    }

    private static Bundle toBundle(Map<String, String> params) {
        // Always a fresh, non-null Bundle: empty for null params, and null map values are stored
        // as they are.
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                bundle.putString(e.getKey(), e.getValue());
            }
        }
        return bundle;
    }
}
