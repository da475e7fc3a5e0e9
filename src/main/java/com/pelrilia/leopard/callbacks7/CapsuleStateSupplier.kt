/*
 * Function object that passes its boolean holder to HomeHelloCapsuleViewV2Manager.callSetRefFlag
 * when invoked and returns that call's result.
 */
package com.pelrilia.leopard.callbacks7

import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager
import kotlin.jvm.internal.Ref

class CapsuleStateSupplier(@JvmField var flag: Ref.BooleanRef) : () -> Any? {
    override fun invoke(): Any? {
        return HomeHelloCapsuleViewV2Manager.callSetRefFlag(flag);
    };
}
