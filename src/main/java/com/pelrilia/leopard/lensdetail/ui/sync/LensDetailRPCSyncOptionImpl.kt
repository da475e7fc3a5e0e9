/*
 * Provides a sync option tied to one chat scene. It reports the scene it was built with and turns
 * down every sync feature: no business name, command or scene code is supported, and no database
 * option is needed. Business-name checks and incoming sync messages are only logged.
 */
package com.pelrilia.leopard.lensdetail.ui.sync

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import org.json.JSONObject

/**
 * @Description RPC接口调用的SyncOption实现类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailRPCSyncOptionImpl(val chatScene: String) : SyncOption {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LensDetailRPCSyncOptionImpl")

    override fun getScene(): String {
        return chatScene
    }

    override fun isSupportBizName(bizName: String): Boolean {
        logger.info("isSupportBizName bizName: $bizName")
        return false
    }

    /**
     * A null message is logged as the text null, and the message is not processed any further.
     */
    override fun processSyncMessage(syncMessage: JSONObject?) {
        logger.info("processSyncMessage message: $syncMessage")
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
}
