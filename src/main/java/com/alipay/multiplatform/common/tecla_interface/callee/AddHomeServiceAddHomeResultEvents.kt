package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async AddHomeService.addHome call. */
interface AddHomeServiceAddHomeResultEvents : ITeclaEvent {
    fun onAddHomeComplete(result: AddHomeServiceAddHomeResult)
}
