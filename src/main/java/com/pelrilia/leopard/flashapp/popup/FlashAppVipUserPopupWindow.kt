/*
 * Builds the content of a bottom popup for VIP users: a 411dp-tall frame with a stretched
 * background, a close button, an icon, a title image, a message and a footnote stacked vertically.
 * The configuration JSON string is fetched once at construction and read by createContentLayout.
 * If it is empty, each piece uses a bundled drawable or built-in text. Otherwise each piece is
 * filled from one key through getJsonValue and hidden when that key yields an empty string. The
 * companion holds static click handlers: one logs and dismisses the window, the other does
 * nothing.
 */
package com.pelrilia.leopard.flashApp.popup

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.CornerImageView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.popup.VipUserPopupClickListener
import com.pelrilia.leopard.popup.VipUserPopupCloseClickListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ImageUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppVipUserPopupWindow(context: Context) : BaseBottomPopupWindow(context) {

    /**
     * The logger comes from the global service registry and is tagged with this class name so its
     * debug and error lines can be told apart.
     */
    override var logger: Logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("FlashAppVipUserPopupWindow")

    @JvmField
    var configJson: String = ""

    init {
        // When this is an empty string, every piece of createContentLayout falls back to bundled
        // resources and text instead of reading keys.
        configJson = FlashAppConfigHelper.instance.getVipPopupInfo()
    }

    /**
     * The property logger already compiles to a JVM method getLogger(), so this function is given
     * a different JVM name to avoid a signature clash.
     */
    @JvmName("tagLogger")
    fun getLogger(): Logger {
        return logger
    }

    override fun createContentLayout(context: Context, isLandscape: Boolean): ViewGroup {
        val contentLayout = FrameLayout(context)
        // -1 is MATCH_PARENT, so the popup spans the full width at a fixed height of 411dp.
        contentLayout.layoutParams = FrameLayout.LayoutParams(-1, dp2px(411))
        // 底部背景
        val bgImageView = CornerImageView(context)
        bgImageView.setCornerRadius(16f,16f,0f,0f)
        bgImageView.setImageResource(R.drawable.icon_flash_app_user_vip_popup_bg)
        // FIT_XY stretches the background to fill the frame without keeping its aspect ratio.
        bgImageView.scaleType = ImageView.ScaleType.FIT_XY
        bgImageView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        contentLayout.addView(bgImageView)
        // 内容主体
        val mainContentLayout = LinearLayout(context)
        mainContentLayout.orientation = LinearLayout.VERTICAL
        mainContentLayout.layoutParams = FrameLayout.LayoutParams(-1, -1)
        contentLayout.addView(mainContentLayout)

        // A FrameLayout row is used because gravity END on its child can push the close button to
        // the end edge inside the vertical LinearLayout.
        val anchorLayout = FrameLayout(context)
        anchorLayout.layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
            this.topMargin = dp2px(16)
        }
        mainContentLayout.addView(anchorLayout)
        // 关闭按钮
        val closeView = ImageView(context)
        // SRC_IN replaces the drawable's colours with the caption token colour and keeps the
        // drawable's alpha shape.
        closeView.imageTintList = ColorStateList.valueOf(ColorToken.COLOR_ICON_CAPTION.color)
        closeView.imageTintMode= PorterDuff.Mode.SRC_IN
        closeView.setImageResource(R.drawable.icon_flash_app_user_vip_popup_close)
        closeView.layoutParams = FrameLayout.LayoutParams(dp2px(20), dp2px(20)).apply {
            this.gravity = Gravity.END
            this.marginEnd = dp2px(16)
        }
        closeView.setOnClickListenerWithDebounce(VipUserPopupClickListener(this))
        anchorLayout.addView(closeView)
        // VIP 图标
        val vipIconImageView = ImageView(context)
        // Three cases: empty config shows the bundled icon; a config without a usable "icon" value
        // hides the view; otherwise the image is loaded from that value. For example, config
        // {"content":"x"} leaves this icon, the title image and the footnote invisible and shows
        // only "x".
        if (configJson.isEmpty()) {
            vipIconImageView.setImageResource(R.drawable.icon_flash_app_user_vip_popup_vip_icon)
        } else {
            var iconUrl = "icon"
            val vipIcon = getJsonValue(iconUrl, configJson)
            if (vipIcon.isEmpty()) {
            // INVISIBLE rather than GONE keeps the 84dp slot, so the views below stay at their
            // fixed offsets.
            vipIconImageView.visibility = View.INVISIBLE
            } else {
            ImageUtils.loadImage(vipIcon, null, vipIconImageView)
            }
        }
        vipIconImageView.layoutParams = LinearLayout.LayoutParams(dp2px(84), dp2px(84)).apply {
            this.gravity = Gravity.CENTER_HORIZONTAL
            this.topMargin = dp2px(28)
        }
        mainContentLayout.addView(vipIconImageView)
        // VIP 文案
        val vipTextImageView = ImageView(context)
        if (configJson.isEmpty()) {
            vipTextImageView.setImageResource(R.drawable.icon_flash_app_user_vip_popup_text)
        } else  {
            // 标题icon
            var titleIconUrl = "titleIcon"
            val vipTextIcon = getJsonValue(titleIconUrl, configJson)
            if (vipTextIcon.isEmpty()) {
                vipTextImageView.visibility = View.INVISIBLE
            } else {
                ImageUtils.loadImage(vipTextIcon, null, vipTextImageView)
            }
        }
        vipTextImageView.layoutParams = LinearLayout.LayoutParams(dp2px(109), dp2px(20)).apply {
            this.gravity = Gravity.CENTER_HORIZONTAL
            this.topMargin = dp2px(41)
        }
        mainContentLayout.addView(vipTextImageView)
        // 邀请信文本
        val inviteLetterTextView = TextView(context)
        // On a non-null String, isNullOrEmpty gives the same result as isEmpty, so this follows
        // the same rule as the other pieces.
        if (configJson.isNullOrEmpty()) {
            inviteLetterTextView.text = "颁发给1000位早期共创伙伴\n感谢大家用灵感点亮了灵光圈的起点"
        } else {
            // 内容
            var contentUrl = "content"
            val inviteLetterText = getJsonValue(contentUrl, configJson)
            if (inviteLetterText.isNullOrEmpty()) {
                inviteLetterTextView.visibility = View.INVISIBLE
            } else {
                inviteLetterTextView.text = inviteLetterText
            }
        }
        inviteLetterTextView.setTextSize(13F)
        inviteLetterTextView.gravity = Gravity.CENTER
        // This adds 2dp of extra space between lines with a multiplier of 1, so the line height is
        // otherwise unchanged.
        inviteLetterTextView.setLineSpacing(dp2px(2).toFloat(), 1F)
        inviteLetterTextView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
        inviteLetterTextView.layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
            this.gravity = Gravity.CENTER_HORIZONTAL
            this.topMargin = dp2px(20)
        }
        mainContentLayout.addView(inviteLetterTextView)
        // 脚注文本
        val footnoteTextView = TextView(context)
        if (configJson.isEmpty()) {
            footnoteTextView.text = "此徽章限时限量发放(2026年6月前, 限量1000名)"
        } else {
            // 脚注
            var footnoteUrl = "footnote"
            val footnoteText = getJsonValue(footnoteUrl, configJson)
            if (footnoteText.isEmpty()) {
                footnoteTextView.visibility = View.INVISIBLE
            } else {
                footnoteTextView.text = footnoteText
            }
        }
        footnoteTextView.setTextSize(11F)
        footnoteTextView.gravity = Gravity.CENTER
        footnoteTextView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
        // Half alpha dims the footnote against the primary text colour.
        footnoteTextView.alpha = 0.5F
        footnoteTextView.layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
            this.gravity = Gravity.CENTER_HORIZONTAL
            this.topMargin = dp2px(35)
        }
        mainContentLayout.addView(footnoteTextView)

        // Swallows clicks on the content area
        contentLayout.setOnClickListener(VipUserPopupCloseClickListener())

        return contentLayout
    }

    /**
     * Parses the whole JSON on every call, so building one popup parses it once per key. A missing
     * key or JSON null gives "". A non-string value is turned into text, so a number 5 becomes
     * "5". Any parse error is logged and also gives "". The full JSON is written to the debug log.
     */
    fun getJsonValue(key: String, json: String): String {
        getLogger().debug("getJsonValue, key=$key, json=$json")
        val res = try {
            val data = JSON.parseObject(json)
            val valueObject = data.get(key)
            val valueStr = valueObject?.toString() ?: ""
            getLogger().debug("getJsonValue, value=$valueStr")
            valueStr
        } catch (e: Exception) {
            getLogger().error("getJsonValue error", e)
            ""
        }
        return res
    }

    companion object {
        /** The close button (popup piece). */
        @JvmStatic
        fun onVipUserPopupClick(window: FlashAppVipUserPopupWindow, v: View) {
            window.getLogger().debug("onClick, click closeView")
            // Dismissal goes through the base window's dismiss.
            window.dismiss(true)
        }

        /** Clicks on the content area go nowhere (popup piece). */
        @JvmStatic
        fun onCloseClick(v: View) {
        }
    }
}
