/*
 * Static helpers that send diagnostic events through the logging framework. logOversizedIcon
 * reports an icon drawable that is missing or larger than a 70 dp limit. logInvalidCacheData
 * records a behaviour event naming the first reason a cached bitmap could not be used.
 * logEventWithReason sends a fixed event with a caller-supplied reason. The icon limit is computed
 * lazily into a shared static field on first use.
 */
package com.alipay.android.phone.home.log;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class EventLogUtils {
    /**
     * Pixel limit for both icon width and height. 0 means not yet computed; the first non-null
     * drawable fills it from 70 dp, and later calls reuse that value.
     */
    public static int maxIconSize;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logOversizedIcon(String tag, boolean flag,
                                        Drawable drawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = {tag, flag, drawable, String.class, boolean.class, Drawable.class, void.class};
            if (PatchProxy.proxy(os, null, redirect, "0").isSupported) {
                return;
            }
        }
        String str;
        if (drawable == null) {
            // A null drawable is always reported, for example as "tag::true:drawable empty".
            str = tag + "::" + flag + ":drawable empty";
        } else {
            int i = drawable.getIntrinsicWidth();
            int j = drawable.getIntrinsicHeight();
            if (maxIconSize == 0) {
                // Depends on the application's screen density, so the pixel value varies by
                // device; at density 3, 70 dp is roughly 210 px.
                maxIconSize = DensityUtil.dip2px(LoggerFactory.getLogContext().getApplicationContext(), 70.0F);
            }
            // Either side over the limit triggers a report. With a limit of 210, a 220x100 icon
            // gives the reason "tag::false:210:220:100", with width before height. Icons within
            // the limit return here and send nothing.
            if ((j > maxIconSize) || (i > maxIconSize)) {
                str = tag + "::" + flag + ":" + maxIconSize + ":" + i + ":" + j;
                HomeLoggerUtils.error("logAppIconTooLarge", "width" + drawable.getIntrinsicWidth() + "height" + drawable.getIntrinsicHeight());
            } else {
                return;
            }
        }
        // Reached only for a null or oversized drawable, with str holding the reason built above.
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("104895");
        builder.setBizType("ALIPAYHOME");
        builder.setLoggerLevel(2);
        builder.addExtParam("reason", str);
        builder.build().send();
    }

    public static void logInvalidCacheData(@Nullable GeneralBitmapCacheUtil.BitmapResultHolder holder, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = {holder, view, GeneralBitmapCacheUtil.BitmapResultHolder.class, View.class, void.class};
            if (PatchProxy.proxy(os, null, redirect, "1").isSupported) {
                return;
            }
        }
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("135");
        behavor.setUserCaseID("fake_grid_can_not_use_image");
        String str;
        // The checks run in this order and the first match wins, so the event names only the
        // earliest problem, even when several apply.
        if (holder == null) {
            str = "bitmapResultHolder_null";
            behavor.setParam1("bitmapResultHolder_null");
        } else if (holder.cacheBitmap == null) {
            str = "cacheBitmap_null";
            behavor.setParam1("cacheBitmap_null");
        } else if (view == null) {
            str = "targetView_null";
            behavor.setParam1("targetView_null");
        } else if (!holder.isLoaded) {
            str = "not_loaded";
            behavor.setParam1("not_loaded");
        } else {
            // When every check passes, "unknown" goes to the debug log, but no param1 is set on
            // the behaviour event.
            str = "unknown";
        }
        HomeLoggerUtils.debug("EventLogUtils_hf", "cache data invalid. reason:" + str);
        // The behaviour event is sent in every branch, the unknown case included.
        LoggerFactory.getBehavorLogger().event("event", behavor);
    }

    /**
     * Sends a fixed event at logger level 2 under the same business type as the icon report,
     * passing the reason through unchanged.
     */
    public static void logEventWithReason(String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(reason, null, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("1048122");
        builder.setBizType("ALIPAYHOME");
        builder.setLoggerLevel(2);
        builder.addExtParam("reason", reason);
        builder.build().send();
    }
}
