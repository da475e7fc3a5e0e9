/*
 * Keeps per-user values in one private SharedPreferences file by prefixing each key with the user
 * id, and stores objects as fastjson strings. The overloads without userId look up the id through
 * getUserId and stop when it is empty. The userId overloads do the work: get reads through getStr
 * and parses, and set serialises and passes the string to setStr, which writes or deletes the
 * entry. getSp, getUserSp and getDefaultUserSp instead open separate preference files named per
 * user.
 */
package com.alipay.mobile.middle.api.mediafileeditor.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.AlipayApplication
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.ext.security.AuthService
import com.alipay.mobile.middle.fbutils.BundleLogger

/**
 * 用户自定义存储，用户ID隔离
 */
@MpaasClassInfo(
    BundleName = "android-phone-product_mediafileeditor",
    ExportJarName = "unknown",
    Level = "product",
    Product = "拍呗"
)
object UserStorageUtils {
    private val logger = BundleLogger("UserStorageUtils")
    private const val CREATOR_USER_PREFERENCE_FILE = "bee_media_creator_cache_info"

    /**
     * With an empty user id or empty key it returns null and leaves storage untouched.
     */
    operator fun <T> get(key: String, typeRef: TypeReference<T>?): T? {
        val userId = getUserId()
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(key)) {
            logger.d("userId : $userId, key: $key")
            return null
        }
        return get(userId, key, typeRef)
    }

    /**
     * Returns null when the entry is absent or empty, or when parsing into typeRef throws. The
     * exception is only logged at debug level.
     */
    operator fun <T> get(
        userId: String,
        key: String,
        typeRef: TypeReference<T>?
    ): T? {
        logger.d("sp get cache , key = $key")
        try {
            val json = getStr(userId, key, null)
            if (!TextUtils.isEmpty(json)) {
                return JSON.parseObject(json, typeRef)
            }
        } catch (e: Exception) {
            logger.d("sp get cache error , key = $key, e = $e")
        }
        return null
    }

    /**
     * When no user id is found, the write is skipped and only a debug line is logged.
     */
    operator fun set(key: String, value: Any?) {
        val userId = getUserId()
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(key)) {
            logger.d("userId : $userId, key: $key")
            return
        }
        set(userId, key, value)
    }

    fun contains(userId: String, key: String): Boolean {
        return getSharedPreferences().contains(getKey(userId, key))
    }

    /**
     * A null value becomes an empty string, which setStr turns into a removal, so a later get
     * returns null.
     */
    operator fun set(
        userId: String,
        key: String,
        value: Any?
    ) {
        try {
            logger.d("sp set cache , key = $key")
            if (null == value) {
                setStr(userId, key, "")
                return
            }
            setStr(userId, key, JSON.toJSONString(value))
        } catch (e: Exception) {
            logger.d("sp set cache error , key = $key, value = $value, e = $e")
        }
    }

    /**
     * With no user id it returns defValue without reading the file.
     */
    fun getStr(key: String, defValue: String?): String? {
        val userId: String = getUserId()
        if (TextUtils.isEmpty(userId)) {
            logger.d("setStr userId is null")
            return defValue
        }
        return getSharedPreferences().getString(getKey(userId, key), defValue)
    }

    fun getStr(userId: String, key: String, defValue: String?): String? {
        return getSharedPreferences().getString(getKey(userId, key), defValue)
    }

    fun setStr(key: String, value: String?) {
        val userId = getUserId()
        if (TextUtils.isEmpty(userId)) {
            logger.d("setStr userId is null")
            return
        }
        setStr(userId, key, value)
    }

    /**
     * An empty or null value removes the entry instead of storing it. Both paths use apply(),
     * which updates memory at once and writes to disk later.
     */
    fun setStr(userId: String, key: String, value: String?) {
        if (TextUtils.isEmpty(value)) {
            getSharedPreferences()
                .edit()
                .remove(getKey(userId, key))
                .apply()
            return
        }
        getSharedPreferences()
            .edit()
            .putString(getKey(userId, key), value)
            .apply()
    }

    /**
     * For example, userId "42" and key "draft" give "42_bee_creator_draft". Every read, write and
     * contains check must build keys this way to reach the same entry.
     */
    fun getKey(userId: String?, key: String?): String {
        return "${userId}_bee_creator_$key"
    }

    fun getSharedPreferences(): SharedPreferences {
        val preferences = AlipayApplication.getInstance().applicationContext
            .getSharedPreferences(CREATOR_USER_PREFERENCE_FILE, Context.MODE_PRIVATE)
        return preferences
    }

    fun getSp(name: String?): SharedPreferences? {
        return AlipayApplication.getInstance().applicationContext
            .getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Opens a file named after the user, separate from the bee_media_creator_cache_info file that
     * get and set use.
     */
    fun getUserSp(userId: String?): SharedPreferences? {
        return getSp("bee_media_creator_cache_kv_$userId")
    }

    fun getDefaultUserSp(): SharedPreferences? {
        return getUserSp(getUserId())
    }

    /**
     * Starts from an empty string, so an unavailable service, missing user info or an exception
     * all yield "", which callers treat as no user.
     */
    fun getUserId(): String {
        var userId = ""
        try {
            val authService = ToolUtils.getService(AuthService::class.java)
            if (authService != null && authService.userInfo != null) {
                userId = authService.userInfo.userId
                logger.d("getUserId userId=$userId")
            }
        } catch (e: Exception) {
            logger.e("getPublicId has a exception: " + e.message)
        }
        return userId
    }
}
