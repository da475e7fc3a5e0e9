package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

/** The chat operations of the social message tab, answered through the chat message events. */
abstract class SocialChatAbility : TeclabilityLifecycle() {
    abstract fun deleteAllChatMsgs(context: TeclaContext, params: SocialChatDeleteAllChatMsgsParams, callback: SocialChatChatMsgsEvents)
    abstract fun updateNotDisturbStatus(context: TeclaContext, params: SocialChatUpdateNotDisturbStatusParams, callback: SocialChatChatMsgsEvents)
}
