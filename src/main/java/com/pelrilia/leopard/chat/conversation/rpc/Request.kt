/*
 * Binds an rpcName to RpcReq objects, built either from a ready request value or from a lambda
 * that fills a freshly created request.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.lang.reflect.ParameterizedType

/**
 * RPC 请求构造器：为指定 rpcName 生成带参数的 RpcReq。
 */
class Request internal constructor(private val rpcName: String) {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("Request")

    /**
     * 通过反射取得 consumer 的参数类型并用无参构造实例化，再交给 consumer 填充；
     * 失败时请求参数为 null。
     */
    fun <REQ> param(consumer: REQ.() -> Unit): RpcReq<REQ> {
        var data: REQ? = null
        try {
            // This reads the type argument of the lambda's first implemented interface, taken as
            // REQ, then creates it through its no-arg constructor; a type without one throws and
            // is caught below.
            val genericType = consumer::class.java.genericInterfaces[0]
            @Suppress("UNCHECKED_CAST")
            val instance = (genericType as ParameterizedType).actualTypeArguments[0].let {
                (it as Class<REQ>).getDeclaredConstructor().newInstance()
            }
            consumer.invoke(instance)
            data = instance
        } catch (e: Exception) {
            logger.error("param exception", e)
        }
        // After any exception data stays null, so the returned RpcReq carries a null request
        // instead of the call failing.
        return RpcReq(rpcName, data)
    }

    fun <REQ> param(req: REQ): RpcReq<REQ> = RpcReq(rpcName, req)
}
