/*
 * Singleton reference to KnowledgeBubbleState.selectedTabId, with a getter signature that returns
 * a String.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleState
import kotlin.jvm.internal.PropertyReference1Impl

// KnowledgeBubbleState.selectedTabId 的属性引用
object SelectedTabIdReference: PropertyReference1Impl(
    KnowledgeBubbleState::class.java,
    "selectedTabId",
    "getSelectedTabId()Ljava/lang/String;",
    0
) {

    /**
     * Any receiver other than a KnowledgeBubbleState fails the cast with ClassCastException, and
     * the returned tab id is passed back as Any?.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KnowledgeBubbleState).selectedTabId
    }
}
