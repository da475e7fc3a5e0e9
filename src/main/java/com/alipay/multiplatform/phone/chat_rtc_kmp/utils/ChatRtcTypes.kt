package com.alipay.multiplatform.phone.chat_rtc_kmp.utils

/** Real-name state of the other party shown on the call banner. */
enum class AuthStatus { UnAuthed, AuthedMale, AuthedFemale, AuthedUnknown }

/** Which call kind a monitor record belongs to (RtcCallMonitor picks the dimension by it). */
enum class RtcMonitorType { UserVideo, UserVoice }
