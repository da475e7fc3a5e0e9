/*
 * Keeps one shared bridge between the long-link sync service and listeners for the EMERALD-EYES-H5
 * business, kept alive by caller ids. initial adds an id and lazily creates the instance, get
 * returns it, and destroy removes an id and, once no ids remain, closes and drops the instance.
 * register looks up LongLinkSyncService on first use, stores the listener and registers a sync
 * callback for the business. That callback parses each SyncMessage as a JSON array and hands every
 * element's pl object to each stored listener. Only EMERALD-EYES-H5 is accepted; other names are
 * logged and ignored.
 */
package com.pelrilia.leopard.lensdetail.sync

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.rome.longlinkservice.ISyncCallback
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.rpc.ServiceFactory
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailSyncOperation private constructor() {

    companion object {
        /**
         * The only business name that register, unregister and the sync callback act on.
         */
        @SyncBizName
        const val BIZ_EMERALD_EYES_H5 = "EMERALD-EYES-H5"

        @Volatile
        private var instance: LensDetailSyncOperation? = null
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Ids of callers holding the instance. Because it is a set, calling initial twice with one
         * id needs only one destroy to release that id.
         */
        private val refSet = CopyOnWriteArraySet<Long>()

        @JvmStatic
        fun get(): LensDetailSyncOperation? {
            if (changeQuickRedirect != null) {
                val proxy = PatchProxy.proxy(
                    this, changeQuickRedirect, "3", LensDetailSyncOperation::class.java
                )
                if (proxy.isSupported) {
                    return proxy.result as LensDetailSyncOperation?
                }
            }
            return instance
        }

        @JvmStatic
        fun initial(id: Long) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(id, this, changeQuickRedirect, "4", Long::class.javaPrimitiveType, Void.TYPE)
                        .isSupported
                ) {
                    return
                }
            }
            refSet.add(id)
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = LensDetailSyncOperation()
                    }
                }
            }
        }

        @JvmStatic
        fun destroy(id: Long) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(id, this, changeQuickRedirect, "2", Long::class.javaPrimitiveType, Void.TYPE)
                        .isSupported
                ) {
                    return
                }
            }
            refSet.remove(id)
            // Example: initial(1), initial(2), then destroy(1) keeps the instance. A later
            // destroy(2) empties the set, so close runs, and the next initial builds a fresh
            // instance.
            synchronized(this) {
                if (refSet.isEmpty()) {
                    if (instance != null) {
                        instance!!.close()
                    }
                    instance = null
                }
            }
        }

        /**
         * Marks values that name a sync business. SOURCE retention drops it at compile time, so it
         * only documents the marked field, function or parameter.
         */
        @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
        @Retention(
            AnnotationRetention.SOURCE
        )
        @Target(
            AnnotationTarget.FIELD,
            AnnotationTarget.FUNCTION,
            AnnotationTarget.VALUE_PARAMETER
        )
        annotation class SyncBizName
    }

    /**
     * Assigned only in init when no patch handled construction; reading a lateinit field before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var logger: Logger
    /**
     * Null until the first register finds the service, and null again after close.
     */
    private var mLongLinkSyncService: LongLinkSyncService? = null
    /**
     * CopyOnWriteArrayList lets the sync callback iterate a snapshot while register or unregister
     * change the list.
     */
    private lateinit var mH5Callbacks: MutableList<SyncCallback>

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    interface SyncCallback {
        fun onReceiveMessage(bizName: String, message: JSONObject)
    }

    init {
        var patched = false
        if (changeQuickRedirect != null) {
            val code = PatchProxy.proxy(changeQuickRedirect, "1")
            if (code != null) {
                code.afterSuper(this)
                patched = true
            }
        }
        // A patched constructor replaces the field setup below
        if (!patched) {
            logger = ServiceLoader.findGlobalService(
                Logger::class
            ).tag("LensDetailSyncOperation")
            mH5Callbacks = CopyOnWriteArrayList()
        }
    }

    /**
     * Each call returns a new ISyncCallback bound to bizName, and register passes a fresh one to
     * registerBizCallback every time it runs.
     */
    private fun buildSyncCallback(bizName: String): ISyncCallback {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                bizName,
                this@LensDetailSyncOperation, changeQuickRedirect, "10", String::class.java, ISyncCallback::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as ISyncCallback
            }
        }
        return object : ISyncCallback {
            override fun onReceiveMessage(syncMessage: SyncMessage?) {
                if (changeQuickRedirect != null) {
                    val proxy: PatchProxyResult = PatchProxy.proxy(
                        syncMessage,
                        this, changeQuickRedirect, "2", SyncMessage::class.java, Void.TYPE
                    )
                    if (proxy.isSupported) {
                        return
                    }
                }
                // A null message is neither delivered nor reported as received.
                if (syncMessage == null) {
                    logger.warn("onReceiveMessage, syncMessage is null, bizName=$bizName")
                    return
                }
                logger.debug("onReceiveMessage, bizName=" + bizName + ", syncMessage.id=" + syncMessage.id)
                synchronized(this) {
                    // An unknown business name keeps the empty list, so the message is still
                    // parsed and reported but reaches no listener.
                    var list: List<SyncCallback> = Collections.emptyList()
                    if (bizName == BIZ_EMERALD_EYES_H5) {
                        list = mH5Callbacks
                    } else {
                        logger.warn("onReceiveMessage, bizName is invalid")
                    }
                    try {
                        // msgData must be JSON array text. A parse failure is caught below, and
                        // the message is still reported afterward.
                        val jsonArray = JSONArray(syncMessage.msgData)
                        var i = 0
                        // Stops at the first element that is not a JSON object, so for [obj, 5,
                        // obj] only the first element is delivered.
                        while (i < jsonArray.length() && jsonArray.optJSONObject(i) != null) {
                            // A pl value that is not JSON object text throws JSONException, which
                            // abandons the remaining elements.
                            val message = JSONObject(jsonArray.optJSONObject(i).optString("pl"))
                            logger.debug("onReceiveMessage, i=$i, bizName=$bizName, message=$message")
                            val iterator = list.iterator()
                            while (iterator.hasNext()) {
                                iterator.next().onReceiveMessage(bizName, message)
                            }
                            i++
                        }
                    } catch (e: JSONException) {
                        logger.error("onReceiveMessage, bizName=$bizName", e)
                    }
                    // Reached after both success and a caught JSONException, so malformed messages
                    // are acknowledged too. It is skipped only once close has cleared the service.
                    mLongLinkSyncService?.reportMsgReceived(syncMessage)
                }
            }

            /**
             * Commands are not handled here; only the patch path can act on them.
             */
            override fun onReceiveCommand(syncCommand: SyncCommand?) {
                if (changeQuickRedirect != null) {
                    if (PatchProxy.proxy(syncCommand, this, changeQuickRedirect, "1", SyncCommand::class.java, Void.TYPE)
                            .isSupported
                    ) {
                        return
                    }
                }
            }
        }
    }

    /**
     * Called from destroy once the last id is removed. It clears the listeners and unregisters the
     * business from the sync service before dropping the service reference.
     */
    private fun close() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "11", Void.TYPE)
                    .isSupported
            ) {
                return
            }
        }
        synchronized(this) {
            logger.debug("close")
            mH5Callbacks.clear()
            if (mLongLinkSyncService != null) {
                mLongLinkSyncService!!.unregisterBizCallback(BIZ_EMERALD_EYES_H5)
            }
            mLongLinkSyncService = null
        }
    }

    fun register(bizName: String, callback: SyncCallback) {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(bizName, callback, String::class.java, SyncCallback::class.java, Void.TYPE),
                this, changeQuickRedirect, "15"
            )
            if (proxy.isSupported) {
                return
            }
        }
        synchronized(this) {
            // The lookup runs on the first register, and again whenever the field is still null.
            if (mLongLinkSyncService == null) {
                mLongLinkSyncService = ServiceFactory.getSystemService(LongLinkSyncService::class.java)
            }
            logger.debug("register, bizName=$bizName, callback=$callback ")
            // If the service cannot be found, the listener is not stored and only a warning is
            // logged.
            if (mLongLinkSyncService != null) {
                if (bizName == BIZ_EMERALD_EYES_H5) {
                    // The list allows duplicates, so registering one listener twice delivers each
                    // message to it twice. unregister then removes only one occurrence.
                    mH5Callbacks.add(callback)
                    if (mLongLinkSyncService != null) {
                        mLongLinkSyncService!!.registerBizCallback(BIZ_EMERALD_EYES_H5, buildSyncCallback(bizName))
                    }
                } else {
                    logger.warn("register, bizName is invalid")
                }
                return
            }
            logger.warn("register, mLongLinkSyncService is null")
        }
    }

    fun unregister(bizName: String, callback: SyncCallback) {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(bizName, callback, String::class.java, SyncCallback::class.java, Void.TYPE),
                this, changeQuickRedirect, "16"
            )
            if (proxy.isSupported) {
                return
            }
        }
        synchronized(this) {
            logger.debug("unregister, bizName=$bizName, callback=$callback")
            if (bizName == BIZ_EMERALD_EYES_H5) {
                // Only removes the listener; the business callback stays registered with the sync
                // service until close.
                mH5Callbacks.remove(callback)
            } else {
                logger.warn("unregister, bizName is invalid")
            }
        }
    }

}
