/*
 * Adds one lazily built coroutine scope to the androidx LifecycleRegistry. The getter returns the
 * cached scope, or builds one and publishes it by compare-and-set; only the thread that wins the
 * swap calls register(), and a loser loops to return the winner's scope.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.lifecycle

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.lifecycle.LifecycleOwner as r
import androidx.lifecycle.LifecycleRegistry as t

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
internal class IJKLifecycleRegistry(
    provider: r
) : t(provider) {

    /**
     * Starts empty and is only ever set by the compare-and-set, so every later read returns the
     * same scope.
     */
    private val mInternalScopeRef = AtomicReference<IJKLifecycleCoroutineScope>()

    val coroutineScope: IJKLifecycleCoroutineScope
        get() {
            while (true) {
                val existing = mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
                if (existing != null) {
                    return existing
                }
                val newScope = LifecycleCoroutineScopeImpl(
                    this,
                    SupervisorJob() + Dispatchers.Main.immediate
                )
                if (mInternalScopeRef.compareAndSet(null, newScope)) {
                    newScope.register()
                    return newScope
                }
            }
        }
}
