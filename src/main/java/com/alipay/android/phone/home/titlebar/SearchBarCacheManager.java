/*
 * Keeps the home title bar's search hint and query word across launches in two places: one flat
 * entry in the default shared preferences, written by cacheSearchBar and read by
 * getSearchBarCache, and per-user JSON lists kept through HomeLogReplayHelper, read by
 * getSearchBarCacheV2. Lists of SearchBarModel come either straight from JSON or from a cached
 * SpaceInfo, via getSearchBarModelsFromSpaceInfoCache and then spaceInfoCastToSearchBarModel.
 * findShouldShowSearchBarModel then picks the first complete entry that has not expired by server
 * time. clearSearchBarCache blanks both stores, and a separate per-user, per-day counter records
 * how often an art-word object was shown. Each method first offers the call to instantRunRedirect
 * and returns the patched result when it is supported.
 */
package com.alipay.android.phone.home.titlebar;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.businesscommon.advertisement.biz.misc.AdMisc;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Level="product", ExportJarName="unknown", Product=":android-phone-wallet-openplatformhome")
public class SearchBarCacheManager {
    // Hot-patch hook; when set, calls may be dispatched to a patch instead.
    public static ChangeQuickRedirect instantRunRedirect;
    private static final String TAG = "SearchBarCacheManager";
    /**
     * Keys of the flat entry in the default shared preferences; cacheSearchBar writes them,
     * clearSearchBarCache blanks them and getSearchBarCache reads them, partly through identical
     * string literals, so a renamed key must be changed at every literal too.
     */
    private static final String QUERY_ITEM_ID = "QUERY_ITEM_ID";
    private static final String QUERY_HINT_PREFIX = "QUERY_HINT_PREFIX";
    private static final String QUERY_WORD_PREFIX = "QUERY_WORD_PREFIX";
    private static final String QUERY_SUB_ITEM_ID = "QUERY_SUB_ITEM_ID";
    private static final String QUERY_SUB_HINT_PREFIX = "QUERY_SUB_HINT_PREFIX";
    private static final String QUERY_SUB_WORD_PREFIX = "QUERY_SUB_WORD_PREFIX";
    /**
     * Stored as a long; getSearchBarCache treats 0, which clearSearchBarCache writes, as never
     * expired.
     */
    private static final String QUERY_WORD_EXPIRED_TIME = "QUERY_WORD_EXPIRED_TIME";
    /**
     * Looked up lazily by getUserId and kept for later calls; it stays null, and is looked up
     * again, while the lookup finds no service.
     */
    private static AccountService sAccountService = null;
    /**
     * Holds a SpaceInfo serialized as JSON; cacheSearchBar writes it only while
     * homeCacheSpaceInfoEnable is on and a space info is present.
     */
    private static final String HOME_CACHE_SPACE_INFO = "kHSearchTitleViewLastSpaceObjectInfoModelWithSpaceInfo";
    private static final String QUERY_HINT_ATTACHMENT_INFO = "QUERY_HINT_ATTACHMENT_INFO";
    /**
     * These three are prefixes: the current user id is appended, so each user has their own date,
     * object id and count in the HomeLogReplayHelper store.
     */
    private static final String KEY_SEARCH_ART_WORDS_SHOW_DATE = "KEY_SEARCH_ART_WORDS_SHOW_DATE";
    private static final String KEY_SEARCH_ART_WORDS_SHOW_OBJECTID = "KEY_SEARCH_ART_WORDS_SHOW_OBJECTID";
    private static final String KEY_SEARCH_ART_WORDS_SHOW_LIMITS = "KEY_SEARCH_ART_WORDS_SHOW_LIMITS";

    /**
     * All state is static, so an instance carries nothing; only the patch hook runs here.
     */
    public SearchBarCacheManager() {
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Saves one model as the flat preference entry, to be read back by getSearchBarCache.
     */
    public static void cacheSearchBar(SearchBarModel searchBarCacheModel) {
        if (instantRunRedirect != null && PatchProxy.proxy(searchBarCacheModel, null, instantRunRedirect, "1", SearchBarModel.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(TAG, "cacheSearchBar, searchBarCacheModel: " + searchBarCacheModel);
        String mItemId = searchBarCacheModel.getItemId();
        String mQueryHint = searchBarCacheModel.getQueryHint();
        String mQueryWord = searchBarCacheModel.getQueryWord();
        String subItemId = searchBarCacheModel.getSubItemId();
        String subQueryHint = searchBarCacheModel.getSubQueryHint();
        String subQueryWord = searchBarCacheModel.getSubQueryWord();
        String queryHintAttachmentInfoStr = searchBarCacheModel.getQueryHintAttachmentInfoStr();
        // A model without both a hint and a word writes nothing, so the previously cached entry
        // stays as it was.
        if (TextUtils.isEmpty(mQueryHint) || TextUtils.isEmpty(mQueryWord)) {
            return;
        }
        // All keys go through one editor and a single apply(), so they are committed together,
        // asynchronously, rather than one by one.
        SharedPreferences.Editor editor = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).edit();
        // When the switch is off or the model has no space info, the old space-info JSON is not
        // overwritten and may still describe an earlier entry.
        if (HomeConfig.homeCacheSpaceInfoEnable() && searchBarCacheModel.getSpaceInfo() != null) {
            editor.putString(HOME_CACHE_SPACE_INFO, JSON.toJSONString(searchBarCacheModel.getSpaceInfo()));
        }
        editor.putString("QUERY_ITEM_ID", mItemId).putString("QUERY_HINT_PREFIX", mQueryHint).putString("QUERY_WORD_PREFIX", mQueryWord).putString("QUERY_SUB_ITEM_ID", subItemId).putString(QUERY_SUB_HINT_PREFIX, subQueryHint).putString(QUERY_SUB_WORD_PREFIX, subQueryWord).putString(QUERY_HINT_ATTACHMENT_INFO, queryHintAttachmentInfoStr).putLong(QUERY_WORD_EXPIRED_TIME, searchBarCacheModel.getExpiredTime()).apply();
    }

    /**
     * Normalizes a string so callers never store null: null and "" both give "", and any other
     * value is returned unchanged.
     */
    public static String checkStringOrNil(String str) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, null, instantRunRedirect, "2", String.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (str != null && !TextUtils.isEmpty(str)) {
            return str;
        }
        return "";
    }

    /**
     * Resets both stores, so that neither getSearchBarCache nor getSearchBarCacheV2 finds old
     * words afterwards.
     */
    public static void clearSearchBarCache() {
        if (instantRunRedirect != null && PatchProxy.proxy(null, instantRunRedirect, "3", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(TAG, "clearSearchBarCache");
        // Strings are set to "" and the expiry to 0 rather than removed; getSearchBarCache reads 0
        // as not expired and so returns a model whose fields are all empty.
        SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).edit().putString("QUERY_ITEM_ID", "").putString("QUERY_HINT_PREFIX", "").putString("QUERY_WORD_PREFIX", "").putString("QUERY_SUB_ITEM_ID", "").putString(QUERY_SUB_HINT_PREFIX, "").putString(QUERY_SUB_WORD_PREFIX, "").putString(HOME_CACHE_SPACE_INFO, "").putString(QUERY_HINT_ATTACHMENT_INFO, "").putLong(QUERY_WORD_EXPIRED_TIME, 0L).apply();
        String userId = getUserId();
        // The per-user list caches can only be addressed with a user id; with no logged-in user
        // they are left untouched.
        if (!TextUtils.isEmpty(userId)) {
            // These keys must match those read in getSearchBarCacheV2 character for character;
            // note that the space-info key has no underscore before the user id.
            HomeLogReplayHelper.saveString("HomeSearchWordCacheV2_" + userId, "");
            HomeLogReplayHelper.saveString("HomeRpcHintWordsCache_" + userId, "");
            HomeLogReplayHelper.saveString("HomeSearchWordCacheV2WithSpaceInfo" + userId, "");
        }
    }

    /**
     * Scans in list order and returns the first model that has both a word and a hint and whose
     * expiry is not before the server time; e.g. with server time 200, entries expiring at 100 and
     * at 300 give the second. The result is marked as coming from the client cache; null or empty
     * input, or no match, gives null.
     */
    public static SearchBarModel findShouldShowSearchBarModel(List<SearchBarModel> list) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(list, null, instantRunRedirect, "4", List.class, SearchBarModel.class);
            if (proxy.isSupported) {
                return (SearchBarModel) proxy.result;
            }
        }
        if (list == null || list.isEmpty()) {
            HomeLoggerUtils.debug(TAG, "findShouldShowSearchBarModel, cacheList parsed is empty, data error");
            return null;
        }
        // Server time is read once, so every entry is compared against the same instant.
        long serverTime = ToolUtils.getServerTime();
        for (int i = 0; i < list.size(); i++) {
            SearchBarModel searchBarModel = list.get(i);
            String queryWord = searchBarModel.getQueryWord();
            String queryHint = searchBarModel.getQueryHint();
            // Runs for each visited entry, including ones later skipped: a model that lost its
            // space info but kept the cached copy gets it back before any use.
            if (searchBarModel.getSpaceInfo() == null && searchBarModel.getSpaceInfoCache() != null) {
                searchBarModel.setSpaceInfo(searchBarModel.getSpaceInfoCache());
            }
            long expiredTime = searchBarModel.getExpiredTime();
            // The bound is inclusive: an entry expiring at exactly the server time is still shown.
            if (!TextUtils.isEmpty(queryWord) && !TextUtils.isEmpty(queryHint) && serverTime <= expiredTime) {
                HomeLoggerUtils.debug(TAG, "getSearchBarCacheV2, currentTime: " + serverTime + " , expiredTime: " + expiredTime + ", queryHint: " + queryHint + " , queryWord: " + queryWord);
                searchBarModel.setFromClientCache(true);
                return searchBarModel;
            }
        }
        HomeLoggerUtils.debug(TAG, "findShouldShowSearchBarModel, all data invalid, return null");
        return null;
    }

    /**
     * Returns the stored show count only when it was saved today and for this same object id;
     * otherwise 0.
     */
    public static int getArtWordsShowTimes(String objectId) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(objectId, null, instantRunRedirect, "5", String.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        try {
            String userId = UserIdProcessor.getInstance().getCurrentUserId();
            Date date = new Date(System.currentTimeMillis());
            // The day is the device's local date formatted as yyyy-MM-dd, so the count effectively
            // resets when that string changes at local midnight.
            String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
            // The date is compared first; objectId is only dereferenced when the stored date is
            // today's.
            if (format.equals(HomeLogReplayHelper.getString(KEY_SEARCH_ART_WORDS_SHOW_DATE + userId, ""))
                    && objectId.equals(HomeLogReplayHelper.getString(KEY_SEARCH_ART_WORDS_SHOW_OBJECTID + userId, ""))) {
                // setArtWordsShowTimes stores the count as a decimal string, which is parsed back
                // here; e.g. "3" gives 3.
                return Integer.valueOf(HomeLogReplayHelper.getString(KEY_SEARCH_ART_WORDS_SHOW_LIMITS + userId, "0")).intValue();
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Rebuilds a model from the flat preference entry, preferring a full model from the cached
     * space info when one has the same hint and word.
     */
    public static SearchBarModel getSearchBarCache() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, instantRunRedirect, "6", SearchBarModel.class);
            if (proxy.isSupported) {
                return (SearchBarModel) proxy.result;
            }
        }
        HomeLoggerUtils.debug(TAG, "getSearchBarCache, start");
        long currentTimeMillis = System.currentTimeMillis();
        // Expiry is compared against the device clock here, not against server time as in the
        // list-based lookups.
        long expiredTime = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).getLong(QUERY_WORD_EXPIRED_TIME, 0L);
        String attachmentInfoStr = "";
        String subQueryWord = "";
        String subQueryHint = "";
        String subItemId = "";
        String queryWord = "";
        String queryHint = "";
        String itemId = "";
        // Values are only read while unexpired, e.g. expiry 1000 and now 1001 leaves every field
        // at "", so an expired entry yields an empty model rather than null.
        if (expiredTime == 0 || currentTimeMillis <= expiredTime) {
            itemId = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).getString("QUERY_ITEM_ID", "");
            queryHint = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).getString("QUERY_HINT_PREFIX", "");
            queryWord = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).getString("QUERY_WORD_PREFIX", "");
            subItemId = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).getString(QUERY_SUB_ITEM_ID, "");
            subQueryHint = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).getString(QUERY_SUB_HINT_PREFIX, "");
            subQueryWord = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).getString(QUERY_SUB_WORD_PREFIX, "");
            attachmentInfoStr = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).getString(QUERY_HINT_ATTACHMENT_INFO, "");
        }
        // A space-info model is returned only when its hint and word both match the flat entry
        // exactly, which ties the two stored values to the same cached item.
        if (HomeConfig.homeCacheSpaceInfoEnable()) {
            List<SearchBarModel> searchBarModelsFromSpaceInfoCache = getSearchBarModelsFromSpaceInfoCache(SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).getString(HOME_CACHE_SPACE_INFO, ""));
            HomeLoggerUtils.debug(TAG, "getSearchBarCache::searchBarModels::" + searchBarModelsFromSpaceInfoCache);
            if (searchBarModelsFromSpaceInfoCache != null) {
                for (SearchBarModel searchBarModel : searchBarModelsFromSpaceInfoCache) {
                    if (TextUtils.equals(searchBarModel.getQueryHint(), queryHint) && TextUtils.equals(searchBarModel.getQueryWord(), queryWord)) {
                        HomeLoggerUtils.debug(TAG, "getSearchBarCache::find::" + searchBarModel);
                        return searchBarModel;
                    }
                }
            }
        }
        HomeLoggerUtils.debug(TAG, "getSearchBarCache, currentTime: " + currentTimeMillis + " , expiredTime: " + expiredTime + ", queryHint: " + queryHint + " , queryWord: " + queryWord);
        // Fallback when nothing matched: a plain model with the flat fields, not marked as from
        // the client cache and without space info.
        SearchBarModel model = new SearchBarModel();
        model.setItemId(itemId);
        model.setQueryHint(queryHint);
        model.setQueryWord(queryWord);
        model.setSubItemId(subItemId);
        model.setSubQueryWord(subQueryWord);
        model.setSubQueryHint(subQueryHint);
        // Bad attachment JSON is only logged; the model is still returned, without parsed
        // attachment info.
        try {
            if (!TextUtils.isEmpty(attachmentInfoStr)) {
                model.setQueryHintAttachmentInfoStr(attachmentInfoStr);
                model.setQueryHintAttachmentInfo(JSON.parseObject(attachmentInfoStr, QueryHintAttachmentInfo.class));
            }
        } catch (Throwable th) {
            HomeLoggerUtils.error(TAG, "setSearchButtonTextColor error: " + th);
        }
        return model;
    }

    /**
     * Per-user lookup that picks the model to show from the list caches; returns null without a
     * logged-in user or when nothing usable is cached.
     */
    public static SearchBarModel getSearchBarCacheV2() {
        List<SearchBarModel> list;
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, instantRunRedirect, "7", SearchBarModel.class);
            if (proxy.isSupported) {
                return (SearchBarModel) proxy.result;
            }
        }
        HomeLoggerUtils.debug(TAG, "getSearchBarCacheV2, start");
        String userId = getUserId();
        // All three list caches are keyed by user id, so nothing can be read without one.
        if (TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.debug(TAG, "getSearchBarCacheV2: userId is empty");
            return null;
        }
        List<SearchBarModel> rpcList = null;
        // When the RPC switch is on, the RPC cache is the only source: an empty or unparseable
        // value returns null without falling back to the other caches.
        if (HomeConfig.homeHintWordsUpdateFromRPC()) {
            HomeLoggerUtils.debug(TAG, "getSearchBarCacheV2 from RPC cache");
            String cacheListJson = HomeLogReplayHelper.getString("HomeRpcHintWordsCache_" + userId, "");
            if (TextUtils.isEmpty(cacheListJson)) {
                HomeLoggerUtils.debug(TAG, "getSearchBarCacheV2, cacheListJson is empty");
                return null;
            }
            try {
                rpcList = JSON.parseArray(cacheListJson, SearchBarModel.class);
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
            // A parse failure leaves rpcList null, which findShouldShowSearchBarModel turns into
            // null.
            return findShouldShowSearchBarModel(rpcList);
        }
        // The space-info cache is tried first, and the plain list cache is reached only when it
        // yields no showable model.
        if (HomeConfig.homeCacheSpaceInfoEnable()) {
            HomeLoggerUtils.debug(TAG, "homeCacheSpaceInfoEnable, true");
            SearchBarModel model = findShouldShowSearchBarModel(getSearchBarModelsFromSpaceInfoCache(HomeLogReplayHelper.getString("HomeSearchWordCacheV2WithSpaceInfo" + userId, "")));
            if (model != null) {
                return model;
            }
        }
        // Also logged when the space-info switch was on but that cache gave no usable model.
        HomeLoggerUtils.debug(TAG, "homeCacheSpaceInfoEnable, false");
        String cacheListJson = HomeLogReplayHelper.getString("HomeSearchWordCacheV2_" + userId, "");
        if (TextUtils.isEmpty(cacheListJson)) {
            HomeLoggerUtils.debug(TAG, "getSearchBarCacheV2, cacheListJson is empty");
            return null;
        }
        try {
            list = JSON.parseArray(cacheListJson, SearchBarModel.class);
        } catch (Exception e2) {
            list = null;
            HomeLoggerUtils.error(TAG, e2);
        }
        // As above, a JSON error gives a null list and therefore a null result.
        return findShouldShowSearchBarModel(list);
    }

    /**
     * Parses a SpaceInfo JSON string and converts it into search bar models; never returns null,
     * giving an empty list for empty input or on any exception.
     */
    public static List<SearchBarModel> getSearchBarModelsFromSpaceInfoCache(String str) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, null, instantRunRedirect, "8", String.class, List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        HomeLoggerUtils.debug(TAG, "getSearchBarModelsFromSpaceInfoCache:json:" + str);
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        try {
            HomeLoggerUtils.debug("timeDebug", "getSearchBarModelsFromSpaceInfoCache 2");
            // Parsing, the AdMisc.filterSpaceInfo call and the conversion all run inside the try,
            // so a failure in any of them gives an empty list rather than a partial one.
            SpaceInfo spaceInfo = JSON.parseObject(str, SpaceInfo.class);
            HomeLoggerUtils.debug("timeDebug", "getSearchBarModelsFromSpaceInfoCache 3");
            HashMap hashMap = new HashMap();
            hashMap.put("ignoreAiX", "true");
            AdMisc.filterSpaceInfo(spaceInfo, hashMap);
            HomeLoggerUtils.debug("timeDebug", "getSearchBarModelsFromSpaceInfoCache 4");
            return spaceInfoCastToSearchBarModel(spaceInfo);
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
            return new ArrayList<>();
        }
    }

    /**
     * Returns the logged-in user id from the account service, or "" when the service cannot be
     * found.
     */
    public static String getUserId() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, instantRunRedirect, "9", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (sAccountService == null) {
            sAccountService = (AccountService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AccountService.class.getName());
        }
        // The service's own result may still be empty or null; callers check it with
        // TextUtils.isEmpty.
        if (sAccountService != null) {
            return sAccountService.getCurrentLoginUserId();
        }
        return "";
    }

    /**
     * Records today's date, the object id and the count together for the current user, overwriting
     * whatever was stored, so showing another object starts that object's count afresh.
     */
    public static void setArtWordsShowTimes(String objectId, int showTimes) {
        if (instantRunRedirect != null) {
            Object[] args = {objectId, showTimes, String.class, int.class, void.class};
            if (PatchProxy.proxy(args, null, instantRunRedirect, "10").isSupported) {
                return;
            }
        }
        String userId = UserIdProcessor.getInstance().getCurrentUserId();
        Date date = new Date(System.currentTimeMillis());
        String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
        HomeLogReplayHelper.saveString(KEY_SEARCH_ART_WORDS_SHOW_DATE + userId, format);
        HomeLogReplayHelper.saveString(KEY_SEARCH_ART_WORDS_SHOW_OBJECTID + userId, objectId);
        // Stored as a string because HomeLogReplayHelper is used here only for strings;
        // getArtWordsShowTimes parses it back.
        HomeLogReplayHelper.saveString(KEY_SEARCH_ART_WORDS_SHOW_LIMITS + userId, "" + showTimes);
    }

    /**
     * Turns each unexpired space object that has content into a SearchBarModel, keeping list
     * order; a null spaceInfo gives an empty list.
     */
    public static List<SearchBarModel> spaceInfoCastToSearchBarModel(SpaceInfo spaceInfo) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(spaceInfo, null, instantRunRedirect, "11", SpaceInfo.class, List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        LinkedList<SearchBarModel> linkedList = new LinkedList<>();
        if (spaceInfo != null) {
            for (SpaceObjectInfo spaceObjectInfo : spaceInfo.spaceObjectList) {
                // Server time is fetched again for each object, unlike
                // findShouldShowSearchBarModel, which reads it once.
                long serverTime = ToolUtils.getServerTime();
                // Strictly after gmtEnd is expired, e.g. gmtEnd 1000 with server time 1000 is kept
                // and 1001 is dropped, matching the inclusive check in
                // findShouldShowSearchBarModel.
                if (serverTime > spaceObjectInfo.gmtEnd) {
                    HomeLoggerUtils.debug(TAG, "cache is expired, local server time = " + serverTime + " , gmtEnd time = " + spaceObjectInfo.gmtEnd + " object id = " + spaceObjectInfo.objectId);
                } else if (!TextUtils.isEmpty(spaceObjectInfo.content)) {
                    SearchBarModel searchBarModel = new SearchBarModel();
                    searchBarModel.setQueryHint(spaceObjectInfo.content);
                    searchBarModel.setExpiredTime(spaceObjectInfo.gmtEnd);
                    searchBarModel.setObjectId(spaceObjectInfo.objectId);
                    searchBarModel.setSpaceInfo(spaceInfo);
                    // The spare copy in spaceInfoCache is kept only while this switch is off;
                    // findShouldShowSearchBarModel uses that copy to restore a missing space info.
                    if (!HomeConfig.homeSearchFixColdStartClickUepRb()) {
                        searchBarModel.setSpaceInfoCache(spaceInfo);
                    }
                    Map<String, String> map = spaceObjectInfo.bizExtInfo;
                    // Without search_hot_word the model is still added, but
                    // findShouldShowSearchBarModel passes over it while its query word is empty.
                    if (map != null && map.containsKey("search_hot_word")) {
                        searchBarModel.setQueryWord(spaceObjectInfo.bizExtInfo.get("search_hot_word"));
                    } else {
                        HomeLoggerUtils.debug(TAG, "UCDP return cache QueryWord is empty, still save! ");
                    }
                    // Every field below is taken from bizExtInfo, so when it is null the model
                    // keeps only hint, expiry, object id and space info.
                    if (spaceObjectInfo.bizExtInfo != null) {
                        try {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.putAll(spaceObjectInfo.bizExtInfo);
                            hashMap.put("objectId", spaceObjectInfo.objectId);
                            searchBarModel.setExtInfos(hashMap);
                        } catch (Exception e) {
                            HomeLoggerUtils.error(TAG, e);
                        }
                        // checkStringOrNil turns absent keys into "", so these four fields are
                        // never null when bizExtInfo exists.
                        searchBarModel.setItemId(checkStringOrNil(spaceObjectInfo.bizExtInfo.get("itemId")));
                        searchBarModel.setSubItemId(checkStringOrNil(spaceObjectInfo.bizExtInfo.get("subItemId")));
                        searchBarModel.setSubQueryHint(checkStringOrNil(spaceObjectInfo.bizExtInfo.get("subQueryHint")));
                        searchBarModel.setSubQueryWord(checkStringOrNil(spaceObjectInfo.bizExtInfo.get("subQueryWord")));
                        try {
                            // A malformed attachment string is only logged; the model is still
                            // added without parsed attachment info.
                            String str = spaceObjectInfo.bizExtInfo.get("queryHintAttachmentInfo");
                            if (!TextUtils.isEmpty(str)) {
                                searchBarModel.setQueryHintAttachmentInfoStr(str);
                                searchBarModel.setQueryHintAttachmentInfo(JSON.parseObject(str, QueryHintAttachmentInfo.class));
                            }
                        } catch (Throwable th) {
                            HomeLoggerUtils.error(TAG, "setSearchButtonTextColor error: " + th);
                        }
                    } else {
                        HomeLoggerUtils.debug(TAG, "UCDP return cache sub item  is empty, still save! ");
                    }
                    // setExtInfos is called here a second time, now with objectId plus the log
                    // fields, after the bizExtInfo copy passed above.
                    if (spaceObjectInfo.logExtInfo != null) {
                        HashMap<String, String> logMap = new HashMap<>();
                        logMap.put("objectId", spaceObjectInfo.objectId);
                        Map<String, String> logExtInfo = spaceObjectInfo.logExtInfo;
                        if (logExtInfo != null) {
                            logMap.putAll(logExtInfo);
                        }
                        searchBarModel.setExtInfos(logMap);
                    }
                    // Only objects that passed both the expiry and content checks reach the list.
                    linkedList.add(searchBarModel);
                } else {
                    HomeLoggerUtils.debug(TAG, "UCDP return cache HintWord is empty, continue! ");
                }
            }
        }
        return linkedList;
    }
}
