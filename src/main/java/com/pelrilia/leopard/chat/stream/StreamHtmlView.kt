/*
 * A FrameLayout that stores a RecyclerView handed in through attachRecyclerView and a tagged
 * logger. None of its constructors or methods read either field.
 */
package com.pelrilia.leopard.chat.stream

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.FrameLayout

import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

public class StreamHtmlView : FrameLayout {

    private var recyclerView: RecyclerView? = null
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("StreamHtmlView")

    constructor(context: Context) : super(context) {
    }

    /**
     * Accepts null, and each call replaces any previously attached list.
     */
    fun attachRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

}
