/*
 * Holds a serializable record with five nullable properties: a space code, a map of BadgeInfo
 * entries keyed by string, string extras, a request time and a string form of the space info. The
 * constructor and every accessor first read the shared companion `$quickRedirect`. When it is
 * null, they fall through to plain field access. When it is set, each passes its own string tag
 * and type to PatchProxy.proxy, and a supported result replaces the getter's return value or
 * cancels the setter's assignment. Because the redirect is one static field, setting it affects
 * all instances at once.
 */
package com.alipay.multiplatform.common.mpaas_teclability_bridge.data

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "API服务"
)
@Serializable
class BadgeSpaceInfo {
    companion object {
        // Hot-patch hook; when set, accessors are redirected through PatchProxy
        @JvmField
        var `$quickRedirect`: ChangeQuickRedirect? = null
    }

    constructor() {
        // Reading the redirect once into a local means the null check and the proxy call see the
        // same value, even if the companion field changes in between.
        val redirect = `$quickRedirect`
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
            // A non-null ConstructorCode means the proxy takes over construction: afterSuper runs
            // against this instance, and the return skips the rest of the body.
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
    }

    var spaceCode: String? = null
        get() {
            val redirect = `$quickRedirect`
            if (redirect != null) {
                // The proxy's result is used only when isSupported is true. A result that is not a
                // String would throw ClassCastException at the cast below.
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "7", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }
        set(value: String?) {
            val redirect = `$quickRedirect`
            // A supported result means the proxy handled the write, so the field keeps its
            // previous value.
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "12", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var badgeInfos: MutableMap<String, BadgeInfo>? = null
        get() {
            val redirect = `$quickRedirect`
            if (redirect != null) {
                // The raw Map class is passed, and the unchecked cast below does not verify key or
                // value types, so wrong element types surface only when entries are read.
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "4", Map::class.java)
                if (result.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    return result.result as MutableMap<String, BadgeInfo>?
                }
            }
            return field
        }
        set(value: MutableMap<String, BadgeInfo>?) {
            val redirect = `$quickRedirect`
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "9", Map::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var extInfo: MutableMap<String, String>? = null
        get() {
            val redirect = `$quickRedirect`
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "5", Map::class.java)
                if (result.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    return result.result as MutableMap<String, String>?
                }
            }
            return field
        }
        set(value: MutableMap<String, String>?) {
            val redirect = `$quickRedirect`
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "10", Map::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var reqRpcTime: Long? = null
        get() {
            val redirect = `$quickRedirect`
            if (redirect != null) {
                // javaObjectType gives the boxed java.lang.Long, matching the nullable Long?
                // property rather than the primitive long.
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "6", Long::class.javaObjectType)
                if (result.isSupported) {
                    return result.result as Long?
                }
            }
            return field
        }
        set(value: Long?) {
            val redirect = `$quickRedirect`
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "11", Long::class.javaObjectType, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var spaceInfoString: String? = null
        get() {
            val redirect = `$quickRedirect`
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "8", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            // With no redirect, or an unsupported result, this returns whatever was last assigned,
            // which is null by default.
            return field
        }
        set(value: String?) {
            val redirect = `$quickRedirect`
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "13", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }
}
