/*
 * Defines the contract a host uses to drive a native lens detail page: get its View, forward back
 * and destroy events with string parameters, poll scroll, loading and gesture state, and push in
 * fun-fact items, start parameters and an action callback.
 */
package com.pelrilia.leopard.lensdetail.page

import android.view.View

import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback

import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown", Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
interface ILensDetailNativePage {

    /**
     * 返回当前page对应的View
     */
    fun getNativeView(): View

    fun onBack(params: Map<String, String>)

    // 销毁
    fun onDestroy(params: Map<String, String>)

    fun isEmeraldEyesDetailLoading() :Boolean

    // 列表是否可以向上滑动
    // true代表可以滑动，false代表不可以滑动
    fun isEmeraldEyesDetailCanScrollUp(): Boolean

    // 列表是否可以向下滑动
    // true代表可以滑动，false代表不可以滑动
    fun isEmeraldEyesDetailCanScrollDown(): Boolean

    // 是否开启手指捏合手势
    // true代表可以开启
    // false代表需要禁止
    fun isNativeGestureEnabled(): Boolean
    /**
     * The params map may be null; LensDetailPage passes it on unchanged to its view container.
     */
    fun updateFunFuctItem(item: EmeraldEyesFunFactItem, params: HashMap<String, String>?)
    fun updateStartParams(obj: Any)

    fun updateActionCallback(callback: LensActionDetailCallback)

    fun closeSession()
}
