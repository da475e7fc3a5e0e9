/*
 * Turns knowledge-bubble UI events into state changes or one-off VM events. The initial state
 * takes its selected tab from the switch or from the value stored under SP_KEY_SELECTED_TAB. A
 * ClickTab on the current tab emits ReTapped and leaves state alone. A ClickTab on another tab
 * updates state and stores the new id, so the next defaultState call can restore it. Show picks,
 * in order, an override tab, a switch-forced reset to "knowledge" while hidden, or a plain show.
 * The companion functions are copy-based state transforms.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi

import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.knowledgebubble.actions.ClickTabInvoker
import com.pelrilia.leopard.knowledgebubble.actions.HideBubbleInvoker
import com.pelrilia.leopard.knowledgebubble.actions.ShowBubbleInvoker
import com.pelrilia.leopard.knowledgebubble.actions.ShowKnowledgeTabInvoker
import com.pelrilia.leopard.knowledgebubble.actions.ShowWithPhotoInvoker
import com.pelrilia.leopard.knowledgebubble.actions.StringInvoker
import com.pelrilia.leopard.mvi.vm.MviViewModel
import com.pelrilia.leopard.mvi.vm.UIEvent
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUtil
import kotlinx.coroutines.launch

internal class KnowledgeBubbleViewModel : MviViewModel<KnowledgeBubbleState, KnowledgeBubbleVMEvent>() {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("KnowledgeBubbleViewModel")

    /**
     * With the switch on, the stored tab is ignored; with it off, a null stored value falls back
     * to "knowledge", e.g. stored "photo" yields selectedTabId "photo".
     */
    override fun defaultState(): KnowledgeBubbleState {
        if (isDefaultKnowledgeTabEnabled()) {
            logger.info("defaultState force TAB_KNOWLEDGE by switch")
            return KnowledgeBubbleState(selectedTabId = "knowledge")
        }
        val selectedTabId = SpUtil.getString(SP_KEY_SELECTED_TAB) ?: "knowledge"
        return KnowledgeBubbleState(selectedTabId = selectedTabId)
    }

    override fun dispatchUIEvent(event: UIEvent) {
        // Each branch passes setState a state-to-state transform; UIEvent types not matched here
        // fall through the when and do nothing.
        when (event) {
            is KnowledgeBubbleUIEvent.ClickTab -> handleClickTab(event)
            is KnowledgeBubbleUIEvent.Show -> handleShow(event)
            is KnowledgeBubbleUIEvent.Hide -> setState(HideBubbleInvoker() as KnowledgeBubbleState.() -> KnowledgeBubbleState)
            is KnowledgeBubbleUIEvent.ShowPhotoOnly -> setState(ShowWithPhotoInvoker() as KnowledgeBubbleState.() -> KnowledgeBubbleState)
        }
    }

    private fun isDefaultKnowledgeTabEnabled(): Boolean = SwitchConfig.defaultKnowledgeTabEnabled

    private fun handleClickTab(event: KnowledgeBubbleUIEvent.ClickTab) {
        // The check reads the current state, so only a click matching the selected id counts as a
        // re-tap; that path sends ReTapped from a coroutine and does not change state.
        if (event.tabId == state.selectedTabId) {
            // 再次点击已选中的 Tab
            viewModelScope.launch {
                sendVMEvent(KnowledgeBubbleVMEvent.ReTapped(event.tabId))
            }
        } else {
            // 切换 Tab
            setState(ClickTabInvoker(event) as KnowledgeBubbleState.() -> KnowledgeBubbleState)
            // The id is stored only on an actual switch, so the saved value is the last tab chosen
            // by click.
            SpUtil.putString(SP_KEY_SELECTED_TAB, event.tabId)
        }
    }

    /**
     * An override wins even when the switch is on; the reset needs hidden state and a
     * non-"knowledge" tab, e.g. switch on, visible=false, tab "photo" and no override takes the
     * second branch, while an already visible bubble keeps its tab.
     */
    private fun handleShow(event: KnowledgeBubbleUIEvent.Show) {
        val overrideTabId = event.overrideTabId
        if (overrideTabId != null) {
            logger.info("Show with overrideTabId=$overrideTabId")
            setState(StringInvoker(overrideTabId) as KnowledgeBubbleState.() -> KnowledgeBubbleState)
        } else if (isDefaultKnowledgeTabEnabled() && !state.visible && state.selectedTabId != "knowledge") {
            logger.info("Show reset selectedTabId to TAB_KNOWLEDGE by switch")
            setState(ShowKnowledgeTabInvoker() as KnowledgeBubbleState.() -> KnowledgeBubbleState)
        } else {
            setState(ShowBubbleInvoker() as KnowledgeBubbleState.() -> KnowledgeBubbleState)
        }
    }

    companion object {
        /**
         * Read by defaultState and written by handleClickTab, so both must use this same key.
         */
        private const val SP_KEY_SELECTED_TAB = "knowledge_bubble_selected_tab"

        @JvmStatic
        fun hideBubble(state: KnowledgeBubbleState): KnowledgeBubbleState = state.copy(visible = false, photoOnly = false)

        @JvmStatic
        fun showWithPhoto(state: KnowledgeBubbleState): KnowledgeBubbleState = state.copy(visible = true, photoOnly = true)

        @JvmStatic
        fun selectClickedTab(event: KnowledgeBubbleUIEvent.ClickTab, state: KnowledgeBubbleState): KnowledgeBubbleState =
            state.copy(selectedTabId = event.tabId)

        @JvmStatic
        fun selectTab(overrideTabId: String, state: KnowledgeBubbleState): KnowledgeBubbleState =
            state.copy(selectedTabId = overrideTabId, visible = true, photoOnly = false)

        @JvmStatic
        fun showKnowledgeTab(state: KnowledgeBubbleState): KnowledgeBubbleState =
            state.copy(selectedTabId = "knowledge", visible = true, photoOnly = false)

        @JvmStatic
        fun showBubble(state: KnowledgeBubbleState): KnowledgeBubbleState = state.copy(visible = true, photoOnly = false)
    }
}
