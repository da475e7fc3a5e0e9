/*
 * Declares the dark-mode ability: read the current setting as a DarkModeType, ask whether dark
 * mode is supported, and change it with DarkModeSetParams; results return directly.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

/** The app's dark-mode setting. */
abstract class DarkModeAbility : TeclabilityLifecycle() {
    abstract fun getDarkModeSetting(context: TeclaContext): DarkModeType

    abstract fun getSupportDarkMode(context: TeclaContext): Boolean

    abstract fun setDarkMode(context: TeclaContext, params: DarkModeSetParams)
}
