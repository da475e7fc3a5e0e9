/*
 * Serializable popup model and its JSON reader: parse fills the flat display fields, builds the
 * button params from a nested actionButtonParams/rpcParams pair, collects content items, and gets
 * a string map from parseExtInfo. Errors in the button params or the item list are logged and
 * skipped, so a partly filled model is still returned. Only an error outside those inner blocks
 * makes parse return null. The nested classes are plain serializable records with no behaviour of
 * their own.
 */
package com.alipay.android.phone.lens.emerald.widgets.popup;

import android.text.TextUtils;

import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class EmeraldPopupInfo implements Serializable {
    /**
     * Values handed to the action button. From parse, url comes from actionButtonParams and the
     * other four come from its nested rpcParams object; each is empty when its key is missing
     * inside an object that is present.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static class ActionButtonParams implements Serializable {
        /**
         * activity id
         */
        public String activityId;

        /**
         * content field
         */
        public String content;

        /**
         * session id
         */
        public String sessionId;

        /**
         * version
         */
        public String version;

        /**
         * 重定向链接
         */
        public String url;
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")

    public static class EmeraldPopupContentItem implements Serializable {
        public String itemImage;
        public String itemTitle;
        public String itemSubTitle;
    }

    /**
     * Plain record whose popupInfo is a whole EmeraldPopupInfo, so Java serialization of a config
     * also writes the nested popup and its item list.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")

    public static class EmeraldPopupInfoConfig implements Serializable {
        public String configId;
        public EmeraldPopupInfo popupInfo;
        public int showCount;
        public long lastShowTime;
        public String versionTag;
        public String bundleName;
        public String title;
        // The entry fields the guide-popup config (config_emerald_guideinfos) is parsed into.
        public String source, exposureRule, nativeCacheKey, popupId;
        public long validTime;
        public int exposureCount;
    }

    public String actionButtonName;
    public String actionButtonTipIcon;
    public String backgroundImage;
    public String bottomLabel;
    /**
     * 列表
     */
    public ArrayList contentItemArray;
    public boolean closeButton;
    public String closeSpmId;
    public String content;
    /**
     * Raw map: parse fills it with String values via parseExtInfo, while createEmeraldPopupInfo
     * assigns the server model's map as is, so value types depend on the source.
     */
    public Map extInfo;
    public String spmId;
    public String subTitle;
    public String subTitleImage;
    public String topIcon;
    public String topTitle;

    public String actionButtonType;
    public ActionButtonParams actionButtonParams;

    /**
     * parse json to object; returns null for empty or malformed input
     */
    public static EmeraldPopupInfo parse(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);

            EmeraldPopupInfo info = new EmeraldPopupInfo();
            // Missing string keys read back as empty strings through optString, not null, so these
            // display fields are never null after a successful parse; closeButton defaults to
            // false.
            info.backgroundImage = json.optString("backgroundImage");
            json.optString("backgroundColor");
            info.topIcon = json.optString("topIcon");
            info.topTitle = json.optString("topTitle");
            info.subTitle = json.optString("subTitle");
            info.subTitleImage = json.optString("subTitleImage");
            info.content = json.optString("content");
            info.actionButtonName = json.optString("actionButtonName");
            info.actionButtonTipIcon = json.optString("actionButtonTipIcon");
            info.bottomLabel = json.optString("bottomLabel");
            info.closeButton = json.optBoolean("closeButton");
            info.actionButtonType = json.optString("actionButtonType");
            info.spmId = json.optString("spmId");
            info.closeSpmId = json.optString("closeSpmId");
            // optString returns the extInfo object as JSON text, which parseExtInfo parses again;
            // a missing key gives an empty string and so a null map.
            info.extInfo = parseExtInfo(json.optString("extInfo"));

            try {
                EmeraldPopupInfo.ActionButtonParams actionButtonParams = new EmeraldPopupInfo.ActionButtonParams();
                // When actionButtonParams is absent, info.actionButtonParams stays null. When it
                // exists without rpcParams, only url is set and the other four fields stay null.
                JSONObject buttonParams = json.optJSONObject("actionButtonParams");
                if (buttonParams != null) {
                    buttonParams.optString("operationType");
                    actionButtonParams.url = buttonParams.optString("url");
                    JSONObject rpcParams = buttonParams.optJSONObject("rpcParams");
                    if (rpcParams != null) {
                        actionButtonParams.activityId = rpcParams.optString("activityId");
                        actionButtonParams.content = rpcParams.optString("content");
                        actionButtonParams.sessionId = rpcParams.optString("sessionId");
                        actionButtonParams.version = rpcParams.optString("version");
                    }
                    info.actionButtonParams = actionButtonParams;
                }
            } catch (Throwable e) {
                LogCatLog.e("popup_log_EmeraldPopupInfo_LOG", "parseJSON actionButtonParams error:" + e.getMessage());
            }

            // The array is read as text and parsed again. The list is created lazily inside the
            // loop, so "[]" or a missing key leaves contentItemArray null rather than empty.
            String contentItemArray = json.optString("contentItemArray");
            if (!TextUtils.isEmpty(contentItemArray)) {
                try {
                    JSONArray jsonArray = new JSONArray(contentItemArray);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        EmeraldPopupInfo.EmeraldPopupContentItem item = new EmeraldPopupInfo.EmeraldPopupContentItem();
                        // getJSONObject throws on a non-object entry, and the catch ends the loop
                        // there but keeps earlier items; for example, with [{...}, 5, {...}] only
                        // the first item is kept.
                        JSONObject jsonItem = jsonArray.getJSONObject(i);
                        item.itemImage = jsonItem.optString("itemImage");
                        item.itemTitle = jsonItem.optString("itemTitle");
                        item.itemSubTitle = jsonItem.optString("itemSubTitle");
                        if (info.contentItemArray == null) {
                            info.contentItemArray = new ArrayList<>();
                        }
                        info.contentItemArray.add(item);
                    }
                } catch (Throwable e) {
                    LogCatLog.e("popup_log_EmeraldPopupInfo_LOG", "parseJSON contentItemArray error:" + e.getMessage());
                }
            }

            return info;
        } catch (Throwable e) {
            LogCatLog.e("popup_log_EmeraldPopupInfo_LOG", "parseJSON EmeraldPopupInfo error:" + e.getMessage());
        }

        return null;
    }

    /**
     * parse extra info
     */
    public static HashMap parseExtInfo(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            HashMap result = new HashMap<>();
            JSONObject json = new JSONObject(jsonStr);
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                result.put(key, json.optString(key));
            }
            return result;
        } catch (Throwable e) {
            LogCatLog.e("popup_log_EmeraldPopupInfo_LOG", "parseExtInfo error:" + e.getMessage());
        }
        return null;
    }
}
