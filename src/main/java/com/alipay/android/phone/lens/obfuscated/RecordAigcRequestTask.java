/*
 * Runnable that sends one bury-point record for a generation request, built from the eight values
 * given to the constructor. run checks a patch redirect first. It then either hands itself to
 * DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set, or builds the record directly. The
 * record is a map of eight string entries: null or empty values become empty strings, and success
 * becomes "true" or "false". The map goes to IScanApiService.recordBuryPoint under the names
 * Emerald_Request and AIGC_Generation. When the service is not found, the record is dropped after
 * a warning.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

/**
 * Records the result of an AIGC generation request as a bury point.
 */
public final class RecordAigcRequestTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fields are read when the task runs, so changes made after construction but before run
     * are what get recorded.
     */
    public String intentId;
    public String intentType;
    public String intentName;
    public String requestId;
    public String traceId;
    public boolean success;
    public String resultCode;
    public String msg;
    public RecordAigcRequestTask(String intentId, String intentType, String intentName, String requestId, String traceId, boolean success, String resultCode, String msg) {
        super();
        if (patchRedirect != null) {
            // A non-null ConstructorCode finishes construction through afterSuper, and the
            // assignments below are then skipped.
            ConstructorCode __constructor__ = PatchProxy.proxy(patchRedirect, "0", new Object[]{intentId, intentType, intentName, requestId, traceId, Boolean.valueOf(success), resultCode, msg});
            if (__constructor__ != null) {
                __constructor__.afterSuper(this);
                return;
            }
        }
        this.intentId = intentId;
        this.intentType = intentType;
        this.intentName = intentName;
        this.requestId = requestId;
        this.traceId = traceId;
        this.success = success;
        this.resultCode = resultCode;
        this.msg = msg;
    }

    private final void __run_stub_private() {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        HashMap<String, String> options = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so every key is present with a non-null
        // value; for example, a null intentId is recorded as an empty string.
        options.put("intentId", TextUtils.isEmpty(this.intentId) ? "" : this.intentId);
        options.put("intentType", TextUtils.isEmpty(this.intentType) ? "" : this.intentType);
        options.put("intentName", TextUtils.isEmpty(this.intentName) ? "" : this.intentName);
        options.put("requestId", TextUtils.isEmpty(this.requestId) ? "" : this.requestId);
        options.put("traceId", TextUtils.isEmpty(this.traceId) ? "" : this.traceId);
        // success is stored as the text "true" or "false", since the map holds strings only.
        options.put("success", String.valueOf(this.success));
        options.put("resultCode", TextUtils.isEmpty(this.resultCode) ? "" : this.resultCode);
        options.put("msg", TextUtils.isEmpty(this.msg) ? "" : this.msg);
        // The service is looked up on every run; a null result logs a warning, and the record is
        // lost with no retry.
        IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
        if (scanApiService != null) {
            // The three empty strings fill the middle arguments, so only the map carries the
            // request details.
            scanApiService.recordBuryPoint("Emerald_Request", "AIGC_Generation", "", "", "", options);
        } else {
            LogCatLog.w("BuryRecord_Lens", "recordRequestAigcGeneration, scanApiService is null");
        }
    }

    @Override
    public final void __run_stub() {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
                return;
            }
        }
        // __run_stub is the stub-interface entry; it skips the sFlag check and runs the body after
        // its own patch check.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if (patchRedirect != null) {
                if (PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                    return;
                }
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RecordAigcRequestTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves run unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The generic cast is erased, so the original Throwable is thrown without wrapping; the return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
