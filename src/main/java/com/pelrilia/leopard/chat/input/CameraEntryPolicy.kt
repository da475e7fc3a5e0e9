/*
 * Decides from the scene name and the image-thumb switch whether the camera shortcut appears and
 * whether the guided camera is used.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.scene.ComponentScene

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object CameraEntryPolicy {
    fun shouldShowShortcut(sceneName: String, imageThumbEnabled: Boolean): Boolean {
        return imageThumbEnabled && sceneName == ComponentScene.SCENE_MAIN_CHAT.scene
    }

    fun shouldUseGuidedCamera(sceneName: String, imageThumbEnabled: Boolean): Boolean {
        // The guided camera follows the shortcut rule exactly, so both are true only in the main
        // chat scene with thumbnails enabled.
        return shouldShowShortcut(sceneName, imageThumbEnabled)
    }
}
