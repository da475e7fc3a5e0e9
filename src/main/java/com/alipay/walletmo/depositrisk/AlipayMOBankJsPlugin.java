/*
 * Answers the H5 bridge action bankVerifyMO with a JSON snapshot of device risk data, but only in
 * the MO region and only for pages whose URL the H5 config provider accepts as Alipay domains.
 * interceptEvent fills one RiskDeviceInfo through the assemble methods, then starts a Wi-Fi chain:
 * it sends startWifi and, on success, getConnectedWifi, whose reply sets isWifiConnectPassword.
 * The failure paths go through backResultToCaller, which sends stopWifi, clears the flag and
 * builds the result. Each method first offers its call to the hot-patch hook and runs its own body
 * only when no patch handles it.
 */
package com.alipay.walletmo.depositrisk;

import android.content.Context;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ali.user.mobile.info.LocationInfo;
import com.ali.user.mobile.info.NetWorkInfo;
import com.ali.user.mobile.report.ReportLocationService;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.region.api.RegionContext;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.map.model.LBSWifiInfo;
import com.alipay.mobile.map.model.LBSWifiItemInfo;
import com.alipay.mobile.nebula.basebridge.H5BaseBridgeContext;
import com.alipay.mobile.nebula.provider.H5ConfigProvider;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipaymointercept", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-alipaymointercept")
public class AlipayMOBankJsPlugin extends H5SimplePlugin {
    // Hot-patch hook; when set, a patch may take over a method call
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by the unpatched constructor; the action checks below use the literal string
     * instead.
     */
    private String BANK_VERIFY_MO;
    /**
     * Page of the most recent intercepted event, overwritten on each interceptEvent call that gets
     * this far.
     */
    private H5Page mH5Page;
    /**
     * Log tag, also read by the bridge-context class AlipayMOBankJsPlugin$2.
     */
    String TAG = "AlipayMOBankJsPlugin";
    /**
     * Application context, obtained once in the constructor and shared by every assemble method.
     */
    private Context mContext;
    private TelephonyManager mTeleManager;

    public AlipayMOBankJsPlugin() {
        // When a patch supplies constructor code, the patch finishes the object and the
        // assignments below never run, so mContext and mTeleManager stay null.
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.BANK_VERIFY_MO = "bankVerifyMO";
        this.mContext = LauncherApplicationAgent.getInstance().getApplicationContext();
        this.mTeleManager = (TelephonyManager) this.mContext.getSystemService("phone");
    }

    /**
     * Returns true if either the network or the GPS location provider is enabled; for example,
     * network off and GPS on gives true. A missing LocationManager gives false. The provider
     * checks go through DexAOPEntry wrappers rather than calling LocationManager directly.
     */
    private boolean isLocationEnable(Context context) throws Throwable {
        boolean z;
        boolean z2 = false;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, this, patchRedirect, "18", Context.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        if (locationManager != null) {
            z = DexAOPEntry.android_location_LocationManager_isProviderEnabled_proxy(locationManager, "network");
        } else {
            z = false;
        }
        if (locationManager != null && DexAOPEntry.android_location_LocationManager_isProviderEnabled_proxy(locationManager, "gps")) {
            z2 = true;
        }
        return z || z2;
    }

    /**
     * Copies the location area code and cell id from LocationInfo. Any failure is logged and
     * leaves the fields as they were.
     */
    public final void assembleBaseStation(RiskDeviceInfo riskDeviceInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(riskDeviceInfo, this, patchRedirect, "4", RiskDeviceInfo.class, Void.TYPE).isSupported) {
            try {
                riskDeviceInfo.lacId = LocationInfo.getInstance(this.mContext).getTelLac();
                riskDeviceInfo.cid = LocationInfo.getInstance(this.mContext).getCellId();
            } catch (Throwable th) {
                H5Log.e(this.TAG, "assembleBaseStation " + th.getLocalizedMessage());
            }
        }
    }

    /**
     * Fills the position fields as strings, so a latitude of 22.19 becomes "22.19". With no cached
     * location the fields stay unset and are later written as empty strings.
     */
    public final void assembleLbsLocationInfo(RiskDeviceInfo riskDeviceInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(riskDeviceInfo, this, patchRedirect, "5", RiskDeviceInfo.class, Void.TYPE).isSupported) {
            try {
                LBSLocation lastKnownLocation = ReportLocationService.getInstance(this.mContext).getLastKnownLocation();
                if (lastKnownLocation != null) {
                    riskDeviceInfo.latitude = String.valueOf(lastKnownLocation.getLatitude());
                    riskDeviceInfo.longitude = String.valueOf(lastKnownLocation.getLongitude());
                    riskDeviceInfo.accuracy = String.valueOf(lastKnownLocation.getAccuracy());
                    riskDeviceInfo.altitude = String.valueOf(lastKnownLocation.getAltitude());
                    riskDeviceInfo.direction = String.valueOf(lastKnownLocation.getBearing());
                    riskDeviceInfo.speed = String.valueOf(lastKnownLocation.getSpeed());
                }
            } catch (Throwable th) {
                H5Log.e(this.TAG, "assembleLbsLocationInfo " + th.getLocalizedMessage());
            }
        }
    }

    public final void assembleMccMnc(RiskDeviceInfo riskDeviceInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(riskDeviceInfo, this, patchRedirect, "6", RiskDeviceInfo.class, Void.TYPE).isSupported) {
            try {
                // The operator is read only when READ_PHONE_STATE is granted; checkSelfPermission
                // returns 0 for granted.
                if (ContextCompat.checkSelfPermission(this.mContext, "android.permission.READ_PHONE_STATE") == 0) {
                    String android_telephony_TelephonyManager_getNetworkOperator_proxy = DexAOPEntry.android_telephony_TelephonyManager_getNetworkOperator_proxy(this.mTeleManager);
                    // At least five characters are required so the split is defined. For example,
                    // "12345" gives mcc "123" and mnc "45". Shorter or empty values leave all
                    // three fields unset.
                    if (!TextUtils.isEmpty(android_telephony_TelephonyManager_getNetworkOperator_proxy) && android_telephony_TelephonyManager_getNetworkOperator_proxy.length() >= 5) {
                        riskDeviceInfo.currentMobileOperator = android_telephony_TelephonyManager_getNetworkOperator_proxy;
                        riskDeviceInfo.mcc = android_telephony_TelephonyManager_getNetworkOperator_proxy.substring(0, 3);
                        riskDeviceInfo.mnc = android_telephony_TelephonyManager_getNetworkOperator_proxy.substring(3);
                    }
                }
            } catch (Throwable th) {
                H5Log.e(this.TAG, "assembleMccMnc " + th.getLocalizedMessage());
            }
        }
    }

    /**
     * All four assignments share one try, so if one throws, the later ones are skipped and those
     * fields keep their defaults.
     */
    public final void assembleOtherInfo(RiskDeviceInfo riskDeviceInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(riskDeviceInfo, this, patchRedirect, "7", RiskDeviceInfo.class, Void.TYPE).isSupported) {
            try {
                riskDeviceInfo.deviceType = "android";
                riskDeviceInfo.isLbsOpen = isLocationEnable(this.mContext);
                riskDeviceInfo.ip = getIpAddress();
                riskDeviceInfo.accessWirelessNetType = NetWorkInfo.getInstance(this.mContext).getNetType(this.mContext);
            } catch (Throwable th) {
                H5Log.e(this.TAG, "assembleOtherInfo " + th.getLocalizedMessage());
            }
        }
    }

    public final void assembleWifiInfo(RiskDeviceInfo riskDeviceInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(riskDeviceInfo, this, patchRedirect, "8", RiskDeviceInfo.class, Void.TYPE).isSupported) {
            try {
                // If the LBS service or the scan result is missing, this returns before
                // riskWifiInfoList is created, leaving it null; buildRiskDeviceInfo writes a null
                // list as an empty array.
                LBSLocationManagerService lBSLocationManagerService = (LBSLocationManagerService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(LBSLocationManagerService.class.getName());
                if (lBSLocationManagerService == null) {
                    H5Log.d(this.TAG, "lbsService is null");
                    return;
                }
                LBSWifiInfo wifiScanResults = lBSLocationManagerService.getWifiScanResults("BANK_MO", 10);
                if (wifiScanResults == null) {
                    H5Log.d(this.TAG, "lbsWifiInfo is null");
                    return;
                }
                // The connected network's BSSID becomes wifiMac, which getConnectWifiCallback
                // later compares with the BSSID reported by getConnectedWifi.
                LBSWifiItemInfo connectionWifi = wifiScanResults.getConnectionWifi();
                if (connectionWifi != null) {
                    riskDeviceInfo.wifiMac = connectionWifi.getBssid();
                    riskDeviceInfo.wifiNodeName = connectionWifi.getSsid();
                    riskDeviceInfo.rssi = connectionWifi.getLevel();
                }
                List<LBSWifiItemInfo> scanWifiList = wifiScanResults.getScanWifiList();
                // The list is reset to empty before filling, so a scan with no entries yields an
                // empty list rather than null.
                riskDeviceInfo.riskWifiInfoList = new ArrayList<>();
                if (scanWifiList != null && scanWifiList.size() > 0) {
                    for (LBSWifiItemInfo next : scanWifiList) {
                        RiskWifiInfo riskWifiInfo = new RiskWifiInfo();
                        riskWifiInfo.ssid = next.getSsid();
                        riskWifiInfo.wifiMac = next.getBssid();
                        riskWifiInfo.rssi = next.getLevel();
                        riskDeviceInfo.riskWifiInfoList.add(riskWifiInfo);
                    }
                }
            } catch (Throwable th) {
                H5Log.e(this.TAG, "getWifiList " + th.getLocalizedMessage());
            }
        }
    }

    /**
     * Starts the Wi-Fi password check. If the network is reported inactive, it finishes at once
     * through backResultToCaller. Otherwise it sends startWifi with an AlipayMOBankJsPlugin$1
     * context built from the same event, bridge and info, and sends no result itself.
     */
    public final void assembleWifiPassword(H5Event h5Event, H5BridgeContext h5BridgeContext, RiskDeviceInfo riskDeviceInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{h5Event, h5BridgeContext, riskDeviceInfo, H5Event.class, H5BridgeContext.class, RiskDeviceInfo.class, Void.TYPE}, this, patchRedirect, "9").isSupported) {
            try {
                // Only the exact text "false", in any case, counts as inactive; null or any other
                // value goes on to startWifi.
                if ("false".equalsIgnoreCase(NetWorkInfo.getInstance(this.mContext).getActive())) {
                    backResultToCaller(h5Event, h5BridgeContext, riskDeviceInfo);
                    H5Log.d(this.TAG, "wifi is disabled ");
                    return;
                }
                callJsapiCallback(h5Event, "startWifi", new JSONObject(), new AlipayMOBankJsPlugin$1(this, h5Event, h5BridgeContext, riskDeviceInfo));
            } catch (Throwable th) {
                H5Log.d(this.TAG, "assembleWifiPassword " + th.getLocalizedMessage());
                backResultToCaller(h5Event, h5BridgeContext, riskDeviceInfo);
            }
        }
    }

    /**
     * Fallback ending for the Wi-Fi chain: it asks the page to stop Wi-Fi, then clears
     * isWifiConnectPassword and builds the result. Those two steps sit outside the try, so they
     * run even if sending stopWifi failed.
     */
    public final void backResultToCaller(H5Event h5Event, H5BridgeContext h5BridgeContext, RiskDeviceInfo riskDeviceInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{h5Event, h5BridgeContext, riskDeviceInfo, H5Event.class, H5BridgeContext.class, RiskDeviceInfo.class, Void.TYPE}, this, patchRedirect, "10").isSupported) {
            try {
                callJsapiCallback(h5Event, "stopWifi", new JSONObject(), new AlipayMOBankJsPlugin$2(this));
            } catch (Throwable th) {
                H5Log.d(this.TAG, "backResultToCaller " + th.getLocalizedMessage());
            }
            riskDeviceInfo.isWifiConnectPassword = false;
            buildRiskDeviceInfo(h5BridgeContext, riskDeviceInfo);
        }
    }

    /**
     * Serializes the collected info into the bridge result. Null string fields become "", booleans
     * and rssi are written as values, and each scanned network becomes a wifiNearby entry with
     * rssi, ssid and wifiMac. Returns whatever sendBridgeResult returns. If any exception occurs,
     * it instead sends an error object with code 200 through sendError.
     */
    public final boolean buildRiskDeviceInfo(H5BridgeContext h5BridgeContext, RiskDeviceInfo riskDeviceInfo) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{h5BridgeContext, riskDeviceInfo, H5BridgeContext.class, RiskDeviceInfo.class, Boolean.TYPE}, this, patchRedirect, "11");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("deviceType", (Object) riskDeviceInfo.deviceType);
            jSONObject.put("isWifiConnectPassword", (Object) Boolean.valueOf(riskDeviceInfo.isWifiConnectPassword));
            jSONObject.put("isLbsOpen", (Object) Boolean.valueOf(riskDeviceInfo.isLbsOpen));
            // The (Object) cast binds to the field before the null test, so the condition still
            // checks the field itself.
            jSONObject.put("currentMobileOperator", (Object) riskDeviceInfo.currentMobileOperator == null ? "" : riskDeviceInfo.currentMobileOperator);
            jSONObject.put("wifiMac", (Object) riskDeviceInfo.wifiMac == null ? "" : riskDeviceInfo.wifiMac);
            jSONObject.put("wifiNodeName", (Object) riskDeviceInfo.wifiNodeName == null ? "" : riskDeviceInfo.wifiNodeName);
            jSONObject.put("lacId", (Object) riskDeviceInfo.lacId == null ? "" : riskDeviceInfo.lacId);
            jSONObject.put("cid", (Object) riskDeviceInfo.cid == null ? "" : riskDeviceInfo.cid);
            jSONObject.put("mcc", (Object) riskDeviceInfo.mcc == null ? "" : riskDeviceInfo.mcc);
            jSONObject.put("mnc", (Object) riskDeviceInfo.mnc == null ? "" : riskDeviceInfo.mnc);
            jSONObject.put("latitude", (Object) riskDeviceInfo.latitude == null ? "" : riskDeviceInfo.latitude);
            jSONObject.put("longitude", (Object) riskDeviceInfo.longitude == null ? "" : riskDeviceInfo.longitude);
            jSONObject.put("accuracy", (Object) riskDeviceInfo.accuracy == null ? "" : riskDeviceInfo.accuracy);
            jSONObject.put("altitude", (Object) riskDeviceInfo.altitude == null ? "" : riskDeviceInfo.altitude);
            jSONObject.put("direction", (Object) riskDeviceInfo.direction == null ? "" : riskDeviceInfo.direction);
            jSONObject.put("speed", (Object) riskDeviceInfo.speed == null ? "" : riskDeviceInfo.speed);
            jSONObject.put("ip", (Object) riskDeviceInfo.ip == null ? "" : riskDeviceInfo.ip);
            jSONObject.put("accessWirelessNetType", (Object) riskDeviceInfo.accessWirelessNetType == null ? "" : riskDeviceInfo.accessWirelessNetType);
            jSONObject.put("rssi", (Object) Integer.valueOf(riskDeviceInfo.rssi));
            JSONArray jSONArray = new JSONArray();
            // A null or empty list yields an empty wifiNearby array.
            if (riskDeviceInfo.riskWifiInfoList != null && riskDeviceInfo.riskWifiInfoList.size() > 0) {
                Iterator<RiskWifiInfo> it = riskDeviceInfo.riskWifiInfoList.iterator();
                while (it.hasNext()) {
                    RiskWifiInfo next = it.next();
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("rssi", (Object) Integer.valueOf(next.rssi));
                    jSONObject2.put("ssid", (Object) next.ssid);
                    jSONObject2.put("wifiMac", (Object) next.wifiMac);
                    jSONArray.add(jSONObject2);
                }
            }
            jSONObject.put("wifiNearby", (Object) jSONArray);
            // The whole info object is logged through its string form before sending.
            H5Log.e(this.TAG, "send result riskdeviceinfo " + riskDeviceInfo);
            return h5BridgeContext.sendBridgeResult(jSONObject);
        } catch (Throwable th) {
            H5Log.e(this.TAG, "buildRiskDeviceInfo " + th.getMessage());
            return sendError(h5BridgeContext, 200);
        }
    }

    /**
     * Reuses the incoming event by overwriting its action and param before sending. After this
     * call, h5Event no longer carries bankVerifyMO, and later steps keep reusing the same object.
     * If H5Service cannot be found, nothing is sent and the given context is never handed on, so
     * no reply can reach it from this call.
     */
    public final void callJsapiCallback(H5Event h5Event, String str, JSONObject jSONObject, H5BaseBridgeContext h5BridgeContext) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{h5Event, str, jSONObject, h5BridgeContext, H5Event.class, String.class, JSONObject.class, H5BaseBridgeContext.class, Void.TYPE}, this, patchRedirect, "12").isSupported) {
            h5Event.setAction(str);
            h5Event.setParam(jSONObject);
            H5Service h5Service = (H5Service) H5Utils.findServiceByInterface(H5Service.class.getName());
            if (h5Service == null) {
                H5Log.w(this.TAG, "H5service is null");
            } else {
                h5Service.sendEvent(h5Event, h5BridgeContext);
            }
        }
    }

    /**
     * Second step after a successful startWifi: sends getConnectedWifi with an
     * AlipayMOBankJsPlugin$3 context holding the info, bridge and event. If sending throws, it
     * falls back to backResultToCaller.
     */
    public final void getConnectWifi(H5Event h5Event, H5BridgeContext h5BridgeContext, RiskDeviceInfo riskDeviceInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{h5Event, h5BridgeContext, riskDeviceInfo, H5Event.class, H5BridgeContext.class, RiskDeviceInfo.class, Void.TYPE}, this, patchRedirect, "13").isSupported) {
            try {
                callJsapiCallback(h5Event, "getConnectedWifi", new JSONObject(), new AlipayMOBankJsPlugin$3(this, riskDeviceInfo, h5BridgeContext, h5Event));
            } catch (Throwable th) {
                H5Log.d(this.TAG, "getConnectedWifi " + th.getLocalizedMessage());
                backResultToCaller(h5Event, h5BridgeContext, riskDeviceInfo);
            }
        }
    }

    /**
     * Handles a getConnectedWifi reply of the form {"wifi":{"BSSID":..., "secure":...}}. Only when
     * BSSID and secure are both non-empty and BSSID equals the scanned wifiMac does it store
     * secure as isWifiConnectPassword, send the result and return true. Every other case,
     * including a thrown exception, ends in backResultToCaller and returns false.
     */
    public final boolean getConnectWifiCallback(JSONObject jSONObject, RiskDeviceInfo riskDeviceInfo, H5BridgeContext h5BridgeContext, H5Event h5Event) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject, riskDeviceInfo, h5BridgeContext, h5Event, JSONObject.class, RiskDeviceInfo.class, H5BridgeContext.class, H5Event.class, Boolean.TYPE}, this, patchRedirect, "14");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            H5Log.d(this.TAG, "getConnectedWifi " + jSONObject);
            JSONObject wifiObject;
            if (!(jSONObject == null || (wifiObject = jSONObject.getJSONObject("wifi")) == null)) {
                String string = wifiObject.getString("BSSID");
                String string2 = wifiObject.getString("secure");
                if (!(TextUtils.isEmpty(string) || TextUtils.isEmpty(string2) || TextUtils.isEmpty(riskDeviceInfo.wifiMac) || !string.equals(riskDeviceInfo.wifiMac))) {
                    // Boolean.valueOf accepts "true" in any case; "false", "1" or any other text
                    // gives false.
                    riskDeviceInfo.isWifiConnectPassword = Boolean.valueOf(string2).booleanValue();
                    buildRiskDeviceInfo(h5BridgeContext, riskDeviceInfo);
                    return true;
                }
            }
        } catch (Throwable th) {
            H5Log.d(this.TAG, "getConnectedWifi sendBack" + th.getLocalizedMessage());
        }
        backResultToCaller(h5Event, h5BridgeContext, riskDeviceInfo);
        return false;
    }

    public final String getIpAddress() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "15", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        try {
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                Iterator it2 = Collections.list(((NetworkInterface) it.next()).getInetAddresses()).iterator();
                while (it2.hasNext()) {
                    InetAddress inetAddress = (InetAddress) it2.next();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Throwable th) {
            H5Log.e(this.TAG, " getIpAddress " + th.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Handles events only while the current region is MO. Each failed precondition logs, reports
     * its own monitor code and returns false; all except the missing bridge context also send
     * INVALID_PARAM back. Returns true only for bankVerifyMO on an accepted page, before the
     * result has necessarily been sent.
     */
    @Override
    public boolean interceptEvent(H5Event h5Event, H5BridgeContext h5BridgeContext) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{h5Event, h5BridgeContext, H5Event.class, H5BridgeContext.class, Boolean.TYPE}, this, patchRedirect, "16");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if ("MO".equals(RegionContext.getInstance().getRegionManager().getCurrentRegion())) {
            if (h5BridgeContext == null) {
                H5Log.e(this.TAG, "bridgeContext is null.");
                LoggerFactory.getMonitorLogger().mtBizReport("BANK_BIZ_TYPE", "BANK_SUB_BIZ_TYPE", "2000", null);
                return false;
            } else if (h5Event == null) {
                H5Log.e(this.TAG, "event is null.");
                h5BridgeContext.sendError(h5Event, H5Event.Error.INVALID_PARAM);
                LoggerFactory.getMonitorLogger().mtBizReport("BANK_BIZ_TYPE", "BANK_SUB_BIZ_TYPE", "2001", null);
                return false;
            } else {
                // The page is stored in the field before it is checked, so a null page also
                // overwrites the previous one.
                this.mH5Page = h5Event.getH5page();
                if (this.mH5Page == null) {
                    H5Log.e(this.TAG, "h5Page is null.");
                    h5BridgeContext.sendError(h5Event, H5Event.Error.INVALID_PARAM);
                    LoggerFactory.getMonitorLogger().mtBizReport("BANK_BIZ_TYPE", "BANK_BIZ_TYPE", "2002", null);
                    return false;
                } else if (!isAlipayDomains(this.mH5Page)) {
                    H5Log.e(this.TAG, "domain is not hit");
                    h5BridgeContext.sendError(h5Event, H5Event.Error.INVALID_PARAM);
                    LoggerFactory.getMonitorLogger().mtBizReport("BANK_BIZ_TYPE", "BANK_BIZ_TYPE", "2003", null);
                    return false;
                } else if ("bankVerifyMO".equals(h5Event.getAction())) {
                    // Order matters: assembleWifiInfo must run before assembleWifiPassword,
                    // because the BSSID match reads wifiMac. All other fields must be filled first
                    // as well, because assembleWifiPassword may build the result straight away.
                    RiskDeviceInfo riskDeviceInfo = new RiskDeviceInfo();
                    assembleLbsLocationInfo(riskDeviceInfo);
                    assembleBaseStation(riskDeviceInfo);
                    assembleMccMnc(riskDeviceInfo);
                    assembleWifiInfo(riskDeviceInfo);
                    assembleOtherInfo(riskDeviceInfo);
                    assembleWifiPassword(h5Event, h5BridgeContext, riskDeviceInfo);
                    return true;
                }
            }
        } else {
            H5Log.e(this.TAG, "current region is no MO");
        }
        // Reached for actions other than bankVerifyMO and for regions other than MO.
        return false;
    }

    /**
     * Accepts a page only when its URL is non-empty and the H5 config provider reports it as an
     * Alipay domain. A missing provider or any exception gives false.
     */
    public final boolean isAlipayDomains(H5Page h5Page) {
        boolean z = false;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(h5Page, this, patchRedirect, "17", H5Page.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            String url = h5Page.getUrl();
            H5Log.d(this.TAG, "load url is " + url);
            H5ConfigProvider h5ConfigProvider = (H5ConfigProvider) H5Utils.getProvider(H5ConfigProvider.class.getName());
            if (!(h5ConfigProvider == null || TextUtils.isEmpty(url))) {
                z = h5ConfigProvider.isAlipayDomains(url);
            }
            return z;
        } catch (Throwable th) {
            H5Log.e(this.TAG, "isHitDomain " + th.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public void onPrepare(H5EventFilter h5EventFilter) {
        if (patchRedirect == null || !PatchProxy.proxy(h5EventFilter, this, patchRedirect, "19", H5EventFilter.class, Void.TYPE).isSupported) {
            super.onPrepare(h5EventFilter);
            // Registers bankVerifyMO so that action reaches interceptEvent.
            h5EventFilter.addAction("bankVerifyMO");
        }
    }

    @Override
    public void onRelease() {
        // Adds nothing beyond the parent release; mH5Page keeps its last value.
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "20", Void.TYPE).isSupported) {
            super.onRelease();
        }
    }

    /**
     * Sends {"error": i} as the bridge result, so i = 200 gives {"error":200}, and returns what
     * sendBridgeResult returns.
     */
    public final boolean sendError(H5BridgeContext h5BridgeContext, int i) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{h5BridgeContext, i, H5BridgeContext.class, Integer.TYPE, Boolean.TYPE}, this, patchRedirect, "21");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("error", (Object) Integer.valueOf(i));
        return h5BridgeContext.sendBridgeResult(jSONObject);
    }

    /**
     * Handles the startWifi reply. Only a "success" value of true moves on to getConnectWifi and
     * returns true. A null reply, a missing or false flag, or an exception while reading it ends
     * in backResultToCaller and returns false.
     */
    public final boolean startWifiCallback(JSONObject jSONObject, H5Event h5Event, H5BridgeContext h5BridgeContext, RiskDeviceInfo riskDeviceInfo) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject, h5Event, h5BridgeContext, riskDeviceInfo, JSONObject.class, H5Event.class, H5BridgeContext.class, RiskDeviceInfo.class, Boolean.TYPE}, this, patchRedirect, "22");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (jSONObject != null) {
            try {
                H5Log.d(this.TAG, "startWifi " + jSONObject);
                Boolean bool = jSONObject.getBoolean("success");
                if (bool != null && bool.booleanValue()) {
                    getConnectWifi(h5Event, h5BridgeContext, riskDeviceInfo);
                    return true;
                }
            } catch (Throwable th) {
                H5Log.d(this.TAG, "assembleWifiPassword sendBack " + th.getLocalizedMessage());
            }
        }
        backResultToCaller(h5Event, h5BridgeContext, riskDeviceInfo);
        return false;
    }
}
