/*
 * Holds the bundle name that the feature utilities pass to DynamicReleaseCenter when querying or
 * requesting this feature.
 */
package com.alipay.mobile.middle.fbutils

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 特性常量
 */
@MpaasClassInfo(
        ExportJarName = "unknown", Level = "product", Product = "拍呗", BundleName = "android-phone-product_mediafileeditor"
)
object FeatureConstants {

    /**
     * 特性 Feature bundle 名称
     */
    const val FEATURE_BUNDLE_NAME = "android-phone-product_mediafileeditor"

}
