/*
 * Gives every RecyclerView item the same spacing as an offset: spacing on the left and right,
 * twice spacing below, and nothing set on top. The constructor and getItemOffsets first offer
 * their call to PatchProxy through the static quickRedirect. When the hook handles the call, they
 * skip their own body.
 */
package com.pelrilia.leopard.flashApp.search.fragment

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CardItemDecoration(spacing: Int) : RecyclerView.ItemDecoration() {
    private val spacing: Int

    init {
        val redirect = quickRedirect
        // Field 0 of a returned ConstructorCode overrides the spacing argument.
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", spacing) else null
        if (code != null) {
            this.spacing = code.getFieldValue(0) as Int
            code.afterSuper(this)
        } else {
            this.spacing = spacing
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val redirect = quickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    outRect,
                    view,
                    parent,
                    state,
                    Rect::class.java,
                    View::class.java,
                    RecyclerView::class.java,
                    RecyclerView.State::class.java,
                    Void.TYPE
                ),
                this,
                redirect,
                "1"
            ).isSupported
        ) {
            return
        }

        // 设置内边距
        outRect.left = spacing
        outRect.right = spacing
        // With spacing 8, an item gets 8 left, 8 right and 16 below, and top is not set.
        // Side-by-side items therefore end up 16 apart, and so do stacked ones.
        outRect.bottom = spacing * 2
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
