/*
 * Shows a bottom-anchored share-token preview dialog from a ShareClipboardPreviewUiModel. It picks
 * one of two inflated layouts by sceneCode, or hands the reward-password variant to
 * RewardPasswordPanelDialog. create inflates the layout, fills it through bindContent and builds
 * one tracking map shared by the dismiss, cancel and button listeners. It then shows the dialog,
 * adjusts its window and insets, and reports an exposure. Every tracking call copies the shared
 * map over a fresh set of base fields, and the public JvmStatic helpers take the same arguments as
 * the listener classes built in create.
 */
package com.pelrilia.leopard.share.sharetoken

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.widget.CornerImageView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.share.sharetoken.listeners.ClipboardPreviewRunnable
import com.pelrilia.leopard.share.sharetoken.listeners.ClipboardPreviewTextSupplier
import com.pelrilia.leopard.share.sharetoken.listeners.ShareClipboardCloseClickListener
import com.pelrilia.leopard.share.sharetoken.listeners.ShareClipboardDismissListener
import com.pelrilia.leopard.share.sharetoken.listeners.ShareClipboardPreviewClickListener
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ComponentUtils
import com.pelrilia.leopard.utils.ImageUtils

/**
 * 分享口令剪贴板预览弹窗
 * <p>
 * 支持闪应用/内容码布局与非闪应用布局两套样式，奖励口令变体交由 {@link RewardPasswordPanelDialog} 处理。
 * 组件负责 UI 展示、曝光与点击埋点，按钮后续逻辑由业务侧以 lambda 注入。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
    ExportJarName = "api"
)
/**
 * As an object it holds no per-dialog state: each dialog's tracking map, callbacks and dialog
 * reference live only inside the listeners and lambdas created for it.
 */
object ShareClipboardPreviewDialog {

    /**
     * Resolved once, when the object is first initialized, and reused by every dialog.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("ShareClipboardPreviewDialog")

    /**
     * 创建并显示分享口令预览弹窗。
     *
     * @param activity      承载 Dialog 的 Activity
     * @param model         业务侧组装好的视图数据
     * @param onGoClick     点击主按钮（"去使用"）时的回调，组件会先 dismiss 再调用
     * @param onFeedbackClick 点击反馈入口时的回调，组件会先 dismiss 再调用
     * @param onDismiss     Dialog 关闭时的回调
     * @return 已显示的 AlertDialog 实例；Activity 已不可用时返回 null
     */
    fun create(
        activity: Activity,
        model: ShareClipboardPreviewUiModel,
        onGoClick: () -> Unit,
        onFeedbackClick: () -> Unit,
        onDismiss: () -> Unit
    ): AlertDialog? {
        // The hand-off happens before the liveness check, so for this variant the
        // null-on-dead-activity rule is whatever RewardPasswordPanelDialog does.
        if (model.previewVariant == ShareClipboardPreviewVariant.REWARD_PASSWORD) {
            return RewardPasswordPanelDialog.showShare(
                activity, model, onGoClick, onFeedbackClick, onDismiss
            )
        }
        if (!ComponentUtils.isActivityAlive(activity)) {
            logger.info("show skipped, activity not alive")
            return null
        }

        // Only the exact codes "FLASH_APP" and "CONTENT" select the flash layout; any other value,
        // including an unknown code, gets the non-flash layout.
        val usesFlashLayout = model.sceneCode == "FLASH_APP" || model.sceneCode == "CONTENT"
        val flashLayoutId = R.layout.biz_cmp_dialog_share_clipboard_preview
        val nonFlashLayoutId = R.layout.biz_cmp_dialog_share_clipboard_preview_non_flash
        val layoutId = if (usesFlashLayout) flashLayoutId else nonFlashLayoutId
        // With a null root, the layout_ attributes of the inflated root are not applied, so sizing
        // comes from the window setup done after showing.
        val contentView = LayoutInflater.from(activity).inflate(layoutId, null, false)

        // 填充业务视图数据
        bindContent(contentView, model, usesFlashLayout)

        val dialog = AlertDialog.Builder(activity, R.style.ShareClipboardPreviewDialog)
            .setView(contentView)
            .create()

        // 构建埋点参数
        val params = buildTrackParams(model)

        // 注册关闭监听
        // This runs on every dismissal, including those started by the go, feedback and close
        // buttons.
        dialog.setOnDismissListener(ShareClipboardDismissListener(params, onDismiss))
        // Back key and outside taps report the close click; the buttons report their own.
        dialog.setOnCancelListener { trackClick("a5053.b163255.c464744.d685791", params) }

        // 绑定关闭按钮
        contentView.findViewById<ImageView>(R.id.btn_share_clipboard_close)
            .setOnClickListener(ShareClipboardCloseClickListener(params, dialog))

        // 绑定主按钮
        contentView.findViewById<TextView>(R.id.btn_share_clipboard_go)
            .setOnClickListener(ShareClipboardPreviewClickListener(params, dialog, onGoClick))

        // 绑定反馈按钮
        contentView.findViewById<TextView>(R.id.tv_share_clipboard_feedback)
            .setOnClickListener {
                // Calling dismiss() does not fire the cancel listener, so this click is reported
                // once, under its own code, and not also as a close.
                trackClick("a5053.b163255.c464744.d685792", params)
                dialog.dismiss()
                onFeedbackClick()
            }

        // 显示对话框
        DexAOPEntry.android_app_Dialog_show_proxy(dialog)

        // 自适应宽度，底部锚定
        dialog.window?.let { window ->
            window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            // Full screen width with content height, so together with the bottom gravity the
            // dialog sits as a panel along the bottom edge.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 由窗口自行绘制系统栏背景，导航栏透明并允许内容延伸到其下方
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            window.navigationBarColor = Color.TRANSPARENT
            // OR-ing keeps any flags already set on the decor view while adding stable layout and
            // hide-navigation layout.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }

        // 适配底部导航栏 inset
        ShareClipboardDialogInsets.postApplyBottomInset(activity, dialog, contentView)

        // Reported after show and window setup, so an exposure is only sent for a dialog that
        // actually reached the show call.
        trackExpose("a5053.b163255.c464744", params)

        return dialog
    }

    /**
     * 绑定内容视图，支持闪应用/非闪应用两套布局。
     *
     * @param root 根布局 View
     * @param model 视图数据
     * @param usesFlashLayout 是否使用闪应用布局
     */
    private fun bindContent(
        root: View,
        model: ShareClipboardPreviewUiModel,
        usesFlashLayout: Boolean
    ) {
        // usesFlashLayout must match the layout chosen in create, because each binder looks up
        // view ids that exist only in its own layout.
        if (!usesFlashLayout) {
            bindNonFlashLayout(root, model)
            return
        }
        bindFlashLayout(root, model)
    }

    /**
     * 绑定闪应用模式布局（卡片、标题、图片）
     */
    private fun bindFlashLayout(root: View, model: ShareClipboardPreviewUiModel) {
        // 绑定顶部标题
        val headerText = root.findViewById<TextView>(R.id.tv_share_clipboard_flash_header)
        // The else branch gives the non-flash title for any other code, although create only calls
        // this binder for "CONTENT" or "FLASH_APP".
        headerText.text = when (model.sceneCode) {
            "CONTENT" -> root.context.getString(R.string.share_clipboard_content_title)
            "FLASH_APP" -> root.context.getString(R.string.share_clipboard_flash_title)
            else -> root.context.getString(R.string.share_clipboard_non_flash_title)
        }
        // 绑定闪应用名称
        val appNameView = root.findViewById<TextView>(R.id.tv_share_clipboard_flash_app_name)
        appNameView.text = model.cardTitle

        // 绑定右侧卡片图
        val cardImage = root.findViewById<CornerImageView>(R.id.iv_share_clipboard_card_image)
        cardImage.visibility = View.VISIBLE
        // A null or empty URL skips loading and shows the default drawable directly; otherwise the
        // same drawable is passed to loadImage as its placeholder.
        if (!model.cardImageUrl.isNullOrEmpty()) {
            ImageUtils.loadImage(
                model.cardImageUrl,
                root.context.getDrawable(R.drawable.flash_app_token_share_default),
                cardImage
            )
        } else {
            cardImage.setImageDrawable(root.context.getDrawable(R.drawable.flash_app_token_share_default))
        }
        // 设置视图圆角
        cardImage.setCornerRadius(16f, 16f, 16f, 16f)
    }

    /**
     * 绑定非闪应用模式布局（标题文本 + 宽度等宽）
     */
    private fun bindNonFlashLayout(root: View, model: ShareClipboardPreviewUiModel) {
        // Title and summary are trimmed and joined with a space unless the summary is empty or
        // equals the title. For example, " Shoes " and "Shoes" give "Shoes", and "A" and "B" give
        // "A B". An empty title with summary "B" first builds " B", which the final trim turns
        // into "B".
        val mergedTitle = buildString {
            append(model.cardTitle.trim())
            val summary = model.cardSummary.trim()
            if (summary.isNotEmpty() && summary != model.cardTitle.trim()) {
                append(' ')
                append(summary)
            }
        }.trim()

        val nonFlashContent = root.findViewById<TextView>(R.id.tv_share_clipboard_non_flash_content)
        val goButton = root.findViewById<TextView>(R.id.btn_share_clipboard_go)

        // 绑定内容文案
        nonFlashContent.text = mergedTitle

        // 延迟计算宽度，确保视图已布局
        val fitWidthAction = fn0(ClipboardPreviewTextSupplier(goButton, nonFlashContent))
        // If the button already has a size the width fit runs now; otherwise it is posted to the
        // button's queue, so it runs later on the UI thread, after layout has had a chance to give
        // the button a width.
        if (goButton.isLaidOut && goButton.width > 0) {
            fitWidthAction()
        } else {
            val fitWidthRunnable = ClipboardPreviewRunnable(fitWidthAction)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(fitWidthRunnable)
            goButton.post(fitWidthRunnable)
        }
    }

    /**
     * 将内容的最大宽度限制为主按钮宽度。
     */
    @JvmStatic
    fun applyMaxWidth(goButton: TextView, nonFlashContent: TextView): Any {
        // Reads the button's current pixel width; a button 600px wide caps the content text at
        // 600px. At zero or below, maxWidth is left unchanged.
        val fitWidth = goButton.width
        if (fitWidth > 0) {
            nonFlashContent.maxWidth = fitWidth
        }
        return Unit
    }

    /**
     * Invokes action synchronously on the caller's thread and returns its Unit.
     */
    @JvmStatic
    fun runFunction(action: () -> Unit) = action()

    /**
     * Only invokes onDismiss; it sends no tracking event.
     */
    @JvmStatic
    fun handleDismiss(params: Map<String, String>, onDismiss: () -> Unit, dialog: DialogInterface) {
        onDismiss()
    }

    @JvmStatic
    fun handleCloseClick(params: Map<String, String>, dialog: AlertDialog, view: View) {
        // Uses the same click code as the cancel listener in create, so close-button taps, back
        // presses and outside taps are all counted under one code.
        trackClick("a5053.b163255.c464744.d685791", params)
        dialog.dismiss()
    }

    @JvmStatic
    fun handleGoClick(params: Map<String, String>, dialog: AlertDialog, onGoClick: () -> Unit, view: View) {
        // The click is tracked and the dialog dismissed before onGoClick runs, so the callback
        // never runs while this dialog is still showing.
        trackClick("a5053.b163255.c464744.d685793", params)
        dialog.dismiss()
        onGoClick()
    }

    /**
     * Because of erasure the cast only checks that f is a Function0; the Unit return type is
     * unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

    /**
     * 构建基础埋点参数（fishType 等公共字段）
     */
    private fun buildBaseParams(): HashMap<String, String> {
        // A new mutable map on each call, so the trackers can merge per-dialog fields into it
        // without altering any shared state.
        return hashMapOf(
            "fishType" to "163255",
            "AntLogSpecialLinkageMode" to "true"
        )
    }

    /**
     * 构建当前弹窗专属埋点参数，供曝光/点击共用。
     */
    private fun buildTrackParams(model: ShareClipboardPreviewUiModel): Map<String, String> {
        // Kept mutable so code_source can be added only when the model has one; a null codeSource
        // leaves the key out entirely. login is "true" unless the account is in guest mode.
        val map = mutableMapOf(
            "shareurl" to model.shareUrl,
            "whobeshared" to model.whoBeShared,
            "format" to model.format,
            "sharemedium" to model.shareMedium,
            "login" to (!AccountManagerService.isGuestMode()).toString(),
            "shareId" to model.shareId
        )
        model.codeSource?.let { map["code_source"] = it }
        return map
    }

    /** 埋点上报：曝光 */
    private fun trackExpose(spm: String, extraParams: Map<String, String>) {
        // Extra fields are copied after the base fields, so on a key clash the per-dialog value
        // wins. Any exception is caught and logged, so a tracking failure never stops the dialog
        // from being returned.
        try {
            val params = buildBaseParams()
            extraParams.forEach { (k, v) -> params[k] = v }
            LPSpmUtil.expose(spm, params)
        } catch (e: Exception) {
            logger.error("trackExpose error, spm=$spm, extraParams=$extraParams", e)
        }
    }

    /** 埋点上报：点击 */
    private fun trackClick(spm: String, extraParams: Map<String, String>) {
        // Same merge order and catch-and-log handling as the exposure path, so a click handler
        // still dismisses the dialog and runs its callback when reporting fails.
        try {
            val params = buildBaseParams()
            extraParams.forEach { (k, v) -> params[k] = v }
            LPSpmUtil.click(spm, params)
        } catch (e: Exception) {
            logger.error("trackExpose error, spm=$spm, extraParams=$extraParams", e)
        }
    }
}
