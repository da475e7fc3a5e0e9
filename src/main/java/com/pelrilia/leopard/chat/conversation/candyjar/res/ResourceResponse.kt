/*
 * Mutable holder for a resource result: URL, content type, headers, optional body bytes, status
 * code and success flag.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.res

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 资源响应
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ResourceResponse {

    var url:String = ""

    var contentType:String = "other"

    var headers:HashMap<String,String> = HashMap()

    /**
     * Stays null until a body is assigned.
     */
    var byteArray:ByteArray? = null

    var code:Int = 0

    var success:Boolean = false
}
