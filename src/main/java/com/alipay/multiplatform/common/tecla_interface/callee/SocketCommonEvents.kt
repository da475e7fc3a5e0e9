package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async SocketCommon call. */
interface SocketCommonEvents : ITeclaEvent {
    fun onSuccess(result: Boolean)
}
