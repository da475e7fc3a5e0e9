/*
 * Supplies the widget layer's coroutine scopes from the service thread pool: Default and Main each
 * return whatever AntScope hands back on every call, and the class keeps no state of its own.
 */
package com.alipay.multiplatform.kmp.framework.excutor.antScope

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.antScope.AntScopeExecutor
import kotlinx.coroutines.CoroutineScope

/**
 * AntScopeExecutor 的代理实现类。
 *
 * 该类通过代理的方式，实现了 AntScopeExecutor 的 Main 和 Default 方法，
 * 委托给了 AntScope 去实现。
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class ProxyAntScopeExecutor : AntScopeExecutor {
    override fun Default(): CoroutineScope {
        return com.alipay.multiplatform.kmp.service.threadpool.AntScope.Default()
    }

    override fun Main(): CoroutineScope {
        return com.alipay.multiplatform.kmp.service.threadpool.AntScope.Main()
    }
}
