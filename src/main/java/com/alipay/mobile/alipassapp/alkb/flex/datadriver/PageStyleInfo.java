/*
 * Holds a page's background colors as strings in light and dark variants, plus a top gradient with
 * light and dark start and end colors. isColorNormal reports whether the whole set is usable:
 * every color must be present and parseable by Color.parseColor.
 */
package com.alipay.mobile.alipassapp.alkb.flex.datadriver;

import android.graphics.Color;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public class PageStyleInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Color strings in a form Color.parseColor accepts, such as "#RRGGBB"; nothing checks them
     * until isColorNormal runs.
     */
    public String bgColor;
    public String darkBgColor;
    /**
     * Required: with no gradient, isColorNormal returns false even if both background colors are
     * valid.
     */
    public TopGradientBg topGradientBg;

    public PageStyleInfo() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
    public static class TopGradientBg {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String darkEndColor;
        public String darkStartColor;
        public String endColor;
        public String startColor;

        public TopGradientBg() {
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                }
            }
        }
    }

    /**
     * Checks all six colors together, so one bad value rejects the whole style; the parsed ints
     * are not kept.
     */
    public boolean isColorNormal() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (this.topGradientBg == null) {
            return false;
        }
        try {
            // Empty or null strings are rejected before parsing; if any one of the six is missing
            // the result is false.
            if (!TextUtils.isEmpty(this.bgColor) && !TextUtils.isEmpty(this.darkBgColor) && !TextUtils.isEmpty(this.topGradientBg.startColor) && !TextUtils.isEmpty(this.topGradientBg.endColor) && !TextUtils.isEmpty(this.topGradientBg.darkStartColor) && !TextUtils.isEmpty(this.topGradientBg.darkEndColor)) {
                // Parsed only to see whether it throws: "#FF8800" passes, while "#F80" makes
                // parseColor throw IllegalArgumentException, which is caught below and gives
                // false.
                Color.parseColor(this.bgColor);
                Color.parseColor(this.darkBgColor);
                Color.parseColor(this.topGradientBg.startColor);
                Color.parseColor(this.topGradientBg.endColor);
                Color.parseColor(this.topGradientBg.darkStartColor);
                Color.parseColor(this.topGradientBg.darkEndColor);
                return true;
            }
            return false;
        } catch (Exception e) {
            AlipassLogger.error("PageStyleInfo", e);
            return false;
        }
    }
}
