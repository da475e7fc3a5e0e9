package com.alipay.multiplatform.phone.chat_rtc_kmp.room

/** Call kind; code is the callType of sync / LCK messages (1 = video, as SyncManager checks). */
enum class CallMode(val code: Int) {
    Audio(0), Video(1);

    companion object {
        /** An unknown code falls back to Video. */
        fun fromCode(code: Int): CallMode = entries.firstOrNull { it.code == code } ?: Video
    }
}

/** Audio route of a call; code is the RTC engine's play-mode number. */
enum class AudioPlayMode(val code: Int) {
    Init(0), Speaker(1), Receiver(2), Headphone(3), Bluetooth(4);

    companion object {
        fun fromCode(code: Int): AudioPlayMode? = entries.firstOrNull { it.code == code }
    }
}
