/*
 * RpcReqRes wraps a base RPC request with chainable settings for caching, response scheduler and
 * loading display, each returning this so calls can be chained. request() starts the call through
 * request2 and returns an RpcRequestCallback holder, to which the caller then attaches success and
 * error handlers. A result that arrives on the main thread runs its handler inline. Otherwise the
 * result is queued on the RPC task executor through dispatchSuccess or dispatchFail. Handlers are
 * read only when a result is delivered, so a result that comes before a handler is attached is
 * dropped.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import android.content.Context
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.task.api.TaskType
import kotlin.DeprecationLevel
import kotlin.jvm.JvmName

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RpcReqRes<REQ, RES>(mRpcName: String, mReq: REQ?) : RpcReq<REQ>(mRpcName, mReq) {

    /**
     * 缓存本次请求结果
     */
    fun cache(): RpcReqRes<REQ, RES> = cache(true)

    /**
     * 是否缓存本次请求结果
     *
     * @param isCache 是否需要缓存
     */
    fun cache(isCache: Boolean): RpcReqRes<REQ, RES> {
        setMCache(isCache)
        return this
    }

    /**
     * 设置缓存的回调函数
     *
     * @param callback 回调函数
     */
    fun cache(callback: (() -> RES?)?): RpcReqRes<REQ, RES> {
        setMCacheCallback(callback)
        return this
    }

    fun observeOn(type: Scheduler): RpcReqRes<REQ, RES> {
        setMResponseScheduler(type)
        return this
    }

    /**
     * The returned holder is empty at first; it is filled by chaining onSuccess and onError on it
     * after this call returns.
     */
    fun request(): RpcRequestCallback<RES> {
        val callback = RpcRequestCallback<RES>()
        this.request2(object : RpcCallback<RES>() {
            override fun onFail(error: RpcError) {
                super.onFail(error)
                // 非主线程时交给 RPC 任务执行器回调
                if (Thread.currentThread() != Looper.getMainLooper().thread) {
                    // Off the main thread the handler is queued on the RPC task executor; the
                    // return keeps it from also running inline.
                    getMTaskExecutor().with(TaskType.RPC).execute(Runnable { dispatchFail(callback, error) })
                    return
                }
                // On the main thread the handler runs at once; with no handler set, the error goes
                // nowhere.
                callback.onErrorCallback?.invoke(error)
            }

            override fun onSuccess(t: RES) {
                // Unlike onFail, no base handling runs before the result is passed on.
                if (Thread.currentThread() != Looper.getMainLooper().thread) {
                    getMTaskExecutor().with(TaskType.RPC).execute(Runnable { dispatchSuccess(callback, t) })
                    return
                }
                callback.onSuccessCallback?.invoke(t)
            }
        })
        return callback
    }

    @JvmName("request2")
    fun request2(rpcCallback: RpcCallback<RES>) {
        // This calls the base request directly, so it never goes through the hidden override
        // below.
        super.request(rpcCallback)
    }

    /**
     * Same request with a lambda (FooterItemViewDelegate, LiveCallHistoryComponent): it gets the result, or null
     * after RpcCallback's own failure handling.
     */
    fun request2(callback: Rpc.Callback<RES>) {
        request2(object : RpcCallback<RES>() {
            override fun onSuccess(t: RES) = callback.invoke(t)
            override fun onFail(error: RpcError) {
                super.onFail(error)
                callback.invoke(null)
            }
        })
    }

    /**
     * HIDDEN keeps this generic base entry point out of Kotlin callers, leaving request() and
     * request2 as the ways in.
     */
    @Deprecated("Use childMethod instead", level = DeprecationLevel.HIDDEN)
    override fun <RES> request(rpcCallback: RpcCallback<RES>) {
        super.request(rpcCallback)
    }

    fun cancel() {
        // The cancel flag is set while holding the base class lock.
        synchronized(lock) {
            setCancel(true)
        }
    }

    override fun loading(context: Context?, content: String?, mask: Boolean): RpcReqRes<REQ, RES> {
        // The return type is narrowed so that chaining can continue with cache, observeOn and
        // request.
        super.loading(context, content, mask)
        return this
    }

    override fun loadingAtOnce(
        context: Context?,
        content: String?,
        mask: Boolean
    ): RpcReqRes<REQ, RES> {
        super.loadingAtOnce(context, content, mask)
        return this
    }

    companion object {
        // Bodies of the posted result tasks above (also the chat/conversation/task pieces' entry points).
        @JvmStatic fun dispatchFail(callback: RpcRequestCallback<*>, error: RpcError) {
            callback.onErrorCallback?.invoke(error)
        }

        @JvmStatic fun <R> dispatchSuccess(callback: RpcRequestCallback<R>, result: R) {
            callback.onSuccessCallback?.invoke(result)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class RpcRequestCallback<R> {
        /**
         * Both fields stay mutable because they are read at delivery time.
         */
        var onErrorCallback: ((error: RpcError) -> Unit)? = null
        var onSuccessCallback: ((data: R) -> Unit)? = null

        /**
         * Each call replaces the earlier handler, so only the last handler set is invoked.
         */
        fun onError(callback: ((error: RpcError) -> Unit)): RpcRequestCallback<R> {
            this.onErrorCallback = callback
            return this
        }

        fun onSuccess(callback: ((data: R) -> Unit)): RpcRequestCallback<R> {
            this.onSuccessCallback = callback
            return this
        }
    }
}
