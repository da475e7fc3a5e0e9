/*
 * Declares an abstract class with no members of its own, so everything it offers is inherited from
 * TeclabilityLifecycle.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Product = "tecla", Level = "framework")
abstract class CommunityAbility : TeclabilityLifecycle() {

}
