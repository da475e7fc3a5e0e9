package com.pelrilia.leopard.chat.lui.api

/**
 * Property forms of the lui getters (callers read node.id, section.items, list.section, item.section).
 * items is the section's own child list, so callers may add to it directly.
 */
val Node.id: String get() = getId()

@Suppress("UNCHECKED_CAST")
val LuiSection.items: MutableList<LuiItem> get() = getItems() as MutableList<LuiItem>

val LuiList.section: List<LuiSection> get() = getSection()

val LuiItem.section: LuiSection? get() = getSection()

val <T> RenderNode<T>.renderer: Renderer<T>? get() = getRenderer()

var LuiSection.id: String
    get() = getId()
    set(value) = setId(value)
