package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async Date call. */
interface DateEvent : ITeclaEvent {
    fun onCallback(result: DateResult)
}
