package com.alipay.android.phone.lens.emerald;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.FadingShadowView;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveAmaSilenceDialog;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiModalDebugPanel;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.VideoFrameSimulator;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOverlayView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.emerald.zoom.ZoomSlideController;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.ContainerActionRunnable;
import com.alipay.android.phone.lens.obfuscated.AudioPermissionTask;
import com.alipay.android.phone.lens.obfuscated.InputActionLogger;
import com.alipay.android.phone.lens.obfuscated.VideoContainerTaskRunnable;
import com.alipay.android.phone.lens.obfuscated.EyesVideoZoomCallback;
import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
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
import com.pelrilia.leopard.api.callback.LeopardLensCallback;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout implements SharedPreferences.OnSharedPreferenceChangeListener, EmeraldEyesInputPanelContainer.KeyboardListener, EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer, TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener, EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback, ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub, View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener, LensActionDetailCallback {
    private static final String TAG = "EmeraldEyesVideoContainer4";
    /**
     * While this is null, every method runs its own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Both the debug flag and the pixel sizes below are fixed once, when the class loads. The
     * sizes need the application instance to exist at that point.
     */
    public static final boolean debuggable = LoggingUtil.isDebuggable(null);
    public static final int PADDING_5_DP = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 5.0f);
    /**
     * PADDING_9_DP and MARGIN_9_DP always hold the same pixel value.
     */
    public static final int PADDING_9_DP = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 9.0f);
    public static final int MARGIN_9_DP = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 9.0f);
    public boolean isFrameLocked;
    public EmeraldEyesInputPanelContainer inputPanelContainer;
    public boolean isForegroundMode;
    public EmeraldEyesAudioPanelViewV3 audioPanelView;
    public boolean isScanning;
    public EmeraldEyesAudioPanelActionView3 audioPanelActionView;
    public boolean isConnected;
    public ImaginationModeContainer imaginationModeContainer;
    public boolean badNetworkHandled;
    public boolean isSwipeHandled;
    public MultiModalDebugPanel multiModalDebugPanel;
    public VideoFrameSimulator videoFrameSimulator;
    public int reconnectCount;
    public boolean mCameraRequested;
    public boolean mInitPhase;
    public boolean mIsWideFieldOfView;
    public boolean mLightDirectChanged;
    public boolean mCameraListened;
    public NetworkUtil.Network currentNetwork;
    public ShadowImageView historyButton;
    public boolean mIsOpenedByScan;
    public ContainerActionRunnable midDelayTask;
    public ShadowImageView leftButton;
    public boolean outing;
    public ContainerActionRunnable networkNoticeDismissTask;
    public LinearLayout torchContainer;
    public boolean prodDev;
    public String lastFrameUrl;
    public ImageView bottomControl;
    public boolean questionValid;
    public ImageView controlIcon;
    public boolean hasCarriedQuestionToKeyboard;
    public ShadowImageView centerShadow;
    public EmeraldEyesLiveAmaSilenceDialog silenceDialog;
    public ShadowImageView bottomLeftShadow;
    public EmeraldEyesCameraPermissionGuideDialog cameraPermissionDialog;
    public ContainerActionRunnable silenceDialogRunnable;
    public ShadowImageView shadowImageView;
    public boolean smallWindow;
    public ImageView statusIcon;
    public boolean shouldResumeWhenUnmute;
    public ImageView tipIcon;
    public boolean resultPageAttached;
    public Dialog dialog;
    public boolean isPopupWindowCopy;
    public boolean isLayoutDone;
    public Runnable pendingTask;
    public boolean isNetworkConnected;
    public LinearLayout sidebarContainer;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipTop;
    public boolean isVoiceActive;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipBottom;
    public boolean isKeyboardVisible;
    public EmeraldEyesLiveSidebarTooltip beautyTooltip;
    public float dragStartY;
    public EmeraldEyesLiveSidebarTooltip filterTooltip;
    public float dragStartX;
    public PageListener.PageCallback pageCallback;
    public int pendingTouchDelta;
    public EmeraldEyesVideoContainer.Callback containerCallback;
    public int scrollOffset;
    public SingleViewContainer singleViewContainer;
    public int maxScrollOffset;
    public View nativeView;
    public MiniCardView miniCard;
    public ILensDetailNativePage lensDetailPage;
    public TorchExposureEvent exposureEvent;
    public H5DataProcessor h5DataProcessor;
    public String lastFrameId;
    public VelocityTracker velocityTracker;
    public BitmapPostRunnable actionHandler;
    public boolean autoAmaStarted;
    public Runnable sidebarDelayedHideTask;
    public AudioPermissionTask audioPermissionTask;
    public int[] animationResIds;
    public EmeraldLiveAmaTrackData2 amaTrackData;
    public boolean keyboardFirstInput;
    public int answerSequence;
    public EmeraldEyesFunFactItem funFactItem;
    public String chatQueryId;
    public LastFrameInfo lastFrameInfo;
    public boolean latestLandscape;
    public String chatBizScene;
    public float touchStartX;
    public String lastAnswer;
    public float touchStartY;
    public CharSequence questionText;
    public float lastTouchY;
    public CharSequence hintText;
    public boolean isFrameUpdating;
    public boolean autoAmaHeartPaused;
    public boolean isFirstLayout;
    public int selectedPosition;
    public boolean isStart;
    public boolean isPaused;
    public boolean isReleased;
    public boolean isAudioPanelShown;
    public boolean isInputPanelShown;
    public boolean isTranslateMode;
    public boolean isMuted;
    public boolean isSpeaking;
    public int lastRotation;
    public boolean mIsVideoTrackingEnabled;
    public boolean isDebugPanelShown;
    public boolean isSimulatorRunning;
    public boolean isSidebarExpanded;
    public int retryCount;
    public Long resumeTickAt;
    public boolean isCardShown;
    public String inputText;
    public String lastInputText;
    public String cardType;
    public String cachedAction;
    public VideoContainerTaskRunnable firstContainerTask;
    public VideoContainerTaskRunnable secondContainerTask;
    public VideoContainerTaskRunnable thirdContainerTask;
    public VideoContainerTaskRunnable fourthContainerTask;
    public VideoContainerTaskRunnable fifthContainerTask;
    public ContainerActionRunnable delayedTask;
    public String langCode;
    public LayoutTransition layoutTransition;
    public EmeraldEyesVideoViewModel viewModel;
    public AsyncLayoutInflater layoutInflater;
    public SimpleDateFormat timeFormat;
    public String connectionState;
    public String amaGenerateState;
    public String latestFrameState;
    public int pendingSpeechCount;
    public int bottomBarHeightPx;
    public int frameHeight;
    public HashMap callbackMap;
    public HashMap actionMap;
    public HashMap sessionParams;
    public HashSet dismissedTips;
    public Scroller scroller;
    public int touchSlop;
    public boolean interactionLocked;
    public ZoomSlideController zoomSlideController;
    public ZoomView zoomView;
    public FrameLayout entityContainerLayer;
    public FadingShadowView fadingShadow;
    public FrameAnimTextureView frameAnimTextureView;
    public boolean prodFullScreen;
    public FrameLayout overlayContainer;
    public TranslateOverlayView translateOverlay;
    public int autoReconnectMax;
    public long cardNetworkNoticeDelay;
    public long cardNetworkNoticeDuration;
    public long liveAmaSilenceDuration;
    public LeopardLensCallback lensCallback;

    public EmeraldEyesVideoContainer4(Context baseContext, EmeraldEyesVideoViewModel viewModel) throws Throwable {
        this(baseContext, viewModel, proxyConstructor(baseContext, viewModel));
    }

    /**
     * Only the unredirected path sets up this view. When a constructor redirect is active, the
     * redirected code runs after super and the whole body below is skipped. No fields are
     * assigned, no children are added and nothing is registered.
     */
    private EmeraldEyesVideoContainer4(Context baseContext, EmeraldEyesVideoViewModel viewModel, Object[] patched) throws Throwable {
        super(patched != null ? (Context) patched[0] : baseContext);
        if (patched != null) {
            ((ConstructorCode) patched[1]).afterSuper(this);
            return;
        }
        this.isFirstLayout = true;
        // The position starts at -1 rather than 0.
        this.selectedPosition = -1;
        this.isStart = false;
        this.isPaused = false;
        this.isReleased = false;
        this.isAudioPanelShown = false;
        this.isInputPanelShown = false;
        this.isTranslateMode = false;
        this.isMuted = false;
        this.isSpeaking = false;
        this.lastRotation = -1;
        this.mIsVideoTrackingEnabled = true;
        this.isDebugPanelShown = false;
        this.isSimulatorRunning = false;
        this.isSidebarExpanded = false;
        this.retryCount = 0;
        this.resumeTickAt = 0L;
        this.isCardShown = false;
        this.inputText = "";
        this.lastInputText = "";
        this.cardType = "";
        this.cachedAction = "";
        // Each task carries its own integer tag. Each Runnable is reported to DexAOPEntry right
        // after it is created.
        VideoContainerTaskRunnable firstTask = new VideoContainerTaskRunnable(this, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(firstTask);
        this.firstContainerTask = firstTask;
        VideoContainerTaskRunnable secondTask = new VideoContainerTaskRunnable(this, 2);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(secondTask);
        this.secondContainerTask = secondTask;
        VideoContainerTaskRunnable thirdTask = new VideoContainerTaskRunnable(this, 3);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(thirdTask);
        this.thirdContainerTask = thirdTask;
        VideoContainerTaskRunnable fourthTask = new VideoContainerTaskRunnable(this, 4);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(fourthTask);
        this.fourthContainerTask = fourthTask;
        VideoContainerTaskRunnable fifthTask = new VideoContainerTaskRunnable(this, 5);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(fifthTask);
        this.fifthContainerTask = fifthTask;
        ContainerActionRunnable delayedAction = new ContainerActionRunnable(this, 13);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(delayedAction);
        this.delayedTask = delayedAction;
        this.langCode = "zh";
        setOnTouchEventListener(this);
        LayoutTransition layoutTransition2 = new LayoutTransition();
        // Type 4 is LayoutTransition.CHANGING, which is off by default. It animates children that
        // move or resize during layout changes.
        layoutTransition2.enableTransitionType(4);
        setLayoutTransition(layoutTransition2);
        // This separate LayoutTransition instance is given to entityContainerLayer below. The
        // container itself uses the one created above.
        this.layoutTransition = new LayoutTransition();
        this.layoutTransition.enableTransitionType(4);
        // A null model is replaced by a new one built for this container.
        if (viewModel == null) {
            viewModel = new EmeraldEyesVideoViewModel(baseContext, this);
        }
        this.viewModel = viewModel;
        LogCatLog.d("EmeraldEyesVideoViewModel", "setCallback, callback=" + this);
        // Any callback the passed-in model already held is replaced by this container.
        viewModel.callback = this;
        // The debug callback is set only in debuggable builds. In other builds it is set to null,
        // which also clears any debug callback already on a model passed in.
        EmeraldEyesVideoContainer4 debugCallback = debuggable ? this : null;
        LogCatLog.d("EmeraldEyesVideoViewModel", "setDebugCallback, callback=" + debugCallback);
        viewModel.debugCallback = debugCallback;
        viewModel.setAudioPlayerEnabled(true);
        this.layoutInflater = new AsyncLayoutInflater(baseContext);
        // Timestamps come out as, for example, "14:05:09.123".
        this.timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
        this.connectionState = "disconnected";
        this.amaGenerateState = "normal";
        // This holds the model's frame state as it is at construction time. Later changes to the
        // model do not update it.
        this.latestFrameState = viewModel.frameState;
        this.pendingSpeechCount = ActivityUtils.getActivityHashCode(baseContext);
        DensityUtil.dip2px(baseContext, 38.0f);
        this.bottomBarHeightPx = DensityUtil.dip2px(baseContext, 54.0f);
        this.frameHeight = DensityUtil.dip2px(baseContext, 0.0f);
        this.callbackMap = new HashMap<>();
        this.actionMap = new HashMap<>();
        this.sessionParams = new HashMap<>();
        this.dismissedTips = new HashSet<>();
        this.scroller = new Scroller(getContext(), new DecelerateInterpolator());
        // This is the platform distance a touch may move before it counts as a drag rather than a
        // tap.
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        boolean disableZoom = false;
        try {
            // Only a case-insensitive "true" disables zoom. Any other value, a missing value or a
            // thrown lookup leaves zoom enabled.
            if ("true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_disable_zoom"))) {
                disableZoom = true;
            }
        } catch (Throwable th) {
            LogCatLog.e("AlipayUtils", "disableZoom", th);
        }
        // interactionLocked mirrors the zoom-disable flag, and the same value is passed to the
        // slide controller.
        this.interactionLocked = disableZoom;
        this.zoomSlideController = new ZoomSlideController(disableZoom);
        boolean panGestureZoomEnabled;
        try {
            // Pan zoom stays on unless the value is exactly "false", compared case-sensitively,
            // unlike the case-insensitive "true" check above. A missing value or a lookup failure
            // leaves it on.
            panGestureZoomEnabled = !"false".equals(AlipayUtils.getConfig2("config_emerald_camera_pangesture_zoom"));
        } catch (Throwable th) {
            LogCatLog.e("AlipayUtils", "enablePanGestureZoom", th);
            panGestureZoomEnabled = true;
        }
        // zoomView is created only when pan zoom is allowed and zoom is not disabled. Otherwise it
        // stays null, so any later use must check for null.
        if (!panGestureZoomEnabled || this.interactionLocked) {
            LogCatLog.w(TAG, "enablePanGestureZoom is false, or disableZoom is true");
        } else {
            this.zoomView = new ZoomView(getContext(), new EyesVideoZoomCallback(this));
            this.zoomView.setId(View.generateViewId());
            // The zoom view is MATCH_PARENT wide and WRAP_CONTENT tall.
            addView(this.zoomView, new RelativeLayout.LayoutParams(-1, -2));
        }
        this.entityContainerLayer = new FrameLayout(getContext());
        this.entityContainerLayer.setId(View.generateViewId());
        // Children of the entity layer may draw outside its bounds and padding without being cut
        // off.
        this.entityContainerLayer.setClipChildren(false);
        this.entityContainerLayer.setClipToPadding(false);
        this.entityContainerLayer.setLayoutTransition(this.layoutTransition);
        RelativeLayout.LayoutParams entityContainerParams = new RelativeLayout.LayoutParams(-1, -1);
        addView(this.entityContainerLayer, entityContainerParams);
        // A new instance has no shadow yet, so this branch always builds one here. The guard only
        // prevents adding a view that already has a parent.
        View existingShadow = this.fadingShadow;
        if (existingShadow != null && existingShadow.getParent() != null) {
            LogCatLog.w(TAG, "setupFadingShadowView, already attached to parent");
        } else {
            FadingShadowView shadowView = new FadingShadowView(getContext(), null, 0, 0);
            shadowView.setImageDrawable(ContextCompat.getDrawable(shadowView.getContext(), 698679694));
            shadowView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The shadow starts fully transparent and GONE, so it neither draws nor takes layout
            // space until changed.
            shadowView.setAlpha(0.0f);
            this.fadingShadow = shadowView;
            this.fadingShadow.setId(View.generateViewId());
            this.fadingShadow.setVisibility(8);
            // The shadow height is 440dp plus the 54dp bottom bar plus the navigation bar. At
            // density 3 with a 132px navigation bar that gives 1320 + 162 + 132 = 1614px.
            RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(getContext(), 440.0f) + DensityUtil.dip2px(getContext(), 54.0f) + getNavigationBarHeight());
            // Rule 12 is ALIGN_PARENT_BOTTOM, which anchors the shadow to the bottom edge.
            shadowParams.addRule(12);
            addView(this.fadingShadow, shadowParams);
        }
        FrameAnimTextureView textureView = new FrameAnimTextureView(baseContext, null, 0);
        // 25 frames per second gives 40 ms per frame at speed 1.0.
        textureView.frameRate = 25;
        textureView.speed = 1.0f;
        // The texture view receives its own surface-texture callbacks.
        textureView.setSurfaceTextureListener(textureView);
        // A non-opaque texture lets the views beneath show through transparent pixels of the
        // frames.
        textureView.setOpaque(false);
        this.frameAnimTextureView = textureView;
        RelativeLayout.LayoutParams frameAnimParams = new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(baseContext, 200.0f));
        frameAnimParams.addRule(12);
        addView(this.frameAnimTextureView, frameAnimParams);
        // This replaces the false set above with the current duplex-mode flag.
        this.isStart = AlipayUtils.duplexModeAllowed;
        this.prodFullScreen = AlipayUtils.duplexModeEnabled;
        this.overlayContainer = new FrameLayout(getContext());
        this.overlayContainer.setId(View.generateViewId());
        addView(this.overlayContainer, new RelativeLayout.LayoutParams(-1, -1));
        this.translateOverlay = new TranslateOverlayView(getContext());
        this.translateOverlay.setLiveMode(true);
        this.translateOverlay.setVisibility(8);
        // Index 0 puts the translate overlay beneath every child added earlier, including the zoom
        // view and the entity layer. It starts GONE.
        addView(this.translateOverlay, 0, new RelativeLayout.LayoutParams(-1, -1));
        try {
            String reconnectMaxCountStr = AlipayUtils.getConfig2("config_emerald_live_reconnect_max_count");
            // An empty value gives 6 and a negative value is clamped to 0. A non-numeric value
            // throws and also gives 6. For example "-3" gives 0, "abc" gives 6 and "4" gives 4.
            this.autoReconnectMax = !TextUtils.isEmpty(reconnectMaxCountStr) ? Math.max(Integer.parseInt(reconnectMaxCountStr), 0) : 6;
        } catch (Throwable th2) {
            LogCatLog.e("AlipayUtils", "getLiveReconnectMaxCount", th2);
            this.autoReconnectMax = 6;
        }
        try {
            String delayStr = AlipayUtils.getConfig2("config_emerald_card_network_notice");
            // The delay and the duration below come from the same config value, parsed twice.
            // Invalid JSON or a missing "delay" key falls back to 10000 ms.
            this.cardNetworkNoticeDelay = !TextUtils.isEmpty(delayStr) ? new JSONObject(delayStr).optLong("delay", 10000L) : 10000L;
        } catch (Throwable th3) {
            LogCatLog.e("AlipayUtils", "getLiveCardNetworkNoticeDelay", th3);
            this.cardNetworkNoticeDelay = 10000L;
        }
        try {
            String durationStr = AlipayUtils.getConfig2("config_emerald_card_network_notice");
            // A missing "duration" key or an unparseable value falls back to 5000 ms.
            this.cardNetworkNoticeDuration = !TextUtils.isEmpty(durationStr) ? new JSONObject(durationStr).optLong("duration", 5000L) : 5000L;
        } catch (Throwable th4) {
            LogCatLog.e("AlipayUtils", "getLiveCardNetworkNoticeDuration", th4);
            this.cardNetworkNoticeDuration = 5000L;
        }
        try {
            String silenceDurationStr = AlipayUtils.getConfig2("config_emerald_live_ama_check_silence_duration");
            // The default is 300000 ms, which is 5 minutes. The value is used as given, with no
            // lower bound, so zero or a negative number is accepted. A non-numeric value falls
            // back to the default.
            this.liveAmaSilenceDuration = !TextUtils.isEmpty(silenceDurationStr) ? Long.parseLong(silenceDurationStr) : 300000L;
        } catch (Throwable th5) {
            LogCatLog.e("AlipayUtils", "getLiveAmaCheckSilenceDuration", th5);
            this.liveAmaSilenceDuration = 300000L;
        }
        SP sp = SP.INSTANCE;
        SharedPreferences preferences = sp.preferences;
        // A missing key counts as enabled, but missing preferences count as disabled.
        this.mIsVideoTrackingEnabled = preferences != null && preferences.getBoolean("key_live_auto_detect_enabled", true);
        LogCatLog.d(TAG, "init, mIsVideoTrackingEnabled=" + this.mIsVideoTrackingEnabled);
        SharedPreferences listenedPreferences = sp.preferences;
        if (listenedPreferences != null) {
            // After this call, onSharedPreferenceChanged can be invoked on this instance for any
            // key in these preferences.
            listenedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
        ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
        // lensCallback stays null when the input service or its callback is absent.
        if (inputService != null && inputService.getLensCallback() != null) {
            this.lensCallback = inputService.getLensCallback();
        }
        LogCatLog.d(TAG, "initInputCallback, mLensCallback=" + this.lensCallback);
        // The three named events are delivered to this subscriber on the UI thread.
        EmeraldBus.instance.register(this, ThreadMode.UI, "EVENT_ON_FEEDBACK_ACTION", "EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_SHOWING", "EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_HIDDEN");
    }

    // Instant-run hook: returns the patched super argument and constructor code, or null when unpatched.
    private static Object[] proxyConstructor(Context baseContext, EmeraldEyesVideoViewModel viewModel) throws Throwable {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            Object[] args = {baseContext, viewModel};
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", args);
            if (code != null) {
                return new Object[]{args[0], code};
            }
        }
        return null;
    }

    /**
     * The inflated view must be an EmeraldEyesAudioPanelActionView3, or the cast throws. The
     * runnable runs only after setup, so it sees a configured view. When a redirect handles the
     * call, neither step runs.
     */
    public static void onAudioPanelActionViewInflated(EmeraldEyesVideoContainer4 container, Runnable runnable, View view) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{container, runnable, view, EmeraldEyesVideoContainer4.class, Runnable.class, View.class, void.class}, null, instantRunRedirect, "29").isSupported) {
            container.setupAudioPanelActionView((EmeraldEyesAudioPanelActionView3) view);
            runnable.run();
        }
    }

    /**
     * The inflated view must be an EmeraldEyesAudioPanelViewV3, or the cast throws. Setup finishes
     * before the runnable runs.
     */
    public static void onAudioPanelViewInflated(EmeraldEyesVideoContainer4 container, Runnable runnable, View view) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{container, runnable, view, EmeraldEyesVideoContainer4.class, Runnable.class, View.class, void.class}, null, instantRunRedirect, "31").isSupported) {
            container.setupAudioPanelView((EmeraldEyesAudioPanelViewV3) view);
            runnable.run();
        }
    }

    /**
     * str must be non-null, because concat throws on null. A missing input service makes this a
     * logged no-op. The state is sent under the key PARAM_INPUT_MIC_STATE.
     */
    public static void changeInputPanelMicState(String str) {
        if (instantRunRedirect == null || !PatchProxy.proxy(str, null, instantRunRedirect, "37", String.class, void.class).isSupported) {
            LogCatLog.d(TAG, "changeInputPanelMicState, state=".concat(str));
            ILeopardInputService iLeopardInputService = ComponentService.get(ILeopardInputService.class);
            if (iLeopardInputService == null) {
                LogCatLog.w(TAG, "changeInputPanelMicState, service is null");
                return;
            }
            LeopardLensCallback leopardLensCallback = iLeopardInputService.getLensCallback();
            LogCatLog.i(TAG, "changeInputPanelMicState, callback=" + leopardLensCallback.hashCode());
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("PARAM_INPUT_MIC_STATE", str);
            leopardLensCallback.notifyLensEvent(1044752, hashMap);
        }
    }

    /**
     * The input panel is opened with an empty parameter map. If the service is missing, the call
     * only logs a warning.
     */
    public static void showBottomTabView() {
        if (instantRunRedirect == null || !PatchProxy.proxy(null, instantRunRedirect, "44", void.class).isSupported) {
            LogCatLog.i(TAG, "showBottomTabView, isLeopard=true");
            ILeopardInputService iLeopardInputService = ComponentService.get(ILeopardInputService.class);
            if (iLeopardInputService != null) {
                iLeopardInputService.showInputPanel(Collections.EMPTY_MAP, new InputActionLogger(5));
            } else {
                LogCatLog.w(TAG, "showBottomTabView, service is null");
            }
        }
    }
}
