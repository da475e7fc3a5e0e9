/*
 * Loads a user's creation history a page at a time over RPC, deletes entries, and keeps the first
 * page cached per media type in user storage. Public methods queue background tasks on the thread
 * pool, and those tasks run the companion dispatch functions, which issue the RPCs. Results and
 * failures go back through the main-thread handler to a weakly held Callback. The
 * creativeQueryResult field holds the last first page fetched with needCache set. Deletions prune
 * it in memory, and dispatchSaveCache writes it as JSON under the key for a media type.
 */
package com.pelrilia.leopard.creative.my

import com.pelrilia.leopard.callbacks5.*

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.creative.model.CreativeDetailVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeDeleteResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.ThreadUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUserUtil
import java.lang.ref.WeakReference

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
class CreationViewModel(callback: Callback?) {
    private var logger: Logger
    private var mainHandler: Handler
    private var cacheKeyPrefix: String
    /**
     * Held weakly so this object does not keep the callback alive; once it is collected, every
     * result and error is dropped without notice.
     */
    private var callbackRef: WeakReference<Callback?>
    /**
     * Set only by a successful query made with needCache true, trimmed by removeCreationFromCache
     * and written to storage by dispatchSaveCache; it is shared by all media types.
     */
    private var creativeQueryResult: CreativeQueryResultPB? = null

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("CreationViewModel")
        // The user id is read once here, so the cache keys stay bound to the user who was signed
        // in when this object was built.
        cacheKeyPrefix = "my_creative_first_page_data" + AccountManagerService.getUserId()
        callbackRef = WeakReference<Callback?>(callback)
        // Bound to the main looper, so every Callback method runs on the UI thread.
        mainHandler = Handler(Looper.getMainLooper())
    }

    interface Callback {

        /**
         * @param creationList 创作记录列表
         * @param hasNext  是否可以加载更多
         */
        fun onCreationsLoaded(baseId: Long, creationList: MutableList<CreativeDetailVOPB>?, hasNext: Boolean, firstPage: Boolean)

        /**
         * 查询异常的回调
         */
        fun onQueryError(baseId: Long, isNetWorkError: Boolean)

        /**
         * 删除结果的回调
         */
        fun onDeleteResult(deleteCreationResult: CreativeDeleteResultPB)
    }

    fun runOnThreadPool(runnable: Runnable) {
        ThreadUtil.runByThreadPoolExecutor(runnable)
    }

    /** 在线程池中按类型保存缓存数据 */
    fun loadCreationsByType(mediaType: String?) {
        runOnThreadPool(CreationDataTask(this, mediaType))
    }

    /**
     * 获取缓存key
     */
    private fun getCacheKey(type: String?): String {
        // For example, "VIDEO" gives the prefix plus "_VIDEO", while null or any unknown type
        // gives the bare prefix, which is the key for the unfiltered list.
        return when (type) {
            "IMAGE" -> cacheKeyPrefix + "_IMAGE"
            "VIDEO" -> cacheKeyPrefix + "_VIDEO"
            "MUSIC" -> cacheKeyPrefix + "_MUSIC"
            else -> cacheKeyPrefix
        }
    }

    /**
     * Works on a mutable copy of the list, drops the first entry whose id matches and assigns the
     * copy back. Storage is untouched until dispatchSaveCache runs again.
     */
    fun removeCreationFromCache(createId: String) {
        if (creativeQueryResult != null && creativeQueryResult!!.creativeList.isNotEmpty()) {
            val creativeList = creativeQueryResult!!.creativeList.toMutableList()
            val itemInCache = creativeList.find {
                it.creativeId == createId
            }
            if (itemInCache != null) {
                creativeList.remove(itemInCache)
                creativeQueryResult!!.creativeList = creativeList
                logger.info("删除缓存数据成功")
            }
        }
    }

    private fun handleQueryFailure(gmtCreate: Long, isNetWorkError: Boolean) {
        logger.error("handleQueryFailure: gmtCreate=${gmtCreate}")
        postToMainHandler(CreationFlagTask(this, gmtCreate, isNetWorkError))
    }

    private fun handleDeleteFailure(resultPB: CreativeDeleteResultPB?) {
        logger.error("handleDeleteFailure: resultPB=${resultPB}")
        postToMainHandler(DeleteResultTask(this, resultPB))
    }

    /** 删除创作历史 */
    fun onDeleteCreationData(createId: String) {
        logger.error("onDeleteCreationData: createId=${createId}")
        runOnThreadPool(CreationTitleTask(createId, this))
    }

    private fun postToMainHandler(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /** 请求数据 */
    fun queryCreationData(gmtCreate: Long, needCache: Boolean, type: String?) {
        runOnThreadPool(CreationUpdateTask(this, gmtCreate, needCache, type))
    }

    companion object {
        // ---- The bodies the callbacks5 pieces run (Java), under the names they call ----

        /** Persists only the in-memory result, under the key for mediaType. */
        @JvmStatic
        fun dispatchSaveCache(viewModel: CreationViewModel, mediaType: String?): Unit = with(viewModel) {
            // Does nothing when no page is held in memory, so an earlier stored value stays as it
            // was.
            creativeQueryResult?.run {
                val cacheKey = getCacheKey(mediaType)
                val creationQueryResult = JSON.toJSONString(creativeQueryResult)
                SpUserUtil.putString(cacheKey, creationQueryResult)
            }
        }

        @JvmStatic
        fun dispatchQueryFailure(viewModel: CreationViewModel, gmtCreate: Long, isNetWorkError: Boolean) {
            viewModel.callbackRef.get()?.onQueryError(gmtCreate, isNetWorkError)
        }

        @JvmStatic
        fun dispatchDeleteResult(viewModel: CreationViewModel, resultPB: CreativeDeleteResultPB?): Unit = with(viewModel) {
            // A null result becomes a failed result with code 4001 and message "FAIL", so
            // onDeleteResult always gets a non-null argument.
            callbackRef.get()?.onDeleteResult(resultPB ?: CreativeDeleteResultPB().also {
                it.success = false
                it.resultCode = 4001
                it.resultMsg = "FAIL"
            })
        }

        @JvmStatic
        fun dispatchDeleteCreation(createId: String, viewModel: CreationViewModel): Unit = with(viewModel) {
            Rpc.deleteCreativeHistory().assembleReq(createId)
                .request2(object : RpcCallback<CreativeDeleteResultPB>() {
                    override fun onSuccess(t: CreativeDeleteResultPB) {
                        // A reply with success false is reported through
                        // handleDeleteFailure(null), so the caller sees the 4001 fallback rather
                        // than the server's own reply.
                        if (t.success == false) {
                            handleDeleteFailure(null)
                        } else {
                            // The memory cache is pruned right after the task is posted, not after
                            // the callback has run.
                            postToMainHandler(DeleteCreationTask(viewModel, t))
                            //删除缓存中的数据
                            removeCreationFromCache(createId)
                        }
                    }

                    override fun onFail(error: RpcError) {
                        super.onFail(error)
                        // The error payload, read as a delete result, is passed on; when it is
                        // null, dispatchDeleteResult puts the 4001 fallback in its place.
                        handleDeleteFailure(error.data as CreativeDeleteResultPB?)
                    }
                })
        }

        @JvmStatic
        fun dispatchDeleteCallback(viewModel: CreationViewModel, result: CreativeDeleteResultPB) {
            viewModel.callbackRef.get()?.onDeleteResult(result)
        }

        @JvmStatic
        fun dispatchQueryCreationData(viewModel: CreationViewModel, gmtCreate: Long, needCache: Boolean, type: String?): Unit = with(viewModel) {
            logger.error("queryCreationData start: gmt=${gmtCreate}")
            // With needCache, a stored non-empty page is posted first and the network request
            // still follows, so the callback can get onCreationsLoaded twice for one gmtCreate,
            // first cached and then fresh.
            if (needCache) {
                val cache = SpUserUtil.getString(getCacheKey(type))
                if (!TextUtils.isEmpty(cache)) {
                    try {
                        val creationQueryResult = JSON.parseObject(cache, CreativeQueryResultPB::class.java)
                        if (creationQueryResult?.creativeList?.isNotEmpty() == true) {
                            logger.error("queryCreationData:走缓存逻辑 result size=${creationQueryResult.creativeList.size}")
                            postToMainHandler(QueryResultTask(this, gmtCreate, creationQueryResult))
                        }
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        logger.error("queryCreationData:走缓存逻辑 error=${throwable}")
                    }
                }
            }
            // Only the three known types are sent as a filter. Anything else, null included, sends
            // no filter, matching the bare-prefix key in getCacheKey.
            val creationType = when (type) {
                "IMAGE" -> "IMAGE"
                "VIDEO" -> "VIDEO"
                "MUSIC" -> "MUSIC"
                else -> null
            }
            Rpc.queryCreativeHistory().assembleReq(gmtCreate, 21, targetMediaType = creationType)
                .request2(object : RpcCallback<CreativeQueryResultPB>() {
                    override fun onSuccess(t: CreativeQueryResultPB) {
                        if (t.success == false) {
                            logger.error("queryCreativeHistory: onSuccess fail：$t")
                            handleQueryFailure(gmtCreate, false)
                        } else {
                            logger.info("queryCreativeHistory: onSuccess：$t")
                            // Only needCache requests replace the memory cache, so results from
                            // later pages never overwrite the cached first page.
                            if (needCache) {
                                creativeQueryResult = t
                            }
                            // needCache is passed on and reported to the callback as firstPage.
                            postToMainHandler(QueryCreationTask(viewModel, gmtCreate, t, needCache))
                        }
                    }

                    override fun onFail(error: RpcError) {
                        logger.error("queryCreativeHistory: onFail：$error")
                        super.onFail(error)
                        // Only error code 6 is reported as a network error; every other code gives
                        // isNetWorkError false.
                        handleQueryFailure(gmtCreate, error.errorCode == 6)
                    }
                })
        }

        /** A non-empty cached page, reported with firstPage true. */
        @JvmStatic
        fun dispatchQuerySuccess(viewModel: CreationViewModel, gmtCreate: Long, creationQueryResult: CreativeQueryResultPB): Unit = with(viewModel) {
            // Always reported as a first page, because only first-page data is ever cached.
            callbackRef.get()?.onCreationsLoaded(
                gmtCreate,
                creationQueryResult.creativeList,
                creationQueryResult.hasMore,
                true
            )
            logger.error("queryCreationData end: gmt=${gmtCreate}")
        }

        @JvmStatic
        fun dispatchQueryCallback(viewModel: CreationViewModel, gmtCreate: Long, t: CreativeQueryResultPB, needCache: Boolean): Unit = with(viewModel) {
            callbackRef.get()?.onCreationsLoaded(
                gmtCreate,
                t.creativeList,
                t.hasMore,
                needCache
            )
        }
    }
}
