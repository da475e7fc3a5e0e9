/*
 * Binds a ScreenShotAbility implementation to the "ScreenShot" API info for one asynchronous API,
 * screenShot. dynamicExecute builds ScreenShotParams from the request map. staticExecute runs the
 * ability through asyncStaticExecute with a listener that turns each of its three events into a
 * call on the caller's TeclaCallback. Other names return null.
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
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotAbility
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotEvent
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotParams
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotRsp

class ScreenShotAbilityWrapper(impl: ScreenShotAbility) : TeclabilityWrapper<ScreenShotAbility>(impl) {
    init {
        // Construction fails with NullPointerException if no "ScreenShot" model is registered.
        apiInfoMap = TeclaApiInfoCenter.getAPIInfoModel("ScreenShot")!!.apiInfoMap
    }

    override fun getWRAPPER_TAG(): String = "[Tecla]ScreenShotAbilityWrapper"

    override fun dynamicExecute(api: String, context: TeclaContext, params: TeclaData, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "screenShot" -> dynamicExecute(context, api, { ScreenShotParams.createFromMap(params.requestData) }, callback)
            else -> null
        }

    /**
     * callback!! as the last argument is evaluated before asyncStaticExecute starts. A null
     * callback therefore throws before the ability runs, and the listeners' own callback!! cannot
     * fail afterwards.
     */
    override fun staticExecute(api: String, context: TeclaContext, params: ITeclaAPIEntity?, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "screenShot" -> asyncStaticExecute(context, api, params, {
                abilityImpl.screenShot(context, params as ScreenShotParams, object : ScreenShotEvent {
                    // The ScreenShotRsp is forwarded unchanged as the success result.
                    override fun onSuccess(result: ScreenShotRsp) {
                        onSuccessCallback(context, api, "onSuccess", result, callback!!)
                    }

                    // The gallery-save outcome goes through onEventCallback, not
                    // onSuccessCallback, carrying the Boolean under the name "onSaveToGallery".
                    override fun onSaveToGallery(success: Boolean) {
                        onEventCallback(context, api, "onSaveToGallery", success, callback!!)
                    }

                    override fun onError(error: TeclaErrorResult) {
                        onErrorCallback(context, api, "onError", error, callback!!)
                    }
                })
            }, callback!!)
            else -> null
        }
}
