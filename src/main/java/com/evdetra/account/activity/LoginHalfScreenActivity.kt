package com.evdetra.account.activity

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.ali.user.mobile.log.SmartAssistantUserLog
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub
import com.alipay.dexaop.stub.android.app.`Activity_onRequestPermissionsResult_int$ArjavalangString$Arint_stub`
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.permission.NotificationPermissionGuide
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.utils.LeopardGuestUtil
import com.evdetra.account.util.LoginUtil

/**
 * 半屏登录页 Activity
 * 继承自 LoginActivity，可按 Intent 参数切换为全屏登录页。
 */
@MpaasClassInfo(ExportJarName = "api", Product = "登录", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
class LoginHalfScreenActivity : LoginActivity(),
    Activity_onCreate_androidosBundle_stub,
    Activity_onDestroy__stub,
    `Activity_onRequestPermissionsResult_int$ArjavalangString$Arint_stub`,
    Activity_onResume__stub {

    /** 标记用户是否明确取消了登录 */
    private var userExplicitlyCancelled = false

    private fun onCreate_stub_private(savedInstanceState: Bundle?) {
        // 游客模式下，scheme 命中免登录白名单时直接关闭页面
        if (AccountManagerService.isGuestMode()) {
            // An absent or empty "scheme" extra falls back to the launcher flag, so the whitelist
            // check always gets a non-null string.
            mSchemeUri = intent?.getStringExtra("scheme") ?: ""
            if (TextUtils.isEmpty(mSchemeUri)) {
                mSchemeUri = LeopardGuestUtil.schemeLauncherFlag
            }
            if (LeopardGuestUtil.isSchemeSkipLogin(mSchemeUri)) {
                SmartAssistantUserLog.i(TAG, "onCreate guest mode, scheme hit skip-login whitelist, finish. scheme=$mSchemeUri")
                // Activity requires super.onCreate before finishing, or it throws
                // SuperNotCalledException. This early exit skips the transition feature request
                // and the decor focus set below.
                super.onCreate(savedInstanceState)
                finish()
                return
            }
        }

        // 携带 guestScene=fromScheme 时使用全屏登录页
        if (TextUtils.equals(intent?.getStringExtra("guestScene"), "fromScheme")) {
            SmartAssistantUserLog.i(TAG, "onCreate guestScene=fromScheme")
            // Either extra alone switches to full screen. Both are applied before super.onCreate
            // runs.
            isHalfScreen = false
        }
        // 业务侧可通过 Intent extra forceFullScreen=yes 强制使用全屏登录页。
        if (TextUtils.equals(intent?.getStringExtra("forceFullScreen"), "yes")) {
            SmartAssistantUserLog.i(TAG, "onCreate forceFullScreen=yes")
            isHalfScreen = false
        }
        // 开启 Activity 转场动画，须在 super.onCreate 之前调用
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        SmartAssistantUserLog.i(TAG, "onCreate isHalfScreen=$isHalfScreen")

        LoginUtil.setDecorViewFocus(this)
    }

    private fun onDestroy_stub_private() {
        // The cancel broadcast goes out after super.onDestroy, and at most once per instance.
        super.onDestroy()
        SmartAssistantUserLog.i(TAG, "onDestroy, userExplicitlyCancelled=$userExplicitlyCancelled, isLoginDelegatedToAuth=$isLoginDelegatedToAuth")
        // 仅在用户主动取消且处于游客模式时发送取消广播
        if (userExplicitlyCancelled && AccountManagerService.isGuestMode()) {
            SmartAssistantUserLog.i(TAG, "onDestroy, user cancelled login, sending broadcast")
            LocalBroadcastHelper.sendBroadcast("com.smart.assistant.LeopardAlipayLoginCancel")
        }
    }

    private fun onRequestPermissionsResult_stub_private(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        SmartAssistantUserLog.d(TAG, "onRequestPermissionsResult requestCode=$requestCode permissions:$permissions grantResults:$grantResults")
        // Only the first entry is checked. An empty permissions array is ignored. An empty
        // grantResults array counts as denied.
        if (requestCode == REQUEST_CODE_POST_NOTIFICATIONS && permissions.isNotEmpty() && permissions[0] == "android.permission.POST_NOTIFICATIONS") {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LPSpmUtil.click("a5053.b126268.c463360.d680907", LinkedHashMap<String, String>())
                SmartAssistantUserLog.i(TAG, "POST_NOTIFICATIONS permission granted")
            } else {
                LPSpmUtil.click("a5053.b126268.c463360.d680908", LinkedHashMap<String, String>())
                SmartAssistantUserLog.i(TAG, "POST_NOTIFICATIONS permission denied")
            }
        }
    }

    private fun onResume_stub_private() {
        super.onResume()
        // This runs on every resume. Any exception is logged and swallowed so it never aborts
        // onResume.
        try {
            NotificationPermissionGuide.tryRequestIfNeeded(this, "MainActivity")
        } catch (e: Exception) {
            SmartAssistantUserLog.e(TAG, "NotificationPermissionGuide call error:${e.message}", e)
        }
    }

    /**
     * 让状态栏透明，内容延伸到状态栏下方
     */
    private fun makeStatusBarTransparent() {
        // A translucent status flag would override statusBarColor.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the color to apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays content out under the status bar without it
        // resizing when bars toggle.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    /**
     * 标记用户明确取消了登录
     */
    fun markUserCancelled() {
        // This only sets the flag. Nothing is sent until onDestroy, and only in guest mode.
        userExplicitlyCancelled = true
    }

    override fun __onCreate_stub(savedInstanceState: Bundle?) {
        onCreate_stub_private(savedInstanceState)
    }

    override fun __onDestroy_stub() {
        onDestroy_stub_private()
    }

    override fun __onRequestPermissionsResult_stub(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        onRequestPermissionsResult_stub_private(requestCode, permissions, grantResults)
    }

    override fun __onResume_stub() {
        onResume_stub_private()
    }

    /**
     * The lifecycle body lives in onCreate_stub_private and is reached through __onCreate_stub.
     * This override only hands off to DexAOPEntry. The same applies to the other three lifecycle
     * overrides.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        DexAOPEntry.android_app_Activity_onCreate_proxy(LoginHalfScreenActivity::class.java, this, savedInstanceState)
    }

    public override fun onDestroy() {
        DexAOPEntry.android_app_Activity_onDestroy_proxy(LoginHalfScreenActivity::class.java, this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        DexAOPEntry.android_app_Activity_onRequestPermissionsResult_proxy(
            LoginHalfScreenActivity::class.java, this, requestCode, permissions, grantResults
        )
    }

    public override fun onResume() {
        DexAOPEntry.android_app_Activity_onResume_proxy(LoginHalfScreenActivity::class.java, this)
    }

    companion object {
        /**
         * Permission results carrying any other request code are ignored by this class.
         */
        private const val REQUEST_CODE_POST_NOTIFICATIONS = 0
        private const val TAG = "LoginHalfScreenActivity"
    }
}
