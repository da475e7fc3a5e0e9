/*
 * Wraps a dynamic crypto module from TrustedTerminalManager to encrypt and decrypt strings as
 * Base64, and keeps two string values about an encrypted tid in either the "push_pref"
 * SharedPreferences or a TPPushReference store, chosen by the PushPrefsName argument. Most public
 * entry points run their work through PushAppUtils.safetyRunTask, either as a lambda calling the
 * helpers here or as a PushEncryptFunction built with an integer code. Several of them turn a null
 * task result into false. The crypto module, the preferences and the reference are created lazily
 * on first access and then cached in private fields of this singleton.
 */
package com.alipay.pushsdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.support.annotation.Keep

import com.alipay.blueshield.IDynamicCryptoModule
import com.alipay.blueshield.TrustedTerminalManager
import ap.sps.util.PushEncryptFunction
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.pushsdk.thirdparty.TPPushReference
import com.alipay.pushsdk.util.log.LogUtil

@Keep
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "PUSH", BundleName = "android-phone-wallet-pushsdk")
object PushBlueShellEncryptUtils {
    private val TAG = "PushBlueShell"
    /**
     * Both keys are kept as strings in whichever store is selected, so the completion flag is
     * written as "true" and parsed back on read.
     */
    private val KEY_TID_ENCRYPT_MIGRATION_COMPLETED: String = "key_tid_encrypt_migration_completed"
    private val KEY_TID_LANDUN_ENCODE: String = "tid_landun_encode"
    private var _module: IDynamicCryptoModule? = null
    val module: IDynamicCryptoModule?
        get() {
            // Looked up once with the app context. The non-null cast throws if getModule returns
            // null, which leaves the field null so the next access tries again.
            if (this._module == null) {
                this._module = TrustedTerminalManager.getInstance(PushAppUtils.getContext()).getModule(com.alipay.blueshield.IDynamicCryptoModule::class.java) as com.alipay.blueshield.IDynamicCryptoModule
            }
            return this@PushBlueShellEncryptUtils._module
        }
    private var _pushPref: SharedPreferences? = null
    /**
     * The reference is held in a static singleton field, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    private var _pushSpTp: TPPushReference? = null

    @JvmStatic
    fun clearBlueShellKV(prefs: PushPrefsName) {
        PushLogUtils.i(TAG, "invoke PushBlueShellEncryptUtils::clearBlueShellKV start")
        // Delegates to PushEncryptFunction with code 3 through safetyRunTask and discards whatever
        // it returns.
        PushAppUtils.safetyRunTask(PushEncryptFunction(prefs, 3))
    }

    @JvmStatic
    fun clearKeys(prefs: PushPrefsName): Boolean {
        // For push_pref the result is the outcome of commit. The other branch always yields false,
        // whatever its removal did.
        val result: Boolean = if (prefs == PushPrefsName.push_pref) {
            val edit: SharedPreferences.Editor = this@PushBlueShellEncryptUtils.pushPref.edit()
            edit.remove(KEY_TID_LANDUN_ENCODE)
            edit.remove(KEY_TID_ENCRYPT_MIGRATION_COMPLETED)
            edit.commit()
        } else {
            val reference = this@PushBlueShellEncryptUtils.pushSpTp
            val keys: Array<String> = arrayOf(KEY_TID_LANDUN_ENCODE, KEY_TID_ENCRYPT_MIGRATION_COMPLETED)
            // Without a context nothing is removed. Exceptions during removal are only logged.
            if (reference.context != null) {
                try {
                    // Removal on the third-party store is done under its own lock
                    synchronized(reference.lock) {
                        val editor: SharedPreferences.Editor = reference.getPreferences().edit()
                        for (key in keys) {
                            editor.remove(key)
                        }
                        editor.commit()
                    }
                } catch (e: Exception) {
                    LogUtil.printErr(e)
                }
            }
            false
        }
        PushLogUtils.i(TAG, "invoke PushBlueShellEncryptUtils::clearBlueShellKV end, result: " + result)
        return result
    }

    @JvmStatic
    fun decrypt(cipherText: String?): String? {
        PushLogUtils.i(TAG, "invoke PushBlueShellEncryptUtils::decrypt start")
        // A null result from safetyRunTask is passed straight back to the caller.
        val safetyRunTask: String? = PushAppUtils.safetyRunTask({ decryptString(cipherText) })
        // Input and output appear in the log only in debuggable builds.
        if (PushAppUtils.isDebuggable()) {
            PushLogUtils.d(TAG, "invoke PushBlueShellEncryptUtils::decrypt input: " + cipherText + ", output: " + safetyRunTask)
        }
        PushLogUtils.i(TAG, "invoke PushBlueShellEncryptUtils::decrypt end")
        return safetyRunTask
    }

    fun decryptString(cipherText: String?): String? {
        // The !! throws if the module is null. The entry points in this object call these helpers
        // only inside safetyRunTask.
        return module!!.decryptStringBase64(cipherText)
    }

    fun encryptStringValue(source: String?): String? {
        return module!!.encryptStringBase64(source)
    }

    @JvmStatic
    fun encrypt(plainText: String?): String? {
        PushLogUtils.i(TAG, "invoke PushBlueShellEncryptUtils::encrypt start")
        val str2: String? = PushAppUtils.safetyRunTask({ encryptStringValue(plainText) })
        if (PushAppUtils.isDebuggable()) {
            PushLogUtils.d(
                    TAG,
                    "invoke PushBlueShellEncryptUtils::decrypt input: " + plainText + ", output: " + str2
            )
        }
        PushLogUtils.i(TAG, "invoke PushBlueShellEncryptUtils::encrypt end")
        return str2
    }

    @JvmStatic
    fun hasEncryptMigrateCompleted(prefs: PushPrefsName): Boolean {
        // The untyped task result is cast, and a null becomes false.
        val safetyRunTask: Boolean? = PushAppUtils.safetyRunTask(PushEncryptFunction(prefs, 0)) as Boolean?
        if (safetyRunTask != null) {
            return safetyRunTask
        }
        return false
    }

    @JvmStatic
    fun readEncryptMigrateCompletedValue(prefs: PushPrefsName): Boolean? {
        // Both stores read the raw string and convert it with PushUtil.toBool, passing false as
        // the fallback.
        return if (prefs == PushPrefsName.push_pref) PushUtil.toBool(pushPref.getString(KEY_TID_ENCRYPT_MIGRATION_COMPLETED, ""),
            false
        ) else PushUtil.toBool(pushSpTp.getString(KEY_TID_ENCRYPT_MIGRATION_COMPLETED), false)
    }

    @JvmStatic
    fun isBlueShellEnable(): Boolean {
        PushLogUtils.i(TAG, "invoke PushBlueShellEncryptUtils::isBlueShellEnable start")
        // Read from remote config, defaulting to false when the key is not set.
        var booleanConfByTianyan: Boolean = PushConfigUtils.getBoolConfByTianyan("Push_10_8_10_blue_shell_encrypt", false)
        PushLogUtils.i(TAG, "invoke PushBlueShellEncryptUtils::isBlueShellEnable end, result: " + booleanConfByTianyan)
        return booleanConfByTianyan
    }

    @JvmStatic
    fun makeEncryptMigrateCompleted(prefs: PushPrefsName): Boolean {
        PushLogUtils.i(
            TAG,
            "invoke PushBlueShellEncryptUtils::makeEncryptMigrateCompleted start, prefs: " + prefs.name
        )
        var booleanValue: Boolean = false
        // Code 2 selects the PushEncryptFunction operation. A null result leaves the return value
        // at false.
        val safetyRunTask: Boolean? = PushAppUtils.safetyRunTask(PushEncryptFunction(prefs, 2)) as Boolean?
        if (safetyRunTask != null) {
            booleanValue = safetyRunTask
        }
        PushLogUtils.i(TAG, "invoke PushBlueShellEncryptUtils::makeEncryptMigrateCompleted end, ret: " + booleanValue)
        return booleanValue
    }

    @JvmStatic
    fun markEncryptMigrateCompletedValue(prefs: PushPrefsName): Boolean? {
        return if (prefs == PushPrefsName.push_pref) {
            val edit = pushPref.edit()
            // Written as the string "true" so that readEncryptMigrateCompletedValue parses it back
            // through toBool.
            edit.putString(KEY_TID_ENCRYPT_MIGRATION_COMPLETED, "true")
            edit.commit()
        } else {
            pushSpTp.putString(KEY_TID_ENCRYPT_MIGRATION_COMPLETED, "true")
        }
    }

    @JvmStatic
    fun readTidEncrypted(prefs: PushPrefsName): String? {
        // Code 1 selects the operation, and the result is cast to String with null passed through.
        return PushAppUtils.safetyRunTask(PushEncryptFunction(prefs, 1)) as String?
    }

    @JvmStatic
    fun readTidLandunEncodeValue(prefs: PushPrefsName): String? {
        // A missing key in push_pref returns "" rather than null.
        return if (prefs == PushPrefsName.push_pref) pushPref.getString(KEY_TID_LANDUN_ENCODE, "") else pushSpTp.getString(
            KEY_TID_LANDUN_ENCODE
        )
    }

    @JvmStatic
    fun saveTidEncrypted(prefs: PushPrefsName, tidEncode: String?): Boolean {
        // A null value is rejected before logging and before any write.
        if (tidEncode == null) {
            return false
        }
        PushLogUtils.i(TAG, "invoke PushBlueShellEncryptUtils::saveTidEncrypted start")
        // A null from safetyRunTask is reported as false.
        val saved: Boolean? = PushAppUtils.safetyRunTask({ saveTidLandunEncodeValue(prefs, tidEncode) })
        return saved ?: false
    }

    fun saveTidLandunEncodeValue(prefs: PushPrefsName, tidEncode: String?): Boolean? {
        return if (prefs == PushPrefsName.push_pref) {
            val edit = pushPref.edit()
            edit.putString(KEY_TID_LANDUN_ENCODE, tidEncode)
            edit.commit()
        } else {
            pushSpTp.putString(KEY_TID_LANDUN_ENCODE, tidEncode)
        }
    }

    @JvmStatic
    fun wrapperTag(tag: String): String {
        // For example, wrapperTag("init") returns "PushBlueShell_init".
        return PushBlueShellEncryptUtils.TAG + "_" + tag
    }

    val pushPref: SharedPreferences
        get() {
            // Opened once as the private "push_pref" file and reused afterwards.
            if (this@PushBlueShellEncryptUtils._pushPref == null) {
                this@PushBlueShellEncryptUtils._pushPref =
                        PushAppUtils.getContext().getSharedPreferences("push_pref", Context.MODE_PRIVATE)
            }
            return this@PushBlueShellEncryptUtils._pushPref!!
        }

    val pushSpTp: TPPushReference
        get() {
            if (this@PushBlueShellEncryptUtils._pushSpTp == null) {
                // Built once from the app context and reused by every read and write on the
                // third-party store.
                this@PushBlueShellEncryptUtils._pushSpTp =
                        TPPushReference(PushAppUtils.getContext())
            }
            return this@PushBlueShellEncryptUtils._pushSpTp!!
        }
}
