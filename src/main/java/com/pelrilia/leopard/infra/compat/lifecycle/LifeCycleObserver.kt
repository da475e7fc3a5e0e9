/*
 * Declares the callbacks a lifecycle observer implements: Activity-style lifecycle events plus the
 * new-intent, back-press and key-down hooks it inherits. Process foreground and background changes
 * in this package drive only onStart, onResume, onPause and onStop.
 */
package com.pelrilia.leopard.infra.compat.lifecycle

import android.content.Intent
import android.content.res.Configuration
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.OnBackPressedListener
import com.pelrilia.leopard.infra.compat.app.OnKeyDownListener
import com.pelrilia.leopard.infra.compat.app.OnNewIntentListener

/**
 * 进程生命周期回调
 *
 */
@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration",
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration"
)
interface LifeCycleObserver : OnNewIntentListener, OnBackPressedListener, OnKeyDownListener {
    /**
     * 创建{Activity}
     */
    fun onCreate()

    /**
     * 销毁{Activity}
     */
    fun onDestroy()

    /**
     * On a move to background, every observer receives onPause before any observer receives
     * onStop.
     */
    fun onPause()

    fun onResume()

    fun onStart()

    fun onStop()

    fun onConfigurationChanged(configuration: Configuration)

    /**
     * data is nullable, so implementations must handle a result that carries no Intent.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    )
}
