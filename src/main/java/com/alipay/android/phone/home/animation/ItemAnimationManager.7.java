package com.alipay.android.phone.home.animation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.beehiverpc.RpcUtil;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.android.phone.home.util.CommonUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MicroConfigManager;
import com.alipay.android.phone.home.util.RevisitToolReportUtil;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.appstoreapp.usual.UsualVersion;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobileappconfig.biz.shared.model.AppCornerMarkParam;
import com.alipay.mobileappconfig.biz.shared.model.DynamicFeedBack;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoReq;
import com.alipay.mobileappconfig.biz.shared.model.SceneCardFeedBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationManager {
    /**
     * When this is null, every method runs its own body. Each method passes its own string key,
     * its arguments, then the argument types and the return type.
     */
    public static ChangeQuickRedirect $redirectTarget;

    SellingPoint                                   mSellingPoint;
    /**
     * Turned into the corner-mark extInfo on each request, so it must reflect the effects already
     * held when the request is built.
     */
    Map<String, DynamicInfoWrapper>                mDynamicInfoMap;
    List<String>                                   validAppIdList;
    List<String>                                   mKingKongAppIds;
    /**
     * isInUsual reads this without a null check, so it must be set before that call.
     */
    List<String>                                   mUsualAppIdsLimit;
    // 首屏格子中有效的appId，为空时不做限制
    private List<String> mGridValidList;

    /**
     * Only takes effect when the corner switch is enabled too, as isImmediatelyReqRpc shows.
     */
    private boolean mImmediatelyReqRpc;

    /**
     * 按用户缓存动效相关数据
     */
    public APSharedPreferences mApSharedPreferences;

    private AccountService mAccountService;

    private boolean staticDisplayDynamic;

    private boolean isUsualV2;

    private boolean haveRevisitData;

    private boolean haveRecommendData;

    /**
     * 组装动效请求参数并发起RPC
     */
    @Nullable
    public final void getItemAnimationFromRPC(List<String> commonlyAppIds, List<String> kingKongAppIds,
            List<String> appIds, String scene, List<String> todayClickedAppIds, List<DynamicFeedBack> dynamicFeedBacks,
            boolean skipAppMemo, RpcUtil.RpcResultCallback callback) {
        // The Object[] lists the eight arguments, then their eight types, then void. The order
        // must match the signature.
        if ($redirectTarget != null && PatchProxy.proxy(new Object[]{commonlyAppIds, kingKongAppIds, appIds, scene,
                todayClickedAppIds, dynamicFeedBacks, skipAppMemo, callback, List.class, List.class, List.class,
                String.class, List.class, List.class, boolean.class, RpcUtil.RpcResultCallback.class, void.class},
                this, $redirectTarget, "80").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger()
                .debug("ItemAnimationManager", "getItemAnimationFromRPC, appIds: " + appIds + ", scene: " + scene);
        DynamicInfoReq req = new DynamicInfoReq();
        req.appIds = appIds;
        req.kingKongAppIds = kingKongAppIds;
        req.scene = scene;
        req.dynamicFeedBacks = dynamicFeedBacks;
        // The request carries closed flags, not enabled flags, so each config value is inverted.
        req.dynamicClosed = !MicroConfigManager.isDynamicEnabled();
        // Today's clicks go in the request only while the server-side click report switch is off.
        if (!HomeConfig.homeGridClickReportServerRB()) {
            req.todayClickedAppIds = todayClickedAppIds;
        }
        req.needAppMemo = !skipAppMemo && !CommonUtil.isInternational();
        // The memo id list is a copy, so adding the commonly used ids never changes appIds. A null
        // appIds fails here.
        List<String> memoAppIds = new ArrayList<>(appIds);
        // Commonly used ids count toward memos and go to the server only for the home scene.
        if (commonlyAppIds != null && isHomeScene(scene)) {
            memoAppIds.addAll(commonlyAppIds);
            req.commonlyAppIds = commonlyAppIds;
        }
        req.appMemoFeedBacks = getAppMemoFeedBacks(memoAppIds, scene);
        req.appMode = ItemAnimationUtil.getCurrentClientType();
        boolean homeOperationStrategyV2 = HomeConfig.getHomeOperationStrategyV2();
        // needABSwitch and cornerMarkClosed stay unset unless the V2 strategy is on.
        if (homeOperationStrategyV2) {
            req.needABSwitch = homeOperationStrategyV2;
            req.cornerMarkClosed = !MicroConfigManager.isCornerMarkEnabled();
            HomeLoggerUtils.debug("ItemAnimationManager",
                    "getItemAnimationFromRPC::needABSwitch:" + homeOperationStrategyV2 + ",cornerMarkClosed: "
                    + !MicroConfigManager.isCornerMarkEnabled());
        }
        if (AdCornerManager.getInstance().isCornerSwitchEnable()) {
            AppCornerMarkParam param = new AppCornerMarkParam();
            param.queryAppCornerMark = true;
            param.cornerMarkSpaceCodeList = AdCornerManager.getInstance().getSpaceCodeList(scene);
            param.extInfo = DynamicResUtil.buildCornerMarkExtInfo(mDynamicInfoMap);
            if (HomeConfig.homeDynamicTypeV3Enable()) {
                param.extInfo.put("supportKingKongDynamicV3", "true");
            }
            req.appCornerMarkParam = param;
            req.appCornerMarkClosed = !MicroConfigManager.isCornerMarkEnabled();
            HomeLoggerUtils.debug("AdCornerManager",
                    "getItemAnimationFromRPC appCornerMarkParam:" + JSON.toJSONString(param));
        }
        req.lang = LocaleHelper.getInstance().getAlipayLocaleDes();
        HomeCityInfo cityInfo = DynamicResUtil.getHomeCityInfo();
        if (cityInfo != null) {
            req.adCode = cityInfo.code;
            req.overseasCity = !cityInfo.isMainLand;
        }
        addReqAnimBizFatigueAndCache(req);
        DynamicInfoRpcCallback rpcCallback = new DynamicInfoRpcCallback(this, scene);
        HashMap<String, String> ext = new HashMap<>();
        // Each flag is true when the global fatigue check for that prefix does not allow more
        // showings. The server receives the flags as the strings "true" or "false".
        boolean limitDynamic = !FatigueManagerV2.getInstance().isGlobalFatigueAllowed("HOME_DYNAMIC_GLOBAL_FATIGUE_PREFIX_");
        boolean limitMemo = !FatigueManagerV2.getInstance().isGlobalFatigueAllowed("HOME_MEMO_GLOBAL_FATIGUE_PREFIX_");
        ext.put("limitDynamicFlag", String.valueOf(limitDynamic));
        ext.put("limitMemoFlag", String.valueOf(limitMemo));
        ext.put("limitCapsuleFlag", String.valueOf(limitMemo));
        req.ext = ext;
        // Scene-card feedback is sent only for the home scene, and only while the scene-card
        // rollback switch is off. Null cards are skipped, and the other cards keep the map's
        // iteration order.
        if (!HomeConfig.usualSceneCardRb() && isHomeScene(scene)) {
            SceneCardManager sceneCardManager = SceneCardManager.Holder.INSTANCE;
            List<SceneCardFeedBack> feedBacks = new ArrayList<>();
            for (SceneCard card : sceneCardManager.getSceneCardMap().values()) {
                if (card == null) {
                    continue;
                }
                SceneCardFeedBack back = new SceneCardFeedBack();
                back.strategyId = card.strategyId;
                back.creativeId = card.creativeId;
                back.appId = card.appId;
                back.exposureTime = card.exposureTime;
                back.clickTime = card.clickTime;
                back.exposureTimes = card.curExposureTimes;
                back.clickTimes = card.curClickTimes;
                back.priority = card.priority;
                back.firstReceiveTime = card.firstReceiveTime;
                back.latestExposureTime = card.latestExposureTime;
                feedBacks.add(back);
            }
            HomeLoggerUtils.debug("UsualHelper_sceneCard", "buildFeedBackList size: " + feedBacks.size());
            req.sceneCardFeedBack = feedBacks;
        }
        // Closes the parameter-building step and opens the request step just before the query, so
        // the revisit timing covers only the home scene.
        if (TextUtils.equals(scene, ItemAnimationSceneEnum.HOME.getScene())) {
            RevisitToolReportUtil.stepEndOldRevisitToolRequest("addParam");
            RevisitToolReportUtil.stepStartOldRevisitToolRequest("request");
        }
        RpcUtil.query(req, rpcCallback, callback);
    }

    public String getLastRequestRpcId() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "81", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Unlike the list getters, this does not check for an empty user id. It returns "" when no
        // id has been stored for that key.
        String userId = getUserId();
        return mApSharedPreferences.getString("HOME_APPS_ITEM_ANIMATION_LAST_RPC_CLIENT_TRACE_ID_" + userId, "");
    }

    /**
     * 获取动效请求期间点击过的appId列表（按用户缓存）
     * @return 已经点击的appId列表
     */
    @NonNull
    public final List<String> getOpenAppIdWithInRequest() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "82", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // Never returns null from the body. With no logged-in user it returns an empty list and
        // skips the cache.
        List<String> list = new ArrayList<>();
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("ItemAnimationManager", "getOpenAppIdWithInRequest getUserId isEmpty");
            return list;
        }
        // The key has no separator before the user id. The "[]" default parses to an empty list
        // when nothing has been cached.
        String json = mApSharedPreferences.getString("HOME_CLICKED_APPID_WITHIN_DYNAMIC_REQUEST" + userId, "[]");
        HomeLoggerUtils.info("ItemAnimationManager", "获取 OpenAppIdWithInRequest 信息" + json);
        list = JSON.parseArray(json, String.class);
        HomeLoggerUtils.info("ItemAnimationManager", "获取 OpenAppIdWithInRequest 信息" + list);
        return list;
    }

    public SellingPoint getSellingPoint() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "83", SellingPoint.class);
            if (result.isSupported) {
                return (SellingPoint) result.result;
            }
        }
        return mSellingPoint;
    }

    /**
     * 要过滤的坑位
     * @return 要过滤的坑位列表
     */
    @NonNull
    public final List<String> getSellingPointFilter() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "84", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // Same contract as getOpenAppIdWithInRequest: empty without a user, and "[]" as the
        // default for an uncached user.
        List<String> list = new ArrayList<>();
        String userId   = getUserId();
        if (TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("ItemAnimationManager", "cacheSellingPointInfo getUserId isEmpty");
            return list;
        }
        String json = mApSharedPreferences.getString("HOME_SELLING_POINT_FILTER_CACHE" + userId, "[]");
        HomeLoggerUtils.info("ItemAnimationManager", "获取 filter 信息" + json);
        list = JSON.parseArray(json, String.class);
        HomeLoggerUtils.info("ItemAnimationManager", "获取 filter 信息" + list);
        return list;
    }

    public String getUserId() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "86", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The service is looked up once and kept. If the lookup finds nothing, it is tried again
        // on the next call, and "" is returned meanwhile.
        if (mAccountService == null) {
            mAccountService = (AccountService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(AccountService.class.getName());
        }
        if (mAccountService != null) {
            return mAccountService.getCurrentLoginUserId();
        }
        return "";
    }

    public List<String> getValidAppIdList() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "87", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        return validAppIdList;
    }

    /**
     * 获取启动动画黑名单过滤过后appId列表
     * @param homeAppsList 在首页的appId列表
     * @return 有效的appId列表
     */
    public final List<String> getValidAppIds(String scene, List<String> homeAppsList) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{scene, homeAppsList, String.class, List.class, List.class}, this, $redirectTarget, "88");
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // 黑名单
        List<String> blackAppIdList = HomeConfig.getHomeAppsAnimationBlackList();
        // Keeps the input order and any duplicates, and drops only blacklisted ids. A null or
        // empty input gives an empty list. The blacklist is used without a null check.
        List<String> validAppIds    = new ArrayList<>();

        if (homeAppsList != null && !homeAppsList.isEmpty()) {
            for (int i = 0; i < homeAppsList.size(); i++) {
                String appId = homeAppsList.get(i);
                if (blackAppIdList.contains(appId)) {
                    continue;
                }
                validAppIds.add(appId);
            }
        }
        return validAppIds;
    }

    /**
     * 判断可显示列表中是否有生活号(服务窗)
     * @param sceneList 可显示列表
     * @return 有生活号则true；没有生活号则false
     */
    public final boolean hasPlatform(List<DynamicInfoWrapper> sceneList, List<String> allChangeAppIds) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sceneList, allChangeAppIds, List.class, List.class, boolean.class}, this, $redirectTarget, "89");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // A null list counts as no life account. The loop stops at the first item that is allowed,
        // not yet consumed, and of type 1.
        if (null == sceneList) {
            return false;
        }
        boolean existPlatform = false;
        for (DynamicInfoWrapper bean : sceneList) {
            // 1、判断这些svg 是不是不展示动态的
            if (!isValidAppId(bean, allChangeAppIds)) {
                continue;
            }
            // （不可用：已使用过）
            if (ItemAnimationUtil.isDynamicConsumed(bean)) {
                continue;
            }
            // 有生活号，break 停止循环
            if (bean.getType() == 1) {
                existPlatform = true;
                break;
            }
        }
        return existPlatform;
    }

    public boolean isBadgeSuppressPlay(DynamicInfoWrapper dynamicData, String currentClickedSvgId) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dynamicData, currentClickedSvgId, DynamicInfoWrapper.class, String.class, boolean.class}, this, $redirectTarget, "90");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // All three must hold: badge policy 2, the clicked id matching this item's app id, and
        // type 0.
        return (2 == HomeConfig.getBadgeDynamicPolicy())
               && TextUtils.equals(dynamicData.getAppId(), currentClickedSvgId)
               && dynamicData.getType() == 0;
    }

    public boolean isHasRecommend() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "91", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // One app with recommend data is enough. A replace recommend takes precedence, and the
        // homeStage model is checked only when that is absent.
        List<App> apps       = DynamicResUtil.getHomeApps(0);
        boolean   hasRcmData = false;
        for (App item : apps) {
            boolean hasReplaceRcm  = null != item.getACReplaceRecommend();
            boolean hasHomeRcm     = !hasReplaceRcm && null != item.getRecommendModel("homeStage");
            if (hasReplaceRcm || hasHomeRcm) {
                hasRcmData = true;
                break;
            }
        }
        HomeLoggerUtils.info("ItemAnimationManager", "isHasRecommend = " + hasRcmData);
        return hasRcmData;
    }

    public boolean isHaveRecommendData() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "93", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return haveRecommendData;
    }

    public boolean isHaveRevisitData() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "94", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "isHaveRevisitData: " + haveRevisitData);
        return haveRevisitData;
    }

    public boolean isHomeScene(String scene) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(scene, this, $redirectTarget, "95", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        if (ItemAnimationSceneEnum.HOME.getScene().equals(scene)) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isImmediatelyReqRpc() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "96", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return AdCornerManager.getInstance().isCornerSwitchEnable() && mImmediatelyReqRpc;
    }

    public boolean isInFirstPage(String appId) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(appId, this, $redirectTarget, "97", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // An empty or unset grid list, or the first-screen rollback switch, lets every app
        // through.
        if (null == mGridValidList || mGridValidList.isEmpty() || HomeConfig.homeDynamicShowFirstScreenRb()) {
            return true;
        }
        // 是否是场景化icon中
        boolean isSceneIcon = mKingKongAppIds != null && mKingKongAppIds.contains(appId);
        if (isSceneIcon) {
            return true;
        }
        // 是否在首页第一屏展示
        return mGridValidList.contains(appId);
    }

    public final boolean isInUsual(String appId) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(appId, this, $redirectTarget, "98", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // An empty limit list means no app is in usual. This is the opposite of the empty grid
        // list in isInFirstPage.
        if (mUsualAppIdsLimit.isEmpty()) {
            return false;
        }
        return mUsualAppIdsLimit.contains(appId);
    }

    public boolean isMarketScene(String scene) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(scene, this, $redirectTarget, "99", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        if (ItemAnimationSceneEnum.HOME_MARKET.getScene().equals(scene)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isStaticDisplayDynamic() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "100", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return staticDisplayDynamic;
    }

    public boolean isUsualDynamicEnable(String scene) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(scene, this, $redirectTarget, "101", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Enabled only for the home scene on usual V2, and only while "dynamic" is absent from the
        // rollback type list.
        return isHomeScene(scene) && isUsualV2 && !HomeConfig.getUsualRbTypeList().contains("dynamic");
    }

    public boolean isUsualDynamicRb() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "102", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Rolled back when the grid style is not Version2 or when "dynamic" is listed.
        // isUsualDynamicEnable additionally requires the home scene and isUsualV2.
        return HomeLogReplayHelper.getGridStyleVersion() != UsualVersion.Version2 || HomeConfig.getUsualRbTypeList().contains("dynamic");
    }

    public boolean isUsualMemoEnable(String scene) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(scene, this, $redirectTarget, "103", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Same rule as isUsualDynamicEnable, with "capsule" as the rollback type for memos.
        return isHomeScene(scene) && isUsualV2 && !HomeConfig.getUsualRbTypeList().contains("capsule");
    }

    public boolean isUsualMemoRb() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "104", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return HomeLogReplayHelper.getGridStyleVersion() != UsualVersion.Version2 || HomeConfig.getUsualRbTypeList().contains("capsule");
    }

    public boolean isValidAppId(DynamicInfoWrapper item, List<String> validIdList) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{item, validIdList, DynamicInfoWrapper.class, List.class, boolean.class}, this, $redirectTarget, "105");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // A null list means no restriction. An empty list rejects every item, and item must be
        // non-null.
        if (null == validIdList) {
            return true;
        }
        return validIdList.contains(item.getAppId());
    }

    /**
     * 已废弃，仅保留接口，不做任何处理
     * @param wrapper 点击的那个
     */
    @Deprecated
    public void onItemAnimationClicked(DynamicInfoWrapper wrapper) {
        // The only work left is the redirect hook, so a patch can still give this call behavior.
        if ($redirectTarget != null && PatchProxy.proxy(wrapper, this, $redirectTarget, "107", DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
    }

}
