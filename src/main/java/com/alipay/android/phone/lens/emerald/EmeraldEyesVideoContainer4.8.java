package com.alipay.android.phone.lens.emerald;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.DebugVideoSimulationState;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.VideoFrameSimulator;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.VideoNv21Decoder;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOverlayView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.obfuscated.ContainerActionRunnable;
import com.alipay.android.phone.lens.obfuscated.AudioPermissionTask;
import com.alipay.android.phone.lens.obfuscated.VisibilityHelperHolder;
import com.alipay.android.phone.lens.obfuscated.VideoContainerTaskRunnable;
import com.alipay.android.phone.lens.obfuscated.EyesVideoViewModelTask;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.pelrilia.leopard.api.model.SpeechState;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout implements SharedPreferences.OnSharedPreferenceChangeListener, EmeraldEyesInputPanelContainer.KeyboardListener, EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer, TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener, EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback, ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub, View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener, LensActionDetailCallback {
    public static ChangeQuickRedirect instantRunRedirect;
    public boolean hasAudioPermission;
    public EmeraldEyesAudioPanelViewV3 audioPanelView;
    public EmeraldEyesAudioPanelActionView3 audioPanelActionView;
    public ImaginationModeContainer imaginationContainer;
    public VideoFrameSimulator videoFrameSimulator;
    public boolean keyboardShown;
    public ShadowImageView historyButton;
    public boolean resultPageAttached;
    public boolean pausedByUser;
    public boolean isMuted;
    public ShadowImageView torchButton;
    public EmeraldEyesCameraPermissionGuideDialog cameraPermissionDialog;
    public ShadowImageView switchButton;
    public ImageView closeButton;
    public boolean audioPermissionRequested;
    public boolean permissionDialogShown;
    public boolean firstFrameShown;
    public boolean networkAvailable;
    public LinearLayout sidebarLayout;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipTop;
    public EmeraldEyesLiveSidebarTooltip beautyTooltip;
    public EmeraldEyesLiveSidebarTooltip filterTooltip;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipBottom;
    public float touchDownY;
    public PageListener.PageCallback pageCallback;
    public SingleViewContainer singleViewContainer;
    public MiniCardView miniCard;
    public TorchExposureEvent exposureEvent;
    public H5DataProcessor h5DataProcessor;
    public VelocityTracker velocityTracker;
    public Runnable pendingRunnable;
    public AudioPermissionTask audioPermissionTask;
    public EmeraldLiveAmaTrackData2 amaTrackData;
    public boolean isConnected;
    public int retryCount;
    public EmeraldEyesFunFactItem funFactItem;
    public LastFrameInfo lastFrameInfo;
    public boolean attached;
    public String inputText;
    public String chatQueryId;
    public float touchDownX;
    public CharSequence latestQuestion;
    public boolean started;
    public boolean paused;
    public boolean translateOverlayReady;
    public boolean isFrameLocked;
    public boolean detailPageVisible;
    public boolean miniCardShowing;
    public VideoContainerTaskRunnable connectRunnable;
    public VideoContainerTaskRunnable audioTimeoutTask;
    public ContainerActionRunnable delayedTask;
    public EmeraldEyesVideoViewModel viewModel;
    public String connectionState;
    public String amaGenerateState;
    public HashMap callbackMap;
    public HashMap actionMap;
    public HashMap sessionParams;
    public HashSet dismissedTips;
    public boolean modeSwitching;
    public FrameLayout entityContainerLayer;
    public FrameAnimTextureView frameAnimTextureView;
    public FrameLayout overlayContainer;
    public TranslateOverlayView translateOverlay;

    /**
     * 销毁容器
     */
    public final void destroyContainer() throws Throwable {
        ChangeQuickRedirect redirect = instantRunRedirect;
        // If a patch redirect is installed and handles this call, the body below is skipped.
        if (redirect != null && PatchProxy.proxy(this, redirect, "47", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "destroy");
        appendDebugText("destroy");
        // 清理帧模拟器
        VideoFrameSimulator simulator = this.videoFrameSimulator;
        if (simulator != null) {
            LogCatLog.i("VideoFrameSimulator", "releaseForTeardown");
            VideoNv21Decoder decoder = simulator.decoder;
            if (decoder != null) {
                // The decoder is stopped through its running flag, and its thread is interrupted.
                // The references are then dropped so the simulator holds nothing after teardown.
                decoder.running = false;
                simulator.decoder = null;
            }
            Thread decodeThread = simulator.decodeThread;
            if (decodeThread != null) {
                decodeThread.interrupt();
                simulator.decodeThread = null;
            }
            // The static instance is cleared only when it points at this simulator, so another
            // simulator that registered later is not dropped.
            if (VideoFrameSimulator.activeInstance == simulator) {
                VideoFrameSimulator.activeInstance = null;
            }
            // The debug simulation state is global. It is reset only if it was playing, and it is
            // reset whichever simulator it points at.
            if (DebugVideoSimulationState.playing && DebugVideoSimulationState.activeSimulator != null) {
                LogCatLog.i("VideoFrameSimulator", "releaseForTeardown, was playing, clear simulation state");
                DebugVideoSimulationState.playing = false;
                DebugVideoSimulationState.activeSimulator = null;
            }
            this.videoFrameSimulator = null;
        }
        if (this.amaTrackData != null) {
            // "closeEye" is tracked before the field is cleared, so it is reported at most once
            // per track data.
            this.amaTrackData.trackEvent(this.inputText, "closeEye", null, null);
            this.amaTrackData = null;
        }
        Dialog dialog = this.cameraPermissionDialog;
        // The dialog is dismissed only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "destroy, mCameraPermissionGuideDialog is showing, dismiss it");
            this.cameraPermissionDialog.dismiss();
            this.cameraPermissionDialog = null;
        }
        clearShowSilenceDialogRunnable("destroy");
        hideSilenceDialog(null);
        dismissSidebarTooltips();
        // frameAnimTextureView, viewModel and overlayContainer are used without a null check. They
        // must be set before destroy is called.
        this.frameAnimTextureView.release();
        // 取消 SP 监听
        SharedPreferences preferences = SP.INSTANCE.preferences;
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        // All listeners are unregistered, so no preference, bus or network callback reaches a
        // destroyed container.
        EventBusManager.getInstance().unregister(this);
        NetworkUtil.getInstance().removeListener(this);
        // The pending tasks are removed so none of them run after teardown.
        removeCallbacks(this.connectRunnable);
        removeCallbacks(this.audioTimeoutTask);
        removeCallbacks(this.delayedTask);
        this.viewModel.destroy();
        hideCardNetworkNoticeTips("destroy");
        clearEntityContainer("closeEyes", true);
        setInputPanelBgViewVisible(true);
        this.overlayContainer.removeAllViews();
        if (this.audioPanelView != null) {
            LogCatLog.d("EmeraldEyesAudioPanelView", "destroy");
            LogCatLog.d("EmeraldEyesAudioPanelView", "endTransitions");
            // Transitions on the parent are ended before the panel is destroyed, so none keeps
            // animating a destroyed view.
            ViewParent parent = this.audioPanelView.getParent();
            if (parent instanceof ViewGroup) {
                TransitionManager.endTransitions((ViewGroup) parent);
            }
            this.audioPanelView.destroy();
        }
        if (this.imaginationContainer != null) {
            ImaginationModeContainer imaginationModeContainer = this.imaginationContainer;
            LogCatLog.d("ImaginationModeContainer", "destroy");
            imaginationModeContainer.stopSpeech("destroy");
            // The recorder is stopped only in state 3. In any other state only the speech is
            // stopped.
            if (imaginationModeContainer.state == 3) {
                imaginationModeContainer.audioRecorder.stop();
            }
            if (imaginationModeContainer.actionView != null) {
                imaginationModeContainer.actionView.setVisibility(4);
                imaginationModeContainer.actionView.setActionState("nothing");
            }
            // The callback is cleared so the imagination container no longer calls back into this
            // view.
            imaginationModeContainer.callback = null;
        }
        TransitionVisibilityHelper visibilityHelper = VisibilityHelperHolder.visibilityHelper;
        LogCatLog.d("TransitionVisibilityHelper", "release");
        // The shared visibility helper drops its target, so it holds no view past destroy.
        visibilityHelper.target = null;
        // Only these three events are unregistered from EmeraldBus here.
        EmeraldBus.DEFAULT.unregister(this, "EVENT_ON_FEEDBACK_ACTION", "EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_SHOWING", "EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_HIDDEN");
    }

    /**
     * 更新音频面板操作视图状态
     *
     * @param reason 原因
     */
    public final void updateAudioPanelActionViewState(String reason) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "48", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "updateAudioPanelActionViewState, reason=" + reason + ", mOpenAudioPanelRequestAudioPermissionExecuted=" + this.audioPermissionRequested + ", mHasAudioPermission=" + this.hasAudioPermission + ", mIsMute=" + this.isMuted);
        if (this.audioPanelActionView == null) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "updateAudioPanelActionViewState, mAudioPanelActionView is null");
        } else {
            // The order of checks matters. If permission was never requested, or the user is
            // muted, the effect plays and the state becomes "muted". If permission was requested
            // but denied, the state is "no_audio_permission" with no effect.
            if (this.audioPermissionRequested) {
                if (!this.hasAudioPermission) {
                    this.audioPanelActionView.setActionState("no_audio_permission");
                    return;
                }
                // "interrupt" is offered only while thinking, for a query that has not already
                // been interrupted and whose question is on the panel. Otherwise the state falls
                // through to listening or muted.
                if (TextUtils.equals(this.amaGenerateState, "thinking") && !this.viewModel.interruptedQueryIds.contains(this.chatQueryId) && this.audioPanelView.isQuestionExist(this.chatQueryId)) {
                    if (this.audioPanelActionView != null) {
                        this.audioPanelActionView.setActionState("interrupt");
                        return;
                    }
                    return;
                } else if (!this.isMuted) {
                    this.audioPanelActionView.setActionState("listening_speech");
                    return;
                } else {
                    playAmaAudioEffect(FrameAnimTextureView.sequenceIds);
                }
            } else {
                playAmaAudioEffect(FrameAnimTextureView.sequenceIds);
            }
            this.audioPanelActionView.setActionState("muted");
        }
    }

    /**
     * Detach Capr SingleView
     */
    public final void detachCaprSingleView() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "49", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "detachCaprSingleView");
        // The references are dropped and the overlay is emptied. After this, callbacks find no
        // container or processor.
        this.singleViewContainer = null;
        this.h5DataProcessor = null;
        this.overlayContainer.removeAllViews();
    }

    /**
     * 根据当前模式更新音频面板的可见性（想象模式下隐藏）
     */
    public final void updateAudioPanelVisibilityByMode() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "50", void.class).isSupported) {
            return;
        }
        boolean isImagination = this.viewModel.isImaginationMode();
        boolean isLiveShowTranscript = SP.INSTANCE.isLiveShowTranscript();
        LogCatLog.d("EmeraldEyesVideoContainer4", "updateAudioPanelVisibilityByMode, isImagination=" + isImagination + ", isLiveShowTranscript=" + isLiveShowTranscript);
        // When isVideoViewModelReady returns true, both audio views are hidden whatever the mode
        // is.
        if (isVideoViewModelReady()) {
            if (this.audioPanelView != null) {
                this.audioPanelView.setVisibility(4);
            }
            if (this.audioPanelActionView != null) {
                this.audioPanelActionView.setVisibility(4);
            }
        } else if (isImagination) {
            if (this.audioPanelView != null) {
                this.audioPanelView.setVisibility(4);
            }
            if (this.audioPanelActionView != null) {
                this.audioPanelActionView.setVisibility(4);
            }
        } else {
            if (this.audioPanelView != null) {
                // The transcript panel follows the live transcript setting, while the action view
                // is always shown in this branch. Both use INVISIBLE, not GONE, so their layout
                // space is kept.
                this.audioPanelView.setVisibility(isLiveShowTranscript ? 0 : 4);
            }
            if (this.audioPanelActionView != null) {
                this.audioPanelActionView.setVisibility(0);
            }
        }
    }

    /**
     * 断开连接
     *
     * @param code code码
     */
    public final void disconnect(String code) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(code, this, redirect, "51", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "disconnect, code=" + code);
        hideCardNetworkNoticeTips("disconnect");
        // The pending tasks are removed before disconnecting, so none of them runs after the
        // disconnect.
        removeCallbacks(this.connectRunnable);
        removeCallbacks(this.audioTimeoutTask);
        removeCallbacks(this.delayedTask);
        EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = this.viewModel;
        LogCatLog.i("EmeraldEyesVideoViewModel", "disconnect, code=" + code);
        emeraldEyesVideoViewModel.disconnectInternal("disconnected", code, null);
    }

    /**
     * 根据是否为知识模式更新实体层的可见性
     */
    public final void updateMainFrameVisibility() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "52", void.class).isSupported) {
            return;
        }
        boolean isKnowledge = this.viewModel.isKnowledgeMode();
        FrameLayout entityLayer = this.entityContainerLayer;
        if (!isKnowledge) {
            // The entity container is cleared only when it has children or pending callbacks, so
            // an empty layer is not cleared again.
            if (entityLayer.getChildCount() > 0 || !this.callbackMap.isEmpty()) {
                clearEntityContainer("trackingDisabled", false);
            }
            // The entity layer is GONE outside knowledge mode.
            entityLayer.setVisibility(8);
            return;
        }
        entityLayer.setVisibility(0);
    }

    /**
     * onSpeechState
     *
     * @param state 语音状态
     */
    @Override
    public final void onSpeechState(SpeechState state) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(state, this, redirect, "59", SpeechState.class, void.class).isSupported) {
            return;
        }
        ImaginationModeContainer imaginationModeContainer = this.imaginationContainer;
        if (imaginationModeContainer != null) {
            LogCatLog.d("ImaginationModeContainer", "onSpeechState, state=" + state);
            // Speech states are ignored unless the container has started and is not stopping.
            if (imaginationModeContainer.started) {
                if (imaginationModeContainer.stopping) {
                    return;
                }
                String actionState = "";
                switch (state) {
                    case BEEP:
                        actionState = "listening_speech";
                        break;
                    case RECOGNIZE_START_ERROR:
                        // On error and end states, speech is stopped before the action state is
                        // updated.
                        imaginationModeContainer.stopSpeech("onSpeechState, state=" + state);
                        actionState = "recognize_start_error";
                        break;
                    case RECOGNIZE_END:
                    case RECOGNIZE_END_ERROR:
                        imaginationModeContainer.stopSpeech("onSpeechState, state=" + state);
                        actionState = "disconnected";
                        break;
                    case MIC_RECORD_START_ERROR:
                    case MIC_RECORD_START_ERROR_NOAUDIOFOCUS:
                        imaginationModeContainer.stopSpeech("onSpeechState, state=" + state);
                        actionState = "microphone_error";
                        break;
                    // States not listed return without touching the action state.
                    default:
                        return;
                }
                imaginationModeContainer.updateActionState(actionState);
            }
        }
    }

    public final void dismissMiniCardImmediately() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "60", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "dismissMiniCardImmediately");
        // The exposure is ended and cleared, so calling this twice does not end the same exposure
        // twice.
        if (this.exposureEvent != null) {
            this.exposureEvent.exposureEnd();
            this.exposureEvent = null;
        }
        if (this.miniCard != null) {
            // The pending auto-dismiss and any running animation are cancelled first, so neither
            // acts on a card that is no longer attached.
            this.miniCard.removeCallbacks(this.miniCard.autoDismissRunnable);
            this.miniCard.animate().cancel();
            if (this.resultPageAttached || this.detailPageVisible) {
                // 临时去掉布局过渡动画，立即移除
                LayoutTransition prev = getLayoutTransition();
                setLayoutTransition(null);
                removeView(this.miniCard);
                setLayoutTransition(prev);
            } else {
                removeView(this.miniCard);
            }
            this.miniCard = null;
        }
    }

    /**
     * 更新识别模式
     *
     * @param identityMode 识别模式（knowledge/imagination/translate）
     */
    public final void updateIdentityMode(String identityMode) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(identityMode, this, redirect, "61", String.class, void.class).isSupported) {
                return;
            }
            boolean isImagination = TextUtils.equals(identityMode, "imagination");
            boolean newIsKnowledge = TextUtils.equals(identityMode, "knowledge");
            boolean newIsTranslate = TextUtils.equals(identityMode, "translate");
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            // The previous mode flags are taken before the view model is told the new mode. After
            // the assignment they would report the new mode.
            boolean wasImagination = viewModel.isImaginationMode();
            boolean wasKnowledge = viewModel.isKnowledgeMode();
            boolean wasTranslate = viewModel.isTranslateMode();
            LogCatLog.d("EmeraldEyesVideoContainer4", "updateIdentityMode, identityMode=" + identityMode + ", isImagination=" + isImagination + ", wasImagination=" + wasImagination);
            // 先通知 ViewModel
            final boolean isConnected = TextUtils.equals(viewModel.connectionState, "connected");
            // This must be read before identifyMode is overwritten below. The
            // exit-from-imagination check depends on the previous mode.
            final boolean wasImaginationMode = viewModel.isImaginationMode();
            LogCatLog.d("EmeraldEyesVideoViewModel", "updateIdentityMode, identityMode=" + identityMode + ", isConnected=" + isConnected + ", wasImagination=" + wasImaginationMode);
            viewModel.identifyMode = identityMode;
            viewModel.appendTimeline("当前识别模式：".concat(viewModel.isTranslateMode() ? "翻译模式" : viewModel.isImaginationMode() ? "想象模式" : "知识模式"));
            viewModel.setTargetLanguage(SP.INSTANCE.getTargetLanguage());
            viewModel.setVideoTracingEnabled(viewModel.getIdentifyModeName(), isConnected);
            EyesVideoViewModelTask task = new EyesVideoViewModelTask(viewModel, 20);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            viewModel.postToWorker(task);
            // Theta is disconnected only when leaving imagination mode, not on every mode update.
            if (wasImaginationMode && !viewModel.isImaginationMode()) {
                viewModel.disconnectTheta(null, "exitImaginationMode");
            }
            if (!wasImagination && isImagination) {
                interruptAudioPlayerAndTryMute("updateIdentityMode, identityMode=".concat(identityMode));
                closeAndHideTorchButtonIfNeeded();
            } else if (wasImagination && !isImagination) {
                resumeAudioPlayerAndTryUnmute("updateIdentityMode, identityMode=".concat(identityMode));
                // 离开想象模式时，如果 AMA 未加载则触发加载
                if (isAmaMicStateAutoAmaNewEnabled() && !this.audioPermissionRequested && this.audioPanelActionView != null) {
                    runAutoAmaChainOnEnter("updateIdentityMode, leave imagination");
                }
            } else if ((wasKnowledge && newIsTranslate) || (wasTranslate && newIsKnowledge)) {
                String direction = "updateIdentityMode, switch ".concat(wasKnowledge ? "KNOWLEDGE→TRANSLATE" : "TRANSLATE→KNOWLEDGE");
                interruptAudioPlayerAndTryMute(direction);
                // 配置开关：未配置或配置为 true 时直接置为 normal 态，否则恢复播放并尝试取消静音
                String configValue = AlipayUtils.getConfigValue("config_emerald_fix_ama_state_on_tab_switch");
                // An absent or empty config value, or "true" in any case, resets the generate
                // state to "normal" and clears the panel. Any other value, for example "false",
                // resumes the player and tries to unmute instead.
                if (!TextUtils.isEmpty(configValue) && !"true".equalsIgnoreCase(configValue)) {
                    resumeAudioPlayerAndTryUnmute(direction);
                } else {
                    this.amaGenerateState = "normal";
                    EmeraldEyesAudioPanelViewV3 audioPanel = this.audioPanelView;
                    if (audioPanel != null) {
                        audioPanel.reset(false);
                    }
                }
            }
            updateMainFrameVisibility();
            updateAudioPanelVisibilityByMode();
            if (this.imaginationContainer == null) {
                LogCatLog.w("EmeraldEyesVideoContainer4", "updateImaginationModeContainerVisibilityByMode, container is null");
            } else {
                // The imagination container uses INVISIBLE, not GONE, so its layout space is kept.
                this.imaginationContainer.setVisibility(viewModel.isImaginationMode() ? 0 : 4);
            }
            // When the view model is not ready, the history button is GONE.
            if (!isVideoViewModelReady() && this.historyButton != null) {
                this.historyButton.setVisibility(8);
            }
            // 进入想象模式时转发当前连接状态
            if (!wasImagination && isImagination && this.imaginationContainer != null && !TextUtils.equals(this.connectionState, "disconnected")) {
                this.imaginationContainer.forwardConnectionState(this.isConnected, this.connectionState, null, "forward on enter imagination");
            }
            // 翻译浮层可见性跟随模式切换
            if (this.translateOverlay != null) {
                if (viewModel.isTranslateMode()) {
                    // The overlay ready flag is reset on every mode update, whether entering or
                    // leaving translate mode.
                    this.translateOverlayReady = false;
                    this.translateOverlay.setLiveId(viewModel.liveId);
                    this.translateOverlay.setVisibility(0);
                    this.translateOverlay.setRenderModels(getSafeAreaRenderModels());
                } else {
                    this.translateOverlayReady = false;
                    // Leaving translate mode drops the action map and the overlay content, as well
                    // as hiding the overlay.
                    this.actionMap.clear();
                    this.translateOverlay.clear();
                    this.translateOverlay.setVisibility(8);
                }
            }
            updateSidebarBtnVisibility();
            // While the frame is locked, the input panel is not forced visible.
            if (!this.isFrameLocked) {
                setInputPanelVisible(true);
            }
            // Dismissed tips and session params are cleared on every call, even when the mode has
            // not changed.
            dismissedTips.clear();
            sessionParams.clear();
            dismissMiniCardImmediately();
        } catch (Throwable th) {
            // The result of rethrowUnchecked is thrown, so this method declares no checked
            // exception.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * 根据 amaTrackData 记录语音结束并上报埋点，amaTrackData 存在才处理
     *
     * @param sessionId   sessionId
     * @param chatQueryId chatQueryId
     */
    @Override // com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel.Callback
    public final void onAmaSpeechEnd(String sessionId, String chatQueryId) {
        String queryContent;
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the arguments, slots 2 and 3 hold their types, and slot 4 holds
            // the return type. This matches the two-value form of the proxy call.
            Object[] args = new Object[5];
            args[0] = sessionId;
            args[2] = String.class;
            args[1] = chatQueryId;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "62").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaSpeechEnd, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId);
        EmeraldLiveAmaTrackData2 amaTrackData = this.amaTrackData;
        if (amaTrackData != null) {
            // An empty or null latest question is recorded as a null query content.
            if (!TextUtils.isEmpty(this.latestQuestion)) {
                queryContent = this.latestQuestion.toString();
            } else {
                queryContent = null;
            }
            LogCatLog.d("EmeraldLiveAmaTrackData2", "speechEnd, mLiveId=" + amaTrackData.liveId + ", chatQueryId=" + chatQueryId + ", queryContent=" + queryContent);
            // Speech end is recorded only once per track data object. Later calls are ignored
            // while speechEndTime stays positive.
            if (amaTrackData.speechEndTime <= 0L) {
                amaTrackData.speechEndTime = AutoTrackerUtils.now();
                amaTrackData.chatQueryId = chatQueryId;
                amaTrackData.queryContent = queryContent;
                JSONObject trackData = amaTrackData.buildTrackData();
                if (trackData != null) {
                    LogCatLog.d("EmeraldLiveAmaTrackData2", "speechEnd, trackData=" + trackData);
                    // Track data is saved only when it could be built, but the report below is
                    // sent either way.
                    SP.INSTANCE.saveAmaTrackData(trackData.toString());
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("queryId", chatQueryId);
                params.put("timestamp", String.valueOf(amaTrackData.speechEndTime));
                params.put("fusionRT", String.valueOf(AlipayUtils.fusionRt));
                params.put("duplex", String.valueOf(AlipayUtils.duplex));
                params.put("count", String.valueOf(amaTrackData.count));
                EmeraldLiveAmaTrackData2.report("4060", params);
            }
        }
    }

    /**
     * 关闭所有 sidebar 气泡 tips，并展开顶部工具栏
     */
    public final void dismissSidebarTooltips() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "63", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "dismissSidebarTooltips");
        if (this.sidebarTooltipTop != null) {
            this.sidebarTooltipTop.dismiss();
        }
        if (this.beautyTooltip != null) {
            this.beautyTooltip.dismiss();
        }
        if (this.filterTooltip != null) {
            this.filterTooltip.dismiss();
        }
        if (this.sidebarTooltipBottom != null) {
            this.sidebarTooltipBottom.dismiss();
        }
        // The top toolbar unfolds even when no tooltip existed.
        unfoldToolBarTop();
    }

}
