/*
 * Listener with a single onResult method that hands a DowngradeResult to the caller as an
 * ITeclaEvent.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-common-mpaas_teclability_interface", Level = "framework", Product = "tecla")
interface DowngradeResultEvents: ITeclaEvent {
    fun onResult(result: DowngradeResult)
}
