package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.multiplatform.common.kmp_framework_ui.ItemsLayoutLambda
import x.j1.d_2
import x.j2.h1
import x.m0.i0
import x.o3.b_2

/**
 * Represents a scaffold measure policy that defines the layout behavior of the scaffold.
 *
 * @param topBar A lambda function that composes the top bar of the scaffold.
 * @param bottomBar A lambda function that composes the bottom bar of the scaffold.
 * @param measurePolicy Passed on to the main content.
 * @param bodyContent A lambda function that composes the body content of the scaffold.
 */
internal class ScaffoldMeasurePolicy(
    private val topBar: Function2<Any?, Int, Unit>,
    private val bottomBar: Function2<Any?, Int, Unit>,
    private val measurePolicy: i0,
    private val bodyContent: Function3<Any?, Any?, Int, Unit>,
) : (h1, b_2) -> Any? {

    override fun invoke(scope: h1, constraints: b_2): Any {
        val layoutWidth = b_2.l(constraints.r())
        val layoutHeight = b_2.k(constraints.r())
        // Same constraints with minWidth and minHeight set to 0.
        val looseConstraints = b_2.d(constraints.r(), 0, 0, 0, 0, 10, null)
        // All three slots are measured with the loosened constraints, so each child may be smaller
        // than the scaffold.
        val topBarPlaceables = scope.b1("TopBar", topBar)
            .map { it.i0(looseConstraints) }
        // Largest h1() among the top bar placeables, or 0 when the slot emits none.
        val topBarHeight = topBarPlaceables.maxByOrNull { it.h1() }?.h1() ?: 0
        val bottomBarPlaceables = scope.b1(
            "BottomBar",
            d_2.b(-911140708, true, `AUScaffoldKt$ScaffoldLayout$1$1$bottomBarPlaceables$1`(bottomBar))
        ).map { it.i0(looseConstraints) }
        // Unlike topBarHeight this has no fallback, so it stays null when the bottom bar emits
        // nothing.
        val bottomBarHeight = bottomBarPlaceables.maxByOrNull { it.h1() }?.h1()

        // Measured last because its content lambda receives both bars' placeables and heights,
        // which must already exist.
        val mainContentPlaceables = scope.b1(
            "MainContent",
            d_2.b(
                -593250453,
                true,
                `AUScaffoldKt$ScaffoldLayout$1$1$bodyContentPlaceables$1`(
                    measurePolicy,
                    scope,
                    topBarPlaceables,
                    topBarHeight,
                    bottomBarPlaceables,
                    bottomBarHeight,
                    bodyContent
                )
            )
        ).map { it.i0(looseConstraints) }

        // The size comes only from constraints, never from a placeable, so children cannot change
        // the scaffold's own size.
        return scope.s1(
            width = layoutWidth,
            height = layoutHeight,
            placementBlock = ItemsLayoutLambda(
                mainContentPlaceables = mainContentPlaceables,
                topBarPlaceables = topBarPlaceables,
                bottomBarPlaceables = bottomBarPlaceables,
                layoutHeight = layoutHeight,
                bottomBarHeight = bottomBarHeight
            )
        )
    }
}
