/*
 * Builds a composable modifier that attaches a ComposeViewExposureCallback to a given Modifier,
 * sharing with it a remembered first-draw flag that survives recompositions.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class FirstDrawModifier(
    private val tag: String,
    private val timestamp: Long
) {
    @Composable
    fun onFirstDraw(modifier: Modifier): Modifier {
        val firstDraw = remember { mutableStateOf(true) }
        val bridge = LocalBridge.current

        // A change in tag, bridge or timestamp rebuilds the callback, but firstDraw is remembered
        // without keys, so the new callback keeps the same flag.
        val callback = remember(tag, bridge, timestamp) {
            ComposeViewExposureCallback(
                tag = tag,
                bridge = bridge,
                timestamp = timestamp,
                firstDraw = firstDraw
            )
        }

        // Chains the callback onto the modifier
        return x.j2.o0.a(modifier, callback)
    }
}
