/*
 * Contract for one item kind: creates its holders, binds data with optional payloads, and may
 * clean up when recycled.
 */
package com.pelrilia.leopard.chat.lui.render

import android.view.ViewGroup

interface ItemViewDelegate<T, V : MultiTypeAdapter.ViewHolder> {

    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder

    fun onBindViewHolder(viewHolder: V, data: T, position: Int, payloads: List<Any>?)

    fun onViewRecycled(viewHolder: V, data: T, position: Int) {}
}
