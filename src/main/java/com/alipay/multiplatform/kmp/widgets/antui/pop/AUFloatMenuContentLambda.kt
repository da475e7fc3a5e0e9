/*
 * Places the float menu in a Popup relative to an anchor point. The vertical offset depends on
 * expandedRef. When it is set, the popup moves up by the scaled content height plus two 10.dp
 * paddings. Otherwise it moves down by the low 32 bits of widthState plus one padding. The scaled
 * heights, refs, items and state go on unchanged to AUFloatMenuContentBody, which draws the menu
 * body inside the popup.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.PopDismissFunction
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.calculateScaledFontSize
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState
import kotlin.jvm.internal.Ref

/**
 * @Description: Composable lambda that shows the float menu body in a popup offset from the anchor.
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
/**
 * Keeps every input as a constructor field so an instance can be passed wherever a composable
 * lambda is expected. expandedRef, widthRef and heightRef are plain mutable holders shared with
 * other code, not snapshot state, so changing them does not by itself cause recomposition.
 */
private class aUFloatMenuContentLambda(
    private val expandedRef: Ref.BooleanRef,
    private val anchorOffset: IntOffset,
    private val items: List<AUFloatMenuData>,
    private val onDismiss: (AUFloatMenuData) -> Unit,
    private val properties: PopupProperties,
    private val theme: AUFloatMenuTheme,
    private val textState: State<AnnotatedString>,
    private val widthState: State<Long>,
    private val triangleLocation: AUFloatMenuTriangleLocation,
    private val arrowOffset: Float,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val elevation: Dp,
    private val widthRef: Ref.FloatRef,
    private val heightRef: Ref.FloatRef,
    private val contentSize: IntSize,
    private val extraSpacing: Dp,
    private val alignment: Alignment,
    private val popState: AUPopState
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // A fixed 140.dp run through font-scale adjustment; it is used only as the body's
        // clickAreaHeight.
        val clickAreaH = calculateScaledFontSize(140.dp)
        // Allows 52.dp per item plus extraSpacing before scaling; for example, 3 items with 8.dp
        // extra give 164.dp, and an empty list leaves only extraSpacing.
        val contentH = calculateScaledFontSize(52.dp * items.size + extraSpacing)
        // The horizontal position is the anchor x unchanged; only the vertical offset depends on
        // the expanded flag.
        val offsetX = anchorOffset.x
        // Shift up by the content height plus twice the padding, or down by the measured height plus the padding.
        val offsetY = if (expandedRef.element) {
            -(with(LocalDensity.current) { contentH.roundToPx() } + with(LocalDensity.current) { 10.dp.roundToPx() } * 2)
        } else {
            (widthState.value and 0x00000000FFFFFFFFL).toInt().plus(
                with(LocalDensity.current) { 10.dp.roundToPx() }
            )
        } + anchorOffset.y
        // Example at density 2 with contentH of 164.dp: expanded gives -(328 + 20 * 2) = -368 px
        // plus anchorOffset.y, and collapsed with a low word of 100 gives 100 + 20 = 120 px plus
        // anchorOffset.y.
        val offset = IntOffset(
            x = offsetX,
            y = offsetY
        )
        // Keyed on popState, so the same dismiss callback is reused across recompositions and
        // rebuilt only when popState changes.
        val onClickCapture = remember(popState) {
            val function: () -> Unit = PopDismissFunction(popState, 4)
            function
        }
        // Outside dismiss requests go through onClickCapture, while item selections go through
        // onDismiss inside the body.
        Popup(
            alignment = alignment,
            offset = offset,
            onDismissRequest = onClickCapture,
            properties = properties,
            content = AUFloatMenuContentBody(
                alignment = alignment,
                clickAreaHeight = clickAreaH,
                contentHeight = contentH,
                arrowOffset = arrowOffset,
                triangleLocation = triangleLocation,
                elevation = elevation,
                enabled = enabled,
                modifier = modifier,
                contentSize = contentSize,
                widthRef = widthRef,
                heightRef = heightRef,
                items = items,
                onDismiss = onDismiss,
                popState = popState,
                theme = theme,
                textState = textState
            )
        )
    }

}
