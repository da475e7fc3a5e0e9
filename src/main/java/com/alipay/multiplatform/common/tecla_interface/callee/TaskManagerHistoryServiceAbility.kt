/*
 * Declares the contract an implementation supplies: clearHistory takes the context and reports its
 * outcome through the result-events callback.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

abstract class TaskManagerHistoryServiceAbility : TeclabilityLifecycle() {
    abstract fun clearHistory(context: TeclaContext, callback: TaskManagerHistoryServiceClearHistoryResultEvents)
}
