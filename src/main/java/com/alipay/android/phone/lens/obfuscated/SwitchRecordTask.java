/*
 * A Runnable that records a switch event through the scan API service's recordBuryPoint, under
 * event Emerald_Switch with kind Content or Filter chosen by switchType. It copies the stored ids,
 * names, batch number and a token looked up from tokenKey into a string map. Null or empty strings
 * become "", so every key is present. The two kinds send the same keys but place the two
 * image-or-name fields differently. If the service is not found, the event is only logged as an
 * error.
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

public final class SwitchRecordTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // non-zero records a content switch, zero records a filter switch
    public final int switchType;
    public final String sceneTraceId;
    public final String entityId;
    public final String filterId;
    public final String filterName;
    /**
     * Sent as its decimal string; for example, 3 becomes "3".
     */
    public final int batchId;
    /**
     * Goes to imageUrl for a content switch and to displayEntityName for a filter switch.
     */
    public final String imageUrlOrDisplayName;
    /**
     * Goes to displayEntityName for a content switch and to imageUrl for a filter switch.
     */
    public final String displayNameOrImageUrl;
    /**
     * Not sent itself; AutoTrackerUtils.getToken(tokenKey) supplies the token value.
     */
    public final int tokenKey;

    /**
     * Stores the arguments as given; an installed redirect may instead supply all nine values
     * through getFieldValue, with switchType first and the rest in declaration order.
     */
    public SwitchRecordTask(String sceneTraceId, String entityId, String filterId, String filterName, int batchId,
            String imageUrlOrDisplayName, String displayNameOrImageUrl, int tokenKey, int switchType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{sceneTraceId, entityId, filterId, filterName, Integer.valueOf(batchId),
                            imageUrlOrDisplayName, displayNameOrImageUrl, Integer.valueOf(tokenKey),
                            Integer.valueOf(switchType)});
            if (code != null) {
                this.switchType = (Integer) code.getFieldValue(0);
                this.sceneTraceId = (String) code.getFieldValue(1);
                this.entityId = (String) code.getFieldValue(2);
                this.filterId = (String) code.getFieldValue(3);
                this.filterName = (String) code.getFieldValue(4);
                this.batchId = (Integer) code.getFieldValue(5);
                this.imageUrlOrDisplayName = (String) code.getFieldValue(6);
                this.displayNameOrImageUrl = (String) code.getFieldValue(7);
                this.tokenKey = (Integer) code.getFieldValue(8);
                code.afterSuper(this);
                return;
            }
        }
        this.switchType = switchType;
        this.sceneTraceId = sceneTraceId;
        this.entityId = entityId;
        this.filterId = filterId;
        this.filterName = filterName;
        this.batchId = batchId;
        this.imageUrlOrDisplayName = imageUrlOrDisplayName;
        this.displayNameOrImageUrl = displayNameOrImageUrl;
        this.tokenKey = tokenKey;
    }

    /**
     * Builds a new map on each call and hands it to the service; nothing is kept on the task, so
     * running it twice records the event twice.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        String filterTraceIdValue;
        String filterEntityIdValue;
        String contentDisplayNameValue;
        String filterFilterIdValue;
        String filterFilterNameValue;
        String filterDisplayNameValue;
        String filterImageUrlValue;
        // Marks whether the last of the two image-or-name fields is non-empty; only one branch
        // runs per call, so it starts false for that branch.
        boolean notEmpty = false;
        if (this.switchType != 0) {
            HashMap<String, String> hashMap = new HashMap<>();
            String traceId = this.sceneTraceId;
            // TextUtils.isEmpty treats null and "" alike, so a null id is sent as "" rather than
            // left out or sent as "null".
            if (TextUtils.isEmpty(traceId)) {
                traceId = "";
            }
            hashMap.put("sceneTraceId", traceId);
            String entity = this.entityId;
            if (TextUtils.isEmpty(entity)) {
                entity = "";
            }
            hashMap.put("entityId", entity);
            String filter = this.filterId;
            if (TextUtils.isEmpty(filter)) {
                filter = "";
            }
            hashMap.put("filterId", filter);
            String name = this.filterName;
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            hashMap.put("filterName", name);
            hashMap.put("batchId", String.valueOf(this.batchId));
            // In the content map, the first of the two image-or-name fields is sent as the image
            // URL.
            String imageUrl = this.imageUrlOrDisplayName;
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "";
            }
            hashMap.put("imageUrl", imageUrl);
            // For example, displayNameOrImageUrl "Cat" gives displayEntityName "Cat", and null
            // gives "".
            String displayName = this.displayNameOrImageUrl;
            if (!TextUtils.isEmpty(displayName)) {
                notEmpty = true;
            }
            if (notEmpty) {
                contentDisplayNameValue = displayName;
            } else {
                contentDisplayNameValue = "";
            }
            hashMap.put("displayEntityName", contentDisplayNameValue);
            hashMap.put("token", AutoTrackerUtils.getToken(this.tokenKey));
            // A null service means the record is dropped after an error log, with no retry or
            // queueing.
            IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
            if (scanApiService != null) {
                scanApiService.recordBuryPoint("Emerald_Switch", "Content", "", "", "", hashMap);
            } else {
                LogCatLog.e("BuryRecord_Lens", "recordSwitchContent failed");
            }
        } else {
            // Filter switch: same keys as the content branch, but the two image-or-name fields
            // trade places between imageUrl and displayEntityName.
            HashMap<String, String> hashMap2 = new HashMap<>();
            String traceId2 = this.sceneTraceId;
            if (TextUtils.isEmpty(traceId2)) {
                filterTraceIdValue = "";
            } else {
                filterTraceIdValue = traceId2;
            }
            hashMap2.put("sceneTraceId", filterTraceIdValue);
            String entity2 = this.entityId;
            if (TextUtils.isEmpty(entity2)) {
                filterEntityIdValue = "";
            } else {
                filterEntityIdValue = entity2;
            }
            hashMap2.put("entityId", filterEntityIdValue);
            String filter2 = this.filterId;
            if (TextUtils.isEmpty(filter2)) {
                filterFilterIdValue = "";
            } else {
                filterFilterIdValue = filter2;
            }
            hashMap2.put("filterId", filterFilterIdValue);
            String name2 = this.filterName;
            if (TextUtils.isEmpty(name2)) {
                filterFilterNameValue = "";
            } else {
                filterFilterNameValue = name2;
            }
            hashMap2.put("filterName", filterFilterNameValue);
            hashMap2.put("batchId", String.valueOf(this.batchId));
            // Here the first of the two fields becomes displayEntityName rather than imageUrl.
            String displayName2 = this.imageUrlOrDisplayName;
            if (TextUtils.isEmpty(displayName2)) {
                filterDisplayNameValue = "";
            } else {
                filterDisplayNameValue = displayName2;
            }
            hashMap2.put("displayEntityName", filterDisplayNameValue);
            String imageUrl2 = this.displayNameOrImageUrl;
            if (!TextUtils.isEmpty(imageUrl2)) {
                notEmpty = true;
            }
            if (notEmpty) {
                filterImageUrlValue = imageUrl2;
            } else {
                filterImageUrlValue = "";
            }
            hashMap2.put("imageUrl", filterImageUrlValue);
            // getToken is called when the task runs, not when it is built.
            hashMap2.put("token", AutoTrackerUtils.getToken(this.tokenKey));
            IScanApiService scanApiService2 = ComponentService.get(IScanApiService.class);
            if (scanApiService2 != null) {
                scanApiService2.recordBuryPoint("Emerald_Switch", "Filter", "", "", "", hashMap2);
            } else {
                LogCatLog.e("BuryRecord_Lens", "recordSwitchFilter failed");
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
            // Same dispatch as in the other tasks: bit value 2 of sFlag sends the call through
            // DexAOPEntry instead of the direct body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SwitchRecordTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Rethrows unchanged, so a checked exception from the body or the proxy leaves run
            // without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
