/*
 * Shows a bottom-anchored dialog that lists eight fixed translation target languages, one row per
 * language, and reports the tapped language through a callback. The caller sets currentCode and
 * callback before the view is built. initView reads currentCode once to highlight the matching
 * row, and each tap compares against it again. Tapping any row or the close icon dismisses the
 * dialog, but the callback fires only when the chosen code differs from currentCode.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.extension.screenWidth
import com.pelrilia.leopard.lensdetail.util.singleClick
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product")
class ChangeTranslateLanguageDialog : BaseDialog() {
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("ChangeTranslateLanguageDialog")

    override fun getLayout(): Int {
        return R.layout.biz_dialog_change_translate_language
    }

    override fun getTheme(): Int {
        return R.style.dialog_style
    }

    /**
     * The list order is the on-screen row order; code is the value compared with currentCode and
     * passed to callback.
     */
    private var data = mutableListOf(
        ChangeTranslateLanguageItem("中文", "简体中文", "zh-CN"),
        ChangeTranslateLanguageItem("英文", "English", "en-US"),
        ChangeTranslateLanguageItem("日语", "日本語", "ja-JP"),
        ChangeTranslateLanguageItem("韩语", "한국인", "ko-KR"),
        ChangeTranslateLanguageItem("德语", "Deutsch", "de-DE"),
        ChangeTranslateLanguageItem("法语", "Français", "fr-FR"),
        ChangeTranslateLanguageItem("意大利语", "Italiano", "it-IT"),
        ChangeTranslateLanguageItem("西班牙语", "Español", "es-ES")
    )

    /**
     * Called once per row tap with the chosen item, and only when its code differs from
     * currentCode; when null, taps only dismiss.
     */
    var callback: ((ChangeTranslateLanguageItem) -> Unit)? = null

    /**
     * Must be set before initView runs, because the highlight is decided once while the rows are
     * built; null matches no row, so nothing is highlighted and every tap reaches callback.
     */
    var currentCode: String? = null

    override fun initView(view: View) {
        view.findViewById<ImageView>(R.id.iv_dialog_change_translate_language_close).apply {
            setImageResource(R.drawable.icon_close_black)
            setOnClickListener {
                logger.info("click close")
                dismiss()
            }
        }
        val vcontainer = view.findViewById<LinearLayout>(R.id.ll_dialog_change_translate_language).apply {
            layoutParams.width = screenWidth()
        }
        view.findViewById<RelativeLayout>(R.id.rl_dialog_change_translate_language).apply {
            layoutParams.width = screenWidth()
        }
        // Each row gets a fixed height of 44dp converted to pixels, so the eight rows total 352dp.
        val height = 44.dp2px()
        for (item in data) {
            // attachToRoot is false so the row gets vcontainer's layout params without being
            // attached here; addView below attaches it with the fixed height.
            val v = LayoutInflater.from(context).inflate(R.layout.item_dialog_change_translate_language, vcontainer, false)
            v.singleClick {
                logger.info("click item current ${currentCode} ${item.zh} ${item.translated} ${item.code}")
                if (item.code != currentCode) {
                    callback?.invoke(item)
                }
                dismiss()
            }
            val tvZh = v.findViewById<TextView>(R.id.tv_item_dialog_change_translate_language_zh).apply {
                text = item.zh
            }
            v.findViewById<TextView>(R.id.tv_item_dialog_change_translate_language_translated).apply {
                // The native name is wrapped in parentheses, e.g. "(English)".
                text = "(${item.translated})"
            }
            if (item.code == currentCode) {
                tvZh.setTextColor(Color.parseColor("#3399FF"))
            }
            vcontainer.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    /**
     * Places the window at the bottom of the screen and applies the BottomDialogAnimation style.
     */
    override fun resetWindowAttribute(window: Window) {
        window.apply {
            setWindowAnimations(R.style.BottomDialogAnimation)
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * zh and translated are only displayed; code alone drives highlighting and the callback check.
     */
    data class ChangeTranslateLanguageItem(
        val zh: String,
        val translated: String,
        val code: String,
    )
}
