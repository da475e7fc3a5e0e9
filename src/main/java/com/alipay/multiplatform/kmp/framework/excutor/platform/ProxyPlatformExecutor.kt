/*
 * Implements PlatformExecutor by forwarding each of its four calls to a top-level platform helper:
 * brand name, ROM version, font family resolver pre-creation and asset font preloading. Each
 * method first checks the shared static changeQuickRedirect. When it is set, the call goes to
 * PatchProxy with the method's own index string and its parameter and return classes. A result
 * whose isSupported is true replaces the default path entirely. The redirect lives in the
 * companion object, so one assignment affects every instance and every method.
 */
package com.alipay.multiplatform.kmp.framework.excutor.platform

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.getBrandNamePlatform
import com.alipay.multiplatform.kmp.utils.getRomVersionPlatform
import com.alipay.multiplatform.kmp.utils.preCreateFontFamilyResolverPlatform
import com.alipay.multiplatform.kmp.utils.preloadAssetsFontPlatform
import com.alipay.multiplatform.kmp.widgets.antui.excutor.platform.PlatformExecutor

/**
 * @title：平台相关能力
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架",
)
class ProxyPlatformExecutor : PlatformExecutor {
    init {
        // Hotfix hook: an installed patch may take over construction
        if (changeQuickRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "1")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    override fun getBrandName(): String {
        if (changeQuickRedirect != null) {
            // Index "2" together with the return class String identifies this method to
            // PatchProxy. A supported result is cast to String without any check.
            val redirect: PatchProxyResult =
                PatchProxy.proxy(this, changeQuickRedirect, "2", String::class.java)
            if (redirect.isSupported) {
                return redirect.result as String
            }
        }
        return getBrandNamePlatform()
    }

    override fun getRomVersion(): String {
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult =
                PatchProxy.proxy(this, changeQuickRedirect, "3", String::class.java)
            if (redirect.isSupported) {
                return redirect.result as String
            }
        }
        return getRomVersionPlatform()
    }

    override fun preCreateFontFamilyResolver() {
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult =
                PatchProxy.proxy(this, changeQuickRedirect, "4", Void.TYPE)
            if (redirect.isSupported) {
                // For a method with no return value, a supported redirect only means the call was
                // handled. Nothing is read from result, and the platform pre-creation is skipped.
                return
            }
        }
        preCreateFontFamilyResolverPlatform()
    }

    override fun preloadAssetsFont(path: String) {
        // The argument path and its declared class String come before the return type Void.TYPE.
        // The && short-circuits, so PatchProxy is not called while no redirect is installed.
        if (changeQuickRedirect != null && PatchProxy.proxy(
                path,
                this,
                changeQuickRedirect,
                "5",
                String::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        preloadAssetsFontPlatform(path)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
