/*
 * Routes event messages for one appId between local Kotlin receivers and the native side.
 * getInstance caches one LVMessageCenter per appId and, when it creates one, registers an
 * LVPlatformMethodHandler for that appId with MethodRegistry. Messages posted here go first to
 * matching local dispatchers and listeners, then to native through NativeInvoker, whose reply
 * reaches the message callback. Messages that arrive from native through onReceivedNativeMessage
 * are delivered only locally, so they are not echoed back. The listener and dispatcher lists are
 * the shared state: the add and register methods fill them and release empties them.
 */
package com.alipay.multiplatform.common.mpaas_content_api.messageCenter

import com.alipay.mobile.common.messageCenter.LVDispatcher
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.channel.MethodRegistry
import com.alipay.multiplatform.common.mpaas_content_api.channel.NativeInvoker
import com.alipay.multiplatform.common.mpaas_content_api.channel.async.PromiseCallbacks
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelRequest
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelResponse
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelType
import com.alipay.multiplatform.common.mpaas_content_api.coroutine.scope.DefaultScope
import com.alipay.multiplatform.common.mpaas_content_api.utils.JsonUtils
import com.alipay.multiplatform.common.mpaas_content_api.utils.LogUtil

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_content_api",
    ExportJarName = "unknown",
    Level = "product",
    Product = "内容KMP基础框架"
)
// 客户端本地事件通信中心：负责消息的分发
// 单例：按 appId 维度
internal class LVMessageCenter private constructor(private val appId: String) {
    companion object {
        const val TAG = "[LVMessageCenter]_[KMP]"

        /**
         * Cache keyed by appId. This class never removes entries, so release empties an instance's
         * lists but leaves the instance here for later getInstance calls.
         */
        private val instances = ThreadSafeMap<String, LVMessageCenter>()

        fun getInstance(appId: String): LVMessageCenter {
            // The block runs only when appId has no cached instance, so the MethodRegistry
            // registration happens together with that first creation. A second call with the same
            // appId returns the cached center without registering again.
            val instance = instances.getOrPut(appId) {
                val im = LVMessageCenter(appId)
                // 同时将事件注册到 MethodRegistry
                MethodRegistry.register(appId, LVPlatformMethodHandler(appId = appId))
                return@getOrPut im
            }
            return instance
        }

        private const val ACTION_EVENT = "event"
    }

    private var messageListeners: ThreadSafeList<LVMessageListener> = ThreadSafeList()
    private var dispatchers: ThreadSafeList<LVDispatcher> = ThreadSafeList()

    // 注册接收消息的observer
    fun addListener(listener: LVMessageListener) {
        messageListeners.add(listener)
        LogUtil.debug(TAG, "did addListener# actions:${listener.actions}, subAction:${listener.subAction}, listeners:${messageListeners.size}")
    }

    // 移除注册的所有observer
    fun removeAllListener() {
        messageListeners.clear()
        LogUtil.debug(TAG, "did removeAllListener# listeners:${messageListeners.size}")
    }

    // 移除注册的observer
    fun removeListener(listener: LVMessageListener) {
        messageListeners.remove(listener)
        LogUtil.debug(TAG, "did removeListener# actions:${listener.actions}, subAction:${listener.subAction}, listeners:${messageListeners.size}")
    }

    fun registerDispatcher(dispatcher: LVDispatcher) {
        dispatchers.add(dispatcher)
        LogUtil.debug(TAG, "did registerDispatcher# dispatchers:${dispatchers.size}")
    }

    fun unregisterDispatcher(dispatcher: LVDispatcher) {
        // The dispatcher's listeners are cleared before it leaves the list, so a removed
        // dispatcher holds no listeners even if it is still referenced elsewhere.
        dispatcher.clearListeners()
        dispatchers.remove(dispatcher)
        LogUtil.debug(TAG, "did unregisterDispatcher# dispatchers:${dispatchers.size}")
    }

    fun unregisterAllDispatcherListeners() {
        dispatchers.forEach { it.clearListeners() }
        dispatchers.clear()
        LogUtil.debug(TAG, "did unregisterAllDispatcherListeners# dispatchers:${dispatchers.size}")
    }

    /**
     * Drops local listeners and dispatchers only; the MethodRegistry handler and the cached
     * instance both remain.
     */
    fun release() {
        removeAllListener()
        unregisterAllDispatcherListeners()
    }

    private fun buildMessageResponse(response: ChannelResponse?): LVMessageResponse {
        // A null response yields a response whose success, data and message are all null. Data is
        // converted through JsonUtils.toMapSafe and then cast unchecked to a String-keyed map.
        val responseData = JsonUtils.toMapSafe(response?.data)
        return LVMessageResponse(response?.success, data = responseData as Map<String, Any>?, message = response?.message)
    }

    // 向 Native 端发起事件消息通知
    // KMP -> Native
    fun sendMessageToNative(message: LVMessageModel) {
        LogUtil.info(TAG, "sendMessageToNative# action:${message.action}, subAction:${message.subAction}")
        try {
            // The channel call is started on the main scope, so this method can return before
            // native replies. The catch below handles exceptions thrown out of launchMain itself
            // and answers the callback with success false and the exception message.
            DefaultScope.launchMain {
                val type = ChannelType.KMP_TO_NATIVE
                val request = ChannelRequest(
                    type = type,
                    action = message.action,
                    subAction = message.subAction,
                    params = message.params,
                    ext = message.ext
                )
                // Tags the request with this center's appId.
                request.moduleName = appId
                // Resolve and reject both pass through buildMessageResponse, so the callback tells
                // them apart only by the success flag and message carried in the channel response.
                NativeInvoker.callPromiseFunction(
                    request,
                    PromiseCallbacks(
                        onResolve = { r ->
                            message.callback?.invoke(buildMessageResponse(r))
                        },
                        onReject = { e ->
                            message.callback?.invoke(buildMessageResponse(e))
                        }
                    )
                )
            }
        } catch (e: Throwable) {
            LogUtil.warn(TAG, "sendMessageToNative# error:$e")
            // 异常处理
            val errorResp = LVMessageResponse(false, null, e.message)
            message.callback?.invoke(errorResp)
        }
    }

    private fun dispatchMessageInternal(message: LVMessageModel) {
        LogUtil.debug(TAG, "dispatchMessageInternal start dispatch ...: action:${message.action}, subAction:${message.subAction}" +
                " totalMessageListeners=${messageListeners.size} totalDispatchers=${dispatchers.size}")
        var totalDispatchers = 0
        // Dispatchers are tried first. Each dispatcher whose shouldDispatch accepts the message
        // receives it through post, and the count is used only for logging.
        dispatchers.forEach { d ->
            if (d.shouldDispatch(message)) {
                d.post(message)
                totalDispatchers += 1
            }
        }

        var total = 0
        messageListeners.forEach { l ->
            if (MessageUtil.matchesMessageListener(l, message)) {
                // Every matching listener receives its own copy of the message, but all copies
                // share the original callback. One message may therefore call back several times,
                // from listeners and, for posted messages, from native as well.
                l.onReceivedMessage(
                    LVMessageModel(
                        action = message.action,
                        subAction = message.subAction,
                        params = message.params,
                        ext = message.ext,
                        callback = message.callback
                    )
                )
                total++
            }
        }
        LogUtil.debug(TAG, "dispatchMessageInternal to dispatchers:$totalDispatchers, listeners:$total")
    }

    // 处理来自 Native 端的消息
    // Native -> KMP
    internal fun onReceivedNativeMessage(request: ChannelRequest, cb: (LVMessageResponse) -> Unit) {
        val action = request.action
        val subAction = request.subAction
        val params = request.params
        val ext = request.ext
        LogUtil.info(TAG, "onReceivedNativeMessage# action:$action, subAction:$subAction, params:$params, ext:$ext")

        // params and ext are cast unchecked to String-keyed maps, and cb becomes the callback that
        // receivers can invoke to answer the native request.
        val message = LVMessageModel(request.action, request.subAction, request.params as Map<String, Any>?, request.ext as Map<String, Any>?, cb)
        // Delivery stays local here; unlike post, nothing is forwarded to native.
        dispatchMessageInternal(message)
    }

     fun post(
        eventType: String,
        payload: Map<String, Any?>? = null,
        cb: ((LVMessageResponse) -> Unit)? = null
    ) {
        LogUtil.info(TAG, "post# eventType:$eventType")

        // The payload is cast to a map with non-null values and ext stays null. The event then
        // goes through the LVEventModel overload.
        val event = LVEventModel(
            eventType = eventType,
            payload = payload as Map<String, Any>?,
            ext = null
        )

        post(event, cb)
    }

    fun post(eventModel: LVEventModel, cb: ((LVMessageResponse) -> Unit)? = null) {
        LogUtil.info(TAG, "post# eventModel eventType:${eventModel.eventType}")
        // eventType becomes the action and subAction is left empty before the message goes through
        // the shared post path.
        val message = LVMessageModel(
            action = eventModel.eventType,
            subAction = "",
            params = eventModel.payload,
            ext = eventModel.ext,
            callback = cb
        )

        post(message)
    }

    // 发起事件消息通知
    fun post(message: LVMessageModel) {
        LogUtil.info(TAG, "post# action:${message.action}, subAction:${message.subAction}")
        // Local receivers run synchronously before the native send is scheduled, so they see the
        // message before native does, and both paths share the same callback.
        dispatchMessageInternal(message)
        sendMessageToNative(message)
    }
}
