package com.pelrilia.leopard.bottomnavi.component

import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import com.pelrilia.leopard.bottomnavi.monitor.BottomNavMonitor

/**
 * One-shot pre-draw listener that makes the bottom nav fully opaque, hides the startup shell,
 * applies the deferred badge and reports the time to the monitor.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AlphaRestoreOnPreDrawListener(
    private val view: LeopardBottomNavView,
    private val component: BottomNaviComponent,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Unregistered first, so hiding the shell, the badge and the monitor report happen only
        // once.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        // Alpha is only raised, and an already opaque view is left unwritten.
        if (view.alpha < 1f) view.alpha = 1f
        component.hideStartupShell()
        component.applyDeferredBadge()
        // Wall-clock milliseconds taken at the first pre-draw after registration.
        BottomNavMonitor.onBottomNavReady(System.currentTimeMillis())
        return true
    }
}
