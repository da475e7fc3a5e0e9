package com.alipay.multiplatform.phone.chat_rtc_kmp.session

/** Life of a call session, as CKRTCSession publishes it. */
enum class SessionStatus { UNKNOWN, WAITING, CONNECTING, CONNECTED, ENDED }

/** Why a call session ended (published with SessionStatus.ENDED). */
enum class SessionEndReason {
    UNKNOWN, MYSELF_HANGUP, OTHER_HANGUP, CALLER_CANCELLED, CALLEE_REJECTED, NOT_ANSWERED, NOT_RECEIVED,
    NETWORK_EXCEPTION, ROOM_EXCEPTION, MIC_PERMISSION_DENY, INTERRUPT_BY_OTHER_APP
}

/** This side's role in a call. */
enum class CallRole { CALLER, CALLEE }
