package com.alipay.mobile.antcardsdk.api.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.alipay.mobile.antcardsdk.api.CSEventListener;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;

/**
 * Base view of a card: holds the card instance it shows. Each bind counts as a new render (getUniqueId_current),
 * so a recycled view can tell whether it still shows an item's render. Subclasses draw the instance in bindData.
 */
public class CSCardView extends FrameLayout {
    private static int renderSeq;
    private CSCardInstance cardInstance;
    private int uniqueIdCurrent;
    private boolean spaceBuffer;
    private CSEventListener eventListener;

    public CSCardView(Context context) {
        super(context);
    }

    public void bindData(CSCardInstance instance) {
        this.cardInstance = instance;
        this.uniqueIdCurrent = ++renderSeq;
    }

    public CSCardInstance getCardInstance() {
        return cardInstance;
    }

    public int getUniqueId_current() {
        return uniqueIdCurrent;
    }

    public void setSpaceBuffer(boolean spaceBuffer) {
        this.spaceBuffer = spaceBuffer;
    }

    public void onViewRecycled() {
        this.cardInstance = null;
    }

    /** The listener the card's events (taps, shows) go to; set by the list that shows the card. */
    public CSEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(CSEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
