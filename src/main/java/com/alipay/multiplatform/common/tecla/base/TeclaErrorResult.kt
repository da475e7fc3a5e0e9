/*
 * Error of a Tecla call: a RuntimeException carrying an int code and a message, so it can be
 * thrown out of checkParam or a wrapper and caught by BaseCallee with its code intact.
 */
package com.alipay.multiplatform.common.tecla.base

/** The error of a Tecla call; abilities throw it or hand it to their onError callbacks. */
open class TeclaErrorResult(val errorCode: Int, val errorMessage: String?) : RuntimeException(errorMessage) {

    val code: Int get() = errorCode

    override fun toString(): String = "TeclaErrorResult(errorCode=$errorCode, errorMessage=$errorMessage)"

    class StandardError {
        companion object {
            /**
             * BaseCallee uses this for throwables and decode failures it cannot classify.
             */
            const val UNKNOWN_ERROR = 1
            const val PARAMS_INVALID = 2
            const val NOT_IMPLEMENTED = 3

            fun unknownError(msg: String = "未知错误"): TeclaErrorResult = TeclaErrorResult(UNKNOWN_ERROR, msg)

            fun paramsInvalid(msg: String = "参数错误"): TeclaErrorResult = TeclaErrorResult(PARAMS_INVALID, msg)

            fun notImplemented(msg: String = "能力未实现"): TeclaErrorResult = TeclaErrorResult(NOT_IMPLEMENTED, msg)
        }
    }
}
