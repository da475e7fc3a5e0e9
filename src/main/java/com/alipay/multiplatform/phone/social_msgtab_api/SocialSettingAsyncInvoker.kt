/*
 * Wraps one of two static settings saves as a no-argument function to be run later. invoke passes
 * the stored params, wrapper, context and callback to the save and returns whatever the save
 * returns.
 */
package com.alipay.multiplatform.phone.social_msgtab_api

import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla_interface.wrapper.SocialPageSettingAbilityWrapper

/** Runs a static settings save: 0 saveSocialSettings, 1 saveSocialSettingsAddMe. */
class SocialSettingAsyncInvoker(
    private val params: ITeclaAPIEntity?,
    private val wrapper: SocialPageSettingAbilityWrapper,
    private val context: TeclaContext,
    private val callback: TeclaCallback?,
    private val code: Int,
) : () -> Any? {
    /**
     * Only code 0 runs the plain save. Any other code, such as 5, runs the AddMe save.
     */
    override fun invoke(): Any? = if (code == 0) {
        SocialPageSettingAbilityWrapper.runSaveSocialSettings(params, wrapper, context, callback)
    } else {
        SocialPageSettingAbilityWrapper.runSaveSocialSettingsAddMe(params, wrapper, context, callback)
    }
}
