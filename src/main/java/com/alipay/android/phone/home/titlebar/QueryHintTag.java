/*
 * Mutable holder for five strings: a background color and its Dark-named variant, a text, and a
 * text color with its Dark-named variant. Every setter stores its argument as given and every
 * getter returns the stored reference, so unset fields stay null and no value is checked. Each
 * method first offers the call to PatchProxy under its own id string when changeQuickRedirect is
 * set; the constructor uses "0", the getters "1" to "5", the setters "6" to "10" and toString
 * "11". If the proxy reports the call as handled, getters and toString return its result cast to
 * String and setters return without storing.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class QueryHintTag {
    
    /** Java patch 标识 */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * All five fields start as null because the constructor sets none of them.
     */
    private String bgColor;
    /**
     * Kept apart from bgColor; nothing in this class chooses between the two.
     */
    private String bgColorDark;
    private String text;
    private String textColor;
    private String textColorDark;
    
    /**
     * Beyond the patch hook the constructor does nothing, so a new tag has every field null.
     */
    public QueryHintTag() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public String getBgColor() {
        // A handled patch call returns the patch's result in place of the stored field.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Returns exactly what setBgColor stored, or null if it was never called.
        return bgColor;
    }

    public String getBgColorDark() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Read independently of bgColor, so callers have to pick the variant themselves.
        return bgColorDark;
    }
    
    public String getText() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // No trimming or defaulting; an empty string set earlier comes back empty.
        return text;
    }

    public String getTextColor() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "4", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Returns the raw stored string; no color parsing happens in this class.
        return textColor;
    }

    public String getTextColorDark() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Independent of getTextColor; a null here says nothing about the other field.
        return textColorDark;
    }
    
    public void setBgColor(String bgColor) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(bgColor, this, changeQuickRedirect, "6",
                    String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Stores the reference as given; null and empty values are accepted.
        this.bgColor = bgColor;
    }

    public void setBgColorDark(String bgColorDark) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(bgColorDark, this, changeQuickRedirect,
                    "7", String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Setting this leaves bgColor as it was.
        this.bgColorDark = bgColorDark;
    }
    
    public void setText(String text) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(text, this, changeQuickRedirect, "8",
                    String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // No length or content check is applied before storing.
        this.text = text;
    }

    public void setTextColor(String textColor) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(textColor, this, changeQuickRedirect, "9",
                    String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Stored as a plain string with no format check.
        this.textColor = textColor;
    }

    public void setTextColorDark(String textColorDark) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(textColorDark, this, changeQuickRedirect,
                    "10", String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Setting this leaves textColor as it was.
        this.textColorDark = textColorDark;
    }

    @Override
    public String toString() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "11", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Prints the three text fields first, then the two background fields, with each value in
        // quotes and null shown as null. Example: a tag with only text set to "new" prints
        // text='new' and the other four as 'null'.
        return "QueryHintAttachmentInfo{" +
            "text='" + text + '\'' +
            ", textColor='" + textColor + '\'' +
            ", textColorDark='" + textColorDark + '\'' +
            ", bgColor='" + bgColor + '\'' +
            ", bgColorDark='" + bgColorDark + '\'' +
            '}';
    }
}
