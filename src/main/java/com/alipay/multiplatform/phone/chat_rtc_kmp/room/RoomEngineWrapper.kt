/*
 * Wraps an RTC engine so that local video muting by the caller is kept apart from pauses forced by
 * the system. muteLocalVideo records the requested state in videoMuted, while pauseVideoBySystem
 * mutes the engine without changing that record and sets pauseBySystem. resumeVideoIfNeed then
 * re-applies the recorded state only if a system pause is pending.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.room

import android.app.Activity
import com.alipay.android.phone.multimedia.rtccoreapi.IRtcCoreApiService
import com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi
import com.alipay.android.phone.multimedia.rtccoreapi.params.LocalVideoInfo
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-chat_rtc_kmp", Product = ":multiplatform-phone-chat_rtc_kmp", Level = "product")
class RoomEngineWrapper(val engine: IRtcEngineApi) {
    companion object {
        private const val TAG = "RoomEngineWrapper"
    }

    var pauseBySystem = false
        private set
    /**
     * Last state passed to muteLocalVideo; system pauses leave it unchanged so a resume can
     * restore it.
     */
    private var videoMuted = false

    fun fixContext(activity: Activity) {
        logI(TAG, "<fixContext> activity = ${activity.javaClass.name}")
        // Nothing happens if ComponentService returns no core service.
        ComponentService.get(IRtcCoreApiService::class.java)?.updateContext(activity)
    }

    fun muteLocalVideo(muted: Boolean) {
        logI(TAG, "<muteLocalVideo> muted = $muted")
        engine.muteLocalVideo(LocalVideoInfo(), muted)
        videoMuted = muted
    }

    fun onRequestPermissionResult(requestCode: Int, permission: Array<String>, grantResult: IntArray ) {
        engine.onRequestPermissionsResult(requestCode, permission, grantResult)
    }

    fun pauseVideoBySystem() {
        logI(TAG, "<pauseVideoBySystem> ")
        engine.muteLocalVideo(LocalVideoInfo(), true)
        pauseBySystem = true
    }

    fun resumeVideoIfNeed() {
        logI(TAG, "<resumeVideoIfNeed> pauseBySystem = $pauseBySystem")
        // Example: muteLocalVideo(true), then a system pause, then a resume keeps video muted;
        // with no pause pending, the engine is not called.
        if (pauseBySystem) {
            engine.muteLocalVideo(LocalVideoInfo(), videoMuted)
        }
        pauseBySystem = false
    }

    fun startCameraPreview() {
        logI(TAG, "<startCameraPreview> ")
        engine.startCameraPreview()
    }
}
