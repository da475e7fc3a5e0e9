/*
 * Describes one recorded method call whose identity rests only on key and funcName. Calls that
 * differ only in params or time are equal and collapse to one entry in sets or map keys.
 */
package com.alipay.multiplatform.kmp.framework.monitor

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
data class MethodInfo(
    val key: String,
    val funcName: String,
    val params: List<Pair<String, Any?>>,
    val time: Long
) {
    // 仅按 key 与 funcName 判断相等
    override fun equals(other: Any?): Boolean {
        return generateKey() == (other as MethodInfo).generateKey()
    }
    fun generateKey(): String {
        return "$key $funcName"
    }
    override fun hashCode(): Int {
        // The hash uses the same two fields as equals, so equal objects hash alike.
        return key.hashCode() * 31 + funcName.hashCode()
    }

    override fun toString(): String {
        return "MethodInfo(key='${key}', funcName='${funcName}')"
    }
}
