package com.alipay.multiplatform.common.tecla_interface.registry

import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter
import com.alipay.multiplatform.common.tecla.registry.merge.TeclaMergedRegistry
import com.alipay.multiplatform.common.tecla_interface.Register

/** Fills [TeclaApiInfoCenter] from the two register tables, once. */
object TeclaAPIRegisterCenter {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun startInit() {
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            // The merged table first; the interface module's own table then replaces the entries it also lists.
            TeclaApiInfoCenter.models.putAll(TeclaMergedRegistry.instance.getMap())
            Register.registerApi(TeclaApiInfoCenter.models)
            initialized = true
        }
    }
}
