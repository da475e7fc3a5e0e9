/*
 * Fills one list row from an encyclopedia result: a title, knowledge tags, a description with
 * references, an image strip and an optional embedded properties block. onBindViewHolder fills
 * each section and records whether images and properties ended up visible, then passes those flags
 * to startCombinedAnimation. That method plays a staggered entrance: the title at once, the
 * description at 400 ms, and then images and properties at 600 ms and 800 ms. It runs at most once
 * per delegate instance, because isShowedAnimation is set before it starts and is never cleared.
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
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.stream.StreamOutputTextView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.constant.LensDetailCategoryConstants
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoMuscleItem
import com.pelrilia.leopard.lensdetail.listitem.TitleInfoAnimationItem
import com.pelrilia.leopard.lensdetail.model.BizContentReference
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.SyncUtils
import com.pelrilia.leopard.lensdetail.view.MultiImageView
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

public class TitleInfoAnimationViewDelegate : ItemViewDelegate<TitleInfoAnimationItem, TitleInfoAnimationViewDelegate.ViewHolder> {
    /**
     * Shared by every row this delegate binds, not kept per position; once true, no later bind
     * animates, whether it is a recycled holder or a different item.
     */
    private var isShowedAnimation = false
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("TitleInfoAnimationViewDelegate")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        logger.error("onCreateViewHolder:")
        // attachToRoot is false so the adapter can attach the row itself; the parent only supplies
        // layout params.
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.biz_item_title_info_animation, parent, false)
        return ViewHolder(inflatedView)
    }


    /**
     * Expects onBindViewHolder to have set every section's visibility already, since GONE sections
     * are treated as absent. Each stage is scheduled with postDelayed on itemView, and all delays
     * count from this call.
     */
    fun startCombinedAnimation(viewHolder: ViewHolder, hasImage: Boolean, hasProperties: Boolean) {
        val parentView = viewHolder.itemView.parent as? ViewGroup
        parentView?.let {
            // The title starts half its own width to the left, so clipping is turned off on the
            // parent and grandparent; otherwise the part outside the row's bounds would be cut off
            // during the slide.
            it.clipChildren = false
            it.clipToPadding = false
            val superParent = parentView.parent as? ViewGroup
            superParent?.let {
                superParent.clipChildren = false
                superParent.clipToPadding = false
            }
        }
        // 创建平移动画
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, -0.5f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            // For a title 200 px wide, the slide starts 100 px left of its resting place and ends
            // there after 500 ms.
            duration = 500 // 动画持续时间
        }

        // 创建透明度动画
        val alphaAnimation = AlphaAnimation(0f, 1f).apply {
            interpolator = AccelerateInterpolator()
            duration = 500 // 动画持续时间
        }

        // 创建AnimationSet
        val animationSet = AnimationSet(true).apply {
            addAnimation(translateAnimation)
            addAnimation(alphaAnimation)
        }

        // TitleView（llTitle）先展示动画
        viewHolder.llTitle.startAnimation(animationSet)
        // GONE means the bind found no description. INVISIBLE hides the text but keeps its layout
        // space, so nothing below shifts when it reappears.
        val hasDesc = viewHolder.textView.visibility != View.GONE
        if (hasDesc) {
            viewHolder.textView.visibility = View.INVISIBLE
        }

        //稍后再展示副标题动画、图片和属性
        viewHolder.itemView.postDelayed({
            // Fires 400 ms in, while the 500 ms title animation still has 100 ms left, so the two
            // overlap slightly.
            if (hasDesc) {
                viewHolder.textView.visibility = View.VISIBLE
            }

            // Starts 10% of the view's own height above its place and drops into position. For a
            // 300 px tall description, that is 30 px.
            val subTranslateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -0.1f,
                Animation.RELATIVE_TO_SELF, 0f
            )

            // 创建透明度动画
            val subAlphaAnimation = AlphaAnimation(0f, 1f).apply {
                interpolator = AccelerateInterpolator()
                duration = 500 // 动画持续时间
            }
            subTranslateAnimation.duration = 500

            // Clipping is restored only when this description slide ends, about 900 ms after the
            // call.
            subTranslateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // If the row has no parent by then, for example after being detached, the let
                    // block is skipped and clipping stays off.
                    val parentView = viewHolder.itemView.parent as? ViewGroup
                    parentView?.let {
                        it.clipChildren = true
                        it.clipToPadding = true
                        val superParent = parentView.parent as? ViewGroup
                        superParent?.let {
                            superParent.clipChildren = true
                            superParent.clipToPadding = true
                        }
                    }

                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })

            // 创建AnimationSet
            val subAnimationSet = AnimationSet(true).apply {
                addAnimation(subTranslateAnimation)
                addAnimation(subAlphaAnimation)
            }

            // 副标题展示动画
            viewHolder.textView.startAnimation(subAnimationSet)

        },400)

        // Visible images and properties are hidden right away but keep their space until their
        // timed reveal below.
        if(hasImage){
            viewHolder.imageList.visibility = View.INVISIBLE
        }
        if(hasProperties){
            viewHolder.propertiesLayout.visibility = View.INVISIBLE
        }

        // With neither images nor properties, only the title and description stages are scheduled.
        if(!hasImage && !hasProperties){
            return
        }

        // The 600 ms stage reveals images when present; otherwise it reveals properties, so
        // properties on their own appear at 600 ms rather than 800 ms.
        viewHolder.itemView.postDelayed({
            val subTranslateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -0.1f,
                Animation.RELATIVE_TO_SELF, 0f
            )

            subTranslateAnimation.duration = 500

            // 创建透明度动画
            val subAlphaAnimation = AlphaAnimation(0f, 1f).apply {
                interpolator = AccelerateInterpolator()
                duration = 500 // 动画持续时间
            }

            val animationSet = AnimationSet(true).apply {
                addAnimation(subTranslateAnimation)
                addAnimation(subAlphaAnimation)
            }
            if (hasImage) {
                //展示图片
                viewHolder.imageList.visibility = View.VISIBLE
                viewHolder.imageList.startAnimation(animationSet)
            } else {
                //展示属性
                viewHolder.propertiesLayout.visibility = View.VISIBLE
                viewHolder.propertiesLayout.startAnimation(animationSet)
            }
        }, 600)

        // Only when both are shown do properties wait for their own stage, 200 ms after the
        // images.
        if (hasImage && hasProperties) {
            viewHolder.itemView.postDelayed({

                val subTranslateAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -0.1f,
                    Animation.RELATIVE_TO_SELF, 0f
                )

                subTranslateAnimation.duration = 500

                // 创建透明度动画
                val subAlphaAnimation = AlphaAnimation(0f, 1f).apply {
                    interpolator = AccelerateInterpolator()
                    duration = 500 // 动画持续时间
                }

                val animationSet = AnimationSet(true).apply {
                    addAnimation(subTranslateAnimation)
                    addAnimation(subAlphaAnimation)
                }
                //展示属性
                viewHolder.propertiesLayout.visibility = View.VISIBLE
                viewHolder.propertiesLayout.startAnimation(animationSet)
            }, 800)
        }

    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: TitleInfoAnimationItem,
        position: Int,
        payloads: List<Any>?
    ) {

        // Serializes the whole item into the log on every bind.
        logger.info("onBindViewHolder:" + JSON.toJSONString(data))
        // The container is forced visible on every bind, whatever state the recycled holder was
        // left in.
        viewHolder.containerLayout.visibility = View.VISIBLE
        var isShowImage = false
        var isShowProperty = false

        val encyclopediaResult = data.encyclopediaResult
        if (TextUtils.isEmpty(encyclopediaResult.name)) {
            viewHolder.tvTitle.visibility = View.GONE
        } else {
            viewHolder.tvTitle.text = encyclopediaResult.name
            viewHolder.tvTitle.visibility = View.VISIBLE
        }
        // Cleared first so that rebinding a recycled holder does not append tags to the old ones.
        viewHolder.llTag.removeAllViews()
        if (encyclopediaResult.generalKnowledgeList?.isNotEmpty() == true) {
            viewHolder.llTag.visibility = View.VISIBLE
            encyclopediaResult.generalKnowledgeList.forEachIndexed { index, knowledge ->
                val item =
                    LayoutInflater.from(viewHolder.itemView.context).inflate(R.layout.biz_item_title_info_animation_item_tag,
                        viewHolder.llTag, false)
                item.findViewById<TextView>(R.id.tv_title_info_animation_item_tag).text = knowledge.content
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Tags after the first get a 6 dp left gap. Three tags give gaps of 0, 6 and 6 dp.
                if (index != 0) {
                    layoutParams.leftMargin = 6.dp2px()
                }

                viewHolder.llTag.addView(item, layoutParams)
            }
        } else {
            viewHolder.llTag.visibility = View.GONE
        }
        if (TextUtils.isEmpty(encyclopediaResult.desc)) {
            viewHolder.textView.visibility = View.GONE
        } else {
            // refList holds a JSON array string parsed into references; an empty string yields
            // null and skips parsing.
            val refs: List<BizContentReference>? =
                if (!TextUtils.isEmpty(encyclopediaResult.refList)) JSON.parseArray(
                    encyclopediaResult.refList,
                    BizContentReference::class.java
                ) else null
            // The description and its references are turned into a chat text item so the stream
            // text view can render the references.
            val chatListItem = SyncUtils.convert2ChatTextListItem(
                encyclopediaResult.desc,
                TitleInfoAnimationViewDelegate::class.java.name,
                refs
            )
            // Both flags are passed as false; what they control lies inside StreamOutputTextView.
            viewHolder.textView.setTextWithRef(chatListItem, false, false)
            viewHolder.textView.hideFadeMask()
            viewHolder.textView.visibility = View.VISIBLE
            viewHolder.textView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor())
            // Posted so the rendered text is read after the view has applied it. The static
            // descContent then holds the description of whichever row bound last.
            viewHolder.textView.post {
                LensDetailManager.descContent = viewHolder.textView.text.toString()
                logger.error("content: ${LensDetailManager.descContent}")
            }
        }

        //imageList
        if (!ListUtil.isEmpty(encyclopediaResult.picInfos)) {
            // isShowImage records that images are visible so the entrance animation can stage
            // them.
            viewHolder.imageList.bindData(encyclopediaResult.picInfos)
            viewHolder.imageList.visibility = View.VISIBLE
            isShowImage = true
        } else {
            viewHolder.imageList.visibility = View.GONE
        }

        //propertiesLayout
        val mode = LensDetailManager.getCategoryMode(encyclopediaResult.category)
        if (LensDetailCategoryConstants.CATEGORY_MERGE == mode
            && !ListUtil.isEmpty(encyclopediaResult.props)
        ) {
            // A fresh nested delegate and holder are made on every bind, inflated against
            // propertiesLayout and bound as position 0 with no payloads.
            val delegate = ParamInfoMuscleViewDelegate()
            val employHolder = delegate.onCreateViewHolder(viewHolder.propertiesLayout, 0) as ParamInfoMuscleViewDelegate.ViewHolder
            delegate.onBindViewHolder(employHolder, ParamInfoMuscleItem().apply {
                this.list = encyclopediaResult.props
            }, 0, null)

            (employHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            // Earlier property views are removed so that repeated binds show a single block.
            viewHolder.propertiesLayout.removeAllViews()
            viewHolder.propertiesLayout.addView(employHolder.itemView)
            viewHolder.propertiesLayout.visibility = View.VISIBLE
            isShowProperty = true
        } else {
            viewHolder.propertiesLayout.visibility = View.GONE
        }

        //动效控制显示
        if (data.needShowAnimaiton && !isShowedAnimation) {
            // Set before the animation starts, so any bind that follows in the same delegate skips
            // it.
            isShowedAnimation = true
            startCombinedAnimation(viewHolder, isShowImage, isShowProperty)
        }

    }

    /**
     * Looks up every subview once when the holder is created; the binding and animation code read
     * them through these fields.
     */
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.title_info_tvTitle)
        val llTag: LinearLayout = view.findViewById(R.id.ll_title_info_animation_tag)
        val textView: StreamOutputTextView = view.findViewById(R.id.expandable_text)
        val imageList: MultiImageView = view.findViewById(R.id.title_info_images)
        val propertiesLayout: FrameLayout = view.findViewById(R.id.fl_title_info_property)
        val containerLayout: View = view.findViewById(R.id.container_layout)
        val llTitle: LinearLayout = view.findViewById(R.id.ll_title_info_animation_title)
    }
}
