package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async SocialPageSettingSaveSocialSettings call. */
interface SocialPageSettingSaveSocialSettingsEvents : ITeclaEvent {
    fun onCallback(result: Boolean)
}
