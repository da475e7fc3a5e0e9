/*
 * Title bar whose background fades in as a ratio rises and whose title slides up into place only
 * once the ratio reaches 1. The constructor inflates the layout, caches the background and title
 * views, and starts with the background transparent and the title pushed down by the bar height.
 * setProgress sets the alpha and then calls showTitle or hideTitle. Both of those check
 * titleShown, so repeated calls for the same state only log a warning. onBackClick finishes the
 * host when the context is an Activity.
 */
package com.pelrilia.leopard.flashApp.search

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.instance.PostCollectionTitleBarClickListener
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 标题栏：背景按比例透明过渡，标题通过平移动画显示隐藏
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostCollectionTitleBar : FrameLayout {

    private var logger: Logger =
        ServiceLoader.findGlobalService(Logger::class)
            .tag("PostCollectionTitleBar")

    // 标题栏背景
    private lateinit var bgView: View

    // 标题文本
    private lateinit var titleView: TextView

    /**
     * Bar height in pixels, read from a dimension resource; when hidden, the title sits this far
     * below its place.
     */
    private var titleHeight = 0f

    /**
     * Records the target state, not the animation's progress. It flips as soon as a show or hide
     * starts, so a second call for the same state during the slide is ignored.
     */
    private var titleShown = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.biz_post_collection_view_title_bar, this)

        bgView = findViewById(R.id.view_bg)
        titleView = findViewById(R.id.tv_title)

        titleHeight = context.resources.getDimensionPixelSize(
            R.dimen.post_collection_title_bar_height).toFloat()

        findViewById<View>(R.id.iv_back).setOnClickListenerWithDebounce(PostCollectionTitleBarClickListener(this, context))

        // 初始化
        bgView.alpha = 0f
        // Starts hidden to match titleShown = false, so the first setProgress(1f) really slides
        // the title in.
        titleView.translationY = titleHeight
    }

    /**
     * 按比例设置是否显示，0 全透明，1 不透明，中间值标题栏渐显
     * @param ratio 取值范围 0-1
     * @param anim 是否有动画
     */
    fun setProgress(ratio: Float, anim: Boolean = true) {
        // Alpha is clamped, but the check below uses the raw ratio. For example, 1.3 gives alpha 1
        // and shows the title, while 0.99 gives alpha 0.99 and hides it.
        bgView.alpha = ratio.coerceIn(0f, 1f)
        if (ratio >= 1) {
            showTitle(anim)
        } else {
            hideTitle(anim)
        }
    }

    /**
     * 隐藏标题
     * @param anim 是否有动画
     */
    fun hideTitle(anim: Boolean) {
        if (!titleShown) {
            logger.warn("hideTitle, title is hidden now")
            return
        }
        logger.debug("hideTitle, anim=$anim")
        titleShown = false

        // Cancels a running slide, so a reversal mid-animation starts from the current translation
        // instead of competing with the old animator.
        titleView.animate().cancel()

        if (anim) {
            titleView.animate()
                .translationY(titleHeight)
                .start()
        } else {
            titleView.translationY = titleHeight
        }
    }

    /**
     * 显示标题
     * @param anim 是否有动画
     */
    fun showTitle(anim: Boolean) {
        if (titleShown) {
            logger.warn("showTitle, title is shown now")
            return
        }
        logger.debug("showTitle, anim=$anim")
        titleShown = true

        titleView.animate().cancel()

        if (anim) {
            titleView.animate()
                .translationY(0f)
                .start()
        } else {
            titleView.translationY = 0f
        }
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    fun setTitleBarHeight(height: Int) {
        // Only the background's height changes. titleHeight keeps its resource value, so the
        // hidden offset does not follow the new height.
        bgView.layoutParams.height = height
        bgView.requestLayout()
    }

    /**
     * Does nothing when the context is not an Activity, such as a wrapping Context.
     */
    fun onBackClick(view: View?) {
        logger.debug("onBackClick")
        (context as? Activity)?.finish()
    }
}
