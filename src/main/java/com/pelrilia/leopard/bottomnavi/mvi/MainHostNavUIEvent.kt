/*
 * Defines the closed set of host navigation events. The data classes carry their arguments, and
 * the two objects take none, so each of those is one shared instance.
 */
package com.pelrilia.leopard.bottomnavi.mvi

import com.pelrilia.leopard.mvi.vm.UIEvent

/**
 * The UI events MainHostNavViewModel.dispatchUIEvent handles.
 */
sealed class MainHostNavUIEvent : UIEvent {
    /**
     * keepBottomNav defaults to false, so ClickTab(tabId) alone leaves that flag unset.
     */
    data class ClickTab(val tabId: String, val keepBottomNav: Boolean = false) : MainHostNavUIEvent()
    data class SetHostBottomNavVisible(val visible: Boolean) : MainHostNavUIEvent()
    data class SetLeftDrawerOpen(val open: Boolean) : MainHostNavUIEvent()
    data class SetLeftDrawerSlide(val slideOffset: Float, val drawerWidthPx: Int) : MainHostNavUIEvent()
    data class SetLeftMenuVisible(val visible: Boolean) : MainHostNavUIEvent()
    /**
     * The color is nullable.
     */
    data class SetTitleBarBackgroundColor(val color: Int?) : MainHostNavUIEvent()
    data class SetTitleBarImmersive(val immersive: Boolean) : MainHostNavUIEvent()
    object ResetLeftMenuVisibilityToTabDefault : MainHostNavUIEvent()
    object CloseLensAndRestorePreviousTab : MainHostNavUIEvent()
}
