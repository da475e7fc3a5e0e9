package com.alipay.mobile.scan.cache;

import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Pre-matches an NFC code against the cached pay schemes. Config nfc_pre_match_cache lists the enabled cache types
 * (NPayCache, TagCache, HttpCache; comma-separated). No scheme cache is filled in the build, so nothing matches.
 */
public class NfcCachePreMatchManger {
    private static final NfcCachePreMatchManger INSTANCE = new NfcCachePreMatchManger();

    public static NfcCachePreMatchManger getInstance() {
        return INSTANCE;
    }

    public boolean isPreMatchEnabled() {
        String types = SimpleConfigGetter.INSTANCE.getConfig("nfc_pre_match_cache");
        return types != null && !types.trim().isEmpty();
    }

    public boolean isPreMatchEnabled(String cacheType) {
        String types = SimpleConfigGetter.INSTANCE.getConfig("nfc_pre_match_cache");
        return types != null && cacheType != null && ("," + types + ",").contains("," + cacheType + ",");
    }

    public String findMatchingSchemeInCache(String codeContent, String linkToken, String cacheType) {
        LoggerFactory.getTraceLogger().info("NfcCachePreMatchManger", "no cached scheme for " + cacheType + " " + linkToken);
        return null;
    }
}
