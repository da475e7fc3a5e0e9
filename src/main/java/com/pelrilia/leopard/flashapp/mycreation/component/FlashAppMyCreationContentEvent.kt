/*
 * Models the events of a my-creation content view as a sealed hierarchy with three members: two
 * classes that each carry one FlashAppInfoVOPB, and a singleton with no payload. Each class keeps
 * its own static changeQuickRedirect. While it is null, equals, hashCode and toString work from
 * the flashAppInfo field alone. When it is set and the PatchProxy result reports support, that
 * result is returned instead. Because the hierarchy is sealed, a when over it can cover these
 * three cases exhaustively.
 */
package com.pelrilia.leopard.flashApp.mycreation.component

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        Product = "默认业务",
        Level = "product")public sealed class FlashAppMyCreationContentEvent() {

    /**
     * Equality and hashing both read the mutable flashAppInfo. Reassigning it while an instance is
     * held in a HashSet, or used as a HashMap key, leaves the instance filed under its old hash.
     */
    public class EditTargetFlashApp(public var flashAppInfo: FlashAppInfoVOPB) : FlashAppMyCreationContentEvent() {
        public override fun equals(other: Any?): Boolean {
            // When changeQuickRedirect is non-null and the proxy reports the call as supported, the proxy's result
            // is returned and the comparison below never runs.
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(other, this, redirect, "0", Any::class.java, Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            if (this === other) return true
            // The class check decides equality along with the payload, so a TargetFlashAppRendered
            // holding the same flashAppInfo is never equal to this.
            if (other !is EditTargetFlashApp) return false

            if (flashAppInfo != other.flashAppInfo) return false

            return true
        }

        public override fun hashCode(): Int {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Int::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Int
                }
            }
            // Hashing only the payload keeps this consistent with equals: any two instances that
            // pass the checks above share this hash.
            return flashAppInfo.hashCode()
        }

        public override fun toString(): String {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "2", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return "EditTargetFlashApp(flashAppInfo=$flashAppInfo)"
        }

        /**
         * Each class holds its own copy, so setting it here affects only EditTargetFlashApp and
         * not TargetFlashAppRendered or the singleton.
         */
        public companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
    /**
     * Same shape as EditTargetFlashApp but a separate type, so a handler can tell the two events
     * apart even when they carry the same FlashAppInfoVOPB.
     */
    public class TargetFlashAppRendered(public var flashAppInfo: FlashAppInfoVOPB) : FlashAppMyCreationContentEvent() {
        public override fun equals(other: Any?): Boolean {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(other, this, redirect, "0", Any::class.java, Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            if (this === other) return true
            if (other !is TargetFlashAppRendered) return false

            if (flashAppInfo != other.flashAppInfo) return false

            return true
        }

        public override fun hashCode(): Int {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Int::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Int
                }
            }
            return flashAppInfo.hashCode()
        }

        public override fun toString(): String {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "2", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return "TargetFlashAppRendered(flashAppInfo=$flashAppInfo)"
        }

        public companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
    /**
     * It overrides neither equals, hashCode nor toString, so it keeps the identity-based defaults
     * of Any. As an object it has one instance, and none of its own members read this
     * changeQuickRedirect.
     */
    public object RetryLoadTargetFlashApp : FlashAppMyCreationContentEvent() {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
