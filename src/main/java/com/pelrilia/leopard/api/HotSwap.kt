/*
 * In debuggable builds only, loads the LayoutCast class by reflection and calls its static init or
 * bundle class-loader patch method; in other builds each call does nothing. Every reflective
 * failure, including the class being absent, is caught and dropped, so callers never see an
 * exception from these methods.
 */
package com.pelrilia.leopard.api

import android.content.Context

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.PackageUtils

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object HotSwap {
    /**
     * 初始化LayoutCast热更新模块
     */
    fun init(context: Context) {
        if (PackageUtils.isDebuggable()) {
            try {
                val classLoader = context.applicationContext.classLoader
                val layoutCastClass = Class.forName("com.github.mmin18.layoutcast.LayoutCast", true, classLoader)
                try {
                    // Tries the two-argument init(Context, boolean) with false first, and falls
                    // back to init(Context) only when that signature is not found.
                    layoutCastClass
                        .getMethod("init", Context::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, context, false)
                } catch (noSuch: NoSuchMethodException) {
                    layoutCastClass.getMethod("init", Context::class.java).invoke(null, context)
                }
            } catch (t: Throwable) {
            }
        }
    }

    fun patchBundleClassLoader(bundleClassLoader: ClassLoader?, hostContext: Context?) {
        if (PackageUtils.isDebuggable()) {
            try {
                if (bundleClassLoader == null || hostContext == null) {
                    return
                }
                // The class is resolved through the host application's loader, while the bundle
                // loader is only passed as the argument; a null host loader ends the call quietly.
                val hostClassLoader = hostContext.applicationContext.classLoader ?: return
                val layoutCastClass = Class.forName("com.github.mmin18.layoutcast.LayoutCast", true, hostClassLoader)
                layoutCastClass
                    .getMethod("patchBundleClassLoader", ClassLoader::class.java)
                    .invoke(null, bundleClassLoader)
            } catch (t: Throwable) {
            }
        }
    }
    
    fun initBundleClassLoaders(bootClassLoader: ClassLoader?, appCtx: Context?) {
    }
}
