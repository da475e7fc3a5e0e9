/*
 * Pulls an app id and URL-encoded parameters out of a push's JSON app parameters and leaves them
 * in appId and params for the caller to read after directCallApps returns. Only the startapp, home
 * and openurl actions, matched without case, are parsed. Any other action returns early and leaves
 * both fields as they were.
 */
package ap.ps.notification;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

public final class PushDirectCallParser {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String LOG_TAG = "AlipayPush_".concat(PushDirectCallParser.class.getSimpleName());
    public String appId;
    public Bundle params;

    public final void directCallApps(String action, JSONObject appParams, String msgKey) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = action;
            args[3] = String.class;
            args[1] = appParams;
            args[4] = JSONObject.class;
            args[2] = msgKey;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        TraceLogger traceLogger = LoggerFactory.getTraceLogger();
        // appParams must not be null, since it is logged before the action check. msgKey is only
        // logged.
        traceLogger.info(LOG_TAG, "directCallApps: msgKey=" + msgKey + ", appParams=" + appParams.toString());
        if (!"startapp".equalsIgnoreCase(action) && !"home".equalsIgnoreCase(action) && !"openurl".equalsIgnoreCase(action)) {
            return;
        }
        // saId wins, and appId is read only when saId is empty. optString gives an empty string
        // for a missing key, so with neither key present appId ends up empty.
        String optString = appParams.optString("saId");
        if (optString == null || optString.length() == 0) {
            optString = appParams.optString("appId");
        }
        LoggerFactory.getTraceLogger().info(LOG_TAG, "parseAppId: appId=" + optString);
        this.appId = optString;
        LoggerFactory.getTraceLogger().info(LOG_TAG, "parseParams: appParams=" + appParams.toString());
        Bundle bundle = new Bundle();
        // Every key is copied, saId and appId included. Example: {"url":"a b","x":""} gives
        // url=a+b, and x is dropped because its encoded value is empty.
        Iterator<String> keys = appParams.keys();
        while (true) {
            if (!keys.hasNext()) {
                LoggerFactory.getTraceLogger().debug(LOG_TAG, "parseParams: bundle=" + bundle.toString());
                break;
            }
            String next = keys.next();
            String encoded;
            try {
                encoded = URLEncoder.encode(appParams.optString(next), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LoggerFactory.getTraceLogger().warn(LOG_TAG, "getParams: UnsupportedEncodingException for UTF-8.");
                // A failed UTF-8 encoding leaves params null rather than a partial bundle.
                bundle = null;
                break;
            }
            if (encoded.length() > 0) {
                bundle.putString(next, encoded);
            }
        }
        this.params = bundle;
    }
}
