/*
 * Declares the screenShot operation a platform implements; it takes a context and parameters and
 * answers through a ScreenShotEvent callback instead of a return value.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

/** Captures the top page as an image. */
abstract class ScreenShotAbility : TeclabilityLifecycle() {
    abstract fun screenShot(context: TeclaContext, params: ScreenShotParams, callback: ScreenShotEvent)
}
