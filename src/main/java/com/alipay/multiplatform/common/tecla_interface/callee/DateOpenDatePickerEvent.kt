package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DateOpenDatePicker call. */
interface DateOpenDatePickerEvent : ITeclaEvent {
    fun onCallback(result: String)
}
