/*
 * Runnable that records one tracking event through IScanApiService, with eventType choosing RTC
 * connect failure, generate sync success or generate sync failure. Its four string fields feed
 * different map keys depending on the event, and any null or empty value becomes "" first, so no
 * map value is null. The two generate events also add timestamps, including the static request and
 * response times kept on BuryRecord, and a Base64 copy of rawData. run either passes the call
 * through DexAOPEntry's Runnable proxy or executes the body directly, depending on a bit in
 * DexAOPCenter.sFlag. The service is looked up through ComponentService each time the body runs.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.util.Base64;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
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

public final class BuryRecordRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static patch hook; when it is non-null, each method first lets PatchProxy handle the call
     * under its own key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 1: RTC connect failure, 0: generate sync success, otherwise: generate sync failure
    public final int eventType;
    /**
     * Sent as queryId for eventType 1 and as type for the other events.
     */
    public final String payloadType;
    /**
     * Sent as tid for eventType 1 and as requestId for the other events.
     */
    public final String requestId;
    /**
     * Sent as errorCode for eventType 1 and as msg for the other events.
     */
    public final String message;
    /**
     * Sent as plain errorMsg for eventType 1; for the other events it is Base64-encoded into the
     * rawData key.
     */
    public final String rawData;

    /**
     * If the patch returns a ConstructorCode, all five final fields come from its field values 0
     * to 4, with eventType first, instead of from the arguments.
     */
    public BuryRecordRunnable(String payloadType, String requestId, String message, String rawData, int eventType) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{payloadType, requestId, message, rawData, Integer.valueOf(eventType)});
            if (code != null) {
                this.eventType = (Integer) code.getFieldValue(0);
                this.payloadType = (String) code.getFieldValue(1);
                this.requestId = (String) code.getFieldValue(2);
                this.message = (String) code.getFieldValue(3);
                this.rawData = (String) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.eventType = eventType;
        this.payloadType = payloadType;
        this.requestId = requestId;
        this.message = message;
        this.rawData = rawData;
    }

    /**
     * Runs on whatever thread executes this runnable and builds a fresh map on every run, so
     * running the same instance twice records the event twice.
     */
    private final void __run_stub_private() {
        String queryId;
        String tid;
        String errorCode;
        String errorMsg;
        String type;
        String base64EncodeToStr;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (eventType == 1) {
            HashMap<String, String> params = new HashMap<>();
            // The client timestamp comes from AutoTrackerUtils.getServerTimeMillis rather than
            // System.currentTimeMillis, which the generate events use.
            params.put("clientTimestamp", String.valueOf(AutoTrackerUtils.getServerTimeMillis()));
            // TextUtils.isEmpty treats null and "" alike; for example, a null payloadType puts
            // queryId "" into the map.
            if (TextUtils.isEmpty(payloadType)) {
                queryId = "";
            } else {
                queryId = payloadType;
            }
            params.put("queryId", queryId);
            if (TextUtils.isEmpty(requestId)) {
                tid = "";
            } else {
                tid = requestId;
            }
            params.put("tid", tid);
            if (TextUtils.isEmpty(message)) {
                errorCode = "";
            } else {
                errorCode = message;
            }
            params.put("errorCode", errorCode);
            if (!TextUtils.isEmpty(rawData)) {
                errorMsg = rawData;
            } else {
                errorMsg = "";
            }
            params.put("errorMsg", errorMsg);
            // Without the service, this event is only logged as a warning and is not recorded.
            IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
            if (scanApiService != null) {
                scanApiService.recordBuryPoint("Ling_World_RTC", "onConnectFailed", "", "", "", params);
            } else {
                LogCatLog.w("BuryRecord_Lens", "recordLingWorldRTCConnectFailed, scanApiService is null");
            }
        } else if (eventType == 0) {
            // The local copy shadows the final field so it can be replaced by "" before encoding.
            String rawData = this.rawData;
            HashMap<String, String> params2 = new HashMap<>();
            if (TextUtils.isEmpty(payloadType)) {
                type = "";
            } else {
                type = payloadType;
            }
            params2.put("type", type);
            if (TextUtils.isEmpty(requestId)) {
                base64EncodeToStr = "";
            } else {
                base64EncodeToStr = requestId;
            }
            params2.put("requestId", base64EncodeToStr);
            String divErrorCode = !TextUtils.isEmpty(message) ? message : "";
            params2.put("msg", divErrorCode);
            // tsSyncResponse is taken when this body runs. The two RPC timestamps are whatever
            // values sit in BuryRecord's static fields at that moment.
            params2.put("tsSyncResponse", String.valueOf(System.currentTimeMillis()));
            params2.put("tsRPCResponse", String.valueOf(BuryRecord.recordEndTime));
            params2.put("tsRPCRequest", String.valueOf(BuryRecord.recordStartTime));
            try {
                if (TextUtils.isEmpty(rawData)) {
                    rawData = "";
                }
                // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks, and getBytes
                // uses the default charset; for example, "ab" encodes to "YWI=".
                params2.put("rawData", Base64.encodeToString(rawData.getBytes(), 2));
            } catch (Exception e) {
                LogCatLog.e("BuryRecord_Lens", "recordAIGCGenerateSyncSuccess", e);
            }
            IScanApiService scanApiService2 = ComponentService.get(IScanApiService.class);
            if (scanApiService2 != null) {
                scanApiService2.recordBuryPoint("Emerald_Generate", "SYNC_Success", "", "", "", params2);
            } else {
                LogCatLog.e("BuryRecord_Lens", "recordAIGCGenerateSyncSuccess failed");
            }
        } else {
            // Failure path that builds the same keys and timestamps as the success path and
            // differs only in the event name SYNC_Failed and the log labels.
            String rawData2 = this.rawData;
            HashMap<String, String> params3 = new HashMap<>();
            if (TextUtils.isEmpty(payloadType)) {
                type = "";
            } else {
                type = payloadType;
            }
            params3.put("type", type);
            if (TextUtils.isEmpty(requestId)) {
                base64EncodeToStr = "";
            } else {
                base64EncodeToStr = requestId;
            }
            params3.put("requestId", base64EncodeToStr);
            String divErrorCode2 = !TextUtils.isEmpty(message) ? message : "";
            params3.put("msg", divErrorCode2);
            params3.put("tsSyncResponse", String.valueOf(System.currentTimeMillis()));
            params3.put("tsRPCResponse", String.valueOf(BuryRecord.recordEndTime));
            params3.put("tsRPCRequest", String.valueOf(BuryRecord.recordStartTime));
            try {
                if (TextUtils.isEmpty(rawData2)) {
                    rawData2 = "";
                }
                params3.put("rawData", Base64.encodeToString(rawData2.getBytes(), 2));
            } catch (Exception e2) {
                LogCatLog.e("BuryRecord_Lens", "recordAIGCGenerateSyncFailed", e2);
            }
            // The service lookup happens after the map is built, so a missing service drops the
            // complete map and logs an error.
            IScanApiService scanApiService3 = ComponentService.get(IScanApiService.class);
            if (scanApiService3 != null) {
                scanApiService3.recordBuryPoint("Emerald_Generate", "SYNC_Failed", "", "", "", params3);
            } else {
                LogCatLog.e("BuryRecord_Lens", "recordAIGCGenerateSyncFailed failed");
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BuryRecordRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets checked exceptions escape without being declared; the return
     * type only allows the throw rethrow$(...) form.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
