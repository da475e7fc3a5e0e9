/*
 * Defines one link of an interceptor chain: each step reads a shared context, derives the request
 * from it, and calls proceed to run the next interceptor and get its RpcResult.
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcRequestContext
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product",
    Product = "内容KMP基础框架")
interface IRpcChain {
    
    /**
     * 获取调用上下文
     * 这是链条中传递的数据对象
     */
    val context: Any
    
    /**
     * 获取原始请求对象
     */
    val request: Any
        get() {
            // Any context that is not an RpcRequestContext, a Map included, is returned as the
            // request itself.
            return when (val ctx = context) {
                is RpcRequestContext -> ctx.requestBody
                else -> ctx
            }
        }
    
    /**
     * 执行链中的下一个拦截器
     * @return 处理结果
     */
    suspend fun proceed(): RpcResult<*>
}
