/*
 * Singleton reference to KnowledgeBubbleState.visible, carrying its JVM getter signature
 * "getVisible()Z".
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleState
import kotlin.jvm.internal.PropertyReference1Impl

// KnowledgeBubbleState.visible 的属性引用
object VisibleReference: PropertyReference1Impl(
    KnowledgeBubbleState::class.java,
    "visible",
    "getVisible()Z",
    0
) {

    /**
     * Casts the receiver unchecked; the Boolean visibility value comes back boxed as Any?.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KnowledgeBubbleState).visible
    }
}
