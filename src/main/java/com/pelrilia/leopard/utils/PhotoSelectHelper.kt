/*
 * Starts camera captures and album picks through the app's capture and photo services, and turns
 * what they return into local file paths handed to callbacks. onTakePicture and
 * onTakePictureWithAction first check the camera permission, then call MMCameraCaptureService and
 * post each result to the UI handler. onTakeCapture uses CaptureService directly, and selectPhoto
 * opens PhotoService's album picker. Every outcome goes through the private dispatcher, which
 * calls the constructor callback first and then each receiver added with addSelectCallback.
 * pendingCameraAction carries the last requested action from the request to its result handling,
 * and the camera tab list comes from remote config, normalized, with a built-in default as
 * fallback.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.CaptureActionRunnable
import com.pelrilia.leopard.callbacks10.TakePictureRunnable

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alipay.mobile.beehive.capture.modle.MediaInfo
import com.alipay.mobile.beehive.capture.service.CaptureListener
import com.alipay.mobile.beehive.capture.service.CaptureService
import com.alipay.mobile.beehive.service.PhotoInfo
import com.alipay.mobile.beehive.service.PhotoSelectListener
import com.alipay.mobile.beehive.service.PhotoService
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_TAKE_PICTURE
import com.pelrilia.leopard.constant.PerfMonitorConst.SPM_CODE_CAMERA_CAPTURE_CANCEL
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCameraCaptureService
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCaptureListener
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCaptureMetaData
import java.lang.reflect.Field
import org.json.JSONArray
import org.json.JSONObject

/**
 * 照片选择
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PhotoSelectHelper(
    private val callback: PhotoSelectCallback
) : com.pelrilia.leopard.spi.api.ServiceProvider {

    /**
     * Static entry points reach the instance's private dispatcher, logger and handlers because a
     * companion object can access its outer class's private members.
     */
    companion object {
        // ---- The posted capture results the callbacks10 pieces run (Java) ----

        /** A null mediaInfo is treated the same as a cancel. */
        @JvmStatic
        fun dispatchAction(isCanceled: Boolean, mediaInfo: MMCaptureMetaData?, helper: PhotoSelectHelper, context: Activity) {
            // Only a non-cancelled result that carries metadata counts as a success, so there is a
            // single cancel path for both cases.
            if (!isCanceled && mediaInfo != null) {
                helper.handleActionCaptureSuccess(context, mediaInfo)
            } else {
                helper.handleActionCaptureCancel()
            }
        }

        /**
         * Kotlin picks the overload from the static type of the context argument. An argument
         * typed Activity, as createActionCaptureListener passes to CaptureActionRunnable, resolves
         * to the overload above; a Context? resolves here. This overload has no action, SPM click
         * or album handling.
         */
        @JvmStatic
        fun dispatchAction(isCanceled: Boolean, mediaInfo: MMCaptureMetaData?, helper: PhotoSelectHelper, context: Context?): Unit = with(helper) {
            if (!isCanceled) {
                val resultType = HashMap<String, String>()
                resultType["type"] = "takePicture"
                // The take-picture success metric is recorded before the null checks, so a result
                // with no metadata or no context still counts as a success.
                PerfMonitorManager.commonSuccess(PERF_MONITOR_SUCCESS_RATE_CODE_TAKE_PICTURE, resultType)
                if (mediaInfo == null) {
                    logger.info("User cancel take picture.mediaInfo is null")
                    return
                }
                if (context == null) {
                    logger.info("User cancel take picture.context is null")
                    return
                }
                // The millisecond timestamp makes each saved picture a new file, for example
                // leopard_camera_picture_1700000000000.jpg. The receivers get the path of that
                // internal-storage file rather than the bitmap.
                val fileName = "leopard_camera_picture_${System.currentTimeMillis()}.jpg"
                logger.info("saveBitmapToInternalStorage fileName=$fileName")
                InternalStorageHelper.saveBitmapToInternalStorage(context, mediaInfo.picBitmap, fileName)
                dispatcher.onCameraSelectSuccess(
                    InternalStorageHelper.getInternalStorageFile(context, fileName).path
                )
            } else {
                // On cancel, receivers get an empty map, because this path has no caller-supplied
                // extras to pass through.
                val extMap: HashMap<String, String> = HashMap()
                dispatcher.onSelectCancel(extMap)
                val resultType = HashMap<String, String>()
                resultType["type"] = "cancel"
                PerfMonitorManager.commonSuccess(
                    PERF_MONITOR_SUCCESS_RATE_CODE_TAKE_PICTURE,
                    resultType
                )
                logger.info("User cancel take picture.")
            }
        }

        /**
         * Bundle key for the album top hint that selectPhoto sets only when the caller's map has a
         * non-blank MAP_KEY_ALBUM_TOP_HINT_TEXT entry.
         */
        const val BUNDLE_KEY_PHOTO_SELECT_TOP_HINT = "leopard_photo_select_top_hint"
        const val MAP_KEY_ALBUM_TOP_HINT_TEXT = "leopard_album_top_hint_text"
        const val ORIGINAL_IMAGE = "originalImage"
        /**
         * Default for selectPhoto's maxCount, which is also formatted into the max-select message.
         */
        val MAX_SELECT_COUNT = 1
        /**
         * Keys read by the camera capture service from the bundle that onTakePictureWithAction and
         * onInnerTakePicture build.
         */
        private const val KEY_CAMERA_TAB_CONFIG = "KEY_CAMERA_TAB_CONFIG"
        private const val KEY_CAMERA_ACTION = "KEY_CAMERA_ACTION"
        private const val KEY_ENABLE_NEW_UI = "KEY_ENABLE_NEW_UI"
        private const val KEY_ENABLE_FLASH_SWITCH = "KEY_ENABLE_FLASH_SWITCH"
        private const val KEY_FORCE_FLASH_OFF = "KEY_FORCE_FLASH_OFF"
        /**
         * JSON array of {tabName, action} objects sent as the tab config whenever the remote
         * config is blank or fails to parse.
         */
        private const val DEFAULT_CAMERA_TAB_CONFIG =
            "[{\"tabName\":\"拍照\",\"action\":\"NORMAL\"}," +
                "{\"tabName\":\"解题\",\"action\":\"SOLVE\"}," +
                "{\"tabName\":\"金融分析\",\"action\":\"FINANCIAL_ANALYSIS\"}," +
                "{\"tabName\":\"批改\",\"action\":\"CORRECT\"}]"
        private const val EMPTY_CAMERA_TAB_CONFIG = "[]"

        /** Copies a picked content uri into the cache and returns the local path (null when it cannot be read). */
        @JvmStatic
        fun handleSelectFromUri(context: Context, uri: Uri): String? = runCatching {
            // The copy always gets a .jpg name in the cache directory, whatever the source format
            // is. A fresh timestamp keeps it apart from earlier copies.
            val file = java.io.File(context.cacheDir, "select_${System.currentTimeMillis()}.jpg")
            // If the resolver returns no stream, the inline lambda's return leaves the whole
            // function with null. Any exception while copying becomes null through getOrNull.
            context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
            file.absolutePath
        }.getOrNull()
    }

    /** Further receivers of this helper's results, added by components that share it (the input panel). */
    private val selectCallbacks = java.util.concurrent.CopyOnWriteArrayList<PhotoSelectCallback>()

    /**
     * addIfAbsent compares by equals, so registering the same receiver twice still gives one call
     * per result.
     */
    fun addSelectCallback(cb: PhotoSelectCallback) {
        selectCallbacks.addIfAbsent(cb)
    }

    /**
     * The copy-on-write list lets a receiver remove itself while a result is being dispatched,
     * without a ConcurrentModificationException.
     */
    fun removeSelectCallback(cb: PhotoSelectCallback) {
        selectCallbacks.remove(cb)
    }

    /** Hands each result to the constructor callback and then to every added receiver. */
    private val dispatcher = object : PhotoSelectCallback {
        // Each dispatcher method forwards the same arguments, with the constructor callback first
        // and the added receivers after it in registration order.
        override fun onPhotoSelectSuccess(paths: ArrayList<String>, map: HashMap<String, String>) {
            callback.onPhotoSelectSuccess(paths, map)
            selectCallbacks.forEach { it.onPhotoSelectSuccess(paths, map) }
        }

        override fun onSelectCancel(map: HashMap<String, String>) {
            callback.onSelectCancel(map)
            selectCallbacks.forEach { it.onSelectCancel(map) }
        }

        override fun onCameraSelectSuccess(path: String) {
            callback.onCameraSelectSuccess(path)
            selectCallbacks.forEach { it.onCameraSelectSuccess(path) }
        }

        override fun onCameraSelectSuccess(path: String, action: String) {
            callback.onCameraSelectSuccess(path, action)
            selectCallbacks.forEach { it.onCameraSelectSuccess(path, action) }
        }

        // Receivers that don't override this three-argument form fall through the interface
        // defaults to the two-argument and then the one-argument form.
        override fun onCameraSelectSuccess(path: String, action: String, isAlbumResult: Boolean) {
            callback.onCameraSelectSuccess(path, action, isAlbumResult)
            selectCallbacks.forEach { it.onCameraSelectSuccess(path, action, isAlbumResult) }
        }
    }

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PhotoSelectHelper")
    /**
     * Holds the action of the most recent onTakePictureWithAction call. A later call overwrites
     * it, and it is used both as the fallback action for results and as the SPM cancel parameter.
     */
    private var pendingCameraAction: String = ""



    var isFirstPreview = false

    /**
     * Only onPhotoSelectSuccess, onSelectCancel and the one-argument onCameraSelectSuccess must be
     * implemented. The richer camera overloads default to dropping isAlbumResult and then the
     * action.
     */
    interface PhotoSelectCallback {
        fun onPhotoSelectSuccess(paths: ArrayList<String>, map: HashMap<String, String>)

        fun onSelectCancel(map: HashMap<String, String>)

        fun onCameraSelectSuccess(path: String)

        fun onCameraSelectSuccess(path: String, action: String) {
            onCameraSelectSuccess(path)
        }

        fun onCameraSelectSuccess(path: String, action: String, isAlbumResult: Boolean) {
            onCameraSelectSuccess(path, action)
        }
    }

    /**
     * The context must be an Activity, because it is cast unconditionally, so a null or
     * non-Activity context throws here. If permission is denied, only a log line is written and no
     * callback fires.
     */
    fun onTakePicture(context: Context?, minPhotoHeight: Int) {
        val helper = LeopardPermissionHelper
        helper.checkSinglePermission(
            context as Activity,
            object : LeopardPermissionHelper.RunnableWithData(){
                override fun run() {
                    logger.info("已经有相机权限")
                    onInnerTakePicture(context, minPhotoHeight)
                }
            },
            object : LeopardPermissionHelper.RunnableWithData(){
                override fun run() {
                    logger.info("拒绝相机权限")
                }
            },
            Manifest.permission.CAMERA, 100)
    }

    /**
     * The cameraSource may carry a suffix such as "chat|albumMaxSelect=3". realCameraSource and
     * albumMaxSelect split that suffix into the bizType and the album limit.
     */
    fun onTakePictureWithAction(
        context: Context?,
        action: String,
        enableNewUi: Boolean = false,
        cameraSource: String = "other",
        hideCameraTab: Boolean = false
    ) {
        // A non-Activity or null context ends the request with only a log line, and none of the
        // callbacks runs.
        if (context !is Activity) {
            logger.error("onTakePictureWithAction: context is not Activity")
            return
        }
        // The action is stored before the permission check, so it is set even if permission is
        // denied and no capture follows.
        pendingCameraAction = action
        val helper = LeopardPermissionHelper
        helper.checkSinglePermission(
            context,
            object : LeopardPermissionHelper.RunnableWithData() {
                override fun run() {
                    logger.info(
                        "onTakePictureWithAction: action=$action, enableNewUi=$enableNewUi, " +
                            "cameraSource=$cameraSource, hideCameraTab=$hideCameraTab"
                    )
                    val captureService = LauncherApplicationAgent.getInstance().microApplicationContext
                        .getExtServiceByInterface(MMCameraCaptureService::class.java.name) as MMCameraCaptureService
                    val bundle = Bundle()
                    bundle.putString("bizType", realCameraSource(cameraSource))
                    bundle.putString(KEY_CAMERA_ACTION, action)
                    bundle.putBoolean(KEY_ENABLE_NEW_UI, enableNewUi)
                    // The flash options follow the UI mode: the new UI shows the flash switch, and
                    // the old UI forces the flash off.
                    bundle.putBoolean(KEY_ENABLE_FLASH_SWITCH, enableNewUi)
                    bundle.putBoolean(KEY_FORCE_FLASH_OFF, !enableNewUi)
                    bundle.putInt("KEY_ALBUM_MAX_SELECT", albumMaxSelect(cameraSource))
                    bundle.putString(KEY_CAMERA_TAB_CONFIG, getCameraTabConfig())
                    bundle.putBoolean("KEY_HIDE_CAMERA_TAB", hideCameraTab)
                    // The real screen height caps the captured picture height.
                    bundle.putString("maxPicHeight", DisplayUtils.getRealScreenHeight(context).toString())
                    captureService.capture(bundle, createActionCaptureListener(context))
                }
            },
            object : LeopardPermissionHelper.RunnableWithData() {
                override fun run() {
                    logger.info("拒绝相机权限")
                }
            },
            Manifest.permission.CAMERA,
            100
        )
    }

    /**
     * The service's callback is posted to UiHandler so that the success or cancel handling and the
     * receivers run on the UI thread. The Activity is kept in the runnable for saving the bitmap
     * later.
     */
    private fun createActionCaptureListener(context: Activity) = object : MMCaptureListener() {
        override fun onAction(isCanceled: Boolean, mediaInfo: MMCaptureMetaData?) {
            UiHandler.post(CaptureActionRunnable(isCanceled, mediaInfo, this@PhotoSelectHelper, context))
        }
    }

    /**
     * Returns an empty string both for empty input and when parsing fails, and getCameraTabConfig
     * takes either one as a signal to use the default. A config of "[]" stays "[]", so it is sent
     * as an empty tab list.
     */
    private fun normalizeCameraTabConfig(config: String): String {
        if (config.isEmpty()) return ""
        val normalizeResult = runCatching {
            // A config whose top level is not a JSON array throws here and ends in the fallback.
            val source = JSONArray(config)
            val target = JSONArray()
            for (index in 0 until source.length()) {
                target.put(normalizeCameraTabItem(source.get(index)))
            }
            target.toString()
        }
        val error = normalizeResult.exceptionOrNull()
        if (error != null) {
            logger.error("normalizeCameraTabConfig failed, use default config error=$error")
            return ""
        }
        return normalizeResult.getOrThrow()
    }

    /**
     * The config value is trimmed first, so a whitespace-only value counts as blank and gives
     * DEFAULT_CAMERA_TAB_CONFIG.
     */
    private fun getCameraTabConfig(): String {
        val rawConfig = ServiceLoader.findGlobalService(ConfigService::class).getConfigString(
            ConfigConst.LP_CAMERA_TAB_CONFIG,
            ""
        ).orEmpty().trim()
        val normalizedConfig = normalizeCameraTabConfig(rawConfig)
        return if (normalizedConfig.isEmpty()) DEFAULT_CAMERA_TAB_CONFIG else normalizedConfig
    }

    /**
     * Handles two item shapes: an object with tabName and action keys, and an array laid out as
     * [tabName, action]. Each is copied through toString, so the source array is not changed.
     * Items of any other type pass through as they are.
     */
    private fun normalizeCameraTabItem(item: Any): Any {
        return when (item) {
            is JSONObject -> {
                val normalizedItem = JSONObject(item.toString())
                val action = normalizedItem.optString("action")
                val tabName = normalizedItem.optString("tabName")
                normalizeDefaultCameraLabel(action, tabName)?.let { normalizedItem.put("tabName", it) }
                normalizedItem
            }
            is JSONArray -> {
                val normalizedItem = JSONArray(item.toString())
                val action = normalizedItem.optString(1)
                val tabName = normalizedItem.optString(0)
                normalizeDefaultCameraLabel(action, tabName)?.let { normalizedItem.put(0, it) }
                normalizedItem
            }
            else -> item
        }
    }

    /**
     * Returns a new label only for the NORMAL or CAMERA action with the old tab name, replacing it
     * with the name the default config uses for its NORMAL tab. Any other pair returns null and
     * stays unchanged.
     */
    private fun normalizeDefaultCameraLabel(action: String, tabName: String): String? {
        val isDefaultCameraAction = action == "NORMAL" || action == "CAMERA"
        val isOldCameraLabel = tabName == "相机"
        return if (isDefaultCameraAction && isOldCameraLabel) "拍照" else null
    }

    /**
     * The SPM click reports pendingCameraAction, so it reflects the most recent request even if
     * another one started after this capture.
     */
    private fun handleActionCaptureCancel() {
        val extMap: HashMap<String, String> = HashMap()
        dispatcher.onSelectCancel(extMap)
        val resultType = HashMap<String, String>()
        resultType["type"] = "cancel"
        PerfMonitorManager.commonSuccess(PERF_MONITOR_SUCCESS_RATE_CODE_TAKE_PICTURE, resultType)
        LPSpmUtil.click(SPM_CODE_CAMERA_CAPTURE_CANCEL, hashMapOf("action" to pendingCameraAction))
        logger.info("User cancel take picture with action.")
    }

    private fun handleActionCaptureSuccess(context: Activity, mediaInfo: MMCaptureMetaData) {
        // An action carried on the result wins over pendingCameraAction.
        val action = resolveCameraAction(mediaInfo)
        val isAlbumResult = !mediaInfo.path.isNullOrEmpty()
        // A non-empty path marks an album result. If the path starts with "[", it is a JSON list
        // of several paths and is passed on as the raw string, with no bitmap save and no success
        // metric.
        if (isAlbumResult && mediaInfo.path.trim().startsWith("[")) {
            logger.info("handleActionCaptureSuccess album multi paths action=$action")
            dispatcher.onCameraSelectSuccess(mediaInfo.path, action, isAlbumResult)
            return
        }

        val resultType = HashMap<String, String>()
        resultType["type"] = "takePicture"
        resultType["action"] = action
        PerfMonitorManager.commonSuccess(PERF_MONITOR_SUCCESS_RATE_CODE_TAKE_PICTURE, resultType)

        // For results that are not multi-path, the bitmap in picBitmap is saved under a
        // timestamped name. The receivers get that file's path together with the resolved action
        // and the album flag.
        val fileName = "leopard_camera_picture_${System.currentTimeMillis()}.jpg"
        logger.info("saveBitmapToInternalStorage fileName=$fileName action=$action")
        InternalStorageHelper.saveBitmapToInternalStorage(context, mediaInfo.picBitmap, fileName)
        val imagePath = InternalStorageHelper.getInternalStorageFile(context, fileName).path
        dispatcher.onCameraSelectSuccess(imagePath, action, isAlbumResult)
    }

    /**
     * For example, "chat|albumMaxSelect=3" gives "chat". A source without the marker comes back
     * unchanged.
     */
    private fun realCameraSource(cameraSource: String) = cameraSource.substringBefore("|albumMaxSelect=")

    /**
     * For example, "chat|albumMaxSelect=3|x" gives "3", which is then clamped to between 1 and the
     * configured maximum. "=0" becomes 1, and a missing or non-numeric value falls back to the
     * configured maximum itself.
     */
    private fun albumMaxSelect(cameraSource: String) = cameraSource
        .substringAfter("|albumMaxSelect=", "")
        .substringBefore("|")
        .toIntOrNull()
        ?.coerceIn(1, ConfigHelper.getSelectImageMaxLength())
        ?: ConfigHelper.getSelectImageMaxLength()

    /**
     * The action is read through reflection, using a public field named action, because it isn't
     * read as a typed property here. A missing field, a null, a non-String or an empty value all
     * fall back to pendingCameraAction.
     */
    private fun resolveCameraAction(mediaInfo: MMCaptureMetaData): String {
        return try {
            val field: Field = mediaInfo.javaClass.getField("action")
            field.get(mediaInfo)?.let { it as? String }?.takeIf { it.isNotEmpty() } ?: pendingCameraAction
        } catch (error: ReflectiveOperationException) {
            logger.info("camera result has no action field, fallback=$pendingCameraAction error=$error")
            pendingCameraAction
        }
    }

    /**
     * Uses a fixed bizType and always forces the flash off with no flash switch. A positive
     * minPhotoHeight is passed as the maximum picture height, and zero or a negative value uses
     * the screen height instead.
     */
    private fun onInnerTakePicture(context: Context?, minPhotoHeight: Int) {
        val captureService = LauncherApplicationAgent.getInstance().microApplicationContext
            .getExtServiceByInterface(MMCameraCaptureService::class.java.name)
                as MMCameraCaptureService

        val bundle = Bundle()
        bundle.putString("bizType", "leopard_home")
        bundle.putBoolean(KEY_ENABLE_FLASH_SWITCH, false)
        bundle.putBoolean(KEY_FORCE_FLASH_OFF, true)
        if (minPhotoHeight > 0) {
            bundle.putString("maxPicHeight", minPhotoHeight.toString())
        } else {
            bundle.putString("maxPicHeight", DisplayUtils.getRealScreenHeight(context as Activity).toString())
        }

        captureService.capture(bundle, object : MMCaptureListener() {
            override fun onAction(isCanceled: Boolean, mediaInfo: MMCaptureMetaData?) {
                // The result goes to TakePictureRunnable with the nullable context passed in here,
                // and is posted to the UI handler like the action capture results.
                UiHandler.post(TakePictureRunnable(isCanceled, mediaInfo, this@PhotoSelectHelper, context))
            }
        })
    }

    @SuppressLint("SuspiciousIndentation")
    fun onTakeCapture(minPhotoHeight: Int = 1080) {
        logger.info(" onTakeCapture start ")
        // One attempt is counted up front. Completion and cancel are each recorded later as a
        // success with a different type value, so the two can be told apart.
        PerfMonitorManager.commonCount(PERF_MONITOR_SUCCESS_RATE_CODE_TAKE_PICTURE, 1, HashMap<String, String>())
        val options = Bundle()
        options.putBoolean("orientationBySensor", true)
        options.putBoolean("useSystemCapture", true)
        options.putBoolean("snapshot", false)
        // minPhotoLength is sent only when positive. With 0 or less, the option is left out of the
        // bundle.
        if (minPhotoHeight > 0) {
            options.putInt("minPhotoLength", minPhotoHeight)
        }
        options.putBoolean("saveFileToPrivateDirectory", false)
        options.putInt("CAPTURE_MODE", 2)
        options.putBoolean("ENABLE_SET_BEAUTY", false)
        options.putBoolean("ENABLE_SET_FILTER", false)
        options.putBoolean("ENABLE_SET_WATER_MARK", false)
        options.putBoolean("adaptPreviewSize", true)
        // If reading the config throws, the error is logged and CAPTURE_STYLE stays unset, the
        // same as when the switch is on.
        try {
            val userSystemCaptureSwitch = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean(
                    ConfigConst.LEOPARD_SYSTEM_CAPTURE_ENABLE,
                    true
                )
            logger.info("init config userSystemCaptureSwitch: $userSystemCaptureSwitch")
            if (!userSystemCaptureSwitch) {
                options.putInt("CAPTURE_STYLE", 2)
            }
        } catch (e: Throwable) {
            logger.error("init error", e)
        }
        options.putInt("cameraFacing", 0)
        val service = LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface(CaptureService::class.java.name) as CaptureService
        val mCaptureListener: CaptureListener = object : CaptureListener {
            override fun onAction(isCanceled: Boolean, mediaInfo: MediaInfo?) {
                if (!isCanceled) {
                    val resultType = HashMap<String, String>()
                    resultType["type"] = "takePicture"
                    PerfMonitorManager.commonSuccess(PERF_MONITOR_SUCCESS_RATE_CODE_TAKE_PICTURE, resultType)
                    // Null metadata only logs and returns, so no receiver is called for that
                    // capture.
                    if (null == mediaInfo) {
                        logger.info("User cancel take picture.mediaInfo is null")
                        return
                    }
                    // An empty path is only logged. The code goes on and dispatches that empty
                    // path.
                    if (TextUtils.isEmpty(mediaInfo.path)) {
                        logger.info("CaptureService return invalid mediaInfo!")
                    }
                    val photoInfo = PhotoInfo(mediaInfo.path)
                    // The time taken is estimated as the current time minus the capture duration
                    // in milliseconds.
                    photoInfo.dateTaken = System.currentTimeMillis() - mediaInfo.durationMs
                    photoInfo.photoSize = mediaInfo.mediaFileSize
                    // At 90 or 270 degrees, the width and height on mediaInfo itself are swapped,
                    // so a 4000x3000 sensor frame is recorded as 3000x4000.
                    if (mediaInfo.rotation == 90 || mediaInfo.rotation == 270) {
                        val tmp = mediaInfo.widthPx
                        mediaInfo.widthPx = mediaInfo.heightPx
                        mediaInfo.heightPx = tmp
                    }
                    photoInfo.photoHeight = mediaInfo.heightPx
                    photoInfo.photoWidth = mediaInfo.widthPx
                    logger.info(" mCaptureListener callback  " + mediaInfo.path)
                    dispatcher.onCameraSelectSuccess(mediaInfo.path)
                    if (!isFirstPreview) {
                        val pathList = ArrayList<PhotoInfo>()
                        pathList.add(photoInfo)
                    }
                } else {
                    val extMap: HashMap<String, String> = HashMap()
                    dispatcher.onSelectCancel(extMap)
                    val resultType = HashMap<String, String>()
                    resultType["type"] = "cancel"
                    PerfMonitorManager.commonSuccess(PERF_MONITOR_SUCCESS_RATE_CODE_TAKE_PICTURE, resultType)
                    logger.info("User cancel take picture.")
                }
            }
        }
        service.capture(
            LauncherApplicationAgent.getInstance().microApplicationContext.topApplication,
            mCaptureListener, "beehive_photo_select_plugin", options
        )
        logger.info(" onTakeCapture end ")
    }

    /**
     * The caller's map is returned unchanged to the receivers on both success and cancel. It also
     * drives the top hint and the richQueryScene-specific settings.
     */
    @SuppressLint("DefaultLocale", "PermissionApiAndConstantDetector")
    fun selectPhoto(queryId: String?, hasGif: Boolean, maxCount: Int = MAX_SELECT_COUNT, map: HashMap<String, String>) {
        logger.info(" selectPhoto start maxCount=$maxCount")
        val photoService = LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface(PhotoService::class.java.name) as PhotoService
        val bundle = Bundle()
        bundle.putInt("minPhotoSize", 0)
        bundle.putBoolean("enableCamera", false)
        bundle.putBoolean("enablePreview", false)
        bundle.putBoolean("enableBucket", true)
        bundle.putBoolean("enableSelectOrigin", false)
        bundle.putString("previewButton", getResourceString(R.string.select_photo_preview))
        bundle.putString("finishText", getResourceString(R.string.select_photo_tips))
        bundle.putBoolean("fullscreenPreview", false)
        bundle.putInt("maxSelect", maxCount)
        // The resource string is used as a format pattern with maxCount as its argument.
        bundle.putString("maxSelectMsg", String.format(getResourceString(R.string.select_private_photo_max), maxCount))
        bundle.putBoolean("selectGif", hasGif)
        bundle.putBoolean("PHOTO_SELECT_CONTAIN_VIDEO", false)
        bundle.putInt("ORIGINAL_VIDEO_EXTRA_INFO_TYPE", 1)
        bundle.putString("businessId", queryId)
        bundle.putBoolean("KEY_ENABLE_EDIT_PHOTO", false)
        // The hint is trimmed and sent only when it is not blank, so an empty or whitespace entry
        // adds no hint key.
        map[MAP_KEY_ALBUM_TOP_HINT_TEXT]
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { bundle.putString(BUNDLE_KEY_PHOTO_SELECT_TOP_HINT, it) }
        // This must run after the generic maxSelectMsg is set, because for the createWorld scene
        // it overwrites that message.
        applyLingWorldSelectParams(bundle, map)

        logger.info(" start selectPhoto")
        photoService.selectPhoto(
            LauncherApplicationAgent.getInstance().microApplicationContext.topApplication,
            bundle,
            object : PhotoSelectListener {
                override fun onPhotoSelected(imageList: List<PhotoInfo>, extInfo: Bundle) {
                    // An empty selection returns without calling either callback, so receivers
                    // hear nothing for it.
                    if (imageList.isEmpty()) {
                        logger.info("imageList.isEmpty(")
                        return
                    }
                    logger.info(" selectPhoto callback size =  ${buildSuitablePhotoInfoPath(imageList[0].photoPath)}")
                    dispatcher.onPhotoSelectSuccess(
                        buildSuitablePhotoInfoPaths(imageList),
                        map
                    )
                    if (isFirstPreview) {
                    } else {
                    }
                }

                override fun onSelectCanceled() {
                    dispatcher.onSelectCancel(map)
                }
            })
    }

    fun buildSuitablePhotoInfoPath(path: String): String {
        val uri = Uri.parse(path)
        return if ("file".equals(uri.scheme, ignoreCase = true)) {
            Regex("${uri.scheme}://").replaceFirst(path, "")
        } else {
            path
        }
    }

    /**
     * Keeps the input order and converts each photoPath with buildSuitablePhotoInfoPath.
     */
    fun buildSuitablePhotoInfoPaths(imageList: List<PhotoInfo>): ArrayList<String> {
        val stringArrayList = ArrayList<String>()
        for (photoInfo in imageList) {
            stringArrayList.add(buildSuitablePhotoInfoPath(photoInfo.photoPath))
        }
        return stringArrayList
    }

    private fun applyLingWorldSelectParams(bundle: Bundle, extMap: HashMap<String, String>) {
        // Changes the bundle only when richQueryScene is exactly createWorld. A missing key or any
        // other value leaves it as it was.
        if (extMap["richQueryScene"] != "createWorld") {
            return
        }
        logger.info(" selectPhoto from ling world, enable single photo checkbox")
        bundle.putBoolean("selectSinglePhotoEnableCheckbox", true)
        bundle.putString("maxSelectMsg", getResourceString(R.string.home_create_photo_max_selected_ling_world))
    }

}
