package com.pelrilia.leopard.chat.list

/** A list holder bound to its item of type [T]; the binding is released when the holder is recycled. */
interface BindingViewHolder<T> {
    val binding: Binding<T>

    interface Binding<T> {
        fun unbind()
    }
}
