/*
 * Exposes an "ABTest" ability whose calls fetch experiment parameters, fetch ext info and a log
 * string for an SpmID, and log experiment data. Each call is forwarded to the inherited Tecla
 * callee helpers under the ability name "ABTest" and a method name, and any returned text is
 * decoded through JsonUtils. Before doing its own work, every method checks the shared static
 * changeQuickRedirect: when it is set and PatchProxy reports the call as supported, the patch
 * result is returned instead. Instances are created only through the companion's createAbility,
 * and each call comes in a blocking form and a suspending form.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Callee wrapper around TeclaBaseCallee; its public methods come in sync and suspend pairs that
 * use the same Tecla method name and decoders of the same shape.
 */
@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
public class ABTest : TeclaBaseCallee {
    /**
     * Holds the patch hook and the factory methods, since the constructor is private.
     */
    @MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
    public companion object {
        private const val TAG = "ABTest[Tecla]"
        /**
         * Static hook that every method below reads first; while it is null, each method always
         * runs its own body, and once set it can replace any of them.
         */
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Factory body passed to BaseCallee.createAbility as a lambda, so BaseCallee decides
         * whether and when it runs.
         */
        private fun createAbilityWithInit(context: TeclaContext): ABTest {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                // The instance argument is null because this is a companion-level factory with no
                // ABTest receiver yet.
                val patchResult = PatchProxy.proxy(context, null, patchRedirect, "4", TeclaContext::class.java, ABTest::class.java)
                // The result is cast without a check, so a patch that returns something other than
                // an ABTest would throw ClassCastException here.
                if (patchResult.isSupported) { return patchResult.result as ABTest }
            }
            // Registry initialisation is started before the callee is constructed, so the new
            // instance is never handed out ahead of that call.
            TeclaAPIRegisterCenter.startInit()
            return ABTest(context, "ABTest")
        }
        /**
         * Public entry point for obtaining an ABTest for a context.
         */
        public fun createAbility(context: TeclaContext): ABTest {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val patchResult = PatchProxy.proxy(context, this, patchRedirect, "3", TeclaContext::class.java, ABTest::class.java)
                if (patchResult.isSupported) { return patchResult.result as ABTest }
            }
            // BaseCallee receives the ability name and the creation lambda; its return value is
            // cast to ABTest, so it must produce the instance built by createAbilityWithInit.
            return BaseCallee.createAbility(context, "ABTest") { createAbilityWithInit(context) } as ABTest
        }
    }
    /**
     * Private so that instances come only from the companion factories.
     */
    private constructor(context: TeclaContext, name: String) : super(context, name) {
    }
    /**
     * Blocking call; the decoder lambda turns the text returned by syncMethodWithResult into a
     * list of experiment parameters.
     */
    public fun getExperimentParams(params: com.alipay.multiplatform.common.tecla_interface.callee.ABTestGetExperimentParamsRequestParam): com.alipay.multiplatform.common.tecla.base.TeclaResult<List<com.alipay.multiplatform.common.tecla_interface.callee.ABTestExperimentParam>> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchResult = PatchProxy.proxy(params, this, patchRedirect, "9", ABTestGetExperimentParamsRequestParam::class.java, TeclaResult::class.java)
            if (patchResult.isSupported) { return patchResult.result as TeclaResult<List<ABTestExperimentParam>> }
        }
        return super.syncMethodWithResult("ABTest", "getExperimentParams", params) { decodeExperimentParams(it) }
    }
    /**
     * Suspending counterpart of getExperimentParams, with its own patch slot and its own decoder.
     */
    public suspend fun getExperimentParamsAsync(params: com.alipay.multiplatform.common.tecla_interface.callee.ABTestGetExperimentParamsRequestParam): com.alipay.multiplatform.common.tecla.base.TeclaResult<List<com.alipay.multiplatform.common.tecla_interface.callee.ABTestExperimentParam>> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            // The patch receives the coroutine's continuation so that a patched body may suspend.
            var patchSupported = false
            // The lambda's value is returned directly unless it is the coroutine-suspended marker;
            // when the patch is unsupported the lambda yields null, which is not that marker, so
            // execution falls through to the normal path without suspending.
            val patchValue = suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(params, completion, ABTestGetExperimentParamsRequestParam::class.java, Continuation::class.java, Any::class.java), this, patchRedirect, "11")
                // A captured local flag is used because a supported patch may itself return null,
                // and patchValue alone could not tell that apart from the unsupported case.
                patchSupported = patchResult.isSupported
                if (patchSupported) patchResult.result else null
            }
            // The patch value is trusted to already be a TeclaResult of the right type.
            if (patchSupported) { return patchValue as TeclaResult<List<ABTestExperimentParam>> }
        }
        // suspendMethodWithResult receives the same ability and method names as the blocking call;
        // only the decoder differs.
        return super.suspendMethodWithResult("ABTest", "getExperimentParams", params) { decodeExperimentParamsAsync(it) }
    }
    /**
     * Takes the same parameter type as getLogForSpmID but expects a JSON object of string pairs
     * back.
     */
    public fun getExtInfoForSpmID(params: com.alipay.multiplatform.common.tecla_interface.callee.ABTestGetLogForSpmIDParam): com.alipay.multiplatform.common.tecla.base.TeclaResult<Map<String, String>> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchResult = PatchProxy.proxy(params, this, patchRedirect, "13", ABTestGetLogForSpmIDParam::class.java, TeclaResult::class.java)
            if (patchResult.isSupported) { return patchResult.result as TeclaResult<Map<String, String>> }
        }
        // The decoded value is a Map of String to String, so the returned text must decode as a
        // map of string values.
        return super.syncMethodWithResult("ABTest", "getExtInfoForSpmID", params) { decodeExtInfoForSpmID(it) }
    }
    /**
     * Suspending counterpart of getExtInfoForSpmID.
     */
    public suspend fun getExtInfoForSpmIDAsync(params: com.alipay.multiplatform.common.tecla_interface.callee.ABTestGetLogForSpmIDParam): com.alipay.multiplatform.common.tecla.base.TeclaResult<Map<String, String>> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            var patchSupported = false
            val patchValue = suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(params, completion, ABTestGetLogForSpmIDParam::class.java, Continuation::class.java, Any::class.java), this, patchRedirect, "15")
                patchSupported = patchResult.isSupported
                if (patchSupported) patchResult.result else null
            }
            if (patchSupported) { return patchValue as TeclaResult<Map<String, String>> }
        }
        return super.suspendMethodWithResult("ABTest", "getExtInfoForSpmID", params) { decodeExtInfoForSpmIDAsync(it) }
    }
    /**
     * Returns the log string for an SpmID; the returned text is still passed through JsonUtils as
     * a String rather than used raw.
     */
    public fun getLogForSpmID(params: com.alipay.multiplatform.common.tecla_interface.callee.ABTestGetLogForSpmIDParam): com.alipay.multiplatform.common.tecla.base.TeclaResult<String> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchResult = PatchProxy.proxy(params, this, patchRedirect, "17", ABTestGetLogForSpmIDParam::class.java, TeclaResult::class.java)
            if (patchResult.isSupported) { return patchResult.result as TeclaResult<String> }
        }
        return super.syncMethodWithResult("ABTest", "getLogForSpmID", params) { decodeLogForSpmID(it) }
    }
    /**
     * Suspending counterpart of getLogForSpmID.
     */
    public suspend fun getLogForSpmIDAsync(params: com.alipay.multiplatform.common.tecla_interface.callee.ABTestGetLogForSpmIDParam): com.alipay.multiplatform.common.tecla.base.TeclaResult<String> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            var patchSupported = false
            val patchValue = suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(params, completion, ABTestGetLogForSpmIDParam::class.java, Continuation::class.java, Any::class.java), this, patchRedirect, "19")
                patchSupported = patchResult.isSupported
                if (patchSupported) patchResult.result else null
            }
            if (patchSupported) { return patchValue as TeclaResult<String> }
        }
        return super.suspendMethodWithResult("ABTest", "getLogForSpmID", params) { decodeLogForSpmIDAsync(it) }
    }
    /**
     * Fire-and-forget call: syncMethodWithoutResult takes no decoder, and the result type carries
     * Unit? instead of data.
     */
    public fun logExperimentData(params: com.alipay.multiplatform.common.tecla_interface.callee.ABTestLogExperimentDataParam): com.alipay.multiplatform.common.tecla.base.TeclaResult<Unit?> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchResult = PatchProxy.proxy(params, this, patchRedirect, "21", ABTestLogExperimentDataParam::class.java, TeclaResult::class.java)
            if (patchResult.isSupported) { return patchResult.result as TeclaResult<Unit?> }
        }
        // No decoding step, so this call's result has no data for a decoder to turn into a value.
        return super.syncMethodWithoutResult("ABTest", "logExperimentData", params)
    }
    /**
     * Suspending counterpart of logExperimentData.
     */
    public suspend fun logExperimentDataAsync(params: com.alipay.multiplatform.common.tecla_interface.callee.ABTestLogExperimentDataParam): com.alipay.multiplatform.common.tecla.base.TeclaResult<Unit?> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            var patchSupported = false
            val patchValue = suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(params, completion, ABTestLogExperimentDataParam::class.java, Continuation::class.java, Any::class.java), this, patchRedirect, "22")
                patchSupported = patchResult.isSupported
                if (patchSupported) patchResult.result else null
            }
            if (patchSupported) { return patchValue as TeclaResult<Unit?> }
        }
        // Like the blocking form, this passes no decoder.
        return super.suspendMethodWithoutResult("ABTest", "logExperimentData", params)
    }
    /**
     * Decoder used by the blocking getExperimentParams; it can be patched separately from its
     * async twin.
     */
    private fun decodeExperimentParams(text: String): List<com.alipay.multiplatform.common.tecla_interface.callee.ABTestExperimentParam> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchResult = PatchProxy.proxy(text, null, patchRedirect, "10", String::class.java, List::class.java)
            if (patchResult.isSupported) { return patchResult.result as List<ABTestExperimentParam> }
        }
        // Decodes the whole text as a JSON list of ABTestExperimentParam.
        return JsonUtils.decodeFromString<List<ABTestExperimentParam>>(text)
    }
    /**
     * Same body as decodeExperimentParams but reached through a different patch slot, so the two
     * paths can be patched independently.
     */
    private fun decodeExperimentParamsAsync(text: String): List<com.alipay.multiplatform.common.tecla_interface.callee.ABTestExperimentParam> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchResult = PatchProxy.proxy(text, null, patchRedirect, "12", String::class.java, List::class.java)
            if (patchResult.isSupported) { return patchResult.result as List<ABTestExperimentParam> }
        }
        return JsonUtils.decodeFromString<List<ABTestExperimentParam>>(text)
    }
    /**
     * Decoder for the blocking getExtInfoForSpmID result.
     */
    private fun decodeExtInfoForSpmID(text: String): Map<String, String> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchResult = PatchProxy.proxy(text, null, patchRedirect, "14", String::class.java, Map::class.java)
            if (patchResult.isSupported) { return patchResult.result as Map<String, String> }
        }
        // Decodes into a map from string keys to string values.
        return JsonUtils.decodeFromString<Map<String, String>>(text)
    }
    /**
     * Twin of decodeExtInfoForSpmID used only on the suspend path.
     */
    private fun decodeExtInfoForSpmIDAsync(text: String): Map<String, String> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchResult = PatchProxy.proxy(text, null, patchRedirect, "16", String::class.java, Map::class.java)
            if (patchResult.isSupported) { return patchResult.result as Map<String, String> }
        }
        return JsonUtils.decodeFromString<Map<String, String>>(text)
    }
    /**
     * Decoder for the blocking getLogForSpmID result.
     */
    private fun decodeLogForSpmID(text: String): String {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchResult = PatchProxy.proxy(text, null, patchRedirect, "18", String::class.java, String::class.java)
            if (patchResult.isSupported) { return patchResult.result as String }
        }
        // The text is decoded as a JSON value of type String.
        return JsonUtils.decodeFromString<String>(text)
    }
    /**
     * Twin of decodeLogForSpmID used only on the suspend path.
     */
    private fun decodeLogForSpmIDAsync(text: String): String {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchResult = PatchProxy.proxy(text, null, patchRedirect, "20", String::class.java, String::class.java)
            if (patchResult.isSupported) { return patchResult.result as String }
        }
        return JsonUtils.decodeFromString<String>(text)
    }
}
