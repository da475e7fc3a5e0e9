/*
 * Packs several two-argument callbacks into one function type, with stateType choosing the case.
 * Case 0 sends a scene item and an Int to LiveCallContainerComponent.showSceneSelectDialog2. Case
 * 1 sends voice info and an anchor View to LiveCallVoiceSelectDialog.onVoiceMoreClick. Any other
 * value calls fragmentOrView directly as a two-argument function.
 */
package com.alipay.android.phone.lens.obfuscated

import android.view.View
import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog
import com.ss.android.lark.mm.module.recordv2.core.StateMachine

/**
 * 按 stateType 分派的双参数函数
 */
class LiveCallStateTransitionFunction(
    private val stateType: Int,
    private val fragmentOrView: Any?
) : (Any, Any) -> Any? {

    override fun invoke(state: Any, args: Any): Any? {
        return when (stateType) {
            0 -> {
                val liveCallSceneItem = state as LiveCallSceneItem
                // A non-Int args throws ClassCastException here, before any dialog call is made.
                val intArg = args as Int

                LiveCallContainerComponent.showSceneSelectDialog2(
                    fragmentOrView as LiveCallContainerComponent,
                    liveCallSceneItem,
                    intArg
                )
            }

            1 -> {
                val voiceInfoVOPB = state as VoiceInfoVOPB
                // args must be the View passed to onVoiceMoreClick as the anchor.
                val anchorView = args as View

                LiveCallVoiceSelectDialog.onVoiceMoreClick(
                    fragmentOrView as LiveCallVoiceSelectDialog,
                    voiceInfoVOPB,
                    anchorView
                )
            }

            else -> {
                // 默认处理：状态机转换
                (fragmentOrView as Function2<Any, Any, StateMachine.Graph.State.TransitionTo<*, *>>).invoke(state, args)
            }
        }
    }
}
