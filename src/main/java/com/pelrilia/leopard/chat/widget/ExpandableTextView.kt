/*
 * Shows comment text clipped to maxLineCount lines with its own trailing ellipsis, and animates
 * the view's height between that clipped state and the full text. updateText(String, Boolean)
 * stores the raw text in originalText and renders it, with a colored, clickable reply prefix when
 * replyUserNickname is set. After layout, updateText() decides whether clipping applies and
 * shortens the last line to leave room for a label. click and clickWithCallback toggle between the
 * states: expanding records collapseHeight, lifts the line limit, restores originalText and
 * animates up; collapsing records expandHeight, animates down, and finishCollapse re-runs the
 * clipping. Height changes reach onExpandableListener, and the nearest ExpandableView ancestor is
 * notified through expandWithAnim, collapseWithAnim and callCoverVisible.
 */
package com.pelrilia.leopard.chat.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.Transformation
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.ExpandableTextAnimatorListener
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

/**
 * 可展开文本视图
 * 支持折叠/展开功能，文本超过指定行数时显示省略号
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ExpandableTextView")

    /**
     * 是否应用省略号
     */
    var applyEllipsis: Boolean = true

    /**
     * 原始文本内容
     */
    private var originalText: String = ""

    /**
     * 折叠高度
     */
    var collapseHeight: Int = 0

    /**
     * 展开高度
     */
    var expandHeight: Int = 0

    /**
     * 是否已展开
     */
    var hasExpend: Boolean = false

    /**
     * 最大行数，默认为2行
     */
    var maxLineCount: Int = 2

    /**
     * 展开/折叠监听器
     */
    var onExpandableListener: OnExpandableListener? = null

    /**
     * 回复用户信息
     */
    var replyUserCommentItem: UserCommentItem? = null

    /**
     * 回复用户昵称
     */
    var replyUserNickname: String? = null

    /**
     * 获取父级可展开视图
     */
    private val expandableViewParent: ExpandableView?
        get() = generateSequence(parent) { it.parent }
            .filterIsInstance<ExpandableView>()
            .firstOrNull()

    /**
     * 处理视图点击事件，实现展开/折叠功能
     * 根据当前视图的状态执行相应的操作：展开或折叠
     */
    fun click() {
        // 如果未应用省略号，记录日志并返回
        if (!applyEllipsis) {
            // applyEllipsis is false whenever updateText found nothing clipped, so a click on
            // short text only logs and returns.
            logger.info("click: applyEllipsis = false, height = ${height}")
            return
        }
        // 如果当前行数等于最大行数，执行展开操作
        if (lineCount == maxLines) {
            // 记录当前高度作为折叠高度
            collapseHeight = height
            // 解除最大行数限制
            maxLines = Integer.MAX_VALUE
            // 设置原始文本内容
            setText(originalText)
            // 延迟执行展开动画
            post { expandWithViewAnim() }
        } else {
            // 记录当前高度作为展开高度
            expandHeight = height
            // 执行折叠动画
            collapseWithViewAnimToHeight()
        }
    }

    /**
     * 带回调的点击处理
     * 增加了回调函数，用于通知调用方展开/折叠操作的结果
     *
     * @param expandCallback 展开回调，参数表示是否为展开操作
     */
    fun clickWithCallback(expandCallback: (Boolean) -> Unit) {
        // 如果未应用省略号，记录日志并返回
        if (!applyEllipsis) {
            // Same guard as click; the callback is not invoked in this case.
            logger.info("click: applyEllipsis = false, height = ${height}")
            return
        }
        // 如果当前行数等于最大行数，执行展开操作
        if (lineCount == maxLines) {
            // 记录当前高度作为折叠高度
            collapseHeight = height
            // 解除最大行数限制
            maxLines = Integer.MAX_VALUE
            // 设置原始文本内容
            setText(originalText)
            // 执行展开动画
            expandWithViewAnim()
            // 调用回调表示为展开操作
            expandCallback.invoke(true)
        } else {
            // 记录当前高度作为展开高度
            expandHeight = height
            // 执行折叠动画
            collapseWithViewAnimToHeight()
            // 调用回调表示为折叠操作
            expandCallback.invoke(false)
        }
    }

    /**
     * 带动画的折叠方法
     *
     * @param duration 动画持续时间
     * @param interpolator 动画插值器
     */
    fun collapseWithViewAnimToHeight(
        duration: Long = 250L,
        interpolator: Interpolator = AccelerateDecelerateInterpolator()
    ) {
        // Cleared before animating because finishCollapse calls updateText(originalText, false),
        // which would keep the full text if hasExpend were still true.
        hasExpend = false
        logger.info("collapseWithViewAnimToHeight")
        
        // Both heights come from fields: expandHeight is set by the click just before this call,
        // and collapseHeight by the earlier expanding click.
        val startHeight = expandHeight
        val endHeight = collapseHeight
        // The line limit stays lifted while the height shrinks, so the view clips full lines
        // instead of re-wrapping; maxLineCount is restored only in finishCollapse.
        maxLines = Integer.MAX_VALUE

        // 按父视图宽度测量
        measure(
            View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Pins the height to the expanded value so the animation starts from there rather than
        // from WRAP_CONTENT.
        val params = layoutParams
        params.height = startHeight
        layoutParams = params
        requestLayout()

        // Animates integer heights, e.g. from 300 down to 120 over 250 ms; the update listener is
        // given this view.
        ValueAnimator.ofInt(startHeight, endHeight).apply {
            this.duration = duration
            this.interpolator = interpolator
            addUpdateListener(ExpandableTextAnimatorListener(this@ExpandableTextView))
            addListener(object : AnimatorListenerAdapter() {
                // Cancel and end both call finishCollapse, so the view returns to its clipped
                // WRAP_CONTENT state whether the animation completes or is interrupted.
                override fun onAnimationCancel(animation: Animator) {
                    finishCollapse()
                }

                override fun onAnimationEnd(animation: Animator) {
                    finishCollapse()
                }
            })
        }.start()
    }

    /**
     * 展开动画实现
     * 通过动画效果展开文本视图
     * @param duration 动画持续时间，默认为250毫秒
     */
    fun expandWithViewAnim(duration: Long = 250) {
        logger.info("expandWithViewAnim")
        // 标记为已展开状态
        hasExpend = true
        // 确定起始高度
        val startHeightRaw = height.takeIf { it > 0 } ?: run {
            // 如果初始高度不大于0，测量视图的期望高度
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    (parent as View).width,
                    View.MeasureSpec.AT_MOST
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // This measure against the parent width is used only when the view has no laid-out
            // height yet, i.e. height is 0.
            measuredHeight
        }
        val startHeight = startHeightRaw
        // 确保展开后不限制行数
        maxLines = Integer.MAX_VALUE
        // 重新测量视图，获取完全展开后的目标高度
        measure(
            View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Target height of all lines at the parent's exact width with no height bound, e.g. 400 px
        // for five lines when the start is 120.
        val endHeight = measuredHeight

        // 应用起始高度
        layoutParams = layoutParams.apply { height = startHeight }
        requestLayout()
        
        // 创建动画，从起始高度过渡到结束高度
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Linear interpolation on the eased fraction: going from 120 to 400, an
                // interpolatedTime of 0.5 gives 260.
                val newHeight = (startHeight + (endHeight - startHeight) * interpolatedTime).toInt()
                layoutParams = layoutParams.apply { height = newHeight }
                requestLayout()
            }

            // Tells the framework the view's bounds change during the animation.
            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = duration
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The nearest ExpandableView ancestor is notified when the text animation starts,
                // not when it ends.
                expandableViewParent?.expandWithAnim()
            }

            override fun onAnimationEnd(animation: Animation) {
                // 动画完成后，将高度设置为WRAP_CONTENT，允许文本完全展开
                layoutParams = layoutParams.apply {
                    // Going back to WRAP_CONTENT lets later text or width changes resize the view
                    // instead of leaving it at the last animated pixel height.
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                requestLayout()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        startAnimation(animation)
    }

    /**
     * 完成折叠操作，恢复视图状态
     */
    fun finishCollapse() {
        // 清除布局高度限制
        layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        // 恢复最大行数限制
        maxLines = maxLineCount
        // 记录不隐藏
        logger.info("finishCollapse shouldHide false")
        // 更新文本内容
        updateText(originalText, false)
        // 请求重新布局
        requestLayout()
        // 通知父级视图折叠完成
        expandableViewParent?.collapseWithAnim()
    }

    /**
     * 获取被截断前的文本内容
     * @param tv TextView实例
     * @return 被截断前的文本内容
     */
    fun getTextBeforeEllipsize(tv: TextView): String? {
        // Returns null before the first layout pass, since there is no Layout to read.
        val layout = tv.layout ?: return null 
        val text = tv.text
        val lineCount = layout.lineCount
        if (lineCount == 0) return ""
        val lastLine = lineCount - 1
        val ellipsisCount = layout.getEllipsisCount(lastLine)
        // No ellipsis on the last line means the whole text is shown.
        if (ellipsisCount == 0) return text.toString()
        // getEllipsisStart is relative to its line, so the line start is added; e.g. line start 40
        // and ellipsis start 12 keep the first 52 characters.
        val visibleEndChar = layout.getEllipsisStart(lastLine) + layout.getLineStart(
            lastLine
        )
        return text.subSequence(0, visibleEndChar).toString()
    }

    /**
     * 测量完整文本所需高度
     * @return 完整文本所需高度
     */
    fun measureFullTextHeight(): Int {
        // Width available for text; the method returns 0 before measurement or when padding takes
        // up the whole width.
        val width =
            (measuredWidth - paddingLeft - paddingRight).takeIf { it > 0 } ?: return 0 
        val text = text ?: return 0 // 获取文本内容
        // Builds a layout that mirrors this view's paint, spacing, padding and break settings but
        // has no line limit, so it gives the height of every line of the text currently set.
        val layout: Layout = StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            paint,
            width
        ).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(
            lineSpacingExtra,
            lineSpacingMultiplier
        ).setIncludePad(includeFontPadding).setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency).build()
        return layout.height + paddingTop + paddingBottom
    }

    /**
     * 视图大小变化时调用
     * @param w 新宽度
     * @param h 新高度
     * @param oldw 旧宽度
     * @param oldh 旧高度
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reports each size change, including the intermediate heights that the animations set
        // through layoutParams.
        onExpandableListener?.onHeightChanged(h)
    }

    /**
     * 设置文本内容，支持回复用户评论
     *
     * @param text 要设置的文本内容
     */
    fun setText(text: String) {
        // 有回复昵称时按回复格式显示
        if (!replyUserNickname.isNullOrEmpty()) {
            // This is the prefix form that the content branch below produces, so already formatted
            // text can be recognized.
            val replyPrefix = "回复 $replyUserNickname："
            val replyNameColor = ColorToken.COLOR_TEXT_DESCRIPTION.color
            val contentColor = ColorToken.COLOR_TEXT_PRIMARY.color

            // Already prefixed text is only recolored. The span starts at 3, the length of the
            // fixed part before the nickname, so for a nickname "Ann" it covers characters 3 to 6.
            // No click span is added in this branch.
            if (text.startsWith(replyPrefix)) {
                // 文本已带回复前缀，只为昵称着色
                val spannableString = SpannableString(text)
                val replyNameColorSpan = ForegroundColorSpan(replyNameColor)
                spannableString.setSpan(replyNameColorSpan, 3, 3 + replyUserNickname!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setText(spannableString)
                return
            }
            
            // Otherwise the text is built from pieces; startIndex and endIndex track the range of
            // each appended piece inside the builder.
            val builder = SpannableStringBuilder()
            var startIndex = builder.length
            builder.append("回复 ")
            var endIndex = builder.length
            builder.setSpan(ForegroundColorSpan(contentColor), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            
            startIndex = builder.length
            builder.append(replyUserNickname)
            endIndex = builder.length
            builder.setSpan(ForegroundColorSpan(replyNameColor), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            
            // The click span covers only the nickname range from the previous step, so only a tap
            // on the name navigates.
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    logger.info("onClick: replyUserNickname = $replyUserNickname")
                    // Without comment item data, the tap is only logged.
                    if (replyUserCommentItem == null) {
                        logger.info("onClick: replyUserCommentItem is null")
                        return
                    }
                    
                    // Opens the user's home page with fields copied from the comment item, using
                    // empty strings or false for missing values.
                    FlashAppTurn2Helper.turnToFlashAppHomePage(
                        context, HomePageUserInfo().apply {
                            userId = replyUserCommentItem?.userId ?: ""
                            alipayUserId = replyUserCommentItem?.alipayUserId ?: ""
                            nickName = replyUserCommentItem?.nickName ?: ""
                            avatar = replyUserCommentItem?.avatar ?: ""
                            gender = replyUserCommentItem?.gender ?: ""
                            signature = replyUserCommentItem?.signature ?: ""
                            svipMemberFlag = replyUserCommentItem?.isSvipMember ?: false
                        })
                }
                
                // Left empty so the nickname keeps its color span without the default link color
                // or underline.
                override fun updateDrawState(ds: TextPaint) {
                    // 不设置链接样式，直接返回
                }
            }, startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            
            startIndex = builder.length
            // Adding the separator before the content makes the whole string equal replyPrefix
            // plus text, so setting this result again takes the recolor-only branch above.
            builder.append("：$text")
            endIndex = builder.length
            builder.setSpan(ForegroundColorSpan(contentColor), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            setText(builder)
            return
        }
        
        // The cast selects TextView's CharSequence overload; without it the call would resolve to
        // this method again and recurse.
        setText(text as CharSequence)
    }

    /**
     * 缩短TextView的最后一行文本
     * @param tv TextView实例
     * @param reducePx 减少的像素值
     * @return 缩短后的文本内容
     */
    fun shrinkLastLineByPx(tv: TextView, reducePx: Int): String? {
        // Returns null before the first layout pass.
        val layout = tv.layout ?: return null 
        val text = tv.text
        val lineCount = layout.lineCount
        if (lineCount == 0) return ""
        val lastLine = lineCount - 1
        val lineStart = layout.getLineStart(lastLine)
        val lineEnd = layout.getLineEnd(lastLine)
        // End of the visible characters on the last line, before any ellipsis the layout inserted.
        val visibleEnd =
            if (layout.getEllipsisCount(lastLine) > 0) lineStart + layout.getEllipsisStart(
                lastLine
            ) else lineEnd
        val paint = tv.paint
        val lastVisible = text.subSequence(lineStart, visibleEnd)
        val originalWidth = paint.measureText(lastVisible, 0, lastVisible.length)
        val targetWidth = originalWidth - reducePx
        // If the label is wider than the visible last line, that line is dropped and only the
        // earlier lines are kept.
        if (targetWidth <= 0f) return text.subSequence(0, lineStart).toString()
        // Binary search for the longest prefix of the last line whose width fits targetWidth.
        // Because mid rounds up, lo = mid always makes progress. E.g. a 160 px line with reducePx
        // 40 keeps the longest prefix at most 120 px wide.
        var lo = 0
        var hi = lastVisible.length
        while (lo < hi) {
            val mid = (lo + hi + 1) ushr 1
            val w = paint.measureText(lastVisible, 0, mid)
            if (w <= targetWidth) lo = mid else hi = mid - 1
        }
        // Result is all earlier lines plus the fitted prefix.
        return text.subSequence(0, lineStart + lo).toString()
    }

    /**
     * 更新最大行数
     * @param maxLineCount 最大行数
     */
    fun updateMaxLines(maxLineCount: Int) {
        // Only stores the value; it takes effect the next time updateText or finishCollapse
        // applies maxLines.
        this.maxLineCount = maxLineCount
    }

    /**
     * 更新回复文本
     * @param originalText 原始文本
     * @param replyUserNickname 回复用户昵称
     * @param userCommentItem 用户评论项
     */
    fun updateReplyText(originalText: String, replyUserNickname: String, userCommentItem: UserCommentItem) {
        logger.info("updateReplyText: originalText = $originalText, replyUserNickname = $replyUserNickname")
        // Nickname and item must be set before updateText, so that setText builds the reply form
        // and the click span can read the item.
        this.replyUserNickname = replyUserNickname
        replyUserCommentItem = userCommentItem
        updateText(originalText, false)
    }

    /**
     * 更新文本内容
     * @param originalText 原始文本
     * @param shouldHide 是否隐藏
     */
    fun updateText(originalText: String, shouldHide: Boolean) {
        // INVISIBLE keeps the layout space while the posted check computes clipping; that check,
        // or the expanded path below, sets VISIBLE again.
        if (shouldHide) {
            visibility = View.INVISIBLE
        }
        // setText runs before originalText is stored and renders the reply form when a nickname is
        // set.
        setText(originalText)
        this.originalText = originalText
        logger.info("hasExpend = $hasExpend ,updateText: originalText = $originalText")
        // An expanded view stays expanded across text updates: all lines are shown and the
        // ancestor gets callCoverVisible(false).
        if (hasExpend) {
            maxLines = Integer.MAX_VALUE
            setText(originalText)
            expandableViewParent?.callCoverVisible(false)
            visibility = View.VISIBLE
            return
        }
        // The limit is applied now so that the posted check sees a layout limited to maxLineCount
        // lines.
        maxLines = maxLineCount
        updateText()
    }

    /**
     * 布局完成后检查省略情况并更新显示
     */
    fun updateText() {
        // Posted so it runs after layout for the new text; it does nothing if there is still no
        // layout, and in that case visibility is not restored.
        post {
            val layout = layout ?: return@post
            val lastLine = lineCount - 1
            val ellipsisCount = layout.getEllipsisCount(lastLine)
            // Fewer lines than the limit means nothing is clipped, e.g. one line with a
            // maxLineCount of 2.
            if (lineCount < maxLineCount) {
                applyEllipsis = false
                maxLines = Int.MAX_VALUE
                expandableViewParent?.callCoverVisible(false)
                logger.info("updateText: lineCount < maxLineCount")
            } else {
                // getEllipsisCount is positive only when the layout truncated the last line.
                if (ellipsisCount > 0) {
                    val textPaint = paint
                    // Room for the label is made by shortening the last visible line by the
                    // label's width; a single ellipsis character is then appended.
                    val reducePx = textPaint.measureText("展开").toInt()
                    val newStr = shrinkLastLineByPx(this, reducePx)
                    val finalStr = "$newStr…"
                    // finalStr comes from the displayed text, so with a nickname it already starts
                    // with the reply prefix and takes the recolor-only branch. originalText still
                    // holds the full text for expanding.
                    setText(finalStr)
                    // This flag is what lets click and clickWithCallback expand the view.
                    applyEllipsis = true
                    expandableViewParent?.callCoverVisible(true)
                } else {
                    // Exactly at the limit with no truncation, the text is treated like short
                    // text.
                    applyEllipsis = false
                    maxLines = Int.MAX_VALUE
                    expandableViewParent?.callCoverVisible(false)
                    logger.info("updateText: applyEllipsis = false")
                }
            }
            visibility = View.VISIBLE
        }
    }

    /**
     * 展开/折叠监听器接口
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    interface OnExpandableListener {
        /**
         * Called from onSizeChanged with the new height.
         */
        fun onHeightChanged(height: Int)
    }

    companion object {
        @JvmStatic
        fun applyAnimatedValue(view: ExpandableTextView, animator: ValueAnimator) {
            val newHeight = animator.animatedValue as Int
            val heightParams = view.layoutParams
            heightParams.height = newHeight
            view.layoutParams = heightParams
            view.requestLayout()
        }
    }
}
