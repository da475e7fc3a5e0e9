package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async SocialMsgTabMarkAllSessionsRead call. */
interface SocialMsgTabMarkAllSessionsReadEvents : ITeclaEvent {
    fun onCallback(result: Boolean)
}
