/*
 * Shows a row with the title of a reference list and up to two source icons, and opens a
 * ReferenceSourceDialog listing those references when tapped. Callers push an item in through
 * updateData, which reparses on every call and fills the icons only once, or updateCompleteData,
 * which skips a repeat of the same title and list size. Both methods copy the references into
 * data, fade the title in on the first title, and pass the new list to the dialog if it is still
 * open. The companion's static helpers take the layout as a parameter and do the click delay,
 * dialog opening, margin animation and image loading. clear() resets every piece of this state so
 * the view can be reused.
 */
package com.pelrilia.leopard.chat.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.RefLinkAnimatorListener
import com.pelrilia.leopard.async.RefLinkClickListener
import com.pelrilia.leopard.async.RefLinkContextRunnable
import com.pelrilia.leopard.async.RefLinkDismissListener
import com.pelrilia.leopard.async.RefLinkErrorCallback
import com.pelrilia.leopard.async.RefLinkImageRunnable
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.reference.ReferenceSourceDialog
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil

import java.lang.ref.WeakReference
import java.util.ArrayList

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class RefLinkLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("RefLinkLayout")

    /**
     * Holds the last item passed to either update method; its queryId and traceId feed the click
     * and expose reports, and it is handed to the dialog.
     */
    var itemData: ThinkTextListItem? = null
    private var tvTitle: TextView   // 标题
    private var flIcon: FrameLayout  // 图标布局

    var title = ""  // 标题
    /**
     * Each update replaces this list with a fresh one, and showReferenceDialog passes the current
     * list to the dialog.
     */
    var data: MutableList<GRPCRefData> = ArrayList()
    /**
     * Holds the result of findIcons: empty, one or two URLs, or two empty strings used as
     * placeholders.
     */
    private var icons = mutableListOf<String>() // 图标列表

    // 上次显示的参考数据key：title + "|" + list.size
    private var lastRefKey: String = ""
    // 当前显示的弹框
    private var currentDialog: WeakReference<ReferenceSourceDialog>? = null

    /**
     * Inflating with attachToRoot true makes the layout's children children of this view, so the
     * findViewById calls below can find them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.biz_item_ref_link_layout, this, true)
        tvTitle = findViewById(R.id.tv_ref_link_title)
        flIcon = findViewById(R.id.fl_ref_icon_layout)
        // During construction the view has no parent yet, so rootView is this layout itself and
        // the debounced click listener goes on the whole row.
        rootView!!.setOnClickListenerWithDebounce(RefLinkClickListener(this, context))
    }

    /**
     * 带着渐变效果的显示
     * @param view 待显示的view
     * @param alpha 显示之后的alpha值：0f - 1f
     * @param during 渐变动画的时长
     */
    fun animateAlphaShow(view: View, alpha: Float, during: Long) {
        // The fade always starts from fully transparent, whatever the view's current alpha, and
        // ends at the given alpha.
        val objectAnimator = ObjectAnimator.ofFloat(view, "alpha", *floatArrayOf(0f, alpha))
        objectAnimator.duration = during
        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
        objectAnimator.start()
    }

    /**
     * 开启第二个图标的显示动画
     * @param firstIconView 执行左边距位移动画的图标布局
     * @param delay 动画延时时长
     */
    fun animateSecondIcon(firstIconView: View, delay: Long) {
        logger.info("animateSecondIcon delay: $delay")
        // Animates from 0 to 10 dp over 400 ms after the given delay; applyAnimatedValue below
        // turns such a value into a left margin.
        val valueAnimator = ValueAnimator.ofFloat(0f, dp2px(10f))
        valueAnimator.duration = DURING
        valueAnimator.startDelay = delay
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener(RefLinkAnimatorListener(firstIconView))
        valueAnimator.start()
    }

    /**
     * 重置状态
     */
    fun clear() {
        // Emptying lastRefKey makes the next updateCompleteData run in full, and emptying title
        // makes the next update fade the title in again; any open dialog is forgotten, not
        // dismissed.
        icons.clear()
        data.clear()
        title = ""
        lastRefKey = ""
        currentDialog = null
        flIcon.visibility = GONE
        flIcon.alpha = 0f
        requestLayout()
    }

    /**
     * 获取最多maxNeedCount个图标
     */
    private fun findIcons(list: List<GRPCRefData>, maxNeedCount : Int): List<String> {
        // return@forEach only skips the current item, so the loop visits the whole list but adds
        // nothing once the limit is reached; for icons "a", "", "b", "c" with a limit of 2 the
        // result is "a", "b".
        val icons = mutableListOf<String>()
        list.forEach { data ->
            if (icons.size >= maxNeedCount) {
                return@forEach
            }
            if (!TextUtils.isEmpty(data.icon)) {
                icons.add(data.icon!!)
            }
        }
        // When references exist but none has an icon, two empty strings are returned so that two
        // placeholder icons still show; an empty list gives an empty result.
        if (list.isNotEmpty() && icons.isEmpty()) {
            icons.add("")
            icons.add("")
        }
        return icons
    }

    /**
     * 加载图片地址
     * @param iconView 显示图片的容器布局
     * @param url 远程地址
     * @param isFirst 是否为第一个image：第一个不加载icon_cot_ref_image_under_holder default，其他使用
     */
    fun loadImage(iconView: ImageView, url: String, isFirst: Boolean = false) {
        logger.info("loadImage: $url")
        iconView.postInvalidate()
        // Posting to the view's message queue runs the load after the current layout pass;
        // loadImageWithPlaceholder chooses the placeholder from isFirst.
        iconView.post(RefLinkImageRunnable(this, url, isFirst, iconView))
    }

    /**
     * 更新完整参考数据
     */
    fun updateCompleteData(itemData: ThinkTextListItem) {
        logger.info("updateCompleteData")
        // 存储itemData
        this.itemData = itemData
        // 更新参考标题和图标
        val refTitle = itemData.ref!!.title
        val list = itemData.ref!!.list
        // For example, a title "Sources" with three references gives "Sources|3"; a later call
        // with the same title and size is skipped even if the entries differ.
        val curRefKey = refTitle + "|" + list.size
        // 去重刷新
        if (curRefKey == lastRefKey) {
            logger.info("updateCompleteData skip, key unchanged: $curRefKey")
            return
        }
        logger.info("updateCompleteData: $refTitle, ${list.size}")
        // 更新标题
        tvTitle.text = refTitle
        // title is only set after this check, so only the first call after construction or clear()
        // fades the title in.
        if (TextUtils.equals(title, "")) {
            // 第一次过来，做动画效果
            updateTextWithAnimator(refTitle)
        }
        title = refTitle
        // 更新data数据
        try {
            // If parsing then throws, a non-empty list leaves data empty, while an empty list
            // keeps the previous data.
            if (list.isNotEmpty()) {
                data.clear()
                logger.info("updateCompleteData size: " + list.size)
            }
            // Round-tripping through JSON gives new GRPCRefData objects, so data shares no
            // instances with itemData.ref.list.
            val listJson = JsonUtil.toJson(list)
            val beanList = JSON.parseArray(listJson, GRPCRefData::class.java)
            data = beanList
        } catch (exception: Exception) {
            logger.error("updateCompleteData error",exception)
        }
        // 更新lastRefKey
        lastRefKey = curRefKey

        // 使用最多2个icon，作为底部动画展示
        val syncIcons = findIcons(list, MAX_SIZE)
        icons.clear()
        icons.addAll(syncIcons)
        logger.info("updateCompleteData syncIcons: ${icons.size}")
        // findIcons returns nothing only for an empty list, so the icon area is hidden only when
        // there are no references.
        if (syncIcons.isEmpty()) {
            flIcon.visibility = GONE
        } else {
            flIcon.visibility = VISIBLE
            flIcon.alpha = 1f
        }

        // 通知dialog有数据更新
        currentDialog?.get()?.takeIf { it.isAdded }?.updateList(data)
        logger.info("updateCompleteData notifyDialog, dataSize: ${data.size}")
    }

    /**
     * 更新参考数据
     */
    fun updateData(itemData: ThinkTextListItem) {
        // Unlike updateCompleteData this has no duplicate check, so every call reparses the list
        // and updates the dialog.
        this.itemData = itemData
        // 更新参考标题和图标
        val refTitle = itemData.ref!!.title
        val list = itemData.ref!!.list
        logger.info("updateData: $refTitle, ${list.size}")
        // 更新标题
        tvTitle.text = refTitle
        if (TextUtils.equals(title, "")) {
            // 第一次过来，做动画效果
            updateTextWithAnimator(refTitle)
        }
        title = refTitle
        // 更新data数据
        try {
            val listJson = JsonUtil.toJson(list)
            val beanList = JSON.parseArray(listJson, GRPCRefData::class.java)
            data = beanList
        } catch (exception: Exception) {
            logger.error("updateData error",exception)
        }

        // 通知dialog有数据更新
        currentDialog?.get()?.takeIf { it.isAdded }?.updateList(data)
        logger.info("updateData notifyDialog, dataSize: ${data.size}")

        // Once two icons are held, the icon area is left alone for the rest of the item's updates.
        if (icons.size >= MAX_SIZE) {
            return
        }
        // 使用最多2个icon，作为底部动画展示
        val syncIcons = findIcons(list, MAX_SIZE)
        // Icons are filled only while none are held; if the first result had one icon, later calls
        // stop here and it stays at one until updateCompleteData or clear.
        if (icons.isNotEmpty()) {
            logger.info("icons already: ${icons.size}")
            return
        }
        if (syncIcons.isEmpty()) {
            flIcon.visibility = GONE
            return
        } else {
            flIcon.visibility = VISIBLE
            // The first non-empty result fades the icon area in over 400 ms instead of showing it
            // at once as updateCompleteData does.
            animateAlphaShow(flIcon, 1f, DURING)
        }
        icons.addAll(syncIcons)
    }

    /**
     * 更新标题：带着动画效果
     */
    fun updateTextWithAnimator(newText: String) {
        // Callers set tvTitle's text before calling, so newText is only logged here; the title's
        // alpha goes from 0 to 1 over 800 ms.
        logger.info("updateText: $newText")
        val locationObjectAnimator = ObjectAnimator.ofFloat(tvTitle, "alpha", *floatArrayOf(0f, 1f))
        locationObjectAnimator.duration = 800
        locationObjectAnimator.start()
    }

    companion object {
        private const val MAX_SIZE = 2
        private const val DURING = 400L

        /**
         * Casts any object to a one-argument function without a check, so a wrong type only fails
         * when the function is called.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit

        @JvmStatic
        fun handleLinkClick(layout: RefLinkLayout, context: Context, view: View?) {
            // 由于软键盘存在展开/收起状态，所以这里需要做延迟
            layout.postDelayed(RefLinkContextRunnable(layout, context), if (KeyboardWatcher.getInstance().keyboardClosed) 0L else 300L)

            // trace上报
            layout.itemData?.let {
                // Reports the click with the item's queryId and traceId and a fixed source value;
                // nothing is reported when itemData is null.
                val map = hashMapOf<String, String>()
                map["queryId"] = it.queryId
                map["serverTraceId"] = it.traceId
                map["refer_list_clk_source"] = "top_refer_list"
                LPSpmUtil.click("a5053.b126268.c418352.d611367", map)
            }
        }

        @JvmStatic
        fun showReferenceDialog(layout: RefLinkLayout, context: Context) {
            // 打开参考来源弹框
            val dialog = ReferenceSourceDialog()
                .addList(layout.data)
                .also { it.setItemData(layout.itemData) }
            dialog.setOnDismissListener(RefLinkDismissListener(layout))
            // A weak reference lets the dialog be freed once it is gone, even though the layout
            // outlives it.
            layout.currentDialog = WeakReference(dialog)
            // context must be a FragmentActivity, otherwise the cast throws.
            dialog.show(context as FragmentActivity)

            layout.itemData?.let {
                val map = hashMapOf<String, String>()
                map["queryId"] = it.queryId
                map["serverTraceId"] = it.traceId
                map["refer_list_clk_source"] = "top_refer_list"
                LPSpmUtil.expose("a5053.b126268.c432155", map)
            }
        }

        @JvmStatic
        fun onDialogDismissed(layout: RefLinkLayout, dialogInterface: DialogInterface?) {
            // The dismissed dialog is dropped so that updates stop pushing lists to it; the
            // DialogInterface is not used.
            layout.currentDialog = null
        }

        @JvmStatic
        fun applyAnimatedValue(firstIconView: View, animator: ValueAnimator) {
            // The animator is built with ofFloat, so the value is a Float; the view must sit in a
            // FrameLayout for the cast of its layout params to hold.
            val value = animator.animatedValue as Float
            (firstIconView.layoutParams as FrameLayout.LayoutParams).leftMargin = value.toInt()
            // Changing leftMargin in place does not trigger a new layout by itself, so one is
            // requested here.
            firstIconView.requestLayout()
        }

        @JvmStatic
        fun loadImageWithPlaceholder(layout: RefLinkLayout, url: String, isFirst: Boolean, iconView: ImageView) {
            // The placeholder and the error image are the same drawable, chosen by isFirst.
            ImageService.build(layout.context).withUrl(url)
                .withPlaceholder(if (isFirst) R.drawable.icon_cot_ref_image_holder else R.drawable.icon_cot_ref_image_under_holder)
                .withError(if (isFirst) R.drawable.icon_cot_ref_image_holder else R.drawable.icon_cot_ref_image_under_holder)
                .onError(fn1(RefLinkErrorCallback(layout, url)))
                .into(iconView)
        }

        @JvmStatic
        fun onImageLoadFailed(layout: RefLinkLayout, url: String, e: ImageLoadException?): Any {
            // Only the URL is logged, not the exception; Unit is returned as the callback result.
            layout.logger.error("loadImage error: $url")
            return Unit
        }
    }

}
