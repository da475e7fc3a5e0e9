/*
 * Keeps, for each live page, the spm it reported and the spm of the page that was on top before
 * it, so getSrcSpm can tell where a page came from. The weak map and weak top reference let pages
 * be collected without a destroy call. The methods that touch this state are synchronized on the
 * class, while pause, click and expose only write logs. Every event goes through log(), which
 * fills a Behavor.
 */
package com.alipay.android.phone.wallet.spmtracker;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Page and control tracking by spm: pages report create/resume/pause/destroy, the page last
 * resumed is the top page, and clicks and exposures are written to the behaviour log.
 */
public final class SpmTracker {
    /**
     * Value array: index 0 is the page's own spm, index 1 its source spm.
     */
    private static final Map<Object, String[]> sPages = new WeakHashMap<Object, String[]>();
    private static WeakReference<Object> sTopPage = new WeakReference<Object>(null);

    private SpmTracker() {
    }

    public static synchronized void onPageCreate(Object page, String spm) {
        if (page != null) {
            // The source is whichever page is on top at create time, read before this page becomes
            // top.
            sPages.put(page, new String[]{spm, spmOf(getTopPage())});
        }
    }

    public static synchronized void onPageResume(Object page, String spm) {
        if (page == null) {
            return;
        }
        Object top = getTopPage();
        String[] info = sPages.get(page);
        // A page that was never created gets an entry here; when it is already top, its source
        // stays null rather than pointing at itself.
        if (info == null) {
            sPages.put(page, new String[]{spm, top == page ? null : spmOf(top)});
        } else if (top != page) {
            info[0] = spm;
            info[1] = spmOf(top);
        }
        sTopPage = new WeakReference<Object>(page);
        log("openPage", spm, null, null, 2);
    }

    public static void onPagePause(Object page, String spm, String bizCode, Map<String, String> extParams) {
        onPagePause(page, spm, bizCode, extParams, null);
    }

    public static void onPagePause(Object page, String spm, String bizCode, Map<String, String> extParams, String chInfo) {
        // Works on a copy, so adding chInfo leaves the caller's map unchanged.
        Map<String, String> ext = extParams == null ? new HashMap<String, String>() : new HashMap<String, String>(extParams);
        if (chInfo != null) {
            ext.put("chInfo", chInfo);
        }
        log("leavePage", spm, bizCode, ext, 2);
    }

    public static synchronized void onPageDestroy(Object page) {
        sPages.remove(page);
        // Afterwards getTopPage returns null until another page resumes.
        if (sTopPage.get() == page) {
            sTopPage = new WeakReference<Object>(null);
        }
    }

    public static synchronized Object getTopPage() {
        return sTopPage.get();
    }

    /** The spm of the page that was on top when the given page came up. */
    public static synchronized String getSrcSpm(Object page) {
        String[] info = page == null ? null : sPages.get(page);
        return info == null ? null : info[1];
    }

    public static void click(Object page, String spm, String bizCode) {
        click(page, spm, bizCode, null);
    }

    public static void click(Object page, String spm, String bizCode, Map<String, String> extParams) {
        log("clicked", spm, bizCode, extParams, 2);
    }

    public static void click(Object page, String spm, String bizCode, int loggerLevel, Map<String, String> extParams) {
        log("clicked", spm, bizCode, extParams, loggerLevel);
    }

    public static void click(Object page, String spm, String bizCode, Map<String, String> extParams, int loggerLevel) {
        log("clicked", spm, bizCode, extParams, loggerLevel);
    }

    public static void expose(Object page, String spm, String bizCode) {
        expose(page, spm, bizCode, null);
    }

    public static void expose(Object page, String spm, String bizCode, Map<String, String> extParams) {
        log("exposure", spm, bizCode, extParams, 2);
    }

    public static void expose(Object page, String spm, String bizCode, int loggerLevel, Map<String, String> extParams) {
        log("exposure", spm, bizCode, extParams, loggerLevel);
    }

    public static void expose(Object page, String spm, String bizCode, Map<String, String> extParams, int loggerLevel) {
        log("exposure", spm, bizCode, extParams, loggerLevel);
    }

    public static void log(String spm, String bizCode, Map<String, String> extParams) {
        log("event", spm, bizCode, extParams, 2);
    }

    /**
     * The behaviour name is the log event; spm goes into the seed id and bizCode into the user
     * case id. Level 2 is the default used by the overloads that take no level.
     */
    static void log(String behaviour, String spm, String bizCode, Map<String, String> extParams, int loggerLevel) {
        Behavor behavor = new Behavor();
        behavor.setSeedID(spm);
        behavor.setUserCaseID(bizCode);
        behavor.setLoggerLevel(loggerLevel);
        if (extParams != null) {
            behavor.setExtParam(extParams);
        }
        LoggerFactory.getBehavorLogger().event(behaviour, behavor);
    }

    private static String spmOf(Object page) {
        String[] info = page == null ? null : sPages.get(page);
        return info == null ? null : info[0];
    }
}
