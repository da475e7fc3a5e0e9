/*
 * Handles each new AudioPlayProgress value by passing its chat query id, start and end index,
 * duration and item id to the subtitle adapter. invoke drops null values and does nothing unless
 * the V2 live-call config is on. It then posts a Runnable to the component's recyclerView, so the
 * update runs on that view's UI thread, and nothing happens while the view is null. The posted
 * Runnable calls the static updateAudioProgress, which first lets PatchProxy take over when
 * changeQuickRedirect is set.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.AudioPlayProgress
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils

/**
 * LiveCallSubtitleChatComponent - 订阅状态变化
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallSubtitleChatComponentSubscribe13(
        private val component: LiveCallSubtitleChatComponent) : suspend (AudioPlayProgress?) -> Unit {
    override suspend fun invoke(it: AudioPlayProgress?) {
        val progress = it ?: return

        if (!LiveCallConfigUtils.isLiveCallV2Enable()) return

        // 更新音频进度
        component.recyclerView?.let { view ->
            val runnable = Runnable { updateAudioProgress(component, progress) }
            // The same Runnable instance is reported to DexAOPEntry and then posted.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
            view.post(runnable)
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmStatic
        fun updateAudioProgress(component: LiveCallSubtitleChatComponent, progress: AudioPlayProgress) {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val args = arrayOf<Any?>(
                        component, progress,
                        LiveCallSubtitleChatComponent::class.java, AudioPlayProgress::class.java, Void.TYPE
                )
                if (PatchProxy.proxy(args, null, redirect, "6").isSupported) {
                    return
                }
            }
            // subtitleAdapter may be null at run time; in that case this progress value is
            // dropped, not queued.
            component.subtitleAdapter?.updateAudioProgress(
                    progress.chatQueryId, progress.startIdx, progress.endIdx,
                    progress.duration, progress.itemId
            )
        }
    }
}
