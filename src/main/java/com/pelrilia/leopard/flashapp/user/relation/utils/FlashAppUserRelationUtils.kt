/*
 * Stateless helpers that turn relation items and launch bundles into display values or
 * HomePageUserInfo objects, logging each step through one tagged logger. buildHomePageUserInfo
 * reads the current account from FlashAppHomePageUserInfoUtils and UserProfileHelper. The other
 * methods read item.userInfo and fall back to a default avatar or a placeholder name where a field
 * is empty or the status marks the user.
 */
package com.pelrilia.leopard.flashApp.user.relation.utils

import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationInfoItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.Constants

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object FlashAppUserRelationUtils {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppUserRelationUtils")

    /**
     * 用当前帐号的信息构造 HomePageUserInfo
     */
    fun buildHomePageUserInfo(): HomePageUserInfo {
        val userInfo = HomePageUserInfo()
        val userInfoUtils = FlashAppHomePageUserInfoUtils

        // Each field is read again on every call with nothing cached, so the result shows the
        // account as it is at call time.
        userInfo.nickName = userInfoUtils.getMyNickName()
        userInfo.avatar = userInfoUtils.getMyAvatarUrl()
        userInfo.userId = userInfoUtils.getMyUserId()
        userInfo.alipayUserId = userInfoUtils.getMyAlipayUserId()
        userInfo.gender = userInfoUtils.getMyGender()
        userInfo.signature = userInfoUtils.getMySignature()
        userInfo.svipMemberFlag = UserProfileHelper.isSvip()

        return userInfo
    }

    fun getUserAvatarUrl(item: UserRelationInfoItem): String {
        val userAvatarUrl = item.userInfo.avatar
        // An empty avatar is replaced by Constants.getDefaultAvatarUrl(). For example, "" returns
        // the default, while any non-empty string, even a malformed URL, is returned unchanged.
        val avatarUrl = userAvatarUrl.takeIf { it.isNotEmpty() } ?: Constants.getDefaultAvatarUrl()
        logger.debug("getUserAvatarUrl, avatarUrl=$avatarUrl, userInfo=${item.userInfo}")
        return avatarUrl
    }

    fun getUserInfoFromBundle(bundle: Bundle?): HomePageUserInfo? {
        // A null bundle and a missing "userInfo" key both end up as "" and are rejected just below
        // with a warning.
        val jsonUserInfo: String = bundle?.getString("userInfo") ?: ""
        if (jsonUserInfo.isEmpty()) {
            logger.warn("getUserInfoFromBundle, jsonUserInfo is empty")
            return null
        }
        logger.debug("getUserInfoFromBundle, jsonUserInfo=$jsonUserInfo")
        try {
            // Any parse exception is caught below and becomes null, so callers get either null or
            // an object whose alipayUserId is non-empty.
            val userInfo = JSON.parseObject(jsonUserInfo, HomePageUserInfo::class.java)
            // isNullOrEmpty is also true for a null parse result, so a null object is rejected
            // here too.
            return if (userInfo?.alipayUserId.isNullOrEmpty()) {
                logger.warn("getUserInfoFromBundle, invalid userInfo=${userInfo}")
                null
            } else {
                logger.debug("getUserInfoFromBundle, userInfo=${userInfo}")
                userInfo
            }
        } catch (e: Exception) {
            logger.error("getUserInfoFromBundle, error", e)
            return null
        }
    }

    fun getUserNickName(item: UserRelationInfoItem): String {
        // Uses the status rule from isUnregisterUser, so a "C" status shows the fixed placeholder
        // label whatever nickName holds.
        val nickName = if (isUnregisterUser(item)) {
            "已注销用户"
        } else {
            item.userInfo.nickName
        }
        logger.debug("getUserNickName, nickName=$nickName, userInfo=${item.userInfo}")
        return nickName
    }

    fun isAlipayUserIdValid(item: UserRelationInfoItem): Boolean {
        // The validity rules are not applied here; they come entirely from
        // FlashAppHomePageUserInfoUtils.isValidAlipayUserId.
        return FlashAppHomePageUserInfoUtils.isValidAlipayUserId(item.userInfo.alipayUserId)
    }

    fun isUnregisterUser(item: UserRelationInfoItem): Boolean {
        logger.debug("isUnregisterUser, userInfo=${item.userInfo}")
        // Only the exact string "C" returns true; an empty or lowercase status returns false.
        return item.userInfo.status == "C"
    }
}
