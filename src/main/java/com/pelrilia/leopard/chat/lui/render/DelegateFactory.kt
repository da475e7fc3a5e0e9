package com.pelrilia.leopard.chat.lui.render

/**
 * 抽象工厂
 */
interface DelegateFactory<T, V : MultiTypeAdapter.ViewHolder> {
    /**
     * 创建代理
     */
    fun create(): ItemViewDelegate<T, V>

    /**
     * 增加一个回调获取ViewType可以做更详细的区分
     */
    fun <T> getViewType(data: T, position: Int): Int
}
