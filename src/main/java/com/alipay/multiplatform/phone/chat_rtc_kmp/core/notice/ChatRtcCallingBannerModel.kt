/*
 * Builds the calling banner's display values from an optional contact account, so a null account
 * still yields an empty userId, null image and name, and the unverified badge.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.notice

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.alipay.mobile.framework.service.ext.contact.ContactAccount
import com.alipay.multiplatform.phone.chat_rtc_kmp.biz.R
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.AuthStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.getAuthStatus

/**
 * 通话banner展示数据模型
 */
@Keep
internal data class ChatRtcCallingBannerModel (
    val contactAccount: ContactAccount?
){

    val userId = contactAccount?.userId ?: ""

    val headImageUrl = contactAccount?.headImageUrl

    val name = contactAccount?.displayName

    /**
     * Any status other than the three authed kinds, including a null account or null status, falls
     * to ic_unreal_name.
     */
    @DrawableRes
    val realNameStatusRes= when (contactAccount?.getAuthStatus()) {
        AuthStatus.AuthedFemale -> R.drawable.ic_real_name_female
        AuthStatus.AuthedMale -> R.drawable.ic_real_name_male
        AuthStatus.AuthedUnknown -> R.drawable.ic_real_name_unknown
        else -> R.drawable.ic_unreal_name
    }

}
