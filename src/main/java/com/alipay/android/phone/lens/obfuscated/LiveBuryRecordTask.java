/*
 * Builds one analytics record for a live session and sends it through the scan API service when
 * run as a Runnable. The constructor fixes a record type, four strings and a flag. runRecord picks
 * the event name from the type and fills a parameter map with the room, session and tid values,
 * one type-specific value and shared flags. It then hands the map to recordBuryPoint. run either
 * forwards to the DexAOP runnable proxy or calls runRecord directly, while __run_stub calls
 * runRecord without that check.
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

public final class LiveBuryRecordTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Sent as the fusionRT parameter in every record type.
     */
    public final boolean fusionRTEnabled;
    /**
     * Selects the event. Values 0 to 4 map to fixed events, and any other value falls to the
     * default branch.
     */
    public final int recordType;
    public final String roomId;
    public final String sessionId;
    public final String tid;
    /**
     * Type-specific payload. Its key depends on recordType: chatQueryId, name, status or mIds.
     */
    public final String value;

    public LiveBuryRecordTask(int i, String str, String str2, String str3, String str4, boolean z) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(i), str, str2, str3, str4, Boolean.valueOf(z)});
            // Indexes 0 to 5 of the hook's field values hold recordType, roomId, sessionId, tid,
            // value and fusionRT in that order, so the hook must supply them the same way.
            if (constructorCode != null) {
                this.recordType = (Integer) constructorCode.getFieldValue(0);
                this.roomId = (String) constructorCode.getFieldValue(1);
                this.sessionId = (String) constructorCode.getFieldValue(2);
                this.tid = (String) constructorCode.getFieldValue(3);
                this.value = (String) constructorCode.getFieldValue(4);
                this.fusionRTEnabled = (Boolean) constructorCode.getFieldValue(5);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.recordType = i;
        this.roomId = str;
        this.sessionId = str2;
        this.tid = str3;
        this.value = str4;
        this.fusionRTEnabled = z;
    }

    private void runRecord() {
        // Returns without recording when the static redirect hook is set and reports the call as
        // handled.
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            boolean z = this.fusionRTEnabled;
            String str = this.value;
            String str2 = this.tid;
            String str3 = this.sessionId;
            String str4 = this.roomId;
            // Every branch builds a fresh map, so nothing carries over between runs. duplex and
            // rtcFrameFPS are read when the task runs, not when it is built.
            switch (this.recordType) {
                // Type 0 sends AMA_Audio_Play_Interrupt with value under chatQueryId.
                case 0:
                    HashMap<String, String> hashMap = new HashMap<>();
                    // roomId, sessionId and tid become "" when null or empty, so those three keys
                    // hold a non-null string in every record.
                    hashMap.put("roomId", TextUtils.isEmpty(str4) ? "" : str4);
                    hashMap.put("sessionId", TextUtils.isEmpty(str3) ? "" : str3);
                    hashMap.put("tid", TextUtils.isEmpty(str2) ? "" : str2);
                    hashMap.put("chatQueryId", TextUtils.isEmpty(str) ? "" : str);
                    Toast toast = AlipayUtils.toast;
                    // xui is the string "true" in every branch.
                    hashMap.put("xui", String.valueOf(true));
                    hashMap.put("fusionRT", String.valueOf(z));
                    hashMap.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    hashMap.put("rtcFrameFPS", BuryRecord.getFrameFps());
                    // The service is looked up on each run. If none is registered, only a warning
                    // is logged and the record is dropped.
                    IScanApiService iScanApiService = ComponentService.get(IScanApiService.class);
                    if (iScanApiService != null) {
                        iScanApiService.recordBuryPoint("AMA_Audio_Play_Interrupt", "", "", "", "", hashMap);
                        return;
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordLiveCardUI, scanApiService is null");
                        return;
                    }
                // Type 1 sends Send_Event with value under name.
                case 1:
                    HashMap<String, String> hashMap2 = new HashMap<>();
                    hashMap2.put("roomId", TextUtils.isEmpty(str4) ? "" : str4);
                    hashMap2.put("sessionId", TextUtils.isEmpty(str3) ? "" : str3);
                    hashMap2.put("tid", TextUtils.isEmpty(str2) ? "" : str2);
                    hashMap2.put("name", TextUtils.isEmpty(str) ? "" : str);
                    Toast toast2 = AlipayUtils.toast;
                    hashMap2.put("xui", String.valueOf(true));
                    hashMap2.put("fusionRT", String.valueOf(z));
                    hashMap2.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    hashMap2.put("rtcFrameFPS", BuryRecord.getFrameFps());
                    IScanApiService iScanApiService2 = ComponentService.get(IScanApiService.class);
                    if (iScanApiService2 != null) {
                        iScanApiService2.recordBuryPoint("Send_Event", "", "", "", "", hashMap2);
                        return;
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordLiveCardUI, scanApiService is null");
                        return;
                    }
                // Type 2 sends event Emerald_Live with sub-key Speech_Status. Unlike types 0, 1
                // and 4, value is put as it is, so a null value stays null under status instead of
                // becoming "".
                case 2:
                    HashMap<String, String> hashMap3 = new HashMap<>();
                    hashMap3.put("roomId", TextUtils.isEmpty(str4) ? "" : str4);
                    hashMap3.put("sessionId", TextUtils.isEmpty(str3) ? "" : str3);
                    hashMap3.put("tid", TextUtils.isEmpty(str2) ? "" : str2);
                    hashMap3.put("status", str);
                    Toast toast3 = AlipayUtils.toast;
                    hashMap3.put("xui", String.valueOf(true));
                    hashMap3.put("fusionRT", String.valueOf(z));
                    hashMap3.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    hashMap3.put("rtcFrameFPS", BuryRecord.getFrameFps());
                    IScanApiService iScanApiService3 = ComponentService.get(IScanApiService.class);
                    // The second argument is filled only for Emerald_Live records; the other event
                    // names pass "" there.
                    if (iScanApiService3 != null) {
                        iScanApiService3.recordBuryPoint("Emerald_Live", "Speech_Status", "", "", "", hashMap3);
                        return;
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordLiveSpeechStatus, scanApiService is null");
                        return;
                    }
                // Type 3 sends Emerald_Live with sub-key Invalid_List. value goes under mIds
                // unchanged, so a null is kept as null.
                case 3:
                    HashMap<String, String> hashMap4 = new HashMap<>();
                    hashMap4.put("roomId", TextUtils.isEmpty(str4) ? "" : str4);
                    hashMap4.put("sessionId", TextUtils.isEmpty(str3) ? "" : str3);
                    hashMap4.put("tid", TextUtils.isEmpty(str2) ? "" : str2);
                    hashMap4.put("mIds", str);
                    Toast toast4 = AlipayUtils.toast;
                    hashMap4.put("xui", String.valueOf(true));
                    hashMap4.put("fusionRT", String.valueOf(z));
                    hashMap4.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    hashMap4.put("rtcFrameFPS", BuryRecord.getFrameFps());
                    IScanApiService iScanApiService4 = ComponentService.get(IScanApiService.class);
                    if (iScanApiService4 != null) {
                        iScanApiService4.recordBuryPoint("Emerald_Live", "Invalid_List", "", "", "", hashMap4);
                        return;
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordLiveInvalidList, scanApiService is null");
                        return;
                    }
                // Type 4 sends AMA_Audio_Play_Start with value under chatQueryId.
                case 4:
                    HashMap<String, String> hashMap5 = new HashMap<>();
                    hashMap5.put("roomId", TextUtils.isEmpty(str4) ? "" : str4);
                    hashMap5.put("sessionId", TextUtils.isEmpty(str3) ? "" : str3);
                    hashMap5.put("tid", TextUtils.isEmpty(str2) ? "" : str2);
                    hashMap5.put("chatQueryId", TextUtils.isEmpty(str) ? "" : str);
                    Toast toast5 = AlipayUtils.toast;
                    hashMap5.put("xui", String.valueOf(true));
                    hashMap5.put("fusionRT", String.valueOf(z));
                    hashMap5.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    hashMap5.put("rtcFrameFPS", BuryRecord.getFrameFps());
                    IScanApiService iScanApiService5 = ComponentService.get(IScanApiService.class);
                    if (iScanApiService5 != null) {
                        iScanApiService5.recordBuryPoint("AMA_Audio_Play_Start", "", "", "", "", hashMap5);
                        return;
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordLiveCardUI, scanApiService is null");
                        return;
                    }
                // Any other type, such as 5 or -1, sends AMA_Audio_Play_End with the same keys as
                // type 0.
                default:
                    HashMap<String, String> hashMap6 = new HashMap<>();
                    hashMap6.put("roomId", TextUtils.isEmpty(str4) ? "" : str4);
                    hashMap6.put("sessionId", TextUtils.isEmpty(str3) ? "" : str3);
                    hashMap6.put("tid", TextUtils.isEmpty(str2) ? "" : str2);
                    hashMap6.put("chatQueryId", TextUtils.isEmpty(str) ? "" : str);
                    Toast toast6 = AlipayUtils.toast;
                    hashMap6.put("xui", String.valueOf(true));
                    hashMap6.put("fusionRT", String.valueOf(z));
                    hashMap6.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    hashMap6.put("rtcFrameFPS", BuryRecord.getFrameFps());
                    IScanApiService iScanApiService6 = ComponentService.get(IScanApiService.class);
                    if (iScanApiService6 != null) {
                        iScanApiService6.recordBuryPoint("AMA_Audio_Play_End", "", "", "", "", hashMap6);
                        return;
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordLiveCardUI, scanApiService is null");
                        return;
                    }
            }
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        // Calls runRecord without checking DexAOPCenter.sFlag, unlike run.
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            runRecord();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
            // Route through the DexAOP proxy when Runnable hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag 2 or 3 (bit 1 set), the task goes to the proxy with its class and
                // runRecord is not called here. With 0 or 1 it records directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(LiveBuryRecordTask.class, this);
                return;
            }
            runRecord();
        }
    }
}
