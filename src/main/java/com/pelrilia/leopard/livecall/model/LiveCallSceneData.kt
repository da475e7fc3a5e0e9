/*
 * Holds one live-call scene as a serializable value: an action type and its data, plus a render
 * type and its data, defaulting to empty strings and nulls. Each getter first reads the shared
 * static patchRedirect. If it is set and the proxy reports the call as supported, the getter
 * returns the proxy's result instead of the field. Otherwise it returns the stored field.
 */
package com.pelrilia.leopard.livecall.model

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Level = "product", Product = ":multiplatform-phone-product_lens")
data class LiveCallSceneData(
    private var actionType: String = "",
    private var renderData: LiveCallSceneRenderData? = null,
    private var actionData: LiveCallSceneActionData? = null,
    private var renderType: String = ""
): Serializable{

    companion object {
        // Set by the hot-patch runtime; when present, calls may be redirected to a patch.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    fun getActionData(): LiveCallSceneActionData? {
        // Each getter passes its own code, "10" through "13", together with its return class, so
        // the proxy can tell which getter is calling.
        val methodType = "10"
        val redirect = patchRedirect
        if (redirect != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                this,
                redirect,
                methodType,
                LiveCallSceneActionData::class.java
            )
            // If the patch does not support this call, control falls through to the stored field,
            // just as it does when no redirect is set.
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as LiveCallSceneActionData?
            }
        }
        return actionData
    }

    fun getActionType(): String {
        val methodType = "11"
        val redirect = patchRedirect
        if (redirect != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(this, redirect, methodType, String::class.java)
            if (patchProxyResult.isSupported) {
                // The result is cast to a non-null String here, whereas the data getters use
                // nullable casts.
                return patchProxyResult.result as String
            }
        }
        return actionType
    }

    fun getRenderData(): LiveCallSceneRenderData? {
        val methodType = "12"
        val redirect = patchRedirect
        if (redirect != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                this,
                redirect,
                methodType,
                LiveCallSceneRenderData::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as LiveCallSceneRenderData?
            }
        }
        return renderData
    }

    fun getRenderType(): String {
        val methodType = "13"
        val redirect = patchRedirect
        if (redirect != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(this, redirect, methodType, String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        return renderType
    }

}
