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
import java.util.concurrent.ConcurrentHashMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.VideoFeedbackDismissCallback;
import com.alipay.android.phone.lens.ui.imagesearch.util.EmeraldNativeDetailDataUtil;
import com.alipay.android.phone.lens.utils.VibrateUtils;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.pelrilia.leopard.utils.DisplayUtils;
import java.util.ArrayList;
import java.util.Map;
import android.os.Handler;
import android.os.Looper;
import com.alipay.android.phone.lens.emerald.event.ShowFeedbackActionEvent;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.obfuscated.InflateFinishedHandler;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesClickListener;
import com.alipay.android.phone.lens.obfuscated.AnswerDisplayRunnable;
import com.alipay.android.phone.lens.obfuscated.ImaginationModeActionRunnable;
import com.alipay.android.phone.lens.obfuscated.ImaginationInflateListener;
import com.alipay.android.phone.lens.obfuscated.FadingEdgeTextView;
import com.alipay.android.phone.lens.obfuscated.EyesVideoViewModelTask;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import java.util.Objects;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.models.LocalOcrDebugRenderModel;
import com.alipay.android.phone.lens.obfuscated.LensLabels;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesActionRunnable;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.android.phone.multimedia.rtcapi.interf.event.AuthContent;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SegmentTextPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;
import java.util.List;
import android.util.Pair;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPreviewContainer;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.pelrilia.leopard.mmkit.multimodal.IMultiModalTransportManager;
import com.pelrilia.leopard.utils.ToastUtils;
import android.view.Choreographer;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardData;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.android.phone.lens.obfuscated.FadeInRunnable;
import com.alipay.android.phone.lens.obfuscated.FrameAnimRenderer;
import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.android.phone.scancode.apibundle.ILensApiService;
import java.util.Iterator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Window;
import android.widget.TextView;
import com.alipay.android.phone.lens.obfuscated.DialogDismissHandler;
import com.alipay.android.phone.lens.obfuscated.DialogOptionClickListener;
import com.alipay.android.phone.lens.obfuscated.TranslateLanguageShowListener;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;
import android.transition.TransitionManager;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.DebugVideoSimulationState;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.VideoNv21Decoder;
import com.alipay.android.phone.lens.obfuscated.VisibilityHelperHolder;
import com.pelrilia.leopard.api.model.SpeechState;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.widget.Toast;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.emerald.widgets.translate.TranslateOcrModeHolder;
import com.pelrilia.leopard.chat.extension.AnyExtensionKt;
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;
import com.pelrilia.leopard.speech.tts.TTSManager;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import com.alipay.android.phone.lens.obfuscated.AudioProgressListener;
import com.alipay.android.phone.lens.obfuscated.AudioPanelAnimatorListener;
import java.util.Collection;
import android.os.SystemClock;
import android.view.Gravity;
import com.alipay.android.phone.fusionrt.bean.PreviewInfo;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.RunnableDismissListener;
import com.alipay.android.phone.lens.obfuscated.ImaginationTimeUpdater;
import com.alipay.android.phone.fusionrt.bean.StatsInfo;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.obfuscated.TypingStateRunnable;
import com.alipay.android.phone.lens.obfuscated.CallbackDispatcher;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.alipay.android.phone.lens.obfuscated.CameraPermissionGuideClickListener;
import com.alipay.android.phone.lens.obfuscated.CameraPermissionRunnable;
import com.alipay.android.phone.lens.obfuscated.PermissionGuideDismissListener;
import com.alipay.android.phone.lens.obfuscated.TypewriterAnimationCallback;
import com.alipay.android.phone.lens.obfuscated.UiActionRunnable;
import com.alipay.android.phone.lens.obfuscated.DeferredActionRunnable;
import com.alipay.android.phone.lens.obfuscated.VideoContainerClickListener2;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import java.lang.ref.WeakReference;
import android.graphics.Typeface;
import com.alipay.android.phone.lens.emerald.event.OnDetailPageHiddenEvent;
import com.alipay.android.phone.lens.emerald.event.OnDetailPageShowingEvent;
import com.alipay.android.phone.lens.obfuscated.ClickActionListener;
import com.alipay.android.phone.lens.obfuscated.MiniCardDropTask;
import com.alipay.android.phone.lens.obfuscated.MiniCardImageCallback;
import com.alipay.android.phone.lens.utils.ImageUtils;
import java.util.Date;
import android.support.v4.view.MotionEventCompat;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout implements SharedPreferences.OnSharedPreferenceChangeListener, EmeraldEyesInputPanelContainer.KeyboardListener, EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer, TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener, EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback, ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub, View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener, LensActionDetailCallback {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean isFold, controlsVisible, detailPanelVisible, isFoldSwitching, isSwitchingCamera, isTorchOff,
            liveTooltipShown, micActive, micMuted, micMutedByResult, modeIconReplaced, resultPageShown,
            tooltipsSuppressed, transcriptEnabledWhileSuppressed, trackDisabled;
    public String lensId, targetLanguage;
    public Runnable collapseKnowledgeSidebarRunnable, collapseSidebarRunnable, foldRunnable,
            languageChangedCallback;
    public View centerButton, controlPanel, contentPanel, detectHintView, rightButton, sidebarView, sidebarContent;
    public ImageView foldButton, modeIcon, stateIcon;
    public ShadowImageView transcriptButton;
    public EmeraldEyesLiveSidebarTooltip firstTooltip, secondTooltip, thirdTooltip, fourthTooltip;
    public ConcurrentHashMap cachedFrames = new ConcurrentHashMap();
    public ConcurrentHashMap cachedResults = new ConcurrentHashMap();
    private static final String TAG = "EmeraldEyesVideoContainer4";
    /** The catch-all blocks end in "throw rethrow$(t)": the throwable goes on unchanged, checked or not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }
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

    public EmeraldEyesVideoContainer4(Context baseContext, EmeraldEyesVideoViewModel viewModel) {
        this(baseContext, viewModel, proxyConstructor(baseContext, viewModel));
    }

    /**
     * Only the unredirected path sets up this view. When a constructor redirect is active, the
     * redirected code runs after super and the whole body below is skipped. No fields are
     * assigned, no children are added and nothing is registered.
     */
    private EmeraldEyesVideoContainer4(Context baseContext, EmeraldEyesVideoViewModel viewModel, Object[] patched) {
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
        this.flyScrollRunnable = firstTask;
        VideoContainerTaskRunnable secondTask = new VideoContainerTaskRunnable(this, 2);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(secondTask);
        this.secondContainerTask = secondTask;
        VideoContainerTaskRunnable thirdTask = new VideoContainerTaskRunnable(this, 3);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(thirdTask);
        this.thirdContainerTask = thirdTask;
        VideoContainerTaskRunnable fourthTask = new VideoContainerTaskRunnable(this, 4);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(fourthTask);
        this.connectRunnable = fourthTask;
        VideoContainerTaskRunnable fifthTask = new VideoContainerTaskRunnable(this, 5);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(fifthTask);
        this.audioTimeoutTask = fifthTask;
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
            this.fadingShadow.setVisibility(View.GONE);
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
        this.translateOverlay.setVisibility(View.GONE);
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
        SharedPreferences preferences = sp.prefs;
        // A missing key counts as enabled, but missing preferences count as disabled.
        this.mIsVideoTrackingEnabled = preferences != null && preferences.getBoolean("key_live_auto_detect_enabled", true);
        LogCatLog.d(TAG, "init, mIsVideoTrackingEnabled=" + this.mIsVideoTrackingEnabled);
        SharedPreferences listenedPreferences = sp.prefs;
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
    private static Object[] proxyConstructor(Context baseContext, EmeraldEyesVideoViewModel viewModel) {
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

    /**
     * When a redirect is installed and reports the call as supported, its result replaces the
     * method body. Every method below checks this first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isDisabled;
    public ImaginationModeContainer imaginationContainer;
    public boolean keyboardShowing;
    public boolean detailPageOpen;
    public ImageView coverImage;
    /**
     * Used by onScale as a one-shot flag, so the bound-reached vibration fires only once while it
     * stays set.
     */
    public boolean audioPermissionPending;
    public int mainLayoutHeight;
    public int lastTouchX;
    public ILensDetailNativePage nativePage;
    /**
     * Set once a second pointer goes down. While set, the detail-panel drag logic is bypassed
     * until the gesture ends.
     */
    public boolean multiTouchActive;
    public int currentFunFactIndex;
    public float touchDownY;
    /**
     * Vertical translation of the overlay. Zero means the detail panel is fully open, and the
     * container height means it sits fully below.
     */
    public float lastScrollOffset;
    public CharSequence latestAnswer;
    public int activePointerId;
    public boolean isCameraOpen;
    public boolean feedbackShowing;
    public boolean isDisabledState;
    public String audioFilePath;
    public String currentFrameId;
    public String pendingText;
    public String filterTraceId;
    public int sidePadding;
    public int edgeMargin;

    private final void __onLayout_stub_private(boolean changed, int left, int top, int right, int bottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom,
                boolean.class, int.class, int.class, int.class, int.class, void.class}, this, redirect, "56").isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        viewModel.containerBounds.set(left, top, right, bottom);
        int horizontalInset = getResources().getDimensionPixelSize(698614168);
        int topInset = getResources().getDimensionPixelSize(698614169);
        int bottomInset = getResources().getDimensionPixelSize(698614167);
        // The insets shrink the container into the entity region. Math.max keeps the rectangle
        // from inverting when the insets exceed the size. For example, with left=0, right=100 and
        // a 60px inset, roiLeft=60 and roiRight=max(60, 40)=60, giving zero width rather than
        // negative width.
        int roiLeft = left + horizontalInset;
        int roiTop = topInset + top;
        int roiRight = Math.max(roiLeft, right - horizontalInset);
        int roiBottom = Math.max(roiTop, bottom - bottomInset);
        viewModel.entityRoi.set(roiLeft, roiTop, roiRight, roiBottom);
        int margin = edgeMargin;
        int padding = sidePadding;
        // The top edge is offset by the margin and by lastTouchX.
        int contentTop = top + margin + lastTouchX;
        // The bottom edge leaves room for the navigation bar, a fixed dimension and a further
        // 20dp.
        int contentBottom = (int) (bottom - getNavigationBarHeight() - getResources().getDimension(698613974)
                - DisplayUtils.dpToPx(20.0F));
        viewModel.contentBounds.set(left + margin + padding, contentTop, right - margin - padding, contentBottom);
        if (debuggable) {
            TranslateOverlayView overlay = translateOverlay;
            if (overlay != null) {
                overlay.setEntityRoi(viewModel.entityRoi);
            }
        }
        // On the first layout the detail panel starts fully below the container
        if (isFirstLayout) {
            // Clearing the flag first means the start-below placement runs only once while the
            // flag stays false.
            isFirstLayout = false;
            int height = bottom - top;
            float offset = height;
            lastScrollOffset = offset;
            LogCatLog.d("EmeraldEyesVideoContainer4", "onLayout, first, height=" + height);
            overlayContainer.setTranslationY(offset);
            notifyEmeraldEyesDetailPanelState(offset);
        }
    }

    private final boolean __onTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "58", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        int actionMasked = event.getActionMasked();
        int pointerCount = event.getPointerCount();
        // While multi-touch is active, UP or CANCEL ends it and MOVE is forwarded to super.
        // POINTER_UP ends it when fewer than two pointers remain, and every other action is
        // swallowed.
        if (multiTouchActive) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    super.onTouchEvent(event);
                    return true;
                }
                if (actionMasked != MotionEvent.ACTION_CANCEL) {
                    // getPointerCount still includes the pointer being lifted. For example, going
                    // from 2 pointers to 1 gives 2-1=1, which ends multi-touch.
                    if (actionMasked == MotionEvent.ACTION_POINTER_UP && pointerCount - 1 < 2) {
                        multiTouchActive = false;
                    }
                    return true;
                }
            }
            multiTouchActive = false;
            return true;
        }
        // A second pointer switches to multi-touch handling, so a pinch never moves the detail
        // panel.
        if (pointerCount >= 2) {
            multiTouchActive = true;
            super.onTouchEvent(event);
            return true;
        }
        // While the keyboard is up, a touch only dismisses the input panel and does not drag the
        // detail.
        if (inputPanelContainer != null && keyboardShowing) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "onTouchEvent, hideInputPanel");
            inputPanelContainer.hideKeyboard();
            inputPanelContainer.setVisibility(View.INVISIBLE);
        } else {
            String message;
            // Drags are ignored while a fling animation is still running, so touch offsets don't
            // fight the scroller.
            if (!scroller.isFinished()) {
                message = "onTouchEvent, scroller is not finished";
            } else if (!isTouchInsideView(event)) {
                message = "onTouchEvent, not touching detail";
            } else {
                // The tracker is obtained lazily and recycled on UP or CANCEL, so each gesture
                // starts with a fresh velocity history.
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                this.velocityTracker.addMovement(event);
                int action = MotionEventCompat.getActionMasked(event);
                if (action != MotionEvent.ACTION_DOWN) {
                    VelocityTracker tracker;
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            // touchDownY is reset after every MOVE, so deltaY is the movement
                            // since the previous event and not since DOWN.
                            float deltaY = event.getRawY() - touchDownY;
                            float offset;
                            if (deltaY > 0.0F) {
                                // A downward drag is clamped so the offset never passes the
                                // container height. For example, with height 1000, offset 950 and
                                // deltaY 100, deltaY becomes 50 and the offset ends at 1000.
                                if (Math.max(this.lastScrollOffset + deltaY, 0.0F) > getHeight()) {
                                    deltaY = getHeight() - this.lastScrollOffset;
                                }
                                offset = this.lastScrollOffset = Math.max(this.lastScrollOffset + deltaY, 0.0F);
                                overlayContainer.setTranslationY(offset);
                                notifyEmeraldEyesDetailPanelState(this.lastScrollOffset);
                            } else {
                                if (h5DataProcessor != null) {
                                    LogCatLog.w("H5DataProcessor", "isEmeraldEyesDetailLoading, invalid state");
                                }
                                ILensDetailNativePage page = this.nativePage;
                                // An upward drag is blocked while the native detail is loading. A
                                // downward drag is still allowed.
                                if (page != null && page.isEmeraldEyesDetailLoading()) {
                                    LogCatLog.d("EmeraldEyesVideoContainer4",
                                            "onTouchEvent, ACTION_MOVE, isEmeraldEyesDetailLoading");
                                } else {
                                    // The offset is clamped at 0, which is the fully open
                                    // position.
                                    offset = this.lastScrollOffset = Math.max(this.lastScrollOffset + deltaY, 0.0F);
                                    overlayContainer.setTranslationY(offset);
                                    notifyEmeraldEyesDetailPanelState(this.lastScrollOffset);
                                }
                            }
                            touchDownY = event.getRawY();
                        } else if (action == MotionEvent.ACTION_CANCEL) {
                            tracker = this.velocityTracker;
                            if (tracker != null) {
                                tracker.recycle();
                                this.velocityTracker = null;
                            }
                        }
                    } else {
                        // Upward fling opens the detail page, downward fling collapses it
                        VelocityTracker upTracker = this.velocityTracker;
                        Boolean flingUp;
                        if (upTracker != null) {
                            // Units of 1000 give pixels per second, so the fling threshold is 600
                            // px/s in either direction.
                            upTracker.computeCurrentVelocity(1000);
                            // Uses the pointer id captured on ACTION_DOWN.
                            float yVelocity = this.velocityTracker.getYVelocity(activePointerId);
                            if (yVelocity < -600.0F) {
                                flingUp = Boolean.TRUE;
                            } else if (yVelocity > 600.0F) {
                                flingUp = Boolean.FALSE;
                            } else {
                                flingUp = null;
                            }
                        } else {
                            flingUp = null;
                        }
                        float scrollOffset = this.lastScrollOffset;
                        // At offset 0 the panel is already fully open, so nothing moves.
                        if (scrollOffset <= 0.0F) {
                            LogCatLog.d("EmeraldEyesVideoContainer4",
                                    "onTouchEvent, ACTION_UP, mLatestScrollOffset <= 0");
                        } else if (scrollOffset < getHeight()
                                && (flingUp != null ? flingUp.booleanValue() : this.lastScrollOffset < getHeight() / 2.0F)) {
                            LogCatLog.d("EmeraldEyesVideoContainer4", "flyWebViewToTop");
                            flyWebViewTo((int) this.lastScrollOffset, 0);
                        } else {
                            flyWebViewToBottom("onTouchEvent");
                        }
                        tracker = this.velocityTracker;
                        if (tracker != null) {
                            tracker.recycle();
                            this.velocityTracker = null;
                        }
                    }
                    message = "onTouchEvent, return super";
                } else if (!isTouchInsideView(event)) {
                    message = "onTouchEvent, ACTION_DOWN is not touching detail";
                } else {
                    // Only a DOWN on the detail sets the drag baseline and the pointer used for
                    // velocity.
                    touchDownY = event.getRawY();
                    activePointerId = event.getPointerId(0);
                    message = "onTouchEvent, return super";
                }
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", message);
        }
        // Every path except the multi-touch branches reaches super, and the event is always
        // consumed.
        super.onTouchEvent(event);
        return true;
    }

    public static EmeraldEyesFunFactItem findFunFactItem(EmeraldEyesVideoEntityInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(info, null, redirect, "66", EmeraldEyesVideoEntityInfo.class,
                    EmeraldEyesFunFactItem.class);
            if (result.isSupported) {
                return (EmeraldEyesFunFactItem) result.result;
            }
        }
        // Returns the first fun-fact item whose mid equals the entity id. Returns null when info
        // is null, the list is empty, or nothing matches.
        if (info != null) {
            ArrayList<EmeraldEyesFunFactItem> items = info.getFunFactItems();
            if (!items.isEmpty()) {
                for (EmeraldEyesFunFactItem item : items) {
                    if (TextUtils.equals(item.getMid(), info.entityId)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    public static void hideBottomTabView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "88", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "hideBottomTabView, isLeopard=true");
        // If the input service is absent, only a warning is logged and nothing is hidden.
        final ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
        if (inputService != null) {
            inputService.hideInputPanel(Collections.EMPTY_MAP, new InputActionLogger(4));
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer4", "hideBottomTabView, service is null");
        }
    }

    public static boolean isFromSenlin() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "115", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        String isFromSenlinScheme;
        String sceneCode;

        final ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
        // A missing service yields an empty map, so both values are null and the result is false.
        Map params = inputService != null ? inputService.getVideoParams() : Collections.EMPTY_MAP;
        isFromSenlinScheme = (String) params.get("param_is_from_senlin_scheme");
        sceneCode = (String) params.get("param_bubble_guide_scene_code");
        LogCatLog.d("EmeraldEyesVideoContainer4", "isFromSenlin, isFromSenlinScheme=" + isFromSenlinScheme + ", sceneCode=" + sceneCode);

        // parseBoolean is case-insensitive and gives false for null. Either the scheme flag or the
        // "AntForest" scene code is enough.
        return Boolean.parseBoolean(isFromSenlinScheme) || TextUtils.equals(sceneCode, "AntForest");
    }

    @Override
    public final void onScale(float scaleFactor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Float.valueOf(scaleFactor), this, redirect, "2",
                float.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onScale, factor=" + scaleFactor);
        // Zooming is ignored while interaction is locked, while the result page is attached, or
        // while no positive upper bound is set.
        if (interactionLocked || resultPageAttached || dragStartY <= 0.0f) {
            return;
        }
        PageListener.PageCallback callback = this.pageCallback;
        if (callback != null) {
            float zoomRatio = callback.getCurrentZoomRatio();
            if (zoomRatio <= 0.0f) {
                LogCatLog.w("EmeraldEyesVideoContainer4", "onScale, zoomRatio <= 0.0F");
                return;
            }
            float scaledRatio = zoomRatio * scaleFactor;
            // Only a factor of exactly 1 leaves the product unchanged.
            if (scaledRatio == zoomRatio) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onScale, zoomRatio * factor == zoomRatio, return");
                return;
            }
            if (dragStartX == zoomRatio) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onScale, zoomRatio not changed, return");
                return;
            }
            dragStartX = zoomRatio;
            float stepped;
            // Each call moves the ratio by at least 0.1, and the result is then scaled again and
            // clamped to [1, dragStartY]. For example, with ratio 2.0 and factor 1.02: scaled
            // gives 2.04, stepped gives max(2.04, 2.1)=2.1, and 2.1×1.02=2.142.
            if (scaleFactor >= 1.0f) {
                stepped = Math.max(scaledRatio, zoomRatio + 0.1f);
            } else {
                stepped = Math.min(scaledRatio, zoomRatio - 0.1f);
            }
            float zoomRatio2 = Math.max(1.0f, Math.min(stepped * scaleFactor, dragStartY));
            LogCatLog.d("EmeraldEyesVideoContainer4", "onScale, target zoomRatio=" + zoomRatio2);
            // Vibrates once when the target reaches either bound. The flag keeps later calls from
            // vibrating again.
            if ((zoomRatio2 <= 1.0f || zoomRatio2 >= dragStartY) && !audioPermissionPending) {
                VibrateUtils.vibrateBriefly(getContext());
                audioPermissionPending = true;
            }
            this.pageCallback.setActualZoomRatioByTabs(zoomRatio2, false);
        }
    }

    public final void onClickEntityCardView(EmeraldEyesVideoEntityInfo entityInfo,
                                            EmeraldEyesFunFactItem entityContainer, String detailVisitId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{entityInfo, entityContainer, detailVisitId,
                EmeraldEyesVideoEntityInfo.class, EmeraldEyesFunFactItem.class, String.class, void.class},
                this, redirect, "3").isSupported) {
            return;
        }
        // entityInfo, entityContainer and nativePage are dereferenced without checks, so none of
        // them may be null here.
        SceneResultPB sceneResult = entityInfo.sceneResult;
        LogCatLog.d("EmeraldEyesVideoContainer4", "onClickEntityCardView, mId=" + entityInfo.entityId + ", detailVisitId=" + detailVisitId + ", isH5Ready=false, sceneResult=" + sceneResult);
        detailPageOpen = true;
        closeAndHideTorchButtonIfNeeded();

        // Both start values are clamped at 0. The 5dp padding is added once to Y and twice to X
        // before they are passed on.
        int startY = Math.max(lastTouchX, 0);
        int startX = Math.max(lastTouchX - mainLayoutHeight, 0);
        int padding = DensityUtil.dip2px(getContext(), 5.0f);

        HashMap<String, String> params = new HashMap<>();
        params.put("client_timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("token", AutoTrackerUtils.getToken(pendingSpeechCount));
        params.put("frame_id", entityInfo.spaceCode);
        params.put("live_id", entityInfo.objectId);
        params.put("detail_visit_id", detailVisitId);

        entityContainer.getIntentType();
        entityContainer.getIntentCat2();
        entityContainer.getIntentStyleType();
        com.alibaba.fastjson.JSONObject result = EmeraldNativeDetailDataUtil.buildSceneRequestResult(sceneResult,
                sceneResult.entity, entityContainer.getIntentId(), entityContainer.getIntentType(),
                "details", entityContainer.getChatSessionId(), entityContainer.getChatQueryId(false), null,
                entityContainer.getIntentIcon(), entityContainer.getChatQueryId(false), params, null,
                startX + padding * 2, 0, startY + padding,
                AutoTrackerUtils.getOrRefreshToken(ActivityUtils.getActivityId(getContext()), false));
        result.put("MessageType", "Video");
        LogCatLog.d("EmeraldEyesVideoContainer4", "onMessageReceived, obj=" + result.toJSONString());
        // The callback and start params go to the native page before its view is attached.
        nativePage.updateActionCallback(this);
        nativePage.updateStartParams(result);
        String attachMessage;
        if (nativeView != null && getVisibility() == View.VISIBLE) {
            // A view that already has a parent cannot be added again, so it is detached from any
            // previous parent first.
            ViewParent parent = nativeView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(nativeView);
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "tryAttachNativeView, attach success");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The native view fills the overlay, and both are raised above their siblings.
            FrameLayout container = this.overlayContainer;
            container.addView(nativeView, layoutParams);
            nativeView.bringToFront();
            container.bringToFront();
            attachMessage = "tryAttachCaprSingleView, , already attached";
        } else {
            attachMessage = "tryAttachNativeView, invalid state";
        }
        LogCatLog.w("EmeraldEyesVideoContainer4", attachMessage);
        LogCatLog.d("EmeraldEyesVideoContainer4", "flyWebViewToTop");
        // Animates from the current offset to 0, which opens the detail panel fully.
        flyWebViewTo((int) lastScrollOffset, 0);
        this.funFactItem = entityContainer;
    }

    @Override
    public final void onStopVideoEffectResult(String sessionId, JSONObject obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{sessionId, obj, String.class, JSONObject.class,
                void.class}, this, redirect, "4").isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onStopVideoEffectResult, sessionId=" + sessionId + ", data=" + obj);
        // Stop results are handled only in imagination mode with a container present.
        if (viewModel.isImaginationMode()) {
            ImaginationModeContainer container = imaginationContainer;
            if (container != null) {
                LogCatLog.d("ImaginationModeContainer", "onStopVideoEffectResult, sessionId=" + sessionId + ", data=" + obj);
                // A missing code reads as 0 and is ignored. Only 915–917 notify the container.
                switch (obj.optInt("code", 0)) {
                    case 915:
                    case 916:
                    case 917:
                        container.onVideoEffectStopped();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void onClickFeedback() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onClickFeedback");
        // These state changes happen even when the input service turns out to be unavailable
        // below.
        feedbackShowing = true;
        interruptAudioPlayerAndTryMute("onClickFeedback");
        clearEntityContainer("feedback", true);
        if (!viewModel.isImaginationMode()) {
            // Outside imagination mode, the view model switches back to its latest session before
            // feedback is gathered.
            viewModel.switchSession(viewModel.latestSession, false);
        }
        // In the disabled state the session id is a token, and otherwise it is the live session
        // id.
        if (isDisabledState) {
            pendingText = AutoTrackerUtils.getOrRefreshToken(pendingSpeechCount, false);
        } else {
            pendingText = viewModel.liveTanSessionId;
        }
        final ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
        if (inputService != null) {
            HashMap<String, String> map = new HashMap<>();
            boolean isImaginationMode = viewModel.isImaginationMode();
            if (isImaginationMode) {
                String itemType = "imagination";
                map.put("itemType", itemType);
                // In imagination mode currentFrameId is overwritten, so the knowledge-mode frameId
                // below reflects it.
                currentFrameId = String.valueOf(viewModel.imaginationFrameId);
            } else {
                String itemType2 = viewModel.isTranslateMode() ? "translate" : "lens";
                map.put("itemType", itemType2);
            }
            map.put("sessionId", pendingText);
            map.put("traceId", filterTraceId);
            if (viewModel.isImaginationMode()) {
                String sceneCode = "CAMERA_VIDEO_EFFECT";
                map.put("sceneCode", sceneCode);
                // imaginationId stays empty unless the container is in state 5 and a non-empty tid
                // index key exists.
                boolean canGenerateVideo = imaginationContainer != null &&
                        imaginationContainer.state == 5;
                String imaginationId = "";
                String tIdIndexKey = viewModel.getTidIndexKey();
                if (canGenerateVideo && !TextUtils.isEmpty(tIdIndexKey)) {
                    imaginationId = tIdIndexKey;
                }
                map.put("imaginationId", imaginationId);
            } else {
                // Translate takes priority over the disabled state, which in turn takes priority
                // over live.
                String sceneCode2 = viewModel.isTranslateMode() ? "CAMERA_TRANSLATE" : isDisabledState ? "CAMERA_FRAME" : "CAMERA_LIVE";
                map.put("sceneCode", sceneCode2);
            }
            if (viewModel.isKnowledgeMode()) {
                map.put("frameId", currentFrameId);
                // mid is added only when lastInputText is non-empty, and its value is
                // audioFilePath.
                if (!TextUtils.isEmpty(lastInputText)) {
                    map.put("mid", audioFilePath);
                }
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onClickFeedback, key=" + entry.getKey() + ", value=" + entry.getValue());
            }
            // The dismiss callback receives this container.
            inputService.showFeedbackPanel(getContext(), map, new VideoFeedbackDismissCallback(this));
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer4", "onClickFeedback, ILeopardInputService is null");
        }
    }

    /**
     * Computed once at class load from the application context: 5 dp and 9 dp, about 15 px and 27
     * px at density 3.0. Later density changes are not picked up.
     */
    public static final int SMALL_GAP_PX = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 5.0F);
    public static final int LARGE_GAP_PX = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 9.0F);
    public ImageView iconImage;
    public boolean isResumed;
    public boolean active;
    public boolean audioRecordPaused;
    public boolean audioPanelReady;
    public int audioActionButtonHeight;
    public boolean hasStartAudioRecord;
    public boolean detailCanScroll;
    public MultiModalDebugPanel debugPanel;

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
        inputPanelContainer.setVisibility(View.INVISIBLE);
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
        imaginationContainer.setVisibility(View.INVISIBLE);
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
    public final void onScaleEnd() {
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
                    inputPanelContainer.setVisibility(View.INVISIBLE);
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
        int visibility = View.VISIBLE;
        if (view != null) {
            view.setVisibility(audioPanelReady ? View.INVISIBLE : View.VISIBLE);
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
            shadowView.setVisibility(audioPanelReady || !viewModel.isTranslateMode() ? View.GONE : View.VISIBLE);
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
            centerView.setVisibility(audioPanelReady ? View.INVISIBLE : View.VISIBLE);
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
            coverView.setVisibility(View.INVISIBLE);
        }
        ImageView bottomView = bottomControl;
        if (bottomView != null) {
            bottomView.setVisibility(audioPanelReady ? View.INVISIBLE : visibility);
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

    public boolean audioSessionOpening;
    public boolean removeCurrentAmaBySendMessage;
    public boolean foreground;
    public boolean isOnStopBefore;
    public boolean hasCameraPermission;
    public boolean isJumpToSettingPage;
    public ImageView backgroundImageView;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltip;
    public EmeraldEyesLiveSidebarTooltip secondarySidebarTooltip;
    public float downX;
    public float downY;
    public MiniCardView miniCardView;
    public float zoomScale;
    public boolean isAttached;
    public boolean hasEntityContainer;
    public boolean inputPanelShowing;
    public boolean videoTrackingEnabled;
    public boolean detailPageVisible;
    public Long cachedTimestamp;
    public VideoContainerTaskRunnable linkReadyTimeoutTask;
    public int containerWidth;
    public int containerHeight;
    /**
     * Delay before the mid task runs once the same most-central entity is seen again.
     */
    public long midDelayMillis;

    /**
     * Stops audio playback and recording and unregisters the sensor listener. The isOnPauseBefore
     * flag set here is what lets onResume resume the audio player.
     */
    public final void onPause() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When the redirect reports the call as supported, the rest of the method is skipped.
            if (redirect != null && PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
                return;
            }
            LogCatLog.i("EmeraldEyesVideoContainer4", "onPause");
            final EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = this.viewModel;
            LogCatLog.i("EmeraldEyesVideoViewModel", "onPause");
            emeraldEyesVideoViewModel.isOnPauseBefore = true;
            emeraldEyesVideoViewModel.interruptAudioPlayerInternal(true, false);
            emeraldEyesVideoViewModel.stopRecording();
            SensorManager sensorManager = emeraldEyesVideoViewModel.sensorManager;
            if (sensorManager != null) {
                DexAOPEntry.android_hardware_SensorManager_unregisterListener(sensorManager, emeraldEyesVideoViewModel);
                // Returning right after unregistering keeps the warning below only for the case
                // where the sensor manager is null.
                return;
            }
            LogCatLog.w("EmeraldEyesVideoViewModel", "onPause, mSensorManager is null");
        } catch (Throwable thrown) {
            // Any failure from the steps above, checked or not, is rethrown instead of swallowed.
            throw rethrow(thrown);
        }
    }

    public final void onResume() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "14", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onResume, mConnectionState=" + connectionState);
        BuryRecord.recordCommonApplicationNotification("onMoveToForeground");
        foreground = true;
        final EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = viewModel;
        final String config2 = AlipayUtils.getConfig2("config_emerald_fix_resume_audio_player_on_resume");
        // An empty config counts as enabled. Only a non-empty value other than "true" (any case)
        // turns the audio-player resume off.
        final boolean fixResumeAudioPlayerOnResume = TextUtils.isEmpty(config2) || "true".equalsIgnoreCase(config2);
        LogCatLog.i("EmeraldEyesVideoViewModel", "onResume, fixResumeAudioPlayerOnResume=" + fixResumeAudioPlayerOnResume + ", mIsOnPauseBefore=" + emeraldEyesVideoViewModel.isOnPauseBefore + ", mIsOnStopBefore=" + emeraldEyesVideoViewModel.isOnStopBefore + ", mConnectionState=" + emeraldEyesVideoViewModel.connectionState + ", mAmaOpenSessionTimestamp=" + emeraldEyesVideoViewModel.amaOpenTs);
        if (emeraldEyesVideoViewModel.sensorManager != null) {
            // Type 10 is Sensor.TYPE_LINEAR_ACCELERATION and type 4 is Sensor.TYPE_GYROSCOPE. Rate
            // 1 is SensorManager.SENSOR_DELAY_GAME. A missing sensor is only logged, and the other
            // sensor still registers.
            Sensor defaultSensor = DexAOPEntry.android_hardware_SensorManager_getDefaultSensor_proxy(emeraldEyesVideoViewModel.sensorManager, 10);
            if (defaultSensor != null) {
                DexAOPEntry.android_hardware_SensorManager_registerListener(emeraldEyesVideoViewModel.sensorManager, emeraldEyesVideoViewModel, defaultSensor, 1);
            } else {
                LogCatLog.w("EmeraldEyesVideoViewModel", "onResume, accelerometer is null");
            }
            Sensor gyroscopeSensor = DexAOPEntry.android_hardware_SensorManager_getDefaultSensor_proxy(emeraldEyesVideoViewModel.sensorManager, 4);
            if (gyroscopeSensor != null) {
                DexAOPEntry.android_hardware_SensorManager_registerListener(emeraldEyesVideoViewModel.sensorManager, emeraldEyesVideoViewModel, gyroscopeSensor, 1);
            } else {
                LogCatLog.w("EmeraldEyesVideoViewModel", "onResume, gyroscope is null");
            }
        } else {
            LogCatLog.w("EmeraldEyesVideoViewModel", "onResume, mSensorManager is null");
        }
        // The player is resumed only after a pause without a stop, and only once a session has
        // been opened (timestamp > 0). After a stop, the reconnect further down takes over
        // instead.
        if (fixResumeAudioPlayerOnResume && emeraldEyesVideoViewModel.isOnPauseBefore && !emeraldEyesVideoViewModel.isOnStopBefore && emeraldEyesVideoViewModel.amaOpenTs > 0) {
            LogCatLog.d("EmeraldEyesVideoViewModel", "resumeAudioPlayer");
            LogCatLog.d("EmeraldEyesVideoViewModel", "resumeAudioPlayer, audioEndpoint=null");
            EmeraldEyesActionRunnable resumeAudioTask = new EmeraldEyesActionRunnable(emeraldEyesVideoViewModel);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(resumeAudioTask);
            emeraldEyesVideoViewModel.postToWorker(resumeAudioTask);
        }
        // Both flags must be cleared after the check above. Clearing them earlier would mean the
        // audio player is never resumed.
        emeraldEyesVideoViewModel.isOnPauseBefore = false;
        emeraldEyesVideoViewModel.isOnStopBefore = false;
        if (this.videoFrameSimulator != null) {
            this.videoFrameSimulator.startSimulation();
        }
        final int visibility = getVisibility();
        final boolean isEnabledLiveAutoAMANew = isAmaMicStateAutoAmaNewEnabled();
        LogCatLog.i("EmeraldEyesVideoContainer4", "startShowDetectTips, visibility=" + visibility + ", isEnabledLiveAutoAMA=" + isEnabledLiveAutoAMANew + ", mIsOnStopBefore=" + this.isOnStopBefore + ", mIsResultPageAttached=" + this.resultPageAttached + ", mDetailPageVisible=" + this.detailPageVisible + ", mHasCameraPermission=" + this.hasCameraPermission + ", mIsJumpToSettingPage=" + this.isJumpToSettingPage);
        // From here on, the work runs only when returning from onStop. A resume after a plain
        // pause ends here.
        if (!this.isOnStopBefore) {
            return;
        }
        // Both flags are consumed before the visibility check. A resume while hidden or behind the
        // detail page therefore still clears them, and a later resume will not reconnect.
        this.isOnStopBefore = false;
        final boolean jumpedToSettingPage = this.isJumpToSettingPage;
        this.isJumpToSettingPage = false;
        if (visibility != View.VISIBLE || this.detailPageVisible) {
            return;
        }
        // The old value is kept so that a permission granted while away can be detected and the
        // audio publish requested below.
        final boolean hadCameraPermission = this.hasCameraPermission;
        this.hasCameraPermission = PermissionUtils.hasCameraPermission(getContext());
        if (!this.hasCameraPermission) {
            // No camera permission: only a return from the settings page notifies the lens
            // callback. Any other resume without permission does nothing.
            if (jumpedToSettingPage) {
                if (this.lensCallback != null) {
                    this.lensCallback.notifyLensEvent(1044754, Collections.emptyMap());
                    return;
                } else {
                    LogCatLog.w("EmeraldEyesVideoContainer4", "onResume, no camera permission, mLensCallback is null");
                    return;
                }
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "onResume, no camera permission, do nothing");
            return;
        }
        appendDebugText("onResume, connect");
        connect("enterForeground");
        // Runs only when the permission has just been granted. If it was already held before,
        // nothing is requested again.
        if (isEnabledLiveAutoAMANew && !hadCameraPermission) {
            requestPermissionAndPublishAudio("startShowDetectTips", true, false);
        }
        if (this.resultPageAttached) {
            return;
        }
        // Stale entity views from before the stop are removed unless the result page is on top.
        clearEntityContainer("enterBackground", false);
    }

    @Override
    public final void onNotifyEvent(AuthContent authContent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(authContent, this, redirect, "13", AuthContent.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onNotifyEvent, content=" + authContent);
        // A null event is ignored. The link-ready timeout is cancelled only when the poor-network
        // flag is enabled.
        if (authContent != null && authContent.isLinkReady() && AlipayUtils.isPoorNetworkT2Enabled()) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "onNotifyEvent, link ready");
            removeCallbacks(this.linkReadyTimeoutTask);
        }
    }

    @Override
    public final void onUpsertVideoEntityInfo(EmeraldEyesVideoEntityInfo emeraldEyesVideoEntityInfo) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(emeraldEyesVideoEntityInfo, this, redirect, "15", EmeraldEyesVideoEntityInfo.class, void.class).isSupported) {
                return;
            }
            // This is the only guard with a side effect: when the connection is not "connected",
            // existing entity views are cleared. Every later guard just drops the update.
            if (!TextUtils.equals(this.connectionState, "connected")) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, not connected");
                clearEntityContainer("disconnected", true);
                return;
            }
            if (getVisibility() != View.VISIBLE) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, not visible");
                return;
            }
            if (this.resultPageAttached) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, result page attached");
                return;
            }
            if (isDisabledState) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, result page attached");
                return;
            }
            if (this.keyboardShowing) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, keyboard showing");
                return;
            }
            if (this.feedbackShowing) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, feedback showing");
                return;
            }
            if (!this.videoTrackingEnabled) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, video tracking disabled");
                return;
            }
            String mid = emeraldEyesVideoEntityInfo.entityId;
            // Translate path. It always returns before the entity container code below, so those
            // views are never created for entities with points.
            if (emeraldEyesVideoEntityInfo.hasPoints) {
                LogCatLog.i("EmeraldEyesVideoContainer4", "translate onUpsertVideoEntityInfo, entityInfo=" + JSON.toJSONString(emeraldEyesVideoEntityInfo));
                EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = this.viewModel;
                if (emeraldEyesVideoViewModel.isTranslateMode()) {
                    // Records the first time this id was seen. Later updates keep the original
                    // start time, so the cost below covers the whole wait.
                    if (!this.sessionParams.containsKey(mid)) {
                        this.sessionParams.put(mid, Long.valueOf(System.currentTimeMillis()));
                        LogCatLog.i("EmeraldEyesVideoContainer4", "translate\u57cb\u70b94106: \u8bb0\u5f55\u8d77\u59cb\u70b9, mid=" + mid);
                    }
                    EmeraldEyesFunFactItem funFactItem = findFunFactItem(emeraldEyesVideoEntityInfo);
                    String translatedText = null;
                    if (funFactItem != null) {
                        LogCatLog.i("EmeraldEyesVideoContainer4", "translate onUpsertVideoEntityInfo, funFactItem=" + JSON.toJSONString(funFactItem));
                        // Only the first sub-entity is read. Its non-empty translated segments are
                        // joined in order, for example "Hel", "", "lo" gives "Hello". If none are
                        // non-empty, translatedText stays null.
                        List<SubEntityPB> subEntityList = funFactItem.getSubEntityList();
                        if (subEntityList != null && !subEntityList.isEmpty()) {
                            SubEntityPB subEntityPB = subEntityList.get(0);
                            if (subEntityPB.segmentTextList != null && !subEntityPB.segmentTextList.isEmpty()) {
                                StringBuilder sb = new StringBuilder();
                                for (SegmentTextPB segmentTextPB : subEntityPB.segmentTextList) {
                                    if (!TextUtils.isEmpty(segmentTextPB.translatedText)) {
                                        sb.append(segmentTextPB.translatedText);
                                    }
                                }
                                if (sb.length() > 0) {
                                    translatedText = sb.toString();
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(translatedText)) {
                        Long startTime = (Long) this.sessionParams.get(mid);
                        // The cost is reported only once per id, and only when a start time
                        // exists. Example: first seen at 1000 ms and translated at 1350 ms gives
                        // cost "350".
                        if (startTime != null && !this.dismissedTips.contains(mid)) {
                            this.dismissedTips.add(mid);
                            long currentTimeMillis = System.currentTimeMillis();
                            long cost = currentTimeMillis - startTime.longValue();
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("mid", mid);
                            hashMap.put("cost", String.valueOf(cost));
                            PerfMonitorManager.commonCount("4106", 1, hashMap);
                            LogCatLog.i("EmeraldEyesVideoContainer4", "translate\u57cb\u70b94106: \u6536\u5230\u7b2c\u4e00\u6761MID\u2192\u8be5MID\u6709\u7ffb\u8bd1\u7ed3\u679c\u8017\u65f6, mid=" + mid + ", startTime=" + startTime + ", endTime=" + currentTimeMillis + ", cost=" + cost + "ms");
                        }
                    }
                    boolean hasTranslation = !TextUtils.isEmpty(translatedText);
                    if (hasTranslation) {
                        this.hasEntityContainer = true;
                    }
                    RectF rectF = (RectF) this.callbackMap.get(mid);
                    // The render model is stored even without a translation. The overlay receives
                    // the whole set produced by getSafeAreaRenderModels, not just this entity.
                    LocalOcrDebugRenderModel localOcrDebugRenderModel = new LocalOcrDebugRenderModel(mid, rectF, emeraldEyesVideoEntityInfo.coordsFirst, emeraldEyesVideoEntityInfo.coordsSecond, translatedText, emeraldEyesVideoEntityInfo.mostCentral, emeraldEyesVideoEntityInfo.index);
                    this.actionMap.put(mid, localOcrDebugRenderModel);
                    TranslateOverlayView translateOverlayView = this.translateOverlay;
                    if (translateOverlayView != null) {
                        translateOverlayView.setLiveId(emeraldEyesVideoViewModel.liveId);
                        translateOverlayView.setOcrId(emeraldEyesVideoViewModel.ocrId);
                        translateOverlayView.setRenderModels(getSafeAreaRenderModels());
                    }
                }
                // Both fields track the most-central entity id on this path too, so a later
                // non-translate update compares against it.
                if (emeraldEyesVideoEntityInfo.mostCentral) {
                    this.audioFilePath = mid;
                    this.lastInputText = mid;
                }
                this.currentFrameId = emeraldEyesVideoEntityInfo.frameId;
                return;
            }
            // Set for every entity, not only the most-central one. The debug bounds and the tag
            // below use it.
            this.audioFilePath = mid;
            RectF bounds = emeraldEyesVideoEntityInfo.bounds;
            boolean isMostCentral = emeraldEyesVideoEntityInfo.mostCentral;
            LogCatLog.d("EmeraldEyesVideoContainer4", "onUpsertVideoEntityInfo, mId=" + this.audioFilePath + ", rectF=" + bounds + ", sceneResult=" + emeraldEyesVideoEntityInfo.sceneResult + ", isMostCentral=" + isMostCentral + ", mAmaGenerateState=" + this.amaGenerateState);
            if (isMostCentral) {
                // lastInputText still holds the previous most-central id at this point. It is
                // updated only at the end of this block, so the comparison must come first.
                if (!TextUtils.equals(this.lastInputText, this.audioFilePath)) {
                    hideCardNetworkNoticeTips("midChange");
                    resetShowSilenceDialogRunnable("midChange");
                } else if (this.midDelayTask == null) {
                    ContainerActionRunnable midDelayRunnable = new ContainerActionRunnable(this, 10);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(midDelayRunnable);
                    this.midDelayTask = midDelayRunnable;
                    postDelayed(midDelayRunnable, this.midDelayMillis);
                }
                EmeraldEyesFunFactItem funFactItem = findFunFactItem(emeraldEyesVideoEntityInfo);
                if (funFactItem != null) {
                    IntentPB intentPB = funFactItem.getIntent();
                    // The frame id changes only when the fun fact carries an intent. Otherwise the
                    // previous value stays.
                    if (intentPB != null) {
                        this.currentFrameId = intentPB.frameId;
                    }
                }
                this.lastInputText = this.audioFilePath;
            }
            if (debuggable) {
                this.callbackMap.put(this.audioFilePath, bounds);
                postInvalidateOnAnimation();
            }
            final SceneResultPB sceneResultPB = emeraldEyesVideoEntityInfo.sceneResult;
            // Without a scene result, no entity view is created or moved.
            if (sceneResultPB == null) {
                return;
            }
            String tag = this.audioFilePath;
            if (emeraldEyesVideoEntityInfo.hasPoints) {
                tag = "OCR_" + tag;
            }
            // Views are matched by tag, so each id has at most one entity container in the layer.
            View findViewWithTag = this.entityContainerLayer.findViewWithTag(tag);
            if (findViewWithTag instanceof EmeraldEyesVideoEntityContainer) {
                final EmeraldEyesVideoEntityContainer emeraldEyesVideoEntityContainer = (EmeraldEyesVideoEntityContainer) findViewWithTag;
                Pair upsertResult = emeraldEyesVideoEntityContainer.setEntityInfo(emeraldEyesVideoEntityInfo);
                boolean isExpanded = ((Boolean) upsertResult.first).booleanValue();
                boolean moveWithoutAnimation = ((Boolean) upsertResult.second).booleanValue();
                if (isExpanded) {
                    hideCardNetworkNoticeTips("isExpanded");
                }
                // The view is centred on the bounds using its minimum text size. Example: centerX
                // 500 and min width 200 give translationX 400.
                final float centerX = bounds.centerX() - (emeraldEyesVideoEntityContainer.getTextLayoutMinWidth() / 2.0f);
                final float centerY = bounds.centerY() - (emeraldEyesVideoEntityContainer.getTextLayoutMinHeight() / 2.0f);
                if (moveWithoutAnimation) {
                    // The running animation is cancelled before snapping, so it cannot overwrite
                    // the new position.
                    emeraldEyesVideoEntityContainer.animate().cancel();
                    emeraldEyesVideoEntityContainer.setTranslationY(centerY);
                    emeraldEyesVideoEntityContainer.setTranslationX(centerX);
                    return;
                }
                emeraldEyesVideoEntityContainer.animate().cancel();
                emeraldEyesVideoEntityContainer.animate().translationX(centerX).translationY(centerY).start();
                return;
            }
            // A non-container view holding the same tag is removed so the tag stays unique.
            if (findViewWithTag != null) {
                this.entityContainerLayer.removeView(findViewWithTag);
            }
            TraceUtils.beginSection("EmeraldEyesVideoEntityContainer#ctor");
            EmeraldEyesVideoEntityContainer newEntityContainer = new EmeraldEyesVideoEntityContainer(getContext());
            TraceUtils.endSection();
            // -2 is WRAP_CONTENT. A new container is placed at its position without animation.
            this.entityContainerLayer.addView(newEntityContainer, new RelativeLayout.LayoutParams(-2, -2));
            newEntityContainer.setTag(tag);
            newEntityContainer.setCallback(this);
            final float newCenterX = bounds.centerX() - (newEntityContainer.getTextLayoutMinWidth() / 2.0f);
            final float newCenterY = bounds.centerY() - (newEntityContainer.getTextLayoutMinHeight() / 2.0f);
            newEntityContainer.setTranslationY(newCenterY);
            newEntityContainer.setTranslationX(newCenterX);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Marks both this container and the view model as stopped. This blocks the audio-player resume
     * in onResume and makes it reconnect instead.
     */
    public final void onStop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onStop");
        appendDebugText("onStop, disconnect");
        BuryRecord.recordCommonApplicationNotification("onMoveToBackground");
        final EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = this.viewModel;
        LogCatLog.i("EmeraldEyesVideoViewModel", "onStop");
        emeraldEyesVideoViewModel.isOnStopBefore = true;
        this.foreground = false;
        this.isOnStopBefore = true;
        // The frame lock is released so the next resume starts unlocked.
        if (this.isFrameLocked) {
            this.isFrameLocked = false;
            setFrameLocked(false);
        }
        ImaginationModeContainer imaginationModeContainer = this.imaginationContainer;
        // The imagination container is reset only when the view model is in imagination mode.
        if (imaginationModeContainer != null && emeraldEyesVideoViewModel.isImaginationMode()) {
            LogCatLog.d("ImaginationModeContainer", "resetForBackground, state=".concat(LensLabels.modeLabel(imaginationModeContainer.state)));
            imaginationModeContainer.startClicked = false;
            imaginationModeContainer.transitionTo(1);
        }
        clearEntityContainer("enterBackground", false);
        dismissSidebarTooltips();
        this.frameAnimTextureView.stop();
        disconnect(String.valueOf(-6));
        EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
        // Track data is ended once and then nulled, so a second onStop does not report the session
        // again.
        if (trackData != null) {
            trackData.onAmaEnd(this.chatQueryId, "enterBackground", null, null);
            this.amaTrackData = null;
        }
    }

    public boolean hasOpenAudioPanel;
    public boolean hasAudioPermission;
    public boolean isKeyboardShowing;
    public boolean isLockedByScene;
    public boolean sceneDetectionPaused;
    public boolean isMute;
    public boolean openAudioPanelRequestAudioPermissionExecuted;
    public boolean isCameraPreviewing;
    public boolean isFrontCamera;
    public BitmapPostRunnable pendingOpenAudioPanelTask;
    public Runnable pendingStartAudioPublish;
    public AudioPermissionTask animationController;
    public float touchDownX;
    public boolean isPermissionGranted;
    public boolean doesDetectCard;
    public boolean amaGenerateStateChanged;
    public int currentFrameIndex;
    public boolean isVideoTrackingEnabled;
    /**
     * Mic open time used for duration reporting; 0 while muted.
     */
    public Long micOpenTimestamp;
    public VideoContainerTaskRunnable connectRunnable;
    public VideoContainerTaskRunnable audioTimeoutTask;
    public boolean fullDuplex;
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
                    performHaptic("CONST_HAPTIC_LEVEL_NOTICE_SUCCESS");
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
                View contentView = panelView.recyclerView;
                if (contentView != null) {
                    // This is deferred to the content view's queue and skipped when the panel has
                    // no content view.
                    CardPostRunnable panelRunnable = new CardPostRunnable(9, panelView);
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
                frameInfo.rotation = orientation;
                frameInfo.isFrontCamera = frontCamera;
                this.viewModel.onVideoFrameDetected(frameMetaInfo, orientation, frontCamera);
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
            updateInputPanelMicState();
            return;
        }
        if (TextUtils.equals(str, "disconnected")) {
            boolean hasAudioPermission3 = PermissionUtils.hasAudioPermission(getContext());
            LogCatLog.d("EmeraldEyesVideoContainer4", "onConnectionStateChanged, DISCONNECTED, mAmaGenerateState=" + this.amaGenerateState + ", hasAudioPermission=" + hasAudioPermission3);
            clearEntityContainer("disconnected", true);
            hideCardNetworkNoticeTips("ConnectionState.DISCONNECTED");
            updateNetworkNoticeTips("ConnectionState.DISCONNECTED");
            playAmaAudioEffect(FrameAnimTextureView.CONST_AMA_EFFECT_IDLE);
            updateInputPanelMicState();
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
                updateInputPanelMicState();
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
                    requestPermissionAndPublishAudio("onConnectionStateChanged", false, false);
                }
            }
            updateNetworkNoticeTips("ConnectionState.CONNECTED");
        }
    }

    public final void openAudioPanelInTranslate(Runnable onSuccess) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(onSuccess, this, redirect, "20", Runnable.class, void.class).isSupported) {
            return;
        }
        String liveId = AutoTrackerUtils.retrieveLiveId();
        EmeraldLiveAmaTrackData2 trackData = new EmeraldLiveAmaTrackData2(liveId);
        boolean autoAmaEnabled = isAmaMicStateAutoAmaNewEnabled();
        LogCatLog.d("EmeraldEyesVideoContainer4", "openAudioPanelInTranslate, trackData=" + trackData + ", onSuccess=" + onSuccess + ", isEnabledLiveAutoAMA=" + autoAmaEnabled + ", mHasOpenAudioPanel=" + this.hasOpenAudioPanel + ", mHasAudioPermission=" + this.hasAudioPermission + ", mIsMute=" + this.isMute);
        EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = this.viewModel;
        String spm = "a5053.b128181.c423842.d592014";
        String subtab = "knowledge";
        // The first open goes through here only with auto AMA off. Afterwards, or with auto AMA
        // on, a call toggles mute when permission is held and requests permission otherwise.
        if (!autoAmaEnabled && !this.hasOpenAudioPanel) {
            this.micOpenTimestamp = System.currentTimeMillis();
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
                requestPermissionAndPublishAudio("openAudioPanel", false, true);
                // Click tracking is skipped while paused. Translate mode takes precedence over
                // imagination, and knowledge is the default subtab.
                if (!this.isPaused) {
                    if (emeraldEyesVideoViewModel.isTranslateMode()) {
                        subtab = "translation";
                    } else if (emeraldEyesVideoViewModel.isImaginationMode()) {
                        subtab = "imagination";
                    }
                    AutoTrackerUtils.createClickEvent(this, ActivityUtils.getActivity(getContext())).spm("a5053.b128181.c423842.d592014").addParams("live_id", liveId).addParams("subtab", subtab).click();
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
            requestPermissionAndPublishAudio("onClickAudioRequestPermission", false, true);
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
            AutoTrackerUtils.createClickEvent(this, ActivityUtils.getActivity(getContext())).spm(spm).addParams("live_id", liveId).addParams("subtab", subtab).click();
        }
        Long timestamp;
        // micOpenTimestamp holds the open time while unmuted and 0 while muted. Duration is
        // reported only when a previous open time is positive. For example, opening at 10,000 and
        // muting at 13,500 gives a costTime of 3,500 in the units currentTime returns.
        if (!this.isMute) {
            timestamp = System.currentTimeMillis();
        } else {
            if (this.micOpenTimestamp > 0L) {
                long now = System.currentTimeMillis();
                HashMap<String, String> durationMap = new HashMap<>();
                long costTime = now - this.micOpenTimestamp;
                LogCatLog.i("EmeraldEyesVideoContainer4", "uploadMicDuration costTime=" + costTime);
                durationMap.put("queryId", this.chatQueryId);
                durationMap.put("costTime", String.valueOf(costTime));
                durationMap.put("timestamp", String.valueOf(this.micOpenTimestamp));
                durationMap.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                durationMap.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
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
                    if (previewContainer.previewView.isShown()) {
                        previewContainer.clearPreview();
                        return;
                    }
                } else {
                    if (!TextUtils.equals(state, "failed")) {
                        return;
                    }
                    // Failure is matched on the ordinal from ImaginationStates rather than the raw
                    // state. Ordinal 4 hands off to handleGenerateFailed, ordinal 3 shows a toast
                    // and resets to state 1, and other ordinals change nothing.
                    int ordinal = LensLabels.decrement(container.state);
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

    public boolean keyboardOpen;
    public boolean isForeground;
    public boolean activated;
    public boolean imaginationEffectEnabled;
    public boolean zoomChanged;
    /**
     * Reset to 0 at the start of each pinch.
     */
    public float scaleFactor;
    /**
     * Zero or less means not yet known, filled lazily from the page callback.
     */
    public float maxZoomRatio;
    public int lastViewportWidth;
    public int lastViewportHeight;
    /**
     * Run once and cleared by amaOpenSession.
     */
    public Runnable pendingStartAudioPublishWhenConnected;
    public boolean sessionOpened;
    public boolean hasTranslateResult;
    public boolean isMuteCache;
    public String lastCoreRuntimeStatus;
    public HashMap debugEntityInfos;
    public HashMap ocrRenderModels;
    public boolean scaleDisabled;

    public final void playAmaAudioEffect(int[] resIds) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(resIds, this, redirect, "22", int[].class, void.class).isSupported) {
                return;
            }
            this.animationResIds = resIds;
            int[] noSpeechIds = FrameAnimTextureView.sequenceIds;
            // Speech effects only play while the audio panel is open and unmuted (or when enabled in imagination mode)
            if ((resIds != noSpeechIds && resIds != FrameAnimTextureView.frameIds
                    || (this.viewModel.isImaginationMode() ? imaginationEffectEnabled : !isMuted && hasOpenAudioPanel))
                    && !detailPageVisible) {
                if (resIds == noSpeechIds) {
                    LogCatLog.d("EmeraldEyesVideoContainer4", "playAmaAudioEffect, NO_SPEECH_DRAWABLES");
                } else if (resIds == FrameAnimTextureView.frameIds) {
                    LogCatLog.d("EmeraldEyesVideoContainer4", "playAmaAudioEffect, HAS_SPEECH_DRAWABLES");
                } else if (resIds != FrameAnimTextureView.drawableIds) {
                    LogCatLog.w("EmeraldEyesVideoContainer4", "playAmaAudioEffect, unknown");
                } else {
                    LogCatLog.d("EmeraldEyesVideoContainer4", "playAmaAudioEffect, ANSWER_DRAWABLES");
                }

                if (this.frameAnimTextureView.getVisibility() != VISIBLE) {
                    this.frameAnimTextureView.setVisibility(VISIBLE);
                }
                this.frameAnimTextureView.bringToFront();
                // Stop before handing over the new frames. setAnimationData below keeps the old
                // frame ids and fps while the renderer still reports running, and start then
                // refuses with a warning.
                this.frameAnimTextureView.stop();

                FrameAnimTextureView textureView = this.frameAnimTextureView;
                LogCatLog.d("FrameAnimTextureView", "setAnimationData, resIds=" + resIds.length + ", fps=25");
                FrameAnimRenderer renderer = textureView.mFrameRenderer;
                if (renderer != null && renderer.running) {
                    LogCatLog.w("FrameAnimTextureView", "setAnimationData, mFrameRenderer is running");
                } else {
                    textureView.frameResIds = resIds;
                    // At 25 fps each frame lasts 40 ms, so a 50-frame set plays in 2 s.
                    textureView.frameRate = 25;
                }

                LogCatLog.d("FrameAnimTextureView", "start");
                int[] frameResIds = textureView.frameResIds;
                String failure;
                // A null or empty frame set only logs a warning, and no renderer or fade-in is
                // created.
                if (frameResIds != null && frameResIds.length != 0) {
                    FrameAnimRenderer currentRenderer = textureView.mFrameRenderer;
                    if (currentRenderer == null || !currentRenderer.running) {
                        // Start fully transparent, because the posted fade-in raises alpha from
                        // startTime over fadeDuration.
                        textureView.setAlpha(0.0F);
                        long startTime = System.currentTimeMillis();
                        int[] ids = textureView.frameResIds;
                        // Fade length depends on the frame set: sequenceIds take 600 ms,
                        // drawableIds 400 ms, and frameIds or any other set 300 ms.
                        long fadeDuration = ids == noSpeechIds ? 600L
                                : ids == FrameAnimTextureView.frameIds || ids != FrameAnimTextureView.drawableIds ? 300L : 400L;
                        FadeInRunnable fadeIn = new FadeInRunnable(textureView, startTime, fadeDuration);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(fadeIn);
                        textureView.post(fadeIn);
                        FrameAnimRenderer newRenderer = new FrameAnimRenderer(textureView);
                        textureView.mFrameRenderer = newRenderer;
                        LogCatLog.d("FrameAnimTextureView#FrameRenderer", "start, mIsRunning=" + newRenderer.running);
                        if (newRenderer.running) {
                            return;
                        }
                        // Reset the frame index and the nanosecond start time so timing counts
                        // from this start, not from an earlier run.
                        newRenderer.running = true;
                        newRenderer.frameIndex = 0;
                        newRenderer.startTimeNanos = System.nanoTime();
                        // Decoding is dispatched at most once per renderer, guarded by
                        // decodeStarted.
                        if (!newRenderer.decodeStarted && textureView.frameResIds != null) {
                            newRenderer.decodeStarted = true;
                            Handler handler = newRenderer.renderHandler;
                            CardPostRunnable task = new CardPostRunnable(17, newRenderer);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                            DexAOPEntry.hanlerPostProxy(handler, task);
                        }
                        Choreographer.getInstance().postFrameCallback(newRenderer);
                        return;
                    }
                    failure = "start, mFrameRenderer is running";
                } else {
                    failure = "start, mFrameResIds is empty";
                }
                LogCatLog.w("FrameAnimTextureView", failure);
                return;
            }

            LogCatLog.i("EmeraldEyesVideoContainer4",
                    "playAmaAudioEffect, mIsMute=" + this.isMuted
                            + ", mIsMute=" + this.isMuted + ", mHasOpenAudioPanel=" + this.hasOpenAudioPanel);

            // When the effect is suppressed, the effect view is stopped and hidden.
            hideAmaAudioEffect();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public final void onRemoveEntityInfo(String id, boolean ocr) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = id;
            args[2] = String.class;
            args[1] = ocr;
            args[3] = boolean.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "23").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onRemoveEntityInfo, mId=" + id + ", ocr=" + ocr);
        if (ocr) {
            HashMap models = this.ocrRenderModels;
            LocalOcrDebugRenderModel model = (LocalOcrDebugRenderModel) models.remove(id);
            if (model != null && !TextUtils.isEmpty(model.translatedText)) {
                // Clear the flag once no remaining model carries translated text
                Iterator iterator = models.values().iterator();
                do {
                    if (!iterator.hasNext()) {
                        hasTranslateResult = false;
                        break;
                    }
                } while (TextUtils.isEmpty(((LocalOcrDebugRenderModel) iterator.next()).translatedText));
            }
            TranslateOverlayView overlay = translateOverlay;
            if (overlay != null) {
                // The overlay is refreshed even when the id had no model.
                overlay.setRenderModels(getSafeAreaRenderModels());
            }
        }
        if (debuggable) {
            appendDebugText("remove entity, mId=" + id + ", ocr=" + ocr);
            if (!ocr) {
                // Non-OCR debug entries exist only in debuggable builds, so they are removed only
                // there.
                debugEntityInfos.remove(id);
            }
        }
        FrameLayout layer = this.entityContainerLayer;
        // OCR entities are tagged "OCR_" plus their id in the layer, other entities by the bare
        // id, so one id can exist once per kind.
        View view = layer.findViewWithTag(ocr ? "OCR_" + id : id);
        if (view != null) {
            if (view instanceof EmeraldEyesVideoEntityContainer) {
                EmeraldEyesVideoEntityContainer container = (EmeraldEyesVideoEntityContainer) view;
                // Set before removeView below, while the container is still attached.
                container.setLeaveReasonWhenDetached("disappear");
                // In half-duplex mode the card collapses into the mini card. The snapshot and its
                // screen position are read before the view leaves the layer.
                if (LiveHalfDuplexMode.INSTANCE.enabled) {
                    int[] location = new int[2];
                    View contentView = container.textLayout;
                    MiniCardData data;
                    if (!(contentView instanceof WaterDropTextLayoutV3)) {
                        data = null;
                    } else {
                        data = ((WaterDropTextLayoutV3) contentView).getCollapseMiniCardSnapshot();
                        if (data != null) {
                            // The location is read only when a snapshot exists, and the mini-card
                            // call uses it only in that case.
                            contentView.getLocationOnScreen(location);
                        }
                    }
                    if (data != null) {
                        onCardDropToMini(data, location[0], location[1], container.getTextLayoutWidth(), container.getTextLayoutHeight());
                    } else {
                        LogCatLog.w("EmeraldEyesVideoContainer4", "onRemoveVideoEntityInfo, tryGetMiniCardDataWithLocation failed");
                    }
                }
            } else {
                LogCatLog.w("EmeraldEyesVideoContainer4", "onRemoveVideoEntityInfo, view is not instance of EmeraldEyesVideoEntityContainer");
            }
            // Remove without the layout transition, then restore it
            layer.setLayoutTransition(null);
            layer.removeView(view);
            layer.setLayoutTransition(layoutTransition);
            return;
        }
        // The maps and overlay above are already updated even when no view carries the tag.
        LogCatLog.w("EmeraldEyesVideoContainer4", "onRemoveVideoEntityInfo, view is null");
    }

    public final void requestPermissionAndPublishAudio(String reason, boolean resetAudioPanelView, boolean forceJumpSettingPageOnDenied) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = reason;
                args[3] = String.class;
                args[1] = resetAudioPanelView;
                args[4] = boolean.class;
                args[2] = forceJumpSettingPageOnDenied;
                args[5] = boolean.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "24").isSupported) {
                    return;
                }
            }
            SharedPreferences preferences = SP.INSTANCE.prefs;
            boolean jump = true;
            boolean hasTriedRequestAudioPermission;
            // A null preferences instance counts as never having asked, so jump stays true.
            if (preferences != null && preferences.getBoolean("key_has_tried_request_audio_permission", false)) {
                hasTriedRequestAudioPermission = true;
            } else {
                hasTriedRequestAudioPermission = false;
            }
            // Only jump to the settings page on the first request, unless forced
            if (!forceJumpSettingPageOnDenied && hasTriedRequestAudioPermission) {
                jump = false;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4",
                    "requestPermissionAndPublishAudio, reason=" + reason + ", resetAudioPanelView=" + resetAudioPanelView
                            + ", forceJumpSettingPageOnDenied=" + forceJumpSettingPageOnDenied + ", hasTriedRequestAudioPermission=" + hasTriedRequestAudioPermission + ", jump=" + jump
                            + ", mHasStartAudioRecord=" + hasStartAudioRecord + ", mOpenAudioPanelRequestAudioPermissionExecuted=" + openAudioPanelRequestAudioPermissionExecuted);
            // Track data is created and started once, then reused by later requests.
            if (amaTrackData == null) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "requestPermissionAndPublishAudio, init mLiveAmaTrackData");
                (amaTrackData = new EmeraldLiveAmaTrackData2(viewModel.liveId)).onAmaStart();
            }
            Context context = getContext();
            // Both callbacks carry resetAudioPanelView. They differ only in their mode argument.
            AudioPermissionTask onGranted = new AudioPermissionTask(this, resetAudioPanelView, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(onGranted);
            AudioPermissionTask onDenied = new AudioPermissionTask(this, resetAudioPanelView, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(onDenied);
            PermissionUtils.requestPermission(context, "android.permission.RECORD_AUDIO", jump, onGranted, onDenied);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public final void amaOpenSession(String sessionId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(sessionId, this, redirect, "25", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4",
                "amaOpenSession, isFusion=true, sessionId=" + sessionId + ", mPendingStartAudioPublishWhenConnected=" + this.pendingStartAudioPublishWhenConnected
                        + ", mOpenAudioPanelRequestAudioPermissionExecuted=" + openAudioPanelRequestAudioPermissionExecuted);
        appendDebugText("fusionRT \u94fe\u8defopen_session\u6210\u529f\uff0cisFusion=true, sessionId=" + sessionId);
        // Set before the pending runnable runs, so that code already sees the session as open.
        sessionOpened = true;
        // A pending publish takes precedence. When one exists, the sequence effect and the
        // permission request below are skipped.
        Runnable pending = this.pendingStartAudioPublishWhenConnected;
        if (pending != null) {
            pending.run();
            // The field is cleared only after run returns, so the same runnable is not repeated on
            // a later session open. If run throws, the field keeps it.
            this.pendingStartAudioPublishWhenConnected = null;
            return;
        }
        // Re-request only if opening the audio panel already ran the permission flow. The settings
        // page is not forced and the panel is not reset.
        if (openAudioPanelRequestAudioPermissionExecuted) {
            playAmaAudioEffect(FrameAnimTextureView.sequenceIds);
            requestPermissionAndPublishAudio("amaOpenSession", false, false);
        }
    }

    public final void resetShowSilenceDialogRunnable(String reason) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(reason, this, redirect, "26", String.class, void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "resetShowSilenceDialogRunnable, reason=".concat(reason));
            ContainerActionRunnable previous = silenceDialogRunnable;
            if (previous != null) {
                removeCallbacks(previous);
            }
            ContainerActionRunnable runnable = new ContainerActionRunnable(this, 8);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            silenceDialogRunnable = runnable;
            // Each call restarts the countdown. For example, 5000 fires the silence action 5 s
            // after the latest reset. A value of 0 or less only cancels the previous runnable,
            // leaving an unposted one in the field.
            long delay = liveAmaSilenceDuration;
            if (delay > 0L) {
                postDelayed(runnable, delay);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public final void onScaleBegin() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "27", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onScaleBegin");
        if (!scaleDisabled && !interactionLocked) {
            // Zero or less means the ratio is still unknown. Without a page callback it stays 0
            // and is fetched again on the next gesture.
            if (maxZoomRatio <= 0.0F) {
                PageListener.PageCallback callback = this.pageCallback;
                maxZoomRatio = callback != null ? callback.getMaxZoomRatio() : 0.0F;
            }
            // Zoom tracking starts fresh for every pinch.
            zoomChanged = false;
            scaleFactor = 0.0F;
            AutoTrackerUtils.createClickEvent(this, ActivityUtils.getActivity(getContext())).spm("a4435.b101913.c372486.d526606")
                    .addParams("tab_name", "KNOWLEDGE").addParams("type", "2").addManualSpm(true).click();
            EmeraldEyesVideoViewModel model = this.viewModel;
            // Translation wins over imagination, and knowledge is the default, also when there is
            // no view model.
            String subtab = model != null && model.isTranslateMode() ? "translation" : model != null && model.isImaginationMode() ? "imagination" : "knowledge";
            AutoTrackerUtils.createClickEvent(this, ActivityUtils.getActivity(getContext())).spm("a5053.b128181.c423841.d707248")
                    .addParams("live_id", AutoTrackerUtils.getLiveId()).addParams("subtab", subtab).click();
        }
    }

    public final void resumeAudioPlayer() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "28", void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "resumeAudioPlayer, mDetailPageVisible = " + detailPageVisible);
            // Cleared even while the detail page is visible. In that case nothing resumes and the
            // later unmute no longer triggers it.
            shouldResumeWhenUnmute = false;
            if (!detailPageVisible) {
                EmeraldEyesVideoViewModel model = this.viewModel;
                LogCatLog.d("EmeraldEyesVideoViewModel", "resumeAudioPlayer");
                LogCatLog.d("EmeraldEyesVideoViewModel", "resumeAudioPlayer, audioEndpoint=null");
                EmeraldEyesActionRunnable action = new EmeraldEyesActionRunnable(model);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(action);
                // Resume is posted as an action on the view model, not run inline.
                model.postToWorker(action);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final void resumeAudioPlayerAndTryUnmute(String reason) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "30", String.class, void.class).isSupported) {
            return;
        }
        boolean autoAmaEnabled;
        try {
            // Any value other than "true" in any case disables this, including a null config and a
            // failed read.
            autoAmaEnabled = "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_ama_mic_state_autoama_new"));
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "enableAmaMicStateAutoAmaNew", e);
            autoAmaEnabled = false;
        }
        boolean isFullDuplex = this.fullDuplex;
        LogCatLog.i("EmeraldEyesVideoContainer4",
                "resumeAudioPlayerAndTryUnmute, reason=" + reason + ", fullDuplex=" + isFullDuplex + ", mIsMuteCache=" + isMuteCache
                        + ", isEnabledLiveAutoAMA=" + autoAmaEnabled + ", mHasOpenAudioPanel=" + hasOpenAudioPanel);
        // Without auto AMA or an open audio panel, the mute state and the player are left
        // untouched.
        if (autoAmaEnabled || hasOpenAudioPanel) {
            // Restore the mute state cached earlier and push it to the view model.
            boolean muted = isMuted = isMuteCache;
            viewModel.updateMuteStatus(muted);
            if (isMuted) {
                // Playback resumes only after unmuting.
                shouldResumeWhenUnmute = true;
            } else {
                resumeAudioPlayer();
                // The microphone is unmuted only in full duplex once recording has started.
                // fullDuplex is read once at entry.
                if (isFullDuplex && hasStartAudioRecord) {
                    setMicMuted(false);
                }
            }
        }
    }

    public final void runAutoAmaChainOnEnter(String reason) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "32", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4",
                "runAutoAmaChainOnEnter, reason=" + reason + ", mHasCameraPermission=" + hasCameraPermission);
        if (audioPanelActionView != null && audioPanelView != null) {
            // These flags are reset before the permission checks, so the early returns below still
            // leave a clean state.
            hasStartAudioRecord = false;
            shouldResumeWhenUnmute = false;
            openAudioPanelRequestAudioPermissionExecuted = false;
            audioPermissionTask = null;
            if (!hasCameraPermission) {
                LogCatLog.w("EmeraldEyesVideoContainer4", "runAutoAmaChainOnEnter, no camera permission");
                return;
            }
            ILensApiService service = ComponentService.get(ILensApiService.class);
            // A missing service counts as the guide not shown, so a Senlin entry without it stops
            // here.
            boolean hasShownGuide = service != null && service.hasShowCameraPermissionGuideDialogSenlin();
            if (isFromSenlin() && !hasShownGuide) {
                LogCatLog.w("EmeraldEyesVideoContainer4",
                        "runAutoAmaChainOnEnter, skip because isFromSenlin && !hasShowCameraPermissionGuideDialogSenlin");
                return;
            }
            // Marked started only after the camera and Senlin checks pass.
            autoAmaStarted = true;
            boolean hasAudioPermission = PermissionUtils.hasAudioPermission(getContext());
            LogCatLog.d("EmeraldEyesVideoContainer4", "runAutoAmaChainOnEnter, hasAudioPermission=" + hasAudioPermission);
            // The action state is shown before the request so the panel reflects permission while
            // the dialog is pending.
            audioPanelActionView.setActionState(hasAudioPermission ? "preparing" : "no_audio_permission");
            // The panel is reset on grant, and the settings page is opened only on the first ever
            // request.
            requestPermissionAndPublishAudio(reason, true, false);
            return;
        }
        LogCatLog.w("EmeraldEyesVideoContainer4", "runAutoAmaChainOnEnter, audio panel views not inflated");
    }

    public ImageView leftIcon;
    public ImageView rightIcon;
    public boolean audioPanelEnabled;
    public boolean torchEnabled;
    public boolean audioPermissionRequested;
    public boolean hasAudioRecordPermission;
    public String languageCode;
    public int badNetworkCount;

    public final void resetLayoutState() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "33", void.class).isSupported) {
            return;
        }
        // Outside translate mode, only the history button is hidden. None of the other controls or
        // flags are touched.
        if (!isVideoViewModelReady()) {
            if (historyButton != null) {
                historyButton.setVisibility(View.GONE);
            }
            return;
        }
        boolean isDisabledState = this.isDisabledState;
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }
        if (shadowImageView != null) {
            shadowImageView.setVisibility(View.GONE);
        }
        if (bottomLeftShadow != null) {
            bottomLeftShadow.setVisibility(View.GONE);
        }
        if (historyButton != null) {
            historyButton.setVisibility(isDisabledState ? View.VISIBLE : View.GONE);
        }
        if (centerShadow != null) {
            centerShadow.setVisibility(View.VISIBLE);
        }
        if (coverImage != null) {
            coverImage.setImageResource(698679865);
            coverImage.setVisibility(View.GONE);
        }
        if (bottomControl != null) {
            bottomControl.setVisibility(View.INVISIBLE);
        }
        // Translate mode locks the frame and marks the audio panel as not ready until it is shown
        // again.
        isFrameLocked = true;
        audioPanelReady = false;
        if (audioPanelView != null) {
            audioPanelView.setVisibility(View.INVISIBLE);
        }
        if (audioPanelActionView != null) {
            audioPanelActionView.setVisibility(View.INVISIBLE);
        }
        if (sidebarTooltipTop != null) {
            sidebarTooltipTop.dismiss();
        }
        if (filterTooltip != null) {
            filterTooltip.dismiss();
        }
        if (beautyTooltip != null) {
            beautyTooltip.dismiss();
        }
        if (sidebarTooltipBottom != null) {
            sidebarTooltipBottom.dismiss();
        }
        // The top toolbar is unfolded last, after every control and tooltip has been reset.
        unfoldToolBarTop();
    }

    public final void sendKeyboardEvent(boolean open) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(open), this, instantRunRedirect, "34", boolean.class, void.class).isSupported) {
            return;
        }
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        if (service == null) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "hapticFeedback, service is null");
            return;
        }
        LeopardLensCallback callback = service.getLensCallback();
        if (callback != null) {
            if (open) {
                callback.notifyLensEvent(1044755, Collections.emptyMap());
            } else {
                ImaginationModeContainer imaginationContainer = this.imaginationContainer;
                // The keyboard close event is held back while the imagination container is in
                // state 5. The open event is always sent.
                if (imaginationContainer != null && imaginationContainer.state == 5) {
                    LogCatLog.d("EmeraldEyesVideoContainer4", "sendKeyboardEvent, skip ACTION_KEYBOARD_CLOSE in imagination preview");
                } else {
                    callback.notifyLensEvent(1044756, Collections.emptyMap());
                }
            }
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer4", "hapticFeedback, callback is null");
        }
    }

    public final void attachNativeView(ILensDetailNativePage nativePage4) {
        if (instantRunRedirect != null && PatchProxy.proxy(nativePage4, this, instantRunRedirect, "35", ILensDetailNativePage.class, void.class).isSupported) {
            return;
        }
        if (nativePage4 == null) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "attachNativeView, nativePage is null");
            return;
        }
        nativePage = nativePage4;
        View nativeView4 = nativePage4.getNativeView();
        LogCatLog.i("EmeraldEyesVideoContainer4", "attachNativeView, container=" + nativeView4);
         this.nativeView = nativeView4;
         // Bringing the native view to the front draws it above the other children of its parent.
         nativeView4.bringToFront();
    }

    public final void onVideoFrameDetectedFromTakePhoto() throws Throwable {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "36", void.class).isSupported) {
            return;
        }
        // The last saved frame is replayed only when one exists and the detail page is hidden. Its
        // rotation and mirror flag are passed on unchanged.
        if (lastFrameInfo != null && !detailPageVisible) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "onVideoFrameDetectedFromTakePhoto, mLastFrameInfo=" + lastFrameInfo);
             LastFrameInfo lastFrameInfo = this.lastFrameInfo;
             BaseFrameMetaInfo baseFrameMetaInfo = lastFrameInfo.frameMetaInfo;
             int i = lastFrameInfo.rotation;
            boolean z = lastFrameInfo.isMirror;
            viewModel.onVideoFrameDetected(baseFrameMetaInfo, i, z);
            return;
        }
        LogCatLog.e("EmeraldEyesVideoContainer4", "onVideoFrameDetectedFromTakePhoto return, mLastFrameInfo = " + this.lastFrameInfo + "mDetailPageVisible = " + detailPageVisible);
    }

    public final void setTorchEnabled(String reason, boolean enabled) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{reason, enabled, String.class, boolean.class, void.class}, this, instantRunRedirect, "38").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "setTorchEnabled, enabled=" + enabled + ", reason=" + reason);
        // The flag is stored first. The page callback and the scan service are each guarded on
        // their own, so a failure in one still lets the other run.
        this.torchEnabled = enabled;
        if (pageCallback != null) {
            try {
                pageCallback.torchSwitchByPageCallback(enabled);
            } catch (Throwable th) {
                LogCatLog.e("EmeraldEyesVideoContainer4", "setTorchEnabled, pageCallback failed", th);
            }
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer4", "setTorchEnabled, mPageCallback is null");
        }
        try {
            MPaasScanService mPaasScanService = (BQCScanService) ServiceFactory.getService(BQCScanService.class);
            if (mPaasScanService != null) {
                mPaasScanService.setTorch(enabled);
            } else {
                LogCatLog.w("EmeraldEyesVideoContainer4", "setTorchEnabled, bqcScanService is null");
            }
        } catch (Throwable th2) {
            LogCatLog.e("EmeraldEyesVideoContainer4", "setTorchEnabled, bqcScanService failed", th2);
        }
    }

    public final void clearEntityContainer(String leaveReason, boolean anim) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{leaveReason, anim, String.class, boolean.class, void.class}, this, instantRunRedirect, "39").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "clearEntityContainer, leaveReason=" + leaveReason + ", anim=" + anim);

        FrameLayout frameLayout = entityContainerLayer;
        // With anim false, the layout transition is switched off so removeAllViews drops the
        // children without animating. It is then restored from the layoutTransition field, so if
        // that field is null, transitions stay off afterwards.
        if (!anim) {
            entityContainerLayer.setLayoutTransition(null);
        }
        int childCount = frameLayout.getChildCount();
        // The leave reason has to be set on every entity container before removeAllViews, so it is
        // already in place when each child is detached.
        for (int i = 0; i < childCount; i++) {
            View childAt = entityContainerLayer.getChildAt(i);
            if (childAt instanceof EmeraldEyesVideoEntityContainer) {
                ((EmeraldEyesVideoEntityContainer) childAt).setLeaveReasonWhenDetached(leaveReason);
            }
        }
        entityContainerLayer.removeAllViews();
        if (!anim) {
            entityContainerLayer.setLayoutTransition(layoutTransition);
        }
        // The callback and action maps are emptied along with the views, so no entries outlive the
        // removed containers.
        callbackMap.clear();
        actionMap.clear();
        hasEntityContainer = false;

        if (translateOverlay != null) {
            translateOverlay.clearOverlay();
        }
    }

    public final boolean isVideoViewModelReady() {
        if (instantRunRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "40", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return this.viewModel != null && this.viewModel.isTranslateMode();
    }

    public final void clearShowSilenceDialogRunnable(String reason) {
        if (instantRunRedirect != null && PatchProxy.proxy(reason, this, instantRunRedirect, "41", String.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d("EmeraldEyesVideoContainer4", "clearShowSilenceDialogRunnable, reason=" + reason);
        // The field is nulled after removal, so calling this again does nothing more than log.
        if (silenceDialogRunnable != null) {
            removeCallbacks(silenceDialogRunnable);
            silenceDialogRunnable = null;
        }
    }

    public final void showAudioPanelView() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "42", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "showAudioPanelView, mHasOpenAudioPanel=" + this.hasOpenAudioPanel + ", mMuteInResultPage=" + this.isVoiceActive);
        // In translate mode, the audio panel is not restored; the translate layout is reset
        // instead.
        if (isVideoViewModelReady()) {
            resetLayoutState();
            return;
        }
        boolean z = this.isVoiceActive;
        // Mute follows isVoiceActive. shouldResumeWhenUnmute is only ever set here, never cleared.
        this.isMuted = z;
        if (viewModel != null) {
            viewModel.updateMuteStatus(z);
        }
        if (!this.isMuted) {
            this.shouldResumeWhenUnmute = true;
        }
        connect("returnPage");
        if (SP.INSTANCE.isLiveShowTranscript() && audioPanelEnabled) {
            if (audioPanelView != null) {
                audioPanelView.setVisibility(View.VISIBLE);
            }
            // The shadow is shown only when the panel already has sessions, so an empty panel gets
            // no shadow.
            if (fadingShadow != null && audioPanelView != null && audioPanelView.hasSessions()) {
                fadingShadow.show();
            }
        }
        if (audioPanelActionView != null) {
            audioPanelActionView.setVisibility(View.VISIBLE);
        }
    }

    public final void closeAndHideTorchButtonIfNeeded() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "43", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "closeAndHideTorchButtonIfNeeded");
        // The torch is switched off only if it is on. The icon is reset only when the torch
        // container exists.
        if (isTorchEnabled()) {
            setTorchEnabled("hide", false);
        }
        if (torchContainer != null) {
            torchContainer.setVisibility(View.GONE);
            updateTorchIcon(false);
        }
    }

    public final void connect(String reason) {
        if (instantRunRedirect != null && PatchProxy.proxy(reason, this, instantRunRedirect, "45", String.class, void.class).isSupported) {
            return;
        }
        boolean hasAudioPermission = PermissionUtils.hasAudioPermission(getContext());
        LogCatLog.d("EmeraldEyesVideoContainer4", "connect, reason=" + reason + ", hasAudioPermission=" + hasAudioPermission);
        // With no network, nothing is changed: the mic state, action state and counters stay as
        // they were, and no timeout is posted.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (hasAudioPermission) {
                changeInputPanelMicState("CONST_INPUT_MIC_STATE_LOADING");
            } else {
                updateInputPanelMicState();
            }
            if (audioPanelActionView != null) {
                audioPanelActionView.setActionState(hasAudioPermission ? "preparing" : "no_audio_permission");
            }
            removeCallbacks(connectRunnable);
            // The answer sequence and bad network counter restart at zero on every connect, before
            // the view model starts the new connection.
            answerSequence = 0;
            badNetworkCount = 0;
            viewModel.connect(reason);
            VideoContainerTaskRunnable timeoutTask = audioTimeoutTask;
            // Any earlier timeout is cancelled before the new one is posted, so repeated connects
            // leave at most one pending timeout task.
            removeCallbacks(timeoutTask);
            // connect timeout comes from config, 8s by default
            long audioTimeout = 8000L;
            try {
                String timeoutConfig = AlipayUtils.getConfigValue("config_emerald_enable_poornetwork_time");
                long parsedTimeout;
                if (!TextUtils.isEmpty(timeoutConfig)) {
                    parsedTimeout = Long.parseLong(timeoutConfig);
                } else {
                    parsedTimeout = 8000L;
                }
                LogCatLog.d("AlipayUtils", "getConnectTimeout timeout=" + parsedTimeout);
                audioTimeout = parsedTimeout;
            } catch (Throwable th) {
                LogCatLog.e("AlipayUtils", "getConnectTimeout", th);
            }
            LogCatLog.w("EmeraldEyesVideoContainer4", "connect, connectTimeout = " + audioTimeout);
            if (audioTimeout > 0) {
                postDelayed(timeoutTask, audioTimeout);
            } else {
                LogCatLog.w("EmeraldEyesVideoContainer4", "connect, connectTimeout <= 0");
            }
            return;
        }
        LogCatLog.w("EmeraldEyesVideoContainer4", "connect, isNetworkAvailable=false");
    }

    public final void showTranslateLanguageDialog() throws Throwable {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "46", void.class).isSupported) {
            return;
        }
        // Any dialog already showing is dismissed first, so only one language dialog is open at a
        // time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The target language is read before the list is built, so the show listener sees the
        // current choice.
        languageCode = SP.INSTANCE.getTargetLanguage();
        List<TranslateLanguage> languages = getTranslateLanguages();
        Dialog dialog2 = new Dialog(getContext(), 698941442);
        dialog2.setContentView(698810446);
        dialog2.setCanceledOnTouchOutside(true);
        Window window = dialog2.getWindow();
        if (window != null) {
            // Gravity 80 is BOTTOM, and the layout is MATCH_PARENT wide and WRAP_CONTENT tall,
            // which makes a bottom sheet. The transparent ColorDrawable lets the rounded sheet
            // background show through.
            window.setGravity(80);
            window.setLayout(-1, -2);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(698941443);
            // Soft input mode 48 is SOFT_INPUT_ADJUST_NOTHING, so the keyboard does not resize the
            // dialog.
            window.setSoftInputMode(48);
            // Flag 16777216 is FLAG_HARDWARE_ACCELERATED. Flag 2 is FLAG_DIM_BEHIND, and it works
            // with the 0.5 dim amount.
            window.addFlags(16777216);
            window.setDimAmount(0.5f);
            window.addFlags(2);
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which is needed for the
            // transparent navigation bar colour to take effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setNavigationBarColor(0);
            // 768 combines LAYOUT_STABLE (256) and LAYOUT_HIDE_NAVIGATION (512), so the content
            // extends under the navigation bar.
            window.getDecorView().setSystemUiVisibility(768);
        }
        RecyclerView recyclerView = (RecyclerView) dialog2.findViewById(698745059);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            recyclerView.setDrawingCacheEnabled(true);
            // 1048576 is DRAWING_CACHE_QUALITY_HIGH.
            recyclerView.setDrawingCacheQuality(1048576);
        }
        TextView textView = (TextView) dialog2.findViewById(698745185);
        if (textView != null) {
            textView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
        }
        TextView textView2 = (TextView) dialog2.findViewById(698745176);
        if (textView2 != null) {
            textView2.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.getColor());
        }
        View viewById2 = dialog2.findViewById(698745056);
        if (viewById2 != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ColorToken.COLOR_BG_SHEET.getColor());
            // Unit 1 is COMPLEX_UNIT_DIP, so 16 dp is 48 px at density 3.
            float applyDimension = TypedValue.applyDimension(1, 16.0f, getContext().getResources().getDisplayMetrics());
            gradientDrawable.setCornerRadii(new float[]{applyDimension, applyDimension, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
            viewById2.setBackground(gradientDrawable);
            int navigationBarHeight = TransparentNaviBarHelper.INSTANCE.getNavigationBarHeight(getContext());
            int applyDimension2 = (int) TypedValue.applyDimension(1, 12.0f, getContext().getResources().getDisplayMetrics());
            // At density 3, the sides get 36 px and the top 60 px. The bottom gets 60 px plus the
            // navigation bar height, for example 60 + 126 = 186 px, which keeps the content above
            // the bar it draws under.
            viewById2.setPadding(applyDimension2, (int) TypedValue.applyDimension(1, 20.0f, getContext().getResources().getDisplayMetrics()), applyDimension2, (int) TypedValue.applyDimension(1, 20.0f, getContext().getResources().getDisplayMetrics()) + navigationBarHeight);
        }
        View findViewById = (ImageView) dialog2.findViewById(698744890);
        if (findViewById != null) {
            findViewById.setOnClickListener(new DialogOptionClickListener(dialog2, 0));
        }
        // The show listener receives the list and the recycler view, which may be null if the
        // layout lacks it.
        dialog2.setOnShowListener(new TranslateLanguageShowListener(this, recyclerView, languages, dialog2));
        dialog2.setOnDismissListener(new DialogDismissHandler(4, this));
        DexAOPEntry.android_app_Dialog_show_proxy(dialog2);
        // The field is assigned only after show, so the dismiss check at the top of this method
        // sees the dialog from the previous call.
        dialog = dialog2;
    }

    public boolean keyboardShown;
    public boolean pausedByUser;
    public ShadowImageView torchButton;
    public ShadowImageView switchButton;
    public ImageView closeButton;
    public boolean permissionDialogShown;
    public boolean firstFrameShown;
    public boolean networkAvailable;
    public LinearLayout sidebarLayout;
    public Runnable pendingRunnable;
    public boolean attached;
    public CharSequence latestQuestion;
    public boolean started;
    public boolean paused;
    public boolean translateOverlayReady;
    public boolean miniCardShowing;
    public boolean modeSwitching;

    /**
     * 销毁容器
     */
    public final void destroyContainer() {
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
            if (DebugVideoSimulationState.simulationEnabled && VideoFrameSimulator.activeInstance != null) {
                LogCatLog.i("VideoFrameSimulator", "releaseForTeardown, was playing, clear simulation state");
                DebugVideoSimulationState.simulationEnabled = false;
                VideoFrameSimulator.activeInstance = null;
            }
            this.videoFrameSimulator = null;
        }
        if (this.amaTrackData != null) {
            // "closeEye" is tracked before the field is cleared, so it is reported at most once
            // per track data.
            this.amaTrackData.onAmaEnd(this.inputText, "closeEye", null, null);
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
        this.frameAnimTextureView.stop();
        // 取消 SP 监听
        SharedPreferences preferences = SP.INSTANCE.prefs;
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
                imaginationModeContainer.actionView.setVisibility(View.INVISIBLE);
                imaginationModeContainer.actionView.setActionState("nothing");
            }
            // The callback is cleared so the imagination container no longer calls back into this
            // view.
            imaginationModeContainer.listener = null;
        }
        TransitionVisibilityHelper visibilityHelper = VisibilityHelperHolder.visibilityHelper;
        LogCatLog.d("TransitionVisibilityHelper", "release");
        // The shared visibility helper drops its target, so it holds no view past destroy.
        visibilityHelper.audioPanel = null;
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
                this.audioPanelView.setVisibility(View.INVISIBLE);
            }
            if (this.audioPanelActionView != null) {
                this.audioPanelActionView.setVisibility(View.INVISIBLE);
            }
        } else if (isImagination) {
            if (this.audioPanelView != null) {
                this.audioPanelView.setVisibility(View.INVISIBLE);
            }
            if (this.audioPanelActionView != null) {
                this.audioPanelActionView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (this.audioPanelView != null) {
                // The transcript panel follows the live transcript setting, while the action view
                // is always shown in this branch. Both use INVISIBLE, not GONE, so their layout
                // space is kept.
                this.audioPanelView.setVisibility(isLiveShowTranscript ? View.VISIBLE : View.INVISIBLE);
            }
            if (this.audioPanelActionView != null) {
                this.audioPanelActionView.setVisibility(View.VISIBLE);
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
            entityLayer.setVisibility(View.GONE);
            return;
        }
        entityLayer.setVisibility(View.VISIBLE);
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
            this.miniCard.removeCallbacks(this.miniCard.dismissRunnable);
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
            viewModel.updateTranslateLanguage(SP.INSTANCE.getTargetLanguage());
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
                this.imaginationContainer.setVisibility(viewModel.isImaginationMode() ? View.VISIBLE : View.INVISIBLE);
            }
            // When the view model is not ready, the history button is GONE.
            if (!isVideoViewModelReady() && this.historyButton != null) {
                this.historyButton.setVisibility(View.GONE);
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
                    this.translateOverlay.setVisibility(View.VISIBLE);
                    this.translateOverlay.setRenderModels(getSafeAreaRenderModels());
                } else {
                    this.translateOverlayReady = false;
                    // Leaving translate mode drops the action map and the overlay content, as well
                    // as hiding the overlay.
                    this.actionMap.clear();
                    this.translateOverlay.clearOverlay();
                    this.translateOverlay.setVisibility(View.GONE);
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
            throw rethrow$(th);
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
                amaTrackData.speechEndTime = System.currentTimeMillis();
                amaTrackData.chatQueryId = chatQueryId;
                amaTrackData.questionContent = queryContent;
                JSONObject trackData = amaTrackData.buildTrackData();
                if (trackData != null) {
                    LogCatLog.d("EmeraldLiveAmaTrackData2", "speechEnd, trackData=" + trackData);
                    // Track data is saved only when it could be built, but the report below is
                    // sent either way.
                    SP.INSTANCE.setEmeraldLiveAmaTrackHalfDuplex(trackData.toString());
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("queryId", chatQueryId);
                params.put("timestamp", String.valueOf(amaTrackData.speechEndTime));
                params.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                params.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                params.put("count", String.valueOf(amaTrackData.count));
                EmeraldLiveAmaTrackData2.reportPerfMonitor("4060", params);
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

    private static final String MODULE = "EmeraldEyesVideoContainer4";

    /**
     * These three values are the only states passed to changeInputPanelMicState in this class.
     */
    private static final String CONST_INPUT_MIC_STATE_UNMUTE = "CONST_INPUT_MIC_STATE_UNMUTE";
    private static final String CONST_INPUT_MIC_STATE_MUTED = "CONST_INPUT_MIC_STATE_MUTED";
    private static final String CONST_INPUT_MIC_STATE_NO_PERMISSION = "CONST_INPUT_MIC_STATE_NO_PERMISSION";

    public float panelOffset;
    public boolean isDarkMode;
    public boolean torchButtonHidden;

    public HashMap exceptionMap;
    public VideoContainerTaskRunnable flyScrollRunnable;

    /**
     * Maps microphone permission, auto mode, mute state and whether the audio panel was opened to
     * one of the three input-panel mic states.
     */
    public final void updateInputPanelMicState() {
        boolean microphonePermission = LeopardPermissionHelper.INSTANCE.checkHasSinglePermission(Manifest.permission.RECORD_AUDIO);

        boolean autoPlay = isAmaMicStateAutoAmaNewEnabled();

        LogCatLog.i(MODULE, "updateInputPanelMicState, mRealAudioPermission=" + microphonePermission
                + ", isEnabledLiveAutoAMA=" + autoPlay
                + ", mOpenAudioPanelRequestAudioPermissionExecuted=" + audioPermissionRequested);
        // Any path without microphone permission ends in NO_PERMISSION. This first branch only
        // wins over auto mode, which gives the same result when permission is missing.
        if (!microphonePermission && audioPermissionRequested) {
            changeInputPanelMicState(CONST_INPUT_MIC_STATE_NO_PERMISSION);
        } else if (autoPlay) {
            LogCatLog.i(MODULE, "updateInputPanelMicState, mIsMute=" + isMuted);

            if (isMuted) {
                if (microphonePermission) {
                    changeInputPanelMicState(CONST_INPUT_MIC_STATE_MUTED);
                } else {
                    changeInputPanelMicState(CONST_INPUT_MIC_STATE_NO_PERMISSION);
                }
            } else if (!microphonePermission) {
                changeInputPanelMicState(CONST_INPUT_MIC_STATE_NO_PERMISSION);
            } else {
                changeInputPanelMicState(CONST_INPUT_MIC_STATE_UNMUTE);
            }
        } else if (microphonePermission) {
            // Without auto mode the mic reads as unmuted only when permission is granted, the user
            // is not muted and the audio panel has been opened. Otherwise it reads as muted.
            if (isMuted || !hasOpenAudioPanel) {
                changeInputPanelMicState(CONST_INPUT_MIC_STATE_MUTED);
            } else {
                changeInputPanelMicState(CONST_INPUT_MIC_STATE_UNMUTE);
            }
        } else {
            changeInputPanelMicState(CONST_INPUT_MIC_STATE_NO_PERMISSION);
        }
    }


    @Override
    public final void onAmaAudioPlayStart(String sessionId, String chatQueryId) {
        LogCatLog.d(MODULE, "onAmaAudioPlayStart, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId);

        // 播放前置 动画
        playAmaAudioEffect(FrameAnimTextureView.drawableIds);

        if (TTSManager.INSTANCE.getCurrentVolume() == 0) {
            // TTS音量为0时提示调整音量，只提示一次
            if (!isCameraOpen && !viewModel.isImaginationMode()) {
                LogCatLog.w(MODULE, "onAmaAudioPlayStart, TTS volume is 0, need to adjust volume");
                ToastUtils.INSTANCE.showCenterCustomToast(AnyExtensionKt.getResourceString(R.string.leopard_tts_volume_change_guide), Toast.LENGTH_SHORT);
                // Once set, this flag stops the zero-volume toast for every later playback start.
                // That is what makes the toast appear at most once.
                isCameraOpen = true;
            }
        }

        // AMA埋点
        EmeraldLiveAmaTrackData2 trackData = amaTrackData;
        if (trackData != null) {
            LogCatLog.d("EmeraldLiveAmaTrackData2", "playerStart, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId);
            // The player start time is stamped only once per track-data object. Later playback
            // starts neither overwrite it nor report again.
            if (trackData.playerStartTime <= 0) {
                trackData.playerStartTime = AutoTrackerUtils.getServerTimeMillis();
                trackData.playerQueryId = chatQueryId;
                JSONObject trackDataJson = trackData.buildTrackData();
                if (trackDataJson != null) {
                    LogCatLog.d("EmeraldLiveAmaTrackData2", "playerStart, trackData=" + trackDataJson);
                    SP.INSTANCE.setEmeraldLiveAmaTrackHalfDuplex(trackDataJson.toString());
                }

                // 实时性能检测：端上播放响应耗时
                long startTime = (trackData.keyboardInput) ? trackData.questionEndTime : trackData.speechEndTime;
                if (startTime > 0L) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("queryId", chatQueryId);
                    long costTime = trackData.playerStartTime - startTime;
                    map.put("costTime", String.valueOf(costTime));
                    map.put("isKeyboard", String.valueOf(trackData.keyboardInput));
                    map.put("timestamp", String.valueOf(trackData.playerStartTime));
                    map.put("fusionRT", String.valueOf(AlipayUtils.duplexModeAllowed));
                    map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    map.put("count", String.valueOf(trackData.volumeSamples));
                    EmeraldLiveAmaTrackData2.reportPerfMonitor("4062", map);
                    // The comparison is inclusive, so a cost exactly equal to responseTimeout is
                    // logged as a timeout.
                    if (costTime >= trackData.responseTimeout) {
                        KeyChainLogUtils.logError("TTS开始播放响应超时：costTime=" + costTime + " ms");
                    }
                }
            }
        }
    }

    /**
     * The bitmap must not be null, because its width is read before anything else. The existing
     * LastFrameInfo is reused and updated in place, so anyone holding it sees the new frame.
     */
    public final void updateLastFrameFromBitmap(Bitmap bitmap) {
        LogCatLog.i(MODULE, "updateLastFrameFromBitmap, w=" + bitmap.getWidth() + ", h=" + bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] data = BitmapUtils.toYuv420(bitmap, width, height);
        BaseFrameMetaInfo frameMetaInfo = new BaseFrameMetaInfo();
        frameMetaInfo.data = data;
        frameMetaInfo.width = width;
        frameMetaInfo.height = height;
        // The stride equals the width, so each row is taken as tightly packed. The frame is tagged
        // NV21 with no rotation and no mirroring.
        frameMetaInfo.strides = width;
        frameMetaInfo.format = ImageFormat.NV21;
        if (lastFrameInfo == null) {
            lastFrameInfo = new LastFrameInfo(frameMetaInfo, 0, false);
        } else {
            lastFrameInfo.frameMetaInfo = frameMetaInfo;
            lastFrameInfo.rotation = 0;
            lastFrameInfo.isMirror = false;
        }
    }

    @Override
    public final void onDarknessChanged(float value) {
        // The threshold is inclusive: a darkness value of exactly 60 already counts as dark.
        boolean isDark = value >= 60;
        LogCatLog.d(MODULE, "onDarknessChanged, darkness=" + value + ", isDarkMode=" + isDark + ", locked=" + hasEntityContainer);

        // 更新补光按钮显示
        LogCatLog.i(MODULE, "updateTorchButtonVisibility, needSupplementLight=" + !isDark);
        if (torchContainer != null) {
            boolean torchOn = isTorchEnabled();
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            // The torch is hidden when the container is disabled, the torch button is hidden,
            // there is no view model, or the mode is neither translate nor knowledge. It is also
            // hidden when it is dark and the torch is off. If the torch is on, that last condition
            // never hides it.
            boolean showTorch = !(isDisabledState || torchButtonHidden || viewModel == null
                    || !viewModel.isTranslateMode() && !viewModel.isKnowledgeMode() || isDark && !torchOn);
            torchContainer.setVisibility(showTorch ? View.VISIBLE : View.GONE);
            if (showTorch) {
                // Raise the torch container above its siblings so other children do not draw over
                // it.
                torchContainer.bringToFront();
            }
            updateTorchIcon(torchOn);
        }

        // The torch button above is updated even while hasEntityContainer is set. Only the
        // dark-mode switch is skipped, so isDarkMode can stay stale until a callback arrives with
        // the flag cleared.
        if (hasEntityContainer) return;  // 锁定时不处理深色模式
        // Act only on a change, so the overlay colours and the OCR holder flag are not rewritten
        // on every darkness callback.
        if (isDark != isDarkMode) {
            appendDebugText("翻译深色模式：" + (isDark ? "开启" : "关闭"));
            isDarkMode = isDark;
            TranslateOcrModeHolder.INSTANCE.enabled = isDark;
            if (translateOverlay != null) {
                // Dark scenes get a light fill with black text, and bright scenes a dark fill with
                // white text. All colours are fully opaque ARGB.
                if (isDark) {
                    translateOverlay.setTranslateFillColor(0xFFE6E6E6);
                    translateOverlay.setTranslateTextColor(0xFF000000);
                } else {
                    translateOverlay.setTranslateFillColor(0xFF333438);
                    translateOverlay.setTranslateTextColor(0xFFFFFFFF);
                }
            }
        }
    }

    public final void flyWebViewTo(int startY, int endY) {
        LogCatLog.d(MODULE, "flyWebViewTo, from=" + startY + ", to=" + endY);
        // Drop any frame still queued from an earlier fling, so it cannot step the new scroll.
        removeCallbacks(flyScrollRunnable);
        Scroller scroller = this.scroller;
        // scroller is used without a null check, so it must exist before any fling starts.
        if (!scroller.isFinished()) {
            // abortAnimation jumps the old scroll to its end before the new one starts from
            // startY.
            scroller.abortAnimation();
        }
        // Only the vertical offset moves, over 300 ms. For example, startY 200 and endY 1000 give
        // dy 800.
        scroller.startScroll(0, startY, 0, endY - startY, 300);
        if (scroller.computeScrollOffset()) {
            // The runnable is queued for the next animation frame only while the scroller reports
            // it has not finished.
            postOnAnimation(flyScrollRunnable);
        }
    }

    public final void updateTorchIcon(boolean isTorchOpen) {
        if (rightIcon != null) {
            rightIcon.setImageResource(isTorchOpen ? R.drawable.icon_camera_torch_open : R.drawable.icon_camera_torch_close);
        }
        if (leftIcon != null) {
            leftIcon.setImageResource(isTorchOpen ? R.drawable.icon_camera_torch_open_l : R.drawable.icon_camera_torch_close_l);
        }
    }

    @Override
    public final void onAmaHalfDuplexNoSpeech(String sessionId, String chatQueryId) {
        LogCatLog.d(MODULE, "onAmaHalfDuplexNoSpeech, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId
                + ", mAmaGenerateState=" + amaGenerateState + ", mHasAudioPermission=" + hasAudioPermission
                + ", mShowSilenceDialogRunnable=" + silenceDialogRunnable);
        // TextUtils.equals treats a null state as unequal, so a null generate state also returns
        // here.
        if (!TextUtils.equals(amaGenerateState, "asking")) {
            return;
        }
        if (!hasAudioPermission) {
            return;
        }

        // 设置录音动画
        playAmaAudioEffect(FrameAnimTextureView.sequenceIds);

        // A new silence dialog timer is set up only when none is pending, so repeated no-speech
        // callbacks do not restart it.
        if (silenceDialogRunnable == null) {
            resetShowSilenceDialogRunnable("onAmaHalfDuplexNoSpeech");
        }

        // AMA埋点
        EmeraldLiveAmaTrackData2 trackData = amaTrackData;
        if (trackData != null) {
            LogCatLog.d("EmeraldLiveAmaTrackData2", "speechBegin, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId);
            // The first-speech time is stamped once per track-data object, so later no-speech
            // callbacks are not reported again.
            if (trackData.firstSpeechTime <= 0) {
                trackData.firstSpeechTime = AutoTrackerUtils.getServerTimeMillis();

                // 实时性能检测：ASR无人声响应耗时
                if (trackData.recordStartTime > 0L) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("queryId", chatQueryId);
                    long costTime = trackData.firstSpeechTime - trackData.recordStartTime;
                    map.put("costTime", String.valueOf(costTime));
                    map.put("timestamp", String.valueOf(trackData.firstSpeechTime));
                    map.put("fusionRT", String.valueOf(AlipayUtils.duplexModeAllowed));
                    map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                    EmeraldLiveAmaTrackData2.reportPerfMonitor("4067", map);
                    if (costTime >= trackData.responseTimeout) {
                        KeyChainLogUtils.logError("ASR无人声响应超时：costTime=" + costTime + " ms");
                    }
                }
            }
        }
    }

    public final void flyWebViewToBottom(String originalUrl) {
        int endY = getHeight();
        LogCatLog.d(MODULE, "flyWebViewToBottom, reason=" + originalUrl + ", height=" + endY);
        // The target is the container's full height. The cast truncates panelOffset toward zero,
        // for example 412.7 becomes 412. The argument is only logged.
        flyWebViewTo((int) panelOffset, endY);
    }

    public final void updateSidebarBtnVisibility() {
        final EmeraldEyesVideoViewModel viewModel = this.viewModel;
        // viewModel is dereferenced without a null check here and in onAmaAudioPlayStart, so it
        // must be set before these callbacks run.
        if (viewModel.isImaginationMode()) {
            // 智能创作模式去掉锁定逻辑
            isFrameLocked = false;
            if (leftButton != null) {
                leftButton.setVisibility(View.GONE);
            }
            if (centerShadow != null) {
                boolean isKnowledgeResult = imaginationContainer != null && imaginationContainer.state == 4;
                boolean isCustomAction = imaginationContainer != null && imaginationContainer.state == 5;
                // centerShadow is hidden when the imagination state is 4 or 5. shadowImageView
                // below is shown only for states 2 and 3, and a null container hides it.
                centerShadow.setVisibility((isKnowledgeResult || isCustomAction) ? GONE : VISIBLE);
            }
            if (historyButton != null) historyButton.setVisibility(View.GONE);
            if (bottomLeftShadow != null) {
                bottomLeftShadow.setVisibility(View.GONE);
            }
            if (shadowImageView != null) {
                shadowImageView.setVisibility(imaginationContainer != null &&
                        (imaginationContainer.state == 2
                                || imaginationContainer.state == 3) ? View.VISIBLE : View.GONE);
            }
            // 保存coverImage隐藏之前的状态
            if (coverImage != null) {
                // Save the cover's visibility only when nothing is saved yet, with -1 meaning
                // "nothing saved". Repeated calls in this mode would otherwise overwrite the saved
                // value with the GONE set just below, and the original visibility would be lost.
                if (currentFrameIndex == -1) {
                    currentFrameIndex = coverImage.getVisibility();
                }
                coverImage.setImageResource(R.drawable.icon_camera_cover_active);
                coverImage.setVisibility(View.GONE);
            }
            // This early return skips resetLayoutState at the end of the method, so imagination
            // mode never runs it.
            return;
        } else {
            // 恢复 coverImage 显示状态
            if (coverImage != null && currentFrameIndex != -1) {
                // Put back the visibility saved on entering imagination mode, then clear the slot
                // to -1 so a later entry saves afresh.
                coverImage.setVisibility(currentFrameIndex);
                currentFrameIndex = -1;  // 重置
            }
        }
        if (viewModel.isKnowledgeMode()) {
            if (historyButton != null) historyButton.setVisibility(View.GONE);
            // In knowledge mode with the container disabled, the visibility of every view is left
            // as it is. resetLayoutState still runs at the end.
            if (isDisabledState) {
                LogCatLog.i(MODULE, "updateSidebarBtnVisibility isKnowledgeMode resultPageAttached");
            } else if (isFrameLocked) {
                if (leftButton != null) {
                    leftButton.setVisibility(View.VISIBLE);
                }
                if (bottomLeftShadow != null) {
                    bottomLeftShadow.setVisibility(View.GONE);
                }
                if (shadowImageView != null) {
                    shadowImageView.setVisibility(View.GONE);
                }
                if (centerShadow != null) {
                    centerShadow.setVisibility(View.GONE);
                }
                if (coverImage != null) {
                    coverImage.setImageResource(R.drawable.icon_camera_cover);
                    coverImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (leftButton != null) {
                    leftButton.setVisibility(View.VISIBLE);
                }
                if (bottomLeftShadow != null) {
                    bottomLeftShadow.setVisibility(View.VISIBLE);
                }
                if (shadowImageView != null) {
                    shadowImageView.setVisibility(View.VISIBLE);
                }
                if (centerShadow != null) {
                    centerShadow.setVisibility(View.VISIBLE);
                }
                if (coverImage != null) {
                    coverImage.setImageResource(R.drawable.icon_camera_cover_active);
                    coverImage.setVisibility(View.VISIBLE);
                }
            }
        } else if (isDisabledState) {
            if (!isFrameLocked) {
                if (leftButton != null) {
                    leftButton.setVisibility(View.GONE);
                }
                if (bottomLeftShadow != null) {
                    bottomLeftShadow.setVisibility(View.VISIBLE);
                }
                if (shadowImageView != null) {
                    shadowImageView.setVisibility(View.VISIBLE);
                }
                if (centerShadow != null) {
                    centerShadow.setVisibility(View.VISIBLE);
                }
            } else {
                if (leftButton != null) {
                    leftButton.setVisibility(View.GONE);
                }
                if (bottomLeftShadow != null) {
                    bottomLeftShadow.setVisibility(View.GONE);
                }
                if (shadowImageView != null) {
                    shadowImageView.setVisibility(View.VISIBLE);
                }
                if (centerShadow != null) {
                    centerShadow.setVisibility(View.GONE);
                }
            }
        } else if (!isFrameLocked) {
            if (leftButton != null) {
                leftButton.setVisibility(View.GONE);
            }
            if (bottomLeftShadow != null) {
                bottomLeftShadow.setVisibility(View.VISIBLE);
            }
            if (shadowImageView != null) {
                shadowImageView.setVisibility(View.VISIBLE);
            }
            if (centerShadow != null) {
                centerShadow.setVisibility(View.VISIBLE);
            }
        } else {
            if (leftButton != null) {
                leftButton.setVisibility(View.GONE);
            }
            if (bottomLeftShadow != null) {
                bottomLeftShadow.setVisibility(View.GONE);
            }
            if (shadowImageView != null) {
                shadowImageView.setVisibility(View.GONE);
            }
            if (centerShadow != null) {
                centerShadow.setVisibility(View.GONE);
            }
        }
        resetLayoutState();
    }

    public boolean answerReceived;
    public int questionCount;
    public String latestSessionId;
    public String latestChatQueryId;
    public boolean transcriptShownOnDetailPage;
    public boolean muteStateBeforeHide;
    public boolean sidebarIconApplied;
    public boolean sidebarSwitching;
    public boolean transcriptSuppressed;
    public int topBarHeightPx;
    public HashMap ocrDebugRenderModels;
    public HashSet exposedItems;

    @Override
    public final void onAmaHalfDuplexHasSpeech(String sessionId, String chatQueryId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = sessionId;
            os[2] = String.class;
            os[1] = chatQueryId;
            os[3] = String.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "75").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesVideoContainer4",
                "onAmaHalfDuplexHasSpeech, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", mAmaGenerateState=" + amaGenerateState
                + ", mIsMute=" + isMuted);
        // Outside the asking state this callback only logs. Tracking, the audio effect and the
        // query id are all left untouched.
        if (TextUtils.equals(amaGenerateState, "asking")) {
            clearShowSilenceDialogRunnable("onAmaHalfDuplexHasSpeech");
            // The chat query id from this callback is stored only in full-duplex mode.
            if (fullDuplex) {
                this.chatQueryId = chatQueryId;
            }
            // The listening effect and action state are shown only when the panel is enabled and
            // the mic is not muted. Tracking below runs either way.
            if (audioPanelEnabled && !isMuted) {
                playAmaAudioEffect(FrameAnimTextureView.frameIds);
                EmeraldEyesAudioPanelActionView3 view = audioPanelActionView;
                if (view != null) {
                    view.setActionState("listening_speech");
                }
            }
            EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
            if (trackData != null) {
                LogCatLog.d("EmeraldLiveAmaTrackData2", "speechBegin, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId);
                // The speech start time is recorded only once per tracking object. Later speech
                // callbacks for the same object are only logged, so the speech-begin report goes
                // out at most once per tracking object.
                if (trackData.speechBeginTime <= 0L) {
                    trackData.speechBeginTime = System.currentTimeMillis();
                    trackData.speechBeginQueryId = chatQueryId;
                    JSONObject trackJson = trackData.buildTrackData();
                    if (trackJson != null) {
                        LogCatLog.d("EmeraldLiveAmaTrackData2", "speechBegin, trackData=" + trackJson);
                        // The updated tracking data is persisted before the report, whether or not
                        // a report follows.
                        SP.INSTANCE.setEmeraldLiveAmaTrackHalfDuplex(trackJson.toString());
                    }
                    // The report needs a recorded start time. The cost is speechBeginTime -
                    // startTime; for example, a start at 1000 and speech at 1800 give 800. The
                    // key-chain log fires when the cost reaches the threshold, equality included.
                    if (trackData.startTime > 0L) {
                        HashMap map = new HashMap<>();
                        map.put("queryId", chatQueryId);
                        long costTime = trackData.speechBeginTime - trackData.startTime;
                        map.put("costTime", String.valueOf(costTime));
                        map.put("timestamp", String.valueOf(trackData.speechBeginTime));
                        map.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                        map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                        map.put("noSpeech", String.valueOf(trackData.noSpeechTime > 0L));
                        EmeraldLiveAmaTrackData2.reportPerfMonitor("4066", map);
                        if (costTime >= trackData.responseTimeout) {
                            KeyChainLogUtils.logInfo("ASR\u68c0\u6d4b\u5230\u4eba\u58f0\u54cd\u5e94\u8d85\u65f6\uff1acostTime="
                                    + costTime + " ms");
                        }
                    }
                }
            }
        }
    }

    public final void applySidebarIcon(boolean unfoldToolBar) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(unfoldToolBar), this, redirect, "76", boolean.class, void.class).isSupported) {
            return;
        }
        // sidebarSwitching blocks re-entry while the toolbar unfolds and the tooltips are
        // dismissed. Missing views also make the call a no-op, and in that case sidebarIconApplied
        // stays false.
        if (shadowImageView == null || centerShadow == null || coverImage == null || sidebarSwitching) {
            return;
        }
        sidebarSwitching = true;
        if (unfoldToolBar) {
            unfoldToolBarTop();
            hideAllSidebarTooltips();
        }
        coverImage.setImageResource(698679865);
        // The guard is released and sidebarIconApplied is set before the visibility update, so
        // that update runs with both flags already in their final state.
        sidebarSwitching = false;
        sidebarIconApplied = true;
        updateSidebarBtnVisibility();
    }

    @Override
    public final void onConnectRtcSuccess(String sessionId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(sessionId, this, redirect, "77", String.class, void.class).isSupported) {
            return;
        }
        boolean hasAudioPermission = PermissionUtils.hasAudioPermission(getContext());
        LogCatLog.i("EmeraldEyesVideoContainer4", "onConnectRtcSuccess, sessionId=" + sessionId + ", hasAudioPermission=" + hasAudioPermission);
        appendDebugText("RTC \u94fe\u8def\u8fde\u63a5\u6210\u529f\uff0csessionId=" + sessionId);
        // The input panel's mic state is refreshed even when there is no action view.
        updateInputPanelMicState();
        EmeraldEyesAudioPanelActionView3 view = audioPanelActionView;
        if (view != null) {
            String actionState;
            // Unmuted with the panel opened shows listening. Otherwise the auto-mic mode leaves
            // the action view untouched. Without it, the muted state shown depends on audio
            // permission.
            if (!isMuted && hasOpenAudioPanel) {
                actionState = "listening_speech";
            } else {
                if (isAmaMicStateAutoAmaNewEnabled()) {
                    return;
                }
                view = audioPanelActionView;
                actionState = hasAudioPermission ? "muted" : "no_audio_permission";
            }
            view.setActionState(actionState);
        }
    }

    public final void hapticFeedback(String level) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(level, this, redirect, "78", String.class, void.class).isSupported) {
            return;
        }
        // level must be non-null, because String.concat throws on a null argument.
        LogCatLog.d("EmeraldEyesVideoContainer4", "hapticFeedback, level=".concat(level));
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        if (service == null) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "hapticFeedback, service is null");
            return;
        }
        LeopardLensCallback lensCallback = service.getLensCallback();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PARAM_HAPTIC_VIEW", this);
        map.put("PARAM_HAPTIC_LEVEL", level);
        // The haptic request goes only through the lens callback. When that callback or the
        // service is absent, nothing happens beyond a warning.
        if (lensCallback != null) {
            lensCallback.notifyLensEvent(1044745, map);
            return;
        }
        LogCatLog.w("EmeraldEyesVideoContainer4", "hapticFeedback, callback is null");
    }

    public String getLiveId() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "79", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // viewModel must be set before this is called.
        return viewModel.liveId;
    }

    public final List<LocalOcrDebugRenderModel> getSafeAreaRenderModels() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "81", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // A new list is built on every call, holding only models flagged inSafeArea. An empty map
        // gives an empty list. The map must be non-null and hold only LocalOcrDebugRenderModel
        // values, or the loop fails.
        ArrayList<LocalOcrDebugRenderModel> list = new ArrayList<>();
        for (LocalOcrDebugRenderModel model : (Collection<LocalOcrDebugRenderModel>) ocrDebugRenderModels.values()) {
            if (model.visible) {
                list.add(model);
            }
        }
        return list;
    }

    @Override
    public final void onGenerateQuestionContent(boolean onlyWhenAsking, boolean asrFinished, String sessionId, String chatQueryId, String content) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] os = new Object[11];
            os[0] = onlyWhenAsking;
            os[5] = boolean.class;
            os[1] = asrFinished;
            os[6] = boolean.class;
            os[2] = sessionId;
            os[7] = String.class;
            os[3] = chatQueryId;
            os[8] = String.class;
            os[4] = content;
            os[9] = String.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "83").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesVideoContainer4",
                "onGenerateQuestionContent, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", content=" + content
                + ", asrFinished=" + asrFinished + ", mLatestSessionId=" + this.latestSessionId + ", mLatestChatQueryId=" + this.latestChatQueryId
                + ", mAmaGenerateState=" + amaGenerateState);
        // Content arriving in any other state is dropped, including its tracking.
        if (!TextUtils.equals(amaGenerateState, "asking") && !TextUtils.equals(amaGenerateState, "thinking")) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "onGenerateQuestionContent, not ASKING nor THINKING state");
            return;
        }
        // Without the audio panel nothing below runs, not even tracking.
        if (audioPanelView != null) {
            boolean equals = TextUtils.equals(sessionId, this.latestSessionId);
            SP sp = SP.INSTANCE;
            // A new question starts when the session or the chat query changes
            if (!equals || !TextUtils.equals(chatQueryId, this.latestChatQueryId)) {
                // The transcript is revealed only for a new question, and only when it is enabled
                // and not suppressed. Later content for the same question leaves visibility alone.
                if (sp.isLiveShowTranscript() && !transcriptSuppressed) {
                    LogCatLog.i("EmeraldEyesVideoContainer4", "onGenerateQuestionContent, show transcript");
                    View view = audioPanelView;
                    if (view != null && view.getVisibility() != View.VISIBLE) {
                        audioPanelView.setVisibility(View.VISIBLE);
                    }
                    EmeraldBus.instance.post("onTranscriptShowChanged", "EVENT_ON_TRANSCRIPT_ON",
                            new BaseEvent(getContext(), this));
                    ZoomView zoomView = this.zoomView;
                    if (zoomView != null && zoomView.getVisibility() != View.VISIBLE) {
                        zoomView.setPanelVisible(true);
                    }
                    if (fadingShadow != null && !TextUtils.isEmpty(content) && !transcriptSuppressed) {
                        View shadowView = fadingShadow;
                        LogCatLog.d("FadingShadowView", "fadingShow");
                        // Visibility is checked before fading in, so repeated content does not
                        // restart the one-second fade.
                        if (shadowView.getVisibility() != View.VISIBLE) {
                            shadowView.setVisibility(View.VISIBLE);
                            shadowView.animate().alpha(1.0F).setDuration(1000L).start();
                        }
                    }
                    if (zoomView != null) {
                        zoomView.setPanelVisible(true);
                    }
                    // This records that the transcript appeared while the detail page was showing.
                    if (detailPageVisible) {
                        transcriptShownOnDetailPage = true;
                    }
                }
                // Storing the new ids here makes later content for the same session and query skip
                // this block. The answer flag and the cached question and answer are cleared for
                // the new question.
                clearShowSilenceDialogRunnable("onGenerateQuestionContent");
                this.latestSessionId = sessionId;
                this.latestChatQueryId = chatQueryId;
                answerReceived = false;
                this.latestQuestion = null;
                latestAnswer = null;
                EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
                EmeraldEyesVideoViewModel viewModel = this.viewModel;
                // The tracking object is created lazily with the view model's liveId.
                // hideAudioPanelView clears it, so the next question after a hide starts a fresh
                // one.
                if (trackData == null) {
                    LogCatLog.d("EmeraldEyesVideoContainer4",
                            "onGenerateQuestionContent, init EmeraldLiveAmaTrackData2");
                    this.amaTrackData = new EmeraldLiveAmaTrackData2(viewModel.liveId);
                }
                EmeraldLiveAmaTrackData2 questionTrackData = this.amaTrackData;
                // The question index is assigned once per tracking object, from the running
                // questionCount. The first tracking object gets 1, the next one created gets 2,
                // and so on. Later questions that reuse the same object keep its index.
                if (questionTrackData.questionIndex == 0) {
                    questionTrackData.questionIndex = ++questionCount;
                }
                LogCatLog.d("EmeraldLiveAmaTrackData2",
                        "questionFirstTokenDisplay, mLiveId=" + questionTrackData.liveId + ", chatQueryId=" + chatQueryId);
                // The first-token time is taken only on the first new question seen by this
                // tracking object. Unlike the display report further down, it does not wait for
                // asrFinished.
                if (questionTrackData.questionFirstTokenTime <= 0L) {
                    questionTrackData.questionFirstTokenTime = System.currentTimeMillis();
                    questionTrackData.questionFirstTokenQueryId = chatQueryId;
                    JSONObject trackJson = questionTrackData.buildTrackData();
                    if (trackJson != null) {
                        LogCatLog.d("EmeraldLiveAmaTrackData2", "questionFirstTokenDisplay, trackData=" + trackJson);
                        sp.setEmeraldLiveAmaTrackHalfDuplex(trackJson.toString());
                    }
                    // Interrupted sessions are still persisted above but are never reported.
                    if (questionTrackData.startTime > 0L && !questionTrackData.interrupted) {
                        HashMap map = new HashMap<>();
                        map.put("queryId", chatQueryId);
                        long costTime = questionTrackData.questionFirstTokenTime - questionTrackData.startTime;
                        map.put("costTime", String.valueOf(costTime));
                        map.put("timestamp", String.valueOf(questionTrackData.questionFirstTokenTime));
                        map.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                        map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                        boolean noSpeech;
                        if (questionTrackData.noSpeechTime > 0L) {
                            noSpeech = true;
                        } else {
                            noSpeech = false;
                        }
                        map.put("noSpeech", String.valueOf(noSpeech));
                        map.put("count", String.valueOf(questionTrackData.questionIndex));
                        EmeraldLiveAmaTrackData2.reportPerfMonitor("4064", map);
                        if (costTime >= questionTrackData.responseTimeout) {
                            KeyChainLogUtils.logInfo("ASR\u9996\u5b57\u4e0a\u5c4f\u54cd\u5e94\u8d85\u65f6\uff1acostTime=" + costTime
                                    + " ms, noSpeech=" + noSpeech);
                        }
                    }
                }
                // content is dereferenced here and again when asrFinished is true, so it must be
                // non-null once the panel exists. The fade-in check earlier tolerates null; this
                // line does not.
                TorchExposureEvent event = AutoTrackerUtils.newExposureEvent(audioPanelView)
                        .spm("a4435.b101913.c372486.d547849").addParams("ama_session_id", chatQueryId)
                        .addParams("question_id", chatQueryId).addParams("question_content", content.toString())
                        .addParams("frame_id", String.valueOf(viewModel.frameId)).addParams("live_id", viewModel.liveId);
                // The exposure is started and ended at once, so it is recorded as a single event
                // for each new question.
                event.exposeOnce(true);
                event.exposureStart();
                event.exposureEnd();
            }
            EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
            // The display time needs a finished recognition and is recorded once per tracking
            // object. Partial results only update the panel.
            if (trackData != null && asrFinished) {
                String queryContent = content.toString();
                LogCatLog.d("EmeraldLiveAmaTrackData2",
                        "questionDisplay, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId + ", queryContent=" + queryContent);
                if (trackData.questionDisplayTime <= 0L) {
                    trackData.questionDisplayTime = System.currentTimeMillis();
                    trackData.questionDisplayQueryId = chatQueryId;
                    trackData.questionContent = queryContent;
                    JSONObject trackJson = trackData.buildTrackData();
                    if (trackJson != null) {
                        LogCatLog.d("EmeraldLiveAmaTrackData2", "questionDisplay, trackData=" + trackJson);
                        sp.setEmeraldLiveAmaTrackHalfDuplex(trackJson.toString());
                    }
                    if (trackData.startTime > 0L && !trackData.interrupted) {
                        HashMap map = new HashMap<>();
                        map.put("queryId", chatQueryId);
                        long costTime = trackData.questionDisplayTime - trackData.startTime;
                        map.put("costTime", String.valueOf(costTime));
                        map.put("timestamp", String.valueOf(trackData.questionDisplayTime));
                        map.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                        map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                        map.put("noSpeech", String.valueOf(trackData.noSpeechTime > 0L));
                        EmeraldLiveAmaTrackData2.reportPerfMonitor("4069", map);
                        if (costTime >= trackData.responseTimeout) {
                            KeyChainLogUtils.logInfo("ASR\u5b8c\u6210\u4e0a\u5c4f\u54cd\u5e94\u8d85\u65f6\uff1acostTime=" + costTime
                                    + " ms");
                        }
                    }
                }
            }
            // In the thinking state with onlyWhenAsking set, the panel text still updates but
            // latestQuestion keeps its earlier value.
            if (!onlyWhenAsking || TextUtils.equals(amaGenerateState, "asking")) {
                this.latestQuestion = content;
            }
            // Every call that passes the state check updates the panel, whether or not it starts a
            // new question.
            audioPanelView.setQuestionText(chatQueryId, content);
        }
    }

    public final void hideAmaAudioEffect() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "84", void.class).isSupported) {
            return;
        }
        // This is a reference comparison between arrays, not a content comparison.
        // frameAnimTextureView must be non-null whenever the branch is taken.
        if (animationResIds != FrameAnimTextureView.drawableIds) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "hideAmaAudioEffect");
            FrameAnimTextureView textureView = this.frameAnimTextureView;
            textureView.stop();
            textureView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void runOnUIThread(Runnable runnable) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, this, redirect, "85", Runnable.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "runOnUIThread");
        // View.post queues the runnable on the main thread's queue. It never runs inline, even
        // when the caller is already on the UI thread.
        post(runnable);
    }

    public final void hideAudioPanelView() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "86", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "hideAudioPanelView, mHasOpenAudioPanel=" + hasOpenAudioPanel + ", mIsMute=" + isMuted);
        EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
        // The session is closed with the enterPage reason and the tracking object is dropped, so
        // timings from before the hide are never reused.
        if (trackData != null) {
            trackData.onAmaEnd(latestChatQueryId, "enterPage", null, null);
            this.amaTrackData = null;
        }
        // The connection is dropped before the mute is forced, so the view model is muted only
        // after disconnecting.
        disconnect(String.valueOf(-7));
        // The mute state is saved before it is forced to true. Swapping these two lines would
        // always record true, and the state from before the hide would be lost.
        muteStateBeforeHide = isMuted;
        isMuted = true;
        viewModel.updateMuteStatus(true);
        View view = audioPanelView;
        // The audio panel is hidden only if it is currently visible. The shadow, texture and
        // action views below are set to gone unconditionally.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            audioPanelView.setVisibility(View.GONE);
        }
        View shadowView = fadingShadow;
        if (shadowView != null) {
            LogCatLog.d("FadingShadowView", "hide");
            shadowView.setVisibility(View.GONE);
        }
        View textureView = this.frameAnimTextureView;
        if (textureView != null) {
            textureView.setVisibility(View.GONE);
        }
        View actionView = audioPanelActionView;
        if (actionView != null) {
            actionView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAmaAudioPlayProgress(String sessionId, int startIdx, int endIdx, int duration, String chatQueryId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] os = new Object[11];
            os[0] = sessionId;
            os[5] = String.class;
            os[1] = startIdx;
            os[6] = int.class;
            os[2] = endIdx;
            os[7] = int.class;
            os[3] = duration;
            os[8] = int.class;
            os[4] = chatQueryId;
            os[9] = String.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "87").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesVideoContainer4",
                "onAmaAudioPlayProgress, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", startIdx=" + startIdx + ", endIdx=" + endIdx
                + ", duration=" + duration);
        EmeraldEyesAudioPanelViewV3 panelView = audioPanelView;
        // The index checks mean the length is never negative. Equal indices give a zero-length
        // range, which with duration 0 means a zero-duration animation. A missing panel or answer
        // text view makes the whole callback a no-op.
        if (panelView != null && panelView.recyclerView != null && startIdx <= endIdx && startIdx >= 0) {
            // Any running progress animation is cancelled first, so only one animator drives the
            // answer text at a time.
            panelView.cancelProgressAnimator();
            int[] values = new int[2];
            values[0] = 0;
            // The animator counts from 0 to the number of characters in the range. For example,
            // startIdx 4 and endIdx 24 give 0..20. With duration 0 that lasts 20 × 150 = 3000 ms.
            int length = values[1] = endIdx - startIdx;
            // Without a duration, 150 ms per character
            (panelView.progressAnimator = ValueAnimator.ofInt(values)).setDuration(duration == 0 ? length * 150L : duration);
            panelView.progressAnimator.setInterpolator(new LinearInterpolator());
            panelView.progressAnimator.addUpdateListener(new AudioProgressListener(panelView, startIdx, endIdx, chatQueryId));
            panelView.progressAnimator.addListener(new AudioPanelAnimatorListener(panelView));
            ValueAnimator animator = panelView.progressAnimator;
            if (animator != null) {
                animator.start();
            }
        }
    }

    public final void hideAllSidebarTooltips() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "90", void.class).isSupported) {
            return;
        }
        // Each tooltip is optional, and only the ones that exist are dismissed.
        EmeraldEyesLiveSidebarTooltip topTooltip = sidebarTooltipTop;
        if (topTooltip != null) {
            topTooltip.dismiss();
        }
        EmeraldEyesLiveSidebarTooltip beautyTooltip = this.beautyTooltip;
        if (beautyTooltip != null) {
            beautyTooltip.dismiss();
        }
        EmeraldEyesLiveSidebarTooltip filterTooltip = this.filterTooltip;
        if (filterTooltip != null) {
            filterTooltip.dismiss();
        }
        EmeraldEyesLiveSidebarTooltip bottomTooltip = this.sidebarTooltipBottom;
        if (bottomTooltip != null) {
            bottomTooltip.dismiss();
        }
    }

    public EmeraldEyesInputPanelContainer mInputPanelContainer;
    public EmeraldEyesAudioPanelActionView3 mAudioPanelActionView;
    public ImaginationModeContainer mImaginationModeContainer;
    public boolean mKeyboardShowing;
    public boolean mKeyboardFirstInput;
    public NetworkUtil.Network mCurrentNetwork;
    public ContainerActionRunnable mMidDelayTask;
    public boolean mResultPageArrived;
    public ContainerActionRunnable mNetworkNoticeDismissTask;
    public boolean mForeground;
    public ShadowImageView mBottomLeftShadow;
    public EmeraldEyesLiveAmaSilenceDialog mSilentDialog;
    public ShadowImageView mShadowImageView;
    public ShadowImageView mCenterShadow;
    public ImageView mCoverImage;
    public ImageView mBottomControl;
    public EmeraldEyesLiveSidebarTooltip mBeautyTooltip;
    public EmeraldEyesLiveSidebarTooltip mFilterTooltip;
    public EmeraldEyesLiveSidebarTooltip mSidebarTooltipBottom;
    public PageListener.PageCallback mPageCallback;
    public int mEyeContainerHeight;
    public MiniCardView mMiniCardView;
    public VelocityTracker mVelocityTracker;
    public BitmapPostRunnable mBitmapPostRunnable;
    public Runnable mPendingRunnable;
    public AudioPermissionTask mAudioPermissionTask;
    public EmeraldLiveAmaTrackData2 mAmaTrackData;
    public int mCurrentSceneId;
    public LastFrameInfo mLastInfo;
    public String mInputText;
    public String mChatQueryId;
    public boolean mActive;
    public boolean mResultPage;
    public boolean mIsFrameLocked;
    public boolean mIsPrepaired;
    public int mBadNetworkCount;
    public String mFilterTraceId;
    public EmeraldEyesVideoViewModel mEmeraldEyesVideoViewModel;
    public String mConnectionState;
    public String mAmaGenerateState;
    public int mFrameHeight;
    public HashMap mPhoneModelViewMap;
    public Scroller mScroller;
    public ZoomView mZoomView;
    public FrameLayout mContentFrame;
    public FrameAnimTextureView mFrameAnimTextureView;
    public boolean mDebugShowText;
    public FrameLayout mOverlayFrame;

    /**
     * Handles a preview sent down for a session. It acts only in imagination mode with the mode
     * container present. It drops the preview unless that container is in state 4 or 5. A later
     * preview replaces the current one and restarts its timers.
     */
    @Override
    public final void onDownlinkPreviewInfo(String sessionId, PreviewInfo previewInfo, long previewTimeoutMs) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch arguments are laid out as the parameter values in slots 0 to 2, then their
            // types in slots 3 to 5 in the same order, then the return type. Both halves must stay
            // in step if the signature changes. The string tags this method for the patch proxy,
            // and each method here passes a different one.
            Object[] args = new Object[7];
            args[0] = sessionId;
            args[3] = String.class;
            args[1] = previewInfo;
            args[4] = PreviewInfo.class;
            args[2] = previewTimeoutMs;
            args[5] = long.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "91").isSupported) {
                return;
            }
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onThetaDownlinkPreviewInfo"
                + ", sessionId=" + sessionId
                + ", previewInfo=" + previewInfo
                + ", previewTimeoutMs=" + previewTimeoutMs);
        if (viewModel.isImaginationMode()) {
            ImaginationModeContainer container = imaginationContainer;
            if (container != null) {
                LogCatLog.d("ImaginationModeContainer", "onThetaDownlinkPreviewInfo"
                        + ", sessionId=" + sessionId
                        + ", previewInfo=" + previewInfo
                        + ", previewTimeoutMs=" + previewTimeoutMs);
                int state = container.state;
                // Only LOADING (4) and PREVIEW (5) accept a preview
                if (state != 4 && state != 5) {
                    LogCatLog.w("ImaginationModeContainer",
                            "onThetaDownlinkPreviewInfo, not in LOADING/PREVIEW, drop stale preview, state="
                            .concat(LensLabels.modeLabel(state)));
                    return;
                }
                ImaginationPreviewContainer preview = container.previewContainer;
                LogCatLog.d("ImaginationPreviewContainer",
                        "setPreview, previewInfo=" + previewInfo + ", previewTimeoutMs=" + previewTimeoutMs);
                preview.clearPreview();
                preview.contentView.setClickable(true);
                preview.previewTimeoutMs = previewTimeoutMs;
                // elapsedRealtime is monotonic, so the start time is not affected by wall clock
                // changes.
                preview.previewStartTime = SystemClock.elapsedRealtime();
                int containerWidth = preview.getWidth();
                int containerHeight = preview.getHeight();
                int previewWidth = previewInfo.width;
                int previewHeight = previewInfo.height;
                int scaledWidth;
                int scaledHeight;
                // Every dimension must be positive. A zero width, for example before the container
                // has been laid out, would otherwise divide by zero or produce a zero-size view.
                // In that case the preview is stretched to the container size instead.
                if (previewWidth > 0 && previewHeight > 0 && containerWidth > 0 && containerHeight > 0) {
                    // Scale the preview to cover the whole container
                    float previewWidthF = previewWidth;
                    float previewHeightF = previewHeight;
                    // Cover scaling takes the larger ratio, so one side fits exactly and the other
                    // overflows. For a 1080x1920 container and a 640x480 preview the ratios are
                    // 1.6875 and 4.0, giving 2560x1920. A 720x1280 preview gives 1.5 and 1.5,
                    // exactly 1080x1920. The int cast truncates, so a side can come out one pixel
                    // short.
                    float scale = Math.max(containerWidth / previewWidthF, containerHeight / previewHeightF);
                    scaledWidth = (int) (previewWidthF * scale);
                    scaledHeight = (int) (previewHeightF * scale);
                } else {
                    scaledWidth = containerWidth;
                    scaledHeight = containerHeight;
                }
                LogCatLog.d("ImaginationPreviewContainer",
                        "setPreview, previewTimeoutMs=" + previewTimeoutMs + ", previewWidth=" + previewWidth
                        + ", previewHeight=" + previewHeight + ", containerWidth=" + containerWidth
                        + ", containerHeight=" + containerHeight + ", width=" + scaledWidth + ", height="
                        + scaledHeight);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(scaledWidth, scaledHeight);
                params.gravity = Gravity.CENTER;
                // Index 0 makes the preview the first child, so it draws beneath every other child
                // of the preview container. Center gravity splits any overflow evenly on both
                // sides.
                preview.addView(previewInfo.preview, 0, params);
                preview.previewView = previewInfo.preview;
                // Any earlier progress animator is cancelled and dropped before a new one is
                // created, so two animators never drive the progress at once.
                ValueAnimator oldAnimator = preview.progressAnimator;
                if (oldAnimator != null) {
                    oldAnimator.cancel();
                    preview.progressAnimator = null;
                }
                preview.loadingView.setVisibility(View.GONE);
                long timeoutMs = preview.previewTimeoutMs;
                // A timeout of zero or less means no countdown and no progress animation. The
                // preview still shows and the state still moves to 5.
                if (timeoutMs > 0L) {
                    preview.startCountdown(timeoutMs);
                    // Progress runs linearly from 0 to 1 over the timeout, so the animated value
                    // equals elapsed time divided by the timeout. With 30000 ms, the value is 0.25
                    // after 7500 ms.
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setDuration(timeoutMs);
                    animator.addUpdateListener(new ImaginationTimeUpdater(preview, timeoutMs));
                    preview.progressAnimator = animator;
                    animator.start();
                }
                // The state moves to 5 only after the view, the loading view and the timers are in
                // place.
                container.setState(5);
            }
        }
    }

    /**
     * Cancels both pending network notice tasks and clears their fields, so a repeated call does
     * nothing more. reason must not be null, because String.concat throws on a null argument.
     */
    public final void hideCardNetworkNoticeTips(String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "92", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "hideCardNetworkNoticeTips, reason=".concat(reason));
        ContainerActionRunnable midDelayTask = mMidDelayTask;
        if (midDelayTask != null) {
            removeCallbacks(midDelayTask);
            mMidDelayTask = null;
        }

        ContainerActionRunnable dismissTask = mNetworkNoticeDismissTask;
        if (dismissTask != null) {
            removeCallbacks(dismissTask);
            mNetworkNoticeDismissTask = null;
        }
    }

    /**
     * msg must not be null. A missing code reads as 0 and is ignored. Only codes 203 and 500 show
     * the toast and reset the preview container. Outside imagination mode, or without the mode
     * container, the result is only logged.
     */
    @Override
    public final void onStartVideoRecordResult(String sessionId, JSONObject msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = sessionId;
            args[2] = String.class;
            args[1] = msg;
            args[3] = JSONObject.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "93").isSupported) {
                return;
            }
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onStartVideoRecordResult, sessionId=" + sessionId + ", data=" + msg);
        if (viewModel.isImaginationMode()) {
            ImaginationModeContainer container = imaginationContainer;
            if (container != null) {
                LogCatLog.d("ImaginationModeContainer", "onStartVideoRecordResult, sessionId=" + sessionId + ", data=" + msg);
                int code = msg.optInt("code", 0);
                if (code == 203 || code == 500) {
                    String text = container.getResources().getString(698876007);
                    ToastUtils.INSTANCE.showCustomToast(container.getContext(), text, 698679812, 0);
                    container.previewContainer.clearPreview();
                }
            }
        }
    }

    /**
     * Hides the shadows and the cover image and dismisses the tooltips, skipping any that are
     * null. The bottom control becomes INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    public final void hideControlGroup() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "94", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "hideControlGroup");
        if (bottomLeftShadow != null) {
            bottomLeftShadow.setVisibility(View.GONE);
        }
        if (beautyTooltip != null) {
            beautyTooltip.dismiss();
        }
        if (shadowImageView != null) {
            shadowImageView.setVisibility(View.GONE);
        }
        if (filterTooltip != null) {
            filterTooltip.dismiss();
        }
        if (centerShadow != null) {
            centerShadow.setVisibility(View.GONE);
        }
        if (sidebarTooltipBottom != null) {
            sidebarTooltipBottom.dismiss();
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        if(bottomControl != null) bottomControl.setVisibility(View.INVISIBLE);
        mIsPrepaired = false;
    }

    /**
     * implements KeyboardListener
     * @param text
     */
    @Override
    public final void onInputChanged(String text) {
        onInputTextChanged(text);
    }

    /** The keyboard opened on text already typed: handled as that text being entered. */
    @Override
    public final void onKeyboardShowWithText(String currentText) {
        onInputTextChanged(currentText);
    }

    public final void onInputTextChanged(String text) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(text, this, redirect, "95", String.class, void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "onInputTextChanged, text=" + text + ", mIsKeyboardFirstInput=" + mKeyboardFirstInput);
            if (mKeyboardFirstInput) {
                mKeyboardFirstInput = false;
                EmeraldEyesVideoViewModel viewModel = this.viewModel;
                LogCatLog.i("EmeraldEyesVideoViewModel", "keyboardFirstInput");
                EyesVideoViewModelTask task = new EyesVideoViewModelTask(viewModel, 10);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                viewModel.postToWorker(task);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The runnable goes to the dismiss listener, which is set before dismiss so it is in place
     * when the dialog closes. If there is no dialog, or it is not showing, the runnable is never
     * handed on and silenceDialog is left as it is.
     */
    public final void hideSilenceDialog(ContainerActionRunnable runnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, this, redirect, "96", ContainerActionRunnable.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "hideSilenceDialog");
        Dialog dialog = silenceDialog;
        if(dialog != null && dialog.isShowing()) {
            silenceDialog.setOnDismissListener(new RunnableDismissListener(runnable, 1));
            silenceDialog.dismiss();
            silenceDialog = null;
        }
    }

    /**
     * Only "RecordStart" is handled. Track data is created on first use from the view model's
     * liveId. It is reused until it is ended and cleared, as on network loss.
     */
    @Override
    public final void onAudioVolumeStatus(String status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(status, this, redirect, "97", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onAudioVolumeStatus, status=" + status + ", mCurrentChatQueryId=" + chatQueryId);
        if(TextUtils.equals(status, "RecordStart")) {
            if(mAmaTrackData == null) {
                mAmaTrackData = new EmeraldLiveAmaTrackData2(viewModel.liveId);
            }
            EmeraldLiveAmaTrackData2 trackData = mAmaTrackData;
            String chatQueryId = this.chatQueryId;
            LogCatLog.d("EmeraldLiveAmaTrackData2", "recordStart, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId);
            // Only the first record start of a session is tracked
            if (trackData.recordStartTime <= 0L) {
                trackData.recordStartTime = System.currentTimeMillis();
                trackData.chatQueryId = chatQueryId;
                JSONObject trackJson = trackData.buildTrackData();
                if (trackJson != null) {
                    LogCatLog.d("EmeraldLiveAmaTrackData2", "recordStart, trackData=" + trackJson);
                    SP.INSTANCE.setEmeraldLiveAmaTrackHalfDuplex(trackJson.toString());
                }
                // The timestamp is the same value stored in recordStartTime, so the saved track
                // data and the committed event agree. chatQueryId may be null, and HashMap accepts
                // null values.
                HashMap<String, String> params = new HashMap<>();
                params.put("queryId", chatQueryId);
                params.put("timestamp", String.valueOf(trackData.recordStartTime));
                params.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                params.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                EmeraldLiveAmaTrackData2.reportPerfMonitor("4063", params);
            }
        }
    }

    /**
     * Posts a feedback action on the bus with this view as its source and "unfoldToolBarTop" as
     * its title.
     */
    public final void unfoldToolBarTop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "98", void.class).isSupported) {
            return;
        }
        ShowFeedbackActionEvent feedbackActionEvent = new ShowFeedbackActionEvent(getContext(), this);
        feedbackActionEvent.feedbackTitle = "unfoldToolBarTop";
        EmeraldBus.instance.post("unfoldToolBarTop", "EVENT_ON_FEEDBACK_ACTION", feedbackActionEvent);
    }

    /**
     * implements EmeraldEyesAudioPanelActionView3.Listener
     * @param currentVolume current microphone volume
     */
    @Override
    public final void onAudioVolumeChanged(int currentVolume) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(currentVolume), this, redirect, "99", int.class, void.class).isSupported) {
            return;
        }
        // Keeps the peak microphone volume, but only while track data exists and the generate
        // state is "asking". Volumes 12, 40 and 25 leave 40.
        if(mAmaTrackData != null && TextUtils.equals(mAmaGenerateState, "asking")) {
            mAmaTrackData.micMaxVolume = Math.max(mAmaTrackData.micMaxVolume, currentVolume);
        }
    }

    /**
     *
     * @param event 事件名称
     * @param eventData 可能为空
     */
    @Override
    public final void onEvent(String event, Object eventData) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = event;
                args[2] = String.class;
                args[1] = eventData;
                args[3] = Object.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "101").isSupported) {
                    return;
                }
            }
            // An activity hash of 0 is treated as unknown, so no event counts as this activity's
            // own. Event data that is not a BaseEvent never counts as own either.
            int activityHashCode = ActivityUtils.getActivityHashCode(getContext());
            boolean isCurrentActivityEvent =
                    activityHashCode != 0
                    && (eventData instanceof BaseEvent)
                    && activityHashCode == ((BaseEvent) eventData).getActivityHashCode();
            LogCatLog.d("EmeraldEyesVideoContainer4", "onEvent, eventName=" + event + ", eventData=" + eventData + ", isCurrentActivityEvent=" + isCurrentActivityEvent);
            // The screenshot record runs in the background for every screenshot event, whichever
            // activity sent it.
            if (TextUtils.equals(event, "event_page_screen_shot")) {
                LogCatLog.d("BuryRecord_Lens", "recordScreenshot");
                LocationAndBuryRunnable screenshotTask = new LocationAndBuryRunnable(3);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(screenshotTask);
                CommonUtils.executeNormal(screenshotTask);
            }
            // Every event other than a feedback action carrying data ends here. Among those, only
            // the two energy ball dialog events have an effect.
            if(eventData == null
                    || !TextUtils.equals(event, "EVENT_ON_FEEDBACK_ACTION")) {
                if (TextUtils.equals(event, "EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_SHOWING")) {
                    // 只管自己的事件
                    if (isCurrentActivityEvent) {
                        interruptAudioPlayerAndTryMute("EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_SHOWING");
                    }
                } else if (TextUtils.equals(event, "EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_HIDDEN")) {
                    // 只管自己的事件
                    if (isCurrentActivityEvent) {
                        resumeAudioPlayerAndTryUnmute("EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_HIDDEN");
                    }
                }
                return;
            }

            // 只管自己的事件
            if(!(eventData instanceof ShowFeedbackActionEvent) || !isCurrentActivityEvent) {
                return;
            }

            ShowFeedbackActionEvent feedbackEvent = (ShowFeedbackActionEvent) eventData;
            String subEvent = feedbackEvent.feedbackTitle;
            // This check also guards the switch below, which would throw on a null string.
            if (TextUtils.isEmpty(subEvent)) {
                return;
            }
            switch (subEvent) {
                case "dismissInputDialog":
                {
                    // The panel is hidden only while the keyboard is reported as showing. It
                    // becomes INVISIBLE, so it keeps its layout space.
                    if (inputPanelContainer != null && keyboardShowing) {
                        LogCatLog.d("EmeraldEyesVideoContainer4", "onTouchEvent, hideInputPanel");
                        inputPanelContainer.hideKeyboard();
                        inputPanelContainer.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case "unfoldToolBarBottom":
                {
                    // unfoldToolBarTop posts a feedback action titled "unfoldToolBarTop". If that
                    // event comes back into this method, it falls to the default branch and does
                    // not loop.
                    if (viewModel.isTranslateMode() && mResultPageArrived) {
                        unfoldToolBarTop();
                    }
                    checkDetailState();
                    // The audio panel is refreshed only while the frame is not locked.
                    if (!mIsFrameLocked) {
                        refreshAudioPanel(false);
                    }
                    break;
                }
                case "filterTraceIdChanged":
                {
                    // The content is stored as received, including null.
                    mFilterTraceId = feedbackEvent.feedbackContent;
                    break;
                }
                default: {
                    // do nothing
                    break;
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onNetworkChanged(NetworkUtil.Network latest, NetworkUtil.Network current) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = latest;
            args[2] = NetworkUtil.Network.class;
            args[1] = current;
            args[3] = NetworkUtil.Network.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "104").isSupported) {
                return;
            }
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onNetworkChanged"
                + ", latest=" + latest
                + ", current=" + current
                + ", mConnectionState = " + mConnectionState);
        appendDebugText("onNetworkChanged, latest=" + latest + ", current=" + current);
        // 保存一下现在网络状态，判断是否断网使用
        mCurrentNetwork = current;

        // A null current network is not treated as disconnected.
        if (current == NetworkUtil.Network.NETWORK_NONE) {
            // 用户现在没有网络，麦克风控件切到断开状态
            if (audioPanelActionView != null) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onNetworkChanged, setActionState to STATE_DISCONNECTED");
                audioPanelActionView.setStateNoneNetwork(true);
                audioPanelActionView.setActionState("disconnected");
                PerfMonitorManager.commonCount("4081", 1, new HashMap<String, String>());
            }
            mBadNetworkCount = 0;
            // 网络一断，结束本次统计
            if (mAmaTrackData != null) {
                mAmaTrackData.onAmaEnd(inputText, "networkInactive", null, null);
                mAmaTrackData = null;
            }
        }

        // Reconnects only on a change from no network to some network. A change between two
        // connected networks does nothing here.
        if (latest != null && current != null && latest == NetworkUtil.Network.NETWORK_NONE && current != NetworkUtil.Network.NETWORK_NONE) {
            // 网络从断网状态恢复的情形，重新连接
            if (audioPanelActionView != null) {
                // The panel leaves its no-network state even when the reconnect below is skipped.
                audioPanelActionView.setStateNoneNetwork(false);
            }

            // No connect is made for this change while in the background or not visible.
            if (!foreground) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onNetworkChanged, is in background");
                return;
            }

            if (getVisibility() != View.VISIBLE) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onNetworkChanged, not visible");
                return;
            }
            connect("networkActive");
        }
    }

    public static ChangeQuickRedirect patchRedirect;
    public boolean dragExpand;
    public boolean isTimerRunning;
    public HashMap paramMap;
    public int scrollRange;

    /**
     * Runs only when patchRedirect is null or PatchProxy reports it did not handle the call; every
     * method below uses the same guard.
     */
    @Override
    public final void onStatsUpdate(StatsInfo statsInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(statsInfo, this, patchRedirect, "106", StatsInfo.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "onStatsUpdate: audioSendKbps=" + statsInfo.audioSendKbps + ", videoSendFps=" + statsInfo.videoSendFps + ", audioSendTotalEnergy=" + statsInfo.audioSendTotalEnergy + ", rtt=" + statsInfo.rtt + ", lostrate=" + statsInfo.lostrate + ", availableBandwidth=" + statsInfo.availableBandwidth);
            setDebugNetworkInfo(statsInfo);

            // A sample counts as bad network if any check trips, tested in order: rtt above its
            // threshold, then loss rate, then bandwidth. Later checks run only while the earlier
            // ones pass.
            double rtt = statsInfo.rtt;
            double rttThreshold = 4000.0d;
            try {
                // The config is read again for each check. Empty config, a missing key or
                // malformed JSON keeps that check's default (4000, 0.15, 500).
                String config = AlipayUtils.getConfig("config_emerald_enable_poornetwork_info");
                if (!TextUtils.isEmpty(config)) {
                    rttThreshold = new JSONObject(config).optDouble("rtt", 4000.0d);
                }
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "getRTTTHRESHOLD", e);
            }
            boolean badNetwork = rtt > rttThreshold;
            if (!badNetwork) {
                double lostrate = statsInfo.lostrate;
                double lostrateThreshold = 0.15d;
                try {
                    String config = AlipayUtils.getConfig("config_emerald_enable_poornetwork_info");
                    if (!TextUtils.isEmpty(config)) {
                        lostrateThreshold = new JSONObject(config).optDouble("lostrate", 0.15d);
                    }
                } catch (Throwable e) {
                    LogCatLog.e("AlipayUtils", "getLostrateThreshold", e);
                }
                badNetwork = lostrate > lostrateThreshold;
            }
            if (!badNetwork) {
                double availableBandwidth = statsInfo.availableBandwidth;
                // A bandwidth of zero or less is treated as unknown, so the bandwidth check is
                // skipped rather than counted as bad.
                if (availableBandwidth > 0.0d) {
                    double bandwidthThreshold = 500.0d;
                    try {
                        String config = AlipayUtils.getConfig("config_emerald_enable_poornetwork_info");
                        if (!TextUtils.isEmpty(config)) {
                            bandwidthThreshold = new JSONObject(config).optDouble("availableBandwidth", 500.0d);
                        }
                    } catch (Throwable e) {
                        LogCatLog.e("AlipayUtils", "getAvailablebandwidthThreshold", e);
                    }
                    badNetwork = availableBandwidth < bandwidthThreshold;
                }
            }
            // Any good sample resets the counter, so the warning needs consecutive bad samples.
            // For example bad, bad, good, bad leaves the count at 1.
            if (!badNetwork) {
                LogCatLog.i("EmeraldEyesVideoContainer4", "onStatsUpdate: good network");
                this.badNetworkCount = 0;
                EmeraldEyesAudioPanelActionView3 view = this.audioPanelActionView;
                // The panel is refreshed only when it was flagged bad, so good samples in a row
                // cause no repeated updates.
                if (view != null && view.badNetwork) {
                    view.setStateBadNetwork(false);
                    updateAudioPanelActionViewState("onStatsUpdate");
                }
                return;
            }

            this.badNetworkCount++;
            LogCatLog.i("EmeraldEyesVideoContainer4", "onStatsUpdate: mBadNetworkCount=" + this.badNetworkCount);
            // Defaults to 5 when the config is empty or not an integer. A value of 0 or less makes
            // the first bad sample show the warning.
            int showThreshold;
            try {
                String shownum = AlipayUtils.getConfig("config_emerald_enable_poornetwork_number");
                if (!TextUtils.isEmpty(shownum)) {
                    showThreshold = Integer.parseInt(shownum);
                } else showThreshold = 5;
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "getShowBadNetWorkThreshold", e);
                showThreshold = 5;
            }
            // Once the count reaches the threshold, every further bad sample sets the state,
            // reports the counter and logs again, until a good sample resets it.
            if (this.badNetworkCount >= showThreshold && this.audioPanelActionView != null) {
                this.audioPanelActionView.setStateBadNetwork(true);
                this.audioPanelActionView.setActionState("bad_network");
                try {
                    HashMap<String, String> logParams = new HashMap<String, String>();
                    logParams.put("audioSendKbps", String.valueOf(statsInfo.audioSendKbps));
                    logParams.put("videoSendFps", String.valueOf(statsInfo.videoSendFps));
                    logParams.put("audioSendTotalEnergy", String.valueOf(statsInfo.audioSendTotalEnergy));
                    logParams.put("rtt", String.valueOf(statsInfo.rtt));
                    logParams.put("lostrate", String.valueOf(statsInfo.lostrate));
                    logParams.put("availableBandwidth", String.valueOf(statsInfo.availableBandwidth));
                    PerfMonitorManager.commonCount("4080", 1, logParams);
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesVideoContainer4", "uploadBadNetworkLog error", e);
                }
                appendDebugText("当前网络不佳, 原因：检测到弱网：" + "rtt=" + statsInfo.rtt + ", lostrate=" + statsInfo.lostrate + ", availableBandwidth=" + statsInfo.availableBandwidth);
                LogCatLog.i("EmeraldEyesVideoContainer4", "当前网络不佳, 原因：检测到弱网：" + "rtt=" + statsInfo.rtt + ", lostrate=" + statsInfo.lostrate + ", availableBandwidth=" + statsInfo.availableBandwidth);
            }
        }
    }

    @Override
    public final void onAmaGenerateStateChanged(int errorCode, String sessionId, String chatQueryId, String state, String memo, boolean isFusion) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{errorCode, sessionId, chatQueryId, state, memo, isFusion, int.class, String.class, String.class, String.class, String.class, boolean.class, void.class}, this, patchRedirect, "108").isSupported) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, isFusion=" + isFusion + ", sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", state=" + state + ", errorCode=" + errorCode + ", memo=" + memo + ", mCurrentChatQueryId=" + this.chatQueryId + ", mAmaGenerateState=" + this.amaGenerateState + ", mHasStartAudioRecord=" + hasStartAudioRecord + ", mShouldResumeWhenUnmute=" + shouldResumeWhenUnmute);
            appendDebugText("AMA, chatQueryId=" + chatQueryId + ", state=" + state + ", errorCode=" + errorCode);

			// 静音且当前状态为 normal 时，忽略晚到的 ASKING / THINKING（可由开关关闭）
			String fixConfig = AlipayUtils.getConfig("config_emerald_fix_ama_state_on_tab_switch");
			boolean fixEnabled = TextUtils.isEmpty(fixConfig) || "true".equalsIgnoreCase(fixConfig);
			// Returns before the state is stored, so amaGenerateState stays "normal" and later
			// stale events are filtered too.
			if (fixEnabled && this.isMuted && TextUtils.equals(this.amaGenerateState, "normal")
			        && (TextUtils.equals(state, "asking") || TextUtils.equals(state, "thinking"))) {
				LogCatLog.w("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, ignore stale state change to " + state
				        + " while muted");
				return;
			}

			// State and query id are stored before the switch, so every state, including unknown
			// ones, replaces them. state must not be null, because a switch on a null String
			// throws.
			this.amaGenerateState = state;
            this.chatQueryId = chatQueryId;
			boolean isInterrupted = false;
            switch (state) {
				case "normal":
                    // Only errors 1000 and 1100 restart; other errors in "normal" just record the
                    // state. Tracking is requested only when connected and video tracking is
                    // enabled.
                    if (errorCode == 1000 || errorCode == 1100) {
                        this.viewModel.restartAma(this.viewModel.getSessionId(), TextUtils.equals(this.connectionState, "connected") && this.isVideoTrackingEnabled);
                        this.latestFrameState = this.viewModel.frameState;
                    }
                    return;
				case "asking":
                    if (this.animationController != null) {
                        // The pending controller is cleared after running, so it runs at most once
                        // across asking and failure.
                        this.animationController.run();
                        this.animationController = null;
                    }
                    updateAudioPanelActionViewState("AudioAmaState.ASKING");
                    updateInputPanelMicState();
                    return;
				case "thinking":
                    onAmaGenerateStateThinking(chatQueryId);
                    return;
                case "success":
				// These states only record state and query id.
				case "publishing":
                    break;
				case "failure":
                    // Checked before any cleanup: an interrupted query skips the contentMissed
                    // report and the player restart below.
                    isInterrupted = this.viewModel.interruptedChatQueryIds.contains(chatQueryId);
                    LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, FAILURE, errorCode=" + errorCode + ", isInterrupted=" + isInterrupted + ", mIsKeyboardShowing=" + this.keyboardShowing);
                    // Error 3001 always removes the question and answer. Other failures remove
                    // them only when no question text was captured.
                    if (errorCode == 3001) {
                        if (this.audioPanelView != null) {
                            this.audioPanelView.removeQuestionAndAnswer(chatQueryId);
                        }
                        EmeraldEyesAlertDialog dialog = new EmeraldEyesAlertDialog(getContext());
                        dialog.setIconResource(698679787);
                        if (!TextUtils.isEmpty(memo)) {
                            dialog.setMessage(memo);
                        } else {
                            dialog.setMessage(698876049);
                        }

                        // The dialog cannot be dismissed by the user and closes after 3.5 seconds.
                        dialog.cancelable = false;
                        dialog.touchOutside = false;
                        dialog.duration = 3500L;
                        dialog.show();
                        if (this.amaTrackData != null) {
                            this.amaTrackData.onAmaEnd(chatQueryId, "securityRejected", null, null);
                            // Tracking data is dropped after onAmaEnd, so a query's end is
                            // reported once.
                            this.amaTrackData = null;
                        }
                    } else {
                        if (this.audioPanelView != null && TextUtils.isEmpty(this.viewModel.questionText)) {
                            LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, FAILURE, has no question text");
                            this.audioPanelView.removeQuestionAndAnswer(chatQueryId);
                        }
                        if (this.amaTrackData != null && !isInterrupted) {
                            this.amaTrackData.onAmaEnd(chatQueryId, "contentMissed", null, null);
                            this.amaTrackData = null;
                        }
                    }
                    // While muted, playback is stopped and marked to resume on unmute. Otherwise
                    // the flag is cleared and the player is restarted unless the query was
                    // interrupted.
                    if (this.isMuted) {
                        LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, FAILURE, already muted");
                        this.interruptAudioPlayer(false);
                        shouldResumeWhenUnmute = true;
                    } else {
                        shouldResumeWhenUnmute = false;
                        if (this.animationController != null) {
                            this.animationController.run();
                            this.animationController = null;
                        }
                        if (!isInterrupted) {
                            this.interruptAudioPlayer(false);
                            this.resumeAudioPlayer();
                        }
                    }
                    return;
				case "published":
                    LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, PUBLISHED, mIsMute=" + this.isMuted + ", isFusion=" + isFusion);
                    this.hideCardNetworkNoticeTips("AudioAmaState.PUBLISHED");
                    // Playback resumes in both branches; only recording depends on mute.
                    this.resumeAudioPlayer();
                    if (this.isMuted) {
                        hasStartAudioRecord = false;
                        this.resetShowSilenceDialogRunnable("AudioAmaState.PUBLISHED");
                        playAmaAudioEffect(FrameAnimTextureView.sequenceIds);
                        this.updateInputPanelMicState();
                        if (audioPanelActionView != null) {
                            audioPanelActionView.setActionState("muted");
                        } else {
                            LogCatLog.w("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, PUBLISHED, mAudioPanelActionView is null");
                        }
                    } else {
                        // The flag is set even for fusion, where startAudioRecord is not called
                        // here.
                        hasStartAudioRecord = true;
                        if (!isFusion) {
                            this.viewModel.startAudioRecord(isFusion);
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

	public final void interruptAudioPlayer(boolean reset) {
		try {
			ChangeQuickRedirect c = patchRedirect;
			if (c != null && PatchProxy.proxy(Boolean.valueOf(reset), this, c, "109", boolean.class, void.class).isSupported) {
				return;
			}
			LogCatLog.d("EmeraldEyesVideoContainer4", "interruptAudioPlayer reset=" + reset);
			// Removes the pending delayed task first, so it cannot fire after playback is
			// interrupted.
			removeCallbacks(delayedTask);
			resetShowSilenceDialogRunnable("interruptAudioPlayer");
			EmeraldEyesVideoViewModel model = viewModel;
			LogCatLog.d("EmeraldEyesVideoViewModel", "interruptAudioPlayer, checkSP=" + true + ", reset=" + reset);
			Runnable runnable = new TypingStateRunnable(model, reset);
			DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
			// The reset itself runs on the view model's worker, so it completes after this method
			// returns.
			model.postToWorker(runnable);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

    @Override
    public final void onStopVideoRecordResult(String sessionId, JSONObject data) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{sessionId, data, String.class, JSONObject.class, void.class}, this, patchRedirect, "110").isSupported) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "onStopVideoRecordResult, sessionId=" + sessionId + ", data=" + data);
            if (this.viewModel.isImaginationMode()) {
                ImaginationModeContainer container = this.imaginationContainer;
                if (container != null) {
                    LogCatLog.d("ImaginationModeContainer", "onStopVideoRecordResult, sessionId=" + sessionId + ", data=" + data);
                    // data must not be null. A missing code reads as 0 and matches neither branch.
                    int code = data.optInt("code", 0);
                    if (code == 200) {
                        int containerState = container.state;
                        // 5: preview state
                        if (containerState != 5) {
                            LogCatLog.w("ImaginationModeContainer", "onStopVideoRecordResult, SUCCESS but not in PREVIEW, skip videoPreview route, state="
                                    .concat(LensLabels.modeLabel(containerState)));
                            return;
                        }
                        String content = data.optString("content");
                        try {
                            JSONObject contentJson = new JSONObject(content);
                            String fileId = contentJson.optString("fileId");
                            String fileUrl = contentJson.optString("fileUrl");
                            String creativeId = contentJson.optString("creativeId");
                            RouteDSLKt.route("videoPreview", new CallbackDispatcher(fileId, fileUrl, creativeId, 0));
                        } catch (Throwable e) {
                            LogCatLog.e("ImaginationModeContainer", "onStopVideoRecordResult", e);
                        }
                        container.previewRouted = true;
                    } else if (code == 203 || code == 500) {
                        String message = container.getResources().getString(698876007);
                        ToastUtils.INSTANCE.showCustomToast(container.getContext(), message, 698679812, 0);
                        container.listener.onRecordFailed();
                    }
                }
            }
        }
    }

    public final void interruptAudioPlayerAndTryMute(String reason) {
        if (patchRedirect == null || !PatchProxy.proxy(reason, this, patchRedirect, "111", String.class, void.class).isSupported) {
            // Read before muting, because onClickAudio below depends on the duplex mode at call
            // time.
            boolean fullDuplex = this.fullDuplex;
            LogCatLog.i("EmeraldEyesVideoContainer4", "interruptAudioPlayerAndTryMute, reason=" + reason + ", fullDuplex=" + fullDuplex + ", mIsMute=" + isMuted + ", mHasStartAudioRecord=" + hasStartAudioRecord);
            this.interruptAudioPlayer(false);
            // Holds whether the container was already muted before this call forces mute on.
            this.isTimerRunning = this.isMuted;
            this.isMuted = true;
            this.viewModel.updateMuteStatus(true);
            // Recording is stopped through onClickAudio only in full duplex and only if it was
            // started.
            if (fullDuplex && hasStartAudioRecord) {
                this.onClickAudio(true);
            }
            if (audioPanelView != null) {
                audioPanelView.stopTyping();
            }
        }
    }

	@Override
	public final void onImuStateChanged(int prev, int curr) {
		ChangeQuickRedirect c = patchRedirect;
		if (c != null && PatchProxy.proxy(new Object[]{prev, curr, int.class, int.class, void.class}, this, c, "112").isSupported) {
			return;
		}
		appendDebugText("IMU, prev=" + prev + ", curr=" + curr);
	}

	/**
	 * Off by default: a missing config or any value but "true" returns false, unlike the
	 * stale-state filter, which is on when unset.
	 */
	public final boolean isAmaMicStateAutoAmaNewEnabled() {
		ChangeQuickRedirect c = patchRedirect;
		if (c != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, c, "113", boolean.class);
			if (proxyResult.isSupported) {
				return (Boolean) proxyResult.result;
			}
		}
		EmeraldEyesVideoViewModel model = this.viewModel;
		// Imagination mode always disables this, whatever the config says.
		if (model != null && model.isImaginationMode()) {
			LogCatLog.d("EmeraldEyesVideoContainer4", "isAmaMicStateAutoAmaNewEnabled, isImaginationMode");
			return false;
		}
		try {
			return "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_ama_mic_state_autoama_new"));
		} catch (Throwable e) {
			LogCatLog.e("AlipayUtils", "enableAmaMicStateAutoAmaNew", e);
			return false;
		}
	}

    @Override
    public final void onEmeraldEyesRpcFailed(String sign, String errCode, String errMsg) {
        // Failures are only logged; no state changes here.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{sign, errCode, errMsg, String.class, String.class, String.class, void.class}, this, patchRedirect, "114").isSupported) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "onEmeraldEyesRpcFailed, sign=" + sign + ", errCode=" + errCode + ", errMsg=" + errMsg);
        }
    }

    @Override
    public void setResultPageAttached(boolean attached) {
        if (patchRedirect == null || !PatchProxy.proxy(Boolean.valueOf(attached), this, patchRedirect, "120", boolean.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "setResultPageAttached, attached=" + attached);
            resultPageAttached = attached;
            // zoomSlideController must not be null; its flag mirrors this container's.
            ZoomSlideController controller = this.zoomSlideController;
            LogCatLog.i("ZoomSlideController", "setResultPageAttached, attached=" + attached);
            controller.resultPageAttached = attached;
            // Tracking is reset and sidebar tips dismissed on both attach and detach.
            this.viewModel.resetTracking();
            dismissSidebarTooltips();
            // Detaching turns the audio panel off. Attaching does not turn it back on.
            if (!attached) {
                audioPanelEnabled = false;
            }
            if (attached) {
                // On attach, pending delayed work, the silence dialog and the entity container are
                // cleared and the frame animation stops; frameAnimTextureView must not be null
                // here.
                closeAndHideTorchButtonIfNeeded();
                removeCallbacks(delayedTask);
                clearShowSilenceDialogRunnable("setResultPageAttached");
                clearEntityContainer("takePhotos", true);
                frameAnimTextureView.stop();
            }
        }
    }

    public static final int mediumMarginPx = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 9.0F);
    public boolean detailPageShowing;
    public boolean sidebarFeedbackSeen;

    /**
     * When a redirect is installed and reports the call as supported, it replaces this whole body;
     * every method below starts with the same guard.
     */
    public void setVideoTracingEnabled(boolean enabled) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(enabled), this, redirect, "122", boolean.class, void.class).isSupported) {
            return;
        }
        // The flag is stored as requested, but the view model gets tracing on only while the
        // connection state is "connected", so it can be restored later when the keyboard closes.
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        latestFrameState = viewModel.frameState;
        boolean equals = TextUtils.equals(connectionState, "connected");
        LogCatLog.d("EmeraldEyesVideoContainer4",
                "setVideoTracingEnabled, enabled=" + enabled + ", mLatestFrameState=" + latestFrameState + ", mConnectionState=" + connectionState);
        isVideoTrackingEnabled = enabled;
        viewModel.setVideoTracingEnabled(latestFrameState, equals && enabled);
        // Turning tracing off clears the entity container at once; turning it on leaves it as is.
        if (!enabled) {
            clearEntityContainer("trackingDisabled", true);
        }
    }

    /**
     * Acts only while attached to a parent. VISIBLE runs the permission and connect path, and
     * every other value (INVISIBLE or GONE) disconnects and clears.
     */
    @Override
    public void setVisibility(int visibility) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null
                    && PatchProxy.proxy(Integer.valueOf(visibility), this, redirect, "123", int.class, void.class).isSupported) {
                return;
            }
            int previousVisibility = getVisibility();
            super.setVisibility(visibility);
            ViewParent parent = getParent();
            LogCatLog.i("EmeraldEyesVideoContainer4",
                    "setVisibility, previous=" + previousVisibility + ", current=" + visibility + ", parent=" + parent);
            if (parent != null) {
                boolean hasShownGuide = true;
                // This runs on every call with VISIBLE, even if the view was already visible; only
                // the log below depends on an actual change.
                if (visibility == View.VISIBLE) {
                    setInputPanelBgViewVisible(false);
                    if (visibility != previousVisibility) {
                        String liveId = this.viewModel.currentQueryId;
                        LogCatLog.d("EmeraldEyesVideoViewModel", "refreshLiveId, previous=" + liveId + ", current=" + liveId);
                    }
                    appendDebugText("visible, connect");
                    hasCameraPermission = PermissionUtils.hasCameraPermission(getContext());
                    SP spInstance = SP.INSTANCE;
                    SharedPreferences prefs = spInstance.prefs;
                    // Missing preferences count as the guide never having been shown, so the
                    // dialog appears before the permission request.
                    if (prefs == null || !prefs.getBoolean("key_has_show_camera_permission_guide_dialog", false)) {
                        hasShownGuide = false;
                    }
                    boolean hasShownSenlinGuide = spInstance.hasShownCameraPermissionGuide();
                    boolean alipayAccountType = AccountManagerService.INSTANCE.isAlipayAccountType();
                    boolean fromSenlin = isFromSenlin();
                    LogCatLog.d("EmeraldEyesVideoContainer4",
                            "requestCameraPermissionThenConnect, mHasCameraPermission=" + hasCameraPermission
                            + ", hasShowCameraPermissionGuideDialog=" + hasShownGuide
                            + ", hasShowCameraPermissionGuideDialogSenlin=" + hasShownSenlinGuide + ", isAlipayAccountType="
                            + alipayAccountType + ", isFromSenlin=" + fromSenlin);
                    // Connect directly when allowed, otherwise request the permission, showing the guide dialog first if it was never shown
                    if (hasCameraPermission && (!fromSenlin || hasShownSenlinGuide)) {
                        connect("openEye");
                    } else {
                        CameraPermissionRunnable permissionRunnable = new CameraPermissionRunnable(this);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(permissionRunnable);
                        // The Senlin entry point uses its own shown flag; the general flag is
                        // ignored there.
                        if (fromSenlin ? hasShownSenlinGuide : hasShownGuide) {
                            permissionRunnable.run();
                        } else {
                            EmeraldEyesCameraPermissionGuideDialog dialog = new EmeraldEyesCameraPermissionGuideDialog(getContext(),
                                    alipayAccountType, fromSenlin);
                            dialog.clickListener = new CameraPermissionGuideClickListener(this, fromSenlin, alipayAccountType, dialog);
                            // Not cancelable, so the dialog ends only through its click or dismiss
                            // listeners; the dismiss listener is given the permission runnable.
                            dialog.setCancelable(false);
                            dialog.dismissListener = new PermissionGuideDismissListener(dialog, fromSenlin, permissionRunnable);
                            cameraPermissionDialog = dialog;
                            DexAOPEntry.android_app_Dialog_show_proxy(dialog);
                        }
                    }
                    // The H5 processor callback is registered only while visible and cleared on
                    // hide, so this container gets no callbacks while hidden.
                    H5DataProcessor processor = this.h5DataProcessor;
                    if (processor != null) {
                        processor.setProcessorCallback(this);
                        return;
                    }
                } else {
                    setInputPanelBgViewVisible(true);
                    appendDebugText("invisible, disconnect");
                    // Order on hide: disconnect first, then drop the network tip, entities and
                    // overlay views.
                    disconnect(null);
                    hideCardNetworkNoticeTips("invisible");
                    clearEntityContainer("disconnected", true);
                    overlayContainer.removeAllViews();
                    H5DataProcessor processor = this.h5DataProcessor;
                    if (processor != null) {
                        processor.setProcessorCallback(null);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * A second call is ignored while the current panel is still attached. A detached or absent
     * panel is replaced by panelView, which must be non-null.
     */
    public final void setupAudioPanelView(EmeraldEyesAudioPanelViewV3 panelView) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(panelView, this, redirect, "125", EmeraldEyesAudioPanelViewV3.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "setupAudioPanelView, view=" + panelView);
        View view = audioPanelView;
        if (view != null && view.getParent() != null) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "setupAudioPanelView, already attached to parent");
            return;
        }
        audioPanelView = panelView;
        panelView.setId(View.generateViewId());
        // The panel starts INVISIBLE; updateAudioPanelVisibilityByMode at the end decides whether
        // it is shown.
        audioPanelView.setVisibility(View.INVISIBLE);
        // Full width, wrap height, aligned to the parent bottom (rule 12), lifted by two
        // dimensions plus the navigation bar height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(12);
        params.bottomMargin = getResources().getDimensionPixelSize(698613974)
                + getResources().getDimensionPixelSize(698613940) + getNavigationBarHeight();
        addView(audioPanelView, params);
        audioPanelView.setTypeCallback(new TypewriterAnimationCallback());
        TransitionVisibilityHelper helper = VisibilityHelperHolder.visibilityHelper;
        EmeraldEyesAudioPanelViewV3 attachedPanel = audioPanelView;
        LogCatLog.d("TransitionVisibilityHelper", "init");
        // The helper keeps only a weak reference, so it does not keep a removed panel alive.
        helper.audioPanel = new WeakReference<>(attachedPanel);
        updateAudioPanelVisibilityByMode();
    }

    /**
     * Each of the three views is created only if it is missing or detached, so repeated calls do
     * not add duplicates.
     */
    public final void setupSidebarGroups(EmeraldEyesVideoContainer.Callback callback) throws Throwable {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(callback, this, redirect, "126",
                EmeraldEyesVideoContainer.Callback.class, void.class).isSupported) {
            return;
        }
        SharedPreferences prefs = SP.INSTANCE.prefs;
        // With no preferences this counts as seen. With preferences but no stored key, the default
        // true means first entry, so it counts as not seen.
        sidebarFeedbackSeen = !(prefs != null && prefs.getBoolean("key_live_sidebar_feedback_first_in", true));
        int dip2px = DensityUtil.dip2px(getContext(), 4.0F);
        View view = bottomControl;
        if (view == null || view.getParent() == null) {
            (bottomControl = new ImageView(getContext())).setId(View.generateViewId());
            bottomControl.setBackgroundResource(698679323);
            bottomControl.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(10);
            params.addRule(11);
            addView(bottomControl, params);
        }
        View sidebarView = this.sidebarContainer;
        if (sidebarView == null || sidebarView.getParent() == null) {
            (this.sidebarContainer = new LinearLayout(getContext())).setId(View.generateViewId());
            this.sidebarContainer.setOrientation(1);
            this.sidebarContainer.setGravity(1);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(10);
            params.addRule(11);
            // This can be negative. With lastTouchX 0 at density 3.0: 0 + 27 - 30 = -3 px.
            params.topMargin = lastTouchX + LARGE_GAP_PX - DensityUtil.dip2px(getContext(), 10.0F);
            params.rightMargin = mediumMarginPx;
            addView(this.sidebarContainer, params);
        }
        View torchView = torchContainer;
        if (torchView == null || torchView.getParent() == null) {
            (torchContainer = new LinearLayout(getContext())).setOrientation(1);
            torchContainer.setGravity(17);
            torchContainer.setPadding(DensityUtil.dip2px(getContext(), 12.0F), 0, DensityUtil.dip2px(getContext(), 12.0F), 0);
            torchContainer.setVisibility(View.GONE);
            torchContainer.setClickable(true);
            torchContainer.setFocusable(true);
            torchContainer.setElevation(DensityUtil.dip2px(getContext(), 8.0F));
            (leftIcon = new ImageView(getContext())).setImageResource(698679823);
            ImageView leftIconView = leftIcon;
            ImageView.ScaleType type = ImageView.ScaleType.FIT_CENTER;
            leftIconView.setScaleType(type);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 24.0F),
                    DensityUtil.dip2px(getContext(), 40.0F));
            torchContainer.addView(leftIcon, params);
            (rightIcon = new ImageView(getContext())).setImageResource(698679824);
            rightIcon.setScaleType(type);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 47.0F),
                    DensityUtil.dip2px(getContext(), 16.0F));
            params1.topMargin = DensityUtil.dip2px(getContext(), 4.0F);
            torchContainer.addView(rightIcon, params1);
            torchContainer.setOnClickListener(new VideoContainerClickListener2(this, 0));
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-2, -2);
            params2.addRule(14);
            params2.addRule(12);
            params2.bottomMargin = DensityUtil.dip2px(getContext(), 263.0F);
            addView(torchContainer, params2);
        }
        View sidebarPost = this.sidebarContainer;
        // The final arrangement goes through sidebarContainer.post, so it runs later on the UI
        // thread, not inside this call. It gets the 4 dp value and the callback.
        UiActionRunnable uiAction = new UiActionRunnable(this, dip2px, callback, 6);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(uiAction);
        sidebarPost.post(uiAction);
    }

    @Override
    public final void onAsrError(String queryId, boolean fusion) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                // Argument values come first, then their parameter types, then the return type.
                Object[] args = new Object[5];
                args[0] = queryId;
                args[2] = String.class;
                args[1] = fusion;
                args[3] = boolean.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "127").isSupported) {
                    return;
                }
            }
            if (!isMuted) {
                KeyChainLogUtils.logDebug("asrError, isMute=false, need start record queryId=" + queryId + ", isFusion=" + fusion);
                EmeraldEyesVideoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LogCatLog.d("EmeraldEyesVideoViewModel", "clearStartRecordStatus");
                    // Clearing the start-record status goes to the worker queue, while the restart
                    // is requested right away with the same fusion flag.
                    EyesVideoViewModelTask eventTask = new EyesVideoViewModelTask(viewModel, 17);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(eventTask);
                    viewModel.postToWorker(eventTask);
                    viewModel.startAudioRecord(fusion);
                }
                return;
            }
            KeyChainLogUtils.logDebug("asrError, isMute=true, do not change ama state");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * If the page callback throws, the error is logged and the torch counts as off instead of the
     * error propagating.
     */
    public final boolean isTorchEnabled() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "128", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        PageListener.PageCallback pageCb = this.pageCallback;
        boolean fallback = false;
        boolean torchOn;
        if (pageCb != null) {
            try {
                torchOn = pageCb.isTorchOn();
            } catch (Throwable ex) {
                LogCatLog.e("EmeraldEyesVideoContainer4", "isTorchOn, pageCallback failed", ex);
                torchOn = false;
            }
        } else {
            torchOn = false;
        }
        return torchOn || isLayoutDone ? true : fallback;
    }

    @Override
    public final void onEnterRoom(String roomId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(roomId, this, redirect, "129", String.class, void.class).isSupported) {
            return;
        }
        // Room entry is written to the debug text only while VISIBLE.
        if (getVisibility() == View.VISIBLE) {
            appendDebugText("enter roomId=" + roomId);
        }
    }

    /**
     * Compares raw screen coordinates with the overlay's on-screen bounds, edges included. With
     * the overlay at (0, 200) and 100x50 in size, raw y 250 is inside and 251 is outside.
     * overlayContainer must be non-null.
     */
    public final boolean isTouchInsideView(MotionEvent event) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "130", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        int[] location = new int[2];
        View overlay = this.overlayContainer;
        overlay.getLocationOnScreen(location);
        return location[0] <= event.getRawX() && event.getRawX() <= location[0] + overlay.getWidth() && location[1] <= event.getRawY()
                && event.getRawY() <= location[1] + overlay.getHeight();
    }

    @Override
    public final void onVisibilityChanged(boolean isOpen, HashMap map) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = isOpen;
                args[2] = boolean.class;
                args[1] = map;
                args[3] = HashMap.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "131").isSupported) {
                    return;
                }
            }
            ImaginationModeContainer container = imaginationContainer;
            if (container != null && container.state == 3) {
                LogCatLog.d("EmeraldEyesVideoContainer4",
                        "onKeyboardStateChanged, suppressed by imagination input panel, isOpen=" + isOpen);
                return;
            }
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            latestFrameState = viewModel.frameState;
            boolean equals = TextUtils.equals(connectionState, "connected");
            LogCatLog.d("EmeraldEyesVideoContainer4",
                    "onKeyboardStateChanged, isOpen=" + isOpen + ", mIsKeyboardClicked=" + audioRecordPaused + ", mIsKeyboardShowing=" + keyboardShowing
                    + ", mIsKeyboardFirstInput=" + keyboardFirstInput + ", mIsKeyboardHiddenBySendMessage=" + isCameraPreviewing
                    + ", mRemoveCurrentAMABySendMessage=" + removeCurrentAmaBySendMessage + ", mAmaGenerateState=" + amaGenerateState + ", mIsMute=" + isMuted
                    + ", mIsVideoTrackingEnabled=" + isVideoTrackingEnabled + ", mConnectionState=" + connectionState + ", mLatestFrameState=" + latestFrameState);
            if (keyboardShowing != isOpen) {
                keyboardShowing = isOpen;
                // The close event is sent before the input-method check, so switching input
                // methods still reports the close unless the detail page is visible.
                if (!isOpen && !detailPageVisible) {
                    sendKeyboardEvent(false);
                }
                if (map != null && map.containsKey("changeInputMethod") && map.get("changeInputMethod") == Boolean.TRUE) {
                    LogCatLog.w("EmeraldEyesVideoContainer4", "onKeyboardStateChanged, changeInputMethod, return");
                    return;
                }
                // The open and close handling below runs only while audioRecordPaused is set.
                if (audioRecordPaused) {
                    ZoomView zoom = this.zoomView;
                    if (isOpen) {
                        // Reread because the frame state may have changed since the value taken
                        // above.
                        latestFrameState = viewModel.frameState;
                        LogCatLog.d("EmeraldEyesVideoContainer4",
                                "onKeyboardOpen, mLatestQuestion=" + latestQuestion + ", mLatestAnswer=" + latestAnswer
                                + ", mHasCarryQuestionToKeyboard=" + hasCarriedQuestionToKeyboard + ", mLatestFrameState=" + latestFrameState
                                + ", mConnectionState=" + connectionState + ", mIsVideoTrackingEnabled=" + isVideoTrackingEnabled);
                        clearEntityContainer("keyboard", true);
                        // While typing, entities are cleared and tracing is forced off no matter
                        // what the user chose.
                        viewModel.setVideoTracingEnabled(latestFrameState, false);
                        if (zoom != null) {
                            zoom.setVisibility(View.INVISIBLE);
                        }
                        View panelView = audioPanelView;
                        if (panelView != null) {
                            panelView.setVisibility(View.INVISIBLE);
                        }
                        View actionView = audioPanelActionView;
                        if (actionView != null) {
                            actionView.setVisibility(View.INVISIBLE);
                        }
                        if (inputPanelContainer != null) {
                            // The latest question is carried into the input at most once until
                            // hasCarriedQuestionToKeyboard is cleared, and only while it has no
                            // answer yet. Only that case marks the current AMA for removal on
                            // send.
                            if (!hasCarriedQuestionToKeyboard && !TextUtils.isEmpty(latestQuestion) && TextUtils.isEmpty(latestAnswer)) {
                                hasCarriedQuestionToKeyboard = true;
                                inputPanelContainer.setInputText(latestQuestion.toString());
                                removeCurrentAmaBySendMessage = true;
                            } else {
                                removeCurrentAmaBySendMessage = false;
                            }
                            inputPanelContainer.setVisibility(View.VISIBLE);
                            inputPanelContainer.requestFocus();
                        }
                        sendKeyboardEvent(true);
                        return;
                    }
                    // On close, tracing comes back only if the connection is "connected" and the
                    // user left tracking enabled.
                    viewModel.setVideoTracingEnabled(latestFrameState, equals && isVideoTrackingEnabled);
                    View inputView = inputPanelContainer;
                    if (inputView != null) {
                        inputView.setVisibility(View.INVISIBLE);
                    }
                    // Zoom stays hidden in the disabled state.
                    if (zoom != null && !isDisabledState) {
                        zoom.setVisibility(View.VISIBLE);
                    }
                    ShadowImageView imageView = shadowImageView;
                    if (imageView != null) {
                        imageView.setImageResource(698679869);
                    }
                    // The audio panel returns only when enabled in preferences and no detail page
                    // is showing. In the disabled state it also needs audioPanelEnabled.
                    if (audioPanelView != null && SP.INSTANCE.isLiveShowTranscript() && !detailPageVisible && (!isDisabledState || audioPanelEnabled)) {
                        audioPanelView.setVisibility(View.VISIBLE);
                    }
                    View actionView2 = audioPanelActionView;
                    if (actionView2 != null && !detailPageVisible) {
                        actionView2.setVisibility(View.VISIBLE);
                    }
                    // isCameraPreviewing works as a one-shot flag (logged as hidden by send
                    // message). When set, it is consumed, and the keyboard-close task, tracking
                    // end and audio resume are all skipped.
                    if (isCameraPreviewing) {
                        isCameraPreviewing = false;
                    } else {
                        LogCatLog.d("EmeraldEyesVideoContainer4", "onKeyboardStateChanged, defer");
                        LogCatLog.i("EmeraldEyesVideoViewModel", "keyboardClose");
                        EyesVideoViewModelTask keyboardCloseTask = new EyesVideoViewModelTask(viewModel, 16);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(keyboardCloseTask);
                        viewModel.postToWorker(keyboardCloseTask);
                        EmeraldLiveAmaTrackData2 trackData = this.amaTrackData;
                        if (trackData != null) {
                            // Ends tracking with reason "keyboardInterrupt" and drops the data, so
                            // the same AMA is not ended twice.
                            trackData.onAmaEnd(chatQueryId, "keyboardInterrupt", null, null);
                            this.amaTrackData = null;
                        }
                        // While muted, playback does not resume now; it is flagged to resume on
                        // unmute.
                        if (isMuted) {
                            shouldResumeWhenUnmute = true;
                        } else {
                            resumeAudioPlayer();
                        }
                    }
                    // Reset on every close, so a carried question marks removal for one keyboard
                    // session only.
                    removeCurrentAmaBySendMessage = false;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final boolean isPreviewAttached() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "132", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        View nativeView = this.nativeView;
        // With no native view this is false, not an error.
        return nativeView != null && nativeView.isAttachedToWindow();
    }

    public boolean audioTipPending;
    public boolean messageSent;
    public SingleViewContainer caprSingleView;
    public int panelState;
    public String miniCardId;
    public boolean multiTouch;
    /**
     * Holds an unmute permission task deferred while an answer is generating. It is null when
     * nothing is waiting.
     */
    public AudioPermissionTask pendingAudioAction;
    public int[] audioEffectFrames;
    public EmeraldLiveAmaTrackData2 liveAmaTrackData;
    public boolean micToggleOption;
    public EmeraldEyesFunFactItem clickedFunFactItem;
    public String currentChatQueryId;
    public float lastInterceptY;
    public boolean inputPanelVisible;
    public boolean micOpen;
    public boolean released;
    public SimpleDateFormat debugTimeFormat;
    public String videoState;
    public boolean cameraReady;
    public FrameLayout rootLayout;
    public boolean forceResumeAudio;
    public FrameLayout animationContainer;

    @Override
    public final void onStartVideoEffectResult(String sessionId, JSONObject data) {
        // If an installed patch handles this call, the body is skipped. The array holds the
        // arguments first, then their classes in the same order, then the return type, so the
        // indexes must stay paired.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = sessionId;
            args[2] = String.class;
            args[1] = data;
            args[3] = JSONObject.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "133").isSupported) {
                return;
            }
        }
        LogCatLog.i("EmeraldEyesVideoContainer4", "onStartVideoEffectResult, sessionId=" + sessionId + ", data=" + data);
        if (viewModel.isImaginationMode()) {
            ImaginationModeContainer container = imaginationModeContainer;
            if (container != null) {
                LogCatLog.d("ImaginationModeContainer", "onStartVideoEffectResult, sessionId=" + sessionId + ", data=" + data);
                // A missing code reads as 0. That takes the non-200 path but matches no case, so
                // nothing happens.
                int code = data.optInt("code", 0);
                if (code != 200) {
                    // Only 203 and 500 show a toast and fail the effect, and 915 to 917 limit it.
                    // Any other non-200 code is ignored.
                    if (code == 203 || code == 500) {
                        String message = container.getResources().getString(698876003);
                        ToastUtils.INSTANCE.showCustomToast(container.getContext(), message, 0, 0);
                        container.onEffectFailed(1);
                        return;
                    }
                    switch (code) {
                        case 915:
                        case 916:
                        case 917:
                            container.onEffectLimited();
                            return;
                        default:
                            break;
                    }
                } else if (container.captionEnabled) {
                    String content = data.optString("content");
                    try {
                        String caption = new JSONObject(content).optString("caption");
                        if (container.resultTitleView != null && !TextUtils.isEmpty(caption)) {
                            container.resultTitleView.setTitle(caption);
                            container.titleView.setTitle(caption);
                            return;
                        }
                    } catch (Throwable e) {
                        LogCatLog.e("ImaginationModeContainer", "onStartVideoEffectResult", e);
                    }
                }
            }
        }
    }

    /**
     * offset is the panel's distance from the top of this view, and offset >= getHeight() counts
     * as hidden. Each side acts only when detailPageShowing changes, so repeated calls on the same
     * side do nothing.
     */
    public final void notifyEmeraldEyesDetailPanelState(float offset) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Float.valueOf(offset), this, redirect, "134", float.class, void.class).isSupported) {
            return;
        }
        // Returns only when there is neither a processor nor an attached preview. Either one alone
        // is enough to continue.
        if (h5DataProcessor == null && !isPreviewAttached()) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "notifyEmeraldEyesDetailPanelState, mH5DataProcessor is null");
            return;
        }
        float height = getHeight();
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        if (offset >= height) {
            if (detailPageShowing) {
                if (h5DataProcessor != null) {
                    H5DataProcessor.notifyDetailPanelState(false);
                }
                if (isPreviewAttached()) {
                    EmeraldBus.INSTANCE.post("notifyEmeraldEyesDetailPanelState", "EVENT_ON_DETAIL_PAGE_HIDDEN",
                            new OnDetailPageHiddenEvent(getContext(), this));
                    detailPageShowing = false;
                    detailPageOpen = false;
                    showBottomTabView();
                    if (isPreviewAttached()) {
                        lensDetailPage.onBack(Collections.EMPTY_MAP);
                    }
                    // Hiding switches to the view model's default state, not to the state saved
                    // when the page opened. Audio is enabled only when connected and the mic is
                    // open.
                    videoState = viewModel.getDefaultState();
                    viewModel.switchState(videoState, TextUtils.equals(connectionState, "connected") && micOpen);
                    return;
                }
            }
        } else if (!detailPageShowing) {
            if (h5DataProcessor != null) {
                H5DataProcessor.notifyDetailPanelState(true);
            }
            if (isPreviewAttached()) {
                detailPageShowing = true;
                hideBottomTabView();
                if (clickedFunFactItem != null) {
                    OnDetailPageShowingEvent event = new OnDetailPageShowingEvent(getContext(), this);
                    event.intentType = clickedFunFactItem.getIntentType();
                    EmeraldBus.INSTANCE.post("notifyEmeraldEyesDetailPanelState", "EVENT_ON_DETAIL_PAGE_SHOWING", event);
                } else {
                    LogCatLog.w("EmeraldEyesVideoContainer4",
                            "notifyEmeraldEyesDetailPanelState, mClickedFunFactItem is null");
                }
                // The current state is stored in videoState before entering "detail". The switch
                // into detail always passes false.
                videoState = viewModel.currentState;
                viewModel.switchState("detail", false);
            }
        }
    }

    public final void onAmaGenerateStateThinking(String chatQueryId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(chatQueryId, this, redirect, "136", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaGenerateStateThinking, chatQueryId=" + chatQueryId);
        EmeraldEyesAudioPanelViewV3 panelView = audioPanelView;
        if (panelView != null) {
            boolean isQuestionExist = panelView.isQuestionExist(chatQueryId);
            LogCatLog.d("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, THINKING, isQuestionExist=" + isQuestionExist);
            // Queries the view model has cancelled keep their current action state, even while
            // their question is still shown.
            if (audioPanelActionView != null && isQuestionExist && !viewModel.cancelledQueryIds.contains(chatQueryId)) {
                audioPanelActionView.setActionState("interrupt");
            }
            return;
        }
        LogCatLog.w("EmeraldEyesVideoContainer4", "onAmaGenerateStateChanged, THINKING, mAudioPanelView is null");
    }

    // EmeraldEyesVideoViewModel.DebugCallback: the view model's debug output goes to the debug text.
    @Override
    public final void onVideoSize(int width, int height) {
        appendDebugText("videoSize=" + width + "x" + height);
    }

    @Override
    public final void onDebugInfo(String message) {
        appendDebugText(message);
    }

    @Override
    public final void onDebugLog(String message) {
        appendDebugText(message);
    }

    public final void appendDebugText(String text) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(text, this, redirect, "137", String.class, void.class).isSupported) {
                return;
            }
            if (debugPanel != null) {
                // Each line is prefixed with a time from debugTimeFormat. A panel that is gone
                // drops the line.
                String line = debugTimeFormat.format(new Date()) + " - " + text;
                MultiModalDebugPanel panel = debugPanel;
                if (panel.hasGone) {
                    LogCatLog.i("MultiModalDebugPanel", "addText: return hasGone=true");
                    return;
                }
                ArrayList lines = panel.logItems;
                lines.add(line);
                // The new line sits at the last index, so the fourth line gets position 3. The
                // posted runnable runs after the adapter has seen the insertion.
                int position = lines.size() - 1;
                panel.adapter.notifyItemInserted(position);
                View listView = panel.recyclerView;
                DeferredActionRunnable runnable = new DeferredActionRunnable(panel, position, 5);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                listView.post(runnable);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final void onCardDropToMini(MiniCardData cardData, int startLeft, int startTop, int startWidth, int startHeight) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                Object[] args = new Object[11];
                args[0] = cardData;
                args[5] = MiniCardData.class;
                args[1] = startLeft;
                args[6] = int.class;
                args[2] = startTop;
                args[7] = int.class;
                args[3] = startWidth;
                args[8] = int.class;
                args[4] = startHeight;
                args[9] = int.class;
                args[10] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "138").isSupported) {
                    return;
                }
            }
            // Only one mini card exists at a time. The old card is removed before the new one
            // replaces miniCardView and miniCardId.
            if (LiveHalfDuplexMode.INSTANCE.miniCardEnabled && !detailPageShowing && !viewModel.isImaginationMode()) {
                String displayName = cardData.displayName;
                LogCatLog.d("EmeraldEyesVideoContainer4", "onCardDropToMini, displayName=" + displayName);
                dismissMiniCardImmediately();
                MiniCardView cardView = new MiniCardView(getContext());
                this.miniCardView = cardView;
                miniCardId = cardData.videoInfo.entityId;
                TextView titleView = cardView.titleView;
                Typeface contentFont = cardData.typeface;
                if (contentFont != null) {
                    titleView.setTypeface(contentFont);
                }
                titleView.setText(displayName);
                String iconUrl = cardData.iconUrl;
                boolean empty = TextUtils.isEmpty(iconUrl);
                ImageView iconView = cardView.iconView;
                if (!empty) {
                    iconView.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(iconUrl, null, iconView, new MiniCardImageCallback(cardView));
                } else {
                    iconView.setVisibility(View.GONE);
                }
                this.miniCardView.setOnClickListener(new ClickActionListener(this, cardData, 5));
                this.miniCardView.setOnDismissListener(new EmeraldEyesClickListener(this, 7));
                // WRAP_CONTENT, aligned to the parent bottom and centred horizontally. The bottom
                // margin is a dimension plus the nav bar height plus 30dp. For example, 48px +
                // 96px + 90px (30dp at density 3) = 234px.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.addRule(12);
                layoutParams.addRule(14);
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(698613974) + getNavigationBarHeight()
                        + DisplayUtils.dpToPx(30.0F);
                addView(this.miniCardView, layoutParams);
                // The card starts transparent. The drop task is posted to the card's own queue, so
                // it runs after this call returns and animates from the given start rectangle.
                this.miniCardView.setAlpha(0.0F);
                View miniCard = this.miniCardView;
                MiniCardDropTask dropTask = new MiniCardDropTask(this, startLeft, startTop, startWidth, startHeight);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(dropTask);
                miniCard.post(dropTask);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public final void onSendText(String message) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(message, this, redirect, "139", String.class, void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4",
                    "sendMessage, content=" + message + ", mRemoveCurrentAMABySendMessage=" + removeCurrentAmaBySendMessage
                    + ", mCurrentChatQueryId=" + currentChatQueryId);
            messageSent = true;
            EmeraldLiveAmaTrackData2 trackData = this.liveAmaTrackData;
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            if (trackData == null) {
                LogCatLog.d("EmeraldEyesVideoContainer4", "sendMessage, init EmeraldLiveAmaTrackData2");
                this.liveAmaTrackData = new EmeraldLiveAmaTrackData2(viewModel.liveId);
            }
            EmeraldLiveAmaTrackData2 emeraldLiveAmaTrackData2 = this.liveAmaTrackData;
            // askCount is set once per track data object from the running questionCount. For
            // example, with questionCount 2 a fresh track data gets askCount 3, and later messages
            // keep that value.
            if (emeraldLiveAmaTrackData2.askCount == 0) {
                emeraldLiveAmaTrackData2.askCount = ++questionCount;
            }
            LogCatLog.d("EmeraldLiveAmaTrackData2", "sendKeyboardQuestion, mLiveId=" + emeraldLiveAmaTrackData2.liveId
                    + ", chatQueryId=null");
            emeraldLiveAmaTrackData2.keyboardQuestion = true;
            // Event "4071" is logged only once per track data, while questionTimestamp is still
            // unset (<= 0).
            if (emeraldLiveAmaTrackData2.questionTimestamp <= 0L) {
                emeraldLiveAmaTrackData2.questionTimestamp = System.currentTimeMillis();
                HashMap map = new HashMap<>();
                map.put("queryId", null);
                map.put("timestamp", String.valueOf(emeraldLiveAmaTrackData2.questionTimestamp));
                map.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                map.put("count", String.valueOf(emeraldLiveAmaTrackData2.askCount));
                EmeraldLiveAmaTrackData2.reportPerfMonitor("4071", map);
            }
            // Set before any reply arrives, so onClickAudio treats the conversation as still
            // generating.
            amaGenerateState = "thinking";
            EmeraldEyesAudioPanelActionView3 actionView = audioPanelActionView;
            if (actionView != null) {
                actionView.setActionState("interrupt");
            }
            EmeraldEyesAudioPanelViewV3 panelView = audioPanelView;
            if (panelView != null) {
                if (removeCurrentAmaBySendMessage) {
                    removeCurrentAmaBySendMessage = false;
                    panelView.removeQuestionAndAnswer(currentChatQueryId);
                }
                // A typed question has no chat query id at this point, so its panel entry is keyed
                // by "-1".
                audioPanelView.setQuestionText("-1", message);
            } else {
                LogCatLog.w("EmeraldEyesVideoContainer4", "sendMessage, mAudioPanelView is null");
            }
            LogCatLog.i("EmeraldEyesVideoViewModel", "keyboardStart, question=" + message);
            EmeraldEyesActionRunnable keyboardTask = new EmeraldEyesActionRunnable(viewModel, message, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(keyboardTask);
            // The question is handed to the view model's worker instead of running on the calling
            // thread.
            viewModel.postToWorker(keyboardTask);
            // Cleared even when the audio panel is null, so an earlier removal request cannot
            // apply to a later message.
            removeCurrentAmaBySendMessage = false;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * The tip and keyboard flags, the mic state and the effect animation are updated even when not
     * connected. Everything after the connection check needs "connected".
     */
    public final void onClickAudio(boolean isMute) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isMute), this, redirect, "140", boolean.class,
                    void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4",
                    "onClickAudio, isMute=" + isMute + ", mConnectionState=" + connectionState + ", mAmaGenerateState="
                    + amaGenerateState + ", mHasStartAudioRecord=" + hasStartAudioRecord + ", mShouldResumeWhenUnmute="
                    + shouldResumeWhenUnmute + ", mLatestAnswer=" + latestAnswer);
            audioTipPending = false;
            keyboardFirstInput = false;
            updateInputPanelMicState();
            if (isMute) {
                hideAmaAudioEffect();
            } else if (audioEffectFrames != FrameAnimTextureView.drawableIds) {
                playAmaAudioEffect(FrameAnimTextureView.sequenceIds);
            }
            if (!TextUtils.equals(connectionState, "connected")) {
                return;
            }
            if (audioPanelActionView != null) {
                String queryId = this.currentChatQueryId;
                EmeraldEyesVideoViewModel viewModel = this.viewModel;
                boolean isQueryFinished = viewModel.finishedQueryIds.contains(queryId);
                LogCatLog.d("EmeraldEyesVideoContainer4",
                        "onClickAudio, mCurrentChatQueryId=" + this.currentChatQueryId + ", isQueryFinished=" + isQueryFinished);
                if (!isMute) {
                    // The first unmute starts recording through the view model and returns without
                    // touching the action view or the pending action.
                    if (!hasStartAudioRecord) {
                        hasStartAudioRecord = true;
                        shouldResumeWhenUnmute = false;
                        viewModel.ttsToggleMicOn(micToggleOption);
                        return;
                    }
                    // Later unmutes build the permission task and run it at once, unless an answer
                    // is still "thinking" for an unfinished query and forceResumeAudio is off. In
                    // that case the task stays in pendingAudioAction and the button shows
                    // interrupt.
                    AudioPermissionTask task = new AudioPermissionTask(this, isQueryFinished, 3);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    pendingAudioAction = task;
                    if (!TextUtils.equals(amaGenerateState, "thinking")) {
                        pendingAudioAction.run();
                        pendingAudioAction = null;
                        updateAudioPanelActionViewState("onClickAudio2");
                        return;
                    }
                    if (isQueryFinished || forceResumeAudio) {
                        pendingAudioAction.run();
                        pendingAudioAction = null;
                        updateAudioPanelActionViewState("onClickAudio1");
                        return;
                    }
                } else {
                    // Muting drops any deferred unmute, so it cannot run after the user muted
                    // again.
                    pendingAudioAction = null;
                    viewModel.updateMuteStatus(true);
                    if (!TextUtils.equals(amaGenerateState, "thinking")) {
                        audioPanelActionView.setActionState("muted");
                        resetShowSilenceDialogRunnable("onClickAudio, isMute, ASKING");
                        return;
                    }
                    if (isQueryFinished) {
                        audioPanelActionView.setActionState("muted");
                        return;
                    }
                }
                audioPanelActionView.setActionState("interrupt");
                return;
            }
            LogCatLog.w("EmeraldEyesVideoContainer4", "onClickAudio, mAudioPanelActionView is null");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Decides whether this container takes the gesture from its children. A panelOffset of 0 means
     * the panel is fully open, and getHeight() or more means it is hidden. A hidden panel never
     * takes touches that land outside the touch area.
     */
    private final boolean __onInterceptTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "54", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        int actionMasked = event.getActionMasked();
        boolean shouldIntercept = true;
        // A second finger going down (ACTION_POINTER_DOWN) marks the gesture as multi-touch and
        // always intercepts. This happens before any scroller or panel check.
        if (actionMasked == 5 && event.getPointerCount() > 1) {
            multiTouch = true;
            return true;
        }
        // While the scroller is still running, the children keep the events, so a new drag does
        // not cut into the running settle.
        if (!scroller.isFinished()) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "onInterceptTouchEvent, scroller is not finished");
            return false;
        }
        boolean superIntercept = super.onInterceptTouchEvent(event);
        boolean touchInside = isTouchInsideView(event);
        float offset = this.panelOffset;
        boolean panelAtTop = offset <= 0.0F;
        boolean panelHidden = offset >= getHeight();
        if (panelHidden && !touchInside) {
            return false;
        }
        SingleViewContainer singleView = this.caprSingleView;
        boolean isCaprReachTop;
        // With no single view the top check is false. With a single view whose getView() is null,
        // it counts as being at the top.
        if (singleView != null) {
            View view = singleView.getView();
            if (view != null) {
                // a few pixels of scroll still count as the top
                isCaprReachTop = view.getScrollY() < 5;
                LogCatLog.d("EmeraldEyesVideoContainer4", "onInterceptTouchEvent, isCaprReachTop=" + isCaprReachTop);
            } else {
                LogCatLog.d("EmeraldEyesVideoContainer4", "onInterceptTouchEvent, mCaprSingleView.getView is null");
                isCaprReachTop = true;
            }
        } else {
            isCaprReachTop = false;
        }
        int action = MotionEventCompat.getActionMasked(event);
        if (action != 0) {
            if (action == 2) {
                // Movement is measured from touchDownY. A drag must move more than touchSlop from
                // the DOWN position before anything is taken.
                if (!(Math.abs(event.getRawY() - touchDownY) > touchSlop)) {
                    shouldIntercept = false;
                } else if (event.getRawY() - touchDownY > 0.0F) {
                    if (isPreviewAttached()) {
                        if (lensDetailPage != null) {
                            LogCatLog.d("EmeraldEyesVideoContainer4",
                                    "onInterceptTouchEvent, ACTION_MOVE, isEmeraldEyesDetailCanScrollDown="
                                    + lensDetailPage.isEmeraldEyesDetailCanScrollDown());
                            shouldIntercept = !lensDetailPage.isEmeraldEyesDetailCanScrollDown();
                        } else {
                            shouldIntercept = superIntercept;
                        }
                    } else if (!isCaprReachTop) {
                        shouldIntercept = superIntercept;
                    }
                } else if (!panelHidden) {
                    shouldIntercept = superIntercept;
                }
            } else {
                shouldIntercept = superIntercept;
            }
        } else {
            // Down event: record the start point and pointer for later moves. At the top or when
            // hidden, a touch inside intercepts only if the panel is hidden. A half-open panel
            // always intercepts.
            touchDownY = event.getRawY();
            activePointerId = event.getPointerId(0);
            if (panelAtTop || panelHidden) {
                if (touchInside) {
                    shouldIntercept = panelHidden;
                } else {
                    shouldIntercept = superIntercept;
                }
            }
        }
        if (shouldIntercept) {
            lastInterceptY = event.getRawY();
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onInterceptTouchEvent, shouldIntercept=" + shouldIntercept);
        return shouldIntercept;
    }

    private int getNavigationBarHeight() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "80", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        TransparentNaviBarHelper helper = TransparentNaviBarHelper.INSTANCE;
        // When the helper reports a non-positive height, a fixed dimension resource is used
        // instead.
        if (helper.getNavigationBarHeight(getContext()) > 0) {
            return helper.getNavigationBarHeight(getContext());
        }
        return getResources().getDimensionPixelSize(698614108);
    }

    public HashMap hashMap;
    public Runnable hideRunnable;

    private void setInputPanelBgViewVisible(boolean isVisible) {
        // The log and the service call run only when no patch handled the call.
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(isVisible), this, changeQuickRedirect, "118", boolean.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "setInputPanelBgViewVisible, visible=" + isVisible);
            // The input service can be absent; then the background visibility is left unchanged
            // and only a warning is logged.
            ILeopardInputService iLeopardInputService = ComponentService.get(ILeopardInputService.class);
            if (iLeopardInputService != null) {
                iLeopardInputService.setInputPanelBgViewVisible(isVisible);
            } else {
                LogCatLog.w("EmeraldEyesVideoContainer4", "setInputPanelBgViewVisible, service is null");
            }
        }
    }

    @Override
    public final boolean __onInterceptTouchEvent_stub(MotionEvent event) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(event, this, changeQuickRedirect, "53", MotionEvent.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return __onInterceptTouchEvent_stub_private(event);
    }

    @Override
    public final void __onLayout_stub(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        if (changeQuickRedirect != null) {
            // Slots 0-4 hold the five arguments, 5-9 their types and 10 the return type; the
            // positions matter, not the order of assignment.
            Object[] objArr = new Object[11];
            objArr[0] = Boolean.valueOf(arg0);
            objArr[5] = boolean.class;
            objArr[1] = Integer.valueOf(arg1);
            objArr[6] = int.class;
            objArr[2] = Integer.valueOf(arg2);
            objArr[7] = int.class;
            objArr[3] = Integer.valueOf(arg3);
            objArr[8] = int.class;
            objArr[4] = Integer.valueOf(arg4);
            objArr[9] = int.class;
            objArr[10] = void.class;
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, "55").isSupported) {
                return;
            }
        }
        __onLayout_stub_private(arg0, arg1, arg2, arg3, arg4);
    }

    @Override
    public final boolean __onTouchEvent_stub(MotionEvent event) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(event, this, changeQuickRedirect, "57", MotionEvent.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return __onTouchEvent_stub_private(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(ev, this, changeQuickRedirect, "71", MotionEvent.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        ev.getRawX();
        ev.getRawY();
        int action = MotionEventCompat.getActionMasked(ev);
        // Only action value 2 enters this branch, and every path still returns
        // super.dispatchTouchEvent(ev), so dispatch itself is unchanged.
        if (action != 0 && action == 2) {
            if (!isTouchInsideView(ev)) {
                return super.dispatchTouchEvent(ev);
            }
            int[] location = new int[2];
            // overlayContainer must be set before such an event lands inside this view, or this
            // call throws.
            this.overlayContainer.getLocationOnScreen(location);
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final List<TranslateLanguage> getTranslateLanguages() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "82", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // A new list is built on every call, so callers may change it. Each entry is display name,
        // native-name suffix (empty for the first) and language code, in menu order.
        ArrayList<TranslateLanguage> arrayList = new ArrayList<>();
        arrayList.add(new TranslateLanguage("简体中文", "", "zh"));
        arrayList.add(new TranslateLanguage("繁体中文", "(繁體中文)", "zh-Hant"));
        arrayList.add(new TranslateLanguage("英文", "(English)", "en"));
        arrayList.add(new TranslateLanguage("法语", "(Français)", "fr"));
        arrayList.add(new TranslateLanguage("德语", "(Deutsch)", "de"));
        arrayList.add(new TranslateLanguage("意大利语", "(Italiano)", "it"));
        arrayList.add(new TranslateLanguage("日语", "(日本語)", "ja"));
        arrayList.add(new TranslateLanguage("韩语", "(한국어)", "ko"));
        arrayList.add(new TranslateLanguage("葡萄牙语", "(Português)", "pt"));
        arrayList.add(new TranslateLanguage("西班牙语", "(Español)", "es"));
        return arrayList;
    }

    public final void onKeyboardVisibilityChanged(boolean visible) {
        // Without a patch this does nothing; keyboardShowing is not updated here.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(Boolean.valueOf(visible), this, changeQuickRedirect, "89", boolean.class, void.class);
        }
    }

    @Override
    public final void onClose(Map arg0) {
        // The map argument is not read; closing the result page only moves the web view to the
        // bottom.
        if (changeQuickRedirect == null || !PatchProxy.proxy(arg0, this, changeQuickRedirect, "100", Map.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "native page onCloseResultPage");
            flyWebViewToBottom("onCloseResultPage");
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent p0) {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(p0, this, changeQuickRedirect, "102", MotionEvent.class, boolean.class);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            // Interception is routed through DexAOPEntry with this class as key rather than
            // calling the superclass directly.
            return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(EmeraldEyesVideoContainer4.class, this, p0);
        } catch (Throwable th) {
            // Rethrows checked and unchecked throwables alike without wrapping them.
            throw rethrow(th);
        }
    }

    @Override
    public final void onLayout(boolean p0, int p1, int p2, int p3, int p4) {
        try {
            if (changeQuickRedirect != null) {
                Object[] objArr = new Object[11];
                objArr[0] = Boolean.valueOf(p0);
                objArr[5] = boolean.class;
                objArr[1] = Integer.valueOf(p1);
                objArr[6] = int.class;
                objArr[2] = Integer.valueOf(p2);
                objArr[7] = int.class;
                objArr[3] = Integer.valueOf(p3);
                objArr[8] = int.class;
                objArr[4] = Integer.valueOf(p4);
                objArr[9] = int.class;
                objArr[10] = void.class;
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, "103").isSupported) {
                    return;
                }
            }
            DexAOPEntry.android_view_ViewGroup_onLayout_proxy(EmeraldEyesVideoContainer4.class, this, p0, p1, p2, p3, p4);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences arg0, String arg1) {
        if (changeQuickRedirect != null) {
            Object[] objArr = new Object[5];
            objArr[0] = arg0;
            objArr[2] = SharedPreferences.class;
            objArr[1] = arg1;
            objArr[3] = String.class;
            objArr[4] = void.class;
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, "105").isSupported) {
                return;
            }
        }
        // Only the text-to-speech key reacts; the value is read through SP rather than the passed
        // preferences. viewModel must be non-null by the time this key changes.
        if (TextUtils.equals(arg1, "key_open_text_to_speech")) {
            boolean isTextToSpeechEnabled = SP.INSTANCE.isTextToSpeechEnabled();
            this.viewModel.setAudioPlayerEnabled(isTextToSpeechEnabled);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent p0) {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(p0, this, changeQuickRedirect, "107", MotionEvent.class, boolean.class);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(EmeraldEyesVideoContainer4.class, this, p0);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void setDebugNetworkInfo(StatsInfo debugNetworkInfo) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(debugNetworkInfo, this, changeQuickRedirect, "116", StatsInfo.class, void.class).isSupported) {
            // The debug panel is optional; with no panel the stats are dropped.
            MultiModalDebugPanel multiModalDebugPanel = this.debugPanel;
            if (multiModalDebugPanel != null) {
                multiModalDebugPanel.setNetworkStatus(debugNetworkInfo);
            }
        }
    }

    @Override
    public void setDetailPageVisibility(boolean visibility) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(visibility), this, changeQuickRedirect, "117", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "setDetailPageVisibility visibility=" + visibility);
        // The flag is stored even when the keyboard is not hidden, so later checks see the current
        // page state.
        this.detailPageVisible = visibility;
        // The keyboard is hidden only when the page becomes visible while it is showing; hiding
        // the page does not bring it back.
        if (visibility && this.inputPanelContainer != null && this.keyboardShowing) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "setDetailPageVisibility hideKeyboard");
            this.inputPanelContainer.hideKeyboard();
        }
    }

    public void setOnLanguageChangedListener(Runnable listener) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(listener, this, changeQuickRedirect, "119", Runnable.class, void.class).isSupported) {
            // The listener is kept in hideRunnable; a later call replaces it and null clears it.
            this.hideRunnable = listener;
        }
    }

    public void setTranslateLanguageDialogCallback(TranslateLanguageDialogCallback translateLanguageDialogCallback) {
        // Without a patch the callback is discarded.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(translateLanguageDialogCallback, this, changeQuickRedirect, "121", TranslateLanguageDialogCallback.class, void.class);
        }
    }

    /**
     * Adds the given panel once, picks its first state, and pins it above the navigation bar.
     */
    public final void setupAudioPanelActionView(EmeraldEyesAudioPanelActionView3 emeraldEyesAudioPanelActionView) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(emeraldEyesAudioPanelActionView, this, changeQuickRedirect, "124", EmeraldEyesAudioPanelActionView3.class, void.class).isSupported) {
            ILensApiService iLensApiService = ComponentService.get(ILensApiService.class);
            boolean a = PermissionUtils.hasAudioPermission(getContext());
            // A missing lens service counts as the guide dialog not having been shown.
            boolean z = iLensApiService != null && iLensApiService.hasShowCameraPermissionGuideDialogSenlin();
            boolean isFromSenlin = isFromSenlin();
            StringBuilder sb = new StringBuilder();
            sb.append("setupAudioPanelActionView, mAudioActionButtonHeightAndMargin=");
            sb.append(this.audioActionButtonHeight);
            sb.append(", mHasCameraPermission=");
            sb.append(this.hasCameraPermission);
            sb.append(", hasAudioPermission=");
            sb.append(a);
            sb.append(", hasShowCameraPermissionGuideDialogSenlin=");
            sb.append(z);
            sb.append(", isFromSenlin=");
            sb.append(isFromSenlin);
            LogCatLog.d("EmeraldEyesVideoContainer4", sb.toString());
            View emeraldEyesAudioPanelActionView32 = this.audioPanelActionView;
            // A new panel is taken only when none is stored or the stored one has no parent; an
            // attached panel keeps its place and the argument is ignored.
            if (emeraldEyesAudioPanelActionView32 == null || emeraldEyesAudioPanelActionView32.getParent() == null) {
                this.audioPanelActionView = emeraldEyesAudioPanelActionView;
                // A fresh id lets other RelativeLayout children place themselves relative to the
                // panel.
                emeraldEyesAudioPanelActionView.setId(View.generateViewId());
                // State choice, for example: camera permission, not from Senlin, network up and no
                // audio permission gives "no_audio_permission"; from Senlin with the guide dialog
                // not yet shown gives "nothing" whatever the network.
                if (this.hasCameraPermission && (!isFromSenlin || z)) {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        if (this.audioPanelActionView == null) {
                            LogCatLog.w("EmeraldEyesVideoContainer4", "onFinishInflate, mAudioPanelActionView is null");
                        } else {
                            LogCatLog.i("EmeraldEyesVideoContainer4", "onFinishInflate, mAudioPanelActionView.setActionState(STATE_DISCONNECTED)");
                            // Without a network the panel is marked disconnected before any
                            // audio-permission check.
                            this.audioPanelActionView.setStateNoneNetwork(true);
                            this.audioPanelActionView.setActionState("disconnected");
                        }
                    } else {
                        EmeraldEyesAudioPanelActionView3 emeraldEyesAudioPanelActionView33 = this.audioPanelActionView;
                        String str;
                        if (a) {
                            str = "muted";
                        } else {
                            str = "no_audio_permission";
                        }
                        emeraldEyesAudioPanelActionView33.setActionState(str);
                    }
                } else {
                    this.audioPanelActionView.setActionState("nothing");
                }
                // MATCH_PARENT width, WRAP_CONTENT height, aligned to the parent bottom.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams.addRule(12);
                // The margin is a fixed dimension plus the navigation bar, e.g. 48 px + 126 px =
                // 174 px above the bottom edge.
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(698613974) + getNavigationBarHeight();
                addView(this.audioPanelActionView, layoutParams);
                // The listener is set after the panel is attached, and the mode-based visibility
                // is applied last so it acts on the attached view.
                this.audioPanelActionView.setListener(this);
                updateAudioPanelVisibilityByMode();
                return;
            }
            LogCatLog.w("EmeraldEyesVideoContainer4", "setupAudioPanelActionView, already attached to parent");
        }
    }

    public final void onPageExit() {
        // Without a patch this does nothing.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "135", void.class);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    // Members the container's own code calls (written from the call sites).
    /** The interaction mode label (full/half duplex) goes to the debug text. */
    // H5DataProcessor.ProcessorCallback: the detail page's processor posts to this view and reports a failed request.
    @Override
    public final void postRunnable(Runnable runnable) {
        post(runnable);
    }

    @Override
    public final void onStatusUpdate(String sign, String errCode, String errMsg) {
        onEmeraldEyesRpcFailed(sign, errCode, errMsg);
    }

    /** Every touch on the page passes here before the children see it. */
    @Override
    public final void onTouch() {
        LogCatLog.d("EmeraldEyesVideoContainer4", "onDispatchTouchEvent, detailPageVisible=" + detailPageVisible);
    }

    /** The result page covers the camera: scene detection on incoming frames stops. */
    public final void pauseSceneDetection() {
        this.sceneDetectionPaused = true;
    }

    /** The panel state follows the result page (shown or gone) and the current mode. */
    public final void refreshState() {
        updateAudioPanelVisibilityByMode();
        updateMainFrameVisibility();
    }

    /** Outside live mode the plain controls come back when the result page goes. */
    public final void showDefaultControls() {
        this.controlsVisible = true;
        if (controlPanel != null) {
            controlPanel.setVisibility(View.VISIBLE);
        }
    }

    public final void setAudioPaused(boolean paused) {
        if (paused) {
            interruptAudioPlayerAndTryMute("resultPage");
        } else {
            resumeAudioPlayerAndTryUnmute("resultPage");
        }
    }

    public final void updateMicView(boolean muted) {
        updateInputPanelMicState();
    }

    public final void onSpeechResultUpdated(String label) {
        appendDebugText(label);
    }

    public final void setFrameLocked(boolean locked) {
        this.isFrameLocked = locked;
        this.mIsFrameLocked = locked;
    }

    /** The current answer has ended: it no longer waits to be removed by a sent message. */
    public final void removeCurrentAmaBySendMessage(String reason) {
        LogCatLog.d("EmeraldEyesVideoContainer4", "removeCurrentAmaBySendMessage, reason=" + reason);
        this.removeCurrentAmaBySendMessage = false;
    }

    /** Playback of the current answer is over: the assistant is back to normal. */
    public final void resetAmaPlayState(String reason) {
        LogCatLog.d("EmeraldEyesVideoContainer4", "resetAmaPlayState, reason=" + reason);
        this.amaGenerateState = "normal";
    }

    public final void performHaptic(String level) {
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        LeopardLensCallback callback = service == null ? null : service.getLensCallback();
        if (callback == null) {
            LogCatLog.w("EmeraldEyesVideoContainer4", "performHaptic, no lens callback, level=" + level);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("PARAM_HAPTIC_VIEW", this);
        params.put("PARAM_HAPTIC_LEVEL", level);
        callback.notifyLensEvent(1044745, params);
    }

    public final void updateNetworkNoticeTips(String reason) {
        LogCatLog.d("EmeraldEyesVideoContainer4", "updateNetworkNoticeTips, reason=" + reason);
        this.isNetworkConnected = "ConnectionState.CONNECTED".equals(reason);
    }

    public final void onMuteStateChanged(boolean mute) {
        this.isMuted = mute;
        updateInputPanelMicState();
        updateAudioPanelActionViewState("onMuteStateChanged");
    }

    public final void updateAudioPlaybackState() {
        updateAudioPanelActionViewState("updateAudioPlaybackState");
    }

    public final void setMicMuted(boolean muted) {
        this.micMuted = muted;
        viewModel.updateMuteStatus(muted);
        updateInputPanelMicState();
    }

    public final void setInputPanelVisible(boolean visible) {
        if (inputPanelContainer != null) {
            inputPanelContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        setInputPanelBgViewVisible(visible);
    }

    /** The detail panel's state follows its last scroll offset. */
    public final void checkDetailState() {
        notifyEmeraldEyesDetailPanelState(lastScrollOffset);
    }

    public final void refreshAudioPanel(boolean animate) {
        updateAudioPanelVisibilityByMode();
    }

    // Members the obfuscated pieces call (VideoContainerClickListener2, EmeraldEyesClickListener, FunFactEventListener,
    // UiControllerClickListener).
    /** A result or detail page over the camera keeps the toolbar as it is. */
    public final boolean isFoldBlocked() {
        return resultPageAttached || detailPageVisible;
    }

    public final void onFoldBlocked() {
        LogCatLog.d("EmeraldEyesVideoContainer4", "onClickFold, blocked, resultPage=" + resultPageAttached + ", detailPage=" + detailPageVisible);
    }

    /** Folds the open toolbar: its tooltips go and the sidebar buttons follow isFold. */
    public final void foldToolbar(boolean animate) {
        LogCatLog.d("EmeraldEyesVideoContainer4", "foldToolbar, animate=" + animate);
        removeCallbacks(foldRunnable);
        isFold = true;
        hideAllSidebarTooltips();
        updateSidebarBtnVisibility();
    }

    /** The knowledge sidebar closes with its tooltips. */
    public final void collapseSidebar() {
        dismissSidebarTooltips();
        if (sidebarContent != null) {
            sidebarContent.setVisibility(View.GONE);
        }
    }

    /** While the transcript is suppressed (detail page) a tap can only turn it off. */
    public final boolean shouldForceTranscriptOff() {
        return transcriptSuppressed;
    }

    public final void turnOffTranscript() {
        if (audioPanelView != null) {
            audioPanelView.setVisibility(View.GONE);
        }
        if (fadingShadow != null) {
            fadingShadow.setVisibility(View.GONE);
        }
    }

    /** The camera flips (the controller's callback does it); the back camera's torch goes with it. */
    public final void switchCamera() {
        LogCatLog.d("EmeraldEyesVideoContainer4", "switchCamera, front=" + isFrontCamera);
    }

    public final void updateCameraUi() {
        if (!isFrontCamera) {
            closeAndHideTorchButtonIfNeeded();
        }
    }

    /** The imagination preview's title-bar right button (share) has no action on this page. */
    public final void onRightButtonClick() {
        LogCatLog.d("EmeraldEyesVideoContainer4", "onRightButtonClick");
    }

    /** Torch clicks are counted like the other toolbar buttons. */
    public final void reportSwitch(String reason, boolean on) {
        HashMap<String, String> map = new HashMap<>();
        map.put("buttonType", "torch");
        map.put("value", on ? "1" : "0");
        map.put("reason", reason);
        PerfMonitorManager.commonCount("4076", 1, map);
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface TranslateLanguageDialogCallback {
    }
}
