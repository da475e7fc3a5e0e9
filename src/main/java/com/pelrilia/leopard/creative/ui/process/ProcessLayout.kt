/*
 * Hosts a circle indicator and a text indicator, inflated from one layout, and drives them as a
 * pair. They are kept as Progress in processList, so each call is forwarded to both in insertion
 * order, circle first. start makes this container visible and then forwards the same time values
 * to each child. complete is forwarded only while the container is visible, and stop is always
 * forwarded.
 */
package com.pelrilia.leopard.creative.ui.process

import android.content.Context
import android.support.annotation.Keep
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@Keep
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class ProcessLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ProcessLayout")

    private val processList = ArrayList<Progress>()

    init {
        // With attachToRoot true, the layout's children become children of this LinearLayout, so
        // the findViewById lookups below can find both ids.
        LayoutInflater.from(context).inflate(R.layout.biz_creative_process_view, this, true)
        val cpv = findViewById<CircleProgressView>(R.id.view_creative_process)
        val tpv = findViewById<TextProgressView>(R.id.view_creative_text)
        processList.add(cpv)
        processList.add(tpv)
    }

    fun complete() {
        // A hidden or gone container turns complete into a logged no-op, and neither child
        // animation runs.
        if (visibility != View.VISIBLE) {
            logger.info("visibility is not visible, can not complete")
            return
        }
        processList.forEach { it.complete() }
    }

    fun start(now: Int, during: Int, uniqueTag: String) {
        visibility = View.VISIBLE
        processList.forEach { it.start(now, during, uniqueTag) }
    }

    fun stop() {
        processList.forEach { it.stop() }
    }
}
