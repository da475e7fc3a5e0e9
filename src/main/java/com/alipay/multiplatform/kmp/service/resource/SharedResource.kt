/*
 * Base class for loaded resources; it keeps the ResourceType given at construction and exposes it
 * read-only as type.
 */
package com.alipay.multiplatform.kmp.service.resource

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 共享资源的基类，记录资源类型。
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架",
    BundleName = "multiplatform-common-kmp_framework_compose")
open class SharedResource(private var resourceType: ResourceType) {

    val type: ResourceType get() = resourceType
}
