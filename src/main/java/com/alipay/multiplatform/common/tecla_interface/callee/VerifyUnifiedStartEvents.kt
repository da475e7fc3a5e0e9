package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async VerifyUnifiedStart call. */
interface VerifyUnifiedStartEvents : ITeclaEvent {
    fun onVerifyResult(result: VerifyResult)
}
