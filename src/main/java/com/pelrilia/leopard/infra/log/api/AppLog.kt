/*
 * Declares, as a ServiceProvider, six upload overloads keyed by a user id, each adding some mix of
 * a bizScene string, an integer scene and a callback that takes a String.
 */
package com.pelrilia.leopard.infra.log.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.api.ServiceProvider

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
interface AppLog: ServiceProvider {

    fun upload(userId: String)

    fun upload(userId: String, bizScene: String)

    /**
     * The action callback receives a String; the contract does not say what it holds, so callers
     * rely on the implementation for its meaning.
     */
    fun upload(userId: String, action: (String)-> Unit)

    fun upload(userId: String, bizScene: String, action: (String)-> Unit)

    fun uploadApplogWithScene(userId: String, scene: Int, action: (String)-> Unit)

    fun uploadApplogWithScene(userId: String, scene: Int, bizScene: String, action: (String)-> Unit)
}
