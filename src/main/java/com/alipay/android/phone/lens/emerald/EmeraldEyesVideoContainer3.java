/*
 * Runs a video overlay view: a RelativeLayout subclass that stacks entity cards, a fading shadow,
 * a frame-animated voice effect, an optional zoom slider, a slide-up detail panel, a text input
 * panel and right-side buttons, and drives them from EmeraldEyesVideoViewModel callbacks. The view
 * model reports link state, tracked entities, question and answer text, playback and network
 * stats; this class turns them into view changes, delayed tasks such as reconnect and timeouts,
 * and tracking reports. Handlers share mutable fields such as connectionState, amaGenerateState,
 * muted, currentChatQueryId and several pending runnables, so most of them act on state left by
 * earlier callbacks. The expected order is the constructor, then onFinishInflate, then
 * setVisibility, onResume and onStop opening and closing the link, and destroy for teardown.
 * Nearly every method first offers the call to PatchProxy through instantRedirect and returns
 * early when the proxy reports it handled the call.
 */
package com.alipay.android.phone.lens.emerald;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alipay.android.phone.fusionrt.bean.StatsInfo;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.OnDetailPageHiddenEvent;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.models.LastFrameInfo;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.emerald.widgets.FadingShadowView;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveAmaSilenceDialog;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiModalDebugPanel;
import com.alipay.android.phone.lens.emerald.zoom.ZoomSlideController;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.multimodal.IMultiModalTransportManager;
import com.alipay.android.phone.lens.multimodal.KeyChainLogUtils;
import com.alipay.android.phone.lens.obfuscated.ActionCallback;
import com.alipay.android.phone.lens.obfuscated.AnimatorEndListener;
import com.alipay.android.phone.lens.obfuscated.AnswerContentRunnable;
import com.alipay.android.phone.lens.obfuscated.AudioPanelOpenRunnable;
import com.alipay.android.phone.lens.obfuscated.AudioPanelTypeCallback;
import com.alipay.android.phone.lens.obfuscated.AudioProgressUpdateListener;
import com.alipay.android.phone.lens.obfuscated.ContainerRunnable;
import com.alipay.android.phone.lens.obfuscated.ContainerTaskRunnable;
import com.alipay.android.phone.lens.obfuscated.DialogDismissListener;
import com.alipay.android.phone.lens.obfuscated.FlagRunnable;
import com.alipay.android.phone.lens.obfuscated.FrameDrawRunnable;
import com.alipay.android.phone.lens.obfuscated.FrameRenderer;
import com.alipay.android.phone.lens.obfuscated.ImageClickListener;
import com.alipay.android.phone.lens.obfuscated.InflaterCallback;
import com.alipay.android.phone.lens.obfuscated.ScreenshotRecordRunnable;
import com.alipay.android.phone.lens.obfuscated.SidebarClickListener;
import com.alipay.android.phone.lens.obfuscated.TransitionVisibilityHolder;
import com.alipay.android.phone.lens.obfuscated.ViewModelTask;
import com.alipay.android.phone.lens.obfuscated.ViewRunnable;
import com.alipay.android.phone.lens.obfuscated.ZoomCallback;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.android.phone.lens.utils.VibrateUtils;
import com.alipay.android.phone.multimedia.rtcapi.interf.event.AuthContent;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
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
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.api.callback.LeopardLensCallback;
import com.pelrilia.leopard.chat.extension.AnyExtensionKt;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper;
import com.pelrilia.leopard.speech.tts.TTSManager;
import com.pelrilia.leopard.utils.ToastUtils;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import x.l.Pair;
import x.m.h0;

/**
 * Implements the view-model callbacks, keyboard, audio panel, H5, event bus, network and
 * preference listener interfaces, so all of these notifications arrive at this one instance and
 * work on the same shared fields.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer3 extends TouchableRelativeLayout
        implements SharedPreferences.OnSharedPreferenceChangeListener, EmeraldEyesInputPanelContainer.KeyboardListener,
        EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer,
        TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener,
        H5DataProcessor.ProcessorCallback, ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
        ViewGroup_onLayout_boolean$int$int$int$int_stub, IEventSubscriber, NetworkUtil.NetworkListener,
        LensActionDetailCallback {
    /**
     * Hook checked at the top of the methods below; while it is null the methods run their own
     * bodies, and when it is set, a call that PatchProxy reports as supported returns the proxied
     * result instead.
     */
    public static ChangeQuickRedirect instantRedirect;
    /**
     * Read once at class load; it decides whether the view model gets a debug callback, whether
     * onFinishInflate adds the debug panel, and whether entity rectangles are recorded and drawn
     * by onDraw.
     */
    public static final boolean DEBUG_ENABLED = LoggingUtil.isDebuggable(null);
    /**
     * Converted to pixels once at class load from the application context, so a later density
     * change is not picked up. The 15 dp value is the tooltip offset, the 14 dp value the gap
     * below the title bar and the 16 dp value the right margin of the sidebar buttons.
     */
    public static final int SIDEBAR_GAP_15DP = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 15.0F);
    public static final int SIDEBAR_GAP_14DP = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 14.0F);
    public static final int SIDEBAR_RIGHT_MARGIN = DensityUtil.dip2px(AlipayApplication.getInstance().getBaseContext(), 16.0F);

    /**
     * Created in onFinishInflate and null before it, which is why keyboard handling checks it
     * before use.
     */
    public EmeraldEyesInputPanelContainer inputPanel;
    public ZoomView zoomView;
    public float maxZoomRatio;
    public EmeraldEyesAudioPanelViewV3 audioPanelView;
    public int titleBarBottom;
    public EmeraldEyesAudioPanelActionView3 audioPanelActionView;
    public int audioActionButtonHeight;
    public MultiModalDebugPanel debugPanel;
    /**
     * Set when a second pointer goes down; while set, onTouchEvent skips the panel drag and
     * forwards only MOVE events to the superclass until UP, CANCEL or a POINTER_UP that leaves
     * fewer than two pointers.
     */
    public boolean multiTouchActive;
    public ShadowImageView switchCameraButton;
    public ShadowImageView transcriptButton;
    /**
     * Frame array last passed to playAmaAudioEffect, compared by reference with the
     * FrameAnimTextureView constants; while it is ANSWER_DRAWABLES, muting does not hide the
     * effect view.
     */
    public int[] currentEffectFrames;
    public ShadowImageView keyboardButton;
    /**
     * Copied from the last onConnectionStateChanged call and passed to startRecord when
     * onClickAudio begins recording.
     */
    public boolean connectionIsFusion;
    public ImageView moreButton;
    public EmeraldEyesLiveSidebarTooltip switchCameraTooltip;
    /**
     * Latest frame data kept by onVideoFrameDetected so onVideoFrameDetectedFromTakePhoto can send
     * it to the view model again.
     */
    public LastFrameInfo lastFrameInfo;
    public EmeraldEyesLiveSidebarTooltip transcriptTooltip;
    public PageListener.PageCallback pageCallback;
    public EmeraldEyesLiveSidebarTooltip keyboardTooltip;
    public SingleViewContainer captureSingleView;
    /**
     * Set when a question arrives while the result page is attached, so showAudioPanelView knows
     * to show the transcript again; cleared when the result page detaches.
     */
    public boolean showAudioOnResume;
    public View nativePageView;
    /**
     * Mute state saved by hideAudioPanelView before it forces mute, and restored by
     * showAudioPanelView.
     */
    public boolean muteInResultPage;
    public ILensDetailNativePage nativePage;
    /**
     * When non-null, dragging and the back key also notify H5DataProcessor, and setVisibility
     * attaches or detaches this container as its callback.
     */
    public H5DataProcessor h5Processor;
    public VelocityTracker velocityTracker;
    /**
     * Pointer id captured on a down event and used to read the vertical fling velocity on release;
     * -1 until a down is seen.
     */
    public int activePointerId = -1;
    /**
     * Holds an openAudioPanel request made before both audio views had been installed.
     */
    public AudioPanelOpenRunnable pendingAudioPanelOpen;
    /**
     * Count of consecutive poor onStatsUpdate samples; reset by a good sample, by connect and by
     * losing the network.
     */
    public int badNetworkCount;
    /**
     * Run once and cleared when a non-fusion link reports connected or a fusion session opens;
     * null means no publish is waiting.
     */
    public Runnable pendingAudioPublishRunnable;
    /**
     * Answer task built by onClickAudio; run later on the ASKING state or a non-muted FAILURE, and
     * dropped on mute, disconnect, link failure or a fresh panel open.
     */
    public ContainerRunnable pendingAnswerRunnable;
    /**
     * Tracking record for the current question; several handlers create it lazily, and after
     * finish with a reason string the field is nulled, so this class does not finish the same
     * record twice.
     */
    public EmeraldLiveAmaTrackData2 audioTrackData;
    public String latestSessionId;
    public NetworkUtil.Network networkType;
    /**
     * Delayed notice posted when the most central entity stays the same across updates; while it
     * is non-null no second one is posted, and hideCardNetworkNoticeTips cancels and clears it.
     */
    public ContainerRunnable cardNoticeRunnable;
    public ContainerRunnable networkNoticeRunnable;
    /**
     * Id of the most central entity in the previous update, used to tell a steady entity from a
     * change.
     */
    public String latestEntityId;
    /**
     * Query id of the transcript entry being shown, set when onGenerateQuestionContent sees a new
     * session or query; currentChatQueryId instead follows every generate-state change.
     */
    public String latestChatQueryId;
    public String currentChatQueryId;
    /**
     * Last question text; it is carried into the input panel when the keyboard opens before an
     * answer has arrived.
     */
    public CharSequence latestQuestion;
    public EmeraldEyesLiveAmaSilenceDialog silenceDialog;
    public CharSequence latestAnswer;
    /**
     * Delayed silence task armed by resetShowSilenceDialogRunnable and cancelled by
     * clearShowSilenceDialogRunnable; detected speech, new questions and link loss cancel it.
     */
    public ContainerRunnable showSilenceRunnable;
    /**
     * Set by the first openAudioPanel call; later calls toggle mute instead of opening the panel
     * again.
     */
    public boolean hasOpenAudioPanel;
    public boolean hasAudioPermission;
    /**
     * True once recording has been started on the current link; cleared on disconnect, failure and
     * a muted PUBLISHED state, so the next unmute starts recording again.
     */
    public boolean hasStartAudioRecord;
    /**
     * Keeps the last question from being copied into the input panel more than once per query.
     */
    public boolean hasCarriedQuestion;
    /**
     * onKeyboardStateChanged ignores changes while this is false; onClickAudio clears it.
     */
    public boolean keyboardClicked;
    public boolean keyboardShowing;
    public boolean keyboardFirstInput;
    /**
     * Set by sendMessage so that the keyboard close following a send is not treated as an
     * interruption.
     */
    public boolean keyboardHiddenBySend;
    /**
     * Tells sendMessage to remove the current transcript entry because its question was carried
     * into the input panel.
     */
    public boolean removeCurrentAmaBySend;
    /**
     * Records that playback was held back because of mute; resumeAudioPlayer clears it.
     */
    public boolean shouldResumeWhenUnmute;
    public boolean resultPageAttached;
    public boolean inForeground;
    /**
     * Whether the detail panel is treated as shown, so notifyEmeraldEyesDetailPanelState sends
     * show and hide notices only when this changes.
     */
    public boolean bottomTabVisible;
    /**
     * Set in onStop so the next onResume reconnects; a resume without a prior stop does not.
     */
    public boolean stoppedBefore;
    public float touchDownY;
    public boolean muted;
    /**
     * Raw Y of the previous drag event; onTouchEvent moves the panel by the difference from it.
     */
    public float lastRawY;
    /**
     * Current translationY of panelContainer: 0 means fully open and the container height means
     * fully hidden; the first layout sets it to the height.
     */
    public float scrollOffset;
    /**
     * When true, a later connect or session open re-runs the permission request and publish, and
     * the mic state can show no permission.
     */
    public boolean audioPermissionRequested;
    /**
     * Limits the zoom edge vibration to once per pinch; reset in onScaleBegin.
     */
    public boolean zoomVibrated;
    public boolean lastFrameDetected;
    /**
     * Zoom ratio seen by the previous onScale; when the page callback reports the same ratio
     * again, that scale event is skipped.
     */
    public float lastZoomRatio;
    /**
     * Lets onLayout hide the detail panel on the first pass only.
     */
    public boolean firstLayout = true;
    public boolean fusionRtEnabled = false;
    public boolean fusionSessionOpen = false;
    public boolean ttsVolumeWarned = false;
    /**
     * When false, entity updates are dropped and the frame state is applied with tracking off.
     */
    public boolean videoTrackingEnabled = true;
    /**
     * When true, new frames are not forwarded to the view model and the zoom view stays hidden
     * after the keyboard closes.
     */
    public boolean cardDisabled = false;
    /**
     * While true, effects, transcript re-show, playback resume and frame replay are skipped.
     */
    public boolean detailPageVisible = false;
    /**
     * Whether the sidebar shows its extra buttons; onMoreClick flips it and hideControlGroup
     * clears it.
     */
    public boolean sidebarExpanded = false;
    /**
     * Start of the current unmuted period, taken from System.currentTimeMillis(); 0 means no
     * period is running.
     */
    public Long micStartTime = 0L;
    /**
     * Posted on animation frames by flyWebViewTo while the Scroller runs.
     */
    public ContainerTaskRunnable flyToTopRunnable;
    /**
     * Posted with a backoff delay after a link failure; removed by connect, disconnect and
     * destroy.
     */
    public ContainerTaskRunnable reconnectRunnable;
    /**
     * Posted by connect; removed when the link connects (or reports ready when that check is on),
     * and by disconnect and destroy.
     */
    public ContainerTaskRunnable connectTimeoutRunnable;
    /**
     * Kept in a field so clearEntityContainer can detach it for an instant clear and put it back
     * afterwards.
     */
    public LayoutTransition entityTransition;
    public EmeraldEyesVideoViewModel viewModel;
    public AsyncLayoutInflater layoutInflater;
    public SimpleDateFormat timeFormat;
    /**
     * Link state string from the view model; only the exact value connected counts in isConnected.
     */
    public String connectionState;
    /**
     * Answer generation phase, one of the strings mapped in onAmaGenerateStateChanged; question
     * and answer text is ignored unless it is asking or thinking.
     */
    public String amaGenerateState;
    /**
     * Pixel value of 38 dp, subtracted from the bottom of the detection area in onLayout.
     */
    public int bottomReserveDp;
    public int horizontalPadding;
    public int verticalPadding;
    /**
     * Entity id to rectangle, filled only in debug builds and drawn by onDraw.
     */
    public HashMap entityRects;
    public Paint debugStrokePaint;
    public Paint debugFillPaint;
    /**
     * Drives the detail panel slide; while it runs, interception and dragging are refused.
     */
    public Scroller scroller;
    /**
     * Platform touch slop in pixels; moves within it from touchDownY are left to the children.
     */
    public int touchSlop;
    public FrameLayout entityLayer;
    public FadingShadowView fadingShadowView;
    public FrameAnimTextureView amaEffectView;
    public boolean zoomDisabled;
    public ZoomSlideController zoomSlideController;
    public FrameLayout panelContainer;
    /**
     * Retry limit from config; a value of 0 or less turns reconnect off, see
     * onConnectionStateChanged.
     */
    public int reconnectMaxCount;
    public int reconnectCount;
    /**
     * Delay before the card notice for a steady central entity.
     */
    public long cardDelayMillis;
    public long autoTrackDelayMillis;
    /**
     * Delay before the silence task fires; 0 or less means it is stored but not posted.
     */
    public long silenceDelayMillis;
    public LeopardLensCallback lensCallback;

    /**
     * Builds the layer stack in z order: entity layer, fading shadow, effect view, optional zoom
     * view, then panelContainer on top. The three ContainerTaskRunnables are created first and
     * kept in fields because later handlers post and remove them by identity, and removeCallbacks
     * only finds the same object. A null view model is replaced by a new one; either way this
     * container becomes its callback, and its debug callback only in debug builds. The preference
     * listener registered at the end is removed in destroy.
     */
    public EmeraldEyesVideoContainer3(Context context, EmeraldEyesVideoViewModel videoViewModel) throws Throwable {
        super(context);
        ContainerTaskRunnable flyToTop = new ContainerTaskRunnable(this, 0);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(flyToTop);
        this.flyToTopRunnable = flyToTop;
        ContainerTaskRunnable reconnect = new ContainerTaskRunnable(this, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(reconnect);
        this.reconnectRunnable = reconnect;
        ContainerTaskRunnable connectTimeout = new ContainerTaskRunnable(this, 2);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(connectTimeout);
        this.connectTimeoutRunnable = connectTimeout;
        this.setWillNotDraw(false);
        this.setOnTouchEventListener(this);
        LayoutTransition transition = new LayoutTransition();
        // Type 4 is LayoutTransition.CHANGING, so children also animate when siblings change
        // bounds, not only on add and remove.
        transition.enableTransitionType(4);
        this.setLayoutTransition(transition);
        // A second transition for the entity layer, stored so clearEntityContainer can swap it
        // out.
        this.entityTransition = new LayoutTransition();
        this.entityTransition.enableTransitionType(4);
        if (videoViewModel == null) {
            videoViewModel = new EmeraldEyesVideoViewModel(context, this);
        }

        this.viewModel = videoViewModel;
        videoViewModel.setCallback(this);
        videoViewModel.setDebugCallback(DEBUG_ENABLED ? this : null);
        boolean halfDuplexModeEnabled = LiveHalfDuplexMode.INSTANCE.enabled;
        SP sp = SP.INSTANCE;
        // Half-duplex is on when the global mode flag or the text-to-speech preference is set;
        // onSharedPreferenceChanged later sets it from the preference alone.
        videoViewModel.setHalfDuplexModeEnabled(halfDuplexModeEnabled || sp.isOpenTextToSpeech());
        LogCatLog.d("EmeraldEyesVideoContainer3", "init, halfDuplexModeEnabled=" + halfDuplexModeEnabled);
        this.layoutInflater = new AsyncLayoutInflater(context);
        this.timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
        this.connectionState = "disconnected";
        this.amaGenerateState = "normal";
        ActivityUtils.getActivity(context);
        this.bottomReserveDp = DensityUtil.dip2px(context, 38.0F);
        this.horizontalPadding = DensityUtil.dip2px(context, 54.0F);
        this.verticalPadding = DensityUtil.dip2px(context, 0.0F);
        this.entityRects = new HashMap<>();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The green stroke paint outlines entity rectangles and
        // draws their ids; the blue one, also stroke style, outlines the detection rectangle.
        this.debugStrokePaint = new Paint(1);
        Paint.Style style = Paint.Style.STROKE;
        this.debugStrokePaint.setStyle(style);
        this.debugStrokePaint.setStrokeWidth(DensityUtil.dip2px(this.getContext(), 1.0F));
        this.debugStrokePaint.setTextAlign(Paint.Align.LEFT);
        this.debugStrokePaint.setTextSize(DensityUtil.dip2px(this.getContext(), 12.0F));
        this.debugStrokePaint.setColor(-16711936);
        this.debugFillPaint = new Paint(1);
        this.debugFillPaint.setStyle(style);
        this.debugFillPaint.setStrokeWidth(DensityUtil.dip2px(this.getContext(), 1.0F));
        this.debugFillPaint.setColor(-16776961);
        // Decelerating scroller used by flyWebViewTo for the 300 ms panel slide.
        this.scroller = new Scroller(this.getContext(), new DecelerateInterpolator());
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
        // Layer holding the entity cards
        this.entityLayer = new FrameLayout(this.getContext());
        this.entityLayer.setId(View.generateViewId());
        this.entityLayer.setClipChildren(false);
        this.entityLayer.setClipToPadding(false);
        this.entityLayer.setLayoutTransition(this.entityTransition);
        this.addView(this.entityLayer, new RelativeLayout.LayoutParams(-1, -1));
        // In the constructor the field is still null, so this check falls through and a new shadow
        // is built.
        View shadow = this.fadingShadowView;
        if (shadow != null && shadow.getParent() != null) {
            LogCatLog.w("EmeraldEyesVideoContainer3", "setupFadingShadowView, already attached to parent");
        } else {
            FadingShadowView shadowView = new FadingShadowView(this.getContext(), null, 0, 0);
            shadowView.setImageDrawable(ContextCompat.getDrawable(shadowView.getContext(), 698679686));
            shadowView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Starts transparent and GONE; onGenerateQuestionContent fades it in over 1000 ms when
            // a question first appears.
            shadowView.setAlpha(0.0F);
            this.fadingShadowView = shadowView;
            this.fadingShadowView.setId(View.generateViewId());
            this.fadingShadowView.setVisibility(8);
            // 440 dp tall and pinned to the bottom by rule 12, ALIGN_PARENT_BOTTOM.
            RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(this.getContext(), 440.0F));
            shadowParams.addRule(12);
            this.addView(this.fadingShadowView, shadowParams);
        }

        // The effect view plays frame arrays at 25 fps, listens to its own surface, and is
        // non-opaque so the views behind it stay visible.
        FrameAnimTextureView effectView = new FrameAnimTextureView(context, null, 0);
        effectView.fps = 25;
        effectView.speed = 1.0F;
        effectView.setSurfaceTextureListener(effectView);
        effectView.setOpaque(false);
        this.amaEffectView = effectView;
        RelativeLayout.LayoutParams effectParams = new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(context, 200.0F));
        effectParams.addRule(12);
        this.addView(this.amaEffectView, effectParams);
        // The same disabled flag feeds ZoomSlideController and the onScale and onScaleBegin
        // checks.
        boolean disableZoom = AlipayUtils.isZoomDisabled();
        this.zoomDisabled = disableZoom;
        this.zoomSlideController = new ZoomSlideController(disableZoom);
        this.fusionRtEnabled = AlipayUtils.fusionRtEnabled;
        // The slider exists only when pan-gesture zoom is on and zoom is not disabled, so zoomView
        // may be null elsewhere.
        if (AlipayUtils.isPanGestureZoomEnabled() && !disableZoom) {
            this.zoomView = new ZoomView(this.getContext(), new ZoomCallback(this));
            this.zoomView.setId(View.generateViewId());
            this.addView(this.zoomView, new RelativeLayout.LayoutParams(-1, -2));
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer3", "enablePanGestureZoom is false, or disableZoom is true");
        }

        // Added last so it sits above the earlier layers; onFinishInflate brings it to the front
        // again after more views are added, and the first layout pushes it below the bottom edge.
        this.panelContainer = new FrameLayout(this.getContext());
        this.panelContainer.setId(View.generateViewId());
        this.addView(this.panelContainer, new RelativeLayout.LayoutParams(-1, -1));
        this.reconnectMaxCount = AlipayUtils.getReconnectMaxCount();
        this.cardDelayMillis = AlipayUtils.getCardDelayMillis();
        this.autoTrackDelayMillis = AlipayUtils.getAutoTrackDelayMillis();
        this.silenceDelayMillis = AlipayUtils.getSilenceDelayMillis();
        this.videoTrackingEnabled = sp.isVideoTrackingEnabled();
        LogCatLog.d("EmeraldEyesVideoContainer3", "init, mIsVideoTrackingEnabled=" + this.videoTrackingEnabled);
        // This registration is undone in destroy.
        SharedPreferences preferences = sp.prefs;
        if (preferences != null) {
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        // Cached lens callback; the static notifyInputPanelMicState looks the service up again on
        // each call instead.
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        if (service != null && service.getLensCallback() != null) {
            this.lensCallback = service.getLensCallback();
        }
    }

    /**
     * Casts view to the action view type, installs it with setupAudioPanelActionView and then runs
     * runnable, so runnable sees audioPanelActionView already assigned; a view of another type
     * throws ClassCastException.
     */
    public static void setupAudioPanelActionViewAndRun(EmeraldEyesVideoContainer3 container, Runnable runnable, View view) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{container, runnable, view, EmeraldEyesVideoContainer3.class,
                Runnable.class, View.class, void.class}, null, redirect, "17").isSupported) {
            return;
        }
        container.setupAudioPanelActionView((EmeraldEyesAudioPanelActionView3) view);
        runnable.run();
    }

    /**
     * Same pattern for the transcript panel: installs the cast view with setupAudioPanelView
     * before running runnable.
     */
    public static void setupAudioPanelViewAndRun(EmeraldEyesVideoContainer3 container, Runnable runnable, View view) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{container, runnable, view, EmeraldEyesVideoContainer3.class,
                Runnable.class, View.class, void.class}, null, redirect, "18").isSupported) {
            return;
        }
        container.setupAudioPanelView((EmeraldEyesAudioPanelViewV3) view);
        runnable.run();
    }

    /**
     * Sends a mic state string to the lens callback as event 1044752 under key
     * PARAM_INPUT_MIC_STATE. The input service is looked up on each call, and a missing service or
     * callback only logs a warning and returns. updateInputPanelMicState decides which state to
     * send.
     */
    public static void notifyInputPanelMicState(String state) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(state, null, redirect, "20", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "changeInputPanelMicState, state=".concat(state));
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        if (service == null) {
            LogCatLog.w("EmeraldEyesVideoContainer3", "changeInputPanelMicState, service is null");
            return;
        }
        LeopardLensCallback callback = service.getLensCallback();
        if (callback == null) {
            LogCatLog.w("EmeraldEyesVideoContainer3", "changeInputPanelMicState, callback is null");
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3", "changeInputPanelMicState, callback=" + callback.hashCode());
        HashMap<String, Object> params = new HashMap<>();
        params.put("PARAM_INPUT_MIC_STATE", state);
        callback.notifyLensEvent(1044752, params);
    }

    /**
     * After the normal layout it rewrites two rectangles in the view model: viewRect is the full
     * bounds, detectRect is the bounds inset by the paddings, the title bar at the top and the
     * action button height plus a 38 dp reserve at the bottom. Example at density 3 with bounds
     * (0, 0, 1080, 2340), titleBarBottom 200 and audioActionButtonHeight 300: the horizontal inset
     * is 162, so detectRect is (162, 200, 918, 1926).
     */
    private final void __onLayout_stub_private(boolean changed, int left, int top, int right, int bottom) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom, boolean.class, int.class,
                int.class, int.class, int.class, void.class}, this, redirect, "30").isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        EmeraldEyesVideoViewModel model = this.viewModel;
        model.viewRect.set(left, top, right, bottom);
        int padding = this.verticalPadding;
        int horizontal = this.horizontalPadding;
        int detectTop = top + padding + this.titleBarBottom;
        int detectBottom = bottom - padding - this.audioActionButtonHeight - this.bottomReserveDp;
        model.detectRect.set(left + padding + horizontal, detectTop, right - padding - horizontal, detectBottom);
        // Only the first layout hides the detail panel: scrollOffset becomes the height so the
        // panel sits just below the view; later layouts keep whatever offset dragging left.
        if (this.firstLayout) {
            this.firstLayout = false;
            int height = bottom - top;
            float offset = height;
            this.scrollOffset = offset;
            LogCatLog.d("EmeraldEyesVideoContainer3", "onLayout, first, height=" + height);
            this.panelContainer.setTranslationY(offset);
            this.notifyEmeraldEyesDetailPanelState(offset);
        }
    }

    /**
     * Touch body for dragging the detail panel. A second pointer switches to multi-touch mode.
     * With one pointer, an open keyboard is closed first; otherwise, when no slide is running and
     * the touch is inside panelContainer, moves follow the finger and release snaps the panel open
     * or shut. The superclass still gets the event and every path returns true.
     */
    private final boolean __onTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "32", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        int actionMasked = event.getActionMasked();
        int pointerCount = event.getPointerCount();
        // In multi-touch mode, action 1 (UP) and 3 (CANCEL) end the mode, 2 (MOVE) goes to the
        // superclass, and 6 (POINTER_UP) ends it only when fewer than two pointers stay; three
        // fingers with one lifted leave two, so the mode stays.
        if (this.multiTouchActive) {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    super.onTouchEvent(event);
                    return true;
                }
                if (actionMasked != 3) {
                    if (actionMasked != 6 || pointerCount - 1 >= 2) {
                        return true;
                    }
                    this.multiTouchActive = false;
                    return true;
                }
            }
            this.multiTouchActive = false;
            return true;
        }
        if (pointerCount >= 2) {
            this.multiTouchActive = true;
            super.onTouchEvent(event);
            return true;
        }
        // A touch while the keyboard shows only closes it and hides the input panel; the drag
        // logic does not run for that event.
        if (this.inputPanel != null && this.keyboardShowing) {
            LogCatLog.d("EmeraldEyesVideoContainer3", "onTouchEvent, hideInputPanel");
            this.inputPanel.hideKeyboard();
            this.inputPanel.setVisibility(4);
        } else {
            String message;
            if (!this.scroller.isFinished()) {
                message = "onTouchEvent, scroller is not finished";
            } else if (!this.isTouchingDetail(event)) {
                message = "onTouchEvent, not touching detail";
            } else {
                // Obtained lazily and recycled at the end of the branches for codes 1 and 3, so
                // one tracker lives per gesture.
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                this.velocityTracker.addMovement(event);
                int action = h0.c(event);
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            // Downward drags clamp so the offset never passes the height: with
                            // height 2000, offset 1900 and delta 150, delta becomes 100 and the
                            // offset lands at 2000. Upward drags clamp at 0 and are refused while
                            // the native page reports its detail is loading.
                            float deltaY = event.getRawY() - this.lastRawY;
                            if (deltaY > 0.0F) {
                                if (Math.max(this.scrollOffset + deltaY, 0.0F) > this.getHeight()) {
                                    deltaY = this.getHeight() - this.scrollOffset;
                                }
                                this.scrollOffset = Math.max(this.scrollOffset + deltaY, 0.0F);
                                this.panelContainer.setTranslationY(this.scrollOffset);
                                this.notifyEmeraldEyesDetailPanelState(this.scrollOffset);
                            } else {
                                if (this.h5Processor != null) {
                                    LogCatLog.w("H5DataProcessor", "isEmeraldEyesDetailLoading, invalid state");
                                }
                                ILensDetailNativePage page = this.nativePage;
                                if (page != null && page.isEmeraldEyesDetailLoading()) {
                                    LogCatLog.d("EmeraldEyesVideoContainer3", "onTouchEvent, ACTION_MOVE, isEmeraldEyesDetailLoading");
                                } else {
                                    this.scrollOffset = Math.max(this.scrollOffset + deltaY, 0.0F);
                                    this.panelContainer.setTranslationY(this.scrollOffset);
                                    this.notifyEmeraldEyesDetailPanelState(this.scrollOffset);
                                }
                            }
                            // Updated after each move, so deltas are per event rather than from
                            // the first touch.
                            this.lastRawY = event.getRawY();
                        } else if (action == 3) {
                            VelocityTracker tracker = this.velocityTracker;
                            if (tracker != null) {
                                tracker.recycle();
                                this.velocityTracker = null;
                            }
                        }
                    } else {
                        VelocityTracker tracker = this.velocityTracker;
                        Boolean flingUp;
                        if (tracker != null) {
                            // Velocity is in pixels per second; beyond 600 up or down counts as a
                            // fling, slower releases leave the choice to position.
                            tracker.computeCurrentVelocity(1000);
                            float velocityY = this.velocityTracker.getYVelocity(this.activePointerId);
                            if (velocityY < -600.0F) {
                                flingUp = Boolean.TRUE;
                            } else if (velocityY > 600.0F) {
                                flingUp = Boolean.FALSE;
                            } else {
                                flingUp = null;
                            }
                        } else {
                            flingUp = null;
                        }
                        // At offset 0 nothing moves. Below the height the panel opens if flung up,
                        // closes if flung down, and otherwise opens when above half the height.
                        // Example with height 2000: offset 800 and no fling opens; offset 1200 at
                        // velocity -900 opens; offset 600 at velocity 900 closes.
                        float offset = this.scrollOffset;
                        if (offset <= 0.0F) {
                            LogCatLog.d("EmeraldEyesVideoContainer3", "onTouchEvent, ACTION_UP, mLatestScrollOffset <= 0");
                        } else if (offset < this.getHeight()
                                && (flingUp != null ? flingUp.booleanValue() : this.scrollOffset < this.getHeight() / 2.0F)) {
                            LogCatLog.d("EmeraldEyesVideoContainer3", "flyWebViewToTop");
                            this.flyWebViewTo((int) this.scrollOffset, 0);
                        } else {
                            this.flyWebViewToBottom("onTouchEvent");
                        }
                        tracker = this.velocityTracker;
                        if (tracker != null) {
                            tracker.recycle();
                            this.velocityTracker = null;
                        }
                    }
                    message = "onTouchEvent, return super";
                } else if (!this.isTouchingDetail(event)) {
                    message = "onTouchEvent, ACTION_DOWN is not touching detail";
                } else {
                    // The start point is recorded only when the touch lands inside the panel, so
                    // later moves measure from here.
                    this.lastRawY = event.getRawY();
                    this.activePointerId = event.getPointerId(0);
                    message = "onTouchEvent, return super";
                }
            }
            LogCatLog.d("EmeraldEyesVideoContainer3", message);
        }
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Installs the transcript panel once; when a previous one is still attached the new view is
     * not added. It starts INVISIBLE above the action button, its bottom margin summing the action
     * button height, two dimension resources and the navigation bar height. The shared
     * TransitionVisibilityHelper keeps only a weak reference to it, which destroy clears.
     */
    private void setupAudioPanelView(EmeraldEyesAudioPanelViewV3 panelView) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(panelView, this, redirect, "94", EmeraldEyesAudioPanelViewV3.class,
                void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "setupAudioPanelView, view=" + panelView);
        View current = this.audioPanelView;
        if (current != null && current.getParent() != null) {
            LogCatLog.w("EmeraldEyesVideoContainer3", "setupAudioPanelView, already attached to parent");
            return;
        }
        this.audioPanelView = panelView;
        panelView.setId(View.generateViewId());
        this.audioPanelView.setVisibility(4);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(12);
        params.bottomMargin = this.audioActionButtonHeight + this.getResources().getDimensionPixelSize(698613843)
                + this.getResources().getDimensionPixelSize(698613841)
                + TransparentNaviBarHelper.INSTANCE.getNavigationBarHeight(this.getContext());
        this.addView(this.audioPanelView, params);
        this.audioPanelView.setTypeCallback(new AudioPanelTypeCallback());
        TransitionVisibilityHelper helper = TransitionVisibilityHolder.helper;
        EmeraldEyesAudioPanelViewV3 attached = this.audioPanelView;
        LogCatLog.d("TransitionVisibilityHelper", "init");
        helper.viewRef = new WeakReference<>(attached);
    }

    /**
     * Creates the more button and three stacked sidebar buttons (switch camera, transcript,
     * keyboard) at the top right, each only when its field is null or its view is detached.
     * Buttons share a right margin and stack 38 dp apart from titleBarBottom plus 4 dp; at density
     * 3 with titleBarBottom 200 the tops are 212, 326 and 440 px. Each tooltip shows for 2000 ms
     * only if its preference flag was unset, and the flag is written before showing.
     */
    private void setupSidebarGroups(EmeraldEyesVideoContainer.Callback callback) throws Throwable {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(callback, this, redirect, "95",
                EmeraldEyesVideoContainer.Callback.class, void.class).isSupported) {
            return;
        }
        View more = this.moreButton;
        if (more == null || more.getParent() == null) {
            this.moreButton = new ImageView(this.getContext());
            this.moreButton.setId(View.generateViewId());
            this.moreButton.setBackgroundResource(698679320);
            this.moreButton.setVisibility(4);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(10);
            params.addRule(11);
            this.addView(this.moreButton, params);
        }
        View switchCamera = this.switchCameraButton;
        int tooltipOffset = SIDEBAR_GAP_15DP;
        SP sp = SP.INSTANCE;
        int rightMargin = SIDEBAR_RIGHT_MARGIN;
        int topGap = SIDEBAR_GAP_14DP;
        if (switchCamera == null || switchCamera.getParent() == null) {
            this.switchCameraButton = new ShadowImageView(this.getContext());
            this.switchCameraButton.setId(View.generateViewId());
            this.switchCameraButton.setImageResource(698679807);
            this.switchCameraButton.setOnImageClickListener(new SidebarClickListener(7, callback));
            // The -18 dp and +18 dp translation moves the drawn icon up and right without changing
            // the margins used for stacking.
            this.switchCameraButton.setTranslationY(DensityUtil.dip2px(this.getContext(), -18.0F));
            this.switchCameraButton.setTranslationX(DensityUtil.dip2px(this.getContext(), 18.0F));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(10);
            params.topMargin = this.titleBarBottom + topGap - DensityUtil.dip2px(this.getContext(), 10.0F);
            params.addRule(11);
            params.rightMargin = rightMargin;
            this.addView(this.switchCameraButton, params);
            if (this.switchCameraTooltip == null) {
                this.switchCameraTooltip = new EmeraldEyesLiveSidebarTooltip(this.getContext());
                this.switchCameraTooltip.anchorView = this.switchCameraButton;
                SharedPreferences preferences = sp.prefs;
                if (preferences == null || !preferences.getBoolean("key_live_sidebar_switch_camera_tooltip_shown", false)) {
                    LogCatLog.d("emerald_eyes_sp", "setLiveSidebarSwitchCameraTooltipShown, shown=true");
                    SharedPreferences editable = sp.prefs;
                    if (editable != null) {
                        editable.edit().putBoolean("key_live_sidebar_switch_camera_tooltip_shown", true).apply();
                    }
                    this.switchCameraTooltip.show(698876004, 2000L, tooltipOffset);
                }
            }
        }
        View transcript = this.transcriptButton;
        if (transcript == null || transcript.getParent() == null) {
            this.transcriptButton = new ShadowImageView(this.getContext());
            this.transcriptButton.setId(View.generateViewId());
            // The transcript preference picks both the icon and whether an existing transcript
            // panel is shown.
            if (sp.isLiveShowTranscript()) {
                LogCatLog.d("EmeraldEyesVideoContainer3", "setupSidebarGroups, isLiveShowTranscript=true");
                this.transcriptButton.setImageResource(698679809);
                View panel = this.audioPanelView;
                if (panel != null) {
                    panel.setVisibility(0);
                }
            } else {
                LogCatLog.d("EmeraldEyesVideoContainer3", "setupSidebarGroups, isLiveShowTranscript=false");
                this.transcriptButton.setImageResource(698679808);
                View panel = this.audioPanelView;
                if (panel != null) {
                    panel.setVisibility(4);
                }
            }
            this.transcriptButton.setOnImageClickListener(new ImageClickListener(this, 0));
            this.transcriptButton.setTranslationY(DensityUtil.dip2px(this.getContext(), -18.0F));
            this.transcriptButton.setTranslationX(DensityUtil.dip2px(this.getContext(), 18.0F));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(10);
            params.topMargin = this.titleBarBottom + topGap - DensityUtil.dip2px(this.getContext(), 10.0F)
                    + DensityUtil.dip2px(this.getContext(), 38.0F);
            params.addRule(11);
            params.rightMargin = rightMargin;
            this.addView(this.transcriptButton, params);
            if (this.transcriptTooltip == null) {
                this.transcriptTooltip = new EmeraldEyesLiveSidebarTooltip(this.getContext());
                this.transcriptTooltip.anchorView = this.transcriptButton;
                SharedPreferences preferences = sp.prefs;
                if (preferences == null || !preferences.getBoolean("key_live_sidebar_transcript_tooltip_shown", false)) {
                    LogCatLog.d("emerald_eyes_sp", "setLiveSidebarTranscriptTooltipShown, shown=true");
                    SharedPreferences editable = sp.prefs;
                    if (editable != null) {
                        editable.edit().putBoolean("key_live_sidebar_transcript_tooltip_shown", true).apply();
                    }
                    this.transcriptTooltip.show(698876005, 2000L, tooltipOffset);
                }
            }
        }
        View keyboard = this.keyboardButton;
        if (keyboard == null || keyboard.getParent() == null) {
            this.keyboardButton = new ShadowImageView(this.getContext());
            this.keyboardButton.setId(View.generateViewId());
            this.keyboardButton.setImageResource(698679806);
            this.keyboardButton.setOnImageClickListener(new ImageClickListener(this, 1));
            this.keyboardButton.setTranslationY(DensityUtil.dip2px(this.getContext(), -18.0F));
            this.keyboardButton.setTranslationX(DensityUtil.dip2px(this.getContext(), 18.0F));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(10);
            params.topMargin = this.titleBarBottom + topGap - DensityUtil.dip2px(this.getContext(), 10.0F)
                    + DensityUtil.dip2px(this.getContext(), 76.0F);
            params.addRule(11);
            params.rightMargin = rightMargin;
            this.addView(this.keyboardButton, params);
            if (this.keyboardTooltip == null) {
                this.keyboardTooltip = new EmeraldEyesLiveSidebarTooltip(this.getContext());
                this.keyboardTooltip.anchorView = this.keyboardButton;
                SharedPreferences preferences = sp.prefs;
                if (preferences == null || !preferences.getBoolean("key_live_sidebar_keyboard_tooltip_shown", false)) {
                    LogCatLog.d("emerald_eyes_sp", "setLiveSidebarKeyboardTooltipShown, shown=true");
                    SharedPreferences editable = sp.prefs;
                    if (editable != null) {
                        editable.edit().putBoolean("key_live_sidebar_keyboard_tooltip_shown", true).apply();
                    }
                    this.keyboardTooltip.show(698876003, 2000L, tooltipOffset);
                }
            }
        }
    }

    /**
     * Applies one tracked entity from the view model. Nothing is drawn unless connected, visible,
     * without the result page or keyboard, and with tracking on; a lost link also clears every
     * card. For the most central entity it arms the card notice once the same id repeats, and on
     * an id change cancels notices and restarts the silence timer. A card keyed by the entity id
     * in its view tag is then moved or created.
     */
    @Override
    public final void onUpsertEntityInfo(EmeraldEyesVideoEntityInfo info) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(info, this, redirect, "2", EmeraldEyesVideoEntityInfo.class,
                    void.class).isSupported) {
                return;
            }
            // Losing the link wipes all cards with animation before returning.
            if (!this.isConnected()) {
                this.clearEntityContainer("disconnected", true);
                return;
            }
            if (this.getVisibility() != 0) {
                return;
            }
            if (this.resultPageAttached) {
                return;
            }
            if (this.keyboardShowing) {
                return;
            }
            if (!this.videoTrackingEnabled) {
                return;
            }
            String id = info.id;
            RectF rect = info.rect;
            boolean isMostCentral = info.isMostCentral;
            String rectText = String.valueOf(rect);
            SceneResultPB sceneResult = info.sceneResult;
            LogCatLog.d("EmeraldEyesVideoContainer3",
                    "onUpsertEntityInfo, mId=" + id + ", rectF=" + rectText + ", sceneResult=" + sceneResult
                    + ", isMostCentral=" + isMostCentral + ", mAmaGenerateState=" + this.amaGenerateState);
            if (isMostCentral) {
                // The same central id twice in a row arms one delayed card notice; the non-null
                // field blocks more timers until hideCardNetworkNoticeTips clears it.
                if (TextUtils.equals(this.latestEntityId, id)) {
                    if (this.cardNoticeRunnable == null) {
                        ContainerRunnable runnable = new ContainerRunnable(this, 5);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                        this.cardNoticeRunnable = runnable;
                        this.postDelayed(runnable, this.cardDelayMillis);
                    }
                } else {
                    this.hideCardNetworkNoticeTips("midChange");
                    this.resetShowSilenceDialogRunnable("midChange");
                }
                this.latestEntityId = id;
            }
            if (DEBUG_ENABLED) {
                this.entityRects.put(id, rect);
                this.postInvalidateOnAnimation();
            }
            // Without a scene result the entity only feeds debug rectangles and central-id
            // tracking; no card is created or moved.
            if (sceneResult == null) {
                return;
            }
            FrameLayout layer = this.entityLayer;
            View view = layer.findViewWithTag(id);
            if (view instanceof EmeraldEyesVideoEntityContainer) {
                EmeraldEyesVideoEntityContainer container = (EmeraldEyesVideoEntityContainer) view;
                // update returns a pair whose first element is used as isExpanded and second as
                // skipAnimation.
                Pair pair = container.update(info);
                boolean isExpanded = (Boolean) pair.a;
                boolean skipAnimation = (Boolean) pair.b;
                if (isExpanded) {
                    this.hideCardNetworkNoticeTips("isExpanded");
                }
                // Cards are centered on the entity rectangle using their minimum text size: center
                // (540, 800) with minimum size 200 x 80 gives translation (440, 760).
                float translationX = rect.centerX() - container.getTextLayoutMinWidth() / 2.0F;
                float translationY = rect.centerY() - container.getTextLayoutMinHeight() / 2.0F;
                // Cancelling first keeps an older move from finishing after the new position is
                // set.
                if (skipAnimation) {
                    container.animate().cancel();
                    container.setTranslationX(translationX);
                    container.setTranslationY(translationY);
                } else {
                    container.animate().cancel();
                    container.animate().translationX(translationX).translationY(translationY).start();
                }
            } else {
                // A view with this tag that is not a card is removed before a new card takes its
                // place.
                if (view != null) {
                    layer.removeView(view);
                }
                TraceUtils.beginSection("EmeraldEyesVideoEntityContainer#ctor");
                EmeraldEyesVideoEntityContainer container = new EmeraldEyesVideoEntityContainer(this.getContext());
                TraceUtils.endSection();
                layer.addView(container, new RelativeLayout.LayoutParams(-2, -2));
                container.setTag(id);
                float translationX = rect.centerX() - container.getTextLayoutMinWidth() / 2.0F;
                float translationY = rect.centerY() - container.getTextLayoutMinHeight() / 2.0F;
                container.setTranslationX(translationX);
                container.setTranslationY(translationY);
            }
        } catch (Throwable thrown) {
            // Rethrows whatever was thrown without a throws clause; the throw keyword is only
            // there so the compiler sees the path end.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Every call stores the state and fusion flag and re-applies the frame state so video tracking
     * runs only while connected. Failed tears down cards, timers and recording state, then gives
     * up or schedules reconnectRunnable with backoff. Disconnected resets the audio UI. Connected
     * resets the retry count and, on the non-fusion link, starts any pending audio publish.
     */
    @Override
    public final void onConnectionStateChanged(boolean isFusion, String state, String code, String msg) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{isFusion, state, code, msg, boolean.class, String.class,
                String.class, String.class, void.class}, this, redirect, "3").isSupported) {
            return;
        }
        EmeraldEyesVideoViewModel model = this.viewModel;
        String frameState = model.frameState;
        LogCatLog.i("EmeraldEyesVideoContainer3",
                "onConnectionStateChanged, state=" + state + ", code=" + code + ", msg=" + msg + ", frameState=" + frameState);
        this.appendDebugLog("connection state=" + state + ", code=" + code + ", msg=" + msg + ", frameState=" + frameState);
        this.connectionState = state;
        this.connectionIsFusion = isFusion;
        // Only the video frame state can get tracking on; any other frame state is re-applied with
        // tracking off.
        boolean isVideoFrame = TextUtils.equals(frameState, "video");
        boolean showBadNetwork = false;
        if (isVideoFrame) {
            model.setFrameState(frameState, TextUtils.equals(state, "connected") && this.videoTrackingEnabled);
        } else {
            model.setFrameState(frameState, false);
        }
        if (TextUtils.equals(state, "failed")) {
            EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
            if (trackData != null) {
                trackData.finish(this.latestChatQueryId, "error", code, msg);
                this.audioTrackData = null;
            }
            // reachMax is also true when the limit is 0 or less, so such a config means no
            // retries. With limit 3, retries run at counts 0, 1 and 2 and stop at 3.
            int maxCount = this.reconnectMaxCount;
            boolean reachMax = !(maxCount > 0 && this.reconnectCount < maxCount);
            // contentMissed selects the content_missed action state and stops reconnecting. On the
            // non-fusion link it is code -2004; on the fusion link it is code 1002 or 150000,
            // replacing the first test.
            boolean contentMissed = TextUtils.equals(code, String.valueOf(-2004));
            if (isFusion) {
                if (!TextUtils.equals(code, String.valueOf(1002)) && !TextUtils.equals(code, String.valueOf(150000))) {
                    contentMissed = false;
                } else {
                    contentMissed = true;
                }
            }
            // Read before teardown; with no network the method gives up instead of retrying.
            boolean networkAvailable = NetworkUtils.isNetworkAvailable(this.getContext());
            this.clearEntityContainer("disconnected", true);
            this.clearShowSilenceDialogRunnable("ConnectionState.FAILED");
            this.playAmaAudioEffect(FrameAnimTextureView.NO_SPEECH_DRAWABLES);
            this.hasStartAudioRecord = false;
            this.pendingAnswerRunnable = null;
            EmeraldEyesAudioPanelActionView3 actionView = this.audioPanelActionView;
            if (actionView != null) {
                if (contentMissed) {
                    actionView.setActionState("content_missed");
                } else {
                    // When content was not missed, the bad-network state is shown only if
                    // config_emerald_enable_poornetwork_connecterror reads true; a failing config
                    // read leaves it off.
                    this.appendDebugLog("\u5f53\u524d\u7f51\u7edc\u4e0d\u4f73, \u539f\u56e0\uff1a" + code);
                    LogCatLog.i("EmeraldEyesVideoContainer3",
                            "\u5f53\u524d\u7f51\u7edc\u4e0d\u4f73, \u539f\u56e0\uff1a" + code);
                    try {
                        showBadNetwork = "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_enable_poornetwork_connecterror"));
                    } catch (Throwable e) {
                        LogCatLog.e("AlipayUtils", "showConnectErrorBadNetwork", e);
                    }
                    if (showBadNetwork) {
                        this.audioPanelActionView.setActionState("bad_network");
                    }
                }
            }
            // Giving up still refreshes the input panel mic state so it stops showing loading.
            if (reachMax || contentMissed || !networkAvailable) {
                LogCatLog.w("EmeraldEyesVideoContainer3",
                        "onConnectionStateChanged, reach max, mReconnectMaxCount=" + maxCount);
                this.appendDebugLog("won't reconnect anymore");
                this.updateInputPanelMicState();
                return;
            }
            notifyInputPanelMicState("CONST_INPUT_MIC_STATE_LOADING");
            // Backoff: the first retry waits 200 ms, then 1000, 2000, 4000 ms, doubling from the
            // second retry. The count is raised after the delay is computed, and connect or a
            // connected state resets it to 0.
            int count = this.reconnectCount;
            long delayMillis;
            // exponential backoff after the first quick retry
            if (count > 0) {
                delayMillis = (long) Math.pow(2.0, count - 1) * 1000L;
            } else {
                delayMillis = 200L;
            }
            this.reconnectCount++;
            LogCatLog.d("EmeraldEyesVideoContainer3",
                    "onConnectionStateChanged, mReconnectCount=" + this.reconnectCount + ", mReconnectMaxCount=" + maxCount
                    + ", delayMillis=" + delayMillis);
            this.appendDebugLog("will reconnect after " + delayMillis + "ms");
            this.postDelayed(this.reconnectRunnable, delayMillis);
        } else if (TextUtils.equals(state, "disconnected")) {
            LogCatLog.d("EmeraldEyesVideoContainer3", "onConnectionStateChanged, DISCONNECTED, mAmaGenerateState=" + this.amaGenerateState);
            this.clearEntityContainer("disconnected", true);
            this.clearShowSilenceDialogRunnable("ConnectionState.DISCONNECTED");
            this.hideCardNetworkNoticeTips("ConnectionState.DISCONNECTED");
            this.playAmaAudioEffect(FrameAnimTextureView.NO_SPEECH_DRAWABLES);
            this.updateInputPanelMicState();
            if (this.audioPanelActionView != null) {
                // Code -3 shows preparing instead of disconnected.
                if (TextUtils.equals(code, String.valueOf(-3))) {
                    this.audioPanelActionView.setActionState("preparing");
                } else {
                    this.audioPanelActionView.setActionState("disconnected");
                }
            }
            EmeraldEyesAudioPanelViewV3 panel = this.audioPanelView;
            if (panel != null) {
                panel.reset();
            }
            // Generation state, recording flag and parked answer are reset so the next link starts
            // clean.
            this.amaGenerateState = "normal";
            this.hasStartAudioRecord = false;
            this.pendingAnswerRunnable = null;
        } else if (TextUtils.equals(state, "connected")) {
            LogCatLog.d("EmeraldEyesVideoContainer3",
                    "onConnectionStateChanged, CONNECTED, mPendingStartAudioPublishWhenConnected=" + this.pendingAudioPublishRunnable
                    + ", mOpenAudioPanelRequestAudioPermissionExecuted=" + this.audioPermissionRequested);
            this.reconnectCount = 0;
            // With the link-ready check on, the timeout stays armed until onNotifyEvent sees a
            // ready link.
            if (!AlipayUtils.isLinkReadyCheckEnabled()) {
                this.removeCallbacks(this.connectTimeoutRunnable);
            }
            // The fusion link does its audio setup in onAmaOpenSession instead.
            if (!isFusion) {
                this.updateInputPanelMicState();
                EmeraldEyesAudioPanelActionView3 actionView = this.audioPanelActionView;
                if (actionView != null) {
                    actionView.setActionState(!this.muted && this.hasOpenAudioPanel ? "listening_speech" : "muted");
                }
                // A queued publish runs first; otherwise, if the permission flow already ran once,
                // it is repeated to publish audio on the new link.
                Runnable runnable = this.pendingAudioPublishRunnable;
                if (runnable != null) {
                    runnable.run();
                    this.pendingAudioPublishRunnable = null;
                } else if (this.audioPermissionRequested) {
                    this.playAmaAudioEffect(FrameAnimTextureView.NO_SPEECH_DRAWABLES);
                    this.requestPermissionAndPublishAudio(false, false);
                }
            }
            this.hideCardNetworkNoticeTips("ConnectionState.CONNECTED");
        }
    }

    /**
     * Mic button. With auto AMA off, the first call opens the panel: it stamps the mic start time,
     * resets recording flags, runs onSuccess, shows preparing and requests the record permission;
     * if either audio view is missing the request is parked in pendingAudioPanelOpen. Other calls
     * toggle mute when permission is held, or request permission again forcing the settings page
     * on denial, then report the new state and the unmuted duration.
     */
    @Override
    public final void openAudioPanel(RelativeLayout parent, EmeraldLiveAmaTrackData2 trackData, Runnable onSuccess) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{parent, trackData, onSuccess, RelativeLayout.class,
                    EmeraldLiveAmaTrackData2.class, Runnable.class, void.class}, this, redirect, "4").isSupported) {
                return;
            }
            boolean liveAutoAma = LiveHalfDuplexMode.INSTANCE.enableLiveAutoAma;
            LogCatLog.d("EmeraldEyesVideoContainer3",
                    "openAudioPanel, trackData=" + trackData + ", onSuccess=" + onSuccess + ", isEnabledLiveAutoAMA=" + liveAutoAma
                    + ", mHasOpenAudioPanel=" + this.hasOpenAudioPanel + ", mHasAudioPermission=" + this.hasAudioPermission
                    + ", mIsMute=" + this.muted + ", parent=" + parent);
            if (!liveAutoAma && !this.hasOpenAudioPanel) {
                this.micStartTime = System.currentTimeMillis();
                this.audioTrackData = trackData;
                this.hasOpenAudioPanel = true;
                if (this.audioPanelView != null && this.audioPanelActionView != null) {
                    this.hasStartAudioRecord = false;
                    this.shouldResumeWhenUnmute = false;
                    this.audioPermissionRequested = false;
                    this.pendingAnswerRunnable = null;
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                    this.audioPanelActionView.setActionState("preparing");
                    this.requestPermissionAndPublishAudio(false, false);
                    return;
                }
                LogCatLog.w("EmeraldEyesVideoContainer3", "openAudioPanel, mAudioPanelView or mAudioPanelActionView null");
                AudioPanelOpenRunnable pending = new AudioPanelOpenRunnable(this, parent, trackData, onSuccess, 3);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(pending);
                this.pendingAudioPanelOpen = pending;
                return;
            }
            if (this.hasAudioPermission) {
                // Mute flips first; the new value goes to the transport manager and then
                // onClickAudio updates recording and the views.
                this.muted = !this.muted;
                boolean mute = this.muted;
                EmeraldEyesVideoViewModel model = this.viewModel;
                if (model != null) {
                    IMultiModalTransportManager manager = model.transportManager;
                    if (manager != null) {
                        manager.setAudioEnabled(mute);
                    }
                }
                this.onClickAudio(this.muted);
            } else {
                LogCatLog.d("EmeraldEyesVideoContainer3", "onClickAudioRequestPermission, mHasStartAudioRecord=" + this.hasStartAudioRecord);
                this.requestPermissionAndPublishAudio(false, true);
            }
            // Metric 4076 records the button with value 0 when now muted and 1 when unmuted.
            HashMap<String, String> params = new HashMap<>();
            params.put("buttonType", "voice");
            params.put("value", this.muted ? "0" : "1");
            PerfMonitorManager.commonCount("4076", 1, params);
            Long startTime;
            // Unmuting stamps the current time; muting reports the elapsed time as metric 4078
            // when a period was running and resets to 0. Unmute at 10,000 ms and mute at 25,000 ms
            // report costTime 15,000.
            if (!this.muted) {
                startTime = System.currentTimeMillis();
            } else {
                if (this.micStartTime > 0L) {
                    long now = System.currentTimeMillis();
                    HashMap<String, String> durationParams = new HashMap<>();
                    long costTime = now - this.micStartTime;
                    LogCatLog.i("EmeraldEyesVideoContainer3", "uploadMicDuration costTime=" + costTime);
                    durationParams.put("queryId", this.currentChatQueryId);
                    durationParams.put("costTime", String.valueOf(costTime));
                    durationParams.put("timestamp", String.valueOf(this.micStartTime));
                    durationParams.put("fusionRT", String.valueOf(AlipayUtils.fusionRtEnabled));
                    PerfMonitorManager.commonCount("4078", 1, durationParams);
                }
                startTime = 0L;
            }
            this.micStartTime = startTime;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Keeps the native page and its view and raises that view above its siblings; a null page is
     * logged and ignored. isNativePageAttached later checks that this view is in a window.
     */
    @Override
    public final void attachNativeView(ILensDetailNativePage page) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(page, this, redirect, "5", ILensDetailNativePage.class, void.class).isSupported) {
            return;
        }
        if (page == null) {
            LogCatLog.w("EmeraldEyesVideoContainer3", "attachNativeView, nativePage is null");
            return;
        }
        this.nativePage = page;
        View nativeView = page.getNativeView();
        LogCatLog.i("EmeraldEyesVideoContainer3", "attachNativeView, container=" + nativeView);
        this.nativePageView = nativeView;
        nativeView.bringToFront();
    }

    /**
     * Second setup phase once the title bar is known. It stores the page callback and title bar
     * bottom used by layout and the sidebar, reads the input height, adds the hidden input panel
     * and starts async inflation of two audio layouts that share one completion task. It then
     * raises panelContainer, builds the sidebar, starts the idle effect and subscribes to
     * screenshot and network events, which destroy removes.
     */
    @Override
    public final void onFinishInflate(EmeraldEyesUiController controller, PageListener.PageCallback callback, int titleBarTop,
            int titleBarBottom) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{controller, callback, titleBarTop, titleBarBottom,
                    EmeraldEyesUiController.class, PageListener.PageCallback.class, int.class, int.class, void.class},
                    this, redirect, "7").isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer3",
                    "onFinishInflate, callback=" + controller + ", pageCallback=" + callback + ", titleBarTop=" + titleBarTop
                    + ", titleBarBottom=" + titleBarBottom);
            this.pageCallback = callback;
            this.titleBarBottom = titleBarBottom;
            if (callback != null) {
                callback.getScanBottomBlackTabHeight();
            }
            this.zoomSlideController.pageCallback = callback;
            ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
            if (service != null) {
                // The input height becomes audioActionButtonHeight, which onLayout subtracts from
                // the detection area and the audio views use in their bottom margin; without the
                // service it stays 0.
                this.audioActionButtonHeight = service.getInputHeight();
                LogCatLog.d("EmeraldEyesVideoContainer3", "onFinishInflate, mAudioActionButtonHeightAndMargin=" + this.audioActionButtonHeight);
            }
            this.inputPanel = new EmeraldEyesInputPanelContainer(this.getContext());
            this.inputPanel.setId(View.generateViewId());
            this.inputPanel.setKeyboardListener(this);
            this.inputPanel.setVisibility(4);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,
                    this.getResources().getDimensionPixelSize(698613891));
            params.addRule(12);
            this.addView(this.inputPanel, params);
            ContainerRunnable onInflated = new ContainerRunnable(this, 7);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(onInflated);
            InflaterCallback actionViewCallback = new InflaterCallback(this, onInflated, 0);
            AsyncLayoutInflater inflater = this.layoutInflater;
            // The two inflations report to InflaterCallback modes 0 and 1, both sharing the
            // onInflated task.
            inflater.inflate(698810385, this, actionViewCallback);
            inflater.inflate(698810382, this, new InflaterCallback(this, onInflated, 1));
            // Raised after the input panel is added so the detail panel stays above it.
            this.panelContainer.bringToFront();
            this.setupSidebarGroups(controller);
            this.playAmaAudioEffect(FrameAnimTextureView.NO_SPEECH_DRAWABLES);
            // Screenshot events are delivered to onEvent on the UI thread.
            EventBusManager.getInstance().register(this, ThreadMode.UI, "event_page_screen_shot");
            this.networkType = NetworkUtil.getInstance().getNetworkType();
            NetworkUtil.getInstance().addListener(this);
            if (DEBUG_ENABLED) {
                this.debugPanel = new MultiModalDebugPanel(this.getContext());
                this.debugPanel.setId(View.generateViewId());
                int panelWidth = this.getResources().getDimensionPixelSize(698614054);
                int panelHeight = this.getResources().getDimensionPixelSize(698614053);
                RelativeLayout.LayoutParams debugParams = new RelativeLayout.LayoutParams(panelWidth, panelHeight);
                debugParams.addRule(15);
                debugParams.addRule(20);
                this.addView(this.debugPanel, debugParams);
                this.debugPanel.setCallback(new ContainerDebugPanelCallback(this));
            }
            // The debug log names the active link according to fusionRtEnabled.
            this.appendDebugLog(AlipayUtils.fusionRtEnabled ? "\u5f00\u773c\u65b0\u4ea4\u4e92-FusionRT\u94fe\u8def"
                    : "\u5f00\u773c\u65b0\u4ea4\u4e92-XUI\u94fe\u8def");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fusion counterpart of the connected branch: when a fusion session opens, a queued audio
     * publish runs once, or the permission and publish flow is repeated if it had already run.
     */
    @Override
    public final void onAmaOpenSession(String sessionId) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(sessionId, this, redirect, "8", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3",
                "amaOpenSession, isFusion=true, sessionId=" + sessionId + ", mPendingStartAudioPublishWhenConnected="
                + this.pendingAudioPublishRunnable + ", mOpenAudioPanelRequestAudioPermissionExecuted=" + this.audioPermissionRequested);
        this.appendDebugLog("fusionRT \u94fe\u8defopen_session\u6210\u529f\uff0cisFusion=true, sessionId=" + sessionId);
        this.fusionSessionOpen = true;
        Runnable runnable = this.pendingAudioPublishRunnable;
        if (runnable != null) {
            runnable.run();
            this.pendingAudioPublishRunnable = null;
        } else if (this.audioPermissionRequested) {
            this.playAmaAudioEffect(FrameAnimTextureView.NO_SPEECH_DRAWABLES);
            this.requestPermissionAndPublishAudio(false, false);
        }
    }

    /**
     * Shows recognized question text; ignored unless generation is asking or thinking. A new
     * session or query id starts a new transcript entry: transcript views may appear, the silence
     * timer is cleared, carried question and answer are reset, a tracking record is ensured and an
     * exposure event is sent. Each accepted call then passes the text to the panel.
     */
    @Override
    public final void onGenerateQuestionContent(String sessionId, String chatQueryId, String content, boolean isFusion,
            boolean asrFinished) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{sessionId, chatQueryId, content, isFusion, asrFinished,
                String.class, String.class, String.class, boolean.class, boolean.class, void.class}, this, redirect, "9").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3",
                "onGenerateQuestionContent, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", content=" + content
                + ", asrFinished=" + asrFinished + ", mLatestSessionId=" + this.latestSessionId + ", mLatestChatQueryId="
                + this.latestChatQueryId + ", mAmaGenerateState=" + this.amaGenerateState);
        if (!TextUtils.equals(this.amaGenerateState, "asking") && !TextUtils.equals(this.amaGenerateState, "thinking")) {
            LogCatLog.w("EmeraldEyesVideoContainer3", "onGenerateQuestionContent, not ASKING nor THINKING state");
            return;
        }
        if (this.audioPanelView != null) {
            if (!TextUtils.equals(sessionId, this.latestSessionId) || !TextUtils.equals(chatQueryId, this.latestChatQueryId)) {
                // Transcript views appear only with the transcript preference on and no detail
                // page; with the result page attached, showAudioOnResume remembers to show them
                // later.
                if (SP.INSTANCE.isLiveShowTranscript() && !this.detailPageVisible) {
                    LogCatLog.i("EmeraldEyesVideoContainer3", "onGenerateQuestionContent, show transcript");
                    View panel = this.audioPanelView;
                    if (panel != null && panel.getVisibility() != 0) {
                        this.audioPanelView.setVisibility(0);
                    }
                    EmeraldBus.INSTANCE.post("onTranscriptShowChanged", "EVENT_ON_TRANSCRIPT_ON",
                            new BaseEvent(this.getContext(), this));
                    ZoomView zoom = this.zoomView;
                    if (zoom != null && zoom.getVisibility() != 0) {
                        zoom.show(true);
                    }
                    // The shadow fades in only when hidden and only for non-empty text.
                    if (this.fadingShadowView != null && !TextUtils.isEmpty(content) && !this.detailPageVisible) {
                        View shadow = this.fadingShadowView;
                        LogCatLog.d("FadingShadowView", "fadingShow");
                        if (shadow.getVisibility() != 0) {
                            shadow.setVisibility(0);
                            shadow.animate().alpha(1.0F).setDuration(1000L).start();
                        }
                    }
                    if (zoom != null) {
                        zoom.show(true);
                    }
                    if (this.resultPageAttached) {
                        this.showAudioOnResume = true;
                    }
                }
                this.clearShowSilenceDialogRunnable("onGenerateQuestionContent");
                this.latestSessionId = sessionId;
                this.latestChatQueryId = chatQueryId;
                this.hasCarriedQuestion = false;
                this.latestQuestion = null;
                this.latestAnswer = null;
                EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
                EmeraldEyesVideoViewModel model = this.viewModel;
                if (trackData == null) {
                    LogCatLog.d("EmeraldEyesVideoContainer3", "onGenerateQuestionContent, init EmeraldLiveAmaTrackData2");
                    this.audioTrackData = new EmeraldLiveAmaTrackData2(model.liveId);
                }
                this.audioTrackData.onQuestionStart(chatQueryId);
                // The exposure uses chatQueryId as both the session id and the question id.
                TorchExposureEvent event = (TorchExposureEvent) ((TorchExposureEvent) AutoTrackerUtils.createExposureEvent(this.audioPanelView)
                        .spm("a4435.b101913.c372486.d547849").addParams("ama_session_id", chatQueryId)
                        .addParams("question_id", chatQueryId).addParams("question_content", content.toString())
                        .addParams("frame_id", String.valueOf(model.frameId))).addParams("live_id", model.liveId);
                event.exposeOnce(true);
                event.exposureStart();
                event.exposureEnd();
            }
            EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
            // ASR completion is reported for each call with asrFinished set, not only the first of
            // a query.
            if (trackData != null && asrFinished) {
                trackData.onAsrFinished(chatQueryId, content.toString());
            }
            // On the fusion link, text arriving while thinking does not replace latestQuestion.
            if (!isFusion || TextUtils.equals(this.amaGenerateState, "asking")) {
                this.latestQuestion = content;
            }
            this.audioPanelView.showQuestion(content, chatQueryId);
        }
    }

    /**
     * Only RecordStart matters: it ensures a tracking record and stamps the record start for the
     * current query.
     */
    @Override
    public final void onAudioVolumeStatus(String status) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(status, this, redirect, "10", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "onAudioVolumeStatus, status=" + status + ", mCurrentChatQueryId=" + this.currentChatQueryId);
        if (TextUtils.equals(status, "RecordStart")) {
            if (this.audioTrackData == null) {
                this.audioTrackData = new EmeraldLiveAmaTrackData2(this.viewModel.liveId);
            }
            this.audioTrackData.onRecordStart(this.currentChatQueryId);
        }
    }

    /**
     * End of answer playback. The silence timer reset, action state, idle effect, success haptic
     * and tracking finish happen only when the ended query is the current one, while the
     * transcript panel is told about any query. On the non-fusion link, with the panel open,
     * unmuted and not recording, recording restarts unless the remote switch holds a value other
     * than true; an empty value counts as on.
     */
    @Override
    public final void onAmaAudioPlayEnd(boolean isFusion, String sessionId, String chatQueryId, boolean isCompleted) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{isFusion, sessionId, chatQueryId, isCompleted, boolean.class,
                    String.class, String.class, boolean.class, void.class}, this, redirect, "11").isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer3",
                    "onAmaAudioPlayEnd, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", isCompleted=" + isCompleted
                    + ", mCurrentChatQueryId=" + this.currentChatQueryId);
            if (TextUtils.equals(this.currentChatQueryId, chatQueryId)) {
                this.resetShowSilenceDialogRunnable("onAmaAudioPlayEnd");
                this.updateAudioPanelActionViewState("onAmaAudioPlayEnd");
                this.playAmaAudioEffect(FrameAnimTextureView.NO_SPEECH_DRAWABLES);
                if (isCompleted) {
                    this.hapticFeedback("CONST_HAPTIC_LEVEL_NOTICE_SUCCESS");
                }
                EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
                if (trackData != null) {
                    trackData.finish(chatQueryId, "playerEnd", null, null);
                    this.audioTrackData = null;
                }
            }
            EmeraldEyesAudioPanelViewV3 panel = this.audioPanelView;
            if (panel != null) {
                panel.onAudioPlayEnd(chatQueryId, isCompleted);
                EmeraldEyesAudioPanelViewV3 current = this.audioPanelView;
                View contentView = current.contentView;
                // The panel follow-up is posted to its content view rather than run now, so it
                // runs after the current UI work.
                if (contentView != null) {
                    ViewRunnable task = new ViewRunnable(8, current);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    contentView.post(task);
                }
            }
            if (!isFusion && this.hasOpenAudioPanel && !this.muted && !this.hasStartAudioRecord) {
                String config = AlipayUtils.getConfig("config_emerald_enable_xui_add_start_record");
                if (TextUtils.isEmpty(config) || "true".equalsIgnoreCase(config)) {
                    this.hasStartAudioRecord = true;
                    LogCatLog.e("EmeraldEyesVideoContainer3", "onAmaAudioPlayEnd startAudioRecord");
                    this.viewModel.startAudioRecord();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes the card tagged with this id after setting disappear as its leave reason; unknown
     * ids are ignored. Debug builds also drop the debug rectangle.
     */
    @Override
    public final void onRemoveEntityInfo(String id) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(id, this, redirect, "12", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "onRemoveEntityInfo, mId=" + id);
        if (DEBUG_ENABLED) {
            this.appendDebugLog("remove entity, mId=" + id);
            this.entityRects.remove(id);
            this.postInvalidateOnAnimation();
        }
        FrameLayout layer = this.entityLayer;
        View view = layer.findViewWithTag(id);
        if (view != null) {
            if (view instanceof EmeraldEyesVideoEntityContainer) {
                ((EmeraldEyesVideoEntityContainer) view).setLeaveReasonWhenDetached("disappear");
            }
            layer.removeView(view);
        }
    }

    /**
     * Every call stores the state string and current query id, then maps the string to an index:
     * normal 0, failure 1, thinking 2, asking 3, published 4, success 5, publishing 6, unknown -1.
     * Only indices 0 to 4 have handlers below; success, publishing and unknown states only update
     * the stored fields.
     */
    @Override
    public final void onAmaGenerateStateChanged(int errorCode, String sessionId, String chatQueryId, String state, String memo,
            boolean isFusion) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{errorCode, sessionId, chatQueryId, state, memo, isFusion,
                int.class, String.class, String.class, String.class, String.class, boolean.class, void.class},
                this, redirect, "13").isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3",
                "onAmaGenerateStateChangedisFusion=" + isFusion + ", sessionId=" + sessionId + ", chatQueryId=" + chatQueryId
                + ", state=" + state + ", errorCode=" + errorCode + ", memo=" + memo + ", mCurrentChatQueryId="
                + this.currentChatQueryId + ", mAmaGenerateState=" + this.amaGenerateState + ", mHasStartAudioRecord="
                + this.hasStartAudioRecord + ", mShouldResumeWhenUnmute=" + this.shouldResumeWhenUnmute);
        this.appendDebugLog("AMA, chatQueryId=" + chatQueryId + ", state=" + state + ", errorCode=" + errorCode);
        this.amaGenerateState = state;
        this.currentChatQueryId = chatQueryId;
        int stateIndex;
        switch (state) {
            case "success":
                stateIndex = 5;
                break;
            case "asking":
                stateIndex = 3;
                break;
            case "failure":
                stateIndex = 1;
                break;
            case "normal":
                stateIndex = 0;
                break;
            case "thinking":
                stateIndex = 2;
                break;
            case "published":
                stateIndex = 4;
                break;
            case "publishing":
                stateIndex = 6;
                break;
            default:
                stateIndex = -1;
                break;
        }
        EmeraldEyesVideoViewModel model = this.viewModel;
        if (stateIndex != 0) {
            if (stateIndex != 1) {
                if (stateIndex != 2) {
                    if (stateIndex != 3) {
                        // Published: playback resumes. Unmuted, recording is marked started and
                        // the non-fusion link starts it; muted, the idle UI shows and recording is
                        // marked not started so the next unmute starts it.
                        if (stateIndex == 4) {
                            LogCatLog.d("EmeraldEyesVideoContainer3",
                                    "onAmaGenerateStateChanged, PUBLISHED, mIsMute=" + this.muted + ", isFusion=" + isFusion);
                            this.hideCardNetworkNoticeTips("AudioAmaState.PUBLISHED");
                            this.resumeAudioPlayer();
                            if (!this.muted) {
                                this.hasStartAudioRecord = true;
                                if (!isFusion) {
                                    model.startRecord(isFusion, null, null);
                                }
                            } else {
                                this.hasStartAudioRecord = false;
                                this.resetShowSilenceDialogRunnable("AudioAmaState.PUBLISHED");
                                this.playAmaAudioEffect(FrameAnimTextureView.NO_SPEECH_DRAWABLES);
                                this.updateInputPanelMicState();
                                EmeraldEyesAudioPanelActionView3 actionView = this.audioPanelActionView;
                                if (actionView != null) {
                                    actionView.setActionState("muted");
                                } else {
                                    LogCatLog.w("EmeraldEyesVideoContainer3",
                                            "onAmaGenerateStateChanged, PUBLISHED, mAudioPanelActionView is null");
                                }
                            }
                        }
                    } else {
                        // Asking: an answer task parked by onClickAudio runs now, then the action
                        // view and mic state are refreshed.
                        ContainerRunnable pending = this.pendingAnswerRunnable;
                        if (pending != null) {
                            pending.run();
                            this.pendingAnswerRunnable = null;
                        }
                        this.updateAudioPanelActionViewState("AudioAmaState.ASKING");
                        this.updateInputPanelMicState();
                    }
                } else {
                    this.onAmaGenerateStateThinking(chatQueryId);
                }
            } else {
                // Queries the view model recorded as interrupted skip the contentMissed tracking
                // and the player interrupt and resume.
                boolean isInterrupted = model.interruptedQueryIds.contains(chatQueryId);
                LogCatLog.d("EmeraldEyesVideoContainer3",
                        "onAmaGenerateStateChanged, FAILURE, errorCode=" + errorCode + ", isInterrupted=" + isInterrupted
                        + ", mIsKeyboardShowing=" + this.keyboardShowing);
                EmeraldLiveAmaTrackData2 trackData;
                // Code 3001 removes the question, shows a non-cancelable alert for 3.5 s with the
                // server memo or a default text, and tracks securityRejected.
                if (errorCode == 3001) {
                    EmeraldEyesAudioPanelViewV3 panel = this.audioPanelView;
                    if (panel != null) {
                        panel.removeQuestion(chatQueryId);
                    }
                    EmeraldEyesAlertDialog dialog = new EmeraldEyesAlertDialog(this.getContext());
                    dialog.setIconRes(698679735);
                    if (!TextUtils.isEmpty(memo)) {
                        dialog.setMessage(memo);
                    } else {
                        dialog.setMessageRes(698876024);
                    }
                    dialog.cancelable = false;
                    dialog.cancelOnTouchOutside = false;
                    dialog.autoDismissMillis = 3500L;
                    dialog.showDialog();
                    trackData = this.audioTrackData;
                    if (trackData != null) {
                        trackData.finish(chatQueryId, "securityRejected", null, null);
                        this.audioTrackData = null;
                    }
                } else {
                    // Other codes drop the transcript entry only when the view model holds no
                    // question text.
                    if (this.audioPanelView != null && TextUtils.isEmpty(model.questionText)) {
                        LogCatLog.d("EmeraldEyesVideoContainer3", "onAmaGenerateStateChanged, FAILURE, has no question text");
                        this.audioPanelView.removeQuestion(chatQueryId);
                    }
                    trackData = this.audioTrackData;
                    if (trackData != null && !isInterrupted) {
                        trackData.finish(chatQueryId, "contentMissed", null, null);
                        this.audioTrackData = null;
                    }
                }
                // Muted: playback is interrupted and flagged to resume on unmute. Unmuted: the
                // parked answer runs, and non-interrupted queries get the player interrupted and
                // resumed.
                if (this.muted) {
                    LogCatLog.d("EmeraldEyesVideoContainer3", "onAmaGenerateStateChanged, FAILURE, already muted");
                    this.interruptAudioPlayer();
                    this.shouldResumeWhenUnmute = true;
                } else {
                    this.shouldResumeWhenUnmute = false;
                    ContainerRunnable pending = this.pendingAnswerRunnable;
                    if (pending != null) {
                        pending.run();
                        this.pendingAnswerRunnable = null;
                    }
                    if (!isInterrupted) {
                        this.interruptAudioPlayer();
                        this.resumeAudioPlayer();
                    }
                }
            }
        } else if (errorCode == 1000 || errorCode == 1100) {
            // Reached for the normal state only with error code 1000 or 1100; tracking comes back
            // when connected and enabled, other codes change nothing.
            model.setFrameState("video", TextUtils.equals(this.connectionState, "connected") && this.videoTrackingEnabled);
        }
    }

    /**
     * No-speech notice while asking with permission: shows the idle effect, arms the silence timer
     * if none is pending and stamps the first speech-begin time. That first stamp reports metric
     * 4067 with the latency from record start, and logs a warning once it reaches
     * speechTimeoutMillis. Record start 1,000 and speech begin 4,500 give costTime 3,500.
     */
    @Override
    public final void onAmaHalfDuplexNoSpeech(String sessionId, String chatQueryId, boolean isFusion) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{sessionId, chatQueryId, isFusion, String.class, String.class,
                boolean.class, void.class}, this, redirect, "14").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3",
                "onAmaHalfDuplexNoSpeech, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", mAmaGenerateState="
                + this.amaGenerateState + ", mHasAudioPermission=" + this.hasAudioPermission + ", mShowSilenceDialogRunnable="
                + this.showSilenceRunnable);
        if (TextUtils.equals(this.amaGenerateState, "asking") && this.hasAudioPermission) {
            this.playAmaAudioEffect(FrameAnimTextureView.NO_SPEECH_DRAWABLES);
            if (this.showSilenceRunnable == null) {
                this.resetShowSilenceDialogRunnable("onAmaHalfDuplexNoSpeech");
            }
            EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
            if (trackData != null) {
                LogCatLog.d("EmeraldLiveAmaTrackData2", "speechBegin, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId);
                // speechBeginTime is set once per record, so later notices for the same record
                // report nothing.
                if (trackData.speechBeginTime <= 0L) {
                    trackData.speechBeginTime = System.currentTimeMillis();
                    if (trackData.recordStartTime > 0L) {
                        HashMap params = new HashMap<>();
                        params.put("queryId", chatQueryId);
                        long costTime = trackData.speechBeginTime - trackData.recordStartTime;
                        params.put("costTime", String.valueOf(costTime));
                        params.put("timestamp", String.valueOf(trackData.speechBeginTime));
                        params.put("fusionRT", String.valueOf(AlipayUtils.fusionRtEnabled));
                        EmeraldLiveAmaTrackData2.report("4067", params);
                        if (costTime >= trackData.speechTimeoutMillis) {
                            KeyChainLogUtils.logWarning("ASR\u65e0\u4eba\u58f0\u54cd\u5e94\u8d85\u65f6\uff1acostTime=" + costTime
                                    + " ms");
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the capture view and H5 processor and empties panelContainer; interception then treats
     * the capture view as absent.
     */
    @Override
    public final void detachCaprSingleView() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3", "detachCaprSingleView");
        this.captureSingleView = null;
        this.h5Processor = null;
        this.panelContainer.removeAllViews();
    }

    /**
     * Starts a pinch, ignored when zoom is disabled or the result page is attached. The max ratio
     * is fetched from the page callback on first use and cached; 0 means unknown and makes onScale
     * do nothing. Per-pinch state is reset and a click event is tracked.
     */
    @Override
    public final void onScaleBegin() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "onScaleBegin");
        if (!this.zoomDisabled && !this.resultPageAttached) {
            if (this.maxZoomRatio <= 0.0F) {
                PageListener.PageCallback callback = this.pageCallback;
                this.maxZoomRatio = callback != null ? callback.getMaxZoomRatio() : 0.0F;
            }
            this.zoomVibrated = false;
            this.lastZoomRatio = 0.0F;
            AutoTrackerUtils.createClickEvent(this, ActivityUtils.getActivity(this.getContext())).spm("a4435.b101913.c372486.d526606")
                    .addParams("tab_name", "KNOWLEDGE").addParams("type", "2").addManualSpm(true).click();
        }
    }

    /**
     * Timestamps the message and appends it to the debug panel; without the panel it does nothing.
     */
    public final void appendDebugLog(String message) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "19", String.class, void.class).isSupported) {
            return;
        }
        if (this.debugPanel != null) {
            String line = this.timeFormat.format(new Date()) + " - " + message;
            this.debugPanel.appendLog(line);
        }
    }

    /**
     * Removes every entity card after tagging each with leaveReason. With anim false the layer's
     * transition is detached for the clear and put back after, so cards vanish at once; with anim
     * true they animate out. Debug rectangles are cleared too.
     */
    public final void clearEntityContainer(String leaveReason, boolean anim) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{leaveReason, anim, String.class, boolean.class, void.class},
                this, redirect, "21").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "clearEntityContainer, leaveReason=" + leaveReason + ", anim=" + anim);
        ViewGroup layer = this.entityLayer;
        if (!anim) {
            layer.setLayoutTransition(null);
        }
        // Reasons are set in a separate pass because removeAllViews detaches all children in one
        // step.
        int childCount = layer.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = layer.getChildAt(index);
            if (child instanceof EmeraldEyesVideoEntityContainer) {
                ((EmeraldEyesVideoEntityContainer) child).setLeaveReasonWhenDetached(leaveReason);
            }
        }
        layer.removeAllViews();
        if (!anim) {
            layer.setLayoutTransition(this.entityTransition);
        }
        this.entityRects.clear();
        this.postInvalidateOnAnimation();
    }

    /**
     * Cancels and clears the pending silence task; with none pending it only logs.
     */
    public final void clearShowSilenceDialogRunnable(String reason) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "22", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "clearShowSilenceDialogRunnable, reason=".concat(reason));
        ContainerRunnable runnable = this.showSilenceRunnable;
        if (runnable != null) {
            this.removeCallbacks(runnable);
            this.showSilenceRunnable = null;
        }
    }

    /**
     * Dismisses each of the three sidebar tooltips that exists.
     */
    public final void dismissSidebarTooltips() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "23", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "dismissSidebarTooltips");
        EmeraldEyesLiveSidebarTooltip switchTooltip = this.switchCameraTooltip;
        if (switchTooltip != null) {
            switchTooltip.dismiss();
        }
        EmeraldEyesLiveSidebarTooltip transcript = this.transcriptTooltip;
        if (transcript != null) {
            transcript.dismiss();
        }
        EmeraldEyesLiveSidebarTooltip keyboard = this.keyboardTooltip;
        if (keyboard != null) {
            keyboard.dismiss();
        }
    }

    /**
     * Starts a 300 ms slide between two panel offsets, replacing any running slide. The Scroller
     * only computes values; flyToTopRunnable, posted on the next animation frame, applies them.
     * Earlier postings of it are removed first so only one is pending.
     */
    public final void flyWebViewTo(int from, int to) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{from, to, int.class, int.class, void.class}, this, redirect,
                "24").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "flyWebViewTo, from=" + from + ", to=" + to);
        ContainerTaskRunnable runnable = this.flyToTopRunnable;
        this.removeCallbacks(runnable);
        Scroller currentScroller = this.scroller;
        if (!currentScroller.isFinished()) {
            currentScroller.abortAnimation();
        }
        currentScroller.startScroll(0, from, 0, to - from, 300);
        // The frame task is posted only while the scroll reports it is still running.
        if (currentScroller.computeScrollOffset()) {
            this.postOnAnimation(runnable);
        }
    }

    /**
     * Slides the panel from its current offset to the full height, hiding it.
     */
    public final void flyWebViewToBottom(String reason) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "25", String.class, void.class).isSupported) {
            return;
        }
        int height = this.getHeight();
        LogCatLog.d("EmeraldEyesVideoContainer3", "flyWebViewToBottom, reason=" + reason + ", height=" + height);
        this.flyWebViewTo((int) this.scrollOffset, height);
    }

    /**
     * Asks the lens callback for haptic feedback on this view at the given level as event 1044745;
     * a missing service or callback only logs.
     */
    public final void hapticFeedback(String level) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(level, this, redirect, "26", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "hapticFeedback, level=".concat(level));
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        if (service == null) {
            LogCatLog.w("EmeraldEyesVideoContainer3", "hapticFeedback, service is null");
            return;
        }
        LeopardLensCallback callback = service.getLensCallback();
        HashMap<String, Object> params = new HashMap<>();
        params.put("PARAM_HAPTIC_VIEW", this);
        params.put("PARAM_HAPTIC_LEVEL", level);
        if (callback != null) {
            callback.notifyLensEvent(1044745, params);
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer3", "hapticFeedback, callback is null");
        }
    }

    /**
     * Only the first text change after keyboardFirstInput is set posts view-model task mode 1; the
     * flag is then cleared.
     */
    @Override
    public final void onInputTextChanged(String text) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(text, this, redirect, "33", String.class, void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer3", "onInputTextChanged, text=" + text + ", mIsKeyboardFirstInput=" + this.keyboardFirstInput);
            if (this.keyboardFirstInput) {
                this.keyboardFirstInput = false;
                EmeraldEyesVideoViewModel model = this.viewModel;
                LogCatLog.i("EmeraldEyesVideoViewModel", "keyboardFirstInput");
                ViewModelTask task = new ViewModelTask(model, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                model.postTask(task);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Prepares for leaving to the result page: finishes tracking as enterPage, disconnects with
     * code -7, saves the mute state then forces mute, and hides the transcript, shadow, effect and
     * action views. showAudioPanelView reverses this.
     */
    public final void hideAudioPanelView() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "34", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "hideAudioPanelView, mHasOpenAudioPanel=" + this.hasOpenAudioPanel + ", mIsMute=" + this.muted);
        EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
        if (trackData != null) {
            trackData.finish(this.latestChatQueryId, "enterPage", null, null);
            this.audioTrackData = null;
        }
        this.disconnect(String.valueOf(-7));
        this.muteInResultPage = this.muted;
        this.muted = true;
        IMultiModalTransportManager manager = this.viewModel.transportManager;
        if (manager != null) {
            manager.setAudioEnabled(true);
        }
        View panel = this.audioPanelView;
        if (panel != null && panel.getVisibility() == 0) {
            this.audioPanelView.setVisibility(8);
        }
        View shadow = this.fadingShadowView;
        if (shadow != null) {
            LogCatLog.d("FadingShadowView", "hide");
            shadow.setVisibility(8);
        }
        View effect = this.amaEffectView;
        if (effect != null) {
            effect.setVisibility(8);
        }
        View actionView = this.audioPanelActionView;
        if (actionView != null) {
            actionView.setVisibility(8);
        }
    }

    /**
     * Judges link quality from one stats sample. It is poor when rtt exceeds its threshold
     * (default 4000), loss rate exceeds 0.15, or a known bandwidth above 0 is under 500. A good
     * sample resets the counter and clears a bad-network state; a poor one increments it, and from
     * the configured count on each poor sample shows bad network and reports metric 4080. rtt 300
     * with loss 0.2 is poor; rtt 300, loss 0.05 and bandwidth 0 is good.
     */
    @Override
    public final void onStatsUpdate(StatsInfo info) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(info, this, redirect, "35", StatsInfo.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3",
                "onStatsUpdate: audioSendKbps=" + info.audioSendKbps + ", videoSendFps=" + info.videoSendFps
                + ", audioSendTotalEnergy=" + info.audioSendTotalEnergy + ", rtt=" + info.rtt + ", lostrate="
                + info.lostrate + ", availableBandwidth=" + info.availableBandwidth);
        this.setDebugNetworkInfo(info);
        double rtt = info.rtt;
        double rttThreshold = 4000.0;
        try {
            String config = AlipayUtils.getConfig("config_emerald_enable_poornetwork_info");
            if (!TextUtils.isEmpty(config)) {
                // Thresholds come from the JSON config config_emerald_enable_poornetwork_info,
                // re-read for each check; a missing key or parse failure keeps the default.
                rttThreshold = new JSONObject(config).optDouble("rtt", 4000.0);
            }
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "getRTTTHRESHOLD", e);
        }
        // Breaking out of this block skips the good-network path and falls into the poor-sample
        // count.
        badNetwork:
        {
            if (!(rtt > rttThreshold)) {
                double lostrate = info.lostrate;
                double lostrateThreshold = 0.15;
                try {
                    String config = AlipayUtils.getConfig("config_emerald_enable_poornetwork_info");
                    if (!TextUtils.isEmpty(config)) {
                        lostrateThreshold = new JSONObject(config).optDouble("lostrate", 0.15);
                    }
                } catch (Throwable e) {
                    LogCatLog.e("AlipayUtils", "getLostrateThreshold", e);
                }
                if (!(lostrate > lostrateThreshold)) {
                    double availableBandwidth = info.availableBandwidth;
                    if (availableBandwidth > 0.0) {
                        double bandwidthThreshold = 500.0;
                        try {
                            String config = AlipayUtils.getConfig("config_emerald_enable_poornetwork_info");
                            if (!TextUtils.isEmpty(config)) {
                                bandwidthThreshold = new JSONObject(config).optDouble("availableBandwidth", 500.0);
                            }
                        } catch (Throwable e) {
                            LogCatLog.e("AlipayUtils", "getAvailablebandwidthThreshold", e);
                        }
                        if (availableBandwidth < bandwidthThreshold) {
                            break badNetwork;
                        }
                    }
                    LogCatLog.i("EmeraldEyesVideoContainer3", "onStatsUpdate: good network");
                    this.badNetworkCount = 0;
                    EmeraldEyesAudioPanelActionView3 actionView = this.audioPanelActionView;
                    if (actionView != null && actionView.badNetwork) {
                        actionView.setStateBadNetwork(false);
                        this.updateAudioPanelActionViewState("onStatsUpdate");
                    }
                    return;
                }
            }
        }
        this.badNetworkCount++;
        LogCatLog.i("EmeraldEyesVideoContainer3", "onStatsUpdate: mBadNetworkCount=" + this.badNetworkCount);
        int count = this.badNetworkCount;
        int threshold;
        // A non-numeric count config falls back to 5 through the catch.
        try {
            String config = AlipayUtils.getConfig("config_emerald_enable_poornetwork_number");
            if (!TextUtils.isEmpty(config)) {
                threshold = Integer.parseInt(config);
            } else {
                threshold = 5;
            }
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "getShowBadNetWorkThreshold", e);
            threshold = 5;
        }
        // Bad network shows only after threshold poor samples in a row; with the default 5, the
        // fifth consecutive poor sample is the first to show it.
        if (count >= threshold) {
            EmeraldEyesAudioPanelActionView3 actionView = this.audioPanelActionView;
            if (actionView != null) {
                actionView.setStateBadNetwork(true);
                this.audioPanelActionView.setActionState("bad_network");
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("audioSendKbps", String.valueOf(info.audioSendKbps));
                    params.put("videoSendFps", String.valueOf(info.videoSendFps));
                    params.put("audioSendTotalEnergy", String.valueOf(info.audioSendTotalEnergy));
                    params.put("rtt", String.valueOf(info.rtt));
                    params.put("lostrate", String.valueOf(info.lostrate));
                    params.put("availableBandwidth", String.valueOf(info.availableBandwidth));
                    PerfMonitorManager.commonCount("4080", 1, params);
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesVideoContainer3", "uploadBadNetworkLog error", e);
                }
                this.appendDebugLog("\u5f53\u524d\u7f51\u7edc\u4e0d\u4f73, \u539f\u56e0\uff1a\u68c0\u6d4b\u5230\u5f31\u7f51\uff1artt="
                        + info.rtt + ", lostrate=" + info.lostrate + ", availableBandwidth=" + info.availableBandwidth);
                LogCatLog.i("EmeraldEyesVideoContainer3",
                        "\u5f53\u524d\u7f51\u7edc\u4e0d\u4f73, \u539f\u56e0\uff1a\u68c0\u6d4b\u5230\u5f31\u7f51\uff1artt="
                        + info.rtt + ", lostrate=" + info.lostrate + ", availableBandwidth=" + info.availableBandwidth);
            }
        }
    }

    /**
     * Cancels both delayed notice tasks and nulls the fields so new ones can be armed.
     */
    public final void hideCardNetworkNoticeTips(String reason) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "36", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "hideCardNetworkNoticeTips, reason=".concat(reason));
        ContainerRunnable cardNotice = this.cardNoticeRunnable;
        if (cardNotice != null) {
            this.removeCallbacks(cardNotice);
            this.cardNoticeRunnable = null;
        }
        ContainerRunnable networkNotice = this.networkNoticeRunnable;
        if (networkNotice != null) {
            this.removeCallbacks(networkNotice);
            this.networkNoticeRunnable = null;
        }
    }

    /**
     * Playback started: switches the effect to answer frames, warns once per container when the
     * TTS volume is 0, and stamps tracking.
     */
    @Override
    public final void onAmaAudioPlayStart(String sessionId, String chatQueryId, boolean isFusion) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{sessionId, chatQueryId, isFusion, String.class, String.class,
                boolean.class, void.class}, this, redirect, "37").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "onAmaAudioPlayStart, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId);
        this.playAmaAudioEffect(FrameAnimTextureView.ANSWER_DRAWABLES);
        if (TTSManager.INSTANCE.getCurrentVolume() == 0 && !this.ttsVolumeWarned) {
            LogCatLog.w("EmeraldEyesVideoContainer3", "onAmaAudioPlayStart, TTS volume is 0, need to adjust volume");
            ToastUtils.INSTANCE.showCenterCustomToast(AnyExtensionKt.getResourceString(698876121), 0);
            this.ttsVolumeWarned = true;
        }
        EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
        if (trackData != null) {
            trackData.onAudioPlayStart(chatQueryId);
        }
    }

    /**
     * Dismisses the silence dialog if it is showing, running onDismissed through the dismiss
     * listener, then nulls the field; a dialog that exists but is not showing is left alone.
     */
    public final void hideSilenceDialog(ContainerRunnable onDismissed) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(onDismissed, this, redirect, "38", ContainerRunnable.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "hideSilenceDialog");
        Dialog dialog = this.silenceDialog;
        if (dialog != null && dialog.isShowing()) {
            this.silenceDialog.setOnDismissListener(new DialogDismissListener(onDismissed, 3));
            this.silenceDialog.dismiss();
            this.silenceDialog = null;
        }
    }

    /**
     * Animates the highlighted answer span. A negative start, an inverted range or a missing
     * answer view is ignored. The animator counts from 0 to endIdx - startIdx linearly over
     * duration, or 150 ms per character when duration is 0; start 10, end 30, duration 0 gives 20
     * steps over 3000 ms. Any earlier progress animation is cancelled first.
     */
    @Override
    public final void onAmaAudioPlayProgress(boolean isFusion, String sessionId, String chatQueryId, int startIdx, int endIdx,
            int duration) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{isFusion, sessionId, chatQueryId, startIdx, endIdx, duration,
                boolean.class, String.class, String.class, int.class, int.class, int.class, void.class},
                this, redirect, "39").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3",
                "onAmaAudioPlayProgress, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", startIdx=" + startIdx
                + ", endIdx=" + endIdx + ", duration=" + duration);
        EmeraldEyesAudioPanelViewV3 panel = this.audioPanelView;
        if (panel != null && panel.answerView != null && startIdx <= endIdx && startIdx >= 0) {
            panel.cancelProgressAnimation();
            int count = endIdx - startIdx;
            panel.progressAnimator = ValueAnimator.ofInt(new int[]{0, count});
            panel.progressAnimator.setDuration(duration == 0 ? count * 150L : duration);
            panel.progressAnimator.setInterpolator(new LinearInterpolator());
            panel.progressAnimator.addUpdateListener(new AudioProgressUpdateListener(panel, startIdx, endIdx, chatQueryId, 1));
            panel.progressAnimator.addListener(new AnimatorEndListener(panel, 1));
            ValueAnimator animator = panel.progressAnimator;
            if (animator != null) {
                animator.start();
            }
        }
    }

    /**
     * Restarts the silence timer, then asks the view model to interrupt playback.
     */
    public final void interruptAudioPlayer() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "40", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "interruptAudioPlayer");
        this.resetShowSilenceDialogRunnable("interruptAudioPlayer");
        this.viewModel.interruptAudioPlayer();
    }

    /**
     * Full teardown: finishes tracking as closeEye, clears the silence timer, dialog and tooltips,
     * stops the effect, removes the listeners registered in the constructor and onFinishInflate,
     * cancels reconnect and timeout tasks, destroys the view model, clears cards and the detail
     * panel, ends panel transitions and progress animation, and releases the transition helper's
     * reference.
     */
    @Override
    public final void destroy() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "41", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3", "destroy");
        this.appendDebugLog("destroy");
        EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
        if (trackData != null) {
            trackData.finish(this.latestChatQueryId, "closeEye", null, null);
            this.audioTrackData = null;
        }
        this.clearShowSilenceDialogRunnable("destroy");
        this.hideSilenceDialog(null);
        this.dismissSidebarTooltips();
        this.amaEffectView.stop();
        SharedPreferences preferences = SP.INSTANCE.prefs;
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        EventBusManager.getInstance().unregister(this);
        NetworkUtil.getInstance().removeListener(this);
        this.removeCallbacks(this.reconnectRunnable);
        this.removeCallbacks(this.connectTimeoutRunnable);
        this.viewModel.destroy();
        this.hideCardNetworkNoticeTips("destroy");
        this.clearEntityContainer("closeEyes", true);
        // Shows the input service background again, undoing what setVisibility hid.
        this.setInputPanelBgViewVisible(true);
        this.panelContainer.removeAllViews();
        EmeraldEyesAudioPanelViewV3 panel = this.audioPanelView;
        if (panel != null) {
            LogCatLog.d("EmeraldEyesAudioPanelView", "destroy");
            LogCatLog.d("EmeraldEyesAudioPanelView", "endTransitions");
            ViewParent parent = panel.getParent();
            if (parent instanceof ViewGroup) {
                TransitionManager.endTransitions((ViewGroup) parent);
            }
            panel.cancelProgressAnimation();
        }
        TransitionVisibilityHelper helper = TransitionVisibilityHolder.helper;
        LogCatLog.d("TransitionVisibilityHelper", "release");
        helper.viewRef = null;
    }

    @Override
    public final void onImuStateChanged(int previous, int current) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{previous, current, int.class, int.class, void.class}, this,
                redirect, "43").isSupported) {
            return;
        }
        this.appendDebugLog("IMU, prev=" + previous + ", curr=" + current);
    }

    /**
     * Hit test in screen coordinates against panelContainer's on-screen rectangle, edges included.
     */
    public final boolean isTouchingDetail(MotionEvent event) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "44", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        int[] location = new int[2];
        View container = this.panelContainer;
        container.getLocationOnScreen(location);
        return location[0] <= event.getRawX() && event.getRawX() <= location[0] + container.getWidth()
                && location[1] <= event.getRawY() && event.getRawY() <= location[1] + container.getHeight();
    }

    @Override
    public final void onEmeraldEyesRpcFailed(String sign, String errCode, String errMsg) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{sign, errCode, errMsg, String.class, String.class, String.class,
                void.class}, this, redirect, "45").isSupported) {
            return;
        }
        LogCatLog.w("EmeraldEyesVideoContainer3",
                "onEmeraldEyesRpcFailed, sign=" + sign + ", errCode=" + errCode + ", errMsg=" + errMsg);
    }

    /**
     * True only when a native page view was set and is attached to a window.
     */
    public final boolean isNativePageAttached() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "46", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        View view = this.nativePageView;
        return view != null && view.isAttachedToWindow();
    }

    /**
     * Reports speech end with the latest question text, or null when there is none.
     */
    @Override
    public final void onAmaSpeechEnd(String sessionId, String chatQueryId) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{sessionId, chatQueryId, String.class, String.class, void.class},
                this, redirect, "47").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "onAmaSpeechEnd, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId);
        EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
        if (trackData != null) {
            trackData.onSpeechEnd(chatQueryId, !TextUtils.isEmpty(this.latestQuestion) ? this.latestQuestion.toString() : null);
        }
    }

    /**
     * Reacts to a panel offset; nothing happens without an H5 processor or attached native page.
     * At or past the height the panel counts as hidden: if it was shown, H5 is told and, for a
     * native page, a hidden event is posted, the input panel shown, the page sent back and
     * tracking restored. A smaller offset counts as shown: H5 is told and a native page hides the
     * input panel and sets the detail frame state. bottomTabVisible changes only in the native
     * branches.
     */
    public final void notifyEmeraldEyesDetailPanelState(float offset) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(Float.valueOf(offset), this, redirect, "48", float.class, void.class).isSupported) {
            return;
        }
        if (this.h5Processor == null && !this.isNativePageAttached()) {
            LogCatLog.w("EmeraldEyesVideoContainer3", "notifyEmeraldEyesDetailPanelState, mH5DataProcessor is null");
            return;
        }
        float height = this.getHeight();
        EmeraldEyesVideoViewModel model = this.viewModel;
        if (offset >= height) {
            if (this.bottomTabVisible) {
                if (this.h5Processor != null) {
                    H5DataProcessor.notifyDetailPanelState(false);
                }
                if (this.isNativePageAttached()) {
                    EmeraldBus.INSTANCE.post("notifyEmeraldEyesDetailPanelState", "EVENT_ON_DETAIL_PAGE_HIDDEN",
                            new OnDetailPageHiddenEvent(this.getContext(), this));
                    this.bottomTabVisible = false;
                    LogCatLog.i("EmeraldEyesVideoContainer3", "showBottomTabView, isLeopard=true");
                    ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
                    if (service != null) {
                        service.showInputPanel(Collections.emptyMap(), new ActionCallback(8));
                    } else {
                        LogCatLog.w("EmeraldEyesVideoContainer3", "showBottomTabView, service is null");
                    }
                    if (this.isNativePageAttached()) {
                        this.nativePage.onBack(Collections.emptyMap());
                    }
                    model.setFrameState("video", TextUtils.equals(this.connectionState, "connected") && this.videoTrackingEnabled);
                }
            }
        } else if (!this.bottomTabVisible) {
            if (this.h5Processor != null) {
                H5DataProcessor.notifyDetailPanelState(true);
            }
            if (this.isNativePageAttached()) {
                this.bottomTabVisible = true;
                LogCatLog.i("EmeraldEyesVideoContainer3", "hideBottomTabView, isLeopard=true");
                ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
                if (service != null) {
                    service.hideInputPanel(Collections.emptyMap(), new ActionCallback(9));
                } else {
                    LogCatLog.w("EmeraldEyesVideoContainer3", "hideBottomTabView, service is null");
                }
                LogCatLog.w("EmeraldEyesVideoContainer3", "notifyEmeraldEyesDetailPanelState, mClickedFunFactItem is null");
                model.setFrameState("detail", false);
            }
        }
    }

    /**
     * Live id held by the view model.
     */
    @Override
    public String getLiveId() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "49", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.viewModel.liveId;
    }

    /**
     * Speech heard while asking: clears the silence timer, shows the speech effect and listening
     * state when permitted and unmuted, and marks speech in tracking.
     */
    @Override
    public final void onAmaHalfDuplexHasSpeech(String sessionId, String chatQueryId, boolean isFusion) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{sessionId, chatQueryId, isFusion, String.class, String.class,
                boolean.class, void.class}, this, redirect, "50").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3",
                "onAmaHalfDuplexHasSpeech, sessionId=" + sessionId + ", chatQueryId=" + chatQueryId + ", mAmaGenerateState="
                + this.amaGenerateState + ", mIsMute=" + this.muted);
        if (TextUtils.equals(this.amaGenerateState, "asking")) {
            this.clearShowSilenceDialogRunnable("onAmaHalfDuplexHasSpeech");
            if (this.hasAudioPermission && !this.muted) {
                this.playAmaAudioEffect(FrameAnimTextureView.HAS_SPEECH_DRAWABLES);
                EmeraldEyesAudioPanelActionView3 actionView = this.audioPanelActionView;
                if (actionView != null) {
                    actionView.setActionState("listening_speech");
                }
            }
            EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
            if (trackData != null) {
                trackData.onHasSpeech(chatQueryId);
            }
        }
    }

    /**
     * Thinking: the action view switches to interrupt only when the question is in the transcript
     * and the query was not interrupted.
     */
    public final void onAmaGenerateStateThinking(String chatQueryId) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(chatQueryId, this, redirect, "51", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "onAmaGenerateStateThinking, chatQueryId=" + chatQueryId);
        EmeraldEyesAudioPanelViewV3 panel = this.audioPanelView;
        if (panel != null) {
            boolean isQuestionExist = panel.isQuestionExist(chatQueryId);
            LogCatLog.d("EmeraldEyesVideoContainer3", "onAmaGenerateStateChanged, THINKING, isQuestionExist=" + isQuestionExist);
            if (this.audioPanelActionView != null && isQuestionExist && !this.viewModel.interruptedQueryIds.contains(chatQueryId)) {
                this.audioPanelActionView.setActionState("interrupt");
            }
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer3", "onAmaGenerateStateChanged, THINKING, mAudioPanelView is null");
        }
    }

    /**
     * After an ASR error recording restarts unless muted.
     */
    @Override
    public final void onAsrError(String queryId, boolean isFusion) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{queryId, isFusion, String.class, boolean.class, void.class},
                this, redirect, "52").isSupported) {
            return;
        }
        if (!this.muted) {
            KeyChainLogUtils.log("asrError, isMute=false, need start record queryId=" + queryId + ", isFusion=" + isFusion);
            EmeraldEyesVideoViewModel model = this.viewModel;
            if (model != null) {
                model.startRecord(isFusion, null, null);
            }
        } else {
            KeyChainLogUtils.log("asrError, isMute=true, do not change ama state");
        }
    }

    /**
     * Applies a mute toggle. It resets keyboard flags, refreshes the mic state and hides or
     * restores the idle effect, leaving answer frames alone; the rest needs a connected link.
     * Unmuting before recording starts only starts it. Otherwise an answer task runs now outside
     * thinking or once the query finished, and is parked with the interrupt state while an
     * unfinished query thinks. Muting drops the parked task and shows muted, except an unfinished
     * thinking query shows interrupt.
     */
    public final void onClickAudio(boolean isMute) throws Throwable {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isMute), this, redirect, "53", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3",
                "onClickAudio, isMute=" + isMute + ", mConnectionState=" + this.connectionState + ", mAmaGenerateState="
                + this.amaGenerateState + ", mHasStartAudioRecord=" + this.hasStartAudioRecord + ", mShouldResumeWhenUnmute="
                + this.shouldResumeWhenUnmute + ", mLatestAnswer=" + this.latestAnswer);
        this.keyboardClicked = false;
        this.keyboardFirstInput = false;
        this.updateInputPanelMicState();
        if (isMute) {
            // Muting hides the effect only when it is not showing answer frames.
            if (this.currentEffectFrames != FrameAnimTextureView.ANSWER_DRAWABLES) {
                LogCatLog.d("EmeraldEyesVideoContainer3", "hideAmaAudioEffect");
                FrameAnimTextureView effectView = this.amaEffectView;
                effectView.stop();
                effectView.setVisibility(8);
            }
        } else if (this.currentEffectFrames != FrameAnimTextureView.ANSWER_DRAWABLES) {
            this.playAmaAudioEffect(FrameAnimTextureView.NO_SPEECH_DRAWABLES);
        }
        if (!TextUtils.equals(this.connectionState, "connected")) {
            return;
        }
        if (this.audioPanelActionView != null) {
            String queryId = this.currentChatQueryId;
            EmeraldEyesVideoViewModel model = this.viewModel;
            boolean isQueryFinished = model.finishedQueryIds.contains(queryId);
            LogCatLog.d("EmeraldEyesVideoContainer3",
                    "onClickAudio, mCurrentChatQueryId=" + this.currentChatQueryId + ", isQueryFinished=" + isQueryFinished);
            if (!isMute) {
                if (!this.hasStartAudioRecord) {
                    this.hasStartAudioRecord = true;
                    this.shouldResumeWhenUnmute = false;
                    model.startRecord(this.connectionIsFusion, null, null);
                    return;
                }
                // The task is stored before the checks so the parked case leaves it for
                // onAmaGenerateStateChanged to run.
                ContainerRunnable runnable = new ContainerRunnable(this, 8);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                this.pendingAnswerRunnable = runnable;
                if (!TextUtils.equals(this.amaGenerateState, "thinking")) {
                    this.pendingAnswerRunnable.run();
                    this.pendingAnswerRunnable = null;
                    this.updateAudioPanelActionViewState("onClickAudio2");
                    return;
                }
                if (isQueryFinished) {
                    this.pendingAnswerRunnable.run();
                    this.pendingAnswerRunnable = null;
                    this.updateAudioPanelActionViewState("onClickAudio1");
                    return;
                }
            } else {
                this.pendingAnswerRunnable = null;
                model.setMute(true);
                if (!TextUtils.equals(this.amaGenerateState, "thinking")) {
                    this.audioPanelActionView.setActionState("muted");
                    this.resetShowSilenceDialogRunnable("onClickAudio, isMute, ASKING");
                    return;
                }
                if (isQueryFinished) {
                    this.audioPanelActionView.setActionState("muted");
                    return;
                }
            }
            this.audioPanelActionView.setActionState("interrupt");
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer3", "onClickAudio, mAudioPanelActionView is null");
        }
    }

    /**
     * Logs the room only while this view is visible.
     */
    @Override
    public final void onEnterRoom(String roomId) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(roomId, this, redirect, "55", String.class, void.class).isSupported) {
            return;
        }
        if (this.getVisibility() == 0) {
            this.appendDebugLog("enter roomId=" + roomId);
        }
    }

    /**
     * Toggles the sidebar: when collapsed, the transcript and keyboard buttons, their tooltips
     * (duration -1) and the more button appear; when expanded they hide. The flag flips last, so
     * each ternary reads the state before the click.
     */
    @Override
    public final void onMoreClick() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "56", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "onMoreClick");
        View transcript = this.transcriptButton;
        if (transcript != null) {
            transcript.setVisibility(this.sidebarExpanded ? 4 : 0);
        }
        EmeraldEyesLiveSidebarTooltip transcriptTip = this.transcriptTooltip;
        int tooltipOffset = SIDEBAR_GAP_15DP;
        if (transcriptTip != null) {
            if (!this.sidebarExpanded) {
                transcriptTip.show(698876005, -1L, tooltipOffset);
            } else {
                transcriptTip.dismiss();
            }
        }
        View keyboard = this.keyboardButton;
        if (keyboard != null) {
            keyboard.setVisibility(this.sidebarExpanded ? 4 : 0);
        }
        EmeraldEyesLiveSidebarTooltip keyboardTip = this.keyboardTooltip;
        if (keyboardTip != null) {
            if (!this.sidebarExpanded) {
                keyboardTip.show(698876003, -1L, tooltipOffset);
            } else {
                keyboardTip.dismiss();
            }
        }
        ImageView more = this.moreButton;
        if (more != null) {
            more.setVisibility(this.sidebarExpanded ? 4 : 0);
        }
        this.sidebarExpanded = !this.sidebarExpanded;
    }

    /**
     * Opens the link; with no network it returns before changing any state. Otherwise it shows
     * preparing, cancels pending retries, resets retry and bad-network counters, asks the view
     * model to connect and arms the timeout from config_emerald_enable_poornetwork_time in ms,
     * default 8000. A value of 0 or less arms nothing, and an unparsable value keeps 8000.
     */
    @Override
    public final void connect(String reason) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "57", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "connect, reason=".concat(reason));
        if (!NetworkUtils.isNetworkAvailable(this.getContext())) {
            LogCatLog.w("EmeraldEyesVideoContainer3", "connect, isNetworkAvailable=false");
            return;
        }
        EmeraldEyesAudioPanelActionView3 actionView = this.audioPanelActionView;
        if (actionView != null) {
            actionView.setActionState("preparing");
        }
        this.removeCallbacks(this.reconnectRunnable);
        this.reconnectCount = 0;
        this.badNetworkCount = 0;
        this.viewModel.connect(reason);
        ContainerTaskRunnable timeoutRunnable = this.connectTimeoutRunnable;
        // The previous timeout is removed first so repeated connects do not leave two armed.
        this.removeCallbacks(timeoutRunnable);
        long connectTimeout = 8000L;
        try {
            String config = AlipayUtils.getConfig("config_emerald_enable_poornetwork_time");
            long timeout;
            if (!TextUtils.isEmpty(config)) {
                timeout = Long.parseLong(config);
            } else {
                timeout = 8000L;
            }
            LogCatLog.d("AlipayUtils", "getConnectTimeout timeout=" + timeout);
            connectTimeout = timeout;
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "getConnectTimeout", e);
        }
        LogCatLog.w("EmeraldEyesVideoContainer3", "connect, connectTimeout = " + connectTimeout);
        if (connectTimeout > 0L) {
            this.postDelayed(timeoutRunnable, connectTimeout);
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer3", "connect, connectTimeout <= 0");
        }
    }

    /**
     * Switches the effect view to a frame array, storing it first even when nothing plays.
     * Listening frames while muted, or any frames while a detail page shows, hide the view unless
     * the stored frames are answer frames, and return. Otherwise the view shows, the old renderer
     * stops, frames are set unless a renderer still runs, and a new renderer starts with a fade-in
     * of 600 ms for no-speech, 400 ms for answer and 300 ms otherwise.
     */
    public final void playAmaAudioEffect(int[] frames) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(frames, this, redirect, "58", int[].class, void.class).isSupported) {
                return;
            }
            this.currentEffectFrames = frames;
            if (this.muted && (frames == FrameAnimTextureView.NO_SPEECH_DRAWABLES || frames == FrameAnimTextureView.HAS_SPEECH_DRAWABLES)
                    || this.detailPageVisible) {
                LogCatLog.d("EmeraldEyesVideoContainer3", "playAmaAudioEffect, mute");
                if (this.currentEffectFrames != FrameAnimTextureView.ANSWER_DRAWABLES) {
                    LogCatLog.d("EmeraldEyesVideoContainer3", "hideAmaAudioEffect");
                    FrameAnimTextureView effectView = this.amaEffectView;
                    effectView.stop();
                    effectView.setVisibility(8);
                }
                return;
            }
            int[] noSpeech = FrameAnimTextureView.NO_SPEECH_DRAWABLES;
            if (frames == noSpeech) {
                LogCatLog.d("EmeraldEyesVideoContainer3", "playAmaAudioEffect, NO_SPEECH_DRAWABLES");
            } else if (frames == FrameAnimTextureView.HAS_SPEECH_DRAWABLES) {
                LogCatLog.d("EmeraldEyesVideoContainer3", "playAmaAudioEffect, HAS_SPEECH_DRAWABLES");
            } else if (frames != FrameAnimTextureView.ANSWER_DRAWABLES) {
                LogCatLog.w("EmeraldEyesVideoContainer3", "playAmaAudioEffect, unknown");
            } else {
                LogCatLog.d("EmeraldEyesVideoContainer3", "playAmaAudioEffect, ANSWER_DRAWABLES");
            }
            if (this.amaEffectView.getVisibility() != 0) {
                this.amaEffectView.setVisibility(0);
            }
            this.amaEffectView.stop();
            FrameAnimTextureView effectView = this.amaEffectView;
            LogCatLog.d("FrameAnimTextureView", "setAnimationData, resIds=" + frames.length + ", fps=25");
            FrameRenderer runningRenderer = effectView.frameRenderer;
            if (runningRenderer != null && runningRenderer.isRunning) {
                LogCatLog.w("FrameAnimTextureView", "setAnimationData, mFrameRenderer is running");
            } else {
                effectView.frameResIds = frames;
                effectView.fps = 25;
            }
            FrameAnimTextureView startView = this.amaEffectView;
            LogCatLog.d("FrameAnimTextureView", "start");
            int[] resIds = startView.frameResIds;
            String warning;
            if (resIds != null && resIds.length != 0) {
                FrameRenderer current = startView.frameRenderer;
                // A renderer still marked running after stop blocks the restart with a warning.
                if (current == null || !current.isRunning) {
                    startView.setAlpha(0.0F);
                    long currentTimeMillis = System.currentTimeMillis();
                    int[] currentIds = startView.frameResIds;
                    long fadeDuration = currentIds == noSpeech ? 600L
                            : currentIds == FrameAnimTextureView.HAS_SPEECH_DRAWABLES || currentIds != FrameAnimTextureView.ANSWER_DRAWABLES
                            ? 300L : 400L;
                    FrameDrawRunnable fadeIn = new FrameDrawRunnable(startView, currentTimeMillis, fadeDuration);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(fadeIn);
                    startView.post(fadeIn);
                    FrameRenderer renderer = new FrameRenderer(startView);
                    startView.frameRenderer = renderer;
                    LogCatLog.d("FrameAnimTextureView#FrameRenderer", "start, mIsRunning=" + renderer.isRunning);
                    if (renderer.isRunning) {
                        return;
                    }
                    // The renderer restarts at frame 0 with a fresh start time, starts decoding
                    // once on its handler, and is then driven per frame by the Choreographer
                    // callback.
                    renderer.isRunning = true;
                    renderer.frameIndex = 0;
                    renderer.startTimeNanos = System.nanoTime();
                    if (!renderer.decodeStarted && startView.frameResIds != null) {
                        renderer.decodeStarted = true;
                        Handler handler = renderer.handler;
                        ViewRunnable task = new ViewRunnable(16, renderer);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                        DexAOPEntry.hanlerPostProxy(handler, task);
                    }
                    Choreographer.getInstance().postFrameCallback(renderer);
                    return;
                }
                warning = "start, mFrameRenderer is running";
            } else {
                warning = "start, mFrameResIds is empty";
            }
            LogCatLog.w("FrameAnimTextureView", warning);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Closes the link: cancels notices, retry and timeout tasks before the view model disconnects,
     * so none of them fires afterwards.
     */
    @Override
    public final void disconnect(String code) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(code, this, redirect, "59", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "disconnect, code=" + code);
        this.hideCardNetworkNoticeTips("disconnect");
        this.removeCallbacks(this.reconnectRunnable);
        this.removeCallbacks(this.connectTimeoutRunnable);
        this.viewModel.disconnect(code);
    }

    /**
     * Starts the record-audio permission request. Jumping to settings on denial is allowed when
     * forced or when key_has_tried_request_audio_permission is unset. A tracking record is created
     * and started if missing. Granted and denied outcomes run FlagRunnable modes 0 and 1, both
     * carrying resetAudioPanelView.
     */
    public final void requestPermissionAndPublishAudio(boolean resetAudioPanelView, boolean forceJumpSettingPageOnDenied) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{resetAudioPanelView, forceJumpSettingPageOnDenied,
                    boolean.class, boolean.class, void.class}, this, redirect, "60").isSupported) {
                return;
            }
            SharedPreferences preferences = SP.INSTANCE.prefs;
            boolean hasTriedRequest = preferences != null && preferences.getBoolean("key_has_tried_request_audio_permission", false);
            boolean jump = forceJumpSettingPageOnDenied || !hasTriedRequest;
            LogCatLog.d("EmeraldEyesVideoContainer3",
                    "requestPermissionAndPublishAudio, resetAudioPanelView=" + resetAudioPanelView + ", forceJumpSettingPageOnDenied="
                    + forceJumpSettingPageOnDenied + ", hasTriedRequestAudioPermission=" + hasTriedRequest + ", jump=" + jump
                    + ", mHasStartAudioRecord=" + this.hasStartAudioRecord + ", mOpenAudioPanelRequestAudioPermissionExecuted="
                    + this.audioPermissionRequested);
            if (this.audioTrackData == null) {
                LogCatLog.d("EmeraldEyesVideoContainer3", "requestPermissionAndPublishAudio, init mLiveAmaTrackData");
                this.audioTrackData = new EmeraldLiveAmaTrackData2(this.viewModel.liveId);
                this.audioTrackData.start();
            }
            Context context = this.getContext();
            FlagRunnable onGranted = new FlagRunnable(this, resetAudioPanelView, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(onGranted);
            FlagRunnable onDenied = new FlagRunnable(this, resetAudioPanelView, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(onDenied);
            PermissionUtils.requestPermission(context, "android.permission.RECORD_AUDIO", jump, onGranted, onDenied);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only real changes count; a change caused by switching input method is recorded but otherwise
     * ignored, as are changes while keyboardClicked is false. Opening hides cards, zoom and audio
     * views, stops tracking and shows the input panel with the last unanswered question carried in
     * once. Closing restores them; unless the close came from sendMessage, tracking finishes as
     * keyboardInterrupt and playback resumes now or on unmute.
     */
    @Override
    public final void onKeyboardStateChanged(boolean isOpen, HashMap extras) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{isOpen, extras, boolean.class, HashMap.class, void.class},
                this, redirect, "61").isSupported) {
            return;
        }
        EmeraldEyesVideoViewModel model = this.viewModel;
        String frameState = model.frameState;
        boolean connected = TextUtils.equals(this.connectionState, "connected");
        LogCatLog.d("EmeraldEyesVideoContainer3",
                "onKeyboardStateChanged, isOpen=" + isOpen + ", mIsKeyboardClicked=" + this.keyboardClicked + ", mIsKeyboardShowing="
                + this.keyboardShowing + ", mIsKeyboardFirstInput=" + this.keyboardFirstInput + ", mIsKeyboardHiddenBySendMessage="
                + this.keyboardHiddenBySend + ", mRemoveCurrentAMABySendMessage=" + this.removeCurrentAmaBySend
                + ", mAmaGenerateState=" + this.amaGenerateState + ", mIsMute=" + this.muted + ", mIsVideoTrackingEnabled="
                + this.videoTrackingEnabled + ", mConnectionState=" + this.connectionState + ", frameState=" + frameState);
        if (this.keyboardShowing != isOpen) {
            this.keyboardShowing = isOpen;
            if (extras != null && extras.containsKey("changeInputMethod") && extras.get("changeInputMethod") == Boolean.TRUE) {
                LogCatLog.w("EmeraldEyesVideoContainer3", "onKeyboardStateChanged, changeInputMethod, return");
                return;
            }
            if (!this.keyboardClicked) {
                return;
            }
            ZoomView zoom = this.zoomView;
            if (isOpen) {
                String currentFrameState = model.frameState;
                LogCatLog.d("EmeraldEyesVideoContainer3",
                        "onKeyboardOpen, mLatestQuestion=" + this.latestQuestion + ", mLatestAnswer=" + this.latestAnswer
                        + ", mHasCarryQuestionToKeyboard=" + this.hasCarriedQuestion + ", frameState=" + currentFrameState
                        + ", mConnectionState=" + this.connectionState + ", mIsVideoTrackingEnabled=" + this.videoTrackingEnabled);
                this.clearEntityContainer("keyboard", true);
                model.setFrameState(currentFrameState, false);
                if (zoom != null) {
                    zoom.setVisibility(4);
                }
                ShadowImageView keyboard = this.keyboardButton;
                if (keyboard != null) {
                    keyboard.setImageResource(698679805);
                }
                View panel = this.audioPanelView;
                if (panel != null) {
                    panel.setVisibility(4);
                }
                View actionView = this.audioPanelActionView;
                if (actionView != null) {
                    actionView.setVisibility(4);
                }
                if (this.inputPanel != null) {
                    // The question is carried only when no answer has arrived;
                    // removeCurrentAmaBySend then makes sendMessage replace that transcript entry.
                    if (!this.hasCarriedQuestion && !TextUtils.isEmpty(this.latestQuestion) && TextUtils.isEmpty(this.latestAnswer)) {
                        this.hasCarriedQuestion = true;
                        this.inputPanel.setInputText(this.latestQuestion.toString());
                        this.removeCurrentAmaBySend = true;
                    } else {
                        this.removeCurrentAmaBySend = false;
                    }
                    this.inputPanel.setVisibility(0);
                    this.inputPanel.requestFocus();
                }
                return;
            }
            // frameState was read before the open branch changed it, so closing restores it with
            // tracking on only if connected and enabled.
            model.setFrameState(frameState, connected && this.videoTrackingEnabled);
            View input = this.inputPanel;
            if (input != null) {
                input.setVisibility(4);
            }
            if (zoom != null && !this.cardDisabled) {
                zoom.setVisibility(0);
            }
            ShadowImageView keyboard = this.keyboardButton;
            if (keyboard != null) {
                keyboard.setImageResource(698679806);
            }
            // The transcript returns only with its preference on, no detail page, and cards
            // enabled or a re-show requested.
            if (this.audioPanelView != null && SP.INSTANCE.isLiveShowTranscript() && !this.detailPageVisible
                    && (!this.cardDisabled || this.showAudioOnResume)) {
                this.audioPanelView.setVisibility(0);
            }
            View actionView = this.audioPanelActionView;
            if (actionView != null && !this.detailPageVisible) {
                actionView.setVisibility(0);
            }
            if (this.keyboardHiddenBySend) {
                this.keyboardHiddenBySend = false;
            } else {
                LogCatLog.d("EmeraldEyesVideoContainer3", "onKeyboardStateChanged, defer");
                EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
                if (trackData != null) {
                    trackData.finish(this.currentChatQueryId, "keyboardInterrupt", null, null);
                    this.audioTrackData = null;
                }
                if (this.muted) {
                    this.shouldResumeWhenUnmute = true;
                } else {
                    this.resumeAudioPlayer();
                }
            }
            this.removeCurrentAmaBySend = false;
        }
    }

    /**
     * Re-arms the silence task: cancels a pending one, then posts a fresh ContainerRunnable after
     * silenceDelayMillis. A delay of 0 or less stores the task without posting it.
     */
    public final void resetShowSilenceDialogRunnable(String reason) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(reason, this, redirect, "62", String.class, void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer3", "resetShowSilenceDialogRunnable, reason=".concat(reason));
            ContainerRunnable previous = this.showSilenceRunnable;
            if (previous != null) {
                this.removeCallbacks(previous);
            }
            ContainerRunnable runnable = new ContainerRunnable(this, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            this.showSilenceRunnable = runnable;
            long delayMillis = this.silenceDelayMillis;
            if (delayMillis > 0L) {
                this.postDelayed(runnable, delayMillis);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Clears the resume-on-unmute flag and, unless a detail page is visible, posts view-model task
     * mode 13; the flag is cleared even when the resume is skipped.
     */
    public final void resumeAudioPlayer() {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "64", void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer3", "resumeAudioPlayer, mDetailPageVisible = " + this.detailPageVisible);
            this.shouldResumeWhenUnmute = false;
            if (!this.detailPageVisible) {
                EmeraldEyesVideoViewModel model = this.viewModel;
                LogCatLog.d("EmeraldEyesVideoViewModel", "resumeAudioPlayer");
                ViewModelTask task = new ViewModelTask(model, 13);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                model.postTask(task);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the stored last frame to the view model again; nothing happens with no frame yet or
     * while a detail page is visible.
     */
    @Override
    public final void onVideoFrameDetectedFromTakePhoto() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "65", void.class).isSupported) {
            return;
        }
        if (this.lastFrameInfo != null && !this.detailPageVisible) {
            LogCatLog.i("EmeraldEyesVideoContainer3", "onVideoFrameDetectedFromTakePhoto, mLastFrameInfo=" + this.lastFrameInfo);
            LastFrameInfo info = this.lastFrameInfo;
            BaseFrameMetaInfo frameMetaInfo = info.frameMetaInfo;
            int frameType = info.frameType;
            boolean detected = info.detected;
            this.viewModel.onVideoFrameDetected(frameMetaInfo, frameType, detected);
            return;
        }
        LogCatLog.e("EmeraldEyesVideoContainer3",
                "onVideoFrameDetectedFromTakePhoto return, mLastFrameInfo = " + this.lastFrameInfo + "mDetailPageVisible = "
                + this.detailPageVisible);
    }

    /**
     * Return from the result page: restores the saved mute state, marks playback to resume if
     * unmuted, reconnects with reason returnPage, shows the transcript again (and the shadow when
     * it has content) if requested, then shows the action view.
     */
    public final void showAudioPanelView() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "66", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3",
                "showAudioPanelView, mHasOpenAudioPanel=" + this.hasOpenAudioPanel + ", mMuteInResultPage=" + this.muteInResultPage);
        this.muted = this.muteInResultPage;
        boolean mute = this.muted;
        EmeraldEyesVideoViewModel model = this.viewModel;
        if (model != null) {
            IMultiModalTransportManager manager = model.transportManager;
            if (manager != null) {
                manager.setAudioEnabled(mute);
            }
        }
        if (!this.muted) {
            this.shouldResumeWhenUnmute = true;
        }
        this.connect("returnPage");
        if (SP.INSTANCE.isLiveShowTranscript() && this.showAudioOnResume) {
            View panel = this.audioPanelView;
            if (panel != null) {
                panel.setVisibility(0);
            }
            if (this.fadingShadowView != null) {
                EmeraldEyesAudioPanelViewV3 panelView = this.audioPanelView;
                if (panelView != null && panelView.hasContent()) {
                    this.fadingShadowView.fadingShow();
                }
            }
        }
        View actionView = this.audioPanelActionView;
        if (actionView != null) {
            actionView.setVisibility(0);
        }
    }

    /**
     * Keeps the loudest volume seen while asking in the tracking record.
     */
    @Override
    public final void onAudioVolumeChanged(int volume) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(volume), this, redirect, "67", int.class, void.class).isSupported) {
            return;
        }
        if (this.audioTrackData != null && TextUtils.equals(this.amaGenerateState, "asking")) {
            EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
            trackData.maxVolume = Math.max(trackData.maxVolume, volume);
        }
    }

    /**
     * Debug overlay only: draws the detection rectangle and its center, then each entity rectangle
     * with its id at the top-left and a center dot.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "70", Canvas.class, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (!DEBUG_ENABLED) {
            return;
        }
        RectF detectRect = this.viewModel.detectRect;
        Paint fillPaint = this.debugFillPaint;
        canvas.drawRect(detectRect, fillPaint);
        canvas.drawCircle(detectRect.centerX(), detectRect.centerY(), 10.0F, fillPaint);
        for (Map.Entry entry : (Set<Map.Entry>) this.entityRects.entrySet()) {
            String key = (String) entry.getKey();
            RectF value = (RectF) entry.getValue();
            Paint strokePaint = this.debugStrokePaint;
            canvas.drawRect(value, strokePaint);
            canvas.drawText(key, value.left, value.top, strokePaint);
            canvas.drawCircle(value.centerX(), value.centerY(), 10.0F, strokePaint);
        }
    }

    /**
     * Handles the screenshot event registered in onFinishInflate by recording it off the UI
     * thread.
     */
    @Override
    public final void onEvent(String eventName, Object eventData) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{eventName, eventData, String.class, Object.class, void.class},
                    this, redirect, "71").isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer3", "onEvent, eventName=" + eventName + ", eventData=" + eventData);
            if (TextUtils.equals(eventName, "event_page_screen_shot")) {
                LogCatLog.d("BuryRecord_Lens", "recordScreenshot");
                ScreenshotRecordRunnable task = new ScreenshotRecordRunnable(2);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                CommonUtils.runAsync(task);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Losing the network shows the disconnected state, reports metric 4081, resets the bad count
     * and finishes tracking. Reconnect happens only on a change from none to a real network, both
     * values non-null, while in foreground and visible.
     */
    @Override
    public final void onNetworkChanged(NetworkUtil.Network latest, NetworkUtil.Network current) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{latest, current, NetworkUtil.Network.class,
                NetworkUtil.Network.class, void.class}, this, redirect, "74").isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3",
                "onNetworkChanged, latest=" + latest + ", current=" + current + ", mConnectionState = " + this.connectionState);
        this.appendDebugLog("onNetworkChanged, latest=" + latest + ", current=" + current);
        this.networkType = current;
        NetworkUtil.Network none = NetworkUtil.Network.NETWORK_NONE;
        if (current == none) {
            if (this.audioPanelActionView != null) {
                LogCatLog.d("EmeraldEyesVideoContainer3", "onNetworkChanged, setActionState to STATE_DISCONNECTED");
                this.audioPanelActionView.setStateNoneNetwork(true);
                this.audioPanelActionView.setActionState("disconnected");
                PerfMonitorManager.commonCount("4081", 1, new HashMap<>());
            }
            this.badNetworkCount = 0;
            EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
            if (trackData != null) {
                trackData.finish(this.latestChatQueryId, "networkInactive", null, null);
                this.audioTrackData = null;
            }
        }
        // Passes only when latest is none and current is not, that is, the network has just come
        // back.
        if (latest != null && current != null) {
            if (latest != none) {
                return;
            }
            if (current == none) {
                return;
            }
            EmeraldEyesAudioPanelActionView3 actionView = this.audioPanelActionView;
            if (actionView != null) {
                actionView.setStateNoneNetwork(false);
            }
            if (!this.inForeground) {
                LogCatLog.d("EmeraldEyesVideoContainer3", "onNetworkChanged, is in background");
                return;
            }
            if (this.getVisibility() != 0) {
                LogCatLog.d("EmeraldEyesVideoContainer3", "onNetworkChanged, not visible");
                return;
            }
            this.connect("networkActive");
        }
    }

    /**
     * Marks foreground and resumes the view model. Only after an earlier onStop, and only when
     * visible without a detail page, it reconnects and clears stale cards without animation unless
     * the result page is attached.
     */
    @Override
    public final void onResume() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "77", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3", "onResume mConnectionState = " + this.connectionState);
        BuryRecord.record("onMoveToForeground");
        this.inForeground = true;
        this.viewModel.onResume();
        int visibility = this.getVisibility();
        LogCatLog.i("EmeraldEyesVideoContainer3",
                "startShowDetectTips, visibility=" + visibility + ", mIsOnStopBefore=" + this.stoppedBefore
                + ", mIsResultPageAttached=" + this.resultPageAttached);
        if (this.stoppedBefore) {
            this.stoppedBefore = false;
            if (visibility == 0 && !this.detailPageVisible) {
                this.appendDebugLog("onResume, connect");
                this.connect("enterForeground");
                if (!this.resultPageAttached) {
                    this.clearEntityContainer("enterBackground", false);
                }
            }
        }
    }

    /**
     * Marks the view model stopped and this view backgrounded, clears cards instantly, dismisses
     * tooltips, stops the effect, disconnects with code -6 and finishes tracking as
     * enterBackground; stoppedBefore lets the next onResume reconnect.
     */
    @Override
    public final void onStop() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "79", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3", "onStop");
        this.appendDebugLog("onStop, disconnect");
        BuryRecord.record("onMoveToBackground");
        EmeraldEyesVideoViewModel model = this.viewModel;
        LogCatLog.i("EmeraldEyesVideoViewModel", "onStop");
        model.stopped = true;
        this.inForeground = false;
        this.stoppedBefore = true;
        this.clearEntityContainer("enterBackground", false);
        this.dismissSidebarTooltips();
        this.amaEffectView.stop();
        this.disconnect(String.valueOf(-6));
        EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
        if (trackData != null) {
            trackData.finish(this.currentChatQueryId, "enterBackground", null, null);
            this.audioTrackData = null;
        }
    }

    /**
     * Sends typed text as a question. keyboardHiddenBySend is set first so the keyboard close that
     * follows is not an interruption. Tracking marks a keyboard question and reports its first
     * time once as metric 4071. The state jumps to thinking, the action view shows interrupt, a
     * carried entry is replaced, and the text shows under query id -1 before the view model sends
     * it.
     */
    @Override
    public final void sendMessage(String content) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(content, this, redirect, "81", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3",
                "sendMessage, content=" + content + ", mRemoveCurrentAMABySendMessage=" + this.removeCurrentAmaBySend
                + ", mCurrentChatQueryId=" + this.currentChatQueryId);
        this.keyboardHiddenBySend = true;
        EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
        EmeraldEyesVideoViewModel model = this.viewModel;
        if (trackData == null) {
            LogCatLog.d("EmeraldEyesVideoContainer3", "sendMessage, init EmeraldLiveAmaTrackData2");
            this.audioTrackData = new EmeraldLiveAmaTrackData2(model.liveId);
        }
        EmeraldLiveAmaTrackData2 currentTrackData = this.audioTrackData;
        LogCatLog.d("EmeraldLiveAmaTrackData2", "sendKeyboardQuestion, mLiveId=" + currentTrackData.liveId + ", chatQueryId=null");
        currentTrackData.keyboardQuestion = true;
        if (currentTrackData.keyboardQuestionTime <= 0L) {
            currentTrackData.keyboardQuestionTime = System.currentTimeMillis();
            HashMap params = new HashMap<>();
            params.put("queryId", null);
            params.put("timestamp", String.valueOf(currentTrackData.keyboardQuestionTime));
            params.put("fusionRT", String.valueOf(AlipayUtils.fusionRtEnabled));
            EmeraldLiveAmaTrackData2.report("4071", params);
        }
        this.amaGenerateState = "thinking";
        EmeraldEyesAudioPanelActionView3 actionView = this.audioPanelActionView;
        if (actionView != null) {
            actionView.setActionState("interrupt");
        }
        EmeraldEyesAudioPanelViewV3 panel = this.audioPanelView;
        if (panel != null) {
            if (this.removeCurrentAmaBySend) {
                this.removeCurrentAmaBySend = false;
                panel.removeQuestion(this.currentChatQueryId);
            }
            this.audioPanelView.showQuestion(content, "-1");
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer3", "sendMessage, mAudioPanelView is null");
        }
        model.sendMessage(content);
        this.removeCurrentAmaBySend = false;
    }

    /**
     * Picks the action view state. Before the permission flow ran: muted with the idle effect.
     * After it: no permission shows no_audio_permission; an unfinished thinking query that is in
     * the transcript shows interrupt; unmuted shows listening_speech; muted shows muted with the
     * idle effect.
     */
    public final void updateAudioPanelActionViewState(String reason) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "82", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3",
                "updateAudioPanelActionViewState, reason=" + reason + ", mOpenAudioPanelRequestAudioPermissionExecuted="
                + this.audioPermissionRequested + ", mHasAudioPermission=" + this.hasAudioPermission + ", mIsMute=" + this.muted);
        EmeraldEyesAudioPanelActionView3 actionView = this.audioPanelActionView;
        if (actionView == null) {
            LogCatLog.w("EmeraldEyesVideoContainer3", "updateAudioPanelActionViewState, mAudioPanelActionView is null");
            return;
        }
        if (this.audioPermissionRequested) {
            if (!this.hasAudioPermission) {
                actionView.setActionState("no_audio_permission");
                return;
            }
            if (TextUtils.equals(this.amaGenerateState, "thinking")) {
                String queryId = this.currentChatQueryId;
                if (!this.viewModel.finishedQueryIds.contains(queryId) && this.audioPanelView.isQuestionExist(this.currentChatQueryId)) {
                    actionView = this.audioPanelActionView;
                    if (actionView != null) {
                        actionView.setActionState("interrupt");
                    }
                    return;
                }
            }
            if (!this.muted) {
                this.audioPanelActionView.setActionState("listening_speech");
                return;
            }
            this.playAmaAudioEffect(FrameAnimTextureView.NO_SPEECH_DRAWABLES);
        } else {
            this.playAmaAudioEffect(FrameAnimTextureView.NO_SPEECH_DRAWABLES);
        }
        this.audioPanelActionView.setActionState("muted");
    }

    /**
     * Pinch step, needing zoom on, no result page and a known max ratio. The step moves at least
     * 0.1 from the current ratio in the pinch direction, is multiplied by the factor again and
     * clamped to 1..maxZoomRatio: ratio 2.0, factor 1.02, max 8 gives 2.04, raised to 2.1, times
     * 1.02 is 2.142. Events are skipped until the reported ratio changes.
     */
    @Override
    public final void onScale(float factor) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(Float.valueOf(factor), this, redirect, "83", float.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "onScale, factor=" + factor);
        if (!this.zoomDisabled && !this.resultPageAttached && !(this.maxZoomRatio <= 0.0F)) {
            PageListener.PageCallback callback = this.pageCallback;
            if (callback != null) {
                float currentZoomRatio = callback.getCurrentZoomRatio();
                if (currentZoomRatio <= 0.0F) {
                    LogCatLog.w("EmeraldEyesVideoContainer3", "onScale, zoomRatio <= 0.0F");
                    return;
                }
                float scaled = currentZoomRatio * factor;
                if (scaled == currentZoomRatio) {
                    LogCatLog.d("EmeraldEyesVideoContainer3", "onScale, zoomRatio * factor == zoomRatio, return");
                    return;
                }
                if (this.lastZoomRatio == currentZoomRatio) {
                    LogCatLog.d("EmeraldEyesVideoContainer3", "onScale, zoomRatio not changed, return");
                    return;
                }
                this.lastZoomRatio = currentZoomRatio;
                float target = Math.max(1.0F,
                        Math.min((factor >= 1.0F ? Math.max(scaled, currentZoomRatio + 0.1F)
                        : Math.min(scaled, currentZoomRatio - 0.1F)) * factor, this.maxZoomRatio));
                LogCatLog.d("EmeraldEyesVideoContainer3", "onScale, target zoomRatio=" + target);
                // Reaching either limit vibrates once per pinch.
                if ((target <= 1.0F || target >= this.maxZoomRatio) && !this.zoomVibrated) {
                    VibrateUtils.vibrate(this.getContext());
                    this.zoomVibrated = true;
                }
                this.pageCallback.setActualZoomRatioByTabs(target, false);
            }
        }
    }

    /**
     * No-permission state when the permission flow ran and record-audio is not granted. Otherwise,
     * with auto AMA on, muted or unmute follows muted; with it off, unmute needs both unmuted and
     * an opened panel, else muted.
     */
    public final void updateInputPanelMicState() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "84", void.class).isSupported) {
            return;
        }
        boolean hasPermission = LeopardPermissionHelper.INSTANCE.checkHasSinglePermission("android.permission.RECORD_AUDIO");
        boolean liveAutoAma = LiveHalfDuplexMode.INSTANCE.enableLiveAutoAma;
        LogCatLog.i("EmeraldEyesVideoContainer3",
                "updateInputPanelMicState, mRealAudioPermission=" + hasPermission + ", isEnabledLiveAutoAMA=" + liveAutoAma);
        String state;
        if (!hasPermission && this.audioPermissionRequested) {
            state = "CONST_INPUT_MIC_STATE_NO_PERMISSION";
        } else {
            state = "CONST_INPUT_MIC_STATE_MUTED";
            if (liveAutoAma) {
                LogCatLog.i("EmeraldEyesVideoContainer3", "updateInputPanelMicState, mIsMute=" + this.muted);
                if (this.muted) {
                    notifyInputPanelMicState("CONST_INPUT_MIC_STATE_MUTED");
                    return;
                }
                state = "CONST_INPUT_MIC_STATE_UNMUTE";
            } else if (!this.muted && this.hasOpenAudioPanel) {
                state = "CONST_INPUT_MIC_STATE_UNMUTE";
            }
        }
        notifyInputPanelMicState(state);
    }

    /**
     * The first frame is only stored, not forwarded. Later frames update the stored info and go to
     * the view model unless cards are disabled. Each change of the detected flag posts
     * FlagRunnable mode 2 to the UI thread.
     */
    @Override
    public final void onVideoFrameDetected(BaseFrameMetaInfo frameMetaInfo, int frameType, boolean detected) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{frameMetaInfo, frameType, detected, BaseFrameMetaInfo.class,
                    int.class, boolean.class, void.class}, this, redirect, "85").isSupported) {
                return;
            }
            LastFrameInfo info = this.lastFrameInfo;
            if (info == null) {
                LastFrameInfo created = new LastFrameInfo();
                created.frameMetaInfo = frameMetaInfo;
                created.frameType = frameType;
                created.detected = detected;
                this.lastFrameInfo = created;
            } else if (!this.cardDisabled) {
                info.frameMetaInfo = frameMetaInfo;
                info.frameType = frameType;
                info.detected = detected;
                this.viewModel.onVideoFrameDetected(frameMetaInfo, frameType, detected);
            }
            if (this.lastFrameDetected != detected) {
                this.lastFrameDetected = detected;
                FlagRunnable runnable = new FlagRunnable(this, detected, 2);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                this.post(runnable);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * RTC link up: refreshes the mic state and shows listening when unmuted with an open panel,
     * else muted.
     */
    @Override
    public final void onConnectRtcSuccess(String sessionId) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(sessionId, this, redirect, "86", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3", "onConnectRtcSuccess, sessionId=" + sessionId);
        this.appendDebugLog("RTC \u94fe\u8def\u8fde\u63a5\u6210\u529f\uff0csessionId=" + sessionId);
        this.updateInputPanelMicState();
        EmeraldEyesAudioPanelActionView3 actionView = this.audioPanelActionView;
        if (actionView != null) {
            actionView.setActionState(!this.muted && this.hasOpenAudioPanel ? "listening_speech" : "muted");
        }
    }

    /**
     * Keeps the frame state but turns tracking on only while connected and enabled; disabling also
     * clears cards.
     */
    public void setVideoTracingEnabled(boolean enabled) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(enabled), this, redirect, "91", boolean.class, void.class).isSupported) {
            return;
        }
        EmeraldEyesVideoViewModel model = this.viewModel;
        String frameState = model.frameState;
        boolean connected = TextUtils.equals(this.connectionState, "connected");
        LogCatLog.d("EmeraldEyesVideoContainer3",
                "setVideoTracingEnabled, enabled=" + enabled + ", frameState=" + frameState + ", mConnectionState=" + this.connectionState);
        this.videoTrackingEnabled = enabled;
        model.setFrameState(frameState, connected && enabled);
        if (!enabled) {
            this.clearEntityContainer("trackingDisabled", true);
        }
    }

    @Override
    public final void onScaleEnd() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "96", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "onScaleEnd");
    }

    /**
     * Posts to this view's queue, so the runnable runs on the UI thread after current work even
     * when called from it.
     */
    @Override
    public final void runOnUIThread(Runnable runnable) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, this, redirect, "97", Runnable.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "runOnUIThread");
        this.post(runnable);
    }

    /**
     * Shows answer text, ignored unless asking or thinking. AnswerContentRunnable mode 1 renders
     * non-empty content; empty content shows the status instead, stored as latestAnswer when
     * non-empty. On the fusion link the final chunk runs the runnable even when empty, and a
     * status-only chunk is shown as having more. A security answer finishes tracking, interrupts
     * playback and resumes it now or on unmute.
     */
    @Override
    public final void onGenerateAnswerContent(boolean isFusion, String sessionId, String chatQueryId, CharSequence content,
            String status, boolean first, boolean hasNext, boolean securityAnswer, boolean isDelta) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{isFusion, sessionId, chatQueryId, content, status, first,
                    hasNext, securityAnswer, isDelta, boolean.class, String.class, String.class, CharSequence.class,
                    String.class, boolean.class, boolean.class, boolean.class, boolean.class, void.class},
                    this, redirect, "98").isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesVideoContainer3",
                    "onGenerateAnswerContent, isFusion=" + isFusion + ", sessionId=" + sessionId + ", chatQueryId=" + chatQueryId
                    + ", content=" + content + ", status=" + status + ", first=" + first + ", hasNext=" + hasNext
                    + ", securityAnswer=" + securityAnswer + ", isDelta=" + isDelta + ", mAmaGenerateState="
                    + this.amaGenerateState + ", mIsMute=" + this.muted);
            if (!TextUtils.equals(this.amaGenerateState, "asking") && !TextUtils.equals(this.amaGenerateState, "thinking")) {
                LogCatLog.w("EmeraldEyesVideoContainer3", "onAmaGenerateAnswerContent, not ASKING nor THINKING state");
                return;
            }
            AnswerContentRunnable showAnswer = new AnswerContentRunnable(this, content, hasNext, chatQueryId, isDelta, isFusion, first, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(showAnswer);
            if (this.audioPanelView != null) {
                if (isFusion) {
                    if (!hasNext) {
                        showAnswer.run();
                    } else {
                        LogCatLog.w("EmeraldEyesVideoContainer3",
                                "onAmaGenerateAnswerContent, content=" + content + ", status=" + status + ", chatQueryId="
                                + chatQueryId);
                        if (!TextUtils.isEmpty(content)) {
                            showAnswer.run();
                        } else {
                            if (!TextUtils.isEmpty(status)) {
                                this.latestAnswer = status;
                            }
                            this.audioPanelView.updateAnswer(status, true, true, chatQueryId, isDelta);
                        }
                    }
                } else if (!TextUtils.isEmpty(content)) {
                    showAnswer.run();
                } else {
                    if (!TextUtils.isEmpty(status)) {
                        this.latestAnswer = status;
                    }
                    this.audioPanelView.updateAnswer(status, true, hasNext, chatQueryId, isDelta);
                }
            }
            if (securityAnswer) {
                EmeraldLiveAmaTrackData2 trackData = this.audioTrackData;
                if (trackData != null) {
                    trackData.finish(chatQueryId, "securityAnswer", null, null);
                    this.audioTrackData = null;
                }
                this.interruptAudioPlayer();
                if (this.muted) {
                    this.shouldResumeWhenUnmute = true;
                } else {
                    this.resumeAudioPlayer();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hides the transcript and keyboard buttons and their tooltips, hides the more button and
     * marks the sidebar collapsed.
     */
    @Override
    public final void hideControlGroup() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "99", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "hideControlGroup");
        View transcript = this.transcriptButton;
        if (transcript != null) {
            transcript.setVisibility(8);
        }
        EmeraldEyesLiveSidebarTooltip transcriptTip = this.transcriptTooltip;
        if (transcriptTip != null) {
            transcriptTip.dismiss();
        }
        View keyboard = this.keyboardButton;
        if (keyboard != null) {
            keyboard.setVisibility(8);
        }
        EmeraldEyesLiveSidebarTooltip keyboardTip = this.keyboardTooltip;
        if (keyboardTip != null) {
            keyboardTip.dismiss();
        }
        ImageView more = this.moreButton;
        if (more != null) {
            more.setVisibility(4);
        }
        this.sidebarExpanded = false;
    }

    /**
     * With the link-ready check on, a ready notice cancels the connect timeout.
     */
    @Override
    public final void onNotifyEvent(AuthContent content) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(content, this, redirect, "100", AuthContent.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "onNotifyEvent, content=" + content);
        if (content != null && content.isLinkReady() && AlipayUtils.isLinkReadyCheckEnabled()) {
            LogCatLog.i("EmeraldEyesVideoContainer3", "onNotifyEvent, link ready");
            this.removeCallbacks(this.connectTimeoutRunnable);
        }
    }

    /**
     * Decides whether this container takes a gesture from its children. A second pointer down
     * (action 5) is taken and starts multi-touch mode. Nothing is taken while the slide runs, or
     * when the panel is hidden and the touch is outside it. caprReachTop is true when the capture
     * view is within 5 px of its top or has no view, false without a capture container. Taking a
     * gesture also sets lastRawY so the drag starts here.
     */
    private final boolean __onInterceptTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "28", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        int actionMasked = event.getActionMasked();
        boolean shouldIntercept = true;
        if (actionMasked == 5 && event.getPointerCount() > 1) {
            this.multiTouchActive = true;
            return true;
        }
        if (!this.scroller.isFinished()) {
            LogCatLog.d("EmeraldEyesVideoContainer3", "onInterceptTouchEvent, scroller is not finished");
            return false;
        }
        boolean superIntercept = super.onInterceptTouchEvent(event);
        boolean touchingDetail = this.isTouchingDetail(event);
        float offset = this.scrollOffset;
        boolean atTop = offset <= 0.0F;
        boolean atBottom = offset >= this.getHeight();
        if (atBottom && !touchingDetail) {
            return false;
        }
        SingleViewContainer container = this.captureSingleView;
        boolean caprReachTop;
        if (container != null) {
            View view = container.getView();
            if (view != null) {
                caprReachTop = view.getScrollY() < 5;
                LogCatLog.d("EmeraldEyesVideoContainer3", "onInterceptTouchEvent, isCaprReachTop=" + caprReachTop);
            } else {
                LogCatLog.d("EmeraldEyesVideoContainer3", "onInterceptTouchEvent, mCaprSingleView.getView is null");
                caprReachTop = true;
            }
        } else {
            caprReachTop = false;
        }
        int action = h0.c(event);
        if (action != 0) {
            if (action == 2) {
                // Movement of no more than touchSlop since touchDownY is never intercepted, so taps
                // and small jitter reach the children.
                if (!(Math.abs(event.getRawY() - this.touchDownY) > this.touchSlop)) {
                    shouldIntercept = false;
                } else if (event.getRawY() - this.touchDownY > 0.0F) {
                    if (this.isNativePageAttached()) {
                        if (this.nativePage != null) {
                            LogCatLog.d("EmeraldEyesVideoContainer3",
                                    "onInterceptTouchEvent, ACTION_MOVE, isEmeraldEyesDetailCanScrollDown="
                                    + this.nativePage.isEmeraldEyesDetailCanScrollDown());
                            shouldIntercept = !this.nativePage.isEmeraldEyesDetailCanScrollDown();
                        } else {
                            shouldIntercept = superIntercept;
                        }
                    } else if (!caprReachTop) {
                        shouldIntercept = superIntercept;
                    }
                } else if (!atBottom) {
                    shouldIntercept = superIntercept;
                }
            } else {
                shouldIntercept = superIntercept;
            }
        } else {
            // touchDownY is the reference for the slop and direction checks on later MOVE events,
            // and it is only set here.
            this.touchDownY = event.getRawY();
            this.activePointerId = event.getPointerId(0);
            // At either end, a touch inside the panel is taken only when the panel is hidden and
            // one outside goes to the superclass; at a middle offset the default true takes it.
            if (atTop || atBottom) {
                if (touchingDetail) {
                    shouldIntercept = atBottom;
                } else {
                    shouldIntercept = superIntercept;
                }
            }
        }
        if (shouldIntercept) {
            this.lastRawY = event.getRawY();
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "onInterceptTouchEvent, shouldIntercept=" + shouldIntercept);
        return shouldIntercept;
    }

    /**
     * Passes the stats to the debug panel when it exists.
     */
    private void setDebugNetworkInfo(StatsInfo info) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(info, this, redirect, "87", StatsInfo.class, void.class).isSupported) {
            return;
        }
        MultiModalDebugPanel panel = this.debugPanel;
        if (panel != null) {
            panel.setNetworkStatus(info);
        }
    }

    /**
     * Tells the input service whether to show its background view; a missing service only logs.
     */
    private void setInputPanelBgViewVisible(boolean visible) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(visible), this, redirect, "89", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "setInputPanelBgViewVisible, visible=" + visible);
        ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
        if (service != null) {
            service.setInputPanelBgViewVisible(visible);
        } else {
            LogCatLog.w("EmeraldEyesVideoContainer3", "setInputPanelBgViewVisible, service is null");
        }
    }

    /**
     * Installs the action view once, like setupAudioPanelView: offline it gets the no-network flag
     * and disconnected state, online the muted state. It is made visible above the input area and
     * navigation bar, and this container becomes its listener.
     */
    private void setupAudioPanelActionView(EmeraldEyesAudioPanelActionView3 actionView) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(actionView, this, redirect, "93", EmeraldEyesAudioPanelActionView3.class,
                void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "setupAudioPanelActionView, mAudioActionButtonHeightAndMargin=" + this.audioActionButtonHeight);
        View current = this.audioPanelActionView;
        if (current != null && current.getParent() != null) {
            LogCatLog.w("EmeraldEyesVideoContainer3", "setupAudioPanelActionView, already attached to parent");
            return;
        }
        this.audioPanelActionView = actionView;
        actionView.setId(View.generateViewId());
        if (!NetworkUtils.isNetworkAvailable(this.getContext())) {
            if (this.audioPanelActionView == null) {
                LogCatLog.w("EmeraldEyesVideoContainer3", "onFinishInflate, mAudioPanelActionView is null");
            } else {
                LogCatLog.i("EmeraldEyesVideoContainer3",
                        "onFinishInflate, mAudioPanelActionView.setActionState(STATE_DISCONNECTED)");
                this.audioPanelActionView.setStateNoneNetwork(true);
                this.audioPanelActionView.setActionState("disconnected");
            }
        } else {
            this.audioPanelActionView.setActionState("muted");
        }
        this.audioPanelActionView.setVisibility(0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(12);
        params.bottomMargin = this.audioActionButtonHeight + this.getResources().getDimensionPixelSize(698613843)
                + TransparentNaviBarHelper.INSTANCE.getNavigationBarHeight(this.getContext());
        this.addView(this.audioPanelActionView, params);
        this.audioPanelActionView.setListener(this);
    }

    @Override
    public final void onStateChanged(boolean state) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxy.proxy(Boolean.valueOf(state), this, redirect, "6", boolean.class, void.class);
        }
    }

    /**
     * Entry for interception that runs the private body after the patch check.
     */
    @Override
    public final boolean __onInterceptTouchEvent_stub(MotionEvent event) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "27", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.__onInterceptTouchEvent_stub_private(event);
    }

    /**
     * Entry for layout that runs the private body after the patch check.
     */
    @Override
    public final void __onLayout_stub(boolean changed, int left, int top, int right, int bottom) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom, boolean.class, int.class,
                int.class, int.class, int.class, void.class}, this, redirect, "29").isSupported) {
            return;
        }
        this.__onLayout_stub_private(changed, left, top, right, bottom);
    }

    /**
     * Entry for touch that runs the private body after the patch check.
     */
    @Override
    public final boolean __onTouchEvent_stub(MotionEvent event) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "31", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.__onTouchEvent_stub_private(event);
    }

    /**
     * Each branch ends in the superclass dispatch.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "42", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        event.getRawX();
        event.getRawY();
        int action = h0.c(event);
        if (action != 0 && action == 2) {
            if (!this.isTouchingDetail(event)) {
                return super.dispatchTouchEvent(event);
            }
            int[] location = new int[2];
            this.panelContainer.getLocationOnScreen(location);
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean isConnected() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "54", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return TextUtils.equals(this.connectionState, "connected");
    }

    @Override
    public final void onPanelAction() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "63", void.class);
        }
    }

    /**
     * Interrupts playback and forwards the key to H5. If the panel is not fully hidden it starts
     * sliding down and returns false; when already hidden it returns true.
     */
    @Override
    public final boolean onBackPressed() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "68", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        int height = this.getHeight();
        float translationY = this.panelContainer.getTranslationY();
        LogCatLog.i("EmeraldEyesVideoContainer3", "onBackPressed, height=" + height + ", transY=" + translationY);
        this.interruptAudioPlayer();
        if (this.h5Processor != null) {
            H5DataProcessor.onBackPressed();
        }
        if (translationY < height) {
            this.flyWebViewToBottom("onBackPressed");
            return false;
        }
        return true;
    }

    /**
     * A native page close slides the panel down.
     */
    @Override
    public final void onClose(Map params) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(params, this, redirect, "69", Map.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3", "native page onCloseResultPage");
        this.flyWebViewToBottom("onCloseResultPage");
    }

    /**
     * Hands interception to DexAOPEntry's proxy; the decision logic is in
     * __onInterceptTouchEvent_stub_private.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "72", MotionEvent.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(EmeraldEyesVideoContainer3.class, this, event);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hands layout to DexAOPEntry's proxy; the rectangle updates are in __onLayout_stub_private.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom, boolean.class, int.class,
                    int.class, int.class, int.class, void.class}, this, redirect, "73").isSupported) {
                return;
            }
            DexAOPEntry.android_view_ViewGroup_onLayout_proxy(EmeraldEyesVideoContainer3.class, this, changed, left, top, right, bottom);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards the pause to the view model.
     */
    @Override
    public final void onPause() {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "75", void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3", "onPause");
        this.viewModel.onPause();
    }

    @Override
    public final void onPlaybackVolumeChanged(int volume) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null) {
            PatchProxy.proxy(Integer.valueOf(volume), this, redirect, "76", int.class, void.class);
        }
    }

    /**
     * Only the text-to-speech key matters; here half-duplex follows that preference alone, not the
     * global mode flag read in the constructor.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{preferences, key, SharedPreferences.class, String.class,
                void.class}, this, redirect, "78").isSupported) {
            return;
        }
        if (TextUtils.equals(key, "key_open_text_to_speech")) {
            boolean enabled = SP.INSTANCE.isOpenTextToSpeech();
            this.viewModel.setHalfDuplexModeEnabled(enabled);
        }
    }

    /**
     * Hands the event to DexAOPEntry's proxy; the drag logic is in __onTouchEvent_stub_private.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = instantRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "80", MotionEvent.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(EmeraldEyesVideoContainer3.class, this, event);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores detail page visibility; becoming visible closes an open keyboard.
     */
    @Override
    public void setDetailPageVisibility(boolean visible) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(visible), this, redirect, "88", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer3", "setDetailPageVisibility visibility=" + visible);
        this.detailPageVisible = visible;
        if (visible && this.inputPanel != null && this.keyboardShowing) {
            LogCatLog.d("EmeraldEyesVideoContainer3", "setDetailPageVisibility hideKeyboard");
            this.inputPanel.hideKeyboard();
        }
    }

    /**
     * Passes the flag to zoom control and the view model and dismisses tooltips. Attaching clears
     * the silence timer, cards and effect; detaching cancels a pending transcript re-show.
     */
    @Override
    public void setResultPageAttached(boolean attached) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(attached), this, redirect, "90", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesVideoContainer3", "setResultPageAttached, attached=" + attached);
        this.resultPageAttached = attached;
        this.zoomSlideController.setResultPageAttached(attached);
        this.viewModel.onResultPageAttachedChanged();
        this.dismissSidebarTooltips();
        if (!attached) {
            this.showAudioOnResume = false;
        }
        if (attached) {
            this.clearShowSilenceDialogRunnable("setResultPageAttached");
            this.clearEntityContainer("takePhotos", true);
            this.amaEffectView.stop();
        }
    }

    /**
     * The superclass is updated first; with no parent the side effects are skipped. Visible: hides
     * the input background, notifies the view model on a real change, connects with openEye even
     * when already visible, and attaches the H5 callback. Otherwise: shows the input background,
     * disconnects, clears notices, cards and the detail panel, and detaches the H5 callback.
     */
    @Override
    public void setVisibility(int visibility) {
        ChangeQuickRedirect redirect = instantRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(visibility), this, redirect, "92", int.class, void.class).isSupported) {
            return;
        }
        int previous = this.getVisibility();
        super.setVisibility(visibility);
        ViewParent parent = this.getParent();
        LogCatLog.i("EmeraldEyesVideoContainer3",
                "setVisibility, previous=" + previous + ", current=" + visibility + ", parent=" + parent);
        if (parent == null) {
            return;
        }
        if (visibility == 0) {
            this.setInputPanelBgViewVisible(false);
            if (visibility != previous) {
                this.viewModel.onVisible();
            }
            this.appendDebugLog("visible, connect");
            this.connect("openEye");
            H5DataProcessor processor = this.h5Processor;
            if (processor != null) {
                processor.setCallback(this);
            }
        } else {
            this.setInputPanelBgViewVisible(true);
            this.appendDebugLog("invisible, disconnect");
            this.disconnect(null);
            this.hideCardNetworkNoticeTips("invisible");
            this.clearEntityContainer("disconnected", true);
            this.panelContainer.removeAllViews();
            H5DataProcessor processor = this.h5Processor;
            if (processor != null) {
                processor.setCallback(null);
            }
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so any throwable passes through; the declared return
        // type lets callers write throw sneakyThrow(...) to end a path.
        throw (T) thrown;
    }
}
