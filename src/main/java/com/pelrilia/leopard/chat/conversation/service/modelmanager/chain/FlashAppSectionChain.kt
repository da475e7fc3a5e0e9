/*
 * When a reply finishes, sets metadata and author details on the flash-app HTML item of the
 * matching section in the main chat list. It skips loading and user sections and unfinished
 * results. It then gets the main-chat Messenger through ServiceLoader, finds the LuiList section
 * whose id equals the result's queryId, and takes that section's first HtmlItem. Only flash-app
 * items whose "modelId" flash ext info equals "STATIC_FLASH_APP" are changed: they get home
 * metadata and an OriginAuthor built from the signed-in user's profile. It keeps no state between
 * calls.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager.chain

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.chat.lui.api.items

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FlashAppSectionChain : SectionChain {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppSectionChain")

    override fun process(data: ChatResult, section: MiddleSection, luiList: LuiList?) {
        if (section.isLoadingSection() || section.isUserSection()) {
            logger.debug("section type loading or user, skip")
            return
        }

        // Work happens only for a result marked finished, so partial results never rebuild
        // metadata.
        if (!data.finished) {
            return
        }

        // 从主会话的Messenger中获取LuiList
        val messenger = ServiceLoader.findService(
            Messenger::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )
        // The Messenger may not be registered for the main chat scene, or may have no list; in
        // either case nothing is changed.
        val mainLuiList = messenger?.luiList
        if (mainLuiList == null) {
            return
        }
        val queryId = data.queryId
        // The item updated is not taken from the section passed in but looked up by queryId in the
        // main list; if no section has that id, processing ends.
        val luiSection = mainLuiList.getSectionById(queryId) ?: return
        // Only the first HtmlItem is considered, and any later HtmlItems are left untouched.
        val htmlItem = luiSection.items.firstOrNull {
            it is HtmlItem
        } ?: return

        val isFlashApp = htmlItem is HtmlItem && htmlItem.isFlashApp
        val isCustomFlashApp = htmlItem is HtmlItem && htmlItem.isCustomFlashApp

        if (!isFlashApp) {
            logger.debug("flash app, skip")
            return
        }

        // TextUtils.equals returns false for a null value against the literal, so a missing
        // modelId skips the whole block.
        if (TextUtils.equals(
                ExtInfoHelper.findFlashAppExtInfo(
                    htmlItem,
                    "modelId"
                ), "STATIC_FLASH_APP"
            )
        ) {
            logger.info("grpc, STATIC_FLASH_APP make metadata, isCustomFlashApp: $isCustomFlashApp")
            // Custom flash apps get createHomeData and others get createHomeFRData; in both cases
            // any existing metadata is replaced.
            htmlItem.metadata = if (isCustomFlashApp) {
                FlashMetadataHelper.createHomeData()
            } else {
                FlashMetadataHelper.createHomeFRData()
            }

            // get user info
            val accountService = AccountManagerService.getUserProfile()
            val origin = OriginAuthor()
            // Each of these five profile fields falls back to an empty string when null, so the
            // author never holds null for them.
            origin.userId = accountService.userId ?: ""
            origin.alipayUserId = accountService.alipayUserId ?: ""
            origin.nickName = accountService.nickname ?: ""
            origin.avatar = accountService.avatar ?: ""
            origin.gender = accountService.gender ?: ""

            val svipMemberFlag = FlashAppConvert.convertSelfVipFlag()
            val mapStringEntity = MapStringEntity("svipMemberFlag", svipMemberFlag)
            val signatureMapStringEntity = MapStringEntity("signature", UserProfileHelper.getIntroduction())
            // The svip flag and the profile introduction are stored as key/value entries under
            // "svipMemberFlag" and "signature".
            origin.extInfo.entries.add(mapStringEntity)
            origin.extInfo.entries.add(signatureMapStringEntity)
            // Assigned only after every field and entry is filled in, so the item receives a fully
            // built author.
            htmlItem.originAuthor = origin
        }
    }

    override fun abortMessage() {
    }

    override fun sendMessage() {
    }
}
