package com.pelrilia.leopard.chat.history.db

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatSessionQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.history.db.bean.DBChatSession
import com.pelrilia.leopard.chat.history.task.SessionDeleteTask
import com.pelrilia.leopard.chat.history.task.SessionFlushTask
import com.pelrilia.leopard.chat.history.task.SessionSaveTask
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * The local chat-session table (chat_session_table of the user's history database, shared with QueryDBHelper):
 * the history drawer's first page is offered from it while the server answers, and server pages are merged
 * back into it. A session the server ended ("TERMINATE" sync) is marked with status CC.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object SessionDBHelper {
    private const val STATUS_CC = "CC"
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SessionDBHelper")
    private val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    private val dao get() = QueryDBHelper.historyDBHelper.getDBChatSessionDao()

    private fun rowsOf(sessionId: String?): List<DBChatSession> =
        dao.queryBuilder().apply { where().eq("sessionId", sessionId) }.query()

    private fun toDb(session: ChatSessionVOPB, row: DBChatSession = DBChatSession()): DBChatSession = row.apply {
        sessionId = session.sessionId
        summary = session.summary
        createTime = session.createTime ?: 0L
        activeTime = session.activeTime ?: 0L
        session.status?.let { status = it }
        sceneCode = session.sceneCode
    }

    private fun toVo(row: DBChatSession): ChatSessionVOPB = ChatSessionVOPB().apply {
        sessionId = row.sessionId
        summary = row.summary
        createTime = row.createTime
        activeTime = row.activeTime
        status = row.status
        sceneCode = row.sceneCode
    }

    fun insertChatSession(session: ChatSessionVOPB) {
        insertSessionsAsync(arrayListOf(session))
    }

    private fun insertSessionsAsync(records: ArrayList<ChatSessionVOPB>) {
        taskExecutor.with(TaskType.IO).execute(SessionDeleteTask(records))
    }

    /** Adds each session, replacing rows of the same session id. */
    @JvmStatic
    fun insertSessions(records: ArrayList<*>) {
        try {
            for (session in records.filterIsInstance<ChatSessionVOPB>()) {
                val old = rowsOf(session.sessionId)
                if (old.isNotEmpty()) dao.delete(old)
                dao.create(toDb(session))
            }
        } catch (e: Throwable) {
            logger.error("insertSessions: error", e)
        }
    }

    /** Rewrites the stored rows of each session with the server's values. */
    @JvmStatic
    fun updateSessions(records: ArrayList<*>) {
        try {
            for (session in records.filterIsInstance<ChatSessionVOPB>()) {
                rowsOf(session.sessionId).forEach { dao.update(toDb(session, it)) }
            }
        } catch (e: Throwable) {
            logger.error("updateSessions: error", e)
        }
    }

    /**
     * Sorts a server page into sessions to add (not stored) and to update (stored with other values); both are
     * written on IO tasks, then mergeResult (if any) gets update list, add list and the server list on the UI thread.
     */
    fun mergeChatSession(result: ChatSessionQueryResultPB, mergeResult: MergeResult?) {
        taskExecutor.with(TaskType.IO).execute {
            val serverList = result.sessionList ?: emptyList()
            val addList = ArrayList<ChatSessionVOPB>()
            val updateList = ArrayList<ChatSessionVOPB>()
            try {
                for (session in serverList) {
                    val row = rowsOf(session.sessionId).firstOrNull()
                    when {
                        row == null -> addList.add(session)
                        row.summary != session.summary || row.activeTime != (session.activeTime ?: 0L) ||
                            (session.status != null && row.status != session.status) -> updateList.add(session)
                    }
                }
            } catch (e: Throwable) {
                logger.error("mergeChatSession: error", e)
            }
            if (addList.isNotEmpty()) taskExecutor.with(TaskType.IO).execute(SessionDeleteTask(addList))
            if (updateList.isNotEmpty()) taskExecutor.with(TaskType.IO).execute(SessionSaveTask(updateList))
            if (mergeResult != null) {
                taskExecutor.with(TaskType.UI).execute { mergeResult.onResult(updateList, addList, serverList) }
            }
        }
    }

    /** Deletes the session's rows now; true when a row was deleted. */
    fun deleteChatSessionBySessionId(sessionId: String): Boolean {
        return try {
            val builder = dao.deleteBuilder()
            builder.where().eq("sessionId", sessionId)
            builder.delete() > 0
        } catch (e: Throwable) {
            logger.error("deleteChatSessionBySessionId: error", e)
            false
        }
    }

    /** Up to count sessions of sceneCode active before lastTime, newest first, as a session page. */
    fun queryHistoryChatSessionsByScene(lastTime: Long, count: Int, sceneCode: String): ChatSessionQueryResultPB {
        val result = ChatSessionQueryResultPB()
        result.sessionList = try {
            dao.queryBuilder().orderBy("activeTime", false).limit(count.toLong()).apply {
                where().lt("activeTime", lastTime).and().eq("sceneCode", sceneCode)
            }.query().map { toVo(it) }
        } catch (e: Throwable) {
            logger.error("queryHistoryChatSessionsByScene: error", e)
            ArrayList()
        }
        result.hasMore = result.sessionList.size == count
        return result
    }

    fun updateStatusCC(sessionId: String) {
        taskExecutor.with(TaskType.IO).execute { runUpdateStatusCC(sessionId) }
    }

    @JvmStatic
    fun runUpdateStatusCC(sessionId: String): Any {
        try {
            rowsOf(sessionId).forEach { it.status = STATUS_CC; dao.update(it) }
        } catch (e: Throwable) {
            logger.error("updateStatusCC: error", e)
        }
        return Unit
    }

    /** call gets (on the UI thread) whether the stored session is marked CC. */
    fun querySessionStatusCC(sessionId: String, call: (Boolean) -> Unit) {
        taskExecutor.with(TaskType.IO).execute { runQuerySessionStatusCC(sessionId, call) }
    }

    @JvmStatic
    fun runQuerySessionStatusCC(sessionId: String, loader: Function1<Boolean, Any?>): Any {
        val cc = try {
            rowsOf(sessionId).any { it.status == STATUS_CC }
        } catch (e: Throwable) {
            logger.error("querySessionStatusCC: error", e)
            false
        }
        taskExecutor.with(TaskType.UI).execute { loader.invoke(cc) }
        return Unit
    }

    fun emptyDB() {
        taskExecutor.with(TaskType.IO).execute(SessionFlushTask())
    }

    @JvmStatic
    fun runEmptyDB() {
        try {
            QueryDBHelper.historyDBHelperById.getDBChatSessionDao().deleteBuilder().delete()
        } catch (e: Throwable) {
            logger.error("emptyDB: error", e)
        }
    }
}
