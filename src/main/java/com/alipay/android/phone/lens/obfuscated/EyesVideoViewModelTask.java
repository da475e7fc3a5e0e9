/*
 * Runs one of a fixed set of actions against an EmeraldEyesVideoViewModel, chosen by the integer
 * taskType given at construction, so a single Runnable class can be posted to the model's handlers
 * for teardown, transport commands, record and speech callbacks, motion sampling and preview
 * timeouts. Several transport actions check, in order, the model's destroyed flag, its connection
 * state strings and a non-null transportManager, and log one warning naming the first check that
 * failed. Some tasks chain: type 3 posts a type-4 task to the worker, type 4 may post a
 * DebugCallbackRunnable to the main handler, and any unlisted type posts a type-5 task. Each
 * constructor and entry point first offers the call to the patchRedirect hook and skips its own
 * body when the hook handles it.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.utils.VideoEntitySelector;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveCardPerfTracker;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.wallet.gaze.video.model.GazeVideoFlowingManager;
import com.alipay.wallet.gaze.video.model.GazeVideoOcrFlowingManager;
import com.pelrilia.leopard.api.model.SpeechState;
import com.pelrilia.leopard.mmkit.multimodal.IMultiModalTransportManager;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalSubjectTrackingManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class EyesVideoViewModelTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static hook shared by all instances; when non-null, each entry point asks PatchProxy first
     * and returns early if the proxy reports the call as supported, and each constructor takes its
     * field values from a returned ConstructorCode instead of its arguments.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Selects the branch in the shared run body; values 0 to 22 are handled explicitly, and any
     * other value takes the preview-timeout default branch.
     */
    public final int taskType;

    /**
     * Model that every branch reads and mutates; the patched path of the tag constructor does not
     * assign it.
     */
    public EmeraldEyesVideoViewModel viewModel;

    /**
     * Builds a type-22 task, which does nothing when run; the tag argument is not stored. A
     * returned ConstructorCode supplies taskType and skips the normal assignments.
     */
    public EyesVideoViewModelTask(EmeraldEyesVideoViewModel emeraldEyesVideoViewModel, String tag) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{emeraldEyesVideoViewModel, tag});
            if (code != null) {
                this.taskType = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.taskType = 22;
        this.viewModel = emeraldEyesVideoViewModel;
    }

    /**
     * Main constructor: callers pick the action by type, e.g. new EyesVideoViewModelTask(model, 4)
     * samples motion when run.
     */
    public EyesVideoViewModelTask(EmeraldEyesVideoViewModel emeraldEyesVideoViewModel, int type) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesVideoViewModel, Integer.valueOf(type)});
            if (code != null) {
                this.taskType = (Integer) code.getFieldValue(0);
                this.viewModel = (EmeraldEyesVideoViewModel) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.taskType = type;
        this.viewModel = emeraldEyesVideoViewModel;
    }

    /**
     * Shared body for run and __run_stub; it reads the model once into a local, dispatches on
     * taskType, and passes any Throwable on unchanged through rethrow$.
     */
    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            switch (this.taskType) {
                // Type 0 tears the model down in a fixed order: transport first, then subject
                // tracking, the motion sensor, timing and result fields, the entity selector,
                // caches, connection state, and finally the worker looper.
                case 0: {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "destroy, run");
                    IMultiModalTransportManager transportManager = viewModel.transportManager;
                    if (transportManager != null) {
                        // The join-room end time has to be read before release, while the
                        // transport is still live.
                        viewModel.traceInfo.put("joinRoomEndTime", String.valueOf(transportManager.getVideoTimestamp()));
                        viewModel.tryEndLiveConnectionPref("closeEye", null, null);
                        // The callback is detached before release so the transport keeps no route
                        // back into a model that is being destroyed.
                        viewModel.transportManager.setCallback(null);
                        viewModel.transportManager.release();
                        viewModel.transportManager = null;
                    }
                    MultiModalSubjectTrackingManager trackingManager = viewModel.trackingManager;
                    // Teardown holds the monitor of the destroyed flag object, so other code that
                    // locks the same object cannot interleave with setting the flag and releasing
                    // the algorithms.
                    synchronized (trackingManager.destroyed) {
                        LogCatLog.d("MultiModalSubjectTrackingManager", "destroy");
                        trackingManager.destroyed.set(true);
                        GazeVideoFlowingManager flowingManager = trackingManager.flowingManager;
                        if (flowingManager != null) {
                            flowingManager.releaseTrackingAlgorithm();
                            trackingManager.flowingManager = null;
                        }
                        GazeVideoOcrFlowingManager ocrFlowingManager = trackingManager.ocrFlowingManager;
                        if (ocrFlowingManager != null) {
                            ocrFlowingManager.releaseOcrAlgorithm();
                            trackingManager.ocrFlowingManager = null;
                        }
                        ThreadPoolExecutor executor = trackingManager.subjectWSExec;
                        if (executor != null) {
                            // shutdown lets work already queued finish but rejects new
                            // submissions; nulling the field means a later destroy skips it.
                            executor.shutdown();
                            trackingManager.subjectWSExec = null;
                        }
                        if (trackingManager.mCallback != null) {
                            trackingManager.mCallback = null;
                        }
                    }
                    viewModel.imu.destroy();
                    viewModel.resetTranslateSeiResendState("destroy");
                    // Timing fields return to zero and the last result and preview flag are
                    // cleared, so a later session starts from a blank state.
                    viewModel.connectStartTime = 0L;
                    viewModel.connectEndTime = 0L;
                    viewModel.previewStartTime = 0L;
                    viewModel.previewEndTime = 0L;
                    viewModel.lastResult = null;
                    viewModel.previewShown = false;
                    VideoEntitySelector entitySelector = viewModel.videoEntitySelector;
                    LogCatLog.d("VideoEntitySelector", "clear");
                    entitySelector.selectedEntities.clear();
                    entitySelector.candidateEntities.clear();
                    entitySelector.entityScores.clear();
                    entitySelector.entityTimes.clear();
                    entitySelector.reportedEntities.clear();
                    entitySelector.pendingEntities.clear();
                    entitySelector.trackedEntities.clear();
                    entitySelector.entityFrames.clear();
                    // records is a static map, so clearing it drops perf entries for every
                    // instance, not just this model.
                    ConcurrentHashMap records = EmeraldLiveCardPerfTracker.records;
                    LogCatLog.d("EmeraldLiveCardPerfTracker", "clear, size=" + records.size());
                    records.clear();
                    viewModel.messages.clear();
                    viewModel.pendingRequests.clear();
                    viewModel.cardCache.clear();
                    viewModel.entityCache.clear();
                    viewModel.resultCache.clear();
                    // Connection state is reported as disconnected before the worker's queue is
                    // emptied.
                    viewModel.changeConnectionState(viewModel.useFusionRT, false, "disconnected", null, null);
                    // Removing all pending callbacks means nothing queued behind this task runs;
                    // quitSafely then ends the looper, and later posts to this handler return
                    // false.
                    viewModel.workerHandler.removeCallbacksAndMessages(null);
                    viewModel.workerHandler.getLooper().quitSafely();
                    return;
                }
                case 1: {
                    String message;
                    // Type 1 forwards onReady to the transport only when the model is alive and a
                    // transport exists; otherwise it logs the reason.
                    if (viewModel.destroyed) {
                        message = "stopCustomAsrRecord, already destroyed";
                    } else {
                        IMultiModalTransportManager transportManager = viewModel.transportManager;
                        if (transportManager != null) {
                            transportManager.onReady();
                            return;
                        }
                        message = "stopCustomAsrRecord, mTransportManager is null";
                    }
                    LogCatLog.w("EmeraldEyesVideoViewModel", message);
                    return;
                }
                case 2: {
                    String message;
                    if (viewModel.destroyed) {
                        message = "keyboardClickInternal, already destroyed";
                    } else if (!TextUtils.equals(viewModel.connectionState, "connected")) {
                        message = "keyboardClickInternal, invalid state, mConnectionState=" + viewModel.connectionState;
                    } else {
                        IMultiModalTransportManager transportManager = viewModel.transportManager;
                        if (transportManager != null) {
                            transportManager.onKeyboardClicked();
                            // The input_start event is recorded only after the transport has been
                            // told about the click.
                            BuryRecord.recordLiveSendEvent(viewModel.useFusionRT, viewModel.roomId, viewModel.sessionId, viewModel.tid, "input_start");
                            return;
                        }
                        message = "keyboardClickInternal, mTransportManager is null";
                    }
                    LogCatLog.w("EmeraldEyesVideoViewModel", message);
                    return;
                }
                case 3: {
                    // Type 3 does no work itself; it re-posts a type-4 task through postToWorker,
                    // so the motion sample is taken wherever that method queues it.
                    EyesVideoViewModelTask task = new EyesVideoViewModelTask(viewModel, 4);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    viewModel.postToWorker(task);
                    return;
                }
                case 4: {
                    // Feeds the latest linear acceleration and gyroscope readings, stamped with
                    // the current wall-clock time, to the imu and gets back a motion state.
                    int motionState = viewModel.imu.setDeviceMotion(viewModel.motionTag, System.currentTimeMillis(),
                            viewModel.linearAccelX, viewModel.linearAccelY, viewModel.linearAccelZ,
                            viewModel.gyroX, viewModel.gyroY, viewModel.gyroZ);
                    int previousState = viewModel.motionState;
                    viewModel.motionState = motionState;
                    // The main-thread callback fires only on a change: states 0 then 1 post
                    // DebugCallbackRunnable(model, 0, 1), while 1 then 1 posts nothing.
                    if (previousState != motionState) {
                        Handler mainHandler = viewModel.mainHandler;
                        DebugCallbackRunnable changeTask = new DebugCallbackRunnable(viewModel, previousState, motionState);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(changeTask);
                        DexAOPEntry.hanlerPostProxy(mainHandler, changeTask);
                    }
                    break;
                }
                case 5:
                    // Posted by the default branch; it reports the same code -4 and reason that
                    // branch passes to disconnectTheta.
                    viewModel.reportImaginationTimingOnce(String.valueOf(-4), "previewTimeout");
                    return;
                case 6: {
                    String message;
                    if (viewModel.destroyed) {
                        message = "startAudioPublishInternal, already destroyed";
                    } else if (!TextUtils.equals(viewModel.connectionState, "connected")) {
                        message = "startAudioPublishInternal, invalid state, mConnectionState=" + viewModel.connectionState;
                    } else {
                        // Audio publishing is refused while the generate state is publishing,
                        // published or asking, and while it is thinking unless interrupting
                        // thinking is allowed; any other state, null included, may go on.
                        if (TextUtils.equals(viewModel.amaGenerateState, "publishing") || TextUtils.equals(viewModel.amaGenerateState, "published")
                                || TextUtils.equals(viewModel.amaGenerateState, "asking")
                                || !viewModel.allowInterruptThinking && TextUtils.equals(viewModel.amaGenerateState, "thinking")) {
                            LogCatLog.w("EmeraldEyesVideoViewModel",
                                    "startAudioPublishInternal, invalid state, mAmaGenerateState=" + viewModel.amaGenerateState);
                            return;
                        }
                        if (viewModel.transportManager != null) {
                            // Each accepted start resets speechIndex to -1 and gets a fresh audio
                            // trace id before branching.
                            viewModel.speechIndex = -1;
                            viewModel.audioTraceId = AlipayUtils.generateTraceId();
                            // If audio was never requested and the transport reports isSupported
                            // false, the state becomes publishing and the transport's cancel is
                            // called; otherwise recording starts and the state becomes published.
                            if (!viewModel.audioPublishRequested && !viewModel.transportManager.isSupported()) {
                                LogCatLog.i("EmeraldEyesVideoViewModel", "startAudioPublishInternal, audio not published yet");
                                viewModel.changeAmaGenerateState(0, null, "publishing", null, viewModel.useFusionRT, false);
                                viewModel.transportManager.cancel();
                                return;
                            }
                            LogCatLog.i("EmeraldEyesVideoViewModel", "startAudioPublishInternal, audio already published");
                            IMultiModalTransportManager transportManager = viewModel.transportManager;
                            if (transportManager != null) {
                                transportManager.startRecording(false);
                            }
                            viewModel.changeAmaGenerateState(0, null, "published", null, viewModel.useFusionRT, false);
                            return;
                        }
                        message = "startAudioPublishInternal, mTransportManager is null";
                    }
                    LogCatLog.w("EmeraldEyesVideoViewModel", message);
                    return;
                }
                // Starting and stopping video record both need the main and the theta connection
                // states to be connected; the videoRecording flag is set before the transport
                // call.
                case 7: {
                    String message;
                    if (viewModel.destroyed) {
                        message = "startVideoRecord, run, already destroyed";
                    } else if (!TextUtils.equals(viewModel.connectionState, "connected")) {
                        message = "startVideoRecord, run, mConnectionState not CONNECTED, abort";
                    } else if (!TextUtils.equals(viewModel.thetaConnectionState, "connected")) {
                        message = "startVideoRecord, run, mThetaConnectionState not CONNECTED, abort";
                    } else {
                        if (viewModel.transportManager != null) {
                            LogCatLog.d("EmeraldEyesVideoViewModel", "startVideoRecord, run");
                            viewModel.videoRecording = true;
                            viewModel.transportManager.isRecording();
                            return;
                        }
                        message = "startVideoRecord, run, mTransportManager is null";
                    }
                    LogCatLog.w("EmeraldEyesVideoViewModel", message);
                    return;
                }
                // Types 8, 9, 14, 15, 18, 19 and 21 act only on a live model; when it is destroyed
                // they break out of the switch and do nothing.
                case 8:
                    if (!viewModel.destroyed) {
                        viewModel.callback.onRecordStateChanged("RecordStart");
                        return;
                    }
                    break;
                case 9:
                    // RecordEnd also needs a non-empty recordId; a null or empty id skips the
                    // callback.
                    if (!viewModel.destroyed && !TextUtils.isEmpty(viewModel.recordId)) {
                        viewModel.callback.onRecordStateChanged("RecordEnd");
                        return;
                    }
                    break;
                case 10: {
                    String message;
                    if (viewModel.destroyed) {
                        message = "keyboardFirstInputInternal, already destroyed";
                    } else if (!TextUtils.equals(viewModel.connectionState, "connected")) {
                        message = "keyboardFirstInputInternal, invalid state, mConnectionState=" + viewModel.connectionState;
                    } else {
                        IMultiModalTransportManager transportManager = viewModel.transportManager;
                        if (transportManager != null) {
                            transportManager.startSession();
                            // First keyboard input starts a transport session and records
                            // input_begin, the counterpart of input_start for clicks.
                            BuryRecord.recordLiveSendEvent(viewModel.useFusionRT, viewModel.roomId, viewModel.sessionId, viewModel.tid, "input_begin");
                            return;
                        }
                        message = "keyboardFirstInputInternal, mTransportManager is null";
                    }
                    LogCatLog.w("EmeraldEyesVideoViewModel", message);
                    return;
                }
                case 11:
                    // Types 11 and 12 both disconnect with status failed and differ only in code
                    // and message.
                    viewModel.disconnectInternal("failed", "4000", "MMGW server error");
                    return;
                case 12:
                    viewModel.disconnectInternal("failed", "1005", "select frame error");
                    return;
                case 13: {
                    String message;
                    if (viewModel.destroyed) {
                        message = "stopVideoRecord, run, already destroyed";
                    } else if (!TextUtils.equals(viewModel.connectionState, "connected")) {
                        message = "stopVideoRecord, run, mConnectionState not CONNECTED, abort";
                    } else if (!TextUtils.equals(viewModel.thetaConnectionState, "connected")) {
                        message = "stopVideoRecord, run, mThetaConnectionState not CONNECTED, abort";
                    } else {
                        if (viewModel.transportManager != null) {
                            LogCatLog.d("EmeraldEyesVideoViewModel", "stopVideoRecord, run");
                            viewModel.videoRecording = false;
                            viewModel.transportManager.stopVideoRecord();
                            return;
                        }
                        message = "stopVideoRecord, run, mTransportManager is null";
                    }
                    LogCatLog.w("EmeraldEyesVideoViewModel", message);
                    return;
                }
                case 14:
                    if (!viewModel.destroyed) {
                        viewModel.callback.dispatchSessionId(viewModel.sessionId);
                        return;
                    }
                    break;
                case 15:
                    if (!viewModel.destroyed) {
                        viewModel.trackingManager.reset();
                        return;
                    }
                    break;
                case 16: {
                    // Unlike type 17, a missing transport here is silent.
                    IMultiModalTransportManager transportManager = viewModel.transportManager;
                    if (transportManager != null) {
                        transportManager.onStart();
                        return;
                    }
                    break;
                }
                case 17: {
                    IMultiModalTransportManager transportManager = viewModel.transportManager;
                    if (transportManager != null) {
                        transportManager.onFinish();
                        return;
                    }
                    LogCatLog.w("EmeraldEyesVideoViewModel", "clearStartRecordStatus, mTransportManager is null");
                    return;
                }
                case 18:
                    if (!viewModel.destroyed) {
                        viewModel.callback.onSpeechState(SpeechState.RECORDING_START);
                        return;
                    }
                    break;
                case 19:
                    if (!viewModel.destroyed) {
                        viewModel.callback.onSpeechState(SpeechState.RECOGNIZE_ERROR);
                        return;
                    }
                    break;
                case 20:
                    // Runs with no destroyed check.
                    viewModel.applyVideoFpsForCurrentMode("updateIdentityMode");
                    return;
                case 21:
                    if (!viewModel.destroyed) {
                        viewModel.callback.syncSessionId(viewModel.sessionId);
                        return;
                    }
                    break;
                // This is the type the tag constructor produces.
                case 22:
                    // Nothing to do for this task.
                    return;
                // Any taskType outside 0 to 22, e.g. 23, lands here: it queues a type-5 task to
                // report the preview timeout through postToWorker, while disconnectTheta is called
                // right away with code -4.
                default: {
                    LogCatLog.d("EmeraldEyesVideoViewModel", "mImaginationPreviewTimeoutRunnable.run");
                    EyesVideoViewModelTask task = new EyesVideoViewModelTask(viewModel, 5);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    viewModel.postToWorker(task);
                    viewModel.disconnectTheta(String.valueOf(-4), "previewTimeout");
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Throwables leave unchanged, checked ones included, because rethrow$ throws without
            // wrapping.
            throw rethrow$(thrown);
        }
    }

    /**
     * Stub entry with its own patch id; it skips run's DexAOP flag check and goes straight to the
     * shared body.
     */
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, execution is handed to the DexAOP run proxy
            // with this class and instance instead of running the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EyesVideoViewModelTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Generic erasure makes the cast to T a no-op, so the original Throwable is thrown unwrapped
     * even if it is checked; the RuntimeException return type only lets callers write throw
     * rethrow$(x).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
