/*
 * Binds a title-info list item into a card showing a name, filtered tag chips, foreign-name and
 * alias rows, a reference-aware description, an image strip and an optional embedded property
 * panel, and can play a one-time staggered entrance animation. The adapter calls
 * onCreateViewHolder to inflate the card and cache its child views in ViewHolder, then
 * onBindViewHolder fills each section and hides the empty ones. Binding works out whether images
 * and properties are present and passes both flags to startCombinedAnimation, which slides and
 * fades the sections in one after another. Once the description text is in its view, it is also
 * written to LensDetailManager.descContent, which is state held outside this class.
 */
package com.pelrilia.leopard.lensdetail.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.stream.StreamOutputTextView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.constant.LensDetailCategoryConstants
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoMuscleItem
import com.pelrilia.leopard.lensdetail.listitem.TitleInfoItem
import com.pelrilia.leopard.lensdetail.model.BizContentReference
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.SpanUtil
import com.pelrilia.leopard.lensdetail.util.SyncUtils
import com.pelrilia.leopard.lensdetail.util.loadUrl
import com.pelrilia.leopard.lensdetail.view.MultiImageView
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class TitleInfoViewDelegate :
    ItemViewDelegate<TitleInfoItem, TitleInfoViewDelegate.ViewHolder> {

    /**
     * Logger tagged with the delegate's name; each bind logs the whole item as JSON.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("TitleInfoViewDelegate")

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
    )
    /**
     * Looks up every child view once when the holder is built, so binding only sets content and
     * visibility on these references.
     */
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val tvSynopsis: TextView = view.findViewById(R.id.tv_title_info_synopsis)
        val tvTitle: TextView = view.findViewById(R.id.title_info_tvTitle)
        val llWineTag: LinearLayout = view.findViewById(R.id.ll_title_info_wine_tag)
        val llNickname: LinearLayout = view.findViewById(R.id.ll_title_info_nickname)
        val textView: StreamOutputTextView = view.findViewById(R.id.expandable_text)
        val imageList: MultiImageView = view.findViewById(R.id.title_info_images)
        val propertiesLayout: FrameLayout = view.findViewById(R.id.fl_title_info_property)
        val llTitle: LinearLayout = view.findViewById(R.id.ll_title_info_title)
        val llContent: FrameLayout = view.findViewById(R.id.fl_title_info_desc)
    }

    /**
     * Kept on the delegate, not on the holder or the item, so after any bind starts the animation,
     * later binds of any item through this delegate skip it.
     */
    private var isShowedAnimation= false
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MultiTypeAdapter.ViewHolder {
        logger.error("onCreateViewHolder:")
        // attachToRoot is false because the adapter attaches the returned view itself; passing the
        // parent still lets the layout's root params resolve against it.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_title_info, parent, false))
    }

    /**
     * Staggers the entrance: the title slides in from the left while fading in over 0–500 ms, the
     * description drops in from 400 ms, and images or properties follow at 600 ms, with properties
     * moved to 800 ms when both exist. Sections that appear later are first made INVISIBLE, so
     * they keep their layout space and the card does not reflow when they are revealed.
     */
    fun startCombinedAnimation(viewHolder: ViewHolder, hasImage: Boolean, hasProperties: Boolean) {
        // 临时禁用父容器的clipChildren/clipToPadding
        val parent = viewHolder.itemView.parent as? ViewGroup
        // The title starts half its own width to the left of its place, so the parent and
        // grandparent must not clip children or padding, or the offset part would be cut off
        // during the slide.
        parent?.let {
            it.clipChildren = false
            it.clipToPadding = false
            (it.parent as? ViewGroup)?.apply {
                clipChildren = false
                clipToPadding = false
            }
        }
        // INVISIBLE rather than GONE: each section stays measured and is switched back to VISIBLE
        // right before its own animation starts.
        viewHolder.llContent.visibility = View.INVISIBLE
        if (hasImage) {
            viewHolder.imageList.visibility = View.INVISIBLE
        }
        if (hasProperties) {
            viewHolder.propertiesLayout.visibility = View.INVISIBLE
        }
        // 创建平移动画：从左向右
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, -0.5f, // X方向起始位置（向左偏移自身宽度的一半）
            Animation.RELATIVE_TO_SELF, 0.0f,   // X方向结束位置（移动到原位置）
            Animation.RELATIVE_TO_SELF, 0.0f,   // Y方向起始位置（不变）
            Animation.RELATIVE_TO_SELF, 0.0f    // Y方向结束位置（不变）
        )
        translateAnimation.duration = 500
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
            }

            // Restores clipping when the title slide ends at about 500 ms. It sets both flags to
            // true instead of to their earlier values, and it reads the parent again at that
            // moment rather than reusing the one captured above.
            override fun onAnimationEnd(animation: Animation) {
                val parent = viewHolder.itemView.parent as? ViewGroup
                parent?.let {
                    it.clipChildren = true
                    it.clipToPadding = true
                    (it.parent as? ViewGroup)?.apply {
                        clipChildren = true
                        clipToPadding = true
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        // 创建透明度动画：从透明到不透明
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.interpolator = AccelerateInterpolator()
        alphaAnimation.duration = 500
        // 组合动画
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        // Both parts of the set run together over 500 ms, so the title reaches full opacity as it
        // settles into place.
        viewHolder.llTitle.startAnimation(animationSet)

        // Posted on the item view so the description starts 400 ms after the title, overlapping
        // its last 100 ms; the -0.1 Y start means it comes down from a tenth of its own height
        // above.
        viewHolder.itemView.postDelayed({
            // 创建平移动画：从上向下
            val translateAnimation2 = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, // X方向起始位置（不变）
                Animation.RELATIVE_TO_SELF, 0f,   // X方向结束位置（不变）
                Animation.RELATIVE_TO_SELF, -0.1f,   // Y方向起始位置（略向上偏移）
                Animation.RELATIVE_TO_SELF, 0.0f    // Y方向结束位置（移动到原位置）
            )
            translateAnimation2.duration = 500
            // 创建透明度动画：从透明到不透明
            val alphaAnimation2 = AlphaAnimation(0.0f, 1.0f)
            alphaAnimation2.interpolator = AccelerateInterpolator()
            alphaAnimation2.duration = 500
            // 组合动画
            val animationSet2 = AnimationSet(true)
            animationSet2.addAnimation(translateAnimation2)
            animationSet2.addAnimation(alphaAnimation2)
            viewHolder.llContent.visibility = View.VISIBLE
            viewHolder.llContent.startAnimation(animationSet2)
        }, 400)

        // Picks the third step by what exists: with images it animates the image strip at 600 ms,
        // otherwise the property panel takes that slot; with neither, nothing more is posted.
        if (hasImage || hasProperties) {
            viewHolder.itemView.postDelayed({
                // 创建平移动画：从上向下
                val translateAnimation2 = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, // X方向起始位置（不变）
                    Animation.RELATIVE_TO_SELF, 0f,   // X方向结束位置（不变）
                    Animation.RELATIVE_TO_SELF, -0.1f,   // Y方向起始位置（略向上偏移）
                    Animation.RELATIVE_TO_SELF, 0.0f    // Y方向结束位置（移动到原位置）
                )
                translateAnimation2.duration = 500
                // 创建透明度动画：从透明到不透明
                val alphaAnimation2 = AlphaAnimation(0.0f, 1.0f)
                alphaAnimation2.interpolator = AccelerateInterpolator()
                alphaAnimation2.duration = 500
                // 组合动画
                val animationSet2 = AnimationSet(true)
                animationSet2.addAnimation(translateAnimation2)
                animationSet2.addAnimation(alphaAnimation2)
                if (hasImage) {
                    viewHolder.imageList.visibility = View.VISIBLE
                    viewHolder.imageList.startAnimation(animationSet2)
                } else {
                    viewHolder.propertiesLayout.visibility = View.VISIBLE
                    viewHolder.propertiesLayout.startAnimation(animationSet2)
                }
            }, 600)
            // Only when both exist do the properties wait for this 800 ms step. For example,
            // images start at 600 ms and properties at 800 ms, each running 500 ms, so the
            // sequence ends at 1300 ms.
            if (hasImage && hasProperties) {
                viewHolder.itemView.postDelayed({
                    // 创建平移动画：从上向下
                    val translateAnimation2 = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, // X方向起始位置（不变）
                        Animation.RELATIVE_TO_SELF, 0f,   // X方向结束位置（不变）
                        Animation.RELATIVE_TO_SELF, -0.1f,   // Y方向起始位置（略向上偏移）
                        Animation.RELATIVE_TO_SELF, 0.0f    // Y方向结束位置（移动到原位置）
                    )
                    translateAnimation2.duration = 500
                    // 创建透明度动画：从透明到不透明
                    val alphaAnimation2 = AlphaAnimation(0.0f, 1.0f)
                    alphaAnimation2.interpolator = AccelerateInterpolator()
                    alphaAnimation2.duration = 500
                    // 组合动画
                    val animationSet2 = AnimationSet(true)
                    animationSet2.addAnimation(translateAnimation2)
                    animationSet2.addAnimation(alphaAnimation2)
                    viewHolder.propertiesLayout.visibility = View.VISIBLE
                    viewHolder.propertiesLayout.startAnimation(animationSet2)
                }, 800)
            }
            
        }
    }

    /**
     * Fills each section from data.encyclopediaResult in order, hiding any section whose source is
     * empty, and collects hasImage and hasProperties for the animation. Containers that receive
     * inflated children are cleared first, because a recycled holder still holds the rows from its
     * previous item.
     */
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: TitleInfoItem,
        i: Int,
        payloads: List<Any>?
    ) {
        logger.info("onBindViewHolder:" + com.alibaba.fastjson.JSON.toJSONString(data))
        // Hidden by default and shown again only in the description branch, so it never appears
        // without a description.
        viewHolder.tvSynopsis.visibility = View.GONE
        // 标题
        val encyclopediaResult = data.encyclopediaResult
        // TextUtils.isEmpty treats null and empty the same way, so a missing name hides the title
        // view.
        if (TextUtils.isEmpty(encyclopediaResult?.name)) {
            viewHolder.tvTitle.visibility = View.GONE
        } else {
            viewHolder.tvTitle.text = encyclopediaResult?.name
            viewHolder.tvTitle.visibility = View.VISIBLE
        }
        // wine tag
        viewHolder.llWineTag.removeAllViews()
        if (encyclopediaResult.generalKnowledgeList.isNullOrEmpty()) {
            viewHolder.llWineTag.visibility = View.GONE
        } else {
            // Tags whose content is null or empty are dropped; if every tag is dropped, the row is
            // hidden even though the source list was non-empty.
            val list = encyclopediaResult.generalKnowledgeList
                .filter { !it.content.isNullOrEmpty() }
            if (list.isNotEmpty()) {
                viewHolder.llWineTag.visibility = View.VISIBLE
            } else {
                viewHolder.llWineTag.visibility = View.GONE
            }
            list.forEachIndexed { index, item ->
                val inflate = LayoutInflater.from(viewHolder.itemView.context).inflate(
                    R.layout.biz_item_title_info_item_wine_tag,
                    null,
                    false
                )
                val iv = inflate.findViewById<ImageView>(R.id.iv_title_info_item_wine_tag)
                val tv = inflate.findViewById<TextView>(R.id.tv_title_info_item_wine_tag)
                // A tag without an icon keeps only its text, and the icon view is hidden rather
                // than left blank.
                if (!item.icon.isNullOrEmpty()) {
                    iv.loadUrl(item.icon)
                } else {
                    iv.visibility = View.GONE
                }
                tv.text = item.content
                val layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Only the gaps between chips get a margin: for three tags the left margins are 0,
                // 4 dp and 4 dp.
                if (index == 0) {
                    layoutParams.leftMargin = 0
                } else {
                    layoutParams.leftMargin = 4.dp2px()
                }
                viewHolder.llWineTag.addView(inflate, layoutParams)
            }
        }

        // nickname
        viewHolder.llNickname.removeAllViews()
        if (!encyclopediaResult.enName.isNullOrEmpty()) {
            val inflate = LayoutInflater.from(viewHolder.itemView.context).inflate(
                R.layout.biz_item_title_info_item_nickname,
                null,
                false
            )
            val tv = inflate.findViewById<TextView>(R.id.tv_title_info_item_nickname)
            // The prefix is four characters, so the color and bold spans cover indexes 4 to 4 +
            // enName.length, which is exactly the name; for a five-letter name that is 4 to 9.
            tv.text = SpanUtil.toBoldSpan(
                SpanUtil.toColorSpan(
                    "外文名・" + encyclopediaResult.enName,
                    4,
                    4 + encyclopediaResult.enName.length,
                    ColorToken.COLOR_TEXT_PRIMARY.color
                ),
                4, 4 + encyclopediaResult.enName.length
            )
            val layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            viewHolder.llNickname.addView(inflate, layoutParams)
        }
        // Uses the same row layout as above and is added after the foreign name, so aliases come
        // second; this prefix is three characters, hence the spans run from 3 to 3 + alias.length.
        if (!encyclopediaResult.alias.isNullOrEmpty()) {
            val inflate = LayoutInflater.from(viewHolder.itemView.context).inflate(
                R.layout.biz_item_title_info_item_nickname,
                null,
                false
            )
            val tv = inflate.findViewById<TextView>(R.id.tv_title_info_item_nickname)
            tv.text = SpanUtil.toBoldSpan(
                SpanUtil.toColorSpan(
                    "别名・" + encyclopediaResult.alias,
                    3,
                    3 + encyclopediaResult.alias.length,
                    ColorToken.COLOR_TEXT_PRIMARY.color
                ),
                3, 3 + encyclopediaResult.alias.length
            )
            val layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            viewHolder.llNickname.addView(inflate, layoutParams)
        }

        // The container hides itself when neither row was added.
        if (viewHolder.llNickname.childCount == 0) {
            viewHolder.llNickname.visibility = View.GONE
        } else {
            viewHolder.llNickname.visibility = View.VISIBLE
        }

        // 描述
        if (TextUtils.isEmpty(encyclopediaResult?.desc)) {
            viewHolder.textView.visibility = View.GONE
        } else {
            // refList is a JSON string that is parsed into BizContentReference objects only when
            // it is non-empty; otherwise null is passed and the text is converted without
            // references.
            val refList = if (TextUtils.isEmpty(encyclopediaResult?.refList)) {
                null
            } else {
                JSON.parseArray(encyclopediaResult?.refList, BizContentReference::class.java)
            }
            val chatTextListItem = SyncUtils.convert2ChatTextListItem(
                encyclopediaResult?.desc ?: "",
                TitleInfoViewDelegate::class.java.name,
                refList
            )
            // Forces nine spaces at the start of the first statement. An existing leading tag gets
            // the spaces after it, so "<statement>abc</statement>" becomes "<statement>" + nine
            // spaces + "abc</statement>"; otherwise the whole content is wrapped, so "abc" becomes
            // the same result.
            chatTextListItem.content = if (chatTextListItem.content.startsWith("<statement>")) {
                chatTextListItem.content.replaceFirst("<statement>", "<statement>" + " ".repeat(9))
            } else {
                "<statement>" + " ".repeat(9) + chatTextListItem.content + "</statement>"
            }
            viewHolder.textView.setTextWithRef(
                chatTextListItem, false, false
            )
            viewHolder.textView.hideFadeMask()
            viewHolder.textView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
            viewHolder.textView.visibility = View.VISIBLE
            val textView = viewHolder.textView
            // Posted so the text is read only after the work the setters above queued on the view
            // has run, and that displayed string is stored in LensDetailManager.descContent for
            // other code to read.
            textView.post(Runnable {
                LensDetailManager.descContent = textView.text.toString()
                logger.error("content: " + LensDetailManager.descContent)
            })
            viewHolder.tvSynopsis.visibility = View.VISIBLE
        }

        // 图片
        var hasImage = false
        if (ListUtil.isEmpty(encyclopediaResult?.picInfos)) {
            viewHolder.imageList.visibility = View.GONE
        } else {
            // The non-null assertion relies on the emptiness check above having ruled out null.
            viewHolder.imageList.bindData(encyclopediaResult?.picInfos!!)
            viewHolder.imageList.visibility = View.VISIBLE
            hasImage = true
        }

        // 性状
        var hasProperties = false
        // Properties appear only for the merge category mode with a non-empty props list; every
        // other mode hides the panel.
        val categoryMode = LensDetailManager.getCategoryMode(encyclopediaResult?.category)
        if (LensDetailCategoryConstants.CATEGORY_MERGE == categoryMode) {
            if (!ListUtil.isEmpty(encyclopediaResult.props)) {
                // Reuses ParamInfoMuscleViewDelegate to build and bind its card inside
                // propertiesLayout instead of as a separate list row. The cast below requires the
                // created card to already carry margin layout params, and its bottom margin is
                // zeroed inside this panel.
                val delegate = ParamInfoMuscleViewDelegate()
                val holder =
                    delegate.onCreateViewHolder(viewHolder.propertiesLayout, 0) as ParamInfoMuscleViewDelegate.ViewHolder
                val item = ParamInfoMuscleItem().apply { list = encyclopediaResult.props }
                delegate.onBindViewHolder(holder, item, 0, null)
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
                // Old children are removed first, so rebinding a recycled holder does not stack a
                // second panel.
                viewHolder.propertiesLayout.removeAllViews()
                viewHolder.propertiesLayout.addView(holder.itemView)
                viewHolder.propertiesLayout.visibility = View.VISIBLE
                hasProperties = true
            } else {
                viewHolder.propertiesLayout.visibility = View.GONE
            }
        } else {
            viewHolder.propertiesLayout.visibility = View.GONE
        }

        // Runs only when the item asks for it and this delegate has not animated yet; the flag is
        // set before starting, so a rebind while the animation is running does not restart it.
        if(data.needShowAnimaiton && !isShowedAnimation){
            isShowedAnimation = true
            startCombinedAnimation(viewHolder, hasImage, hasProperties)
        }
    }

}
