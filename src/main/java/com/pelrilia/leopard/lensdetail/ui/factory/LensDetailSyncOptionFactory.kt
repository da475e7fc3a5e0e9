/*
 * Creates per-scene sync options, with one method for the gRPC-based implementation and one for
 * the RPC-based one. Each call logs the scene and constructs a new object, passing the scene
 * through unchanged. Nothing is cached, so two calls with the same scene give distinct instances.
 * Both methods first defer to an installed patch.
 */
package com.pelrilia.leopard.lensdetail.ui.factory

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.ui.sync.LensDetailGRPCSyncOptionImpl
import com.pelrilia.leopard.lensdetail.ui.sync.LensDetailRPCSyncOptionImpl
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
object LensDetailSyncOptionFactory {
    // Hot-patch redirect, set by the instant-run framework.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Looked up on first use of the object; the cast throws if the global Logger service is absent
     * or of another type.
     */
    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("LensDetailSyncOptionFactory")

    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            PatchProxy.proxy(redirect, "1")?.afterSuper(this)
        }
    }

    fun getGRPCSyncOptionImpl(scene: String): LensDetailGRPCSyncOptionImpl {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // A supported patch result is cast straight to the return type, so it must be a
            // LensDetailGRPCSyncOptionImpl.
            val result = PatchProxy.proxy(scene, this, redirect, "2", String::class.java, LensDetailGRPCSyncOptionImpl::class.java)
            if (result.isSupported) {
                return result.result as LensDetailGRPCSyncOptionImpl
            }
        }
        logger.info("getGRPCSyncOptionImpl, scene: " + scene)
        return LensDetailGRPCSyncOptionImpl(scene)
    }

    fun getRPCSyncOptionImpl(scene: String): LensDetailRPCSyncOptionImpl {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // As with the gRPC variant, a supported patch result must be a
            // LensDetailRPCSyncOptionImpl or the cast throws.
            val result = PatchProxy.proxy(scene, this, redirect, "3", String::class.java, LensDetailRPCSyncOptionImpl::class.java)
            if (result.isSupported) {
                return result.result as LensDetailRPCSyncOptionImpl
            }
        }
        logger.info("getRPCSyncOptionImpl, scene: " + scene)
        return LensDetailRPCSyncOptionImpl(scene)
    }
}
