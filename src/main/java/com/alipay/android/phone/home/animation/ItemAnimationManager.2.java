package com.alipay.android.phone.home.animation;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.mobileappconfig.biz.rpc.facade.app.AppDynamicServiceFacade;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoReq;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
        Level = "product", ExportJarName = "unknown",
        Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationManager {
    /**
     * When set, every method first asks PatchProxy. A supported result is returned in place of the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ItemAnimationManager mInstance;
    AppDynamicServiceFacade mRpc;
    List<String> validAppIdList;
    List<String> mUsualAppIdsLimit;
    public APSharedPreferences mApSharedPreferences;
    private ItemAnimBizFatigueManager mItemAnimBizFatigueManager;

    /** System time when the convergence switch is on, otherwise the server time. */
    public static long getCurrentTime() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "65", long.class);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        if (HomeConfig.homeConvergenceTimeSystem()) {
            return System.currentTimeMillis();
        }
        return getServerTime();
    }

    public static ItemAnimationManager getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "72", ItemAnimationManager.class);
            if (proxyResult.isSupported) {
                return (ItemAnimationManager) proxyResult.result;
            }
        }
        // The instance is created lazily on the first call and reused afterwards.
        if (mInstance == null) {
            mInstance = new ItemAnimationManager();
        }
        return mInstance;
    }

    /** Server time from the TimeService, falling back to the system time. */
    public static long getServerTime() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "85", long.class);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        TimeService timeService = (TimeService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(TimeService.class.getName());
        if (timeService != null) {
            return timeService.getServerTime();
        }
        return System.currentTimeMillis();
    }

    public static boolean isHasSuperDynamic(Map<String, DynamicInfoWrapper> map) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(map, null, changeQuickRedirect, "92", Map.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // A null or empty map yields false. The scan stops at the first wrapper with non-empty
        // memo text.
        if (map != null) {
            for (Map.Entry<String, DynamicInfoWrapper> entry : map.entrySet()) {
                if (isWithSellPointDynamic(entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWithSellPointDynamic(DynamicInfoWrapper wrapper) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(wrapper, null, changeQuickRedirect, "106", DynamicInfoWrapper.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // A null wrapper, or one with null or empty memo text, counts as having no selling point.
        if (wrapper == null) {
            return false;
        }
        return !TextUtils.isEmpty(wrapper.getMemoText());
    }

    public void addOpenAppIdWithInRequest(String appId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appId, this, changeQuickRedirect, "40", String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        String userid = getUserId();
        if (TextUtils.isEmpty(userid)) {
            HomeLoggerUtils.error("ItemAnimationManager", "addOpenAppIdWithInRequest getUserId isEmpty");
            return;
        }

        List<String> curOpenAppIds = getOpenAppIdWithInRequest();
        HomeLoggerUtils.info("ItemAnimationManager", "addOpenAppIdWithInRequest 已包含：" + appId);
        // Duplicates are never stored, so each appId appears once, in the order it was first
        // added.
        if (curOpenAppIds.contains(appId)) {
            return;
        }
        curOpenAppIds.add(appId);
        // The list is persisted as a JSON array under a per-user key. An empty user id returns
        // earlier, so nothing is written.
        String jsonStr = JSON.toJSONString(curOpenAppIds);
        mApSharedPreferences.putString("HOME_CLICKED_APPID_WITHIN_DYNAMIC_REQUEST" + userid, jsonStr);
        mApSharedPreferences.apply();
        HomeLoggerUtils.info("ItemAnimationManager", "更新 addOpenAppIdWithInRequest 信息" + jsonStr);
    }

    /**
     * 添加消耗完的业务疲劳度
     */
    public final void addReqAnimBizFatigueAndCache(DynamicInfoReq req) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(req, this, changeQuickRedirect, "41", DynamicInfoReq.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (mItemAnimBizFatigueManager != null) {
            // Only bizIds whose exposure count has reached a positive limit are collected. With a
            // limit of 3, an exposure count of 3 or more marks the bizId inactive, while 2 keeps
            // it cached.
            Map<String, ItemAnimBizFatigue> cacheList = mItemAnimBizFatigueManager.loadCache(this);
            HomeLoggerUtils.debug("ItemAnimBizFatigueManager", "getItemAnimBizFatigueList, cache = " + cacheList);
            List<String> unActiveList = new LinkedList<>();
            if (cacheList != null && !cacheList.isEmpty()) {
                Set<String> keys = cacheList.keySet();
                for (String bizId : keys) {
                    ItemAnimBizFatigue bizFatigue = cacheList.get(bizId);
                    if (bizFatigue != null) {
                        if (bizFatigue.getFatigueExposeTimes() > 0) {
                            if (bizFatigue.getExposeTimes() >= bizFatigue.getFatigueExposeTimes()) {
                                unActiveList.add(bizId);
                            }
                        } else {
                            HomeLoggerUtils.debug("ItemAnimBizFatigueManager", "getItemAnimBizFatigueList , 服务端下发为0，不上报, 当前配置值为" + bizFatigue.getFatigueExposeTimes());
                        }
                    } else {
                        // A null value is logged and skipped; its key stays in the cache.
                        HomeLoggerUtils.error("ItemAnimBizFatigueManager", "getItemAnimBizFatigueList , BIZID" + bizId + "存的值为null!");
                    }
                }
                // Removal waits until the loop ends instead of changing the map while its key set
                // is being iterated. The cache is saved only when something was removed.
                if (!unActiveList.isEmpty()) {
                    for (String bizId : unActiveList) {
                        cacheList.remove(bizId);
                        HomeLoggerUtils.debug("ItemAnimBizFatigueManager", "getItemAnimBizFatigueList , 清除缓存key" + bizId);
                    }
                    mItemAnimBizFatigueManager.saveCache(this, cacheList);
                }
            }
            // The request's unActiveBizList is assigned only when at least one bizId expired, so
            // an empty or null cache leaves it as it was. The same expired bizIds are then dropped
            // from the animation cache.
            if (!unActiveList.isEmpty()) {
                req.unActiveBizList = unActiveList;
                removeBizFatigueAnimCache(unActiveList);
            }

        }
    }

    public boolean canShowDynamic() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "43", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Each grid feature (dynamic, selling point, ad corner) is gated by its own key passed to
        // configExclusive.
        return configExclusive("HOME_GRID_DYNAMIC");
    }

    public boolean canShowSellPoint() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "44", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return configExclusive("HOME_GRID_SELLINGPOINT");
    }

    public boolean canShowAdCorner() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "42", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return configExclusive("HOME_GRID_CORNER");
    }

    public boolean canUseServerClearStrategy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "45", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // 重访方式和服务端缓存清理策略互斥
        if (HomeConfig.homeGridRevisitMethodCacheStrategyRB()) {
            return false;
        }

        // The switch is on only for a stored value of exactly 1; a missing key reads as 0 and
        // turns it off. The key is per user.
        return HomeLogReplayHelper.getHomeLong("CLEAR_CACHE_FROM_SERVER_" + getUserId(), 0L) == 1;

    }

    public void changeConfigClearCache(){
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "46", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "changeConfigClearCache");
        String userId = getInstance().getUserId();
        // The animation cache key is removed whatever the user id is. The selling-point cache
        // below is removed only for a non-empty one.
        getInstance().mApSharedPreferences.remove("HOME_APPS_ITEM_ANIMATION_V2_" + userId);
        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "clearCacheToSPV2, putString");
        getInstance().mApSharedPreferences.apply();

        String curUserId = getInstance().getUserId();
        if (TextUtils.isEmpty(curUserId)) {
            HomeLoggerUtils.error("DynamicOptimizationManager", "cacheSellingPointInfo getUserId isEmpty");
        } else {
            getInstance().mApSharedPreferences.remove("HOME_SELLING_POINT_CACHE_" + curUserId);
            getInstance().mApSharedPreferences.apply();
            HomeLoggerUtils.info("DynamicOptimizationManager", "卖点缓存信息删除");
        }

        // The in-memory cache is cleared only after both persisted caches are removed.
        clearMemoryCache();
    }
}
