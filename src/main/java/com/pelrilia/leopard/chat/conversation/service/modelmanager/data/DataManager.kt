/*
 * Abstract base for a data manager that takes sync results with the current query and a retry
 * count, may provide a footer item, and can abort a message or be destroyed. Subclasses supply all
 * of this behavior.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager.data

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.lui.api.LuiItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
abstract class DataManager{
    var hideCotWhenNormalSnapshot : Boolean = false;

    /**
     * Nullable callback that takes a string and a MiddleSection. It starts as null and is open, so
     * callers must handle the unset case.
     */
    open var onParseSyncDataResult : ((String,MiddleSection)->Unit) ?= null;



    abstract fun onDestroy();

    abstract fun getFooterItem() : LuiItem ?;

    abstract fun addSyncData(data: ChatResult, currentQuery: List<Content>?, retryCount: Int);

    abstract fun abortMessage();

}
