/*
 * Holds and updates the state of the main host screen: the selected and previous tab, title bar
 * settings, left menu visibility, left drawer position and bottom nav visibility. The UI sends
 * events to dispatchUIEvent, which compares each event with the current state and calls setState
 * only when a value would change. Each update is a reducer object cast to a state-receiver
 * function. Tab switches also send a TabChanged event from a coroutine. The companion's static
 * apply functions each build a new state with copy from their arguments.
 */
package com.pelrilia.leopard.bottomnavi.mvi

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.mvi.vm.MviViewModel
import com.pelrilia.leopard.mvi.vm.UIEvent
import com.pelrilia.leopard.utils.ConfigHelper
import kotlinx.coroutines.launch
import com.pelrilia.leopard.bottomnavi.actions.FlagReducer
import com.pelrilia.leopard.bottomnavi.actions.NavStateFullReducer
import com.pelrilia.leopard.bottomnavi.actions.ProgressIndexReducer
import com.pelrilia.leopard.bottomnavi.actions.TabTargetConfigReducer
import com.pelrilia.leopard.bottomnavi.actions.UiEventReducerFive
import com.pelrilia.leopard.bottomnavi.actions.UiEventReducerFour
import com.pelrilia.leopard.bottomnavi.actions.UiEventReducerOne
import com.pelrilia.leopard.bottomnavi.actions.UiEventReducerThree
import com.pelrilia.leopard.bottomnavi.actions.UiEventReducerTwo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MainHostNavViewModel : MviViewModel<MainHostNavState, MainHostNavVMEvent>() {
    companion object {
        /**
         * Only the fact that f is a one-argument function is checked at runtime, because generic
         * types are erased; a reducer with the wrong receiver type fails only when it is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun reducer(f: Any) = f as MainHostNavState.() -> MainHostNavState
        /**
         * Fully resets the host for tabTarget: it clears previousTarget, takes title bar and left
         * menu settings from config, shows the bottom nav, and closes the drawer with its offset
         * and width zeroed.
         */
        @JvmStatic fun applyTabSelection(
            tabTarget: MainHostTabTarget,
            config: TabConfig,
            state: MainHostNavState
        ): MainHostNavState {
            return state.copy(
                selectedTarget = tabTarget,
                previousTarget = null,

                titleBarVisible = config.titleBarVisible,
                titleBarBackgroundColor = config.titleBarBackgroundColor,
                titleBarImmersive = config.titleBarImmersive,

                leftMenuVisible = config.leftMenuVisible,

                isBottomNavVisible = true,
                isLeftDrawerOpen = false,
                leftDrawerSlideOffset = 0f,
                leftDrawerWidthPx = 0,

                )
        }

        /**
         * The event must be a SetLeftDrawerOpen; any other UIEvent makes the cast throw
         * ClassCastException. The other event-taking apply functions below follow the same rule
         * for their own event type.
         */
        @JvmStatic fun applyLeftDrawerOpen(
            event: UIEvent,
            state: MainHostNavState
        ): MainHostNavState {
            return state.copy(
                isLeftDrawerOpen = (event as MainHostNavUIEvent.SetLeftDrawerOpen).open
            )
        }

        /**
         * Stores the values exactly as given; nothing here clamps the offset to 0..1 or keeps the
         * width non-negative.
         */
        @JvmStatic fun applyLeftDrawerSlide(
            slideOffset: Float,
            drawerWidthPx: Int,
            state: MainHostNavState,
        ): MainHostNavState {
            return state.copy(
                leftDrawerSlideOffset = slideOffset,
                leftDrawerWidthPx = drawerWidthPx
            )
        }

        @JvmStatic fun applyLeftMenuVisible(
            event: UIEvent,
            state: MainHostNavState
        ): MainHostNavState {
            return state.copy(
                leftMenuVisible = (event as MainHostNavUIEvent.SetLeftMenuVisible).visible
            )
        }

        @JvmStatic fun applyTitleBarBackgroundColor(
            event: UIEvent,
            state: MainHostNavState
        ): MainHostNavState {
            return state.copy(
                titleBarBackgroundColor = (event as MainHostNavUIEvent.SetTitleBarBackgroundColor).color
            )
        }

        @JvmStatic fun applyTitleBarImmersive(
            event: UIEvent,
            state: MainHostNavState
        ): MainHostNavState {
            return state.copy(
                titleBarImmersive = (event as MainHostNavUIEvent.SetTitleBarImmersive).immersive
            )
        }

        @JvmStatic fun applyBottomNavVisible(
            event: UIEvent,
            state: MainHostNavState
        ): MainHostNavState {
            return state.copy(
                isBottomNavVisible = (event as MainHostNavUIEvent.SetHostBottomNavVisible).visible
            )
        }

        /**
         * Switches tabs while keeping history: previousTarget and lastSelectedTarget come from the
         * caller, and the drawer is closed. hasBottomNavBeforeSwitch is true when the bottom nav
         * was hidden before the switch. Example: the nav is hidden and LIVE_CALL is clicked, so
         * visibility stays false. Clicking LENS with the knowledge bubble off uses the click's
         * keepBottomNav. Clicking any other non-LIVE_CALL tab shows the nav.
         */
        @JvmStatic fun applyTabChange(
            selectedTarget: MainHostTabTarget,
            previousTarget: MainHostTabTarget?,
            lastSelectedTarget: MainHostTabTarget,
            config: TabConfig,
            hasBottomNavBeforeSwitch: Boolean,
            currentTarget: MainHostTabTarget,
            targetIsLens: Boolean,
            self: MainHostNavViewModel,
            event: UIEvent,
            st: MainHostNavState,
        ): MainHostNavState {
            return st.copy(
                selectedTarget = selectedTarget,
                previousTarget = previousTarget,
                lastSelectedTarget = lastSelectedTarget,

                titleBarVisible = config.titleBarVisible,
                titleBarBackgroundColor = config.titleBarBackgroundColor,
                titleBarImmersive = config.titleBarImmersive,

                leftMenuVisible = config.leftMenuVisible,

                // Live call keeps the bottom nav hidden when it was hidden already or when coming from the lens tab
                isBottomNavVisible = if (selectedTarget == MainHostTabTarget.LIVE_CALL && (hasBottomNavBeforeSwitch || currentTarget == MainHostTabTarget.LENS)){
                    false
                }else{
                    (when {
                        // This reads self.state, not the st being copied. The result therefore
                        // depends on the view model's state at the moment the reducer runs.
                        targetIsLens && ConfigHelper.isKnowledgeBubbleEnabled() -> self.state.selectedTarget != MainHostTabTarget.MAIN
                        // The cast holds only because applyTabChange is called solely from the
                        // ClickTab branch.
                        targetIsLens -> (event as MainHostNavUIEvent.ClickTab).keepBottomNav
                        else -> true
                    })},

                isLeftDrawerOpen = false,
                leftDrawerSlideOffset = 0f,
                leftDrawerWidthPx = 0,

                )
        }

        /**
         * Takes the flag directly instead of reading it from an event, so it needs no cast.
         */
        @JvmStatic fun applyLeftMenuVisibleFlag(
            visible: Boolean,
            state: MainHostNavState
        ): MainHostNavState {
            return state.copy(leftMenuVisible = visible)
        }
    }


    override fun defaultState(): MainHostNavState = MainHostNavState()

    /**
     * Event types without a branch are ignored. Each setter branch first checks the current value,
     * so repeating the same value causes no state update.
     */
    override fun dispatchUIEvent(event: UIEvent) {
        when (event) {
            is MainHostNavUIEvent.ClickTab -> {
                val newTarget = MainHostTabTarget.fromTabId(event.tabId)
                // Clicking the tab that is already selected changes nothing and sends no
                // TabChanged.
                if (newTarget == state.selectedTarget) return

                val config = newTarget.config

                val fromLens = newTarget == MainHostTabTarget.LENS

                val navState = state
                // When entering LENS, the tab being left is recorded so
                // CloseLensAndRestorePreviousTab can return to it. Example: MAIN to LENS sets
                // previous to MAIN. Any other switch keeps the existing previousTarget.
                val previous = if (fromLens) navState.selectedTarget else navState.previousTarget

                val lastSelected = state.selectedTarget

                // This runs synchronously, before setState, so the dispatcher sees the outgoing
                // tab first.
                MainHostNavDispatcher.setLastSelectedTargetSync(lastSelected)

                val currentTarget = state.selectedTarget

                // The value is true when the bar is currently hidden, which is what
                // applyTabChange's LIVE_CALL rule tests.
                val hasBottomNavBeforeSwitch = !state.isBottomNavVisible

                setState(reducer(NavStateFullReducer(newTarget, previous, lastSelected, config, hasBottomNavBeforeSwitch, currentTarget, fromLens, this@MainHostNavViewModel, event)))

                // The event is sent from a coroutine in viewModelScope after setState has been
                // called.
                viewModelScope.launch { sendVMEvent(MainHostNavVMEvent.TabChanged(newTarget)) }
            }

            is MainHostNavUIEvent.SetHostBottomNavVisible -> {
                if (state.isBottomNavVisible != event.visible)
                    setState(reducer(UiEventReducerOne(event)))
            }

            is MainHostNavUIEvent.SetLeftDrawerOpen -> {
                if (state.isLeftDrawerOpen != event.open)
                    setState(reducer(UiEventReducerTwo(event)))
            }

            is MainHostNavUIEvent.SetLeftDrawerSlide -> {
                // Clamping happens before the comparison. Example: offsets 1.3 then 1.0 both
                // become 1.0, so the second causes no update, and a width of -5 becomes 0.
                val nextOffset = event.slideOffset.coerceIn(0f, 1f)
                val nextWidth = event.drawerWidthPx.coerceAtLeast(0)
                if (state.leftDrawerSlideOffset != nextOffset || state.leftDrawerWidthPx != nextWidth)
                    setState(reducer(ProgressIndexReducer(nextOffset, nextWidth)))
            }

            is MainHostNavUIEvent.SetLeftMenuVisible -> {
                if (state.leftMenuVisible != event.visible)
                    setState(reducer(UiEventReducerThree(event)))
            }

            is MainHostNavUIEvent.ResetLeftMenuVisibilityToTabDefault -> {
                // Restores the default from the selected tab's config. It does not use whatever
                // the menu showed before.
                val defaultVisible = state.selectedTarget.config.leftMenuVisible
                if (state.leftMenuVisible != defaultVisible)
                    setState(reducer(FlagReducer(defaultVisible)))
            }

            is MainHostNavUIEvent.SetTitleBarBackgroundColor -> {
                if (state.titleBarBackgroundColor != event.color)
                    setState(reducer(UiEventReducerFour(event)))
            }

            is MainHostNavUIEvent.SetTitleBarImmersive -> {
                if (state.titleBarImmersive != event.immersive)
                    setState(reducer(UiEventReducerFive(event)))
            }

            is MainHostNavUIEvent.CloseLensAndRestorePreviousTab -> {
                val navState = state
                // This only acts while LENS is selected; otherwise the event does nothing and no
                // TabChanged is sent.
                if (navState.selectedTarget == MainHostTabTarget.LENS) {
                    // If no previous tab was recorded, for example when previousTarget is null,
                    // the host falls back to MAIN.
                    val resolved = navState.previousTarget ?: MainHostTabTarget.MAIN
                    val config = resolved.config

                    setState(reducer(TabTargetConfigReducer(resolved, config)))

                    viewModelScope.launch { sendVMEvent(MainHostNavVMEvent.TabChanged(resolved)) }
                }
            }
        }
    }
}
