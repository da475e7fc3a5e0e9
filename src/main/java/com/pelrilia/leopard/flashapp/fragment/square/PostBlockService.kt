/*
 * Keeps a local list of blocked content ids whose size is capped by a limit read from
 * ConfigService. Every public call rereads the limit first, and a limit of zero or less wipes the
 * shared cache and turns the call into a no-op. Blocking adds the id, trims the cache to the
 * limit, saves it, and then sends a blocked-post event.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.PostBlockEventHelper
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.PostBlockCache
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 广场内容屏蔽服务。
 *
 * <p>把内容 id 记入本地屏蔽列表，列表上限由可配参数 {@code LP_FLASHAPP_POST_BLOCK_LIMIT} 决定，
 * 默认 50；上限 <=0 时屏蔽关闭，本地列表被清空。</p>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PostBlockService {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PostBlockService")
    /**
     * One cache instance is shared by every call, so a disabled limit seen by any method also
     * empties what the others read.
     */
    private val cache = PostBlockCache()

    /** 返回本地屏蔽列表；屏蔽关闭时清空列表并返回空 list。*/
    fun getBlockedPosts(): List<String> {
        val maxEntries = getMaxEntries()
        if (maxEntries <= 0) {
            cache.clear()
            return emptyList()
        }
        return cache.getAll()
    }

    /** 当前允许屏蔽的最大条数，默认 50。<=0 表示关闭屏蔽。*/
    fun getMaxEntries(): Int {
        // The limit is read fresh on each call and never stored, so a config change takes effect
        // on the next call.
        val limit = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigInt("LP_FLASHAPP_POST_BLOCK_LIMIT", 50)
        logger.info("getMaxEntries=$limit")
        return limit
    }

    /**
     * 把 contentId 加入屏蔽列表，按当前 [getMaxEntries] 裁剪并保存，随后通知屏蔽事件。
     * contentId 为空时忽略；配额 <=0 时清空本地列表且不写入。
     */
    fun blockPost(caller: ComponentService? = null, contentId: String) {
        if (TextUtils.isEmpty(contentId)) {
            logger.warn("blockPost, contentId is empty, ignore")
            return
        }
        val maxEntries = getMaxEntries()
        if (maxEntries <= 0) {
            cache.clear()
            logger.info("blockPost, contentId=$contentId, maxEntries=$maxEntries, block disabled")
            return
        }
        // The trim comes after the add, so the new id counts toward the limit before anything is
        // saved.
        cache.add(contentId)
        cache.trimToSize(maxEntries)
        cache.persist()
        logger.info("blockPost, contentId=$contentId, maxEntries=$maxEntries")
        // The event is sent only after the list has been saved, and never on the empty-id or
        // disabled paths.
        PostBlockEventHelper.notifyPostBlocked(caller, contentId)
    }

    /**
     * Returns false for an empty id without reading config; a disabled limit also clears the
     * stored list, so even this read can wipe entries.
     */
    fun isBlocked(contentId: String): Boolean {
        if (TextUtils.isEmpty(contentId)) {
            return false
        }
        val maxEntries = getMaxEntries()
        if (maxEntries <= 0) {
            cache.clear()
            return false
        }
        return cache.contains(contentId)
    }
}
