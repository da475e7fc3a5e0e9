/*
 * Wraps one of two static chat calls as a no-argument function so it can be run later. invoke
 * passes the stored params, wrapper, context and callback to the call and returns the call's
 * result.
 */
package com.alipay.multiplatform.phone.social_msgtab_api

import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla_interface.wrapper.SocialChatAbilityWrapper

/** Runs a static chat call: 0 deleteAllChatMsgs, 1 updateNotDisturbStatus. */
class NoArgQueryTask(
    private val params: ITeclaAPIEntity?,
    private val wrapper: SocialChatAbilityWrapper,
    private val context: TeclaContext,
    private val callback: TeclaCallback?,
    private val code: Int,
) : () -> Any? {
    /**
     * Only code 0 deletes all messages. Every other code, such as 2 or -1, runs the not-disturb
     * update.
     */
    override fun invoke(): Any? = if (code == 0) {
        SocialChatAbilityWrapper.staticExecuteDeleteAllChatMsgs(params, wrapper, context, callback)
    } else {
        SocialChatAbilityWrapper.staticExecuteUpdateNotDisturb(params, wrapper, context, callback)
    }
}
