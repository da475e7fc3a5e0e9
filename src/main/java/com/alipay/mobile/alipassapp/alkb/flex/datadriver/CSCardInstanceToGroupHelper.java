/*
 * Assigns each card's ext map a group position as cards are appended in order, by comparing the
 * new card's groupType with the previous card's. A card joining the same group becomes middle (3),
 * and a card starting a new group becomes first (2); at the same time processPreItemAsLast
 * rewrites the last card already in the list, turning first into single (1) and middle into last
 * (4). The two config-aware methods also pick a feed layout config for the group and return null
 * when none matches. Callers pass the previous card's group type as str, and the list must not yet
 * contain the new card.
 */
package com.alipay.mobile.alipassapp.alkb.flex.datadriver;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.alipassapp.alkb.flex.utils.YoungConfigUtils;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public class CSCardInstanceToGroupHelper {
    public static final String CARD_GROUP_KEY = "groupType";
    /**
     * Ext key holding one of the four position codes below; processPreItemAsLast reads it only
     * when it is stored as an Integer.
     */
    public static final String GROUP_POSITION = "groupPosition";
    public static final int GROUP_POSITION_FIRST = 2;
    public static final int GROUP_POSITION_LAST = 4;
    public static final int GROUP_POSITION_MIDDLE = 3;
    public static final int GROUP_POSITION_SINGLE = 1;
    private static final String TAG = "CSCardInstanceToGroupHelper";
    public static ChangeQuickRedirect changeQuickRedirect;

    public CSCardInstanceToGroupHelper() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    /**
     * Config-aware version: it chooses the layout config, writes groupType and the position into
     * map, and closes the previous group when the type changes. It returns null on an empty
     * config, a null map, no matching config or any caught exception; positions already written
     * stay in place after an exception.
     */
    public static DataProcessorHelper.FeedLayoutConfigItem processItemGroup(Map<String, DataProcessorHelper.FeedLayoutConfigItem> feedLayoutConfig, List<CSCardInstance> list, Map map, String str) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedLayoutConfig, list, map, str, Map.class, List.class, Map.class, String.class, DataProcessorHelper.FeedLayoutConfigItem.class}, null, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return (DataProcessorHelper.FeedLayoutConfigItem) proxy.result;
            }
        }
        DataProcessorHelper.FeedLayoutConfigItem feedLayoutConfigItem = null;
        if (feedLayoutConfig != null && !feedLayoutConfig.isEmpty() && map != null) {
            try {
                DataProcessorHelper.FeedLayoutConfigItem groupConfigItem = null;
                // Unless rolled back, the config is chosen by the style group type found in ext,
                // falling back to the defaultGroupTypeFeedConfig entry when that type has no
                // entry.
                if (!YoungConfigUtils.getInstance().isRollbackYoung()) {
                    String styleGroupTypeFromExt = YoungConfigUtils.getInstance().getStyleGroupTypeFromExt(map);
                    if (!TextUtils.isEmpty(styleGroupTypeFromExt)) {
                        DataProcessorHelper.FeedLayoutConfigItem feedLayoutConfigItem2 = feedLayoutConfig.get(styleGroupTypeFromExt);
                        groupConfigItem = feedLayoutConfigItem2 == null ? feedLayoutConfig.get("defaultGroupTypeFeedConfig") : feedLayoutConfigItem2;
                    }
                }
                // A card without a string groupType belongs to no group, so the previous group is
                // closed; the method may still return the style-based config.
                if (!(map.get("groupType") instanceof String)) {
                    processPreItemAsLast(str, list);
                } else {
                    String str2 = (String) map.get("groupType");
                    if (YoungConfigUtils.getInstance().isRollbackYoung()) {
                        // In rollback mode the groupType itself is the config key, replacing any
                        // style-based choice.
                        groupConfigItem = feedLayoutConfig.get(str2);
                    }
                    // Without a config the card is left untagged and the previous card is not
                    // closed.
                    if (groupConfigItem == null) {
                        return null;
                    }
                    map.put(CARD_GROUP_KEY, str2);
                    // Example: previous type "A" and new type "A" give middle (3); new type "B"
                    // gives first (2), and the previous card, if first or middle, becomes single
                    // or last.
                    if (str2.equals(str)) {
                        map.put(GROUP_POSITION, 3);
                    } else {
                        map.put(GROUP_POSITION, 2);
                        processPreItemAsLast(str, list);
                    }
                }
                feedLayoutConfigItem = groupConfigItem;
            } catch (Exception e) {
                LogUtils.logCardException(TAG, e);
            }
        }
        return feedLayoutConfigItem;
    }

    // Closes the group of the previous card: a first card becomes single, a middle card becomes last.
    public static void processPreItemAsLast(String str, List<CSCardInstance> list) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{str, list, String.class, List.class, void.class}, null, changeQuickRedirect, "3").isSupported) {
            // An empty previous type means no group is open, as at the first card, so nothing is
            // changed.
            if (!TextUtils.isEmpty(str)) {
                CSCardInstance cSCardInstance = null;
                if (list != null && list.size() > 0) {
                    // Only the list's last card is touched; an empty or null list leaves nothing
                    // to close.
                    cSCardInstance = list.get(list.size() - 1);
                }
                if (cSCardInstance != null && cSCardInstance.getExt() != null && (cSCardInstance.getExt().get(GROUP_POSITION) instanceof Integer)) {
                    int intValue = ((Integer) cSCardInstance.getExt().get(GROUP_POSITION)).intValue();
                    // Single and last cards are already closed and stay unchanged.
                    if (2 == intValue) {
                        cSCardInstance.getExt().put(GROUP_POSITION, 1);
                    } else if (3 == intValue) {
                        cSCardInstance.getExt().put(GROUP_POSITION, 4);
                    }
                }
            }
        }
    }

    /**
     * Chooses the config and returns null in the same cases as the config-aware processItemGroup,
     * but writes nothing into map; it only closes the previous group when the new card has no
     * string groupType or a different one.
     */
    public static DataProcessorHelper.FeedLayoutConfigItem processPreItemAsLastWithCheck(Map<String, DataProcessorHelper.FeedLayoutConfigItem> feedLayoutConfig, List<CSCardInstance> list, Map map, String str) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedLayoutConfig, list, map, str, Map.class, List.class, Map.class, String.class, DataProcessorHelper.FeedLayoutConfigItem.class}, null, changeQuickRedirect, "4");
            if (proxy.isSupported) {
                return (DataProcessorHelper.FeedLayoutConfigItem) proxy.result;
            }
        }
        DataProcessorHelper.FeedLayoutConfigItem feedLayoutConfigItem = null;
        if (feedLayoutConfig != null && !feedLayoutConfig.isEmpty() && map != null) {
            try {
                DataProcessorHelper.FeedLayoutConfigItem groupConfigItem = null;
                if (!YoungConfigUtils.getInstance().isRollbackYoung()) {
                    String styleGroupTypeFromExt = YoungConfigUtils.getInstance().getStyleGroupTypeFromExt(map);
                    if (!TextUtils.isEmpty(styleGroupTypeFromExt)) {
                        DataProcessorHelper.FeedLayoutConfigItem feedLayoutConfigItem2 = feedLayoutConfig.get(styleGroupTypeFromExt);
                        groupConfigItem = feedLayoutConfigItem2 == null ? feedLayoutConfig.get("defaultGroupTypeFeedConfig") : feedLayoutConfigItem2;
                    }
                }
                if (!(map.get("groupType") instanceof String)) {
                    processPreItemAsLast(str, list);
                } else {
                    String str2 = (String) map.get("groupType");
                    if (YoungConfigUtils.getInstance().isRollbackYoung()) {
                        groupConfigItem = feedLayoutConfig.get(str2);
                    }
                    if (groupConfigItem == null) {
                        return null;
                    }
                    if (!str2.equals(str)) {
                        processPreItemAsLast(str, list);
                    }
                }
                feedLayoutConfigItem = groupConfigItem;
            } catch (Exception e) {
                LogUtils.logCardException(TAG, e);
            }
        }
        return feedLayoutConfigItem;
    }

    /**
     * Config-free version of the grouping: a string groupType always gets a position. A null map
     * throws inside the try and is only logged.
     */
    public static void processItemGroup(List<CSCardInstance> list, Map map, String str) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{list, map, str, List.class, Map.class, String.class, void.class}, null, changeQuickRedirect, "2").isSupported) {
            try {
                if (!(map.get("groupType") instanceof String)) {
                    processPreItemAsLast(str, list);
                } else {
                    String str2 = (String) map.get("groupType");
                    map.put(CARD_GROUP_KEY, str2);
                    if (str2.equals(str)) {
                        map.put(GROUP_POSITION, 3);
                    } else {
                        map.put(GROUP_POSITION, 2);
                        processPreItemAsLast(str, list);
                    }
                }
            } catch (Exception e) {
                LogUtils.logCardException(TAG, e);
            }
        }
    }
}
