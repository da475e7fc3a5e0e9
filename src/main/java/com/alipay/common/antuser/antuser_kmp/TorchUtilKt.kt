/*
 * Wraps the Torch widget for the "registerLogin" app id and adds tracking. RegisterLoginTorch
 * builds TorchParams through appendExtParams and attaches an exposure report to the modifier. It
 * also wraps the caller's result callback in invokeTorchCallback, which runs that callback first
 * and then may send a tracking event.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.alipay.multiplatform.kmp.widgets.antui.torch.Torch
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchResult

@Composable
public fun RegisterLoginTorch(
    spm: String,
    modifier: Modifier = Modifier,
    isOneCode: Boolean = true,
    clickTorch: Boolean = true,
    showTorch: Boolean = true,
    isAuto: Boolean = true,
    params: MutableMap<String, Any?>? = null,
    onResult: ((param: TorchParams, result: TorchResult) -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Runs on every recomposition and mutates a caller-supplied map. Repeated puts overwrite the
    // same keys, so the map does not grow.
    val torchParams =
        TorchParams(
            appId = "registerLogin",
            spm = spm,
            params = appendExtParams(params),
        )
    val torchModifier =
        modifier.composed {
            // exposure report for the spm
            if (clickTorch && isAuto) {
                // Keyed on spm, so the exposure is sent once when the modifier enters composition
                // and again only when spm changes.
                LaunchedEffect(spm) {
                    AnalyticsTracker.expose(spm, params)
                }
            }
            this
        }
    // Keeps the same lambda instance across recompositions until one of the four keys changes.
    // param and result arrive from Torch at call time.
    val torchOnResult =
        remember(onResult, isOneCode, clickTorch, showTorch) {
            { param: TorchParams, result: TorchResult ->
                invokeTorchCallback(onResult, isOneCode, clickTorch, showTorch, param, result)
            }
        }
    Torch(
        torchParams,
        torchModifier,
        isOneCode,
        clickTorch,
        onResult = torchOnResult,
        content = { content() },
    )
}

// Adds the extra parameters to the given map itself, or to a new one when it is null.
private fun appendExtParams(params: MutableMap<String, Any?>?): MutableMap<String, Any?>? =
    try {
        (params ?: mutableMapOf()).apply {
            put("isOneCode", "true")
            val sessionId =
                AnalyticsTracker.getAppSessionId()
            // A null or blank session id or gray-scale type is left out rather than stored as an
            // empty value.
            if (!sessionId.isNullOrBlank()) {
                put("_atu_session", sessionId)
            }

            val atuKmpGrayScaleType =
                AnalyticsTracker.getGrayScaleType()
            if (!atuKmpGrayScaleType.isNullOrBlank()) {
                put("atuKmpGrayScaleType", atuKmpGrayScaleType)
            }
            put("atuKmpEnabled", "true")
        }
    } catch (e: Throwable) {
        // On any throwable the input is returned as is: possibly null, and possibly with some keys
        // already added.
        AppLogger.d("TorchUtil", "extParamsByAddingAppSessionId error")
        params
    }

private fun invokeTorchCallback(
    onResult: ((TorchParams, TorchResult) -> Unit)?,
    isOneCode: Boolean,
    clickTorch: Boolean,
    showTorch: Boolean,
    param: TorchParams,
    result: TorchResult,
) {
    onResult?.invoke(param, result)
    // Tracking runs only when isOneCode, clickTorch and showTorch are all true. For example, with
    // showTorch=false onResult still fires but nothing is tracked.
    if (!isOneCode || !clickTorch || !showTorch) return
    AnalyticsTracker.track(AnalyticsTracker.currentPage(), param.spm, param.params)
}
