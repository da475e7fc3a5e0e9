/*
 * Swaps footer and creative-interactive items for flash-app versions as items are pushed into a
 * section, and hides the history divider. `pushItem` checks each incoming item's type. A
 * `FooterListItem` or `CreativeInteractiveItem` is replaced by a fresh flash-app item that gets
 * the original's query and history fields. That replacement is pushed straight into the section
 * and logged, and the original is dropped. Every other item type goes through the parent's
 * `pushItem` unchanged.
 */
package com.pelrilia.leopard.chat.conversation.service.render

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem
import com.pelrilia.leopard.chat.conversation.ui.FlashAppCreativeInteractiveItem
import com.pelrilia.leopard.chat.conversation.ui.FlashAppFooterItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 闪电应用对话渲染，将页脚和互动项替换为闪电应用版本
 */
@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="biz,token", Level="product", Product="默认业务")
class FlashAppChatViewRender : GRPCChatViewRender() {
    /**
     * Overrides the parent's logger so replacement messages carry their own tag.
     */
    override val logger: Logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("FlashAppRender")

    override fun pushItem(section: LuiSection, item: LuiItem) {
        // The replacement goes directly to `section.pushItem` and does not pass through
        // `super.pushItem`, so none of the parent's per-item handling runs for footers.
        if (item is FooterListItem) {
                val flashFooterItem = FlashAppFooterItem()
                flashFooterItem.sectionId = item.sectionId
                flashFooterItem.queryId = item.queryId
                flashFooterItem.itemId = item.itemId
                flashFooterItem.query = item.query
                flashFooterItem.history = item.history
                flashFooterItem.hasNewQuery = item.hasNewQuery
                flashFooterItem.traceId = item.traceId
                // Clearing before adding leaves `flashAppData` holding exactly the feedback config
                // entries, even if the new item came with entries already.
                flashFooterItem.flashAppData.clear()
                flashFooterItem.flashAppData.addAll(FlashAppConfigHelper.getFeedBackConfig())
                // 用FlashAppFooterItem
                section.pushItem(flashFooterItem)
                logger.info("pushItem, now is FooterListItem replace for flashFooterItem")
        } else if (item is CreativeInteractiveItem) {
            val flashAppCreativeInteractiveItem = FlashAppCreativeInteractiveItem()
            flashAppCreativeInteractiveItem.sectionId = item.sectionId
            flashAppCreativeInteractiveItem.queryId = item.queryId
            flashAppCreativeInteractiveItem.query = item.query
            flashAppCreativeInteractiveItem.history = item.history
            flashAppCreativeInteractiveItem.hasNewQuery = item.hasNewQuery
            section.pushItem(flashAppCreativeInteractiveItem)
            logger.info("pushItem, now is CreativeInteractiveItem replace for flashCreativeInteractiveItem")
        } else {
            // Any item that is neither a footer nor a creative-interactive item keeps the parent's
            // rendering path.
            super.pushItem(section, item)
        }
    }

    /**
     * Returns false for any `lastSection`, so no divider is ever added.
     */
    override fun shouldAddHistoryDivider(lastSection: LuiSection): Boolean {
        // 不显示历史分割线
        return false
    }
}
