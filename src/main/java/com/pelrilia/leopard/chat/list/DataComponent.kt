/*
 * Implements IDataComponent on top of the ListComponent passed in. It pushes a sync JS API payload
 * into a flash-app HTML item and interrupts the data stream of a query. Both methods take a
 * queryId and return early, logging only, when it is empty or when the target they need is absent.
 * Callers therefore get no error signal. bindData does nothing, and defineServices registers the
 * class under IDataComponent alone.
 */
package com.pelrilia.leopard.chat.list

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.DataInterruptible
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.list.service.IDataComponent
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.framwork.BaseComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.conversation.service.dataRepository

/**
 * 用来处理 和数据及服务 相关的接口和方法 ，例如 ：中断 grpc 的数据流，添加invokeSyncJsApi 等
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class DataComponent(private val listComponent: ListComponent) : BaseComponent(), IDataComponent {

    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("DataComponent")

    override fun <DATA : Any?> bindData(data: DATA) {
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(
            IDataComponent::class,
        )
    }

    override fun tryInterruptBySync(queryId: String, data: String) {
        logger.info("tryInterruptBySync, queryId: $queryId")
        if (TextUtils.isEmpty(queryId)) {
            logger.info("tryInterruptBySync, queryId is empty")
            return
        }
        // The query id is used as the section id in the list container; no section means nothing
        // is shown for that query.
        val section = listComponent.listContainer.getSectionById(queryId)
        if (section == null) {
            logger.info("tryInterruptBySync, section is null")
            return
        }
        // Only the first HtmlItem in the section is considered; any later HtmlItems are never
        // changed.
        val item = section.items.firstOrNull { it is HtmlItem }
        if (item == null) {
            logger.info("tryInterruptBySync, htmlItem is null")
            return
        }
        val htmlItem = item as HtmlItem
        if (!htmlItem.isFlashApp) {
            logger.info("tryInterruptBySync, htmlItem is not flash app")
            return
        }
        htmlItem.apiInvokeSyncJSONObject = data

        // Setting the field alone changes only the object; updateItem hands the changed item back
        // to the section so the change can reach the list.
        section.updateItem(item)
    }

    override fun tryInterruptGrpc(queryId: String) {
        logger.info("tryInterruptGrpc, queryId: $queryId")
        if (TextUtils.isEmpty(queryId)) {
            logger.info("tryInterruptGrpc, queryId is empty")
            return
        }
        val dataRepository = listComponent.chatService.dataRepository
        // Interruption works only when the repository implements DataInterruptible; otherwise the
        // call is a logged no-op.
        if (dataRepository is DataInterruptible) {
            dataRepository.interrupt(queryId)
        } else {
            logger.info("tryInterruptGrpc, dataRepository is not DataInterruptible")
        }
    }
}
