/*
 * Bundles one task code and up to three untyped arguments into a single Runnable, so that many
 * unrelated background and UI jobs can share one class. run() switches on taskType and casts
 * target, firstArg and secondArg to whatever that case expects. The first constructor takes all
 * four values. The second fixes taskType 22 and target "tabs", which lands in the default branch
 * that loads tab images from disk. run() and __run_stub() both end in __run_stub_private(), and
 * each first lets the static redirect hook take over. Several cases block on RPC calls and then
 * post follow-up runnables to a handler, while others change views or adapters directly, so the
 * thread an instance needs depends on its task type.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorViewModel;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
import com.alipay.android.phone.lens.emerald.aigc.DiceDrawableManager;
import com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel;
import com.alipay.android.phone.lens.emerald.history.EmptyItem;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeEngine;
import com.alipay.android.phone.lens.emerald.utils.AlphanumComparator;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.EmeraldPbTools;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.utils.ScreenshotUtils;
import com.alipay.android.phone.lens.emerald.utils.ZipUtils;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesShutterTabMarsView;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveCardTrackData;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayout;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelViewModel;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.ui.imagesearch.util.IntentRecognizeCallback;
import com.alipay.cognicore.biz.service.rpc.chat.RealtimeChatRpcFacade;
import com.alipay.cognicore.biz.service.rpc.chat.req.RealtimeChatStartReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.RealtimeChatStartResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesRpcService;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.GenerationPBRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenerationRpcPBResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent;
import com.pelrilia.leopard.livecall.audio.PreCallAudioLoader;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem;
import com.pelrilia.leopard.livecall.session.ILiveCallSession;
import com.pelrilia.leopard.livecall.ui.LiveCallCloneVoiceDialog;
import com.pelrilia.leopard.livecall.utils.LiveCallEndedDurationPromptV2;
import com.pelrilia.leopard.mmkit.MMPerfMonitor;
import com.pelrilia.leopard.mmkit.multimodal.FusionRTCreateEventUtils;
import com.pelrilia.leopard.mmkit.multimodal.FusionRtTransportManager;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalTransportCallback;
import com.pelrilia.leopard.ui.LiveCallFragment;
import com.pelrilia.leopard.utils.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class DispatchRunnable2 implements Runnable_run__stub, Runnable {

    /**
     * Redirect hook shared by every instance. When it is non-null, each constructor and each of
     * the three run methods first offers the call to PatchProxy, and the normal body is skipped if
     * the proxy handles it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Selects which task run() performs.
    public final int taskType;
    /**
     * Receiver of the task, cast differently per case: a view model, a view, a manager, a context
     * or, in the default branch, a package name string.
     */
    public Object target;
    /**
     * First argument, cast per case. In the default branch it is the resource name handed to
     * ZipUtils.retrieveTargetDir.
     */
    public Object firstArg;
    /**
     * Second argument, cast per case. In the default branch it is the WeakReference given to the
     * posted DeferredUiTask.
     */
    public Object secondArg;

    /**
     * When the hook returns a ConstructorCode, all four fields are read from it in the order
     * taskType, target, firstArg, secondArg, and afterSuper runs instead of the plain assignments.
     * Otherwise the arguments are stored exactly as given.
     */
    public DispatchRunnable2(Object target, Object firstArg, Object secondArg, int taskType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, firstArg, secondArg, Integer.valueOf(taskType)});
            if (code != null) {
                this.taskType = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                this.firstArg = code.getFieldValue(2);
                this.secondArg = code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.taskType = taskType;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    // Loads the "tabs" resources of the given package and posts them to the main thread.
    public DispatchRunnable2(String firstArg, WeakReference secondArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{firstArg, secondArg});
            if (code != null) {
                // Only taskType is taken from the hook's result on this path, so target, firstArg
                // and secondArg stay null.
                this.taskType = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // 22 matches no listed case, so run() reaches the default branch. That branch reads target
        // as the package name and firstArg as the resource name.
        this.taskType = 22;
        this.target = "tabs";
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // The hook is consulted first, under its own key, so a handled call returns before
            // either the AOP check or the body runs.
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            // When bit 2 of the DexAOP flag is set, this instance is handed to the AOP proxy and
            // the body is not called here. With the bit clear, the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DispatchRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through rethrow, so callers see the
            // original exception type.
            throw rethrow(throwable);
        }
    }

    /**
     * Second entry point, required by Runnable_run__stub. It skips the flag check that run() makes
     * and goes straight to the shared body after its own hook check.
     */
    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * Holds the actual work for both entry points. Each case returns on its own, so exactly one
     * task runs per call.
     */
    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            switch (this.taskType) {
                // Runs an AIGC generation RPC synchronously on the calling thread. The outcome
                // then reaches the view model through tasks posted to its main handler.
                case 0: {
                    AigcEditorViewModel aigcEditorViewModel = (AigcEditorViewModel) this.target;
                    IAigcStateModel iAigcStateModel = (IAigcStateModel) this.firstArg;
                    GenerationPBRequestPB generationPBRequestPB = (GenerationPBRequestPB) this.secondArg;
                    Handler handler = aigcEditorViewModel.mainHandler;
                    EmeraldEyesRpcService emeraldEyesRpcService = (EmeraldEyesRpcService) ServiceFactory.getService(EmeraldEyesRpcService.class);
                    // With no RPC service available, the state model is set to "failure" with code
                    // -1 and the callback is invoked right here on the calling thread, not posted.
                    // No records are written on this path.
                    if (emeraldEyesRpcService == null) {
                        iAigcStateModel.setState("failure");
                        iAigcStateModel.setResult(-1, null);
                        aigcEditorViewModel.callback.onStateModelChanged(iAigcStateModel);
                        return;
                    }
                    try {
                        String intentId = generationPBRequestPB.intentId;
                        String requestId = generationPBRequestPB.requestId;
                        LogCatLog.d("BuryRecord_Lens", "recordAIGCGenerateRPCStart, intentId=" + intentId + ", requestId=" + requestId);
                        // The start record is handed to the normal executor, so recording it does
                        // not run on this thread ahead of the blocking generation call.
                        BuryPointRunnable startTask = new BuryPointRunnable(2, intentId, requestId);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(startTask);
                        CommonUtils.executeNormal(startTask);
                        GenerationRpcPBResultPB generationPB = emeraldEyesRpcService.generationPB(generationPBRequestPB);
                        // The trace id is read from the service after the call returns, so it
                        // belongs to this request.
                        String traceId = ServiceFactory.getTraceId(emeraldEyesRpcService);
                        LogCatLog.d("AigcEditorViewModel", "generateAigc, traceId=" + traceId + ", success=" + generationPB.success + ", resultMsg=" + generationPB.resultMsg + ", resultCode=" + generationPB.resultCode);
                        Boolean success = generationPB.success;
                        // A null success is treated like false, so only an explicit true posts the
                        // success task and writes the success record.
                        if (success != null && success) {
                            DeferredUiTask successTask = new DeferredUiTask(aigcEditorViewModel, generationPBRequestPB, traceId, iAigcStateModel, 0);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(successTask);
                            DexAOPEntry.hanlerPostProxy(handler, successTask);
                            BuryRecord.recordAIGCGenerateRPCSuccess(generationPBRequestPB.intentId, generationPBRequestPB.intentType, generationPBRequestPB.intentName, generationPBRequestPB.requestId, traceId, generationPB.resultCode, generationPB.resultMsg);
                            return;
                        }
                        // On a false or null success, the failed task receives the whole result,
                        // so the view model can use its code and message.
                        DispatchRunnable3 failedTask = new DispatchRunnable3(aigcEditorViewModel, generationPB, generationPBRequestPB, traceId, iAigcStateModel);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(failedTask);
                        DexAOPEntry.hanlerPostProxy(handler, failedTask);
                        BuryRecord.recordAIGCGenerateRPCFailed(generationPBRequestPB.intentId, generationPBRequestPB.intentType, generationPBRequestPB.intentName, generationPBRequestPB.requestId, traceId, generationPB.resultCode, generationPB.resultMsg);
                        return;
                    } catch (Exception e) {
                        // Only RpcException carries a code. Any other exception thrown inside the
                        // try, including one raised while reading a null result, is reported with
                        // code -1.
                        int errorCode = e instanceof RpcException ? ((RpcException) e).getCode() : -1;
                        String traceId2 = ServiceFactory.getTraceId(emeraldEyesRpcService);
                        LogCatLog.e("AigcEditorViewModel", "generateAigc, traceId=" + traceId2, e);
                        // The error path writes two records: this one carries the full stack
                        // trace, and the later failed record carries only the exception message.
                        BuryRecord.recordRequestAigcGeneration(generationPBRequestPB.intentId, generationPBRequestPB.intentType, generationPBRequestPB.intentName, generationPBRequestPB.requestId, traceId2, false, String.valueOf(errorCode), Log.getStackTraceString(e));
                        // The error task is posted before the failed record is written, so the UI
                        // update does not wait on the record.
                        UiActionRunnable errorTask = new UiActionRunnable(aigcEditorViewModel, iAigcStateModel, errorCode, 0);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(errorTask);
                        DexAOPEntry.hanlerPostProxy(handler, errorTask);
                        BuryRecord.recordAIGCGenerateRPCFailed(generationPBRequestPB.intentId, generationPBRequestPB.intentType, generationPBRequestPB.intentName, generationPBRequestPB.requestId, traceId2, String.valueOf(errorCode), e.getMessage());
                        return;
                    }
                }
                // The listener receives secondArg as the drawable list and firstArg as the string,
                // the reverse of the field order.
                case 1:
                    ((DiceDrawableManager.OnDrawableRetrievedListener) this.target).onDrawablesRetrieved((List) this.secondArg, (String) this.firstArg);
                    return;
                case 2: {
                    EmeraldEyesEditorContainerV2 emeraldEyesEditorContainerV2 = (EmeraldEyesEditorContainerV2) this.target;
                    // The save runs on the calling thread, and a toast reports the boolean result
                    // through the container's context. The success toast passes a nonzero third
                    // argument, while the failure toast passes 0.
                    if (ScreenshotUtils.saveBitmapToAlbum((Activity) this.firstArg, (Bitmap) this.secondArg)) {
                        ToastUtils.INSTANCE.showCustomToast(emeraldEyesEditorContainerV2.getContext(), "已保存到手机相册", 698679922, 0);
                        return;
                    } else {
                        ToastUtils.INSTANCE.showCustomToast(emeraldEyesEditorContainerV2.getContext(), "保存图片失败，请重试", 0, 0);
                        return;
                    }
                }
                case 3: {
                    EmeraldEyesEditorViewModel emeraldEyesEditorViewModel = (EmeraldEyesEditorViewModel) this.target;
                    // The filter trace id is read from the entity's context map and passed to
                    // onDetectFailed alongside the string in firstArg.
                    String filterTraceId = EmeraldPbTools.getEntityContextValue((EntityPB) this.secondArg, "filterTraceId");
                    emeraldEyesEditorViewModel.callback.onDetectFailed((String) this.firstArg, filterTraceId);
                    return;
                }
                case 4:
                    ((EmeraldEyesShutterTabMarsView) this.target).attachToParent((ViewGroup) this.firstArg, (Runnable) this.secondArg);
                    return;
                case 5: {
                    EmeraldEyesVideoEntityContainer emeraldEyesVideoEntityContainer = (EmeraldEyesVideoEntityContainer) this.target;
                    LogCatLog.d("EmeraldEyesVideoEntityContainer", "setEntityInfo, user has intent, mId=" + ((String) this.firstArg));
                    EmeraldLiveCardTrackData emeraldLiveCardTrackData = emeraldEyesVideoEntityContainer.trackData;
                    // The loading time is stamped only while no loaded, failed or loading time is
                    // set yet, so a card records its loading state once. hasIntent is still set on
                    // every call.
                    if (emeraldLiveCardTrackData.loadedTime <= 0 && emeraldLiveCardTrackData.failedTime <= 0 && emeraldLiveCardTrackData.loadingTime <= 0) {
                        emeraldLiveCardTrackData.loadingTime = AutoTrackerUtils.getServerTimeMillis();
                        AtomicInteger atomicInteger = (AtomicInteger) this.secondArg;
                        // getAndIncrement gives this card the counter's current value and advances
                        // the shared counter. For example, a counter at 3 yields appearCount 3 and
                        // leaves 4. A null counter yields 0 and nothing advances.
                        emeraldLiveCardTrackData.appearCount = atomicInteger != null ? atomicInteger.getAndIncrement() : 0;
                        JSONObject buildTrackData = emeraldLiveCardTrackData.buildTrackData();
                        // The built track data is saved to SP as a JSON string only when
                        // buildTrackData returns non-null.
                        if (buildTrackData != null) {
                            LogCatLog.d("EmeraldLiveCardTrackData", "loading, trackData=" + buildTrackData);
                            SP.INSTANCE.setEmeraldLiveCardTrack(buildTrackData.toString());
                        }
                    }
                    emeraldEyesVideoEntityContainer.hasIntent = true;
                    return;
                }
                case 6: {
                    EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = (EmeraldEyesVideoViewModel) this.target;
                    // Both lists are cleared and refilled in place rather than replaced, so
                    // anything holding these list objects sees the new contents.
                    emeraldEyesVideoViewModel.videoItems.clear();
                    emeraldEyesVideoViewModel.videoItems.addAll((List) this.firstArg);
                    emeraldEyesVideoViewModel.entityItems.clear();
                    emeraldEyesVideoViewModel.entityItems.addAll((List) this.secondArg);
                    return;
                }
                case 7: {
                    FilterBatch filterBatch = (FilterBatch) this.target;
                    String state = (String) this.firstArg;
                    // The new state string is stored before it is mapped, so the callback below
                    // reads the updated value.
                    filterBatch.state = state;
                    // Maps the state string to a code: "success" gives 0, "failure" 1, "loading" 3
                    // and "initial" keeps the default 2, while any other string gives -1.
                    int stateCode = 2;
                    switch (state) {
                        case "success":
                            stateCode = 0;
                            break;
                        case "failure":
                            stateCode = 1;
                            break;
                        case "loading":
                            stateCode = 3;
                            break;
                        case "initial":
                            break;
                        default:
                            stateCode = -1;
                            break;
                    }
                    Handler handler = filterBatch.mainHandler;
                    FilterBatchRunnable timeoutTask = filterBatch.timeoutRunnable;
                    FilterBatchRunnable loadingTask = filterBatch.retryRunnable;
                    // Only success and failure cancel the pending retry and timeout runnables. The
                    // loading, initial and unknown states leave both scheduled.
                    if (stateCode == 0) {
                        DexAOPEntry.hanlerRemoveCallbacksProxy(handler, loadingTask);
                        DexAOPEntry.hanlerRemoveCallbacksProxy(handler, timeoutTask);
                    } else if (stateCode == 1) {
                        DexAOPEntry.hanlerRemoveCallbacksProxy(handler, loadingTask);
                        DexAOPEntry.hanlerRemoveCallbacksProxy(handler, timeoutTask);
                        // A failure also writes a sync record built from the batch's scene result
                        // and entity context. The record uses "-1" as its result and secondArg as
                        // the query trace id, per the existing note.
                        com.alibaba.fastjson.JSONObject sceneResultJson = EmeraldPbTools.getSceneResultJson(filterBatch.sceneResult);
                        String sceneTraceId = EmeraldPbTools.getEntityContextValue(filterBatch.entity, "sceneTraceId");
                        String filterTraceId = EmeraldPbTools.getEntityContextValue(filterBatch.entity, "filterTraceId");
                        // Failure is recorded as a sync record with result "-1"; secondArg is the query trace id.
                        BuryRecord.recordSync(filterBatch.activityHashCode, filterBatch.version, sceneTraceId, filterTraceId, String.valueOf(-1), filterBatch.entity.entityId, filterBatch.filterId, String.valueOf(filterBatch.batchId), filterBatch.entity.displayEntityName, EmeraldPbTools.getSceneImageUrl(filterBatch.sceneResult), AutoTrackerUtils.getToken(filterBatch.activityHashCode), (String) this.secondArg, false, true);
                    }
                    // The callback fires for every state, including unknown ones, once the
                    // cancellations and the failure record are done.
                    FilterBatch.Callback callback = filterBatch.callback;
                    if (callback != null) {
                        callback.onStateChanged(filterBatch, filterBatch.state);
                    }
                    return;
                }
                case 8:
                    ((FunFactStarView) this.target).loadIcon((String) this.firstArg, (String) this.secondArg);
                    return;
                case 9: {
                    // Starts a realtime chat session through a blocking RPC with a 5000 ms
                    // timeout, then reports the outcome through the manager's callback.
                    FusionRtTransportManager fusionRtTransportManager = (FusionRtTransportManager) this.target;
                    String tid = (String) this.firstArg;
                    String bizScene = (String) this.secondArg;
                    long currentTimeMillis = System.currentTimeMillis();
                    RealtimeChatStartResultPB succeededResult = null;
                    MicroApplicationContext microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
                    // If the application context, the RpcService or the facade proxy is missing,
                    // no request is sent and no callback fires. The timing log at the end still
                    // runs and reports success=false.
                    if (microApplicationContext != null) {
                        RpcService rpcService = (RpcService) microApplicationContext.findServiceByInterface(RpcService.class.getName());
                        if (rpcService != null) {
                            KeyChainLogUtils.logInfo("开始调用chatStart接口 called, tid: " + tid);
                            // The session id is generated once, as an upper-case random UUID, and
                            // reused by later starts while the field stays non-empty.
                            if (TextUtils.isEmpty(fusionRtTransportManager.sessionId)) {
                                fusionRtTransportManager.sessionId = UUID.randomUUID().toString().toUpperCase();
                            }
                            RealtimeChatRpcFacade realtimeChatRpcFacade = rpcService.getRpcProxy(RealtimeChatRpcFacade.class);
                            if (realtimeChatRpcFacade != null) {
                                rpcService.getRpcInvokeContext(realtimeChatRpcFacade).setTimeout(5000L);
                                RealtimeChatStartReqPB realtimeChatStartReqPB = new RealtimeChatStartReqPB();
                                // The scene code follows the manager's liveCall flag, and the perf
                                // report below repeats it.
                                realtimeChatStartReqPB.sceneCode = fusionRtTransportManager.liveCall ? "LIVE_CALL" : "REALTIME";
                                realtimeChatStartReqPB.sessionId = fusionRtTransportManager.sessionId;
                                MapStringString mapStringString = new MapStringString();
                                mapStringString.entries = new ArrayList<>();
                                EntryStringString entryStringString = new EntryStringString();
                                entryStringString.key = "bizType";
                                entryStringString.value = "cognicore_lingguang";
                                mapStringString.entries.add(entryStringString);
                                EntryStringString entryStringString2 = new EntryStringString();
                                entryStringString2.key = "subBizType";
                                entryStringString2.value = "N";
                                mapStringString.entries.add(entryStringString2);
                                EntryStringString entryStringString3 = new EntryStringString();
                                entryStringString3.key = "duplexMode";
                                // The duplex mode depends only on bizScene.
                                // "lingguang_imagination" gives MULTI_ROLE_DUPLEX, and any other
                                // value, including null, gives FULL_DUPLEX.
                                entryStringString3.value = TextUtils.equals(bizScene, "lingguang_imagination") ? "MULTI_ROLE_DUPLEX" : "FULL_DUPLEX";
                                mapStringString.entries.add(entryStringString3);
                                String location = fusionRtTransportManager.location;
                                if (!TextUtils.isEmpty(location)) {
                                    EntryStringString entryStringString4 = new EntryStringString();
                                    // Unlike the other entries, the location entry is filled
                                    // through fillTagValue with tags 1 and 2 rather than by
                                    // assigning key and value. It is added only when a location is
                                    // set.
                                    entryStringString4.fillTagValue(1, "location");
                                    entryStringString4.fillTagValue(2, location);
                                    mapStringString.entries.add(entryStringString4);
                                }
                                // tid is sent only when non-empty. The raw tid, possibly empty or
                                // null, is still passed to every callback.
                                if (!TextUtils.isEmpty(tid)) {
                                    EntryStringString entryStringString5 = new EntryStringString();
                                    entryStringString5.key = "tid";
                                    entryStringString5.value = tid;
                                    mapStringString.entries.add(entryStringString5);
                                }
                                realtimeChatStartReqPB.params = mapStringString;
                                try {
                                    // The duration is measured in server time around startChat
                                    // alone, excluding request building, and reported with the
                                    // scene code under the perf key.
                                    long currentServerTime = FusionRTCreateEventUtils.currentServerTime();
                                    RealtimeChatStartResultPB realtimeChatStartResultPB = realtimeChatRpcFacade.startChat(realtimeChatStartReqPB);
                                    HashMap commonParams = fusionRtTransportManager.getCommonParams();
                                    commonParams.put("duration", String.valueOf(FusionRTCreateEventUtils.currentServerTime() - currentServerTime));
                                    commonParams.put("sceneCode", realtimeChatStartReqPB.sceneCode);
                                    MMPerfMonitor.reportPerfCount("4147", commonParams);
                                    MultiModalTransportCallback transportCallback = fusionRtTransportManager.callback;
                                    if (transportCallback != null) {
                                        // This callback fires for every returned result,
                                        // successful or not, before the result is examined. A
                                        // throttled result therefore produces a second callback
                                        // right after it.
                                        transportCallback.onInitRtcCallback(true, realtimeChatStartResultPB.success, String.valueOf(realtimeChatStartResultPB.resultCode), realtimeChatStartResultPB.resultMsg, tid);
                                    }
                                    KeyChainLogUtils.logInfo("chatStart接口返回 success=" + realtimeChatStartResultPB.success + ", resultCode=" + realtimeChatStartResultPB.resultCode + ", resultMsg=" + realtimeChatStartResultPB.resultMsg);
                                    if (realtimeChatStartResultPB.success) {
                                        fusionRtTransportManager.ready = true;
                                        // On success the manager is marked ready, connected copies
                                        // the current initialized flag, and the connect hook runs
                                        // with the stored audio endpoint.
                                        fusionRtTransportManager.connected = fusionRtTransportManager.initialized;
                                        fusionRtTransportManager.onRtcConnected(fusionRtTransportManager.initAudioEndpoint);
                                        succeededResult = realtimeChatStartResultPB;
                                    } else if (realtimeChatStartResultPB.resultCode.intValue() == 150000) {
                                        MultiModalTransportCallback limitCallback = fusionRtTransportManager.callback;
                                        if (limitCallback != null) {
                                            limitCallback.onInitRtcCallback(true, false, String.valueOf(realtimeChatStartResultPB.resultCode), "CoginCore限流", tid);
                                        }
                                        fusionRtTransportManager.uploadFusionRtLog(3);
                                    }
                                } catch (RpcException e2) {
                                    KeyChainLogUtils.logError("chatStart接口异常 timeout, " + e2.getMessage());
                                    int code = e2.getCode();
                                    if (code == 1002) {
                                        MultiModalTransportCallback limitCallback = fusionRtTransportManager.callback;
                                        if (limitCallback != null) {
                                            limitCallback.onInitRtcCallback(true, false, String.valueOf(code), "CoginCore限流", tid);
                                        }
                                        fusionRtTransportManager.uploadFusionRtLog(3);
                                    } else {
                                        MultiModalTransportCallback errorCallback = fusionRtTransportManager.callback;
                                        if (errorCallback != null) {
                                            errorCallback.onInitRtcCallback(true, false, "-1", "网络超时", tid);
                                        }
                                    }
                                } catch (Exception e3) {
                                    KeyChainLogUtils.logError("chatStart接口错误 error, " + e3.getMessage());
                                    MultiModalTransportCallback errorCallback = fusionRtTransportManager.callback;
                                    if (errorCallback != null) {
                                        errorCallback.onInitRtcCallback(true, false, "-2", "网络异常", tid);
                                    }
                                }
                            }
                        }
                    }
                    // audioStartTime is stamped on every path, including the early exits. For
                    // example, with init at 1000 ms, this task starting at 1200 ms and finishing
                    // at 1700 ms, the log shows duration=700ms and cost=500ms.
                    boolean started = succeededResult != null;
                    fusionRtTransportManager.audioStartTime = System.currentTimeMillis();
                    KeyChainLogUtils.logInfo("调用chatStart接口完成, success=" + started + ", duration=" + (fusionRtTransportManager.audioStartTime - fusionRtTransportManager.initTimeMillis) + "ms, cost=" + (fusionRtTransportManager.audioStartTime - currentTimeMillis) + "ms");
                    return;
                }
                case 10: {
                    IntentRecognizeCallback intentRecognizeCallback = (IntentRecognizeCallback) this.target;
                    H5DataProcessor.ProcessorCallback processorCallback = intentRecognizeCallback.processor.callback;
                    // The status is forwarded only when the processor has a callback set.
                    // Otherwise the result is dropped silently.
                    if (processorCallback != null) {
                        SceneResultPB sceneResultPB = (SceneResultPB) this.secondArg;
                        processorCallback.onStatusUpdate((String) this.firstArg, sceneResultPB.resultCode, sceneResultPB.resultMsg);
                        return;
                    }
                    return;
                }
                case 11: {
                    // The callback is held through a weak reference, so it can be gone by the time
                    // this runs. In that case only a warning is logged.
                    HistoryViewModel.Callback callback = (HistoryViewModel.Callback) ((HistoryViewModel) this.target).callbackRef.get();
                    if (callback != null) {
                        // The cast assumes the live callback is a ProfileNestedHolder. Any other
                        // Callback implementation would throw a ClassCastException here.
                        ProfileNestedHolder profileNestedHolder = (ProfileNestedHolder) callback;
                        List list = (List) this.firstArg;
                        Set set = (Set) this.secondArg;
                        LogCatLog.i("ProfileNestedHolder", "onFetchFinished, list.size=" + list.size() + ", historyIdSet.size=" + set.size());
                        // A leading EmptyItem has its top margin zeroed before display. Empty
                        // lists and lists starting with other items are left as they are.
                        if (!list.isEmpty() && (list.get(0) instanceof EmptyItem)) {
                            ((EmptyItem) list.get(0)).topMargin = 0;
                        }
                        // The selection set and the list are both replaced in place before a
                        // single notifyDataSetChanged, so the adapter redraws once with consistent
                        // data.
                        profileNestedHolder.selectedHistoryIds.clear();
                        profileNestedHolder.selectedHistoryIds.addAll(set);
                        profileNestedHolder.historyList.clear();
                        profileNestedHolder.historyList.addAll(list);
                        profileNestedHolder.historyAdapter.notifyDataSetChanged();
                        return;
                    }
                    LogCatLog.w("HistoryViewModel", "fetch, callback is null");
                    return;
                }
                // Cases 12 to 18 pass the three fields, cast in field order, straight to static
                // helpers on the live-call classes, with no checks here.
                case 12:
                    LiveCallChatBgAnimationComponent.playChatBgAnimation((MarsNativePlayer) this.target, (LiveCallChatBgAnimationComponent) this.firstArg, (String) this.secondArg);
                    return;
                case 13:
                    LiveCallCloneVoiceDialog.writeAudioData((File) this.target, (LiveCallCloneVoiceDialog) this.firstArg, (byte[]) this.secondArg);
                    return;
                case 14:
                    LiveCallCloneVoiceDialog.startVoiceClone((LiveCallCloneVoiceDialog) this.target, (String) this.firstArg, (String) this.secondArg);
                    return;
                case 15:
                    LiveCallContainerComponent.playUnsafeAudioFromUrl((Context) this.target, (String) this.firstArg, (LiveCallContainerComponent) this.secondArg);
                    return;
                case 16:
                    LiveCallEndedDurationPromptV2.showHangupSummaryInDecor((Activity) this.target, (String) this.firstArg, (String) this.secondArg);
                    return;
                case 17:
                    LiveCallFragment.applyInCallUiFromHistory((LiveCallFragment) this.target, (ILiveCallSession) this.firstArg, (LiveCallSceneItem) this.secondArg);
                    return;
                case 18:
                    PreCallAudioLoader.loadAudioIfNeededStatic((Context) this.target, (String) this.firstArg, (Function1) this.secondArg);
                    return;
                case 19:
                    ((ScanCodeEngine) this.target).listeners.forEach(new ScanResultConsumer((Bitmap) this.firstArg, (MaScanResult[]) this.secondArg));
                    return;
                case 20: {
                    WaterDropTextLayout waterDropTextLayout = (WaterDropTextLayout) this.target;
                    // The text and its track data are handed to the layout together, in a single
                    // call.
                    waterDropTextLayout.setTypeText((CharSequence) this.firstArg, (EmeraldLiveCardTrackData) this.secondArg);
                    return;
                }
                case 21: {
                    WorldModelViewModel worldModelViewModel = (WorldModelViewModel) this.target;
                    // The query id and tid are read from the view model at run time, so the record
                    // reflects their values when this task executes.
                    String queryId = worldModelViewModel.mQueryId;
                    String worldTid = worldModelViewModel.mTid;
                    String errorCode = (String) this.firstArg;
                    String errorMsg = (String) this.secondArg;
                    LogCatLog.d("BuryRecord_Lens", "recordLingWorldRTCConnectFailed, queryId=" + queryId + ", tid=" + worldTid + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg);
                    // The failure record goes to the normal executor before the disconnect, and
                    // the disconnect passes the same code and message with reason "failed".
                    BuryRecordRunnable connectFailedTask = new BuryRecordRunnable(queryId, worldTid, errorCode, errorMsg, 1);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(connectFailedTask);
                    CommonUtils.executeNormal(connectFailedTask);
                    worldModelViewModel.disconnectInternal("failed", errorCode, errorMsg);
                    return;
                }
                // Loads a tab's image set: an animation frame list, a "normal" image and a
                // "selected" image. The result is always posted to the main looper, even when
                // nothing was found.
                default: {
                    ArrayList arrayList = new ArrayList();
                    String packageName = (String) this.target;
                    String resourceName = (String) this.firstArg;
                    File file = ZipUtils.retrieveTargetDir(packageName, resourceName);
                    BitmapDrawable bitmapDrawable = null;
                    BitmapDrawable bitmapDrawable2 = null;
                    // A missing or non-directory target only logs a warning. The post below still
                    // happens with null drawables and an empty frame list, so the receiver always
                    // gets called.
                    if (file == null || !file.isDirectory()) {
                        LogCatLog.w("ZipUtils", "retrieve, targetDir invalid, targetDir=" + file);
                    } else {
                        File file2 = new File(file, "animations");
                        if (file2.exists() && file2.isDirectory()) {
                            String[] frameNames = file2.list();
                            if (frameNames != null) {
                                // Frames are sorted with AlphanumComparator so that numbered names
                                // follow numeric order. For example, "frame2" comes before
                                // "frame10", whereas a plain string sort would put "frame10"
                                // first.
                                Arrays.sort(frameNames, new AlphanumComparator());
                                for (String frameName : frameNames) {
                                    // Each frame is built from its file path with null Resources.
                                    // A file that fails to decode still yields a drawable object
                                    // in the list.
                                    arrayList.add(new BitmapDrawable((Resources) null, file2 + "/" + frameName));
                                }
                            }
                        }
                        // Only files directly inside the target directory are scanned. The first
                        // name starting with "normal" and the first starting with "selected" are
                        // kept. Because File.listFiles guarantees no order, the choice among
                        // several matches is not fixed.
                        File[] listFiles = file.listFiles();
                        if (listFiles != null) {
                            BitmapDrawable bitmapDrawable3 = null;
                            for (File file3 : listFiles) {
                                if (file3.isFile()) {
                                    String name = file3.getName();
                                    if (!TextUtils.isEmpty(name)) {
                                        if (name.startsWith("normal")) {
                                            if (bitmapDrawable2 == null) {
                                                bitmapDrawable2 = new BitmapDrawable((Resources) null, file3.getPath());
                                            }
                                        } else if (name.startsWith("selected") && bitmapDrawable3 == null) {
                                            bitmapDrawable3 = new BitmapDrawable((Resources) null, file3.getPath());
                                        }
                                    }
                                }
                            }
                            bitmapDrawable = bitmapDrawable3;
                        }
                    }
                    // A fresh main-looper handler is created for each run, so the result is
                    // delivered on the main thread whichever thread ran this task.
                    Handler handler2 = new Handler(Looper.getMainLooper());
                    // The receiver is passed as the WeakReference from secondArg, so the posted
                    // task does not keep it alive.
                    DeferredUiTask deferredUiTask = new DeferredUiTask((WeakReference) this.secondArg, packageName, resourceName, bitmapDrawable2, bitmapDrawable, arrayList);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(deferredUiTask);
                    DexAOPEntry.hanlerPostProxy(handler2, deferredUiTask);
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Failures inside any case propagate unchanged, so a thrown exception ends the task
            // without any fallback handling here.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable be thrown without declaring it. The
        // RuntimeException return type is never produced; it only lets callers write throw
        // rethrow(...) to satisfy flow analysis.
        throw (T) thrown;
    }
}
