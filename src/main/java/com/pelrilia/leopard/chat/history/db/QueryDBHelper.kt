/*
 * Stores and reads the signed-in user's chat history through an ORMLite DAO of DbChatMessage rows.
 * Each answer to one queryId is split into one row per content kind: user query, cot, text, html
 * or flashApp, creative media and footer. Nearly every method resolves a HistoryDBHelper for the
 * current uid and loads all rows of one queryId. It then creates, updates or deletes rows in
 * memory according to their type string. Public entry points either work on the caller's thread or
 * queue a matching ...Static body on the IO executor, and results for listeners come back through
 * a UI task. Insert and update entry points first check DbExtend.canAddHistory(), and many methods
 * catch Throwable and only log, so a failure shows up as a log line or an empty result.
 */
package com.pelrilia.leopard.chat.history.db

import android.text.TextUtils
import com.j256.ormlite.dao.Dao
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.rpc.model.Role
import com.pelrilia.leopard.chat.conversation.ui.factory.HtmlItemFactory
import com.pelrilia.leopard.chat.history.DbExtend
import com.pelrilia.leopard.chat.history.db.bean.DbChatMessage
import com.pelrilia.leopard.chat.history.db.model.AttachmentImage
import com.pelrilia.leopard.chat.history.db.util.ChatQueryDBUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ServerTimeUtils
import java.sql.SQLException
import java.util.ArrayList

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object QueryDBHelper {

    /**
     * Values stored in DbChatMessage.type and compared with == by the routines below. A row whose
     * type matches none of the constants a routine checks is left untouched by that routine.
     */
    val TYPE_CONTENT = "text"
    val TYPE_HTML = "html"

    /**
     * Rows of this type are treated as html rows wherever the code compares html content or
     * updates the document input method.
     */
    val TYPE_FLASH_APP = "flashApp"

    val TYPE_IMAGE = "image"

    val TYPE_VIDEO = "video"

    val TYPE_MUSIC = "music"

    val TYPE_MULTI_IMAGE = "multiImage"

    val TYPE_WORLD = "world"

    /**
     * A cot row keeps the cot text in content, the reference in ref and the step in subTitle, as
     * insertOrUpdateCotAsync and insertOrUpdateChatQuery read and write them.
     */
    val TYPE_COT = "cot"
    val TYPE_FOOTER = "footer"
    /**
     * The row for what the user sent. realRetryMessage always keeps it, and
     * realClearFromSyncMessage keeps it together with the footer.
     */
    val TYPE_USER_QUERY = "user_query"
    /**
     * Both services are looked up once, when the object is first initialised, and are shared by
     * every method here, including the queued IO and UI tasks.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("QueryDBHelper")
    private val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    /**
     * Written as resultCode into every ChatRecordQueryResultPB built by the two history queries,
     * both when rows are found and when the result is empty.
     */
    private val SUCCESS_CODE = 200

    /**
     * 读取当前uid
     */
    fun configDBHelper() {
        // Only evaluates the uid getter. No helper is stored, because historyDBHelper resolves its
        // helper again from uid on every access.
        uid
    }

    /**
     * 登录成功后关闭当前db并重新读取uid
     */
    fun onUserLoginSuccess() {
        try {
            // Closes the helper that was in use before the account switch. The next access to
            // historyDBHelper then asks HistoryDBHelper.getInstance for the uid that now comes
            // back from AccountManagerService.
            historyDBHelper.close()
            configDBHelper()
        } catch (e: Throwable) {
            logger.error("onUserLoginSuccess: error", e)
        }
    }

    /**
     * 删除指定itemId的item
     */
    fun deleteByItemItemId(itemId: String, queryId: String) {
        // Returns on the caller's thread without queueing anything. The deletion itself runs later
        // on an IO task and does not report back when it is done. Only itemId is checked here;
        // queryId is passed on as it is.
        if (TextUtils.isEmpty(itemId)) {
            return
        }

        taskExecutor.with(TaskType.IO).execute { deleteByItemItemIdStatic(itemId, queryId) }
    }

    /**
     * 删除指定itemType
     */
    fun deleteByItemType(itemType: String, queryId: String) {
        // Same pattern as deleteByItemItemId: an empty itemType returns at once, otherwise
        // deleteByItemTypeStatic removes the matching rows of queryId on the IO executor.
        if (TextUtils.isEmpty(itemType)) {
            return
        }
        taskExecutor.with(TaskType.IO).execute { deleteByItemTypeStatic(itemType, queryId) }
    }

    /**
     * 删除指定queryId
     */
    fun deleteChatQuery(queryId: String) {
        if (TextUtils.isEmpty(queryId)) {
            return
        }
        // Queues realDeleteChatQuery through deleteChatQueryStatic. Any SQLException from the
        // delete loop is not caught on that path, so it ends the IO task.
        taskExecutor.with(TaskType.IO).execute { deleteChatQueryStatic(queryId) }
    }


    /**
     * 清空数据库
     */
    fun emptyDB() {
        // Unlike the insert paths, this does not consult DbExtend.canAddHistory(). emptyDBStatic
        // clears the table of the helper chosen by historyDBHelperById.
        taskExecutor.with(TaskType.IO).execute { emptyDBStatic() }
    }

    /**
     * 查找指定queryId下指定itemType的内容
     */
    fun findLuiItem(queryId: String, itemType: String): ChatContentVOPB? {
        try {
            // Loads every row of queryId and picks the requested type in memory. If several rows
            // share that type, only the first one in the order returned is used.
            val hisDao = historyDBHelper.dbChatMessageDao

            val builder = hisDao.queryBuilder()
            val where = builder.where()
            where.eq("queryId", queryId)
            val query = hisDao.query(builder.prepare())

            // With no row of itemType under this queryId, the method returns null before any
            // assembly happens.
            val filter = query.firstOrNull { it.type == itemType } ?: return null

            val items = ArrayList<DbChatMessage>()
            items.add(filter)

            // The single row is wrapped in a list so that it can go through the same
            // assembleQueryResults path used for history pages. The first assembled item is
            // returned, or null if assembly produced nothing.
            val result = ChatQueryDBUtil.assembleQueryResult(items)
            if (result.isNotEmpty()) {
                return result[0]
            }
            return null
        } catch (e: Throwable) {
            logger.error("insertOrUpdateChatQuery: error", e)
        }
        return null
    }

    /**
     * 获取历史消息dbhelper
     */
    val historyDBHelper: HistoryDBHelper
        get() {
            // A helper is requested for the current uid on every read of this property. After a
            // login, callers therefore get the new user's database without any field being reset
            // here.
            return HistoryDBHelper.getInstance(LauncherApplicationAgent.getInstance().applicationContext, uid)
        }

    /**
     * 根据uid获取历史消息dbhelper
     */
    val historyDBHelperById: HistoryDBHelper
        get() {
            // Prefers the uid that HistoryDBHelper itself holds, which may differ from the account
            // uid. When that value is empty it logs an error and falls back to the account uid.
            val uid = HistoryDBHelper.uid
            if (TextUtils.isEmpty(uid)) {
                logger.error("getHistoryDBHelperById: uid is empty")
                return HistoryDBHelper.getInstance(LauncherApplicationAgent.getInstance().applicationContext, this.uid)
            }
            return HistoryDBHelper.getInstance(LauncherApplicationAgent.getInstance().applicationContext, uid)
        }

    /**
     * More history is left when the rows filled the limit of queryCount times ten, or held more
     * queries than a page takes (assembleQueryResults keeps queryCount of them).
     */
    private fun hasMoreHistory(rows: List<DbChatMessage>, queryCount: Int): Boolean =
        rows.size.toLong() == queryCount.toLong() * 10 || rows.distinctBy { it.queryId }.size > queryCount

    /**
     * 获取指定sessionId下指定时间之前的消息，最多queryCount * 10条
     */
    fun getOlderChatQuery(sessionId: String, lastTime: Long, queryCount: Int): List<DbChatMessage> {
        // Reads one page of raw rows, not of whole queries. The limit is queryCount * 10 rows,
        // computed as a Long, so a queryCount of 5 returns at most 50 rows. Rows are newest first
        // and belong to a single session. On any failure an empty list is returned, which callers
        // read as "no more history".
        try {
            val hisDao = historyDBHelper.dbChatMessageDao

            val builder = hisDao.queryBuilder()

            //组装where
            val where = builder.where()
            where.lt("createTime", lastTime)
            where.and().eq("sessionId", sessionId)
            builder.orderBy("createTime", false)
            builder.limit(queryCount.toLong() * 10)

            return builder.query()
        } catch (e: Throwable) {
            logger.error("getOlderChatQuery: error", e)
            return emptyList()
        }
    }


    /**
     * 获取uid
     */
    val uid: String
        get() {
            // With no signed-in user id, the fixed fallback uid is used, so history read or
            // written then goes to that shared helper.
            return AccountManagerService.getAlipayUserId() ?: "default_uid"
        }


    /**
     * 判断是否有晚于指定 queryId/createTime 的聊天记录
     */
    fun hasNewerChatQuery(sessionId: String, queryId: String, createTime: Long): Boolean {
        // Rejects blank ids and non-positive times before touching the database. Those cases count
        // as "nothing newer".
        if (sessionId.isBlank() || queryId.isBlank() || createTime <= 0L) {
            logger.info("hasNewerChatQuery invalid params sessionId:$sessionId queryId:$queryId createTime:$createTime")
            return false
        }

        return try {
            val hisDao = historyDBHelper.dbChatMessageDao

            val builder = hisDao.queryBuilder()
            val where = builder.where()
            where.eq("sessionId", sessionId)
            where.and().gt("createTime", createTime)
            where.and().ne("queryId", queryId)
            builder.limit(1L)

            val hasNewer = builder.query().isNotEmpty()
            logger.info("hasNewerChatQuery sessionId:$sessionId queryId:$queryId createTime:$createTime hasNewer:$hasNewer")
            hasNewer
        } catch (e: Throwable) {
            logger.error("hasNewerChatQuery error", e)
            false
        }
    }

    /**
     * 插入指定的ChatContentVOPB
     */
    fun insertChatQuery(query: ChatContentVOPB) {
        // Unlike insertOrUpdateChatQuery, this path only calls create and never looks for rows
        // already stored under the queryId. Calling it twice for the same query adds a second set
        // of rows.
        if (!DbExtend.canAddHistory()) {
            return
        }

        if (ChatQueryDBUtil.isEmptyQuery(query)) {
            logger.error("insertChatQuery: query is empty")
            return
        }

        try {

            val dbChatMessageDao = historyDBHelper.dbChatMessageDao
            // A plain text input creates the user_query row with an empty file field.
            // complex_query creates the same kind of row, filled with the images found in the
            // query. Any other itemType is treated as an answer and split into the separate rows
            // below.
            if (query.itemType == "text_input") {
                val message = ChatQueryDBUtil.createQueryDBMessage(query.queryId, query.sessionId,
                        query.content, "", query.chatTime, query.itemId,
                        ChatQueryDBUtil.findRefChatContent(query), query.sceneCode)
                dbChatMessageDao.create(message)
            } else if (query.itemType == "complex_query") {
                val message = ChatQueryDBUtil.createQueryDBMessage(query.queryId, query.sessionId,
                        query.content, ChatQueryDBUtil.findImages(query), query.chatTime, query.itemId,
                        ChatQueryDBUtil.findRefChatContent(query), query.sceneCode)
                dbChatMessageDao.create(message)
            } else {

                // Each of the four checks below runs on its own. An answer can produce anywhere
                // from zero to four rows, and a part that is missing is only logged at error
                // level.
                if (ChatQueryDBUtil.hasCot(query)) {
                    // Empty cot, cot step and ref values are stored as empty strings, so no null
                    // reaches createCotDBMessage.
                    val cotStep = if (TextUtils.isEmpty(query.cotStep)) "" else query.cotStep
                    val cot = if (TextUtils.isEmpty(query.cot)) "" else query.cot
                    val ref = if (TextUtils.isEmpty(query.ref)) "" else query.ref
                    val dbCot = ChatQueryDBUtil.createCotDBMessage(query.queryId, query.sessionId,
                            cot, ref, cotStep, query.chatTime,
                            query.sceneCode)
                    dbChatMessageDao.create(dbCot)
                } else {
                    logger.error("insertChatQuery: query has no cot")
                }

                if (ChatQueryDBUtil.hasContent(query)) {
                    val ref = if (TextUtils.isEmpty(query.ref)) "" else query.ref
                    val dbContent = ChatQueryDBUtil.createContentDBMessage(query.queryId, query.sessionId,
                            query.content, ref, query.chatTime,
                            query.itemId, query.sceneCode)
                    dbChatMessageDao.create(dbContent)
                } else {
                    logger.error("insertChatQuery: query has no content")
                }

                if (ChatQueryDBUtil.hasHtml(query)) {
                    // The html row stores the query's extInfo as serialised JSON, and the same
                    // form is compared later in insertOrUpdateChatQuery.
                    val dbContent = ChatQueryDBUtil.createHtmlDBMessage(query.queryId, query.sessionId,
                            query.content, query.chatTime, query.itemId,
                            query.itemType, JsonUtil.toJson(query.extInfo), query.sceneCode)
                    dbChatMessageDao.create(dbContent)
                } else {
                    logger.error("insertChatQuery: query has no html")
                }

                if (ChatQueryDBUtil.hasFooter(query)) {
                    val dbFooter = ChatQueryDBUtil.createFooterDBMessage(query.queryId, query.sessionId,
                            ChatQueryDBUtil.findFooter(query), query.chatTime, query.sceneCode)
                    dbChatMessageDao.create(dbFooter)
                } else {
                    logger.error("insertChatQuery: query has no footer")
                }
            }
        } catch (e: Throwable) {
            logger.error("insertChatQuery: error", e)
        }
    }

    /**
     * 根据具体的intemType 插入数据
     */
    @Throws(SQLException::class)
    fun insertOrUpdateChatQuery(query: ChatContentVOPB?, dbChatMessageDao: Dao<DbChatMessage, Int>, dbMessageList: List<DbChatMessage>) {
        // Reconciles one server record with dbMessageList, a snapshot of that queryId's rows that
        // the caller loaded. This happens once for each content kind the record carries. For each
        // kind, existing rows of the matching type are compared field by field. Any difference
        // sends the record through that kind's upsert helper, which queries the database again. If
        // the kind has no row yet, a new one is created from the record. DAO errors are thrown to
        // the caller instead of being logged here.
        if (!DbExtend.canAddHistory()) {
            return
        }

        if (query == null) {
            logger.error("insertOrUpdateChatQuery: query is null")
            return
        }

        if (ChatQueryDBUtil.hasQuery(query)) {
            val content = if (query.content != null) query.content else ""
            val image = ChatQueryDBUtil.findImages(query)

            var hasUpdate = false
            // hasUpdate marks that a row of this kind exists, whether or not it was rewritten. For
            // example, a stored query with the same content, images, chatTime and itemId causes no
            // write and no new row.
            for (dbChatMessage in dbMessageList) {
                if (dbChatMessage.type == TYPE_USER_QUERY) {
                    val dbContent = dbChatMessage.content
                    val dbImage = dbChatMessage.fileId
                    val dbCreateTime = dbChatMessage.createTime
                    val dbItemId = dbChatMessage.itemId
                    val isItemIdSame = TextUtils.equals(dbItemId, query.itemId)
                    // Any one of the four fields differing is enough to rewrite all user_query
                    // rows of the queryId through insertOrUpdateQuery.
                    if (dbContent != content || dbImage != image || dbCreateTime != query.chatTime || !isItemIdSame) {
                        logger.error("insertOrUpdateChatQuery: hasQuery find now update 一般不可能")
                        insertOrUpdateQuery(query.queryId, content, image,
                                query.chatTime, query.itemId)
                    }
                    hasUpdate = true
                }
            }

            if (!hasUpdate) {
                val dbQuery = ChatQueryDBUtil.createQueryDBMessage(query.queryId, query.sessionId, content, image,
                        query.chatTime, query.itemId, ChatQueryDBUtil.findRefChatContent(query),
                        query.sceneCode)
                dbChatMessageDao.create(dbQuery)
            }
        }

        if (ChatQueryDBUtil.hasCot(query)) {
            val cotContent = if (query.cot != null) query.cot else ""
            val cotRef = if (query.ref != null) query.ref else ""
            val cotStep = if (TextUtils.isEmpty(query.cotStep)) "" else query.cotStep
            var hasUpdate = false
            for (dbChatMessage in dbMessageList) {
                if (dbChatMessage.type == TYPE_COT) {
                    val dbCotContent = dbChatMessage.content
                    val dbCotRef = dbChatMessage.ref
                    val dbCotStep = dbChatMessage.subTitle
                    val dbCotCreateTime = dbChatMessage.createTime

                    if (dbCotContent != cotContent || dbCotRef != cotRef || dbCotStep != cotStep || dbCotCreateTime != query.chatTime) {
                        // Runs on this thread, with no lock. Empty cot, ref or step values leave
                        // the stored ones in place, so the outcome can differ from the values
                        // compared just above.
                        insertOrUpdateCotAsync(query.sessionId, query.queryId, cotContent, cotRef,
                                cotStep, query.chatTime, query.sceneCode)
                    }
                    hasUpdate = true
                }
            }

            if (!hasUpdate) {
                val dbCot = ChatQueryDBUtil.createCotDBMessage(query.queryId, query.sessionId, cotContent, cotRef,
                        cotStep, query.chatTime, query.sceneCode)
                dbChatMessageDao.create(dbCot)
            }
        }

        if (ChatQueryDBUtil.hasContent(query)) {
            var hasUpdate = false
            for (dbChatMessage in dbMessageList) {
                if (dbChatMessage.type == TYPE_CONTENT) {
                    val dbContent = dbChatMessage.content
                    val dbItemId = dbChatMessage.itemId
                    val dbCreateTime = dbChatMessage.createTime
                    val isItemIdSame = TextUtils.equals(dbItemId, query.itemId)
                    // Unlike the cot check, ref is not compared. A record that differs only in ref
                    // leaves the text row unchanged.
                    if (dbContent != query.content || dbCreateTime != query.chatTime || !isItemIdSame) {
                        insertOrUpdateContent(query.sessionId, query.queryId, query.content,
                                if (TextUtils.isEmpty(query.ref)) "" else query.ref, query.chatTime,
                                query.itemId, query.sceneCode)
                    }
                    hasUpdate = true
                }
            }

            if (!hasUpdate) {
                val ref = if (TextUtils.isEmpty(query.ref)) "" else query.ref
                val dbContent = ChatQueryDBUtil.createContentDBMessage(query.queryId, query.sessionId, query.content, ref,
                        query.chatTime, query.itemId, query.sceneCode)
                dbChatMessageDao.create(dbContent)
            }
        }

        if (ChatQueryDBUtil.hasHtml(query)) {
            var hasUpdate = false
            for (dbChatMessage in dbMessageList) {
                if (dbChatMessage.type == TYPE_HTML || dbChatMessage.type == TYPE_FLASH_APP) {
                    val dbContent = dbChatMessage.content
                    val dbItemId = dbChatMessage.itemId
                    val isItemIdSame = TextUtils.equals(dbItemId, query.itemId)
                    // The sub list is converted for each html or flashApp row and compared by its
                    // JSON string. A record that differs only in chatTime counts as the same.
                    val subListHtml = HtmlItemFactory.convertSubListToHtmlItem(query)
                    val isSubListSame = TextUtils.equals(dbChatMessage.subList, subListHtml.toJSONString())
                    val extInfoStr = JsonUtil.toJson(query.extInfo)
                    val isExtInfoSame = TextUtils.equals(dbChatMessage.ext, extInfoStr)

                    if (dbContent != query.content || !isItemIdSame || !isSubListSame || !isExtInfoSame) {
                        // Queued on the IO executor, so this update may be written after the
                        // method returns and after the later kinds below have been handled.
                        insertOrUpdateHtml(query.sessionId, query.queryId, query.content, query.chatTime,
                                query.itemId, subListHtml.toJSONString(), query.itemType,
                                extInfoStr, query.sceneCode)
                    }
                    hasUpdate = true
                }
            }

            if (!hasUpdate) {
                val dbContent = ChatQueryDBUtil.createHtmlDBMessage(query.queryId, query.sessionId, query.content, query.chatTime,
                        query.itemId, query.itemType, JsonUtil.toJson(query.extInfo), query.sceneCode)
                dbChatMessageDao.create(dbContent)
            }
        }

        if (ChatQueryDBUtil.hasImage(query)) {
            var hasUpdate = false

            for (dbChatMessage in dbMessageList) {
                if (dbChatMessage.type == TYPE_IMAGE) {
                    val dbContent = dbChatMessage.content
                    val dbItemId = dbChatMessage.itemId
                    val isItemIdSame = TextUtils.equals(dbItemId, query.itemId)
                    // For the image, video, music, multiImage and world kinds, only content and
                    // itemId are compared. A new chatTime alone does not cause an update.
                    if (dbContent != query.content || !isItemIdSame) {
                        insertOrUpdateCreative(query.sessionId, query.queryId, query.content, query.chatTime,
                                query.itemId, TYPE_IMAGE)
                    }
                    hasUpdate = true
                }
            }

            if (!hasUpdate) {
                val dbContent = ChatQueryDBUtil.createCreativeDBMessage(query.queryId, query.sessionId, query.content, query.chatTime,
                        query.itemId, TYPE_IMAGE)
                dbChatMessageDao.create(dbContent)
            }
        }

        if (ChatQueryDBUtil.hasVideo(query)) {
            var hasUpdate = false

            for (dbChatMessage in dbMessageList) {
                if (dbChatMessage.type == TYPE_VIDEO) {
                    val dbContent = dbChatMessage.content
                    val dbItemId = dbChatMessage.itemId
                    val isItemIdSame = TextUtils.equals(dbItemId, query.itemId)
                    if (dbContent != query.content || !isItemIdSame) {
                        insertOrUpdateCreative(query.sessionId, query.queryId, query.content, query.chatTime,
                                query.itemId, TYPE_VIDEO)
                    }
                    hasUpdate = true
                }
            }

            if (!hasUpdate) {
                val dbContent = ChatQueryDBUtil.createCreativeDBMessage(query.queryId, query.sessionId, query.content, query.chatTime,
                        query.itemId, TYPE_VIDEO)
                dbChatMessageDao.create(dbContent)
            }
        }

        if (ChatQueryDBUtil.hasMusic(query)) {
            var hasUpdate = false
            for (dbChatMessage in dbMessageList) {
                if (dbChatMessage.type == TYPE_MUSIC) {
                    val dbContent = dbChatMessage.content
                    val dbItemId = dbChatMessage.itemId
                    val isItemIdSame = TextUtils.equals(dbItemId, query.itemId)
                    if (dbContent != query.content || !isItemIdSame) {
                        insertOrUpdateCreative(query.sessionId, query.queryId, query.content, query.chatTime,
                                query.itemId, TYPE_MUSIC)
                    }
                    hasUpdate = true
                }
            }

            if (!hasUpdate) {
                val dbContent = ChatQueryDBUtil.createCreativeDBMessage(query.queryId, query.sessionId, query.content, query.chatTime,
                        query.itemId, TYPE_MUSIC)
                dbChatMessageDao.create(dbContent)
            }
        }

        if (ChatQueryDBUtil.hasMultiImage(query)) {
            var hasUpdate = false
            for (dbChatMessage in dbMessageList) {
                if (dbChatMessage.type == TYPE_MULTI_IMAGE) {
                    val dbContent = dbChatMessage.content
                    val dbItemId = dbChatMessage.itemId
                    val isItemIdSame = TextUtils.equals(dbItemId, query.itemId)
                    if (dbContent != query.content || !isItemIdSame) {
                        insertOrUpdateCreative(query.sessionId, query.queryId, query.content, query.chatTime,
                                query.itemId, TYPE_MULTI_IMAGE)
                    }
                    hasUpdate = true
                }
            }

            if (!hasUpdate) {
                val dbContent = ChatQueryDBUtil.createCreativeDBMessage(query.queryId, query.sessionId, query.content, query.chatTime,
                        query.itemId, TYPE_MULTI_IMAGE)
                dbChatMessageDao.create(dbContent)
            }
        }

        if (ChatQueryDBUtil.hasWorld(query)) {
            var hasUpdate = false
            for (dbChatMessage in dbMessageList) {
                if (dbChatMessage.type == TYPE_WORLD) {
                    val dbContent = dbChatMessage.content
                    val dbItemId = dbChatMessage.itemId
                    val isItemIdSame = TextUtils.equals(dbItemId, query.itemId)
                    if (dbContent != query.content || !isItemIdSame) {
                        insertOrUpdateCreative(query.sessionId, query.queryId, query.content, query.chatTime,
                                query.itemId, TYPE_WORLD)
                    }
                    hasUpdate = true
                }
            }

            if (!hasUpdate) {
                val dbContent = ChatQueryDBUtil.createCreativeDBMessage(query.queryId, query.sessionId, query.content, query.chatTime,
                        query.itemId, TYPE_WORLD)
                dbChatMessageDao.create(dbContent)
            }
        }

        if (ChatQueryDBUtil.hasFooter(query)) {
            var hasUpdate = false
            for (dbChatMessage in dbMessageList) {
                if (dbChatMessage.type == TYPE_FOOTER) {
                    // The footer is compared through the string from findItems, but a new row is
                    // created from findFooter. When a row differs, the footer is rewritten with
                    // like set to false.
                    val footerToolbar = ChatQueryDBUtil.findItems(query)
                    val dbFooterToolbar = dbChatMessage.footerToolbar
                    if (dbFooterToolbar != footerToolbar) {
                        insertOrUpdateFooter(query.sessionId,
                                query.queryId, footerToolbar, false,
                                query.chatTime, query.sceneCode)
                    }
                    hasUpdate = true
                }
            }

            if (!hasUpdate) {
                val dbFooter = ChatQueryDBUtil.createFooterDBMessage(query.queryId, query.sessionId, ChatQueryDBUtil.findFooter(query),
                        query.chatTime, query.sceneCode)
                dbChatMessageDao.create(dbFooter)
            }
        }
    }

    /**
     * 更新querycontent，一般不会有
     */
    fun insertOrUpdateQuery(queryId: String, queryText: String, field: String, createTime: Long, itemId: String) {
        if (!DbExtend.canAddHistory()) {
            return
        }
        try {
            // Only updates. If the queryId has no user_query row, nothing is created. Every
            // user_query row of the queryId gets all four fields overwritten.
            val hisDao = historyDBHelper.dbChatMessageDao
            //默认先更新
            val updateBuilder = hisDao.queryBuilder()
            updateBuilder.where().eq("queryId", queryId)
            val list = hisDao.query(updateBuilder.prepare())

            for (aList in list) {
                if (aList.type == TYPE_USER_QUERY) {
                    aList.content = queryText
                    aList.fileId = field
                    aList.createTime = createTime
                    aList.itemId = itemId
                    hisDao.update(aList)
                }
            }

        } catch (e: Throwable) {
            logger.error("insertOrUpdateChatQuery: error", e)
        }
    }

    /**
     * 更新其中一个查询chatquery
     */
    fun updateChatQuery(chatContentVOPB: ChatContentVOPB?) {
        if (!DbExtend.canAddHistory()) {
            return
        }
        if (chatContentVOPB == null) {
            logger.error("updateChatQuery: chatContentVOPB is empty")
            return
        }
        try {
            // Loads the current rows of the queryId once and passes them to
            // insertOrUpdateChatQuery as the snapshot it compares against. Any SQLException from
            // that method ends up in the catch below.
            val dbChatMessageDao = historyDBHelper.dbChatMessageDao

            val builder = dbChatMessageDao.queryBuilder()
            builder.where().eq("queryId", chatContentVOPB.queryId)
            val dbMessageList = dbChatMessageDao.query(builder.prepare())

            insertOrUpdateChatQuery(chatContentVOPB, dbChatMessageDao, dbMessageList)
        } catch (e: Throwable) {
            logger.error("updateChatQuery: error", e)
        }

    }

    /**
     * 已有更新，没有插入
     */
    fun insertOrUpdateContent(sessionId: String, queryId: String, content: String, ref: String, createTime: Long, itemId: String, sceneCode: String) {
        // Holds the lock on this object for the whole read-modify-write, so two calls through this
        // method cannot interleave their updates. insertOrUpdateCreative takes the same lock, but
        // the other write paths here do not.
        synchronized(this) {
            if (!DbExtend.canAddHistory()) {
                return
            }
            try {
                val hisDao = historyDBHelper.dbChatMessageDao
                //默认先更新
                val updateBuilder = hisDao.queryBuilder()
                updateBuilder.where().eq("queryId", queryId)
                val list = hisDao.query(updateBuilder.prepare())

                // If no row exists yet for the queryId, even a user_query row, the text row is
                // created directly.
                if (null == list || list.isEmpty()) {
                    val history = ChatQueryDBUtil.createContentDBMessage(queryId, sessionId, content, ref, createTime, itemId, sceneCode)
                    hisDao.create(history)
                } else {
                    //已有，直接更新
                    var hasUpdate = false
                    for (aList in list) {
                        if (aList.type == TYPE_CONTENT) {
                            val length = content.length

                            // An empty content or ref does not wipe a stored value. createTime and
                            // itemId, however, are always overwritten. Every text row of the
                            // queryId receives the same update.
                            if (length > 0) {
                                aList.content = content
                            }

                            if (ref.length > 0) {
                                aList.ref = ref
                            }
                            aList.createTime = createTime
                            aList.itemId = itemId
                            hisDao.update(aList)
                            hasUpdate = true
                        }
                    }
                    // Rows exist for the queryId but none of them is text, for example only the
                    // user query so far, so a text row is added next to them.
                    if (!hasUpdate) {
                        val history = ChatQueryDBUtil.createContentDBMessage(queryId, sessionId, content, ref, createTime, itemId, sceneCode)
                        hisDao.create(history)
                    }
                }

            } catch (e: Throwable) {
                logger.error("insertOrUpdateContent updateContent: error", e)
            }

        }
    }

    /**
     * 已有更新，没有插入
     */
    fun insertOrUpdateCreative(sessionId: String, queryId: String, content: String, createTime: Long, itemId: String, type: String) {
        synchronized(this) {
            if (!DbExtend.canAddHistory()) {
                return
            }
            try {
                val hisDao = historyDBHelper.dbChatMessageDao
                //默认先更新
                val updateBuilder = hisDao.queryBuilder()
                updateBuilder.where().eq("queryId", queryId)
                val list = hisDao.query(updateBuilder.prepare())

                if (null == list || list.isEmpty()) {
                    val history = ChatQueryDBUtil.createCreativeDBMessage(queryId, sessionId, content, createTime, itemId, type)
                    hisDao.create(history)
                } else {
                    //已有，直接更新
                    var hasUpdate = false
                    val list1 = list
                    val size = list1.size

                    for (i in 0 until size) {
                        val aList = list1[i]
                        // A row is updated only if its type is one of the four creative types and
                        // also equals the requested type. Every matching row gets the new content,
                        // time and itemId.
                        if ((aList.type == TYPE_IMAGE || aList.type == TYPE_VIDEO || aList.type == TYPE_MUSIC || aList.type == TYPE_MULTI_IMAGE) &&
                                aList.type == type) {
                            aList.content = content
                            aList.createTime = createTime
                            aList.itemId = itemId
                            hisDao.update(aList)
                            hasUpdate = true
                        }
                    }
                    if (!hasUpdate) {
                        val history = ChatQueryDBUtil.createCreativeDBMessage(queryId, sessionId, content, createTime, itemId, type)
                        hisDao.create(history)
                    }
                }

            } catch (e: Throwable) {
                logger.error("insertOrUpdateCreative update: error", e)
            }

        }
    }

    /**
     * 已有更新，没有插入
     */
    fun insertOrUpdateCotAsync(sessionId: String, queryId: String, cot: String, ref: String, cotStep: String, createTime: Long, sceneCode: String) {
        // Same insert-or-update shape as insertOrUpdateContent, but without the lock. It runs on
        // whichever thread calls it.
        if (!DbExtend.canAddHistory()) {
            return
        }
        try {
            val hisDao = historyDBHelper.dbChatMessageDao

            val updateBuilder = hisDao.queryBuilder()
            updateBuilder.where().eq("queryId", queryId)
            val list = hisDao.query(updateBuilder.prepare())
            if (null == list || list.isEmpty()) {
                val history = ChatQueryDBUtil.createCotDBMessage(queryId, sessionId, cot, ref, cotStep, createTime,
                        sceneCode)
                hisDao.create(history)
            } else {
                //已有，直接更新
                var hasUpdate = false
                val list1 = list
                val size = list1.size
                for (i in 0 until size) {
                    val aList = list1[i]
                    if (aList.type == TYPE_COT) {
                        // The time is always taken from the caller. Content, ref and step are
                        // replaced only when the new value is non-empty, so a stream update
                        // carrying only a step keeps the earlier cot text.
                        aList.createTime = createTime
                        if (cot.length > 0) {
                            aList.content = cot
                        }

                        if (ref.length > 0) {
                            aList.ref = ref
                        }

                        if (cotStep.length > 0) {
                            aList.subTitle = cotStep
                        }
                        hisDao.update(aList)
                        hasUpdate = true
                    }
                }
                if (!hasUpdate) {
                    val history = ChatQueryDBUtil.createCotDBMessage(queryId, sessionId, cot, ref, cotStep, createTime,
                            sceneCode)
                    hisDao.create(history)
                }
            }
        } catch (e: Throwable) {
            logger.error("insertOrUpdateCot updateCot: error", e)
        }
    }

    /**
     * 已有更新，没有插入
     */
    fun insertOrUpdateFooter(sessionId: String, queryId: String, footer: String, like: Boolean, createTime: Long, sceneCode: String) {
        if (!DbExtend.canAddHistory()) {
            return
        }
        try {
            val hisDao = historyDBHelper.dbChatMessageDao

            //默认先更新
            val updateBuilder = hisDao.queryBuilder()
            updateBuilder.where().eq("queryId", queryId)
            val list = hisDao.query(updateBuilder.prepare())

            // When the queryId has no rows, the footer is created with createTime exactly as
            // passed, including 0.
            if (null == list || list.isEmpty()) {
                val history = ChatQueryDBUtil.createFooterDBMessage(queryId, sessionId, footer, createTime, sceneCode)
                hisDao.create(history)
            } else {
                //已有，直接更新
                var hasUpdate = false
                val list1 = list
                val size = list1.size
                for (i in 0 until size) {
                    val aList = list1[i]
                    if (aList.type == TYPE_USER_QUERY) {
                    }
                    if (aList.type == TYPE_FOOTER) {
                        // The footer string is replaced even when it is empty. A createTime of 0
                        // keeps the stored time, so a later like update does not move the footer
                        // in time order.
                        aList.footerToolbar = footer
                        if (createTime != 0L) {
                            aList.createTime = createTime
                        }
                        hisDao.update(aList)
                        hasUpdate = true
                    }
                }
                if (!hasUpdate) {
                    // When other rows exist but no footer yet, a createTime of 0 is replaced by
                    // the current server time.
                    val t = if (createTime == 0L)
                        ServerTimeUtils.getCurrentServerTime()
                    else
                        createTime
                    val history = ChatQueryDBUtil.createFooterDBMessage(queryId, sessionId, footer, t, sceneCode)
                    hisDao.create(history)
                }
            }

        } catch (e: Throwable) {
            logger.error("insertOrUpdateFooter updateFooter: error", e)
        }

    }

    /**
     * Runs on the caller's thread like insertOrUpdateFooter. It first looks up the user_query row
     * so that the footer can take that row's time.
     */
    fun insertOrUpdateFooterSync(sessionId: String, queryId: String, footer: String, like: Boolean, createTime: Long, sceneCode: String) {
        if (!DbExtend.canAddHistory()) {
            return
        }
        try {
            val hisDao = historyDBHelper.dbChatMessageDao

            //默认先更新
            val updateBuilder = hisDao.queryBuilder()
            updateBuilder.where().eq("queryId", queryId)
            val list = hisDao.query(updateBuilder.prepare())

            if (null == list || list.isEmpty()) {
                insertOrUpdateFooter(sessionId, queryId, footer, like, createTime, sceneCode)
            } else {
                var dbCreateTime = 0L
                val list1 = list
                val size = list1.size
                // If several user_query rows exist, the last one in the order returned decides
                // dbCreateTime.
                for (i in 0 until size) {
                    val aList = list1[i]
                    if (aList.type == TYPE_USER_QUERY) {
                        dbCreateTime = aList.createTime
                    }
                }
                // The footer takes the stored query time when one was found, otherwise the
                // caller's. For example, with a stored query time of 1000 and a caller time of 0,
                // the footer is written with 1000.
                insertOrUpdateFooter(sessionId, queryId, footer, like, if (dbCreateTime == 0L) createTime else dbCreateTime, sceneCode)
            }

        } catch (e: Throwable) {
            logger.error("insertOrUpdateFooter updateFooter: error", e)
        }

    }

    /**
     * 已有更新，没有插入
     */
    fun insertOrUpdateHtml(sessionId: String, queryId: String, content: String, createTime: Long, itemId: String, subList: String,
                           itemType: String, extInfo: String, sceneCode: String, tool: String = "") {
        // The lock covers only the permission check and the queueing. The read and write run later
        // in insertOrUpdateHtmlStatic on an IO task, without this lock.
        synchronized(this) {
            if (!DbExtend.canAddHistory()) {
                return
            }
            taskExecutor.with(TaskType.IO).execute { insertOrUpdateHtmlStatic(sessionId, queryId, content, createTime, itemId, subList, itemType, extInfo, sceneCode, tool) }
        }
    }

    /**
     * 直接更新html文档的输入方式
     */
    fun updateHtmlDocumentInfo(documentInfo: String, queryId: String) {
        if (!DbExtend.canAddHistory()) {
            return
        }
        // Sets the input method on every html and flashApp row of the queryId, on an IO task.
        taskExecutor.with(TaskType.IO).execute { updateHtmlDocumentInfoStatic(documentInfo, queryId) }

    }

    /**
     * 合并之前的对话，
     */
    fun mergeChatQuery(chatQuery: ChatRecordQueryResultPB, mergeQueryResult: MergeQueryResult?) {

        // Classification and inserts happen in realMergeChatQuery on the IO task. The caller
        // returns at once, and the result arrives through mergeQueryResult on the UI task.
        taskExecutor.with(TaskType.IO).execute { mergeChatQueryStatic(chatQuery, mergeQueryResult) }
    }

    /**
     * 合并的时候列表分三类，当前用户可见，保存到数据库，和更新数据库
     */
    fun realMergeChatQuery(chatRecordQueryResultPB: ChatRecordQueryResultPB?, mergeQueryResult: MergeQueryResult?) {
        // A null or empty chat list ends the merge without calling mergeQueryResult back.
        if (chatRecordQueryResultPB == null || chatRecordQueryResultPB.chatList.isNullOrEmpty()) {
            logger.error("mergeChatQuery: chatRecordQueryResultPB is null or empty")
            return
        }

        val needUpdate = ArrayList<ChatContentVOPB>()
        val needInsert = ArrayList<ChatContentVOPB>()

        val chatList = chatRecordQueryResultPB.chatList
        for (chatContentVOPB in chatList) {
            val queryId = chatContentVOPB.queryId
            // queryByQueryId returns an empty list on a read failure as well as for a new query,
            // so such a record goes into needInsert.
            val dbMessageList = queryByQueryId(queryId)

            if (dbMessageList.isEmpty()) {
                needInsert.add(chatContentVOPB)
            } else {
                // Records whose stored rows already match are dropped and are not passed to the
                // listener either.
                if (!ChatQueryDBUtil.isSameWhileMerge(chatContentVOPB, dbMessageList)) {
                    needUpdate.add(chatContentVOPB)
                }
            }
        }

        //依次插入
        if (!needInsert.isEmpty()) {
            // New records are inserted one after another on the current thread, in the order the
            // server sent them.
            for (chatContentVOPB in needInsert) {
                insertChatQuery(chatContentVOPB)
            }
        }

        if (!needUpdate.isEmpty()) {
            // Updates go to a separate IO task, so they are not written before this method
            // continues.
            taskExecutor.with(TaskType.IO).execute { realMergeChatQueryStatic(needUpdate) }
        }

        if (mergeQueryResult != null) {
            val total = ArrayList<ChatContentVOPB>()
            total.addAll(needInsert)
            total.addAll(needUpdate)

            // The listener gets the inserted records followed by the updated ones. The UI task is
            // queued independently of the update task above, so the listener can run before those
            // updates are written.
            taskExecutor.with(TaskType.UI).execute { dispatchMergeResult(mergeQueryResult, total) }
        }
    }

    /**
     * 查询指定queryId 的所有chatQuery
     */
    fun queryByQueryId(queryId: String): List<DbChatMessage> {
        // Starts as an empty list, so a failed query returns an empty list instead of throwing.
        var dbMessageList: List<DbChatMessage> = ArrayList()
        try {
            val dbChatMessageDao = historyDBHelper.dbChatMessageDao

            val builder = dbChatMessageDao.queryBuilder()
            builder.where().eq("queryId", queryId)
            dbMessageList = builder.query()
        } catch (e: Throwable) {
            logger.error("queryByQueryId: error", e)
        }

        return dbMessageList
    }

    /**
     * 查询历史数据
     */
    fun queryHistoryChatQuery(sessionId: String, lastTime: Long, queryCount: Int): ChatRecordQueryResultPB {
        // Runs on the caller's thread. An empty page gives success with hasMore false and an empty
        // chat list.
        val olderChatQuery = getOlderChatQuery(sessionId, lastTime, queryCount)

        val chatRecordQueryResultPB = ChatRecordQueryResultPB()
        if (olderChatQuery.isEmpty()) {
            //数据查询完毕
            chatRecordQueryResultPB.success = true
            chatRecordQueryResultPB.hasMore = false
            chatRecordQueryResultPB.resultCode = SUCCESS_CODE
            chatRecordQueryResultPB.chatList = ArrayList()
            chatRecordQueryResultPB.resultMsg = "成功"
        } else {
            chatRecordQueryResultPB.success = true
            // Example with queryCount 3, which gives a limit of 30 rows. Exactly 30 rows returned
            // means more may exist. So do 25 rows spread over 4 queryIds, because assembly keeps
            // only 3 of them. 25 rows over 3 queryIds means the history is used up.
            chatRecordQueryResultPB.hasMore = hasMoreHistory(olderChatQuery, queryCount)
            chatRecordQueryResultPB.resultCode = SUCCESS_CODE
            chatRecordQueryResultPB.resultMsg = "成功"

            val chatContentVOPBList = ArrayList<ChatContentVOPB>()
            // A failing assembly is logged and still returns success, with an empty or partial
            // chat list and hasMore computed from the raw rows.
            try {
                val chatQueries = ChatQueryDBUtil.assembleQueryResults(olderChatQuery, queryCount)
                chatContentVOPBList.addAll(chatQueries)
            } catch (e: Throwable) {
                logger.error("queryHistoryChatQuery: assembleQueryResults error", e)
            }

            chatRecordQueryResultPB.chatList = chatContentVOPBList
        }

        return chatRecordQueryResultPB
    }

    /**
     * lastTime: 最早一条的时间，从此时间戳之前查量
     */
    fun queryHistoryChatQueryAsync(sessionId: String, lastTime: Long, queryCount: Int, back: QueryHistoryChatQueryCallback) {
        taskExecutor.with(TaskType.IO).execute { queryHistoryChatQueryAsyncStatic(sessionId, lastTime, queryCount, back) }
    }

    /**
     * 插入用户发送的消息对应的query
     */
    fun insertChatQuery(message: Message) {
        if (!DbExtend.canAddHistory()) {
            return
        }

        val vopb = ChatContentVOPB()
        vopb.queryId = message.queryId
        vopb.sessionId = message.sessionId
        vopb.delta = true
        vopb.chatTime = ServerTimeUtils.getCurrentServerTime()
        vopb.content = message.textContent
        if (message.imageContents.isNotEmpty()) {
            vopb.itemType = "complex_query"
        } else {
            vopb.itemType = "text_input"
        }

        // Only vopb1 is stored below. It becomes the user_query row through the text_input or
        // complex_query branch of insertChatQuery.
        val vopb1 = ChatContentVOPB()
        vopb1.queryId = message.queryId
        vopb1.sessionId = message.sessionId
        vopb1.sceneCode = "LEOPARD"
        vopb1.content = message.textContent
        if (message.imageContents.isNotEmpty()) {
            vopb1.itemType = "complex_query"
        } else {
            vopb1.itemType = "text_input"
        }
        // The feedback data is created from an empty string, since the user's own message has no
        // feedback yet.
        vopb1.feedbackData = ChatQueryDBUtil.createFeedback("")
        if (message.imageContents.isNotEmpty()) {
            val attachmentImages = ArrayList<AttachmentImage>()
            // Only ImageContent entries of message.contents become attachments, each keeping its
            // cloud id and its public URL.
            message.contents.forEach {
                if (it is ImageContent) {
                    val image = AttachmentImage()
                    image.fileId = it.imageCloudId
                    image.fileUrl = it.imagePublicUrl
                    attachmentImages.add(image)
                }
            }
            vopb1.extInfo = ChatQueryDBUtil.createImageInfo(JsonUtil.toJson(attachmentImages))
        } else {
            vopb1.extInfo = ChatQueryDBUtil.createImageInfo("")
        }
        // A fixed itemId and the current server time mark the row as the user's own message of
        // this queryId.
        vopb1.itemId = "1"
        vopb1.chatTime = ServerTimeUtils.getCurrentServerTime()
        vopb1.delta = false
        vopb1.role = Role.USER.type
        // When the message carries queryHint, extInfo is replaced with the hint info built from
        // it, instead of the image info set above.
        val queryHint: String? = message.grpcParams["queryHint"]
        if (queryHint != null) {
            vopb1.extInfo = ChatQueryDBUtil.createQueryHint(queryHint)
        }
        insertChatQuery(vopb1)

    }

    /**
     * 更新creativeId
     */
    fun updateCreativeId(creativeId: String, queryId: String) {
        // An empty creativeId does nothing. Otherwise every image, video, music and multiImage row
        // of the queryId gets the same ext string.
        if (!DbExtend.canAddHistory() || TextUtils.isEmpty(creativeId)) {
            return
        }
        try {
            val hisDao = historyDBHelper.dbChatMessageDao
            //默认先更新
            val updateBuilder = hisDao.queryBuilder()
            updateBuilder.where().eq("queryId", queryId)
            val list = hisDao.query(updateBuilder.prepare())

            if (null == list || list.isEmpty()) {
                return
            } else {
                //已有，直接更新
                for (aList in list) {
                    if (aList.type == TYPE_IMAGE || aList.type == TYPE_VIDEO || aList.type == TYPE_MUSIC || aList.type == TYPE_MULTI_IMAGE) {
                        aList.ext = ChatQueryDBUtil.createCreativeExtStr(creativeId)
                        hisDao.update(aList)
                    }
                }
            }

        } catch (e: Throwable) {
            logger.error("insertOrUpdateCreative update: error", e)
        }

    }

    /**
     * 更新query内容
     */
    fun updateQueryContent(queryId: String, content: String) {
        if (!DbExtend.canAddHistory() || TextUtils.isEmpty(queryId)) {
            return
        }
        try {
            val hisDao = historyDBHelper.dbChatMessageDao
            //默认先更新
            val updateBuilder = hisDao.queryBuilder()
            updateBuilder.where().eq("queryId", queryId)
            val list = hisDao.query(updateBuilder.prepare())

            if (null == list || list.isEmpty()) {
                return
            } else {
                //已有，直接更新
                for (aList in list) {
                    // Only the first user_query row found is rewritten, because of the break. Its
                    // time, images and itemId stay as they are.
                    if (aList.type == TYPE_USER_QUERY) {
                        ServerTimeUtils.getCurrentServerTime()
                        aList.content = content
                        hisDao.update(aList)
                        break
                    }
                }

            }

        } catch (e: Throwable) {
            logger.error("updateQueryContent: error", e)
        }

    }

    /**
     * 删除方法--------------------------------------------------------------------------------------------------------------
     */

    @Throws(SQLException::class)
    fun realDeleteChatQuery(queryId: String) {
        // Reads first, then deletes row by row. If the read fails, nothing is deleted. An error
        // during a delete is thrown, and the rows already deleted stay deleted.
        val messages = queryByQueryId(queryId)
        for (message in messages) {
            historyDBHelper.dbChatMessageDao.delete(message)
        }
    }

    /**
     * 重试时删除该queryId下除query外的消息
     */
    fun retryMessage(queryId: String) {
        // Deletes every row of the queryId except the user_query row, on an IO task, so the query
        // can be answered again from scratch.
        if (!DbExtend.canAddHistory() || TextUtils.isEmpty(queryId)) {
            return
        }
        taskExecutor.with(TaskType.IO).execute { retryMessageStatic(queryId) }
    }

    /**
     * 清除当前正在生成的消息，保留query与footer
     */
    fun clearStreamTextMessage(queryId: String) {
        if (TextUtils.isEmpty(queryId)) {
            return
        }
        // Unlike retryMessage, this does not check DbExtend.canAddHistory(). It keeps both the
        // query and the footer.
        taskExecutor.with(TaskType.IO).execute { clearStreamTextMessageStatic(queryId) }
    }

    @Throws(SQLException::class)
    fun testQueryAll() {
        val dbChatMessageDao = historyDBHelper.dbChatMessageDao

        val query = dbChatMessageDao.queryBuilder().query()

        for (dbChatMessage in query) {
        }
    }

    fun realRetryMessage(queryId: String) {
        try {
            val hisDao = historyDBHelper.dbChatMessageDao
            val updateBuilder = hisDao.queryBuilder()
            updateBuilder.where().eq("queryId", queryId)
            val list = hisDao.query(updateBuilder.prepare())

            if (null == list || list.isEmpty()) {
                return
            } else {
                val list1 = list
                val newList = ArrayList<DbChatMessage>()
                // Rows to delete are collected first and removed in a second pass, so the list
                // being scanned is not altered during the scan.
                for (dbChatMessage in list1) {
                    if (dbChatMessage.type != TYPE_USER_QUERY) {
                        newList.add(dbChatMessage)
                    }
                }

                val size = newList.size
                for (i in 0 until size) {
                    val dbChatMessage = newList[i]
                    hisDao.delete((dbChatMessage))
                }
            }

        } catch (e: Throwable) {
            logger.error("retryMessage updateContent: error", e)
        }

    }

    fun realClearFromSyncMessage(queryId: String) {
        try {
            val hisDao = historyDBHelper.dbChatMessageDao
            val updateBuilder = hisDao.queryBuilder()
            updateBuilder.where().eq("queryId", queryId)
            val list = hisDao.query(updateBuilder.prepare())

            if (null == list || list.isEmpty()) {
                return
            } else {
                val list1 = list
                val newList = ArrayList<DbChatMessage>()
                for (dbChatMessage in list1) {
                    // TextUtils.equals also works when type is null. Such a row matches neither
                    // kept type and is deleted.
                    if (!TextUtils.equals(dbChatMessage.type, TYPE_USER_QUERY) && !TextUtils.equals(dbChatMessage.type, TYPE_FOOTER)) {
                        newList.add(dbChatMessage)
                    }
                }

                val size = newList.size
                for (i in 0 until size) {
                    val dbChatMessage = newList[i]
                    hisDao.delete((dbChatMessage))
                }
            }

        } catch (e: Throwable) {
            logger.error("realClearFromSyncMessage updateContent: error", e)
        }

    }

    // Bodies of the tasks queued above (also the entry points of chat/history/task pieces).
    @JvmStatic
    fun deleteByItemItemIdStatic(itemId: String, queryId: String) {
        try {
            val hisDao = historyDBHelper.dbChatMessageDao
            val updateBuilder = hisDao.queryBuilder()
            updateBuilder.where().eq("queryId", queryId)
            val list = hisDao.query(updateBuilder.prepare())

            if (null != list && !list.isEmpty()) {
                val size = list.size
                for (i in 0 until size) {
                    val dbChatMessage = list[i]
                    // Only rows under this queryId whose itemId is an exact match are deleted,
                    // whatever their type.
                    if (dbChatMessage.itemId == itemId) {
                        hisDao.delete((dbChatMessage))
                    }
                }
            }
        } catch (e: Throwable) {
            logger.error("deleteByItemItemId updateContent: error", e)
        }
    }

    @JvmStatic
    fun deleteByItemTypeStatic(itemType: String, queryId: String) {
        try {
            val hisDao = historyDBHelper.dbChatMessageDao
            val updateBuilder = hisDao.queryBuilder()
            updateBuilder.where().eq("queryId", queryId)
            val list = hisDao.query(updateBuilder.prepare())

            if (null != list && !list.isEmpty()) {
                for (dbChatMessage in list) {
                    // Deletes every row of this type under the queryId. Unlike the html update
                    // path, html and flashApp are not matched together here.
                    if (dbChatMessage.type == itemType) {
                        hisDao.delete((dbChatMessage))
                    }
                }
            }
        } catch (e: Throwable) {
            logger.error("deleteByItemType updateContent: error", e)
        }
    }

    @JvmStatic
    fun deleteChatQueryStatic(queryId: String) {
        realDeleteChatQuery(queryId)
    }

    @JvmStatic
    fun emptyDBStatic() {
        try {
            // The only method here that goes through historyDBHelperById, so it clears the table
            // of the uid that HistoryDBHelper holds, or the account uid when that is empty.
            val dbChatMessageDao = historyDBHelperById.dbChatMessageDao;

            val deleteBuilder = dbChatMessageDao.deleteBuilder()

            // The DeleteBuilder has no where clause, so every row in this user's chat message
            // table is removed.
            deleteBuilder.delete();
        } catch (e: Throwable) {
            logger.error("emptyDB: error", e)
        }
    }

    @JvmStatic
    fun insertOrUpdateHtmlStatic(sessionId: String, queryId: String, content: String, createTime: Long, itemId: String, subList: String,
                                 itemType: String, extInfo: String, sceneCode: String, tool: String) {
        try {
            // The body of insertOrUpdateHtml. It runs on an IO task without the lock, and a
            // failure here is only logged and never reaches the caller.
            val hisDao = historyDBHelper.dbChatMessageDao
            //默认先更新
            val updateBuilder = hisDao.queryBuilder()
            updateBuilder.where().eq("queryId", queryId)
            val list = hisDao.query(updateBuilder.prepare())

            if (null == list || list.isEmpty()) {
                // The queryId has no rows yet, so the html row is created directly, with tool
                // passed as it is.
                val history = ChatQueryDBUtil.createHtmlDBMessage(queryId, sessionId, content, createTime, itemId, itemType, extInfo, sceneCode, tool)
                hisDao.create(history)
            } else {
                //已有，直接更新
                var hasUpdate = false
                val list1 = list
                val size = list1.size
                for (i in 0 until size) {
                    val aList = list1[i]
                    // Only rows whose type exactly equals itemType are updated. A flashApp request
                    // therefore never rewrites an html row, and the other way round.
                    if (aList.type == itemType) {
                        aList.content = content
                        // A non-positive createTime keeps the stored time. Content, itemId,
                        // subList, ext and sceneCode are always replaced, while tool is replaced
                        // only when non-empty.
                        if (createTime > 0L) {
                            aList.createTime = createTime
                        }
                        aList.itemId = itemId
                        aList.subList = subList
                        aList.type = itemType
                        aList.ext = extInfo
                        aList.sceneCode = sceneCode
                        if (tool.length > 0) {
                            aList.tool = tool
                        }

                        hisDao.update(aList)
                        hasUpdate = true
                    }
                }
                if (!hasUpdate) {
                    val history = ChatQueryDBUtil.createHtmlDBMessage(queryId, sessionId, content, createTime, itemId, itemType, extInfo, sceneCode, tool)
                    hisDao.create(history)
                }
            }

        } catch (e: Throwable) {
            logger.error("insertOrUpdateHtml updateHtml: error", e)
        }
    }

    @JvmStatic
    fun updateHtmlDocumentInfoStatic(documentInfo: String, queryId: String) {
        try {
            val dbChatMessageDao = historyDBHelper.dbChatMessageDao
            val builder = dbChatMessageDao.queryBuilder()

            builder.where().eq("queryId", queryId)
            val list = dbChatMessageDao.query(builder.prepare())

            if (null != list && !list.isEmpty()) {
                for (dbChatMessage in list) {
                    // Both html and flashApp rows receive the same input method value, and other
                    // row types are skipped.
                    if (dbChatMessage.type == TYPE_HTML || dbChatMessage.type == TYPE_FLASH_APP) {
                        dbChatMessage.inputMethod = documentInfo
                        dbChatMessageDao.update(dbChatMessage)
                    }
                }
            }
        } catch (e: Throwable) {
            logger.error("updateHtmlDocumentInfo: error", e)
        }
    }

    @JvmStatic
    fun mergeChatQueryStatic(chatQuery: ChatRecordQueryResultPB, mergeQueryResult: MergeQueryResult?) {
        // Runs on the IO task that mergeChatQuery queued. It is the same work as a direct
        // realMergeChatQuery call, but off the caller's thread.
        realMergeChatQuery(chatQuery, mergeQueryResult)
    }

    @JvmStatic
    fun realMergeChatQueryStatic(needUpdate: ArrayList<ChatContentVOPB>) {
        // Each record goes through updateChatQuery, which reloads that queryId's rows itself, so
        // the rows seen during classification are not reused.
        for (chatContentVOPB in needUpdate) {
            updateChatQuery(chatContentVOPB)
        }
    }

    @JvmStatic
    fun dispatchMergeResult(mergeQueryResult: MergeQueryResult, total: ArrayList<ChatContentVOPB>) {
        // Queued as a UI task by realMergeChatQuery, so the listener is called on that task and
        // not on the IO thread.
        mergeQueryResult.onResult(total)
    }

    @JvmStatic
    fun queryHistoryChatQueryAsyncStatic(sessionId: String, lastTime: Long, queryCount: Int, back: QueryHistoryChatQueryCallback) {
        // The same page logic as queryHistoryChatQuery, but running on an IO task, with the result
        // handed to the callback.
        val olderChatQuery = getOlderChatQuery(sessionId, lastTime, queryCount)

        val chatRecordQueryResultPB = ChatRecordQueryResultPB()
        if (olderChatQuery.isEmpty()) {
            //数据查询完毕
            chatRecordQueryResultPB.success = true
            chatRecordQueryResultPB.hasMore = false
            chatRecordQueryResultPB.resultCode = SUCCESS_CODE
            chatRecordQueryResultPB.chatList = ArrayList()
            chatRecordQueryResultPB.resultMsg = "成功"
        } else {
            chatRecordQueryResultPB.success = true
            chatRecordQueryResultPB.hasMore = hasMoreHistory(olderChatQuery, queryCount)
            chatRecordQueryResultPB.resultCode = SUCCESS_CODE
            chatRecordQueryResultPB.resultMsg = "成功"

            // Unlike queryHistoryChatQuery, assembly is not wrapped in a try here. If it throws,
            // the UI dispatch below is never reached.
            val chatQueries = ChatQueryDBUtil.assembleQueryResults(olderChatQuery, queryCount)
            chatRecordQueryResultPB.chatList = chatQueries
        }

        // The callback gets the result on a UI task, whether the page was empty or not.
        taskExecutor.with(TaskType.UI).execute { dispatchQueryResult(back, chatRecordQueryResultPB) }
    }

    @JvmStatic
    fun retryMessageStatic(queryId: String) {
        // The IO task body queued by retryMessage.
        realRetryMessage(queryId)
    }

    @JvmStatic
    fun clearStreamTextMessageStatic(queryId: String) {
        // The IO task body queued by clearStreamTextMessage.
        realClearFromSyncMessage(queryId)
    }

    @JvmStatic
    fun dispatchQueryResult(back: QueryHistoryChatQueryCallback, chatRecordQueryResultPB: ChatRecordQueryResultPB) {
        // Called from the UI task queued at the end of queryHistoryChatQueryAsyncStatic.
        back.onResult(chatRecordQueryResultPB)
    }
}
