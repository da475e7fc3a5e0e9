/*
 * A bottom-anchored confirmation dialog for signing out. initView wires a debounced click listener
 * to the logout button and another to the cancel button. Each listener is built with a reference
 * to this dialog. The companion's static entry points forward to private helpers. Logout calls the
 * account service, dismisses the dialog, then posts a delayed task that closes the host activity.
 * Cancel only logs and dismisses.
 */
package com.pelrilia.leopard.chat.history

import android.content.res.Resources
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.historyview.SignOutDialogFirstClickListener
import com.pelrilia.leopard.historyview.SignOutDialogSecondClickListener
import com.pelrilia.leopard.historyview.SignOutRunnable
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    ExportJarName = "api",
    Level = "product"
)
class SignOutDialog : BaseDialog() {

    companion object {
        @JvmStatic
        fun finishActivity(activity: FragmentActivity) {
            finishActivityNow(activity)
        }

        @JvmStatic
        fun onCancelClicked(dialog: SignOutDialog, v: View) {
            cancelLogout(dialog, v)
        }

        @JvmStatic
        fun onLogoutClicked(dialog: SignOutDialog, v: View) {
            logoutUser(dialog, v)
        }

        /**
         * logout runs before login, and both run before dismiss. The delayed task is posted only
         * when mActivity is non-null; otherwise the activity stays open.
         */
        private fun logoutUser(dialog: SignOutDialog, v: View) {
            dialog.logger.info("logout")
            AccountManagerService.logout()
            AccountManagerService.login()
            dialog.dismiss()
            // Close the host activity shortly after the dialog is gone
            dialog.mActivity?.run {
                // The task runs on the content view's handler 500 ms later, after the dismiss has
                // started.
                findViewById<View>(android.R.id.content)
                    .postDelayed(SignOutRunnable(this), 500)
            }

        }

        private fun finishActivityNow(activity: FragmentActivity) {
            activity.finish()
        }

        private fun cancelLogout(dialog: SignOutDialog, v: View) {
            dialog.logger.info("cancel")
            dialog.dismiss()
        }
    }

    /**
     * The tag is the class's simple name, "SignOutDialog", so entries from this dialog can be told
     * apart.
     */
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag(SignOutDialog::class.java.simpleName)

    override fun getLayout(): Int {
        return R.layout.biz_dialog_signout
    }

    override fun initView(view: View) {
        logger.info("initView")
        // System resources give the device's full pixel width rather than the activity's own
        // resources; tv_logout gets this width so it spans the whole screen.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        view.findViewById<View>(R.id.v_logout_bottom).apply {
            // The window lays out behind the navigation bar (see resetWindowAttribute), so this
            // spacer takes the bar's height to keep the buttons above it.
            layoutParams.height = DisplayUtils.getNavigationBarHeight(mActivity)
        }
        view.findViewById<TextView>(R.id.tv_logout).apply {
            layoutParams.width = screenWidth
            setOnClickListenerWithDebounce(SignOutDialogFirstClickListener(this@SignOutDialog))
        }
        view.findViewById<View>(R.id.tv_logout_cancel).apply {
            setOnClickListenerWithDebounce(SignOutDialogSecondClickListener(this@SignOutDialog))
        }
    }

    /**
     * Anchors the dialog at the bottom with a slide animation and draws its own system bar
     * background. A color of 0 makes the navigation bar fully transparent, and the layout flags
     * let content extend under it.
     */
    override fun resetWindowAttribute(window: Window) {
        window.run {
            setWindowAnimations(R.style.BottomDialogAnimation)
            setGravity(Gravity.BOTTOM)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = 0
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }
    }
}
