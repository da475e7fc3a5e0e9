/*
 * Binds a CertifyAbility implementation to the API info registered as "Certify". Both of its APIs
 * are asynchronous. dynamicExecute builds CertifyInitParams or CertifyProcessParams from the
 * request map. staticExecute runs the ability through asyncStaticExecute with a listener that
 * relays each result or error to the caller's TeclaCallback via onSuccessCallback or
 * onErrorCallback. Unlisted API names yield null.
 */
package com.alipay.multiplatform.common.tecla_interface.wrapper

import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaData
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaExecuteResult
import com.alipay.multiplatform.common.tecla.base.TeclabilityWrapper
import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyAbility
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyInitParams
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyInitResult
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyInitResultCallbackEvents
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyProcessParams
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyProcessResult
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyProcessResultCallbackEvents

/** Tecla binding of the "Certify" ability (accountCertifyInit, doAccountCertify), as the registry names it. */
class CertifyAbilityWrapper(impl: CertifyAbility) : TeclabilityWrapper<CertifyAbility>(impl) {
    init {
        // Fails with NullPointerException at construction when no "Certify" model is registered.
        apiInfoMap = TeclaApiInfoCenter.getAPIInfoModel("Certify")!!.apiInfoMap
    }

    override fun getWRAPPER_TAG(): String = "[Tecla]CertifyAbilityWrapper"

    /**
     * accountCertifyInit passes requestData as it is, while doAccountCertify needs an unchecked
     * cast to Map<String, Any>?, which checks no value types at runtime.
     */
    override fun dynamicExecute(api: String, context: TeclaContext, params: TeclaData, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "accountCertifyInit" -> dynamicExecute(context, api, { CertifyInitParams.createFromMap(params.requestData) }, callback)
            "doAccountCertify" -> dynamicExecute(context, api, { @Suppress("UNCHECKED_CAST") CertifyProcessParams.createFromMap(params.requestData as Map<String, Any>?) }, callback)
            else -> null
        }

    /**
     * The trailing callback!! is an argument, so it is evaluated before asyncStaticExecute runs: a
     * null callback throws NullPointerException before the ability is invoked. After that, the
     * callback!! calls inside the listeners cannot fail, since callback is a parameter and cannot
     * change.
     */
    override fun staticExecute(api: String, context: TeclaContext, params: ITeclaAPIEntity?, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "accountCertifyInit" -> asyncStaticExecute(context, api, params, {
                abilityImpl.accountCertifyInit(context, params as CertifyInitParams, object : CertifyInitResultCallbackEvents {
                    // Tags the forwarded result with the listener method's own name.
                    override fun certifyInitResultCallback(result: CertifyInitResult) {
                        onSuccessCallback(context, api, "certifyInitResultCallback", result, callback!!)
                    }

                    override fun onError(error: TeclaErrorResult) {
                        onErrorCallback(context, api, "onError", error, callback!!)
                    }
                })
            }, callback!!)
            "doAccountCertify" -> asyncStaticExecute(context, api, params, {
                // Same relay as accountCertifyInit, with CertifyProcessResult as the success
                // payload.
                abilityImpl.doAccountCertify(context, params as CertifyProcessParams, object : CertifyProcessResultCallbackEvents {
                    override fun certifyProcessResultCallback(result: CertifyProcessResult) {
                        onSuccessCallback(context, api, "certifyProcessResultCallback", result, callback!!)
                    }

                    override fun onError(error: TeclaErrorResult) {
                        onErrorCallback(context, api, "onError", error, callback!!)
                    }
                })
            }, callback!!)
            else -> null
        }
}
