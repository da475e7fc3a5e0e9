/*
 * Drives the header image's fade and blur from the list's vertical scroll. On each scroll it
 * divides the scroll offset by the component's headerHeight and caps the result at 1. That factor
 * lowers the image alpha and sets a blur radius of up to 60. The blur needs Android 12 (S) or
 * later, so older versions only fade.
 */
package com.pelrilia.leopard.appwall.competition

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.SystemClock
import android.support.v7.widget.RecyclerView

import com.alipay.mobile.framework.MpaasClassInfo

import kotlin.math.max
import kotlin.math.min

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class CompetitionListScrollListener(
    private val component: CompetitionListComponent
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        // Clamping to at least 1 avoids dividing by zero. With a header height of 0, an offset of
        // 5 px gives a ratio of 5, which is later capped to 1.
        val offset = max(1, component.headerHeight)
        val ratio = offset.toFloat().let {
            if (it <= 0F) {
                0F
            } else {
                verticalScrollOffset * 1.0f / it
            }
        }
        // Fade and blur the top image as the header scrolls away
        val cRatio = min(ratio, 1f)
        component.topImageView?.alpha = 1 - cRatio
        // For example, a 400 px header scrolled 100 px gives ratio 0.25, alpha 0.75 and blur
        // radius 15. From 400 px on, alpha is 0 and the blur is 60.
        val blur = 60 * cRatio
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val start = SystemClock.uptimeMillis()
            // At the top the radius is 0, and the effect is removed by passing null.
            val blurEffect = if (blur == 0F) {
                null
            } else {
                RenderEffect.createBlurEffect(blur, blur, Shader.TileMode.CLAMP)
            }
            component.topImageView?.setRenderEffect(blurEffect)
            // The timing covers only building and applying the effect, and it goes to the info
            // log.
            val cost = SystemClock.uptimeMillis() - start
            component.logger.info("RecyclerView, onScrolled: blurEffect cost time=$cost  blur=$blur")
        } else {
            component.logger.warn("RecyclerView, onScrolled, could not use createBlurEffect")
        }
        component.logger.debug(
            "RecyclerView, onScrolled, verticalScrollOffset=$verticalScrollOffset, headerHeight=${component.headerHeight}, fixHeaderHeight=${component.fixHeaderHeight}, titleBarHeight=${component.titleBarHeight}, offset=$offset, ratio=$ratio, factor=$cRatio"
        )
    }
}
