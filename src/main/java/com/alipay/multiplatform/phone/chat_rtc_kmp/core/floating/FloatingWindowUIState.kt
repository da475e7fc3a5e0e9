/*
 * Describes what the floating window displays as a closed set of states: an initial state, an
 * active video call, and the end of a call. Because the class is sealed, a `when` over it can
 * cover all three without an else branch.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.floating

import androidx.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus

/**
 * 浮窗的UI状态
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="multiplatform-phone-chat_rtc_kmp", Level="product", Product=":multiplatform-phone-chat_rtc_kmp")
sealed class FloatingWindowUIState {
    @MpaasClassInfo(ExportJarName="unknown", BundleName="multiplatform-phone-chat_rtc_kmp", Level="product", Product=":multiplatform-phone-chat_rtc_kmp")
    public object Init : FloatingWindowUIState()

    /**
     * Avatars and status text are nullable, so each may be absent, and equal field values make two
     * states compare equal.
     */
    @MpaasClassInfo(ExportJarName="unknown", BundleName="multiplatform-phone-chat_rtc_kmp", Level="product", Product=":multiplatform-phone-chat_rtc_kmp")
    @Keep
    public data class VideoCall(
        val sessionStatus: SessionStatus,
        val mainAvatar: String?,
        val subAvatar: String?,
        val statusText: String?
    ) : FloatingWindowUIState()

    @MpaasClassInfo(ExportJarName="unknown", BundleName="multiplatform-phone-chat_rtc_kmp", Level="product", Product=":multiplatform-phone-chat_rtc_kmp")
    public object VideoCallEnd : FloatingWindowUIState()
}
