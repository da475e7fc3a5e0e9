/*
 * Builds the personal-center entry list from PersonalDataHelper's grouped config. Each outer group
 * becomes a rounded card, and each inner item becomes an inflated row with a title, status text,
 * arrow, description, "more" link, switch and separators. Row and "more" clicks go to the bridge
 * listener classes, which get this component and the row's data. The companion's handlePageClick
 * and handleMoreClick route a page click and a "more" click through Router. The TextView of the
 * theme row is kept in a field, so refreshThemeText can update its label after the views are
 * built.
 */
package com.pelrilia.leopard.person.component

import android.app.Activity
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.loading.ThemePreferenceManager
import com.pelrilia.leopard.person.PersonalDataHelper
import com.pelrilia.leopard.person.PersonalInfoConfigModel
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUserUtil
import com.pelrilia.leopard.view.ShapeLinearLayout
import com.pelrilia.leopard.view.SwitchView
import com.pelrilia.leopard.person.bridge.PersonalCenterEnterClickListener
import com.pelrilia.leopard.person.bridge.PersonalCenterMapFunction
import com.pelrilia.leopard.person.bridge.PersonalInfoEnterClickListener

class PersonalCenterEnterListComponent : UIComponent() {

    /**
     * This is null until onViewCreated builds a row whose statusUserKey is "theme". If several
     * rows use that key, the last one built wins.
     */
    private var themeTextView : TextView?= null

    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("PersonalCenterEnterListComponent")

    /**
     * Does nothing when no theme row exists.
     */
    fun refreshThemeText() {
        themeTextView?.text = ThemePreferenceManager.getThemeModeLabel()
    }

    override fun layoutResource() = R.layout.biz_block_personal_center_enter_list

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // The view's context must be an Activity, or this cast throws.
        val context = view.context as Activity

        val container = findViewById<LinearLayout>(R.id.rl_personal_center_enter_list_container)

        // 解析个人中心跳转配置数据
        PersonalDataHelper.getPersonalCenterData()?.forEachIndexed { index, list ->

            // 加载组件背景
            val roundContainer = ShapeLinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }
            // -1/-2 are MATCH_PARENT width and WRAP_CONTENT height. The first card sits flush, and
            // later cards get a 16dp gap. For example, three groups give margins of 0, 16 and
            // 16dp.
            container.addView(roundContainer, LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = if (index == 0) 0 else dp2px(16)
            })
            roundContainer.setRoundCorner(dp2px(12))
            roundContainer.setSolidColor(ContextCompat.getColor(roundContainer.context, R.color.color_bg_secondary))

            list.forEachIndexed { childIndex, data ->

                // item view
                val itemRoot = LayoutInflater.from(context).inflate(R.layout.biz_item_personal_center, container, false)

                // item 基础数据
                itemRoot.findViewById<TextView>(R.id.tv_item_personal_center_title).text = data.title

                // item 点击
                if (!TextUtils.isEmpty(data.page)) {
                    // Only rows with a non-empty page respond to taps. Other rows have no click
                    // listener at all.
                    itemRoot.setOnClickListenerWithDebounce(PersonalCenterEnterClickListener(this, data))
                }

                // item 状态文本
                if (!TextUtils.isEmpty(data.statusUserKey)) {
                    val tv = itemRoot.findViewById<TextView>(R.id.tv_item_personal_center_right)
                    // The theme label comes from ThemePreferenceManager rather than from stored
                    // user preferences. The view is kept so refreshThemeText can update it later.
                    if (data.statusUserKey == "theme") {
                        // 主题特殊处理
                        themeTextView = tv
                        tv.text = ThemePreferenceManager.getThemeModeLabel()
                    } else {
                        // Any other status key shows the string saved under that key in user
                        // preferences.
                        tv.text = SpUserUtil.getString(data.statusUserKey)
                    }
                }
                // item 右侧箭头
                val rightArrowIv = itemRoot.findViewById<ImageView>(R.id.iv_item_personal_center_right)
                rightArrowIv.visibility = if (data.hiddenRightArrow) View.GONE else View.VISIBLE

                // item 描述
                val descTv = itemRoot.findViewById<TextView>(R.id.tv_item_personal_center_desc)
                // item 更多入口
                val moreTv = itemRoot.findViewById<TextView>(R.id.tv_item_personal_center_more)
                if (TextUtils.isEmpty(data.desc)) {
                    descTv.visibility = View.GONE
                } else {
                    descTv.visibility = View.VISIBLE
                    descTv.text = data.desc
                }
                // The "more" link appears only when leftBottomRef has entries. Its text comes from
                // the "title" entry.
                if (data.leftBottomRef.isEmpty()) {
                    moreTv.visibility = View.GONE
                } else {
                    moreTv.visibility = View.VISIBLE
                    moreTv.text = data.leftBottomRef["title"]
                    moreTv.setOnClickListenerWithDebounce(PersonalInfoEnterClickListener(data, this))
                }

                // item switch 开关
                val switchView = itemRoot.findViewById<SwitchView>(R.id.switch_item_personal_center)
                if (TextUtils.isEmpty(data.switchUserKey)) {
                    switchView.visibility = View.GONE
                } else {
                    switchView.visibility = View.VISIBLE
                    // The switch shows the stored boolean for switchUserKey. Rows without a key
                    // hide the switch entirely.
                    switchView.isChecked = SpUserUtil.getBoolean(data.switchUserKey)
                }
                roundContainer.addView(itemRoot)

                // item 分割线
                if (childIndex != list.size - 1) {
                    // Separators go between rows and not after the last one, so a group of 3 rows
                    // gets 2 lines. Each line is inset 16dp on both sides.
                    val lineView = View(context)
                    lineView.setBackgroundColor(ContextCompat.getColor(lineView.context, R.color.color_line_light))
                    val lineParams = LinearLayout.LayoutParams(-1, dp2px(0.5f).toInt()).apply {
                        marginStart = dp2px(16)
                        marginEnd = marginStart
                    }
                    roundContainer.addView(lineView, lineParams)
                }
            }
        }
    }

    companion object {
        /**
         * Casts any object to a one-argument function type. P is not checked, so a wrong parameter
         * type only fails when the function is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit

        @JvmStatic
        fun handlePageClick(
            component: PersonalCenterEnterListComponent,
            data: PersonalInfoConfigModel,
            view: View
        ) {
            component.logger.info("onClick page: ${data.page}")
            // TextUtils.equals accepts null, so a null page simply skips the tracking click.
            if (TextUtils.equals(data.page, "myCollection")) {
                LPSpmUtil.click("a5053.b132112.c432484.d612173", HashMap())
            }
            // Navigates to data.page. Every entry in data.params is copied into the bundle as a
            // string extra.
            ServiceLoader.findGlobalService(Router::class)
                .build(data.page).withBundle(Bundle().apply {
                    data.params.forEach { (key, value) -> putString(key, value) }
                }).navigation()
        }

        @JvmStatic
        fun handleMoreClick(
            data: PersonalInfoConfigModel,
            component: PersonalCenterEnterListComponent,
            view: View
        ) {
            // If leftBottomRef has no "url" entry, the template produces the literal text "null".
            val url = "${data.leftBottomRef["url"]}"
            component.logger.info("onClick more: ${data.title} $url")
            // Always routes to the "web" path from this component, and passes the url through
            // PersonalCenterMapFunction as the params function.
            ServiceLoader.findGlobalService(Router::class)
                .from(component)
                .path("web")
                .params(fn1(PersonalCenterMapFunction(url)))
                .navigation()
        }

        @JvmStatic
        fun putUrlParam(url: String, params: MutableMap<String, String>): Any {
            // Writes url under the key "url", replacing any earlier value. It returns Unit typed
            // as Any.
            params.put("url", url)
            return Unit
        }

    }
}
