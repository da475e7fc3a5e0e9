/*
 * Reports one scene request as a tracking point when run. The fields set once in the constructor
 * become a map of string values: text fields become "" when null or empty, booleans and longs
 * become their decimal text, and the token comes from AutoTrackerUtils for tokenType. rawData is
 * stored Base64 encoded. The map is passed to IScanApiService.recordBuryPoint under
 * "Emerald_Request" and "Scene", or dropped with an error log when the service cannot be found.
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

public final class SceneRecordTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only used to pick the token value through AutoTrackerUtils.getToken.
     */
    public int tokenType;
    public boolean success;
    public String resultCode;
    public String msg;
    /**
     * Costs are recorded as plain decimal text with no unit conversion; for example, 350 becomes
     * "350".
     */
    public long cost;
    public String uploadType;
    public long costCompress;
    public long costUpload;
    public long costRequest;
    public long costImagePipeline;
    public String entityId;
    public String imageUrl;
    public String sceneTraceId;
    /**
     * Sent Base64 encoded rather than as plain text.
     */
    public String rawData;

    public SceneRecordTask(String sceneTraceId, boolean success, String resultCode, String msg, long cost, String uploadType, long costCompress, long costUpload, long costRequest, long costImagePipeline, String entityId, String imageUrl, int tokenType, String rawData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{sceneTraceId, Boolean.valueOf(success), resultCode, msg, Long.valueOf(cost), uploadType,
                    Long.valueOf(costCompress), Long.valueOf(costUpload), Long.valueOf(costRequest),
                    Long.valueOf(costImagePipeline), entityId, imageUrl, Integer.valueOf(tokenType), rawData});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Nothing is checked here; empty values are normalised only when the task runs.
        this.sceneTraceId = sceneTraceId;
        this.success = success;
        this.resultCode = resultCode;
        this.msg = msg;
        this.cost = cost;
        this.uploadType = uploadType;
        this.costCompress = costCompress;
        this.costUpload = costUpload;
        this.costRequest = costRequest;
        this.costImagePipeline = costImagePipeline;
        this.entityId = entityId;
        this.imageUrl = imageUrl;
        this.tokenType = tokenType;
        this.rawData = rawData;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder traceIdBuilder = new StringBuilder();
        String traceId = this.sceneTraceId;
        // TextUtils.isEmpty covers both null and "", so none of the text keys ever holds null; for
        // example, a null trace id is stored as "".
        if (TextUtils.isEmpty(traceId)) {
            traceId = "";
        }
        hashMap.put("sceneTraceId", traceIdBuilder.append(traceId).toString());
        // Appending a boolean gives "true" or "false".
        hashMap.put("success", new StringBuilder().append(this.success).toString());
        StringBuilder resultCodeBuilder = new StringBuilder();
        String code = this.resultCode;
        if (TextUtils.isEmpty(code)) {
            code = "";
        }
        hashMap.put("resultCode", resultCodeBuilder.append(code).toString());
        StringBuilder msgBuilder = new StringBuilder();
        String message = this.msg;
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        hashMap.put("msg", msgBuilder.append(message).toString());
        // Longs are appended as signed decimal text, so negative values keep their minus sign.
        hashMap.put("cost", new StringBuilder().append(this.cost).toString());
        StringBuilder uploadTypeBuilder = new StringBuilder();
        String type = this.uploadType;
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        hashMap.put("uploadType", uploadTypeBuilder.append(type).toString());
        hashMap.put("costCompress", new StringBuilder().append(this.costCompress).toString());
        hashMap.put("costUpload", new StringBuilder().append(this.costUpload).toString());
        hashMap.put("costRequest", new StringBuilder().append(this.costRequest).toString());
        hashMap.put("costImagePipeline", new StringBuilder().append(this.costImagePipeline).toString());
        StringBuilder entityIdBuilder = new StringBuilder();
        String entity = this.entityId;
        if (TextUtils.isEmpty(entity)) {
            entity = "";
        }
        hashMap.put("entityId", entityIdBuilder.append(entity).toString());
        StringBuilder imageUrlBuilder = new StringBuilder();
        String url = this.imageUrl;
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        hashMap.put("imageUrl", imageUrlBuilder.append(url).toString());
        // The token is stored exactly as getToken returns it; it is the only entry not normalised
        // to "".
        hashMap.put("token", AutoTrackerUtils.getToken(this.tokenType));
        try {
            StringBuilder rawDataBuilder = new StringBuilder();
            String data = this.rawData;
            if (TextUtils.isEmpty(data)) {
                data = "";
            }
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks; the bytes come
            // from getBytes with the platform default charset.
            hashMap.put("rawData", Base64.encodeToString(rawDataBuilder.append(data).toString().getBytes(), 2));
        } catch (Exception e) {
            // If encoding throws, the rawData key is left out of the map, and the point is still
            // recorded without it.
            LogCatLog.e("BuryRecord_Lens", "recordSceneRequest", e);
        }
        // The service is looked up on every run, and no reference is kept.
        IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
        if (scanApiService == null) {
            LogCatLog.e("BuryRecord_Lens", "recordSceneRequest failed");
        } else {
            // The three empty strings fill the arguments between the scene name and the parameter
            // map.
            scanApiService.recordBuryPoint("Emerald_Request", "Scene", "", "", "", hashMap);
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
            // When the bit with value 2 is set in DexAOPCenter.sFlag, run hands itself to
            // DexAOPEntry instead of calling the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SceneRecordTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked or not, because the cast to the erased T is
     * unchecked at compile time.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
