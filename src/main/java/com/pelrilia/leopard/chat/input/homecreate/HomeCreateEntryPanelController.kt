/*
 * Keeps the home create panel's selection and height state without touching views. togglePhoto
 * edits the ordered selection that applySelection turns into 1-based badge numbers.
 * configurePanelHeights has to run before transitionTo, because until then both heights are 0,
 * canExpand is false and every request ends at COLLAPSED.
 */
package com.pelrilia.leopard.chat.input.homecreate

/**
 * State of the home create panel: the selected photos (at most [maxSelectCount], in tap order, starting
 * from [preSelectedPaths]) and the panel's collapsed/expanded heights.
 */
class HomeCreateEntryPanelController(
    private val maxSelectCount: Int,
    preSelectedPaths: List<String>
) {
    enum class PanelState { COLLAPSED, EXPANDED }

    data class Transition(val from: PanelState, val to: PanelState) {
        val changed: Boolean get() = from != to
    }

    data class ToggleResult(val success: Boolean, val reason: String? = null)

    /**
     * distinct() drops repeated preselected paths. The preselection is not cut to maxSelectCount,
     * so it can start above the limit.
     */
    private val selectedPaths = ArrayList<String>(preSelectedPaths.distinct())
    private var panelState = PanelState.COLLAPSED
    private var collapsedHeight = 0
    private var expandedHeight = 0

    fun togglePhoto(item: HomeCreatePhotoItem): ToggleResult {
        if (item.type != HomeCreatePhotoItem.Type.PHOTO || item.path.isEmpty()) return ToggleResult(false, "invalid")
        // Tapping a selected path removes it, which moves the badge numbers of later photos down
        // by one.
        if (selectedPaths.remove(item.path)) return ToggleResult(true)
        if (selectedPaths.size >= maxSelectCount) return ToggleResult(false, "max")
        selectedPaths.add(item.path)
        return ToggleResult(true)
    }

    /**
     * indexOf + 1 gives the 1-based tap order, and 0 for unselected photos: with selection [a, b],
     * b gets 2 and c gets 0.
     */
    fun applySelection(items: List<HomeCreatePhotoItem>): List<HomeCreatePhotoItem> =
        items.map { it.copy(selectIndex = selectedPaths.indexOf(it.path) + 1) }

    fun selectedPhotoPaths(): ArrayList<String> = ArrayList(selectedPaths)

    fun selectedCount(): Int = selectedPaths.size

    /** [available] is the most the screen allows; [content] the height the content needs. */
    fun configurePanelHeights(collapsed: Int, available: Int, content: Int) {
        collapsedHeight = collapsed
        // Example: collapsed 300, available 900 and content 700 give 700; content 200 is raised to
        // 300, so canExpand turns false.
        expandedHeight = minOf(available, content).coerceAtLeast(collapsed)
    }

    fun heightFor(state: PanelState): Int = if (state == PanelState.EXPANDED) expandedHeight else collapsedHeight

    fun currentPanelState(): PanelState = panelState

    fun canExpand(): Boolean = expandedHeight > collapsedHeight

    fun transitionTo(target: PanelState): Transition {
        // An expand request is refused while canExpand is false; the returned Transition holds the
        // old state, and changed is false when nothing moves.
        val to = if (target == PanelState.EXPANDED && !canExpand()) PanelState.COLLAPSED else target
        val transition = Transition(panelState, to)
        panelState = to
        return transition
    }
}
