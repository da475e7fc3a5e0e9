/*
 * Keeps the fragment in step with its ViewPager. When a page is selected, it records the position
 * and fetches that page's LensDetailContentFragment from the adapter. It then tells that page it
 * is selected, passes it the fragment's mDistance, and highlights the same item in the
 * multi-result view. The scroll callbacks do nothing except consult PatchProxy when
 * changeQuickRedirect is set.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.support.v4.view.ViewPager
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class ViewPagerPageChangeListener
constructor(fragment: LensDetailFragment): ViewPager.OnPageChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val fragment: LensDetailFragment

    init {
        // A hot patch may take over construction and supply the fragment itself.
        var code: ConstructorCode? = null
        if (changeQuickRedirect != null) {
            code = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(fragment))
        }
        if (code != null) {
            this.fragment = code.getFieldValue(0) as LensDetailFragment
            code.afterSuper(this)
        } else {
            this.fragment = fragment
        }
    }

    // The PatchProxy result is ignored here, because there is no original body to skip.
    override fun onPageScrollStateChanged(state: Int) {
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(state, this, changeQuickRedirect, "1",
                Integer.TYPE, Void.TYPE)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float,
                                positionOffsetPixels: Int) {
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(arrayOf<Any?>(position, positionOffset,
                positionOffsetPixels, Integer.TYPE, java.lang.Float.TYPE, Integer.TYPE,
                Void.TYPE), this, changeQuickRedirect, "2")
        }
    }

    override fun onPageSelected(position: Int) {
        // This early return is the only path in this class where a patch replaces the selection
        // handling.
        if (changeQuickRedirect != null && PatchProxy.proxy(position, this, changeQuickRedirect, "3",
                Integer.TYPE, Void.TYPE).isSupported
        ) {
            return
        }
        // mPosition is written first because the adapter lookup below reads it back.
        fragment.mPosition = position
        // The cast does not allow null. A null mAdapter, or a page of another type, throws here
        // before mCurrentFragment is assigned or any view is updated.
        fragment.mCurrentFragment = fragment.mAdapter?.getItem(
            fragment.mPosition
        ) as LensDetailContentFragment
        fragment.mCurrentFragment?.onPageSelected()
        fragment.mCurrentFragment?.setAwayFromBottomDistance(
            fragment.mDistance
        )
        fragment.mMultiResultView?.setSelectItem(position)
    }
}
