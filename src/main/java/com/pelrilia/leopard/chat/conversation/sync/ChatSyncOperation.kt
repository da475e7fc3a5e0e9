/*
 * Delivers messages from a long-link sync service to listeners, for five fixed channel names. The
 * companion keeps one shared instance alive while at least one caller id is held through initial
 * and destroy, and callers reach that instance through get. register looks up the service on first
 * use, binds a channel adapter from buildSyncCallback to it, and adds the listener to a single
 * list shared by all channels. Each incoming message is unpacked from a JSON array, each payload
 * goes to every listener in that list, and the message is then reported back to the service as
 * received. close drops all listeners and unbinds every channel.
 */
package com.pelrilia.leopard.chat.conversation.sync

import android.support.annotation.NonNull
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.rome.longlinkservice.ISyncCallback
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 消息同步
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ChatSyncOperation {

    /**
     * Each parsed payload arrives with the channel's bizName, which lets a listener tell channels
     * apart, since one listener hears every registered channel.
     */
    interface SyncCallback {
        fun onReceiveMessage(bizName: String, message: JSONObject?)
    }

    /**
     * Looked up on the first register and set back to null by close, so a register after close
     * looks it up again; while it is null, no message is reported as received.
     */
    private var mLongLinkSyncService: LongLinkSyncService? = null

    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("ChatSyncOperation")

    /**
     * One list serves all channels. Copy-on-write lets dispatch loop over a snapshot while
     * register or unregister change the list.
     */
    private val mCallbacks: MutableList<SyncCallback> = CopyOnWriteArrayList()

    @NonNull
    fun buildSyncCallback(@SyncBizName bizName: String): ISyncCallback {
        return object : ISyncCallback {
            override fun onReceiveCommand(syncCommand: SyncCommand?) {

            }

            override fun onReceiveMessage(syncMessage: SyncMessage?) {
                // A null message is logged and is not reported as received.
                if (null == syncMessage) {
                    logger.warn("onReceiveMessage, syncMessage is null, bizName=$bizName")
                    return
                }

                logger.debug("onReceiveMessage, bizName=$bizName, syncMessage.id=${syncMessage.id}")

                // Inside the object expression, this is the adapter itself, so this lock orders
                // deliveries through one adapter and is not the lock that register and close take.
                synchronized(this) {
                    val callbacks: List<SyncCallback> = when (bizName) {
                        BIZ_MSG_BOX_LEOPARD -> mCallbacks
                        BIZ_CHAT_LLM_LEOPARD -> mCallbacks
                        BIZ_GUEST -> mCallbacks
                        BIZ_VOICE_LEOPARD -> mCallbacks
                        BIZ_EYES_LLM_LEOPARD -> mCallbacks
                        else -> {
                            logger.warn("onReceiveMessage, bizName is invalid")
                            Collections.emptyList()
                        }
                    }

                    // For msgData [{"pl":"{\"a\":1}"},{"pl":"{\"b\":2}"}] and three listeners,
                    // each listener gets {"a":1} and then {"b":2}, six calls in all.
                    try {
                        val dataArray = JSONArray(syncMessage.msgData)
                        for (i in 0 until dataArray.length()) {
                            // The loop stops at the first element that is not a JSON object, and
                            // later elements are never dispatched.
                            val dataObject = dataArray.optJSONObject(i) ?: break

                            // 解析消息的PL
                            val messageBodyPL = dataObject.optString("pl")
                            // A pl that is not JSON object text throws JSONException, which ends
                            // the whole loop; payloads already handed out stay delivered.
                            val message = JSONObject(messageBodyPL)

                            // 分发消息
                            logger.debug("onReceiveMessage, i=$i, bizName=$bizName, message=$message")
                            for (callback in callbacks) {
                                callback.onReceiveMessage(bizName, message)
                            }
                        }
                    } catch (e: JSONException) {
                        // Only JSON errors are caught, so the receipt report below still runs
                        // after one; any other exception thrown by a listener skips it.
                        logger.error("onReceiveMessage error, bizName=$bizName", e)
                    }

                    // 上报客户端消息已处理
                    mLongLinkSyncService?.reportMsgReceived(syncMessage)
                }
            }
        }
    }

    fun close() {
        // Unbinds all five channels, whether or not they were registered. The companion calls this
        // when its last id is released.
        synchronized(this) {
            logger.debug("close")

            // 清除监听
            mCallbacks.clear()

            mLongLinkSyncService?.unregisterBizCallback(BIZ_CHAT_LLM_LEOPARD)
            mLongLinkSyncService?.unregisterBizCallback(BIZ_EYES_LLM_LEOPARD)
            mLongLinkSyncService?.unregisterBizCallback(BIZ_GUEST)
            mLongLinkSyncService?.unregisterBizCallback(BIZ_MSG_BOX_LEOPARD)
            mLongLinkSyncService?.unregisterBizCallback(BIZ_VOICE_LEOPARD)
            mLongLinkSyncService = null
        }
    }

    fun register(@SyncBizName bizName: String, callback: SyncCallback) {
        synchronized(this) {
            if (null == mLongLinkSyncService) {
                mLongLinkSyncService =
                    ServiceFactory.getSystemService(LongLinkSyncService::class.java)
            }

            logger.debug("register, bizName=$bizName, callback=$callback ")

            // Without the service, the listener is not added either, so it stays unsubscribed
            // until a later register succeeds.
            if (null == mLongLinkSyncService) {
                logger.warn("register, mLongLinkSyncService is null")
                return@synchronized
            }

            // A new adapter is bound for the channel on every call, even for a known listener,
            // because the duplicate check comes after this step.
            when (bizName) {
                BIZ_MSG_BOX_LEOPARD -> {
                    logger.info("register, BIZ_MSG_BOX_LEOPARD")
                    mLongLinkSyncService?.registerBizCallback(
                        BIZ_MSG_BOX_LEOPARD,
                        buildSyncCallback(bizName)
                    )
                }

                BIZ_CHAT_LLM_LEOPARD -> {
                    logger.info("register, BIZ_CHAT_LLM_LEOPARD")
                    mLongLinkSyncService?.registerBizCallback(
                        BIZ_CHAT_LLM_LEOPARD,
                        buildSyncCallback(bizName)
                    )
                }

                BIZ_EYES_LLM_LEOPARD -> {
                    logger.info("register, BIZ_EYES_LLM_LEOPARD")
                    mLongLinkSyncService?.registerBizCallback(
                        BIZ_EYES_LLM_LEOPARD,
                        buildSyncCallback(bizName)
                    )
                }

                BIZ_VOICE_LEOPARD -> {
                    logger.info("register, BIZ_VOICE_LEOPARD")
                    mLongLinkSyncService?.registerBizCallback(
                        BIZ_VOICE_LEOPARD,
                        buildSyncCallback(bizName)
                    )
                }

                BIZ_GUEST -> {
                    logger.info("register, BIZ_GUEST")
                    mLongLinkSyncService?.registerBizCallback(
                        BIZ_GUEST,
                        buildSyncCallback(bizName)
                    )
                }

                else -> {
                    logger.warn("register, bizName is invalid")
                    return@synchronized
                }
            }

            // A listener registered for two channels is stored once and still receives messages
            // from both.
            if (mCallbacks.contains(callback)) {
                logger.info("register, callback is already registered, bizName=$bizName, callback=${callback.hashCode()}, size=${mCallbacks.size}")
                return@synchronized
            }

            mCallbacks.add(callback)
        }
    }

    fun unregister(@SyncBizName bizName: String, callback: SyncCallback) {
        synchronized(this) {
            logger.debug("unregister, bizName=$bizName, callback=$callback")
            // Removing a listener under any valid name removes it from every channel, and the
            // channel stays bound to the service until close.
            when (bizName) {
                BIZ_MSG_BOX_LEOPARD -> mCallbacks.remove(callback)
                BIZ_CHAT_LLM_LEOPARD -> mCallbacks.remove(callback)
                BIZ_VOICE_LEOPARD -> mCallbacks.remove(callback)
                BIZ_EYES_LLM_LEOPARD -> mCallbacks.remove(callback)
                BIZ_GUEST -> mCallbacks.remove(callback)
                else -> {
                    logger.warn("unregister, bizName is invalid")
                }
            }
        }
    }

    companion object {
        /**
         * 小贴士消息通道
         */
        const val BIZ_MSG_BOX_LEOPARD = "MSG-BOX-LEOPARD"
        const val BIZ_CHAT_LLM_LEOPARD = "CHAT-LLM-LEOPARD"

        /**
         * 免登机小助手同步通道
         */
        const val BIZ_GUEST = "CHAT-LLM-DEVICE-NEW"
        const val BIZ_VOICE_LEOPARD = "VOICE-LEOPARD"

        /**
         * 智能眼镜接入
         */
        const val BIZ_EYES_LLM_LEOPARD = "EYES-LLM-LEOPARD"

        /**
         * Holds distinct caller ids, so calling initial twice with one id needs only one destroy
         * to release it.
         */
        private val refSet = CopyOnWriteArraySet<Long>()

        /**
         * Volatile so that get, which takes no lock, sees the latest value; it is null before the
         * first initial and after the last destroy.
         */
        @Volatile
        private var instance: ChatSyncOperation? = null

        /**
         * A source-only marker that nothing checks at runtime; the when branches do the checking.
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
        annotation class SyncBizName

        @JvmStatic
        fun destroy(bizId: Long) {
            // This locks the companion object, not the instance. Example: initial(1), initial(2),
            // initial(1) gives {1, 2}; destroy(1) keeps the instance and destroy(2) closes it. An
            // id that was never added still closes the instance if the set is empty.
            synchronized(this) {
                refSet.remove(bizId)
                if (refSet.isEmpty()) {
                    instance?.close()
                    instance = null
                }
            }
        }

        @JvmStatic
        fun initial(bizId: Long) {
            // The id and the instance are taken under the same lock destroy() uses.
            synchronized(this) {
                refSet.add(bizId)
                if (null == instance) {
                    instance = ChatSyncOperation()
                }
            }
        }

        @JvmStatic
        fun get(): ChatSyncOperation? {
            return instance
        }
    }
}
