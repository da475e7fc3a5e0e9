/*
 * Declares the user-model ability a platform implements: two synchronous reads, a synchronous tag
 * write returning a Boolean, and a version update whose outcome arrives through the given
 * listener.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

/** The user-model tags and their version. */
abstract class UserModelServiceAbility : TeclabilityLifecycle() {
    abstract fun getUserModelTag(context: TeclaContext): List<String>

    abstract fun getUserModelVersion(context: TeclaContext): String

    abstract fun setUserModelTag(context: TeclaContext, params: UserModelServiceUserModelTagParams): Boolean

    abstract fun updateUserModelVersion(context: TeclaContext, params: UserModelServiceUserModelVersionParams, callback: UserModelServiceUpdateUserModelVersionEvent)
}
