/*
 * Selects, caches and tracks home-grid item animations (called "dynamics" here), selling-point
 * memos and corner marks, and decides which of them a screen may show. A caller starts a load
 * through one of the getItemAnimationAsync overloads, which records the scene flags and queues an
 * AnimationLoadRunnable on an ordered executor; the static accessors at the end expose the steps
 * that task and the RPC callback need, including getItemAnimationFromRPC. Each response is merged
 * by updateItemAnimationCache, updateSellingPointCache and the fatigue updaters. Selection then
 * runs either locally in getItemAnimationFromCache, which returns its map, or by server priority
 * in useServerSortStrategy, which replaces mDynamicInfoMap and sets mSellingPoint. Persistent
 * state lives in one SharedPreferences file under keys ending in the current user id, with
 * in-memory mirrors on the single instance from getInstance.
 */
package com.alipay.android.phone.home.animation;

import android.text.TextUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobileappconfig.biz.rpc.facade.app.AppDynamicServiceFacade;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoReq;
import java.util.LinkedList;
import java.util.Set;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.util.Config;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.openplatform.biz.ConfigUtil;
import java.util.HashSet;
import java.util.Objects;
import com.alibaba.fastjson.JSONArray;
import com.alipay.android.phone.home.model.AppList;
import com.alipay.android.phone.home.model.OperationStrategyV2AppFatigue;
import com.alipay.android.phone.home.model.OperationStrategyV2Fatigue;
import com.alipay.android.phone.home.util.MiniAppCollapseHelper;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.common.mpaas_homegridbase.Bridges;
import com.alipay.mobileaix.tangram.api.SolutionOutput;
import com.alipay.mobileaix.tangram.api.Tangram;
import com.alipay.mobileappconfig.biz.shared.model.AppMemoFeedBack;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import android.support.annotation.Nullable;
import com.alipay.mobileappconfig.biz.shared.model.DynamicFeedBack;
import com.alipay.android.phone.home.model.HomeSCReplayModel;
import android.support.annotation.NonNull;
import com.alipay.android.phone.home.beehiverpc.RpcUtil;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.android.phone.home.util.CommonUtil;
import com.alipay.android.phone.home.util.MicroConfigManager;
import com.alipay.android.phone.home.util.RevisitToolReportUtil;
import com.alipay.mobile.appstoreapp.usual.UsualVersion;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobileappconfig.biz.shared.model.AppCornerMarkParam;
import com.alipay.mobileappconfig.biz.shared.model.SceneCardFeedBack;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobileappconfig.biz.shared.model.AppMemoInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoRes;
import home.task.AppDynamicIdTask;
import home.task.ItemAnimationCacheTask;
import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.service.common.RpcService;
import java.util.Comparator;
import java.util.LinkedHashMap;
import com.alipay.android.phone.home.util.DynamicMonitor;
import com.alipay.mobileappconfig.biz.shared.model.RemoveDynamic;
import com.alipay.mobileappconfig.biz.shared.model.RemoveInfo;

/**
 * Methods read one of five static redirect fields (patchRedirect, changeQuickRedirect,
 * $PatchRedirect, $redirectTarget, redirectTarget); each method checks only its own field and,
 * when a patch reports isSupported, returns the patch result instead of running its body, so a
 * replacement has to be installed on the field the target method actually reads.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class ItemAnimationManager {
    public static final Long FROM_CACHE = -1L;
    public static final Long FROM_RPC_FAIL = -2L;
    public static final String DYNAMIC = "dynamic";
    public static final String GRID = "1";
    public static final String USUAL = "2";

    /**
     * Values of RemoveInfo.removeType that updateItemAnimationCache acts on; that method compares
     * the same literals directly, so changing these constants alone changes nothing there.
     */
    public static final String DYNAMIC_INFO_REMOVE_ALL= "REMOVEALL";
    public static final String DYNAMIC_INFO_REMOVE_BYBIZ= "REMOVEBYBIZ";

    /**
     * These prefixes are completed by appending the current user id, so every logged-in user gets
     * separate entries in the shared preferences file; most methods spell the same literals inline
     * rather than referring to these constants, so a rename has to touch both.
     */
    public static final String HOME_APPS_ITEM_ANIMATION_PREFIX = "HOME_APPS_ITEM_ANIMATION_";
    public static final String HOME_APP_FATIGUE_PREFIX = "HOME_APP_FATIGUE_";
    public static final String HOME_USER_FATIGUE_PREFIX = "HOME_USER_FATIGUE_";
    public static final String REPORT_ACTION_CLICK = "CLICK";
    public static final String REPORT_ACTION_EXPOSURE = "SHOW";
    public static final String HOME_GRID_ACCESS_ALG_CONFIG_CACHE = "HOME_GRID_ACCESS_ALG_CONFIG_CACHE";
    public static final String HOME_SELLING_POINT_FILTER_CACHE = "HOME_SELLING_POINT_FILTER_CACHE";
    public static final String HOME_CLICKED_APPID_WITHIN_DYNAMIC_REQUEST = "HOME_CLICKED_APPID_WITHIN_DYNAMIC_REQUEST";
    public static final String ITEM_ANIMATION_ORDER_KEY = "ITEM_ANIMATION_ORDER_KEY";
    public static final String POSITION_FLAG = "positionFlag";
    public static final String TAG_CORNER_Z = "TAG_CORNER_Z";
    /**
     * Created lazily by getInstance and never reset in this class, so it lives for the rest of the
     * process.
     */
    private static ItemAnimationManager mInstance;
    // 热修复补丁入口
    public static ChangeQuickRedirect patchRedirect;
    /**
     * In-memory copy of the item animation cache; null means getItemAnimationCache reloads and
     * filters it from DynamicOptimizationManager on next use, which is why clearMemoryCache only
     * has to null it.
     */
    public ItemAnimationCache mItemAnimationCache;
    /**
     * RPC facade installed through access$3502; updateLastRequestRpcId reads its invoke context
     * for response headers, so it must be set before that method runs.
     */
    AppDynamicServiceFacade mRpc;
    /**
     * Corner currently displayed in the king-kong area, set through access$1402; when non-null,
     * atomic dynamics are shown only if KingKongDynamicHelper finds relations for its widgetId and
     * objectId.
     */
    SpaceObjectInfo mKingKongDisplayCorner;
    /**
     * Dynamics currently chosen for display, keyed by appId. useServerSortStrategy and access$002
     * replace the whole map rather than editing it, so readers holding an old reference keep
     * seeing the old selection; getHighestPrioritySellingPoint and recordItemAnimBizClicked read
     * it.
     */
    Map<String, DynamicInfoWrapper> mDynamicInfoMap = new ConcurrentHashMap<>();
    /**
     * Selling point chosen for display; checkSellPoint sets it when called with reportEnter true,
     * and several filters null it when the chosen memo becomes invalid.
     */
    SellingPoint mSellingPoint = null;
    SellingPoint mCornerZ = null;
    private AccountService mAccountService;
    private String TAG = "ItemAnimationManager";

    /**
     * Fallback for getAlgOptStrategy when the preference file is missing or holds no stored value;
     * setAlgOptStrategy rewrites it on each response.
     */
    private boolean useAlgOpt = false;

    /**
     * Set true by useServerSortStrategy when a revisit bubble is promoted; configExclusive reads
     * it to hide the other grid tips listed as exclusive.
     */
    private boolean staticDisplayDynamic = false;

    /**
     * App ids consulted by the server clear strategy: cached dynamics and selling points whose
     * appId is in this list are dropped when the server no longer sends them, and ones outside it
     * are kept.
     */
    List<String> validAppIdList = new CopyOnWriteArrayList<>();
    private int LOCAL_SORT = 0;
    private int ALG_SORT = 1;
    /**
     * Name of the preferences file opened in the constructor; every key in this class lives in
     * that one file.
     */
    private String HOME_APPS_ITEM_ANIMATION_CACHE_SP = "HOME_APPS_ITEM_ANIMATION_CACHE_SP";
    private String HOME_APPS_ITEM_ANIMATION_LAST_RPC_TIME_PREFIX = "HOME_APPS_ITEM_ANIMATION_LAST_RPC_TIME_";
    private String HOME_APPS_ITEM_ANIMATION_RPC_LIMIT_TIME_PREFIX = "HOME_APPS_ITEM_ANIMATION_RPC_LIMIT_TIME_";
    private String HOME_APPS_ITEM_ANIMATION_LAST_RPC_CLIENT_TRACE_ID_PREFIX = "HOME_APPS_ITEM_ANIMATION_LAST_RPC_CLIENT_TRACE_ID_";
    public String REVISIT_METHOD_EXPOSURE_PREF = "REVISIT_METHOD_EXPOSURE_";
    public String REVISIT_METHOD_CLICK_PREF = "REVISIT_METHOD_CLICK_";
    private int HOME_APPS_ITEM_ANIMATION_CLICK_FATIGUE = 1;
    private ItemAnimBizFatigueManager mItemAnimBizFatigueManager;

    /**
     * A stored value of 1 under CLEAR_CACHE_FROM_SERVER_ plus user id turns on the server clear
     * strategy in canUseServerClearStrategy; any other value, including the default 0, leaves it
     * off.
     */
    public long CLEAR_CACHE_NO_SWITCH = 0;

    public long CLEAR_CACHE_SWITCH = 1;

    public String CLEAR_CACHE_FROM_SERVER_PREF = "CLEAR_CACHE_FROM_SERVER_";

    /**
     * 疲劳度上报方式。
     * 0 表示全量上报
     * 1 表示增量上报
     */
    public long FATIGUE_REPORT_ALL = 0;
    /**
     * When the stored report mode equals 1, feedback sends counts accumulated since the last merge
     * (current minus last) instead of running totals.
     */
    public long FATIGUE_REPORT_ADD = 1;

    /**
     * 服务端下发的疲劳度上报方式。
     */
    public String FATIGUE_REPORT_FROM_SERVER_PREF = "FATIGUE_REPORT_FROM_SERVER_";

    /**
     * Usual-app ids passed by the latest home-scene load; cleared to null for any other scene.
     */
    public List<String> mUsualAppIds;
    /**
     * First usual apps eligible for dynamics and memos, filled by fillGridValidList; isInUsual
     * returns false whenever this is empty.
     */
    List<String> mUsualAppIdsLimit = new CopyOnWriteArrayList<>();
    private boolean isUsualV2;
    /**
     * Scene-icon app ids set through access$102; isInFirstPage treats any id here as on the first
     * page.
     */
    List<String> mKingKongAppIds;
    private boolean isGridV2;
    /**
     * App ids visible on the first grid screen, filled by fillGridValidList; when empty,
     * isInFirstPage lets every app through.
     */
    private List<String> mGridValidList = new CopyOnWriteArrayList<>();

    private boolean haveRecommendData;
    private boolean haveRevisitData;
    public TaskScheduleService mScheduleService;
    public APSharedPreferences mApSharedPreferences;
    /**
     * Only honoured together with the corner switch: isImmediatelyReqRpc returns true only when
     * both are on.
     */
    private boolean mImmediatelyReqRpc = false;

    public ItemAnimationManager() {
        // When a patch supplies constructor code it runs after super and the normal setup below is
        // skipped entirely, leaving the preferences, scheduler and biz fatigue manager unset.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "ItemAnimationManager init");
        // Opens the shared preferences file in mode 0; every other method of this class uses this
        // handle, so it must exist before any cache is read.
        mApSharedPreferences = SharedPreferencesManager.getInstance(AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext(), HOME_APPS_ITEM_ANIMATION_CACHE_SP, 0);
        mScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        // Subscribes to the login broadcast once per instance; since the instance is a singleton
        // the receiver is registered only once per process.
        registerLogin();

        // 业务疲劳度回滚时清空本地的业务疲劳度缓存
        if(!HomeConfig.homeAnimBizFatigueRollback()){
            mItemAnimBizFatigueManager = new ItemAnimBizFatigueManager();
            return;
        }
        String userId = getUserId();
        // Without a logged-in user there is no key to clear, so the stored biz fatigue of that
        // user survives until a later construction.
        if(TextUtils.isEmpty(userId)){
            HomeLoggerUtils.error("ItemAnimBizFatigueManager", "itemAnimBizFatigueRollback,  getUserId isEmpty");
            return;
        }

        HomeLoggerUtils.info("ItemAnimBizFatigueManager","微动效缓存biz疲劳度逻辑回滚清空本地存储，itemAnimBizFatigueRollback ");

        String KEY = "HOME_APPS_ANIM_BIZ_FATIGUE_CACHE_" + userId;
        // Writing null under the per-user key wipes the stored biz fatigue, so nothing from before
        // the rollback is reused if the switch is turned off again.
        mApSharedPreferences.putString(KEY, null);
        mApSharedPreferences.apply();
    }


    public static ChangeQuickRedirect changeQuickRedirect;

    /** System time when the convergence switch is on, otherwise the server time. */
    public static long getCurrentTime() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "65", long.class);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        // Convergence switch on: uses the device clock; otherwise falls back to the server clock,
        // which itself falls back to the device clock when no TimeService is found.
        if (HomeConfig.homeConvergenceTimeSystem()) {
            return System.currentTimeMillis();
        }
        return getServerTime();
    }

    /**
     * Lazily creates the single instance on first call; the first caller pays for reading
     * preferences, looking up the scheduler and registering the login receiver.
     */
    public static ItemAnimationManager getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "72", ItemAnimationManager.class);
            if (proxyResult.isSupported) {
                return (ItemAnimationManager) proxyResult.result;
            }
        }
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
        // Looks the service up on every call rather than caching it, so a TimeService registered
        // later is picked up.
        TimeService timeService = (TimeService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(TimeService.class.getName());
        if (timeService != null) {
            return timeService.getServerTime();
        }
        return System.currentTimeMillis();
    }

    /**
     * Returns true as soon as any value carries memo text; getItemAnimationFromCache uses it so
     * that once one dynamic with memo text is in the result, a later one with memo text is
     * skipped, keeping at most one per pass.
     */
    public static boolean isHasSuperDynamic(Map<String, DynamicInfoWrapper> map) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(map, null, changeQuickRedirect, "92", Map.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (map != null) {
            for (Map.Entry<String, DynamicInfoWrapper> entry : map.entrySet()) {
                if (isWithSellPointDynamic(entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A dynamic counts as carrying a selling point exactly when its memo text is non-empty; null
     * wrappers count as not carrying one.
     */
    public static boolean isWithSellPointDynamic(DynamicInfoWrapper wrapper) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(wrapper, null, changeQuickRedirect, "106", DynamicInfoWrapper.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (wrapper == null) {
            return false;
        }
        return !TextUtils.isEmpty(wrapper.getMemoText());
    }

    /**
     * Appends appId to the per-user JSON list of apps opened during the current dynamic request
     * period, skipping duplicates; e.g. stored ["a"] plus "b" becomes ["a","b"], while adding "a"
     * again writes nothing. When click fatigue control is on, business dynamics (type 0) of listed
     * apps are hidden until clearOpenAppIdWithInRequest removes the list.
     */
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

        // getOpenAppIdWithInRequest returns a fresh list on each call, so adding to it here and
        // writing it back does not alias any stored state.
        List<String> curOpenAppIds = getOpenAppIdWithInRequest();
        HomeLoggerUtils.info("ItemAnimationManager", "addOpenAppIdWithInRequest 已包含：" + appId);
        if (curOpenAppIds.contains(appId)) {
            return;
        }
        curOpenAppIds.add(appId);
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
            Map<String, ItemAnimBizFatigue> cacheList = mItemAnimBizFatigueManager.loadCache(this);
            HomeLoggerUtils.debug("ItemAnimBizFatigueManager", "getItemAnimBizFatigueList, cache = " + cacheList);
            // Collected first and removed afterwards, because removing keys while iterating keySet
            // would break the loop.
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
                        HomeLoggerUtils.error("ItemAnimBizFatigueManager", "getItemAnimBizFatigueList , BIZID" + bizId + "存的值为null!");
                    }
                }
                if (!unActiveList.isEmpty()) {
                    for (String bizId : unActiveList) {
                        cacheList.remove(bizId);
                        HomeLoggerUtils.debug("ItemAnimBizFatigueManager", "getItemAnimBizFatigueList , 清除缓存key" + bizId);
                    }
                    mItemAnimBizFatigueManager.saveCache(this, cacheList);
                }
            }
            // Both the request field and the local dynamic purge run only when something was
            // exhausted, so an empty list is never sent.
            if (!unActiveList.isEmpty()) {
                req.unActiveBizList = unActiveList;
                removeBizFatigueAnimCache(unActiveList);
            }

        }
    }

    /**
     * All three canShow checks go through configExclusive with their own key, so each type can be
     * listed or not in the exclusive config independently.
     */
    public boolean canShowDynamic() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "43", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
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

    /**
     * Reads the server-sent switch saved by updateServerStrategy; a missing value defaults to 0,
     * so the strategy stays off until a response sets clearCacheSwitch to 1.
     */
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

        return HomeLogReplayHelper.getHomeLong("CLEAR_CACHE_FROM_SERVER_" + getUserId(), 0L) == 1;

    }

    /**
     * Drops the persisted V2 item animation cache and the selling point cache of the current user,
     * then the in-memory state, so the next load starts from empty. setAlgOptStrategy calls it
     * whenever the stored algorithm switch flips, because cached data from the other mode would be
     * ranked under the wrong rules.
     */
    public void changeConfigClearCache(){
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "46", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "changeConfigClearCache");
        String userId = getInstance().getUserId();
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

        // Must come after the preference removals so a reload triggered by getItemAnimationCache
        // cannot restore the old in-memory copy.
        clearMemoryCache();
    }

	/**
	 * 判断dynamicInfo是否可用
	 */
    public final DynamicInfoWrapper checkDynamicInfo(DynamicInfoWrapper guideDynamicInfoWrapper, String bizId, List<String> filterAppIds, String scene, boolean reportEnter) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if(redirect != null){
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{guideDynamicInfoWrapper, bizId, filterAppIds, scene, Boolean.valueOf(reportEnter), DynamicInfoWrapper.class, String.class, List.class, String.class, Boolean.TYPE, DynamicInfoWrapper.class}, this, redirect, "47");
			if (proxy.isSupported) {
				return (DynamicInfoWrapper) proxy.result;
			}
		}

		// Read once up front so the opened-app list is loaded only when click fatigue control is
		// on.
		boolean fatigueControlByClick = HomeConfig.homeDynamicFatigueControlByClick();
		List<String> dynamicPoolOpenAppList = null;
		if (fatigueControlByClick) {
			dynamicPoolOpenAppList = getOpenAppIdWithInRequest();
		}
        // Per-app revisit caps: counters stored under the exposure and click prefixes plus user id
        // plus appId are compared with configured limits. Example: limit 3 and a stored exposure
        // count of 3 rejects the dynamic; guide tips report G006/G007 and other dynamics
        // E026/E027, but only when reportEnter is true.
        if(HomeConfig.homeEnableRevisitAppLimit() && guideDynamicInfoWrapper != null && !HomeConfig.homeLimitAppIdBlackList().contains(guideDynamicInfoWrapper.getAppId())){
            Long revisitExposureCount = HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + guideDynamicInfoWrapper.getAppId(), 0);
            if(revisitExposureCount >= HomeConfig.homeGridExposureMethodLimit()){
                HomeLoggerUtils.debug("ItemAnimationManager", "算法动效达到复访曝光次数上限");
                if(reportEnter){
                	if(guideDynamicInfoWrapper.getGuideTip() != null){
                		HomeAnimReplayUtil.reportDynamicWithSum(guideDynamicInfoWrapper,"G006",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + guideDynamicInfoWrapper.getAppId(),0));
                		return null;
					}
                    HomeAnimReplayUtil.reportDynamicWithSum(guideDynamicInfoWrapper,"E026", HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + guideDynamicInfoWrapper.getAppId(),0));
                }

                return null;
            }

            Long revisitClickCount = HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + guideDynamicInfoWrapper.getAppId(), 0);
            if(revisitClickCount >= HomeConfig.homeGridClickMethodLimit()){
                HomeLoggerUtils.debug("ItemAnimationManager", "算法动效达到复访点击次数上限");
                if(reportEnter){

                	if(guideDynamicInfoWrapper.getGuideTip() != null){
                		HomeAnimReplayUtil.reportDynamicWithSum(guideDynamicInfoWrapper,"G007",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + guideDynamicInfoWrapper.getAppId(),0));
                		return null;
					}
                    HomeAnimReplayUtil.reportDynamicWithSum(guideDynamicInfoWrapper,"E027", HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + guideDynamicInfoWrapper.getAppId(),0));
                }

                return null;
            }

        }

		// Checks run in this order: overall validity, dynamic-parameter expiry (skipped while its
		// rollback switch is on), consumption, then business dynamics of apps opened during the
		// request period. The first failing check decides the reported reason.
		if (!ItemAnimationUtil.isDynamicInfoValid(guideDynamicInfoWrapper)) {
			HomeLoggerUtils.debug("ItemAnimationManager", "动效已经过期：" + guideDynamicInfoWrapper.getAppId() + "：：" + guideDynamicInfoWrapper.getDynamicId());
				if (reportEnter) {
					HomeAnimReplayUtil.reportDynamicExpire(guideDynamicInfoWrapper, System.currentTimeMillis());
				}
				return null;
        } else if (!HomeConfig.homeExpireTimeRB() && ItemAnimationUtil.isDynamicParamExpired(guideDynamicInfoWrapper)) {
			HomeLoggerUtils.debug("ItemAnimationManager", "动效动参已经过期：" + guideDynamicInfoWrapper.getAppId() + "：：" + guideDynamicInfoWrapper.getDynamicId());
			if (reportEnter) {
				HomeAnimReplayUtil.reportDynamicParamExpired(guideDynamicInfoWrapper);
			}
			return null;
		} else if(ItemAnimationUtil.isDynamicConsumed(guideDynamicInfoWrapper)){//判断动效状态
			HomeLoggerUtils.debug("ItemAnimationManager", "动效已经达到疲劳：" + guideDynamicInfoWrapper.getAppId() + "：：" + guideDynamicInfoWrapper.getDynamicId());
			if (reportEnter) {
				HomeAnimReplayUtil.reportDynamicInvalidState(guideDynamicInfoWrapper);
			}
			return null;
        } else if (
                (fatigueControlByClick && guideDynamicInfoWrapper.getType() == 0 && dynamicPoolOpenAppList != null && dynamicPoolOpenAppList.contains(guideDynamicInfoWrapper.getAppId()))) {
                return null;
        }

        //排除appModeScope外的动效
        if(!(guideDynamicInfoWrapper.getAppModeScope() != null && !guideDynamicInfoWrapper.getAppModeScope().isEmpty() ?  guideDynamicInfoWrapper.getAppModeScope().contains(ItemAnimationUtil.getCurrentClientType()) : !Objects.equals(ItemAnimationUtil.getCurrentClientType(),"INT"))){
            return null;
        }

		// Fixed business ids have their own switches; the market scene rejects them only when
		// reportEnter is true, so a non-reporting check lets them through in that scene.
		if("GGHF0001".equals(guideDynamicInfoWrapper.getBizId())
                || "GGHF0002".equals(guideDynamicInfoWrapper.getBizId())
                || "XCX-PTHFZH".equals(guideDynamicInfoWrapper.getBizId())
                || "GGHF0003".equals(guideDynamicInfoWrapper.getBizId())){//如果当前请求出来的是固定bizId
			if(ItemAnimationSceneEnum.HOME_MARKET.getScene().equals(scene) && reportEnter){
				HomeLoggerUtils.debug("ItemAnimationManager", "应用市场场景不显示固定类型："+guideDynamicInfoWrapper.getAppId()+"：："+guideDynamicInfoWrapper.getDynamicId());
				return null;
			}
			if("GGHF0001".equals(guideDynamicInfoWrapper.getBizId()) && !ConfigUtil.homeAddAppGuideV2Enable()){//新添加动效被回滚
                HomeLoggerUtils.debug("ItemAnimationManager", "新添加动效被回滚："+guideDynamicInfoWrapper.getAppId()+"：："+guideDynamicInfoWrapper.getDynamicId());
                if(reportEnter){
                	HomeAnimReplayUtil.reportDynamicReplayStopped(guideDynamicInfoWrapper);
					return null;
				}
                return null;
            }
            if("GGHF0002".equals(guideDynamicInfoWrapper.getBizId()) && !HomeConfig.homeOldUserGuideEnable()){//老用户复方被回滚
                HomeLoggerUtils.debug("ItemAnimationManager", "老用户复方被回滚："+guideDynamicInfoWrapper.getAppId()+"：："+guideDynamicInfoWrapper.getDynamicId());
				if(reportEnter){
					HomeAnimReplayUtil.reportDynamicRevisit(guideDynamicInfoWrapper);
					return null;
				}
				return null;
            }
			if("GGHF0003".equals(guideDynamicInfoWrapper.getBizId())){
				if (!HomeConfig.getHomeMyTabCloseAppGuideEnable()) {//是否展示我的tab关闭动效
					HomeLoggerUtils.debug("ItemAnimationManager", "mytab功能入口关闭微动效被回滚："+guideDynamicInfoWrapper.getAppId()+"：："+guideDynamicInfoWrapper.getDynamicId());
					if(reportEnter){
						HomeAnimReplayUtil.reportDynamicRejected(guideDynamicInfoWrapper);
						return null;
					}
					return null;
				} else {
					// For GGHF0003 with its switch on, the app's marketStage icon URL is written
					// into lottieParams as @cover_img@, creating extInfo and lottieParams when
					// missing. It is written into the passed wrapper itself before the copy below,
					// so the cached object keeps the cover image too.
					AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AppManageService.class.getName());
					String iconUrl = "";
					if (appManageService != null) {
						String appId = guideDynamicInfoWrapper.getAppId();
						App app = appManageService.getAppById(appId);
						if (app != null) {
							iconUrl = app.getIconUrl("marketStage");
						}
						// Runs even when no App is found, appending the size suffix to an empty
						// URL.
						iconUrl = HomeLogReplayHelper.appendIconSizeSuffix(iconUrl, appId);
						JSONObject extInfo = JSON.parseObject(guideDynamicInfoWrapper.getExtInfo());
						if (extInfo == null) {
							extInfo = new JSONObject();
						}
						if (extInfo.containsKey("lottieParams")) {
							extInfo.getJSONObject("lottieParams").put("@cover_img@", iconUrl);
						} else {
							JSONObject lottieObj = new JSONObject();
							lottieObj.put("@cover_img@", iconUrl);
							extInfo.put("lottieParams", lottieObj);
						}
						guideDynamicInfoWrapper.setExtInfo(extInfo.toJSONString());
					} else {
						HomeLoggerUtils.error("ItemAnimationManager", "获取appManage Service失败");
					}
				}
			}
			if ("XCX-PTHFZH".equals(guideDynamicInfoWrapper.getBizId()) && !HomeConfig.isHomeMiniAppRevisitGuide()) {
                HomeLoggerUtils.debug("ItemAnimationManager", "小程序复方被回滚："+guideDynamicInfoWrapper.getAppId()+"：："+guideDynamicInfoWrapper.getDynamicId());
				if(reportEnter){
					HomeAnimReplayUtil.reportDynamicPlayLimit(guideDynamicInfoWrapper);
					return null;
				}
                return null;
            }
		}

		// Revisit bubbles must also pass the REVISIT_BUBBLE fatigue check; a failure returns null
		// without a report.
		if (("GGHF0002".equals(guideDynamicInfoWrapper.getBizId()) || "GGHF0003".equals(guideDynamicInfoWrapper.getBizId()))
				&& !FatigueManagerV2.getInstance().checkFatigue(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE, guideDynamicInfoWrapper.getAppId(), guideDynamicInfoWrapper, null)) {
			return null;
		}

		// A null filter list disables this check; a non-null one, even empty, must contain the
		// appId.
		if (filterAppIds != null && !filterAppIds.contains(guideDynamicInfoWrapper.getAppId())) {
			LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "is invalid, dynamicInfoWrapper: " + guideDynamicInfoWrapper.getAppId());
			if (reportEnter) {
				HomeAnimReplayUtil.reportDynamicNotShown(guideDynamicInfoWrapper);
			}
			return null;
        }
		// This one app has its own rollback switch for dynamics; the check is silent, with no
		// report.
		if (TextUtils.equals(guideDynamicInfoWrapper.getAppId(), "2018072560844004") && Config.miniAppShowLottieRollback()) {
			HomeLoggerUtils.debug("ItemAnimationManager", "小程序微动效被回滚：" + guideDynamicInfoWrapper.getAppId() + "：：" + guideDynamicInfoWrapper.getDynamicId());
			return null;
        }

        // Works on a copy so display flags set below never change the cached wrapper that later
        // passes read.
        DynamicInfoWrapper cloneDynamicInfo = new DynamicInfoWrapper(guideDynamicInfoWrapper);

		// The lottie plays unless badge policy suppresses it for the app in bizId; otherwise only
		// a static frame can be shown, which needs a placeholder image and showStaticPic, and
		// without them the dynamic is dropped.
		if (ItemAnimationUtil.shouldDynamicPlayLottie(guideDynamicInfoWrapper) && !isBadgeSuppressPlay(guideDynamicInfoWrapper, bizId)) {
			// 播放lottie
			cloneDynamicInfo.setOnlyLastFrame(false);
			LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "need show lottie, appId = " + guideDynamicInfoWrapper.getAppId());
		} else {
			// 显示静态dynamicInfoWrapper
			if (TextUtils.isEmpty(guideDynamicInfoWrapper.getPlaceHolder())) {
				// 没有静态dynamicInfoWrapper
				LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "need show placeHolder, but empty value");
				if (reportEnter) {
					HomeAnimReplayUtil.reportDynamicPlaceholder(guideDynamicInfoWrapper);
				}
				return null;
			} else if (!guideDynamicInfoWrapper.isShowStaticPic()) {
				LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "not first one, show static picture false, will not show");
				if (reportEnter) {
					HomeAnimReplayUtil.reportDynamicPlaceholder(guideDynamicInfoWrapper);
				}
				return null;
			} else {
				LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "need show image, appId = " + guideDynamicInfoWrapper.getAppId());
				// 显示静态帧
				cloneDynamicInfo.setOnlyLastFrame(true);
			}
		}

		// set lottie ext
		final String ext = cloneDynamicInfo.getExtInfo();
		// lottieParams from extInfo are copied onto the item, with @recent_imgN@ keys filled by
		// tryPutUrlToMapOptimize from recently used mini-app icons.
		if (!TextUtils.isEmpty(ext)) {
			final Map<String, String> map = ItemAnimationUtil.getExtInfoByKey(ext, "lottieParams");
			if (map != null && !map.isEmpty()) {
				tryPutUrlToMapOptimize(map);
				cloneDynamicInfo.setLottieExt(map);
			}
		}

	    // GGHF0001 items keep showing the app's original icon alongside the effect.
	    if ("GGHF0001".equals(cloneDynamicInfo.getBizId())) {
		    cloneDynamicInfo.setShowOriginalIcon(true);
	    }
		//处理占位透明图
		if (HomeConfig.transparentPlaceHolderRollback()) {
			if (cloneDynamicInfo.isTransparencyPlaceHolder()) {
				cloneDynamicInfo.setShowStaticPic(false);
				return cloneDynamicInfo;
			}
		} else if (cloneDynamicInfo.isTransparencyPlaceHolder()) {
			cloneDynamicInfo.setShowOriginalIcon(true);
		}
		return cloneDynamicInfo;

	}

	/**
	 * 判断待展示的卖点是否可用
	 */
	public final boolean checkSellPoint(SellingPoint tAesData, Map<String, DynamicInfoWrapper> effectiveDynamicInfoWrapperMap,List<String> filterAppIds, String scene, boolean reportEnter) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if(redirect != null){
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tAesData, effectiveDynamicInfoWrapperMap, filterAppIds, scene, Boolean.valueOf(reportEnter), SellingPoint.class, Map.class, List.class, String.class, Boolean.TYPE, Boolean.TYPE}, this, redirect, "48");
			if (proxy.isSupported) {
				return ((Boolean) proxy.result).booleanValue();
			}
		}
		// The scene interval is checked first, so within the interval nothing else runs and
		// nothing is reported.
		if (!SellPointManager.isPassedIntervalTime(scene)) {
			HomeLoggerUtils.debug("ItemAnimationManager", "checkSellPoint::isPassedIntervalTime false ::" + scene);
			return false;
		}
		// A dynamic already chosen for the same app wins over the selling point.
		if (effectiveDynamicInfoWrapperMap != null && effectiveDynamicInfoWrapperMap.containsKey(tAesData.readAppId())) {
			return false;
		}
        //判断appId复访上限

        if(HomeConfig.homeEnableRevisitAppLimit() && tAesData != null && tAesData.memo != null && !HomeConfig.homeLimitAppIdBlackList().contains(tAesData.memo.appId)){
            Long revisitExposureCount = HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + tAesData.memo.appId, 0);
            if(revisitExposureCount >= HomeConfig.homeGridExposureMethodLimit()){
                HomeLoggerUtils.debug("ItemAnimationManager", "算法卖点达到复访曝光次数上限");
                if(reportEnter){
                    HomeAnimReplayUtil.reportSellingPointSum(tAesData,"S014",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + tAesData.memo.appId, 0));

                    // When the current selling point belongs to the capped app it is cleared too,
                    // so a stale choice is not shown after the cap.
                    if (mSellingPoint != null && mSellingPoint.readAppId() != null && (mSellingPoint.readAppId().equals(tAesData.memo.appId))) {
                        mSellingPoint = null;
                    }
                }

                return false;
            }

            Long revisitClickCount = HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + tAesData.memo.appId, 0);
            if(revisitClickCount >= HomeConfig.homeGridClickMethodLimit()){
                HomeLoggerUtils.debug("ItemAnimationManager", "算法卖点达到复访点击次数上限");
                if(reportEnter){
                    HomeAnimReplayUtil.reportSellingPointSum(tAesData,"S015",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + tAesData.memo.appId, 0));
                    if (mSellingPoint != null && mSellingPoint.readAppId() != null && (mSellingPoint.readAppId().equals(tAesData.memo.appId))) {
                        mSellingPoint = null;
                    }
                }

                return false;
            }

        }


        // filterAppIds must be non-null here; copying into a set makes the repeated contains
        // checks below constant-time.
        HashSet<String> filteredAppIds = new HashSet<String>(filterAppIds);


		// Marketing switch on: a non-empty memoScope must include HOME_STAGE in the home scene or
		// MORE elsewhere, and an empty scope passes. Switch off: any MARKETING_MEMO product is
		// rejected with S005.
		if(HomeConfig.homeMarketingSellingPointEnable()){
			HomeLoggerUtils.debug("ItemAnimationManager", "checkSellPoint memoScope:" + tAesData.getMemo().memoScope);
			if(tAesData.getMemo().memoScope != null && !tAesData.getMemo().memoScope.isEmpty()) {
				if(isHomeScene(scene)){
					if(!tAesData.getMemo().memoScope.contains("HOME_STAGE")){
						if (reportEnter) {
							HomeAnimReplayUtil.reportSellingPointScene(tAesData,"S012",scene);
						}
						return false;
					}
				}else{
					if(!tAesData.getMemo().memoScope.contains("MORE")){
						if (reportEnter) {
							HomeAnimReplayUtil.reportSellingPointScene(tAesData,"S012",scene);
						}
						return false;
					}
				}
			}
		}else if("MARKETING_MEMO".equals(tAesData.getMemo().productType)){
			if (reportEnter) {
				HomeAnimReplayUtil.reportSellingPointReason(tAesData, "S005");
			}
			HomeLoggerUtils.debug("ItemAnimationManager", "checkSellPoint productType:" + tAesData.getMemo().productType);
			return false;
		}
		if (filteredAppIds.isEmpty()) {
			HomeLoggerUtils.error("ItemAnimationManager", "checkSellPoint filterAppIds is null, return null");
			return false;
		}
		// When memo fatigue rejects the point the method returns false silently; only the branch
		// below reports reasons.
		if (FatigueManagerV2.getInstance().checkFatigue(FatigueManagerV2.NewFatigueControlType.SELL_POINT, tAesData.readAppId(), null, tAesData)) {
			if (!SellingPoint.isClickLimited(tAesData) && !SellingPoint.isExposeLimited(tAesData) && filteredAppIds.contains(tAesData.memo.appId)) {
				HomeLoggerUtils.debug("ItemAnimationManager", "checkSellPoint res = " + tAesData.toString());
				if (reportEnter) {
					// Parameter expiry is only checked on reporting calls, so a non-reporting call
					// can return true for a point a reporting call would refuse.
					if (SellPointManager.isSellPointParamExpired(tAesData)) {
						HomeLoggerUtils.info("ItemAnimationManager", "checkSellPoint 卖点信息动参已经过期 sellingPoint:" + tAesData.toString());
						return false;
					}
					mSellingPoint = tAesData;
				}
				return true;
			}
			// Only one reason is reported, taking click limit, then exposure limit, then filter
			// membership in that order.
			if (reportEnter) {
				if (SellingPoint.isClickLimited(tAesData)) {
					HomeAnimReplayUtil.reportSellingPointClickFatigue(tAesData, System.currentTimeMillis());
				} else if (SellingPoint.isExposeLimited(tAesData)) {
					HomeAnimReplayUtil.reportSellingPointExposureFatigue(tAesData, System.currentTimeMillis());
				} else if (!filteredAppIds.contains(tAesData.memo.appId)) {
					HomeAnimReplayUtil.reportSellingPointReason(tAesData, "S007");
				}
			}
			HomeLoggerUtils.debug("ItemAnimationManager", "checkSellPoint invalid:" + tAesData);
			return false;
		}
		return false;
	}

	/**
	 * Resets every in-memory selection and cache reference, including the shared appDynamicIds of
	 * DynamicOptimizationManager; persisted preferences are untouched, so the next read reloads
	 * from storage.
	 */
	public void clearMemoryCache() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "49", void.class).isSupported) {
			return;
		}

		mItemAnimationCache = null;
		mDynamicInfoMap.clear();
		mSellingPoint = null;
		mCornerZ = null;
		DynamicOptimizationManager.appDynamicIds = null;
	}

    /**
     * The methods from here to getAppMemoFeedBacks read this redirect field instead of
     * changeQuickRedirect.
     */
    public static ChangeQuickRedirect $PatchRedirect;

    /**
     * Removes the per-user opened-app list, which lets business dynamics of those apps show again
     * under click fatigue control; without a user id nothing is removed.
     */
    public final void clearOpenAppIdWithInRequest() {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "50", void.class).isSupported) {
            return;
        }
        String userId = getUserId();
        if (android.text.TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("ItemAnimationManager", "saveOpenAppIdWithInRequest getUserId isEmpty");
            return;
        }
        HomeLoggerUtils.error("ItemAnimationManager", "clearOpenAppIdWithInRequest");
        this.mApSharedPreferences.remove("HOME_CLICKED_APPID_WITHIN_DYNAMIC_REQUEST" + userId);
        this.mApSharedPreferences.apply();
    }

    /** Set once this manager has stored the time of a successful rpc (ItemAnimationRpcCallback). */
    boolean requestTimeRecorded;

    /**
     * Remembers whether storing the time succeeded; false also covers a missing user id.
     */
    void recordRequestTime(long time) {
        requestTimeRecorded = updateLastRequestRpcTime(time);
    }

    /**
     * Resetting the stored time to 0 makes the interval part of shouldRequestRpc pass on its next
     * call (0 + interval <= now); the limit time is left as is. With the upgrade switch on, the
     * reset is delegated to Bridges instead.
     */
    public void clearRpcRequestTime() {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "51", void.class).isSupported) {
            if (HomeConfig.hrtUpgradeEnable()) {
                LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "cleanRequestTime, hrtUpgrade");
                Bridges.cleanRequestTime();
            } else {
                updateLastRequestRpcTime(0L);
            }
        }
    }

    /**
     * Counts a click on every cached selling point of the app and starts click fatigue at server
     * time. Since the count is at least 1 after incrementing, the fatigue time is set on every
     * click; e.g. 0 becomes 1 and the time is stamped. The cache is written back only when some
     * entry matched; with the upgrade switch on nothing happens.
     */
    public void clickSellingPoint(String str) {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(str, this, changeQuickRedirect, "52", String.class, void.class).isSupported) {
            boolean hrtUpgradeEnable = HomeConfig.hrtUpgradeEnable();
            if (hrtUpgradeEnable) {
                return;
            }
            HomeLoggerUtils.info("ItemAnimationManager", "clickSellingPoint ，thread name = " + Thread.currentThread());
            boolean updated = false;
            Map<String, SellingPoint> pointMap = DynamicOptimizationManager.loadSellingPointCache(this, false);
            if (pointMap != null) {
                for (Map.Entry<String, SellingPoint> entry : pointMap.entrySet()) {
                    SellingPoint value = entry.getValue();
                    if (value != null && value.getMemo() != null && TextUtils.equals(value.readAppId(), str)) {
                        HomeLoggerUtils.info("ItemAnimationManager", str + "  卖点信息点击次数更新，点击前：" + value.getClickTimes());
                        int clickTimes = value.getClickTimes() + 1;
                        value.setClickTimes(clickTimes);
                        HomeLoggerUtils.info("ItemAnimationManager", str + " 点击后：" + value.getClickTimes());
                        if (value.getClickTimes() >= 1) {
                            long serverTime = getServerTime();
                            value.setClickFatigueTime(serverTime);
                            HomeLoggerUtils.debug("ItemAnimationManager", str + "  卖点信息触发点击疲劳时间：" + serverTime);
                        }
                        updated = true;
                    }
                }
            }
            if (updated) {
                DynamicOptimizationManager.cacheSellingPoints(this, pointMap);
            }
        }
    }

    /**
     * Returns false only when the algorithm strategy is on, the key is listed in the exclusive
     * config and a revisit bubble is being shown statically; in every other case the tip type may
     * show.
     */
    public final boolean configExclusive(String str) {
        boolean exclusive;
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, this, changeQuickRedirect, "53", String.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (getAlgOptStrategy() && HomeConfig.homeGridTipExclusive().contains(str)) {
            exclusive = isStaticDisplayDynamic();
        } else {
            exclusive = false;
        }
        return !exclusive;
    }

    /**
     * Counts one exposure of the cached selling point with the same bizId and adds one global memo
     * exposure. Fatigue time is stamped only when the new count equals memo.exposureTimes exactly;
     * e.g. with 3 the third exposure stamps it and later ones do not. The latest exposure time
     * changes on every call. Missing cache or bizId leaves everything unchanged.
     */
    public void exposeSellingPoint(SellingPoint sellingPoint) {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(sellingPoint, this, changeQuickRedirect, "54", SellingPoint.class, void.class).isSupported) {
            HomeLoggerUtils.info("ItemAnimationManager", "exposeSellingPoint ，thread name = " + Thread.currentThread());
            Map<String, SellingPoint> pointMap = DynamicOptimizationManager.loadSellingPointCache(this, false);
            if (pointMap == null || sellingPoint == null || !pointMap.containsKey(sellingPoint.readBizId())) {
                HomeLoggerUtils.error("ItemAnimationManager", "卖点信息曝光次数更新失败，bizPointMap = " + pointMap + " , sellingPoint = " + sellingPoint);
                return;
            }
            FatigueManagerV2.getInstance().addGlobalExposure("HOME_MEMO_GLOBAL_FATIGUE_PREFIX_");
            String readBizId = sellingPoint.readBizId();
            SellingPoint sellingPoint2 = pointMap.get(readBizId);
            // Works on the cached copy looked up by bizId rather than the passed object, so counts
            // from the cache are the ones incremented and saved.
            int exposeTimes = sellingPoint2.getExposeTimes();
            int i = exposeTimes + 1;
            sellingPoint2.setExposeTimes(i);
            pointMap.put(readBizId, sellingPoint2);
            if (i == sellingPoint2.getMemo().exposureTimes) {
                long serverTime = getServerTime();
                HomeLoggerUtils.debug("ItemAnimationManager", "卖点信息曝光触发疲劳度, fatigue time = " + serverTime);
                sellingPoint2.setExposeFatigueTime(serverTime);
            }
            sellingPoint2.setLatestExposureTime(getServerTime());
            DynamicOptimizationManager.cacheSellingPoints(this, pointMap);
            HomeLoggerUtils.info("ItemAnimationManager", "卖点信息曝光次数更新，" + sellingPoint.getMemo().memo + sellingPoint.getMemo().appId + sellingPoint.getMemo().type + " 曝光前：" + exposeTimes + " , 曝光后：" + i);
        }
    }

    /**
     * Rebuilds the usual and first-screen id lists for the home scene; both are cleared first, so
     * any other scene leaves them empty. Usual ids are limited to the first 5 unless the
     * first-screen rollback is on. With the RPC app list rollback on, grid ids come only when
     * isGridV2 and more than 9 are given: the first 8, or 9 when mini-app collapse is enabled,
     * then list3.
     */
    public final void fillGridValidList(List<String> list, List<String> list2, List<String> list3, String str) {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {list, list2, list3, str, List.class, List.class, List.class, String.class, void.class};
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, "55").isSupported) {
                return;
            }
        }
        this.mUsualAppIdsLimit.clear();
        this.mGridValidList.clear();
        if (isHomeScene(str)) {
            if (list != null) {
                if (!HomeConfig.homeDynamicShowFirstScreenRb() && list.size() > 5) {
                    this.mUsualAppIdsLimit.addAll(list.subList(0, 5));
                } else {
                    this.mUsualAppIdsLimit.addAll(list);
                }
            }
            if (list2 != null) {
                boolean isEnable = MiniAppCollapseHelper.isEnable();
                if (HomeConfig.homeDynamicRpcAppListRb()) {
                    if (this.isGridV2 && list2.size() > 9) {
                        this.mGridValidList.addAll(list2.subList(0, !isEnable ? 8 : 9));
                        if (list3 != null && !list3.isEmpty()) {
                            this.mGridValidList.addAll(list3);
                        }
                    }
                } else {
                    this.mGridValidList.addAll(list2);
                }
                // Under that rollback, or when list3 is empty, two fixed ids are appended, the
                // first only when collapse is off and it is absent. Example: rollback on,
                // isGridV2, 12 grid ids, collapse off, list3 [x]: 8 ids, x, then the two fixed
                // ids, 11 entries.
                if (HomeConfig.homeDynamicRpcAppListRb() || list3 == null || list3.isEmpty()) {
                    if (!this.mGridValidList.contains("2018072560844004") && !isEnable) {
                        this.mGridValidList.add("2018072560844004");
                    }
                    this.mGridValidList.add("20000081");
                }
                HomeLoggerUtils.debug("ItemAnimationManager", "mGridValidList:" + this.mGridValidList.toString() + " mUsualAppIdsLimit:" + this.mUsualAppIdsLimit.toString());
            }
        }
    }

    /**
     * In the market scene, with its switch on, the whole corner list is hidden (null) when the
     * first corner's widgetId already has a dynamic; otherwise the list is returned unchanged.
     */
    public final List<SpaceInfo> filterCorner(Map<String, DynamicInfoWrapper> map, List<SpaceInfo> list, String str) {
        SpaceObjectInfo firstCorner;
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {map, list, str, Map.class, List.class, String.class, List.class};
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, "56");
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        if (isMarketScene(str) && HomeConfig.marketCornerHideByDynamic() && map != null && !map.isEmpty() && (firstCorner = getFirstCorner(list)) != null && !TextUtils.isEmpty(firstCorner.widgetId) && map.containsKey(firstCorner.widgetId)) {
            HomeLoggerUtils.warn("ItemAnimationManager", "filterCorner, corner hide by dynamic:" + firstCorner.widgetId);
            return null;
        }
        return list;
    }

    /**
     * When the global dynamic fatigue check fails, every dynamic is reported with E035 and an
     * empty map replaces the input; otherwise the same map object is returned unchanged. A null
     * map returns null.
     */
    public final Map<String, DynamicInfoWrapper> filterDynamic(Map<String, DynamicInfoWrapper> map) {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(map, this, changeQuickRedirect, "57", Map.class, Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        if (map == null) {
            return null;
        }
        boolean globalFatigue = FatigueManagerV2.getInstance().globalFatigue("HOME_DYNAMIC_GLOBAL_FATIGUE_PREFIX_");
        Iterator<Map.Entry<String, DynamicInfoWrapper>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            DynamicInfoWrapper value = it.next().getValue();
            if (!globalFatigue) {
                HomeAnimReplayUtil.saveDynamicReplay(value, "E035", null);
            }
        }
        if (!globalFatigue) {
            HomeLoggerUtils.warn("ItemAnimationManager", "globalFatigue filterDynamic, over dynamic global exposure count:" + HomeConfig.getDynamicGlobalExposureCount());
            return new HashMap<>();
        }
        return map;
    }

    /**
     * Drops a memo when its function is disabled for the app (unless that check is rolled back),
     * when global memo fatigue fails, or in the market scene when the first corner is on the same
     * app and passes corner fatigue. Otherwise the same memo is returned.
     */
    public final SellingPoint filterMemo(SellingPoint sellingPoint, List<SpaceInfo> list, String str) {
        SpaceObjectInfo firstCorner;
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {sellingPoint, list, str, SellingPoint.class, List.class, String.class, SellingPoint.class};
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, "58");
            if (proxy.isSupported) {
                return (SellingPoint) proxy.result;
            }
        }
        if (sellingPoint == null) {
            return null;
        }
        if (!HomeConfig.homeMemoCapsuleDisableScopeRb() && !WalletVersionUtil.isFuncAvailable(WalletVersionUtil.getMemoDisableScopeName(MicroMemoHelper.isMicroMemo(sellingPoint)), sellingPoint.readAppId())) {
            HomeLoggerUtils.warn("ItemAnimationManager", "filterMemo, Func Disable");
            return null;
        } else if (!FatigueManagerV2.getInstance().globalFatigue("HOME_MEMO_GLOBAL_FATIGUE_PREFIX_")) {
            HomeAnimReplayUtil.saveSellingPointReplay(sellingPoint, "S019", null);
            HomeLoggerUtils.warn("ItemAnimationManager", "globalFatigue filterMemo, over memo global exposure count");
            return null;
        } else {
            if (isMarketScene(str) && HomeConfig.marketMemoHideByCorner() && (firstCorner = getFirstCorner(list)) != null && TextUtils.equals(firstCorner.widgetId, sellingPoint.readAppId()) && AdCornerManager.getInstance().checkCornerFatigue(firstCorner.widgetId)) {
                HomeLoggerUtils.warn("ItemAnimationManager", "filterMemo, memo hide by corner:" + firstCorner.widgetId);
                return null;
            }
            return sellingPoint;
        }
    }

    /**
     * Returns a new list holding list2 without any id that appears in list; e.g. list ["b"] and
     * list2 ["a","b","b"] give ["a"]. list2 must be non-null; a null or empty list returns a plain
     * copy.
     */
    public final List<String> filterOutClickedAppIds(List<String> list, List<String> list2) {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {list, list2, List.class, List.class, List.class};
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, "59");
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        LinkedList linkedList = new LinkedList(list2);
        if (list != null && !list.isEmpty()) {
            for (String str : list) {
                if (list2.contains(str)) {
                    Iterator iterator = linkedList.iterator();
                    while (iterator.hasNext()) {
                        if (TextUtils.equals(str, (String) iterator.next())) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        return linkedList;
    }

    /**
     * A stored "true" or "false" wins; only when nothing is stored does the in-memory value from
     * the last response decide.
     */
    public boolean getAlgOptStrategy() {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "60", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (this.mApSharedPreferences == null) {
            return this.useAlgOpt;
        }
        String string = this.mApSharedPreferences.getString("HOME_GRID_ACCESS_ALG_CONFIG_CACHE", "");
        return !TextUtils.isEmpty(string) ? "true".equals(string) : this.useAlgOpt;
    }

    /**
     * Builds selling point feedback for the request from the local cache, stopping at
     * reportMaxNums entries, 60 when the cache holds 0. Under the server clear strategy each entry
     * also carries its priority and, when the report mode is incremental, counts since the last
     * merge; e.g. 5 exposures with 3 already reported gives 2.
     */
    public final List<AppMemoFeedBack> getAppMemoFeedBacks(List<String> list, String str) {
        ArrayList<SellingPoint> arrayList;
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {list, str, List.class, String.class, List.class};
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, "61");
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        LinkedList linkedList = new LinkedList();
        ItemAnimationCache cache = DynamicOptimizationManager.readItemAnimationCache();
        int i = 0;
        Map<String, SellingPoint> pointMap = DynamicOptimizationManager.loadSellingPointCache(this, false);
        // The cache returned here must be non-null, since its limit is read without a check.
        int reportMaxNums = cache.getReportMaxNums() == 0 ? 60 : cache.getReportMaxNums();
        // Under the server clear strategy, entries are sorted by SellingPointPriorityComparator before the
        // limit is applied. They are also filtered by list and expiry, so list must not be null on
        // that path.
        if (canUseServerClearStrategy()) {
            if (pointMap == null || pointMap.isEmpty()) {
                arrayList = new ArrayList<>();
            } else {
                arrayList = new ArrayList<>(pointMap.values());
                Collections.sort(arrayList, new SellingPointPriorityComparator(this));
            }
        } else if (pointMap == null || pointMap.isEmpty()) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = new ArrayList<>(pointMap.values());
        }
        if (!arrayList.isEmpty()) {
            for (SellingPoint sellingPoint : arrayList) {
                if (canUseServerClearStrategy()) {
                    if (list.contains(sellingPoint.readAppId()) && !SellingPoint.isExpired(sellingPoint)) {
                        AppMemoFeedBack appMemoFeedBack = new AppMemoFeedBack();
                        appMemoFeedBack.appId = sellingPoint.readAppId();
                        appMemoFeedBack.bizId = sellingPoint.readBizId();
                        appMemoFeedBack.clickTimes = sellingPoint.getClickTimes();
                        appMemoFeedBack.clickTime = sellingPoint.getClickFatigueTime();
                        appMemoFeedBack.exposureTime = sellingPoint.getExposeFatigueTime();
                        appMemoFeedBack.exposureTimes = sellingPoint.getExposeTimes();
                        appMemoFeedBack.cjId = sellingPoint.getMemo().cjId;
                        appMemoFeedBack.type = sellingPoint.getMemo().type;
                        appMemoFeedBack.priority = sellingPoint.getPriority();
                        if (!HomeConfig.homeMemoFirstReceiveTimeRb()) {
                            appMemoFeedBack.firstReceiveTime = sellingPoint.getFirstReceiveTime();
                        }
                        appMemoFeedBack.latestExposureTime = sellingPoint.getLatestExposureTime();
                        HomeLoggerUtils.debug("ItemAnimationManager", "getAppMemoFeedBacks priority :" + appMemoFeedBack.priority);
                        if (HomeLogReplayHelper.getLong("FATIGUE_REPORT_FROM_SERVER_" + getUserId(), 0L).longValue() == 1) {
                            appMemoFeedBack.exposureTimes = sellingPoint.getExposeTimes() - sellingPoint.getLastExposeTimes();
                            appMemoFeedBack.clickTimes = sellingPoint.getClickTimes() - sellingPoint.getLastClickTimes();
                        } else {
                            appMemoFeedBack.exposureTimes = sellingPoint.getExposeTimes();
                            appMemoFeedBack.clickTimes = sellingPoint.getClickTimes();
                        }
                        linkedList.add(appMemoFeedBack);
                    } else {
                        // skipped entries do not count toward the report limit
                        continue;
                    }
                } else {
                    AppMemoFeedBack appMemoFeedBack2 = new AppMemoFeedBack();
                    appMemoFeedBack2.appId = sellingPoint.readAppId();
                    appMemoFeedBack2.bizId = sellingPoint.readBizId();
                    appMemoFeedBack2.clickTimes = sellingPoint.getClickTimes();
                    appMemoFeedBack2.clickTime = sellingPoint.getClickFatigueTime();
                    appMemoFeedBack2.exposureTime = sellingPoint.getExposeFatigueTime();
                    appMemoFeedBack2.exposureTimes = sellingPoint.getExposeTimes();
                    appMemoFeedBack2.cjId = sellingPoint.getMemo().cjId;
                    appMemoFeedBack2.type = sellingPoint.getMemo().type;
                    if (!HomeConfig.homeMemoFirstReceiveTimeRb()) {
                        appMemoFeedBack2.firstReceiveTime = sellingPoint.getFirstReceiveTime();
                    }
                    appMemoFeedBack2.latestExposureTime = sellingPoint.getLatestExposureTime();
                    linkedList.add(appMemoFeedBack2);
                }
                // Counts only entries actually added, since the skipped branch continues before
                // it; e.g. with a limit of 60 the loop ends right after the 60th feedback.
                int i2 = i + 1;
                i = i2;
                if (i2 >= reportMaxNums) {
                    break;
                }
            }
        }
        return linkedList;
    }

    /**
     * With operation strategy V2 on, asks an on-device Tangram solution which of the apps were
     * clicked within their fatigue window and returns those ids; otherwise, or on any failure, the
     * list is empty. list must be non-null when the switch is on.
     */
    public final List<String> getClickedAppIds(List<String> list) {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(list, this, changeQuickRedirect, "62", List.class, List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        LinkedList linkedList = new LinkedList();
        if (HomeConfig.getHomeOperationStrategyV2()) {
            AppList appList = new AppList();
            OperationStrategyV2Fatigue homeOperationAppClickFatigue = HomeConfig.getHomeOperationAppClickFatigue();
            for (String str : list) {
                OperationStrategyV2AppFatigue operationStrategyV2AppFatigue = null;
                if (homeOperationAppClickFatigue != null) {
                    if (homeOperationAppClickFatigue.getStrategyMap() != null) {
                        operationStrategyV2AppFatigue = homeOperationAppClickFatigue.getStrategyMap().get(str);
                    }
                }
                // Apps without a complete strategy use "21600" as a relative window; "relative"
                // strategies pass their time in the relative slot, all other types in the absolute
                // slot.
                if (operationStrategyV2AppFatigue == null || TextUtils.isEmpty(operationStrategyV2AppFatigue.getFatigueType()) || TextUtils.isEmpty(operationStrategyV2AppFatigue.getTime())) {
                    appList.addApp(new AppList.App(str, "21600", null));
                } else if (TextUtils.equals(operationStrategyV2AppFatigue.getFatigueType(), "relative")) {
                    appList.addApp(new AppList.App(str, operationStrategyV2AppFatigue.getTime(), null));
                } else {
                    appList.addApp(new AppList.App(str, null, operationStrategyV2AppFatigue.getTime()));
                }
            }
            JSONObject jSONObject = (JSONObject) JSON.toJSON(appList);
            HomeLoggerUtils.debug("ItemAnimationManager", "getClickedAppIds::input=" + jSONObject.toString());
            SolutionOutput triggerSync = Tangram.triggerSync("20230522140124768861", jSONObject);
            HomeLoggerUtils.debug("ItemAnimationManager", "getClickedAppIds::端智能solutionOutput=" + triggerSync);
            // Only entries with hasClicked true are kept; a missing or empty appList array adds
            // nothing.
            if (triggerSync != null && triggerSync.isSuccess()) {
                JSONObject result = triggerSync.getResult();
                if (result != null && result.containsKey("appList") && result.get("appList") != null) {
                    JSONArray jSONArray = result.getJSONArray("appList");
                    if (jSONArray != null && jSONArray.size() > 0) {
                        for (int i = 0; i < jSONArray.size(); i++) {
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                            String string = jSONObject2.getString("appid");
                            if (jSONObject2.getBoolean("hasClicked")) {
                                linkedList.add(string);
                            }
                        }
                    } else {
                        HomeLoggerUtils.warn("ItemAnimationManager", "getClickedAppIds::jsonArrayParseError=" + jSONArray);
                    }
                }
            }
            HomeLoggerUtils.debug("ItemAnimationManager", "getClickedAppIds::excludeApps=" + linkedList.toString());
        }
        return linkedList;
    }

    /**
     * Home scene: the first-screen ids plus the given list; other scenes return null rather than
     * an empty list.
     */
    @Nullable
    public List<String> getCornerFilterAppIds(List<String> list, String homeScene) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{list, homeScene, List.class, String.class, List.class}, this, redirect, "63");
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        List<String> filterAppIds = new ArrayList();
        if (isHomeScene(homeScene)) {
            if (mGridValidList != null) {
                filterAppIds.addAll(mGridValidList);
            }
            if (list != null) {
                filterAppIds.addAll(list);
            }
            return filterAppIds;
        }
        return null;
    }

    public SellingPoint getCornerZ() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "64", SellingPoint.class);
            if (result.isSupported) {
                return (SellingPoint) result.result;
            }
        }
        return mCornerZ;
    }

    /**
     * Builds dynamic feedback from the cached dynamics, which are sorted in place by
     * DynamicInfoWrapperComparator. Nothing is reported while reportRecallTime is 0 or the cache
     * is empty; the limit defaults to 60. canUseServerClear is not read; bubbleCanUseServerClear
     * is treated as a scene name.
     */
    public final List<DynamicFeedBack> getDynamicFeedbackList(List<String> list, List<String> gridClickValidAppIds, String canUseServerClear, String bubbleCanUseServerClear) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{list, gridClickValidAppIds, canUseServerClear, bubbleCanUseServerClear, List.class, List.class, String.class, String.class, List.class}, this, redirect, "66");
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        List<DynamicFeedBack> res = new ArrayList();
        ItemAnimationCache cache = DynamicOptimizationManager.readItemAnimationCache();
        long reportRecallTime = cache.getReportRecallTime();
        int reportMaxNums = cache.getReportMaxNums();
        if (reportMaxNums == 0) {
            reportMaxNums = 60;
        }
        if (!(reportRecallTime == 0 || reportMaxNums == 0 || cache.getDynamicInfoWrapperList() == null || cache.getDynamicInfoWrapperList().isEmpty())) {
            int shownNums = 0;
            List<DynamicInfoWrapper> exposedList = cache.getDynamicInfoWrapperList();
            new ArrayList();
            Collections.sort(exposedList, new DynamicInfoWrapperComparator(this));
            long currentTimeMillis = System.currentTimeMillis();
            // reportRecallTime is in seconds; e.g. 600 keeps entries first received within the
            // last 600000 ms on the non-server path.
            long validTime = currentTimeMillis - (reportRecallTime * 1000);
            LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "getDynamicFeedbackList, currentTime: " + currentTimeMillis + ", validTime: " + validTime);
            if (exposedList != null && !exposedList.isEmpty()) {
                for (DynamicInfoWrapper model : exposedList) {
                    if (canUseServerClearStrategy()) {
                        List<String> exposedAppIds = new ArrayList(gridClickValidAppIds);
                        // Under the server clear strategy, an entry must belong to
                        // gridClickValidAppIds, or to list when bubbleCanUseServerClear is the
                        // home scene, and still be valid.
                        if (list != null && isHomeScene(bubbleCanUseServerClear)) {
                            exposedAppIds.addAll(list);
                        }
                        if (exposedAppIds.contains(model.getAppId()) && ItemAnimationUtil.isDynamicInfoValid(model)) {
                            DynamicFeedBack feedback = new DynamicFeedBack();
                            feedback.appId = model.getAppId();
                            feedback.bizId = model.getBizId();
                            feedback.dynamicId = model.getDynamicId();
                            feedback.latestClickTime = model.getLatestClickTime();
                            feedback.latestExposureTime = model.getLatestExposureTime();
                            feedback.firstReceiveTime = model.getFirstReceiveTime();
                            feedback.priority = model.getPriority();
                            HomeLoggerUtils.debug("ItemAnimationManager", "getDynamicFeedbackList priority :" + feedback.priority);
                            Long feedbackFromServer = HomeLogReplayHelper.getHomeLong("FATIGUE_REPORT_FROM_SERVER_" + getUserId(), Long.valueOf(0));
                            // Incremental mode reports counts since the last merge, using the
                            // last* baselines that updateItemAnimationCache copies from the cache.
                            if (feedbackFromServer.longValue() == 1) {
                                feedback.exposureTimes = model.getCurrentExposureTimes() - model.getLastCurrentExposureTimes();
                                feedback.clickTimes = model.getClickTimes() - model.getLastClickTimes();
                                feedback.playTimes = model.getLottiePlayTimes() - model.getLastLottiePlayTimes();
                            } else {
                                feedback.exposureTimes = model.getCurrentExposureTimes();
                                feedback.clickTimes = model.getClickTimes();
                                feedback.playTimes = model.getLottiePlayTimes();
                            }
                            feedback.type = model.getGuideTip() != null ? "guideTips" : "dynamic";
                            res.add(feedback);
                            shownNums++;
                            if (shownNums >= reportMaxNums) {
                                break;
                            }
                        }
                    } else if (model.getFirstReceiveTime() >= validTime) {
                        DynamicFeedBack feedback2 = new DynamicFeedBack();
                        feedback2.appId = model.getAppId();
                        feedback2.bizId = model.getBizId();
                        feedback2.dynamicId = model.getDynamicId();
                        feedback2.clickTimes = model.getClickTimes();
                        feedback2.playTimes = model.getLottiePlayTimes();
                        feedback2.latestClickTime = model.getLatestClickTime();
                        feedback2.latestExposureTime = model.getLatestExposureTime();
                        feedback2.firstReceiveTime = model.getFirstReceiveTime();
                        feedback2.exposureTimes = model.getCurrentExposureTimes();
                        res.add(feedback2);
                        shownNums++;
                        if (shownNums >= reportMaxNums) {
                            break;
                        }
                    }
                }
            }
        }
        LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "getDynamicFeedbackList: " + res);
        return res;
    }

    public Map<String, DynamicInfoWrapper> getDynamicInfoMap() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "67", Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "getDynamicInfoMap:in::" + mDynamicInfoMap);
        return mDynamicInfoMap;
    }

    /**
     * Returns the first object of the first space, or null when any level is null or empty.
     */
    public final SpaceObjectInfo getFirstCorner(List<SpaceInfo> list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(list, this, redirect, "68", List.class, SpaceObjectInfo.class);
            if (result.isSupported) {
                return (SpaceObjectInfo) result.result;
            }
        }
        if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0).spaceObjectList != null && !list.get(0).spaceObjectList.isEmpty()) {
            return list.get(0).spaceObjectList.get(0);
        }
        return null;
    }

    /**
     * Returns a new list each call, so callers may change it without touching the grid click set.
     */
    public final List<String> getGridEventAppids() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "69", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        Set<String> appIds = DynamicOptimizationManager.getGridClickAppIds();
        if (appIds == null || appIds.isEmpty()) {
            return new ArrayList();
        }
        return new ArrayList(appIds);
    }

    /**
     * With operation strategy V2 on and the corner interval passed, returns the highest-priority
     * cornerMark memo that is not click or exposure limited and whose app is in list, reporting
     * why others were skipped. list must be non-null; an empty list gives null.
     */
    public final SellingPoint getHighestPriorityCornerZ(Map<String, SellingPoint> bizMemoMap, List<String> list, String scene) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bizMemoMap, list, scene, Map.class, List.class, String.class, SellingPoint.class}, this, redirect, "70");
            if (result.isSupported) {
                return (SellingPoint) result.result;
            }
        }
        if (!SellPointManager.isPassedCornerZIntervalTime(scene)) {
            HomeLoggerUtils.debug("TAG_CORNER_Z", "getHighestPriorityCornerZ::isPassedIntervalTime false ::" + scene);
            return null;
        } else if (HomeConfig.getHomeOperationStrategyV2()) {
            if (bizMemoMap == null || bizMemoMap.isEmpty()) {
                return null;
            }
            Map<String, SellingPoint> tempBizMap = new HashMap();
            for (Map.Entry<String, SellingPoint> bizMemo : bizMemoMap.entrySet()) {
                if (TextUtils.equals(bizMemo.getValue().getMemo().type, "cornerMark")) {
                    tempBizMap.put(bizMemo.getKey(), bizMemo.getValue());
                }
            }
            List<Map.Entry<String, SellingPoint>> sortList = new ArrayList(tempBizMap.entrySet());
            // Sorted with EntryPriorityReverseComparator, so the first usable entry of the sorted
            // list wins.
            Collections.sort(sortList, new EntryPriorityReverseComparator(this));
            Set<String> filterAppIds = new HashSet(list);
            for (int i = 0; i < sortList.size(); i++) {
                SellingPoint sellingPoint = (SellingPoint) ((Map.Entry) sortList.get(i)).getValue();
                if (filterAppIds.isEmpty()) {
                    HomeLoggerUtils.error("TAG_CORNER_Z", "getHighestPriorityCornerZ filterAppIds is null, return null");
                    return null;
                } else if (SellingPoint.isClickLimited(sellingPoint) || SellingPoint.isExposeLimited(sellingPoint) || !filterAppIds.contains(sellingPoint.memo.appId)) {
                    if (SellingPoint.isClickLimited(sellingPoint)) {
                        HomeAnimReplayUtil.reportSellingPointClickFatigue(sellingPoint, System.currentTimeMillis());
                    } else if (SellingPoint.isExposeLimited(sellingPoint)) {
                        HomeAnimReplayUtil.reportSellingPointExposureFatigue(sellingPoint, System.currentTimeMillis());
                    } else if (!filterAppIds.contains(sellingPoint.memo.appId)) {
                        HomeAnimReplayUtil.reportSellingPointReason(sellingPoint, "S007");
                    }
                    HomeLoggerUtils.debug("TAG_CORNER_Z", "getHighestPriorityCornerZ invalid:" + sellingPoint);
                } else {
                    HomeLoggerUtils.debug("TAG_CORNER_Z", "getHighestPriorityCornerZ res = " + sellingPoint.toString());
                    return sellingPoint;
                }
            }
            return null;
        } else {
            HomeLoggerUtils.debug("TAG_CORNER_Z", "getHighestPriorityCornerZ::unavailable");
            return null;
        }
    }

    /**
     * Picks the best non-cornerMark selling point for the scene after its interval passes: entries
     * are sorted by EntryPriorityDescComparator and the first one passing placement, scope, limit,
     * dynamic-overlap and expiry checks is returned. Without operation strategy V2, cornerMark
     * memos are candidates too. list must be non-null.
     */
    public final SellingPoint getHighestPrioritySellingPoint(Map<String, SellingPoint> bizMemoMap, List<String> list, String scene) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bizMemoMap, list, scene, Map.class, List.class, String.class, SellingPoint.class}, this, redirect, "71");
            if (result.isSupported) {
                return (SellingPoint) result.result;
            }
        }
        if (!SellPointManager.isPassedIntervalTime(scene)) {
            HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint::isPassedIntervalTime false ::" + scene);
            return null;
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint::bizMemoMap::" + bizMemoMap);
        if (bizMemoMap == null || bizMemoMap.isEmpty()) {
            HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint empty");
            return null;
        }
        Map<String, SellingPoint> tempBizMap = new HashMap();
        if (HomeConfig.getHomeOperationStrategyV2()) {
            for (Map.Entry<String, SellingPoint> bizMemo : bizMemoMap.entrySet()) {
                if (!TextUtils.equals(bizMemo.getValue().getMemo().type, "cornerMark")) {
                    tempBizMap.put(bizMemo.getKey(), bizMemo.getValue());
                }
            }
        } else {
            tempBizMap.putAll(bizMemoMap);
        }
        List<Map.Entry<String, SellingPoint>> sortList = new ArrayList(tempBizMap.entrySet());
        Collections.sort(sortList, new EntryPriorityDescComparator(this));
        HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint::sortList::after:" + sortList);
        Set<String> filterAppIds = new HashSet(list);
        boolean isMarketingMemo = HomeConfig.homeMarketingSellingPointEnable();
        for (int i = 0; i < sortList.size(); i++) {
            SellingPoint sellingPoint = (SellingPoint) ((Map.Entry) sortList.get(i)).getValue();
            // Skipped when the app is not on the first screen, unless it is a micro memo placed in
            // a usual app while usual memos are enabled for the scene.
            if (sellingPoint != null && !isInFirstPage(sellingPoint.readAppId()) && (!isInUsual(sellingPoint.readAppId()) || !MicroMemoHelper.isMicroMemo(sellingPoint) || !isUsualMemoEnable(scene) || !SellPointManager.isMemoInUsual(sellingPoint))) {
                HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint appId is not In FirstPage:" + sellingPoint.readAppId());
            } else if (!isUsualMemoEnable(scene) && SellPointManager.isMemoInUsual(sellingPoint)) {
                HomeLoggerUtils.warn("ItemAnimationManager", "getHighestPrioritySellingPoint invalid usual capsule:" + sellingPoint.readAppId());
                this.mSellingPoint = null;
            } else if (sellingPoint == null || !sellingPoint.isUsualPosition() || isInUsual(sellingPoint.readAppId())) {
                if (isMarketingMemo) {
                    HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint memoScope:" + sellingPoint.getMemo().memoScope);
                    if (sellingPoint.getMemo().memoScope != null && !sellingPoint.getMemo().memoScope.isEmpty()) {
                        if (isHomeScene(scene)) {
                            if (!sellingPoint.getMemo().memoScope.contains("HOME_STAGE")) {
                                HomeAnimReplayUtil.reportSellingPointScene(sellingPoint, "S012", scene);
                                continue;
                            }
                        } else if (!sellingPoint.getMemo().memoScope.contains("MORE")) {
                            HomeAnimReplayUtil.reportSellingPointScene(sellingPoint, "S012", scene);
                            continue;
                        }
                    }
                } else if ("MARKETING_MEMO".equals(sellingPoint.getMemo().productType)) {
                    HomeAnimReplayUtil.reportSellingPointReason(sellingPoint, "S005");
                    continue;
                }
                // An empty filter list ends the whole search with null, not just this entry.
                if (filterAppIds.isEmpty()) {
                    HomeLoggerUtils.error("ItemAnimationManager", "getHighestPrioritySellingPoint filterAppIds is null, return null");
                    return null;
                } else if (SellingPoint.isClickLimited(sellingPoint) || SellingPoint.isExposeLimited(sellingPoint) || !filterAppIds.contains(sellingPoint.memo.appId)) {
                    if (SellingPoint.isClickLimited(sellingPoint)) {
                        HomeAnimReplayUtil.reportSellingPointClickFatigue(sellingPoint, System.currentTimeMillis());
                    } else if (SellingPoint.isExposeLimited(sellingPoint)) {
                        HomeAnimReplayUtil.reportSellingPointExposureFatigue(sellingPoint, System.currentTimeMillis());
                    } else if (!filterAppIds.contains(sellingPoint.memo.appId)) {
                        HomeAnimReplayUtil.reportSellingPointReason(sellingPoint, "S007");
                    }
                    HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint invalid:" + sellingPoint);
                } else if (this.mDynamicInfoMap.containsKey(sellingPoint.memo.appId) && this.mDynamicInfoMap.get(sellingPoint.memo.appId) != null && TextUtils.equals(this.mDynamicInfoMap.get(sellingPoint.memo.appId).getPositionFlag(), sellingPoint.getPositionFlag()) && this.mDynamicInfoMap.get(sellingPoint.memo.appId).getGuideTip() == null) {
                    HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint, highest " + sellingPoint.memo.appId + " has item lottie, next one ~ ");
                    HomeAnimReplayUtil.reportSellingPointReason(sellingPoint, "S013");
                } else if (!SellingPoint.isExpired(sellingPoint) && !SellPointManager.isSellPointParamExpired(sellingPoint)) {
                    HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint res = " + sellingPoint.toString());
                    return sellingPoint;
                } else {
                    HomeLoggerUtils.info("ItemAnimationManager", "getHighestPrioritySellingPoint 卖点信息动参已经过期 sellingPoint:" + sellingPoint.toString());
                }
            } else {
                HomeLoggerUtils.warn("ItemAnimationManager", "getHighestPrioritySellingPoint invalid usual memo:" + sellingPoint.readAppId());
                this.mSellingPoint = null;
            }
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint other");
        return null;
    }

    /**
     * Runs the five-argument overload with null usual list and scenario, so list arrives as the
     * exclude list and scene as the position of the full load.
     */
    public void getItemAnimationAsync(List<String> list, String scene, IDynamicItemCallbackV2 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(new Object[]{list, scene, callback, List.class, String.class, IDynamicItemCallbackV2.class, void.class}, this, redirect, "73").isSupported) {
                return;
            }
        }
        getItemAnimationAsync(null, null, list, scene, callback);
    }

    /**
     * Loads lazily and filters against the app-to-dynamic id map; the result stays until
     * clearMemoryCache or a cache update replaces it.
     */
    public ItemAnimationCache getItemAnimationCache() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "78", ItemAnimationCache.class);
            if (result.isSupported) {
                return (ItemAnimationCache) result.result;
            }
        }
        if (this.mItemAnimationCache == null) {
            ItemAnimationCache filterInfoWrapper = DynamicOptimizationManager.readItemAnimationCache();
            DynamicOptimizationManager.filterDynamicInfoWrappers(filterInfoWrapper, DynamicOptimizationManager.getAppDynamicIdMap());
            this.mItemAnimationCache = filterInfoWrapper;
        }
        return this.mItemAnimationCache;
    }

	/**
	 * Local selection from the cached dynamics for a scene: returns dynamics keyed by appId, or
	 * only the revisit dynamics when a revisit bubble qualified. Items are sorted, filtered one by
	 * one, deduplicated per app, and counted until a configured maximum is reached; only the first
	 * item allowed to play keeps its lottie. Both data flags are reset first, so they describe
	 * this call only.
	 */
	@Nullable
	public final Map<String, DynamicInfoWrapper> getItemAnimationFromCache(String firstAppId, List<String> updateAppIds,
			String scene) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// hot patch entry: arguments, their types, then the return type
			Object[] proxyArgs = new Object[7];
			proxyArgs[0] = firstAppId;
			proxyArgs[3] = String.class;
			proxyArgs[1] = updateAppIds;
			proxyArgs[4] = List.class;
			proxyArgs[2] = scene;
			proxyArgs[5] = String.class;
			proxyArgs[6] = Map.class;
			PatchProxyResult result = PatchProxy.proxy(proxyArgs, this, redirect, "79");
			if (result.isSupported) {
				return (Map) result.result;
			}
		}
		HomeLoggerUtils.debug("ItemAnimationManager", "getItemAnimationFromCache-badgeAppId:" + firstAppId);
		setHaveRecommendData(false);
		setHaveRevisitData(false);

		Map<String,DynamicInfoWrapper> dynamicMap = new ConcurrentHashMap<>();
		//复访动效的map
		Map<String,DynamicInfoWrapper> revisitMap = new ConcurrentHashMap<>();

		ItemAnimationCache cache = getItemAnimationCache();
		if (cache == null) {
			return dynamicMap;
		}

		List<DynamicInfoWrapper> dynamicInfoWrapperList = cache.getDynamicInfoWrapperList();
		if (dynamicInfoWrapperList == null || dynamicInfoWrapperList.isEmpty()) {
			return dynamicMap;
		}
		Map<String, HomeSCReplayModel> replayMap = HomeAnimReplayUtil.sceneCardReplays;
		if (!HomeConfig.hrtUpgradeEnable()) {
			HomeLogReplayHelper.isItemAnimReplayEnabled();
		}

		// The V1 differentiated control adds one slot when a platform dynamic is present; e.g. a
		// maximum of 2 becomes 3. It does not apply when V2 is on.
		int maxDynamicCount = Config.getMaxDynamicCount();
		if (!HomeConfig.homeDynamicDifferentiatedControlEnableV2()){
			if (HomeConfig.homeDynamicDifferentiatedControlEnable() && hasPlatform(cache.getDynamicInfoWrapperList(),updateAppIds)) {
				maxDynamicCount += 1;
			}
		}
		int homeDynamicBusinessMax = HomeConfig.homeDynamicBusinessMax();
		int homeDynamicPlatformMax = HomeConfig.homeDynamicPlatformMax();
		//角标应用的业务动效排序后放到最后
		ArrayList<DynamicInfoWrapper> showList = new ArrayList<>(dynamicInfoWrapperList);
		// Badge policy 3: the first business dynamic of firstAppId is moved after all others, so
		// it is considered last.
		if (3 == HomeConfig.getBadgeDynamicPolicy() && !TextUtils.isEmpty(firstAppId)){
			int wrapperIndex = 0;
			int length = showList.size();
			DynamicInfoWrapper dynamicInfoWrapper = null;
			for (; wrapperIndex < length; wrapperIndex ++) {
				dynamicInfoWrapper = showList.get(wrapperIndex);
				if (TextUtils.equals(dynamicInfoWrapper.getAppId(), firstAppId)
						&& dynamicInfoWrapper.getType() == 0){
					break;
				}
				dynamicInfoWrapper = null;
			}

			if (dynamicInfoWrapper != null){
				showList.remove(dynamicInfoWrapper);
				// Uses the natural ordering of DynamicInfoWrapper on a copy, so the cached list
				// keeps its order.
				Collections.sort(showList);
				showList.add(dynamicInfoWrapper);
			} else {
				Collections.sort(showList);
			}
		} else {
			Collections.sort(showList);
		}
		LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "showList, after sort: " + showList);
		boolean isHomeDynamicFatigueControl = HomeConfig.homeDynamicFatigueControlByClick();
		List<String> openAppIdWithInRequest = isHomeDynamicFatigueControl ? getOpenAppIdWithInRequest() : null;
		DynamicInfoWrapper selfDefineSlideOffWrapper = null;
        boolean noShowLottie = true;
		int businessDynamicCount = 0;
		int platformDynamicCount = 0;
		for (DynamicInfoWrapper dynamicInfoWrapper : showList) {
			if (dynamicInfoWrapper == null) {
				HomeLoggerUtils.debug("ItemAnimationManager", "getItemAnimationFromCache dynamicInfoWrapper == null");
				continue;
			}

			// Unless type V3 is on, only dynamic types 0, 1 and 2 are shown, matching the
			// filtering in updateItemAnimationCache.
			if (!HomeConfig.homeDynamicTypeV3Enable()) {
				if (dynamicInfoWrapper.getDynamicType() != 0 && dynamicInfoWrapper.getDynamicType() != 1
						&& dynamicInfoWrapper.getDynamicType() != 2) {
					HomeLoggerUtils.debug("ItemAnimationManager", "getItemAnimationFromCache DynamicType=" + dynamicInfoWrapper.getDynamicType());
					continue;
				}
			}

			// An app must be on the first screen, or be a usual app with usual dynamics enabled
			// and the dynamic placed in a usual position.
			if (!isInFirstPage(dynamicInfoWrapper.getAppId())
					&& !(isInUsual(dynamicInfoWrapper.getAppId()) && isUsualDynamicEnable(scene) && dynamicInfoWrapper.isUsualPosition())) {
				HomeLoggerUtils.debug("ItemAnimationManager", "getItemAnimationFromCache appId is not In FirstPage:" + dynamicInfoWrapper.getAppId());
				continue;
			}

			// Usual-position dynamics need usual dynamics enabled and the app in the usual list,
			// and may not be revisit bubbles or type 2.
			if(dynamicInfoWrapper.isUsualPosition()){
				if(!isUsualDynamicEnable(scene)){
					HomeLoggerUtils.warn("ItemAnimationManager", "getItemAnimationFromCache invalid usual dynamic:" + dynamicInfoWrapper.getAppId());
					continue;
				}

				if(!isInUsual(dynamicInfoWrapper.getAppId())){
					HomeLoggerUtils.warn("ItemAnimationManager", "getItemAnimationFromCache invalid usual dynamic:" + dynamicInfoWrapper.getAppId());
					continue;
				}
				if ("GGHF0002".equals(dynamicInfoWrapper.getBizId())
						|| "GGHF0003".equals(dynamicInfoWrapper.getBizId())
						|| dynamicInfoWrapper.getType() == 2){
					HomeLoggerUtils.warn("ItemAnimationManager", "getItemAnimationFromCache getBizId invalid in usual dynamic:" + dynamicInfoWrapper.getAppId());
					continue;
				}
			}
            // Revisit-capped dynamics also lose their king-kong relations so they cannot be picked
            // as the atomic dynamic later.
            if (HomeConfig.homeEnableRevisitAppLimit() && !HomeConfig.homeLimitAppIdBlackList().contains(dynamicInfoWrapper.getAppId())) {
				if (HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + dynamicInfoWrapper.getAppId(), 0L) >= HomeConfig.homeGridExposureMethodLimit()) {
					HomeLoggerUtils.debug("ItemAnimationManager", "动效达到复访曝光次数上限");
                    //提示点
					if (dynamicInfoWrapper.getGuideTip() != null) {
						HomeAnimReplayUtil.reportDynamicWithSum(dynamicInfoWrapper,"G006",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + dynamicInfoWrapper.getAppId(), 0L));
					}else {
						HomeAnimReplayUtil.reportDynamicWithSum(dynamicInfoWrapper, "E026",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + dynamicInfoWrapper.getAppId(), 0L));
					}
                    KingKongDynamicHelper.clearRelationsForDynamic(dynamicInfoWrapper);
                    continue;
                } else if (HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + dynamicInfoWrapper.getAppId(), 0L) >= HomeConfig.homeGridClickMethodLimit()) {
					HomeLoggerUtils.debug("ItemAnimationManager", "动效达到复访点击次数上限");
                    //提示点
					if (dynamicInfoWrapper.getGuideTip() != null) {
						HomeAnimReplayUtil.reportDynamicWithSum(dynamicInfoWrapper,"G007",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + dynamicInfoWrapper.getAppId(), 0L));
					}else {
						HomeAnimReplayUtil.reportDynamicWithSum(dynamicInfoWrapper, "E027",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + dynamicInfoWrapper.getAppId(), 0L));
					}
                    KingKongDynamicHelper.clearRelationsForDynamic(dynamicInfoWrapper);
                    continue;
                }
			}

			/* 动效是否过期 */
			if (!ItemAnimationUtil.isDynamicInfoValid(dynamicInfoWrapper)) {
				HomeLoggerUtils.debug("ItemAnimationManager", "动效已经过期：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
				HomeAnimReplayUtil.reportDynamicExpire(dynamicInfoWrapper, System.currentTimeMillis());
				KingKongDynamicHelper.clearRelationsForDynamic(dynamicInfoWrapper);
				continue;
			}


			/* add condition: dynamic param is valid */
			if(!HomeConfig.homeExpireTimeRB() && ItemAnimationUtil.isDynamicParamExpired(dynamicInfoWrapper)) {
				HomeLoggerUtils.debug("ItemAnimationManager", "动效动参已经过期：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
				HomeAnimReplayUtil.reportDynamicParamExpired(dynamicInfoWrapper);
				KingKongDynamicHelper.clearRelationsForDynamic(dynamicInfoWrapper);
				continue;
			}

			if (ItemAnimationUtil.isDynamicConsumed(dynamicInfoWrapper)) {
				HomeLoggerUtils.debug("ItemAnimationManager", "动效已经达到疲劳：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
				HomeAnimReplayUtil.reportDynamicInvalidState(dynamicInfoWrapper);
				KingKongDynamicHelper.clearRelationsForDynamic(dynamicInfoWrapper);
				continue; //动效被消耗掉了
			}

			if (isHomeDynamicFatigueControl && dynamicInfoWrapper.getType() == 0 && openAppIdWithInRequest != null && openAppIdWithInRequest.contains(dynamicInfoWrapper.getAppId())) {
				//点击拦截小程序动画隐藏
				continue;
			}

			// Same scope rule as checkDynamicInfo: a listed scope must contain the client type,
			// and no scope excludes "INT" clients.
			if (dynamicInfoWrapper.getAppModeScope() != null && !dynamicInfoWrapper.getAppModeScope().isEmpty()){
				if (!dynamicInfoWrapper.getAppModeScope().contains(ItemAnimationUtil.getCurrentClientType())){
					continue;
				}
			} else {
				if (Objects.equals(ItemAnimationUtil.getCurrentClientType(),"INT")){
					continue;
				}
			}

			// Unlike checkDynamicInfo, the market scene always rejects these fixed business ids
			// here.
			if ("GGHF0001".equals(dynamicInfoWrapper.getBizId())
					|| "GGHF0002".equals(dynamicInfoWrapper.getBizId())
					|| "XCX-PTHFZH".equals(dynamicInfoWrapper.getBizId())
					|| "GGHF0003".equals(dynamicInfoWrapper.getBizId())){
				if (ItemAnimationSceneEnum.HOME_MARKET.getScene().equals(scene)){
					//xcx & revisit are hidden in market
					HomeLoggerUtils.debug("ItemAnimationManager", "应用市场场景不显示固定类型：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
					continue;
				}

				if ("GGHF0001".equals(dynamicInfoWrapper.getBizId())
						&& !ConfigUtil.homeAddAppGuideV2Enable()){
					HomeLoggerUtils.debug("ItemAnimationManager", "新添加动效被回滚：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
					HomeAnimReplayUtil.reportDynamicReplayStopped(dynamicInfoWrapper);
					continue;
				}

				if ("GGHF0002".equals(dynamicInfoWrapper.getBizId())
						&& !HomeConfig.homeOldUserGuideEnable()){
					HomeLoggerUtils.debug("ItemAnimationManager", "老用户复方被回滚：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
					HomeAnimReplayUtil.reportDynamicRevisit(dynamicInfoWrapper);
					continue;
				}

				if ("GGHF0003".equals(dynamicInfoWrapper.getBizId())){
					if(!HomeConfig.getHomeMyTabCloseAppGuideEnable()){
						HomeLoggerUtils.debug("ItemAnimationManager", "mytab功能入口关闭微动效被回滚：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
						HomeAnimReplayUtil.reportDynamicRejected(dynamicInfoWrapper);
						continue;
					}else {
							// The cover image is written into the element shared with the cached
							// list, so mItemAnimationCache keeps it after this call.
							AppManageService appManageService = (AppManageService) AlipayApplication.getInstance()
									.getMicroApplicationContext().getExtServiceByInterface(AppManageService.class.getName());
						if (appManageService != null){
							String appId = dynamicInfoWrapper.getAppId();
							App mApp = appManageService.getAppById(appId);
							String coverImg = HomeLogReplayHelper.appendIconSizeSuffix(mApp != null ? mApp.getIconUrl("marketStage") : "", appId);
							JSONObject extInfos = JSON.parseObject(dynamicInfoWrapper.getExtInfo());
							if (extInfos == null) {
								extInfos = new JSONObject();
							}
							if (extInfos.containsKey("lottieParams")){
								extInfos.getJSONObject("lottieParams").put("@cover_img@",coverImg);
							} else {
								JSONObject lottieParams = new JSONObject();
								lottieParams.put("@cover_img@",coverImg);
								extInfos.put("lottieParams",lottieParams);
							}
                            dynamicInfoWrapper.setExtInfo(extInfos.toJSONString());
						} else {
							HomeLoggerUtils.error("ItemAnimationManager", "获取appManage Service失败");
						}
					}

				}

				if ("XCX-PTHFZH".equals(dynamicInfoWrapper.getBizId())
						&& !HomeConfig.isHomeMiniAppRevisitGuide()){
					HomeLoggerUtils.debug("ItemAnimationManager", "小程序复方被回滚：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
					HomeAnimReplayUtil.reportDynamicPlayLimit(dynamicInfoWrapper);
					continue;
				}
			}

			// A null update list accepts every app; a non-null one must contain the appId, and
			// misses are reported.
			if (updateAppIds != null && !updateAppIds.contains(dynamicInfoWrapper.getAppId())) {
				LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "is invalid, dynamicInfoWrapper: " + dynamicInfoWrapper.getAppId());
				//日志收集校验
				HomeAnimReplayUtil.reportDynamicNotShown(dynamicInfoWrapper);
				continue;
			}

			// Atomic dynamics need relations and, when a corner is displayed, relations for that
			// corner; only the first one accepted becomes selfDefineSlideOffWrapper and any later
			// one is skipped.
			if(dynamicInfoWrapper.isFromAtomic()){
				if(!KingKongDynamicHelper.hasDynamicRelations(dynamicInfoWrapper)
						|| (mKingKongDisplayCorner != null && !KingKongDynamicHelper.hasObjectRelations(mKingKongDisplayCorner.widgetId, mKingKongDisplayCorner.objectId))){
					HomeLoggerUtils.warn("KingKongDynamicHelper", "dynamic is from atomic libary, but not have relations, appid：" + dynamicInfoWrapper.getAppId() + " dynamicId：" + dynamicInfoWrapper.getDynamicId() +
							" mDisplayCorner:" + mKingKongDisplayCorner);
					continue;
				} else {
					if(selfDefineSlideOffWrapper == null){
						selfDefineSlideOffWrapper = dynamicInfoWrapper;
					} else {
						HomeLoggerUtils.warn("KingKongDynamicHelper", "getItemAnimationFromCache, more than one relationsDynamic appid：" + dynamicInfoWrapper.getAppId() + " dynamicId：" + dynamicInfoWrapper.getDynamicId());
						continue;
					}
				}
			}

			// True once an atomic dynamic was accepted and it is not flagged as last frame only;
			// revisit bubbles are hidden in that case.
			boolean hasOtherRelationsDynamic = (selfDefineSlideOffWrapper != null && !selfDefineSlideOffWrapper.isOnlyLastFrame());

			if(("GGHF0002".equals(dynamicInfoWrapper.getBizId())
					|| "GGHF0003".equals(dynamicInfoWrapper.getBizId())) && hasOtherRelationsDynamic){
				//hasOtherRelationsDynamic = true, some other dynamic with kingkong will show, we can not show revisit tips at this time.
				HomeLoggerUtils.warn("KingKongDynamicHelper", "getItemAnimationFromCache, hasRelationsDynamic revisitTip will hide, appid：" + dynamicInfoWrapper.getAppId() + " dynamicId：" + dynamicInfoWrapper.getDynamicId());
				continue;
			}

			// Revisit bubbles that pass fatigue mark this pass as having revisit data when guide
			// exclusivity and new revisit are both on, which later makes the method return only
			// revisit dynamics.
			if ("GGHF0002".equals(dynamicInfoWrapper.getBizId())
					|| "GGHF0003".equals(dynamicInfoWrapper.getBizId())) {
				if(FatigueManagerV2.getInstance().isNewFatigueEnabled()){
					if(!FatigueManagerV2.getInstance().checkFatiguePass(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE,dynamicInfoWrapper.getAppId(),dynamicInfoWrapper,null)){
						LoggerFactory.getTraceLogger().debug("ItemAnimationManager"," new revisit do not pass new fatigue ");
						continue;
					}else{
						if (HomeConfig.homeEnableGuideExclusive() && HomeConfig.homeEnableNewRevisit()) {
							setHaveRevisitData(true);
						}
					}
				}else{
					if (HomeConfig.homeEnableGuideExclusive() && HomeConfig.homeEnableNewRevisit()) {
						setHaveRevisitData(true);
					}
				}

			}

            // 重复动效过滤
			if(dynamicMap.containsKey(dynamicInfoWrapper.getAppId())){
				HomeLoggerUtils.debug("ItemAnimationManager", "被去重：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
				if (!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled()) {
					HashMap<String, String> params = new HashMap<>();
					params.put("reason",HomeAnimReplayUtil.getReasonMessage("E007"));
					HomeAnimReplayUtil.saveDynamicReplay(dynamicInfoWrapper, "E007", params);
				}
				continue;  // 被去重了
			}

			//小程序微动效关闭
			if (TextUtils.equals(dynamicInfoWrapper.getAppId(),"2018072560844004") && Config.miniAppShowLottieRollback()){
				HomeLoggerUtils.debug("ItemAnimationManager", "小程序微动效被回滚：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
				continue;
			}
            //带卖点的动效只在开关打开且没有超级动效时展示
			if (isWithSellPointDynamic(dynamicInfoWrapper) && !(HomeConfig.homeLottieWithSellPointEnable() && !isHasSuperDynamic(dynamicMap))) {
			    continue;
            }

			/* 拷贝在此处 */
			DynamicInfoWrapper showItem = new DynamicInfoWrapper(dynamicInfoWrapper);
			// noShowLottie lets only the first eligible item play; every later one has to show its
			// static frame or be dropped.
			if (ItemAnimationUtil.shouldDynamicPlayLottie(dynamicInfoWrapper) && noShowLottie && !isBadgeSuppressPlay(dynamicInfoWrapper, firstAppId)) {
				showItem.setOnlyLastFrame(false);
				noShowLottie = false;
				LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "need show lottie, appId = " + dynamicInfoWrapper.getAppId());
			} else {
				if (TextUtils.isEmpty(dynamicInfoWrapper.getPlaceHolder())) {
					LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "need show placeHolder, but empty value");
					HomeAnimReplayUtil.reportDynamicPlaceholder(dynamicInfoWrapper);
					continue;
				}
				if (!dynamicInfoWrapper.isShowStaticPic()) {
					LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "not first one, show static picture false, will not show");
					HomeAnimReplayUtil.reportDynamicPlaceholder(dynamicInfoWrapper);
					continue;
				}
				LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "need show image, appId = " + dynamicInfoWrapper.getAppId());
				showItem.setOnlyLastFrame(true);
			}
			// Under V2, business (type 0) and other dynamics have separate caps. Example: business
			// max 1: the first business dynamic is counted, the second is rejected with E018.
			if (HomeConfig.homeDynamicDifferentiatedControlEnableV2()){
				if (showItem.getType() == 0) {
					if(businessDynamicCount >= homeDynamicBusinessMax){
						HomeLoggerUtils.debug("ItemAnimationManager", "业务微动效达到最大个数");
						if (!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled()) {
							HashMap<String, String> params = new HashMap<>();
							params.put("priority","" + dynamicInfoWrapper.getPriority());
							params.put("reason",HomeAnimReplayUtil.getReasonMessage("E018"));
							HomeAnimReplayUtil.saveDynamicReplay(dynamicInfoWrapper, "E018", params);
						}
						continue;
					} else {
						businessDynamicCount ++;
					}
				} else {
					if (platformDynamicCount >= homeDynamicPlatformMax) {
						HomeLoggerUtils.debug("ItemAnimationManager", "平台微动效达到最大个数");
						if (!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled()) {
							HashMap<String, String> params = new HashMap<>();
							params.put("priority","" + dynamicInfoWrapper.getPriority());
							params.put("reason", HomeAnimReplayUtil.getReasonMessage("E019"));
							HomeAnimReplayUtil.saveDynamicReplay(dynamicInfoWrapper, "E019", params);
						}
						continue;
					} else {
						platformDynamicCount ++;
					}
				}
			}

			// 解析动效中的动效lottie参数，存到DynamicInfoWrapper中
			String extInfoStr = showItem.getExtInfo();
			if (!TextUtils.isEmpty(extInfoStr)) {
				Map<String, String> lottieParams = ItemAnimationUtil.getExtInfoByKey(extInfoStr, "lottieParams");
				if (lottieParams != null && !lottieParams.isEmpty()) {
					tryPutUrlToMapOptimize(lottieParams);
					showItem.setLottieExt(lottieParams);
				}
			}

			//该类型动效仍然显示应用原始icon
			if ("GGHF0001".equals(showItem.getBizId())){
				showItem.setShowOriginalIcon(true);
			}

			/* 特殊透明动效替换策略 */
			if(HomeConfig.transparentPlaceHolderRollback()) {
				if(showItem.isTransparencyPlaceHolder()) {
					/* 不显示静态资源 */
					showItem.setShowStaticPic(false);
				}
			} else {
				if(showItem.isTransparencyPlaceHolder()) {
					/* 不显示静态资源，显示原生图标 */
					showItem.setShowOriginalIcon(true);
				}
			}
			/* 金刚动效，需要做特殊处理 */
			if (selfDefineSlideOffWrapper != null && TextUtils.equals(selfDefineSlideOffWrapper.getDynamicId(), showItem.getDynamicId())) {
				selfDefineSlideOffWrapper = showItem;
			}

			// While the atomic dynamic plays in full, every other chosen dynamic shows only its
			// last frame.
			if (selfDefineSlideOffWrapper != null && !TextUtils.equals(selfDefineSlideOffWrapper.getDynamicId(), showItem.getDynamicId())
					&& !selfDefineSlideOffWrapper.isOnlyLastFrame()) {
				// 如果有selfDefineSlideOffWrapper，那么其他未显示的动效改为不播放lottie，只播放最后一帧
				// 金刚动效展示的前提条件，正在展示的图标动画一定是最后一帧的图片
				showItem.setOnlyLastFrame(true);
			}

			dynamicMap.put(showItem.getAppId(),showItem);
			if("GGHF0002".equals(showItem.getBizId()) || "GGHF0003".equals(showItem.getBizId())){
				if(isHaveRevisitData()){
					// 复访全屏动效
					revisitMap.put(showItem.getAppId(), showItem);
				}
			}
			// V2 stops only when both caps are full; otherwise the total map size is checked
			// against maxDynamicCount.
			if (HomeConfig.homeDynamicDifferentiatedControlEnableV2()){
				if (businessDynamicCount >= homeDynamicBusinessMax && platformDynamicCount >= homeDynamicPlatformMax) {
					//业务微动效与平台微动效都达到最大个数时，不再展示
					HomeLoggerUtils.debug("ItemAnimationManager", "业务微动效和平台微动效都达到最大个数：" + homeDynamicBusinessMax + "：：" + homeDynamicPlatformMax);
					break;
				}
			/* 达到最大动效个数，则跳出 */
			} else {
				if (dynamicMap.size() >= maxDynamicCount) {
					HomeLoggerUtils.debug("ItemAnimationManager", "微动效达到最大个数：" + maxDynamicCount);
					break;
				}
			}

			// With top-1 on, the loop ends after the first dynamic admitted, or once one revisit
			// dynamic is collected.
			if (HomeConfig.homeDynamicTop1Enable()
					&& (revisitMap.size() == 1 || dynamicMap.size() == 1)){
				HomeLoggerUtils.warn("KingKongDynamicHelper", "getItemAnimationFromCache, dynamic take top1 only：" + dynamicMap + " isHaveRevisitData:" + isHaveRevisitData());
				break;
			}
		}

		if (isHaveRevisitData()){
			LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "showRevisitMap: " + dynamicMap);
			return revisitMap;
		} else {
			LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "showDynamicMap: " + dynamicMap);
			return dynamicMap;
		}
	}

    /**
     * Methods from here to getValidAppIds read this redirect field.
     */
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * 组装动效请求参数并发起RPC
     */
    @Nullable
    public final void getItemAnimationFromRPC(List<String> commonlyAppIds, List<String> kingKongAppIds,
            List<String> appIds, String scene, List<String> todayClickedAppIds, List<DynamicFeedBack> dynamicFeedBacks,
            boolean skipAppMemo, RpcUtil.RpcResultCallback callback) {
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
        // Tells the server that dynamics are closed when the app center animation setting is off.
        req.dynamicClosed = !MicroConfigManager.isAppCenterAnim();
        if (!HomeConfig.homeGridClickReportServerRB()) {
            req.todayClickedAppIds = todayClickedAppIds;
        }
        // Memos are requested unless the caller skips them or the client is international.
        req.needAppMemo = !skipAppMemo && !CommonUtil.isInternational();
        List<String> memoAppIds = new ArrayList<>(appIds);
        if (commonlyAppIds != null && isHomeScene(scene)) {
            memoAppIds.addAll(commonlyAppIds);
            req.commonlyAppIds = commonlyAppIds;
        }
        req.appMemoFeedBacks = getAppMemoFeedBacks(memoAppIds, scene);
        req.appMode = ItemAnimationUtil.getCurrentClientType();
        boolean homeOperationStrategyV2 = HomeConfig.getHomeOperationStrategyV2();
        if (homeOperationStrategyV2) {
            req.needABSwitch = homeOperationStrategyV2;
            req.cornerMarkClosed = !MicroConfigManager.isAppCenterShowRedPoint();
            HomeLoggerUtils.debug("ItemAnimationManager",
                    "getItemAnimationFromRPC::needABSwitch:" + homeOperationStrategyV2 + ",cornerMarkClosed: "
                    + !MicroConfigManager.isAppCenterShowRedPoint());
        }
        // When the corner switch is on, corner marks for the scene's space codes are requested,
        // with log params built from the current dynamic map.
        if (AdCornerManager.getInstance().isCornerSwitchEnable()) {
            AppCornerMarkParam param = new AppCornerMarkParam();
            param.queryAppCornerMark = true;
            param.cornerMarkSpaceCodeList = AdCornerManager.getInstance().getSpaceCodeList(scene);
            param.extInfo = DynamicResUtil.buildLogParams(mDynamicInfoMap);
            if (HomeConfig.homeDynamicTypeV3Enable()) {
                param.extInfo.put("supportKingKongDynamicV3", "true");
            }
            req.appCornerMarkParam = param;
            req.appCornerMarkClosed = !MicroConfigManager.isAppCenterShowRedPoint();
            HomeLoggerUtils.debug("AdCornerManager",
                    "getItemAnimationFromRPC appCornerMarkParam:" + JSON.toJSONString(param));
        }
        req.lang = LocaleHelper.getInstance().getAlipayLocaleDes();
        HomeCityInfo cityInfo = DynamicResUtil.getCurrentCity();
        if (cityInfo != null) {
            req.adCode = cityInfo.code;
            req.overseasCity = !cityInfo.isMainLand;
        }
        addReqAnimBizFatigueAndCache(req);
        DynamicInfoRpcTask rpcCallback = new DynamicInfoRpcTask(this, scene);
        HashMap<String, String> ext = new HashMap<>();
        // Global fatigue flags tell the server whether local limits are reached; the capsule flag
        // reuses the memo result.
        boolean limitDynamic = !FatigueManagerV2.getInstance().isGlobalFatigueAllowed("HOME_DYNAMIC_GLOBAL_FATIGUE_PREFIX_");
        boolean limitMemo = !FatigueManagerV2.getInstance().isGlobalFatigueAllowed("HOME_MEMO_GLOBAL_FATIGUE_PREFIX_");
        ext.put("limitDynamicFlag", String.valueOf(limitDynamic));
        ext.put("limitMemoFlag", String.valueOf(limitMemo));
        ext.put("limitCapsuleFlag", String.valueOf(limitMemo));
        req.ext = ext;
        // Scene card feedback is sent only in the home scene while its rollback is off; null cards
        // are skipped.
        if (!HomeConfig.usualSceneCardRb() && isHomeScene(scene)) {
            SceneCardManager sceneCardManager = SceneCardManager.InstanceHolder.instance;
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
        // Marks the end of parameter building and the start of the request for the revisit tool
        // report in the home scene.
        if (TextUtils.equals(scene, ItemAnimationSceneEnum.HOME.getScene())) {
            RevisitToolReportUtil.stepEndOldRevisitToolRequest("addParam");
            RevisitToolReportUtil.stepStartOldRevisitToolRequest("request");
        }
        RpcUtil.query(req, rpcCallback, callback);
    }

    /**
     * Returns the client trace id saved by updateLastRequestRpcId, or an empty string when none is
     * stored.
     */
    public String getLastRequestRpcId() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "81", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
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
        List<String> list = new ArrayList<>();
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("ItemAnimationManager", "getOpenAppIdWithInRequest getUserId isEmpty");
            return list;
        }
        // A missing entry defaults to "[]", which parses to an empty list.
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

    /**
     * Caches the account service after the first lookup; returns an empty string when the service
     * is unavailable, which callers treat as no user.
     */
    public String getUserId() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "86", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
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

    /**
     * Badge policy 2 suppresses the lottie of a business dynamic on the app identified by
     * currentClickedSvgId, which then shows only a static frame.
     */
    public boolean isBadgeSuppressPlay(DynamicInfoWrapper dynamicData, String currentClickedSvgId) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dynamicData, currentClickedSvgId, DynamicInfoWrapper.class, String.class, boolean.class}, this, $redirectTarget, "90");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return (2 == HomeConfig.getBadgeDynamicPolicy())
               && TextUtils.equals(dynamicData.getAppId(), currentClickedSvgId)
               && dynamicData.getType() == 0;
    }

    /**
     * True when any home app has a replace recommendation or a homeStage recommendation;
     * updateSellingPointCache then shows no selling point.
     */
    public boolean isHasRecommend() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "91", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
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

    /**
     * Everything counts as first screen when the list is empty or the first-screen rollback is on;
     * otherwise scene-icon apps and listed apps count.
     */
    public boolean isInFirstPage(String appId) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(appId, this, $redirectTarget, "97", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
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

    /**
     * Needs the home scene, the usual V2 flag from the last load and "dynamic" absent from the
     * usual rollback list; the memo variant below checks "capsule" instead.
     */
    public boolean isUsualDynamicEnable(String scene) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(scene, this, $redirectTarget, "101", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return isHomeScene(scene) && isUsualV2 && !HomeConfig.getUsualRbTypeList().contains("dynamic");
    }

    /**
     * Usual dynamics are rolled back when the grid style is not Version2 or "dynamic" is in the
     * rollback list; updateItemAnimationCache then drops usual-position dynamics.
     */
    public boolean isUsualDynamicRb() {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirectTarget, "102", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return HomeLogReplayHelper.getGridStyleVersion() != UsualVersion.Version2 || HomeConfig.getUsualRbTypeList().contains("dynamic");
    }

    public boolean isUsualMemoEnable(String scene) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(scene, this, $redirectTarget, "103", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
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

    /**
     * A null list accepts every item; otherwise the item's appId must be listed.
     */
    public boolean isValidAppId(DynamicInfoWrapper item, List<String> validIdList) {
        if ($redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{item, validIdList, DynamicInfoWrapper.class, List.class, boolean.class}, this, $redirectTarget, "105");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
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
        if ($redirectTarget != null && PatchProxy.proxy(wrapper, this, $redirectTarget, "107", DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
    }

    /**
     * Records one display of a dynamic: increments the lottie play count when it played, stamps
     * exposure time, passes a report state to the cache and counts one biz fatigue exposure.
     * Without a play the report count stays 0, reported is false and the time is the previous play
     * time. Errors are logged and not rethrown.
     */
    public void onItemAnimationShow(DynamicInfoWrapper dynamicInfoWrapper, boolean hasLottiePlay) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{dynamicInfoWrapper, hasLottiePlay, DynamicInfoWrapper.class, boolean.class, void.class}, this, changeQuickRedirect, "109").isSupported){
            return ;
        }
        if (dynamicInfoWrapper == null) {
            return;
        }
        try {
            FatigueManagerV2.getInstance().initGlobalFatigue("HOME_DYNAMIC_GLOBAL_FATIGUE_PREFIX_");
            int reportCount = 0;
            if (hasLottiePlay) {
                reportCount = dynamicInfoWrapper.getLottiePlayTimes() + 1;
                dynamicInfoWrapper.setLottiePlayTimes(reportCount);
                dynamicInfoWrapper.setLastLottiePlayTime(System.currentTimeMillis());
            }
            dynamicInfoWrapper.setLatestExposureTime(System.currentTimeMillis());

            LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "onItemAnimationShow, dynamicInfoWrapper " + dynamicInfoWrapper);
            ReportAction.ReportActionState reportAction = new ReportAction.ReportActionState();
            reportAction.targetAppId = dynamicInfoWrapper.getAppId();
            reportAction.reportCount = reportCount;
            reportAction.reported = hasLottiePlay;
            reportAction.reportTime = dynamicInfoWrapper.getLastLottiePlayTime();
            updateItemAnimationCache(reportAction);

            recordAnimBizFatigue(dynamicInfoWrapper);
        } catch (Exception e) {
            HomeLoggerUtils.error("ItemAnimationManager", e);
        }
    }

    /**
     * Switch off: returns the map unchanged. On: returns a new map with only the entries whose key
     * is in the stored filter; e.g. keys a, b with filter [b] keep b, and an empty filter keeps
     * nothing. null input gives null.
     */
    public final Map<String, SellingPoint> processByFilter(Map<String, SellingPoint> sellingPointMap) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(sellingPointMap, this, changeQuickRedirect, "111", Map.class, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        if (!HomeConfig.homeSellingPointShowByFilterEnable()) {
            HomeLoggerUtils.debug("ItemAnimationManager", "processByFilter::homeSellingPointShowByFilterEnable false");
            return sellingPointMap;
        }
        if (null == sellingPointMap) {
            return null;
        }
        Map<String, SellingPoint> map = new HashMap<>();
        List<String> filter = getSellingPointFilter();

        if (filter.isEmpty()) {
            HomeLoggerUtils.debug("ItemAnimationManager", "processByFilter::sellingPointFilter empty::"+map);
            return map;
        }

        for (Map.Entry<String, SellingPoint> entry: sellingPointMap.entrySet()) {
            if (filter.contains(entry.getKey())) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "processByFilter::" + map);
        return map;
    }

    /**
     * Reads the per-user cache JSON; a missing user, empty string or parse exception yields a
     * fresh empty cache.
     */
    @NonNull
    public ItemAnimationCache readCacheFromSP() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "112", ItemAnimationCache.class);
            if (proxyResult.isSupported) {
                return (ItemAnimationCache) proxyResult.result;
            }
        }
        ItemAnimationCache itemAnimationCache = new ItemAnimationCache();
        String userId = getUserId();
        LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "readCacheFromSP, userId: " + userId);
        if (!TextUtils.isEmpty(userId)) {
            String cachedJsonStr = mApSharedPreferences.getString("HOME_APPS_ITEM_ANIMATION_" + userId, "");
            if (!TextUtils.isEmpty(cachedJsonStr)) {
                LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "readCacheFromSP, cachedJsonStr: " + cachedJsonStr);
                try {
                    return JSON.parseObject(cachedJsonStr, ItemAnimationCache.class);
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error("ItemAnimationManager", e);
                }
            }
        }
        return itemAnimationCache;
    }

    /**
     * Stores the server fatigue limit for each bizId in the response, keeping existing exposure
     * counts, then schedules a write; does nothing when the manager is null or the list is empty.
     */
    public final void recordAnimBizFatigue(DynamicInfoRes dynamicInfoRes) {
        if (changeQuickRedirect != null && PatchProxy.proxy(dynamicInfoRes, this, changeQuickRedirect, "114", DynamicInfoRes.class, void.class).isSupported){
            return ;
        }
        if (null == mItemAnimBizFatigueManager){
            return;
        }
        if (dynamicInfoRes == null){
            HomeLoggerUtils.debug("ItemAnimationManager", "recordAnimBizFatigue, dynamicInfoRes is null");
            return;
        }

        List<DynamicInfo> dynamicInfoList = dynamicInfoRes.dynamicInfoList;
        if (dynamicInfoList == null || dynamicInfoList.isEmpty()) {
            return;
        }
        HomeLoggerUtils.debug("ItemAnimBizFatigueManager", "updateAnimBizFatigue" + " , server data update");

        if (mItemAnimBizFatigueManager.bizFatigueMap == null) {
            mItemAnimBizFatigueManager.initCache(this);
        }

        //更新新数据
        for (DynamicInfo dynamicInfo : dynamicInfoList) {
            ItemAnimBizFatigue fatigue = mItemAnimBizFatigueManager.bizFatigueMap.get(dynamicInfo.bizId);
            if (fatigue == null) {
                fatigue = new ItemAnimBizFatigue();
            }
            fatigue.setFatigueExposeTimes(dynamicInfo.fatigueExposeTimes);
            mItemAnimBizFatigueManager.bizFatigueMap.put(dynamicInfo.bizId, fatigue);
        }

        mItemAnimBizFatigueManager.scheduleCache(this);
    }

    /**
     * Schedules the write of biz fatigue counts gathered by recordAnimBizFatigue, which only
     * updates memory.
     */
    public void recordAnimBizFatigueEnd(){
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "115", void.class).isSupported){
            return ;
        }
        if (null == mItemAnimBizFatigueManager) {
            return;
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "recordAnimBizFatigueEnd");
        mItemAnimBizFatigueManager.scheduleCache(this);
    }

    /**
     * Clicking an app clears the biz fatigue of the first current dynamic on that app and
     * remembers its bizId on the manager; nothing is written here.
     */
    public void recordItemAnimBizClicked(String appId) {
        if (changeQuickRedirect != null && PatchProxy.proxy(appId, this, changeQuickRedirect, "116", String.class, void.class).isSupported){
            return ;
        }
        if (null == mItemAnimBizFatigueManager) {
            return;
        }

        for (Map.Entry<String, DynamicInfoWrapper> entry : mDynamicInfoMap.entrySet()) {
            DynamicInfoWrapper dynamicInfoWrapper = entry.getValue();
            if (TextUtils.equals(dynamicInfoWrapper.getAppId(), appId)) {
                if (mItemAnimBizFatigueManager.bizFatigueMap == null) {
                    mItemAnimBizFatigueManager.initCache(this);
                }
                String bizId = dynamicInfoWrapper.getBizId();
                HomeLoggerUtils.debug("ItemAnimBizFatigueManager", "recordAnimBizFatigueClicked, bizId:" + bizId + " clicked");
                mItemAnimBizFatigueManager.bizFatigueMap.remove(bizId);
                mItemAnimBizFatigueManager.clickedBizId = bizId;
                break;
            }
        }
    }

    /**
     * Listens for the login broadcast through LocalBroadcastManager; any throwable, checked or
     * not, is rethrown unchanged through rethrow$.
     */
    public final void registerLogin() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "117", void.class).isSupported){
                return ;
            }
            IntentFilter intentFilter = new IntentFilter("com.alipay.security.login");
            AnimationBroadcastReceiver animationBroadcastReceiver = new AnimationBroadcastReceiver();
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(LocalBroadcastManager.getInstance(AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext()), animationBroadcastReceiver, intentFilter);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * 删除应用和用户疲劳度相关缓存
     */
    public final void removeAppAndUserFatigue(){
        if (changeQuickRedirect !=null && PatchProxy.proxy(this, changeQuickRedirect, "118", void.class).isSupported) {
            return;
        }
        try {
            HomeLoggerUtils.debug("ItemAnimationManager", "开关回滚，清楚缓存");
            mApSharedPreferences.remove("HOME_USER_FATIGUE_" + getUserId());
            mApSharedPreferences.remove("HOME_APP_FATIGUE_" + getUserId());
            mApSharedPreferences.apply();
            FatigueManagerV2 appFatigueManager = FatigueManagerV2.getInstance();
            try {
                appFatigueManager.appFatigue = JSON.parseObject((String) null, AppFatigue.class);
            } catch (Throwable e) {
                HomeLoggerUtils.debug("FatigueManagerV2", "set app fatigue fail");
            }
            FatigueManagerV2 userFatigueManager = FatigueManagerV2.getInstance();
            try {
                userFatigueManager.userFatigue = JSON.parseObject((String) null, UserFatigue.class);
            } catch (Throwable e) {
                HomeLoggerUtils.debug("FatigueManagerV2", "set user fatigue fail");
            }
        } catch (Throwable e) {
            HomeLoggerUtils.debug("ItemAnimationManager", "remove App And UserFatigue meet throwable:" + e);
        }
    }

    /**
     * Deletes cached dynamics whose bizId is in bizIds, writes the cache back even when nothing
     * matched, then reloads, filters and installs the result as the in-memory cache so later
     * selection cannot see the deleted ones.
     */
    public final void removeBizFatigueAnimCache(List<String> bizIds) {
        if (changeQuickRedirect != null && PatchProxy.proxy(bizIds, this, changeQuickRedirect, "119", List.class, void.class).isSupported){
            return ;
        }
        ItemAnimationCache cache = DynamicOptimizationManager.readItemAnimationCache();
        if (null != cache){
            List<DynamicInfoWrapper> dynamicInfoWrapperList = cache.getDynamicInfoWrapperList();
            if (dynamicInfoWrapperList != null && !dynamicInfoWrapperList.isEmpty()){
                try {
                    Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrapperList.iterator();
                    while (iterator.hasNext()){
                        DynamicInfoWrapper next = iterator.next();
                        if (bizIds.contains(next.getBizId())){
                            iterator.remove();
                            HomeLoggerUtils.debug("ItemAnimationManager", "触发疲劳度，硬删除本地微动效缓存" + "bizId:" + next.getBizId() + " ,dynamicId:" + next.getDynamicId());
                        }
                    }
                }catch (Exception e){
                    HomeLoggerUtils.error("ItemAnimationManager", e);
                }
                cache.setDynamicInfoWrapperList(dynamicInfoWrapperList);
                writeCacheToSP(cache);

                ItemAnimationCache itemAnimationCache = DynamicOptimizationManager.readItemAnimationCache();
                DynamicOptimizationManager.filterDynamicInfoWrappers(itemAnimationCache, DynamicOptimizationManager.getAppDynamicIdMap());

                getInstance().mItemAnimationCache = itemAnimationCache;
            }
        }
    }

    /**
     * Removes all business (type 0) dynamics from the in-memory cache, the current selection and
     * the persisted cache, reporting the first two as disabled. An app's entry in appDynamicIds is
     * removed only when it points to the removed dynamicId.
     */
    public void removeBusiness() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "120", void.class).isSupported){
            return ;
        }
        if (mItemAnimationCache != null) {
            List<DynamicInfoWrapper> dynamicInfoWrapperList = mItemAnimationCache.getDynamicInfoWrapperList();
            if (dynamicInfoWrapperList != null) {
                try {
                    Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrapperList.iterator();
                    while (iterator.hasNext()) {
                        DynamicInfoWrapper next = iterator.next();
                        // 类型 0 为业务动效
                        if (next.getType() == 0) {
                            HomeAnimReplayUtil.reportDynamicDisabled(next);
                            iterator.remove();
                        }
                    }
                } catch (Exception e) {
                    HomeLoggerUtils.error("ItemAnimationManager", e);
                }
            }
        }

        if (mDynamicInfoMap != null) {
            Iterator<Map.Entry<String, DynamicInfoWrapper>> iterator = mDynamicInfoMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DynamicInfoWrapper> next = iterator.next();
                if (next.getValue().getType() == 0) {
                    HomeAnimReplayUtil.reportDynamicDisabled(next.getValue());
                    iterator.remove();
                }
            }
        }

        String userId = getInstance().getUserId();
        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "clearBusinessV2, userId: " + userId);
        // Without a user the persisted cache is left untouched; only the in-memory copies change.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        boolean cacheChanged = false;
        boolean appMapChanged = false;
        ItemAnimationCache cache = DynamicOptimizationManager.readItemAnimationCache();
        List<DynamicInfoWrapper> dynamicInfoWrappers;
        if (cache != null && (dynamicInfoWrappers = cache.getDynamicInfoWrapperList()) != null) {
            try {
                Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrappers.iterator();
                while (iterator.hasNext()) {
                    DynamicInfoWrapper next = iterator.next();
                    if (next.getType() == 0) {
                        iterator.remove();

                        if (DynamicOptimizationManager.appDynamicIds != null ) {
                            String dynamicId = DynamicOptimizationManager.appDynamicIds.get(next.getAppId());
                            if (dynamicId != null && TextUtils.equals(dynamicId, next.getDynamicId())) {
                                DynamicOptimizationManager.appDynamicIds.remove(next.getAppId());
                                appMapChanged = true;
                            }
                        }
                        cacheChanged = true;
                    }
                }
            } catch (Exception e) {
                HomeLoggerUtils.error("DynamicOptimizationManager", e);
            }
        }

        // Both writes go to the ordered executor under ITEM_ANIMATION_ORDER_KEY, the same key that
        // getItemAnimationAsync uses, so they run in order with load tasks.
        if (cache != null && cacheChanged) {
            OrderedExecutor orderedExecutor = getInstance().mScheduleService.acquireOrderedExecutor();
            ItemAnimationCacheTask cacheTask = new ItemAnimationCacheTask(cache);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(cacheTask);
            orderedExecutor.submit("ITEM_ANIMATION_ORDER_KEY", cacheTask);
        }

        if (DynamicOptimizationManager.appDynamicIds != null && appMapChanged) {
            OrderedExecutor orderedExecutor = getInstance().mScheduleService.acquireOrderedExecutor();
            AppDynamicIdTask appDynamicIdTask = new AppDynamicIdTask();
            DexAOPEntry.java_lang_Runnable_newInstance_Created(appDynamicIdTask);
            orderedExecutor.submit("ITEM_ANIMATION_ORDER_KEY", appDynamicIdTask);
        }

    }

    /**
     * Saves the bizIds of the given memos as the per-user filter list; a null list stores "[]".
     */
    public final void saveSellingPointFilter(List<AppMemoInfo> newFilterList) {
        if (changeQuickRedirect != null && PatchProxy.proxy(newFilterList, this, changeQuickRedirect, "121", List.class, void.class).isSupported){
            return ;
        }
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("ItemAnimationManager", "cacheSellingPointInfo getUserId isEmpty");
            return;
        }

        List<String> list = new ArrayList<>();
        if (newFilterList != null) {
            for (AppMemoInfo newFilterItem : newFilterList) {
                list.add(newFilterItem.bizId);
            }
        }

        String strCache = JSON.toJSONString(list);
        mApSharedPreferences.putString("HOME_SELLING_POINT_FILTER_CACHE" + userId, strCache);
        mApSharedPreferences.apply();
        HomeLoggerUtils.info("ItemAnimationManager", "更新 filter 信息" + strCache);
    }

    /**
     * Sets useAlgOpt to true only when the rollback is off and showStrategy is 1, and clears
     * caches when that value differs from the stored one. Example: nothing stored and false writes
     * nothing, since "true".equals("") is false; nothing stored and true writes "true" and clears.
     * dynamicInfoRes must be non-null.
     */
    public boolean setAlgOptStrategy(DynamicInfoRes dynamicInfoRes){
        if (changeQuickRedirect != null){
            PatchProxyResult proxyResult = PatchProxy.proxy(dynamicInfoRes, this, changeQuickRedirect, "122", DynamicInfoRes.class, boolean.class);
            if (proxyResult.isSupported){
                return (Boolean) proxyResult.result;
            }
        }
        useAlgOpt = !HomeConfig.homeGridVisitAlgOptRollBack() && dynamicInfoRes.showStrategy == 1;
        HomeLoggerUtils.debug("ItemAnimationManager",
            "use alg config:" + !HomeConfig.homeGridVisitAlgOptRollBack() +
                ",showStrategy:" + String.valueOf(dynamicInfoRes.showStrategy == 1) +
                ",useNewFat:" + FatigueManagerV2.getInstance().useNewFatigue());
        // 配置改变 则清除缓存
        if(mApSharedPreferences != null){
            final String cacheString = mApSharedPreferences.getString("HOME_GRID_ACCESS_ALG_CONFIG_CACHE","");
            HomeLoggerUtils.debug("ItemAnimationManager", "cacheString:" + cacheString + ",useAlgOpt:" + useAlgOpt);
            if(useAlgOpt != "true".equals(cacheString)){
                mApSharedPreferences.putString("HOME_GRID_ACCESS_ALG_CONFIG_CACHE",String.valueOf(useAlgOpt));
                mApSharedPreferences.apply();
                changeConfigClearCache();
            }
        }

        HomeLoggerUtils.debug("ItemAnimationManager","config:" + HomeConfig.homeGridVisitAlgOptRollBack() + ",dynamicInfoRes.showStrategy:"+dynamicInfoRes.showStrategy+",useAlgOpt:"+useAlgOpt);
        return useAlgOpt;
    }

    public void setHaveRecommendData(boolean haveRecommendData) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(haveRecommendData), this, changeQuickRedirect, "123", boolean.class, void.class).isSupported){
            return ;
        }
        this.haveRecommendData = haveRecommendData;
    }
    public void setHaveRevisitData(boolean haveRevisitData) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(haveRevisitData), this, changeQuickRedirect, "124", boolean.class, void.class).isSupported){
            return ;
        }
        this.haveRevisitData = haveRevisitData;
    }

    public void setImmediatelyReqRpc(boolean immediatelyReqRpc) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(immediatelyReqRpc), this, changeQuickRedirect, "125", boolean.class, void.class).isSupported){
            return ;
        }
        this.mImmediatelyReqRpc = immediatelyReqRpc;
    }

    public void setStaticDisplayDynamic(boolean staticDisplayDynamic) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(staticDisplayDynamic), this, changeQuickRedirect, "126", boolean.class, void.class).isSupported){
            return ;
        }
        this.staticDisplayDynamic = staticDisplayDynamic;

    }

    private static final String USER_CLIENT_TRACE_ID_KEY = "HOME_APPS_ITEM_ANIMATION_LAST_RPC_CLIENT_TRACE_ID_";
    private static final String LAST_RPC_TIME_PREF_KEY = "HOME_APPS_ITEM_ANIMATION_LAST_RPC_TIME_";


    /**
     * True only when both the request interval and the limit interval have passed. Example: last
     * request at 1000, interval 300000 and limit time 0 with limit interval 60000: at 301000 both
     * pass. A missing user id returns false.
     */
    public final boolean shouldRequestRpc() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "127", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        String userId = getUserId();
        LoggerFactory.getTraceLogger().debug(TAG, "shouldRequestRpc, userId: " + userId);
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        long lastRequestRpcTime = mApSharedPreferences.getLong(LAST_RPC_TIME_PREF_KEY + userId, 0L);
        long rpcRequestIntervalSeconds = Config.getHomeAppsAnimationRpcIntervalMills();
        long currentTime = System.currentTimeMillis();



        long lastRpcLimitTime = mApSharedPreferences.getLong("HOME_APPS_ITEM_ANIMATION_RPC_LIMIT_TIME_" + userId, 0L);
        long rpcLimitTime = Config.getHomeAppsAnimationRpcLimitIntervalMills();

        LoggerFactory.getTraceLogger().debug(TAG, "lastRequestRpcTime: " + lastRequestRpcTime + "  ,currentTime: " + currentTime
                + " ,rpcRequestIntervalSeconds: " + rpcRequestIntervalSeconds + "， lastRpcLimitTime: " + lastRpcLimitTime);


        if (lastRequestRpcTime + rpcRequestIntervalSeconds <= currentTime && lastRpcLimitTime + rpcLimitTime <= currentTime) {
            LoggerFactory.getTraceLogger().debug(TAG, "shouldRequestRpc(), true");
            return true;
        } else {
            LoggerFactory.getTraceLogger().debug(TAG, "shouldRequestRpc(), false");
            return false;
        }
    }

    public final void tryPutUrlToMapOptimize(Map<String, String> recentImgUrlMap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(recentImgUrlMap, this, redirect, "128", Map.class, void.class).isSupported) {
            return;
        }
        String recentKeyFormat = "@recent_img%d@";
        // ↓ 最近使用4个应用图标
        List<MiniAppIconModel.IconItemModel> compositeIcons = DynamicResUtil.getMiniAppCompositeIcons().compositeIcons;
        for (int index = 0; index < 4; index++) {
            String key = String.format(recentKeyFormat, index + 1);
            if (recentImgUrlMap.containsKey(key)) {
                // 默认使用空白图
                recentImgUrlMap.put(key, Config.getMiniAppEmptyIcon());
                if (compositeIcons != null && compositeIcons.size() > index && compositeIcons.get(index) != null) {
                    MiniAppIconModel.IconItemModel model = compositeIcons.get(index);
                    if (model != null) {
                        recentImgUrlMap.put(key, HomeLogReplayHelper.appendIconSizeSuffix(model.iconUrl, model.appId));
                    }
                }
            }
        }
    }

    /**
     * Runs only when new fatigue is on; stores the response string when non-empty and always
     * reparses it into the in-memory app fatigue. Errors are logged and ignored.
     */
    public final void updateAppFatigueCache(DynamicInfoRes response) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(response, this, redirect, "129", DynamicInfoRes.class, void.class).isSupported) {
            return;
        }

        try {
            if (!HomeConfig.homeEnableNewFatigue() || response == null) {
                return;
            }
            if (!TextUtils.isEmpty(response.appFatigue)) {
                mApSharedPreferences.putString("HOME_APP_FATIGUE_" + getUserId(), response.appFatigue);
                mApSharedPreferences.apply();
            }
            FatigueManagerV2 fatigueManager = FatigueManagerV2.getInstance();
            try {
                fatigueManager.appFatigue = JSON.parseObject(response.appFatigue, AppFatigue.class);
            } catch (Throwable t) {
                HomeLoggerUtils.debug("FatigueManagerV2", "set app fatigue fail");
            }
        } catch (Throwable tr) {
            HomeLoggerUtils.debug(TAG, "updateAppFatigueCache throwable");
        }
    }

    /**
     * Delegates the update and swallows any exception after logging, so a failed report never
     * reaches display code.
     */
    public final void updateItemAnimationCache(ReportAction action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(action, this, redirect, "130", ReportAction.class, void.class).isSupported) {
            return;
        }

        try {
            DynamicOptimizationManager.updateItemAnimationCache(action);
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
        }
    }

    /**
     * Saves client_trace_id from the last RPC's response headers for the current user; mRpc must
     * be set, and without headers or a user id nothing is saved.
     */
    public final void updateLastRequestRpcId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "132", void.class).isSupported) {
            return;
        }
        final RpcService rpcService = MicroServiceUtil.getServiceByInterface(RpcService.class);
        Map<String, String> responseHeaders = rpcService.getRpcInvokeContext(mRpc).getResponseHeaders();
        if (responseHeaders != null) {
            String clientTraceId = responseHeaders.get("client_trace_id");
            String userId = getUserId();
            HomeLoggerUtils.debug(TAG, "updateLastRequestRpcId, userId: " + userId + " , clientTraceId: " + clientTraceId);
            if (!TextUtils.isEmpty(userId)) {
                boolean result = mApSharedPreferences.putString(USER_CLIENT_TRACE_ID_KEY + userId, clientTraceId);
                HomeLoggerUtils.debug(TAG, "updateLastRequestRpcId, putString, result: " + result);
                mApSharedPreferences.apply();
            }
        }
    }

    public final boolean updateLastRequestRpcTime(long lastRequestTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Long.valueOf(lastRequestTime), this, redirect, "133", long.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        String userId = getUserId();
        LoggerFactory.getTraceLogger().debug(TAG, "updateLastRequestRpcTime, userId: " + userId + " , lastRequestTime: " + lastRequestTime);
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        boolean putLong = mApSharedPreferences.putLong(LAST_RPC_TIME_PREF_KEY + userId, lastRequestTime);
        LoggerFactory.getTraceLogger().debug(TAG, "updateLastRequestRpcTime, putLong, result: " + putLong);
        mApSharedPreferences.apply();
        return putLong;
    }

    /**
     * Uses the device clock, which shouldRequestRpc compares against the same clock.
     */
    public final boolean updateRpcLimitTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "134", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        String userId = getUserId();
        long rpcLimitTime = System.currentTimeMillis();
        LoggerFactory.getTraceLogger().debug(TAG, "updateRpcLimitTime, userId: " + userId + " , rpcLimitTime: " + rpcLimitTime);
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        boolean putLong = mApSharedPreferences.putLong("HOME_APPS_ITEM_ANIMATION_RPC_LIMIT_TIME_" + userId, rpcLimitTime);
        LoggerFactory.getTraceLogger().debug(TAG, "updateRpcLimitTime, putLong, result: " + putLong);
        mApSharedPreferences.apply();
        return putLong;
    }

    /**
     * 更新小红点资源
     */
    public final void updateSellingPointCache(DynamicInfoRes response, List<String> appIds, String sceneType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{response, appIds, sceneType, DynamicInfoRes.class, List.class, String.class, void.class}, this, redirect, "135").isSupported) {
            return;
        }

        if (CommonUtil.isInternational()) {
            HomeLoggerUtils.info(TAG, "卖点信息没打开，不处理");
            mSellingPoint = null;
            return;
        }

        if (HomeConfig.homeSellingPointShowByFilterEnable()) {
            saveSellingPointFilter(response.appMemoInfos);
        }

        HomeLoggerUtils.info(TAG, "updateSellingPointCache start :" + sceneType);
        // 新建缓存的红点信息
        final Map<String, SellingPoint> cacheSellingPoints = new HashMap<String, SellingPoint>();
        // 读取老缓存，用于和这次下发的卖点数据比较
        final Map<String, SellingPoint> oldCacheSellingPoints = DynamicOptimizationManager.loadSellingPointCache(this, isHomeScene(sceneType));

        // 以服务端下发为最新，清洗本地已有内存红点
        List<AppMemoInfo> appMemoInfos = response.appMemoInfos;
        if (null != appMemoInfos && appMemoInfos.size() > 0) {
            // 清洗后的服务端下发卖点
            LinkedList<AppMemoInfo> cleanedAppMemoInfos = new LinkedList<AppMemoInfo>();
            // 业务数据清洗
            for (AppMemoInfo memo : response.appMemoInfos) {
                // 如果服务端下发数据异常，抛弃当前红点
                if (TextUtils.isEmpty(memo.bizId) || TextUtils.isEmpty(memo.appId) || memo.endTime < System.currentTimeMillis()) {
                    if (!TextUtils.isEmpty(memo.bizId) && !TextUtils.isEmpty(memo.appId) && memo.endTime < System.currentTimeMillis()) {
                        HomeAnimReplayUtil.reportSellingPointExpired(new SellingPoint(memo), System.currentTimeMillis());
                    }
                    HomeLoggerUtils.debug(TAG, " 下发数据异常, invalid memo from server, memo = " + memo);
                    continue;
                }

                // 过滤胶囊不可用情况
                if ("capsule".equals(memo.type) && MicroMemoHelper.isFunctionDisable()) {
                    HomeLoggerUtils.debug("MicroMemoHelper", "数据为胶囊类型，但功能不可用, 剔除该数据");
                    continue;
                }

                // 剔除常用应用中的卖点数据
                if (isUsualMemoRb() && SellPointManager.isMemoInUsual(memo) && isHomeScene(sceneType)) {
                    HomeLoggerUtils.warn(TAG, "updateSellingPointCache invalid usual capsule:" + memo.appId);
                    continue;
                }

                cleanedAppMemoInfos.add(memo);
            }

            // 清洗后没有有效的下发数据
            if (cleanedAppMemoInfos.isEmpty()) {
                // 同步老缓存的点击、曝光次数
                if (oldCacheSellingPoints != null && !oldCacheSellingPoints.isEmpty()) {
                    for (Map.Entry<String, SellingPoint> entry : oldCacheSellingPoints.entrySet()) {
                        entry.getValue().setLastClickTimes(entry.getValue().getClickTimes());
                        entry.getValue().setLastExposeTimes(entry.getValue().getExposeTimes());
                    }
                }


                // 允许端上清理过期的卖点数据，view设置为空
                if (canUseServerClearStrategy()) {
                    HomeLoggerUtils.error(TAG, "canUseServerClearStrategy Memo update from server , check data");
                    mSellingPoint = null;
                    mCornerZ = null;
                    // 用空数据覆盖本地缓存
                    DynamicOptimizationManager.cacheSellingPoints(this, cacheSellingPoints);
                    return;
                }

                HomeLoggerUtils.error(TAG, "nothing Memo update from server , check data");
                return;
            }

            if (oldCacheSellingPoints != null && oldCacheSellingPoints.size() > 0) {
                //iterator on cleanedAppMemoInfos
                for (AppMemoInfo nowMemo : cleanedAppMemoInfos) {

                    if (oldCacheSellingPoints.containsKey(nowMemo.bizId)) {
                        // ↓ 老的存储信息
                        SellingPoint oldMemo = oldCacheSellingPoints.get(nowMemo.bizId);
                        // 服务端下发的数据，带上老缓存的次数和时间
                        SellingPoint sellingPoint = new SellingPoint(nowMemo, oldMemo.getClickTimes(), oldMemo.getExposeTimes(), oldMemo.getClickFatigueTime(), oldMemo.getExposeFatigueTime(), oldMemo.getFirstReceiveTime(), oldMemo.getLatestExposureTime());
                        // An exposure limit of 0 removes the old entry, so it is not copied back
                        // by the loop over old entries.
                        if (nowMemo.exposureTimes == 0) { // 曝光数=0 直接清除
                            oldCacheSellingPoints.remove(nowMemo.bizId);
                        } else if (isUsualMemoRb() && SellPointManager.isMemoInUsual(nowMemo) && isHomeScene(sceneType)) { // 剔除常用应用中的卖点数据
                            HomeLoggerUtils.warn(TAG, "updateSellingPointCache invalid usual capsule:" + nowMemo.appId);
                            oldCacheSellingPoints.remove(nowMemo.bizId);
                            continue;
                        } else {

                            // 支持端上清理时，先放入缓存
                            if (canUseServerClearStrategy()) {
                                cacheSellingPoints.put(nowMemo.bizId, sellingPoint);
                            }

                            // 判断是否超过应用复访曝光或点击次数上限
                            if (HomeConfig.homeEnableRevisitAppLimit() && sellingPoint.memo != null
                                    && !HomeConfig.homeLimitAppIdBlackList().contains(sellingPoint.memo.appId)) {
                                if (HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + nowMemo.appId, 0L) >= HomeConfig.homeGridExposureMethodLimit()) {
                                    HomeLoggerUtils.debug(TAG, "卖点达到复访曝光次数上限");
                                    HomeAnimReplayUtil.reportSellingPointSum(sellingPoint, "S014", HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + sellingPoint.memo.appId, 0L));
                                    // 当前展示的卖点属于该应用时一并清除
                                    if (mSellingPoint != null && mSellingPoint.readAppId() != null && mSellingPoint.readAppId().equals(sellingPoint.memo.appId)) {
                                        mSellingPoint = null;
                                    }
                                    continue;
                                }

                                if (HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + nowMemo.appId, 0L) >= HomeConfig.homeGridClickMethodLimit()) {
                                    HomeLoggerUtils.debug(TAG, "卖点达到复访点击次数上限");
                                    HomeAnimReplayUtil.reportSellingPointSum(sellingPoint, "S015", HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + sellingPoint.memo.appId, 0L));
                                    // 当前展示的卖点属于该应用时一并清除
                                    if (mSellingPoint != null && mSellingPoint.readAppId() != null && mSellingPoint.readAppId().equals(sellingPoint.memo.appId)) {
                                        mSellingPoint = null;
                                    }
                                    continue;
                                }
                            }

                            // 判断卖点是否过期，不放入缓存中
                            if (SellingPoint.isExpired(sellingPoint)) {
                                HomeLoggerUtils.info(TAG, "卖点信息已经过期, selling point = " + sellingPoint);
                                continue;
                            }
                            // 判断卖点是否超过应用点击或曝光次数，如果不放入缓存中，相当于删除
                            if  (SellingPoint.isClickLimited(sellingPoint)) {
                                HomeAnimReplayUtil.reportSellingPointClickFatigue(sellingPoint, System.currentTimeMillis());
                                HomeLoggerUtils.info(TAG, "卖点信息点击次数超过限制, point = " + sellingPoint);
                                continue;
                            }

                            if (SellingPoint.isExposeLimited(sellingPoint)) {
                                HomeAnimReplayUtil.reportSellingPointExposureFatigue(sellingPoint, System.currentTimeMillis());
                                HomeLoggerUtils.info(TAG, "卖点信息曝光次数超过限制, point = " + sellingPoint);
                                continue;
                            }


                            // 不支持端上清理时，通过以上检查才放入缓存中
                            if (!canUseServerClearStrategy()) {
                                cacheSellingPoints.put(nowMemo.bizId, sellingPoint);
                            }
                        }

                    } else { // 之前没有数据
                        if (nowMemo.exposureTimes == 0) { // 曝光数=0 不存储
                            continue;
                        } else {
                            SellingPoint sellingPoint = new SellingPoint(nowMemo);
                            cacheSellingPoints.put(nowMemo.bizId, sellingPoint);
                        }
                    }
                } // for

                // 没有的memo添加进去
                for (Map.Entry<String, SellingPoint> entry : oldCacheSellingPoints.entrySet()) {
                    SellingPoint memo = entry.getValue();
                    if (!cacheSellingPoints.containsKey(entry.getKey())) // 服务端不识别的id，直接保留
                    {
                        String key = memo.readAppId();
                        // 支持端上清理时，保留应用不在有效列表中的数据
                        if (canUseServerClearStrategy() && !validAppIdList.contains(key)) {
                            cacheSellingPoints.put(entry.getKey(), memo);
                            continue;
                        }
                        // 不支持端上清理时，保留老数据
                        if (!getInstance().canUseServerClearStrategy()) {
                            cacheSellingPoints.put(entry.getKey(), memo);
                        }
                    }

                }
            }
            else {
                for (AppMemoInfo nowMemo : cleanedAppMemoInfos) {
                    if (nowMemo.exposureTimes == 0) { // 曝光数=0 不存储
                        continue;
                    }
                    SellingPoint sellingPoint = new SellingPoint(nowMemo);
                    cacheSellingPoints.put(nowMemo.bizId, sellingPoint);
                }
            }
            // 超过缓存上限时按优先级删除多余的卖点
            if (cacheSellingPoints.size() > HomeConfig.getSellingPointCacheSize()) { // 大于缓存限制，需要做判断
                HomeLoggerUtils.debug(TAG, "当前数量：" + cacheSellingPoints.size() + "，缓存限制：" + HomeConfig.getSellingPointCacheSize() + " 做过滤");
                // 做顺序的排序判断（默认优先级）
                List<Map.Entry<String, SellingPoint>> entryList = new ArrayList<Map.Entry<String, SellingPoint>>(cacheSellingPoints.entrySet());
                Collections.sort(entryList, new EntryPriorityAscComparator(this));

                int removeCount = cacheSellingPoints.size() - HomeConfig.getSellingPointCacheSize();
                for (int ite = 0; ite < removeCount; ite++) {
                    cacheSellingPoints.remove(entryList.get(ite).getKey());
                }
            }

            // 做完以上清洗 重新找出需要处理动画特效
            if (isHasRecommend()) {
                HomeLoggerUtils.info(TAG, "服务端在有推荐应用case返回卖点信息，端上做过滤");
                mSellingPoint = null;
            } else if (isHaveRevisitData()) { // 是否满足复访弹窗逻辑，满足
                HomeAnimReplayUtil.reportSellingPointRemoved("S010");
                mSellingPoint = null;
            }
            else
            {
                // 先过滤再取最高优先级
                mSellingPoint = getHighestPrioritySellingPoint(processByFilter(cacheSellingPoints), appIds, sceneType);
            }

            mCornerZ = getHighestPriorityCornerZ(processByFilter(cacheSellingPoints), appIds, sceneType);
            DynamicOptimizationManager.cacheSellingPoints(this, cacheSellingPoints);
        } else { // 服务端没有下发卖点

            HomeLoggerUtils.info(TAG, "服务端没返回卖点信息");

            // Under the server clear strategy an empty response also empties the cache.
            if (canUseServerClearStrategy()) {
                mSellingPoint = null;
                mCornerZ = null;
                // 用空数据覆盖本地缓存
                DynamicOptimizationManager.cacheSellingPoints(this, cacheSellingPoints);
                return;
            }

            // In filter mode an empty response shows nothing and leaves the cache unchanged.
            if (HomeConfig.homeSellingPointShowByFilterEnable()) {
                mSellingPoint = null;
                mCornerZ = null;
                return;
            }
            // 老缓存有数据时，从老缓存中取最高优先级
            if (oldCacheSellingPoints != null && !oldCacheSellingPoints.isEmpty()) {
                if (isHaveRevisitData()) { // 是否满足复访弹窗逻辑，满足
                    HomeAnimReplayUtil.reportSellingPointRemoved("S010");
                    mSellingPoint = null;
                } else {
                    mSellingPoint = getHighestPrioritySellingPoint(oldCacheSellingPoints, appIds, sceneType);
                }

                mCornerZ = getHighestPriorityCornerZ(oldCacheSellingPoints, appIds, sceneType);
            } else {
                mSellingPoint = null;
                mCornerZ = null;
            }
            // 没数据，就不做缓存了，用老的缓存就可以了
        }
    }

    /**
     * Saves the server switches that canUseServerClearStrategy and the feedback builders read;
     * response must be non-null.
     */
    public final void updateServerStrategy(DynamicInfoRes response) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(response, this, redirect, "136", DynamicInfoRes.class, void.class).isSupported) {
            return;
        }

        // 保存服务端下发的端上清理缓存开关
        HomeLogReplayHelper.saveHomeLong("CLEAR_CACHE_FROM_SERVER_" + getUserId(), response.clearCacheSwitch);
        // 保存服务端下发的数据上报开关
        HomeLogReplayHelper.saveHomeLong("FATIGUE_REPORT_FROM_SERVER_" + getUserId(), response.fatigueSwitch);
    }

    /**
     * Same flow as updateAppFatigueCache, for user fatigue.
     */
    public final void updateUserFatigueCache(DynamicInfoRes dynamicInfoRes) {//更新用户疲劳度
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicInfoRes, this, redirect, "137", DynamicInfoRes.class, void.class).isSupported) {
            return;
        }
        try {
            if (HomeConfig.homeEnableNewFatigue() && dynamicInfoRes != null) {
                if (!TextUtils.isEmpty(dynamicInfoRes.userFatigue)) {
                    mApSharedPreferences.putString("HOME_USER_FATIGUE_" + getUserId(), dynamicInfoRes.userFatigue);
                    mApSharedPreferences.apply();
                }
                FatigueManagerV2 fatigueManager = FatigueManagerV2.getInstance();
                String userFatigue = dynamicInfoRes.userFatigue;
                try {
                    fatigueManager.userFatigue = JSON.parseObject(userFatigue, UserFatigue.class);
                } catch (Throwable e) {
                    HomeLoggerUtils.debug("FatigueManagerV2", "set user fatigue fail");
                }
            }
        } catch (Throwable t) {
            HomeLoggerUtils.debug("ItemAnimationManager", "updateUserFatigueCache throwable");
        }
    }
    /**
     * Ranks cached dynamics and selling points together by server priority, accepts the first
     * selling point that passes checkSellPoint and fills a new ordered map of dynamics within the
     * business and platform caps. The map replaces mDynamicInfoMap at the end; when no candidates
     * exist the method returns early and the previous map stays.
     */
    public final void useServerSortStrategy(DynamicInfoRes dynamicInfoRes, String sceneCode, List<String> routeFlagList,
                                       String scenarioId, boolean isClickTrigger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[11];
            args[0] = dynamicInfoRes;
            args[5] = DynamicInfoRes.class;
            args[1] = sceneCode;
            args[6] = String.class;
            args[2] = routeFlagList;
            args[7] = List.class;
            args[3] = scenarioId;
            args[8] = String.class;
            args[4] = isClickTrigger;
            args[9] = boolean.class;
            args[10] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "138").isSupported) {
                return;
            }
        }
        setStaticDisplayDynamic(false);
        setHaveRevisitData(false);
        Map<String, DynamicInfoWrapper> tempDynamicInfoMap = new LinkedHashMap<String, DynamicInfoWrapper>();
        ItemAnimationCache cache = getItemAnimationCache();
        List<DynamicInfoWrapper> dynamicInfoList = new ArrayList<>();
        if (cache != null) {
            dynamicInfoList = cache.getDynamicInfoWrapperList();
        }

        // A refill happens only when the cache returned an empty list, not a null one. The refill
        // installs a new cache object, so the cache is read again after it.
        if (dynamicInfoList != null && dynamicInfoList.isEmpty()) {
            updateItemAnimationCache(dynamicInfoRes);
            cache = getItemAnimationCache();
            if (cache != null) {
                dynamicInfoList = cache.getDynamicInfoWrapperList();
            }
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "useServerSortStrategy");

        // When no selling points are cached, the response is merged first and the cache reloaded,
        // so first runs still see memos.
        Map<String,SellingPoint> map = DynamicOptimizationManager.loadSellingPointCache(ItemAnimationManager.this, isHomeScene(scenarioId));

        List<SellingPoint> micromemoInfoList = new ArrayList<>();
        if (map!= null) {
            micromemoInfoList = new ArrayList<>(map.values());
        }

        if (micromemoInfoList.isEmpty()) {
            updateSellingPointCache(dynamicInfoRes, routeFlagList, scenarioId);
            Map<String, SellingPoint> sellPointMap;
            sellPointMap = DynamicOptimizationManager.loadSellingPointCache(ItemAnimationManager.this, false);
            if (sellPointMap != null) {
                micromemoInfoList = new ArrayList<>(sellPointMap.values());
            }
        }
        List<Prioritized> composedList = new ArrayList<>();

        DynamicInfoWrapper usualDynamic = null;
        if (dynamicInfoList != null && !dynamicInfoList.isEmpty()) {
            for (DynamicInfoWrapper item: dynamicInfoList) {
                if (item == null) {
                    HomeLoggerUtils.debug("ItemAnimationManager", "useServerSortStrategy dynamicInfoWrapper == null");
                    continue;
                }
                if (!isInFirstPage(item.getAppId()) && !(isInUsual(item.getAppId()) && isUsualDynamicEnable(scenarioId) && item.isUsualPosition())) {
                    HomeLoggerUtils.debug("ItemAnimationManager", "useServerSortStrategy dynamic appId is not In FirstPage:" + item.getAppId());
                    continue;
                }

                if(item.isUsualPosition()) { // 常用位动效需满足常用开关、常用应用及业务类型校验
                    if(!isUsualDynamicEnable(scenarioId)) {
                        HomeLoggerUtils.warn("ItemAnimationManager", "useServerSortStrategy invalid usual dynamic:" + item.getAppId());
                        continue;
                    }
                    if(!isInUsual(item.getAppId())) {
                        HomeLoggerUtils.warn("ItemAnimationManager", "useServerSortStrategy invalid usual dynamic:" + item.getAppId());
                        continue;
                    }
                    if("GGHF0002".equals(item.getBizId()) || "GGHF0003".equals(item.getBizId()) || item.getType() == 2) {
                        HomeLoggerUtils.warn("ItemAnimationManager", "useServerSortStrategy getBizId invalid in usual dynamic:" + item.getAppId());
                        continue;
                    }
                }

                // Atomic dynamics never enter the ranked list; the first one with relations whose
                // app is in routeFlagList becomes usualDynamic and is placed first after sorting.
                if (item.isFromAtomic()) {
                    if (KingKongDynamicHelper.hasDynamicRelations(item)&&(mKingKongDisplayCorner==null ||KingKongDynamicHelper.hasObjectRelations(mKingKongDisplayCorner.widgetId,mKingKongDisplayCorner.objectId))) {
                        //存在关联的原子化微动效，记录首个位于路由列表中的作为常用动效
                        if (usualDynamic == null && routeFlagList != null && routeFlagList.contains(item.getAppId())) {
                            usualDynamic = item;
                        }
                        HomeLoggerUtils.debug("KingKongDynamicHelper", "useServerSortStrategy, item appid："
                                + item.getAppId() + " dynamicId：" + item.getDynamicId());
                    } else {
                        HomeLoggerUtils.warn("KingKongDynamicHelper", "dynamic is from atomic libary, but not have relations, appid："
                                + item.getAppId() + " dynamicId：" + item.getDynamicId() + " mDisplayCorner:" + mKingKongDisplayCorner);
                    }
                } else {
                    composedList.add(item);
                }
            }
        }

        if (!micromemoInfoList.isEmpty()) {
            for (SellingPoint item: micromemoInfoList) {
                // Memo placement mirrors getHighestPrioritySellingPoint; invalid usual memos also
                // clear mSellingPoint.
                if (item != null && !isInFirstPage(item.readAppId()) && !(isInUsual(item.readAppId()) && MicroMemoHelper.isMicroMemo(item) && isUsualMemoEnable(scenarioId) && SellPointManager.isMemoInUsual(item))) {
                    HomeLoggerUtils.debug("ItemAnimationManager", "useServerSortStrategy SellingPoint appId is not In FirstPage:" + item.readAppId());
                    continue;
                }

                if(!isUsualMemoEnable(scenarioId) && SellPointManager.isMemoInUsual(item)) {
                    HomeLoggerUtils.warn("ItemAnimationManager", "useServerSortStrategy invalid usual capsule:" + item.readAppId());
                    mSellingPoint = null;
                    continue;
                }
                if(item != null && item.isUsualPosition() && !isInUsual(item.readAppId())) {
                    HomeLoggerUtils.warn("ItemAnimationManager", "useServerSortStrategy invalid usual memo:" + item.readAppId());
                    mSellingPoint = null;
                    continue;
                }

                composedList.add(item);
            }
        }

        if (composedList.isEmpty()) {
            return;
        }

        Comparator<Prioritized> comparator = new PrioritizedComparator(this);
        final int maxDynamicCount = HomeConfig.homeDynamicBusinessMax();//业务方
        final int maxPlatformDynamicCount = HomeConfig.homeDynamicPlatformMax();//平台

        Collections.sort(composedList, comparator);
        // Inserted after sorting so the usual dynamic is always checked first.
        if(usualDynamic != null) {
            composedList.add(0, usualDynamic);
        }
        boolean isFirstPromoted = HomeConfig.homeDynamicTop1Enable();
        int promoteDynamicCount = 0;
        int promotePlatformCount=0;
        boolean isSellPointExisted = false;
        boolean hasRevisit = false;
        for (int i = 0; i < composedList.size(); i++) {
            Prioritized item = composedList.get(i);
            // Only the first selling point accepted by checkSellPoint counts; it also sets the
            // field mSellingPoint, because reportEnter is true.
            if (item instanceof SellingPoint && !isSellPointExisted) {
                SellingPoint mSellingPoint = (SellingPoint)item;
                if(checkSellPoint(mSellingPoint, tempDynamicInfoMap, routeFlagList, scenarioId, true)){
                    isSellPointExisted = true;
                }
            }
            // Dynamics stop once either cap is reached; with top-1 on, only while nothing has been
            // accepted yet.
            if (item instanceof DynamicInfoWrapper
                    && promoteDynamicCount < maxDynamicCount && promotePlatformCount < maxPlatformDynamicCount
                    && (!isFirstPromoted || isFirstPromoted && tempDynamicInfoMap.isEmpty())) {
                DynamicInfoWrapper dynamicInfo = (DynamicInfoWrapper)item;
                // mSellingPoint here is the field set by checkSellPoint, since the local of that
                // name only exists inside the block above; a dynamic on the same app and position
                // as it is skipped.
                if (isSellPointExisted && TextUtils.equals(dynamicInfo.getPositionFlag(), mSellingPoint.getPositionFlag()) ) {
                    if ( mSellingPoint.readAppId().equals(dynamicInfo.getAppId())) {
                        HomeLoggerUtils.debug("ItemAnimationManager", "useServerSortStrategy, 同appid上已经有高优卖点，忽略微动效 appid：" + mSellingPoint.readAppId() + " dynamicId:" + dynamicInfo.getDynamicId());
                        continue;
                    }
                }
                DynamicInfoWrapper tempDynamic = checkDynamicInfo(dynamicInfo, sceneCode, routeFlagList, scenarioId, true);
                if(tempDynamic != null ) {
                    // The first accepted dynamic that plays in full sets hasRevisit, and every
                    // later one shows its last frame only.
                    if (hasRevisit) {
                        //已有完整播放的动效，后续动效只展示最后一帧
                        tempDynamic.setOnlyLastFrame(true);
                    }
                    if (!hasRevisit && !tempDynamic.isOnlyLastFrame()) {
                        //记录首个完整播放的动效
                        hasRevisit = true;
                    }
                    //常用动效以校验后的结果为准
                    if (usualDynamic != null && TextUtils.equals(usualDynamic.getDynamicId(), tempDynamic.getDynamicId())) {
                        usualDynamic = tempDynamic;
                    }
                    // While the usual dynamic plays in full, every other dynamic shows its last
                    // frame only.
                    boolean isUsualDynamicExisted = usualDynamic != null && !usualDynamic.isOnlyLastFrame();//常用动效完整播放
                    if (isUsualDynamicExisted && !TextUtils.equals(tempDynamic.getDynamicId(), usualDynamic.getDynamicId())) {
                        //常用动效完整播放时，其他动效只展示最后一帧
                        tempDynamic.setOnlyLastFrame(true);
                    }
                    if (tempDynamic.getType() == 0) {
                        // Revisit bubbles are added only when no usual dynamic plays, nothing is
                        // accepted yet and fatigue passes; that also sets staticDisplayDynamic for
                        // configExclusive.
                        if ("GGHF0002".equals(tempDynamic.getBizId())||"GGHF0003".equals(tempDynamic.getBizId())) {
                            //复访气泡：常用动效完整播放时不展示，已有微动效时不展示，否则按疲劳度决定
                            if (isUsualDynamicExisted) {
                                HomeLoggerUtils.warn("KingKongDynamicHelper", "useServerSortStrategy, hasRelationsDynamic revisitTip will hide, appid："
                                        + tempDynamic.getAppId() + " dynamicId：" + tempDynamic.getDynamicId());
                            } else if (tempDynamicInfoMap.size() > 0) {
                                HomeLoggerUtils.debug("ItemAnimationManager", "复访气泡优先级低于微动效:" + tempDynamic.getAppId() + ",优先级:" + tempDynamic.getPriority());
                            } else if (FatigueManagerV2.getInstance().checkFatigue(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE, tempDynamic.getAppId(), tempDynamic, null)) {
                                HomeLoggerUtils.debug("ItemAnimationManager", "复访气泡优先级高于微动效:" + tempDynamic.getAppId() + ",优先级:" + tempDynamic.getPriority() + "," + FatigueManagerV2.getInstance().checkFatigue(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE, tempDynamic.getAppId(), tempDynamic, null));
                                setStaticDisplayDynamic(true);
                                tempDynamicInfoMap.put(tempDynamic.getAppId(), tempDynamic);
                            }
                        } else {
                            // The first business dynamic plays normally, or the first two when the
                            // usual dynamic is last frame only; later ones get algShowStatic.
                            // Example: without that, the second gets true.
                            promoteDynamicCount++;
                            boolean needReport = false;
                            if (usualDynamic != null && usualDynamic.isOnlyLastFrame()) {
                                needReport = true;
                            }
                            if (promoteDynamicCount > (needReport ? 2 : 1)) {
                                tempDynamic.setAlgShowStatic(true);
                            } else {
                                tempDynamic.setAlgShowStatic(false);
                            }
                            tempDynamicInfoMap.put(tempDynamic.getAppId(), tempDynamic);
                        }
                    } else {
                        promotePlatformCount++;
                        tempDynamicInfoMap.put(tempDynamic.getAppId(), tempDynamic);
                    }
                }
            }
        }

        // Insertion order of the LinkedHashMap follows the ranking.
        mDynamicInfoMap = tempDynamicInfoMap;
    }

    public boolean writeCacheToSP(ItemAnimationCache cacheToSP) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(cacheToSP, this, redirect, "139", ItemAnimationCache.class,
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return DynamicOptimizationManager.writeItemAnimationCache(cacheToSP);
    }

    /**
     * Maps to the full load: localUsualList as appIds, scenarioId as tagList, relationAppIds as
     * excludeAppId, tag as position, an empty usual list and no forced refresh.
     */
    public void getItemAnimationAsync(List<String> localUsualList, String scenarioId, List<String> relationAppIds, String tag, IDynamicItemCallbackV2 callbackV2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[11];
            args[0] = localUsualList;
            args[5] = List.class;
            args[1] = scenarioId;
            args[6] = String.class;
            args[2] = relationAppIds;
            args[7] = List.class;
            args[3] = tag;
            args[8] = String.class;
            args[4] = callbackV2;
            args[9] = IDynamicItemCallbackV2.class;
            args[10] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "74").isSupported) {
                return;
            }
        }
        getItemAnimationAsync(false, false, null, null, localUsualList, scenarioId, relationAppIds, tag, Collections.EMPTY_LIST, callbackV2, false);
    }


    /**
     * Records the click on the cached dynamic of the app and clears its biz fatigue; an empty
     * appId does nothing.
     */
    public void onItemAnimationClicked(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(appId, this, redirect, "108", String.class, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        ReportAction reportAction = new ReportAction.PlainReportAction();
        reportAction.targetAppId = appId;
        updateItemAnimationCache(reportAction);
            recordItemAnimBizClicked(appId);
    }



    /**
     * Same mapping as the five-argument overload; isClickTrigger becomes forceRefresh.
     */
    public void getItemAnimationAsync(List<String> localUsualList, String scenarioId, List<String> relationAppIds, String tag, IDynamicItemCallbackV2 callbackV2, boolean isClickTrigger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[13];
            args[0] = localUsualList;
            args[6] = List.class;
            args[1] = scenarioId;
            args[7] = String.class;
            args[2] = relationAppIds;
            args[8] = List.class;
            args[3] = tag;
            args[9] = String.class;
            args[4] = callbackV2;
            args[10] = IDynamicItemCallbackV2.class;
            args[5] = isClickTrigger;
            args[11] = boolean.class;
            args[12] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "75").isSupported) {
                return;
            }
        }
        getItemAnimationAsync(false, false, null, null, localUsualList, scenarioId, relationAppIds, tag, Collections.EMPTY_LIST, callbackV2, isClickTrigger);
    }

    public static ChangeQuickRedirect redirectTarget;

    /**
     * Merges a response into the persisted item animation cache: unsupported types are filtered,
     * removal instructions and recall cleanup applied, server entries merged with cached counters
     * by dynamicId, expired entries dropped, then the cache is written, filtered and installed in
     * memory. An empty cache is replaced by the response directly.
     */
    public final void updateItemAnimationCache(DynamicInfoRes dynamicInfoRes) {
        if (redirectTarget != null && PatchProxy.proxy(dynamicInfoRes, this, redirectTarget, "131", DynamicInfoRes.class, void.class).isSupported) {
            return;
        }
        if (!HomeConfig.homeDynamicTypeV3Enable() && dynamicInfoRes != null && dynamicInfoRes.dynamicInfoList != null) {
            List<DynamicInfo> newDynamicList = new ArrayList<DynamicInfo>();
            for (DynamicInfo dynamicInfo : dynamicInfoRes.dynamicInfoList) {
                if (dynamicInfo.dynamicType == 0
                        || dynamicInfo.dynamicType == 1
                        || dynamicInfo.dynamicType == 2) {
                    newDynamicList.add(dynamicInfo);
                } else {
                    HomeLoggerUtils.debug("ItemAnimationManager",
                            "updateItemAnimationCache dynamicType=" + dynamicInfo.dynamicType);
                }
            }
            dynamicInfoRes.dynamicInfoList = newDynamicList;
        }

        if (null == dynamicInfoRes) {
            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, dynamicInfoRes is null");
            return;
        } else {
            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, dynamicInfoRes : " + JSON.toJSONString(dynamicInfoRes));
        }

        try {
            if (dynamicInfoRes.dynamicInfoList != null && !dynamicInfoRes.dynamicInfoList.isEmpty()) {
                for (DynamicInfo dynamicInfo : dynamicInfoRes.dynamicInfoList) {
                    if (dynamicInfo != null) {
                        // Tracks an exposure event for the first entry whose appId equals that
                        // literal, then stops scanning.
                        if (TextUtils.equals(dynamicInfo.appId, "YOUR_APP_ID")) {
                            String dynamicId = dynamicInfo.dynamicId;
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("dynamicId", dynamicId);
                            DynamicMonitor.trackExposure("a14.b62.c92950.d192386", params);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("DynamicOptimizationManager", e);
        }

        ItemAnimationCache itemAnimationCache = DynamicOptimizationManager.readItemAnimationCache();
        itemAnimationCache.setReportRecallTime(dynamicInfoRes.reportRecallTime);
        itemAnimationCache.setReportMaxNums(dynamicInfoRes.reportMaxNums);
        // An empty cache skips removal and merge; when the response is also empty nothing is
        // written or installed.
        if (itemAnimationCache.getDynamicInfoWrapperList() == null || itemAnimationCache.getDynamicInfoWrapperList().isEmpty()) {
            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, itemAnimationCache is null");
            //缓存为空，直接用rpc返回的动态生成新缓存
            if (dynamicInfoRes.dynamicInfoList != null && !dynamicInfoRes.dynamicInfoList.isEmpty()) {
                itemAnimationCache = new ItemAnimationCache();
                List<DynamicInfoWrapper> dynamicInfoWrapperList = new ArrayList<>();
                //灰度检查是否禁用常用应用的动态资源 如果打开了,直接不放了。
                boolean isUsualDynamicRB = getInstance().isUsualDynamicRb();
                for (int index = 0; index < dynamicInfoRes.dynamicInfoList.size(); index++) {
                    DynamicInfo dynamicInfo = dynamicInfoRes.dynamicInfoList.get(index);
                    DynamicInfoWrapper dynamicInfoWrapper = new DynamicInfoWrapper(dynamicInfo);
                    if (isUsualDynamicRB && dynamicInfoWrapper.isUsualPosition()) {
                        HomeLoggerUtils.warn("DynamicOptimizationManager", "usualDynamic is disable, remove the dynamic:" + dynamicInfoWrapper.getAppId());
                        continue;
                    }
                    dynamicInfoWrapperList.add(dynamicInfoWrapper);
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, dynamicInfoWrapper: " + dynamicInfoWrapper);
                }
                itemAnimationCache.setDynamicInfoWrapperList(dynamicInfoWrapperList);
                LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, itemAnimationCache: " + itemAnimationCache);
                //覆盖内存
                getInstance().mItemAnimationCache = itemAnimationCache;
                //覆盖持久化缓存
                getInstance().writeCacheToSP(itemAnimationCache);
                //缓存Icon
                DynamicOptimizationManager.cacheDynamicInfos(dynamicInfoRes);
                //保存关联关系
                DynamicOptimizationManager.writeAnimationFilter(DynamicOptimizationManager.getAppDynamicIdMap());
            }
        } else {
            //缓存不为空
            // 先检查下要不要定期清缓存
            boolean useServerControlStrage = false;
            // Recall cleanup runs only when both recall time and max count are non-zero. Example:
            // recall 3600 drops entries first received over an hour ago that are no longer valid.
            if (dynamicInfoRes.reportRecallTime != 0 && dynamicInfoRes.reportMaxNums != 0) {
                useServerControlStrage = true;
            }
            long thresHold = System.currentTimeMillis() - dynamicInfoRes.reportRecallTime * 1000L;
            if (useServerControlStrage) {
                //说明要定期清缓存
                List<DynamicInfoWrapper> dynamicInfoWrapperList = new ArrayList<DynamicInfoWrapper>();
                //定期清理整个缓存 将过期的缓存清理
                for (DynamicInfoWrapper dynamicInfoWrapper : itemAnimationCache.getDynamicInfoWrapperList()) {
                    if (dynamicInfoWrapper.getFirstReceiveTime() < thresHold && !ItemAnimationUtil.isDynamicInfoValid(dynamicInfoWrapper)) {
                        //清理掉 同时过滤掉
                        String appId = dynamicInfoWrapper.getAppId();
                        String dynamicId = dynamicInfoWrapper.getDynamicId();
                        String dynamicIdByMap = DynamicOptimizationManager.getAppDynamicIdMap().get(appId);
                        if (dynamicIdByMap != null && TextUtils.equals(dynamicIdByMap, dynamicId)) {
                            DynamicOptimizationManager.getAppDynamicIdMap().remove(appId);
                        }
                        HomeAnimReplayUtil.reportDynamicSuppressed(dynamicInfoWrapper);
                        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "remove: " + dynamicInfoWrapper + "validTime: " + thresHold + ", currentTime: " + dynamicInfoWrapper.getExpireTime());
                        continue;
                    }
                    dynamicInfoWrapperList.add(dynamicInfoWrapper);
                }
                itemAnimationCache.setDynamicInfoWrapperList(dynamicInfoWrapperList);
            }
            RemoveInfo removeInfo = dynamicInfoRes.removeInfo;
            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "removeInfo: " + removeInfo);
            if (removeInfo != null) {
                LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "removeType: " + removeInfo.removeType);
                List<DynamicInfoWrapper> dynamicInfoWrapperList = itemAnimationCache.getDynamicInfoWrapperList();
                if (TextUtils.equals(removeInfo.removeType, "REMOVEALL")) {
                    //清空整个动态
                    if (useServerControlStrage) {
                        for (DynamicInfoWrapper dynamicInfoWrapper : dynamicInfoWrapperList) {
                            dynamicInfoWrapper.setRemoved(true);
                            String appId = dynamicInfoWrapper.getAppId();
                            String dynamicId = dynamicInfoWrapper.getDynamicId();
                            String dynamicIdByMap = DynamicOptimizationManager.getAppDynamicIdMap().get(appId);
                            if (dynamicIdByMap != null && TextUtils.equals(dynamicIdByMap, dynamicId)) {
                                HomeAnimReplayUtil.reportDynamicSuppressed(dynamicInfoWrapper);
                                DynamicOptimizationManager.getAppDynamicIdMap().remove(appId);
                            }
                        }
                    } else {
                        dynamicInfoWrapperList.clear();
                        DynamicOptimizationManager.getAppDynamicIdMap().clear();
                    }
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, dynamicInfoWrapperList.clear();");
                } else if (TextUtils.equals(removeInfo.removeType, "REMOVEBYBIZ")) {
                    //根据bizId进行清除
                    List<RemoveDynamic> removeDynamicList = removeInfo.removeDynamicList;
                    List<DynamicInfoWrapper> newDynamicInfoWrapperList = new ArrayList<DynamicInfoWrapper>();
                    for (int index = 0; index < dynamicInfoWrapperList.size(); index++) {
                        DynamicInfoWrapper dynamicInfoWrapper = dynamicInfoWrapperList.get(index);
                        //过滤掉需要被清理的 判定逻辑
                        if (!ItemAnimationUtil.shouldDynamicInfoBeRemoved(dynamicInfoWrapper, removeDynamicList)) {
                            newDynamicInfoWrapperList.add(dynamicInfoWrapper);
                            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, tempList, dynamicInfoWrapper: " + dynamicInfoWrapper);
                        } else {
                            if (useServerControlStrage) {
                                dynamicInfoWrapper.setRemoved(true);
                                newDynamicInfoWrapperList.add(dynamicInfoWrapper);
                            }
                            //在清理的时候也将 appDynamicIdMap中的也顺带清理
                            String appId = dynamicInfoWrapper.getAppId();
                            String dynamicId = dynamicInfoWrapper.getDynamicId();
                            String dynamicIdByMap = DynamicOptimizationManager.getAppDynamicIdMap().get(appId);
                            if (dynamicIdByMap != null && TextUtils.equals(dynamicIdByMap, dynamicId)) {
                                DynamicOptimizationManager.getAppDynamicIdMap().remove(appId);
                                HomeAnimReplayUtil.reportDynamicSuppressed(dynamicInfoWrapper);
                            }
                        }
                    }
                    itemAnimationCache.setDynamicInfoWrapperList(newDynamicInfoWrapperList);
                }
            }

            //再更新
            if (dynamicInfoRes.dynamicInfoList == null || dynamicInfoRes.dynamicInfoList.isEmpty()) {
                //使用服务端清理策略时，拉回来一个为空的列表，需要清掉缓存中appId在有效列表里的动态
                if (getInstance().canUseServerClearStrategy()) {
                    List<DynamicInfoWrapper> dynamicInfoWrappers = new ArrayList<>();
                    if (itemAnimationCache.getDynamicInfoWrapperList() != null && !itemAnimationCache.getDynamicInfoWrapperList().isEmpty()) {
                        dynamicInfoWrappers = itemAnimationCache.getDynamicInfoWrapperList();
                        try {
                            Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrappers.iterator();
                            while (iterator.hasNext()) {
                                DynamicInfoWrapper wrapper = iterator.next();
                                if (getInstance().getValidAppIdList() != null && getInstance().getValidAppIdList().contains(wrapper.getAppId())) {
                                    iterator.remove();
                                    HomeLoggerUtils.debug("DynamicOptimizationManager", "remove dynamicInfoWrapper" + wrapper.getAppId());
                                }
                            }
                        } catch (Exception e) {
                            HomeLoggerUtils.error("DynamicOptimizationManager", e);
                        }
                    }
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "rpcresult list is empty ,will be cover");
                    itemAnimationCache.setDynamicInfoWrapperList(dynamicInfoWrappers);
                }
            } else {
                //服务器拉回来的列表不为空，需要和缓存中的列表merge
                //处理 dynamicInfoWrapperList --- ItemAnimationCache
                LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "rpcresult list is not empty ,will be merged");
                List<DynamicInfoWrapper> cacheDynamicInfoList = itemAnimationCache.getDynamicInfoWrapperList();
                List<DynamicInfo> rpcDynamicInfoList = dynamicInfoRes.dynamicInfoList;
                LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "mergeDynamicInfo, rpcDynamicInfoList: " + rpcDynamicInfoList + " , cacheDynamicInfoList: " + cacheDynamicInfoList);

                List<DynamicInfoWrapper> result = new ArrayList<>();
                //如果两中都为空 则什么时候都不做 逻辑上不可能存在，不可能出现
                if (rpcDynamicInfoList.isEmpty() && (cacheDynamicInfoList == null || cacheDynamicInfoList.isEmpty())) {
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "both list are empty, return ");
                }
                //如果rpc没有数据，但是cache有 采用cache 逻辑上不可能出现 不管
                else if (rpcDynamicInfoList.isEmpty()) {
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "rpcDynamicInfoList 为空");
                    result.addAll(cacheDynamicInfoList);
                }
                //如果rpc有数据，本地缓存为空，将rpc的数据直接存放到结果列表中
                else if (cacheDynamicInfoList == null || cacheDynamicInfoList.isEmpty()) {
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "本地缓存列表为空，返回rpc获取到的动态列表");
                    for (int index = 0; index < rpcDynamicInfoList.size(); index++) {
                        DynamicInfo dynamicInfo = rpcDynamicInfoList.get(index);
                        result.add(new DynamicInfoWrapper(dynamicInfo));
                    }
                }
                //如果两边都有数据，需要比对dynamicId,进行merge
                else {
                    // Keyed by dynamicId in response order, so response entries come first and
                    // unmatched cached ones are appended after them.
                    LinkedHashMap<String, DynamicInfoWrapper> _tempLinkedMap = new LinkedHashMap<>();
                    for (DynamicInfo dynamicInfo : rpcDynamicInfoList) {
                        if (dynamicInfo != null) {
                            _tempLinkedMap.put(dynamicInfo.dynamicId, new DynamicInfoWrapper(dynamicInfo));
                        }
                    }
                    for (DynamicInfoWrapper dynamicInfoWrapper : cacheDynamicInfoList) {
                        if (dynamicInfoWrapper == null) {
                            continue;
                        }
                        //服务器拉回来的列表中存在dynamicInfoId一致时，需要符合条件，满足条件才merge
                        DynamicInfoWrapper rpcDynamicInfoWrapper = _tempLinkedMap.get(dynamicInfoWrapper.getDynamicId());
                        //找到了dynamicId一致的数据
                        if (rpcDynamicInfoWrapper != null) {
                            //再比对dynamicId，不一致则不能merge
                            if (TextUtils.equals(dynamicInfoWrapper.getDynamicId(), rpcDynamicInfoWrapper.getDynamicId())) {
                                //merge dynamicId一致的项
                                rpcDynamicInfoWrapper.setClickTimes(dynamicInfoWrapper.getClickTimes());
                                rpcDynamicInfoWrapper.setLottiePlayTimes(dynamicInfoWrapper.getLottiePlayTimes());
                                rpcDynamicInfoWrapper.setLatestExposureTime(dynamicInfoWrapper.getLatestExposureTime());
                                rpcDynamicInfoWrapper.setLatestClickTime(dynamicInfoWrapper.getLatestClickTime());
                                rpcDynamicInfoWrapper.setFirstReceiveTime(dynamicInfoWrapper.getFirstReceiveTime());
                                rpcDynamicInfoWrapper.setLastLottiePlayTime(dynamicInfoWrapper.getLastLottiePlayTime());
                                rpcDynamicInfoWrapper.setCurrentExposureTimes(dynamicInfoWrapper.getCurrentExposureTimes());
                                rpcDynamicInfoWrapper.setRemoved(dynamicInfoWrapper.isRemoved());

                                // Baselines equal the current counts, so incremental feedback
                                // starts from zero after each merge. Example: cached A with 2
                                // clicks and response [A, B] give A (2 clicks, baseline 2) and B.
                                rpcDynamicInfoWrapper.setLastClickTimes(dynamicInfoWrapper.getClickTimes());
                                rpcDynamicInfoWrapper.setLastCurrentExposureTimes(dynamicInfoWrapper.getCurrentExposureTimes());
                                rpcDynamicInfoWrapper.setLastLottiePlayTimes(dynamicInfoWrapper.getLottiePlayTimes());

                                LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "mergeDynamicInfo, rpcDynamicInfoWrapper: " + rpcDynamicInfoWrapper);
                            }
                        }
                        //没找到 说明是老缓存，使用服务端清理策略时，appId在有效列表里的老缓存不再保留
                        else {
                            if (getInstance().canUseServerClearStrategy()) {
                                if (!getInstance().getValidAppIdList().contains(dynamicInfoWrapper.getAppId())) {
                                    _tempLinkedMap.put(dynamicInfoWrapper.getDynamicId(), dynamicInfoWrapper);
                                }
                            } else {
                                _tempLinkedMap.put(dynamicInfoWrapper.getDynamicId(), dynamicInfoWrapper);
                            }
                        }
                    }
                    result.addAll(_tempLinkedMap.values());
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "mergeDynamicInfo, result size: " + result.size());
                }

                itemAnimationCache.setDynamicInfoWrapperList(result);
            }

            //清理超过缓存有效期的动态
            List<DynamicInfoWrapper> dynamicInfoWrapperList = itemAnimationCache.getDynamicInfoWrapperList();
            if (dynamicInfoWrapperList != null && !dynamicInfoWrapperList.isEmpty()) {
                long cacheSeconds = HomeConfig.homeDynamicCacheTimeV2();

                try {
                    // cacheSeconds is in seconds; e.g. 86400 removes entries first received more
                    // than a day ago.
                    long cacheExpireTime = cacheSeconds * 1000L;
                    Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrapperList.iterator();

                    //获取是否禁用常用的动态的位置灰度。
                    boolean isUsualDynamicRB = getInstance().isUsualDynamicRb();

                    while (iterator.hasNext()) {
                        DynamicInfoWrapper dynamicInfoWrapper = iterator.next();
                        long currentTime = System.currentTimeMillis();
                        boolean isExpired = dynamicInfoWrapper.getFirstReceiveTime() + cacheExpireTime < currentTime;
                        if (isExpired) {
                            iterator.remove();
                            HomeAnimReplayUtil.reportDynamicCacheExpired(dynamicInfoWrapper, cacheExpireTime, currentTime);
                            continue;
                        }
                        //禁用常用的应用的动态，需要过滤掉appId
                        if (isUsualDynamicRB && dynamicInfoWrapper.isUsualPosition()) {
                            iterator.remove();
                            HomeLoggerUtils.warn("DynamicOptimizationManager", "usualDynamic is disable, remove the dynamic:" + dynamicInfoWrapper.getAppId());
                        }
                    }
                } catch (Exception e) {
                    HomeLoggerUtils.error("DynamicOptimizationManager", e);
                }
            }

            // The cache is written before filtering, so the stored copy still holds entries that
            // filterDynamicInfoWrappers hides in memory.
            getInstance().writeCacheToSP(itemAnimationCache);
            //缓存Icon
            DynamicOptimizationManager.cacheDynamicInfos(dynamicInfoRes);
            DynamicOptimizationManager.writeAnimationFilter(DynamicOptimizationManager.getAppDynamicIdMap());
            //检查过滤掉失效的动态
            DynamicOptimizationManager.filterDynamicInfoWrappers(itemAnimationCache, DynamicOptimizationManager.getAppDynamicIdMap());
            //覆盖内存
            getInstance().mItemAnimationCache = itemAnimationCache;
        }
    }

    /**
     * 异步获取动效
     */
    public void getItemAnimationAsync(List<String> appIds, String tagList, List<String> excludeAppId, String position,
                                      List<String> usualAppIds, IDynamicItemCallbackV2 dynamicItemCallback) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{appIds, tagList, excludeAppId, position, usualAppIds, dynamicItemCallback,
                List.class, String.class, List.class, String.class, List.class, IDynamicItemCallbackV2.class, void.class}, this, redirectTarget, "76").isSupported) {
            return;
        }
        getItemAnimationAsync(false, false, null, null, appIds, tagList, excludeAppId, position, usualAppIds, dynamicItemCallback, false);
    }

    //获取带动效优化的动态
    public void getItemAnimationAsync(boolean isUsualV2, boolean isGridV2, List<String> usualIds, List<String> usualFilterIds, List<String> appIds, String tagList, List<String> excludeAppId, String position,
                                      List<String> usualAppIds, IDynamicItemCallbackV2 dynamicItemCallback, boolean forceRefresh) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{isUsualV2, isGridV2, usualIds, usualFilterIds, appIds, tagList, excludeAppId, position, usualAppIds, dynamicItemCallback, forceRefresh,
                boolean.class, boolean.class, List.class, List.class, List.class, String.class, List.class, String.class, List.class, IDynamicItemCallbackV2.class, boolean.class, void.class}, this, redirectTarget, "77").isSupported) {
            return;
        }

        // Scene flags are set on the caller's thread before queueing, so isUsualDynamicEnable and
        // isUsualMemoEnable already reflect this load; any non-home scene resets them.
        HomeLoggerUtils.debug("ItemAnimationManager", "刷新微动效" + position);
        //非首页场景 进行动效回退
        if (isHomeScene(position)) {
            this.isGridV2 = isGridV2;
            this.isUsualV2 = isUsualV2;
            this.mUsualAppIds = usualIds;
        } else {
            this.isGridV2 = false;
            this.isUsualV2 = false;
            this.mUsualAppIds = null;
        }

        //因为执行异步加载 会有线程安全的问题
        //所以这里，执行异步加载前，保存需要的变量
        OrderedExecutor orderedExecutor = mScheduleService.acquireOrderedExecutor();
        AnimationLoadRunnable loadTask = new AnimationLoadRunnable(this, dynamicItemCallback, appIds, usualIds, excludeAppId, usualFilterIds, position, isUsualV2, forceRefresh, tagList);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(loadTask);
        orderedExecutor.submit("ITEM_ANIMATION_ORDER_KEY", loadTask);
    }

    /**
     * 记录动效的业务疲劳
     */
    public void recordAnimBizFatigue(DynamicInfoWrapper dynamicInfoWrapper) {
        if (redirectTarget != null && PatchProxy.proxy(dynamicInfoWrapper, this, redirectTarget, "113", DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }

        if (this.mItemAnimBizFatigueManager == null) {
            return;
        }

        if (dynamicInfoWrapper == null) {
            HomeLoggerUtils.error("ItemAnimBizFatigueManager", "recordAnimBizFatigue, dynamicInfoWrapper == null ?");
            return;
        }

        if (mItemAnimBizFatigueManager.bizFatigueMap == null) {
            mItemAnimBizFatigueManager.initCache(this);
        }
        String bizId = dynamicInfoWrapper.getBizId();
        ItemAnimBizFatigue fatigue = mItemAnimBizFatigueManager.bizFatigueMap.get(bizId);
        if (fatigue != null) {
            fatigue.setExposeTimes(fatigue.getExposeTimes() + 1);
        } else {
            fatigue = new ItemAnimBizFatigue();
            fatigue.setExposeTimes(1);
        }
        mItemAnimBizFatigueManager.bizFatigueMap.put(bizId, fatigue);
    }

    //动效展示后，更新缓存中对应应用的展示记录
    public void onItemAnimationShow(String appId, String dynamicId) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{appId, dynamicId, String.class, String.class, void.class}, this, redirectTarget, "110").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "onItemAnimationShow, appId:  " + appId + " , dynamicId: " + dynamicId);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        ReportAction.ReportActionState state = new ReportAction.ReportActionState();
        state.targetAppId = appId;
        state.reportCount = -1;
        state.reported = true;
        //上传对应动态展示完毕
        this.updateItemAnimationCache(state);
    }

    // Accessors used by AnimationLoadRunnable and DynamicInfoRpcTask (same-package pieces).
    static Map<String, DynamicInfoWrapper> access$000(ItemAnimationManager m) {
        return m.mDynamicInfoMap;
    }

    /**
     * Replaces the whole selection map; readers of the old map keep the old selection.
     */
    static Map<String, DynamicInfoWrapper> access$002(ItemAnimationManager m, Map<String, DynamicInfoWrapper> map) {
        m.mDynamicInfoMap = map;
        return map;
    }

    /**
     * Sets the scene-icon ids that isInFirstPage accepts.
     */
    static List<String> access$102(ItemAnimationManager m, List<String> kingKongAppIds) {
        m.mKingKongAppIds = kingKongAppIds;
        return kingKongAppIds;
    }

    static void access$200(ItemAnimationManager m, List<String> usual, List<String> grid, List<String> extra, String scene) {
        m.fillGridValidList(usual, grid, extra, scene);
    }

    static List<String> access$300(ItemAnimationManager m, String scene, List<String> homeApps) {
        return m.getValidAppIds(scene, homeApps);
    }

    static boolean access$400(ItemAnimationManager m) {
        return m.shouldRequestRpc();
    }

    static boolean access$500(ItemAnimationManager m) {
        return m.isImmediatelyReqRpc();
    }

    static List<String> access$600(ItemAnimationManager m) {
        return m.getGridEventAppids();
    }

    static List<DynamicFeedBack> access$700(ItemAnimationManager m, List<String> list, List<String> gridClickValidAppIds, String canUseServerClear, String bubbleCanUseServerClear) {
        return m.getDynamicFeedbackList(list, gridClickValidAppIds, canUseServerClear, bubbleCanUseServerClear);
    }

    static List<String> access$800(ItemAnimationManager m) {
        return m.mUsualAppIdsLimit;
    }

    /**
     * Sets the displayed corner that the atomic dynamic checks depend on.
     */
    static SpaceObjectInfo access$1402(ItemAnimationManager m, SpaceObjectInfo corner) {
        m.mKingKongDisplayCorner = corner;
        return corner;
    }

    static List<String> access$1600(ItemAnimationManager m, List<String> list) {
        return m.getClickedAppIds(list);
    }

    static List<String> access$1700(ItemAnimationManager m, List<String> list, List<String> list2) {
        return m.filterOutClickedAppIds(list, list2);
    }

    static Map<String, DynamicInfoWrapper> access$1800(ItemAnimationManager m, String firstAppId, List<String> appIds, String scene) {
        return m.getItemAnimationFromCache(firstAppId, appIds, scene);
    }

    static Map<String, DynamicInfoWrapper> access$2600(ItemAnimationManager m, Map<String, DynamicInfoWrapper> map) {
        return m.filterDynamic(map);
    }

    static SellingPoint access$2800(ItemAnimationManager m, SellingPoint sellingPoint, List<SpaceInfo> corners, String scene) {
        return m.filterMemo(sellingPoint, corners, scene);
    }

    static List<SpaceInfo> access$2900(ItemAnimationManager m, Map<String, DynamicInfoWrapper> map, List<SpaceInfo> corners, String scene) {
        return m.filterCorner(map, corners, scene);
    }

    static Map<String, SellingPoint> access$3100(ItemAnimationManager m, Map<String, SellingPoint> map) {
        return m.processByFilter(map);
    }

    static SellingPoint access$3200(ItemAnimationManager m, Map<String, SellingPoint> map, List<String> appIds, String scene) {
        return m.getHighestPrioritySellingPoint(map, appIds, scene);
    }

    static SellingPoint access$3300(ItemAnimationManager m, Map<String, SellingPoint> map, List<String> appIds, String scene) {
        return m.getHighestPriorityCornerZ(map, appIds, scene);
    }

    static void access$3400(ItemAnimationManager m, List<String> commonlyAppIds, List<String> kingKongAppIds, List<String> appIds, String scene,
                            List<String> todayClickedAppIds, List<DynamicFeedBack> feedBacks, boolean skipAppMemo, RpcUtil.RpcResultCallback callback) {
        m.getItemAnimationFromRPC(commonlyAppIds, kingKongAppIds, appIds, scene, todayClickedAppIds, feedBacks, skipAppMemo, callback);
    }

    static AppDynamicServiceFacade access$3500(ItemAnimationManager m) {
        return m.mRpc;
    }

    /**
     * Installs the facade that updateLastRequestRpcId reads.
     */
    static AppDynamicServiceFacade access$3502(ItemAnimationManager m, AppDynamicServiceFacade rpc) {
        m.mRpc = rpc;
        return rpc;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without declaring it;
     * the original object is thrown unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
