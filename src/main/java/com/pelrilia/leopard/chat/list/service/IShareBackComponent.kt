/*
 * Component service contract with three Bundle handlers, each returning a Boolean; handleQuery and
 * handleMainChat are declared to throw JSONException, so Java callers must catch it, but
 * handleAction is not.
 */
package com.pelrilia.leopard.chat.list.service

import android.os.Bundle
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import org.json.JSONException

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
interface IShareBackComponent : ComponentService{
    @Throws(JSONException::class)
    fun handleQuery(bundle: Bundle): Boolean
    fun handleAction(bundle: Bundle): Boolean
    @Throws(JSONException::class)
    fun handleMainChat(bundle: Bundle): Boolean
}
