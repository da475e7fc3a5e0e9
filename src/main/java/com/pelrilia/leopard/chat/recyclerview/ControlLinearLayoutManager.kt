/*
 * A vertical-by-default LinearLayoutManager whose user scrolling can be switched off at run time.
 * The scrollEnabled flag is read by both canScroll overrides, which RecyclerView consults before
 * moving content on touch or fling. Setting it to false freezes the list while layout itself is
 * untouched.
 */
package com.pelrilia.leopard.chat.recyclerview

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class ControlLinearLayoutManager : LinearLayoutManager {
    companion object {
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Public field for Java callers; writing it directly skips the PatchProxy check that the
     * isScrollEnabled setter performs.
     */
    @JvmField var scrollEnabled = true

    /**
     * Property view of scrollEnabled; the getter and setter each defer to PatchProxy when a
     * redirect is installed and it reports support.
     */
    var isScrollEnabled: Boolean
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val patchProxyResult =
                    PatchProxy.proxy(this, redirect, "3", Boolean::class.java)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as Boolean
                }
            }
            return scrollEnabled
        }
        set(value) {
            val redirect = instantRunRedirect
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "4", Boolean::class.java, Void.TYPE).isSupported) {
                return
            }
            scrollEnabled = value
        }

    /**
     * Only the Context form exists, so orientation is the LinearLayoutManager default, vertical,
     * and reverseLayout is false.
     */
    constructor(context: Context?) : super(context) {
        val redirect = instantRunRedirect
        val patchProxy = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf(context)) else null
        if (patchProxy != null) {
            patchProxy.afterSuper(this)
        }
    }

   /**
    * Both axes report the same flag; the horizontal check also requires a horizontal orientation.
    */
   override fun canScrollHorizontally(): Boolean {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(this, redirect, "1", Boolean::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        return scrollEnabled && super.canScrollHorizontally()
    }

   /**
    * Returns scrollEnabled directly; for the default vertical orientation this matches what the
    * base check would add.
    */
   override fun canScrollVertically(): Boolean {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(this, redirect, "2", Boolean::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        return scrollEnabled
    }
}
