/*
 * A Token implementation for sizes, with no members beyond the empty Token interface.
 */
package com.pelrilia.leopard.infra.compat.token

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 尺寸
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
class SizeToken: Token {
}
