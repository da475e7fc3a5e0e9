package com.alipay.multiplatform.kmp.widgets.antui.lottie

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

/**
 * Plays [lottie] (animation JSON, or an http(s) URL of one) through the lottie executor; [assignProgress] drives the
 * frame while it gives a value (null: the animation plays).
 */
@Composable
fun AULottie(lottie: String, modifier: Modifier = Modifier, assignProgress: (() -> Float?)? = null) =
    LottieImage(lottiePainter(lottie, assignProgress?.takeIf { it() != null }?.let { f -> { f() ?: 0f } }), modifier, null)

/** As above with a fixed [progress] (null: play); [onLoaded] runs once the animation is ready. */
@Composable
fun AULottie(lottie: String, modifier: Modifier, progress: Float?, onLoaded: () -> Unit = {}) =
    LottieImage(lottiePainter(lottie, progress?.let { p -> { p } }), modifier, onLoaded)

/** Plays the animation JSON [res] (the AULottieFileUtils animations). */
@Composable
fun AUResLottie(res: String, modifier: Modifier = Modifier, progress: Float? = null, onLoaded: (() -> Unit)? = null) =
    LottieImage(AUExecutorManager.lottie.rememberResLottiePainter(res, assignProgress = progress?.let { p -> { p } })(), modifier, onLoaded)

@Composable
private fun lottiePainter(lottie: String, assignProgress: (() -> Float)?): Painter =
    if (lottie.startsWith("http")) AUExecutorManager.lottie.rememberNetLottiePainter(lottie, assignProgress = assignProgress)()
    else AUExecutorManager.lottie.rememberResLottiePainter(lottie, assignProgress = assignProgress)()

@Composable
private fun LottieImage(painter: Painter, modifier: Modifier, onLoaded: (() -> Unit)?) {
    if (onLoaded != null) LaunchedEffect(painter) { onLoaded() }
    Image(painter, null, modifier)
}
