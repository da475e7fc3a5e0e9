/*
 * Adapts the antui widget-layer ResourceLoaderExecutor to the service-layer ResourceLoader. load
 * converts the widget ResourceType and three KMPString names into service types, calls
 * ResourceLoader.load, then converts the returned SharedResource back into the matching widget
 * class. loadFile follows the same shape through ResourceLoader.loadFile and convertFileResource.
 * Both layers use same-named types in different packages, so the other layer's types are written
 * fully qualified. Every method, the public converters included, first consults the static
 * changeQuickRedirect through PatchProxy with its own index ("2" to "7"), and returns the patched
 * result when isSupported is true.
 */
package com.alipay.multiplatform.kmp.framework.excutor.resource

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.resource.BitmapResource
import com.alipay.multiplatform.kmp.service.resource.FontResource
import com.alipay.multiplatform.kmp.service.resource.KMPString
import com.alipay.multiplatform.kmp.service.resource.LottieResource
import com.alipay.multiplatform.kmp.service.resource.ResourceLoader
import com.alipay.multiplatform.kmp.service.resource.ResourceType
import com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.FileResource
import com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.ResourceLoaderExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.SharedResource

/**
 * @title：解耦antui的底座资源功能
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架",
)
class ProxyResourceLoaderExecutor : ResourceLoaderExecutor {
    init {
        // Hotfix hook: an installed patch may take over construction
        if (changeQuickRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "1")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    fun convertFileResource(fileResource: com.alipay.multiplatform.kmp.service.resource.FileResource?): FileResource? {
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(
                fileResource,
                this,
                changeQuickRedirect,
                "2",
                com.alipay.multiplatform.kmp.service.resource.FileResource::class.java,
                FileResource::class.java
            )
            if (redirect.isSupported) {
                return redirect.result as FileResource?
            }
        }
        // Only the bytes are copied into a new widget FileResource. A null input yields null
        // without allocating anything.
        return fileResource?.let { FileResource(it.bytes) }
    }

    fun convertKMPString(bundleName: com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.KMPString): KMPString {
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(
                bundleName,
                this,
                changeQuickRedirect,
                "3",
                com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.KMPString::class.java,
                KMPString::class.java
            )
            if (redirect.isSupported) {
                return redirect.result as KMPString
            }
        }
        // Despite the parameter name bundleName, load uses this for all three of its names:
        // bundle, dir and resName. The Android, iOS and OHOS names are copied field by field into
        // a service KMPString.
        return KMPString(
            bundleName.nameAndroid, bundleName.nameIOS, bundleName.nameOHOS
        )
    }

    fun convertResourceType(type: com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.ResourceType): ResourceType {
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(
                type,
                this,
                changeQuickRedirect,
                "4",
                com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.ResourceType::class.java,
                ResourceType::class.java
            )
            if (redirect.isSupported) {
                return redirect.result as ResourceType
            }
        }
        // The when has no else branch and is exhaustive over the five widget enum constants.
        // Adding a constant to the widget ResourceType therefore will not compile until a mapping
        // is added here. Constants map by identical name, for example LOTTIE to LOTTIE.
        return when (type) {
            com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.ResourceType.IMAGE -> ResourceType.IMAGE
            com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.ResourceType.LOTTIE -> ResourceType.LOTTIE
            com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.ResourceType.FONT -> ResourceType.FONT
            com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.ResourceType.FILE -> ResourceType.FILE
            com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.ResourceType.RAW_IMAGE -> ResourceType.RAW_IMAGE
        }
    }

    fun convertSharedResource(sharedResource: com.alipay.multiplatform.kmp.service.resource.SharedResource?): SharedResource? {
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(
                sharedResource,
                this,
                changeQuickRedirect,
                "5",
                com.alipay.multiplatform.kmp.service.resource.SharedResource::class.java,
                SharedResource::class.java
            )
            if (redirect.isSupported) {
                return redirect.result as SharedResource?
            }
        }
        // The is checks run in order, and each branch rebuilds the widget type from the payload:
        // bytes for font, Lottie and file resources, and imageBitmap for bitmaps. Null or any
        // other subtype falls to else and returns null. To callers, a missing resource and an
        // unmapped kind therefore look the same.
        return when (sharedResource) {
            is FontResource -> com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.FontResource(sharedResource.bytes)
            is LottieResource -> com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.LottieResource(sharedResource.bytes)
            is com.alipay.multiplatform.kmp.service.resource.FileResource -> FileResource(sharedResource.bytes)
            is BitmapResource -> com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.BitmapResource(sharedResource.imageBitmap)
            else -> null
        }
    }

    override fun load(
        type: com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.ResourceType,
        bundleName: com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.KMPString,
        dir: com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.KMPString,
        resName: com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.KMPString
    ): SharedResource? {
        if (changeQuickRedirect != null) {
            // With four arguments, everything is packed into one array: the values first, then
            // their parameter classes, and last the return class SharedResource. The
            // single-argument methods instead use the per-argument overload.
            val redirect: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    type,
                    bundleName,
                    dir,
                    resName,
                    com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.ResourceType::class.java,
                    com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.KMPString::class.java,
                    com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.KMPString::class.java,
                    com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.KMPString::class.java,
                    SharedResource::class.java
                ),
                this,
                changeQuickRedirect,
                "6"
            )
            if (redirect.isSupported) {
                return redirect.result as SharedResource?
            }
        }
        // The type is converted first, then the three names left to right, then
        // ResourceLoader.load runs, and its possibly null result is converted back. Each converter
        // is itself patchable, so a redirect on index "3" changes all three names passed here.
        return convertSharedResource(
            ResourceLoader.load(
                convertResourceType(type),
                convertKMPString(bundleName),
                convertKMPString(dir),
                convertKMPString(resName)
            )
        )
    }

    override fun loadFile(path: String): FileResource? {
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(
                path,
                this,
                changeQuickRedirect,
                "7",
                String::class.java,
                FileResource::class.java
            )
            if (redirect.isSupported) {
                return redirect.result as FileResource?
            }
        }
        // The service FileResource from ResourceLoader.loadFile is reduced to its bytes by
        // convertFileResource, so a null from the loader returns null.
        return convertFileResource(ResourceLoader.loadFile(path))
    }

    companion object {
        /**
         * This field is separate from ProxyPlatformExecutor's field of the same name. While it is
         * null, each method skips PatchProxy and runs its own conversion code.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
