/*
 * Declares the deleteApp contract that an implementation must supply on top of the
 * TeclabilityLifecycle base, using the same params and callback types as the callee plus an
 * explicit TeclaContext.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformapp_kmp", ExportJarName = "api", Level = "product", Product = "宫格&更多")
abstract class UsualManagerServiceAbility: TeclabilityLifecycle() {
        
    abstract fun deleteApp(context: TeclaContext, params: UsualManagerServiceDeleteAppParams, callback: UsualManagerServiceDeleteAppResultEvents)
        
}
