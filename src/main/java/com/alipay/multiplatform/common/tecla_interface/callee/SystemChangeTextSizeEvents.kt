package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async System.addListenerForChangeTextSize call. */
interface SystemChangeTextSizeEvents : ITeclaEvent {
    fun onChangeTextSize(result: SystemTextSize)
}
