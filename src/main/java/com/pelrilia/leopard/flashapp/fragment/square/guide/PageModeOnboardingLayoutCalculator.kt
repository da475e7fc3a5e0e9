/*
 * Shifts a screen-space target by the parent's global offset so it can be drawn in that parent's
 * own coordinate space; also defines an integer rectangle and a guide layout record as plain value
 * types.
 */
package com.pelrilia.leopard.flashApp.fragment.square.guide

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PageModeOnboardingLayoutCalculator {
    // Translates a screen-space target into the parent's coordinates; null while the parent is not laid out.
    fun toParentCoordinates(
        screenTarget: Rect,
        isParentLaidOut: Boolean,
        parentGlobalLeft: Int,
        parentGlobalTop: Int,
    ): Rect? {
        if (!isParentLaidOut) {
            return null
        }
        // Example: target left 120 with parent global left 20 gives local left 100; width and
        // height stay the same because both edges shift equally.
        return Rect(
            left = screenTarget.left - parentGlobalLeft,
            top = screenTarget.top - parentGlobalTop,
            right = screenTarget.right - parentGlobalLeft,
            bottom = screenTarget.bottom - parentGlobalTop,
        )
    }

    data class Rect(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
    )

    data class GuideLayout(
        val showContent: Boolean,
        val lottieHeight: Int,
        val guideHeight: Int,
        val top: Int,
    )
}
