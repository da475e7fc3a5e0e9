/*
 * Passes values through unchanged, except lists become arrays for the platform.
 */
package com.alipay.multiplatform.common.tecla.utils

fun Any.toKotlinObject(): Any = this

fun Any.toPlatformObject(): Any {
    if (this is List<*>) return this.toTypedArray()
    return this
}
