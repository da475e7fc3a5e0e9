/*
 * List component for the lens detail screen that supplies its SyncOption through the overridden
 * getSyncOption. That method asks LensDetailSyncOptionManager for an option built from the isGrpc
 * flag fixed at construction and the inherited scene. It stores the result in syncOperation and
 * returns it. setSyncOperation, getSyncOperation and clearSyncOption read and write that same
 * cached field, and every public method first lets the PatchProxy hook return instead.
 */
package com.pelrilia.leopard.lensdetail.view

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.ui.sync.LensDetailSyncOptionManager
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",Level = "product",Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",ExportJarName = "unknown")
public class LensDetailListComponent : ListComponent {
    /**
     * Last option computed or set from outside; null until getSyncOption or setSyncOperation runs,
     * and null again after clearSyncOption.
     */
    private var syncOperation: SyncOption? = null
    /**
     * Set once in the constructor and never changed, so every getSyncOption call passes the same
     * value to the manager.
     */
    private val isGrpc: Boolean
    /**
     * Overrides the base logger and is assigned in the constructor with this component's own tag.
     */
    override var logger: Logger

    public constructor(isGrpc: Boolean) : super() { 
        this.`isGrpc` = isGrpc
        this.`logger` = ServiceLoader.findGlobalService(Logger::class).tag("LensDetailListComponent")
    }

    public fun setSyncOperation(syncOperation: SyncOption?) {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(`syncOperation`, this, changeQuickRedirect, "5", SyncOption::class.java, java.lang.Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
        this.`syncOperation` = `syncOperation`
    }

    /**
     * Returns the cached value without recomputing, so it reflects the scene from the last
     * getSyncOption call rather than the current one.
     */
    public fun getSyncOperation(): SyncOption? {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", SyncOption::class.java)
            if (proxy.isSupported) {
                return proxy.result as (SyncOption?)
            }
        }
        return `syncOperation`
    }

    public fun clearSyncOption() {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", java.lang.Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
        // The clear is logged so it can be matched against later getSyncOption lines.
        logger.info("clearSyncOption")
        syncOperation = null
    }

    /**
     * A new option is fetched on every call, so a changed scene is picked up, and the cache is
     * overwritten even if setSyncOperation stored something else.
     */
    public override fun getSyncOption(): SyncOption {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", SyncOption::class.java)
            if (proxy.isSupported) {
                return proxy.result as SyncOption
            }
        }
        logger.info("getSyncOption isGrpc=${isGrpc} scene=${this.`scene`}")
        val syncOption = LensDetailSyncOptionManager.getSyncOption(isGrpc, this.`scene`)
        syncOperation = syncOption
        // If the manager returns null, syncOperation has already been set to null and the !! then
        // throws NullPointerException.
        return syncOption!!
    }

    public fun isGrpc(): Boolean {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "4", java.lang.Boolean.TYPE)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
        }
        return isGrpc
    }

    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
