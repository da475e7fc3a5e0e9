/*
 * Holds a synchronous call's outcome as a value or a TeclaErrorResult; isSuccess and isFailure
 * test only whether the error is null, so success(null) still counts as a success.
 */
package com.alipay.multiplatform.common.tecla.base

/** Outcome of a synchronous Tecla call: a value or an error. */
class TeclaResult<out T>(private val data: T?, private val errorResult: TeclaErrorResult?) {

    fun isSuccess(): Boolean = errorResult == null

    fun isFailure(): Boolean = errorResult != null

    @Suppress("UNCHECKED_CAST")
    fun value(): T = data as T

    fun getOrNull(): T? = data

    fun error(): TeclaErrorResult? = errorResult

    override fun toString(): String = if (errorResult == null) "TeclaResult(value=$data)" else "TeclaResult(error=$errorResult)"

    companion object {
        fun <T> success(value: T?): TeclaResult<T> = TeclaResult(value, null)

        /**
         * A failure never carries data, so getOrNull on it returns null.
         */
        fun <T> failure(error: TeclaErrorResult): TeclaResult<T> = TeclaResult(null, error)
    }
}
