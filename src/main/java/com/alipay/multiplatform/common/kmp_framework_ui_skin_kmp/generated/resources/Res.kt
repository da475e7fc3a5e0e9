/*
 * Resolves URIs for this module's bundled Compose resources and reads their bytes, adding the same
 * fixed package directory under composeResources to the front of each path. Callers therefore pass
 * only the path relative to that folder. The nested array, drawable, font, plurals and string
 * objects are empty namespaces with no accessors. The opt-in is needed because getResourceUri and
 * readResourceBytes belong to the library's internal resource API.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.alipay.multiplatform.common.kmp_framework_ui_skin_kmp.generated.resources

import com.alipay.mobile.framework.MpaasClassInfo
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@MpaasClassInfo(
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui_skin",
    BundleName = "multiplatform-common-kmp_framework_ui_skin",
    ExportJarName = "unknown",
)
public object Res {

    /**
     * The path is concatenated as given, so getUri("drawable/a.png") resolves
     * "composeResources/<package>.generated.resources/drawable/a.png", and a leading slash would
     * produce a doubled separator.
     */
    public fun getUri(path: String): String {
        return getResourceUri("composeResources/com.alipay.multiplatform.common.kmp_framework_ui_skin_kmp.generated.resources/" + path)
    }
    /**
     * Because this is a suspend function, it must be called from a coroutine or another suspend
     * function, unlike getUri, which returns directly.
     */
    public suspend fun readBytes(path: String): ByteArray {
        return readResourceBytes("composeResources/com.alipay.multiplatform.common.kmp_framework_ui_skin_kmp.generated.resources/" + path)
    }
    @MpaasClassInfo(
        Level = "product",
        Product = ":multiplatform-common-kmp_framework_ui_skin",
        BundleName = "multiplatform-common-kmp_framework_ui_skin",
        ExportJarName = "unknown",
    )
    /**
     * Like the four objects after it, this declares no members, so nothing can be looked up
     * through it.
     */
    public object array {
    }
    @MpaasClassInfo(
        Level = "product",
        Product = ":multiplatform-common-kmp_framework_ui_skin",
        BundleName = "multiplatform-common-kmp_framework_ui_skin",
        ExportJarName = "unknown",
    )
    public object drawable {
    }
    @MpaasClassInfo(
        Level = "product",
        Product = ":multiplatform-common-kmp_framework_ui_skin",
        BundleName = "multiplatform-common-kmp_framework_ui_skin",
        ExportJarName = "unknown",
    )
    public object font {
    }
    @MpaasClassInfo(
        Level = "product",
        Product = ":multiplatform-common-kmp_framework_ui_skin",
        BundleName = "multiplatform-common-kmp_framework_ui_skin",
        ExportJarName = "unknown",
    )
    public object plurals {
    }
    @MpaasClassInfo(
        Level = "product",
        Product = ":multiplatform-common-kmp_framework_ui_skin",
        BundleName = "multiplatform-common-kmp_framework_ui_skin",
        ExportJarName = "unknown",
    )
    public object string {
    }
}
