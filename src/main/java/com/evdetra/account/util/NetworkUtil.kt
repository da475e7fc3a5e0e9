/*
 * Reports whether the active network claims internet capability, reading ConnectivityManager
 * through the launcher's application context.
 */
package com.evdetra.account.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 网络工具类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",ExportJarName = "api",Level = "product",Product = "登录")
object NetworkUtil {
    
    /**
     * 判断网络是否可用
     *
     * @return true 网络可用，false 网络不可用
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = (LauncherApplicationAgent.getInstance().baseContext.applicationContext as Application).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // With no active network, network is null and no capabilities come back, so the method
        // falls through to false.
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        capabilities?.let {
            // The capability means the network is expected to reach the internet, not that this
            // was validated.
            return it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        return false
    }
}
