/*
 * Wraps one fixed ArtifactInfo as an ArtifactInfoProvider.
 */
package com.pelrilia.leopard.chat.conversation.model

@com.alipay.mobile.framework.MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="默认业务")
class DefaultArtifactInfoProvider(val info: ArtifactInfo) : ArtifactInfoProvider {

    /**
     * Returns the constructor's instance on every call, never null.
     */
    override fun getArtifactInfo(): ArtifactInfo? {
        return info
    }
}
