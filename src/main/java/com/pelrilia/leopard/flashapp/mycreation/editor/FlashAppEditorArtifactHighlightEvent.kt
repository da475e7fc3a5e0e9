/*
 * Bundles an artifactId, a version and a reason as a value object with three mutable string
 * fields, which it compares, hashes and prints all together. equals, hashCode and toString each
 * consult the static changeQuickRedirect first and return the PatchProxy result when it reports
 * support. Otherwise they fall through to the field-based code.
 */
package com.pelrilia.leopard.flashApp.mycreation.editor

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        Product = "默认业务",
        Level = "product")public class FlashAppEditorArtifactHighlightEvent public constructor(public var artifactId: String,
                                                                                              public var version: String,
                                                                                              public var reason: String) {
    public override fun equals(other: Any?): Boolean {
        // A non-null changeQuickRedirect whose proxy reports support overrides the field-by-field comparison below.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(other, this, redirect, "1", Any::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        if (this === other) return true
        // Kotlin classes are final unless marked open, so only exact instances of this class get
        // past this check and no subclass can make equality asymmetric.
        if (other !is FlashAppEditorArtifactHighlightEvent) return false

        if (artifactId != other.artifactId) return false
        if (version != other.version) return false
        if (reason != other.reason) return false

        return true
    }

    public override fun hashCode(): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "2", Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        // This uses the usual 31-multiplier fold. For artifactId "a" and empty version and reason
        // it gives (97*31+0)*31+0 = 93217. Larger inputs simply wrap around in Int arithmetic.
        var result = artifactId.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + reason.hashCode()
        return result
    }

    public override fun toString(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "3", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        return "FlashAppEditorArtifactHighlightEvent(artifactId=$artifactId, version=$version, reason=$reason)"
    }

    /**
     * The field is static and shared by every instance, so a single assignment changes equals,
     * hashCode and toString for all of them at once.
     */
    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
