/*
 * Supplies the application-level coroutine scope as a single shared ScopeProvider object, which
 * keeps no scope of its own and asks ScopeManager for it on each access.
 */
package com.alipay.multiplatform.common.mpaas_content_api.coroutine.scope

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.coroutine.ScopeManager
import com.alipay.multiplatform.common.mpaas_content_api.coroutine.ScopeProvider
import kotlinx.coroutines.CoroutineScope

/**
 * 默认的ScopeProvider实现，使用global生命周期Scope（应用级别）
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_content_api",
    ExportJarName = "unknown",
    Level = "product",
    Product = "内容KMP基础框架"
)
/**
 * Because the getter is not cached, callers get whatever ScopeManager.getApplicationScope returns
 * at the moment they read scope.
 */
object DefaultScope : ScopeProvider {

    /**
     * 动态获取协程作用域（全局生命周期）
     */
    override val scope: CoroutineScope
        get() = ScopeManager.getApplicationScope()
}
