/*
 * Keeps a pool of WebViews and their bridge dispatchers for square tabs, in one of two modes fixed
 * when the object is first created. In reuse mode, `entries` holds strong records keyed by
 * itemKey. Each record carries an owner tag, an ownership token, a position and an access time,
 * and `acquire` either reclaims a record, evicts one for a new owner, or returns null so the
 * caller builds a fresh WebView and then calls `registerWebView` or `reassignKey`. In the other
 * mode, `putWebView` collects weak references in per-tag queues, and only pause, resume, count and
 * release act on them. A process lifecycle observer posts pause and resume tasks to the main
 * thread.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.infra.compat.lifecycle.ProcessLifeCycleOwner
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.render.callback.PauseWebViewsTask
import com.pelrilia.leopard.render.callback.ResumeWebViewsTask
import com.pelrilia.leopard.render.callback.WeakRefHandler
import com.pelrilia.leopard.render.callback.WebViewEntryHandler
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Queue

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object WebViewManager {
    /**
     * Casts any object to a one-argument predicate with the argument type unchecked; it lets the
     * handler objects at the `removeAll` and `filterDetached` calls be used as lambdas.
     */
    @Suppress("UNCHECKED_CAST") private fun <A> fnB(f: Any) = f as (A) -> Boolean

    /**
     * Compares with `==` against the referent, so a reference whose WebView has been collected
     * never matches.
     */
    @JvmStatic
    fun matchesWebView(webView: WebViewCompat, ref: WeakReference<WebViewCompat>): Boolean = ref.get() == webView

    @JvmStatic
    fun isEntryAttached(entry: WebViewEntry): Boolean = entry.webView.isAttachedToWindow

    /** Callers reach the object as WebViewManager.instance. */
    val instance: WebViewManager get() = this

    /**
     * Every method below logs through this tagged logger, mostly with the current entry count.
     */
    private val logger: Logger = LoggerImpl().tag("WebViewManager")
    /**
     * Used only in reuse mode. Insertion order is kept, and `reuseEntry` removes and reinserts a
     * record, which moves it to the end; equal-time ties in eviction therefore go to the
     * earlier-inserted record.
     */
    private val entries = LinkedHashMap<String, WebViewEntry>()
    /**
     * Last position recorded per tag. Eviction reads it as `previousIndex` before the current
     * acquire records the new position, so comparing the two tells the direction of travel.
     */
    private val lastPositions: MutableMap<String, Int> = mutableMapOf()
    /**
     * Weak references, so queued WebViews stay collectable; cleared references remain in the queue
     * until `releaseByTag` drops the whole queue.
     */
    private val webViewQueues: MutableMap<String, Queue<WeakReference<WebViewCompat>>> = mutableMapOf()
    private val dispatcherQueues: MutableMap<String, Queue<WeakReference<BridgeDispatcher>>> =
        mutableMapOf()
    private var lifeCycleObserver: SimpleLifeCycleObserver? = null
    /**
     * Set on pause; `onResume` posts nothing unless a pause has happened first.
     */
    private var paused: Boolean = false
    private var enableRemoveWebView = true
    private var enableReleaseWebView = true
    private var enableTagRelease = true
    private var enableLifeCycle = false
    private var reuseEnabled = true
    init {
        // Config is read once here, so changing these switches later has no effect on this object.
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        enableRemoveWebView = configService.getConfigBoolean("lp_enable_remove_web_view", true)
        enableReleaseWebView = configService.getConfigBoolean("lp_enable_release_web_view", true)
        enableTagRelease = configService.getConfigBoolean("lp_enable_tag_release", true)
        enableLifeCycle = configService.getConfigBoolean("lp_enable_life_cycle", true)
        val policy = WebViewPoolPolicy
        // Reuse mode needs both the pool policy to report optimization and the cross-tab config
        // switch; if either is false, the queue mode is used.
        reuseEnabled = policy.isOptimized && configService.getConfigBoolean("leopard_square_cross_tab_webview_reuse", true)
        logger.info("webView optimization=${policy.isOptimized}, crossTabReuse=$reuseEnabled")
        // Pause and resume tasks are posted to the main looper, so they run on the main thread
        // whichever thread delivers the lifecycle callback.
        val mainHandler = Handler(Looper.getMainLooper())
        lifeCycleObserver = object : SimpleLifeCycleObserver() {
            override fun onPause() {
                if (!enableLifeCycle) {
                    logger.info("disable lifeCycle")
                    return
                }
                paused = true

                mainHandler.post(PauseWebViewsTask())
            }

            override fun onResume() {
                if (!enableLifeCycle) {
                    logger.info("disable lifeCycle")
                    return
                }
                if (!paused) {
                    return
                }
                mainHandler.post(ResumeWebViewsTask())
            }
        }
        val processObserver = ProcessLifeCycleOwner.get()
        // The observer is added once and never removed, so it lives as long as this object.
        processObserver.addObserver(lifeCycleObserver!!)
    }


    /**
     * pause html5 webView
     *
     */
    fun pauseAll() {
        logger.info("onPause ${paused}")
        // Reuse mode walks the strong entries; the other mode walks the weak queues and skips
        // references already cleared. In both, dispatchers are paused before the WebViews.
        if (reuseEnabled) {
            entries.values.forEach { entry ->
                entry.bridgeDispatcher.pause()
                entry.webView.onPause()
            }
        } else {
            dispatcherQueues.values.forEach { queue ->
                queue.forEach { it.get()?.pause() }
            }
            webViewQueues.values.forEach { queue ->
                queue.forEach { it.get()?.onPause() }
            }
        }
    }

    /**
     * pause html5 webView
     */
    fun pauseTag(tag: String) {
        logger.info("onPause tag=${tag}")
        if (reuseEnabled) {
            // Only entries whose current owner tag equals `tag` are paused; an entry reused by
            // another tag is paused under that tag instead.
            entries.values.filter { it.ownerTag == tag }.forEach { entry ->
                entry.bridgeDispatcher.pause()
                entry.webView.onPause()
            }
        } else {
            dispatcherQueues[tag]?.forEach { it.get()?.pause() }
            webViewQueues[tag]?.forEach { it.get()?.onPause() }
        }
    }

    /**
     * resume html5 webView
     */
    fun resumeAll() {
        logger.info("onResume")
        if (reuseEnabled) {
            // Mirrors `pauseAll`: each dispatcher is resumed before its WebView.
            entries.values.forEach { entry ->
                entry.bridgeDispatcher.resume()
                entry.webView.onResume()
            }
        } else {
            dispatcherQueues.values.forEach { queue ->
                queue.forEach { it.get()?.resume() }
            }
            webViewQueues.values.forEach { queue ->
                queue.forEach { it.get()?.onResume() }
            }
        }
    }

    /**
     * resume html5 webView
     */
    fun resumeTag(tag: String) {
        logger.info("onResume tag=${tag}")
        if (reuseEnabled) {
            entries.values.filter { it.ownerTag == tag }.forEach { entry ->
                entry.bridgeDispatcher.resume()
                entry.webView.onResume()
            }
        } else {
            // An unknown tag has no queue, and the safe calls make this a no-op.
            dispatcherQueues[tag]?.forEach { it.get()?.resume() }
            webViewQueues[tag]?.forEach { it.get()?.onResume() }
        }
    }

    /**
     * 统计tag下的WebView个数
     *
     * @return 数量
     */
    fun countByTag(ownerTag: String): Int {
        if (reuseEnabled) {
            // In reuse mode, the count is the number of entries whose current owner tag matches;
            // an empty map returns 0 directly.
            if (entries.values.isEmpty()) {
                return 0
            }
            return entries.values.count { it.ownerTag == ownerTag }
        }
        val queue = webViewQueues[ownerTag]
        if (queue.isNullOrEmpty()) {
            return 0
        }
        // Counts only live referents; for example, a queue of three references with one cleared
        // gives 2.
        return queue.count { it.get() != null }
    }


    /** WebViews the pool holds over all tags; the power sampler reads it as the pool size. */
    fun poolSize(): Int = if (reuseEnabled) entries.size else webViewQueues.values.sumOf { queue -> queue.count { it.get() != null } }

    /**
     * put a webView to pool.
     *
     * @param webView webView
     * @param tag tag
     */
    fun putWebView(webView: WebViewCompat, dispatcher: BridgeDispatcher, tag: String) {
        if (!enableReleaseWebView) {
            logger.info("put webView. enableReleaseWebView is false")
            return
        }

        // Reuse mode does not use the queues; its records come from `registerWebView` instead.
        if (reuseEnabled) {
            return
        }
        // Queues are created on first use for a tag. Offering the same WebView twice leaves two
        // references to it.
        val queueWeak = webViewQueues.getOrPut(tag) { LinkedList() }
        queueWeak.offer(WeakReference(webView))
        val dispatcherWeakRefs = dispatcherQueues.getOrPut(tag) { LinkedList() }
        dispatcherWeakRefs.offer(WeakReference(dispatcher))
        logger.info("put webView: $webView, tag: $tag, size:${webViewQueues[tag]?.size}")
    }

    /**
     * register a webView entry under itemKey.
     */
    fun registerWebView(itemKey: String, ownerTag: String, ownerToken: OwnershipToken, position: Int, webView: WebViewCompat, bridgeDispatcher: BridgeDispatcher) {
        if (!reuseEnabled) {
            return
        }
        // Replaces any record already under itemKey without releasing its WebView or dispatcher.
        entries[itemKey] = WebViewEntry(webView, bridgeDispatcher, ownerTag, ownerToken, itemKey, position)
        recordPosition(ownerTag, position)
        logger.info("register: key=$itemKey, position=$position, tag=$ownerTag, entries=${entries.size}")
    }

    /**
     * release html5 webView.
     *
     * @param tag tag
     */
    fun releaseByTag(tag: String) {
        if (!enableReleaseWebView) {
            logger.info("release($tag), enableReleaseWebView is false")
            return
        }
        if (!enableTagRelease) {
            logger.info("release($tag), enableTagRelease is false")
            return
        }
        logger.info("release($tag)")
        if (reuseEnabled) {
            // Keys are collected from a filtered copy first, so removing from `entries` inside the
            // loop does not change the map being iterated.
            val keys = entries.filterValues { it.ownerTag == tag }.keys
            keys.forEach { key ->
                val entry = entries.remove(key) ?: return@forEach
                // For each record: release the dispatcher, detach it from its parent, stop
                // loading, then destroy.
                entry.bridgeDispatcher.release()
                (entry.webView.parent as? ViewGroup)?.removeView(entry.webView)
                entry.webView.stopLoading()
                entry.webView.destroy()
            }
            // Dropping the tag's position makes the next eviction for this tag fall back to
            // least-recently-used.
            lastPositions.remove(tag)
            logger.info("release($tag) done, entries=${entries.size}")
            return
        }

        // Queue mode detaches and destroys each live WebView, then releases the live dispatchers,
        // then forgets both queues for the tag.
        webViewQueues[tag]?.forEach { item ->
            item.get()?.let { wv ->
                (wv.parent as? ViewGroup)?.removeView(wv)
                wv.destroy()
            }
        }
        dispatcherQueues[tag]?.forEach { item ->
            item.get()?.release()
        }
        webViewQueues.remove(tag)
        dispatcherQueues.remove(tag)
    }

    /**
     * 按 itemKey 精确释放 entry；entry 不存在或归属不符时不释放并返回 false。
     */
    fun releaseByItemKey(itemKey: String, webView: WebViewCompat, ownerToken: OwnershipToken): Boolean {
        // Always false in queue mode. In reuse mode the entry must still carry this itemKey, the
        // same token instance and the same WebView instance. After `acquire` hands the entry to a
        // new owner, the old owner's call returns false and leaves the WebView alive.
        if (!reuseEnabled) return false
        val entry = entries[itemKey]
        if (entry == null) {
            logger.info("releaseByItemKey ignored missing entry: key=$itemKey, entries=${entries.size}")
            return false
        }
        if (!canReuseEntry(entry, itemKey, webView, ownerToken)) {
            logger.info("releaseByItemKey ignored stale owner: key=$itemKey, entries=${entries.size}")
            return false
        }
        entries.remove(itemKey)
        entry.bridgeDispatcher.release()
        (entry.webView.parent as? ViewGroup)?.removeView(entry.webView)
        entry.webView.stopLoading()
        entry.webView.destroy()
        logger.info("releaseByItemKey: key=$itemKey, entries=${entries.size}")
        return true
    }

    /**
     * remove webView.
     *
     * @param tag tag
     */
    fun removeWebView(webView: WebViewCompat, tag: String) {
        if (!enableReleaseWebView) {
            logger.info("remove webView. enableReleaseWebView is false")
            return
        }
        if (reuseEnabled) {
            // Finds the first record whose WebView equals the given one, by a linear scan. The
            // record is only dropped from the map; the WebView is neither destroyed nor detached.
            val key = entries.entries.firstOrNull { it.value.webView == webView }?.key
            if (key != null) {
                entries.remove(key)
                logger.info("remove webView from entries: key=$key, tag=$tag, entries=${entries.size}")
            }
            return
        }
        // The queue keeps the references for which the predicate built from `WeakRefHandler`
        // returns false; the dispatcher queue is left as it is.
        webViewQueues[tag]?.removeAll(fnB<WeakReference<WebViewCompat>>(WeakRefHandler(webView)))
        logger.info("remove webView: $webView, tag: $tag, size:${webViewQueues[tag]?.size}")
    }

    /**
     * 未传入候选集时，优先取其他 ownerTag 的 entry；若没有则取全部 entry。
     */
    private fun excludeOwnerCandidates(ownerTag: String, candidates: List<WebViewEntry>?): List<WebViewEntry> {
        // A supplied list, as in the per-tab case, is used as given. Otherwise other tags are
        // preferred: with entries tagged A, A, B and ownerTag A the result is [B]; with only A
        // entries it is all of them.
        if (candidates != null) return candidates
        val others = entries.values.filterNot { it.ownerTag == ownerTag }
        return others.ifEmpty { entries.values.toList() }
    }

    /**
     * hand an evicted entry over to a new itemKey and owner.
     */
    private fun reuseEntry(
        entry: WebViewEntry,
        itemKey: String,
        ownerTag: String,
        ownerToken: OwnershipToken,
        position: Int,
        context: Context,
    ): WebViewCompat {
        val oldKey = entry.itemKey
        val oldTag = entry.ownerTag
        val oldPosition = entry.position
        // The record leaves the map under its old key before being stored under the new one, so it
        // never appears twice.
        entries.remove(oldKey)
        // After this the record still points at the released dispatcher until
        // `setBridgeDispatcher` installs the new owner's one.
        resetEntry(entry, context)

        entry.ownerTag = ownerTag
        // A new token makes the previous owner's `releaseByItemKey` and `isReleasable` checks fail
        // for this WebView.
        entry.ownerToken = ownerToken
        entry.itemKey = itemKey
        entry.position = position
        entry.lastAccessTime = System.currentTimeMillis()
        entries[itemKey] = entry

        recordPosition(ownerTag, position)
        logger.info("acquire: reuse oldKey=$oldKey, oldTag=$oldTag, oldPosition=$oldPosition, newKey=$itemKey, tag=$ownerTag, position=$position, entries=${entries.size}")
        return entry.webView
    }

    fun touchEntry(itemKey: String?) {
        // Refreshing the time keeps a visible item from being chosen by least-recently-used
        // eviction.
        if (!reuseEnabled || itemKey == null) return
        entries[itemKey]?.lastAccessTime = System.currentTimeMillis()
    }

    private fun recordPosition(ownerTag: String, position: Int) {
        lastPositions[ownerTag] = position
    }

    fun setBridgeDispatcher(itemKey: String, bridgeDispatcher: BridgeDispatcher) {
        if (!reuseEnabled) return
        entries[itemKey]?.bridgeDispatcher = bridgeDispatcher
    }

    /**
     * Moves the record to another tag and position but keeps its token, so ownership checks are
     * unchanged.
     */
    fun updatePosition(itemKey: String?, ownerTag: String, position: Int) {
        if (!reuseEnabled || itemKey == null) return
        entries[itemKey]?.let {
            it.ownerTag = ownerTag
            it.position = position
            recordPosition(ownerTag, position)
            logger.info("updatePosition: key=$itemKey, position=$position, tag=$ownerTag, entries=${entries.size}")
        }
    }

    /**
     * get a webView that we can reuse.
     *
     * @param context context
     * @return webView
     */
    fun acquire(itemKey: String, ownerTag: String, ownerToken: OwnershipToken, position: Int, context: Context): WebViewCompat? {
        // Null means "create a new WebView" and is also the only answer in queue mode.
        if (!reuseEnabled) return null

        // 精确回捞：同一 itemKey 的 entry 仍在池中时直接复用
        entries[itemKey]?.let { reclaimEntry ->
            // 复用前从旧父容器脱离
            (reclaimEntry.webView.parent as? ViewGroup)?.removeView(reclaimEntry.webView)
            // A reclaim keeps the loaded page and the dispatcher; only ownership, position, time
            // and context are refreshed, and the key stays the same.
            reclaimEntry.ownerTag = ownerTag
            reclaimEntry.ownerToken = ownerToken
            reclaimEntry.position = position
            reclaimEntry.lastAccessTime = System.currentTimeMillis()
            rebindContext(reclaimEntry.webView, context)
            recordPosition(ownerTag, position)
            logger.info("acquire: reclaim itemKey=$itemKey, position=$position, tag=$ownerTag, entries=${entries.size}")
            return reclaimEntry.webView
        }

        // If this tag already holds the per-tab limit, only its own records can be evicted. If
        // none is detached, null is returned even when the whole pool has room. Example: limit 3,
        // three records for the tag, all attached, gives null.
        val tagLimit = WebViewPoolPolicy.perTabLimit()
        val candidates = entries.values.filter { it.ownerTag == ownerTag }
        if (candidates.size >= tagLimit) {
            findEvictCandidate(ownerTag, position, candidates, "per_tab_limit")?.let { candidate ->
                return reuseEntry(candidate, itemKey, ownerTag, ownerToken, position, context)
            }
            logger.info("acquire: no reusable entry under per-tab limit, tag=$ownerTag, position=$position, limit=$tagLimit")
            return null
        }

        val limit = WebViewPoolPolicy.poolLimit()
        // Below the global limit nothing is evicted. The position is recorded now so the next
        // eviction for this tag can compare against it.
        if (entries.size < limit) {
            recordPosition(ownerTag, position)
            logger.info("acquire: pool not full (${entries.size}/$limit), create new")
            return null
        }
        // At the global limit, records of other tags are preferred as victims.
        findEvictCandidate(ownerTag, position, scope = "global_limit")?.let { candidate ->
            return reuseEntry(candidate, itemKey, ownerTag, ownerToken, position, context)
        }
        return null
    }

    /**
     * 重置 WebView 以便复用：从旧父容器脱离、停止加载、释放 bridge dispatcher、重新绑定 context。
     */
    private fun resetEntry(entry: WebViewEntry, context: Context) {
        (entry.webView.parent as? ViewGroup)?.removeView(entry.webView)
        // Loading stops before the dispatcher is released so the old page stops running before it
        // loses its bridge.
        entry.webView.stopLoading()
        entry.bridgeDispatcher.release()
        rebindContext(entry.webView, context)
    }

    /**
     * WebView 的 context 为 MutableContextWrapper 时，将其 base context 换成给定的 context。
     */
    private fun rebindContext(webView: WebViewCompat, context: Context) {
        // A WebView built with any other context type keeps its old context.
        val wrapper = webView.context as? MutableContextWrapper ?: return
        wrapper.baseContext = context
    }

    /**
     * By default the attachment test comes from `WebViewEntryHandler`. Attached WebViews are never
     * offered for eviction.
     */
    fun filterDetached(candidates: List<WebViewEntry>, isAttachedProvider: (WebViewEntry) -> Boolean = fnB(WebViewEntryHandler())): List<WebViewEntry> =
        filterReusable(candidates, allowReuseAttachedWebView = false, isAttachedProvider = isAttachedProvider)

    fun filterReusable(
        candidates: List<WebViewEntry>,
        allowReuseAttachedWebView: Boolean,
        isAttachedProvider: (WebViewEntry) -> Boolean,
    ): List<WebViewEntry> {
        // With `allowReuseAttachedWebView` true the list is returned unfiltered.
        return if (allowReuseAttachedWebView) {
            candidates
        } else {
            candidates.filter { !isAttachedProvider(it) }
        }
    }

    /**
     * 在候选集中找出应淘汰的 entry。
     * 池上限为 2 时按位置选择，否则按 lastAccessTime 选择。
     */
    private fun findEvictCandidate(
        ownerTag: String,
        position: Int,
        candidates: List<WebViewEntry>? = null,
        scope: String = "default",
    ): WebViewEntry? {
        val previousIndex = lastPositions[ownerTag]
        // The candidate list is chosen before filtering, so the log reports both its size and the
        // detached count.
        val evictCandidates = excludeOwnerCandidates(ownerTag, candidates)
        val reusableCandidates = filterDetached(evictCandidates)
        if (reusableCandidates.isEmpty()) {
            logger.info(
                "findEvictCandidate: no detached candidate, " +
                    "scope=$scope, tag=$ownerTag, previousIndex=$previousIndex, " +
                    "position=$position, candidates=${evictCandidates.size}, entries=${entries.size}"
            )
            return null
        }
        // A pool limit of exactly 2 selects position-based choice; any other limit uses access
        // time.
        val useExtremEviction = WebViewPoolPolicy.poolLimit() == 2
        val candidate = if (useExtremEviction) {
            pickByPosition(reusableCandidates, position, previousIndex)
        } else {
            pickByAccessTime(reusableCandidates, position, previousIndex)
        }
        val strategy = if (useExtremEviction) "position" else "accessTime"
        logger.info(
            "findEvictCandidate: scope=$scope, strategy=$strategy, " +
                "tag=$ownerTag, previousIndex=$previousIndex, position=$position, " +
                "candidateTag=${candidate?.ownerTag}, candidatePosition=${candidate?.position}, " +
                "entries=${entries.size}, candidates=${evictCandidates.size}, reusableCandidates=${reusableCandidates.size}"
        )
        return candidate
    }

    private fun pickByAccessTime(
        candidates: List<WebViewEntry>,
        position: Int,
        previousIndex: Int?,
    ): WebViewEntry? {
        // Without a previous position, the least recently accessed record is chosen.
        if (previousIndex == null) return candidates.minByOrNull { it.lastAccessTime }
        return when {
            // Moving forward picks the most recently accessed record; for example, previousIndex 3
            // and position 5 take the max `lastAccessTime`. Moving backward or staying put picks
            // the least recently accessed one.
            previousIndex < position -> candidates.maxByOrNull { it.lastAccessTime }
            previousIndex > position -> candidates.minByOrNull { it.lastAccessTime }
            else -> candidates.minByOrNull { it.lastAccessTime }
        }
    }

    private fun pickByPosition(
        candidates: List<WebViewEntry>,
        position: Int,
        previousIndex: Int?,
    ): WebViewEntry? {
        // Without a previous position this falls back to least recently accessed.
        if (previousIndex == null) return candidates.minByOrNull { it.lastAccessTime }
        return when {
            // Moving forward, for example previousIndex 2 and position 4, evicts the lowest
            // position. Moving backward evicts the highest. The same position falls back to least
            // recently accessed.
            previousIndex < position -> candidates.minByOrNull { it.position }
            previousIndex > position -> candidates.maxByOrNull { it.position }
            else -> candidates.minByOrNull { it.lastAccessTime }
        }
    }

    fun isReuseEnabled(): Boolean = reuseEnabled

    fun isReleasable(itemKey: String?, webView: WebViewCompat, ownerToken: OwnershipToken): Boolean {
        // Queue mode has no ownership records, so release is always allowed; a null itemKey finds
        // no record and gives false.
        if (!reuseEnabled) return true
        return isOwnedBy(entries[itemKey], itemKey, webView, ownerToken)
    }

    fun isOwnedBy(entry: WebViewEntry?, itemKey: String?, webView: WebViewCompat, ownerToken: OwnershipToken): Boolean {
        return entryMatches(entry, itemKey, webView, ownerToken)
    }

    /**
     * 将 WebView 的登记从 oldItemKey 改为 newItemKey。
     *
     * @param webView       已创建的 WebViewCompat 实例
     * @param oldItemKey    原 itemKey
     * @param newItemKey    新 itemKey
     * @param ownerTag      所属 tag
     * @param position      位置
     * @param bridgeDispatcher 绑定的 JSBridge 调度器
     */
    fun reassignKey(
        webView: WebViewCompat,
        oldItemKey: String,
        newItemKey: String,
        ownerTag: String,
        ownerToken: OwnershipToken,
        position: Int,
        bridgeDispatcher: BridgeDispatcher,
    ) {
        if (!reuseEnabled) return
        // 仅当 WebView 仍是该 key 的当前记录时才移除
        val oldEntry = entries[oldItemKey]
        // Identity check: if the old key now belongs to another WebView, that record is kept.
        if (oldEntry != null && oldEntry.webView === webView) {
            entries.remove(oldItemKey)
        }
        // A fresh record with a new access time overwrites anything under newItemKey without
        // releasing it.
        entries[newItemKey] = WebViewEntry(webView, bridgeDispatcher, ownerTag, ownerToken, newItemKey, position)
        recordPosition(ownerTag, position)
        logger.info("reassign: oldKey=$oldItemKey, newKey=$newItemKey, position=$position, tag=$ownerTag, entries=${entries.size}")
    }

    /**
     * Has no fields and no `equals`, so two tokens are equal only when they are the same instance;
     * each instance marks one distinct owner.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class OwnershipToken

    /**
     * A data class, so its `equals` compares all fields, including the mutable ones that change on
     * reclaim and reuse. Only `webView` is fixed, and `lastAccessTime` starts at creation time.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class WebViewEntry(
        val webView: WebViewCompat,
        var bridgeDispatcher: BridgeDispatcher,
        var ownerTag: String,
        var ownerToken: OwnershipToken,
        var itemKey: String,
        var position: Int,
        var lastAccessTime: Long = System.currentTimeMillis(),
    )

}

fun canReuseEntry(
    entry: WebViewManager.WebViewEntry,
    itemKey: String,
    webView: WebViewCompat,
    ownerToken: WebViewManager.OwnershipToken,
): Boolean {
    // Same rule as `entryMatches`, for a record known to be non-null.
    return entryMatches(entry, itemKey, webView, ownerToken)
}

fun entryMatches(
    entry: WebViewManager.WebViewEntry?,
    itemKey: String?,
    webView: WebViewCompat?,
    ownerToken: WebViewManager.OwnershipToken,
): Boolean {
    // All four must hold: a record exists, its key matches, its token is the same instance, and
    // its WebView is the same instance.
    return entry != null &&
        entry.itemKey == itemKey &&
        entry.ownerToken == ownerToken &&
        isSameWebView(entry.webView, webView)
}

private fun isSameWebView(entryWebView: WebViewCompat?, webView: WebViewCompat?): Boolean {
    // Reference identity, unlike `removeWebView`, which compares with `==`.
    return entryWebView === webView
}
