/*
 * Builds a vertical panel from an inflated layout holding a title, content text, a go button, a
 * feedback link and a close icon. Either bindRewardModel or bindPreviewModel fills the texts,
 * passes the content through insertZeroWidthSpaces so runs of letters and digits can wrap, and
 * then calls refreshMaxWidth. That caps the content width at the go button's width, either at once
 * or after layout. Click handlers are attached separately through setClickListeners.
 */
package com.pelrilia.leopard.share.sharetoken

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RewardPasswordPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val titleView: TextView
    val contentView: TextView
    val goButton: TextView
    val feedbackView: TextView
    val closeButton: ImageView

    init {
        orientation = VERTICAL
        // Attaching to this view makes the layout's children its own, so the findViewById calls
        // below must come after this line.
        LayoutInflater.from(context).inflate(R.layout.biz_cmp_dialog_reward_password_panel, this, true)
        titleView = findViewById(R.id.tv_reward_password_panel_title)
        contentView = findViewById(R.id.tv_reward_password_panel_content)
        goButton = findViewById(R.id.btn_reward_password_panel_go)
        feedbackView = findViewById(R.id.tv_reward_password_panel_feedback)
        closeButton = findViewById(R.id.btn_reward_password_panel_close)
    }

    /**
     * Example: "ab-1" becomes "a", zero-width space, "b-1", because only letter or digit
     * neighbours get a break point. The doubled capacity covers the worst case of one insert per
     * character.
     */
    fun insertZeroWidthSpaces(text: String): String {
        if (text.length < 2) {
            return text
        }
        // 在每两个字母或数字之间插入零宽空格，允许内容在这些字符之间断行
        val sb = StringBuilder(text.length * 2)
        sb.append(text[0])
        for (i in 1 until text.length) {
            val prev = text[i - 1]
            val cur = text[i]
            if (prev.isLetterOrDigit() && cur.isLetterOrDigit()) {
                sb.append('\u200B')
            }
            sb.append(cur)
        }
        return sb.toString()
    }

    fun bindRewardModel(model: RewardPasswordPanelUiModel) {
        // Each empty model field falls back to a string resource. ifEmpty skips only "", so a
        // string of spaces is shown as it is.
        titleView.setText(model.panelTitle.ifEmpty { context.getString(R.string.share_clipboard_non_flash_title) })
        contentView.setText(insertZeroWidthSpaces(model.contentText))
        goButton.setText(model.buttonText.ifEmpty { context.getString(R.string.share_clipboard_go_see) })
        feedbackView.setText(model.feedbackText.ifEmpty { context.getString(R.string.share_clipboard_feedback_non_flash) })
        refreshMaxWidth()
    }

    /**
     * Only the title and content are set here; the button and feedback keep their layout or
     * earlier text.
     */
    fun bindPreviewModel(model: ShareClipboardPreviewUiModel) {
        titleView.setText(context.getString(R.string.share_clipboard_non_flash_title))
        contentView.setText(insertZeroWidthSpaces(buildPreviewText(model)))
        refreshMaxWidth()
    }

    fun buildPreviewText(model: ShareClipboardPreviewUiModel): String {
        val title = model.cardTitle.trim()
        val summary = model.cardSummary.trim()
        val content = StringBuilder()
        content.append(title)
        // Example: title "Cake" with summary "Cake" gives "Cake", and with "Sweet" gives "Cake
        // Sweet". An empty title gives " Sweet", which the final trim turns into "Sweet".
        if (summary.isNotEmpty() && summary != title) {
            content.append(' ')
            content.append(summary)
        }
        return content.toString().trim()
    }

    fun setClickListeners(onGoClick: () -> Unit, onFeedbackClick: () -> Unit, onCloseClick: () -> Unit) {
        goButton.setOnClickListener { onGoClick() }
        feedbackView.setOnClickListener { onFeedbackClick() }
        closeButton.setOnClickListener { onCloseClick() }
    }

    fun refreshMaxWidth() {
        // 内容的最大宽度跟随按钮宽度；按钮尚未布局时延后执行
        val applyMaxWidth = { applyMaxWidth(this) }

        // Before layout the button's width is 0, so the step is posted to run after the pending
        // layout pass.
        if (goButton.isLaidOut && goButton.width > 0) {
            applyMaxWidth()
            return
        }
        goButton.post { applyMaxWidth() }
    }

    companion object {
        /** The go / feedback / close clicks and the posted width pass run the given action. */
        @JvmStatic
        fun onPanelClick(action: () -> Unit, view: View?) = action()

        @JvmStatic
        fun runActionOnView(action: () -> Unit, view: View?) = action()

        @JvmStatic
        fun runActionNow(action: () -> Unit, view: View?) = action()

        @JvmStatic
        fun runActionDirect(action: () -> Unit) = action()

        @JvmStatic
        fun applyMaxWidth(panelView: RewardPasswordPanelView) {
            val width = panelView.goButton.width
            // A zero width leaves the earlier maxWidth in place.
            if (width > 0) {
                panelView.contentView.maxWidth = width
            }
        }
    }

}
