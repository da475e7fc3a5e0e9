/*
 * Holds back the footer item of a streamed reply while tokens arrive and puts it back after the
 * last token. On a new query id it records the first footer in the section. Each unfinished token
 * of that query then removes the footer from the list, and the record is taken at that point if
 * none was held. On the finished token it adds the held footer back, stamped with the trace id,
 * unless the section already has one. A single image or video result simply removes the footer.
 * sendMessage and abortMessage drop the held footer.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager.chain

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api", Level = "product", Product = "默认业务")
class FooterSectionChain: SectionChain {

  /**
   * The footer held outside the section between tokens; public, so it can also be read or replaced
   * from outside.
   */
  var footerItem: FooterListItem? = null

  private var queryId: String? = null
  private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FooterSectionChain")

  override fun process(data: ChatResult, section: MiddleSection, luiList: LuiList?) {
    // A result made of exactly one image or video item removes the first footer in the section and
    // leaves footerItem and queryId unchanged.
    if(data.chatList.size == 1 && (data.chatList[0].type == "image" || data.chatList[0].type == "video")) {
      // 如果是图片或者视频，footer直接删除
      val iterator = section.items.iterator()
      while (iterator.hasNext()) {
        if(iterator.next() is FooterListItem) {
          logger.info("${hashCode()}: now is image or video item in grpc remove footer or resultCode 923")
          iterator.remove()
          return
        }
      }
    } else if(data.queryId != queryId) {
      queryId = data.queryId
      footerItem = null
      section.items.forEach { item ->
        if(item is FooterListItem) {
          logger.info("${hashCode()}: find footer item: ${item.hashCode()}")
          footerItem = item.apply {
            query = section.currentQuery
          }
          return
        }
      }
    } else {
      // 最后一个token之前的处理
      if(!data.finished) {
        if(footerItem != null) {
          val iterator = section.items.iterator()
          while (iterator.hasNext()) {
            val item = iterator.next()
            if(item is FooterListItem) {
              iterator.remove()
              logger.info("${hashCode()}: remove footer item: ${item}")
              return
            }
          }
        } else {
          logger.info("FooterSectionChain: footer item is null")
          val iterator = section.items.iterator()
          while (iterator.hasNext()) {
            val item = iterator.next()
            if(item is FooterListItem) {
              logger.info("${hashCode()}: footerItem == null find footer item: ${item}")
              footerItem = item.apply {
                query = section.currentQuery
              }
              iterator.remove()
              return
            }
          }
        }
      } else {
        // 最后一个token的处理
        queryId = ""
        section.items.forEach { item ->
          if(item is FooterListItem) {
            return
          }
        }
        footerItem?.let {
          it.traceId = data.traceId
          logger.info("${hashCode()}: add footer item: ${footerItem!!.sectionId}")
          section.items.add(footerItem!!)
        }

      }
    }
  }

  override fun sendMessage() {
    logger.info("${hashCode()}: sendMessage")
    footerItem = null
  }

  override fun abortMessage() {
    logger.info("${hashCode()}: abortMessage")
    footerItem = null
  }

  val currentFooterItem: FooterListItem? @JvmName("currentFooterItem") get() = getCurrentFooterItem()
  /**
   * Returns the held footer, or null once sendMessage or abortMessage has run.
   */
  fun getCurrentFooterItem(): FooterListItem? {
    footerItem?.let {
      logger.info("${hashCode()}: getCurrentFooterItem id: ${it.itemId}")
    }
    return footerItem
  }
}
