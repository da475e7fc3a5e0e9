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
import com.alipay.smartcode.rpc.base.hybridpb.EntryStringString;
import com.alipay.smartcode.rpc.base.hybridpb.MapStringString;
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

/**
 * Receives event bus, picture selection, result dialog, sync, video container and tab change
 * callbacks through the interfaces it implements. The constructor only reads config and sets
 * defaults; it touches no views. The static helpers act on the shared title bar and chat services
 * of the main chat scene rather than on an instance.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesUiController implements IEventSubscriber, PicSelector.OnPictureSelectedResultCallback,
        EmeraldEyesResultContainer.OnResultDialogDisplayListener, EmeraldEyesSyncOperation.EmeraldEyesSyncCallback,
        EmeraldEyesVideoContainer.Callback, CustomTabLayout.TabChangeListener {
    /**
     * Static, so the value is shared by every controller instance and outlives any one of them.
     */
    public static String currentTab = "KNOWLEDGE";
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmeraldEyesShutterTabGuideContainer guideContainer;
    public ImageView secondaryToolbarIcon;
    public TextView hintView;
    public Drawable cameraSwitchOnDrawable;
    public ObjectAnimator animator;
    public Drawable cameraSwitchOffDrawable;
    public int containerState;
    public Drawable extraSwitchDrawable;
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
    public volatile boolean bizEnded;
    public volatile H5DataProcessorWrap h5DataProcessor;
    public View contentView;
    public ILensDetailNativePage lensDetailPage;
    public Runnable pendingRunnable;
    public PopupDialogControl popupDialogControl;
    public String bizType;
    public String queryText;
    public String sourceId;
    public boolean interactRecorded;
    public long sessionStartTime;
    public String imageUrl;
    public Bundle entryBundle;
    public String extraInfo;
    public String resultImageUrl;
    public String imageUrl2;
    public volatile boolean schemeCaptureInProgress;
    public int bizContainerWidth;
    public boolean schemeCaptureTriggered;
    public int bizContainerHeight;
    public boolean schemeBmpShouldBeDeleted;
    public String toolbarTheme;
    public Intent pendingIntent;
    public FavoriteViewModel favoriteViewModel;
    public String schemeLatestTabType;
    public FavoriteEvent selectedFavorite;
    public PageListener.PageCallback pageCallback;
    public String schemeBmpPath;
    public TouchableRelativeLayout bizContainer;
    public String schemeBmpDir;
    public ViewGroup parentView;
    public int activityHashCode;
    public EmeraldEyesVideoContainer4 videoContainer;
    public EmeraldEyesResultContainer resultContainer;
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
    public HashMap extraParams;
    public boolean detailMode;
    public boolean isBizTabActive;
    public String appEntryType;
    public String entryTag;
    public JSONObject extraJson;
    public EmeraldEyesUiRunnable uiRunnableFirst;
    public EmeraldEyesUiRunnable uiRunnableSecond;
    public boolean feedbackEnabled;
    public boolean tabSwitchLocked;
    public Long pageTrackId;
    public boolean isSendingLastFrame;
    public Pair pendingAction;
    public long startTime;
    public LensRender lensRender;
    public EmeraldEyesVideoViewModel videoViewModel;
    public boolean asyncExitH5Page;
    public boolean cropDisabled;
    public boolean titleBarSwitcherEnable;
    public boolean titleBarSwitcherDefaultPhoto;
    public String titleBarSwitcherPhotoName;
    public String titleBarSwitcherVideoName;
    public boolean photoModeSelected;
    public Handler mainHandler;
    public OperationValidCheck operationValidCheck;
    public LensRPC lensRpc;
    public String captureUrl;

    public EmeraldEyesUiController(LensRender lensRender, EmeraldEyesVideoViewModel videoViewModel) {
        try {
            // If a patch redirect is installed and returns constructor code, that code completes
            // construction and none of the defaults below are applied.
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
            // Monotonic nanosecond clock; unlike System.currentTimeMillis it does not jump when
            // the device time changes.
            this.startTime = SystemClock.elapsedRealtimeNanos();
            this.lensRender = lensRender;
            this.videoViewModel = videoViewModel;
            boolean exitAsync;
            try {
                // Only "yes", in any case, enables async exit. Any other value, null, or a failed
                // lookup means false.
                exitAsync = "yes".equalsIgnoreCase(AlipayUtils.getConfig("Async_Exit_H5Page"));
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "exitH5PageAsync", e);
                exitAsync = false;
            }
            asyncExitH5Page = exitAsync;
            boolean disableCrop;
            try {
                // Only "true", in any case, disables the crop range. Anything else, or an error,
                // keeps it enabled.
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
                // An empty or missing config falls back to a single video entry marked default.
                // That gives the video-only case below: the switcher is off and video is the
                // default.
                String configText = TextUtils.isEmpty(titleBarSwitcherConfig) ? "[{\"biz\":\"video\",\"name\":\"\u89c6\u9891\",\"default\":true}]"
                        : titleBarSwitcherConfig;
                switcherConfigs = new JSONArray(configText);
            } catch (Throwable e) {
                // A config that is not a valid JSON array ends up here. The null result then
                // disables the switcher with photo as the default.
                LogCatLog.e("AlipayUtils", "titleBarSwitcherConfig", e);
                switcherConfigs = null;
            }
            if (switcherConfigs != null && switcherConfigs.length() > 0) {
                Boolean videoDefaultSelected = null;
                String photoName = null;
                String videoName = null;
                // Entries that are not objects, or that have any other biz, are skipped. A
                // repeated biz overwrites the earlier one, so the last entry wins. A missing
                // "default" reads as false and a missing "name" as an empty string.
                for (int index = 0; index < switcherConfigs.length(); index++) {
                    JSONObject item = switcherConfigs.optJSONObject(index);
                    if (item != null) {
                        if (TextUtils.equals(item.optString("biz"), "photo")) {
                            photoDefaultSelected = item.optBoolean("default");
                            photoName = item.optString("name");
                        } else if (TextUtils.equals(item.optString("biz"), "video")) {
                            videoDefaultSelected = item.optBoolean("default");
                            videoName = item.optString("name");
                        }
                    }
                }
                if (photoDefaultSelected != null || videoDefaultSelected != null) {
                    // When only one mode is configured, the switcher is hidden and that mode is
                    // fixed as the default.
                    if (photoDefaultSelected == null && videoDefaultSelected != null) {
                        titleBarSwitcherEnable = false;
                        titleBarSwitcherDefaultPhoto = false;
                    } else if (photoDefaultSelected != null && videoDefaultSelected == null) {
                        titleBarSwitcherEnable = false;
                        titleBarSwitcherDefaultPhoto = true;
                    } else {
                        titleBarSwitcherEnable = true;
                        // The whole condition reduces to "photo default, or video not default". So
                        // video becomes the default only when photo says false and video says
                        // true. Both true, or both false, picks photo.
                        if (photoDefaultSelected && !videoDefaultSelected || photoDefaultSelected && videoDefaultSelected
                                || photoDefaultSelected || !videoDefaultSelected) {
                            titleBarSwitcherDefaultPhoto = true;
                        } else {
                            titleBarSwitcherDefaultPhoto = false;
                        }
                    }
                } else {
                    // Entries were present but none had a photo or video biz, so the switcher is
                    // hidden and photo is the default.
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
            // The selected mode starts at the configured default and may change later
            // independently of it.
            photoModeSelected = titleBarSwitcherDefaultPhoto;
            mainHandler = new Handler(Looper.getMainLooper());
            operationValidCheck = new OperationValidCheck();
            operationValidCheck.reset();
            lensRpc = new LensRPC();
            // captureUrl is assigned inside this log expression, so the log call also sets the
            // field. Dropping or moving this statement leaves captureUrl null.
            LogCatLog.d("EmeraldEyesUiController",
                    "init, mBackUrl=" + (captureUrl = AlipayUtils.getConfig("scan_emerald_result_view_url")) + ", mAsyncExitPage=" + asyncExitH5Page
                    + ", mDisableCameraCropRange=" + cropDisabled + ", switcherConfig=" + switcherConfigs + ", mTitleBarSwitcherEnable=" + titleBarSwitcherEnable
                    + ", mTitleBarSwitcherDefaultPhoto=" + titleBarSwitcherDefaultPhoto + ", mTitleBarSwitcherPhotoName=" + titleBarSwitcherPhotoName
                    + ", mTitleBarSwitcherVideoName=" + titleBarSwitcherVideoName + ", mEmeraldEyesVideoViewModel=" + this.videoViewModel);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Locks or unlocks the chat history drawer of the main chat scene. If no controller is
     * registered for that scene, only a warning is logged.
     */
    public static void setChatDrawerLocked(boolean close) {
        ChangeQuickRedirect redirectTarget = EmeraldEyesUiController.changeQuickRedirect;
        // A patch result that reports support replaces the rest of this method.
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

    public static void setCenterTitle(ILeopardTitleBarComponent titleBarComponent, int titleResId, int textColorRes) {
        ChangeQuickRedirect redirectTarget = EmeraldEyesUiController.changeQuickRedirect;
        if (redirectTarget != null) {
            // Patch argument layout: the three argument values go at 0 to 2, their parameter types
            // at 3 to 5, and the return type at 6.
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
        // titleBarComponent must not be null; it is dereferenced without a check.
        TextView titleView = titleBarComponent.getCenterTextView();
        titleView.setText(titleResId);
        titleView.setTextColor(textColorRes);
        titleView.setTextSize(1, 17.0f); // SP 17
        Typeface font;
        // Medium weight is applied only on API 28 and later; older versions keep the default
        // typeface.
        if (Build.VERSION.SDK_INT >= 28) {
            font = TextLayoutUtils.withMediumWeight(Typeface.DEFAULT);
        } else {
            font = Typeface.DEFAULT;
        }
        titleView.setTypeface(font);
        // 0 is View.VISIBLE.
        titleView.setVisibility(0);
    }

    public static void updateStatusBarIconColor(Window window) {
        ChangeQuickRedirect redirectTarget = EmeraldEyesUiController.changeQuickRedirect;
        if (redirectTarget != null && PatchProxy.proxy(window, null, redirectTarget, "21", Window.class, void.class).isSupported) {
            return;
        }
        // A null window makes this a no-op.
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // Read-modify-write, so only the light status bar bit changes and every other system UI
        // flag already set is kept.
        int sysUiVisibility = decorView.getSystemUiVisibility();
        if (AppCompatDelegate.INSTANCE.getUiMode() == UiMode.LIGHT) { // light theme
            LogCatLog.d("EmeraldEyesUiController", "updateStatusBarIconColor, light theme");
            sysUiVisibility |= 0x2000; // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            LogCatLog.d("EmeraldEyesUiController", "updateStatusBarIconColor, dark theme");
            // Clearing the bit brings back light status bar icons for the dark theme.
            sysUiVisibility &= ~0x2000;
        }
        decorView.setSystemUiVisibility(sysUiVisibility);
    }

    /**
     * Sends an activity action request and turns the outcome into a Pair of a Boolean and a
     * String. It never throws: every failure becomes a FALSE pair with the server memo or a fixed
     * message. A success without popup info also counts as FALSE.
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
            // Wall-clock time, used only for the cost figure in the result log.
            long startTime = System.currentTimeMillis();
            ActivityActionRequestPB request = new ActivityActionRequestPB();
            if (params != null) {
                request.content = params.content;
                request.activityId = params.activityId;
                request.sessionId = params.sessionId;
                request.version = params.version;
                // Location is attached only when params are present and a last known location
                // exists; otherwise geoModel stays unset.
                LBSLocation location = AlipayLastLocationFinder.getLastLocation();
                if (location != null) {
                    GeoModelPB geo = new GeoModelPB();
                    request.geoModel = geo;
                    geo.latitude = location.getLatitude();
                    request.geoModel.longitude = location.getLongitude();
                    request.geoModel.cityCode = location.getCityAdcode();
                }
            }
            if (map != null) {
                MapStringString extInfo = new MapStringString();
                extInfo.entries = new ArrayList<EntryStringString>();
                // Keys and values must be Strings. Any other type fails the cast, and the whole
                // request ends in the generic Throwable branch.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    EntryStringString esp = new EntryStringString();
                    esp.key = (String) entry.getKey();
                    esp.value = (String) entry.getValue();
                    extInfo.entries.add(esp);
                }
                // clientTheme is appended after the caller's entries, and only when a map was
                // given. A caller key with the same name is not replaced, so both are sent.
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
            if (result.success && !TextUtils.isEmpty(result.popupInfoString)) {
                return new Pair(Boolean.TRUE, result.popupInfoString);
            } else if (!result.success && !TextUtils.isEmpty(result.memo)) {
                return new Pair(Boolean.FALSE, result.memo);
            } else {
                return new Pair(Boolean.FALSE, "\u51fa\u73b0\u5f02\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5");
            }
        } catch (RpcException rpcEx) {
            // Gateway errors get their own fixed message, separate from other failures.
            LogCatLog.e("EmeraldEyesUiController", "senlin_log recordGetSenLinEnergyBall, error=" + rpcEx.getMessage() + ",code=" + rpcEx.getCode());
            return new Pair(Boolean.FALSE, "\u7f51\u7edc\u8d85\u65f6\uff0c\u7a0d\u540e\u91cd\u8bd5");
        } catch (Throwable t) {
            // This also catches a null result from the service, which fails at the result log line
            // above.
            LogCatLog.e("EmeraldEyesUiController", "senlin_log recordGetSenLinEnergyBall, error2=" + t.getMessage());
            return new Pair(Boolean.FALSE, "\u63d0\u4ea4\u5f02\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Clears the right avatar click callback on the main chat title bar and removes six views, by
     * id, from the main title right group. A missing title controller, title bar, service or view
     * group is logged and skipped on its own, so one absence does not stop the other step.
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

                // An id that is not found yields null, and removing null matches no child, so
                // absent views leave the group as it is.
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
}
