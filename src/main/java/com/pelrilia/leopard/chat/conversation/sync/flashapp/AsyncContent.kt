/*
 * Collects content fragments for one streamed reply, tagged with query, session and scene ids, and
 * keeps them in timestamp order as they arrive. The text is read back through getSyncContent: in
 * delta mode all fragments are joined, otherwise only the newest counts. Each item gives its
 * HtmlItem's content when it has one, or its raw content string when it has none.
 */
package com.pelrilia.leopard.chat.conversation.sync.flashapp

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@Keep
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
class AsyncContent {
    var delta: Boolean = false
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("AsyncContent")
    var list: ArrayList<AsyncContentItem> = ArrayList()
    var queryId: String = ""
    var sessionId: String = ""
    var sceneCode: String = ""
    var artifactStatus: String = ""
    var artifactId: String = ""
    var artifactVersion: String = ""
    var instanceId: String = ""

    /**
     * Re-sorts after every insert so fragments that arrive out of order still join correctly; the
     * sort is stable, so equal timestamps keep their arrival order.
     */
    fun addItem(item: AsyncContentItem) {
        list.add(item)
        if (list.size > 1) {
            list.sortBy { it.timestamp }
        }
    }

    fun getContent(item: AsyncContentItem?): String {
        if (item == null) {
            logger.error("getContent item is null")
            return ""
        }
        val content1 = item.item
        if (content1 == null) {
            logger.error("getContent now htmlItem is null return content")
            return item.content
        }
        // An item that is set but is not an HtmlItem gives an empty string, which delta mode then
        // drops.
        val htmlItem = (content1 as? HtmlItem)?.content ?: ""
        return htmlItem
    }

    /**
     * JvmName gives this getter a JVM name that does not clash with the getSyncContent function
     * below.
     */
    val syncContent: String @JvmName("syncContent") get() = getSyncContent()
    fun getSyncContent(): String {
        // In delta mode items are fragments: empty ones are dropped and the rest joined in timestamp
        // order, e.g. "Hel", "", "lo" gives "Hello". Otherwise only the latest item counts.
        val result = if (delta) {
            val list1 = list
            list1.mapNotNull { getContent(it).ifEmpty { null } }.joinToString("")
        } else {
            // After the sort in addItem the last element has the greatest timestamp, e.g.
            // timestamps 5, 9, 7 leave the item stamped 9 last.
            val it = list.lastOrNull()
            if (it == null) {
                logger.error("getSyncContent lastItem is null")
                return ""
            }
            val item = it.item
            if (item == null) {
                logger.error("getSyncContent htmlItem is null | return content")
                return it.content
            }
            val htmlItem = (item as? HtmlItem)?.content ?: ""
            htmlItem
        }
        return result
    }

    /**
     * Evaluates getSyncContent, so it can also log that method's null-item errors.
     */
    fun loggerContent() {
        logger.info(
            "getAsyncContent list size=${list.size}, delta=$delta, queryId='$queryId', sessionId='$sessionId', sceneCode='$sceneCode', getSyncContent='${getSyncContent()}'"
        )
    }

    /**
     * Leaves out the content itself and the artifact id, version and instance id.
     */
    override fun toString(): String {
        return "AsyncContent(list size=${list.size}, delta=$delta, queryId='$queryId', sessionId='$sessionId', sceneCode='$sceneCode', artifactStatus='$artifactStatus')"
    }
}
