/*
 * Stores message-center cards in a per-user ORMLite table and offers asynchronous insert, delete,
 * query, mark-read and clear operations. The public entry points check their arguments and hand a
 * task object to io. The @JvmStatic run and query functions do the DAO work and hand their results
 * to ui, wrapped in further task objects. The functions that take a callback plus a result only
 * invoke that callback. Every DAO access goes through the synchronized messageSql getter, which
 * keeps one open MessageSql for the current user id. Sync pushes enter through msgBoxSyncCallback,
 * which maps the JSON to a DbMessage, rejects incomplete shortImageText cards and upserts the
 * rest.
 */
package com.pelrilia.leopard.message.db

import android.content.Intent
import com.j256.ormlite.dao.Dao
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.sync.ChatSyncOperation
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.io
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.message.db.bean.DbMessage
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import com.pelrilia.leopard.tasks2.BooleanCallbackTask
import com.pelrilia.leopard.tasks2.CallbackListTask
import com.pelrilia.leopard.tasks2.CallbackOnlyTask
import com.pelrilia.leopard.tasks2.CallbackTask
import com.pelrilia.leopard.tasks2.DbMessageTask
import com.pelrilia.leopard.tasks2.FlagTextTask
import com.pelrilia.leopard.tasks2.FlaggedCallbackTask
import com.pelrilia.leopard.tasks2.KeyCallbackTask
import com.pelrilia.leopard.tasks2.LongIdMessageTask
import com.pelrilia.leopard.tasks2.MessageCallbackTask
import com.pelrilia.leopard.tasks2.MessageFlagTask
import com.pelrilia.leopard.tasks2.MessageKeyTask
import com.pelrilia.leopard.tasks2.MessageListTask
import com.pelrilia.leopard.tasks2.MessageTagTask
import com.pelrilia.leopard.tasks2.SimpleCallbackTask

/**
 * 消息卡片
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object MessageHelper {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MessageHelper")
    /**
     * Intent extra key that carries the message id in the ACTION_MESSAGE_INSERT broadcast.
     */
    const val EXTRA_MSG_ID = "extra_msg_id"
    /**
     * Row limit for each queryPage fetch. Invalid rows are removed after the fetch, so a page can
     * hold fewer than 20 rows even when older rows exist.
     */
    const val PAGE_SIZE = 20
    /**
     * Maps a user id to its open MessageSql. The messageSql getter clears it before adding, so it
     * never holds more than one entry.
     */
    private val map = ConcurrentHashMap<String, MessageSql>()
    const val ACTION_MESSAGE_INSERT = "com.pelrilia.leopard.message.ACTION_MESSAGE_INSERT"
    /**
     * 首次消息中心入口红点曝光标记
     */
    private var isFirstRedExposeFlag = true

    /**
     * One shared instance, handed out by getMsgBoxSyncCallback. It turns each pushed JSON object
     * into a DbMessage and upserts it.
     */
    private val msgBoxSyncCallback = object : ChatSyncOperation.SyncCallback {
        override fun onReceiveMessage(bizName: String, message: JSONObject?) {
            // A null payload is logged and dropped, and nothing reaches the database.
            if (message == null) {
                logger.error("msgBoxSyncCallback message is null")
                return
            }
            logger.info("msgBoxSyncCallback onReceiveMessage bizName=$bizName, message=$message")
            try {
                // optString gives an empty string and optLong gives 0 for missing keys, so absent
                // fields are stored as empty or zero, not null.
                val msg: DbMessage = DbMessage()
                msg.operate = message.optString("operate")
                msg.serviceCode = message.optString("serviceCode")
                msg.templateType = message.optString("templateType")
                msg.msgBoxInfo = message.optString("msgBoxInfo")
                msg.commandType = message.optString("commandType")
                msg.msgId = message.optString("msgId")
                msg.msgType = message.optString("msgType")
                msg.templateId = message.optString("templateId")
                msg.templateData = message.optString("templateData")
                msg.createTime = message.optLong("createTime")
                msg.expireTime = message.optLong("expireTime")
                msg.bizMonitor = message.optString("bizMonitor")
                msg.msgCategory = message.optString("msgCategory")
                // insertTime is the local receive time, not a value from the payload.
                msg.insertTime = System.currentTimeMillis()

                // Only shortImageText cards are validated; messages with any other templateId are
                // stored as received.
                if (msg.templateId == "shortImageText") {
                    // 对数据进行校验
                    val templateDataMap = JsonUtil.toMap(msg.templateData)
                    val title = templateDataMap["title"]
                    val icon = templateDataMap["icon"]
                    val content = templateDataMap["content"]
                    // For example, templateData {"title":"a","icon":"b"} has no content, so the
                    // card is rejected and reported through PerfMonitorManager.
                    if (title.isNullOrEmpty() || icon.isNullOrEmpty() || content.isNullOrEmpty()) {
                        logger.warn("msgBoxSyncCallback templateData is error")
                        PerfMonitorManager.commonFailed(
                            "4111",
                            -1,
                            "shortImageText templateData incomplete",
                            JsonUtil.toMap(message.toString())
                        )
                        // Returning here skips upsertMessage, so an incomplete card gets no row,
                        // no red-dot refresh and no broadcast.
                        return
                    }
                }
                // isInsert=true is passed along even when upsertMessageInternal later finds an
                // existing row with this msgId and updates it.
                upsertMessage(msg, isInsert = true)
            } catch (e: Throwable) {
                logger.error("msgBoxSyncCallback error", e)
            }
        }
    }

    private val messageSql: MessageSql
        /**
         * Synchronized so that concurrent DAO calls cannot each build a MessageSql for the same
         * user.
         */
        @Synchronized get() {
            // The user id is read on every access, so after an account switch the next database
            // call opens the new user's database.
            val userId = AccountManagerService.getUserId()
            logger.info("getMessageSql userId=$userId")
            map[userId]?.let {
                return it
            }
            val sql =
                MessageSql(app(), userId)
            // Switching from user A to user B closes A's MessageSql, clears the map and stores
            // only B's.
            for ((key, value) in map) {
                logger.info("getMessageSql close other sql, userId=$key")
                value.close()
            }
            map.clear()
            map[userId] = sql
            return sql
        }

    /**
     * isInsert defaults to false, so callers that are not the sync path trigger no
     * ACTION_MESSAGE_INSERT broadcast.
     */
    fun upsertMessage(message: DbMessage, isInsert: Boolean = false) {
        val msgId = message.msgId
        logger.info("upsertMessage msgId=$msgId, isInsert=$isInsert")
        // A null or empty msgId is ignored without a warning, because no row can be looked up or
        // replaced without it.
        if (msgId.isNullOrEmpty()) return
        io(MessageTagTask(message, msgId, isInsert))
    }

    /**
     * An empty id is warned about and skipped; otherwise the row is deleted through
     * MessageKeyTask.
     */
    fun deleteByMsgId(msgId: String) {
        if (msgId.isEmpty()) {
            logger.warn("deleteByMsgId msgId is empty")
            return
        }
        io(MessageKeyTask(msgId))
    }

    fun queryByMsgId(msgId: String, callback: (DbMessage?) -> Unit) {
        logger.info("queryByMsgId msgId=$msgId")
        // With an empty id the callback runs at once on the caller's thread with null, not through
        // io or ui.
        if (msgId.isEmpty()) {
            callback.invoke(null)
            return
        }
        io(KeyCallbackTask(msgId, callback))
    }

    /**
     * A null or non-positive beforeCreateTimeExclusive asks for the newest page; a positive value
     * asks for rows strictly older than it.
     */
    fun queryPage(beforeCreateTimeExclusive: Long?, callback: (List<DbMessage>) -> Unit) {
        io(LongIdMessageTask(beforeCreateTimeExclusive, callback))
    }

    fun queryAll(callback: (List<DbMessage>) -> Unit) {
        io(MessageCallbackTask(callback))
    }

    /**
     * The callback is optional; with null, runCallbackTask still updates rows but sends nothing to
     * ui.
     */
    fun markAllClicked(callback: ((Boolean) -> Unit)? = null) {
        logger.info("markAllClicked")
        io(CallbackTask(callback))
    }

    fun hasUnclicked(callback: (Boolean) -> Unit) {
        logger.info("hasUnclicked")
        io(SimpleCallbackTask(callback))
    }

    fun clearAll(callback: ((Boolean) -> Unit)? = null) {
        logger.info("clearAll")
        io(CallbackOnlyTask(callback))
    }

    // Entries of the tasks2/ pieces that the functions above hand to io/ui.
    @JvmStatic
    fun runFlagTextTask(isInsert: Boolean, msgId: String) {
        // The red-dot refresh needs ChatHistoryController registered under the main chat scene; if
        // the lookup returns null, the refresh is skipped.
        val chatHistoryController = ServiceLoader.findService(
            ChatHistoryController::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )
        chatHistoryController?.refreshMessageCenterEnterRed()
        // Only the insert path broadcasts, carrying msgId under EXTRA_MSG_ID.
        if (isInsert) {
            logger.info("upsertMessage send broadcast, msgId=$msgId")
            val intent = Intent(ACTION_MESSAGE_INSERT)
            intent.putExtra(EXTRA_MSG_ID, msgId)
            LocalBroadcastHelper.sendBroadcast(intent)
        }
    }

    @JvmStatic
    fun runMessageTagTask(message: DbMessage, msgId: String, isInsert: Boolean) {
        val success = upsertMessageInternal(message)
        logger.info("upsertMessage success=$success, msgId=$msgId")
        if (success) {
            ui(FlagTextTask(isInsert, msgId))
        }
    }

    @JvmStatic
    fun removeByMsgId(msgId: String) {
        try {
            val builder = messageSql.dbMessageDao.deleteBuilder()
            builder.where().eq("msgId", msgId)
            builder.delete()
        } catch (e: Throwable) {
            logger.error("deleteByMsgId error, msgId=$msgId", e)
        }
    }

    @JvmStatic
    fun deliverMessage(callback: (DbMessage?) -> Unit, message: DbMessage?) {
        callback.invoke(message)
    }

    @JvmStatic
    fun runKeyCallbackTask(msgId: String, callback: (DbMessage?) -> Unit) {
        val message = try {
            queryByMsgIdInternal(messageSql.dbMessageDao, msgId)
        } catch (e: Throwable) {
            logger.error("queryByMsgId error", e)
            null
        }
        logger.info("queryByMsgId result=$message")
        ui(DbMessageTask(callback, message))
    }

    @JvmStatic
    fun deliverQueryPage(callback: (List<DbMessage>) -> Unit, list: List<DbMessage>) {
        callback.invoke(list)
    }

    @JvmStatic
    fun queryPageInternal(beforeCreateTimeExclusive: Long?, callback: (List<DbMessage>) -> Unit) {
        var list = mutableListOf<DbMessage>()
        try {
            val dao = messageSql.dbMessageDao
            val builder = dao.queryBuilder()
            builder.orderBy("createTime", false)
            builder.limit(PAGE_SIZE.toLong())
            // With a null cursor, beforeTime is 0 and no filter applies, giving the newest 20
            // rows; with 1700, only rows with createTime < 1700 match.
            val beforeTime = beforeCreateTimeExclusive ?: 0L
            if (beforeTime > 0) {
                builder.where().lt("createTime", beforeTime)
            }
            list = (builder.query() ?: emptyList()).toMutableList()
            // 检查templateData是否有效
            for (i in (list.size - 1) downTo 0) {
                val message = list[i]
                val templateDataMap = JsonUtil.toMap(message.templateData)
                // A row whose templateData parses to an empty map is dropped from the result and
                // deleted from the table. A kept row gets its parsed map cached in
                // templateDataMap.
                if (templateDataMap.isEmpty()) {
                    logger.info("queryPage remove invalid templateData, msgId=${message.msgId}")
                    list.removeAt(i)
                    // 删除message中templateData为空的数据
                    val msgId = message.msgId
                    // A row without msgId is dropped from this result only and stays in the table.
                    if (!msgId.isNullOrEmpty()) {
                        try {
                            val deleteBuilder = dao.deleteBuilder()
                            deleteBuilder.where().eq("msgId", msgId)
                            deleteBuilder.delete()
                        } catch (e: Throwable) {
                            logger.error("queryPage delete invalid message error, msgId=$msgId", e)
                        }
                    }
                } else {
                    message.templateDataMap = templateDataMap
                }
            }
        } catch (e: Throwable) {
            logger.error("queryPage error", e)
            // Any failure returns an empty page, even if part of the result was already built or
            // cleaned.
            list = mutableListOf()
        }
        ui(MessageListTask(callback, list))
    }

    @JvmStatic
    fun runCallbackListTask(callback: (List<DbMessage>) -> Unit, list: List<DbMessage>) {
        callback.invoke(list)
    }

    @JvmStatic
    fun queryAllInternal(callback: (List<DbMessage>) -> Unit) {
        var list: List<DbMessage>
        try {
            val dao = messageSql.dbMessageDao
            val builder = dao.queryBuilder()
            builder.orderBy("createTime", false)
            list = builder.query() ?: emptyList()
        } catch (e: Throwable) {
            logger.error("queryAll error", e)
            list = emptyList()
        }
        ui(CallbackListTask(callback, list))
    }

    @JvmStatic
    fun runFlaggedCallbackTask(callback: (Boolean) -> Unit, success: Boolean) {
        callback.invoke(success)
        val chatHistoryController = ServiceLoader.findService(
            ChatHistoryController::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )
        chatHistoryController?.refreshMessageCenterEnterRed()
    }

    @JvmStatic
    fun runCallbackTask(callback: ((Boolean) -> Unit)?) {
        var success = false
        try {
            val dao = messageSql.dbMessageDao
            val builder = dao.updateBuilder()
            builder.updateColumnValue("readStatus", true)
            builder.where().eq("readStatus", false)
            builder.update()
            success = true
        } catch (e: Throwable) {
            logger.error("markAllClicked error", e)
        }
        if (callback != null) {
            ui(FlaggedCallbackTask(callback, success))
        }
    }

    @JvmStatic
    fun runBooleanCallbackTask(callback: (Boolean) -> Unit, result: Boolean) {
        callback.invoke(result)
    }

    @JvmStatic
    fun runSimpleCallbackTask(callback: (Boolean) -> Unit) {
        var result = false
        try {
            val dao = messageSql.dbMessageDao
            val builder = dao.queryBuilder()
            builder.limit(1)
            builder.selectColumns("id")
            builder.where().eq("readStatus", false)
            val list = dao.query(builder.prepare())
            // A failed query leaves result false, so an error is reported as "no unread messages".
            result = !list.isNullOrEmpty()
        } catch (e: Throwable) {
            logger.error("hasUnclicked error", e)
        }
        logger.info("hasUnclicked result=$result")
        ui(BooleanCallbackTask(callback, result))
    }

    @JvmStatic
    fun deliverClearResult(callback: (Boolean) -> Unit, success: Boolean) {
        callback.invoke(success)
    }

    @JvmStatic
    fun runCallbackOnlyTask(callback: ((Boolean) -> Unit)?) {
        var success = false
        try {
            val dao = messageSql.dbMessageDao
            val builder = dao.deleteBuilder()
            builder.delete()
            success = true
        } catch (e: Throwable) {
            logger.error("clearAll error", e)
        }
        if (callback != null) {
            ui(MessageFlagTask(callback, success))
        }
    }

    private fun upsertMessageInternal(message: DbMessage): Boolean {
        // Looks the message up by msgId. If it is absent, the row is created; if present, the
        // incoming fields are copied onto the stored row, which keeps its Int database id.
        try {
            logger.info("upsertMessageInternal msgId=${message.msgId}")
            val dao = messageSql.dbMessageDao
            // 检查是否存在
            val exist = queryByMsgIdInternal(dao, message.msgId)
            if (exist == null) {
                dao.create(message)
                logger.info("upsertMessage create success, msgId=${message.msgId}")
            } else {
                // 更新状态
                exist.operate = message.operate
                exist.serviceCode = message.serviceCode
                exist.templateType = message.templateType
                exist.msgBoxInfo = message.msgBoxInfo
                exist.commandType = message.commandType
                exist.msgType = message.msgType
                exist.msgCategory = message.msgCategory
                exist.templateId = message.templateId
                exist.templateData = message.templateData
                exist.createTime = message.createTime
                exist.expireTime = message.expireTime
                exist.bizMonitor = message.bizMonitor
                // readStatus, modifyTime and extra also come from the incoming object, so an
                // update replaces the stored read state with the incoming value.
                exist.readStatus = message.readStatus
                exist.modifyTime = message.modifyTime
                exist.insertTime = message.insertTime
                exist.extra = message.extra
                dao.update(exist)
                logger.info("upsertMessage update success, msgId=${message.msgId}")
            }
            // true means the create or update finished without throwing; any exception returns
            // false.
            return true
        } catch (e: Throwable) {
            logger.error("upsertMessageInternal error", e)
            return false
        }
    }

    private fun queryByMsgIdInternal(dao: Dao<DbMessage, Int>, msgId: String?): DbMessage? {
        // Returns null for a null or empty id without querying; otherwise it returns the first row
        // whose msgId matches.
        logger.info("queryByMsgIdInternal msgId=$msgId")
        if (msgId.isNullOrEmpty()) {
            return null
        }
        val builder = dao.queryBuilder()
        builder.limit(1)
        builder.where().eq("msgId", msgId)
        val list = dao.query(builder.prepare())
        return list?.firstOrNull()
    }

    fun isFirstRedExpose(): Boolean {
        // The flag lives only in memory; it starts true and changes only through
        // setFirstRedExpose.
        return isFirstRedExposeFlag
    }

    fun setFirstRedExpose(value: Boolean) {
        isFirstRedExposeFlag = value
    }

    fun getMsgBoxSyncCallback(): ChatSyncOperation.SyncCallback {
        // Returns the same callback instance on every call.
        return msgBoxSyncCallback
    }

}
