package com.alipay.mobile.antcardsdk.api.model.card;

/** How a card instance is laid out: the list view type of its template. */
public class CSStyle {
    private final int cardViewType;

    public CSStyle(int cardViewType) {
        this.cardViewType = cardViewType;
    }

    public int getCardViewType() {
        return cardViewType;
    }
}
