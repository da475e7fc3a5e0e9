/*
 * Describes one ability function for the register tables; TeclabilityWrapper reads its threadMode
 * to choose the thread of an async call.
 */
package com.alipay.multiplatform.common.tecla.model

/** Static description of one ability function, as the register tables list it. */
class TeclaApiFuncInfo(
    val name: String,
    val jsApiName: String,
    val isSync: Boolean,
    val location: String,
    val isAsync: Boolean,
    val threadMode: ThreadMode,
    val checkParam: Boolean,
    val errorCodes: List<Int>,
    val callbackNames: List<String>
) {
    constructor(name: String, isSync: Boolean, isAsync: Boolean, threadMode: ThreadMode, checkParam: Boolean, errorCodes: List<Int>) :
        this(name, "", isSync, "local", isAsync, threadMode, checkParam, errorCodes, emptyList())

    /**
     * True only for the exact string "remote"; the short constructor sets "local", so it gives
     * false there.
     */
    val isRemote: Boolean get() = location == "remote"
}
