/*
 * Downloads a guide-pop image and shows it in a pop only if its size fits configured limits. As a
 * download callback, the class reports prefetch failure to the component, or on success builds a
 * GuideImageLoadRunnable from the stored arguments and hands it to ui. The companion's
 * insertPlaceholderAndLoad attaches an invisible ImageView to the component's pressFrameLayout,
 * loads the URL into it, and on success posts a LoadImageRunnable to that view. renderImageReady
 * reads the loaded drawable, derives a dp size, and either shows the pop with a fresh ImageView or
 * finishes with render failure code 1011. Every branch of renderImageReady and the load-error path
 * removes the placeholder again.
 */
package com.pelrilia.leopard.chat.element

import com.pelrilia.leopard.callbacks7.GuideImageLoadRunnable
import com.pelrilia.leopard.callbacks7.LoadImageRunnable

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.chat.model.RenderData
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils

@MpaasClassInfo(
    BundleName="com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName="api",
    Level="product",
    Product="默认业务")
class ImagePrefetchCallback : APImageDownLoadCallback {

    private val guidePopComponent: HomeGuidePopComponent
    private val url: String?
    private val renderData: RenderData
    private val location: LocationType
    private val contentId: String?

    companion object {
        // Static entry point for Java callers that only forwards to insertPlaceholderAndLoad.
        @JvmStatic
        public fun loadImageView(
            component: HomeGuidePopComponent,
            url: String?,
            renderData: RenderData,
            location: LocationType,
            contentId: String?
        ) {
            insertPlaceholderAndLoad(component, url, renderData, location, contentId)
        }

        public fun insertPlaceholderAndLoad(
            component: HomeGuidePopComponent,
            url: String?,
            renderData: RenderData,
            location: LocationType,
            contentId: String?
        ) {
            // The value -2 is WRAP_CONTENT, so the placeholder takes the size of whatever drawable
            // is loaded into it.
            val frameParams = FrameLayout.LayoutParams(-2, -2)
            // Invisible placeholder view that the image is loaded into before the pop is shown
            val imageView = ImageView(component.componentContext.context)
            imageView.visibility = View.INVISIBLE

            // The placeholder must be attached before loading so that post on it can run later;
            // callers rely on the error and render paths to detach it.
            component.pressFrameLayout.addView(imageView, frameParams)
            ImageUtils.loadImage(url, null, imageView, object : APImageDownLoadCallback {
                override fun onError(rsp: APImageDownloadRsp?, e: Exception?) {
                    val runnable = Runnable { removeImageViewOnError(component, imageView) }
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
                    ui(runnable)
                    // The failure is reported right away on the callback's own thread, not inside
                    // the runnable, so it does not wait for the view removal.
                    component.finishDownloadFail("image_bind_fail", "load image into view failed")
                }

                override fun onSucc(rsp: APImageDownloadRsp?) {
                    val runnable = LoadImageRunnable(component, imageView, renderData, location, contentId)
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
                    // Posting through the view queues the follow-up work on the view's message
                    // queue rather than running it inside the download callback.
                    imageView.post(runnable)
                }

                // Progress updates are ignored; only the final success or error matters.
                override fun onProcess(url: String?, progress: Int) {
                }
            })
        }

        public fun removeImageViewOnError(component: HomeGuidePopComponent, imageView: ImageView) {
            removeImageView(component, imageView)
        }

        public fun removeImageView(component: HomeGuidePopComponent, imageView: ImageView) {
            component.pressFrameLayout.removeView(imageView)
        }

        // Static entry point for Java callers that only forwards to renderImageReady.
        @JvmStatic
        public fun handleImageReady(
            component: HomeGuidePopComponent,
            imageView: ImageView,
            renderData: RenderData,
            location: LocationType,
            contentId: String?
        ) {
            renderImageReady(component, imageView, renderData, location, contentId)
        }

        public fun renderImageReady(
            component: HomeGuidePopComponent,
            imageView: ImageView,
            renderData: RenderData,
            location: LocationType,
            contentId: String?
        ) {
            // The download is marked successful before the drawable is checked, so a later
            // drawable_null or size failure is still recorded as a render failure, not a download
            // failure.
            component.monitorModel?.markDownloadResult(true)
            component.logMonitorInfo("download_success", "mode" to "image")

            val obj = imageView.drawable
            if (obj == null) {
                component.logMonitorInfo("render_fail", "reason" to "drawable_null")
                component.finishRenderFail(
                    1011,
                    "image drawable is null",
                    "drawable_null"
                )
                component.pressFrameLayout.removeView(imageView)
                return
            }

            // Intrinsic pixels are divided by 3 with integer division, e.g. a 1000×330 image gives
            // 333×110 dp.
            val widthDp = obj.intrinsicWidth / 3
            val heightDp = obj.intrinsicHeight / 3
            // Limits come from config with defaults 360 and 110 dp when the keys are absent.
            val maxWidth = ServiceLoader.findGlobalService(ConfigService::class).getConfigInt("LP_HOME_AD_BUBBLE_MAX_WIDTH", 360)
            val maxHeight = ServiceLoader.findGlobalService(ConfigService::class).getConfigInt("LP_HOME_AD_BUBBLE_MAX_HEIGHT", 110)
            component.logger.info("loadImage wDp:$widthDp, hDp:$heightDp maxWidth:$maxWidth, maxHeight:$maxHeight")
            // Both bounds are inclusive: 333×110 passes, while a 1200×300 image gives 400×100 and
            // fails on width.
            if (widthDp <= maxWidth && heightDp <= maxHeight) {
                val newImageView = ImageView(component.componentContext.context)
                // The drawable instance from the placeholder is handed to a new view sized from
                // the dp values, so the placeholder can be removed afterwards.
                newImageView.setImageDrawable(obj)
                newImageView.setLayoutParams(FrameLayout.LayoutParams(widthDp.dp2px(), heightDp.dp2px()))
                // A null contentId is passed on as an empty string.
                component.showPop(renderData, null, newImageView, location, contentId ?: "")
                component.pressFrameLayout.removeView(imageView)
            } else {
                component.logMonitorInfo("render_fail", "reason" to "image_size_invalid", "wDp" to widthDp.toString(), "hDp" to heightDp.toString())
                component.finishRenderFail(
                    1011,
                    "image size is invalid",
                    "image_size_invalid"
                )
                component.pressFrameLayout.removeView(imageView)
            }
        }
    }

    /**
     * Arguments are kept only so that onSucc can pass them to GuideImageLoadRunnable.
     */
    constructor(component: HomeGuidePopComponent, url: String?, renderData: RenderData, location: LocationType, contentId: String?) {
        this.guidePopComponent = component
        this.url = url
        this.renderData = renderData
        this.location = location
        this.contentId = contentId
    }

    public override fun onError(rsp: APImageDownloadRsp?, e: Exception?) {
        // The tag image_prefetch_fail separates this failure from image_bind_fail, which is raised
        // when binding into the placeholder fails.
        guidePopComponent.finishDownloadFail("image_prefetch_fail", "prefetch image failed")
    }

    public override fun onSucc(rsp: APImageDownloadRsp?) {
        val guideImageLoadRunnable = GuideImageLoadRunnable(guidePopComponent, url, renderData, location, contentId)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(guideImageLoadRunnable)
        ui(guideImageLoadRunnable)
    }

    /**
     * Progress is not used.
     */
    public override fun onProcess(url: String?, progress: Int) {
    }
}
