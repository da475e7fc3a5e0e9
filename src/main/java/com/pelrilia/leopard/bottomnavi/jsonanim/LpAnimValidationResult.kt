package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Spec 验证结果
 *
 * 包含验证过程中发现的错误和警告。
 *
 * @property errors 错误列表，存在错误时 Spec 不可用
 * @property warnings 警告列表，不影响功能但建议修正
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class LpAnimValidationResult(
    val errors: List<String>,
    val warnings: List<String>
) {
    /**
     * Warnings never affect validity; only an empty error list makes the spec valid.
     */
    val isValid: Boolean
        get() = errors.isEmpty()
}
