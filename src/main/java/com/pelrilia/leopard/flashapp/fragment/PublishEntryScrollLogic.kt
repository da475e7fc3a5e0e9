package com.pelrilia.leopard.flashApp.fragment

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.math.abs
import kotlin.ranges.coerceIn

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PublishEntryScrollLogic {

    /**
     * Maps the travelled distance to a progress in [0, 1], relative to [pageDistancePx] and
     * the starting state given by [startHidden].
     */
    fun computeScrollProgress(
        startHidden: Boolean,
        signedTravelPx: Float,
        pageDistancePx: Float
    ): Float {

        // A non-positive page distance would divide by zero, so the progress snaps to the starting
        // state: 1 when hidden, 0 when shown.
        if (pageDistancePx <= 0) {
            return if (startHidden) 1f else 0f

        }

        // The size of the travel only, capped at one page. For example, -150px over 300px gives
        // 0.5, and -600px over 300px gives 1.
        val absProgress = (abs(signedTravelPx) / pageDistancePx).coerceIn(0f, 1f)

        return when {
            // From shown, only positive travel moves toward hidden; negative travel keeps progress
            // at 0.
            !startHidden -> if (signedTravelPx > 0) absProgress else 0f
            // From hidden, negative travel lowers the progress (-150px over 300px gives 0.5); zero
            // or positive travel leaves it at 1.
            signedTravelPx < 0 -> {
                1f - absProgress
            }

            else -> 1f
        }
    }


    /**
     * Falls back to [startHidden] when the position did not change.
     */
    fun resolveScrollDirection(
        startHidden: Boolean,
        startPosition: Int,
        endPosition: Int
    ): Boolean {
        // A move to a larger position gives true. Equal positions keep the starting state.
        return when {
            endPosition > startPosition -> true
            endPosition < startPosition -> false
            else -> startHidden
        }
    }

}
