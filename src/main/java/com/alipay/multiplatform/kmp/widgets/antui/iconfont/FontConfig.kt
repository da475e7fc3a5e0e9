/*
 * Reads an integer font setting once from the AB config when FontConfig is first accessed, logs
 * it, and exposes it through fontConfig.
 */
package com.alipay.multiplatform.kmp.widgets.antui.iconfont

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

/**
 * 字体配置
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object FontConfig {

    /**
     * mPaas AB配置值
     */
    private val fontConfigValue: Int? = try {
        val stringForAB = AUExecutorManager.config.getStringForAB("compose_fontConfig", "Font Config", "0")
        stringForAB.let {
            // An empty string becomes null and falls back to 1, and a non-numeric string throws in
            // toInt so the catch also yields 1. For example, "2" gives 2 and "" gives 1.
            if(it.isNotEmpty()){
                return@let it
            }else{
                return@let null
            }
        }?.toInt() ?: 1
    }catch (e:Throwable){
        AUExecutorManager.logger.e("Font Config", "FontConfig init, getConfigAB error, key=compose_fontConfig, error:${e.message}")
        1
    }

    init {
        AUExecutorManager.logger.d("Font Config", "FontConfig init, overScroll: $fontConfigValue ")
    }

    val fontConfig: Int?
        get() = fontConfigValue
}
