/*
 * Gives every LifeCycleObserver method an empty body, so a subclass overrides only the events it
 * needs.
 */
package com.pelrilia.leopard.infra.compat.lifecycle

import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration",
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration"
)
abstract class SimpleLifeCycleObserver : LifeCycleObserver {

    override fun onNewIntent(intent: Intent) {}

    /**
     * Both Boolean hooks default to false, so a subclass that does not override them never reports
     * the event as handled.
     */
    override fun onBackPressed(): Boolean = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = false

    /**
     * ProcessLifeCycleCallback does not call onCreate or onDestroy.
     */
    override fun onCreate() {}

    override fun onDestroy() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onStart() {}

    override fun onStop() {}

    override fun onConfigurationChanged(configuration: Configuration) {}

    /**
     * Ignores every result, including one whose data Intent is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
    }
}
