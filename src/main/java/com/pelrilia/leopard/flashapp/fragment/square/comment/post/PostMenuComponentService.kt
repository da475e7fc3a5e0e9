/*
 * Defines what a post menu component exposes. It covers showing a campaign given as a string,
 * opening an artifact, rendering a template for a content id, and reporting whether the menu is
 * currently shown.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PostMenuComponentService : ComponentService {

    fun showCampaign(campaign: String)

    fun openArtifact(
        contentId: String,
        contentType: String,
        artifactId: String,
        artifactVersion: String,
        instanceId: String
    )

    fun renderTemplate(
        templateDataString: String,
        contentId: String
    )

    fun isMenuShown(): Boolean
}
