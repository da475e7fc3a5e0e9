@file:JvmName("IJKLifecycleRegistryKt")
@file:MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")

package com.pelrilia.aijk.android.ijkbiz.api.widget.lifecycle

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.lifecycle.LifecycleOwner as r

private const val TAG = "IJKLifecycleRegistry"

// 将 LifecycleOwner 的 lifecycle 向下转型, 如果失败的话, 就新建一个 LifecycleCoroutineScopeImpl,  属于兼容处理
public val r.lifecycleScope: IJKLifecycleCoroutineScope
    get() {
        val lifecycle = lifecycle
        // Only IJKLifecycleRegistry caches its scope; every other lifecycle gets a new scope on
        // each read, registered so that it is cancelled when the lifecycle is destroyed.
        if (lifecycle is IJKLifecycleRegistry) {
            return lifecycle.coroutineScope
        } else {
            return LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate).also { it.register() }
        }
    }
