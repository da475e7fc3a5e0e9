package com.alipay.mobile.alipassapp.alkb.flex.datadriver;

import android.text.TextUtils;

import com.alipay.mobile.antcardsdk.api.CSJSApiListener;
import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;

import java.util.List;
import java.util.Map;

/**
 * Prepares card lists for the card SDK: the group tags of raw cards (as CSCardInstanceToGroupHelper
 * does for processed ones), the process style, and the page's JS API listener and refresh callback.
 */
public class DataProcessorHelper {

    /** Layout of a card group in a feed, in dp. */
    public static class FeedLayoutConfigItem {
        public int divider;
        public int topPadding;
        public int leftPadding;
        public int rightPadding;
        public int leftMargin;
        public int rightMargin;
        public int corner;
    }

    public interface RefreshCallBack {
        void onRefresh();
    }

    private final CSJSApiListener jsApiListener;
    private RefreshCallBackInterface refreshCallBack;

    public DataProcessorHelper(CSJSApiListener jsApiListener) {
        this.jsApiListener = jsApiListener;
    }

    public CSJSApiListener getJsApiListener() {
        return jsApiListener;
    }

    public void setRefreshCallBack(RefreshCallBackInterface refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
    }

    public RefreshCallBackInterface getRefreshCallBack() {
        return refreshCallBack;
    }

    /** The old process has no style; otherwise all cards at once, under the previous page's code. */
    public static CSProcessOption.ProcessStyle getProcessStyle(boolean inOldProcess, String prePageCode) {
        if (inOldProcess) {
            return null;
        }
        CSProcessOption.ProcessStyle style = new CSProcessOption.ProcessStyle();
        style.identifer = prePageCode;
        style.type = CSProcessOption.ProcessType.ProcessType_all;
        style.loadType = CSProcessOption.ProcessLoadType.ProcessLoadType_concurrency;
        return style;
    }

    /** Config lookup as CSCardInstanceToGroupHelper.processItemGroup, then the card is tagged. */
    public static FeedLayoutConfigItem processItemGroup(Map<String, FeedLayoutConfigItem> layoutConfig, List<CSCard> cards, Map map, String preGroupId) {
        if (layoutConfig == null || layoutConfig.isEmpty() || map == null) {
            return null;
        }
        FeedLayoutConfigItem item = CSCardInstanceToGroupHelper.processPreItemAsLastWithCheck(layoutConfig, null, map, null);
        if (item != null || !(map.get(CSCardInstanceToGroupHelper.CARD_GROUP_KEY) instanceof String)) {
            processItemGroup(cards, map, preGroupId);
        }
        return item;
    }

    /** Tags map with its group position against the previous card's group. */
    public static void processItemGroup(List<CSCard> cards, Map map, String preGroupId) {
        Object group = map.get(CSCardInstanceToGroupHelper.CARD_GROUP_KEY);
        if (!(group instanceof String)) {
            processPreItemAsLast(preGroupId, cards);
            return;
        }
        boolean same = group.equals(preGroupId);
        map.put(CSCardInstanceToGroupHelper.GROUP_POSITION, same ? CSCardInstanceToGroupHelper.GROUP_POSITION_MIDDLE : CSCardInstanceToGroupHelper.GROUP_POSITION_FIRST);
        if (!same) {
            processPreItemAsLast(preGroupId, cards);
        }
    }

    /** Closes the previous card's group: first becomes single, middle becomes last. */
    public static void processPreItemAsLast(String preGroupId, List<CSCard> cards) {
        if (TextUtils.isEmpty(preGroupId) || cards == null || cards.isEmpty()) {
            return;
        }
        Map ext = cards.get(cards.size() - 1).getExt();
        Object pos = ext == null ? null : ext.get(CSCardInstanceToGroupHelper.GROUP_POSITION);
        if (pos instanceof Integer) {
            int p = (Integer) pos;
            if (p == CSCardInstanceToGroupHelper.GROUP_POSITION_FIRST) {
                ext.put(CSCardInstanceToGroupHelper.GROUP_POSITION, CSCardInstanceToGroupHelper.GROUP_POSITION_SINGLE);
            } else if (p == CSCardInstanceToGroupHelper.GROUP_POSITION_MIDDLE) {
                ext.put(CSCardInstanceToGroupHelper.GROUP_POSITION, CSCardInstanceToGroupHelper.GROUP_POSITION_LAST);
            }
        }
    }
}
