/*
 * Turns homepage arguments, card authors and the logged-in account's profile into display-ready
 * user data: ids, nickname, signature, avatar and whether a user counts as deregistered. Homepage
 * data arrives as JSON in a Bundle and is parsed into HomePageUserInfo. The "my" getters read
 * AccountManagerService afresh on every call, and there is no cached state. Empty fields are
 * replaced with the default signature, the default avatar from Constants or a fixed label. The
 * author getters fall back to the logged-in profile only when isMyself matches the author's
 * alipayUserId.
 */
package com.pelrilia.leopard.flashApp.homepage.utils

import android.os.Bundle
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.account.model.UserProfile
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.Constants

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FlashAppHomePageUserInfoUtils {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppHomePageUserInfoUtils")

    /**
     * A non-null result always has a non-empty alipayUserId. A null Bundle, a missing or empty
     * "authorInfo", a null parse result, an empty id and any parse exception all return null.
     */
    fun getUserInfoFromBundle(arguments: Bundle?): HomePageUserInfo? {
        val jsonUserInfo = arguments?.getString("authorInfo") ?: ""
        if (jsonUserInfo.isEmpty()) {
            logger.warn("getUserInfoFromBundle, jsonUserInfo is empty")
            return null
        }

        logger.debug("getUserInfoFromBundle, jsonUserInfo=$jsonUserInfo")
        try {
            val userInfo = JSON.parseObject(jsonUserInfo, HomePageUserInfo::class.java)
            // A null parse result and an empty alipayUserId are both rejected here, so callers
            // need not check the id again.
            if (null == userInfo || userInfo.alipayUserId.isEmpty()) {
                logger.warn("getUserInfoFromBundle, invalid userInfo=$userInfo")
                return null
            } else {
                logger.debug("getUserInfoFromBundle, userInfo=$userInfo")
                return userInfo
            }
        } catch (ex: Exception) {
            logger.error("getUserInfoFromBundle, error", ex)
            return null
        }
    }

    /** A user info without an alipayUserId (guest, or no page data) names nobody. */
    fun isInvalidUserInfo(userInfo: HomePageUserInfo): Boolean = userInfo.alipayUserId.isEmpty()

    /**
     * Gives false for both null and "", and true for any other string, including a blank one such
     * as " ".
     */
    fun isValidAlipayUserId(alipayUserId: String?): Boolean = !alipayUserId.isNullOrEmpty()

    /**
     * Never returns null: a null Bundle or a missing key gives "".
     */
    fun getHomePageFromByBundle(arguments: Bundle?): String {
        val homePageFrom = arguments?.getString("homePageFrom") ?: ""

        logger.debug("getHomePageFromByBundle, homePageFrom=$homePageFrom")
        return homePageFrom
    }

    fun getDefaultSignature(): String {
        return "这个家伙很神秘，没有自我介绍"
    }

    fun getMyAlipayUserId(): String {
        val myAlipayUserId = AccountManagerService.getAlipayUserId()
        logger.debug("getMyAlipayUserId, myAlipayUserId=$myAlipayUserId")
        return myAlipayUserId
    }

    fun getMyUserId(): String {
        val myUserId = AccountManagerService.getUserId()
        logger.debug("getMyUserId, myUserId=$myUserId")
        return myUserId
    }

    /**
     * The regex is anchored, so it matches only the fixed prefix followed by exactly six ASCII
     * letters or digits. A name with that prefix and seven trailing characters is returned
     * unchanged.
     */
    fun getMyNickName(): String {
        val nickName = AccountManagerService.getUserProfile().nickname ?: ""
        logger.debug("getMyNickName, nickName=$nickName")
        // Auto-generated default nicknames are treated as not set
        return if (nickName.isEmpty() || Regex("^灵光[a-zA-Z0-9]{6}\$").matches(nickName)) {
            "设置昵称"
        } else {
            nickName
        }
    }

    /**
     * A null or empty profile signature becomes getDefaultSignature(), so the result is never
     * empty.
     */
    fun getMySignature(): String {
        var signature = AccountManagerService.getUserProfile().signature ?: ""
        if (signature.isEmpty()) {
            logger.warn("getMySignature, signature is empty")
            signature = getDefaultSignature()
        }

        logger.debug("getMySignature, signature=$signature")
        return signature
    }

    fun getMyGender(): String {
        val gender = AccountManagerService.getUserProfile().gender ?: ""
        logger.debug("getMyGender, gender=$gender")
        return gender
    }

    fun getMyAvatarUrl(): String {
        var avatarUrl = AccountManagerService.getUserProfile().avatar ?: ""
        if (avatarUrl.isEmpty()) {
            logger.warn("getMyAvatarUrl, avatarUrl is empty")
            avatarUrl = Constants.getDefaultAvatarUrl()
        }

        logger.debug("getMyAvatarUrl, avatarUrl=$avatarUrl")
        return avatarUrl
    }

    /**
     * The deregistered label overrides even a non-empty nickname. An empty nickName of a
     * registered user comes back empty, with no placeholder as in getMyNickName.
     */
    fun getUserNickName(userInfo: HomePageUserInfo): String {
        var nickName = userInfo.nickName
        if (isUnregisterUser(userInfo)) {
            nickName = "已注销用户"
        }
        logger.debug("getUserNickName, nickName=$nickName, userInfo=$userInfo")
        return nickName
    }

    fun getUserSignature(userInfo: HomePageUserInfo): String {
        var signature = userInfo.signature
        if (signature.isEmpty()) {
            signature = getDefaultSignature()
        }
        logger.debug("getUserSignature, signature=$signature, userInfo=$userInfo")
        return signature
    }

    fun getUserAvatarUrl(userInfo: HomePageUserInfo): String {
        var avatarUrl = userInfo.avatar
        if (avatarUrl.isEmpty()) {
            avatarUrl = Constants.getDefaultAvatarUrl()
        }
        logger.debug("getUserAvatarUrl, avatarUrl=$avatarUrl, userInfo=$userInfo")
        return avatarUrl
    }

    /**
     * An empty id returns false before the account is queried, so an empty login id can never
     * match an empty homepage id.
     */
    fun isMyself(homePageUserId: String): Boolean {
        if (homePageUserId.isEmpty()) {
            logger.error("isMyself, alipayUserId is empty")
            return false
        }

        val myAlipayUserId = AccountManagerService.getAlipayUserId()
        val result: Boolean = myAlipayUserId == homePageUserId
        logger.debug("isMyself, result=$result, myAlipayUserId=$myAlipayUserId, alipayUserId=$homePageUserId")
        return result
    }

    /**
     * Same comparison as the String overload, but the login id is fetched before the empty check.
     */
    fun isMyself(homePageUserInfo: HomePageUserInfo): Boolean {
        val myAlipayUserId = AccountManagerService.getAlipayUserId()
        val homePageUserId: String = homePageUserInfo.alipayUserId
        if (homePageUserId.isEmpty()) {
            logger.error("isMyself, homePageUserId is empty, homePageUserInfo=$homePageUserInfo")
            return false
        }

        val result: Boolean = myAlipayUserId == homePageUserId
        logger.debug("isMyself, result=$result, myAlipayUserId=$myAlipayUserId, homePageUserInfo=$homePageUserInfo")
        return result
    }

    /**
     * A non-empty unregisterStatus decides on its own: only "C" gives true, and any other value
     * such as "A" gives false without the id check. An empty status falls back to
     * isUnregisterUserById.
     */
    fun isUnregisterUser(userInfo: HomePageUserInfo): Boolean {
        if (userInfo.unregisterStatus.isNotEmpty()) {
            logger.debug("isUnregisterUser, check by unregisterStatus=${userInfo.unregisterStatus}")
            return userInfo.unregisterStatus == "C"
        }

        return isUnregisterUserById(userInfo.alipayUserId, userInfo.userId)
    }

    /**
     * Uses only the id check, because the card's author carries no status field here.
     */
    fun isUnregisterAuthor(cardItem: AppCardItem): Boolean {
        return isUnregisterUserById(cardItem.cardInfo.appInfo.originAuthor.alipayUserId, cardItem.cardInfo.appInfo.originAuthor.userId)
    }

    /**
     * True only when someone is logged in, the id differs from the login id and userId is empty.
     * Example: login "A", alipayUserId "B", userId "" gives true. With userId "u1" it gives false,
     * and with login "" it gives false.
     */
    fun isUnregisterUserById(alipayUserId: String, userId: String): Boolean {
        val loginAlipayUserId = AccountManagerService.getAlipayUserId()
        val result: Boolean = loginAlipayUserId.isNotEmpty() && loginAlipayUserId != alipayUserId && userId.isEmpty()
        logger.debug("isUnregisterUser, result=$result, loginAlipayUserId=$loginAlipayUserId, alipayUserId$alipayUserId, userId=$userId")
        return result
    }

    /**
     * Checks run in a fixed order: the card's own nickname, then the deregistered label, then ""
     * for other users. Only for the logged-in user does it use the profile nickname and then the
     * masked mobile number. A deregistered author with a nickname still shows that nickname.
     */
    fun getAuthorName(cardItem: AppCardItem): String {
        if (cardItem.cardInfo.appInfo.originAuthor.nickName.isNotEmpty()) {
            return cardItem.cardInfo.appInfo.originAuthor.nickName
        }
        if (isUnregisterAuthor(cardItem)) {
            logger.warn("getAuthorName, is unregister user")
            return "已注销用户"
        }
        if (!isMyself(cardItem.cardInfo.appInfo.originAuthor.alipayUserId)) {
            logger.warn("getAuthorName, is not myself")
            return ""
        }

        val nickName = AccountManagerService.getUserProfile().nickname
        if (nickName.isNullOrEmpty()) {
            var mobile = AccountManagerService.getUserProfile().mobile
            if (mobile.isNullOrEmpty()) {
                return ""
            }

            // Mask the middle digits of the mobile number
            if (mobile.length >= 11) {
                val mobilePrefix = mobile.substring(0, 3)
                val mobileSuffix = mobile.substring(7)
                mobile = "$mobilePrefix****$mobileSuffix"
            }
            return mobile
        }

        return nickName
    }

    /**
     * The card avatar wins when set. Other users get the default avatar, and the logged-in user
     * gets the profile avatar when it is non-empty, otherwise the default.
     */
    fun getAuthorAvatarUrl(cardItem: AppCardItem): String {
        if (cardItem.cardInfo.appInfo.originAuthor.avatar.isNotEmpty()) {
            return cardItem.cardInfo.appInfo.originAuthor.avatar
        }
        var url: String? = Constants.getDefaultAvatarUrl()
        if (!isMyself(cardItem.cardInfo.appInfo.originAuthor.alipayUserId)) {
            logger.warn("getAuthorAvatarUrl, is not myself")
            return url!!
        }
        if (!TextUtils.isEmpty(AccountManagerService.getUserProfile().avatar)) {
            url = AccountManagerService.getUserProfile().avatar
        }
        return url!!
    }

    /**
     * Same fallback as getMyAvatarUrl, but applied to a profile passed in rather than fetched from
     * the account service.
     */
    fun getAvatarUrlFromUserProfile(userProfile: UserProfile): String {
        var avatarUrl: String = userProfile.avatar ?: ""
        if (avatarUrl.isEmpty()) {
            logger.warn("getAvatarUrlFromUserProfile, avatarUrl is empty")
            avatarUrl = Constants.getDefaultAvatarUrl()
        }

        logger.debug("getAvatarUrlFromUserProfile, avatarUrl=$avatarUrl")
        return avatarUrl
    }
}
