/*
 * Decides, stores and applies the app's edition (normal or INT), language and country, and tells
 * other code when they change. initIJKLocaleManager must run first with the Application, since
 * applying a locale needs it. It then takes one of three setup paths: a new install, an upgrade
 * with no stored mode, or the stored values. A stored flag that disables INT overrides all three.
 * Each path fills the shared mutable fields, then writes them to LocaleSPCache and the "locale"
 * preferences, sets the log context and applies the locale to resources by reflection. setAppModel
 * later switches edition and notifies listeners.
 */
package com.pelrilia.aijk.android.ijkbiz.api.international

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.text.TextUtils

import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.locale.LocaleHelper
import com.alipay.mobile.quinox.startup.UpgradeHelper
import com.alipay.mobile.quinox.utils.TraceLogger
import com.pelrilia.aijk.android.ijkbiz.api.util.debugLog
import com.pelrilia.aijk.android.ijkbiz.api.util.getContext

import java.util.Locale

@MpaasClassInfo(
    ExportJarName = "unknown",
    Product = ":com-pelrilia-aijk-android-ijkbiz",
    Level = "product",
    BundleName = "com-pelrilia-aijk-android-ijkbiz"
)
object IJKLocaleManager {
    private const val ENGLISH = "en"
    const val TAG = "IJKLocaleManager"
    const val SYSTEM_CHINESE = "zh"
    const val SAMPLE_CHINESE = "zh-Hans"

    const val CHINA = "CN"
    const val INT_MODEL = "INT"
    private const val NORMAL_MODEL = "normal"
    const val PACKAGE_NAME = "com.pelrilia.aijk.android"

    /**
     * supportAppModelList returns this same list object, so a change any caller makes to it is
     * seen by every other caller.
     */
    private val supportAppModelListStore: ArrayList<String> = arrayListOf(NORMAL_MODEL, INT_MODEL)

    /**
     * Stays null until initIJKLocaleManager runs; while null, setLocaleToResource finds no method
     * and does nothing.
     */
    private var mApplication: Application? = null

    /**
     * Stores the Application before any path runs, because every path except the disabled one ends
     * in setLocaleToResource, which reflects on it.
     */
    fun initIJKLocaleManager(application: Application) {
        mApplication = application
        // 获取app_mode
        val appMode = LocaleSPCache.getString("app_mode", "")
        debugLog(
            TAG,
            "initIJKLocaleManager appModel = $appMode, mApplication = $mApplication"
        )

        // This branch returns before anything is saved, so no preference, log context or resource
        // locale is written in this mode.
        if (mDisableIntMode) {
            // 如果禁用了INT版本，固定使用国内版本配置
            mCurrentAppModel = NORMAL_MODEL
            mCurrentLanguage = SAMPLE_CHINESE
            mCurrentCountry = CHINA
            mEnableShowAppModelChangeEntrance = false
            debugLog(
                TAG,
                "initIJKLocaleManager disable int mode, " +
                        "mCurrentLanguage = $mCurrentLanguage, " +
                        "mCurrentCountry = $mCurrentCountry, " +
                        "mEnableShowAppModelChangeEntrance = $mEnableShowAppModelChangeEntrance"
            )
            return
        }

        // 检查安装后当前是否第一次启动
        val upgrade = UpgradeHelper.getInstance(getContext()).upgrade
        // 第一次安装本地数据没有app_mode，需要通过获取手机语言来判定
        if (upgrade == UpgradeHelper.UpgradeEnum.NEW) {
            firstSetupLanguageAndAppModel()
        } else if (upgrade == UpgradeHelper.UpgradeEnum.UPGRADE && TextUtils.isEmpty(appMode)) {
            // 升级安装且本地数据没有app_mode，使用默认版本
            upgradeInstallFirstSetLanguageAndAppMode()
        } else {
            // 其他通过保存在本地的数据来设置
            setLanguageAndAppModeFromCache()
        }
    }

    // 手机系统语言数据
    val systemLocale: Locale
        get() = Resources.getSystem().configuration.locales[0]

    // INT版本为4，其他为1
    val currentLanguageFlag: Int
        get() = if (mCurrentAppModel == INT_MODEL) 4 else 1

    /**
     * Each read asks the proxy for the "locale" preferences again, so getContext must already work
     * when this is used.
     */
    val localeHelperSp: SharedPreferences
        get() = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(
            getContext(),
            "locale",
            Context.MODE_PRIVATE
        )

    // 首次获取当前版本模式
    fun firstSetupAppMode() {
        // For a Chinese system language the result depends on mCurrentCountry, which must be set
        // first. For example, zh with TW gives INT and zh with CN gives normal. Any other language
        // gives INT whatever the country.
        mCurrentAppModel = if (systemLocale.language == SYSTEM_CHINESE) {
            // 语言为中文
            if (mCurrentCountry == CHINA) NORMAL_MODEL else INT_MODEL
        } else {
            // 非中文
            if (mCurrentCountry == CHINA) INT_MODEL else INT_MODEL
        }
    }

    // 首次获取当前手机语言及版本模式
    fun firstSetupLanguageAndAppModel() {
        // 首次sp中没有数据，所以当地国家取手机状态
        mCurrentCountry = systemLocale.country.uppercase(Locale.ROOT)
        // 根据当前数据配置适当版本
        firstSetupAppMode()
        // 获取当前版本对应的语言
        mCurrentLanguage = if (mCurrentAppModel == NORMAL_MODEL) SAMPLE_CHINESE else ENGLISH
        // 设置配置入口
        setupAppModelChangeEntrance()
        // 保存当前信息，方便后续直接检测使用
        saveCurrentLanguageAndAppModel()
        // Here the language comes from the mode, so the flag this step writes matches the one
        // saveCurrentLanguageAndAppModel already wrote.
        saveLoggerAndLocale()
        saveLanguageFlag()
        debugLog(
            TAG,
            "firstGetLanguageAndAppModel,, mCurrentLanguage = $mCurrentLanguage, mCurrentCountry = $mCurrentCountry, mEnableShowAppModelChangeEntrance = $mEnableShowAppModelChangeEntrance"
        )
    }

    fun saveCurrentLanguageAndAppModel() {
        LocaleSPCache.putString("app_language", mCurrentLanguage)
        LocaleSPCache.putString("app_mode", mCurrentAppModel)

        // Flag 1 means zh-Hans and 4 means anything else. The same value goes under both "flag"
        // and "currentlanguage".
        val flag = if (mCurrentLanguage == SAMPLE_CHINESE) 1 else 4
        localeHelperSp.edit().putInt("flag", flag).apply()
        localeHelperSp.edit().putInt("currentlanguage", flag).apply()
    }

    // 保存currentLanguageFlag
    fun saveLanguageFlag() {
        val flag = currentLanguageFlag
        localeHelperSp.edit().putInt("flag", flag).apply()
        localeHelperSp.edit().putInt("currentlanguage", flag).apply()
    }

    fun saveLoggerAndLocale() {
        // zh-Hans is turned into plain zh for the Locale language, so zh-Hans with CN becomes
        // Locale("zh", "CN") and en with US becomes Locale("en", "US").
        val language = if (mCurrentLanguage == SAMPLE_CHINESE) SYSTEM_CHINESE else mCurrentLanguage
        val locale = Locale(language, mCurrentCountry)
        LoggerFactory.getLogContext().putBizExternParams("app_mode", mCurrentAppModel)
        setLocaleToResource(locale)
    }

    fun sendChangeLanguageBroadcast() {
        // Only the main process sends; other processes just log their name.
        if (LoggerFactory.getProcessInfo().isMainProcess) {
            val intent = Intent()
            intent.action = "com.alipay.mobile.language.CHANGE"
            // Carries the flag, 1 for normal and 4 for INT, not a language code.
            intent.putExtra("language", currentLanguageFlag)
            intent.putExtra("sendFrom", "framework_LocaleHelper")
            intent.putExtra("sendFromObj", toString())
            val time = "" + System.currentTimeMillis()
            intent.putExtra("sendFromObjTime", time)
            debugLog(
                TAG,
                "sendBroadcast from framework_LocaleHelper from obj "
                        + this + " time " + time
            )
            // Limits delivery to receivers in that package.
            intent.setPackage(PACKAGE_NAME)
            DexAOPEntry.android_content_Context_sendBroadcast_proxy(getContext(), intent)
        } else {
            debugLog(
                TAG,
                "is not main process = " + LoggerFactory.getProcessInfo().processName
            )
        }
    }

    fun setAppModel(model: String) {
        debugLog(TAG, "model = $model, mCurrentAppModel = $mCurrentAppModel")
        // Passing the current mode saves nothing and sends no notification.
        if (model != mCurrentAppModel) {
            // 切换版本，语言根据版本确定
            mCurrentAppModel = model
            // Any model other than normal, INT or not, gets English.
            mCurrentLanguage = if (model == NORMAL_MODEL) SAMPLE_CHINESE else ENGLISH

            // 保存当前数据到本地
            saveCurrentLanguageAndAppModel()
            saveLoggerAndLocale()
            saveLanguageFlag()

            // 通知业务
            LocaleHelper.getInstance().notifyLocaleChangeIfNeed()
            sendChangeLanguageBroadcast()
        } else {
            debugLog(TAG, "changeModel == mCurrentAppModel, do nothing")
        }
    }

    // 通过本地缓存获取语言及应用版本
    fun setLanguageAndAppModeFromCache() {
        // localCatch读取语言
        mCurrentLanguage = LocaleSPCache.getString("app_language", SAMPLE_CHINESE)
        // If no keys are stored yet, these fall back to zh-Hans and normal.
        mCurrentAppModel = LocaleSPCache.getString("app_mode", NORMAL_MODEL)
        // 当地国家取手机状态
        mCurrentCountry = systemLocale.country.uppercase(Locale.ROOT)
        // 保存当前信息，方便后续直接检测使用
        saveLoggerAndLocale()
        // 设置配置入口
        setupAppModelChangeEntrance()

        // 比较本地flag和保存的旧flag是否一样
        val flag = currentLanguageFlag
        // Notifies only when the flag derived from the cached mode differs from the stored one,
        // which defaults to 1. For example, a cached INT gives 4, a stored 1 differs, so both keys
        // are rewritten and listeners are told.
        if (flag != localeHelperSp.getInt("currentlanguage", 1)) {
            localeHelperSp.edit().putInt("flag", flag).apply()
            localeHelperSp.edit().putInt("currentlanguage", flag).apply()
            LocaleHelper.getInstance().notifyLocaleChangeIfNeed()
            sendChangeLanguageBroadcast()
        }

        debugLog(
            TAG,
            "setLanguageAndAppModeFromCache,, mCurrentLanguage = $mCurrentLanguage, mCurrentCountry = $mCurrentCountry, mEnableShowAppModelChangeEntrance = $mEnableShowAppModelChangeEntrance"
        )
    }

    fun setLocaleToResource(locale: Locale) {
        try {
            // getDeclaredMethod looks only at the runtime Application class and not its
            // superclasses. A missing method throws NoSuchMethodException, which the catch below
            // logs.
            val method = mApplication?.javaClass?.
            getDeclaredMethod("setLocaleToApplicationResources", Locale::class.java)
            method?.let {
                it.isAccessible = true
                it.invoke(mApplication, locale)
                // Cached bundle resources are cleared only after the locale call succeeded.
                val method1 = mApplication?.javaClass?.getDeclaredMethod("clearCachedBundleResources")
                method1?.let {
                    it.isAccessible = true
                    it.invoke(mApplication)
                    debugLog(TAG, "setLocaleToResource")
                }
            }
        } catch (e: Exception) {
            // Any reflection failure is logged as a warning and not rethrown, so startup and
            // setAppModel carry on.
            TraceLogger.w(TAG, "setLocaleToResource", e)
        }
    }

    // 确定语言切换入口是否需要显示
    // 1.渠道号为5136时,全部显示入口
    // 2.通过判定手机主语言从而判定配置入口
    // 3.手机主语言为中文
    //	 国家为中国CN,不支持英语版切换
    //	 国家为非中国,支持英语版切换
    // 4.手机主语言为非中文
    // 	 国家为中国CN,支持英语版切换
    //	 国家为非中国,不支持英语版切换
    fun setupAppModelChangeEntrance() {
        // Uses the phone's locale, not mCurrentCountry or mCurrentLanguage.
        val locale: Locale = systemLocale
        debugLog(
            TAG,
            "systemLocale.language = " + locale.language + ", systemLocale.country = " + locale.country
        )
        // 渠道号为5136时直接显示入口
        if ("5136" == LoggerFactory.getLogContext().channelId) {
            mEnableShowAppModelChangeEntrance = true
            return
        }
        if (locale.language == SYSTEM_CHINESE) {
            // zh in CN hides the entrance, zh elsewhere shows it, a non-zh language in CN shows
            // it, and anything else hides it.
            mEnableShowAppModelChangeEntrance = !(locale.country == CHINA)
        } else {
            mEnableShowAppModelChangeEntrance = locale.country == CHINA
        }
    }

    /**
     * The setter is internal, so code outside this module can read the mode but not change it.
     */
    var mCurrentAppModel: String = NORMAL_MODEL
        internal set(value) {
            field = value
        }

    var mCurrentCountry: String = CHINA
        internal set(value) {
            field = value
        }

    var mCurrentLanguage: String = SAMPLE_CHINESE
        internal set(value) {
            field = value
        }

    /**
     * Read once per process on first access; a later change to the stored key is not seen until
     * the next process start.
     */
    val mDisableIntMode: Boolean by lazy {
        LocaleSPCache.getBoolean("IJK_DISABLE_INT_MODE", false)
    }

    var mEnableShowAppModelChangeEntrance: Boolean = false
        internal set(value) {
            field = value
        }

    val supportAppModelList: ArrayList<String>
        get() = supportAppModelListStore

    fun upgradeInstallFirstSetLanguageAndAppMode() {
        // mCurrentCountry is not reassigned on this path, so it keeps its current value, CN by
        // default, and saveLoggerAndLocale then applies zh_CN.
        setupAppModelChangeEntrance()
        mCurrentAppModel = NORMAL_MODEL
        mCurrentLanguage = SAMPLE_CHINESE
        // 保存当前数据到本地
        saveCurrentLanguageAndAppModel()
        saveLoggerAndLocale()
        saveLanguageFlag()
        debugLog(
            TAG,
            "upgradeInstallFirstSetLanguageAndAppMode,, mCurrentLanguage = $mCurrentLanguage, mCurrentCountry = $mCurrentCountry, mEnableShowAppModelChangeEntrance = $mEnableShowAppModelChangeEntrance"
        )
    }
}
