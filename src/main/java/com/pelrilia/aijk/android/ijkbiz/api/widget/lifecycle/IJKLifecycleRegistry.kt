package com.pelrilia.aijk.android.ijkbiz.api.widget.lifecycle

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.atomic.AtomicReference
import x.n6.f1
import x.n6.y2
import x.q4.r
import x.q4.t

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
internal class IJKLifecycleRegistry(
    provider: r
) : t(provider) {

    /**
     * Empty until coroutineScope is first read; set once and never cleared here.
     */
    private val mInternalScopeRef = AtomicReference<IJKLifecycleCoroutineScope>()

    val coroutineScope: IJKLifecycleCoroutineScope
        get() {
            // Lock-free lazy creation: if another thread sets the reference first, compareAndSet
            // fails, the loop repeats and returns that thread's scope.
            while (true) {
                val existing = mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
                if (existing != null) {
                    return existing
                }
                val newScope = LifecycleCoroutineScopeImpl(
                    this,
                    y2.b(null, 1, null) + f1.c().immediate
                )
                // Only the winning scope is registered, so register runs at most once per
                // registry.
                if (mInternalScopeRef.compareAndSet(null, newScope)) {
                    newScope.register()
                    return newScope
                }
            }
        }
}
