/*
 * Defines the contract a conversation store follows over a query's life. A query is announced by
 * onSendMessage or updateCurrentQuery and ends through onComplete, onError or onTimeOut, and
 * parsed sync results arrive through onParseSyncDataResult. Data repositories are registered once
 * per class and later looked up per session, together with their DataManager. recoverySection,
 * isQuerying and shouldInterrupt let callers inspect a query's state.
 */
package com.pelrilia.leopard.chat.conversation.repository

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager
import kotlin.reflect.KClass

/**
 * 对话存储
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ConversationRepository {
    fun onSendMessage(queryId: String, sessionId: String)

    fun registerDataRepository(clazz: KClass<out DataRepository<*>>, dataRepository: DataRepository<*>)

    fun updateCurrentQuery(queryId: String)

    fun onComplete(queryId: String)

    fun onError(queryId: String, message: String?, t: ErrorInfo?)

    fun onParseSyncDataResult(queryId: String, middleSection: MiddleSection)

    fun onTimeOut(queryId: String)

    fun recoverySection(queryId: String): MiddleSection?

    fun isQuerying(queryId: String): Boolean

    fun shouldInterrupt(queryId: String): Boolean

    fun getDataRepository(sessionId: String, clazz: KClass<*>): DataRepository<*>

    fun getDataManager(sessionId: String, clazz: KClass<out DataRepository<*>>): DataManager

}
