/*
 * Holds the settings for one call room: the room and party ids, a token, the call mode, the
 * participant type and the action to take. With no arguments it gives a Video MakeCall by a User,
 * with empty strings, isCalled false and needCall true.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.room

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.ParticipateType
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ActionType

@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
@ObjCExport
data class RoomInfoModel(
    var roomId: String = "",
    var rtoken: String = "",
    var callMode: CallMode = CallMode.Video,
    var participateType: ParticipateType = ParticipateType.User,
    var receiverId: String = "",
    var callerId: String = "",
    var actionType: ActionType = ActionType.MakeCall,
    var isCalled: Boolean = false,
    var needCall: Boolean = true
)
