/*
 * Turns one chat answer into a shareable long image and saves it to the gallery.
 * tryCreateQueryAnswerShot picks a route from the API level, the storage permission and has3DMap:
 * either the pixel-copy dialog, or createQueryAnswerShot. createQueryAnswerShot draws a header and
 * the answer's tagged child views into one tall bitmap. It then requests a share link, renders a
 * QR-code footer, draws that footer below the answers and saves the result. The loading dialog is
 * dismissed with a toast through dismissDialogAndToast, which reads the takeShotTime stamp set at
 * the start. The @JvmStatic methods that return Unit as Any take the same arguments as the
 * screenshot helper objects built here, so Java callers can invoke them as steps of that chain.
 */
package com.pelrilia.leopard.chat.share

import com.pelrilia.leopard.screenshot.InflateLayoutToBitmapFunction
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatShareResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.AppContext
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bizext.api.utils.QRCodeUtil
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.dialog.NonCancelLoadingDialog
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.permission.PermissionRequest
import com.pelrilia.leopard.screenshot.LoadingScreenShotTask
import com.pelrilia.leopard.screenshot.PermissionScreenShotFunction
import com.pelrilia.leopard.screenshot.ScreenShotBatchFunction
import com.pelrilia.leopard.screenshot.ScreenShotBooleanHandler
import com.pelrilia.leopard.screenshot.ScreenShotCallable
import com.pelrilia.leopard.screenshot.ScreenShotCallback
import com.pelrilia.leopard.screenshot.ScreenShotUriHandler
import com.pelrilia.leopard.screenshot.ScreenShotViewTask
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.PackageUtils
import com.pelrilia.leopard.utils.PermissionUtils
import com.pelrilia.leopard.utils.ToastUtils

import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref
import java.util.Date
import java.util.Locale
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ScreenShot {


    /**
     * Shared by every step below, so all screenshot logs carry one tag.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ScreenShot_helper")

    /**
     *
     * 截图之前检查存储权限以及是否包含3D组件，再选择截图方式
     *
     * @param viewGroup
     * @param queryId
     * @param sessionId
     */
    @SuppressLint("StoragePermissionDetector")
    fun tryCreateQueryAnswerShot(
        viewGroup: LinearLayout,
        queryId: String,
        lifeCycleOwner: LifeCycleOwner,
        listComponent: ListComponent,
        sessionId: String,
        queryIds: List<Pair<String, String>>
    ) {
        logger.info("tryCreateQueryAnswerShot queryId: $queryId")
        // Must be set before any dialog is shown, because dismissDialogAndToast measures elapsed
        // time from this stamp to decide whether to hold the dialog a little longer.
        takeShotTime = System.currentTimeMillis()
        // On API 29 and above no storage permission is checked. The choice rests only on has3DMap.
        if (Build.VERSION.SDK_INT >= 29) {
            logger.info("tryCreateQueryAnswerShot SDK_INT Android Q")
            if (has3DMap(queryId, listComponent)) {
                PixelCopyScreenShot.showPixelCopyDialog(viewGroup, queryId, listComponent)
            } else {
                logger.info("tryCreateQueryAnswerShot has3DMap and < Android Q")
                createQueryAnswerShot(viewGroup, queryId, sessionId, queryIds)
            }
        } else {
            // Below API 29 the write permission is required first. Even with it, the pixel-copy
            // route is taken only from API 26 upward; older devices with 3D content fall back to
            // canvas composition.
            if (PermissionUtils.checkWriteExternalStoragePermission(viewGroup.context)) {
                logger.info("tryCreateQueryAnswerShot checkWriteExternalStoragePermission ok")
                if (has3DMap(queryId, listComponent) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    logger.info("tryCreateQueryAnswerShot has3DMap and > Android O And has permission")
                    PixelCopyScreenShot.showPixelCopyDialog(viewGroup, queryId, listComponent)
                } else {
                    logger.info("tryCreateQueryAnswerShot has3DMap and > Android O And grant permission")
                    createQueryAnswerShot(viewGroup, queryId, sessionId, queryIds)
                }
            } else {
                // Permission not yet granted: the request is configured, success and failure
                // handlers are attached, and start() is called last. The success branch in
                // onPermissionGranted repeats the same has3DMap/API 26 decision.
                val context = viewGroup.context
                PermissionRequest(lifeCycleOwner, fn1(PermissionScreenShotFunction(context)))
                    .onPermissionSucceed(fn0(ScreenShotCallable(sessionId, listComponent, viewGroup, queryId, queryIds)))
                    .onPermissionFailed(fn3(ScreenShotBatchFunction()))
                    .start()
            }
        }
    }

    /**
     * Decides whether the answer needs the pixel-copy route. The result is true when the config
     * switch is on, or when any HtmlItem in the query's section matches one of the listed markers.
     * Otherwise it is false.
     */
    fun has3DMap(queryId: String, listComponent: ListComponent): Boolean {
        // When this config is on, every query is treated as 3D, whatever it contains.
        val changedLayoutEnable = ConfigHelper.getScreenShotConfig()
        logger.info("has3DMap config: $changedLayoutEnable")
        if (changedLayoutEnable) {
            logger.info("has3DMap config is true")
            return true
        }

        // An empty list or an unknown queryId both give false, so such answers go to canvas
        // composition.
        listComponent.listContainer.section.isEmpty().let {
            if (it) {
                logger.info("has3DMap listContainer is empty")
                return false
            }
        }
        val section = listComponent.listContainer.getSectionById(queryId)
        if (section == null) {
            logger.info("has3DMap section is null")
            return false
        }
        var has3DMap = false
        // Returns true at the first matching HtmlItem. Items of other types are never inspected.
        section.items.forEach {
            when (it) {
                is HtmlItem -> {
                    if (it.htmlFeature.contains("canvas")
                        || it.content.contains("component-3d-viewer canvas")
                        || it.content.contains("https://webapi.amap.com/loader.js")
                    ) {
                        return true
                    }
                }

                else -> {

                }
            }
        }
        return has3DMap
    }

    /**
     *
     * 在进行截图操作时，需要在页面上显示一个loading dialog
     *
     * @param viewGroup 当前viewGroup
     * @param queryId 回答区域id
     * @param sessionId 会话id
     */
    fun createQueryAnswerShot(
        viewGroup: LinearLayout,
        queryId: String,
        sessionId: String,
        queryIds: List<Pair<String, String>>
    ) {
        logger.info("createQueryAnswerShot queryId: $queryId")
        val context = viewGroup.context
        // The cast means viewGroup must belong to an Activity. A non-positive width ends the
        // attempt with a failure toast before any dialog is shown.
        val width = DisplayUtils.getRealScreenWidth(viewGroup.context as Activity)
        if (width <= 0) {
            // 出现这种小概率概率，toast显示保存失败
            logger.info("createQueryAnswerShot width is 0")
            showScreenShotToast(context, false)
            return
        }
        if (viewGroup.childCount < 1) {
            logger.info("createQueryAnswerShot childCount is 0")
            showScreenShotToast(context, false)
            return
        }
        // 显示loadig dialog
        val dialog = NonCancelLoadingDialog()
        // A second cast requires a FragmentActivity. From here on every exit must pass through the
        // callback chain, which dismisses this dialog.
        dialog.show(viewGroup.context as FragmentActivity)

        // 重建 bitmap
        var totalContentHeight = 0
        var hitCount = 0
        val contentCount = viewGroup.childCount
        // First pass sizes the bitmap. It sums only visible children tagged with this queryId.
        // Example: tagged visible children of 400 px and 600 px give totalContentHeight 1000 and
        // hitCount 2.
        for (i in 0 until contentCount) {
            val childView = viewGroup.getChildAt(i)
            val tagId =
                childView.getTag(R.id.view_screen_shot_query_id)
            if (tagId != null && TextUtils.equals(tagId as String, queryId)) {
                if (childView.visibility == View.VISIBLE) {
                    totalContentHeight += childView.height
                    hitCount++
                }
            }
        }
        val contentView =
            ShareHeaderUtils.inflateShareHeaderDecoration(context, R.layout.biz_share_header, width)
        logger.info("createQueryAnswerShot hitCount: $hitCount, totalHeight: $totalContentHeight")
        val height = Ref.IntRef()
        // Height is the 107 dp reserve plus the answers plus the header. With the example above
        // and a 120 px header, it is dp2px(107) + 1000 + 120.
        height.element = dp2px(107f).toInt() + totalContentHeight + contentView.height
        logger.info("createQueryAnswerShot exceptedHeight: ${height.element}, totalHeight: $totalContentHeight")
        // The bitmap and running height live in Ref holders, so the asynchronous footer step can
        // keep drawing and advancing the same values. onLogoInflated takes exactly these holders.
        val bitmapRef = Ref.ObjectRef<Bitmap>()
        val bitmap = Bitmap.createBitmap(
            width,
            height.element,
            Bitmap.Config.ARGB_8888
        )
        bitmapRef.element = bitmap

        val canvas = Canvas(bitmap)
        val paint = Paint()
        //draw background
        paint.color = app().resources.getColor(R.color.color_bg_primary)
        // Fills the whole bitmap first, so the reserve and any gaps show the primary background
        // colour rather than transparency.
        canvas.drawRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)
        //draw head
        contentView.draw(canvas)
        // This translate affects only this local canvas. appendBitmap opens its own Canvas, so the
        // answers are positioned by height.element instead.
        canvas.translate(0f, contentView.height.toFloat())
        // Resets the running height to the header's height, so the first answer lands right below
        // the header. Each appendBitmap call returns the next y.
        height.element = contentView.height
        // Second pass uses the same tag and visibility filter as the sizing pass. If the two
        // disagreed, the drawn content would not match the allocated height.
        for (i in 0 until viewGroup.childCount) {
            val childView = viewGroup.getChildAt(i)
            val tagId =
                childView.getTag(R.id.view_screen_shot_query_id)
            if (tagId != null && TextUtils.equals(tagId as String, queryId)) {
                if (childView.visibility == View.VISIBLE) {
                    height.element = appendBitmap(childView, bitmap, height.element, true)
                }
            }
        }
        // Completion is asynchronous. The footer is built after a share-link RPC, and
        // ScreenShotCallback receives the dialog and holders to finish the image.
        inflateLayoutToBitmap(viewGroup.context, sessionId, queryIds, ScreenShotCallback(viewGroup, dialog, height, bitmapRef, context))
    }

    /**
     *
     * 把 view 的内容绘制到 combinedBitmap 的 height 位置
     *
     * @param view 要截图的view
     * @param height 当前已绘制内容的高度
     * @param isShareOriginImg 绘图缓存不可用时是否直接绘制view
     * @return 追加后的高度
     */
    fun appendBitmap(view: View, combinedBitmap: Bitmap?, height: Int, isShareOriginImg: Boolean): Int {
        // Builds a high-quality drawing cache to get a bitmap of the view as currently rendered.
        view.isDrawingCacheEnabled = true
        // 使用高质量绘图缓存
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        view.buildDrawingCache()
        val cacheBitmap: Bitmap? = view.drawingCache
        var returnBitmap: Bitmap? = null
        // Without a usable cache, the outcome depends on isShareOriginImg. When it is true, the
        // view is drawn directly into a fresh bitmap of its size. Otherwise the view is skipped
        // and the height comes back unchanged.
        if (cacheBitmap == null || cacheBitmap.isRecycled) {
            logger.info("appendBitmap cache is null")
            if (isShareOriginImg) {
                returnBitmap =
                    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(returnBitmap))
            } else {
                return height
            }
        }
        if (cacheBitmap != null && !cacheBitmap.isRecycled) {
            // The cache is copied before destroyDrawingCache releases it, so returnBitmap stays
            // valid for the draw below.
            returnBitmap = Bitmap.createBitmap(cacheBitmap)
            view.destroyDrawingCache()
            view.isDrawingCacheEnabled = false
        }
        //canvas绘制bitmap
        val canvas =
            Canvas(combinedBitmap!!)
        // Views as wide as the screen are drawn at x = 0. Narrower ones are inset by 16 dp on the
        // left.
        if (view.width == DisplayUtils.getRealScreenWidth(view.context as Activity)) {
            canvas.drawBitmap(returnBitmap!!, 0f, height.toFloat(), null)
        } else {
            canvas.drawBitmap(
                returnBitmap!!,
                dp2px(16f).toFloat(),
                height.toFloat(),
                null
            )
        }

        // The advance uses view.height, not the bitmap's height. Example: y 120 plus a 400 px view
        // returns 520.
        return height + view.height
    }

    /**
     * Builds the footer view, then fetches a share link. On failure it passes null to callback. On
     * success it draws a QR code of that link into the footer and hands the footer's bitmap to
     * callback.
     */
    fun inflateLayoutToBitmap(context: Context, sessionId: String, queryIds:List<Pair<String,String>>, callback: (Bitmap?) -> Unit) {
        // Despite its name, this flag comes from config, not from account state. It decides
        // whether the profile nickname and head icon appear.
        val isLogin = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
            ConfigConst.SHARE_ENABLE_USER_INFO, false)
        val inflateView = LayoutInflater.from(context).inflate(
            R.layout.biz_share_bottom,
            null
        )
        if (isLogin) {
            val personalInfo = AccountManagerService.getUserProfile()
            val description = inflateView.findViewById(R.id.tv_description) as TextView
            description.text =
                if (personalInfo.nickname.isNullOrEmpty()) "灵光5p4rk5与灵光的对话" else "${personalInfo.nickname}与灵光的对话"
            // 调整logo的位置
            inflateView.findViewById<View>(R.id.iv_logo).layoutParams.run {
                if (this is ViewGroup.MarginLayoutParams) {
                    this.leftMargin = dp2px(18)
                }
            }
            inflateView.findViewById<View>(R.id.iv_personal_info_head).visibility = View.VISIBLE
            inflateView.findViewById<View>(R.id.tv_description).layoutParams.run {
                if (this is ViewGroup.MarginLayoutParams) {
                    this.leftMargin = dp2px(48)
                }
            }
        } else {
            inflateView.findViewById<TextView>(R.id.tv_description).text =
                "与灵光的对话"
        }
        //set date
        inflateView.findViewById<TextView>(
            R.id.tv_date
        ).text = "内容由 AI 生成 ｜ ${SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())}"
        // This value is only logged. It does not change how the footer is built.
        val isEvaluateTask = AppContext.isBenchMode()
        logger.info("inflateLayoutToBitmap isEvaluateTask: $isEvaluateTask")
        Rpc.chatShareLink().assembleReq(sessionId, queryIds).request2(object :
            RpcCallback<ChatShareResultPB>() {
            override fun onFail(error: RpcError) {
                // Passing null is how callers learn the footer failed. In the
                // createQueryAnswerShot chain this ends in the failure toast.
                super.onFail(error)
                callback.invoke(null)
            }

            override fun onSuccess(t: ChatShareResultPB) {
                val qrcodeLogo = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.icon_qrcode_logo
                );
                // The QR code is 200 dp square, with the decoded logo resource passed in as its
                // centre image. InflateLayoutToBitmapFunction carries the footer view, context and
                // callback on to onQrBitmapReady.
                @Suppress("UNCHECKED_CAST")
                QRCodeUtil.createQRCode(t.shareUrl, dp2px(200), dp2px(200), qrcodeLogo, InflateLayoutToBitmapFunction(inflateView, context, callback) as (Bitmap?) -> Unit)
            }
        })
    }

    /**
     * Both outcomes use the same custom toast durations. Only the message string differs.
     */
    fun showScreenShotToast(context: Context, success: Boolean) {
        if (success) {
            val successMsg = context.getString(R.string.image_save_galley_success)
            ToastUtils.showCustomToast(context, successMsg,
                Toast.LENGTH_SHORT, Toast.LENGTH_SHORT)
        } else {
            val failMsg = context.getString(R.string.image_save_galley_fail_retry)
            ToastUtils.showCustomToast(
                context, failMsg,
                Toast.LENGTH_SHORT, Toast.LENGTH_SHORT
            )
        }
    }

    /**
     * The view must already be laid out. A zero width or height makes Bitmap.createBitmap throw,
     * and a successful call never returns null.
     */
    fun viewToBitmap(view: View): Bitmap? {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Written only by tryCreateQueryAnswerShot and read only by dismissDialogAndToast. Overlapping
     * shots share this one value.
     */
    private var takeShotTime: Long = 0

    /**
     * Keeps the dialog from flashing. If less than 200 ms has passed since the shot began, the
     * task waits a full 200 ms; otherwise it runs at once. Example: 50 ms elapsed gives a 200 ms
     * delay, and 250 ms elapsed gives 0.
     */
    fun dismissDialogAndToast(view: View, dialog: NonCancelLoadingDialog, success: Boolean) {
        val timeInterval = System.currentTimeMillis() - takeShotTime
        var screenShotDelayMillis = 200L
        if (timeInterval >= screenShotDelayMillis) {
            screenShotDelayMillis = 0L
        }
        logger.info("dismissDialog delay: $screenShotDelayMillis")
        view.postDelayed(ScreenShotViewTask(dialog, view, success), screenShotDelayMillis)
    }

    @JvmStatic
    fun finishDialogWithToast(dialog: NonCancelLoadingDialog, view: View, success: Boolean) {
        // Any exception from dismissing or toasting is logged and swallowed. If dismiss throws, no
        // toast appears.
        try {
            dialog.dismiss()
            showScreenShotToast(view.context, success)
        } catch (e: Exception) {
            logger.error("createQueryAnswerShot saveImageToGalleryV10 dismiss error: ${e.message}", e)
        }
    }

    // The screenshot pieces are Java Function classes; these casts hand them on as the Kotlin function types.
    @Suppress("UNCHECKED_CAST")
    private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit
    @Suppress("UNCHECKED_CAST")
    private fun fn0(f: Function0<*>) = f as () -> Unit
    @Suppress("UNCHECKED_CAST")
    private fun fn3(f: Function3<*, *, *, *>) = f as (Array<String>, IntArray, Boolean) -> Unit

    @JvmStatic
    fun configurePermissionRequest(context: Context, builder: PermissionRequest.Builder): Any {
        builder.permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        builder.permissionTitle = context.getString(R.string.alert_permission_gallery_title)
        builder.permissionSubTitle = context.getString(R.string.alert_permission_gallery_guide)
        builder.autoShowDenyGuideDialog = true
        builder.autoShowDenyGuideTitle = context.getString(R.string.alert_permission_write_with_title)
        return Unit
    }

    @JvmStatic
    fun onPermissionGranted(sessionId: String, listComponent: ListComponent, viewGroup: LinearLayout, queryId: String, queryIds: List<Pair<String, String>>): Any {
        logger.info("onPermissionSucceed")
        // Same decision as the already-granted branch below API 29: pixel copy only with 3D
        // content on API 26 or higher.
        if (has3DMap(queryId, listComponent) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            logger.info("tryCreateQueryAnswerShot has3DMap and > Android O And grant permission")
            PixelCopyScreenShot.showPixelCopyDialog(viewGroup, queryId, listComponent)
        } else {
            createQueryAnswerShot(viewGroup, queryId, sessionId, queryIds)
        }
        return Unit
    }

    @JvmStatic
    fun onPermissionDenied(permissions: Array<String>, grantResults: IntArray, shown: Boolean): Any {
        logger.info("onPermissionFailed permissions: $permissions, grantResults: $grantResults")
        return Unit
    }

    @JvmStatic
    fun onLogoInflated(viewGroup: LinearLayout, dialog: NonCancelLoadingDialog, height: Ref.IntRef, bitmapRef: Ref.ObjectRef<*>, viewContext: Context?, logoBitmap: Bitmap?) {
        // bitmapRef must hold the Bitmap allocated in createQueryAnswerShot, and viewContext must
        // be non-null, or these lines throw.
        val bitmap = bitmapRef.element as Bitmap
        val context = viewContext!!
        // A null footer means the link or QR step failed. The dialog is then closed with the
        // failure toast.
        if (logoBitmap != null) {
            //interval 30dp
            height.element += dp2px(30f).toInt()
            Canvas(bitmap).drawBitmap(logoBitmap, 0f, height.element.toFloat(), null)
            // Only debuggable builds upload the shot. An upload error is logged and does not stop
            // the save.
            if (PackageUtils.isDebuggable()) {
                try {
                    ShotUploadHelper.uploadShot(context, bitmap)
                } catch (e: Exception) {
                    logger.error("createQueryAnswerShot uploadShot error: ${e.message}", e)
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                logger.info("createQueryAnswerShot saveImageToGalleryV10")
                // The toast reports success only when the callback receives a non-null
                // Uri.
                ImageUtils.saveImageToGalleryV10(app(), bitmap, call = fn1(ScreenShotUriHandler(viewGroup, dialog)))
            } else {
                logger.info("createQueryAnswerShot saveImageToGallery < Android Q")
                // The file name is the current time in milliseconds plus .jpg. The same string is
                // passed on for the result log.
                val timestamp = "${System.currentTimeMillis()}.jpg"
                ImageUtils.saveImageToGalleryByBitmap(context, bitmap, "Lingguang", timestamp, fn1(ScreenShotBooleanHandler(viewGroup, timestamp, dialog)))
            }
        } else {
            logger.info("createQueryAnswerShot logoView is null")
            dismissDialogAndToast(viewGroup, dialog, false)
        }
    }

    @JvmStatic
    fun dismissOnUriSaved(viewGroup: LinearLayout, dialog: NonCancelLoadingDialog, uri: Uri?): Any {
        logger.info("createQueryAnswerShot saveImageToGalleryV10 dialog dismiss")
        dismissDialogAndToast(viewGroup, dialog, uri != null)
        return Unit
    }

    @JvmStatic
    fun postDownloadResult(viewGroup: LinearLayout, timestamp: String, dialog: NonCancelLoadingDialog, success: Boolean): Any {
        // View.post runs LoadingScreenShotTask on the view's UI message queue, with the result,
        // file name and dialog passed along.
        viewGroup.post(LoadingScreenShotTask(success, timestamp, viewGroup, dialog))
        return Unit
    }

    @JvmStatic
    fun onDownloadFinished(success: Boolean, timestamp: String, viewGroup: LinearLayout, dialog: NonCancelLoadingDialog) {
        logger.info("download image success: $success, fileName: $timestamp")
        // Final step of the pre-Q save path. The boolean from the gallery save decides the toast.
        dismissDialogAndToast(viewGroup, dialog, success)
    }



    /** The QR code answer: the share view is measured, laid out and drawn (screenshot piece). */
    @JvmStatic
    fun onQrBitmapReady(inflateView: View, context: Context, callback: (Bitmap?) -> Unit, bitmap: Bitmap?): Any {
        // A null bitmap leaves the QR slot empty, but the footer is still drawn and passed on.
        inflateView.findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(bitmap)
        // Width is fixed to the screen width, while height may grow up to the screen height.
        // Example: on a 1080×2400 screen the footer is 1080 wide and at most 2400 tall.
        inflateView.measure(
            /* widthMeasureSpec = */
            View.MeasureSpec.makeMeasureSpec(
                context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY
            ), /* heightMeasureSpec = */
            View.MeasureSpec.makeMeasureSpec(
                context.resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST
            )
        )
        // The view must be laid out before drawing. Until layout runs, width and height stay 0 and
        // createBitmap would throw.
        inflateView.layout(/* left = */0, /* top = */
            0,
            /* right = */
            inflateView.measuredWidth,
            /* bottom = */
            inflateView.measuredHeight
        )
        val resultBitmap =
            Bitmap.createBitmap(inflateView.width, inflateView.height, Bitmap.Config.ARGB_8888)
        inflateView.draw(Canvas(resultBitmap))
        // The callback receives a bitmap exactly the footer's measured size. onLogoInflated then
        // draws it below the answers.
        callback.invoke(resultBitmap)
        return Unit
    }
}
