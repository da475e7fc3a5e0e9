package com.pelrilia.leopard.chat.conversation.sync.flashapp

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Status of a flash-app artifact, kept in an item's extInfo under KEY.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class ArtifactStatus(val value: String) {
    KEY("artifactStatus"),
    INIT("INIT"),
    RUNNING("RUNNING"),
    ACTIVE("ACTIVE"),
    ABORTED("ABORTED"),
    REFUSED("REFUSED")
}
