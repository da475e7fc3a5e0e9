/*
 * Builds string keys for cached fashion-list and tab pages from a business type and a user id.
 * Each public generator checks AlipassBizConfig.useOfflineCacheKey and, when it is set, delegates
 * to its Offline variant, which appends the app's product version so that keys differ across app
 * versions.
 */
package com.alipay.mobile.alipassapp.biz.cache;

import android.text.TextUtils;

import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.utils.MD5Util;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * <p>
 *     生成缓存key
 * </p>
 */

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product="卡包")
public class CacheHelper {

    public static final String CACHE_KEY_PAGE_LIST = "ALP_PAGE_LIST";
    public static final String CACHE_KEY_TAB_PAGE = "ALP_TAB_PAGE";

    /**
     * 生成fashion列表缓存的key
     * @param bizType
     * @param userId
     * @return
     */
    public static String generateFashionListCacheKey(String bizType, String userId) {
        if (AlipassBizConfig.useOfflineCacheKey()) {
            return generateFashionListCacheKeyOffline(bizType, userId);
        } else {
            // An empty or null bizType yields an empty key instead of one built from it; userId is
            // not checked, so a null userId is concatenated as the text null.
            if (TextUtils.isEmpty(bizType)) {
                return "";
            }
            // For bizType x and userId 42, this gives ALP_PAGE_LIST#42#fashion# followed by the
            // MD5Util.encrypt result for x.
            return CACHE_KEY_PAGE_LIST + "#" + userId + "#fashion#" + MD5Util.encrypt(bizType);
        }
    }

    public static String generateFashionListCacheKeyOffline(String bizType, String userId) {
        if (TextUtils.isEmpty(bizType)) {
            return "";
        }
        // Appending the product version makes entries written by one app version unreachable from
        // another.
        String versionName = AppInfo.getInstance().getProductVersion();
        return CACHE_KEY_PAGE_LIST + "#" + userId + "#fashion#" + MD5Util.encrypt(bizType) + "#" + versionName;
    }

    /**
     * 生成tab页缓存的key
     * @param bizType
     * @param userId
     * @return
     */
    public static String generateTabCacheKey(String bizType, String userId) {
        if (AlipassBizConfig.useOfflineCacheKey()) {
            return generateTabCacheKeyOffline(bizType, userId);
        } else {
            if (TextUtils.isEmpty(bizType)) {
                return "";
            }
            return CACHE_KEY_TAB_PAGE + "#" + userId + "#" + MD5Util.encrypt(bizType);
        }
    }

    public static String generateTabCacheKeyOffline(String bizType, String userId) {
        if (TextUtils.isEmpty(bizType)) {
            return "";
        }
        String versionName = AppInfo.getInstance().getProductVersion();
        return CACHE_KEY_TAB_PAGE + "#" + userId + "#" + MD5Util.encrypt(bizType) + "#" + versionName;
    }
}
