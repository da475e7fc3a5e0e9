/*
 * Receives the outcome of clearing task-manager history through onClearHistoryComplete, as a
 * TaskManagerHistoryServiceClearHistoryResult.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async TaskManagerHistoryServiceClearHistoryResult call. */
interface TaskManagerHistoryServiceClearHistoryResultEvents : ITeclaEvent {
    fun onClearHistoryComplete(result: TaskManagerHistoryServiceClearHistoryResult)
}
