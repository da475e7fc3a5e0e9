/*
 * Creates sync option objects for a scene: each call logs the scene and returns a new instance,
 * either the main-chat implementation typed as its concrete class or a NoneSyncOptionImpl typed
 * only as SyncOption.
 */
package com.pelrilia.leopard.chat.conversation.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 创建同步服务的工厂
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ChatSyncOptionFactory {

    fun getMainSyncOptionImpl(scene: String): MainChatSyncOptionImpl {
        logger.info("getMainSyncOptionImpl, scene: " + scene)
        return MainChatSyncOptionImpl(scene)
    }


    /**
     * The log line for this call reads getSubSyncOptionImpl.
     */
    fun getNoneSyncOptionImpl(scene: String): SyncOption {
        logger.info("getSubSyncOptionImpl, scene: " + scene)
        return NoneSyncOptionImpl(scene)
    }


    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ChatSyncOptionFactory")
}
