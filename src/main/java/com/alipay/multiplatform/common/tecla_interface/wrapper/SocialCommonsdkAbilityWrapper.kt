/*
 * Adapts a SocialCommonsdkAbility implementation to Tecla's name-based dispatch. The constructor
 * loads the "SocialCommonsdk" API info into apiInfoMap. dynamicExecute hands the two known API
 * names to the base class's dynamic path. staticExecute wraps each call in asyncStaticExecute and
 * relays the implementation's listener events to the caller's TeclaCallback as success or error.
 * Any other API name makes either path return null.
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
import com.alipay.multiplatform.common.tecla_interface.callee.SocialCommonsdkAbility
import com.alipay.multiplatform.common.tecla_interface.callee.SocialCommonsdkContactModelData
import com.alipay.multiplatform.common.tecla_interface.callee.SocialCommonsdkContactModelListEvents
import com.alipay.multiplatform.common.tecla_interface.callee.SocialCommonsdkGroupModelData
import com.alipay.multiplatform.common.tecla_interface.callee.SocialCommonsdkGroupModelListEvents

@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Product = ":multiplatform-phone-social_msgtab_api", Level = "product")
@Keep
class SocialCommonsdkAbilityWrapper: TeclabilityWrapper<SocialCommonsdkAbility> {

    override fun getWRAPPER_TAG(): String = "[Tecla]SocialCommonsdkAbilityWrapper"

    constructor(impl: SocialCommonsdkAbility): super(impl){
        val apiInfoModel = TeclaApiInfoCenter.getAPIInfoModel("SocialCommonsdk")
        // The !! throws NullPointerException when nothing is registered under "SocialCommonsdk",
        // so that registration must exist before any wrapper is built.
        this.apiInfoMap = apiInfoModel!!.apiInfoMap
    }

    override fun dynamicExecute(api:String, context: TeclaContext, params: TeclaData, callback: TeclaCallback?): TeclaExecuteResult<Any?>? {
        if (api == "getSocialContactList") {
            // The incoming params are ignored: null goes to the base overload, which takes context
            // first and the API name second.
            return dynamicExecute(context, api, null, callback)
        }
        if (api == "getSocialGroupList") {
            return dynamicExecute(context, api, null, callback)
        }
        return null
    }


    override fun staticExecute(api:String, context:TeclaContext, params:ITeclaAPIEntity?, callback:TeclaCallback?): TeclaExecuteResult<Any?>? {
        if (api == "getSocialContactList") {
            // The trailing callback!! is evaluated as an argument before asyncStaticExecute runs,
            // so a null callback throws here for either known API, even before the implementation
            // is reached.
            return asyncStaticExecute(context, "getSocialContactList", params, {
                abilityImpl.getSocialContactList(context, object: SocialCommonsdkContactModelListEvents {
                    override fun onCallback(result: SocialCommonsdkContactModelData) {
                        // Each result is tagged with the API name and the listener method name,
                        // "onCallback" here or "onError" below.
                        onSuccessCallback(context, "getSocialContactList", "onCallback", result, callback!!)
                    }


                    override fun onError(error: TeclaErrorResult) {
                        onErrorCallback(context, "getSocialContactList", "onError", error, callback!!)
                    }

                })
            }, callback!!)
        }
        // Follows the contact-list flow, with group model data and group events.
        if (api == "getSocialGroupList") {
            return asyncStaticExecute(context, "getSocialGroupList", params, {
                abilityImpl.getSocialGroupList(context, object: SocialCommonsdkGroupModelListEvents {
                    override fun onCallback(result: SocialCommonsdkGroupModelData) {
                        onSuccessCallback(context, "getSocialGroupList", "onCallback", result, callback!!)
                    }


                    override fun onError(error: TeclaErrorResult) {
                        onErrorCallback(context, "getSocialGroupList", "onError", error, callback!!)
                    }

                })
            }, callback!!)
        }
        // An unrecognised name returns null without dereferencing callback, so a null callback is
        // accepted here.
        return null
    }


}
