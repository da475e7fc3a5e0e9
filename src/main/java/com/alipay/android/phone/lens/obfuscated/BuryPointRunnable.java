/*
 * Records one analytics point per run, chosen by the type code. Each run builds a fresh string map
 * from the query id, the payload and a timestamp, then hands it to the scan API service's
 * recordBuryPoint under an event group and action name. A null or empty queryId or payload becomes
 * an empty string. The service is looked up on every run; when it is absent, only a log line is
 * written and nothing is recorded. Type 2 also writes its start time into the static
 * BuryRecord.recordStartTime, which each such run overwrites.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.pelrilia.leopard.utils.EnvUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

public final class BuryPointRunnable implements Runnable{
    /**
     * Type codes are set by the caller. Any value outside 0 to 4 reaches the default branch, which
     * records the first-frame point.
     */
    private static final int TYPE_RTC_INIT_HEADERS = 0;
    private static final int TYPE_RTC_T2_CONNECT_SUCCESS = 1;
    private static final int TYPE_PARSE_AIGC_GENERATE_RPC_START = 2;
    private static final int TYPE_RTC_RECV_GRPC_MESSAGE = 3;
    private static final int TYPE_RTC_CONNECT_SUCCESS = 4;

    public final int type;
    /**
     * Recorded under the key queryId, except in type 2, where it is stored as intentId.
     */
    public final String queryId;
    /**
     * What the payload means depends on the type: requestId for 2, headers for 0, message for 3,
     * and tid for 1, 4 and the default.
     */
    public final String payload;

    public BuryPointRunnable(int type, String queryId, String payload){
        this.type = type;
        this.queryId = queryId;
        this.payload = payload;
    }

    @Override
    public final void run(){
        switch (type){
            // This is the only branch that stamps with System.currentTimeMillis; every other
            // branch uses AutoTrackerUtils.getServerTimeMillis.
            case TYPE_PARSE_AIGC_GENERATE_RPC_START:
                //tsRPCRequest
                HashMap<String, String> args = new HashMap<>();
                args.put("intentId", TextUtils.isEmpty(queryId) ? "" : queryId);
                args.put("requestId", TextUtils.isEmpty(payload) ? "" : payload);
                // The static is written first, so the tsRPCRequest value in the map equals the
                // stored start time.
                BuryRecord.recordStartTime = System.currentTimeMillis();
                args.put("tsRPCRequest",String.valueOf(BuryRecord.recordStartTime));
                IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
                if (scanApiService != null) {
                    scanApiService.recordBuryPoint("Emerald_Generate","RPC_Start","","","",args);
                } else {
                    // A missing service is logged as an error here, but only as a warning in the
                    // other branches.
                    LogCatLog.e("BuryRecord_Lens","recordAIGCGenerateRPCStart failed");
                }
                break;
            // The headers payload is recorded as given, so an empty map entry means no headers
            // were passed, not that the lookup failed.
            case TYPE_RTC_INIT_HEADERS:
                {
                    //gRPC Headers
                    HashMap<String, String> args1 = new HashMap<>();
                    args1.put("clientTimestamp", String.valueOf(AutoTrackerUtils.getServerTimeMillis()));
                    args1.put("queryId", TextUtils.isEmpty(queryId) ? "" : queryId);
                    args1.put("headers", TextUtils.isEmpty(payload) ? "" : payload);
                    IScanApiService scanApiService1 = ComponentService.get(IScanApiService.class);
                    if (scanApiService1 != null) {
                        scanApiService1.recordBuryPoint("Ling_World_GRPC", "onInitHeaders", "", "", "", args1);
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordLingWorldGRPCInitHeaders, scanApiService is null");
                    }
                }
                break;
            // Mirrors the header branch, with the payload recorded under message and the action
            // onReceiveMessage.
            case TYPE_RTC_RECV_GRPC_MESSAGE:
                {
                    //gRPC onReceiveMessage
                    HashMap<String, String> args2 = new HashMap<>();
                    args2.put("clientTimestamp", String.valueOf(AutoTrackerUtils.getServerTimeMillis()));
                    args2.put("queryId", TextUtils.isEmpty(queryId) ? "" : queryId);
                    args2.put("message", TextUtils.isEmpty(payload) ? "" : payload);
                    IScanApiService scanApiService2 = ComponentService.get(IScanApiService.class);
                    if (scanApiService2 != null) {
                        scanApiService2.recordBuryPoint("Ling_World_GRPC", "onReceiveMessage", "", "", "", args2);
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordLingWorldGRPCReceiveMessage, scanApiService is null");
                    }
                }
                break;
            // This is the only branch that adds an env entry, taken from EnvUtils.getEnv.
            case TYPE_RTC_CONNECT_SUCCESS:
                {
                    //connectSuccess
                    HashMap<String, String> args2 = new HashMap<>();
                    args2.put("clientTimestamp", String.valueOf(AutoTrackerUtils.getServerTimeMillis()));
                    args2.put("queryId", TextUtils.isEmpty(queryId) ? "" : queryId);
                    args2.put("tid", TextUtils.isEmpty(payload) ? "" : payload);
                    args2.put("env", EnvUtils.getEnv());
                    IScanApiService scanApiService2 = ComponentService.get(IScanApiService.class);
                    if (scanApiService2 != null) {
                        scanApiService2.recordBuryPoint("Ling_World_RTC", "onConnectSuccess", "", "", "", args2);
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordLingWorldRTCConnectSuccess, scanApiService is null");
                    }
                }
                break;
            // Same fields as type 4 except env, recorded under the action onT2ConnectSuccess in
            // the same event group.
            case TYPE_RTC_T2_CONNECT_SUCCESS:
                {
                    //t2ConnectSuccess
                    HashMap<String, String> args2 = new HashMap<>();
                    args2.put("clientTimestamp", String.valueOf(AutoTrackerUtils.getServerTimeMillis()));
                    args2.put("queryId", TextUtils.isEmpty(queryId) ? "" : queryId);
                    args2.put("tid", TextUtils.isEmpty(payload) ? "" : payload);
                    IScanApiService scanApiService2 = ComponentService.get(IScanApiService.class);
                    if (scanApiService2 != null) {
                        scanApiService2.recordBuryPoint("Ling_World_RTC", "onT2ConnectSuccess", "", "", "", args2);
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordLingWorldRTCT2ConnectSuccess, scanApiService is null");
                    }
                }
                break;
            // Any unlisted type code, for example 7, lands here and is recorded as a first frame
            // under the Ling_World group.
            default:
                {
                    //firstFrame
                    HashMap<String, String> args3 = new HashMap<>();
                    args3.put("clientTimestamp", String.valueOf(AutoTrackerUtils.getServerTimeMillis()));
                    args3.put("queryId", TextUtils.isEmpty(queryId) ? "" : queryId);
                    args3.put("tid", TextUtils.isEmpty(payload) ? "" : payload);
                    IScanApiService scanApiService3 = ComponentService.get(IScanApiService.class);
                    if (scanApiService3 != null) {
                        scanApiService3.recordBuryPoint("Ling_World", "onFirstFrame", "", "", "", args3);
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordLingWorldFirstFrame, scanApiService is null");
                    }
                }
                break;
        }
    }
}
