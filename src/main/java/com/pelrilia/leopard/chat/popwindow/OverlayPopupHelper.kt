/*
 * Shows a full-screen PopupWindow that lifts an anchor view out of its layout and displays it, or
 * a bitmap copy of it, enlarged at its on-screen position over a blurred screen. The anchor goes
 * back into its layout on dismissal. initPopup inflates the layout and builds the window, and it
 * must run before show or setOnDimissListener, which dereference the window with !!. show goes
 * through showOverlayView, which calls addOtherView to move or copy the anchor and
 * setupBlurBackground to blur the activity root on API 31 and later, then shows the window at 0,0.
 * dismiss undoes these steps in turn; showShot decides both how the anchor is shown and how it is
 * restored, so it should stay fixed between show and dismiss.
 */
package com.pelrilia.leopard.chat.popwindow

import com.pelrilia.leopard.chat.popupbinding.PopupTouchListener2
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.share.ScreenShot
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

import java.lang.ref.WeakReference

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class OverlayPopupHelper(context: Context?) {
    private var logger: Logger

    private var popupWindow: PopupWindow? = null
    private var popupWidth: Int = 0
    private var contextRef: WeakReference<Context>
    private var overlayView: View? = null
    init {

        // Obtains the global Logger service and tags every message from this helper with the class
        // name.
        logger = ServiceLoader.findGlobalService(Logger::class).tag("OverlayPopupHelper")
        contextRef = WeakReference(context)
    }

    /**
     * Covers the activity's content frame with a full-size, half-transparent view whose listener
     * consumes every touch, blocking the UI beneath it. dismiss later detaches this view through
     * overlayView. The context must be an Activity.
     */
    fun addBlurOverlay(context: Context?, anchorView: View) {
        val rootView = (context as Activity)
            .window.decorView.findViewById<FrameLayout>(android.R.id.content)
        val blurOverlay = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            alpha = 0.5f

            // 拦截所有触摸事件
            setOnTouchListener { v, e -> consumeTouch(v, e) }
        }
        // Kept so dismiss can find this view and detach it from its parent.
        overlayView = blurOverlay
        rootView.addView(blurOverlay)
    }
    /**
     * Fades both views from transparent to opaque over 300 ms, giving each view its own
     * AlphaAnimation instance.
     */
    private fun addFadeInAnimation(view: View, view1: View) {
        val alphaAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }
        val alphaAnimation2 = AlphaAnimation(0f, 1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }
        view.startAnimation(alphaAnimation)
        view1.startAnimation(alphaAnimation2)
    }
    var scrView : ImageView? = null
    /**
     * Screen coordinates of the anchor captured in addOtherView; here they only feed the log.
     */
    var anchorViewX: Int = 0
    var anchorViewY: Int = 0
    var originalParent: ViewGroup? = null
    private var originalIndex: Int = -1
    /**
     * False moves the live anchor into the popup, and true shows a bitmap copy of it instead.
     */
    var showShot = false
    /**
     * Places the anchor inside popViewWithOtherView at the anchor's screen position. Without
     * showShot, the live view is detached and the container is sized to the anchor times zoomRatio
     * at once. With showShot, the container keeps the anchor's size, holds a bitmap copy and is
     * scaled by an animation after layout.
     */
    fun addOtherView(anchorView: View, zoomRatio: Float, zoomPivot : ZoomPivot = ZoomPivot.TOP_LEFT) {
        val location = IntArray(2)
        // Read before the anchor is removed from its parent, while its position still reflects the
        // original layout.
        anchorView.getLocationOnScreen(location)
        anchorViewX = location[0]
        anchorViewY = location[1]

        //1 把视图 放进新建容器

        popViewWithOtherView?.translationX = location[0].toFloat()
        // Subtracts the status bar height from the screen y: an anchor at y 400 with an 80 px
        // status bar gets translationY 320.
        popViewWithOtherView?.translationY = (anchorViewY - DisplayUtils.getStatusBarHeight(context)).toFloat()

        val params = popViewWithOtherView?.layoutParams
        if(!showShot){
            // Example: a 300×100 anchor with zoomRatio 1.2 gives a 360×120 container; nothing is
            // animated in this branch.
            params?.width = (anchorView.width * zoomRatio).toInt()
            params?.height = (anchorView.height * zoomRatio).toInt()
            popViewWithOtherView?.layoutParams = params

            // 记录原始父容器并调整布局
            (anchorView.parent as? ViewGroup)?.let { parent ->
                originalParent = parent
                // The index is saved so restoreAnchorToOriginalContainer can reinsert the view at
                // the same position among its siblings.
                originalIndex = parent.indexOfChild(anchorView)
                // A view can have only one parent, so it must leave this one before being added to
                // the popup container.
                parent.removeView(anchorView)
            }
            popViewWithOtherView?.addView(anchorView)
        }
        else {
            params?.width = anchorView.width
            params?.height = anchorView.height
            popViewWithOtherView?.layoutParams = params
            val imgView = ImageView(context)
            imgView.setImageBitmap(ScreenShot.viewToBitmap(anchorView))
            popViewWithOtherView?.addView(imgView)

            // Posted so the container is laid out at its new size first; animateZoomIn re-posts
            // itself while the width or height is still zero.
            popViewWithOtherView?.post { animateZoomInPopView(this, zoomRatio, zoomPivot) }
        }
        logger.info("addOtherView anchorViewX: $anchorViewX anchorViewY: $anchorViewY")
    }

    // 设置背景
    private fun setupBlurBackground(blurredBackground: ImageView, overlay: FrameLayout, anchorView: View) {
        // Requires an Activity context. The 50 px RenderEffect blur is applied to the window root
        // only on API 31 and later, so older versions show no blur here.
        val rootView = (context as Activity).window.decorView.rootView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blurEffect = RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.MIRROR)
            rootView?.setRenderEffect(blurEffect)
        }
        // 计算原始View在屏幕中的位置
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // 设置overlay的位置和大小
        val params = FrameLayout.LayoutParams(anchorView.width, anchorView.height)
        params.leftMargin = location[0]
        params.topMargin = location[1]

        overlay.layoutParams = params
    }

    var blurredBackground: ImageView? = null
    var anchorOverlay: FrameLayout? = null
    var overlayRootView: FrameLayout? = null
    var popViewWithOtherView: RelativeLayout? = null
    /**
     * Strong reference read by every method in the class. The casts in setupBlurBackground and
     * dismiss throw unless it is an Activity.
     */
    private var context: Context? = context
    @SuppressLint("MissingInflatedId", "ClickableViewAccessibility")
    fun initPopup() {
        logger.info("initPopup $context")

        DisplayUtils.getScreenWidth(context)
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.biz_block_pop_window_with_other_view, null)
        overlayRootView = popupView.findViewById(R.id.overlay_root_layout)
        overlayRootView?.setOnTouchListener { v, event -> handleOverlayTouch(this, v, event) }

        popViewWithOtherView = popupView.findViewById(R.id.ll_popView_with_other_view)
        blurredBackground = popupView.findViewById(R.id.blurred_background)
        blurredBackground?.setOnClickListenerWithDebounce { dismissOnClick(this, it) }
        anchorOverlay = popupView.findViewById(R.id.anchor_overlay)
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        popupWindow!!.isOutsideTouchable = true
    }

    /**
     * Returns the PopupWindow's own state, which is false before initPopup; the log prints the
     * helper's separate isShowing flag.
     */
    fun isShowing() : Boolean {
        return run {
            logger.info("popupWindow isShowing: $isShowing")
            popupWindow?.isShowing ?: false
        }
    }

    fun dismiss() {
        logger.info("dismiss")
        val rootView = (context as Activity).window.decorView.rootView
        // 移除背景模糊
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && rootView != null) {
            rootView.setRenderEffect(null)
        }
        isShowing = false
        (overlayView?.parent as? ViewGroup)?.removeView(overlayView)
        overlayView = null
        // The anchor goes back into its layout before the window closes, so it is not left inside
        // the popup's container.
        restoreAnchorToOriginalContainer()
        popupWindow?.dismiss()
    }

    /**
     * Empties the popup container. Without showShot, the live anchor is put back into
     * originalParent; with showShot, the bitmap ImageView is simply discarded.
     */
    fun restoreAnchorToOriginalContainer() {
        if (!showShot) {
            // Only the first child is handed back. It is re-inserted into originalParent at its
            // original index.
            val childView = popViewWithOtherView?.getChildAt(0)
            popViewWithOtherView?.removeAllViews()
            val parent = originalParent
            if (childView != null && parent != null) {
                // The index is clamped to the current child count: a view saved at index 5 whose
                // parent now has 3 children is inserted at index 3, the end.
                parent.addView(childView, minOf(originalIndex, parent.childCount))
                return
            }
            // Reached when the container was empty or the anchor had no parent at show time; the
            // container has still been cleared.
            logger.warn("restoreAnchorToOriginalContainer: childView or originalParent is null, childView=$childView, originalParent=$originalParent")
            return
        }
        popViewWithOtherView?.removeAllViews()
    }

    /**
     * Wraps the caller's listener so the helper's isShowing flag is cleared first. It requires
     * initPopup and replaces any listener set before.
     */
    fun setOnDimissListener(listener: () -> Unit) {
        popupWindow!!.setOnDismissListener { notifyDismissed(this, listener) }
    }

    /**
     * Scales a view from 1.0 to zoomRatio over 200 ms. TOP_LEFT pins the top-left corner.
     * TOP_RIGHT pins the top-right corner, so a 200 px wide view at ratio 1.5 grows 100 px to the
     * left. Any other pivot value keeps the view's current pivot.
     */
    fun animateZoomIn(scaleViewImage: View?, zoomRatio: Float, zoomPivot : ZoomPivot = ZoomPivot.TOP_LEFT) {
        if (scaleViewImage == null) return
        val width = scaleViewImage.width.toFloat()
        val height = scaleViewImage.height.toFloat()

        if (width <= 0 || height <= 0) {
            // View 尚未完成测量/布局，延迟执行
            scaleViewImage.post { animateZoomInView(this, scaleViewImage, zoomRatio, zoomPivot) }
            return
        }

        if (zoomPivot == ZoomPivot.TOP_LEFT) {
            scaleViewImage.pivotX = 0f
            scaleViewImage.pivotY = 0f
        } else if (zoomPivot == ZoomPivot.TOP_RIGHT) {
            scaleViewImage.pivotX = width
            scaleViewImage.pivotY = 0f
        }

        // Reset so the animation starts from the unscaled size even when it runs again on a view
        // that is already zoomed.
        scaleViewImage.scaleX = 1.0f
        scaleViewImage.scaleY = 1.0f

        val scaleX = ObjectAnimator.ofFloat(scaleViewImage, "scaleX", 1.0f, zoomRatio)
        val scaleY = ObjectAnimator.ofFloat(scaleViewImage, "scaleY", 1.0f, zoomRatio)

        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }
    // 应用模糊效果的辅助方法
    private fun applyBlurEffect(imageView: View, context: Context) {
        try {
            val bitmap = Bitmap.createBitmap(
                imageView.width,
                imageView.height,
                Bitmap.Config.ARGB_8888
            )
            imageView.draw(Canvas(bitmap))
            val rs = RenderScript.create(context)

            // 创建模糊脚本
            val input = Allocation.createFromBitmap(rs, bitmap)
            val output = Allocation.createTyped(rs, input.type)
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

            // 设置模糊半径 (0.0f ~ 25.0f)
            script.setRadius(25f)
            script.setInput(input)
            script.forEach(output)

            // 获取模糊后的结果
            output.copyTo(bitmap)

            // 设置为背景
            imageView.background = BitmapDrawable(context.resources, bitmap)
            rs.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set by show and the show helpers, and cleared by dismiss and by the wrapper in
     * notifyDismissed.
     */
    private var  isShowing = false
    /**
     * Requires initPopup to have run and a non-null anchor, since both are dereferenced with !!.
     */
    fun show(anchorView: View?, zoomRatio: Float, zoomPivot : ZoomPivot = ZoomPivot.TOP_LEFT) {
        logger.info("show")

        isShowing = true
        val pw = popupWindow!!
        showOverlayView(pw, anchorView!!, zoomRatio, zoomPivot)

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showAboveAnchorAlignedLeft(pw: PopupWindow, anchorView: View?) {
        // UNSPECIFIED specs let the content report its natural size before the window is on
        // screen.
        pw.contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val anchorLocation = IntArray(2)
        anchorView!!.getLocationOnScreen(anchorLocation)

        val popupHeight = pw.contentView.measuredHeight
        val popupWidth = pw.contentView.measuredWidth

        // 计算弹窗最终位置
        val x = anchorLocation[0]
        val y = anchorLocation[1] - popupHeight
        val offset = DisplayUtils.dpToPx(context, 12f)

        pw.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y - offset)
        isShowing = true
        pw.setTouchInterceptor(PopupTouchListener2(pw, x, y, popupWidth, popupHeight, offset, this))
    }

    private fun showOverlayView(pw: PopupWindow, anchorView: View, targetScale: Float, pivot: ZoomPivot = ZoomPivot.TOP_LEFT
    ) {
        // The anchor is moved into the container before the background is set up and before the
        // window is shown.
        addOtherView(anchorView, targetScale, pivot)
        setupBlurBackground(blurredBackground!!, anchorOverlay!!, anchorView)

        pw.contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)

        val anchorHeight = anchorView.getHeight()
        val anchorWidth = anchorView.getWidth()

        val popupHeight = pw.contentView.measuredHeight
        val popupWidth = pw.contentView.measuredWidth

        // 计算弹窗最终位置
        val x = 0
        val y = 0

        logger.info("showBelowAnchorAlignedRight anchorLocation: ${anchorLocation[0]} anchorView.width: ${anchorWidth}" +
                "popupWidth : ${popViewWithOtherView?.width.toString()} ")

        pw.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
        isShowing = true
    }

    /**
     * Builds a gray view that is 1 px tall and full width, with layout params for a LinearLayout
     * parent.
     */
    private fun createDivider(context: Context): View {
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
            )
            setBackgroundColor(Color.GRAY)
        }
    }

    companion object {
        // Listener and posted bodies (also the chat/popupbinding pieces' entry points).

        @JvmStatic
        fun handlePopupTouch(pw: PopupWindow, x: Int, y: Int, popupWidth: Int, popupHeight: Int, offset: Int, helper: OverlayPopupHelper, view: View?, event: MotionEvent): Boolean {
            // Only ACTION_DOWN is judged; every other action returns false and passes through to
            // the popup.
            return if (event.action == MotionEvent.ACTION_DOWN) {
                // 获取弹窗内容在屏幕上的位置
                val popupRect = Rect()
                pw.contentView.getGlobalVisibleRect(popupRect)
                // All four sides from getGlobalVisibleRect are overwritten with the placement used
                // at show time. Example: y 600, offset 36, height 200, x 40 and width 300 give top
                // 564, bottom 764, left 40 and right 340.
                val top = y - offset
                popupRect.top = top
                popupRect.left = x
                popupRect.right = x + popupWidth
                popupRect.bottom = popupHeight + top
                helper.logger.info("popupRect: $popupRect $top")

                // 检查点击位置是否在弹窗区域内
                if (popupRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    helper.logger.info("点击位置在按钮区域内，关闭弹窗并消费事件 ${event.rawX} ${event.rawY}")
                    // Returning false lets the press reach the popup's own views.
                    return false
                }
                helper.logger.info("点击位置不在按钮区域内，关闭弹窗并消费事件 ${event.rawX} ${event.rawY}")
                // A press outside the rectangle dismisses the popup and returns true, consuming
                // the event.
                helper.dismiss()
                true
            } else {
                false
            }
        }

        /** 拦截所有触摸事件 */
        @JvmStatic fun consumeTouch(view: View?, event: MotionEvent?): Boolean = true

        /** A tap anywhere on the root dismisses on ACTION_DOWN; true consumes the rest of that gesture. */
        @JvmStatic fun handleOverlayTouch(helper: OverlayPopupHelper, view: View?, event: MotionEvent): Boolean =
            if (event.action == MotionEvent.ACTION_DOWN) {
                helper.dismiss()
                true
            } else {
                false
            }

        @JvmStatic fun dismissOnClick(helper: OverlayPopupHelper, view: View?) = helper.dismiss()

        @JvmStatic fun notifyDismissed(helper: OverlayPopupHelper, listener: () -> Unit) {
            // The flag is cleared before the caller's listener runs, so the listener sees the
            // helper as not showing.
            helper.isShowing = false
            listener()
        }

        /**
         * Target of the posted retry in animateZoomIn.
         */
        @JvmStatic fun animateZoomInView(helper: OverlayPopupHelper, view: View?, zoomRatio: Float, zoomPivot: ZoomPivot) = helper.animateZoomIn(view, zoomRatio, zoomPivot)

        /**
         * Posted from the showShot branch of addOtherView to animate the container itself.
         */
        @JvmStatic fun animateZoomInPopView(helper: OverlayPopupHelper, zoomRatio: Float, zoomPivot: ZoomPivot) =
            helper.animateZoomIn(helper.popViewWithOtherView, zoomRatio, zoomPivot)
    }
}
