/*
 * Listener passed to CertifyAbility.doAccountCertify; the implementation reports the certify
 * outcome through certifyProcessResultCallback.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

interface CertifyProcessResultCallbackEvents : ITeclaEvent {
    fun certifyProcessResultCallback(result: CertifyProcessResult)
}
