/*
 * Listener passed to CertifyAbility.accountCertifyInit; the implementation reports the init result
 * through certifyInitResultCallback.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

interface CertifyInitResultCallbackEvents : ITeclaEvent {
    fun certifyInitResultCallback(result: CertifyInitResult)
}
