/*
 * Passes three item lists in order to x.j2.w0.a_2.h through the receiver given to invoke: all
 * start items, then all center items, then all end items. Every item gets 0 as the first integer
 * argument. Start and center items also get 0 as the second, while end items get height minus
 * bottomOffset, with a null bottomOffset counted as 0. changeQuickRedirect can replace
 * construction and placement.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

/**
 * Layout placement block: start and center items go to the origin, end items are moved down
 * by [height] minus [bottomOffset].
 */
class ItemsLayoutLambda(
    startItems: ArrayList<x.j2.w0?>,
    centerItems: ArrayList<x.j2.w0?>,
    endItems: ArrayList<x.j2.w0?>,
    height: Int,
    bottomOffset: Int?
) : (Any?) -> Any? {
    lateinit var startItems: ArrayList<x.j2.w0?>

    lateinit var centerItems: ArrayList<x.j2.w0?>

    lateinit var endItems: ArrayList<x.j2.w0?>

    @JvmField
    var height: Int = 0

    @JvmField
    var bottomOffset: Int? = null

    /**
     * The lateinit lists are assigned only in the branch without a ConstructorCode; on the other
     * path this block leaves them to afterSuper.
     */
    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(startItems, centerItems, endItems, height, bottomOffset))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.startItems = startItems
            this.centerItems = centerItems
            this.endItems = endItems
            this.height = height
            this.bottomOffset = bottomOffset
        }
    }

    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // Unless the proxy handles the call, p1 must be the placement receiver, or the cast throws
        // ClassCastException.
        val scope = p1 as x.j2.w0.a_2
        for (item in startItems) {
            x.j2.w0.a_2.h(scope, item, 0, 0, 0f, 4, null)
        }
        for (item in centerItems) {
            x.j2.w0.a_2.h(scope, item, 0, 0, 0f, 4, null)
        }
        for (item in endItems) {
            // With height 120 and bottomOffset 20 each end item gets 100; with a null bottomOffset
            // it gets 120, and an offset larger than height gives a negative value.
            x.j2.w0.a_2.h(scope, item, 0, height - (bottomOffset ?: 0), 0f, 4, null)
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
