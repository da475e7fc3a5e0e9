/*
 * Holds text settings (colour, size, bold) plus two int spacing values and a Shape for one style
 * element, built with create() and adjusted through chained setters that return the same object.
 * Getters return the stored values as set, except fontSize(), which passes the stored size through
 * MarkdownProductStyles.scaleFontSize, so setters store the unscaled size and readers get the
 * scaled one. Each method returns the redirect proxy's result instead of running its own body when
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
public class OrderStyle {
    // Set by the hotfix framework to redirect method calls to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    private int fontColor;
    private float fontSize;
    private boolean bold;
    private int leading;
    private int leadingSpacing;
    /**
     * Null until setShape is called; shape() returns it as is, so callers see null when no shape
     * was given.
     */
    private Shape shape;

    /**
     * If a redirect returns a ConstructorCode, afterSuper(this) runs and the early return skips
     * the bold default below, leaving bold false.
     */
    public OrderStyle() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Text is bold by default; fontSize starts at 0, the spacing values at 0 and shape at
        // null.
        this.bold = true;
    }

    public static OrderStyle create() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "1", OrderStyle.class);
            if (proxy.isSupported) {
                return (OrderStyle) proxy.result;
            }
        }
        return new OrderStyle();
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

    public OrderStyle fontColor(int fontColor) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(fontColor), this, changeQuickRedirect, "3", Integer.TYPE, OrderStyle.class);
            if (proxy.isSupported) {
                return (OrderStyle) proxy.result;
            }
        }
        this.fontColor = fontColor;
        return this;
    }

    /**
     * Scaling is applied on every read, not on write, so the result is whatever
     * scaleFontSize(stored) yields at call time; fontSize(14f) followed by fontSize() returns
     * scaleFontSize(14), not necessarily 14.
     */
    public float fontSize() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", Float.TYPE);
            if (proxy.isSupported) {
                return ((Float) proxy.result).floatValue();
            }
        }
        return MarkdownProductStyles.scaleFontSize(this.fontSize);
    }

    /**
     * Store the raw size here; passing in a value read back from fontSize() would send it through
     * scaleFontSize a second time on the next read.
     */
    public OrderStyle fontSize(float fontSize) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Float.valueOf(fontSize), this, changeQuickRedirect, "5", Float.TYPE, OrderStyle.class);
            if (proxy.isSupported) {
                return (OrderStyle) proxy.result;
            }
        }
        this.fontSize = fontSize;
        return this;
    }

    /**
     * The setter shares the name isBold with the getter and is told apart only by its boolean
     * parameter; it writes the bold field and returns this.
     */
    public OrderStyle isBold(boolean bold) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Boolean.valueOf(bold), this, changeQuickRedirect, "6", Boolean.TYPE, OrderStyle.class);
            if (proxy.isSupported) {
                return (OrderStyle) proxy.result;
            }
        }
        this.bold = bold;
        return this;
    }

    public boolean isBold() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "7", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.bold;
    }

    /**
     * leading and leadingSpacing are returned exactly as stored, with no factor from
     * MarkdownProductStyles applied, unlike fontSize().
     */
    public int leading() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "8", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.leading;
    }

    public OrderStyle leading(int leading) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(leading), this, changeQuickRedirect, "9", Integer.TYPE, OrderStyle.class);
            if (proxy.isSupported) {
                return (OrderStyle) proxy.result;
            }
        }
        this.leading = leading;
        return this;
    }

    public int leadingSpacing() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "10", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.leadingSpacing;
    }

    public OrderStyle leadingSpacing(int leadingSpacing) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(leadingSpacing), this, changeQuickRedirect, "11", Integer.TYPE, OrderStyle.class);
            if (proxy.isSupported) {
                return (OrderStyle) proxy.result;
            }
        }
        this.leadingSpacing = leadingSpacing;
        return this;
    }

    /**
     * Unlike the other setters this one carries a set prefix while its getter is shape(); it still
     * returns this for chaining and accepts null.
     */
    public OrderStyle setShape(Shape shape) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(shape, this, changeQuickRedirect, "12", Shape.class, OrderStyle.class);
            if (proxy.isSupported) {
                return (OrderStyle) proxy.result;
            }
        }
        this.shape = shape;
        return this;
    }

    public Shape shape() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "13", Shape.class);
            if (proxy.isSupported) {
                return (Shape) proxy.result;
            }
        }
        return this.shape;
    }
}
