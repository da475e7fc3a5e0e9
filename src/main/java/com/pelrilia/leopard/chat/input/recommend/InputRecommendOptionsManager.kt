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
     * When this is null, the next loading build picks a random text and keeps it.
     */
    private var cachedLoadingText: String? = null

    var graffitiAdvancedPrompts: List<String> = emptyList()

    var graffitiAdvancedPromptsLoading: Boolean = false

    var rcmdGroupId: String = ""
        private set

    fun buildKeyboardItemsForImageCount(
        imageCount: Int,
        hasGraffiti: Boolean = false
    ): List<KeyboardItem> {
        // A fresh group id is generated on every call, including calls that return an empty list,
        // so each build gets its own id.
        rcmdGroupId = UUID.randomUUID().toString()
        if (imageCount <= 0) return emptyList()

        return when {
            // The graffiti set takes precedence over the image count, so a graffiti request gets
            // the same items for one image or many.
            hasGraffiti -> buildGraffitiItems()
            imageCount == 1 -> buildSingleImageItems()
            else -> buildMultiImageItems()
        }
    }

    fun buildGraffitiAdvancedItem(): KeyboardItem? {
        // While loading, a purple placeholder item is returned in place of the real prompts, and
        // any prompts already set are ignored.
        if (graffitiAdvancedPromptsLoading) {
            // Keep the same loading text until loading is reset or restarted
            val text = cachedLoadingText
                ?: advancedPromptLoadingTexts.random().also { cachedLoadingText = it }
            return KeyboardItem(
                displayText = text,
                title = text,
                iconUrl = "res://${R.drawable.icon_advanced_play}",
                action = "SEND_QUERY",
                type = "normal",
                isPurple = true
            )
        }
        // Only the first prompt is shown. An empty list yields null, and the caller then leaves
        // the advanced item out.
        val adPrompt = graffitiAdvancedPrompts.firstOrNull() ?: return null
        return KeyboardItem(
            displayText = adPrompt,
            title = adPrompt,
            iconUrl = "res://${R.drawable.icon_advanced_play}",
            action = "SEND_QUERY",
            type = "normal"
        )
    }

    fun buildGraffitiItems(): List<KeyboardItem> {
        val items = mutableListOf<KeyboardItem>()
        items.add(
            KeyboardItem(
                displayText = "画出来",
                title = "画出来",
                iconUrl = "res://${R.drawable.icon_draw}",
                action = "SEND_QUERY",
                type = "DRAW"
            )
        )
        items.add(
            KeyboardItem(
                displayText = "擦除",
                title = "擦除",
                iconUrl = "res://${R.drawable.icon_clear}",
                action = "SEND_QUERY",
                type = "ERASE"
            )
        )
        // The advanced item always goes last, after draw and erase, and only when it is loading or
        // has a prompt.
        buildGraffitiAdvancedItem()?.let { items.add(it) }
        logger.info("ImageThumbExp: buildGraffitiItems count=${items.size} advancedCount=${graffitiAdvancedPrompts.size} loading=$graffitiAdvancedPromptsLoading")
        return items
    }

    fun buildMultiImageItems(): List<KeyboardItem> {
        val items = mutableListOf<KeyboardItem>()
        val interpretName = ConfigUtils.getCreativeInteractiveButtonName("text")?.getString("multiName") ?: "图片解读"
        // The displayed name can come from config under "multiName", but the title stays fixed at
        // "图片解读".
        items.add(
            KeyboardItem(
                displayText = interpretName,
                title = "图片解读",
                iconUrl = "res://${R.drawable.icon_interpret_image}",
                action = "SEND_QUERY",
                type = "INTERPRET"
            )
        )
        val videoName = ConfigUtils.getCreativeInteractiveButtonName("video")?.getString("multiName") ?: "多图生视频"
        items.add(
            KeyboardItem(
                displayText = videoName,
                title = videoName,
                iconUrl = "res://${R.drawable.icon_create_video}",
                action = "ROUTE_CREATIVE",
                creativeType = "video",
            )
        )
        val imageName = ConfigUtils.getCreativeInteractiveButtonName("image")?.getString("multiName") ?: "多图融合"
        items.add(
            KeyboardItem(
                displayText = imageName,
                title = imageName,
                iconUrl = "res://${R.drawable.icon_creative_image}",
                action = "ROUTE_CREATIVE",
                creativeType = "image",
            )
        )
        logger.info("ImageThumbExp: buildMultiImageItems count=${items.size}")
        return items
    }

    fun buildSingleImageItems(): List<KeyboardItem> {
        val items = mutableListOf<KeyboardItem>()
        val interpretName = ConfigUtils.getCreativeInteractiveButtonName("text")?.getString("name") ?: "图片解读"
        // This reads the single-image key "name", not "multiName", so the two layouts can be
        // labelled separately in config.
        items.add(
            KeyboardItem(
                displayText = interpretName,
                title = "图片解读",
                iconUrl = "res://${R.drawable.icon_interpret_image}",
                action = "SEND_QUERY",
                type = "INTERPRET"
            )
        )
        val videoName = ConfigUtils.getCreativeInteractiveButtonName("video")?.getString("name") ?: "照片动起来"
        items.add(
            KeyboardItem(
                displayText = videoName,
                title = videoName,
                iconUrl = "res://${R.drawable.icon_create_video}",
                action = "ROUTE_CREATIVE",
                creativeType = "video",
            )
        )
        val imageName = ConfigUtils.getCreativeInteractiveButtonName("image")?.getString("name") ?: "指尖改图"
        items.add(
            KeyboardItem(
                displayText = imageName,
                title = imageName,
                iconUrl = "res://${R.drawable.icon_graffiti}",
                action = "OPEN_GRAFFITI",
            )
        )
        // The two optional buttons are appended after the three fixed ones, in this order, so
        // indexes of the fixed items do not shift.
        if (ConfigHelper.showCreateWorldButton()) {
            items.add(
                KeyboardItem(
                    displayText = "生成图中世界",
                    title = "生成图中世界",
                    iconUrl = "res://${R.drawable.icon_create_world}",
                    action = "SEND_QUERY",
                    type = "REALIZE"
                )
            )
        }
        if (ConfigHelper.showImageToMusicButton()) {
            items.add(
                KeyboardItem(
                    displayText = "照片唱歌",
                    title = "根据图片生成一首歌",
                    iconUrl = "res://${R.drawable.icon_img_create_music}",
                    action = "SEND_QUERY",
                    type = "SING"
                )
            )
        }
        logger.info("ImageThumbExp: buildSingleImageItems count=${items.size}")
        return items
    }

    /**
     * Clearing the cached text lets the next loading phase pick a new random text.
     */
    fun resetGraffitiAdvancedPrompts() {
        graffitiAdvancedPrompts = emptyList()
        graffitiAdvancedPromptsLoading = false
        cachedLoadingText = null
    }

    /**
     * Prompts are cleared so stale ones cannot reappear when loading ends. The text is picked up
     * front so every rebuild during this load shows the same line.
     */
    fun startGraffitiAdvancedLoading() {
        graffitiAdvancedPrompts = emptyList()
        graffitiAdvancedPromptsLoading = true
        cachedLoadingText = advancedPromptLoadingTexts.random()
    }
}
