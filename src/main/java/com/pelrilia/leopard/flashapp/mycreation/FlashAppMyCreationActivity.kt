package com.pelrilia.leopard.flashApp.mycreation

import android.os.Bundle
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * The "my creation" page (route flashAppMyCreation). Holds what its listener pieces read: the
 * page logger and the login-success receiver that finishes the page once the user signs in.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppMyCreationActivity : AppCompatActivity() {

    val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppMyCreationActivity")

    private var loginSuccessToFinishReceiver: FlashAppLoginSuccessReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.info("onCreate")
        super.onCreate(savedInstanceState)
    }

    fun unregisterLoginSuccessToFinishReceiver() {
        val receiver = loginSuccessToFinishReceiver ?: return
        loginSuccessToFinishReceiver = null
        runCatching { unregisterReceiver(receiver) }
            .onFailure { logger.error("unregisterLoginSuccessToFinishReceiver failed: ${it.message}") }
    }

    override fun onDestroy() {
        unregisterLoginSuccessToFinishReceiver()
        super.onDestroy()
    }
}
