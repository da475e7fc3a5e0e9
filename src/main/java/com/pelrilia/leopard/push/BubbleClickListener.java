/*
 * Click listener that keeps the bubble record, activity and push payload given at construction,
 * and passes all three, with the clicked view, to FlashAppPushBubbleManager.handleBubbleClick.
 */
package com.pelrilia.leopard.push;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public final class BubbleClickListener implements View.OnClickListener {
    public FlashAppPushBubbleManager.BubbleRecord bubbleRecord;
    public FragmentActivity activity;
    public FlashAppPushPayload payload;
    

    public BubbleClickListener(FlashAppPushBubbleManager.BubbleRecord bubbleRecord, FragmentActivity activity, FlashAppPushPayload payload) {
        this.bubbleRecord =  bubbleRecord;
        this.activity = activity;
        this.payload =  payload;
    }

    @Override
    public final void onClick(View v) {
        FlashAppPushBubbleManager.handleBubbleClick(bubbleRecord, activity, payload,v);
    }
}
