/*
 * Holds two small string helpers: one builds random alphanumeric text and one treats null and ""
 * alike as empty.
 */
package com.alipay.multiplatform.common.mpaas_content_api.utils

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.random.Random

/**
 * 数据处理工具类
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_content_api",
    Product = "内容KMP基础框架",
    Level = "product",
    ExportJarName = "unknown"
)
object DataUtils {

    /**
     * 生成随机字符串
     */
    fun generateRandomString(length: Int): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        // A length of 0 or less gives an empty range and so "". Length 3 picks 3 independent
        // characters from the 62 in chars.
        return (1..length)
            .map { chars[Random.nextInt(chars.length)] }
            .joinToString("")
    }

    /**
     * 字符串是否为空
     */
    fun isEmpty(value: String?): Boolean {
        // Whitespace such as " " counts as not empty.
        return value == null || value.isEmpty()
    }
}
