package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async MCPFrameworkUtilTestMCPParams call. */
interface MCPFrameworkUtilTestMCPParamsEvent : ITeclaEvent {
    fun onCallback(result: MCPFrameworkUtilTestMCPParamsRsp)
}
