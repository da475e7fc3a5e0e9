/*
 * Binds one RecyclerView cell that shows an app icon and title, and layers three optional
 * decorations over the icon: a corner badge, a small memo or capsule label under it, and a lottie
 * animation. HomeConfig.hrtUpgradeEnable() picks one of two feeds. When it is on,
 * refreshRevisitTool builds all three from revisitTool alone. When it is off, loadAdCorner,
 * loadDynamic and loadMicroMemo each store their own data and pass it through gates before showing
 * anything; the gates cover edit mode, first-screen position, app id match, version checks and
 * fatigue control. preSaveBitmap and postSaveBitmap use that stored data to hide the overlays for
 * a snapshot and restore them afterwards, and reportExposure uses it to count exposures.
 * Decoration views are created lazily and added to contentLayout.
 */
package com.alipay.android.phone.home.usual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.FatigueManagerV2;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.animation.ItemAnimationSceneEnum;
import com.alipay.android.phone.home.animation.ItemAnimationUtil;
import com.alipay.android.phone.home.animation.MicroMemoHelper;
import com.alipay.android.phone.home.animation.SellPointManager;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.homegrid.AppItemRelativeLayout;
import com.alipay.android.phone.home.homegrid.viewholder.ViewHolderDynamicManager;
import com.alipay.android.phone.home.revisit.CapsuleModel;
import com.alipay.android.phone.home.revisit.RevisitToolItem;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeItemAdUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.RevisitToolReportUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.android.phone.home.widget.HomeItemLottieViewV2;
import com.alipay.android.phone.home.widget.MicroMemoView;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.antui.badge.AUBadgeArrowEnum;
import com.alipay.mobile.antui.badge.AUBadgeView;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.usual.UsualItemLongClickListener;
import home.usual.UsualItemRemoveListener;
import home.usual.LottieEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @comment 继承自RecyclerView.ViewHolder，用于对RecyclerView进行封装，避免每次都getView()，可以通过findViewById拿到某个控件
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class UsualItemViewHolder extends RecyclerView.ViewHolder implements AppItemRelativeLayout.HomeGridCacheHelper, SaveBitmapCallback {
    /**
     * Global UI scale read once in the constructor; the pixel sizes computed below are multiplied
     * by it and truncated to int.
     */
    public float scale;
    public AppItemRelativeLayout itemLayout;
    public Context context;
    /**
     * Width in pixels of the content area: from UsualHelper in cells with an edit icon, 104dp
     * times scale otherwise. updateLayoutWidth also applies it to the whole item.
     */
    public int itemWidth;

    public AURoundImageView iconView;
    public AURoundImageView editIconView;
    public TextView titleView;
    public HomeItemLottieViewV2 lottieView;
    public AUBadgeView cornerBadge;
    public MicroMemoView microMemoView;
    public AURelativeLayout contentLayout;

    public boolean hasEditIcon;
    /**
     * While true, updateIconAndLottieVisibility forces the icon visible and the animation gone.
     * loadAdCorner, loadDynamic and the corner and dynamic parts of refreshRevisitTool also hide
     * their decorations.
     */
    public boolean editMode;
    public OnItemClickListener itemClickListener;
    public ItemEventCallback itemEventCallback;
    public UsualItem usualItem;

    public SellingPoint sellingPoint;
    /**
     * loadDynamic sets this before its gates run, so it can hold data that was never shown;
     * dynamicLoaded tells the two cases apart.
     */
    public DynamicInfoWrapper dynamicInfo;
    /** The stored dynamic data passed every gate in loadDynamic and was handed to the lottie view. */
    private boolean dynamicLoaded;
    /**
     * Corner data for the legacy path. hideCornerBadge(true) clears it, while
     * hideCornerBadge(false) keeps it so the badge can be rebuilt later.
     */
    public SimpleSpaceObjectInfo adSpaceInfo;
    /**
     * Single source of corner, capsule and dynamic data on the upgraded path. refreshRevisitTool
     * sets it to null when the capsule text is empty.
     */
    public RevisitToolItem revisitTool;
    /** The item comes from frequent use (reported as frequent_type 2). */
    public boolean isFrequent;

    public UsualItemViewHolder(@NonNull AppItemRelativeLayout view, boolean hasEditIcon) {
        super(view);
        itemLayout = view;
        context = view.getContext();
        scale = HomeScaleUtil.getScale();
        iconView = (AURoundImageView) view.findViewById(856031346);
        titleView = (TextView) view.findViewById(856031443);
        contentLayout = (AURelativeLayout) view.findViewById(856031447);
        this.hasEditIcon = hasEditIcon;

        // Cells with an edit icon get a long-click listener on the item, a remove listener on the
        // edit icon, and a remove image chosen by dark mode. Other cells get a rounded card
        // background from design tokens.
        if (hasEditIcon) {
            itemWidth = UsualHelper.getItemWidth(context);
            editIconView = (AURoundImageView) view.findViewById(856031345);
            itemView.setOnLongClickListener(new UsualItemLongClickListener(this));
            editIconView.setOnClickListener(new UsualItemRemoveListener(this));
            editIconView.setImageResource(AUTokenManager.isDarkMode(context) ? 855965856 : 855965855);
        } else {
            Context ctx = view.getContext();
            GradientDrawable bg = new GradientDrawable();
            float radiusM = AUTokenManager.getToken(ctx, SizeToken.SIZE_RADIUS_M);
            bg.setCornerRadius(radiusM);
            bg.setColor(AUTokenManager.getToken(ctx, ColorToken.COLOR_CARD));
            view.setBackground(bg);
            itemWidth = (int) (DensityUtil.dip2px(context, 104) * scale);
        }
        // The size is applied in raw pixels, so the scaled dimension is used as is rather than
        // converted again from sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(855900260) * scale);
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // The icon is square: a dimension resource in edit-icon cells, 20dp otherwise, both
        // multiplied by scale.
        int iconSize = (int) ((hasEditIcon ? context.getResources().getDimensionPixelOffset(855900249) : DensityUtil.dip2px(context, 20)) * scale);
        layoutParams.height = layoutParams.width = iconSize;
        iconView.setLayoutParams(layoutParams);

        int width = iconSize;
        ViewGroup.LayoutParams contentLayoutLayoutParams = contentLayout.getLayoutParams();
        contentLayoutLayoutParams.width = itemWidth;

        if (hasEditIcon) {
            titleView.setMaxWidth(itemWidth);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editIconView.getLayoutParams();
            int wh = (int) (DensityUtil.dip2px(context, 18.5f) * scale);
            params.width = wh;
            params.height = wh;
            // Half of the free width beside the icon. Example: itemWidth 200 and iconSize 60 give
            // margin 70; with wh 37 the remove icon's right margin becomes 33 plus 5dp. If margin
            // is not larger than wh, the right margin keeps its layout value.
            int margin = (itemWidth - width) / 2;
            if (margin > wh) {
                params.rightMargin = margin - wh + DensityUtil.dip2px(context, 5);
            }
        } else {
            // Without an edit icon, the content area gets a fixed height of 36dp times scale.
            contentLayoutLayoutParams.height = (int) (DensityUtil.dip2px(context, 36f) * scale);
        }
        contentLayout.setLayoutParams(contentLayoutLayoutParams);

        String msg = "handleScale mItemViewWidth:" + itemWidth + " iconW:" + width + " mScale:" + scale;
        HomeLoggerUtils.debug("UsualItemViewHolder", msg);
    }


    /**
     * Binds logging for the capsule view. The entity id is appId and content joined with no
     * separator, so new text gives a new entity. refreshRevisitTool calls this after showing the
     * capsule.
     */
    public final void bindCapsuleLog(String appId, String content, String bizId, String scmExtInfo) {
        Torch.forView(microMemoView)
                .setBizCode("ALIPAYHOME")
                .setSpm("a14.b62.c588.d530207")
                .setEntityId(appId+content)
                .addManualSpm(true)
                .addExtParam("appid", appId)
                .addExtParam("capsule_Memo", content)
                .addExtParam("capsule_id", bizId)
                .addExtParam("Guiding_position", "2")
                .addExtParam("scmExtInfo", scmExtInfo)
                .bind();
    }

    /**
     * Adds two flags to spaceObjectInfo.logExtInfo, creating the map if it is null, then attaches
     * the ad parameters to cornerBadge. isMulti true writes "1", false writes "0". Nothing happens
     * when the advertisement service is unavailable.
     */
    public final void reportCornerUep(SpaceObjectInfo spaceObjectInfo, SpaceInfo spaceInfo, boolean isMulti) {
        // 携带角标双通道标记
        AdvertisementService advertisementService = DynamicResUtil.getAdvertisementService();
        if (null != advertisementService) {
            if (spaceObjectInfo.logExtInfo == null) {
                spaceObjectInfo.logExtInfo = new HashMap<String, String>();
            }
            // 设置角标双通道标记
            spaceObjectInfo.logExtInfo.put("HomeCorner_PositionFlag", "1");
            // 设置 wether_double_corner
            spaceObjectInfo.logExtInfo.put("wether_double_corner", isMulti ? "1" : "0");
            advertisementService.setUepParamsWithCdpView(cornerBadge, spaceInfo, spaceObjectInfo, null);
        }

    }

    /**
     * Upgraded-path counterpart of the binding at the end of loadDynamic. It uses a fixed spm,
     * takes lottieType from getLottieType, and attaches LottieLogEventListener to add playback
     * state to events. It needs both dynamicInfo and lottieView.
     */
    public final void bindDynamicLog(){
        if (dynamicInfo != null  && lottieView != null) {
            Map<String,String> extParamMap = ItemAnimationUtil.getExtInfoByKey(dynamicInfo.getExtInfo(), "param");

            // This local TreeContext named context hides the Context field for the rest of the
            // method.
            TreeContext context = Torch.forView(lottieView).setSpm("a14.b62.c41035.d83064");
            context.addExtParam("scmExtInfo", dynamicInfo.getScmExtInfo());
            context.overwriteParam(true);

            // The entity id joins app id and dynamic id with an underscore; for example, "a" and
            // "7" give "a_7".
            context.setBizCode("ALIPAYHOME")
                    .addManualSpm(true)
                    .addExtParam("lottieID", dynamicInfo.getDynamicId())
                    .addExtParam("lottieType", dynamicInfo.getLottieType())
                    .addExtParam("paramExt", JSON.toJSONString(extParamMap))
                    .setEntityId(dynamicInfo.getAppId()+"_"+dynamicInfo.getDynamicId())
                    .addExtParam(ViewHolderDynamicManager.pickAdKeys(extParamMap))
                    .addExtParam("newChinfo", AlipayHomeConstants.HOME_GRID)
                    .addExtParam("Guiding_position", "2")
                    .addExtParam("appid", getAppId())
                    .setLogEventListener(new LottieLogEventListener(this))
                    .bind();
        }
    }

    /**
     * isLoading drives the animation and isDisplayIcon drives the icon, but edit mode overrides
     * both. Example outside edit mode: (true, false) shows the animation and makes the icon
     * INVISIBLE, keeping its space; (false, true) shows only the icon and sets the animation GONE.
     */
    public final void updateIconAndLottieVisibility(final boolean isLoading, final boolean isDisplayIcon) {
        iconView.setVisibility(isDisplayIcon || editMode ? View.VISIBLE: View.INVISIBLE);

        if (lottieView != null) {
            boolean showLottie = isLoading && !editMode;
            lottieView.setVisibility(showLottie == true ? View.VISIBLE : View.GONE);
        }

        HomeLoggerUtils.warn("UsualItemViewHolder","changeIconAndLottieStatus mIvIcon isVisible: "
                + (iconView.getVisibility() == View.VISIBLE)
                + ",lottie isVisible:"
                + (lottieView==null?"false":(lottieView.getVisibility() == View.VISIBLE))
                + " mIsEditMode:" + editMode
                + " appId:"+getAppId());
    }

    /**
     * 判断本次数据是否不应展示：无工具数据、不在首屏、编辑态或appId与上一次loadData时不一致
     *
     * @param appId     本次loadData调用传递的appId
     * @param isCapsule 为 true 时不受编辑态影响
     * @return 是否不匹配
     */
    public final boolean isAppIdMismatch(String appId, boolean isCapsule) {
        // With no revisitTool there is nothing to show, so callers hide the decoration.
        if (revisitTool == null) return true;

        // Example: a tool for the same appId at layout position 5, with the first-screen switch
        // off, still counts as a mismatch because isOutOfFirstScreen is true.
        return (isOutOfFirstScreen() || (!isCapsule && editMode) || !TextUtils.equals(appId, revisitTool.getAppId()))? true:false;
    }

    public String getAppId() {
        // Returns usualItem.title. That value is what the gates compare with the app ids of
        // corner, dynamic, memo and revisit data; getItemKey reads appId instead.
        return usualItem == null ? null : usualItem.title;
    }

    public Map<String, String> buildCdpSpaceParams() {
        // 补充spm、上屏等几个点的扩展参数
        Map<String, String> extParams = new HashMap<String, String>();
        //兼容升级前没有 revisit=null, 升级后revisit=nonnull但是spaceObjectInfo=null的异常case
        if(HomeConfig.hrtUpgradeEnable()){
            if (revisitTool != null && revisitTool.getSpaceObjectInfo() != null) {
                ToolUtils.appendCDPSpaceInfo(revisitTool.getSpaceObjectInfo().bizExtInfo,extParams);
            }
        } else {
            ToolUtils.appendCDPSpaceInfo(adSpaceInfo, extParams);
        }

        // The Y/N flags describe what is displayed now. The common spm entries go in last through
        // putAll, so on a shared key they replace earlier values.
        extParams.put("haveScript", hasAdCorner() ? "Y" : "N");
        extParams.put("haveLottie", hasShowedDynamic() ? "Y" : "N");
        // 补充spm、上屏等几个点的扩展参数
        extParams.putAll(SpmLogUtil.getCommonSpmExtInfo());
        return extParams;
    }

    @Override
    public String getJsonStr() {
        // Serialises usualItem with fastjson for the cached snapshot. If any exception is thrown,
        // it is logged and the empty string is returned.
        String jsonStr = "";
        try {
            jsonStr = JSON.toJSONString(usualItem);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("UsualItemViewHolderusual_snapshot", "getJsonStr got jsonToString error", e);
        }
        String msg = "getJsonStr:" + getAppId();
        HomeLoggerUtils.debug("UsualItemViewHolderusual_snapshot", msg);
        return jsonStr;
    }

    @Override
    public int getActionType() {
        return 4;
    }

    @Override
    public String getScheme() {
        // Same source as getAppId, but gives an empty string instead of null when no item is
        // bound.
        return usualItem == null ? "" : usualItem.title;
    }

    @Override
    public boolean shouldSaveCacheToSp(Bitmap bitmap) {
        // Answers true for every bitmap.
        return true;
    }

    /**
     * Creates the lottie view only once, starting it GONE, and inserts it directly after iconView
     * so it is drawn over the icon; later calls return the same view.
     */
    public HomeItemLottieViewV2 getOrCreateLottieView() {
        // 自动吸附顶端并水平居中;
        if (lottieView == null) {
            lottieView = new HomeItemLottieViewV2(context);
            // This listener is what switches icon and animation visibility when the view reports
            // ready or failed.
            lottieView.setOnLottieReadyListener(new LottieReadyListener(this));
            lottieView.setVisibility(View.GONE);

            int w = (int) (context.getResources().getDimensionPixelOffset(855900244) * scale);

            int h = (int) (context.getResources().getDimensionPixelOffset(855900242) * scale);

            RelativeLayout.LayoutParams lottieLayoutParams
                    = new RelativeLayout.LayoutParams(w, h);

            // The top margin is the difference of two dimension resources times scale, and may
            // come out negative.
            int margin = (int)((context.getResources().getDimensionPixelOffset(855900252)
                    - context.getResources().getDimensionPixelOffset(855900296)) * scale);

            lottieLayoutParams.topMargin = margin;

            lottieLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lottieLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lottieView.setLayoutParams(lottieLayoutParams);
            contentLayout.addView(lottieView, contentLayout.indexOfChild(iconView) + 1);
        }
        return lottieView;
    }

    /**
     * needReset false hides the badge but keeps adSpaceInfo, so loadAdCorner can show it again
     * after a snapshot or edit mode; true also drops the data.
     */
    public final void hideCornerBadge(boolean needReset) {
        if (cornerBadge != null) {
            cornerBadge.setVisibility(View.GONE);
        }
        if (needReset) {
            adSpaceInfo = null;
        }
    }

    /**
     * Unlike hideMicroMemo, this keeps the view and the data. It only unbinds logging, clears the
     * text and colours, and hides the view, so refreshRevisitTool can reuse it.
     */
    public final void hideCapsule() {
        if (microMemoView == null) return;
        Torch.unBind(microMemoView);
        microMemoView.setData("", 0, 0);
        microMemoView.setVisibility(View.GONE);
    }

    /**
     * Shows the static icon and releases the animation. Unlike hideDynamic, it does not change the
     * lottie view's visibility, its logging binding or dynamicLoaded.
     */
    public final void resetIconAndLottie() {
        iconView.setVisibility(View.VISIBLE);
        if (lottieView != null) {
            lottieView.release();
        }
    }

    /**
     * 隐藏卖点
     */
    public final void hideMicroMemo() {
        if (microMemoView != null) {
            HomeLoggerUtils.warn("UsualItemViewHolder","mMicroMemoView hideMicroMemoView appid:" + getAppId()+" mMicroMemoView:"+microMemoView);
            Torch.unBind(microMemoView);
            microMemoView.setVisibility(View.GONE);
            // Dropping the reference makes the next loadMicroMemo create and add a new view; the
            // hidden one is not removed from contentLayout.
            microMemoView = null;
        }
        // Clearing sellingPoint here is why preSaveBitmap saves and restores it around this call.
        sellingPoint = null;
    }

    public final boolean isOutOfFirstScreen() {
        // Example: with the homeDynamicShowFirstScreenRb switch off, position 4 gives false and
        // position 5 gives true. With the switch on, every position gives false.
        return !HomeConfig.homeDynamicShowFirstScreenRb()
                && getLayoutPosition() >=5 ?  true : false;
    }

    /**
     * A capsule counts as visible only when the view is VISIBLE and the current path's data
     * exists: revisitTool when upgraded, sellingPoint otherwise.
     */
    public final boolean isCapsuleVisible() {
        boolean isShow = false;
        if (HomeConfig.hrtUpgradeEnable()) {
            if (revisitTool != null && microMemoView != null && microMemoView.getVisibility() == View.VISIBLE) {
                isShow = true;
            }
        } else {
            if (sellingPoint != null && microMemoView != null && microMemoView.getVisibility() == View.VISIBLE) {
                isShow = true;
            }
        }

        return isShow;
    }

    /**
     * Requires the current path's data plus a badge that HomeItemAdUtil reports as having a
     * script.
     */
    public final boolean hasAdCorner() {
        boolean isShow = false;
        if (HomeConfig.hrtUpgradeEnable()) {
            if (revisitTool != null && HomeItemAdUtil.haveScript(cornerBadge)) {
                isShow = true;
            }
        } else {
            if (adSpaceInfo != null && HomeItemAdUtil.haveScript(cornerBadge)) {
                isShow = true;
            }
        }

        return isShow;
    }


    /**
     * On the legacy path, valid stored data that is not a static picture counts as dynamic even
     * while the lottie view is not shown. The upgraded path needs a showing lottie view and a
     * revisitTool.
     */
    public final boolean hasShowedDynamic() {
        boolean isShow = false;
        if (HomeConfig.hrtUpgradeEnable()) {
            if (revisitTool != null && lottieView != null && lottieView.isShow()) {
                isShow = true;
            }
        } else {
            if (lottieView != null && lottieView.isShow()) {
                isShow = true;
            } else {
                isShow = ItemAnimationUtil.isDynamicInfoValid(dynamicInfo) && dynamicInfo != null && !dynamicInfo.isShowStaticPic();
            }
            HomeLoggerUtils.debug("UsualItemViewHolder", "hasShowedDynamic result:" + isShow);
        }

        return isShow;
    }

    /**
     * 截图之前需要将动效隐藏，截图之后要重新恢复
     */
    @Override
    public void preSaveBitmap(View rootView) {
        // Each overlay that is showing is hidden, so the snapshot holds the plain icon and title;
        // postSaveBitmap then restores them from the stored data.
        if (hasShowedDynamic()) {
            HomeLoggerUtils.debug("UsualItemViewHolderusual_snapshot", "preSaveBitmap, hide dynamic" + getAppId());
            iconView.setVisibility(View.VISIBLE);
            lottieView.setVisibility(View.GONE);
        }
        if (hasAdCorner()) {
            HomeLoggerUtils.debug("UsualItemViewHolderusual_snapshot", "preSaveBitmap, hide corner" + getAppId());
            // false keeps adSpaceInfo, which postSaveBitmap passes back to loadAdCorner.
            hideCornerBadge(false);
        }
        if (isCapsuleVisible()) {
            HomeLoggerUtils.debug("UsualItemViewHolderusual_snapshot", "preSaveBitmap, hide memo" + getAppId());
            // hideMicroMemo clears sellingPoint, so the value is kept here and put back for
            // postSaveBitmap to reload.
            SellingPoint memo = sellingPoint;
            hideMicroMemo();
            sellingPoint = memo;
        }
    }

    @Override
    public void postSaveBitmap(View rootView) {
        // Restores decorations by running the normal load path again: one refresh from
        // revisitTool, or the three legacy loaders with their stored data, which rechecks every
        // gate.
        if (HomeConfig.hrtUpgradeEnable()) {
            refreshRevisitTool();
        } else {
            loadDynamic(dynamicInfo);
            loadAdCorner(adSpaceInfo);
            loadMicroMemo(sellingPoint);
        }
    }

    /**
     * Does nothing on the upgraded path. The gates run in order and stop at the first failure.
     * Every failure except edit mode also clears adSpaceInfo.
     */
    public void loadAdCorner(SimpleSpaceObjectInfo adSpaceInfo) {
        if (HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        // Stored before the gates run; a failing gate that calls hideCornerBadge(true) sets it
        // back to null.
        this.adSpaceInfo = adSpaceInfo;
        if (!UsualHelper.isUsualCornerEnable()) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadAdCornerMark, isUsualCornerEnable=false");
            hideCornerBadge(true);
            return;
        }
        // 不在第一屏不展示
        if (isOutOfFirstScreen()) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadAdCornerMark:: not in first page:" + getLayoutPosition() + " appId:" + getAppId());
            hideCornerBadge(true);
            return;
        }
        if (editMode) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadAdCornerMark, mIsEditMode=true");
            hideCornerBadge(false);
            return;
        }
        // Data that is null, or that belongs to another app than getAppId(), is dropped.
        if (adSpaceInfo == null || !TextUtils.equals(getAppId(), adSpaceInfo.getAppId())) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadAdCornerMark, appid error, appId:" + getAppId());
            hideCornerBadge(true);
            return;
        }
        if (TextUtils.isEmpty(adSpaceInfo.getContent())) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadAdCornerMark, content is empty, appId:" + getAppId());
            hideCornerBadge(true);
            return;
        }
        if (!WalletVersionUtil.isFuncAvailable("HOME_GRID_CORNER", getAppId())) {
            HomeLoggerUtils.info("UsualItemViewHolder", "loadAdCornerMark::EngVer not show, appId:" + getAppId());
            hideCornerBadge(true);
            // If the version check fails, the corner is saved for replay with the listed code
            // before returning.
            HomeAnimReplayUtil.saveAdCornerReplayWithWidget(adSpaceInfo.getObjectId(), adSpaceInfo.getAppId(), adSpaceInfo.getContent(), "J011");
            return;
        }
        //算法互斥
        if (!ItemAnimationManager.getInstance().canShowAdCorner()) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "角标 疲劳度不通过算法 appId:" + getAppId());
            hideCornerBadge(true);
            return;
        }
        // The new fatigue check runs only when FatigueManagerV2 has it enabled. The algorithm
        // check above and the per-corner fatigue and validity check below always run.
        if (FatigueManagerV2.getInstance().isNewFatigueEnable() && !FatigueManagerV2.getInstance().canShow(FatigueManagerV2.NewFatigueControlType.AD_CORNER, getAppId(), null, null)) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "角标 疲劳度不通过");
            hideCornerBadge(true);
            return;
        }

        //疲劳度检测 和 角标有效性校验
        if (!(AdCornerManager.getInstance().checkCornerFatigue(adSpaceInfo.getObjectId(), adSpaceInfo.getAppId(), adSpaceInfo.getContent(), "2")
                && AdCornerManager.getInstance().checkCornerValidity(adSpaceInfo.getOriginalSpaceObjectInfo()))) {
            HomeLoggerUtils.warn("AdCornerManager", "loadAdCornerMark checkCornerFatigue or checkCornerValidity not pass");
            hideCornerBadge(true);
            return;
        }

        String title = adSpaceInfo.getContent();
        // The badge is created once and anchored to the icon's top-left corner, 8dp above it and
        // 12dp to the right.
        if (cornerBadge == null) {
            cornerBadge = new AUBadgeView(context);
            RelativeLayout.LayoutParams cornerLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            cornerLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, iconView.getId());
            cornerLayoutParams.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
            cornerLayoutParams.topMargin = -DensityUtil.dip2px(context, 8.0f);
            cornerLayoutParams.leftMargin = DensityUtil.dip2px(context, 12.0f);
            contentLayout.addView(cornerBadge, cornerLayoutParams);
        }

        cornerBadge.setStyleAndContent(AUBadgeView.Style.TEXT_WITH_BOARD, title);
        cornerBadge.setDisplayStyle(false, AUBadgeArrowEnum.STYLE_ARROW_LEFT);
        cornerBadge.setVisibility(View.VISIBLE);
        HomeLoggerUtils.info("UsualItemViewHolder", "loadAdCornerMark, appId = " + getAppId() + "; SpaceObjectInfo = " + adSpaceInfo.getObjectId());

        //do CDP log if ad corner is shown
        String msg = "adAutoSpm:" + (adSpaceInfo != null ? adSpaceInfo.getContent() : "");
        HomeLoggerUtils.debug("UsualItemViewHolder", msg);
        // Both values are non-null here because the gates above would have returned earlier. The
        // position is written into the original SpaceInfo before the ad service attaches its
        // parameters to the badge.
        if (cornerBadge != null && adSpaceInfo != null) {
            msg = "adAutoSpm:setUepParamsWithCdpView";
            HomeLoggerUtils.debug("UsualItemViewHolder", msg);
            AdvertisementService advertisementService = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AdvertisementService.class.getName());
            //将角标位置信息写入 SpaceInfo
            AdCornerManager.getInstance().fillInPositionToSpaceInfo(adSpaceInfo.getOriginalSpaceInfo(), adSpaceInfo.getObjectId(), ItemAnimationSceneEnum.HOME.getScene());
            advertisementService.setUepParamsWithCdpView(cornerBadge, adSpaceInfo.getOriginalSpaceInfo(), adSpaceInfo.getOriginalSpaceObjectInfo(), null);
        }
    }

    /**
     * Legacy-path loader. Every rejection goes through hideDynamic, which clears dynamicLoaded.
     * The gates are, in order: data present, switch on, not edit mode, position flag, validity,
     * matching app id, first screen, version, then fatigue.
     */
    public void loadDynamic(DynamicInfoWrapper dynamicInfoWrapper) {
        if (HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        // Stored before any gate, so a rejected wrapper stays in the field; hasShowedDynamic and
        // postSaveBitmap read it later.
        this.dynamicInfo = dynamicInfoWrapper;
        if (dynamicInfoWrapper == null) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadDynamic::dynamicInfoWrapper == null" + getAppId());
            hideDynamic();
            return;
        }
        if (!UsualHelper.isUsualDynamicEnable()) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadDynamic::isUsualDynamicEnable=false");
            hideDynamic();
            return;
        }
        if (editMode) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadDynamic::mIsEditMode=true");
            hideDynamic();
            return;
        }
        // Only wrappers whose position flag is the string "2" pass.
        if (!"2".equals(dynamicInfoWrapper.getPositionFlag())) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadDynamic::iInUsual=false");
            hideDynamic();
            return;
        }
        if (!ItemAnimationUtil.isDynamicInfoValid(dynamicInfoWrapper)) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadDynamic::isDynamicInfoValid false appId:"+getAppId());
            hideDynamic();
            return;
        }
        if (!TextUtils.equals(dynamicInfoWrapper.getAppId(), getAppId())) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadDynamic:: appId not equal mDynamicInfoWrapper:" + dynamicInfoWrapper.getAppId() + " appId:" +getAppId());
            hideDynamic();
            return;
        }

        if (isOutOfFirstScreen()) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadDynamic:: not in first page:" + getLayoutPosition() + " appId:" +getAppId());
            hideDynamic();
            return;
        }
        if (!WalletVersionUtil.isFuncAvailable("HOME_GRID_DYNAMIC", getAppId())) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadDynamic, appId: " + getAppId() + ", isFuncAvailable: false ");
            hideDynamic();
            return;
        }
        // For the two listed biz ids, the algorithm-exclusion and fatigue gates are skipped and
        // only the earlier gates apply.
        if (!dynamicInfoWrapper.getBizId().equals("GGHF0002")
                && !dynamicInfoWrapper.getBizId().equals("GGHF0003")) {
            if (!ItemAnimationManager.getInstance().canShowDynamic()) {
                HomeLoggerUtils.debug("UsualItemViewHolder", "loadDynamic, 疲劳度不通过算法互斥");
                hideDynamic();
                return;
            }
            //疲劳度策略
            if (FatigueManagerV2.getInstance().isNewFatigueEnable() && !FatigueManagerV2.getInstance().canShow(FatigueManagerV2.NewFatigueControlType.DYNAMIC, dynamicInfoWrapper.getAppId(), dynamicInfoWrapper, null)) {
                HomeLoggerUtils.debug("UsualItemViewHolder", "loadDynamic, 疲劳度不通过");
                hideDynamic();
                return;
            }
        }
        HomeLoggerUtils.info("UsualItemViewHolder", "loadDynamic dynamicInfoWrapper：" + dynamicInfoWrapper+" appId:"+getAppId());
        String appId = dynamicInfoWrapper.getAppId();
        // note: update real resource to lottie view
        dynamicLoaded = true;
        getOrCreateLottieView().updateLottie(dynamicInfoWrapper, appId, ItemAnimationSceneEnum.HOME.getScene());
        //bind for动态卡片玩法
        if(dynamicInfo != null && lottieView != null){
            String spm = ViewHolderDynamicManager.getSpmByBizId(dynamicInfo);
            Map<String,String> extParamMap = ItemAnimationUtil.getExtInfoByKey(dynamicInfo.getExtInfo(), "param");
            TreeContext context = Torch.forView(lottieView).setSpm(spm);

            if( ItemAnimationManager.isWithSellPointDynamic(dynamicInfo)){
                    context.addExtParam("memoText",dynamicInfo.getMemoText());
            }

            if (!HomeConfig.homeGridAppToolsLogRb()) {
                context.addExtParam("scmExtInfo", dynamicInfo.getScmExtInfo());
            }

            // With the state switch on, events carry isShowStatic. With it off,
            // overwriteParam(true) is set instead, and LottieReadyListener stamps play start and
            // end times.
            if (HomeConfig.homeLottieUepAddStateRb()) {
                context.addExtParam("isShowStatic", String.valueOf(dynamicInfo.getShowStatic()));
            } else {
                context.overwriteParam(true);
            }

            // The entity id is appId and dynamic id joined by an underscore. The event listener
            // here is LottieEventListener, not the LottieLogEventListener used by bindDynamicLog.
            context.setBizCode("ALIPAYHOME")
                    .addExtParam("lottieID", dynamicInfo.getDynamicId())
                    .addExtParam("lottieType", dynamicInfo.getBizId())
                    .addExtParam("paramExt", JSON.toJSONString(extParamMap))
                    .setEntityId(dynamicInfo.getAppId()+"_"+dynamicInfo.getDynamicId())
                    .addExtParam(ViewHolderDynamicManager.pickAdKeys(extParamMap))
                    .addExtParam("newChinfo", AlipayHomeConstants.HOME_GRID)
                    .addExtParam("Guiding_position", "2")
                    .addExtParam("appid", getAppId())
                    .setLogEventListener(new LottieEventListener(this))
                    .bind();
        }

    }

    /**
     * 展示卖点
     *
     * @param sellingPoint 卖点数据
     */
    public void loadMicroMemo(SellingPoint sellingPoint) {
        if (HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        // Stored before the gates; every failed gate calls hideMicroMemo, which sets it back to
        // null.
        this.sellingPoint = sellingPoint;
        String str = "loadMicroMemo mSellingPoint：" + this.sellingPoint+" appId:"+getAppId();
        HomeLoggerUtils.debug("UsualItemViewHolder", str);


        if (!UsualHelper.isUsualMemoEnable()) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadMicroMemo::isUsualMemoEnable=false");
            hideMicroMemo();
            return;
        }
        // 不在第一屏不展示
        if (isOutOfFirstScreen()) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadMicroMemo:: not in first page:" + getLayoutPosition() + " appId:" +getAppId());
            hideMicroMemo();
            return;
        }
        if (!SellPointManager.isMemoInUsual(sellingPoint)) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadMicroMemo::isMemoInUsual=false");
            hideMicroMemo();
            return;
        }
        if (!MicroMemoHelper.isMicroMemo(sellingPoint)) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadMicroMemo::isMicroMemo=false appId:"+getAppId());
            hideMicroMemo();
            return;
        }
        if (!MicroMemoHelper.check(sellingPoint)) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadMicroMemo::invalid memo appId:"+getAppId());
            hideMicroMemo();
            return;
        }
        // The memo must belong to the same app id as this cell.
        if (!TextUtils.equals(getAppId(), sellingPoint.readAppId())) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "loadMicroMemo::appid error appId:"+getAppId());
            hideMicroMemo();
            return;
        }
        //工程版本控制
        if (HomeConfig.homeMemoCapsuleDisableScopeRb()
                && !WalletVersionUtil.isFuncAvailable(WalletVersionUtil.getMemoDisableScopeName(true), getAppId())) {
            HomeLoggerUtils.warn("UsualItemViewHolder", "loadMicroMemo::EngVer not show");
            hideMicroMemo();
            return;
        }
        //算法互斥
        if (!ItemAnimationManager.getInstance().canShowSellPoint()) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "mMicroMemoView 卖点 疲劳度不通过 算法");
            hideMicroMemo();
            return;
        }
        if (FatigueManagerV2.getInstance().isNewFatigueEnable() &&!FatigueManagerV2.getInstance().canShow(FatigueManagerV2.NewFatigueControlType.SELL_POINT, getAppId(), null, sellingPoint)) {
            HomeLoggerUtils.debug("UsualItemViewHolder", "mMicroMemoView 卖点 疲劳度不通过 或 卖点不展示");
            hideMicroMemo();
            return;
        }

        // Created lazily and inserted just before contentLayout's last child. It is centred
        // horizontally and aligned to the icon's bottom edge, with a negative margin that moves it
        // 2dp lower.
        if (microMemoView == null) {
            HomeLoggerUtils.info("UsualItemViewHolder", "mMicroMemoView init");
            microMemoView = new MicroMemoView(context);
            RelativeLayout.LayoutParams memoLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            memoLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, iconView.getId());
            memoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            memoLayoutParams.bottomMargin = -DensityUtil.dip2px(context, 2.0f);
            contentLayout.addView(microMemoView, contentLayout.getChildCount() - 1, memoLayoutParams);
        }

        // A colour that cannot be parsed falls back to 0.
        microMemoView.setData(sellingPoint.getMemo().memo,
                DynamicResUtil.parseColorOrDefault(sellingPoint.getMemo().memoColor, 0),
                DynamicResUtil.parseColorOrDefault(sellingPoint.getMemo().memoBackgroundColor, 0));
        microMemoView.setVisibility(View.VISIBLE);
        HomeLoggerUtils.info("UsualItemViewHolder", "mMicroMemoView 卖点 疲劳度通过");
        //bind for 卖点
        if(sellingPoint!=null && microMemoView != null){
            HomeLoggerUtils.info("UsualItemViewHolder", "mMicroMemoView AutoSpm::" + sellingPoint.readAppId()+" mMicroMemoView:"+microMemoView);
            // The entity id joins app id and biz id with no separator. scmExtInfo is added only
            // while the tools-log switch is off.
            TreeContext context = Torch.forView(microMemoView)
                .setBizCode("ALIPAYHOME")
                .setSpm("a14.b62.c588.d530207")
                .setEntityId(sellingPoint.readAppId()+sellingPoint.readBizId())
                .addManualSpm(true)
                .addExtParam("appid", sellingPoint.readAppId())
                .addExtParam("capsule_Memo", sellingPoint.readContent())
                .addExtParam("capsule_id", sellingPoint.readBizId())
                .addExtParam("Guiding_position", "2");

            if (!HomeConfig.homeGridAppToolsLogRb()) {
                context.addExtParam("scmExtInfo", sellingPoint.getScmExtInfo());
            }
            context.bind();
        } else {
            Torch.unBind(microMemoView);
        }
    }

    /**
     * 更新曝光次数
     */
    public void reportExposure() {
        //是否使用新滴通
        if (HomeConfig.hrtUpgradeEnable()) {
            if (revisitTool == null) return;
            // On the upgraded path, play is counted only when the view is shown and reports that
            // it has played.
            if (lottieView != null && lottieView.isShow() && lottieView.isLottiePlayed()) {
                revisitTool.play();
            }
            //角标曝光上屏
            SpaceInfo spaceInfo = revisitTool.getSpaceInfo();
            SpaceObjectInfo spaceObjectInfo = revisitTool.getSpaceObjectInfo();
            // The corner is reported as SHOW only when a badge with a script is shown and both
            // space objects exist.
            if (hasAdCorner() && spaceInfo != null && spaceObjectInfo != null) {
                ToolUtils.reportAdExposeOrClick(spaceInfo, spaceObjectInfo.objectId, "SHOW");
            }


        } else {
            // In the legacy path each visible overlay records its own fatigue exposure. The
            // dynamic branch runs only when the stored data passed the load gates.
            if (isCapsuleVisible()) {
                HomeAnimReplayUtil.recordSellingPointReplay(sellingPoint);
                FatigueManagerV2.getInstance().recordExposure(FatigueManagerV2.NewFatigueControlType.SELL_POINT, getAppId());
                ItemAnimationManager.getInstance().exposeSellingPoint(sellingPoint);
            }
            if (hasAdCorner()) {
                //角标展现，更新展现次数
                FatigueManagerV2.getInstance().recordExposure(FatigueManagerV2.NewFatigueControlType.AD_CORNER, getAppId());
                // adSpaceInfo is non-null here because hasAdCorner requires it on the legacy path.
                ToolUtils.reportAdExposeOrClick(adSpaceInfo.getOriginalSpaceInfo(), adSpaceInfo.getObjectId(), "SHOW");
                AdCornerManager.getInstance().addCornerExposureTimes(adSpaceInfo.getAppId(), "grid_usual", DynamicResUtil.getKingKongIdList());
            }
            if (dynamicInfo != null && dynamicLoaded) {
                HomeAnimReplayUtil.recordDynamicReplay(dynamicInfo);
                FatigueManagerV2.getInstance().recordExposure(FatigueManagerV2.NewFatigueControlType.DYNAMIC, dynamicInfo.getAppId());
                // With a lottie view, its two-argument onPause is called; otherwise the manager is
                // told the animation was shown.
                if (lottieView != null) {
                    lottieView.onPause(null,false);
                } else {
                    ItemAnimationManager.getInstance().onItemAnimationShow(dynamicInfo, true);
                }
            }
        }
    }

    /**
     * 刷新常用区item数据
     *
     * @return 是否有更新生效
     */
    public boolean refreshRevisitTool() {
        // Returns false at once on the legacy path. Corner, capsule and dynamic are each refreshed
        // in their own try block, so an exception in one is logged and the others still run.
        if (!HomeConfig.hrtUpgradeEnable()) {
            return false;
        }
        boolean isConnerRefresh = false;
        boolean isCapsuleRefresh = false;
        boolean isDynamicRefresh = false;
        try {
            String appId = getAppId();
            // Edit mode hides the corner (isCapsule is false), and so does a revisit tool that is
            // not of corner type.
            if (isAppIdMismatch(appId,false) || revisitTool.isNotCornerType()) {
                hideCornerBadge(true);
            } else {
                String creativeId = revisitTool.getCreativeId();
                SpaceInfo spaceInfo = revisitTool.getSpaceInfo();
                SpaceObjectInfo spaceObjectInfo = revisitTool.getSpaceObjectInfo();
                if (spaceInfo == null || spaceObjectInfo == null) {
                    hideCornerBadge(true);
                    HomeLoggerUtils.debug("HRT_UsualItemViewHolder", "refreshConner, spaceInfo or spaceObjectInfo is null appId:" + appId + ",creativeId:" + creativeId);
                } else {
                    String content = spaceObjectInfo.content;
                    //角标信息展示
                    HomeLoggerUtils.info("HRT_UsualItemViewHolder", "refreshConner, show conner appId:" + appId + ",content:" + content + ",creativeId:" + creativeId);
                    //角标初始化
                    ensureCornerBadge();
                    cornerBadge.setStyleAndContent(AUBadgeView.Style.TEXT_WITH_BOARD, content);

                    cornerBadge.setVisibility(View.VISIBLE);
                    //上屏
                    revisitTool.exposure();
                    reportCornerUep(spaceObjectInfo,spaceInfo,revisitTool.isMultiCorner());
                    isConnerRefresh = true;
                }
            }
        } catch (Throwable e) {
            HomeLoggerUtils.error("HRT_UsualItemViewHolder", "refreshConner error", e);
        }
        try {
            String appId = getAppId();
            // isCapsule true means edit mode alone does not hide the capsule.
            if (isAppIdMismatch(appId, true)) {
                hideCapsule();
                //数据不匹配时隐藏胶囊
            } else {
                //胶囊文案
                CapsuleModel capsule = revisitTool.getCapsuleModel();
                if (capsule == null) {
                    hideCapsule();
                    HomeLoggerUtils.debug("HRT_UsualItemViewHolder", "refreshCapsule,not capsuleModel appId:" + appId);
                } else {
                    String creativeId = revisitTool.getCreativeId();
                    String content = capsule.getContent();

                    if (TextUtils.isEmpty(content)) {
                        // Clearing revisitTool here makes the dynamic block below see a mismatch
                        // and reset the animation. hasAdCorner and isCapsuleVisible then report
                        // false.
                        revisitTool = null;
                        hideCapsule();

                        String errorMsg = "color is empty";
                        RevisitToolReportUtil.errorLog(RevisitToolReportUtil.CAPSULE_ERROR,errorMsg,appId,creativeId);
                        HomeLoggerUtils.debug("HRT_UsualItemViewHolder", "refreshCapsule, content is empty appId:" + appId + ",creativeId:" + creativeId);

                    } else {
                        //胶囊文案信息展示
                        HomeLoggerUtils.info("HRT_UsualItemViewHolder", "refreshCapsule, show capsule appId:" + appId + ",creativeId:" + creativeId + ", content:" + content);
                        //胶囊文案初始化
                        ensureMicroMemoView();
                        microMemoView.setData(capsule.getContent(),
                                revisitTool.getCapsuleTextColor(context, capsule),
                                revisitTool.getCapsuleBgColor(context, capsule));
                        microMemoView.setVisibility(View.VISIBLE);
                        revisitTool.exposure();
                        bindCapsuleLog(appId, content, creativeId,revisitTool.getScmExtInfo());
                        isCapsuleRefresh = true;
                    }
                }

            }
        } catch (Throwable e) {
            HomeLoggerUtils.error("HRT_UsualItemViewHolder", "refreshCapsule error", e);
        }
        try {
            String appId = getAppId();
            if (isAppIdMismatch(appId, false)) {
                resetIconAndLottie();
                //移除动效
            } else {
                //动态信息展示
                DynamicInfoWrapper dynamic = revisitTool.getDynamicInfoWrapper();
                //追加兜底逻辑，处理异常资源
                if (dynamic == null) {
                    dynamicInfo = null;
                    resetIconAndLottie();
                    HomeLoggerUtils.debug("HRT_UsualItemViewHolder", "refreshDynamic,not dynamicInfoWrapper appId:" + appId);
                } else {
                    String creativeId = revisitTool.getCreativeId();
                    // The resource counts as unusable only when placeholder, JSON icon and icon
                    // are all empty.
                    if (TextUtils.isEmpty(dynamic.getPlaceHolder()) &&
                            TextUtils.isEmpty(dynamic.getIconForJson()) &&
                            TextUtils.isEmpty(dynamic.getIcon())) {
                        dynamicInfo = null;
                        resetIconAndLottie();
                        HomeLoggerUtils.debug("HRT_UsualItemViewHolder", "refreshDynamic,not dynamicInfoWrapper appId:" + appId);

                        String errorMsg = "res is empty";
                        RevisitToolReportUtil.errorLog(RevisitToolReportUtil.LOTTIE_RES_ERROR,errorMsg,appId,creativeId);
                    } else {
                        // If a diff check is requested and checkDynamicDiff returns false, the
                        // current animation is left as it is, but the block still reports a
                        // refresh.
                        if (revisitTool.isNeedCheckDynamicDiff() && !ToolUtils.checkDynamicDiff(dynamic, dynamicInfo)) {
                            //新老lottie资源对比,有变化进行变更展示
                            HomeLoggerUtils.debug("HRT_UsualItemViewHolder", "refreshDynamic, checkDiff false appId:" + appId + ",creativeId:" + creativeId);
                            isDynamicRefresh = true;
                        } else {
                            dynamicInfo = dynamic;
                            getOrCreateLottieView().updateLottie(dynamic, appId, ItemAnimationSceneEnum.HOME.getScene());
                            revisitTool.exposure();
                            bindDynamicLog();
                            isDynamicRefresh = true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            HomeLoggerUtils.error("HRT_UsualItemViewHolder", "refreshDynamic error", e);
        }
        HomeLoggerUtils.debug("HRT_UsualItemViewHolder", "refreshRevisitTool,cornerResult:" + isConnerRefresh + ",capsuleResult:" + isCapsuleRefresh + ",dynamicResult:" + isDynamicRefresh +", appId:" + getAppId());
        // Example: corner hidden, capsule shown and dynamic reset give false || true || false,
        // which is true.
        return isConnerRefresh || isCapsuleRefresh || isDynamicRefresh;
    }

    /**
     * 隐藏动效，展示兜底图标
     */
    public final void hideDynamic() {
        // The icon is always made visible; the animation goes GONE. Clearing dynamicLoaded stops
        // reportExposure from counting the dynamic, and logging is unbound before the view is
        // released.
        updateIconAndLottieVisibility(false, true);
        dynamicLoaded = false;
        if (lottieView != null) {
            Torch.unBind(lottieView);
            lottieView.release();
        }
    }


    /**
     * 初始化胶囊视图
     */
    public final void ensureMicroMemoView() {
        // Returns early if a view exists. Otherwise it uses the same layout as the view created in
        // loadMicroMemo, so both paths place the capsule the same way.
        if (microMemoView != null) {
            return;
        }
        microMemoView = new MicroMemoView(context);
        RelativeLayout.LayoutParams memoLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        //胶囊布局调整
        memoLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, iconView.getId());
        memoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        memoLayoutParams.bottomMargin = -DensityUtil.dip2px(context, 2f);
        contentLayout.addView(microMemoView, contentLayout.getChildCount() - 1, memoLayoutParams);
    }

    /**
     * 初始化角标视图
     */
    public final void ensureCornerBadge() {
        if (cornerBadge == null) {
            //New badge to show corner mark
            cornerBadge = new AUBadgeView(context);
            RelativeLayout.LayoutParams cornerLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            cornerLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, iconView.getId());
            cornerLayoutParams.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
            cornerLayoutParams.topMargin = -DensityUtil.dip2px(context, 8.0f);
            cornerLayoutParams.leftMargin = DensityUtil.dip2px(context, 12.0f);
            contentLayout.addView(cornerBadge, cornerLayoutParams);
        }
        // The display style is applied again on every call, also to an existing badge.
        cornerBadge.setDisplayStyle(false, AUBadgeArrowEnum.STYLE_ARROW_LEFT);
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
            ExportJarName = "unknown",
            Level = "product",
            Product = ":android-phone-wallet-openplatformhome")
    public interface OnItemClickListener {
    }

    /** Key of the item's dynamic info (its app id). */
    public String getItemKey() {
        // Reads usualItem.appId, while getAppId and getScheme read usualItem.title.
        return usualItem == null ? null : usualItem.appId;
    }

    public String getItemDesc() {
        // Gives the text "null" when no item is bound, otherwise appId and title joined by a
        // colon, for example "x:y".
        return usualItem == null ? "null" : usualItem.appId + ":" + usualItem.title;
    }

    public void updateDynamicInfo(DynamicInfoWrapper wrapper) {
        // A null wrapper calls hideDynamic directly, so the animation is hidden even on the
        // upgraded path and dynamicInfo keeps its old value. A non-null wrapper goes through every
        // loadDynamic gate.
        if (wrapper == null) {
            hideDynamic();
        } else {
            loadDynamic(wrapper);
        }
    }

    /** Clears the decorations before the cell is removed from the list. */
    public void prepareRemove() {
        // Clears adSpaceInfo and sellingPoint and sets dynamicLoaded to false, but leaves
        // dynamicInfo and revisitTool as they are.
        hideCornerBadge(true);
        hideMicroMemo();
        hideDynamic();
    }

    public void updateLayoutWidth() {
        // Skipped while itemWidth is not positive or the layout has no parameters yet.
        if (itemLayout != null && itemWidth > 0 && itemLayout.getLayoutParams() != null) {
            itemLayout.getLayoutParams().width = itemWidth;
            itemLayout.requestLayout();
        }
    }

    public void onPause() {
        // Only a shown animation is paused, through the one-argument onPause.
        if (lottieView != null && lottieView.isShow()) {
            lottieView.onPause(null);
        }
    }
}
