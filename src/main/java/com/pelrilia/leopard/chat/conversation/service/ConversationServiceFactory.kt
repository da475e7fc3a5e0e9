/*
 * Builds the two conversation service variants from the same inputs: context, list container,
 * data-convert class, scene and sync option. Both use a fresh GRPCChatViewRender per call. They
 * differ in the concrete service class and the conversation repository they bind, and each logs
 * the new instance's hash code so separate sessions can be told apart in logs.
 */
package com.pelrilia.leopard.chat.conversation.service

import android.content.Context

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.repository.BaseGRPCConversationRepository
import com.pelrilia.leopard.chat.conversation.repository.MainChatGRPCConversationRepository
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.conversation.service.main.MainChatConversationService
import com.pelrilia.leopard.chat.conversation.service.render.GRPCChatViewRender
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ConversationServiceFactory {
    fun createChatConversationService(ctx: Context, luiListContainer: LuiList, dataConvert: KClass<out DataRepository<*>>, scene: String, chatSyncOption: SyncOption): ConversationService {
        // BaseGRPCConversationRepository is passed by name rather than constructed, so the same
        // instance goes to every service built here.
        val chatSession: ChatConversationService = ChatConversationService.Builder().bindContext(ctx).bindLuiListContainer(luiListContainer).bindDataConvert(dataConvert).bindViewRender(GRPCChatViewRender()).bindConversationRepository(BaseGRPCConversationRepository).bindScene(scene).bindChatSyncOption(chatSyncOption).build()
        logger.error("createChatConversationService hashcode: " + chatSession.hashCode())
        return chatSession
    }

    fun createMainChatConversationService(ctx: Context, luiListContainer: LuiList, dataConvert: KClass<out DataRepository<*>>, scene: String, chatSyncOption: SyncOption): ConversationService {
        // Same chain as above, but with MainChatConversationService and
        // MainChatGRPCConversationRepository, which is likewise one shared instance.
        val chatSession: MainChatConversationService = MainChatConversationService.Builder().bindContext(ctx).bindLuiListContainer(luiListContainer).bindDataConvert(dataConvert).bindViewRender(GRPCChatViewRender()).bindConversationRepository(MainChatGRPCConversationRepository).bindScene(scene).bindChatSyncOption(chatSyncOption).build()
        logger.error("createMainChatConversationService hashcode: " + chatSession.hashCode())
        return chatSession
    }


    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ConversationServiceFactory")
}
