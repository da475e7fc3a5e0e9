/*
 * Adapts a QRCode ability implementation to the Tecla dispatch interface for two API names,
 * generateTripCode and generateImageFromCode. On the dynamic path, the raw request map is turned
 * into the matching parameter object by a lambda, which is passed to the inherited dynamicExecute.
 * On the static path, an already-built entity is cast and the implementation is called inside
 * asyncStaticExecute. Its success or error events are forwarded to the caller's callback through
 * onSuccessCallback and onErrorCallback. Construction needs the "QRCode" API info to be registered
 * first.
 */
package com.alipay.multiplatform.common.tecla_interface.wrapper

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaData
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaExecuteResult
import com.alipay.multiplatform.common.tecla.base.TeclabilityWrapper
import com.alipay.multiplatform.common.tecla_interface.callee.QRCodeAbility
import com.alipay.multiplatform.common.tecla_interface.callee.QRCodeCallBackResult
import com.alipay.multiplatform.common.tecla_interface.callee.QRCodeGenerateImageEvents
import com.alipay.multiplatform.common.tecla_interface.callee.QRCodeGenerateImageParam
import com.alipay.multiplatform.common.tecla_interface.callee.QRCodeGenerateImageRet
import com.alipay.multiplatform.common.tecla_interface.callee.QRCodeMakeCodeEvent
import com.alipay.multiplatform.common.tecla_interface.callee.QRCodeMakeCodeParam
import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class QRCodeAbilityWrapper(impl: QRCodeAbility) : TeclabilityWrapper<QRCodeAbility>(impl) {
    /**
     * Returned by getWRAPPER_TAG.
     */
    private var WRAPPER_TAG = "[Tecla]QRCodeAbilityWrapper"

    init {
        val apiInfoModel = TeclaApiInfoCenter.getAPIInfoModel("QRCode")
        // The !! throws a NullPointerException when no "QRCode" entry is registered, so the
        // wrapper cannot be constructed without one; the inherited apiInfoMap is filled from that
        // entry.
        apiInfoMap = apiInfoModel!!.apiInfoMap
    }

    override fun getWRAPPER_TAG():String {
        return WRAPPER_TAG
    }

    override fun dynamicExecute(
        api: String,
        context: TeclaContext,
        params: TeclaData,
        callback: TeclaCallback?
    ): TeclaExecuteResult<Any?>? {
        if(api == "generateTripCode") {
            // Building the parameter is deferred into a lambda, and a null requestData becomes an
            // empty map, so createFromMap always receives a map.
            return this.dynamicExecute(context, api, { QRCodeMakeCodeParam.createFromMap(params.requestData ?: emptyMap()) }, callback)
        }else if(api == "generateImageFromCode"){
            return this.dynamicExecute(context, api, { QRCodeGenerateImageParam.createFromMap(params.requestData ?: emptyMap()) }, callback)
        }

        // API names other than these two fall through to null.
        return null
    }

    override fun staticExecute(
        api: String,
        context: TeclaContext,
        params: ITeclaAPIEntity?,
        callback: TeclaCallback?
    ): TeclaExecuteResult<Any?>? {
        if (api == "generateTripCode") {
            // The params cast fails with ClassCastException unless the caller passes the entity
            // type matching the API name. The trailing callback!! is evaluated before
            // asyncStaticExecute runs, so a null callback throws immediately.
            return this.asyncStaticExecute(context, "generateTripCode", params, {
                abilityImpl.generateTripCode(
                    context,
                    params as QRCodeMakeCodeParam,
                    object : QRCodeMakeCodeEvent {
                        override fun makeCallback(result: QRCodeCallBackResult) {
                            // The event name "makeCallback" is passed along with the result, so
                            // the caller can tell which event fired.
                            onSuccessCallback(context, "generateTripCode", "makeCallback", result, callback!!)
                        }

                        override fun onError(error: TeclaErrorResult) {
                            onErrorCallback(context, "generateTripCode", "onError", error, callback!!)
                        }
                    })
            }, callback!!)
        } else if (api == "generateImageFromCode") {
            return this.asyncStaticExecute(context, "generateImageFromCode", params, {
                abilityImpl.generateImageFromCode(
                    context,
                    params as QRCodeGenerateImageParam,
                    object : QRCodeGenerateImageEvents {
                        override fun onCallback(result: QRCodeGenerateImageRet) {
                            onSuccessCallback(context, "generateImageFromCode", "onCallback", result, callback!!)
                        }

                        override fun onError(error: TeclaErrorResult) {
                            onErrorCallback(context, "generateImageFromCode", "onError", error, callback!!)
                        }
                    })
            }, callback!!)
        }
        // Unrecognised API names return null without touching the callback.
        return null
    }
}
