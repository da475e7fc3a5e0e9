/*
 * Records one RTC-success tracking event when run. The room and session identifiers, the four
 * connection-setup timestamps and the two uplink timestamps captured at construction become a
 * string map. That map is joined with values read at run time and passed to the scan API service,
 * under an app name that depends on fusion mode. run routes through the patch redirect and the
 * DexAOPEntry proxy in the same way as PlayToggleRunnable.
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

public final class RtcSuccessReporter implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean fusion;
    public String roomId;
    public String sessionId;
    public String tid;
    public String trackToken;

    /**
     * Timestamps are stored as given and sent as decimal strings, so 1234 becomes "1234"; no
     * durations are computed here.
     */
    public long initRtcStart;
    public long initRtcEnd;
    public long joinRoomStart;
    public long joinRoomEnd;

    public String connectOptimize;

    public long dataUplinkConnected;
    public long mediaUplinkConnected;

    public RtcSuccessReporter(boolean fusion, String roomId, String sessionId, String tid, String trackToken,
                              long initRtcStart, long initRtcEnd, long joinRoomStart, long joinRoomEnd,
                              String connectOptimize, long dataUplinkConnected, long mediaUplinkConnected) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(fusion), roomId, sessionId, tid, trackToken,
                    Long.valueOf(initRtcStart), Long.valueOf(initRtcEnd), Long.valueOf(joinRoomStart),
                    Long.valueOf(joinRoomEnd), connectOptimize, Long.valueOf(dataUplinkConnected),
                    Long.valueOf(mediaUplinkConnected)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fusion = fusion;
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.tid = tid;
        this.trackToken = trackToken;
        this.initRtcStart = initRtcStart;
        this.initRtcEnd = initRtcEnd;
        this.joinRoomStart = joinRoomStart;
        this.joinRoomEnd = joinRoomEnd;
        this.connectOptimize = connectOptimize;
        this.dataUplinkConnected = dataUplinkConnected;
        this.mediaUplinkConnected = mediaUplinkConnected;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        String appNameInStats = "Emerald_Live";
        // Fusion mode switches the app name the event is filed under, and is also sent as the
        // fusionRT parameter.
        if (fusion) {
            // 融合RT上报新的appName
            appNameInStats = "Emerald_Live_Fusion";
        }

        HashMap<String, String> args = new HashMap<>();

        // Null or empty identifiers are sent as empty strings, so these four keys never carry
        // null.
        args.put("roomId", TextUtils.isEmpty(roomId) ? "" : roomId);
        args.put("sessionId", TextUtils.isEmpty(sessionId) ? "" : sessionId);
        args.put("tid", TextUtils.isEmpty(tid) ? "" : tid);
        args.put("trackToken", TextUtils.isEmpty(trackToken) ? "" : trackToken);

        args.put("initRtcStart", String.valueOf(initRtcStart));
        args.put("initRtcEnd", String.valueOf(initRtcEnd));
        args.put("joinRoomStart", String.valueOf(joinRoomStart));
        args.put("joinRoomEnd", String.valueOf(joinRoomEnd));

        // connectOptimize is put as is and may be null; HashMap accepts null values.
        args.put("connectOptimize", connectOptimize);

        args.put("dataUplinkConnected", String.valueOf(dataUplinkConnected));
        args.put("mediaUplinkConnected", String.valueOf(mediaUplinkConnected));

        Toast toast = AlipayUtils.toast;
        //是否使用xui插件
        args.put("xui", String.valueOf(true));

        //是否开启融合RT
        args.put("fusionRT", String.valueOf(fusion));

        //是否开启双工通讯
        args.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));

        //编码帧率
        args.put("rtcFrameFPS", BuryRecord.getFrameFps());

        // When the service cannot be found, the event is dropped and only an error is logged.
        IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
        if (scanApiService != null) {
            // The three middle arguments are passed as empty strings.
            scanApiService.recordBuryPoint(appNameInStats, "RTC_Success", "", "", "", args);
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
            // With bit 2 of DexAOPCenter.sFlag set, the body is reached through the DexAOPEntry
            // proxy instead of being called directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RtcSuccessReporter.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
