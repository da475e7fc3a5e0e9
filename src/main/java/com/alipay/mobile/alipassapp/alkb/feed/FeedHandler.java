package com.alipay.mobile.alipassapp.alkb.feed;

import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The feed a card's filter acts on: marks the filter started, shows its result, or reports its state on the card. */
public interface FeedHandler {
    void startFilter(CSCardInstance card, String targetCardId, String groupType, boolean fixedPosition,
                     String skipTargetKey, String skipTargetValue, HashMap<String, String> extras);

    void showFilterResult(List<CSCardInstance> cards, String groupType, boolean fixedPosition, Map dataStatus, Object extra);

    void updateFilterStatus(CSCardInstance card, String targetCardId, HashMap<String, String> dataStatus);
}
