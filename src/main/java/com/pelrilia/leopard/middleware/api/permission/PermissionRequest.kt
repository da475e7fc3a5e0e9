/*
 * Requests one Android runtime permission for an Activity or AppCompatFragment owner and reports
 * the outcome through callbacks held in a Builder. The init lambda is applied once, when the
 * object is constructed. onPermissionSucceed and onPermissionFailed then overwrite the builder's
 * callbacks, so they must be called before start(). start() gets an Activity from the owner and
 * hands the single permission, with success and failure runnables, to
 * LeopardPermissionHelper.checkSinglePermission. Denials are stored per permission name in a
 * private SharedPreferences file that isUserDeny reads and resetUserDeny clears. A cover view
 * inflated from biz_permission_cover can be attached to the Activity's decor view and later
 * removed by clearTipGuideView.
 */
package com.pelrilia.leopard.middleware.api.permission

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.R
import com.pelrilia.leopard.middleware.api.util.MwLogUtil
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 封装系统权限请求的工具
 *
 * 限制：仅适用于申请单个权限的场景
 *
 * 1. 注册onPermissionSucceed和onPermissionFailed回调
 * 2. 通过框架的PermissionHelper申请权限，并根据结果回调
 *
 * @property lifecycleOwner LifeCycleOwner Activity or Fragment
 * @property init [@kotlin.ExtensionFunctionType] Function1<PermissionRequest.Builder, Unit>
 */
class PermissionRequest(
    private val lifecycleOwner: LifeCycleOwner,
    private val init: PermissionRequest.Builder.() -> Unit
) {

    private val TAG = "PermissionRequest"
    /**
     * The global service is cast to Logger, so a missing or mismatched registration throws during
     * construction.
     */
    private val logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag(TAG)

    /**
     * The builder is built eagerly, so init runs exactly once per PermissionRequest.
     */
    private val builder = Builder().apply(init)

    /**
     * The same code is passed to checkSinglePermission and matched in onRequestPermissionsResult;
     * results carrying any other code are ignored.
     */
    private val REQUEST_PERMISSION_CODE = 100

    /**
     * Bound to the main looper; removeCallbacksAndMessages(null) discards everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Inflated lazily by addTipView and kept so that the same instance can later be removed from
     * the decor view.
     */
    private var tipView : View? = null

    companion object {
        fun getSharedPreferences(context: Context): SharedPreferences {
            // Uses the application context and a fixed file name, so every instance and Activity
            // shares one store keyed by permission string.
            return context.applicationContext.getSharedPreferences("request_permission", Context.MODE_PRIVATE)
        }

        /**
         * 单个权限：用户是否已拒绝该权限的记录
         * @param permission String
         * @param context Context
         * @return Boolean (true: 之前已被拒绝)
         */
        fun isUserDeny(permission:String, context: Context): Boolean {
            // Defaults to false, so a permission that was never recorded counts as not denied.
            return getSharedPreferences(context).getBoolean(permission, false)
        }

        /**
         * 单个权限：重置用户拒绝记录
         * @param permission String Single Permission
         * @param context Context
         */
        fun resetUserDeny(permission:String, context: Context) {
            // Writes false instead of removing the key; apply() persists asynchronously.
            getSharedPreferences(context).edit().putBoolean(permission, false).apply()
        }
    }

    /**
     * Builder
     *
     * @property permissions List<String>
     * @property permissionTitle String
     * @property permissionSubTitle String
     * @property autoShowDenyGuideTitle String
     * @property onSuccessCallback Function0<Unit>
     * @property onFailureCallback Function3<Array<String>, IntArray, Boolean, Unit>
     */
    class Builder {
        // 权限列表
        var permissions = listOf<String>()

        /**
         * Text for the cover view's tv_permission_title.
         */
        var permissionTitle = ""

        /**
         * Text for the cover view's tv_permission_subtitle.
         */
        var permissionSubTitle = ""

        /**
         * When true, a failed result may open PermissionDenyDialog.
         */
        var autoShowDenyGuideDialog = true

        /**
         * Title passed to PermissionDenyDialog.
         */
        var autoShowDenyGuideTitle: String = ""

        /**
         * No-op until replaced by init or onPermissionSucceed.
         */
        internal var onSuccessCallback = {}

        /**
         * The arguments are the permissions, their grant results and a flag; start()'s own failure
         * paths pass an empty results array and false.
         */
        internal var onFailureCallback: (Array<String>, IntArray, Boolean) -> Unit = { _: Array<String>, _: IntArray, _: Boolean -> }

    }

    /**
     * Overwrites any callback set in init and returns this for chaining.
     */
    fun onPermissionSucceed(block: () -> Unit): PermissionRequest {
        builder.onSuccessCallback = block
        return this
    }

    fun onPermissionFailed(block: (Array<String>, IntArray, Boolean) -> Unit): PermissionRequest {
        builder.onFailureCallback = block
        return this
    }

    /**
     * 初始化引导遮罩View
     *
     * @param context Context
     */
    private fun initView(context: Context) {
        // The context must be an Activity, otherwise the cast throws. With a null parent, the
        // inflated root gets no layout params from a parent.
        val inflate  = LayoutInflater.from(context as Activity).inflate(R.layout.biz_permission_cover,null)
        tipView = inflate
        tipView?.apply {
            findViewById<TextView>(R.id.tv_permission_title)?.run {
                text = builder.permissionTitle ?: ""
            }
        }

        tipView?.apply {
            findViewById<TextView>(R.id.tv_permission_subtitle)?.run {
                text = builder.permissionSubTitle ?: ""
            }
        }
    }

    private fun addTipView(context: Context) {
        logger.info("addTipView")
        // Inflates only on the first call; later calls reuse the cached view. That view must have
        // been removed first, because ViewGroup.addView rejects a child that already has a parent.
        if (tipView == null) {
            logger.info("tipView is null, initView")
            initView(context)
        }
        (context as Activity).window.decorView.run {
            (this as ViewGroup).addView(tipView)
        }
    }

    private fun removeTipView(context: Context) {
        logger.info("removeTipView")
        // Any failure, such as a non-Activity context, is logged and swallowed.
        try {
            tipView?.let {
                (context as Activity).window.decorView.run {
                    (this as ViewGroup).removeView(it)
                }
            }
        } catch (e: Throwable) {
            logger.error("removeTipView", e)
        }
    }

    fun clearTipGuideView() {
        val view = tipView
        // Nothing was inflated yet, so there is nothing to remove.
        if (view == null) {
            logger.info("hideTipGuideView tipView is null")
            return
        }
        try {
            // Removal is posted only while a view with id fl_permission_cover is still in the
            // decor view. The post defers it to the view's message queue.
            if (!isUserDenyByView(view.context)) {
                view.post {
                    logger.info("hideTipGuideView hasSystemDialogShow")
                    removeTipView(tipView!!.context)
                }
            } else {
                logger.info("hideTipGuideView hasSystemDialogShow false")
            }
            // Runs whichever branch was taken.
            handler.removeCallbacksAndMessages(null)
        } catch (e: Throwable) {
            logger.error("hideTipGuideView", e)
        }
    }

    private fun isUserDenyByView(context: Context) : Boolean {
        val decorView = (context as Activity).window.decorView
        val findViewById = decorView.findViewById<View?>(R.id.fl_permission_cover)
        // True when the decor view holds no view with id fl_permission_cover.
        return findViewById == null
    }

    private fun showDenyDialog(context: Context, dialogTitle: String) {

        logger.info("showDenyDialog, dialogTitle=$dialogTitle")

        // The lambda opens this app's system details settings page. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work from a non-Activity context, and failures are logged instead of
        // thrown.
        val permissionDenyDialog = PermissionDenyDialog(context, dialogTitle) {
            try {
                // 跳转到系统的应用信息界面
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", context.packageName, null)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (e: Throwable) {
                logger.error("openAppSettings", e)
            }
        }
        permissionDenyDialog.show()
    }

    fun start() {
        var context: Context? = null

        // A Fragment owner overrides this below. Its activity may be null, which leads to the
        // failure path.
        if (lifecycleOwner is Activity) {
            logger.info("lifecycleOwner is Activity")
            context = lifecycleOwner
        }

        if (lifecycleOwner is AppCompatFragment) {
            logger.info("lifecycleOwner is AppCompatFragment")
            context = lifecycleOwner.activity
        }

        val permissions = builder.permissions

        // An empty list returns without invoking either callback.
        if (permissions.isEmpty()) {
            logger.error("permissions is empty")
            return
        }

        // 申请单个权限
        val permission = permissions[0]

        // 申请权限
        if (permissions.size > 1) {
            // More than one permission also returns without any callback.
            logger.error("not support multi permissions request")
            return
        } else {
            MwLogUtil.d(TAG, "use framework permission guide")
            if (context == null) {
                logger.error("activity is null")
                LauncherApplicationAgent.getTopActivity()
                // Reports failure with all requested permissions, an empty results array and
                // false.
                builder.onFailureCallback(builder.permissions.toTypedArray(), intArrayOf(), false)
                return
            }
            // Success runs onSuccessCallback. Failure runs onFailureCallback with an empty results
            // array and false.
            LeopardPermissionHelper.checkSinglePermission(
                context as Activity,
                object : LeopardPermissionHelper.RunnableWithData() {
                    override fun run() {
                        logger.info("RunnableWithData onSuccessCallback allow")
                        builder.onSuccessCallback()
                        logger.info("onSuccessCallback.invoke()")
                    }
                },
                object : LeopardPermissionHelper.RunnableWithData() {
                    override fun run() {
                        logger.info("RunnableWithData onSuccessCallback allow")
                        builder.onFailureCallback(
                            builder.permissions.toTypedArray(),
                            intArrayOf(),
                            false
                        )
                    }
                }, permission, REQUEST_PERMISSION_CODE
            )
        }

        // Reached after the helper call, so the granted check below does not prevent the helper
        // request.
        if (context == null) {
            logger.error("context is null")
            return
        }

        // 如果权限已经获取，直接返回
        val isAllGranted = permissions.all {
            // Context.checkSelfPermission needs API 23 or higher.
            context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }
        if (isAllGranted) {
            logger.info("isAllGranted true")
            return
        }

        // 处理权限申请结果的生命周期监听（此处仅创建，未注册）
        val lifeCycleObserver = object : SimpleLifeCycleObserver() {

            override fun onResume() {
                logger.info("onResume")
                super.onResume()
            }

            override fun onBackPressed(): Boolean {
                logger.info("onBackPressed")
                return super.onBackPressed()
            }

            override fun onRequestPermissionsResult(
                requestCode: Int,
                permissions: Array<out String>,
                grantResults: IntArray
            ) {
                logger.info("onRequestPermissionsResult requestCode: $requestCode")
                handler.removeCallbacksAndMessages(null)

                // True when the fl_permission_cover view is present, which is the opposite of
                // isUserDenyByView.
                val isUserDeny = !isUserDenyByView(context!!)

                if (isUserDeny) {
                    removeTipView(context!!)
                }

                // Detaches the observer so that a later result does not reach it again.
                lifecycleOwner.lifeCycle.removeObserver(this)
                when (requestCode) {
                    REQUEST_PERMISSION_CODE -> {

                        val sp = getSharedPreferences(context!!)

                        // 记录权限的授予状态
                        permissions.forEach { permission ->
                            if (grantResults[permissions.indexOf(permission)] == -1) {// val grantResults=-1,denied
                                logger.info("onRequestPermissionsResult permission: $permission is denied")
                                // Re-checks the live state, so only a permission still not granted
                                // is stored as true. A granted result stores false.
                                if (context!!.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                                    // 如果权限仍未授予，记录下
                                    permission!!.let { sp.edit().putBoolean(it,true).apply() }
                                }
                            } else {
                                // 如果权限已被授予，清除拒绝记录
                                permission.let { sp.edit().putBoolean(it,false).apply() }
                                logger.info("onRequestPermissionsResult permission: $permission is granted")
                            }
                        }

                        // Example: grantResults [0] means success and [-1] means failure. An empty
                        // array also counts as all granted.
                        val isAllGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                        if (isAllGranted) {
                            // 全部允许
                            logger.info("onRequestPermissionsResult all granted")
                            builder.onSuccessCallback()
                        } else {
                            // 获取拒绝的权限列表
                            val denyPermissions =
                                permissions.forEachIndexed { index, s ->
                                    logger.info(
                                        "onRequestPermissionsResult denyPermissions: ${permissions[index]}"
                                    )
                                }.let {
                                    // Keeps the permissions whose stored flag is true after the
                                    // updates above.
                                    permissions.filter {
                                       sp.getBoolean(it,false)
                                    }.toTypedArray()
                                }
                            // Receives the raw result arrays and the cover-present flag computed
                            // above.
                            builder.onFailureCallback(permissions as Array<String>, grantResults, isUserDeny)
                            // The dialog appears only if auto-guide is enabled and the cover view
                            // was not present when the result arrived.
                            if (builder.autoShowDenyGuideDialog && !isUserDeny) {
                                showDenyDialog(context!!, builder.autoShowDenyGuideTitle)
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

}
