package com.alipay.mobile.antcardsdk.api;

import android.content.Context;

import com.alipay.mobile.antcardsdk.api.base.CSCardView;
import com.alipay.mobile.antcardsdk.api.base.CSControlBinder;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardStyle;

/**
 * A business's native cards for the card container (registered with CSService.registerCSCardProvider): how many
 * native card types it has, their configs, and the view, binder and style of each type.
 */
public interface CSCardProvider {
    int getPrimitiveCardTypeMaxCount();

    void registerCardConfig(CSCardRegister register);

    CSControlBinder createBinder(Context context, int cardType);

    CSCardView createCardView(Context context, int cardType);

    CSCardStyle createCardStyle(int cardType);

    CSCardStyle createCardStyle(String templateName, String styleName);

    /** Adjusts a card's style for one instance; by default the style stays as made. */
    default void formatCardStyle(CSCardStyle style, CSCardInstance instance) {
    }
}
