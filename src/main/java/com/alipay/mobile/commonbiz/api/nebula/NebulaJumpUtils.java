/*
 * Checks whether a URI's appId query parameter is one of the ids listed in config
 * fast_nebula_tinyapps; saveNebulaAppDesc only writes a trace line.
 */
package com.alipay.mobile.commonbiz.api.nebula;

import android.net.Uri;

import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Tiny-app jumps: the app ids in config fast_nebula_tinyapps (comma-separated) open on the fast path. */
public class NebulaJumpUtils {
    public static boolean isUriToFastNebulaTinyApp(Uri uri) {
        String apps = SimpleConfigGetter.INSTANCE.getConfig("fast_nebula_tinyapps");
        // getQueryParameter throws on opaque URIs such as mailto:x, so those give no app id, the
        // same as a null URI.
        String appId = uri == null || uri.isOpaque() ? null : uri.getQueryParameter("appId");
        // Commas added on both sides force whole-id matches: "1001,2002" becomes ",1001,2002,",
        // which contains ",2002," but not ",200,".
        return apps != null && appId != null && ("," + apps + ",").contains("," + appId + ",");
    }

    public static void saveNebulaAppDesc(String appId) {
        LoggerFactory.getTraceLogger().info("NebulaJumpUtils", "saveNebulaAppDesc " + appId);
    }
}
