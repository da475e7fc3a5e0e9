/*
 * Turns the raw call data into a typed request entity for one of four social calls. It is chosen
 * by code when invoked, and the result is null only if the chosen parse or create call returns
 * null.
 */
package com.alipay.multiplatform.phone.social_msgtab_api

import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaData
import com.alipay.multiplatform.common.tecla_interface.wrapper.SocialChatAbilityWrapper
import com.alipay.multiplatform.common.tecla_interface.wrapper.SocialPageSettingAbilityWrapper

/**
 * Builds the request of a dynamic social call from its data: 0 deleteAllChatMsgs,
 * 1 updateNotDisturbStatus, 2 saveSocialSettings, 3 saveSocialSettingsAddMe.
 */
class SocialSettingRequest(private val params: TeclaData, private val code: Int) : () -> ITeclaAPIEntity? {
    /**
     * Codes 0 and 1 parse chat params and code 2 creates settings params. The else branch takes 3
     * and every unmatched code, so code 9 also builds AddMe params.
     */
    override fun invoke(): ITeclaAPIEntity? = when (code) {
        0 -> SocialChatAbilityWrapper.parseDeleteAllChatMsgsParams(params)
        1 -> SocialChatAbilityWrapper.parseUpdateNotDisturbStatusParams(params)
        2 -> SocialPageSettingAbilityWrapper.createSaveSocialSettingsParams(params)
        else -> SocialPageSettingAbilityWrapper.createSaveSocialSettingsAddMeParams(params)
    }
}
