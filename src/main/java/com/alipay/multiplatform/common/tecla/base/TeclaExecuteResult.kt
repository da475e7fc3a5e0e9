package com.alipay.multiplatform.common.tecla.base

/** What a wrapper hands back: the value of a sync call, an error, or `async` when the callback will answer. */
class TeclaExecuteResult<out T>(val result: T?, val error: TeclaErrorResult? = null, val async: Boolean = false)
