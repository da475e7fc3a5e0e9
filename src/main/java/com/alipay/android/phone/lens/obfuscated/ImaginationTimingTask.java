/*
 * Reports one Imagination_Timing analytics record when run. It merges the optional timingParams
 * with the result fields and four client timestamps given at construction, then adds a closing
 * time read from AutoTrackerUtils at run time. Values are sent as strings through the
 * IScanApiService from ComponentService. When that service is missing, only a warning is logged.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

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
import java.util.Iterator;

import org.json.JSONObject;

public final class ImaginationTimingTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null. The record is then made only from the fields below.
     */
    public JSONObject timingParams;
    public boolean success;
    public String code;
    public String msg;
    public String tid;
    public int tidIndex;
    /**
     * These four are sent as given, as decimal strings. The closing time is not stored; it is read
     * when the task runs.
     */
    public long clientStart;
    public long clientClick;
    public long clientReceiveStart;
    public long clientReceiveFirstFrame;

    public ImaginationTimingTask(JSONObject jSONObject, boolean z, String str, String str2, String str3, int i, long j, long j2, long j3, long j4) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0",
                    new Object[]{jSONObject, Boolean.valueOf(z), str, str2, str3, Integer.valueOf(i), Long.valueOf(j), Long.valueOf(j2),
                    Long.valueOf(j3), Long.valueOf(j4)});
            // With a ConstructorCode from the redirect, only afterSuper runs, and none of the
            // fields are assigned in this constructor.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.timingParams = jSONObject;
        this.success = z;
        this.code = str;
        this.msg = str2;
        this.tid = str3;
        this.tidIndex = i;
        this.clientStart = j;
        this.clientClick = j2;
        this.clientReceiveStart = j3;
        this.clientReceiveFirstFrame = j4;
    }

    private final void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            HashMap<String, String> hashMap = new HashMap<>();
            JSONObject jSONObject = this.timingParams;
            if (jSONObject != null) {
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    hashMap.put(next, jSONObject.optString(next));
                }
            }
            // success, code and msg overwrite any same-named keys from timingParams. An empty or
            // null code is sent as "0" and an empty msg as "".
            hashMap.put("success", String.valueOf(this.success));
            hashMap.put("code", TextUtils.isEmpty(this.code) ? "0" : this.code);
            hashMap.put("msg", TextUtils.isEmpty(this.msg) ? "" : this.msg);
            // For tid and tidIndex, timingParams keeps priority unless its value is missing or
            // empty. For example, with timingParams {"tid":"a1"} and tid "b2" the record carries
            // a1, but with {"tid":""} it carries b2.
            if (TextUtils.isEmpty(hashMap.get("tid"))) {
                hashMap.put("tid", TextUtils.isEmpty(this.tid) ? "" : this.tid);
            }
            if (TextUtils.isEmpty(hashMap.get("tidIndex"))) {
                // An unset tidIndex is sent as "0".
                hashMap.put("tidIndex", String.valueOf(this.tidIndex));
            }
            hashMap.put("clientStart", String.valueOf(this.clientStart));
            hashMap.put("clientClick", String.valueOf(this.clientClick));
            hashMap.put("clientReceiveStart", String.valueOf(this.clientReceiveStart));
            hashMap.put("clientReceiveFirstFrame", String.valueOf(this.clientReceiveFirstFrame));
            // Read at run time, so it marks when the task ran, not when it was built.
            hashMap.put("clientClose", String.valueOf(AutoTrackerUtils.getServerTimeMillis()));
            IScanApiService iScanApiService = ComponentService.get(IScanApiService.class);
            // The event name is the only non-empty label, and the other four label arguments are
            // empty strings.
            if (iScanApiService != null) {
                iScanApiService.recordBuryPoint("Imagination_Timing", "", "", "", "", hashMap);
            } else {
                LogCatLog.w("BuryRecord_Lens", "recordImaginationTiming, scanApiService is null");
            }
        }
    }

    @Override
    public final void __run_stub() {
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
                    DexAOPEntry.java_lang_Runnable_run_proxy(ImaginationTimingTask.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
