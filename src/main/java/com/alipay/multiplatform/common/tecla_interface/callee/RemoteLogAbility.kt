package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

/** Business event logs sent by the KMP pages. */
abstract class RemoteLogAbility : TeclabilityLifecycle() {
    abstract fun commitEventLog(context: TeclaContext, params: RemoteLogEventParams)
}
