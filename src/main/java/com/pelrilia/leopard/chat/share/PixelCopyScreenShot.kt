/*
 * Builds one long image of a chat query's answer by scrolling the list and stitching PixelCopy
 * captures of the window. A first full-window capture is shown in a loading dialog. The list is
 * then placed at the query's item, and slices of up to pageHeight pixels are copied and drawn into
 * combinedBitmap at bitmapHeight. After each slice the list scrolls by that slice's height, until
 * the answer view's screen Y equals originY. The last slice adds a header and footer, the result
 * is saved to the gallery, and then reset and dismissDialog run. All steps share this singleton's
 * mutable fields, so values carry from one capture into the next unless reset runs.
 */
package com.pelrilia.leopard.chat.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.annotation.RequiresApi
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.input.ScrollIndicator
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.favorite.sevice.FavoriteBottomService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.screenshot.BooleanScreenShotFunction
import com.pelrilia.leopard.screenshot.GestureScreenShotTask
import com.pelrilia.leopard.screenshot.ListScreenShotTask
import com.pelrilia.leopard.screenshot.PixelCopyCallback
import com.pelrilia.leopard.screenshot.PixelCopyFinishListener
import com.pelrilia.leopard.screenshot.RecyclerScreenShotTask
import com.pelrilia.leopard.screenshot.ScreenShotOptionsTask
import com.pelrilia.leopard.screenshot.ScreenShotPathTask
import com.pelrilia.leopard.screenshot.UriScreenShotFunction
import com.pelrilia.leopard.screenshot.ViewScreenShotTask
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.PackageUtils
import com.pelrilia.leopard.utils.ToastUtils
import kotlin.jvm.internal.Ref
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.input.shotRectBottomY

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object PixelCopyScreenShot {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PixelCopyScreenShot")
    /**
     * Main-looper handler, so dismissal and save-result tasks run on the UI thread whatever thread
     * reports them.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Real display width, set only in takeWebViewScreenshot. appendBitmap uses it for every bitmap
     * width, so at least one slice must be taken before appending. reset leaves it unchanged.
     */
    private var screenWidth = 0
    /**
     * Sum of the measured heights of the query's visible views. It is the height of combinedBitmap
     * and the offset used by scrollDown. It only accumulates, so callers zero it before
     * calculateItemHeight.
     */
    private var totalHeight = 0
    /**
     * Height of one full slice: from the list's screen top down to the bottom bound actionY.
     */
    private var pageHeight = 0
    /**
     * List top on screen, read after the heights and origin are recorded. It is the base that
     * pageHeight is measured from.
     */
    private var startTopMargin = 0
    /**
     * Screen Y of the answer view when recorded. Reaching it again ends the capture loop, and
     * takeWebViewScreenshot never cuts a slice past it.
     */
    private var originY = 0
    /**
     * List top on screen, read right after the scroll in scrollToTop. It is the top edge of every
     * capture rect.
     */
    private var startMarginTop = 0
    /**
     * Adapter index of the first section whose id equals queryId, or -1 when there is none. Every
     * scroll helper positions the list relative to this item.
     */
    private var itemPosition = 0
    /**
     * Running total of pixels scrolled past the item's top, applied as a negative offset.
     */
    private var scrolledIndex = 0
    /**
     * Height to capture in the current round, computed by the previous round. A value of 0 marks
     * the first round.
     */
    private var lastShotHeight = 0
    private var dialog: PixelCopyLoadingDialog? = null
    private var combinedBitmap: Bitmap? = null
    /**
     * Y in combinedBitmap where the next slice is drawn. It grows by each slice's height.
     */
    private var bitmapHeight = 0
    /**
     * The target item's top before capture. The favorite scene scrolls back to it when the toast
     * is shown.
     */
    private var originViewIndex = 0
    private var listUnit: ListComponent? = null


    /**
     * Sums the measuredHeight of the visible children tagged with queryId into totalHeight, for
     * example heights 800 and 1200 give 2000. It shows a failure toast and stops when the Activity
     * width is not positive or the group is empty. It does not clear totalHeight first, and a
     * non-String tag makes the cast throw.
     */
    fun calculateItemHeight(
        viewGroup: LinearLayout,
        queryId: String,
        listComponent: ListComponent
    ) {
        val context = viewGroup.context
        val width = DisplayUtils.getRealScreenWidth(viewGroup.context as Activity)
        if (width <= 0) {
            logger.info("createQueryAnswerShot width is 0")
            showScreenShotToast(context, false, listComponent)
            return
        }
        if (viewGroup.childCount < 1) {
            logger.info("createQueryAnswerShot childCount is 0")
            showScreenShotToast(context, false, listComponent)
            return
        }
        var hitCount = 0
        for (i in 0 until viewGroup.childCount) {
            val childView = viewGroup.getChildAt(i)
            val viewId = childView.getTag(R.id.view_screen_shot_query_id)
            if (viewId != null && TextUtils.equals(viewId as String, queryId)) {
                // GONE and INVISIBLE parts are left out, so the stitched image only reserves space
                // for what is shown.
                if (childView.visibility == View.VISIBLE) {
                    val height = childView.measuredHeight
                    logger.info("createQueryAnswerShot hit view id: $viewId, height: $height")
                    totalHeight += childView.measuredHeight
                    hitCount++
                }
            }
        }
        logger.info("createQueryAnswerShot hitCount: $hitCount, totalHeight: $totalHeight, originY: $originY")
    }

    /**
     * Copies the window from below the status bar to the screen bottom into a bitmap of the same
     * size. For example, a 1080x2400 screen with a 72 px status bar gives a 1080x2328 bitmap and
     * the rect (0,72,1080,2400). The listener is handed that bitmap, the view, the list and the
     * query id.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun showPixelCopyDialog(
        viewGroup: View, queryId: String, listComponent: ListComponent
    ) {
        listUnit = listComponent
        logger.info("showPixelCopyDialog")

        val context = viewGroup.context
        val display = (viewGroup.context as Activity).windowManager.defaultDisplay
        val screenSize = Point()
        display.getRealSize(screenSize)
        val screenWidth = screenSize.x
        val screenHeight = screenSize.y

        val statusBarHeight: Int = getStatusBarHeight(context)
        // Fixed at 0, so the copy reaches the physical bottom of the screen.
        val navigationBarHeight = 0
        val bitmap = Bitmap.createBitmap(
            screenWidth, screenHeight - statusBarHeight - navigationBarHeight, Bitmap.Config.ARGB_8888
        )
        val rect = Rect(
            0,
            statusBarHeight, //状态栏高度
            screenWidth,
            statusBarHeight + (screenHeight - statusBarHeight - navigationBarHeight)
        )
        logger.info("showPixelCopyDialog rect: $rect")
        PixelCopy.request(
            ((viewGroup.context) as Activity).window,
            rect,
            bitmap,
            PixelCopyCallback(bitmap, viewGroup, listComponent, queryId),
            Handler(Looper.getMainLooper())
        )
    }

    /**
     * Starts a fresh capture. It clears all state and puts the query's item at the list top. It
     * then records the list top, the answer height and the view's origin, and derives pageHeight
     * from the bottom bound given by the favorite service or the scroll indicator. The first slice
     * is posted 200 ms later to give the scroll time to settle.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun scrollToTop(viewGroup: View, queryId: String, listComponent: ListComponent) {
        reset()
        logger.info("scrollToTop")

        itemPosition = listComponent.listContainer.section.indexOfFirst {
            it.id == queryId
        }
        logger.info("scrollToTop itemPosition: $itemPosition")
        val recyclerView = listComponent.recyclerView
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // With no matching section the list stays where it is, but heights are still measured from
        // the view.
        if (itemPosition != -1) {
            layoutManager.scrollToPositionWithOffset(
                itemPosition, 0
            )
        }
        totalHeight = 0
        startMarginTop = getLocationOnScreen(recyclerView)
        calculateItemHeight(viewGroup as LinearLayout, queryId, listComponent)
        recordOriginY(viewGroup)
        startTopMargin = getLocationOnScreen(recyclerView)
        val actionY: Int?

        if (listComponent.scene == ComponentScene.SCENE_QUERY_FAVORITE.scene) {
            val favoriteService = ServiceLoader.findService(
                FavoriteBottomService::class, ComponentScene.SCENE_QUERY_FAVORITE.scene
            )
            actionY = favoriteService?.getShotRectBottomY()
        } else {
            val componentContext = listComponent.componentContext
            val scrollIndicator =
                componentContext.findService(ScrollIndicator::class) as ScrollIndicator?
            actionY = scrollIndicator?.shotRectBottomY
        }
        // Without a bottom bound the slice height is unknown, so the capture is abandoned with a
        // failure toast and the dialog is dismissed.
        if (actionY == null) {
            logger.info("scrollToTop actionY is null")
            showScreenShotToast(viewGroup.context, false, listComponent)
            dismissDialog("PixelCopyScreenShot scrollToTop dismiss error")
            return
        }
        // For example, actionY 2000 and startTopMargin 300 give pageHeight 1700.
        pageHeight = actionY - startTopMargin
        logger.info("scrollToTop pageHeight: $pageHeight, startTopMargin: $startTopMargin, startMarginTop: $startMarginTop, originY: $originY")
        viewGroup.postDelayed(GestureScreenShotTask(viewGroup, recyclerView, listComponent), 200)
    }

    fun recordOriginY(viewGroup: View) {
        originY = getLocationOnScreen(viewGroup)
    }

    /**
     * Zeroes the per-capture counters and recycles combinedBitmap. screenWidth, originViewIndex,
     * listUnit and dialog keep their values.
     */
    fun reset() {
        totalHeight = 0
        pageHeight = 0
        startTopMargin = 0
        originY = 0
        startMarginTop = 0
        itemPosition = 0
        scrolledIndex = 0
        lastShotHeight = 0
        bitmapHeight = 0
        if (combinedBitmap != null) {
            combinedBitmap!!.recycle()
            combinedBitmap = null
        }
    }

    /**
     * Copies one slice of lastShotHeight pixels from the window. It also computes shotHeight,
     * which becomes the next round's capture height and the scroll step that onPixelCopyResult
     * applies after this copy.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun takeWebViewScreenshot(
        viewGroup: View, recyclerView: RecyclerView, listComponent: ListComponent
    ) {
        logger.info("takeWebViewScreenshot pageHeight: $pageHeight, totalHeight: $totalHeight, marginTop: $startMarginTop")
        val context = viewGroup.context
        val display = (viewGroup.context as Activity).windowManager.defaultDisplay
        val screenSize = Point()
        display.getRealSize(screenSize)
        screenWidth = screenSize.x
        val shotHeight = Ref.IntRef()
        shotHeight.element = pageHeight
        val location = intArrayOf(0, 0)
        viewGroup.getLocationOnScreen(location)
        // Caps the next step so the view's screen Y does not pass originY. For example, location
        // 1500, pageHeight 1700 and originY 900 give 1500 - 1700 < 900, so shotHeight becomes 600.
        if (location[1] - shotHeight.element < originY) {
            shotHeight.element = location[1] - originY
            logger.info("takeWebViewScreenshot location[1] - pageHeight < originY now shotHeight: ${shotHeight.element}, location[1]=${location[1]}, originY=$originY")
        }
        // On the first round the capture height is the full page.
        if (lastShotHeight == 0) {
            lastShotHeight = pageHeight
        }
        if (screenWidth < 0 || lastShotHeight < 0) {
            logger.info("takeWebViewScreenshot screenWidth or lastShotHeight < 0")
            showScreenShotToast(recyclerView.context, false, listComponent)
            dismissDialog("PixelCopyScreenShot needd dismiss error")
            return
        }
        val bitmap = Bitmap.createBitmap(
            screenWidth, lastShotHeight, Bitmap.Config.ARGB_8888
        )
        var top = startMarginTop
        // A shorter slice is taken from the bottom of the page window. For example, startMarginTop
        // 300, pageHeight 1700 and lastShotHeight 600 give a top of 1400 and the rect 1400..2000,
        // which holds the content newly scrolled into view.
        if (lastShotHeight != pageHeight) {
            top += (pageHeight - lastShotHeight)
        }
        logger.info("takeWebViewScreenshot top: $top, lastShotHeight: $lastShotHeight, pageHeight: $pageHeight")
        val rect = Rect(
            0, top, screenWidth, top + lastShotHeight
        )
        // Must follow the rect: this round uses the old height, and the next round uses the capped
        // one.
        lastShotHeight = shotHeight.element
        logger.info("takeWebViewScreenshot rect: $rect")
        PixelCopy.request(
            ((viewGroup.context) as Activity).window,
            rect,
            bitmap,
            PixelCopyFinishListener(bitmap, viewGroup, context, listComponent, recyclerView, shotHeight),
            Handler(Looper.getMainLooper())
        )

    }

    /**
     * Draws each slice under the previous ones in a totalHeight-tall canvas. Anything past that
     * height is clipped. When append is true it also composes the final image: background fill,
     * header, the stitched content shifted down by the header height, and the footer. It then
     * saves the image, using a Uri callback on Android 10 and later and a file-name callback
     * before that.
     */
    fun appendBitmap(bitmap: Bitmap, append: Boolean, context: Context, listComponent: ListComponent) {
        logger.info("appendBitmap append: $append, bitmapHeight: $bitmapHeight")
        if (combinedBitmap == null) {
            // Created lazily on the first slice at screenWidth x totalHeight. reset recycles it.
            combinedBitmap = Bitmap.createBitmap(screenWidth, totalHeight, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(combinedBitmap!!)
        canvas.drawBitmap(bitmap, 0f, bitmapHeight.toFloat(), null)
        bitmapHeight += bitmap.height

        if (append) {
            val headerView = ShareHeaderUtils.inflateShareHeaderDecoration(
                context,
                R.layout.biz_share_header,
                screenWidth
            )
            val footerView = inflateLayoutToBitmap(context, R.layout.biz_share_bottom)
            val footerHeight = dp2px(107F).toInt() // footer高度107dp

            // 计算最终bitmap的高度（顶部区域 + 主内容 + 底部区域）
            val finalBitmapHeight =
                totalHeight + footerHeight + headerView.height

            // 创建最终bitmap
            val outBitmap =
                Bitmap.createBitmap(screenWidth, finalBitmapHeight, Bitmap.Config.ARGB_8888)
            val outCanvas = Canvas(outBitmap)

            // 绘制背景色
            val paint = Paint()
            val bgColor = app().resources.getColor(R.color.color_bg_primary)
            paint.color = bgColor
            // The fill covers the whole output first, so the gaps around the header and footer
            // show the page background rather than transparency.
            outCanvas.drawRect(
                0f,
                0f,
                combinedBitmap!!.width.toFloat(),
                finalBitmapHeight.toFloat(),
                paint
            )
            headerView.draw(outCanvas)

            // 为主内容预留空间
            outCanvas.translate(0f, headerView.height.toFloat())

            // 绘制原始内容
            if (footerView != null) {
                outCanvas.drawBitmap(combinedBitmap!!, 0f, 0f, null)

                // 绘制底部内容
                outCanvas.drawBitmap(
                    footerView,
                    0f,
                    totalHeight + dp2px(30F),
                    null
                )
            }

            // Only debuggable builds upload the image. A failure there is logged and does not stop
            // the save.
            if (PackageUtils.isDebuggable()) {
                try {
                    ShotUploadHelper.uploadShot(context, outBitmap)
                } catch (e: Exception) {
                    logger.error("createQueryAnswerShot uploadShot error: ${e.message}", e)
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10及以上版本
                logger.info("PixelCopyScreenShot saveImageToGalleryV10")
                ImageUtils.saveImageToGalleryV10(
                    app(),
                    outBitmap,
                    call = fn1(UriScreenShotFunction(context, listComponent))
                )
            } else {
                logger.info("PixelCopyScreenShot saveImageToGallery < Android Q")
                val fileName = System.currentTimeMillis().toString() + ".jpg"
                ImageUtils.saveImageToGalleryByBitmap(
                    context,
                    outBitmap,
                    "Lingguang",
                    fileName,
                    fn1(BooleanScreenShotFunction(fileName, context, listComponent))
                )
            }
        } else {
            logger.info("PixelCopyScreenShot appendBitmap not complete")
        }
    }

    /**
     * In the favorite scene it first scrolls the item back to originViewIndex and tells the scroll
     * indicator that capture has ended. It then shows a success toast with an icon, or a plain
     * failure toast.
     */
    fun showScreenShotToast(context: Context, success: Boolean, listComponent: ListComponent) {
        if (listComponent.scene == ComponentScene.SCENE_QUERY_FAVORITE.scene) {
            logger.info("showScreenShotToast originViewIndex=$originViewIndex")
            scrollWithOffset(listComponent.recyclerView, originViewIndex)
            val componentContext = listComponent.componentContext
            val scrollIndicator =
                componentContext.findService(ScrollIndicator::class) as ScrollIndicator?
            scrollIndicator?.endScreenShot()
        }
        if (success) {
            ToastUtils.showCustomToast(
                context,
                context.getString(R.string.chat_image_preview_download_success),
                R.drawable.icon_green_select,
                0
            )
        } else {
            ToastUtils.showCustomToast(
                context, context.getString(R.string.chat_image_preview_download_fail), 0, 0
            )
        }
    }

    /**
     * The dismissal runs 50 ms later on the main looper, carrying the error text for logging.
     */
    fun dismissDialog(error: String) {
        handler.postDelayed(ScreenShotPathTask(error), 50)
    }

    fun getDialog(): PixelCopyLoadingDialog? {
        return dialog
    }

    fun setDialog(dialog: PixelCopyLoadingDialog?) {
        this.dialog = dialog
    }

    /**
     * Returns only the Y coordinate, which is all the capture logic compares.
     */
    fun getLocationOnScreen(view: View): Int {
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Looks up the platform navigation bar dimension and returns 0 when the resource is absent.
     */
    fun getNavigationBarHeight(context: Context): Int {
        var result = 0
        val resourceId =
            context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Uses the platform status bar dimension. Without it, the fallback is 24 dp, which is 72 px at
     * density 3.
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        } else {
            // 默认值为24dp
            val defaultHeightInDp = 24
            val scale = context.resources.displayMetrics.density
            result = (defaultHeightInDp * scale).toInt()
        }
        return result
    }

    /**
     * Places the query's item totalHeight pixels above the list top, so the list moves past the
     * whole answer. Nothing moves when no section matches.
     */
    fun scrollDown(listComponent: ListComponent, queryId: String) {
        logger.info("scrollDown")
        itemPosition = listComponent.listContainer.section.indexOfFirst {
            it.id == queryId
        }
        val recyclerView = listComponent.recyclerView
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        if (itemPosition != -1) {
            layoutManager.scrollToPositionWithOffset(
                itemPosition, -totalHeight
            )
        }
    }

    /**
     * Offsets are always absolute from the item, so the list lands in the same place whatever its
     * current scroll. For example, steps of 1700 and then 600 give offsets -1700 and -2300.
     */
    fun scrollOnePage(recyclerView: RecyclerView, height: Int) {
        scrolledIndex += height
        logger.info("scrollOnePage height = $height, scrolledIndex = $scrolledIndex")
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(itemPosition, -scrolledIndex)
    }

    /**
     * Uses the stored itemPosition, so a capture must have located the item first.
     */
    fun scrollWithOffset(recyclerView: RecyclerView, offset: Int) {
        logger.info("scrollWithOffset offset = $offset, itemPosition = $itemPosition")
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(itemPosition, offset)
    }

    /**
     * 将布局文件转换为Bitmap
     *
     * @param context  上下文对象
     * @param layoutResId 布局文件ID
     * @return 生成的Bitmap对象
     */
    fun inflateLayoutToBitmap(context: Context, layoutResId: Int): Bitmap? {
        val layoutInflater = LayoutInflater.from(context)
        // Inflating with a null parent ignores the root's layout params, which is why the size
        // comes from the explicit measure below.
        val view = layoutInflater.inflate(layoutResId, null) as ViewGroup

        // 测量布局并获取宽高
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                context.resources.displayMetrics.widthPixels,
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(
                context.resources.displayMetrics.heightPixels,
                View.MeasureSpec.AT_MOST
            )
        )
        // Without layout, width and height stay 0 and the bitmap cannot be created. A layout that
        // measures to zero in either direction makes createBitmap throw.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // 创建一个Bitmap
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )

        // 将布局绘制到Bitmap上
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }

    // The screenshot pieces are Java Function classes; this cast hands them on as the Kotlin function type.
    @Suppress("UNCHECKED_CAST")
    private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit

    /**
     * On a successful first copy on Android 10 and later, it shows the loading dialog with the
     * frame. In the favorite scene it posts a list task after 16 ms, and in every scene it posts
     * the view task after 100 ms. Below Android 10, or on a failed copy, it only logs.
     */
    @JvmStatic
    fun onPixelCopyFinished(bitmap: Bitmap, viewGroup: View, listComponent: ListComponent, queryId: String, copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            logger.info("showPixelCopyDialog PixelCopy 截图成功, bitmap: $bitmap")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dialog = PixelCopyLoadingDialog()
                dialog!!.showDialog(viewGroup.context as FragmentActivity, bitmap)
                // 收藏场景下先计算条目高度并滚动到目标条目
                if (listComponent.scene == ComponentScene.SCENE_QUERY_FAVORITE.scene) {
                    viewGroup.postDelayed(ListScreenShotTask(listComponent, viewGroup, queryId), 16)
                }
                viewGroup.postDelayed(ViewScreenShotTask(viewGroup, queryId, listComponent), 100)
            }
        } else {
            logger.error("showPixelCopyDialog PixelCopy 截图失败: $copyResult")
        }
    }

    /**
     * Locates the query's item and remembers its current top for restoring later. It adds the
     * answer height to totalHeight and records originY. It then scrolls past the whole answer and
     * tells the scroll indicator that capture has started. totalHeight is not zeroed here.
     */
    @JvmStatic
    fun prepareScrollShot(listComponent: ListComponent, viewGroup: View, queryId: String) {
        val layoutManager = listComponent.recyclerView.layoutManager as LinearLayoutManager
        itemPosition = listComponent.listContainer.section.indexOfFirst {
            it.id == queryId
        }
        val targetView = layoutManager.findViewByPosition(itemPosition)
        // When the item is not laid out, the restore offset falls back to 0.
        originViewIndex = targetView?.top ?: 0
        logger.info("showPixelCopyDialog originViewIndex: $originViewIndex")
        calculateItemHeight(viewGroup as LinearLayout, queryId, listComponent)
        recordOriginY(viewGroup)
        scrollDown(listComponent, queryId)
        val componentContext = listComponent.componentContext
        val scrollIndicator =
            componentContext.findService(ScrollIndicator::class) as ScrollIndicator?
        scrollIndicator?.startScreenShot()
    }

    /**
     * Static entry point for Java task objects. It starts the capture from the top.
     */
    @JvmStatic
    fun scrollViewToTop(viewGroup: View, queryId: String, listComponent: ListComponent) = scrollToTop(viewGroup, queryId, listComponent)

    /**
     * Static entry point for the first slice after the initial scroll.
     */
    @JvmStatic
    fun takeShotAfterScroll(viewGroup: View, recyclerView: RecyclerView, listComponent: ListComponent) =
        takeWebViewScreenshot(viewGroup, recyclerView, listComponent)

    /**
     * Static entry point for each later slice.
     */
    @JvmStatic
    fun retakeWebViewScreenshot(viewGroup: View, recyclerView: RecyclerView, listComponent: ListComponent) =
        takeWebViewScreenshot(viewGroup, recyclerView, listComponent)

    /**
     * Handles the result of one slice copy. When the view is back at originY, the slice is the
     * last one and the image is finalized. Otherwise the slice is appended, the list is scrolled
     * by shotHeight, and the next slice is posted after 50 ms. A failed copy shows a failure
     * toast, clears state and dismisses the dialog.
     */
    @JvmStatic
    fun onPixelCopyResult(
        bitmap: Bitmap, viewGroup: View, context: Context, listComponent: ListComponent,
        recyclerView: RecyclerView, shotHeight: Ref.IntRef, copyResult: Int
    ) {
        if (copyResult == PixelCopy.SUCCESS) {
            logger.info("PixelCopy 截图成功, bitmap: $bitmap")
            val curPosition = getLocationOnScreen(viewGroup)
            logger.info("now itemposition screenY: $curPosition")
            // Exact equality is the only stop condition.
            if (curPosition == originY) { // 相等即代表截完了
                logger.info("now scroonshot complete")
                appendBitmap(bitmap, true, context, listComponent)
            } else {
                appendBitmap(bitmap, false, context, listComponent)
                scrollOnePage(recyclerView, shotHeight.element)
                viewGroup.postDelayed(RecyclerScreenShotTask(viewGroup, recyclerView, listComponent), 50)
            }
        } else {
            logger.error("PixelCopy 截图失败: $copyResult")
            showScreenShotToast(context, false, listComponent)
            reset()
            dismissDialog("PixelCopyScreenShot copy failed dismiss error")
        }
    }

    /**
     * Any non-null Uri counts as a successful save. Unit is returned as Any so the result fits the
     * function object wrapped by fn1.
     */
    @JvmStatic
    fun onUriResult(context: Context, listComponent: ListComponent, uri: Uri?): Any {
        showScreenShotToast(context, uri != null, listComponent)
        reset()
        logger.info("PixelCopyScreenShot saveImageToGalleryV10 dialog dismiss")
        dismissDialog("createQueryAnswerShot saveImageToGalleryV10 dialog dismiss error")
        return Unit
    }

    /**
     * Only forwards the result to the main looper, where a task carries the outcome, file name,
     * context and list.
     */
    @JvmStatic
    fun onBooleanResult(fileName: String, context: Context, listComponent: ListComponent, success: Boolean): Any {
        handler.post(ScreenShotOptionsTask(success, fileName, context, listComponent))
        return Unit
    }

    /**
     * Ends a save made before Android 10 with the same toast, reset and dismissal as the Uri path.
     */
    @JvmStatic
    fun onImageSaved(success: Boolean, fileName: String, context: Context, listComponent: ListComponent) {
        logger.info("PixelCopyScreenShot download image success: $success, fileName: $fileName")
        showScreenShotToast(context, success, listComponent)
        reset()
        dismissDialog("PixelCopyScreenShot saveImageToGalleryV10 dismiss error")
    }

    /**
     * Dismisses at once and clears the field, so a later call does nothing. A dismissal exception
     * is logged with the error text as prefix.
     */
    @JvmStatic
    fun dismissDialogNow(error: String) {
        try {
            dialog?.let { safeDialog ->
                safeDialog.dismiss()
                dialog = null
            }
        } catch (e: Exception) {
            logger.error("${error}: ${e.message}", e)
        }
    }
}
