/*
 * Supplies default platform answers through PlatformExecutor: empty strings for the brand name and
 * ROM version, and no work for the two font preparation calls. Every method and the constructor
 * first read the shared companion field changeQuickRedirect. When it is set and PatchProxy reports
 * the call as supported, the patched result or constructor code is used instead. With the field
 * null the class holds no state, and each call returns at once.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.platform

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 通用默认的平台方法实现
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BasePlatformExecutor: PlatformExecutor {
    /**
     * Returns an empty brand name unless a patch in changeQuickRedirect claims method id "1", so callers must accept
     * "".
     */
    override fun getBrandName(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        return ""
    }

    /**
     * Same pattern as getBrandName under method id "2": the default is "", so callers must accept
     * an empty ROM version as a normal result.
     */
    override fun getRomVersion(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "2", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        return ""
    }

    override fun preCreateFontFamilyResolver() {
        val redirect = changeQuickRedirect
        // Whether or not a patch handles the call, the method returns without doing anything
        // itself; the check only lets a supported patch run first.
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
    }

    override fun preloadAssetsFont(path: String) {
        val redirect = changeQuickRedirect
        // The argument comes before the receiver, and its String class and Void.TYPE follow the id
        // as parameter and return classes, so a patch receives the path.
        if (redirect != null && PatchProxy.proxy(path, this, redirect, "4", String::class.java, Void.TYPE).isSupported) {
            return
        }
    }

    constructor() {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0")
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
    }

    companion object {
        // Hot-patch redirect, set by the patch runtime
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
