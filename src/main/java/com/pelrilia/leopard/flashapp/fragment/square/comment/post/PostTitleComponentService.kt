/*
 * Defines what a post title component exposes. It covers refreshing the title, triggering a share,
 * opening an artifact and rendering a template.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PostTitleComponentService : ComponentService {

    fun refreshTitle(fromActivityS2: Boolean)

    /** Share asked for by the page's scheme (subAction "share"); the panel opens only when [showSharePanel]. */
    fun triggerShare(showSharePanel: Boolean)

    fun openArtifact(
        contentId: String,
        contentType: String,
        artifactId: String,
        artifactVersion: String,
        instanceId: String
    )

    /**
     * The second parameter is named contentIdString here but contentId in the other post services,
     * so callers passing named arguments must use this name.
     */
    fun renderTemplate(
        templateDataString: String,
        contentIdString: String
    )
}
