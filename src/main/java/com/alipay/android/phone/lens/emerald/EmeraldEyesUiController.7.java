package com.alipay.android.phone.lens.emerald;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.ariver.kernel.api.singlePage.CaprSinglePageProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alipay.android.phone.lens.LensRender;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteViewModel;
import com.alipay.android.phone.lens.emerald.sync.EmeraldEyesSyncOperation;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.utils.ProductVersionUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.utils.VideoTrackInfoConfig;
import com.alipay.android.phone.lens.emerald.widgets.CustomTabLayout;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesShutterTabMarsView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesShutterTabLottieView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropV2Switch;
import com.alipay.android.phone.lens.obfuscated.TabGuideHolder;
import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils;
import com.alipay.android.phone.lens.obfuscated.LayoutGlobalListener;
import com.alipay.android.phone.lens.obfuscated.WindowUtils;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesUiRunnable;
import com.alipay.android.phone.lens.obfuscated.ToolbarAvatarClickCallback;
import com.alipay.android.phone.lens.obfuscated.UiControllerClickListener;
import com.alipay.android.phone.lens.obfuscated.UiInputCallback;
import com.alipay.android.phone.lens.obfuscated.CameraSwitchCallback;
import com.alipay.android.phone.lens.obfuscated.ClickActionListener;
import com.alipay.android.phone.lens.obfuscated.ZoomGestureListener;
import com.alipay.android.phone.lens.obfuscated.ResendFavoriteTask;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesIntroDialogCallback;
import com.alipay.android.phone.lens.rpc.LensRPC;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessorWrap;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.StatusBarUtils;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.crosser.product_lens.bridge.CameraModelBridge;
import com.alipay.crosser.product_lens.crossercodegen.CameraModel;
import com.alipay.crosser.product_lens.crossercodegen.CameraPageVM;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.api.ILeopardTitleBarService;
import com.pelrilia.leopard.api.component.ILeopardTitleBarComponent;
import com.pelrilia.leopard.creative.ui.process.ConfigHelper;
import com.pelrilia.leopard.lensdetail.LenDetailService;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesUiController implements IEventSubscriber, PicSelector.OnPictureSelectedResultCallback, EmeraldEyesResultContainer.OnResultDialogDisplayListener, EmeraldEyesSyncOperation.EmeraldEyesSyncCallback, EmeraldEyesVideoContainer.Callback, CustomTabLayout.TabChangeListener {
    /**
     * This is static, so it is shared by every controller instance. It drives the guide preload
     * and the auto-detect icon state.
     */
    public static String currentTab = "KNOWLEDGE";
    public static ChangeQuickRedirect $redirectTarget;
    public ImageView cameraSwitchButton;
    public Drawable cameraSwitchOnDrawable;
    public ObjectAnimator animator;
    public Drawable cameraSwitchOffDrawable;
    public Drawable extraSwitchDrawable;
    public ImageView cameraSwitchIcon;
    public boolean isFrontCamera;
    public EmeraldEyesLiveSidebarTooltip cameraSwitchTooltip;
    public ImageView secondaryToolbarIcon;
    public ImageView hiddenToolbarIcon;
    public EmeraldEyesLiveSidebarTooltip hiddenIconTooltip;
    public volatile H5DataProcessorWrap h5DataProcessor;
    public View contentView2;
    public ILensDetailNativePage nativeDetailPage;
    public Runnable pendingRunnable;
    public String bizId;
    public String schemeSubAction;
    public String schemeImageUrl;
    public int containerState;
    public FavoriteViewModel favoriteViewModel;
    public String bizType;
    public PageListener.PageCallback pageCallback;
    public TouchableRelativeLayout bizContainer;
    public ViewGroup toolbarLayout;
    public int activityHashCode;
    public EmeraldEyesVideoContainer4 videoContainer;
    public EmeraldEyesResultContainer resultContainer;
    public ViewGroup parentView;
    public View contentView;
    public CameraPageVM cameraPageVM;
    public Context context;
    public CameraModelBridge cameraBridge;
    public Activity activity;
    public TextView titleTextView;
    public boolean asyncExitH5Page;
    public boolean detailMode;
    public String appEntryType;
    public Long pageTrackId;
    public boolean feedbackEnabled;
    /**
     * This key decides which one-time config reads and sync registrations apply to this page.
     */
    public long hashId;
    public LensRender lensRender;
    public EmeraldEyesVideoViewModel videoViewModel;
    public boolean isBizTabActive;
    public boolean isPaused;
    public boolean isVideoContainerDisabled;
    public String schemeLatestTabType;
    public boolean bottomVisible;
    public OperationValidCheck operationValidCheck;
    public LensRPC lensRpc;
    public String detailUrl;

    /**
     * Sets up the whole tab on entry: one-time config, the view stack (biz container, video
     * container, toolbar), the detail page, the camera VM binding, bus subscriptions and an
     * optional scheme capture.
     */
    public final void onBizTabIn(String bizType) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        // When a redirect target is installed and reports this call as handled, the whole body is
        // skipped.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{bizType}, this, changeQuickRedirect, "45", new Class[]{String.class}, Void.TYPE).isSupported) {
            TraceUtils.beginSection("onBizTabIn");
            String apLinkToken = AutoTrackerUtils.getToken(this.activityHashCode);

            // one-time product version setup per page instance
            ProductVersionUtils productVersionUtils = ProductVersionUtils.INSTANCE;
            // Each of the four singletons below keeps a set of hashIds and runs its config read
            // only the first time a given hashId arrives. Nothing here removes an id, so entering
            // the tab again with the same hashId reuses the values already read.
            long versionId = this.hashId;
            HashSet versionIds = productVersionUtils.initializedIds;
            if (versionIds.contains(versionId)) {
                LogCatLog.d("ProductVersionUtils", "already init, id=" + versionId);
            } else {
                versionIds.add(versionId);
                // The product version is set only while it is still empty, so it is read once for
                // all hashIds together. If the config is empty or throws, the built-in default
                // stays.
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
                ILeopardInputService inputService = ComponentService.get(ILeopardInputService.class);
                Map videoParams;
                // With no input service, the map is empty and every lookup below returns null.
                // equalsIgnoreCase(null) is false, so all four live flags end up off.
                if (inputService != null) {
                    videoParams = inputService.getVideoParams();
                } else {
                    videoParams = Collections.EMPTY_MAP;
                }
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
                    // This switch is on by default: only the exact, case-sensitive string "false"
                    // turns it off. A missing key, "FALSE" or a thrown exception all leave it
                    // enabled.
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
            // Everything below needs both parentView and context. Without them, only the one-time
            // config reads above and the detailMode reset take effect.
            if (this.parentView != null && this.context != null) {
                Window mWindow = this.activity.getWindow();
                if (mWindow != null) {
                    // -8193 is ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. This clears only that bit
                    // and keeps the other flags, so status bar icons are drawn light over the
                    // camera.
                    int flags = mWindow.getDecorView().getSystemUiVisibility() & -8193;
                    mWindow.getDecorView().setSystemUiVisibility(flags);
                }
                SP sp = SP.INSTANCE;
                Context spContext = this.context;
                // The preferences are opened once per process by whichever context arrives first.
                // Later calls reuse those instances.
                if (sp.emeraldEyesSp == null) {
                    sp.emeraldEyesSp = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(spContext, "emerald_eyes_sp", 0);
                }
                if (sp.leopardSp == null) {
                    sp.leopardSp = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(spContext, "leopard_sp_eyes_sp", 0);
                }
                LensRPC lensRPC = this.lensRpc;
                LogCatLog.i("LensRPC", "init");
                lensRPC.enableRpc("init");
                this.bizType = bizType;

                // preload the shutter tab guide animations
                EmeraldEyesShutterTabGuideManager guideManager = TabGuideHolder.manager;
                Context guideContext = this.context;
                LogCatLog.d("EmeraldEyesShutterTabGuideManager", "preloadAnimView");
                boolean hideGuideAnim;
                try {
                    // The guide animation is hidden unless the config is exactly "false", and it
                    // is also hidden when the read throws, so preloading happens only on an
                    // explicit opt-in.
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
                        // currentTab is static, so every controller preloads for the same tab. It
                        // starts as "KNOWLEDGE" until setCurrentTab changes it.
                        String lottieTab = currentTab;
                        if (SP.INSTANCE.isLottieFatigueLimited(lottieTab)) {
                            LogCatLog.w("EmeraldEyesShutterTabGuideManager", "preloadLottieView, {" + lottieTab + "} lottie arrived fatigue limit");
                        } else {
                            HashMap lottieViewCache = guideManager.lottieViewCache;
                            // Guide views are cached per tab key. A tab missing from the switch,
                            // or one with an empty URL, caches nothing and is tried again on the
                            // next entry.
                            if (lottieViewCache.get(lottieTab) == null) {
                                String lottieUrl;
                                switch (lottieTab) {
                                    case "WOW":
                                        lottieUrl = EmeraldEyesShutterTabGuideManager.getLottieUrl("WOW");
                                        break;
                                    case "AIGC":
                                        lottieUrl = EmeraldEyesShutterTabGuideManager.getLottieUrl("AIGC");
                                        break;
                                    case "TEXT":
                                        lottieUrl = EmeraldEyesShutterTabGuideManager.getLottieUrl("TEXT");
                                        break;
                                    case "KNOWLEDGE":
                                        lottieUrl = EmeraldEyesShutterTabGuideManager.getLottieUrl("KNOWLEDGE");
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
                        HashMap marsViewCache = guideManager.marsViewCache;
                        LogCatLog.d("EmeraldEyesShutterTabGuideManager", "preloadMarsView, mMarsViewCache=" + marsViewCache);
                        String marsTab = currentTab;
                        if (marsViewCache.get(marsTab) != null) {
                            LogCatLog.w("EmeraldEyesShutterTabGuideManager", "preloadMarsView, {" + marsTab + "} has been cached a mars view");
                        } else {
                            Integer marsId;
                            // The Mars set also covers TRANSLATE and IMAGINATION, which the Lottie
                            // preload has no URL for.
                            switch (marsTab) {
                                case "TRANSLATE":
                                    marsId = AlipayUtils.getMarsSceneId("TRANSLATE");
                                    break;
                                case "WOW":
                                    marsId = AlipayUtils.getMarsSceneId("WOW");
                                    break;
                                case "AIGC":
                                    marsId = AlipayUtils.getMarsSceneId("AIGC");
                                    break;
                                case "TEXT":
                                    marsId = AlipayUtils.getMarsSceneId("TEXT");
                                    break;
                                case "KNOWLEDGE":
                                    marsId = AlipayUtils.getMarsSceneId("KNOWLEDGE");
                                    break;
                                case "IMAGINATION":
                                    marsId = AlipayUtils.getMarsSceneId("IMAGINATION");
                                    break;
                                default:
                                    marsId = null;
                                    break;
                            }
                            // A null scene id means no view is cached for this tab.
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
                    lensRender.setPhotoMode(isFromEntryPage());
                }
                PageListener.PageCallback pageCallback = this.pageCallback;
                if (pageCallback != null && pageCallback.isTorchOn()) {
                    this.pageCallback.torchSwitchByPageCallback(false);
                }
                // bizContainer is created once per controller and reused on every later entry.
                if (this.bizContainer == null) {
                    BQCScanService scanService = (BQCScanService) ServiceFactory.getService(BQCScanService.class);
                    this.bizContainer = new TouchableRelativeLayout(this.context);
                    this.bizContainer.setId(R.id.lens_emerald_eyes_biz_container);
                    this.bizContainer.setOnTouchEventListener(new ZoomGestureListener(this, scanService));
                }
                // addView throws IllegalStateException if the child still has a parent, so the
                // view is detached from any earlier parent first.
                if (this.bizContainer.getParent() != null) {
                    ((ViewGroup) this.bizContainer.getParent()).removeView(this.bizContainer);
                }
                this.parentView.addView(this.bizContainer, new ViewGroup.LayoutParams(-1, -1));
                // INVISIBLE keeps the container in layout but hides it. Favorite, history, AIGC
                // and target-page entries make it visible further down.
                this.bizContainer.setVisibility(4);
                // A video container is built only when none exists yet and either the page is
                // paused or the container is not disabled.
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
                    view.setVisibility(4);
                    // Added after bizContainer, so it draws above it. The same detach-then-add
                    // rule as bizContainer applies here.
                    this.parentView.addView((View) view, new ViewGroup.LayoutParams(-1, -1));
                }
                if (this.videoContainer != null) {
                    ILeopardInputService eyesService = ComponentService.get(ILeopardInputService.class);
                    // The last selected tab is read from the input service's video params. A
                    // missing key or a missing service gives null, and no mode is restored.
                    String tabId = (String) (eyesService != null ? eyesService.getVideoParams() : Collections.EMPTY_MAP).get("tab_id");
                    LogCatLog.d("EmeraldEyesUiController", "restoreLastSelectedModeIfNeeded, lastTab=" + tabId);
                    EmeraldEyesVideoContainer4 videoContainer = this.videoContainer;
                    // shouldRefresh becomes false only when both translate and imagination are
                    // disabled. If either one is enabled, the delayed task is posted even when no
                    // tab was restored.
                    boolean shouldRefresh = true;
                    // A saved mode is restored only while its feature flag, read once above for
                    // this hashId, is on.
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
                            // Runs 500 ms after the views are attached. It is posted on
                            // parentView, so it is dropped if parentView is null.
                            delayRunView.postDelayed(emeraldEyesUiRunnable, 500L);
                        }
                    }
                }
                LogCatLog.d("EmeraldEyesUiController", "attachCameraSwitchButtonToLeopardToolbar");
                ILeopardTitleBarService titleBarService = ComponentService.get(ILeopardTitleBarService.class);
                if (titleBarService == null) {
                    LogCatLog.w("EmeraldEyesUiController", "attachCameraSwitchButtonToLeopardToolbar, titleBarService is null");
                } else {
                    // The toolbar buttons are attached only when the right-side group is a
                    // LinearLayout. Otherwise these fields keep whatever values they held before.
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
                        // The 60 dp icon is shifted 42 dp to the right after layout. This moves
                        // how it is drawn without changing the space it takes in the row.
                        this.cameraSwitchIcon.setTranslationX((float) DensityUtil.dip2px(linearLayout.getContext(), 42.0f));
                        linearLayout.addView(this.cameraSwitchIcon, 0, newLayoutParams);
                        this.cameraSwitchOnDrawable = ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.lens_emerald_eyes_ic_live_auto_detect_on);
                        this.cameraSwitchOffDrawable = ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.lens_emerald_eyes_ic_live_auto_detect_off);
                        this.extraSwitchDrawable = ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.lens_pos_results_pre_selector);
                        SP toolbarSp = SP.INSTANCE;
                        LogCatLog.d("EmeraldEyesUiController", "attachCameraSwitchButtonToLeopardToolbar, isLiveAutoDetectEnabled=" + toolbarSp.isLiveAutoDetectEnabled(currentTab));
                        this.cameraSwitchButton = new ImageView(linearLayout.getContext());
                        this.cameraSwitchButton.setId(R.id.lens_emerald_eyes_function_bottom_button);
                        // The icon shows the saved auto-detect state for the current static tab:
                        // the on drawable when enabled, the off drawable otherwise.
                        this.cameraSwitchButton.setImageDrawable(toolbarSp.isLiveAutoDetectEnabled(currentTab) ? this.cameraSwitchOnDrawable : this.cameraSwitchOffDrawable);
                        this.cameraSwitchButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        this.cameraSwitchButton.setOnClickListener(new UiControllerClickListener(this, 2));
                        int secondaryIconSize = DensityUtil.dip2px(linearLayout.getContext(), 24.0f);
                        LinearLayout.LayoutParams cameraSwitchLayoutParams = new LinearLayout.LayoutParams(secondaryIconSize, secondaryIconSize);
                        cameraSwitchLayoutParams.gravity = 16;
                        // The three insertions at index 1 each push the earlier one right, so the
                        // row ends up as cameraSwitchIcon at 0, frameContainer at 1,
                        // secondaryToolbarIcon at 2, cameraSwitchButton at 3, then the title bar's
                        // own right-side views.
                        linearLayout.addView(this.cameraSwitchButton, 1, cameraSwitchLayoutParams);
                        // The tooltip is created only once per controller and stays anchored to
                        // the button that existed when it was made.
                        if (this.cameraSwitchTooltip == null) {
                            this.cameraSwitchTooltip = new EmeraldEyesLiveSidebarTooltip(linearLayout.getContext());
                            this.cameraSwitchTooltip.anchorView = this.cameraSwitchButton;
                        }
                        // Runs after cameraSwitchButton and its drawables exist.
                        updateModeIcon();
                        Drawable drawable = ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.lens_emerald_eyes_ic_shade_off);
                        this.secondaryToolbarIcon = new ImageView(linearLayout.getContext());
                        this.secondaryToolbarIcon.setId(R.id.lens_emerald_eyes_hidden_button);
                        this.secondaryToolbarIcon.setImageDrawable(drawable);
                        this.secondaryToolbarIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        this.secondaryToolbarIcon.setOnClickListener(new UiControllerClickListener(this, 3));
                        // Starts GONE, so it takes no space in the row until something shows it.
                        this.secondaryToolbarIcon.setVisibility(8);
                        int secondaryIconSize2 = DensityUtil.dip2px(linearLayout.getContext(), 24.0f);
                        LinearLayout.LayoutParams secondaryLayoutParams = new LinearLayout.LayoutParams(secondaryIconSize2, secondaryIconSize2);
                        secondaryLayoutParams.gravity = 16;
                        linearLayout.addView(this.secondaryToolbarIcon, 1, secondaryLayoutParams);
                        this.hiddenToolbarIcon = new ImageView(linearLayout.getContext());
                        this.hiddenToolbarIcon.setId(View.generateViewId());
                        this.hiddenToolbarIcon.setImageResource(R.drawable.kb_lens_icon_blast_done);
                        this.hiddenToolbarIcon.setOnClickListener(new ClickActionListener(this, linearLayout, 4));
                        // Starts GONE like the secondary icon.
                        this.hiddenToolbarIcon.setVisibility(8);
                        int hiddenIconSize = DensityUtil.dip2px(linearLayout.getContext(), 24.0f);
                        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(hiddenIconSize, hiddenIconSize);
                        buttonLayoutParams.gravity = 16;
                        FrameLayout frameContainer = new FrameLayout(linearLayout.getContext());
                        frameContainer.setId(R.id.lens_emerald_eyes_hidden_button_container);
                        frameContainer.addView(this.hiddenToolbarIcon, buttonLayoutParams);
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
                                this.toolbarLayout.setTag(titleBarComponent);
                                // Kept invisible until it is revealed later.
                                this.toolbarLayout.setVisibility(4);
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
                    // StatusBarUtils gives the fallback height. Root insets override it only once
                    // the decor view is attached, since getRootWindowInsets returns null before
                    // that.
                    int statusBarHeight = StatusBarUtils.getStatusBarHeight(this.activity);
                    int systemVersion = Build.VERSION.SDK_INT;
                    Window viewRoot = this.activity.getWindow();
                    View decorView = viewRoot != null ? viewRoot.getDecorView() : null;
                    WindowInsets windowInsets = decorView != null ? decorView.getRootWindowInsets() : null;
                    if (windowInsets != null) {
                        // Below API 30 the system-window top inset is used. From API 30 on, the
                        // top inset of display cutout and system bars together is used, so a notch
                        // taller than the status bar still pushes the toolbar down.
                        if (systemVersion < 30) {
                            statusBarHeight = windowInsets.getSystemWindowInsetTop();
                        } else {
                            statusBarHeight = WindowInsetsUtils.getTopInset(WindowUtils.getInsets(windowInsets, WindowUtils.getDisplayCutoutType() | WindowUtils.getSystemBarsType()));
                        }
                    }
                    LogCatLog.d("EmeraldEyesUiController", "composeToolbarLayout, statusBarHeight=" + statusBarHeight);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                    // Rule 10 is ALIGN_PARENT_TOP. The top margin then places the toolbar just
                    // under the status bar or cutout.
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
                // The input callback is registered only outside the lens activity.
                if (!isLensActivity()) {
                    ILeopardInputService eyesService2 = ComponentService.get(ILeopardInputService.class);
                    if (eyesService2 == null) {
                        LogCatLog.w("EmeraldEyesUiController", "composeLeopardInputPanel, service is null");
                    } else {
                        eyesService2.setInputCallback(new UiInputCallback(this));
                    }
                }
                // The screen is kept on while this tab is shown.
                setKeepScreenOn(true);
                if (this.activity != null) {
                    TraceUtils.beginSection("initCaprSingleView");
                    boolean caprInitialized;
                    // Without the Capr proxy, no detail page is created and nativeDetailPage keeps
                    // its previous value.
                    if (RVProxy.get(CaprSinglePageProxy.class) == null) {
                        LogCatLog.w("EmeraldEyesUiController", "initCaprSinglePage, proxy is null");
                        caprInitialized = false;
                    } else {
                        Activity caprActivity = this.activity;
                        // A finishing activity gets no detail page.
                        if (caprActivity != null && !caprActivity.isFinishing()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("tt", "YES");
                            bundle.putString("bc", "0");
                            String startKey;
                            String startValue;
                            // A non-empty detailUrl takes precedence. Otherwise the page is
                            // started by app id.
                            if (!TextUtils.isEmpty(this.detailUrl)) {
                                startKey = "url";
                                startValue = this.detailUrl;
                            } else {
                                startKey = "appId";
                                startValue = "YOUR_DETAIL_APP_ID";
                            }
                            bundle.putString(startKey, startValue);
                            // A new wrapper is made on every entry. The field is volatile, so
                            // other threads see the new wrapper once it is set.
                            this.h5DataProcessor = new H5DataProcessorWrap();
                            H5DataProcessorWrap wrap = this.h5DataProcessor;
                            String searchType = this.bizType;
                            long startTime = System.currentTimeMillis();
                            LensRPC rpc = this.lensRpc;
                            OperationValidCheck validCheck = this.operationValidCheck;
                            LogCatLog.d("H5DataProcessorWrap", "init, searchType=" + searchType + ", startTime=" + startTime + ", isCaprMode=true");
                            AtomicBoolean initialized = wrap.h5DataProcessorInitialized;
                            if (initialized.get()) {
                                LogCatLog.d("H5DataProcessorWrap", "init, mH5DataProcessorInitialized is true");
                            } else if (searchType != null) {
                                initialized.set(true);
                                H5DataProcessor processor = wrap.processor;
                                LogCatLog.d("H5DataProcessor", "init, isCaprMode=true, destroyed=" + processor.destroyed.get());
                                processor.lensRpc = rpc;
                                processor.operationValidCheck = validCheck;
                            }
                            EmeraldEyesUiRunnable caprRunnable = new EmeraldEyesUiRunnable(this, 3);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(caprRunnable);
                            // Only stored here. It is not run at this point.
                            this.pendingRunnable = caprRunnable;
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
                            // The native detail page starts right away whether or not the
                            // lazy-create config is set.
                            ILensDetailNativePage page = LenDetailService.INSTANCE.startLensDetail(this.context, bundle);
                            View nativeView = page.getNativeView();
                            this.nativeDetailPage = page;
                            // A full-size placeholder view stands in for a null native view, so
                            // contentView2 is never null on this path.
                            if (nativeView == null) {
                                LogCatLog.d("EmeraldEyesUiController", "got invalid view");
                                View fallbackView = new View(this.context);
                                fallbackView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                                fallbackView.setBackgroundColor(-16776961);
                                this.contentView2 = fallbackView;
                            } else {
                                LogCatLog.d("EmeraldEyesUiController", "got valid view, and set lp");
                                this.contentView2 = nativeView;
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
                        // The video container gets whatever detail page is current, including an
                        // older one if creation was skipped.
                        this.videoContainer.setNativeDetailPage(this.nativeDetailPage);
                    }
                }
                // Only ordinary entries wait for the scan animation layout. Favorite, history,
                // AIGC and target-page entries show bizContainer at once.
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
                EmeraldEyesSyncOperation syncOperation = EmeraldEyesSyncOperation.instance;
                CopyOnWriteArraySet syncIds = EmeraldEyesSyncOperation.ids;
                LogCatLog.d("EmeraldEyesSyncOperation", "initial, id=" + syncId + ", size=" + syncIds.size());
                // The id set is a set, so a repeated hashId is ignored. The instance is created
                // lazily with double-checked locking on the class.
                syncIds.add(syncId);
                if (EmeraldEyesSyncOperation.instance == null) {
                    synchronized (EmeraldEyesSyncOperation.class) {
                        if (EmeraldEyesSyncOperation.instance == null) {
                            EmeraldEyesSyncOperation.instance = new EmeraldEyesSyncOperation();
                        }
                    }
                }
                LogCatLog.d("EmeraldEyesUiController", "setupCameraPageVM");
                // The previous view model is released before a new one is made, so only one set of
                // camera callbacks stays live.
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
                // The bridge forwards front/back camera changes from the model to pageCallback.
                // Without a pageCallback, those changes do not reach the page.
                cameraModelBridge.cameraModel = cameraModel;
                LogCatLog.d("CameraModelBridge", "bindSwitchCamera");
                if (cameraModel == null) {
                    LogCatLog.w("CameraModelBridge", "bindSwitchCamera, cameraModel is null");
                } else if (pageCallback2 != null) {
                    cameraModel.isFrontCamera().onChange(new CameraSwitchCallback(0, pageCallback2));
                } else {
                    LogCatLog.w("CameraModelBridge", "bindSwitchCamera, pageCallback is null");
                }
                // The current value is read before subscribing, so the field already matches the
                // camera when the first change arrives.
                this.isFrontCamera = this.cameraPageVM.isFrontCamera().get();
                this.cameraPageVM.isFrontCamera().onChange(new CameraSwitchCallback(1, this));
                LogCatLog.d("EmeraldEyesUiController", "setupEventBus");
                EmeraldBus emeraldBus = EmeraldBus.INSTANCE;
                int busHashCode = hashCode();
                LogCatLog.i("EmeraldBus", "init, hashCode=" + busHashCode);
                // The bus records this controller's hashCode and delivers every event listed below
                // on the UI thread.
                emeraldBus.registeredHashCodes.add(busHashCode);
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
                // The favorite view model is created once per controller. The pending-favorite
                // resend is submitted only at that moment.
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
                        // The page tracking id uses server time, not the local clock.
                        this.pageTrackId = AutoTrackerUtils.getServerTimeMillis();
                    }
                }
                LogCatLog.d("EmeraldEyesUiController", "tryShowIntroduceAndInitOthers");
                // If the intro popup is shown, the remaining setup runs from the dialog callback.
                // Otherwise it runs right away.
                if (!showEmeraldPopupDialog("start", new EmeraldEyesIntroDialogCallback(this, 0))) {
                    initOthersEmeraldEyesLogic();
                }
                TransparentNaviBarHelper naviBarHelper = TransparentNaviBarHelper.INSTANCE;
                if (naviBarHelper.enableTransparentNaviBar()) {
                    naviBarHelper.setNavigationBarBtnColor(this.activity.getWindow(), true);
                }
                this.feedbackEnabled = ConfigHelper.INSTANCE.enableLensFoldStack();
                LogCatLog.i("EmeraldEyesUiController", "onBizTabIn, isFromSchemeCapture=" + (!TextUtils.isEmpty(this.schemeImageUrl)) + ", mSchemeSubAction=" + this.schemeSubAction + ", mSchemeImageUrl=" + this.schemeImageUrl);
                // A scheme image URL turns scanning off and starts the scheme capture path.
                if (!TextUtils.isEmpty(this.schemeImageUrl)) {
                    setEnableScan(false);
                    // The sign and the stage are written together under the check's own lock, so
                    // code holding that lock never sees one updated without the other.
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
}
