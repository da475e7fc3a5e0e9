/*
 * Collects script fragments that arrive asynchronously and splices them into an HTML document
 * string. Fragments come either as AsyncContent map values or as ChatContentVOPB list items. Each
 * builder drops empty entries and any entry that isValidClosingScript rejects, then joins the rest
 * with no separator. mergeScriptsIntoDocument inserts that joined text just before the first
 * closing body tag, or failing that the first closing html tag, and reports through
 * MergeDocumentResult whether anything was inserted. No state is kept between calls beyond the two
 * tagged loggers.
 */
package com.pelrilia.leopard.utils

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.sync.flashapp.AsyncContent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object HtmlUtils {
    private val visualLogger = ServiceLoader.findGlobalService(VisualLogger::class).tag("HtmlUtils")
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("HtmlUtils")

    /**
     * Holds the resulting document, the joined scripts that were attempted, and whether the
     * document changed; the scripts are returned even when nothing was inserted.
     */
    data class MergeDocumentResult(
        val document: String,
        val mergedScripts: String,
        val success: Boolean
    )

    /**
     * 构造app的sub doc 脚本
     */
    fun buildFlashAppScripts(queryId: String, fragment: HashMap<String, AsyncContent>): String {
        val subDocBuilder = StringBuilder()

        // Output order follows HashMap iteration order, which is unspecified, so the fragment keys
        // do not decide where each script lands.
        fragment.values.forEach { content ->
            val subDoc = content.syncContent
            if(TextUtils.isEmpty(subDoc)){
                visualLogger.scene("WEBVIEW").queryId(queryId).info("sub doc is empty")
                return@forEach
            }
            // Runs only for non-empty entries and before the script-shape check, so entries that
            // are rejected next still reach this call.
            content.loggerContent()
            if (!isValidClosingScript(subDoc)) {
                visualLogger.scene("WEBVIEW").queryId(queryId).info("only support closing script $subDoc")
                return@forEach
            }

            // Appended verbatim with no separator, so the result is a run of adjacent script
            // elements.
            subDocBuilder.append(subDoc)
            visualLogger.scene("WEBVIEW").queryId(queryId).info("subDoc merged")
        }

        return subDocBuilder.toString()
    }

    /**
     * 构造网关的sub doc脚本
     */
    fun buildAsyncRequestScripts(queryId: String, fragment: ArrayList<ChatContentVOPB>, logPrefix: String): String {
        val subDocBuilder = StringBuilder()

        // Unlike the map variant, list order is kept, so gateway fragments are joined in the order
        // they were received.
        fragment.forEach { content ->
            val subDoc = content.content
            if(TextUtils.isEmpty(subDoc)){
                visualLogger.scene("WEBVIEW").queryId(queryId).info("$logPrefix sub doc is empty")
                return@forEach
            }
            if (!isValidClosingScript(subDoc)) {
                visualLogger.scene("WEBVIEW").queryId(queryId)
                    .info("$logPrefix only support closing script ${content.content}")
                return@forEach
            }

            subDocBuilder.append(content.content)
            visualLogger.scene("WEBVIEW").queryId(queryId).info("$logPrefix subDoc merged")
        }

        return subDocBuilder.toString()
    }

    /**
     * Leading text is not trimmed but trailing whitespace is: '<SCRIPT>a</script>' followed by a
     * newline passes, while ' <script>a</script>' with a leading space fails.
     */
    fun isValidClosingScript(content: String): Boolean {
        return content.startsWith("<script", ignoreCase = true) &&
                content.trimEnd().endsWith("</script>", ignoreCase = true)
    }

    /**
     * 此时的fragment 脚本是flash app 协议返回的一段完整script
     */
    fun mergeDocument(
        queryId: String,
        originDoc: String,
        fragment: HashMap<String, AsyncContent>
    ): String {
        // Returns only the document, so callers lose the success flag and get the original
        // document back on any failure.
        return mergeDocumentWithResult(queryId, originDoc, fragment).document
    }

    fun mergeDocumentWithResult(
        queryId: String,
        originDoc: String,
        fragment: HashMap<String, AsyncContent>
    ): MergeDocumentResult {
        val subDocContent = buildFlashAppScripts(queryId, fragment)
        return mergeScriptsIntoDocument(queryId, originDoc, subDocContent, "mergeDocument")
    }


    // 给网关使用的话，此时返回的脚本是一个分片信息，使用的时候需要将多个分片合并成一个完整的脚本
    // 只要以 <script 开头、以 </script> 结尾都支持
    fun mergeAsyncDocument(queryId: String, originDoc: String, fragment: ArrayList<ChatContentVOPB>): String {
        visualLogger.scene("WEBVIEW").queryId(queryId).info("mergeAsyncDocument start")

        val subDocContent = buildAsyncRequestScripts(queryId, fragment, "mergeAsyncDocument")
        return mergeScriptsIntoDocument(queryId, originDoc, subDocContent, "mergeAsyncDocument").document
    }

    fun getAsyncDocument(queryId: String, fragment: ArrayList<ChatContentVOPB>): String {
        visualLogger.scene("WEBVIEW").queryId(queryId).info("getAsyncDocument start")

        // Returns the joined scripts without inserting them into any document.
        return buildAsyncRequestScripts(queryId, fragment, "getAsyncDocument")
    }

    fun mergeScriptsIntoDocument(
        queryId: String,
        originDoc: String,
        subDocContent: String,
        logPrefix: String
    ): MergeDocumentResult {
        // If either input is empty, the merge ends here with success false and the document
        // unchanged.
        if (originDoc.isEmpty()) {
            logger.info("$logPrefix empty origin doc, queryId=$queryId")
            return MergeDocumentResult(originDoc, subDocContent, false)
        }

        if (subDocContent.isEmpty()) {
            logger.info("$logPrefix empty sub doc, queryId=$queryId")
            return MergeDocumentResult(originDoc, subDocContent, false)
        }

        val bodyCloseRegex = """</body>""".toRegex(RegexOption.IGNORE_CASE)
        // find returns the earliest case-insensitive match, so in a document with several closing
        // body tags the scripts go before the first one.
        val bodyCloseMatch = bodyCloseRegex.find(originDoc)

        if (bodyCloseMatch != null) {
            visualLogger.scene("WEBVIEW").queryId(queryId).info("$logPrefix merge sub doc to main doc")
            // Replacing an empty range inserts without removing anything: for '<body>hi</body>'
            // and '<script>a</script>' the result is '<body>hi<script>a</script></body>'.
            val mergedDocument = originDoc.replaceRange(
                bodyCloseMatch.range.first,
                bodyCloseMatch.range.first,
                subDocContent
            )
            // subDocContent is non-empty at this point, so the insertion always lengthens the
            // document and this comparison yields true.
            return MergeDocumentResult(mergedDocument, subDocContent, mergedDocument != originDoc)
        }

        // Fallback for documents that have no closing body tag.
        val htmlCloseRegex = """</html>""".toRegex(RegexOption.IGNORE_CASE)
        val htmlCloseMatch = htmlCloseRegex.find(originDoc)
        if (htmlCloseMatch != null) {
            visualLogger.scene("WEBVIEW").queryId(queryId).info("$logPrefix merge sub doc before html close")
            val mergedDocument = originDoc.replaceRange(
                htmlCloseMatch.range.first,
                htmlCloseMatch.range.first,
                subDocContent
            )
            return MergeDocumentResult(mergedDocument, subDocContent, mergedDocument != originDoc)
        }

        // Neither tag was found, so the document is returned untouched with success false.
        visualLogger.scene("WEBVIEW").queryId(queryId).info("$logPrefix no body/html close tag")
        return MergeDocumentResult(originDoc, subDocContent, false)
    }


}
