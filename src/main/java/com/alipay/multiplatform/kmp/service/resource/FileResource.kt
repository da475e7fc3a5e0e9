package com.alipay.multiplatform.kmp.service.resource

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Description: 文件资源实现类。
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class FileResource(
    //当前 resource 就是 bytes
    val bytes: ByteArray
) : SharedResource(ResourceType.FILE)
