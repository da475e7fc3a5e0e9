package com.alipay.mobile.framework.service.common.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.pelrilia.leopard.infra.biz.scheme.util.LoggerUtil;

/**
 * Helpers of the scheme launcher activities. Switches and lists come from the configs kept in the
 * default shared preferences (readable before the framework starts); lists are JSON arrays of app ids.
 */
public class SchemeUtil {
    private static final String TAG = "SchemeUtil";

    public static String getDefaultSpConfig(Context context, String key, String defaultValue) {
        try {
            Object value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
            return value != null ? String.valueOf(value) : defaultValue;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "getDefaultSpConfig " + key + ": " + e);
            return defaultValue;
        }
    }

    public static boolean getDefaultSpConfig(Context context, String key, boolean defaultValue) {
        String value = getDefaultSpConfig(context, key, (String) null);
        return value == null ? defaultValue : "true".equalsIgnoreCase(value) || "YES".equalsIgnoreCase(value);
    }

    /** The value under jsonKey of the JSON object stored as config configKey. */
    public static String getCertainValueInSpConfig(Context context, String configKey, String jsonKey, String defaultValue) {
        String config = getDefaultSpConfig(context, configKey, "");
        try {
            JSONObject json = TextUtils.isEmpty(config) ? null : JSON.parseObject(config);
            String value = json != null ? json.getString(jsonKey) : null;
            return value != null ? value : defaultValue;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "getCertainValueInSpConfig " + configKey + ": " + e);
            return defaultValue;
        }
    }

    public static boolean getLoginState(Context context, String spName, String key, String defaultValue) {
        try {
            return Boolean.parseBoolean(context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, defaultValue));
        } catch (Throwable e) {
            return Boolean.parseBoolean(defaultValue);
        }
    }

    /** A scheme whose whole query arrives encoded (no '?' but "%3F") is decoded once. */
    public static Uri decodeUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String s = uri.toString();
        return !s.contains("?") && s.toUpperCase().contains("%3F") ? Uri.parse(Uri.decode(s)) : uri;
    }

    /** Host "app": the path without its leading '/', else the "appId" parameter; "saId" when empty. */
    public static String getSourceAppId(Uri uri) {
        return LoggerUtil.getSourceAppId(uri);
    }

    public static String getScene(Uri uri) {
        return uri == null ? null : uri.getQueryParameter("scene");
    }

    /** The query parameters of the scheme, added to base (a new bundle when null). */
    public static Bundle getSchemeParams(Uri uri, Bundle base) {
        Bundle params = base != null ? base : new Bundle();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.putString(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }

    /** Hot startup: more than 3 s since the process started. */
    public static boolean isClientHotStartup() {
        return LoggerUtil.isClientHotStartup();
    }

    /** The process was already running (started by a service or left from an earlier use). */
    public static boolean isStartFromService() {
        return LauncherApplicationAgent.isInited();
    }

    private static boolean inAppIdList(Context context, String configKey, Uri uri) {
        String appId = getSourceAppId(decodeUri(uri));
        return appId != null && inList(context, configKey, appId);
    }

    private static boolean inList(Context context, String configKey, String value) {
        String config = getDefaultSpConfig(context, configKey, "");
        try {
            JSONArray list = TextUtils.isEmpty(config) ? null : JSON.parseArray(config);
            return list != null && list.contains(value);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "list config " + configKey + ": " + e);
            return false;
        }
    }

    public static boolean matchDirectUrl(Context context, Uri uri) {
        return inAppIdList(context, "CFG_SCHEME_DIRECT_APPS", uri);
    }

    public static boolean isBlackDirectUrl(Context context, Uri uri) {
        return inAppIdList(context, "CFG_SCHEME_DIRECT_BLACK_APPS", uri);
    }

    public static boolean shouldInterceptByDialog(Context context, Uri uri) {
        return inAppIdList(context, "CFG_SCHEME_DIALOG_APPS", uri);
    }

    public static boolean isNeedImmediatelyBehavior(Context context, Uri uri) {
        return inAppIdList(context, "CFG_SCHEME_IMMEDIATE_BEHAVIOR_APPS", uri);
    }

    public static boolean needPreloadInLite(Context context, String appId) {
        return appId != null && inList(context, "CFG_SCHEME_LITE_PRELOAD_APPS", appId);
    }

    /** The custom check of the calling package (config: JSON object package -> type), "" when none. */
    public static String getCustomCheckType(Context context, String outBundleId, String url) {
        return outBundleId == null ? "" : getCertainValueInSpConfig(context, "CFG_SCHEME_CUSTOM_CHECK", outBundleId, "");
    }

    /** Milliseconds in the background after which a return counts as entering from outside. */
    public static int getBackGroundTimeInterval(Context context) {
        try {
            return Integer.parseInt(getDefaultSpConfig(context, "CFG_SCHEME_BACKGROUND_INTERVAL", "30000"));
        } catch (NumberFormatException e) {
            return 30000;
        }
    }

    /** A scheme wrapping another one of the same scheme in its "scheme" parameter is replaced by the inner one. */
    public static Intent parseRealSchemeIfNeed(Uri uri, Intent intent) {
        Uri inner = null;
        try {
            String nested = uri != null && uri.isHierarchical() ? uri.getQueryParameter("scheme") : null;
            inner = TextUtils.isEmpty(nested) ? null : Uri.parse(nested);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "parseRealSchemeIfNeed: " + e);
        }
        if (inner != null && TextUtils.equals(inner.getScheme(), uri.getScheme())) {
            intent.setData(inner);
        }
        return intent;
    }

    /** An app id mapped to a native page (config: JSON object app id -> uri) is opened there, with the query kept. */
    public static Intent routerToNativeApp(Context context, Uri uri, Intent intent) {
        String appId = getSourceAppId(decodeUri(uri));
        String target = appId == null ? "" : getCertainValueInSpConfig(context, "CFG_SCHEME_NATIVE_ROUTES", appId, "");
        if (!TextUtils.isEmpty(target)) {
            Uri.Builder builder = Uri.parse(target).buildUpon();
            builder.encodedQuery(decodeUri(uri).getEncodedQuery());
            intent.setData(builder.build());
        }
        return intent;
    }
}
