/*
 * Base activity that forwards each of its lifecycle callbacks as the matching event to a custom
 * registry, and returns that registry as its LifecycleOwner lifecycle. Every callback also logs
 * with the instance hash code, and onCreate makes the status and navigation bars immersive.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.activity

import android.os.Bundle

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity
import com.pelrilia.aijk.android.ijkbiz.api.util.debugLog
import com.pelrilia.aijk.android.ijkbiz.api.util.WindowExt.applyNavigationImmersed
import com.pelrilia.aijk.android.ijkbiz.api.util.WindowExt.applyStatusBarImmersed
import com.pelrilia.aijk.android.ijkbiz.api.widget.lifecycle.IJKLifecycleRegistry

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
open class IJKBaseActivity : BaseFragmentActivity(), LifecycleOwner {

    /**
     * Taken from the runtime class, so subclasses log under their own simple name rather than this
     * base class's name.
     */
    val TAG: String = javaClass.simpleName

    private val mLifecycleRegistry = IJKLifecycleRegistry(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        debugLog(TAG, "onCreate, hashcode = ${hashCode()}")
        //设置状态栏为沉浸式
        window?.applyStatusBarImmersed()
        // The null-checked calls skip both immersive steps when no window is attached.
        window?.applyNavigationImmersed()
        // Each event is forwarded after the super call, so the framework's own handling of that
        // step has already run.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStop() {
        super.onStop()
        debugLog(TAG, "onStop, hashcode = ${hashCode()}")
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onStart() {
        super.onStart()
        debugLog(TAG, "onStart, hashcode = ${hashCode()}")
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        debugLog(TAG, "onResume, hashcode = ${hashCode()}")
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        super.onPause()
        debugLog(TAG, "onPause, hashcode = ${hashCode()}")
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onDestroy() {
        debugLog(TAG, "onDestroy, hashcode = ${hashCode()}")
        // Unlike the other callbacks, ON_DESTROY is forwarded before super.onDestroy, so it
        // reaches the registry before the framework's teardown runs.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry

}
