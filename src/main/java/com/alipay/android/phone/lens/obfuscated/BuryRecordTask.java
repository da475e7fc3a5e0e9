/*
 * Collects the outcome of a single filter request into a map of strings and hands it to the scan
 * API service as one bury point under Emerald_Request and Filter. The constructor only stores its
 * twelve arguments, and all formatting happens when the task runs. The values reported are
 * therefore those held in the public fields at run time, which callers can still change between
 * construction and execution. run() dispatches through DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set and otherwise runs the private body directly. Each method first defers
 * to a supported PatchProxy result.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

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

// Records the result of a filter request as a bury point.
public final class BuryRecordTask implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long cost;
    public String entityId;
    public String filterId;
    public String filterName;
    public int batchId;
    public String filterTraceId;
    public String imageUrl;
    public String msg;
    public String resultCode;
    public String sceneTraceId;
    public boolean success;
    public int tokenSource;

    /**
     * Assigns the fields only on the normal path; when the patch proxy returns a ConstructorCode,
     * afterSuper runs and the constructor returns at once.
     */
    public BuryRecordTask(String sceneTraceId, String filterTraceId, boolean success, String resultCode, String msg, long cost, String entityId, String filterId, String filterName, int batchId, String imageUrl, int tokenSource) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{sceneTraceId, filterTraceId, Boolean.valueOf(success), resultCode, msg,
                    Long.valueOf(cost), entityId, filterId, filterName, Integer.valueOf(batchId), imageUrl,
                    Integer.valueOf(tokenSource)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.sceneTraceId = sceneTraceId;
        this.filterTraceId = filterTraceId;
        this.success = success;
        this.resultCode = resultCode;
        this.msg = msg;
        this.cost = cost;
        this.entityId = entityId;
        this.filterId = filterId;
        this.filterName = filterName;
        this.batchId = batchId;
        this.imageUrl = imageUrl;
        this.tokenSource = tokenSource;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Every map value is a String. Text fields fall back to an empty string when null or
        // empty, and the numeric and boolean fields go through String.valueOf, so success=true,
        // cost=120 and batchId=3 become "true", "120" and "3".
        HashMap hashMap = new HashMap();
        String str = this.sceneTraceId;
        // str2 is the shared empty fallback until the imageUrl step, where it is overwritten with
        // the URL. That reassignment comes after every other use, so earlier keys still receive
        // the empty string.
        String str2 = "";
        if (TextUtils.isEmpty(str)) {
            str = str2;
        }
        hashMap.put("sceneTraceId", str);
        String str3 = this.filterTraceId;
        if (TextUtils.isEmpty(str3)) {
            str3 = str2;
        }
        hashMap.put("filterTraceId", str3);
        hashMap.put("success", String.valueOf(this.success));
        String str4 = this.resultCode;
        if (TextUtils.isEmpty(str4)) {
            str4 = str2;
        }
        hashMap.put("resultCode", str4);
        String str5 = this.msg;
        if (TextUtils.isEmpty(str5)) {
            str5 = str2;
        }
        hashMap.put("msg", str5);
        hashMap.put("cost", String.valueOf(this.cost));
        String str6 = this.entityId;
        if (TextUtils.isEmpty(str6)) {
            str6 = str2;
        }
        hashMap.put("entityId", str6);
        String str7 = this.filterId;
        if (TextUtils.isEmpty(str7)) {
            str7 = str2;
        }
        hashMap.put("filterId", str7);
        String str8 = this.filterName;
        if (TextUtils.isEmpty(str8)) {
            str8 = str2;
        }
        hashMap.put("filterName", str8);
        hashMap.put("batchId", String.valueOf(this.batchId));
        String str9 = this.imageUrl;
        if (!TextUtils.isEmpty(str9)) {
            str2 = str9;
        }
        hashMap.put("imageUrl", str2);
        // The token is the only value with no empty-string fallback; whatever AutoTrackerUtils
        // returns for tokenSource is stored as is.
        hashMap.put("token", AutoTrackerUtils.getToken(this.tokenSource));
        // If no IScanApiService is registered, the map is dropped and only an error is logged;
        // nothing is retried.
        IScanApiService iScanApiService = ComponentService.get(IScanApiService.class);
        if (iScanApiService != null) {
            // The three empty strings are fixed arguments, so only the map differs between
            // records.
            iScanApiService.recordBuryPoint("Emerald_Request", "Filter", "", "", "", hashMap);
        } else {
            LogCatLog.e("BuryRecord_Lens", "recordFilterRequest failed");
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
            // With bit 2 set, DexAOPEntry receives this class and instance; otherwise the body
            // runs inline on the calling thread.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BuryRecordTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rethrows any Throwable without wrapping; T is inferred as RuntimeException at the call, so
     * checked exceptions escape run unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
