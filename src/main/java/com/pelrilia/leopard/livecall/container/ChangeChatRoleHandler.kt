/*
 * Reacts to the result of a chat-role change for a LiveCallContainerComponent and is called as a
 * function that takes the result and a Continuation. On success it pushes the component's
 * pendingSelectedRoles to the scene member bar. For a call opened from history whose session state
 * is not yet after init, it also triggers the mic button. On failure it drops the pending roles,
 * so any non-null result leaves pendingSelectedRoles null. Roles must therefore be stored there
 * before the result arrives.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.session.afterInit
import com.pelrilia.leopard.livecall.statemachine.LiveCallSessionStateMachine
import com.pelrilia.leopard.livecall.session.LiveCallSessionState
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import kotlin.coroutines.Continuation

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class ChangeChatRoleHandler(
    private val component: LiveCallContainerComponent
) : (ChangeChatRoleResult?, Continuation<in Unit>) -> Any? {

    override fun invoke(changeChatRoleResult: ChangeChatRoleResult?, continuation: Continuation<in Unit>): Any? {
        // When $redirectTarget is set, PatchProxy is consulted first, and its result replaces the
        // body below only if it reports isSupported.
        val redirectTarget = `$redirectTarget`
        if (redirectTarget != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    changeChatRoleResult,
                    continuation,
                    ChangeChatRoleResult::class.java,
                    Continuation::class.java,
                    Any::class.java
                ),
                this, redirectTarget, "2"
            )
            if (proxy.isSupported) {
                return proxy.result
            }
        }
        // A null result returns without touching any state, including pendingSelectedRoles.
        if (changeChatRoleResult == null) {
            return Unit
        }
        if (changeChatRoleResult.success) {
            val pendingSelectedRoles = component.pendingSelectedRoles
            if (pendingSelectedRoles != null) {
                val sceneMemberBarComponent: LiveCallSceneMemberBarComponent? = component.sceneMemberBarComponent
                // If the member bar is absent, the roles are still cleared on the next line, so
                // they are dropped rather than applied later.
                sceneMemberBarComponent?.updateRoles(pendingSelectedRoles)
                component.pendingSelectedRoles = null
            }
            val liveCallSession: LiveCallSession? = component.liveCallSession
            val stateMachine: LiveCallSessionStateMachine? = liveCallSession?.stateMachine
            val curState: LiveCallSessionState? = stateMachine?.curState()
            // A null at any step (session, state machine or state) counts as not after init. For
            // example, with isFromHistory true and no session, the mic click still fires.
            val afterInit = curState?.afterInit() ?: false
            if (component.isFromHistory && !afterInit) {
                component.logger.info("changeChatRoleResult success, auto performMicClick for history")
                component.bottomBarLogic.performMicClick()
            }
        } else {
            component.pendingSelectedRoles = null
        }
        // The body never suspends on the continuation and returns Unit directly.
        return Unit
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null
    }
}
