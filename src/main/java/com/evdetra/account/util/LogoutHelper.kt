/*
 * Wires three local broadcast signals to account actions and builds the forced-logout flow. The
 * force-logout signal calls kickLogin, the logout signal calls AccountManagerService.logout, and
 * the auto-login signal checks a phone number extra before passing it to AutoLoginManager.
 * kickLogin looks up LogoutService, formats the current time with the two shared formatters into a
 * Bundle, and hands that Bundle and the top activity to DeviceLockMsgReceiverHelper.doSyncLogic by
 * reflection. None of the signals has any effect until init has run.
 */
package com.evdetra.account.util

import android.app.Activity
import android.content.Context
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.os.Bundle

import com.ali.user.mobile.log.SmartAssistantUserLog
import com.alipay.android.widget.security.msgreceiver.DeviceLockMsgReceiverHelper
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.ext.security.LogoutService
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.evdetra.account.manager.AutoLoginManager

import java.util.Date
import java.util.Locale

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",ExportJarName = "api",Level = "product",Product = "登录")
object LogoutHelper {
    
    const val TAG = "LogoutHelper"
    
    // 格式化日期工具
    private val FMT_FULL = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    /**
     * FMT_SHORT gives only month, day, hour and minute for the user-visible message, while
     * FMT_FULL adds the year and seconds for the syncDate field.
     */
    private val FMT_SHORT = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

    /**
     * 初始化，订阅退登和自动登录通知
     */
    fun init() {
        SmartAssistantUserLog.i(TAG, "init")
        
        // 订阅强制登出信号
        LocalBroadcastHelper.subscribe("LP_FORCE_LOGOUT") {
            SmartAssistantUserLog.i(TAG, "receive force logout")
            LoginUtil.showToast("正在踢登")
            kickLogin()
        }
        
        // 订阅登出信号
        LocalBroadcastHelper.subscribe("LP_LOGOUT") {
            SmartAssistantUserLog.i(TAG, "receive logout")
            LoginUtil.showToast("正在退登")
            AccountManagerService.logout()
        }

        // 订阅自动登录信号
        LocalBroadcastHelper.subscribe("LP_AUTO_LOGIN") { intent ->
            val phoneNumber = intent.getStringExtra("phoneNumber")
            SmartAssistantUserLog.i(TAG, "receive auto login : $phoneNumber")
            // A null or blank extra is rejected before the regex runs; the regex then needs
            // exactly 11 digits, starting with 1 and then a digit from 3 to 9, so a 10-digit value
            // or one with 2 as its second digit fails.
            if (!phoneNumber.isNullOrBlank() && phoneNumber.matches(Regex("^1[3-9]\\d{9}$"))) {
                AutoLoginManager.login(phoneNumber)
            } else {
                SmartAssistantUserLog.i(TAG, "receive auto login: invalid phone number")
                LoginUtil.showToast("手机号格式不正确")
            }
        }
    }
    
    /**
     * 通过反射调用 DeviceLockMsgReceiverHelper.doSyncLogic
     */
    fun invokeDeviceLockMsgReceiverHelperDoSyncLogic(
        activity: Activity?,
        bundle: Bundle?
    ) {
        try {
            val helperClass = DeviceLockMsgReceiverHelper::class.java
            // getInstance is looked up with no parameters and invoked with a null receiver, so it
            // must be static.
            val getInstanceMethod = helperClass.getMethod("getInstance")
            val helperInstance = getInstanceMethod.invoke(null)
            if (helperInstance == null) {
                SmartAssistantUserLog.i(TAG, "DeviceLockMsgReceiverHelper.getInstance() returned null")
                return
            }

            // The parameter types must match exactly; an Activity argument still fits because
            // Activity is a Context.
            val doSyncLogicMethod = helperClass.getMethod(
                "doSyncLogic",
                Context::class.java,
                Bundle::class.java
            )

            doSyncLogicMethod.invoke(helperInstance, activity, bundle)
        } catch (t: Throwable) {
            SmartAssistantUserLog.e(
                TAG,
                "invoke DeviceLockMsgReceiverHelper#doSyncLogic by reflection failed: ${t.message}",
                t
            )
        }
    }

    /**
     * 另一设备登录 - 踢登
     */
    fun kickLogin() {
        SmartAssistantUserLog.i(TAG, "kickLogin")
        // The service is found by its interface name; a null result ends kickLogin with only a log
        // line.
        val logoutService = LauncherApplicationAgent
                .getInstance()
                .microApplicationContext
                .findServiceByInterface(LogoutService::class.java.name) as LogoutService?
        if (logoutService == null) {
            SmartAssistantUserLog.i(TAG, "logout: logoutService is null")
            return
        }

        // One Date feeds both formatters, so the message and syncDate show the same moment.
        val now = Date()

        val data = Bundle().apply {
            putString("title", "账号在其他设备登录")
            putString(
                "message",
                "你的灵光账号于${FMT_SHORT.format(now)}在设备\"${Build.MODEL}\"上登录。" +
                "如果这不是你的操作，你的登录密码已泄露，请尽快修改"
            )
            putString("loginMethod", "withtbsso")
            putString("syncDate", FMT_FULL.format(now))
            putString("tbLoginId", "")
        }

        // The top activity may be null; it is passed on unchanged as the Context argument.
        invokeDeviceLockMsgReceiverHelperDoSyncLogic(
            LauncherApplicationAgent.getTopActivity(),
            data
        )
    }
}
