package com.alipay.multiplatform.kmp.utils

/**
 * Fallback strips package and hash, e.g. "a.b.Foo@1f2e" becomes "Foo".
 */
fun Any.simpleName(): String =
    this::class.simpleName ?: toString().substringAfterLast(".").substringBefore("@")
