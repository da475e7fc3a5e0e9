/*
 * Turns JSON payloads into the model objects of the lens feature (entities, intents, filters,
 * tabs, paths, points and string maps), and can strip "contextData" keys from a JSON tree.
 * parseEntityFromJson is the widest entry point: it fills an entity and hands nested parts to
 * parseIntentFromJson, parseFilterFromJson, parseIntentsFromJson, parsePathFromJson and
 * parseMapStringStringFromJson, and paths in turn hand their points to parsePointFromJson. Every
 * method except parseSuggestList first checks the shared static instantRunRedirect and, when the
 * proxy reports the call supported, returns the proxied result instead of running its own body.
 * Absent input gives null, and list elements that fail their own required-field checks are dropped
 * rather than failing the whole parse.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.CardInfoPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GenerationActivityInfoPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.LinePB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PathPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PointPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PopupContentItemPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PopupInfoPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SegmentTextPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SegmentTextRectPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.TabPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract and holding only static members, so its methods are called on the class itself and need
 * no instance.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class SyncUtils {
    /**
     * Shared by every method except parseSuggestList; while it is null each method runs its own
     * body, and while it is set the proxy gets the first chance to answer each call.
     */
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * Joins the two ids with an underscore to form one compound key.
     */
    public static String combineKeys(String pointId, String subPointId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the two arguments and slots 2 to 4 hold class objects, following
            // the same argument-then-types order the single-argument proxy calls below pass
            // directly.
            Object[] args = new Object[5];
            args[0] = pointId;
            args[2] = String.class;
            args[1] = subPointId;
            args[3] = String.class;
            args[4] = String.class;
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "0");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // For example "p1" and "s2" give "p1_s2"; a null id is concatenated as the text "null"
        // rather than failing, so null input still yields a key.
        return pointId + "_" + subPointId;
    }

    /** The suggestion texts of a sync push (null for none). */
    public static ArrayList parseSuggestList(JSONArray array) {
        // Unlike the other methods this one does not consult instantRunRedirect; an empty array
        // gives an empty list, not null.
        if (array == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            // optString converts non-string elements to text, so a numeric element 5 is stored as
            // "5".
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * Builds an entity and its nested intents, filters, lines and paths; returns null when the
     * object is null or has no entityId, so callers must handle a null result.
     */
    public static EntityPB parseEntityFromJson(JSONObject object) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Overloaded proxy form taking one argument, the method's index, its parameter type
            // and its return type.
            PatchProxyResult result = PatchProxy.proxy(object, null, redirect, "1", JSONObject.class, EntityPB.class);
            if (result.isSupported) {
                return (EntityPB) result.result;
            }
        }
        if (object == null) {
            LogCatLog.d("SyncUtils", "parseEntityFromJson, object is null");
            return null;
        }
        EntityPB entity = new EntityPB();
        // optString yields an empty string for a missing key, so the isEmpty check below rejects
        // both a missing and an empty id.
        entity.entityId = object.optString("entityId");
        if (TextUtils.isEmpty(entity.entityId)) {
            LogCatLog.d("SyncUtils", "parseEntityFromJson, entityId is empty");
            return null;
        }
        entity.entityType = object.optString("entityType");
        entity.entityName = object.optString("entityName");
        entity.entityDesc = object.optString("entityDesc");
        entity.shortDesc = object.optString("shortDesc");
        entity.displayEntityName = object.optString("displayEntityName");
        entity.sourceLang = object.optString("sourceLang");
        entity.targetLang = object.optString("targetLang");
        entity.contextData = parseMapStringStringFromJson(object.optJSONObject("contextData"));
        // A missing array leaves the field null, while a present but empty array gives an empty
        // list; callers can tell the two apart.
        JSONArray array = object.optJSONArray("activityIntentList");
        ArrayList<IntentPB> activityIntentList;
        if (array == null) {
            LogCatLog.d("SyncUtils", "parseActivityIntentListFromJson, array is null");
            activityIntentList = null;
        } else {
            activityIntentList = new ArrayList<>();
            int length = array.length();
            for (int i4 = 0; i4 < length; i4++) {
                // Elements that are not objects or lack an intentId come back null and are
                // skipped, so the list can be shorter than the JSON array.
                IntentPB intent = parseIntentFromJson(array.optJSONObject(i4));
                if (intent != null) {
                    activityIntentList.add(intent);
                }
            }
        }
        entity.activityIntentList = activityIntentList;
        JSONArray array2 = object.optJSONArray("filterList");
        ArrayList<FilterPB> filterList;
        if (array2 == null) {
            LogCatLog.d("SyncUtils", "parseFilterListFromJson, array is null");
            filterList = null;
        } else {
            filterList = new ArrayList<>();
            int length2 = array2.length();
            for (int i5 = 0; i5 < length2; i5++) {
                // Filters without a filterId are skipped the same way, so a three-element array
                // with one id-less filter yields two filters.
                FilterPB filter = parseFilterFromJson(array2.optJSONObject(i5));
                if (filter != null) {
                    filterList.add(filter);
                }
            }
        }
        entity.filterList = filterList;
        // Goes through parseIntentsFromJson, which applies the same null and skip rules as the
        // activity intent loop above.
        entity.intents = parseIntentsFromJson(object.optJSONArray("intents"));
        JSONArray array3 = object.optJSONArray("lines");
        ArrayList<LinePB> lines = null;
        if (array3 == null) {
            LogCatLog.d("SyncUtils", "parseLinesFromJson, array is null");
        } else {
            lines = new ArrayList<>();
            int length3 = array3.length();
            for (int i6 = 0; i6 < length3; i6++) {
                JSONObject lineObject = array3.optJSONObject(i6);
                LinePB line;
                // Lines have no required id: any object element becomes a line, and only
                // non-object elements are dropped.
                if (lineObject == null) {
                    LogCatLog.d("SyncUtils", "parseLineFromJson, object is null");
                    line = null;
                } else {
                    line = new LinePB();
                    line.entityId = lineObject.optString("entityId");
                    line.text = lineObject.optString("text");
                    // A missing path gives a null path on the line rather than dropping the line.
                    line.path = parsePathFromJson(lineObject.optJSONObject("path"));
                    line.translatedText = lineObject.optString("translatedText");
                    line.orientation = lineObject.optString("orientation");
                }
                if (line != null) {
                    lines.add(line);
                }
            }
        }
        entity.lines = lines;
        // The three paths are parsed independently; any of them may be null while the others are
        // set.
        entity.path = parsePathFromJson(object.optJSONObject("path"));
        entity.counterPath = parsePathFromJson(object.optJSONObject("counterPath"));
        entity.textPath = parsePathFromJson(object.optJSONObject("textPath"));
        return entity;
    }

    /**
     * Returns null for a null object or an empty filterId; all other fields fall back to the
     * org.json defaults, an empty string or false, when missing.
     */
    public static FilterPB parseFilterFromJson(JSONObject object) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(object, null, redirect, "2", JSONObject.class, FilterPB.class);
            if (result.isSupported) {
                return (FilterPB) result.result;
            }
        }
        if (object == null) {
            LogCatLog.d("SyncUtils", "parseFilterFromJson, object is null");
            return null;
        }
        FilterPB filterPB3 = new FilterPB();
        filterPB3.filterId = object.optString("filterId");
        if (TextUtils.isEmpty(filterPB3.filterId)) {
            LogCatLog.d("SyncUtils", "parseFilterFromJson, filterId is empty");
            return null;
        }
        filterPB3.renderType = object.optString("renderType");
        filterPB3.filterName = object.optString("filterName");
        filterPB3.filterIcon = object.optString("filterIcon");
        filterPB3.defaultColor = object.optString("defaultColor");
        // optBoolean also accepts the strings "true" and "false"; anything else, or a missing key,
        // gives false.
        filterPB3.defaultFilter = object.optBoolean("defaultFilter");
        filterPB3.display = object.optBoolean("display");
        filterPB3.sceneType = object.optString("sceneType");
        filterPB3.filterType = object.optString("filterType");
        filterPB3.extInfo = parseMapStringStringFromJson(object.optJSONObject("extInfo"));
        filterPB3.filterImage = object.optString("filterImage");
        return filterPB3;
    }

    /**
     * Builds an intent with its card info and sub-entities, the deepest structure parsed here;
     * returns null when the object is null or the intentId is missing or empty.
     */
    public static IntentPB parseIntentFromJson(JSONObject object) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(object, null, redirect, "3", JSONObject.class, IntentPB.class);
            if (result.isSupported) {
                return (IntentPB) result.result;
            }
        }
        if (object == null) {
            LogCatLog.d("SyncUtils", "parseIntentFromJson, object is null");
            return null;
        }
        IntentPB intentPB3 = new IntentPB();
        intentPB3.intentId = object.optString("intentId");
        if (TextUtils.isEmpty(intentPB3.intentId)) {
            LogCatLog.d("SyncUtils", "parseIntentFromJson, intentId is empty");
            return null;
        }
        intentPB3.defaultIntent = object.optBoolean("defaultIntent");
        intentPB3.intentName = object.optString("intentName");
        intentPB3.icon = object.optString("icon");
        intentPB3.intentType = object.optString("intentType");
        intentPB3.intentUrl = object.optString("intentUrl");
        // A missing cardInfo object leaves the field null; a present one is always built, since
        // card info has no required field.
        JSONObject cardObject = object.optJSONObject("cardInfo");
        CardInfoPB cardInfo;
        if (cardObject == null) {
            LogCatLog.d("SyncUtils", "parseCardInfoFromJson, object is null");
            cardInfo = null;
        } else {
            cardInfo = new CardInfoPB();
            cardInfo.bgImage = cardObject.optString("bgImage");
            cardInfo.lightBgImage = cardObject.optString("lightBgImage");
            cardInfo.cardType = cardObject.optString("cardType");
            cardInfo.icon = cardObject.optString("icon");
            cardInfo.extInfo = parseMapStringStringFromJson(cardObject.optJSONObject("extInfo"));
        }
        intentPB3.cardInfo = cardInfo;
        // Same null-versus-empty rule as the entity lists: no array gives null, an empty array
        // gives an empty list.
        JSONArray subEntityArray = object.optJSONArray("subEntityList");
        ArrayList<SubEntityPB> subEntityList = null;
        if (subEntityArray == null) {
            LogCatLog.d("SyncUtils", "parseSubEntityListFromJson, array is null");
        } else {
            subEntityList = new ArrayList<>();
            int length = subEntityArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject subEntityObject = subEntityArray.optJSONObject(i);
                SubEntityPB subEntity;
                if (subEntityObject == null) {
                    LogCatLog.d("SyncUtils", "parseSubEntityFromJson, object is null");
                    subEntity = null;
                } else {
                    subEntity = new SubEntityPB();
                    subEntity.entityId = subEntityObject.optString("entityId");
                    // Sub-entities need their own entityId; a sub-entity without one is turned
                    // into null and then skipped by the add below.
                    if (TextUtils.isEmpty(subEntity.entityId)) {
                        LogCatLog.d("SyncUtils", "parseSubEntityFromJson, entityId is empty");
                        subEntity = null;
                    } else {
                        subEntity.entityType = subEntityObject.optString("entityType");
                        subEntity.entityName = subEntityObject.optString("entityName");
                        subEntity.entityDesc = subEntityObject.optString("entityDesc");
                        subEntity.displayEntityName = subEntityObject.optString("displayEntityName");
                        subEntity.contextData = parseMapStringStringFromJson(subEntityObject.optJSONObject("contextData"));
                        subEntity.path = parsePathFromJson(subEntityObject.optJSONObject("path"));
                        subEntity.shortDesc = subEntityObject.optString("shortDesc");
                        subEntity.picInfo = subEntityObject.optString("picInfo");
                        // Only values in the positive float range are kept; exactly four are required
                        ArrayList<Float> recPoints = new ArrayList<>();
                        JSONArray recPointArray = subEntityObject.optJSONArray("clientRecPoints");
                        if (recPointArray != null) {
                            for (int j = 0; j < recPointArray.length(); j++) {
                                // Missing or non-numeric elements fall back to Double.MIN_VALUE,
                                // which is below the lower bound checked next, so they are always
                                // rejected; NaN fails both comparisons and is rejected too.
                                double value = recPointArray.optDouble(j, Double.MIN_VALUE);
                                // Elements are filtered before counting, so [0.1, 0.2, "x", 0.4,
                                // 0.5] keeps 0.1, 0.2, 0.4 and 0.5 and passes, while [0, 0.2, 0.3,
                                // 0.4] loses the zero, keeps three and leaves the field unset.
                                if (1.401298464324817e-45 <= value && value <= 3.4028234663852886E38) {
                                    recPoints.add(Float.valueOf((float) value));
                                }
                            }
                        }
                        if (recPoints.size() == 4) {
                            subEntity.clientRecPoints = recPoints;
                        }
                        subEntity.sourceLang = subEntityObject.optString("sourceLang");
                        subEntity.targetLang = subEntityObject.optString("targetLang");
                        JSONArray segmentArray = subEntityObject.optJSONArray("segmentTextList");
                        ArrayList<SegmentTextPB> segmentTextList;
                        // Segment parsing logs nothing; a missing array gives null and non-object
                        // elements are dropped silently.
                        if (segmentArray == null) {
                            segmentTextList = null;
                        } else {
                            segmentTextList = new ArrayList<>();
                            int segmentCount = segmentArray.length();
                            for (int j = 0; j < segmentCount; j++) {
                                JSONObject segmentObject = segmentArray.optJSONObject(j);
                                SegmentTextPB segmentText;
                                if (segmentObject == null) {
                                    segmentText = null;
                                } else {
                                    segmentText = new SegmentTextPB();
                                    segmentText.text = segmentObject.optString("text");
                                    segmentText.translatedText = segmentObject.optString("translatedText");
                                    JSONObject rectObject = segmentObject.optJSONObject("segmentTextRect");
                                    SegmentTextRectPB rect;
                                    if (rectObject == null) {
                                        rect = null;
                                    } else {
                                        rect = new SegmentTextRectPB();
                                        // optDouble without a fallback gives NaN for a missing or
                                        // non-numeric coordinate, and the rectangle keeps that NaN
                                        // rather than being rejected, unlike points.
                                        rect.x = rectObject.optDouble("x");
                                        rect.y = rectObject.optDouble("y");
                                        rect.width = rectObject.optDouble("width");
                                        rect.height = rectObject.optDouble("height");
                                    }
                                    segmentText.segmentTextRect = rect;
                                    segmentText.orientation = segmentObject.optString("orientation");
                                }
                                if (segmentText != null) {
                                    segmentTextList.add(segmentText);
                                }
                            }
                        }
                        subEntity.segmentTextList = segmentTextList;
                        JSONObject activityObject = subEntityObject.optJSONObject("generationActivityInfo");
                        GenerationActivityInfoPB activityInfo;
                        // Logged at warning level, unlike the other absent-object cases, which log
                        // at debug level.
                        if (activityObject == null) {
                            LogCatLog.w("SyncUtils", "parseGenerationActivityInfoFromJson, object is null");
                            activityInfo = null;
                        } else {
                            activityInfo = new GenerationActivityInfoPB();
                            activityInfo.activityId = activityObject.optString("activityId");
                            activityInfo.activityName = activityObject.optString("activityName");
                            activityInfo.icon = activityObject.optString("icon");
                            activityInfo.actionType = activityObject.optString("actionType");
                            JSONObject popupObject = activityObject.optJSONObject("popupInfo");
                            PopupInfoPB popupInfo;
                            if (popupObject == null) {
                                LogCatLog.d("SyncUtils", "parsePopupInfoFromJson, object is null");
                                popupInfo = null;
                            } else {
                                popupInfo = new PopupInfoPB();
                                popupInfo.backgroundImage = popupObject.optString("backgroundImage");
                                popupInfo.backgroundColor = popupObject.optString("backgroundColor");
                                popupInfo.topIcon = popupObject.optString("topIcon");
                                popupInfo.subTitleImage = popupObject.optString("subTitleImage");
                                popupInfo.topTitle = popupObject.optString("topTitle");
                                popupInfo.subTitle = popupObject.optString("subTitle");
                                popupInfo.content = popupObject.optString("content");
                                JSONArray contentItemArray = popupObject.optJSONArray("contentItemArray");
                                // The item list is created only for a non-empty array, so an empty
                                // or missing array both leave the field unset rather than empty.
                                if (contentItemArray != null && contentItemArray.length() > 0) {
                                    popupInfo.contentItemArray = new ArrayList<>();
                                    for (int j = 0; j < contentItemArray.length(); j++) {
                                        JSONObject itemObject = contentItemArray.optJSONObject(j);
                                        PopupContentItemPB item;
                                        if (itemObject == null) {
                                            LogCatLog.d("SyncUtils",
                                                    "parsePopupContentItemFromJson, object is null");
                                            item = null;
                                        } else {
                                            item = new PopupContentItemPB();
                                            item.itemImage = itemObject.optString("itemImage");
                                            item.itemTitle = itemObject.optString("itemTitle");
                                            item.itemSubTitle = itemObject.optString("itemSubTitle");
                                        }
                                        // Non-object items are dropped, so the list may end up
                                        // empty even though the array was not.
                                        if (item != null) {
                                            popupInfo.contentItemArray.add(item);
                                        }
                                    }
                                }
                                popupInfo.actionButtonName = popupObject.optString("actionButtonName");
                                popupInfo.actionButtonTipIcon = popupObject.optString("actionButtonTipIcon");
                                popupInfo.actionButtonType = popupObject.optString("actionButtonType");
                                popupInfo.bottomLabel = popupObject.optString("bottomLabel");
                                popupInfo.closeButton = popupObject.optBoolean("closeButton");
                                popupInfo.extInfo = parseMapStringStringFromJson(popupObject.optJSONObject("extInfo"));
                                popupInfo.jumpUrl = popupObject.optString("jumpUrl");
                            }
                            activityInfo.popupInfo = popupInfo;
                            // Read after the popup, and independent of it; a missing popup still
                            // leaves jumpUrl set from the activity object.
                            activityInfo.jumpUrl = activityObject.optString("jumpUrl");
                        }
                        subEntity.generationActivityInfo = activityInfo;
                    }
                }
                // Both a non-object element and a sub-entity without an id reach here as null and
                // are skipped.
                if (subEntity != null) {
                    subEntityList.add(subEntity);
                }
            }
        }
        intentPB3.subEntityList = subEntityList;
        // Remaining scalar fields use org.json defaults, an empty string or false, when their keys
        // are missing.
        intentPB3.contextData = parseMapStringStringFromJson(object.optJSONObject("contextData"));
        intentPB3.popupInfoString = object.optString("popupInfoString");
        intentPB3.miniIcon = object.optString("miniIcon");
        intentPB3.contentStyleType = object.optString("contentStyleType");
        intentPB3.sId = object.optString("sId");
        intentPB3.frameId = object.optString("frameId");
        intentPB3.mId = object.optString("mId");
        intentPB3.update = object.optBoolean("update");
        intentPB3.hidden = object.optBoolean("hidden");
        intentPB3.hiddenReason = object.optString("hiddenReason");
        intentPB3.subIcon = object.optString("subIcon");
        return intentPB3;
    }

    /**
     * Returns null for a null array, otherwise a list of only those elements that parse to an
     * intent, in array order.
     */
    public static ArrayList parseIntentsFromJson(JSONArray array) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(array, null, redirect, "4", JSONArray.class, ArrayList.class);
            if (result.isSupported) {
                return (ArrayList) result.result;
            }
        }
        if (array == null) {
            LogCatLog.d("SyncUtils", "parseIntentsFromJson, array is null");
            return null;
        }
        ArrayList<IntentPB> arrayList2 = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            IntentPB intent = parseIntentFromJson(array.optJSONObject(i));
            if (intent != null) {
                arrayList2.add(intent);
            }
        }
        return arrayList2;
    }

    /**
     * Copies a flat JSON object into a list of key-value entries; a null object gives null, but an
     * object whose entries are all skipped still gives a map with an empty entry list.
     */
    public static MapStringString parseMapStringStringFromJson(JSONObject object) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(object, null, redirect, "5", JSONObject.class,
                    MapStringString.class);
            if (result.isSupported) {
                return (MapStringString) result.result;
            }
        }
        if (object == null) {
            LogCatLog.d("SyncUtils", "parseMapStringStringFromJson, object is null");
            return null;
        }
        MapStringString mapStringString = new MapStringString();
        mapStringString.entries = new ArrayList<>();
        // Entry order follows the iteration order of keys(); no sorting or de-duplication is done
        // here.
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Empty keys are skipped, so {"": "x", "a": "1"} keeps only the entry for "a".
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // Non-string values are stored as their text, so a nested object becomes its JSON
            // string; a value that is an empty string is skipped, so {"b": ""} contributes
            // nothing.
            String value = object.optString(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            EntryStringString entryStringString = new EntryStringString();
            entryStringString.key = key;
            entryStringString.value = value;
            mapStringString.entries.add(entryStringString);
        }
        return mapStringString;
    }

    /**
     * Returns null only for a null object; otherwise the points list is always non-null, even when
     * the JSON has no points array.
     */
    public static PathPB parsePathFromJson(JSONObject object) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(object, null, redirect, "6", JSONObject.class, PathPB.class);
            if (result.isSupported) {
                return (PathPB) result.result;
            }
        }
        if (object == null) {
            LogCatLog.d("SyncUtils", "parsePathFromJson, object is null");
            return null;
        }
        PathPB pathPB = new PathPB();
        pathPB.pointType = object.optString("pointType");
        pathPB.points = new ArrayList<>();
        JSONArray array = object.optJSONArray("points");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // Points without valid x and y come back null and are skipped, so a path can hold
                // fewer points than its JSON array.
                PointPB point = parsePointFromJson(array.optJSONObject(i));
                if (point != null) {
                    pathPB.points.add(point);
                }
            }
        }
        // The center point may be null while the point list is filled, and the reverse.
        pathPB.centerPoint = parsePointFromJson(object.optJSONObject("centerPoint"));
        return pathPB;
    }

    /**
     * Returns null for a null object or when either coordinate is missing or not numeric.
     */
    public static PointPB parsePointFromJson(JSONObject object) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(object, null, redirect, "7", JSONObject.class, PointPB.class);
            if (result.isSupported) {
                return (PointPB) result.result;
            }
        }
        if (object == null) {
            LogCatLog.d("SyncUtils", "parsePointFromJson, object is null");
            return null;
        }
        PointPB pointPB = new PointPB();
        // optDouble without a fallback yields NaN for a missing or non-numeric value, which the
        // NaN check below turns into a rejection; a numeric string such as "3" is parsed as 3.
        pointPB.x = Double.valueOf(object.optDouble("x"));
        pointPB.y = Double.valueOf(object.optDouble("y"));
        // For example {"x": 3} has no y, so y is NaN and the whole point is rejected.
        if (Double.isNaN(pointPB.x.doubleValue()) || Double.isNaN(pointPB.y.doubleValue())) {
            LogCatLog.d("SyncUtils", "parsePointFromJson, x or y is NaN");
            return null;
        }
        return pointPB;
    }

    /**
     * A tab has no required field: any non-null object gives a tab, with an empty string or false
     * for missing keys.
     */
    public static TabPB parseTabFromJson(JSONObject object) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(object, null, redirect, "8", JSONObject.class, TabPB.class);
            if (result.isSupported) {
                return (TabPB) result.result;
            }
        }
        if (object == null) {
            LogCatLog.w("SyncUtils", "parseTabFromJson, object is null");
            return null;
        }
        TabPB tabPB = new TabPB();
        tabPB.name = object.optString("name");
        tabPB.type = object.optString("type");
        tabPB.icon = object.optString("icon");
        tabPB.display = object.optBoolean("display");
        tabPB.defaultChoose = object.optBoolean("defaultChoose");
        tabPB.extInfo = parseMapStringStringFromJson(object.optJSONObject("extInfo"));
        tabPB.memo = object.optString("memo");
        JSONArray array = object.optJSONArray("subFilterList");
        // The sub-filter list is created only for a non-empty array, so a missing or empty array
        // leaves the field unset; id-less filters inside are skipped.
        if (array != null && array.length() > 0) {
            tabPB.subFilterList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                FilterPB filter = parseFilterFromJson(array.optJSONObject(i));
                if (filter != null) {
                    tabPB.subFilterList.add(filter);
                }
            }
        }
        return tabPB;
    }

    /** Recursively strips every "contextData" entry from the given JSON tree in place. */
    public static Object removeContextData(Object object) throws JSONException {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(object, null, redirect, "9", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Mutates and returns the same JSONObject or JSONArray instance it was given, not a copy;
        // values that are neither come back unchanged.
        if (object == null) {
            return null;
        }
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            // Removed before iterating, so the loop below never visits a "contextData" key at this
            // level.
            jsonObject.remove("contextData");
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Each put replaces the value of a key that already exists, so the set of keys is
                // unchanged while it is being iterated; nested objects and arrays are cleaned
                // depth-first.
                jsonObject.put(key, removeContextData(jsonObject.opt(key)));
            }
            return jsonObject;
        }
        if (object instanceof JSONArray) {
            JSONArray array = (JSONArray) object;
            for (int i = 0; i < array.length(); i++) {
                // get throws JSONException for an out-of-range index, which is why the method
                // declares it; within the loop bounds each slot is rewritten with its cleaned
                // value.
                array.put(i, removeContextData(array.get(i)));
            }
            return array;
        }
        return object;
    }
}
