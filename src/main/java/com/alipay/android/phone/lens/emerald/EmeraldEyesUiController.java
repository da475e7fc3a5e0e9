/*
 * Runs the camera recognition page. When a biz tab comes in, onBizTabIn builds the biz and video
 * containers, the toolbars, the native detail page and the bus subscription. Camera frames, album
 * picks and scheme-supplied images each become a search, and its result container is laid over the
 * camera. Most coordination goes through public fields shared with the task runnables and
 * containers. The chief one is operationValidCheck, whose sign, currentStage and timestamp are
 * changed under its own lock so work from an older operation can notice it is stale. The result
 * container's show and hide callback closes or reopens the camera, resets that check and restores
 * the toolbars and bottom input panel. Many methods first offer the call to PatchProxy through a
 * ChangeQuickRedirect field and return early when the proxy reports the call as supported.
 */
package com.alipay.android.phone.lens.emerald;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.alipay.android.phone.lens.LensRender;
import com.alipay.android.phone.lens.emerald.event.FavoriteEvent;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteViewModel;
import com.alipay.android.phone.lens.emerald.sync.EmeraldEyesSyncOperation;
import com.alipay.android.phone.lens.emerald.widgets.CustomTabLayout;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLivePhotoSuccessRate;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldPopupInfo;
import com.alipay.android.phone.lens.emerald.widgets.popup.PopupDialogControl;
import com.alipay.android.phone.lens.obfuscated.DelayedActionRunnable;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesUiRunnable;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.android.phone.lens.rpc.LensRPC;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessorWrap;
import com.alipay.android.phone.lens.utils.AlipayLastLocationFinder;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.crosser.product_lens.bridge.CameraModelBridge;
import com.alipay.crosser.product_lens.crossercodegen.CameraPageVM;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesActivityRpcService;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GeoModelPB;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.ActivityActionRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.ActivityActionResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.wallet.gaze.APGazeContext;
import com.pelrilia.leopard.api.ILeopardTitleBarService;
import com.pelrilia.leopard.api.component.ILeopardTitleBarComponent;
import com.pelrilia.leopard.chat.element.ChatHistoryController;
import com.pelrilia.leopard.chat.element.TitleController;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.compat.theme.UiMode;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.pelrilia.leopard.scene.ComponentScene;
import com.pelrilia.leopard.spi.api.ServiceLoader;
import com.pelrilia.leopard.view.TitleBarView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.JvmClassMappingKt;

import org.json.JSONArray;
import org.json.JSONObject;
import android.animation.Animator;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.YuvImage;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.PopupDialogInfoEvent;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesShutterTabLottieView;
import com.alipay.android.phone.lens.obfuscated.InputActionLogger;
import com.alipay.android.phone.lens.obfuscated.PhotoResultTask;
import com.alipay.android.phone.lens.obfuscated.ShowOperationDialogTask;
import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.crosser.product_lens.crossercodegen.CameraModel;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.common.transport.utils.IOUtil;
import com.alipay.wallet.gaze.APGazeResult;
import com.pelrilia.leopard.api.ILeopardInputService;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import android.animation.ValueAnimator;
import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.SenlinProgressCallback;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesAsyncTask;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GenerationActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.emerald.utils.LensLocalStoreUtil;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialog;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.MultiTaskRunnable;
import com.alipay.android.phone.lens.obfuscated.SchemeCaptureDownloadRunnable;
import com.alipay.android.phone.lens.obfuscated.ActionClickListener;
import com.alipay.android.phone.lens.obfuscated.UiControllerClickListener;
import com.alipay.mobile.antui.utils.DensityUtil;
import java.io.File;
import android.net.Uri;
import com.alipay.android.phone.lens.emerald.event.OnDetailPageHiddenEvent;
import com.alipay.android.phone.lens.emerald.event.OnDetailPageShowingEvent;
import com.alipay.android.phone.lens.emerald.event.ShowFeedbackActionEvent;
import com.alipay.android.phone.scancode.apibundle.event.AntForestPopUpInfoEvent;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;
import java.util.Objects;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesIntroDialogCallback;
import com.alipay.android.phone.lens.obfuscated.LensLabels;
import com.alipay.android.phone.lens.obfuscated.TabGuideHolder;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import android.support.v4.content.ContextCompat;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.alibaba.ariver.kernel.api.singlePage.CaprSinglePageProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.utils.ProductVersionUtils;
import com.alipay.android.phone.lens.emerald.utils.VideoTrackInfoConfig;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesShutterTabMarsView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropV2Switch;
import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils;
import com.alipay.android.phone.lens.obfuscated.LayoutGlobalListener;
import com.alipay.android.phone.lens.obfuscated.WindowUtils;
import com.alipay.android.phone.lens.obfuscated.ToolbarAvatarClickCallback;
import com.alipay.android.phone.lens.obfuscated.UiInputCallback;
import com.alipay.android.phone.lens.obfuscated.CameraSwitchCallback;
import com.alipay.android.phone.lens.obfuscated.ClickActionListener;
import com.alipay.android.phone.lens.obfuscated.ZoomGestureListener;
import com.alipay.android.phone.lens.obfuscated.ResendFavoriteTask;
import com.alipay.mobile.common.statusbar.StatusBarUtils;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.pelrilia.leopard.creative.ui.process.ConfigHelper;
import com.pelrilia.leopard.lensdetail.LenDetailService;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import android.graphics.RectF;
import android.hardware.Camera;
import com.alipay.android.phone.lens.utils.VibrateUtils;
import com.alipay.wallet.gaze.APGazeParams;
import com.alipay.wallet.gaze.DetectObject;
import android.view.ViewParent;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.obfuscated.UiActionRunnable;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.pelrilia.leopard.api.callback.LeopardLensCallback;

/**
 * The overridden members shown are the picture-selection callbacks (onPictureSelected, onCanceled,
 * onFailed), the bus callback onEvent and the sync callback onReceiveMessage. Several onEvent
 * cases compare an event's activity hash code with activityHashCode and act only for events of
 * this page. Because nearly every field is public, task runnables and containers read and write
 * controller state directly, so renaming or retyping a field affects code outside this class.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesUiController implements IEventSubscriber, PicSelector.OnPictureSelectedResultCallback,
        EmeraldEyesResultContainer.OnResultDialogDisplayListener, EmeraldEyesSyncOperation.EmeraldEyesSyncCallback,
        EmeraldEyesVideoContainer.Callback, CustomTabLayout.TabChangeListener {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String aigcVideoPrompt, emeraldEyesSourceId, scanSourceId, schemeBmpMode, schemeCollectId;
    public boolean cameraSwitched, captureReady, errorDialogShowing, isResultDialogShow, resultDialogActive,
            schemeCapturePending, showFeedbackOnSwitch, takePicReady;
    public Bundle schemeParams;
    public View bottomView, closeView, copyView, caprPageView, imageSearchResultDialog;
    public ImageView detectSwitchButton;
    public Drawable detectEnabledDrawable, detectDisabledDrawable;
    public TorchExposureEvent errorExposureEvent;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltip, secondarySidebarTooltip;
    public HashMap<String, String> bizTypeConfigs = new HashMap<>();
    public HashMap<String, String> entryParams = new HashMap<>();
    /**
     * Static, so every controller instance shares one selected mode. It holds values such as
     * KNOWLEDGE, TRANSLATE or IMAGINATION and drives the hint text, the mode icon, exposure spm
     * choice, the toolbar type and the identify mode sent to the input panel. setCurrentTab writes
     * it and refreshes the mode icon.
     */
    public static String currentTab = "KNOWLEDGE";
    /**
     * Patch hook checked by many methods: when non-null, the call goes to PatchProxy first and the
     * method returns at once if the proxy reports it supported, using the proxy's result for
     * non-void methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmeraldEyesShutterTabGuideContainer guideContainer;
    public ImageView secondaryToolbarIcon;
    public TextView hintView;
    public Drawable cameraSwitchOnDrawable;
    public ObjectAnimator animator;
    public Drawable cameraSwitchOffDrawable;
    /**
     * Handed to ImageSearchInfo.keyboardBarHeight in onPictureSelected, so whatever writes it
     * decides the keyboard bar height seen by the search.
     */
    public int containerState;
    public Drawable extraSwitchDrawable;
    /**
     * Handed to ImageSearchInfo.titleBarHeight in onPictureSelected.
     */
    public int pageHeight;
    public ImageView cameraSwitchIcon;
    public boolean isFrontCamera;
    public EmeraldEyesLiveSidebarTooltip cameraSwitchTooltip;
    public ImageView cameraSwitchButton;
    public ImageView hiddenToolbarIcon;
    public TorchExposureEvent exposureEvent;
    public EmeraldEyesLiveSidebarTooltip hiddenIconTooltip;
    public long lastEventTime;
    public DelayedActionRunnable lastFrameRunnable;
    public TorchExposureEvent exposureEvent2;
    public PicSelector picSelector;
    public APGazeContext gazeContext;
    /**
     * Volatile so a write is visible to other threads at once. processPhotoResult returns false
     * and onSchemeImageReady recycles its bitmap while it is true.
     */
    public volatile boolean bizEnded;
    /**
     * Built in onBizTabIn when the native detail page starts. onPictureSelected returns early
     * while it is null, and onSchemeImageReady keeps retrying until it appears.
     */
    public volatile H5DataProcessorWrap h5DataProcessor;
    public View contentView;
    public ILensDetailNativePage lensDetailPage;
    public Runnable pendingRunnable;
    public PopupDialogControl popupDialogControl;
    public String bizType;
    public String queryText;
    /**
     * Source id used by showEmeraldPopupDialog; when empty, no guide popup is shown at all, and
     * when set it is matched case-insensitively against each config's source.
     */
    public String sourceId;
    /**
     * Paired with schemeCaptureTriggered so recordSchemeCaptureInteract counts at most one
     * interaction per scheme capture; downloadAndTriggerSchemeCapture sets it back to false.
     */
    public boolean interactRecorded;
    public long sessionStartTime;
    /**
     * Scheme image URL taken from the activity intent by EVENT_SCHEME_CAPTURE.
     * downloadAndTriggerSchemeCapture reads it and then sets it to null, so onBizTabIn does not
     * start the same capture twice.
     */
    public String imageUrl;
    public Bundle entryBundle;
    public String extraInfo;
    public String resultImageUrl;
    /**
     * Copy of the scheme URL kept after imageUrl is cleared, so the interaction counter can still
     * report which image was used.
     */
    public String imageUrl2;
    /**
     * While true, setEnableScan ignores requests to turn scanning on. It is set by
     * downloadAndTriggerSchemeCapture and cleared when the result dialog shows or the scheme
     * bitmap is dropped.
     */
    public volatile boolean schemeCaptureInProgress;
    public int bizContainerWidth;
    /**
     * Marks that the current result came from a scheme capture; it decides whether a shown result
     * is counted as a scheme capture success and whether interactions are counted.
     */
    public boolean schemeCaptureTriggered;
    public int bizContainerHeight;
    /**
     * When true, initOthersEmeraldEyesLogic deletes the scheme bitmap file after decoding it.
     */
    public boolean schemeBmpShouldBeDeleted;
    public String toolbarTheme;
    public Intent pendingIntent;
    public FavoriteViewModel favoriteViewModel;
    /**
     * For history and AIGC entries, a non-empty value overrides the tab type given to
     * ImageSearchInfo in showImageSearchResultDialog.
     */
    public String schemeLatestTabType;
    /**
     * Favorite picked by EVENT_ENABLE_FAVORITE and cleared by EVENT_DISABLE_FAVORITE; the select
     * and deselect cases compare event object ids against it.
     */
    public FavoriteEvent selectedFavorite;
    public PageListener.PageCallback pageCallback;
    public String schemeBmpPath;
    public TouchableRelativeLayout bizContainer;
    /**
     * Names the image folder of a scheme bitmap; only raw, gaze, thumbnails and aigc are accepted,
     * any other value ends initOthersEmeraldEyesLogic early.
     */
    public String schemeBmpDir;
    /**
     * Host view that receives the biz container, the video container, the toolbar layout and the
     * blink hint; onBizTabIn does nothing beyond its setup steps while this or context is null.
     */
    public ViewGroup parentView;
    /**
     * Compared with the hash code carried by bus events; while it is 0, no event counts as coming
     * from this page, so the cases that require that do nothing.
     */
    public int activityHashCode;
    public EmeraldEyesVideoContainer4 videoContainer;
    /**
     * Created lazily by showImageSearchResultDialog and set to null when the result dialog hides,
     * so each new search after a close gets a fresh container.
     */
    public EmeraldEyesResultContainer resultContainer;
    /**
     * Title bar view built in onBizTabIn; its tag holds the ILeopardTitleBarComponent that
     * configCustomToolbar and setToolbarLeftIconColor read back, and both give up when the tag is
     * of another type.
     */
    public ViewGroup toolbarLayout;
    public EmeraldEyesLivePhotoSuccessRate livePhotoRate;
    public View rootView;
    public CameraPageVM pageVM;
    public Context context;
    public CameraModelBridge bridge;
    public Activity activity;
    public String toolbarType;
    public TextView titleTextView;
    public String schemeBmpName;
    public float alphaLevel;
    /**
     * Passed to the gaze context configuration on every frame and to the result container's RPC
     * request data.
     */
    public HashMap extraParams;
    public boolean detailMode;
    public boolean isBizTabActive;
    /**
     * Entry type string; AppEntryHelper tests on it decide scan enabling, direct recognition,
     * toolbar tab type, back-press behavior and whether the biz container shows at once.
     */
    public String appEntryType;
    public String entryTag;
    /**
     * Serialized with toString into ImageSearchInfo.bizType for each search.
     */
    public JSONObject extraJson;
    public EmeraldEyesUiRunnable uiRunnableFirst;
    public EmeraldEyesUiRunnable uiRunnableSecond;
    /**
     * Set in onBizTabIn from ConfigHelper.enableLensFoldStack; EVENT_ON_FEEDBACK_ACTION is ignored
     * while it is false.
     */
    public boolean feedbackEnabled;
    public boolean tabSwitchLocked;
    public Long pageTrackId;
    /**
     * Guards startSendLastFrameLoop against posting the runnable twice, and lets
     * stopSendLastFrameLoop skip removal when nothing was started.
     */
    public boolean isSendingLastFrame;
    /**
     * Pair of (Boolean, String) in the shape requestActionPopup returns; when first is TRUE, the
     * EVENT_ANT_FOREST_POP_UP_INFO case reposts second as a popup notification instead of showing
     * the generation popup. Cleared when the result dialog hides.
     */
    public Pair pendingAction;
    public long startTime;
    public LensRender lensRender;
    public EmeraldEyesVideoViewModel videoViewModel;
    /**
     * True only when the Async_Exit_H5Page config is "yes" in any case; a config read error counts
     * as false.
     */
    public boolean asyncExitH5Page;
    /**
     * When true, frames are neither cropped after capture nor given a compress region before gaze
     * processing.
     */
    public boolean cropDisabled;
    public boolean titleBarSwitcherEnable;
    public boolean titleBarSwitcherDefaultPhoto;
    public String titleBarSwitcherPhotoName;
    public String titleBarSwitcherVideoName;
    /**
     * Starts equal to titleBarSwitcherDefaultPhoto.
     */
    public boolean photoModeSelected;
    /**
     * Bound to the main looper, so runnables posted here (the last-frame runnable and scheme
     * retries) run on the UI thread.
     */
    public Handler mainHandler;
    /**
     * Shared operation state. Its sign identifies the current operation, currentStage gates which
     * step may run (0 reset, 3 for frames, 7 after a frame is accepted, 8 for album pictures) and
     * timestamp is restamped when a step changes. All changes are made inside synchronized blocks
     * on this object.
     */
    public OperationValidCheck operationValidCheck;
    public LensRPC lensRpc;
    /**
     * Assigned from the scan_emerald_result_view_url config inside the constructor's log
     * expression.
     */
    public String captureUrl;

    /**
     * Reads configuration once: async H5 exit, camera crop disabling and the title-bar switcher
     * list, each with its own fallback on error. When a patched constructor is returned,
     * afterSuper runs and the whole body is skipped, so every field keeps its Java default.
     */
    public EmeraldEyesUiController(LensRender lensRender, EmeraldEyesVideoViewModel videoViewModel) {
        try {
            ChangeQuickRedirect redirectTarget = changeQuickRedirect;
            if (redirectTarget != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{lensRender, videoViewModel});
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
            alphaLevel = 0.0F;
            extraParams = new HashMap<>();
            detailMode = false;
            isBizTabActive = false;
            appEntryType = "default";
            entryTag = "ALBUM";
            extraJson = new JSONObject();
            EmeraldEyesUiRunnable firstRunnable = new EmeraldEyesUiRunnable(this, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(firstRunnable);
            uiRunnableFirst = firstRunnable;
            EmeraldEyesUiRunnable secondRunnable = new EmeraldEyesUiRunnable(this, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(secondRunnable);
            uiRunnableSecond = secondRunnable;
            feedbackEnabled = false;
            tabSwitchLocked = true;
            pageTrackId = 0L;
            isSendingLastFrame = false;
            Boolean photoDefaultSelected = null;
            pendingAction = null;
            // Nanoseconds since boot, including deep sleep; not comparable with the millisecond
            // timestamps used elsewhere.
            this.startTime = SystemClock.elapsedRealtimeNanos();
            this.lensRender = lensRender;
            this.videoViewModel = videoViewModel;
            boolean exitAsync;
            try {
                // Only the exact word yes, in any case, enables async exit; any read failure is
                // logged and treated as disabled.
                exitAsync = "yes".equalsIgnoreCase(AlipayUtils.getConfig("Async_Exit_H5Page"));
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "exitH5PageAsync", e);
                exitAsync = false;
            }
            asyncExitH5Page = exitAsync;
            boolean disableCrop;
            try {
                // Only "true" in any case disables cropping; errors keep cropping on.
                disableCrop = "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_disable_camera_crop_range"));
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "disableCameraCropRange", e);
                disableCrop = false;
            }
            cropDisabled = disableCrop;
            JSONArray switcherConfigs;
            try {
                String titleBarSwitcherConfig = AlipayUtils.getConfig("config_emerald_title_bar_switcher_config");
                LogCatLog.d("AlipayUtils", "titleBarSwitcherConfig, value=" + titleBarSwitcherConfig);
                // An empty or missing config falls back to a one-entry array that lists only a
                // video entry with a fixed display name, marked default.
                String configText = TextUtils.isEmpty(titleBarSwitcherConfig) ? "[{\"biz\":\"video\",\"name\":\"\u89c6\u9891\",\"default\":true}]"
                        : titleBarSwitcherConfig;
                switcherConfigs = new JSONArray(configText);
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "titleBarSwitcherConfig", e);
                switcherConfigs = null;
            }
            // A null or empty array leaves the switcher off with photo as default. Entries other
            // than photo and video are ignored, and a later entry of the same biz overwrites an
            // earlier one.
            if (switcherConfigs != null && switcherConfigs.length() > 0) {
                Boolean videoDefaultSelected = null;
                String photoName = null;
                String videoName = null;
                for (int index = 0; index < switcherConfigs.length(); index++) {
                    JSONObject item = switcherConfigs.optJSONObject(index);
                    if (item != null) {
                        if (TextUtils.equals(item.optString("biz"), "photo")) {
                            // optBoolean yields false when the key is absent, so a listed entry
                            // without a default counts as not default rather than unknown.
                            photoDefaultSelected = item.optBoolean("default");
                            photoName = item.optString("name");
                        } else if (TextUtils.equals(item.optString("biz"), "video")) {
                            videoDefaultSelected = item.optBoolean("default");
                            videoName = item.optString("name");
                        }
                    }
                }
                // Worked example with the built-in default: only video is present, so
                // photoDefaultSelected stays null and the switcher is disabled with video as the
                // default mode.
                if (photoDefaultSelected != null || videoDefaultSelected != null) {
                    if (photoDefaultSelected == null && videoDefaultSelected != null) {
                        titleBarSwitcherEnable = false;
                        titleBarSwitcherDefaultPhoto = false;
                    } else if (photoDefaultSelected != null && videoDefaultSelected == null) {
                        titleBarSwitcherEnable = false;
                        titleBarSwitcherDefaultPhoto = true;
                    } else {
                        titleBarSwitcherEnable = true;
                        // The test is true unless photo is false and video is true. Example: photo
                        // default false and video default true gives video; both false gives
                        // photo.
                        if (photoDefaultSelected && !videoDefaultSelected || photoDefaultSelected && videoDefaultSelected
                                || photoDefaultSelected || !videoDefaultSelected) {
                            titleBarSwitcherDefaultPhoto = true;
                        } else {
                            titleBarSwitcherDefaultPhoto = false;
                        }
                    }
                } else {
                    titleBarSwitcherEnable = false;
                    titleBarSwitcherDefaultPhoto = true;
                }
                titleBarSwitcherPhotoName = photoName;
                titleBarSwitcherVideoName = videoName;
            } else {
                titleBarSwitcherEnable = false;
                titleBarSwitcherDefaultPhoto = true;
                titleBarSwitcherPhotoName = null;
                titleBarSwitcherVideoName = null;
            }
            // The current mode starts at the configured default.
            photoModeSelected = titleBarSwitcherDefaultPhoto;
            mainHandler = new Handler(Looper.getMainLooper());
            operationValidCheck = new OperationValidCheck();
            // Puts the shared operation check in its starting state before any callback can use
            // it.
            operationValidCheck.reset();
            lensRpc = new LensRPC();
            LogCatLog.d("EmeraldEyesUiController",
                    "init, mBackUrl=" + (captureUrl = AlipayUtils.getConfig("scan_emerald_result_view_url")) + ", mAsyncExitPage=" + asyncExitH5Page
                    + ", mDisableCameraCropRange=" + cropDisabled + ", switcherConfig=" + switcherConfigs + ", mTitleBarSwitcherEnable=" + titleBarSwitcherEnable
                    + ", mTitleBarSwitcherDefaultPhoto=" + titleBarSwitcherDefaultPhoto + ", mTitleBarSwitcherPhotoName=" + titleBarSwitcherPhotoName
                    + ", mTitleBarSwitcherVideoName=" + titleBarSwitcherVideoName + ", mEmeraldEyesVideoViewModel=" + this.videoViewModel);
        } catch (Throwable undeclared$) {
            // Rethrows the caught throwable unchanged, checked or not, without wrapping.
            throw rethrowUnchecked(undeclared$);
        }
    }

    /**
     * Finds the main chat ChatHistoryController through ServiceLoader and passes the flag on; true
     * keeps the drawer locked closed. hideLeopardToolbar passes true and showLeopardToolbar false,
     * so the drawer is locked exactly while the host title panel is hidden. A missing controller
     * is logged and ignored.
     */
    public static void setChatDrawerLocked(boolean close) {
        ChangeQuickRedirect redirectTarget = EmeraldEyesUiController.changeQuickRedirect;
        if (redirectTarget != null
                && PatchProxy.proxy(Boolean.valueOf(close), null, redirectTarget, "5", boolean.class, void.class).isSupported) {
            return;
        }
        ChatHistoryController chatHistoryController = ServiceLoader.INSTANCE.findService(JvmClassMappingKt.getKotlinClass(ChatHistoryController.class),
                ComponentScene.SCENE_MAIN_CHAT.getScene());
        if (chatHistoryController != null) {
            LogCatLog.w("EmeraldEyesUiController", "setDrawerLockedClose, ChatHistoryController setDrawerLockedClose close=" + close);
            chatHistoryController.setDrawerLockedClose(close);
            return;
        }
        LogCatLog.w("EmeraldEyesUiController", "setDrawerLockedClose, ChatHistoryController is null");
    }

    /** Opens the chat history drawer of the main page (the EVENT_OPEN_DRAWER event, the drawer-opening tab). */
    public static void openChatDrawer() {
        // Has no patch hook. When no ChatHistoryController is registered for the main chat scene
        // the call does nothing.
        ChatHistoryController chatHistoryController = ServiceLoader.INSTANCE.findService(JvmClassMappingKt.getKotlinClass(ChatHistoryController.class),
                ComponentScene.SCENE_MAIN_CHAT.getScene());
        if (chatHistoryController != null) {
            chatHistoryController.openDrawer();
        }
    }

    /**
     * textColorRes goes straight to setTextColor, so callers pass a color value such as
     * Color.parseColor output or -1, not a resource id. The view is made visible at the end
     * because the DETAIL and KNOWLEDGE toolbar types hide it.
     */
    public static void setCenterTitle(ILeopardTitleBarComponent titleBarComponent, int titleResId, int textColorRes) {
        ChangeQuickRedirect redirectTarget = EmeraldEyesUiController.changeQuickRedirect;
        if (redirectTarget != null) {
            Object[] args = new Object[7];
            args[0] = titleBarComponent;
            args[3] = ILeopardTitleBarComponent.class;
            args[1] = titleResId;
            args[4] = int.class;
            args[2] = textColorRes;
            args[5] = int.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, null, redirectTarget, "9").isSupported) {
                return;
            }
        }
        TextView titleView = titleBarComponent.getCenterTextView();
        titleView.setText(titleResId);
        titleView.setTextColor(textColorRes);
        titleView.setTextSize(1, 17.0f); // SP 17
        Typeface font;
        // A medium-weight typeface is requested only from API 28; earlier versions keep
        // Typeface.DEFAULT.
        if (Build.VERSION.SDK_INT >= 28) {
            font = TextLayoutUtils.withMediumWeight(Typeface.DEFAULT);
        } else {
            font = Typeface.DEFAULT;
        }
        titleView.setTypeface(font);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * In light mode the flag makes the status bar draw dark icons; in dark mode it is removed so
     * icons are light. Other system UI flags are kept by the read-modify-write. A null window is
     * ignored.
     */
    public static void updateStatusBarIconColor(Window window) {
        ChangeQuickRedirect redirectTarget = EmeraldEyesUiController.changeQuickRedirect;
        if (redirectTarget != null && PatchProxy.proxy(window, null, redirectTarget, "21", Window.class, void.class).isSupported) {
            return;
        }
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int sysUiVisibility = decorView.getSystemUiVisibility();
        if (AppCompatDelegate.INSTANCE.getUiMode() == UiMode.LIGHT) { // light theme
            LogCatLog.d("EmeraldEyesUiController", "updateStatusBarIconColor, light theme");
            sysUiVisibility |= 0x2000; // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            LogCatLog.d("EmeraldEyesUiController", "updateStatusBarIconColor, dark theme");
            sysUiVisibility &= ~0x2000;
        }
        decorView.setSystemUiVisibility(sysUiVisibility);
    }

    /**
     * Blocking network call that sends one ActivityActionRequestPB and reduces the answer to a
     * Pair of (success, text). Success with popup info yields TRUE and the popup JSON; a failure
     * with a server memo yields FALSE and the memo; anything else yields FALSE and one of three
     * fixed messages, chosen by whether the call failed, hit an RpcException or threw something
     * else. Exceptions inside the try never escape.
     */
    public static Pair requestActionPopup(EmeraldEyesUiController controller, EmeraldPopupInfo.ActionButtonParams params, Map map) {
        ChangeQuickRedirect redirectTarget = EmeraldEyesUiController.changeQuickRedirect;
        if (redirectTarget != null) {
            Object[] args = new Object[7];
            args[0] = controller;
            args[3] = EmeraldEyesUiController.class;
            args[1] = params;
            args[4] = EmeraldPopupInfo.ActionButtonParams.class;
            args[2] = map;
            args[5] = Map.class;
            args[6] = Pair.class;
            PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirectTarget, "26");
            if (proxyResult.isSupported) {
                return (Pair) proxyResult.result;
            }
        }
        try {
            // Used only to log the call's cost in milliseconds.
            long startTime = System.currentTimeMillis();
            ActivityActionRequestPB request = new ActivityActionRequestPB();
            // Without params the request has no content, ids or location, and the service decides
            // how to answer.
            if (params != null) {
                request.content = params.content;
                request.activityId = params.activityId;
                request.sessionId = params.sessionId;
                request.version = params.version;
                // Location is attached only when a last known location exists; the request is
                // otherwise sent without a geo model.
                LBSLocation location = AlipayLastLocationFinder.getLastLocation();
                if (location != null) {
                    GeoModelPB geo = new GeoModelPB();
                    request.geoModel = geo;
                    geo.latitude = location.getLatitude();
                    request.geoModel.longitude = location.getLongitude();
                    request.geoModel.cityCode = location.getCityAdcode();
                }
            }
            // Every map key and value is cast to String; a non-String entry throws
            // ClassCastException, which lands in the generic catch and gives the third fixed
            // message.
            if (map != null) {
                MapStringString extInfo = new MapStringString();
                extInfo.entries = new ArrayList<EntryStringString>();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    EntryStringString esp = new EntryStringString();
                    esp.key = (String) entry.getKey();
                    esp.value = (String) entry.getValue();
                    extInfo.entries.add(esp);
                }
                // The client theme entry is appended after the caller's entries and only when a
                // map was given, so a null map sends no theme.
                EntryStringString themeEntry = new EntryStringString();
                themeEntry.key = "clientTheme";
                if (AppCompatDelegate.INSTANCE.getUiMode() == UiMode.LIGHT) {
                    themeEntry.value = "light";
                } else {
                    themeEntry.value = "dark";
                }
                extInfo.entries.add(themeEntry);
                request.extInfo = extInfo;
            }
            LogCatLog.i("EmeraldEyesUiController", "senlin_log recordGetSenLinEnergyBall, request=" + request);
            EmeraldEyesActivityRpcService service = (EmeraldEyesActivityRpcService) ServiceFactory.getRpcProxy(EmeraldEyesActivityRpcService.class);
            ActivityActionResultPB result = service.action(request);
            LogCatLog.i("EmeraldEyesUiController", "senlin_log recordGetSenLinEnergyBall, result=" + result.resultCode + ",msg=" + result.memo + ",cost=" + (System.currentTimeMillis() - startTime));
            // Worked case: success true with empty popupInfoString falls through to the last
            // branch and returns FALSE with the fixed message, even though the server reported
            // success.
            if (result.success && !TextUtils.isEmpty(result.popupInfoString)) {
                return new Pair(Boolean.TRUE, result.popupInfoString);
            } else if (!result.success && !TextUtils.isEmpty(result.memo)) {
                return new Pair(Boolean.FALSE, result.memo);
            } else {
                return new Pair(Boolean.FALSE, "\u51fa\u73b0\u5f02\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5");
            }
        } catch (RpcException rpcEx) {
            LogCatLog.e("EmeraldEyesUiController", "senlin_log recordGetSenLinEnergyBall, error=" + rpcEx.getMessage() + ",code=" + rpcEx.getCode());
            return new Pair(Boolean.FALSE, "\u7f51\u7edc\u8d85\u65f6\uff0c\u7a0d\u540e\u91cd\u8bd5");
        } catch (Throwable t) {
            LogCatLog.e("EmeraldEyesUiController", "senlin_log recordGetSenLinEnergyBall, error2=" + t.getMessage());
            return new Pair(Boolean.FALSE, "\u63d0\u4ea4\u5f02\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Clears the avatar click callback on the main chat title bar, then removes six views found by
     * fixed ids from the host title bar's right group. Missing services, controllers or groups are
     * logged and that part is skipped.
     */
    public static void detachCameraSwitchButtonFromLeopardToolbar() {
        ChangeQuickRedirect redirectTarget = EmeraldEyesUiController.changeQuickRedirect;
        if (redirectTarget != null && PatchProxy.proxy(null, redirectTarget, "31", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesUiController", "detachCameraSwitchButtonFromLeopardToolbar");
        ILeopardTitleBarService titleService = ComponentService.get(ILeopardTitleBarService.class);
        TitleController titleVM = ServiceLoader.INSTANCE.findService(JvmClassMappingKt.getKotlinClass(TitleController.class), ComponentScene.SCENE_MAIN_CHAT.getScene());
        if (titleVM != null) {
            TitleBarView titleBar = titleVM.getTitleBarView();
            if (titleBar != null) {
                titleBar.configRightAvatarClickCallback(null);
            } else {
                LogCatLog.w("EmeraldEyesUiController", "detachCameraSwitchButtonFromLeopardToolbar, titleBarView is null");
            }
        } else {
            LogCatLog.w("EmeraldEyesUiController", "detachCameraSwitchButtonFromLeopardToolbar, titleController is null");
        }
        if (titleService != null) {
            ViewGroup rightGroup = titleService.getMainTitleRightViewGroup();
            if (rightGroup != null) {
                View clTool = rightGroup.findViewById(698744932);
                View clRotationIcon = rightGroup.findViewById(698744934);
                View clMenuViewBtn = rightGroup.findViewById(698744942);
                View clHiddenIcon = rightGroup.findViewById(698744935);
                View clTorchIcon = rightGroup.findViewById(698744941);
                View clPub = rightGroup.findViewById(698744933);

                rightGroup.removeView(clTool);
                rightGroup.removeView(clRotationIcon);
                rightGroup.removeView(clMenuViewBtn);
                rightGroup.removeView(clHiddenIcon);
                rightGroup.removeView(clTorchIcon);
                rightGroup.removeView(clPub);
            } else {
                LogCatLog.w("EmeraldEyesUiController", "attachCameraSwitchButtonToLeopardToolbar, viewGroup is null");
            }
        } else {
            LogCatLog.w("EmeraldEyesUiController", "attachCameraSwitchButtonToLeopardToolbar, service is null");
        }
    }

    public int state;
    public boolean flag;
    public long timeMillis;
    public int counter;
    public String label;
    public View centerView;
    public CameraPageVM cameraPageVM;
    public CameraModelBridge cameraBridge;
    public Activity atyLens;
    public float ratio;
    public boolean active;
    public long startTimeMillis;
    public String source;
    public String extra;
    public boolean pending;

    /**
     * Decodes a camera frame into an upright Bitmap. The data is treated as NV21 (ImageFormat 17)
     * with the row stride as width, compressed to JPEG at quality 100 and decoded again. The image
     * is then rotated by deviceOrientation and, for cameraFacing 1, mirrored left-right. Returns
     * null when compression or decoding fails.
     */
    public static Bitmap generateBitmapFromYuv(BaseFrameMetaInfo frameMetaInfo, int deviceOrientation, int cameraFacing) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = frameMetaInfo;
            args[3] = BaseFrameMetaInfo.class;
            args[1] = deviceOrientation;
            args[4] = int.class;
            args[2] = cameraFacing;
            args[5] = int.class;
            args[6] = Bitmap.class;
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "33");
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
        }
        // metaWidth is only logged; the image width used below is the stride, so any row padding
        // becomes part of the picture.
        int metaWidth = frameMetaInfo.width;
        int metaHeight = frameMetaInfo.height;
        int metaStrides = frameMetaInfo.strides;
        int metaDataLength = frameMetaInfo.data.length;
        int[] strides = new int[3];
        strides[0] = metaStrides;
        strides[1] = metaStrides;
        strides[2] = metaStrides;
        LogCatLog.d("EmeraldEyesUiController", "generateBitmapFromYuv, orientation=" + deviceOrientation + ", cameraFacing=" + cameraFacing + ", metaWidth=" + metaWidth + ", metaHeight=" + metaHeight + ", metaStrides=" + metaStrides + ", metaDataLength=" + metaDataLength);
        // Copies the whole data array, metaDataLength bytes, into a new heap buffer whose array
        // backs the YuvImage.
        ByteBuffer buffer = ByteBuffer.allocate(metaDataLength);
        buffer.put(frameMetaInfo.data, 0, metaDataLength);
        YuvImage image = new YuvImage(buffer.array(), 17, metaStrides, metaHeight, strides);
        Bitmap decodeByteArray = null;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Compresses the full stride-by-height rectangle.
        if (image.compressToJpeg(new Rect(0, 0, metaStrides, metaHeight), 100, stream)) {
            byte[] jpeg = stream.toByteArray();
            decodeByteArray = DexAOPEntry.android_graphics_BitmapFactory_decodeByteArray_proxy_3(jpeg, 0, jpeg.length);
        } else {
            LogCatLog.d("EmeraldEyesUiController", "generateBitmapFromYuv, compressToJpeg failed");
        }
        if (decodeByteArray != null) {
            Matrix matrix = new Matrix();
            ImageUtils.logRotateAngleOfCamera(deviceOrientation, cameraFacing);
            // Rotation is applied first and mirroring second, so a front-camera frame is flipped
            // across the already-rotated image. createBitmap with filter true resamples smoothly.
            matrix.postRotate((float) deviceOrientation);
            if (cameraFacing == 1) {
                matrix.postScale(-1.0f, 1.0f);
                matrix.postTranslate((float) decodeByteArray.getWidth(), 0.0f);
            }
            decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
        }
        // The stream is closed on both paths, including when compression failed.
        IOUtil.closeStream(stream);
        return decodeByteArray;
    }

    /**
     * Adds a fixed spm id and an actionButtonParams object whose url is the popup's jumpUrl, then
     * posts the JSON text on EmeraldBus as NOTIFY_LENS_ACTION_POPUP tagged with this page's
     * activity and controller hash codes. onEvent's NOTIFY_LENS_ACTION_POPUP case then shows it.
     * Empty input or bad JSON posts nothing.
     */
    public final void postNotifyLensActionPopupEvent(String popupInfoString) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(popupInfoString, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(popupInfoString)) {
            LogCatLog.w("EmeraldEyesUiController", "postNotifyLensActionPopupEvent, popupInfoString is empty");
            return;
        }
        try {
            PopupDialogInfoEvent event = new PopupDialogInfoEvent(this.activityHashCode, hashCode());
            JSONObject popupInfoObj = new JSONObject(popupInfoString);
            popupInfoObj.put("spmId", "a4435.b101916.c402559.d540801");
            // A missing jumpUrl gives an empty string, so the action button url is empty rather
            // than absent.
            String jumpUrl = popupInfoObj.optString("jumpUrl");
            JSONObject actionButton = new JSONObject();
            actionButton.put("url", jumpUrl);
            popupInfoObj.put("actionButtonParams", actionButton);
            event.dialogText = popupInfoObj.toString();
            EmeraldBus.instance.post("postNotifyLensActionPopupEvent", "NOTIFY_LENS_ACTION_POPUP", event);
        } catch (Exception e) {
            LogCatLog.e("EmeraldEyesUiController", "postNotifyLensActionPopupEvent", e);
        }
    }

    /**
     * Second half of a camera capture, called by onFrameGotFromScan after it moved the operation
     * to stage 7. Builds and optionally crops a bitmap from the frame, then posts a
     * PhotoResultTask to the UI thread with the gaze bitmap and JPEG and the timing values.
     * Returns false only when there is no activity or the biz has ended; otherwise true once the
     * task is posted.
     */
    public final boolean processPhotoResult(String inputTab, BaseFrameMetaInfo frameMetaInfo, long frameStartTime, long frameEndTime, int deviceOrientation, int cameraFacing, boolean isVideoFrame, boolean videoRestricted, long scanStartTime, long scanEndTime, APGazeResult gazeResult) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[23];
            args[0] = inputTab;
            args[11] = String.class;
            args[1] = frameMetaInfo;
            args[12] = BaseFrameMetaInfo.class;
            args[2] = frameStartTime;
            args[13] = long.class;
            args[3] = frameEndTime;
            args[14] = long.class;
            args[4] = deviceOrientation;
            args[15] = int.class;
            args[5] = cameraFacing;
            args[16] = int.class;
            args[6] = isVideoFrame;
            args[17] = boolean.class;
            args[7] = videoRestricted;
            args[18] = boolean.class;
            args[8] = scanStartTime;
            args[19] = long.class;
            args[9] = scanEndTime;
            args[20] = long.class;
            args[10] = gazeResult;
            args[21] = APGazeResult.class;
            args[22] = boolean.class;
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirect, "2");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        LogCatLog.d("EmeraldEyesUiController", "processPhotoResult, mBizEnd=" + this.bizEnded);
        if (this.activity == null || this.bizEnded) {
            return false;
        }
        Bitmap bitmap = null;
        // A conversion error is logged and the bitmap stays null, yet the task is still posted
        // with a null cropped bitmap.
        try {
            bitmap = generateBitmapFromYuv(frameMetaInfo, deviceOrientation, cameraFacing);
        } catch (Exception e) {
            LogCatLog.e("EmeraldEyesUiController", "generateBitmapFromYuv", e);
        }
        Bitmap croppedBitmap = null;
        // Cropping is skipped when disabled by config or when the frame comes from video
        // (videoRestricted), and also when there is no context; the uncropped bitmap is used then.
        if (this.cropDisabled || videoRestricted) {
            LogCatLog.d("EmeraldEyesUiController", "cropCameraRange, disabled");
            croppedBitmap = bitmap;
        } else if (this.context == null) {
            LogCatLog.w("EmeraldEyesUiController", "cropCameraRange, context is null");
            croppedBitmap = bitmap;
        } else if (bitmap == null) {
            LogCatLog.w("EmeraldEyesUiController", "cropCameraRange, originBitmap is null");
        } else {
            int width = bitmap.getWidth();
            float height = (float) bitmap.getHeight();
            calculateBitmapCropHeight((float) width, height);
            float height2 = height - 0.0f;
            croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, (int) height2);
        }
        // gazeResult is read without a null check; onFrameGotFromScan calls this only after
        // checking that its bitmap and JPEG are non-null.
        Bitmap gazeBitmap = gazeResult.bitmap;
        byte[] gazeJpeg = gazeResult.jpeg;
        EmeraldEyesLivePhotoSuccessRate emeraldEyesLivePhotoSuccessRate = this.livePhotoRate;
        CardPostRunnable taskDispatchRunnable = new CardPostRunnable(15, emeraldEyesLivePhotoSuccessRate);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(taskDispatchRunnable);
        PhotoResultTask photoResultTask = new PhotoResultTask(this, videoRestricted, gazeBitmap, gazeJpeg, taskDispatchRunnable, croppedBitmap, cameraFacing, isVideoFrame, frameStartTime, frameEndTime, scanStartTime, scanEndTime, inputTab);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(photoResultTask);
        // runOnUiThread runs the task at once when already on the UI thread, otherwise it queues
        // it.
        this.activity.runOnUiThread(photoResultTask);
        return true;
    }

    /**
     * Unbinds the front-camera listener from the bridge's model, drops the bridge, then releases
     * the page VM. Each field is nulled after use, so a second call does nothing; onBizTabIn calls
     * this before building a new VM so listeners do not pile up.
     */
    public final void releaseCameraPageVM(boolean printLog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(printLog), this, redirect, "3", boolean.class, void.class).isSupported) {
            return;
        }
        if (printLog) {
            LogCatLog.d("EmeraldEyesUiController", "releaseCameraPageVM");
        }
        if (this.cameraBridge != null) {
            LogCatLog.d("EmeraldEyesUiController", "releaseCameraPageVM, unbind bridge");
            CameraModelBridge bridge = this.cameraBridge;
            CameraModel cameraModel = bridge.cameraModel;
            if (cameraModel != null) {
                // onChange(null) replaces the listener bound in onBizTabIn, so later camera
                // switches no longer reach the page callback.
                cameraModel.isFrontCamera().onChange(null);
                bridge.cameraModel = null;
            }
            this.cameraBridge = null;
        }
        if (this.cameraPageVM != null) {
            LogCatLog.d("EmeraldEyesUiController", "releaseCameraPageVM, release vm");
            this.cameraPageVM.release();
            this.cameraPageVM = null;
        }
    }

    /**
     * Tears down the shutter-tab guide: stops its animation, releases each Mars view, removes the
     * Lottie and tab-name views from the guide's parent layout and nulls every reference. Then it
     * cancels the blink animator and hides the hint view. Each part is skipped when its field is
     * already null.
     */
    public final void removeCenterUi() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesUiController", "removeCenterUi");
        this.centerView = null;
        EmeraldEyesShutterTabGuideContainer container = this.guideContainer;
        if (container != null) {
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeShutterTabGuide");
            container.stopShutterTabGuideAnim();
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeKnowledgeMarsAnim");
            EmeraldEyesShutterTabGuideContainer.releaseMarsView(container.knowledgeMarsView);
            container.knowledgeMarsView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeTextMarsAnim");
            EmeraldEyesShutterTabGuideContainer.releaseMarsView(container.textMarsView);
            container.textMarsView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeWowMarsAnim");
            EmeraldEyesShutterTabGuideContainer.releaseMarsView(container.wowMarsView);
            container.wowMarsView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeAigcMarsAnim");
            EmeraldEyesShutterTabGuideContainer.releaseMarsView(container.aigcMarsView);
            container.aigcMarsView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeImaginationMarsAnim");
            EmeraldEyesShutterTabGuideContainer.releaseMarsView(container.imaginationMarsView);
            container.imaginationMarsView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeTranslateMarsAnim");
            EmeraldEyesShutterTabGuideContainer.releaseMarsView(container.translateMarsView);
            container.translateMarsView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeKnowledgeLottieAnim");
            EmeraldEyesShutterTabLottieView knowledgeLottieView = container.knowledgeLottieView;
            // The parent layout is read once and used for every removal below.
            ViewGroup parentLayout = container.parentLayout;
            if (knowledgeLottieView != null) {
                parentLayout.removeView(knowledgeLottieView);
            }
            container.knowledgeLottieView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeTextLottieAnim");
            EmeraldEyesShutterTabLottieView textLottieView = container.textLottieView;
            if (textLottieView != null) {
                parentLayout.removeView(textLottieView);
            }
            container.textLottieView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeWowLottieAnim");
            EmeraldEyesShutterTabLottieView wowLottieView = container.wowLottieView;
            if (wowLottieView != null) {
                parentLayout.removeView(wowLottieView);
            }
            container.wowLottieView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeAigcLottieAnim");
            EmeraldEyesShutterTabLottieView aigcLottieView = container.aigcLottieView;
            if (aigcLottieView != null) {
                parentLayout.removeView(aigcLottieView);
            }
            container.aigcLottieView = null;
            LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "removeTabNameAnim");
            TextView tabNameView = container.tabNameView;
            if (tabNameView != null) {
                parentLayout.removeView(tabNameView);
            }
            container.tabNameView = null;
            // Dropping the container makes a repeated call skip the whole guide block.
            this.guideContainer = null;
        }
        // Cancelling here stops the blink from fading the hint back in after it is hidden.
        Animator currentAnimator = this.animator;
        if (currentAnimator != null) {
            currentAnimator.cancel();
            this.animator = null;
        }
        View hint = this.hintView;
        if (hint != null) {
            hint.setVisibility(View.GONE);
            // The hint view is hidden and forgotten but stays a child of parentView.
            this.hintView = null;
        }
    }

    /**
     * Writes the static tab shared by every instance and then refreshes this instance's mode icon
     * and video tracing to match.
     */
    public final void setCurrentTab(String tab) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(tab, this, redirect, "6", String.class, void.class).isSupported) {
            return;
        }
        currentTab = tab;
        updateModeIcon();
    }

    /**
     * Scanning becomes valid only when the caller enables it and the auto-detect preference allows
     * it (default true; false when preferences are not loaded yet). While a scheme capture is in
     * progress, enable requests are dropped but disable requests still apply. Example: pref true,
     * enable true, no capture gives valid true; pref unset with prefs null gives false.
     */
    public final void setEnableScan(boolean enable) {
        boolean config;
        boolean valid;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(enable), this, redirect, "7", boolean.class, void.class).isSupported) {
            return;
        }
        SharedPreferences prefs = SP.INSTANCE.prefs;
        if (prefs != null && prefs.getBoolean("key_auto_detect_enabled", true)) {
            config = true;
        } else {
            config = false;
        }
        LogCatLog.i("EmeraldEyesUiController", "setEnableScan, config=" + config + ", enable=" + enable + ", mIsSchemeCapturePending=" + this.schemeCaptureInProgress);
        if (enable && this.schemeCaptureInProgress) {
            LogCatLog.d("EmeraldEyesUiController", "setEnableScan, blocked by scheme capture pending");
        } else if (this.operationValidCheck != null) {
            // Written under the check's lock because frame and picture paths read and change the
            // same object.
            synchronized (this.operationValidCheck) {
                OperationValidCheck operationValidCheck2 = this.operationValidCheck;
                if (!config || !enable) {
                    valid = false;
                } else {
                    valid = true;
                }
                LogCatLog.d("OperationValidCheck", "setEnableScan=" + valid);
                operationValidCheck2.valid = valid;
            }
        }
    }

    /**
     * Tints the title bar's left icon. SRC_IN keeps the icon's shape and alpha but replaces its
     * colors with the given one. Each missing piece is logged and ends the call.
     */
    public final void setToolbarLeftIconColor(int color) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(color), this, redirect, "8", int.class, void.class).isSupported) {
            return;
        }
        if (this.toolbarLayout == null) {
            LogCatLog.w("EmeraldEyesUiController", "setToolbarLeftIconColor, mToolbarLayout is null");
            return;
        }
        Object tag = this.toolbarLayout.getTag();
        if (!(tag instanceof ILeopardTitleBarComponent)) {
            LogCatLog.w("EmeraldEyesUiController", "setToolbarLeftIconColor, tag is not ILeopardTitleBarComponent");
            return;
        }
        ImageView ivLeft = ((ILeopardTitleBarComponent) tag).getLeftImageView();
        if (ivLeft == null) {
            LogCatLog.w("EmeraldEyesUiController", "setToolbarLeftIconColor, ivLeft is null");
            return;
        }
        ivLeft.setImageTintList(ColorStateList.valueOf(color));
        ivLeft.setImageTintMode(PorterDuff.Mode.SRC_IN);
    }

    /**
     * isLeopard is always true and only logged. Inside the standalone lens activity nothing
     * happens; elsewhere the host input service is asked to show its input panel.
     */
    public final void showBottomView() {
        boolean isLeopard = true;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
            LogCatLog.i("EmeraldEyesUiController", "showBottomView, isLeopard=" + isLeopard);
            if (!isLensActivity()) {
                ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
                if (inputService != null) {
                    inputService.showInputPanel(Collections.emptyMap(), new InputActionLogger(0));
                } else {
                    LogCatLog.w("EmeraldEyesUiController", "showBottomView, service is null");
                }
            }
        }
    }

    /**
     * Dismisses an attached result container first, then posts ShowOperationDialogTask with the
     * message and code to the UI thread. Nothing is shown when there is no activity or it is
     * finishing. onFailed calls this with code 13 and the current operation sign.
     */
    public final void showCommonErrorDialog(int tipsNo, String errMsg) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = tipsNo;
                args[2] = int.class;
                args[1] = errMsg;
                args[3] = String.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "11").isSupported) {
                    return;
                }
            }
            LogCatLog.d("LENS_KEY_EmeraldEyesUiController", "showCommonErrorDialog errorCode=" + tipsNo);
            if (this.activity != null && !this.activity.isFinishing()) {
                if (!(this.resultContainer == null || this.resultContainer.getParent() == null)) {
                    this.resultContainer.dismissDialog();
                }
                ShowOperationDialogTask dialogTask = new ShowOperationDialogTask(this, errMsg, tipsNo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(dialogTask);
                this.activity.runOnUiThread(dialogTask);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * bringToFront puts the toolbar above containers added to parentView after it.
     */
    public final void showCustomToolbar() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
            LogCatLog.d("EmeraldEyesUiController", "showCustomToolbar");
            if (this.toolbarLayout != null) {
                this.toolbarLayout.setVisibility(View.VISIBLE);
                this.toolbarLayout.bringToFront();
                return;
            }
            LogCatLog.w("EmeraldEyesUiController", "showCustomToolbar, mToolbarLayout is null");
        }
    }

    public Activity mActivity;
    public Context mContext;

    public int mContainerState;

    public View mContentView;
    /**
     * Time of the last accepted exposure in trackModeExposure, in milliseconds since boot.
     */
    public long mLastEventTime;
    public ViewGroup mParentView;
    public ViewGroup mToolbarLayout;

    public boolean mIsSendingLastFrame;
    public int mPageHeight;
    public String mExtraInfo;
    public HashMap mExtraParams;
    public ImageView mCameraSwitchButton;
    public Drawable mCameraSwitchOnDrawable;
    public Drawable mCameraSwitchOffDrawable;
    public Drawable mExtraSwitchDrawable;
    public TorchExposureEvent mExposureEvent2;
    /**
     * Latest mode exposure event built by trackModeExposure.
     */
    public TorchExposureEvent mExposureEvent;

    public TouchableRelativeLayout mBizContainer;
    public EmeraldEyesVideoContainer4 mVideoContainer;
    public EmeraldEyesResultContainer mResultContainer;
    public APGazeContext mGazeContext;
    public Handler mMainHandler;
    public LensRender mLensRender;

    public String mBizType;

    public boolean mCropDisabled;
    public TextView mHintView;
    public boolean mIsBizTabActive;
    public boolean mIsFrontCamera;
    public long mStartTime;
    public long mSessionStartTime;
    public ILensDetailNativePage mDetailPage;
    /**
     * Creates the native detail page on first use. onBizTabIn sets it; showImageSearchResultDialog
     * runs it once and clears it, and closeCaprSingleView clears it without running it.
     */
    public Runnable mCreateCaprPagePendingRunnable;
    public ObjectAnimator mAnimator;
    public EmeraldEyesVideoViewModel mVideoViewModel;

    public volatile H5DataProcessorWrap mH5DataProcessor;
    public int mBizContainerWidth;
    public int mBizContainerHeight;
    public EmeraldEyesLiveSidebarTooltip mCameraSwitchEmgTooltip;
    public EmeraldEyesLivePhotoSuccessRate mLivePhotoSuccessRate;
    public PopupDialogControl mPopupDialogControl;
    public volatile boolean mBizEnded;
    public String mEventTag;
    public String mSchemeLatestTabType;
    public String mAppEntryType;
    /**
     * Created once and reused, so stopSendLastFrameLoop can remove the exact instance
     * startSendLastFrameLoop posted.
     */
    public DelayedActionRunnable mDelayedActionRunnable;
    public OperationValidCheck mOperationValidCheck;
    public boolean mIsPaused;
    public boolean mIsStarted;
    public JSONObject mContextJsonObject;

    public PageListener.PageCallback mPageCallback;

    /**
     * Prepares the result container for a new search and attaches it over the camera. requestId is
     * only logged; rpcData becomes the container sign and the result view's link name, and action
     * becomes the session id and mode. Example: searchWithImageBytes passes "album" and "ALBUM".
     * It also fills the search info's tab type, switches the toolbar for KNOWLEDGE or AIGC and
     * runs any pending detail-page creation.
     */
    public final void showImageSearchResultDialog(String requestId, final ImageSearchInfo imageSearchInfo, String rpcData, String action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = requestId;
            args[4] = String.class;
            args[1] = imageSearchInfo;
            args[5] = ImageSearchInfo.class;
            args[2] = rpcData;
            args[6] = String.class;
            args[3] = action;
            args[7] = String.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "13").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesUiController", "showImageSearchResultDialog, sign=" + requestId + ", linkName=" + rpcData + ", mode=" + action + ", mAppEntryType=" + this.appEntryType + ", mEmeraldEyesTabType=" + currentTab + ", mSchemeLatestTabType=" + this.schemeLatestTabType + ", mLivePhotoSuccessRate=" + this.livePhotoRate);
        // The container is created lazily and reused. The front-camera flag is copied only at
        // creation, so later changes to isFrontCamera do not reach an existing container.
        if (this.resultContainer == null) {
            // The front-camera flag is read here, so the container picks up the flag current when
            // it is made.
            this.resultContainer = new EmeraldEyesResultContainer(this.activity, null, 0);
            this.resultContainer.setIsFrontCamera(this.isFrontCamera);
        }

        EmeraldEyesResultContainer resultContainer = this.resultContainer;
        // The container and its result view share the controller's check object, so all of them
        // judge staleness against the same sign, stage and timestamp.
        OperationValidCheck check = resultContainer.validCheck = this.operationValidCheck;
        EmeraldEyesResultViewV2 resultView = resultContainer.resultView;
        if (resultView != null) {
            resultView.operationValidCheck = check;
        }
        // The timestamp is read before the lock and compared inside it, so the link name and mode
        // reach the result view only if no other operation restamped the check in between.
        long uid = this.operationValidCheck.timestamp;
        resultContainer.sign = rpcData;
        resultContainer.sessionId = action;
        boolean isCurrentOperation;
        synchronized (resultContainer.validCheck) {
            isCurrentOperation = uid == resultContainer.validCheck.timestamp;
        }
        if (isCurrentOperation) {
            EmeraldEyesResultViewV2 currentResultView = resultContainer.resultView;
            if (currentResultView != null) {
                String mode = resultContainer.sessionId;
                currentResultView.linkName = rpcData;
                currentResultView.mode = mode;
            }
        }
        // Hands the search the detail content view, the detail page and the entry info. The tab
        // type is KNOWLEDGE for a target-page entry and otherwise the current tab.
        if (imageSearchInfo != null) {
            imageSearchInfo.viewContainer = null;
            imageSearchInfo.panelView = this.contentView;
            imageSearchInfo.detailPage = this.nativeDetailPage;
            String entryType = imageSearchInfo.mode = this.appEntryType;
            imageSearchInfo.linkName = this.entryTag;
            imageSearchInfo.startTime = this.sessionStartTime;
            imageSearchInfo.tabType = AppEntryHelper.isTargetPageEntry(entryType) ? "KNOWLEDGE" : currentTab;
            // History and AIGC entries with a remembered scheme tab use it instead. Example: entry
            // history, currentTab TRANSLATE, schemeLatestTabType AIGC gives AIGC, and the toolbar
            // below is set to AIGC.
            if ((AppEntryHelper.isHistoryEntry(this.appEntryType) || AppEntryHelper.isAigcEntry(this.appEntryType)) && !TextUtils.isEmpty(this.schemeLatestTabType)) {
                imageSearchInfo.tabType = this.schemeLatestTabType;
            }
            imageSearchInfo.bizType = this.extraJson.toString();
        }

        // Only KNOWLEDGE and AIGC reconfigure the custom toolbar; other tab types leave it as it
        // was.
        if (imageSearchInfo != null) {
            if (TextUtils.equals(imageSearchInfo.tabType, "KNOWLEDGE")) {
                configCustomToolbar("KNOWLEDGE");
            } else if (TextUtils.equals(imageSearchInfo.tabType, "AIGC")) {
                configCustomToolbar("AIGC");
            }
        }
        EmeraldEyesLivePhotoSuccessRate livePhotoSuccessRate = this.livePhotoRate;
        // Records the processed time only the first time, while it is still zero or negative.
        if (livePhotoSuccessRate != null && livePhotoSuccessRate.imageProcessedTime <= 0L) {
            LogCatLog.d("EmeraldEyesLivePhotoSuccessRate", "imageProcessingCompleted");
            livePhotoSuccessRate.imageProcessedTime = AutoTrackerUtils.getServerTimeMillis();
        }

        EmeraldEyesResultContainer resultContainer2 = this.resultContainer;
        int activityHashCode = ActivityUtils.getActivityHashCode(resultContainer2.getContext());
        LogCatLog.d("EmeraldEyesResultContainer", "attach, sign=" + requestId + ", activityHashCode=" + activityHashCode + ", sessionId=" + AutoTrackerUtils.getOrRefreshToken(activityHashCode, true));
        resultContainer2.imageSearchInfo = imageSearchInfo;
        resultContainer2.displayListener = this;
        // Attached only once; while biz tab mode is active it goes into the biz container,
        // otherwise into the video container.
        if (this.resultContainer.getParent() == null) {
            TouchableRelativeLayout parent;
            if (shouldAttachToBizContainer()) {
                LogCatLog.d("EmeraldEyesUiController", "showImageSearchResultDialog, attach to mBizContainer");
                parent = this.bizContainer;
            } else {
                LogCatLog.d("EmeraldEyesUiController", "showImageSearchResultDialog, attach to mVideoContainer");
                parent = this.videoContainer;
            }
            this.resultContainer.addToParentAndShow(parent);
        }
        // The detail page is created lazily at the first result, then the runnable is dropped so
        // it runs only once per onBizTabIn.
        if (this.mCreateCaprPagePendingRunnable != null) {
            LogCatLog.d("EmeraldEyesUiController", "showImageSearchResultDialog, mCreateCaprPagePendingRunnable");
            TraceUtils.beginSection("showImageSearchResultDialog#mCreateCaprPagePendingRunnable");
            this.mCreateCaprPagePendingRunnable.run();
            this.mCreateCaprPagePendingRunnable = null;
            TraceUtils.endSection();
        }

        LogCatLog.d("EmeraldEyesUiController", "hideAigcProfileEntryTipsViewWithAnim");
        LogCatLog.w("EmeraldEyesUiController", "hideAigcProfileEntryTipsViewWithAnim, mAigcProfileEntryTipsView invalid");
    }

    /**
     * Outside the standalone lens activity, shows the host title panel and unlocks the chat
     * drawer, the reverse of hideLeopardToolbar.
     */
    public final void showLeopardToolbar() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "14", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesUiController", "showLeopardToolbar");
        if (!isLensActivity()) {
            ILeopardInputService leopardService = ComponentService.get(ILeopardInputService.class);
            if (leopardService != null) {
                leopardService.showTitlePanel(Collections.EMPTY_MAP, new InputActionLogger(2));
            } else {
                LogCatLog.w("EmeraldEyesUiController", "showLeopardToolbar, service is null");
            }
            setChatDrawerLocked(false);
        }
    }

    /**
     * Fades a full-screen hint in over 600 ms and, with one reversed repeat, out over another 600
     * ms, about 1.2 s in total. The text depends on the current tab. A running blink is cancelled
     * first, so repeated calls restart it.
     */
    public final void showModeBlinkAnimation() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
            return;
        }
        if (parentView == null || context == null) {
            LogCatLog.w("EmeraldEyesUiController", "showModeBlinkAnimation, mParentView or context is null");
            return;
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // The hint is created once, white, 24 units in dip and centered (gravity 17), and added
        // filling parentView; later calls reuse it.
        if (hintView == null) {
            hintView = new TextView(context);
            hintView.setTextColor(-1);
            hintView.setTextSize(1, 24.0f);
            hintView.setGravity(17);
            parentView.addView(hintView, new ViewGroup.LayoutParams(-1, -1));
        }

        if (TextUtils.equals(currentTab, "IMAGINATION")) {
            hintView.setText(R.string.emerald_eyes_desc_uiresource);
        } else if (TextUtils.equals(currentTab, "TRANSLATE")) {
            hintView.setText(R.string.emerald_eyes_hint_translate);
        } else {
            hintView.setText(R.string.capr_pick_capr_direct_text_uiresource);
        }

        // Brought to the front each time so it shows above views added since it was created.
        hintView.bringToFront();

        hintView.setVisibility(View.VISIBLE);
        hintView.setAlpha(0.0f);
        animator = ObjectAnimator.ofFloat(hintView, View.ALPHA, 0.0f, 1.0f);
        animator.setDuration(600L);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new AnimatorActionListener(6, this));
        animator.start();

        LogCatLog.d("EmeraldEyesUiController", "showModeBlinkAnimation, tabType=" + currentTab);
    }

    /**
     * Shows the introduction popup through a lazily created PopupDialogControl. The first argument
     * receives the popup text from NOTIFY_LENS_ACTION_POPUP and null from the
     * EVENT_ANT_FOREST_POP_UP_INFO case. It needs a biz container and a BaseFragmentActivity that
     * is not finishing, and passes result-container track params when a result container exists.
     */
    public final void showGenerationActivityPopup(String bgUrl, GenerationActivityInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = bgUrl;
            args[2] = String.class;
            args[1] = info;
            args[3] = GenerationActivityInfo.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "16").isSupported) {
                return;
            }
        }
        if (bizContainer != null && (this.activity instanceof BaseFragmentActivity) && !this.activity.isFinishing()) {
            if (this.popupDialogControl == null) {
                this.popupDialogControl = new PopupDialogControl();
            }
            PopupDialogControl popupDialogControl = this.popupDialogControl;
            Context context = this.bizContainer.getContext();
            SenlinProgressCallback senlinProgressCallback = new SenlinProgressCallback(this);
            EmeraldEyesResultContainer resultContainer = this.resultContainer;
            popupDialogControl.showIntroduceDialog(context, bgUrl, info, senlinProgressCallback, resultContainer != null ? resultContainer.getTrackParams() : null);
        }
    }

    /**
     * Posts the last-frame runnable once on the main handler. The flag stops a second post while
     * one is active; stopSendLastFrameLoop clears it. The runnable is created once and reused.
     */
    public final void startSendLastFrameLoop() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "17", void.class).isSupported) {
                return;
            }
            if (this.isSendingLastFrame) {
                LogCatLog.d("EmeraldEyesUiController", "startSendLastFrameLoop, already sending last frame");
            } else {
                this.isSendingLastFrame = true;
                LogCatLog.d("EmeraldEyesUiController", "startSendLastFrameLoop");
                if (this.mDelayedActionRunnable == null) {
                    DelayedActionRunnable runnable = new DelayedActionRunnable(3, this);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    this.mDelayedActionRunnable = runnable;
                }
                DexAOPEntry.hanlerPostProxy(this.mainHandler, this.mDelayedActionRunnable);
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Clears the flag and removes any pending post of the same runnable instance, so a later start
     * posts it afresh.
     */
    public final void stopSendLastFrameLoop() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "18", void.class).isSupported) {
                return;
            }
            if (this.isSendingLastFrame) {
                LogCatLog.d("EmeraldEyesUiController", "stopSendLastFrameLoop");
                this.isSendingLastFrame = false;
                DelayedActionRunnable runnable = this.mDelayedActionRunnable;
                if (runnable != null) {
                    DexAOPEntry.hanlerRemoveCallbacksProxy(this.mainHandler, runnable);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Starts a result search for an album-type picture: logs a click on the biz container, shows
     * the result dialog in album mode, hides the bottom input unless the search info says the
     * detail page is showing, and hands the bytes and size to the container's RPC request.
     * imageSearchInfo must be non-null; it is read without a check.
     */
    public final void searchWithImageBytes(String sign, ImageSearchInfo imageSearchInfo, byte[] imageBytes, int width, int height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[11];
            args[0] = sign;
            args[5] = String.class;
            args[1] = imageSearchInfo;
            args[6] = ImageSearchInfo.class;
            args[2] = imageBytes;
            args[7] = byte[].class;
            args[3] = width;
            args[8] = int.class;
            args[4] = height;
            args[9] = int.class;
            args[10] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "19").isSupported) {
                return;
            }
        }
        View bizContainer = this.bizContainer;
        if (bizContainer != null) {
            HashMap sessionIdMap = AutoTrackerUtils.tokenCache;
            AutoTrackerUtils.newClickEvent(bizContainer, ActivityUtils.getActivityHashCode(bizContainer.getContext())).spm("a5053.b128181.c423841.d711571").addParams("live_id", AutoTrackerUtils.retrieveLiveId()).addParams("subtab", currentTab).click();
        }
        showImageSearchResultDialog(sign, imageSearchInfo, "album", "ALBUM");
        // onPictureSelected sets detailShowing to true, so on that path the bottom view stays as
        // it is.
        if (!imageSearchInfo.detailShowing) {
            hideBottomView();
        }
        if (this.resultContainer != null) {
            this.resultContainer.updateRpcRequestData(sign, imageBytes, width, height, "album", this.bizType, this.extraParams);
        }
    }

    /**
     * In IMAGINATION the button shows the extra drawable and tracing is left untouched. In other
     * tabs the per-tab auto-detect preference picks the on or off drawable and also turns video
     * tracing on or off. Nothing happens before the button is created in onBizTabIn.
     */
    public final void updateModeIcon() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "20", void.class).isSupported) {
            return;
        }
        ImageView pageCallback = this.cameraSwitchButton;
        if (pageCallback != null) {
            if (TextUtils.equals(currentTab, "IMAGINATION")) {
                pageCallback.setImageDrawable(this.extraSwitchDrawable);
                return;
            }
            boolean isLiveAutoDetectEnabled = SP.INSTANCE.isLiveAutoDetectEnabled(currentTab);
            pageCallback.setImageDrawable(isLiveAutoDetectEnabled ? this.cameraSwitchOnDrawable : this.cameraSwitchOffDrawable);
            if (this.videoContainer != null) {
                this.videoContainer.setVideoTracingEnabled(isLiveAutoDetectEnabled);
            }
        }
    }

    /**
     * Sends one mode exposure event, throttled: a call within 100 ms of the last accepted one is
     * dropped. Requires a biz container.
     */
    public final void trackModeExposure() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "22", void.class).isSupported) {
            return;
        }
        String spm;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime - this.mLastEventTime >= 100) {
            this.mLastEventTime = elapsedRealtime;
            if (this.bizContainer != null) {
                String str = currentTab;
                int tabIndex;
                int hashCode = str.hashCode();
                // Each hash test is confirmed with equals, so a colliding string maps to -1.
                // IMAGINATION gives index 0, TRANSLATE 1, KNOWLEDGE 2 and anything else -1; both 2
                // and -1 use the same spm below.
                if (hashCode != -455540434) {
                    if (hashCode != 41515102) {
                        if (hashCode == 43895110 && str.equals("IMAGINATION")) {
                            tabIndex = 0;
                        } else {
                            tabIndex = -1;
                        }
                    } else if (str.equals("KNOWLEDGE")) {
                        tabIndex = 2;
                    } else {
                        tabIndex = -1;
                    }
                } else if (str.equals("TRANSLATE")) {
                    tabIndex = 1;
                } else {
                    tabIndex = -1;
                }
                if (tabIndex != 0) {
                    if (tabIndex != 1) {
                        spm = "a5053.b128181.c473347";
                    } else {
                        spm = "a5053.b128181.c470209";
                    }
                } else {
                    spm = "a5053.b128181.c474161";
                }
                this.mExposureEvent = AutoTrackerUtils.newExposureEvent(this.bizContainer).spm(spm).addParams("live_id", AutoTrackerUtils.retrieveLiveId());
                if (TextUtils.equals(currentTab, "KNOWLEDGE") || TextUtils.equals(currentTab, "TRANSLATE")) {
                    // The auto-recognize flag is added only for KNOWLEDGE and TRANSLATE, and the
                    // target language only for TRANSLATE.
                    this.mExposureEvent.addParams("auto_recognize", SP.INSTANCE.isLiveAutoDetectEnabled(currentTab) ? "1" : "0");
                }
                if (TextUtils.equals(currentTab, "TRANSLATE")) {
                    this.mExposureEvent.addParams("target_lang", SP.INSTANCE.getTargetLanguage());
                }
                this.mExposureEvent.exposeOnce(true);
                this.mExposureEvent.exposureStart();
            }
        }
    }

    /**
     * Entry point for album picks, scheme images and direct recognition. It continues only while
     * the operation is at stage 8 (the album stage set beforehand), restamps the timestamp and
     * takes the sign under the lock. It builds the ImageSearchInfo and marks the video container
     * as showing a result. With no bitmap it searches at once; otherwise it hands the work to
     * EmeraldEyesAsyncTask on LensExecutor.
     */
    @Override // com.alipay.android.phone.lens.ui.PicSelector.OnPictureSelectedResultCallback
    public final void onPictureSelected(Bitmap bitmap, boolean z) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = bitmap;
                args[2] = Bitmap.class;
                args[1] = z;
                args[3] = boolean.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "23").isSupported) {
                    return;
                }
            }
            LogCatLog.d("EmeraldEyesUiController", "onSelectedSucceed, mAppEntryType=" + this.appEntryType + ", isShortcut=" + z);
            // A null bitmap is accepted only for entry types that can recognize without one; a
            // missing H5 processor ends the call too.
            if ((bitmap == null && !AppEntryHelper.canRecognizeWithoutBitmap(this.appEntryType)) || this.h5DataProcessor == null) {
                return;
            }
            String sign;
            synchronized (this.operationValidCheck) {
                LogCatLog.d("EmeraldEyesUiController", "onSelectedSucceed, stage=" + this.operationValidCheck.currentStage);
                // Any other stage means this pick is no longer wanted, for example after
                // onCanceled or a new operation, so it is dropped.
                if (this.operationValidCheck.currentStage != 8) {
                    return;
                }
                this.operationValidCheck.timestamp = System.currentTimeMillis();
                sign = this.operationValidCheck.sign;
            }
            // The video container's last frame is updated with the picked picture so it shows
            // behind the result.
            if (bitmap != null && this.videoContainer != null) {
                this.videoContainer.updateLastFrameFromBitmap(bitmap);
            }
            // The shortcut flag picks the ALBUM_SHORTCUT source instead of ALBUM.
            final ImageSearchInfo imageSearchInfo = new ImageSearchInfo(bitmap, this.h5DataProcessor.getProcessor(), z ? "ALBUM_SHORTCUT" : "ALBUM", 0);
            imageSearchInfo.panelView = this.contentView;
            imageSearchInfo.titleBarHeight = this.pageHeight;
            imageSearchInfo.keyboardBarHeight = this.containerState;
            boolean amaDisabled;
            try {
                // success on the search info carries whether config_emerald_ama_disable is "true";
                // read errors count as false.
                amaDisabled = "true".equalsIgnoreCase(AlipayUtils.getConfigValue("config_emerald_ama_disable"));
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "disableAma", e);
                amaDisabled = false;
            }
            imageSearchInfo.success = amaDisabled;
            imageSearchInfo.recognizeScene = this.extraInfo;
            imageSearchInfo.detailShowing = true;
            imageSearchInfo.emeraldEyesResult = this.livePhotoRate;
            imageSearchInfo.imagePipelineStartTimestamp = 0L;
            imageSearchInfo.costCompress = 0L;
            IEmeraldEyesVideoContainer iEmeraldEyesVideoContainer2 = this.videoContainer;
            if (iEmeraldEyesVideoContainer2 != null) {
                iEmeraldEyesVideoContainer2.setResultPageAttached(true);
                this.videoContainer.detachCaprSingleView();
            }

            // A visible camera-switch tooltip is dismissed before the result appears.
            if (this.cameraSwitchTooltip != null) {
                this.cameraSwitchTooltip.dismiss();
            }
            // Bitmap-less recognition goes straight to searchWithImageBytes on this thread with no
            // bytes and zero size.
            if (bitmap == null) {
                searchWithImageBytes(sign, imageSearchInfo, null, 0, 0);
                return;
            }
            EmeraldEyesAsyncTask task = new EmeraldEyesAsyncTask(this, sign, bitmap, imageSearchInfo, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            LensExecutor.execute2(task, false);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Cancels only while the album stage is still current: the stage returns to 0 and the
     * timestamp is restamped, so work still holding the old timestamp sees a mismatch.
     */
    @Override // com.alipay.android.phone.lens.ui.PicSelector.OnPictureSelectedResultCallback
    public final void onCanceled() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
            return;
        }
        synchronized (this.operationValidCheck) {
            if (this.operationValidCheck.currentStage == 8) {
                this.operationValidCheck.currentStage = 0;
                this.operationValidCheck.timestamp = System.currentTimeMillis();
                LogCatLog.d("EmeraldEyesUiController", "mOperationValidCheck.mCurrentStage=" + this.operationValidCheck.currentStage);
            }
        }
    }

    /**
     * The sign is read under the lock and shown as the message of error 13.
     */
    @Override // com.alipay.android.phone.lens.ui.PicSelector.OnPictureSelectedResultCallback
    public final void onFailed() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "25", void.class).isSupported) {
            return;
        }
        String str;
        synchronized (this.operationValidCheck) {
            str = this.operationValidCheck.sign;
        }
        showCommonErrorDialog(13, str);
    }

    /**
     * Checks only for zero bitmap or container sizes and logs which case applies; it returns
     * nothing and changes no field.
     */
    public final void calculateBitmapCropHeight(float bitmapWidth, float bitmapHeight) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = bitmapWidth;
            args[2] = float.class;
            args[1] = bitmapHeight;
            args[3] = float.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "27").isSupported) {
                return;
            }
        }
        if (bitmapWidth == 0.0f || bitmapHeight == 0.0f) {
            LogCatLog.w("EmeraldEyesUiController", "calculateBitmapCropHeight, bitmapWidth or bitmapHeight is 0");
        } else if (this.bizContainerWidth == 0 || this.bizContainerHeight == 0) {
            LogCatLog.w("EmeraldEyesUiController", "calculateBitmapCropHeight, mBizContainerWidth or mBizContainerHeight is 0");
        } else {
            LogCatLog.w("EmeraldEyesUiController", "calculateBitmapCropHeight, mScanTabBackgroundHeight is 0");
        }
    }

    /**
     * Patch hook read by the methods below in place of changeQuickRedirect.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    public int currentState;
    public int selectedIndex;
    public float scaleRatio;
    public boolean isPaused;
    public String launchScene;
    public String launchSource;
    public boolean isResumed;
    public LensRPC lensRPC;
    public String sessionId;

    /**
     * Shows at most one configured guide popup for an exposure rule; this class uses "start" and
     * "leave". It returns true only when a popup was shown. That needs a biz container, a
     * BaseFragmentActivity that is not finishing and a non-empty sourceId. The config list is
     * parsed once and cached on PopupDialogControl.
     */
    public final boolean showEmeraldPopupDialog(String str, EmeraldEyesPopupDialogCallback emeraldEyesPopupDialogCallback) {
        ArrayList arrayList;
        EmeraldPopupInfo.EmeraldPopupInfoConfig config;
        boolean shouldShow = false;
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, emeraldEyesPopupDialogCallback, String.class, EmeraldEyesPopupDialogCallback.class, Boolean.TYPE}, this, redirectTarget, "28");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (this.bizContainer != null && (this.activity instanceof BaseFragmentActivity) && !this.activity.isFinishing()) {
            if (popupDialogControl == null) {
                popupDialogControl = new PopupDialogControl();
            }
            PopupDialogControl control = popupDialogControl;
            Context context = this.bizContainer.getContext();
            String str3 = this.sourceId;
            Map<String, String> hashMap = null;
            if (this.resultContainer != null) {
                hashMap = this.resultContainer.getTrackParams();
            }
            // With an empty sourceId nothing is parsed or shown and the method returns false.
            if (!TextUtils.isEmpty(str3)) {
                if (!control.initialized) {
                    // A missing config gives an empty list; a parse error anywhere also gives an
                    // empty list, throwing away entries parsed before the error.
                    String configJson = AlipayUtils.getConfigValue("config_emerald_guideinfos");
                    if (TextUtils.isEmpty(configJson)) {
                        arrayList = new ArrayList();
                    } else {
                        arrayList = new ArrayList();
                        try {
                            JSONArray jSONArray = new JSONArray(configJson);
                            for (int i = 0; i < jSONArray.length(); i++) {
                                EmeraldPopupInfo.EmeraldPopupInfoConfig emeraldPopupInfoConfig = new EmeraldPopupInfo.EmeraldPopupInfoConfig();
                                JSONObject jSONObject = jSONArray.getJSONObject(i);
                                emeraldPopupInfoConfig.source = jSONObject.optString("source");
                                emeraldPopupInfoConfig.validTime = jSONObject.optLong("validTime");
                                emeraldPopupInfoConfig.exposureCount = jSONObject.optInt("exposureCount");
                                emeraldPopupInfoConfig.exposureRule = jSONObject.optString("exposureRule");
                                emeraldPopupInfoConfig.nativeCacheKey = jSONObject.optString("nativeCacheKey");
                                emeraldPopupInfoConfig.popupId = jSONObject.optString("popupId");
                                emeraldPopupInfoConfig.popupInfo = EmeraldPopupInfo.parse(jSONObject.optString("popupInfo"));
                                arrayList.add(emeraldPopupInfoConfig);
                            }
                        } catch (Throwable th) {
                            LogCatLog.e("senlin_log_EmeraldPopupInfo_LOG", "createEmeraldPopupInfoConfig parseJSON error: " + th.getMessage());
                            arrayList = new ArrayList();
                        }
                    }
                    control.items = arrayList;
                    // Marked initialized even when the list is empty, so the config is not read
                    // again for this control.
                    control.initialized = true;
                }
                ArrayList list = control.items;
                int size = list.size();
                config = null;
                // The first entry wins whose exposureRule equals str ignoring case and whose
                // source is empty or equals sourceId ignoring case. str must be non-null.
                for (int i = 0; i < size; i++) {
                    EmeraldPopupInfo.EmeraldPopupInfoConfig candidate = (EmeraldPopupInfo.EmeraldPopupInfoConfig) list.get(i);
                    if (candidate != null && str.equalsIgnoreCase(candidate.exposureRule) && (TextUtils.isEmpty(candidate.source) || (!TextUtils.isEmpty(str3) && str3.equalsIgnoreCase(candidate.source)))) {
                        config = candidate;
                        break;
                    }
                }
                if (config != null) {
                    boolean z = false;
                    // a positive validTime that has already passed disables the popup
                    if (config.validTime <= 0 || config.validTime - AlipayUtils.getServerTimeMillis() > 0) {
                        z = true;
                    }
                    // A positive exposureCount caps how often the popup shows; the count is kept
                    // as a string under the popup id. An unparsable stored count lets the popup
                    // show.
                    if (z && config.exposureCount > 0) {
                        String localString = LensLocalStoreUtil.getLocalString(config.popupId);
                        if (!TextUtils.isEmpty(localString)) {
                            try {
                                int parseInt = Integer.parseInt(localString);
                                z = config.exposureCount - parseInt > 0;
                            } catch (Throwable th2) {
                                z = true;
                            }
                        }
                    }
                    if (z) {
                        // A stored check flag equal to the config's nativeCacheKey suppresses the
                        // popup.
                        String localString2 = LensLocalStoreUtil.getLocalString("POPUP_DIALOG_CHECK_FLAG");
                        if (!TextUtils.isEmpty(localString2) && localString2.equalsIgnoreCase(config.nativeCacheKey)) {
                            z = false;
                        }
                    }
                    if (z) {
                        control.dialog = new EmeraldEyesPopupDialog(context, config.popupInfo, emeraldEyesPopupDialogCallback, hashMap);
                        DexAOPEntry.android_app_Dialog_show_proxy(control.dialog);
                        String str4 = config.popupId;
                        String localString3 = LensLocalStoreUtil.getLocalString(str4);
                        // Worked count: exposureCount 3 and stored "2" pass (3 - 2 > 0), the popup
                        // shows and "3" is stored; the next call computes 3 - 3 = 0 and suppresses
                        // it. With nothing stored the first show stores "1".
                        int showCount = 1;
                        if (!TextUtils.isEmpty(localString3)) {
                            try {
                                showCount = Integer.parseInt(localString3) + 1;
                            } catch (Throwable th3) {
                                showCount = 1;
                            }
                        }
                        LensLocalStoreUtil.putLocalString(str4, String.valueOf(showCount));
                        shouldShow = true;
                    }
                }
                if (shouldShow) {
                    LogCatLog.d("PopupDialogControl", "EmeraldEyesPopupDialog begin show, exposureRule:" + str + ", sourceId:" + str3);
                }
                return shouldShow;
            }
        }
        return false;
    }

    /**
     * Drops the pending detail-page creation and forgets the content view, so a later result does
     * not create or reuse them.
     */
    public final void closeCaprSingleView() {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "29", void.class).isSupported) {
            int hashCode = hashCode();
            LogCatLog.d("EmeraldEyesUiController", "closeCaprSingleView, hash=" + hashCode + ", mBizType=" + this.bizType + ", mAsyncExitPage=" + this.asyncExitH5Page);
            this.mCreateCaprPagePendingRunnable = null;
            this.contentView = null;
            LogCatLog.w("EmeraldEyesUiController", "closeCaprSingleView, mCaprSingleViewContainer is null, hash=" + hashCode);
        }
    }

    /**
     * Sets toolbarType and always installs the left click listener, then configures by type.
     * DETAIL_WITHOUT_BRAND, KNOWLEDGE and DETAIL break to the common tail that hides the right
     * image and center title. AIGC and the two imagination types set those parts themselves and
     * return. An unknown type returns after the left listener only.
     */
    public final void configCustomToolbar(String str) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(str, this, redirectTarget, "30", String.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesUiController", "configCustomToolbar, type=" + str);
            if (this.toolbarLayout == null) {
                LogCatLog.w("EmeraldEyesUiController", "configCustomToolbar, mToolbarLayout is null");
                return;
            }
            Object tag = this.toolbarLayout.getTag();
            if (!(tag instanceof ILeopardTitleBarComponent)) {
                LogCatLog.w("EmeraldEyesUiController", "configCustomToolbar, tag is not ILeopardTitleBarComponent");
                return;
            }
            this.toolbarType = str;
            ILeopardTitleBarComponent iLeopardTitleBarComponent = (ILeopardTitleBarComponent) tag;
            iLeopardTitleBarComponent.configLeftClickListener(new UiControllerClickListener(this, 0));
            switch (str) {
                case "DETAIL_WITHOUT_BRAND":
                    iLeopardTitleBarComponent.hideRightUserAvatar();
                    iLeopardTitleBarComponent.hideCenterImageView();
                    iLeopardTitleBarComponent.configLeft(698679863, (Bitmap) null, "");
                    break;
                case "AIGC":
                    iLeopardTitleBarComponent.hideCenterImageView();
                    iLeopardTitleBarComponent.hideRightUserAvatar();
                    iLeopardTitleBarComponent.configLeft(698679862, (Bitmap) null, "");
                    setToolbarLeftIconColor(Color.parseColor("#D9FFFFFF"));
                    iLeopardTitleBarComponent.configRight(698679859, (Bitmap) null, "");
                    iLeopardTitleBarComponent.configRightClickListener(new ActionClickListener(1));
                    setCenterTitle(iLeopardTitleBarComponent, 698875931, Color.parseColor("#D3D3D4"));
                    iLeopardTitleBarComponent.getRightImageView().setVisibility(View.VISIBLE);
                    return;
                case "KNOWLEDGE":
                    iLeopardTitleBarComponent.hideCenterImageView();
                    // KNOWLEDGE brings the user avatar back on the right, which the detail and
                    // AIGC types hide.
                    iLeopardTitleBarComponent.resumeRightUserAvatar();
                    setToolbarLeftIconColor(Color.parseColor("#D9FFFFFF"));
                    break;
                case "CUSTOM_TOOLBAR_IMAGINATION_PREVIEW":
                    iLeopardTitleBarComponent.hideCenterImageView();
                    iLeopardTitleBarComponent.hideRightUserAvatar();
                    iLeopardTitleBarComponent.configLeft(698679862, (Bitmap) null, "");
                    setToolbarLeftIconColor(-1);
                    // Decodes the share icon from resources; the padded copy below is what is
                    // shown.
                    Bitmap decodeResource = DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(this.activity.getResources(), 698679864);
                    int dip2px = DensityUtil.dip2px(this.activity, 2.5f);
                    // pad the share icon so it sits shifted inside a larger bitmap
                    Bitmap createBitmap = Bitmap.createBitmap(decodeResource.getWidth() + (dip2px * 2), decodeResource.getHeight() + (dip2px * 2), Bitmap.Config.ARGB_8888);
                    // Worked example: with dip2px(2.5) equal to 8 px, a 48 by 48 icon lands in a
                    // 64 by 64 bitmap at (16, 8), leaving 16 px on the left, none on the right and
                    // 8 px above and below.
                    new Canvas(createBitmap).drawBitmap(decodeResource, (float) (dip2px * 2), (float) dip2px, null);
                    iLeopardTitleBarComponent.configRight(0, createBitmap, "");
                    iLeopardTitleBarComponent.configRightClickListener(new UiControllerClickListener(this, 1));
                    iLeopardTitleBarComponent.getRightImageView().setVisibility(View.VISIBLE);
                    setCenterTitle(iLeopardTitleBarComponent, 698876088, -1);
                    return;
                case "CUSTOM_TOOLBAR_IMAGINATION_LOADING":
                    iLeopardTitleBarComponent.hideCenterImageView();
                    iLeopardTitleBarComponent.hideRightUserAvatar();
                    iLeopardTitleBarComponent.configLeft(698679862, (Bitmap) null, "");
                    setToolbarLeftIconColor(-1);
                    // The right slot takes no space while loading.
                    iLeopardTitleBarComponent.getRightImageView().setVisibility(View.GONE);
                    setCenterTitle(iLeopardTitleBarComponent, 698876088, -1);
                    return;
                case "DETAIL":
                    iLeopardTitleBarComponent.resumeCenterImageView();
                    iLeopardTitleBarComponent.hideRightUserAvatar();
                    iLeopardTitleBarComponent.configLeft(698679863, (Bitmap) null, "");
                    break;
                default:
                    return;
            }
            // Common tail for the types that break out of the switch.
            iLeopardTitleBarComponent.getRightImageView().setVisibility(View.GONE);
            iLeopardTitleBarComponent.getCenterTextView().setVisibility(View.GONE);
        }
    }

    /**
     * Starts a scheme capture from imageUrl. It copies the URL to imageUrl2 for counting and
     * clears imageUrl and resultImageUrl so the capture is not started again. It disables scanning
     * and marks the video container as showing a result, then downloads on LensExecutor. Nothing
     * happens without a URL or context.
     */
    public final void downloadAndTriggerSchemeCapture() {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "32", void.class).isSupported) {
            String str = this.imageUrl;
            LogCatLog.i("EmeraldEyesUiController", "downloadAndTriggerSchemeCapture, imageUrl=" + str);
            if (TextUtils.isEmpty(str) || this.context == null) {
                LogCatLog.w("EmeraldEyesUiController", "downloadAndTriggerSchemeCapture, imageUrl or context is null");
                return;
            }
            // From here setEnableScan(true) is refused until the result shows or the scheme bitmap
            // is dropped.
            this.schemeCaptureInProgress = true;
            this.schemeCaptureTriggered = true;
            // Resets the counter flag so the first interaction of this capture is counted.
            this.interactRecorded = false;
            this.imageUrl2 = str;
            BuryRecord.recordSchemeCaptureStart();
            this.imageUrl = null;
            this.resultImageUrl = null;
            setEnableScan(false);
            if (this.videoContainer != null) {
                this.videoContainer.setResultPageAttached(true);
            }
            SchemeCaptureDownloadRunnable schemeCaptureDownloadRunnable = new SchemeCaptureDownloadRunnable(this, str, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(schemeCaptureDownloadRunnable);
            LensExecutor.execute(schemeCaptureDownloadRunnable, false);
        }
    }

    /**
     * Outside the standalone lens activity, asks the host input service to hide its input panel.
     */
    public final void hideBottomView() {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "34", void.class).isSupported) {
            LogCatLog.i("EmeraldEyesUiController", "hideBottomView, isLeopard=true");
            if (!isLensActivity()) {
                ILeopardInputService iLeopardInputService = ComponentService.get(ILeopardInputService.class);
                if (iLeopardInputService != null) {
                    iLeopardInputService.hideInputPanel(Collections.EMPTY_MAP, new InputActionLogger(1));
                } else {
                    LogCatLog.w("EmeraldEyesUiController", "hideBottomView, service is null");
                }
            }
        }
    }

    public final void hideCustomToolbar() {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "35", void.class).isSupported) {
            LogCatLog.d("EmeraldEyesUiController", "hideCustomToolbar");
            // A missing toolbar is only logged.
            if (this.toolbarLayout != null) {
                // The toolbar keeps its layout space, unlike GONE.
                this.toolbarLayout.setVisibility(View.INVISIBLE);
            } else {
                LogCatLog.w("EmeraldEyesUiController", "hideCustomLeopardToolbarLayout, mToolbarLayout is null");
            }
        }
    }

    /**
     * Outside the standalone lens activity, hides the host title panel and locks the chat drawer
     * closed, the reverse of showLeopardToolbar.
     */
    public final void hideLeopardToolbar() {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "36", void.class).isSupported) {
            LogCatLog.d("EmeraldEyesUiController", "hideLeopardToolbar");
            if (!isLensActivity()) {
                ILeopardInputService iLeopardInputService = ComponentService.get(ILeopardInputService.class);
                if (iLeopardInputService != null) {
                    iLeopardInputService.hideTitlePanel(Collections.EMPTY_MAP, new InputActionLogger(3));
                } else {
                    LogCatLog.w("EmeraldEyesUiController", "hideLeopardToolbar, service is null");
                }
                setChatDrawerLocked(true);
            }
        }
    }

    /**
     * Runs when the start popup is not shown. It starts async locating when fine location
     * permission is granted, then enables scanning only for entry pages. For entry types that
     * allow direct recognition, it loads the scheme bitmap, moves the operation to the album stage
     * and feeds it to onPictureSelected. Without a page callback only the scan step runs.
     */
    public final void initOthersEmeraldEyesLogic() {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "37", void.class).isSupported) {
            LogCatLog.w("EmeraldEyesUiController", "initOthersEmeraldEyesLogic");
            LogCatLog.d("EmeraldEyesUiController", "checkLocationPermission");
            if (this.pageCallback != null) {
                if (this.pageCallback.checkPermissionGranted("android.permission.ACCESS_FINE_LOCATION")) {
                    LogCatLog.d("AlipayLastLocationFinder", "startToAsyncLocating");
                    LocationAndBuryRunnable locationRunnable = new LocationAndBuryRunnable(0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(locationRunnable);
                    LensExecutor.execute(locationRunnable, false);
                }
                setEnableScan(isFromEntryPage());
                LogCatLog.d("EmeraldEyesUiController", "checkDirectRecognizeBimapPath");
                if (!AppEntryHelper.canDirectRecognize(this.appEntryType)) {
                    LogCatLog.d("EmeraldEyesUiController", "checkDirectRecognizeBimapPath, can not direct recognize, mAppEntryType=" + this.appEntryType);
                } else if (this.context != null) {
                    String str = null;
                    // Both folder and name are needed; otherwise no path is built, and recognition
                    // continues only for entry types that need no bitmap.
                    if (!(TextUtils.isEmpty(this.schemeBmpDir) || TextUtils.isEmpty(this.schemeBmpName))) {
                        File file;
                        if (TextUtils.equals(this.schemeBmpDir, "raw")) {
                            file = BitmapUtils.getImageDir(this.context, "emerald_eyes/images/raw");
                        } else if (TextUtils.equals(this.schemeBmpDir, "gaze")) {
                            file = BitmapUtils.getImageDir(this.context, "emerald_eyes/images/gaze");
                        } else if (TextUtils.equals(this.schemeBmpDir, "thumbnails")) {
                            file = BitmapUtils.getImageDir(this.context, "emerald_eyes/images/thumbnails");
                        } else if (TextUtils.equals(this.schemeBmpDir, "aigc")) {
                            file = BitmapUtils.getImageDir(this.context, "emerald_eyes/images/aigc");
                        } else {
                            // An unknown folder ends the whole method, so no recognition starts.
                            LogCatLog.w("EmeraldEyesUiController", "checkDirectRecognizeBimapPath, invalid mSchemeBmpDir");
                            return;
                        }
                        // the name must not escape the chosen image directory
                        if (this.schemeBmpName.contains(File.separator)) {
                            LogCatLog.w("EmeraldEyesUiController", "checkDirectRecognizeBimapPath, invalid mSchemeBmpName");
                            return;
                        }
                        str = new File(file, this.schemeBmpName).getPath();
                        LogCatLog.d("EmeraldEyesUiController", "checkDirectRecognizeBimapPath, schemeBmpPath=" + str);
                    }
                    // Decoded before the optional delete below, so removing the file does not lose
                    // the picture.
                    Bitmap decodeFile = !TextUtils.isEmpty(str) ? DexAOPEntry.android_graphics_BitmapFactory_decodeFile_proxy_1S(str) : null;
                    if (!TextUtils.isEmpty(str) && this.schemeBmpShouldBeDeleted) {
                        LogCatLog.d("EmeraldEyesUiController", "checkDirectRecognizeBimapPath, mSchemeBmpShouldBeDeleted");
                        File file2 = new File(str);
                        if (file2.exists()) {
                            DexAOPEntry.java_io_File_delete_proxy_all(file2);
                        }
                    }
                    if (decodeFile != null || AppEntryHelper.canRecognizeWithoutBitmap(this.appEntryType)) {
                        OperationValidCheck operationValidCheck = this.operationValidCheck;
                        synchronized (operationValidCheck) {
                            // Stage -1 or any stage from 7 up belongs to another step, so direct
                            // recognition is skipped; otherwise it takes the album stage 8 that
                            // onPictureSelected requires.
                            if (operationValidCheck.currentStage == -1 || operationValidCheck.currentStage >= 7 || operationValidCheck.currentStage >= 8) {
                                return;
                            }
                            operationValidCheck.currentStage = 8;
                            LogCatLog.d("EmeraldEyesUiController", "mOperationValidCheck.mCurrentStage=" + operationValidCheck.currentStage);
                        }
                        // The input panel is hidden before the search starts.
                        hideBottomView();
                        onPictureSelected(decodeFile, false);
                    }
                } else {
                    LogCatLog.w("EmeraldEyesUiController", "checkDirectRecognizeBimapPath, mContext is null");
                }
            } else {
                LogCatLog.w("EmeraldEyesUiController", "checkLocationPermission, mPageCallback is null");
                setEnableScan(isFromEntryPage());
            }
        }
    }

    /**
     * One of the conditions of isFromEntryPage.
     */
    public boolean bottomVisible;
    public ILensDetailNativePage detailPage;
    public long enterTime;

    /**
     * Handles EmeraldBus events on the UI thread (subscribed with ThreadMode.UI in onBizTabIn).
     * Some cases act only for events of this page (isCurrentActivityEvent); others, such as
     * EVENT_SCHEME_CAPTURE, EVENT_OPEN_DRAWER and the AIGC page events, act for any. Subscribed
     * names without a case, such as EVENT_SHOW_TITLE_BAR_MORE, only reach the log line.
     */
    @Override
    public final void onEvent(String eventName, Object arg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(new Object[]{eventName, arg, String.class, Object.class, void.class}, this, redirect, "38").isSupported) {
                return;
            }
        }
        // True only for events posted by the activity this controller belongs to
        boolean isCurrentActivityEvent = activityHashCode != 0
                && arg instanceof BaseEvent
                && activityHashCode == ((BaseEvent) arg).getActivityHashCode();
        LogCatLog.d("EmeraldEyesUiController", "onEvent, eventName=" + eventName + ", isCurrentActivityEvent=" + isCurrentActivityEvent);

        int toolbarColor;
        switch (eventName) {
            case "EVENT_RESET_LENS_RPC":
                // Long.MAX_VALUE is the largest long, so this passes only when the enable
                // timestamp equals it and the event is from this page; the RPC is then enabled
                // again.
                if (lensRpc.rpcEnableTimestamp.get() < Long.MAX_VALUE || !isCurrentActivityEvent) {
                    return;
                }
                LogCatLog.i("LensRPC", "reset");
                lensRpc.enableRpc("reset");
                return;
            // Reads the image URL from the activity intent, not from the event argument, and does
            // not check isCurrentActivityEvent.
            case "EVENT_SCHEME_CAPTURE":
                LogCatLog.i("EmeraldEyesUiController", "onEvent, EVENT_SCHEME_CAPTURE");
                if (activity == null) {
                    LogCatLog.w("EmeraldEyesUiController", "handleSchemeCaptureEvent, mActivity is null");
                    return;
                }
                try {
                    Intent intent = activity.getIntent();
                    if (intent == null) {
                        LogCatLog.w("EmeraldEyesUiController", "handleSchemeCaptureEvent, intent is null");
                        return;
                    }
                    String intentImageUrl = intent.getStringExtra("imageUrl");
                    LogCatLog.i("EmeraldEyesUiController", "handleSchemeCaptureEvent, intentImageUrl=" + intentImageUrl);
                    if (TextUtils.isEmpty(intentImageUrl)) {
                        LogCatLog.w("EmeraldEyesUiController", "handleSchemeCaptureEvent, imageUrl is empty");
                        return;
                    }
                    imageUrl = Uri.decode(intentImageUrl);
                    // Removing the extra stops a repeated event from starting the same capture
                    // again.
                    intent.removeExtra("imageUrl");
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesUiController", "handleSchemeCaptureEvent, parse intent failed", e);
                    return;
                }
                // A URL whose domain isSchemeImageUrlDomainAllowed rejects is recorded twice and
                // cleared, so neither this case nor onBizTabIn uses it.
                if (!TextUtils.isEmpty(imageUrl) && !AlipayUtils.isSchemeImageUrlDomainAllowed(imageUrl)) {
                    LogCatLog.w("EmeraldEyesUiController", "handleSchemeCaptureEvent, imageUrl domain not in whitelist, blocked: " + imageUrl);
                    BuryRecord.recordSchemeCaptureBlocked(imageUrl);
                    BuryRecord.recordBlockedImageUrl(imageUrl);
                    imageUrl = null;
                    return;
                }
                // Scanning stops, and a new sign with stage 0 marks results of any earlier
                // operation as stale.
                setEnableScan(false);
                synchronized (operationValidCheck) {
                    operationValidCheck.sign = String.valueOf(System.currentTimeMillis());
                    operationValidCheck.currentStage = 0;
                }
                LogCatLog.d("EmeraldEyesUiController", "hideScanAnimViewWithAnim");

                // An open result dialog is closed before the new capture.
                if (resultContainer != null && resultContainer.getParent() != null) {
                    LogCatLog.i("EmeraldEyesUiController", "handleSchemeCaptureEvent, dismiss existing result dialog");
                    resultContainer.dismissDialog();
                }

                // Captures always run in KNOWLEDGE: the video container and the shared tab are
                // switched, and the guide container follows.
                if (videoContainer != null && !Objects.equals(currentTab, "KNOWLEDGE")) {
                    LogCatLog.i("EmeraldEyesUiController", "handleSchemeCaptureEvent, switch from " + currentTab + " to KNOWLEDGE");
                    videoContainer.updateIdentityMode("knowledge");
                    setCurrentTab("KNOWLEDGE");
                    if (guideContainer != null) {
                        guideContainer.tabType = currentTab;
                    }
                }

                // Keeps the intent that triggered the capture.
                pendingIntent = activity.getIntent();
                downloadAndTriggerSchemeCapture();
                return;
            case "EVENT_OPEN_DRAWER":
                if (videoContainer != null) {
                    openChatDrawer();
                }
                return;
            case "EVENT_TAB_BTN_CAN_CLICK":
                LogCatLog.d("EmeraldEyesUiController", "mCustomLayout btn can click");
                return;
            case "EVENT_HIDE_TITLE_BAR_BACK":
                // Child 0 of the toolbar is hidden or shown; INVISIBLE keeps its space. Only
                // events of this page with a non-empty toolbar act.
                if (toolbarLayout == null || !isCurrentActivityEvent || toolbarLayout.getChildCount() <= 0) {
                    return;
                }
                toolbarLayout.getChildAt(0).setVisibility(View.INVISIBLE);
                return;
            case "EVENT_SHOW_TITLE_BAR_BACK":
                if (toolbarLayout == null || !isCurrentActivityEvent || toolbarLayout.getChildCount() <= 0) {
                    return;
                }
                toolbarLayout.getChildAt(0).setVisibility(View.VISIBLE);
                return;
            case "EVENT_SIDEBAR_CLICK":
                recordSchemeCaptureInteract();
                return;
            case "EVENT_SELECT_FAVORITE":
                recordSchemeCaptureInteract();
                if (arg instanceof FavoriteEvent) {
                    FavoriteEvent favoriteEvent = (FavoriteEvent) arg;
                    // Reaches the log only when the event comes from another page and its objectId
                    // matches the selected favorite.
                    if (isCurrentActivityEvent
                            || selectedFavorite == null
                            || TextUtils.isEmpty(favoriteEvent.objectId)
                            || !TextUtils.equals(selectedFavorite.objectId, favoriteEvent.objectId)) {
                        return;
                    }
                    LogCatLog.d("EmeraldEyesUiController", "onEvent, setSelected by requestId");
                }
                return;
            case "EVENT_DESELECT_FAVORITE":
                if (arg instanceof FavoriteEvent && selectedFavorite != null) {
                    FavoriteEvent favoriteEvent = (FavoriteEvent) arg;
                    if (isCurrentActivityEvent
                            || TextUtils.isEmpty(favoriteEvent.objectId)
                            || !TextUtils.equals(favoriteEvent.objectId, selectedFavorite.objectId)) {
                        return;
                    }
                    LogCatLog.d("EmeraldEyesUiController", "onEvent, setSelected by requestId");
                }
                return;
            // handleBackPress returns true when the page may close. The activity is then finished
            // unless it is already finishing or destroyed; false means the press was consumed.
            case "EVENT_INVOKE_ON_BACK_PRESSED":
                if (!isCurrentActivityEvent) {
                    return;
                }
                boolean originalBack = handleBackPress();
                if (!originalBack) {
                    LogCatLog.d("EmeraldEyesUiController", "EVENT_INVOKE_ON_BACK_PRESSED, onBackPressed consumed");
                    return;
                }
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    LogCatLog.w("EmeraldEyesUiController", "EVENT_INVOKE_ON_BACK_PRESSED, mActivity invalid state");
                    return;
                }
                LogCatLog.d("EmeraldEyesUiController", "EVENT_INVOKE_ON_BACK_PRESSED, finished");
                activity.finish();
                return;
            // For this page's detail page: the custom toolbar switches to DETAIL_WITHOUT_BRAND and
            // replaces the host title panel, and the input panel hides. In biz tab mode scene
            // detection pauses and the audio panel hides; otherwise the chat drawer opens and the
            // video container is disconnected with reason -7.
            case "EVENT_ON_DETAIL_PAGE_SHOWING":
                recordSchemeCaptureInteract();
                if (!(arg instanceof OnDetailPageShowingEvent)) {
                    return;
                }
                if (!isCurrentActivityEvent) {
                    return;
                }
                OnDetailPageShowingEvent showingEvent = (OnDetailPageShowingEvent) arg;
                String pageId = showingEvent.pageId;
                if (!TextUtils.equals(pageId, "AMA")) {
                    if (TextUtils.equals(pageId, "FUN_FACT")) {
                    }
                }
                configCustomToolbar("DETAIL_WITHOUT_BRAND");
                hideLeopardToolbar();
                showCustomToolbar();
                hideBottomView();
                if (isBizTabActive) {
                    if (videoContainer != null) {
                        videoContainer.pauseSceneDetection();
                        videoContainer.hideAudioPanelView();
                    }
                } else {
                    if (videoContainer != null) {
                        openChatDrawer();
                        videoContainer.disconnect(String.valueOf(-7));
                    }
                }
                if (videoContainer != null) {
                    videoContainer.setDetailPageVisibility(true);
                }

                refreshDetailState();
                // activity is used without a null check here.
                updateStatusBarIconColor(activity.getWindow());
                return;
            // A see-through detail bar takes the dark variant of the primary icon color; the
            // opaque bar in the next case takes the normal variant.
            case "EVENT_ON_DETAIL_PAGE_BAR_NOT_OPAQUE":
                if (toolbarLayout == null || !isCurrentActivityEvent) {
                    return;
                }
                toolbarColor = ColorToken.COLOR_ICON_PRIMARY.getDarkColor();
                setToolbarLeftIconColor(toolbarColor);
                return;
            case "EVENT_ON_DETAIL_PAGE_BAR_OPAQUE":
                if (toolbarLayout == null || !isCurrentActivityEvent) {
                    return;
                }
                toolbarColor = ColorToken.COLOR_ICON_PRIMARY.getColor();
                setToolbarLeftIconColor(toolbarColor);
                return;
            // Reverses the showing case for this page. In biz tab mode the toolbar returns to the
            // tab type named by the event and the last-frame loop restarts. Then the host title
            // panel, input panel and audio panel come back.
            case "EVENT_ON_DETAIL_PAGE_HIDDEN":
                if (!isCurrentActivityEvent) {
                    return;
                }
                if (isBizTabActive) {
                    if (arg instanceof OnDetailPageHiddenEvent) {
                        String egTabType = ((OnDetailPageHiddenEvent) arg).pageId;
                        if (TextUtils.equals(egTabType, "KNOWLEDGE")) {
                            configCustomToolbar("KNOWLEDGE");
                        } else if (TextUtils.equals(egTabType, "AIGC")) {
                            configCustomToolbar("AIGC");
                        } else {
                            LogCatLog.w("EmeraldEyesUiController", "onEvent, unsupported tabType=" + egTabType);
                        }
                    }
                    startSendLastFrameLoop();
                }

                if (videoContainer != null) {
                    videoContainer.setDetailPageVisibility(false);
                }
                showLeopardToolbar();
                hideCustomToolbar();
                showBottomView();
                if (videoContainer != null) {
                    videoContainer.showAudioPanelView();
                }
                int navigationBarColor = ColorToken.COLOR_BG_PRIMARY.getDarkColor();

                // The navigation bar color is set only when transparent navigation is off; the
                // light status bar flag is cleared in both cases.
                if (!TransparentNaviBarHelper.INSTANCE.enableTransparentNaviBar()) {
                    if (activity != null) {
                        Window win = activity.getWindow();
                        if (win != null) {
                            win.setNavigationBarColor(navigationBarColor);
                        }
                    }
                }
                Window window = activity.getWindow();
                if (window == null) {
                    return;
                }
                int flags = window.getDecorView().getSystemUiVisibility();
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(flags);
                return;
            // Same steps as a detail page showing, with the AIGC toolbar, for events of any page.
            case "EVENT_ON_AIGC_PAGE_SHOWING":
                recordSchemeCaptureInteract();
                hideBottomView();
                if (videoContainer != null) {
                    videoContainer.pauseSceneDetection();
                    videoContainer.hideAudioPanelView();
                }
                configCustomToolbar("AIGC");
                hideLeopardToolbar();
                showCustomToolbar();
                if (videoContainer != null) {
                    videoContainer.setDetailPageVisibility(true);
                }
                refreshDetailState();
                return;
            // Restores the camera UI after the AIGC page and restarts the last-frame loop, whether
            // or not biz tab mode is active.
            case "EVENT_ON_AIGC_PAGE_HIDDEN":
                hideCustomToolbar();
                showLeopardToolbar();
                if (videoContainer != null) {
                    videoContainer.setDetailPageVisibility(false);
                }
                showBottomView();
                if (videoContainer != null) {
                    videoContainer.showAudioPanelView();
                }
                startSendLastFrameLoop();
                return;
            case "EVENT_ON_FEEDBACK_ACTION":
                if (!feedbackEnabled) {
                    return;
                }
                if (!(arg instanceof ShowFeedbackActionEvent)) {
                    return;
                }
                String actionName = ((ShowFeedbackActionEvent) arg).feedbackTitle;
                LogCatLog.i("EmeraldEyesUiController", "onEvent, EVENT_ON_FEEDBACK_ACTION, actionName=" + actionName);
                if (TextUtils.isEmpty(actionName)) return;
                // foldToolBar shows a tooltip chosen by the video mode; live mode uses the
                // hidden-icon tooltip in biz tab mode and the camera-switch tooltip otherwise.
                // unfoldToolBarTop dismisses both. firstIn shows the camera-switch tooltip with a
                // duration argument of 2000, where fold passes -1.
                switch (actionName) {
                    case "foldToolBar": {
                        if (videoContainer != null) {
                            if (videoContainer.viewModel.isLiveMode()) {
                                if (isBizTabActive) {
                                    if (hiddenIconTooltip == null) return;
                                    hiddenIconTooltip.show(698876023, -1L, 0);
                                } else {
                                    if (cameraSwitchTooltip == null) return;
                                    cameraSwitchTooltip.show(698876019, -1L, 0);
                                }
                            } else if (videoContainer.viewModel.isKnowledgeMode()) {
                                if (cameraSwitchTooltip == null) return;
                                cameraSwitchTooltip.show(698876016, -1L, 0);
                            } else if (videoContainer.viewModel.isImaginationMode()) {
                                if (cameraSwitchTooltip == null) return;
                                cameraSwitchTooltip.show(698876029, -1L, 0);
                            }
                        }
                        return;
                    }
                    case "unfoldToolBarTop": {
                        if (cameraSwitchTooltip != null) {
                            cameraSwitchTooltip.dismiss();
                        }
                        if (hiddenIconTooltip != null) {
                            hiddenIconTooltip.dismiss();
                        }
                        return;
                    }
                    case "firstIn": {
                        // A missing tooltip breaks to the return after the inner switch.
                        if (cameraSwitchTooltip == null) break;
                        cameraSwitchTooltip.show(TextUtils.equals(currentTab, "IMAGINATION")
                                ? 698876029 : 698876016, 2000L, 0);
                        return;
                    }
                    default:
                        return;
                }
                return;
            case "EVENT_ENABLE_FAVORITE":
                // Only an event of this page can select a favorite; the select and deselect cases
                // compare against it.
                if (isCurrentActivityEvent && arg instanceof FavoriteEvent) {
                    selectedFavorite = (FavoriteEvent) arg;
                    LogCatLog.d("EmeraldEyesUiController", "onEvent, requestId=" + selectedFavorite.objectId);
                }
                return;
            case "EVENT_DISABLE_FAVORITE":
                if (!isCurrentActivityEvent) return;
                selectedFavorite = null;
                return;
            case "NOTIFY_LENS_ACTION_POPUP":
                LogCatLog.d("EmeraldEyesUiController", "senlin_log NOTIFY_LENS_ACTION_POPUP called");
                // Popup text from postNotifyLensActionPopupEvent is shown only on its own page.
                if (!(arg instanceof PopupDialogInfoEvent)) return;
                if (!isCurrentActivityEvent) return;
                PopupDialogInfoEvent popupDialogInfoEvent = (PopupDialogInfoEvent) arg;
                showGenerationActivityPopup(popupDialogInfoEvent.dialogText, null);
                return;
            case "EVENT_ANT_FOREST_POP_UP_INFO":
                LogCatLog.d("EmeraldEyesUiController", "senlin_log AntForestPopUpInfoEvent called");
                if (!(arg instanceof AntForestPopUpInfoEvent)) return;
                if (!isCurrentActivityEvent) return;
                AntForestPopUpInfoEvent eventArg = (AntForestPopUpInfoEvent) arg;

                // A pending successful action result takes priority: its popup JSON is reposted
                // through postNotifyLensActionPopupEvent, which comes back to the
                // NOTIFY_LENS_ACTION_POPUP case above.
                if (pendingAction != null && (Boolean) pendingAction.first) {
                    postNotifyLensActionPopupEvent((String) pendingAction.second);
                    return;
                }
                showGenerationActivityPopup(null, eventArg.getGenerationActivityInfo());
                return;
        }
    }

    /**
     * Compares the exact runtime class name, so a subclass of that activity does not count.
     * Several show and hide methods do nothing when this is true.
     */
    public final boolean isLensActivity() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "40", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (activity == null) return false;
        String className = activity.getClass().getName();
        LogCatLog.d("EmeraldEyesUiController", "isLensActivity, className=" + className);
        return TextUtils.equals(className, "com.alipay.mobile.scan.lens.LensActivity");
    }

    /**
     * True when the bottom bar is visible or the entry type is favorite, history, AIGC or target
     * page. Example: the constructor's default entry type with bottomVisible false gives false, so
     * initOthersEmeraldEyesLogic disables scanning and onBizTabIn sets photo mode off.
     */
    public final boolean isFromEntryPage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "41", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return bottomVisible
                || AppEntryHelper.isFavoriteEntry(appEntryType)
                || AppEntryHelper.isHistoryEntry(appEntryType)
                || AppEntryHelper.isAigcEntry(appEntryType)
                || AppEntryHelper.isTargetPageEntry(appEntryType);
    }

  public String bizId;
  
  /**
   * Counts the first user interaction after a scheme capture, once: later calls return until
   * downloadAndTriggerSchemeCapture resets interactRecorded. Result-dialog handling clears
   * schemeCaptureTriggered, which stops counting.
   */
  public final void recordSchemeCaptureInteract()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "43", void.class).isSupported)) {
      return;
    }
    if ((!this.schemeCaptureTriggered) || (this.interactRecorded)) {
      return;
    }
    this.interactRecorded = true;
    String imageUrl = this.imageUrl2;
    LogCatLog.d("BuryRecord_Lens", "recordSchemeCaptureInteract, imageUrl=" + imageUrl);
    HashMap<String, String> map = new HashMap<>();
    map.put("action", "interact");
    map.put("imageUrl", imageUrl == null ? "" : imageUrl);
    // The same counter id 4109 is used with action success when the result of a scheme capture
    // shows.
    PerfMonitorManager.commonCount("4109", 1, map);
  }
  
  /**
   * Keeps the screen on for the page; onBizTabIn calls it with true. Without an activity or window
   * it does nothing.
   */
  public final void setKeepScreenOn(boolean keep)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(Boolean.valueOf(keep), this, redirect, "42", boolean.class, void.class).isSupported)) {
      return;
    }
    LogCatLog.d("EmeraldEyesUiController", "keepScreenOn, keep=" + keep);
    Activity activity = this.activity;
    if (activity == null) {
      return;
    }
    Window window = activity.getWindow();
    if (window == null) {
      return;
    }
    // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    if (keep)
    {
      window.addFlags(128);
      return;
    }
    window.clearFlags(128);
  }
  
  /**
   * Returns true when the caller may close the page and false when the press was handled here.
   * With a result container, a closable result either steps back inside the view or quits and
   * releases, and it returns true only for the four special entry types. Without one, an expanded
   * video panel is collapsed or the leave popup is tried first.
   */
  public final boolean handleBackPress()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "44", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    LogCatLog.d("EmeraldEyesUiController", "onBackPressed");
    EmeraldEyesResultContainer resultContainer = this.resultContainer;
    if (resultContainer != null)
    {
      LogCatLog.d("EmeraldEyesResultContainer", "onBackPressed");
      EmeraldEyesResultViewV2 resultView = resultContainer.resultView;
      // A result view that refuses to close makes the method return false with nothing changed.
      if ((resultView == null) || (resultView.canClose()))
      {
        ImageSearchInfo searchInfo = resultContainer.imageSearchInfo;
        // Pages opened from history, favorites, a target page or AIGC step back inside the result view
        if ((searchInfo != null) && ((AppEntryHelper.isHistoryEntry(searchInfo.entryInfo)) || (AppEntryHelper.isFavoriteEntry(resultContainer.imageSearchInfo.entryInfo))
            || (AppEntryHelper.isTargetPageEntry(resultContainer.imageSearchInfo.entryInfo)) || (AppEntryHelper.isAigcEntry(resultContainer.imageSearchInfo.entryInfo))))
        {
          // Entries whose search came from history, favorites, a target page or AIGC go back one
          // step inside the result view instead of quitting it.
          EmeraldEyesResultViewV2 currentView = resultContainer.resultView;
          if (currentView != null) {
            currentView.goBack();
          }
        }
        else
        {
          resultContainer.turnToQuitResultView("onBackPressed");
          resultContainer.release();
        }
        // Only these entry types report the press as closing the page; for other entries the
        // result was closed and false keeps the page open.
        if ((AppEntryHelper.isFavoriteEntry(this.appEntryType)) || (AppEntryHelper.isHistoryEntry(this.appEntryType))
            || (AppEntryHelper.isAigcEntry(this.appEntryType)) || (AppEntryHelper.isTargetPageEntry(this.appEntryType)))
        {
          View toolbar = this.toolbarLayout;
          if (toolbar != null) {
            AutoTrackerUtils.newClickEvent(toolbar, ActivityUtils.getActivityHashCode(toolbar.getContext())).spm("a4435.b101913.c372486.d472534").click();
          }
          TabGuideHolder.manager.release();
          return true;
        }
      }
    }
    else
    {
      EmeraldEyesVideoContainer4 videoContainer = this.videoContainer;
      if ((videoContainer != null) && (videoContainer.getVisibility() == View.VISIBLE))
      {
        int height = videoContainer.getHeight();
        float translationY = videoContainer.contentPanel.getTranslationY();
        LogCatLog.i("EmeraldEyesVideoContainer4", "onBackPressed, height=" + height + ", transY=" + translationY);
        // The container is disabled before the checks below and stays disabled on every path.
        videoContainer.setEnabled(false);
        if (videoContainer.viewModel.isImaginationMode())
        {
          ImaginationModeContainer container = videoContainer.imaginationModeContainer;
          if (container != null)
          {
            LogCatLog.d("ImaginationModeContainer", "onBackPressed, state=".concat(LensLabels.modeLabel(container.state)));
            // A decremented ordinal of 1, 3 or 4 sends the imagination container back to state 1
            // and consumes the press.
            int ordinal = LensLabels.decrement(container.state);
            if ((ordinal == 1) || (ordinal == 3) || (ordinal == 4))
            {
              container.changeState(1);
              return false;
            }
          }
        }
        // Clears the cached scene result before the panel collapses.
        if (videoContainer.h5DataProcessor != null) {
          videoContainer.h5DataProcessor.sceneResult = null;
        }
        // The panel is still (partly) expanded: collapse it instead of leaving
        if (translationY < height)
        {
          // Example: height 2000 and translationY 1200 means the panel is still partly up, so it
          // slides down and the press is consumed; at translationY 2000 the page may close.
          videoContainer.flyWebViewToBottom("onBackPressed");
          return false;
        }
      }
      View toolbar = this.toolbarLayout;
      if (toolbar != null) {
        AutoTrackerUtils.newClickEvent(toolbar, ActivityUtils.getActivityHashCode(toolbar.getContext())).spm("a4435.b101913.c372486.d472534").click();
      }
      // When the leave popup shows, false keeps the page open while the popup is up.
      if (!showEmeraldPopupDialog("leave", new EmeraldEyesIntroDialogCallback(this, 1)))
      {
        TabGuideHolder.manager.release();
        return true;
      }
    }
    return false;
  }

    /**
     * Patch hook read by onBizTabIn.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public View contentView2;
    /**
     * Native detail page started in onBizTabIn; given to each search, attached to the video
     * container and its session closed when the result dialog hides.
     */
    public ILensDetailNativePage nativeDetailPage;
    public String schemeSubAction;
    public String schemeImageUrl;
    /**
     * Key used to run per-page setup once in several singletons and to register with
     * EmeraldEyesSyncOperation and ResourceManager.
     */
    public long hashId;
    public boolean isVideoContainerDisabled;
    public String detailUrl;

    /**
     * Builds the page for a biz tab. It runs one-time singleton setup per hashId, then, with a
     * parent view and context, the views and toolbars, the native detail page, the camera page VM
     * and bus subscription. It finishes with the start popup or initOthersEmeraldEyesLogic and any
     * pending scheme capture. Calling it again reuses existing containers and re-adds them to
     * parentView.
     */
    public final void onBizTabIn(String bizType) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{bizType}, this, changeQuickRedirect, "45", new Class[]{String.class}, Void.TYPE).isSupported) {
            TraceUtils.beginSection("onBizTabIn");
            String apLinkToken = AutoTrackerUtils.getToken(this.activityHashCode);

            // one-time product version setup per page instance
            ProductVersionUtils productVersionUtils = ProductVersionUtils.INSTANCE;
            // Each singleton keeps a set of ids; an id already present skips that singleton's
            // setup, so the first page to run fills its values.
            long versionId = this.hashId;
            HashSet versionIds = productVersionUtils.initializedIds;
            if (versionIds.contains(versionId)) {
                LogCatLog.d("ProductVersionUtils", "already init, id=" + versionId);
            } else {
                versionIds.add(versionId);
                // The product version is set once per process; a later page with another id only
                // logs it.
                if (TextUtils.isEmpty(productVersionUtils.productVersion)) {
                    String productVersion = "20260318";
                    try {
                        String configVersion = AlipayUtils.getConfig("config_emerald_product_version");
                        if (!TextUtils.isEmpty(configVersion)) {
                            productVersion = configVersion;
                        }
                    } catch (Throwable t) {
                        LogCatLog.e("AlipayUtils", "getProductVersion", t);
                    }
                    productVersionUtils.productVersion = productVersion;
                }
                LogCatLog.d("ProductVersionUtils", "init, id=" + versionId + ", productVersion=" + productVersionUtils.productVersion);
            }

            LiveHalfDuplexMode halfDuplexMode = LiveHalfDuplexMode.INSTANCE;
            long halfDuplexId = this.hashId;
            HashSet halfDuplexIds = halfDuplexMode.initializedIds;
            String halfDuplexLog;
            if (halfDuplexIds.contains(halfDuplexId)) {
                halfDuplexLog = "already inited, id=" + halfDuplexId;
            } else {
                halfDuplexIds.add(halfDuplexId);
                Toast toast = AlipayUtils.toast;
                // Flags come from the host input service's video params; a missing service gives
                // an empty map and turns every flag off.
                ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
                Map videoParams;
                if (inputService != null) {
                    videoParams = inputService.getVideoParams();
                } else {
                    videoParams = Collections.EMPTY_MAP;
                }
                // Only the string "true", in any case, enables a flag; a missing key gives null
                // and counts as false.
                boolean enableLiveAutoAma = "true".equalsIgnoreCase((String) videoParams.get("param_enable_live_auto_ama"));
                boolean enableTranslate = "true".equalsIgnoreCase((String) videoParams.get("config_emerald_enable_translate"));
                boolean enableImagination = "true".equalsIgnoreCase((String) videoParams.get("config_emerald_enable_imagination"));
                boolean enableNewVideoEntity = "true".equalsIgnoreCase((String) videoParams.get("config_emerald_new_video_entity"));
                halfDuplexMode.enableLiveAutoAma = enableLiveAutoAma;
                halfDuplexMode.enableTranslate = enableTranslate;
                halfDuplexMode.enableImagination = enableImagination;
                halfDuplexMode.enableNewVideoEntity = enableNewVideoEntity;
                halfDuplexLog = "init, useXUILensComponent=true, mIsEnabledLiveAutoAMA=" + halfDuplexMode.enableLiveAutoAma + ", mIsEnableTranslate=" + halfDuplexMode.enableTranslate
                        + ", mIsEnableImagination=" + halfDuplexMode.enableImagination + ", mIsEnableNewVideoEntity=" + halfDuplexMode.enableNewVideoEntity;
            }
            LogCatLog.d("LiveHalfDuplexMode", halfDuplexLog);

            VideoTrackInfoConfig trackInfoConfig = VideoTrackInfoConfig.INSTANCE;
            long trackInfoId = this.hashId;
            HashSet trackInfoIds = trackInfoConfig.initializedIds;
            if (trackInfoIds.contains(trackInfoId)) {
                LogCatLog.d("VideoTrackInfoConfig", "already inited, id=" + trackInfoId);
            } else {
                trackInfoIds.add(trackInfoId);
                boolean trackInfoDisabled;
                try {
                    trackInfoDisabled = "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_video_track_info_disable"));
                } catch (Throwable t) {
                    LogCatLog.e("AlipayUtils", "isVideoTrackInfoDisable", t);
                    trackInfoDisabled = false;
                }
                trackInfoConfig.isDisabled = trackInfoDisabled;
                LogCatLog.d("VideoTrackInfoConfig", "init, mIsDisabled=" + trackInfoConfig.isDisabled);
            }

            WaterDropV2Switch waterDropSwitch = WaterDropV2Switch.INSTANCE;
            long waterDropId = this.hashId;
            HashSet waterDropIds = waterDropSwitch.initializedIds;
            if (waterDropIds.contains(waterDropId)) {
                LogCatLog.d("WaterDropV2Switch", "already inited, id=" + waterDropId);
            } else {
                waterDropIds.add(waterDropId);
                boolean liveCardAnimEnabled;
                try {
                    // Live card animation stays on unless the config is exactly "false"; a missing
                    // value or an error keeps it on.
                    liveCardAnimEnabled = !"false".equals(AlipayUtils.getConfig("config_emerald_live_card_anim_1_0_26"));
                } catch (Throwable t) {
                    LogCatLog.e("AlipayUtils", "enableLiveCardAnim1026", t);
                    liveCardAnimEnabled = true;
                }
                waterDropSwitch.isEnabled = liveCardAnimEnabled;
                LogCatLog.d("WaterDropV2Switch", "init, mIsEnabled=" + waterDropSwitch.isEnabled);
            }

            LogCatLog.i("EmeraldEyesUiController", "onBizTabIn, bizType=" + bizType + ", mAppEntryType=" + this.appEntryType + ", activityHashCode=" + this.activityHashCode + ", apLinkToken=" + apLinkToken + ", mHashId=" + this.hashId + ", mParentView=null?" + (this.parentView == null) + ", mContext=null?" + (this.context == null));
            this.detailMode = false;
            // Everything from here needs both a parent view and a context; without them the method
            // ends after the singleton setup.
            if (this.parentView != null && this.context != null) {
                Window mWindow = this.activity.getWindow();
                if (mWindow != null) {
                    // Masking with -8193 clears 0x2000, the light status bar flag, so status bar
                    // icons draw light on the camera page.
                    int flags = mWindow.getDecorView().getSystemUiVisibility() & -8193;
                    mWindow.getDecorView().setSystemUiVisibility(flags);
                }
                SP sp = SP.INSTANCE;
                Context spContext = this.context;
                // Both preference files are opened once and kept on the SP singleton for every
                // later page.
                if (sp.prefs == null) {
                    sp.prefs = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(spContext, "emerald_eyes_sp", 0);
                }
                if (sp.fallbackPrefs == null) {
                    sp.fallbackPrefs = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(spContext, "leopard_sp_eyes_sp", 0);
                }
                LensRPC lensRPC = this.lensRpc;
                LogCatLog.i("LensRPC", "init");
                lensRPC.enableRpc("init");
                this.bizType = bizType;

                // preload the shutter tab guide animations
                EmeraldEyesShutterTabGuideManager guideManager = TabGuideHolder.manager;
                // Preloads the guide animation views for the current tab; see the config checks
                // below.
                Context guideContext = this.context;
                LogCatLog.d("EmeraldEyesShutterTabGuideManager", "preloadAnimView");
                boolean hideGuideAnim;
                try {
                    // The guide animation stays hidden unless the config is exactly "false"; a
                    // missing config hides it.
                    hideGuideAnim = !"false".equals(AlipayUtils.getConfig("config_emerald_recognize_animation_hide"));
                } catch (Throwable t) {
                    LogCatLog.e("AlipayUtils", "hideShutterTabGuideAnim", t);
                    hideGuideAnim = true;
                }
                if (hideGuideAnim) {
                    LogCatLog.w("EmeraldEyesShutterTabGuideManager", "preloadAnimView, hide shutter tab guide animation");
                } else {
                    boolean lottieDisabled;
                    try {
                        lottieDisabled = "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_tab_guide_lottie_disable"));
                    } catch (Throwable t) {
                        LogCatLog.e("AlipayUtils", "hideShutterTabGuideLottieAnim", t);
                        lottieDisabled = false;
                    }
                    if (!lottieDisabled) {
                        LogCatLog.d("EmeraldEyesShutterTabGuideManager", "preloadLottieView");
                        String lottieTab = currentTab;
                        if (SP.INSTANCE.isShutterTabLottieFatigued(lottieTab)) {
                            LogCatLog.w("EmeraldEyesShutterTabGuideManager", "preloadLottieView, {" + lottieTab + "} lottie arrived fatigue limit");
                        } else {
                            HashMap lottieViewCache = guideManager.lottieViews;
                            // At most one Lottie view is cached per tab, and only WOW, AIGC, TEXT
                            // and KNOWLEDGE have one; TRANSLATE and IMAGINATION get none here.
                            if (lottieViewCache.get(lottieTab) == null) {
                                String lottieUrl;
                                switch (lottieTab) {
                                    case "WOW":
                                        lottieUrl = EmeraldEyesShutterTabGuideManager.resolveLottieId("WOW");
                                        break;
                                    case "AIGC":
                                        lottieUrl = EmeraldEyesShutterTabGuideManager.resolveLottieId("AIGC");
                                        break;
                                    case "TEXT":
                                        lottieUrl = EmeraldEyesShutterTabGuideManager.resolveLottieId("TEXT");
                                        break;
                                    case "KNOWLEDGE":
                                        lottieUrl = EmeraldEyesShutterTabGuideManager.resolveLottieId("KNOWLEDGE");
                                        break;
                                    default:
                                        lottieUrl = null;
                                        break;
                                }
                                if (!TextUtils.isEmpty(lottieUrl)) {
                                    lottieViewCache.put(lottieTab, new EmeraldEyesShutterTabLottieView(guideContext, lottieTab, lottieUrl));
                                }
                            } else {
                                LogCatLog.w("EmeraldEyesShutterTabGuideManager", "preloadLottieView, {" + lottieTab + "} has been cached a lottie view");
                            }
                        }
                    } else {
                        LogCatLog.w("EmeraldEyesShutterTabGuideManager", "preloadAnimView, lottie anim disable");
                    }
                    boolean marsDisabled;
                    try {
                        marsDisabled = "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_tab_guide_mars_disable"));
                    } catch (Throwable t) {
                        LogCatLog.e("AlipayUtils", "hideShutterTabGuideMarsAnim", t);
                        marsDisabled = false;
                    }
                    if (!marsDisabled) {
                        HashMap marsViewCache = guideManager.marsViews;
                        LogCatLog.d("EmeraldEyesShutterTabGuideManager", "preloadMarsView, mMarsViewCache=" + marsViewCache);
                        String marsTab = currentTab;
                        // Mars views are cached per tab as well, and TRANSLATE and IMAGINATION are
                        // included.
                        if (marsViewCache.get(marsTab) != null) {
                            LogCatLog.w("EmeraldEyesShutterTabGuideManager", "preloadMarsView, {" + marsTab + "} has been cached a mars view");
                        } else {
                            Integer marsId;
                            switch (marsTab) {
                                case "TRANSLATE":
                                    marsId = AlipayUtils.getShutterTabMarsColor("TRANSLATE");
                                    break;
                                case "WOW":
                                    marsId = AlipayUtils.getShutterTabMarsColor("WOW");
                                    break;
                                case "AIGC":
                                    marsId = AlipayUtils.getShutterTabMarsColor("AIGC");
                                    break;
                                case "TEXT":
                                    marsId = AlipayUtils.getShutterTabMarsColor("TEXT");
                                    break;
                                case "KNOWLEDGE":
                                    marsId = AlipayUtils.getShutterTabMarsColor("KNOWLEDGE");
                                    break;
                                case "IMAGINATION":
                                    marsId = AlipayUtils.getShutterTabMarsColor("IMAGINATION");
                                    break;
                                default:
                                    marsId = null;
                                    break;
                            }
                            if (marsId != null) {
                                marsViewCache.put(marsTab, new EmeraldEyesShutterTabMarsView(marsTab, marsId, guideContext));
                            }
                        }
                    } else {
                        LogCatLog.w("EmeraldEyesShutterTabGuideManager", "preloadAnimView, mars anim disable");
                    }
                }

                LensRender lensRender = this.lensRender;
                if (lensRender != null) {
                    // Photo mode follows isFromEntryPage, so a plain entry starts out of photo
                    // mode.
                    lensRender.setPhotoMode(isFromEntryPage());
                }
                PageListener.PageCallback pageCallback = this.pageCallback;
                // The torch is switched off on entering the tab.
                if (pageCallback != null && pageCallback.isTorchOn()) {
                    this.pageCallback.torchSwitchByPageCallback(false);
                }
                // The biz container and its zoom touch listener are created once; later calls
                // reuse them.
                if (this.bizContainer == null) {
                    BQCScanService scanService = (BQCScanService) ServiceFactory.getService(BQCScanService.class);
                    this.bizContainer = new TouchableRelativeLayout(this.context);
                    this.bizContainer.setId(R.id.lens_emerald_eyes_biz_container);
                    this.bizContainer.setOnTouchEventListener(new ZoomGestureListener(this, scanService));
                }
                // A view can have only one parent, so it is detached from any old parent before
                // being added full size.
                if (this.bizContainer.getParent() != null) {
                    ((ViewGroup) this.bizContainer.getParent()).removeView(this.bizContainer);
                }
                this.parentView.addView(this.bizContainer, new ViewGroup.LayoutParams(-1, -1));
                this.bizContainer.setVisibility(View.INVISIBLE);
                // The video container is built only when none exists and either the page is paused
                // or the container is not disabled.
                if (this.videoContainer == null && (this.isPaused || !this.isVideoContainerDisabled)) {
                    LogCatLog.d("EmeraldEyesUiController", "onBizTabIn, init EmeraldEyesVideoContainer");
                    TraceUtils.beginSection("EmeraldEyesVideoContainer#ctor");
                    this.videoContainer = new EmeraldEyesVideoContainer4(this.context, this.videoViewModel);
                    TraceUtils.endSection();
                }
                View view = this.videoContainer;
                if (view != null) {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    view.setVisibility(View.INVISIBLE);
                    this.parentView.addView(view, new ViewGroup.LayoutParams(-1, -1));
                }
                if (this.videoContainer != null) {
                    ILeopardInputService eyesService = ComponentService.get(ILeopardInputService.class);
                    // Restores the last mode from the host's tab_id. Translate and imagination are
                    // restored only when enabled. Example: no tab_id while translate is enabled
                    // still schedules the refresh runnable after 500 ms; with both modes off it is
                    // skipped.
                    String tabId = (eyesService != null ? eyesService.getVideoParams() : Collections.EMPTY_MAP).get("tab_id");
                    LogCatLog.d("EmeraldEyesUiController", "restoreLastSelectedModeIfNeeded, lastTab=" + tabId);
                    EmeraldEyesVideoContainer4 videoContainer = this.videoContainer;
                    boolean shouldRefresh = true;
                    if ("TRANSLATE".equalsIgnoreCase(tabId) && LiveHalfDuplexMode.INSTANCE.enableTranslate) {
                        videoContainer.updateIdentityMode("translate");
                        setCurrentTab("TRANSLATE");
                    } else if ("IMAGINATION".equalsIgnoreCase(tabId) && LiveHalfDuplexMode.INSTANCE.enableImagination) {
                        videoContainer.updateIdentityMode("imagination");
                        setCurrentTab("IMAGINATION");
                    } else if (!LiveHalfDuplexMode.INSTANCE.enableTranslate && !LiveHalfDuplexMode.INSTANCE.enableImagination) {
                        shouldRefresh = false;
                    }
                    if (shouldRefresh) {
                        View delayRunView = this.parentView;
                        if (delayRunView != null) {
                            EmeraldEyesUiRunnable emeraldEyesUiRunnable = new EmeraldEyesUiRunnable(this, 5);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(emeraldEyesUiRunnable);
                            delayRunView.postDelayed(emeraldEyesUiRunnable, 500L);
                        }
                    }
                }
                // Inserts the toolbar icons into the host title bar's right group. Index-1 inserts
                // push earlier ones right, so the final order is camera switch icon, hidden-icon
                // frame, secondary icon, mode switch button, then the group's own children.
                LogCatLog.d("EmeraldEyesUiController", "attachCameraSwitchButtonToLeopardToolbar");
                ILeopardTitleBarService titleBarService = ComponentService.get(ILeopardTitleBarService.class);
                if (titleBarService == null) {
                    LogCatLog.w("EmeraldEyesUiController", "attachCameraSwitchButtonToLeopardToolbar, titleBarService is null");
                } else {
                    ViewGroup viewGroup = titleBarService.getMainTitleRightViewGroup();
                    if (viewGroup instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) viewGroup;
                        int actualContainerHeight = DensityUtil.dip2px(linearLayout.getContext(), 30.0f);
                        int standardHeight = DensityUtil.dip2px(linearLayout.getContext(), 36.0f);
                        int leftPadding = DensityUtil.dip2px(linearLayout.getContext(), 4.0f);
                        int topBottomPadding = DensityUtil.dip2px(linearLayout.getContext(), 2.0f);
                        this.cameraSwitchIcon = new ImageView(linearLayout.getContext());
                        this.cameraSwitchIcon.setId(R.id.lens_emerald_eyes_function_button);
                        Drawable cameraSwitchDrawable = ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.lens_pos_card_camera_change);
                        this.cameraSwitchIcon.setImageDrawable(cameraSwitchDrawable);
                        this.cameraSwitchIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int params = DensityUtil.dip2px(linearLayout.getContext(), 60.0f);
                        LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(params, params);
                        newLayoutParams.gravity = 16;
                        // A translation of 42 dp moves the icon on screen without changing the
                        // row's layout.
                        this.cameraSwitchIcon.setTranslationX((float) DensityUtil.dip2px(linearLayout.getContext(), 42.0f));
                        linearLayout.addView(this.cameraSwitchIcon, 0, newLayoutParams);
                        this.cameraSwitchOnDrawable = ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.lens_emerald_eyes_ic_live_auto_detect_on);
                        this.cameraSwitchOffDrawable = ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.lens_emerald_eyes_ic_live_auto_detect_off);
                        this.extraSwitchDrawable = ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.lens_pos_results_pre_selector);
                        SP toolbarSp = SP.INSTANCE;
                        LogCatLog.d("EmeraldEyesUiController", "attachCameraSwitchButtonToLeopardToolbar, isLiveAutoDetectEnabled=" + toolbarSp.isLiveAutoDetectEnabled(currentTab));
                        this.cameraSwitchButton = new ImageView(linearLayout.getContext());
                        this.cameraSwitchButton.setId(R.id.lens_emerald_eyes_function_bottom_button);
                        this.cameraSwitchButton.setImageDrawable(toolbarSp.isLiveAutoDetectEnabled(currentTab) ? this.cameraSwitchOnDrawable : this.cameraSwitchOffDrawable);
                        this.cameraSwitchButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        this.cameraSwitchButton.setOnClickListener(new UiControllerClickListener(this, 2));
                        int secondaryIconSize = DensityUtil.dip2px(linearLayout.getContext(), 24.0f);
                        LinearLayout.LayoutParams cameraSwitchLayoutParams = new LinearLayout.LayoutParams(secondaryIconSize, secondaryIconSize);
                        cameraSwitchLayoutParams.gravity = 16;
                        linearLayout.addView(this.cameraSwitchButton, 1, cameraSwitchLayoutParams);
                        // The tooltip is created once and anchored to the mode button, so a later
                        // call keeps the first anchor.
                        if (this.cameraSwitchTooltip == null) {
                            this.cameraSwitchTooltip = new EmeraldEyesLiveSidebarTooltip(linearLayout.getContext());
                            this.cameraSwitchTooltip.anchorView = this.cameraSwitchButton;
                        }
                        // Run after the on and off drawables and the button exist, because
                        // updateModeIcon reads all of them.
                        updateModeIcon();
                        Drawable drawable = ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.lens_emerald_eyes_ic_shade_off);
                        this.secondaryToolbarIcon = new ImageView(linearLayout.getContext());
                        this.secondaryToolbarIcon.setId(R.id.lens_emerald_eyes_hidden_button);
                        this.secondaryToolbarIcon.setImageDrawable(drawable);
                        this.secondaryToolbarIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        this.secondaryToolbarIcon.setOnClickListener(new UiControllerClickListener(this, 3));
                        this.secondaryToolbarIcon.setVisibility(View.GONE);
                        int secondaryIconSize2 = DensityUtil.dip2px(linearLayout.getContext(), 24.0f);
                        LinearLayout.LayoutParams secondaryLayoutParams = new LinearLayout.LayoutParams(secondaryIconSize2, secondaryIconSize2);
                        secondaryLayoutParams.gravity = 16;
                        linearLayout.addView(this.secondaryToolbarIcon, 1, secondaryLayoutParams);
                        this.hiddenToolbarIcon = new ImageView(linearLayout.getContext());
                        this.hiddenToolbarIcon.setId(View.generateViewId());
                        this.hiddenToolbarIcon.setImageResource(R.drawable.kb_lens_icon_blast_done);
                        this.hiddenToolbarIcon.setOnClickListener(new ClickActionListener(this, linearLayout, 4));
                        this.hiddenToolbarIcon.setVisibility(View.GONE);
                        int hiddenIconSize = DensityUtil.dip2px(linearLayout.getContext(), 24.0f);
                        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(hiddenIconSize, hiddenIconSize);
                        buttonLayoutParams.gravity = 16;
                        FrameLayout frameContainer = new FrameLayout(linearLayout.getContext());
                        frameContainer.setId(R.id.lens_emerald_eyes_hidden_button_container);
                        frameContainer.addView(this.hiddenToolbarIcon, buttonLayoutParams);
                        // The same layout params object sizes both the icon inside the frame and
                        // the frame in the row.
                        linearLayout.addView(frameContainer, 1, buttonLayoutParams);
                        if (this.hiddenIconTooltip == null) {
                            this.hiddenIconTooltip = new EmeraldEyesLiveSidebarTooltip(linearLayout.getContext());
                            this.hiddenIconTooltip.anchorView = this.hiddenToolbarIcon;
                        }
                    } else {
                        LogCatLog.w("EmeraldEyesUiController", "attachCameraSwitchButtonToLeopardToolbar, viewGroup is not LinearLayout");
                    }
                }
                LogCatLog.d("EmeraldEyesUiController", "composeToolbarLayout");
                if (this.activity == null) {
                    LogCatLog.w("EmeraldEyesUiController", "composeToolbarLayout, mActivity is null");
                } else if (this.parentView == null) {
                    LogCatLog.w("EmeraldEyesUiController", "composeToolbarLayout, mBizContainer is null");
                } else if (this.toolbarLayout == null || this.toolbarLayout.getParent() == null) {
                    ILeopardTitleBarService lensService = ComponentService.get(ILeopardTitleBarService.class);
                    if (lensService != null) {
                        ILeopardTitleBarComponent titleBarComponent = lensService.createTitleBarComponent(this.activity);
                        if (titleBarComponent != null) {
                            View titleBarView = titleBarComponent.getTitleBarView();
                            if (titleBarView instanceof ViewGroup) {
                                this.toolbarLayout = (ViewGroup) titleBarView;
                                this.toolbarLayout.setId(View.generateViewId());
                                // The component is stored as the tag so later methods can reach it
                                // from the view.
                                this.toolbarLayout.setTag(titleBarComponent);
                                this.toolbarLayout.setVisibility(View.INVISIBLE);
                            } else {
                                LogCatLog.w("EmeraldEyesUiController", "composeToolbarLayout, titleBarView is not a ViewGroup");
                            }
                            titleBarComponent.configRightAvatarClickCallback(new ToolbarAvatarClickCallback(this));
                        } else {
                            LogCatLog.w("EmeraldEyesUiController", "composeToolbarLayout, titleBarComponent is null");
                        }
                    } else {
                        LogCatLog.w("EmeraldEyesUiController", "composeToolbarLayout, titleBarService is null");
                    }
                    // Insets, when available, win over StatusBarUtils: below API 30 the system
                    // window top inset is used, from API 30 the top of the combined display cutout
                    // and system bar insets.
                    int statusBarHeight = StatusBarUtils.getStatusBarHeight(this.activity);
                    int systemVersion = Build.VERSION.SDK_INT;
                    Window viewRoot = this.activity.getWindow();
                    View decorView = viewRoot != null ? viewRoot.getDecorView() : null;
                    WindowInsets windowInsets = decorView != null ? decorView.getRootWindowInsets() : null;
                    if (windowInsets != null) {
                        if (systemVersion < 30) {
                            statusBarHeight = windowInsets.getSystemWindowInsetTop();
                        } else {
                            statusBarHeight = WindowInsetsUtils.getTopInset(WindowUtils.getInsetsForType(windowInsets, WindowUtils.getDisplayCutoutType() | WindowUtils.getSystemBarsType()));
                        }
                    }
                    LogCatLog.d("EmeraldEyesUiController", "composeToolbarLayout, statusBarHeight=" + statusBarHeight);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                    // Rule 10 is ALIGN_PARENT_TOP; the top margin drops the toolbar below the
                    // status bar.
                    params.addRule(10);
                    params.topMargin = statusBarHeight;
                    this.parentView.addView(this.toolbarLayout, params);
                } else {
                    LogCatLog.w("EmeraldEyesUiController", "composeToolbarLayout, mToolbarLayout is already added");
                    this.toolbarLayout.bringToFront();
                }
                LogCatLog.d("EmeraldEyesUiController", "composeToolbarMask");
                if (this.toolbarLayout == null) {
                    LogCatLog.w("EmeraldEyesUiController", "composeToolbarMask, mToolbarLayout is null");
                } else {
                    this.toolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutGlobalListener(2, this));
                }
                LogCatLog.d("EmeraldEyesUiController", "composeLeopardInputPanel");
                if (!isLensActivity()) {
                    ILeopardInputService eyesService2 = ComponentService.get(ILeopardInputService.class);
                    if (eyesService2 == null) {
                        LogCatLog.w("EmeraldEyesUiController", "composeLeopardInputPanel, service is null");
                    } else {
                        // Outside the standalone lens activity, input panel callbacks are routed
                        // to this controller.
                        eyesService2.setInputCallback(new UiInputCallback(this));
                    }
                }
                setKeepScreenOn(true);
                if (this.activity != null) {
                    TraceUtils.beginSection("initCaprSingleView");
                    boolean caprInitialized;
                    // Without the single-page proxy the detail page is not started and contentView
                    // keeps its old value.
                    if (RVProxy.get(CaprSinglePageProxy.class) == null) {
                        LogCatLog.w("EmeraldEyesUiController", "initCaprSinglePage, proxy is null");
                        caprInitialized = false;
                    } else {
                        Activity caprActivity = this.activity;
                        if (caprActivity != null && !caprActivity.isFinishing()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("tt", "YES");
                            bundle.putString("bc", "0");
                            String startKey;
                            String startValue;
                            // A configured detailUrl is passed as url; otherwise an app id key is
                            // passed.
                            if (!TextUtils.isEmpty(this.detailUrl)) {
                                startKey = "url";
                                startValue = this.detailUrl;
                            } else {
                                startKey = "appId";
                                startValue = "YOUR_DETAIL_APP_ID";
                            }
                            bundle.putString(startKey, startValue);
                            // A fresh wrapper is made on each call and initialized at most once;
                            // it is initialized only when bizType is non-null.
                            this.h5DataProcessor = new H5DataProcessorWrap();
                            H5DataProcessorWrap wrap = this.h5DataProcessor;
                            String searchType = this.bizType;
                            long startTime = System.currentTimeMillis();
                            LensRPC rpc = this.lensRpc;
                            OperationValidCheck validCheck = this.operationValidCheck;
                            LogCatLog.d("H5DataProcessorWrap", "init, searchType=" + searchType + ", startTime=" + startTime + ", isCaprMode=true");
                            AtomicBoolean initialized = wrap.initialized;
                            if (initialized.get()) {
                                LogCatLog.d("H5DataProcessorWrap", "init, mH5DataProcessorInitialized is true");
                            } else if (searchType != null) {
                                initialized.set(true);
                                H5DataProcessor processor = wrap.processor;
                                LogCatLog.d("H5DataProcessor", "init, isCaprMode=true, destroyed=" + processor.ready.get());
                                processor.lensRpc = rpc;
                                processor.validCheck = validCheck;
                            }
                            EmeraldEyesUiRunnable caprRunnable = new EmeraldEyesUiRunnable(this, 3);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(caprRunnable);
                            // The detail page creation is deferred until the first result dialog
                            // shows.
                            this.mCreateCaprPagePendingRunnable = caprRunnable;
                            boolean disableLazyCreateCapr;
                            try {
                                disableLazyCreateCapr = "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_disable_lazy_create_capr"));
                            } catch (Throwable t) {
                                LogCatLog.e("AlipayUtils", "disableLazyCreateCapr", t);
                                disableLazyCreateCapr = false;
                            }
                            if (disableLazyCreateCapr) {
                                Toast toast = AlipayUtils.toast;
                            }
                            Toast toast = AlipayUtils.toast;
                            LogCatLog.d("EmeraldEyesUiController", "userNative Detail Page, immediately");
                            ILensDetailNativePage page = LenDetailService.INSTANCE.startLensDetail(this.context, bundle);
                            View nativeView = page.getNativeView();
                            this.nativeDetailPage = page;
                            // A full-size placeholder view stands in for a null native view, so
                            // contentView is never null on this path.
                            if (nativeView == null) {
                                // Hands the native page to the video container when it was
                                // started.
                                LogCatLog.d("EmeraldEyesUiController", "got invalid view");
                                View fallbackView = new View(this.context);
                                fallbackView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                                fallbackView.setBackgroundColor(-16776961);
                                this.contentView = fallbackView;
                            } else {
                                LogCatLog.d("EmeraldEyesUiController", "got valid view, and set lp");
                                this.contentView = nativeView;
                                nativeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                            }
                            caprInitialized = true;
                        } else {
                            LogCatLog.w("EmeraldEyesUiController", "initCaprSinglePage, mActivity is invalid");
                            caprInitialized = false;
                        }
                    }
                    TraceUtils.endSection();
                    LogCatLog.d("EmeraldEyesUiController", "onBizTabIn, initCaprSinglePage, success=" + caprInitialized);
                    LogCatLog.d("EmeraldEyesUiController", "onBizTabIn, EmeraldNativeDetailDataUtil force native page init");
                    if (this.videoContainer != null) {
                        this.videoContainer.attachNativeView(this.nativeDetailPage);
                    }
                }
                // Favorite, history, AIGC and target-page entries show the biz container at once;
                // other entries wait for ScanAnimLayoutListener to run after the toolbar's layout.
                if (!AppEntryHelper.isFavoriteEntry(this.appEntryType) && !AppEntryHelper.isHistoryEntry(this.appEntryType) && !AppEntryHelper.isAigcEntry(this.appEntryType) && !AppEntryHelper.isTargetPageEntry(this.appEntryType)) {
                    LogCatLog.d("EmeraldEyesUiController", "composeCenterUi");
                    Context context = this.context;
                    LogCatLog.d("EmeraldEyesUiController", "composeScanAnimView");
                    if (this.toolbarLayout == null || context == null) {
                        LogCatLog.w("EmeraldEyesUiController", "composeScanAnimView, invalid states");
                    } else {
                        this.toolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ScanAnimLayoutListener(this, context));
                    }
                } else {
                    LogCatLog.d("EmeraldEyesUiController", "onBizTabIn, mAppEntryType=" + this.appEntryType);
                    this.bizContainer.setVisibility(View.VISIBLE);
                }
                ResourceManager.getInstance().preloadResource(this.hashId);
                long syncId = this.hashId;
                EmeraldEyesSyncOperation syncOperation = EmeraldEyesSyncOperation.sInstance;
                CopyOnWriteArraySet syncIds = EmeraldEyesSyncOperation.sRegisteredIds;
                LogCatLog.d("EmeraldEyesSyncOperation", "initial, id=" + syncId + ", size=" + syncIds.size());
                // Registers this page's id with the sync operation and creates the shared instance
                // under a class lock when none exists yet.
                syncIds.add(syncId);
                if (EmeraldEyesSyncOperation.sInstance == null) {
                    synchronized (EmeraldEyesSyncOperation.class) {
                        if (EmeraldEyesSyncOperation.sInstance == null) {
                            EmeraldEyesSyncOperation.sInstance = new EmeraldEyesSyncOperation();
                        }
                    }
                }
                LogCatLog.d("EmeraldEyesUiController", "setupCameraPageVM");
                // The previous VM and bridge are released first so their listeners stop before new
                // ones are bound.
                releaseCameraPageVM(false);
                this.cameraPageVM = new CameraPageVM(null);
                CameraModelBridge cameraModelBridge = new CameraModelBridge();
                this.cameraBridge = cameraModelBridge;
                CameraModel cameraModel = this.cameraPageVM.cameraModel();
                PageListener.PageCallback pageCallback2 = this.pageCallback;
                if (cameraModelBridge.cameraModel != null) {
                    cameraModelBridge.cameraModel.isFrontCamera().onChange(null);
                    cameraModelBridge.cameraModel = null;
                }
                cameraModelBridge.cameraModel = cameraModel;
                LogCatLog.d("CameraModelBridge", "bindSwitchCamera");
                if (cameraModel == null) {
                    LogCatLog.w("CameraModelBridge", "bindSwitchCamera, cameraModel is null");
                } else if (pageCallback2 != null) {
                    // A front-camera change in the model is forwarded through one listener built
                    // with the page callback; the VM's own change goes to another built with this
                    // controller.
                    cameraModel.isFrontCamera().onChange(new CameraSwitchCallback(0, pageCallback2));
                } else {
                    LogCatLog.w("CameraModelBridge", "bindSwitchCamera, pageCallback is null");
                }
                // The initial facing is copied so result containers made before the first switch
                // get the right flag.
                this.isFrontCamera = this.cameraPageVM.isFrontCamera().get();
                this.cameraPageVM.isFrontCamera().onChange(new CameraSwitchCallback(1, this));
                LogCatLog.d("EmeraldEyesUiController", "setupEventBus");
                EmeraldBus emeraldBus = EmeraldBus.INSTANCE;
                int busHashCode = hashCode();
                LogCatLog.i("EmeraldBus", "init, hashCode=" + busHashCode);
                emeraldBus.registeredHashCodes.add(busHashCode);
                // Subscribes on the UI thread; the registered hash code is this controller's,
                // which postNotifyLensActionPopupEvent also puts in its events.
                emeraldBus.subscribe(this, ThreadMode.UI, "EVENT_SHOW_TITLE_BAR_BACK", "EVENT_HIDE_TITLE_BAR_BACK",
                        "EVENT_SHOW_TITLE_BAR_MORE", "EVENT_HIDE_TITLE_BAR_MORE", "EVENT_SHOW_TITLE_BAR_FAVORITE",
                        "EVENT_HIDE_TITLE_BAR_FAVORITE", "EVENT_SHOW_TITLE_BAR_SCREENSHOT",
                        "EVENT_HIDE_TITLE_BAR_SCREENSHOT", "EVENT_SHOW_TITLE_BAR_SWITCHER",
                        "EVENT_HIDE_TITLE_BAR_SWITCHER", "EVENT_SHOW_TITLE_BAR_BRAND_ICON",
                        "EVENT_HIDE_TITLE_BAR_BRAND_ICON", "EVENT_ENTER_MODIFY_CONTENT_PAGE",
                        "EVENT_EXIT_MODIFY_CONTENT_PAGE", "EVENT_RESET_LENS_RPC", "EVENT_ENABLE_FAVORITE",
                        "EVENT_DISABLE_FAVORITE", "EVENT_SELECT_FAVORITE", "EVENT_DESELECT_FAVORITE",
                        "EVENT_SHOW_AIGC_PROFILE_ENTRY_TIPS", "EVENT_INVOKE_ON_BACK_PRESSED",
                        "NOTIFY_LENS_EMERALD_EYES_IMAGE_PREVIEW", "EVENT_ON_DETAIL_PAGE_HIDDEN",
                        "EVENT_ON_DETAIL_PAGE_SHOWING", "NOTIFY_LENS_ACTION_POPUP", "EVENT_TAB_BTN_CAN_CLICK",
                        "EVENT_ON_DETAIL_PAGE_BAR_OPAQUE", "EVENT_ON_DETAIL_PAGE_BAR_NOT_OPAQUE",
                        "EVENT_ON_AIGC_PAGE_SHOWING", "EVENT_ON_AIGC_PAGE_HIDDEN", "EVENT_ON_FEEDBACK_ACTION",
                        "EVENT_OPEN_DRAWER", "EVENT_ANT_FOREST_POP_UP_INFO", "EVENT_SCHEME_CAPTURE",
                        "EVENT_SIDEBAR_CLICK");
                // Created once per controller, and queued favorites are resent at that moment.
                if (this.favoriteViewModel == null) {
                    FavoriteViewModel viewModel = this.favoriteViewModel = new FavoriteViewModel(this.context, null);
                    ResendFavoriteTask resendTask = new ResendFavoriteTask(viewModel, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(resendTask);
                    FavoriteViewModel.submitTask(resendTask);
                }
                if (!AppEntryHelper.isTargetPageEntry(this.appEntryType)) {
                    LogCatLog.d("EmeraldEyesUiController", "onPageAppear, tabType=KNOWLEDGE");
                    if (this.bizContainer == null) {
                        LogCatLog.w("EmeraldEyesUiController", "onPageAppear, mBizContainer is null");
                    } else {
                        // The page track id is stamped with server time, except for target-page
                        // entries.
                        this.pageTrackId = AutoTrackerUtils.getServerTimeMillis();
                    }
                }
                LogCatLog.d("EmeraldEyesUiController", "tryShowIntroduceAndInitOthers");
                // The start popup, when shown, takes the place of initOthersEmeraldEyesLogic here.
                if (!showEmeraldPopupDialog("start", new EmeraldEyesIntroDialogCallback(this, 0))) {
                    initOthersEmeraldEyesLogic();
                }
                TransparentNaviBarHelper naviBarHelper = TransparentNaviBarHelper.INSTANCE;
                if (naviBarHelper.enableTransparentNaviBar()) {
                    naviBarHelper.setNavigationBarBtnColor(this.activity.getWindow(), true);
                }
                this.feedbackEnabled = ConfigHelper.INSTANCE.enableLensFoldStack();
                LogCatLog.i("EmeraldEyesUiController", "onBizTabIn, isFromSchemeCapture=" + (!TextUtils.isEmpty(this.imageUrl)) + ", mSchemeSubAction=" + this.schemeSubAction + ", mSchemeImageUrl=" + this.imageUrl);
                // A scheme URL received before this point starts its capture now, with a fresh
                // sign and stage 0, the same way the EVENT_SCHEME_CAPTURE case does.
                if (!TextUtils.isEmpty(this.imageUrl)) {
                    setEnableScan(false);
                    synchronized (this.operationValidCheck) {
                        this.operationValidCheck.sign = String.valueOf(System.currentTimeMillis());
                        this.operationValidCheck.currentStage = 0;
                    }
                    LogCatLog.d("EmeraldEyesUiController", "hideScanAnimViewWithAnim");
                    downloadAndTriggerSchemeCapture();
                }
            }
        }
    }

    private static final String TAG = "EmeraldEyesUiController";
    public TextView textView;
    public APGazeContext mAPGazeContext;
    public ViewGroup viewGroup;
    public View view;
    public long timestamp;
    public String text;

    /**
     * Reports the flip with the facing before the switch (front gives 0), tracks a click when a
     * biz container exists, then asks the camera page VM to switch. The isFrontCamera field
     * changes only through the VM's listener.
     */
    public final void onClickSwitchCamera() {
        LogCatLog.d(TAG, "onClickSwitchCamera");
        Map<String, String> params = new HashMap<String, String>();
        params.put("buttonType", "flip");
        params.put("value", isFrontCamera ? "0" : "1");
        PerfMonitorManager.commonCount("4076", 1, params);
        // avoid crash when bizContainer is null
        if (bizContainer != null) {
            AutoTrackerUtils.newClickEvent(bizContainer).spm("a5053.b128181.c423841.d707247")
                    .addParams("live_id", AutoTrackerUtils.retrieveLiveId()).addParams("subtab",
                            currentTab).click();
        }
        if (cameraPageVM != null) {
            cameraPageVM.cmd_switchCamera();
        } else {
            LogCatLog.w(TAG, "onClickSwitchCamera, mCameraPageVM is null");
        }
    }

    /**
     * Handles the shutter. It vibrates unless config_emerald_disable_vibration_detection is "yes"
     * (argument 16). Any unfinished success-rate record is reported as failed and dropped. A clean
     * shot starts a new record with its photo time. The work then goes to MultiTaskRunnable on
     * LensExecutor; without a clean shot the rate passed is null.
     */
    public final void onClickVideoContainerShutter(boolean isClean) throws Throwable {
        LogCatLog.d(TAG, "onClickVideoContainerShutter, track=" + isClean);
        boolean vibrationDisabled;
        try {
            vibrationDisabled = "yes".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_disable_vibration_detection"));
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "disableVibrationDetection", e);
            vibrationDisabled = false;
        }
        if (!vibrationDisabled) {
            VibrateUtils.vibrateForDuration(context, 16L);
        }
        if (livePhotoRate != null) {
            livePhotoRate.reportContentDisplayFailed("other");
            livePhotoRate = null;
        }
        if (isClean) { // 统计拍摄成功率
            EmeraldEyesLivePhotoSuccessRate rate = new EmeraldEyesLivePhotoSuccessRate();
            livePhotoRate = rate;
            if (rate.takePhotoTime <= 0L) {
                LogCatLog.d("EmeraldEyesLivePhotoSuccessRate", "takeAPhoto");
                rate.takePhotoTime = AutoTrackerUtils.getServerTimeMillis();
            }
        }
        LensExecutor.execute(new MultiTaskRunnable(this, isClean, livePhotoRate, 1), false);
    }

    /**
     * Turns a valid detection into a compressed picture: takes the latest camera buffer, reads
     * preview orientation and facing, and runs the gaze processor. If the operation is still at
     * stage 3 with the same sign, it moves to stage 7 and hands over to processPhotoResult. Each
     * failed step returns false.
     */
    public final boolean onFrameGotFromScan(DetectObject detectObj, final OperationValidCheck operationCheck, final boolean isClean, boolean isVideoToPhoto) {
        if (detectObj == null || TextUtils.isEmpty(detectObj.sign) || !detectObj.valid) {
            LogCatLog.i(TAG, "onFrameGotFromScan: return 1");
            return false;
        }

        final long blurEndTimestamp = detectObj.blurEndTimestamp;
        final long startValidTimestamp = detectObj.startValidTimestamp;
        LogCatLog.d(TAG, "onFrameGotFromScan,"
                        + " blurEndTimestamp=" + blurEndTimestamp
                        + ", startValidTimestamp=" + startValidTimestamp
                        + ", useXnn=" + detectObj.useXnn
                        + ", isVideoToPhoto=" + isVideoToPhoto
        );
        final BaseFrameMetaInfo metaInfo;
        if (lensRender != null) {
            metaInfo = lensRender.takePictureFromCameraBuffer();
        } else {
            metaInfo = null;
        }
        if (pageCallback == null) {
            LogCatLog.w(TAG, "onFrameGotFromScan, mPageCallback is null");
            return false;
        }
        if (metaInfo == null) {
            LogCatLog.w(TAG, "onFrameGotFromScan, metaInfo is null");
            return false;
        }
        final PageListener.BundleParams params = pageCallback.getHostStates();
        // A negative preview orientation means the host has no usable state yet.
        if (params == null || params.previewOrientation < 0) {
            LogCatLog.i(TAG, "onFrameGotFromScan: return 3");
            return false;
        }
        final int previewOrientation = params.previewOrientation;
        final int cameraFacing = params.cameraFacing;
        // The gaze context is made once and reconfigured with extraParams for every frame.
        if (mAPGazeContext == null) {
            mAPGazeContext = new APGazeContext();
        }
        mAPGazeContext.configContext(extraParams);
        APGazeParams configParm = new APGazeParams();
        // The YUV data is passed with stride, height and width in that order.
        configParm.setYuvData(metaInfo.data, metaInfo.strides, metaInfo.height, metaInfo.width);
        configParm.setCompressJpeg(true);
        // 移除限制，压缩图片大小不大于指定值，单位KB
        configParm.setMaxJpegSizeInKB(-1);
        // CAMERA_FACING_FRONT is 1, the same value generateBitmapFromYuv mirrors on.
        configParm.setNeedMirror(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        ImageUtils.logRotateAngleOfCamera(previewOrientation, cameraFacing);
        configParm.setRotateDegree(previewOrientation);
        // For photos, the crop is computed in display orientation and mapped back to sensor space.
        // Example: a 1920 by 1080 rear frame at 90 degrees maps to (-1080, 0, 0, 1920), 1080 wide
        // and 1920 tall. Trimming zero and mapping back gives (0, 0, 1920, 1080), the full frame.
        if (!cropDisabled && !isVideoToPhoto) { // 拍照模式需算裁剪区域
            float bitmapHeight = metaInfo.height;
            float bitmapWidth = metaInfo.width;
            RectF previewRectF = new RectF(0, 0, bitmapWidth, bitmapHeight);
            Matrix canvasMatrix = new Matrix();
            canvasMatrix.postRotate(configParm.getRotateDegree());
            canvasMatrix.postScale(configParm.isNeedMirror() ? -1 : 1, 1);
            canvasMatrix.mapRect(previewRectF);
            LogCatLog.d(TAG, "onFrameGotFromScan, pre rotate and scale"
                            + ", rectF=" + previewRectF
            );
            // crop
            float bitmapWith = previewRectF.width();
            // Width and height after rotation are passed on; height and width swap at 90 and 270
            // degrees.
            float bitmapHeight2From = previewRectF.height();
            calculateBitmapCropHeight(bitmapWith, bitmapHeight2From);
            previewRectF.set(previewRectF.left, previewRectF.top,
                    previewRectF.right, previewRectF.bottom - 0);
            LogCatLog.d(TAG, "onFrameGotFromScan, crop"
                            + ", rectF=" + previewRectF
            );
            // post scale and rotate
            canvasMatrix.reset();
            // The inverse is scale then negative rotation, undoing the forward rotate-then-scale.
            canvasMatrix.setScale(configParm.isNeedMirror() ? -1 : 1, 1);
            canvasMatrix.postRotate(-configParm.getRotateDegree());
            canvasMatrix.mapRect(previewRectF);
            LogCatLog.d(TAG, "onFrameGotFromScan, post scale and rotate"
                            + ", rectF=" + previewRectF
            );
            configParm.setCompressRegion(new Rect((int) previewRectF.left, (int) previewRectF.top, (int) previewRectF.right, (int) previewRectF.bottom));
        }
        long gazeStartTime = System.currentTimeMillis();
        final APGazeResult gazeResult = mAPGazeContext.process(configParm);
        // Gaze processing time in milliseconds, never negative.
        long longTime = Math.max(0, System.currentTimeMillis() - gazeStartTime);
        // All three outputs are required; without them the gaze error code is recorded.
        if (gazeResult != null && gazeResult.bitmap != null && gazeResult.jpeg != null) {
            synchronized (operationValidCheck) {
                // The sign of the caller's check is compared with the shared one, so a frame from
                // a replaced operation or a stage other than 3 is dropped.
                if (!TextUtils.equals(operationCheck.sign, operationValidCheck.sign) || operationValidCheck.currentStage != 3) {
                    LogCatLog.i(TAG, "onFrameGotFromScan: return 5");
                    return false;
                }
                operationValidCheck.currentStage = 7;
                operationValidCheck.timestamp = System.currentTimeMillis();
                LogCatLog.d(TAG, "mOperationValidCheck.mCurrentStage="
                                + operationValidCheck.currentStage
                );
            }
            try {
                // Passed as: tab is the operation sign, frame start and end are the blur-end and
                // valid-start timestamps, scan start is the gaze duration and scan end is the gaze
                // start time.
                return processPhotoResult(operationCheck.sign,
                        metaInfo,
                        blurEndTimestamp,
                        startValidTimestamp,
                        previewOrientation,
                        cameraFacing,
                        isClean,
                        isVideoToPhoto,
                        longTime,
                        gazeStartTime,
                        gazeResult);
            } catch (Throwable e) {
                // A throw from processPhotoResult is logged and the method returns false.
                LogCatLog.e(TAG, "processPhotoResult", e);
            }
        } else {
            BuryRecord.recordGazeError(activityHashCode, gazeResult != null ? gazeResult.compressImageErrorCode + "" : "");
            // 预处理未成功
            LogCatLog.i(TAG, "onFrameGotFromScan: return 4");
            return false;
        }
        return false;
    }

    /**
     * Shown when the result dialog hides and hidden when it shows.
     */
    public ImageView autoDetectIcon;

    // 结果弹窗是否正在显示
    public boolean resultShowing;

    /**
     * While true, result-dialog changes only reset the scheme flags and refresh the bars.
     */
    public boolean isBizTabOut;

    /**
     * Flips after each notification, so show and hide send READY and RECOVERY in turn.
     */
    public boolean takePicStateRecovery;

    public boolean fromDetailPage;

    /**
     * 结果弹窗显示/隐藏时切换相机、视频容器和工具栏的状态
     *
     * @param isShown 结果弹窗是否显示
     */
    public final void onResultDialogDisplayState(boolean isShown) {
        // Show branch: the camera closes and does not reopen on resume, the torch turns off, the
        // guide stops, sliding is disabled and the video container switches to its result layout.
        // Hide branch: all of that is reversed, the camera reopens, the detail session closes and
        // the operation check resets to stage 0.
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null
                    && PatchProxy.proxy(Boolean.valueOf(isShown), this, redirect, "49", boolean.class, void.class).isSupported) {
                return;
            }
            LogCatLog.d("EmeraldEyesUiController", "onResultDialogDisplayState, isShown=" + isShown + ", mIsBizTabOut=" + isBizTabOut);
            if (isBizTabOut) {
                schemeCaptureTriggered = false;
                interactRecorded = false;
                updateTopBar();
                updateBottomBar();
                return;
            }
            // 切换拍照状态并通知输入面板
            String takePicState = takePicStateRecovery ? "CONST_TAKE_PIC_STATE_RECOVERY" : "CONST_TAKE_PIC_STATE_READY";
            // Example: on the first show READY is sent and the flag becomes true, so the following
            // hide sends RECOVERY. Without a service or callback nothing is sent and the flag does
            // not flip.
            ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
            if (service == null) {
                LogCatLog.w("EmeraldEyesUiController", "changeTakePicState, service is null");
            } else {
                LeopardLensCallback lensCallback = service.getLensCallback();
                if (lensCallback == null) {
                    LogCatLog.w("EmeraldEyesUiController", "changeTakePicState, callback is null");
                } else {
                    LogCatLog.i("EmeraldEyesUiController", "changeTakePicState, callback=" + lensCallback.hashCode());
                    HashMap<String, Object> map = new HashMap<>();
                    // Only TRANSLATE and IMAGINATION have their own identify mode; any other tab
                    // reports KNOWLEDGE.
                    map.put("PARAM_IDENTIFY_MODE",
                            TextUtils.equals(currentTab, "TRANSLATE") ? "CONST_IDENTIFY_MODE_TRANSLATE"
                            : TextUtils.equals(currentTab, "IMAGINATION") ? "CONST_IDENTIFY_MODE_IMAGINATION"
                            : "CONST_IDENTIFY_MODE_KNOWLEDGE");
                    map.put("PARAM_TAKE_PIC_STATE", takePicState);
                    lensCallback.notifyLensEvent(1044753, map);
                    takePicStateRecovery ^= true;
                }
            }
            if (isShown) {
                // Ends the scheme capture so setEnableScan(true) works again, and counts a success
                // when the result came from a scheme capture.
                schemeCaptureInProgress = false;
                if (schemeCaptureTriggered) {
                    LogCatLog.d("BuryRecord_Lens", "recordSchemeCaptureSuccess");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action", "success");
                    PerfMonitorManager.commonCount("4109", 1, params);
                }
                PageListener.PageCallback callback = pageCallback;
                if (callback != null) {
                    // The camera stays closed behind the result and is not reopened on resume.
                    callback.closeCamera(null);
                }
                LensRender render = this.lensRender;
                if (render != null) {
                    render.setResumeOpenCamera(false);
                }
                resultShowing = true;
                PageListener.PageCallback torchCallback = pageCallback;
                if (torchCallback != null && torchCallback.isTorchOn()) {
                    pageCallback.torchSwitchByPageCallback(false);
                }
                EmeraldEyesShutterTabGuideContainer guide = guideContainer;
                if (guide != null) {
                    guide.stopShutterTabGuideAnim();
                }
                PageListener.PageCallback slideCallback = pageCallback;
                if (slideCallback != null) {
                    slideCallback.enableContainerViewSlideEvent(false);
                }
                if (this.videoContainer != null) {
                    LogCatLog.d("BuryRecord_Lens", "recordCommonViewDisappear");
                    LocationAndBuryRunnable buryRunnable = new LocationAndBuryRunnable(4);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(buryRunnable);
                    CommonUtils.executeNormal(buryRunnable);
                    EmeraldEyesVideoContainer4 current = this.videoContainer;
                    if (current != null) {
                        hideLeopardToolbar();
                        EmeraldEyesVideoContainer4 target = this.videoContainer;
                        LogCatLog.d("EmeraldEyesVideoContainer4", "onResultPageAttached");
                        target.resultPageShown = true;
                        // A pending delayed task of the container is cancelled so it cannot run
                        // behind the result.
                        target.removeCallbacks(target.delayedTask);
                        target.refreshState();
                        View audioView = target.audioPanelView;
                        if (audioView != null) {
                            audioView.setVisibility(View.INVISIBLE);
                        }
                        ZoomView zoomView = target.zoomView;
                        if (zoomView != null) {
                            zoomView.setVisibility(View.INVISIBLE);
                            zoomView.setEnabled(false);
                        }
                        View shadow = target.shadowImageView;
                        if (shadow != null) {
                            LogCatLog.d("FadingShadowView", "hide");
                            shadow.setVisibility(View.GONE);
                        }
                        // In live mode the three buttons and the mode icon keep
                        // their space but are hidden. Otherwise only the center button stays
                        // visible, and the mode icon gets a new image.
                        EmeraldEyesVideoViewModel viewModel = target.viewModel;
                        // In live mode the three buttons and the mode icon keep their space but
                        // hide; otherwise only the center button stays and the mode icon gets the
                        // result image, remembered by modeIconReplaced.
                        if (viewModel.isLiveMode()) {
                            target.controlsVisible = false;
                            View controlPanel = target.controlPanel;
                            if (controlPanel != null) {
                                controlPanel.setVisibility(View.GONE);
                            }
                            View leftButton = target.leftButton;
                            if (leftButton != null) {
                                leftButton.setVisibility(View.INVISIBLE);
                            }
                            View centerButton = target.centerButton;
                            if (centerButton != null) {
                                centerButton.setVisibility(View.INVISIBLE);
                            }
                            View rightButton = target.rightButton;
                            if (rightButton != null) {
                                rightButton.setVisibility(View.INVISIBLE);
                            }
                            ImageView modeIcon = target.modeIcon;
                            if (modeIcon != null) {
                                modeIcon.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            View controlPanel = target.controlPanel;
                            if (controlPanel != null) {
                                controlPanel.setVisibility(View.GONE);
                            }
                            View leftButton = target.leftButton;
                            if (leftButton != null) {
                                leftButton.setVisibility(View.GONE);
                            }
                            View centerButton = target.centerButton;
                            if (centerButton != null) {
                                centerButton.setVisibility(View.VISIBLE);
                            }
                            View rightButton = target.rightButton;
                            if (rightButton != null) {
                                rightButton.setVisibility(View.GONE);
                            }
                            ImageView modeIcon = target.modeIcon;
                            if (modeIcon != null) {
                                modeIcon.setImageResource(698679865);
                                target.modeIconReplaced = true;
                            }
                        }
                        target.requestLayout();
                        // With audio permission, audio pauses and the input mic shows muted. A mic
                        // that was on is muted with micMutedByResult set, and an open AMA track
                        // ends with reason takePhoto.
                        if (PermissionUtils.hasAudioPermission(target.getContext())) {
                            target.setAudioPaused(true);
                            EmeraldEyesVideoContainer4.changeInputPanelMicState("CONST_INPUT_MIC_STATE_MUTED");
                            if (!target.micMuted && target.micActive) {
                                target.micMutedByResult = true;
                                target.micMuted = true;
                                viewModel.setMicMuted(true);
                                target.updateMicView(true);
                            }
                            EmeraldLiveAmaTrackData2 trackData = target.amaTrackData;
                            if (trackData != null) {
                                trackData.onAmaEnd(target.latestSessionId, "takePhoto", null, null);
                                target.amaTrackData = null;
                            }
                        }
                        // Cached results and frames are cleared so nothing from before the photo
                        // is reused.
                        target.cachedResults.clear();
                        target.cachedFrames.clear();
                        View detectHint = target.detectHintView;
                        if (detectHint != null) {
                            detectHint.setVisibility(View.GONE);
                        }
                        if (this.videoContainer.viewModel.isLiveMode()) {
                            ImageView secondaryIcon = secondaryToolbarIcon;
                            if (secondaryIcon != null) {
                                secondaryIcon.setVisibility(View.VISIBLE);
                            }
                            ImageView switchIcon = cameraSwitchIcon;
                            if (switchIcon != null) {
                                switchIcon.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LogCatLog.d("EmeraldEyesUiController", "showCopyView");
                            ImageView copyIcon = hiddenToolbarIcon;
                            if (copyIcon != null && context != null) {
                                copyIcon.setVisibility(View.VISIBLE);
                            }
                            ImageView switchIcon = cameraSwitchIcon;
                            if (switchIcon != null) {
                                switchIcon.setVisibility(View.VISIBLE);
                            }
                        }
                        LogCatLog.d("EmeraldEyesUiController", "hideAutoDetectView");
                        ImageView autoDetect = autoDetectIcon;
                        if (autoDetect != null) {
                            autoDetect.setVisibility(View.GONE);
                        }
                        ImageView switchIcon = cameraSwitchIcon;
                        if (switchIcon != null) {
                            switchIcon.setVisibility(View.GONE);
                        }
                        return;
                    }
                    current.disconnect(String.valueOf(-7));
                    return;
                }
                LogCatLog.w("EmeraldEyesUiController", "onResultDialogDisplayState, mVideoContainer is null");
                return;
            }
            // Hide branch from here: the torch goes off and the scheme trigger is cleared, so
            // later interactions are not counted.
            resetTorchState();
            schemeCaptureTriggered = false;
            EmeraldEyesVideoContainer4 current = this.videoContainer;
            if (current != null) {
                // The video container's lens callback is installed again on the input service,
                // since the result page may have replaced it.
                if (current.lensCallback != null) {
                    LogCatLog.i("EmeraldEyesVideoContainer4", "onResume setLensCallback");
                    ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
                    if (inputService != null) {
                        LogCatLog.i("EmeraldEyesVideoContainer4", "resetLensCallback, callback=" + current.lensCallback.hashCode());
                        inputService.setLensCallback(current.lensCallback);
                    }
                }
                showLeopardToolbar();
                EmeraldEyesVideoContainer4 target = this.videoContainer;
                LogCatLog.d("EmeraldEyesVideoContainer4", "onResultPageDetached");
                target.resultPageShown = false;
                target.refreshState();
                boolean liveMode = target.viewModel.isLiveMode();
                ZoomView zoomView = target.zoomView;
                if (liveMode) {
                    target.controlsVisible = true;
                    if (zoomView != null) {
                        zoomView.setVisibility(View.VISIBLE);
                    }
                    View controlPanel = target.controlPanel;
                    if (controlPanel != null) {
                        controlPanel.setVisibility(View.VISIBLE);
                    }
                    View leftButton = target.leftButton;
                    if (leftButton != null) {
                        // When the mode icon was replaced, the three live buttons stay gone.
                        leftButton.setVisibility(target.modeIconReplaced ? View.GONE : View.VISIBLE);
                    }
                    View centerButton = target.centerButton;
                    if (centerButton != null) {
                        centerButton.setVisibility(target.modeIconReplaced ? View.GONE : View.VISIBLE);
                    }
                    View rightButton = target.rightButton;
                    if (rightButton != null) {
                        rightButton.setVisibility(target.modeIconReplaced ? View.GONE : View.VISIBLE);
                    }
                    ImageView modeIcon = target.modeIcon;
                    if (modeIcon != null) {
                        modeIcon.setVisibility(View.VISIBLE);
                    }
                    ImageView stateIcon = target.stateIcon;
                    if (stateIcon != null) {
                        stateIcon.setVisibility(View.INVISIBLE);
                    }
                    // The audio panel, zoom and shadow come back only when the transcript
                    // preference is on; the shadow only when the panel is expanded.
                    if (SP.INSTANCE.isLiveShowTranscript()) {
                        View audioView = target.audioPanelView;
                        if (audioView != null) {
                            audioView.setVisibility(View.VISIBLE);
                        }
                        if (zoomView != null) {
                            zoomView.setEnabled(true);
                        }
                        if (target.shadowImageView != null) {
                            EmeraldEyesAudioPanelViewV3 audioPanel = target.audioPanelView;
                            if (audioPanel != null && audioPanel.isExpanded()) {
                                target.shadowImageView.show();
                            }
                        }
                    }
                } else {
                    if (zoomView != null) {
                        zoomView.setVisibility(View.VISIBLE);
                    }
                    target.showDefaultControls();
                }
                target.requestLayout();
                View detectHint = target.detectHintView;
                if (detectHint != null && detectHint.getParent() != null) {
                    target.detectHintView.setVisibility(View.VISIBLE);
                }
                if (this.videoContainer.viewModel.isLiveMode()) {
                    ImageView secondaryIcon = secondaryToolbarIcon;
                    if (secondaryIcon != null) {
                        secondaryIcon.setVisibility(View.GONE);
                    }
                    ImageView switchIcon = cameraSwitchIcon;
                    if (switchIcon != null) {
                        switchIcon.setVisibility(View.GONE);
                    }
                } else {
                    LogCatLog.d("EmeraldEyesUiController", "hideCopyView");
                    ImageView copyIcon = hiddenToolbarIcon;
                    if (copyIcon != null) {
                        copyIcon.setVisibility(View.GONE);
                    }
                    ImageView switchIcon = cameraSwitchIcon;
                    if (switchIcon != null) {
                        switchIcon.setVisibility(View.GONE);
                    }
                }
                LogCatLog.d("EmeraldEyesUiController", "showAutoDetectView");
                ImageView autoDetect = autoDetectIcon;
                if (autoDetect != null) {
                    autoDetect.setVisibility(View.VISIBLE);
                }
                ImageView switchIcon = cameraSwitchIcon;
                if (switchIcon != null) {
                    switchIcon.setVisibility(View.VISIBLE);
                }
            }
            PageListener.PageCallback callback = pageCallback;
            if (callback != null) {
                // The camera reopens, resumes with the page and starts frame updates from a fresh
                // state.
                callback.openCamera(null);
                LensRender render = this.lensRender;
                if (render != null) {
                    render.setResumeOpenCamera(true);
                    this.lensRender.resetUpdateFrameState();
                }
            }
            ILensDetailNativePage page = nativeDetailPage;
            if (page != null) {
                // The detail page's session closes with the result.
                page.closeSession();
            }
            // Back to stage 0 with a new timestamp, so callbacks of the closed result see a
            // mismatch.
            synchronized (operationValidCheck) {
                operationValidCheck.reset();
                operationValidCheck.currentStage = 0;
                operationValidCheck.timestamp = System.currentTimeMillis();
                LogCatLog.d("EmeraldEyesUiController", "mOperationValidCheck.mCurrentStage=" + operationValidCheck.currentStage);
            }
            resultShowing = false;
            // Dropping the container makes the next search build a new one.
            resultContainer = null;
            pendingAction = null;
            if (!isBizTabOut) {
                if (this.videoContainer != null) {
                    LogCatLog.d("BuryRecord_Lens", "recordCommonViewAppear");
                    LocationAndBuryRunnable buryRunnable = new LocationAndBuryRunnable(2);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(buryRunnable);
                    CommonUtils.executeNormal(buryRunnable);
                    this.videoContainer.setResultPageAttached(false);
                    // The detail content view is moved back from wherever the result placed it,
                    // and the native page is attached to the video container again.
                    View detailView = contentView;
                    if (detailView != null) {
                        ViewParent parent = detailView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(contentView);
                        }
                        ILensDetailNativePage detailPage = nativeDetailPage;
                        if (detailPage != null) {
                            this.videoContainer.attachNativeView(detailPage);
                        } else {
                            LogCatLog.w("EmeraldEyesUiController",
                                    "onResultDialogDisplayState, mNativeDetailPage is null");
                        }
                    }
                    // The H5 processor is told the result closed, except in detail mode.
                    if (h5DataProcessor != null && !isDetailMode()) {
                        h5DataProcessor.notifyResultClosed();
                    }
                } else {
                    LogCatLog.w("EmeraldEyesUiController", "onResultDialogDisplayState, mVideoContainer is null");
                }
            }
            PageListener.PageCallback slideCallback = pageCallback;
            if (slideCallback != null) {
                slideCallback.enableContainerViewSlideEvent(true);
            }
            // Tab switching is enabled only while the detail page is visible; then the guide, top
            // bar and bottom bar follow.
            setTabEnable(isDetailMode());
            updateGuideVisibility();
            updateTopBar();
            updateBottomBar();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Scheme 图片就绪后进入识别流程，H5 数据处理器未就绪时延迟重试
     *
     * @param bitmap 图片
     * @param retryCount 已重试次数
     */
    public final void onSchemeImageReady(Bitmap bitmap, int retryCount) {
        // Runs when the scheme image is ready. The bitmap is recycled on every path that abandons
        // it, so callers must not use it afterwards.
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = bitmap;
                args[2] = Bitmap.class;
                args[1] = retryCount;
                args[3] = int.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "50").isSupported) {
                    return;
                }
            }
            LogCatLog.i("EmeraldEyesUiController",
                    new StringBuilder("onSchemeImageReady, retryCount=").append(retryCount).append(", w=")
                    .append(bitmap.getWidth()).append(", h=").append(bitmap.getHeight()).append(", mBizEnd=").append(bizEnded)
                    .append(", mH5DataProcessorWrap=").append(h5DataProcessor != null).toString());
            if (bizEnded) {
                LogCatLog.w("EmeraldEyesUiController", "onSchemeImageReady, mBizEnd=true, recycle bitmap");
                schemeCaptureInProgress = false;
                IEmeraldEyesVideoContainer container = this.videoContainer;
                if (container != null) {
                    container.setResultPageAttached(false);
                }
                bitmap.recycle();
                return;
            }
            if (h5DataProcessor == null) {
                // Gives up after retryCount reaches 15; until then the same bitmap and count are
                // posted to the main handler to retry after 300 ms.
                if (retryCount >= 15) {
                    LogCatLog.w("EmeraldEyesUiController",
                            "onSchemeImageReady, mH5DataProcessorWrap still null after retries, recycle bitmap");
                    schemeCaptureInProgress = false;
                    IEmeraldEyesVideoContainer container = this.videoContainer;
                    if (container != null) {
                        container.setResultPageAttached(false);
                    }
                    bitmap.recycle();
                    return;
                }
                // 300ms 后重试
                Handler handler = this.mainHandler;
                UiActionRunnable retryRunnable = new UiActionRunnable(this, bitmap, retryCount, 5);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(retryRunnable);
                DexAOPEntry.hanlerPostDelayedProxy(handler, retryRunnable, 300L);
                return;
            }
            // Scheme images are always searched in KNOWLEDGE, and an open result dialog is closed
            // first.
            setCurrentTab("KNOWLEDGE");
            View resultView = this.resultContainer;
            if (resultView != null && resultView.getParent() != null) {
                this.resultContainer.dismissDialog();
            }
            synchronized (operationValidCheck) {
                // Stage -1 or any stage from 7 up blocks the image, as in
                // initOthersEmeraldEyesLogic; otherwise it takes the album stage 8 that
                // onPictureSelected checks.
                if (operationValidCheck.currentStage == -1 || operationValidCheck.currentStage >= 7 || operationValidCheck.currentStage >= 8) {
                    LogCatLog.w("EmeraldEyesUiController",
                            "onSchemeImageReady, invalid stage=" + operationValidCheck.currentStage + ", recycle bitmap");
                    schemeCaptureInProgress = false;
                    IEmeraldEyesVideoContainer container = this.videoContainer;
                    if (container != null) {
                        container.setResultPageAttached(false);
                    }
                    bitmap.recycle();
                    return;
                }
                operationValidCheck.currentStage = 8;
                LogCatLog.d("EmeraldEyesUiController", "onSchemeImageReady, set mCurrentStage=STAGE_ALBUM");
            }
            ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
            String message;
            if (service == null) {
                message = "notifyInputPanelMicMuted, service is null";
                LogCatLog.w("EmeraldEyesUiController", message);
            } else {
                LeopardLensCallback lensCallback = service.getLensCallback();
                if (lensCallback != null) {
                    LogCatLog.i("EmeraldEyesUiController", "notifyInputPanelMicMuted");
                    HashMap<String, Object> map = new HashMap<>();
                    // The input panel's mic shows muted before the search starts.
                    map.put("PARAM_INPUT_MIC_STATE", "CONST_INPUT_MIC_STATE_MUTED");
                    lensCallback.notifyLensEvent(1044752, map);
                } else {
                    message = "notifyInputPanelMicMuted, callback is null";
                    LogCatLog.w("EmeraldEyesUiController", message);
                }
            }
            LogCatLog.i("EmeraldEyesUiController", "onSchemeImageReady, calling onSelectedSucceed");
            // Runs as an album pick with the shortcut flag off.
            onPictureSelected(bitmap, false);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Sync callback; the message is only logged.
     */
    @Override
    public final void onReceiveMessage(String bizName, JSONObject message) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = bizName;
            args[2] = String.class;
            args[1] = message;
            args[3] = JSONObject.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "39").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesUiController", "onReceiveMessage, bizName=" + bizName + ", message=" + message);
    }

    /**
     * T is inferred at each call site as an unchecked type, so any throwable is rethrown without
     * being declared. The RuntimeException return type only lets callers write throw; no value is
     * ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Members the controller's own code calls (written from the call sites).
    /** While the biz tab is active the result page sits in the biz container, else in the video container. */
    public final boolean shouldAttachToBizContainer() {
        // Decides where showImageSearchResultDialog attaches the result container.
        return isBizTabActive;
    }

    /** The host page's tab switching follows the page state (PageCallback.setTabSwitchEnable). */
    public final void setTabEnable(boolean enable) {
        // Without a page callback nothing changes.
        PageListener.PageCallback callback = pageCallback;
        if (callback != null) {
            callback.setTabSwitchEnable(enable);
        }
    }

    /** The result panel slid out at the bottom (result view state 4): the result dialog closes. */
    public final void onScrollToBottom() {
        // Closes the result only when the container is attached.
        LogCatLog.d("EmeraldEyesUiController", "onScrollToBottom");
        if (resultContainer != null && resultContainer.getParent() != null) {
            resultContainer.dismissDialog();
        }
    }

    /** The live container shows its detail page. */
    public final boolean isDetailMode() {
        // False when there is no video container.
        return videoContainer != null && videoContainer.detailPageVisible;
    }

    /**
     * Brings the guide, status bar icons and bottom panel in line with whether the detail page is
     * visible.
     */
    public final void refreshDetailState() {
        updateGuideVisibility();
        updateTopBar();
        updateBottomBar();
    }

    /** The shutter-tab guide does not play over the detail page. */
    public final void updateGuideVisibility() {
        // Only stops the guide; nothing here starts it again when the detail page goes away.
        if (guideContainer != null && isDetailMode()) {
            guideContainer.stopShutterTabGuideAnim();
        }
    }

    /**
     * Status bar icon color follows the current light or dark mode.
     */
    public final void updateTopBar() {
        if (activity != null) {
            updateStatusBarIconColor(activity.getWindow());
        }
    }

    /** The bottom tabs hide over the detail page and come back without it. */
    public final void updateBottomBar() {
        // Uses hideBottomView and showBottomView, so in the standalone lens activity nothing
        // changes.
        if (isDetailMode()) {
            hideBottomView();
        } else {
            showBottomView();
        }
    }

    /** The torch goes off when the page leaves the camera. */
    public final void resetTorchState() {
        // Only switches off a torch that is on.
        PageListener.PageCallback callback = pageCallback;
        if (callback != null && callback.isTorchOn()) {
            callback.torchSwitchByPageCallback(false);
        }
    }

    // Members the obfuscated pieces call (UiInputCallback, UiControllerClickListener).
    /** After a mode change the live input panel's mic state follows the new mode. */
    public final void refreshInputPanel() {
        // Without a video container nothing changes.
        if (videoContainer != null) {
            videoContainer.updateInputPanelMicState();
        }
    }

    /** In imagination mode the detect switch turns subject tracing on or off for this page only. */
    public boolean imaginationDetectEnabled = true;

    /**
     * Flips the imagination detect flag, held only in this field and not in preferences, so it is
     * lost with the controller. It swaps the button between the on and off drawables and sets
     * video tracing to match. A later updateModeIcon in IMAGINATION puts the extra drawable back
     * on the button without changing tracing.
     */
    public final void onImaginationDetectSwitchClick() {
        imaginationDetectEnabled = !imaginationDetectEnabled;
        LogCatLog.d(TAG, "onImaginationDetectSwitchClick, enabled=" + imaginationDetectEnabled);
        if (cameraSwitchButton != null) {
            cameraSwitchButton.setImageDrawable(imaginationDetectEnabled ? cameraSwitchOnDrawable : cameraSwitchOffDrawable);
        }
        if (videoContainer != null) {
            videoContainer.setVideoTracingEnabled(imaginationDetectEnabled);
        }
    }
}
