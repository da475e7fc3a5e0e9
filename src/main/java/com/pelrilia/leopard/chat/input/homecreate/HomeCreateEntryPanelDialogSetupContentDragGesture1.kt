/*
 * Uses raw screen coordinates, so offsets stay stable while the panel resizes under the finger.
 * DOWN records the start point and the panel height. MOVE asks the dialog whether to start a drag;
 * after that, each move passes that height and the total vertical offset to updatePanelByDrag. UP
 * or CANCEL hands the final offset to settlePanelAfterDrag. The intercepting flag, shared by both
 * touch callbacks, decides whether events drive the panel.
 */
package com.pelrilia.leopard.chat.input.homecreate

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import com.alipay.mobile.framework.MpaasClassInfo

/** 首页创建面板内容区域的拖拽手势：滑动超过阈值后拦截事件，并按拖拽距离调整面板高度。 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HomeCreateEntryPanelDialogSetupContentDragGesture1(
    private val dialog: HomeCreateEntryPanelDialog,
    private val touchSlop: Int
) : RecyclerView.OnItemTouchListener {
    private var startX = 0f
    private var startY = 0f
    /**
     * Height at DOWN; every move passes this same base with the total offset (for example 600 and
     * -50), not a per-event delta.
     */
    private var startHeight = 0
    private var intercepting = false
    private var dragging = false

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        val root = dialog.panelRoot ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.rawX
                startY = event.rawY
                startHeight = root.height
                intercepting = false
                dragging = false
                // Returning false keeps the touch with the list until a drag is recognised.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - startX
                val dy = event.rawY - startY
                if (!intercepting) {
                    if (!dialog.shouldStartContentDrag(rv, dx, dy, touchSlop)) {
                        return false
                    }
                    // Stops any running height animation and translation before the finger takes
                    // over.
                    dialog.panelHeightAnimator?.cancel()
                    root.translationY = 0f
                    intercepting = true
                    dragging = true
                    dialog.logger.info("home_create_drag_start state=${dialog.controller.currentPanelState()}")
                }
                dialog.updatePanelByDrag(startHeight, dy)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (intercepting) {
                    dialog.settlePanelAfterDrag(event.rawY - startY, dragging)
                    resetContentDrag()
                    return true
                }
                resetContentDrag()
            }
        }
        return intercepting
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
        if (!intercepting) {
            return
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> dialog.updatePanelByDrag(startHeight, event.rawY - startY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dialog.settlePanelAfterDrag(event.rawY - startY, dragging)
                resetContentDrag()
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // A child claiming the touch before a drag starts ends tracking; once intercepting, the
        // request is ignored.
        if (disallowIntercept && !intercepting) {
            resetContentDrag()
        }
    }

    fun resetContentDrag() {
        intercepting = false
        dragging = false
    }
}
