package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.FlashAppItemConvert
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.render.WebContentsView
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

/**
 * Body of the post detail page: the post's flash app, rendered in a WebContentsView from the
 * template data, and the reply actions of its comment area (send a reply, load more replies).
 * Artifact ids arriving before the template only fill an empty item, like the title and menu do.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostContentComponent : UIComponent(), PostContentComponentService {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PostContentComponent")
    private var contentsView: WebContentsView? = null
    private var flashAppItem: FlashAppItem? = null
    private var contentId = ""

    override fun defineServices(): Array<KClass<out ComponentService>?>? = arrayOf(PostContentComponentService::class)

    override fun onCreateView(parent: View): View {
        val view = WebContentsView(parent.context, TAG)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentsView = view
        return view
    }

    override fun renderTemplate(templateDataString: String, contentId: String) {
        this.contentId = contentId
        if (templateDataString.isEmpty()) {
            logger.info("renderTemplate skipped, templateData is empty, contentId=$contentId")
            return
        }
        val item = FlashAppItemConvert.fillFromTemplate(templateDataString, FlashAppItem())
        flashAppItem = item
        val view = contentsView ?: return
        view.release()
        view.clearData()
        view.setData(item)
        (view.findLayer(WebViewLayer::class.java) as? WebViewLayer)?.refresh()
        logger.info("renderTemplate, contentId=$contentId")
    }

    override fun openArtifact(contentId: String, contentType: String, artifactId: String, artifactVersion: String, instanceId: String) {
        if (!TextUtils.equals(this.contentId, contentId) || flashAppItem != null) return
        flashAppItem = FlashAppItem().apply {
            tag = instanceId
            url = artifactId
            description = artifactVersion
        }
    }

    override fun findFlashAppItem(contentId: String): FlashAppItem = flashAppItem ?: FlashAppItem()

    override fun replyToComment(replyId: String, userCommentItem: UserCommentItem?, text: String) {
        SquareDataManager.toCommentReply(replyId, userCommentItem?.userId, contentId, text) { success, reply ->
            logger.info("replyToComment, success=$success replyId=$replyId contentId=$contentId reply=${reply != null}")
        }
    }

    override fun loadReplyData(section: UserCommentSection, callback: () -> Unit) {
        val toReplyId = section.sectionKey
        SquareDataManager.querySquareReply(toReplyId, section.replyCursor, contentId, REPLY_PAGE_SIZE, null) { result ->
            if (result != null) {
                section.subReplies.addAll(result.items)
                section.replyCount = result.count
                section.isLoaded = true
            }
            callback()
        }
    }

    companion object {
        private const val TAG = "flashAppPost"
        private const val REPLY_PAGE_SIZE = 10
    }
}
