/*
 * Takes the result of a photo pick or camera capture and passes the chosen image path back to the
 * create-role dialog. The dialog first shows the image in the avatar view and then starts its
 * upload. A cancelled pick is only logged.
 */
package com.pelrilia.leopard.livecall.ui

import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.PhotoSelectHelper

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class AvatarSelectCallback(
    private val dialog: LiveCallCreateRoleDialog,
    private val avatarImage: ImageView
) : PhotoSelectHelper.PhotoSelectCallback {

    override fun onCameraSelectSuccess(path: String) {
        dialog.logger.info("camera captured: $path")
        dialog.showAvatarPreview(avatarImage, path)
        dialog.uploadAvatar(path)
    }

    /**
     * Only the first returned path is used. An empty list is logged as an error, and nothing is
     * previewed or uploaded.
     */
    override fun onPhotoSelectSuccess(paths: ArrayList<String>, map: HashMap<String, String>) {
        if (paths.isEmpty()) {
            dialog.logger.error("photo select paths empty")
            return
        }
        val path = paths[0]
        dialog.logger.info("photo selected: $path")
        dialog.showAvatarPreview(avatarImage, path)
        dialog.uploadAvatar(path)
    }

    override fun onSelectCancel(map: HashMap<String, String>) {
        dialog.logger.info("photo select cancelled")
    }
}
