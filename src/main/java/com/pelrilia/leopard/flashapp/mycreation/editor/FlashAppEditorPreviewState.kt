/*
 * Holds a preview's status, message and version, plus a companion factory that builds the idle
 * variant. The three instance methods and createIdleState all check the same static
 * changeQuickRedirect first. Each returns a supported PatchProxy result in place of its own code.
 * Without a redirect, equality and hashing use all three fields in declaration order. In that case
 * createIdleState yields status IDLE with a fixed message and the given version.
 */
package com.pelrilia.leopard.flashApp.mycreation.editor

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        Product = "默认业务",
        Level = "product")public class FlashAppEditorPreviewState public constructor(public var status: FlashAppEditorPreviewStatus,
                                                                                       public var message: String,
                                                                                       public var version: String) {
    public override fun equals(other: Any?): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(other, this, redirect, "2", Any::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        if (this === other) return true
        if (other !is FlashAppEditorPreviewState) return false

        // For enum constants, != amounts to an identity comparison, because each constant exists
        // as a single instance.
        if (status != other.status) return false
        if (message != other.message) return false
        if (version != other.version) return false

        return true
    }

    public override fun hashCode(): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "3", Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        // For an enum, hashCode is the constant's identity hash, so this value is not stable
        // across process runs. Equal states within one run still hash alike.
        var result = status.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    public override fun toString(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "4", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        return "FlashAppEditorPreviewState(status=$status, message=$message, version=$version)"
    }

    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds an IDLE state with a fixed placeholder message. version is optional, and the
         * proxy check reads the same changeQuickRedirect field used by the instance methods.
         */
        public fun createIdleState(version: String = ""): FlashAppEditorPreviewState {
            // Here this refers to the companion object, not to a state instance, so the proxy
            // receives the version argument with the companion as its target.
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(version, this, redirect, "1", String::class.java, FlashAppEditorPreviewState::class.java)
                if (result.isSupported) {
                    return result.result as FlashAppEditorPreviewState
                }
            }
            // Each call returns a fresh instance, so two idle states with the same version are
            // equal but not identical.
            return FlashAppEditorPreviewState(
                status = FlashAppEditorPreviewStatus.IDLE,
                message = "等待预览",
                version = version,
            )
        }

    }
}
