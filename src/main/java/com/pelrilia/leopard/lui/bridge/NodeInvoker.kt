/*
 * Adapts an (index, node) callback into a call to NodeInstance.matchChildById, passing the same
 * nodeName and shared Ref.ObjectRef holder on every invocation.
 */
package com.pelrilia.leopard.lui.bridge

import com.pelrilia.leopard.chat.lui.core.NodeInstance
import kotlin.jvm.internal.Ref

class NodeInvoker(var nodeName: String, var resultRef: Ref.ObjectRef<Any?>) :
    Function2<Int, com.pelrilia.leopard.chat.lui.api.Node, Unit> {

    /**
     * The call's Unit result is returned unchanged, and index and node are passed through as
     * given.
     */
    public override fun invoke(index: Int, node: com.pelrilia.leopard.chat.lui.api.Node) {
        return NodeInstance.matchChildById(nodeName, resultRef, index, node)
    }
}
