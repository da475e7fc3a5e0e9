/*
 * Maps a tips-state update to a background animation request on LiveCallChatBgAnimationComponent,
 * choosing USER_SPEAKING or INTERRUPT.
 */
package com.pelrilia.leopard.livecall.animation

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallTipsState

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens",
)
internal object TipsStateSubscriber {

    suspend fun handle(component: LiveCallChatBgAnimationComponent, state: LiveCallTipsState?) {
        // After destroy or while isInGsMode is set, nothing happens, not even logging.
        if (component.isDestroyed || component.isInGsMode) return
        component.logger.info(
            "selectSubscribe tipsState: " +
                    "listening=${state?.stateListening}, " +
                    "interrupt=${state?.stateInterrupt}, " +
                    "stateMuted=${state?.stateMuted}"
        )
        // Muted or listening outranks interrupt: with listening and interrupt both true,
        // USER_SPEAKING is chosen. A null state, or all three flags false, requests no switch.
        if (state?.stateMuted == true || state?.stateListening == true) {
            component.requestAnimSwitch(LiveCallChatBgAnimationComponent.AnimState.USER_SPEAKING)
        } else if (state?.stateInterrupt == true) {
            component.requestAnimSwitch(LiveCallChatBgAnimationComponent.AnimState.INTERRUPT)
        }
    }
}
