/*
 * Models a long-press outcome as a closed set of three results, so a when over it can cover every
 * case without an else branch.
 */
package com.alipay.multiplatform.kmp.widgets.antui.interaction

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange

/**
 * 长按动作结果
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public sealed class LongPressResult {
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
    object Canceled : LongPressResult()

    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
    object Success : LongPressResult()

    /**
     * This is the only case that carries data: it holds the pointer change from the final up
     * event, so each result is a new instance rather than a shared object.
     */
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
    class Released(val finalUpChange: PointerChange) : LongPressResult()
}
