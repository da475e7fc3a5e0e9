/*
 * Exposes the change-chat-role result of a component state as a plain state-to-result function.
 */
package com.pelrilia.leopard.livecall.container

/**
 * 切换角色结果 Getters
 */
object ChangeChatRoleResultGetter : (LiveCallComponentState) -> ChangeChatRoleResult? {
    override fun invoke(state: LiveCallComponentState): ChangeChatRoleResult? {
        return state.changeChatRoleResult
    }
}
