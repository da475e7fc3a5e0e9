/*
 * No-op DataStore: getData returns null for every type and setData ignores its argument, so
 * callers must handle a missing value.
 */
package com.pelrilia.leopard.chat.conversation.candyjar

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务"
)
class DefaultDataSource : DataStore {
    override fun <T : Any> getData(dataType: Class<T>): T? {
        return null
    }

    override fun <T : Any> setData(data: T) {
    }
}
