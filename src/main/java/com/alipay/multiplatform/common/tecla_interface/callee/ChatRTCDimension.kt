/*
 * Exposes the "ChatRTCDimension" ability to callers. createAbility gets an instance through
 * BaseCallee.createAbility, whose factory lambda first runs TeclaAPIRegisterCenter.startInit and
 * then builds the callee. The avg and count calls each forward their params under the ability name
 * plus a method name. Each has a blocking variant returning TeclaResult<Unit> and a suspend
 * variant whose result may be null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

@MpaasClassInfo(ExportJarName = "api", Product = "音视频通话", Level = "product", BundleName = "multiplatform-phone-chat_rtc_api")
class ChatRTCDimension : TeclaBaseCallee {

    public constructor(context: TeclaContext, abilityName: String) : super(context, abilityName)

    companion object {
        private val TAG : String = "ChatRTCDimension[Tecla]"

        fun createAbility(context: TeclaContext): ChatRTCDimension {
            // This ability name must match the one given to the constructor and the one used in
            // every forwarded call.
            return BaseCallee.createAbility(context, "ChatRTCDimension") {
                TeclaAPIRegisterCenter.startInit();
                ChatRTCDimension(context, "ChatRTCDimension")
            } as ChatRTCDimension;
        }
    }

    
    fun avg(`params`: ChatRTCDimensionDimensionParams): TeclaResult<Unit> {
        return this.syncMethodWithoutResult("ChatRTCDimension", "avg", params); 
    }
       

    /**
     * This uses the same "avg" dispatch key as the blocking form; only the calling style and the
     * nullable return differ.
     */
    suspend fun avgAsync(`params`: ChatRTCDimensionDimensionParams): TeclaResult<Unit>? {
        return this.suspendMethodWithoutResult("ChatRTCDimension", "avg", params); 
    }
       
    
    fun count(`params`: ChatRTCDimensionDimensionParams): TeclaResult<Unit> {
        return this.syncMethodWithoutResult("ChatRTCDimension", "count", params); 
    }
       

    /**
     * This pairs with count the same way avgAsync pairs with avg.
     */
    suspend fun countAsync(`params`: ChatRTCDimensionDimensionParams): TeclaResult<Unit>? {
        return this.suspendMethodWithoutResult("ChatRTCDimension", "count", params); 
    }
       
    
    
}
