package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async SocketCloseForJsapi call. */
interface SocketCloseForJsapiEvents : ITeclaEvent {
    fun onCallback(result: SocketCloseForJsapiOnCallbackRet)
}
