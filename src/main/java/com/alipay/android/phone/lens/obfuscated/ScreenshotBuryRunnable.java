/*
 * Records one screenshot tracking point carrying the scene, filter, entity and image details
 * captured at construction. The constructor copies the nine values into fields. __run_stub_private
 * turns them into a string map, replacing null or empty strings with an empty string, and calls
 * IScanApiService.recordBuryPoint with Emerald_Screenshot and Screenshot. Both run() and
 * __run_stub pass the same changeQuickRedirect check before reaching that method, and run() may
 * route through DexAOPEntry instead.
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

public final class ScreenshotBuryRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sceneTraceId;
    public String filterTraceId;
    public String entityId;
    public String filterId;
    public String filterName;
    public int batchId;
    public String displayEntityName;
    public String imageUrl;
    public int token;

    public ScreenshotBuryRunnable(String sceneTraceId, String filterTraceId, String entityId, String filterId,
            String filterName, int batchId, String displayEntityName, String imageUrl, int token) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All nine arguments, with the two ints boxed, are handed to the redirect in
            // constructor order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{sceneTraceId, filterTraceId, entityId, filterId, filterName, Integer.valueOf(batchId),
                            displayEntityName, imageUrl, Integer.valueOf(token)});
            // On this path only afterSuper runs and no field is assigned here, so the strings stay
            // null and the ints stay 0. The map building copes with this because every string goes
            // through TextUtils.isEmpty.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.sceneTraceId = sceneTraceId;
        this.filterTraceId = filterTraceId;
        this.entityId = entityId;
        this.filterId = filterId;
        this.filterName = filterName;
        this.batchId = batchId;
        this.displayEntityName = displayEntityName;
        this.imageUrl = imageUrl;
        this.token = token;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Each string value is normalised so the map never holds null: null and empty both become
        // an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("sceneTraceId", TextUtils.isEmpty(this.sceneTraceId) ? "" : this.sceneTraceId);
        params.put("filterTraceId", TextUtils.isEmpty(this.filterTraceId) ? "" : this.filterTraceId);
        params.put("entityId", TextUtils.isEmpty(this.entityId) ? "" : this.entityId);
        params.put("filterId", TextUtils.isEmpty(this.filterId) ? "" : this.filterId);
        params.put("filterName", TextUtils.isEmpty(this.filterName) ? "" : this.filterName);
        // batchId is sent as its decimal text, so 3 becomes "3", while token is converted by
        // AutoTrackerUtils.getToken.
        params.put("batchId", String.valueOf(this.batchId));
        params.put("displayEntityName", TextUtils.isEmpty(this.displayEntityName) ? "" : this.displayEntityName);
        params.put("imageUrl", TextUtils.isEmpty(this.imageUrl) ? "" : this.imageUrl);
        params.put("token", AutoTrackerUtils.getToken(this.token));
        // If IScanApiService is unavailable, the point is dropped with an error log and not
        // retried.
        IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
        if (scanApiService != null) {
            scanApiService.recordBuryPoint("Emerald_Screenshot", "Screenshot", "", "", "", params);
        } else {
            LogCatLog.e("BuryRecord_Lens", "recordScreenshot failed");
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // When bit 2 of DexAOPCenter.sFlag is set, the run is handed to DexAOPEntry instead of
        // calling the private method here.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ScreenshotBuryRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
