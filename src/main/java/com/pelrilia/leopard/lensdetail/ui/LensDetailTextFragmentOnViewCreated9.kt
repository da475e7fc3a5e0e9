/*
 * Listens to a ViewPager on behalf of a LensDetailTextFragment. When a page becomes selected, it
 * tells the fragment to update its tab and bottom area for that position. Scroll progress and
 * scroll-state changes reach only an installed patch. The fragment reference is fixed at
 * construction and is used on every selection.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.support.v4.view.ViewPager
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailTextFragmentOnViewCreated9(fragment: LensDetailTextFragment) : ViewPager.OnPageChangeListener {
    private val fragment: LensDetailTextFragment

    /**
     * Unlike the lambdas, a patched constructor must still supply the fragment, read from the
     * patch's first field value, and a value of the wrong type there throws ClassCastException.
     */
    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(fragment)) else null
        if (code != null) {
            this.fragment = code.getFieldValue(0) as LensDetailTextFragment
            code.afterSuper(this)
        } else {
            this.fragment = fragment
        }
    }

    /**
     * position is the index of the newly selected page and is passed on unchanged; a supported
     * patch result skips the fragment call entirely.
     */
    override fun onPageSelected(position: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null
            && PatchProxy.proxy(position, this, redirect, "3", Int::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        fragment.setTabAndBottom(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            PatchProxy.proxy(state, this, redirect, "1", Int::class.java, Void.TYPE)
        }
    }

    /**
     * With three arguments the array form of proxy is needed, whereas single-argument members use
     * the overload that takes the value and types separately.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Arguments first, then their types, then the return type.
            val args = arrayOf<Any?>(
                position, positionOffset, positionOffsetPixels,
                Int::class.java, Float::class.java, Int::class.java, Void.TYPE
            )
            PatchProxy.proxy(args, this, redirect, "2")
        }
    }

    companion object {
        // Hot-patch redirect, set by the instant-run framework.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
