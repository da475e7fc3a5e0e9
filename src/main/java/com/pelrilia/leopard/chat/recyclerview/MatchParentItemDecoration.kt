/*
 * Gives only the last data item a bottom offset equal to the RecyclerView's full height, so the
 * list can keep scrolling a whole viewport past that item; every other item gets 0. Unlike
 * ChatBottomItemDecoration, no item heights are measured, so the offset is the same however tall
 * the tail of the list is. getItemOffsets first offers the call to PatchProxy through
 * instantRunRedirect.
 */
package com.pelrilia.leopard.chat.recyclerview

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class MatchParentItemDecoration : RecyclerView.ItemDecoration {
    companion object {
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MatchParentItemDecoration")

    public constructor() : super() {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val patchProxy: ConstructorCode? = PatchProxy.proxy(redirect, "0")
            if (patchProxy != null) {
                patchProxy.afterSuper(this)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf(
                    outRect,
                    view,
                    parent,
                    state,
                    Rect::class.java,
                    View::class.java,
                    RecyclerView::class.java,
                    RecyclerView.State::class.java,
                    Void.TYPE
                ), this, redirect, "1"
            ).isSupported
        ) {
            return
        }
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Requires a MultiTypeAdapter, whose data size sets the last position. When data is empty
        // the target is -1, the same as RecyclerView.NO_POSITION, so a view lacking an adapter
        // position gets the full-height offset.
        if (childAdapterPosition == (parent.adapter as MultiTypeAdapter).data.size - 1) {
            outRect.bottom = parent.height
        } else {
            outRect.bottom = 0
        }
    }
}
