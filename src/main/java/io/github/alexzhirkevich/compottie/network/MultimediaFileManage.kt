/*
 * Downloads a multimedia file by URL through one lazily created, shared MultimediaFileService and
 * turns the result into a Lottie JSON string for suspending callers. multimediaFileRequest exposes
 * a suspend lambda that wraps the callback-based loadFileAsync in suspendCancellableCoroutine, and
 * it resumes with the text only when the error string is null or empty. With needUnzip set, the
 * service unzips to a stored path, which AUExecutorManager.lottie reads back as bytes. Otherwise
 * the service returns Base64 data that decode turns into text. Empty-file, cancel, zip-read and
 * Base64 failures carry a non-empty error text, so they reach the caller as null.
 */
package io.github.alexzhirkevich.compottie.network

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla_interface.callee.MultimediaFileService
import com.alipay.multiplatform.common.tecla_interface.callee.MultimediaFileServiceDownLoadFileEvent
import com.alipay.multiplatform.common.tecla_interface.callee.MultimediaFileServiceDownLoadFileParams
import com.alipay.multiplatform.common.tecla_interface.callee.MultimediaFileServiceDownLoadFileRsp
import com.alipay.multiplatform.common.tecla_interface.callee.MultimediaFileServiceStatusType
import com.alipay.multiplatform.kmp.utils.Logger
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.lottie.LottieLoadCallback
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 通用的Lottie加载器 - 统一处理网络加载、Base64解码等逻辑
 */

private val tag = "MultimediaFileRequest"

/**
 * 懒加载单例服务实例
 */
private val serviceLazy: Lazy<MultimediaFileService> = lazy {
    // lazy uses synchronized initialization by default, so the first getFileService call creates
    // the single service that every download shares.
    createFileService()
}

/**
 * 通用的多媒体文件请求函数 - 挂起直到文件内容下载完成
 */
private val _MultimediaFileRequest: suspend (url: String, needUnzip: Boolean) -> String? = { url, needUnzip ->
    loadFileAsByteArray(url, needUnzip)
}

/**
 * This is the platform actual for a common expect declaration, and the getter returns the same
 * lambda every time.
 */
public actual val multimediaFileRequest: suspend (url: String, needUnzip: Boolean) -> String?
    get() = _MultimediaFileRequest

/**
 * 创建文件服务
 */
fun createFileService(): MultimediaFileService =
    MultimediaFileService.createAbility(TeclaContext())

/**
 * 获取单例文件服务实例
 */
fun getFileService(): MultimediaFileService = serviceLazy.value

/**
 * 从URL异步获取文件内容
 * 如果 needUnzip 为 true，返回解压后的 json 字符串
 * 否则返回 Base64 解码后的文件内容
 *
 * @param url 文件URL
 * @param needUnzip 是否需要解压缩
 * @return 文件内容字符串，下载失败或文件为空时返回null
 */
private suspend fun loadFileAsByteArray(url: String, needUnzip: Boolean?): String? =
    suspendCancellableCoroutine { continuation ->
        loadFileAsync(url, needUnzip) { rsp, error ->
            continuation.resume(if (error.isNullOrEmpty()) rsp else null, null)
        }
    }

/**
 * 下载文件
 * 当 needUnzip 为 true 时，回调解压后的 json 字符串
 * 否则回调 Base64 解码后的文件内容
 *
 * @param url 文件URL
 * @param needUnzip 是否需要解压缩
 */
private fun loadFileAsync(url: String, needUnzip: Boolean?, callback: (rsp: String?, error: String?) -> Unit ) {
    val params = MultimediaFileServiceDownLoadFileParams()
    params.multimediaID = url
    params.business = "kmp_ui"

    // needUnzip=true: 设置解压缩，返回解压后的 json 字符串
    // needUnzip=false: 设置返回 Base64 编码数据
    if (needUnzip == true) {
        params.needUnzip = true
    } else {
        // This branch runs for false and also for null, so a null flag requests Base64 data.
        params.resultToBase64Data = true
    }

    //下载文件
    getFileService().downloadFile(
        params, object : MultimediaFileServiceDownLoadFileEvent {
            override fun onCallBack(result: MultimediaFileServiceDownLoadFileRsp) {
                Logger.d(tag, "onCallBack status=" + result.status)
                if (result.status == MultimediaFileServiceStatusType.STATUS_SUCCESS) {
                    val taskID = result.taskID
                    val dataLength = result.data?.length
                    val storeFilePath = result.storeFilePath
                    Logger.d(tag, "downloadFile success url=$url taskID=$taskID data=$dataLength storeFilePath=$storeFilePath")

                    // 情况1: 当下载的时候如果需要解压的话，返回的是解压缩后的json文件路径
                    if (needUnzip == true && result.storeFilePath != null) {
                        // The unzipped JSON is read back from storeFilePath on the lottie
                        // executor. When needUnzip is true but no path came back, non-null data
                        // falls through to the Base64 branch instead.
                        AUExecutorManager.lottie.loadLottieData(result.storeFilePath!!, object : LottieLoadCallback {
                            override fun onResult(
                                rsp: ByteArray?,
                                error: String?
                            ) {
                                if (rsp != null) {
                                    // An empty error string counts as success, because
                                    // loadFileAsByteArray resumes with the text whenever the error
                                    // is null or empty; the bytes are decoded as UTF-8.
                                    val result = DecodeResult(rsp.decodeToString(), "")
                                    Logger.d(tag, "getLottieDataByPath json=${result.json.length}")
                                    callback.invoke(result.json,result.error)
                                } else {
                                    Logger.d(tag, "downloadFile zip文件错误 error=$error url=$url")
                                    // Because this error text is not empty, the suspended caller
                                    // receives null.
                                    callback.invoke(null,"downloadFile zip文件错误")
                                }
                            }
                        })
                    } else if (result.data != null) {
                        // 情况2: 普通Lottie文件，返回Base64编码数据
                        val result = decode(result.data!!)
                        Logger.d(tag, "getLottieDataByPath json=${result.json.length}")
                        // A failed Base64 decode still delivers an empty string, not null, together
                        // with an error text that marks it as a failure.
                        callback.invoke(result.json,result.error)
                    } else {
                        // A successful status with no data and no usable path ends as null for the
                        // caller.
                        Logger.e(tag, "文件为空 url=$url")
                        callback.invoke(null,"文件为空")
                    }
                } else if (result.status == MultimediaFileServiceStatusType.STATUS_CANCEL) {
                    // Cancellation also resumes the caller with null, and the callback runs before
                    // the log line.
                    callback.invoke(null,"文件下载取消")
                    Logger.d(tag, "downloadFile cancel taskID=" + result.taskID)
                }
            }

            override fun onError(error: TeclaErrorResult) {
                callback.invoke(null,error.toJsonString())
                Logger.d(tag, "downloadFile onError is =" + error.toJsonString())
            }
        }
    )
}

/**
 * Base64 解码 Lottie 数据
 */
@OptIn(ExperimentalEncodingApi::class)
fun decode(dataString : String): DecodeResult {
    return try {
        // Base64.Default expects the standard alphabet with padding and throws
        // IllegalArgumentException on invalid input. Every 4 encoded characters yield up to 3
        // bytes, which are decoded here as UTF-8.
        val jsonString = Base64.Default.decode(dataString.encodeToByteArray()).decodeToString()
        DecodeResult(jsonString,"")
    } catch (e: Exception) {
        Logger.e( "AULottie", "Base64 解码失败: ${e.message}")
        // On failure this returns an empty json with a non-empty error, which the suspend wrapper
        // turns into null.
        DecodeResult("","Base64 解码失败: ${e.message}")
    }
}
