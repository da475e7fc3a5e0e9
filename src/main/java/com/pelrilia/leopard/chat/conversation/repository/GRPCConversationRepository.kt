/*
 * Keeps an in-memory copy of each streaming chat query's section so it can be merged, recovered,
 * finished and persisted. onSendMessage marks a query as running and drops any stale cache for its
 * id. Each onParseSyncDataResult copies the incoming MiddleSection and either stores it or merges
 * it item by item into the cached one. onComplete and onError end the running state, and
 * completion work is posted to the main-thread handler. processComplete flushes buffered text into
 * items, saves them and schedules the cache entry to be dropped 10 seconds later, unless the same
 * id is running again by then.
 */
package com.pelrilia.leopard.chat.conversation.repository

import com.pelrilia.leopard.conversation.actions.ConversationLoadTask
import com.pelrilia.leopard.conversation.actions.ConversationSyncTask
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.rpc.ChatDataRepositoryImpl
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.FinishItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.stream.StreamTextStatus
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.loading.ThemeSwitchHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ServerTimeUtils

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import com.pelrilia.leopard.chat.lui.api.id

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class GRPCConversationRepository : ConversationRepository {

    /**
     * Static entry points that take the repository explicitly; loadConversation does nothing
     * beyond calling processComplete on it.
     */
    companion object {
        // 缓存保留时长
        private const val THEME_RESTORE_CACHE_KEEP_DELAY_MS = 10000L

        // ---- The posted completion and the delayed cache clear, run by the conversation/actions pieces ----

        @JvmStatic
        fun loadConversation(repository: GRPCConversationRepository, queryId: String) = repository.processComplete(queryId)

        /**
         * Delayed cleanup for a completed query. The cache entry is removed only when queryStatus
         * is not true, so if onSendMessage reused the same queryId within the delay, the new
         * stream's cache survives. The theme session is cleared either way, and any Throwable is
         * logged rather than propagated.
         */
        @JvmStatic
        fun syncConversation(repository: GRPCConversationRepository, queryId: String, middleSection: MiddleSection) {
            try {
                if (repository.queryStatus[queryId] != true) {
                    repository.queryCaches.remove(queryId)
                }
                ThemeSwitchHelper.clearSessionForQuery(
                    middleSection.sessionId,
                    queryId,
                    "grpc_complete_delayed_cache_clear"
                )
            } catch (t: Throwable) {
                repository.logger.error("processComplete delayed remove error: ${t.message}", t)
            }
        }
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("GRPCConversationRepository")

    /**
     * Merged section per queryId, filled by onParseSyncDataResult and read by completion, error
     * and recovery; entries are removed both in callbacks and in work posted to the main-thread
     * handler.
     */
    val queryCaches: ConcurrentHashMap<String, MiddleSection> = ConcurrentHashMap()

    /**
     * True from onSendMessage until onComplete, onError or onTimeOut sets it false. A missing key
     * means the id was never sent, which recoverySection treats differently from false.
     */
    val queryStatus: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    /**
     * Repository per class, seeded in init and replaced by registerDataRepository; getDataManager
     * requires the requested class to be present here.
     */
    val dataConvert: MutableMap<KClass<out DataRepository<*>>, DataRepository<*>> = LinkedHashMap()

    /**
     * DataManager instances keyed by sessionId, an underscore and the class simple name.
     */
    private val dataManager = HashMap<String, DataManager>()

    /**
     * Same key scheme as dataManager.
     */
    private val dataRepositoryMap = HashMap<String, DataRepository<*>>()

    /**
     * The query the UI follows; moved by onSendMessage, updateCurrentQuery and recoverySection,
     * and compared in shouldInterrupt.
     */
    private var currentQueryId = ""

    // 主线程的handler
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        // Pre-registers the chat repository so getDataManager works for ChatDataRepositoryImpl
        // without an explicit registerDataRepository call.
        dataConvert[ChatDataRepositoryImpl::class] = ChatDataRepositoryImpl()
    }

    /**
     * Copies the scalar fields onto target and appends source's items to target's existing list,
     * so both callers pass a fresh MiddleSection. ChatListItem entries are added as their copy()
     * result; any other LuiItem is added by reference and stays shared between both sections.
     */
    fun copySection(
        source: MiddleSection,
        target: MiddleSection
    ): MiddleSection {
        target.sectionId = source.sectionId
        target.resultCode = source.resultCode
        target.sessionId = source.sessionId
        target.sceneCode = source.sceneCode
        target.cacheCotContent = source.cacheCotContent
        target.cacheTextContent = source.cacheTextContent
        target.currentQuery = source.currentQuery
        target.stepTitle = source.stepTitle
        source.items.forEach {
            if (it is ChatListItem) {
                target.items.add(it.copy())
            } else {
                target.items.add(it)
            }
        }
        return target
    }

    /**
     * Linear scan returning the first item whose id matches, or null. TextUtils.equals also treats
     * two null ids as equal.
     */
    fun findItem(itemId: String, list: List<LuiItem>): LuiItem? {
        list.forEach {
            if (TextUtils.equals(it.id, itemId)) {
                logger.debug("findItem itemId: ${itemId}, list: ${list.size}")
                return it
            }
        }
        return null
    }

    /**
     * Returns one DataManager per session and repository class, creating it lazily from the
     * repository in dataConvert. For session "s1" and ChatDataRepositoryImpl, the key is
     * "s1_ChatDataRepositoryImpl": the first call stores a new manager there, and later calls
     * return the same instance.
     */
    override fun getDataManager(
        sessionId: String,
        clazz: KClass<out DataRepository<*>>
    ): DataManager {
        val key = "${sessionId}_${clazz.simpleName}"
        logger.info("getDataManager key: $key")
        if (dataManager.containsKey(key)) {
            logger.info("getDataManager key: $key, find")
            return dataManager[key]!!
        }
        logger.info("getDataManager key: $key, not find")
        // Throws when clazz has no entry in dataConvert.
        val dataManager = dataConvert[clazz]!!.getDataManager()
        this.dataManager[key] = dataManager
        return dataManager
    }

    /**
     * Caches one repository per session and class name, but always builds a
     * ChatDataRepositoryImpl; clazz contributes only its simple name to the key.
     */
    override fun getDataRepository(sessionId: String, clazz: KClass<*>): DataRepository<*> {
        val key = "${sessionId}_${clazz.simpleName}"
        if (!dataRepositoryMap.containsKey(key) || dataRepositoryMap[key] == null) {
            val dataRepository = ChatDataRepositoryImpl()
            logger.info("getDataRepository not find key: $key , dataRepository hashcode: ${dataRepository.hashCode()}")
            dataRepositoryMap[key] = dataRepository
        } else {
            logger.info("getDataRepository found key: $key , dataRepository hashcode: ${dataRepositoryMap[key]!!.hashCode()}")
        }
        return dataRepositoryMap[key]!!
    }

    override fun isQuerying(queryId: String): Boolean {
        // Only an explicit true counts, so both unknown and finished ids report false.
        return queryStatus[queryId] == true
    }

    /**
     * Folds one streamed item into its cached counterpart in place. Only delta items merge
     * content: content and cot data are appended (cached "Hel" plus delta "lo" gives "Hello"),
     * title is replaced, and cot, ref and toolMap are adopted only when the cache lacks them.
     * hasNext and resultCode are copied for every item, so a non-delta update changes just those
     * two.
     */
    fun mergeItem(
        cacheItem: LuiItem,
        item: LuiItem
    ) {
        logger.info("mergeItem cacheItem: $cacheItem, item: $item")
        if (cacheItem !is ChatListItem || item !is ChatListItem) {
            logger.error("processOnCompleted not chat list item")
            return
        }

        /**
         * 文本或者思考内容 合并
         */
        if (item.isDelta) {
            cacheItem.content = cacheItem.content + item.content
            cacheItem.title = item.title
            // When both have cot, the data is appended and hasNext follows the incoming cot; when
            // only the incoming item has one, it is taken over by reference.
            if (cacheItem.hasCot() && item.hasCot()) {
                val cot = cacheItem.cot!!
                cot.data = cot.data + item.cot!!.data
                cacheItem.cot!!.hasNext = item.cot!!.hasNext
            } else if (!cacheItem.hasCot() && item.hasCot()) {
                cacheItem.cot = item.cot
            }

            if (item.hasRef() && !cacheItem.hasRef()) {
                logger.info("processIncrementalContent: ref not found, add new ref")
                cacheItem.ref = item.ref
            }

            if (item.hasTool() && !cacheItem.hasTool()) {
                logger.info("processIncrementalContent: tool not found, add new tool")
                cacheItem.toolMap = item.toolMap
            }
        }

        cacheItem.hasNext = item.hasNext
        cacheItem.resultCode = item.resultCode
    }

    /**
     * Merges an incoming section into the cached one. currentQuery is always overwritten, while
     * stepTitle and the two buffered contents are overwritten only by non-empty values, so a chunk
     * without them keeps the earlier ones. Items with known ids go through mergeItem; new ids are
     * appended in arrival order.
     */
    fun mergeSection(
        cacheSection: MiddleSection,
        middleSection: MiddleSection
    ) {
        logger.info("mergeSection cacheSection: $cacheSection, middleSection: $middleSection")
        cacheSection.currentQuery = middleSection.currentQuery

        if (!TextUtils.isEmpty(middleSection.stepTitle)) {
            cacheSection.stepTitle = middleSection.stepTitle
        }

        if (!TextUtils.isEmpty(middleSection.cacheCotContent)) {
            cacheSection.cacheCotContent = middleSection.cacheCotContent
        }

        if (!TextUtils.isEmpty(middleSection.cacheTextContent)) {
            cacheSection.cacheTextContent = middleSection.cacheTextContent
        }

        if (middleSection.items.isEmpty()) {
            return
        }

        middleSection.items.forEach {
            val cacheItem = findItem(it.id, cacheSection.items)
            if (cacheItem == null) {
                cacheSection.items.add(it)
            } else {
                mergeItem(cacheItem, it)
            }
        }
    }

    override fun onComplete(queryId: String) {
        // Set before posting, so isQuerying turns false at once while the completion work runs
        // later on the main thread; a failure to post is only logged.
        queryStatus[queryId] = false
        logger.info("onComplete queryId: $queryId")

        try {
            handler.post(ConversationLoadTask(this, queryId))
        } catch (t: Throwable) {
            logger.error("onComplete error", t)
        }
    }

    override fun onError(queryId: String, message: String?, t: ErrorInfo?) {
        queryStatus[queryId] = false
        logger.info("onError queryId: $queryId, message: $message, t: ${t?.toString()}")
        // Unlike onComplete, error handling runs synchronously on the caller's thread.
        processError(queryId, message, t)
    }

    /**
     * Every chunk is copied first, so the cache never holds the caller's MiddleSection object. The
     * first chunk for an id becomes the cache entry, and later ones are merged into it.
     */
    override fun onParseSyncDataResult(queryId: String, middleSection: MiddleSection) {
        logger.debug("onParseSyncDataResult queryId: $queryId, middleSection: $middleSection")
        if (queryCaches.containsKey(queryId)) {
            val cacheSection = queryCaches[queryId]!!
            val tempSection = MiddleSection()
            val tmpMiddleSection = copySection(middleSection, tempSection)
            mergeSection(cacheSection, tmpMiddleSection)
            return
        }
        logger.info("onParseSyncDataResult add queryId: $queryId")
        val tmpSection = MiddleSection()
        val map = copySection(middleSection, tmpSection)
        queryCaches[queryId] = map
    }

    override fun onSendMessage(queryId: String, sessionId: String) {
        logger.info("onSendMessage queryId: $queryId, sessionId: $sessionId")
        // Drops a leftover cache under the same id, so chunks from an earlier run are not merged
        // into the new one.
        if (queryCaches.containsKey(queryId)) {
            logger.info("onSendMessage queryId already has, remove queryId: $queryId")
            queryCaches.remove(queryId)
        }
        currentQueryId = queryId
        queryStatus[queryId] = true
    }

    override fun onTimeOut(queryId: String) {
        logger.info("onTimeOut queryId: $queryId")
        queryStatus[queryId] = false
        // Uses the cached section's session id when one exists. Unlike processComplete, this
        // neither finalizes items nor removes the cache entry.
        ThemeSwitchHelper.clearSessionForQuery(
            queryCaches[queryId]?.sessionId ?: "",
            queryId,
            "grpc_timeout"
        )
    }

    /**
     * 处理seesion Complete
     */
    fun processComplete(queryId: String) {
        // Every ChatListItem still marked hasNext gets buffered text appended and hasNext cleared,
        // and every ChatListItem is set to COMPLETED. Each item, whatever its type, then goes
        // through saveToDB, and the entry stays cached for the delayed clear.
        logger.info("processComplete currentQueryId: $currentQueryId")
        if (queryCaches.containsKey(queryId)) {
            val middleSection = queryCaches[queryId] ?: return
            middleSection.items.forEach {
                var cacheText: String? = null
                // Text items take the buffered text content; every other item takes the buffered
                // cot content.
                if (it is ChatTextListItem) {
                    cacheText = middleSection.cacheTextContent
                } else {
                    cacheText = middleSection.cacheCotContent
                }
                if (it is ChatListItem) {

                    if (it.hasNext) {
                        it.hasNext = false
                        it.content += cacheText
                        logger.info("processFinished updateItem itemId: ${it.itemId}  cacheText: $cacheText")
                    } else {
                        logger.info("processFinished hasnext already false")
                    }
                    logger.info("processComplete textPrintStatus: ${it.textPrintStatus}")
                    it.textPrintStatus = StreamTextStatus.COMPLETED
                }
                saveToDB(it)
            }
            // Runs after the save loop, so only the in-memory section loses the FinishItem.
            trimFinishItemAfterComplete(queryId, middleSection)
            // 10秒后移除缓存
            scheduleCompleteCacheClear(queryId, middleSection)
        } else {
            logger.error("processComplete queryId: $queryId, not found")
            // With nothing cached, the theme session is still cleared, with an empty session id
            // since none is known.
            ThemeSwitchHelper.clearSessionForQuery("", queryId, "grpc_complete_not_found")
        }
    }

    /**
     * 处理异常逻辑
     */
    fun processError(queryId: String, message: String?, t: ErrorInfo?) {
        // Returns early when there is no cache entry or when the section already shows an abort or
        // error.
        if (!queryCaches.containsKey(queryId)) {
            logger.error("processError queryId: $queryId, not found")
            ThemeSwitchHelper.clearSessionForQuery("", queryId, "grpc_error_not_found")
            return
        }
        logger.info("processError currentQueryId: $currentQueryId")
        val middleSection = queryCaches[queryId]
            ?: return

        if (SectionHelper.isAbortOrErrorMiddleSection(middleSection)) {
            logger.info("processOnError, 当前已展示了异常或中断 return")
            return
        }

        // For an unfinished section, the last ChatListItem gets the error code when one is given,
        // and hasNext is cleared on it and its cot. The cache entry is then removed at once rather
        // than after a delay. A finished section falls through to the final log unchanged.
        if (SectionHelper.isSectionNotFinish(middleSection)) {
            val lastItem = middleSection.items.last()
            if (lastItem is ChatListItem) {
                if (t != null) {
                    lastItem.resultCode = t.code
                }
                lastItem.hasNext = false
                lastItem.cot?.hasNext = false
            }
            try {
                if (queryCaches.containsKey(queryId)) {
                    logger.info("processOnError remove queryId: $queryId")
                    queryCaches.remove(queryId)
                }
                ThemeSwitchHelper.clearSessionForQuery(
                    middleSection.sessionId,
                    queryId,
                    "grpc_error"
                )
            } catch (t: Throwable) {
                logger.error("processComplete remove error: ${t.message}", t)
            }
            logger.info("processOnError, 异常时，当前内容还在继续中，置为异常")
            return
        }
        logger.info("processOnError, push errorSection")
    }

    /**
     * Makes this id current, then returns a new section copied from the cache, or null for an
     * unknown id. When the query has explicitly finished (status false), each ChatListItem in the
     * copy is marked COMPLETED. A running query, or one never started through onSendMessage, keeps
     * its print status.
     */
    override fun recoverySection(queryId: String): MiddleSection? {
        logger.info("recoveryQuery recoverySection queryId: $queryId")
        updateCurrentQuery(queryId)

        queryCaches.keys.forEach {
            logger.info("recoveryQuery caches key: $it")
        }

        if (queryCaches.containsKey(queryId)) {
            val middleSection = MiddleSection()
            val cacheSection = queryCaches[queryId] ?: return null
            copySection(cacheSection, middleSection)

            try {
                middleSection.items.forEach {
                    if (queryStatus[queryId] != null && queryStatus[queryId] == false
                        && it is ChatListItem) {
                        logger.info("processRecoveryContent hasNext=false,itemId: ${it.itemId}")
                        it.textPrintStatus = StreamTextStatus.COMPLETED
                    }
                }
            } catch (t: Throwable) {
                logger.error("processRecoveryContent error", t)
            }
            return middleSection
        }
        return null
    }

    override fun registerDataRepository(
        clazz: KClass<out DataRepository<*>>,
        dataRepository: DataRepository<*>
    ) {
        logger.info("registerDataRepository clazz: $clazz")
        // DataManagers already cached by getDataManager for this class are not rebuilt.
        dataConvert[clazz] = dataRepository
    }

    fun saveToDB(item: LuiItem) {
        // A ChatListItem persists itself via saveInDB. A FooterListItem has its footerData
        // serialized to JSON and written with the current server time and the LEOPARD scene code.
        // Both checks run independently, and other item types are not saved.
        if (item is ChatListItem) {
            logger.info("saveToDB ChatListItem: $item")
            item.saveInDB()
        }
        if (item is FooterListItem) {
            logger.info("saveToDB FooterListItem: $item")
            QueryDBHelper.insertOrUpdateFooter(
                item.sessionId,
                item.queryId,
                JsonUtil.toJson(item.footerData),
                false,
                ServerTimeUtils.getCurrentServerTime(),
                SceneCode.LEOPARD.value
            )
        }
    }

    /**
     * 异步决定完成后释放
     */
    fun scheduleCompleteCacheClear(queryId: String, middleSection: MiddleSection) {
        // The task captures this section and queryId now and runs after
        // THEME_RESTORE_CACHE_KEEP_DELAY_MS, which is 10 s.
        handler.postDelayed(ConversationSyncTask(this, queryId, middleSection), THEME_RESTORE_CACHE_KEEP_DELAY_MS)
    }

    override fun shouldInterrupt(queryId: String): Boolean {
        // With current "q2" and incoming "q1", the result is true; a matching id gives false.
        val result = !TextUtils.equals(currentQueryId, queryId)
        logger.debug("shouldInterrupt queryId: $queryId, currentQueryId: $currentQueryId, result: $result")
        return result
    }

    fun trimFinishItemAfterComplete(queryId: String, middleSection: MiddleSection) {

        // Only the first FinishItem is removed; with none present, the section is unchanged, and a
        // removal failure is only logged.
        val lastIndex = middleSection.items.indexOfFirst { it is FinishItem }
        if (lastIndex < 0) {
            return
        }
        try {
            middleSection.items.removeAt(lastIndex)
        } catch (t: Exception) {
            logger.error("processComplete removeAt error: ${t.message}", t)
        }
    }

    override fun updateCurrentQuery(queryId: String) {
        currentQueryId = queryId
    }
}
