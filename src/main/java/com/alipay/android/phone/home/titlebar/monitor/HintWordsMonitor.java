package com.alipay.android.phone.home.titlebar.monitor;

import com.alipay.android.phone.home.titlebar.SearchBarModel;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Follows the search bar's hint words on the home page: where they were loaded from (promotion
 * space, its cache, the client cache or the client's fallback word), when each was loaded, shown
 * and clicked. A page visit's record is logged when the page hides.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HintWordsMonitor {
    private static final String TAG = "HintWordsMonitor";
    private static final HintWordsMonitor INSTANCE = new HintWordsMonitor();

    /** Traces of the client cache read, with and without the read optimisation. */
    public enum SpecialTrace {
        optEnable("clientCacheOptEnable"), optDisable("clientCacheOptDisable");

        private final String desc;

        SpecialTrace(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** Why a page visit's record is logged. */
    public enum CommitReason { PAGE_PAUSE, DESTROY }

    private final Map<String, Long> wordLoadTime = new HashMap<>();
    private final Map<String, String> record = new HashMap<>();
    private String lastWord;
    private String lastSource;
    private boolean coldLaunch;

    public static HintWordsMonitor getInstance() {
        return INSTANCE;
    }

    /** The source name of words from a promotion space, or from its cache. */
    public static String getCdpSourceFromSpaceCode(String spaceCode, boolean fromCache) {
        return (fromCache ? "cdpCache_" : "cdp_") + spaceCode;
    }

    public synchronized void setColdLaunch(boolean coldLaunch) {
        this.coldLaunch = coldLaunch;
    }

    public synchronized void onPageShow() {
        record.clear();
        record.put("pageShow", String.valueOf(System.currentTimeMillis()));
    }

    public synchronized void onSearchBarShow() {
        record.put("searchBarShow", String.valueOf(System.currentTimeMillis()));
    }

    public synchronized void onDataRequestStart(String trace, String source, boolean fromClient, boolean fromCdpCache) {
        record.put("requestStart_" + trace, String.valueOf(System.currentTimeMillis()));
    }

    public synchronized void onDataLoadEnd(String trace, boolean success, List<String> words, String source,
                                           boolean fromClient, boolean fromCdpCache) {
        long now = System.currentTimeMillis();
        record.put("loadEnd_" + trace, success + "_" + source + "_" + now);
        if (success && words != null) {
            for (String word : words) {
                wordLoadTime.put(word, now);
            }
            lastSource = source;
        }
    }

    /** When the word was loaded (0 when unknown). */
    public synchronized long getWordServerTime(String word) {
        Long time = wordLoadTime.get(word);
        return time == null ? 0 : time;
    }

    public synchronized void onHintWordShow(String word, long time, long loadTime, boolean fromClientCache, boolean fromCdpCache) {
        lastWord = word;
        record.put("wordShow", word + "_" + time + "_" + loadTime + "_" + fromClientCache + "_" + fromCdpCache);
    }

    public synchronized void onCacheWordShow(String word, long time) {
        lastWord = word;
        record.put("cacheWordShow", word + "_" + time);
    }

    public synchronized void onClientFallbackWordShow(String word, long time) {
        lastWord = word;
        lastSource = "clientFallback";
        record.put("fallbackWordShow", word + "_" + time);
    }

    public synchronized void onHintWordClick(String word, long time) {
        record.put("wordClick", word + "_" + time);
    }

    /** The shown word's source and cold launch flag go into the model's log extras. */
    public synchronized void fillExtFieldsForLastWord(SearchBarModel model) {
        if (model == null) {
            return;
        }
        Map<String, String> ext = model.getLogExtInfos() == null ? new HashMap<>() : new HashMap<>(model.getLogExtInfos());
        ext.put("hintWordSource", lastSource == null ? "" : lastSource);
        ext.put("coldLaunch", String.valueOf(coldLaunch));
        model.setLogExtInfos(ext);
    }

    public synchronized void onPageHide(CommitReason reason) {
        if (!record.isEmpty()) {
            record.put("lastWord", lastWord == null ? "" : lastWord);
            record.put("coldLaunch", String.valueOf(coldLaunch));
            HomeLoggerUtils.info(TAG, "commit " + reason + " " + record);
            record.clear();
        }
        coldLaunch = false;
    }
}
