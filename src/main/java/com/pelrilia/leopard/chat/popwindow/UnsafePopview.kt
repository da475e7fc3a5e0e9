/*
 * Shows a tappable toast-style popup near the middle of the screen and closes it after a delay.
 * initPopup must run before show, because show dereferences popupWindow with !!. A first show
 * sends an event and starts the dismiss timer. A repeated show only restarts that timer. Tapping
 * the popup closes it, then either notifies the lens callback or starts a new chat, depending on
 * the scene given to initPopup. isShowing and the single dismiss runnable are shared by show,
 * dismiss and showAtCenter.
 */
package com.pelrilia.leopard.chat.popwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.util.ChatHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class UnsafePopview(
    private val control: InputPanelControl,
    private val context: Context?,
    private val anchorView: View?
) {
    private var isShowing = false
    private var popupWindow: PopupWindow? = null
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("UnsafePopview")

    /**
     * One runnable instance is kept so UiHandler.remove can cancel exactly the callback posted
     * earlier. A fresh lambda on each call would never match it.
     */
    private val _dissmissRunable: Runnable = Runnable { dismissPopview(this) }


    fun getDissmissRunable(): Runnable {
        return _dissmissRunable
    }
    fun dismiss() {
        logger.info("dismiss")
        // Cancels any pending timed dismiss so it cannot fire after a manual dismiss.
        UiHandler.remove(_dissmissRunable)
        isShowing = false
        popupWindow?.dismiss()
    }

    @SuppressLint("MissingInflatedId", "ClickableViewAccessibility")
    fun initPopup(scene: String) {
        logger.info("initPopup")
        val contentView = LayoutInflater.from(context).inflate(R.layout.biz_custom_click_toast, null)
        // The scene is captured here and used on every later click, debounced against rapid taps.
        contentView.findViewById<View>(R.id.toast_text_click)!!.setOnClickListenerWithDebounce { handlePopupClick(this, scene, it) }
        popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Touches outside do not close the popup, so only the timer or a click closes it.
            isOutsideTouchable = false
        }
    }

    fun show(delayTime:Long = 5000)  {
        logger.info("show")
        // While visible, the countdown restarts. For example, show(3000) two seconds into a 5000
        // ms display closes it three seconds later.
        if (isShowing) {
            logger.info("更新显示时长")
            UiHandler.remove(_dissmissRunable)
            UiHandler.postDelayed(_dissmissRunable, delayTime)
        } else {
            // Sent only on a first display, not on timer refreshes.
            val service = ComponentService.get(ILeopardInputService::class.java)
            service?.getLeopardLensDetailCallback()
                ?.notifyLeopardEvent(
                    1044745,
                null)
            // context must be an Activity here, or the cast throws ClassCastException.
            val activity = context as Activity
            val parentView = activity.window.decorView
            showAtCenter(popupWindow!!)
            UiHandler.postDelayed(_dissmissRunable, delayTime)
            isShowing = true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showAtCenter(pw: PopupWindow) {
        // Measuring with UNSPECIFIED yields the content's natural size before display. Without it,
        // measuredWidth and measuredHeight read 0.
        pw.contentView.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED))

        val location = IntArray(2)
        // anchorView must be non-null. It also supplies the window that showAtLocation attaches
        // to.
        anchorView!!.getLocationOnScreen(location)

        val popupHeight = pw.contentView.measuredHeight; // 使用测量后的高度

        val popupWidth = pw.contentView.measuredWidth;  // 使用测量后的宽度
        val parentWidth = DisplayUtils.getScreenWidth(context)
        val parentHeight = DisplayUtils.getHeight(context)

        // With width 1080 and popup width 400, x = 340. With height 2340 and popup height 200, y =
        // 1070, then 50 dp is added to shift it below center.
        val xOffset = (parentWidth - popupWidth) / 2
        val yOffset = (parentHeight - popupHeight) / 2

        // NO_GRAVITY makes the offsets count from the screen's top-left corner.
        pw.showAtLocation(anchorView, android.view.Gravity.NO_GRAVITY, xOffset, yOffset+ DisplayUtils.dpToPx(context, 50f))
        isShowing = true
    }

    companion object {
        // Listener bodies (also the chat/popupbinding pieces' entry points).
        @JvmStatic fun dismissPopview(popup: UnsafePopview) = popup.dismiss()

        @JvmStatic fun handlePopupClick(popup: UnsafePopview, scene: String, view: View?) {
            popup.dismiss()
            // The lens scene notifies the lens callback directly. Other scenes queue the new-chat
            // start on the UI handler, so it runs after this click handler returns.
            if (scene == ComponentScene.SCENE_LENS.scene) {
                val service = ComponentService.get(ILeopardInputService::class.java)
                service?.getLeopardLensDetailCallback()
                    ?.notifyLeopardEvent(1044744, null)
            } else {
                UiHandler.post { handleToastClick(popup, scene) }
            }
        }

        @JvmStatic fun handleToastClick(popup: UnsafePopview, scene: String) {
            popup.logger.info("toast click handleEvent InitNewChat")
            ChatHelper.newChat(scene)
        }
    }
}
