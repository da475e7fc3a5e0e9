package com.alipay.mobile.common.logging.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.mobile.base.config.SimpleConfigGetter;

import java.util.Arrays;
import java.util.List;

/** Keeps the scheme URI the app was last opened with, for the code that reads its parameters later. */
public class ExtSchemeJudge {
    private static final ExtSchemeJudge INSTANCE = new ExtSchemeJudge();
    /** The scheme URI of the last external launch (after the launcher's rewrites), null without one. */
    public volatile Uri mOriginSchemeUri;
    /** Kind of link the last external launch was (3: into the cashier); 0 while no launch classified it. */
    private volatile int mLinkType;

    /** App ids whose scheme launches take the speed path (config ext_scheme_speed_white_list, comma-separated), read at each launch. */
    public static volatile List<String> mWhiteList;

    public static ExtSchemeJudge getInstance() {
        return INSTANCE;
    }

    public int getLinkType() {
        return mLinkType;
    }

    /** A scheme launch starts with uri. */
    public void init(Uri uri) {
        mOriginSchemeUri = uri;
        String apps = SimpleConfigGetter.INSTANCE.getConfig("ext_scheme_speed_white_list");
        mWhiteList = TextUtils.isEmpty(apps) ? null : Arrays.asList(apps.split(","));
    }

    /** Whether the last external launch lands on a native page. */
    public static boolean isIsNativeLanding() {
        Uri uri = INSTANCE.mOriginSchemeUri;
        return uri != null && isNativeLandingPage(uri.toString());
    }

    /** The launcher replaced the intent: keep its URI. */
    public void schemeUriChangeIfNeed(Uri uri, Intent intent) {
        if (uri != null && !uri.equals(mOriginSchemeUri)) {
            mOriginSchemeUri = uri;
        }
    }

    /** Config ext_scheme_native_landing: comma-separated url prefixes whose schemes open a native page. */
    public static boolean isNativeLandingPage(String scheme) {
        String config = SimpleConfigGetter.INSTANCE.getConfig("ext_scheme_native_landing");
        if (TextUtils.isEmpty(config) || TextUtils.isEmpty(scheme)) {
            return false;
        }
        for (String prefix : config.split(",")) {
            if (!prefix.trim().isEmpty() && scheme.startsWith(prefix.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Hot boot re-init of a scheme launch, on unless config ext_scheme_hot_boot is "NO". */
    public static boolean isEnableHotBoot(Uri uri) {
        return !"NO".equals(SimpleConfigGetter.INSTANCE.getConfig("ext_scheme_hot_boot"));
    }

    public boolean isSkipHome() {
        return "YES".equals(SimpleConfigGetter.INSTANCE.getConfig("ext_scheme_skip_home"));
    }

    public boolean isMainConnectDelayPush() {
        return "YES".equals(SimpleConfigGetter.INSTANCE.getConfig("ext_scheme_main_connect_delay_push"));
    }

    public boolean getExtSchemeAPInstantStartApp() {
        return "YES".equals(SimpleConfigGetter.INSTANCE.getConfig("ext_scheme_ap_instant_startapp"));
    }
}
