package com.alipay.multiplatform.phone.chat_rtc_kmp.utils

/** What opens the call page; actionName is the "actionType" value of the page parameters. */
enum class ActionType(val actionName: String) {
    MakeCall("makeCall"), AnswerCall("answerCall");

    companion object {
        /** An unrecognised name becomes MakeCall. */
        fun fromCode(code: String): ActionType = entries.firstOrNull { it.actionName == code } ?: MakeCall
    }
}
