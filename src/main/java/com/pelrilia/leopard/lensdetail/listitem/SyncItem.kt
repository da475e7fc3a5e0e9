/*
 * A chat list item carrying a SyncResponse, a video URL, a sound string, and cache and skeleton
 * flags. copy builds a new SyncItem, lets the base copy fill inherited state, then sets these
 * subclass fields. getCopyText and saveInDB are overridden to do nothing useful.
 */
package com.pelrilia.leopard.lensdetail.listitem

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.lensdetail.model.SyncResponse

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class SyncItem : ChatListItem() {
    var syncResponse = SyncResponse()

    var videoUrl = ""

    var sound = ""

    var cache = false

    var isSkeleton = false


    /**
     * itemId is inherited from ChatListItem, not declared here.
     */
    override fun getId(): String {
        return itemId
    }
    override fun copy(): ChatListItem {
        val item = SyncItem()
        // The base copy runs first, so the subclass fields set after it are not overwritten.
        copy(item)
        item.isSkeleton = isSkeleton
        item.sound = sound
        item.cache = cache
        item.videoUrl = videoUrl
        // Assigned by reference, so the copy and the original share one SyncResponse object.
        item.syncResponse = syncResponse
        return item
    }

    override fun getCopyText(): String = ""

    // Sync items are not persisted
    override fun saveInDB() {
    }

}
