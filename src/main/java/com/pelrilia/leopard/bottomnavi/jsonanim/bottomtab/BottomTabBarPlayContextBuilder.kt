/*
 * Turns a map of role keys to real Views into an LpAnimPlayContext by wrapping each View in an
 * LpAnimTarget that carries the custom property appliers registered for the same role, and passes
 * the play options through unchanged.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayOptions
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimTarget
import com.pelrilia.leopard.bottomnavi.jsonanim.LpPropertyApplier

/**
 * 构造播放上下文。
 *
 * 输入是“角色 key -> 真实 View”和“每个角色的额外执行器映射”，输出就是 PlayContext。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
object BottomTabBarPlayContextBuilder {

    /**
     * 构建默认播放上下文。
     *
     * @param targets 角色 key -> 视图。
     * @param extraAppliers 角色 key -> 角色类型 -> 自定义执行器 映射。
     * @param options 播放参数。
     */
    fun buildPlayContext(
        targets: Map<String, View>,
        options: LpAnimPlayOptions = LpAnimPlayOptions(),
        extraAppliers: Map<String, Map<String, LpPropertyApplier>> = emptyMap()
    ): LpAnimPlayContext {
        // The new LinkedHashMap keeps the iteration order of targets. A role missing from
        // extraAppliers gets an empty map, and appliers for roles with no View are dropped:
        // targets {icon} with appliers for icon and label yields one icon target.
        return LpAnimPlayContext(
            targets = targets.mapValuesTo(linkedMapOf()) { (roleKey, view) ->
                LpAnimTarget(
                    view = view,
                    extraPropertyAppliers = extraAppliers[roleKey].orEmpty()
                )
            },
            options = options
        )
    }
}
