/*
 * Offers two inline reified helpers: one finds a MicroService in the application's micro
 * application context by the class name of T, and the other runs JsonParser on a nullable string
 * through PushAppUtils.safetyRunTask.
 */
package com.alipay.mobile.rome.pushservice.utl

import android.support.annotation.Keep
import app.push.json.JsonParser
import com.alipay.mobile.framework.AlipayApplication
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.MicroService
import com.alipay.pushsdk.util.PushAppUtils

@MpaasClassInfo(BundleName = "android-phone-wallet-pushservice",
    ExportJarName = "api", Level = "base-component",
    Product = "PUSH")
@Keep
object PushAppCompatUtils {
    @JvmStatic
    inline fun <reified T : MicroService> findMicroService(): T? {
        return AlipayApplication.getInstance()
            .microApplicationContext
            .findServiceByInterface(T::class.java.name)
    }

    @JvmStatic
    inline fun <reified T> String?.toJsonObject(): T? {
        // Because T is reified, this cast is checked at run time, so a non-null result of the
        // wrong type throws ClassCastException.
        return PushAppUtils.safetyRunTask(JsonParser(this, 1), null) as T?
    }
}
