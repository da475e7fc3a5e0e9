/*
 * Top-level helpers that reach the application context through LauncherApplicationAgent. They give
 * the Application, its Resources and the screen size in pixels, and report whether the active
 * network has internet capability.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")

package com.pelrilia.leopard.lensdetail.extension

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo

fun app() = LauncherApplicationAgent.getInstance().baseContext.applicationContext as Application

fun isNetworkAvailable(): Boolean {
    val cm = app().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Both system calls go through DexAOPEntry proxies. A null capabilities result turns into
    // false through the elvis operator.
    return DexAOPEntry.android_net_ConnectivityManager_getNetworkCapabilities_proxy(cm, DexAOPEntry.android_net_ConnectivityManager_getActiveNetwork_proxy(cm))?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
}

fun resources(): Resources = LauncherApplicationAgent.getInstance().baseContext.applicationContext.resources

/**
 * The display metrics are read fresh on every call instead of being cached, and the width below
 * works the same way.
 */
fun screenHeight(): Int = LauncherApplicationAgent.getInstance().baseContext.applicationContext.resources.displayMetrics.heightPixels

fun screenWidth(): Int = LauncherApplicationAgent.getInstance().baseContext.applicationContext.resources.displayMetrics.widthPixels
