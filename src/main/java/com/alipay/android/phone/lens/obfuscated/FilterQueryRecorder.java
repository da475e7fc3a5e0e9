/*
 * Captures the trace ids, session and request ids, result code, cost, token and raw response of
 * one query, and when run reports them as a single "Emerald_Request"/"Query" record through
 * IScanApiService. All values are set in the constructor and only read by the run body, so an
 * instance is built first and then handed to whatever runs it. run() forwards to the DexAOP run
 * proxy when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the private body directly;
 * __run_stub() reaches the same body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.util.Base64;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

public final class FilterQueryRecorder implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Any of the string fields may be null or empty, and the run body writes either case as an
     * empty string.
     */
    public String sceneTraceId;
    public String filterTraceId;
    public String queryTraceId;
    public String sessionId;
    public String requestId;
    public String resultCode;
    public long cost;
    public int token;
    public String rawData;

    public FilterQueryRecorder(String sceneTraceId, String filterTraceId, String queryTraceId, String sessionId, String requestId, String resultCode, long cost, int token, String rawData) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // With patch constructor code, none of the fields are assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{sceneTraceId, filterTraceId, queryTraceId, sessionId, requestId, resultCode, Long.valueOf(cost), Integer.valueOf(token), rawData});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.sceneTraceId = sceneTraceId;
        this.filterTraceId = filterTraceId;
        this.queryTraceId = queryTraceId;
        this.sessionId = sessionId;
        this.requestId = requestId;
        this.resultCode = resultCode;
        this.cost = cost;
        this.token = token;
        this.rawData = rawData;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Every key except rawData is always put, so the record carries a fixed set of parameters
        // even when ids are missing.
        HashMap<String, String> params = new HashMap<>();
        params.put("sceneTraceId", TextUtils.isEmpty(this.sceneTraceId) ? "" : this.sceneTraceId);
        params.put("filterTraceId", TextUtils.isEmpty(this.filterTraceId) ? "" : this.filterTraceId);
        params.put("queryTraceId", TextUtils.isEmpty(this.queryTraceId) ? "" : this.queryTraceId);
        params.put("sessionId", TextUtils.isEmpty(this.sessionId) ? "" : this.sessionId);
        params.put("requestId", TextUtils.isEmpty(this.requestId) ? "" : this.requestId);
        params.put("resultCode", TextUtils.isEmpty(this.resultCode) ? "" : this.resultCode);
        // cost is sent as its decimal string; for example, 1250 becomes "1250".
        params.put("cost", String.valueOf(this.cost));
        // The token is converted by AutoTrackerUtils.getToken rather than sent as its raw int.
        params.put("token", AutoTrackerUtils.getToken(this.token));
        try {
            String raw = TextUtils.isEmpty(this.rawData) ? "" : this.rawData;
            // The bytes use the platform default charset, and flag 2 is Base64.NO_WRAP, so the
            // encoded value has no line breaks.
            params.put("rawData", Base64.encodeToString(raw.getBytes(), 2));
        } catch(Exception e) {
            LogCatLog.e("BuryRecord_Lens", "recordFilterQueryRequest", e);
        }

        // If no service is registered, the record is lost and only an error is logged.
        IScanApiService service = ComponentService.get(IScanApiService.class);
        if(service != null) {
            service.recordBuryPoint("Emerald_Request", "Query", "", "", "", params);
        }
        else {
            LogCatLog.e("BuryRecord_Lens", "recordFilterQueryRequest failed");
        }

    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of sFlag hands the call to DexAOPEntry's run proxy instead of running the body
            // here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FilterQueryRecorder.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Rethrown unchanged, so the executor sees the original exception type.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
