/*
 * Exposes a SocialChatAbility through the Tecla wrapper base class for two API names,
 * deleteAllChatMsgs and updateNotDisturbStatus. At construction it loads the API info registered
 * under "SocialChat" into the inherited apiInfoMap. staticExecute wraps each call in a
 * NoArgQueryTask and hands it to asyncStaticExecute, while dynamicExecute wraps the raw TeclaData
 * in a SocialSettingRequest. Both paths tag delete with 0 and update with 1. The companion
 * functions build typed params from request maps, run the implementation and relay its listener
 * results to onSuccessCallback or onErrorCallback under the API name.
 */
package com.alipay.multiplatform.common.tecla_interface.wrapper

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaData
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaExecuteResult
import com.alipay.multiplatform.common.tecla.base.TeclabilityWrapper
import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter
import com.alipay.multiplatform.common.tecla_interface.callee.SocialChatAbility
import com.alipay.multiplatform.common.tecla_interface.callee.SocialChatChatMsgsEvents
import com.alipay.multiplatform.common.tecla_interface.callee.SocialChatDeleteAllChatMsgsParams
import com.alipay.multiplatform.common.tecla_interface.callee.SocialChatUpdateNotDisturbStatusParams
import com.alipay.multiplatform.phone.social_msgtab_api.NoArgQueryTask
import com.alipay.multiplatform.phone.social_msgtab_api.SocialSettingRequest

@Keep
@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Level="product", Product=":multiplatform-phone-social_msgtab_api")
class SocialChatAbilityWrapper(impl: SocialChatAbility) : TeclabilityWrapper<SocialChatAbility>(impl) {

    private val WRAPPER_TAG = "[Tecla]SocialChatAbilityWrapper"
    /**
     * Supplies the fixed tag string to the base class.
     */
    override fun getWRAPPER_TAG(): String {
        return WRAPPER_TAG
    }

    init {
        // The !! makes construction throw if no model is registered under "SocialChat", so the
        // registry must be filled before any wrapper is built.
        val apiModel = TeclaApiInfoCenter.getAPIInfoModel("SocialChat")!!
        apiInfoMap = apiModel.apiInfoMap
    }

    /**
     * Returns null for any name other than the two handled ones. Each handled branch needs a
     * non-null callback: for example, "updateNotDisturbStatus" with a null callback builds the
     * task and then throws at callback!! before asyncStaticExecute is reached.
     */
    override fun staticExecute(api: String, context: TeclaContext, params: ITeclaAPIEntity?, callback: TeclaCallback?): TeclaExecuteResult<Any?>? {
        val apiName = api
        if (apiName == "deleteAllChatMsgs") {
            // The trailing 0 marks the delete case and 1 marks the update case below. This is the
            // same pairing used with SocialSettingRequest in dynamicExecute, so the two must stay
            // matched.
            val operation = NoArgQueryTask(params,this,context,callback,0)
            return asyncStaticExecute(context, "deleteAllChatMsgs", params,operation, callback!!)
        }else if (apiName == "updateNotDisturbStatus") {
            val task = NoArgQueryTask(params,this,context,callback,1)
            return asyncStaticExecute(context, "updateNotDisturbStatus", params,task, callback!!)
        }
        return null
    }

    /**
     * Dispatches on the same two names but passes callback through as given, without !!, to the
     * base dynamicExecute overload. Unknown names yield null.
     */
    override fun dynamicExecute(api: String, context: TeclaContext, params: TeclaData, callback: TeclaCallback?): TeclaExecuteResult<Any?>? {
        val apiName = api
        if (apiName == "deleteAllChatMsgs") {
            return dynamicExecute(context, apiName,SocialSettingRequest(params,0),callback)
        }else if (apiName == "updateNotDisturbStatus") {
            return dynamicExecute(context, apiName,SocialSettingRequest(params,1),callback)
        }
        return null
    }

    companion object{
        /**
         * The public parse entry points only forward to the dynamicExecute* builders, so both
         * names give the same result.
         */
        @JvmStatic
        fun parseDeleteAllChatMsgsParams(params: TeclaData): SocialChatDeleteAllChatMsgsParams {
            return dynamicExecuteDeleteAllChatMsgs(params)
        }
        @JvmStatic
        fun parseUpdateNotDisturbStatusParams(params: TeclaData): SocialChatUpdateNotDisturbStatusParams {
            return dynamicExecuteUpdateNotDisturbStatus(params)
        }

        @JvmStatic
        fun dynamicExecuteDeleteAllChatMsgs(params: TeclaData): SocialChatDeleteAllChatMsgsParams {
            // Builds params from the request map of the TeclaData. Any key handling is left to
            // createFromMap.
            return SocialChatDeleteAllChatMsgsParams.createFromMap(params.requestData)
        }

        @JvmStatic
        fun dynamicExecuteUpdateNotDisturbStatus(params: TeclaData): SocialChatUpdateNotDisturbStatusParams {
            return SocialChatUpdateNotDisturbStatusParams.createFromMap(params.requestData)
        }

        /**
         * These are thin forwards to the *Impl functions. The update one is named
         * UpdateNotDisturb, without Status.
         */
        @JvmStatic
        fun staticExecuteDeleteAllChatMsgs(params: ITeclaAPIEntity?, ability: SocialChatAbilityWrapper, context: TeclaContext, callback: TeclaCallback?) {
            return staticExecuteDeleteAllChatMsgsImpl(params, ability, context, callback)
        }

        @JvmStatic
        fun staticExecuteUpdateNotDisturb(params: ITeclaAPIEntity?, ability: SocialChatAbilityWrapper, context: TeclaContext, callback: TeclaCallback?) {
            return staticExecuteUpdateNotDisturbImpl(params, ability, context, callback)
        }

        @JvmStatic
        fun staticExecuteDeleteAllChatMsgsImpl(params: ITeclaAPIEntity?, ability: SocialChatAbilityWrapper, context: TeclaContext, callback: TeclaCallback?) {
            // The cast throws if params is null or of another type, so the caller must pass the
            // params built for this API.
            val requestParams = params as SocialChatDeleteAllChatMsgsParams
            ability.abilityImpl.deleteAllChatMsgs(context, requestParams, object : SocialChatChatMsgsEvents {

                override fun onCallback(result: Boolean) {
                    // The Boolean result is forwarded under the API name with event name
                    // "onCallback". If no callback was supplied, callback!! throws here, after the
                    // implementation has already run.
                    ability.onSuccessCallback(context, "deleteAllChatMsgs", "onCallback",result, callback!!)
                }
                override fun onError(error: TeclaErrorResult) {
                    // Errors are relayed unchanged under event name "onError", with the same
                    // non-null callback requirement.
                    ability.onErrorCallback(context, "deleteAllChatMsgs", "onError",error, callback!!)
                }
            })
        }
        @JvmStatic
        fun staticExecuteUpdateNotDisturbImpl(params: ITeclaAPIEntity?, ability: SocialChatAbilityWrapper, context: TeclaContext, callback: TeclaCallback?) {
            // This follows the delete case, including the shared SocialChatChatMsgsEvents listener
            // type. Only the params type, implementation method and API name differ.
            val requestParams = params as SocialChatUpdateNotDisturbStatusParams
            ability.abilityImpl.updateNotDisturbStatus(context, requestParams, object : SocialChatChatMsgsEvents {

                override fun onCallback(result: Boolean) {
                    // The update result is reported under "updateNotDisturbStatus" rather than the
                    // function's shorter name.
                    ability.onSuccessCallback(context, "updateNotDisturbStatus", "onCallback",result, callback!!)
                }
                override fun onError(error: TeclaErrorResult) {
                    ability.onErrorCallback(context, "updateNotDisturbStatus", "onError",error, callback!!)
                }
            })
        }

    }
}
