/*
 * Both public methods go through entry(), which re-reads and re-parses the config on every call,
 * so a config change is seen on the next look-up; getPrefetchInfo reports the entry as a flag and
 * cloud id, getConfigByUri hands its three parts to the callback.
 */
package com.alipay.mobile.scheme.prefetch;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.base.config.SimpleConfigGetter;

/**
 * Prefetch settings of scheme links: config h5_scheme_prefetch is a JSON object keyed by app id, each value
 * {cloudId, control, params, check}. A link whose app id has no entry has no prefetch.
 */
public class H5PrefetchUtils {
    public static class PrefetchInfo {
        public boolean matchPrefetch;
        public String cloudId;
    }

    public static PrefetchInfo getPrefetchInfo(Uri uri, String scene) {
        PrefetchInfo info = new PrefetchInfo();
        JSONObject entry = entry(uri);
        // True whenever an entry object exists, even if it has no cloudId.
        info.matchPrefetch = entry != null;
        info.cloudId = entry == null ? null : entry.getString("cloudId");
        return info;
    }

    public static void getConfigByUri(Uri uri, ISchemeRpcParamAchieveCallback callback, String scene) {
        JSONObject entry = entry(uri);
        if (entry == null) {
            // Code 1 covers every miss alike (no config, no appId, bad JSON, no entry); the scene
            // only goes into the message.
            callback.onError(1, "no prefetch config for " + scene);
        } else {
            // A part is null when its key is absent, and no network callback is passed.
            callback.onResponse(entry.getJSONObject("control"), entry.getJSONObject("params"), entry.getJSONObject("check"), null);
        }
    }

    private static JSONObject entry(Uri uri) {
        String config = SimpleConfigGetter.INSTANCE.getConfig("h5_scheme_prefetch");
        // Opaque URIs such as mailto: links are skipped because Uri.getQueryParameter throws on
        // them.
        String appId = uri == null || uri.isOpaque() ? null : uri.getQueryParameter("appId");
        if (TextUtils.isEmpty(config) || TextUtils.isEmpty(appId)) {
            return null;
        }
        try {
            // Malformed JSON or a non-object value for the app id ends in the catch and counts as
            // no entry.
            return JSON.parseObject(config).getJSONObject(appId);
        } catch (Exception e) {
            return null;
        }
    }
}
