package com.alipay.multiplatform.common.tecla.base

/** Who calls a Tecla ability: the calling app and the business (ability) tag. */
open class TeclaContext(val appId: String = "", val ability: String = "") {
    override fun toString(): String = "TeclaContext(appId=$appId, ability=$ability)"
}
