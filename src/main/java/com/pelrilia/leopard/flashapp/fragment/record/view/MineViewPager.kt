/*
 * A ViewPager that never acts on touch and reports that it cannot scroll sideways.
 * onInterceptTouchEvent and onTouchEvent do not call the ViewPager versions; they pass the event
 * to DexAOPEntry along with this class and instance. The class also implements two stub
 * interfaces, whose public methods fall through to private ones that return false, and
 * canScrollHorizontally returns false. Each method first checks patchRedirect and returns the
 * proxy's result when the proxy reports the call as supported.
 */
package com.pelrilia.leopard.flashApp.fragment.record.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

// Pages change only from code: touch handling and horizontal scrolling are disabled.
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MineViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs),
    ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
    View_onTouchEvent_androidviewMotionEvent_stub {

    /**
     * Returning false means the pager never claims a gesture, so its child pages still receive
     * their touch events.
     */
    private fun __onInterceptTouchEvent_stub_private(event: MotionEvent?): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(
                event, this as Any, redirect, "2", MotionEvent::class.java, java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return (proxy.result as java.lang.Boolean).booleanValue()
            }
        }
        return false
    }

    /**
     * Returning false reports the event as unhandled, so it goes back up to the parent instead of
     * dragging pages.
     */
    private fun __onTouchEvent_stub_private(event: MotionEvent?): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(
                event, this as Any, redirect, "4", MotionEvent::class.java, java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return (proxy.result as java.lang.Boolean).booleanValue()
            }
        }
        return false
    }

    /**
     * The public stub entry and the private body are checked against patchRedirect separately, so
     * either one can be replaced without the other.
     */
    override fun __onInterceptTouchEvent_stub(event: MotionEvent?): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(
                event, this as Any, redirect, "1", MotionEvent::class.java, java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return (proxy.result as java.lang.Boolean).booleanValue()
            }
        }
        return __onInterceptTouchEvent_stub_private(event)
    }

    override fun __onTouchEvent_stub(event: MotionEvent?): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(
                event, this as Any, redirect, "3", MotionEvent::class.java, java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return (proxy.result as java.lang.Boolean).booleanValue()
            }
        }
        return __onTouchEvent_stub_private(event)
    }

    /**
     * Returns false for both directions, so a parent that asks whether this view can scroll
     * horizontally, as ViewPager does for its children, is told no.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(
                direction, this as Any, redirect, "5", Int::class.java, java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return (proxy.result as java.lang.Boolean).booleanValue()
            }
        }
        return false
    }

    /**
     * The ViewPager superclass method is not called here; the result comes only from the
     * DexAOPEntry proxy.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(
                ev, this as Any, redirect, "6", MotionEvent::class.java, java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return (proxy.result as java.lang.Boolean).booleanValue()
            }
        }
        return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(MineViewPager::class.java, this, ev)
    }

    /**
     * Uses the same routing as onInterceptTouchEvent, through the View-level proxy.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(
                ev, this as Any, redirect, "7", MotionEvent::class.java, java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return (proxy.result as java.lang.Boolean).booleanValue()
            }
        }
        return DexAOPEntry.android_view_View_onTouchEvent_proxy(MineViewPager::class.java, this, ev)
    }

    /**
     * While this stays null, every method runs its own body; it is a mutable static shared by all
     * instances.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
