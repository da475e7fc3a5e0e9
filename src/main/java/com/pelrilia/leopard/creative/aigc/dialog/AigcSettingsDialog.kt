/*
 * Shows a bottom-sheet panel where the user edits image, music or video creation settings. Each
 * choice is written straight into the shared settings object and reported through
 * onSettingsChanged. initView picks one ViewFlipper page by creative mode. The matching init
 * method then looks up its sections in the panel config, drops options that should not appear,
 * repairs a stored value that no shown option matches, and builds option cards into GridLayouts.
 * Each visible-option list is filled in the same order as the cards are added, so the refresh
 * methods can pair grid child i with list entry i.
 */
package com.pelrilia.leopard.creative.aigc.dialog

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewFlipper

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.creative.aigc.config.AigcSettingsConfigHelper
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeMode
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeSettings
import com.pelrilia.leopard.creative.aigc.model.AigcSettingsOption
import com.pelrilia.leopard.creative.aigc.model.AigcSettingsPanelConfig
import com.pelrilia.leopard.creative.aigc.model.AigcSettingsSection
import com.pelrilia.leopard.creative.aigc.widget.AigcDurationSliderView
import com.pelrilia.leopard.creative.aigc.widget.AspectRatioIconView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.BottomSheetNavBarHelper
import com.pelrilia.leopard.aigcsettings.AigcDialogBooleanHandler
import com.pelrilia.leopard.aigcsettings.AigcDialogClickListener
import com.pelrilia.leopard.aigcsettings.AigcDialogOptionAction
import com.pelrilia.leopard.aigcsettings.AigcDialogOptionCallback
import com.pelrilia.leopard.aigcsettings.AigcDialogOptionFunction
import com.pelrilia.leopard.aigcsettings.AigcDialogOptionSupplier
import com.pelrilia.leopard.aigcsettings.AigcDialogSecondClickListener
import com.pelrilia.leopard.aigcsettings.DialogCallbackClickListener
import com.pelrilia.leopard.aigcsettings.SettingsDialogClickListener

/**
 * AIGC 创作配置面板 Dialog
 *
 * 从底部弹出，展示图片/视频/音乐创作的参数配置。
 *
 * @param settings 当前创作配置（用户修改后实时更新）
 * @param config   设置面板配置
 * @param hasUploadedImages 是否存在已上传的图片，用于控制原始图片比例的展示
 * @param onSettingsChanged 设置变更回调（每次用户操作后触发）
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AigcSettingsDialog(
    private val settings: AigcCreativeSettings,
    private val config: AigcSettingsPanelConfig,
    private val hasUploadedImages: Boolean = false,
    private val onSettingsChanged: (AigcCreativeSettings) -> Unit
) : AbstractDialog() {

    /**
     * Logger tagged with the dialog name; the init methods use it to record why a section was
     * hidden.
     */
    override val logger = ServiceLoader.findGlobalService(Logger::class).tag("AigcSettingsDialog")
    override val layoutId = R.layout.biz_dialog_aigc_settings

    /**
     * Root panel. Its measured height is compared with the maximum in adjustPanelHeight, and its
     * minimum height is set in initView.
     */
    lateinit var llSettingsPanel: LinearLayout
    /** 面板底部导航栏占位衬底，背景跟随暗黑浅色 */
    private var navBarFillView: View? = null
    /**
     * When the panel would exceed the maximum height, adjustPanelHeight shrinks this view's layout
     * height.
     */
    lateinit var svSettingsContent: ScrollView  // 内容滚动区（标题固定、内容可滚）
    private lateinit var tvTitle: TextView
    private lateinit var ivClose: ImageView
    /**
     * Page index by mode, as set in initView: 0 is image, 1 is video, 2 is music.
     */
    private lateinit var vfContent: ViewFlipper

    // 图片设置区域（从 XML 中查找）
    private lateinit var layoutImageRatioSection: View
    private lateinit var tvImageRatioTitle: TextView
    private lateinit var glImageRatio: GridLayout

    // 音乐设置区域（从 XML 中查找）
    private lateinit var layoutVoiceTypeSection: View
    private lateinit var tvVoiceTypeTitle: TextView
    private lateinit var llVoiceType: GridLayout

    // 视频设置区域（从 XML 中查找）
    private lateinit var layoutVideoRatioSection: View
    private lateinit var tvVideoRatioTitle: TextView
    private lateinit var glVideoRatio: GridLayout
    private lateinit var layoutVideoResolutionSection: View
    private lateinit var tvVideoResolutionTitle: TextView
    private lateinit var glVideoResolution: GridLayout
    private lateinit var layoutVideoDurationSection: View
    private lateinit var tvVideoDurationTitle: TextView
    private lateinit var sliderVideoDuration: AigcDurationSliderView

    // 当前有效（可见）选项列表，用于视觉刷新，缓存在初始化时
    private val visibleImageOptions = mutableListOf<AigcSettingsOption>()
    private val visibleVoiceOptions = mutableListOf<AigcSettingsOption>()
    private val visibleVideoRatioOptions = mutableListOf<AigcSettingsOption>()
    /**
     * The init methods clear and refill these lists. Entry i must stay aligned with child i of the
     * matching grid, because each refresh method reads options by child position.
     */
    private val visibleVideoResolutionOptions = mutableListOf<AigcSettingsOption>()

    /** 视频时长配置，切换分辨率时用于重新计算时长范围 */
    private var videoDurationSection: AigcSettingsSection? = null

    /**
     * Order matters here. The views are bound first, then the mode-specific cards are built, and
     * only then is the height check registered, so the measured height includes every card.
     */
    override fun initView(view: View) {
        llSettingsPanel = view.findViewById(R.id.ll_settings_panel)
        svSettingsContent = view.findViewById(R.id.sv_settings_content)
        navBarFillView = view.findViewById(R.id.view_settings_nav_bar_fill)

        tvTitle = view.findViewById(R.id.tv_settings_title)
        ivClose = view.findViewById(R.id.iv_settings_close)
        vfContent = view.findViewById(R.id.vf_settings_content)

        // 面板最小高度；选项多时由 ScrollView 滚动区展示
        llSettingsPanel.minimumHeight = dp(PANEL_MIN_HEIGHT_DP)
        // Called before the inset helper so the navigation-bar filler already has the sheet colour
        // when it is laid out.
        applyPanelBackgroundColor()
        // 仅让内容不被导航栏遮挡
        applyPanelBottomInset(view)

        // The debounced close listener is built from this dialog; the companion's onCloseClicked
        // dismisses the dialog when given it.
        ivClose.setOnClickListenerWithDebounce(SettingsDialogClickListener(this))

        // Only the page and section group for the current mode are initialised. The lateinit
        // fields of the other modes stay unassigned, so only the refresh methods of the active
        // mode may run.
        when (settings.creativeMode) {
            AigcCreativeMode.IMAGE -> {
                // A blank config title falls back to the built-in title for the mode.
                tvTitle.text = config.title.ifEmpty { "生图设置" }
                vfContent.displayedChild = 0
                initImageSettings(view, config)
            }
            AigcCreativeMode.MUSIC -> {
                tvTitle.text = config.title.ifEmpty { "生音乐设置" }
                vfContent.displayedChild = 2
                initMusicSettings(view, config)
            }
            AigcCreativeMode.VIDEO -> {
                tvTitle.text = config.title.ifEmpty { "生视频设置" }
                vfContent.displayedChild = 1
                initVideoSettings(view, config)
            }
        }

        // Registered last so the pre-draw pass measures the panel with all option cards already
        // added.
        adjustPanelHeight()
    }

    /** 导航栏占位衬底使用面板背景色 */
    private fun applyPanelBackgroundColor() {
        navBarFillView?.setBackgroundColor(ColorToken.COLOR_BG_SHEET.getColor())
    }

    /** 由 BottomSheetNavBarHelper 为面板底部留出导航栏空间 */
    private fun applyPanelBottomInset(view: View) {
        BottomSheetNavBarHelper.bindPanelBottomInset(view, llSettingsPanel, navBarFillView)
    }

    /**
     * 面板高度：最小高度在 initView 中设置；内容超过最大高度时，标题固定、选项区在 ScrollView 内滚动
     */
    private fun adjustPanelHeight() {
        // The listener fires at the first draw after layout, when measuredHeight holds the real
        // content height.
        llSettingsPanel.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed before any other work, so the check runs exactly once instead of on
                // every later frame.
                llSettingsPanel.viewTreeObserver.removeOnPreDrawListener(this)
                val maxH = dp(PANEL_MAX_HEIGHT_DP)
                val needed = llSettingsPanel.measuredHeight
                // Content fits within the cap, so drawing continues unchanged.
                if (needed <= maxH) {
                    return true
                }
                val scrollParams = svSettingsContent.layoutParams
                // Only the scroll area shrinks, by the overflow. For example, at density 2 the cap
                // is 1092 px; with a panel needing 1300 px and a scroll area of 900 px, the scroll
                // area becomes 692 px. Values below zero are clamped to 0.
                scrollParams.height = (svSettingsContent.measuredHeight - (needed - maxH)).coerceAtLeast(0)
                svSettingsContent.layoutParams = scrollParams
                // Returning false cancels this frame, so the new scroll height is laid out before
                // anything is drawn.
                return false
            }
        })
    }

    // ─── 图片设置 ─────────────────────────────────────────────────────────────────

    private fun initImageSettings(view: View, config: AigcSettingsPanelConfig) {
        // The section views are looked up here rather than in initView because only image mode
        // uses them.
        layoutImageRatioSection = view.findViewById(R.id.layout_image_ratio_section)
        tvImageRatioTitle = view.findViewById(R.id.tv_image_ratio_title)
        glImageRatio = view.findViewById(R.id.gl_image_ratio)
        // Clearing the grid and the list together keeps them aligned if this method runs again.
        glImageRatio.removeAllViews()
        visibleImageOptions.clear()

        // With no imageRatio section, the whole block is hidden and no cards or value repair
        // happen.
        val section = AigcSettingsConfigHelper.getSection(config, "imageRatio")
        if (section == null) {
            updateSectionVisibility(layoutImageRatioSection, tvImageRatioTitle, null, false)
            logger.info("initImageSettings: imageRatio section not found, hide section")
            return
        }

        // 过滤可见选项：有已上传图片时显示全部，否则排除原始图片比例
        val visibleOptions = section.options.filter { it.isOriginal.not() || hasUploadedImages }
        updateSectionVisibility(layoutImageRatioSection, tvImageRatioTitle, section, visibleOptions.isNotEmpty())

        if (visibleOptions.isEmpty()) {
            logger.info("initImageSettings: imageRatio options empty, hide section")
            return
        }

        // Repair runs before the cards are built, so each card's isSelected compares against the
        // corrected value.
        ensureImageRatioValue(section, visibleOptions)
        // A configured column count of 0 or less becomes 1. createRatioCardView applies the same
        // floor when it positions cards.
        glImageRatio.columnCount = section.columnCount.coerceAtLeast(1)

        // Each option is added to the list before its card is built, so size - 1 is the card's
        // position: 0, 1, 2 and so on. The position decides the card's row and column.
        for (option in visibleOptions) {
            visibleImageOptions.add(option)
            val cardView = createRatioCardView(
                label = option.label,
                iconW = option.iconW,
                iconH = option.iconH,
                isOriginal = option.isOriginal,
                isSelected = option.value == settings.imageAspectRatio,
                columnCount = section.columnCount,
                index = visibleImageOptions.size - 1,
                onClick = AigcDialogOptionFunction(this, option)::invoke
            )
            glImageRatio.addView(cardView)
        }
    }

    private fun refreshImageRatioSelection() {
        // The casts depend on createRatioCardView. Each card is a RelativeLayout whose child 0 is
        // the label and child 1 is the icon container.
        for (i in 0 until glImageRatio.childCount) {
            val card = glImageRatio.getChildAt(i) as RelativeLayout
            val isSelected = visibleImageOptions[i].value == settings.imageAspectRatio
            card.setBackgroundResource(if (isSelected) R.drawable.bg_aigc_option_selected else R.drawable.bg_aigc_option_normal)
            (card.getChildAt(0) as TextView).setTextColor(
                activity.resources.getColor(if (isSelected) R.color.color_text_body else R.color.color_text_secondary)
            )
            val iconContainer = card.getChildAt(1) as FrameLayout
            val iconView = iconContainer.getChildAt(0)
            // Only original-ratio cards hold an ImageView; every other card holds an
            // AspectRatioIconView. The check therefore picks how to show the selected state.
            if (iconView is ImageView) {
                // 原始图片比例：更新图标
                iconView.setImageResource(if (isSelected) R.drawable.icon_select_original_img_selected else R.drawable.icon_select_original_img_unselect)
            } else {
                (iconView as AspectRatioIconView).setSelectedState(isSelected)
            }
        }
    }

    // ─── 音乐设置 ─────────────────────────────────────────────────────────────────

    private fun initMusicSettings(view: View, config: AigcSettingsPanelConfig) {
        layoutVoiceTypeSection = view.findViewById(R.id.layout_voice_type_section)
        tvVoiceTypeTitle = view.findViewById(R.id.tv_voice_type_title)
        llVoiceType = view.findViewById(R.id.ll_voice_type)

        // The voice grid always uses VOICE_COLUMN_COUNT columns and ignores the section's
        // columnCount, matching createVoiceCardView's layout.
        llVoiceType.removeAllViews()
        llVoiceType.columnCount = VOICE_COLUMN_COUNT
        visibleVoiceOptions.clear()

        val section = AigcSettingsConfigHelper.getSection(config, "voiceType")
        // The block is shown only when the section exists and has at least one option, since the
        // null-safe isNullOrEmpty is true for a missing section.
        updateSectionVisibility(layoutVoiceTypeSection, tvVoiceTypeTitle, section, !section?.options.isNullOrEmpty())

        // Voice options are not filtered, so the stored voice is checked against the full option
        // list.
        if (section != null) {
            ensureVoiceTypeValue(section)
        }

        // When the section is missing, no cards are created and the list stays empty.
        section?.options?.forEach { option ->
            visibleVoiceOptions.add(option)
            val cardView = createVoiceCardView(
                label = option.label,
                isSelected = option.value == settings.voiceType,
                index = visibleVoiceOptions.size - 1,
                onClick = AigcDialogOptionSupplier(this, option)::invoke
            )
            llVoiceType.addView(cardView)
        }
    }

    private fun refreshVoiceTypeSelection() {
        for (i in 0 until llVoiceType.childCount) {
            // Voice cards change only their background on selection; their text colour is fixed at
            // creation.
            val card = llVoiceType.getChildAt(i) as TextView
            val isSelected = visibleVoiceOptions[i].value == settings.voiceType
            card.setBackgroundResource(if (isSelected) R.drawable.bg_aigc_option_selected else R.drawable.bg_aigc_option_normal)
        }
    }

    // ─── 视频设置 ─────────────────────────────────────────────────────────────────

    private fun initVideoSettings(view: View, config: AigcSettingsPanelConfig) {
        layoutVideoRatioSection = view.findViewById(R.id.layout_video_ratio_section)
        tvVideoRatioTitle = view.findViewById(R.id.tv_video_ratio_title)
        glVideoRatio = view.findViewById(R.id.gl_video_ratio)
        layoutVideoResolutionSection = view.findViewById(R.id.layout_video_resolution_section)
        tvVideoResolutionTitle = view.findViewById(R.id.tv_video_resolution_title)
        glVideoResolution = view.findViewById(R.id.gl_video_resolution)
        layoutVideoDurationSection = view.findViewById(R.id.layout_video_duration_section)
        tvVideoDurationTitle = view.findViewById(R.id.tv_video_duration_title)
        sliderVideoDuration = view.findViewById(R.id.slider_video_duration)

        // 视频比例
        glVideoRatio.removeAllViews()
        // This section follows the image ratio flow, except that a missing section only yields an
        // empty option list instead of returning early. The resolution and duration blocks below
        // still get built.
        visibleVideoRatioOptions.clear()

        val ratioSection = AigcSettingsConfigHelper.getSection(config, "videoRatio")
        val visibleRatioOptions = ratioSection?.options
            ?.filter { it.isOriginal.not() || hasUploadedImages }
            ?: emptyList()
        updateSectionVisibility(layoutVideoRatioSection, tvVideoRatioTitle, ratioSection, visibleRatioOptions.isNotEmpty())
        // Value repair and the column count run only when the section exists. With no section the
        // list is empty and no cards are added.
        if (ratioSection != null) {
            ensureVideoRatioValue(ratioSection, visibleRatioOptions)
            glVideoRatio.columnCount = ratioSection.columnCount.coerceAtLeast(1)
        }

        visibleRatioOptions.forEach { option ->
            visibleVideoRatioOptions.add(option)
            // The column passed here must match the grid's columnCount so that index-based row and
            // column specs line up.
            val cardView = createRatioCardView(
                label = option.label,
                iconW = option.iconW,
                iconH = option.iconH,
                isOriginal = option.isOriginal,
                isSelected = option.value == settings.videoAspectRatio,
                columnCount = ratioSection?.columnCount ?: 3,
                index = visibleVideoRatioOptions.size - 1,
                onClick = AigcDialogOptionAction(this, option)::invoke
            )
            glVideoRatio.addView(cardView)
        }

        // 视频分辨率
        glVideoResolution.removeAllViews()
        visibleVideoResolutionOptions.clear()
        // Fixed at 4 columns, matching the hard-coded column count in createResolutionCardView.
        glVideoResolution.columnCount = 4

        val resolutionSection = AigcSettingsConfigHelper.getSection(config, "videoResolution")
        // The resolution block is hidden when the section is missing or has no options.
        updateSectionVisibility(layoutVideoResolutionSection, tvVideoResolutionTitle, resolutionSection, !resolutionSection?.options.isNullOrEmpty())
        if (resolutionSection != null) {
            // The resolution is repaired before the duration block below, so the maximum duration
            // is looked up with a resolution that exists in the config.
            ensureVideoResolutionValue(resolutionSection)
        }

        resolutionSection?.options?.forEach { option ->
            visibleVideoResolutionOptions.add(option)
            val cardView = createResolutionCardView(
                label = option.label,
                isSelected = option.value == settings.videoResolution,
                index = visibleVideoResolutionOptions.size - 1,
                onClick = AigcDialogOptionCallback(this, option)::invoke
            )
            glVideoResolution.addView(cardView)
        }

        // 视频时长：区块可见性由 videoDuration 配置决定
        videoDurationSection = AigcSettingsConfigHelper.getSection(config, "videoDuration")
        // The duration block depends only on whether the section exists, not on its option list.
        updateSectionVisibility(layoutVideoDurationSection, tvVideoDurationTitle, videoDurationSection, videoDurationSection != null)
        videoDurationSection?.let { section ->
            applyVideoDurationRange(section)
            // The slider listener is attached only when a duration section exists, so without one
            // slider changes never reach settings.
            sliderVideoDuration.setOnValueChangedListener(AigcDialogBooleanHandler(this)::invoke)
        }
    }

    private fun refreshVideoRatioSelection() {
        for (i in 0 until glVideoRatio.childCount) {
            val card = glVideoRatio.getChildAt(i) as RelativeLayout
            val isSelected = visibleVideoRatioOptions[i].value == settings.videoAspectRatio
            card.setBackgroundResource(if (isSelected) R.drawable.bg_aigc_option_selected else R.drawable.bg_aigc_option_normal)
            (card.getChildAt(0) as TextView).setTextColor(
                activity.resources.getColor(if (isSelected) R.color.color_text_body else R.color.color_text_secondary)
            )
            val iconContainer = card.getChildAt(1) as FrameLayout
            val iconView = iconContainer.getChildAt(0)
            if (iconView is ImageView) {
                iconView.setImageResource(if (isSelected) R.drawable.icon_select_original_img_selected else R.drawable.icon_select_original_img_unselect)
            } else {
                (iconView as AspectRatioIconView).setSelectedState(isSelected)
            }
        }
    }

    private fun refreshVideoResolutionSelection() {
        for (i in 0 until glVideoResolution.childCount) {
            val card = glVideoResolution.getChildAt(i) as TextView
            val isSelected = visibleVideoResolutionOptions[i].value == settings.videoResolution
            card.setBackgroundResource(if (isSelected) R.drawable.bg_aigc_option_selected else R.drawable.bg_aigc_option_normal)
            card.setTextColor(
                activity.resources.getColor(if (isSelected) R.color.color_text_body else R.color.color_text_secondary)
            )
        }
    }

    /**
     * Derives the slider range from the section and the current resolution, then stores a clamped
     * duration. For example, with min 2, resolution 1080p and no per-resolution entry, max is 8. A
     * stored duration of 10 then becomes 8. This method does not call onSettingsChanged itself.
     */
    private fun applyVideoDurationRange(section: AigcSettingsSection) {
        val min = section.min
        // The maximum is raised to at least min, so a min of 12 with a resolved max of 10 gives
        // the range 12 to 12 instead of an inverted one.
        val max = resolveVideoDurationMax(section).coerceAtLeast(min)
        // A default of 0 or less means none was configured, so the minimum is used.
        val defaultValue = if (section.defaultValue > 0) section.defaultValue else min
        // A stored duration of 0 or less counts as unset and takes the default.
        val currentValue = if (settings.videoDuration > 0) settings.videoDuration else defaultValue
        settings.videoDuration = currentValue
        settings.videoDuration = settings.videoDuration.coerceIn(min, max)
        // The slider receives the already clamped value, so what it shows matches settings.
        sliderVideoDuration.setRange(min, max, settings.videoDuration, section.unit)
    }

    /**
     * The per-resolution map from config wins. Otherwise the built-in limits apply: 10 for 360p,
     * 540p and 720p, and 8 for 1080p. Any other resolution uses section.max when positive, else
     * 10. For example, "4k" with max 0 resolves to 10.
     */
    private fun resolveVideoDurationMax(section: AigcSettingsSection): Int {
        return section.maxByResolution[settings.videoResolution]
            ?: when (settings.videoResolution) {
                "360p", "540p", "720p" -> 10
                "1080p" -> 8
                else -> section.max.takeIf { it > 0 } ?: 10
            }
    }

    /**
     * Nothing happens when a visible option already matches. Otherwise the config default is used
     * if visible, else the first visible option. With no visible options the current value is
     * kept. The callback fires whenever the match fails.
     */
    private fun ensureVideoRatioValue(section: AigcSettingsSection, visibleOptions: List<AigcSettingsOption>) {
        if (visibleOptions.any { it.value == settings.videoAspectRatio }) return
        // Example: the stored value is the original ratio but no images were uploaded. That option
        // was filtered out, so the default or first remaining ratio replaces it.
        val fallback = findDefaultOption(section, visibleOptions)?.value ?: settings.videoAspectRatio
        settings.videoAspectRatio = fallback
        onSettingsChanged(settings)
    }

    /**
     * Same repair as the video ratio, applied to imageAspectRatio. The init method only calls it
     * with a non-empty visible list.
     */
    private fun ensureImageRatioValue(section: AigcSettingsSection, visibleOptions: List<AigcSettingsOption>) {
        if (visibleOptions.any { it.value == settings.imageAspectRatio }) return
        val fallback = findDefaultOption(section, visibleOptions)?.value ?: settings.imageAspectRatio
        settings.imageAspectRatio = fallback
        onSettingsChanged(settings)
    }

    /**
     * Resolution options are never filtered, so the stored value is checked against all options
     * and replaced by the config default without a visibility check.
     */
    private fun ensureVideoResolutionValue(section: AigcSettingsSection) {
        if (section.options.any { it.value == settings.videoResolution }) return
        val fallback = AigcSettingsConfigHelper.getDefaultOption(section)?.value ?: settings.videoResolution
        settings.videoResolution = fallback
        onSettingsChanged(settings)
    }

    /**
     * A stored voice missing from the options is cleared to empty rather than replaced by a
     * default, because empty means no voice chosen.
     */
    private fun ensureVoiceTypeValue(section: AigcSettingsSection) {
        // voiceType 允许空值表示“不选择音色”，此时不强制回填默认值。
        if (settings.voiceType.isEmpty()) return
        if (section.options.any { it.value == settings.voiceType }) return
        settings.voiceType = ""
        onSettingsChanged(settings)
    }

    /**
     * Returns the visible option whose value equals the config default. When the default is null
     * or filtered out, it falls back to the first visible option, and returns null only for an
     * empty list.
     */
    private fun findDefaultOption(
        section: AigcSettingsSection,
        visibleOptions: List<AigcSettingsOption>
    ): AigcSettingsOption? {
        val defaultOption = AigcSettingsConfigHelper.getDefaultOption(section)
        return visibleOptions.firstOrNull { it.value == defaultOption?.value }
            ?: visibleOptions.firstOrNull()
    }

    // ─── 通用视图创建 ──────────────────────────────────────────────────────────────

    /**
     * 创建比例选项卡片（图片/视频通用）
     */
    private fun createRatioCardView(
        label: String,
        iconW: Int,
        iconH: Int,
        isOriginal: Boolean,
        isSelected: Boolean,
        columnCount: Int,
        index: Int,
        onClick: () -> Unit
    ): RelativeLayout {
        // Floored at 1 because the position math below divides and takes remainders by this count.
        val col = columnCount.coerceAtLeast(1)
        val card = RelativeLayout(activity).apply {
            setPadding(dp(12), dp(0), dp(12), dp(5))
            setBackgroundResource(if (isSelected) R.drawable.bg_aigc_option_selected else R.drawable.bg_aigc_option_normal)

            // A generated id lets the icon container's ABOVE rule point at the label.
            val labelId = View.generateViewId()
            val labelView = TextView(activity).apply {
                id = labelId
                text = label
                textSize = 13f
                gravity = Gravity.CENTER
                setTextColor(resources.getColor(if (isSelected) R.color.color_text_body else R.color.color_text_secondary))
            }
            val labelParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The label is pinned to the bottom of the card. The icon container fills the
                // space above it and centres the icon there.
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            // Children are added in this order so the label is child 0 and the icon container
            // child 1, which the refresh methods rely on.
            addView(labelView, labelParams)

            val iconContainer = FrameLayout(activity).apply { id = View.generateViewId() }
            val containerParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply { addRule(RelativeLayout.ABOVE, labelId) }
            addView(iconContainer, containerParams)

            // Original-ratio cards get a fixed 21x18 dp image. Other cards draw their shape from
            // iconW and iconH through AspectRatioIconView.
            if (isOriginal) {
                val iconView = ImageView(activity).apply {
                    setImageResource(if (isSelected) R.drawable.icon_select_original_img_selected else R.drawable.icon_select_original_img_unselect)
                }
                iconContainer.addView(iconView, FrameLayout.LayoutParams(dp(21), dp(18), Gravity.CENTER))
            } else {
                val ratioView = AspectRatioIconView(activity).apply {
                    setRatioAndOriginal(iconW, iconH, isOriginal)
                    setSelectedState(isSelected)
                }
                iconContainer.addView(ratioView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                ))
            }
        }
        // Position comes from the index. For example, with 3 columns, index 4 lands in column 1,
        // row 1 and keeps a 16 dp right margin because 5 % 3 is not 0. Index 5 ends the row, so
        // its right margin is 0.
        card.layoutParams = GridLayout.LayoutParams().apply {
            // Width is computed from the screen width, so cards in a row fill it exactly, with 16
            // dp gaps between them.
            width = gridItemWidth(col, dp(16))
            height = dp(75)
            columnSpec = GridLayout.spec(index % col)
            rowSpec = GridLayout.spec(index / col)
            setMargins(0, 0, if ((index + 1) % col == 0) 0 else dp(16), dp(16))
        }
        // The returned card is not yet attached; the caller adds it to the grid.
        card.setOnClickListener(AigcDialogSecondClickListener(onClick))
        return card
    }

    /**
     * 创建视频分辨率选项卡片
     */
    private fun createResolutionCardView(
        label: String,
        isSelected: Boolean,
        index: Int,
        onClick: () -> Unit
    ): TextView {
        // Resolution cards update both background and text colour on selection, the same as ratio
        // labels.
        return TextView(activity).apply {
            text = label
            textSize = 13f
            gravity = Gravity.CENTER
            setBackgroundResource(if (isSelected) R.drawable.bg_aigc_option_selected else R.drawable.bg_aigc_option_normal)
            setTextColor(resources.getColor(if (isSelected) R.color.color_text_body else R.color.color_text_secondary))
            layoutParams = GridLayout.LayoutParams().apply {
                width = gridItemWidth(4, dp(16))
                height = dp(45)
                columnSpec = GridLayout.spec(index % 4)
                rowSpec = GridLayout.spec(index / 4)
                // Same right-margin rule as the ratio cards, at a fixed 4 columns, with a 12 dp
                // bottom gap.
                setMargins(0, 0, if ((index + 1) % 4 == 0) 0 else dp(16), dp(12))
            }
            setOnClickListener(AigcDialogClickListener(onClick))
        }
    }

    /**
     * 创建音色选项卡片
     */
    private fun createVoiceCardView(
        label: String,
        isSelected: Boolean,
        index: Int,
        onClick: () -> Unit
    ): TextView {
        return TextView(activity).apply {
            text = label
            textSize = 13f
            // Voice labels are start-aligned and vertically centred, unlike the centred ratio and
            // resolution labels.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setPadding(dp(12), dp(0), dp(12), dp(0))
            // Text colour is fixed here; refreshVoiceTypeSelection changes only the background.
            setTextColor(resources.getColor(R.color.color_text_primary))
            setBackgroundResource(if (isSelected) R.drawable.bg_aigc_option_selected else R.drawable.bg_aigc_option_normal)
            layoutParams = GridLayout.LayoutParams().apply {
                width = gridItemWidth(VOICE_COLUMN_COUNT, dp(16))
                height = dp(45)
                columnSpec = GridLayout.spec(index % VOICE_COLUMN_COUNT)
                rowSpec = GridLayout.spec(index / VOICE_COLUMN_COUNT)
                setMargins(0, 0, if ((index + 1) % VOICE_COLUMN_COUNT == 0) 0 else dp(16), dp(12))
            }
            setOnClickListener(DialogCallbackClickListener(onClick))
        }
    }

    // ─── 工具方法 ─────────────────────────────────────────────────────────────────

    private fun updateSectionVisibility(
        sectionLayout: View,
        titleView: TextView,
        section: AigcSettingsSection?,
        shouldShow: Boolean
    ) {
        // A section is hidden when it is missing or the caller says it has nothing to show.
        if (section == null || !shouldShow) {
            sectionLayout.visibility = View.GONE
            return
        }
        sectionLayout.visibility = View.VISIBLE
        // An empty config label keeps the title text already present in the layout.
        if (section.label.isNotEmpty()) {
            titleView.text = section.label
        }
    }

    /**
     * Converts dp to pixels by truncation. For example, 13 dp at density 2.75 gives 35.75, stored
     * as 35 px.
     */
    fun dp(value: Int): Int = (value * activity.resources.displayMetrics.density).toInt()

    /**
     * Subtracts 32 dp of horizontal padding and the gaps between columns from the screen width,
     * then splits the rest evenly. For example, at 1080 px wide, density 3 and 3 columns: 1080 -
     * 96 - 96 = 888, so each card is 296 px.
     */
    private fun gridItemWidth(columnCount: Int, gapPx: Int): Int {
        val totalHorizontal = dp(32)
        val totalGap = gapPx * (columnCount.coerceAtLeast(1) - 1)
        val availableWidth = activity.resources.displayMetrics.widthPixels - totalHorizontal - totalGap
        return availableWidth / columnCount.coerceAtLeast(1)
    }

    /**
     * Anchors the window to the bottom edge at full width, with content height, so it opens as a
     * bottom sheet.
     */
    override fun resetWindowAttribute(window: Window) {
        val attributes = window.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // API 31+ 使用 blurBehindRadius 实现背景模糊
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            attributes.blurBehindRadius = 10
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        }
        // The attributes are assigned back to the window so the changed gravity, size and blur
        // take effect.
        window.attributes = attributes
        // The nav-bar helper runs after the attributes are set; the slide animation style is
        // applied last.
        BottomSheetNavBarHelper.applyWindowAppearance(window)
        window.setWindowAnimations(R.style.BottomDialogAnimation)
    }

    /**
     * The constants are in dp and converted with dp() at use. The static functions carry the click
     * and selection logic, and each takes the dialog or click function as an argument.
     */
    companion object {
        /** 面板最小高度（dp） */
        private const val PANEL_MIN_HEIGHT_DP = 249

        /** 面板最大高度（dp）：超过则 ScrollView 内可滚 */
        private const val PANEL_MAX_HEIGHT_DP = 546

        /** 音色列表列数 */
        private const val VOICE_COLUMN_COUNT = 2

        /**
         * Dismisses the given dialog; the view argument is not read.
         */
        @JvmStatic
        fun onCloseClicked(dialog: AigcSettingsDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Runs the card's click function; the view argument is not read.
         */
        @JvmStatic
        fun onRatioCardClicked(onClick: Function0<*>, view: View) {
            onClick()
        }

        /**
         * Runs the resolution card's click function; the view argument is not read.
         */
        @JvmStatic
        fun onResolutionCardClicked(onClick: Function0<*>, view: View) {
            onClick()
        }

        /**
         * Runs the voice card's click function; the view argument is not read.
         */
        @JvmStatic
        fun onVoiceCardClicked(onClick: Function0<*>, view: View) {
            onClick()
        }

        /**
         * Stores the chosen image ratio and marks it edited. The cards are redrawn before the
         * callback, so listeners see a settings object the panel already shows.
         */
        @JvmStatic
        fun `onImageRatioOptionSelected$lambda$4`(dialog: AigcSettingsDialog, option: AigcSettingsOption): Any {
            dialog.settings.imageAspectRatio = option.value
            dialog.settings.isImageAspectRatioEdited = true
            dialog.refreshImageRatioSelection()
            dialog.onSettingsChanged(dialog.settings)
            return Unit
        }

        @JvmStatic
        fun `onVoiceTypeOptionSelected$lambda$6`(dialog: AigcSettingsDialog, option: AigcSettingsOption): Any {
            val settings = dialog.settings
            // Tapping the selected voice again clears it to empty, so the voice can be deselected.
            // For example, with "A" selected, tapping "A" clears it and tapping "B" selects "B".
            settings.voiceType = if (option.value == settings.voiceType) "" else option.value
            settings.isVoiceTypeEdited = true
            dialog.refreshVoiceTypeSelection()
            dialog.onSettingsChanged(settings)
            return Unit
        }

        /**
         * Stores the resolution, then recomputes the duration range before reporting. For example,
         * switching from 720p to 1080p with a 10 second duration clamps it to 8, and the callback
         * receives 8.
         */
        @JvmStatic
        fun `onVideoResolutionOptionSelected$lambda$8`(dialog: AigcSettingsDialog, option: AigcSettingsOption): Any {
            dialog.settings.videoResolution = option.value
            dialog.settings.isVideoResolutionEdited = true
            dialog.refreshVideoResolutionSelection()
            dialog.videoDurationSection?.let(dialog::applyVideoDurationRange)
            dialog.onSettingsChanged(dialog.settings)
            return Unit
        }

        /**
         * Stores the chosen video ratio, marks it edited, redraws the ratio cards and then reports
         * the settings.
         */
        @JvmStatic
        fun `onVideoRatioOptionSelected$lambda$9`(dialog: AigcSettingsDialog, option: AigcSettingsOption): Any {
            dialog.settings.videoAspectRatio = option.value
            dialog.settings.isVideoAspectRatioEdited = true
            dialog.refreshVideoRatioSelection()
            dialog.onSettingsChanged(dialog.settings)
            return Unit
        }

        /**
         * The value is always stored. Only when isDragging is true is the duration also marked
         * edited and reported through onSettingsChanged; otherwise it stays silent.
         */
        @JvmStatic
        fun `onVideoDurationChanged$lambda$10`(dialog: AigcSettingsDialog, value: Int, isDragging: Boolean): Any {
            dialog.settings.videoDuration = value
            if (isDragging) {
                dialog.settings.isVideoDurationEdited = true
                dialog.onSettingsChanged(dialog.settings)
            }
            return Unit
        }
    }
}
