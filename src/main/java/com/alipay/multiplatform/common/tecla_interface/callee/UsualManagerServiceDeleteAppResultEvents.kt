package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async UsualManagerService.deleteApp call. */
interface UsualManagerServiceDeleteAppResultEvents : ITeclaEvent {
    fun onDeleteAppComplete(result: UsualManagerServiceDeleteAppResult)
}
