/*
 * Supplies open hooks for content fragments. By default they report no loading and no scrolling in
 * either direction, and the page-selection, distance and item-update callbacks do nothing, so
 * subclasses override only what they need.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
open class LensDetailBaseContentFragment : AppCompatFragment() {
    /**
     * The return type is nullable, so callers must allow for an override returning null.
     */
    open fun isLoading(): Boolean? {
        return false
    }

    open fun canScrollDown(): Boolean {
        return false
    }

    open fun canScrollUp(): Boolean {
        return false
    }

    open fun onPageSelected() {
    }

    open fun setAwayFromBottomDistance(maxConvertHeight: Int) {
    }

    open fun updateFunFuctItem(item: EmeraldEyesFunFactItem, map: HashMap<String, String>?) {
    }
}
