/*
 * Exposes one bridge action to H5 pages that reports the device's Wi-Fi IPv4 address and the
 * broadcast address of the network interface holding it. onPrepare adds the action name to the
 * event filter, handleEvent picks that action out of incoming events, and
 * handleGetWifiBroadcastInfo runs a chain of checks before looking up the interface. The checks
 * are: a Wi-Fi service exists, Wi-Fi is enabled, fine-location permission is granted, and the
 * connection has a nonzero address. Each failed check sends an error through BridgeErrorSender and
 * returns, and success sends one JSON result. Every member first offers its call to PatchProxy
 * when the static redirectTarget is set, and skips its own body if the proxy reports the call as
 * supported.
 */
package com.alipay.mobile.things.jsapi.wifi;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.things.jsapi.util.BridgeErrorSender;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.List;

import android.support.v4.content.ContextCompat;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-things-thingsbiz", BundleName = "android-phone-things-thingsbiz")
@Keep
public class WifiPlugin extends H5SimplePlugin {
    /**
     * When non-null, each member hands its call to PatchProxy first, and a result whose
     * isSupported is set replaces the member's own behaviour.
     */
    public static ChangeQuickRedirect redirectTarget = null;
    private static final String ACTION_GET_WIFI_BROADCAST_INFO = "getWifiBroadcastInfo";
    private static final String TAG = "WifiPlugin";

    /**
     * With a redirect target set, the proxy may return a ConstructorCode whose afterSuper runs on
     * the new instance; otherwise construction does nothing more.
     */
    public WifiPlugin() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event, bridgeContext, H5Event.class, H5BridgeContext.class, Boolean.TYPE}, this, redirectTarget, "1");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Without an event or a bridge context there is nowhere to reply, so the event is reported
        // as not handled.
        if (event == null || bridgeContext == null) {
            return false;
        }
        String action = event.getAction();
        JSONObject param = event.getParam();
        LoggerFactory.getTraceLogger().debug(TAG, "handleEvent: " + action + ", param: " + param);
        // Once the action is non-null the method returns true, though only getWifiBroadcastInfo is
        // acted on.
        if (action == null) {
            return false;
        }
        if (action.equals(ACTION_GET_WIFI_BROADCAST_INFO)) {
            handleGetWifiBroadcastInfo(bridgeContext);
        }
        return true;
    }

    public final void handleGetWifiBroadcastInfo(H5BridgeContext bridgeContext) {
        if (redirectTarget == null || !PatchProxy.proxy(bridgeContext, this, redirectTarget, "2", H5BridgeContext.class, Void.TYPE).isSupported) {
            try {
                // The Wi-Fi service comes from the logging context's application context; "wifi"
                // is the Context.WIFI_SERVICE name.
                WifiManager wifiManager = (WifiManager) LoggerFactory.getLogContext().getApplicationContext().getSystemService("wifi");
                if (wifiManager == null) {
                    BridgeErrorSender.sendError(bridgeContext, 3, "no wifi manager", null);
                    return;
                }
                if (!DexAOPEntry.android_net_wifi_WifiManager_isWifiEnabled_proxy(wifiManager)) {
                    BridgeErrorSender.sendError(bridgeContext, 60000, "Wifi disabled", null);
                    return;
                }
                // A result of 0 is PackageManager.PERMISSION_GRANTED; without fine location this
                // branch is skipped and the 60002 error after it is sent.
                if (ContextCompat.checkSelfPermission(LauncherApplicationAgent.getInstance().getApplicationContext().getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    WifiInfo wifiInfo = DexAOPEntry.android_net_wifi_WifiManager_getConnectionInfo_proxy(wifiManager);
                    // A null WifiInfo or an address of 0 (no IPv4 address assigned) is reported as
                    // not connected with code 60001.
                    if (wifiInfo == null || wifiInfo.getIpAddress() == 0) {
                        BridgeErrorSender.sendError(bridgeContext, 60001, "wifi not connected", null);
                        return;
                    }
                    // The IP is a little-endian int; turn it into a dotted quad
                    int ipAddress = wifiInfo.getIpAddress();
                    String str = String.valueOf(ipAddress & 255) + "." + ((ipAddress >>> 8) & 255) + "." + ((ipAddress >>> 16) & 255) + "." + ((ipAddress >>> 24) & 255);
                    // A dotted-quad literal is parsed without a DNS lookup, and the resulting
                    // address is used both to find the owning interface and to match its entry
                    // below.
                    InetAddress byName = InetAddress.getByName(str);
                    NetworkInterface byInetAddress = NetworkInterface.getByInetAddress(byName);
                    if (byInetAddress != null) {
                        List<InterfaceAddress> interfaceAddresses = byInetAddress.getInterfaceAddresses();
                        if (interfaceAddresses != null) {
                            for (InterfaceAddress interfaceAddress : interfaceAddresses) {
                                H5Log.d(TAG, "test interface " + interfaceAddress);
                                // Only the entry whose address equals the Wi-Fi address is used,
                                // because one interface can carry several addresses (IPv6 ones,
                                // for example) with different or no broadcast addresses.
                                if (byName.equals(interfaceAddress.getAddress())) {
                                    InetAddress broadcast = interfaceAddress.getBroadcast();
                                    JSONObject result = new JSONObject();
                                    result.put("address", (Object) str);
                                    // getBroadcast returns null for IPv6 or when no broadcast
                                    // exists; getHostAddress would then throw, and the catch below
                                    // sends the code-3 error.
                                    result.put("broadcastAddr", (Object) broadcast.getHostAddress());
                                    bridgeContext.sendBridgeResult(result);
                                    return;
                                }
                            }
                        } else {
                            H5Log.e(TAG, "no interface address");
                        }
                    } else {
                        H5Log.e(TAG, "network interface for " + str + " not found");
                    }
                    // Reached when no interface, no address list or no matching address was found;
                    // only the log tells which.
                    BridgeErrorSender.sendError(bridgeContext, 3, "unknown error", null);
                    return;
                }
                BridgeErrorSender.sendError(bridgeContext, 60002, "not has ACCESS_FINE_LOCATION permission", null);
            } catch (Throwable th) {
                // Any exception or error in the chain, including from the address parse or the
                // interface lookup, becomes a code-3 reply with the throwable attached.
                BridgeErrorSender.sendError(bridgeContext, 3, "unknown error", th);
            }
        }
    }

    @Override
    public void onInitialize(H5CoreNode h5CoreNode) {
        if (redirectTarget == null || !PatchProxy.proxy(h5CoreNode, this, redirectTarget, "3", H5CoreNode.class, Void.TYPE).isSupported) {
        }
    }

    @Override
    public void onPrepare(H5EventFilter h5EventFilter) {
        if (redirectTarget == null || !PatchProxy.proxy(h5EventFilter, this, redirectTarget, "4", H5EventFilter.class, Void.TYPE).isSupported) {
            // Adds the single action this plugin handles to the filter it is given.
            h5EventFilter.addAction(ACTION_GET_WIFI_BROADCAST_INFO);
        }
    }

    @Override
    public void onRelease() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "5", Void.TYPE).isSupported) {
            // Only logs, because the plugin holds no per-instance state to release.
            LoggerFactory.getTraceLogger().debug(TAG, "onRelease");
        }
    }
}
