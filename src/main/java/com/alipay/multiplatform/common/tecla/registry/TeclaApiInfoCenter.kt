/*
 * One process-wide table of ability descriptions, kept in a concurrent map so registration and
 * lookup may run on different threads.
 */
package com.alipay.multiplatform.common.tecla.registry

import com.alipay.multiplatform.common.tecla.collections.ConCurrentSafeMap
import com.alipay.multiplatform.common.tecla.model.TeclaStaticAPIInfoModel

/** Every registered ability's static description, by ability name. */
object TeclaApiInfoCenter {
    val models = ConCurrentSafeMap<String, TeclaStaticAPIInfoModel>()

    /**
     * Null when no ability of that name is registered.
     */
    fun getAPIInfoModel(name: String): TeclaStaticAPIInfoModel? = models[name]
}
