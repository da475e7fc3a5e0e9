package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of a card list: the source cards as added, and the split data the list shows (a card with
 * children shows as its children, any other card as itself).
 */
public class CSCardDataSource {
    private final List<CSCardInstance> sourceData = new ArrayList<>();
    private final List<CSCardInstance> splitData = new ArrayList<>();

    public List<CSCardInstance> getSourceData() {
        return sourceData;
    }

    public List<CSCardInstance> getSplitData() {
        return splitData;
    }

    public void addListTail(List<CSCardInstance> cards) {
        if (cards == null) {
            return;
        }
        for (CSCardInstance card : cards) {
            if (card == null) {
                continue;
            }
            sourceData.add(card);
            splitData.addAll(split(card));
        }
    }

    public void addListTailV2(List<CSCardInstance> cards) {
        addListTail(cards);
    }

    public void clearDataSource() {
        sourceData.clear();
        splitData.clear();
    }

    /** Releases the resources of the shown cards. */
    public void destroyResource() {
        destroyCardsResource(splitData);
    }

    public void destroyCardsResource(List<CSCardInstance> cards) {
        if (cards == null) {
            return;
        }
        for (CSCardInstance card : cards) {
            if (card != null) {
                card.recycleCardResource();
            }
        }
    }

    /** The shown (else source) card whose card id is key, or null. */
    public CSCardInstance getItemByKey(String key) {
        for (List<CSCardInstance> list : new List[]{splitData, sourceData}) {
            for (CSCardInstance card : list) {
                if (key != null && key.equals(card.getCardId())) {
                    return card;
                }
            }
        }
        return null;
    }

    public int getCardIndex(CSCardInstance card) {
        return splitData.indexOf(card);
    }

    public void removeFromSource(CSCardInstance card) {
        sourceData.remove(card);
        splitData.removeAll(split(card));
    }

    private static List<CSCardInstance> split(CSCardInstance card) {
        List<CSCardInstance> out = new ArrayList<>();
        if (card.getChildren() != null && !card.getChildren().isEmpty()) {
            out.addAll(card.getChildren());
        } else {
            out.add(card);
        }
        return out;
    }
}
