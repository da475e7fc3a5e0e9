/*
 * Top-level helpers; getSimpleClassName returns the runtime class's simple name, or the text
 * "null" when Kotlin reports none.
 */
package com.alipay.common.antuser.antuser_kmp

fun NamedEntity.getSimpleClassName(): String {
    return this::class.simpleName.toString()
}

fun getCurrentTime(): Long {
    return x.w6.a_2.a.a().c()
}
