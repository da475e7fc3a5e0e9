package com.pelrilia.leopard.chat.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.stickyhead.StickyHeadClickListener

/**
 * Holds the pinned copy of a section header above a list. StickyItemDecoration tells it which header is
 * pinned (DataCallback.onDataChange with the adapter position) and how far the next header pushes it up
 * (scrollChild with a negative offset). Taps on it are consumed so they do not reach the rows below.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class StickyHeadContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    interface DataCallback {
        fun onDataChange(position: Int)
    }

    private var dataCallback: DataCallback? = null
    private var offset = 0
    private var lastPosition = -1

    init {
        setOnClickListener(StickyHeadClickListener())
    }

    fun setDataCallback(callback: DataCallback?) {
        dataCallback = callback
    }

    /** Called by the decoration for the header pinned now; the callback runs only when it changes. */
    fun onDataChange(position: Int) {
        if (position == lastPosition) return
        lastPosition = position
        dataCallback?.onDataChange(position)
    }

    fun scrollChild(offset: Int) {
        if (this.offset == offset) return
        this.offset = offset
        getChildAt(0)?.translationY = offset.toFloat()
    }

    fun reset() {
        offset = 0
        lastPosition = -1
        getChildAt(0)?.translationY = 0f
    }

    fun getChildHeight(): Int = getChildAt(0)?.height ?: 0

    companion object {
        @JvmStatic
        fun onStickyHeadClick(v: View?) {
            // Consumes the tap only.
        }
    }
}
