/*
 * Defines the contract for a live voice-call session: read-only identifiers for the session,
 * query, request and current topic, plus operations to connect over RTC, switch the microphone and
 * speaker, interrupt speech, ask a suggested topic, and disconnect, reconnect, terminate or
 * release the session. Implementations also keep per-scene topic-hidden flags and configurable
 * session type, item ID and role options.
 */
package com.pelrilia.leopard.livecall.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.model.SuggestedQueryItem

/**
 * The annotation tags this interface with its mPaaS bundle name, export jar, product and level.
 * Only connectRTC's two flags and terminateSession's source have defaults, so all other arguments
 * must be passed explicitly.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
interface ILiveCallSession {
    /** 会话类型 */
    val liveCallSessionType: LiveCallSessionType

    /** 会话 ID */
    val sessionId: String
    /** 查询 ID */
    val queryId: String
    /** 请求 ID */
    val tid: String
    /** 当前话题 ID */
    val currentTopicId: String

    /** 建立 RTC 连接 */
    fun connectRTC(fromUserMicClick: Boolean = false, isSceneSwitch: Boolean = false)

    /** 开启麦克风 */
    fun openMic()

    /** 关闭麦克风 */
    fun closeMic()

    /** 开启扬声器 */
    fun openSpeaker(fromUserClick: Boolean)

    /** 关闭扬声器 */
    fun closeSpeaker(fromUserClick: Boolean)

    /** 对话中断 */
    fun interruptSpeaking()

    /** 使用推荐话题进行提问 */
    fun askWithTopic(topic: SuggestedQueryItem): Boolean

    /** 结束会话 */
    fun terminateSession(from: String = "")

    /** 断开连接 */
    fun disconnect(from: String)

    /** 重连 */
    fun reconnect(from: String)

    /** 话题是否在指定场景中隐藏 */
    fun isTopicHiddenInScene(sceneId: String): Boolean

    /** 将话题标记为在指定场景中隐藏 */
    fun markTopicHiddenInScene(sceneId: String)

    /** 修改对话角色 */
    fun changeChatRole()

    /** 设置会话类型 */
    fun setSessionType(sessionType: String)

    /** 设置会话itemId */
    fun setItemId(itemId: String)

    /** 设置角色选项 */
    fun setRoleOptions(roleOptions: String)

    /** 计算断连通话时长 */
    fun computeDisconnectedCallDurationMs(): Long

    /** 释放会话资源 */
    fun release()
}
