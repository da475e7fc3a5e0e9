/*
 * Pairs one preview ArtifactInfo with its FlashAppInfoVOPB as an immutable value, and exposes the
 * artifact through the ArtifactInfoProvider interface.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfoProvider

/**
 * my-creation 单条预览绑定数据。
 * 承接 preview artifact 与 flashAppInfo 绑定。
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
data class FlashAppMyCreationPreviewBindData(
    @get:JvmName("artifactInfoValue") val artifactInfo: ArtifactInfo,
    val flashAppInfo: FlashAppInfoVOPB,
) : ArtifactInfoProvider {
    /**
     * The property getter is renamed to artifactInfoValue on the JVM so that it does not clash
     * with this interface method, and both return the same object.
     */
    override fun getArtifactInfo(): ArtifactInfo = artifactInfo

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
