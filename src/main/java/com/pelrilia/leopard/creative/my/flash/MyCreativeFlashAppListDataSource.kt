/*
 * Loads the current user's created flash apps page by page over RPC, ten items per request, and
 * reports each page to the most recently supplied callback. The first page is requested as of the
 * current server time. A next page uses the createTime of the last item in the previous successful
 * response as its cursor, so loadNextPage depends on an earlier load having stored lastResult.
 * When the feeds cache config is on, non-empty first pages are saved as JSON per user, and refresh
 * only replays that saved page without sending any request.
 */
package com.pelrilia.leopard.creative.my.flash

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.SpUserUtil

/**
 * 自建闪应用列表数据源实现类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class MyCreativeFlashAppListDataSource: FlashAppListDataSource {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCreativeFlashAppListDataSource")

    /**
     * Each load or refresh call replaces this, so a response that arrives late reports to the
     * newest callback, though with the page flag of its own request.
     */
    private var callback: FlashAppListDataSource.Callback? = null

    /**
     * Last successful response, whether first or next page; responses with success=false or RPC
     * failures leave it unchanged.
     */
    private var lastResult: FlashAppQueryResultPB? = null

    override fun loadFirstPage(callback: FlashAppListDataSource.Callback) {
        this.callback = callback
        queryFlashAppHistory(true)
    }

    override fun loadNextPage(callback: FlashAppListDataSource.Callback) {
        this.callback = callback
        queryFlashAppHistory(false)
    }

    /**
     * Only delivers the cached first page, and only when the cache config is on and the cache
     * holds at least one non-null item; otherwise the callback receives nothing from this call.
     */
    override fun refresh(callback: FlashAppListDataSource.Callback) {
        this.callback = callback
        //用缓存首刷
        val configService = FlashAppConfigHelper
        var cache:FlashAppQueryResultPB? = null
        var cacheSize = 0
        if (configService.isFeedsUseCache(listener = object : LeopardConfigService.OnConfigChangeListener{
            override fun onChanged(newValue: String?) {
            }
        })) {
            cache = FirstPageCache.restore()
            // Null entries are dropped before counting, so a cached list of [a, null] counts as 1
            // and is delivered as one item.
            cacheSize = cache?.flashAppList?.filterNotNull()?.size ?: 0
            if (cacheSize > 0) {
                logger.debug("loadCacheFirstPage, cacheSize=${cacheSize}")
                callback.onSuccess(true, FlashAppListDataSource.PageResult(
                    cache?.flashAppList?.filterNotNull() ?: emptyList(),
                    cache?.hasMore ?: false))
            }
        }
    }

    /**
     * 分发请求成功的结果数据
     */
    private fun dispatchSuccess(isFirstPage: Boolean, data: FlashAppQueryResultPB) {
        logger.debug("dispatchSuccess, isFirstPage=${isFirstPage}, hasMore=${data.hasMore}")
        callback?.onSuccess(
            isFirstPage, FlashAppListDataSource.PageResult(
            data.flashAppList?.filterNotNull() ?: emptyList(),
            data.hasMore ?: false
        ))
    }

    /**
     * 查询闪应用历史数据
     */
    private fun queryFlashAppHistory(isFirstPage: Boolean) {
        //如果是上拉加载更多则取最后一条数据的创建时间，小于等于0时，取当前服务器时间
        var lastCreateTime :Long? = null
        if (isFirstPage) {
            lastCreateTime = ServerTimeUtils.getCurrentServerTime()
        } else {
            lastCreateTime = lastResult?.flashAppList?.lastOrNull()?.createTime
            // A missing, zero or negative createTime falls back to server time. For example, if
            // the last item's createTime is 0, the cursor becomes the current server time and the
            // request starts again from the newest items.
            lastCreateTime = if ((lastCreateTime ?: 0L) <= 0) null else lastCreateTime
            if (lastCreateTime == null) {
                lastCreateTime = ServerTimeUtils.getCurrentServerTime()
            }
        }
        // Requests at most 10 items older than or at the cursor time; the third argument is left
        // null.
        Rpc.queryFlashAppList().assembleReq(lastCreateTime, 10, null).request2(object:
            RpcCallback<FlashAppQueryResultPB>() {
            override fun onSuccess(result: FlashAppQueryResultPB) {
                // Only an explicit false is rejected; a null success flag is handled as success.
                if (result.success == false) {
                    logger.error("queryFlashAppHistoryRpc: onSuccess but success=false, result=$result")
                    // This reports the page flag this request was made with.
                    callback?.onFail(isFirstPage, null, false)
                    return
                }
                lastResult = result
                //首页需要缓存
                if (isFirstPage && (result.flashAppList?.size ?: 0 ) > 0) {
                    var configService = FlashAppConfigHelper
                    if (configService.isFeedsUseCache(listener = object : LeopardConfigService.OnConfigChangeListener{
                            override fun onChanged(newValue: String?) {
                            }
                        })) {
                        FirstPageCache.save(result)
                    }
                }
                dispatchSuccess(isFirstPage, result)
            }

            override fun onFail(error: RpcError) {
                logger.error("queryFlashAppHistoryRpc, onFail, error=$error")
                // Error code 6 is passed to the callback as needLogin=true; the base onFail still
                // runs afterwards.
                val needLogin = error.errorCode == 6
                callback?.onFail(isFirstPage, null, needLogin)
                super.onFail(error)
            }
        })
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    object FirstPageCache {
        /**
         * The key includes the user id, so each account reads and writes its own cached page.
         */
        private fun cacheKey(): String {
            return "my_creative_flash_app_list_first_page_${AccountManagerService.getUserId()}"
        }

        fun restore(): FlashAppQueryResultPB? {
            val value = SpUserUtil.getString(cacheKey())
            // A missing or empty stored value returns null, and a value that fails JSON parsing is
            // logged and also returns null.
            if (TextUtils.isEmpty(value)) {
                return null
            }
            return try {
                val cache = JSON.parseObject(value, FlashAppQueryResultPB::class.java)
                cache
            } catch (e: Throwable) {
                ServiceLoader.findGlobalService(Logger::class)
                    .tag("MyCreativeFlashAppListDataSource")
                    .error("FirstPageCache.restore error", e)
                null
            }
        }

        fun save(resultPB: FlashAppQueryResultPB) {
            // Overwrites any earlier cached page for the same user with the whole response,
            // including its hasMore flag.
            SpUserUtil.putString(cacheKey(), JSON.toJSONString(resultPB))
        }
    }
}
