package com.alipay.multiplatform.common.tecla.base

/** Base of the typed listeners of async Tecla calls: every one can receive an error. */
interface ITeclaEvent {
    fun onError(error: TeclaErrorResult)
}
