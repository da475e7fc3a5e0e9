/*
 * Groups a flat item list into horizontally paged sections: one section per flash app item, plus
 * standalone sections for other kinds. buildSections walks the items once, tracking the open
 * section and a pending divider, then flags the last section with hasMore. assignPositions then
 * renumbers everything from the request's start position, and syncPosition writes each number into
 * the item index and the pos field of its spm JSON.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * @description: 按照横向分页的 Section 规则组装切片
 */
object PagerSnapSquareSectionBuilder {

    fun buildSections(data: List<DataItem>, dataResult: DataResult): List<PagerSnapSquareSection> {
        val sections = ArrayList<PagerSnapSquareSection>()
        // This is the section that later notes and menus join. Guide and unrecognised items reset
        // it, so those sections never absorb them.
        var currentSection: PagerSnapSquareSection? = null
        // A divider is held back until the next flash app item, so it lands at the front of that
        // app's section.
        var pendingDivider: DividerItem? = null
        var currentIndex = dataResult.request.startPosition
        var lastFlashIndex = dataResult.request.startPosition
        for (item in data) {
            when (item) {
                is FlashGuideTopItem -> {
                    syncPosition(item, item.index)
                    sections += createSection(item)
                    currentSection = null
                }
                is DividerItem -> pendingDivider = item
                is FlashAppItem -> {
                    val assignedIndex = currentIndex++
                    syncPosition(item, assignedIndex)
                    val section = PagerSnapSquareSection()
                    section.copyFrom(item)
                    pendingDivider?.let { divider ->
                        syncPosition(divider, assignedIndex)
                        section.items += divider
                    }
                    section.items += item
                    sections += section
                    currentSection = section
                    lastFlashIndex = assignedIndex
                    pendingDivider = null
                }
                is NoteItem,
                is MenuItem -> {
                    // Notes and menus take the latest app item's index, or the start position if
                    // no app item has appeared yet. They join the open section when there is one.
                    syncPosition(item, lastFlashIndex)
                    val section = currentSection
                    if (section != null) {
                        section.items += item
                    } else {
                        val newSection = createSection(item)
                        sections += newSection
                        currentSection = newSection
                    }
                }
                is FinishItem -> {
                    // Finish items go to the newest section that holds a flash app item, which is
                    // not necessarily the open one. With no app section, they get their own
                    // section.
                    val section = findLastAppSection(sections)
                    if (section != null) {
                        syncPosition(item, section.index)
                        section.items += item
                    } else {
                        syncPosition(item, item.index)
                        val newSection = createSection(item)
                        sections += newSection
                    }
                }
                else -> {
                    syncPosition(item, item.index)
                    val newSection = createSection(item)
                    sections += newSection
                    currentSection = null
                }
            }
        }
        // A divider left over at the end has no following app item, so it is put first in the last
        // app section instead.
        pendingDivider?.let { divider ->
            val section = findLastAppSection(sections)
            if (section != null) {
                syncPosition(divider, section.index)
                section.items.add(0, divider)
            } else {
                syncPosition(divider, divider.index)
                sections += createSection(divider)
            }
        }

        // Only the last section carries hasMore, and only while the result is unfinished; a
        // finished result leaves that flag untouched.
        if (!dataResult.finished) {
            sections.lastOrNull()?.let { last ->
                last.hasMore = dataResult.hasMore
            }
        }
        logger.info("build sections, itemSize=${data.size}, sectionSize=${sections.size}",)
        return assignPositions(sections, dataResult.request.startPosition)
    }

    /**
     * Each section gets a consecutive position, which is copied onto all of its items. For
     * example, with start 10 and sections guide, app with divider and note, and app, the positions
     * are 10, then 11 for all three items, then 12.
     */
    private fun assignPositions(
        sections: List<PagerSnapSquareSection>,
        startPosition: Int
    ): List<PagerSnapSquareSection> {
        var position = startPosition

        sections.forEach { section ->
            syncPosition(section, position)
            section.items.forEach { item ->
                syncPosition(item, position)
            }
            position++
        }
        return sections
    }

    private fun createSection(item: DataItem): PagerSnapSquareSection {
        val section = PagerSnapSquareSection()
        section.copyFrom(item)
        section.items += item
        return section
    }

    private fun findLastAppSection(sections: List<PagerSnapSquareSection>): PagerSnapSquareSection? {
        return sections.asReversed().firstOrNull { section ->
            section.items.any { it is FlashAppItem }
        }
    }


    /**
     * Metadata spmInfo is preferred over the item's spm source, and once this method writes it, it
     * is the value read on later calls.
     */
    private fun syncPosition(item: DataItem, position: Int) {
        item.index = position
        // 更新 spmInfo 同步 position
        val sourceSpm = item.metadata.spmInfo.ifEmpty { item.spmInfo?.spmSource.orEmpty() }
        if (sourceSpm.isEmpty()) {
            return
        }
        try {
            val json = JSON.parseObject(sourceSpm)
            json.put("pos", position.toString())
            item.metadata.spmInfo = json.toJSONString()
        } catch (e: JSONException) {
            logger.error("syncPosition spmInfo parse error", e)
        }
    }

    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("PagerSnapSquareSectionBuilder")
}
