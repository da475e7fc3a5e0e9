package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.util.FlashAppDetailCache
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ArtifactStatusEvent
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.message.Status
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ServerTimeUtils
import java.util.LinkedHashMap
import java.util.LinkedHashSet

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HtmlItemViewDelegate : ItemViewDelegate<HtmlItem, HtmlItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {

    override var recyclerView: RecyclerView? = null
    private val activeViewHolders = LinkedHashSet<ViewHolder>()
    private val activeQueryViewHolders = LinkedHashMap<String, ViewHolder>()


    lateinit var listUnit: ListComponent
    lateinit var logger: Logger
    lateinit var visualLogger: VisualLogger

    private fun stopLottie(holder: ViewHolder) {
        // Does nothing when the holder has no lottie player.
        holder.lottiePlayerBuilder?.lottiePlayer?.stop()
    }

    private fun startLottie(holder: ViewHolder) {
        holder.lottiePlayerBuilder?.lottiePlayer?.play()
    }

    private fun onRetryClick(view: View?) {
        // Callers must pass a non-null view.
        view!!.performUIFeedback(UIFeedback.TICK)
        val message = listUnit.chatService.lastMessageWithModelOption()
        if (message != null) {
            // Status and coverRetry are set before the resend; nothing is sent when there is no
            // last message.
            message.status = Status.PENDING
            message.coverRetry = true
            listUnit.sendRetryMessageWithNotifyInputBlock(message)
        }
    }

    private fun onReceivedExtInfo(
        item: HtmlItem,
        holder: ViewHolder,
        webView: StreamWebView,
        queryId: String,
        generation: Long,
        receivedExtInfo: MapString
    ) {
        // Render timings are recorded only for live items; a stream event value "x" is stored
        // under the key "x_RENDER".
        if (!item.history) {
            for (entity in receivedExtInfo.entries) {
                if (entity.key == "streamEvent") {
                    val currentTime = System.currentTimeMillis().toString()
                    logger.info(
                        "SessionMonitor htmlOnRenderComplete name: " + entity.value + "_RENDER,timeData:" +
                            PerfMonitorHelper.format(ServerTimeUtils.getCurrentServerTime()) +
                            " , currentTime:" + currentTime
                    )
                    PerfMonitorParamsHelper.getInstance().utMonitorParams[entity.value + "_RENDER"] = currentTime
                }
            }
        }
        // Only dispatch when the holder is still bound to the same web view, query and binding generation
        if (holder.webView === webView && holder.queryId == queryId &&
            holder.isCurrentArtifactStatusBindingGeneration(generation)
        ) {
            ArtifactStatusEvent.publish(item)
            // The event is built only if the holder agrees it should be dispatched; publish above
            // runs either way.
            val event = ArtifactStatusEvent.build(item)?.takeIf { holder.shouldDispatchArtifactStatus(item) }
            if (event != null) {
                val flashAppPlugin = webView.bridgeDispatcher.findPlugin(FlashAppPlugin::class)
                // Artifact status reaches the page only when the page enabled the listener on
                // FlashAppPlugin.
                if (flashAppPlugin != null && flashAppPlugin.isArtifactStatusListenerEnabled) {
                    webView.bridgeDispatcher.findPlugin(MessagePosterPlugin::class)?.let { poster ->
                        poster.postMessage(event.name, event.payload)
                        // A dispatch is recorded only after a message was actually posted, so it
                        // stays unrecorded when the poster plugin is absent.
                        holder.recordArtifactStatusDispatch(queryId, event)
                    }
                }
            }
        }
    }

    private fun onViewHolderReleased(holder: ViewHolder) {
        activeViewHolders.remove(holder)
        // Removes every query id mapped to this holder, matched by identity, not just one entry.
        activeQueryViewHolders.entries.removeAll { entry -> entry.value === holder }
    }

    private fun onMiniAppCheckResult(renderResult: String) {
        try {
            if ("true" == renderResult) {
                val features = ArrayList<String>()
                // The single quotes are part of the value, so the stored text is
                // "['mini_app_dom']".
                features.add("'mini_app_dom'")
                PerfMonitorParamsHelper.getInstance().utMonitorParams["htmlFeatures"] = features.toString()
            } else {
                // An empty value clears a feature left by an earlier check.
                PerfMonitorParamsHelper.getInstance().utMonitorParams["htmlFeatures"] = ""
            }
            logger.info("javascript:isMiniApp() result = $renderResult")
        } catch (e: Exception) {
            logger.error("call isMiniApp error", e)
        }

    }

    private fun handleStreamComplete(viewHolder: ViewHolder, data: HtmlItem) {
        viewHolder.ivSnapshot.visibility = View.INVISIBLE
        viewHolder.webView.visibility = View.VISIBLE
        enableSnapshot(viewHolder, data)
        (recyclerView as GestureControlRecyclerView).setItemStreaming(false)
        val jsonObject = JSONObject()
        data.bitmap?.let {
            // The UI mode is part of the file name, so each mode keeps its own snapshot.
            val suffixKey = AppCompatDelegate.getUiMode().description
            ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute(Runnable {
                ImageUtils.saveDrawableToFile(
                    viewHolder.itemView.context,
                    data.bitmap!!,
                    "chat-snapshot",
                    data.queryId + "_" + suffixKey + ".png"
                )
            })
            // This name must match the file written above, e.g. queryId "q1" and mode "dark" give
            // "q1_dark.png". The path is stored before the background write finishes.
            jsonObject["snapshotUrl"] = data.queryId + "_" + suffixKey + ".png"
        }
        // hotSpots is kept as a JSON string nested inside the persisted object.
        data.hotSpots?.let { jsonObject["hotSpots"] = JSON.toJSONString(data.hotSpots) }
        jsonObject["documentHeight"] = data.documentHeight.toString()
        FlashAppDetailCache.tryUpdateDocumentHeight(listUnit.getScene(), data, data.documentHeight)
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
            .info("onStreamComplete persist data：" + jsonObject.toJSONString() + "," + userQuery(data))
        QueryDBHelper.updateHtmlDocumentInfo(jsonObject.toJSONString(), data.queryId)
    }
}
