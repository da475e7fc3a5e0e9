/*
 * Sends one analytics record, a bury point, for a live scene when the task runs. recordType picks
 * the event name, and the parameters are a few fixed flags plus every key of eventParams, turned
 * into strings. run either hands the task to DexAOPEntry's Runnable proxy, when bit 2 of
 * DexAOPCenter.sFlag is set, or calls the private body directly. Records go out through the
 * IScanApiService found by ComponentService. When that service is absent, the record is dropped
 * and a warning is logged.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.widget.Toast;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class EmeraldTrackRecordTask implements Runnable_run__stub, Runnable {
    /**
     * When set, each constructor and method below except the rethrow helper first offers its call
     * to PatchProxy under a string index. A supported result replaces the body shown here.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 0 selects the live card track, 1 the half-duplex AMA track, 2 the AMA track, and any other
     * value the photo success-rate event.
     */
    public final int recordType;
    /**
     * Must not be null, because the run body calls keys() on it without a check.
     */
    public final JSONObject eventParams;

    public EmeraldTrackRecordTask(JSONObject jSONObject, int i) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{jSONObject, Integer.valueOf(i)});
            // If the redirect returns a ConstructorCode, both final fields come from its field
            // values 0 and 1, and the plain assignments below are skipped.
            if (code != null) {
                this.recordType = (Integer) code.getFieldValue(0);
                this.eventParams = (JSONObject) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.recordType = i;
        this.eventParams = jSONObject;
    }

    private final void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            // A fresh map is built on each run, so running the same task twice sends two
            // independent records.
            HashMap<String, String> hashMap = new HashMap<>();
            JSONObject jSONObject = this.eventParams;
            // reading this static initializes AlipayUtils before its flags are used
            Toast toast = AlipayUtils.toast;
            // Types 0, 1 and 2 build the same map shape, and fusionRT and duplex both carry
            // duplexModeEnabled.
            switch (this.recordType) {
                case 0:
                    hashMap.put("xui", String.valueOf(true));
                    hashMap.put("fusionRT", String.valueOf(AlipayUtils.duplexModeEnabled));
                    hashMap.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    hashMap.put("rtcFrameFPS", BuryRecord.getFrameFps());
                    // eventParams keys are copied after the fixed entries, so a caller key with
                    // the same name wins. For example, {"xui":"false"} sends xui=false. optString
                    // turns non-string values into text, so 25 becomes "25".
                    Iterator<String> keys = jSONObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        hashMap.put(next, jSONObject.optString(next));
                    }
                    // The service is looked up on every run. The event name is the only non-empty
                    // label, and the other four label arguments are empty strings.
                    IScanApiService iScanApiService = ComponentService.get(IScanApiService.class);
                    if (iScanApiService != null) {
                        iScanApiService.recordBuryPoint("Emerald_Live_Card_Track", "", "", "", "", hashMap);
                        return;
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordEmeraldLiveCardTrack, scanApiService is null");
                        return;
                    }
                case 1:
                    hashMap.put("xui", String.valueOf(true));
                    hashMap.put("fusionRT", String.valueOf(AlipayUtils.duplexModeEnabled));
                    hashMap.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    hashMap.put("rtcFrameFPS", BuryRecord.getFrameFps());
                    Iterator<String> keys2 = jSONObject.keys();
                    while (keys2.hasNext()) {
                        String next2 = keys2.next();
                        hashMap.put(next2, jSONObject.optString(next2));
                    }
                    // Only the half-duplex case logs the full parameter map before sending.
                    LogCatLog.d("BuryRecord_Lens", "recordEmeraldLiveAMATrackHalfDuplex, params=" + hashMap);
                    IScanApiService iScanApiService2 = ComponentService.get(IScanApiService.class);
                    if (iScanApiService2 != null) {
                        iScanApiService2.recordBuryPoint("Emerald_Live_AMA_Track_Half_Duplex", "", "", "", "", hashMap);
                        return;
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordEmeraldLiveAMATrackHalfDuplex, scanApiService is null");
                        return;
                    }
                case 2:
                    hashMap.put("xui", String.valueOf(true));
                    hashMap.put("fusionRT", String.valueOf(AlipayUtils.duplexModeEnabled));
                    hashMap.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    hashMap.put("rtcFrameFPS", BuryRecord.getFrameFps());
                    Iterator<String> keys3 = jSONObject.keys();
                    while (keys3.hasNext()) {
                        String next3 = keys3.next();
                        hashMap.put(next3, jSONObject.optString(next3));
                    }
                    IScanApiService iScanApiService3 = ComponentService.get(IScanApiService.class);
                    if (iScanApiService3 != null) {
                        iScanApiService3.recordBuryPoint("Emerald_Live_AMA_Track", "", "", "", "", hashMap);
                        return;
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordEmeraldLiveAMATrack, scanApiService is null");
                        return;
                    }
                // Record types other than 0, 1 and 2 fall here, and their map has no fusionRT or
                // duplex entry.
                default:
                    hashMap.put("xui", String.valueOf(true));
                    hashMap.put("rtcFrameFPS", BuryRecord.getFrameFps());
                    Iterator<String> keys4 = jSONObject.keys();
                    while (keys4.hasNext()) {
                        String next4 = keys4.next();
                        hashMap.put(next4, jSONObject.optString(next4));
                    }
                    IScanApiService iScanApiService4 = ComponentService.get(IScanApiService.class);
                    if (iScanApiService4 != null) {
                        iScanApiService4.recordBuryPoint("Emerald_Live_Photo_Success_Rate", "", "", "", "", hashMap);
                        return;
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordEmeraldEyesLivePhotoSuccessRate, scanApiService is null");
                        return;
                    }
            }
        }
    }

    @Override
    public final void __run_stub() {
        // This is the entry required by Runnable_run__stub. It runs the same body as run, but
        // without the sFlag check or the catch-and-rethrow.
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                // Bit 2 of DexAOPCenter.sFlag routes the call through DexAOPEntry with this class
                // and instance. Otherwise the body runs inline.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(EmeraldTrackRecordTask.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable thrown) {
            // Anything thrown, checked or not, reaches the caller unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
