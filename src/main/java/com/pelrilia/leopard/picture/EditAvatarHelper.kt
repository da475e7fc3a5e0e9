/*
 * Uploads a new user avatar or a flash-app cover picture and then records the uploaded image's
 * public URL on the server. The background entry points show a LoadingDialog on the calling
 * thread, then queue a task on the IO executor, handing it the bitmap, dialog and activity. The
 * changeAvatar and changeFlashAppCover entry points write the bitmap to a fixed JPEG file in the
 * app cache directory and upload it through ImageUtils. On a successful upload they send a modify
 * request, and each outcome branch dismisses the dialog. The file also holds the photo-picker
 * config switch and the bitmap shrinking used for the local profile avatar.
 */
package com.pelrilia.leopard.picture

import android.graphics.Bitmap
import android.text.TextUtils
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoModifyResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoModifyResultPB
import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.flashApp.modify.FlashAppModifyDataCenter
import com.pelrilia.leopard.flashApp.modify.FlashAppModifyType
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.evdetra.account.component.LoadingDialog
import java.io.File
import com.pelrilia.leopard.picture.tasks.AvatarUploadTask
import com.pelrilia.leopard.picture.tasks.CoverChangeTask
import com.pelrilia.leopard.picture.tasks.DefaultAvatarProvider

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object EditAvatarHelper {
    @Suppress("UNCHECKED_CAST")
    private val logger by lazy(DefaultAvatarProvider() as () -> Logger)

    /** The logger's lazy initialiser (also the picture/tasks piece's entry point). */
    @JvmStatic
    fun provideDefault() = createLogger()

    /**
     * The dialog is shown before the task is queued, so it is visible while the task waits for the
     * IO executor; the task receives the same dialog so the upload path can dismiss it.
     */
    @JvmStatic
    fun changeAvatarInBackground(activity: EditAvatarActivity, bitmap: Bitmap) {
        logger.info("changeAvatar")
        val dialog = LoadingDialog()
        dialog.show(activity)
        val executor = ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO)
        executor.execute(AvatarUploadTask(bitmap, dialog, activity))
    }

    /**
     * The flashAppCoverParams JSON string is passed through unchanged; it is parsed only after the
     * upload succeeds.
     */
    @JvmStatic
    fun changeFlashAppCoverInBackground(activity: EditAvatarActivity, bitmap: Bitmap, flashAppCoverParams: String, callback: FlashAppCoverChangeCallback) {
        logger.info("changeFlashAppCover, flashAppCoverParams=$flashAppCoverParams")
        val dialog = LoadingDialog()
        dialog.show(activity)
        val executor = ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO)
        executor.execute(CoverChangeTask(bitmap, dialog, activity, flashAppCoverParams, callback))
    }

    /**
     * Public entry for the avatar path; the caller supplies an already-shown dialog, which every
     * branch below dismisses.
     */
    @JvmStatic
    fun changeAvatar(bitmap: Bitmap, dialog: LoadingDialog, activity: EditAvatarActivity) {
        saveAndUploadAvatar(bitmap, dialog, activity)
    }

    @JvmStatic
    fun changeFlashAppCover(bitmap: Bitmap, dialog: LoadingDialog, activity: EditAvatarActivity, flashAppCoverParams: String, callback: FlashAppCoverChangeCallback) {
        saveAndUploadFlashAppCover(bitmap, dialog, activity, flashAppCoverParams, callback)
    }

    private fun saveAndUploadAvatar(originalBitmap: Bitmap, dialog: LoadingDialog, activity: EditAvatarActivity) {
        // The file name is fixed, so each avatar change reuses the same cache file; any leftover
        // file from an earlier change is removed before the new bitmap is written.
        val tmpFile = File(LauncherApplicationAgent.getInstance().baseContext.cacheDir, "tmp_avatar.jpg")
        if (tmpFile.exists()) {
            tmpFile.delete()
        }
        // If the bitmap cannot be saved, the dialog is closed and nothing is uploaded, with no
        // toast shown.
        if (!ImageUtils.saveBitmapToFile(originalBitmap, tmpFile)) {
            dialog.dismiss()
            return
        }
        val path = tmpFile.canonicalPath
        ImageUtils.uploadImage(activity, path, object : ImageUtils.ImageUploadCallback {
            override fun onUploadSuccess(response: APImageUploadRsp) {
                logger.info("uploadImage onUploadSuccess :" + response.taskStatus.cloudId + " \n" + response.taskStatus.sourcePath + " \n" + response.publicUrl + " ")
                Rpc.modifyUserBaseInfo().assembleReq(null, response.publicUrl).loading(activity).request2(object : RpcCallback<UserBaseInfoModifyResultPB>() {
                    // The server change is confirmed first, then the account's avatar URL and the
                    // locally shown avatar are updated, and the activity finishes last.
                    override fun onSuccess(t: UserBaseInfoModifyResultPB) {
                        dialog.dismiss()
                        toast("头像修改成功")
                        val publicUrl = response.publicUrl
                        AccountManagerService.updateAvatar(publicUrl)
                        // compressBitmap may recycle originalBitmap, so originalBitmap must not be
                        // used after this call.
                        val compressed = compressBitmap(originalBitmap)
                        UserProfileHelper.updateAvatar(compressed)
                        activity.finishAndCleanup()
                    }

                    override fun onFail(error: RpcError) {
                        super.onFail(error)
                        dialog.dismiss()
                        // Result code 20240 in the failure payload chooses a distinct message; any
                        // other code, or a null payload, gets the generic failure toast.
                        if ((error.data as UserBaseInfoModifyResultPB?)?.resultCode == 20240) {
                            toast("无法使用这个头像", R.drawable.icon_red_fail)
                        } else {
                            toast("头像修改失败", R.drawable.icon_red_fail)
                        }
                    }
                })
            }

            // An upload failure only logs and closes the dialog; no toast is shown and the server
            // profile is not touched.
            override fun onUploadFailure(error: Exception?) {
                logger.error("uploadImage onUploadFailure: $error")
                dialog.dismiss()
            }
        })
    }

    private fun saveAndUploadFlashAppCover(bitmap: Bitmap, dialog: LoadingDialog, activity: EditAvatarActivity, flashAppCoverParams: String, callback: FlashAppCoverChangeCallback) {
        // This uses its own fixed cache file, separate from the avatar file, and follows the same
        // delete, save, upload order.
        val tmpFile = File(LauncherApplicationAgent.getInstance().baseContext.cacheDir, "tmp_flash_app_cover.jpg")
        if (tmpFile.exists()) {
            tmpFile.delete()
        }
        if (!ImageUtils.saveBitmapToFile(bitmap, tmpFile)) {
            dialog.dismiss()
            return
        }
        val path = tmpFile.canonicalPath
        ImageUtils.uploadImage(activity, path, object : ImageUtils.ImageUploadCallback {
            override fun onUploadSuccess(response: APImageUploadRsp) {
                logger.info("changeFlashAppCover, uploadImage onUploadSuccess :" + response.taskStatus.cloudId + " \n" + response.taskStatus.sourcePath + " \n" + response.publicUrl + " ")

                // The catch covers bad params JSON and any exception thrown while the modify
                // request is being issued, and it ends with the generic failure toast.
                try {
                    // The map is copied into a mutable map so the success callback can add the
                    // image fields to the same parameters and send them back.
                    val paramsMap = JsonUtil.toMap(flashAppCoverParams).toMutableMap()
                    // Missing keys fall back to empty strings rather than aborting the request.
                    val instanceId = paramsMap["instanceId"] ?: ""
                    val appName = paramsMap["appName"] ?: ""
                    // Only the exact string "true" marks a remix; "True", "1" or a missing key all
                    // give false.
                    val isRemix = paramsMap["remixStatus"] == "true"
                    FlashAppModifyDataCenter.requestModifyFlashApp(
                        FlashAppModifyType.MODIFY_COVER,
                        instanceId,
                        appName,
                        response.publicUrl,
                        bitmap.width,
                        bitmap.height,
                        isRemix,
                        object : FlashAppModifyDataCenter.FlashAppModifyCallback {
                            override fun onSuccess(resultPB: FlashAppInfoModifyResultPB) {
                                logger.info("changeFlashAppCover, onModifyRpcSuccess, resultPB=$resultPB")
                                dialog.dismiss()
                                toast("修改成功", R.drawable.icon_green_select)
                                // For example, params {"instanceId":"a"} with a 300x400 bitmap
                                // come back as instanceId plus imageUrl, width "300" and height
                                // "400".
                                paramsMap["imageUrl"] = response.publicUrl
                                paramsMap["width"] = bitmap.width.toString()
                                paramsMap["height"] = bitmap.height.toString()
                                callback.onResult(JsonUtil.toJson(paramsMap))
                            }

                            override fun onError(error: RpcError?) {
                                logger.error("changeFlashAppCover, onModifyRpcFailed, errorCode=${error?.errorCode}, errorMsg=${error?.errorMsg}")
                                dialog.dismiss()
                                // Result code 180004 gets a separate message asking for a
                                // different cover; the callback is not invoked on any failure.
                                if ((error?.data as FlashAppInfoModifyResultPB?)?.resultCode == 180004) {
                                    toast("换个封面试试", R.drawable.icon_red_fail)
                                } else {
                                    toast("修改失败，请重试", R.drawable.icon_red_fail)
                                }
                            }
                        }
                    )
                } catch (e: Throwable) {
                    logger.error("changeFlashAppCover, error", e)
                    dialog.dismiss()
                    toast("修改失败，请重试", R.drawable.icon_red_fail)
                }
            }

            override fun onUploadFailure(error: Exception?) {
                logger.error("uploadImage onUploadFailure: $error")
                dialog.dismiss()
            }
        })
    }

    // An empty config value counts as enabled; a missing config service as disabled.
    @JvmStatic
    fun isSystemPhotoPickerEnabled(): Boolean {
        val service = LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface<ConfigService>(ConfigService::class.java.name) ?: return false
        val config = service.getConfig("LP_SYSTEM_PHOTO_PICKER_ENABLE")
        // The comparison is case-sensitive, so "TRUE" or "1" count as disabled; only "true" or an
        // empty value enable the picker.
        return TextUtils.equals(if (TextUtils.isEmpty(config)) "true" else config, "true")
    }

    private fun createLogger() = ServiceLoader.findGlobalService(Logger::class)
        .tag("EditAvatarHelper")

    /**
     * This scales the bitmap to a square whose side is the pixel size of 60 dp and recycles the
     * input when a new bitmap was made.
     */
    fun compressBitmap(bitmap: Bitmap): Bitmap {
        logger.info("compressBitmap original size: (${bitmap.byteCount / 1024} kb) w: ${bitmap.width} h: ${bitmap.height}")
        val scaleSize = 60.dp2px()
        // Only the width is compared, so a bitmap whose width already equals the target is
        // returned as is, whatever its height.
        if (bitmap.width == scaleSize) {
            logger.info("compressBitmap no need to compress")
            return bitmap
        }
        // Non-square inputs are stretched to a square, because both target dimensions are the same
        // value.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaleSize, scaleSize, true)
        logger.info("compressBitmap scaled size: (${scaledBitmap.byteCount / 1024} kb) w: ${scaledBitmap.width} h: ${scaledBitmap.height}")
        // createScaledBitmap can return the input itself when no scaling is needed; this check
        // keeps the result from being recycled below.
        if (scaledBitmap == bitmap) {
            logger.info("compressBitmap is same bitmap")
            return bitmap
        }
        // After this recycle, callers may use only the returned bitmap.
        bitmap.recycle()
        return scaledBitmap
    }

    /**
     * onResult is called only on a successful cover change, with the original params JSON plus the
     * imageUrl, width and height fields.
     */
    interface FlashAppCoverChangeCallback {
        fun onResult(resultParams: String)
    }
}
