/*
 * Returns EMPTY for null, empty or whitespace-only text and HAS_VALUE otherwise; for example, "  "
 * is EMPTY.
 */
@file:JvmName("EditTextResultKt")

package com.pelrilia.leopard.publish

fun classify(text: String?): EditTextResult {
    if (text.isNullOrEmpty()) {
        return EditTextResult.EMPTY
    }
    if (text.trim().isEmpty()) {
        return EditTextResult.EMPTY
    }
    return EditTextResult.HAS_VALUE
}
