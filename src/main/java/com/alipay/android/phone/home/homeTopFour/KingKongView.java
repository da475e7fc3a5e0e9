/*
 * Drives one entry of the home top row: its icon, title, badge and an optional animation layer
 * drawn beneath them. Models arrive through setModelV2 or setModelWithoutSpm. setModelInnerV2
 * loads the icon directly or binds a skin token, and refreshBadgeInfo picks between the widget
 * badge and the older BadgeInfo badge. On the legacy path, loadLottieAnimation can hold a model
 * with related badges in pendingModel; releaseDynamic or changeIconAndLottieStatus later applies
 * it through setModelV2. When HomeConfig.hrtUpgradeEnable() is on, setRevisitToolIteInfo and
 * refreshRevisitTool drive animation and corner from revisitTool, and several legacy methods
 * return at once. Clicks go through handleClick, which reports badge and ad actions and then
 * launches the target app.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.ads.AdCacheUtil;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.DynamicOptimizationManager;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.FatigueManagerV2;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.animation.ItemAnimationSceneEnum;
import com.alipay.android.phone.home.animation.ItemAnimationUtil;
import com.alipay.android.phone.home.animation.KingKongDynamicHelper;
import com.alipay.android.phone.home.homecontainer.DecorationManager;
import com.alipay.android.phone.home.homegrid.viewholder.ViewHolderDynamicManager;
import com.alipay.android.phone.home.homeheader.IHeadViewContact;
import com.alipay.android.phone.home.manager.LauncherAppUtils;
import com.alipay.android.phone.home.revisit.RevisitToolItem;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeMonitor;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.util.RevisitToolReportUtil;
import com.alipay.android.phone.home.util.SpmCityUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.android.phone.home.widget.HomeItemLottieViewV2;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.torch.shadow.ViewShadow;
import com.alipay.android.phone.torchlog.alipay.AlipayTorch;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.ExposureItem;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.mobile.antui.badge.AUBadgeView;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.StateListUtils;
import com.alipay.mobile.badgesdk.api.BadgeSDKService;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.LoadingCache.IBaseViewMessage;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.monitor.track.TrackIntegrator;
import com.alipay.mobile.mpass.badge.ui.WidgetInfo;
import com.alipay.mobile.skincenter.basic.AntSkinRenderProtocol;
import com.alipay.mobile.skincenter.basic.AntSkinStyle;
import com.alipay.mobile.skincenter.manage.SkinToken;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;

import home.kingkong.KingKongLongClickListener;
import home.kingkong.TextColorCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 四金刚的核心view，即图标、标题、角标、动效的承载view
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongView extends AURelativeLayout implements View.OnClickListener, DecorationManager.DecorationListener, IBaseViewMessage, AntSkinRenderProtocol {

    //新的widget系统
    public WidgetInfo widgetInfo;
    //旧的角标系统
    public BadgeInfo badgeInfo;

    /**
     * Nullable host that supplies the decoration manager, skin manager and container view; each
     * use in this class checks it for null first.
     */
    @Nullable
    public IHeadViewContact mHeadViewContact;

    /**
     * Looked up once in the constructor and used to load remote icon URLs into iconView.
     */
    public MultimediaImageService imageService;
    /**
     * Taken from the model's badge click callback in setModelV2; it receives widget exposure syncs
     * in onPause and widget click syncs in reportAdCornerConsumed.
     */
    public BadgeClickCallBack clickCallBack;
    public AUImageView iconView;
    public AUTextView titleView;
    /**
     * Set to true by renderWithSkinStyle and to false by renderWithDefaultStyle; refreshStyle uses
     * it to choose between fixed token colours and the skin's foreground colour.
     */
    public boolean skinRendered = false;

    /**
     * Created lazily by tryInitBadgeView, so it stays null until the first badge is needed; every
     * method that touches it either null-checks it or calls tryInitBadgeView first.
     */
    public HomeBadgeView badgeView;
    /**
     * Created lazily by getHomeItemLottieView; code that only reads it null-checks it because a
     * view that never animated has none.
     */
    public HomeItemLottieViewV2 lottieView;
    /**
     * model is the entry currently bound; pendingModel holds a model whose related badge is
     * deferred while an animation plays, and it is reapplied once the animation ends or is
     * released.
     */
    public KingKongModel model;
    public KingKongModel pendingModel;
    /**
     * handleClick clears this flag after a badge click, and reportExposure and refreshBadgeInfo
     * set it back to true; it only gates reportBadgeExposure when the corner switch and the
     * exposure-rollback config are both off.
     */
    public boolean canExposure = true;
    /**
     * The last icon scale that was applied; setScale skips the margin work when the same value
     * comes in again.
     */
    public float scale = 1.0F;
    /**
     * The icon's inflated top margin, captured on the first scale change so that later scales are
     * computed from it and do not compound.
     */
    private Integer baseIconTopMargin;
    /**
     * Set to true by loadLottieAnimation just before the animation is started, and cleared by
     * releaseDynamic, resetLottieState and changeIconAndLottieStatus; while it is true, badge
     * exposure is skipped and tip text falls back to the pending model.
     */
    public boolean dynamicShowing;
    public boolean lottieStarted; //只是标识是否执行过loadLottieAnimation，并不代表当前lottie状态
    /**
     * Use getBadgeSDKService() rather than this field, because the field is only filled on first
     * use.
     */
    public BadgeSDKService badgeSDKService;
    /**
     * A single shared instance, reused each time a local (non-URL) icon is bound, unless the
     * touch-log fix config clears the listener.
     */
    public View.OnTouchListener onTouchLog = new KingKongClickTouchListener(this);
    /**
     * The animation data currently bound to lottieView; releaseDynamic, resetLottieState and
     * refreshRevisitDynamic clear it or replace it.
     */
    public DynamicInfoWrapper dynamicInfo;
    /**
     * The revisit-tool data used on the hrtUpgradeEnable path; it is set by setRevisitToolIteInfo
     * and set back to null when a refresh binds neither an animation nor a corner, or when the
     * animation resources are missing.
     */
    public RevisitToolItem revisitTool;
    /** The combined tool of a combination-mode revisit tool, kept while its animation shows. */
    public RevisitToolItem mCombinationModel;
    /** Set when the held-back model was applied at the end of an animation. */
    public boolean mKingKongModelUpdated;

    /**
     * Registers with the decoration manager, inflates the item layout, styles the title and wires
     * click and long-click handling; headViewContact may be null, and then no decoration callbacks
     * arrive.
     */
    public KingKongView(Context context, @Nullable IHeadViewContact headViewContact) {
        super(context);
        mHeadViewContact = headViewContact;
        if (headViewContact != null) {
            // Registered through a WeakReference, so the decoration manager's list does not keep
            // this view reachable.
            headViewContact.getDecorationManager().listeners.add(new WeakReference<DecorationManager.DecorationListener>(this));
        }
        LayoutInflater.from(context).inflate(R.layout.top_four_item, this, true);
        iconView = (AUImageView) findViewById(R.id.home_four_icon);
        titleView = (AUTextView) findViewById(R.id.home_four_title);
        // The title gets a colour state list built from the dynamic white token plus a fixed grey,
        // so it changes colour with the view's state.
        titleView.setTextColor(StateListUtils.getColorStateList(AUTokenManager.getToken(context, ColorToken.COLOR_WHITE_DYNAMIC), Color.parseColor("#d8d8d8")));
        this.imageService = (MultimediaImageService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(MultimediaImageService.class.getName());
        // Clicks go to onClick and then to handleClick; long clicks go to
        // KingKongLongClickListener, which gets this view.
        this.setOnClickListener(this);
        this.setOnLongClickListener(new KingKongLongClickListener(this));
    }

    /**
     * 刷新图标样式，根据首页皮肤的前景色动态调整
     */
    public void refreshStyle() {
        // Takes the plain path when no skin was rendered here and the host shows no skin; with no
        // host at all, only the token colours can apply.
        if (!skinRendered && (mHeadViewContact == null || !mHeadViewContact.getSkinManager().isSkinShowing())) {
            // When a decoration shows in dark mode, title and icon are both forced to white;
            // otherwise the dynamic white token is used, multiplied into the icon.
            if (mHeadViewContact != null && mHeadViewContact.getDecorationManager().isDecorationShowing() && AUTokenManager.isDarkMode(getContext())) {
                //黑暗模式下展示装饰时固定白色
                titleView.setTextColor(Color.parseColor("#FFFFFF"));
                iconView.setColorFilter(Color.parseColor("#FFFFFF"));
            } else {
                titleView.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
                iconView.setColorFilter(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC), PorterDuff.Mode.MULTIPLY);
            }
            return;
        }
        // With a skin active, the title colour comes back asynchronously through
        // TextColorCallback, so it is not yet applied when this method returns.
        if (mHeadViewContact != null) {
            mHeadViewContact.getSkinManager().getSkinForegroundColor(new TextColorCallback(this));
            //重置imageview的colorfilter
            if (!HomeConfig.homeFxiKingKongSkinRB()) {
                iconView.setColorFilter(null);
            }
        }
    }

    public void setClickCallBack(BadgeClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public KingKongModel getKingKongModel(){
        return this.model;
    }

    /**
     * Returns the model's badge widget id, or null when there is no model. Under the coupon-only
     * config, any id other than "kabaoIcon" also becomes null; for example, an id "abc" yields
     * null, while "kabaoIcon" is returned unchanged.
     */
    public String getWidgetId() {
        String widgetId = null;
        if (model != null) {
            widgetId = model.getBadgeWidgetId();
            if (HomeConfig.isKingKongBadgeOnlyCoupon()) {
                HomeLoggerUtils.debug("KingKongViewTag", "getWidgetId, 仅卡包注册");
                if (!TextUtils.equals(widgetId, "kabaoIcon")) {
                    widgetId = null;
                }
            }
        }
        return widgetId;
    }

    /**
     * Binds a model without the UEP click binding, the click callback and the badge refresh that
     * setModelV2 does; the only badge work is the reset in setModelInner when the app id changes.
     * A null model is ignored.
     */
    public void setModelWithoutSpm(KingKongModel model) {
        if (model == null)
            return;

        setModelInner(model);
    }

    /**
     * Reports nothing when no model is bound. A null ext is replaced by a new map, and any
     * "tipsMemo" the caller put in ext is overwritten with the current tip text.
     */
    public void reportClick(Map<String, String> ext) {
        if (model != null) {
            String tipMemo = getParamTipMemo();
            if (ext == null) {
                ext = new HashMap<String, String>();
            }
            ext.put("tipsMemo", tipMemo);
            HomeLoggerUtils.debug("KingKongViewTag", "reportClick, tipMemo: " + tipMemo);
            SpmLogUtil.kingKongClick(model.getSpm(), model.getAppId(), ext);
        }
    }

    /**
     * A widget badge always reports "." here. Otherwise the BadgeInfo content is used; for
     * example, with badgeInfo null, an animation showing and a pending badge whose content is "X",
     * the result is "X". With no badge at all the result is the empty string.
     */
    public final String getParamTipMemo() {
        if (widgetInfo != null) {
            return ".";    //兼容引导气泡点击/曝光的字段
        }
        String tipMemo = (badgeInfo == null) ? "" : badgeInfo.content;
        if (TextUtils.isEmpty(tipMemo) && dynamicShowing && pendingModel != null && pendingModel.getBadgeInfo() != null) {
            tipMemo = pendingModel.getBadgeInfo().content;
        }
        return tipMemo;
    }

    public String getAppId() {
        return (model == null) ? null : model.getAppId();
    }

    /**
     * Returns null without a model. The scm is the fixed prefix plus the app id, and the ext
     * params carry tip text, show type and city codes.
     */
    public ExposureItem getExposureItem() {
        if (model != null) {
            String spm = model.getSpm();
            String scm = "home.kingkong.app." + model.getAppId();
            ExposureItem result = new ExposureItem(spm, scm);
            result.addExtParam(getKingKongSpmParams());
            return result;
        } else {
            return null;
        }
    }

    /**
     * A new map is built on each call; the city code entries are added last, so they would
     * overwrite tipsMemo or showType if they used the same keys.
     */
    public final Map<String, String> getKingKongSpmParams() {
        Map<String, String> extParams = new HashMap<>();
        extParams.put("tipsMemo", getParamTipMemo());
        extParams.put("showType", SpmLogUtil.getHomeShowType());
        Map<String, String> citySpmMap = SpmCityUtil.getSelectCityCode();
        extParams.putAll(citySpmMap);
        return extParams;
    }

    /**
     * 曝光，上报金刚及角标的曝光
     */
    public void reportExposure() {

        // The entry exposure is sent whenever a model is bound; only the badge exposure below
        // depends on the mode and on the flags.
        if (model != null) {
            String tipMemo = getParamTipMemo();
            HomeLoggerUtils.debug("KingKongViewTag", "reportExposure, tipMemo: " + tipMemo);
            SpmLogUtil.kingKongExposure(model.getSpm(), model.getAppId(), tipMemo);
        }

        // On the revisit path, only a revisit corner is reported, and the method returns before
        // canExposure is reset.
        if (HomeConfig.hrtUpgradeEnable()) {
            if (hasRevisitBadge()) {
                ToolUtils.reportAdExposeOrClick(revisitTool.getSpaceInfo(), revisitTool.getCreativeId(), "SHOW");
            }
            return;
        }

        // While an animation plays over a badge, the badge exposure is held back and canExposure
        // keeps its current value.
        if (dynamicShowing && badgeInfo != null) {
            HomeLoggerUtils.warn("KingKongDynamicHelper", "reportExposure was stoped when dynamic playing, appid:" + getAppId());
            return;
        }

        if (badgeInfo != null) {
            // With the corner switch on, the exposure goes through the ad report using a SpaceInfo
            // rebuilt from the cache, with the dynamic id added when the animation has relations;
            // the corner exposure count is also raised.
            if (AdCornerManager.getInstance().isCornerSwitchEnable()) {
                SpaceInfo spaceInfo = AdCornerManager.getInstance().covertSpaceInfoFromCache(badgeInfo);
                fillSpaceInfoExt(spaceInfo, badgeInfo.objectId);
                ToolUtils.reportAdExposeOrClick(spaceInfo, badgeInfo.objectId, "SHOW");
                if (!HomeConfig.hrtUpgradeEnable()) {
                    AdCornerManager.getInstance().addCornerExposureTimes(String.valueOf(badgeInfo.widgetId), "kingKong", DynamicResUtil.getKingKongIdList());
                }
            } else if (HomeConfig.homeFixAdCornerExposureRollback()) {
                reportBadgeExposure();
            } else if (canExposure) {
                reportBadgeExposure();
            }
        }
        // Re-arms exposure for the next call after any legacy-path report.
        canExposure = true;
    }

    /**
     * Prefers the variant that takes the model's original SpaceInfo when it exists and the
     * feedback rollback is off; otherwise it reports with badgeInfo alone.
     */
    public final void reportBadgeExposure() {
        HomeLoggerUtils.debug("KingKongViewTag", "reportExposure:" + model);
        if (model != null && model.getOriginalSpaceInfo() != null
                && !HomeConfig.homeFeedbackUseSpaceInfoRollback()) {
            getBadgeSDKService().reportAction(BadgeSDKService.ACTION.SHOW, model.getOriginalSpaceInfo(), badgeInfo, null, false);
        } else {
            getBadgeSDKService().reportAction(BadgeSDKService.ACTION.SHOW, badgeInfo);
        }
        HomeLoggerUtils.debug("KingKongViewTag", "exposure, badgeInfo: " + badgeInfo);
    }

    /**
     * Besides storing the flag, resumes the animation if it is currently shown.
     */
    public void setCanExposureAdCorner(boolean canExposure) {
        HomeLoggerUtils.debug("KingKongViewTag", "setCanExposureAdCorner:" + canExposure);
        if (lottieView != null && lottieView.isShow()) {
            lottieView.onResume();
        }
        this.canExposure = canExposure;
    }

    /**
     * Tags this view with the app's entity id for tracking, and under the auto-SPM config also
     * binds the spm and scm to it.
     */
    public void updateLog() {
        TrackIntegrator.getInstance().tagViewEntityContentId(this, SpmLogUtil.getAppEntityId(model.getAppId()));
        if (HomeConfig.homeAutoSpmEnable() && model != null) {
            AlipayTorch.Instance().SPM(model.getSpm()).forView(KingKongView.this).setScm("home.kingkong.app." + model.getAppId()).commit();
        }
    }

    public void setScale( float titleScale,float newScale) {
        // The title scale is applied on every call, even when the icon scale is unchanged.
        titleView.setScaleRate(titleScale);
        if (this.scale != newScale) {
            this.scale = newScale;
            ViewGroup.MarginLayoutParams tempParams = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
            // The margin is scaled from the inflated value, so changes do not compound: 10px at
            // scale 1.2 gives 12px, and a later change to 1.5 gives 15px.
            if (baseIconTopMargin == null) {
                baseIconTopMargin = tempParams.topMargin;
            }
            // The layout params are changed in place, so the new margin takes effect at the next
            // layout pass.
            tempParams.topMargin = (int) (baseIconTopMargin * newScale);
        }
    }

    public AUImageView getIconView() {
        return this.iconView;
    }

    public AUTextView getTitleView() {
        return this.titleView;
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    /**
     * Returns the tip view from the container's guide tip, or null when there is no host, no
     * container or no tip.
     */
    final View getKingKongTipView(){
        KingKongGuideTip kingKongGuidView = getKingKongGuideTip();
        return (kingKongGuidView == null)?null:kingKongGuidView.getKingKongTipView();
    }

    /**
     * Walks host, then container, then tip view, and returns null if any link is missing.
     */
    public final KingKongGuideTip getKingKongGuideTip(){
        if(mHeadViewContact != null && mHeadViewContact.getKingKongContainerView() != null &&
                mHeadViewContact.getKingKongContainerView().getGuideTipView() != null){
            return mHeadViewContact.getKingKongContainerView().getGuideTipView();
        }else{
            return null;
        }
    }

    //____________________________________________________________________________________________

    /** 动画相关*/

    public void loadLottieAnimation(DynamicInfoWrapper dynamicInfoWrapper) {
        // Does nothing on the revisit path, where refreshRevisitDynamic handles animation.
        if (HomeConfig.hrtUpgradeEnable()) {
            return;
        }

        // Set before any check, so even a rejected animation counts as attempted; from then on
        // setModelV2 no longer defers related badges for the reason that no animation has loaded
        // yet.
        lottieStarted = true;
        if (dynamicInfoWrapper == null) {
            HomeLoggerUtils.warn("KingKongDynamicHelper", "loadIconLottieAnimation, dynamicInfoWrapper==null, appId:" + getAppId());
            // Each rejection calls releaseDynamic, which only does something when an earlier
            // animation is still bound; it then applies pendingModel so the deferred badge
            // appears.
            releaseDynamic();
            return;
        }

        //二次判断是否符合动画条件
        if (!KingKongDynamicHelper.isKingKongEnable()) {
            HomeLoggerUtils.warn("KingKongDynamicHelper", "loadIconLottieAnimation, !isEnable or isShowOverseasFast, appId:" + getAppId());
            releaseDynamic();
            return;
        }

        // The new wrapper is stored before the remaining checks, so a later rejection releases
        // this wrapper and shows the static icon and badge.
        dynamicInfo = dynamicInfoWrapper;
        if (!TextUtils.equals(dynamicInfoWrapper.getAppId(), getAppId())) {
            HomeLoggerUtils.warn("KingKongDynamicHelper", "loadIconLottieAnimation, not same appid, appId:" + getAppId());
            releaseDynamic();
            return;
        }

        if (!ItemAnimationUtil.isDynamicInfoValid(dynamicInfoWrapper)) {
            HomeLoggerUtils.warn("KingKongDynamicHelper", "loadIconLottieAnimation, dynamic is inValid, appId:" + getAppId());
            releaseDynamic();
            return;
        }

        // Unless the scope rollback config is on, the version capability for grid animations must
        // be available for this app.
        if (!HomeConfig.homeKingKongFunScopeRb() && !WalletVersionUtil.isFuncAvailable("HOME_GRID_DYNAMIC", getAppId())) {
            HomeLoggerUtils.warn("KingKongDynamicHelper", "loadIconLottieAnimation, isFuncAvailable:false " + getAppId());
            releaseDynamic();
            return;
        }

        //功能是否下发过来
        if (!isCornerFunEnabled() && KingKongDynamicHelper.hasDynamicRelations(dynamicInfo)) {
            HomeLoggerUtils.warn("KingKongDynamicHelper", "loadIconLottieAnimation, isCornerFunEnable false " + getAppId());
            releaseDynamic();
            return;
        }
        boolean isShowingDecoration = (mHeadViewContact != null && mHeadViewContact.getDecorationManager().isDecorationShowing());
        // A showing decoration suppresses the animation only while the suppression config is on.
        if (isShowingDecoration && HomeConfig.kingKongDynamicDecorationSuppressionRB()) {
            HomeLoggerUtils.warn("KingKongDynamicHelper", "loadIconLottieAnimation, isShowingDecoration, appId:" + getAppId());
            releaseDynamic();
            return;
        }
        // Wrappers with these two biz ids skip the mutual-exclusion check and the fatigue check.
        if (!dynamicInfoWrapper.getBizId().equals("GGHF0002") && !dynamicInfoWrapper.getBizId().equals("GGHF0003")) {
            if (!ItemAnimationManager.getInstance().canShowDynamic()) {
                HomeLoggerUtils.warn("KingKongDynamicHelper", "loadIconLottieAnimation, dynamic 疲劳度不通过算法互斥, appId:" + getAppId());
                releaseDynamic();
                return;
            }
            //疲劳度拦截
            if (FatigueManagerV2.getInstance().isNewFatigueEnable()) {
                if (!FatigueManagerV2.getInstance().checkFatigue(FatigueManagerV2.NewFatigueControlType.DYNAMIC, dynamicInfoWrapper.getAppId(), dynamicInfoWrapper, null)) {
                    HomeLoggerUtils.warn("KingKongDynamicHelper", "loadIconLottieAnimation, dynamic 疲劳度不通过, appId:" + getAppId());
                    releaseDynamic();
                    return;
                }
            }
        }
        String appId = dynamicInfoWrapper.getAppId();
        HomeLoggerUtils.info("KingKongDynamicHelper", "loadIconLottieAnimation, appId:" + appId + " isSuperDynamic:" + dynamicInfo.isSuperDynamic());
        // Fatigue is recorded for every other animation, except those two biz ids and wrappers
        // that carry a guide tip.
        if (!("GGHF0002".equals(dynamicInfoWrapper.getBizId()) || "GGHF0003".equals(dynamicInfoWrapper.getBizId())|| dynamicInfoWrapper.getGuideTip()!=null)){
            FatigueManagerV2.getInstance().reportFatigue(FatigueManagerV2.NewFatigueControlType.DYNAMIC, dynamicInfoWrapper.getAppId());//超级金刚不上报疲劳度
        }

        if (KingKongDynamicHelper.isKingKongEnable()) {
            // Dark mode switches the wrapper to its dark resources unless a decoration shows; the
            // light-with-decoration config lets dark resources apply even with a decoration.
            // Missing resources for the chosen mode end the load.
            if (AUTokenManager.isDarkMode(getContext()) && (!isShowingDecoration || HomeConfig.kingKongLightDynamicWithDecorationRB())) {
                if (TextUtils.isEmpty(dynamicInfoWrapper.getDarkIconForJson()) || TextUtils.isEmpty(dynamicInfoWrapper.getDarkPlaceHolder())) {
                    HomeLoggerUtils.info("KingKongDynamicHelper", "loadIconLottieAnimation, dark resource is empty, appId:" + getAppId());
                    releaseDynamic();
                    return;
                }
                dynamicInfoWrapper.setIconForJson(dynamicInfoWrapper.getDarkIconForJson());
                dynamicInfoWrapper.setPlaceHolder(dynamicInfoWrapper.getDarkPlaceHolder());
                dynamicInfoWrapper.setIcon(dynamicInfoWrapper.getDarkIcon());
            } else {
                if (TextUtils.isEmpty(dynamicInfoWrapper.getIconForJson()) || TextUtils.isEmpty(dynamicInfoWrapper.getPlaceHolder())) {
                    HomeLoggerUtils.info("KingKongDynamicHelper", "loadIconLottieAnimation, resource is empty, appId:" + getAppId());
                    releaseDynamic();
                    return;
                }
                dynamicInfoWrapper.setIconForJson(dynamicInfoWrapper.getIconForJson());
                dynamicInfoWrapper.setPlaceHolder(dynamicInfoWrapper.getPlaceHolder());
                dynamicInfoWrapper.setIcon(dynamicInfoWrapper.getIcon());
            }
        }
        // Marked as showing before the lottie view is updated, so badge calls made during
        // updateLottie see the animation as active.
        dynamicShowing = true;
        // A widget badge is cleared and hidden while an animation runs, unless the mutex rollback
        // config lets them coexist.
        if(!HomeConfig.homeDynamicMutexBadgeRb() && widgetInfo!=null) {
            resetAndHideBadge();
        }
        // getHomeItemLottieView creates the view if needed and refreshes its layout before the
        // animation data is handed over.
        getHomeItemLottieView().updateLottie(dynamicInfoWrapper, appId, ItemAnimationSceneEnum.HOME.getScene());
        bindLottieLog(false);
    }

    /**
     * Reduces to: the scope rollback config is on, or the version capability for grid corners is
     * available for this app.
     */
    public final boolean isCornerFunEnabled() {
        return HomeConfig.homeKingKongFunScopeRb() || (!HomeConfig.homeKingKongFunScopeRb() && WalletVersionUtil.isFuncAvailable("HOME_GRID_CORNER", getAppId()));
    }

    /**
     * 金刚的动画是否在当前阶段显示，并不特指lottie
     */
    public final boolean isLottieShowing() {
        // On the revisit path, this is true only while a revisit tool is set and lottieView is
        // visible.
        if (HomeConfig.hrtUpgradeEnable()) {
            if (revisitTool == null) {
                return false;
            }
            if (lottieView == null || !lottieView.isShow()) {
                return false;
            }
            return true;
        } else {
            if (lottieView == null) {
                return false;
            }
            // On the legacy path a hidden lottie still counts as showing while its data is valid
            // and is not a static picture; for example, dynamicInfo that is valid, hidden and not
            // static returns true.
            if (!lottieView.isShow() && (!ItemAnimationUtil.isDynamicInfoValid(dynamicInfo) || (dynamicInfo == null || dynamicInfo.isShowStaticPic()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * On first use, creates the lottie view hidden and inserts it at child index 0, so it draws
     * beneath the icon, title and badge added later.
     */
    public HomeItemLottieViewV2 getHomeItemLottieView() {
        if (lottieView == null) {
            lottieView = new HomeItemLottieViewV2(getContext());
            lottieView.setOnLottieReadyListener(new KingKongLottieListener(this));
            lottieView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams tempParams = getLottieLayoutParams();
            lottieView.setLayoutParams(tempParams);
            this.addView(lottieView, 0);
        }

        // Under the type-3 config, the layout is recomputed on every call because the bound
        // dynamicInfo may have changed its type since creation.
        if (HomeConfig.homeDynamicTypeV3Enable()) {
            RelativeLayout.LayoutParams tempParams = getLottieLayoutParams();
            lottieView.setLayoutParams(tempParams);
        }
        // Posts a layout pass on each call; it runs after the current frame, once the icon has
        // real bounds.
        iconView.post(new KingKongLayoutRunnable(this));
        return lottieView;
    }

    /**
     * Sizes the animation relative to the icon dimension. A super dynamic wraps its content. Type
     * 3 (with its config) uses a 500:360 box over a 270 base: for a 54px icon, height = 54*360/270
     * = 72, width = 54*500/270 = 100, and topMargin = -(72-54)/2 = -9, which centres it vertically
     * on the icon.
     */
    public final RelativeLayout.LayoutParams getLottieLayoutParams() {
        int width = (int) getResources().getDimension(R.dimen.top_four_icon);
        if (dynamicInfo != null && dynamicInfo.isSuperDynamic()) {
            //超级布局模式，宽高均为包裹内容
            width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(width, width);
        if (dynamicInfo != null && dynamicInfo.getDynamicType() == 3 && HomeConfig.homeDynamicTypeV3Enable()) {
            int oldWidth = (int) getResources().getDimension(R.dimen.top_four_icon);
            int height = oldWidth * 360 / 270;
            width = oldWidth * 500 / 270;
            tempParams = new RelativeLayout.LayoutParams(width, height);
            tempParams.topMargin = -(height - oldWidth) / 2;
            HomeLoggerUtils.debug("KingKongDynamicHelper", "mHomeItemLottieView width:" + width + ",height:" + height + ",topMargin:" + tempParams.topMargin);
        } else {
            HomeLoggerUtils.debug("KingKongDynamicHelper", "mHomeItemLottieView width:" + width);
        }
        // Both branches align the top with the icon and centre horizontally; the negative margin
        // above lifts taller animations above the icon's top edge.
        tempParams.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
        tempParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return tempParams;
    }

    /**
     * True when the animation should show only its last frame, or has already played as many times
     * as allowed; for example, 2 plays with a replay limit of 2 gives true. It is false when no
     * animation is bound.
     */
    public final boolean isLottieLastFrame() {
        boolean isLastFrameNotAccord = (dynamicInfo != null && (dynamicInfo.isOnlyLastFrame() || dynamicInfo.getLottiePlayTimes() >= dynamicInfo.getReplayTimes()));
        HomeLoggerUtils.debug("KingKongDynamicHelper", "isOnlyLastFrame:" + isLastFrameNotAccord + ",appId:" + getAppId());
        return isLastFrameNotAccord;
    }

    /**
     * 释放动画资源，之后展示静态图片，同时显示角标
     */
    public void releaseDynamic() {
        HomeLoggerUtils.warn("KingKongDynamicHelper", "releaseDynamic, appId:" + getAppId());
        // Acts only when both animation data and view exist, so calling it again after a release
        // does nothing.
        if (dynamicInfo != null && lottieView != null) {
            lottieView.release();
            dynamicShowing = false;
            // lottieStarted is true and dynamicShowing is false here, so setModelV2(pendingModel)
            // no longer defers the badge and refreshes it right away; a null pendingModel is
            // ignored.
            lottieStarted = true;
            dynamicInfo = null;
            // Hides the lottie view and shows icon and title; dynamicInfo is already null, so the
            // title check and the relation handling see no animation.
            changeIconAndLottieStatus(false, true, true, false);
            setModelV2(pendingModel);
        }
    }

    /**
     * A lighter reset than releaseDynamic: it shows the icon and drops the animation data, but
     * leaves the lottie view's visibility and pendingModel as they are.
     */
    public final void resetLottieState() {
        iconView.setVisibility(View.VISIBLE);
        dynamicInfo = null;
        if (lottieView != null) {
            lottieView.release();
        }
        dynamicShowing = false;
    }

    /**
     * Releases only when the bound animation belongs to a different app id than the one passed in;
     * with no animation bound, nothing happens.
     */
    public void resetDynamic(String appId) {
        if (dynamicInfo != null && !TextUtils.equals(appId, dynamicInfo.getAppId())) {
            HomeLoggerUtils.warn("KingKongDynamicHelper", "resetDynamic, appId:" + getAppId());
            releaseDynamic();
        }
    }

    /**
     * isCheckSuperDynamic forces the title visible; when it is false, the title hides only while a
     * super dynamic is bound.
     */
    public final void changeIconAndLottieStatus(boolean isShowLottieView, boolean isShowIcon, boolean isCheckSuperDynamic, boolean isCheckStaticCorner) {
        if (lottieView != null) {
            lottieView.setVisibility(isShowLottieView ? View.VISIBLE : View.GONE);
        }

        boolean isShowTitle = isCheckSuperDynamic || (dynamicInfo == null || !dynamicInfo.isSuperDynamic());
        iconView.setVisibility(isShowIcon ? View.VISIBLE : View.INVISIBLE);
        titleView.setVisibility(isShowTitle ? View.VISIBLE : View.INVISIBLE);

        // For animations related to a badge on the legacy path, the related badge stays cleared
        // while the animation is visible, before its last frame, and relation corners are allowed;
        // otherwise the animation counts as finished and the pending model's badge is applied.
        if (!HomeConfig.hrtUpgradeEnable() && KingKongDynamicHelper.hasDynamicRelations(dynamicInfo)) {
            if (isShowLottieView && !isLottieLastFrame() && isShowRelationCorner(isCheckStaticCorner)) {
                resetKingKongBadge("changeIconAndLottieStatus, appId = " + getAppId());
            } else {
                dynamicShowing = false;
                //lottie播完后补全角标
                setModelV2(pendingModel);
            }
        }

        HomeLoggerUtils.debug("KingKongDynamicHelper", "changeIconAndLottieStatus, showLottieView:" + isShowLottieView
                + " showIcon:" + isShowIcon + " showTitle:" + isShowTitle + ", appId:" + getAppId());
    }

    /**
     * 是否展示关联角标
     * @param checkStaticCorner 是否检验静态金刚
     */
    public boolean isShowRelationCorner(boolean checkStaticCorner) {
        // The static-corner config allows relation corners in every case; without it, relation
        // corners show only when the static entry is not being checked.
        if (HomeConfig.homeKingKongStaticCornerRb()) {
            return true;
        }
        return !checkStaticCorner;
    }

    /**
     * 按明暗模式选取动画资源，资源缺失时释放动画并返回true
     */
    public final boolean checkDynamicResource(DynamicInfoWrapper wrapper, String appId) {
        // Unlike loadLottieAnimation, a showing decoration here always falls back to the light
        // resources, and the light-with-decoration config plays no part.
        boolean isShowingDecoration = mHeadViewContact != null && mHeadViewContact.getDecorationManager().isDecorationShowing();
        if (AUTokenManager.isDarkMode(getContext()) && !isShowingDecoration) {
            if (!TextUtils.isEmpty(wrapper.getDarkIconForJson()) && !TextUtils.isEmpty(wrapper.getDarkPlaceHolder())) {
                wrapper.setIconForJson(wrapper.getDarkIconForJson());
                wrapper.setPlaceHolder(wrapper.getDarkPlaceHolder());
                wrapper.setIcon(wrapper.getDarkIcon());
                return false;
            }
            HomeLoggerUtils.debug("HRT_KingKongViewTag", "refreshDynamic,darkMode darkIcon empty appId:" + appId);
            // A missing dark resource only resets the lottie state, while a missing light resource
            // below goes through releaseDynamic; the caller gets true in both cases.
            resetLottieState();
            return true;
        }
        if (!TextUtils.isEmpty(wrapper.getIconForJson()) && !TextUtils.isEmpty(wrapper.getPlaceHolder())) {
            return false;
        }
        HomeLoggerUtils.debug("HRT_KingKongViewTag", "refreshDynamic,lightMode icon empty appId:" + appId);
        releaseDynamic();
        return true;
    }

    /**
     * Returns true only when a revisit corner was shown and exposed. A widget badge shown from the
     * model returns false, as do hidden corners and errors; any throwable is logged and also gives
     * false.
     */
    public final boolean refreshCorner(boolean isDynamicChanged) {
        try {
            if (!HomeConfig.fixRedPointForHRTRb() && getKingKongModel() != null) {
                widgetInfo = getKingKongModel().getWidgetInfo();
            }
            //获取角标数据
            if (getKingKongModel() != null && getKingKongModel().getWidgetInfo() != null && !isDynamicChanged) {
                tryInitBadgeView();
                WidgetInfo widgetInfo = getKingKongModel().getWidgetInfo();
                badgeView.updateWidgetInfo(widgetInfo);
                badgeView.setVisibility(View.VISIBLE);
                setRedPointPosition();
                resetBadgeStyle();
                HomeLoggerUtils.info("HRT_KingKongViewTag", "refreshCorner, show widget appId:" + getAppId());
                return false;
            }

            String appId = getAppId();
            // A null revisitTool makes isRevisitAppChanged true, so the short-circuit keeps
            // revisitTool from being dereferenced after it.
            if (isRevisitAppChanged(appId) || revisitTool.isNotCornerType()) {
                hideBadgeView();
                return false;
            }

            String creativeId = revisitTool.getCreativeId();
            BadgeInfo badgeInfo = revisitTool.getBadgeInfo();
            if (badgeInfo == null) {
                hideBadgeView();
                HomeLoggerUtils.debug("HRT_KingKongViewTag", "refreshConner, badgeInfo is null appId:" + appId + ",creativeId:" + creativeId);
                return false;
            }
            HomeLoggerUtils.info("HRT_KingKongViewTag", "refreshConner, show conner appId:" + appId + ",creativeId:" + creativeId);
            tryInitBadgeView();
            badgeView.setVisibility(View.VISIBLE);
            // Tells the tracking framework that the badge just became visible, before the badge
            // SDK fills it.
            Torch.visibilityChanged(badgeView);
            getBadgeSDKService().updateView(badgeView, badgeInfo);
            setRedPointPosition();
            resetBadgeStyle();
            revisitTool.exposure();
            //设置badgeInfo，SpaceInfo
            bindBadgeExtInfo(revisitTool.getBadgeInfo(), revisitTool.getBadgeSpaceInfo(), revisitTool.isMultiCorner());
            return true;
        } catch (Throwable e) {
            HomeLoggerUtils.error("HRT_KingKongViewTag", "refreshCorner error", e);
        }
        return false;
    }

    /**
     * Skipped unless both the badge and its space info exist. The badge's logExtInfo is changed in
     * place, created first if null, to add the position flag and a "1"/"0" double-corner flag, and
     * is then bound to badgeView for UEP logging.
     */
    public final void bindBadgeExtInfo(BadgeInfo info, BadgeSpaceInfo spaceInfo, boolean isMultiCorner) {
        if (info != null && spaceInfo != null) {
            if (info.logExtInfo == null) {
                info.logExtInfo = new HashMap<String, String>();
            }
            info.logExtInfo.put("HomeCorner_PositionFlag", "1");
            info.logExtInfo.put("wether_double_corner", isMultiCorner ? "1" : "0");
            getBadgeSDKService().setUepParamsWithBadgeView(badgeView, spaceInfo, info, null);
        }
    }

    public void setRedPointPosition() {
        setRedPointPosition(false);
    }

    /**
     * Places the badge against the icon's top-right corner. The icon rect is converted into this
     * view's coordinates, and the right margin is the gap from the icon's right edge to this
     * view's edge; for example, a width of 180 with an icon right of 130 gives a margin of 50.
     */
    public void setRedPointPosition(boolean debug) {
        if (badgeView == null) {
            return;
        }

        //角标top使用图片位置
        Rect iconRect = new Rect();
        iconView.getDrawingRect(iconRect);
        offsetDescendantRectToMyCoords(iconView, iconRect);
        final int top = getResources().getDimensionPixelOffset(R.dimen.home_topfour_badge_top);

        int right = this.getMeasuredWidth() - iconRect.right;

        //超级布局逻辑
        if (right <= 0 || debug) {
            Runnable runnable = new BadgePositionRunnable(this, top);
            post(runnable);
            return;
        }

        int badgeWidth = badgeView.getMeasuredWidth();
        HomeLoggerUtils.debug("KingKongViewTag", "右上角位置,right=" + right + ",top=" + top + " , iconRect.right: " + iconRect.right + ",badgeView.getMeasuredWidth(): " + badgeWidth + " this.getMeasuredWidth(): " + this.getMeasuredWidth() + " tip:" + getParamTipMemo());
        badgeView.setCenterMargin(top, right);
        requestLayout();
    }

    /**
     * The badge is appended as the last child, so it draws above the icon and above the lottie
     * view at index 0.
     */
    public void tryInitBadgeView() {
        if (badgeView == null) {
            badgeView = new HomeBadgeView(getContext());
            badgeView.setCenterLocate(true);
            addView(badgeView);
        }
    }

    /**
     * True when no revisit tool is set or it belongs to another app; callers depend on this to
     * guard their revisitTool calls.
     */
    public final boolean isRevisitAppChanged(String appId) {
        return (revisitTool == null) || !TextUtils.equals(appId, revisitTool.getAppId());
    }

    /**
     * 动画、角标集中处理
     */
    public void refreshRevisitTool() {
        // Refreshes the animation first and passes its result to refreshCorner, so that a
        // just-changed animation stops the model's widget badge from taking over the corner.
        if (!HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        boolean dynamicChanged = refreshRevisitDynamic();
        boolean success = false;
        try {
            String appId = getAppId();
            // A foreign or non-corner tool hides the badge, but refreshCorner still runs so that
            // the model's widget badge can show.
            if (isRevisitAppChanged(appId) || revisitTool.isNotCornerType()) {
                hideBadgeView();
                success = refreshCorner(dynamicChanged);
                return;
            }
            // A combination tool supplies its own animation. While it plays, the badge is created
            // but kept hidden, and only the corner log data is bound.
            RevisitToolItem superTool = revisitTool.getCombinationTool();
            mCombinationModel = superTool;
            if (superTool == null) {
                success = refreshCorner(dynamicChanged);
                return;
            }
            String creativeId = superTool.getCreativeId();
            DynamicInfoWrapper wrapper = superTool.getDynamicInfoWrapper();
            if (wrapper == null) {
                HomeLoggerUtils.debug("HRT_KingKongViewTag", "refreshSuperConner,not dynamicInfoWrapper appId:" + appId + ",creativeId:" + creativeId);
                success = refreshCorner(dynamicChanged);
                return;
            }
            // The combined animation is tagged with this entry's app id, so resource and diff
            // checks apply to this entry.
            wrapper.setAppId(appId);

            // When the diff check finds nothing new, the current animation stays and the refresh
            // counts as successful, so revisitTool is kept.
            if (revisitTool.isNeedCheckDynamicDiff() && !ToolUtils.checkDynamicDiff(dynamicInfo, wrapper)) {
                success = true;
                return;
            }
            // A true result means resources are missing for the current mode; the state has
            // already been reset, so the method falls back to the plain corner.
            boolean resExit = checkDynamicResource(wrapper, appId);
            if (resExit || !KingKongDynamicHelper.isEnableForCurrentMode()) {
                HomeLoggerUtils.debug("HRT_KingKongViewTag", "refreshSuperConner,not match condition appId:" + appId + ",creativeId:" + creativeId);
                success = refreshCorner(dynamicChanged);
                return;
            }

            HomeLoggerUtils.debug("HRT_KingKongViewTag", "refreshSuperConner,appId:" + appId + ",creativeId:" + creativeId);

            // The corner is hidden before the combined animation is bound, and the revisit
            // exposure follows the lottie update.
            hideBadgeView();
            dynamicInfo = wrapper;
            HomeItemLottieViewV2 lottieView = getHomeItemLottieView();
            lottieView.updateLottie(wrapper, appId, ItemAnimationSceneEnum.HOME.getScene());
            revisitTool.exposure();
            bindLottieUep();

            tryInitBadgeView();
            badgeView.setVisibility(View.GONE);
            bindBadgeExtInfo(revisitTool.getBadgeInfo(), revisitTool.getBadgeSpaceInfo(), revisitTool.isMultiCorner());
            success = true;

        } catch (Throwable e) {
            HomeLoggerUtils.error("HRT_KingKongViewTag", "refreshSuperCorner error", e);
        } finally {
            //动画和角标都未刷新时清空回访工具
            if (!dynamicChanged && !success) {
                revisitTool = null;
            }
        }
    }

    /**
     * Binds the combined tool's corner data (badge, space info) to the badge view, which stays as
     * it is shown or hidden: refreshRevisitTool keeps it hidden while the combined animation plays.
     */
    public void attachImageResources(RevisitToolItem combinationTool) {
        // Does nothing for a null tool, and never changes the badge view's visibility.
        if (combinationTool == null) {
            return;
        }
        tryInitBadgeView();
        bindBadgeExtInfo(combinationTool.getBadgeInfo(), combinationTool.getBadgeSpaceInfo(), combinationTool.isMultiCorner());
    }

    /**
     * Returns true when an animation is bound or has not changed, and false when none applies or
     * an error was caught.
     */
    public final boolean refreshRevisitDynamic() {
        try {
            String appId = getAppId();
            if (isRevisitAppChanged(appId) || !KingKongDynamicHelper.isEnableForCurrentMode()) {
                resetLottieState();
                return false;
            }

            DynamicInfoWrapper wrapper = revisitTool.getDynamicInfoWrapper();
            if (wrapper == null) {
                // When a combination tool exists, the lottie state is left alone, because
                // refreshRevisitTool may bind the combined animation next.
                if(revisitTool.getCombinationTool() == null){
                    resetLottieState();
                }
                HomeLoggerUtils.debug("HRT_KingKongViewTag", "refreshDynamic,not dynamicInfoWrapper appId:" + appId);
                return false;
            }
            boolean resExit = checkDynamicResource(wrapper, appId);
            // Clearing revisitTool here makes refreshRevisitTool's next isRevisitAppChanged check
            // true, so the corner is hidden as well.
            if (resExit) {
                dynamicInfo = null;
                revisitTool = null;
                return false;
            }

            String creativeId = revisitTool.getCreativeId();
            if (TextUtils.isEmpty(wrapper.getPlaceHolder()) && TextUtils.isEmpty(wrapper.getIconForJson()) && TextUtils.isEmpty(wrapper.getIcon())) {
                resetLottieState();
                HomeLoggerUtils.debug("HRT_KingKongViewTag", "refreshDynamic,not dynamicInfoWrapper appId:" + appId);
                RevisitToolReportUtil.errorLog(RevisitToolReportUtil.LOTTIE_RES_ERROR, "res is empty", appId, creativeId);
                return false;
            }

            // An unchanged animation is kept as it is and counts as bound.
            if (revisitTool.isNeedCheckDynamicDiff() && !ToolUtils.checkDynamicDiff(wrapper, dynamicInfo)) {
                HomeLoggerUtils.debug("HRT_KingKongViewTag", "refreshDynamic, checkDiff false appId:" + appId + ",creativeId:" + creativeId);
                return true;
            }
            HomeLoggerUtils.debug("HRT_KingKongViewTag", "refreshDynamic,appId:" + appId + ",creativeId:" + creativeId);
            // dynamicInfo is replaced before getHomeItemLottieView, so its layout params are sized
            // for the new animation.
            dynamicInfo = wrapper;
            HomeItemLottieViewV2 lottieView = getHomeItemLottieView();
            lottieView.updateLottie(dynamicInfo, appId, ItemAnimationSceneEnum.HOME.getScene());
            revisitTool.exposure();
            bindLottieUep();
            return true;
        } catch (Throwable e) {
            HomeLoggerUtils.error("HRT_KingKongViewTag", "refreshDynamic error", e);
        }
        return false;
    }

    /**
     * Ignores a null model. A pending model held for another app is discarded first, so it cannot
     * be applied to the wrong entry.
     */
    public void setModelV2(KingKongModel model) {
        if (model == null) {
            return;
        }
        if (pendingModel != null && !TextUtils.equals(pendingModel.getAppId(), model.getAppId())) {
            pendingModel = null;
            HomeLoggerUtils.warn("KingKongDynamicHelper", "setModelV2, appId is changed, appId:" + getAppId());
        }
        //在高性能动画或者超级布局正在显示的态，需要阻塞关联角标
        if (!HomeConfig.hrtUpgradeEnable() && KingKongDynamicHelper.isKingKongEnable() && KingKongDynamicHelper.hasBadgeRelations(model.getBadgeInfo())
                && isCornerFunEnabled() && (model.getBadgeInfo() != null || model.getWidgetInfo() != null)
                && (!lottieStarted || dynamicShowing) && !isLottieLastFrame()) {
            // When held, icon, title, click binding and callback are still applied; only
            // refreshBadgeInfo and the badge UEP exposure wait for the animation to end.
            this.pendingModel = model;
            HomeLoggerUtils.warn("KingKongDynamicHelper", "setModelV2, stop show AdCorner: Dynamic is not returned or showing, appId:" + getAppId());
            String kingKongScm = "home.kingkong.app." + model.getAppId();
            bindUEPClickEvent(model.getSpm(), kingKongScm);
            setModelInnerV2(model);
            this.setClickCallBack(model.getBadgeClickCallBack());
            return;
        }

        String kingKongScm = "home.kingkong.app." + model.getAppId();
        bindUEPClickEvent(model.getSpm(), kingKongScm);

        setModelInnerV2(model);
        setClickCallBack(model.getBadgeClickCallBack());
        //角标的显示单独剥离出来了
        refreshBadgeInfo(model.getBadgeInfo(), model.getWidgetInfo());
        uepExposeBadgeInfo();
    }

    /**
     * Badge objects are compared by reference, so an equal but newly built BadgeInfo or WidgetInfo
     * still counts as a change.
     */
    public void refreshBadgeInfo(BadgeInfo newInfo, WidgetInfo newWidgetInfo) {

        if (HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        //避免重复曝光
        if (widgetInfo == newWidgetInfo && this.badgeInfo == newInfo) {
            canExposure = true;
            HomeLoggerUtils.debug("KingKongViewTag", "refreshBadgeInfo, same badge, return, appId = " + getAppId());
            return;
        }

        if (newWidgetInfo == null && newInfo == null) {
            resetKingKongBadge("refreshBadgeInfo, appId = " + getAppId());
            return;
        }

        // A badge the corner manager marks as usual is left alone, and the current badge stays as
        // it is.
        if (AdCornerManager.getInstance().isUsualCorner(newInfo)) {
            //直接return，不处理旧的角标
            HomeLoggerUtils.debug("KingKongViewTag", "refreshBadgeInfo, isUsualCorner, appId = " + getAppId());
            return;
        }

        //角标与动画互斥逻辑处理
        if(newWidgetInfo!=null && (isLottieShowing() || dynamicInfo!=null) && !HomeConfig.homeDynamicMutexBadgeRb()){
            HomeLoggerUtils.debug("KingKongViewTag", "refreshBadgeInfo, isShowLottie, appId = " + getAppId());
            resetAndHideBadge();
            if(newInfo==null)
                return;
            newWidgetInfo = null;
        }

        tryInitBadgeView();
        HomeLoggerUtils.debug("KingKongViewTag", "refreshBadgeInfo, badgeInfo = " + newInfo + ", widgetInfo = " + newWidgetInfo + ", appId = " + getAppId());
        // The widget badge replaces any BadgeInfo. Visibility is not set here, so a badge view
        // hidden earlier stays hidden until showBadgeView is called.
        if (newWidgetInfo != null) {
            badgeView.updateWidgetInfo(newWidgetInfo);
            badgeInfo = null;
            widgetInfo = newWidgetInfo;
            if (newInfo != null) {
                HomeAnimReplayUtil.saveAdCornerReplayWithWidget(newInfo.objectId, String.valueOf(newInfo.widgetId), newInfo.content, "J007");
            }
        } else {
            // newInfo cannot be null here, because both-null returned earlier and a dropped widget
            // requires newInfo to be set. A version without the corner capability records a replay
            // and, without the scope config, clears the related animation and the badge.
            if (!WalletVersionUtil.isFuncAvailable("HOME_KING_KONG_CORNER", getAppId()) ||
                    (!HomeConfig.homeKingKongFunScopeRb() && !WalletVersionUtil.isFuncAvailable("HOME_GRID_CORNER", getAppId()))) {
                HomeLoggerUtils.info("KingKongViewTag", "refreshBadgeInfo::EngVerNotShow");
                HomeAnimReplayUtil.saveAdCornerReplayWithWidget(newInfo.objectId, String.valueOf(newInfo.widgetId), newInfo.content, "J010");
                if(!HomeConfig.homeKingKongFunScopeRb()) {
                    //清理关联动画的信息
                    if (KingKongDynamicHelper.hasBadgeRelations(newInfo)) {
                        HomeLoggerUtils.warn("KingKongViewTag", "refreshBadgeInfo::EngVerNotShow releaseDynamic");
                        pendingModel = null;
                        releaseDynamic();
                    }
                    resetKingKongBadge("refreshBadgeInfo isFuncAvailable, appId = " + getAppId());
                }
                return;
            }
            //疲劳度及有效期校验
            if (!AdCornerManager.getInstance().checkCornerFatigue(newInfo.objectId, String.valueOf(newInfo.widgetId), newInfo.content, "1") ||
                    !AdCornerManager.getInstance().checkCornerValidityKingKong(newInfo)) {
                HomeLoggerUtils.warn("AdCornerManager", "KingKong refreshBadgeInfo checkCornerFatigue or checkCornerValidityKingKong not pass, appId = " + getAppId());
                if(KingKongDynamicHelper.hasBadgeRelations(newInfo)){//存在关联时清理关联金刚的信息
                    KingKongDynamicHelper.clearSuperDynamicRelations();
                    releaseDynamic();
                }
                resetKingKongBadge("refreshBadgeInfo checkCornerFatigue, appId = " + getAppId());
                pendingModel =null;
                return;
            }
            badgeInfo = newInfo;
            widgetInfo = null;
            badgeView.setVisibility(View.VISIBLE);
            getBadgeSDKService().updateView(badgeView, newInfo);
            HomeLoggerUtils.info("KingKongDynamicHelper", "Start show adCorner, appId:" + getAppId());
        }
        // The position is recomputed after each change, because the badge's measured width depends
        // on its content.
        setRedPointPosition();
        resetBadgeStyle();
        canExposure = true;
    }

    /**
     * A change of app id clears the old badge first, so one entry's badge is not left on another
     * entry; the first model bound causes no reset.
     */
    public final void setModelInner(KingKongModel model) {
        if (this.model != null && !TextUtils.equals(this.model.getAppId(), model.getAppId())) {
            resetKingKongBadge("setModel, new appId = " + model.getAppId());
        }
        setModelInnerV2(model);
    }

    /**
     * 数据填充
     * @param model
     */
    public final void setModelInnerV2(KingKongModel model) {
        this.model = model;

        if (HomeSkinManager.isHomeSkinEnable() && TextUtils.isEmpty(this.model.getIconUrl())) {
            SkinToken bizKey = null;
            switch (model.getAppId()) {
                case "20000021":
                    bizKey = SkinToken.HOME_POCKET_ICON;
                    break;
                case "20000056":
                    if (this.model.isNewStyle()) {
                        bizKey = SkinToken.HOME_PAY_COLLECT_ICON;
                    } else {
                        bizKey = SkinToken.HOME_PAY_ICON;
                    }
                    break;
                case "20000123":
                    bizKey = SkinToken.HOME_COLLECT_ICON;
                    break;
                case "20002047":
                case "2060090000363632":
                case "2021003199692946":
                    bizKey = SkinToken.HOME_TRANSPORT_ICON;
                    break;
                case "10000007":
                    bizKey = SkinToken.HOME_SCAN_ICON;
                    break;
                default:
                    bizKey = SkinToken.HOME_SCAN_ICON;
                    break;
            }
            HomeLoggerUtils.debug("KingKongViewTag", "bindSkinToken::" + this.model.getAppId());
            SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
            if (skinCenterService != null) {
                skinCenterService.bindSkinToken(getContext(), bizKey, KingKongView.this);
            }
        } else {
            // A remote icon is loaded at the icon dimension with a default drawable and gets the
            // alpha touch feedback. A local icon is tinted with the dynamic white token instead.
            if (!TextUtils.isEmpty(this.model.getIconUrl())) {
                int defaultWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.top_four_icon);
                imageService.loadImage(model.getIconUrl(), iconView, ContextCompat.getDrawable(iconView.getContext(), R.drawable.home_default), defaultWidth, defaultWidth, "wallet_home");
                setOnTouchListener(new KingKongAlphaTouchListener(this));
            } else {
                iconView.setImageDrawable(model.getLocalImage());
                setOnTouchListener(HomeConfig.fixKingkongTouchLogRb() ? null : onTouchLog);
                iconView.setColorFilter(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC), PorterDuff.Mode.MULTIPLY);
            }
        }

        // The title is set on every path, including the skin path whose icon arrives
        // asynchronously.
        titleView.setText(model.getTitle());
    }

    /**
     * 清空widget信息并隐藏角标
     */
    public void hideBadgeView() {
        if (badgeView != null) {
            badgeView.updateWidgetInfo(null);
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Re-shows the stored badge. A widget badge is dropped instead while an animation shows and
     * the mutex config is off; without a widget, the BadgeInfo, which may be null, is handed to
     * the badge SDK.
     */
    public void showBadgeView() {
        if (badgeView != null) {
            badgeView.setVisibility(View.VISIBLE);
            if (widgetInfo != null) {
                if (isLottieShowing() && !HomeConfig.homeDynamicMutexBadgeRb()) {
                    HomeLoggerUtils.debug("KingKongViewTag", "showBadgeView was stoped when dynamic playing, appid:" + getAppId());
                    resetAndHideBadge();
                    return;
                }
                badgeView.updateWidgetInfo(widgetInfo);
            } else {
                getBadgeSDKService().updateView(badgeView, badgeInfo);
            }
            setRedPointPosition();
        }
    }

    @Override
    public void renderWithDefaultStyle(boolean isFromDecoration) {
        skinRendered = false;
        HomeLoggerUtils.debug("KingKongViewTag", "renderWithDefaultStyle");
        if (!TextUtils.isEmpty(model.getIconUrl())) {
            int defaultWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.top_four_icon);
            imageService.loadImage(model.getIconUrl(), iconView, ContextCompat.getDrawable(iconView.getContext(), R.drawable.home_default), defaultWidth, defaultWidth, "wallet_home");
            setOnTouchListener(new KingKongTouchListener(this));
        } else {
            iconView.setImageDrawable(model.getLocalImage());
            setOnTouchListener(HomeConfig.fixKingkongTouchLogRb() ? null : onTouchLog);
        }
        refreshStyle();
    }

    /**
     * Clears the badge data and empties the badge view without hiding it; on the revisit path it
     * does nothing.
     */
    public void resetKingKongBadge(String tag) {
        if (HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        HomeLoggerUtils.debug("KingKongViewTag", "resetKingKongBadge at " + tag + " mKingKongModelNext is null:" + (null == pendingModel));
        badgeInfo = null;
        widgetInfo = null;
        if (badgeView != null) {
            badgeView.updateWidgetInfo(null);
        }
    }

    /**
     * Resets only when there is neither a pending model nor a current BadgeInfo, so a deferred
     * badge survives.
     */
    public void resetKingKongBadgeIfNullCorner(String tag) {
        if (pendingModel == null && badgeInfo == null) {
            resetKingKongBadge(tag);
        }
    }

    /**
     * 重置样式和隐藏Badge
     */
    public final void resetAndHideBadge() {
        HomeLoggerUtils.debug("KingKongViewTag", "resetAndHideBadge at " + (null == pendingModel));
        widgetInfo = null;
        if (badgeView != null) {
            badgeView.updateWidgetInfo(null);
        }
        if (model!=null){
            model.setBadgeWidgetId("");
        }
        hideBadgeView();
    }

    /**
     * Resolved on first use and cached; if the lookup returns null, it is tried again on the next
     * call.
     */
    public final BadgeSDKService getBadgeSDKService() {
        if (badgeSDKService == null) {
            badgeSDKService = (BadgeSDKService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                    findServiceByInterface(BadgeSDKService.class.getName());
        }
        return badgeSDKService;
    }

    /**
     * Gives a visible badge its bordered style: a point becomes a bordered point, and text becomes
     * bordered text with the same content. Other styles, and a hidden badge, are left unchanged.
     */
    public final void resetBadgeStyle() {
        if (badgeView != null && badgeView.getVisibility() == View.VISIBLE) {
            HomeLoggerUtils.debug("KingKongViewTag", "resetBadgeStyleInner::" + badgeView.getBadgeViewStyle());
            if (badgeView.getBadgeViewStyle() == AUBadgeView.Style.POINT) {
                badgeView.setRedPointWithBoard(true);
            } else if (badgeView.getBadgeViewStyle() == AUBadgeView.Style.POINT_WITH_BOARD) {
                badgeView.setRedPointWithBoard(true);
            } else if (badgeView.getBadgeViewStyle() == AUBadgeView.Style.TEXT) {
                badgeView.setStyleAndContent(AUBadgeView.Style.TEXT_WITH_BOARD, badgeView.getContent());
            } else if (badgeView.getBadgeViewStyle() == AUBadgeView.Style.TEXT_WITH_BOARD) {
                badgeView.setStyleAndContent(AUBadgeView.Style.TEXT_WITH_BOARD, badgeView.getContent());
            }
        }
    }

    @Override
    public String getJsonStr() {
        if (HomeConfig.rollbackSnapshotScanJump()) {
            return "";
        } else {
            String result = "";
            try {
                if(model != null) {
                    KingKongJumpModel jumpModel = new KingKongJumpModel();
                    jumpModel.setAppId(model.getAppId());
                    jumpModel.setSchema(model.getSchema());

                    result = JSON.toJSONString(jumpModel);
                    HomeLoggerUtils.debug("KingKongViewTag", "kingkong, getJsonStr: " + result);
                }
            } catch (Exception e) {
                HomeLoggerUtils.error("KingKongViewTag", e);
            }
            return result;
        }

    }

    @Override
    public String getScheme() {
        return getSchema(getKingKongModel().getAppId());
    }

    /**
     * Starts from the base start-app scheme for appId. Four app ids add an extra bundle, and the
     * others pass a null bundle. The second-listed id's bundle includes the current time, so its
     * result differs on each call.
     */
    public String getSchema(String appId) {
        String scheme = "alipays://platformapi/startapp?appId=" + appId;
        Bundle bundle = null;
        switch (appId) {
            case "20000021":
                bundle = HomeTopFourManager.buildHomeBundle();
                break;
            case "10000007":
                bundle = HomeTopFourManager.buildSaoyisaoBundle(false, System.currentTimeMillis(), 0, true);
                break;
            case "20000056":
                bundle = HomeTopFourManager.createPayCodeBundle();
                break;
            case "20002047":
                bundle = HomeTopFourManager.buildTravelBundle();
                break;
        }
        scheme = LauncherAppUtils.appendParamsToScheme(scheme, bundle);
        HomeLoggerUtils.debug("KingKongViewTag", "getSchema, shceme: " + scheme);
        return scheme;
    }


    //____________________________________________________________________________________________

    @Override
    public void renderWithSkinStyle(AntSkinStyle antSkinStyle) {

        // Marks the skin as rendered before refreshStyle, so the skin's foreground colour is
        // requested instead of the token colours.
        skinRendered = true;
        HomeLoggerUtils.debug("KingKongViewTag", "renderWithSkinStyle:" +  getAppId());
        iconView.setImageDrawable(antSkinStyle.bgDrawable);
        setOnTouchListener(new KingKongFeedbackTouchListener(this));
        refreshStyle();
    }

    @Override
    public int getActionType() {
        int type = 0;
        if (model != null) {
            type = 3;
        }
        return type;
    }

    //____________________________________________________________________________________________

    @Override
    public void onDecorationShow() {
        // A decoration changes both the colour rule in refreshStyle and which dark resources
        // apply, so both are refreshed.
        refreshStyle();
        refreshDarkModeDynamic();
    }

    @Override
    public void onDecorationHide() {
        // Same work as onDecorationShow, because hiding the decoration reverses the same two
        // choices.
        refreshStyle();
        refreshDarkModeDynamic();
    }

    @Override
    public void onNewDecorationShow() {

    }

    @Override
    public void onNewDecorationHide() {

    }

    /**
     * First syncs the widget badge exposure through the click callback, using the filtered widget
     * id.
     */
    public void onPause() {
        if (widgetInfo != null && clickCallBack != null) {
            String widgetCode = getWidgetId();
            clickCallBack.onSyncBadgeExposure(widgetCode);
        }
        // On the revisit path, an animation that was shown and has played is recorded through the
        // tool's play(), and lottieStarted is not touched.
        if (HomeConfig.hrtUpgradeEnable()) {
            if (revisitTool != null && lottieView != null && lottieView.isShow() && lottieView.isLottiePlayed()) {
                revisitTool.play();
            }
            return;
        }
        // On the legacy path, a showing animation has its replay recorded and is paused; clearing
        // lottieStarted then makes setModelV2 defer related badges until the animation loads
        // again.
        if (isLottieShowing()) {
            HomeAnimReplayUtil.recordDynamicReplay(dynamicInfo);
            lottieView.onPause(null);
        }
        lottieStarted = false;
    }

    /**
     * Only dark mode needs this, because dark resource selection depends on whether a decoration
     * is showing.
     */
    public final void refreshDarkModeDynamic() {

        if (!AUTokenManager.isDarkMode(getContext())) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable()) {
            // The revisit path reruns its resource selection; the legacy path, when the
            // light-with-decoration config is off, releases and reloads the same animation.
            refreshRevisitDynamic();
        } else if (!HomeConfig.kingKongLightDynamicWithDecorationRB()) {
            // Kept across the release, so that the animation is loaded again for the new state.
            DynamicInfoWrapper shownDynamic = dynamicInfo;
            releaseDynamic();
            dynamicInfo = shownDynamic;
            showLottieAnimationIfNeed();
        }
    }

    /**
     * Reloads only when the lottie view exists but is hidden and data is still bound. After a
     * release with no lottie view, nothing is reloaded.
     */
    public void showLottieAnimationIfNeed() {
        if (lottieView != null && lottieView.getVisibility() == View.GONE && dynamicInfo != null) {
            loadLottieAnimation(dynamicInfo);
        }
    }

    /**
     * Binds click and batch-exposure tracking to this view with the given spm and scm;
     * BatchClickLogEventListener gets this view.
     */
    public void bindUEPClickEvent(String spmId, String scmId) {
        Torch.forView(this).setSpm(spmId).setScm(scmId).setBizCode("ALIPAYHOME").
                setBatchExposeSuperViewSpm("a14.b62.c1226").setLogEventListener(new BatchClickLogEventListener(KingKongView.this)).bind();
    }

    /**
     * Does nothing without a BadgeInfo; when it acts, it needs a bound model for the original
     * SpaceInfo. The badge's logExtInfo is changed in place, and only errors while filling it are
     * caught.
     */
    public void uepExposeBadgeInfo(){
        if(badgeInfo != null){
            try{
                if(badgeInfo.logExtInfo == null)
                    badgeInfo.logExtInfo = new HashMap<String,String>();
                badgeInfo.logExtInfo.put("HomeCorner_PositionFlag", "1");
                if(AdCornerManager.getInstance().isKingKongSpecial()) {
                    // The double-corner flag is only added when the corner manager reports the
                    // special mode.
                    badgeInfo.logExtInfo.put("wether_double_corner", (AdCornerManager.getInstance().isDoubleCorner() ? "1" : "0"));
                }
                if(dynamicInfo != null && KingKongDynamicHelper.hasDynamicRelations(dynamicInfo)){
                    // A related animation's id is added, so badge logs can be matched to the
                    // animation.
                    badgeInfo.logExtInfo.put("dynamicId", dynamicInfo.getDynamicId());
                }
            }catch(Exception anyException){
                HomeLoggerUtils.error("KingKongViewTag", "addBadgeLogExtInfo error", anyException);
            }
            getBadgeSDKService().setUepParamsWithBadgeView(badgeView, getKingKongModel().getOriginalSpaceInfo(), badgeInfo, null);
            HomeLoggerUtils.debug("KingKongViewTag", "exposure, badgeInfo: " + badgeInfo);
        }
    }

    //____________________________________________________________________________________________

    public void setRevisitToolIteInfo(RevisitToolItem revisitTool) {
        this.revisitTool = revisitTool;
        refreshRevisitTool();
    }

    public void hideLottieAnimation() {
        // Acts only on a visible lottie view, and restores icon and title together with hiding it.
        if (lottieView != null && lottieView.getVisibility() == View.VISIBLE) {
            lottieView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the revisit-path animation for UEP with a fixed spm. The entity id joins app id and
     * dynamic id with "_", and overwriteParam is set before the ext params are added.
     */
    public final void bindLottieUep() {
        if (dynamicInfo == null || lottieView == null) {
            return;
        }
        Map<String, String> extInfo = ItemAnimationUtil.getExtInfoByKey(dynamicInfo.getExtInfo(), "param");

        TreeContext treeContext = Torch.forView(lottieView).setSpm("a14.b62.c41035.d83064");
        treeContext.addExtParam("scmExtInfo", dynamicInfo.getScmExtInfo());
        treeContext.overwriteParam(true);
        treeContext.setBizCode("ALIPAYHOME").addManualSpm(true)
                .addExtParam("lottieID", dynamicInfo.getDynamicId()).addExtParam("lottieType", dynamicInfo.getLottieType())
                .addExtParam("paramExt", JSON.toJSONString(extInfo))
                .addExtParam("Guiding_position", "1").setEntityId(dynamicInfo.getAppId() + "_" + dynamicInfo.getDynamicId())
                .addExtParam(ViewHolderDynamicManager.pickAdKeys(extInfo))
                .addExtParam("appid", getAppId()).setLogEventListener(new LegacyLottieLogEventListener(this)).bind();
    }

    /**
     * Binds legacy animation tracking with an spm derived from the biz id; with unbind true, the
     * binding is removed again after being refreshed.
     */
    public final void bindLottieLog(boolean unbind) {
        if (dynamicInfo != null && lottieView != null) {
            String spm = ViewHolderDynamicManager.getSpmByBizId(dynamicInfo);
            Map<String, String> extInfo = ItemAnimationUtil.getExtInfoByKey(dynamicInfo.getExtInfo(), "param");

            TreeContext context = Torch.forView(lottieView).setSpm(spm);
            if (ItemAnimationManager.isWithSellPointDynamic(dynamicInfo)) {
                context.addExtParam("memoText", dynamicInfo.getMemoText());
            }

            if (!HomeConfig.homeGridAppToolsLogRb()) {
                context.addExtParam("scmExtInfo", dynamicInfo.getScmExtInfo());
            }

            // Depending on the config, either the static-state flag is added or existing params
            // are overwritten; the two do not happen together.
            if (HomeConfig.homeLottieUepAddStateRb()) {
                context.addExtParam("isShowStatic", String.valueOf(dynamicInfo.getShowStatic()));
            } else {
                context.overwriteParam(true);
            }
            String bizType = dynamicInfo.getBizId();
            // On the revisit path, lottieType reports the wrapper's lottie type instead of its biz
            // id.
            if (HomeConfig.hrtUpgradeEnable()) {
                bizType = dynamicInfo.getLottieType();
            }
            context.setBizCode("ALIPAYHOME").addExtParam("lottieID", dynamicInfo.getDynamicId()).addExtParam("lottieType", bizType)
                    .addExtParam("paramExt", JSON.toJSONString(extInfo)).addExtParam("Guiding_position", "1")
                    .setEntityId(dynamicInfo.getAppId() + "_" + dynamicInfo.getDynamicId()).addExtParam(ViewHolderDynamicManager.pickAdKeys(extInfo))
                    .addExtParam("appid", getAppId())
                    .setLogEventListener(new LottieLogEventListener(this)).bind();
        }

        if (unbind) {
            Torch.unBind(lottieView);
        }
    }

    /**
     * True only when the badge view exists and the revisit tool carries a BadgeInfo.
     */
    public final boolean hasRevisitBadge() {
        return badgeView != null && revisitTool != null && revisitTool.getBadgeInfo() != null;
    }

    /**
     * Does nothing without a model. The current animation is stored on the model before any jump,
     * so the target sees what was showing.
     */
    private void handleClick(View v) {
        HomeLoggerUtils.debug("KingKongViewTag", "kingKongClick:" + getAppId());
        if (model != null) {
            model.setDynamicInfoWrapper(dynamicInfo);
            if (HomeConfig.hrtUpgradeEnable()) {
                if (revisitTool != null) {
                    revisitTool.click();
                    if (hasRevisitBadge()) {
                        ToolUtils.reportAdExposeOrClick(revisitTool.getSpaceInfo(), revisitTool.getCreativeId(), "CLICK");
                    }
                }
            } else {
                // With the corner switch on, the click is reported as an ad click using the cached
                // SpaceInfo; during an animation, the pending model's badge is used, because the
                // visible badge is held back.
                if (AdCornerManager.getInstance().isCornerSwitchEnable()) {
                    BadgeInfo curBadgeInfo = badgeInfo;
                    if (dynamicShowing && pendingModel != null && pendingModel.getBadgeInfo() != null) { //动画播放中使用pending角标的点击链路
                        curBadgeInfo = pendingModel.getBadgeInfo();
                        HomeLoggerUtils.info("KingKongDynamicHelper", "Auto reportClick for adCorner, when dynamic playing, appid:" + getAppId());
                    }
                    if (curBadgeInfo != null) {
                        AdCacheUtil.removeBySpaceCode(curBadgeInfo.spaceCode);
                        String curWidgetId = String.valueOf(curBadgeInfo.widgetId);
                        SpaceInfo spaceInfo = AdCornerManager.getInstance().covertSpaceInfoFromCache(curBadgeInfo);
                        fillSpaceInfoExt(spaceInfo, curBadgeInfo.objectId);
                        ToolUtils.reportAdExposeOrClick(spaceInfo, curBadgeInfo.objectId, "CLICK");
                        AdCornerManager.getInstance().addCornerClickTimes(curWidgetId);
                    }
                    // Exposure is suppressed after any click under the corner switch, even one
                    // with no badge.
                    canExposure = false;
                } else if (badgeInfo != null) {
                    // Without the corner switch, a BadgeInfo badge gets a SHOW report (unless the
                    // exposure rollback config is on) and then a CLICK; its cached ad is removed
                    // and exposure is suppressed.
                    if (model != null && model.getOriginalSpaceInfo() != null
                            && !HomeConfig.homeFeedbackUseSpaceInfoRollback()) {
                        if(!HomeConfig.homeFixAdCornerExposureRollback()){
                            getBadgeSDKService().reportAction(BadgeSDKService.ACTION.SHOW, model.getOriginalSpaceInfo(), badgeInfo, null, false);
                        }
                        getBadgeSDKService().reportAction(BadgeSDKService.ACTION.CLICK, model.getOriginalSpaceInfo(), badgeInfo, null, false);
                    } else {
                        if(!HomeConfig.homeFixAdCornerExposureRollback()){
                            getBadgeSDKService().reportAction(BadgeSDKService.ACTION.SHOW, badgeInfo);
                        }
                        getBadgeSDKService().reportAction(BadgeSDKService.ACTION.CLICK, badgeInfo);
                    }
                    canExposure = false;
                    AdCacheUtil.removeBySpaceCode(badgeInfo.spaceCode);
                }
            }

            // This app id returns right after its jump, so corner consumption, reportClick and tip
            // hiding do not run for it.
            if (TextUtils.equals(model.getAppId(), "10000007")) {
                KingKongJumpUtil.jumpToScanCode(model, KingKongView.this, true, false);
                reportLottieClick();
                HomeMonitor.homeClickCount("kingKong", model.getAppId(), model.getSchema());
                return;
            } else if (TextUtils.equals(model.getAppId(), "20000056")) {
                KingKongJumpUtil.jumpToPayCode(model, getContext());
            } else if (TextUtils.equals(model.getAppId(), "20000021")) {
                KingKongJumpUtil.jumpToCard(model);
            } else if (TextUtils.equals(model.getAppId(), "20002047")) {
                KingKongJumpUtil.jumpToTravel(model);
            } else {
                // Other app ids launch through their schema with badge extras and ext params in a
                // bundle.
                Bundle bundle = new Bundle();
                KingKongJumpUtil.fillBadgeExtras(model, bundle);
                KingKongJumpUtil.fillExtParams(model, bundle);
                LauncherAppUtils.startApp(model.getSchema(), null, model.getAppId(), bundle);
            }

            //上报消费
            reportAdCornerConsumed();

            Map<String, String> extParams = new HashMap<>();
            reportClick(extParams);
            reportLottieClick();
            HomeMonitor.homeClickCount("kingKong", model.getAppId(), model.getSchema());

            // The guide tip is hidden only when it points at this entry's app id and the new-user
            // tip config is off.
            KingKongGuideTip tip = getKingKongGuideTip();
            if (!HomeConfig.kingKongNewUserTipRB() && tip != null && tip.getTipTargetModel() != null) {
                if (TextUtils.equals(tip.getTipTargetModel().appId, model.getAppId())) {
                    tip.hideTips();
                }
            }
        }
    }


    /**
     * Only changes a SpaceInfo that has space objects, and only when the animation has badge
     * relations; then it records the dynamic id against the widget code.
     */
    public final void fillSpaceInfoExt(SpaceInfo space, String widgetCode) {
        if (space != null &&
                space.spaceObjectList != null &&
                !space.spaceObjectList.isEmpty()) {
            if (KingKongDynamicHelper.hasDynamicRelations(dynamicInfo)) {
                AdCornerManager.getInstance().fillInExtInfoToSpaceInfo(space, widgetCode, "dynamicId", dynamicInfo.getDynamicId());
            }
        }
    }

    public final void reportLottieClick() {
        // Acts when a lottie view exists and the animation is showing, at its last frame, or
        // counted as showing.
        if (lottieView != null && (dynamicShowing || isLottieLastFrame() || isLottieShowing())) {
            canExposure = true;
            //上报动画点击时候，也记录一次点击动画的逻辑
            DynamicOptimizationManager.writeGridClickAppidToSp(getAppId());
            HomeAnimReplayUtil.recordDynamicReplay(dynamicInfo);
            lottieView.clickReport(null);
            try {
                if (!HomeConfig.homeUEPCornerLottieErrorRb() && dynamicInfo != null && lottieView != null) {
                    String clickSpm = ViewHolderDynamicManager.getSpmByBizId(dynamicInfo);
                    Map<String, String> extInfo = ItemAnimationUtil.getExtInfoByKey(dynamicInfo.getExtInfo(), "param");

                    TorchClickEvent tempEvent = new TorchClickEvent(lottieView);
                    if (ItemAnimationManager.isWithSellPointDynamic(dynamicInfo)) {
                        tempEvent.addParams("memoText", dynamicInfo.getMemoText());
                    }

                    if (!HomeConfig.homeGridAppToolsLogRb()) {
                        tempEvent.addParams("scmExtInfo", dynamicInfo.getScmExtInfo());
                    }
                    // Play-finish status and duration are sent only for a non-static animation
                    // without the add-state config.
                    if (!HomeConfig.homeLottieUepAddStateRb() && !dynamicInfo.getShowStatic()) {
                        tempEvent.addParams("wether_play_ending", String.valueOf(lottieView.getLottieFinishStatus()));
                        tempEvent.addParams("Duration", String.valueOf(lottieView.getLottieTime()));
                    }

                    String bizType = dynamicInfo.getBizId();
                    if (HomeConfig.hrtUpgradeEnable()) {
                        bizType = dynamicInfo.getLottieType();
                    }
                    tempEvent.bizCode("ALIPAYHOME").addParams("lottieID", dynamicInfo.getDynamicId()).addParams("lottieType", bizType)
                            .addParams("paramExt", JSON.toJSONString(extInfo)).addParams("isShowStatic", String.valueOf(dynamicInfo.getShowStatic()))
                            .addParams(ViewHolderDynamicManager.pickAdKeys(extInfo))
                            .addParams("appid", getAppId()).addParams("isPlay", lottieView.isLottiePlaying() ? "Y" : "N")
                            .addParams("Guiding_position", "1")
                            .spm(clickSpm);
                    // Under its config, the entity id already bound to the lottie view is copied
                    // into the click event when it is non-empty.
                    if (HomeConfig.homeUEPClickAddParamsEntityIdRb()) {
                        String entityId = null;
                        if (ViewShadow.get(lottieView) != null && ViewShadow.get(lottieView).getBindInfo() != null) {
                            entityId = ViewShadow.get(lottieView).getBindInfo().getEntityId();
                            LoggerFactory.getTraceLogger().info("KingKongViewTag", "autoLottieClickSpm entityId:" + entityId);
                            if (!TextUtils.isEmpty(entityId)) {
                                tempEvent.entityId(entityId);
                            }
                        }
                    }
                    tempEvent.click();

                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("KingKongViewTag", "autoLottieClickSpm throwable:", e);
            }
            // After the click event, the tracking binding is refreshed and then removed from the
            // lottie view.
            bindLottieLog(true);
        }
    }

    /**
     * UEP金刚角标消费上报
     */
    public void reportAdCornerConsumed() {

        if (badgeInfo != null) {
            HomeLoggerUtils.debug("KingKongViewTag", "reportAdCornerConsumed, normal click icon:" + badgeInfo.widgetId);
        }
        if (widgetInfo != null && clickCallBack != null) {
            String widgetCode = getWidgetId();
            clickCallBack.onSyncBadgeClick(widgetCode);
        }
    }



    // Accessors used by the listener and runnable classes of this view.
    static boolean access$001(KingKongView view, MotionEvent event) { return view.superOnTouchEvent(event); }
    /**
     * Gives the listener classes access to RelativeLayout's default touch handling, which skips
     * any override in this class.
     */
    private boolean superOnTouchEvent(MotionEvent event) { return super.onTouchEvent(event); }
    static AUImageView access$200(KingKongView view) { return view.iconView; }
    static HomeBadgeView access$300(KingKongView view) { return view.badgeView; }
    static String access$400(KingKongView view) { return view.getParamTipMemo(); }
    static Map<String, String> access$500(KingKongView view) { return view.getKingKongSpmParams(); }
    static boolean access$600(KingKongView view) { return view.hasRevisitBadge(); }
    /**
     * Tells the listeners whether a legacy BadgeInfo badge is bound.
     */
    static boolean _access$700(KingKongView view) { return view.badgeInfo != null; }
    /**
     * Returns the guide tip's view, or null when no tip exists; it behaves the same as
     * getKingKongTipView.
     */
    static View access$800(KingKongView view) {
        KingKongGuideTip tip = view.getKingKongGuideTip();
        return tip == null ? null : tip.getKingKongTipView();
    }
    static DynamicInfoWrapper access$1100(KingKongView view) { return view.dynamicInfo; }
    static HomeItemLottieViewV2 access$1300(KingKongView view) { return view.lottieView; }
}
