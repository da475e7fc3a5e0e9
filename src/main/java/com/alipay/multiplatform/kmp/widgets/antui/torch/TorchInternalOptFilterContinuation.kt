/*
 * Resumes by calling the owner's emit with null and returning its result.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

internal class TorchInternalOptFilterContinuation(private val owner: TorchInternalOptFilter) {
    suspend fun invokeSuspend(result: Any?): Any? {
        return owner.emit(null)
    }
}
