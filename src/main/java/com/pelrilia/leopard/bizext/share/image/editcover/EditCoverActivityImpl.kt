/*
 * Shows a full-screen editor where the user crops a cover image, then returns the cropped file's
 * path to the screen that launched it. start packs the image URL, crop-ratio string and tracking
 * ids into an Intent and launches it for a result. On creation the extras are read into fields,
 * the cropper and buttons are set up, the image is loaded and exposure events are reported.
 * Confirm crops on the UI thread, writes a JPEG on a worker thread, then posts back to UiHandler
 * to return RESULT_OK with the path; cancel, a null crop or a save error return RESULT_CANCELED.
 * The touch listener and showButtonsRunnable share isGestureEditing to hide the buttons during a
 * gesture and bring them back after a pause.
 */
package com.pelrilia.leopard.bizext.share.image.editcover

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ShareShapeStyleHelper
import com.pelrilia.leopard.bizext.share.ext.dp2px
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.picture.view.ImageCropperView
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.UiHandler
import java.io.File
import java.util.HashMap

/**
 * 裁剪封面 Activity — 实现类
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Level = "product", Product = "默认业务")
class EditCoverActivityImpl : AppCompatActivity(), Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub {

    /**
     * When changeQuickRedirect is set and PatchProxy reports isSupported, each method below returns the proxied
     * result and skips its own body.
     */
    companion object {
        /**
         * Null by default, so every guard in this class falls through to the method's own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The launching activity gets this request code back in its result callback together with
         * EXTRA_CROPPED_COVER_PATH.
         */
        const val REQUEST_CODE_EDIT_COVER = 1001
        /**
         * Fixed name in the cache directory, so each successful save overwrites the previous
         * cropped cover.
         */
        private const val TEMP_COVER_FILE_NAME = "tmp_edit_cover.jpg"
        /**
         * start writes these extra keys and parseIntentExtras reads them back, so a changed key
         * must change on both sides.
         */
        const val EXTRA_COVER_IMAGE_URL = "coverImageUrl"
        const val EXTRA_IS_FLASH_APP = "isFlashApp"
        const val EXTRA_CROP_RATIO_PARAMS = "cropRatioParams"
        const val EXTRA_CONTENT_ID = "contentId"
        const val EXTRA_INSTANCE_ID = "instanceId"
        const val EXTRA_ARTIFACT_ID = "artifactId"
        const val EXTRA_ARTIFACT_VERSION = "artifactVersion"
        /**
         * The only extra in the result Intent, set on the success path of cropAndReturn to the
         * file's absolute path.
         */
        const val EXTRA_CROPPED_COVER_PATH = "croppedCoverPath"

        /**
         * Launches the editor for a result; spmParams supplies the tracking ids under content_id,
         * instance_id, artifact_id and artifact_version.
         */
        fun start(
            activity: Activity,
            coverImageUrl: String,
            isFlashApp: Boolean,
            cropRatioParams: String,
            spmParams: Map<String, String>
        ) {
            val intent = Intent(activity, EditCoverActivityImpl::class.java)
            intent.putExtra(EXTRA_COVER_IMAGE_URL, coverImageUrl)
            intent.putExtra(EXTRA_IS_FLASH_APP, isFlashApp)
            intent.putExtra(EXTRA_CROP_RATIO_PARAMS, cropRatioParams)
            // A tracking key missing from spmParams is stored as an empty string, so each id extra
            // is always put.
            intent.putExtra(EXTRA_CONTENT_ID, spmParams["content_id"] ?: "")
            intent.putExtra(EXTRA_INSTANCE_ID, spmParams["instance_id"] ?: "")
            intent.putExtra(EXTRA_ARTIFACT_ID, spmParams["artifact_id"] ?: "")
            intent.putExtra(EXTRA_ARTIFACT_VERSION, spmParams["artifact_version"] ?: "")
            DexAOPEntry.android_app_Activity_startActivityForResult_proxy(activity, intent, REQUEST_CODE_EDIT_COVER)
            // The slide-in from the bottom is paired with the slide_out_bottom exit in finish.
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_stay)
        }
    }

    /**
     * Filled by parseIntentExtras; if the URL is empty, onCreate finishes before any view setup or
     * loading.
     */
    private var coverImageUrl = ""
    private var isFlashApp = false
    private var contentId = ""
    private var instanceId = ""
    private var artifactId = ""
    private var artifactVersion = ""
    private var cropRatioParams = ""
    /**
     * True from the first onMoving(true) until onMoving(false); it stops the fade-out from
     * restarting and blocks a delayed fade-in during a new gesture.
     */
    private var isGestureEditing = false
    /**
     * Set on the first confirm and never cleared here, so later confirm taps do not start a second
     * crop and save.
     */
    private var isSavingCover = false

    /**
     * Assigned only in initView, which is why onDestroy checks isInitialized before recycling.
     */
    private lateinit var cropperView: ImageCropperView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("EditCoverActivityImpl")

    /**
     * Builds the tracking map for the current mode. For example, a flash app with instanceId "i1",
     * artifactId "a2" and artifactVersion "3" gives {instance_id=i1, artifact_id=a2,
     * artifact_version=3}, while any other launch gives only {content_id=contentId}.
     */
    private fun buildSpmMap(): HashMap<String, String> {
        if (changeQuickRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(this, changeQuickRedirect, "20", HashMap::class.java)
            if (patchRedirectResult.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return patchRedirectResult.result as HashMap<String, String>
            }
        }
        val map = HashMap<String, String>()
        if (isFlashApp) {
            map["instance_id"] = instanceId
            // The artifact keys are left out when their values are empty; instance_id is always
            // put in flash mode.
            if (artifactId.isNotEmpty()) {
                map["artifact_id"] = artifactId
            }
            if (artifactVersion.isNotEmpty()) {
                map["artifact_version"] = artifactVersion
            }
        } else {
            map["content_id"] = contentId
        }
        return map
    }

    /**
     * Binds the views and configures the cropper, gesture listener and click handlers; it must run
     * after setContentView, or findViewById finds nothing.
     */
    private fun initView() {
        if (changeQuickRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(this, changeQuickRedirect, "26", Void.TYPE)
            if (patchRedirectResult.isSupported) {
                return
            }
        }
        cropperView = findViewById(R.id.cover_cropper)
        tvCancel = findViewById(R.id.tv_edit_cover_cancel)
        tvConfirm = findViewById(R.id.tv_edit_cover_confirm)

        ShareShapeStyleHelper.applyEditCoverButton(tvCancel)
        ShareShapeStyleHelper.applyEditCoverButton(tvConfirm)

        // 配置裁剪区域
        cropperView.setInputType(3)
        // Rounded 27dp corners and a 1dp white border on the crop area.
        cropperView.setCornerRadius(27.dp2px().toFloat())
        cropperView.setBorder(1.dp2px(), Color.WHITE)
        // The ratio string is passed to the cropper only when one was supplied.
        if (cropRatioParams.isNotEmpty()) {
            cropperView.setFlashAppCoverParams(cropRatioParams)
        }

        cropperView.setTouchListener(object : ImageCropperView.TouchListener {
            override fun onMoving(isMoving: Boolean) {
                if (isMoving) {
                    // 手势开始：按钮快速消失
                    if (isGestureEditing) return
                    // Set before the fade-out starts, so further onMoving(true) calls in the same
                    // gesture return early above.
                    isGestureEditing = true
                    // Drops a fade-in still pending from an earlier gesture end, so the buttons do
                    // not reappear during this gesture.
                    UiHandler.remove(showButtonsRunnable)
                    val fadeOut = AlphaAnimation(1f, 0f)
                    fadeOut.duration = 300
                    fadeOut.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                        }
                        override fun onAnimationRepeat(animation: Animation) {
                        }
                        override fun onAnimationEnd(animation: Animation) {
                            // An AlphaAnimation changes only what is drawn, so without these lines
                            // the buttons would become fully visible again when the fade ends;
                            // INVISIBLE keeps their layout space.
                            tvCancel.visibility = View.INVISIBLE
                            tvConfirm.visibility = View.INVISIBLE
                        }
                    })
                    tvCancel.startAnimation(fadeOut)
                    // Both buttons share one animation instance, so they fade together.
                    tvConfirm.startAnimation(fadeOut)
                } else {
                    // 手势结束：500ms 后渐现按钮
                    isGestureEditing = false
                    UiHandler.remove(showButtonsRunnable)
                    // Restarts the delay on every gesture end. For example, lifting a finger at
                    // t=0 starts the fade-in at 500ms, and the buttons are fully opaque at 1000ms,
                    // unless a new gesture starts before 500ms.
                    UiHandler.postDelayed(showButtonsRunnable, 500)
                }
            }
        })

        // 按钮事件
        tvCancel.setOnClickListener {
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(this, it, EditCoverActivityImpl::class.java, View::class.java, Void.TYPE), null, changeQuickRedirect, "27").isSupported) {
                return@setOnClickListener
            }
            // The result is set before finish so the caller receives RESULT_CANCELED; the click
            // event below is still reported after finish is requested.
            setResult(Activity.RESULT_CANCELED)
            finish()
            val spmParams = buildSpmMap()
            if (isFlashApp) {
                LPSpmUtil.click("a5053.b176114.c468151.d692622", spmParams)
            } else {
                LPSpmUtil.click("a5053.b176114.c468151.d692620", spmParams)
            }
        }

        tvConfirm.setOnClickListener {
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(this, it, EditCoverActivityImpl::class.java, View::class.java, Void.TYPE), null, changeQuickRedirect, "28").isSupported) {
                return@setOnClickListener
            }
            // The crop and save start first; the click is then reported with the same
            // mode-dependent map as cancel.
            cropAndReturn()
            val spmParams = buildSpmMap()
            if (isFlashApp) {
                LPSpmUtil.click("a5053.b176114.c468151.d692621", spmParams)
            } else {
                LPSpmUtil.click("a5053.b176114.c468151.d692618", spmParams)
            }
        }
    }

    /**
     * 执行裁剪并将结果文件路径通过 Intent 返回给启动方
     */
    fun cropAndReturn() {
        // Crops the current selection on the calling thread, writes it to disk on a new thread,
        // then goes back to UiHandler to set the result and close.
        if (changeQuickRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(this, changeQuickRedirect, "21", Void.TYPE)
            if (patchRedirectResult.isSupported) {
                return
            }
        }
        if (isSavingCover) return
        isSavingCover = true
        // The crop runs on the UI thread before the worker starts, so the worker handles only the
        // compression and the file write.
        val bitmap = cropperView.getCroppedImage()
        // With no bitmap there is nothing to save, so the screen closes as cancelled.
        if (bitmap == null) {
            logger.error("getCroppedImage returned null")
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        // Runs on the worker thread; success and failure are each posted to UiHandler so that
        // setResult and finish happen from there.
        val saveRunnable = Runnable {
            if (changeQuickRedirect != null) {
                val patchRedirectResult = PatchProxy.proxy(
                    arrayOf<Any?>(this, bitmap, EditCoverActivityImpl::class.java, Bitmap::class.java, Void.TYPE), null, changeQuickRedirect, "22"
                )
                if (patchRedirectResult.isSupported) {
                    return@Runnable
                }
            }
            try {
                // Uses the app cache directory and the fixed temp name, replacing any earlier
                // file.
                val file = File(DexAOPEntry.android_content_Context_getCacheDir_proxy(this), TEMP_COVER_FILE_NAME)
                // JPEG at quality 95; use closes the stream even when compress or the write
                // throws.
                file.outputStream().use { output ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, output)
                }
                logger.info("cropped cover saved to ${file.absolutePath}")

                val successRunnable = Runnable {
                    if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(this, file, EditCoverActivityImpl::class.java, File::class.java, Void.TYPE), null, changeQuickRedirect, "24").isSupported) {
                        return@Runnable
                    }
                    val resultIntent = Intent()
                    resultIntent.putExtra(EXTRA_CROPPED_COVER_PATH, file.absolutePath)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
                DexAOPEntry.java_lang_Runnable_newInstance_Created(successRunnable)
                UiHandler.post(successRunnable)
            } catch (e: Exception) {
                logger.error("save cropped cover failed", e)
                val failureRunnable = Runnable {
                    if (changeQuickRedirect != null && PatchProxy.proxy(this, null, changeQuickRedirect, "23", EditCoverActivityImpl::class.java, Void.TYPE).isSupported) {
                        return@Runnable
                    }
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                DexAOPEntry.java_lang_Runnable_newInstance_Created(failureRunnable)
                UiHandler.post(failureRunnable)
            }
        }
        DexAOPEntry.java_lang_Runnable_newInstance_Created(saveRunnable)
        // A plain new Thread for each save; isSavingCover limits this to one per activity.
        val workerThread = Thread(saveRunnable)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(workerThread)
        DexAOPEntry.threadStartProxy(workerThread)
    }

    /**
     * Fades both buttons back in over 500ms unless a new gesture has started since it was posted.
     */
    private val showButtonsRunnable = Runnable {
        if (changeQuickRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(this, null, changeQuickRedirect, "35", EditCoverActivityImpl::class.java, Void.TYPE)
            if (patchRedirectResult.isSupported) {
                return@Runnable
            }
        }
        if (isGestureEditing) return@Runnable
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = 500
        // Visibility is restored before the animation starts, undoing the INVISIBLE set when the
        // fade-out ended.
        tvCancel.visibility = View.VISIBLE
        tvCancel.startAnimation(fadeIn)
        tvConfirm.visibility = View.VISIBLE
        tvConfirm.startAnimation(fadeIn)
    }

    /**
     * showButtonsRunnable is declared above this block, so it is already assigned when it is
     * registered here.
     */
    init {
        DexAOPEntry.java_lang_Runnable_newInstance_Created(showButtonsRunnable)
    }

    /**
     * Every close path goes through here, so each exit plays the slide-out-to-bottom animation.
     */
    override fun finish() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "25", Void.TYPE).isSupported) {
            return
        }
        super.finish()
        overridePendingTransition(R.anim.slide_stay, R.anim.slide_out_bottom)
    }

    /**
     * Loads the cover at about screen width; on success the bitmap is handed to the cropper, and
     * on failure the screen closes without setting a result.
     */
    fun loadCoverImage() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "29", Void.TYPE).isSupported) {
            return
        }
        val screenWidth = resources.displayMetrics.widthPixels
        ImageUtils.loadBitmap(this, coverImageUrl, screenWidth, object : ImageUtils.ImageLoadCallback {
            override fun onLoadSuccess(file: File?, bitmap: Bitmap) {
                logger.info("cover image loaded, ${bitmap.width}x${bitmap.height}")
                // Hands the bitmap to the cropper through UiHandler instead of calling the view
                // directly from the callback.
                val showBitmapRunnable = Runnable {
                    cropperView.setBitmap(bitmap)
                }
                DexAOPEntry.java_lang_Runnable_newInstance_Created(showBitmapRunnable)
                UiHandler.post(showBitmapRunnable)
            }

            override fun onLoadFailure() {
                logger.error("failed to load cover image: $coverImageUrl")
                val finishRunnable = Runnable {
                    finish()
                }
                DexAOPEntry.java_lang_Runnable_newInstance_Created(finishRunnable)
                UiHandler.post(finishRunnable)
            }
        })
    }

    /**
     * Copies the launch extras into fields; it must run before initView and buildSpmMap, which
     * read them.
     */
    fun parseIntentExtras() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "32", Void.TYPE).isSupported) {
            return
        }
        coverImageUrl = intent.getStringExtra(EXTRA_COVER_IMAGE_URL) ?: ""
        isFlashApp = intent.getBooleanExtra(EXTRA_IS_FLASH_APP, false)
        contentId = intent.getStringExtra(EXTRA_CONTENT_ID).toString()
        instanceId = intent.getStringExtra(EXTRA_INSTANCE_ID).toString()
        artifactId = intent.getStringExtra(EXTRA_ARTIFACT_ID) ?: ""
        artifactVersion = intent.getStringExtra(EXTRA_ARTIFACT_VERSION) ?: ""
        cropRatioParams = intent.getStringExtra(EXTRA_CROP_RATIO_PARAMS) ?: ""
    }

    /**
     * Exposes the same two ids that the confirm and cancel clicks report for the current mode,
     * with the same parameter map.
     */
    fun reportExposeSpm() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "33", Void.TYPE).isSupported) {
            return
        }
        val spmParams = buildSpmMap()
        if (isFlashApp) {
            LPSpmUtil.expose("a5053.b176114.c468151.d692621", spmParams)
            LPSpmUtil.expose("a5053.b176114.c468151.d692622", spmParams)
        } else {
            LPSpmUtil.expose("a5053.b176114.c468151.d692618", spmParams)
            LPSpmUtil.expose("a5053.b176114.c468151.d692620", spmParams)
        }
    }

    /**
     * requestWindowFeature must be called before any content is added, so this runs before
     * super.onCreate and setContentView.
     */
    fun setupWindow() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "34", Void.TYPE).isSupported) {
            return
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.navigationBarColor = Color.BLACK
    }

    /**
     * Passes creation to DexAOPEntry's onCreate proxy; the setup itself is in
     * __onCreate_stub_private, which is called only from __onCreate_stub.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (changeQuickRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(savedInstanceState, this, changeQuickRedirect, "30", Bundle::class.java, Void.TYPE)
            if (patchRedirectResult.isSupported) {
                return
            }
        }
        DexAOPEntry.android_app_Activity_onCreate_proxy(EditCoverActivityImpl::class.java, this, savedInstanceState)
    }

    private fun __onCreate_stub_private(savedInstanceState: Bundle?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(savedInstanceState, this, changeQuickRedirect, "9", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
        // Order matters: window features first, then the layout, then the extras, because initView
        // and the loader depend on both.
        setupWindow()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_edit_cover)

        parseIntentExtras()

        // Without a URL there is nothing to crop, so the screen closes before the views are bound
        // or any tracking is reported.
        if (coverImageUrl.isEmpty()) {
            logger.error("coverImageUrl is empty")
            finish()
            return
        }

        initView()
        loadCoverImage()
        reportExposeSpm()
    }

    /**
     * Passes destruction to DexAOPEntry's onDestroy proxy; cleanup is in __onDestroy_stub_private,
     * called only from __onDestroy_stub.
     */
    override fun onDestroy() {
        if (changeQuickRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(this, changeQuickRedirect, "31", Void.TYPE)
            if (patchRedirectResult.isSupported) {
                return
            }
        }
        DexAOPEntry.android_app_Activity_onDestroy_proxy(EditCoverActivityImpl::class.java, this)
    }

    private fun __onDestroy_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "11", Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
        // Cancels a pending fade-in so it cannot animate views after the activity is destroyed.
        UiHandler.remove(showButtonsRunnable)
        // initView is skipped when the cover URL is missing
        if (::cropperView.isInitialized) {
            cropperView.recycle()
        }
    }

    /**
     * Stub-interface entry for creation; it forwards to the private setup body.
     */
    override fun __onCreate_stub(bundle: Bundle?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(bundle, this, changeQuickRedirect, "8", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
        __onCreate_stub_private(bundle)
    }

    /**
     * Stub-interface entry for destruction; it forwards to the private cleanup body.
     */
    override fun __onDestroy_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "10", Void.TYPE).isSupported) {
            return
        }
        __onDestroy_stub_private()
    }

}
