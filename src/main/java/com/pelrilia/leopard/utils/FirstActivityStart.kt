/*
 * Starts the first-screen preloading when the main screen first appears. onFirstActivityStart
 * submits a FirstActivityStartTask to the IO executor and only logs if lookup or submission
 * throws, so startup is never interrupted by it. dispatchFirstActivityStart performs the preloads
 * strictly one after another: creative config, share flag, app list, favourites, my publish list,
 * praise list, main script, query cache, then square data. It has no try/catch, so an exception in
 * one step propagates and skips every step after it.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.FirstActivityStartTask

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter
import com.pelrilia.leopard.appwall.util.ScriptDownloader
import com.pelrilia.leopard.chat.conversation.sync.flashapp.FlashAppQueryCache
import com.pelrilia.leopard.creative.config.CreativeConfigHelper
import com.pelrilia.leopard.flashApp.fragment.record.praise.data.FlashAppPraiseDataCenter
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
object FirstActivityStart {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FirstActivityStart")

    /**
     * 在主界面首次启动时调用，在 IO 线程中执行首屏预加载
     */
    fun onFirstActivityStart() {
        // Throwable is caught so a failure to obtain the executor or submit the task is logged
        // rather than thrown to the caller.
        try {
            ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute(FirstActivityStartTask())
        } catch (e: Throwable) {
            logger.error("onFirstActivityStart error", e)
        }
    }

    /** The first-screen preloads, one after another on the IO thread (the callbacks10 piece runs this). */
    @JvmStatic
    fun dispatchFirstActivityStart() {
        // 创作中心默认配置加载
        CreativeConfigHelper.initConfig()
        // 是否展示分享
        val shareEnable = FlashAppConfigHelper.isShareTypeInToolbar()
        // shareEnable is read here and logged.
        logger.info("onFirstActivityStart, shareEnable: $shareEnable")
        // 请求应用商城
        AppWallListDataCenter.refreshAppList(true, true, false, "")
        // 请求应用收藏
        AppWallFavoriteDataCenter.requestFavoriteList(true, null)
        // 请求我的作品列表
        FlashAppPublishDataCenter.queryMyPublishList(true, null)
        // 请求我赞过的分页数据
        FlashAppPraiseDataCenter.queryPraiseListFromRpc(true, null)
        // 预加载 main script
        ScriptDownloader.preDownloadMainScript()
        // 缓存应用数据
        FlashAppQueryCache.init()
        // 广场预加载
        SquareDataManager.apply {
            // The top of the feed is preloaded before the rest of the square data, and these are
            // the last two steps in the sequence.
            preLoadFeedsTop()
            preLoadData()
        }
    }
}
