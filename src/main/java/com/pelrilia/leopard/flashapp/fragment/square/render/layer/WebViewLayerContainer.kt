/*
 * A FrameLayout tied to a WebViewLayer that reads the layer's flags to take over touch events
 * while it scrolls and to drop layout requests while its loading policy is active.
 * onInterceptTouchEvent hands the event to DexAOPEntry. The interface method
 * __onInterceptTouchEvent_stub forwards it to the private method that holds the intercept rule.
 * Each method first checks the shared static instantRunRedirect, and if PatchProxy reports
 * isSupported, it returns that result instead of running its own body.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class WebViewLayerContainer(
    context: Context,
    private val layer: WebViewLayer
) : FrameLayout(context), ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub {
    /**
     * Returns true only when the layer has both isScrollingFlag and isScrollFlagEnabled set, so
     * the rest of the gesture goes to this view and its children get a cancel. For example, if
     * scrolling is true but the flag is disabled, the event falls through to FrameLayout's default
     * handling.
     */
    private fun __onInterceptTouchEvent_stub_private(ev: MotionEvent?): Boolean {
        if (instantRunRedirect != null) {
            val result = PatchProxy.proxy(ev, this, instantRunRedirect, "2", MotionEvent::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        if (layer.isScrollingFlag && layer.isScrollFlagEnabled) return true
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * layer 的状态要求时忽略布局请求。
     */
    override fun requestLayout() {
        if (instantRunRedirect != null) {
            val result = PatchProxy.proxy(this, instantRunRedirect, "4", Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        // Layout requests are dropped only when the loading policy is on and pause is not
        // suppressed. In every other state they reach the parent as usual. FrameLayout's
        // constructor asks for a layout before the layer is set.
        @Suppress("SENSELESS_COMPARISON")
        if (layer != null && layer.isLoadingPolicyEnabled && !layer.isPauseSuppressed) return
        // Reached whenever the layer's state does not call for dropping the request, including
        // during construction.
        super.requestLayout()
    }

    /**
     * Required by the stub interface, and it adds only its own redirect check before running the
     * private intercept logic.
     */
    override fun __onInterceptTouchEvent_stub(motionEvent: MotionEvent): Boolean {
        if (instantRunRedirect != null) {
            val result = PatchProxy.proxy(motionEvent, this, instantRunRedirect, "1", MotionEvent::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return __onInterceptTouchEvent_stub_private(motionEvent)
    }

    public override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (instantRunRedirect != null) {
            val result = PatchProxy.proxy(ev, this, instantRunRedirect, "3", MotionEvent::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Whatever the DexAOPEntry proxy returns for this class and instance becomes the intercept
        // decision.
        return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(WebViewLayerContainer::class.java, this, ev)
    }

    companion object {
        /**
         * Shared by every instance. While it is null, each method runs its own body.
         */
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }
}
