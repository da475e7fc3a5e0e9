/*
 * Checks Android runtime permissions and, when one is missing, asks for it, then runs one of two
 * caller-supplied Runnables depending on the outcome. The checkSinglePermission overloads first
 * check the grant with checkHasSinglePermission when the Activity is an ActivityResponsable. If
 * the grant is missing, they hand off to dynamicApplyPermission, which sends a
 * SysPermissionGuideRequest to PermissionGuideService and picks the Runnable from the guide result
 * code. Activities that are not ActivityResponsable go straight to LeopardPermissionManager, whose
 * boolean result chooses the Runnable. A params map of Int values carries the second-level jump
 * mode and a request code between these methods.
 */
package com.pelrilia.leopard.middleware.api.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideService
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideCallback
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideRequest
import com.alipay.mobile.common.androidannotations.MicroServiceUtil
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.app.ui.ActivityResponsable
import com.pelrilia.leopard.middleware.api.util.MwLogUtil
import com.pelrilia.leopard.middleware.api.util.PermissionUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api",
    Level = "product", Product = "默认业务")
object LeopardPermissionHelper {
    private val TAG = "LP_LeopardPermissionHelper"

    /**
     * Fixed request code put into params by the deprecated checkSinglePermission overload;
     * dynamicApplyPermission reads only KEY_SHOW_SECOND_MODE from params.
     */
    private val REQ_CODE = 0xffe
    val KEY_SHOW_SECOND_MODE = "show_second_mode"
    val KEY_REQUEST_CODE = "REQUEST_CODE"
    /**
     * Only VAL_SHOW_SECOND_MODE_JUMP_SECOND turns the second-level jump on; this value, any other
     * value or a missing key leaves it off.
     */
    val VAL_SHOW_SECOND_MODE_JUMP_DEFAULT = 0xF02
    val VAL_SHOW_SECOND_MODE_JUMP_SECOND = 0xF01

    /**
     * @return true- have such permission
     */
    fun checkHasSinglePermission(singlePermission: String): Boolean {
        // When there is no application context, the apply block is skipped and the method reports
        // false.
        LauncherApplicationAgent.getInstance().applicationContext?.apply {
            try {
                MwLogUtil.d(TAG, "> 23, checkHasSinglePermission permission enter")
                // ContextCompat returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, so
                // only an exact grant yields true.
                val ret = ContextCompat.checkSelfPermission(this, singlePermission)
                MwLogUtil.d(TAG, "> 23, checkHasSinglePermission permission ret = $ret")
                return PackageManager.PERMISSION_GRANTED == ret
            } catch (r: Throwable) {
                // 可能会有 操作系统 拒绝掉权限检测 的case出现
                MwLogUtil.d(TAG, "take it easy, os rejected this operation :" + r.message)
            }
            // Reached only when the check threw; a failed check counts as not granted.
            return false
        }
        return false
    }

    /**
     * check合并mainfest的权限
     *
     * @return true have permission.
     */
    fun checkPermissionUnder23(context: Context, permissionStr: String): Boolean {
        MwLogUtil.d(TAG, "checkPermissionUnder23###")
        // Asks PackageManager.checkPermission about this app's own package name; it only reads the
        // current state and never prompts the user.
        val packageManager = context.getPackageManager()

        // 检查是否在mainfeast中声明了该权限，而且是static的
        val permissionRet = packageManager.checkPermission(
            permissionStr,
            context.getPackageName()
        )
        val hasPermission = permissionRet == PackageManager.PERMISSION_GRANTED
        MwLogUtil.d(TAG, "Check manifest return permission = $hasPermission")
        return hasPermission
    }

    /**
     * 单个权限的检查及申请
     *
     * @param callbackCtx ActivityResponsable 所属的Activity
     * @param hasPermissionThen 有权限执行的操作
     * @param noPermissionThen 无权限执行的操作
     * @param permission 申请的权限
     */
    @Deprecated("no request code")
    fun checkSinglePermission(
        callbackCtx: Activity, hasPermissionThen: Runnable,
        noPermissionThen: Runnable, permission: String
    ) {
        // Deprecated path: an ActivityResponsable runs the success Runnable at once if the
        // permission is already held, otherwise it requests with the fixed REQ_CODE and
        // second-level jump on.
        if (callbackCtx is ActivityResponsable) {
            if (checkHasSinglePermission(permission)) {
                hasPermissionThen.run()
            } else {
                // Resulting params: {REQUEST_CODE=REQ_CODE,
                // show_second_mode=VAL_SHOW_SECOND_MODE_JUMP_SECOND}, so dynamicApplyPermission
                // sets secondMode to true.
                val params = mutableMapOf(KEY_REQUEST_CODE to REQ_CODE)
                params[KEY_SHOW_SECOND_MODE] = VAL_SHOW_SECOND_MODE_JUMP_SECOND

                dynamicApplyPermission(
                    callbackCtx, hasPermissionThen, noPermissionThen,
                    permission, params
                )
            }
        } else {
            MwLogUtil.d(
                TAG,
                "v1 checkSinglePermission### which = $permission not ActivityResponsable"
            )
            // Other Activities skip the local check; LeopardPermissionManager decides, and its
            // granted flag picks hasPermissionThen or noPermissionThen.
            LeopardPermissionManager.checkAndRequestPermission(
                callbackCtx,
                permission,
                object : PermissionCallback {

                    override fun onResult(granted: Boolean) {
                        MwLogUtil.d(
                            TAG,
                            "v1 checkSinglePermission### which = $permission callback granted:$granted"
                        )
                        if (granted) hasPermissionThen.run() else noPermissionThen.run()
                    }
                })
        }
    }

    /**
     * 动态申请权限
     *
     * @param activity ctx
     * @param hasPermissionThen 有权限之后的操作
     * @param noPermissionThen 无权限后的操作
     * @param permissionStr 申请的权限
     * @param params 可定制参数：<br></br>
     * [KEY_SHOW_SECOND_MODE] :
     * [VAL_SHOW_SECOND_MODE_JUMP_SECOND] 二次跳转；
     * [VAL_SHOW_SECOND_MODE_JUMP_DEFAULT] 默认，不使用二次跳转<br></br>
     * [KEY_REQUEST_CODE] : int code
     */
    fun dynamicApplyPermission(
        activity: Activity,
        hasPermissionThen: Runnable,
        noPermissionThen: Runnable,
        permissionStr: String,
        params: Map<String, Int>?
    ) {
        MwLogUtil.d(TAG, "dynamicApplyPermission### which = $permissionStr params: $params")
        // The flags are set before the request goes out, so whichever RunnableWithData later runs
        // sees true. Nothing here resets the flag, and a direct run from checkSinglePermission
        // leaves it unchanged.
        if (hasPermissionThen is RunnableWithData) {
            hasPermissionThen.isDynamicRequestPermission = true
        }
        if (noPermissionThen is RunnableWithData) {
            noPermissionThen.isDynamicRequestPermission = true
        }
        val service =
            MicroServiceUtil.getMicroService(PermissionGuideService::class.java) as PermissionGuideService
        var secondMode = false
        // A null map or a missing key gives null, which keeps secondMode false. For example,
        // {show_second_mode=0xF01} enables it, while {show_second_mode=0xF02} does not.
        val secondModeSet = if (params == null) null else params[KEY_SHOW_SECOND_MODE]
        if (secondModeSet != null && secondModeSet == VAL_SHOW_SECOND_MODE_JUMP_SECOND) {
            //需要二次跳转
            secondMode = true
        }
        val request = SysPermissionGuideRequest()
        request.guideActivity = activity
        //guideBiz 代表申请权限的具体场景
        request.guideBiz = "Leopard"
        // An empty or null text is not copied into the request, so the request keeps whatever
        // guideContent it already had.
        val guideContent = PermissionUtil.getPermissionContent(activity, permissionStr)
        if (!TextUtils.isEmpty(guideContent)) {
            request.guideContent = guideContent
        }
        request.guideMode = 1
        // guideSecondLevelJumpMode is set only in second mode; otherwise it keeps the request's
        // own default.
        if (secondMode) {
            request.guideSecondLevelJumpMode = 1
        }
        request.guidePermission = permissionStr
        MwLogUtil.d(
            TAG,
            "SysPermissionGuideRequest : permission=" + permissionStr
                    + " jumpSetting:" + secondMode
        )
        // The callback runs exactly one of the two Runnables each time the service invokes it; a
        // null result counts as denied.
        request.guideCallback = SysPermissionGuideCallback { sysPermissionGuideResult ->
            if (sysPermissionGuideResult != null) {
                MwLogUtil.d(
                    TAG,
                    "onRequestPermissionsResult rsp = " + JSON.toJSONString(
                        sysPermissionGuideResult
                    )
                )
                val guideCode = sysPermissionGuideResult.guideCode
                // guide codes -1 and 0 count as granted
                if (guideCode == -1 || guideCode == 0) {
                    MwLogUtil.d(TAG, "onRequestPermissionsResult get permission.")
                    hasPermissionThen.run()
                    return@SysPermissionGuideCallback
                }
                // Every guide code other than -1 and 0, positive or negative, ends up here.
                MwLogUtil.d(TAG, "onRequestPermissionsResult no permission.")
                noPermissionThen.run()
            } else {
                MwLogUtil.d(TAG, "onRequestPermissionsResult rsp null.")
                noPermissionThen.run()
            }
        }
        // The callback is attached before the request is sent, so the service can report a result
        // as soon as it has one.
        service.requestPermission(request)
    }

    /**
     * 跳转到app设置界面
     * @param activity activity
     */
    fun jumpToSettingActivity(activity: Activity) {
        MwLogUtil.d(TAG, "jumpToSettingActivity###")
        try {
            val intent = Intent()
            // Opens the system page with this app's details, addressed by a package: URI built
            // from the Activity's package name.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity.packageName, null)
            // Adds FLAG_ACTIVITY_NEW_TASK so the settings screen opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: Throwable) {
            // Any failure, such as no Activity handling the intent, is only logged; the caller
            // gets no signal.
            MwLogUtil.e(TAG, "fail go to system settings", e)
        }
    }

    /**
     * 单个权限的检查及申请
     *
     * @param callbackCtx ActivityResponsable 所属的Activity
     * @param hasPermissionThen 有权限执行的操作
     * @param noPermissionThen 无权限执行的操作
     * @param permission 申请的权限
     * @param permissionRequestCode 权限申请的 request code
     */
    fun checkSinglePermission(
        callbackCtx: Activity, hasPermissionThen: Runnable,
        noPermissionThen: Runnable, permission: String, permissionRequestCode: Int
    ) {
        // Unlike the deprecated overload, this one does not check the grant itself. It builds
        // params with the caller's code and second-level jump on, then lets the Map overload do
        // the check and the request.
        if (callbackCtx is ActivityResponsable) {
            val params = mutableMapOf(KEY_REQUEST_CODE to permissionRequestCode)
            params[KEY_SHOW_SECOND_MODE] = VAL_SHOW_SECOND_MODE_JUMP_SECOND

            checkSinglePermission(
                callbackCtx,
                hasPermissionThen,
                noPermissionThen,
                permission,
                params
            )
        } else {
            MwLogUtil.d(
                TAG,
                "checkSinglePermission### which = $permission not ActivityResponsable"
            )
            // Same delegation as in the other overloads: the manager's granted flag alone picks
            // the Runnable.
            LeopardPermissionManager.checkAndRequestPermission(
                callbackCtx,
                permission,
                object : PermissionCallback {

                    override fun onResult(granted: Boolean) {
                        MwLogUtil.d(
                            TAG,
                            "checkSinglePermission### which = $permission callback granted:$granted"
                        )
                        if (granted) hasPermissionThen.run() else noPermissionThen.run()
                    }
                })
        }
    }

    /**
     * 单个权限的检查及申请
     *
     * @param callbackCtx ActivityResponsable 所属的Activity
     * @param hasPermissionThen 有权限执行的操作
     * @param noPermissionThen 无权限执行的操作
     * @param permission 申请的权限
     * @param params 可定制参数：<br></br>
     * [KEY_SHOW_SECOND_MODE] :
     * [VAL_SHOW_SECOND_MODE_JUMP_SECOND] 二次跳转；
     * [VAL_SHOW_SECOND_MODE_JUMP_DEFAULT] 默认，不使用二次跳转<br></br>
     * [KEY_REQUEST_CODE] : int code
     */
    fun checkSinglePermission(
        callbackCtx: Activity, hasPermissionThen: Runnable,
        noPermissionThen: Runnable, permission: String,
        params: Map<String, Int>
    ) {
        // params is passed to dynamicApplyPermission as given, so callers control the jump mode;
        // an empty map means no second-level jump.
        if (callbackCtx is ActivityResponsable) {
            if (checkHasSinglePermission(permission)) hasPermissionThen.run() else
                dynamicApplyPermission(
                    callbackCtx,
                    hasPermissionThen,
                    noPermissionThen,
                    permission,
                    params
                )
        } else {
            MwLogUtil.d(
                TAG,
                "v3 checkSinglePermission### which = $permission not ActivityResponsable"
            )
            // For Activities that are not ActivityResponsable, params is ignored and only the
            // permission string reaches the manager.
            LeopardPermissionManager.checkAndRequestPermission(
                callbackCtx,
                permission,
                object : PermissionCallback {
                    override fun onResult(granted: Boolean) {
                        MwLogUtil.d(
                            TAG,
                            "v3 checkSinglePermission### which = $permission callback granted:$granted"
                        )
                        if (granted) hasPermissionThen.run() else noPermissionThen.run()
                    }
                })
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api",
        Level = "product", Product = "默认业务")
    /**
     * Runnable base class that can carry data. dynamicApplyPermission sets
     * isDynamicRequestPermission to true before a request; extra is neither read nor written in
     * this object.
     */
    abstract class RunnableWithData : Runnable {
        public var extra: Map<String, Any>? = null

        public var isDynamicRequestPermission = false
    }
}
