/*
 * Kotlin one-argument function that casts its argument to a BubbleRecord and returns the result of
 * FlashAppPushBubbleManager.isStaleRecord for it.
 */
package com.pelrilia.leopard.push;

import kotlin.jvm.functions.Function1;

public final class BubbleRecordMapper implements Function1 {
    
    @Override
    public final Object invoke(Object it) {
       return FlashAppPushBubbleManager.isStaleRecord((FlashAppPushBubbleManager.BubbleRecord) it);
    }
}
