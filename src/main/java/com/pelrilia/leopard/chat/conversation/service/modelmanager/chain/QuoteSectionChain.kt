/*
 * Passes the reference found on a thinking item to every body text item of the same query. The ref
 * is kept between calls and cleared only when the query id changes. Because of this, text items in
 * later sections of that query still receive it.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager.chain

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRef
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api", Level = "product", Product = "默认业务")
class QuoteSectionChain: SectionChain {

  private var queryId = ""
  private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("QuoteSectionChain")
  private var ref: GRPCRef? = null

  override fun process(data: ChatResult, section: MiddleSection, luiList: LuiList?) {
    // An empty or different query id starts a new query and drops the previous ref.
    if (queryId.isEmpty() || (queryId.isNotEmpty() && !TextUtils.equals(data.queryId, queryId))) {
      queryId = data.queryId
      ref = null
    }

    section.items.forEach {
      // If several think items carry a ref, the last one in the list wins.
      if (it is ThinkTextListItem && it.hasRef()) {
        logger.info("QuoteSectionChain find ref")
        ref = it.ref
      }
    }
    if (ref != null) {
      section.items.forEach {
        if (it is ChatTextListItem) {
          it.ref = ref
        }
      }
    }
  }

  override fun sendMessage() {
  }

  /**
   * Only the id is cleared; the old ref is dropped on the next process call, which sees the empty
   * id.
   */
  override fun abortMessage() {
    queryId = ""
  }
}
