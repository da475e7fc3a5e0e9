/*
 * Prepares and sends chat messages for the app wall scene. Before each send it reads the current
 * app's artifact id, version, name and prompt from the scene's AppWallHelperService. It packs them
 * into a JSON creativeOptions string in the message's gRPC params, along with a fixed scene code
 * and app id. It then marks text contents and passes the message to the base service. The nested
 * Builder collects collaborators through chained bind calls, and build wires them into a new
 * instance.
 */
package com.pelrilia.leopard.chat.conversation.service.flashapp

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.service.AppWallHelperService
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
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
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class FlashAppChatConversationService : ChatConversationService() {

    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppChatService")

    override fun getScene(): String {
        return ComponentScene.SCENE_APP_WALL.scene
    }

    /**
     * Each of the four values below is looked up from the service separately, and a missing
     * service or null result becomes an empty string. With no helper registered for the scene,
     * creativeOptions is still
     * {"artifactId":"","artifactVersion":"","artifactName":"","prompt":""}, so all four keys are
     * always present.
     */
    override fun sendMessage(message: Message) {
        logger.info("sendMessage: queryId: ${message.queryId}, text: ${message.textContent}")
        val scene = ComponentScene.SCENE_APP_WALL
        val artifactId =
            ServiceLoader.findService(AppWallHelperService::class, scene.scene)?.getCurrentArtifactId()
                ?: ""
        val artifactVersion =
            ServiceLoader.findService(AppWallHelperService::class, scene.scene)?.getCurrentLatestVersion()
                ?: ""
        val appName =
            ServiceLoader.findService(AppWallHelperService::class, scene.scene)?.getCurrentAppName()
                ?: ""
        val prompt =
            ServiceLoader.findService(AppWallHelperService::class, scene.scene)?.getCurrentPrompt()
                ?: ""
        logger.info("sendMessage: artifactId: $artifactId, artifactVersion: $artifactVersion")
        // The object is flattened with toJSONString before it goes into grpcParams, so the params
        // carry it as a string, not a nested object.
        val creativeOptions = JSONObject().apply {
            put("artifactId", artifactId)
            put("artifactVersion", artifactVersion)
            put("artifactName", appName)
            put("prompt", prompt)
        }
        // These fields are changed on the caller's own message object, and they must be set before
        // super.sendMessage runs so the base send sees them.
        message.sceneCode = "REMIX"
        message.grpcParams.put("appId", "202508200201904661365")
        message.grpcParams.put("creativeOptions", creativeOptions.toJSONString())
        // Only TextContent entries get the from marker; any other content type passes through
        // unchanged.
        for (content in message.contents) {
            if (content is TextContent) {
                content.from = "flashAppDetail"
            }
        }
        super.sendMessage(message)
    }


    override fun needDB(): Boolean {
        return false
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "biz,token",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * Every bind method stores its argument and returns this, so calls can be chained in any
     * order; nothing is checked until build.
     */
    open class Builder {
        private var conversationRepository: ConversationRepository? = null
        private var ctx: Context? = null
        private var dataConvert: KClass<out DataRepository<*>>? = null
        private var luiList: LuiList? = null
        private var viewRender: ChatViewRender? = null
        /**
         * Stays empty unless bindScene is called; this feeds chatScene, which is separate from
         * getScene, and getScene always returns the app wall scene.
         */
        private var scene: String = ""
        /**
         * Computed once when the builder is created, from an empty string; bindChatSyncOption
         * replaces it.
         */
        private var chatSyncOption: SyncOption = ChatSyncOptionFactory.getMainSyncOptionImpl("")

        fun bindChatSyncOption(chatSyncOption: SyncOption): Builder {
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
            this.luiList = lui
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
         * Requires bindLuiListContainer and bindViewRender before this call: either one left null
         * makes the !! below throw NullPointerException. Context, data converter and repository
         * may stay null.
         */
        fun build(): FlashAppChatConversationService {
            val flashAppChatConversationService = FlashAppChatConversationService()
            flashAppChatConversationService.context = ctx
            flashAppChatConversationService.luiListContainer = luiList!!
            flashAppChatConversationService.dataConvert = dataConvert
            flashAppChatConversationService.viewRender = viewRender
            flashAppChatConversationService.conversationRepository = conversationRepository
            // bind runs after context, list, converter, renderer and repository are set, but
            // before chatScene and chatSyncOption, so anything bind reads from the service still
            // sees their defaults.
            flashAppChatConversationService.viewRender!!.bind(
                luiList!!,
                flashAppChatConversationService
            )
            flashAppChatConversationService.chatScene = scene
            flashAppChatConversationService.chatSyncOption = chatSyncOption
            return flashAppChatConversationService
        }
    }
}
