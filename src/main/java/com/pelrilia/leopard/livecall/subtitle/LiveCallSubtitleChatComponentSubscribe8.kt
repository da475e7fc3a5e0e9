/*
 * Property reference that reads changeSubtitleOnFromClick from a LiveCallComponentState; get casts
 * its argument, so a non-state value throws ClassCastException.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.pelrilia.leopard.livecall.container.LiveCallComponentState
import kotlin.jvm.internal.PropertyReference1Impl

object LiveCallSubtitleChatComponentSubscribe8 : PropertyReference1Impl(
    LiveCallComponentState::class.java,
    "changeSubtitleOnFromClick",
    "getChangeSubtitleOnFromClick()Z",
    0
) {
    override fun get(it: Any?): Any? {
        return (it as LiveCallComponentState).changeSubtitleOnFromClick
    }
}
