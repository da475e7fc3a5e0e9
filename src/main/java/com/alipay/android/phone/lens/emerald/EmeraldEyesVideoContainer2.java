/*
 * Hosts the live camera overlay. It shows floating labels for recognized entities, a voice
 * question-and-answer panel with its action bar, a keyboard input panel, and a detail panel that
 * slides up from the bottom; pinch and pan zoom are forwarded to the page callback.
 * EmeraldEyesVideoViewModel drives most of this through the callbacks implemented here: connection
 * state, entity upserts and removals, and question, answer and audio playback events. Lifecycle
 * calls (setVisibility, onResume, onStop, destroy) connect, disconnect and tear down. Shared
 * string fields hold the state: connectionState and fusionConnectionState for the two links, and
 * mAmaGenerateState for the conversation, which decides whether labels are drawn and whether
 * question and answer content is accepted. onFinishInflate has to run first, because it starts the
 * asynchronous inflation of the audio views; until those exist, openAudioPanel parks a retry task
 * instead of opening.
 */
package com.alipay.android.phone.lens.emerald;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.Toast;

import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.OnDetailPageHiddenEvent;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesDotsLoadingAnimView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioActionLayout2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveAmaSilenceDialog;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesMultiModalTipsView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiModalDebugPanel;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionAdapter;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionItemData;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.ViewType;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.VoiceChatMod;
import com.alipay.android.phone.lens.emerald.zoom.ZoomSlideController;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.ImageClickListener;
import com.alipay.android.phone.lens.obfuscated.ZoomViewListener;
import com.alipay.android.phone.lens.obfuscated.AudioProgressUpdateListener;
import com.alipay.android.phone.lens.obfuscated.AnimatorEndListener;
import com.alipay.android.phone.lens.obfuscated.DialogDismissListener;
import com.alipay.android.phone.lens.obfuscated.ViewModelTask;
import com.alipay.android.phone.lens.obfuscated.ScreenshotRecordRunnable;
import com.alipay.android.phone.lens.obfuscated.ContainerRunnable2;
import com.alipay.android.phone.lens.obfuscated.OpenAudioPanelTask;
import com.alipay.android.phone.lens.obfuscated.OpenAudioPanelRetryTask;
import com.alipay.android.phone.lens.obfuscated.LoadingClickListener;
import com.alipay.android.phone.lens.obfuscated.AnswerContentRunnable;
import com.alipay.android.phone.lens.obfuscated.InflateCallback;
import com.alipay.android.phone.lens.obfuscated.PermissionCallback;
import com.alipay.android.phone.lens.obfuscated.ActionCallback;
import com.alipay.android.phone.lens.obfuscated.FlyTask;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.android.phone.lens.utils.VibrateUtils;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.beehive.util.NetworkUtil;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.api.callback.LeopardLensCallback;
import com.pelrilia.leopard.chat.extension.AnyExtensionKt;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.speech.tts.TTSManager;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import x.l.Pair;
import x.m.h0;

/**
 * One view is the listener for the view model, the keyboard, its own touch events, audio action
 * clicks, the H5 processor, the event bus, network changes and the native detail page.
 * onInterceptTouchEvent, onLayout and onTouchEvent hand their work to DexAOPEntry proxies. The
 * class also implements the matching stub interfaces, whose methods run the real logic in the
 * __..._stub_private methods. Most methods first check patchRedirect, and return PatchProxy's
 * result instead of running their body when it reports the call as supported.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer2
    extends TouchableRelativeLayout
    implements SharedPreferences.OnSharedPreferenceChangeListener,
               EmeraldEyesInputPanelContainer.KeyboardListener,
               EmeraldEyesVideoViewModel.Callback,
               EmeraldEyesVideoViewModel.DebugCallback,
               IEmeraldEyesVideoContainer,
               TouchableRelativeLayout.OnTouchEventListener,
               EmeraldEyesAudioActionLayout2.OnClickAudioActionListener,
               H5DataProcessor.ProcessorCallback,
               ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
               ViewGroup_onLayout_boolean$int$int$int$int_stub,
               IEventSubscriber, NetworkUtil.NetworkListener, LensActionDetailCallback {
    private static final String TAG = "EmeraldEyesVideoContainer2";
    /**
     * Static and shared by every instance. When it is non-null, each method builds an argument
     * array and asks PatchProxy; a supported result skips the rest of the method. When it is null,
     * the method bodies always run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read once when the class loads. It decides whether the view model gets a debug callback,
     * whether entity rectangles are collected and drawn in onDraw, and whether onFinishInflate
     * creates the debug log panel.
     */
    public static final boolean isDebuggable = LoggingUtil.isDebuggable(null);
    /**
     * Created in onFinishInflate and kept INVISIBLE. onKeyboardStateChanged shows it while the
     * keyboard is open, and a tap on the container hides it again.
     */
    public EmeraldEyesInputPanelContainer inputPanel;
    public boolean isPinching;
    /**
     * Null until the asynchronous inflation in onFinishInflate delivers the view to
     * setupAudioPanelView. destroy sets it back to null, so every use is null-checked.
     */
    public EmeraldEyesAudioPanelViewV2 mAudioPanelView;
    /**
     * Like the audio panel, this view arrives asynchronously through setupAudioActionLayout.
     * isMute() reads its mute flag, so isMute is false until the layout exists.
     */
    public EmeraldEyesAudioActionLayout2 mAudioActionLayout;
    public View mAudioActionBackgroundView;
    /**
     * Failed attempts on the main link since its last "connected" state. It sets the backoff delay
     * in onConnectionStateChanged and goes back to 0 on connected or in connect().
     */
    public int reconnectCount;
    public View leopardPlaceholderView;
    /**
     * The same counter for the fusion link. It is reset on a fusion "connected" event, in
     * connect() with isFusion, and in onNetworkChanged.
     */
    public int fusionReconnectCount;
    public MultiModalDebugPanel debugPanel;
    public EmeraldEyesVideoContainer.Callback uiCallback;
    public PageListener.PageCallback pageCallback;
    public SingleViewContainer singleViewContainer;
    public NetworkUtil.Network networkType;
    public View nativeView;
    /**
     * Posted by onUpsertEntityInfo when the same entity stays the most central one, after
     * networkNoticeDelayMs. hideCardNetworkNoticeTips cancels it and sets it to null.
     */
    public ContainerRunnable2 hideNetworkNoticeTask;
    public ILensDetailNativePage nativePage;
    /**
     * Only cleared here, by hideCardNetworkNoticeTips, which removes any posted callback and drops
     * the reference.
     */
    public ContainerRunnable2 cardNetworkNoticeTask;
    public H5DataProcessor h5DataProcessor;
    /**
     * Id of the last entity reported as most central. Seeing the same id again starts the delayed
     * notice task; a different id hides the tips.
     */
    public String currentEntityId;
    public VelocityTracker velocityTracker;
    /**
     * Retry kept by openAudioPanel when the audio views are not inflated yet. closeAudioPanel
     * drops it.
     */
    public OpenAudioPanelRetryTask pendingOpenTask;
    /**
     * Retry kept by openAudioPanel when the views exist but the player is not initialised yet.
     * closeAudioPanel drops it.
     */
    public OpenAudioPanelRetryTask pendingOpenAfterInitTask;
    public EmeraldEyesLiveAmaSilenceDialog silenceDialog;
    /**
     * Run once on the next "connected" state, then cleared. closeAudioPanel also drops it.
     */
    public ContainerRunnable2 pendingPublishTask;
    /**
     * Delayed task that shows the silence dialog. resetShowSilenceDialogRunnable replaces it with
     * a new task, and clearShowSilenceDialogRunnable removes it. A non-null value means a timer is
     * running.
     */
    public ContainerRunnable2 showSilenceDialogTask;
    /**
     * Run and cleared when the conversation enters "asking", on a failure while not muted, and on
     * an interrupt tap. Link failure, disconnection, opening and closing the panel set it to null
     * without running it.
     */
    public ContainerRunnable2 pendingAskingTask;
    /**
     * Tracking record for one question. It is created lazily by the first event that needs it and
     * finished with a reason string (playerEnd, securityRejected, contentMissed,
     * keyboardInterrupt, logicInterrupt, securityAnswer, enterBackground), then set to null so the
     * next question starts a new record.
     */
    public EmeraldLiveAmaTrackData2 amaTrackData;
    public String mLatestSessionId;
    public String mLatestChatQueryId;
    /**
     * Set from every onAmaGenerateStateChanged call. onAmaAudioPlayEnd compares against it so that
     * only the current question's playback end updates the UI, and it names the question in
     * tracking finishes.
     */
    public String currentChatQueryId;
    /**
     * Latest recognized question text. It is reset when a new session or query id arrives, and is
     * carried into the keyboard when no answer has arrived yet.
     */
    public CharSequence mLatestQuestion;
    /**
     * Latest status text shown as an answer. A non-empty value stops the question from being
     * carried into the keyboard.
     */
    public CharSequence mLatestAnswer;
    public boolean hasAudioPermission;
    public boolean hasStartAudioRecord;
    /**
     * Makes sure an unanswered question is copied into the keyboard at most once per question. A
     * new query id or closeAudioPanel resets it.
     */
    public boolean hasCarryQuestionToKeyboard;
    /**
     * onKeyboardStateChanged ignores keyboard changes unless this is true.
     */
    public boolean mIsKeyboardClicked;
    /**
     * Last keyboard state seen. It is updated before any early return in onKeyboardStateChanged,
     * so repeated events with the same state are ignored. While it is true, a tap on the container
     * only closes the keyboard.
     */
    public boolean mIsKeyboardShowing;
    public boolean mIsKeyboardFirstInput;
    /**
     * Set by sendMessage so that the keyboard closing right after a send is not tracked as an
     * interruption. onKeyboardStateChanged clears it.
     */
    public boolean mIsKeyboardHiddenBySendMessage;
    /**
     * True when the keyboard was opened with an unanswered question carried in. The next
     * sendMessage then removes that question's session before posting the typed text.
     */
    public boolean mRemoveCurrentAMABySendMessage;
    /**
     * Records that playback was interrupted while muted, so the player can be resumed on unmute.
     * resumeAudioPlayer clears it.
     */
    public boolean shouldResumeWhenUnmute;
    /**
     * While a result page is attached, entity labels are not drawn, pinch zoom is ignored, and
     * onResume does not reconnect.
     */
    public boolean isResultPageAttached;
    /**
     * Set in onResume and cleared in onStop. onNetworkChanged reconnects only while this is true.
     */
    public boolean isForeground;
    /**
     * 回到页面时是否需要重建连接
     */
    public boolean wasStopped;
    /**
     * Reset to false whenever the panel opens or closes. While it is true, a later "connected"
     * event with the panel visible asks for the microphone permission and starts publishing again.
     */
    public boolean openPanelPermissionExecuted;
    /**
     * Makes sure a pinch that reaches 1x or the maximum zoom vibrates only once. onScaleBegin
     * resets it for each gesture.
     */
    public boolean hasVibratedOnZoomLimit;
    public boolean isDetailPanelShown;
    /**
     * Keyboard visibility from the previous processFrame call. The UI task is posted only when
     * this flips.
     */
    public boolean lastFrameFlag;
    /**
     * Raw Y of the ACTION_DOWN seen in onInterceptTouchEvent. Move distances for the touch slop
     * and direction tests are measured from it.
     */
    public float downRawY;
    /**
     * Camera zoom ratio at the last accepted onScale step. 0 after onScaleBegin, so the first step
     * of a gesture is never skipped as unchanged.
     */
    public float lastZoomRatio;
    /**
     * Raw Y of the previous event in a drag. Each move translates the detail panel by the
     * difference from it.
     */
    public float lastRawY;
    /**
     * Fetched from pageCallback on the first pinch that finds it not positive. While it stays 0 or
     * below, onScale does nothing.
     */
    public float maxZoomRatio;
    /**
     * Current translationY of detailContainer. 0 means the panel fully covers the container and
     * getHeight() means fully hidden. The first layout sets it to the height.
     */
    public float scrollOffset;
    /**
     * Bottom of the page title bar from onFinishInflate. It becomes the top margin of the entity
     * valid rectangle in onLayout.
     */
    public int titleBarBottom;
    /**
     * Height of the input service's bottom bar. It sizes the placeholder view and is kept out of
     * the entity valid rectangle.
     */
    public int leopardInputHeight;
    /**
     * Lets onLayout hide the detail panel only on the first pass. Later layouts keep whatever
     * offset the user dragged to.
     */
    public boolean isFirstLayout = true;
    /**
     * Pointer whose velocity decides a fling on ACTION_UP. -1 until a DOWN is recorded.
     */
    public int activePointerId = -1;
    /**
     * Overwritten in the constructor from the half-duplex setting. When true, the main link's
     * connection failures do not update the action layout, and no-speech or has-speech events from
     * the non-fusion link are ignored.
     */
    public boolean isHalfDuplexEnabled;
    /**
     * Makes sure the zero-volume toast appears at most once per container instance.
     */
    public boolean hasShownTtsWarning;
    public StringBuilder deltaAnswerBuilder;
    /** 录制音频权限 */
    public boolean hasRecordAudioPermission;
    /**
     * Posted with postOnAnimation by flyWebViewTo once the scroller has started. flyWebViewTo
     * removes it before starting a new scroll.
     */
    public FlyTask flyTask;
    /**
     * Main-link reconnect task, posted after the backoff delay. connect, disconnect and destroy
     * remove it.
     */
    public FlyTask reconnectTask;
    /**
     * Fusion-link reconnect task. It is removed the same way as reconnectTask, and also by
     * onNetworkChanged before reconnecting the fusion link.
     */
    public FlyTask fusionReconnectTask;
    /**
     * Animates size changes of this container's children. It is detached around additions that
     * should appear without animation.
     */
    public LayoutTransition containerLayoutTransition;
    /**
     * The entity layer's transition. removeAllEntities detaches it for a non-immediate clear and
     * reattaches it afterwards.
     */
    public LayoutTransition entityLayoutTransition;
    public EmeraldEyesVideoViewModel viewModel;
    public AsyncLayoutInflater asyncLayoutInflater;
    /**
     * Timestamp format for debug panel lines, to the millisecond.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Last state reported for the main link. isConnected() compares it with "connected", and
     * onNetworkChanged reconnects when it is "failed".
     */
    public String connectionState;
    /**
     * Last state reported for the fusion link. It is used instead of connectionState when an event
     * is marked fusion-only.
     */
    public String fusionConnectionState;
    /**
     * Conversation state: "normal", "asking", "thinking" or the other values passed to
     * onAmaGenerateStateChanged. Entity labels are drawn only in "normal", and question or answer
     * content is accepted only in "asking" or "thinking".
     */
    public String mAmaGenerateState;
    public int bottomInset;
    public int sideInset;
    public int basePadding;
    /**
     * Debug-only map from entity id to its last rectangle, drawn by onDraw. It is cleared together
     * with the label views.
     */
    public HashMap<String, RectF> entityRects;
    public Paint entityPaint;
    public Paint centerPaint;
    /**
     * Drives the animated slide of the detail panel. While it is unfinished, touch handling leaves
     * the panel alone.
     */
    public Scroller scroller;
    public int touchSlop;
    /**
     * Holds one EmeraldEyesVideoEntityContainer per visible entity, each tagged with the entity id
     * so it can be found and removed by id.
     */
    public FrameLayout entityLayer;
    /**
     * When true, pinch zoom does nothing and no ZoomView is created.
     */
    public boolean zoomDisabled;
    public ZoomSlideController zoomSlideController;
    public ZoomView zoomView;
    /**
     * The sliding detail panel. It is positioned only through translationY, between 0 and the
     * container height.
     */
    public FrameLayout detailContainer;
    public EmeraldEyesMultiModalTipsView tipsView;
    public EmeraldEyesDotsLoadingAnimView loadingView;
    /**
     * Number of retries allowed per link after a "failed" state. A value of 0 or below turns
     * reconnection off.
     */
    public int maxReconnectCount;
    /**
     * How long the same entity has to stay most central before the notice task runs.
     */
    public long networkNoticeDelayMs;
    public long aiTimeoutMs;
    /**
     * Delay before the silence dialog task runs. A value of 0 or below stores the task without
     * posting it.
     */
    public long silenceDialogDelayMs;

    /**
     * When viewModel is null, a new model is built for this view. Either way the model gets this
     * view as its callback, and as its debug callback only in debuggable builds. Layers are added
     * in this order: entity layer, optional ZoomView, detail container. The detail container
     * therefore draws above the labels and the zoom strip. Bottom bars come later in
     * onFinishInflate.
     */
    public EmeraldEyesVideoContainer2(Context context, EmeraldEyesVideoViewModel viewModel) throws Throwable {
        super(context);
        isHalfDuplexEnabled = false;
        hasShownTtsWarning = false;
        deltaAnswerBuilder = new StringBuilder();
        hasRecordAudioPermission = false;
        // The int argument selects which job each FlyTask instance runs. The three instances are
        // kept in fields so they can be removed with removeCallbacks.
        FlyTask flyTask = new FlyTask(this, 0);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(flyTask);
        this.flyTask = flyTask;
        FlyTask reconnectTask = new FlyTask(this, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(reconnectTask);
        this.reconnectTask = reconnectTask;
        FlyTask fusionReconnectTask = new FlyTask(this, 2);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(fusionReconnectTask);
        this.fusionReconnectTask = fusionReconnectTask;
        // ViewGroups skip onDraw by default. Clearing this flag lets the debug rectangles be
        // painted.
        setWillNotDraw(false);
        setOnTouchEventListener(this);
        containerLayoutTransition = new LayoutTransition();
        containerLayoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(containerLayoutTransition);
        entityLayoutTransition = new LayoutTransition();
        entityLayoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        // Lets callers pass in an existing view model; otherwise this container owns a new one.
        if (viewModel == null) {
            viewModel = new EmeraldEyesVideoViewModel(context, this);
        }
        this.viewModel = viewModel;
        viewModel.setCallback(this);
        viewModel.setDebugCallback(isDebuggable ? this : null);

        // Speech output is forced on in half-duplex mode. Otherwise the stored preference decides,
        // and onSharedPreferenceChanged keeps it in sync.
        boolean halfDuplexModeEnabled = LiveHalfDuplexMode.INSTANCE.enabled;
        SP sp = SP.INSTANCE;
        viewModel.setTextToSpeechEnabled(halfDuplexModeEnabled || sp.isTextToSpeechOpen());

        LogCatLog.d(TAG, "init, halfDuplexModeEnabled=" + halfDuplexModeEnabled);
        asyncLayoutInflater = new AsyncLayoutInflater(context);
        dateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
        connectionState = "disconnected";
        fusionConnectionState = "disconnected";
        mAmaGenerateState = "normal";
        ActivityUtils.getActivity(context);
        // Margins kept out of the entity valid rectangle in onLayout. At density 3, 38dp is 114px
        // and 54dp is 162px.
        bottomInset = DensityUtil.dip2px(context, 38.0F);
        sideInset = DensityUtil.dip2px(context, 54.0F);
        basePadding = DensityUtil.dip2px(context, 0.0F);

        entityRects = new HashMap<>();
        // 实例化画笔
        entityPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔样式为描边
        Paint.Style style = Paint.Style.STROKE;
        entityPaint.setStyle(style);
        // 设置画笔宽度
        entityPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1.0F));
        // 设置字体的绘制起始位置
        entityPaint.setTextAlign(Paint.Align.LEFT);
        // 设置字体大小
        entityPaint.setTextSize(DensityUtil.dip2px(getContext(), 12.0F));
        // 设置画笔的颜色
        entityPaint.setColor(Color.GREEN);

        // 实例化画笔
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔样式为描边
        centerPaint.setStyle(style);
        // 设置画笔宽度
        centerPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1.0F));
        // 设置画笔的颜色
        centerPaint.setColor(Color.BLUE);

        // Decelerating so the panel slows near its target.
        scroller = new Scroller(getContext(), new DecelerateInterpolator());
        // System touch slop. Smaller moves never start a panel drag in onInterceptTouchEvent.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        entityLayer = new FrameLayout(getContext());
        entityLayer.setId(View.generateViewId());
        // Clipping is turned off so labels placed by translation near the edges are not cut by the
        // layer bounds.
        entityLayer.setClipChildren(false);
        entityLayer.setClipToPadding(false);
        entityLayer.setLayoutTransition(entityLayoutTransition);
        addView(entityLayer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        boolean disableZoom = AlipayUtils.isZoomDisabled();
        zoomDisabled = disableZoom;
        zoomSlideController = new ZoomSlideController(disableZoom);
        isHalfDuplexEnabled = AlipayUtils.isHalfDuplexEnabled;
        // The pan zoom strip is created only when pan zoom is enabled and zoom is not disabled.
        // Fields that use zoomView are null-checked.
        if (AlipayUtils.isPanGestureZoomEnabled() && !disableZoom) {
            zoomView = new ZoomView(getContext(), new ZoomViewListener(this));
            zoomView.setId(View.generateViewId());
            addView(zoomView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            LogCatLog.w(TAG, "enablePanGestureZoom is false, or disableZoom is true");
        }

        // Added after the entity layer so it covers the labels when slid up. Its offset starts at
        // 0 here, and the first layout moves it to the bottom.
        detailContainer = new FrameLayout(getContext());
        detailContainer.setId(View.generateViewId());
        addView(detailContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Inflated without attaching. onFinishInflate adds it above the placeholder view, once.
        tipsView = (EmeraldEyesMultiModalTipsView) LayoutInflater.from(getContext()).inflate(R.layout.emerald_eyes_video_tips_layout, this, false);
        tipsView.setId(View.generateViewId());

        // Not added here. attachAudioLoadingView places it over the caller's view while the audio
        // panel is not ready, and closeAudioPanel and destroy remove it.
        loadingView = new EmeraldEyesDotsLoadingAnimView(getContext(), null);
        loadingView.setId(View.generateViewId());
        loadingView.setBackgroundResource(R.drawable.emerald_eyes_audio_background);

        // These config values are read once, so later changes to the source do not affect this
        // instance.
        maxReconnectCount = AlipayUtils.getReconnectMaxCount();
        networkNoticeDelayMs = AlipayUtils.getNetworkNoticeDelayMs();
        aiTimeoutMs = AlipayUtils.getAiTimeoutMs();
        silenceDialogDelayMs = AlipayUtils.getSilenceDialogDelayMs();
        // destroy unregisters it again, so it does not outlive the view.
        SharedPreferences preferences = sp.prefs;
        if (preferences != null) {
            preferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * Completion callback for the asynchronous inflation of the action bar. The view is attached
     * first, then the shared completion runnable runs, so anything it triggers can already see
     * mAudioActionLayout.
     */
    public static void onAudioActionLayoutInflated(EmeraldEyesVideoContainer2 container, Runnable callback, View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[7];
            os[0] = container;
            os[3] = EmeraldEyesVideoContainer2.class;
            os[1] = callback;
            os[4] = Runnable.class;
            os[2] = view;
            os[5] = View.class;
            os[6] = void.class;
            if (PatchProxy.proxy(os, null, redirect, "17").isSupported) {
                return;
            }
        }

        TraceUtils.beginSection("setupAudioActionLayout");
        container.setupAudioActionLayout((EmeraldEyesAudioActionLayout2) view);
        callback.run();
        TraceUtils.endSection();
    }

    /**
     * Completion callback for the panel inflation. It follows the same order: attach in
     * setupAudioPanelView, then run the callback.
     */
    public static void onAudioPanelViewInflated(EmeraldEyesVideoContainer2 container, Runnable callback, View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[7];
            os[0] = container;
            os[3] = EmeraldEyesVideoContainer2.class;
            os[1] = callback;
            os[4] = Runnable.class;
            os[2] = view;
            os[5] = View.class;
            os[6] = void.class;
            if (PatchProxy.proxy(os, null, redirect, "18").isSupported) {
                return;
            }
        }

        TraceUtils.beginSection("setupAudioPanelView");
        container.setupAudioPanelView((EmeraldEyesAudioPanelViewV2) view);
        callback.run();
        TraceUtils.endSection();
    }

    /**
     * After the base layout, the view model gets the whole camera rectangle and the smaller
     * rectangle where entity labels may appear. For l=0, t=0, r=1080, b=2400 with titleBarBottom
     * 200, leopardInputHeight 180, insets of 114 and 162 and padding 0, entityValidRect is (162,
     * 200, 918, 2106).
     */
    private final void __onLayout_stub_private(boolean changed, int l, int t, int r, int b) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[11];
            os[0] = changed;
            os[5] = boolean.class;
            os[1] = l;
            os[6] = int.class;
            os[2] = t;
            os[7] = int.class;
            os[3] = r;
            os[8] = int.class;
            os[4] = b;
            os[9] = int.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "30").isSupported) {
                return;
            }
        }
        super.onLayout(changed, l, t, r, b);
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        // 相机窗口范围
        viewModel.cameraRect.set(l, t, r, b);
        int padding = basePadding;
        int inset = sideInset;
        // The top edge skips the title bar. The bottom edge skips the input bar and the bottom
        // inset, so labels do not sit under either one.
        int top = t + padding + titleBarBottom;
        int bottom = b - padding - leopardInputHeight - bottomInset;
        // 节点有效区域
        viewModel.entityValidRect.set(l + padding + inset, top, r - padding - inset, bottom);
        // On the first layout, the detail panel is pushed down by the full height and the detail
        // state is reported as hidden. Later layouts leave scrollOffset alone.
        if (isFirstLayout) {
            isFirstLayout = false;
            int height = b - t;
            float offset = height;
            scrollOffset = offset;
            LogCatLog.d(TAG, "onLayout, first, height=" + height);
            detailContainer.setTranslationY(offset);
            notifyDetailPanelState(offset);
        }
    }

    /**
     * Three cases share this handler. A pinch in progress swallows events until fewer than two
     * fingers remain. An open keyboard is closed by any single-finger touch. Otherwise, a touch
     * inside the detail panel drags it vertically and, on release, settles it fully up or fully
     * down. Every path returns true, so this container keeps receiving the rest of the gesture.
     */
    private final boolean __onTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "32", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        int action = event.getActionMasked();
        int pointerCount = event.getPointerCount();
        // While pinching, only moves reach the base class, which runs the scale detection. The
        // pinch ends on the last UP, on CANCEL, or when lifting a finger leaves fewer than two
        // down.
        if (isPinching) {
            switch (action) {
                case MotionEvent.ACTION_MOVE: {
                    super.onTouchEvent(event);
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    isPinching = false;
                    return true;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // The pointer count still includes the finger going up: two fingers minus one
                    // leaves 1, which ends the pinch, while three leaves 2 and the pinch goes on.
                    if (pointerCount - 1 < 2) {
                        isPinching = false;
                    }
                    return true;
                }
                case MotionEvent.ACTION_CANCEL: {
                    isPinching = false;
                    return true;
                }
                default: {
                    return true;
                }
            }
        }

        // A second finger starts a pinch here even if onInterceptTouchEvent did not flag one.
        if (pointerCount >= 2) {
            isPinching = true;
            super.onTouchEvent(event);
            return true;
        }

        // With the keyboard up, a tap outside it closes the keyboard and hides the input panel. No
        // drag is started from that touch.
        if (inputPanel != null && mIsKeyboardShowing) {
            LogCatLog.d(TAG, "onTouchEvent, hideInputPanel");
            inputPanel.hideKeyboard();
            inputPanel.setVisibility(View.INVISIBLE);
        } else {
            String message;
            // No drag is taken while the slide animation is still running or when the touch is
            // outside the detail panel; such events go to the base class only.
            if (!scroller.isFinished()) {
                message = "onTouchEvent, scroller is not finished";
            } else if (!isTouchingDetail(event)) {
                message = "onTouchEvent, not touching detail";
            } else {
                // Obtained on the first qualifying event and recycled on UP or CANCEL, so it
                // covers one gesture at a time.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                message = "onTouchEvent, return super";
                switch (h0.c(event)) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the start point and the pointer whose velocity is used at
                        // release.
                        if (isTouchingDetail(event)) {
                            lastRawY = event.getRawY();
                            activePointerId = event.getPointerId(0);
                        } else {
                            message = "onTouchEvent, ACTION_DOWN is not touching detail";
                        }
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        // A positive delta means the finger moves down, which hides more of the
                        // panel.
                        float deltaY = event.getRawY() - lastRawY;
                        if (deltaY > 0.0F) {
                            // 不超过容器底部
                            if (Math.max(scrollOffset + deltaY, 0.0F) > getHeight()) {
                                deltaY = getHeight() - scrollOffset;
                            }
                            scrollOffset = Math.max(scrollOffset + deltaY, 0.0F);
                            detailContainer.setTranslationY(scrollOffset);
                            notifyDetailPanelState(scrollOffset);
                        } else {
                            if (h5DataProcessor != null) {
                                LogCatLog.w("H5DataProcessor", "isEmeraldEyesDetailLoading, invalid state");
                            }
                            // An upward drag is refused while the native detail page reports it is
                            // still loading, so the panel cannot be pulled up over an empty page.
                            // Offsets are floored at 0 (fully up).
                            ILensDetailNativePage page = nativePage;
                            if (page != null && page.isEmeraldEyesDetailLoading()) {
                                LogCatLog.d(TAG, "onTouchEvent, ACTION_MOVE, isEmeraldEyesDetailLoading");
                            } else {
                                scrollOffset = Math.max(scrollOffset + deltaY, 0.0F);
                                detailContainer.setTranslationY(scrollOffset);
                                notifyDetailPanelState(scrollOffset);
                            }
                        }
                        // Deltas are incremental, so the reference point moves with every move
                        // event.
                        lastRawY = event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // 判断用户滑动速度是否达到快速滑动的阈值
                        Boolean swipeUp = null;
                        if (velocityTracker != null) {
                            velocityTracker.computeCurrentVelocity(1000);
                            float yVelocity = velocityTracker.getYVelocity(activePointerId);
                            if (yVelocity < -600.0F) {
                                swipeUp = Boolean.TRUE;
                            } else if (yVelocity > 600.0F) {
                                swipeUp = Boolean.FALSE;
                            }
                        }

                        // At offset 0 the panel is already fully up and nothing moves. Otherwise,
                        // with height 2000, a slow release at 800 is above the midpoint 1000 and
                        // flies up to 0. A release at 1200 flies up only with an upward fling, and
                        // otherwise goes to the bottom.
                        if (scrollOffset <= 0.0F) {
                            LogCatLog.d(TAG, "onTouchEvent, ACTION_UP, mLatestScrollOffset <= 0");
                        } else if (scrollOffset < getHeight() && (swipeUp != null ? swipeUp.booleanValue() : scrollOffset < getHeight() / 2.0F)) {
                            LogCatLog.d(TAG, "flyWebViewToTop");
                            flyWebViewTo((int) scrollOffset, 0);
                        } else {
                            flyWebViewToBottom("onTouchEvent");
                        }

                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            LogCatLog.d(TAG, message);
        }
        // The base class sees every non-pinch event here, including the keyboard-closing tap.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Entry point for each entity detection. Labels are removed when the main link is not
     * connected, and skipped while this view is hidden, while the audio panel, action bar or input
     * panel is visible, or while a result page is attached. Otherwise the most-central tracking
     * and debug rectangle are updated. A label is created or moved only in the "normal"
     * conversation state and when the entity has a scene result.
     */
    @Override
    public final void onUpsertEntityInfo(EmeraldEyesVideoEntityInfo entityInfo) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(entityInfo, this, redirect, "2", EmeraldEyesVideoEntityInfo.class,
                    void.class).isSupported) {
                return;
            }

            // A detection arriving while disconnected clears all labels at once, so no stale
            // labels stay on screen.
            if (!isConnected()) {
                removeAllEntities("disconnected", true);
                return;
            }
            if (getVisibility() != View.VISIBLE) {
                return;
            }
            if (mAudioPanelView != null && mAudioPanelView.getVisibility() == View.VISIBLE) {
                return;
            }
            if (mAudioActionLayout != null && mAudioActionLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            if (inputPanel != null && inputPanel.getVisibility() == View.VISIBLE) {
                return;
            }
            if (isResultPageAttached) {
                return;
            }

            String id = entityInfo.id;
            RectF rectF = entityInfo.rect;
            boolean isMostCentral = entityInfo.isMostCentral;
            String contentText = String.valueOf(rectF);
            SceneResultPB sceneResult = entityInfo.sceneResult;
            LogCatLog.d(TAG, "onUpsertEntityInfo, mId=" + id + ", rectF=" + contentText + ", sceneResult=" + sceneResult + ", isMostCentral=" + isMostCentral
                    + ", mAmaGenerateState=" + mAmaGenerateState);
            // If the same entity stays most central, a single delayed notice task is posted;
            // repeats do not post again while it is pending. When another entity becomes central,
            // hideCardNetworkNoticeTips cancels that task and clears it.
            if (isMostCentral) {
                if (TextUtils.equals(currentEntityId, id)) {
                    if (hideNetworkNoticeTask == null) {
                        ContainerRunnable2 task = new ContainerRunnable2(this, 6);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                        hideNetworkNoticeTask = task;
                        postDelayed(task, networkNoticeDelayMs);
                    }
                } else {
                    hideCardNetworkNoticeTips("midChange");
                }
                currentEntityId = id;
            }
            // Debug builds keep the latest rectangle per id and redraw, so onDraw shows the raw
            // boxes next to the labels.
            if (isDebuggable) {
                // 维护矩形集合
                entityRects.put(id, rectF);
                // 在主线程请求重绘
                postInvalidateOnAnimation();
            }

            // These checks come after the central-id tracking on purpose: the tracking runs even
            // when no label is drawn.
            if (!TextUtils.equals(mAmaGenerateState, "normal")) {
                return;
            }
            if (isAudioPanelVisible()) {
                return;
            }
            if (sceneResult == null) {
                return;
            }

            // ------ 创建或更新节点View ------
            FrameLayout layer = entityLayer;
            // Labels are found by the entity id stored as their tag.
            View view = layer.findViewWithTag(id);

            if (view instanceof EmeraldEyesVideoEntityContainer) {
                EmeraldEyesVideoEntityContainer container = (EmeraldEyesVideoEntityContainer) view;
                // The first Boolean of the result is taken as isExpanded and the second as
                // isExpandForced.
                Pair var = container.update(entityInfo);
                boolean isExpanded = (Boolean) var.a;
                boolean isExpandForced = (Boolean) var.b;
                if (isExpanded) {
                    hideCardNetworkNoticeTips("isExpanded");
                }

                // Centers the label's minimum text box on the entity center. With center (500,
                // 800) and a minimum size of 200x60, the translation is (400, 770).
                float left = rectF.centerX() - (container.getTextLayoutMinWidth() / 2f);
                float top = rectF.centerY() - (container.getTextLayoutMinHeight() / 2f);

                // A forced expansion jumps straight to the new place. Other updates animate there.
                // The running animation is cancelled first in both cases, so moves do not stack.
                if (isExpandForced) {
                    container.animate().cancel();
                    container.setTranslationX(left);
                    container.setTranslationY(top);
                } else {
                    container.animate().cancel();
                    container.animate().translationX(left).translationY(top).start();
                }
            } else {
                // A view with the same tag but another type is removed before a new label replaces
                // it.
                if (view != null) {
                    layer.removeView(view);
                }

                TraceUtils.beginSection("EmeraldEyesVideoEntityContainer#ctor");
                EmeraldEyesVideoEntityContainer container = new EmeraldEyesVideoEntityContainer(getContext());
                TraceUtils.endSection();

                layer.addView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                // The tag is set so that later upserts and onRemoveEntityInfo find this label.
                container.setTag(id);

                float left = rectF.centerX() - (container.getTextLayoutMinWidth() / 2f);
                float top = rectF.centerY() - (container.getTextLayoutMinHeight() / 2f);

                container.setTranslationX(left);
                container.setTranslationY(top);
            }
        } catch (Throwable undeclared) {
            // Rethrows any throwable unchanged, checked ones included, without wrapping it.
            throw rethrow(undeclared);
        }
    }

    /**
     * Records the new state for the reporting link and passes the frame state back to the view
     * model with a connected flag; the flag can only be true in "video". "failed" clears labels,
     * updates the action bar or the tips, and schedules a backoff retry unless the limit or the
     * hung code stops it. "disconnected" clears labels and resets the conversation. "connected"
     * resets the retry counter and resumes audio publishing if it was waiting.
     */
    @Override
    public final void onConnectionStateChanged(boolean isFusion, String state, String code, String message) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[9];
            os[0] = isFusion;
            os[4] = boolean.class;
            os[1] = state;
            os[5] = String.class;
            os[2] = code;
            os[6] = String.class;
            os[3] = message;
            os[7] = String.class;
            os[8] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                return;
            }
        }
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        String frameState = viewModel.frameState;
        LogCatLog.i(TAG, "onConnectionStateChanged, isFusion=" + isFusion + ", state=" + state + ", code=" + code + ", msg=" + message + ", frameState=" + frameState);
        appendDebugLog("connection , isFusion=" + isFusion + ", state=" + state + ", code=" + code + ", msg=" + message + ", frameState=" + frameState);
        if (isFusion) {
            fusionConnectionState = state;
        } else {
            connectionState = state;
        }
        // In any frame state other than "video" the flag is always false, whatever the link state.
        if (TextUtils.equals(frameState, "video")) {
            viewModel.updateFrameState(frameState, TextUtils.equals(state, "connected"));
        } else {
            viewModel.updateFrameState(frameState, false);
        }
        boolean halfDuplexEnabled = isHalfDuplexEnabled;
        if (TextUtils.equals(state, "failed")) {
            int maxCount = maxReconnectCount;
            boolean reachMaxCount;
            // A retry is allowed only when maxReconnectCount is positive and this link's counter
            // is still below it. With a limit of 3, counts 0, 1 and 2 retry, and the failure seen
            // at count 3 stops.
            if (isFusion ? maxCount > 0 && fusionReconnectCount < maxCount : maxCount > 0 && reconnectCount < maxCount) {
                reachMaxCount = false;
            } else {
                reachMaxCount = true;
            }
            // A failure code equal to the string form of -2004 stops retries, like reaching the
            // limit, and picks the "limit_traffic" state or the matching tip text.
            boolean isNetworkHung = TextUtils.equals(code, String.valueOf(-2004));
            // Any failure clears the labels, stops the silence timer and drops the pending asking
            // task, because the session those belonged to is gone.
            removeAllEntities("disconnected", true);
            clearShowSilenceDialogRunnable("ConnectionState.FAILED");
            hasStartAudioRecord = false;
            pendingAskingTask = null;
            if (mAudioActionLayout != null && mAudioActionLayout.getVisibility() == View.VISIBLE) {
                // In half-duplex mode only the fusion link's failure changes the action bar;
                // main-link failures leave it alone.
                if (!halfDuplexEnabled || isFusion) {
                    if (reachMaxCount) {
                        mAudioActionLayout.setActionState("disconnected");
                    } else {
                        mAudioActionLayout.setActionState(isNetworkHung ? "limit_traffic" : "reconnecting");
                    }
                }
            } else {
                int iconRes;
                int textRes;
                // With the action bar hidden, a tip is shown instead. Its icon and text depend on
                // whether the last network type was none, and on the hung code.
                if (networkType == NetworkUtil.Network.NETWORK_NONE) {
                    iconRes = R.drawable.emerald_eyes_network_disconnected;
                    textRes = R.string.emerald_eyes_ama_network_disconnected;
                } else {
                    iconRes = R.drawable.emerald_eyes_video_reconnecting;
                    textRes = isNetworkHung ? R.string.emerald_eyes_seismograph_data_limit : R.string.emerald_eyes_seismograph_reconnecting;
                }
                showCardNetworkNoticeTips(iconRes, textRes);
            }

            if (reachMaxCount || isNetworkHung) {
                LogCatLog.w(TAG, "onConnectionStateChanged, isFusion=" + isFusion + " reach max, mReconnectMaxCount=" + maxCount);
                appendDebugLog("won't reconnect anymore, isFusion=" + isFusion);
                return;
            }
            // 指数退避重连
            long delayMillis;
            FlyTask task;
            if (isFusion) {
                int count = fusionReconnectCount;
                delayMillis = count > 0 ? (long) Math.pow(2.0, count - 1) * 1000L : 0L;
                fusionReconnectCount++;
                LogCatLog.d(TAG, "onConnectionStateChanged, isFusion=" + isFusion + ", mReconnectCount=" + fusionReconnectCount + ", mReconnectMaxCount=" + maxCount + ", delayMillis=" + delayMillis);
                appendDebugLog("isFusion " + isFusion + " will reconnect after " + delayMillis + "ms");
                task = fusionReconnectTask;
            } else {
                int count = reconnectCount;
                delayMillis = count > 0 ? (long) Math.pow(2.0, count - 1) * 1000L : 0L;
                reconnectCount++;
                LogCatLog.d(TAG, "onConnectionStateChanged, isFusion=" + isFusion + ", mReconnectCount=" + reconnectCount + ", mReconnectMaxCount=" + maxCount + ", delayMillis=" + delayMillis);
                appendDebugLog("isFusion " + isFusion + " will reconnect after " + delayMillis + "ms");
                task = reconnectTask;
            }
            postDelayed(task, delayMillis);
        } else if (TextUtils.equals(state, "disconnected")) {
            LogCatLog.d(TAG, "onConnectionStateChanged, DISCONNECTED, mAmaGenerateState=" + mAmaGenerateState);
            removeAllEntities("disconnected", true);
            clearShowSilenceDialogRunnable("ConnectionState.DISCONNECTED");
            hideCardNetworkNoticeTips("ConnectionState.DISCONNECTED");
            // The action bar shows "loading" for a disconnect code equal to -3 and "disconnected"
            // otherwise. In half-duplex mode only the fusion link can change it.
            if (mAudioActionLayout != null && mAudioActionLayout.getVisibility() == View.VISIBLE && (!halfDuplexEnabled || isFusion)) {
                if (TextUtils.equals(code, String.valueOf(-3))) {
                    mAudioActionLayout.setActionState("loading");
                } else {
                    mAudioActionLayout.setActionState("disconnected");
                }
            }

            if (mAudioPanelView != null) {
                mAudioPanelView.resetMultiSession();
            }
            // A disconnect ends any question in progress, so the conversation goes back to
            // "normal" and recording is marked as not started.
            mAmaGenerateState = "normal";
            hasStartAudioRecord = false;
            pendingAskingTask = null;
        } else if (TextUtils.equals(state, "connected")) {
            LogCatLog.d(TAG, "onConnectionStateChanged, CONNECTED, mPendingStartAudioPublishWhenConnected=" + pendingPublishTask
                    + ", mOpenAudioPanelRequestAudioPermissionExecuted=" + openPanelPermissionExecuted);
            if (isFusion) {
                fusionReconnectCount = 0;
            } else {
                reconnectCount = 0;
            }

            // A publish task parked while offline takes priority over the permission request. The
            // request is made only when the panel is open and a permission request already ran
            // during opening.
            if (pendingPublishTask != null) {
                pendingPublishTask.run();
                pendingPublishTask = null;
            } else if (isAudioPanelVisible() && openPanelPermissionExecuted) {
                requestPermissionAndPublishAudio(false, false);
            }
            hideCardNetworkNoticeTips("ConnectionState.CONNECTED");
        }
    }

    /**
     * Opens the voice panel right away when both audio views exist and the player is ready. If the
     * views exist but the player is not initialised, it shows the loading view over parent and
     * waits for the player. If the views do not exist yet, it shows the loading view and keeps a
     * retry in pendingOpenTask. onSuccess is handed to the task that runs when asking starts, not
     * called here.
     */
    @Override
    public final void openAudioPanel(RelativeLayout parent, EmeraldLiveAmaTrackData2 trackData, Runnable onSuccess) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                Object[] os = new Object[7];
                os[0] = parent;
                os[3] = RelativeLayout.class;
                os[1] = trackData;
                os[4] = EmeraldLiveAmaTrackData2.class;
                os[2] = onSuccess;
                os[5] = Runnable.class;
                os[6] = void.class;
                if (PatchProxy.proxy(os, this, redirect, "4").isSupported) {
                    return;
                }
            }
            LogCatLog.d(TAG, "openAudioPanel, parent=" + parent + ", trackData=" + trackData + ", onSuccess=" + onSuccess);
            amaTrackData = trackData;
            // The zoom strip is hidden while the panel is open; closeAudioPanel shows it again.
            if (zoomView != null) {
                zoomView.setVisibility(View.INVISIBLE);
            }
            EmeraldEyesAudioPanelViewV2 panel = mAudioPanelView;
            if (panel != null && mAudioActionLayout != null) {
                if (panel.playerInited && panel.player != null) {
                    // The layout transition is detached so the panel becomes visible without the
                    // CHANGING animation; it starts at alpha 0.
                    setLayoutTransition(null);
                    mAudioPanelView.setAlpha(0.0F);
                    mAudioPanelView.setVisibility(View.VISIBLE);
                    setLayoutTransition(containerLayoutTransition);
                    // onSuccess is wrapped in the runnable the panel keeps for its next asking
                    // start.
                    OpenAudioPanelTask onAskingStart = new OpenAudioPanelTask(this, onSuccess, 15);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(onAskingStart);
                    mAudioPanelView.setPendingOnAskingStartRunnable(onAskingStart);
                    EmeraldEyesAudioActionLayout2 actionLayout = mAudioActionLayout;
                    // Resets the action bar to listening, with permission and not muted, and
                    // clears the per-session flags before the first question.
                    LogCatLog.d("EmeraldEyesAudioActionLayout2", "reset");
                    actionLayout.setActionState("listening");
                    actionLayout.setHasAudioPermission(true);
                    actionLayout.setMute(false);
                    hasStartAudioRecord = false;
                    shouldResumeWhenUnmute = false;
                    openPanelPermissionExecuted = false;
                    pendingAskingTask = null;
                    mAudioPanelView.setHasAudioPermission(hasAudioPermission);
                    mAudioPanelView.setPlayerAmaState("asking", true);
                    mAudioPanelView.setAskingFirst(true);
                    return;
                }
                // Player not ready: a loading view is shown, the retry is kept, and the panel is
                // given a runnable for when its player is initialised.
                LogCatLog.w(TAG, "openAudioPanel, player not inited");
                attachAudioLoadingView(parent);
                OpenAudioPanelRetryTask retryTask = new OpenAudioPanelRetryTask(this, parent, trackData, onSuccess, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(retryTask);
                pendingOpenAfterInitTask = retryTask;
                ContainerRunnable2 onPlayerInited = new ContainerRunnable2(this, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(onPlayerInited);
                mAudioPanelView.setPendingOnPlayerInitedRunnable(onPlayerInited);
                return;
            }
            // The audio views are not inflated yet, so the open is kept in pendingOpenTask until
            // something runs it.
            LogCatLog.w(TAG, "openAudioPanel, mAudioPanelView or mAudioActionLayout null");
            attachAudioLoadingView(parent);
            OpenAudioPanelRetryTask retryTask = new OpenAudioPanelRetryTask(this, parent, trackData, onSuccess, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(retryTask);
            pendingOpenTask = retryTask;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Keeps the native detail page and its view. The view is brought to the front of its parent so
     * it draws above its siblings. isNativeViewAttached later checks this view's attachment.
     */
    @Override
    public final void attachNativeView(ILensDetailNativePage page) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(page, this, redirect, "5", ILensDetailNativePage.class, void.class).isSupported) {
            return;
        }
        if (page == null) {
            LogCatLog.w(TAG, "attachNativeView, nativePage is null");
            return;
        }
        nativePage = page;
        View view = page.getNativeView();
        LogCatLog.i(TAG, "attachNativeView, container=" + view);
        nativeView = view;
        view.bringToFront();
    }

    /**
     * Forwarded only when the panel exists; before inflation the call has no effect.
     */
    @Override
    public final void setAudioVoiceEnable(boolean status) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(status), this, redirect, "6", boolean.class, void.class).isSupported) {
            return;
        }

        if (mAudioPanelView != null) {
            mAudioPanelView.setAudioVoiceEnable(status);
        }
    }

    /**
     * Builds the bottom area in z-order: the action background, an input-height placeholder, the
     * hidden input panel, the asynchronously inflated action bar and panel, and the tips view
     * above the placeholder. It then raises the detail container and subscribes to screenshot and
     * network events. The page callback is shared with the zoom controller, and titleBarBottom is
     * saved for onLayout.
     */
    @Override
    public final void onFinishInflate(EmeraldEyesUiController caller, PageListener.PageCallback pageCallback, int titleBarTop, int titleBarBottom) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                Object[] os = new Object[9];
                os[0] = caller;
                os[4] = EmeraldEyesUiController.class;
                os[1] = pageCallback;
                os[5] = PageListener.PageCallback.class;
                os[2] = titleBarTop;
                os[6] = int.class;
                os[3] = titleBarBottom;
                os[7] = int.class;
                os[8] = void.class;
                if (PatchProxy.proxy(os, this, redirect, "7").isSupported) {
                    return;
                }
            }

            LogCatLog.d(TAG, "onFinishInflate, callback=" + caller + ", pageCallback=" + pageCallback + ", titleBarTop=" + titleBarTop + ", titleBarBottom=" + titleBarBottom);
            uiCallback = caller;
            this.pageCallback = pageCallback;
            this.titleBarBottom = titleBarBottom;
            if (pageCallback != null) {
                pageCallback.getScanBottomBlackTabHeight();
            }
            zoomSlideController.pageCallback = pageCallback;

            mAudioActionBackgroundView = new View(getContext());
            mAudioActionBackgroundView.setId(View.generateViewId());
            mAudioActionBackgroundView.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.getColor());
            mAudioActionBackgroundView.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams mAudioActionBackgroundViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.public_dimen_72));
            mAudioActionBackgroundViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(mAudioActionBackgroundView, mAudioActionBackgroundViewParams);

            leopardPlaceholderView = new View(getContext());
            leopardPlaceholderView.setId(View.generateViewId());
            RelativeLayout.LayoutParams placeholderLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            placeholderLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The placeholder height equals the input service's bar height. It stays 0 when the
            // service is missing, and so does leopardInputHeight in onLayout.
            ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
            if (service != null) {
                placeholderLayoutParams.height = service.getInputHeight();
                LogCatLog.d(TAG, "onFinishInflate, leopardInputHeight=" + placeholderLayoutParams.height);
                leopardInputHeight = placeholderLayoutParams.height;
            }
            addView(leopardPlaceholderView, placeholderLayoutParams);

            inputPanel = new EmeraldEyesInputPanelContainer(getContext());
            inputPanel.setId(View.generateViewId());
            inputPanel.setKeyboardListener(this);
            inputPanel.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams inputPanelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.emerald_eyes_dimen_60));
            inputPanelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(inputPanel, inputPanelLayoutParams);

            // One completion runnable is shared by both inflation callbacks, which are told apart
            // by their last argument, 0 or 1.
            ContainerRunnable2 audioModeResourceInflatedCallback = new ContainerRunnable2(this, 5);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(audioModeResourceInflatedCallback);
            InflateCallback actionLayoutCallback = new InflateCallback(this, audioModeResourceInflatedCallback, 0);
            AsyncLayoutInflater inflater = asyncLayoutInflater;
            inflater.inflate(R.layout.layout_emerald_eyes_audio_action_button_2, this, actionLayoutCallback);
            inflater.inflate(R.layout.emerald_eyes_audio_control_panel2, this, new InflateCallback(this, audioModeResourceInflatedCallback, 1));

            if (leopardPlaceholderView == null) {
                LogCatLog.w(TAG, "setupTipsView, mLeopardBottomPlaceholderView is null");
            } else {
                View tipsView = this.tipsView;
                // The tips view is attached once, with the transition detached, so it shows up
                // without animating.
                if (tipsView.getParent() == null) {
                    setLayoutTransition(null);
                    RelativeLayout.LayoutParams mTipsViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // 放在placeholder视图上面
                    mTipsViewParams.addRule(RelativeLayout.ABOVE, leopardPlaceholderView.getId());
                    mTipsViewParams.bottomMargin = DensityUtil.dip2px(getContext(), 8.0F);
                    mTipsViewParams.leftMargin = DensityUtil.dip2px(getContext(), 12.0F);
                    mTipsViewParams.rightMargin = DensityUtil.dip2px(getContext(), 12.0F);
                    addView(tipsView, mTipsViewParams);
                    setLayoutTransition(containerLayoutTransition);
                } else {
                    LogCatLog.w(TAG, "setupTipsView, mTipsView already attached to parent");
                }
            }

            // Raised above the views added so far, so a slid-up panel covers the bars and tips.
            // The audio views inflated later are added on top of it.
            detailContainer.bringToFront();

            EventBusManager.getInstance().register(this, ThreadMode.UI, "event_page_screen_shot");
            // The network type is captured now, so the first connection failure can already choose
            // the right tip.
            networkType = NetworkUtil.getInstance().getNetworkType();
            NetworkUtil.getInstance().addListener(this);
            LogCatLog.i(TAG, "NetworkUtil addListener");
            if (isDebuggable) {
                debugPanel = new MultiModalDebugPanel(getContext());
                debugPanel.setId(View.generateViewId());

                int panelWidth = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_dimen_300);
                int panelHeight = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_dimen_250);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(panelWidth, panelHeight);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                addView(debugPanel, params);

                debugPanel.setCallback(new DebugPanelCallback(this));
            }

            appendDebugLog("半双工-Fusion链路");
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Called when the fusion link opens its session; it refreshes the action bar from the
     * permission and mute state.
     */
    @Override
    public final void amaOpenSession(String sessionId) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(sessionId, this, redirect, "8", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, "amaOpenSession, isFusion=true, sessionId=" + sessionId);
        appendDebugLog("fusionRT 链路open_session成功，isFusion=true, sessionId=" + sessionId);
        if (mAudioActionLayout != null) {
            updateAudioActionLayoutState();
        }
    }

    /**
     * Accepted only in "asking" or "thinking". A new session or query id resets the per-question
     * state, starts tracking and sends one exposure event. Finished speech recognition is recorded
     * in tracking. mLatestQuestion is updated and the panel shows the text. With no panel, the
     * method does nothing after the state check.
     */
    @Override
    public final void onGenerateQuestionContent(String session_id, String chat_query_id, String content, boolean onlyFusionContent, boolean isFinish) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[11];
            os[0] = session_id;
            os[5] = String.class;
            os[1] = chat_query_id;
            os[6] = String.class;
            os[2] = content;
            os[7] = String.class;
            os[3] = onlyFusionContent;
            os[8] = boolean.class;
            os[4] = isFinish;
            os[9] = boolean.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "9").isSupported) {
                return;
            }
        }

        LogCatLog.d(TAG, "onGenerateQuestionContent, isFusion=" + onlyFusionContent + ", sessionId=" + session_id + ", chatQueryId=" + chat_query_id + ", content="
                + content + ", asrFinished=" + isFinish + ", mLatestSessionId=" + mLatestSessionId + ", mLatestChatQueryId=" + mLatestChatQueryId
                + ", mAmaGenerateState=" + mAmaGenerateState);

        if (!TextUtils.equals(mAmaGenerateState, "asking") && !TextUtils.equals(mAmaGenerateState, "thinking")) {
            LogCatLog.w(TAG, "onGenerateQuestionContent, not ASKING nor THINKING state");
            return;
        }

        if (mAudioPanelView != null) {
            // The reset runs only when the session or the query id changes, so partial results for
            // the same question keep its state.
            if (!TextUtils.equals(session_id, mLatestSessionId) || !TextUtils.equals(chat_query_id, mLatestChatQueryId)) {
                clearShowSilenceDialogRunnable("onGenerateQuestionContent");
                mLatestSessionId = session_id;
                mLatestChatQueryId = chat_query_id;
                hasCarryQuestionToKeyboard = false;
                mLatestQuestion = null;
                mLatestAnswer = null;
                deltaAnswerBuilder = null;
                EmeraldEyesVideoViewModel viewModel = this.viewModel;
                if (amaTrackData == null) {
                    LogCatLog.d(TAG, "onGenerateQuestionContent, init EmeraldLiveAmaTrackData2");
                    amaTrackData = new EmeraldLiveAmaTrackData2(viewModel.liveId);
                }
                amaTrackData.onQuestionStart(chat_query_id);
                TorchExposureEvent b = (TorchExposureEvent) ((TorchExposureEvent) AutoTrackerUtils.createExposureEvent(mAudioPanelView)
                        .spm("a4435.b101913.c372486.d547849").addParams("ama_session_id", chat_query_id)
                        .addParams("question_id", chat_query_id).addParams("question_content", content.toString())
                        .addParams("frame_id", String.valueOf(viewModel.frameId))).addParams("live_id", viewModel.liveId);
                b.exposeOnce(true);
                b.exposureStart();
                b.exposureEnd();
            }
            // Speech recognition is marked finished only when a tracking record exists. When the
            // query id changes, the block above creates one.
            if (amaTrackData != null && isFinish) {
                amaTrackData.onAsrFinished(chat_query_id, content.toString());
            }

            // Non-fusion content always replaces the latest question. Fusion-only content replaces
            // it only while asking, so text that arrives while thinking does not overwrite it.
            if (!onlyFusionContent || TextUtils.equals(mAmaGenerateState, "asking")) {
                mLatestQuestion = content;
            }

            // 提问文本更新
            mAudioPanelView.updateQuestion(content, chat_query_id);
        }
    }

    /**
     * Forwards the recorder status to the panel. "RecordStart" opens or reuses a tracking record
     * under the current query id.
     */
    @Override
    public final void onAudioVolumeStatus(String audio_status) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(audio_status, this, redirect, "10", String.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "onAudioVolumeStatus, status=" + audio_status + ", mCurrentChatQueryId=" + currentChatQueryId);
        if (mAudioPanelView != null) {
            mAudioPanelView.setAudioStatus(audio_status);
        }
        if (TextUtils.equals(audio_status, "RecordStart")) {
            if (amaTrackData == null) {
                amaTrackData = new EmeraldLiveAmaTrackData2(viewModel.liveId);
            }
            amaTrackData.onRecordStart(currentChatQueryId);
        }
    }

    /**
     * For the current question, playback end restarts the silence timer, refreshes the action bar,
     * gives success haptics when finished, and closes tracking. A finished answer still being
     * typed out jumps to its last character.
     */
    @Override
    public final void onAmaAudioPlayEnd(boolean onlyFusionContent, String session_id, String chat_query_id, boolean isFinish) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[9];
            os[0] = onlyFusionContent;
            os[4] = boolean.class;
            os[1] = session_id;
            os[5] = String.class;
            os[2] = chat_query_id;
            os[6] = String.class;
            os[3] = isFinish;
            os[7] = boolean.class;
            os[8] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "11").isSupported) {
                return;
            }
        }

        LogCatLog.d(TAG, "onAmaAudioPlayEnd, isFusion=" + onlyFusionContent + ", sessionId=" + session_id + ", chatQueryId=" + chat_query_id + ", isCompleted=" + isFinish
                + ", mCurrentChatQueryId=" + currentChatQueryId);
        if (TextUtils.equals(currentChatQueryId, chat_query_id)) {
            resetShowSilenceDialogRunnable("onAmaAudioPlayEnd");
            updateAudioActionLayoutState();
            if (isFinish) {
                hapticFeedback("CONST_HAPTIC_LEVEL_NOTICE_SUCCESS");
            }
            if (amaTrackData != null) {
                amaTrackData.finish(chat_query_id, "playerEnd", null, null);
                amaTrackData = null;
            }
        }

        EmeraldEyesAudioPanelViewV2 panel = mAudioPanelView;
        if (panel != null && isFinish) {
            MultiSessionAdapter adapter = panel.sessionAdapter;
            if (adapter != null) {
                MultiSessionItemData item = adapter.getAnswerItem(chat_query_id);
                // Only answers that are not fully typed are replaced. With 40 characters and
                // typedIndex 25, the new item gets typedIndex 39 and the same content, feedback
                // and next flags.
                if (item != null && !TextUtils.isEmpty(item.content) && (item.typedIndex < item.content.length() - 1)) {
                    MultiSessionItemData textItem = new MultiSessionItemData();
                    textItem.viewType = ViewType.ANSWER;
                    textItem.content = item.content;
                    textItem.canFeedback = item.canFeedback;
                    // 直接回到最后一个字
                    textItem.typedIndex = item.content.length() - 1;
                    textItem.hasNext = item.hasNext;
                    panel.sessionAdapter.updateItem(textItem);
                    LogCatLog.d("EmeraldEyesAudioPanelViewV2", "onAmaAudioPlayEnd, audioPlayEnd");
                }
            }
        }
    }

    /**
     * Removes the label tagged with this id, with leave reason "disappear". Debug builds also drop
     * its rectangle and redraw.
     */
    @Override
    public final void onRemoveEntityInfo(String removeId) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(removeId, this, redirect, "12", String.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "onRemoveEntityInfo, mId=" + removeId);
        if (isDebuggable) {
            appendDebugLog("remove entity, mId=" + removeId);
            entityRects.remove(removeId);
            postInvalidateOnAnimation();
        }
        FrameLayout layer = entityLayer;
        View entityView = layer.findViewWithTag(removeId);
        if (entityView != null) {
            if (entityView instanceof EmeraldEyesVideoEntityContainer) {
                ((EmeraldEyesVideoEntityContainer) entityView).setLeaveReasonWhenDetached("disappear");
            }
            layer.removeView(entityView);
        }
    }

    /**
     * The new state and query id are stored before the switch, so helpers called from the cases
     * already see them. The connection state used comes from the link named by onlyFusionContent.
     */
    @Override
    public final void onAmaGenerateStateChanged(int errorCode, String session_id, String chat_query_id, String amaState, String memo, boolean onlyFusionContent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[13];
            os[0] = errorCode;
            os[6] = int.class;
            os[1] = session_id;
            os[7] = String.class;
            os[2] = chat_query_id;
            os[8] = String.class;
            os[3] = amaState;
            os[9] = String.class;
            os[4] = memo;
            os[10] = String.class;
            os[5] = onlyFusionContent;
            os[11] = boolean.class;
            os[12] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "13").isSupported) {
                return;
            }
        }

        LogCatLog.i(TAG, "onAmaGenerateStateChanged, isFusion=" + onlyFusionContent + ", sessionId=" + session_id + ", chatQueryId=" + chat_query_id + ", state="
                + amaState + ", errorCode=" + errorCode + ", memo=" + memo + ", mCurrentChatQueryId=" + currentChatQueryId + ", mAmaGenerateState=" + mAmaGenerateState
                + ", mHasStartAudioRecord=" + hasStartAudioRecord + ", mShouldResumeWhenUnmute=" + shouldResumeWhenUnmute);
        appendDebugLog("AMA, isFusion=" + onlyFusionContent + ", chatQueryId=" + chat_query_id + ", state=" + amaState + ", errorCode=" + errorCode);

        mAmaGenerateState = amaState;
        currentChatQueryId = chat_query_id;
        String _connectionState = onlyFusionContent ? fusionConnectionState : connectionState;
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        switch (amaState) {
            case "normal": {
                // Only error codes 1000 and 1100 end audio mode; other "normal" transitions leave
                // the panel as it is. The frame goes back to video, connected only when the chosen
                // link is connected.
                if (errorCode == 1000 || errorCode == 1100) {
                    if (isAudioPanelVisible()) {
                        quitAudioMode();
                    }
                    viewModel.updateFrameState("video", TextUtils.equals(_connectionState, "connected"));
                }
                break;
            }
            case "asking": {
                // Entering asking hides the labels, then runs any pending asking task once.
                setVideoEntityInfoVisibleForAMA(false);
                if (pendingAskingTask != null) {
                    pendingAskingTask.run();
                    pendingAskingTask = null;
                }
                // In half-duplex mode the action bar is refreshed only for fusion events, and only
                // when the fusion link is ready.
                if (!isHalfDuplexEnabled || (onlyFusionContent && viewModel.isFusionReady())) {
                    updateAudioActionLayoutState();
                }
                break;
            }
            case "thinking": {
                onAmaGenerateStateThinking(chat_query_id);
                break;
            }
            case "failure": {
                // Questions the view model interrupted are not tracked as missed content, and they
                // do not restart playback.
                boolean isInterrupted = viewModel.interruptedChatQueryIds.contains(chat_query_id);
                LogCatLog.d(TAG, "onAmaGenerateStateChanged, FAILURE, errorCode=" + errorCode + ", isInterrupted=" + isInterrupted + ", mIsKeyboardShowing=" + mIsKeyboardShowing);
                // Error 3001 removes the question's session and shows an alert that cannot be
                // dismissed by back or an outside tap and closes itself after 3500ms. The memo is
                // used as its text when non-empty, and the tracking finish reason is
                // securityRejected.
                if (errorCode == 3001) {
                    if (mAudioPanelView != null) {
                        mAudioPanelView.removeSession(chat_query_id);
                    }
                    EmeraldEyesAlertDialog dialog = new EmeraldEyesAlertDialog(getContext());
                    dialog.setIcon(R.drawable.alipay_lens_googleflower_flower);
                    if (!TextUtils.isEmpty(memo)) {
                        dialog.setMessage(memo);
                    } else {
                        dialog.setMessageRes(R.string.emerald_eyes_ama_alert_risk_default_message);
                    }
                    dialog.cancelable = false;
                    dialog.closeOnTouchOutside = false;
                    dialog.autoDismissMs = 3500L;
                    dialog.showDialog();

                    if (amaTrackData != null) {
                        amaTrackData.finish(chat_query_id, "securityRejected", null, null);
                        amaTrackData = null;
                    }
                } else {
                    // For other failures, the session is removed only when the view model has no
                    // question text, so nothing is left half-shown.
                    if (mAudioPanelView != null && TextUtils.isEmpty(viewModel.questionText)) {
                        LogCatLog.d(TAG, "onAmaGenerateStateChanged, FAILURE, has no question text");
                        mAudioPanelView.removeSession(chat_query_id);
                    }
                    if (amaTrackData != null && !isInterrupted) {
                        amaTrackData.finish(chat_query_id, "contentMissed", null, null);
                        amaTrackData = null;
                    }
                }

                // When muted, playback is stopped and marked to resume on unmute. Otherwise the
                // pending asking task runs, and for questions that were not interrupted the player
                // is restarted at once.
                if (isMute()) {
                    LogCatLog.d(TAG, "onAmaGenerateStateChanged, FAILURE, already muted");
                    interruptAudioPlayer();
                    shouldResumeWhenUnmute = true;
                } else {
                    shouldResumeWhenUnmute = false;
                    if (pendingAskingTask != null) {
                        pendingAskingTask.run();
                        pendingAskingTask = null;
                    }
                    if (!isInterrupted) {
                        interruptAudioPlayer();
                        resumeAudioPlayer();
                    }
                }
                break;
            }
            // Publishing switches the frame to "ama" and hides network tips. It starts audio
            // publishing only when the action bar exists and is not muted; when muted it shows
            // "muted" and starts the silence timer instead.
            case "published": {
                viewModel.updateFrameState("ama", false);
                hideCardNetworkNoticeTips("AudioAmaState.PUBLISHED");
                resumeAudioPlayer();
                EmeraldEyesAudioActionLayout2 actionLayout = mAudioActionLayout;
                if (actionLayout != null) {
                    boolean isMute = actionLayout.isMute;
                    LogCatLog.d(TAG, "onAmaGenerateStateChanged, PUBLISHED, isMute=" + isMute);
                    if (!isMute) {
                        hasStartAudioRecord = true;
                        viewModel.startAudioPublish(onlyFusionContent, null, null);
                    } else {
                        hasStartAudioRecord = false;
                        mAudioActionLayout.setActionState("muted");
                        resetShowSilenceDialogRunnable("AudioAmaState.PUBLISHED");
                    }
                } else {
                    LogCatLog.w(TAG, "onAmaGenerateStateChanged, PUBLISHED, mAudioActionLayout is null");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * In half-duplex mode only fusion events pass. While asking with microphone permission, the
     * action bar shows "no_speech" unless muted, and a silence timer starts if none is running.
     */
    @Override
    public final void onAmaHalfDuplexNoSpeech(String session_id, String chat_query_id, boolean onlyFusionContent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[7];
            os[0] = session_id;
            os[3] = String.class;
            os[1] = chat_query_id;
            os[4] = String.class;
            os[2] = onlyFusionContent;
            os[5] = boolean.class;
            os[6] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "14").isSupported) {
                return;
            }
        }

        if (isHalfDuplexEnabled && !onlyFusionContent) {
            LogCatLog.d(TAG, "onAmaHalfDuplexNoSpeech return ");
            return;
        }
        LogCatLog.d(TAG, "onAmaHalfDuplexNoSpeech, isFusion=" + onlyFusionContent + ", sessionId=" + session_id + ", chatQueryId=" + chat_query_id + ", mAmaGenerateState="
                + mAmaGenerateState + ", mHasAudioPermission=" + hasAudioPermission + ", mShowSilenceDialogRunnable=" + showSilenceDialogTask);
        if (TextUtils.equals(mAmaGenerateState, "asking") && hasAudioPermission) {
            if (mAudioActionLayout != null && !mAudioActionLayout.isMute) {
                mAudioActionLayout.setActionState("no_speech");
            }
            if (showSilenceDialogTask == null) {
                resetShowSilenceDialogRunnable("onAmaHalfDuplexNoSpeech");
            }
        }
    }

    /**
     * Drops the single view and H5 processor and clears the detail container. The
     * onInterceptTouchEvent checks that depend on the single view then take their no-container
     * path.
     */
    @Override
    public final void detachCaprSingleView() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
            return;
        }

        LogCatLog.i(TAG, "detachCaprSingleView");
        singleViewContainer = null;
        h5DataProcessor = null;
        detailContainer.removeAllViews();
    }

    /**
     * At the start of each pinch, when zoom is allowed, the maximum ratio is fetched once it is
     * needed, and the per-gesture vibration flag and last ratio are reset. A click event is also
     * tracked.
     */
    @Override
    public final void onScaleBegin() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "onScaleBegin");
        if (!zoomDisabled && !isResultPageAttached) {
            if (maxZoomRatio <= 0.0F) {
                maxZoomRatio = pageCallback != null ? pageCallback.getMaxZoomRatio() : 0.0F;
            }
            hasVibratedOnZoomLimit = false;
            lastZoomRatio = 0.0F;
            AutoTrackerUtils.createClickEvent(this, ActivityUtils.getActivity(getContext())).spm("a4435.b101913.c372486.d526606")
                    .addParams("tab_name", "KNOWLEDGE").addParams("type", "2").addManualSpm(true).click();
        }
    }

    /**
     * Writes only when the debug panel exists, which happens only in debuggable builds. Lines are
     * stamped with HH:mm:ss.SSS.
     */
    public final void appendDebugLog(String info) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(info, this, redirect, "19", String.class, void.class).isSupported) {
            return;
        }

        if (debugPanel != null) {
            String dateString = dateFormat.format(new Date()) + " - " + info;
            debugPanel.appendLog(dateString);
        }
    }

    /**
     * Covers parent with the animated loading view at parent's current width and height. It
     * returns early when parent is null or the view is already attached somewhere.
     */
    public final void attachAudioLoadingView(RelativeLayout parent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(parent, this, redirect, "20", RelativeLayout.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "attachAudioLoadingView, parent=" + parent);
        if (parent == null) {
            LogCatLog.w(TAG, "attachAudioLoadingView, parent is null");
            return;
        }
        EmeraldEyesDotsLoadingAnimView loadingView = this.loadingView;
        if (loadingView.getParent() != null) {
            LogCatLog.w(TAG, "attachAudioLoadingView, already attached to parent");
            return;
        }
        int width = parent.getWidth();
        int height = parent.getHeight();
        LogCatLog.d(TAG, "attachAudioLoadingView, width=" + width + ", height=" + height);
        parent.addView(loadingView, new RelativeLayout.LayoutParams(width, height));
        loadingView.setAnimating(true);
        loadingView.setOnClickListener(new LoadingClickListener(this, 1));
    }

    /**
     * Every label first gets the leave reason, then the layer is cleared and the debug rectangles
     * are dropped. When isImmediate is false, the layer's transition is detached during the
     * removal so no CHANGING animation runs, and reattached afterwards.
     */
    public final void removeAllEntities(String reason, boolean isImmediate) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = reason;
            os[2] = String.class;
            os[1] = isImmediate;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "21").isSupported) {
                return;
            }
        }

        ViewGroup layer = entityLayer;
        if (!isImmediate) {
            layer.setLayoutTransition(null);
        }
        int childCount = layer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View eachChild = layer.getChildAt(i);
            if (eachChild instanceof EmeraldEyesVideoEntityContainer) {
                ((EmeraldEyesVideoEntityContainer) eachChild).setLeaveReasonWhenDetached(reason);
            }
        }
        layer.removeAllViews();
        if (!isImmediate) {
            layer.setLayoutTransition(entityLayoutTransition);
        }
        // 清空矩形集合
        entityRects.clear();

        // 在主线程请求重绘
        postInvalidateOnAnimation();
    }

    /**
     * Cancels the posted silence task, if any. After this, resetShowSilenceDialogRunnable is the
     * only way to start a new timer.
     */
    public final void clearShowSilenceDialogRunnable(String reason) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "22", String.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "clearShowSilenceDialogRunnable, reason=".concat(reason));
        if (showSilenceDialogTask != null) {
            removeCallbacks(showSilenceDialogTask);
            showSilenceDialogTask = null;
        }
    }

    /**
     * Undoes everything openAudioPanel and the session set up. It stops the silence timer and
     * dialog, shows the zoom strip again, clears the session flags and parked tasks, removes the
     * loading view, hides and resets the panel, action background and action bar, tells the UI
     * controller, and shows the labels again. The conversation state itself is not changed here.
     */
    public final void closeAudioPanel() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "23", void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "closeAudioPanel");
        clearShowSilenceDialogRunnable("closeAudioPanel");
        hideSilenceDialog(null);
        if (zoomView != null) {
            zoomView.setVisibility(View.VISIBLE);
        }
        hasAudioPermission = false;
        hasStartAudioRecord = false;
        hasCarryQuestionToKeyboard = false;
        shouldResumeWhenUnmute = false;
        mIsKeyboardClicked = false;
        mIsKeyboardFirstInput = false;
        mIsKeyboardHiddenBySendMessage = false;
        mRemoveCurrentAMABySendMessage = false;
        openPanelPermissionExecuted = false;
        mLatestQuestion = null;
        mLatestAnswer = null;
        deltaAnswerBuilder = null;
        pendingOpenTask = null;
        pendingPublishTask = null;
        pendingOpenAfterInitTask = null;
        pendingAskingTask = null;
        LogCatLog.d(TAG, "detachAudioLoadingView");
        View loadingView = this.loadingView;
        ViewParent parent = loadingView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(loadingView);
        }

        if (isHalfDuplexEnabled) {
            LogCatLog.d(TAG, "closeFusionRtInstance");
            appendDebugLog("关闭fusionRT链路");
        }

        if (mAudioPanelView != null) {
            mAudioPanelView.setVisibility(View.INVISIBLE);
            mAudioPanelView.resetSessions(/* isTriggerFromClosePanel= */true);
            mAudioPanelView.setPanelActive(false);
        } else {
            LogCatLog.w(TAG, "closeAudioPanel, mAudioPanelView null");
        }
        if (mAudioActionBackgroundView != null) {
            mAudioActionBackgroundView.setVisibility(View.INVISIBLE);
        } else {
            LogCatLog.w(TAG, "closeAudioPanel, mAudioActionBackgroundView is null");
        }
        if (mAudioActionLayout != null) {
            mAudioActionLayout.setVisibility(View.INVISIBLE);
            EmeraldEyesAudioActionLayout2 actionLayout = mAudioActionLayout;
            LogCatLog.d("EmeraldEyesAudioActionLayout2", "reset");
            actionLayout.setActionState("listening");
            actionLayout.setHasAudioPermission(true);
            actionLayout.setMute(false);
        } else {
            LogCatLog.w(TAG, "closeAudioPanel, mAudioActionButton2 null");
        }

        EmeraldEyesVideoContainer.Callback callback = uiCallback;
        if (callback != null) {
            // uiCallback is assumed to be an EmeraldEyesUiController; any other implementation
            // would fail this cast.
            EmeraldEyesUiController controller = (EmeraldEyesUiController) callback;
            LogCatLog.d("EmeraldEyesUiController", "onCloseAudioPanel");
            controller.onCloseAudioPanel();
        }

        setVideoEntityInfoVisibleForAMA(true);
    }

    /**
     * Connecting first cancels any pending main-link retry and resets its counter, so a manual
     * connect starts a new backoff sequence. For isFusion, the fusion retry is also cancelled and
     * its counter reset.
     */
    public final void connect(String info, boolean isFusion) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = info;
            os[2] = String.class;
            os[1] = isFusion;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "24").isSupported) {
                return;
            }
        }

        LogCatLog.d(TAG, "connect, reason=" + info + ", isFusion=" + isFusion);

        removeCallbacks(reconnectTask);
        reconnectCount = 0;
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        viewModel.connect(info);

        if (isFusion) {
            LogCatLog.d(TAG, "connectFusion=");
            removeCallbacks(fusionReconnectTask);
            fusionReconnectCount = 0;
            viewModel.connect(info);
        }
    }

    /**
     * Animates the detail panel offset from from to to over 300ms. Any running slide is aborted
     * and the pending FlyTask removed, so only one slide runs. Going from 800 to 0 starts a scroll
     * of dy -800.
     */
    public final void flyWebViewTo(int from, int to) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = from;
            os[2] = int.class;
            os[1] = to;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "25").isSupported) {
                return;
            }
        }
        LogCatLog.d(TAG, "flyWebViewTo, from=" + from + ", to=" + to);
        FlyTask task = flyTask;
        removeCallbacks(task);
        Scroller scroller = this.scroller;
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scroller.startScroll(0, from, 0, to - from, 300);
        // computeScrollOffset is true while the animation is running, and then the FlyTask is
        // posted for the next frame.
        if (scroller.computeScrollOffset()) {
            postOnAnimation(task);
        }
    }

    /**
     * Slides from the current offset down to the full height, which fully hides the panel.
     */
    public final void flyWebViewToBottom(String reason) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "26", String.class, void.class).isSupported) {
            return;
        }
        int height = getHeight();
        LogCatLog.d(TAG, "flyWebViewToBottom, reason=" + reason + ", height=" + height);
        flyWebViewTo((int) scrollOffset, height);
    }

    /**
     * Only the first text change after the keyboard opens posts a task to the view model; the flag
     * is cleared so later edits do not post again.
     */
    @Override
    public final void onInputTextChanged(String currentText) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(currentText, this, redirect, "33", String.class, void.class).isSupported) {
                return;
            }

            LogCatLog.d(TAG, "onInputTextChanged, text=" + currentText + ", mIsKeyboardFirstInput=" + mIsKeyboardFirstInput);
            if (mIsKeyboardFirstInput) {
                mIsKeyboardFirstInput = false;
                EmeraldEyesVideoViewModel viewModel = this.viewModel;
                LogCatLog.i("EmeraldEyesVideoViewModel", "keyboardFirstInput");
                ViewModelTask task = new ViewModelTask(viewModel, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                viewModel.postTask(task);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sends a lens event carrying this view and the level through the input service's lens
     * callback. It does nothing but log when the service or callback is missing.
     */
    public final void hapticFeedback(String level) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(level, this, redirect, "34", String.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "hapticFeedback, level=".concat(level));
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        if (service == null) {
            LogCatLog.w(TAG, "hapticFeedback, service is null");
            return;
        }
        LeopardLensCallback callback = service.getLensCallback();
        HashMap<String, Object> params = new HashMap<>();
        params.put("PARAM_HAPTIC_VIEW", this);
        params.put("PARAM_HAPTIC_LEVEL", level);
        if (callback != null) {
            callback.notifyLensEvent(1044745, params);
        } else {
            LogCatLog.w(TAG, "hapticFeedback, callback is null");
        }
    }

    /**
     * Cancels both posted notice tasks and drops their references.
     */
    public final void hideCardNetworkNoticeTips(String info) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(info, this, redirect, "35", String.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "hideCardNetworkNoticeTips, reason=".concat(info));
        if (hideNetworkNoticeTask != null) {
            removeCallbacks(hideNetworkNoticeTask);
            hideNetworkNoticeTask = null;
        }
        if (cardNetworkNoticeTask != null) {
            removeCallbacks(cardNetworkNoticeTask);
            cardNetworkNoticeTask = null;
        }
    }

    /**
     * When the TTS volume is 0, a toast appears the first time playback starts, and only once per
     * instance. Tracking records the playback start when a record exists.
     */
    @Override
    public final void onAmaAudioPlayStart(String session_id, String chat_query_id, boolean onlyFusionContent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[7];
            os[0] = session_id;
            os[3] = String.class;
            os[1] = chat_query_id;
            os[4] = String.class;
            os[2] = onlyFusionContent;
            os[5] = boolean.class;
            os[6] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "36").isSupported) {
                return;
            }
        }

        LogCatLog.d(TAG, "onAmaAudioPlayStart, isFusion=" + onlyFusionContent + ", sessionId=" + session_id + ", chatQueryId=" + chat_query_id);

        // 检查TTS音量是否为0，如果为0则弹出toast提示
        if (TTSManager.INSTANCE.getCurrentVolume() == 0 && !hasShownTtsWarning) {
            LogCatLog.w(TAG, "onAmaAudioPlayStart, TTS volume is 0, need to adjust volume");
            ToastUtils.INSTANCE.showCenterCustomToast(AnyExtensionKt.getResourceString(R.string.emerald_eyes_ama_tts_volume_warning), Toast.LENGTH_SHORT);
            hasShownTtsWarning = true;
        }

        if (amaTrackData != null) {
            amaTrackData.onAudioPlayStart(chat_query_id);
        }
    }

    /**
     * The callback is attached as the dismiss listener, so it runs only when a showing dialog is
     * dismissed. When nothing is showing, the callback is not run.
     */
    public final void hideSilenceDialog(Runnable callback) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(callback, this, redirect, "37", Runnable.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "hideSilenceDialog");
        Dialog alertDialog = silenceDialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            silenceDialog.setOnDismissListener(new DialogDismissListener(callback, 2));
            silenceDialog.dismiss();
            silenceDialog = null;
        }
    }

    /**
     * Animates the typing progress of the answer from startIndex to endIndex. The panel's previous
     * animator is cancelled first. With no duration, each character takes 150ms, so indexes 10 to
     * 30 run 0..20 over 3000ms. Invalid ranges (negative start, start after end) are ignored.
     */
    @Override
    public final void onAmaAudioPlayProgress(boolean onlyFusionContent, String session_id, String chat_query_id, int startIndex, int endIndex, int duration) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[13];
            os[0] = onlyFusionContent;
            os[6] = boolean.class;
            os[1] = session_id;
            os[7] = String.class;
            os[2] = chat_query_id;
            os[8] = String.class;
            os[3] = startIndex;
            os[9] = int.class;
            os[4] = endIndex;
            os[10] = int.class;
            os[5] = duration;
            os[11] = int.class;
            os[12] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "38").isSupported) {
                return;
            }
        }

        LogCatLog.d(TAG, "onAmaAudioPlayProgress, isFusion=" + onlyFusionContent + ", sessionId=" + session_id + ", chatQueryId=" + chat_query_id + ", startIdx="
                + startIndex + ", endIdx=" + endIndex + ", duration=" + duration);
        EmeraldEyesAudioPanelViewV2 panel = mAudioPanelView;
        if (panel != null && panel.sessionAdapter != null && startIndex <= endIndex && startIndex >= 0) {
            panel.cancelProgressAnimator();
            int length = endIndex - startIndex;
            panel.progressAnimator = ValueAnimator.ofInt(0, length);
            // 未给出时长时，每个字按150ms估算
            panel.progressAnimator.setDuration(duration == 0 ? length * 150L : duration);
            // 设置动画的插值器
            panel.progressAnimator.setInterpolator(new LinearInterpolator());
            // 设置动画更新监听器
            panel.progressAnimator.addUpdateListener(new AudioProgressUpdateListener(panel, startIndex, endIndex, chat_query_id, 0));
            // 设置动画的监听器
            panel.progressAnimator.addListener(new AnimatorEndListener(panel, 0));
            // 启动动画
            ValueAnimator animator = panel.progressAnimator;
            if (animator != null) {
                animator.start();
            }
        }
    }

    /**
     * An interruption also restarts the silence timer, so the dialog can appear again if the user
     * then stays quiet.
     */
    public final void interruptAudioPlayer() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "39", void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "interruptAudioPlayer");
        resetShowSilenceDialogRunnable("interruptAudioPlayer");
        viewModel.interruptAudioPlayer();
    }

    /**
     * Stops timers and the dialog, unregisters the preference, event bus and network listeners,
     * cancels both retries, and destroys the view model. It then removes the loading view and
     * labels, shows the input background again, clears the detail container, and releases the
     * panel's player and animators. After destroy, mAudioPanelView is null.
     */
    @Override
    public final void destroy() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "40", void.class).isSupported) {
            return;
        }

        LogCatLog.i(TAG, "destroy");
        appendDebugLog("destroy");
        clearShowSilenceDialogRunnable("destroy");
        hideSilenceDialog(null);
        SharedPreferences preferences = SP.INSTANCE.prefs;
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        EventBusManager.getInstance().unregister(this);
        NetworkUtil.getInstance().removeListener(this);
        LogCatLog.i(TAG, "NetworkUtil removeListener");
        removeCallbacks(reconnectTask);
        removeCallbacks(fusionReconnectTask);
        viewModel.destroy();

        hideCardNetworkNoticeTips("destroy");
        LogCatLog.d(TAG, "detachAudioLoadingView");
        View loadingView = this.loadingView;
        ViewParent parent = loadingView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(loadingView);
        }

        removeAllEntities("closeEyes", true);

        setInputPanelBgViewVisible(true);
        detailContainer.removeAllViews();

        EmeraldEyesAudioPanelViewV2 panel = mAudioPanelView;
        if (panel != null) {
            LogCatLog.d("EmeraldEyesAudioPanelViewV2", "destroy");
            panel.destroyed = true;
            LogCatLog.d("EmeraldEyesAudioPanelViewV2", "endTransitions");
            ViewParent panelParent = panel.getParent();
            if (panelParent instanceof ViewGroup) {
                TransitionManager.endTransitions((ViewGroup) panelParent);
            }
            panel.release();
            VoiceChatMod voiceChatMod = panel.voiceChatMod;
            if (voiceChatMod != null) {
                LogCatLog.d("VoiceChatMod", "onDestroy");
                ValueAnimator animator = voiceChatMod.animator;
                if (animator != null) {
                    animator.cancel();
                    voiceChatMod.animator = null;
                }
            }
            panel.cancelProgressAnimator();
            mAudioPanelView = null;
        }
    }

    @Override
    public final void onImuStateChanged(int oldState, int newState) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = oldState;
            os[2] = int.class;
            os[1] = newState;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "42").isSupported) {
                return;
            }
        }

        appendDebugLog("IMU, prev=" + oldState + ", curr=" + newState);
    }

    /**
     * True only when the panel exists and is VISIBLE. INVISIBLE, GONE or not yet inflated all
     * count as not visible.
     */
    public final boolean isAudioPanelVisible() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "43", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return mAudioPanelView != null && mAudioPanelView.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void onEmeraldEyesRpcFailed(String sign, String errCode, String errMsg) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[7];
            os[0] = sign;
            os[3] = String.class;
            os[1] = errCode;
            os[4] = String.class;
            os[2] = errMsg;
            os[5] = String.class;
            os[6] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "44").isSupported) {
                return;
            }
        }
        LogCatLog.w(TAG, "onEmeraldEyesRpcFailed, sign=" + sign + ", errCode=" + errCode + ", errMsg=" + errMsg);
    }

    /**
     * False until the action bar is inflated.
     */
    public final boolean isMute() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "45", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return mAudioActionLayout != null && mAudioActionLayout.isMute;
    }

    /**
     * Tracking records the end of speech with the latest question text, or null when none has been
     * recognized.
     */
    @Override
    public final void onAmaSpeechEnd(String session_id, String chat_query_id) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = session_id;
            os[2] = String.class;
            os[1] = chat_query_id;
            os[3] = String.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "46").isSupported) {
                return;
            }
        }
        LogCatLog.d(TAG, "onAmaSpeechEnd, sessionId=" + session_id + ", chatQueryId=" + chat_query_id);
        if (amaTrackData != null) {
            amaTrackData.onSpeechEnd(chat_query_id, !TextUtils.isEmpty(mLatestQuestion) ? mLatestQuestion.toString() : null);
        }
    }

    /**
     * Hit test in screen coordinates with inclusive edges. getLocationOnScreen includes the
     * panel's translationY, so a panel slid down only matches touches over its visible part.
     */
    public final boolean isTouchingDetail(MotionEvent event) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "47", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        int[] location = new int[2];
        View container = detailContainer;
        container.getLocationOnScreen(location);
        return location[0] <= event.getRawX() && event.getRawX() <= location[0] + container.getWidth() && location[1] <= event.getRawY()
                && event.getRawY() <= location[1] + container.getHeight();
    }

    @Override
    public String getLiveId() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "48", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return viewModel.liveId;
    }

    /**
     * In half-duplex mode only fusion events pass. While asking, the silence timer stops. An
     * unmuted bar with permission shows "listening", or "loading" when a fusion event arrives
     * before the fusion link is ready.
     */
    @Override
    public final void onAmaHalfDuplexHasSpeech(String session_id, String chat_query_id, boolean onlyFusionContent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[7];
            os[0] = session_id;
            os[3] = String.class;
            os[1] = chat_query_id;
            os[4] = String.class;
            os[2] = onlyFusionContent;
            os[5] = boolean.class;
            os[6] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "49").isSupported) {
                return;
            }
        }

        LogCatLog.d(TAG, "onAmaHalfDuplexHasSpeech, isFusion=" + onlyFusionContent + ", sessionId=" + session_id + ", chatQueryId=" + chat_query_id
                + ", mAmaGenerateState=" + mAmaGenerateState);
        if (isHalfDuplexEnabled && !onlyFusionContent) {
            LogCatLog.d(TAG, "onAmaHalfDuplexHasSpeech return ");
            return;
        }
        if (TextUtils.equals(mAmaGenerateState, "asking")) {
            clearShowSilenceDialogRunnable("onAmaHalfDuplexHasSpeech");
            if (mAudioActionLayout != null && hasAudioPermission && !mAudioActionLayout.isMute) {
                if (onlyFusionContent) {
                    if (!viewModel.isFusionReady()) {
                        mAudioActionLayout.setActionState("loading");
                    } else {
                        mAudioActionLayout.setActionState("listening");
                    }
                } else {
                    mAudioActionLayout.setActionState("listening");
                }
            }
            if (amaTrackData != null) {
                amaTrackData.onHasSpeech(chat_query_id);
            }
        }
    }

    /**
     * True only when a native view was attached and it is in a window right now.
     */
    public final boolean isNativeViewAttached() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "50", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return nativeView != null && nativeView.isAttachedToWindow();
    }

    /**
     * Reports panel edges to the detail consumers. At offset >= height the panel counts as hidden;
     * below that it counts as shown. isDetailPanelShown keeps the native-page work to once per
     * edge: hiding posts the hidden event, shows the input bar, calls onBack and returns the frame
     * to video. Showing hides the input bar and switches the frame to "detail". Without a
     * processor or an attached native view, nothing is reported.
     */
    public final void notifyDetailPanelState(float offset) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Float.valueOf(offset), this, redirect, "51", float.class, void.class).isSupported) {
            return;
        }
        if (h5DataProcessor == null && !isNativeViewAttached()) {
            LogCatLog.w(TAG, "notifyEmeraldEyesDetailPanelState, mH5DataProcessor is null");
            return;
        }
        float height = getHeight();
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        if (offset >= height) {
            if (isDetailPanelShown) {
                if (h5DataProcessor != null) {
                    H5DataProcessor.setDetailPanelExpanded(false);
                }
                if (isNativeViewAttached()) {
                    EmeraldBus.instance.post("notifyEmeraldEyesDetailPanelState", "EVENT_ON_DETAIL_PAGE_HIDDEN",
                            new OnDetailPageHiddenEvent(getContext(), this));
                    isDetailPanelShown = false;
                    LogCatLog.i(TAG, "showBottomTabView, isLeopard=true");
                    ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
                    if (service != null) {
                        service.showInputPanel(Collections.emptyMap(), new ActionCallback(6));
                    } else {
                        LogCatLog.w(TAG, "showBottomTabView, service is null");
                    }
                    if (isNativeViewAttached()) {
                        nativePage.onBack(Collections.emptyMap());
                    }
                    viewModel.updateFrameState("video", TextUtils.equals(connectionState, "connected"));
                }
            }
        } else if (!isDetailPanelShown) {
            if (h5DataProcessor != null) {
                H5DataProcessor.setDetailPanelExpanded(true);
            }
            if (isNativeViewAttached()) {
                isDetailPanelShown = true;
                LogCatLog.i(TAG, "hideBottomTabView, isLeopard=true");
                ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
                if (service != null) {
                    service.hideInputPanel(Collections.emptyMap(), new ActionCallback(7));
                } else {
                    LogCatLog.w(TAG, "hideBottomTabView, service is null");
                }
                LogCatLog.w(TAG, "notifyEmeraldEyesDetailPanelState, mClickedFunFactItem is null");
                viewModel.updateFrameState("detail", false);
            }
        }
    }

    /**
     * Only logs to the debug panel, and only while visible.
     */
    @Override
    public final void onEnterRoom(String roomId) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(roomId, this, redirect, "53", String.class, void.class).isSupported) {
            return;
        }

        if (getVisibility() == View.VISIBLE) {
            appendDebugLog("enter roomId=" + roomId);
        }
    }

    /**
     * Moves the panel to "thinking" once the question is in the session list and the panel is not
     * already thinking. The action bar shows "interrupt" only for a known question.
     */
    public final void onAmaGenerateStateThinking(String questionId) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(questionId, this, redirect, "54", String.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "onAmaGenerateStateThinking, chatQueryId=" + questionId);

        EmeraldEyesAudioPanelViewV2 panel = mAudioPanelView;
        if (panel != null) {
            LogCatLog.d("EmeraldEyesAudioPanelViewV2", "isQuestionExist, queryId=" + questionId);
            MultiSessionAdapter adapter = panel.sessionAdapter;
            boolean questionExist = adapter != null && adapter.getQuestionItem(questionId) != null;
            LogCatLog.d(TAG, "onAmaGenerateStateChanged, THINKING, isQuestionExist=" + questionExist);
            if (questionExist && !TextUtils.equals(mAudioPanelView.getPlayerAmaState(), "thinking")) {
                mAudioPanelView.setPlayerAmaState("thinking", false);
            }
            if (mAudioActionLayout != null && questionExist) {
                mAudioActionLayout.setActionState("interrupt");
            }
        } else {
            LogCatLog.w(TAG, "onAmaGenerateStateChanged, THINKING, mAudioPanelView is null");
        }
    }

    /**
     * Returning to the page reconnects only the main link.
     */
    @Override
    public final void onReturnPage(String info) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(info, this, redirect, "55", String.class, void.class).isSupported) {
            return;
        }

        connect("returnPage", false);
    }

    /**
     * Ends the conversation: state back to "normal", playback interrupted, the view model's audio
     * state reset, the frame back to video. The panel closes only if it is still visible.
     */
    public final void quitAudioMode() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "56", void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "quitAudioMode");
        mAmaGenerateState = "normal";
        interruptAudioPlayer();
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        viewModel.resetAudioState();
        viewModel.updateFrameState("video", TextUtils.equals(connectionState, "connected"));
        if (isAudioPanelVisible()) {
            closeAudioPanel();
        }
    }

    /**
     * Cancels retries on both links before disconnecting, so a scheduled retry cannot reconnect
     * after the disconnect.
     */
    @Override
    public final void disconnect(String info) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(info, this, redirect, "57", String.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "disconnect, code=" + info);
        hideCardNetworkNoticeTips("disconnect");
        removeCallbacks(reconnectTask);
        removeCallbacks(fusionReconnectTask);
        viewModel.disconnect(info);
    }

    /**
     * The system settings page is offered on denial when forced, or when no request was ever
     * recorded in preferences. The first denial therefore can jump, and later ones cannot unless
     * forced. The permission result goes to the granted and denied callbacks, which carry
     * resetAudioPanelView.
     */
    public final void requestPermissionAndPublishAudio(boolean resetAudioPanelView, boolean forceJumpSettingPageOnDenied) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                Object[] os = new Object[5];
                os[0] = resetAudioPanelView;
                os[2] = boolean.class;
                os[1] = forceJumpSettingPageOnDenied;
                os[3] = boolean.class;
                os[4] = void.class;
                if (PatchProxy.proxy(os, this, redirect, "58").isSupported) {
                    return;
                }
            }

            SharedPreferences sharedPreferences = SP.INSTANCE.prefs;
            boolean hasTriedRequestAudioPermission = sharedPreferences != null && sharedPreferences.getBoolean("key_has_tried_request_audio_permission", false);

            boolean jump = forceJumpSettingPageOnDenied || !hasTriedRequestAudioPermission;
            LogCatLog.d(TAG, "requestPermissionAndPublishAudio, resetAudioPanelView=" + resetAudioPanelView + ", forceJumpSettingPageOnDenied="
                    + forceJumpSettingPageOnDenied + ", hasTriedRequestAudioPermission=" + hasTriedRequestAudioPermission + ", jump=" + jump
                    + ", mHasStartAudioRecord=" + hasStartAudioRecord + ", mOpenAudioPanelRequestAudioPermissionExecuted=" + openPanelPermissionExecuted);

            hasRecordAudioPermission = ContextCompat.checkSelfPermission(getContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
            Context context = getContext();
            PermissionCallback grantedCallback = new PermissionCallback(this, resetAudioPanelView, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(grantedCallback);
            PermissionCallback deniedCallback = new PermissionCallback(this, resetAudioPanelView, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(deniedCallback);
            PermissionUtils.requestPermission(context, "android.permission.RECORD_AUDIO", jump, grantedCallback, deniedCallback);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Acts only when the keyboard state really changes, an input-method switch did not cause it,
     * and the keyboard was opened by a click. Opening hides the audio views and labels, shows the
     * input panel, and carries an unanswered question into it. Closing restores the audio views
     * and, unless a send caused it, ends tracking as keyboardInterrupt and resumes playback, or
     * defers that until unmute.
     */
    @Override
    public final void onKeyboardStateChanged(boolean isKeyboardShow, HashMap map) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = isKeyboardShow;
            os[2] = boolean.class;
            os[1] = map;
            os[3] = HashMap.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "59").isSupported) {
                return;
            }
        }

        boolean isMute = isMute();
        LogCatLog.d(TAG, "onKeyboardStateChanged, isOpen=" + isKeyboardShow + ", mIsKeyboardClicked=" + mIsKeyboardClicked + ", mIsKeyboardShowing=" + mIsKeyboardShowing
                + ", mIsKeyboardFirstInput=" + mIsKeyboardFirstInput
                + ", mIsKeyboardHiddenBySendMessage=" + mIsKeyboardHiddenBySendMessage + ", mRemoveCurrentAMABySendMessage=" + mRemoveCurrentAMABySendMessage
                + ", mAmaGenerateState=" + mAmaGenerateState + ", isMute=" + isMute);
        if (mIsKeyboardShowing != isKeyboardShow) {
            mIsKeyboardShowing = isKeyboardShow;
            // 切换输入法引起的键盘状态变化不处理
            if (map != null && map.containsKey("changeInputMethod") && map.get("changeInputMethod") == Boolean.TRUE) {
                LogCatLog.w(TAG, "onKeyboardStateChanged, changeInputMethod, return");
                return;
            }
            if (!mIsKeyboardClicked) {
                return;
            }
            if (isKeyboardShow) {
                LogCatLog.d(TAG, "onKeyboardOpen, mLatestQuestion=" + mLatestQuestion + ", mLatestAnswer=" + mLatestAnswer + ", mHasCarryQuestionToKeyboard="
                        + hasCarryQuestionToKeyboard);
                if (mAudioActionBackgroundView != null) {
                    mAudioActionBackgroundView.setVisibility(View.INVISIBLE);
                } else {
                    LogCatLog.w(TAG, "onKeyboardOpen, mAudioActionBackgroundView is null");
                }
                if (mAudioPanelView != null) {
                    mAudioPanelView.setVisibility(View.INVISIBLE);
                } else {
                    LogCatLog.w(TAG, "onKeyboardOpen, mAudioPanelView is null");
                }
                if (mAudioActionLayout != null) {
                    mAudioActionLayout.setVisibility(View.INVISIBLE);
                } else {
                    LogCatLog.w(TAG, "onKeyboardOpen, mAudioActionButton is null");
                }
                if (inputPanel != null) {
                    // The question is carried in only when one was recognized, no answer text has
                    // arrived, and it was not carried before. The flag then marks its session for
                    // removal on send.
                    if (!hasCarryQuestionToKeyboard && !TextUtils.isEmpty(mLatestQuestion) && TextUtils.isEmpty(mLatestAnswer)) {
                        LogCatLog.i(TAG, "onKeyboardOpen, mLatestQuestion = " + mLatestQuestion + " mLatestAnswer = " + mLatestAnswer);
                        // 未得到回答的提问带入键盘，发送时移除当前这轮
                        hasCarryQuestionToKeyboard = true;
                        inputPanel.setInputText(mLatestQuestion.toString());
                        mRemoveCurrentAMABySendMessage = true;
                    } else {
                        mRemoveCurrentAMABySendMessage = false;
                    }
                    inputPanel.setVisibility(View.VISIBLE);
                    inputPanel.requestFocus();
                } else {
                    LogCatLog.w(TAG, "onKeyboardOpen, mInputPanelContainer is null");
                }

                setVideoEntityInfoVisibleForAMA(false);
                return;
            }
            if (inputPanel != null) {
                inputPanel.setVisibility(View.INVISIBLE);
            }
            if (mAudioActionBackgroundView != null) {
                mAudioActionBackgroundView.setVisibility(View.VISIBLE);
            }
            if (mAudioPanelView != null) {
                mAudioPanelView.setVisibility(View.VISIBLE);
            }
            if (mAudioActionLayout != null) {
                mAudioActionLayout.setVisibility(View.VISIBLE);
            }
            // A close caused by sending only clears the flag; the send already started a new
            // question, so no interruption is recorded.
            if (mIsKeyboardHiddenBySendMessage) {
                mIsKeyboardHiddenBySendMessage = false;
            } else {
                LogCatLog.d(TAG, "onKeyboardStateChanged, defer");
                if (amaTrackData != null) {
                    amaTrackData.finish(currentChatQueryId, "keyboardInterrupt", null, null);
                    amaTrackData = null;
                }
                if (isMute) {
                    shouldResumeWhenUnmute = true;
                } else {
                    resumeAudioPlayer();
                }
            }
            mRemoveCurrentAMABySendMessage = false;
        }
    }

    /**
     * Any running silence timer is replaced by a new task. The task is posted only when the
     * configured delay is positive, but it is stored either way, so showSilenceDialogTask is
     * non-null even when nothing is posted.
     */
    public final void resetShowSilenceDialogRunnable(String reason) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(reason, this, redirect, "60", String.class, void.class).isSupported) {
                return;
            }

            LogCatLog.d(TAG, "resetShowSilenceDialogRunnable, reason=".concat(reason));
            if (showSilenceDialogTask != null) {
                removeCallbacks(showSilenceDialogTask);
            }
            ContainerRunnable2 task = new ContainerRunnable2(this, 8);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            showSilenceDialogTask = task;
            long delayMs = silenceDialogDelayMs;
            if (delayMs > 0L) {
                postDelayed(task, delayMs);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Clears the resume-on-unmute flag and posts the resume to the view model's task queue.
     */
    public final void resumeAudioPlayer() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "62", void.class).isSupported) {
                return;
            }

            LogCatLog.d(TAG, "resumeAudioPlayer");
            shouldResumeWhenUnmute = false;
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            LogCatLog.d("EmeraldEyesVideoViewModel", "resumeAudioPlayer");
            ViewModelTask task = new ViewModelTask(viewModel, 13);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            viewModel.postTask(task);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets the icon and text together before showing, so the tips view never shows a mixed pair.
     */
    public final void showCardNetworkNoticeTips(int iconRes, int messageId) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = iconRes;
            os[2] = int.class;
            os[1] = messageId;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "63").isSupported) {
                return;
            }
        }

        LogCatLog.d(TAG, "showCardNetworkNoticeTips");
        EmeraldEyesMultiModalTipsView tipsView = this.tipsView;
        tipsView.setTipsIcon(iconRes);
        tipsView.setTipsText(messageId);
        tipsView.setShowTips(true);
    }

    /**
     * While asking, tracking keeps the loudest input volume seen. The panel always gets the value
     * when it exists.
     */
    @Override
    public final void onAudioVolumeChanged(int volume) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(volume), this, redirect, "64", int.class, void.class).isSupported) {
            return;
        }
        if (amaTrackData != null && TextUtils.equals(mAmaGenerateState, "asking")) {
            EmeraldLiveAmaTrackData2 data = amaTrackData;
            data.maxVolume = Math.max(data.maxVolume, volume);
        }
        if (mAudioPanelView != null) {
            mAudioPanelView.setAudioVolume(volume);
        }
    }

    /**
     * Draws nothing extra outside debuggable builds. In debug builds it outlines the entity valid
     * rectangle with its center, and each known entity rectangle with its id and center.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "67", Canvas.class, void.class).isSupported) {
            return;
        }

        super.onDraw(canvas);
        if (!isDebuggable) {
            return;
        }

        RectF rectF = viewModel.entityValidRect;
        // 绘制矩形
        canvas.drawRect(rectF, centerPaint);
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), /* radius= */10.0F, centerPaint);

        for (Map.Entry<String, RectF> eachEntry : entityRects.entrySet()) {
            String byId = eachEntry.getKey();
            RectF entityRectF = eachEntry.getValue();
            // 绘制矩形
            canvas.drawRect(entityRectF, entityPaint);
            canvas.drawText(byId, entityRectF.left, entityRectF.top, entityPaint);
            canvas.drawCircle(entityRectF.centerX(), entityRectF.centerY(), /* radius= */10.0F, entityPaint);
        }
    }

    /**
     * A screenshot event records a tracking entry on a background executor, so the UI thread is
     * not blocked.
     */
    @Override
    public final void onEvent(String eventName, Object eventData) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                Object[] os = new Object[5];
                os[0] = eventName;
                os[2] = String.class;
                os[1] = eventData;
                os[3] = Object.class;
                os[4] = void.class;
                if (PatchProxy.proxy(os, this, redirect, "68").isSupported) {
                    return;
                }
            }
            LogCatLog.d(TAG, "onEvent, eventName=" + eventName + ", eventData=" + eventData);
            if (TextUtils.equals(eventName, "event_page_screen_shot")) {
                LogCatLog.d("BuryRecord_Lens", "recordScreenshot");
                ScreenshotRecordRunnable task = new ScreenshotRecordRunnable(2);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                CommonUtils.execute(task);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Only a change from no network to some network is handled, and only in the foreground while
     * visible. Each link whose last state is "failed" is then reconnected with a reset counter.
     * The network type is stored on every change.
     */
    @Override
    public final void onNetworkChanged(NetworkUtil.Network latest, NetworkUtil.Network current) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = latest;
            os[2] = NetworkUtil.Network.class;
            os[1] = current;
            os[3] = NetworkUtil.Network.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "71").isSupported) {
                return;
            }
        }
        LogCatLog.i(TAG, "onNetworkChanged, latest=" + latest + ", current=" + current);
        appendDebugLog("onNetworkChanged, latest=" + latest + ", current=" + current);
        networkType = current;
        if (latest != null && current != null) {
            NetworkUtil.Network none = NetworkUtil.Network.NETWORK_NONE;
            // 仅处理从无网络恢复的情况
            if (latest != none) {
                return;
            }
            if (current == none) {
                return;
            }
            String message;
            if (!isForeground) {
                message = "onNetworkChanged, is in background";
            } else {
                if (getVisibility() == View.VISIBLE) {
                    LogCatLog.e(TAG, "onNetworkChanged, mConnectionState=" + connectionState + ", mFusionConnectionState=" + fusionConnectionState);
                    if (TextUtils.equals(connectionState, "failed")) {
                        connect("networkActive", false);
                    }
                    if (TextUtils.equals(fusionConnectionState, "failed")) {
                        LogCatLog.d(TAG, "connectFusion=");
                        removeCallbacks(fusionReconnectTask);
                        fusionReconnectCount = 0;
                        viewModel.connect("networkActive");
                    }
                    return;
                }
                message = "onNetworkChanged, not visible";
            }
            LogCatLog.d(TAG, message);
        }
    }

    /**
     * Tells the view model, restarts the detection tips, and reconnects only after an earlier
     * onStop, when visible and no result page is attached. The labels are cleared without
     * animation before reconnecting.
     */
    @Override
    public final void onResume() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "74", void.class).isSupported) {
            return;
        }

        LogCatLog.i(TAG, "onResume mConnectionState = " + connectionState);
        BuryRecord.record("onMoveToForeground");
        isForeground = true;
        viewModel.onResume();
        int visibility = getVisibility();
        LogCatLog.i(TAG, "startShowDetectTips, visibility=" + visibility + ", mIsOnStopBefore=" + wasStopped + ", mIsResultPageAttached=" + isResultPageAttached);
        EmeraldEyesMultiModalTipsView tipsView = this.tipsView;
        if (tipsView != null) {
            tipsView.startShowDetectTips();
        }
        if (wasStopped) {
            wasStopped = false;
            if (visibility == View.VISIBLE && !isResultPageAttached) {
                appendDebugLog("onResume, connect");
                removeAllEntities("enterBackground", false);
                connect("enterForeground", false);
            }
        }
    }

    /**
     * Going to the background marks the view model stopped, ends audio mode, clears labels,
     * disconnects with code -6 in string form, and closes tracking as enterBackground. wasStopped
     * makes the next onResume reconnect.
     */
    @Override
    public final void onStop() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "76", void.class).isSupported) {
            return;
        }

        LogCatLog.i(TAG, "onStop");
        appendDebugLog("onStop, disconnect");
        BuryRecord.record("onMoveToBackground");
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        LogCatLog.i("EmeraldEyesVideoViewModel", "onStop");
        viewModel.isStopped = true;
        isForeground = false;
        wasStopped = true;
        quitAudioMode();
        removeAllEntities("enterBackground", false);
        disconnect(String.valueOf(-6));
        if (amaTrackData != null) {
            amaTrackData.finish(currentChatQueryId, "enterBackground", null, null);
            amaTrackData = null;
        }
    }

    /**
     * Sends typed text as a new question. The state jumps straight to "thinking", the action bar
     * offers interrupt, the carried question's session is removed when flagged, and the text is
     * shown under query id "-1" until the real id arrives. The flag set first keeps the keyboard
     * close that follows from being tracked as an interruption.
     */
    @Override
    public final void sendMessage(String content) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(content, this, redirect, "78", String.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "sendMessage, content=" + content + ", mRemoveCurrentAMABySendMessage=" + mRemoveCurrentAMABySendMessage + ", mCurrentChatQueryId=" + currentChatQueryId);
        mIsKeyboardHiddenBySendMessage = true;
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        if (amaTrackData == null) {
            LogCatLog.d(TAG, "sendMessage, init EmeraldLiveAmaTrackData2");
            amaTrackData = new EmeraldLiveAmaTrackData2(viewModel.liveId);
        }
        mAmaGenerateState = "thinking";
        if (mAudioActionLayout != null) {
            mAudioActionLayout.setActionState("interrupt");
        }
        if (mAudioPanelView != null) {
            mAudioPanelView.setPlayerAmaState("thinking", false);
            if (mRemoveCurrentAMABySendMessage) {
                mRemoveCurrentAMABySendMessage = false;
                mAudioPanelView.removeSession(currentChatQueryId);
            }
            mAudioPanelView.updateQuestion(content, "-1");
            mAudioPanelView.setAudioStatus("keyboard");
        } else {
            LogCatLog.w(TAG, "sendMessage, mAudioPanelView is null");
        }
        viewModel.sendMessage(content);

        mRemoveCurrentAMABySendMessage = false;
    }

    /**
     * Without microphone permission the bar shows "no_audio_permission". With it, the bar shows
     * "muted" or "listening" from the bar's own mute flag.
     */
    public final void updateAudioActionLayoutState() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "79", void.class).isSupported) {
            return;
        }

        if (mAudioActionLayout != null) {
            boolean isMute = mAudioActionLayout.isMute;
            LogCatLog.d(TAG, "updateAudioActionLayoutState, isMute=" + isMute + ", mHasAudioPermission=" + hasAudioPermission);
            if (hasAudioPermission) {
                mAudioActionLayout.setActionState(isMute ? "muted" : "listening");
            } else {
                mAudioActionLayout.setActionState("no_audio_permission");
            }
        } else {
            LogCatLog.w(TAG, "updateAudioActionLayoutState, mAudioActionLayout is null");
        }
    }

    /**
     * Turns a pinch factor into a zoom request. Each step moves the ratio by at least 0.1 and the
     * result is clamped to [1, maxZoomRatio]. From 2.0 with factor 1.02, scaled is 2.04, absZoom
     * is max(2.04, 2.1) = 2.1, and the request is 2.1 * 1.02 = 2.142. Reaching 1 or the maximum
     * vibrates once per gesture.
     */
    @Override
    public final void onScale(float scaleFactor) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Float.valueOf(scaleFactor), this, redirect, "80", float.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "onScale, factor=" + scaleFactor);
        if (!zoomDisabled && !isResultPageAttached && !(maxZoomRatio <= 0.0F)) {
            PageListener.PageCallback callback = pageCallback;
            if (callback != null) {
                float zoomRatio = callback.getCurrentZoomRatio();
                if (zoomRatio <= 0.0F) {
                    LogCatLog.w(TAG, "onScale, zoomRatio <= 0.0F");
                    return;
                }
                float scaledZoomRatio = zoomRatio * scaleFactor;
                if (scaledZoomRatio == zoomRatio) {
                    LogCatLog.d(TAG, "onScale, zoomRatio * factor == zoomRatio, return");
                    return;
                }
                // If the camera still reports the ratio of the last accepted step, the request is
                // skipped, so a new step is made only after the earlier one took effect.
                if (lastZoomRatio == zoomRatio) {
                    LogCatLog.d(TAG, "onScale, zoomRatio not changed, return");
                    return;
                }
                lastZoomRatio = zoomRatio;

                // 每次至少变化0.1
                float absZoom;
                if (scaleFactor >= 1.0F) {
                    absZoom = Math.max(scaledZoomRatio, zoomRatio + 0.1F);
                } else {
                    absZoom = Math.min(scaledZoomRatio, zoomRatio - 0.1F);
                }
                float newZoomRatio = Math.max(1.0F, Math.min(absZoom * scaleFactor, maxZoomRatio));
                LogCatLog.d(TAG, "onScale, target zoomRatio=" + newZoomRatio);
                if ((newZoomRatio <= 1.0F || newZoomRatio >= maxZoomRatio) && !hasVibratedOnZoomLimit) {
                    VibrateUtils.vibrate(getContext());
                    hasVibratedOnZoomLimit = true;
                }
                pageCallback.setActualZoomRatioByTabs(newZoomRatio, false);
            }
        }
    }

    /**
     * Every frame goes to the view model. A UI-thread task is posted only when keyboard visibility
     * differs from the previous frame, so it runs once per change rather than once per frame.
     */
    @Override
    public final void processFrame(BaseFrameMetaInfo frame, int processedId, boolean isKeyboardVisible) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                Object[] os = new Object[7];
                os[0] = frame;
                os[3] = BaseFrameMetaInfo.class;
                os[1] = processedId;
                os[4] = int.class;
                os[2] = isKeyboardVisible;
                os[5] = boolean.class;
                os[6] = void.class;
                if (PatchProxy.proxy(os, this, redirect, "81").isSupported) {
                    return;
                }
            }

            viewModel.processFrame(frame, processedId, isKeyboardVisible);
            if (lastFrameFlag != isKeyboardVisible) {
                lastFrameFlag = isKeyboardVisible;
                PermissionCallback task = new PermissionCallback(this, isKeyboardVisible, 0);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                post(task);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Only logs to the log and the debug panel.
     */
    @Override
    public final void onConnectRtcSuccess(String info) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(info, this, redirect, "82", String.class, void.class).isSupported) {
            return;
        }

        LogCatLog.i(TAG, "onConnectRtcSuccess, sessionId=" + info);
        appendDebugLog("fusionRT 链路连接成功，sessionId=" + info);
    }

    /**
     * Nothing beyond the base call happens while detached. Becoming visible hides the input
     * background and connects the main link, even if the view was already visible. The view
     * model's onVisible runs only on a real change. Hiding disconnects, closes the panel, clears
     * labels and detail content, and detaches the H5 callback.
     */
    @Override
    public void setVisibility(int visibility) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(visibility), this, redirect, "87", int.class, void.class).isSupported) {
            return;
        }
        int previous = getVisibility();
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        LogCatLog.i(TAG, "setVisibility, previous=" + previous + ", current=" + visibility + ", parent=" + parent);
        if (parent == null) {
            return;
        }
        if (visibility == View.VISIBLE) {
            setInputPanelBgViewVisible(false);
            if (visibility != previous) {
                viewModel.onVisible();
            }
            appendDebugLog("visible, connect");
            connect("openEye", false);
            H5DataProcessor processor = h5DataProcessor;
            if (processor != null) {
                processor.setProcessorCallback(this);
            }
        } else {
            setInputPanelBgViewVisible(true);
            appendDebugLog("invisible, disconnect");
            disconnect(null);
            hideCardNetworkNoticeTips("invisible");
            closeAudioPanel();
            removeAllEntities("disconnected", true);
            detailContainer.removeAllViews();
            H5DataProcessor processor = h5DataProcessor;
            if (processor != null) {
                processor.setProcessorCallback(null);
            }
        }
    }

    /**
     * Only logs; per-gesture state is reset in onScaleBegin instead.
     */
    @Override
    public final void onScaleEnd() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "90", void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "onScaleEnd");
    }

    /**
     * Posts to this view's handler, so the runnable runs on the UI thread after the current
     * message.
     */
    @Override
    public final void runOnUIThread(Runnable runnable) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, this, redirect, "91", Runnable.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "runOnUIThread");
        post(runnable);
    }

    /**
     * Interrupting runs any pending asking task, stops playback, closes tracking as
     * logicInterrupt, resets the session view and refreshes the bar. Playback resumes at once
     * unless muted, in which case it resumes on unmute.
     */
    @Override
    public final void onClickInterrupt() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "92", void.class).isSupported) {
            return;
        }

        boolean isMute = isMute();
        LogCatLog.d(TAG, "onClickInterrupt, isMute=" + isMute);
        hapticFeedback("CONST_HAPTIC_LEVEL_CLICK");
        if (pendingAskingTask != null) {
            pendingAskingTask.run();
            pendingAskingTask = null;
        }
        interruptAudioPlayer();
        if (amaTrackData != null) {
            amaTrackData.finish(currentChatQueryId, "logicInterrupt", null, null);
            amaTrackData = null;
        }

        if (mAudioPanelView != null) {
            mAudioPanelView.resetMultiSession();
        }
        updateAudioActionLayoutState();

        if (isMute) {
            shouldResumeWhenUnmute = true;
        } else {
            resumeAudioPlayer();
        }
    }

    /**
     * Accepted only in "asking" or "thinking"; otherwise any partial answer buffer is dropped.
     * Non-empty content goes through the answer runnable. Empty content shows status instead, and
     * updates mLatestAnswer when status is non-empty. Fusion content with hasNext false always
     * takes the runnable. isCompleted closes tracking as securityAnswer and restarts playback, or
     * defers that until unmute.
     */
    @Override
    public final void onAmaGenerateAnswerContent(
            boolean isFusion, String session_id, String chat_query_id,
            CharSequence content, String status, boolean hasSuggestion, boolean hasNext, boolean isCompleted, boolean isSuccess
    ) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                Object[] os = new Object[19];
                os[0] = isFusion;
                os[9] = boolean.class;
                os[1] = session_id;
                os[10] = String.class;
                os[2] = chat_query_id;
                os[11] = String.class;
                os[3] = content;
                os[12] = CharSequence.class;
                os[4] = status;
                os[13] = String.class;
                os[5] = hasSuggestion;
                os[14] = boolean.class;
                os[6] = hasNext;
                os[15] = boolean.class;
                os[7] = isCompleted;
                os[16] = boolean.class;
                os[8] = isSuccess;
                os[17] = boolean.class;
                os[18] = void.class;
                if (PatchProxy.proxy(os, this, redirect, "93").isSupported) {
                    return;
                }
            }

            boolean isMute = isMute();
            LogCatLog.d(TAG, "onAmaGenerateAnswerContent, isFusion=" + isFusion + ", sessionId=" + session_id + ", chatQueryId=" + chat_query_id + ", content=" + content
                    + ", status=" + status + ", first=" + hasSuggestion + ", hasNext=" + hasNext + ", securityAnswer=" + isCompleted + ", isDelta=" + isSuccess
                    + ", mAmaGenerateState=" + mAmaGenerateState + ", mDeltaAnswer=" + deltaAnswerBuilder + ", isMute=" + isMute);

            if (!TextUtils.equals(mAmaGenerateState, "asking") && !TextUtils.equals(mAmaGenerateState, "thinking")) {
                LogCatLog.w(TAG, "onAmaGenerateAnswerContent, not ASKING nor THINKING state");
                deltaAnswerBuilder = null;
                return;
            }

            AnswerContentRunnable updateAnswerRunnable = new AnswerContentRunnable(this, content, hasNext, chat_query_id, isSuccess, hasSuggestion, isFusion, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(updateAnswerRunnable);
            if (mAudioPanelView != null) {
                if (isFusion) {
                    if (!hasNext) {
                        updateAnswerRunnable.run();
                    } else {
                        LogCatLog.w(TAG, "onAmaGenerateAnswerContent, content=" + content + ", status=" + status);
                        if (!TextUtils.isEmpty(content)) {
                            updateAnswerRunnable.run();
                        } else {
                            if (!TextUtils.isEmpty(status)) {
                                mLatestAnswer = status;
                            }
                            // For fusion content, the loading tip for the next part is always
                            // appended when hasNext is set and content is empty.
                            mAudioPanelView.updateAnswer(status, true, /* appendNextLoadingTips= */true, chat_query_id, isSuccess);
                        }
                    }
                } else if (!TextUtils.isEmpty(content)) {
                    updateAnswerRunnable.run();
                } else {
                    if (!TextUtils.isEmpty(status)) {
                        mLatestAnswer = status;
                    }
                    mAudioPanelView.updateAnswer(status, true, hasNext, chat_query_id, isSuccess);
                }
            }

            if (isCompleted) {
                if (amaTrackData != null) {
                    amaTrackData.finish(chat_query_id, "securityAnswer", null, null);
                    amaTrackData = null;
                }

                interruptAudioPlayer();

                if (isMute) {
                    shouldResumeWhenUnmute = true;
                } else {
                    resumeAudioPlayer();
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Decides whether this container takes a gesture from the detail panel's children. A second
     * finger starts a pinch, and a running slide leaves the gesture to the children. With the
     * panel fully hidden, touches outside it are not taken. Otherwise the decision depends on the
     * action, the panel's edges and whether the inner content can scroll. When taken, lastRawY is
     * set so the first drag move has a reference.
     */
    private final boolean __onInterceptTouchEvent_stub_private(MotionEvent ev) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(ev, this, redirect, "28", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        int action = ev.getActionMasked();
        boolean shouldIntercept = true;
        // 多点触控时交给缩放处理
        if (action == MotionEvent.ACTION_POINTER_DOWN && ev.getPointerCount() > 1) {
            isPinching = true;
            return true;
        }

        if (!scroller.isFinished()) {
            LogCatLog.d(TAG, "onInterceptTouchEvent, scroller is not finished");
            return false;
        }

        boolean interceptResult = super.onInterceptTouchEvent(ev);
        boolean isTouchingDetail = isTouchingDetail(ev);
        float offset = scrollOffset;
        boolean isDetailPageContainerTopReached = offset <= 0.0F;
        boolean isDetailPageContainerBottomReached = offset >= getHeight();

        if (isDetailPageContainerBottomReached && !isTouchingDetail) {
            return false;
        }

        // The single view counts as at its top when its scrollY is under 5px, or when it has no
        // view. Without a single view it counts as not at top.
        SingleViewContainer container = singleViewContainer;
        boolean isCaprReachTop;
        if (container != null) {
            View view = container.getView();
            if (view != null) {
                isCaprReachTop = view.getScrollY() < 5;
                LogCatLog.d(TAG, "onInterceptTouchEvent, isCaprReachTop=" + isCaprReachTop);
            } else {
                LogCatLog.d(TAG, "onInterceptTouchEvent, mCaprSingleView.getView is null");
                isCaprReachTop = true;
            }
        } else {
            isCaprReachTop = false;
        }

        switch (h0.c(ev)) {
            case MotionEvent.ACTION_DOWN:
                downRawY = ev.getRawY();
                activePointerId = ev.getPointerId(0);
                // On DOWN with the panel at an edge: a touch on the panel is taken only when the
                // panel is fully hidden, and a touch elsewhere follows the base class. Between the
                // edges, DOWN is always taken, so a partly open panel is moved by this container.
                if (isDetailPageContainerTopReached || isDetailPageContainerBottomReached) {
                    shouldIntercept = isTouchingDetail ? isDetailPageContainerBottomReached : interceptResult;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move within touchSlop of the DOWN Y is never taken. A downward
                // drag is taken when the native detail cannot scroll further down, or when the
                // single view is at its top. An upward drag is always taken once the panel is
                // fully hidden, and otherwise the base class decides.
                if (!(Math.abs(ev.getRawY() - downRawY) > touchSlop)) {
                    shouldIntercept = false;
                } else if (ev.getRawY() - downRawY > 0.0F) {
                    if (isNativeViewAttached()) {
                        if (nativePage != null) {
                            LogCatLog.d(TAG, "onInterceptTouchEvent, ACTION_MOVE, isEmeraldEyesDetailCanScrollDown="
                                    + nativePage.isEmeraldEyesDetailCanScrollDown());
                            shouldIntercept = !nativePage.isEmeraldEyesDetailCanScrollDown();
                        } else {
                            shouldIntercept = interceptResult;
                        }
                    } else if (!isCaprReachTop) {
                        shouldIntercept = interceptResult;
                    }
                } else if (!isDetailPageContainerBottomReached) {
                    shouldIntercept = interceptResult;
                }
                break;
            default:
                shouldIntercept = interceptResult;
                break;
        }
        // lastRawY is only reset when taking the gesture, so the drag in
        // __onTouchEvent_stub_private measures from the taken event.
        if (shouldIntercept) {
            lastRawY = ev.getRawY();
        }
        LogCatLog.d(TAG, "onInterceptTouchEvent, shouldIntercept=" + shouldIntercept);
        return shouldIntercept;
    }

    /**
     * Forwarded to the input service. It does nothing but log when the service is missing.
     */
    private void setInputPanelBgViewVisible(boolean visible) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(visible), this, redirect, "84", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "setInputPanelBgViewVisible, visible=" + visible);
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        if (service != null) {
            service.setInputPanelBgViewVisible(visible);
        } else {
            LogCatLog.w(TAG, "setInputPanelBgViewVisible, service is null");
        }
    }

    /**
     * Attaches the inflated action bar hidden and at the bottom, and registers this container for
     * its clicks. A second delivery is ignored while an earlier bar is still attached.
     */
    private void setupAudioActionLayout(EmeraldEyesAudioActionLayout2 mAudioActionLayout) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(mAudioActionLayout, this, redirect, "88", EmeraldEyesAudioActionLayout2.class,
                void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "setupAudioActionLayout, view=" + mAudioActionLayout);
        if (this.mAudioActionLayout != null && this.mAudioActionLayout.getParent() != null) {
            LogCatLog.w(TAG, "setupAudioActionLayout, already attached to parent");
            return;
        }

        this.mAudioActionLayout = mAudioActionLayout;
        mAudioActionLayout.setId(View.generateViewId());
        this.mAudioActionLayout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams mAudioActionPanelViewParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mAudioActionPanelViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(this.mAudioActionLayout, mAudioActionPanelViewParams);
        this.mAudioActionLayout.setOnClickAudioActionListener(this);
    }

    /**
     * Attaches the inflated panel hidden and at the bottom, with an ImageClickListener as its type
     * callback. A second delivery is ignored while an earlier panel is still attached.
     */
    private void setupAudioPanelView(EmeraldEyesAudioPanelViewV2 mAudioPanelView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(mAudioPanelView, this, redirect, "89", EmeraldEyesAudioPanelViewV2.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "setupAudioPanelView, view=" + mAudioPanelView);
        if (this.mAudioPanelView != null && this.mAudioPanelView.getParent() != null) {
            LogCatLog.w(TAG, "setupAudioPanelView, already attached to parent");
            return;
        }

        this.mAudioPanelView = mAudioPanelView;
        mAudioPanelView.setId(View.generateViewId());
        this.mAudioPanelView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams mAudioPanelViewParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mAudioPanelViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(this.mAudioPanelView, mAudioPanelViewParams);
        this.mAudioPanelView.setTypeCallback(new ImageClickListener(6, this));
    }

    /**
     * Stub entry point of the interception hook. After the patch check it runs the private
     * implementation.
     */
    @Override
    public final boolean __onInterceptTouchEvent_stub(MotionEvent event) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "27", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onInterceptTouchEvent_stub_private(event);
    }

    /**
     * Stub entry point of the layout hook. It goes straight to the private implementation, which
     * calls super.onLayout.
     */
    @Override
    public final void __onLayout_stub(boolean changed, int l, int t, int r, int b) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[11];
            os[0] = changed;
            os[5] = boolean.class;
            os[1] = l;
            os[6] = int.class;
            os[2] = t;
            os[7] = int.class;
            os[3] = r;
            os[8] = int.class;
            os[4] = b;
            os[9] = int.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "29").isSupported) {
                return;
            }
        }
        __onLayout_stub_private(changed, l, t, r, b);
    }

    /**
     * Stub entry point of the touch hook. It runs the private implementation.
     */
    @Override
    public final boolean __onTouchEvent_stub(MotionEvent event) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "31", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouchEvent_stub_private(event);
    }

    /**
     * Every branch hands the event to the base class dispatch.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "41", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        event.getRawX();
        event.getRawY();
        int action = h0.c(event);
        if (action != MotionEvent.ACTION_DOWN && action == MotionEvent.ACTION_MOVE) {
            if (!isTouchingDetail(event)) {
                return super.dispatchTouchEvent(event);
            }
            int[] location = new int[2];
            detailContainer.getLocationOnScreen(location);
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only the main link counts; the fusion link's state does not change the result.
     */
    @Override
    public final boolean isConnected() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "52", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return TextUtils.equals(connectionState, "connected");
    }

    /**
     * Nothing beyond the patch check.
     */
    @Override
    public final void onNotified() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "61", void.class);
        }
    }

    /**
     * Playback is interrupted first in every case. An open audio panel is closed and false
     * returned. The H5 processor, if any, gets the back press. A panel not fully hidden
     * (translationY below the height) slides down and false is returned. true is returned only
     * when the panel is already hidden.
     */
    @Override
    public final boolean onBackPressed() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "65", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        int height = getHeight();
        float transY = detailContainer.getTranslationY();
        LogCatLog.i(TAG, "onBackPressed, height=" + height + ", transY=" + transY);

        interruptAudioPlayer();
        if (isAudioPanelVisible()) {
            quitAudioMode();
            return false;
        }
        if (h5DataProcessor != null) {
            H5DataProcessor.handleBackPressed();
        }
        if (transY < height) {
            flyWebViewToBottom("onBackPressed");
            return false;
        }
        return true;
    }

    /**
     * Closing the native result page slides the detail panel down to fully hidden.
     */
    @Override
    public final void onClose(Map map) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(map, this, redirect, "66", Map.class, void.class).isSupported) {
            return;
        }

        LogCatLog.i(TAG, "native page onCloseResultPage");
        flyWebViewToBottom("onCloseResultPage");
    }

    /**
     * Interception goes through the DexAOPEntry proxy for this class; Throwables are rethrown
     * unchanged.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "69", MotionEvent.class,
                        boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(EmeraldEyesVideoContainer2.class,
                    this, event);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Layout goes through the DexAOPEntry proxy; the entity rectangles are computed in
     * __onLayout_stub_private.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                Object[] os = new Object[11];
                os[0] = changed;
                os[5] = boolean.class;
                os[1] = l;
                os[6] = int.class;
                os[2] = t;
                os[7] = int.class;
                os[3] = r;
                os[8] = int.class;
                os[4] = b;
                os[9] = int.class;
                os[10] = void.class;
                if (PatchProxy.proxy(os, this, redirect, "70").isSupported) {
                    return;
                }
            }
            DexAOPEntry.android_view_ViewGroup_onLayout_proxy(EmeraldEyesVideoContainer2.class, this, changed, l, t, r, b);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Only forwards the pause to the view model. Disconnecting waits for onStop.
     */
    @Override
    public final void onPause() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "72", void.class).isSupported) {
            return;
        }

        LogCatLog.i(TAG, "onPause");
        viewModel.onPause();
    }

    /**
     * Forwarded to the panel only when it exists.
     */
    @Override
    public final void onPlaybackVolumeChanged(int volume) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(volume), this, redirect, "73", int.class, void.class).isSupported) {
            return;
        }
        if (mAudioPanelView != null) {
            mAudioPanelView.setOnPlaybackVolumeChanged(volume);
        }
    }

    /**
     * Only the text-to-speech key is handled. The stored value is re-read and passed to the view
     * model, so turning it off also overrides the half-duplex default set in the constructor.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = prefs;
            os[2] = SharedPreferences.class;
            os[1] = key;
            os[3] = String.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "75").isSupported) {
                return;
            }
        }

        if (TextUtils.equals(key, "key_open_text_to_speech")) {
            boolean isOpen = SP.INSTANCE.isTextToSpeechOpen();
            viewModel.setTextToSpeechEnabled(isOpen);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "77", MotionEvent.class,
                        boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(EmeraldEyesVideoContainer2.class, this, event);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Has an empty body.
     */
    @Override
    public void setDetailPageVisibility(boolean isVisible) {
    }

    /**
     * Passes the flag to the zoom controller and the view model. Attaching also stops the silence
     * timer and clears all labels at once, since labels are blocked while a result page is shown.
     */
    @Override
    public void setResultPageAttached(boolean isAttached) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(isAttached), this, redirect, "85", boolean.class, void.class).isSupported) {
            return;
        }

        LogCatLog.i(TAG, "setResultPageAttached, attached=" + isAttached);
        isResultPageAttached = isAttached;
        zoomSlideController.setResultPageAttached(isAttached);
        viewModel.onResultPageAttachedChanged();
        if (isAttached) {
            clearShowSilenceDialogRunnable("setResultPageAttached");
            removeAllEntities("takePhotos", true);
        }
    }

    /**
     * Shows or hides the whole label layer without removing its children. When hiding, each label
     * gets leave reason "ama", which applies only if it is later detached.
     */
    public void setVideoEntityInfoVisibleForAMA(boolean isVisible) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(isVisible), this, redirect, "86", boolean.class, void.class).isSupported) {
            return;
        }

        LogCatLog.d(TAG, "setVideoEntityInfoVisibleForAMA, isVisible=" + isVisible);
        FrameLayout layer = entityLayer;
        layer.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (!isVisible) {
            int childCount = layer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = layer.getChildAt(i);
                if (childAt instanceof EmeraldEyesVideoEntityContainer) {
                    ((EmeraldEyesVideoEntityContainer) childAt).setLeaveReasonWhenDetached("ama");
                }
            }
        }
    }

    /**
     * The cast is unchecked, and at call sites T is inferred as RuntimeException, so any
     * throwable, checked ones included, leaves the method without being declared or wrapped.
     * Callers write "throw rethrow(x)" so the compiler sees the branch ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
