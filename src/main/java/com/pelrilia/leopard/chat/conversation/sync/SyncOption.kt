/*
 * Contract for a sync consumer: it names its scene, claims business names, commands and scene
 * codes, declares whether it needs database handling, and receives each possibly null sync
 * message.
 */
package com.pelrilia.leopard.chat.conversation.sync

import com.alipay.mobile.framework.MpaasClassInfo
import org.json.JSONObject

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
public interface SyncOption {
    fun getScene(): String

    fun isSupportBizName(bizName: String): Boolean

    fun isSyncCommands(command: String): Boolean

    fun isSyncSceneCode(sceneCode: String): Boolean

    fun needDbOption(): Boolean

    fun processSyncMessage(syncMessage: JSONObject?)

}
