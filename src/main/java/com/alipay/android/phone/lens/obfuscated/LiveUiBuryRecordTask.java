/*
 * Runnable that records one of two live-session tracking points through the scan API service. A
 * non-zero mode records AMA_Audio_Player_Toggle, and zero records Emerald_Live / In_AMA. Both
 * branches build a string map with room, session, tid, the enabled flag, xui fixed at true,
 * fusionRT, the current duplex setting and the frame rate. They differ only in the event names,
 * the key that holds enabled (enabled or ama) and the warning logged when the service is missing.
 * The fields are fixed at construction, while duplex and frame rate are read at run time.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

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

public final class LiveUiBuryRecordTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Any non-zero value, negatives included, selects the toggle event.
     */
    public final int mode;

    public final String roomId;

    public final String sessionId;

    public final String tid;

    public final boolean enabled;

    public final boolean fusionRT;

    public LiveUiBuryRecordTask(int mode, String roomId, String sessionId, String tid, boolean enabled, boolean fusionRT) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Integer.valueOf(mode), roomId, sessionId, tid, Boolean.valueOf(enabled), Boolean.valueOf(fusionRT)});
            if (code != null) {
                // The fields are final, so on this path they must come from the constructor code's
                // stored values; indices 0..5 follow the parameter order.
                this.mode = (Integer) code.getFieldValue(0);
                this.roomId = (String) code.getFieldValue(1);
                this.sessionId = (String) code.getFieldValue(2);
                this.tid = (String) code.getFieldValue(3);
                this.enabled = (Boolean) code.getFieldValue(4);
                this.fusionRT = (Boolean) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.tid = tid;
        this.enabled = enabled;
        this.fusionRT = fusionRT;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are copied to locals so that empty values can be replaced with "" without
        // touching the final fields.
        boolean fusionRT = this.fusionRT;
        boolean enabled = this.enabled;
        String tid = this.tid;
        String sessionId = this.sessionId;
        String roomId = this.roomId;
        // non-zero mode records the live card UI toggle, zero records entering AMA
        if (this.mode != 0) {
             HashMap<String, String> hashMap = new HashMap<>();
             // Null or empty strings become "", so these keys never hold null; a null roomId, for
             // example, is stored as "".
             if (TextUtils.isEmpty(roomId)) roomId = "";
             hashMap.put("roomId", roomId);
             if (TextUtils.isEmpty(sessionId)) sessionId = "";
             hashMap.put("sessionId", sessionId);
             if (TextUtils.isEmpty(tid)) tid = "";
             hashMap.put("tid", tid);
             hashMap.put("enabled", String.valueOf(enabled));
             // xui is "true" in both branches, whatever the inputs are.
             hashMap.put("xui", String.valueOf(true));
             hashMap.put("fusionRT", String.valueOf(fusionRT));
             // duplexModeEnabled is read when the task runs, not when it is built, so a change
             // made in between is reflected.
             hashMap.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
             // Whatever getFrameFps returns at run time is stored as is.
             hashMap.put("rtcFrameFPS", BuryRecord.getFrameFps());

             IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
             if (scanApiService != null) {
                 // All data travels in the map; the other three string arguments are empty.
                 scanApiService.recordBuryPoint("AMA_Audio_Player_Toggle", "", "", "", "", hashMap);
             } else {
                 // Without the service, the event is dropped and only a warning is logged.
                 LogCatLog.w("BuryRecord_Lens", "recordLiveCardUI, scanApiService is null");
             }
        } else {
             HashMap<String, String> hashMap2 = new HashMap<>();
             if (TextUtils.isEmpty(roomId)) roomId = "";
             hashMap2.put("roomId", roomId);
             if (TextUtils.isEmpty(sessionId)) sessionId = "";
             hashMap2.put("sessionId", sessionId);
             if (TextUtils.isEmpty(tid)) tid = "";
             hashMap2.put("tid", tid);
             // In this branch, enabled is recorded under the key ama instead of enabled.
             hashMap2.put("ama", String.valueOf(enabled));
             hashMap2.put("xui", String.valueOf(true));
             hashMap2.put("fusionRT", String.valueOf(fusionRT));
             hashMap2.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
             hashMap2.put("rtcFrameFPS", BuryRecord.getFrameFps());

             IScanApiService scanApiService2 = ComponentService.get(IScanApiService.class);
             if (scanApiService2 != null) {
                 // The event name here is Emerald_Live with the sub-name In_AMA; the map is
                 // otherwise laid out as in the toggle branch.
                 scanApiService2.recordBuryPoint("Emerald_Live", "In_AMA", "", "", "", hashMap2);
             } else {
                 LogCatLog.w("BuryRecord_Lens", "recordLiveInAma, scanApiService is null");
             }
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
            // With bit value 2 of sFlag clear, the body runs directly below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LiveUiBuryRecordTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from the proxy or the body propagates unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
