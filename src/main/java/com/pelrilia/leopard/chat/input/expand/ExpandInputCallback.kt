/*
 * Host hooks for the expanded input dialog: close listeners pass the final text to onDismiss, and
 * SyncRunnable polls isSendEnabled and isLoading to set the send button.
 */
package com.pelrilia.leopard.chat.input.expand

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Callback interface for expand input dialog operations.
*/
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ExpandInputCallback {
    fun onSendClick(text: String)
    fun onTextSyncBack(text: String)
    fun onDismiss(text: String)
    fun onPreDismiss(text: String)
    fun isSendEnabled(): Boolean
    fun isLoading(): Boolean
}
