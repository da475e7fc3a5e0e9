/*
 * Runs a service call on a background thread pool and reports its outcome through a one-shot
 * callback object. request gets a proxy from AlipayServiceFactory, runs the caller's block on that
 * proxy off the calling thread, and then reads the response's fields by reflection. A public
 * success field equal to true counts as success. Otherwise the resultCode and resultMsg fields are
 * copied into an RpcError. RpcCallback keeps the first outcome and the registered handlers under
 * its own lock, so handlers can be attached before or after the call completes.
 */
package com.pelrilia.leopard.middleware.api.util

import android.os.Handler
import android.os.Looper

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.middleware.api.service.AlipayServiceFactory

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
object RpcHelper {

    private val logger: Logger = LoggerImpl().tag("MID_RpcHelper")
    /**
     * Shared by every RpcCallback instance to post deliveries onto the main looper when
     * observeOnMain was called.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 发起RPC请求
     * @param clazz 服务接口类
     * @param block 在服务代理上执行的请求
     */
    fun <T, R> request(
        clazz: Class<T>,
        block: (T) -> R
    ): RpcCallback<R> {
        // 1. 获取 RPC 服务代理
        val serviceProxy = AlipayServiceFactory.getRpcProxy(clazz)
        // One RpcError serves every path of this request, so later steps overwrite its resultMsg,
        // and data keeps the raw response even when the call fails.
        val e = RpcError<R>()
        // The callback returned here is already completed, so an onError attached afterwards runs
        // at once on the caller's thread unless observeOnMain was chained before it.
        if (serviceProxy == null) {
            val callback = RpcCallback<R>()
            e.resultMsg =  "Failed to get RPC proxy for ${clazz.simpleName}"
            logger.error(e.resultMsg)
            callback.setError(e)
            return callback
        }

        // 2. 创建回调对象
        val callback = RpcCallback<R>()

        // 3. 执行 RPC 请求
        ThreadUtil.runByThreadPoolExecutor {
            // Any Throwable from the block, from reflection or from logging ends up here and is
            // reported as an error, with "Unknown error" when it has no message.
            try {
                // 4. 调用 RPC 方法
                val response = block(serviceProxy)

                e.data = response
                logger.info("rpc request response: ${JSON.toJSONString(response)}")

                // 5. 处理响应结果
                if (response == null) {
                    logger.error("response is null")
                    e.resultMsg = "response is null"
                    callback.setError(e)
                    return@runByThreadPoolExecutor;
                }

                // 5.1 取到response里面的success参数，为true表示成功
                // 反射获取 success 字段
                for (field in response::class.java.fields) {
                    if (field.name == "success") {
                        var success = field.get(response)
                        if (success == null) {
                            logger.error("success is null")
                            e.resultMsg = "success is null"
                            break;
                        }
                        if (success is Boolean && success == true) {
                            logger.info("rpc request success")
                            callback.setSuccess(response)
                            return@runByThreadPoolExecutor
                        }
                    }
                }
                // 5.2 取到response里面的resultCode和resultMsg, 组装为errorCode和errorMsg
                // 反射获取 resultCode 和 resultMsg 字段
                for (field in response::class.java.fields) {
                    if (field.name == "resultCode") {
                        var errorCode = field.get(response)
                        if (errorCode is Int) {
                            logger.error("rpc request failed, errorCode: $errorCode")
                            e.resultCode = errorCode
                        }
                    } else if (field.name == "resultMsg") {
                        var errorMsg = field.get(response)
                        if (errorMsg == null) {
                            logger.error("resultMsg is null")
                            e.resultMsg = "resultMsg is null"
                        }
                        if (errorMsg is String && errorMsg.length > 0) {
                            logger.error("rpc request failed, errorMsg: $errorMsg")
                            e.resultMsg = errorMsg
                        }
                    }
                }
                // 6. 回调错误
                callback.setError(e)
            } catch (t: Throwable) {
                logger.error("rpc request exception: ${t.message}", t)
                e.resultMsg = t.message ?: "Unknown error"
                callback.setError(e)
            }
        }

        // The callback is returned at once, normally before the block has run, so the outcome
        // reaches handlers later.
        return callback
    }

    /**
     * 简化的 Callback
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
    class RpcCallback<T> {
        private var result: T? = null
        private var error: RpcError<T>? = null
        /**
         * Makes completion one-shot: only the first setSuccess or setError call is kept, and later
         * calls are dropped.
         */
        private var isCompleted = false
        private var isMainThreadBack = false
        /**
         * Each handler slot holds one callback, so a second onSuccess or onError replaces the
         * first one that is still waiting.
         */
        private var successCallback: ((T) -> Unit)? = null
        private var errorCallback: ((RpcError<T>) -> Unit)? = null

        /**
         * Only deliveries that happen after this flag is set go through the main handler, so it
         * belongs at the start of the chain.
         */
        fun observeOnMain(): RpcCallback<T> {
            synchronized(this) {
                this.isMainThreadBack = true
            }
            return this
        }

        fun onSuccess(callback: (T) -> Unit): RpcCallback<T> {
            synchronized(this) {
                // If the call already succeeded, the handler runs now (or is posted to the main
                // thread). Otherwise it is stored for setSuccess to invoke.
                if (isCompleted && error == null) {
                    result?.let {
                        if (isMainThreadBack) {
                            mainHandler.post { callback(it) }
                        } else {
                            // A direct call runs on the current thread while this object's lock is
                            // held.
                            callback(it)
                        }
                    } ?: run {
                        successCallback = callback
                    }
                } else {
                    successCallback = callback
                }
            }
            return this
        }

        fun onError(callback: (RpcError<T>) -> Unit): RpcCallback<T> {
            synchronized(this) {
                // After completion, an outcome that carries an error is delivered here right away.
                // Before completion, the handler waits in errorCallback.
                if (isCompleted) {
                    error?.let {
                        if (isMainThreadBack) {
                            mainHandler.post { callback(it) }
                        } else {
                            callback(it)
                        }
                    } ?: run {
                        errorCallback = callback
                    }
                } else {
                    errorCallback = callback
                }
            }
            return this
        }

        fun setSuccess(value: T) {
            synchronized(this) {
                if (!isCompleted) {
                    result = value
                    isCompleted = true
                    successCallback?.let {
                        if (isMainThreadBack) {
                            mainHandler.post { it(value) }
                        } else {
                            // Without observeOnMain the handler runs on the thread that calls
                            // setSuccess, which for request is a pool thread.
                            it(value)
                        }
                    }
                }
            }
        }

        fun setError(throwable: RpcError<T>) {
            synchronized(this) {
                if (!isCompleted) {
                    error = throwable
                    isCompleted = true
                    errorCallback?.let {
                        if (isMainThreadBack) {
                            mainHandler.post { it(throwable) }
                        } else {
                            it(throwable)
                        }
                    }
                }
            }
        }
    }
}
