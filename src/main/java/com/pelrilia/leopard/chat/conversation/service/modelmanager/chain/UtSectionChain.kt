/*
 * Records first-response performance points for a streamed answer through PerfMonitorHelper.
 * process skips loading and user sections, and also any section that holds an item of an
 * exportSection class. When the query id or retry count changes, it resets its once-per-query
 * flags. It then marks the first renderable item with a render or first_token step, and marks the
 * first server data together with the server trace id.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager.chain

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreateWorldItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class UtSectionChain : SectionChain {
    private var logger: Logger =
        ServiceLoader.findGlobalService<Logger>(
            Logger::class
        ).tag("UtSectionChain")
    /**
     * The key is the query id joined with the retry count text, and it decides when firstToken and
     * serverFirstData reset.
     */
    private var queryId = ""

    /**
     * These are fully qualified class names compared exactly with item.javaClass.name, so
     * subclasses never match.
     */
    private var exportSection = listOf(
        "com.pelrilia.leopard.lensdetail.listitem.SyncTitleHeaderItem",
        "com.pelrilia.leopard.lensdetail.listitem.SkeletonItem"
    )
    private var otherItems = listOf(
        "com.pelrilia.leopard.lensdetail.listitem.SyncItem"
    )


    override fun sendMessage() {

    }

    override fun abortMessage() {
        logger.info("UtSectionChain abortMessage")
    }

    /**
     * These are once-per-key flags. utMonitor and utMonitorCreative set firstToken, and process
     * sets serverFirstData.
     */
    private var firstToken = false
    private var serverFirstData = false



    override fun process(
        data: ChatResult,
        section: MiddleSection,
        luiList: LuiList?,
    ) {
        if (section.isLoadingSection() || section.isUserSection()) {
            logger.debug("section type loading or user, skip")
            return
        }

        section.items.forEach {
            logger.debug("section item.javaClass.name = ${it.javaClass.name}")
            // This return leaves process itself, not just the lambda, because forEach is inline,
            // so nothing is recorded for such sections.
            if (exportSection.contains(it.javaClass.name)) {
                return
            }
        }


        val retryCount = data.customData["retryCount"]
        // A retry changes the key even when the query id stays the same, e.g. "q1" with retryCount
        // 1 gives "q11". A missing count is appended as "null".
        if (queryId != data.queryId + retryCount) {
            queryId = data.queryId + retryCount
            firstToken = false
            serverFirstData = false
        }

        // The branches are tested in order and each needs firstToken to be false. Both monitor
        // methods set it to true, so only the first matching item per key is recorded.
        section.items.forEach { item ->
            if (item is ChatTextListItem && !firstToken) {
                utMonitor(item.uniqueTag)
            } else if (item is HtmlItem && !firstToken) {
                utMonitor(item.uniqueTag)
            } else if (otherItems.contains(item.javaClass.name) && !firstToken && item is BaseChatItem) {
                utMonitor(item.uniqueTag)
            } else if (item is ChatListCreativeBaseItem && !firstToken) {
                utMonitorCreative(item.uniqueTag)
            } else if (item is ChatListCreateWorldItem && !firstToken) {
                utMonitorCreative(item.uniqueTag)
            }
        }
        // The step id gets "_N" only for an Int count above zero, e.g. "q1" with 2 gives "q1_2",
        // which differs from the key above. Start and end are sent back to back with the trace id
        // map.
        if (!serverFirstData) {
            serverFirstData = true
            var currentQueryId: String = data.queryId
            if (retryCount is Int && retryCount > 0) {
                currentQueryId += "_$retryCount"
            }
            logger.info("UtSectionChain SERVER_TRACE_ID=${data.traceId}")
            val map: MutableMap<String, String> = HashMap()
            map["serverTraceId"] = data.traceId
            logger.info("SessionMonitor server_first_data=${PerfMonitorHelper.format(System.currentTimeMillis())}, server_first_data=${System.currentTimeMillis()}")
            PerfMonitorHelper.costStepStartData(currentQueryId, "server_first_data", map)
            PerfMonitorHelper.costStepEndData(currentQueryId, "server_first_data", map)
        }

    }

    /**
     * Stores the current time as firstHtmlDataTime in the shared params and starts a render step
     * under the item's uniqueTag. It does not end that step here.
     */
    fun utMonitor(uniqueId: String) {
        logger.info("UtSectionChain queryId=$queryId uniqueId=$uniqueId")
        firstToken = true
        val utMonitorParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
        utMonitorParams["firstHtmlDataTime"] = PerfMonitorHelper.getCurrentTime().toString()

        logger.info("SessionMonitor firstHtmlDataTime=${PerfMonitorHelper.format(PerfMonitorHelper.getCurrentTime())}")
        val currentTime = PerfMonitorHelper.getCurrentTime()


        PerfMonitorHelper.costStepStartData(uniqueId, "render", null)
    }

    /**
     * For creative items, stores first_token_time in the shared params, then starts and ends a
     * first_token step, passing those params on the end call.
     */
    fun utMonitorCreative(uniqueId: String) {
        logger.info("UtSectionChain creative queryId=$queryId uniqueId=$uniqueId")
        firstToken = true
        val currentTime = PerfMonitorHelper.getCurrentTime()
        val utMonitorParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
        utMonitorParams["first_token_time"] = currentTime.toString()

        PerfMonitorHelper.costStepStartData(uniqueId, "first_token", null)
        PerfMonitorHelper.costStepEndData(uniqueId, "first_token", utMonitorParams)

    }
}
