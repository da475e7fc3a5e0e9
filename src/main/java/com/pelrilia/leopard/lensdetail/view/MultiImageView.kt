/*
 * Lays out picture thumbnails, either as one horizontal row or, when more are shown than fit in a
 * row, as a vertical stack of horizontal rows. bindData stores the list, clears old children and
 * picks the arrangement. addImageView then builds one rounded, square, center-cropped thumbnail
 * per index and appends it to the given row. Clicking a thumbnail collects the leading pictures of
 * the stored list and passes them, the clicked index and the clicked view to the preview screen.
 */
package com.pelrilia.leopard.lensdetail.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.PicInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.constant.ComponentConstants
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.extension.screenWidth
import com.pelrilia.leopard.lensdetail.ui.ImageListPreViewActivity
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.lensdetail.util.loadUrl
import com.pelrilia.leopard.lensdetail.util.singleClick
import com.pelrilia.leopard.lensdetail.widget.RoundImageView
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.math.min

class MultiImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MultiImageView")

    private var DEFAULT_MAX_COUNT = 3//默认展示3个

    private var DEFAULT_COLUMN = 3
    /**
     * Square side length in pixels, fixed at construction: a third of the screen width after
     * removing 20dp and a horizontal margin on each side. For example, if 960 px remain, each
     * thumbnail is 320 px.
     */
    private var IMAGE_SIZE =  (screenWidth() - dp2px(20) -  ComponentConstants.LIST_MARGIN_HORIZONTAL * 2) / 3

    /**
     * Gap applied as a left margin before every thumbnail except the first of each row.
     */
    private var interval: Int = dp(8)
    private var imageUrls: List<PicInfo> = listOf()

    fun bindData(urls: List<PicInfo>) {
        bindData(urls, DEFAULT_COLUMN, DEFAULT_MAX_COUNT)
    }

    fun bindData(urls: List<PicInfo>, column: Int, maxCount: Int) {
        this.imageUrls = urls
        // An empty list clears the previous images before returning.
        removeAllViews()
        if (ListUtil.isEmpty(urls)) {
            logger.error("bindData fail, urls is empty")
            return
        }
        // maxCount caps how many pictures are shown. A column count smaller than the shown count
        // switches to a grid of rows.
        val realCount = min(maxCount, urls.size)
        if (realCount > column) {
            orientation = VERTICAL
            var lineLayout: LinearLayout? = null
            for (i in 0 until realCount) {
                // A new row starts at every multiple of column. For example, column 2 with 5 shown
                // gives rows starting at indexes 0, 2 and 4, and the last row holds one image.
                if (i % column == 0) {
                    lineLayout = LinearLayout(
                        context
                    )
                    lineLayout.layoutParams =
                        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    lineLayout.orientation = HORIZONTAL
                    addImageView(i, lineLayout, true)
                    addView(lineLayout)
                } else {
                    if (lineLayout != null) {
                        addImageView(i, lineLayout, false)
                    }
                }
            }
        } else {
            orientation = HORIZONTAL
            layoutParams as MarginLayoutParams
            for (i in 0 until realCount) {
                // Everything fits in one row, so this view itself is the row and only index 0 gets
                // no left margin.
                addImageView(i, this, i == 0)
            }
        }
    }

    fun addImageView(position: Int, layout: LinearLayout, first: Boolean) {

        // Indexes imageUrls, which both bindData overloads set, so positions must stay
        // within the list last bound.
        val url = imageUrls[position].picUrl
        if (TextUtils.isEmpty(url) || context == null) {
            logger.error("generateImageView fail,url is null = ${TextUtils.isEmpty(url)} context is null = ${context == null}")
            return
        }
        val imageView = RoundImageView(context)
        imageView.setCornerRadius(dp(10).toFloat())
        imageView.setBackgroundResource(R.drawable.bg_title_pic)
        val params = LayoutParams(
            IMAGE_SIZE,
            IMAGE_SIZE
        )
        params.leftMargin = if (first) 0 else interval

        imageView.layoutParams = params

        imageView.scaleType= ImageView.ScaleType.CENTER_CROP
        imageView.loadUrl(url)
        // This index-based name equals the transitionName given to the same index in the preview
        // list, which ties each preview entry to its thumbnail.
        imageView.transitionName = "imageView_$position"
        imageView.singleClick{

            logger.info("click image open preview images page")
            val previewList = arrayListOf<ImageListPreViewActivity.PreImageInfo>()
            // The preview covers at most the first three stored pictures, whatever maxCount is.
            // Every entry takes the clicked view's size, since all thumbnails share IMAGE_SIZE.
            for (i in 0 until minOf(imageUrls.size, 3)) {
                val item = ImageListPreViewActivity.PreImageInfo().apply {
                    imageUrl = imageUrls[i].picUrl
                    sourceUrl = imageUrls[i].sourceUrl
                    transitionName = "imageView_$i"
                    sourceWidth = imageView.width
                    sourceHeight = imageView.height
                }
                previewList.add(item)
            }
            ImageListPreViewActivity.previewPhoto(previewList, position, imageView.context, "imageView_$position", imageView)
        }

        layout.addView(imageView)
    }

}
