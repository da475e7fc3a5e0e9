/*
 * Holds paragraph text settings: colour, font size, line height and spacing after and before the
 * paragraph, built with create() and adjusted through chained setters that store raw values and
 * return the same object. Reads of lineHeight, paragraphSpacing and paragraphSpacingBefore
 * multiply the stored value by a factor from MarkdownProductStyles only when that factor is above
 * 0 and not 1, truncating the product to int; fontSize() goes through scaleFontSize, and fontColor
 * is returned as stored. Each method returns the redirect proxy's result instead when
 * changeQuickRedirect is set and the proxy reports isSupported.
 */
package io.noties.markwon.core.styles;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.core.MarkdownProductStyles;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class ParagraphStyle {
    // Set by the hotfix framework to redirect method calls to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    private int fontColor;
    private float fontSize;
    private int lineHeight;
    private int paragraphSpacing;
    /**
     * Starts at 0, unlike paragraphSpacing.
     */
    private int paragraphSpacingBefore;

    /**
     * If a redirect returns a ConstructorCode, afterSuper(this) runs and the early return skips
     * the default below, leaving paragraphSpacing at 0 rather than -1.
     */
    public ParagraphStyle() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // The -1 default is scaled like any other value: with a spacing factor of 2 the getter
        // returns -2, and with 1.5 it returns (int)(-1.5) = -1 because the cast truncates toward
        // zero.
        this.paragraphSpacing = -1;
    }

    public static ParagraphStyle create() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "1", ParagraphStyle.class);
            if (proxy.isSupported) {
                return (ParagraphStyle) proxy.result;
            }
        }
        return new ParagraphStyle();
    }

    public int fontColor() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.fontColor;
    }

    public ParagraphStyle fontColor(int fontColor) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(fontColor), this, changeQuickRedirect, "3", Integer.TYPE, ParagraphStyle.class);
            if (proxy.isSupported) {
                return (ParagraphStyle) proxy.result;
            }
        }
        this.fontColor = fontColor;
        return this;
    }

    public float fontSize() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", Float.TYPE);
            if (proxy.isSupported) {
                return ((Float) proxy.result).floatValue();
            }
        }
        // The stored size is scaled on each read, so a size set with fontSize(float) is not
        // returned unchanged unless scaleFontSize leaves it so.
        return MarkdownProductStyles.scaleFontSize(this.fontSize);
    }

    public ParagraphStyle fontSize(float fontSize) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Float.valueOf(fontSize), this, changeQuickRedirect, "5", Float.TYPE, ParagraphStyle.class);
            if (proxy.isSupported) {
                return (ParagraphStyle) proxy.result;
            }
        }
        this.fontSize = fontSize;
        return this;
    }

    public int lineHeight() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "6", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // A factor of 0 or below, or exactly 1, leaves the stored height untouched; otherwise the
        // product is cast to int, dropping the fraction. E.g. 30 with factor 1.5 gives 45, and 30
        // with factor 1.25 gives 37.5, returned as 37.
        if (MarkdownProductStyles.getLineHeightFactor() > 0.0f && MarkdownProductStyles.getLineHeightFactor() != 1.0f) {
            return (int) (this.lineHeight * MarkdownProductStyles.getLineHeightFactor());
        }
        return this.lineHeight;
    }

    public ParagraphStyle lineHeight(int lineHeight) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(lineHeight), this, changeQuickRedirect, "7", Integer.TYPE, ParagraphStyle.class);
            if (proxy.isSupported) {
                return (ParagraphStyle) proxy.result;
            }
        }
        // Store the unscaled height; feeding back a value read from lineHeight() would apply the
        // factor again on the next read.
        this.lineHeight = lineHeight;
        return this;
    }

    public int paragraphSpacing() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "8", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Same rule as lineHeight() but with getSpacingFactor(); e.g. 16 with factor 0.8 gives
        // 12.8, returned as 12.
        if (MarkdownProductStyles.getSpacingFactor() > 0.0f && MarkdownProductStyles.getSpacingFactor() != 1.0f) {
            return (int) (this.paragraphSpacing * MarkdownProductStyles.getSpacingFactor());
        }
        return this.paragraphSpacing;
    }

    public ParagraphStyle paragraphSpacing(int paragraphSpacing) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(paragraphSpacing), this, changeQuickRedirect, "9", Integer.TYPE, ParagraphStyle.class);
            if (proxy.isSupported) {
                return (ParagraphStyle) proxy.result;
            }
        }
        this.paragraphSpacing = paragraphSpacing;
        return this;
    }

    public int paragraphSpacingBefore() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "10", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Uses its own getSpacingBeforeFactor(), so spacing before and after a paragraph can be
        // scaled differently; e.g. 10 with factor 1.5 gives 15, and with a factor of 0 the stored
        // 10 is returned.
        if (MarkdownProductStyles.getSpacingBeforeFactor() > 0.0f && MarkdownProductStyles.getSpacingBeforeFactor() != 1.0f) {
            return (int) (this.paragraphSpacingBefore * MarkdownProductStyles.getSpacingBeforeFactor());
        }
        return this.paragraphSpacingBefore;
    }

    public ParagraphStyle paragraphSpacingBefore(int paragraphSpacingBefore) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(paragraphSpacingBefore), this, changeQuickRedirect, "11", Integer.TYPE, ParagraphStyle.class);
            if (proxy.isSupported) {
                return (ParagraphStyle) proxy.result;
            }
        }
        // Kept raw, as with the other spacing setters; the factor is applied only when
        // paragraphSpacingBefore() reads it.
        this.paragraphSpacingBefore = paragraphSpacingBefore;
        return this;
    }
}
