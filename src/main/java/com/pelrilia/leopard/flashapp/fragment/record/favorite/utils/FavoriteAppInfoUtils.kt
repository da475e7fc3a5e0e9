/*
 * Decides how a saved app's author is shown by comparing the author record on a FlashAppInfoVOPB
 * with the account logged in through AccountManagerService. isMyself and isUnregisterUser classify
 * the author. getAuthorName and getAuthorAvatarUrl call both and return the first usable value
 * from a fixed fallback order. Every call re-reads the login id, so results follow whichever
 * account is logged in at that moment.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite.utils

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.Constants

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FavoriteAppInfoUtils {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoriteAppInfoHelper")

    /**
     * 作者是否是自己
     */
    fun isMyself(appInfo: FlashAppInfoVOPB): Boolean {

        val loginAlipayUserId = AccountManagerService.getAlipayUserId()
        val originAuthor = appInfo.originAuthor
        val originAuthorAlipayUserId: String = originAuthor?.alipayUserId ?: ""

        // An empty login id means there is nobody to compare with, so the result is false. Without
        // this guard, an author with no account id, mapped to "" above, would match an empty
        // login.
        val isMyself = if (loginAlipayUserId.isNotEmpty()) {
            loginAlipayUserId == originAuthorAlipayUserId
        } else {
            false
        }
        logger.debug("isMyself, result=$isMyself, loginAlipayUserId=${loginAlipayUserId}, appName=${appInfo.appName}, originAuthor=${originAuthor}")
        return isMyself
    }

    /**
     * 是否是已注销的用户
     */
    fun isUnregisterUser(appInfo: FlashAppInfoVOPB): Boolean {

        val loginAlipayUserId = AccountManagerService.getAlipayUserId()
        val originAuthor = appInfo.originAuthor
        val originAuthorAlipayUserId: String = originAuthor?.alipayUserId ?: ""
        val originAuthorUserId: CharSequence = originAuthor?.userId  ?: ""

        // True only when an author exists, someone is logged in, the author's account id differs
        // from the login id and the author's userId is empty. Example: login "A", author account
        // "B", userId "" gives true, while userId "x" gives false. Because the ids must differ,
        // this is never true when isMyself is.
        val isUnregisterUser = if (originAuthor != null && loginAlipayUserId.isNotEmpty()) {
            (loginAlipayUserId != originAuthorAlipayUserId) && originAuthorUserId.isEmpty()
        } else {
            false
        }
        logger.debug("isUnregisterUser, result=$isUnregisterUser, loginAlipayUserId=${loginAlipayUserId}, appName=${appInfo.appName}, originAuthor=${originAuthor}")
        return isUnregisterUser
    }

    /**
     * 是否是已注销的用户
     */
    fun isUnregisterOriginAuthor(originAuthor: OriginAuthor): Boolean {
        // Same rule as isUnregisterUser but on a bare OriginAuthor, so there is no null-author
        // case, and it logs at info level.
        val loginAlipayUserId = AccountManagerService.getAlipayUserId()
        val originAuthorAlipayUserId: String = originAuthor.alipayUserId ?: ""
        val originAuthorUserId: CharSequence = originAuthor.userId  ?: ""

        val isUnregisterUser = if (loginAlipayUserId.isNotEmpty()) {
            (loginAlipayUserId != originAuthorAlipayUserId) && originAuthorUserId.isEmpty()
        } else {
            false
        }
        logger.info("isUnregisterUser, result=$isUnregisterUser, loginAlipayUserId=${loginAlipayUserId}, originAuthor=${originAuthor}")
        return isUnregisterUser
    }


    /**
     * 获取作者名称的显示
     * @param showAsMyself 是否将作者是自己显示为“我”
     */
    fun getAuthorName(appInfo: FlashAppInfoVOPB, showAsMyself: Boolean = true): String {

        val myselfAlipayId  = AccountManagerService.getAlipayUserId()
        val originAuthor = appInfo.originAuthor
        val isMyself = isMyself(appInfo)
        logger.debug("getAuthorName, showAsMyself=$showAsMyself, isMyself=$isMyself, loginAlipayUserId=${myselfAlipayId}, appName=${appInfo.appName}, originAuthor=${originAuthor}, appInfo.author=${appInfo.author}")

        // With showAsMyself false, the user's own apps skip "我" (me) and fall through to the name
        // fallbacks below.
        if (showAsMyself && isMyself) {
            return "我"
        }

        // 如果是已注销的用户
        if (isUnregisterUser(appInfo)) {
            return "已注销用户"
        }

        // 优先显示originAuthor中的昵称
        if (originAuthor?.nickName?.isNullOrEmpty() == false) {
            return originAuthor.nickName
        }

        // 其次显示appInfo中的author
        if (appInfo.author.isNullOrEmpty().not()) {
            return appInfo.author
        }

        // 再取当前登录用户资料中的昵称
        val nickname = AccountManagerService.getUserProfile().nickname
        // The profile nickname and phone belong to the logged-in user, so they are used only when
        // that user is the author.
        if (isMyself && !nickname.isNullOrEmpty()) {
            return nickname
        }

        // 最后显示手机号，中间四位替换为****
        val phone = AccountManagerService.getUserProfile().mobile
        // Values of 11 or more characters keep the first three and everything from index 7, so
        // "12345678901" becomes "123****8901". Shorter values are returned as is, and with nothing
        // usable the name is "".
        if (isMyself && !phone.isNullOrEmpty()) {
            return if (phone.length >= 11) {
                "${phone.substring(0, 3)}****${phone.substring(7)}"
            } else {
                phone
            }
        }
        return ""
    }

    fun getAuthorAvatarUrl(appInfo: FlashAppInfoVOPB): String {
        val originAuthor = appInfo.originAuthor
        val isMyself = isMyself(appInfo)
        val isUnregisterUser = isUnregisterUser(appInfo)
        
        val myselfAvatarUrl = AccountManagerService.getUserProfile().avatar
        logger.debug("getAuthorAvatarUrl, isMyself=$isMyself, myselfAvatarUrl=$myselfAvatarUrl, appName=${appInfo.appName}, originAuthor=${originAuthor}")
        // The current user's profile avatar wins for their own apps. Otherwise the author record's
        // avatar is used, then the default from Constants.
        if (isMyself && isUnregisterUser.not() && !myselfAvatarUrl.isNullOrEmpty()) { // 如果是自己发布的,直接取当前用户头像
            return myselfAvatarUrl
        } else if (originAuthor?.avatar.isNullOrEmpty().not()) { // 取originAuthor中头像
            // Reached only when the author's avatar is non-empty, which implies originAuthor is
            // non-null.
            return originAuthor!!.avatar
        }
        // 都获取不到，取默认头像
        return Constants.getDefaultAvatarUrl()
    }

}
