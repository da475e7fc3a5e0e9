/*
 * Reads and writes the signed-in user's gender, nickname and signature through
 * AccountManagerService, and passes avatar and nickname changes on to the screen controllers that
 * ServiceLoader finds for each scene. The setters and the update methods send the change first,
 * then call queryBaseInfo, and then call FlashAppUserInfoEventHelper.notifyUserInfoUpdated. The
 * getters read the cached profile, turn a null into an empty string, and turn the gender code into
 * a display label.
 */
package com.pelrilia.leopard.person

import android.graphics.Bitmap

import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.flashApp.event.FlashAppUserInfoEventHelper
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.launcher.PlayGroundLauncher
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.person.component.PersonalCenterInfoController
import com.pelrilia.leopard.person.component.PersonalInfoController
import com.pelrilia.leopard.person.component.UserProfileController
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 用户信息管理工具
 */
object UserProfileHelper : UserProfileController {

    /**
     * A single tagged logger serves the whole object, since the object is a process-wide
     * singleton.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("UserProfileHelper")

    /**
     * Maps gender codes to display labels. A code that is absent from this map, or a null one,
     * gets the same label as the empty code.
     */
    private val genderLabels = mapOf(
        "M" to "男",
        "F" to "女",
        "" to "不展示"
    )

    /**
     * 是否是SVIP会员
     */
    fun isSvip(): Boolean {
        // This is true only when the extInfo value is exactly "Y". A missing key gives null, which
        // returns false.
        return AccountManagerService.getUserProfile().extInfo["svipMemberFlag"] == "Y"
    }

    /**
     * 设置性别
     */
    fun setSex(sex: String) {
        logger.info("setSex: $sex")
        // Sends the new gender, then re-queries base info so the profile is fetched again after
        // the change, before listeners are told.
        AccountManagerService.updateGender(sex)
        AccountManagerService.queryBaseInfo()
        FlashAppUserInfoEventHelper.notifyUserInfoUpdated(null)
    }

    /**
     * 获取性别
     */
    fun getSex(): String {
        val sex = AccountManagerService.getUserProfile().gender
        logger.info("getSex: $sex")
        // For example, gender "F" returns "女". Gender "X" or null falls back to "不展示".
        return genderLabels[sex] ?: "不展示"
    }

    /**
     * 获取昵称
     */
    fun getNickname(): String {
        val nickname = AccountManagerService.getUserProfile().nickname ?: ""
        logger.info("getNickname: $nickname")
        return nickname
    }

    /**
     * 设置签名
     */
    fun setIntroduction(introduction: String) {
        logger.info("setIntroduction: $introduction")
        // Follows the same order as setSex: update, re-query, then notify listeners.
        AccountManagerService.updateSignature(introduction)
        AccountManagerService.queryBaseInfo()
        FlashAppUserInfoEventHelper.notifyUserInfoUpdated(null)
    }

    /**
     * 获取签名
     */
    fun getIntroduction(): String {
        val signature = AccountManagerService.getUserProfile().signature ?: ""
        logger.info("getIntroduction: $signature")
        return signature
    }

    override fun updateAvatar(avatarBitmap: Bitmap) {
        // No upload happens here. The bitmap is passed on as given, and base info is re-queried
        // first.
        AccountManagerService.queryBaseInfo()
        // Each findService call may return null when that scene has no controller, and the safe
        // call then skips it.
        ServiceLoader.findService(
            PersonalCenterInfoController::class,
            ComponentScene.SCENE_PERSON_CENTER.scene
        )?.updateHeader(avatarBitmap)
        ServiceLoader.findService(
            PersonalInfoController::class,
            ComponentScene.SCENE_PERSON_INFO.scene
        )?.updateHeader(avatarBitmap)
        ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            ?.updateAvatar(avatarBitmap)
        ServiceLoader.findService(UserProfileController::class, ComponentScene.SCENE_PERSON_CENTER.scene)
            ?.updateAvatar(avatarBitmap)
        FlashAppUserInfoEventHelper.notifyUserInfoUpdated(null)
    }

    /**
     * 先调用接口修改昵称，然后同步更新对应模块数据
     */
    override fun updateNickname(nickname: String) {
        // The order is: change the nickname remotely, re-query, refresh the person-center and
        // person-info screens, then the square service and the playground, and finally notify
        // listeners.
        AccountManagerService.updateNickname(nickname)
        AccountManagerService.queryBaseInfo()
        //个人中心
        ServiceLoader.findService(
            PersonalCenterInfoController::class,
            ComponentScene.SCENE_PERSON_CENTER.scene
        )?.updateNickname(nickname)
        ServiceLoader.findService(
            PersonalInfoController::class, ComponentScene.SCENE_PERSON_INFO.scene
        )?.updateNickname(nickname)
        ServiceLoader.findService(
            UserProfileController::class, ComponentScene.SCENE_PERSON_CENTER.scene
        )
            ?.updateNickname(nickname)
        //广场服务
        ServiceLoader.findService(
            SquareListService::class,
            ComponentScene.SCENE_PLAY_GROUND.scene
        )?.onUserInfoChanged(nickname)
        // Unlike the controllers above, the playground launcher is called directly with no lookup,
        // so it always gets the new nickname.
        PlayGroundLauncher.dispatchUserInfoChanged(nickname)
        FlashAppUserInfoEventHelper.notifyUserInfoUpdated(null)
    }

    override fun updateAvatar(avatarUrl: String?) {
    }
}
