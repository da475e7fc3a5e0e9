package com.alipay.multiplatform.common.tecla.registry

import com.alipay.multiplatform.common.tecla.model.TeclaStaticAPIInfoModel

/** A register table: ability name to its static description, filled by the subclass's constructor. */
abstract class AbsTeclaRegistryMerge {
    private val map = HashMap<String, TeclaStaticAPIInfoModel>()

    fun getMap(): MutableMap<String, TeclaStaticAPIInfoModel> = map
}
