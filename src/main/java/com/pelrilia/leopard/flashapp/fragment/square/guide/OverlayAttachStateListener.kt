/*
 * Relays the overlay view's window attach and detach to its PageModeOnboardingOverlay. On attach
 * it re-adds the pre-draw listener only if display is still unreported, the mask is positioned and
 * the view is visible; on detach it removes that listener.
 */
package com.pelrilia.leopard.flashApp.fragment.square.guide

import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class OverlayAttachStateListener(private val overlay: PageModeOnboardingOverlay) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        if (!overlay.displayNotified && overlay.overlayPositioned && v.visibility == View.VISIBLE) {
            overlay.addPreDrawListener(v)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        overlay.removePreDrawListener(v)
    }
}
