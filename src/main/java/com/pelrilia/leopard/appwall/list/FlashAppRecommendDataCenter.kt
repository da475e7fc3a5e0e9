/*
 * Fetches the recommended flash-app list over RPC and keeps a per-user JSON cache of the first
 * page and its banner ad, reporting both through RecommendQueryCallback.
 * queryFlashAppRecommendFromLocalStorage reads only the cache and reports with isFromRPC=false.
 * queryFlashAppRecommendList snapshots the cache, sends a map request with an adSlotsRequired
 * flag, then parses the banner from extInfo. On success it calls back and stores first-page data.
 * When isFromCache is true, it suppresses callbacks that would repeat what the cache already
 * showed.
 */
package com.pelrilia.leopard.appwall.list

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppRecResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.SpUserUtil

/**
 * 闪电应用列表的列表数据中心
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
object FlashAppRecommendDataCenter {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppRecommendDataCenter")

    /**
     * 缓存app版本信息
     */
    private var mLastFlashAppVersionQueryResultPB: FlashAppRecResultPB? = null

    /**
     * 首页列表数据缓存
     */
    private val KEY_CACHE_FIRST_PAGE_DATA =
        "flash_app_recommend_list_first_page_data" + AccountManagerService.getUserId()

    /**
     * 首页列表数据中banner的广告信息
     */
    private val KEY_CACHE_FIRST_PAGE_BANNER_DATA =
        "flash_app_recommend_list_first_page_banner_data" + AccountManagerService.getUserId()


    /**
     * 首页列表数据中banner的广告信息
     */
    private fun getFirstPageBannerData(): AppWallListImageItem? {
        // A missing or empty value and any parse failure both yield null, so callers treat a
        // broken cache as no banner.
        val cacheStr = SpUserUtil.getString(KEY_CACHE_FIRST_PAGE_BANNER_DATA)
        if (TextUtils.isEmpty(cacheStr)) {
            logger.error("getFirstPageBannerData, cacheStr is emtpy")
            return null
        }
        logger.debug("getFirstPageBannerData, cacheStr=${cacheStr}")
        try {
            val result = JSON.parseObject(cacheStr, AppWallListImageItem::class.java)
            logger.debug("getFirstPageBannerData, result=${result}")
            return result
        } catch (t: Throwable) {
            logger.error("getFirstPageBannerData, error=$t")
            return null
        }
    }

    /**
     * 从本地缓存获取首页数据
     */
    private fun restoreFirstPage(): FlashAppRecResultPB? {
        // Mirrors getFirstPageBannerData: an empty or unparsable cache gives null rather than
        // throwing.
        val cacheStr = SpUserUtil.getString(KEY_CACHE_FIRST_PAGE_DATA)
        if (TextUtils.isEmpty(cacheStr)) {
            logger.error("restoreFirstPage, cacheStr is emtpy")
            return null
        }
        logger.debug("restoreFirstPage, cacheStr=${cacheStr}")
        try {
            val result = JSON.parseObject(cacheStr, FlashAppRecResultPB::class.java)
            logger.debug("restoreFirstPage, result=${result}")
            return result
        } catch (t: Throwable) {
            logger.error("restoreFirstPage, error=$t")
            return null
        }
    }

    /**
     * 缓存第一页数据
     */
    private fun saveFirstPage(resultPB: FlashAppRecResultPB?) {
        // Stores the whole result object as JSON, so restoreFirstPage can rebuild it and onSuccess
        // can compare it string-to-string.
        SpUserUtil.putString(
            KEY_CACHE_FIRST_PAGE_DATA,
            JSON.toJSONString(resultPB)
        )
    }

    /**
     * 缓存首页面的广告信息
     */
    private fun saveFirstPageBannerData(result: AppWallListImageItem?) {
        SpUserUtil.putString(
            KEY_CACHE_FIRST_PAGE_BANNER_DATA,
            JSON.toJSONString(result)
        )
    }

    /**
     * 从本地缓存查询数据
     */
    fun queryFlashAppRecommendFromLocalStorage(isFirstPage: Boolean, callback: RecommendQueryCallback) {
        logger.info("queryFlashAppRecommendFromLocalStorage")

        // Both caches are read even when isFirstPage is false, but in that case neither callback
        // is invoked.
        val localData = restoreFirstPage()
        val localBannerData = getFirstPageBannerData()
        if(isFirstPage){
            if(null != localData){
                logger.debug("queryFlashAppRecommendFromLocalStorage result is not null")
                callback.onRecommendListFromRPCSuccess(isFirstPage, localData, localBannerData, false)
            }else{
                logger.debug("queryFlashAppRecommendFromLocalStorage result is null")
                callback.onRecommendListFromRPCFailed(false)
            }
        }

    }


    /**
     * 查询推荐列表
     */
    fun queryFlashAppRecommendList(
        isFirstPage: Boolean,
        callback: RecommendQueryCallback?,
        isFromCache:Boolean = false
    ) {
        logger.info("queryFlashAppRecommendList isFromCache=${isFromCache}")
        // Snapshot taken before the request, so onSuccess compares against the cache as it was
        // before this call saves new data.
        val localData = restoreFirstPage()
        val reqParams = ArrayList<EntryStringString>()
        val reqParam = EntryStringString()
        // A single entry with tag 1 as key and tag 2 as value. Example: a second page with
        // flashAppAdSlotAll() false sends adSlotsRequired=false, while any first page sends true.
        reqParam.fillTagValue(1, "adSlotsRequired")
        if(ConfigHelper.flashAppAdSlotAll() || isFirstPage) {
            reqParam.fillTagValue(2, "true")
        }else{
            reqParam.fillTagValue(2, "false")
        }
        reqParams.add(reqParam)
        val req = MapStringString()
        req.fillTagValue(1, reqParams)
        Rpc.flashAppRecommendList()
            .assembleReq(req)
            .request2(object : RpcCallback<FlashAppRecResultPB>() {
                override fun onFail(error: RpcError) {
                    logger.error("queryFavoriteList, onFail, error=${error}")

                    // In cache mode, failure is reported only if a cached page exists with an
                    // empty list, since a non-empty cache is already on screen. With no cache at
                    // all, nothing is called back. Outside cache mode, every failure is reported.
                    if(isFromCache){
                        localData?.let {
                            if(localData.flashAppList.isEmpty() && null != callback)
                                callback.onRecommendListFromRPCFailed(true)
                        }
                    }else{
                        if(null != callback){
                            callback.onRecommendListFromRPCFailed(true)
                        }
                    }

                    // Called after the callback so the base class's own failure handling still
                    // runs.
                    super.onFail(error)
                }

                override fun onSuccess(resultPB: FlashAppRecResultPB) {
                    logger.debug("queryFavoriteList, onSuccess, resultPB=${resultPB}")
                    mLastFlashAppVersionQueryResultPB = resultPB

                    // 解析首页广告信息
                    var adResult: AppWallListImageItem? = null
                    // A bad adInfo string is logged and leaves adResult null, and the list is
                    // still delivered.
                    try {
                        if (resultPB.extInfo != null) {
                            val adInfoStr = ExtInfoHelper.findValue(resultPB.extInfo, "adInfo")
                            if (!TextUtils.isEmpty(adInfoStr)) {
                                adResult = JSON.parseObject(adInfoStr, AppWallListImageItem::class.java)
                                logger.debug("queryFlashAppRecommendList, parsed adInfo: $adResult")
                            } else {
                                logger.debug("queryFlashAppRecommendList, adInfo is empty")
                            }
                        }
                    } catch (t: Throwable) {
                        logger.error("queryFlashAppRecommendList, parse adInfo error: $t", t)
                    }

                    if(isFromCache){
                        //在缓存的基础上使用网络数据，需要先判断两个数据是否一致，如果一致就不回调
                        if(null != localData && localData!!.flashAppList.isNotEmpty() && !resultPB.flashAppList.isEmpty() && localData!!.flashAppList.size == resultPB.flashAppList.size){
                            val localDataS = JSON.toJSONString(localData)
                            val rpcDataS = JSON.toJSONString(resultPB)
                            if (TextUtils.equals(localDataS, rpcDataS)) {
                                logger.debug("queryFavoriteList rpc data = cache data  return")
                                return
                            }
                            logger.debug("queryFavoriteList rpc data != cache data")
                        }
                    }

                    //使用的是网络数据
                    if(null != callback)
                        // The callback fires before the cache is written, with isFromRPC=true to
                        // mark network data.
                        callback.onRecommendListFromRPCSuccess(isFirstPage, resultPB, adResult, true)
                    // Only first pages are persisted, so later pages never overwrite the cached
                    // first page. The banner is saved even when adResult is null.
                    if (isFirstPage) {
                        saveFirstPage(resultPB)
                        saveFirstPageBannerData(adResult)
                    }

                }
            })
    }

    /**
     * Both paths share these methods. isFromRPC is false for cache-only results and true for
     * network results and network failures.
     */
    interface RecommendQueryCallback {

        fun onRecommendListFromRPCSuccess(isFirstPage: Boolean, data: FlashAppRecResultPB, appWallListImageItem: AppWallListImageItem?, isFromRPC: Boolean)

        fun onRecommendListFromRPCFailed(isFromRPC: Boolean)

    }
}
