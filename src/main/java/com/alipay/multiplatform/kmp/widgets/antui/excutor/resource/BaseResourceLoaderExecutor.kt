/*
 * Provides the default ResourceLoaderExecutor, which loads nothing: load and loadFile both return
 * null unless the companion redirect is set and PatchProxy reports the call as supported. In that
 * case the patched object is returned. Callers must therefore handle a null resource for every
 * type, name and path.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.resource

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 默认的资源加载实现
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BaseResourceLoaderExecutor: ResourceLoaderExecutor {
    override fun load(type: ResourceType, bundleName: KMPString, dir: KMPString, resName: KMPString): SharedResource? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Arguments first, then their classes, then the return class
            val os = arrayOfNulls<Any>(9)
            // Argument i sits at index i and its class at i + 4, so dir is at 2 with KMPString at
            // 6, and index 8 holds SharedResource as the return class; reordering would pair
            // arguments with the wrong classes.
            os[0] = type
            os[4] = ResourceType::class.java
            os[1] = bundleName
            os[5] = KMPString::class.java
            os[2] = dir
            os[6] = KMPString::class.java
            os[3] = resName
            os[7] = KMPString::class.java
            os[8] = SharedResource::class.java
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "1")
            if (result.isSupported) {
                // The nullable cast lets a patch return null; a non-null value of any type other
                // than SharedResource throws ClassCastException here.
                return result.result as SharedResource?
            }
        }
        return null
    }

    override fun loadFile(path: String): FileResource? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Single-argument form: path, receiver, redirect and method id "2", then the parameter
            // class and FileResource as the return class.
            val result: PatchProxyResult = PatchProxy.proxy(path, this, redirect, "2", String::class.java, FileResource::class.java)
            if (result.isSupported) {
                return result.result as FileResource?
            }
        }
        return null
    }

    constructor() {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // With patch constructor code, afterSuper runs on the new object and the rest is
            // skipped; this class has no fields, so nothing is left unset.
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
