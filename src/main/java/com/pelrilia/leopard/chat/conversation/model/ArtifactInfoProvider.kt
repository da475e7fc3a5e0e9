package com.pelrilia.leopard.chat.conversation.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName= "api", Level = "product", Product = "默认业务")
interface ArtifactInfoProvider {
    /**
     * May return null; callers must handle absent artifact info.
     */
    fun getArtifactInfo(): ArtifactInfo?
}

// Property forms of the getters (callers read them as properties).
val ArtifactInfoProvider.artifactInfo: ArtifactInfo? get() = getArtifactInfo()
