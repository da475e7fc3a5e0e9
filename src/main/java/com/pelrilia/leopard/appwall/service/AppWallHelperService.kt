/*
 * Declares a component service contract for flash apps: refresh and load-more triggers, string
 * getters describing the current flash app, updates to its list info and first version, rollback
 * to a chosen version, and sharing.
 */
package com.pelrilia.leopard.appwall.service

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
interface AppWallHelperService : ComponentService {
    fun onFresh()
    fun onLoadMore()
    fun getCurrentArtifactId(): String
    fun getCurrentLatestVersion(): String
    fun getCurrentAuthor(): String
    fun getCurrentPrompt(): String
    fun getCurrentAppName(): String
    fun updateFlashAppListInfo(artifactId: String, latestVersion: String, prompt: String)
    fun updateFlashAppFirstVersion(firstVersion: String)
    /**
     * The caller names the exact version to return to rather than stepping back a fixed amount.
     */
    fun rollback(artifactId: String, targetVersion: String)
    fun shareFlashApp(info: FlashAppInfoVOPB)
}
