/*
 * Runnable that hands the bubble record given at construction to
 * FlashAppPushBubbleManager.dismissBubbleRecord each time it runs.
 */
package com.pelrilia.leopard.push;

public final class BubbleDismissTask implements Runnable {
    public FlashAppPushBubbleManager.BubbleRecord bubbleRecord;

    public BubbleDismissTask(FlashAppPushBubbleManager.BubbleRecord bubbleRecord) {
        this.bubbleRecord =  bubbleRecord;
    }

    @Override
    public final void run() {
        FlashAppPushBubbleManager.dismissBubbleRecord(bubbleRecord);
    }
}
