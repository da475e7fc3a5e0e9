/*
 * Keeps a streamed reply from showing very short fragments by buffering thinking (cot) and body
 * text deltas until they reach MAX_THINK_LENGTH characters. Only delta results are handled, and
 * loading and user sections are skipped. The first token of a query only records its id. Later
 * tokens run every item through handleThinkItemLength and handleTextItemLength, which move short
 * content into the caches and return the item's id so process can remove that item. When a finish
 * section arrives, the leftover caches are handed to it and cleared.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager.chain

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.chat.lui.api.id

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api", Level = "product", Product = "默认业务")
class LengthSectionChain: SectionChain {

  companion object {
    /**
     * Minimum number of characters that cot or text content must reach before it is shown; the
     * same limit applies to both kinds.
     */
    const val MAX_THINK_LENGTH = 20
  }

  private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LengthSectionChain")
  private var currentQueryId = ""
  private var cacheCotContent = ""
  private var cacheTextContent = ""
  /**
   * Lets the first body text chunk of a query show at once, whatever its length; resetCaches sets
   * it back to true.
   */
  private var firstTextItem = true

  override fun process(data: ChatResult, section: MiddleSection, luiList: LuiList?) {
    if(!data.delta) {
      return
    }
    // 累积cot和ctn的内容，长度未达到预定长度时删除对应的item
    if(section.isLoadingSection() || section.isUserSection()) {
      logger.debug("section type loading or user, skip")
      return
    }
    // A finished section receives whatever is still buffered, so that content is not lost when the
    // chain resets.
    if(section.isFinishSection()){
      // 当前section已经处理完成，将当前token剩余的值赋值给当前section
      section.cacheCotContent = "$cacheCotContent"
      section.cacheTextContent = "$cacheTextContent"
      logger.debug("finish section, reset caches cacheCotContent: ${section.cacheCotContent}" +
        ", cacheTextContent: ${section.cacheTextContent}")
      resetCaches()
      return
    }

    // 队列为空，直接返回
    val items = section.items
    if (items.isEmpty()) return

    // An empty id means no query is in progress, so this call only records the id and leaves the
    // items as they are.
    if (currentQueryId.isEmpty()) {
      // 第一个token，记录query id
      currentQueryId = data.queryId
      logger.info("first token, reset caches")
      items.forEach {
        logger.info("first token: ${it::class.java.name}")
      }
    } else {
      // 更新query id
      if (!TextUtils.equals(currentQueryId, data.queryId)) {
        logger.debug("queryId not equal, reset caches currentQueryId id: $currentQueryId, new id: ${data.queryId}")
        resetCaches()
        currentQueryId = data.queryId
      }
      // 在队列里面查找cot和ctn，并进行处理
      var cotItemId = ""
      var ctnItemId = ""
      items.forEach {
        val cotId = handleThinkItemLength(data,it, section = section)
        if (!TextUtils.isEmpty(cotId)) {
          cotItemId = cotId
        }
        val ctnId = handleTextItemLength(data, it)
        if (!TextUtils.isEmpty(ctnId)) {
          ctnItemId = ctnId
        }
      }
      // 删除最后一个item
      if (!TextUtils.isEmpty(cotItemId)) {
        findItem(items, cotItemId)?.let {
          items.remove(it)
        }
      }
      if (!TextUtils.isEmpty(ctnItemId)) {
        findItem(items, ctnItemId)?.let {
          items.remove(it)
        }
      }
      // After the final token everything is cleared, so the next delta is treated as a first
      // token.
      if (data.finished) {
        resetCaches()
      }
    }
  }

  /**
   * Example: cache "abc" plus content "hello" gives 8 characters, fewer than 20, so the cache
   * becomes "abchello", the content is emptied, and the id is returned for removal. A later
   * 15-character chunk makes 23, which is shown whole and clears the cache. The last or finished
   * chunk always takes the cache.
   */
  fun handleTextItemLength(data: ChatResult, item: LuiItem): String {
    if (item is ChatTextListItem) {
      if (item.hasNext && !data.finished) {
        // 设置cache值
        val totalContent = cacheTextContent + item.content
        if (totalContent.length >= MAX_THINK_LENGTH || firstTextItem) {
          item.content = "$totalContent"

          cacheTextContent = ""

          logger.debug("TextItem show: ${item.content} firstTextItem: $firstTextItem")
          if(firstTextItem){
            logger.info("正文首token: $totalContent")
          }
          firstTextItem = false
        } else {
          cacheTextContent = totalContent
          item.content = ""
          return item.itemId
        }
      } else {
        // 最后一个item的逻辑
        item.content = cacheTextContent + item.content
        logger.info("TextItem last item, reset caches: ${item.content}")
        cacheTextContent = ""
      }
    }
    return ""
  }

  /**
   * Same buffering as for text but without the first-item exception. A titled think item flushes
   * the cache into its cot and is never removed.
   */
  fun handleThinkItemLength(data: ChatResult, item: LuiItem, section: MiddleSection): String {
    if (item is ThinkTextListItem) {
      if (item.title.isNotEmpty()) {
        // 累加新内容
        item.cot?.let {
          it.data = cacheCotContent + it.data
          cacheCotContent = ""
          return ""
        }
      } else if (item.hasCot()) {
        if (item.cot!!.hasNext && !data.finished) {
          // 设置cache值
          val totalCot = cacheCotContent + item.cot!!.data
          if (totalCot.length >= MAX_THINK_LENGTH) {
            item.cot!!.data = totalCot
            cacheCotContent = ""
            logger.debug("ThinkItem item.cot!!.data: ${item.cot!!.data}")
          } else {
            cacheCotContent = totalCot
            item.cot!!.data = ""
            return item.itemId
          }
        } else {
          logger.info("ThinkItem last item, reset caches")
          // 最后一个item的逻辑
          item.cot!!.data = cacheCotContent + item.cot!!.data
          cacheCotContent = ""
        }
      }
    }
    return ""
  }

  /**
   * Matches on the id extension of LuiItem and returns the first equal item, or null.
   */
  fun findItem(items: List<LuiItem>, id: String): LuiItem? {
    items.forEach {
      if (TextUtils.equals(it.id, id)) return it
    }
    return null
  }

  /**
   * Clears the query id too, so the next delta counts as a first token.
   */
  fun resetCaches() {
    currentQueryId = ""
    cacheCotContent = ""
    cacheTextContent = ""
    firstTextItem = true
  }

  override fun sendMessage() {
  }

  override fun abortMessage() {
    resetCaches()
  }

}
