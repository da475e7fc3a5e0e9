/*
 * Exposes file operations to a web page through a bridge: saving, downloading, uploading,
 * inspecting, reading and picking files. onAttachView stores the WebViewCompat, and each onInvoked
 * call first walks from that view to its hosting Activity, then routes by function name. saveFile
 * and downloadFile pass straight to invokeExtHub, while uploadFile, getFileInfo and readFile
 * resolve a resource id to a local file, check that it exists and lies outside the app's data
 * directory, then upload, measure or read it. chooseFileFromDisk opens a file picker and returns a
 * resource URL for the chosen file. Results go back through the caller's BridgeCallback, in
 * several branches from a later callback rather than from onInvoked itself.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.FSManagerFirstRunnable
import com.pelrilia.leopard.callbacks11.FSManagerSecondRunnable
import com.pelrilia.leopard.callbacks11.FileSystemRunnable
import kotlin.jvm.internal.Ref
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import com.alibaba.ariver.commonability.file.AOMPFileTinyAppUtils
import com.alibaba.exthub.api.ExtHubApiResponse
import com.alibaba.exthub.api.ExtHubCallContext
import com.alibaba.exthub.api.ExtHubCaller
import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.mobilecommon.multimedia.api.APMToolService
import com.alipay.mobile.aompfilemanager.filepicker.FPickerContext
import com.alipay.mobile.aompfilemanager.filepicker.FPickerRequest
import com.alipay.mobile.aompfilemanager.filepicker.FilePickerMgr
import com.alipay.mobile.aompfilemanager.filepicker.listeners.FilePickerMgrListener
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.nebula.resourcehandler.H5ResourceHandlerUtil
import com.alipay.mobile.nebula.util.H5FileUtil
import com.alipay.mobile.nebula.util.H5Utils
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MD5Utils
import com.pelrilia.leopard.chat.conversation.candyjar.loader.SHA1UtilKt
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.candyjar.util.FileEncodingReader
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.widget.LoadingStrDialog
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UploadFileUtils
import com.pelrilia.leopard.webkit.WebViewCompat
import java.io.File
import java.io.IOException

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Bridge plugin that needs a view: onAttachView must run before onInvoked, and onFinalized clears
 * the view again, after which every call fails with "webView is null".
 */
class FSManagerPlugin  : BridgePlugin, ViewAware<WebViewCompat> {

    /**
     * Set by onAttachView and cleared by onFinalized; onInvoked copies it to a local first so the
     * null check and later use see the same value.
     */
    private var webView: WebViewCompat? = null

    companion object {
        const val APP_ID = "YOUR_APP_ID"
        const val BIZ = "CandyJar"

        /** The upload's loading dialog closes on the UI thread, unless the activity is finishing. */
        @JvmStatic
        fun dismissLoadingOnFail(activity: Activity, loadingDialog: Ref.ObjectRef<Any?>?) {
            // A null holder or an unset element turns the cast and the safe call into a no-op,
            // which is the case when hideLoading was true or the activity was not a
            // FragmentActivity.
            if (!activity.isFinishing) {
                (loadingDialog?.element as LoadingStrDialog?)?.dismiss()
            }
        }

        /**
         * Same rule as dismissLoadingOnFail: nothing is dismissed once the activity is finishing,
         * or when no dialog was stored in the holder.
         */
        @JvmStatic
        fun dismissLoadingOnSuccess(activity: Activity, loadingDialog: Ref.ObjectRef<Any?>?) {
            if (!activity.isFinishing) {
                (loadingDialog?.element as LoadingStrDialog?)?.dismiss()
            }
        }

        /** 计算摘要 */
        @JvmStatic
        fun computeDigest(params: JSONObject, resp: JSONObject, file: File, callback: BridgeCallback) {
            try {
                // The name is lowercased first, so "MD5" and "Sha1" match too; a missing or
                // non-string digestAlgorithm becomes null and falls to the else branch.
                when ((params.get("digestAlgorithm") as? String)?.lowercase()) {
                    "md5" -> {
                        val md5Hex = MD5Utils.md5(file)
                        resp.put("digest", md5Hex)

                        callback.sendBridgeResponse(BridgeResponse(resp))
                    }
                    "sha1" -> {
                        val sha1Hex = SHA1UtilKt.calculateFileSHA1(file)
                        resp.put("digest", sha1Hex)
                        callback.sendBridgeResponse(BridgeResponse(resp))
                    }
                    else -> callback.sendBridgeResponse(BridgeResponse(resp))
                }
            } catch (e: Exception) {
                // Any failure while hashing, such as an unreadable file, is reported as error -1
                // carrying the exception message.
                callback.sendBridgeResponse(BridgeResponse.Error(-1, e.message.toString()))
            }
        }
    }

    /**
     * Resolved once when the plugin is built; getFileInfo uses its IO queue so hashing runs off
     * the calling thread.
     */
    private val taskExecutor: TaskExecutor =ServiceLoader.findGlobalService(TaskExecutor::class)

    // 日志
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FSManagerPlugin")

    // 辅助方法：根据view找到Activity
    fun findActivity(view: View): Activity? {
        // Walks the ContextWrapper chain through baseContext until an Activity turns up; a chain
        // that ends in a plain Context yields null, and onInvoked then answers "activity is null".
        var context: Context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    // 执行HUB层API
    fun invokeExtHub(funName: String,activity: Activity, params: JSONObject, bridgeCallback: BridgeCallback) {

        // Both outcomes relay the hub's JSON to the bridge unchanged, so the page sees the same
        // fields on failure as on success; only failure is logged.
        ExtHubCaller.call<Any>(ExtHubCallContext(APP_ID, BIZ, activity, funName, params, object : ExtHubApiResponse {
            override fun fail(jsonObject: JSONObject) {
                logger.error("funName fail: $jsonObject", Throwable())
                bridgeCallback.sendBridgeResponse(BridgeResponse(jsonObject))
            }

            override fun success(jsonObject: JSONObject) {
                bridgeCallback.sendBridgeResponse(BridgeResponse(jsonObject))
            }

        }))
    }

    override fun onFinalized() {
        webView = null
    }

    /**
     * Sends exactly one error and returns when the view or activity is missing; a funName outside
     * the branches below matches nothing and gets no response.
     */
    @Throws(IOException::class)
    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        // 查看当前webView是否为空
        val webView = this.webView
        if (webView == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "webView is null"))
            return
        }
        val activity = findActivity(webView)
        if (activity == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "activity is null"))
            return
        }
        when (funName) {
            "FSManager.saveFile" -> {
                // Saving and downloading are delegated whole: the page's params reach the hub as
                // given, under the hub's own function names.
                invokeExtHub("saveFile",activity,params,callback)
            }
            "FSManager.uploadFile" -> {
                // 校验文件
                val apFilePath = params.get("apFilePath") as? String
                // Both null and "" count as missing.
                if (TextUtils.isEmpty(apFilePath)) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "file not exists"))
                    return
                }
                // Only ids with the resource URL prefix are accepted; a plain filesystem path is
                // refused here with the same "file not exists" error.
                if (!apFilePath!!.startsWith("https://resource/")) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "file not exists"))
                    return
                }
                // Converts the resource id to a local path; an empty result means the id maps to
                // no file.
                val uploadFilePath = AOMPFileTinyAppUtils.getLocalPathFromId(apFilePath)
                if (TextUtils.isEmpty(uploadFilePath)) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "file not exists"))
                    return
                }
                val file = File(uploadFilePath)
                if (!file.exists()) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "file not exists"))
                    return
                }
                // canonicalPath resolves ".." and symbolic links, so a path like
                // ".../cache/../files/a" is compared after it lands in the data directory.
                val fileCanonicalPath = file.canonicalPath
                // The parent of filesDir is the app's own data directory, e.g. /data/user/0/pkg;
                // any file whose resolved path starts with it is refused with -3.
                val filesPath = activity.filesDir.parentFile.canonicalPath
                if (fileCanonicalPath.startsWith(filesPath)) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-3, "illegal file path"))
                    return
                }
                // The size limit comes from config in megabytes, 20 when unset.
                val limit = ServiceLoader.findGlobalService(ConfigService::class).getConfigInt(ConfigConst.CJ_UPLOADFILE_SIZE_LIMIT, 20)
                val fileSize = file.length()
                // Integer division rounds down, so a 20.9 MB file gives 20, which is not above 20
                // and is accepted, while 21 MB is rejected with a toast and error -2.
                if (fileSize / 1024 / 1024 > limit) {
                    toast("文件超过${limit}MB，上传失败")
                    callback.sendBridgeResponse(BridgeResponse.Error(-2, "file to large"))
                    return
                }
                // Only a real Boolean counts; a string "true" or a missing key leaves the dialog
                // shown.
                val hideLoading = params.get("hideLoading") as? Boolean ?: false
                // 加载loading框
                val loadingDialog = Ref.ObjectRef<Any?>()
                // The dialog is created only for a FragmentActivity; otherwise the holder stays
                // empty, and the shared Ref lets both upload callbacks reach whatever was stored.
                if (!hideLoading && activity is FragmentActivity) {
                    loadingDialog.element = LoadingStrDialog().apply {
                        setLoadingStr("加载中")
                        show(activity)
                    }
                }
                // 上传文件
                UploadFileUtils.uploadFile(file, object : UploadFileUtils.UploadCallback {
                    override fun onFail(cloudId: String?, taskId: String?, errorMsg: String) {
                        // The upload callback may arrive off the main thread, so closing the
                        // dialog is posted to the UI thread while the response is sent right away.
                        activity.runOnUiThread(FSManagerFirstRunnable(activity, loadingDialog))
                        // Upload failure comes back as a normal response with error -3 and the
                        // uploader's message, not as BridgeResponse.Error.
                        val result = JSONObject().apply {
                            put("error", -3)
                            put("errorMessage", errorMsg)
                        }
                        callback.sendBridgeResponse(BridgeResponse(result))
                    }

                    override fun onProgress(cloudId: String?, taskId: String?, progress: Int) {

                    }

                    override fun onStart(cloudId: String?, taskId: String?) {
                    }

                    // The page receives success and the cloudId; fileUrl is not forwarded.
                    override fun onSuccess(cloudId: String?, taskId: String?, fileUrl: String?) {
                        activity.runOnUiThread(FSManagerSecondRunnable(activity, loadingDialog))
                        val result = JSONObject().apply {
                            put("success", true)
                            put("cloudId", cloudId)
                        }
                        callback.sendBridgeResponse(BridgeResponse(result))
                    }

                })
            }
            "FSManager.getFileInfo" -> {
                val filePathRaw = params.get("filePath") as? String
                if (TextUtils.isEmpty(filePathRaw)) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "file not exists"))
                    return
                }
                if (!filePathRaw!!.startsWith("https://resource/")) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "file not exists"))
                    return
                }
                // If the lookup hands back a resource URL again, the original id is decoded a
                // second way through APMToolService.decodeToPath.
                var targetFilePath: String? = AOMPFileTinyAppUtils.getLocalPathFromId(filePathRaw)
                if (targetFilePath!!.startsWith("https://resource/")) {
                    val apmService = (H5Utils.findServiceByInterface<APMToolService>(APMToolService::class.java.name)) as APMToolService
                    val localId = filePathRaw
                    targetFilePath = apmService.decodeToPath(localId)
                }

                // Covers a decode that yields null or "".
                if (TextUtils.isEmpty(targetFilePath)) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "file not exists"))
                    return
                }

                if (targetFilePath!!.startsWith("file://")) {
                    targetFilePath = targetFilePath!!.replace("file://", "")
                }
                val file = File(targetFilePath!!)
                if (!file.exists()) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "file not exists"))
                    return
                }
                // 校验文件（路径穿透校验）
                val fileCanonicalPath = file.canonicalPath
                // Same data-directory rule as uploadFile, applied after existence so missing files
                // report -1 rather than -3.
                val filesPath = activity.filesDir.parentFile.canonicalPath
                if (fileCanonicalPath.startsWith(filesPath)) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-3, "illegal file path"))
                    return
                }

                // Directories exist but are not files; this call reports them with code 12.
                if (!file.isFile) {
                    callback.sendBridgeResponse(BridgeResponse.Error(12, "file not exists"))
                    return
                }

                // resp is created here with only size; the digest, if any, is added later on the
                // IO thread.
                val fileSize = file.length()
                // This branch sends nothing itself: params, resp, file and callback are handed to
                // FileSystemRunnable on the IO executor.
                val resp = JSONObject()
                resp.put("size", fileSize)
                // 计算摘要
                taskExecutor.with(TaskType.IO).execute(FileSystemRunnable(params, resp, file, callback))
            }
            "FSManager.downloadFile" -> {
                // Downloading is likewise forwarded as is to the hub's downloadFile.
                invokeExtHub("downloadFile",activity,params,callback)
            }
            "FSManager.readFile" -> {
                val filePathRaw = params.get("filePath") as? String
                if (TextUtils.isEmpty(filePathRaw)) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "file not exists"))
                    return
                }
                if (!filePathRaw!!.startsWith("https://resource/")) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "file not exists"))
                    return
                }
                // Here getLocalPathFromId is used as non-null, unlike getFileInfo, which holds the
                // result as nullable.
                var targetFilePath = AOMPFileTinyAppUtils.getLocalPathFromId(filePathRaw)
                // A lookup that still returns a resource URL falls back to decoding the original
                // id.
                if (targetFilePath.startsWith("https://resource/")) {
                    val apmService = H5Utils.findServiceByInterface<APMToolService>(APMToolService::class.java.name) as APMToolService
                    val localId = filePathRaw
                    targetFilePath = apmService.decodeToPath(localId)
                }

                if (TextUtils.isEmpty(targetFilePath)) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "file not exists"))
                    return
                }

                if (targetFilePath.startsWith("file://")) {
                    targetFilePath = targetFilePath.replace("file://", "")
                }

                // Checks run in the order existence, data-directory rule, regular file, each with
                // its own code.
                val file = File(targetFilePath)

                if (!file.exists()) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "file not exists"))
                    return
                }
                // 校验文件（路径穿透校验）
                val fileCanonicalPath = file.canonicalPath
                // Files under the app's data directory are refused with -3, checked on the
                // resolved path.
                val filesPath = activity.filesDir.parentFile.canonicalPath
                if (fileCanonicalPath.startsWith(filesPath)) {
                    callback.sendBridgeResponse(BridgeResponse.Error(-3, "illegal file path"))
                    return
                }

                // Directories are reported with code 10022 here, not 12 as in getFileInfo.
                if (!file.isFile) {
                    callback.sendBridgeResponse(BridgeResponse.Error(10022, "file not exists"))
                    return
                }
                // 获取参数
                val encoding = params.get("encoding") as? String ?: "binary"

                // These are read from any numeric type. A missing or non-numeric value
                // falls back to 0 for position and -1 for length.
                val position : Long= (params.get("position") as? Number)?.toLong() ?: 0
                // The -1 default is passed to the reader as is, together with position and the
                // encoding, which is "binary" when none is given.
                val length : Long = (params.get("length") as? Number)?.toLong() ?: -1

                // Any reader exception ends the call with error 3 and the message before the
                // result is examined.
                val result = try {
                    FileEncodingReader.readFile(file,position,length,encoding)
                } catch (e: Exception) {
                    callback.sendBridgeResponse(BridgeResponse.Error(3, e.message.toString()))
                    return
                }
                // The reader returns either text or raw bytes; both go out under data with success
                // true.
                when (result) {
                    is FileEncodingReader.ReadResult.Text -> {
                        val result = JSONObject().apply {
                            put("data", result.content)
                            put("success", true)
                        }
                        callback.sendBridgeResponse(BridgeResponse(result))
                    }

                    is FileEncodingReader.ReadResult.Binary -> {
                        // The byte array is put into the JSON as is, and the bridge decides how it
                        // is carried to the page.
                        val result = JSONObject().apply {
                            put("data", result.bytes)
                            put("success", true)
                        }
                        callback.sendBridgeResponse(BridgeResponse(result))

                    }
                }
            }
            "FSManager.chooseFileFromDisk" -> {
                // An empty request opens the picker with its defaults; the listener decides the
                // single response.
                val request = FPickerRequest()
                FilePickerMgr.instance().startFilePicker(request, object : FilePickerMgrListener {
                    // Cancelling is reported as error 15 so the page can tell it apart from a real
                    // failure, which is -1.
                    override fun onCancel() {
                        logger.info("onCancel")
                        callback.sendBridgeResponse(BridgeResponse.Error(15, "cancel"))
                    }

                    // A null errMsg becomes the text "null" through toString.
                    override fun onError(errCode: Int, errMsg: String?) {
                        logger.info("onError:$errMsg")
                        callback.sendBridgeResponse(BridgeResponse.Error(-1,errMsg.toString()))
                    }

                    // filePath is used as non-null: the picker's path is turned into a localId,
                    // then into a URL whose type comes from the file's MIME type.
                    override fun onSuccess(filePath: String?, context: FPickerContext?) {
                        logger.info(filePath.toString())

                        // 通过filePath获取localId
                        val localId = AOMPFileTinyAppUtils.encodeToLocalId(filePath!!)
                        // A null MIME type is replaced with "other" before the type lookup.
                        val mimeType = H5FileUtil.getMimeType(filePath)

                        val url: String = H5ResourceHandlerUtil.localIdToUrl(localId, AOMPFileTinyAppUtils.getTypeFromMimeType(mimeType?: "other"))

                        // apFilePath is the same key uploadFile reads, and fileName is the last
                        // segment of the picked path.
                        val result = JSONObject().apply {
                            put("success", true)
                            put("apFilePath", url)
                            put("fileName", File(filePath).name)
                        }
                        callback.sendBridgeResponse(BridgeResponse(result))
                    }

                })
            }


        }
    }


    /**
     * Stores the view that onInvoked walks to find the Activity; a later call replaces the earlier
     * view.
     */
    override fun onAttachView(view: WebViewCompat) {
        webView = view
    }

    /**
     * No setup is needed; the fields are ready after construction.
     */
    override fun onInitialized() {

    }
}
