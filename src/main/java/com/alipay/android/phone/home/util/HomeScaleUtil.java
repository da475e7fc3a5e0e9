/*
 * Keeps the home page's text-size gear and scale factor as static state, starting at gear 1 and
 * scale 1.0, and uses them to turn dp values into scaled pixels. updateTextSizeGear refreshes both
 * values from the text size service unless a config switch forces the defaults. getScale and
 * getSizeGear only read the cached values. onDestroy drops the cached service and restores the
 * defaults. Each method first offers its call to the patch proxy and returns the proxy's result
 * when the proxy reports support.
 */
package com.alipay.android.phone.home.util;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.textsize.SizeUtil;
import com.alipay.mobile.framework.service.textsize.TextSizeService;

/**
 * 首页大字缩放工具类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeScaleUtil {
    /**
     * When this is non-null, each method asks PatchProxy whether a patch replaces its body; while
     * it stays null, the local code always runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeScaleUtil() {
        if(changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if(constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Static cache shared by all callers; it stays at gear 1 and scale 1.0 until
     * updateTextSizeGear gets a service to read.
     */
    private static int               homeSizeGear   = 1;
    private static float             homeScaleRate  = 1.0f;
    /**
     * Looked up lazily by the first update and kept until onDestroy clears it.
     */
    private static TextSizeService   textSizeService;

    public static int getPxWithScale(Context context, float dimen) {
        if(changeQuickRedirect != null) {
            Object[] args = new Object[]{context, Float.valueOf(dimen), Context.class, float.class, int.class};
            // isSupported means the patch produced the answer, so the cast result is returned and
            // the local computation is skipped.
            PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, "1");
            if(proxyResult.isSupported) {
                return ((Integer)proxyResult.result).intValue();
            }
        }
        // The dp value is converted to pixels first, then multiplied by the scale and truncated
        // toward zero. For example, 30 px at scale 1.15 gives 34.5, which becomes 34.
        return (int) (DensityUtil.dip2px(context, dimen) * getScale());
    }

    /**
     * 获取当前大字scale,默认为1.0
     */
    public static float getScale() {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "2", float.class);
            if(proxyResult.isSupported) {
                return ((Float)proxyResult.result).floatValue();
            }
        }
        return homeScaleRate;
    }

    /**
     * 获取当前大字档位,默认为1
     */
    public static int getSizeGear() {
        if(changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "3", int.class);
            if(proxyResult.isSupported) {
                return ((Integer)proxyResult.result).intValue();
            }
        }
        return homeSizeGear;
    }

    public static void onDestroy() {
        if(changeQuickRedirect != null && PatchProxy.proxy(null, changeQuickRedirect, "4", void.class).isSupported) {
            return;
        }
        textSizeService = null;
        homeSizeGear = 1;
        homeScaleRate = 1.0f;
    }

    public static void updateTextSizeGear() {
        if(changeQuickRedirect != null && PatchProxy.proxy(null, changeQuickRedirect, "5", void.class).isSupported) {
            return;
        }
        String rollbackKey = "HOME_FONTSIZE_SCALE_ROLLBACK";
        // Boolean.parseBoolean is true only for "true" in any letter case, so a null or other
        // value keeps scaling active.
        String fontSizeScaleRollback = SimpleConfigGetter.INSTANCE.getConfig(rollbackKey);
        if(Boolean.parseBoolean(fontSizeScaleRollback)) {
            LoggerFactory.getTraceLogger().info("AlipayHome_HomeScaleUtil", "updateTextSizeGear... config roll back");
            // Rollback forces the defaults but leaves any cached service in place for a later
            // update.
            homeSizeGear = 1;
            homeScaleRate = 1.0f;
            return;
        }
        // The lookup happens once; if it yields null, the next call tries again.
        if(textSizeService == null) {
            textSizeService = ((TextSizeService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(TextSizeService.class.getName()));
        }
        // Without a service, the previous gear and scale are kept rather than reset.
        if(textSizeService != null) {
            homeSizeGear = textSizeService.getSizeGear();
            // The scale is always derived from the gear just read, so the two cached values stay
            // consistent.
            homeScaleRate = SizeUtil.getScale(homeSizeGear);
        }
        LoggerFactory.getTraceLogger().info("AlipayHome_HomeScaleUtil", "CurrentTextSizeGear... " + homeScaleRate);
    }
}
