/*
 * Supplies the text scale factor for font sizing from a System ability, which is built lazily from
 * a TeclaContext. The scaleTextSize getter reads the current textSize result and logs an error if
 * the read failed. It then reads the value anyway and returns its scaleByGear, or 1.0 when that is
 * null. registerScaleListener subscribes to text size changes and forwards each new scaleByGear,
 * or 1.0, to the caller's callback.
 */
package com.alipay.multiplatform.kmp.framework.excutor.fontScale

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.e
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla_interface.callee.System
import com.alipay.multiplatform.common.tecla_interface.callee.SystemChangeTextSizeEvents
import com.alipay.multiplatform.common.tecla_interface.callee.SystemTextSize
import com.alipay.multiplatform.kmp.widgets.antui.excutor.fontScale.FontScaleExecutor

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class ProxyFontScaleExecutor : FontScaleExecutor {
    /**
     * Created on first access; the lazy ability below reads it, so both are built together on
     * first use.
     */
    val context: TeclaContext by lazy { TeclaContext("default", "default") }
    /**
     * A single instance shared by the scaleTextSize getter and every registered listener.
     */
    val ability: System by lazy { System.createAbility(context) }

    override val scaleTextSize: Double
        get() {
            ability.textSize.let {
                if (it.isFailure()) {
                    // A failed result is asserted to carry an error. The logged text falls back
                    // from errorMessage to message and then to an empty string.
                    val error = it.error()!!
                    Logger.e("getScaleTextSize", (error.errorMessage ?: error.message ?: ""))
                }
                // For example, a scaleByGear of 1.2 is returned as 1.2, and a null scaleByGear
                // gives 1.0.
                val currentTextSize = it.value()
                return currentTextSize.scaleByGear ?: 1.0
            }
        }


    override fun registerScaleListener(updateScaleCallback: (Double) -> Unit) {
            // Each call adds a new listener, and nothing here removes one.
            ability.addListenerForChangeTextSize(object : SystemChangeTextSizeEvents {
                override fun onChangeTextSize(result: SystemTextSize) {
                    updateScaleCallback(result.scaleByGear ?: 1.0)
                }
                // Errors are only logged, and the callback is not called for them.
                override fun onError(error: TeclaErrorResult) {
                    Logger.e("registerScaleListener",  (error.errorMessage ?: error.message ?: ""))
                }
            })
    }
}
