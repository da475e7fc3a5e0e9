/*
 * Loads the image described by an ImageRequest and exposes it as the painter drawn in onDraw. It
 * keeps that painter in a Compose mutable state. Setting request, onRemembered, a changed draw
 * size and restart all go through launchLoad. launchLoad first looks in ImageCache under url plus
 * requested size, then decides whether a new load is needed. Loads run as a Job in scope, or first
 * as a blocking loadForSync call when sync is set. On success the bitmap is applied only if it
 * still matches the painter's current request, and it is always saved back to ImageCache. Loading
 * waits until remembered is true, and scope must be assigned before any load starts.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.LoaderRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as r1
import app.expr.r2
import x.n6.d
import androidx.compose.ui.unit.IntSize as r
import x.u1.k
import androidx.compose.ui.graphics.ImageBitmap as b1
import drawscope.f_2
import x.z1.a_2
import x.z1.c_2

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
internal class AsyncImagePainter : c_2(), r2 {
    /**
     * Must be assigned before launchLoad or preload reaches loadImage, which reads it without a
     * check.
     */
    internal lateinit var scope: CoroutineScope
    /**
     * The only load this painter tracks; replaceJob cancels it before storing the next one.
     */
    private var job: Job? = null
    /**
     * launchLoad compares url and requestImageSize against this snapshot, and re-snapshots it
     * whenever it starts a load, so unchanged parameters do not reload.
     */
    private var previousRequest: ImageRequest? = null // 记录上一个请求

    /**
     * When true, launchLoad tries loadForSync on the calling thread and starts an async job only
     * if that returns no image data.
     */
    internal var sync:Boolean = false

    var request: ImageRequest? = null
        set(value) {
            // Assigning a value that equals the current one does nothing, so no reload starts.
            if (field != value) {
                previousRequest = field?.clone()
                field = value
                if (value != null) {
                    val requestImageSize = value.requestImageSize
                    if (requestImageSize != null) {
                        // 请求尺寸按宽高打包为Long
                        val packedSize = requestImageSize.h()
                        // The packed size keeps width in the high 32 bits and height in the low 32
                        // bits, so 0x0000006400000032 gives width 100 and height 50.
                        val width = (packedSize shr 32).toInt()
                        val height = (packedSize and 0xffffffffL).toInt()
                        if (width > 0 || height > 0) {
                            // localSize is re-packed with each half holding float raw bits (100
                            // becomes 100.0f), the layout that launchLoad and buildLoaderRequest
                            // decode with Float.fromBits. A 0 by 0 request leaves localSize
                            // unchanged, so the canvas size can still supply it.
                            updateLocalSize(
                                k.d(
                                    (width.toFloat().toRawBits().toLong() shl 32) or
                                        (height.toFloat().toRawBits().toLong() and 0xffffffffL)
                                )
                            )
                        }
                    }
                }

                AUExecutorManager.logger
                    .i(tag, "AsyncImagePainter request update new:${value} old:${previousRequest}")
                // A null request still reaches launchLoad, which returns at once and leaves the
                // previous painter showing.
                launchLoad()
            }
        }

    /**
     * Gates loading: launchLoad does nothing while this is false, and only onRemembered or preload
     * set it.
     */
    private var remembered = false

    private var tag = "AUImageView"

    /**
     * Compared with localSize in launchLoad to detect a real size change since the last load.
     */
    private var lastSize = k.b.b() //上一次的大小

    private var localSize = k.b.b() //配置的大小

    /**
     * Last canvas size seen in onDraw, so the logic there runs only when that size changes.
     */
    private var drawSize = k.b.b() //使用Canvas.drawSize

    /**
     * Receives Success, Error and Loading. Error and Loading come straight from the loader
     * callback; Success is posted to the Main scope only when changeMainCb is 1.
     */
    internal var onState: ((State) -> Unit)? = null

    /**
     * A null value makes launchLoad look in the cache again and start a load even when nothing
     * else changed.
     */
    private var cachedPainter: c_2? = null

    /**
     * Held as Compose state so onDraw and the intrinsic size pick up a newly applied painter.
     */
    private val painterState: r1<c_2?> = mutableStateOf(null)

    private fun getCurrentPainter(): c_2? = painterState.value

    /**
     * Falls back to k.b.a() before any painter is set.
     */
    override fun getIntrinsicSize_NH_jbRc(): Long = getCurrentPainter()?.getIntrinsicSize_NH_jbRc() ?: k.b.a()

    override fun onAbandoned() {
        // Cancel any in progress work
        replaceJob(null)
        // Notify the inner painter if it is remembered
        getCurrentPainter()?.let { (it as? r2)?.onAbandoned() }
        // Cleared so later launchLoad calls return early until the painter is remembered again.
        remembered = false
        AUExecutorManager.logger.d(tag, "AsyncImagePainter onAbandoned")
    }

    override fun onDraw(drawScope: f_2) {
        val currentSize = drawScope.d()
        // Runs only when the k.h comparison with the stored draw size fails. The canvas size
        // becomes the load size only while localSize still matches the k.b.b() value it starts
        // with, so a positive requestImageSize keeps precedence.
        if (!k.h(drawSize, currentSize)) {
            drawSize = currentSize
            if (k.h(localSize, k.b.b())) {
                AUExecutorManager.logger
                    .i(tag, "AsyncImagePainter drawSize update new:${k.l(currentSize)} old:${k.l(drawSize)}")
                updateLocalSize(currentSize)
                launchLoad()
            }
        }
        // Draws whichever painter is current: a cached one, the request's fallback or a loaded
        // one. Nothing is drawn before one is set.
        getCurrentPainter()?.let { c_2.`draw_x_KDEd0$default`(it, drawScope, drawScope.d(), 0.0f, null, 6, null) }
    }

    override fun onForgotten() {
        // Cancel any in progress work
        replaceJob(null)
        // Notify the inner painter if it is remembered
        getCurrentPainter()?.let { (it as? r2)?.onForgotten() }
        remembered = false
        AUExecutorManager.logger.d(tag, "AsyncImagePainter onForgotten")
    }

    override fun onRemembered() {
        // Notify the inner painter if it is remembered
        getCurrentPainter()?.let { (it as? r2)?.onRemembered() }
        // Set before launchLoad, because launchLoad returns early while remembered is false.
        remembered = true
        AUExecutorManager.logger.d(tag, "AsyncImagePainter onRemembered")
        launchLoad()
    }

    /**
     * 核心参数变更。 1. 传递了一个新图片。url变化。 2. requestSize 变化 触发
     */
    private fun launchLoad() {
        if (!remembered || request == null) {
            return
        }
        // On the first load previousRequest is null, so any non-null url counts as a change. A
        // null url compared with a null previous request does not.
        var isParmsChange =
            previousRequest?.url != request?.url || previousRequest?.requestImageSize != request?.requestImageSize
        AUExecutorManager.logger.d(tag, "AsyncImagePainter isRequestParmsChanged: " + "oldUrl: ${previousRequest?.url}, url:${request?.url}, " +
                    "oldRequestImageSize: ${previousRequest?.requestImageSize}, requestImageSize: ${request?.requestImageSize}")

        // A null or empty url gives no cache lookup. If the lookup misses, the painter already
        // showing stays until a load replaces it.
        if (isParmsChange || cachedPainter == null) {
            cachedPainter =
                request?.url?.takeIf { it.isNotEmpty() }?.let { url ->
                    ImageCache.getCachedImage(
                        ImageCache.generateKey(
                            url,
                            request?.requestImageSize
                        )
                    )
                }
            painterState.value = cachedPainter ?: getCurrentPainter()
        }
        // A load needs a url and at least one positive dimension in localSize, so nothing loads
        // until the request or the canvas supplies a size. An empty url passes here, but loadImage
        // then skips it.
        val isCheckImageParam = request?.url != null &&
            (Float.fromBits((localSize shr 32).toInt()) > 0.0f || Float.fromBits((localSize and 0xffffffffL).toInt()) > 0.0f)
        val isSizeChanged = !k.h(lastSize, localSize) // 是否有真正的尺寸变化
        AUExecutorManager.logger.i(tag,
            "AsyncImagePainter launchJob isCheckImageParam: $isCheckImageParam, isParmsChange: $isParmsChange, " +
                        "isSizeChanged: $isSizeChanged, cachePainter: ${cachedPainter != null}, request.painter: ${request?.painter != null}, " +
                        "url: ${request?.url}, localSize: ${k.l(localSize)}")
        // Without a cached painter, fall back to the request's own painter
        if (cachedPainter == null && request?.painter != null) {
            painterState.value = request?.painter
        }

        // With an unchanged url and size, no size change and a cached painter present, no load
        // starts. A missing cachedPainter forces a load on every call.
        if (isCheckImageParam && (isParmsChange || isSizeChanged || cachedPainter == null)) {
            previousRequest = request?.clone()
            lastSize = localSize
            if (sync) {
                val loaderRequest = request?.let { buildLoaderRequest(it) }
                val imageData = if(request != null){
                    AUExecutorManager.logger
                        .d(tag, "AsyncImagePainter start loadImageSync ${request!!.url}, localSize: ${k.l(localSize)}")
                     loaderRequest?.let { AUExecutorManager.imageLoader.loadForSync(it.build()) }
                }else{
                    null
                }
                if (imageData != null) {
                    // A synchronous hit has no ImageLoadResult, so Success carries null.
                    applyPainter(a_2(imageData), null)
                } else {
                    // loadForSync gave no data, so the same request is loaded asynchronously.
                    replaceJob(loadImage(this))
                }
            } else {
                replaceJob(loadImage(this))
            }
        }
    }

    /**
     * 记录配置的大小
     * @param size Long
     */
    private fun updateLocalSize(size: Long) {
        lastSize = localSize
        localSize = size
        AUExecutorManager.logger
            .i(tag, "AsyncImagePainter localSize update new:${k.l(size)} old:${k.l(lastSize)}")
    }

    private fun replaceJob(j: Job?) {
        // isOptCancel 1 cancels with an explicit CancellationException message; otherwise it
        // cancels with no cause. Passing null only cancels.
        if (AUImageConfig.isOptCancel == 1) {
            job?.cancel(CancellationException("[CancellationException_Skip_Get_Stack_Trace]"))
        } else {
            job?.cancel(null)
        }
        job = j
    }

    /**
     * Sets the shown painter, makes it the cached painter so launchLoad can skip reloading, then
     * reports Success. The non-null assertion holds because the state was just set to a non-null
     * painter.
     */
    private fun applyPainter(painter: c_2, result: ImageLoadResult?) {
        // Update the local painter state
        painterState.value = painter

        // Update the cached painter to be the new local painter
        cachedPainter = getCurrentPainter()
        updateState(State.Success(getCurrentPainter()!!, result))
        AUExecutorManager.logger
            .i(tag, "AsyncImagePainter updateImagePainter: ${getCurrentPainter()}, result: $result")
    }

    fun restart() {
        // 重启动
        launchLoad()
    }

    internal fun updateState(state: State) {
        onState?.invoke(state)
    }

    companion object {
        private val TAG = "AUImageViewPreload"

        /** 预加载图片
         * @param request ImageRequest
         */
        fun preload(request: ImageRequest): Job {
            AUExecutorManager.logger
                .d(TAG, "AUImageViewPreload start load ${request.url}, size:${request.requestImageSize}")
            val scope = AUExecutorManager.antScope.Default()
            val painter = AsyncImagePainter()
            painter.scope = scope
            painter.request = request
            painter.remembered = true
            return loadImage(painter)
        }

        /**
         * Same as the other overload, but reports load states to onState.
         */
        fun preload(request: ImageRequest, onState: ((State) -> Unit)?): Job {
            AUExecutorManager.logger
                .d(TAG, "AUImageViewPreload start load ${request.url}, size:${request.requestImageSize}")
            val scope = AUExecutorManager.antScope.Default()
            val painter = AsyncImagePainter()
            painter.scope = scope
            painter.request = request
            painter.onState = onState
            painter.remembered = true
            return loadImage(painter)
        }

        /**
         * 核心加载图片流程
         */
        private fun loadImage(painter:AsyncImagePainter): Job {
            // url and requested size are captured now, so onSuccessCb can later tell whether the
            // painter's request has moved on.
            return painter.scope.d {
                val req = painter.request
                val uri = req?.url
                val requestSize = req?.requestImageSize
                // A null request, or a null or empty url, ends the job with no callback and no
                // state update.
                if (req != null && uri != null && uri.isNotEmpty()) {
                    val loaderRequest = painter.buildLoaderRequest(req)
                    AUExecutorManager.logger.d(painter.tag, "AsyncImagePainter start loadImage $uri, localSize: ${k.l(painter.localSize)}")
                    loaderRequest?.callback(object : ImageLoadCallback {
                        override fun onError(rsp: ImageLoadResult?, e: Exception?) {
                            AUExecutorManager.logger.i(painter.tag, "AsyncImagePainter onError ${e?.message} $uri")
                            painter.updateState(State.Error(null, rsp, e))
                        }

                        override fun onProcess(path: String?, percentage: Int) {
                            AUExecutorManager.logger.i(painter.tag, "AsyncImagePainter onProcess $percentage $uri")
                            painter.updateState(State.Loading(null, path, percentage))
                        }

                        override fun onSuccess(rsp: ImageLoadResult?) {
                            // changeMainCb 1 moves the success handling onto the Main scope;
                            // otherwise it runs on whatever thread the loader calls back on.
                            if(AUImageConfig.changeMainCb == 1){
                                AUExecutorManager.antScope.Main().d {
                                    onSuccessCb(painter, uri, requestSize, rsp)
                                }
                            }else{
                                onSuccessCb(painter, uri, requestSize, rsp)
                            }
                        }

                    })
                    // The load is submitted only after the callback is attached to the builder.
                    loaderRequest?.build()?.let { AUExecutorManager.imageLoader.load(it) }
                }
            }
        }

        private fun onSuccessCb(
            painter: AsyncImagePainter,
            uri: String,
            requestSize: r?,
            rsp: ImageLoadResult?
        ) {
            AUExecutorManager.logger .i(painter.tag, "AsyncImagePainter onSuccess $uri, imageData: ${rsp?.imageData}")
            rsp?.imageData?.let { imageData ->
                if (painter.request?.url == uri && painter.request?.requestImageSize == requestSize) {
                    painter.applyPainter(a_2(imageData), rsp)
                }
                saveImageBitmap(painter, imageData, uri, requestSize)
            } ?: run {
                // A success callback without imageData is reported as Error.
                painter.updateState(State.Error(null, rsp))
            }
        }

        private fun saveImageBitmap(
            painter: AsyncImagePainter,
            bitmap: b1,
            uri: String,
            requestSize: r?
        ) {
            val awarePainter = AwareBitmapPainter(bitmap, object : IDrawStatusCallback {
                    override fun handleDrawStatus(event: String) {
                        AUExecutorManager.logger.d(painter.tag, "handleDrawStatus: url: $uri，event：$event")
                    }

                })
            // Uses the same url and size key that launchLoad looks up, so the next request with
            // those values finds this painter.
            ImageCache.saveImage(ImageCache.generateKey(uri, requestSize), awarePainter)
        }
    }

    /**
     * 构建LoaderRequest
     * @param request ImageRequest?
     * @return Builder?
     */
    private fun buildLoaderRequest(request: ImageRequest): LoaderRequest.Builder? {
        // A null url yields a null builder, and callers then skip the load.
        val url = request.url
        val option = request.option
        val imageLoadRequestBuilder =
            if (url != null) {
                LoaderRequest.Builder().also { loadReq ->
                    val width = Float.fromBits((localSize shr 32).toInt())
                    val height = Float.fromBits((localSize and 0xffffffffL).toInt())
                    if (width > 0.0f) {
                        loadReq.width(width.toInt())
                    }
                    if (height > 0.0f) {
                        loadReq.height(height.toInt())
                    }
                    loadReq.url(url)
                    // The business tag is always sent. For example, isAddPrefix 1 with business
                    // "home" gives "compose_home", and no option gives "compose_" or an empty
                    // string.
                    var bis : String = if(AUImageConfig.isAddPrefix == 1) "compose_" else ""
                    option?.let {
                        val encryptKey = it.encryptKey
                        val ssId = it.ssId
                        val refId = it.refId
                        val quality = it.quality
                        val business = it.business
                        val scaleType = it.scaleType
                        if (business != null) {
                            bis += business
                        }
                        // Each optional field is passed to the builder only when it is non-null.
                        quality?.let { qua ->
                            loadReq.quality(qua)
                        }
                        if(scaleType!=null){
                            loadReq.scaleType(scaleType)
                        }
                        if (encryptKey != null) {
                            loadReq.encryptKey(encryptKey)
                        }
                        if (ssId != null) {
                            loadReq.ssId(ssId)
                        }
                        if (refId != null) {
                            loadReq.refId(refId)
                        }
                    }
                    loadReq.business(bis)
                }
            } else {
                null
            }
        return imageLoadRequestBuilder
    }
}
