/*
 * Routes incoming chat sync messages from ChatSyncOperation to registered SyncOption handlers, and
 * records a performance step when a main chat stream completes. initSync starts ChatSyncOperation
 * once, and registerSync then subscribes a business name, using the shared internal callback when
 * no callback is given. That callback first records the sync-finish timestamp, then hands the
 * message to every registered repository. Each of these two stages has its own try, so a failure
 * in one does not skip the other.
 */
package com.pelrilia.leopard.chat.conversation.sync

import android.os.SystemClock
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.service.middle.CodeConstant
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import org.json.JSONObject

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ChatSyncRepository {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ChatSectionInterrupt")
    private val syncCallBack = object : ChatSyncOperation.SyncCallback {
        override fun onReceiveMessage(bizName: String, message: JSONObject?) {
            try {
                val receiveTimestamp = PerfMonitorHelper.getCurrentTime()
                // The timestamp is taken before any logging or dispatch, so the recorded step
                // reflects when the message arrived.
                recordSyncFinish(bizName, message, receiveTimestamp)
            } catch (e: Exception) {
                logger.error("recordSyncFinish error: ${e.message}", e)
            }
            logger.info("onReceiveMessage bizName: $bizName")
            try {
                // Every registered repository is checked, so a repository that does not support
                // the name logs an error even when another one handles the message.
                syncRepository.forEach { (_, repository) ->
                    if (repository.isSupportBizName(bizName)) {
                        repository.processSyncMessage(message)
                    } else {
                        logger.error("onReceiveMessage not support bizName: $bizName")
                    }
                }
            } catch (e: Exception) {
                logger.error("processSyncMessage error: ${e.message}", e)
            }
        }
    }
    private val syncRepository: HashMap<String, SyncOption> = HashMap()
    private const val SYNC_FINISH_STEP = "sync_finish"

    private var hasInit: Boolean = false

    fun initSync() {
        logger.info("initSync")
        // Repeat calls only log; ChatSyncOperation.initial runs at most once per process.
        if (hasInit) return
        hasInit = true
        ChatSyncOperation.initial(SystemClock.elapsedRealtime())
    }

    fun isSyncCommands(command: String): Boolean {
        return command in CodeConstant.SYNC_COMMANDS
    }

    private fun recordSyncFinish(bizName: String, message: JSONObject?, receiveTimestamp: Long) {
        if (message == null) {
            logger.info("recordSyncFinish message is null")
            return
        }
        val command = message.optString("command")
        val queryId = message.optString("queryId")
        if (!shouldRecordSyncFinish(bizName, command, queryId)) {
            // Only a main-chat COMPLETE message with no queryId is logged; any other message
            // returns silently.
            if (isMainChatCompleteSync(bizName, command) && queryId.isEmpty()) {
                logger.info("recordSyncFinish queryId is empty")
            }
            return
        }
        PerfMonitorHelper.costStepInstantData(queryId, SYNC_FINISH_STEP, receiveTimestamp)
        logger.info("recordSyncFinish queryId=$queryId timestamp=$receiveTimestamp")
    }

    fun registerSync(bizName: String, callback: ChatSyncOperation.SyncCallback?) {
        logger.info("registerSync bizName: $bizName")
        // When no callback is given, the shared dispatching callback is used. If
        // ChatSyncOperation.get() returns null, registration is skipped without notice.
        if (callback == null) {
            ChatSyncOperation.get()?.register(bizName, syncCallBack)
        } else {
            logger.info("registerSync bizName: $bizName, callback: $callback")
            ChatSyncOperation.get()?.register(bizName, callback)
        }
    }

    fun registerSyncRepository(scene: String, repository: SyncOption) {
        // The first registration for a scene wins, and a later one with the same key is ignored
        // rather than replacing it.
        if (syncRepository.containsKey(scene)) {
            logger.info("registerSyncRepository scene: $scene is already registered")
            return
        }
        syncRepository[scene] = repository
    }

    fun unregisterSync(bizName: String, callback: ChatSyncOperation.SyncCallback) {
        logger.info("unregisterSync bizName: $bizName, callback: $callback")
        ChatSyncOperation.get()?.unregister(bizName, callback)
    }

    fun unregisterSyncRepository(scene: String) {
        if (!syncRepository.containsKey(scene)) {
            logger.info("unregisterSyncRepository bizName: $scene is not registered")
            return
        }
        syncRepository.remove(scene)
    }

}

/**
 * Both conditions must hold: a listed business name and the COMPLETE command.
 */
private fun isMainChatCompleteSync(bizName: String?, command: String?): Boolean {
    return (bizName == "CHAT-LLM-LEOPARD" ||
            bizName == "CHAT-LLM-DEVICE-NEW") &&
            command == "COMPLETE"
}

fun shouldRecordSyncFinish(
    bizName: String,
    command: String,
    queryId: String
): Boolean {
    // For example, "CHAT-LLM-DEVICE-NEW", "COMPLETE" and "q1" give true, but the same values with
    // an empty queryId give false.
    return isMainChatCompleteSync(bizName, command) && queryId.isNotEmpty()
}
