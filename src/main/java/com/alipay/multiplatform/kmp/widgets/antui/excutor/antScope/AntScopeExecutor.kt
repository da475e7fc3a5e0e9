/*
 * The coroutine scopes that widget code launches its work in; the host supplies the
 * implementation.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.antScope

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope

/** Coroutine scopes the widgets launch their work in. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface AntScopeExecutor {
    fun Default(): CoroutineScope

    fun Main(): CoroutineScope
}
