/*
 * A FrameLayout that runs an optional callback when a touch gesture starts with ACTION_DOWN, then
 * leaves normal FrameLayout touch handling in place. onTouchEvent hands the event, this class and
 * this instance to DexAOPEntry and returns its answer; the class also implements the stub
 * interface whose __onTouchEvent_stub leads to the private method holding the actual logic. Every
 * method checks the shared changeQuickRedirect first and returns the proxied result when
 * PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product", Product = "默认业务"
)
class PressFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View_onTouchEvent_androidviewMotionEvent_stub {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null means no callback; each setOnPressListener call replaces the previous one.
     */
    private var onPressListener: (() -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(event, this, redirect, "6", MotionEvent::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return DexAOPEntry.android_view_View_onTouchEvent_proxy(PressFrameLayout::class.java, this, event)
    }

    public override fun __onTouchEvent_stub(event: MotionEvent): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(event, this, redirect, "4", MotionEvent::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return __onTouchEvent_stub_private(event)
    }

    private fun __onTouchEvent_stub_private(event: MotionEvent): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(event, this, redirect, "5", MotionEvent::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Only a primary ACTION_DOWN matches, so the listener runs once per gesture, before any
        // click is known and even if the gesture is cancelled later; extra fingers send
        // ACTION_POINTER_DOWN and do not trigger it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            onPressListener?.invoke()
        }
        // The listener does not affect the return value; when the layout is not clickable, super
        // returns false on the down event, so the rest of the gesture is not delivered here.
        return super.onTouchEvent(event)
    }

    /**
     * Passing null removes the callback.
     */
    fun setOnPressListener(listener: (() -> Unit)?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(listener, this, redirect, "7", Function0::class.java, Void.TYPE).isSupported) {
            return
        }

        onPressListener = listener
    }
}
