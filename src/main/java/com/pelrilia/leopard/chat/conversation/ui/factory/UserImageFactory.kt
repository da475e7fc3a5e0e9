/*
 * Builds a UserImageItem for an image the user sent, either from a stored history record or from a
 * live chat result. Both paths use the id pattern user_image_<queryId>_<itemId> and take the image
 * string from the message content. The live path also stamps the current server time and copies
 * graffiti fields out of the result's customData.
 */
package com.pelrilia.leopard.chat.conversation.ui.factory

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class UserImageFactory : UiItemFactory {
    override fun createHistoryUiItem(data: ChatRecordQueryResultPB, item: ChatContentVOPB): AbstractItem {
        val userImageItem = UserImageItem()
        // A missing chatTime becomes 0 rather than the current time, so history items never take
        // the moment they were loaded as their creation time.
        userImageItem.createTime = if (item.chatTime == null) 0 else item.chatTime
        userImageItem.queryId = item.queryId
        userImageItem.sessionId = item.sessionId
        userImageItem.imageStr = item.content
        userImageItem.itemId = ("user_image_${item.queryId}_${item.itemId}")
        userImageItem.setHistory(true)
        userImageItem.sceneCode =  if (item.sceneCode == null) "" else item.sceneCode

        return userImageItem
    }

    override fun createUiItem(data: ChatResult, item: ChatItem): AbstractItem {
        val userImageItem = UserImageItem()
        userImageItem.createTime = ServerTimeUtils.getCurrentServerTime()
        userImageItem.queryId = data.queryId
        userImageItem.sessionId = data.sessionId
        userImageItem.imageStr = item.content
        userImageItem.sceneCode = data.sceneCode
        userImageItem.setHasSendMsg(item.hasSendMsg)
        userImageItem.itemId = ("user_image_${data.queryId}_${item.itemId}")
        // 涂鸦图片：从 customData 中读取涂鸦相关字段

        if (data.customData["graffiti"] == true) {
            // Only a Boolean true under "graffiti" enters this block; each optional field is
            // copied only when it has the expected type, so an Int graffitiSource is used but a
            // Long or String is ignored, and an empty layer path leaves the item's default in
            // place.
            userImageItem.isGraffiti = true
            (data.customData["graffitiSource"] as? Int)?.let { userImageItem.graffitiSource = it }
            (data.customData["originImageUrl"] as? String)?.let { userImageItem.originImageUrl = it }
            (data.customData["graffitiPosition"] as? Int)?.let { userImageItem.graffitiPosition = it }
            (data.customData["graffitiLayerPath"] as? String)
                ?.takeIf { it.isNotEmpty() }
                ?.let { userImageItem.graffitiLayerLocalPath = it }
        }
        return userImageItem
    }
}
