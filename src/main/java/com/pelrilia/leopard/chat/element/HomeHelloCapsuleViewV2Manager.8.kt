package com.pelrilia.leopard.chat.element

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB
import com.pelrilia.leopard.chat.widget.CapsuleGroupView
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.SpUserUtil

// Companion helpers that warm the cached capsule card data and prefetch its images,
// and the network refresh schedule value type.
class HomeHelloCapsuleViewV2Manager : IHomeHelloViewManager {

    companion object {
        private const val SP_WARM_KEY = "home_capsule_welcome_card_model"

        private var chatViewDidAppearTs: Long = 0L

        private var warmedSpPb: GuideCardRecResultPB? = null

        private var spWarmScheduled = false

        fun warmSpCacheAsync() {
            // The flag is set before scheduling and never reset, so only the first call queues a
            // warm, even if the stored value turns out empty or unparseable.
            if (spWarmScheduled) return
            spWarmScheduled = true
            ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute(Runnable { doSpWarm() })
        }

        fun doSpWarm() {
            val json = SpUserUtil.getString(SP_WARM_KEY)
            if (json.isNullOrEmpty()) return

            handleSpWarmParsed(json)
        }

        fun handleSpWarmParsed(json: String) {
            val pb = parseSpJsonToPb(json) ?: return
            // The data is published before its images are fetched, so a consumer may take it while
            // prefetch is still running.
            warmedSpPb = pb
            prefetchCapsuleImages(pb)
        }

        fun parseSpJsonToPb(json: String): GuideCardRecResultPB? {
            // Malformed JSON yields null, so nothing is cached or prefetched.
            return runCatching {
                JsonUtil.getObject(json, GuideCardRecResultPB::class.java)
            }.getOrNull()
        }

        fun prefetchCapsuleImages(pb: GuideCardRecResultPB) {
            val urls = collectCapsuleImageUrls(pb)
            if (urls.isEmpty()) return

            val executor = ServiceLoader.findGlobalService(TaskExecutor::class)
            urls.forEach { url ->
                executor.with(TaskType.IO).execute(Runnable {
                    // Each URL runs as its own IO task, so one failed load does not stop the
                    // others.
                    runCatching {
                        ImageUtils.loadImage(url, null, null, null)
                    }
                })
            }
        }

        fun collectCapsuleImageUrls(pb: GuideCardRecResultPB): Set<String> {
            val keys = listOf("darkBgImageUrl", "lightBgImageUrl", "darkIcon", "lightIcon")
            // LinkedHashSet drops URLs shared between cards but keeps first-seen order, so each
            // image is requested once.
            return LinkedHashSet<String>().apply {
                pb.contentCardList?.forEach { card ->
                    val tpl = card.templateData ?: return@forEach
                    if (tpl.isEmpty()) return@forEach
                    runCatching {
                        val obj = JSON.parseObject(tpl)
                        // Because runCatching is inline, this skips only the current card; a
                        // templateData that fails to parse is also skipped.
                        val render = obj?.getJSONObject("renderData") ?: return@forEach
                        keys.forEach {
                            render.getString(it)?.takeIf { s -> s.isNotEmpty() }?.let { s -> add(s) }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun markChatViewDidAppear() {
            chatViewDidAppearTs = System.currentTimeMillis()
        }

        // Hands out the warmed card data once and clears it.
        @JvmStatic
        fun consumeWarmedSpPb(): GuideCardRecResultPB? {
            return warmedSpPb.also { warmedSpPb = null }
        }

    }

    data class NetworkRefreshSchedule(
        val host: CapsuleGroupView,
        val oldRunnable: Runnable?,
        val runnable: Runnable,
        val delayMs: Long
    )

}
