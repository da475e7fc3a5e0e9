/*
 * Mutable model for one top-four entry. Setters fill in the app id, jump schema, icon, spm, badge,
 * revisit and dynamic-animation data, and views read them back through the getters. Titles are
 * kept per language in a map and resolved against the current locale on each getTitle call.
 * Tracking parameters are copied into a fastjson JSONObject when they are set.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.revisit.RevisitToolItem;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.mpass.badge.ui.WidgetInfo;

import com.alipay.mobile.framework.locale.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

/** One big entry of the home head (scan, pay, card bag ...): app, title, icon, jump, spm, badge and dynamic state. */
public class KingKongModel {
    private String appId;
    private String schema;
    private String iconUrl;
    private String spm;
    private String badgeWidgetId;
    /**
     * Held by reference, so the caller and this model share the same Drawable instance.
     */
    private Drawable localImage;
    private boolean newStyle;
    /**
     * The Bundle is kept as given, so changes the caller makes to it afterwards show up here.
     */
    private Bundle jumpParmas;
    private BadgeInfo badgeInfo;
    private BadgeSpaceInfo originalSpaceInfo;
    private WidgetInfo widgetInfo;
    private RevisitToolItem revisitToolItemInfo;
    private DynamicInfoWrapper dynamicInfoWrapper;
    private BadgeClickCallBack badgeClickCallBack;
    private JSONObject newUserVersionTipsTrackingParams;
    /** Titles by language code (the built-in defaults, then the config's per-language names). */
    private final Map<String, String> titleMap = new HashMap<>();

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    /** The title in the current language, else any title. */
    public String getTitle() {
        // Looks the title up by the locale description LocaleHelper reports now, so a language
        // switch changes the result without the map being touched.
        String title = titleMap.get(LocaleHelper.getInstance().getAlipayLocaleDes());
        // A missing language falls back to the first value in HashMap iteration order, which is
        // unspecified. For example, a map with zh-CN and en-US entries asked under ja-JP returns
        // whichever of the two iterates first. An empty map returns null.
        return title != null || titleMap.isEmpty() ? title : titleMap.values().iterator().next();
    }

    public void setTitle(Map<String, String> titles) {
        // Replaces the titles rather than merging them: titles from an earlier call are dropped,
        // and a null argument leaves the map empty so getTitle returns null.
        titleMap.clear();
        if (titles != null) {
            // Copies the entries, so later changes to the caller's map do not reach this model.
            titleMap.putAll(titles);
        }
    }
    /**
     * Hands out the live map, so changes made through it change what getTitle returns.
     */
    public Map<String, String> getTitleMap() { return titleMap; }
    public String getSchema() { return schema; }
    public void setSchema(String schema) { this.schema = schema; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getSpm() { return spm; }
    public void setSpm(String spm) { this.spm = spm; }
    public String getBadgeWidgetId() { return badgeWidgetId; }
    public void setBadgeWidgetId(String badgeWidgetId) { this.badgeWidgetId = badgeWidgetId; }
    public Drawable getLocalImage() { return localImage; }
    public void setLocalImage(Drawable localImage) { this.localImage = localImage; }
    public boolean isNewStyle() { return newStyle; }
    public void setNewStyle(boolean newStyle) { this.newStyle = newStyle; }
    public Bundle getJumpParmas() { return jumpParmas; }
    public void setJumpParmas(Bundle jumpParmas) { this.jumpParmas = jumpParmas; }
    public BadgeInfo getBadgeInfo() { return badgeInfo; }
    public void setBadgeInfo(BadgeInfo badgeInfo) { this.badgeInfo = badgeInfo; }
    public BadgeSpaceInfo getOriginalSpaceInfo() { return originalSpaceInfo; }
    public void setOriginalSpaceInfo(BadgeSpaceInfo originalSpaceInfo) { this.originalSpaceInfo = originalSpaceInfo; }
    public WidgetInfo getWidgetInfo() { return widgetInfo; }
    public void setWidgetInfo(WidgetInfo widgetInfo) { this.widgetInfo = widgetInfo; }
    public RevisitToolItem getRevisitToolItemInfo() { return revisitToolItemInfo; }
    public void setRevisitToolItemInfo(RevisitToolItem item) { this.revisitToolItemInfo = item; }
    /** The entry's revisit tool combines a second tool (corner + animation) with it. */
    public boolean isCombinationMode() { return revisitToolItemInfo != null && revisitToolItemInfo.isCombinationMode(); }
    public DynamicInfoWrapper getDynamicInfoWrapper() { return dynamicInfoWrapper; }
    public void setDynamicInfoWrapper(DynamicInfoWrapper wrapper) { this.dynamicInfoWrapper = wrapper; }
    public BadgeClickCallBack getBadgeClickCallBack() { return badgeClickCallBack; }
    public void setBadgeClickCallBack(BadgeClickCallBack callBack) { this.badgeClickCallBack = callBack; }
    public JSONObject getNewUserVersionTipsTrackingParams() { return newUserVersionTipsTrackingParams; }
    public void setNewUserVersionTipsTrackingParams(Map<String, ?> params) {
        // A null map clears the params. Otherwise the entries are copied into a new HashMap
        // wrapped by a JSONObject, so adding to or removing from the caller's map later is not
        // seen here, though nested values are shared.
        this.newUserVersionTipsTrackingParams = params == null ? null : new JSONObject(new HashMap<String, Object>(params));
    }
}
