/*
 * Provides the tracer's helpers. These are a clock with millisecond resolution, a duration
 * formatter, a filter for library composables, extraction of a composable name from trace info,
 * and decoding of the packed dirty ints into a reason label.
 */
@file:JvmName("MYCompositionTracerKt")

package com.alipay.multiplatform.kmp.framework.track

import androidx.compose.ui.timing.TimeSource2

internal const val ENABLE_TRACE = true
internal const val MIN_DURATION_NS = 100_000L

// Millisecond clock scaled to nanoseconds
fun getTimeNanos(): Long = TimeSource2.provider.get().toMillis() * 1000000

/**
 * For example, 1_234_567 ns gives 1234 µs and prints "1.23ms", while 500_000 ns prints "500μs".
 * The hundredths are truncated, not rounded.
 */
fun formatDuration(ns: Long): String {
    val us = ns / 1000

    return if (us >= 1000) {
        val ms = us / 1000
        val usRemainder = us % 1000
        "$ms.${(usRemainder / 10).toString().padStart(2, '0')}ms"
    } else {
        "${us}μs"
    }
}

// ==================== 系统组件过滤 ====================

val SystemPrefixes = listOf(
    "androidx.compose",
    "org.jetbrains.compose",
)

fun isSystemComposable(name: String): Boolean {
    return SystemPrefixes.any { name.startsWith(it) }
}

/**
 * Removes the 12-character "Composable: " prefix and everything from the first "(" onward, so
 * "Composable: Foo (Foo.kt:3)" gives "Foo". Info without the prefix is returned unchanged.
 */
fun parseComposableName(info: String): String {
    if (!info.startsWith("Composable: ")) return info

    // The search starts at index 12, so the result is either -1 or at least 12.
    val parenIndex = info.indexOf('(', 12)
    if (parenIndex > 0) {
        return info.substring(12, parenIndex).trim()
    }
    return info.substring(12)
}

/**
 * Each int holds ten 3-bit slots, with slot n in bits 3n to 3n+2. A slot equal to 1 is named
 * d(n+1) from dirty1 or d(n+11) from dirty2; for example, dirty1 = 8 gives "d2". Otherwise the
 * result is "init" if any slot equals 2, and "parent" if none does.
 */
fun parseRecomposeReason(dirty1: Int, dirty2: Int): String {
    fun hasActive(value: Int): Boolean {
        for (slot in 0 until 10) {
            val slotValue = (value shr (slot * 3)) and 0x07
            if (slotValue == 0x01 || slotValue == 0x02) {
                return true
            }
        }
        return false
    }

    val params = mutableListOf<String>()

    // dirty1: 参数 1-10
    for (slot in 0 until 10) {
        if (((dirty1 shr (slot * 3)) and 0x07) == 0x01) {
            params.add("d${slot + 1}")
        }
    }

    // dirty2: 参数 11-20（如果存在）
    if (dirty2 != -1 && dirty2 != 0) {
        for (slot in 0 until 10) {
            if (((dirty2 shr (slot * 3)) and 0x07) == 0x01) {
                params.add("d${slot + 11}")
            }
        }
    }

    return if (params.isNotEmpty()) {
        params.joinToString(",")
    } else if (hasActive(dirty1) || (dirty2 != -1 && hasActive(dirty2))) {
        "init"
    } else {
        "parent"
    }
}
