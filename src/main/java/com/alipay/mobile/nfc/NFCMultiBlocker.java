/*
 * Filters repeated NFC intents: when an intent carries the same tag id and data URI as the last
 * accepted one and arrives within a configured window, isSameScheme reports true so the caller can
 * drop it. The constructor reads the rules once from default SharedPreferences and parses them
 * into ConfigModel entries, each pairing a URI regex with a timeout in milliseconds. The check
 * goes through isSameSchemeInner, which compares against the last-seen id, URI and time held on
 * the shared singleton, updates them when an intent is accepted, and calls resetLastScheme
 * whenever an intent fails a check. Each method and constructor first consults changeQuickRedirect
 * and defers to it when it reports support.
 */
package com.alipay.mobile.nfc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 同一NFC多次回调，需要屏蔽后续回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class NFCMultiBlocker {
    private static final String TAG = "NFCMultiBlocker";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parsed rules; when empty, isSameScheme returns false at once and never touches the cached
     * state.
     */
    private Set<ConfigModel> mConfigSet;
    //缓存的lastTagId与lastTagTime
    private String mLastTagId;
    private String mLastUri;
    /**
     * -1 means nothing is cached; the comparison requires a positive value before it will block.
     */
    private long mLastTagTime;

    /**
     * Fallback window in milliseconds, used when a timeout string cannot be parsed as a long.
     */
    private static final long SCHEME_TIMEOUT = 3000;
    private static final String MULTI_SCHEME_CONFIG_KEY = "nfc_multi_blocker_config";
    /**
     * 具体配置格式：
     * 标识版本,,屏蔽时间=Uri正则,,屏蔽时间=Uri正则
     */
    private static final String DEFAULT_CONFIG = "";

    /**
     * Returns the one instance held by Singleton, which is created when Singleton is first
     * initialized, so preferences are read only once per process.
     */
    public static NFCMultiBlocker getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", NFCMultiBlocker.class);
            if (result.isSupported) {
                return (NFCMultiBlocker) result.result;
            }
        }
        return Singleton.sInstance;
    }


    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public static class Singleton {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built during class initialization, so the logger context must already supply an
         * application context for the constructor's preference lookup.
         */
        static NFCMultiBlocker sInstance = new NFCMultiBlocker();

        public Singleton() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    public NFCMultiBlocker() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        mConfigSet = new HashSet<ConfigModel>();
        mLastTagId = "";
        mLastUri = "";
        mLastTagTime = -1;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LoggerFactory.getLogContext().getApplicationContext());
        String configStr = preferences.getString(MULTI_SCHEME_CONFIG_KEY, DEFAULT_CONFIG);
        // Config is ignored unless it starts with this prefix. For "V1,,3000=abc,,500=x=y" the
        // items are "3000=abc" and "500=x=y"; splitting at the first '=' gives the second item the
        // regex "x=y".
        String version = "V1,,";
        if (!TextUtils.isEmpty(configStr) && configStr.startsWith(version)) {
            String[] items = configStr.substring(version.length()).split(",,");
            for (String item : items) {
                int firstIndex = item.indexOf("=");
                // Requires at least one character before '=', so items with no '=' or with an
                // empty timeout are skipped.
                if (firstIndex > 0) {
                    String timeoutStr = item.substring(0, firstIndex);
                    String keyStr = item.substring(firstIndex + 1);
                    mConfigSet.add(new ConfigModel(keyStr, timeoutStr));
                }
            }
        }

        LoggerFactory.getTraceLogger().info(TAG, "init" + " enable=" + (!mConfigSet.isEmpty()) + ", config=" + configStr);
    }

    /**
     * 判断是否相同的NFC
     */
    public boolean isSameScheme(Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(intent, this, redirect, "5", Intent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Any Throwable, such as an invalid regex in the config, is logged and treated as not a
        // repeat.
        if (!mConfigSet.isEmpty()) {
            try {
                return isSameSchemeInner(intent);
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().error(TAG, "isSameScheme error", t);
            }
        }
        return false;
    }

    private boolean isSameSchemeInner(Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(intent, this, redirect, "6", Intent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Each rejected intent clears the cache, so a later matching intent is compared only
        // against an intent that passed every check.
        if (intent == null) {
            resetLastScheme();
            LoggerFactory.getTraceLogger().info(TAG, "isSameScheme skip, intent is null");
            return false;
        }
        String action = intent.getAction();
        if (!NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) &&
                !NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) &&
                !NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            LoggerFactory.getTraceLogger().info(TAG, "isSameScheme skip, not target action=" + action);
            resetLastScheme();
            return false;
        }
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        final Uri uri = intent.getData();
        if (id == null || uri == null) {
            LoggerFactory.getTraceLogger().info(TAG, "isSameScheme skip, value=" + (id != null) + ", uri=" + (uri != null));
            resetLastScheme();
            return false;
        }
        // Arrays.toString turns the id bytes into text such as "[4, 17, -2]"; a non-null array
        // yields at least "[]", so ids are compared by content.
        String tagId = Arrays.toString(id);
        String uriStr = uri.toString();
        if (TextUtils.isEmpty(tagId) || TextUtils.isEmpty(uriStr)) {
            LoggerFactory.getTraceLogger().info(TAG, "isSameScheme skip, tagId=" + tagId + ", uriStr=" + uriStr);
            resetLastScheme();
            return false;
        }

        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Blocking needs the same id, the same URI and a cached time; anything else is treated as
        // new.
        if (tagId.equals(mLastTagId) && uriStr.equals(mLastUri) && mLastTagTime > 0) {
            long periodTimeout = -1;
            // Every rule is tested with find(), so a partial match counts; if several match, the
            // last one visited wins, and HashSet order is not defined.
            Iterator<ConfigModel> iterator = mConfigSet.iterator();
            while (iterator.hasNext()) {
                ConfigModel configModel = iterator.next();
                if (Pattern.compile(configModel.key).matcher(uriStr).find()) {
                    periodTimeout = configModel.timeout;
                }
            }
            long period = elapsedRealtime - mLastTagTime;
            // Example: timeout 3000, previous accepted at 10000, now 12500 gives period 2500,
            // which is within 3000, so the intent is blocked. At 13100 the period is 3100, so it
            // passes. With no matching rule periodTimeout stays -1 and nothing is blocked.
            if (periodTimeout != -1 && period <= periodTimeout) {
                LoggerFactory.getTraceLogger().info(TAG, "isSameScheme block, period=" + period + ", timeout=" + periodTimeout + ", tagId="+tagId+", uri="+uriStr);
                // Returns before the cache update, so blocked intents do not extend the window; it
                // is measured from the last accepted intent.
                return true;
            } else {
                LoggerFactory.getTraceLogger().info(TAG, "isSameScheme skip same scheme, period=" + period + ", timeout=" + periodTimeout + ", tagId="+tagId+", uri="+uriStr);
            }
        } else {
            LoggerFactory.getTraceLogger().info(TAG, "isSameScheme skip new scheme, time=" + elapsedRealtime + ", tagId="+tagId+", uri="+uriStr);
        }
        // Caches the accepted intent as the new reference for later comparisons.
        mLastTagTime = elapsedRealtime;
        mLastTagId = tagId;
        mLastUri = uriStr;
        return false;
    }

    private void resetLastScheme() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        this.mLastTagId = "";
        this.mLastTagTime = -1;
        this.mLastUri = "";
    }

    /**
     * Long.parseLong rejects text such as "3s" or an empty string, which falls back to
     * SCHEME_TIMEOUT. Values that do parse, including negative ones, are kept as given.
     */
    private static long getLongFromStr(String longStr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(longStr, null, redirect, "4", String.class, long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        long result;
        try {
            result = Long.parseLong(longStr);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "getLongFromStr str=" + longStr);
            result = SCHEME_TIMEOUT;
        }
        return result;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public static class ConfigModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Regex searched within the intent's URI string, plus the blocking window in milliseconds
         * compared against SystemClock.elapsedRealtime differences.
         */
        String key;
        long timeout;

        public ConfigModel(String key, String timeoutStr) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{key, timeoutStr});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.key = key;
            this.timeout = getLongFromStr(timeoutStr);
        }
    }
}
