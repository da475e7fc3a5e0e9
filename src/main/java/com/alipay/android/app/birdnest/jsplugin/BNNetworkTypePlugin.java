/*
 * Answers the JavaScript "getNetworkType" action with a small JSON string that describes the
 * device's current connection. onPrepare registers the action on the event filter, and
 * onHandleEvent then matches incoming events against it. It calls getNetworkType to classify the
 * active network as "wifi", "wwan" or "fail", and sends the JSON back through the event on the
 * main looper. Each method first offers the call to PatchProxy when redirectTarget is set, and
 * returns the proxy's result instead if it reports support.
 */
package com.alipay.android.app.birdnest.jsplugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alipay.android.app.birdnest.event.BNEvent;
import com.alipay.android.app.birdnest.event.BNEventFilter;
import com.alipay.android.app.birdnest.event.BNJSSimplePlugin;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class BNNetworkTypePlugin extends BNJSSimplePlugin {
    public static ChangeQuickRedirect redirectTarget;
    static final String GET_NETWORK_TYPE = "getNetworkType";
    static final String TYPE_WIFI = "wifi";
    static final String TYPE_WWAN = "wwan";
    static final String TYPE_FAIL = "fail";

    public BNNetworkTypePlugin() {
        super();
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Reads the active NetworkInfo from the application context's ConnectivityManager. No active
     * network, or one that is not connected, gives "fail"; a connected Wi-Fi network gives "wifi";
     * any other connected type, mobile for instance, gives "wwan".
     */
    public String getNetworkType() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String type = TYPE_FAIL;
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            int netType = info.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                type = TYPE_WIFI;
            } else {
                type = TYPE_WWAN;
            }
        }
        return type;
    }

    @Override
    public boolean onHandleEvent(BNEvent event) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, redirectTarget, "2", BNEvent.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Only the registered action is handled; returning false for any other action leaves the
        // event unclaimed by this plugin.
        if (TextUtils.equals(GET_NETWORK_TYPE, event.getAction())) {
            String networkType = getNetworkType();
            // Example: with Wi-Fi connected the result is
            // {"networkType":"wifi","networkAvailable": true}, and when offline it is "fail" with
            // false, the boolean written unquoted.
            String available = (TYPE_WWAN.equals(networkType) || TYPE_WIFI.equals(networkType)) ? "true" : "false";
            String jsonContent = String.format("{\"networkType\":\"%s\",\"networkAvailable\": %s}", networkType, available);
            event.sendNativeResultToMainLooper(jsonContent);
            return true;
        }
        return false;
    }

    @Override
    public void onPrepare(BNEventFilter eventFilter) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(eventFilter, this, redirectTarget, "3", BNEventFilter.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        eventFilter.addAction(GET_NETWORK_TYPE);
    }
}
