/*
 * Declares a Tecla event whose implementer receives the QR code outcome as a QRCodeCallBackResult
 * passed to makeCallback.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
interface QRCodeMakeCodeEvent : ITeclaEvent {
    fun makeCallback(result: QRCodeCallBackResult)
}
