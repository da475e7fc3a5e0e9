/*
 * A Token implementation for colours; it adds no members to the empty Token interface.
 */
package com.pelrilia.leopard.infra.compat.token

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 颜色
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
class ColorToken: Token {
}
