/*
 * Extension contract for answering events ahead of normal handling. preInvokableApis lists the
 * event names an implementer covers, and preInvoke returns a PreInvokeResult for one of them, with
 * read-write access to the DataStore.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.advice.Extension

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface PreInvokeExtension: Extension {

    /**
     * 插件声明它支持预判的事件名列表
     * @return 需要预判的事件名列表
     */
    fun preInvokableApis(): Array<String>

    /**
     * 预判处理：对给定事件返回预判结果
     * @param dataStore  可读写的 DataStore
     */
    fun preInvoke(apiName: String, dataStore: DataStore): PreInvokeResult
}
