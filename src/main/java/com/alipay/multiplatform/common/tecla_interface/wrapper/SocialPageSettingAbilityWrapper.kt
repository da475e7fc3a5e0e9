/*
 * Connects the Tecla APIs "saveSocialSettings" and "saveSocialSettingsAddMe" to a
 * SocialPageSettingAbility implementation. Construction loads the "SocialPageSetting" API info
 * from the registry. Dynamic calls wrap raw TeclaData in a SocialSettingRequest and pass it to the
 * base dynamicExecute, while static calls go through asyncStaticExecute with a
 * SocialSettingAsyncInvoker. The companion's run methods cast the entity, call the ability and
 * send its success or error back through the wrapper's callbacks. Every method first checks
 * changeQuickRedirect and, when PatchProxy reports the call supported, returns PatchProxy's result
 * instead of running its own body.
 */
package com.alipay.multiplatform.common.tecla_interface.wrapper

import android.support.annotation.Keep

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaData
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaExecuteResult
import com.alipay.multiplatform.common.tecla.base.TeclabilityWrapper
import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter
import com.alipay.multiplatform.common.tecla_interface.callee.SocialPageSettingAbility
import com.alipay.multiplatform.common.tecla_interface.callee.SocialPageSettingSaveSocialSettingsAddMeParams
import com.alipay.multiplatform.common.tecla_interface.callee.SocialPageSettingSaveSocialSettingsEvents
import com.alipay.multiplatform.common.tecla_interface.callee.SocialPageSettingSaveSocialSettingsParams
import com.alipay.multiplatform.phone.social_msgtab_api.SocialSettingAsyncInvoker
import com.alipay.multiplatform.phone.social_msgtab_api.SocialSettingRequest

@Keep
@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api",ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-social_msgtab_api")
class SocialPageSettingAbilityWrapper(impl: SocialPageSettingAbility) : TeclabilityWrapper<SocialPageSettingAbility>(impl) {
private var wrapperTag = "[Tecla]SocialPageSettingAbilityWrapper"
/**
 * If a redirect is set and supported, the tag comes from PatchProxy; otherwise the stored
 * wrapperTag is returned.
 */
override fun getWRAPPER_TAG(): String {
val redirect = changeQuickRedirect
if (redirect != null) {
val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "10", String::class.java)
if (result.isSupported) {
return result.result as String
}
}
return wrapperTag
}

init {
// The !! throws during construction if the registry has no model for "SocialPageSetting", so that
// entry must be registered before any wrapper is built.
var apiInfoModel = TeclaApiInfoCenter.getAPIInfoModel("SocialPageSetting")!!
// Fills the inherited apiInfoMap, so it is available to the base class from construction onward.
apiInfoMap = apiInfoModel.apiInfoMap
}
override fun dynamicExecute(api: String, context: TeclaContext, params: TeclaData, callback: TeclaCallback?): TeclaExecuteResult<Any?>? {
val redirect = changeQuickRedirect
if (redirect != null) {
// The array holds the four arguments, then their parameter types, then the return type, which
// PatchProxy needs to match the redirect.
val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(api, context, params, callback, String::class.java, TeclaContext::class.java, TeclaData::class.java, TeclaCallback::class.java, TeclaExecuteResult::class.java), this, redirect, "7")
if (result.isSupported) {
return result.result as TeclaExecuteResult<Any?>?
}
}

// Both known names build a SocialSettingRequest from the same params and differ only in the
// integer passed with it.
when (api) {
"saveSocialSettings" -> return dynamicExecute(context, api, SocialSettingRequest(params, 2), callback)
"saveSocialSettingsAddMe" -> return dynamicExecute(context, api, SocialSettingRequest(params, 3), callback)
}
// An api name not matched above returns null instead of throwing.
return null
}
override fun staticExecute(api: String, context: TeclaContext, params: ITeclaAPIEntity?, callback: TeclaCallback?): TeclaExecuteResult<Any?>? {
val redirect = changeQuickRedirect
if (redirect != null) {
val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(api, context, params, callback, String::class.java, TeclaContext::class.java, ITeclaAPIEntity::class.java, TeclaCallback::class.java, TeclaExecuteResult::class.java), this, redirect, "11")
if (result.isSupported) {
return result.result as TeclaExecuteResult<Any?>?
}
}

// For either known name, callback!! throws on a null callback. The invoker is built first, because
// Kotlin evaluates arguments left to right.
when (api) {
"saveSocialSettings" -> return asyncStaticExecute(context, "saveSocialSettings", params, SocialSettingAsyncInvoker(params, this, context, callback, 0), callback!!)
"saveSocialSettingsAddMe" -> return asyncStaticExecute(context, "saveSocialSettingsAddMe", params, SocialSettingAsyncInvoker(params, this, context, callback, 1), callback!!)
}
// An unknown api name returns null, and callback is never touched.
return null
}
companion object {
// When set, the methods below hand their call to it through PatchProxy
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
@JvmStatic
 fun runSaveSocialSettings(entity: ITeclaAPIEntity?, wrapper: SocialPageSettingAbilityWrapper, context: TeclaContext, callback: TeclaCallback?) {
val redirect = changeQuickRedirect
if (redirect != null) {
val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(entity, wrapper, context, callback, ITeclaAPIEntity::class.java, SocialPageSettingAbilityWrapper::class.java, TeclaContext::class.java, TeclaCallback::class.java, Unit::class.java), null, redirect, "1")
if (result.isSupported) {
return result.result as Unit
}
}
// A null entity, or one of another type, makes this cast throw before the ability is called.
var parameters = entity as SocialPageSettingSaveSocialSettingsParams
// The listener tags each reply with the api name and the event name. Because callback!! runs only
// when an event fires, a null callback fails at reply time rather than at call time.
wrapper.abilityImpl.saveSocialSettings(context, parameters, object : SocialPageSettingSaveSocialSettingsEvents {
override fun onCallback(success: Boolean) {
wrapper.onSuccessCallback(context, "saveSocialSettings", "onCallback", success, callback!!)
}

override fun onError(error: TeclaErrorResult) {
wrapper.onErrorCallback(context, "saveSocialSettings", "onError", error, callback!!)
}
})
}

@JvmStatic
 fun createSaveSocialSettingsAddMeParams(data: TeclaData): SocialPageSettingSaveSocialSettingsAddMeParams {
val redirect = changeQuickRedirect
if (redirect != null) {
val result: PatchProxyResult = PatchProxy.proxy(data, null, redirect, "4", TeclaData::class.java, SocialPageSettingSaveSocialSettingsAddMeParams::class.java)
if (result.isSupported) {
return result.result as SocialPageSettingSaveSocialSettingsAddMeParams
}
}
// Builds the params from the request map in data; how missing keys are handled is up to
// createFromMap.
return SocialPageSettingSaveSocialSettingsAddMeParams.createFromMap(data.requestData)
}
@JvmStatic
 fun runSaveSocialSettingsAddMe(entity: ITeclaAPIEntity?, wrapper: SocialPageSettingAbilityWrapper, context: TeclaContext, callback: TeclaCallback?) {
val redirect = changeQuickRedirect
if (redirect != null) {
val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(entity, wrapper, context, callback, ITeclaAPIEntity::class.java, SocialPageSettingAbilityWrapper::class.java, TeclaContext::class.java, TeclaCallback::class.java, Unit::class.java), null, redirect, "5")
if (result.isSupported) {
return result.result as Unit
}
}
// As in runSaveSocialSettings, a null or wrongly typed entity throws here.
var parameters = entity as SocialPageSettingSaveSocialSettingsAddMeParams
wrapper.abilityImpl.saveSocialSettingsAddMe(context, parameters, object : SocialPageSettingSaveSocialSettingsEvents {
override fun onCallback(success: Boolean) {
// The api name here must be "saveSocialSettingsAddMe" so that replies are routed to the right API.
wrapper.onSuccessCallback(context, "saveSocialSettingsAddMe", "onCallback", success, callback!!)
}

override fun onError(error: TeclaErrorResult) {
wrapper.onErrorCallback(context, "saveSocialSettingsAddMe", "onError", error, callback!!)
}
})
}

@JvmStatic
 fun createSaveSocialSettingsParams(data: TeclaData): SocialPageSettingSaveSocialSettingsParams {
val redirect = changeQuickRedirect
if (redirect != null) {
val result: PatchProxyResult = PatchProxy.proxy(data, null, redirect, "6", TeclaData::class.java, SocialPageSettingSaveSocialSettingsParams::class.java)
if (result.isSupported) {
return result.result as SocialPageSettingSaveSocialSettingsParams
}
}
// Parses the request map with the saveSocialSettings params type's own createFromMap.
return SocialPageSettingSaveSocialSettingsParams.createFromMap(data.requestData)
}
}
}
