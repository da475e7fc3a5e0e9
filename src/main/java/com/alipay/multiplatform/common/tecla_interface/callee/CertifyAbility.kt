package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

/** The account-certify ability (Tecla name "Certify"): init a certify flow, then run it; results come through the events. */
abstract class CertifyAbility : TeclabilityLifecycle() {
    abstract fun accountCertifyInit(context: TeclaContext, params: CertifyInitParams, callback: CertifyInitResultCallbackEvents)

    abstract fun doAccountCertify(context: TeclaContext, params: CertifyProcessParams, callback: CertifyProcessResultCallbackEvents)
}
