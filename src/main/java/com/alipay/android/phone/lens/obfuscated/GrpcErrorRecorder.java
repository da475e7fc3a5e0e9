/*
 * Reports one gRPC error, made of a query id, a code and a message, when run. It takes one of
 * three routes, chosen by uploadMode: a tracking record through IScanApiService, an immediate
 * FusionDumpUploader upload, or a scheduled upload task. The constructor stores the four values
 * and does no reporting. Each method first consults PatchProxy through the static changeRedirect
 * and skips its own body when the proxy takes the call.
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
import com.pelrilia.leopard.livecall.rtc.FusionDumpUploader;

import java.util.HashMap;

public final class GrpcErrorRecorder implements Runnable_run__stub, Runnable {
    /**
     * Static, so it is shared by every instance; while it is null every method runs its own body.
     */
    public static ChangeQuickRedirect changeRedirect;
    public final String code;
    public final String message;
    public final String queryId;
    /**
     * 0 records a tracking event, 1 uploads at once, and any other value schedules an upload.
     */
    public final int uploadMode;

    public GrpcErrorRecorder(String queryId, String code, String message, int uploadMode) {
        if (changeRedirect != null) {
            // On the proxy path the fields come from ConstructorCode slots 0 to 3, in the order
            // uploadMode, queryId, code, message. Because the fields are final, each branch must
            // assign all four before it returns.
            ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "0", new Object[]{queryId, code, message, Integer.valueOf(uploadMode)});
            if (constructorCode != null) {
                this.uploadMode = (Integer) constructorCode.getFieldValue(0);
                this.queryId = (String) constructorCode.getFieldValue(1);
                this.code = (String) constructorCode.getFieldValue(2);
                this.message = (String) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.uploadMode = uploadMode;
        this.queryId = queryId;
        this.code = code;
        this.message = message;
    }

    private final void __run_stub_private() {
        if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "2", void.class).isSupported) {
            // An example: uploadMode 2 or -1 matches neither case and falls to the default branch,
            // which schedules the upload.
            switch (this.uploadMode) {
                case 0:
                    HashMap<String, String> params = new HashMap<>();
                    // The server time is stored as a decimal string, because the params map only
                    // holds strings.
                    params.put("clientTimestamp", String.valueOf(AutoTrackerUtils.getServerTimeMillis()));
                    String safeQueryId = this.queryId;
                    // TextUtils.isEmpty is true for both null and "", so a null queryId becomes ""
                    // and the map never holds a null value; code and msg get the same treatment
                    // below.
                    if (TextUtils.isEmpty(safeQueryId)) {
                        safeQueryId = "";
                    }
                    params.put("queryId", safeQueryId);
                    String safeCode = this.code;
                    if (TextUtils.isEmpty(safeCode)) {
                        safeCode = "";
                    }
                    params.put("code", safeCode);
                    String safeMessage = this.message;
                    if (TextUtils.isEmpty(safeMessage)) {
                        safeMessage = "";
                    }
                    params.put("msg", safeMessage);
                    // The service is looked up on every run; when it is unavailable the event is
                    // dropped with a warning instead of throwing.
                    IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
                    if (scanApiService != null) {
                        scanApiService.recordBuryPoint("Ling_World_GRPC", "onError", "", "", "", params);
                        return;
                    } else {
                        LogCatLog.w("BuryRecord_Lens", "recordLingWorldGRPCError, scanApiService is null");
                        return;
                    }
                case 1:
                    // Unlike mode 0, this path and the default path pass the raw fields on, so
                    // null values reach the uploader unchanged.
                    String uploadQueryId = this.queryId;
                    String uploadCode = this.code;
                    String uploadMessage = this.message;
                    FusionDumpUploader.executeUploadNow(uploadQueryId, uploadCode, uploadMessage);
                    return;
                default:
                    String taskQueryId = this.queryId;
                    String taskCode = this.code;
                    String taskMessage = this.message;
                    FusionDumpUploader.scheduleUploadTask(taskQueryId, taskCode, taskMessage);
                    return;
            }
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        // This entry calls the private body directly, with no DexAOPCenter flag check.
        if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "3", void.class).isSupported) {
            // Bit 2 of DexAOPCenter.sFlag picks the route. For example, sFlag 3 gives 3 & 2 = 2,
            // so the call goes through the DexAOPEntry proxy with this class and instance; sFlag 1
            // gives 0, so the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(GrpcErrorRecorder.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
