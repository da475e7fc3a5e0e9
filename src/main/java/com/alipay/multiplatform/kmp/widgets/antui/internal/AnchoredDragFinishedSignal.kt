/*
 * A CancellationException subclass with an empty message, so coroutine code that throws it is
 * handled as cancellation, not as a crash.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.CancellationException

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    Level = "product",
    ExportJarName = "unknown",
    Product = ":multiplatform-common-kmp_framework_ui"
)
internal class AnchoredDragFinishedSignal : CancellationException("")
