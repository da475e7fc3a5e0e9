/*
 * Fills router parameter maps and navigates. Every route goes through navigate, which looks up the
 * global Router, starts from the given context, sets the path, hands over the lambda that fills
 * the params and calls navigation. The build methods fill those maps: putAppInfo writes the app as
 * JSON plus its ids, version, name and source, and the creative, favorite and publish variants add
 * their flags as "true" or "false" strings. Four of the home page methods only forward to
 * turnToFlashAppHomePage.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.base.model.CardItem
import com.pelrilia.leopard.flashApp.fragment.record.creative.model.CreativeAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.favorite.model.FavoriteAppCardItem
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashturn.CardItemFunction
import com.pelrilia.leopard.flashturn.FlashAppInfoHideFunction
import com.pelrilia.leopard.flashturn.FlashAppInfoShowFunction
import com.pelrilia.leopard.flashturn.HomePageUserFunction
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Opens the flash app pages through the router: a user's home page (route "flashAppHomePage",
 * user as JSON under "authorInfo"), the follow/fans page ("flashAppUserRelation", user under
 * "userInfo") and the detail page of one app ("flashAppDetail"). The params are filled by the
 * flashturn builders (HomePageUserFunction, CardItemFunction, FlashAppInfo*Function).
 */
object FlashAppTurn2Helper {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppTurn2Helper")

    /**
     * The Router is looked up again on every navigation rather than kept in a field.
     */
    private fun navigate(context: Context, path: String, params: (MutableMap<String, String>) -> Unit) {
        ServiceLoader.findGlobalService(Router::class).from(context).path(path).params(params).navigation()
    }

    /**
     * JvmOverloads gives Java callers a two-argument form in which from is an empty string.
     */
    @JvmStatic
    @JvmOverloads
    fun turnToFlashAppHomePage(context: Context, userInfo: HomePageUserInfo, from: String = "") {
        logger.info("turnToFlashAppHomePage, alipayUserId=${userInfo.alipayUserId}, from=$from")
        navigate(context, "flashAppHomePage") { HomePageUserFunction(userInfo, from).invoke(it) }
    }

    /**
     * openHomePage, turnToHomePage, turn2HomePage and turnToUserHomePage all forward here with an
     * empty from.
     */
    @JvmStatic
    fun openHomePage(context: Context, userInfo: HomePageUserInfo) = turnToFlashAppHomePage(context, userInfo)

    @JvmStatic
    fun turnToHomePage(context: Context, userInfo: HomePageUserInfo) = turnToFlashAppHomePage(context, userInfo)

    @JvmStatic
    fun turn2HomePage(context: Context, userInfo: HomePageUserInfo) = turnToFlashAppHomePage(context, userInfo)

    @JvmStatic
    fun turnToUserHomePage(context: Context, userInfo: HomePageUserInfo) = turnToFlashAppHomePage(context, userInfo)

    /** The signed-in user's own home page; [params] adds tab and scheme values. */
    @JvmStatic
    fun turnToMyFlashAppHomePage(context: Context, params: (MutableMap<String, String>) -> Unit) {
        // The own user is built afresh from the current account values on each call.
        val me = HomePageUserInfo().apply {
            userId = FlashAppHomePageUserInfoUtils.getMyUserId()
            alipayUserId = FlashAppHomePageUserInfoUtils.getMyAlipayUserId()
            nickName = FlashAppHomePageUserInfoUtils.getMyNickName()
            avatar = FlashAppHomePageUserInfoUtils.getMyAvatarUrl()
            gender = FlashAppHomePageUserInfoUtils.getMyGender()
            signature = FlashAppHomePageUserInfoUtils.getMySignature()
        }
        // HomePageUserFunction fills the map first and the caller's params run after it, so a
        // caller key of the same name replaces the builder's value.
        navigate(context, "flashAppHomePage") {
            HomePageUserFunction(me, "").invoke(it)
            params(it)
        }
    }

    /** The "myFlashApp" target opens the own home page while the flash app entry is on. */
    @JvmStatic
    fun checkIsTurn2MyFlashAppHomePage(target: String, tabId: String, subAction: String): Boolean {
        logger.info("checkIsTurn2MyFlashAppHomePage, target=$target, tabId=$tabId, subAction=$subAction")
        // tabId and subAction are only logged; the answer depends on the target and the config
        // flag alone.
        return target == "myFlashApp" && FlashAppConfigHelper.isEnabledByDefaultOn()
    }

    /** Follow ("follow") or fans ("fans") list of [userInfo], or of the user [userId] when it is null. */
    @JvmStatic
    @JvmOverloads
    fun turnToUserRelationPage(userInfo: HomePageUserInfo?, tabId: String, userId: String? = null) {
        // Without userInfo, a bare user holding only the alipay id is sent, and a null userId
        // becomes an empty id.
        val user = userInfo ?: HomePageUserInfo().apply { alipayUserId = userId ?: "" }
        // Navigation starts from the router's top activity; when there is none, the call does
        // nothing.
        val context: Context = ServiceLoader.findGlobalService(Router::class).getTopActivity() ?: return
        navigate(context, "flashAppUserRelation") {
            it["userInfo"] = JSON.toJSONString(user)
            it["tabId"] = tabId
        }
    }

    /** Opens the detail page of the app behind a record list card. */
    @JvmStatic
    fun openFlashApp(context: Context, cardItem: CardItem, from: FlashAppFrom, scene: String) {
        // Each card type picks its flashturn builder with fixed flags, and the first matching
        // branch wins. Any other card is logged and the method returns before navigating.
        val fill: (MutableMap<String, String>) -> Unit = when (cardItem) {
            is CreativeAppCardItem -> { m -> FlashAppInfoShowFunction(cardItem.appInfo, from.from, false, true, false).invoke(m) }
            is FavoriteAppCardItem -> { m -> FlashAppInfoHideFunction(cardItem.appInfo, from.from, true, false, false).invoke(m) }
            is AppCardItem -> { m -> CardItemFunction(cardItem, from.from, cardItem.cardInfo.appInfo).invoke(m) }
            else -> {
                logger.error("openFlashApp, unsupported card: $cardItem")
                return
            }
        }
        navigate(context, "flashAppDetail") {
            fill(it)
            // The scene is recorded as both scene and originScene of the metadata.
            it["metadata"] = JSON.toJSONString(FlashMetadata(scene = scene, originScene = scene))
        }
    }

    @JvmStatic
    fun buildHomePageParams(userInfo: HomePageUserInfo, source: String, map: MutableMap<String, String>) {
        map["authorInfo"] = JSON.toJSONString(userInfo)
        map["homePageFrom"] = source
    }

    private fun putAppInfo(info: FlashAppInfoVOPB, source: String, map: MutableMap<String, String>) {
        map["flashAppInfo"] = JSON.toJSONString(info)
        // Null ids, version or name become empty strings, so every key is present in the map.
        map["instanceId"] = info.instanceId ?: ""
        map["artifactId"] = info.artifactId ?: ""
        map["artifactVersion"] = info.version ?: ""
        map["artifactName"] = info.appName ?: ""
        map["flashAppFrom"] = source
    }

    /** Detail params of one of my creations: favorite, edit and publish buttons as given. */
    @JvmStatic
    fun buildCreativeParams(
        info: FlashAppInfoVOPB, source: String, showFavorite: Boolean, showEdit: Boolean, showPublish: Boolean,
        map: MutableMap<String, String>
    ) {
        putAppInfo(info, source, map)
        // Flags are written as strings: showEdit true becomes "true".
        map["showFavorite"] = "$showFavorite"
        map["showEdit"] = "$showEdit"
        map["showPublish"] = "$showPublish"
    }

    /** Detail params of a saved app: the menu offers only the save switch ("onlySave") when set. */
    @JvmStatic
    fun buildFavoriteParams(
        info: FlashAppInfoVOPB, source: String, showFavorite: Boolean, onlySave: Boolean, hideShare: Boolean,
        map: MutableMap<String, String>
    ) {
        putAppInfo(info, source, map)
        map["showFavorite"] = "$showFavorite"
        map["onlySave"] = "$onlySave"
        map["hideShare"] = "$hideShare"
    }

    /** Detail params of a published/liked card. */
    @JvmStatic
    fun buildPublishParams(cardItem: CardItem, label: String, appInfo: AppCardItem.AppInfo, map: MutableMap<String, String>) {
        // Only an AppCardItem adds the flashAppInfo JSON. The ids, version, name and source
        // written next come from appInfo and overwrite what putAppInfo wrote, so these keys always
        // match appInfo, and showFavorite is always "true".
        if (cardItem is AppCardItem) putAppInfo(AppCardItem.convertToFlashAppInfo(cardItem), label, map)
        map["instanceId"] = appInfo.instanceId
        map["artifactId"] = appInfo.artifactId
        map["artifactVersion"] = appInfo.version
        map["artifactName"] = appInfo.appName
        map["flashAppFrom"] = label
        map["showFavorite"] = "true"
    }
}
