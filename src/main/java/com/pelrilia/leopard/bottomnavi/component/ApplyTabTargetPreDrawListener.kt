/*
 * Runs once before the bottom nav's next draw. It detaches itself, optionally snaps the selection
 * pill to the tab's centre offset, then has the component play the pill animation and then the tab
 * switch animation.
 */
package com.pelrilia.leopard.bottomnavi.component

import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget

/**
 * One-shot pre-draw listener that positions the selection pill and plays the tab switch animations.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ApplyTabTargetPreDrawListener(
    private val component: BottomNaviComponent,
    private val animate: Boolean,
    private val tabName: String,
    private val target: MainHostTabTarget,
    private val tabTransitions: Map<*, *>,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removing first keeps the listener one-shot; if the view is already null, the safe calls
        // skip removal.
        component.bottomNavView?.viewTreeObserver?.removeOnPreDrawListener(this)
        if (animate) {
            // When animating with no view, this returns before either animation plays; returning
            // true still lets the frame draw.
            val view = component.bottomNavView ?: return true
            view.selectionPillView.translationX = view.getTabCenterOffset(tabName)
        }
        component.playSelectionPillAnimation(tabName, target.tabId)
        component.playTabSwitchAnimation(tabName, target.tabId, tabTransitions)
        return true
    }
}
