/*
 * Implements DefaultLifecycleObserver with an empty body for all six callbacks, so a subclass
 * overrides only the events it needs; the class is open and holds no state.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.lifecycle

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.lifecycle.DefaultLifecycleObserver as e_2
import androidx.lifecycle.LifecycleOwner as r

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
public open class IJKDefaultLifecycleObserver: e_2 {
    override fun onCreate(owner: r) {
    }

    override fun onStart(owner: r) {
    }

    override fun onResume(owner: r) {
    }

    override fun onPause(owner: r) {
    }

    override fun onStop(owner: r) {
    }

    override fun onDestroy(owner: r) {
    }
}
