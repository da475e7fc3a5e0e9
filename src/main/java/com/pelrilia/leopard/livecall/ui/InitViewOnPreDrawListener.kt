/*
 * Slides the dialog's layout up into place on its first pre-draw pass and hands control back to
 * the dialog when the motion ends.
 */
package com.pelrilia.leopard.livecall.ui

import android.view.ViewTreeObserver
import com.alipay.android.phone.lens.obfuscated.VoiceSelectDialogRunnable
import android.widget.LinearLayout

/**
 * 从底部向上滑入的动画
 */
class InitViewOnPreDrawListener(
    private val layout: LinearLayout,
    private val dialog: LiveCallVoiceSelectDialog,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Detaches itself so the slide starts only once; by pre-draw the height is measured, so a
        // 600px layout starts 600px down and rises to 0 over 300 ms.
        layout.viewTreeObserver.removeOnPreDrawListener(this)
        layout.translationY = layout.height.toFloat()
        layout.animate()
            .translationY(0f)
            .setDuration(300)
            .withLayer()
            .withEndAction(VoiceSelectDialogRunnable(dialog, 1))
            .start()
        return true
    }

    companion object {
        /** The slide-in's end action (VoiceSelectDialogRunnable 1). */
        @JvmStatic
        fun onPreDrawFinished(dialog: LiveCallVoiceSelectDialog) {
            dialog.animating = false
            dialog.refreshList()
        }
    }
}
