/*
 * Runnable that defers FlashAppPlugin.editFallbackWithSource, passing it a shared string box and a
 * shared handled flag.
 */
package com.pelrilia.leopard.callbacks11

import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin
import kotlin.jvm.internal.Ref

class FlashAppRunnable2(val result:Ref.ObjectRef<String?>,val handled:Ref.BooleanRef):Runnable {
    override fun run() {
        // Both are passed as boxes, so any change stays visible to their other holders.
        FlashAppPlugin.editFallbackWithSource(result,handled)
    }
}
