/*
 * Fetches recommended prompt texts for an image file by RPC, caches them and hands them to a host
 * callback on the main thread. preFetch screens out bad or repeat calls, marks a fetch as running
 * and runs a GraffitiPrefetchTask on the RPC executor. launchPreFetch sends the request, stores
 * the result in the fetcher's shared state, then posts a task to the main looper. deliverPrompts
 * and deliverFailure pass results to onPromptsReady, and reset clears all fetch state.
 */
package com.pelrilia.leopard.chat.input.recommend

import com.pelrilia.leopard.prefetch.GraffitiPrefetchListTask
import com.pelrilia.leopard.prefetch.GraffitiPrefetchSingleTask
import com.pelrilia.leopard.prefetch.GraffitiPrefetchTask
import android.os.Handler
import android.os.Looper
import com.alipay.cognicore.biz.service.rpc.creative.model.CreativePromptVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativePromptRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * 涂鸦推荐文案预取器。
 *
 * 职责：
 *  - 根据 fileId + fileUrl 发起 RPC 请求推荐文案
 *  - 缓存返回的推荐列表
 *  - 在主线程通过 onPromptsReady 通知宿主
 *
 * 使用方式：
 * ```
 * preFetcher = GraffitiPromptPreFetcher().also {
 *     it.onPromptsReady = { prompts -> /* 更新界面 */ }
 * }
 * preFetcher.preFetch(fileId = fileId, fileUrl = fileUrl)
 * // 退出页面时：
 * preFetcher.reset()
 * ```
 */
class GraffitiPromptPreFetcher {

    /** 当前缓存的推荐文案列表 */
    @Volatile
    var cachedPrompts: List<String> = emptyList()
        /**
         * Only this class writes it: the parsed list on success, and an empty list on failure or
         * reset.
         */
        private set

    /** 推荐数据就绪回调 */
    var onPromptsReady: ((List<String>) -> Unit)? = null

    /** 防重复：记录上次已触发 RPC 的 fileId */
    private var lastFetchFileId: String = ""

    /** 是否正在请求中 */
    @Volatile
    private var isFetching = false

    /**
     * The logger is looked up once per instance and tagged with the class name.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("GraffitiPromptPreFetcher")

    /**
     * 发起预取。若 fileId 与上次相同且已有缓存，或正在请求中，则跳过。
     * @param fileId    文件 ID
     * @param fileUrl   文件 URL
     */
    fun preFetch(fileId: String, fileUrl: String) {
        if (fileId.isEmpty() || fileUrl.isEmpty()) {
            logger.info("ImageThumbExp: preFetch skip, empty params")
            return
        }
        // Both the same fileId and a non-empty cache are needed to skip, so a fileId whose last
        // fetch failed or returned no prompts is fetched again.
        if (fileId == lastFetchFileId && cachedPrompts.isNotEmpty()) {
            logger.info("ImageThumbExp: preFetch skip, already fetched for fileId=$fileId")
            return
        }
        // A call made while a fetch is running is dropped, not queued, even when its fileId is
        // different.
        if (isFetching) {
            logger.info("ImageThumbExp: preFetch skip, already in progress")
            return
        }
        // Both fields are set before the task is handed off, so a second call arriving at once
        // hits the checks above.
        lastFetchFileId = fileId
        isFetching = true
        logger.info("ImageThumbExp: preFetch start fileId=$fileId")
        // 在 RPC 线程发起请求，结果回到主线程通知
        ServiceLoader.findGlobalService(TaskExecutor::class)
            .with(TaskType.RPC)
            .execute(GraffitiPrefetchTask(fileId, fileUrl, this))
    }

    /**
     * Clearing isFetching lets the next preFetch start at once. A request still in flight will
     * still write cachedPrompts and post to the main thread when it answers.
     */
    fun reset() {
        cachedPrompts = emptyList()
        lastFetchFileId = ""
        isFetching = false
    }

    companion object {
        // ---- The RPC-thread request and its main-thread answers (prefetch pieces) ----

        @JvmStatic
        fun launchPreFetch(fileId: String, fileUrl: String, fetcher: GraffitiPromptPreFetcher) = with(fetcher) {
                // with(fetcher) makes logger, isFetching and cachedPrompts below refer to the
                // given fetcher's members.
                Rpc.promptRecommend()
                    .assembleReq(
                        "IMAGE",
                        listOf(fileId),
                        listOf(fileUrl),
                        listOf(fileUrl),
                        "REGION_IMAGE_TO_IMAGE",
                        4
                    )
                    .request(object : RpcCallback<CreativePromptRecResultPB>() {
                        override fun onSuccess(t: CreativePromptRecResultPB) {
                            // A null list gives an empty result, and items that are not
                            // CreativePromptVOPB, have a null prompt or are empty are dropped; for
                            // example, ["a", null, ""] becomes ["a"].
                            val prompts = t.promptList
                                ?.mapNotNull { it as? CreativePromptVOPB }
                                ?.mapNotNull { it.prompt }
                                ?.filter { it.isNotEmpty() }
                                ?: emptyList()
                            logger.info(
                                "ImageThumbExp: preFetch success count=${prompts.size}"
                            )
                            // State is updated on the RPC thread before posting, so the cache
                            // already holds the list when the main-thread task runs.
                            isFetching = false
                            cachedPrompts = prompts
                            Handler(Looper.getMainLooper()).post(GraffitiPrefetchListTask(fetcher, prompts))
                        }

                        override fun onFail(error: RpcError) {
                            logger.info(
                                "ImageThumbExp: preFetch fail"
                            )
                            // Emptying the cache means a later preFetch for the same fileId is not
                            // skipped.
                            isFetching = false
                            cachedPrompts = emptyList()
                            Handler(Looper.getMainLooper()).post(GraffitiPrefetchSingleTask(fetcher))
                        }
                    })
        }

        @JvmStatic
        fun deliverPrompts(fetcher: GraffitiPromptPreFetcher, prompts: List<String>) {
            // With no callback set, the list is dropped here but stays in cachedPrompts.
            fetcher.onPromptsReady?.invoke(prompts)
        }

        @JvmStatic
        fun deliverFailure(fetcher: GraffitiPromptPreFetcher) {
            // An empty list reports failure, so the host cannot tell it apart from a success that
            // returned no prompts.
            fetcher.onPromptsReady?.invoke(emptyList())
        }
    }
}
