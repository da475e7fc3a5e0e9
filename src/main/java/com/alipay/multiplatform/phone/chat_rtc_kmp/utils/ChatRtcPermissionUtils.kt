/*
 * Checks and requests the microphone and camera permissions needed for a video call. A request
 * goes through PermissionActivity, and its result callback either runs the caller's success action
 * or opens PermissionGuideActivity. hasPermission checks each permission against the current
 * process id and uid; hasVideoCallPermissions applies it to the same two permissions.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.phone.chat_rtc_kmp.activity.PermissionActivity
import com.alipay.multiplatform.phone.chat_rtc_kmp.activity.PermissionGuideActivity

import kotlin.jvm.JvmStatic

/**
 * chat rtc 权限管理
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
object ChatRtcPermissionUtils {

    private val TAG=  "ChatRtcPermissionUtils"

    /**
     * 申请视频对话唤起权限
     * 未授权时展示权限引导页
     */
    fun requestVideoCallPermissions(onSuccess: () -> Unit) {
        // An exception raised while starting the request is only logged, so the caller gets
        // neither onSuccess nor the guide for it.
        try {
            PermissionActivity.requestPermission(
                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            ) { success: Boolean ->
                Logger.i(TAG, "requestVideoCallPermissions success = $success topActivity = ${topActivity()}")
                if (success) {
                    onSuccess()
                } else {
                    // The guide is opened without a result callback, so onSuccess is not called
                    // from this path even if access is granted later.
                    showVideoCallPermissionGuide()
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * 显示权限引导页
     * @param onGuideResult 引导页返回后的回调 goSetting 是否是去设置页面返回
     */
    fun showVideoCallPermissionGuide(onGuideResult: ((goSetting: Boolean) -> Unit)? = null): Boolean {
        logI(TAG, "showVideoCallPermissionGuide")
        PermissionGuideActivity.startGuide { goSetting: Boolean ->
            onGuideResult?.invoke(goSetting)
        }
        // Reads the guide's showing flag right after startGuide, reporting that activity's state
        // at this moment.
        return PermissionGuideActivity.showing
    }

    @JvmStatic
    fun hasVideoCallPermissions(context: Context) =
        hasPermission(context, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

    @JvmStatic
    fun hasPermission(context: Context, vararg permissions: String): Boolean {
        try {
            // Returns false at the first permission not granted; with no permissions passed the
            // loop is skipped and the result is true.
            permissions.forEach {
                val granted =
                    context.checkPermission(it, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                Logger.d(TAG, "hasPermission permission = $it granted = $granted")
                if (!granted) {
                    return false
                }
            }
            return true
        } catch (t: Throwable) {
            Logger.e(TAG, "<hasPermission> error ", t)
            return false
        }
    }
}
