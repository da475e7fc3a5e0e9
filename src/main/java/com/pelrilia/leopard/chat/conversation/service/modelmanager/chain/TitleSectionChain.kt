/*
 * Keeps the latest non-empty thinking title across calls and writes it to the section's stepTitle
 * and back onto each ThinkTextListItem. Loading and user sections are skipped. When the section or
 * result is finished, a stored title without "完成" is replaced by "思考已完成", and the stored title and
 * query id are cleared.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager.chain

import android.text.TextUtils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 标题Chain， 复用思考中的标题来更新当前section
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class TitleSectionChain : SectionChain {
    private var logger: Logger =
        ServiceLoader.findGlobalService<Logger>(
            Logger::class
        ).tag("TitleSectionChain")
    override fun abortMessage() {
    }
    /**
     * Holds the last non-empty ThinkTextListItem title between process calls, so items that arrive
     * without a title reuse it.
     */
    private var stepTitle = ""
    private var currentQueryId = ""

    override fun process(
        data: ChatResult,
        section: MiddleSection,
        luiList: LuiList?,
    ) {
        if (section.isLoadingSection() || section.isUserSection()) {
            logger.debug("section type loading or user, skip")
            return
        }

        // Finish handling runs before the item loop, so the loop below can still overwrite
        // section.stepTitle in the same call. If the stored title is empty, the section title is
        // left unchanged.
        if (section.isFinishSection() || data.finished) {
            logger.debug("finish section or finished")
            if (!TextUtils.isEmpty(stepTitle) && !stepTitle.contains("完成")) {
                logger.info("query finish section, stepTitle is $stepTitle, change to 思考已完成")
                section.stepTitle = "思考已完成"
            } else if (!TextUtils.isEmpty(stepTitle)) {
                logger.info("query finish section, stepTitle is $stepTitle, not change")
                section.stepTitle = stepTitle
            }
            stepTitle = ""
            currentQueryId = ""
        }

        val items = section.items
        if (items.isNotEmpty()) {
            if (!TextUtils.equals(currentQueryId, data.queryId) && currentQueryId.isNotEmpty()) {
                stepTitle = ""
                currentQueryId = data.queryId
            }

            // Each think item updates the shared title in list order, so the last titled item
            // wins. Example: items with titles "A" and then "", where the second has hasNext
            // false. The first item keeps "A" and the second becomes "思考已完成", unless "A" contains
            // "完成".
            items.forEach {
                if (it is ThinkTextListItem) {
                    if (it.title.isNotEmpty()) {
                        stepTitle = it.title
                        logger.info("stepTitle not empty: $stepTitle")
                    }
                    if (!it.hasNext && !stepTitle.contains("完成")) {
                        logger.info("cot finish section, stepTitle is $stepTitle, change to 思考已完成")
                        section.stepTitle = "思考已完成"
                    } else {
                        section.stepTitle = stepTitle
                    }
                    // Writing the title back makes the item show the section title, including the
                    // replaced completion text.
                    it.title = section.stepTitle
                }
            }
        }
    }

    override fun sendMessage() {
    }
}
