/*
 * Declares the provider side of the UserGrowth ability: a subclass of this lifecycle base
 * implements the tip and app-version query operations, whose names match the method names
 * UserGrowth forwards, and each receives the TeclaContext.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

@MpaasClassInfo(BundleName = "multiplatform-phone-user_growth_api", ExportJarName = "api", Level = "product", Product = "新沉流增长")
abstract class UserGrowthAbility: TeclabilityLifecycle() {
    abstract fun showNewUserVersionAddHomeTip(context: TeclaContext, params: UserGrowthNewUserVersionAddHomeTipModel): Unit

    abstract fun queryAppVersionsSync(context: TeclaContext): UserGrowthQueryAppVersionsResult
}
