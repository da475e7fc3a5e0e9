/*
 * Keeps the authorize and focus API sets in memory for lookup by API name. Both are loaded from
 * the factories in the object's init block on first access; getAuthorizeAPI and isFocusAPI then
 * only read them.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.auth

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.ArrayList
import java.util.LinkedHashMap

@MpaasClassInfo(Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api")
object PluginInterceptor {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PluginInterceptor")
    /**
     * Insertion-ordered; a later entry with the same api name overwrites an earlier one.
     */
    private val authorizeApiMap: MutableMap<String?, AuthorizeAPI?> = LinkedHashMap<String?, AuthorizeAPI?>()
    private val focusApiList: MutableList<String?> = ArrayList<String?>()

    init {
        loadAuthorizeAPIs()
        loadFocusAPIs()
    }

    fun loadAuthorizeAPIs() {
        val authorizeAPIs = AuthorizeAPIFactory.getAuthorizeAPIs()
        if (!authorizeAPIs.isEmpty()) {
            for (authorizeAPI in authorizeAPIs) {
                authorizeApiMap.put(authorizeAPI.api, authorizeAPI)
            }
        }
    }

    fun loadFocusAPIs() {
        val focusAPIs = FocusAPIFactory.getFocusAPIs()
        if (focusAPIs.isEmpty()) {
            return
        }
        // Appends without clearing, so a second call duplicates entries, though containment checks
        // give the same answers.
        focusApiList.addAll(focusAPIs)
    }

    fun getAuthorizeAPI(api: String): AuthorizeAPI? {
        if (authorizeApiMap.get(api) == null) {
            return null
        }
        return authorizeApiMap.get(api)
    }

    fun isFocusAPI(api: String): Boolean {
        // Exact, case-sensitive match found by a linear scan of the list.
        return focusApiList.contains(api)
    }
}
