/*
 * Draws a circular progress indicator: a thin track circle with an arc over it whose length
 * follows progress, and the whole arc keeps spinning. An infinite transition produces a rotation
 * angle that the Canvas reads while drawing, so the arc turns around the canvas center once per
 * second. The canvas fills the Box, so the size given by the modifier sets the diameter.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * AU进度条
 */
@Composable
@JvmName("AUProgressBar_ZO3OeZo")
public fun AUProgressBar(
    trackColor: Color = AUColor(ColorToken.COLOR_BORDER),
    progressColor: Color = AUColor(ColorToken.COLOR_BRAND1),
    progress: Float = 0f,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The transition is remembered across recompositions, so the rotation keeps running
        // instead of restarting. With Restart the angle jumps from 360 back to 0, and both angles
        // point the same way, so the jump cannot be seen.
        val infiniteTransition = rememberInfiniteTransition()
        // 持续旋转的角度
        val rotation by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )
        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {
            // The stroke is centered on its path, so the stroke width is taken off the radius to
            // keep the stroke inside the canvas; e.g. a 48px canvas with a 4px stroke gives radius
            // 22, and the outer edge lands at 24.
            val strokeWidth = 2.dp.toPx()
            val radius = (size.minDimension - strokeWidth) / 2
            // 绘制进度轨迹
            drawCircle(
                color = trackColor,
                radius = radius,
                style = Stroke(width = strokeWidth)
            )

            // 绘制实际的进度条
            rotate(degrees = rotation) {
                // The sweep starts at 12 o'clock (-90°) and grows with progress, so progress 0.25
                // gives a 90° arc; the enclosing rotate then shifts that start point by the
                // animated angle.
                drawArc(
                    color = progressColor,
                    startAngle = -90f,
                    sweepAngle = 360f * progress,
                    useCenter = false,
                    topLeft = Offset(center.x - radius, center.y - radius),
                    size = Size(radius * 2, radius * 2),
                    style = Stroke(width = strokeWidth)
                )
            }
        }
    }
}
