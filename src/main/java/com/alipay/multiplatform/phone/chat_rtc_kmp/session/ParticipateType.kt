package com.alipay.multiplatform.phone.chat_rtc_kmp.session

/** Who takes part in a call; code is participateType of call messages (0 = one-to-one, as SyncManager checks). */
enum class ParticipateType(val code: Int) {
    User(0);

    companion object {
        fun fromCode(code: Int): ParticipateType? = entries.firstOrNull { it.code == code }
    }
}
