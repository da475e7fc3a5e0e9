/*
 * Stores per-user home-grid animation data in ItemAnimationManager's shared preferences, under key
 * prefixes followed by the user id. It keeps four kinds of data there: a selling-point map, the
 * item-animation cache, an appId-to-dynamicId filter and the appIds clicked today. Writes
 * serialize with fastjson and then call apply. updateItemAnimationCache changes the in-memory
 * cache first, then queues a CacheUpdateTask on an ordered executor so stored copies change in
 * submission order. getAppDynamicIdMap builds the static appDynamicIds map once; cacheDynamicInfos
 * adds server entries to it, and filterDynamicInfoWrappers prunes wrappers against such a map.
 */
package com.alipay.android.phone.home.animation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.util.CommonUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoRes;

import home.animation.StringMapTypeReference;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class DynamicOptimizationManager {
    /**
     * cached appId to dynamicId filter
     */
    public static Map<String, String> appDynamicIds;

    public DynamicOptimizationManager() {

    }

    /**
     * 更新缓存
     */
    public static void cacheSellingPoints(@NonNull ItemAnimationManager manager, Map<String, SellingPoint> cacheMap) {
        // Entries are stored per user, so without a user id nothing is written.
        String userId = manager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("DynamicOptimizationManager", "cacheSellingPointInfo getUserId isEmpty");
            return;
        }
        // The whole map is serialized and replaces the previous stored value; there is no merge
        // with what was stored before.
        String sSellingPointCacheJsonStr = JSON.toJSONString(cacheMap);
        manager.mApSharedPreferences.putString("HOME_SELLING_POINT_CACHE_" + userId, sSellingPointCacheJsonStr);
        manager.mApSharedPreferences.apply();
        HomeLoggerUtils.logSpPut("HOME_SELLING_POINT_CACHE_" + userId, sSellingPointCacheJsonStr);
        HomeLoggerUtils.info("DynamicOptimizationManager", "卖点缓存信息更新，JsonStr = "+sSellingPointCacheJsonStr);
    }

    /**
     * 只通过动态配置，来确认动效的有效性
     */
    public static void filterDynamicInfoWrappers(ItemAnimationCache itemAnimationCache ,Map<String, String> appDynamicIdMap) {
        // Prunes the list in place, with no copy. For example, with map {A: d1}, entry (A, d1)
        // stays, while (A, d2) and (B, d1) are removed.
        List<DynamicInfoWrapper> dynamicInfoWrapperList = itemAnimationCache.getDynamicInfoWrapperList();
        if (dynamicInfoWrapperList == null) {
            return;
        }
        // An exception ends the pass early and is only logged, so the list can be left partly
        // filtered.
        try {
            Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrapperList.iterator();
            while (iterator.hasNext()) {
                DynamicInfoWrapper dynamicInfoWrapper = iterator.next();
                if (dynamicInfoWrapper == null) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the list is walked.
                    iterator.remove();
                    continue;
                }
                // Entries of type 2 and entries with a guide tip are always dropped, whatever the
                // map holds.
                if (dynamicInfoWrapper.getType()==2 || dynamicInfoWrapper.getGuideTip()!=null) {
                    iterator.remove();
                    continue;
                }
                String dynamicId = appDynamicIdMap.get(dynamicInfoWrapper.getAppId());
                if (dynamicId == null || !TextUtils.equals(dynamicId, dynamicInfoWrapper.getDynamicId())) {
                    //animation data id check failed
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            HomeLoggerUtils.error("DynamicOptimizationManager", e);
        }
    }

    /**
     * read appId to dynamicId cache info
     */
    @NonNull
    public static Map<String, String> getAppDynamicIdMap() {
        // The map is built only on the first call and kept in the static field. Later calls return
        // that same mutable map, so puts made by cacheDynamicInfos are seen by every caller.
        if (appDynamicIds == null) {
            Map<String, String> appDynamicIdMap = new HashMap<>();

            String userId = ItemAnimationManager.getInstance().getUserId();
            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "writeCacheToSP, userId: " + userId);
            if (!TextUtils.isEmpty(userId)) {
                // The stored filter JSON takes priority when it is present.
                String cachedJsonStr = ItemAnimationManager.getInstance().mApSharedPreferences.getString("HOME_APPS_ITEM_ANIMATION_FILTER_"+ userId, "");
                if (!TextUtils.isEmpty(cachedJsonStr)) {
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "readCacheFromSP, cachedJsonStr: " + cachedJsonStr);
                    try {
                        Map jsonMap = JSON.parseObject(cachedJsonStr, new StringMapTypeReference());
                        if (jsonMap != null) {
                            // If parsing fails, the empty map is still cached below and is not
                            // retried on later calls.
                            appDynamicIdMap.putAll((Map<? extends String, ? extends String>) jsonMap);
                        }
                    } catch (Exception e) {
                        LoggerFactory.getTraceLogger().error("DynamicOptimizationManager", e);
                    }
                } else {
                    // With no stored filter, the map is derived from the older cache's entries.
                    // When an appId appears more than once, the last entry's dynamicId wins.
                    ItemAnimationCache itemAnimationCache = ItemAnimationManager.getInstance().readCacheFromSP();
                    List<DynamicInfoWrapper> dynamicInfoWrappers = itemAnimationCache.getDynamicInfoWrapperList();
                    if (dynamicInfoWrappers != null) {
                        for (DynamicInfoWrapper dynamicInfoWrapper:dynamicInfoWrappers) {
                            if (dynamicInfoWrapper == null) {
                                continue;
                            }
                            appDynamicIdMap.put(dynamicInfoWrapper.getAppId(), dynamicInfoWrapper.getDynamicId());
                        }
                    }
                }
            }
            // An empty user id also caches an empty map here.
            appDynamicIds = appDynamicIdMap;
        }
        return appDynamicIds;
    }

    /**
     * 获取缓存工作： 读取当前已经接收到的卖点信息缓存信息
     */
    public static Map<String, SellingPoint> getSellingPointCache(ItemAnimationManager manager) {
        // Same as loadSellingPointCache with isElder false, so the usual-memo check never drops an
        // entry.
        return loadSellingPointCache(manager,false);
    }

    /**
     * Returns null when there is no user id, for international builds, or when nothing is stored.
     * Otherwise it returns a map of the entries that pass the checks below.
     */
    public static Map<String, SellingPoint> loadSellingPointCache(ItemAnimationManager manager,boolean isElder) {
        Map<String, SellingPoint> bizMemoCacheMap = null;
        String userId = manager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("DynamicOptimizationManager", "cacheSellingPointInfo getUserId isEmpty");
            return null;
        }
        if (CommonUtil.isInternational()) {
            HomeLoggerUtils.info("DynamicOptimizationManager", "getSellingPointCache return null , isInternational ");
            return null;
        }

        boolean needSaveSellPointCache = false;
        String sellingPointCacheJsonStr = manager.mApSharedPreferences.getString("HOME_SELLING_POINT_CACHE_" + userId, "");
        HomeLoggerUtils.logSpGet("HOME_SELLING_POINT_CACHE_" + userId,sellingPointCacheJsonStr);
        if (!TextUtils.isEmpty(sellingPointCacheJsonStr)) {
            try {
                // The stored JSON is parsed as a plain map first, and each value is then re-parsed
                // from its string form into a SellingPoint.
                Map<String, ?> jsonMap = JSON.parseObject(sellingPointCacheJsonStr, Map.class);
                if (jsonMap != null) {
                    bizMemoCacheMap = new HashMap<>();
                    Set<String> keys = jsonMap.keySet();
                    Iterator<String> iterator = keys.iterator();
                    while(iterator.hasNext()){
                        String key = iterator.next();
                        if(key!=null) {
                            // A failure anywhere in the loop is caught below, and the entries
                            // added before it stay in the returned map.
                            String value = jsonMap.get(key).toString();
                            if (!TextUtils.isEmpty(value)) {
                                SellingPoint sellingPoint = JSON.parseObject(value, new SellingPointTypeReference());

                                // Each entry takes one of three paths. A micro memo whose function
                                // is disabled is dropped without a rewrite. Any entry outside the
                                // elder usual-memo case is kept unless expired. An elder usual
                                // memo is dropped and causes a rewrite.
                                if (MicroMemoHelper.isMicroMemo(sellingPoint) && MicroMemoHelper.isFunctionDisable()) {
                                    HomeLoggerUtils.info("MicroMemoHelper", "缓存的卖点为胶囊，但功能不可用，忽略该数据");
                                } else if (!isElder || !manager.isUsualMemoRb() || !SellPointManager.isMemoInUsual(sellingPoint)) {
                                    // Expired entries leave the result but stay in storage unless
                                    // a rewrite happens.
                                    if (SellingPoint.isExpired(sellingPoint) || SellPointManager.isSellPointParamExpired(sellingPoint)) {
                                        HomeLoggerUtils.info("DynamicOptimizationManager", "缓存的卖点信息已经过期, info = " + sellingPoint.toString());
                                    } else {
                                        bizMemoCacheMap.put(key,sellingPoint);
                                    }
                                }else{
                                    needSaveSellPointCache =true;
                                    HomeLoggerUtils.warn("DynamicOptimizationManager","getSellingPointCache invalid usual capsule, remove this sellpoint from cache:"+sellingPoint.readAppId());
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                HomeLoggerUtils.debug("DynamicOptimizationManager", "getSellingPointCache error jsonMapStr:" + TextUtils.isEmpty(sellingPointCacheJsonStr));
                HomeLoggerUtils.error("DynamicOptimizationManager", e);
            }
        }

        // The rewrite stores the filtered map, so expired and disabled entries are removed from
        // storage too at that point.
        if (needSaveSellPointCache) {
            DynamicOptimizationManager.cacheSellingPoints(manager
                    , bizMemoCacheMap);
        }

        HomeLoggerUtils.debug("DynamicOptimizationManager", "getSellingPointCache bizMemoCacheMap isEmpty:" + (bizMemoCacheMap == null || bizMemoCacheMap.isEmpty()));
        return bizMemoCacheMap;
    }

    /***
     * read ItemAnimationCache from SharePreference
     */
    @NonNull
    public static ItemAnimationCache readItemAnimationCache() {
        //read value from sp
        ItemAnimationCache itemAnimationCache = new ItemAnimationCache();

        // An empty user id yields a fresh, empty cache rather than null.
        String userId = ItemAnimationManager.getInstance().getUserId();
        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "readCacheFromSP, userId: " + userId);
        if (TextUtils.isEmpty(userId)) {
            return itemAnimationCache;
        }
        String cachedJsonStr = ItemAnimationManager.getInstance().mApSharedPreferences.getString("HOME_APPS_ITEM_ANIMATION_V2_"+ userId, "");
        HomeLoggerUtils.logSpGet("HOME_APPS_ITEM_ANIMATION_V2_",cachedJsonStr);
        // With no V2 data, the older storage read by ItemAnimationManager.readCacheFromSP is used
        // instead.
        if (TextUtils.isEmpty(cachedJsonStr)) {
            return ItemAnimationManager.getInstance().readCacheFromSP();
        } else {
            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "readCacheFromSP, cachedJsonStr: " + cachedJsonStr);
            try {
                // If parsing fails, the empty cache created above is returned.
                itemAnimationCache = JSON.parseObject(cachedJsonStr, ItemAnimationCache.class);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("DynamicOptimizationManager", e);
            }
            return itemAnimationCache;
        }
    }

    public static void cacheDynamicInfos(DynamicInfoRes dynamicInfoRes) {
    	// Only the in-memory map from getAppDynamicIdMap is updated, and a new dynamicId replaces
    	// the old one for the same appId. Nothing is written to storage here.
    	List<DynamicInfo> dynamicInfoList = dynamicInfoRes.dynamicInfoList;
    	if (dynamicInfoList == null) {
    		return;
    	}
    	Map<String, String> appDynamicIdMap = DynamicOptimizationManager.getAppDynamicIdMap();
    	for (DynamicInfo dynamicInfo :dynamicInfoList) {
    		appDynamicIdMap.put(dynamicInfo.appId, dynamicInfo.dynamicId);
    	}
    }

    /**
     * 更新缓存
     */
    public static void updateItemAnimationCache(ReportAction reportAction) {
        try {
            // Works on the in-memory cache held by ItemAnimationManager; the stored copy is
            // updated afterwards by the queued task.
            ItemAnimationCache itemAnimationCache = ItemAnimationManager.getInstance().getItemAnimationCache();
            if (itemAnimationCache == null) {
                return;
            }
            List<DynamicInfoWrapper> dynamicInfoWrapperList = itemAnimationCache.getDynamicInfoWrapperList();
            if (dynamicInfoWrapperList == null || dynamicInfoWrapperList.isEmpty()) {
                return;
            }
            DynamicInfoWrapper currentDynamicInfoWrapper = null;
            Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrapperList.iterator();
            while (iterator.hasNext()) {
                DynamicInfoWrapper dynamicInfoWrapper = iterator.next();
                if (dynamicInfoWrapper == null) {
                    continue;
                }
                // Matching here uses appId only. Consumed entries are skipped, so a later entry
                // for the same app can be the one updated.
                if (TextUtils.equals(reportAction.targetAppId, dynamicInfoWrapper.getAppId())) {
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, appId:" + reportAction.targetAppId +
                            ", action = "+reportAction);

                    if (ItemAnimationUtil.isDynamicConsumed(dynamicInfoWrapper)) {
                        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, dynamic hasConsumed: " + dynamicInfoWrapper);
                        continue;
                    }
                    currentDynamicInfoWrapper = dynamicInfoWrapper;
                    // A click adds one to the click count and stamps the current time.
                    if (reportAction instanceof ReportAction.PlainReportAction) {
                        //即为clickTimes计数+1，即 点击事件
                        dynamicInfoWrapper.setClickTimes(dynamicInfoWrapper.getClickTimes() + 1);
                        dynamicInfoWrapper.setLatestClickTime(System.currentTimeMillis());
                    } else if (reportAction instanceof ReportAction.ReportActionState) {
                        if (((ReportAction.ReportActionState) reportAction).reported) {
                            int reportCount = ((ReportAction.ReportActionState) reportAction).reportCount;
                            // 当上报次数为-1时，让lottiePlayTimes=1+lottiePlayTimes
                            if (reportCount == -1) {
                                dynamicInfoWrapper.setLottiePlayTimes(dynamicInfoWrapper.getLottiePlayTimes() + 1);
                            } else {
                                dynamicInfoWrapper.setLottiePlayTimes(reportCount);
                            }
                        }
                        // Exposure time is stamped now, but the last play time comes from the
                        // action's reportTime.
                        dynamicInfoWrapper.setLatestExposureTime(System.currentTimeMillis());
                        dynamicInfoWrapper.setCurrentExposureTimes(dynamicInfoWrapper.getCurrentExposureTimes() + 1);
                        dynamicInfoWrapper.setLastLottiePlayTime(((ReportAction.ReportActionState) reportAction).reportTime);
                    } else {
                        // Any other action type returns before a task is queued.
                        return;
                    }
                    break;
                }
            }
            if (currentDynamicInfoWrapper == null) {
                // 没有匹配的动效数据，不需要再进行修改了
                return;
            }

            DynamicInfoWrapper finalCurrentDynamicInfoWrapper = currentDynamicInfoWrapper;
            // Submitting under one fixed key makes the tasks run one after another, so stored
            // updates keep their order. The task matches on appId and dynamicId, and copies the
            // values set above.
            ItemAnimationManager.getInstance().mScheduleService.acquireOrderedExecutor().submit("ITEM_ANIMATION_ORDER_KEY", new CacheUpdateTask(finalCurrentDynamicInfoWrapper, reportAction));
        } catch (Exception e) {
            // Errors are logged and not thrown, so a failed update never reaches the caller.
            HomeLoggerUtils.error("DynamicOptimizationManager", e);
        }
    }

    /**
     * write ItemAnimationCache to SharePreference
     */
    public static boolean writeItemAnimationCache(ItemAnimationCache itemAnimationCache) {
        // Returns false and writes nothing when the cache is null or the user id is empty.
        if (itemAnimationCache == null) {
            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "writeCacheToSP, itemAnimationCache is null");
            return false;
        }
        String userId = ItemAnimationManager.getInstance().getUserId();
        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "writeCacheToSP, userId: " + userId);
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        String cacheString = JSON.toJSONString(itemAnimationCache);
        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "writeCacheToSP,getDynamicInfoWrapperList: " + (itemAnimationCache.getDynamicInfoWrapperList() == null ? 0 : itemAnimationCache.getDynamicInfoWrapperList().size()));
        // The returned flag is the result of putString; apply is called after it and does not
        // affect the return value.
        boolean result = ItemAnimationManager.getInstance().mApSharedPreferences.putString("HOME_APPS_ITEM_ANIMATION_V2_"+userId, cacheString);
        HomeLoggerUtils.logSpPut("HOME_APPS_ITEM_ANIMATION_V2_",cacheString);
        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "writeCacheToSP, putString, result: " + result);
        ItemAnimationManager.getInstance().mApSharedPreferences.apply();
        return result;
    }

    /**
     * Stores the appId-to-dynamicId filter that getAppDynamicIdMap reads first, and follows the
     * same pattern as writeItemAnimationCache.
     */
    public static Boolean writeAnimationFilter(Map<String, String> filter) {
        if (filter == null) {
            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "writeFilter, filter is null");
            return Boolean.FALSE;
        }
        String userId = ItemAnimationManager.getInstance().getUserId();
        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "writeFilter, userId: " + userId);
        if (TextUtils.isEmpty(userId)) {
            return Boolean.FALSE;
        }
        String cacheString = JSON.toJSONString(filter);
        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "writeFilter,cacheString: " + filter.size());
        boolean result = ItemAnimationManager.getInstance().mApSharedPreferences.putString("HOME_APPS_ITEM_ANIMATION_FILTER_"+userId, cacheString);
        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "writeFilter, putString, result: " + result);
        ItemAnimationManager.getInstance().mApSharedPreferences.apply();
        return result;
    }

    public static Set<String> getGridClickAppIds() {
    	// When this config switch is on, local click tracking is off and the result is always
    	// empty.
    	if (HomeConfig.homeGridClickReportServerRB()) return new HashSet<>();
        try {
            Calendar now = Calendar.getInstance();
            // The day string uses a 1-based month and unpadded fields; stored appIds count only
            // while it equals the stored date.
            String nowDate = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
            String userId = ItemAnimationManager.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                return new HashSet<String>();
            }
            // Missing preferences give an empty date, which never equals the current one, so an
            // empty set is returned.
            String dateStr = ItemAnimationManager.getInstance().mApSharedPreferences != null ?
                    ItemAnimationManager.getInstance().mApSharedPreferences.getString("HOME_GRID_CLICK_DATE_"+userId, "") : "";
            if (!nowDate.equals(dateStr)) {
                return new HashSet<String>();
            }
            String appidStr = ItemAnimationManager.getInstance().mApSharedPreferences.getString("HOME_GRID_CLICK_APPID_DATA_"+userId, "");
            if (TextUtils.isEmpty(appidStr)) {
                return new HashSet<String>();
            } else {
                // The type token keeps the generic Set<String> type, so the parse yields a set of
                // strings.
                return JSON.parseObject(appidStr, new StringSetTypeReference());
            }
        } catch (Exception e) {
            HomeLoggerUtils.debug("DynamicOptimizationManager", "getGridClickAppidFromCache error" + e.getMessage());
            HomeLoggerUtils.error("DynamicOptimizationManager", e);
            return new HashSet<String>();
        }
    }

    public static void writeGridClickAppidToSp(String appid) {
    	// Mirrors getGridClickAppIds: with the switch on, nothing is recorded.
    	if (HomeConfig.homeGridClickReportServerRB()) return;
        try {
            Calendar now = Calendar.getInstance();
            String nowDate = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
            String userId = ItemAnimationManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                String dateStr = ItemAnimationManager.getInstance().mApSharedPreferences != null ?
                        ItemAnimationManager.getInstance().mApSharedPreferences.getString("HOME_GRID_CLICK_DATE_"+userId, "") : null;
                // On a new day, the date is reset and yesterday's appIds are removed before
                // reading. The read below then starts from an empty set.
                if (!nowDate.equals(dateStr)) {
                    // date outdated, should remove old appids, and override date.
                    if (ItemAnimationManager.getInstance().mApSharedPreferences != null) {
                        ItemAnimationManager.getInstance().mApSharedPreferences.putString("HOME_GRID_CLICK_DATE_"+userId, nowDate);
                        ItemAnimationManager.getInstance().mApSharedPreferences.remove("HOME_GRID_CLICK_APPID_DATA_"+userId);
                        ItemAnimationManager.getInstance().mApSharedPreferences.apply();
                    }
                }
                // The set is read back through getGridClickAppIds, which also checks the date, and
                // an empty set is used when the parse gives null.
                Set<String> appids = getGridClickAppIds();
                if (null == appids) {
                    appids = new HashSet<>();
                }
                // Because the set removes duplicates, clicking the same app twice in one day
                // stores it only once.
                appids.add(appid);
                if (null != ItemAnimationManager.getInstance().mApSharedPreferences) {
                    ItemAnimationManager.getInstance().mApSharedPreferences.putString("HOME_GRID_CLICK_APPID_DATA_"+userId, JSON.toJSONString(appids));
                    ItemAnimationManager.getInstance().mApSharedPreferences.apply();
                }
            }
        } catch (Exception e) {
            HomeLoggerUtils.debug("DynamicOptimizationManager", "writeGridClickAppidToSp error" + e.getMessage());
            HomeLoggerUtils.error("DynamicOptimizationManager", e);
        }
    }
}
