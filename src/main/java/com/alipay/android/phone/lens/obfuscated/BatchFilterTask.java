/*
 * Runs one of two background jobs, chosen by the mode that the constructor sets. Mode 0 passes a
 * downlink preview frame from the view model to the main handler, after checking the connection
 * state and recording first-frame timing. Mode 1 sends a filter RPC for a FilterBatch, stores the
 * returned trace id on the batch, posts a follow-up to the batch's main handler and queues a bury
 * record with the outcome and elapsed time. Both constructors put the object to act on in target
 * and its input in payload, so the run path casts them back to the types that match mode.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.fusionrt.bean.PreviewInfo;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.utils.EmeraldPbTools;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesRpcService;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;

import java.util.List;

public final class BatchFilterTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When non-null, each constructor and method first offers the call to PatchProxy and skips its
     * own body if the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Picks the branch in __run_stub_private: 0 takes the preview path, and any other value takes
     * the filter request path.
     */
    public final int mode;
    /**
     * Holds a PreviewInfo in mode 0 and a FilterRequestPB in mode 1.
     */
    public Object payload;
    /**
     * In mode 0 this is stored as the first-frame time. In mode 1 it is the base for cost, so a
     * start of 1000 and a finish at 1350 gives a cost of 350 ms.
     */
    public long startTime;
    public Object target;

    public BatchFilterTask(EmeraldEyesVideoViewModel viewModel, long startTime, PreviewInfo previewInfo) {
        if (redirectTarget != null) {
            // A proxied construction restores only mode from the returned code, so target, payload
            // and startTime keep their default null or 0.
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{viewModel, Long.valueOf(startTime), previewInfo});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = 0;
        this.target = viewModel;
        this.startTime = startTime;
        this.payload = previewInfo;
    }

    public BatchFilterTask(FilterBatch filterBatch, FilterRequestPB filterRequestPB, long startTime) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "1", new Object[]{filterBatch, filterRequestPB, Long.valueOf(startTime)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = 1;
        this.target = filterBatch;
        this.payload = filterRequestPB;
        this.startTime = startTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // With bit 2 of DexAOPCenter.sFlag set, the body goes through DexAOPEntry; otherwise
        // __run_stub_private runs directly on this thread.
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "4", Void.TYPE).isSupported) {
            // Route through the AOP proxy when runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BatchFilterTask.class, this);
                return;
            }
            __run_stub_private();
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
            switch (this.mode) {
                case 0:
                    EmeraldEyesVideoViewModel viewModel = (EmeraldEyesVideoViewModel) this.target;
                    // Frames are dropped only for the exact states "disconnected" and "failed". A
                    // null state or any other value lets the frame through.
                    if (TextUtils.equals(viewModel.thetaConnectionState, "disconnected") || TextUtils.equals(viewModel.thetaConnectionState, "failed")) {
                        LogCatLog.w("EmeraldEyesVideoViewModel", "onDownlinkPreviewInfo, theta not active, drop, mThetaConnectionState=" + viewModel.thetaConnectionState);
                        return;
                    }
                    // First downlink frame received
                    if (viewModel.imaginationFirstFrame == 0L) {
                        // Zero means no frame has been seen yet. The timing report and the
                        // clearing of previewTimeoutTask therefore happen only while the field is
                        // still 0.
                        viewModel.imaginationFirstFrame = this.startTime;
                        LogCatLog.i("EmeraldEyesVideoViewModel", "onDownlinkPreviewInfo, mImaginationClientStart=" + viewModel.imaginationClientStart + ", mImaginationClientReceiveStart=" + viewModel.imaginationClientReceiveStart + ", mImaginationClientReceiveFirstFrame=" + viewModel.imaginationFirstFrame);
                        viewModel.reportImaginationTimingOnce(String.valueOf(0), "success");
                        viewModel.previewTimeoutTask = null;
                    }
                    // Every accepted frame, the first one included, is handed to the main handler
                    // for delivery.
                    BitmapPostRunnable viewModelRunnable = new BitmapPostRunnable(viewModel, (PreviewInfo) this.payload, 18);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(viewModelRunnable);
                    viewModel.runOnMainHandler(viewModelRunnable);
                    return;
                default:
                    FilterRequestPB filterRequestPB = (FilterRequestPB) this.payload;
                    FilterBatch filterBatch = (FilterBatch) this.target;
                    // Stays "-1" unless the RPC returns or throws an RpcException. For example, a
                    // NullPointerException leaves "-1", with its message as resultMsg.
                    String resultCode = "-1";
                    String resultMsg;
                    FilterResultPB filterResultPB = null;
                    try {
                        filterResultPB = ((EmeraldEyesRpcService) ServiceFactory.getRpcProxy(EmeraldEyesRpcService.class)).filter(filterRequestPB);
                        // If the proxy returns null, this dereference throws inside the try. The
                        // catch then records the failure and filterResultPB stays null.
                        resultCode = filterResultPB.resultCode;
                        resultMsg = filterResultPB.resultMsg;
                        LogCatLog.i("FilterBatch", "sendFilterRequest, uniqueId=" + filterBatch.getUniqueId() + ", result=" + filterResultPB);
                    } catch (Exception e) {
                        LogCatLog.e("FilterBatch", "sendFilterRequest, uniqueId=" + filterBatch.getUniqueId(), e);
                        resultMsg = e.getMessage();
                        if (e instanceof RpcException) {
                            resultCode = String.valueOf(((RpcException) e).getCode());
                        }
                    }
                    // On failure the batch keeps its previous filterTraceId. On success the field
                    // is overwritten, and becomes null if no matching entry exists.
                    if (filterResultPB != null) {
                        String traceId = null;
                        MapStringString extInfo = filterResultPB.extInfo;
                        if (extInfo != null) {
                            List<EntryStringString> entries = extInfo.entries;
                            if (entries != null && !entries.isEmpty()) {
                                // The first entry whose key is "filterTraceId" wins, and later
                                // duplicates are ignored.
                                for (EntryStringString entry : entries) {
                                    if (TextUtils.equals(entry.key, "filterTraceId")) {
                                        traceId = entry.value;
                                        break;
                                    }
                                }
                            }
                        }
                        filterBatch.filterTraceId = traceId;
                        LogCatLog.d("FilterBatch", "sendFilterRequest, mFilterTraceId=" + filterBatch.filterTraceId);
                    }
                    Handler handler = filterBatch.mainHandler;
                    // The follow-up is posted whether the RPC succeeded or failed.
                    FilterBatchRunnable filterBatchRunnable = new FilterBatchRunnable(filterBatch, 2);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(filterBatchRunnable);
                    DexAOPEntry.hanlerPostProxy(handler, filterBatchRunnable);
                    String sceneTraceId = EmeraldPbTools.getEntityContextValue(filterBatch.entity, "sceneTraceId");
                    String filterTraceId = filterBatch.filterTraceId;
                    // Success needs a non-null result and a Boolean true, so a null success field
                    // counts as failure.
                    boolean success = filterResultPB != null && filterResultPB.success != null && filterResultPB.success.booleanValue();
                    long cost = System.currentTimeMillis() - this.startTime;
                    String entityId = filterBatch.entity.entityId;
                    int activityHashCode = filterBatch.activityHashCode;
                    String filterId = filterBatch.filterId;
                    String filterName = filterBatch.filterName;
                    int batchId = filterBatch.batchId;
                    String imageUrl = filterBatch.imageUrl;
                    LogCatLog.d("BuryRecord_Lens", "recordFilterRequest, activityHashCode=" + activityHashCode + ", sceneTraceId=" + sceneTraceId + ", filterTraceId=" + filterTraceId + ", success=" + success + ", resultCode=" + resultCode + ", msg=" + resultMsg + ", cost=" + cost + ", entityId=" + entityId + ", filterId=" + filterId + ", filterName=" + filterName + ", batchId=" + batchId + ", imageUrl=" + imageUrl);
                    // The record is built after the trace id update, so it carries the id from
                    // this response. It is then run through CommonUtils.executeNormal.
                    BuryRecordTask buryRecordTask = new BuryRecordTask(sceneTraceId, filterTraceId, success, resultCode, resultMsg, cost, entityId, filterId, filterName, batchId, imageUrl, activityHashCode);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(buryRecordTask);
                    CommonUtils.executeNormal(buryRecordTask);
                    return;
            }
        }
    }
}
