/*
 * Builds a ChatConversationService from a context, a LuiList container, a data-conversion class, a
 * repository, a view renderer, a scene and a sync option, then logs the new instance's hash code.
 * As an object it keeps only a tag-bound logger and the patch redirect. Each call produces a fresh
 * service, and the arguments are bound into it rather than retained by the factory.
 */
package com.pelrilia.leopard.lensdetail.ui.factory

import android.content.Context
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.repository.ConversationRepository
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.service.render.ChatViewRender
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
object LensDetailConversationServiceFactory {
    // Hot-patch redirect, set by the instant-run framework.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Resolved when the object is first initialised, before the init block runs; if the global
     * Logger service is missing or of another type, the cast throws and that initialisation fails.
     */
    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("LensDetailConversationServiceFactory")

    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            PatchProxy.proxy(redirect, "1")?.afterSuper(this)
        }
    }

    fun createChatConversationService(
        ctx: Context,
        luiListContainer: LuiList,
        dataConvert: KClass<out DataRepository<*>>,
        repository: ConversationRepository,
        viewRender: ChatViewRender,
        scene: String,
        chatSyncOption: SyncOption
    ): ConversationService {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Arguments first, then their types, then the return type.
            val args = arrayOf<Any?>(
                ctx, luiListContainer, dataConvert, repository, viewRender, scene, chatSyncOption,
                Context::class.java, LuiList::class.java, KClass::class.java, ConversationRepository::class.java,
                ChatViewRender::class.java, String::class.java, SyncOption::class.java, ConversationService::class.java
            )
            val result = PatchProxy.proxy(args, this, redirect, "2")
            if (result.isSupported) {
                // The patch result is cast without a check, so a patch must return a
                // ConversationService.
                return result.result as ConversationService
            }
        }
        // Each of the seven parameters goes into its own bind call before build, so adding a
        // parameter means adding a bind here and widening the patch argument array above.
        val service = ChatConversationService.Builder().bindContext(ctx)
            .bindLuiListContainer(luiListContainer).bindDataConvert(dataConvert).bindViewRender(viewRender)
            .bindConversationRepository(repository).bindScene(scene).bindChatSyncOption(chatSyncOption).build()
        // The hash code lets later log lines be tied to this particular service instance.
        logger.error("createChatConversationService hashcode: " + service.hashCode())
        return service
    }
}
