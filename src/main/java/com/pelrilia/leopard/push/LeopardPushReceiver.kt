/*
 * Handles the push-received broadcast by checking its action and reading each extra, with missing
 * values turned into empty strings. It then pulls target and contentId out of msgData, logs
 * everything on one info line, and hands a FlashAppPushPayload to the bubble manager. Both msgData
 * parsers catch every parse failure, so a malformed message is still logged and posted.
 */
package com.pelrilia.leopard.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LeopardPushReceiver : BroadcastReceiver() {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LP_LeopardPushReceiver")

    override fun onReceive(context: Context?, intent: Intent?) {
        handlePushReceive(context, intent)
    }

    private fun handlePushReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action returns here with nothing logged or posted; past this
        // check the safe call guarantees intent is non-null.
        if (intent?.action != "com.pelrilia.leopard.action.APUSH_RECEIVED") return
        // orEmpty makes every missing extra an empty string, so neither PushLogInfo nor the
        // payload holds null; appId and noticeExt reach only the log.
        val msgId = intent.getStringExtra("msgId").orEmpty()
        val appId = intent.getStringExtra("appId").orEmpty()
        val title = intent.getStringExtra("title").orEmpty()
        val content = intent.getStringExtra("content").orEmpty()
        val msgData = intent.getStringExtra("msgData").orEmpty()
        val source = intent.getStringExtra("source").orEmpty()
        val tMsgId = intent.getStringExtra("tMsgId").orEmpty()
        val noticeExt = intent.getStringExtra("noticeExt").orEmpty()
        val appDisplayMode = intent.getStringExtra("appDisplayMode").orEmpty()
        // A missing isForeground extra reads as false.
        val isForeground = intent.getBooleanExtra("isForeground", false)
        // Each parser parses msgData separately, so a JSON message is parsed twice.
        val target = parseTarget(msgData)
        val contentId = parseContentId(msgData)

        // Because logging runs first, the callback is already recorded if postShowBubble throws.
        logPushCallback(
            PushLogInfo(
                source = source,
                appId = appId,
                msgId = msgId,
                tMsgId = tMsgId,
                appDisplayMode = appDisplayMode,
                isForeground = isForeground,
                target = target,
                contentId = contentId,
                title = title,
                content = content,
                noticeExt = noticeExt,
                msgData = msgData,
            )
        )
        FlashAppPushBubbleManager.instance.postShowBubble(
            FlashAppPushPayload(
                msgId = msgId,
                tMsgId = tMsgId,
                title = title,
                content = content,
                msgData = msgData,
                source = source,
                appDisplayMode = appDisplayMode,
                isForeground = isForeground,
            ),
        )
    }

    /**
     * Writes every field, including the raw title, content and msgData, on one line in fixed
     * key=value order; empty values appear as nothing after the equals sign.
     */
    private fun logPushCallback(info: PushLogInfo) {
        logger.info(
            buildString {
                append("onReceive push callback, ")
                append("source=").append(info.source)
                append(", appId=").append(info.appId)
                append(", msgId=").append(info.msgId)
                append(", tMsgId=").append(info.tMsgId)
                append(", appDisplayMode=").append(info.appDisplayMode)
                append(", isForeground=").append(info.isForeground)
                append(", target=").append(info.target)
                append(", contentId=").append(info.contentId)
                append(", title=").append(info.title)
                append(", content=").append(info.content)
                append(", noticeExt=").append(info.noticeExt)
                append(", msgData=").append(info.msgData)
            }
        )
    }

    // Reads params.contentId from JSON msgData; falls back to the contentId query parameter of msgData as a URI.
    private fun parseContentId(msgData: String): String {
        return runCatching {
            val json: JSONObject? = JSON.parseObject(msgData)
            val params: JSONObject? = json?.getJSONObject("params")
            params?.getString("contentId").orEmpty()
        }.getOrElse {
            runCatching {
                Uri.parse(msgData).getQueryParameter("contentId").orEmpty()
            }.getOrDefault("")
        }
    }

    /**
     * Unlike parseContentId there is no URI fallback: a parse error, missing params or missing
     * target all give an empty string.
     */
    private fun parseTarget(msgData: String): String {
        return runCatching {
            val json: JSONObject? = JSON.parseObject(msgData)
            val params: JSONObject? = json?.getJSONObject("params")
            params?.getString("target").orEmpty()
        }.getOrDefault("")
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    companion object

    /**
     * Bundles the received fields for logPushCallback only; it holds appId and noticeExt, which
     * the payload lacks.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    private data class PushLogInfo(
        val source: String,
        val appId: String,
        val msgId: String,
        val tMsgId: String,
        val appDisplayMode: String,
        val isForeground: Boolean,
        val target: String,
        val contentId: String,
        val title: String,
        val content: String,
        val noticeExt: String,
        val msgData: String,
    )
}
