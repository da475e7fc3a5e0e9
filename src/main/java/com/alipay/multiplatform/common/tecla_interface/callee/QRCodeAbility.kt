/*
 * Abstract QR code capability built on TeclabilityLifecycle. Neither operation returns a value.
 * Each takes a TeclaContext and a parameter object and reports its result through the callback it
 * is given.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-common-mpaas_teclability_interface", Level = "framework", Product = "tecla")
abstract class QRCodeAbility: TeclabilityLifecycle()
{
    abstract fun generateImageFromCode(context: TeclaContext, params: QRCodeGenerateImageParam, callback: QRCodeGenerateImageEvents)

    abstract fun generateTripCode(context: TeclaContext, params: QRCodeMakeCodeParam, callback: QRCodeMakeCodeEvent)
}
