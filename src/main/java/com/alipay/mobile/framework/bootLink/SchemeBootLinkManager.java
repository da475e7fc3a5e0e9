package com.alipay.mobile.framework.bootLink;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * How a scheme start runs (skip the splash, skip the home page ...). Launch modes: 0 normal,
 * 1 and 2 the modes that skip the home page. No scheme is configured for a skip here, so every
 * scheme starts normally.
 */
public class SchemeBootLinkManager {
    private static final SchemeBootLinkManager INSTANCE = new SchemeBootLinkManager();
    private static final AtomicBoolean sTabLauncherLaunched = new AtomicBoolean();
    private static final AtomicBoolean sTabLauncherDestroyed = new AtomicBoolean();
    private volatile long startLauncherActivityTime;
    private volatile boolean nativeLandingPage;

    public static SchemeBootLinkManager getInstance() {
        return INSTANCE;
    }

    public int getSchemeLaunchMode(String schemeUrl, Bundle extras) {
        return 0;
    }

    public static boolean isClientHotStartup() {
        return SchemeUtil.isClientHotStartup();
    }

    /** Set once the home (tab launcher) activity has been started. */
    public static AtomicBoolean getsTabLauncherLaunched() {
        return sTabLauncherLaunched;
    }

    /** Set when a scheme launch cleared the activities, the home among them. */
    public static AtomicBoolean getTabLauncherDestroyed() {
        return sTabLauncherDestroyed;
    }

    public boolean skipSplash(String schemeUrl) {
        return false;
    }

    public boolean skipHomePage(String schemeUrl, String outBundleId) {
        return false;
    }

    public boolean supportBackToHomeWhenSkip(String schemeUrl) {
        return false;
    }

    public List<String> getBackToHomeBlackApps() {
        return Collections.emptyList();
    }

    /** Judges (and keeps) whether the scheme lands on a native page: a registered interceptor claims it. */
    public boolean isNativeLandingPage(String schemeUrl) {
        nativeLandingPage = ExtJumpSchemeInterceptorManager.getInstance().intercept(schemeUrl);
        return nativeLandingPage;
    }

    /** Web-core warm-up before a tiny-app link opens: config ext_scheme_preload_uc ("sync", "async"; unset = none). */
    public boolean isNeedSyncPreloadUc(Uri uri) {
        return "sync".equals(SimpleConfigGetter.INSTANCE.getConfig("ext_scheme_preload_uc"));
    }

    public boolean isNeedPreloadUc(Uri uri) {
        return "async".equals(SimpleConfigGetter.INSTANCE.getConfig("ext_scheme_preload_uc"));
    }

    /** How long a sync warm-up may hold the launch: config ext_scheme_preload_uc_timeout (ms, default 300). */
    public long getSyncPreloadUCTimeMills() {
        try {
            String value = SimpleConfigGetter.INSTANCE.getConfig("ext_scheme_preload_uc_timeout");
            return value == null ? 300 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 300;
        }
    }

    public void setStartLauncherActivityTime(long time) {
        startLauncherActivityTime = time;
    }

    /** The scheme launch is over: forget its state. */
    public void deInit(boolean tabLauncherLaunched, boolean tabLauncherDestroyed) {
        startLauncherActivityTime = 0;
        nativeLandingPage = false;
    }

    /** This client is not the lite variant that adds behaviour logs to verified scheme starts. */
    public boolean isAlipayLiteWithBehaviorLog() {
        return false;
    }
}
