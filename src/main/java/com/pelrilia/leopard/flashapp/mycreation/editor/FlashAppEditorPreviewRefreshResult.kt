/*
 * Reports the outcome of a preview refresh as a success flag, a version, and an error message that
 * defaults to empty when omitted. equals, hashCode and toString compare, hash and print all three
 * fields. When the static changeQuickRedirect is set and its PatchProxy result reports support,
 * that result is returned instead.
 */
package com.pelrilia.leopard.flashApp.mycreation.editor

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        Product = "默认业务",
        Level = "product")public class FlashAppEditorPreviewRefreshResult public constructor(public var success: Boolean,
                                                                                             public var version: String,
                                                                                             public var errorMessage: String = "") {
    public override fun equals(other: Any?): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(other, this, redirect, "4", Any::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        if (this === other) return true
        if (other !is FlashAppEditorPreviewRefreshResult) return false

        // Because errorMessage has a default, a result built without it equals one built with an
        // explicit empty message, provided the other fields match.
        if (success != other.success) return false
        if (version != other.version) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    public override fun hashCode(): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "5", Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        // Boolean.hashCode gives 1231 for true and 1237 for false. For success true, version "a"
        // and an empty errorMessage the result is (1231*31+97)*31+0 = 1185998.
        var result = success.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + errorMessage.hashCode()
        return result
    }

    public override fun toString(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "6", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        return "FlashAppEditorPreviewRefreshResult(success=$success, version=$version, errorMessage=$errorMessage)"
    }

    /**
     * A single static slot covers equals, hashCode and toString for every instance of this class.
     */
    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
