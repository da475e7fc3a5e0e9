/*
 * Builds the suggestion chips (KeyboardItem) shown beside the chat input, based on how many images
 * are attached and whether graffiti mode is on. buildKeyboardItemsForImageCount issues a fresh
 * group id and then hands off to the graffiti, single-image or multi-image builder. Chip labels
 * come from remote config where present, with fixed fallbacks, and two single-image chips are
 * gated by ConfigHelper switches. The graffiti "advanced" chip reads shared mutable state: the
 * public prompt list and loading flag, plus a cached loading text that
 * startGraffitiAdvancedLoading and resetGraffitiAdvancedPrompts set and clear.
 */
package com.pelrilia.leopard.chat.input.recommend

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ConfigUtils
import java.util.UUID

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputRecommendOptionsManager {
    companion object {
        const val TYPE_WORLD = "world"
        const val TYPE_ANIMATE = "animate"
        const val TYPE_INTERPRET = "interpret"
        const val TYPE_EDIT = "edit"
        const val TYPE_MUSIC = "music"
    }

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("InputRecommendOptionsManager")

    /**
     * Pool of loading labels; one is picked at random and held in cachedLoadingText so the chip
     * keeps the same label across rebuilds.
     */
    private val advancedPromptLoadingTexts = listOf(
        "竭尽脑汁想玩法中...",
        "玩法正在派送",
        "正在翻箱倒柜找灵感",
        "高能玩法，加载中",
        "魔法咒语生效中...",
        "创意引擎已加载 99%",
        "正在搬运银河系的灵感",
        "奇思妙想正在连线",
        "灵感塞车，疏通中",
        "玩法马上到！等等我"
    )

    /**
     * Null means no label has been picked yet. It is set by startGraffitiAdvancedLoading or lazily
     * by buildGraffitiAdvancedItem, and cleared only by resetGraffitiAdvancedPrompts.
     */
    private var cachedLoadingText: String? = null

    /**
     * Only the first element becomes a chip; an empty list means no advanced chip when not
     * loading.
     */
    var graffitiAdvancedPrompts: List<String> = emptyList()

    /**
     * While true, the advanced chip shows a loading label and the prompt list is ignored.
     */
    var graffitiAdvancedPromptsLoading: Boolean = false

    /**
     * Regenerated on every build call, including calls that return an empty list, so each build
     * gets a distinct id.
     */
    var rcmdGroupId: String = ""
        private set

    fun buildKeyboardItemsForImageCount(
        imageCount: Int,
        hasGraffiti: Boolean = false
    ): List<KeyboardItem> {
        rcmdGroupId = UUID.randomUUID().toString()
        // A zero or negative count yields no chips at all.
        if (imageCount <= 0) return emptyList()

        // Graffiti wins over count, e.g. imageCount 3 with hasGraffiti true gives graffiti chips,
        // not multi-image ones.
        return when {
            hasGraffiti -> buildGraffitiItems()
            imageCount == 1 -> buildSingleImageItems()
            else -> buildMultiImageItems()
        }
    }

    fun buildGraffitiAdvancedItem(): KeyboardItem? {
        // Even a non-empty prompt list is skipped while loading; the chip is marked isLoading and
        // uses the label as both display and query.
        if (graffitiAdvancedPromptsLoading) {
            // Keep the same loading text until loading is reset or restarted
            val text = cachedLoadingText
                ?: advancedPromptLoadingTexts.random().also { cachedLoadingText = it }
            return KeyboardItem(
                displayQuery = text,
                query = text,
                icon = "res://${R.drawable.icon_advanced_play}",
                itemActionType = "SEND_QUERY",
                itemType = "normal",
                isLoading = true
            )
        }
        // Returns null when there are no prompts, so buildGraffitiItems then yields just the two
        // fixed chips.
        val adPrompt = graffitiAdvancedPrompts.firstOrNull() ?: return null
        return KeyboardItem(
            displayQuery = adPrompt,
            query = adPrompt,
            icon = "res://${R.drawable.icon_advanced_play}",
            itemActionType = "SEND_QUERY",
            itemType = "normal"
        )
    }

    fun buildGraffitiItems(): List<KeyboardItem> {
        val items = mutableListOf<KeyboardItem>()
        items.add(
            KeyboardItem(
                displayQuery = "画出来",
                query = "画出来",
                icon = "res://${R.drawable.icon_draw}",
                itemActionType = "SEND_QUERY",
                itemType = "DRAW"
            )
        )
        items.add(
            KeyboardItem(
                displayQuery = "擦除",
                query = "擦除",
                icon = "res://${R.drawable.icon_clear}",
                itemActionType = "SEND_QUERY",
                itemType = "ERASE"
            )
        )
        // The result therefore has two or three items.
        buildGraffitiAdvancedItem()?.let { items.add(it) }
        // advancedCount logs the whole list size, though at most one prompt is shown.
        logger.info("ImageThumbExp: buildGraffitiItems count=${items.size} advancedCount=${graffitiAdvancedPrompts.size} loading=$graffitiAdvancedPromptsLoading")
        return items
    }

    fun buildMultiImageItems(): List<KeyboardItem> {
        val items = mutableListOf<KeyboardItem>()
        // The multi-image builder reads the "multiName" config key. The interpret chip may show a
        // configured label but always sends the fixed query.
        val interpretName = ConfigUtils.getCreativeInteractiveButtonName("text")?.getString("multiName") ?: "图片解读"
        items.add(
            KeyboardItem(
                displayQuery = interpretName,
                query = "图片解读",
                icon = "res://${R.drawable.icon_interpret_image}",
                itemActionType = "SEND_QUERY",
                itemType = "INTERPRET"
            )
        )
        // The video and image chips route to the creative flow with a creationType instead of
        // sending a query; their label doubles as the query.
        val videoName = ConfigUtils.getCreativeInteractiveButtonName("video")?.getString("multiName") ?: "多图生视频"
        items.add(
            KeyboardItem(
                displayQuery = videoName,
                query = videoName,
                icon = "res://${R.drawable.icon_create_video}",
                itemActionType = "ROUTE_CREATIVE",
                creationType = "video",
            )
        )
        val imageName = ConfigUtils.getCreativeInteractiveButtonName("image")?.getString("multiName") ?: "多图融合"
        items.add(
            KeyboardItem(
                displayQuery = imageName,
                query = imageName,
                icon = "res://${R.drawable.icon_creative_image}",
                itemActionType = "ROUTE_CREATIVE",
                creationType = "image",
            )
        )
        logger.info("ImageThumbExp: buildMultiImageItems count=${items.size}")
        return items
    }

    fun buildSingleImageItems(): List<KeyboardItem> {
        val items = mutableListOf<KeyboardItem>()
        // The single-image builder reads the "name" key rather than "multiName", so labels can
        // differ from the multi-image ones.
        val interpretName = ConfigUtils.getCreativeInteractiveButtonName("text")?.getString("name") ?: "图片解读"
        items.add(
            KeyboardItem(
                displayQuery = interpretName,
                query = "图片解读",
                icon = "res://${R.drawable.icon_interpret_image}",
                itemActionType = "SEND_QUERY",
                itemType = "INTERPRET"
            )
        )
        val videoName = ConfigUtils.getCreativeInteractiveButtonName("video")?.getString("name") ?: "照片动起来"
        items.add(
            KeyboardItem(
                displayQuery = videoName,
                query = videoName,
                icon = "res://${R.drawable.icon_create_video}",
                itemActionType = "ROUTE_CREATIVE",
                creationType = "video",
            )
        )
        // This chip carries no itemType; its OPEN_GRAFFITI action is what sets it apart.
        val imageName = ConfigUtils.getCreativeInteractiveButtonName("image")?.getString("name") ?: "指尖改图"
        items.add(
            KeyboardItem(
                displayQuery = imageName,
                query = imageName,
                icon = "res://${R.drawable.icon_graffiti}",
                itemActionType = "OPEN_GRAFFITI",
            )
        )
        // The optional chips are appended after the three fixed ones, so the list holds three to
        // five items.
        if (ConfigHelper.showCreateWorldButton()) {
            items.add(
                KeyboardItem(
                    displayQuery = "生成图中世界",
                    query = "生成图中世界",
                    icon = "res://${R.drawable.icon_create_world}",
                    itemActionType = "SEND_QUERY",
                    itemType = "REALIZE"
                )
            )
        }
        // The shown label differs from the query that is sent.
        if (ConfigHelper.showImageToMusicButton()) {
            items.add(
                KeyboardItem(
                    displayQuery = "照片唱歌",
                    query = "根据图片生成一首歌",
                    icon = "res://${R.drawable.icon_img_create_music}",
                    itemActionType = "SEND_QUERY",
                    itemType = "SING"
                )
            )
        }
        logger.info("ImageThumbExp: buildSingleImageItems count=${items.size}")
        return items
    }

    /**
     * Clearing the cached label makes the next loading phase pick a new one.
     */
    fun resetGraffitiAdvancedPrompts() {
        graffitiAdvancedPrompts = emptyList()
        graffitiAdvancedPromptsLoading = false
        cachedLoadingText = null
    }

    /**
     * Dropping the old prompts means a stale prompt cannot reappear when the loading flag is
     * cleared. The label is picked here so the first build already has one.
     */
    fun startGraffitiAdvancedLoading() {
        graffitiAdvancedPrompts = emptyList()
        graffitiAdvancedPromptsLoading = true
        cachedLoadingText = advancedPromptLoadingTexts.random()
    }
}
