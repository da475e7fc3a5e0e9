package com.alipay.android.phone.lens.emerald;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.VelocityTracker;
import android.view.View;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPreviewContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOverlayView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.AudioPanelRunnable;
import com.alipay.android.phone.lens.obfuscated.AudioPermissionTask;
import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.android.phone.lens.obfuscated.ImaginationStates;
import com.alipay.android.phone.lens.obfuscated.VideoContainerTaskRunnable;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.mmkit.multimodal.IMultiModalTransportManager;
import com.pelrilia.leopard.utils.ToastUtils;
import java.util.HashMap;

/**
 * Touchable layout that reacts to connection, audio playback, frame and keyboard callbacks. It
 * drives the audio panel, the imagination container and the view model from them.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout implements SharedPreferences.OnSharedPreferenceChangeListener, EmeraldEyesInputPanelContainer.KeyboardListener, EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer, TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener, EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback, ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub, View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener, LensActionDetailCallback {

    // Hot-patch redirect; when set, patched implementations may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean hasOpenAudioPanel;
    public boolean hasAudioPermission;
    public EmeraldEyesAudioPanelViewV3 audioPanelView;
    public boolean hasStartAudioRecord;
    public EmeraldEyesAudioPanelActionView3 audioPanelActionView;
    public ImaginationModeContainer imaginationContainer;
    /**
     * Number of retries scheduled so far; it sets the backoff delay and is compared against
     * liveReconnectMaxCount.
     */
    public int reconnectCount;
    public boolean isKeyboardShowing;
    public boolean detailPageVisible;
    public boolean isLockedByScene;
    public boolean audioPermissionPending;
    public boolean sceneDetectionPaused;
    public boolean isMute;
    public ShadowImageView shadowImageView;
    public ShadowImageView centerShadow;
    public ShadowImageView bottomLeftShadow;
    public boolean openAudioPanelRequestAudioPermissionExecuted;
    public boolean isCameraPreviewing;
    public boolean resultPageAttached;
    public boolean isFrontCamera;
    public EmeraldEyesVideoContainer.Callback containerCallback;
    public MiniCardView miniCard;
    public VelocityTracker velocityTracker;
    public BitmapPostRunnable pendingOpenAudioPanelTask;
    public Runnable pendingStartAudioPublish;
    public AudioPermissionTask animationController;
    public EmeraldLiveAmaTrackData2 amaTrackData;
    public boolean isConnected;
    public EmeraldEyesFunFactItem funFactItem;
    public LastFrameInfo lastFrameInfo;
    public String inputText;
    public float touchDownX;
    public String chatQueryId;
    public float touchDownY;
    public boolean isPermissionGranted;
    public boolean doesDetectCard;
    public boolean isFrameUpdating;
    public boolean active;
    public boolean amaGenerateStateChanged;
    public int currentFrameIndex;
    public boolean isVideoTrackingEnabled;
    public boolean isPaused;
    public boolean shouldResumeWhenUnmute;
    public boolean hasEntityContainer;
    /**
     * Mic open time used for duration reporting; 0 while muted.
     */
    public Long micOpenTimestamp;
    public VideoContainerTaskRunnable connectRunnable;
    public VideoContainerTaskRunnable audioTimeoutTask;
    public EmeraldEyesVideoViewModel viewModel;
    public AsyncLayoutInflater layoutInflater;
    public String connectionState;
    public String amaGenerateState;
    public String latestFrameState;
    public HashMap callbackMap;
    public HashMap actionMap;
    public ZoomView zoomView;
    public boolean fullDuplex;
    public TranslateOverlayView translateOverlay;
    /**
     * Zero or less disables reconnection after a failed state.
     */
    public int liveReconnectMaxCount;

    @Override
    public final void onAmaAudioPlayEnd(boolean isInterrupted, String sessionId, String queryId, boolean isCompleted, boolean needRecord) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] objArr = new Object[11];
                objArr[0] = isInterrupted;
                objArr[5] = boolean.class;
                objArr[1] = sessionId;
                objArr[6] = String.class;
                objArr[2] = queryId;
                objArr[7] = String.class;
                objArr[3] = isCompleted;
                objArr[8] = boolean.class;
                objArr[4] = needRecord;
                objArr[9] = boolean.class;
                objArr[10] = void.class;
                if (PatchProxy.proxy(objArr, this, redirect, "17").isSupported) {
                    return;
                }
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaAudioPlayEnd, sessionId=" + sessionId + ", chatQueryId=" + queryId + ", isCompleted=" + isCompleted + ", needRecord=" + needRecord + ", mCurrentChatQueryId=" + this.chatQueryId);
            // Only the end of the current query resets play state and finishes tracking, while
            // ends of older queries still update the panel below. TextUtils.equals treats two
            // nulls as equal, so a null queryId matches while chatQueryId is null.
            if (TextUtils.equals(this.chatQueryId, queryId)) {
                removeCurrentAmaBySendMessage("onAmaAudioPlayEnd");
                resetAmaPlayState("onAmaAudioPlayEnd");
                playAmaAudioEffect(FrameAnimTextureView.CONST_AMA_EFFECT_IDLE);
                if (isCompleted) {
                    performHapticFeedback("CONST_HAPTIC_LEVEL_NOTICE_SUCCESS");
                }
                EmeraldLiveAmaTrackData2 emeraldLiveAmaTrackData2 = this.amaTrackData;
                // amaTrackData is cleared after onAmaEnd so the same session is not reported
                // twice. Without needRecord it stays set for a later end or failure.
                if (emeraldLiveAmaTrackData2 != null && needRecord) {
                    emeraldLiveAmaTrackData2.onAmaEnd(queryId, "playerEnd", null, null);
                    this.amaTrackData = null;
                }
            }
            EmeraldEyesAudioPanelViewV3 emeraldEyesAudioPanelViewV3 = this.audioPanelView;
            if (emeraldEyesAudioPanelViewV3 != null) {
                emeraldEyesAudioPanelViewV3.stopTyping();
                this.audioPanelView.onTtsPlayEnd(queryId, isCompleted);
                EmeraldEyesAudioPanelViewV3 panelView = this.audioPanelView;
                View contentView = panelView.contentView;
                if (contentView != null) {
                    // This is deferred to the content view's queue and skipped when the panel has
                    // no content view.
                    AudioPanelRunnable panelRunnable = new AudioPanelRunnable(9, panelView);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(panelRunnable);
                    contentView.post(panelRunnable);
                }
            }
            // Recording restarts after playback only when it ended without interruption, the panel
            // is open, the mic is not muted and recording has not already started.
            if (!isInterrupted && this.hasOpenAudioPanel && !this.isMute && !this.hasStartAudioRecord) {
                String config2 = AlipayUtils.getConfig2("config_emerald_enable_xui_add_start_record");
                // An empty or missing config counts as enabled here. Only a non-empty value other
                // than "true" turns the automatic restart off.
                if (TextUtils.isEmpty(config2) || "true".equalsIgnoreCase(config2)) {
                    // The flag is set before startAudioRecord so that later play-end events do not
                    // start recording again. It is cleared on the failed and disconnected states
                    // and in the first-open path of openAudioPanelInTranslate.
                    this.hasStartAudioRecord = true;
                    LogCatLog.e("EmeraldEyesVideoContainer4", "onAmaAudioPlayEnd startAudioRecord");
                    this.viewModel.startAudioRecord();
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public final void onFrameInfoUpdated(BaseFrameMetaInfo frameMetaInfo, int orientation, boolean frontCamera) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] objArr = new Object[7];
                objArr[0] = frameMetaInfo;
                objArr[3] = BaseFrameMetaInfo.class;
                objArr[1] = orientation;
                objArr[4] = int.class;
                objArr[2] = frontCamera;
                objArr[5] = boolean.class;
                objArr[6] = void.class;
                if (PatchProxy.proxy(objArr, this, redirect, "18").isSupported) {
                    return;
                }
            }
            LastFrameInfo frameInfo = this.lastFrameInfo;
            // The first frame is always stored, even while paused, but is not passed to the view
            // model. Later frames are applied and forwarded only while neither isPaused nor
            // sceneDetectionPaused is set.
            if (frameInfo == null) {
                this.lastFrameInfo = new LastFrameInfo(frameMetaInfo, orientation, frontCamera);
            } else if (!this.isPaused && !this.sceneDetectionPaused) {
                frameInfo.frameMetaInfo = frameMetaInfo;
                frameInfo.orientation = orientation;
                frameInfo.isFrontCamera = frontCamera;
                this.viewModel.updateFrameInfo(frameMetaInfo, orientation, frontCamera);
            }
            // A camera facing change is handled even while paused. The task is posted rather than
            // run, so it executes later on this view's message queue.
            if (this.isFrontCamera != frontCamera) {
                this.isFrontCamera = frontCamera;
                AudioPermissionTask task = new AudioPermissionTask(this, frontCamera, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                post(task);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onConnectionStateChanged(boolean z, String str, String str2, String str3) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] objArr = new Object[9];
            objArr[0] = z;
            objArr[4] = boolean.class;
            objArr[1] = str;
            objArr[5] = String.class;
            objArr[2] = str2;
            objArr[6] = String.class;
            objArr[3] = str3;
            objArr[7] = String.class;
            objArr[8] = void.class;
            if (PatchProxy.proxy(objArr, this, redirect, "19").isSupported) {
                return;
            }
        }
        EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = this.viewModel;
        // The frame state is re-read from the view model on every call, so the tracing decision
        // below uses its current value.
        this.latestFrameState = emeraldEyesVideoViewModel.frameState;
        LogCatLog.i("EmeraldEyesVideoContainer4", "onConnectionStateChanged, state=" + str + ", code=" + str2 + ", msg=" + str3 + ", mLatestFrameState=" + this.latestFrameState + ", mIsVideoTrackingEnabled=" + this.isVideoTrackingEnabled);
        appendDebugText("onConnectionStateChanged, state=" + str + ", code=" + str2 + ", msg=" + str3 + ", mLatestFrameState=" + this.latestFrameState + ", mIsVideoTrackingEnabled=" + this.isVideoTrackingEnabled);
        this.connectionState = str;
        this.isConnected = z;
        if (emeraldEyesVideoViewModel.isImaginationMode()) {
            ImaginationModeContainer container = this.imaginationContainer;
            if (container != null) {
                container.onConnectionStateChanged(z, str, str2, str3);
            }
        }
        String frameState = this.latestFrameState;
        boolean showBadNetwork = false;
        // Tracing is enabled only in the video, translate and videoEffect frame states, and only
        // while connected. videoEffect ignores isVideoTrackingEnabled, and every other frame state
        // turns tracing off on each state change.
        if (TextUtils.equals(frameState, "video") || TextUtils.equals(frameState, "translate") || TextUtils.equals(frameState, "videoEffect")) {
            boolean equals = TextUtils.equals(str, "connected");
            if (!TextUtils.equals(this.latestFrameState, "videoEffect")) {
                equals = equals && this.isVideoTrackingEnabled;
            }
            emeraldEyesVideoViewModel.setVideoTracingEnabled(this.latestFrameState, equals);
        } else {
            emeraldEyesVideoViewModel.setVideoTracingEnabled(this.latestFrameState, false);
        }
        if (TextUtils.equals(str, "failed")) {
            EmeraldLiveAmaTrackData2 emeraldLiveAmaTrackData2 = this.amaTrackData;
            if (emeraldLiveAmaTrackData2 != null) {
                emeraldLiveAmaTrackData2.onAmaEnd(this.inputText, "error", str2, str3);
                this.amaTrackData = null;
            }
            int maxCount = this.liveReconnectMaxCount;
            // Retries are allowed only while liveReconnectMaxCount is positive and reconnectCount
            // is below it, so a limit of zero or less turns reconnection off. With a limit of 3,
            // failures at counts 0, 1 and 2 retry, and the fourth failure stops.
            boolean reachMax = !(maxCount > 0 && this.reconnectCount < maxCount);
            // These codes mark the failure as content missing rather than a network problem. The
            // action state becomes "content_missed" and no retry is scheduled. When z is true only
            // 1002 and 150000 count, and -2004 no longer does.
            boolean equals2 = TextUtils.equals(str2, String.valueOf(-2004));
            if (z) {
                equals2 = TextUtils.equals(str2, String.valueOf(1002)) || TextUtils.equals(str2, String.valueOf(150000));
            }
            // This is read before the UI is reset below. No retry is scheduled when the device
            // reports no network.
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getContext());
            clearEntityContainer("disconnected", true);
            hideCardNetworkNoticeTips("ConnectionState.FAILED");
            playAmaAudioEffect(FrameAnimTextureView.CONST_AMA_EFFECT_IDLE);
            // These are cleared so that a later connected event can start recording and the action
            // animation afresh.
            this.hasStartAudioRecord = false;
            this.animationController = null;
            EmeraldEyesAudioPanelActionView3 emeraldEyesAudioPanelActionView3 = this.audioPanelActionView;
            if (emeraldEyesAudioPanelActionView3 != null) {
                if (equals2) {
                    emeraldEyesAudioPanelActionView3.setActionState("content_missed");
                } else {
                    appendDebugText("当前网络不佳, 原因：" + str2);
                    LogCatLog.i("EmeraldEyesVideoContainer4", "当前网络不佳, 原因：" + str2);
                    try {
                        // Unlike the check in onAmaAudioPlayEnd, a missing or empty value leaves
                        // this off. Only "true", in any case, enables the bad_network state, and a
                        // throw from the lookup is logged and counts as off.
                        showBadNetwork = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_enable_poornetwork_connecterror"));
                    } catch (Throwable th) {
                        LogCatLog.e("AlipayUtils", "showConnectErrorBadNetwork", th);
                    }
                    if (showBadNetwork) {
                        this.audioPanelActionView.setActionState("bad_network");
                    }
                }
            }
            if (!reachMax && !equals2 && isNetworkAvailable) {
                boolean hasAudioPermission2 = PermissionUtils.hasAudioPermission(getContext());
                boolean hasCameraPermission = PermissionUtils.hasCameraPermission(getContext());
                LogCatLog.d("EmeraldEyesVideoContainer4", "onConnectionStateChanged, FAILED, hasAudioPermission=" + hasAudioPermission2 + ", hasCameraPermission=" + hasCameraPermission);
                if (hasAudioPermission2 && hasCameraPermission) {
                    changeInputPanelMicState("CONST_INPUT_MIC_STATE_LOADING");
                }
                // Backoff: 200ms for the first retry, then 1s, 2s, 4s, ...
                int count = this.reconnectCount;
                long pow;
                // The delay is taken from the count before the increment below. Moving the
                // increment above this would skip the 200 ms first retry.
                if (count > 0) {
                    pow = (long) Math.pow(2.0, count - 1) * 1000L;
                } else {
                    pow = 200L;
                }
                this.reconnectCount++;
                LogCatLog.d("EmeraldEyesVideoContainer4", "onConnectionStateChanged, mReconnectCount=" + this.reconnectCount + ", mReconnectMaxCount=" + maxCount + ", delayMillis=" + pow);
                appendDebugText("will reconnect after " + pow + "ms");
                // The retry path returns here, so updateMicState is not called while a reconnect
                // is pending. The mic shows loading only when both audio and camera permissions
                // are held.
                postDelayed(this.connectRunnable, pow);
                return;
            }
            LogCatLog.w("EmeraldEyesVideoContainer4", "onConnectionStateChanged, reach max, mReconnectMaxCount=" + maxCount);
            appendDebugText("won't reconnect anymore");
            updateMicState();
            return;
        }
        if (TextUtils.equals(str, "disconnected")) {
            boolean hasAudioPermission3 = PermissionUtils.hasAudioPermission(getContext());
            LogCatLog.d("EmeraldEyesVideoContainer4", "onConnectionStateChanged, DISCONNECTED, mAmaGenerateState=" + this.amaGenerateState + ", hasAudioPermission=" + hasAudioPermission3);
            clearEntityContainer("disconnected", true);
            hideCardNetworkNoticeTips("ConnectionState.DISCONNECTED");
            updateNetworkNoticeTips("ConnectionState.DISCONNECTED");
            playAmaAudioEffect(FrameAnimTextureView.CONST_AMA_EFFECT_IDLE);
            updateMicState();
            if (this.audioPanelActionView != null) {
                // Code -3 shows preparing or the missing permission state instead of the generic
                // disconnected state.
                if (TextUtils.equals(str2, String.valueOf(-3))) {
                    this.audioPanelActionView.setActionState(hasAudioPermission3 ? "preparing" : "no_audio_permission");
                } else {
                    this.audioPanelActionView.setActionState("disconnected");
                }
            }
            EmeraldEyesAudioPanelViewV3 emeraldEyesAudioPanelViewV3 = this.audioPanelView;
            if (emeraldEyesAudioPanelViewV3 != null) {
                emeraldEyesAudioPanelViewV3.stopTyping();
            }
            this.amaGenerateState = "normal";
            this.hasStartAudioRecord = false;
            this.animationController = null;
            return;
        }
        if (TextUtils.equals(str, "connected")) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "onConnectionStateChanged, CONNECTED, mPendingStartAudioPublishWhenConnected=" + this.pendingStartAudioPublish + ", mOpenAudioPanelRequestAudioPermissionExecuted=" + this.openAudioPanelRequestAudioPermissionExecuted);
            // The audio timeout is cancelled here only when the poor network T2 option is off.
            // Otherwise it keeps running after the connection comes up.
            if (!AlipayUtils.isPoorNetworkT2Enabled()) {
                removeCallbacks(this.audioTimeoutTask);
            }
            // The mic and panel work below runs only when z is false. With z true, a connected
            // event only refreshes the network notice tips.
            if (!z) {
                updateMicState();
                EmeraldEyesAudioPanelActionView3 emeraldEyesAudioPanelActionView32 = this.audioPanelActionView;
                if (emeraldEyesAudioPanelActionView32 != null) {
                    if (!this.isMute && this.hasOpenAudioPanel) {
                        emeraldEyesAudioPanelActionView32.setActionState("listening_speech");
                    } else if (!isAmaMicStateAutoAmaNewEnabled()) {
                        this.audioPanelActionView.setActionState("muted");
                    }
                }
                // A pending publish runs once and takes precedence over the permission-executed
                // path. It is cleared only after run returns.
                Runnable runnable = this.pendingStartAudioPublish;
                if (runnable != null) {
                    runnable.run();
                    this.pendingStartAudioPublish = null;
                } else if (this.openAudioPanelRequestAudioPermissionExecuted) {
                    playAmaAudioEffect(FrameAnimTextureView.CONST_AMA_EFFECT_IDLE);
                    openAudioPublish("onConnectionStateChanged", false, false);
                }
            }
            updateNetworkNoticeTips("ConnectionState.CONNECTED");
        }
    }

    public final void openAudioPanelInTranslate(Runnable onSuccess) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(onSuccess, this, redirect, "20", Runnable.class, void.class).isSupported) {
            return;
        }
        String liveId = AutoTrackerUtils.generateLiveId();
        EmeraldLiveAmaTrackData2 trackData = new EmeraldLiveAmaTrackData2(liveId);
        boolean autoAmaEnabled = isAmaMicStateAutoAmaNewEnabled();
        LogCatLog.d("EmeraldEyesVideoContainer4", "openAudioPanelInTranslate, trackData=" + trackData + ", onSuccess=" + onSuccess + ", isEnabledLiveAutoAMA=" + autoAmaEnabled + ", mHasOpenAudioPanel=" + this.hasOpenAudioPanel + ", mHasAudioPermission=" + this.hasAudioPermission + ", mIsMute=" + this.isMute);
        EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = this.viewModel;
        String spm = "a5053.b128181.c423842.d592014";
        String subtab = "knowledge";
        // The first open goes through here only with auto AMA off. Afterwards, or with auto AMA
        // on, a call toggles mute when permission is held and requests permission otherwise.
        if (!autoAmaEnabled && !this.hasOpenAudioPanel) {
            this.micOpenTimestamp = AutoTrackerUtils.currentTime();
            this.amaTrackData = trackData;
            // hasOpenAudioPanel, the timestamp and amaTrackData are set before the views are
            // checked. A second call made before the pending task runs therefore takes the toggle
            // path below.
            this.hasOpenAudioPanel = true;
            if (this.audioPanelView != null && this.audioPanelActionView != null) {
                this.hasStartAudioRecord = false;
                this.audioPermissionPending = false;
                this.openAudioPanelRequestAudioPermissionExecuted = false;
                this.animationController = null;
                this.isMute = false;
                if (emeraldEyesVideoViewModel != null) {
                    emeraldEyesVideoViewModel.updateMuteStatus(false);
                }
                // onSuccess runs before the action state is set and before audio publishing
                // starts.
                if (onSuccess != null) {
                    onSuccess.run();
                }
                // In full duplex with a live transport the action state is left as it is.
                boolean transportConnected = false;
                if (this.fullDuplex && emeraldEyesVideoViewModel != null) {
                    IMultiModalTransportManager transportManager = emeraldEyesVideoViewModel.transportManager;
                    transportConnected = transportManager != null ? transportManager.isConnected() : false;
                }
                if (!transportConnected) {
                    boolean hasAudioPermission2 = PermissionUtils.hasAudioPermission(getContext());
                    LogCatLog.d("EmeraldEyesVideoContainer4", "openAudioPanel, hasAudioPermission=" + hasAudioPermission2);
                    this.audioPanelActionView.setActionState(hasAudioPermission2 ? "preparing" : "no_audio_permission");
                }
                openAudioPublish("openAudioPanel", false, true);
                // Click tracking is skipped while paused. Translate mode takes precedence over
                // imagination, and knowledge is the default subtab.
                if (!this.isPaused) {
                    if (emeraldEyesVideoViewModel.isTranslateMode()) {
                        subtab = "translation";
                    } else if (emeraldEyesVideoViewModel.isImaginationMode()) {
                        subtab = "imagination";
                    }
                    AutoTrackerUtils.newClickTracker(this, ActivityUtils.getActivity(getContext())).spm("a5053.b128181.c423842.d592014").addParams("live_id", liveId).addParams("subtab", subtab).click();
                }
                return;
            }
            LogCatLog.w("EmeraldEyesVideoContainer4", "openAudioPanel, mAudioPanelView or mAudioPanelActionView null");
            // This replaces any earlier pending task, so only the latest onSuccess is kept.
            BitmapPostRunnable pendingTask = new BitmapPostRunnable(this, onSuccess, 13);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(pendingTask);
            this.pendingOpenAudioPanelTask = pendingTask;
            return;
        }
        if (this.hasAudioPermission) {
            // This toggles the field and keeps the new value. Muting only toggles once permission
            // is held.
            boolean mute = this.isMute ^= true;
            if (emeraldEyesVideoViewModel != null) {
                emeraldEyesVideoViewModel.updateMuteStatus(mute);
            }
            onMuteStateChanged(this.isMute);
        } else {
            LogCatLog.d("EmeraldEyesVideoContainer4", "onClickAudioRequestPermission, mHasStartAudioRecord=" + this.hasStartAudioRecord);
            openAudioPublish("onClickAudioRequestPermission", false, true);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("buttonType", "voice");
        // "0" is reported when the mic ends up muted. Without permission isMute is left unchanged,
        // so the value reflects the current state.
        map.put("value", this.isMute ? "0" : "1");
        PerfMonitorManager.commonCount("4076", 1, map);
        if (!this.isPaused) {
            if (this.isMute) {
                spm = "a5053.b128181.c423842.d708414";
            }
            if (emeraldEyesVideoViewModel.isTranslateMode()) {
                subtab = "translation";
            } else if (emeraldEyesVideoViewModel.isImaginationMode()) {
                subtab = "imagination";
            }
            AutoTrackerUtils.newClickTracker(this, ActivityUtils.getActivity(getContext())).spm(spm).addParams("live_id", liveId).addParams("subtab", subtab).click();
        }
        Long timestamp;
        // micOpenTimestamp holds the open time while unmuted and 0 while muted. Duration is
        // reported only when a previous open time is positive. For example, opening at 10,000 and
        // muting at 13,500 gives a costTime of 3,500 in the units currentTime returns.
        if (!this.isMute) {
            timestamp = AutoTrackerUtils.currentTime();
        } else {
            if (this.micOpenTimestamp > 0L) {
                long now = AutoTrackerUtils.currentTime();
                HashMap<String, String> durationMap = new HashMap<>();
                long costTime = now - this.micOpenTimestamp;
                LogCatLog.i("EmeraldEyesVideoContainer4", "uploadMicDuration costTime=" + costTime);
                durationMap.put("queryId", this.chatQueryId);
                durationMap.put("costTime", String.valueOf(costTime));
                durationMap.put("timestamp", String.valueOf(this.micOpenTimestamp));
                durationMap.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                durationMap.put("duplex", String.valueOf(AlipayUtils.duplex));
                PerfMonitorManager.commonCount("4078", 1, durationMap);
            }
            timestamp = 0L;
        }
        this.micOpenTimestamp = timestamp;
    }

    @Override
    public final void onThetaConnectionStateChanged(String state, String code, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] objArr = new Object[7];
            objArr[0] = state;
            objArr[3] = String.class;
            objArr[1] = code;
            objArr[4] = String.class;
            objArr[2] = msg;
            objArr[5] = String.class;
            objArr[6] = void.class;
            if (PatchProxy.proxy(objArr, this, redirect, "21").isSupported) {
                return;
            }
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onThetaConnectionStateChanged, state=" + state + ", code=" + code + ", msg=" + msg);
        // Theta state changes are acted on only in imagination mode with a container present.
        // Otherwise they are only logged.
        if (this.viewModel.isImaginationMode()) {
            ImaginationModeContainer container = this.imaginationContainer;
            if (container != null) {
                LogCatLog.d("ImaginationModeContainer", "onThetaConnectionStateChanged, state=" + state + ", code=" + code + ", msg=" + msg);
                if (TextUtils.equals(state, "disconnected")) {
                    // On disconnect, state 2 cancels generation and state 5 dismisses a showing
                    // preview. A state 5 without a showing preview falls through to
                    // updateState(1), and other states are left as they are.
                    int currentState = container.state;
                    if (currentState == 2) {
                        container.cancelGeneration("onThetaConnectionStateChanged, DISCONNECTED");
                        return;
                    }
                    if (currentState != 5) {
                        return;
                    }
                    ImaginationPreviewContainer previewContainer = container.previewContainer;
                    if (previewContainer.previewView.isShowing) {
                        previewContainer.dismiss();
                        return;
                    }
                } else {
                    if (!TextUtils.equals(state, "failed")) {
                        return;
                    }
                    // Failure is matched on the ordinal from ImaginationStates rather than the raw
                    // state. Ordinal 4 hands off to handleGenerateFailed, ordinal 3 shows a toast
                    // and resets to state 1, and other ordinals change nothing.
                    int ordinal = ImaginationStates.ordinalOf(container.state);
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            return;
                        }
                        container.handleGenerateFailed();
                        return;
                    }
                    String string = container.getResources().getString(698876051);
                    ToastUtils.INSTANCE.showCustomToast(container.getContext(), string, 0, 0);
                }
                container.updateState(1);
            }
        }
    }
}
