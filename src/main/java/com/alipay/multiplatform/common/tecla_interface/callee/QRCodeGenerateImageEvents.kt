/*
 * Listener with one onCallback method; QRCodeAbility.generateImageFromCode takes it as its
 * callback for a QRCodeGenerateImageRet.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-common-mpaas_teclability_interface", Level = "framework", Product = "tecla")
interface QRCodeGenerateImageEvents: ITeclaEvent {
    fun onCallback(result: QRCodeGenerateImageRet)
}
