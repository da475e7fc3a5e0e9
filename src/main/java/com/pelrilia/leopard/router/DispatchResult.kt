/*
 * Models a route dispatch as a sealed hierarchy with four outcomes, so a when over a result can
 * cover every case. A Success may carry a message. A Failure carries a code, a message and an
 * optional cause. An Intercepted result names the reason and the interceptor. A Pending result
 * holds an action that has not run yet.
 */
package com.pelrilia.leopard.router

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 跳转结果。
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
sealed class DispatchResult {

    /**
     * Only Success returns true. Failure, Intercepted and Pending all return false, so a Pending
     * result reports false even though nothing has failed.
     */
    fun isSuccess(): Boolean = this is Success

    /**
     * 路由跳转成功。
     *
     * @param message 额外的成功信息描述，可选。
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
    data class Success(
        val message: String? = null
    ) : DispatchResult()

    /**
     * 路由跳转失败，携带错误信息。
     *
     * @param errorCode    错误码。
     * @param errorMessage 错误描述。
     * @param throwable    底层异常，可选。
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
    data class Failure(
        val errorCode: Int,
        val errorMessage: String,
        val throwable: Throwable? = null
    ) : DispatchResult()

    /**
     * 路由被拦截。
     *
     * @param reason      拦截原因。
     * @param interceptor 触发拦截的拦截者。
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
    data class Intercepted(
        val reason: String,
        val interceptor: String
    ) : DispatchResult()

    /**
     * 路由暂未执行，携带待执行的动作。
     *
     * @param pendingAction 待执行动作。
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
    data class Pending(
        val pendingAction: () -> Unit
    ) : DispatchResult()
}
