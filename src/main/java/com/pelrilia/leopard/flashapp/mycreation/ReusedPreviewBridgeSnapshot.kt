package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext

/**
 * Snapshot of the data store and stream context of a reused preview bridge.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class ReusedPreviewBridgeSnapshot(
    val dataStore: DataStore?,
    val streamContext: StreamContext?
)
