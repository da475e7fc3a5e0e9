/*
 * Runs one named RPC operation and delivers the result to a callback. The request method is found
 * by operation name in a table built by reflection from `Rpc.RPC_CLASS_LIST`, then invoked through
 * the proxy that `RpcService` returns. `request` shows an optional loading dialog and moves the
 * call off the main thread. `invoke` may first deliver cached data, from SharedPreferences or from
 * a caller-supplied lambda, and then the network result, so a callback can receive several
 * `onSuccess` calls. `onSuccess` and `onFail` hide the loading, drop the result once the request
 * is cancelled, and hand the callback to the main or RPC executor according to
 * `mResponseScheduler`.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.common.rpc.RpcException
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.common.RpcService
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import com.evdetra.account.manager.SmartAssistantUserManager
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.HashMap

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * `REQ` is the request body passed as the single argument to the RPC method. A null `mReq` makes
 * `invoke` treat the method as not found and fail with errorCode 4.
 */
open class RpcReq<REQ>(
    private var mRpcName: String,
    private var mReq: REQ?,
) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("RpcReq")
    /**
     * Held while `isCancel` is read in `onSuccess` and `onFail`. It is exposed both as a JVM field
     * and through `getLock` so that callers can synchronize on it too.
     */
    @JvmField val lock = Any()
    private val mTaskExecutor: TaskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)
    private var mResponseScheduler: Scheduler = Scheduler.MAIN

    private var mRpcCallback: RpcCallback<Any>? = null
    private var mLoading: Loading? = null
    /**
     * Set when the object is built, not when `request` runs, so every logged duration includes any
     * time spent between building the request and sending it.
     */
    private var mStartAllTime = System.currentTimeMillis()


    /**
     * 是否开启缓存
     */
    private var mCache: Boolean = false

    /**
     * 缓存回调
     */
    private var mCacheCallback: (() -> Any?)? = null

    /**
     * Volatile because the flag is usually set on one thread and read on worker or UI threads; the
     * companion `notify*` methods read it without taking `lock`.
     */
    @Volatile
    private var isCancel: Boolean = false

    /**
     * 取消请求
     */
    fun setCancel(cancel: Boolean) {
        isCancel = cancel
    }

    /**
     * 是否已取消请求
     */
    fun isCancel(): Boolean {
        return isCancel
    }

    fun getLock(): Any {
        return lock
    }

    fun getMCache(): Boolean {
        return mCache
    }

    fun setMCache(value: Boolean) {
        mCache = value
    }

    fun getMCacheCallback(): (() -> Any?)? {
        return mCacheCallback
    }

    fun setMCacheCallback(value: (() -> Any?)?) {
        mCacheCallback = value
    }

    fun getMResponseScheduler(): Scheduler {
        return mResponseScheduler
    }

    fun setMResponseScheduler(value: Scheduler) {
        mResponseScheduler = value
    }

    fun getMTaskExecutor(): TaskExecutor {
        return mTaskExecutor
    }

    /**
     * 设置请求时显示的 loading
     */
    open fun loading(context: Context?, content: String? = null, mask: Boolean = false): RpcReq<REQ> {
        // Only an Activity gets a loading; any other context, null included, leaves `mLoading`
        // untouched and still returns `this` for chaining.
        if (context !is Activity) return this
        this.mLoading = Loading(context, content, mask)
        return this
    }

    /**
     * 设置请求时立即显示的 loading
     */
    open fun loadingAtOnce(
        context: Context?,
        content: String? = null,
        mask: Boolean = false
    ): RpcReq<REQ> {
        if (context !is Activity) return this
        val loading = Loading(context, content, mask)
        this.mLoading = loading
        // Differs from `loading` only here: the delay is forced to zero instead of keeping the
        // default of `Loading`.
        loading.delayMillis = 0
        return this
    }

    /**
     * 失败回调
     */
    fun onFail(error: RpcError) {
        logger.info("request " + mRpcName + " end time fail " + (System.currentTimeMillis() - mStartAllTime))
        // 先消失 loading 框
        hideLoading()

        // 请求已取消则不再回调
        synchronized(lock) {
            if (isCancel) {
                logger.warn("onFail request " + mRpcName + " cancel")
                return
            }
        }
        // 按响应调度器分发回调
        when (mResponseScheduler) {
            Scheduler.MAIN -> {
                // 当前是否是主线程
                if (Thread.currentThread() != Looper.getMainLooper().thread) {
                    this.mTaskExecutor.with(TaskType.UI).execute { notifyFailMain(this, error) }
                } else {
                    mRpcCallback?.onFail(error)
                }
            }

            Scheduler.IO -> {
                // IO scheduler mirrors the main case: a call on the main thread is posted to the
                // RPC executor, any other thread calls back in place.
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    this.mTaskExecutor.with(TaskType.RPC).execute { notifyFailIo(this, error) }
                } else {
                    mRpcCallback?.onFail(error)
                }
            }
        }
    }

    /**
     * 成功回调
     */
    fun onSuccess(res: Any, isCache: Boolean) {
        // 缓存响应数据
        if (mCache) {
            // The cache is written for every success, cached ones included, into a per-user
            // preferences file whose key is the RPC name. A value just read from the cache is
            // therefore written back.
            val editor: SharedPreferences.Editor = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(
                app(),
                AccountManagerService.getAlipayUserId() + "LP_RPC_CACHE",
                Context.MODE_PRIVATE
            ).edit()
            editor.putString(mRpcName, JsonUtil.toJson(res))
            // `apply` writes asynchronously, so a read that follows immediately may still see the
            // older value.
            editor.apply()
        }

        logger.info(
            "request " + mRpcName + " end time success " + (System.currentTimeMillis() - mStartAllTime) + " cache: " + isCache
        )
        hideLoading()
        // 请求已取消则不再回调
        synchronized(lock) {
            // Checked after caching and logging, so a cancelled request still stores its response.
            if (isCancel) {
                logger.warn("onSuccess request " + mRpcName + " cancel isCache " + isCache)
                return
            }
        }
        // 按响应调度器分发回调
        when (mResponseScheduler) {
            Scheduler.MAIN -> {
                // 当前是否是主线程
                if (Thread.currentThread() != Looper.getMainLooper().thread) {
                    this.mTaskExecutor.with(TaskType.UI).execute { notifySuccessMain(this, res, isCache) }
                } else {
                    mRpcCallback?.onSuccess(res, isCache)
                }
            }

            Scheduler.IO -> {
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    this.mTaskExecutor.with(TaskType.RPC)
                        .execute { notifySuccessIo(this, res, isCache) }
                } else {
                    mRpcCallback?.onSuccess(res, isCache)
                }
            }
        }
    }


    /** The lambda form (FooterItemViewDelegate, ChatListCreativeManager): the result, or null after a failure. */
    fun request(callback: (Any?) -> Unit) {
        // Adapts a lambda: a success passes the result through the one-argument `onSuccess`, and a
        // failure runs the base handling before passing null. The `isCache` flag is not forwarded.
        request(object : RpcCallback<Any>() {
            override fun onSuccess(t: Any) = callback(t)
            override fun onFail(error: RpcError) {
                super.onFail(error)
                callback(null)
            }
        })
    }

    @SuppressLint("SuspiciousIndentation")
    open fun <RES> request(rpcCallback: RpcCallback<RES>) {
        logger.info("request $mRpcName start")
        // All three conditions must hold. The method then returns before the callback is stored or
        // loading is shown, so the caller gets neither success nor failure.
        if (AccountManagerService.isGuestMode() && GUEST_BLOCK_LIST.contains(mRpcName) &&
            SwitchConfig.guestBlockRpc
        ) {
            logger.info("skip rpc in guest mode: $mRpcName")
            return
        }
        // Unchecked cast so that `onSuccess` and `onFail` can dispatch untyped results to any
        // `RES` callback.
        mRpcCallback = rpcCallback as RpcCallback<Any>
        // 开启 loading
        showLoading()

        // 获取请求，校验服务
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            // Off the main thread the whole call runs synchronously on the caller's thread; from
            // the main thread it is posted to the RPC executor.
            invoke(rpcCallback)
        } else {
            mTaskExecutor.with(TaskType.RPC).execute { invokeRequest(this, rpcCallback) }
        }
    }

    fun <RES> invoke(httpCallback: RpcCallback<RES>) {
        // Looked up by the `OperationType` value collected in the companion `init` block.
        val method: Method? = if (mReq != null) RPC_METHOD[mRpcName] else null
        val error = RpcError()
        error.rpcName = mRpcName
        // 请求方法不存在
        if (method == null) {
            logger.error("request method $mRpcName not found")
            // errorCode 4 means no method is registered for this name, or the request body is
            // null.
            error.errorCode = 4
            onFail(error)
            return
        }
        val rpcException: RpcException?
        val e: Exception?

        try {
            var startTime = System.currentTimeMillis()
            logger.info("request $mRpcName start cache")


            // The cache is read before any network check, so offline users still receive stored
            // data. Only a non-null parsed value is delivered, typed by the method's return type.
            if (mCache) {
                val contents = app().getSharedPreferences(
                    AccountManagerService.getAlipayUserId() + "LP_RPC_CACHE",
                    Context.MODE_PRIVATE
                ).getString(mRpcName, null)
                val dataFromCache = JsonUtil.getObject(contents, method.returnType)
                logger.info(
                    "request $mRpcName start cache sp time " + (System.currentTimeMillis() - startTime)
                )
                if (dataFromCache != null) {
                    onSuccess(dataFromCache, true)
                }
            }

            // A second cache source that is independent of `mCache`; when both yield data, the
            // callback gets two `isCache = true` successes before the network result.
            if (mCacheCallback != null) {
                val cacheData = mCacheCallback?.invoke()
                if (cacheData != null) {
                    logger.info(
                        "request $mRpcName start cache db time " + (System.currentTimeMillis() - startTime)
                    )
                    onSuccess(cacheData, true)
                }
            }

            // 检测网络
            if (!isNetworkAvailable()) {
                logger.error("request $mRpcName network Unavailable")
                error.errorCode = 6
                onFail(error)
                return
            }

            // 获取 rpc，校验服务类 rpc 是否找到
            startTime = System.currentTimeMillis()
            logger.info("request $mRpcName start rpc")
            // The interface that declares the method is what `getRpcProxy` needs to build the
            // proxy.
            val headerClass = method.declaringClass
            val service =
                LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(
                    RpcService::class.java.name
                ) as RpcService
            val rpcProxy = service.getRpcProxy(headerClass)
            logger.info(
                "request $mRpcName start rpc time " + (System.currentTimeMillis() - startTime)
            )
            if (rpcProxy == null) {
                logger.error("request $mRpcName rpcProxy is null")
                // errorCode 5: the RPC service returned no proxy for the interface.
                error.errorCode = 5
                onFail(error)
                return
            }
            // The guest header is added only for whitelisted names while in guest mode. A failure
            // here is logged and the request continues without the header.
            if (RpcGuestAuthConfig.isGuestAuthWhitelisted(mRpcName)) {
                try {
                    if (AccountManagerService.isGuestMode()) {
                        val ctx = service.getRpcInvokeContext(rpcProxy)
                        SmartAssistantUserManager.addGuestHeaderForRpcHeader(ctx)
                    }
                    logger.info("set guest mode header for $mRpcName")
                } catch (e: Exception) {
                    logger.error("set guest mode header for $mRpcName error", e)
                }
            }

            logger.info("rpc request $mRpcName req : ${JSON.toJSONString(mReq)}")

            // 请求 rpc，校验 rpc 返回值
            val result = method.invoke(rpcProxy, mReq)
            if (result == null) {
                logger.error("request $mRpcName response is null")
                error.errorCode = 0
                onFail(error)
                return
            }
            // From here on, failures carry the raw response in `error.data`.
            error.data = result

            // 检测返回值 isSuccess resultCode
            var successField: Field? = null
            // `fields` lists only public fields, inherited ones included, so a private `success`
            // field counts as absent and the response is treated as a success.
            for (field in result.javaClass.fields) {
                if (field.name == "success") {
                    successField = field
                    break
                }
            }
            // 未设置 success 默认为成功
            if (successField == null) {
                logger.info("request $mRpcName success : ${JSON.toJSONString(result)}")
                onSuccess(result, false)
                return
            }
            val isSuccess = successField.get(result)
            // A `success` field holding null fails with errorCode 0, the same code as a null
            // response.
            if (isSuccess == null) {
                error.errorCode = 0
                onFail(error)
                return
            }
            // Anything other than Boolean true, including a non-Boolean value, falls through to
            // the failure branch.
            if (isSuccess is Boolean && isSuccess) {
                // 请求成功
                logger.info("rpc request success:$mRpcName : ${JSON.toJSONString(result)}")
                onSuccess(result, false)
                return
            }
            // 未获得正常返回值
            logger.error("imageUnderstand request $mRpcName response is not success")
            // `getDeclaredField` searches only the response's own class, not its superclasses. A
            // missing field or a non-Int value throws and ends up as errorCode 3 below.
            val resultCodeField = result.javaClass.getDeclaredField("resultCode")
            resultCodeField.isAccessible = true
            val resultCode = (resultCodeField[result]) as Int
            logger.error("imageUnderstand request $mRpcName response is not success resultCode $resultCode")
            // For example, resultCode 916 is passed through as errorCode 916, while resultCode 500
            // becomes errorCode 1.
            error.errorCode = if (resultCode == 915 || resultCode == 916) resultCode else 1
            onFail(error)
            return

        } catch (exception: RpcException) {
            // Exactly one of the two exception variables is non-null after either catch, which the
            // branch below relies on.
            e = null
            rpcException = exception
        } catch (throwable: Exception) {
            rpcException = null
            e = throwable
        }

        if (rpcException != null) {
            logger.error("request $mRpcName rpc exception", rpcException)
            error.errorCode = 2
            error.errorMsg = rpcException.msg
            error.rpcCode = rpcException.code
        } else {
            logger.error("request $mRpcName exception", e)
            // A proxy call made through `Method.invoke` wraps a thrown `RpcException`. Unwrapping
            // it gives errorCode 2 with the server message and code, the same as a direct
            // `RpcException`.
            if (e is InvocationTargetException && e.targetException is RpcException) {
                val rpcE = e.targetException as RpcException
                error.errorCode = 2
                error.errorMsg = rpcE.msg
                error.rpcCode = rpcE.code
            } else {
                // errorCode 3 covers every other exception, including reflection and cast errors
                // from the result checks above.
                error.errorCode = 3
            }
        }

        // The single failure exit shared by both exception paths.
        onFail(error)
        return
    }

    fun showLoading() {
        if (mLoading == null) {
            return
        }
        // On the main thread the loading is shown immediately; elsewhere `displayLoading` is
        // posted as a UI task.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            this.mLoading!!.showLoading()
        } else {
            this.mTaskExecutor.with(TaskType.UI).execute { displayLoading(this) }
        }
    }

    fun hideLoading() {
        if (mLoading == null) {
            return
        }
        // Always posted, even from the main thread. This keeps the dismiss ordered after a show
        // that was itself posted.
        this.mTaskExecutor.with(TaskType.UI).execute { dismissLoading(this) }
    }

    companion object {
        // Bodies of the tasks posted above (also the chat/conversation/task pieces' entry points).
        @JvmStatic fun notifyFailMain(req: RpcReq<*>, error: RpcError) { if (!req.isCancel()) req.mRpcCallback?.onFail(error) }
        @JvmStatic fun notifyFailIo(req: RpcReq<*>, error: RpcError) { if (!req.isCancel()) req.mRpcCallback?.onFail(error) }
        @JvmStatic fun notifySuccessMain(req: RpcReq<*>, res: Any, isCache: Boolean) { if (!req.isCancel()) req.mRpcCallback?.onSuccess(res, isCache) }
        @JvmStatic fun notifySuccessIo(req: RpcReq<*>, res: Any, isCache: Boolean) { if (!req.isCancel()) req.mRpcCallback?.onSuccess(res, isCache) }
        @JvmStatic fun <RES> invokeRequest(req: RpcReq<*>, callback: RpcCallback<RES>) = req.invoke(callback)
        /**
         * Runs as a posted UI task that `showLoading` queued after it saw a non-null `mLoading`.
         */
        @JvmStatic fun displayLoading(req: RpcReq<*>) { req.mLoading!!.showLoading() }

        /**
         * Clearing `mLoading` makes later `hideLoading` calls return early. A dismiss already
         * queued finds null and does nothing thanks to the safe call.
         */
        @JvmStatic fun dismissLoading(req: RpcReq<*>) = with(req) {
            mLoading?.hideLoading()
            mLoading = null
            logger.info("request $mRpcName hideLoading time ${System.currentTimeMillis() - mStartAllTime}")
        }

        /**
         * Filled once when the companion is initialized and only read afterwards. If two methods
         * share an operation name, the one registered later replaces the earlier.
         */
        private val RPC_METHOD = HashMap<String, Method>()

        // 游客模式禁止调用的接口
        private val GUEST_BLOCK_LIST = setOf(
            "alipay.cognicore.chat.history.session.query",
            "alipay.cognicore.chat.history.query",
            "alipay.cognicore.user.queryUserBaseInfo",
            "alipay.cognicore.flashapp.info.query",
            "alipay.cognicore.flashapp.history.query"
        )

        /**
         * Scans the public methods of each registered RPC interface and skips any that lack an
         * `OperationType` annotation.
         */
        init {
            for (rpcClass in Rpc.RPC_CLASS_LIST) {
                for (method in rpcClass.methods) {
                    val operationType = method.getAnnotation(
                        OperationType::class.java
                    ) ?: continue

                    RPC_METHOD[operationType.value] = method
                }
            }
        }
    }
}
