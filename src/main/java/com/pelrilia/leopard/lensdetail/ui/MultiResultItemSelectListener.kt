/*
 * Connects item selection in a MultiResultView to the fragment's ViewPager: choosing item index
 * moves the pager to the page with that same index. The fragment is fixed at construction. When
 * changeQuickRedirect is set, PatchProxy may supply the fragment instead, and it may also take
 * over each selection call.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.lensdetail.view.MultiResultView

@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class MultiResultItemSelectListener
    constructor(fragment: LensDetailFragment) : MultiResultView.OnSelectItemListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // This is a val, so it must be set on both constructor paths. On the patch path it is read
    // from field 0 of the ConstructorCode, and the cast throws if that value is not a
    // LensDetailFragment.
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

    override fun onSelectItem(index: Int, currentView: View) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(
                arrayOf<Any?>(
                    index,
                    currentView,
                    Int::class.java,
                    View::class.java,
                    Void.TYPE
                ),
                this,
                changeQuickRedirect,
                "1"
        ).isSupported) {
            // A null mViewPager makes the selection do nothing. index is passed to the pager
            // without a range check here.
            fragment.mViewPager?.setCurrentItem(index)
        }
    }
}
