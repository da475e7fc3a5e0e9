/*
 * Shows a post collection header with a rounded cover image, a title and an optional sub title,
 * and offers it to other components through PostCollectionHeaderService. onViewCreated finds the
 * views, sets up the cover clipping and hides the header. bindHeader then fills in the data and
 * shows the header, and hideHeader hides it again. The view fields are set only in onViewCreated,
 * so a bindHeader call before then skips the cover and text.
 */
package com.pelrilia.leopard.flashApp.search

import android.graphics.Outline
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import kotlin.reflect.KClass

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
class PostCollectionHeaderComponent : UIComponent(), PostCollectionHeaderService {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("PostCollectionHeaderComponent")

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null

    override fun bindHeader(coverUrl: String, title: String, subTitle: String) {
        logger.debug("bindHeader, title=$title")
        view?.visibility = View.VISIBLE
        titleView?.text = title
        subTitleView?.apply {
            text = subTitle
            // An empty sub title is removed from the layout with GONE rather than left as a blank
            // line.
            visibility = if (subTitle.isEmpty()) View.GONE else View.VISIBLE
        }
        loadCover(coverUrl)
        // A sub title spanning two or more lines gets a small extra bottom margin on its container,
        // measured once the new text has been laid out
        subTitleView?.post {
            val subTitleLineCount = subTitleView?.lineCount ?: 0
            (subTitleView?.parent as? ViewGroup)?.let { parent ->
                val layoutParams = parent.layoutParams as? ViewGroup.MarginLayoutParams
                // A sub title wrapping to 3 lines sets the margin to 2 dp in pixels. A single line
                // resets it to 0, so a rebound header does not keep an old margin.
                layoutParams?.bottomMargin = if (subTitleLineCount >= 2) {
                    dp2px(2)
                } else {
                    0
                }
            }
            // The margin change only takes effect after a new layout pass, so the parent is asked
            // to lay out again.
            subTitleView?.parent?.requestLayout()
        }
    }

    override fun hideHeader() {
        logger.debug("hideHeader")

        // INVISIBLE keeps the header's space in the layout, unlike GONE.
        view?.visibility = View.INVISIBLE
    }

    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(
            PostCollectionHeaderService::class
        )
    }

    fun loadCover(coverUrl: String) {
        val imageView = coverView
        if (imageView == null) {
            logger.warn("loadCover, ivCover is null, view not ready yet")
            return
        }

        // The default cover is fetched on each call and used both for an empty URL and as the
        // placeholder passed to the loader.
        val defaultDrawable = ContextCompat.getDrawable(
            imageView.context, R.drawable.icon_post_collection_header_cover_default
        )
        if (coverUrl.isEmpty()) {
            logger.warn("loadCover, coverUrl is empty")
            imageView.setImageDrawable(defaultDrawable)
            return
        }

        ImageUtils.loadImage(coverUrl, defaultDrawable, imageView)
    }

    fun setupCoverOutline() {
        val cover = coverView ?: return
        val radius = dp2px(10f)
        // The outline is recomputed from the view's current size, so the 10 dp corners follow any
        // resize.
        cover.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        cover.clipToOutline = true
    }

    override fun layoutResource(): Int {
        return R.layout.biz_cmp_post_collection_header
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        coverView = view.findViewById(R.id.iv_collection_cover)
        setupCoverOutline()
        titleView = view.findViewById(R.id.tv_collection_title)
        subTitleView = view.findViewById(R.id.tv_collection_sub_title)

        // Starts hidden so an empty header is not seen before bindHeader supplies data.
        view.visibility = View.INVISIBLE
    }

    companion object

}
