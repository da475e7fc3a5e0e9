/*
 * Reuses the shared chat list component for favorites and changes only its sync behaviour:
 * getSyncOption returns the factory's none-sync option built for this component's scene.
 */
package com.pelrilia.leopard.favorite.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.service.ChatSyncOptionFactory
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.list.ListComponent

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FavoriteListComponent: ListComponent() {
    override fun getSyncOption(): SyncOption {
        return ChatSyncOptionFactory.getNoneSyncOptionImpl(scene)
    }
}
