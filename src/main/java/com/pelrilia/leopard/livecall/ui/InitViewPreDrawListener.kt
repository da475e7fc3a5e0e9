/*
 * Plays a one-time slide-up entrance for the dialog's panel just before its first draw, once its
 * height is measured. It then clears the dialog's isAnimating flag and refreshes the list.
 */
package com.pelrilia.leopard.livecall.ui

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class InitViewPreDrawListener(
    private val layout: LinearLayout,
    private val dialog: LiveCallRoleSelectDialog
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Deregistering first keeps the animation from restarting on every later pre-draw pass.
        layout.viewTreeObserver.removeOnPreDrawListener(this)
        // Slide the panel in from below its own height
        layout.translationY = layout.height.toFloat()
        // For example, a 600px-tall panel moves from 600 to 0 over 300 ms on a hardware layer.
        layout.animate().translationY(0f).setDuration(300).withLayer()
            .withEndAction {
                dialog.isAnimating = false
                dialog.refreshList()
            }
            .start()
        // Returning true lets the current frame draw.
        return true
    }
}
