/*
 * Mutable holder for three strings, text, textColor and textColorDark, with a getter and setter
 * for each and a toString that prints all three. No method checks or changes a value: setters
 * store what they are given and getters return it, so fields stay null until set. Each method
 * first offers the call to PatchProxy under its own id string when changeQuickRedirect is set; the
 * constructor uses "0", the getters "1" to "3", the setters "4" to "6" and toString "7". When the
 * proxy reports it handled the call, a getter or toString casts and returns its result, and a
 * setter returns without storing anything.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class QueryHintAttachmentInfo {
    
    /** Java patch 标识 */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * None of these is set by the constructor, so each starts as null.
     */
    private String text;
    private String textColor;
    /**
     * Stored and returned apart from textColor; nothing in this class picks one of the two.
     */
    private String textColorDark;
    
    /**
     * Beyond the patch hook the constructor does nothing, so a new object has all fields null.
     */
    public QueryHintAttachmentInfo() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public String getText() {
        // A handled patch call returns the patch's result in place of the field.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Returns the stored reference unchanged, or null if setText was never called.
        return text;
    }

    public String getTextColor() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return textColor;
    }

    public String getTextColorDark() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return textColorDark;
    }

    public void setText(String text) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(text, this, changeQuickRedirect, "4",
                    String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Stores the value as given; null and empty strings are accepted without checks.
        this.text = text;
    }

    public void setTextColor(String textColor) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(textColor, this, changeQuickRedirect, "5",
                    String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Kept as a plain string; no color parsing or format check happens here.
        this.textColor = textColor;
    }

    public void setTextColorDark(String textColorDark) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(textColorDark, this, changeQuickRedirect,
                    "6", String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Stored apart from textColor, so setting one never changes the other.
        this.textColorDark = textColorDark;
    }

    @Override
    public String toString() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "7", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        // Null fields print as the word null inside quotes, so a fresh object prints text='null',
        // textColor='null' and textColorDark='null'.
        return "QueryHintAttachmentInfo{" +
            "text='" + text + '\'' +
            ", textColor='" + textColor + '\'' +
            ", textColorDark='" + textColorDark + '\'' +
            '}';
    }
}
