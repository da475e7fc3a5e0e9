/*
 * Carries selection text and a trace id as mutable string fields that start empty; @Keep stops
 * shrinkers from removing or renaming it.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@Keep
class SelectionInfo {
    var text: String = ""
    var traceId: String = ""
}
