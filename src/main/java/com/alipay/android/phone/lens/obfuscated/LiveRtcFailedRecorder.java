/*
 * Reports an RTC failure in a live session as an Emerald_Live / RTC_Failed bury point through
 * IScanApiService. The constructor captures the ids, timings and flags. Running the task builds a
 * string map from them, blanking empty strings and turning numbers and booleans into text. run()
 * either goes through the DexAOP run proxy or calls the private body directly, and __run_stub
 * reaches the same body from the stub interface. If the scan service cannot be found, the map is
 * discarded and only an error is logged.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

public final class LiveRtcFailedRecorder implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Reported as fusionRT; set from the constructor's last boolean.
     */
    public boolean fusionEnabled;
    public String code;
    public String errorMessage;
    public String roomId;
    public String sessionId;
    public String traceId;
    public String trackToken;
    /**
     * The timestamps go into the map as decimal strings; their unit and base come from the caller.
     */
    public long initRtcStartTime;
    public long initRtcEndTime;
    public long joinRoomStartTime;
    public long joinRoomEndTime;
    public long dataUplinkConnectedTime;
    public long mediaUplinkConnectedTime;
    /**
     * Reported as initError; set from the first constructor boolean.
     */
    public boolean hasInitError;

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        HashMap hashMap = new HashMap();
        String str = this.code;
        // TextUtils.isEmpty is true for both null and zero-length strings, so either becomes an
        // empty string. As a result, every value put in the map is a non-null String.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        hashMap.put("code", str);
        String str2 = this.errorMessage;
        if (TextUtils.isEmpty(str2)) {
            str2 = "";
        }
        hashMap.put("msg", str2);
        String str3 = this.roomId;
        if (TextUtils.isEmpty(str3)) {
            str3 = "";
        }
        hashMap.put("roomId", str3);
        String str4 = this.sessionId;
        if (TextUtils.isEmpty(str4)) {
            str4 = "";
        }
        hashMap.put("sessionId", str4);
        String str5 = this.traceId;
        if (TextUtils.isEmpty(str5)) {
            str5 = "";
        }
        hashMap.put("tid", str5);
        String str6 = this.trackToken;
        if (TextUtils.isEmpty(str6)) {
            str6 = "";
        }
        hashMap.put("trackToken", str6);
        // For example, an initRtcStartTime of 1500 is stored as "1500".
        hashMap.put("initRtcStart", String.valueOf(this.initRtcStartTime));
        hashMap.put("initRtcEnd", String.valueOf(this.initRtcEndTime));
        hashMap.put("joinRoomStart", String.valueOf(this.joinRoomStartTime));
        hashMap.put("joinRoomEnd", String.valueOf(this.joinRoomEndTime));
        hashMap.put("dataUplinkConnected", String.valueOf(this.dataUplinkConnectedTime));
        hashMap.put("mediaUplinkConnected", String.valueOf(this.mediaUplinkConnectedTime));
        hashMap.put("initError", String.valueOf(this.hasInitError));
        Toast toast = AlipayUtils.toast;
        // The xui entry is always reported as "true".
        hashMap.put("xui", String.valueOf(true));
        hashMap.put("fusionRT", String.valueOf(this.fusionEnabled));
        // The duplex entry is read from the static AlipayUtils.duplexModeEnabled when the task
        // runs, not captured at construction.
        hashMap.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
        // The frame rate is likewise read from BuryRecord at run time.
        hashMap.put("rtcFrameFPS", BuryRecord.getFrameFps());
        IScanApiService iScanApiService = ComponentService.get(IScanApiService.class);
        if (iScanApiService != null) {
            iScanApiService.recordBuryPoint("Emerald_Live", "RTC_Failed", "", "", "", hashMap);
        } else {
            LogCatLog.e("BuryRecord_Lens", "recordLiveRTCFailed failed");
        }
    }

    /**
     * Entry from the DexAOP stub interface; unless the proxy handles it, it runs the body directly
     * without checking sFlag.
     */
    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", void.class);
                if (proxy.isSupported) {
                    return;
                }
            }
            // When bit 2 of DexAOPCenter.sFlag is set, DexAOPEntry receives this class and
            // instance and takes over the call; otherwise the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LiveRtcFailedRecorder.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // The catch also covers the proxy lookup, so throwables from any step leave run() as
            // they are, neither wrapped nor swallowed.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The arguments map in order: j to j6 to the six timings (init start and end, join start and
     * end, data uplink, media uplink); str to str6 to code, message, room, session, trace and
     * track token; z to hasInitError; and z2 to fusionEnabled.
     */
    public LiveRtcFailedRecorder(long j, long j2, long j3, long j4, long j5, long j6, String str, String str2, String str3, String str4, String str5, String str6, boolean z, boolean z2) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{Long.valueOf(j), Long.valueOf(j2), Long.valueOf(j3), Long.valueOf(j4), Long.valueOf(j5),
                    Long.valueOf(j6), str, str2, str3, str4, str5, str6, Boolean.valueOf(z), Boolean.valueOf(z2)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.code = str;
        this.errorMessage = str2;
        this.roomId = str3;
        this.sessionId = str4;
        this.traceId = str5;
        this.trackToken = str6;
        this.initRtcStartTime = j;
        this.initRtcEndTime = j2;
        this.joinRoomStartTime = j3;
        this.joinRoomEndTime = j4;
        this.dataUplinkConnectedTime = j5;
        this.mediaUplinkConnectedTime = j6;
        this.hasInitError = z;
        this.fusionEnabled = z2;
    }
}
