/*
 * A RelativeLayout that routes its touch events to a DragHelper built with
 * DragLayoutController(this, 1), and that owns a lazily built bottom panel. Intercept and touch
 * calls pass through DexAOPEntry proxies into the stub methods, which hold the actual handling.
 * Interception is decided by the helper and by a one-time horizontal check on the first MOVE after
 * a copied DOWN. Fold devices without fold drag get a vertical-threshold callback in place of
 * dragging. Settling is driven frame by frame from computeScroll.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp.biz.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.alipay.android.phone.wallet.openplatformapp_kmp.BottomPanelFactory
import com.alipay.android.phone.wallet.openplatformapp_kmp.DragHelper
import com.alipay.android.phone.wallet.openplatformapp_kmp.DragLayoutController
import com.alipay.android.phone.wallet.openplatformapp_kmp.AppConfigHelper
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub
import com.alipay.mobile.antui.screenadpt.AUDevicesUtils
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.math.abs

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformapp_kmp", Product = "宫格&更多", Level = "product")
class ViewDragLayoutV2(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
    View_onTouchEvent_androidviewMotionEvent_stub {

    companion object {
        const val defaultOffset = 0
    }

    /**
     * Same wiring as ViewDragLayout except that 1 is passed to DragLayoutController where that
     * class passes 0.
     */
    private var dragHelper = DragHelper(
        this.context, this, DragLayoutController(this, 1)
    )

    private var dragEnabled: Boolean = true
    /**
     * Holds a recycled-on-replace copy of the last DOWN, and is cleared after the first MOVE so
     * the horizontal check runs once per gesture.
     */
    private var downEvent: MotionEvent? = null
    private var downY = 0f

    private var animAreaHeight = 0
        set(value) {
            field = value
        }

    // 折叠屏上竖向滑动超过阈值时回调
    private var foldScrollEndCallback: (() -> Unit)? = null
    private var releaseCallback: ((shouldCollapsePanel: Boolean) -> Unit)? = null
    private var dragCallback: ((offset: Int) -> Unit)? = null

    // 拖动状态变化回调
    private var viewDragStateChangedCallback: ((state: Int) -> Unit)? = null

    /**
     * Created on first access from BottomPanelFactory using this layout, then reused.
     */
    private val bottomPanel: FrameLayout by lazy {
        return@lazy BottomPanelFactory.buildBottomPanel(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Dispatch goes through DexAOPEntry with this class and instance; the interception rules
        // are in __onInterceptTouchEvent_stub.
        return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(ViewDragLayoutV2::class.java, this, ev)
    }

    override fun __onInterceptTouchEvent_stub(ev: MotionEvent): Boolean {
        // Starts from the helper's own intercept decision, which the first-move check can only
        // turn to true, never to false.
        var handled = dragHelper.shouldInterceptTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downY = ev.y
            downEvent?.recycle()
            downEvent = MotionEvent.obtain(ev)
        } else if (ev.action == MotionEvent.ACTION_MOVE && downEvent != null) {
            // 只在按下后的第一次移动时判断横向位移
            val dx = abs(ev.x - downEvent!!.x)
            // Example: with the DOWN copy at x 50, a first MOVE at x 50 plus touchSlop plus 1
            // intercepts so the drag helper takes the gesture from children.
            if (dx > dragHelper.touchSlop) {
                handled = true
            }
            // The non-null assertion relies on the branch guard above, and nothing between the
            // guard and this line clears downEvent.
            downEvent!!.recycle()
            downEvent = null
        }
        return handled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return DexAOPEntry.android_view_View_onTouchEvent_proxy(ViewDragLayoutV2::class.java, this, event)
    }

    override fun __onTouchEvent_stub(event: MotionEvent): Boolean {
        // 折叠屏上不拖动面板，竖向滑动超过阈值时回调
        if (AUDevicesUtils.isFoldDevice(context) && !AppConfigHelper.isFoldDragEnabled()) {
            // Only DOWN and MOVE are consumed in fold mode; UP, CANCEL and other actions fall
            // through to processTouchEvent.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.y
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Fires once each time the finger has travelled more than 70 dp, converted to
                    // pixels, up or down from downY.
                    if (abs(event.y - downY) > DragLayoutController.dpToPx(70, context)) {
                        foldScrollEndCallback?.invoke()
                        // Moving the reference to the current y makes the next threshold count from
                        // where the finger is now.
                        downY = event.y
                    }
                    return true
                }
                else -> {}
            }
        }
        dragHelper.processTouchEvent(event)
        // Always true, so this view stays the target for the rest of the gesture whichever branch
        // ran.
        return true
    }

    override fun computeScroll() {
        // Each true result from continueSettling asks for one more animation frame, and that frame
        // runs computeScroll again until settling stops.
        if (dragHelper.continueSettling()) {
            postInvalidateOnAnimation()
        }
    }

    /**
     * Private here, so the panel is reached only from inside this class.
     */
    private fun getBottomPanel(): FrameLayout {
        return bottomPanel
    }

    fun setAnimAreaHeight(height: Int) {
        animAreaHeight = height
    }

    fun setNaviBarHeight(height: Int) { }

    fun setDragCallback(cb: (offset: Int) -> Unit) {
        dragCallback = cb
    }

    fun setFoldScollEndCallback(cb: () -> Unit) {
        foldScrollEndCallback = cb
    }

    fun setOnViewDragStateChangedCallback(cb: (state: Int) -> Unit) {
        viewDragStateChangedCallback = cb
    }

    fun setReleaseCallback(cb: (shouldCollapsePanel: Boolean) -> Unit) {
        releaseCallback = cb
    }

}
