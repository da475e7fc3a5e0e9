package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async JinniSchemaTeclaApiJinniSchemaAsync call. */
interface JinniSchemaTeclaApiJinniSchemaAsyncEvent : ITeclaEvent {
    fun onCallback(result: JinniSchemaTeclaApiJinniSchemaResult)
}
