/*
 * Defines a pluggable list template for the detail page. A component reports its type, claims the
 * data it can render through isForData, creates its RecyclerView ViewHolder and then binds data
 * into that holder.
 */
package com.pelrilia.leopard.lensdetail.iinterface

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 模版接口
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
interface ILensDetailComponent<T, VH : RecyclerView.ViewHolder> {

    /**
     * 返回此模版组件所支持的type
     */
    fun getComponentType(): Int

    /**
     * 是否为此模版组件提供的数据
     */
    fun isForData(data: T): Boolean
    /**
     * 创建ViewHolder
     */
    fun onCreateViewHolder(parent: ViewGroup): VH

    /**
     * 为item提供id，默认返回-1
     */
    fun getStableId(data: T): Long {
        // Matches RecyclerView.NO_ID, so by default a component offers no stable id.
        return -1
    }

    /**
     * 从ViewHolder中获取UI并展示数据
     */
    fun onBindViewHolder(holder: VH, data: T)
}
