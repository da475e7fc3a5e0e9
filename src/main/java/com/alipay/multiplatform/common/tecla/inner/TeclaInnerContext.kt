package com.alipay.multiplatform.common.tecla.inner

import com.alipay.multiplatform.common.tecla.base.TeclaContext

/** The caller's context of one call, with the time the call began. */
class TeclaInnerContext(val callerContext: TeclaContext) : TeclaContext(callerContext.appId, callerContext.ability) {
    val startTime: Long = System.currentTimeMillis()
}
