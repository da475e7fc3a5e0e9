/*
 * Keeps key-value settings in Android SharedPreferences files split by scope: a user file and a
 * chat-cache file whose names end in the current xUserId, plus a device file and an app-status
 * file. Every file is opened through createSpByName; the device file opens on its first access,
 * and the app-status and chat-cache files on their first get or put. The generic get and put
 * methods use getSP to choose a file from the dimension argument, which defaults to the user file.
 * After the signed-in user changes, updateAntKVUserDimension re-points the cached user and chat
 * files at that user's file names, while clearAntKVUserDimension only drops the cached user file
 * and the stored id.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import android.content.Context
import android.content.SharedPreferences
import com.alipay.mobile.framework.AlipayApplication
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.antuserx.info.AntUserXUserInfo
import com.pelrilia.antuserx.service.AntUserXService

@MpaasClassInfo(
    BundleName = "com-pelrilia-aijk-android-ijkbiz",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-aijk-android-ijkbiz"
)
object LocalCacheManager {
    private const val TAG = "LocalCacheManager"
    private const val USER_ANT_KV_NAME = "aijk_main_user"
    private const val DEVICE_ANT_KV_NAME = "aijk_main_device"
    private const val APP_STATUS_CACHE_KV_NAME = "aijk_app_status_cache"
    private const val CHAT_CACHE_KV_NAME = "aijk_chat_cache"
    /**
     * Cached user store; only updateAntKVUserDimension sets it, so until that runs getSP opens the
     * user file again on every call.
     */
    private var mSPUserDimension: SharedPreferences? = null
    val mSPDeviceDimension: SharedPreferences by lazy { createSpByName(DEVICE_ANT_KV_NAME) }
    private var mAppStatusSp: SharedPreferences? = null
    private var mChatCacheSp: SharedPreferences? = null
    /**
     * The xUserId used as the file-name suffix; it is refreshed whenever a user or chat store is
     * created, and becomes "" when the user service or its user info is null.
     */
    private var mCurrentXUserId : String? = null;
    /**
     * Runs once, on the first access to the object, to record the signed-in user's id before any
     * store is opened.
     */
    init {
        var userService: AntUserXService? =
            microContext.findServiceByInterface(AntUserXService::class.java.name)
        val userInfo: AntUserXUserInfo? = userService?.userInfo
        mCurrentXUserId = userInfo?.xUserId?: ""
    }

    fun clearAntKVUserDimension() {
        debugLog(TAG, "clearAntKVUserDimension")
        mCurrentXUserId = ""
        mSPUserDimension = null
    }

    fun createAppStatusSp(): SharedPreferences {
        return createSpByName(APP_STATUS_CACHE_KV_NAME)
    }

    fun createChatCacheSp() : SharedPreferences {
        var userService: AntUserXService? =
            microContext.findServiceByInterface(AntUserXService::class.java.name)
        val userInfo: AntUserXUserInfo? = userService?.userInfo
        mCurrentXUserId = userInfo?.xUserId?: ""
        // Example: for xUserId u1 the file name is aijk_chat_cache_u1, so each user gets a
        // separate chat file.
        return createSpByName(CHAT_CACHE_KV_NAME + "_" + mCurrentXUserId)
    }

    fun createSPUserDimension(): SharedPreferences {
        var userService: AntUserXService? =
            microContext.findServiceByInterface(AntUserXService::class.java.name)
        val userInfo: AntUserXUserInfo? = userService?.userInfo
        mCurrentXUserId = userInfo?.xUserId?: ""
        return createSpByName(USER_ANT_KV_NAME + "_" + mCurrentXUserId)
    }


    /**
     * Android hands back the same instance for the same name within one process, so separate calls
     * with one name share the same data.
     */
    fun createSpByName(spName: String): SharedPreferences {
        debugLog(TAG, "createSpByName spName = $spName")
        return AlipayApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    const val USER_DIMENSION = "user_dimension"
    const val DEVICE_DIMENSION = "device_dimension"

    const val USER_NOTICE_SHOWED = "user_notice_showed"

    const val KEY_VOLUME_STATUS = "volume_status"

    fun getBoolean(key: String, dimension: String = USER_DIMENSION, defaultValue: Boolean = false): Boolean {
        val result = getSP(dimension).getBoolean(key, defaultValue)
        debugLog(TAG, "getBoolean dimension = $dimension, key = $key, result = $result")
        return result
    }

    fun getInt(key: String, dimension: String = USER_DIMENSION, defaultValue: Int = -1): Int {
        val result = getSP(dimension).getInt(key, defaultValue)
        debugLog(TAG, "getInt dimension = $dimension, key = $key, result = $result")
        return result
    }

    fun getString(key: String, dimension: String = USER_DIMENSION, defaultValue: String = ""): String {
        // The default is returned when the key is missing; the elvis only covers a null coming
        // back from the platform.
        val result = getSP(dimension).getString(key, defaultValue) ?: ""
        debugLog(TAG, "getString dimension = $dimension, key = $key, result = $result")
        return result
    }

    fun putBoolean(key: String, value: Boolean, dimension: String = USER_DIMENSION) {
        val sp = getSP(dimension)
        debugLog(TAG, "putBoolean dimension = $dimension, key = $key, value = $value")
        // apply updates memory at once and writes to disk in the background, so a get right after
        // this call already sees the new value.
        sp.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int, dimension: String = USER_DIMENSION) {
        val sp = getSP(dimension)
        debugLog(TAG, "putInt dimension = $dimension, key = $key, value = $value")
        sp.edit().putInt(key, value).apply()
    }

    fun putString(key: String, value: String, dimension: String = USER_DIMENSION) {
        val sp = getSP(dimension)
        debugLog(TAG, "putString dimension = $dimension, key = $key, value = $value")
        sp.edit().putString(key, value).apply()
    }

    fun getAppStatus(key: String): String? {
        if (mAppStatusSp == null) {
            mAppStatusSp = createAppStatusSp()
        }
        debugLog(TAG, "getAppStatus key = $key")
        // A missing key reads as an empty string rather than null.
        return mAppStatusSp?.getString(key, "")
    }

    fun getChatCache(key: String): String? {
        if (mChatCacheSp == null) {
            mChatCacheSp = createChatCacheSp()
        }
        debugLog(TAG, "getChatCache key = $key, mChatCacheSp = ${mChatCacheSp}")
        return mChatCacheSp?.getString(key, "")
    }


    fun putAppStatus(key: String, value: String) {
        if (mAppStatusSp == null) {
            mAppStatusSp = createAppStatusSp()
        }
        debugLog(TAG, "putAppStatus key = $key, value = $value")
        mAppStatusSp?.edit()?.putString(key, value)?.apply()
    }

    fun putChatCache(key: String, value: String) {
        if (mChatCacheSp == null) {
            mChatCacheSp = createChatCacheSp()
        }
        debugLog(TAG, "putChatCache, key = $key, value = $value, mChatCacheSp = ${mChatCacheSp}")
        mChatCacheSp?.edit()?.putString(key, value)?.apply()
    }

    fun updateAntKVUserDimension() {
        // Locks on the object so that concurrent calls to this method cannot interleave the two
        // store swaps; the get and put methods do not take this lock.
        synchronized(this) {
            debugLog(TAG, "updateAntKVUserDimension")
            mSPUserDimension = createSPUserDimension()
            mChatCacheSp = createChatCacheSp()
        }
    }

    fun getSP(dimension: String): SharedPreferences {
        // Any other dimension string, not just DEVICE_DIMENSION, falls through to the device
        // store.
        if (dimension == USER_DIMENSION) {
            return if (mSPUserDimension != null) {
                debugLog(TAG, "getSP dimension = $dimension, mSPUserDimension is not null, mCurrentXUserId = ${mCurrentXUserId}")
                mSPUserDimension!!
            } else {
                debugLog(TAG, "getSP dimension = $dimension, mSPUserDimension is null, mCurrentXUserId = ${mCurrentXUserId}")
                // The store made here is not kept in mSPUserDimension, so the next call queries
                // the user service and opens the file again.
                createSPUserDimension()
            }
        } else {
            debugLog(TAG, "getSP dimension = $dimension, return mSPDeviceDimension")
            return mSPDeviceDimension
        }
    }
}
