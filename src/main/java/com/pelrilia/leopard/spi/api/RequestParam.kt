package com.pelrilia.leopard.spi.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * @description 用来标记请求字段，从RequestBundle对象[com.pelrilia.leopard.spi.api.RequestBundle]中取值
 * 参数名不为空，以参数名为key查找参数，为空，则以方法参数的名称查找参数
 *
 * @PackageName com.pelrilia.leopard.spi.api
 */
@Target(AnnotationTarget.FILE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestParam(
    val name: Array<String> = [],
    val required: Boolean = false,
    val stringDefault: String = "",
    val booleanDefault: Boolean = false,
    val intDefault: Int = 0,
    val longDefault: Long = 0L,
    val floatDefault: Float = 0.0f,
    val doubleDefault: Double = 0.0
)
