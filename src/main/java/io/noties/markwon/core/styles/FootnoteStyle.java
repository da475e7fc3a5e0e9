/*
 * Holds the display settings for a footnote marker and its pop-up: text and background colors,
 * boldness, a font size, an icon-style size, a pop-up background color and a pop-up font size.
 * Every accessor first checks the static patchRedirect. When it is set and PatchProxy reports the
 * call as supported, the proxied result is returned and the field is left untouched. Otherwise
 * setters store the value and return this so calls can be chained. The fontSize and size getters
 * rescale the stored value through MarkdownProductStyles, so they need not return what was set.
 */
package io.noties.markwon.core.styles;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.core.MarkdownProductStyles;

/**
 * A mutable style holder with no validation: any int or float is accepted, including zero and
 * negative sizes.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class FootnoteStyle {
    /**
     * Static and shared by every instance; while it is null, each method skips the proxy check and
     * runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private int backgroundColor;
    private boolean bold;
    private float fontSize;
    private int popBackgroundColor;
    /**
     * The constructor never assigns this, so it stays 0 until popFontSize(int) is called.
     */
    private int popFontSize;
    /**
     * Also left at 0 by the constructor, so size() returns 0 whatever the icon factor is until
     * size(float) is called.
     */
    private float size;
    private int textColor;

    public FootnoteStyle() {
        if (patchRedirect != null) {
            // The "0" id selects this constructor in the proxy; a null code means the defaults
            // below are applied.
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            // A patched constructor takes over and skips the default values below
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.backgroundColor = 504788991;
        this.textColor = -15841126;
        this.bold = false;
        this.fontSize = 20.0f;
        this.popBackgroundColor = -1116674;
    }

    public static FootnoteStyle create() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "3", FootnoteStyle.class);
            if (proxy.isSupported) {
                return (FootnoteStyle) proxy.result;
            }
        }
        // A plain constructor call, so the result carries the defaults unless the constructor
        // itself is redirected.
        return new FootnoteStyle();
    }

    public static FootnoteStyle create(int textColor, int backgroundColor) {
        if (patchRedirect != null) {
            // Unlike the single-argument calls, both boxed values and the parameter and return
            // types go into one array.
            Object[] args = new Object[]{Integer.valueOf(textColor), Integer.valueOf(backgroundColor), int.class, int.class, FootnoteStyle.class};
            PatchProxyResult proxy = PatchProxy.proxy(args, null, patchRedirect, "4");
            if (proxy.isSupported) {
                return (FootnoteStyle) proxy.result;
            }
        }
        // Only the two colors are overridden; bold, fontSize and popBackgroundColor keep the
        // constructor defaults, and size and popFontSize stay 0.
        return new FootnoteStyle().textColor(textColor).backgroundColor(backgroundColor);
    }

    public int textColor() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "15", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Returned as stored, with no scaling, unlike fontSize() and size().
        return this.textColor;
    }

    public FootnoteStyle textColor(int textColor) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(textColor), this, patchRedirect, "16", int.class, FootnoteStyle.class);
            if (proxy.isSupported) {
                return (FootnoteStyle) proxy.result;
            }
        }
        this.textColor = textColor;
        return this;
    }

    public int backgroundColor() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "1", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.backgroundColor;
    }

    public FootnoteStyle backgroundColor(int backgroundColor) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(backgroundColor), this, patchRedirect, "2", int.class, FootnoteStyle.class);
            if (proxy.isSupported) {
                return (FootnoteStyle) proxy.result;
            }
        }
        this.backgroundColor = backgroundColor;
        return this;
    }

    public float fontSize() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "5", float.class);
            if (proxy.isSupported) {
                return ((Float) proxy.result).floatValue();
            }
        }
        // The stored value is passed through MarkdownProductStyles.scaleFontSize, so after
        // fontSize(20f) this can return something other than 20; the setter always takes the
        // unscaled value.
        return MarkdownProductStyles.scaleFontSize(this.fontSize);
    }

    public FootnoteStyle fontSize(float fontSize) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Float.valueOf(fontSize), this, patchRedirect, "6", float.class, FootnoteStyle.class);
            if (proxy.isSupported) {
                return (FootnoteStyle) proxy.result;
            }
        }
        // Stores the raw value; scaling happens only on read, so setting the same value twice
        // never compounds the scale.
        this.fontSize = fontSize;
        return this;
    }

    public boolean isBold() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "8", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.bold;
    }

    /**
     * Overloads the getter name with a boolean parameter; the getter uses proxy id "8" and this
     * setter uses "7", so the two must not be swapped.
     */
    public FootnoteStyle isBold(boolean bold) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Boolean.valueOf(bold), this, patchRedirect, "7", boolean.class, FootnoteStyle.class);
            if (proxy.isSupported) {
                return (FootnoteStyle) proxy.result;
            }
        }
        this.bold = bold;
        return this;
    }

    public float size() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "13", float.class);
            if (proxy.isSupported) {
                return ((Float) proxy.result).floatValue();
            }
        }
        // The factor applies only when it is positive and not 1. For example, a size of 12 with a
        // factor of 1.5 gives 18, while a factor of 0, a negative factor or exactly 1 returns 12
        // as stored.
        if (MarkdownProductStyles.getIconFactor() > 0.0f && MarkdownProductStyles.getIconFactor() != 1.0f) {
            return this.size * MarkdownProductStyles.getIconFactor();
        }
        return this.size;
    }

    public FootnoteStyle size(float size) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Float.valueOf(size), this, patchRedirect, "14", float.class, FootnoteStyle.class);
            if (proxy.isSupported) {
                return (FootnoteStyle) proxy.result;
            }
        }
        // Stores the unscaled size; size() applies the icon factor at read time, so later changes
        // to the factor take effect without resetting this field.
        this.size = size;
        return this;
    }

    public int popBackgroundColor() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "9", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.popBackgroundColor;
    }

    public FootnoteStyle popBackgroundColor(int popBackgroundColor) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(popBackgroundColor), this, patchRedirect, "10", int.class, FootnoteStyle.class);
            if (proxy.isSupported) {
                return (FootnoteStyle) proxy.result;
            }
        }
        // Independent of backgroundColor; changing one never updates the other.
        this.popBackgroundColor = popBackgroundColor;
        return this;
    }

    public int popFontSize() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "11", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.popFontSize;
    }

    public FootnoteStyle popFontSize(int popFontSize) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(popFontSize), this, patchRedirect, "12", int.class, FootnoteStyle.class);
            if (proxy.isSupported) {
                return (FootnoteStyle) proxy.result;
            }
        }
        // Kept as an int, unlike fontSize, and popFontSize() returns it without any scaling.
        this.popFontSize = popFontSize;
        return this;
    }
}
