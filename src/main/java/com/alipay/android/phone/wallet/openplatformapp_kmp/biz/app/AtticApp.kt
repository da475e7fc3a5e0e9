/*
 * A micro-application entry that opens the attic screen as an activity when it is started or
 * restarted. onCreate stores the launch Bundle, which onStart later passes to launchAttic, so
 * onCreate must run before onStart to set the lateinit field. onRestart passes its own argument
 * instead. launchAttic chooses the target from a config switch and from MyAppSecondFloor state,
 * then turns off the switch animation on the top activity. Each method first defers to PatchProxy
 * when changeQuickRedirect is set.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp.biz.app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle

import com.alipay.android.phone.home.util.MyAppSecondFloor
import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.activity.AtticActivity
import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.activity.AtticShellActivity
import com.alipay.android.phone.wallet.openplatformapp_kmp.DragLayoutController
import com.alipay.android.phone.wallet.openplatformapp_kmp.AppConfigHelper
import com.alipay.android.phone.wallet.openplatformapp_kmp.R
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.app.ActivityApplication

@MpaasClassInfo(
    BundleName = "android-phone-wallet-openplatformapp_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = "宫格&更多"
)
class AtticApp : ActivityApplication() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Reading this before onCreate sets it throws UninitializedPropertyAccessException. That also
     * happens if onCreate returned early through the patch proxy.
     */
    lateinit var bundle: Bundle

    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            PatchProxy.proxy(redirect, "0")?.afterSuper(this)
        }
    }

    public override fun onCreate(arg0: Bundle?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(arg0, this, redirect, "3", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
        // A null argument is stored as an empty Bundle, so onStart never passes null.
        bundle = arg0 ?: Bundle()
    }

    /**
     * onDestroy and onStop do nothing beyond the patch check.
     */
    public override fun onDestroy(arg0: Bundle?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(arg0, this, redirect, "4", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
    }

    public override fun onRestart(arg0: Bundle?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(arg0, this, redirect, "5", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
        // The new argument is used directly. The stored bundle field is left unchanged.
        launchAttic(arg0)
    }

    public override fun onStart() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", Void.TYPE).isSupported) {
            return
        }
        launchAttic(bundle)
    }

    public override fun onStop() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", Void.TYPE).isSupported) {
            return
        }
    }

    fun launchAttic(bundle: Bundle?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(
                bundle,
                this,
                redirect,
                "1",
                Bundle::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        //只有开宫格卡片才会走这个
        val intent = Intent()
        val service: ConfigService? = AppConfigHelper.getConfigService()
        // A missing service or a missing key gives "", which takes the fallback path below.
        val config = service?.getConfig("HOME_ATTIC_CARD_ENABLE") ?: ""
        // Kotlin toBoolean is true only for "true" in any letter case. "TRUE" opens the activity
        // by name, while "1" or "yes" falls through.
        if (config.isNotEmpty() && config.toBoolean()) {
            // The target is named by a string. Its extras come from params, not from the bundle
            // argument, and this branch sits outside the try, so its exceptions propagate.
            intent.component = ComponentName(
                microApplicationContext.applicationContext,
                "com.alipay.android.phone.homeleftdrawer.fragment.AtticActivity"
            )
            intent.putExtras(params)
            microApplicationContext.startActivity(this, intent)
            return
        }
        try {
            val intent = Intent(
                microApplicationContext.applicationContext,
                when (MyAppSecondFloor.getInstance().isPullRealSecond) {
                    true -> AtticShellActivity::class.java
                    else -> AtticActivity::class.java
                }
            )
            // A null bundle is replaced by an empty one, so the target always receives an extras
            // Bundle.
            if (bundle == null) {
                intent.putExtras(Bundle())
            } else {
                intent.putExtras(bundle)
            }

            microApplicationContext.startActivity(this, intent)
            //去掉切换宫格动画
            (this.microApplicationContext.topActivity.get() as Activity?)?.window?.setBackgroundDrawableResource(
                R.drawable.transparent
            )
            (this.microApplicationContext.topActivity.get() as Activity?)?.overridePendingTransition(
                0,
                0
            )
        } catch (th: Throwable) {
            // Both the summary and the full stack trace are logged, and nothing is rethrown.
            DragLayoutController.logWarn(this, "fail to launch AtticActivity")
            DragLayoutController.logWarn(this, th.stackTraceToString())
        }
    }

    override fun getEntryClassName(): String? {
        // Returns null, so no entry class name is supplied.
        return null
    }
}
