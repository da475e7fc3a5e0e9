/*
 * Wraps a badge record from the badge SDK for one tab and works out how it should be drawn. The
 * content string decides between point (a single dot), number and text badges. Keys in the
 * record's extInfo map add an image, whose JSON holds a url and a showBadge flag, and a Lottie
 * animation, which needs both a resource id and a downgrade id. getStyleLevel ranks these forms so
 * callers can pick the strongest one, and Lottie is excluded in skin or big-font mode. Every check
 * tolerates a null record or null extInfo by answering false or null.
 */
package com.alipay.android.tablauncher.model;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher")
public class TabCdpBadgeInfo extends TabBadgeBaseInfo {
    private static final String TAG = "TL_TabCdpBadgeInfo";
    // Hot-patch hook: when set, calls are routed through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Record from the badge SDK. Its content and extInfo drive every has* check, and a null record
     * makes all of them false.
     */
    public BadgeInfo badgeInfo;
    /**
     * Read only by equals, where it must match unless both records are the same reference.
     */
    public boolean darkMode;

    public TabCdpBadgeInfo() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a patch active, construction is handed to the proxy's code and the default body
            // is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * tabId is the field inherited from the base class; darkMode keeps its default of false here.
     */
    public TabCdpBadgeInfo(String tabId, BadgeInfo badgeInfo) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{tabId, badgeInfo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tabId = tabId;
        this.badgeInfo = badgeInfo;
    }

    public boolean equals(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "2", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (this == o) {
            return true;
        } else if (!(o instanceof TabCdpBadgeInfo)) {
            return false;
        } else {
            TabCdpBadgeInfo that = (TabCdpBadgeInfo)o;
            // tabId is not compared. The same record reference, including both being null, means
            // equal at once without checking darkMode. Otherwise both records must be non-null,
            // darkMode must match, and the records must be equal by their own equals.
            if (this.badgeInfo != that.badgeInfo && (this.badgeInfo == null || that.badgeInfo == null || !Boolean.valueOf(this.darkMode).equals(that.darkMode) || !Objects.equals(this.badgeInfo, that.badgeInfo))) {
                return false;
            } else {
                return true;
            }
        }
    }

    public String getImgUrl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // optString yields an empty string rather than null when the url key is missing. Null
        // therefore comes back only when there is no record, no extInfo or no imageInfo, or when
        // the JSON fails to parse. hasImage treats both outcomes as no image.
        String url = null;
        if (this.badgeInfo != null && this.badgeInfo.extInfo != null) {
            String imageInfo = this.badgeInfo.extInfo.get("imageInfo");
            if (!TextUtils.isEmpty(imageInfo)) {
                try {
                    JSONObject jsonObject = new JSONObject(imageInfo);
                    url = jsonObject.optString("url");
                } catch (Throwable e) {
                    // Malformed imageInfo JSON is logged and treated as having no url instead of
                    // being thrown to the caller.
                    LogCatLog.e("TL_TabCdpBadgeInfo", e);
                }
            }
        }

        return url;
    }

    public int getStyleLevel(boolean isSkinMode, boolean isBigFontMode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{isSkinMode, isBigFontMode, boolean.class, boolean.class, int.class}, this, redirect, "4");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Checks run from richest to plainest and the first match wins: 4 for Lottie, 3 for text,
        // 2 for a number, 1 for a dot, 0 for nothing. For example, content "5" fails hasText
        // because it is numeric, then passes hasNum, giving 2; content "new" gives 3. An image
        // alone does not raise the level.
        if (this.hasLottie(isSkinMode, isBigFontMode)) {
            return 4;
        } else if (this.hasText()) {
            return 3;
        } else if (this.hasNum()) {
            return 2;
        } else {
            return this.hasPoint() ? 1 : 0;
        }
    }

    public boolean hasImage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return !TextUtils.isEmpty(this.getImgUrl());
    }

    public boolean hasLottie(boolean isSkinMode, boolean isBigFontMode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{isSkinMode, isBigFontMode, boolean.class, boolean.class, boolean.class}, this, redirect, "6");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Skin mode is checked before big-font mode, so when both are on only the skin warning is
        // logged.
        if (isSkinMode) {
            LogCatLog.w("TL_TabCdpBadgeInfo", "hasCdpLottie: skinMode can't show lottie");
            return false;
        } else if (isBigFontMode) {
            LogCatLog.w("TL_TabCdpBadgeInfo", "hasCdpLottie: big font mode can't show lottie");
            return false;
        } else {
            return this.hasNormalLottie();
        }
    }

    public boolean hasNormalLottie() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (this.badgeInfo != null && this.badgeInfo.extInfo != null) {
            // Both keys must be present, but their values are not checked for emptiness here,
            // unlike toString, which prints only non-empty ones. The dark-mode Lottie keys play no
            // part.
            return this.badgeInfo.extInfo.containsKey("badge_lottie_res_id") && this.badgeInfo.extInfo.containsKey("badge_lottie_downgrade_id");
        } else {
            return false;
        }
    }

    public boolean hasNum() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Null or empty content is never counted as a number.
        return this.badgeInfo != null && !TextUtils.isEmpty(this.badgeInfo.content) && StringUtils.isNumeric(this.badgeInfo.content);
    }

    public boolean hasPoint() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // A point badge has exactly the content ".".
        return this.badgeInfo != null && TextUtils.equals(this.badgeInfo.content, ".");
    }

    public boolean hasText() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Text is any non-empty content that is neither the dot marker nor numeric, so a text
        // badge never also passes hasNum or hasPoint.
        return this.badgeInfo != null && !TextUtils.isEmpty(this.badgeInfo.content) && !TextUtils.equals(this.badgeInfo.content, ".") && !StringUtils.isNumeric(this.badgeInfo.content);
    }

    public int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "11", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Only badgeInfo is hashed, since equals ignores tabId and may ignore darkMode.
        return Objects.hashCode(this.badgeInfo);
    }

    public boolean showCdpImageAndBadge() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "12", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Returns true only when imageInfo parses and its showBadge field reads exactly "true". A
        // missing record, a missing key, any other value or a parse failure all give false.
        if (this.badgeInfo != null && this.badgeInfo.extInfo != null) {
            String imageInfo = this.badgeInfo.extInfo.get("imageInfo");
            if (!TextUtils.isEmpty(imageInfo)) {
                try {
                    JSONObject jsonObject = new JSONObject(imageInfo);
                    return TextUtils.equals("true", jsonObject.optString("showBadge"));
                } catch (Throwable e) {
                    LogCatLog.e("TL_TabCdpBadgeInfo", e);
                }
            }
        }

        return false;
    }

    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "13", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Builds a JSON-like log line from tabId, the record's objectId and content, and each
        // Lottie or imageInfo entry of extInfo that is non-empty. darkMode is not written. With a
        // null record the badgeInfo object is left empty.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"tabId\":\"");
        builder.append(this.tabId);
        builder.append('"');
        builder.append(",\"badgeInfo\":{");
        if (this.badgeInfo != null) {
            builder.append("\"objectId\":\"");
            builder.append(this.badgeInfo.objectId);
            builder.append('"');
            builder.append(",\"content\":\"");
            builder.append(this.badgeInfo.content);
            builder.append('"');
            Map<String, String> extInfo = this.badgeInfo.extInfo;
            if (extInfo != null) {
                String lottie = this.badgeInfo.extInfo.get("badge_lottie_res_id");
                if (!TextUtils.isEmpty(lottie)) {
                    builder.append(",\"lottie\":\"");
                    builder.append(lottie);
                    builder.append('"');
                }

                String downgradeLottie = this.badgeInfo.extInfo.get("badge_lottie_downgrade_id");
                if (!TextUtils.isEmpty(downgradeLottie)) {
                    builder.append(",\"downgradeLottie\":\"");
                    builder.append(downgradeLottie);
                    builder.append('"');
                }

                String darkLottie = this.badgeInfo.extInfo.get("dark_badge_lottie_res_id");
                if (!TextUtils.isEmpty(darkLottie)) {
                    builder.append(",\"darkLottie\":\"");
                    builder.append(darkLottie);
                    builder.append('"');
                }

                String darkDowngradeLottie = this.badgeInfo.extInfo.get("dark_badge_lottie_downgrade_id");
                if (!TextUtils.isEmpty(darkDowngradeLottie)) {
                    builder.append(",\"darkDowngradeLottie\":\"");
                    builder.append(darkDowngradeLottie);
                    builder.append('"');
                }

                String imageInfo = this.badgeInfo.extInfo.get("imageInfo");
                if (!TextUtils.isEmpty(imageInfo)) {
                    builder.append(",\"imageInfo\":\"");
                    // The raw imageInfo text is inserted between quotes exactly as stored.
                    builder.append(imageInfo);
                    builder.append('"');
                }
            }
        }

        // Closes the badgeInfo object first and then the outer object.
        builder.append("}").append("}");
        return builder.toString();
    }
}
