/*
 * Reacts to the aiStreamFinished flag. On true, it first clears the flag in the view model state.
 * Then, only when the V2 live-call config is off, it posts work to the recyclerView that marks the
 * adapter's last AI stream finished and scrolls to the bottom. A false value returns at once, so a
 * false value that arrives after the reset does nothing. Both static helpers let PatchProxy
 * replace their body when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallComponentState
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils

/**
 * LiveCallSubtitleChatComponent - 订阅状态变化
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallSubtitleChatComponentSubscribe15(
        private val component: LiveCallSubtitleChatComponent) : suspend (Boolean) -> Unit {
    override suspend fun invoke(it: Boolean) {
        if (!it) return

        // The flag is cleared before the V2 check, so it is reset whichever config is on.
        component.liveCallViewModel.setState { resetState(this) }

        if (LiveCallConfigUtils.isLiveCallV2Enable()) return

        // RecyclerView滚动
        component.recyclerView?.let { view ->
            val runnable = Runnable { markAiStreamFinished(component) }
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
            view.post(runnable)
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmStatic
        fun markAiStreamFinished(component: LiveCallSubtitleChatComponent) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(component, null, redirect, "8",
                            LiveCallSubtitleChatComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            component.subtitleAdapter?.markLastAIStreamFinished()
            component.scrollToBottomAfterStreamFinished()
        }

        @JvmStatic
        fun resetState(state: LiveCallComponentState): LiveCallComponentState {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(state, null, redirect, "7",
                        LiveCallComponentState::class.java, LiveCallComponentState::class.java)
                if (result.isSupported) {
                    return result.result as LiveCallComponentState
                }
            }
            // copy keeps every other field, such as audioPlayProgress, unchanged and changes only
            // aiStreamFinished, to false.
            return state.copy(aiStreamFinished = false)
        }
    }
}
