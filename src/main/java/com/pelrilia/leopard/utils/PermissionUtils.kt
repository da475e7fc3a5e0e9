/*
 * Checks single runtime permissions, requests the audio-record permission and opens the system
 * app-details settings screen. Camera and fine-location checks go through ContextCompat, while
 * audio and storage checks go through LeopardPermissionHelper. openAppSettings builds the settings
 * intent and posts a PermissionIntentRunnable on UiHandler, with a delay while the keyboard is
 * open. startAppSettings and openAppSettingsAction are JVM-static entry points that start a given
 * intent through DexAOPEntry. Every method first asks the patch proxy through patchRedirect and
 * returns its result when supported.
 */
package com.pelrilia.leopard.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.callbacks10.PermissionIntentRunnable
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import android.support.v4.app.ActivityCompat as PermissionRequester

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PermissionUtils {
    /**
     * Request codes 100 to 107, each distinct. The only one used in this object is 105, which
     * requestRecordAudioPermission passes as a literal that equals AUDIO_RECORD_PERMISSION_CODE.
     */
    const val CAMERA_PERMISSION_CODE: Int = 100
    const val READ_MEDIA_IMAGES_CODE: Int = 101
    const val CAMERA_AND_GALLERY_PERMISSION_CODE: Int = 102
    const val WRITE_PERMISSION_CODE: Int = 103
    const val LENS_PERMISSION_CODE: Int = 104
    const val AUDIO_RECORD_PERMISSION_CODE: Int = 105
    const val READ_MEDIA_IMAGE_PERMISSION_CODE: Int = 106
    const val LENS_CAMERA_PERMISSION_CODE: Int = 107
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    /**
     * Resolved once, when the object is initialised, with an unchecked cast. Initialisation
     * therefore throws if the global lookup returns something that is not a Logger.
     */
    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("PermissionUtils")

    init {
        val redirect = patchRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    fun checkCameraPermission(context: Context): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(context, this, redirect, "3", Context::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // 0 is PackageManager.PERMISSION_GRANTED, so any denied result gives false.
        return ContextCompat.checkSelfPermission(
            context,
            "android.permission.CAMERA"
        ) == 0
    }

    fun checkLocationPermission(context: Context): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(context, this, redirect, "4", Context::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return ContextCompat.checkSelfPermission(
            context,
            "android.permission.ACCESS_FINE_LOCATION"
        ) == 0
    }

    /**
     * Takes no Context, because the helper performs the check on its own.
     */
    fun checkRecordAudioPermission(): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "5", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return LeopardPermissionHelper.checkHasSinglePermission("android.permission.RECORD_AUDIO")
    }

    /**
     * The context argument is only forwarded to the patch proxy. The unpatched check ignores it.
     */
    fun checkWriteExternalStoragePermission(context: Context): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(context, this, redirect, "6", Context::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return LeopardPermissionHelper.checkHasSinglePermission("android.permission.WRITE_EXTERNAL_STORAGE")
    }

    fun openAppSettings(context: Context) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(context, this, redirect, "7", Context::class.java, Void.TYPE).isSupported) {
            return
        }
        try {
            val intent = Intent().apply {
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The package URI targets this app's own details page. NEW_TASK lets a
                // non-Activity context start the screen.
                data = Uri.fromParts("package", context.packageName, null)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Wait for the keyboard to close before leaving the app
            var delay = 300L
            // The delay is 300 ms while the keyboard is open and 0 ms once it is closed.
            if (KeyboardWatcher.getInstance().keyboardClosed) {
                delay = 0L
            }
            val runnable = PermissionIntentRunnable(context, intent)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
            UiHandler.postDelayed(runnable, delay)
        } catch (e: Throwable) {
            // Any failure while building or posting is only logged and never rethrown, so callers
            // get no signal that settings did not open.
            logger.error("openAppSettings", e)
        }
    }

    @JvmStatic
    fun openAppSettingsAction(context: Context, intent: Intent) {
        val redirect = patchRedirect
        if (redirect != null) {
            // A static method has no receiver, so null is passed in its place. The two argument
            // values, their two parameter types and the void return type are packed into one
            // array.
            val args = arrayOfNulls<Any>(5)
            args[0] = context
            args[1] = intent
            args[2] = Context::class.java
            args[3] = Intent::class.java
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "8").isSupported) {
                return
            }
        }
        DexAOPEntry.android_content_Context_startActivity_proxy(
            context,
            intent
        )
    }

    @JvmStatic
    fun startAppSettings(context: Context, intent: Intent) {
        val redirect = patchRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = context
            args[1] = intent
            args[2] = Context::class.java
            args[3] = Intent::class.java
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, null, redirect, "2").isSupported) {
                return
            }
        }
        // Only forwards the call under its own patch index "2", so either method can be patched on
        // its own.
        openAppSettingsAction(context, intent)
    }

    fun requestRecordAudioPermission(context: Context) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(context, this, redirect, "9", Context::class.java, Void.TYPE).isSupported) {
            return
        }
        // The cast requires an Activity; any other Context throws ClassCastException before the
        // request is made.
        val activity = context as Activity
        PermissionRequester.requestPermissions(activity, arrayOf("android.permission.RECORD_AUDIO"), 105)
    }
}
