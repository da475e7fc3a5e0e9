/*
 * Plain mutable holder for one citation: two doc marker strings, a URL list, an href, an id and a
 * start/end position pair, all defaulting to empty or zero.
 */
package com.pelrilia.leopard.chat.reference.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class Citation {

    var dataDocStart: String = ""

    var dataDocEnd: String = ""

    var urls: List<String> = mutableListOf()

    var href: String = ""

    var id: String = ""
    var startPosition: Int = 0
    var endPosition: Int = 0
}
