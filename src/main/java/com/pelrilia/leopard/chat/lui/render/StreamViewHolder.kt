/*
 * Holder type required by the VH bound of StreamItemViewDelegate; it adds nothing to
 * MultiTypeAdapter.ViewHolder.
 */
package com.pelrilia.leopard.chat.lui.render

import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 流式渲染 ViewHolder
 * 
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
/**
 * Kotlin classes are final by default, so this class itself is the only type that satisfies that
 * bound.
 */
class StreamViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView)
