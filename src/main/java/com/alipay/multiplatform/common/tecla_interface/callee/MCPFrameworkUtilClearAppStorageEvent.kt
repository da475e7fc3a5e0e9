package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async MCPFrameworkUtilClearAppStorage call. */
interface MCPFrameworkUtilClearAppStorageEvent : ITeclaEvent {
    fun onResult(result: MCPFrameworkUtilClearAppStorageRsp)
}
