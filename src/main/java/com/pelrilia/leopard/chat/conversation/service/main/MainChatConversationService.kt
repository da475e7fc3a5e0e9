/*
 * Defines the main-chat conversation service and a builder that assembles it. The service reports
 * a fixed main-chat scene and logs each outgoing message before handing it to the base class. The
 * Builder collects collaborators through chained bind calls that each return the same builder.
 * build() then copies them onto a new service and binds the view render to the list container and
 * that service. bindLuiListContainer and bindViewRender must be called before build().
 */
package com.pelrilia.leopard.chat.conversation.service.main

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.repository.ConversationRepository
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService
import com.pelrilia.leopard.chat.conversation.service.ChatSyncOptionFactory
import com.pelrilia.leopard.chat.conversation.service.render.ChatViewRender
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class MainChatConversationService : ChatConversationService() {
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("MainAppChatService")

    /**
     * Returns the constant main-chat scene no matter what bindScene stored into chatScene.
     */
    override fun getScene(): String {
        return ComponentScene.SCENE_MAIN_CHAT.scene
    }

    override fun sendMessage(message: Message) {
        // Logs the query id and text, then delegates so the base class still performs the send.
        logger.info("sendMessage: queryId: ${message.queryId}, text: ${message.textContent}")
        super.sendMessage(message)
    }

    open class Builder {

        private var ctx: Context? = null
        private var luiList: LuiList? = null
        private var dataConvert: KClass<out DataRepository<*>>? = null
        private var viewRender: ChatViewRender? = null
        private var conversationRepository: ConversationRepository? = null
        /**
         * These defaults apply when the matching bind call is skipped: an empty scene, and a main
         * sync option created with an empty argument.
         */
        private var scene: String = ""
        private var chatSyncOption: SyncOption = ChatSyncOptionFactory.getMainSyncOptionImpl("")

        fun bindChatSyncOption(chatSyncOption: com.pelrilia.leopard.chat.conversation.sync.SyncOption): Builder {
            this.chatSyncOption = chatSyncOption
            return this
        }

        fun bindContext(ctx: Context): Builder {
            this.ctx = ctx
            return this
        }

        fun bindConversationRepository(conversationRepository: ConversationRepository): Builder {
            this.conversationRepository = conversationRepository
            return this
        }

        fun bindDataConvert(dataConvert: KClass<out DataRepository<*>>): Builder {
            this.dataConvert = dataConvert
            return this
        }

        fun bindLuiListContainer(lui: LuiList): Builder {
            luiList = lui
            return this
        }

        fun bindScene(scene: String): Builder {
            this.scene = scene
            return this
        }

        fun bindViewRender(viewRender: ChatViewRender): Builder {
            this.viewRender = viewRender
            return this
        }

        /**
         * The !! operators throw a NullPointerException if the LUI list or the view render was
         * never bound; ctx, dataConvert and conversationRepository may stay null.
         */
        fun build(): MainChatConversationService {
            val chatService = MainChatConversationService()
            chatService.context = ctx
            chatService.luiListContainer = luiList!!
            chatService.dataConvert = dataConvert

            chatService.viewRender = viewRender
            chatService.conversationRepository = conversationRepository
            // Runs after viewRender, dataConvert and conversationRepository are set on the
            // service, but before chatScene and chatSyncOption are assigned.
            chatService.viewRender!!.bind(luiList!!, chatService)

            chatService.chatScene = scene
            chatService.chatSyncOption = chatSyncOption
            return chatService
        }
    }
}
