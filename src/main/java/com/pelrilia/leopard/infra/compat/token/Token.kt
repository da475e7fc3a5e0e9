/*
 * Memberless marker interface implemented by ColorToken and SizeToken to group design values like
 * colours and sizes.
 */
package com.pelrilia.leopard.infra.compat.token

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 颜色、尺寸、背景、风格等
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
interface Token {
}
