/*
 * Builds the share panel's list of ShareItem entries. buildInstalledChannelItems first asks
 * getTestChannels for a channel list switched on through the config service. If that yields a
 * list, items come from it without any install check; otherwise CHANNEL_PRIORITY is walked,
 * dropping excluded and uninstalled channels. Every item is made by channelToShareItem, which
 * picks the title and looks up the channel's SPM string in a fixed table.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ShareHelper

/**
 * ShareChannelBuilder - 分享渠道构建器
 *
 * 负责：渠道优先级定义、动态构建可用渠道 ShareItem 列表
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api", Level = "product", Product = "默认业务"
)
object ShareChannelBuilder {
    /** 默认分享渠道顺序 */
    val CHANNEL_PRIORITY: List<ShareHelper.Channel> = listOf(
        ShareHelper.Channel.WECHAT, ShareHelper.Channel.XHS, ShareHelper.Channel.XIANYU, ShareHelper.Channel.WEIBO,
        ShareHelper.Channel.QQ, ShareHelper.Channel.QQ_SPACE, ShareHelper.Channel.DINGTALK, ShareHelper.Channel.FEISHU)
    /** 渠道对应的SPM映射 */
    private val CHANNEL_SPM_MAP: Map<ShareHelper.Channel, String> = mapOf(
        ShareHelper.Channel.WECHAT to "a5053.b162673.c464941.d684005",
        ShareHelper.Channel.XHS to "a5053.b162673.c464941.d684004",
        ShareHelper.Channel.QQ to "a5053.b162673.c464941.d684003",
        ShareHelper.Channel.QQ_SPACE to "a5053.b162673.c464941.d684002",
        ShareHelper.Channel.XIANYU to "a5053.b162673.c464941.d725734",
        ShareHelper.Channel.WEIBO to "a5053.b162673.c464941.d725733",
        ShareHelper.Channel.DINGTALK to "a5053.b162673.c464941.d725730",
        ShareHelper.Channel.FEISHU to "a5053.b162673.c464941.d725731"
    )

    /**
     * 构建已安装渠道的 ShareItem 列表
     * 优先使用配置服务中的测试渠道，如未配置则回退到正常逻辑
     */
    fun buildInstalledChannelItems(context: Context,
        onClick: (ShareHelper.Channel) -> Unit, excludeChannels: Set<String>? = null
    ): List<ShareItem> {
        // getTestChannels never returns an empty list, so any non-null result overrides the normal
        // path, and channels that are not installed can then still be shown.
        getTestChannels()?.let { testChannels ->
            return buildItemsFromChannels(testChannels, onClick, excludeChannels)
        }
        // Used when the config is absent, malformed, switched off or names no known channel.
        return buildInstalledItems(context, onClick, excludeChannels)
    }

    fun buildInstalledItems(
        context: Context,
        onClick: (ShareHelper.Channel) -> Unit, excludeChannels: Set<String>?
    ): List<ShareItem> {
        val result = mutableListOf<ShareItem>()
        for (channel in CHANNEL_PRIORITY) {
            // Exclusion matches channel.channelName strings, not enum values. A null set excludes
            // nothing.
            if (excludeChannels != null && excludeChannels.contains(channel.channelName)) { continue }
            // Each channel is checked through ShareHelper one by one, so the result keeps the
            // priority order with gaps removed.
            if (!ShareHelper.isAppInstalled(context, channel)) { continue }
            result.add(channelToShareItem(channel, onClick))
        }
        return result
    }

    fun buildItemsFromChannels(channels: List<ShareHelper.Channel>,
        onClick: (ShareHelper.Channel) -> Unit,
        excludeChannels: Set<String>?
    ): List<ShareItem> {
        val result = mutableListOf<ShareItem>()
        // Output order follows the input list. There is no de-duplication, so a name repeated in
        // the config gives repeated items.
        for (channel in channels) {
            if (excludeChannels != null && excludeChannels.contains(channel.channelName)) { continue }
            result.add(channelToShareItem(channel, onClick))
        }
        return result
    }

    fun channelToShareItem(channel: ShareHelper.Channel, onClick: (ShareHelper.Channel) -> Unit): ShareItem {
        // A channel whose displayName is "" shows its channelName as the title.
        val title = channel.displayName.ifEmpty { channel.channelName }
        // Every channel in CHANNEL_PRIORITY has an entry. A channel missing from the map gives a
        // null spm.
        val spm = CHANNEL_SPM_MAP[channel]
        // The click lambda captures this channel, so the callback receives it without the item
        // having to carry it.
        return ShareItem(channel.channelName, channel.iconRes, title, spm, spm, { onClick(channel) })
    }

    fun getChannelSpm(channel: ShareHelper.Channel): String? = CHANNEL_SPM_MAP[channel]
    fun getTestChannels(): List<ShareHelper.Channel>? {
        val configService = ServiceLoader.findGlobalService(ConfigService::class) ?: return null
        val jsonConfig = configService.getConfigString("lp_share_debug_channels_enable", "")
        if (jsonConfig.isNullOrBlank()) { return null }
        // Parse failures return null, which falls back to the installed-app path.
        val jsonObject = try { JSON.parseObject(jsonConfig) } catch (_: Exception) { return null }
        // A missing isMockOn key counts as off.
        val isMockOn = if (jsonObject.containsKey("isMockOn")) jsonObject.getBooleanValue("isMockOn") else false
        if (!isMockOn) { return null }
        val showChannelArray = jsonObject.getJSONArray("showChannel") ?: return null
        val resultChannels = mutableListOf<ShareHelper.Channel>()
        for (rawChannel in showChannelArray) {
            // Entries that are not strings are skipped. Surrounding whitespace is trimmed before
            // matching.
            val channelName = (rawChannel as? String)?.trim() ?: continue
            // Names that match no Channel are dropped silently.
            val channel = ShareHelper.Channel.values().firstOrNull { it.channelName == channelName }
            channel?.let(resultChannels::add)
        }
        // If every listed name was unknown, null is returned rather than an empty list, so the
        // caller falls back.
        return resultChannels.takeIf(MutableList<ShareHelper.Channel>::isNotEmpty)
    }
}
