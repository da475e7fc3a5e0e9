/*
 * When invoked as a composable, it works out the padding passed to the body. The top and bottom
 * use the measured bar heights when those bars produced placeables, and otherwise fall back to the
 * window insets. Start and end always come from the insets, resolved for the current layout
 * direction.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.MutableWindowInsets
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope

@OptIn(ExperimentalLayoutApi::class)
class BodyContentPlaceables(
    private val windowInsets: MutableWindowInsets,
    private val density: SubcomposeMeasureScope,
    private val topBarPlaceables: ArrayList<Placeable>,
    private val topBarHeight: Int,
    private val bottomBarPlaceables: ArrayList<Placeable>,
    private val bottomBarHeight: Int?,
    private val bodyContent: @Composable (PaddingValues) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // The measure scope serves as the Density for turning the mutable insets into dp padding.
        val windowInsets = windowInsets.asPaddingValues(density)
        // For example, a 168 px top bar at density 3 gives 56.dp, which replaces the top inset
        // instead of adding to it.
        val topPadding = if (topBarPlaceables.isEmpty()) {
            windowInsets.calculateTopPadding()
        } else {
            with(density) {
                topBarHeight.toDp()
            }
        }

        // A null height is treated like a missing bottom bar, so the bottom inset is used.
        val bottomPadding = if (bottomBarPlaceables.isEmpty() || bottomBarHeight == null) {
            windowInsets.calculateBottomPadding()
        } else {
            with(density) {
                bottomBarHeight.toDp()
            }
        }

        val layoutDirection = density.layoutDirection

        val bodyPadding = PaddingValues(
            start = windowInsets.calculateStartPadding(
                layoutDirection
            ),
            top = topPadding,
            end = windowInsets.calculateEndPadding(
                layoutDirection
            ),
            bottom = bottomPadding)
        bodyContent(bodyPadding)
    }
}
