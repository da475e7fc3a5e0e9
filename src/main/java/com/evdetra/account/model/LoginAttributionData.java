/*
 * Holds the string fields of one login attribution entry (action, icons, title, placement, fatigue
 * interval, display window) and derives checks from them. Every field is stored as a string and is
 * only parsed to a number inside getFatigueSeconds and isWithinTimeRange, which fall back to fixed
 * answers on blank or unparsable text. Every constructor and method first consults the static
 * patchRedirect. When it is set and the proxy reports the call as supported, the proxy's result is
 * used instead of the method body.
 */
package com.evdetra.account.model;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 登录归因数据模型
 */
@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount", Product="登录", ExportJarName="api", Level="product")
public class LoginAttributionData {
    /**
     * Static, so one hook is shared by every instance, and null means all methods run their own
     * bodies. Each method passes its own string index ("0" for the constructor through "32" for
     * toString) together with its argument and return types, so a new method needs an unused
     * index.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 动作类型：SCHEMA
     */
    private String actionType;

    /**
     * 渲染类型
     */
    private String renderType;

    /**
     * 亮色icon URL
     */
    private String lightIcon;

    /**
     * 暗色icon URL
     */
    private String darkIcon;

    /**
     * 标题内容
     */
    private String title;

    /**
     * 动作URL，如果actionType为SCHEMA，则为跳转URL
     */
    private String actionUrl;

    /**
     * 展示位置
     */
    private String location;

    /**
     * 疲劳度时间，单位为秒
     */
    private String fatigue;

    /**
     * 模版id
     */
    private String templateId;

    /**
     * 开始时间，毫秒级别时间戳
     */
    private String startTime;

    /**
     * 结束时间，毫秒级别时间戳
     */
    private String endTime;

    /**
     * 场景标记
     */
    private String sceneCode;

    /**
     * 终端标记
     */
    private String clientType;

    public LoginAttributionData() {
        if (patchRedirect != null) {
            // A non-null ConstructorCode has afterSuper applied to this new object and ends
            // construction early. Either way no field is initialised here, so all of them start as
            // null.
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    // Getters
    public String getActionType() {
        if (patchRedirect != null) {
            // Every plain getter and boolean check below follows this shape: a supported proxy
            // result is cast to the method's return type and returned, and otherwise the field or
            // computed value is.
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return actionType;
    }

    public String getActionUrl() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return actionUrl;
    }

    public String getClientType() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return clientType;
    }

    public String getDarkIcon() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return darkIcon;
    }

    public String getEndTime() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "5", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return endTime;
    }

    public String getFatigue() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "6", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return fatigue;
    }

    /**
     * 获取疲劳度秒数
     */
    public long getFatigueSeconds() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "7", long.class);
            if (proxy.isSupported) {
                return (long) proxy.result;
            }
        }
        // Reads fatigue as whole seconds. Null or "" skips parsing, and text such as "2h" throws
        // NumberFormatException, which is swallowed; both cases fall through to the default. Any
        // parseable long is returned as is, so "-5" yields -5 and "600" yields 600.
        try {
            if (!TextUtils.isEmpty(fatigue)) {
                return Long.parseLong(fatigue);
            }
        } catch (NumberFormatException unused) {
        }
        // 2 * 3600 = 7200 seconds.
        return 2 * 3600; // 默认2小时
    }

    /**
     * 获取icon URL，根据主题模式选择
     */
    public String getIconForTheme(boolean isDarkTheme) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Boolean.valueOf(isDarkTheme), this, patchRedirect, "8", boolean.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Prefers the icon matching the theme and falls back to the other one. For example, with
        // isDarkTheme true, darkIcon "" and lightIcon "a.png", the result is "a.png". If both are
        // null or empty, the other value (possibly null or "") is returned unchanged, so callers
        // should check hasIcon first.
        if (isDarkTheme) {
            return !TextUtils.isEmpty(darkIcon) ? darkIcon : lightIcon;
        } else {
            return !TextUtils.isEmpty(lightIcon) ? lightIcon : darkIcon;
        }
    }

    public String getLightIcon() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "9", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return lightIcon;
    }

    public String getLocation() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "10", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return location;
    }

    public String getRenderType() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "11", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return renderType;
    }

    public String getSceneCode() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "12", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return sceneCode;
    }

    public String getStartTime() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "13", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return startTime;
    }

    public String getTemplateId() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "14", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return templateId;
    }

    public String getTitle() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "15", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return title;
    }

    /**
     * 是否有跳转URL
     */
    public boolean hasActionUrl() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "16", boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
        }
        // The comparison is exact and case-sensitive: actionType "schema" with a URL gives false.
        // Putting the constant first means a null actionType yields false without throwing.
        return "SCHEMA".equals(actionType) && !TextUtils.isEmpty(actionUrl);
    }

    /**
     * 是否有icon资源
     */
    public boolean hasIcon() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "17", boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
        }
        // When this is true, getIconForTheme returns a non-empty value for either theme, because
        // each branch falls back to the other icon.
        return !TextUtils.isEmpty(lightIcon) || !TextUtils.isEmpty(darkIcon);
    }

    /**
     * 是否在时间范围内
     */
    public boolean isWithinTimeRange() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "18", boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
        }
        try {
            // Both bounds are millisecond timestamps compared against the device clock, and both
            // are inclusive. When now equals start, the start test passes because it is not less
            // than start; when now equals end, it passes because it is less than or equal to end.
            long now = System.currentTimeMillis();
            // A null or empty startTime means no lower bound, and a null or empty endTime below
            // means no upper bound. With neither set, the method returns true.
            if (!TextUtils.isEmpty(startTime)) {
                long start = Long.parseLong(startTime);
                if (now < start) {
                    return false;
                }
            }
            if (!TextUtils.isEmpty(endTime)) {
                long end = Long.parseLong(endTime);
                return now <= end;
            }
            return true;
        } catch (NumberFormatException unused) {
        }
        // An unparsable bound makes the whole check true, but parsing stops at the first decision.
        // With startTime "x" the result is true even if endTime is already past. With a valid
        // future startTime and endTime "x", the method returns false before endTime is parsed.
        return true;
    }

    // Setters
    public void setActionType(String actionType) {
        // Every setter follows this shape: a supported proxy call replaces the assignment
        // entirely, so the field keeps its old value. Values are stored without validation,
        // including null and non-numeric time strings.
        if (patchRedirect != null && PatchProxy.proxy(actionType, this, patchRedirect, "19", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.actionType = actionType;
    }

    public void setActionUrl(String actionUrl) {
        if (patchRedirect != null && PatchProxy.proxy(actionUrl, this, patchRedirect, "20", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.actionUrl = actionUrl;
    }

    public void setClientType(String clientType) {
        if (patchRedirect != null && PatchProxy.proxy(clientType, this, patchRedirect, "21", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.clientType = clientType;
    }

    public void setDarkIcon(String darkIcon) {
        if (patchRedirect != null && PatchProxy.proxy(darkIcon, this, patchRedirect, "22", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.darkIcon = darkIcon;
    }

    public void setEndTime(String endTime) {
        if (patchRedirect != null && PatchProxy.proxy(endTime, this, patchRedirect, "23", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.endTime = endTime;
    }

    public void setFatigue(String fatigue) {
        if (patchRedirect != null && PatchProxy.proxy(fatigue, this, patchRedirect, "24", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.fatigue = fatigue;
    }

    public void setLightIcon(String lightIcon) {
        if (patchRedirect != null && PatchProxy.proxy(lightIcon, this, patchRedirect, "25", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.lightIcon = lightIcon;
    }

    public void setLocation(String location) {
        if (patchRedirect != null && PatchProxy.proxy(location, this, patchRedirect, "26", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.location = location;
    }

    public void setRenderType(String renderType) {
        if (patchRedirect != null && PatchProxy.proxy(renderType, this, patchRedirect, "27", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.renderType = renderType;
    }

    public void setSceneCode(String sceneCode) {
        if (patchRedirect != null && PatchProxy.proxy(sceneCode, this, patchRedirect, "28", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.sceneCode = sceneCode;
    }

    public void setStartTime(String startTime) {
        if (patchRedirect != null && PatchProxy.proxy(startTime, this, patchRedirect, "29", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.startTime = startTime;
    }

    public void setTemplateId(String templateId) {
        if (patchRedirect != null && PatchProxy.proxy(templateId, this, patchRedirect, "30", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        if (patchRedirect != null && PatchProxy.proxy(title, this, patchRedirect, "31", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.title = title;
    }

    @Override
    public String toString() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "32", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Only the first nine fields appear in the output; startTime, endTime, sceneCode and
        // clientType are not included. Null fields print as 'null' inside the quotes.
        return "LoginAttributionData{actionType='"+ actionType + "', " +
                "renderType='" + renderType + "', " +
                "lightIcon='" + lightIcon + "', " +
                "darkIcon='" + darkIcon + "', " +
                "title='" + title + "', " +
                "actionUrl='" + actionUrl + "', " +
                "location='" + location + "', " +
                "fatigue='" + fatigue + "', " + "templateId='" + templateId + "'}";
    }
}
