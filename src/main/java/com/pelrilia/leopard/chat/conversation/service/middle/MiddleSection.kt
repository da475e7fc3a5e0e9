/*
 * Holds one conversation section's identifiers, its cached text and COT content, its ordered UI
 * items and a result code, reachable both as JVM fields and through paired getters and setters.
 * The state checks read only the items list: the last item's type marks a loading, finished or
 * user section, while an error section must hold exactly one ErrorItem.
 */
package com.pelrilia.leopard.chat.conversation.service.middle

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.ui.BaseUserItem
import com.pelrilia.leopard.chat.conversation.ui.ErrorItem
import com.pelrilia.leopard.chat.conversation.ui.FinishItem
import com.pelrilia.leopard.chat.conversation.ui.LoadingItem
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.id

/**
 * 内存中用于内部通信的实体 Section
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
class MiddleSection {
    /**
     * section所属会话ID
     */
    @JvmField var sessionId: String = ""

    /**
     * section ID
     */
    @JvmField var sectionId: String = ""

    /**
     * scene code
     */
    @JvmField var sceneCode: String = ""

    /**
     * 该section当前已缓存的文字内容
     */
    @Volatile
    @JvmField var cacheTextContent: String = ""

    /**
     * 当前section已经缓存的COT内容
     */
    @Volatile
    @JvmField var cacheCotContent: String = ""

    /**
     * 当前section下的子内容
     */
    @JvmField var items: MutableList<LuiItem> = ArrayList()

    /**
     * query列表
     */
    @JvmField var currentQuery: List<Content> = ArrayList()

    /**
     * 步骤标题
     */
    @JvmField var stepTitle: String = ""

    /**
     * 返回错误码
     */
    @JvmField var resultCode: Int = 200

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    fun getSessionId(): String {
        return this.sessionId
    }

    fun setSectionId(sectionId: String) {
        this.sectionId = sectionId
    }

    fun getSectionId(): String {
        return this.sectionId
    }

    fun setSceneCode(sceneCode: String) {
        this.sceneCode = sceneCode
    }

    fun getSceneCode(): String {
        return this.sceneCode
    }

    /**
     * The field is volatile, so a value written here from one thread is seen by reads on other
     * threads.
     */
    fun setCacheTextContent(cacheTextContent: String) {
        this.cacheTextContent = cacheTextContent
    }

    fun getCacheTextContent(): String {
        return this.cacheTextContent
    }

    fun setCacheCotContent(cacheCotContent: String) {
        this.cacheCotContent = cacheCotContent
    }

    fun getCacheCotContent(): String {
        return this.cacheCotContent
    }

    fun setCurrentQuery(currentQuery: List<Content>) {
        this.currentQuery = currentQuery
    }

    fun getCurrentQuery(): List<Content> {
        return this.currentQuery
    }

    fun setStepTitle(stepTitle: String) {
        this.stepTitle = stepTitle
    }

    fun getStepTitle(): String {
        return this.stepTitle
    }

    /**
     * Keeps the caller's list itself, cast to MutableList, so later changes made through items
     * also change the caller's list.
     */
    fun setItems(items: List<LuiItem>) {
        this.items = items as MutableList<LuiItem>
    }

    fun getItems(): List<LuiItem> {
        return this.items
    }

    fun setResultCode(resultCode: Int) {
        this.resultCode = resultCode
    }

    fun getResultCode(): Int {
        return this.resultCode
    }

    /**
     * Scans items in order and returns the first item with a matching id. With duplicate ids the
     * earliest item wins, and an empty list or no match gives null.
     */
    fun getItemById(itemId: String): LuiItem? {
        items.forEach {
            if (it.id == itemId) {
                return it
            }
        }
        return null
    }

    /**
     * Only the last item counts: [user, loading] is a loading section, [loading, text] is not, and
     * an empty section never is.
     */
    fun isLoadingSection(): Boolean {
        if (items.isEmpty()) {
            return false
        }
        return items.last() is LoadingItem
    }

    fun isFinishSection(): Boolean {
        if (items.isEmpty()) {
            return false
        }
        return items.last() is FinishItem
    }

    /**
     * Same last-item rule as above, so an empty section is neither finished nor a user section.
     */
    fun isUserSection(): Boolean {
        if (items.isEmpty()) {
            return false
        }
        return items.last() is BaseUserItem
    }

    /**
     * Needs exactly one item: [ErrorItem] is an error section, but [text, ErrorItem] is not, even
     * though its last item is an error.
     */
    fun isErrorSection(): Boolean {
        return items.isNotEmpty() && items.size == 1 && items.last() is ErrorItem
    }
}
