/*
 * Provides a callee for the ChatRTCEvent ability that lets callers subscribe to call events,
 * either blocking or from a coroutine. Instances come only from the companion's createAbility,
 * which hands BaseCallee a factory lambda. Both subscribe variants send the same ability name, the
 * method name "subscribe" and no arguments to inherited base calls, so they differ only in how
 * they wait.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

/**
 * chatRTC 相关事件订阅
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api",
        ExportJarName = "api",
        Level = "product",
        Product = "音视频通话")
class ChatRTCEvent(context: TeclaContext, abilityName: String) : TeclaBaseCallee(context, abilityName) {
    
    companion object {
        private const val TAG = "ChatRTCEvent[Tecla]"

        fun createAbility(context: TeclaContext): ChatRTCEvent {
            // 由 BaseCallee 创建实例，创建时先初始化 API 注册
            return BaseCallee.Companion.createAbility<ChatRTCEvent>(
                context,
                "ChatRTCEvent"
            ) {
                TeclaAPIRegisterCenter.startInit()
                // This ability name must stay equal to the one given to BaseCallee above and to
                // the name sent by both subscribe calls.
                ChatRTCEvent(context, "ChatRTCEvent")
            }
        }
    }

    
    /**
     * 通话订阅
     */
    fun subscribe(): TeclaResult<Unit> {
        return syncMethodWithoutResult(
            "ChatRTCEvent",
            "subscribe",
            null
        )
    }

    /**
     * 通话订阅（挂起版本）
     */
    suspend fun subscribeAsync(): TeclaResult<Unit> {
        return suspendMethodWithoutResult(
            "ChatRTCEvent",
            "subscribe",
            null
        )
    }
}
