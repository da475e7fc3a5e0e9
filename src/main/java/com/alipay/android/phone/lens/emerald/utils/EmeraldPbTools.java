/*
 * Converts recognition results in protobuf form into fastjson JSONObject trees, and pulls single
 * string values out of their key/value entry lists. getSceneResultJson is the top-level builder:
 * it adds tabs and filters and calls getEntityJson with simple=true, which descends through
 * getIntentJson, getSubEntityJson, getLineJson, getPathJson and getPointJson, while getMapJson
 * flattens each string map it meets. Every public method first checks the shared static
 * instantRunRedirect hook and returns the PatchProxy result instead when the proxy reports
 * support. Most builders return null for null or failed input, and callers leave those null
 * children out of their arrays.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GenerationActivityInfoPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.LinePB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PathPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PointPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PopupContentItemPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PopupInfoPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SegmentTextPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.TabPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;

import java.util.List;

/**
 * @Description 公共bean处理
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class EmeraldPbTools {
    /**
     * Log tag shared by every error and debug log call in this class.
     */
    private static final String TAG = "[Lens]EmeraldPbTools";

    /**
     * Static hook shared by all public methods; while it is null each method runs its own body
     * directly.
     */
    public static ChangeQuickRedirect instantRunRedirect;

    public static String getEntityContextValue(EntityPB entityPB, String key) {
        // When a redirect is installed, the arguments, their types and this method's own id string
        // go to PatchProxy; if isSupported is set, the proxied result is cast and returned and the
        // body below never runs.
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{entityPB, key, EntityPB.class, String.class, String.class}, null, redirectTarget, "0");
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }

        // Missing entity, missing context map or an empty key all end in null without scanning.
        if (entityPB != null && entityPB.contextData != null && !TextUtils.isEmpty(key)) {
            List<EntryStringString> entryList = entityPB.contextData.entries;
            if (entryList != null && !entryList.isEmpty()) {
                for (EntryStringString entry : entryList) {
                    // The first entry whose key matches and whose value is non-empty wins, so
                    // entries with empty values are skipped. With entries [("k",""),("k","v")],
                    // looking up "k" returns "v".
                    if (TextUtils.equals(entry.key, key) && !TextUtils.isEmpty(entry.value)) {
                        return entry.value;
                    }
                }
            }
        }
        // Also reached when no entry matches, so callers cannot tell a missing key from an empty
        // value.
        return null;
    }

    public static JSONObject getEntityJson(EntityPB entity, boolean simple) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{entity, simple, EntityPB.class, boolean.class, JSONObject.class}, null, redirectTarget, "1");
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }
        // A null entity yields null rather than an empty object.
        JSONObject jsonObject = new JSONObject();
        if (entity == null) {
            return null;
        }
        try {
            jsonObject.put("entityId", entity.entityId);
            jsonObject.put("entityType", entity.entityType);
            jsonObject.put("entityName", entity.entityName);
            jsonObject.put("entityDesc", entity.entityDesc);
            jsonObject.put("shortDesc", entity.shortDesc);
            jsonObject.put("displayEntityName", entity.displayEntityName);
            jsonObject.put("sourceLang", entity.sourceLang);
            jsonObject.put("targetLang", entity.targetLang);

            // A non-null intent list always produces an "intents" array, even an empty one;
            // intents that convert to null are dropped. The simple flag is passed down so nested
            // intents and sub-entities also leave out their context data.
            if (entity.intents != null) {
                JSONArray sceneLabelArray = new JSONArray();
                for (IntentPB intent : entity.intents) {
                    JSONObject intentObject = getIntentJson(intent, simple);
                    if (intentObject == null) {
                        continue;
                    }
                    sceneLabelArray.add(intentObject);
                }
                jsonObject.put("intents", sceneLabelArray);
            }

            if (entity.lines != null) {
                JSONArray lineArray = new JSONArray();
                for (LinePB linePB : entity.lines) {
                    JSONObject lineObject = getLineJson(linePB);
                    if (lineObject == null) {
                        continue;
                    }
                    lineArray.add(lineObject);
                }
                jsonObject.put("lines", lineArray);
            }

            // path, counterPath and textPath all use getPathJson, so each key appears only when
            // that path has a non-null points list.
            JSONObject pathObject = getPathJson(entity.path);
            if (pathObject != null) {
                jsonObject.put("path", pathObject);
            }

            JSONObject counterPathObject = getPathJson(entity.counterPath);
            if (counterPathObject != null) {
                jsonObject.put("counterPath", counterPathObject);
            }

            JSONObject textPathObject = getPathJson(entity.textPath);
            if (textPathObject != null) {
                jsonObject.put("textPath", textPathObject);
            }

            // The context map is always flattened but is stored only in full mode; with
            // simple=true the "contextData" key is absent.
            JSONObject contextJSON = getMapJson(entity.contextData);
            if (contextJSON != null && !simple) {
                jsonObject.put("contextData", contextJSON);
            }
            return jsonObject;
        } catch (Exception e) {
            LogCatLog.e(TAG, "getEntityJsonObject", e);
            return null;
        }
    }

    public static JSONObject getGenerationActivityInfoJson(GenerationActivityInfoPB activityInfoPB) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(activityInfoPB, null, redirectTarget, "2", GenerationActivityInfoPB.class, JSONObject.class);
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }
        // Null activity info gives null, and getSubEntityJson then omits the
        // "generationActivityInfo" key.
        if (activityInfoPB == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", activityInfoPB.activityId);
            jsonObject.put("activityName", activityInfoPB.activityName);
            jsonObject.put("icon", activityInfoPB.icon);
            jsonObject.put("actionType", activityInfoPB.actionType);
            // "popupInfo" is added only when getPopupInfoJson returns an object, so a null or
            // failed popup leaves the key out.
            JSONObject popupInfoJson = getPopupInfoJson(activityInfoPB.popupInfo);
            if (popupInfoJson != null) {
                jsonObject.put("popupInfo", popupInfoJson);
            }
            jsonObject.put("jumpUrl", activityInfoPB.jumpUrl);
            return jsonObject;
        } catch (Exception e) {
            // Errors are logged with the stack trace and null is returned, which makes the caller
            // skip the field.
            LogCatLog.e(TAG, "getGenerationActivityInfoJsonObject", e);
            return null;
        }
    }

    public static String getSceneImageUrl(SceneResultPB itemPB) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(itemPB, null, redirectTarget, "3", SceneResultPB.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        // Reads the fixed key "imageUrl" from the scene result's extInfo entries.
        if (itemPB != null) {
            MapStringString extInfo = itemPB.extInfo;
            if (extInfo != null) {
                List<EntryStringString> entryList = extInfo.entries;
                if (entryList != null) {
                    for (EntryStringString entry : entryList) {
                        // Unlike getEntityContextValue, the first matching key is returned even
                        // when its value is null or empty; later duplicates are never examined.
                        if (TextUtils.equals(entry.key, "imageUrl")) {
                            return entry.value;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static JSONObject getIntentJson(IntentPB intent, boolean simple) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{intent, simple, IntentPB.class, boolean.class, JSONObject.class}, null, redirectTarget, "4");
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }
        // A null intent returns null, and getEntityJson drops it from the "intents" array.
        if (intent == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("intentId", intent.intentId);
            jsonObject.put("defaultIntent", intent.defaultIntent);
            jsonObject.put("intentName", intent.intentName);
            jsonObject.put("icon", intent.icon);
            jsonObject.put("intentType", intent.intentType);
            jsonObject.put("cardInfo", intent.cardInfo);
            jsonObject.put("contentStyleType", intent.contentStyleType);
            jsonObject.put("intentUrl", intent.intentUrl);
            jsonObject.put("hidden", intent.hidden);
            jsonObject.put("update", intent.update);
            jsonObject.put("hiddenReason", intent.hiddenReason);

            List<SubEntityPB> subEntityPBList = intent.subEntityList;
            // A non-null sub-entity list always yields a "subEntityList" array; sub-entities that
            // convert to null are left out.
            if (subEntityPBList != null) {
                JSONArray subEntityArray = new JSONArray();
                for (SubEntityPB subEntity : subEntityPBList) {
                    JSONObject subEntityJSON = getSubEntityJson(subEntity, simple);
                    if (subEntityJSON == null) {
                        continue;
                    }
                    subEntityArray.add(subEntityJSON);
                }
                jsonObject.put("subEntityList", subEntityArray);
            }

            // In full mode "contextData" is stored even when getMapJson returns null, so the key
            // may map to null. getEntityJson and getSubEntityJson instead skip the key when the
            // map result is null.
            if (!simple) {
                jsonObject.put("contextData", getMapJson(intent.contextData));
            }
            jsonObject.put("popupInfoString", intent.popupInfoString);
            jsonObject.put("miniIcon", intent.miniIcon);
            jsonObject.put("sId", intent.sId);
            jsonObject.put("frameId", intent.frameId);
            jsonObject.put("mId", intent.mId);
            jsonObject.put("subIcon", intent.subIcon);
            return jsonObject;
        } catch (Exception e) {
            LogCatLog.e(TAG, "getIntentJsonObject", e);
            return null;
        }
    }

    /**
     * Converts one recognised text line; its path uses the same point filtering as entity paths.
     */
    public static JSONObject getLineJson(LinePB line) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(line, null, redirectTarget, "5", LinePB.class, JSONObject.class);
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }
        if (line == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("entityId", line.entityId);
            jsonObject.put("text", line.text);
            // "path" is present only when the line's path has a non-null points list.
            JSONObject pathObject = getPathJson(line.path);
            if (pathObject != null) {
                jsonObject.put("path", pathObject);
            }
            jsonObject.put("translatedText", line.translatedText);
            jsonObject.put("orientation", line.orientation);
            return jsonObject;
        } catch (Exception e) {
            // A failure while building logs the error and returns null, so getEntityJson leaves
            // this line out of "lines".
            LogCatLog.e(TAG, "getLineJsonObject", e);
            return null;
        }
    }

    /**
     * Flattens a list of string entries into one JSON object keyed by entry key; used for every
     * extInfo and contextData field in this class.
     */
    public static JSONObject getMapJson(MapStringString mapObject) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(mapObject, null, redirectTarget, "6", MapStringString.class, JSONObject.class);
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }
        // A null map or a null entry list gives null, but an empty entry list gives an empty
        // object {}.
        if (mapObject != null && mapObject.entries != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                for (EntryStringString entry : mapObject.entries) {
                    // Entries with an empty key or value are skipped. Duplicate keys overwrite, so
                    // [("a","1"),("a","2")] becomes {"a":"2"}.
                    if (TextUtils.isEmpty(entry.key) || TextUtils.isEmpty(entry.value)) {
                        continue;
                    }
                    jsonObject.put(entry.key, entry.value);
                }
                return jsonObject;
            } catch (Exception e) {
                LogCatLog.e(TAG, "getMapJsonObject", e);
            }
        }
        return null;
    }

    public static JSONObject getPathJson(PathPB path) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(path, null, redirectTarget, "7", PathPB.class, JSONObject.class);
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }
        // A path without a points list gives null; an empty list gives {"pointType":…,
        // "points":[]}.
        if (path != null && path.points != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pointType", path.pointType);
                JSONArray pointArray = new JSONArray();
                for (PointPB point : path.points) {
                    // Points missing x or y come back null and are left out, so the array can be
                    // shorter than path.points.
                    JSONObject pointObject = getPointJson(point);
                    if (pointObject == null) {
                        continue;
                    }
                    pointArray.add(pointObject);
                }
                jsonObject.put("points", pointArray);
                // centerPoint is stored even when getPointJson returns null for it, so the key can
                // map to null.
                jsonObject.put("centerPoint", getPointJson(path.centerPoint));
                return jsonObject;
            } catch (Exception e) {
                // Failures here are logged at debug level with only the message, and the method
                // falls through to return null.
                LogCatLog.d(TAG, "getPathJsonObject: " + e.getMessage());
            }
        }
        return null;
    }

    public static JSONObject getPointJson(PointPB point) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(point, null, redirectTarget, "8", PointPB.class, JSONObject.class);
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }
        // x and y are boxed values and both must be non-null; a point with only x set produces
        // null and is dropped by getPathJson.
        if (point != null && point.x != null && point.y != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("x", point.x);
                jsonObject.put("y", point.y);
                return jsonObject;
            } catch (Exception e) {
                LogCatLog.d(TAG, "getPointJsonObject: " + e.getMessage());
            }
        }
        return null;
    }

    public static JSONObject getPopupInfoJson(PopupInfoPB popupInfoPB) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(popupInfoPB, null, redirectTarget, "9", PopupInfoPB.class, JSONObject.class);
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }
        // Null popup info returns null, and getGenerationActivityInfoJson then leaves out
        // "popupInfo".
        if (popupInfoPB == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("backgroundImage", popupInfoPB.backgroundImage);
            jsonObject.put("backgroundColor", popupInfoPB.backgroundColor);
            jsonObject.put("topIcon", popupInfoPB.topIcon);
            jsonObject.put("subTitleImage", popupInfoPB.subTitleImage);
            jsonObject.put("topTitle", popupInfoPB.topTitle);
            jsonObject.put("subTitle", popupInfoPB.subTitle);
            jsonObject.put("content", popupInfoPB.content);

            List<PopupContentItemPB> contentItemPBList = popupInfoPB.contentItemArray;
            // "contentItemArray" is written only for a non-empty list. This differs from the
            // intent and line arrays in getEntityJson, which appear even when empty.
            if (contentItemPBList != null && !contentItemPBList.isEmpty()) {
                JSONArray itemArray = new JSONArray();
                for (PopupContentItemPB contentItemPB : contentItemPBList) {
                    JSONObject jsonObject1 = getPopupContentItemJson(contentItemPB);
                    if (jsonObject1 != null) {
                        itemArray.add(jsonObject1);
                    }
                }
                jsonObject.put("contentItemArray", itemArray);
            }

            jsonObject.put("actionButtonName", popupInfoPB.actionButtonName);
            jsonObject.put("actionButtonTipIcon", popupInfoPB.actionButtonTipIcon);
            jsonObject.put("actionButtonType", popupInfoPB.actionButtonType);
            jsonObject.put("bottomLabel", popupInfoPB.bottomLabel);
            jsonObject.put("closeButton", popupInfoPB.closeButton);

            // "extInfo" is added only when the map flattens to an object; a null map or null entry
            // list leaves the key out.
            JSONObject extInfoJson = getMapJson(popupInfoPB.extInfo);
            if (extInfoJson != null) {
                jsonObject.put("extInfo", extInfoJson);
            }
            jsonObject.put("jumpUrl", popupInfoPB.jumpUrl);
            return jsonObject;
        } catch (Exception e) {
            LogCatLog.e(TAG, "getPopupInfoJsonObject", e);
            return null;
        }
    }

    /**
     * Private helper without the redirect hook, called only from getPopupInfoJson; null items give
     * null and are left out of the array.
     */
    private static JSONObject getPopupContentItemJson(PopupContentItemPB contentItemPB) {
        if (contentItemPB == null) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("itemImage", contentItemPB.itemImage);
            jsonObject.put("itemTitle", contentItemPB.itemTitle);
            jsonObject.put("itemSubTitle", contentItemPB.itemSubTitle);
            return jsonObject;
        } catch (Exception e) {
            LogCatLog.e(TAG, "getPopupContentItemJsonObject", e);
        }
        return null;
    }

    public static JSONObject getSceneResultJson(SceneResultPB result) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(result, null, redirectTarget, "10", SceneResultPB.class, JSONObject.class);
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }

        // A null result gives null; otherwise the top-level fields are copied as they are.
        if (result == null) {
            return null;
        }
        JSONObject resultObject = new JSONObject();
        resultObject.put("success", result.success);
        resultObject.put("resultMsg", result.resultMsg);
        resultObject.put("resultCode", result.resultCode);
        resultObject.put("imageId", result.imageId);
        // "extInfo" and "entity" are stored even when their builders return null. The entity is
        // built with simple=true, so contextData is left out at the entity, intent and sub-entity
        // levels. For example, a "sceneTraceId" context entry does not appear in this JSON and
        // must be read with getSceneTraceId.
        resultObject.put("extInfo", getMapJson(result.extInfo));
        resultObject.put("entity", getEntityJson(result.entity, true));

        List<TabPB> tabPBList = result.tabs;
        // A non-null tab list always produces a "tabs" array; null tabs are left out.
        if (tabPBList != null) {
            JSONArray tabArray = new JSONArray();
            for (TabPB tabPB : tabPBList) {
                JSONObject tabObject = getTabJson(tabPB);
                if (tabObject != null) {
                    tabArray.add(tabObject);
                }
            }
            resultObject.put("tabs", tabArray);
        }

        return resultObject;
    }

    /**
     * Private helper without the redirect hook; it copies the tab fields and builds its filter
     * list through getFilterJson.
     */
    private static JSONObject getTabJson(TabPB tabPB) {
        if (tabPB == null) {
            return null;
        }

        String selectedFilterId = null;
        boolean defaultChoose = tabPB.defaultChoose;
        if (!TextUtils.isEmpty(selectedFilterId)) {
            defaultChoose = TextUtils.equals(selectedFilterId, tabPB.type);
        }

        JSONObject tabObject = new JSONObject();
        tabObject.put("name", tabPB.name);
        tabObject.put("type", tabPB.type);
        tabObject.put("icon", tabPB.icon);
        tabObject.put("display", tabPB.display);
        tabObject.put("defaultChoose", defaultChoose);
        // The flattened tab extInfo is stored even when it is null.
        tabObject.put("extInfo", getMapJson(tabPB.extInfo));
        tabObject.put("memo", tabPB.memo);

        List<FilterPB> subFilterPBList = tabPB.subFilterList;
        // A non-null filter list always yields a "subFilterList" array, with null filters left
        // out.
        if (subFilterPBList != null) {
            JSONArray filterArray = new JSONArray();
            for (FilterPB filterPB : subFilterPBList) {
                JSONObject filterObject = getFilterJson(filterPB, selectedFilterId);
                if (filterObject != null) {
                    filterArray.add(filterObject);
                }
            }
            tabObject.put("subFilterList", filterArray);
        }
        return tabObject;
    }

    /**
     * Private helper that builds one filter object; a null filter returns null and getTabJson
     * skips it.
     */
    private static JSONObject getFilterJson(FilterPB filterPB, String selectedFilterId) {

        if (filterPB == null) {
            return null;
        }

        // defaultFilter is a boxed Boolean on the message; null counts as false, so null gives
        // false and Boolean.TRUE gives true.
        boolean defaultFilter = false;
        Boolean defaultFilterBoolean = filterPB.defaultFilter;
        if (defaultFilterBoolean != null) {
            defaultFilter = defaultFilterBoolean.booleanValue();
        }
        if (!TextUtils.isEmpty(selectedFilterId)) {
            defaultFilter = TextUtils.equals(selectedFilterId, filterPB.filterId);
        }

        String filterImage = null;
        if (!TextUtils.isEmpty(filterImage)) {
            filterImage = null;
        } else {
            filterImage = filterPB.filterImage;
        }

        JSONObject filterObject = new JSONObject();
        filterObject.put("filterId", filterPB.filterId);
        filterObject.put("renderType", filterPB.renderType);
        filterObject.put("filterName", filterPB.filterName);
        filterObject.put("filterIcon", filterPB.filterIcon);
        filterObject.put("defaultColor", filterPB.defaultColor);
        filterObject.put("defaultFilter", defaultFilter);
        filterObject.put("display", filterPB.display);
        filterObject.put("sceneType", filterPB.sceneType);
        filterObject.put("filterType", filterPB.filterType);
        // The flattened extInfo is stored even when it is null.
        filterObject.put("extInfo", getMapJson(filterPB.extInfo));
        filterObject.put("filterImage", filterImage);
        return filterObject;
    }

    /**
     * Extracts the trace id that the server places in the entity's context entries.
     */
    public static String getSceneTraceId(SceneResultPB resultPB) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(resultPB, null, redirectTarget, "11", SceneResultPB.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }

        if (resultPB != null) {
            // Uses getEntityContextValue, so a missing entity, a missing key or an empty value all
            // give null.
            return getEntityContextValue(resultPB.entity, "sceneTraceId");
        }

        return null;
    }

    public static JSONObject getSegmentTextJson(SegmentTextPB segmentTextPB) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(segmentTextPB, null, redirectTarget, "12", SegmentTextPB.class, JSONObject.class);
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }
        // Unlike the other builders there is no null check here; the only caller in this class,
        // getSubEntityJson, skips null segments before calling.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("text", segmentTextPB.text);
        jsonObject.put("translatedText", segmentTextPB.translatedText);
        // The rectangle becomes a nested object with x, y, width and height only when it is
        // present; otherwise "segmentTextRect" is absent.
        if (segmentTextPB.segmentTextRect != null) {
            JSONObject rectJson = new JSONObject();
            rectJson.put("x", segmentTextPB.segmentTextRect.x);
            rectJson.put("y", segmentTextPB.segmentTextRect.y);
            rectJson.put("width", segmentTextPB.segmentTextRect.width);
            rectJson.put("height", segmentTextPB.segmentTextRect.height);
            jsonObject.put("segmentTextRect", rectJson);
        }
        jsonObject.put("orientation", segmentTextPB.orientation);
        return jsonObject;
    }

    /**
     * Builds a sub-entity the same way getEntityJson builds an entity, and adds picture,
     * recognition-point, segment-text and activity fields.
     */
    public static JSONObject getSubEntityJson(SubEntityPB entity, boolean simple) {
        ChangeQuickRedirect redirectTarget = instantRunRedirect;
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{entity, simple, SubEntityPB.class, boolean.class, JSONObject.class}, null, redirectTarget, "13");
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }
        JSONObject jsonObject = new JSONObject();
        // A null sub-entity returns null, and getIntentJson drops it from "subEntityList".
        if (entity == null) {
            return null;
        }
        try {
            jsonObject.put("entityId", entity.entityId);
            jsonObject.put("entityType", entity.entityType);
            jsonObject.put("entityName", entity.entityName);
            jsonObject.put("entityDesc", entity.entityDesc);
            jsonObject.put("displayEntityName", entity.displayEntityName);

            JSONObject pathObject = getPathJson(entity.path);
            if (pathObject != null) {
                jsonObject.put("path", pathObject);
            }

            JSONObject contextJSON = getMapJson(entity.contextData);
            // As in getEntityJson, contextData is stored only in full mode and only when the map
            // flattens to an object.
            if (contextJSON != null && !simple) {
                jsonObject.put("contextData", contextJSON);
            }

            jsonObject.put("shortDesc", entity.shortDesc);
            jsonObject.put("picInfo", entity.picInfo);

            if (entity.clientRecPoints != null) {
                JSONArray lineArray = new JSONArray();
                // Null floats are skipped, so [0.1, null, 0.3] becomes [0.1, 0.3]; a non-null list
                // always produces the "clientRecPoints" key.
                for (Float clientRecPoint : entity.clientRecPoints) {
                    if (clientRecPoint == null) {
                        continue;
                    }
                    lineArray.add(clientRecPoint);
                }
                jsonObject.put("clientRecPoints", lineArray);
            }

            jsonObject.put("sourceLang", entity.sourceLang);
            jsonObject.put("targetLang", entity.targetLang);

            // Null segments are skipped before conversion, and each remaining one adds a JSON
            // object to "segmentTextList".
            if (entity.segmentTextList != null) {
                JSONArray textArray = new JSONArray();
                for (SegmentTextPB text : entity.segmentTextList) {
                    if (text == null) {
                        continue;
                    }
                    textArray.add(getSegmentTextJson(text));
                }
                jsonObject.put("segmentTextList", textArray);
            }

            // "generationActivityInfo" is written only when the activity converts to an object; a
            // null activity or a failed build omits it.
            JSONObject activityInfo = getGenerationActivityInfoJson(entity.generationActivityInfo);
            if (activityInfo != null) {
                jsonObject.put("generationActivityInfo", activityInfo);
            }
            return jsonObject;
        } catch (Exception e) {
            // Any failure drops the whole sub-entity rather than returning a partial object.
            LogCatLog.e(TAG, "getSubEntityJsonObject", e);
            return null;
        }
    }
}
