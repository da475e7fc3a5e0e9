package com.pelrilia.leopard.flashApp.fragment.square.view

import kotlin.math.max
import kotlin.math.min

/**
 * Splits one line's width between a note's title and summary (PagerSnapNoteLineLayout): the title
 * takes its full width first, the summary what is left after its start margin; a text that is not
 * shown gets 0.
 */
object PagerSnapNoteLineWidthAllocator {
    class Allocation(val titleWidth: Int, val summaryWidth: Int)

    fun allocate(available: Int, titleFullWidth: Int, summaryFullWidth: Int, hasTitle: Boolean, hasSummary: Boolean, summaryStartMargin: Int): Allocation {
        val title = if (hasTitle) min(titleFullWidth, available) else 0
        if (!hasSummary) return Allocation(title, 0)
        val rest = available - title - if (title > 0) summaryStartMargin else 0
        return Allocation(title, min(summaryFullWidth, max(0, rest)))
    }
}
