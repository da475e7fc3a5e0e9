/*
 * Holds string pairs as an ordered entry list; nothing stops duplicate keys.
 */
package com.pelrilia.leopard.chat.conversation.model

@com.alipay.mobile.framework.MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="默认业务")
class MapString {
    var entries: ArrayList<MapStringEntity> = ArrayList()
}
