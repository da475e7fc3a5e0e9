/*
 * Holds the display settings for a link as a mutable value object: a colour, a spacing, an icon
 * string, a bold flag and an underline flag. Instances come from create() or create(...) and are
 * then adjusted through chained setters, each of which writes one field and returns the same
 * object, while the getters of the same name read it back unchanged. Every method first checks the
 * static changeQuickRedirect and, when the proxy reports isSupported, returns the proxy's result
 * instead of running its own body, so redirected code can override any getter, setter or factory.
 */
package io.noties.markwon.core.styles;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class LinkStyle {
    // Set by the hotfix framework to redirect method calls to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Spacing is kept as an int and returned by space() with no scaling, unlike the font sizes and
     * spacings in the other style classes of this package.
     */
    private int space;
    /**
     * Starts as null and stays null unless icon(String) or create(...) sets it, so readers of
     * icon() must handle null.
     */
    private String icon;
    private int fontColor;
    private boolean isBold;
    private boolean underline;

    /**
     * When a redirect is installed and hands back a ConstructorCode, afterSuper(this) runs and the
     * constructor returns early, which skips the underline default below and leaves underline
     * false.
     */
    public LinkStyle() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Links are underlined unless told otherwise; the other fields keep the Java defaults of
        // 0, null and false.
        this.underline = true;
    }

    public static LinkStyle create() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "1", LinkStyle.class);
            if (proxy.isSupported) {
                return (LinkStyle) proxy.result;
            }
        }
        return new LinkStyle();
    }

    /**
     * Builds a fully specified style in one call; every field is assigned after construction, so
     * the constructor's underline default is overwritten by the underline argument. The parameter
     * order differs from the field order: fontColor comes first, then space.
     */
    public static LinkStyle create(int fontColor, int space, String icon, boolean underline, boolean isBold) {
        if (changeQuickRedirect != null) {
            // The proxy receives the five argument values, then their five parameter types, then
            // the return type, all packed into a single array.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(fontColor), Integer.valueOf(space), icon, Boolean.valueOf(underline), Boolean.valueOf(isBold), Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE, Boolean.TYPE, LinkStyle.class}, null, changeQuickRedirect, "2");
            if (proxy.isSupported) {
                return (LinkStyle) proxy.result;
            }
        }
        LinkStyle linkStyle = new LinkStyle();
        linkStyle.fontColor = fontColor;
        linkStyle.space = space;
        linkStyle.icon = icon;
        linkStyle.underline = underline;
        linkStyle.isBold = isBold;
        return linkStyle;
    }

    public int fontColor() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.fontColor;
    }

    /**
     * Setters store the value and return this, so calls chain, e.g.
     * create().fontColor(c).underline(false).
     */
    public LinkStyle fontColor(int fontColor) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(fontColor), this, changeQuickRedirect, "4", Integer.TYPE, LinkStyle.class);
            if (proxy.isSupported) {
                return (LinkStyle) proxy.result;
            }
        }
        this.fontColor = fontColor;
        return this;
    }

    /**
     * Accepts null, which puts the icon back into the unset state that icon() reports as null.
     */
    public LinkStyle icon(String icon) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(icon, this, changeQuickRedirect, "5", String.class, LinkStyle.class);
            if (proxy.isSupported) {
                return (LinkStyle) proxy.result;
            }
        }
        this.icon = icon;
        return this;
    }

    public String icon() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "6", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.icon;
    }

    public LinkStyle isBold(boolean isBold) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Boolean.valueOf(isBold), this, changeQuickRedirect, "7", Boolean.TYPE, LinkStyle.class);
            if (proxy.isSupported) {
                return (LinkStyle) proxy.result;
            }
        }
        this.isBold = isBold;
        return this;
    }

    public boolean isBold() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "8", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.isBold;
    }

    public int space() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "9", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.space;
    }

    public LinkStyle space(int space) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(space), this, changeQuickRedirect, "10", Integer.TYPE, LinkStyle.class);
            if (proxy.isSupported) {
                return (LinkStyle) proxy.result;
            }
        }
        this.space = space;
        return this;
    }

    /**
     * Passing false here turns off the underline that the constructor enables by default.
     */
    public LinkStyle underline(boolean underline) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Boolean.valueOf(underline), this, changeQuickRedirect, "11", Boolean.TYPE, LinkStyle.class);
            if (proxy.isSupported) {
                return (LinkStyle) proxy.result;
            }
        }
        this.underline = underline;
        return this;
    }

    public boolean underline() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "12", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.underline;
    }
}
