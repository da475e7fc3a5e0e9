/*
 * Wraps a result holder and a BridgeDispatcher as a Runnable, so that
 * BridgeDispatcher.dispatchResult can be queued and run later.
 */
package com.pelrilia.leopard.bridge

import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import kotlin.jvm.internal.Ref

class BridgeDispatchRunnable(@JvmField var result: Ref.ObjectRef<*>, @JvmField var dispatcher: BridgeDispatcher) : Runnable {
    override fun run() {
        BridgeDispatcher.dispatchResult(result, dispatcher)
    }
}
