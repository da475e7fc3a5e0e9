/*
 * Property reference that reads subtitleOn from a LiveCallComponentState; get casts its argument,
 * so any other type throws ClassCastException.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.pelrilia.leopard.livecall.container.LiveCallComponentState
import kotlin.jvm.internal.PropertyReference1Impl

object LiveCallSubtitleChatComponentSubscribe7 : PropertyReference1Impl(
    LiveCallComponentState::class.java,
    "subtitleOn",
    "getSubtitleOn()Z",
    0
) {
    override fun get(it: Any?): Any? {
        return (it as LiveCallComponentState).subtitleOn
    }
}
