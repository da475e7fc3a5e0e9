/*
 * Packs several one-argument callbacks into one function type, with functionType choosing the
 * case. Each case casts param and the stored target to the types it needs and forwards them to a
 * static handler, returning that handler's result. If functionType does not match the objects
 * supplied, a ClassCastException is thrown at the cast.
 */
package com.alipay.android.phone.lens.obfuscated

import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent
import com.pelrilia.leopard.livecall.container.LiveCallComponentState
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent
import com.pelrilia.leopard.livecall.container.LiveCallTipsState
import com.pelrilia.leopard.livecall.container.LiveCallViewModel
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog
import com.ss.android.lark.mm.module.recordv2.core.StateMachine

/**
 * 多功能调度函数
 */
class LiveCallDispatchFunction(
    private val functionType: Int,
    private val target: Any?
) : (Any) -> Any? {

    override fun invoke(param: Any): Any? {
        return when (functionType) {
            0 -> {
                val success = param as Boolean
                // The Boolean parameter of the function type is erased, so this cast checks only
                // that target is a Function1.
                LiveCallContainerComponent.deliverBooleanResult(target as Function1<Boolean, Unit>, success)
            }

            1 -> {
                val voice = param as VoiceInfoVOPB
                LiveCallCreateRoleDialog.onVoiceSelected(target as LiveCallCreateRoleDialog, voice)
            }

            2 -> {
                // 处理历史记录查询错误
                val error = param as RpcError
                LiveCallHistoryComponent.onHistoryRecordQueryFailed(target as LiveCallHistoryComponent, error)
            }

            3 -> {
                // 处理Tips组件状态
                val state = param as LiveCallComponentState
                LiveCallViewModel.setTipsState(target as LiveCallTipsState, state)
            }

            4 -> {
                val state = param as LiveCallComponentState
                // Element types are erased, so this cast checks only that target is a List.
                LiveCallViewModel.setSubtitleMessages(target as List<Nothing>, state)
            }

            else -> {
                // 默认类型检查
                val matcher = target as StateMachine.Matcher<*, *>
                // The result is true only when param is an instance of the matcher's targetClass.
                matcher.targetClass.isInstance(param)
            }
        }
    }
}
