/*
 * Declares the image-input operations a chat component offers: album picks, taking photos, sending
 * local files and cancelling a pending image. Variants carry a string map of extra parameters or
 * optional send and cancel callbacks. Album pick counts default to
 * ConfigHelper.getSelectImageMaxLength(), evaluated at each call rather than once. A top-level
 * extension property reads the current image count through getCurrentImageListCount.
 */
package com.pelrilia.leopard.chat.list

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.creative.ui.process.ConfigHelper

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface IMultiImageComponent : ComponentService {

    fun getCurrentImageListCount(): Int
    fun onSelectPicture(photoNumber: Int = ConfigHelper.getSelectImageMaxLength())
    fun onTakePhoto()
    fun sendLocalPictures(paths: ArrayList<String>)
    fun cancelCurrentImage(imageInfo: ImageInfo)
    fun onSelectPictureWithParam(
        photoNumber: Int = ConfigHelper.getSelectImageMaxLength(),
        map: HashMap<String, String>
    )
    fun sendMessageWithQueryText(paths: List<String>, map: HashMap<String, String>)

    /**
     * Every parameter has a default: with no arguments the pick uses the maximum count, an empty
     * map and no callbacks.
     */
    fun onSelectPictureWithCallback(
        photoNumber: Int = ConfigHelper.getSelectImageMaxLength(),
        map: HashMap<String, String> = HashMap(),
        onSend: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    )

    /** The album pick for a caller that takes the result as a [SelectImageCallback]: a send reports success, a cancel dismisses. */
    fun onSelectPictureWithCallback(callback: com.pelrilia.leopard.chat.input.SelectImageCallback, onCancel: (() -> Unit)? = null) =
        onSelectPictureWithCallback(onSend = { callback.onSelectSuccess(null) }, onCancel = { callback.onDismiss(); onCancel?.invoke() })

    fun onTakePhotoWithCallback(
        map: HashMap<String, String> = HashMap(),
        onSend: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    )

    /**
     * Only action is required; cameraSource defaults to CAMERA_SOURCE_OTHER and hideCameraTab to
     * false, so callers pass just what differs.
     */
    fun onTakePhotoWithAction(
        action: String, enableNewUi: Boolean = false, cameraSource: String = CAMERA_SOURCE_OTHER,
        map: HashMap<String, String> = HashMap(),
        hideCameraTab: Boolean = false,
        onSend: (() -> Unit)? = null
    )

    companion object {
        const val PARAM_KEY_IMAGE_SOURCE = "image_source"
        const val PARAM_KEY_INPUT_PANEL_UPLOAD_MODE = "input_panel_upload_mode"

        // Values for the cameraSource parameter of onTakePhotoWithAction; CAMERA_SOURCE_OTHER is
        // its default.
        const val CAMERA_SOURCE_CAMERA_ENTRANCE = "camera_entrance"
        const val CAMERA_SOURCE_LING_WORLD = "ling_world"
        const val CAMERA_SOURCE_PLUS = "plus"
        const val CAMERA_SOURCE_OTHER = "other"
    }
}

val IMultiImageComponent.currentImageListCount: Int get() = getCurrentImageListCount()
