/*
 * Builds composable Lottie painters from two sources: a network URL (optionally zipped, with a
 * variable map) or an inline JSON string. Each builder loads a composition under a string cache
 * key and reports load status to an AULottieState. It restarts playback whenever the key changes,
 * then drives progress through LottieAnimator. Both return a @Composable lambda whose last
 * expression, the painter, is its result. The painter's progress can be overridden by a
 * caller-supplied positive value.
 */
package com.alipay.multiplatform.kmp.widgets.antui.lottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.alipay.multiplatform.common.kmp_lottie.CompositionScope
import com.alipay.multiplatform.common.kmp_lottie.LottieAnimationState
import com.alipay.multiplatform.common.kmp_lottie.LottieAnimator
import com.alipay.multiplatform.common.kmp_lottie.LottieContent
import com.alipay.multiplatform.common.kmp_lottie.ProgressRange
import com.alipay.multiplatform.common.kmp_lottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.network.Json
import io.github.alexzhirkevich.compottie.network.Url
import kotlinx.coroutines.CoroutineScope

/**
 * 使用Composition的方式取画面状态
 */
fun rememberNetLottiePainter(
    url: String,
    key: String,
    variableMap: Map<String, String>,
    isZip: Boolean,
    isPlaying: Boolean,
    minProcess: Float,
    maxProcess: Float,
    iterations: Int,
    scale: Float?,
    lottieState: AULottieState?,
    assignProgress: (() -> Float)?,
) = @Composable {
    // The suspend loader is remembered on url, isZip and variableMap, so it is rebuilt only when
    // one of them changes; key plays no part here.
    val composition = remember(url,isZip,variableMap) {
        suspend {
            CompositionScope.Url(url, isZip, variableMap)
        }
    }
    // The key joins the parts with underscores, using the map's hash. For example, url "a", zip
    // true, hash 5 and key "k" give "a_true_5_k".
    val cacheKey = url + "_" + isZip + "_" + variableMap.hashCode() + "_" + key
    val compositionResult = rememberLottieComposition.load(
        cacheKey,
        composition,
    )
    // With no caller state, a remembered state is used, so callbacks and restart still have a
    // target.
    val aulottieState = lottieState ?: rememberAULottieState()
    // This reruns only when the failure or loading flag flips, and then pushes the full status
    // snapshot to onStatusChange.
    LaunchedEffect(
        compositionResult.isFailure(), compositionResult.isLoading(),
        block = remember<suspend CoroutineScope.() -> Unit>(aulottieState,compositionResult) {
        {
            aulottieState.onStatusChange?.invoke(
                LottieState(
                    compositionResult.error(),
                    compositionResult.isLoading(),
                    compositionResult.isComplete(),
                    compositionResult.isFailure(),
                    compositionResult.isSuccess()
                )
            )
        }
    })
    // Keyed on cacheKey, so any new source or key restarts playback from the beginning.
    LaunchedEffect(cacheKey, remember<suspend CoroutineScope.() -> Unit>(aulottieState) {
        {
            aulottieState.restart()
        }
    })
    // Reading restartState's value here means a restart() request changes this argument and
    // reaches the animator.
    val animatable = LottieAnimator.animate(
        compositionResult.value,
        isPlaying,
        ProgressRange(minProcess,maxProcess),
        iterations,
        aulottieState.lottiePlayState.restartState.value
    )

    // This runs in the composable body, not in an effect, so the listener fires on every
    // recomposition of this lambda.
    aulottieState.onProcessChange?.invoke(currentProgress(animatable))
    // The progress lambda is read when the painter needs it, and is rebuilt only if assignProgress
    // or the animator changes.
    LottieContent.rememberPainter(
        compositionResult.value,
        remember(assignProgress, animatable) {
            { resolveProgress(assignProgress, animatable) }
        },
        scale
    )
}

/**
 * Same flow as the network variant, but the composition is parsed from the JSON text itself.
 */
fun rememberResLottiePainter(
    lottieJson: String,
    key: String,
    isPlaying: Boolean,
    minProcess: Float,
    maxProcess: Float,
    iterations: Int,
    scale: Float?,
    lottieState: AULottieState?,
    assignProgress: (() -> Float)?,
) = @Composable {
    val composition = remember(lottieJson) {
        suspend {
            CompositionScope.Json(lottieJson)
        }
    }
    // The whole JSON text is part of the key, so identical JSON with the same key shares one
    // entry.
    val cacheKey = lottieJson + "_" + key
    val compositionResult = rememberLottieComposition.load(
        cacheKey,
        composition,
    )
    val aulottieState = lottieState ?: rememberAULottieState()
    LaunchedEffect(
        compositionResult.isFailure(), compositionResult.isLoading(),
        block = remember<suspend CoroutineScope.() -> Unit>(aulottieState,compositionResult) {
            {
                aulottieState.onStatusChange?.invoke(
                    LottieState(
                        compositionResult.error(),
                        compositionResult.isLoading(),
                        compositionResult.isComplete(),
                        compositionResult.isFailure(),
                        compositionResult.isSuccess()
                    )
                )
            }
        })
    LaunchedEffect(cacheKey, remember<suspend CoroutineScope.() -> Unit>(aulottieState) {
        {
            aulottieState.restart()
        }
    })
    val animatable = LottieAnimator.animate(
        compositionResult.value,
        isPlaying,
        ProgressRange(minProcess,maxProcess),
        iterations,
        aulottieState.lottiePlayState.restartState.value
    )

    aulottieState.onProcessChange?.invoke(currentProgress(animatable))
    LottieContent.rememberPainter(
        compositionResult.value,
        remember(assignProgress, animatable) {
            { resolveProgress(assignProgress, animatable) }
        },
        scale
    )
}

// A positive assigned progress overrides the animated progress.
private fun resolveProgress(assign: (() -> Float)?, animatable: LottieAnimationState): Float {
    // A null assign counts as 0. Assign returning 0.3 gives 0.3; 0 or a negative value falls back
    // to animated progress, so 0 cannot be forced.
    val p = assign?.invoke() ?: 0f
    return if (p > 0f) p else currentProgress(animatable)
}

/**
 * Converts the animator's current value to Float for both the listener and the painter.
 */
private fun currentProgress(animatable: LottieAnimationState) = animatable.value.toFloat()
