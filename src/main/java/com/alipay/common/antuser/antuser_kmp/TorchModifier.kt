/*
 * Wraps a Modifier with a remembered ExposeAction built from the given flags, key and params,
 * sharing a first-draw flag that outlasts recompositions.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class TorchModifier(
    private val enabled: Boolean,
    private val flag: Boolean,
    private val key: String,
    private val params: Map<*, *>
) {
    @Composable
    fun applyTorch(modifier: Modifier): Modifier {
        val firstDraw = remember { mutableStateOf(true) }
        // A change in any of the four inputs rebuilds the action, but firstDraw is not keyed, so
        // its current value carries over.
        val exposeAction = remember(enabled, flag, key, params) {
            ExposeAction(enabled, flag, key, params, firstDraw)
        }
        // Chains the action onto the modifier
        return x.j2.o0.a(modifier, exposeAction)
    }
}
