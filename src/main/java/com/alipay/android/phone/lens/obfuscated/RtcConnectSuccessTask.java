/*
 * Builds a string map describing a successful real-time connection and records it as the
 * Connect_Success event of Emerald_Live_Fusion through the scan API service. The constructor
 * captures identifiers, timing values and a connectOptimize string. run then formats them, adds
 * fixed and global flags, and submits one event per run. Depending on a DexAOPCenter flag bit, run
 * either goes through DexAOPEntry or calls the private body directly, and every entry point first
 * consults the static patch hook.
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
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

public final class RtcConnectSuccessTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String roomId;
    public String sessionId;
    public String tid;
    public String trackToken;
    /**
     * Timing values are reported as they are and no arithmetic is done on them here, so their unit
     * and origin are whatever the caller passed.
     */
    public long initRtcStart;
    public long initRtcEnd;
    public long joinRoomStart;
    public long joinRoomEnd;
    public String connectOptimize;
    public long connectSuccessEnd;

    public RtcConnectSuccessTask(String roomId, String sessionId, String tid, String trackToken, long initRtcStart, long initRtcEnd, long joinRoomStart, long joinRoomEnd, String connectOptimize, long connectSuccessEnd) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, only afterSuper runs and the field
            // assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{roomId, sessionId, tid, trackToken, Long.valueOf(initRtcStart), Long.valueOf(initRtcEnd),
                    Long.valueOf(joinRoomStart), Long.valueOf(joinRoomEnd), connectOptimize, Long.valueOf(connectSuccessEnd)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.tid = tid;
        this.trackToken = trackToken;
        this.initRtcStart = initRtcStart;
        this.initRtcEnd = initRtcEnd;
        this.joinRoomStart = joinRoomStart;
        this.joinRoomEnd = joinRoomEnd;
        this.connectOptimize = connectOptimize;
        this.connectSuccessEnd = connectSuccessEnd;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // TextUtils.isEmpty treats null and an empty string alike, so a missing identifier is sent
        // as an empty string rather than null.
        hashMap.put("roomId", TextUtils.isEmpty(this.roomId) ? "" : this.roomId);
        hashMap.put("sessionId", TextUtils.isEmpty(this.sessionId) ? "" : this.sessionId);
        hashMap.put("tid", TextUtils.isEmpty(this.tid) ? "" : this.tid);
        hashMap.put("trackToken", TextUtils.isEmpty(this.trackToken) ? "" : this.trackToken);
        // Timing values go out as decimal strings; for example, 1500 becomes "1500".
        hashMap.put("initRtcStart", String.valueOf(this.initRtcStart));
        hashMap.put("initRtcEnd", String.valueOf(this.initRtcEnd));
        hashMap.put("joinRoomStart", String.valueOf(this.joinRoomStart));
        hashMap.put("joinRoomEnd", String.valueOf(this.joinRoomEnd));
        // connectOptimize is stored as given, so a null value stays null in the map, which HashMap
        // permits.
        hashMap.put("connectOptimize", this.connectOptimize);
        hashMap.put("connectSuccessEnd", String.valueOf(this.connectSuccessEnd));
        Toast toast = AlipayUtils.toast;
        // xui and fusionRT are always "true"; duplex mirrors AlipayUtils.duplexModeEnabled at run
        // time, giving for example "false" when it is off.
        hashMap.put("xui", String.valueOf(true));
        hashMap.put("fusionRT", String.valueOf(true));
        hashMap.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
        hashMap.put("rtcFrameFPS", BuryRecord.getFrameFps());
        // If the scan API service cannot be obtained, the event is dropped and only an error is
        // logged; nothing is retried.
        IScanApiService iScanApiService = ComponentService.get(IScanApiService.class);
        if (iScanApiService != null) {
            iScanApiService.recordBuryPoint("Emerald_Live_Fusion", "Connect_Success", "", "", "", hashMap);
        } else {
            LogCatLog.e("BuryRecord_Lens", "recordLiveRTCSuccess failed");
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit value 2 of sFlag picks the route. With sFlag 3, 3 & 2 is 2 and the call goes
            // through DexAOPEntry; with sFlag 1 the result is 0 and the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RtcConnectSuccessTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any failure from the hook or the body is rethrown unchanged, without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
