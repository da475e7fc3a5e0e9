/*
 * Serializable mutable holder for one image's IDs, path, URI and URL strings, query and session
 * context, source dimensions and trace ID. Fields start empty or zero, except sceneCode.
 */
package com.pelrilia.leopard.chat.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.SceneCode
import java.io.Serializable

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ImageInfo : Serializable {
    var creativeId: String = ""
    var imageCloudId: String = ""
    var imagePathString: String = ""
    var imageUriString: String = ""
    var imageUrl: String = ""
    var queryId: String = ""
    /**
     * Defaults to the value of SceneCode.LEOPARD unless a caller assigns another scene.
     */
    var sceneCode: String = SceneCode.LEOPARD.value
    var sessionId: String = ""
    var sourceHeight: Int = 0
    var sourceWidth: Int = 0
    var traceId: String = ""
}
