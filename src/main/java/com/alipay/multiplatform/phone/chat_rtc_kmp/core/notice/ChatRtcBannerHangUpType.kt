package com.alipay.multiplatform.phone.chat_rtc_kmp.core.notice

/** Why the hang-up banner shows: the other side rejected, cancelled, or a permission is missing. */
enum class ChatRtcBannerHangUpType { Reject, Cancel, NoPermission }
