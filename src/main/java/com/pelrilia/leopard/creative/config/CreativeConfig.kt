/*
 * Plain mutable holder for one quality option, filled from JSON by CreativeConfigHelper, which
 * matches entries by showName or quality and uses selected to pick the default.
 */
package com.pelrilia.leopard.creative.config

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
@Keep
class CreativeConfig {
    var desc: String = ""
    var img: String = ""
    var localImg: String = ""
    var quality: String = ""
    var selected: Boolean = false
    var showName: String = ""
    var showTag: Boolean = false
}
