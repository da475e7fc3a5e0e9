/*
 * Coroutine scope bound to a Lifecycle; the internal constructor lets only this module subclass
 * it, as LifecycleCoroutineScopeImpl does.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.lifecycle

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle as k

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
abstract class IJKLifecycleCoroutineScope internal constructor() : CoroutineScope {
    internal abstract val lifecycle: k
}
