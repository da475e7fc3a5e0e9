package com.alipay.android.phone.lens.emerald;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.ShowFeedbackActionEvent;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.FadingShadowView;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiModalDebugPanel;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.VideoFrameSimulator;
import com.alipay.android.phone.lens.emerald.zoom.ZoomSlideController;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.obfuscated.ContainerActionRunnable;
import com.alipay.android.phone.lens.obfuscated.InflateFinishedHandler;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesClickListener;
import com.alipay.android.phone.lens.obfuscated.AnswerDisplayRunnable;
import com.alipay.android.phone.lens.obfuscated.ImaginationModeActionRunnable;
import com.alipay.android.phone.lens.obfuscated.ImaginationInflateListener;
import com.alipay.android.phone.lens.obfuscated.VideoContainerTaskRunnable;
import com.alipay.android.phone.lens.obfuscated.FadingEdgeTextView;
import com.alipay.android.phone.lens.obfuscated.EyesVideoViewModelTask;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Objects;

/**
 * Root layout of the live camera session. It hosts the audio panel, the keyboard input panel, the
 * imagination mode container, the sidebar tooltips and, in debuggable builds, a debug panel. It
 * also receives view-model, keyboard, touch, network and event-bus callbacks.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout
        implements SharedPreferences.OnSharedPreferenceChangeListener, EmeraldEyesInputPanelContainer.KeyboardListener,
        EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer,
        TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener,
        EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback,
        ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub,
        View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener,
        LensActionDetailCallback {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Read once at class load.
     */
    public static final boolean debuggable = LoggingUtil.isDebuggable(null);
    /**
     * Computed once at class load from the application context: 5 dp and 9 dp, about 15 px and 27
     * px at density 3.0. Later density changes are not picked up.
     */
    public static final int SMALL_GAP_PX = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 5.0F);
    public static final int LARGE_GAP_PX = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 9.0F);
    public EmeraldEyesAudioPanelViewV3 audioPanelView;
    public SimpleDateFormat timeFormat;
    public AsyncLayoutInflater layoutInflater;
    public EmeraldEyesInputPanelContainer inputPanelContainer;
    public ShadowImageView shadowImageView;
    public ShadowImageView centerShadow;
    public ShadowImageView bottomLeftShadow;
    public ImageView iconImage;
    public ImageView coverImage;
    public ImageView bottomControl;
    public FadingShadowView fadingShadow;
    public EmeraldEyesVideoViewModel viewModel;
    public FrameLayout overlayContainer;
    public String amaGenerateState;
    public LastFrameInfo lastFrameInfo;
    public boolean isResumed;
    public boolean isMuted;
    public boolean shouldResumeWhenUnmute;
    public boolean active;
    public boolean isConnected;
    public String chatQueryId;
    public EmeraldEyesVideoContainer.Callback containerCallback;
    public boolean isDisabledState;
    public boolean audioRecordPaused;
    public boolean audioPanelReady;
    public boolean keyboardShowing;
    public boolean keyboardFirstInput;
    public int lastTouchX;
    public float touchDownY;
    public float dragStartX;
    public boolean audioPermissionPending;
    public PageListener.PageCallback pageCallback;
    public int mainLayoutHeight;
    public int audioActionButtonHeight;
    public CharSequence latestAnswer;
    public int answerSequence;
    public boolean hasStartAudioRecord;
    public boolean hasCarriedQuestionToKeyboard;
    public boolean detailCanScroll;
    public int pendingSpeechCount;
    public EmeraldEyesAudioPanelActionView3 audioPanelActionView;
    public EmeraldEyesCameraPermissionGuideDialog cameraPermissionDialog;
    public EmeraldLiveAmaTrackData2 amaTrackData;
    public HashMap sessionParams;
    public HashMap actionMap;
    public HashMap callbackMap;
    public ZoomSlideController zoomSlideController;
    public ZoomView zoomView;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipTop;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipBottom;
    public EmeraldEyesLiveSidebarTooltip beautyTooltip;
    public EmeraldEyesLiveSidebarTooltip filterTooltip;
    public MultiModalDebugPanel debugPanel;
    public VideoFrameSimulator videoFrameSimulator;
    public ImaginationModeContainer imaginationContainer;
    public NetworkUtil.Network currentNetwork;

    @Override
    public final void onImaginationResultUpdated(String result, boolean isFinal) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                // Slots 0 and 1 hold the arguments, 2 and 3 their types in the same order, and 4
                // the return type. Two arguments therefore need 5 slots.
                Object[] args = new Object[5];
                args[0] = result;
                args[2] = String.class;
                args[1] = isFinal;
                args[3] = boolean.class;
                args[4] = void.class;
                // When a redirect is installed and reports the call as supported, it replaces the
                // whole body.
                if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
                    return;
                }
            }
            ImaginationModeContainer container = imaginationContainer;
            if (container != null) {
                LogCatLog.d("ImaginationModeContainer", "onResultUpdated, result=" + result + ", isFinal=" + isFinal);
                // Null or empty results are logged and dropped. So are results that arrive while
                // the container is not listening, lacks record-audio permission or was muted by
                // the user.
                if (result != null && !result.isEmpty() && ImaginationModeContainer.isListening(container.state) && container.recordAudioGranted && !container.userMuted) {
                    container.prepareForResult();
                    // Any pending auto-stop task is removed before a new one is posted, so each
                    // non-empty result restarts the countdown. With 1500 ms, the task fires 1500
                    // ms after the last result, not the first.
                    ImaginationModeActionRunnable previousCancel = container.asrCancelTask;
                    if (previousCancel != null) {
                        container.removeCallbacks(previousCancel);
                        container.asrCancelTask = null;
                    }
                    // The auto-stop delay defaults to 1500 ms. It keeps that value when the config
                    // is empty or fails to parse, because autoStopMs is only overwritten after a
                    // successful parse. Surrounding spaces are trimmed, so " 2000 " gives 2000 ms.
                    long autoStopMs = 1500L;
                    try {
                        String configValue = AlipayUtils.getConfigValue("config_emerald_imagination_asr_auto_stop_ms");
                        long parseLong;
                        if (!TextUtils.isEmpty(configValue)) {
                            parseLong = Long.parseLong(configValue.trim());
                        } else {
                            parseLong = 1500L;
                        }
                        LogCatLog.d("AlipayUtils", "getImaginationAsrAutoStopMs, autoStopMs=" + parseLong);
                        autoStopMs = parseLong;
                    } catch (Throwable error) {
                        LogCatLog.e("AlipayUtils", "getImaginationAsrAutoStopMs", error);
                    }
                    // A configured value of zero or less posts no task. Since the previous task
                    // was already removed, listening then has no auto-stop at all.
                    if (autoStopMs > 0L) {
                        ImaginationModeActionRunnable cancelTask = new ImaginationModeActionRunnable(container, 2);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(cancelTask);
                        container.asrCancelTask = cancelTask;
                        container.postDelayed(cancelTask, autoStopMs);
                    }
                    // Only the first result after resultReady was cleared resets the prompt and
                    // turns on the voice effect: white text, cleared data, fade mask hidden. Later
                    // results only add to the stream.
                    boolean wasResultReady = container.resultReady;
                    FadingEdgeTextView promptText = container.promptTextView;
                    if (!wasResultReady) {
                        container.resultReady = true;
                        promptText.setTextColor(-1);
                        promptText.resetData();
                        promptText.hideFadeMask();
                        container.showVoiceEffect(true);
                    }
                    promptText.updateStreamText(result, "imagination", isFinal);
                }
            }
        } catch (Throwable failure) {
            throw rethrow$(failure);
        }
    }

    /**
     * Stores the callbacks and adds the input panel, the imagination container and, in debuggable
     * builds, the debug panel. It queues the async inflations, shows first-run hints or resets the
     * layout, and registers for screenshot events and network changes.
     */
    public final void initializeViews(EmeraldEyesUiController controller, PageListener.PageCallback pageCallback, int titleBarTop, int titleBarBottom) throws Throwable {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Four arguments, four types and the return type give 9 slots.
            Object[] args = new Object[9];
            args[0] = controller;
            args[4] = EmeraldEyesUiController.class;
            args[1] = pageCallback;
            args[5] = PageListener.PageCallback.class;
            args[2] = titleBarTop;
            args[6] = int.class;
            args[3] = titleBarBottom;
            args[7] = int.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "7").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesVideoContainer4",
                "onFinishInflate, callback=" + controller + ", pageCallback=" + pageCallback + ", titleBarTop=" + titleBarTop + ", titleBarBottom="
                + titleBarBottom);
        this.containerCallback = controller;
        this.pageCallback = pageCallback;
        this.mainLayoutHeight = titleBarTop;
        this.lastTouchX = titleBarBottom;
        if (pageCallback != null) {
            pageCallback.getScanBottomBlackTabHeight();
        }
        updateMainFrameVisibility();
        zoomSlideController.pageCallback = pageCallback;
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        if (service != null) {
            audioActionButtonHeight = service.getInputHeight();
            LogCatLog.d("EmeraldEyesVideoContainer4", "onFinishInflate, mAudioActionButtonHeightAndMargin=" + audioActionButtonHeight);
        }
        // The input panel starts INVISIBLE, which keeps its layout space. It is pinned to the
        // parent bottom at full width, with a height taken from a dimension resource.
        Context context = getContext();
        (inputPanelContainer = new EmeraldEyesInputPanelContainer(context)).setId(View.generateViewId());
        inputPanelContainer.setKeyboardListener(this);
        inputPanelContainer.setVisibility(4);
        int dimensionPixelSize = getResources().getDimensionPixelSize(698613998);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, dimensionPixelSize);
        params.addRule(12);
        addView(inputPanelContainer, params);
        // One action instance is shared by both inflate handlers and the imagination listener.
        ContainerActionRunnable action = new ContainerActionRunnable(this, 0);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(action);
        InflateFinishedHandler inflateHandler = new InflateFinishedHandler(this, action, 0);
        AsyncLayoutInflater inflater = this.layoutInflater;
        inflater.inflateAsync(698810411, this, inflateHandler);
        // The same layout is inflated into this container here and again into the imagination
        // container below.
        inflater.inflateAsync(698810408, this, new InflateFinishedHandler(this, action, 1));
        Context context1 = getContext();
        (imaginationContainer = new ImaginationModeContainer(context1)).setId(View.generateViewId());
        imaginationContainer.setVisibility(4);
        imaginationContainer.setListener(new ImaginationConnectListener(this, action));
        ImaginationModeContainer container = imaginationContainer;
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        // Fails fast on a null view model before it is wrapped as the imagination id provider.
        Objects.requireNonNull(viewModel);
        container.setImaginationIdProvider(new TypewriterCallbackAdapter(6, viewModel));
        addView(imaginationContainer, new RelativeLayout.LayoutParams(-1, -1));
        ImaginationModeContainer container1 = imaginationContainer;
        // getClass() forces a NullPointerException on a null container before the three inflations
        // are queued.
        container1.getClass();
        inflater.inflateAsync(698810424, container1, new ImaginationInflateListener(container1, 2));
        inflater.inflateAsync(698810423, container1, new ImaginationInflateListener(container1, 0));
        inflater.inflateAsync(698810408, container1, new ImaginationInflateListener(container1, 1));
        // Runs after the synchronous addView calls, so the overlay is drawn above the input panel
        // and the imagination container.
        overlayContainer.bringToFront();
        setupSidebarGroups(controller);
        // First-run hints appear only when the view model is not ready and the preference is true
        // or absent (it defaults to true). A missing preference store skips them.
        if (isVideoViewModelReady()) {
            resetLayoutState();
        } else {
            SharedPreferences prefs = SP.INSTANCE.prefs;
            if (prefs != null && prefs.getBoolean("key_live_sidebar_feedback_first_in", true)) {
                Context context2 = getContext();
                ShowFeedbackActionEvent event = new ShowFeedbackActionEvent(context2, this);
                event.feedbackTitle = "firstIn";
                EmeraldBus.instance.post("firstIn", "EVENT_ON_FEEDBACK_ACTION", event);
                EmeraldEyesLiveSidebarTooltip topTooltip = sidebarTooltipTop;
                // All four hints use the same 2000 ms duration and small gap. The follow-up task
                // is posted on the main thread 2000 ms later.
                int gap = EmeraldEyesVideoContainer4.SMALL_GAP_PX;
                if (topTooltip != null) {
                    topTooltip.show(698876029, 2000L, gap);
                }
                EmeraldEyesLiveSidebarTooltip beautyTooltip = this.beautyTooltip;
                if (beautyTooltip != null) {
                    beautyTooltip.show(698876030, 2000L, gap);
                }
                EmeraldEyesLiveSidebarTooltip filterTooltip = this.filterTooltip;
                if (filterTooltip != null) {
                    filterTooltip.show(698876025, 2000L, gap);
                }
                EmeraldEyesLiveSidebarTooltip bottomTooltip = this.sidebarTooltipBottom;
                if (bottomTooltip != null) {
                    bottomTooltip.show(698876024, 2000L, gap);
                }
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = new Handler(mainLooper);
                VideoContainerTaskRunnable feedbackTask = new VideoContainerTaskRunnable(this, 0);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(feedbackTask);
                DexAOPEntry.hanlerPostDelayedProxy(handler, feedbackTask, 2000L);
            }
        }
        EventBusManager.getInstance().register(this, ThreadMode.UI, "event_page_screen_shot");
        // The network type is read before the listener is added, so currentNetwork holds a value
        // even if no change is ever reported.
        currentNetwork = NetworkUtil.getInstance().getNetworkType(getContext());
        NetworkUtil.getInstance().addListener(this);
        // The debug panel and simulator exist only in debuggable builds. The panel is centred
        // vertically against the parent's start edge, and the simulation starts at once.
        if (debuggable) {
            Context context2 = getContext();
            (debugPanel = new MultiModalDebugPanel(context2)).setId(View.generateViewId());
            int dimensionPixelSize1 = getResources().getDimensionPixelSize(698614244);
            int dimensionPixelSize2 = getResources().getDimensionPixelSize(698614243);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dimensionPixelSize1,
                    dimensionPixelSize2);
            params1.addRule(15);
            params1.addRule(20);
            addView(debugPanel, params1);
            Context context3 = getContext();
            EmeraldEyesClickListener startListener = new EmeraldEyesClickListener(this, 0);
            EmeraldEyesClickListener stopListener = new EmeraldEyesClickListener(this, 1);
            ContainerActionRunnable startAction = new ContainerActionRunnable(this, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(startAction);
            ContainerActionRunnable stopAction = new ContainerActionRunnable(this, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(stopAction);
            EmeraldEyesClickListener errorListener = new EmeraldEyesClickListener(this, 2);
            videoFrameSimulator = new VideoFrameSimulator(context3, startListener, stopListener, startAction, stopAction, errorListener);
            debugPanel.setCallback(new AlgorithmLabelCallback(this));
            videoFrameSimulator.startSimulation();
        }
        // Reports one of three labels through onSpeechResultUpdated. If duplex is not allowed, it
        // uses one label. If duplex is allowed, it picks one of the other two depending on whether
        // duplex is enabled.
        boolean duplexAllowed = AlipayUtils.duplexModeAllowed;
        boolean duplexEnabled = AlipayUtils.isDuplexModeEnabled();
        onSpeechResultUpdated(duplexAllowed ? duplexEnabled ? "\u65b0\u4ea4\u4e92-FusionRT\u5168\u53cc\u5de5" : "\u65b0\u4ea4\u4e92-FusionRT\u534a\u53cc\u5de5"
                : "\u65b0\u4ea4\u4e92-XUI\u534a\u53cc\u5de5");
    }

    @Override
    public final void onZoomScaleEnd() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onScaleEnd");
    }

    /**
     * Toggles the keyboard. Opening it pauses audio recording, interrupts playback and typing, and
     * notifies the view model on its worker.
     */
    public final void onKeyboardClicked() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
                return;
            }
            EmeraldBus.instance.post("sidebarClick", "EVENT_SIDEBAR_CLICK", new BaseEvent(getContext(), this));
            LogCatLog.d("EmeraldEyesVideoContainer4", "onClickKeyboard, mIsKeyboardShowing=" + keyboardShowing);
            HashMap<String, String> map = new HashMap<>();
            map.put("buttonType", "keyboard");
            // "0" is counted when this click will hide the keyboard, "1" when it will show it.
            map.put("value", keyboardShowing ? "0" : "1");
            PerfMonitorManager.commonCount("4076", 1, map);
            boolean isDisabled = this.isDisabledState;
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            // The click is tracked only outside the disabled state. The counter above is sent
            // either way.
            if (!isDisabled) {
                // Translate mode takes priority over imagination mode; anything else is reported
                // as "knowledge".
                String subtab = viewModel.isTranslateMode() ? "translation" : viewModel.isImaginationMode() ? "imagination" : "knowledge";
                HashMap tokenCache = AutoTrackerUtils.tokenCache;
                AutoTrackerUtils.newClickEvent(this, ActivityUtils.getActivityHashCode(getContext())).spm("a5053.b128181.c423842.d636140")
                        .addParams("live_id", AutoTrackerUtils.retrieveLiveId()).addParams("subtab", subtab).click();
            }
            // When the keyboard is already showing, the click only hides it. Audio, tracking and
            // view-model state are left as they are.
            if (keyboardShowing) {
                EmeraldEyesInputPanelContainer container = inputPanelContainer;
                if (container != null) {
                    container.hideKeyboard();
                    inputPanelContainer.setVisibility(4);
                }
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "onClickKeyboard");
            audioRecordPaused = true;
            keyboardFirstInput = true;
            // Tracking ends with "keyboardInterrupt" only if an answer already has text. Otherwise
            // amaTrackData is kept so it can be ended later.
            if (amaTrackData != null && !TextUtils.isEmpty(latestAnswer)) {
                amaTrackData.onAmaEnd(chatQueryId, "keyboardInterrupt", null, null);
                amaTrackData = null;
            }
            interruptAudioPlayer(false);
            EmeraldEyesAudioPanelViewV3 panel = audioPanelView;
            if (panel != null) {
                panel.stopTyping();
            }
            // getClass() throws NullPointerException on a null viewModel before any task is built.
            viewModel.getClass();
            LogCatLog.i("EmeraldEyesVideoViewModel", "keyboardClick");
            // The worker task is posted before the keyboard is shown.
            EyesVideoViewModelTask task = new EyesVideoViewModelTask(viewModel, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            viewModel.postToWorker(task);
            EmeraldEyesInputPanelContainer container = inputPanelContainer;
            if (container != null) {
                container.showKeyboard();
                return;
            }
            LogCatLog.w("EmeraldEyesVideoContainer4", "onClickKeyboard, mInputPanelContainer is null");
        } catch (Throwable failure) {
            throw rethrow$(failure);
        }
    }

    /**
     * Switches the sidebar shadows, controls and tooltips between the two states kept in
     * audioPanelReady.
     */
    public final void toggleSidebarVisibility() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onMoreClick");
        if (isVideoViewModelReady()) {
            resetLayoutState();
            return;
        }
        View view = bottomLeftShadow;
        int visibility = 0;
        if (view != null) {
            view.setVisibility(audioPanelReady ? 4 : 0);
        }
        EmeraldEyesLiveSidebarTooltip beautyTooltip = this.beautyTooltip;
        int gap = EmeraldEyesVideoContainer4.SMALL_GAP_PX;
        if (beautyTooltip != null) {
            if (!audioPanelReady) {
                // The duration here is -1, unlike the 2000 ms used for the first-run hints.
                beautyTooltip.show(698876030, -1L, gap);
            } else {
                beautyTooltip.dismiss();
            }
        }
        View shadowView = shadowImageView;
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        if (shadowView != null) {
            // shadowImageView becomes GONE rather than INVISIBLE, so it gives up its layout space.
            // It and the filter tooltip are shown only in translate mode.
            shadowView.setVisibility(audioPanelReady || !viewModel.isTranslateMode() ? 8 : 0);
        }
        if (filterTooltip != null) {
            if (!audioPanelReady && viewModel.isTranslateMode()) {
                filterTooltip.show(698876025, -1L, gap);
            } else {
                filterTooltip.dismiss();
            }
        }
        View centerView = centerShadow;
        if (centerView != null) {
            centerView.setVisibility(audioPanelReady ? 4 : 0);
        }
        EmeraldEyesLiveSidebarTooltip bottomTooltip = this.sidebarTooltipBottom;
        if (bottomTooltip != null) {
            if (!audioPanelReady) {
                bottomTooltip.show(698876024, -1L, gap);
            } else {
                bottomTooltip.dismiss();
            }
        }
        // The cover image is hidden in both states.
        ImageView coverView = coverImage;
        if (coverView != null) {
            coverView.setVisibility(4);
        }
        ImageView bottomView = bottomControl;
        if (bottomView != null) {
            bottomView.setVisibility(audioPanelReady ? 4 : visibility);
        }
        // Every visibility above reads the flag before this flip, so the next call applies the
        // opposite state. The flip never happens when the view model is ready, because that branch
        // returns early.
        audioPanelReady ^= true;
    }

    /**
     * Routes a streamed answer chunk to the audio panel, then handles a security answer by ending
     * tracking and restarting playback.
     */
    @Override
    public final void onAmaAnswerContentUpdated(boolean isFusion, String sessionId, String chatQueryId, CharSequence sequence, String status, boolean first, boolean hasNext,
            boolean securityAnswer, boolean isDelta) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                // Nine arguments, nine types and the return type give 19 slots.
                Object[] args = new Object[19];
                args[0] = isFusion;
                args[9] = boolean.class;
                args[1] = sessionId;
                args[10] = String.class;
                args[2] = chatQueryId;
                args[11] = String.class;
                args[3] = sequence;
                args[12] = CharSequence.class;
                args[4] = status;
                args[13] = String.class;
                args[5] = first;
                args[14] = boolean.class;
                args[6] = hasNext;
                args[15] = boolean.class;
                args[7] = securityAnswer;
                args[16] = boolean.class;
                args[8] = isDelta;
                args[17] = boolean.class;
                args[18] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "11").isSupported) {
                    return;
                }
            }
            LogCatLog.d("EmeraldEyesVideoContainer4",
                    "onGenerateAnswerContent, isFusion=" + isFusion + ", sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", content="
                    + sequence + ", status=" + status + ", first=" + first + ", hasNext=" + hasNext + ", securityAnswer=" + securityAnswer
                    + ", isDelta=" + isDelta + ", mAmaGenerateState=" + amaGenerateState + ", mIsMute=" + isMuted);
            // Answer content is accepted only while amaGenerateState is "asking" or "thinking".
            // Content in any other state, including null, is dropped.
            if (!TextUtils.equals(amaGenerateState, "asking") && !TextUtils.equals(amaGenerateState, "thinking")) {
                LogCatLog.w("EmeraldEyesVideoContainer4", "onAmaGenerateAnswerContent, not ASKING nor THINKING state");
                return;
            }
            answerSequence = 0;
            AnswerDisplayRunnable answerRunnable = new AnswerDisplayRunnable(this, sequence, hasNext, chatQueryId, isDelta, isFusion, first);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(answerRunnable);
            if (audioPanelView != null) {
                EmeraldEyesAudioPanelViewV3 panel;
                // For fusion, a final chunk always goes through the runnable, even when empty. An
                // intermediate chunk with no content shows the status text instead and always
                // marks more as coming.
                if (isFusion) {
                    if (!hasNext) {
                        answerRunnable.run();
                    } else {
                        LogCatLog.w("EmeraldEyesVideoContainer4",
                                "onAmaGenerateAnswerContent, content=" + sequence + ", status=" + status + ", chatQueryId="
                                + chatQueryId);
                        if (!TextUtils.isEmpty(sequence)) {
                            answerRunnable.run();
                        } else {
                            // latestAnswer is replaced only by a non-empty status, so an empty
                            // status keeps the previous answer text.
                            if (!TextUtils.isEmpty(status)) {
                                this.latestAnswer = status;
                            }
                            panel = audioPanelView;
                            hasNext = true;
                            panel.setAnswerText(status, true, hasNext, chatQueryId, isDelta);
                        }
                    }
                } else if (!TextUtils.isEmpty(sequence)) {
                    answerRunnable.run();
                } else {
                    if (!TextUtils.isEmpty(status)) {
                        this.latestAnswer = status;
                    }
                    panel = audioPanelView;
                    panel.setAnswerText(status, true, hasNext, chatQueryId, isDelta);
                }
            }
            // A security answer ends tracking with "securityAnswer" and clears amaTrackData, so
            // tracking cannot be ended twice. The player is then interrupted. While muted,
            // resuming is deferred through shouldResumeWhenUnmute instead of happening now.
            if (securityAnswer) {
                EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
                if (trackData != null) {
                    trackData.onAmaEnd(chatQueryId, "securityAnswer", null, null);
                    this.amaTrackData = null;
                }
                interruptAudioPlayer(false);
                if (isMuted) {
                    shouldResumeWhenUnmute = true;
                    return;
                }
                resumeAudioPlayer();
            }
        } catch (Throwable failure) {
            throw rethrow$(failure);
        }
    }
}
