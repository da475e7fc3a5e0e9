/*
 * Binds a UserModelServiceAbility implementation to the "UserModelService" API info. Three APIs
 * are synchronous: setUserModelTag and the tag and version getters, which need no parameters.
 * updateUserModelVersion is asynchronous and reports through a listener that relays onSuccess and
 * onError to the caller's TeclaCallback. dynamicExecute builds the parameter objects from the
 * request map, staticExecute casts typed entities, and unlisted names return null.
 */
package com.alipay.multiplatform.common.tecla_interface.wrapper

import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaData
import com.alipay.multiplatform.common.tecla.base.TeclaExecuteResult
import com.alipay.multiplatform.common.tecla.base.TeclabilityWrapper
import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceAbility
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceUpdateUserModelVersionEvent
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceUserModelTagParams
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceUserModelVersionParams

class UserModelServiceAbilityWrapper(impl: UserModelServiceAbility) : TeclabilityWrapper<UserModelServiceAbility>(impl) {
    init {
        // Throws NullPointerException at construction when TeclaApiInfoCenter holds no
        // "UserModelService" model.
        apiInfoMap = TeclaApiInfoCenter.getAPIInfoModel("UserModelService")!!.apiInfoMap
    }

    override fun getWRAPPER_TAG(): String = "[Tecla]UserModelServiceAbilityWrapper"

    /**
     * The getters get a null builder because they read no request data.
     */
    override fun dynamicExecute(api: String, context: TeclaContext, params: TeclaData, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "getUserModelTag", "getUserModelVersion" -> dynamicExecute(context, api, null, callback)
            "setUserModelTag" -> dynamicExecute(context, api, { UserModelServiceUserModelTagParams.createFromMap(params.requestData) }, callback)
            "updateUserModelVersion" -> dynamicExecute(context, api, { UserModelServiceUserModelVersionParams.createFromMap(params.requestData) }, callback)
            else -> null
        }

    /**
     * For updateUserModelVersion, callback!! is evaluated as an argument before asyncStaticExecute
     * runs, so a null callback throws before the ability is called. The synchronous branches never
     * read callback, so it may be null there.
     */
    override fun staticExecute(api: String, context: TeclaContext, params: ITeclaAPIEntity?, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "getUserModelTag" -> syncStaticExecute(context, api, params) { abilityImpl.getUserModelTag(context) }
            "getUserModelVersion" -> syncStaticExecute(context, api, params) { abilityImpl.getUserModelVersion(context) }
            "setUserModelTag" -> syncStaticExecute(context, api, params) { abilityImpl.setUserModelTag(context, params as UserModelServiceUserModelTagParams) }
            "updateUserModelVersion" -> asyncStaticExecute(context, api, params, {
                abilityImpl.updateUserModelVersion(context, params as UserModelServiceUserModelVersionParams, object : UserModelServiceUpdateUserModelVersionEvent {
                    // The Boolean result is forwarded unchanged under the event name "onSuccess".
                    override fun onSuccess(result: Boolean) = onSuccessCallback(context, api, "onSuccess", result, callback!!)

                    override fun onError(error: TeclaErrorResult) = onErrorCallback(context, api, "onError", error, callback!!)
                })
            }, callback!!)
            else -> null
        }
}
