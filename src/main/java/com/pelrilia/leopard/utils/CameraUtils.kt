/*
 * Launches the system camera or image picker for a result that arrives in the given activity's
 * onActivityResult. openCamera first inserts an empty image row into MediaStore's external images
 * under Pictures. It passes that URI to the camera as the output target and returns it so the
 * caller can read the photo when CAMERA_REQUEST_CODE comes back. openGallery starts a picker
 * answered under GALLERY_REQUEST_CODE.
 */
package com.pelrilia.leopard.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object CameraUtils {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("CameraUtils")

    val CAMERA_REQUEST_CODE: Int = 200
    val GALLERY_REQUEST_CODE: Int = 300

    @SuppressLint("PermissionApiAndConstantDetector")
    fun openCamera(activity: Activity?, contentResolver: ContentResolver): Uri? {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // 创建一个 ContentValues 对象，用于存储图片的元数据
        val values = ContentValues()
        // The millisecond prefix keeps names distinct, for example 1234_example.jpg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis().toString() + "_" + "example.jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)

        // 将元数据插入到 MediaStore 中，以获取保存图片的 URI
        val photoUri: Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        logger.error("FileProviderDebug photoUri is $photoUri")
        // If the insert fails, nothing is launched and null is returned. With a null activity, the
        // row is still created and its URI returned, but no camera starts.
        if (photoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            activity?.startActivityForResult(intent, CAMERA_REQUEST_CODE)
        }
        return photoUri
    }

    @SuppressLint("PermissionApiAndConstantDetector")
    fun openGallery(activity: Activity) {
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickPhoto.type = "image/*"
        activity.startActivityForResult(pickPhoto, GALLERY_REQUEST_CODE)
    }
}
