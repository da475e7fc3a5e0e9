package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async ClientTagGetTagValueWithRpc call. */
interface ClientTagGetTagValueWithRpcEvents : ITeclaEvent {
    fun onGetTagValueWithRpc(result: ClientTagGetTagValueWithRpcResult)
}
