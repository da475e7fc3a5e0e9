/*
 * Provides a SyncOption that declines all sync traffic: it reports the scene passed to its
 * constructor, answers false to every biz-name, command and scene-code check and to needDbOption,
 * and only logs when it is handed a sync message.
 */
package com.pelrilia.leopard.chat.conversation.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import org.json.JSONObject

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class NoneSyncOptionImpl constructor(val chatScene: String) : SyncOption {
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("NoneSyncOptionImpl")

    override fun getScene(): String {
        return chatScene
    }

    override fun isSupportBizName(bizName: String): Boolean {
        return false
    }

    override fun isSyncCommands(command: String): Boolean {
        return false
    }

    override fun isSyncSceneCode(sceneCode: String): Boolean {
        return false
    }

    override fun needDbOption(): Boolean {
        return false
    }

    /**
     * The message is never read, so a null one is accepted; only the scene is logged so the
     * ignored call still leaves a trace.
     */
    override fun processSyncMessage(syncMessage: JSONObject?) {
        logger.info("processSyncMessage return, scene: $chatScene")
    }
}
