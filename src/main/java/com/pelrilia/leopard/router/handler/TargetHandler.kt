package com.pelrilia.leopard.router.handler

import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams

/**
 * Scheme 目标处理器接口
 *
 * 每个 Handler 负责一组相关的 target 处理，支持多个 target 共享逻辑。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface TargetHandler {

    /**
     * 支持的 actions 列表
     *
     * @return 支持的 actions
     */
    fun getActions(): Set<String>

    /**
     * 检查是否支持该 target
     *
     * @param target target 值
     * @return true 表示支持
     */
    fun supports(target: String): Boolean = getActions().contains(target)

    /**
     * 分发 Scheme
     *
     * @param activity FragmentActivity
     * @param params Scheme 参数
     * @return 分发结果
     */
    fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult
}
