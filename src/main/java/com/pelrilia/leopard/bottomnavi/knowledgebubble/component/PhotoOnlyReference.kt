/*
 * Singleton reference to KnowledgeBubbleState.photoOnly, carrying its JVM getter signature
 * "getPhotoOnly()Z".
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleState
import kotlin.jvm.internal.PropertyReference1Impl

// KnowledgeBubbleState.photoOnly 的属性引用
object PhotoOnlyReference: PropertyReference1Impl(
    KnowledgeBubbleState::class.java,
    "photoOnly",
    "getPhotoOnly()Z",
    0
) {

    /**
     * Casts the receiver unchecked, so a receiver that is not a KnowledgeBubbleState throws
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KnowledgeBubbleState).photoOnly
    }
}
