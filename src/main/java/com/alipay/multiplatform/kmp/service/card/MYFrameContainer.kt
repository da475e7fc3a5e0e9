/*
 * Wraps card content in a FrameLayout that decides, gesture by gesture, whether ancestors may
 * intercept touches. dispatchTouchEvent runs the normal dispatch first and then compares each move
 * with the previous event's coordinates to detect horizontal drags. onInterceptTouchEvent marks
 * the ACTION_DOWN pass in dispatching, so requestDisallowInterceptTouchEvent can tell requests
 * made during that pass from later ones. Two flags read from CardUtils when the view is built
 * choose between the hook path and plain parent requests.
 */
package com.alipay.multiplatform.kmp.service.card

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

@MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
class MYFrameContainer(context: Context, params: EmbedCardInitParams) : FrameLayout(context) {
    var disallowParentIntercept: Boolean = false

    /**
     * Set only by onInterceptTouchEvent on ACTION_DOWN; any other action and the end of every
     * dispatchTouchEvent call clear it.
     */
    private var dispatching = false;

    /**
     * Previous event's coordinates, the baseline for the next ACTION_MOVE delta.
     */
    private var lastX = 0f;
    private var lastY = 0f;

    private val viewSlideType: EmbedCardSlideType = params.slideType;

    // 是否使用hook方案
    private var canUseHook = CardUtils.canDisallowInterceptEvent()
    private var handleByType = CardUtils.handleTouchEventsByType()

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev!!.actionMasked == MotionEvent.ACTION_DOWN) {
            dispatching = true;
        } else {
            dispatching = false;
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val dispatchTouchEvent = super.dispatchTouchEvent(ev);
        // Cleared once the children have handled the event, so requests arriving afterwards are
        // not treated as part of the down pass.
        dispatching = false;
        if (ev!!.actionMasked == MotionEvent.ACTION_DOWN && handleByType) {
            this.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // A move counts as horizontal when its x delta exceeds its y delta; for example, going
        // from (10,10) to (30,15) gives 20 against 5.
        if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
            val xChange = Math.abs(ev.x - lastX)
            val yChange = Math.abs(ev.y - lastY)
            if (handleByType) {
                if (viewSlideType == EmbedCardSlideType.Horizontal && yChange < xChange) {
                    if (canUseHook) {
                        CardUtils.tryDisallowIntercept(this, true)
                    }
                } else {
                    // In type-driven mode, a vertical move or a non-horizontal slide type releases
                    // the parent block set on ACTION_DOWN.
                    this.parent?.requestDisallowInterceptTouchEvent(false)
                }
            } else {
                if (yChange < xChange) {
                    if (canUseHook) {
                        CardUtils.tryDisallowIntercept(this, true)
                    }
                }
            }
        }
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (handleByType) {
                this.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        lastX = ev.x
        lastY = ev.y
        return dispatchTouchEvent
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        Logger.i("EmbeddedCardService", "requestDisallowInterceptTouchEvent dispatching:${dispatching} disallowIntercept:${disallowIntercept}")
        if (canUseHook) {
            // A child's disallow request during the down pass goes up to the ancestors and then
            // through the hook with false.
            if (dispatching && disallowIntercept) {
                super.requestDisallowInterceptTouchEvent(disallowIntercept)
                CardUtils.tryDisallowIntercept(this, false)
            } else if (!dispatching && !disallowIntercept) {
                return
            } else {
                super.requestDisallowInterceptTouchEvent(disallowIntercept)
            }
        } else {
            // Without the hook, a disallow request reaches the ancestors only if the previous
            // request was also a disallow: true followed by true passes on the second call, while
            // a single true does not.
            if (disallowParentIntercept && disallowIntercept) {
                super.requestDisallowInterceptTouchEvent(disallowIntercept)
            }
            disallowParentIntercept = disallowIntercept
        }
    }
}
