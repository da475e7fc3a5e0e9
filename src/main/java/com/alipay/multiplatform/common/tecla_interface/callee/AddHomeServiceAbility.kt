/*
 * Declares the abstract add-to-home ability that an implementation must provide, taking the Tecla
 * context, the add-home parameters and the event callback that receives the result.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformapp_kmp", ExportJarName = "api", Level = "product", Product = "宫格&更多")
abstract class AddHomeServiceAbility : TeclabilityLifecycle() {

    abstract fun teclaAddToHome(context: TeclaContext, params: AddHomeServiceAddHomeParams, callback: AddHomeServiceAddHomeResultEvents)
    
}
