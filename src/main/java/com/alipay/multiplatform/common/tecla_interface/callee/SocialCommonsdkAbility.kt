package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

/** Contact and group lists of the social SDK, answered through the list events. */
abstract class SocialCommonsdkAbility : TeclabilityLifecycle() {
    abstract fun getSocialContactList(context: TeclaContext, callback: SocialCommonsdkContactModelListEvents)
    abstract fun getSocialGroupList(context: TeclaContext, callback: SocialCommonsdkGroupModelListEvents)
}
