package com.pelrilia.leopard.candyjar.runtime

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.instance.CandyJarInstance

/**
 * [CandyJarRuntime] 是用于管理应用实例的运行时对象。
 *
 * 该对象负责维护和管理所有当前活跃的应用实例，并提供查找和管理应用的功能。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object CandyJarRuntime {

    /**
     * 存储当前活跃的所有应用实例的列表。
     */
    private val instances = ArrayList<CandyJarInstance>()

    /**
     * 根据应用ID查找并返回指定应用实例。
     *
     * @param id 要查找的应用ID。
     * @return 返回与给定ID匹配的 [CandyJarInstance] 实例，如果未找到则返回 `null`。
     */
    fun findInstance(id: String): CandyJarInstance? {
        // Matching uses each instance's current URL, which changes as it navigates. The first
        // match in registration order wins.
        return this.instances.find { TextUtils.equals(it.getUrl2(), id) }
    }

    /**
     * 注册并添加新的应用实例到运行时管理列表中。
     *
     * @param instance 要注册的 [CandyJarInstance] 实例。
     * 新实例将被添加到 `instances` 列表中。
     */
    fun register(instance: CandyJarInstance) {
        // There is no duplicate check, so registering twice adds two entries.
        this.instances.add(instance)
    }

    /**
     * 注销并从运行时管理列表中移除指定的应用实例。
     *
     * @param instance 要注销的 [CandyJarInstance] 实例。
     * 该实例将被从 `instances` 列表中移除。
     */
    fun unregister(instance: CandyJarInstance) {
        // Only one occurrence is removed, found by equality.
        this.instances.remove(instance)
    }

}
