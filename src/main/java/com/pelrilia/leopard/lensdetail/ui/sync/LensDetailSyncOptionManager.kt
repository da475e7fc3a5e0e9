/*
 * Keeps one sync option per scene in an in-memory map and links those options to the chat sync
 * repository. getSyncOption returns the cached option for a scene, or builds a GRPC or RPC option
 * through the factory and caches it. registerSyncRepository and unRegisterSyncRepository pass a
 * scene to the repository, and clearSyncOptions unregisters every cached scene before it empties
 * the map. Fetching an option does not register it, so callers must call registerSyncRepository
 * themselves.
 */
package com.pelrilia.leopard.lensdetail.ui.sync

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.sync.ChatSyncRepository
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.ui.factory.LensDetailSyncOptionFactory
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * @Description 全链路管理SyncOption的映射,包括创建SyncOption/注册到仓库中/取消注册
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
object LensDetailSyncOptionManager {

    /**
     * 日志打印
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LensDetailSyncOptionManager")

    /**
     * 按scene缓存的SyncOption
     */
    private val cacheSyncOption = mutableMapOf<String, SyncOption>()

    /**
     * 清除所有的SyncOption信息
     */
    fun clearSyncOptions() {
        logger.info("clearSyncOptions")
        cacheSyncOption.keys.forEach {
            logger.info("clearSyncOptions key=$it")
            // The map is cleared only after this loop, so every cached scene is unregistered first
            // and the key set is not changed while it is being iterated.
            unRegisterSyncRepository(it)
        }
        cacheSyncOption.clear()
    }

    /**
     * 根据参数获取对应的SyncOption
     * @param isGrpc SyncOption的类型，是RPC还是GRPC类型的【true=GRPC,false=RPC】
     * @param scene SyncOption关联的scene
     */
    fun getSyncOption(isGrpc: Boolean, scene: String): SyncOption {
        // On a cache hit, isGrpc is ignored. For example, if a scene is first fetched with false,
        // later calls with true still return the RPC option.
        if (cacheSyncOption.containsKey(scene)) {
            logger.info("getSyncOption create isGrpc=$isGrpc scene=$scene size=${cacheSyncOption.size}")
            return cacheSyncOption[scene]!!
        }
        logger.info("getSyncOption create isGrpc=$isGrpc scene=$scene")
        return if (isGrpc) {
            LensDetailSyncOptionFactory.getGRPCSyncOptionImpl(scene)
        } else {
            LensDetailSyncOptionFactory.getRPCSyncOptionImpl(scene)
        }.apply {
            this@LensDetailSyncOptionManager.cacheSyncOption[scene] = this
        }
    }

    /**
     * 注册SyncOption对象到仓库中
     * @param scene 对应的Scene
     * @param syncOption 对应的SyncOption对象
     */
    fun registerSyncRepository(scene: String, syncOption: SyncOption) {
        logger.info("registerSyncRepository scene=$scene")
        ChatSyncRepository.apply {
            // The fixed business name is registered with a null second argument on every call,
            // before the scene's option is added.
            registerSync("EYES-LLM-LEOPARD", null)
            registerSyncRepository(scene, syncOption)
        }

    }

    /**
     * 从仓库中取消注册SyncOption对象
     * @param scene 对应的Scene,待取消的SyncOption需要匹配的Scene
     */
    fun unRegisterSyncRepository(scene: String) {
        logger.info("unRegisterSyncRepository scene=$scene")
        ChatSyncRepository.unregisterSyncRepository(scene)
    }

}
