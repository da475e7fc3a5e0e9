/*
 * Binds one cell of the home app grid to a HomeGridAppItem and decides which decorations appear on
 * it: a plain, themed, target-app or composite icon, a lottie dynamic, an ad or corner-Z badge, a
 * memo text or capsule, and a student hat. When HomeConfig.hrtUpgradeEnable() is on,
 * refreshRevisitTool draws every decoration from revisitToolItem. Otherwise loadAdCornerMark,
 * loadLottieAnimation and loadRecommendText each gate their own decoration on fatigue checks and
 * on what the others already show, through shared fields such as haveScript, sellPointType,
 * dynamicInfoWrapper and the badge's visibility. Clicks launch the app and log the click, while
 * onPause logs exposure, feeds the fatigue managers and stores per-user, per-app daily click and
 * exposure counts through HomeLogReplayHelper. preSaveBitmap hides the decorations before a
 * snapshot of the cell is taken, and postSaveBitmap restores them.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import com.alipay.android.phone.home.homeheader.AnimatorEventHandler;
import com.alipay.android.phone.home.homeheader.HomeHeadV2ItemClickListener;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.ads.AdCacheUtil;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.DynamicOptimizationManager;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.FatigueManagerV2;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.animation.ItemAnimationSceneEnum;
import com.alipay.android.phone.home.animation.ItemAnimationUtil;
import com.alipay.android.phone.home.animation.MicroMemoHelper;
import com.alipay.android.phone.home.animation.SellPointManager;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.cache.GridAppJumpModel;
import com.alipay.android.phone.home.data.ItemEventCallback;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.MiniAppGridItemModel;
import com.alipay.android.phone.home.homegrid.AppItemRelativeLayout;
import com.alipay.android.phone.home.homegrid.HomeGridQuickMenuHelper;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.homegrid.pagegrid.IntSpecialPageManager;
import com.alipay.android.phone.home.homegrid.pagegrid.PagerModel;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.homeheader.StudentHatViewCreator;
import com.alipay.android.phone.home.homeheader.hugead.HugeAdManager;
import com.alipay.android.phone.home.homeheader.hugead.MiniAppItemWrapper;
import com.alipay.android.phone.home.manager.LauncherAppUtils;
import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.outanim.OutFrameworkHomeAnimOperator;
import com.alipay.android.phone.home.revisit.CapsuleModel;
import com.alipay.android.phone.home.revisit.MemoModel;
import com.alipay.android.phone.home.revisit.RevisitToolItem;
import com.alipay.android.phone.home.tip.TipFatigueManager;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.DrawableUtil;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeItemAdUtil;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeMonitor;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.MicroConfigManager;
import com.alipay.android.phone.home.util.RevisitToolReportUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.android.phone.home.widget.HomeItemLottieViewV2;
import com.alipay.android.phone.home.widget.MicroMemoView;
import com.alipay.android.phone.home.widget.compositeview.ImageCombinationView;
import com.alipay.android.phone.openplatform.appcenter.home.R;
import com.alipay.android.phone.torch.shadow.ViewShadow;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.badge.AUBadgeView;
import com.alipay.mobile.antui.basic.AUCircleImageView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACReplaceRecommend;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.framework.service.ext.openplatform.service.OpenPlatformHomeService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The holder serves as its own click, long-click and bitmap-cache callback. Its fields are public
 * and mutable, so most methods read whatever the latest bind, click or pause left in them instead
 * of taking arguments; changing a field's meaning affects every loader that reads it.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeGridRecylerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener, AppItemRelativeLayout.HomeGridCacheHelper,
        View$OnClickListener_onClick_androidviewView_stub, View$OnLongClickListener_onLongClick_androidviewView_stub,
        SaveBitmapCallback {
    /**
     * Static, so it is shared by every holder instance. When it is set and PatchProxy reports a
     * call as supported, each method below returns the proxy's result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Decides the old-v2 layout in isOldV2Style, ensureLimitTextView and bindIcon; a null model is
     * passed straight to HomeRevisionUtils.isHomeGridOldV2.
     */
    public HomeRevisionUtils.GridDisplayModel gridDisplayModel;
    /**
     * Source of the memo text (sellPointType 2) and the capsule (sellPointType 5); the click and
     * pause paths count and log it only while one of those two types is showing.
     */
    public SellingPoint sellingPoint;
    /**
     * Created lazily by bindIcon only for mini-app items that have composite icons, and set back
     * to null whenever a plain icon is bound; changeIconAndLottieStatus toggles it instead of
     * iconView while it exists.
     */
    public ImageCombinationView compositeIconView;
    /**
     * When non-null and non-empty, buildLogParams merges these entries in place of
     * SpmLogUtil.getCommonSpmExtInfo(), not in addition to them.
     */
    public Map<String, String> extraParams;
    /**
     * Second badge source, used only when there is no ad space content; it also needs
     * MicroConfigManager.isAppCenterShowRedPoint() to be shown.
     */
    public SellingPoint cornerZPoint;
    /**
     * Only cleared in onPause within this class.
     */
    public View lastPausedView;
    public AnimatorSet animatorSet;
    /**
     * Null after hideMicroMemoView; hideCapsule and preSaveBitmap keep the reference.
     * hasShowedCapsule therefore turns false only after hideMicroMemoView.
     */
    public MicroMemoView microMemoView;
    /**
     * A value above zero makes isHiddenPage true on non-oversea grids, which suppresses the badge,
     * dynamic and sell point; on oversea grids it shifts getPageNumber by one.
     */
    public int pageCount;
    public Map<String, String> extraLogParams;
    /**
     * Drives every decoration when hrtUpgradeEnable() is on. refreshRevisitTool sets it to null
     * when a memo or capsule has empty content, which also invalidates the sections that run after
     * it.
     */
    public RevisitToolItem revisitToolItem;
    /**
     * Null or an empty appId makes isEmptyApp true, and click, long click, the badge loader and
     * getScheme then do nothing.
     */
    public HomeGridAppItem appItem;
    /**
     * Zero-based; logs and scm strings use position + 1, so the first cell reports "1".
     */
    public int position;
    /**
     * Created on first use by HomeItemAdUtil.initBubbleView, anchored to iconView inside
     * cardLayout, and afterwards only hidden, never removed.
     */
    public AUBadgeView cornerBadge;
    public View blueDotView;
    /**
     * Inflated on first use by ensureLimitTextView; holds the memo, recommendation or
     * replace-recommendation text.
     */
    public TextView limitTextView;
    public LauncherAppUtils launcherUtils;
    public AppManageService appManageService;
    public OpenPlatformHomeService homeService;
    /**
     * Ad corner data for this cell; null means no ad badge on the non-HRT path. Its getAppId()
     * must match appItem.appId before a click is reported to the ad service.
     */
    public SimpleSpaceObjectInfo spaceObjectInfo;
    public OnItemClickListener itemClickListener;
    public ItemEventCallback eventCallback;
    /**
     * Current dynamic for this cell. The click path sets it to null after logging, and
     * refreshRevisitTool replaces it with the revisit item's wrapper.
     */
    public DynamicInfoWrapper dynamicInfoWrapper;
    /**
     * Created lazily by getLottieView and then reused across binds; release() frees its content
     * but keeps the view.
     */
    public HomeItemLottieViewV2 lottieView;
    public AUCircleImageView studentHatView;
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that constructs
     * the holder; passed to launchHomeAppsWithLocation.
     */
    public Handler handler = new Handler();
    /**
     * Multiplies text sizes, icon sizes and margins; a value above 1.0 also moves the limit text
     * below containerView in ensureLimitTextView.
     */
    public float scaleRate = 1.0f;
    public boolean timeLimited = false;
    /**
     * Cached result of HomeItemAdUtil.haveScript(cornerBadge). It is refreshed by buildLogParams,
     * getAdClickParams, loadRecommendText and refreshRevisitTool, so reads between those calls can
     * be stale.
     */
    public boolean haveScript = false;
    /**
     * False while a dynamic replaces the icon; bindIcon leaves the icon alone for mini-app targets
     * in that state, and the bitmap hooks swap lottie and icon only when it is false.
     */
    public boolean iconShown = true;
    // -1 none, 0 recommend, 1 replace recommend, 2 backend memo, 3 dynamic memo, 5 capsule
    public int sellPointType = -1;
    /**
     * Click state kept until the next onPause: the dynamic that was on screen and the replace
     * recommendation. onPause logs exposure from it and then clears all three entries.
     */
    @NonNull
    public AppItemClickSaveData clickSaveData = new AppItemClickSaveData();
    /**
     * Cleared after a click reports the ad corner and set again by onResume, onPause and a shown
     * badge. When the exposure rollback switch is off, onPause reports ad exposure only while this
     * is true, so a click is not followed by a second exposure report.
     */
    public boolean cornerExposeValid = true;
    /**
     * Reset by bindItemModel on each bind; when true, buildLogParams reports the blue dot as
     * already animated.
     */
    public boolean dynamicHidden = false;
    public boolean overseaPage;
    /**
     * May be null; getHugeAdParams then returns an empty map.
     */
    @Nullable
    public HugeAdManager hugeAdManager;
    public HomeGridRecyclerAdapter recyclerAdapter;
    public AppItemRelativeLayout itemLayout;
    public Context context;
    public ImageView iconView;
    public TextView titleView;
    public TextView containerView;
    public RelativeLayout cardLayout;
    public RelativeLayout bottomLayout;
    /**
     * Starts as the constructor argument, then updateCellWidth replaces it with
     * ViewUtils.getCellWidth; setAutoSize compares the measured text width against it.
     */
    public int cellWidth;
    /**
     * These three switches are read once in the constructor, so a configuration change reaches
     * only holders created afterwards.
     */
    public boolean cornerSwitchOn;
    public boolean foldGridEnabled;
    public boolean stageEnabled;
    /**
     * Allocated only when the fold grid is enabled; filled by the posted VisibleRectRunnable.
     */
    public Rect gridRect;
    /** Blue dot next to the title: its running animation, whether it played and whether the dot shows. */
    public AnimatorSet blueDotAnimator;
    public boolean blueDotAnimPlayed;
    public boolean blueDotShown;
    /** Grid page this holder was last bound on. */
    public int curPage;
    /** Icon url last drawn per app into iconView; a rebind with the same url keeps the drawable. */
    public Map<String, String> iconUrlCache;

    /**
     * Looks up the five child views by id, so the layout passed in must contain item_icon,
     * item_title, item_container, item_info and item_bomb or these fields stay null. It then
     * snapshots the feature switches and, for fixed-width grids, pins cardLayout to the cell
     * width.
     */
    public HomeGridRecylerViewHolder(final HugeAdManager hugeAdManager, AppItemRelativeLayout view,
            Context context, int cellWidth, boolean isOverseaPage, HomeGridRecyclerAdapter adapter) {
        super(view);
        this.overseaPage = isOverseaPage;
        this.hugeAdManager = hugeAdManager;
        this.recyclerAdapter = adapter;
        this.itemLayout = view;
        this.context = context;
        iconView = (ImageView) view.findViewById(R.id.item_icon);
        titleView = (TextView) view.findViewById(R.id.item_title);
        containerView = (TextView) view.findViewById(R.id.item_container);
        cardLayout = (RelativeLayout) view.findViewById(R.id.item_info);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.item_bomb);
        this.cellWidth = cellWidth;
        // Chooses between the AdCornerManager reporting path and the AdvertisementService feedback
        // path in the click and pause code, and whether dynamics and memos may hide the badge.
        cornerSwitchOn = AdCornerManager.getInstance().isCornerSwitchEnable();
        foldGridEnabled = GridPagerUtils.isFoldGridEnable();
        IntSpecialPageManager intSpecialPageManager = IntSpecialPageManager.InstanceHolder.instance;
        stageEnabled = intSpecialPageManager.isSpecialPageEnabled();
        // Oversea pages, paged grids and the special-page configuration all pin the card to
        // exactly cellWidth. Other grids keep the width from the inflated layout.
        if (isOverseaPage || isPagedGrid() || intSpecialPageManager.isConfigEnabled()) {
            ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
            layoutParams.width = cellWidth;
            cardLayout.setLayoutParams(layoutParams);
        }

        // The runnable is posted rather than run here, so it executes on the UI thread after the
        // constructor and the current message have finished. Its creation is reported to
        // DexAOPEntry before it is posted.
        if (foldGridEnabled) {
            gridRect = new Rect();
            VisibleRectRunnable runnable = new VisibleRectRunnable(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            itemView.post(runnable);
        }
    }

    /**
     * Click handler reached through onClick or __onClick_stub. Both branches build the log
     * parameters, log the grid click, launch the app and record the animation source; they differ
     * in how revisit, sell-point and ad-corner data are counted and reported. Afterwards the home
     * tag and blue dot are cleared, and the item listener is told.
     */
    private void __onClick_stub_private(View v) {
        // Every method below opens with this guard: when a redirect is installed and PatchProxy
        // reports the call as supported, the body is skipped and the proxy's result is used.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "28", View.class, void.class).isSupported) {
            return;
        }
        // Clicks that ToolUtils.isFastClick() rejects, and clicks from any view other than
        // itemView, are dropped entirely, including the blue-dot and listener steps at the end.
        if (!ToolUtils.isFastClick() && v == itemView) {
            LoggerFactory.getTraceLogger().debug("HomeGridViewHolder",
                    "onClick home item view appId:" + appItem + " hasShowedDynamic:" + hasShowedDynamic() +
                            " hasBadge:" + haveScript + " hasShowedMicroMemo:" + hasShowedCapsule() + " hasShowedMemo:" + hasShowedMemo());

            if (HomeConfig.hrtUpgradeEnable()) {
                if (!isEmptyApp()) {
                    // Runs before launching, so the clicked appId is stored even if the launch
                    // fails.
                    DynamicOptimizationManager.writeGridClickAppidToSp(this.getAppId());
                    Map<String, String> intentExecParams = new HashMap<String, String>();
                    Map<String, String> extParam = buildLogParams();
                    // The revisit item's under-take string supplies two maps: the "param" entries
                    // go to the launched app through intentExecParams, and the
                    // "underTakeSpacialKey" entries go only into the click log.
                    if (revisitToolItem != null && !TextUtils.isEmpty(revisitToolItem.getUnderTakePram())) {
                        intentExecParams.putAll(ItemAnimationUtil.getExtInfoByKey(revisitToolItem.getUnderTakePram(), "param"));
                        Map<String, String> keyParam = ItemAnimationUtil.getExtInfoByKey(
                                revisitToolItem.getUnderTakePram(), "underTakeSpacialKey");
                        extParam.putAll(keyParam);
                    }

                    // Logged before the dynamic state below is reset; autoCornerClickSpm itself
                    // only looks at the badge and revisitToolItem.
                    autoCornerClickSpm();

                    // autoLottieClickSpm reads dynamicInfoWrapper, so it has to run before the
                    // wrapper is set to null; in the other order its null guard would skip the
                    // lottie click event.
                    if (hasShowedDynamic()) {
                        autoLottieClickSpm();
                        dynamicInfoWrapper = null;
                        extParam.put("haveLottie", "Y");
                    } else {
                        extParam.put("haveLottie", "N");
                    }
                    // For oversea grids, items flagged isHomePage log pagetype "mine" with pageNum
                    // "1", and all others log "oversea" with "2".
                    if (overseaPage && appItem instanceof BaseGridItemModel) {
                        if (((BaseGridItemModel) appItem).isHomePage) {
                            extParam.put("pagetype", "mine");
                            extParam.put("pageNum", "1");
                        } else {
                            extParam.put("pagetype", "oversea");
                            extParam.put("pageNum", "2");
                        }
                    }
                    // Paged and stage grids add the one-based page (see getPageNumber) and the tab
                    // stage code; stageCode is "" when no home view is reachable.
                    if (this.isPagedGrid()) {
                        String pageNumber = this.getPageNumber();
                        extParam.put("page_Number", pageNumber);
                    }

                    if (this.stageEnabled) {
                        String stageCode = this.getStageCode();
                        extParam.put("stageCode", stageCode);
                    }
                    // The spm D segment is the one-based cell index, so position 4 logs under
                    // "a14.b62.c588.5".
                    String key = "a14.b62.c588." + (position + 1);
                    SpmLogUtil.spmHomeGridClick(key, appItem.appId, position, extParam);
                    // The revisit click is reported after the grid click log and before the
                    // launch.
                    reportRevisitClick();

                    // The service is looked up lazily and cached; the time-limited click is logged
                    // only once that lookup has succeeded.
                    if (appManageService == null) {
                        appManageService = MicroServiceUtil.getMicroService(AppManageService.class);
                    }

                    if (appManageService != null && timeLimited) {
                        SpmLogUtil.clickLimitedApp(getAdClickParams());
                    }

                    // A plain recommendation click is logged only when there is no replace
                    // recommendation, so a click produces at most one of the two recommendation
                    // events.
                    if (appItem instanceof BaseGridItemModel) {
                        BaseGridItemModel model = (BaseGridItemModel) appItem;
                        if (model.recommendModel != null && model.replaceRecommend == null) {
                            HashMap<String, String> eventParam = new HashMap<>();
                            eventParam.put("position", "" + (position + 1));
                            eventParam.put("haveScript", haveScript ? "Y" : "N");
                            SpmLogUtil.homeGridRecommendAppClick(((BaseGridItemModel) appItem).recommendModel, eventParam);
                        }
                    }

                    // replacedAppid is logged only for a real replacement, meaning one with a
                    // replaced app and append false. The recommendation and replaced app are also
                    // kept in clickSaveData so onPause can still log the exposure.
                    if (appItem instanceof BaseGridItemModel && ((BaseGridItemModel) appItem).replaceRecommend != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("appid", appItem.appId);
                        params.put("haveScript", haveScript ? "Y" : "N");
                        params.put("haveLottie", hasShowedDynamic() ? "Y" : "N");
                        if (!TextUtils.isEmpty(((BaseGridItemModel) appItem).replacedAppId)
                                && !((BaseGridItemModel) appItem).replaceRecommend.append) {
                            params.put("replacedAppid", ((BaseGridItemModel) appItem).replacedAppId);
                        }

                        // Overwrites whatever an earlier click saved; onPause clears it.
                        clickSaveData.replaceRecommend = ((BaseGridItemModel) appItem).replaceRecommend;
                        clickSaveData.appId = ((BaseGridItemModel) appItem).replacedAppId;
                        SpmLogUtil.homeGridReplaceRecommendAppBehavior(clickSaveData.replaceRecommend, true, params);
                    }

                    // Unmovable mini apps log an extra click with the huge-ad parameters. That
                    // copy is taken before "page" is added, so only the launch parameters carry
                    // the tip page.
                    if (HomeRevisionUtils.isUnMovableMiniApp(appItem)) {
                        if (HomeConfig.homeGridMiniMoreUepRb()) {
                            Map<String, String> miniExParam = new HashMap<>();
                            miniExParam.putAll(extParam);
                            miniExParam.putAll(getHugeAdParams());
                            SpmLogUtil.spmHomeGridClick("a14.b62.c588.d152507", appItem.appId, position, miniExParam);
                        }
                        // The cached tip tag is forwarded to the launch only when it is non-empty.
                        String page = TipFatigueManager.getInstance().tipTagCache;
                        if (!TextUtils.isEmpty(page)) {
                            extParam.put("page", page);
                        }
                    }

                    // For this one app, and only while a huge ad is attached to the mini-app
                    // model, the launch is marked as an advert from the HOME_SUPER_BANNER space.
                    if (TextUtils.equals(getAppId(), "2018072560844004")) {
                        if (appItem instanceof MiniAppGridItemModel && ((MiniAppGridItemModel) appItem).hugeAdInfo != null) {
                            intentExecParams.put("operationType", "advert");
                            intentExecParams.put("spaceCode", "HOME_SUPER_BANNER");
                        }
                    }

                    if (launcherUtils == null) {
                        launcherUtils = new LauncherAppUtils(context);
                    }
                    // The badge's ad content, the collected log parameters and the intent
                    // parameters all go to the launcher in one call; the helper is created on
                    // first click and reused afterwards.
                    launcherUtils.launchHomeAppsWithLocation(appItem, handler,
                            HomeItemAdUtil.getAdContent(cornerBadge), extParam, intentExecParams);

                    if (appItem != null) {
                        if (overseaPage && appItem instanceof BaseGridItemModel && !((BaseGridItemModel) appItem).isHomePage) {
                            HomeMonitor.homeClickCount("oversea", appItem.appId, appItem.jumpScheme);
                        } else {
                            HomeMonitor.homeClickCount("grid", appItem.appId, appItem.jumpScheme);
                        }
                    }

                    // Records on the out-of-framework animation operator that the launch came from
                    // the grid and which appId it was. Each link in the chain is null-checked, so
                    // a missing home view or operator only skips this step.
                    if (this.eventCallback != null) {
                        // eventCallback is assumed to be a AnimatorEventHandler.
                        // Any other implementation throws ClassCastException.
                        HomeHeadV2View homeView = ((AnimatorEventHandler) this.eventCallback).homeView;
                        if (homeView != null && homeView.getHomeV2View() != null) {
                            OutFrameworkHomeAnimOperator mOutFrameworkHomeAnimOperator = ((AnimatorEventHandler) eventCallback).homeView.getHomeV2View().getOutFrameworkHomeAnimOperator();
                            if (mOutFrameworkHomeAnimOperator != null) {
                                String tNodeId = getAppId();
                                mOutFrameworkHomeAnimOperator.animTag = "grid";
                                mOutFrameworkHomeAnimOperator.currentAppId = tNodeId;
                            }
                        }
                    }
                }
            } else {
                // Non-HRT click path. It adds one to the stored daily click count for each
                // creative type the user sees as responsible: selling point, revisit bubble,
                // dynamic and, with ad corner control on, the ad badge. The total is saved near
                // the end.
                if (!isEmptyApp()) {
                    // checkCalendar writes today's date when it differs, so the first click of a
                    // day starts count at 0 and later clicks continue the stored total. When the
                    // limit switch is off, checkCalendar is not called at all.
                    long count = HomeConfig.homeEnableRevisitAppLimit() && checkCalendar("REVISIT_METHOD_CLICK_CAL_"
                            + getUserId() + getAppId())
                            ? HomeLogReplayHelper.getLong("REVISIT_METHOD_CLICK_" + getUserId() + getAppId(), 0L).longValue() : 0L;
                    DynamicOptimizationManager.writeGridClickAppidToSp(this.getAppId());
                    Map<String, String> intentExecParams = new HashMap<String, String>();
                    Map<String, String> extParam = buildLogParams();
                    // Without the algorithm-optimisation strategy every click marks the selling
                    // point as clicked. With it, only clicks that land while a memo or capsule is
                    // showing do so (see the block below).
                    if (!ItemAnimationManager.getInstance().getAlgOptStrategy()) {
                        ItemAnimationManager.getInstance().clickSellingPoint(getAppId());
                    }

                    // Only memo text (type 2) and capsule (type 5) count as a seen selling point.
                    // For example, a stored count of 2 becomes 3 here and the SELL_POINT fatigue
                    // click is added.
                    if (sellingPoint != null && (sellPointType == 2 || sellPointType == 5)) {
                        count++;
                        FatigueManagerV2.getInstance().addClickCount(FatigueManagerV2.NewFatigueControlType.SELL_POINT, sellingPoint.readAppId());
                        // A memo logs its own spm click, while a capsule only updates the HOME
                        // scene's last click time.
                        if (sellPointType == 2) {
                            SpmLogUtil.spmSellingPont(sellingPoint, true);
                        } else {
                            SellPointManager.updateSellPointClickTime(ItemAnimationSceneEnum.HOME.getScene());
                        }
                        String newBizId = sellingPoint.readBizId();
                        extParam.put("apc_memo_bizid", newBizId);
                        if (sellingPoint.getMemo() != null) {
                            extParam.put("apc_memo_cjid", sellingPoint.getMemo().cjId);
                            extParam.put("apc_memo_memoid", sellingPoint.getMemo().memoId);
                            // The memo's "param" ext entries are passed to the launched app.
                            intentExecParams.putAll(ItemAnimationUtil.getExtInfoByKey(sellingPoint.getMemo().ext, "param"));
                        }
                        // Under the algorithm-optimisation strategy, this is the only place a
                        // click marks the selling point.
                        if (ItemAnimationManager.getInstance().getAlgOptStrategy()) {
                            ItemAnimationManager.getInstance().clickSellingPoint(getAppId());
                        }
                    }

                    // When a corner-Z badge with script text is showing, its click is logged. Its
                    // bizId replaces any apc_memo_bizid written above for the selling point.
                    if (cornerZPoint != null && HomeItemAdUtil.haveScript(cornerBadge)) {
                        SpmLogUtil.spmCornerZ("a14.b62.c69782.d335348", cornerZPoint, true);
                        String newBizId = cornerZPoint.readBizId();
                        extParam.put("apc_memo_bizid", newBizId);
                        if (cornerZPoint.getMemo() != null) {
                            extParam.put("apc_memo_cjid", cornerZPoint.getMemo().cjId);
                            extParam.put("apc_memo_memoid", cornerZPoint.getMemo().memoId);
                        }
                    }

                    // The list of creatives shown together is added unless the rollback switch
                    // homeGridItemToolsExtRb is on.
                    if (!HomeConfig.homeGridItemToolsExtRb()) {
                        Map<String, String> sametimeExt = buildSametimeExtInfo();
                        extParam.putAll(sametimeExt);
                    }

                    // Revisit bubbles, identified by these two bizIds, count once here and feed
                    // the REVISIT_BUBBLE fatigue. The dynamic block below therefore skips them.
                    if (dynamicInfoWrapper != null && HomeConfig.homeEnableNewRevisit() && (
                            "GGHF0002".equals(dynamicInfoWrapper.getBizId()) ||
                                    "GGHF0003".equals(dynamicInfoWrapper.getBizId())
                    )) {
                        count++;
                        FatigueManagerV2.getInstance().addClickCount(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE, dynamicInfoWrapper.getAppId());
                    }

                    autoCornerClickSpm();

                    // For a shown dynamic the order matters: replay and click report first, then
                    // the dynamic ext goes to the launch, then the wrapper is saved to
                    // clickSaveData so hasShowedDynamic stays true after the wrapper is set to
                    // null, and finally the spm bindings are refreshed while the wrapper still
                    // exists.
                    if (hasShowedDynamic()) {
                        // Ordinary dynamics add to the count here; bubbles were already counted
                        // above.
                        if (dynamicInfoWrapper != null && !"GGHF0002".equals(dynamicInfoWrapper.getBizId())
                                && !"GGHF0003".equals(this.dynamicInfoWrapper.getBizId())) {
                            count++;
                        }
                        HomeAnimReplayUtil.recordDynamicReplay(dynamicInfoWrapper);
                        lottieView.clickReport(getSpmParams());
                        intentExecParams.putAll(lottieView.getDynamicExtInfo());

                        // Saved so onPause and hasShowedDynamic can still see the dynamic after
                        // the field is set to null below.
                        clickSaveData.dynamicInfo = dynamicInfoWrapper;
                        autoLottieClickSpm();
                        bindDynamicSpm();
                        // Setting the field to null stops later loaders from showing the same
                        // dynamic again for this bind.
                        dynamicInfoWrapper = null;
                        extParam.put("haveLottie", "Y");
                    } else {
                        extParam.put("haveLottie", "N");
                    }
                    if (overseaPage && appItem instanceof BaseGridItemModel) {
                        if (((BaseGridItemModel) appItem).isHomePage) {
                            extParam.put("pagetype", "mine");
                            extParam.put("pageNum", "1");
                        } else {
                            extParam.put("pagetype", "oversea");
                            extParam.put("pageNum", "2");
                        }
                    }

                    if (this.isPagedGrid()) {
                        String pageNumber = this.getPageNumber();
                        extParam.put("page_Number", pageNumber);
                    }

                    if (this.stageEnabled) {
                        String stageCode = this.getStageCode();
                        extParam.put("stageCode", stageCode);
                    }

                    String key = "a14.b62.c588." + (position + 1);
                    SpmLogUtil.spmHomeGridClick(key, appItem.appId, position, extParam);

                    if (appManageService == null) {
                        appManageService = MicroServiceUtil.getMicroService(AppManageService.class);
                    }

                    if (appManageService != null && timeLimited) {
                        SpmLogUtil.clickLimitedApp(getAdClickParams());
                    }

                    if (appItem instanceof BaseGridItemModel) {
                        BaseGridItemModel model = (BaseGridItemModel) appItem;
                        if (model.recommendModel != null && model.replaceRecommend == null) {
                            HashMap<String, String> eventParam = new HashMap<>();
                            eventParam.put("position", "" + (position + 1));
                            eventParam.put("haveScript", haveScript ? "Y" : "N");
                            SpmLogUtil.homeGridRecommendAppClick(((BaseGridItemModel) appItem).recommendModel, eventParam);
                        }
                    }

                    if (appItem instanceof BaseGridItemModel && ((BaseGridItemModel) appItem).replaceRecommend != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("appid", appItem.appId);
                        params.put("haveScript", haveScript ? "Y" : "N");
                        params.put("haveLottie", hasShowedDynamic() ? "Y" : "N");
                        if (!TextUtils.isEmpty(((BaseGridItemModel) appItem).replacedAppId)
                                && !((BaseGridItemModel) appItem).replaceRecommend.append) {
                            params.put("replacedAppid", ((BaseGridItemModel) appItem).replacedAppId);
                        }

                        clickSaveData.replaceRecommend = ((BaseGridItemModel) appItem).replaceRecommend;
                        clickSaveData.appId = ((BaseGridItemModel) appItem).replacedAppId;
                        SpmLogUtil.homeGridReplaceRecommendAppBehavior(clickSaveData.replaceRecommend, true, params);
                    }

                    // A badge with script text adds an AD_CORNER fatigue click and a CDP space
                    // click; it adds to the daily count only when ad corner control is on.
                    if (haveScript) {
                        if (HomeConfig.homeEnableAdCornerControl()) {
                            // For example, a memo plus a badge under ad corner control raises a
                            // starting count of 0 to 2.
                            count++;
                        }
                        FatigueManagerV2.getInstance().addClickCount(FatigueManagerV2.NewFatigueControlType.AD_CORNER, getAppId());
                        //CDP
                        SpmLogUtil.homeSpaceClick(getAppId(), spaceObjectInfo, extParam);
                    }

                    if (HomeRevisionUtils.isUnMovableMiniApp(appItem)) {
                        if (HomeConfig.homeGridMiniMoreUepRb()) {
                            Map<String, String> miniExParam = new HashMap<>();
                            miniExParam.putAll(extParam);
                            miniExParam.putAll(getHugeAdParams());
                            SpmLogUtil.spmHomeGridClick("a14.b62.c588.d152507", appItem.appId, position, miniExParam);
                        }
                        String page = TipFatigueManager.getInstance().tipTagCache;
                        if (!TextUtils.isEmpty(page)) {
                            extParam.put("page", page);
                        }
                    }

                    // The click is reported to the ad side only when the cached space info belongs
                    // to the clicked app; otherwise the mismatch is just logged.
                    if (!HomeConfig.hrtUpgradeEnable() && !isEmptyApp() && haveScript) {
                        SimpleSpaceObjectInfo spaceObjectInfo = this.spaceObjectInfo;
                        if (spaceObjectInfo != null && TextUtils.equals(spaceObjectInfo.getAppId(), appItem.appId)) {
                            LoggerFactory.getTraceLogger().debug("AdCorner", "home responseToAd normal click app:" + appItem.appId);
                            // With the corner switch on, AdCornerManager handles reporting and
                            // per-app click counting. With it off, the click goes to
                            // AdvertisementService as feedback.
                            if (cornerSwitchOn) {
                                ToolUtils.reportAdExposeOrClick(spaceObjectInfo.getOriginalSpaceInfo(),
                                        spaceObjectInfo.getObjectId(), "CLICK");
                                AdCornerManager.getInstance().addCornerClickTimes(spaceObjectInfo.getAppId());
                            } else {
                                AdvertisementService mAdvertisementService = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AdvertisementService.class.getName());
                                // Feedback by APPICON space code is used when the space-info
                                // rollback switch is on or no server space info exists; otherwise
                                // the server space info is sent. In both cases a SHOW precedes the
                                // CLICK unless the exposure rollback switch is on.
                                if (HomeConfig.homeFeedbackUseSpaceInfoRollback() || spaceObjectInfo.getOriginalSpaceInfo() == null) {
                                    if (!HomeConfig.homeFixAdCornerExposureRollback()) {
                                        mAdvertisementService.userFeedback(AdSpaceCodeEnum.APPICON.getSpaceCode(), spaceObjectInfo.getObjectId(), "SHOW");
                                    }
                                    mAdvertisementService.userFeedback(AdSpaceCodeEnum.APPICON.getSpaceCode(), spaceObjectInfo.getObjectId(), "CLICK");
                                } else {
                                    if (!HomeConfig.homeFixAdCornerExposureRollback()) {
                                        mAdvertisementService.userFeedbackForServer(spaceObjectInfo.getOriginalSpaceInfo(), spaceObjectInfo.getObjectId(), "SHOW");
                                    }
                                    mAdvertisementService.userFeedbackForServer(spaceObjectInfo.getOriginalSpaceInfo(), spaceObjectInfo.getObjectId(), "CLICK");
                                }
                            }

                            // Stops onPause from reporting this badge's exposure again; onResume
                            // and onPause set the flag back.
                            cornerExposeValid = false;
                            // Dropping the cached APPICON space means the next load does not reuse
                            // the badge that was just clicked.
                            if (HomeConfig.homeCacheSpaceInfoEnable()) {
                                AdCacheUtil.removeBySpaceCode(AdSpaceCodeEnum.APPICON.getSpaceCode());
                            }
                        } else {
                            LoggerFactory.getTraceLogger().debug("AdCorner", "home responseToAd error click app:" + appItem.appId);
                        }
                    }

                    if (TextUtils.equals(getAppId(), "2018072560844004")) {
                        if (appItem instanceof MiniAppGridItemModel && ((MiniAppGridItemModel) appItem).hugeAdInfo != null) {
                            intentExecParams.put("operationType", "advert");
                            intentExecParams.put("spaceCode", "HOME_SUPER_BANNER");
                        }
                    }

                    // The stored value is the running daily total, so a later loadAdCornerMark or
                    // loadRecommendText compares it with the click limits.
                    if (HomeConfig.homeEnableRevisitAppLimit()) {
                        HomeLoggerUtils.debug("HomeGridViewHolder", "key:REVISIT_METHOD_CLICK_" + getUserId() + getAppId() + ", sum:" + count);
                        HomeLogReplayHelper.saveLong("REVISIT_METHOD_CLICK_" + getUserId() + getAppId(), count);
                    }

                    if (HomeConfig.hrtUpgradeEnable()) {
                        reportRevisitClick();
                    }

                    if (launcherUtils == null) {
                        launcherUtils = new LauncherAppUtils(context);
                    }
                    launcherUtils.launchHomeAppsWithLocation(appItem, handler,
                            HomeItemAdUtil.getAdContent(cornerBadge), extParam, intentExecParams);

                    if (appItem != null) {
                        if (overseaPage && appItem instanceof BaseGridItemModel && !((BaseGridItemModel) appItem).isHomePage) {
                            HomeMonitor.homeClickCount("oversea", appItem.appId, appItem.jumpScheme);
                        } else {
                            HomeMonitor.homeClickCount("grid", appItem.appId, appItem.jumpScheme);
                        }
                    }

                    if (this.eventCallback != null) {
                        HomeHeadV2View homeView = ((AnimatorEventHandler) this.eventCallback).homeView;
                        if (homeView != null && homeView.getHomeV2View() != null) {
                            OutFrameworkHomeAnimOperator mOutFrameworkHomeAnimOperator = ((AnimatorEventHandler) eventCallback).homeView.getHomeV2View().getOutFrameworkHomeAnimOperator();
                            if (mOutFrameworkHomeAnimOperator != null) {
                                String tNodeId = getAppId();
                                mOutFrameworkHomeAnimOperator.animTag = "grid";
                                mOutFrameworkHomeAnimOperator.currentAppId = tNodeId;
                            }
                        }
                    }
                }
            }

            // Clicking also clears the app's home tag. A visible blue dot is hidden, and the title
            // width is recomputed without the divider inset.
            if (getHomeService() != null && appItem != null) {
                getHomeService().clearHomeAppTag(appItem.appId);
                // Only an already visible dot triggers the hide and the width update.
                if (blueDotView != null && blueDotView.getVisibility() != View.GONE) {
                    blueDotView.setVisibility(View.GONE);
                    updateCellWidth(false);
                }
            }
            // The listener is notified last, after launch and logging, whichever branch ran.
            if (itemClickListener != null) {
                ((HomeHeadV2ItemClickListener) itemClickListener).onItemClick(this, appItem);
            }
        }
    }

    /**
     * Returns true on every path, so the long press is always consumed. The quick menu opens only
     * for editable apps that pass the early exits; all other cases swallow the gesture with no
     * effect.
     */
    private boolean __onLongClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(v, this, redirect, "30", View.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Empty cells do nothing, and neither do cells on pages after the first when the
        // special-page configuration is enabled.
        if (isEmptyApp() || (IntSpecialPageManager.InstanceHolder.instance.isConfigEnabled()
                && getPagerModel() != null && getPagerModel().curPage > 0)) {
            return true;
        }
        // While a light preinstall is pending, and for oversea-only items or this specific app,
        // the long press is swallowed without a menu or a log.
        if (HomeLogReplayHelper.isLightPreinstallPending(context)) {
            return true;
        }
        if ((overseaPage && appItem instanceof BaseGridItemModel && !((BaseGridItemModel) appItem).isHomePage)) {
            return true;
        }
        if (TextUtils.equals(appItem.appId, "20000081")) {
            return true;
        }
        LoggerFactory.getTraceLogger().debug("HomeGridViewHolder", "onLongClick");

        // The quick menu works on a BaseGridItemModel, so other item types are wrapped in a new
        // one. The time-limit flag is copied onto that model before the popup reads it.
        if (HomeRevisionUtils.isAppEditable(appItem.moveable)) {
            // A wrapped model is created for each long press, so isTimeLimit set on it does not
            // reach the stored appItem.
            BaseGridItemModel model = appItem instanceof BaseGridItemModel ? (BaseGridItemModel) appItem : new BaseGridItemModel(appItem);
            model.isTimeLimit = timeLimited;
            HomeGridQuickMenuHelper.getInstance().showPopup(this, model, eventCallback, haveScript);
        }
        // The long-press click is logged for every app that got this far, editable or not; appid
        // is omitted when empty.
        if (appItem != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            if (StringUtils.isNotEmpty(appItem.appId)) {
                params.put("appid", appItem.appId);
            }
            SpmTracker.click(cardLayout.getContext(), "a14.b62.c588.d42907", "ALIPAYHOME", params);
        }
        return true;
    }

    /**
     * Converts the recommend text size (upper bound) and the y12 dimension (lower bound), both
     * scaled, from px to dip and enables uniform auto-size with 1 dip steps. Below Android O it
     * only logs. For example, if recommend_text_size were 30px and scaleRate 1.2, the upper bound
     * would be 36px, or 12dip at density 3.
     */
    public static void applyAutoSize(TextView autoSizeTextView, float scaleRate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{autoSizeTextView, scaleRate, TextView.class, float.class,
                void.class}, null, redirect, "32").isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HomeGridViewHolder", "setAutoSize , scaleRate = " + scaleRate);
        // The bounds are scaled in pixels first and then converted to whole dips, so fractional
        // results are truncated by px2dip.
        float maxTextSizePx = autoSizeTextView.getContext().getResources().getDimension(R.dimen.recommend_text_size) * scaleRate;
        int maxTextSize = DensityUtil.px2dip(autoSizeTextView.getContext(), maxTextSizePx);
        float minTextSizePx = autoSizeTextView.getContext().getResources().getDimension(R.dimen.y12) * scaleRate;
        int minTextSize = DensityUtil.px2dip(autoSizeTextView.getContext(), minTextSizePx);
        // The auto-size APIs exist on TextView only from API 26, so older devices keep the fixed
        // size that setAutoSize set first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autoSizeTextView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            // Font padding is turned off only together with auto-size, which lets the text use the
            // full measured height.
            autoSizeTextView.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize,
                    1, TypedValue.COMPLEX_UNIT_DIP);
            autoSizeTextView.setIncludeFontPadding(false);
            HomeLoggerUtils.debug("HomeGridViewHolder", "setAutoSize , autoSized , obj = " + autoSizeTextView.hashCode());
        }
    }

    /**
     * Hides the badge but keeps the view, so the next loader reuses it; cornerExposeValid and
     * haveScript are not touched here.
     */
    public final void hideBadgeView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HRT_HomeGridViewHolder", "hideBadgeView, appId=" + getAppId());
        if (cornerBadge != null) {
            cornerBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike hideMicroMemoView, this keeps microMemoView and only empties, hides and unbinds it,
     * so refreshRevisitTool can reuse the same view.
     */
    public final void hideCapsule() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // With no capsule view nothing needs clearing.
        if (microMemoView == null) {
            return;
        }
        Torch.unBind(microMemoView);
        microMemoView.setData("", Color.TRANSPARENT, Color.TRANSPARENT);
        microMemoView.setVisibility(View.GONE);
    }

    /**
     * Shows the static icon again and releases the lottie's content. The lottie view's own
     * visibility is left as it is, so callers that need it hidden use changeIconAndLottieStatus as
     * well.
     */
    public final void resetIconState() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        iconShown = true;
        iconView.setVisibility(View.VISIBLE);
        if (lottieView != null) {
            lottieView.release();
        }
    }

    /**
     * Empties, hides and unbinds the memo text; the view stays in the layout for reuse.
     */
    public final void clearLimitText() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        if (limitTextView == null) {
            return;
        }
        limitTextView.setText("");
        limitTextView.setVisibility(View.GONE);
        Torch.unBind(limitTextView);
    }

    /**
     * Hides the capsule and clears the field. The view itself stays a hidden child of itemLayout,
     * and the next capsule creates and adds a new MicroMemoView.
     */
    public final void hideMicroMemoView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        if (microMemoView != null) {
            HomeLoggerUtils.warn("HomeGridViewHolder", "mMicroMemoView hideMicroMemoView appid:" + getAppId() + " mMicroMemoView:" + microMemoView);
            Torch.unBind(microMemoView);
            microMemoView.setVisibility(View.GONE);
            // After this hasShowedCapsule is false and buildSametimeExtInfo drops "capsule".
            microMemoView = null;
        }
    }

    /**
     * Only hides what this class counts as a selling point: memo text with type 2 and a visible
     * capsule. Recommendation texts (types 0 and 1) and dynamic memo text (type 3) stay on screen.
     */
    public final void hideSellPoint() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        if (limitTextView != null) {
            // Text shown for another type is left visible, and sellPointType is not reset in that
            // case.
            if (sellPointType == 2) {
                sellPointType = -1;
                limitTextView.setVisibility(View.GONE);
            }
        }
        // A capsule already GONE is left alone and keeps its field.
        if (microMemoView != null) {
            if (microMemoView.getVisibility() == View.VISIBLE) {
                sellPointType = -1;
                hideMicroMemoView();
            }
        }
    }

    /**
     * Cells without an item or with an empty appId count as empty placeholders.
     */
    public final boolean isEmptyApp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return appItem == null || TextUtils.isEmpty(appItem.appId);
    }

    /**
     * Decides whether a cell is off the first screen. It is never hidden while
     * homeDynamicShowFirstScreenRb is on.
     */
    public final boolean isHiddenPage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // This switch overrides both branches below.
        if (HomeConfig.homeDynamicShowFirstScreenRb()) return false;
        // On oversea grids the check uses the item's isHomePage flag; on other grids any pageCount
        // above zero counts as hidden.
        if (overseaPage) {
            return appItem instanceof BaseGridItemModel && ((BaseGridItemModel) appItem).isHomePage;
        } else {
            return pageCount > 0;
        }
    }

    public boolean isOldV2Style() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return HomeRevisionUtils.isHomeGridOldV2(gridDisplayModel);
    }

    /**
     * A fold grid or a stage page counts as paged; this adds page_Number to click logs and, with
     * the special-page switch, fixes the card width in the constructor.
     */
    public final boolean isPagedGrid() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return foldGridEnabled || stageEnabled;
    }

    /**
     * True only when the ad space names a target mini app and no dynamic is bound; a dynamic takes
     * the target app's place.
     */
    public final boolean isMiniTargetApp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "11", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return spaceObjectInfo != null && spaceObjectInfo.getMiniTargetApp() != null && dynamicInfoWrapper == null;
    }

    /**
     * Non-HRT badge loader. After the early exits it shows either the ad-space text or the
     * corner-Z memo text, each behind algorithm, fatigue and daily-limit gates, and otherwise
     * hides the badge. It finishes by applying the operation-strategy rules, except when the
     * fatigue or validity check returns early.
     */
    public void loadAdCornerMark(boolean isAfterLottie) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isAfterLottie), this, redirect, "12", boolean.class,
                void.class).isSupported) {
            return;
        }
        // In HRT mode refreshRevisitTool owns the badge.
        if (HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        // An empty cell, or a model that turns ad corners off, leaves the badge as it is rather
        // than hiding it.
        if (isEmptyApp()
                || (appItem instanceof BaseGridItemModel && !((BaseGridItemModel) appItem).showAdCorner)) {
            return;
        }

        // Off-screen cells hide the badge; loadRecommendText and loadLottieAnimation apply the
        // same page rule.
        if (isHiddenPage()) {
            hideBadgeView();
            HomeLoggerUtils.warn("HomeGridViewHolder", "loadAdCornerMark, appId is not In FirstPage: " + getAppId());
            return;
        }

        BaseGridItemModel baseGridItemModel = (appItem instanceof BaseGridItemModel) ? (BaseGridItemModel) appItem : null;
        // Under the algorithm-optimisation strategy a revisit bubble that passes its own fatigue
        // check takes the slot, and the badge is hidden.
        if (ItemAnimationManager.getInstance().getAlgOptStrategy() && baseGridItemModel != null) {
            if (baseGridItemModel.dynamicInfoWrapper != null &&
                    ("GGHF0002".equals(baseGridItemModel.dynamicInfoWrapper.getBizId()) || "GGHF0003".equals(baseGridItemModel.dynamicInfoWrapper.getBizId()))) {
                if (FatigueManagerV2.getInstance().canShow(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE,
                        getAppId(), baseGridItemModel.dynamicInfoWrapper, null)) {
                    HomeLoggerUtils.debug("AdCorner", "角标在复访气泡上");
                    if (cornerBadge != null) {
                        cornerBadge.setVisibility(View.GONE);
                    }
                    return;
                }
            }
        }

        SimpleSpaceObjectInfo spaceObjectInfo = this.spaceObjectInfo;
        HomeLoggerUtils.debug("AdCorner", "home-loadAdCornerMark, appId = " + appItem.appId + "; SpaceObjectInfo = " + spaceObjectInfo);
        // For mini-app cells with a target app the icon is rebound after a lottie, so the target
        // app's icon replaces the one shown under the animation.
        if (isMiniAppTarget()) {
            // isAfterLottie is true when called from loadLottieAnimation and the lottie-end
            // handlers, and false from postSaveBitmap.
            if (isAfterLottie) {
                bindIcon(appItem);
            }

            // When the space names a target app but isMiniTargetApp is false (for example because
            // a dynamic is bound), the badge is hidden and nothing else is done.
            if (spaceObjectInfo != null && spaceObjectInfo.hasMiniTargetAppId() && !isMiniTargetApp()) {
                if (cornerBadge != null) {
                    cornerBadge.setVisibility(View.GONE);
                }
                return;
            }
        }

        HomeLoggerUtils.debug("TAG_CORNER_Z", "loadAdCornerMark:" + cornerZPoint);
        HomeLoggerUtils.debug("TAG_CORNER_Z", "MicroConfigManager.isAppCenterShowRedPoint():" + MicroConfigManager.isAppCenterShowRedPoint());

        // Ad-space text takes priority over corner Z; corner Z is used only when no space content
        // exists.
        if (spaceObjectInfo != null && !TextUtils.isEmpty(spaceObjectInfo.getContent())) {

            // With the corner switch off, other creatives win. A shown dynamic hides the badge
            // unless the corner may cover dynamics, and a memo or capsule always hides it. Each
            // case records a replay with its own reason code.
            if (!cornerSwitchOn) {
                // hasShowedDynamic also counts a valid non-static wrapper whose lottie is not
                // visible yet.
                if (hasShowedDynamic() && !HomeConfig.homeCornerCoverDynamicEnable()) {
                    HomeAnimReplayUtil.saveAdCornerReplayWithParams(spaceObjectInfo.getObjectId(), spaceObjectInfo.getAppId(), spaceObjectInfo.getContent(), "J005", null, "1");
                    HomeLoggerUtils.warn("HomeGridViewHolder", "loadAdCornerMark multi creative in same appId, gridCorner hide by dynamic:" + getAppId());
                    if (cornerBadge != null) {
                        cornerBadge.setVisibility(View.GONE);
                    }
                    return;
                }

                // Memo and capsule are checked through sellPointType, so this depends on
                // loadRecommendText having run earlier for this bind.
                if (hasShowedMemo() || hasShowedCapsule()) {
                    HomeAnimReplayUtil.saveAdCornerReplayWithParams(spaceObjectInfo.getObjectId(), spaceObjectInfo.getAppId(), spaceObjectInfo.getContent(), "J006", null, "1");
                    HomeLoggerUtils.warn("HomeGridViewHolder", "loadAdCornerMark multi creative in same appId, gridCorner hide by memo:" + getAppId());
                    if (cornerBadge != null) {
                        cornerBadge.setVisibility(View.GONE);
                    }
                    return;
                }
            }
            HomeLoggerUtils.debug("TAG_CORNER_Z", "loadAdCornerMark 显示角标");
            HomeLoggerUtils.debug("AdCorner", "home-loadAdCornerMark, adsID: " + spaceObjectInfo.getObjectId());
            HomeLoggerUtils.debug("HomeGridViewHolder", "onUseBadgeView");
            // Wallet version gating for HOME_GRID_CORNER: when unavailable, the badge is hidden
            // and a replay is saved with the widget reason.
            if (!WalletVersionUtil.isFuncAvailable("HOME_GRID_CORNER", getAppId())) {
                HomeLoggerUtils.info("HomeGridViewHolder", "loadAdCornerMark::EngVer not show");
                if (cornerBadge != null) {
                    cornerBadge.setVisibility(View.GONE);
                }
                HomeAnimReplayUtil.saveAdCornerReplayWithWidget(spaceObjectInfo.getObjectId(), spaceObjectInfo.getAppId(), spaceObjectInfo.getContent(), "J011");
                return;
            }

            String content = spaceObjectInfo.getContent();
            // The content is set before the gates below, so a hidden badge still carries the text
            // that HomeItemAdUtil later reads.
            if (cornerBadge == null) {
                cornerBadge = HomeItemAdUtil.initBubbleView(context, cardLayout, iconView);
            }
            cornerBadge.setStyleAndContent(AUBadgeView.Style.TEXT_WITH_BOARD, content);

            // The gates run in order and the first failure hides the badge: algorithm mutual
            // exclusion, then new fatigue or existing revisit data, then daily limits, then the
            // corner's own fatigue and validity.
            if (!ItemAnimationManager.getInstance().canShowAdCorner()) {
                HomeLoggerUtils.debug("HomeGridViewHolder", "角标 疲劳度不通过算法");
                cornerBadge.setVisibility(View.GONE);
            } else if (FatigueManagerV2.getInstance().isNewFatigueEnable()
                    && !FatigueManagerV2.getInstance().canShow(FatigueManagerV2.NewFatigueControlType.AD_CORNER, getAppId(), null, null) || ItemAnimationManager.getInstance().isHaveRevisitData()) {
                // The condition reads (new fatigue on and AD_CORNER refused) or revisit data
                // present, because && binds tighter than ||. Revisit data therefore hides the
                // badge even when new fatigue is off.
                HomeLoggerUtils.debug("HomeGridViewHolder", "角标 疲劳度不通过," + "有复访气泡：" + ItemAnimationManager.getInstance().isHaveRevisitData());
                cornerBadge.setVisibility(View.GONE);
            } else if (HomeConfig.homeEnableRevisitAppLimit() && HomeConfig.homeEnableAdCornerControl()
                    && !HomeConfig.homeLimitAppIdBlackList().contains(getAppId())
                    && (HomeLogReplayHelper.getLong("REVISIT_METHOD_CLICK_" + getUserId() + getAppId(), 0L) >= HomeConfig.homeGridClickMethodLimit()
                    || HomeLogReplayHelper.getLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + getAppId(), 0L) >= HomeConfig.homeGridExposureMethodLimit())) {
                // Reached when revisit limits and ad corner control are on, the app is not
                // blacklisted, and today's stored clicks or exposures have reached their limit;
                // for example, a click limit of 3 with 3 stored clicks hides the badge.
                HomeLoggerUtils.debug("HomeGridViewHolder", "角标被应用维度曝光or点击疲劳度控制");
                cornerBadge.setVisibility(View.GONE);
            } else {
                // Validity is checked only after fatigue passes. A failure returns at once, which
                // skips setHomeOperationStrategyV2ShowInfo, while the other hide branches still
                // fall through to it.
                boolean result = AdCornerManager.getInstance()
                        .checkCornerFatigue(spaceObjectInfo.getObjectId(), spaceObjectInfo.getAppId(), spaceObjectInfo.getContent(), "1");
                if (result) {
                    result = AdCornerManager.getInstance().checkCornerValidity(spaceObjectInfo.getOriginalSpaceObjectInfo());
                }

                if (!result) {
                    HomeLoggerUtils.warn("AdCornerManager", "Grid loadAdCornerMark checkCornerFatigue or checkCornerValidity not pass");
                    cornerBadge.setVisibility(View.GONE);
                    return;
                }
                HomeLoggerUtils.debug("HomeGridViewHolder", "角标 疲劳度通过");
                // A shown badge re-arms exposure reporting for the next onPause.
                cornerBadge.setVisibility(View.VISIBLE);
                cornerExposeValid = true;
                SimpleSpaceObjectInfo simpleSpaceInfo = this.spaceObjectInfo;
                HomeLoggerUtils.debug("HomeGridViewHolder", "adAutoSpm:" + simpleSpaceInfo);

                // UEP logging gets the HOME scene position written into the space info and is then
                // attached to the badge by AdvertisementService.
                if (cornerBadge != null && simpleSpaceInfo != null) {
                    HomeLoggerUtils.debug("HomeGridViewHolder", "adAutoSpm:setUepParamsWithCdpView");
                    AdvertisementService advertisementService = (AdvertisementService) AlipayApplication.getInstance()
                            .getMicroApplicationContext().findServiceByInterface(AdvertisementService.class.getName());
                    // fillInPositionToSpaceInfo writes into the space info it receives, and the
                    // same objects are then passed to setUepParamsWithCdpView.
                    AdCornerManager.getInstance().fillInPositionToSpaceInfo(simpleSpaceInfo.getOriginalSpaceInfo(),
                            simpleSpaceInfo.getObjectId(), ItemAnimationSceneEnum.HOME.getScene());
                    advertisementService.setUepParamsWithCdpView(cornerBadge, simpleSpaceInfo.getOriginalSpaceInfo(), simpleSpaceInfo.getOriginalSpaceObjectInfo(), null);
                }
            }
        } else if (cornerZPoint != null && MicroConfigManager.isAppCenterShowRedPoint()) {
            // Corner-Z branch. It uses the same version and fatigue gates as the ad branch, but
            // its daily-limit check has no app blacklist exception.
            HomeLoggerUtils.debug("TAG_CORNER_Z", "loadAdCornerMark 显示角标z");
            HomeLoggerUtils.debug("HomeGridViewHolder", "loadAdCornerMark::cornerZ_Start~");
            if (!WalletVersionUtil.isFuncAvailable("HOME_GRID_CORNER", getAppId())) {
                HomeLoggerUtils.info("HomeGridViewHolder", "loadAdCornerMark::EngVer not show");
                if (cornerBadge != null) {
                    cornerBadge.setVisibility(View.GONE);
                }
                return;
            }

            // The text comes from the corner-Z memo, so this branch expects getMemo() to be
            // non-null.
            String content = cornerZPoint.getMemo().memo;
            if (cornerBadge == null) {
                cornerBadge = HomeItemAdUtil.initBubbleView(context, cardLayout, iconView);
            }
            HomeLoggerUtils.debug("TAG_CORNER_Z", "loadAdCornerMark:show:" + content);
            cornerBadge.setStyleAndContent(AUBadgeView.Style.TEXT_WITH_BOARD, content);
            // Each failing gate hides the badge and falls through to
            // setHomeOperationStrategyV2ShowInfo.
            if (!ItemAnimationManager.getInstance().canShowAdCorner()) {
                HomeLoggerUtils.debug("HomeGridViewHolder", "角标 疲劳度算法不通过 互斥");
                cornerBadge.setVisibility(View.GONE);
            } else if (FatigueManagerV2.getInstance().isNewFatigueEnable()
                    && !FatigueManagerV2.getInstance().canShow(FatigueManagerV2.NewFatigueControlType.AD_CORNER, getAppId(), null, null) || ItemAnimationManager.getInstance().isHaveRevisitData()) {
                // As in the ad branch, revisit data alone is enough to hide the badge.
                HomeLoggerUtils.debug("HomeGridViewHolder", "角标 疲劳度不通过1");
                cornerBadge.setVisibility(View.GONE);
            } else if (HomeConfig.homeEnableRevisitAppLimit() && HomeConfig.homeEnableAdCornerControl()
                    && (HomeLogReplayHelper.getLong("REVISIT_METHOD_CLICK_" + getUserId() + getAppId(), 0L) >= HomeConfig.homeGridClickMethodLimit()
                    || HomeLogReplayHelper.getLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + getAppId(), 0L) >= HomeConfig.homeGridExposureMethodLimit())) {
                HomeLoggerUtils.debug("HomeGridViewHolder", "角标被应用维度曝光or点击疲劳度控制");
                cornerBadge.setVisibility(View.GONE);
            } else {
                // The badge is shown and exposure re-armed; Torch binding then depends on whether
                // the badge now has script text.
                cornerBadge.setVisibility(View.VISIBLE);
                cornerExposeValid = true;
                // With script text the badge gets corner-Z spm and app, memo and strategy
                // parameters; otherwise any earlier Torch binding is removed.
                if (cornerZPoint != null && HomeItemAdUtil.haveScript(cornerBadge)) {
                    HomeLoggerUtils.debug("HomeGridViewHolder", "cornerZAutoSpm::" + cornerZPoint.readAppId());
                    Torch.forView(cornerBadge).setSpm("a14.b62.c69782.d335348")
                            .setBizCode("ALIPAYHOME")
                            .addExtParam("appid", cornerZPoint.readAppId())
                            .addExtParam("recMemo", cornerZPoint.readContent())
                            .addExtParam("strategy_id", cornerZPoint.readBizId())
                            .bind();
                } else {
                    Torch.unBind(cornerBadge);
                }
            }
        } else {
            // No ad content and no shown corner Z: an existing badge is hidden and none is
            // created.
            if (cornerBadge != null) {
                cornerBadge.setVisibility(View.GONE);
            }
        }
        // Applied after the badge decision, so its hides and its loadIconLottieAnimation(null)
        // override what the loaders above showed.
        setHomeOperationStrategyV2ShowInfo();
    }

    /**
     * Picks the icon source in priority order: the ad-space target mini app, then a composite grid
     * for mini-app items with composite icons, then the item's own icon, for mini-app items
     * without composites, or the themed icon for all other items. Switching to a single icon drops
     * the composite view.
     */
    public final void bindIcon(HomeGridAppItem item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(item, this, redirect, "13", HomeGridAppItem.class,
                void.class).isSupported) {
            return;
        }
        // The target-app logic applies only when mini-app targets are enabled and the item is a
        // MiniAppGridItemModel.
        if (isMiniAppTarget()) {
            // While a dynamic covers the icon, nothing is rebound; handleLottiePlayEnd restores
            // iconShown before loadAdCornerMark calls back here.
            if (!iconShown) {
                return;
            }

            // The target app's icon is shown instead of the item's icon, and any composite view is
            // hidden and dropped.
            if (isMiniTargetApp()) {
                if (compositeIconView != null) {
                    compositeIconView.setVisibility(View.GONE);
                    compositeIconView = null;
                }
                iconView.setVisibility(View.VISIBLE);
                ToolUtils.loadIconImage(spaceObjectInfo.getMiniTargetApp(), iconView, true);
                return;
            }
        }

        // Mini-app items with a composite icon list get the composite view; a null or empty list
        // falls back to the single icon.
        if (item instanceof MiniAppGridItemModel) {
            MiniAppIconModel mMiniAppIconModel = ((MiniAppGridItemModel) item).miniAppIconModel;
            // All three empty cases lead to the plain icon.
            if (mMiniAppIconModel == null || mMiniAppIconModel.compositeIcons == null
                    || mMiniAppIconModel.compositeIcons.isEmpty()) {
                if (compositeIconView != null) {
                    compositeIconView.setVisibility(View.GONE);
                    compositeIconView = null;
                }
                iconView.setVisibility(View.VISIBLE);
                ToolUtils.loadIconImage(item, iconView, true);
            } else {
                // Built once and then reused for later binds, until a bind with a single icon sets
                // it to null.
                if (compositeIconView == null) {
                    compositeIconView = new ImageCombinationView(context);
                    // Style configs 1 and 2 use a 3x3 grid; other values keep the view's default
                    // size.
                    if (HomeConfig.homeGridMyAppStyleConfig() == 1
                            || HomeConfig.homeGridMyAppStyleConfig() == 2) {
                        compositeIconView.setRowCount(3);
                        compositeIconView.setColumnCount(3);
                    }

                    compositeIconView.setBackground(DrawableUtil.createMoreIconBackground(context));
                    // Size and top margin scale with scaleRate, but the old-v2 style replaces the
                    // margin with the unscaled v20 margin.
                    int size = (int) (context.getResources().getDimensionPixelOffset(R.dimen.composite_icon_view_size) * scaleRate);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
                    layoutParams.topMargin = (int) (context.getResources().getDimensionPixelOffset(R.dimen.composite_icon_view_margin_top) * scaleRate);
                    compositeIconView.setAdapter(new IconDisplayAdapter(this));
                    if (HomeRevisionUtils.isHomeGridOldV2(gridDisplayModel)) {
                        layoutParams.topMargin = context.getResources()
                                .getDimensionPixelOffset(R.dimen.v20_icon_margin_top);
                    }
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    compositeIconView.setLayoutParams(layoutParams);
                    // Index 1 places the composite just above cardLayout's first child, so views
                    // added later draw above it.
                    cardLayout.addView(compositeIconView, 1);
                }
                List<MiniAppIconModel.IconItemModel> iconList = mMiniAppIconModel.compositeIcons;

                // With a huge ad, the ad app goes first, followed by composite icons that are not
                // the ad app, up to four in total. For example, ad A with icons A, B, C, D, E
                // yields A, B, C, D.
                if (appItem instanceof MiniAppGridItemModel && ((MiniAppGridItemModel) appItem).hugeAdInfo != null) {
                    List<MiniAppIconModel.IconItemModel> iconItemModelList = new ArrayList<>();
                    MiniAppIconModel.IconItemModel adItem = new MiniAppIconModel.IconItemModel();
                    MiniAppItemWrapper.MiniAppInfo adInfo = ((MiniAppGridItemModel) appItem).hugeAdInfo;
                    adItem.appId = adInfo.appId;
                    adItem.iconUrl = adInfo.appName;
                    adItem.defaultIcon = -1;
                    HomeLoggerUtils.debug("HugeAdManager", "adItem:" + adItem);
                    iconItemModelList.add(adItem);
                    for (MiniAppIconModel.IconItemModel iconItemModel : mMiniAppIconModel.compositeIcons) {
                        // The size check runs before each add, so the list never exceeds four even
                        // though duplicates are skipped.
                        if (iconItemModelList.size() < 4) {
                            if (!TextUtils.equals(iconItemModel.appId, adItem.appId))
                                iconItemModelList.add(iconItemModel);
                        } else
                            break;
                    }
                    iconList = iconItemModelList;
                }

                // INVISIBLE rather than GONE keeps the icon's space, so views laid out relative to
                // item_icon keep their position.
                compositeIconView.setImagesData(iconList);
                compositeIconView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Non-mini-app items drop any composite view and load a theme-aware icon;
            // recyclerAdapter is passed to that loader.
            if (compositeIconView != null) {
                compositeIconView.setVisibility(View.GONE);
                compositeIconView = null;
            }
            iconView.setVisibility(View.VISIBLE);
            ToolUtils.loadAppIconWithThemeCompat(item, iconView, true, "homeGrid", recyclerAdapter);
        }
    }

    /**
     * Shows or hides the dynamic for the wrapper given, usually the holder's own after validation.
     * Null, a failed gate, a visible badge with script text, or position flag "2" all restore the
     * static icon and release the lottie.
     */
    public void loadIconLottieAnimation(DynamicInfoWrapper dynamicInfoWrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dynamicInfoWrapper, this, redirect, "14", DynamicInfoWrapper.class,
                void.class).isSupported) {
            return;
        }
        // HRT mode drives the lottie from refreshRevisitTool instead.
        if (HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        HomeLoggerUtils.debug("HomeGridViewHolder", "loadIconLottieAnimation, mDynamicInfoWrapper: " + dynamicInfoWrapper);
        // Revisit bubbles (the two bizIds) skip these two fatigue gates; ordinary dynamics need
        // both the algorithm gate and, when new fatigue is on, DYNAMIC fatigue. getBizId() must be
        // non-null here.
        if (dynamicInfoWrapper != null && !dynamicInfoWrapper.getBizId().equals("GGHF0002") && !dynamicInfoWrapper.getBizId().equals("GGHF0003")) {
            if (!ItemAnimationManager.getInstance().canShowDynamic()) {
                HomeLoggerUtils.debug("HomeGridViewHolder", "dynamic 疲劳度不通过算法互斥");
                hideDynamic();
                return;
            } else if (FatigueManagerV2.getInstance().isNewFatigueEnable()
                    && !FatigueManagerV2.getInstance().canShow(FatigueManagerV2.NewFatigueControlType.DYNAMIC, dynamicInfoWrapper.getAppId(), dynamicInfoWrapper, null)) {
                HomeLoggerUtils.debug("HomeGridViewHolder", "dynamic 疲劳度不通过");
                hideDynamic();
                return;
            }
        }

        // When the corner switch is off, or corners may cover dynamics, a badge that already has
        // script text wins and the dynamic is hidden with replay code E029.
        if (!cornerSwitchOn || HomeConfig.homeCornerCoverDynamicEnable()) {
            // This relies on loadAdCornerMark having run before for this bind; a badge created
            // later does not hide the dynamic.
            if (dynamicInfoWrapper != null && HomeItemAdUtil.haveScript(cornerBadge)) {
                HomeAnimReplayUtil.saveDynamicReplay(dynamicInfoWrapper, "E029", null);
                HomeLoggerUtils.warn("HomeGridViewHolder", "loadIconLottieAnimation multi creative in same appId, dynamic hide by corner:" + getAppId());
                hideDynamic();
                return;
            }
        }
        // A position flag of "2" is the only case here that hides a dynamic solely because of its
        // flag.
        if (dynamicInfoWrapper != null && "2".equals(dynamicInfoWrapper.getPositionFlag())) {
            HomeLoggerUtils.debug("HomeGridViewHolder", "loadIconLottieAnimation::iInUsual=true");
            hideDynamic();
            return;
        }
        // The icon is marked shown before updateLottie, so iconShown stays true until
        // changeIconAndLottieStatus hides the icon.
        iconShown = true;
        if (dynamicInfoWrapper != null) {
            String tag = dynamicInfoWrapper.getAppId();
            HomeLoggerUtils.debug("HomeGridViewHolder", "updateLottieAndIcon, tag = " + tag);
            // Exposure is counted here only for ordinary dynamics without a guide tip; bubbles and
            // guide-tip dynamics are counted elsewhere or not at all.
            if (!"GGHF0002".equals(dynamicInfoWrapper.getBizId()) && !"GGHF0003".equals(dynamicInfoWrapper.getBizId()) && dynamicInfoWrapper.getGuideTip() == null) {
                FatigueManagerV2.getInstance().addExposureCount(FatigueManagerV2.NewFatigueControlType.DYNAMIC, dynamicInfoWrapper.getAppId());
            }
            // getLottieView creates and attaches the lottie on first use; the appId is passed as
            // the tag.
            getLottieView().updateLottie(dynamicInfoWrapper, tag,
                    ItemAnimationSceneEnum.HOME.getScene());
        } else {
            // Null wrapper: the icon is shown and the lottie hidden and released.
            changeIconAndLottieStatus(false, true);
            if (lottieView != null) {
                lottieView.release();
            }
        }
    }

    /**
     * Entry point for a bind's dynamic. It checks page and version, passes only a wrapper valid
     * for this app, then optionally reloads the badge and re-applies spm and strategy. The model's
     * showSellPoint and showAdCorner flags are applied last.
     */
    public void loadLottieAnimation(boolean loadCorner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(loadCorner), this, redirect, "15", boolean.class,
                void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        // Off-screen cells only release the lottie; unlike the version-gated branch, the icon
        // state is not changed here.
        if (isHiddenPage()) {
            if (lottieView != null) {
                lottieView.release();
            }
            HomeLoggerUtils.warn("HomeGridViewHolder", "loadIconLottieAnimation, appId is not In FirstPage: " + getAppId());
            return;
        }
        // Without HOME_GRID_DYNAMIC support for this app, the icon is shown and the lottie
        // released, and the badge, spm and model flags are not touched.
        if (!WalletVersionUtil.isFuncAvailable("HOME_GRID_DYNAMIC", getAppId())) {
            HomeLoggerUtils.debug("HomeGridViewHolder",
                    "loadIconLottieAnimation, appId: " + getAppId() + ", isFuncAvailable: false ");
            changeIconAndLottieStatus(false, true);
            if (lottieView != null) {
                lottieView.release();
            }
        } else {
            HomeLoggerUtils.debug("HomeGridViewHolder",
                    "loadIconLottieAnimation, appId: " + getAppId() + ", mDynamicInfoWrapper: " + dynamicInfoWrapper);
            // The wrapper must pass isDynamicInfoValid and belong to this cell's app. A reused
            // holder still holding another app's wrapper therefore shows no dynamic.
            loadIconLottieAnimation(ItemAnimationUtil.isDynamicInfoValid(dynamicInfoWrapper)
                    && TextUtils.equals(dynamicInfoWrapper.getAppId(), getAppId()) ? dynamicInfoWrapper : null);
            // Reloading the badge after the lottie lets a target mini app's icon and badge follow
            // the dynamic decision.
            if (loadCorner && isMiniAppTarget()) {
                loadAdCornerMark(true);
            }
            // Rebound even when no lottie is showing; bindDynamicSpm unbinds Torch when the
            // wrapper or lottie is null.
            bindDynamicSpm();
            setHomeOperationStrategyV2ShowInfo();
            // These model flags run last, so they hide a sell point or badge that an earlier step
            // showed.
            if (appItem instanceof BaseGridItemModel) {
                BaseGridItemModel model = (BaseGridItemModel) appItem;
                if (!model.showSellPoint) {
                    hideSellPoint();
                }
                if (!model.showAdCorner) {
                    HomeLoggerUtils.debug("HomeGridViewHolder", "角标已隐藏");
                    hideBadgeView();
                }
            }
        }
    }

    /**
     * Chooses at most one text decoration, in priority order: stop for a badge (corner switch
     * off), hidden page, memo in usual, dynamic memo (type 3), daily limit, replace recommendation
     * (1), recommendation (0), capsule (5) or memo text (2). If none applies, the text is cleared
     * (-1). sellPointType records the outcome for the click, pause and strategy code.
     */
    public void loadRecommendText() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        HomeLoggerUtils.debug("HomeGridViewHolder", "loadTimeLimitApp,  position: " + position + "  isTimeLimit: " + timeLimited);
        // With the corner switch off, a badge with script text hides a selling point and returns
        // before any other case is considered.
        if (!cornerSwitchOn) {
            if (HomeItemAdUtil.haveScript(cornerBadge) && sellingPoint != null) {
                HomeAnimReplayUtil.saveSellingPointReplay(sellingPoint, "S018", null);
                hideSellPoint();
                HomeLoggerUtils.warn("HomeGridViewHolder", "loadRecommendText multi creative in same appId,sellpiont hide by gridCorner:" + getAppId());
                return;
            }
        }

        // Off-screen cells lose both memo text and capsule.
        if (isHiddenPage()) {
            hideSellPoint();
            hideMicroMemoView();
            HomeLoggerUtils.warn("HomeGridViewHolder", "loadRecommendText, appId is not In FirstPage: " + getAppId());
            return;
        }

        // A memo marked for the usual area is not drawn in this cell.
        boolean isMemoInUsual = SellPointManager.isMemoInUsual(sellingPoint);
        if (isMemoInUsual) {
            HomeLoggerUtils.debug("HomeGridViewHolder", "loadRecommendText::isMemoInUsual=true");
            hideSellPoint();
            hideMicroMemoView();
            return;
        }

        boolean isMicroMemo = MicroMemoHelper.isMicroMemo(sellingPoint);
        // A capsule view left over from an earlier bind is removed when the current selling point
        // is not a valid micro memo.
        if (microMemoView != null && (!isMicroMemo || !MicroMemoHelper.check(sellingPoint))) {
            hideMicroMemoView();
        }

        // A dynamic with its own sell-point text takes the slot: the text is shown only while the
        // lottie is visible, otherwise it is hidden with type -1.
        if (ItemAnimationManager.isWithSellPointDynamic(dynamicInfoWrapper)) {
            if (lottieView != null && lottieView.getVisibility() == View.VISIBLE) {
                ensureLimitTextView();
                limitTextView.setTextColor(AUTokenManager.getToken(context, ColorToken.COLOR_BRAND1));
                limitTextView.setVisibility(View.VISIBLE);
                // The text and auto-size are set only when the text differs from what is
                // displayed.
                if (!TextUtils.equals(limitTextView.getText(), dynamicInfoWrapper.getMemoText())) {
                    limitTextView.setText(dynamicInfoWrapper.getMemoText());
                    setAutoSize(dynamicInfoWrapper.getMemoText());
                }

                sellPointType = 3;
                HomeLoggerUtils.debug("HomeGridViewHolder", "showDynamicSellingPoint,  memoText: " + dynamicInfoWrapper.getMemoText());
                sellPointAutoSpm();
            } else {
                // No visible lottie means no dynamic memo, but this branch still returns, so the
                // cases below are skipped.
                if (limitTextView != null) {
                    limitTextView.setVisibility(View.GONE);
                }
                sellPointType = -1;
                sellPointAutoSpm();
            }
            return;
        }

        // Daily limits for the text. Unlike the badge, this does not also need ad corner control,
        // and reaching either limit hides the text with type -1.
        if (HomeConfig.homeEnableRevisitAppLimit() && !HomeConfig.homeLimitAppIdBlackList().contains(getAppId())
                && (HomeLogReplayHelper.getLong("REVISIT_METHOD_CLICK_" + getUserId() + getAppId(), 0L) >= HomeConfig.homeGridClickMethodLimit()
                || HomeLogReplayHelper.getLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + getAppId(), 0L) >= HomeConfig.homeGridExposureMethodLimit())) {
            HomeLoggerUtils.debug("HomeGridViewHolder", "卖点 达到曝光疲劳度上线");
            sellPointType = -1;
            if (limitTextView != null) {
                limitTextView.setVisibility(View.GONE);
            }
            return;
        }

        // A replace recommendation with non-empty tips shows the tips as type 1. Empty tips log an
        // error and fall through to the plain recommendation.
        if (appItem instanceof BaseGridItemModel) {
            ACReplaceRecommend replaceRecommend = ((BaseGridItemModel) appItem).replaceRecommend;
            if (replaceRecommend != null) {
                HomeLoggerUtils.debug("HomeGridViewHolder", "loadTimeLimitApp, replaceRecommend: " + replaceRecommend);
                ensureLimitTextView();
                // The limitTextView null check after ensureLimitTextView guards against the
                // inflated layout lacking item_recommend.
                if (limitTextView != null && !TextUtils.isEmpty(replaceRecommend.tips)) {
                    limitTextView.setText(replaceRecommend.tips);
                    limitTextView.setTextColor(AUTokenManager.getToken(context, ColorToken.COLOR_BRAND1));
                    limitTextView.setVisibility(View.VISIBLE);
                    haveScript = HomeItemAdUtil.haveScript(cornerBadge);
                    sellPointType = 1;
                    sellPointAutoSpm();
                    return;
                }
                // Logged for empty tips as well, although the view exists in that case.
                LoggerFactory.getTraceLogger().error("HomeGridViewHolder", "mLimitTextView is still null");
            }
        }

        // A recommendation with a non-empty message shows it as type 0; onPause logs its exposure
        // only while this type is set.
        if (appItem instanceof BaseGridItemModel) {
            RecommendModel recommendModel = ((BaseGridItemModel) appItem).recommendModel;
            if (recommendModel != null) {
                HomeLoggerUtils.debug("HomeGridViewHolder", "loadTimeLimitApp, recommendModel: " + recommendModel);
                ensureLimitTextView();
                if (limitTextView != null && !TextUtils.isEmpty(recommendModel.message)) {
                    limitTextView.setText(recommendModel.message);
                    limitTextView.setTextColor(AUTokenManager.getToken(context, ColorToken.COLOR_BRAND1));
                    limitTextView.setVisibility(View.VISIBLE);
                    haveScript = HomeItemAdUtil.haveScript(cornerBadge);
                    sellPointType = 0;
                    sellPointAutoSpm();
                    return;
                }
                LoggerFactory.getTraceLogger().error("HomeGridViewHolder", "mLimitTextView is still null");
            }
        }

        // A selling point is drawn only when no dynamic is bound or the dynamic carries a guide
        // tip.
        if (sellingPoint != null && !TextUtils.isEmpty(sellingPoint.readContent())
                && (dynamicInfoWrapper == null || dynamicInfoWrapper.getGuideTip() != null)) {
            // When the scope rollback switch is on and the memo or capsule scope is not available
            // in this wallet version, both text and capsule are hidden.
            if (HomeConfig.homeMemoCapsuleDisableScopeRb() && !WalletVersionUtil.isFuncAvailable(
                    WalletVersionUtil.getMemoDisableScopeName(isMicroMemo), getAppId())) {
                HomeLoggerUtils.warn("HomeGridViewHolder", "loadRecommendText::EngVer not show");
                if (limitTextView != null) {
                    limitTextView.setVisibility(View.GONE);
                }
                hideMicroMemoView();
                return;
            }

            // Micro memos become the capsule: the memo text is hidden, and an invalid micro memo
            // hides the capsule as well.
            if (isMicroMemo) {
                if (limitTextView != null) {
                    limitTextView.setVisibility(View.GONE);
                }
                if (!MicroMemoHelper.check(sellingPoint)) {
                    hideMicroMemoView();
                    return;
                }

                // The capsule is inserted just below itemLayout's last child, so that child stays
                // on top.
                if (microMemoView == null) {
                    HomeLoggerUtils.info("HomeGridViewHolder", "mMicroMemoView init");
                    microMemoView = new MicroMemoView(context);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Aligned to the icon's bottom with a negative 2dp margin, so it overlaps the
                    // icon's lower edge by 2dp.
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, iconView.getId());
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.bottomMargin = -DensityUtil.dip2px(context, 2.0f);
                    itemLayout.addView(microMemoView, itemLayout.getChildCount() - 1, params);
                }
                // The algorithm gate comes first; after it, new-fatigue refusal or a model with
                // showSellPoint false hides the capsule, since the || makes the showSellPoint
                // check apply even with new fatigue off.
                if (!ItemAnimationManager.getInstance().canShowSellPoint()) {
                    HomeLoggerUtils.debug("HomeGridViewHolder", "mMicroMemoView 卖点 疲劳度不通过 算法");
                    hideMicroMemoView();
                } else if (FatigueManagerV2.getInstance().isNewFatigueEnable()
                        && !FatigueManagerV2.getInstance().canShow(FatigueManagerV2.NewFatigueControlType.SELL_POINT, getAppId(), null, sellingPoint)
                        || (appItem instanceof BaseGridItemModel && !((BaseGridItemModel) appItem).showSellPoint)) {
                    HomeLoggerUtils.debug("HomeGridViewHolder", "mMicroMemoView 卖点 疲劳度不通过 或 卖点不展示");
                    hideMicroMemoView();
                } else {
                    HomeLoggerUtils.debug("HomeGridViewHolder", "mMicroMemoView 卖点 疲劳度通过");
                    microMemoView.setData(sellingPoint.getMemo().memo,
                            DynamicResUtil.parseColorOrDefault(sellingPoint.getMemo().memoColor, Color.TRANSPARENT),
                            DynamicResUtil.parseColorOrDefault(sellingPoint.getMemo().memoBackgroundColor, Color.TRANSPARENT));
                    // A shown capsule sets type 5, which is what hasShowedCapsule, the click path
                    // and onPause look for.
                    microMemoView.setVisibility(View.VISIBLE);
                    haveScript = HomeItemAdUtil.haveScript(cornerBadge);
                    sellPointType = 5;
                    if (sellingPoint != null && microMemoView != null) {
                        HomeLoggerUtils.info("HomeGridViewHolder", "mMicroMemoView AutoSpm::" + sellingPoint.readAppId()
                                + " mMicroMemoView:" + microMemoView);
                        // Entity id here is appId plus bizId; bindCapsuleSpm in HRT mode uses
                        // appId plus memo text.
                        TreeContext treeContext = Torch.forView(microMemoView).setBizCode("ALIPAYHOME")
                                .setSpm("a14.b62.c588.d530207").setEntityId(sellingPoint.readAppId() + sellingPoint.readBizId())
                                .addManualSpm(true)
                                .addExtParam("appid", sellingPoint.readAppId())
                                .addExtParam("capsule_Memo", sellingPoint.readContent())
                                .addExtParam("capsule_id", sellingPoint.readBizId())
                                .addExtParam("Guiding_position", "1");
                        // scmExtInfo is omitted while the homeGridAppToolsLogRb rollback switch is
                        // on.
                        if (!HomeConfig.homeGridAppToolsLogRb()) {
                            treeContext.addExtParam("scmExtInfo", sellingPoint.getScmExtInfo());
                        }
                        treeContext.bind();
                    } else {
                        Torch.unBind(microMemoView);
                    }
                }
                return;
            }

            // Plain memo text: any capsule is removed first, so the two never show together.
            ensureLimitTextView();
            hideMicroMemoView();
            if (limitTextView != null) {
                // Text, colour and size are updated only when the text changes; the gates below
                // can still hide it, and postSaveBitmap later relies on the text being non-empty.
                if (!TextUtils.equals(limitTextView.getText(), sellingPoint.readContent())) {
                    limitTextView.setText(sellingPoint.readContent());
                    limitTextView.setTextColor(SellingPoint.getColor(context, sellingPoint));
                    setAutoSize(sellingPoint.readContent());
                }

                // Each failing gate leaves the text set but GONE and keeps the previous
                // sellPointType.
                if (!ItemAnimationManager.getInstance().canShowSellPoint()) {
                    HomeLoggerUtils.debug("HomeGridViewHolder", "卖点 疲劳度不通过 算法");
                    limitTextView.setVisibility(View.GONE);
                    return;
                }
                // As with the capsule, && binds tighter than ||, so a model with showSellPoint
                // false hides the memo even when new fatigue is off.
                if (FatigueManagerV2.getInstance().isNewFatigueEnable()
                        && !FatigueManagerV2.getInstance().canShow(FatigueManagerV2.NewFatigueControlType.SELL_POINT, getAppId(), null, sellingPoint)
                        || (appItem instanceof BaseGridItemModel && !((BaseGridItemModel) appItem).showSellPoint)) {
                    HomeLoggerUtils.debug("HomeGridViewHolder", "卖点 疲劳度不通过 或 卖点不展示");
                    limitTextView.setVisibility(View.GONE);
                } else {
                    HomeLoggerUtils.debug("HomeGridViewHolder", "卖点 疲劳度通过");
                    limitTextView.setVisibility(View.VISIBLE);
                    haveScript = HomeItemAdUtil.haveScript(cornerBadge);
                    sellPointType = 2;
                    sellPointAutoSpm();
                    // A shown memo asks the home view to refresh its mask; eventCallback is cast
                    // the same way as in the click path.
                    if (eventCallback != null) {
                        HomeHeadV2View homeView = ((AnimatorEventHandler) eventCallback).homeView;
                        if (homeView != null) {
                            homeView.notifyMask();
                        }
                    }
                }
                return;
            }
        }

        // Nothing applies: the text is emptied and hidden, and any capsule removed.
        if (limitTextView != null) {
            limitTextView.setText("");
            limitTextView.setTextColor(AUTokenManager.getToken(context, ColorToken.COLOR_BRAND1));
            limitTextView.setVisibility(View.GONE);
        }
        hideMicroMemoView();

        // Type -1 makes sellPointAutoSpm unbind the text's Torch logging.
        sellPointType = -1;
        sellPointAutoSpm();
    }

    /**
     * StudentHatViewCreator returns the view to keep, which may be the one passed in; the result
     * replaces the field.
     */
    public final void loadStudentHat() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "17", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HomeGridViewHolder", "loadStudentHat：" + getAppId());
        this.studentHatView = StudentHatViewCreator.loadStudentHat(cardLayout, studentHatView, R.id.item_icon, appItem);
    }

    /**
     * Mini-app target behaviour needs both the config switch and a MiniAppGridItemModel item.
     */
    public final boolean isMiniAppTarget() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "18", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return HomeConfig.homeMiniAppSupportTargetApp() && appItem instanceof MiniAppGridItemModel;
    }

    /**
     * Exposure pass for one visible period. It reports ad, recommendation, dynamic, selling point
     * and corner-Z exposure, adds them to today's stored exposure count, then clears
     * clickSaveData. For example, a stored 2 with a shown dynamic and memo text is saved as 4.
     */
    public void onPause() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "19", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HomeGridViewHolder", "onPause");
        // Read once, so the HRT and non-HRT branches below see the same value.
        boolean hrtUpgradeEnable = HomeConfig.hrtUpgradeEnable();
        long count = 0;
        // As in the click path, checkCalendar resets the count to 0 on the first pause of a new
        // day.
        if (HomeConfig.homeEnableRevisitAppLimit() && checkCalendar("REVISIT_METHOD_EXPOSURE_CAL_" + getUserId() + getAppId())) {
            count = HomeLogReplayHelper.getLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + getAppId(), 0L);
        }
        // This local haveScript is a fresh read of the badge; the later recommendation logs use
        // the this.haveScript field instead.
        lastPausedView = null;
        boolean haveScript = HomeItemAdUtil.haveScript(cornerBadge);

        // In HRT mode a lottie that is visible and has played tells the revisit item to play, and
        // a badge with script text reports SHOW for the revisit creative.
        if (hrtUpgradeEnable) {
            if (revisitToolItem != null && lottieView != null && lottieView.isShow() && lottieView.isLottiePlayed()) {
                revisitToolItem.play();
            }

            if (haveScript && revisitToolItem != null) {
                ToolUtils.reportAdExposeOrClick(revisitToolItem.getSpaceInfo(), revisitToolItem.getCreativeId(), "SHOW");
            }
        } else {
            // With the corner switch off, exposure is reported on each pause under the exposure
            // rollback switch, otherwise only while cornerExposeValid is true.
            if (!cornerSwitchOn) {
                if (HomeConfig.homeFixAdCornerExposureRollback()) {
                    ToolUtils.reportAdExpose(spaceObjectInfo, getAppId(), buildLogParams());
                } else {
                    if (cornerExposeValid) {
                        ToolUtils.reportAdExpose(spaceObjectInfo, getAppId(), buildLogParams());
                    }
                }
            }

            // homeGridCornerExposeOptimize makes this block run even without badge text, but it
            // still needs spaceObjectInfo.
            if (haveScript || HomeConfig.homeGridCornerExposeOptimize()) {
                if (HomeConfig.homeEnableAdCornerControl()) {
                    count += 1;
                }

                SimpleSpaceObjectInfo spaceObjectInfo = this.spaceObjectInfo;
                if (spaceObjectInfo != null) {
                    // With the corner switch on, AdCornerManager receives SHOW and an exposure
                    // tagged grid_usual with the KingKong id list.
                    if (cornerSwitchOn) {
                        ToolUtils.reportAdExposeOrClick(spaceObjectInfo.getOriginalSpaceInfo(),
                                this.spaceObjectInfo.getObjectId(), "SHOW");
                        AdCornerManager.getInstance().addCornerExposureTimes(this.spaceObjectInfo.getAppId(),
                                "grid_usual", DynamicResUtil.getKingKongIdList());
                    }
                    // CDP space info is appended to the log parameters before the space exposure
                    // is logged.
                    Map<String, String> extParam = buildLogParams();
                    //CDP
                    ToolUtils.appendCDPSpaceInfo(this.spaceObjectInfo, extParam);
                    SpmLogUtil.homeSpaceExposure(this.spaceObjectInfo.getAppId(), this.spaceObjectInfo, extParam);
                }
            }
            // Re-armed after every non-HRT pause, so the next visible period can report exposure
            // again.
            cornerExposeValid = true;
        }

        // Time-limited apps log an exposure on each pause.
        if (timeLimited) {
            SpmLogUtil.exposureLimitedApp(getAdClickParams());
        }

        // Plain recommendation exposure is logged only while it is the displayed text (type 0) and
        // no replace recommendation exists.
        if (appItem instanceof BaseGridItemModel) {
            BaseGridItemModel model = (BaseGridItemModel) appItem;
            if (model.recommendModel != null && model.replaceRecommend == null && sellPointType == 0) {
                Map<String, String> extraInfo = new HashMap<String, String>();
                extraInfo.put("position", "" + (position + 1));
                extraInfo.put("haveScript", this.haveScript ? "Y" : "N");
                SpmLogUtil.homeGridRecommendAppExposure(((BaseGridItemModel) appItem).recommendModel, extraInfo);
            }
        }

        // Replace-recommendation exposure needs type 1. It falls back to the data saved at the
        // last click when the model no longer carries the recommendation.
        if (appItem instanceof BaseGridItemModel) {
            ACReplaceRecommend recommend = ((BaseGridItemModel) appItem).replaceRecommend;
            if ((recommend != null || (clickSaveData.replaceRecommend != null))
                    && sellPointType == 1) {

                // The replaced appId also falls back to clickSaveData when the model's own is
                // empty.
                if (recommend == null) {
                    recommend = clickSaveData.replaceRecommend;
                }
                Map<String, String> extraInfo = new HashMap<>();
                extraInfo.put("appid", appItem.appId);
                extraInfo.put("haveScript", this.haveScript ? "Y" : "N");
                extraInfo.put("haveLottie", hasShowedDynamic() ? "Y" : "N");

                String replacedAppId;
                if (!TextUtils.isEmpty(((BaseGridItemModel) appItem).replacedAppId)) {
                    replacedAppId = ((BaseGridItemModel) appItem).replacedAppId;
                } else {
                    replacedAppId = clickSaveData.appId;
                }

                // Appended recommendations log no replaced app.
                if (!TextUtils.isEmpty(replacedAppId) && !recommend.append) {
                    extraInfo.put("replacedAppid", replacedAppId);
                }

                SpmLogUtil.homeGridReplaceRecommendAppBehavior(recommend, false, extraInfo);
            }
        }
        // A revisit bubble adds one to the count and records its replay.
        if (dynamicInfoWrapper != null && HomeConfig.homeEnableNewRevisit() && (
                "GGHF0002".equals(this.dynamicInfoWrapper.getBizId()) ||
                        "GGHF0003".equals(this.dynamicInfoWrapper.getBizId()))) {
            count++;
            HomeAnimReplayUtil.recordDynamicReplay(this.dynamicInfoWrapper);
        }

        // A shown dynamic records its replay and pauses the lottie. Only ordinary dynamics without
        // a guide tip add to the count.
        if (hasShowedDynamic()) {
            if (dynamicInfoWrapper != null && !"GGHF0002".equals(this.dynamicInfoWrapper.getBizId())
                    && !"GGHF0003".equals(this.dynamicInfoWrapper.getBizId()) && this.dynamicInfoWrapper.getGuideTip() == null) {
                count++;
            }
            HomeAnimReplayUtil.recordDynamicReplay(this.dynamicInfoWrapper);
            // lottieView is non-null here because hasShowedDynamic returns false without it.
            lottieView.onPause(getSpmParams());
        }

        // Memo text (type 2) and capsule (type 5) count as exposure and feed SELL_POINT fatigue;
        // only the memo logs its own spm exposure.
        if (sellingPoint != null && (sellPointType == 2 || sellPointType == 5)) {
            count++;
            HomeAnimReplayUtil.recordSellingPointReplay(sellingPoint);
            ItemAnimationManager.getInstance().exposeSellingPoint(sellingPoint);
            FatigueManagerV2.getInstance().addExposureCount(FatigueManagerV2.NewFatigueControlType.SELL_POINT, getAppId());
            if (sellPointType == 2) {
                SpmLogUtil.spmSellingPont(sellingPoint, false);
            }
        }

        // AD_CORNER exposure is counted for any visible badge, whichever branch showed it.
        if (cornerBadge != null && cornerBadge.getVisibility() == View.VISIBLE) {
            FatigueManagerV2.getInstance().addExposureCount(FatigueManagerV2.NewFatigueControlType.AD_CORNER, getAppId());
        }
        // Corner-Z exposure needs badge text, using the fresh local haveScript.
        if (cornerZPoint != null && haveScript) {
            ItemAnimationManager.getInstance().exposeSellingPoint(cornerZPoint);
            SpmLogUtil.spmCornerZ("a14.b62.c69782.d335348", cornerZPoint, false);
        }
        // Clearing here ends the click state's lifetime; after this hasShowedDynamic no longer
        // sees the clicked dynamic.
        clickSaveData.dynamicInfo = null;
        clickSaveData.replaceRecommend = null;
        clickSaveData.appId = null;

        if (limitTextView != null && limitTextView.getVisibility() == View.VISIBLE && sellPointType == 4) {
            limitTextView.setVisibility(View.GONE);
        }

        // The saved value is the running daily total, which the badge and text loaders compare
        // with their limits.
        if (HomeConfig.homeEnableRevisitAppLimit()) {
            HomeLoggerUtils.debug("HomeGridViewHolder", "key:REVISIT_METHOD_EXPOSURE_" + getUserId() + getAppId() + ", sum:" + count);
            HomeLogReplayHelper.saveLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + getAppId(), count);
        }
    }

    /**
     * On resume, off-screen badges are hidden when INT corners are allowed, a visible lottie
     * resumes, and exposure reporting is re-armed.
     */
    public void onResume() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "20", void.class).isSupported) {
            return;
        }
        // Only applies when AdCornerManager.canShowCornerINT() is true; other cases keep the badge
        // as it is.
        if (AdCornerManager.canShowCornerINT() && isHiddenPage()) {
            hideBadgeView();
        }
        if (lottieView != null && lottieView.isShow()) {
            lottieView.onResume();
        }
        cornerExposeValid = true;
    }

    /**
     * Requires limitTextView to exist. It always applies the scaled base size, then on API 26+
     * switches to auto-size only for text too wide for the cell, or for empty memo text (types 2
     * and 3).
     */
    public final void setAutoSize(String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(text, this, redirect, "21", String.class, void.class).isSupported) {
            return;
        }
        // The base size is set in pixels every time, so a later call with shorter text returns to
        // the full size.
        limitTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, limitTextView.getResources().getDimension(R.dimen.recommend_text_size) * scaleRate);

        // Below Android O, or with the auto-size rollback switch on, the text keeps the fixed base
        // size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || HomeConfig.homeLimitTextAutoSizeRollback()) {
            return;
        }

        // only resize when the text is too wide, or when an empty memo is shown
        if (TextUtils.isEmpty(text)) {
            if (sellPointType != 2 && sellPointType != 3) {
                return;
            }
        } else if (!(limitTextView.getPaint().measureText(text) > this.cellWidth)) {
            // For example, with cellWidth 200px, text measuring 230px is auto-sized and text
            // measuring 180px is left at the base size.
            return;
        }

        // measure(0, 0) measures with UNSPECIFIED width and height; that height is then pinned on
        // the layout params so uniform auto-size has a fixed bound instead of wrap_content.
        limitTextView.measure(0, 0);
        HomeLoggerUtils.debug("HomeGridViewHolder", "setAutoSize::Height:" + limitTextView.getMeasuredHeight()
                + ";Width:" + limitTextView.getMeasuredWidth());
        int measureHeight = limitTextView.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = limitTextView.getLayoutParams();
        // Without layout params the height cannot be pinned, but auto-size is still applied.
        if (layoutParams == null) {
            HomeLoggerUtils.debug("HomeGridViewHolder", "setAutoSize::setLayoutParams null");
        } else {
            layoutParams.height = measureHeight;
            limitTextView.setLayoutParams(layoutParams);
        }

        // The auto-size bounds use the same scaleRate as the base size.
        applyAutoSize(limitTextView, scaleRate);
    }

    /**
     * HRT mode only: refreshes corner, memo, capsule and lottie from revisitToolItem, each in its
     * own try block so a failure in one still lets the others run. Returns true when any of them
     * is shown. Each shown decoration calls exposure() on the item.
     */
    public boolean refreshRevisitTool() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "22", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        boolean hasAnim = false;
        // Returns false without touching any view when HRT mode is off.
        if (!HomeConfig.hrtUpgradeEnable()) {
            return hasAnim;
        }

        //corner
        boolean cornerRevisit;
        // Each block reads getAppId() again, since earlier blocks may set revisitToolItem to null.
        try {
            String appId = getAppId();
            // A missing or mismatched revisit item, a hidden page, an empty cell or a non-corner
            // revisit type all hide the badge and clear haveScript.
            if (isRevisitInvalid(appId) || revisitToolItem.isNotCornerType()) {
                hideBadgeView();
                haveScript = false;
                cornerRevisit = false;
            } else {
                String creativeId = revisitToolItem.getCreativeId();
                SpaceInfo spaceInfo = revisitToolItem.getSpaceInfo();
                SpaceObjectInfo spaceObjectInfo = revisitToolItem.getSpaceObjectInfo();
                // Both server objects are required; the badge text comes from the space object and
                // UEP logging needs both.
                if (spaceInfo == null || spaceObjectInfo == null) {
                    hideBadgeView();
                    haveScript = false;
                    HomeLoggerUtils.debug("HRT_HomeGridViewHolder", "refreshConner, spaceInfo or spaceObjectInfo is null appId:" + appId + ",creativeId:" + creativeId);
                    cornerRevisit = false;
                } else {
                    String content = spaceObjectInfo.content;
                    HomeLoggerUtils.info("HRT_HomeGridViewHolder", "refreshConner, show conner appId:" + appId
                            + ",content:" + content + ",creativeId:" + creativeId);
                    // The badge is created on demand just as in the non-HRT path, then shown with
                    // the revisit content.
                    if (cornerBadge == null) {
                        cornerBadge = HomeItemAdUtil.initBubbleView(context, cardLayout, iconView);
                    }
                    cornerBadge.setStyleAndContent(AUBadgeView.Style.TEXT_WITH_BOARD, content);
                    cornerBadge.setVisibility(View.VISIBLE);
                    // setCornerUep marks the space object as a home corner and records whether
                    // several corners are shown.
                    revisitToolItem.exposure();
                    haveScript = true;
                    // setCornerUep writes into the revisit item's space object.
                    setCornerUep(spaceObjectInfo, spaceInfo, revisitToolItem.isMultiCorner());
                    cornerRevisit = true;
                }
            }
        } catch (Throwable throwable) {
            HomeLoggerUtils.error("HRT_HomeGridViewHolder", "refreshConner error", throwable);
            cornerRevisit = false;
        }

        //memo sellpoint
        boolean memoRevisit;
        // Memo text section; an invalid revisit item or a missing memo model clears the text.
        try {
            String appId = getAppId();
            if (isRevisitInvalid(appId)) {
                clearLimitText();
                memoRevisit = false;
            } else {
                MemoModel memoModel = revisitToolItem.getMemoModel();
                if (memoModel == null) {
                    clearLimitText();
                    HomeLoggerUtils.debug("HRT_HomeGridViewHolder", "refreshMemo,not memoModel appId:" + appId);
                    memoRevisit = false;
                } else {
                    String creativeId = revisitToolItem.getCreativeId();
                    String content = memoModel.getContent();

                    // Non-empty memo content is shown with the revisit item's colour and
                    // auto-sized; setAutoSize sees the current sellPointType, which this path does
                    // not change.
                    if (!TextUtils.isEmpty(content)) {
                        HomeLoggerUtils.info("HRT_HomeGridViewHolder", "refreshMemo, show content:" + content + ",appId:" + appId + ",creativeId:" + creativeId);
                        ensureLimitTextView();
                        limitTextView.setText(content);
                        limitTextView.setTextColor(revisitToolItem.getMemoTextColor(context, memoModel));
                        limitTextView.setVisibility(View.VISIBLE);
                        setAutoSize(content);
                        revisitToolItem.exposure();
                        bindMemoSpm(appId, content, revisitToolItem.getCreativeId(), revisitToolItem.getScmExtInfo());
                        memoRevisit = true;
                    } else {
                        // Empty content sets revisitToolItem to null, which makes the capsule and
                        // lottie blocks below treat the item as invalid and hide their views.
                        revisitToolItem = null;
                        clearLimitText();
                        RevisitToolReportUtil.errorLog(RevisitToolReportUtil.MEMO_ERROR, "color is empty", appId,
                                creativeId);
                        HomeLoggerUtils.debug("HRT_HomeGridViewHolder", "refreshMemo, memoContent is empty appId:" + appId + ",creativeId:" + creativeId);
                        memoRevisit = false;
                    }
                }
            }
        } catch (Throwable throwable) {
            HomeLoggerUtils.error("HRT_HomeGridViewHolder", "refreshMemo error", throwable);
            memoRevisit = false;
        }

        //capsule
        boolean capsuleRevisit;
        // Capsule section; it reuses microMemoView when present and creates one otherwise.
        try {
            String appId = getAppId();
            if (isRevisitInvalid(appId)) {
                hideCapsule();
                capsuleRevisit = false;
            } else {
                CapsuleModel capsuleModel = revisitToolItem.getCapsuleModel();
                if (capsuleModel == null) {
                    hideCapsule();
                    HomeLoggerUtils.debug("HRT_HomeGridViewHolder", "refreshCapsule,not capsuleModel appId:" + appId);
                    capsuleRevisit = false;
                } else {
                    String creativeId = revisitToolItem.getCreativeId();
                    String content = capsuleModel.getContent();
                    // Text and both colours come from the revisit item; setData receives its
                    // results directly.
                    if (!TextUtils.isEmpty(content)) {
                        HomeLoggerUtils.info("HRT_HomeGridViewHolder", "refreshCapsule, show capsule appId:" + appId + ",creativeId:" + creativeId + ", content:" + content);
                        // Creates and attaches the view only when the field is null.
                        ensureMicroMemoView();
                        microMemoView.setData(capsuleModel.getContent(), revisitToolItem.getCapsuleTextColor(context, capsuleModel),
                                revisitToolItem.getCapsuleBgColor(context, capsuleModel));
                        microMemoView.setVisibility(View.VISIBLE);
                        revisitToolItem.exposure();
                        bindCapsuleSpm(appId, content, creativeId, revisitToolItem.getScmExtInfo());
                        capsuleRevisit = true;
                    } else {
                        // As with the memo, empty capsule content drops revisitToolItem, so the
                        // lottie block hides the dynamic.
                        revisitToolItem = null;
                        hideCapsule();
                        RevisitToolReportUtil.errorLog(RevisitToolReportUtil.CAPSULE_ERROR, "color is empty", appId,
                                creativeId);
                        HomeLoggerUtils.debug("HRT_HomeGridViewHolder", "refreshCapsule, content is empty appId:" + appId + ",creativeId:" + creativeId);
                        capsuleRevisit = false;
                    }
                }
            }
        } catch (Throwable throwable) {
            HomeLoggerUtils.error("HRT_HomeGridViewHolder", "refreshCapsule error", throwable);
            capsuleRevisit = false;
        }

        //lottie
        boolean dynamicRevisit;
        // Lottie section; dynamicInfoWrapper is always replaced, so a non-HRT wrapper does not
        // survive this call.
        try {
            String appId = getAppId();
            if (isRevisitInvalid(appId)) {
                dynamicInfoWrapper = null;
                resetIconState();
                dynamicRevisit = false;
            } else {
                // The revisit item supplies the wrapper, which may be null.
                dynamicInfoWrapper = revisitToolItem.getDynamicInfoWrapper();
                if (dynamicInfoWrapper == null) {
                    resetIconState();
                    HomeLoggerUtils.debug("HRT_HomeGridViewHolder", "refreshDynamic,not dynamicInfoWrapper appId:" + appId);
                    dynamicRevisit = false;
                } else {
                    String creativeId = revisitToolItem.getCreativeId();
                    // Any one of placeholder, JSON icon or icon is enough to show the dynamic;
                    // with none of them the icon is restored and a resource error is logged.
                    if (!TextUtils.isEmpty(dynamicInfoWrapper.getPlaceHolder()) || !TextUtils.isEmpty(dynamicInfoWrapper.getIconForJson())
                            || !TextUtils.isEmpty(dynamicInfoWrapper.getIcon())) {
                        HomeLoggerUtils.debug("HRT_HomeGridViewHolder", "refreshDynamic, show appId=" + getAppId());
                        getLottieView().updateLottie(dynamicInfoWrapper, appId,
                                ItemAnimationSceneEnum.HOME.getScene());
                        revisitToolItem.exposure();
                        bindLottieExposureSpm();
                        dynamicRevisit = true;
                    } else {
                        dynamicInfoWrapper = null;
                        resetIconState();
                        HomeLoggerUtils.debug("HRT_HomeGridViewHolder", "refreshDynamic,not dynamicInfoWrapper appId:" + appId);
                        RevisitToolReportUtil.errorLog(RevisitToolReportUtil.LOTTIE_RES_ERROR, "res is empty", appId, creativeId);
                        dynamicRevisit = false;
                    }
                }
            }
        } catch (Throwable throwable) {
            HomeLoggerUtils.error("HRT_HomeGridViewHolder", "refreshDynamic error", throwable);
            dynamicRevisit = false;
        }

        HomeLoggerUtils.debug("HRT_HomeGridViewHolder", "refreshRevisitTool,cornerResult:" + cornerRevisit + ",memoResult:"
                + memoRevisit + ",capsuleResult:" + capsuleRevisit + ",dynamicResult:" + dynamicRevisit + ", appId:" + getAppId());
        // The four results are OR-ed, so one shown decoration is enough for true.
        hasAnim = (cornerRevisit || memoRevisit || capsuleRevisit || dynamicRevisit);
        return hasAnim;
    }

    /**
     * Shows the icon, hides the lottie and frees its content; the wrapper field is left as it is.
     */
    public final void hideDynamic() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "23", void.class).isSupported) {
            return;
        }
        changeIconAndLottieStatus(false, true);
        if (lottieView != null) {
            lottieView.release();
        }
    }

    /**
     * Removal is left to StudentHatViewCreator; the studentHatView field is not cleared here.
     */
    public final void removeStudentHat() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HomeGridViewHolder", "removeStudentHat：" + getAppId());
        StudentHatViewCreator.removeStudentHat(cardLayout, studentHatView);
    }

    /**
     * Tells the revisit item about the click; the ad click is also reported when the badge has
     * script text.
     */
    public final void reportRevisitClick() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "25", void.class).isSupported) {
            return;
        }
        if (revisitToolItem != null) {
            revisitToolItem.click();
            // Based on the badge's current text, not the cached haveScript.
            if (HomeItemAdUtil.haveScript(cornerBadge)) {
                ToolUtils.reportAdExposeOrClick(revisitToolItem.getSpaceInfo(), revisitToolItem.getCreativeId(), "CLICK");
            }
        }
    }

    /**
     * Torch binding for the memo text. Only memo text (type 2) with a selling point is bound; any
     * other state unbinds limitTextView.
     */
    public final void sellPointAutoSpm() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "26", void.class).isSupported) {
            return;
        }
        // sellingPoint.getMemo() must be non-null in this branch, since its productType is read
        // below.
        if (sellingPoint != null && limitTextView != null && sellPointType == 2) {
            HomeLoggerUtils.debug("HomeGridViewHolder", "sellPointAutoSpm::" + sellingPoint.readAppId());
            TreeContext treeContext = Torch.forView(limitTextView)
                    .setSpm("a14.b62.c69782.d232429")
                    .setBizCode("ALIPAYHOME")
                    .addExtParam("appid", sellingPoint.readAppId())
                    .addExtParam("recMemo", sellingPoint.readContent())
                    .addExtParam("strategy_id", sellingPoint.readBizId());
            if (!HomeConfig.homeGridAppToolsLogRb()) {
                treeContext.addExtParam("scmExtInfo", sellingPoint.getScmExtInfo());
            }
            // An empty product type is logged as PRODUCT_MEMO.
            if (TextUtils.isEmpty(sellingPoint.getMemo().productType)) {
                treeContext.addExtParam("sellpoint_type", "PRODUCT_MEMO");
            } else {
                treeContext.addExtParam("sellpoint_type", sellingPoint.getMemo().productType);
            }
            treeContext.bind();
            return;
        }
        // Recommendation and dynamic memo texts end up unbound here.
        Torch.unBind(limitTextView);
    }

    /**
     * Re-reads the cell width from the context and caps title and container widths, taking 8.5dp
     * off each side when there is a divider. When HomeScale is not 1 and the memo text is visible,
     * it rescales that text and, above 1.1, may shorten the title.
     */
    public final void updateCellWidth(boolean hasDivider) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(hasDivider), this, redirect, "31", boolean.class,
                void.class).isSupported) {
            return;
        }
        // This replaces the width passed to the constructor, so later setAutoSize calls compare
        // against the new value.
        this.cellWidth = ViewUtils.getCellWidth(context);

        // The divider case subtracts 17dp in total, split between both sides.
        if (hasDivider) {
            titleView.setMaxWidth(cellWidth - DensityUtil.dip2px(context, 8.5f) * 2);
            containerView.setMaxWidth(cellWidth - DensityUtil.dip2px(context, 8.5f) * 2);
        } else {
            titleView.setMaxWidth(cellWidth);
            containerView.setMaxWidth(cellWidth);
        }

        // The scaling below runs only for a visible limit text; otherwise only the widths change.
        float v = HomeScaleUtil.getScale();
        if (v != 1f && limitTextView != null && limitTextView.getVisibility() == View.VISIBLE) {
            limitTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, limitTextView.getResources().getDimension(R.dimen.recommend_text_size) * v);

            // Above 1.1 the title is set to the container's text, cut to what fits in the
            // container's max width.
            if (v > 1.1f) {
                CharSequence text = containerView.getText();
                // breakText returns how many leading characters fit in the width.
                int breakText = containerView.getPaint().breakText(text, 0, text.length(), true, containerView.getMaxWidth(), null);
                // For example, with 6 characters and 4 that fit, the title gets the first 4; if 5
                // fit, 5 is not below 5, so the full text is kept.
                if (breakText != 0 && breakText < text.length() - 1) {
                    text = text.subSequence(0, breakText);
                    titleView.setText(text);
                } else {
                    titleView.setText(text);
                }
            }
        }
    }

    /**
     * Logs a Torch click on a visible badge. HRT mode uses the revisit item's space objects;
     * otherwise the server objects from spaceObjectInfo are used, or null when it is absent.
     */
    public final void autoCornerClickSpm() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "33", void.class).isSupported) {
            return;
        }
        // In HRT mode a revisit item and a visible badge are both required.
        if (HomeConfig.hrtUpgradeEnable()) {
            if (revisitToolItem != null && cornerBadge != null && cornerBadge.getVisibility() == View.VISIBLE) {
                SpmLogUtil.torchClickEvent(cornerBadge, revisitToolItem.getSpaceInfo(), revisitToolItem.getSpaceObjectInfo(), null);
            }
        } else {
            // The non-HRT click event is skipped while the homeUEPCornerLottieErrorRb rollback
            // switch is on.
            if (!HomeConfig.homeUEPCornerLottieErrorRb() && cornerBadge != null
                    && cornerBadge.getVisibility() == View.VISIBLE) {
                SpaceInfo spaceInfo = null;
                SpaceObjectInfo spaceObjectInfo = null;
                // Without spaceObjectInfo (for example for corner Z) both objects stay null and
                // the event is still sent.
                if (this.spaceObjectInfo != null) {
                    spaceInfo = this.spaceObjectInfo.getOriginalSpaceInfo();
                    spaceObjectInfo = this.spaceObjectInfo.getOriginalSpaceObjectInfo();
                }
                HomeLoggerUtils.debug("HomeGridViewHolder", "autoCornerClickSpm torchClickEvent");
                SpmLogUtil.torchClickEvent(cornerBadge, spaceInfo, spaceObjectInfo, null);
            }
        }
    }

    /**
     * Only stores the point; loadAdCornerMark and the strategy rules decide whether it is shown.
     */
    public void setCornerZ(SellingPoint cornerZPoint) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(cornerZPoint, this, redirect, "34", SellingPoint.class,
                void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("TAG_CORNER_Z", "viewHolder-setCornerZ:" + cornerZPoint);
        this.cornerZPoint = cornerZPoint;
    }

    /**
     * Logs a Torch click on the lottie with dynamic parameters, play state and ad keys. Exceptions
     * are caught and logged so the click and launch continue.
     */
    public final void autoLottieClickSpm() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "35", void.class).isSupported) {
            return;
        }
        // Skipped while the rollback switch is on, or when there is no wrapper or lottie; the
        // click path calls this before setting the wrapper to null.
        try {
            if (!HomeConfig.homeUEPCornerLottieErrorRb() && dynamicInfoWrapper != null && lottieView != null) {
                String torchSpm = ViewHolderDynamicManager.getSpmByBizId(dynamicInfoWrapper);
                Map<String, String> paramMap = ItemAnimationUtil.getExtInfoByKey(dynamicInfoWrapper.getExtInfo(), "param");
                TorchClickEvent event = new TorchClickEvent(lottieView);
                if (ItemAnimationManager.isWithSellPointDynamic(dynamicInfoWrapper)) {
                    event.addParams("memoText", dynamicInfoWrapper.getMemoText());
                }
                if (!HomeConfig.homeGridAppToolsLogRb()) {
                    event.addParams("scmExtInfo", dynamicInfoWrapper.getScmExtInfo());
                }
                // Play-end state and duration are added only for animated (non-static) dynamics
                // and only while homeLottieUepAddStateRb is off.
                if (!HomeConfig.homeLottieUepAddStateRb() && !dynamicInfoWrapper.getShowStatic()) {
                    event.addParams("wether_play_ending",
                                    String.valueOf(lottieView.getLottieFinishStatus()))
                            .addParams("Duration",
                                    String.valueOf(lottieView.getLottieTime()));
                }
                // HRT mode reports the wrapper's lottie type; otherwise the bizId is reported as
                // lottieType.
                String lottieType = dynamicInfoWrapper.getBizId();
                if (HomeConfig.hrtUpgradeEnable()) {
                    lottieType = dynamicInfoWrapper.getLottieType();
                }
                event.bizCode("ALIPAYHOME")
                        .addParams("lottieID", dynamicInfoWrapper.getDynamicId())
                        .addParams("lottieType", lottieType)
                        .addParams("paramExt", JSON.toJSONString(paramMap))
                        .addParams("isShowStatic", String.valueOf(dynamicInfoWrapper.getShowStatic()))
                        .addParams(ViewHolderDynamicManager.pickAdKeys(paramMap))
                        .addParams("appid", getAppId())
                        .addParams("isPlay", lottieView.isLottiePlaying() ? "Y" : "N")
                        .addParams("Guiding_position", "1")
                        .spm(torchSpm);
                // When enabled, the entity id bound on the lottie through ViewShadow is copied to
                // the click event; an empty id is skipped.
                if (HomeConfig.homeUEPClickAddParamsEntityIdRb() && ViewShadow.get(lottieView) != null &&
                        ViewShadow.get(lottieView).getBindInfo() != null) {
                    String entityId2 = ViewShadow.get(lottieView).getBindInfo().getEntityId();
                    LoggerFactory.getTraceLogger().info("HomeGridViewHolder", "autoLottieClickSpm entityId2:" + entityId2);
                    if (!TextUtils.isEmpty(entityId2)) {
                        event.entityId(entityId2);
                    }
                }
                event.click();
            }
        } catch (Throwable throwable) {
            // Caught failures are only logged.
            LoggerFactory.getTraceLogger().error("HomeGridViewHolder", "autoLottieClickSpm throwable:", throwable);
        }
    }

    /**
     * Only stores the wrapper; loadLottieAnimation decides whether it matches this cell's app.
     */
    public void setDynamicInfoWrapper(DynamicInfoWrapper dynamicInfoWrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dynamicInfoWrapper, this, redirect, "36", DynamicInfoWrapper.class,
                void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HomeGridViewHolder", "viewholder, setmDynamicInfoWrapper, appId: " + getAppId()
                + ",  mDynamicInfoWrapper: " + dynamicInfoWrapper);
        this.dynamicInfoWrapper = dynamicInfoWrapper;
    }

    /**
     * HRT capsule Torch binding with a manual spm and an entity id of appId plus memo text.
     */
    public final void bindCapsuleSpm(String appId, String capsuleMemo, String bizId, String scmExtInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{appId, capsuleMemo, bizId, scmExtInfo, String.class,
                String.class, String.class, String.class, void.class}, this, redirect, "37").isSupported) {
            return;
        }
        // microMemoView must already exist; refreshRevisitTool calls ensureMicroMemoView first.
        Torch.forView(microMemoView).setBizCode("ALIPAYHOME")
                .setSpm("a14.b62.c588.d530207").setEntityId(appId + capsuleMemo)
                .addManualSpm(true)
                .addExtParam("appid", appId).addExtParam("capsule_Memo", capsuleMemo).addExtParam("capsule_id", bizId)
                .addExtParam("Guiding_position", "1")
                .addExtParam("scmExtInfo", scmExtInfo)
                .bind();
    }

    /**
     * Operation-strategy rules, applied only in non-HRT mode with strategy V2 on. A dynamic of
     * type 1 or 0 hides the sell point, and also the badge when there is no ad space. Corner Z
     * hides the sell point and drops the dynamic. A selling point alone changes nothing.
     */
    public void setHomeOperationStrategyV2ShowInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "38", void.class).isSupported) {
            return;
        }
        if (!HomeConfig.hrtUpgradeEnable()) {
            if (HomeConfig.getHomeOperationStrategyV2()) {
                // Types 1 and 0 are handled the same way.
                if (dynamicInfoWrapper != null && dynamicInfoWrapper.getType() == 1) {
                    HomeLoggerUtils.debug("HomeGridViewHolder",
                            "setHomeOperationStrategyV2ShowInfo::appId=" + getAppId() + "showPlatform");
                    // An ad badge survives a typed dynamic; only a badge without space info, such
                    // as corner Z, is hidden.
                    if (spaceObjectInfo == null) {
                        hideBadgeView();
                    }
                    hideSellPoint();
                } else if (dynamicInfoWrapper != null && dynamicInfoWrapper.getType() == 0) {
                    HomeLoggerUtils.debug("HomeGridViewHolder",
                            "setHomeOperationStrategyV2ShowInfo::appId=" + getAppId() + "showBusiness-hide");
                    if (spaceObjectInfo == null) {
                        hideBadgeView();
                    }
                    hideSellPoint();
                } else if (cornerZPoint != null) {
                    // Reached only without a typed dynamic: corner Z keeps the cell, and both the
                    // selling point and any dynamic give way.
                    HomeLoggerUtils.debug("HomeGridViewHolder",
                            "setHomeOperationStrategyV2ShowInfo::appId=" + getAppId() + "showCornerZ");
                    hideSellPoint();
                    // Passing null shows the icon and releases the lottie.
                    loadIconLottieAnimation(null);
                } else if (sellingPoint != null) {
                    // A lone selling point is only logged; loadRecommendText has already decided
                    // its visibility.
                    HomeLoggerUtils.debug("HomeGridViewHolder",
                            "setHomeOperationStrategyV2ShowInfo::appId=" + getAppId() + "showSellingPoint-doNothing");
                }
            } else {
                HomeLoggerUtils.debug("HomeGridViewHolder", "setHomeOperationStrategyV2ShowInfo::close");
            }
        }
    }

    /**
     * Adds the home-corner position flag and the "1"/"0" multi-corner flag to the space object's
     * log map and attaches UEP parameters to the badge. When the advertisement service is missing,
     * nothing is written.
     */
    public final void setCornerUep(SpaceObjectInfo spaceObjectInfo, SpaceInfo spaceInfo, boolean multi) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{spaceObjectInfo, spaceInfo, multi, SpaceObjectInfo.class,
                SpaceInfo.class, boolean.class, void.class}, this, redirect, "39").isSupported) {
            return;
        }
        AdvertisementService advertisementService = DynamicResUtil.getAdvertisementService();
        if (advertisementService != null) {
            // logExtInfo is created when absent, so the two entries land on the caller's space
            // object itself.
            if (spaceObjectInfo.logExtInfo == null) {
                spaceObjectInfo.logExtInfo = new HashMap<>();
            }
            spaceObjectInfo.logExtInfo.put("HomeCorner_PositionFlag", "1");
            spaceObjectInfo.logExtInfo.put("wether_double_corner", multi ? "1" : "0");
            advertisementService.setUepParamsWithCdpView(cornerBadge, spaceInfo, spaceObjectInfo, null);
        }
    }

    /**
     * Writes onto the mini-app model itself, so bindIcon and the click path see the ad on the next
     * bind or click. Other item types ignore it.
     */
    public void setHugeAdInfo(MiniAppItemWrapper.MiniAppInfo adInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(adInfo, this, redirect, "40", MiniAppItemWrapper.MiniAppInfo.class,
                void.class).isSupported) {
            return;
        }
        // Logs with three stack frames.
        HomeLoggerUtils.debugStackTrace("HugeAdManager", "setHugeAdInfo:" + adInfo, 3);
        if (this.appItem instanceof MiniAppGridItemModel) {
            ((MiniAppGridItemModel) this.appItem).hugeAdInfo = adInfo;
        }
    }

    /**
     * HRT Torch exposure binding for the lottie: fixed spm, manual spm, entity id of appId plus
     * "_" plus dynamicId, and LottieLogListener for log events.
     */
    public final void bindLottieExposureSpm() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "41", void.class).isSupported) {
            return;
        }
        DynamicInfoWrapper dynamicInfoWrapper = this.dynamicInfoWrapper;
        if (dynamicInfoWrapper != null && lottieView != null) {
            Map<String, String> paramMap = ItemAnimationUtil.getExtInfoByKey(dynamicInfoWrapper.getExtInfo(), "param");
            // Needs both the wrapper and the lottie; otherwise no binding or unbinding happens
            // here.
            TreeContext treeContext = Torch.forView(lottieView).setSpm("a14.b62.c41035.d83064");
            treeContext.addExtParam("scmExtInfo", this.dynamicInfoWrapper.getScmExtInfo());
            // Parameters overwrite existing ones.
            treeContext.overwriteParam(true);
            // Reports the wrapper's lottie type, while the non-HRT bindDynamicSpm reports bizId.
            treeContext.setBizCode("ALIPAYHOME")
                    .addManualSpm(true)
                    .addExtParam("lottieID", this.dynamicInfoWrapper.getDynamicId())
                    .addExtParam("lottieType", this.dynamicInfoWrapper.getLottieType())
                    .addExtParam("paramExt", JSON.toJSONString(paramMap))
                    .setEntityId(this.dynamicInfoWrapper.getAppId() + "_" + this.dynamicInfoWrapper.getDynamicId())
                    .addExtParam(ViewHolderDynamicManager.pickAdKeys(paramMap))
                    .addExtParam("newChinfo", AlipayHomeConstants.HOME_GRID)
                    .addExtParam("Guiding_position", "1")
                    .addExtParam("appid", getAppId())
                    .setLogEventListener(new LottieLogListener(this))
                    .bind();
        }
    }

    /**
     * Creates the capsule view once and attaches it under the icon, like the non-HRT capsule in
     * loadRecommendText.
     */
    public final void ensureMicroMemoView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "42", void.class).isSupported) {
            return;
        }
        if (microMemoView == null) {
            microMemoView = new MicroMemoView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, iconView.getId());
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = -DensityUtil.dip2px(context, 2.0f);
            // Inserted below the last child of itemLayout, aligned to the icon's bottom with a 2dp
            // overlap.
            itemLayout.addView(microMemoView, itemLayout.getChildCount() - 1, params);
        }
    }

    /**
     * HRT memo Torch binding; sellpoint_type is always PRODUCT_MEMO here.
     */
    public final void bindMemoSpm(String appId, String memo, String strategyId, String scmExtInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{appId, memo, strategyId, scmExtInfo, String.class,
                String.class, String.class, String.class, void.class}, this, redirect, "43").isSupported) {
            return;
        }
        // Requires limitTextView to exist; refreshRevisitTool creates it first.
        Torch.forView(limitTextView).setSpm("a14.b62.c69782.d232429").setBizCode("ALIPAYHOME")
                .addExtParam("appid", appId)
                .addExtParam("recMemo", memo).addExtParam("strategy_id", strategyId).addExtParam("scmExtInfo", scmExtInfo)
                .addExtParam("sellpoint_type", "PRODUCT_MEMO").bind();
    }

    /**
     * Inflates the home_grid_text layout into itemLayout when item_recommend is absent, then
     * caches the view and resets its text to the localized loading string. It places the text
     * below the container when scaled above 1.0 outside the old-v2 style, and below the bottom
     * layout otherwise.
     */
    public final void ensureLimitTextView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "44", void.class).isSupported) {
            return;
        }
        // Looking the view up by id, rather than checking the field, avoids inflating it twice
        // into the same item.
        if (itemLayout.findViewById(R.id.item_recommend) == null) {
            LoggerFactory.getTraceLogger().debug("HomeGridViewHolder", "init limitTextView");
            LayoutInflater.from(context).inflate(R.layout.home_grid_text, itemLayout, true);
        }
        // Cast without a null check, so the inflated layout must provide item_recommend.
        limitTextView = (TextView) itemLayout.findViewById(R.id.item_recommend);
        // Each call resets the text, so callers set the real text afterwards.
        limitTextView.setText(HomeLanguageUtils.Holder.INSTANCE.getString(itemView.getContext(), R.string.loading));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) limitTextView.getLayoutParams();
        // addRule changes the existing params object; the other BELOW anchor from an earlier call
        // is overwritten because both use the same rule.
        if (scaleRate > 1.0f && !HomeRevisionUtils.isHomeGridOldV2(gridDisplayModel)) {
            params.addRule(RelativeLayout.BELOW, containerView.getId());
        } else {
            params.addRule(RelativeLayout.BELOW, bottomLayout.getId());
        }
    }

    /**
     * Serialises the cell for the bitmap cache: the item, whether a visible badge enables the
     * jump, the badge text as target, the position as jump type and the space info. Returns null
     * when JSON serialisation throws.
     */
    @Override
    public String getJsonStr() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "46", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        GridAppJumpModel model = new GridAppJumpModel();
        model.appItem = appItem;

        // jumpEnabled stays false unless a badge is currently visible.
        if (cornerBadge != null && (cornerBadge.getVisibility() == View.VISIBLE)) {
            model.jumpEnabled = true;
        }
        // The badge text is taken even when the badge is hidden.
        if (cornerBadge != null) {
            model.jumpTarget = cornerBadge.getBadgeViewContent().toString();
        }
        model.jumpType = position;
        model.spaceInfo = spaceObjectInfo;
        String jsonStr = null;
        try {
            jsonStr = JSON.toJSONString(model);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("HomeGridViewHolder", "getJsonStr got jsonToString error", e);
        }
        HomeLoggerUtils.debug("HomeGridViewHolder", "getJsonStr-app:" + appItem.getClass().getSimpleName());
        HomeLoggerUtils.debug("HomeGridViewHolder", "getJsonStr:" + jsonStr);
        return jsonStr;
    }

    /**
     * The cache key is the appId, or "" for an empty cell.
     */
    @Override
    public String getScheme() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "47", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return isEmptyApp() ? "" : appItem.appId;
    }

    /**
     * Shows or hides the static icon and the lottie together; the composite view, when present, is
     * toggled in place of iconView.
     */
    public final void changeIconAndLottieStatus(boolean isShowLottie, boolean isShowIcon) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{isShowLottie, isShowIcon, boolean.class, boolean.class,
                void.class}, this, redirect, "48").isSupported) {
            return;
        }
        iconShown = isShowIcon;
        // The hidden icon uses INVISIBLE to keep its layout space, while the lottie uses GONE.
        if (compositeIconView != null) {
            compositeIconView.setVisibility(isShowIcon ? View.VISIBLE : View.INVISIBLE);
        } else {
            iconView.setVisibility(isShowIcon ? View.VISIBLE : View.INVISIBLE);
        }

        if (lottieView != null) {
            // A missing lottie only affects the icon.
            lottieView.setVisibility(isShowLottie ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Compares today's local date with the date stored under key. On a new day it stores today and
     * returns false, which makes callers start their count at 0; any exception returns true, so
     * the stored count is kept.
     */
    public boolean checkCalendar(final String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(key, this, redirect, "49", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            // The yyyy-MM-dd format uses the device's default time zone, so the day boundary
            // follows local time.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String now = dateFormat.format(new Date(System.currentTimeMillis()));
            // Same day: the caller keeps using the stored count.
            if (TextUtils.equals(now, HomeLogReplayHelper.getString(key, ""))) {
                return true;
            }
            // The date is stored before returning false, so a second call on the same day returns
            // true.
            HomeLogReplayHelper.saveString(key, now);
            return false;
        } catch (Exception e) {
            HomeLoggerUtils.debug("HomeGridViewHolder", "checkCalendar error" + e.getMessage());
            return true;
        }
    }

    /**
     * A revisit item is unusable when it is missing, the page is hidden, the cell is empty, or it
     * belongs to another app.
     */
    public final boolean isRevisitInvalid(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(appId, this, redirect, "50", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The appId passed in is compared with the revisit item's appId; the caller passes
        // getAppId().
        return revisitToolItem == null || isHiddenPage() || isEmptyApp() || !TextUtils.equals(appId, revisitToolItem.getAppId());
    }

    /**
     * Non-HRT Torch binding for the lottie. The spm comes from the bizId, and the parameters
     * include memo text for dynamics with a sell point. With no wrapper or lottie, Torch is
     * unbound.
     */
    public final void bindDynamicSpm() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "51", void.class).isSupported) {
            return;
        }
        // HRT mode uses bindLottieExposureSpm instead.
        if (HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        if (dynamicInfoWrapper != null && lottieView != null) {
            String torchSpm = ViewHolderDynamicManager.getSpmByBizId(dynamicInfoWrapper);
            Map<String, String> paramMap = ItemAnimationUtil.getExtInfoByKey(dynamicInfoWrapper.getExtInfo(), "param");
            // The spm is chosen per bizId by ViewHolderDynamicManager.
            TreeContext treeContext = Torch.forView(lottieView).setSpm(torchSpm);
            if (ItemAnimationManager.isWithSellPointDynamic(dynamicInfoWrapper)) {
                treeContext.addExtParam("memoText", dynamicInfoWrapper.getMemoText());
            }
            if (!HomeConfig.homeGridAppToolsLogRb()) {
                treeContext.addExtParam("scmExtInfo", dynamicInfoWrapper.getScmExtInfo());
            }
            // With the state switch on, isShowStatic is added and existing parameters are kept;
            // with it off, parameters overwrite existing ones.
            if (HomeConfig.homeLottieUepAddStateRb()) {
                treeContext.addExtParam("isShowStatic", String.valueOf(dynamicInfoWrapper.getShowStatic()));
            } else {
                treeContext.overwriteParam(true);
            }
            treeContext.setBizCode("ALIPAYHOME")
                    .addExtParam("lottieID", dynamicInfoWrapper.getDynamicId())
                    .addExtParam("lottieType", dynamicInfoWrapper.getBizId())
                    .addExtParam("paramExt", JSON.toJSONString(paramMap))
                    .setEntityId(dynamicInfoWrapper.getAppId() + "_" + dynamicInfoWrapper.getDynamicId())
                    .addExtParam(ViewHolderDynamicManager.pickAdKeys(paramMap))
                    .addExtParam("newChinfo", AlipayHomeConstants.HOME_GRID)
                    .addExtParam("Guiding_position", "1")
                    .addExtParam("appid", getAppId())
                    .setLogEventListener(new LottieUepLogListener(this))
                    .bind();
        } else {
            // A null lottieView is passed to Torch.unBind unchanged.
            Torch.unBind(lottieView);
        }
    }

    /**
     * Returns "" instead of null for a missing item, so it is used to build preference keys and
     * log values.
     */
    public String getAppId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "52", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return appItem != null ? appItem.appId : "";
    }

    /**
     * Builds the common click and exposure parameters and refreshes the haveScript field from the
     * badge as a side effect. It adds CDP space info, badge and blue-dot flags, then either
     * extraParams or the common spm info.
     */
    public final Map<String, String> buildLogParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "53", Map.class);
            if (result.isSupported) {
                return (Map<String, String>) result.result;
            }
        }
        Map<String, String> extParam = new HashMap<String, String>();
        // Callers that read haveScript after this call see the current badge state.
        haveScript = HomeItemAdUtil.haveScript(cornerBadge);
        // HRT mode takes CDP info from the revisit space object's bizExtInfo; otherwise it uses
        // spaceObjectInfo.
        if (HomeConfig.hrtUpgradeEnable()) {
            if (revisitToolItem != null && revisitToolItem.getSpaceObjectInfo() != null) {
                ToolUtils.appendCDPSpaceInfo(revisitToolItem.getSpaceObjectInfo().bizExtInfo, extParam);
            }
        } else {
            ToolUtils.appendCDPSpaceInfo(spaceObjectInfo, extParam);
        }
        extParam.put("haveScript", haveScript ? "Y" : "N");

        // bluedot
        boolean hasBlueDot = blueDotView != null && blueDotView.getVisibility() == View.VISIBLE;
        // The blue dot counts as shown only while its view is VISIBLE.
        extParam.put(SpmLogUtil.getBluedotSpmExtKey(), hasBlueDot ? "Y" : "N");
        // With blue-dot animation enabled, a visible dot also reports whether it was animated:
        // either dynamicHidden or a recorded play for this app.
        if (HomeConfig.homeBlueDotAnimEnable() && hasBlueDot) {
            extParam.put("haveDynamicBluePoint", (dynamicHidden
                    || DynamicResUtil.hasPlayedAnim(appItem.appId)) ? "Y" : "N");
        }
        // Non-empty extraParams are used instead of the common spm info, and either one overwrites
        // earlier keys with the same name.
        extParam.putAll(extraParams == null || extraParams.isEmpty() ? SpmLogUtil.getCommonSpmExtInfo() : extraParams);

        return extParam;
    }

    /**
     * Creates the lottie view on first use, hidden, sized for old-v2 or scaled, and inserted right
     * above the icon or composite in cardLayout; later calls return the same view.
     */
    public HomeItemLottieViewV2 getLottieView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "54", HomeItemLottieViewV2.class);
            if (result.isSupported) {
                return (HomeItemLottieViewV2) result.result;
            }
        }
        if (lottieView == null) {
            lottieView = new HomeItemLottieViewV2(context);
            // Called as soon as the view exists, so a wrapper set earlier gets its Torch binding.
            bindDynamicSpm();
            lottieView.setOnLottieReadyListener(new LottieReadyListener(this));
            // Starts GONE; changeIconAndLottieStatus or postSaveBitmap make it visible.
            lottieView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams;
            // The old-v2 style uses fixed v20 dimensions without scaling.
            if (isOldV2Style()) {
                int width = context.getResources().getDimensionPixelOffset(R.dimen.v20_grid_logo_lottie_view_width);
                int height = context.getResources().getDimensionPixelOffset(R.dimen.v20_grid_logo_lottie_view_height);
                layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.v20_icon_margin_top)
                        - context.getResources().getDimensionPixelOffset(R.dimen.v20_grid_logo_lottie_margin);
            } else {
                // Width, height and margin scale with scaleRate. For example, an icon margin of
                // 10px, a lottie margin of 4px and scaleRate 1.5 give a top margin of (10 - 4) *
                // 1.5 = 9px.
                int width = (int) (context.getResources().getDimensionPixelOffset(R.dimen.grid_logo_lottie_view_width) * scaleRate);
                int height = (int) (context.getResources().getDimensionPixelOffset(R.dimen.grid_logo_lottie_view_height) * scaleRate);
                layoutParams = new RelativeLayout.LayoutParams(width, height);
                // Subtracting the lottie margin places the lottie's top that far above the icon's
                // top.
                layoutParams.topMargin = (int) ((context.getResources().getDimensionPixelOffset(R.dimen.grid_icon_margin_top)
                        - context.getResources().getDimensionPixelOffset(R.dimen.grid_logo_lottie_margin)) * scaleRate);
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lottieView.setLayoutParams(layoutParams);
            // With the rollback switch on, the lottie always goes directly above iconView, even
            // when a composite view exists.
            if (HomeConfig.transparentPlaceHolderRollback()) {
                int iconIndex = cardLayout.indexOfChild(iconView);
                cardLayout.addView(lottieView, iconIndex + 1);
            } else {
                // Inserting at index + 1 puts the lottie just above the composite view in drawing
                // order.
                if (compositeIconView != null) {
                    int iconIndex = cardLayout.indexOfChild(compositeIconView);
                    cardLayout.addView(lottieView, iconIndex + 1);
                } else {
                    int iconIndex = cardLayout.indexOfChild(iconView);
                    cardLayout.addView(lottieView, iconIndex + 1);
                }
            }
        }
        return lottieView;
    }

    /**
     * Huge-ad log parameters exist only for that one app and only when a HugeAdManager was
     * supplied; every other case returns a new empty map the caller may change.
     */
    public final Map<String, String> getHugeAdParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "55", Map.class);
            if (result.isSupported) {
                return (Map<String, String>) result.result;
            }
        }
        if (appItem == null) {
            return new HashMap<>();
        }
        if (!TextUtils.equals(appItem.appId, "2018072560844004")) {
            return new HashMap<>();
        }

        HugeAdManager hugeAdManager = this.hugeAdManager;
        if (hugeAdManager == null) {
            return new HashMap<>();
        }

        // The argument 1 is passed through to HugeAdManager.
        return hugeAdManager.getHugeAdLogParams(1);
    }

    /**
     * haveLottie is always "Y" because the callers here use these parameters only after
     * hasShowedDynamic() returned true.
     */
    public final Map<String, String> getSpmParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "58", Map.class);
            if (result.isSupported) {
                return (Map<String, String>) result.result;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("appid", getAppId());
        params.put("haveScript", haveScript ? "Y" : "N");
        // haveScript is the cached field, not a fresh read.
        params.put("haveLottie", "Y");
        return params;
    }

    /**
     * Runs after a snapshot. HRT mode simply redraws from the revisit item. Otherwise it reloads
     * the badge, shows memo text or capsule again only when new fatigue is on and allows the
     * selling point, and swaps the lottie back in for the icon.
     */
    @Override
    public void postSaveBitmap(View appItemParent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(appItemParent, this, redirect, "59", View.class,
                void.class).isSupported) {
            return;
        }
        // refreshRevisitTool re-shows the badge that preSaveBitmap hid.
        if (HomeConfig.hrtUpgradeEnable()) {
            refreshRevisitTool();
            return;
        }

        // loadAdCornerMark(false) re-runs all the badge gates rather than just restoring
        // visibility.
        if (spaceObjectInfo != null) {
            HomeLoggerUtils.debug("HomeGridViewHolder", "postSaveBitmap, show corner");
            loadAdCornerMark(false);
        }
        // A non-micro memo restores the memo text; a micro memo restores the capsule.
        if (!MicroMemoHelper.check(sellingPoint)) {
            if (limitTextView != null && !TextUtils.isEmpty(limitTextView.getText())) {
                // With new fatigue off, neither the text nor the capsule is made visible again
                // here.
                if (FatigueManagerV2.getInstance().isNewFatigueEnable() &&
                        FatigueManagerV2.getInstance().canShow(FatigueManagerV2.NewFatigueControlType.SELL_POINT, getAppId(), null, sellingPoint)) {
                    HomeLoggerUtils.debug("HomeGridViewHolder", "postSaveBitmap, show mRecommendAppText");
                    limitTextView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A capsule removed by hideMicroMemoView is not restored, because its field is null.
            if (microMemoView != null) {
                if (FatigueManagerV2.getInstance().isNewFatigueEnable()
                        && FatigueManagerV2.getInstance().canShow(FatigueManagerV2.NewFatigueControlType.SELL_POINT, getAppId(), null, sellingPoint)) {
                    microMemoView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Only a cell whose icon was hidden by a dynamic swaps the lottie back in.
        if (lottieView != null) {
            if (!iconShown) {
                HomeLoggerUtils.debug("HomeGridViewHolder", "postSaveBitmap, show mHomeItemLottieView");
                lottieView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Prepares a plain snapshot by hiding the badge, memo text, capsule and an active lottie. The
     * lottie's icon is shown in its place, and the item is then measured and laid out again at
     * once.
     */
    @Override
    public void preSaveBitmap(View appItemParent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(appItemParent, this, redirect, "60", View.class,
                void.class).isSupported) {
            return;
        }
        // HRT mode hides any badge; the non-HRT path hides it only when ad space info exists.
        if (HomeConfig.hrtUpgradeEnable()) {
            if (cornerBadge != null) {
                cornerBadge.setVisibility(View.GONE);
            }
        } else {
            if (spaceObjectInfo != null) {
                HomeLoggerUtils.debug("HomeGridViewHolder", "preSaveBitmap, hide corner");
                if (cornerBadge != null) {
                    cornerBadge.setVisibility(View.GONE);
                }
            }
        }
        // The text is hidden regardless of type, so postSaveBitmap must decide which texts come
        // back.
        if (limitTextView != null) {
            HomeLoggerUtils.debug("HomeGridViewHolder", "preSaveBitmap, hide mRecommendAppText");
            limitTextView.setVisibility(View.GONE);
        }
        if (microMemoView != null) {
            HomeLoggerUtils.debug("HomeGridViewHolder", "preSaveBitmap, hide mMicroMemoView");
            // This hides the memo view and keeps the reference, so postSaveBitmap can show it again.
            microMemoView.setVisibility(View.GONE);
        }
        // The lottie is swapped for the icon only while it is covering the icon.
        if (lottieView != null) {
            if (!iconShown) {
                HomeLoggerUtils.debug("HomeGridViewHolder", "preSaveBitmap, hide mHomeItemLottieView");
                lottieView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
            }
        }

        // Re-measuring with the current width as EXACTLY and an UNSPECIFIED height, then laying
        // out at the measured height, applies the hidden views before the capture without waiting
        // for the next layout pass. A zero width skips this step.
        if (itemLayout.getWidth() > 0) {
            itemLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(itemLayout.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            itemLayout.layout(itemLayout.getLeft(),
                    itemLayout.getTop(),
                    itemLayout.getRight(),
                    itemLayout.getTop() + itemLayout.getMeasuredHeight());
        }
    }

    /**
     * Looked up once through the micro application context and cached; a null result is retried on
     * the next call.
     */
    public final OpenPlatformHomeService getHomeService() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "61", OpenPlatformHomeService.class);
            if (result.isSupported) {
                return (OpenPlatformHomeService) result.result;
            }
        }
        if (homeService == null) {
            homeService = (OpenPlatformHomeService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(OpenPlatformHomeService.class.getName());
        }
        return homeService;
    }

    /**
     * Reached through the AnimatorEventHandler's home view; null when there is no callback or home
     * view.
     */
    public final PagerModel getPagerModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "62", PagerModel.class);
            if (result.isSupported) {
                return (PagerModel) result.result;
            }
        }
        if (eventCallback != null) {
            HomeHeadV2View homeView = ((AnimatorEventHandler) eventCallback).homeView;
            if (homeView != null) {
                return homeView.getPagerModel();
            }
        }
        return null;
    }

    /**
     * Lists the creatives shown together with this click: ad corner, memo, capsule, and either the
     * revisit tip or the dynamic. Their names are joined into creativitys_sametime; for example, a
     * badge plus memo text yields "adCorner,memo".
     */
    public final Map<String, String> buildSametimeExtInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "63", Map.class);
            if (result.isSupported) {
                return (Map<String, String>) result.result;
            }
        }
        HashMap<String, String> extInfo = new HashMap<>();
        ArrayList<String> creatives = new ArrayList<>();
        // Uses the cached haveScript field, which buildLogParams refreshed just before in the
        // click path.
        if (haveScript && spaceObjectInfo != null) {
            extInfo.put("adCorner", spaceObjectInfo.getObjectId());
            creatives.add("adCorner");
        }
        // Memo and capsule both use the selling point's bizId as their value.
        if (hasShowedMemo()) {
            extInfo.put("memo", sellingPoint.readBizId());
            creatives.add("memo");
        }
        if (hasShowedCapsule()) {
            extInfo.put("capsule", sellingPoint.readBizId());
            creatives.add("capsule");
        }
        // With a dynamic bound, a visible revisit tip takes the entry; otherwise the dynamic is
        // named only when hasShowedDynamic is true.
        if (dynamicInfoWrapper != null) {
            String dynamicId = dynamicInfoWrapper.getDynamicId();
            boolean showRevisitTip = false;
            if (eventCallback != null) {
                HomeHeadV2View homeView = ((AnimatorEventHandler) eventCallback).homeView;
                if (homeView != null) {
                    showRevisitTip = homeView.isShowRevisitTip();
                }
            }
            // The two are exclusive, so at most one dynamic entry appears.
            if (showRevisitTip) {
                extInfo.put("revisitTip", dynamicId);
                creatives.add("revisitTip");
            } else if (hasShowedDynamic()) {
                extInfo.put("dynamic", dynamicId);
                creatives.add("dynamic");
            }
        }
        // Names are comma-separated in insertion order: adCorner, memo, capsule, then revisitTip
        // or dynamic.
        StringBuilder builder = new StringBuilder();
        for (String creative : creatives) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(creative);
        }
        // With no creatives the summary key is left out and the map is returned empty.
        if (builder.length() > 0) {
            String sametime = builder.toString();
            extInfo.put("creativitys_sametime", sametime);
            HomeLoggerUtils.debug("HomeGridViewHolder", "getSametimeExtInfo:" + sametime);
        }
        return extInfo;
    }

    /**
     * Turns the cell position into a one-based page number for logs.
     */
    public final String getPageNumber() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "65", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The page index comes from GridPagerUtils for this position.
        int pageIndex = GridPagerUtils.getPageIndex(position);
        // Oversea grids with pageCount above zero start one later: index 0 gives "2" there and "1"
        // elsewhere.
        int pageNumber = overseaPage && pageCount > 0 ? pageIndex + 2 : pageIndex + 1;
        return String.valueOf(pageNumber);
    }

    /**
     * Returns the home view's tab stage code, or "" when it cannot be reached.
     */
    public final String getStageCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "66", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (eventCallback != null) {
            HomeHeadV2View homeView = ((AnimatorEventHandler) eventCallback).homeView;
            if (homeView != null) {
                return homeView.getTabStageCode();
            }
        }
        return "";
    }

    /**
     * Parameters for time-limited app logs. It refreshes haveScript from the badge and sets the
     * scm to "11.appcenter.app." plus the one-based position, so position 2 gives
     * "11.appcenter.app.3".
     */
    public final Map<String, String> getAdClickParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "67", Map.class);
            if (result.isSupported) {
                return (Map<String, String>) result.result;
            }
        }
        Map<String, String> extrParams = new HashMap<String, String>();
        // Updates the field as well, like buildLogParams.
        haveScript = HomeItemAdUtil.haveScript(cornerBadge);
        extrParams.put("haveScript", haveScript ? "Y" : "N");
        extrParams.put("chinfo", "ch_appcenter__chsub_homeStage");
        extrParams.put("scm", "11.appcenter.app." + (position + 1));
        extrParams.put("appid", getAppId());
        return extrParams;
    }

    /**
     * Never returns null; a missing user id becomes "", which the daily-counter keys then use.
     */
    public String getUserId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "68", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String userId = UserIdProcessor.getInstance().getCurrentUserId();
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    /**
     * Whether a dynamic counts as shown. HRT mode needs a revisit item and a lottie reporting
     * isShow(). The non-HRT path also counts a non-static valid wrapper whose lottie is not
     * showing yet, or the wrapper saved at the last click, so onPause still counts it after the
     * click.
     */
    public final boolean hasShowedDynamic() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "69", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // In HRT mode both conditions must hold; a passing lottie with no revisit item still
        // returns false.
        if (HomeConfig.hrtUpgradeEnable()) {
            if (this.revisitToolItem == null) {
                return false;
            }
            if (lottieView == null || !lottieView.isShow()) {
                return false;
            }
        } else {
            // Without a lottie view no dynamic was shown, whatever the wrapper says.
            if (lottieView == null) {
                return false;
            }
            // A showing lottie returns true directly; otherwise the current wrapper and then the
            // clicked wrapper are checked.
            if (!lottieView.isShow()) {
                if ((ItemAnimationUtil.isDynamicInfoValid(dynamicInfoWrapper)
                        && dynamicInfoWrapper != null && !dynamicInfoWrapper.isShowStaticPic())) {
                    return true;
                }
                // clickSaveData.dynamicInfo is set by the click path and cleared in onPause.
                if ((ItemAnimationUtil.isDynamicInfoValid(clickSaveData.dynamicInfo)
                        && clickSaveData.dynamicInfo != null && !clickSaveData.dynamicInfo.isShowStaticPic())) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Memo text counts only with the text view, type 2 and a selling point; the view's visibility
     * is not checked.
     */
    public final boolean hasShowedMemo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "70", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // preSaveBitmap hides the text without changing sellPointType, so this stays true during a
        // snapshot.
        return limitTextView != null && sellPointType == 2 && sellingPoint != null;
    }

    public final boolean hasShowedCapsule() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "71", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // This needs sellPointType 5 together with a selling point and an existing microMemoView.
        return microMemoView != null && sellPointType == 5 && sellingPoint != null;
    }

    /**
     * Handler called through the DexAOP click stub interface; it delegates to the private handler.
     */
    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "27", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    /**
     * Long-click counterpart, returning the private handler's result.
     */
    @Override
    public boolean __onLongClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "29", View.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onLongClick_stub_private(view);
    }

    @Override
    public int getActionType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "45", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return 1;
    }

    /**
     * Subclasses go straight to the private handler; the exact class routes the click through
     * DexAOPEntry's onClick proxy.
     */
    @Override
    public void onClick(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "56", View.class, void.class).isSupported) {
            return;
        }
        // getClass() is compared with the exact class, so any subclass, even one that overrides
        // nothing, takes the direct path.
        if (getClass() != HomeGridRecylerViewHolder.class) {
            __onClick_stub_private(view);
            return;
        }
        // Routes this click through DexAOPEntry's onClick proxy with this class, the holder and
        // the view.
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HomeGridRecylerViewHolder.class, this, view);
    }

    /**
     * Long-click counterpart of onClick, with the same subclass check.
     */
    @Override
    public boolean onLongClick(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "57", View.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Subclasses return the private handler's result directly.
        if (getClass() != HomeGridRecylerViewHolder.class) {
            return __onLongClick_stub_private(view);
        }
        return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(HomeGridRecylerViewHolder.class,
                this, view);
    }

    /**
     * Every bitmap is accepted for saving to shared preferences.
     */
    @Override
    public boolean shouldSaveCacheToSp(Bitmap bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bitmap, this, redirect, "64", Bitmap.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return true;
    }

    /**
     * Declares no methods; the click path casts the stored listener to HomeHeadV2ItemClickListener
     * before calling it.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
            Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface OnItemClickListener {

    }

    /** Compact cells (old-people or seniors layout) use the smaller icon margins. */
    public final boolean isCompactStyle() {
        return HomeRevisionUtils.isSeniorsVersion() || isOldV2Style();
    }

    /** Only paged, oversea or fixed-width grids pin the cell to the cell width. */
    public final boolean canFixWidth() {
        return overseaPage || isPagedGrid();
    }

    /**
     * Assigns the item only when the model is also a HomeGridAppItem; otherwise appItem keeps its
     * previous value. dynamicHidden is cleared on every bind.
     */
    public void bindItemModel(BaseGridItemModel model) {
        if (model instanceof HomeGridAppItem) {
            appItem = (HomeGridAppItem) model;
        }
        // Resetting here keeps a previous app's blue-dot animation state from leaking into this
        // bind's logs.
        dynamicHidden = false;
    }

    /** Drops the previous app's badge, memo and sell point before this bind draws its own. */
    public void refreshDecorations() {
        hideBadgeView();
        hideMicroMemoView();
        hideSellPoint();
    }

    /**
     * Hiding the dot also cancels and drops any running dot animation; showing it only sets the
     * flag.
     */
    public void setBlueDotShown(boolean shown) {
        blueDotShown = shown;
        if (!shown && blueDotAnimator != null) {
            blueDotAnimator.cancel();
            blueDotAnimator = null;
        }
    }

    /**
     * Student hat first, then cell width, which recomputes the width and re-caps the title without
     * a divider.
     */
    public void onBindFinished() {
        loadStudentHat();
        updateCellWidth(false);
    }

    /**
     * Icon caching needs an item with a non-empty icon url.
     */
    public boolean isIconCacheEnabled() {
        return appItem != null && !TextUtils.isEmpty(appItem.appIconUrl);
    }

    /** Shows the dynamic (lottie) in place of the icon, or the icon again. */
    public void tryShowAnimatorView(boolean show, boolean dynamicItem) {
        // show and dynamicItem true gives the lottie alone; show true with a non-dynamic item
        // shows both lottie and icon; show false shows the icon and hides the lottie.
        changeIconAndLottieStatus(show, !show || !dynamicItem);
    }

    /**
     * Reloads the badge with isAfterLottie true, which also rebinds a target mini app's icon.
     */
    public void handleSellPointDynamic() {
        loadAdCornerMark(true);
    }

    /**
     * Re-runs the whole dynamic load without reloading the badge.
     */
    public void replayLottie() {
        loadLottieAnimation(false);
    }

    /**
     * After playback the icon comes back before the badge is reloaded, so bindIcon's iconShown
     * check passes and a target app's icon can be bound.
     */
    public void handleLottiePlayEnd() {
        changeIconAndLottieStatus(false, true);
        loadAdCornerMark(true);
    }
}
