/*
 * Filters incoming sync messages down to live-call interrupt and terminate commands and hands the
 * extracted fields to the callback given at construction. processSyncMessage checks the command
 * first, then the scene code, then reads sessionId and queryId. It then parses the content string
 * as nested JSON, requires the inner content text, and reads an optional audioUrl from extInfo.
 * Any exception, such as content that is not valid JSON, is logged and swallowed, so the callback
 * is not invoked for that message.
 */
package com.pelrilia.leopard.livecall

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import org.json.JSONObject

/**
 * 实时通话 - Chat 侧同步消息观察策略
 *
 * Chat 层将 sync 消息解析后回调给 LiveCall 层做 interrupt/terminate。
 */
@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens")
class LiveCallSyncOption(
    /**
     * 语音命令同步回调
     * @param sessionId  会话 ID
     * @param queryId    查询 ID
     * @param tipsText   提示语
     * @param audioUrl   extInfo 中的音频地址，缺失时为空串
     */
    private val onSyncInterrupt: (sessionId: String, queryId: String, tipsText: String, audioUrl: String) -> Unit
) : SyncOption {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCallSyncOption")

    override fun getScene(): String = SCENE_LIVE_CALL

    /**
     * Only the exact bizName "CHAT-LLM-LEOPARD" is accepted; TextUtils.equals also treats two
     * nulls as equal, but a null here never matches this literal.
     */
    override fun isSupportBizName(bizName: String): Boolean {
        return TextUtils.equals(bizName, "CHAT-LLM-LEOPARD")
    }

    /**
     * Matching is exact and case-sensitive, so "interrupt" or "Terminate" is rejected.
     */
    override fun isSyncCommands(command: String): Boolean {
        return when (command) {
            "INTERRUPT", "TERMINATE" -> true
            else -> false
        }
    }

    override fun isSyncSceneCode(sceneCode: String): Boolean {
        return TextUtils.equals(sceneCode, SCENE_LIVE_CALL)
    }

    /**
     * Returns false unconditionally, independent of the message contents.
     */
    override fun needDbOption(): Boolean = false

    override fun processSyncMessage(syncMessage: JSONObject?) {
        if (syncMessage == null) {
            logger.info("processSyncMessage syncMessage is null")
            return
        }
        try {
            // optString yields an empty string for missing keys, so a message without command or
            // sceneCode fails the checks below and is skipped rather than throwing.
            val command = syncMessage.optString("command")
            val sceneCode = syncMessage.optString("sceneCode")

            if (!isSyncCommands(command)) {
                logger.info("processSyncMessage command=$command not supported, skip")
                return
            }
            if (!isSyncSceneCode(sceneCode)) {
                logger.info("processSyncMessage sceneCode=$sceneCode not LIVE_CALL, skip")
                return
            }

            // Missing sessionId or queryId become empty strings and are still passed to the
            // callback; neither is validated.
            val sessionId = syncMessage.optString("sessionId")
            val queryId = syncMessage.optString("queryId")

            // content 字段为 JSON 字符串
            val contentStr = syncMessage.optString("content")
            // Only emptiness is checked here; a non-empty string that is not JSON makes the
            // JSONObject constructor below throw, which the catch block logs. For example, content
            // {"content":"tip","extInfo":{"audioUrl":"u"}} yields tipsText "tip" and audioUrl "u".
            if (contentStr.isEmpty()) {
                logger.info("processSyncMessage content is empty, skip")
                return
            }

            // 从 content JSON 中提取 tipsText
            val contentJson = JSONObject(contentStr)
            val tipsText = contentJson.optString("content")
            if (tipsText.isEmpty()) {
                logger.info("processSyncMessage content.content is empty, skip")
                return
            }

            // 从 extInfo 中提取 audioUrl
            val extInfo = contentJson.optJSONObject("extInfo")
            // A missing extInfo object or a missing audioUrl key both give "", so the callback
            // always receives a non-null string.
            val audioUrl = extInfo?.optString("audioUrl", "") ?: ""

            logger.info("processSyncMessage: LIVE_CALL, sessionId=$sessionId, queryId=$queryId, command=$command, audioUrl=$audioUrl")
            // INTERRUPT and TERMINATE both reach this same callback, and the command itself is not
            // passed on, so the callback cannot tell them apart.
            onSyncInterrupt(sessionId, queryId, tipsText, audioUrl)
        } catch (e: Exception) {
            logger.error("processSyncMessage error: ${e.message}", e)
        }
    }

    companion object {
        /** 实时通话 sceneCode */
        const val SCENE_LIVE_CALL = "LIVE_CALL"
    }
}
