/*
 * Runs the home title bar's search box. It turns space data (SpaceInfo) into a list of
 * SearchBarModel hint words and shows one at a time, either in a two-child ViewFlipper or, when
 * switching is off, in a single SearchTipView; tapping the box or the side button opens search
 * with the shown word. updateSearchbarModel and updateSearchbarModelBySkin post their work to a
 * main-thread handler, which filters the data, picks currentSearchPosition, shows the word and
 * restarts the CountDown. Each onFinish advances the position and posts mTickRunnable, which shows
 * the next word and restarts the timer, so words rotate until onPause, stopCount or a large Lottie
 * stops them. Shows and clicks are reported through advertisement feedback, Torch/SPM logging and
 * HintWordsMonitor, using maps built from mSearchBarModel and from static flags (hasArtWordsSkin,
 * isSearchSkinV2, skinBizExtInfo, isInvalidHintWord) that are shared by all instances.
 */
package com.alipay.android.phone.home.titlebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ali.user.mobile.util.SpiderWrapper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.titlebar.monitor.HintWordsMonitor;
import com.alipay.android.phone.home.util.DownGradeHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.util.MicroConfigManager;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.torchlog.alipay.AlipayTorch;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.api.TorchLogEvent;
import com.alipay.android.phone.torchlog.api.TorchLogEventListener;
import com.alipay.android.phone.torchlog.core.treecontext.ExposureItem;
import com.alipay.android.phone.userflow.api.UserFlowCPService;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUButton;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AUSearchView;
import com.alipay.mobile.antui.basic.CustomerFrameLayout;
import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LoadingCache.IBaseViewMessage;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.AppLoadException;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.performance.PerformanceSceneHelper;
import com.alipay.mobile.performance.sensitive.SceneType;
import com.alipay.mobile.skincenter.manage.SkinToken;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton extends AUSearchView implements IBaseViewMessage {
    /**
     * Keys for the launch bundle and the ext-param maps; goTargetApp also reads several of them
     * back from a model's extInfos before copying them into the bundle.
     */
    public static final String ACTIONHOT_HINT = "queryHint";
    public static final String ACTIONHOT_QUERY_HINT_ATTACHMENT_INFO = "queryHintAttachmentInfo";
    public static final String ACTIONHOT_WORD = "queryWord";
    public static final String ACTIONSRC = "actionSrc";
    public static final String ACTIONSRC_HOMETAB = "homeTab";
    public static final String ACTIONSUB_HINT = "subQueryHint";
    public static final String ACTIONSUB_WORD = "subQueryWord";
    public static final String BOX_BANNER_URL = "boxBannerUrl";
    /**
     * Hint text colours chosen in init: dark mode takes the LIGHT constant and light mode the DARK
     * one. In dark mode updateSearchButtonStyle can later replace mHintTextColor with a token
     * colour.
     */
    private static final int HINT_TEXT_COLOR_DARK_NEW = -13421773;
    private static final int HINT_TEXT_COLOR_LIGHT_NEW = -3814703;
    public static final String KEY_ICON_ID = "iconId";
    public static final String KEY_SCM = "scm";
    /**
     * Looked up in each space object by getSearchbarCountDownTime; the first non-empty value is
     * parsed with Long.parseLong and returned as the word-switch interval.
     */
    private static final String KEY_SEARCHBAR_INTERVAL_MILLS = "searchbar_interval_mills";
    public static final String LAUNCHSOURCE = "launchSource";
    public static final String REFER_SPACE_CODE = "refer_space_code";
    public static final String REFER_TOKEN = "refer_token";
    private static final int SEARCH_BTN_BG_ALPHA = 855638016;
    public static final String TAG = "TitleSearchButtonTag";
    /**
     * Static, so every instance shares it. dataFiltering clears it and sets it again when any
     * space object has empty content; while it is set, addCDPHintWordMonitorParam reports status
     * invalid.
     */
    private static boolean isInvalidHintWord;
    /**
     * Static result of the last checkSearchSkinV2 call. The static goTargetApp reads it to decide
     * whether skinBizExtInfo is merged into the launch bundle.
     */
    private static boolean isSearchSkinV2;
    /**
     * When set, each method first offers its call to PatchProxy and returns that result instead of
     * running its own body whenever isSupported is true.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Static bizExtInfo of the first object of the last V2 skin space, stored by
     * updateSearchbarModelBySkin. goTargetApp merges it first, so the model's own extInfos
     * override matching keys.
     */
    static Map<String, String> skinBizExtInfo = new HashMap<>();
    /**
     * Static: true when the first model of the latest skin list has an art-word image resource.
     * Every ext-param builder reports it as word_art, and resumeNoArtWordsState clears it.
     */
    static boolean hasArtWordsSkin = false;
    /**
     * Copied into each model as it is applied (setHasSearchSkin). The click reporters check it on
     * the model to route clicks to the skin helper.
     */
    boolean hasSearchSkin;
    /**
     * Set by setConnector. Most reads check it for null before asking whether the large Lottie is
     * showing.
     */
    TitleBar.ITitleBarConnector iTitleBarConnector;
    /**
     * Last eaImmersion value applied by updateSearchbarModel. It starts false, so showCamera runs
     * only when the value actually changes.
     */
    boolean lastEaImmersion;
    /**
     * Word overlaid by resetSearchButtonFlipperTag. It stays non-empty for three seconds, and
     * during that time a box click launches with a model built from the skin space.
     */
    String lottieWord;
    /**
     * Set true when a Lottie word is overlaid; set back to false after ucdpExpose has reported it
     * in setHomeSearchButtonText.
     */
    private boolean lottieWordShowed;
    AULinearLayout mCameraContainer;
    private AUImageView mCameraImageView;
    private Context mContext;
    CountDown mCountDown;
    Handler mHandler;
    int mHintTextColor;
    private AUFrameLayout mHomeSearchSkinBackground;
    private MultimediaImageService mImageService;
    /**
     * Raw space info from the latest updateSearchbarModel, stored even when it yields no models.
     * bindAdvertisementViewUep and getCurrentSpaceObjectInfo fall back to it.
     */
    SpaceInfo mOriginalSpaceInfo;
    /**
     * Model the user currently sees, which clicks, feedback and ext params describe. In flipper
     * mode it is replaced 100 ms after a new word is set, so for that short time it still holds
     * the previous word.
     */
    SearchBarModel mSearchBarModel;
    /**
     * Rotation list. currentSearchPosition indexes it, and getShowSearchBarInfo wraps that index
     * back to 0 when it runs past the end.
     */
    List<SearchBarModel> mSearchBarModelList;
    AUButton mSearchButton;
    View mSearchButtonLeftDivider;
    private LinearLayout mSearchButtonWrapper;
    TitleSearchSkinHelper mSearchSkinHelper;
    /**
     * Space info from the last skin update. goTargetAppForTitleSearchButton builds its launch
     * model from the first object while a Lottie word or the large Lottie is shown.
     */
    SpaceInfo mSkinSpaceInfo;
    /**
     * Created only when titleBarSwitchEnable is true. The rest of the class tests it for null to
     * choose flipper mode over the single searchTipView.
     */
    ViewFlipper searchButtonFlipper;
    SearchTipView searchTipView;
    SearchTipView searchWord0;
    SearchTipView searchWord1;
    private AUIconView voiceImageView;
    private BroadcastReceiver youngStyleBroadcastReceiver;
    /**
     * Read once in init. True selects the two-child flipper with a countdown; false selects one
     * SearchTipView with no rotation.
     */
    boolean titleBarSwitchEnable = false;
    /**
     * Read once in init and passed to every SearchTipView text call.
     */
    boolean mDisplayHintIconRollback = false;
    /**
     * Guards registerBroadcast so the young-style receiver is registered at most once per
     * instance.
     */
    private boolean mRegisterBroadcast = false;
    /**
     * Set true by the first setHomeSearchButtonText call that has a model; nothing in this class
     * sets it back to false.
     */
    private boolean mIsHintSet = false;
    /**
     * Index of the shown model in mSearchBarModelList. The countdown advances it and updates
     * recompute it; getShowSearchBarInfo and getCurrentSpaceObjectInfo fall back to 0 when it is
     * out of range.
     */
    int currentSearchPosition = 0;
    /**
     * True until the first non-empty updateSearchbarModel. That first update starts rotation at 0;
     * later updates continue from the old position through updateShowIndex.
     */
    boolean mIsFirstCdpUpdate = true;
    /**
     * Area that the next getExtParam(1) reports: true for the side button, false for the box.
     * Click handlers and Torch listeners set it before logging, and getExtParam resets it to false
     * after every read.
     */
    boolean isClickSearchButton = true;
    /**
     * When true, onResume does not restart the word rotation. This class changes it only through
     * its accessors.
     */
    boolean artWordsBanRepeat = false;
    /**
     * Home page tab that came with the last applied CDP update.
     */
    String lastHomePageTab = "";
    /**
     * Box click. The flag is cleared before any logging so that getExtParam reports searchBox. The
     * handler then logs SPM, sends CLICK feedback, launches search with the shown model as a
     * non-button request, reports the UEP click and records the click for the hint-word monitor.
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {
        public void onClick(View view) {
            HomeLoggerUtils.debug(TAG, "searchButton:onClick");
            isClickSearchButton = false;
            autoSpmSearch(view);
            cdpClickFeedback(ClickArea.BOX);
            goTargetAppForTitleSearchButton(mSearchBarModel, false);
            uepTipViewClick(mSearchBarModel);
            monitorClick();
        }
    };
    /**
     * Posted by the countdown's onFinish. It shows the model at the already-advanced position and
     * restarts the countdown.
     */
    Runnable mTickRunnable;
    /**
     * Created in the instance initializer, before init runs, because initSwitchView passes it to
     * the CountDown. onDestroy sets it to null.
     */
    private CountDown.CountDownCallback mCountDownCallback;
    /**
     * True between onResume and onPause; onFinish advances the word only while it is true.
     */
    boolean mIsShowing;

    // Runs in every constructor after super(): the word-switch timer and its callback.
    {
        // Tick step of the rotation loop: shows the model at currentSearchPosition with animation,
        // then restarts the countdown for the next switch.
        Runnable tickRunnable = new Runnable() {
            public void run() {
                setHomeSearchButtonText(getShowSearchBarInfo(mSearchBarModelList), true);
                triggerSearchWordChange();
            }
        };
        // The runnable goes to DexAOPEntry on creation and is kept in mTickRunnable, so stopCount
        // can remove any pending post of it from the handler.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(tickRunnable);
        this.mTickRunnable = tickRunnable;
        // Callback for mCountDown. Only onFinish acts; the other hooks only log.
        this.mCountDownCallback = new CountDown.CountDownCallback() {

            @Override
            public void onStart(int millis) {
                HomeLoggerUtils.debug(TAG, "onStart millis = " + millis);
            }

            @Override
            public void onTick(int millis) {
                HomeLoggerUtils.debug(TAG, "onTick millis = " + millis);
            }

            @Override
            public void onFinish() {
                HomeLoggerUtils.debug(TAG, "onFinish");
                // While the large Lottie is showing, rotation stops here. The position is not
                // advanced and no tick is posted, so nothing restarts the countdown until
                // triggerSearchWordChange is called again, for example from onResume or after the
                // Lottie word reset.
                if (iTitleBarConnector != null && iTitleBarConnector.getLargeLottieIsShowing()) {
                    HomeLoggerUtils.debug(TAG, "onFinish LargeLottieIsShowing return");
                } else if (mIsShowing) {
                    HomeLoggerUtils.debug(TAG, "onFinish mIsShowing");
                    // The position is advanced before the tick reads it. Example: with three
                    // models and position 2, the tick asks for index 3, which getShowSearchBarInfo
                    // wraps to 0.
                    currentSearchPosition++;
                    DexAOPEntry.hanlerPostProxy(mHandler, mTickRunnable);
                }
            }

            @Override
            public void onStop() {
                HomeLoggerUtils.debug(TAG, "onStop");
            }
        };
        // Starts false; onResume sets it true and onPause back to false.
        this.mIsShowing = false;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface ClickArea {
        String BOX = "searchBox";
        String BUTTON = "searchBtn";
    }

    /**
     * Status strings that addCDPHintWordMonitorParam writes under the key status.
     */
    public @interface HintWordStatus {
        String STATUS_CLOSE = "close";
        String STATUS_INVALID = "invalid";
        String STATUS_NORMAL = "normal";
        String STATUS_NULL = "null";
        String STATUS_PLACE_HOLDER = "placeholder";
    }

    /**
     * Looks the service up on first use and caches it in mImageService; init uses it to load the
     * camera icon.
     */
    private MultimediaImageService getImageService() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "81", MultimediaImageService.class);
            if (proxyResult.isSupported) {
                return (MultimediaImageService) proxyResult.result;
            }
        }
        if (this.mImageService == null) {
            this.mImageService = (MultimediaImageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaImageService.class.getName());
        }
        return this.mImageService;
    }

    @Override
    public int getActionType() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "74", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        return 2;
    }

    @Override
    public String getScheme() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "85", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "alipays://platformapi/startApp?appId=20001003";
    }

    @Override
    public String getJsonStr() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "82", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        try {
            if (this.mSearchBarModel != null) {
                return JSON.toJSONString(this.mSearchBarModel);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getJsonStr got jsonToString error", e);
        }
        return null;
    }

    /**
     * Every constructor runs super, then the instance initializer, then init. The countdown
     * callback therefore already exists when initSwitchView creates mCountDown.
     */
    public TitleSearchButton(Context context) {
        super(context);
        init(context);
    }

    public TitleSearchButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public TitleSearchButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Stops rotation and logs the word and side-button exposure for the visit that is ending, then
     * closes the monitor's page session as a pause.
     */
    public void onPause() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "102", void.class).isSupported) {
            HomeLoggerUtils.debug(TAG, "onPause");
            this.mIsShowing = false;
            stopCount();
            SpmLogUtil.searchExposureSpm(this.mSearchBarModel, hasArtWordsSkin);
            if (this.mSearchButton != null) {
                SpmLogUtil.searchButtonExpose(getExtInfoForSearchButton());
            }
            HintWordsMonitor.getInstance().onPageHide(HintWordsMonitor.CommitReason.PAGE_PAUSE);
        }
    }

    public void onResume() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "103", void.class).isSupported) {
            this.mIsShowing = true;
            // Marks the view as showing. Unless the large Lottie is up, it restarts rotation
            // (skipped while artWordsBanRepeat is set) and opens a monitor page session; while the
            // Lottie shows, both are skipped.
            if (this.iTitleBarConnector == null || !this.iTitleBarConnector.getLargeLottieIsShowing()) {
                if (!this.artWordsBanRepeat) {
                    triggerSearchWordChange();
                }
                HintWordsMonitor.getInstance().onPageShow();
                return;
            }
            HomeLoggerUtils.debug(TAG, "onResume LargeLottieIsShowing return");
        }
    }

    /**
     * Stops and drops the timer and its callback. With mCountDown null, triggerSearchWordChange no
     * longer starts anything. The young-style receiver is unregistered and the monitor session is
     * closed as a destroy.
     */
    public void onDestroy() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "101", void.class).isSupported) {
            stopCount();
            this.mCountDown = null;
            this.mCountDownCallback = null;
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_unregisterReceiver_proxy(LocalBroadcastManager.getInstance(getContext()), this.youngStyleBroadcastReceiver);
            HintWordsMonitor.getInstance().onPageHide(HintWordsMonitor.CommitReason.DESTROY);
        }
    }

    /**
     * Builds the view, called once from each constructor. Order: colours and background style,
     * then the tip view (initSwitchView also sets its right margin), then the side button wrapper
     * added as a right view, click and accessibility wiring, and last the young-style receiver.
     */
    private void init(Context context) {
        if (instantRunRedirect == null || !PatchProxy.proxy(context, this, instantRunRedirect, "96", Context.class, void.class).isSupported) {
            SpiderWrapper.getInstance().startSection("alu_LoginToFinish", "HOME_TITLE_BAR_SEARCHBUTTON_INIT");
            SpiderWrapper.getInstance().startSection("time_startup", "HOME_TITLE_BAR_SEARCHBUTTON_INIT");
            this.mContext = context;
            // The handler uses the main looper, so update runnables posted from any thread run on
            // the UI thread.
            this.mHandler = new Handler(Looper.getMainLooper());
            this.titleBarSwitchEnable = HomeConfig.homeTitleBarSwitchEnable();
            this.mDisplayHintIconRollback = HomeConfig.searchbarDisplayIconRollback();
            // Example: in dark mode the hint colour is HINT_TEXT_COLOR_LIGHT_NEW, in light mode
            // HINT_TEXT_COLOR_DARK_NEW.
            this.mHintTextColor = AUTokenManager.isDarkMode(getContext()) ? HINT_TEXT_COLOR_LIGHT_NEW : HINT_TEXT_COLOR_DARK_NEW;
            HomeLoggerUtils.debug(TAG, "init: titleBarSwitchEnable=" + this.titleBarSwitchEnable + ",mDisplayHintIconRollback=" + this.mDisplayHintIconRollback);
            this.voiceImageView = getVoiceButton();
            // The voice entry is always hidden.
            this.voiceImageView.setVisibility(View.GONE);
            setColorOriginalWhiteBgStyle();
            SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
            // With the skin center open, the box gets a 17dp custom radius; otherwise it gets the
            // plain home style. The young-style broadcast later switches between the same two
            // looks.
            if (skinCenterService != null ? skinCenterService.isOpen() : false) {
                setNewHomeStyleCustomRadius(DensityUtil.dip2px(getContext(), 17.0f));
            } else {
                setHomeStyle();
            }
            setOnClickListener(this.onclickListener);
            // The hint icon stays visible but is made non-clickable, so it does not consume taps
            // meant for the box listener.
            if (getHintIconView() != null) {
                getHintIconView().setClickable(false);
                getHintIconView().setVisibility(View.VISIBLE);
            }
            initSwitchView(context);
            // Inflated with attachToRoot false and added later through addRightView, using margin
            // params copied from its own layout params.
            this.mSearchButtonWrapper = (LinearLayout) LayoutInflater.from(context).inflate(856096815, this, false);
            this.mSearchButton = (AUButton) this.mSearchButtonWrapper.findViewById(856031398);
            this.mSearchButton.setText(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(getContext(), 856162463));
            this.mCameraImageView = (AUImageView) this.mSearchButtonWrapper.findViewById(856031313);
            this.mCameraContainer = (AULinearLayout) this.mSearchButtonWrapper.findViewById(856031312);
            // The camera entry is shown only when config enables it and the user is not in
            // teenager mode. setSearchTipViewRightMargin and showCamera use the same test, so the
            // reserved margin matches.
            if (!HomeConfig.homeSearchAddCameraEntry() || ToolUtils.isTeenager()) {
                this.mCameraContainer.setVisibility(View.GONE);
            } else {
                SpmLogUtil.searchCameraIconExpose(this.mCameraContainer);
                int dimensionPixelOffset = getResources().getDimensionPixelOffset(855900312);
                int dimensionPixelOffset2 = getResources().getDimensionPixelOffset(855900311);
                String searchAddCameraIconUrl = HomeConfig.getSearchAddCameraIconUrl();
                // The icon URL comes from config and is loaded at the camera icon's two configured
                // pixel dimensions.
                getImageService().loadImage(searchAddCameraIconUrl, this.mCameraImageView, null, dimensionPixelOffset, dimensionPixelOffset2, "wallet_home");
                this.mCameraContainer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        SpmLogUtil.titleSearchCamera();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", HomeConfig.getSearchAddCameraSchema());
                        try {
                            // Opens the configured camera schema through another app. A load
                            // failure is only logged.
                            AlipayApplication.getInstance().getMicroApplicationContext().startApp("searchbar", "20000999", bundle);
                        } catch (AppLoadException e) {
                            LoggerFactory.getTraceLogger().error(TAG, e);
                        }
                    }
                });
                this.mCameraContainer.setVisibility(View.VISIBLE);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.mSearchButtonWrapper.getLayoutParams());
            int dimensionPixelOffset3 = getResources().getDimensionPixelOffset(855900336);
            // Top and bottom margins are equal, which centres the wrapper vertically in the box.
            layoutParams.setMargins(0, dimensionPixelOffset3, 0, dimensionPixelOffset3);
            this.mSearchButtonLeftDivider = this.mSearchButtonWrapper.findViewById(856031399);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Divider colour is the brand token at 20% alpha, with 4dp corners.
            // updateSearchButtonStyle later recolours this same drawable by casting to
            // GradientDrawable, so the background must stay that type.
            gradientDrawable.setColor(ColorUtils.colorAddAlpha(AUTokenManager.getToken(context, ColorToken.COLOR_BRAND2), 0.2f));
            gradientDrawable.setCornerRadius(DensityUtil.dip2px(context, 4.0f));
            this.mSearchButtonLeftDivider.setBackground(gradientDrawable);
            addRightView(this.mSearchButtonWrapper, layoutParams);
            // Side button click: marks a button click, sends CLICK feedback and launches search.
            // The launch is flagged as a search-button request only when the model has a non-empty
            // query hint.
            this.mSearchButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    isClickSearchButton = true;
                    cdpClickFeedback(ClickArea.BUTTON);
                    goTargetAppForTitleSearchButton(mSearchBarModel, mSearchBarModel != null && !TextUtils.isEmpty(mSearchBarModel.getQueryHint()));
                    searchButtonUepClick(mSearchBarModel);
                    monitorClick();
                }
            });
            ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
                public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
                    if (accessibilityEvent.getEventType() == 16384) {
                        mSearchButton.performAccessibilityAction(128, null);
                    }
                }
            });
            ViewCompat.setImportantForAccessibility(this.mSearchButton, 2);
            SpiderWrapper.getInstance().endSection("alu_LoginToFinish", "HOME_TITLE_BAR_SEARCHBUTTON_INIT");
            SpiderWrapper.getInstance().endSection("time_startup", "HOME_TITLE_BAR_SEARCHBUTTON_INIT");
            // Guarded by mRegisterBroadcast, so it registers at most once; onDestroy unregisters
            // it.
            registerBroadcast();
            // Tells the hint-word monitor that this is a cold launch.
            HintWordsMonitor.getInstance().setColdLaunch(true);
        }
    }

    /**
     * Chooses the tip view. In flipper mode it inflates a skin background holding a ViewFlipper
     * with two SearchTipViews that take turns, plus a CountDown using the configured interval;
     * otherwise it creates one SearchTipView with no timer. The chosen container becomes the
     * custom tip view, and its right margin is then set so it clears the side button.
     */
    public final void initSwitchView(Context context) {
        if (instantRunRedirect == null || !PatchProxy.proxy(context, this, instantRunRedirect, "97", Context.class, void.class).isSupported) {
            ViewGroup viewGroup;
            if (this.titleBarSwitchEnable) {
                HomeLoggerUtils.debug(TAG, "initSwitchView: show flipper");
                this.mHomeSearchSkinBackground = (AUFrameLayout) LayoutInflater.from(context).inflate(856096816, null);
                this.searchButtonFlipper = (ViewFlipper) this.mHomeSearchSkinBackground.findViewById(856031311);
                this.searchWord0 = (SearchTipView) this.searchButtonFlipper.findViewById(856031318);
                this.searchWord0.setImportantForAccessibility(2);
                this.searchWord1 = (SearchTipView) this.searchButtonFlipper.findViewById(856031319);
                this.searchWord1.setImportantForAccessibility(2);
                // The tag holds the next child to fill on the index-rollback path of
                // setHomeSearchButtonText and getHintWordUepBindView; it starts at 0.
                this.searchButtonFlipper.setTag(Integer.valueOf(0));
                this.searchButtonFlipper.setVisibility(View.VISIBLE);
                setFlipperAlphaAnimation();
                if (this.titleBarSwitchEnable) {
                    // mCountDown exists only in flipper mode, so triggerSearchWordChange never
                    // starts rotation for a single tip view.
                    this.mCountDown = new CountDown(this.mCountDownCallback, HomeConfig.getSearchBarWordSwitchTimeInterval());
                }
            } else {
                HomeLoggerUtils.debug(TAG, "initSwitchView: show single item");
                this.searchTipView = new SearchTipView(getContext());
                this.searchTipView.setVisibility(View.VISIBLE);
            }
            if (this.searchButtonFlipper != null) {
                viewGroup = this.mHomeSearchSkinBackground;
            } else {
                viewGroup = this.searchTipView;
            }
            ViewCompat.setImportantForAccessibility(viewGroup, 2);
            // The wrapper removes a view from any former parent before attaching it, because an
            // Android view can have only one parent. It then notifies the skin helper through
            // getSkinWrapper, which is null outside flipper mode.
            setCustomerTipView(new CustomerFrameLayout(viewGroup) {
                @Override
                public void onAttachViewToParent(View view, int index, ViewGroup.LayoutParams layoutParams) {
                    FrameLayout skinWrapper;
                    if (view != null) {
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        super.onAttachViewToParent(view, index, layoutParams);
                    }
                    if (mSearchSkinHelper != null && (skinWrapper = getSkinWrapper()) != null) {
                        mSearchSkinHelper.onDetachedFromWindow(skinWrapper);
                    }
                }
            });
            setSearchTipViewRightMargin(true);
        }
    }

    /**
     * Reserves space on the right of the tip view for the side button: the measured label width
     * plus fixed dp gaps. Example at density 3 with the camera entry on and the label measuring
     * 120 px: 120 + 75 + 102 = 297 px. The matrix gap of 12 px applies only when the matrix region
     * is on and the camera entry is off.
     */
    public final void setSearchTipViewRightMargin(boolean adjust) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Boolean.valueOf(adjust), this, instantRunRedirect, "119", boolean.class, void.class).isSupported) {
            TextView textView = new TextView(this.mContext);
            float density = getResources().getDisplayMetrics().density;
            int textSize = (int) ((14.0f * density) + 0.5f);
            int baseMargin = (int) ((25.0f * density) + 0.5f);
            int cameraMargin;
            if (HomeConfig.homeSearchAddCameraEntry() && !ToolUtils.isTeenager()) {
                cameraMargin = (int) ((34.0f * density) + 0.5f);
            } else {
                cameraMargin = 0;
            }
            int matrixMargin = (HomeConfig.homeSearchAddMatrixRegion() && !HomeConfig.homeSearchAddCameraEntry()) ? (int) ((density * 4.0f) + 0.5f) : 0;
            textView.setText(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(getContext(), 856162463));
            textView.setTextSize(0, textSize);
            // measure(0, 0) passes unspecified specs, so the TextView reports its natural width
            // for the label at the given size.
            textView.measure(0, 0);
            int measuredWidth = textView.getMeasuredWidth() + baseMargin + cameraMargin + matrixMargin;
            View view = this.searchButtonFlipper != null ? this.mHomeSearchSkinBackground : this.searchTipView;
            // The cast needs the container to already have margin layout params when this runs.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.rightMargin = measuredWidth;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * When config enables it, words cross-fade: the incoming child fades 0→1 and the outgoing one
     * 1→0 over 300 ms, each keeping its final alpha.
     */
    public final void setFlipperAlphaAnimation() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "111", void.class).isSupported) {
            if (!HomeConfig.searchButtonTextAlphaAnimationOpen()) {
                return;
            }
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            alphaAnimation.setFillAfter(true);
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation2.setDuration(300);
            alphaAnimation2.setFillAfter(true);
            this.searchButtonFlipper.setInAnimation(alphaAnimation);
            this.searchButtonFlipper.setOutAnimation(alphaAnimation2);
        }
    }

    public void registerBroadcast() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "104", void.class).isSupported) {
            return;
        }
        // Registering twice would deliver every young-style change twice, so the flag stops a
        // second registration.
        if (!this.mRegisterBroadcast) {
            this.mRegisterBroadcast = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.alipay.antYoung.notification.change");
            this.youngStyleBroadcastReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        String action = intent.getAction();
                        if (action != null) {
                            if (!TextUtils.equals("com.alipay.antYoung.notification.change", action)) {
                                return;
                            }
                            // The youngBgState extra chooses the look: true applies the 17dp young
                            // style; false or missing restores the home style.
                            if (intent.getBooleanExtra("youngBgState", false)) {
                                updateYoungStyle();
                            } else {
                                cancelYoungStyle();
                            }
                        }
                    }
                }
            };
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(LocalBroadcastManager.getInstance(getContext()), this.youngStyleBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Same style init applies when the skin center is closed.
     */
    public void cancelYoungStyle() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "65", void.class).isSupported) {
            setHomeStyle();
        }
    }

    /**
     * Same 17dp radius init applies when the skin center is open.
     */
    public void updateYoungStyle() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "134", void.class).isSupported) {
            setNewHomeStyleCustomRadius(DensityUtil.dip2px(getContext(), 17.0f));
        }
    }

    /**
     * V2 needs the first space object to have skinStyle exactly "V2" and non-empty backgroundRes,
     * backgroundResHeight and backgroundResWidth. Any missing part gives false. Each call
     * overwrites the static isSearchSkinV2 that goTargetApp reads.
     */
    public boolean checkSearchSkinV2(SpaceInfo spaceInfo) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(spaceInfo, this, instantRunRedirect, "68", SpaceInfo.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (spaceInfo != null && spaceInfo.spaceObjectList != null && spaceInfo.spaceObjectList.size() > 0) {
            SpaceObjectInfo spaceObjectInfo = spaceInfo.spaceObjectList.get(0);
            if (spaceObjectInfo != null) {
                Map<String, String> bizExtInfo = spaceObjectInfo.bizExtInfo;
                if (bizExtInfo != null && !TextUtils.isEmpty(bizExtInfo.get("skinStyle"))
                        && "V2".equals(spaceObjectInfo.bizExtInfo.get("skinStyle"))
                        && !TextUtils.isEmpty(spaceObjectInfo.bizExtInfo.get("backgroundRes"))
                        && !TextUtils.isEmpty(spaceObjectInfo.bizExtInfo.get("backgroundResHeight"))
                        && !TextUtils.isEmpty(spaceObjectInfo.bizExtInfo.get("backgroundResWidth"))) {
                    isSearchSkinV2 = true;
                    return true;
                }
            }
        }
        isSearchSkinV2 = false;
        return false;
    }

    /**
     * Maps one space object to a model: content becomes the hint, bizExtInfo plus objectId become
     * extInfos, and optional fields come from known bizExtInfo keys. V2 skins then replace word
     * and hint with the art-word search key. Each optional parse has its own try, so one bad value
     * leaves only that field unset. Returns null for a null object, which
     * castSpaceInfoToSearchBarModelList skips.
     */
    public SearchBarModel createSearchBarModel(SpaceObjectInfo spaceObjectInfo, SpaceInfo spaceInfo) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spaceObjectInfo, spaceInfo, SpaceObjectInfo.class, SpaceInfo.class, SearchBarModel.class}, this, instantRunRedirect, "72");
            if (proxyResult.isSupported) {
                return (SearchBarModel) proxyResult.result;
            }
        }
        if (spaceObjectInfo != null) {
            SearchBarModel searchBarModel = new SearchBarModel();
            searchBarModel.setSpaceInfo(spaceInfo);
            searchBarModel.setQueryHint(spaceObjectInfo.content);
            searchBarModel.setObjectId(spaceObjectInfo.objectId);
            searchBarModel.setExpiredTime(spaceObjectInfo.gmtEnd);
            HashMap<String, String> hashMap = new HashMap<>();
            try {
                // If bizExtInfo is null, putAll throws and the catch leaves the map empty with no
                // extInfos set. The isEmpty check below then skips the id fields, because a
                // successful putAll always adds objectId.
                hashMap.putAll(spaceObjectInfo.bizExtInfo);
                hashMap.put("objectId", spaceObjectInfo.objectId);
                searchBarModel.setExtInfos(hashMap);
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
            if (!hashMap.isEmpty()) {
                searchBarModel.setItemId(ToolUtils.checkStringOrNil(hashMap.get("itemId")));
                searchBarModel.setSubItemId(ToolUtils.checkStringOrNil(hashMap.get("subItemId")));
                searchBarModel.setSubQueryHint(ToolUtils.checkStringOrNil(hashMap.get("subQueryHint")));
                searchBarModel.setSubQueryWord(ToolUtils.checkStringOrNil(hashMap.get("subQueryWord")));
                // search_hot_word becomes the query word; for V2 skins the block below overwrites
                // it.
                searchBarModel.setQueryWord(hashMap.get("search_hot_word"));
                searchBarModel.setBucketId(hashMap.get("bucketId"));
            }
            if (spaceObjectInfo.bizExtInfo != null && spaceObjectInfo.bizExtInfo.containsKey("iconUrl")) {
                searchBarModel.setIconUrl(spaceObjectInfo.bizExtInfo.get("iconUrl"));
            }
            // Art-word fields are read only for skinStyle V2.
            if (spaceObjectInfo.bizExtInfo != null && spaceObjectInfo.bizExtInfo.containsKey("skinStyle") && "V2".equals(spaceObjectInfo.bizExtInfo.get("skinStyle"))) {
                if (!TextUtils.isEmpty(spaceObjectInfo.bizExtInfo.get("attributedStrRes"))) {
                    searchBarModel.setAttributedStrRes(spaceObjectInfo.bizExtInfo.get("attributedStrRes"));
                }
                if (!TextUtils.isEmpty(spaceObjectInfo.bizExtInfo.get("skinStyle"))) {
                    searchBarModel.setSkinStyle(spaceObjectInfo.bizExtInfo.get("skinStyle"));
                }
                // A number that fails to parse ends this try, so fields after it stay unset. Play
                // time defaults to 1 only when its key is empty.
                try {
                    if (!TextUtils.isEmpty(spaceObjectInfo.bizExtInfo.get("attributedStrResWidth"))) {
                        searchBarModel.setAttributedStrResWidth(Float.valueOf(spaceObjectInfo.bizExtInfo.get("attributedStrResWidth")));
                    }
                    if (!TextUtils.isEmpty(spaceObjectInfo.bizExtInfo.get("attributedStrResHeight"))) {
                        searchBarModel.setAttributedStrResHeight(Float.valueOf(spaceObjectInfo.bizExtInfo.get("attributedStrResHeight")));
                    }
                    if (!TextUtils.isEmpty(spaceObjectInfo.bizExtInfo.get("attributedStrResPlayTime"))) {
                        searchBarModel.setAttributedStrResPlayTime(Integer.valueOf(spaceObjectInfo.bizExtInfo.get("attributedStrResPlayTime")));
                    } else {
                        searchBarModel.setAttributedStrResPlayTime(1);
                    }
                } catch (Exception e2) {
                    HomeLoggerUtils.error(TAG, "createSearchBarModel::exception" + e2);
                }
                // With a search key, query word, hint and key are all set to that key; without
                // one, all three are emptied, so the model shows only its image.
                if (!TextUtils.isEmpty(spaceObjectInfo.bizExtInfo.get("attributedStrSearchKey"))) {
                    searchBarModel.setQueryWord(spaceObjectInfo.bizExtInfo.get("attributedStrSearchKey"));
                    searchBarModel.setQueryHint(spaceObjectInfo.bizExtInfo.get("attributedStrSearchKey"));
                    searchBarModel.setAttributedStrSearchKey(spaceObjectInfo.bizExtInfo.get("attributedStrSearchKey"));
                } else {
                    searchBarModel.setQueryWord("");
                    searchBarModel.setQueryHint("");
                    searchBarModel.setAttributedStrSearchKey("");
                }
                // The repeat flag is copied only while its rollback switch is off.
                if (!TextUtils.isEmpty(spaceObjectInfo.bizExtInfo.get("artWordsIsRepeat")) && !HomeConfig.homeSearchAddArtWordsIsRepeatRb()) {
                    searchBarModel.setArtWordsIsRepeat(spaceObjectInfo.bizExtInfo.get("artWordsIsRepeat"));
                }
            }
            if (spaceObjectInfo.bizExtInfo != null && spaceObjectInfo.bizExtInfo.containsKey("lottieUrl")) {
                searchBarModel.setLottieUrl(spaceObjectInfo.bizExtInfo.get("lottieUrl"));
            }
            try {
                // The raw attachment JSON is kept next to the parsed object. A parse failure is
                // logged and leaves both unset.
                if (spaceObjectInfo.bizExtInfo != null && spaceObjectInfo.bizExtInfo.containsKey(ACTIONHOT_QUERY_HINT_ATTACHMENT_INFO) && !TextUtils.isEmpty(spaceObjectInfo.bizExtInfo.get(ACTIONHOT_QUERY_HINT_ATTACHMENT_INFO))) {
                    String str = spaceObjectInfo.bizExtInfo.get(ACTIONHOT_QUERY_HINT_ATTACHMENT_INFO);
                    searchBarModel.setQueryHintAttachmentInfoStr(str);
                    searchBarModel.setQueryHintAttachmentInfo(JSON.parseObject(str, QueryHintAttachmentInfo.class));
                }
            } catch (Throwable th) {
                HomeLoggerUtils.error(TAG, "setSearchButtonTextColor error: ", th);
            }
            try {
                // A tag is parsed only when no iconUrl is present, so an icon takes precedence
                // here, as it does in goTargetApp.
                if (spaceObjectInfo.bizExtInfo != null && spaceObjectInfo.bizExtInfo.containsKey("queryHintTag") && !TextUtils.isEmpty(spaceObjectInfo.bizExtInfo.get("queryHintTag")) && !spaceObjectInfo.bizExtInfo.containsKey("iconUrl")) {
                    String str2 = spaceObjectInfo.bizExtInfo.get("queryHintTag");
                    searchBarModel.setQueryHintTagStr(str2);
                    searchBarModel.setQueryHintTag(JSON.parseObject(str2, QueryHintTag.class));
                }
            } catch (Throwable th2) {
                HomeLoggerUtils.error(TAG, "setSearchButtonTag error: ", th2);
            }
            try {
                if (spaceObjectInfo.bizExtInfo != null && spaceObjectInfo.bizExtInfo.containsKey("recall_type")) {
                    searchBarModel.setReCallType(spaceObjectInfo.bizExtInfo.get("recall_type"));
                }
                if (spaceObjectInfo.bizExtInfo != null && spaceObjectInfo.bizExtInfo.containsKey("source")) {
                    searchBarModel.setLikabilitySource(spaceObjectInfo.bizExtInfo.get("source"));
                }
            } catch (Throwable th3) {
                HomeLoggerUtils.error(TAG, "setReCallType error: ", th3);
            }
            try {
                if (spaceObjectInfo.bizExtInfo != null && spaceObjectInfo.bizExtInfo.containsKey("endFlowSt")) {
                    searchBarModel.setEndFlowSt(spaceObjectInfo.bizExtInfo.get("endFlowSt"));
                }
            } catch (Throwable th4) {
                HomeLoggerUtils.error(TAG, "setEndFlowSt error: ", th4);
            }
            // logExtInfos start with objectId; a logExtInfo entry under the same key replaces it.
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("objectId", spaceObjectInfo.objectId);
            if (spaceObjectInfo.logExtInfo != null) {
                hashMap2.putAll(spaceObjectInfo.logExtInfo);
            }
            searchBarModel.setLogExtInfos(hashMap2);
            return searchBarModel;
        }
        return null;
    }

    /**
     * Joins main and sub hint for display. Null or empty parts count as "". Example: ("Coffee",
     * "Tea") gives "Coffee | Tea" with double hints enabled and "Coffee" with them disabled; an
     * empty sub hint always gives just the main hint.
     */
    public final String concatenateString(String queryHint, String subQueryHint) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{queryHint, subQueryHint, String.class, String.class, String.class}, this, instantRunRedirect, "70");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(queryHint)) {
            queryHint = "";
        }
        if (TextUtils.isEmpty(subQueryHint)) {
            subQueryHint = "";
        }
        if (!HomeConfig.enableDoubleQueryHint() || subQueryHint.length() == 0) {
            return queryHint;
        }
        return String.format("%s | %s", queryHint, subQueryHint);
    }

    /**
     * Cache variant: a hint counts only if its word is also present. Example with double hints
     * enabled: ("A", "a", "B", "b") gives "A | B"; ("A", "a", "B", "") drops the sub hint and
     * gives "A".
     */
    public final String concatenateString(String queryHint, String queryWord, String subQueryHint, String subQueryWord) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{queryHint, queryWord, subQueryHint, subQueryWord, String.class, String.class, String.class, String.class, String.class}, this, instantRunRedirect, "71");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(queryHint) || TextUtils.isEmpty(queryWord)) {
            queryHint = "";
        }
        if (HomeConfig.enableDoubleQueryHint()) {
            if (TextUtils.isEmpty(subQueryHint) || TextUtils.isEmpty(subQueryWord)) {
                subQueryHint = "";
            }
            if (subQueryHint.length() != 0) {
                return String.format("%s | %s", queryHint, subQueryHint);
            }
        }
        return queryHint;
    }

    /**
     * Keeps objects with non-empty content and raises the static invalid flag if any were dropped.
     * Example: ["", "x"] gives ["x"] with the flag set. If every object is empty, the first one is
     * kept anyway so the result is never empty. The input must not be empty;
     * castSpaceInfoToSearchBarModelList checks that.
     */
    public final List<SpaceObjectInfo> dataFiltering(List<SpaceObjectInfo> list) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(list, this, instantRunRedirect, "73", List.class, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        ArrayList<SpaceObjectInfo> arrayList = new ArrayList<>();
        clearInvalidHintWordFlag();
        for (SpaceObjectInfo spaceObjectInfo : list) {
            if (!TextUtils.isEmpty(spaceObjectInfo.content)) {
                arrayList.add(spaceObjectInfo);
            } else {
                addInvalidHintWordFlag();
            }
        }
        if (arrayList.isEmpty()) {
            arrayList.add(list.get(0));
        }
        HomeLoggerUtils.debug(TAG, "dataFiltering end, res = " + arrayList.toString());
        return arrayList;
    }

    /**
     * Shows a model and reports the show: cache, SPM, flow report, monitor and SHOW feedback. In
     * flipper mode the word goes into the hidden child and the flipper flips to it, and the model
     * becomes current 100 ms later. In single mode it becomes current at once. A null model does
     * nothing.
     */
    public void setHomeSearchButtonText(final SearchBarModel searchBarModel, boolean animated) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{searchBarModel, animated, SearchBarModel.class, boolean.class, void.class}, this, instantRunRedirect, "112").isSupported) {
            if (searchBarModel != null) {
                SearchBarCacheManager.cacheSearchBar(searchBarModel);
                SpmLogUtil.UC_SS_20161014_01(searchBarModel);
                // The model is non-null here, as reportImproveFlowDone requires.
                reportImproveFlowDone(searchBarModel);
                String queryHint = searchBarModel.getQueryHint();
                if (!TextUtils.isEmpty(queryHint)) {
                    HintWordsMonitor.getInstance().onHintWordShow(queryHint, System.currentTimeMillis(), HintWordsMonitor.getInstance().getWordServerTime(queryHint), searchBarModel.isFromClientCache(), searchBarModel.isFromCDPCache());
                    HintWordsMonitor.getInstance().fillExtFieldsForLastWord(searchBarModel);
                }
                AdvertisementService advertisementService = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AdvertisementService.class.getName());
                HashMap<String, String> hashMap = new HashMap<>();
                // Skin ext fields come from the model already stored in the field, not from the
                // argument; in flipper mode that is still the previous model at this point.
                TitleSearchSkinHelper.addSearchSkinExt(this.mSearchBarModel, hashMap);
                addLottieABParams(searchBarModel, hashMap);
                // Which SHOW feedback is sent: by space code when there is no space info or the
                // rollback is on; otherwise server feedback for plain words. For art words, server
                // feedback is sent only while the UEP rollback is on; otherwise this method sends
                // no SHOW feedback.
                if (searchBarModel.getSpaceInfo() == null || HomeConfig.homeFeedbackUseSpaceInfoRollback()) {
                    advertisementService.userFeedback(AdSpaceCodeEnum.SEARCHBAR_HOMEPAGE.getSpaceCode(), searchBarModel.getObjectId(), "SHOW", null, hashMap);
                } else if (TextUtils.isEmpty(searchBarModel.getAttributedStrRes())) {
                    advertisementService.userFeedbackForServer(searchBarModel.getSpaceInfo(), searchBarModel.getObjectId(), "SHOW", null, hashMap);
                } else if (HomeConfig.isSearchUepRollBack()) {
                    advertisementService.userFeedbackForServer(searchBarModel.getSpaceInfo(), searchBarModel.getObjectId(), "SHOW", null, hashMap);
                }
                // With the UEP rollback on, art-word shows are also reported through the skin
                // helper, together with the large-Lottie and Lottie-word state. Both states are
                // then reset so the next show starts clean.
                if (HomeConfig.isSearchUepRollBack() && !TextUtils.isEmpty(searchBarModel.getAttributedStrRes()) && this.mSearchSkinHelper != null) {
                    this.mSearchSkinHelper.ucdpExpose(getLargeLottieStatus(), this.lottieWordShowed);
                    setLottieWordShowed(false);
                    resetLargeLottieStatus();
                }
                HomeLoggerUtils.debug(TAG, "\u57cb\u70b9,bucketId=" + searchBarModel.getBucketId());
                if (!this.mIsHintSet) {
                    this.mIsHintSet = true;
                }
                if (this.searchButtonFlipper != null) {
                    // The flipper becomes visible again unless the large Lottie is showing, in
                    // which case it is hidden and the countdown stopped.
                    setSearchWordVisible();
                    HomeLoggerUtils.debug(TAG, "SearchButtonText::getTag()=" + this.searchButtonFlipper.getTag() + ";getDisplayedChild()=" + this.searchButtonFlipper.getDisplayedChild());
                    // Fills the child that is not displayed; showNext then brings it in. Example:
                    // with child 0 displayed, searchWord1 gets the word and becomes displayed. The
                    // rollback path uses the tag instead of the displayed child and toggles the
                    // tag.
                    if (!HomeConfig.homeSearchHintWordIndexRollback()) {
                        if (this.searchButtonFlipper.getDisplayedChild() == 0) {
                            setSearchTipView(searchBarModel, this.searchWord1, animated);
                        } else {
                            setSearchTipView(searchBarModel, this.searchWord0, animated);
                        }
                    } else if (((Integer) this.searchButtonFlipper.getTag()).intValue() == 0) {
                        setSearchTipView(searchBarModel, this.searchWord1, animated);
                        this.searchButtonFlipper.setTag(Integer.valueOf(1));
                    } else {
                        setSearchTipView(searchBarModel, this.searchWord0, animated);
                        this.searchButtonFlipper.setTag(Integer.valueOf(0));
                    }
                    boolean isFlipping = this.searchButtonFlipper.isFlipping();
                    // mIsHintSet is already true here, so the flip is skipped only while the
                    // flipper is auto-flipping.
                    if (!this.mIsHintSet || isFlipping) {
                        HomeLoggerUtils.debug(TAG, "SearchButtonText::flipping::" + isFlipping);
                    } else {
                        this.searchButtonFlipper.showNext();
                    }
                    // The shown model is taken over once the flip has started.
                    Runnable applyModelTask = new Runnable() {
                        public void run() {
                            mSearchBarModel = searchBarModel;
                            searchBarModel.setHasSearchSkin(hasSearchSkin);
                            bindAdvertisementViewUep(searchBarModel);
                        }
                    };
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(applyModelTask);
                    // Until this runs, mSearchBarModel and click handling still describe the
                    // previous word. The UEP binding is made once the new model is current.
                    this.searchButtonFlipper.postDelayed(applyModelTask, 100L);
                    return;
                }
                this.mSearchBarModel = searchBarModel;
                searchBarModel.setHasSearchSkin(this.hasSearchSkin);
                // Without a flipper the model is current immediately, and the single tip view is
                // updated and bound.
                if (this.searchTipView != null) {
                    setSearchTipView(searchBarModel, this.searchTipView, animated);
                    bindAdvertisementViewUep(this.mSearchBarModel);
                }
            }
        }
    }

    /**
     * Returns the tip view that shows the current word: in flipper mode the displayed child (or,
     * on the rollback path, the child named by the tag); otherwise the single tip view.
     */
    public final View getHintWordUepBindView() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "80", View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
        }
        if (this.searchButtonFlipper != null) {
            HomeLoggerUtils.debug(TAG, "getHintWordUepBindView::tag=" + this.searchButtonFlipper.getTag());
            if ((!HomeConfig.homeSearchHintWordIndexRollback() ? this.searchButtonFlipper.getDisplayedChild() : ((Integer) this.searchButtonFlipper.getTag()).intValue()) == 0) {
                return this.searchWord0;
            }
            return this.searchWord1;
        }
        HomeLoggerUtils.debug(TAG, "getHintWordUepBindView::notFlip");
        return this.searchTipView;
    }

    /**
     * Binds UEP exposure to the visible tip view. This happens for plain words, or for any word
     * while the UEP rollback is on; art words otherwise go through the skin helper. It returns
     * early when the advertisement service is missing. Missing model data falls back to the object
     * at currentSearchPosition and to mOriginalSpaceInfo, and nothing is bound unless both are
     * found.
     */
    public final void bindAdvertisementViewUep(SearchBarModel searchBarModel) {
        if (instantRunRedirect != null && PatchProxy.proxy(searchBarModel, this, instantRunRedirect, "63", SearchBarModel.class, void.class).isSupported) {
            return;
        }
        View hintWordUepBindView = getHintWordUepBindView();
        if ((HomeConfig.isSearchUepRollBack() || searchBarModel == null || TextUtils.isEmpty(searchBarModel.getAttributedStrRes())) && hintWordUepBindView != null) {
            AdvertisementService advertisementService = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AdvertisementService.class.getName());
            if (advertisementService == null) {
                HomeLoggerUtils.debug(TAG, "bindAdvertisementViewUep::mAdsService is null");
                return;
            }
            SpaceInfo spaceInfo;
            SpaceObjectInfo spaceObjectInfo;
            if (searchBarModel != null) {
                spaceInfo = searchBarModel.getSpaceInfo();
                spaceObjectInfo = searchBarModel.findCurrentSpaceObjectInfo();
            } else {
                spaceInfo = null;
                spaceObjectInfo = null;
            }
            if (spaceObjectInfo == null) {
                spaceObjectInfo = getCurrentSpaceObjectInfo();
            }
            if (spaceInfo == null) {
                spaceInfo = this.mOriginalSpaceInfo;
            }
            if (spaceInfo != null && spaceObjectInfo != null) {
                HomeLoggerUtils.debug(TAG, "bindAdvertisementViewUep::viewHashcode=" + hintWordUepBindView.hashCode());
                // Ext params are computed when an event fires, through getExtParam(0), which
                // writes "-" as the area and resets the click flag.
                advertisementService.setUepParamsWithCdpView(hintWordUepBindView, spaceInfo, spaceObjectInfo, event -> getExtParam(0));
            }
        }
    }

    /**
     * Rebinds the shown word's UEP and two Torch click bindings with exposure turned off, one for
     * the side button and one for the box. Each listener sets isClickSearchButton just before
     * logging, so getExtParam reports the right area. The button's ext params are computed now, at
     * bind time.
     */
    public final void bindTitleSearchUEPClickEvent() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "64", void.class).isSupported) {
            bindAdvertisementViewUep(this.mSearchBarModel);
            Torch.forView(this.mSearchButton).setSpm("a14.b62.c1248.d120927").setScm(null).addExtParam(getExtInfoForSearchButton()).setBizCode("ALIPAYHOME").setLogEventListener(new TorchLogEventListener() {
                @Override
                public void onBeforeLog(TorchLogEvent torchLogEvent) {
                    isClickSearchButton = true;
                }
            }).setCloseExpose(true).bind();
            Torch.forView(this).setSpm("a14.b62.c1248.d1978").setScm(null).setBizCode("ALIPAYHOME").addExtParam(SpmLogUtil.getSearchExtInfos(this.mSearchBarModel, true)).setLogEventListener(new TorchLogEventListener() {
                @Override
                public void onBeforeLog(TorchLogEvent torchLogEvent) {
                    isClickSearchButton = false;
                }
            }).setCloseExpose(true).bind();
        }
    }

    public boolean isLottieWordShowed() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "99", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return this.lottieWordShowed;
    }

    /**
     * Set true by resetSearchButtonFlipperTag and false after setHomeSearchButtonText reports it.
     */
    public void setLottieWordShowed(boolean lottieWordShowed) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Boolean.valueOf(lottieWordShowed), this, instantRunRedirect, "114", boolean.class, void.class).isSupported) {
            this.lottieWordShowed = lottieWordShowed;
        }
    }

    /**
     * Reports a box click to UEP, with several early returns. The whole report is off while
     * homeUEPSearchErrorRb is on. With the UEP rollback off, skinned models report through the
     * skin helper (except XLIGHT sources) and art words stop there. Ad-recalled words skip the
     * torch event unless the ban is rolled back. Without space data the event is still sent, with
     * null space and object.
     */
    public final void uepTipViewClick(SearchBarModel searchBarModel) {
        if (instantRunRedirect == null || !PatchProxy.proxy(searchBarModel, this, instantRunRedirect, "126", SearchBarModel.class, void.class).isSupported) {
            if (HomeConfig.homeUEPSearchErrorRb()) {
                return;
            }
            if (!HomeConfig.isSearchUepRollBack() && searchBarModel != null) {
                if (searchBarModel.isHasSearchSkin() && this.mSearchSkinHelper != null) {
                    if (!HomeConfig.homeSearchTitleBanAdReportRb() && TextUtils.equals("XLIGHT", searchBarModel.getLikabilitySource())) {
                        HomeLoggerUtils.debug(TAG, "uepTipViewClick: likabilitySource is XLIGHT, d326114 report return");
                        return;
                    }
                    HomeLoggerUtils.debug(TAG, "uepTipViewClick HasSearchSkin ");
                    Map<String, String> extParam = getExtParam(1);
                    this.mSearchSkinHelper.bindSkinUEPClick(extParam);
                }
                if (!TextUtils.isEmpty(searchBarModel.getAttributedStrRes())) {
                    HomeLoggerUtils.debug(TAG, "uepTipViewClick: click art word, report return");
                    return;
                }
            }
            if (!HomeConfig.homeSearchTitleBanAdReportRb() && searchBarModel != null && TextUtils.equals("ad", searchBarModel.getReCallType())) {
                HomeLoggerUtils.debug(TAG, "uepTipViewClick: reCallType is ad, d27601 report return");
                return;
            }
            View hintWordUepBindView = getHintWordUepBindView();
            if (hintWordUepBindView != null) {
                SpaceInfo spaceInfo;
                SpaceObjectInfo spaceObjectInfo;
                if (searchBarModel != null && searchBarModel.getSpaceInfo() != null && !searchBarModel.getSpaceInfo().spaceObjectList.isEmpty()) {
                    spaceInfo = searchBarModel.getSpaceInfo();
                    spaceObjectInfo = searchBarModel.getSpaceInfo().spaceObjectList.get(0);
                } else {
                    spaceInfo = null;
                    spaceObjectInfo = null;
                }
                HomeLoggerUtils.debug(TAG, "autoCornerClickSpm torchClickEvent");
                SpmLogUtil.torchClickEvent(hintWordUepBindView, spaceInfo, spaceObjectInfo, getExtParam(1));
            }
        }
    }

    /**
     * Reports a side-button click. With the UEP rollback off, an art word is reported only through
     * the skin helper (and not at all when the model has no skin). Otherwise a torch event is sent
     * for the visible tip view, using the first space object, or nulls when there is no space
     * data.
     */
    public final void searchButtonUepClick(SearchBarModel searchBarModel) {
        SpaceInfo spaceInfo;
        SpaceObjectInfo spaceObjectInfo;
        if (instantRunRedirect == null || !PatchProxy.proxy(searchBarModel, this, instantRunRedirect, "109", SearchBarModel.class, void.class).isSupported) {
            if (!HomeConfig.isSearchUepRollBack() && searchBarModel != null && !TextUtils.isEmpty(searchBarModel.getAttributedStrRes())) {
                HomeLoggerUtils.debug(TAG, "uepTipViewClick \u827a\u672f\u5b57");
                if (searchBarModel.isHasSearchSkin() && this.mSearchSkinHelper != null) {
                    HomeLoggerUtils.debug(TAG, "uepTipViewClick HasSearchSkin ");
                    Map<String, String> extParam = getExtParam(1);
                    this.mSearchSkinHelper.bindSkinUEPClick(extParam);
                    return;
                }
                return;
            }
            View hintWordUepBindView = getHintWordUepBindView();
            if (searchBarModel == null || searchBarModel.getSpaceInfo() == null || searchBarModel.getSpaceInfo().spaceObjectList.isEmpty()) {
                spaceInfo = null;
                spaceObjectInfo = null;
            } else {
                spaceInfo = searchBarModel.getSpaceInfo();
                spaceObjectInfo = searchBarModel.getSpaceInfo().spaceObjectList.get(0);
            }
            HomeLoggerUtils.debug(TAG, "searchButtonUepClick torchClickEvent");
            SpmLogUtil.torchClickEvent(hintWordUepBindView, spaceInfo, spaceObjectInfo, getExtParam(1));
        }
    }

    /**
     * Sends CLICK feedback for the shown model, tagged with the clicked area. While the UCDP
     * rollback is off, box clicks send nothing. Server feedback is used when the model has space
     * info and the feedback rollback is off; otherwise feedback goes by space code.
     */
    public final void cdpClickFeedback(String clickArea) {
        if (instantRunRedirect != null && PatchProxy.proxy(clickArea, this, instantRunRedirect, "67", String.class, void.class).isSupported) {
            return;
        }
        if (!HomeConfig.homeSearchRecallSourceUCDPRb() && TextUtils.equals(clickArea, ClickArea.BOX)) {
            HomeLoggerUtils.debug(TAG, "\u5185\u5e7f\u9700\u6c42\uff1a\u70b9\u51fb\u641c\u7d22\u6846 feedback\u4e0d\u4e0a\u62a5\u76f4\u63a5return");
            return;
        }
        if (this.mSearchBarModel != null) {
            HomeLoggerUtils.debug(TAG, "cdpClickFeedback");
            AdvertisementService advertisementService = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AdvertisementService.class.getName());
            if (advertisementService == null) {
                HomeLoggerUtils.info(TAG, "cdpClickFeedback, mAdsService is null");
                return;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("hSearchClickedArea", clickArea);
            TitleSearchSkinHelper.addSearchSkinExt(this.mSearchBarModel, hashMap);
            addLottieABParams(this.mSearchBarModel, hashMap);
            if (this.mSearchBarModel.getSpaceInfo() != null && !HomeConfig.homeFeedbackUseSpaceInfoRollback()) {
                advertisementService.userFeedbackForServer(this.mSearchBarModel.getSpaceInfo(), this.mSearchBarModel.getObjectId(), "CLICK", null, hashMap);
                return;
            }
            advertisementService.userFeedback(AdSpaceCodeEnum.SEARCHBAR_HOMEPAGE.getSpaceCode(), this.mSearchBarModel.getObjectId(), "CLICK", null, hashMap);
        }
    }

    /**
     * Builds the ext params for UEP events. clickType 1 reports the area from isClickSearchButton;
     * any other value reports "-". The area is written only while the UCDP rollback is off. The
     * flag is reset afterwards, so a later call without a new click reports searchBox.
     */
    public final Map<String, String> getExtParam(int clickType) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(clickType), this, instantRunRedirect, "79", int.class, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (!(this.mSearchBarModel == null || TextUtils.isEmpty(this.mSearchBarModel.getQueryHint()))) {
            hashMap.put("word", this.mSearchBarModel.getQueryHint());
        }
        addLottieABParams(this.mSearchBarModel, hashMap);
        if (hasArtWordsSkin) {
            hashMap.put("word_art", "true");
        } else {
            hashMap.put("word_art", "false");
        }
        if (!(this.mSearchBarModel == null || TextUtils.isEmpty(this.mSearchBarModel.getAttributedStrSearchKey()))) {
            try {
                // The art-word key goes in twice URL-encoded (search_word, show_word) and once raw
                // (searchWord); a non-empty query word then overwrites searchWord.
                hashMap.put("search_word", URLEncoder.encode(this.mSearchBarModel.getAttributedStrSearchKey(), "utf-8"));
                hashMap.put("show_word", URLEncoder.encode(this.mSearchBarModel.getAttributedStrSearchKey(), "utf-8"));
                hashMap.put("searchWord", this.mSearchBarModel.getAttributedStrSearchKey());
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
        }
        if (!(this.mSearchBarModel == null || TextUtils.isEmpty(this.mSearchBarModel.getQueryWord()))) {
            hashMap.put("searchWord", this.mSearchBarModel.getQueryWord());
        }
        HomeLoggerUtils.debug(TAG, "bindAdvertisementViewUep::isClickSearchButton = " + this.isClickSearchButton);
        if (!HomeConfig.homeSearchRecallSourceUCDPRb()) {
            if (clickType == 1) {
                if (this.isClickSearchButton) {
                    hashMap.put("hSearchClickedArea", ClickArea.BUTTON);
                } else {
                    hashMap.put("hSearchClickedArea", ClickArea.BOX);
                }
            } else {
                hashMap.put("hSearchClickedArea", "-");
            }
        }
        this.isClickSearchButton = false;
        TitleSearchSkinHelper.addSearchSkinExt(this.mSearchBarModel, hashMap);
        return hashMap;
    }

    /**
     * Picks the raw space object at currentSearchPosition from mOriginalSpaceInfo, falling back to
     * index 0 when out of range. Example: position 4 with three objects returns object 0. Returns
     * null when there is no space info or the list is empty.
     */
    public final SpaceObjectInfo getCurrentSpaceObjectInfo() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "76", SpaceObjectInfo.class);
            if (proxyResult.isSupported) {
                return (SpaceObjectInfo) proxyResult.result;
            }
        }
        SpaceInfo originalSpaceInfo = this.mOriginalSpaceInfo;
        if (originalSpaceInfo != null) {
            List<SpaceObjectInfo> spaceObjectList = originalSpaceInfo.spaceObjectList;
            if (spaceObjectList != null && !spaceObjectList.isEmpty()) {
                int index = this.currentSearchPosition;
                if (index < 0 || index >= spaceObjectList.size()) {
                    index = 0;
                }
                SpaceObjectInfo spaceObjectInfo = spaceObjectList.get(index);
                HomeLoggerUtils.debug(TAG, "getCurrentSpaceObjectInfo , spaceObjectInfo.content = " + spaceObjectInfo.content + " , index = " + index + " , currentSearchPosition = " + this.currentSearchPosition + " , size = " + spaceObjectList.size());
                return spaceObjectInfo;
            }
        }
        HomeLoggerUtils.debug(TAG, "getCurrentSpaceObjectInfo , return null");
        return null;
    }

    /**
     * Exposure ext params for the side button. Named fields are written first, then all extInfos
     * are copied over them, so a matching extInfos key wins. word_art, skin, status and lottie are
     * written last, so they always override. Without a model only status and lottie are set.
     */
    public Map<String, String> getExtInfoForSearchButton() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "77", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (this.mSearchBarModel != null) {
            if (!TextUtils.isEmpty(this.mSearchBarModel.getQueryWord())) {
                hashMap.put("searchWord", this.mSearchBarModel.getQueryWord());
            }
            if (!TextUtils.isEmpty(this.mSearchBarModel.getQueryHint())) {
                hashMap.put("queryHint", this.mSearchBarModel.getQueryHint());
            }
            if (!TextUtils.isEmpty(this.mSearchBarModel.getQueryWord())) {
                hashMap.put(ACTIONHOT_WORD, this.mSearchBarModel.getQueryWord());
            }
            if (!TextUtils.isEmpty(this.mSearchBarModel.getSubQueryHint())) {
                hashMap.put(ACTIONSUB_HINT, this.mSearchBarModel.getSubQueryHint());
            }
            if (!TextUtils.isEmpty(this.mSearchBarModel.getSubQueryWord())) {
                hashMap.put(ACTIONSUB_WORD, this.mSearchBarModel.getSubQueryWord());
            }
            Map<String, String> extInfos = this.mSearchBarModel.getExtInfos();
            if (extInfos != null) {
                if (extInfos.containsKey(KEY_SCM)) {
                    hashMap.put(KEY_SCM, extInfos.get(KEY_SCM));
                }
                if (extInfos.containsKey(KEY_ICON_ID)) {
                    hashMap.put(KEY_ICON_ID, extInfos.get(KEY_ICON_ID));
                }
            }
            if (this.mSearchBarModel.getExtInfos() != null) {
                Map<String, String> extInfos2 = this.mSearchBarModel.getExtInfos();
                if (!(extInfos2 == null || extInfos2.isEmpty())) {
                    hashMap.putAll(extInfos2);
                }
            }
            if (this.mSearchBarModel.getLogExtInfos() != null) {
                try {
                    hashMap.put("logExtInfos", JSON.toJSONString(this.mSearchBarModel.getLogExtInfos()));
                } catch (Exception e) {
                    HomeLoggerUtils.error(TAG, e);
                }
            }
            if (hasArtWordsSkin) {
                hashMap.put("word_art", "true");
            } else {
                hashMap.put("word_art", "false");
            }
            TitleSearchSkinHelper.addSearchSkinExt(this.mSearchBarModel, hashMap);
        }
        addCDPHintWordMonitorParam(this.mSearchBarModel, hashMap);
        addLottieABParams(this.mSearchBarModel, hashMap);
        return hashMap;
    }

    /**
     * Click variant of getExtInfoForSearchButton, without searchWord, logExtInfos and word_art.
     * The same order applies: extInfos override the named fields, and skin, status and lottie come
     * last.
     */
    public Map<String, String> getExtInfoForSearchButtonUEPClick() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "78", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (this.mSearchBarModel != null) {
            if (!TextUtils.isEmpty(this.mSearchBarModel.getQueryHint())) {
                hashMap.put("queryHint", this.mSearchBarModel.getQueryHint());
            }
            if (!TextUtils.isEmpty(this.mSearchBarModel.getQueryWord())) {
                hashMap.put(ACTIONHOT_WORD, this.mSearchBarModel.getQueryWord());
            }
            if (!TextUtils.isEmpty(this.mSearchBarModel.getSubQueryHint())) {
                hashMap.put(ACTIONSUB_HINT, this.mSearchBarModel.getSubQueryHint());
            }
            if (!TextUtils.isEmpty(this.mSearchBarModel.getSubQueryWord())) {
                hashMap.put(ACTIONSUB_WORD, this.mSearchBarModel.getSubQueryWord());
            }
            Map<String, String> extInfos = this.mSearchBarModel.getExtInfos();
            if (extInfos != null) {
                if (extInfos.containsKey(KEY_SCM)) {
                    hashMap.put(KEY_SCM, extInfos.get(KEY_SCM));
                }
                if (extInfos.containsKey(KEY_ICON_ID)) {
                    hashMap.put(KEY_ICON_ID, extInfos.get(KEY_ICON_ID));
                }
            }
            if (this.mSearchBarModel.getExtInfos() != null) {
                Map<String, String> extInfos2 = this.mSearchBarModel.getExtInfos();
                if (!(extInfos2 == null || extInfos2.isEmpty())) {
                    hashMap.putAll(extInfos2);
                }
            }
            TitleSearchSkinHelper.addSearchSkinExt(this.mSearchBarModel, hashMap);
        }
        addCDPHintWordMonitorParam(this.mSearchBarModel, hashMap);
        addLottieABParams(this.mSearchBarModel, hashMap);
        return hashMap;
    }

    public String getQueryHint() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "84", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Returns "" when no model is set; a model's own hint may still be null.
        return this.mSearchBarModel != null ? this.mSearchBarModel.getQueryHint() : "";
    }

    public SearchBarModel getSearchBarModel() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "86", SearchBarModel.class);
            if (proxyResult.isSupported) {
                return (SearchBarModel) proxyResult.result;
            }
        }
        return this.mSearchBarModel;
    }

    /**
     * Box click SPM. The detail block runs when the event is built: it clears the click flag and
     * adds the click ext params, with hotwordUrl reflecting hasArtWordsSkin.
     */
    public final void autoSpmSearch(View view) {
        if (instantRunRedirect == null || !PatchProxy.proxy(view, this, instantRunRedirect, "62", View.class, void.class).isSupported) {
            AlipayTorch.Instance().SPM("a14.b62.c1248.d1978").forView(view).addParam("ucId", "UC-SS-20161014-02").addParam("actionId", "clicked").addParam("hotword", "hotword_t_click").addParam("lat", "").addParam("lon", "").addParam("resource", "hometab").addDetail(event -> {
                isClickSearchButton = false;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("hotwordUrl", hasArtWordsSkin ? "true" : "false");
                hashMap.putAll(getExtInfoForSearchButtonUEPClick());
                event.addExtParam(hashMap);
            }).commit();
        }
    }

    /**
     * Base exposure ext params: the hint, all extInfos and the logExtInfos JSON, followed by skin,
     * status and lottie fields.
     */
    public Map<String, String> getUEPExposeBaseExt() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "92", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        SearchBarModel searchBarModel = this.mSearchBarModel;
        if (searchBarModel != null) {
            if (!TextUtils.isEmpty(searchBarModel.getQueryHint())) {
                hashMap.put("queryHint", searchBarModel.getQueryHint());
            }
            if (searchBarModel.getExtInfos() != null) {
                Map<String, String> extInfos = searchBarModel.getExtInfos();
                if (!(extInfos == null || extInfos.isEmpty())) {
                    hashMap.putAll(extInfos);
                }
            }
            if (searchBarModel.getLogExtInfos() != null) {
                try {
                    hashMap.put("logExtInfos", JSON.toJSONString(searchBarModel.getLogExtInfos()));
                } catch (Exception e) {
                    HomeLoggerUtils.error(TAG, e);
                }
            }
            TitleSearchSkinHelper.addSearchSkinExt(searchBarModel, hashMap);
        }
        addCDPHintWordMonitorParam(searchBarModel, hashMap);
        addLottieABParams(searchBarModel, hashMap);
        return hashMap;
    }

    /**
     * extInfos of the shown model plus shadingWord, which is "" when no model is set.
     */
    public Map<String, String> getBizExtInfo() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "75", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (!(this.mSearchBarModel == null || this.mSearchBarModel.getExtInfos() == null)) {
            hashMap.putAll(this.mSearchBarModel.getExtInfos());
        }
        hashMap.put("shadingWord", getQueryHint());
        return hashMap;
    }

    /**
     * Leaves art-word mode. Only a head entry that has an art resource is removed, so plain-word
     * lists stay untouched.
     */
    public void resumeNoArtWordsState() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "108", void.class).isSupported) {
            hasArtWordsSkin = false;
            if (this.mSearchBarModelList != null && this.mSearchBarModelList.size() > 0 && !TextUtils.isEmpty(this.mSearchBarModelList.get(0).getAttributedStrRes())) {
                this.mSearchBarModelList.remove(0);
            }
        }
    }

    /**
     * Two exposure items, one for the box and one for the side button, each carrying the ext
     * params of the shown model.
     */
    public List<ExposureItem> getUepExposureItems() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "93", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        LinkedList<ExposureItem> linkedList = new LinkedList<>();
        ExposureItem exposureItem = new ExposureItem("a14.b62.c1248.d1978", null);
        exposureItem.addExtParam(getSearchBoxExtInfoForUEP(this.mSearchBarModel));
        linkedList.add(exposureItem);
        ExposureItem exposureItem2 = new ExposureItem("a14.b62.c1248.d120927", null);
        exposureItem2.addExtParam(getSearchButtonExtInfoForUEP(this.mSearchBarModel));
        linkedList.add(exposureItem2);
        return linkedList;
    }

    /**
     * Fixed box exposure fields. bucketId is added only when a model is given, and its value may
     * be null.
     */
    public static Map<String, String> getSearchBoxExtInfoForUEP(SearchBarModel searchBarModel) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(searchBarModel, null, instantRunRedirect, "87", SearchBarModel.class, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ucId", "UC-SS-20161014-02");
        hashMap.put("actionId", "exposure");
        hashMap.put("hotword", "hotword_t_click");
        hashMap.put("lat", "");
        hashMap.put("lon", "");
        hashMap.put("resource", "hometab");
        if (searchBarModel != null) {
            hashMap.put("bucketId", searchBarModel.getBucketId());
        }
        return hashMap;
    }

    /**
     * Side-button exposure fields: query word, scm, iconId and word_art, then skin ext. Returns an
     * empty map for a null model.
     */
    public Map<String, String> getSearchButtonExtInfoForUEP(SearchBarModel searchBarModel) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(searchBarModel, this, instantRunRedirect, "88", SearchBarModel.class, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (searchBarModel != null) {
            if (!TextUtils.isEmpty(searchBarModel.getQueryWord())) {
                hashMap.put(ACTIONHOT_WORD, searchBarModel.getQueryWord());
            }
            Map<String, String> extInfos = searchBarModel.getExtInfos();
            if (extInfos != null) {
                if (extInfos.containsKey(KEY_SCM)) {
                    hashMap.put(KEY_SCM, extInfos.get(KEY_SCM));
                }
                if (extInfos.containsKey(KEY_ICON_ID)) {
                    hashMap.put(KEY_ICON_ID, extInfos.get(KEY_ICON_ID));
                }
            }
            if (hasArtWordsSkin) {
                hashMap.put("word_art", "true");
            } else {
                hashMap.put("word_art", "false");
            }
            TitleSearchSkinHelper.addSearchSkinExt(searchBarModel, hashMap);
        }
        return hashMap;
    }

    /**
     * Launches search. While the large Lottie shows or a Lottie word is overlaid, and the fix
     * rollback is off, the model is rebuilt from the first object of mSkinSpaceInfo. The search
     * then uses the skin's word instead of whatever the flipper holds.
     */
    public final void goTargetAppForTitleSearchButton(SearchBarModel searchBarModel, boolean fromSearchButton) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{searchBarModel, fromSearchButton, SearchBarModel.class, boolean.class, void.class}, this, instantRunRedirect, "95").isSupported) {
            HomeLoggerUtils.debug(TAG, "goTargetAppForTitleSearchButton: originModel = " + searchBarModel);
            boolean lottieShowing = this.iTitleBarConnector.getLargeLottieIsShowing() || !TextUtils.isEmpty(this.lottieWord);
            if (this.iTitleBarConnector != null && lottieShowing && !HomeConfig.homeFixSearchTitleModelErrorRb()
                    && this.mSkinSpaceInfo != null && this.mSkinSpaceInfo.spaceObjectList != null && !this.mSkinSpaceInfo.spaceObjectList.isEmpty()) {
                searchBarModel = createSearchBarModel(this.mSkinSpaceInfo.spaceObjectList.get(0), this.mSkinSpaceInfo);
                HomeLoggerUtils.debug(TAG, "goTargetAppForTitleSearchButton: index0Model = " + searchBarModel);
            }
            goTargetApp(searchBarModel, fromSearchButton);
        }
    }

    /**
     * Builds the launch bundle and starts the search app. Source fields are always set; a model
     * adds words, ext info, referral fields and, with the matrix region on, a queryHintTag JSON.
     * fromSearchButton adds requestType and keyword. An exception while filling model fields is
     * logged and stops the rest of that block; the app is still started.
     */
    public static void goTargetApp(SearchBarModel searchBarModel, boolean fromSearchButton) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{searchBarModel, fromSearchButton, SearchBarModel.class, boolean.class, void.class}, null, instantRunRedirect, "94").isSupported) {
            if (HomeConfig.searchSensitiveSceneEnable()) {
                PerformanceSceneHelper.enterSensitiveScene(SceneType.ALISEARCH, true);
            }
            if (searchBarModel != null) {
                HomeLoggerUtils.debug(TAG, "goTargetApp: searchKeyword=" + searchBarModel.getQueryWord());
            } else {
                HomeLoggerUtils.debug(TAG, "goTargetApp: searchKeyword = null");
            }
            Bundle bundle = new Bundle();
            bundle.putString(ACTIONSRC, ACTIONSRC_HOMETAB);
            bundle.putString(LAUNCHSOURCE, "");
            bundle.putString("frontFeed", "true");
            if (searchBarModel != null) {
                bundle.putString(ACTIONHOT_WORD, searchBarModel.getQueryWord());
                bundle.putString(ACTIONHOT_HINT, searchBarModel.getQueryHint());
                bundle.putString(ACTIONSUB_WORD, searchBarModel.getSubQueryWord());
                bundle.putString(ACTIONSUB_HINT, searchBarModel.getSubQueryHint());
                try {
                    if (isSearchSkinV2) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // V2 skins merge the skin's bizExtInfo first and the model's extInfos
                        // second, so the model's values win on matching keys.
                        hashMap.putAll(skinBizExtInfo);
                        hashMap.putAll(searchBarModel.getExtInfos());
                        bundle.putString("cdp_bizExtInfo", JSON.toJSONString(hashMap));
                    } else if (searchBarModel.getExtInfos() != null) {
                        bundle.putString("cdp_bizExtInfo", JSON.toJSONString(searchBarModel.getExtInfos()));
                    }
                    if (searchBarModel.getLogExtInfos() != null) {
                        bundle.putString("logExtInfo", JSON.toJSONString(searchBarModel.getLogExtInfos()));
                    }
                    if (searchBarModel.getExtInfos() != null) {
                        if (!TextUtils.isEmpty(searchBarModel.getExtInfos().get(REFER_SPACE_CODE))) {
                            bundle.putString(REFER_SPACE_CODE, searchBarModel.getExtInfos().get(REFER_SPACE_CODE));
                        }
                        if (!TextUtils.isEmpty(searchBarModel.getExtInfos().get(REFER_TOKEN))) {
                            bundle.putString(REFER_TOKEN, searchBarModel.getExtInfos().get(REFER_TOKEN));
                        }
                        if (!TextUtils.isEmpty(searchBarModel.getExtInfos().get(BOX_BANNER_URL))) {
                            bundle.putString(BOX_BANNER_URL, searchBarModel.getExtInfos().get(BOX_BANNER_URL));
                        }
                        if (!TextUtils.isEmpty(searchBarModel.getExtInfos().get(ACTIONHOT_QUERY_HINT_ATTACHMENT_INFO))) {
                            bundle.putString(ACTIONHOT_QUERY_HINT_ATTACHMENT_INFO, searchBarModel.getExtInfos().get(ACTIONHOT_QUERY_HINT_ATTACHMENT_INFO));
                        }
                    }
                    if (HomeConfig.homeSearchAddMatrixRegion()) {
                        JSONObject jSONObject = new JSONObject();
                        QueryHintTag queryHintTag = searchBarModel.getQueryHintTag();
                        // An iconUrl in extInfos gives type icon. Otherwise a tag is sent only
                        // when all five tag fields are non-empty; if not, the JSON object is still
                        // added, but empty.
                        if (searchBarModel.getExtInfos() == null || TextUtils.isEmpty(searchBarModel.getExtInfos().get("iconUrl"))) {
                            if (queryHintTag != null && !TextUtils.isEmpty(queryHintTag.getBgColor()) && !TextUtils.isEmpty(queryHintTag.getBgColorDark()) && !TextUtils.isEmpty(queryHintTag.getTextColor()) && !TextUtils.isEmpty(queryHintTag.getTextColorDark()) && !TextUtils.isEmpty(queryHintTag.getText())) {
                                jSONObject.put("type", (Object) "tag");
                                jSONObject.put("text", (Object) queryHintTag.getText());
                                jSONObject.put("bgColor", (Object) queryHintTag.getBgColor());
                                jSONObject.put("fontColor", (Object) queryHintTag.getTextColor());
                                jSONObject.put("bgColorDark", (Object) queryHintTag.getBgColorDark());
                                jSONObject.put("fontColorDark", (Object) queryHintTag.getTextColorDark());
                            }
                        } else {
                            jSONObject.put("type", (Object) "icon");
                            jSONObject.put("url", (Object) searchBarModel.getExtInfos().get("iconUrl"));
                        }
                        HomeLoggerUtils.debug(TAG, "queryHintTag = " + jSONObject);
                        bundle.putSerializable("queryHintTag", jSONObject);
                    }
                } catch (Exception e) {
                    HomeLoggerUtils.error(TAG, e);
                }
                if (fromSearchButton) {
                    bundle.putString("requestType", "hotword_front_btn");
                    bundle.putString("keyword", searchBarModel.getQueryWord());
                }
            }
            // Config decides whether this launch asks for INSTANT_STARTAPP.
            if (HomeConfig.canPutInstantStartApp("home_search")) {
                bundle.putBoolean("INSTANT_STARTAPP", true);
            }
            try {
                AlipayApplication.getInstance().getMicroApplicationContext().startApp(null, "20001003", bundle);
            } catch (AppLoadException e2) {
                LoggerFactory.getTraceLogger().error(TAG, e2);
            }
        }
    }

    /**
     * Stops the countdown and removes any tick already posted, so no word switch happens after
     * this call until triggerSearchWordChange runs again.
     */
    public void stopCount() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "124", void.class).isSupported) {
            if (this.mCountDown != null) {
                this.mCountDown.stop();
            }
            if (this.mHandler != null && this.mTickRunnable != null) {
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.mHandler, this.mTickRunnable);
            }
        }
    }

    /**
     * Restarts rotation: skipped under NORMAL_ADS downgrade or outside flipper mode. It always
     * stops first, so repeated calls never stack timers, and it restarts only with at least two
     * models. Example: a one-model list stops the timer and leaves it stopped.
     */
    public final void triggerSearchWordChange() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "125", void.class).isSupported) {
            if (DownGradeHelper.shouldDownGrade("NORMAL_ADS")) {
                HomeLoggerUtils.debug(TAG, "triggerSearchWordChange, downGrade");
            } else if (this.mCountDown != null && this.titleBarSwitchEnable) {
                stopCount();
                if (this.mSearchBarModelList != null && this.mSearchBarModelList.size() > 1) {
                    HomeLoggerUtils.debug(TAG, "triggerSearchWordChange::startCount");
                    this.mCountDown.start();
                }
            }
        }
    }

    /**
     * Records the hint word at click time; nothing is recorded without a model or with an empty
     * hint.
     */
    public final void monitorClick() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "100", void.class).isSupported) {
            return;
        }
        if (this.mSearchBarModel != null) {
            String queryHint = this.mSearchBarModel.getQueryHint();
            if (!TextUtils.isEmpty(queryHint)) {
                HintWordsMonitor.getInstance().onHintWordClick(queryHint, System.currentTimeMillis());
            }
        }
    }

    /**
     * Fills one tip view. An art resource shows as an image at its stored size. A word without a
     * sub hint shows with its icon and Lottie. With a sub hint the joined text is shown and the
     * icon and Lottie are dropped. The model must be non-null.
     */
    public void setSearchTipView(SearchBarModel searchBarModel, SearchTipView tipView, boolean animated) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{searchBarModel, tipView, animated, SearchBarModel.class, SearchTipView.class, boolean.class, void.class}, this, instantRunRedirect, "118").isSupported) {
            if (!TextUtils.isEmpty(searchBarModel.getAttributedStrRes())) {
                tipView.setHintImage(searchBarModel.getAttributedStrRes(), searchBarModel.getAttributedStrResWidth(), searchBarModel.getAttributedStrResHeight());
            } else if (TextUtils.isEmpty(searchBarModel.getSubQueryHint())) {
                tipView.setTextAndMedia(concatenateString(searchBarModel.getQueryHint(), searchBarModel.getSubQueryHint()), this.mHintTextColor, searchBarModel.getIconUrl(), this.mDisplayHintIconRollback, searchBarModel.getLottieUrl(), searchBarModel.getQueryHintAttachmentInfo(), searchBarModel.getQueryHintTag(), animated);
            } else {
                tipView.setTextAndMedia(concatenateString(searchBarModel.getQueryHint(), searchBarModel.getSubQueryHint()), this.mHintTextColor, null, this.mDisplayHintIconRollback, null, searchBarModel.getQueryHintAttachmentInfo(), searchBarModel.getQueryHintTag(), animated);
            }
        }
    }

    /**
     * Converts space data to models in list order after dataFiltering, marking each with its cache
     * and RPC origin. Returns an empty list for null or empty input, so callers can test isEmpty.
     */
    public final List<SearchBarModel> castSpaceInfoToSearchBarModelList(SpaceInfo spaceInfo, boolean fromCdpCache, boolean fromRpc) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spaceInfo, fromCdpCache, fromRpc, SpaceInfo.class, boolean.class, boolean.class, List.class}, this, instantRunRedirect, "66");
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        HomeLoggerUtils.debug(TAG, "castSpaceInfoToSearchBarModelList, spaceInfo: " + spaceInfo);
        ArrayList<SearchBarModel> arrayList = new ArrayList<>();
        if (!(spaceInfo == null || spaceInfo.spaceObjectList == null || spaceInfo.spaceObjectList.size() == 0)) {
            for (SpaceObjectInfo spaceObjectInfo : dataFiltering(spaceInfo.spaceObjectList)) {
                SearchBarModel createSearchBarModel = createSearchBarModel(spaceObjectInfo, spaceInfo);
                if (createSearchBarModel != null) {
                    createSearchBarModel.setFromCDPCache(fromCdpCache);
                    createSearchBarModel.setFromRPC(fromRpc);
                    arrayList.add(createSearchBarModel);
                }
            }
        }
        return arrayList;
    }

    /**
     * Static, so it marks the flag for every instance.
     */
    public static void addInvalidHintWordFlag() {
        if (instantRunRedirect == null || !PatchProxy.proxy(null, instantRunRedirect, "60", void.class).isSupported) {
            isInvalidHintWord = true;
        }
    }

    /**
     * Static; dataFiltering calls it before checking a new list.
     */
    public static void clearInvalidHintWordFlag() {
        if (instantRunRedirect == null || !PatchProxy.proxy(null, instantRunRedirect, "69", void.class).isSupported) {
            isInvalidHintWord = false;
        }
    }

    /**
     * Applies a model at once, without the 100 ms delay or a flip. Both flipper children get the
     * same word, so whichever is displayed shows it, and the tag restarts at 0. SHOW feedback here
     * does not check for art words.
     */
    public void setSearchModelNoAnim(SearchBarModel searchBarModel, boolean animated) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{searchBarModel, animated, SearchBarModel.class, boolean.class, void.class}, this, instantRunRedirect, "115").isSupported) {
            if (searchBarModel != null) {
                this.mSearchBarModel = searchBarModel;
                searchBarModel.setHasSearchSkin(this.hasSearchSkin);
                SearchBarCacheManager.cacheSearchBar(searchBarModel);
                SpmLogUtil.UC_SS_20161014_01(searchBarModel);
                AdvertisementService advertisementService = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AdvertisementService.class.getName());
                HashMap<String, String> hashMap = new HashMap<>();
                TitleSearchSkinHelper.addSearchSkinExt(this.mSearchBarModel, hashMap);
                addLottieABParams(this.mSearchBarModel, hashMap);
                if (this.mSearchBarModel.getSpaceInfo() == null || HomeConfig.homeFeedbackUseSpaceInfoRollback()) {
                    advertisementService.userFeedback(AdSpaceCodeEnum.SEARCHBAR_HOMEPAGE.getSpaceCode(), searchBarModel.getObjectId(), "SHOW", null, hashMap);
                } else {
                    advertisementService.userFeedbackForServer(this.mSearchBarModel.getSpaceInfo(), searchBarModel.getObjectId(), "SHOW", null, hashMap);
                }
                HomeLoggerUtils.debug(TAG, "\u57cb\u70b9,bucketId=" + searchBarModel.getBucketId());
                if (this.searchButtonFlipper != null) {
                    setSearchWordVisible();
                    this.searchButtonFlipper.setTag(Integer.valueOf(0));
                    if (this.searchWord0 != null) {
                        setSearchTipView(searchBarModel, this.searchWord0, animated);
                    }
                    if (this.searchWord1 != null) {
                        setSearchTipView(searchBarModel, this.searchWord1, animated);
                    }
                } else if (this.searchTipView != null) {
                    setSearchTipView(searchBarModel, this.searchTipView, animated);
                }
            }
        }
    }

    /**
     * Returns the model at currentSearchPosition and writes back 0 when the position is out of
     * range. Example: position 3 with three models returns the first one and stores 0. Returns
     * null for a null or empty list and leaves the position unchanged.
     */
    public final SearchBarModel getShowSearchBarInfo(List<SearchBarModel> list) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(list, this, instantRunRedirect, "90", List.class, SearchBarModel.class);
            if (proxyResult.isSupported) {
                return (SearchBarModel) proxyResult.result;
            }
        }
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (this.currentSearchPosition < 0 || this.currentSearchPosition >= list.size()) {
            this.currentSearchPosition = 0;
        }
        SearchBarModel searchBarModel = list.get(this.currentSearchPosition);
        HomeLoggerUtils.debug(TAG, "getShowSpaceObjectInfo, currentSearchPosition: " + this.currentSearchPosition);
        return searchBarModel;
    }

    /**
     * Shows a cached or default word without a model. With an empty word and the fallback monitor
     * enabled, it records the client fallback word. In flipper mode only searchWord0 is filled,
     * and in teenager mode with the fix on it gets a fixed string instead.
     */
    public final void setSearchWord(String word, QueryHintAttachmentInfo queryHintAttachmentInfo, QueryHintTag queryHintTag) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{word, queryHintAttachmentInfo, queryHintTag, String.class, QueryHintAttachmentInfo.class, QueryHintTag.class, void.class}, this, instantRunRedirect, "120").isSupported) {
            if (TextUtils.isEmpty(word) && HomeConfig.homeSearchWordClientFallbackMonitorEnable()) {
                String fallbackWord = DynamicResUtil.getDefaultHintWord(getContext(), false);
                HintWordsMonitor.getInstance().onClientFallbackWordShow(fallbackWord, System.currentTimeMillis());
            }
            if (this.searchButtonFlipper != null) {
                setSearchWordVisible();
                if (this.searchWord0 != null) {
                    if (ToolUtils.isTeenager() && HomeConfig.homeSearchAddTeenagerFix()) {
                        this.searchWord0.setTextAndIcon(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(getContext(), 856162464), this.mHintTextColor, null, this.mDisplayHintIconRollback, queryHintAttachmentInfo, queryHintTag, false);
                        return;
                    }
                    this.searchWord0.setTextAndIcon(word, this.mHintTextColor, null, this.mDisplayHintIconRollback, queryHintAttachmentInfo, queryHintTag, false);
                }
            } else if (this.searchTipView != null) {
                this.searchTipView.setTextAndIcon(word, this.mHintTextColor, null, this.mDisplayHintIconRollback, queryHintAttachmentInfo, queryHintTag, false);
            }
        }
    }

    public final void setSearchWordVisible() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "121", void.class).isSupported) {
            if (this.iTitleBarConnector == null || !this.iTitleBarConnector.getLargeLottieIsShowing()) {
                // 0 and 8 are View.VISIBLE and View.GONE, so the words are hidden while the large
                // Lottie shows.
                setSearchWordVisible(0);
            } else {
                setSearchWordVisible(8);
            }
        }
    }

    /**
     * Shows or hides the flipper only. Showing notifies the monitor; hiding with GONE also stops
     * rotation. Does nothing in single-view mode.
     */
    public void setSearchWordVisible(int visibility) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Integer.valueOf(visibility), this, instantRunRedirect, "122", int.class, void.class).isSupported) {
            if (this.searchButtonFlipper == null) {
                HomeLoggerUtils.debug(TAG, "setSearchWordVisible: searchButtonFlipper is null");
                return;
            }
            this.searchButtonFlipper.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                HintWordsMonitor.getInstance().onSearchBarShow();
            }
            if (visibility == View.GONE) {
                stopCount();
            }
        }
    }

    /**
     * Changes visibility only when it differs. Any case other than enabled, not teenager and
     * show=true hides the entry.
     */
    public final void showCamera(boolean show) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(show), this, instantRunRedirect, "123", boolean.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.homeSearchAddCameraEntry() && !ToolUtils.isTeenager() && show) {
            if (this.mCameraContainer.getVisibility() != View.VISIBLE) {
                this.mCameraContainer.setVisibility(View.VISIBLE);
            }
        } else if (this.mCameraContainer.getVisibility() != View.GONE) {
            this.mCameraContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only stored here; each model receives the value when it is next applied.
     */
    public void setSearchSkinStatus(boolean hasSearchSkin) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Boolean.valueOf(hasSearchSkin), this, instantRunRedirect, "117", boolean.class, void.class).isSupported) {
            HomeLoggerUtils.debug(TAG, "setSearchSkinStatus::" + hasSearchSkin);
            this.hasSearchSkin = hasSearchSkin;
        }
    }

    public void setSearchSkinHelper(TitleSearchSkinHelper titleSearchSkinHelper) {
        if (instantRunRedirect == null || !PatchProxy.proxy(titleSearchSkinHelper, this, instantRunRedirect, "116", TitleSearchSkinHelper.class, void.class).isSupported) {
            this.mSearchSkinHelper = titleSearchSkinHelper;
        }
    }

    public void setConnector(TitleBar.ITitleBarConnector iTitleBarConnector) {
        if (instantRunRedirect == null || !PatchProxy.proxy(iTitleBarConnector, this, instantRunRedirect, "110", TitleBar.ITitleBarConnector.class, void.class).isSupported) {
            this.iTitleBarConnector = iTitleBarConnector;
        }
    }

    /**
     * The skin wrapper exists only in flipper mode; otherwise returns null.
     */
    @Nullable
    public FrameLayout getSkinWrapper() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "91", FrameLayout.class);
            if (proxyResult.isSupported) {
                return (FrameLayout) proxyResult.result;
            }
        }
        if (this.searchButtonFlipper != null) {
            return this.mHomeSearchSkinBackground;
        }
        return null;
    }

    /**
     * Shows the cached word before fresh data arrives. The word is used only if both hint and
     * query word are non-empty, and only then does the cached model become current; otherwise the
     * default hint is set. Either case reports the cache load to the monitor and ends by rebinding
     * the UEP click events.
     */
    public void setHomeSearchButtonTextFromCache(SearchBarModel searchBarModel, boolean optEnabled) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{searchBarModel, optEnabled, SearchBarModel.class, boolean.class, void.class}, this, instantRunRedirect, "113").isSupported) {
            HomeLoggerUtils.debug(TAG, "setHomeSearchButtonTextFromCache start");
            String desc = (optEnabled ? HintWordsMonitor.SpecialTrace.optEnable : HintWordsMonitor.SpecialTrace.optDisable).getDesc();
            if (searchBarModel != null) {
                String queryHint = searchBarModel.getQueryHint();
                String queryWord = searchBarModel.getQueryWord();
                String subQueryHint = searchBarModel.getSubQueryHint();
                String subQueryWord = searchBarModel.getSubQueryWord();
                QueryHintAttachmentInfo queryHintAttachmentInfo = searchBarModel.getQueryHintAttachmentInfo();
                QueryHintTag queryHintTag = searchBarModel.getQueryHintTag();
                if (!TextUtils.isEmpty(queryHint) && !TextUtils.isEmpty(queryWord)) {
                    HomeLoggerUtils.debug(TAG, "search button text cache is not empty : " + queryHint + " , " + queryWord);
                    HintWordsMonitor.getInstance().onDataLoadEnd(desc, true, Collections.singletonList(queryWord), "clientCache", true, false);
                    setSearchWord(concatenateString(queryHint, queryWord, subQueryHint, subQueryWord), queryHintAttachmentInfo, queryHintTag);
                    HintWordsMonitor.getInstance().onCacheWordShow(queryWord, System.currentTimeMillis());
                    this.mSearchBarModel = searchBarModel;
                } else {
                    setSearchWord("", null, null);
                    HintWordsMonitor.getInstance().onDataLoadEnd(desc, false, null, "clientCache", true, false);
                }
            } else {
                HomeLoggerUtils.debug(TAG, "search button text cache is empty, use default hint word");
                setSearchWord("", null, null);
                HintWordsMonitor.getInstance().onDataLoadEnd(desc, false, null, "clientCache", true, false);
            }
            bindTitleSearchUEPClickEvent();
        }
    }

    /**
     * Overlays a Lottie word on the displayed child for 3 seconds; the posted reset then clears
     * lottieWord and restarts rotation. An empty word only restarts rotation. The countdown is not
     * stopped here, so a switch already due can still replace the overlay.
     */
    public void resetSearchButtonFlipperTag(String lottieWord) {
        if (instantRunRedirect != null && PatchProxy.proxy(lottieWord, this, instantRunRedirect, "107", String.class, void.class).isSupported) {
            return;
        }
        this.lottieWord = lottieWord;
        if (TextUtils.isEmpty(lottieWord)) {
            triggerSearchWordChange();
            HomeLoggerUtils.debug(TAG, "resetSearchButtonFlipperTag playOnceWord is empty ");
            return;
        }
        if (this.searchButtonFlipper == null) {
            HomeLoggerUtils.debug(TAG, "resetSearchButtonFlipperTag: searchButtonFlipper is null");
            return;
        }
        if (this.searchButtonFlipper.getDisplayedChild() == 0) {
            this.searchWord0.setTextAndIcon(lottieWord, this.mHintTextColor, null, true, null, null, false);
        } else {
            this.searchWord1.setTextAndIcon(lottieWord, this.mHintTextColor, null, true, null, null, false);
        }
        setLottieWordShowed(true);
        Runnable resetTask = new Runnable() {
            public void run() {
                TitleSearchButton.this.lottieWord = null;
                triggerSearchWordChange();
            }
        };
        DexAOPEntry.java_lang_Runnable_newInstance_Created(resetTask);
        DexAOPEntry.hanlerPostDelayedProxy(this.mHandler, resetTask, 3000L);
    }

    /**
     * Applies fresh space data on the main thread. In teenager mode with the fix on, nothing
     * happens. The runnable toggles the camera on an immersion change, converts and de-duplicates
     * the models, and picks the position: 0 on the first update, otherwise the old position
     * skipping the word already shown. It then displays and restarts rotation. An empty result
     * keeps the old list but has already stored the new raw space info.
     */
    public void updateSearchbarModel(final SpaceInfo spaceInfo, final boolean eaImmersion, final String homePageTab, final boolean fromCdpCache, final boolean fromRpc, final String source) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{spaceInfo, eaImmersion, homePageTab, fromCdpCache, fromRpc, source, SpaceInfo.class, boolean.class, String.class, boolean.class, boolean.class, String.class, void.class}, this, instantRunRedirect, "131").isSupported) {
            HomeLoggerUtils.debug(TAG, "setSearchbar, spaceInfo : " + spaceInfo + ", eaImmersion = " + eaImmersion + ", homePageTab = " + homePageTab);
            if (ToolUtils.isTeenager() && HomeConfig.homeSearchAddTeenagerFix()) {
                return;
            }
            Runnable updateTask = new Runnable() {
                public void run() {
                    if (lastEaImmersion != eaImmersion) {
                        lastEaImmersion = eaImmersion;
                        showCamera(!eaImmersion);
                    }
                    mOriginalSpaceInfo = spaceInfo;
                    List<SearchBarModel> list = updateSearchBarModel(castSpaceInfoToSearchBarModelList(spaceInfo, fromCdpCache, fromRpc));
                    if (list.isEmpty()) {
                        HomeLoggerUtils.debug(TAG, "updateSearchbarModel: list is empty, source = " + source);
                        return;
                    }
                    if (mIsFirstCdpUpdate) {
                        mIsFirstCdpUpdate = false;
                        currentSearchPosition = 0;
                    } else {
                        currentSearchPosition = updateShowIndex(mSearchBarModel, list, currentSearchPosition, false);
                    }
                    mSearchBarModelList = list;
                    lastHomePageTab = homePageTab;
                    setHomeSearchButtonText(getShowSearchBarInfo(mSearchBarModelList), true);
                    triggerSearchWordChange();
                }
            };
            DexAOPEntry.java_lang_Runnable_newInstance_Created(updateTask);
            DexAOPEntry.hanlerPostProxy(this.mHandler, updateTask);
        }
    }

    /**
     * Applies skin space data on the main thread. V2 skins also store their bizExtInfo statically.
     * An empty result leaves art-word mode. Otherwise hasArtWordsSkin follows the first model, the
     * list is replaced or merged, and display restarts from index 0 without restarting the
     * countdown.
     */
    public void updateSearchbarModelBySkin(final SpaceInfo spaceInfo, final boolean replaceList) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{spaceInfo, replaceList, SpaceInfo.class, boolean.class, void.class}, this, instantRunRedirect, "132").isSupported) {
            HomeLoggerUtils.debug(TAG, "updateSearchbarModelBySkin::  SpaceInfo:" + spaceInfo);
            Runnable skinUpdateTask = new Runnable() {
                public void run() {
                    mSkinSpaceInfo = spaceInfo;
                    if (checkSearchSkinV2(spaceInfo)) {
                        skinBizExtInfo = spaceInfo.spaceObjectList.get(0).bizExtInfo;
                    }
                    List<SearchBarModel> list = castSpaceInfoToSearchBarModelList(spaceInfo, false, true);
                    if (list.isEmpty()) {
                        resumeNoArtWordsState();
                        return;
                    }
                    hasArtWordsSkin = !TextUtils.isEmpty(list.get(0).getAttributedStrRes());
                    if (replaceList) {
                        mSearchBarModelList = list;
                    } else {
                        updateSearchBarModelListWithArtWords(list);
                    }
                    currentSearchPosition = 0;
                    setHomeSearchButtonText(getShowSearchBarInfo(mSearchBarModelList), true);
                }
            };
            DexAOPEntry.java_lang_Runnable_newInstance_Created(skinUpdateTask);
            DexAOPEntry.hanlerPostProxy(this.mHandler, skinUpdateTask);
        }
    }

    /**
     * Merges skin models into the rotation list. An empty list is simply replaced. If the current
     * head is an art word and there are several entries, plain words are removed before appending.
     * Example: [art, w1, w2] + [w3] gives [art, w3]; [w1, w2] + [art] gives [w1, w2, art].
     */
    public void updateSearchBarModelListWithArtWords(List<SearchBarModel> list) {
        if (instantRunRedirect == null || !PatchProxy.proxy(list, this, instantRunRedirect, "129", List.class, void.class).isSupported) {
            if (this.mSearchBarModelList == null || this.mSearchBarModelList.size() <= 0) {
                this.mSearchBarModelList = list;
                return;
            }
            if (!TextUtils.isEmpty(this.mSearchBarModelList.get(0).getAttributedStrRes()) && this.mSearchBarModelList.size() > 1) {
                Iterator<SearchBarModel> it = this.mSearchBarModelList.iterator();
                while (it.hasNext()) {
                    if (TextUtils.isEmpty(it.next().getAttributedStrRes())) {
                        it.remove();
                    }
                }
            }
            this.mSearchBarModelList.addAll(list);
        }
    }

    /**
     * Removes models whose itemId is some model's subItemId, since those words already show as a
     * sub hint. Example: A(item 1, sub 2) and B(item 2) leaves only A. The given list is changed
     * in place and returned; null or empty input returns a new empty list.
     */
    public final List<SearchBarModel> updateSearchBarModel(List<SearchBarModel> list) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(list, this, instantRunRedirect, "128", List.class, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (SearchBarModel searchBarModel : list) {
            if (!TextUtils.isEmpty(searchBarModel.getSubItemId())) {
                arrayList.add(searchBarModel.getSubItemId());
            }
        }
        synchronized (list) {
            Iterator<SearchBarModel> it = list.iterator();
            while (it.hasNext()) {
                SearchBarModel next = it.next();
                if (!TextUtils.isEmpty(next.getItemId()) && arrayList.contains(next.getItemId())) {
                    it.remove();
                }
            }
        }
        return list;
    }

    /**
     * Sets status by the first rule that matches: seniors version with hints shown gives null;
     * hints off gives close; invalid flag gives invalid; a model with a hint gives normal; English
     * locale gives null; anything else gives placeholder. Example: hints on, no flag, no model,
     * non-English locale gives placeholder. A null map is logged and left alone.
     */
    public static void addCDPHintWordMonitorParam(SearchBarModel searchBarModel, Map<String, String> map) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{searchBarModel, map, SearchBarModel.class, Map.class, void.class}, null, instantRunRedirect, "59").isSupported) {
            return;
        }
        if (map == null) {
            HomeLoggerUtils.error(TAG, "search bar ext params is null");
            return;
        }
        boolean isShowHintWord = MicroConfigManager.isShowHintWord();
        if (HomeRevisionUtils.isSeniorsVersion() && isShowHintWord) {
            map.put("status", HintWordStatus.STATUS_NULL);
            return;
        }
        if (!isShowHintWord) {
            map.put("status", HintWordStatus.STATUS_CLOSE);
            return;
        }
        if (isInvalidHintWord) {
            map.put("status", HintWordStatus.STATUS_INVALID);
            return;
        }
        boolean equals = TextUtils.equals("en", LocaleHelper.getInstance().getAlipayLocaleDes());
        if (searchBarModel != null && !TextUtils.isEmpty(searchBarModel.getQueryHint())) {
            map.put("status", HintWordStatus.STATUS_NORMAL);
            return;
        }
        if (equals) {
            map.put("status", HintWordStatus.STATUS_NULL);
            return;
        }
        map.put("status", HintWordStatus.STATUS_PLACE_HOLDER);
    }

    /**
     * lottie is Y only when the model has a Lottie URL; no model gives N. The map must not be
     * null.
     */
    public static void addLottieABParams(SearchBarModel searchBarModel, Map<String, String> map) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{searchBarModel, map, SearchBarModel.class, Map.class, void.class}, null, instantRunRedirect, "61").isSupported) {
            if (searchBarModel != null) {
                map.put("lottie", TextUtils.isEmpty(searchBarModel.getLottieUrl()) ? "N" : "Y");
                return;
            }
            map.put("lottie", "N");
        }
    }

    /**
     * Interval for word switching: the first space object with a non-empty
     * searchbar_interval_mills value wins. A value that fails to parse is logged and the
     * configured default is returned. Example: objects without the key, then one with "5000", give
     * 5000.
     */
    public final long getSearchbarCountDownTime(SpaceInfo spaceInfo) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(spaceInfo, this, instantRunRedirect, "89", SpaceInfo.class, long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        long searchBarWordSwitchTimeInterval = HomeConfig.getSearchBarWordSwitchTimeInterval();
        if (spaceInfo != null) {
            try {
                if (!(spaceInfo.spaceObjectList == null || spaceInfo.spaceObjectList.isEmpty())) {
                    List<SpaceObjectInfo> list = spaceInfo.spaceObjectList;
                    for (int index = 0; index < list.size(); index++) {
                        String intervalString = ToolUtils.findValueInSpaceMap(list.get(index), KEY_SEARCHBAR_INTERVAL_MILLS);
                        HomeLoggerUtils.debug(TAG, "getSearchbarCountDownTime, intervalString: " + intervalString);
                        if (!TextUtils.isEmpty(intervalString)) {
                            return Long.parseLong(intervalString);
                        }
                    }
                }
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
        }
        return searchBarWordSwitchTimeInterval;
    }

    /**
     * Colours the side button and divider. In dark mode the config's text colour is overwritten
     * (in the passed object itself) and the hint colour switches to a token. With a home skin in
     * light mode, the colour instead comes back asynchronously from the skin center's navigation
     * theme. The divider is always resized to 14dp high. Any throwable is logged.
     */
    public void updateSearchButtonStyle(TitleBarStyleConfig.SearchButtonConfig searchButtonConfig) {
        if (instantRunRedirect == null || !PatchProxy.proxy(searchButtonConfig, this, instantRunRedirect, "130", TitleBarStyleConfig.SearchButtonConfig.class, void.class).isSupported) {
            try {
                HomeLoggerUtils.debug(TAG, "updateSearchButtonStyle: color: " + searchButtonConfig);
                if (this.mSearchButton == null) {
                    HomeLoggerUtils.error(TAG, "updateSearchButtonStyle: mSearchButton is hidden");
                    return;
                }
                if (searchButtonConfig != null && AUTokenManager.isDarkMode(getContext())) {
                    if (HomeConfig.homeSearchAddDarkModeSwitch()) {
                        searchButtonConfig.buttonTextColor = -13596929;
                    } else {
                        searchButtonConfig.buttonTextColor = AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC);
                    }
                }
                if (!HomeSkinManager.isHomeShowSkin() || AUTokenManager.isDarkMode(getContext())) {
                    this.mSearchButton.setTextColor(searchButtonConfig.buttonTextColor);
                    if (this.mSearchButtonLeftDivider != null) {
                        ((GradientDrawable) this.mSearchButtonLeftDivider.getBackground()).setColor(searchButtonConfig.buttonTextColor);
                    }
                    if (AUTokenManager.isDarkMode(getContext())) {
                        this.mHintTextColor = AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC);
                        if (this.mSearchButtonLeftDivider != null) {
                            ((GradientDrawable) this.mSearchButtonLeftDivider.getBackground()).setColor(searchButtonConfig.buttonTextColor);
                        }
                    }
                } else {
                    SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
                    if (skinCenterService != null) {
                        skinCenterService.getSkinStyle(getContext(), SkinToken.HOME_NAVI_THEME_COLOR, color -> {
                            mSearchButton.setTextColor(color.color);
                            if (mSearchButtonLeftDivider != null) {
                                ((GradientDrawable) mSearchButtonLeftDivider.getBackground()).setColor(color.color);
                            }
                        });
                    }
                }
                if (this.mSearchButtonLeftDivider != null) {
                    ViewGroup.LayoutParams layoutParams = this.mSearchButtonLeftDivider.getLayoutParams();
                    layoutParams.height = DensityUtil.dip2px(getContext(), 14.0f);
                    this.mSearchButtonLeftDivider.setLayoutParams(layoutParams);
                }
            } catch (Throwable th) {
                LogCatLog.e(TAG, th);
            }
        }
    }

    /**
     * Returns true only when both models are non-null and agree on art resource, play time and
     * search key; a null on either side gives false.
     */
    public boolean isDiffSearchBarModel(SearchBarModel searchBarModel, SearchBarModel searchBarModel2) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{searchBarModel, searchBarModel2, SearchBarModel.class, SearchBarModel.class, boolean.class}, this, instantRunRedirect, "98");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return searchBarModel != null && searchBarModel2 != null
                && TextUtils.equals(searchBarModel.getAttributedStrRes(), searchBarModel2.getAttributedStrRes())
                && searchBarModel.getAttributedStrResPlayTime() == searchBarModel2.getAttributedStrResPlayTime()
                && TextUtils.equals(searchBarModel.getAttributedStrSearchKey(), searchBarModel2.getAttributedStrSearchKey());
    }

    /**
     * Picks the next index after a data change. With matchByHint, it starts just after the entry
     * whose hint equals the current one. An out-of-range start falls back to 0, and an index
     * holding the current objectId is skipped by one. Example: current id x, list [a, x, c], start
     * 1 gives 2. The result can equal list.size(), which getShowSearchBarInfo wraps to 0.
     */
    public final int updateShowIndex(SearchBarModel searchBarModel, List<SearchBarModel> list, int startIndex, boolean matchByHint) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{searchBarModel, list, startIndex, matchByHint, SearchBarModel.class, List.class, int.class, boolean.class, int.class}, this, instantRunRedirect, "133");
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        int showIndex = 0;
        if (searchBarModel != null && list != null && !list.isEmpty()) {
            if (matchByHint) {
                for (int index = 0; index < list.size(); index++) {
                    SearchBarModel searchBarModel2 = list.get(index);
                    if (searchBarModel2 != null && TextUtils.equals(searchBarModel2.getQueryHint(), searchBarModel.getQueryHint())) {
                        startIndex = index + 1;
                        break;
                    }
                }
            }
            if (startIndex < list.size()) {
                showIndex = startIndex;
            }
            SearchBarModel searchBarModel3 = list.get(showIndex);
            if (searchBarModel3 != null && TextUtils.equals(searchBarModel3.getObjectId(), searchBarModel.getObjectId())) {
                showIndex++;
            }
        }
        if (searchBarModel != null) {
            HomeLoggerUtils.debug(TAG, "updateShowIndex, index: " + showIndex + ", currentSearch: " + searchBarModel.toSimpleString());
        }
        return showIndex;
    }

    /**
     * false when no connector is set.
     */
    public boolean getLargeLottieStatus() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "83", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (this.iTitleBarConnector != null) {
            return this.iTitleBarConnector.getLargeLottieStatus();
        }
        return false;
    }

    /**
     * Does nothing without a connector.
     */
    public void resetLargeLottieStatus() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "106", void.class).isSupported) {
            return;
        }
        if (this.iTitleBarConnector != null) {
            this.iTitleBarConnector.resetLottieStatus();
        }
    }

    /**
     * Passes the decoration state to each tip view that exists in the current mode.
     */
    public void updateDecorationManagerStatus(boolean decorated) {
        if (instantRunRedirect == null || !PatchProxy.proxy(Boolean.valueOf(decorated), this, instantRunRedirect, "127", boolean.class, void.class).isSupported) {
            if (this.searchWord0 != null) {
                this.searchWord0.setDecorationStatus(decorated);
            }
            if (this.searchWord1 != null) {
                this.searchWord1.setDecorationStatus(decorated);
            }
            if (this.searchTipView != null) {
                this.searchTipView.setDecorationStatus(decorated);
            }
        }
    }

    /**
     * Reports the model's endFlowSt to the user-flow service once per model. Empty values,
     * already-reported models and a missing service are skipped. The reported mark is set even
     * when the report call throws, so that model is not retried. The model must be non-null.
     */
    public final void reportImproveFlowDone(SearchBarModel searchBarModel) {
        if (instantRunRedirect == null || !PatchProxy.proxy(searchBarModel, this, instantRunRedirect, "105", SearchBarModel.class, void.class).isSupported) {
            String endFlowSt = searchBarModel.getEndFlowSt();
            if (TextUtils.isEmpty(endFlowSt)) {
                HomeLoggerUtils.debug(TAG, "endFlowSt and cacheEndFlowSt are not equal");
                return;
            }
            if (searchBarModel.isReportEndFlowSt()) {
                HomeLoggerUtils.debug(TAG, "endFlowSt has been reported");
                return;
            }
            UserFlowCPService userFlowCPService = ComponentService.get(UserFlowCPService.class);
            if (userFlowCPService == null) {
                HomeLoggerUtils.debug(TAG, "reportImproveFlowDone  userFlowCPService is empty");
                return;
            }
            try {
                HomeLoggerUtils.debug(TAG, "TitleSearchUtil endFlowSt = " + endFlowSt);
                userFlowCPService.reportImproveFlowDone("SEARCHBAR", endFlowSt);
            } catch (Throwable th) {
                HomeLoggerUtils.error(TAG, "reportImproveFlowDone error ", th);
            }
            searchBarModel.setReportEndFlowSt(true);
        }
    }

    // Synthetic accessors the $N listener and runnable pieces call (javac's access$ form).
    public static SearchBarModel access$000(TitleSearchButton b) { return b.mSearchBarModel; }
    /**
     * Stores the value and returns it, so the assignment can be used as an expression.
     */
    public static SearchBarModel access$002(TitleSearchButton b, SearchBarModel m) { return b.mSearchBarModel = m; }
    public static TitleSearchSkinHelper access$100(TitleSearchButton b) { return b.mSearchSkinHelper; }
    public static void access$200(TitleSearchButton b) { b.monitorClick(); }
    public static void access$300(TitleSearchButton b, SearchBarModel m, boolean fromSearchButton) { b.goTargetAppForTitleSearchButton(m, fromSearchButton); }
    public static boolean access$400() { return hasArtWordsSkin; }
    /**
     * Writes the static flag shared by all instances.
     */
    public static boolean access$402(boolean v) { return hasArtWordsSkin = v; }
    public static void access$500(TitleSearchButton b, String clickArea) { b.cdpClickFeedback(clickArea); }
    public static void access$600(TitleSearchButton b, SearchBarModel m) { b.uepTipViewClick(m); }
    public static View access$700(TitleSearchButton b) { return b.mCameraContainer; }
    public static void access$800(TitleSearchButton b, SearchBarModel m) { b.searchButtonUepClick(m); }
    public static boolean access$900(TitleSearchButton b) { return b.artWordsBanRepeat; }
    public static boolean access$902(TitleSearchButton b, boolean v) { return b.artWordsBanRepeat = v; }
    public static List<SearchBarModel> access$1000(TitleSearchButton b) { return b.mSearchBarModelList; }
    public static List<SearchBarModel> access$1002(TitleSearchButton b, List<SearchBarModel> l) { return b.mSearchBarModelList = l; }
    public static SearchBarModel access$1100(TitleSearchButton b, List<SearchBarModel> l) { return b.getShowSearchBarInfo(l); }
    public static int access$1200(TitleSearchButton b) { return b.currentSearchPosition; }
    public static int access$1202(TitleSearchButton b, int v) { return b.currentSearchPosition = v; }
    /**
     * Post-increment: returns the old position and leaves the field one higher, as onFinish does.
     */
    public static int access$1208(TitleSearchButton b) { return b.currentSearchPosition++; }
    public static boolean access$1300(TitleSearchButton b) { return b.mIsShowing; }
    public static Runnable access$1400(TitleSearchButton b) { return b.mTickRunnable; }
    public static Handler access$1500(TitleSearchButton b) { return b.mHandler; }
    public static boolean access$1600(TitleSearchButton b) { return b.hasSearchSkin; }
    public static void access$1700(TitleSearchButton b, SearchBarModel m) { b.bindAdvertisementViewUep(m); }
    public static ViewFlipper access$1800(TitleSearchButton b) { return b.searchButtonFlipper; }
    public static void access$1900(TitleSearchButton b, boolean show) { b.showCamera(show); }
    public static SpaceInfo access$2002(TitleSearchButton b, SpaceInfo v) { return b.mOriginalSpaceInfo = v; }
    public static List<SearchBarModel> access$2100(TitleSearchButton b, SpaceInfo si, boolean fromCdpCache, boolean fromRpc) { return b.castSpaceInfoToSearchBarModelList(si, fromCdpCache, fromRpc); }
    public static List<SearchBarModel> access$2200(TitleSearchButton b, List<SearchBarModel> l) { return b.updateSearchBarModel(l); }
    public static boolean access$2300(TitleSearchButton b) { return b.mIsFirstCdpUpdate; }
    public static boolean access$2302(TitleSearchButton b, boolean v) { return b.mIsFirstCdpUpdate = v; }
    public static int access$2400(TitleSearchButton b, SearchBarModel m, List<SearchBarModel> l, int start, boolean matchByHint) { return b.updateShowIndex(m, l, start, matchByHint); }
    public static CountDown access$2500(TitleSearchButton b) { return b.mCountDown; }
    public static long access$2600(TitleSearchButton b, SpaceInfo si) { return b.getSearchbarCountDownTime(si); }
    public static String access$2700(TitleSearchButton b) { return b.lastHomePageTab; }
    public static String access$2702(TitleSearchButton b, String v) { return b.lastHomePageTab = v; }
    public static void access$2800(TitleSearchButton b) { b.triggerSearchWordChange(); }
    public static boolean access$2900(TitleSearchButton b) { return b.lastEaImmersion; }
    public static boolean access$2902(TitleSearchButton b, boolean v) { return b.lastEaImmersion = v; }
    public static boolean access$3000(TitleSearchButton b) { return b.lottieWordShowed; }
    public static void access$3100(TitleSearchButton b) { b.setSearchWordVisible(); }
    public static SearchTipView access$3200(TitleSearchButton b) { return b.searchWord0; }
    public static SearchTipView access$3300(TitleSearchButton b) { return b.searchWord1; }
    public static int access$3400(TitleSearchButton b) { return b.mHintTextColor; }
    public static boolean access$3500(TitleSearchButton b) { return b.mDisplayHintIconRollback; }
    public static SearchTipView access$3600(TitleSearchButton b) { return b.searchTipView; }
    /**
     * Replaces the static skin bizExtInfo that goTargetApp merges for V2 skins.
     */
    public static Map<String, String> access$3702(Map<String, String> v) { return skinBizExtInfo = v; }
    public static SpaceInfo access$3802(TitleSearchButton b, SpaceInfo v) { return b.mSkinSpaceInfo = v; }
    public static AUButton access$3900(TitleSearchButton b) { return b.mSearchButton; }
    public static View access$4000(TitleSearchButton b) { return b.mSearchButtonLeftDivider; }
    /**
     * Sets the area flag that the next getExtParam(1) reads.
     */
    public static boolean access$4102(TitleSearchButton b, boolean v) { return b.isClickSearchButton = v; }
    public static View access$4200(TitleSearchButton b) { return b.mSearchButtonWrapper; }
    public static TitleBar.ITitleBarConnector access$4300(TitleSearchButton b) { return b.iTitleBarConnector; }
    public static Map<String, String> access$4400(TitleSearchButton b, int clickType) { return b.getExtParam(clickType); }
    /**
     * Writes the overlay word that goTargetAppForTitleSearchButton checks.
     */
    public static String access$4502(TitleSearchButton b, String v) { return b.lottieWord = v; }
}
