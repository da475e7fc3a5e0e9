/*
 * Keeps data repositories registered by class and hands them out per session. The first lookup for
 * a session and class builds a key, resolves the registered repository or its DataManager, and
 * caches it, so later lookups in that session reuse the same object. Query bookkeeping is minimal:
 * the current query id is only recorded, and recovery yields no section.
 */
package com.pelrilia.leopard.chat.conversation.repository

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

/**
 * ConversationRepository 的默认实现
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SimpleConversationRepository : ConversationRepository {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SimpleConversationRepository")

    /**
     * 单次对话的查询容器，query id <-> 对话恢复，query id <-> 查询状态
     */
    private val queryCachesMap = hashMapOf<String, MiddleSection>()
    private val queryStatusMap = hashMapOf<String, Boolean>()

    /**
     * These getters return the backing maps themselves rather than copies, so callers that mutate
     * queryCaches or queryStatus change this repository's state directly.
     */
    val dataConvert: Map<KClass<out DataRepository<*>>, DataRepository<*>> get() = dataConvertMap
    val queryCaches: HashMap<String, MiddleSection> get() = queryCachesMap
    val queryStatus: HashMap<String, Boolean> get() = queryStatusMap

    private var currentQueryId: String = ""

    /**
     * 每一个数据类型所对应的数据转换器
     */
    private val dataConvertMap = linkedMapOf<KClass<out DataRepository<*>>, DataRepository<*>>()

    /**
     * 按 sessionId 与数据类型缓存的 DataManager
     */
    private val dataManager = hashMapOf<String, DataManager>()

    /**
     * 在一次 session 下，所有请求使用同一个 Repository 进行数据转换。
     */
    private val dataRepositoryMap = hashMapOf<String, DataRepository<*>>()
    /**
     * The key is sessionId plus the class simple name, so session "s1" with class Foo gives
     * "s1_Foo". The class must already be registered, otherwise the !! lookup throws. Classes
     * without a simple name get the suffix "null" and so share one entry.
     */
    override fun getDataManager(sessionId: String, clazz: KClass<out DataRepository<*>>): DataManager {
        val key = "${sessionId}_${clazz.simpleName}"
        logger.info("getDataManager key: $key")
        return if (dataManager.containsKey(key)) {
            logger.info("getDataManager key: $key, find")
            dataManager[key]!!
        } else {
            logger.info("getDataManager key: $key, not find")
            val curDataManager = dataConvertMap[clazz]!!.getDataManager()
            dataManager[key] = curDataManager
            curDataManager
        }
    }

    /**
     * Uses the same key scheme as getDataManager but caches the registered repository instance
     * itself, so all sessions share one object per class. Once a session's entry is cached,
     * registering the class again does not change what that session receives.
     */
    override fun getDataRepository(sessionId: String, clazz: KClass<*>): DataRepository<*> {
        val key = "${sessionId}_${clazz.simpleName}"
        if (dataRepositoryMap.containsKey(key) && dataRepositoryMap[key] != null) {
            logger.info("getDataRepository found key: $key , dataRepository hashcode: ${dataRepositoryMap[key]!!.hashCode()}")
            return dataRepositoryMap[key]!!
        } else {
            val dataRepository = dataConvert[clazz] as DataRepository<*>
            logger.info("getDataRepository not find key: $key , dataRepository hashcode: ${dataRepository.hashCode()}")
            dataRepositoryMap[key] = dataRepository
            return dataRepository
        }
    }

    /**
     * Only an explicit true counts; an unknown query id or a stored false both report not
     * querying.
     */
    override fun isQuerying(queryId: String): Boolean {
        return queryStatus[queryId] == true
    }

    override fun onSendMessage(queryId: String, sessionId: String) {
        logger.info("onSendMessage queryId: $queryId, sessionId: $sessionId")
        currentQueryId = queryId
    }

    /**
     * Registering a class again replaces its converter but keeps its original insertion position
     * in the linked map.
     */
    override fun registerDataRepository(clazz: KClass<out DataRepository<*>>, dataRepository: DataRepository<*>) {
        logger.info("registerDataRepository clazz: $clazz")
        dataConvertMap[clazz] = dataRepository
    }

    override fun updateCurrentQuery(queryId: String) {
        currentQueryId = queryId
    }

    /**
     * The lifecycle callbacks below leave all state untouched in this implementation.
     */
    override fun onComplete(queryId: String) {
    }

    override fun onError(queryId: String, message: String?, t: ErrorInfo?) {
    }

    override fun onParseSyncDataResult(queryId: String, middleSection: MiddleSection) {
    }

    override fun onTimeOut(queryId: String) {
    }

    override fun recoverySection(queryId: String): MiddleSection? {
        return null
    }

    override fun shouldInterrupt(queryId: String): Boolean {
        return false
    }
}
