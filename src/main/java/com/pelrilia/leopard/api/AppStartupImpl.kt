/*
 * Implements that startup service. On creation it first initializes the service loader. On the
 * main thread it then initializes the compat delegate directly; from any other thread it posts a
 * startup task to the main looper instead. The separate startup hook registers the clipboard share
 * tracker with the application.
 */
package com.pelrilia.leopard.api

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.routing.AppStartupTask
import com.pelrilia.leopard.share.sharetoken.ClipboardShareFragmentTracker
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class AppStartupImpl : AppStartup() {

    private var logger: Logger = LoggerImpl().tag("AppStartupImpl")

    override fun onCreate(params: Bundle?) {
        logger.info("onCreate")
        // Runs before the thread check, so the service loader is set up whichever thread creation
        // happens on.
        ServiceLoader.initialize()
        //是mainLooper线程
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initAppCompat()
        } else {
            val handler = Handler(Looper.getMainLooper())
            handler.post(AppStartupTask())
        }
    }

    override fun onDestroy(params: Bundle?) {}

    override fun onStartup() {
        ClipboardShareFragmentTracker.initialize(app())
    }

    companion object {
        @JvmStatic
        fun initAppCompat() {
            AppCompatDelegate.initialize(app())
        }
    }
}
