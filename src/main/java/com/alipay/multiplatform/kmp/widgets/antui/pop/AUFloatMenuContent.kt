/*
 * Renders a fixed-height floating menu card: a shadowed background, a list of clickable items and
 * a triangle pointer at the card's bottom or top edge. The caller provides the shared state.
 * sizeState receives the card's measured size, and selected is cleared after any item click.
 * offsetA and offsetB are read during composition to place the triangle, so changing them
 * recomposes the pointer.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Every input is fixed when the object is built. Nothing draws until the instance is called as a
 * composable, for example content().
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
internal class AUFloatMenuContent(
    private val modifier: Modifier,
    private val sizeState: MutableState<IntSize>,
    private val backgroundColor: Color,
    private val heightDp: Dp,
    private val items: List<AUV2FloatMenuItem>,
    private val onItemClick: (AUV2FloatMenuItem) -> Unit,
    private val selected: MutableState<Boolean>,
    private val itemContent: @Composable (Int, AUV2FloatMenuItem) -> Unit,
    private val showBelow: Boolean,
    private val triangleHeight: Dp,
    private val triangleColor: Color,
    private val offsetA: MutableState<Dp>,
    private val offsetB: MutableState<Dp>,
) {
    /**
     * Reading offsetA.value and offsetB.value here subscribes this composition to both states.
     */
    @Composable
    operator fun invoke() {
        // The box is heightDp tall. Its measured size is written to
        // sizeState on every size change, so anything reading sizeState sees it only after layout.
        Box(
            modifier = modifier
                .height(heightDp)
                .onSizeChanged { size -> sizeState.value = size },
            contentAlignment = Alignment.TopStart
        ) {
            // Card background with shadow behind the menu items
            Canvas(
                modifier = Modifier
                    .matchParentSize()
                    .shadow(CARD_ELEVATION, RoundedCornerShape(CARD_CORNER_RADIUS))
                    .drawBehind { drawRect(color = backgroundColor, size = size.copy(height = heightDp.toPx())) }
            ) {
            }
            // The LazyColumn has no modifier of its own, so its height is capped by the heightDp
            // box. Items that do not fit scroll inside the card.
            LazyColumn {
                // The position from itemsIndexed is passed unchanged to itemContent as its first
                // argument.
                itemsIndexed(
                    items = items
                ) { index, item ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // The caller's callback runs first, so it still sees selected as
                                // true.
                                onItemClick(item)
                                // Resetting selected here means any click on an item clears it,
                                // whatever onItemClick does.
                                selected.value = false
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each item's Column only wraps itemContent to make the whole full-width
                        // row clickable. The row shows no ripple because indication is null.
                        itemContent(index, item)
                    }
                }
            }
            // showBelow picks the pointer's edge, direction and the sign of the fourth argument.
            // When true, the pointer is at the bottom, points BOTTOM and gets +offsetB. When
            // false, it stays at the top, points TOP and gets -offsetB.
            if (showBelow) {
                // This wrapper pins the pointer to the card's bottom-left corner, because the
                // outer Box aligns children TopStart by default.
                Box(
                    modifier = Modifier.align(Alignment.BottomStart),
                    contentAlignment = Alignment.TopStart
                ) {
                    TriangleIndicator(
                        offsetA.value,
                        offsetB.value,
                        triangleHeight,
                        offsetB.value,
                        TriangleStyle.BOTH,
                        TriangleDirection.BOTTOM,
                        triangleColor
                    )
                }
            } else {
                // With no wrapper, the pointer takes the outer Box's TopStart alignment.
                TriangleIndicator(
                    offsetA.value,
                    offsetB.value,
                    triangleHeight,
                    -offsetB.value,
                    TriangleStyle.BOTH,
                    TriangleDirection.TOP,
                    triangleColor
                )
            }
        }
    }
}
