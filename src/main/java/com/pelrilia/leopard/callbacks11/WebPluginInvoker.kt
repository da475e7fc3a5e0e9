/*
 * Adapts WebContainerPlugin.buildReloadEvent to a one-argument function over EventBuilder, so the
 * page name, bridge context and result box fixed at construction go with each builder it receives.
 */
package com.pelrilia.leopard.callbacks11

import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.WebContainerPlugin
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class WebPluginInvoker(val pageName: String?, val bridgeContext: BridgeContext?, val resultRef: Ref.ObjectRef<Any?>?) : Function1<EventBuilder, Unit> {
    override operator fun invoke(builder: EventBuilder): Unit {
         // Returns Unit, so any effect comes from buildReloadEvent acting on the passed builder.
         WebContainerPlugin.buildReloadEvent(pageName,bridgeContext,resultRef,builder)
    }
}
