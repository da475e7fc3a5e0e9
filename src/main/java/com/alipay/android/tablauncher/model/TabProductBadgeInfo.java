/*
 * Describes a product-driven badge for one tab whose style string selects which fields matter.
 * unreadCount matters for point and number badges, content for text badges, and image, productId
 * and content for image-with-text corners. isNoneStyle decides from those same fields whether
 * anything is to be shown. equals and hashCode compare only the fields the style uses and treat
 * every none-style badge of a tab as one value. getStyleLevel ranks the badge through hasNum,
 * hasText and hasPoint.
 */
package com.alipay.android.tablauncher.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher")
public class TabProductBadgeInfo extends TabBadgeBaseInfo {
    // Hot-patch hook: when set, calls are routed through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Style values compared against the style field. STYLE_IMAGE_CORNER holds "image_text" and
     * STYLE_NUM holds "number", and the methods below compare against these literal strings.
     */
    public static final String STYLE_NONE = "none";
    public static final String STYLE_POINT = "point";
    public static final String STYLE_NUM = "number";
    public static final String STYLE_TEXT = "text";
    public static final String STYLE_IMAGE_CORNER = "image_text";
    public String style;
    /**
     * Count behind point and number badges. Zero makes a badge none style unless its style is text
     * or image_text. A negative count is not none style, yet it still shows no point or number.
     */
    public int unreadCount;
    public String content;
    public String productId;
    /**
     * Only compared, hashed and checked for presence. An image_text badge needs either this or
     * content to count as shown.
     */
    public Bitmap image;
    public String smpExtParams;
    public boolean isBadgeRequest = false;

    public TabProductBadgeInfo() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Used for point and number badges, where unreadCount is the field that equality and hashing
     * look at.
     */
    public TabProductBadgeInfo(String tabId, String style, int unreadCount) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{tabId, style, Integer.valueOf(unreadCount)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tabId = tabId;
        this.style = style;
        this.unreadCount = unreadCount;
    }

    /**
     * Fits text-style badges, whose equality rests on tabId, style and content.
     */
    public TabProductBadgeInfo(String tabId, String style, String content) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{tabId, style, content});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tabId = tabId;
        this.style = style;
        this.content = content;
    }

    public TabProductBadgeInfo(String tabId, String style, String content, String smpExtParams) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "4", new Object[]{tabId, style, content, smpExtParams});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tabId = tabId;
        this.style = style;
        this.content = content;
        this.smpExtParams = smpExtParams;
    }

    /**
     * Full form for image_text badges, the only style whose equality also covers image and
     * productId.
     */
    public TabProductBadgeInfo(String tabId, String style, String productId, Bitmap image, String content) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "3", new Object[]{tabId, style, productId, image, content});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tabId = tabId;
        this.style = style;
        this.productId = productId;
        this.image = image;
        this.content = content;
    }

    public boolean equals(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "5", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (this == o) {
            return true;
        } else {
            // Computed once here and reused for the same-tab none-style shortcut below.
            boolean noneStyle = this.isNoneStyle();
            if (noneStyle && o == null) {
                return true;
            } else if (!(o instanceof TabProductBadgeInfo)) {
                return false;
            } else {
                TabProductBadgeInfo that = (TabProductBadgeInfo)o;
                // Two none-style badges of the same tab are equal whatever their other fields.
                // This matches hashCode, which hashes only tabId for them.
                if (Objects.equals(this.tabId, that.tabId) && noneStyle && that.isNoneStyle()) {
                    return true;
                } else if (TextUtils.equals(this.style, "image_text")) {
                    return Objects.equals(this.tabId, that.tabId) && Objects.equals(this.style, that.style) && Objects.equals(this.content, that.content) && Objects.equals(this.image, that.image) && Objects.equals(this.productId, that.productId);
                } else {
                    return TextUtils.equals(this.style, "text") ? Objects.equals(this.tabId, that.tabId) && Objects.equals(this.style, that.style) && Objects.equals(this.content, that.content) : Objects.equals(this.tabId, that.tabId) && Integer.valueOf(this.unreadCount).equals(that.unreadCount) && Objects.equals(this.style, that.style);
                }
            }
        }
    }

    public int getStyleLevel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Number and text both rank 2, a point ranks 1 and anything else 0, so an image_text badge
        // always ranks 0 here. For example, style "number" with unreadCount 3 gives 2, while style
        // "point" with unreadCount 0 gives 0.
        if (!this.hasNum() && !this.hasText()) {
            return this.hasPoint() ? 1 : 0;
        } else {
            return 2;
        }
    }

    public boolean hasNum() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Needs a positive count as well as the number style; content is ignored.
        return this.unreadCount > 0 && TextUtils.equals(this.style, "number");
    }

    public boolean hasPoint() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.unreadCount > 0 && TextUtils.equals(this.style, "point");
    }

    public boolean hasText() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Needs non-empty content; unreadCount plays no part for text.
        return !TextUtils.isEmpty(this.content) && TextUtils.equals(this.style, "text");
    }

    public int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // None-style badges hash by tabId alone; otherwise hashes the same style-dependent fields
        // that equals compares.
        if (this.isNoneStyle()) {
            return Objects.hash(new Object[]{this.tabId});
        } else if (TextUtils.equals(this.style, "image_text")) {
            return Objects.hash(new Object[]{this.tabId, this.style, this.content, this.image, this.productId});
        } else {
            return TextUtils.equals(this.style, "text") ? Objects.hash(new Object[]{this.tabId, this.style, this.content}) : Objects.hash(new Object[]{this.tabId, this.style, this.unreadCount});
        }
    }

    public boolean isNoneStyle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "11", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // For example, an image_text badge with a bitmap but no content still counts as shown. A
        // text badge with empty content is none, and a number badge with unreadCount 0 is none
        // even though its style is not "none".
        if (TextUtils.equals(this.style, "image_text")) {
            return this.image == null && TextUtils.isEmpty(this.content);
        } else if (TextUtils.equals(this.style, "text")) {
            return TextUtils.isEmpty(this.content);
        } else {
            // Any style other than image_text or text, including null or an unknown value, falls
            // here and is judged by its count.
            return TextUtils.equals(this.style, "none") || this.unreadCount == 0;
        }
    }

    public void setSmpExtParams(String smpExtParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch proxy handles the call, the field is left unchanged.
        if (redirect != null && PatchProxy.proxy(smpExtParams, this, redirect, "12", String.class, void.class).isSupported) {
            return;
        }
        this.smpExtParams = smpExtParams;
    }

    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "13", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // tabId and style are quoted, while productId and content are written unquoted, and the
        // image falls back to the text null when absent.
        StringBuilder builder = (new StringBuilder()).append("{").append("\"tabId\":\"").append(this.tabId).append('"').append(",\"style\":\"").append(this.style).append('"').append(",\"msgCount\":").append(this.unreadCount).append(",\"productId\":").append(this.productId).append(",\"image\":").append(this.image == null ? "null" : this.image).append(",\"content\":").append(this.content).append('}');
        return builder.toString();
    }
}
