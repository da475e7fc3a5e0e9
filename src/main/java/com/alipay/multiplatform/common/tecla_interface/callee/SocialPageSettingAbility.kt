/*
 * Declares the two save operations a platform implements for the social settings, each taking a
 * context and its own parameter type.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

/** Saves the social settings pages' switches, answered through the save events. */
abstract class SocialPageSettingAbility : TeclabilityLifecycle() {
    /**
     * Both methods report back through the same SocialPageSettingSaveSocialSettingsEvents callback
     * type.
     */
    abstract fun saveSocialSettings(context: TeclaContext, params: SocialPageSettingSaveSocialSettingsParams, callback: SocialPageSettingSaveSocialSettingsEvents)
    abstract fun saveSocialSettingsAddMe(context: TeclaContext, params: SocialPageSettingSaveSocialSettingsAddMeParams, callback: SocialPageSettingSaveSocialSettingsEvents)
}
