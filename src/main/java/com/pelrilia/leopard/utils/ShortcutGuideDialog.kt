/*
 * Shows a guidance dialog about the desktop-shortcut permission and handles its buttons. The
 * settings-type buttons open a maker-specific permission page, and the web button dismisses the
 * dialog and routes to a web page. Each maker's intent builder probes its candidate activities
 * with hasActivity and falls back to the system app-details page. showTipsDialog and the settings
 * listener share a Ref.IntRef that is filled after reflection and read by handleSettingsClick when
 * a click happens. The @JvmStatic methods are the entry points for the external listener classes,
 * which pass in the dialog and the clicked view.
 */
package com.pelrilia.leopard.utils

import kotlin.jvm.internal.Ref
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.antui.dialog.AUShortcutDialog
import com.alipay.mobile.antui.tokens.ColorToken
import com.alipay.mobile.antui.utils.StateListUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.Locale
import com.pelrilia.leopard.callbacks10.MapShortcutFunction
import com.pelrilia.leopard.callbacks10.ShortcutClickListener
import com.pelrilia.leopard.callbacks10.ShortcutClickListener2
import com.pelrilia.leopard.callbacks10.ShortcutDialogClickListener

/**
 * 快捷方式引导弹窗
 *
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal object ShortcutGuideDialog {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ShortcutGuideDialog")

    /**
     * This is the fallback for every maker builder: it opens the system app-details settings
     * screen for this app, using a package: URI built from the package name.
     */
    fun defaultApi(context: Context): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            setData(Uri.fromParts("package", context.getPackageName(), null))
        }
    }

    /**
     * Returns true when at least one activity resolves the intent under MATCH_DEFAULT_ONLY, so a
     * builder can probe a candidate before launching it.
     */
    fun hasActivity(context: Context, intent: Intent): Boolean {
        return context.getPackageManager()
            ?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            ?.size!! > 0
    }

    /**
     * Uses the same app-details page as defaultApi; no maker-specific component is probed.
     */
    fun huaweiApi(context: Context): Intent {
        val intent = defaultApi(context)
        return intent
    }

    fun oppoApi(context: Context): Intent {
        // One intent is reused, and setClassName below replaces only the component, so the
        // packageName extra stays on whichever candidate is launched; if neither candidate
        // resolves, the fresh defaultApi intent does not carry it.
        var intent = Intent()
        intent.putExtra("packageName", context.packageName)
        intent.setClassName(
            "com.color.safecenter",
            "com.color.safecenter.permission.PermissionManagerActivity"
        )
        if (!hasActivity(context, intent)) {
            intent.setClassName(
                "com.oppo.safe",
                "com.oppo.safe.permission.PermissionAppListActivity"
            )
            if (!hasActivity(context, intent)) {
                intent = defaultApi(context)
            }
        }
        return intent
    }

    fun showTipsDialog(activity: Activity?) {
        // Nothing is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing) return

        val dialog = AUShortcutDialog(activity)
        // The never-show checkbox and its label are hidden, and their row holds a brand-coloured
        // text view instead.
        dialog.neverShowCi.setVisibility(View.GONE)
        dialog.neverShowTV.setVisibility(View.GONE)
        val versionText = TextView(activity).apply {
            text = "查看详情"
            setTextColor(
                StateListUtils.getAUTokenStyleColorStateList(
                    activity,
                    ColorToken.COLOR_BRAND1
                )
            )
            setOnClickListener(ShortcutClickListener(dialog))
        }
        dialog.neverShowLl.addView(versionText)
        // The id is boxed so that the listener built next can see an id assigned only after
        // reflection; it stays 0 if reflection fails or cancelBtn is null.
        val neverShowId = Ref.IntRef()
        // The listener reads neverShowId at click time, after it is set below
        val settingsClickListener = ShortcutDialogClickListener(dialog, neverShowId, activity)
        dialog.msgTv.setText("若添加失败，请前往系统设置，为灵光App打开“创建桌面快捷方式”的权限")
        dialog.backBtn.setText("去设置")
        dialog.detailBtn.setText("好的")

        // cancelBtn and confirmBtn are declared fields of AUShortcutDialog, read by reflection so
        // they can be relabelled, restyled and wired like backBtn and detailBtn; any failure is
        // logged and the rest of the setup still runs.
        try {
            val cancelBtnField = AUShortcutDialog::class.java.getDeclaredField("cancelBtn")
            cancelBtnField.setAccessible(true)
            val cancelBtnView = cancelBtnField.get(dialog) as? Button

            val confirmBtnField = AUShortcutDialog::class.java.getDeclaredField("confirmBtn")
            confirmBtnField.setAccessible(true)
            val confirmBtnView = confirmBtnField.get(dialog) as? Button

            cancelBtnView?.setText("去设置")
            confirmBtnView?.setText("好的")

            cancelBtnView?.setOnClickListener(settingsClickListener)
            // Storing this id lets handleSettingsClick accept clicks from this button, which is
            // not backBtn.
            neverShowId.element = cancelBtnView?.id ?: 0

            cancelBtnView?.getPaint()?.setFakeBoldText(true)
            confirmBtnView?.getPaint()?.setFakeBoldText(false)
        } catch (e: Exception) {
            logger.error("reflect AUShortcutDialog btn error", e)
        }

        // One listener serves backBtn, the reflected cancel button and neverShowCi, and
        // handleSettingsClick decides for each view whether to act.
        dialog.backBtn.setOnClickListener(settingsClickListener)
        dialog.backBtn.getPaint()?.setFakeBoldText(true)
        dialog.detailBtn.getPaint()?.setFakeBoldText(false)
        dialog.neverShowCi.setOnClickListener(settingsClickListener)
        dialog.setOnClickDetailListener(ShortcutClickListener2(dialog))
        // Shows the dialog through the DexAOPEntry proxy rather than by calling show directly.
        DexAOPEntry.android_app_Dialog_show_proxy(dialog)

    }

    fun vivoApi(context: Context): Intent {
        // Uses the same probe-then-fallback order as oppoApi, with the extra keyed as packagename
        // in lower case.
        var intent = Intent()
        intent.putExtra("packagename", context.packageName)
        intent.setClassName(
            "com.vivo.permissionmanager",
            "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
        )
        if (!hasActivity(context, intent)) {
            intent.setClassName(
                "com.iqoo.secure",
                "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"
            )
            if (!hasActivity(context, intent)) {
                intent = defaultApi(context)
            }
        }
        return intent
    }

    fun xiaomiApi(context: Context): Intent {
        // Starts from an action intent; the later setClassName calls keep the action and
        // extra_pkgname while adding an explicit component, so three targets are tried before
        // defaultApi.
        var intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.putExtra("extra_pkgname", context.packageName)
        if (!hasActivity(context, intent)) {
            intent.setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
            )
            if (!hasActivity(context, intent)) {
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                if (!hasActivity(context, intent)) {
                    intent = defaultApi(context)
                }
            }
        }
        return intent
    }

    /**
     * 先关闭弹窗，再打开详情网页
     */
    @JvmStatic
    fun putRenderUrl(params: MutableMap<String, String>): Any {
        // Overwrites any existing url entry; returning Unit satisfies the Any return type.
        params["url"] = "https://render.example/p/c/6bd836b8f767ad9f3f352b21c11f8c47/index.html"
        return Unit
    }

    /** The settings buttons' click (callbacks10/ShortcutDialogClickListener; the id is read at click time). */
    @JvmStatic
    fun openShortcutSettings(dialog: AUShortcutDialog, neverShowId: Ref.IntRef, context: Activity, v: View) =
        handleSettingsClick(dialog, neverShowId.element, context, v)

    @JvmStatic
    fun dismissAndOpenWeb(dialog: AUShortcutDialog, v: View) {
        // The dialog is dismissed before routing, so it is already gone when the web page opens.
        dialog.dismiss()
        val router = ServiceLoader.findGlobalService(Router::class)
        // Navigates to the web path with params filled by MapShortcutFunction, cast to the params
        // function type that router expects.
        router.from(ShortcutGuideDialog).path("web").params(MapShortcutFunction() as (MutableMap<String, String>) -> Unit).navigation()
    }

    /**
     * 处理设置按钮点击事件
     */
    private fun handleSettingsClick(dialog: AUShortcutDialog, neverShowId: Int, context: Activity, v: View) {
        // Only backBtn or the view whose id matches neverShowId goes on; for example, once the
        // reflected cancel button's id is stored, a click on it passes, while a click on any other
        // view returns without dismissing the dialog.
        if (v == dialog.backBtn || v.getId() == neverShowId) {
            dialog.dismiss()
            var mIntent: Intent? = null
            try {
                // Locale.ROOT keeps the lowercasing independent of the device locale; the first
                // substring that matches picks the builder, and any other maker gets defaultApi.
                val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
                when {
                    manufacturer.contains("huawei") -> mIntent = huaweiApi(context)
                    manufacturer.contains("xiaomi") -> mIntent = xiaomiApi(context)
                    manufacturer.contains("oppo") -> mIntent = oppoApi(context)
                    manufacturer.contains("vivo") -> mIntent = vivoApi(context)
                    else -> mIntent = defaultApi(context)
                }
                DexAOPEntry.android_content_Context_startActivity_proxy(context, mIntent)
            } catch (e: Exception) {
                logger.error("open shortcut perm activity failed", e)
                try {
                    mIntent = defaultApi(context)
                    DexAOPEntry.android_content_Context_startActivity_proxy(context, mIntent)
                } catch (ex: Exception) {
                    logger.error("default open shortcut perm activity failed", ex)
                }
            }
        }
    }

    /**
     * 仅关闭弹窗
     */
    @JvmStatic
    fun dismissOnly(dialog: AUShortcutDialog, v: View) {
        // Closes the dialog and does nothing else.
        dialog.dismiss()
    }
}
