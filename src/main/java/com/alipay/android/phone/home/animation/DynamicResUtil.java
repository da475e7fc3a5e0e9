/*
 * Static helpers for the home app grid. They find grid cells by app id and decide which competing
 * per-app decorations survive: dynamic effects, revisit tips, selling points and ad corners. They
 * also judge whether an app may be added to home, and build the app-id lists, composite mini-app
 * icons, hint words and log parameters. The three exclusion handlers share one priority rule from
 * HomeConfig.getExclusiveToolsList(): a tool listed earlier suppresses a tool listed later, and
 * handleDynamicExclusion edits the caller's map in place. Shared state lives in public static
 * fields, such as the played-animation id, the pending update type, the last added app and a
 * cached service. Most methods first offer the call to PatchProxy when redirectTarget is non-null,
 * and return the proxy's result if it reports isSupported.
 */
package com.alipay.android.phone.home.animation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.kernel.common.utils.CollectionUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.businesscommon.advertisement.util.ConfigUtil;
import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.android.phone.home.addtohome.AppFatigue;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.component.api.AddToHomeCPServiceImpl;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.HeadTitleModel;
import com.alipay.android.phone.home.data.model.MiniAppGridItemModel;
import com.alipay.android.phone.home.homeTopFour.HomeTopFourManager;
import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.android.phone.home.homegrid.viewholder.HomeGridRecylerViewHolder;
import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.homegrid.viewholder.IntGridViewHolder;
import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.tip.GridTipHelper;
import com.alipay.android.phone.home.titlebar.SearchBarCacheManager;
import com.alipay.android.phone.home.titlebar.monitor.HintWordsMonitor;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.DownGradeHelper;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeAppCacheUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeOnLayoutCacheUtil;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeStyleEnum;
import com.alipay.android.phone.home.util.MiniAppCollapseHelper;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.android.phone.home.widget.scrollview.OverseasDataHelper;
import com.alipay.android.phone.wallet.spmtracker.SpmBehavior;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.aompfavorite.MiniAppCenterExternalService;
import com.alipay.mobile.aompfavorite.model.FavoriteModel;
import com.alipay.mobile.badgesdk.api.BadgeSDKService;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.framework.service.ext.openplatform.ServiceHelper;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.framework.service.ext.security.LogoutService;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.lbs.LBSService;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityPickerService;
import com.alipay.mobile.openplatform.biz.marketjs.AddToHomeFatigueManager;
import com.alipay.mobile.openplatform.component.AddToHomeServiceResultCode;
import com.alipay.mobile.openplatform.component.api.AddToHomeCPService;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;
import com.alipay.mobile.openplatform.component.api.HomeLeftDrawerCPService;
import com.alipay.mobile.openplatform.component.model.AddToHomeType;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoRes;
import com.alipay.mobileappconfig.core.model.hybirdPB.HomeSetFatigueConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 动态资源工具类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DynamicResUtil {
    /**
     * When non-null, each method that checks it passes its arguments, a per-method string index
     * and its signature types to PatchProxy. It returns the proxy's result instead of running its
     * own body whenever that result reports isSupported.
     */
    public static ChangeQuickRedirect redirectTarget;


    /**
     * Builds the icon collage for a grid item. When isMiniAppCombineIconEnable rejects the item
     * (null item, rollback switch on, or not the last unmovable app), it returns a fresh empty
     * MiniAppIconModel rather than null. Otherwise getMiniAppCompositeIcons fills a new model from
     * favorites or recent mini-apps.
     */
    @Nullable
    public static MiniAppIconModel buildCompositeIcons(HomeGridAppItem appItem) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appItem, null, redirectTarget, "0", HomeGridAppItem.class, MiniAppIconModel.class);
            if (proxyResult.isSupported) {
                return (MiniAppIconModel) proxyResult.result;
            }
        }
        MiniAppIconModel iconModel = new MiniAppIconModel();
        if (!isMiniAppCombineIconEnable(appItem)) {
            HomeLoggerUtils.debug("MiniAppIconManager",
                    "getMiniAppCompositeIcons, null");
            return iconModel;
        }
        return getMiniAppCompositeIcons();
    }

    /**
     * Collects the app ids of the composite icons in list order. Each getMiniAppCompositeIcons
     * call queries the services again, so the ids follow the current favorites or recent list.
     */
    public static List<String> getCompositeIconAppIds() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "1", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // Stays empty when the icon model has no icon list.
        List<String> result = new ArrayList<>();
        getMiniAppCompositeIcons();
        if (getMiniAppCompositeIcons().compositeIcons != null) {
            for (MiniAppIconModel.IconItemModel itemModel: getMiniAppCompositeIcons().compositeIcons) {
                result.add(itemModel.appId);
            }
        }
        return result;
    }

    /**
     * Scans only the children the RecyclerView has attached, in child order, and returns the first
     * whose holder matches appId ignoring case. A null or empty appId, a null view, no children or
     * no match all yield null.
     */
    public static View findChildViewByAppId(RecyclerView mRecyclerView, @Nullable String appId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mRecyclerView, appId, RecyclerView.class, String.class, View.class},
                    null, redirectTarget, "2");
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(appId) || null == mRecyclerView || mRecyclerView.getChildCount() <= 0) {
            return null;
        }
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View childAt = mRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder childViewHolder = mRecyclerView.getChildViewHolder(childAt);
            // Grid and int-grid holders match on their own app id. A HomeMoreViewHolder has no app
            // id of its own and matches only the fixed id 20000081.
            if (childViewHolder instanceof HomeGridRecylerViewHolder) {
                HomeGridRecylerViewHolder viewHolder = (HomeGridRecylerViewHolder) childViewHolder;
                if (appId.equalsIgnoreCase(viewHolder.getAppId())) {
                    return childAt;
                }
            } else if (childViewHolder instanceof HomeMoreViewHolder) {
                //更多
                if (appId.equalsIgnoreCase("20000081")) {
                    return childAt;
                }
            } else if (childViewHolder instanceof IntGridViewHolder) {
                IntGridViewHolder intViewHolder = (IntGridViewHolder) childViewHolder;
                if (appId.equalsIgnoreCase(intViewHolder.getAppId())) {
                    return childAt;
                }
            }
        }
        return null;
    }

    /**
     * 通过appId找到holder及它的位置
     */
    public static GridTipHelper.TargetAppCellViewModel findCellViewModelByAppId(RecyclerView mRecyclerView, @Nullable String appId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mRecyclerView, appId, RecyclerView.class, String.class,
                    GridTipHelper.TargetAppCellViewModel.class}, null, redirectTarget, "3");
            if (proxyResult.isSupported) {
                return (GridTipHelper.TargetAppCellViewModel) proxyResult.result;
            }
        }
        // An empty appId returns null. A null or childless RecyclerView instead falls through and
        // returns a model with no view, position -1 and no holder, so callers must handle both
        // outcomes.
        if (TextUtils.isEmpty(appId)) {
            return null;
        }

        // appPosition is the index among attached children (getChildAt order), not the adapter
        // position, and stays -1 when nothing matches.
        int appPosition = -1;
        View targetView = null;
        // Only a HomeGridRecylerViewHolder match fills the holder. Matches on the more cell and on
        // IntGridViewHolder give a view and position with a null holder.
        HomeGridRecylerViewHolder targetViewHolder = null;

        if (null != mRecyclerView && mRecyclerView.getChildCount() > 0) {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View childAt = mRecyclerView.getChildAt(i);
                RecyclerView.ViewHolder childViewHolder = mRecyclerView.getChildViewHolder(childAt);
                if (childViewHolder instanceof HomeGridRecylerViewHolder) {
                    HomeGridRecylerViewHolder viewHolder = (HomeGridRecylerViewHolder) childViewHolder;
                    if (appId.equalsIgnoreCase(viewHolder.getAppId())) {
                        appPosition = i;
                        targetView = childAt;
                        targetViewHolder = viewHolder;
                        break;
                    }
                } else if (childViewHolder instanceof HomeMoreViewHolder) {
                    //更多
                    if (appId.equalsIgnoreCase("20000081")) {
                        appPosition = i;
                        targetView = childAt;
                        break;
                    }
                } else if (childViewHolder instanceof IntGridViewHolder) {
                    IntGridViewHolder intViewHolder = (IntGridViewHolder) childViewHolder;
                    if (appId.equalsIgnoreCase(intViewHolder.getAppId())) {
                        appPosition = i;
                        targetView = childAt;
                        break;
                    }
                }
            }
        }

        return new GridTipHelper.TargetAppCellViewModel(targetView, appPosition, targetViewHolder);
    }

    /**
     * Decides whether the ad corner in spaceObjectInfo survives: it returns the object unchanged,
     * or null when a tool placed before "adCorner" in the exclusive tools list is present.
     * Example: with ["memo", "adCorner", "dynamic"] and a non-null sellingPoint the corner is
     * dropped. A normal dynamic effect alone leaves the corner, because "dynamic" comes after
     * "adCorner".
     */
    public static SimpleSpaceObjectInfo handleCornerExclusion(Map<String, DynamicInfoWrapper> dynamicMap, SellingPoint sellingPoint, SimpleSpaceObjectInfo spaceObjectInfo) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dynamicMap, sellingPoint, spaceObjectInfo, Map.class, SellingPoint.class, SimpleSpaceObjectInfo.class, SimpleSpaceObjectInfo.class}, null, redirectTarget, "4");
            if (proxyResult.isSupported) {
                return (SimpleSpaceObjectInfo) proxyResult.result;
            }
        }

        HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "handleCorner "
                + "dynamicSize:" + (dynamicMap != null ? dynamicMap.size() : 0)
                + " sellPointId:" + (sellingPoint != null ? sellingPoint.readAppId() : "")
                + " spaceObjectInfoId:" + (spaceObjectInfo != null ? spaceObjectInfo.getAppId() : ""));

        // Nothing competes when there is neither a non-empty dynamic map nor a selling point; a
        // null spaceObjectInfo comes back as null.
        if (null == spaceObjectInfo || ((null == dynamicMap || dynamicMap.isEmpty()) && null == sellingPoint)) {
            HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "handleCorner 微动效或角标、卖点为空，无需处理spaceObjectInfo, sellingPoint isNull:" + (sellingPoint == null) + " spaceObjectInfo isNull:" + (spaceObjectInfo == null));
            return spaceObjectInfo;
        }

        // Corners on king-kong apps, whose ids come from HomeTopFourManager, are kept here without
        // further checks.
        if (isKingKongCorner(spaceObjectInfo)) {
            return spaceObjectInfo;
        }

        // The corner takes part only when its app is in the cached home grid and passes the
        // AD_CORNER fatigue check; otherwise it is returned untouched.
        String appId = spaceObjectInfo.getAppId();
        if (!isContainAppId(appId)) {
            return spaceObjectInfo;
        }

        if (!checkFatigue(FatigueManagerV2.NewFatigueControlType.AD_CORNER, appId)) {
            return spaceObjectInfo;
        }

        // The list must name at least one rival tool ("dynamic", "revisitTip" or "memo") as well
        // as "adCorner" itself, or the corner is kept.
        List<String> exclusiveToolsList = HomeConfig.getExclusiveToolsList();
        if (CollectionUtils.isEmpty(exclusiveToolsList) ||
                !(exclusiveToolsList.contains("dynamic") || exclusiveToolsList.contains("revisitTip") ||
                        exclusiveToolsList.contains("memo"))) {
            HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "handleSellPoint 没有配置与角标互斥的工具，无需处理spaceObjectInfo");
            return spaceObjectInfo;
        }

        if (!exclusiveToolsList.contains("adCorner")) {
            HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "handleCorner 未配置角标，无需处理spaceObjectInfo");
            return spaceObjectInfo;
        }
        SimpleSpaceObjectInfo resultSpaceObjectInfo = spaceObjectInfo;
        // adCornerIndex cannot be -1 past the check above, so triggered reduces to i <
        // adCornerIndex: only tools listed ahead of the corner count.
        int adCornerIndex = exclusiveToolsList.indexOf("adCorner");
        for (int i = 0; i < exclusiveToolsList.size(); i++) {
            // Once a tool has suppressed the corner, later tools are not evaluated, so at most one
            // suppression is reported.
            if (null == resultSpaceObjectInfo) {
                break;
            }
            final boolean triggered = i < adCornerIndex || adCornerIndex == -1;
            switch (exclusiveToolsList.get(i)) {
                case "dynamic":
                    // For "dynamic", only entries passing isNormalDynamic count, as in the
                    // "revisitTip" branch entries are inspected.
                    if (null != dynamicMap && containsNormalDynamic(dynamicMap)) {
                        if (triggered) {
                            // The report carries the corner's object id, app id, content, the
                            // rival's name and AdCornerManager's position flag for the corner.
                            HomeAnimReplayUtil.reportAdCornerCheck(resultSpaceObjectInfo.getObjectId(), resultSpaceObjectInfo.getAppId(), resultSpaceObjectInfo.getContent(), "dynamic", AdCornerManager.getInstance().getAdPositionFlag(resultSpaceObjectInfo));
                            HomeLoggerUtils.warn("MultiToolsExclusiveHelper", "handleCorner 微动效抑制角标");
                            resultSpaceObjectInfo = null;
                        }
                    }
                    break;
                case "memo":
                    // A selling point suppresses the corner on presence alone; its app and fatigue
                    // are not checked in this branch.
                    if (null != sellingPoint) {
                        if (triggered) {
                            HomeAnimReplayUtil.reportAdCornerCheck(resultSpaceObjectInfo.getObjectId(), resultSpaceObjectInfo.getAppId(), resultSpaceObjectInfo.getContent(), "memo", AdCornerManager.getInstance().getAdPositionFlag(resultSpaceObjectInfo));
                            HomeLoggerUtils.warn("MultiToolsExclusiveHelper", "handleCorner 卖点抑制角标");
                            resultSpaceObjectInfo = null;
                        }
                    }
                    break;
                case "revisitTip":
                    // A revisit tip counts only if some entry passes isRevisitTip, which also
                    // needs its app in the grid and a pass of the REVISIT_BUBBLE fatigue check.
                    if (null != dynamicMap) {
                        if (triggered) {
                            if (containsRevisitTip(dynamicMap)) {
                                HomeAnimReplayUtil.reportAdCornerCheck(resultSpaceObjectInfo.getObjectId(), resultSpaceObjectInfo.getAppId(), resultSpaceObjectInfo.getContent(), "revisitTip", AdCornerManager.getInstance().getAdPositionFlag(resultSpaceObjectInfo));
                                HomeLoggerUtils.warn("MultiToolsExclusiveHelper", "handleCorner 复访气泡抑制角标");
                                resultSpaceObjectInfo = null;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return resultSpaceObjectInfo;
    }

    /**
     * Removes, in place from dynamicMap, the dynamic effects and revisit tips that a
     * higher-priority tool suppresses; callers see the outcome only through the mutated map, which
     * must be mutable. Tools are walked in list order, so an earlier removal changes what later
     * tools find in the map.
     */
    public static void handleDynamicExclusion(Map<String, DynamicInfoWrapper> dynamicMap, SellingPoint sellingPoint, SimpleSpaceObjectInfo spaceObjectInfo) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{dynamicMap, sellingPoint, spaceObjectInfo, Map.class, SellingPoint.class, SimpleSpaceObjectInfo.class, void.class}, null, redirectTarget, "5").isSupported) {
            return;
        }
        HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "handleDynamic "
                + "dynamicSize:" + (dynamicMap != null ? dynamicMap.size() : 0)
                + " sellPointId:" + (sellingPoint != null ? sellingPoint.readAppId() : "")
                + " spaceObjectInfoId:" + (spaceObjectInfo != null ? spaceObjectInfo.getAppId() : ""));

        // With no effects, or with neither a selling point nor a corner, nothing can suppress the
        // map.
        if (null == dynamicMap || dynamicMap.isEmpty() || (null == sellingPoint && null == spaceObjectInfo)) {
            HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "handleDynamic 微动效或卖点、角标为空，无需处理dynamicMap, sellingPoint isNull:" + (sellingPoint == null) + " spaceObjectInfo isNull:" + (spaceObjectInfo == null));
            return;
        }

        // At least one suppressing tool ("memo" or "adCorner") and at least one target ("dynamic"
        // or "revisitTip") must be configured.
        List<String> exclusiveToolsList = HomeConfig.getExclusiveToolsList();
        if (CollectionUtils.isEmpty(exclusiveToolsList) ||
                !(exclusiveToolsList.contains("memo") || exclusiveToolsList.contains("adCorner"))) {
            HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "handleDynamic 没有配置与微动效互斥的工具，无需处理dynamicMap");
            return;
        }

        if (!exclusiveToolsList.contains("dynamic") && !exclusiveToolsList.contains("revisitTip")) {
            HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "handleDynamic 未配置微动效、复访气泡，无需处理dynamicMap");
            return;
        }

        // Either index is -1 when that tool is absent. The branches below treat -1 differently: i
        // < -1 is never true, so a -1 target is removed only where the code tests for -1
        // explicitly.
        int dynamicIndex = exclusiveToolsList.indexOf("dynamic");
        int revisitTipIndex = exclusiveToolsList.indexOf("revisitTip");

        for (int i = 0; i < exclusiveToolsList.size(); i++) {
            String type = exclusiveToolsList.get(i);
            switch (type) {
                case "memo":
                    // A selling point whose app is in the grid removes normal effects only when
                    // "memo" precedes "dynamic". It also removes revisit tips when "revisitTip"
                    // comes later or is absent. Example: ["memo", "dynamic"] removes both normal
                    // effects and revisit tips.
                    if (null != sellingPoint) {
                        String appId = sellingPoint.readAppId();
                        if (isContainAppId(appId)) {
                            if (i < dynamicIndex) {
                                removeDynamicItems(dynamicMap, "dynamic", "memo");
                            }
                            if (i < revisitTipIndex || revisitTipIndex == -1) {
                                removeDynamicItems(dynamicMap, "revisitTip", "memo");
                            }
                        }
                    }
                    break;
                case "adCorner":
                    // Corners on king-kong apps never suppress effects here. Other corners whose
                    // app is in the grid remove only the kinds listed after "adCorner", and remove
                    // nothing of a kind that is absent from the list.
                    if (null != spaceObjectInfo && !isKingKongCorner(spaceObjectInfo)) {
                        final String appId = spaceObjectInfo.getAppId();
                        if (isContainAppId(appId)) {
                            if (i < dynamicIndex) {
                                removeDynamicItems(dynamicMap, "dynamic", "adCorner");
                            }
                            if (i < revisitTipIndex) {
                                removeDynamicItems(dynamicMap, "revisitTip", "adCorner");
                            }
                        }
                    }
                    break;
                case "dynamic":
                    // Between the two effect kinds, whichever is listed first and still present
                    // removes the other, judged on the map as earlier tools left it.
                    if (containsNormalDynamic(dynamicMap)) {
                        if (i < revisitTipIndex) {
                            removeDynamicItems(dynamicMap, "revisitTip", "dynamic");
                        }
                    }
                    break;
                case "revisitTip":
                    if (containsRevisitTip(dynamicMap)) {
                        if (i < dynamicIndex) {
                            removeDynamicItems(dynamicMap, "dynamic", "revisitTip");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Decides whether the selling point survives: it returns the point unchanged, or null when a
     * tool listed before "memo" is present. The point's app must be in the grid and pass
     * SELL_POINT fatigue before any rival is considered.
     */
    public static SellingPoint handleSellPointExclusion(Map<String, DynamicInfoWrapper> dynamicMap, SellingPoint sellingPoint, SimpleSpaceObjectInfo spaceObjectInfo) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dynamicMap, sellingPoint, spaceObjectInfo, Map.class, SellingPoint.class, SimpleSpaceObjectInfo.class, SellingPoint.class}, null, redirectTarget, "6");
            if (proxyResult.isSupported) {
                return (SellingPoint) proxyResult.result;
            }
        }

        HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "handleSellPoint "
                + "dynamicSize:" + (dynamicMap != null ? dynamicMap.size() : 0)
                + " sellPointId:" + (sellingPoint != null ? sellingPoint.readAppId() : "")
                + " spaceObjectInfoId:" + (spaceObjectInfo != null ? spaceObjectInfo.getAppId() : ""));
        // A null selling point comes back as null; without a non-empty map or a corner there is no
        // rival.
        if (null == sellingPoint || ((null == dynamicMap || dynamicMap.isEmpty()) && null == spaceObjectInfo)) {
            HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "handleSellPoint 微动效或卖点、角标为空，无需处理sellingPoint, sellingPoint isNull:" + (sellingPoint == null) + " spaceObjectInfo isNull:" + (spaceObjectInfo == null));
            return sellingPoint;
        }
        String appId = sellingPoint.readAppId();
        if (!isContainAppId(appId)) {
            return sellingPoint;
        }

        if (!checkFatigue(FatigueManagerV2.NewFatigueControlType.SELL_POINT, appId)) {
            return sellingPoint;
        }

        // The list must name a rival ("dynamic", "revisitTip" or "adCorner") and "memo" itself, or
        // the point is kept.
        List<String> exclusiveToolsList = HomeConfig.getExclusiveToolsList();
        if (CollectionUtils.isEmpty(exclusiveToolsList) || !(exclusiveToolsList.contains("dynamic") || exclusiveToolsList.contains("revisitTip") || exclusiveToolsList.contains("adCorner"))) {
            HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "handleSellPoint 没有配置与卖点互斥的工具，无需处理sellingPoint");
            return sellingPoint;
        }

        if (!exclusiveToolsList.contains("memo")) {
            HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "handleSellPoint 未配置卖点，无需处理sellingPoint");
            return sellingPoint;
        }
        SellingPoint resultSellingPoint = sellingPoint;
        int memoIndex = exclusiveToolsList.indexOf("memo");
        for (int i = 0; i < exclusiveToolsList.size(); i++) {
            if (null == resultSellingPoint) {
                break;
            }
            // memoIndex cannot be -1 here, so only tools ahead of "memo" suppress it. Each
            // suppression is reported with reason S017 and the rival's name, and the loop stops on
            // the next pass.
            final boolean triggered = i < memoIndex || memoIndex == -1;
            switch (exclusiveToolsList.get(i)) {
                case "dynamic":
                    if (null != dynamicMap) {
                        if (triggered) {
                            if (containsNormalDynamic(dynamicMap)) {
                                HomeAnimReplayUtil.reportSellingPointCheck(resultSellingPoint, "S017", "dynamic");
                                HomeLoggerUtils.warn("MultiToolsExclusiveHelper", "handleSellPoint 微动效抑制卖点");
                                resultSellingPoint = null;
                            }
                        }
                    }
                    break;
                case "adCorner":
                    // A non-king-kong corner suppresses on presence alone; its app and fatigue are
                    // not checked in this branch.
                    if (null != spaceObjectInfo) {
                        if (!isKingKongCorner(spaceObjectInfo) && triggered) {
                            HomeAnimReplayUtil.reportSellingPointCheck(resultSellingPoint, "S017", "adCorner");
                            HomeLoggerUtils.warn("MultiToolsExclusiveHelper", "handleSellPoint 角标抑制卖点");
                            resultSellingPoint = null;
                        }
                    }
                    break;
                case "revisitTip":
                    if (null != dynamicMap) {
                        if (triggered) {
                            if (containsRevisitTip(dynamicMap)) {
                                HomeAnimReplayUtil.reportSellingPointCheck(resultSellingPoint, "S017", "revisitTip");
                                HomeLoggerUtils.warn("MultiToolsExclusiveHelper", "handleSellPoint 复访气泡抑制卖点");
                                resultSellingPoint = null;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return resultSellingPoint;
    }


    /**
     * True when appId equals playedAnimAppId. TextUtils.equals treats two nulls as equal, so a
     * null appId matches when no id is recorded.
     */
    public static boolean hasPlayedAnim(String appId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appId, null, redirectTarget, "7", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        boolean result = TextUtils.equals(playedAnimAppId, appId);
        HomeLoggerUtils.debug("HomeBlueDotHelper", "hasPlayedAnim:" + result + " appId:" + appId + " sCurPlayedAnimAppId:" + playedAnimAppId);
        return result;
    }

    /**
     * True only for LocaleHelper locale flags 1, 2 and 3; any other flag gives false.
     */
    public static boolean isAlipayLocaleSupported() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "8", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        int localeFlag = LocaleHelper.getInstance().getAlipayLocaleFlag();
        if (localeFlag == 1 || localeFlag == 3 || localeFlag == 2) {
            return true;
        }
        return false;
    }

    /**
     * Stops at the first entry passing isNormalDynamic; an empty map gives false and the map must
     * not be null. Each test may query the grid cache and the fatigue manager.
     */
    public static boolean containsNormalDynamic(Map<String, DynamicInfoWrapper> dynamicMap) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(dynamicMap, null, redirectTarget, "9", Map.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        for (DynamicInfoWrapper dynamic : dynamicMap.values()) {
            if (isNormalDynamic(dynamic)) {
                return true;
            }
        }
        HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "isContainNormalDynamicInMap false");
        return false;
    }

    /**
     * Same scan as containsNormalDynamic, using isRevisitTip; the map must not be null.
     */
    public static boolean containsRevisitTip(Map<String, DynamicInfoWrapper> dynamicMap) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(dynamicMap, null, redirectTarget, "10", Map.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        for (DynamicInfoWrapper dynamic : dynamicMap.values()) {
            if (isRevisitTip(dynamic)) {
                return true;
            }
        }
        HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "isContainRevisitTipInMap false");
        return false;
    }

    /**
     * True for a null response or a null or empty extInfo; parseExtInfo tests this before parsing.
     */
    public static boolean isExtInfoEmpty(DynamicInfoRes res) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(res, null, redirectTarget, "11", DynamicInfoRes.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return null == res || TextUtils.isEmpty(res.extInfo);
    }

    /**
     * Linear scan of HomeGridCacheUtil's grid cache for an exact, case-sensitive id match. An
     * empty id, or a null or empty cache, gives false, so decorations of apps outside the cached
     * grid drop out of every check that calls this.
     */
    public static boolean isContainAppId(String appId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appId, null, redirectTarget, "12", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(appId)) {
            HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "isContainAppId: false appId:" + appId);
            return false;
        }
        List<HomeGridAppItem> appList = HomeGridCacheUtil.getInstance().getGridCache();
        if (null == appList || appList.isEmpty()) {
            HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "isContainAppId: false appId:" + appId + " list is empty");
            return false;
        }

        for (HomeGridAppItem item : appList) {
            if (item != null
                    && TextUtils.equals(item.appId, appId)) {
                return true;
            }
        }
        HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "isContainAppId: list not contain appId:" + appId);
        return false;
    }

    /**
     * Asks WalletVersionUtil whether the HOME_GRID_DYNAMIC function is available with no app id;
     * the debug log is written only on the false branch.
     */
    public static boolean isDynamicFuncAvailable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "13", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        if (!WalletVersionUtil.isFuncAvailable("HOME_GRID_DYNAMIC", null)) {
            HomeLoggerUtils.debug("DynamicShowController", "isIssuedData   isFuncAvailable");
            return false;
        }
        return true;
    }

    /**
     * Matches the corner's app id against HomeTopFourManager.initTopFour(). spaceObjectInfo must
     * not be null, since its id is read before any check; an empty config list gives false.
     */
    public static boolean isKingKongCorner(SimpleSpaceObjectInfo spaceObjectInfo) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(spaceObjectInfo, null, redirectTarget, "14", SimpleSpaceObjectInfo.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        String appId = spaceObjectInfo.getAppId();
        List<KingKongModel> configList = HomeTopFourManager.getInstance().initTopFour();
        if (!CollectionUtils.isEmpty(configList)) {
            for (KingKongModel model : configList) {
                if (null != model) {
                    if (TextUtils.equals(appId, model.getAppId())) {
                        HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "KingKongCorner ignore appId:" + appId);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads bit 0 of the left-drawer mask: mask 5 (binary 101) gives true, mask 4 (binary 100)
     * gives false. A missing component gives false.
     */
    public static boolean isLeftDrawerConfig() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "15", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        final HomeLeftDrawerCPService homeLeftDrawerCPService = ComponentService.get(HomeLeftDrawerCPService.class);
        if (null == homeLeftDrawerCPService) {
            HomeLoggerUtils.debug("H_HomeLeftDrawerLayoutUtil", "isLeftDrawerConfig: homeLeftDrawerCPService null, return");
            return false;
        }
        int result = homeLeftDrawerCPService.getHomeDrawerLeftConfig();
        boolean isConfig = ((result & 1) != 0);
        HomeLoggerUtils.debug("H_HomeLeftDrawerLayoutUtil", "isLeftDrawerConfig: mask = " + result + ", config = " + isConfig);
        return isConfig;
    }

    /**
     * Result of the per-app HOME_GRID_DYNAMIC check, memoised in HomeOnLayoutCacheUtil under
     * "key_cache_show_on_view" followed by the id. Only a call that finds no cached entry asks
     * WalletVersionUtil; a null id builds the key "key_cache_show_on_viewnull".
     */
    public static boolean isShowOnView(String appId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appId, null, redirectTarget, "16", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        String cacheKey = "key_cache_show_on_view" + appId;
        Boolean configCache = HomeOnLayoutCacheUtil.getInstance().getCached(cacheKey, Boolean.class);
        if (null != configCache) {
            HomeLoggerUtils.debug("DynamicShowController", "isShowOnView configCache:" + configCache);
            return configCache;
        }
        boolean isFuncAvailable = WalletVersionUtil.isFuncAvailable("HOME_GRID_DYNAMIC", appId);
        HomeLoggerUtils.debug("DynamicShowController", "isShowOnView   isFuncAvailable:" + isFuncAvailable);
        HomeOnLayoutCacheUtil.getInstance().putCached(cacheKey, isFuncAvailable);
        return isFuncAvailable;
    }

    /**
     * A normal effect is a non-null entry that is not a revisit tip, whose app is in the grid and
     * that passes DYNAMIC fatigue. An entry with a revisit bizId that fails REVISIT_BUBBLE fatigue
     * is therefore not a revisit tip, and counts as normal if it passes DYNAMIC fatigue.
     */
    public static boolean isNormalDynamic(DynamicInfoWrapper dynamic) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(dynamic, null, redirectTarget, "17", DynamicInfoWrapper.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        if (null == dynamic) {
            return false;
        }
        return !isRevisitTip(dynamic) && isContainAppId(dynamic.getAppId()) && checkFatigue(FatigueManagerV2.NewFatigueControlType.DYNAMIC, dynamic.getAppId());
    }

    /**
     * A revisit tip needs its app in the grid, a bizId of GGHF0002 or GGHF0003, and a pass of
     * REVISIT_BUBBLE fatigue. The && order runs the fatigue check only after a bizId match.
     */
    public static boolean isRevisitTip(DynamicInfoWrapper dynamic) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(dynamic, null, redirectTarget, "18", DynamicInfoWrapper.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        if (null == dynamic) {
            return false;
        }
        if (!isContainAppId(dynamic.getAppId())) {
            return false;
        }
        return ("GGHF0002".equals(dynamic.getBizId()) || "GGHF0003".equals(dynamic.getBizId()) )&& checkFatigue(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE, dynamic.getAppId());
    }

    /**
     * Any exception from the service lookup or the dialog call is logged and swallowed, so callers
     * get no failure signal.
     */
    public static void showChangeAccountDialog2(Activity activity, JSONObject userObj) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{activity, userObj, Activity.class, JSONObject.class, void.class},
                null, redirectTarget, "19").isSupported) {
            return;
        }
        try {
            MicroServiceUtil.getMicroService(LogoutService.class).showChangeAccountDialog(activity, userObj);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("SettingUtils", e.toString());
        }
    }

    /**
     * Enabled only when the rollback switch is off, the item is non-null and HomeRevisionUtils
     * reports it as the last unmovable app. buildCompositeIcons and updateCompositeIconsCache both
     * gate on this.
     */
    public static boolean isMiniAppCombineIconEnable(HomeGridAppItem appItem) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appItem, null, redirectTarget, "20", HomeGridAppItem.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        boolean result = !HomeConfig.rollbackMiniAppCombineIcon()
                && appItem != null
                && HomeRevisionUtils.isLastUnmovableApp(appItem.moveable, appItem.appId);
        HomeLoggerUtils.debug("MiniAppIconManager",
                "miniAppCombineIconEnable, result: " + result  +", appItem: " + appItem);
        return result;
    }

    /**
     * Returns the parsed colour int, or defaultValue when Color.parseColor throws, e.g. for a
     * malformed string such as "red1".
     */
    public static int parseColorOrDefault(String colorString, int defaultValue) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{colorString, defaultValue, String.class, int.class, int.class}, null, redirectTarget, "21");
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns null when extInfo is missing or parsing throws; otherwise the JSON object's fields
     * as a string map, e.g. {"a":"1"} gives a=1.
     */
    public static HashMap<String, String> parseExtInfo(DynamicInfoRes info) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(info, null, redirectTarget, "22", DynamicInfoRes.class, HashMap.class);
            if (proxyResult.isSupported) {
                return (HashMap) proxyResult.result;
            }
        }
        if (DynamicResUtil.isExtInfoEmpty(info)) {
            return null;
        }

        HashMap<String, String> result = null;
        try {
            // StringMapTypeRef carries the HashMap<String, String> generic type that a class
            // literal cannot express, so fastjson builds that map type directly.
            result = JSON.parseObject(info.extInfo, new StringMapTypeRef());
        } catch (Exception e) {
            HomeLoggerUtils.error("DynamicResUtil", e);
        }
        HomeLoggerUtils.debug("DynamicResUtil", "parseExtInfo:" + result);
        return result;
    }

    /**
     * 移除指定的微动效
     */
    public static void removeDynamicItems(@NonNull Map<String, DynamicInfoWrapper> dynamicMap, String name, String anotherName) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{dynamicMap, name, anotherName, Map.class, String.class, String.class, void.class}, null, redirectTarget, "23").isSupported) {
            return;
        }
        // Deletes every entry of the kind named by name ("revisitTip" or "dynamic"); any other
        // name removes nothing. Deleting goes through the iterator, the only way to remove while
        // iterating a map without ConcurrentModificationException. anotherName, the suppressing
        // tool, goes only into the replay record and the log.
        Iterator<Map.Entry<String, DynamicInfoWrapper>> iterator = dynamicMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DynamicInfoWrapper> entry = iterator.next();
            DynamicInfoWrapper dynamicInfoWrapper = entry.getValue();
            if (null != dynamicInfoWrapper) {
                boolean isRevisitTip = TextUtils.equals(name, "revisitTip");
                if ((isRevisitTip && isRevisitTip(dynamicInfoWrapper))
                        || (TextUtils.equals(name, "dynamic") && isNormalDynamic(dynamicInfoWrapper))) {
                    if (isRevisitTip) {
                        // Dropping a revisit tip also tells ItemAnimationManager that no revisit
                        // data is pending.
                        ItemAnimationManager.getInstance().setHaveRevisitData(false);
                    }
                    if(isRevisitTip){
                        // Replay records are saved only when the hrt upgrade switch is off and
                        // item-animation replay is enabled. Revisit tips use code G009 with
                        // saveGuideReplay; normal effects use code E028 with saveDynamicReplay.
                        if (!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled()) {
                            HashMap<String, String> extraMap = new HashMap<>();
                            extraMap.put("reason", HomeAnimReplayUtil.getReasonMessage("G009"));
                            extraMap.put("checkType", anotherName);
                            HomeAnimReplayUtil.saveGuideReplay(dynamicInfoWrapper, "G009", extraMap);
                        }
                    }
                    else {
                        if (!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled()) {
                            HashMap<String, String> extraMap = new HashMap<>();
                            extraMap.put("reason", HomeAnimReplayUtil.getReasonMessage("E028"));
                            extraMap.put("checkType", anotherName);
                            HomeAnimReplayUtil.saveDynamicReplay(dynamicInfoWrapper, "E028", extraMap);
                        }
                    }
                    iterator.remove();
                    HomeLoggerUtils.warn("MultiToolsExclusiveHelper", "removeDynamicItem " + name + dynamicInfoWrapper.getAppId() + "被" + anotherName + "抑制");
                }
            }
        }
    }

    /**
     * Mutates topAppList, which must support remove and set. It first drops at most one
     * time-limited item, then swaps the first item with id 2018072560844004 for a
     * MiniAppGridItemModel holding the composite icons.
     */
    public static void insertMiniAppItem(List<BaseGridItemModel> topAppList) {
        if (redirectTarget != null && PatchProxy.proxy(topAppList, null, redirectTarget, "24", List.class, void.class).isSupported) {
            return;
        }
        if (topAppList.size() > 0) {
            // The backward scan removes the last time-limited item in list order and stops, so any
            // earlier time-limited item stays.
            for (int i = topAppList.size() - 1; i >= 0; i--) {
                HomeGridAppItem appItem = topAppList.get(i);
                if (appItem != null && AppManagerUtils.isTimelimit(topAppList, appItem.appId)) {
                    topAppList.remove(appItem);
                    HomeLoggerUtils.debug("DataGeneratorHelper",
                            "isTimelimit, remove, appitem: " + appItem);
                    break;
                }
            }
        }
        for (int i = 0; i < topAppList.size(); i++) {
            HomeGridAppItem appItem = topAppList.get(i);
            if (appItem != null && TextUtils.equals(appItem.appId, "2018072560844004")) {
                // The wrapper is built from the same item and set at the same index, so the cell
                // keeps its place in the grid.
                MiniAppGridItemModel miniAppModel = new MiniAppGridItemModel(appItem);
                miniAppModel.miniAppIconModel = buildCompositeIcons(appItem);
                topAppList.set(i, miniAppModel);
                break;
            }
        }
    }

    /**
     * Runs the combine-icon gate on an unmovable item carrying the mini-app entry id. When it
     * passes, the grid cache is marked updated; when it fails, nothing changes.
     */
    public static void updateCompositeIconsCache() {
        if (redirectTarget != null && PatchProxy.proxy(null, redirectTarget, "25", void.class).isSupported) {
            return;
        }
        HomeGridAppItem mockAppItem = new HomeGridAppItem();
        mockAppItem.moveable = false;
        mockAppItem.appId = "2018072560844004";
        if (isMiniAppCombineIconEnable(mockAppItem)) {
            HomeLoggerUtils.debug("MiniAppIconManager",
                    "needUpdateCompositeIcons, setCacheUpdated(true)");
            HomeGridCacheUtil.getInstance().setCacheUpdated(true);
        }
    }

    /**
     * Builds "[tag,message]", e.g. ("SettingLogger", "init") gives "[SettingLogger,init]"; a null
     * part prints as "null".
     */
    public static String formatPair(String tag, String message) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, message, String.class, String.class, String.class}, null, redirectTarget, "26");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "[" + tag + "," + message + "]";
    }

    /**
     * Starts app 20000027 through the micro-application context with null source and params;
     * failures are logged, not thrown.
     */
    public static void openApp() {
        if (redirectTarget != null && PatchProxy.proxy(null, redirectTarget, "27", void.class).isSupported) {
            return;
        }
        try {
            AlipayApplication.getInstance().getMicroApplicationContext().startApp(null, "20000027", null);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("SettingUtils", e.toString());
        }
    }

    /**
     * Returns 0 when AppManagerUtils.canAddToHome allows the app and 1 when it refuses. Returns 8
     * when the app is outside the market set, unknown locally, and the batch request returns
     * nothing usable. The market set is also stored through HomeAppCacheUtil as a side effect.
     */
    public static int getAddToHomeStatus(String appId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appId, null, redirectTarget, "28", String.class, int.class);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        Set<String> marketapps = new HashSet<>(); //拉取市场可添加应用列表
        // If fetching the market set throws, the set stays empty, so every id then goes through
        // the local lookup and, if needed, the batch request.
        try {
            marketapps = ServiceHelper.appManageService().getMarketApps();
            HomeAppCacheUtil.setMarkerAppCacheSet(marketapps);
        } catch (Throwable e) {
            HomeLoggerUtils.error("ErrorCodeDetailed", e);
        }

        HomeLoggerUtils.debug("ErrorCodeDetailed", " marketapps:" + marketapps);
        App app = ServiceHelper.appManageService().getAppById(appId);
        // An id in the market set skips the batch request even when getAppById returned null.
        boolean needAppBasesBatch = !marketapps.contains(appId);//市场应用里不存在则需要请求batch接口
        if (needAppBasesBatch) {
            HomeLoggerUtils.debug("ErrorCodeDetailed", "marketapps do not contains ");
            if (app == null) {
                List<App> apps = ServiceHelper.appManageService().requestAppBasesBatch(Arrays.asList(appId));
                // A null or empty batch result, or a null first element, ends the check with 8
                // before canAddToHome runs.
                if (apps == null || apps.isEmpty() || apps.get(0) == null) {
                    HomeLoggerUtils.debug("ErrorCodeDetailed", "requestAppBasesBatch, false");
                    return 8;
                } else {
                    app = apps.get(0);
                }
            }
        }
        boolean canAdd = AppManagerUtils.canAddToHome(app, marketapps, true);
        return canAdd ? 0 : 1;
    }

    /**
     * True only when server time is before endTime, the app is not on the home stage, and
     * AddToHomeCPService allows adding it. A missing service leaves both flags false, so the
     * answer is false. Example: curTime 1000 with endTime 1000 gives isInValidPeriod false.
     */
    public static boolean canCacheAppData(String appId, long endTime) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appId, endTime, String.class, long.class, boolean.class}, null, redirectTarget, "29");
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(appId)) {
            return false;
        }

        long curTime = ToolUtils.getServerTime();
        boolean isInValidPeriod = curTime < endTime;
        boolean isAppInHome = false;
        boolean canAddToHome = false;

        AddToHomeCPService addToHomeCPService = ComponentService.get(AddToHomeCPService.class);
        if (null != addToHomeCPService) {
            isAppInHome = addToHomeCPService.isAppInHomeStage(appId);
            canAddToHome = addToHomeCPService.canAddAppToHome(appId);
        }

        boolean canCache = isInValidPeriod && !isAppInHome && canAddToHome;
        HomeLoggerUtils.debug("FontPageAppSuggestion_", "canCacheAppData: curTime=" + curTime +
                ", endTime=" + endTime + ", isInValidPeriod=" + isInValidPeriod +
                ", isAppInHome=" + isAppInHome + ", canAddToHome=" + canAddToHome +
                ", canCache=" + canCache);
        return canCache;
    }

    /**
     * Delegates to the three-argument overload, using the component's isAppInMyAppsInternal as the
     * already-added test.
     */
    @AddToHomeServiceResultCode
    public static int canCallAddToHome(AddToHomeCPServiceImpl addToHomeCPServiceImpl, String appId, @AddToHomeType String moduleName) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{addToHomeCPServiceImpl, appId, moduleName, AddToHomeCPServiceImpl.class, String.class, String.class, int.class}, null, redirectTarget, "30");
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        return canCallAddToHome(appId, moduleName, addToHomeCPServiceImpl::isAppInMyAppsInternal);
    }

    /** The check itself; isAppInMyApps is the caller's own "already in my apps" test (the component's or the add-to-home service's). */
    @AddToHomeServiceResultCode
    public static int canCallAddToHome(String appId, @AddToHomeType String moduleName, java.util.function.Predicate<String> isAppInMyApps) {
        // Checks run in fixed order and the first decisive one returns. An empty id gives 8, a
        // time-limited app 0, and an app already in my apps 2; otherwise getAddToHomeStatus
        // decides, followed by the fatigue rules.
        HomeLoggerUtils.debug("ErrorCodeDetailed", "canCallAddToHomeInternal:appId = [" + appId + "]");
        if (TextUtils.isEmpty(appId)) {
            return 8;
        }

        // The time-limit check runs before the already-added test, so a time-limited app returns 0
        // even when isAppInMyApps would be true.
        boolean timelimit = AppManagerUtils.isTimelimit(getMineApps(), appId);
        if (timelimit) {
            HomeLoggerUtils.debug("ErrorCodeDetailed", "canAddToHomeWithAppId, is timelimit,return true");
            return 0;
        }

        boolean isInHomeStage = isAppInMyApps.test(appId);
        if (isInHomeStage) {
            HomeLoggerUtils.debug("ErrorCodeDetailed", "canAddToHomeWithAppId, is in homestage , return false");
            return 2;
        }

        // With the convergence switch on, the status from getAddToHomeStatus is final and no
        // fatigue applies. A nonzero status also skips every fatigue check.
        int canAdd = getAddToHomeStatus(appId);
        if (HomeConfig.isAddHomeConvergenceRb()) {
            return canAdd;
        }
        if (canAdd == 0) {
            HomeLoggerUtils.debug("ErrorCodeDetailed", "canAddToHomeWithAppId start");
            // With no AppFatigue record, with the stage fatigue switch off, or for an "addToApps"
            // call allowed to skip fatigue, the app passes with status 0.
            AppFatigue appFatigue = AddToHomeFatigue.getInstance().passFatigueControl(appId);
            if (appFatigue == null) {
                HomeLoggerUtils.warn("ErrorCodeDetailed", "canAddToHomeWithAppId appFatigue == null");
                return canAdd;
            }
            if (!AddToHomeFatigue.getInstance().isStageAppFatigueSwitch()) {
                HomeLoggerUtils.warn("ErrorCodeDetailed", "canAddToHomeWithAppId isEnableFatigue false");
                return canAdd;
            }
            if (TextUtils.equals(moduleName, "addToApps") && AddToHomeFatigue.getInstance().isSkipFatigueCheck(appFatigue)) {
                HomeLoggerUtils.warn("ErrorCodeDetailed", "canAddToHomeWithAppId isSkipFatigueCheck true");
                return canAdd;
            }
            // A hidden home-set result is tested before the config and returns 15.
            if (AddToHomeFatigue.getInstance().isHideHomeSet(appFatigue)) {
                HomeLoggerUtils.warn("ErrorCodeDetailed", "canAddToHomeWithAppId isHideHomeSet");
                return 15;
            }
            HomeSetFatigueConfig homeSetFatigueConfig = appFatigue.getHomeSetFatigueConfig();
            if (homeSetFatigueConfig == null) {
                HomeLoggerUtils.warn("ErrorCodeDetailed", "canAddToHomeWithAppId homeSetFatigueConfig==null");
                return canAdd;
            }
            // Inside the component or tips exposure window the app passes at once, before the
            // call-count limits are checked.
            if ("component".equals(moduleName) && AddToHomeFatigueManager.isComponentInExposureTime(appId)) {
                HomeLoggerUtils.info("ErrorCodeDetailed", "canAddToHomeWithAppId isComponentInExposureTime");
                return 0;
            }
            if ("tips".equals(moduleName) && AddToHomeFatigueManager.isTipsInExposureTime(appId)) {
                HomeLoggerUtils.info("ErrorCodeDetailed", "canAddToHomeWithAppId isTipsInExposureTime");
                return 0;
            }
            // A null appGlobal or globalCount limit is read as 0 and passed, with the "ADD_"
            // prefix, to AddToHomeFatigue's checks. Failing the per-app limit returns 12 and
            // failing the global limit returns 13.
            int appGlobal = null == homeSetFatigueConfig.appGlobal ? 0 : homeSetFatigueConfig.appGlobal;
            if (!AddToHomeFatigue.getInstance().isPassAppGlobalCallTimeFatigue(appFatigue.getAppId(), "ADD_", appGlobal)) {
                HomeLoggerUtils.warn("ErrorCodeDetailed", "canAddToHomeWithAppId appGlobal");
                return 12;
            }
            int globalCount = null == homeSetFatigueConfig.globalCount ? 0 : homeSetFatigueConfig.globalCount;
            if (!AddToHomeFatigue.getInstance().isPassGlobalCallTimeFatigue(appFatigue.getAppId(), "ADD_", globalCount)) {
                HomeLoggerUtils.warn("ErrorCodeDetailed", "canAddToHomeWithAppId globalCount");
                return 13;
            }
            HomeLoggerUtils.info("ErrorCodeDetailed", "canAddToHomeWithAppId pass");
            return canAdd;
        } else {
            return canAdd;
        }
    }

    /**
     * Wraps each App in a new BaseGridItemModel, keeping order; allApps must not be null.
     */
    public static List<BaseGridItemModel> castToBaseItemModels(List<App> allApps) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(allApps, null, redirectTarget, "31", List.class, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<BaseGridItemModel> topAppList = new ArrayList<>();
        for (App app: allApps) {
            topAppList.add(new BaseGridItemModel(app));
        }
        HomeLoggerUtils.debug("DataGeneratorHelper",
                "castAppListToBaseItemModelList, topAppList: " + topAppList);
        return topAppList;
    }

    /**
     * When the new fatigue system is off, every type passes. Otherwise
     * FatigueManagerV2.isPassFatigue decides with null extra arguments, and a failure is logged.
     */
    public static boolean checkFatigue(FatigueManagerV2.NewFatigueControlType type, String appId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, appId, FatigueManagerV2.NewFatigueControlType.class, String.class, boolean.class}, null, redirectTarget, "32");
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        if (FatigueManagerV2.getInstance().isNewFatigueEnabled()) {
            boolean pass = FatigueManagerV2.getInstance().isPassFatigue(type, appId, null, null);
            if (!pass) {
                HomeLoggerUtils.debug("MultiToolsExclusiveHelper", "checkFatigue not pass type:" + type + " appId:" + appId);
            }
            return pass;
        }
        //未开启新疲劳度时，默认返回true
        return true;
    }

    /**
     * Sends a click for spm on the current top page with biz code ALIPAYHOME. params is copied
     * first, so the caller's map is not modified; params must not be null, because HashMap's copy
     * constructor throws on null.
     */
    public static void trackSpmClick(String spm, Map<String, String> params) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{spm, params, String.class, Map.class, void.class}, null, redirectTarget, "33").isSupported) {
            return;
        }
        SpmBehavior.Builder builder = new SpmBehavior.Builder(spm);
        builder.setBizCode("ALIPAYHOME");
        builder.setPage(SpmTracker.getTopPage());

        Map<String, String> paramsToSet = new HashMap<String, String>(params);

        // "newChinfo" and "scm" move from the extra parameters to their own builder fields and are
        // removed so they are not sent twice. Empty values stay in the extra parameters.
        if(!paramsToSet.isEmpty()) {
            String newChinfoStr = paramsToSet.get("newChinfo");
            if(!TextUtils.isEmpty(newChinfoStr)) {
                builder.setNewChinfo(newChinfoStr);
                paramsToSet.remove("newChinfo");
            }

            String scmStr = paramsToSet.get("scm");
            if(!TextUtils.isEmpty(scmStr)) {
                builder.setScm(scmStr);
                paramsToSet.remove("scm");
            }
        }

        builder.setExtParams(paramsToSet);
        builder.click();
    }

    /**
     * Builds a string map of client context for logging: device and version, app mode, youth-mode
     * state, location permission and last known location, chosen city, account region and excluded
     * apps. Any exception stops filling, and the map collected so far is returned.
     */
    public static Map<String, String> buildLogParams(Map<String, DynamicInfoWrapper> dynamicDataMap){
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(dynamicDataMap, null, redirectTarget, "34", Map.class, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        Map<String, String> ext = new HashMap<>();
        try {
            ext.put("mobileModel", DeviceInfo.getInstance().getmMobileModel());
            SettingsManager settingsManager = SettingsManager.getInstance();
            if (null != settingsManager && null != settingsManager.getSettings()) {
                ext.put("appMode", settingsManager.getSettings().getAppMode());
            }
            // The youth-mode values default to false and empty when the skin center service is
            // absent. isAlreadySetYoung_UI is true when the enable-state string is non-empty.
            boolean childrenMode = false;
            String disableChildMode = "";
            boolean hasEntrance = false;
            SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
            if (null != skinCenterService) {
                childrenMode = skinCenterService.isOpen();
                hasEntrance = skinCenterService.hasUserSettingsEntrance();
                disableChildMode = skinCenterService.getAntYoungEnableState();
            }

            ext.put("productVersion", AppInfo.getInstance().getmProductVersion());
            ext.put("osVersion", DeviceInfo.getInstance().getOsVersion());
            ext.put("lastPageSpmId", SpmTracker.getSrcSpm(SpmTracker.getTopPage()));
            // sdkVersion is sent only when this HomeConfig switch is on, with the fixed value
            // 1.0.2.
            if (HomeConfig.queryCornerMakRemoveSdkVersionRb()) {
                ext.put("sdkVersion", "1.0.2");
            }
            ext.put("isYoung_UI", String.valueOf(childrenMode));
            ext.put("hasYoungEntrance_UI", String.valueOf(hasEntrance));
            ext.put("isAlreadySetYoung_UI", String.valueOf(!TextUtils.isEmpty(disableChildMode)));

            LBSService lbsService = ComponentService.get(LBSService.class);
            ext.put("hasLocationPermission", String.valueOf(null != lbsService && lbsService.hasLocationPermission()));
            // An empty updateType is reported as "AppWillStart".
            ext.put("updateType", TextUtils.isEmpty(updateType) ? "AppWillStart" : updateType);
            ext.put("mobileLevel", ConfigUtil.DowngradeConfig.getInstance().isLowDevice() ? "low" : "high");
            ext.put("lang", LocaleHelper.getInstance().getAlipayLocaleDes());
            // Asks for the last known location under biz type cdp with address, accepting a cached
            // fix up to 1800000 ms (30 minutes) old.
            LBSLocationRequest lbsLocationRequest = new LBSLocationRequest();
            lbsLocationRequest.setBizType("cdp");
            lbsLocationRequest.setNeedAddress(true);
            //缓存30分钟
            lbsLocationRequest.setCacheTimeInterval(1800000L);
            LBSLocationManagerService lbsMgr = (LBSLocationManagerService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(LBSLocationManagerService.class.getName());
            LBSLocation location = null;
            if (lbsMgr != null) {
                location = lbsMgr.getLastKnownLocation(lbsLocationRequest);
            }

            if (location != null) {
                ext.put("latitude", location.getLatitude() + "");
                ext.put("longitude", location.getLongitude() + "");
                ext.put("accuracy", location.getAccuracy() + "");
                ext.put("countryCode", location.getCountry());
                ext.put("locationTime", location.getLocationtime() + "");
                ext.put("cityAdCode", location.getCityAdcode());
                ext.put("districtAdcode", location.getDistrictAdcode());
                ext.put("adCode", location.getAdCode());
                // overseasCity is the negation of isChineseMainLand and is sent only when a
                // geocode result exists.
                if (null != location.getReGeocodeResult()) {
                    ext.put("overseasCity", !location.getReGeocodeResult().isChineseMainLand() + "");
                }
            }
            HomeCityInfo choosenCity = getCurrentCity();
            if (null != choosenCity) {
                ext.put("choosenCityCode", choosenCity.code);
                ext.put("choosenCity", choosenCity.name);
                ext.put("choosenDistrictAdcode", choosenCity.districtCode);
                // choosenOverseasCity is always the inverse of choosenCityIsMainland.
                ext.put("choosenMarketingDistrict", choosenCity.isMarketingDistrict ? "Y" : "N");
                ext.put("choosenCityIsMainland", choosenCity.isMainLand ? "Y" : "N");
                ext.put("choosenOverseasCity", choosenCity.isMainLand ? "N" : "Y");
            }

            //用户所属地区
            AccountService accountService = com.alipay.mobile.common.androidannotations.MicroServiceUtil.getMicroService(AccountService.class);
            if(accountService!=null){
                ext.put("curRegion", accountService.getCurRegion());
            }
            // excludeApps lists, comma-joined in map iteration order, the keys of entries whose
            // type is not 1. Example: A (type 2), B (type 1), C (type 0) builds "A,C,", and the
            // trailing comma is cut to "A,C". A null entry value throws, and the catch returns the
            // map without excludeApps.
            if(null != dynamicDataMap && !HomeConfig.homeEmptyExcludeAppIds()) {
                StringBuilder excludeApps = new StringBuilder();
                for (Map.Entry<String, DynamicInfoWrapper> entry : dynamicDataMap.entrySet()) {
                    DynamicInfoWrapper dynamicInfoWrapper = entry.getValue();
                    if(dynamicInfoWrapper.getType() == 1){
                        continue;
                    }
                    excludeApps.append(entry.getKey()).append(",");
                }

                if (excludeApps.length() > 0 && excludeApps.lastIndexOf(",") == excludeApps.length() - 1) {
                    excludeApps.deleteCharAt(excludeApps.lastIndexOf(","));
                }

                if (excludeApps.length() > 0) {
                    ext.put("excludeApps", excludeApps.toString());
                }
            }
        }catch (Exception e){
            HomeLoggerUtils.error("AdCornerManager", e);
        }
        // Cleared after every call, even after an exception, so a stored updateType is reported by
        // one call only.
        updateType = null;
        return ext;
    }

    /**
     * Writes a debug trace tagged "[SettingLogger,<tag>]" through formatPair.
     */
    public static void logInfo(String tag, String message) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{tag, message, String.class, String.class, void.class}, null, redirectTarget, "35").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug(formatPair("SettingLogger", tag), message);
    }

    /**
     * Uses the same tag format as logInfo, at error level with the throwable.
     */
    public static void logError(String tag, Throwable error) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{tag, error, String.class, Throwable.class, void.class}, null, redirectTarget, "36").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().error(formatPair("SettingLogger", tag), error);
    }

    /**
     * Last app added to home. getLastAddHomeAppId loads it from per-user storage while it is empty
     * and keeps it afterwards.
     */
    public static String lastAddHomeAppId;
    public static boolean initialized;
    public static boolean enabled;
    public static BadgeSDKService badgeSdkService;
    /**
     * hasPlayedAnim compares app ids against this.
     */
    public static String playedAnimAppId;
    /**
     * Pending update reason; buildLogParams reports it once and clears it.
     */
    public static String updateType;
    /**
     * Cache behind getAdvertisementService.
     */
    public static AdvertisementService advertisementService;


    /**
     * Looks the service up on first use and caches it; a null lookup is retried on the next call.
     */
    public static AdvertisementService getAdvertisementService() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "37", AdvertisementService.class);
            if (proxyResult.isSupported) {
                return (AdvertisementService) proxyResult.result;
            }
        }
        if (advertisementService == null) {
            advertisementService = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AdvertisementService.class.getName());
        }
        return advertisementService;
    }

    /**
     * Rebuilds the home grid from getHomeApps(0), applies insertMiniAppItem, and returns at most
     * livedata.getmHomeDisplayCount() items in order. Example: 10 apps with a display count of 8
     * give the first 8; 5 apps give all 5.
     */
    public static List<BaseGridItemModel> getAddHomeFullList(HomeRevisionUtils.GridDisplayModel livedata) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(livedata, null, redirectTarget, "38", HomeRevisionUtils.GridDisplayModel.class, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<BaseGridItemModel> appList = new ArrayList<>();
        appList.addAll(castToBaseItemModels(getHomeApps(0)));
        insertMiniAppItem(appList);
        int startMaxIndex = livedata.getmHomeDisplayCount();
        List<BaseGridItemModel> itemModels = new ArrayList<>();
        HomeLoggerUtils.debug("DataGeneratorHelper",
                "getAddHomeFullList: startMaxIndex = 0, appList size = " + appList.size());
        if (appList.size() > startMaxIndex && appList.size() > 0) {
            itemModels.addAll(appList.subList(0, startMaxIndex));
        } else if (appList.size() > 0) {
            itemModels.addAll(appList.subList(0, appList.size()));
        } else {
            itemModels.addAll(appList);
        }
        return itemModels;
    }

    /**
     * Returns the first display-count items of the home grid with appModel added; if the app is
     * already among them, that list is returned as it is. Otherwise the list is cut to count minus
     * one and appModel goes in front of the first last-unmovable item, or at the end when there is
     * none. Example: count 8, apps A, B, C, D, E with D the last unmovable app gives A, B, C, X,
     * D, E.
     */
    public static List<BaseGridItemModel> insertAppModel(BaseGridItemModel appModel, HomeRevisionUtils.GridDisplayModel livedata) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appModel, livedata, BaseGridItemModel.class, HomeRevisionUtils.GridDisplayModel.class, List.class}, null, redirectTarget, "39");
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<BaseGridItemModel> appList = new ArrayList<>();
        appList.addAll(castToBaseItemModels(getHomeApps(0)));
        insertMiniAppItem(appList);

        int startMaxIndex = livedata.getmHomeDisplayCount();
        List<BaseGridItemModel> cacheList = new ArrayList<>();
        if (appList.size() > startMaxIndex) {
            cacheList.addAll(appList.subList(0, startMaxIndex));
        } else {
            cacheList.addAll(appList);
        }
        for (int i = 0; i < cacheList.size(); i++) {
            HomeGridAppItem model = (HomeGridAppItem) cacheList.get(i);
            // The app-id comparison is exact; an already-listed app returns the list without
            // adding a duplicate.
            if (model != null && TextUtils.equals(appModel.appId, model.appId)) {
                return cacheList;
            }
        }
        // Leaves room for the new app, so the result never exceeds the display count.
        if (cacheList.size() > startMaxIndex - 1) {
            cacheList = cacheList.subList(0, startMaxIndex - 1);
        }
        // The default insertion point is the end, used when no item is the last unmovable app.
        int lastUnmovableIndex = cacheList.size();
        for (int i = 0; i < cacheList.size(); i++) {
            HomeGridAppItem model = (HomeGridAppItem) cacheList.get(i);
            if (model != null && HomeRevisionUtils.isLastUnmovableApp(model.moveable, model.appId)) {
                lastUnmovableIndex = i;
                break;
            }
        }
        cacheList.add(lastUnmovableIndex, appModel);
        return cacheList;
    }

    /**
     * Current city from HomeCityPickerService.getCurrentCity(true); null when the service is
     * unavailable or returns none.
     */
    @Nullable
    public static HomeCityInfo getCurrentCity() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "40", HomeCityInfo.class);
            if (proxyResult.isSupported) {
                return (HomeCityInfo) proxyResult.result;
            }
        }
        HomeCityPickerService cityPickerService = com.alipay.mobile.common.androidannotations.MicroServiceUtil.getExtServiceByInterface(HomeCityPickerService.class);
        if (null != cityPickerService) {
            HomeCityInfo homeCityInfo = cityPickerService.getCurrentCity(true);
            return homeCityInfo;
        }
        return null;
    }

    public static String getConfigForAB2(String bizId, String defaultValue) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizId, defaultValue, String.class, String.class, String.class}, null, redirectTarget, "41");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Looks ConfigService up on each call and passes bizId and defaultValue through unchanged.
        ConfigService configService = MicroServiceUtil.getMicroService(ConfigService.class);
        return configService.getConfigForAB(bizId, defaultValue);
    }

    /**
     * Returns "" unless the locale description is non-empty and the locale flag is 1, 2 or 3. The
     * config table is chosen by isEArea ("ea" or "normal"), falling back to the default table. A
     * String entry for the locale description is returned as it is; a missing or non-String entry
     * falls back to localized resource 856162464.
     */
    public static String getDefaultHintWord(Context context, boolean isEArea) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, isEArea, Context.class, boolean.class, String.class}, null, redirectTarget, "42");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String localeDes = LocaleHelper.getInstance().getAlipayLocaleDes();
        int localeFlag = LocaleHelper.getInstance().getAlipayLocaleFlag();
        //如果不支持国际版本 直接返回
        if (!TextUtils.isEmpty(localeDes) && (localeFlag == 1 || localeFlag == 3 || localeFlag == 2)) {
        } else {
            return "";
        }
        JSONObject defaultHintWordConfig = null;
        if (isEArea) {
            defaultHintWordConfig = HomeConfig.getDefaultHintWordConfig("ea");
        } else {
            defaultHintWordConfig = HomeConfig.getDefaultHintWordConfig("normal");
        }

        if (defaultHintWordConfig == null) {
            defaultHintWordConfig = HomeConfig.getDefaultHintWordConfig();
        }
        Object val = null;
        if (null != defaultHintWordConfig && defaultHintWordConfig.containsKey(localeDes) && defaultHintWordConfig.get(localeDes) != null) {
            val = defaultHintWordConfig.get(localeDes);
            if (val instanceof String) {
                HomeLoggerUtils.debug("_HintWord", "getDefaultHintWord, return val  is " + val);
                return (String) val;
            } else {
                HomeLoggerUtils.debug("_HintWord", "getDefaultHintWord, isn't String ");
                //如果是没有一一对应 就重新走系统的多语言
                return HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162464);
            }
        } else {
            HomeLoggerUtils.debug("_HintWord", "getDefaultHintWord, no localeDes");
            //如果在配置中没有相关语言文案 就使用默认多语言文案
            return HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162464);
        }
    }

    /**
     * Always fills cityPickerStatus. The search-bar cache is added only when NORMAL_ADS is not
     * downgraded and HomeRevisionUtils.isOldVersionV2(null) is false, using the V2 cache policy
     * when HomeConfig enables it.
     */
    public static HeadTitleModel getDefaultTitleModel() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "43", HeadTitleModel.class);
            if (proxyResult.isSupported) {
                return (HeadTitleModel) proxyResult.result;
            }
        }
        HeadTitleModel titleModel = new HeadTitleModel();
        HomeLoggerUtils.debug("getCityPickerShowedStatus", "start");
        titleModel.cityPickerStatus = ToolUtils.getCityPickerShowedStatus();
        HomeLoggerUtils.debug("getCityPickerShowedStatus", "end");
        if (DownGradeHelper.shouldDownGrade("NORMAL_ADS") || HomeRevisionUtils.isOldVersionV2(null)) {
            return titleModel;
        }

        HomeLoggerUtils.debug("HomeSearchWordCacheV2WithSpaceInfo", "getDefaultTitleModel");
        // Records the start of a client-cache hint-word request in HintWordsMonitor before either
        // cache read.
        HintWordsMonitor.getInstance().onDataRequestStart(HintWordsMonitor.SpecialTrace.optDisable.getDesc(), "clientCache", true, false);
        if (HomeConfig.isSearchWordCachePolicyV2()) {
            HomeLoggerUtils.debug("timeDebug", "isSearchWordCachePolicyV2 start");
            titleModel.searchBarCache = SearchBarCacheManager.getSearchBarCacheV2();
            HomeLoggerUtils.debug("timeDebug", "isSearchWordCachePolicyV2 end:" + titleModel.searchBarCache);
            return titleModel;
        }
        HomeLoggerUtils.debug("timeDebug", "isSearchWordCachePolicy start");
        titleModel.searchBarCache = SearchBarCacheManager.getSearchBarCache();
        HomeLoggerUtils.debug("timeDebug", "isSearchWordCachePolicy end:" + titleModel.searchBarCache);
        return titleModel;
    }

    /**
     * Returns two lists: [0] the home app ids, [1] the overseas grid ids in their order, with
     * overseas ids missing from [0] appended to it. Example: domestic, no collapse, dynamic switch
     * off, 12 home ids without 2018072560844004: [0] becomes the first 8 ids plus that id, 9 in
     * all.
     */
    public static List<String>[] getHomeAppLists(boolean isOverSeas) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(isOverSeas), null, redirectTarget, "44", boolean.class, List[].class);
            if (proxyResult.isSupported) {
                return (List[]) proxyResult.result;
            }
        }
        boolean isDynamic = HomeConfig.homeDynamicRpcAppListRb();
        List<String> appList;
        // Overseas without the dynamic switch starts from an empty list, so [0] holds only
        // overseas ids.
        if (isOverSeas && !isDynamic) {
            appList = new ArrayList<String>();
        } else {
            HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
            appList = getAppIds(homeAppManageCPService != null ? homeAppManageCPService.getHomeApps(0) : new ArrayList<App>());
        }
        List<String> oDataList = new ArrayList<>();
        if (isOverSeas) {
            // Overseas ids are deduplicated into [0] but copied into [1] as they come.
            List<HomeGridAppItem> overseasHomeAppList = OverseasDataHelper.getOverseasDataSync();
            for (HomeGridAppItem model : overseasHomeAppList) {
                if (!appList.contains(model.appId)) {
                    appList.add(model.appId);
                }
                oDataList.add(model.appId);
            }
        }
        // The cap applies only when the dynamic app-list switch is off: 9 cells overseas or with
        // mini-app collapse, 8 otherwise. A list shorter than the cap is left as it is.
        if (!HomeConfig.homeDynamicRpcAppListRb()) {
            boolean isMiniCollapse = MiniAppCollapseHelper.isEnable();
            //最多展示的格子数
            int mostNum = (isOverSeas || isMiniCollapse) ? 9 : 8;
            if (appList.size() >= mostNum) {
                // The sub-list is a view of the list, so the add below also grows the backing
                // list.
                appList = appList.subList(0, mostNum);
                //如果小程序入口不在列表中，则追加小程序入口ID
                if (!isOverSeas && !appList.contains("2018072560844004") && !isMiniCollapse) {
                    appList.add("2018072560844004");
                }
            }
        }

        return new List[]{appList, oDataList};
    }

    /**
     * Home app ids (empty for overseas without the dynamic switch), followed by overseas grid ids
     * not already present, in order.
     */
    public static List<String> getHomeAppIdList(boolean isOverSeas) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(isOverSeas), null, redirectTarget, "45", boolean.class, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        final HomeStyleEnum homeLayoutStyle = HomeStyleEnum.LAYOUT_NONE;
        HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);

        List<String> cacheList = new ArrayList<String>();
        List<String> cacheStageList = new ArrayList<String>();
        List<String> mAppListCache = new ArrayList<String>();
        List<String> defbdListCache = new ArrayList<String>();
        List<App> homeAppList = new ArrayList<>();
        if (homeAppManageCPService != null) {
            homeAppManageCPService.getMineApps();
            homeAppList = homeAppManageCPService.getHomeApps(0);
        }

        boolean isDynamic = HomeConfig.homeDynamicRpcAppListRb();
        defbdListCache = (isOverSeas && !isDynamic) ? new ArrayList<String>() : getAppIds(homeAppList);

        cacheList.addAll(defbdListCache);
        cacheList.addAll(cacheStageList);
        cacheList.addAll(mAppListCache);
        if (isOverSeas) {
            List<HomeGridAppItem> overseasHomeAppList = OverseasDataHelper.getOverseasDataSync();
            for (HomeGridAppItem model : overseasHomeAppList) {
                if (!cacheList.contains(model.appId)) {
                    cacheList.add(model.appId);
                }
            }
        }

        return cacheList;
    }

    /**
     * Returns the component's home apps for objectDefType, or an empty list when
     * HomeAppManageCPService is absent.
     */
    public static List<App> getHomeApps(int objectDefType) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(objectDefType), null, redirectTarget, "46", int.class, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        HomeLoggerUtils.debug("HomeAppManageUtil", "getHomeApps, type: " + objectDefType);
        List<App> appList = new ArrayList<>();
        HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
        if(homeAppManageCPService != null){
            appList = homeAppManageCPService.getHomeApps(objectDefType);
        }
        return appList;
    }

    /**
     * A null or empty input gives an empty list; null apps are skipped and order is kept.
     */
    public static List<String> getAppIds(List<App> list) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(list, null, redirectTarget, "47", List.class, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<String> appIds = new ArrayList<>();
        if (!ToolUtils.isListEmpty(list)) {
            for (App app : list) {
                if (app == null) {
                    continue;
                }

                appIds.add(app.getAppId());
            }
        }
        return appIds;
    }

    /**
     * Scopes a storage key to the current user, e.g. "HOME_BLUE_DOT_APP_ID_" followed by the user
     * id.
     */
    public static String appendUserId(String sp) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(sp, null, redirectTarget, "48", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return sp + UserIdProcessor.getInstance().getCurrentUserId();
    }

    /**
     * Never returns null: a throwing initTopFour falls back to HomeTopFourManager's default list,
     * an empty list gives an empty result, and null models are skipped.
     */
    @NonNull
    public static List<String> getKingKongIdList() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "49", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<KingKongModel> kingKongList;
        try {
            kingKongList = HomeTopFourManager.getInstance().initTopFour();
        } catch (Exception e) {
            HomeLoggerUtils.error("ItemDynamicDataHelper", e);
            kingKongList = HomeTopFourManager.getDefaultList(LoggerFactory.getLogContext().getApplicationContext());
        }

        List<String> list = new ArrayList<>();
        if(CollectionUtils.isEmpty(kingKongList)){
            return list;
        }

        for (KingKongModel model : kingKongList) {
            if (null != model) {
                list.add(model.getAppId());
            }
        }
        HomeLoggerUtils.debug("ItemDynamicDataHelper getKingKongIdList:", JSON.toJSONString(list));
        return list;
    }

    /**
     * Reads per-user storage only while the cached id is empty, and errors are logged. Because an
     * empty stored value keeps the field empty, each later call reads storage again.
     */
    public static String getLastAddHomeAppId() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "50", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(lastAddHomeAppId)) {
            try {
                lastAddHomeAppId = HomeLogReplayHelper.getHomeString(appendUserId("HOME_BLUE_DOT_APP_ID_"), "");
                HomeLoggerUtils.warn("HomeBlueDotHelper", "getLastAddHomeAppId from SP:" + lastAddHomeAppId);
            } catch (Exception e) {
                HomeLoggerUtils.error("HomeBlueDotHelper", e);
            }
        }
        HomeLoggerUtils.debug("HomeBlueDotHelper",
                "getLastAddHomeAppId:" + lastAddHomeAppId);
        return lastAddHomeAppId;
    }

    /**
     * Mine apps from HomeAppManageCPService, or an empty list when the component is absent;
     * canCallAddToHome feeds it to the time-limit check.
     */
    public static List<App> getMineApps() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "51", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        HomeLoggerUtils.debug("HomeAppManageUtil", "getMineApps, ");
        List<App> appList = new ArrayList<>();
        HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
        if(homeAppManageCPService != null){
            appList = homeAppManageCPService.getMineApps();
        }
        return appList;
    }

    /**
     * Builds a new icon model on each call from one of two sources chosen by HomeConfig. One
     * source is the cached favorites, requested by count 4, with defaultIcon -1. The other is the
     * component's recent mini-app list, with each app's own default icon. Null entries are
     * skipped.
     */
    public static MiniAppIconModel getMiniAppCompositeIcons() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "52", MiniAppIconModel.class);
            if (proxyResult.isSupported) {
                return (MiniAppIconModel) proxyResult.result;
            }
        }
        MiniAppIconModel iconModel = new MiniAppIconModel();
        if (HomeConfig.homeMiniAppShowCollectIconEnable()) {
            List<FavoriteModel> favoriteItems = com.alipay.mobile.common.androidannotations.MicroServiceUtil.getMicroService(MiniAppCenterExternalService.class).getFavoritesInCacheByCount(4);
            if (favoriteItems != null && !favoriteItems.isEmpty()) {
                for (FavoriteModel favoriteModel : favoriteItems) {
                    if (favoriteModel != null) {
                        MiniAppIconModel.IconItemModel itemModel = new MiniAppIconModel.IconItemModel();
                        itemModel.appId = favoriteModel.appId;
                        itemModel.iconUrl = favoriteModel.thumbUrl;
                        itemModel.defaultIcon = -1;
                        iconModel.compositeIcons.add(itemModel);
                    }
                }
            }
        } else {
            final HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
            List<ACSimpleApp> miniAppRecentList = null;
            if (homeAppManageCPService != null) {
                miniAppRecentList = homeAppManageCPService.getMiniAppRecentList();
            }
            if (miniAppRecentList != null && !miniAppRecentList.isEmpty()) {
                for (ACSimpleApp acSimpleApp : miniAppRecentList) {
                    if (acSimpleApp != null) {
                        MiniAppIconModel.IconItemModel itemModel = new MiniAppIconModel.IconItemModel();
                        itemModel.appId = acSimpleApp.getAppId();
                        itemModel.iconUrl = acSimpleApp.getIconUrl();
                        itemModel.defaultIcon = acSimpleApp.getDefaultIcon();
                        iconModel.compositeIcons.add(itemModel);
                    }
                }
            }
        }
        HomeLoggerUtils.debug("DataHelper", "getMiniAppCompositeIcons, iconModel: " + iconModel);
        return iconModel;
    }

    /** Blue-dot animation of the grid: off after a failure, forced once after a cancelled run. */
    public static volatile boolean sDisablePlay;
    public static volatile boolean sPlayForce;
    /** App id whose blue dot may animate; dropped when the animation is not shown. */
    public static volatile String sBlueDotInfo;

    /**
     * sBlueDotInfo is volatile, so a value written on another thread is seen here without locking.
     */
    public static String getBlueDotAppId() {
        return sBlueDotInfo;
    }

    /** Dynamic icons (lottie) show only in the Chinese version ("EngVerNotShow"). */
    public static boolean isLanguageSupported(String appId) {
        // Checks the JVM default locale rather than LocaleHelper: any language code starting with
        // "zh" passes.
        return java.util.Locale.getDefault().getLanguage().startsWith("zh");
    }
}
