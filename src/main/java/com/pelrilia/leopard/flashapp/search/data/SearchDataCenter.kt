/*
 * Fronts the search screen's data needs as a single shared object: hot words, suggestions, search
 * results, editor-pick and hot-rank cards, and post collections, each fetched over RPC and turned
 * into UI entities through callbacks. Every parser reads the card's templateData JSON, drops cards
 * whose templateId is not on a whitelist, and logs and skips cards that fail to parse. The init
 * methods set three mutable switches (preload cache, editor pick, hot rank). The fetch and preload
 * paths read those switches at call time, so they should be set first. Preloads run on an IO task
 * and fill caches keyed by scene or category, and the fetch methods can answer from those caches
 * before the network reply. updatePostCollectionCache edits a cached post collection in place
 * after likes, comments or favorites.
 */
package com.pelrilia.leopard.flashApp.search.data

import android.content.Context
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.SearchTermRecResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentSearchResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.SearchTermSuggestResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.search.entity.EditorPickConfig
import com.pelrilia.leopard.flashApp.search.entity.EditorPickEntity
import com.pelrilia.leopard.flashApp.search.entity.HotRankConfig
import com.pelrilia.leopard.flashApp.search.entity.HotRankEntity
import com.pelrilia.leopard.flashApp.search.entity.PostCollectionHeader
import com.pelrilia.leopard.flashApp.search.entity.PostCollectionItemEntity
import com.pelrilia.leopard.flashApp.search.entity.SearchContentCardEntity
import com.pelrilia.leopard.flashApp.search.entity.SearchTermEntity
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.searchtask.SearchDataFlagsTask
import com.pelrilia.leopard.searchtask.SearchDataPairTask
import com.pelrilia.leopard.searchtask.SearchDataSupplier
import com.pelrilia.leopard.searchtask.SearchResultMapper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.evdetra.account.util.LoginUtil
import java.util.UUID

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object SearchDataCenter {

    /**
     * Shared by every method here, so all log lines carry the same tag and can be filtered
     * together.
     */
    val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("SearchDataCenter")

    // ========== 缓存配置（开关由外部/配置层控制） ==========
    private var preloadCacheEnabled: Boolean = true

    /**
     * Local editor-pick switch and title. It is replaced as a whole by initEditorPickConfig.
     * isEditorPickEnabled falls back to the remote config only while its enable flag is false.
     */
    private var editorPickConfig: EditorPickConfig = EditorPickConfig()
    /**
     * Local hot-rank switch and title. It works like editorPickConfig, is set by initHotRankConfig
     * and is read by isHotRankEnabled.
     */
    private var hotRankConfig: HotRankConfig = HotRankConfig()

    // ========== 模板 ID 默认白名单 ==========
    val termTemplateIds = listOf("plaza_search_term_tpl")
    /**
     * Suggestions are matched against this list directly, with no remote override. Search,
     * editor-pick and hot-rank cards instead pass their lists to SquareDataHelper.getConfigList
     * together with a config key.
     */
    private val suggestTemplateIds = listOf("plaza_search_suggest_tpl")
    private val searchTemplateIds = listOf("flashAppSearchItem")
    private val editorPickTemplateIds = listOf("searchSelectionCard")
    private val hotRankTemplateIds = listOf("searchHotRankingCard")

    // ==================== 公开 API：搜索历史 / 推荐词 ====================

    /**
     * 获取搜索词历史记录。
     */
    val searchHistory: List<String>
        get() = SearchHistoryCache.getHistory()

    /**
     * 获取热门推荐搜索词列表。
     */
    fun hotWordsRecommend(onSuccess: (List<SearchTermEntity>) -> Unit, onFail: () -> Unit) {
        logger.info("hotWordsRecommend")
        val req = Rpc.plazaHotWordsRecommend().assembleReq()
        req.request2(object : RpcResponseCallback<SearchTermRecResultPB> {
            override fun onSuccess(response: SearchTermRecResultPB) {
                logger.info("hotWordsRecommend onSuccess")
                // Hot-word cards are filtered against termTemplateIds as they stand. A card with a
                // null templateId never matches, because the list holds no null.
                val templateIds = getTermTemplateIdsList()
                val list = ArrayList<SearchTermEntity>()
                // A null card list gives an empty result, and onSuccess is still called with it
                // rather than onFail.
                for (card in response.contentCardList ?: emptyList()) {
                    if (!templateIds.contains(card.templateId)) continue
                    val td = card.templateData ?: continue
                    // A bad templateData only drops that one card. The rest of the list is still
                    // parsed and delivered.
                    try {
                        val obj = JSON.parseObject(td)
                        list.add(
                            SearchTermEntity(
                                contentId = card.contentId ?: "",
                                templateId = card.templateId ?: "",
                                title = obj?.getString("title") ?: "",
                                subTitle = obj?.getString("sub_title") ?: "",
                                templateData = td
                            )
                        )
                    } catch (e: Exception) {
                        logger.error("hotWordsRecommend parse error", e)
                    }
                }
                // Cards are kept in response order. title comes from "title" and subTitle from
                // "sub_title", and each becomes "" when missing.
                onSuccess(list)
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                logger.error("hotWordsRecommend onFail: errorCode=$errorCode, errorMsg=$errorMsg")
                onFail()
            }
        })
    }

    // ==================== 公开 API：联想词 ====================

    /**
     * 根据输入获取联想搜索词。
     */
    fun suggest(query: String, onSuccess: (List<SearchTermEntity>) -> Unit, onFail: () -> Unit) {
        logger.info("suggest, query=$query")
        // The raw query goes into the request. Suggestions are then parsed exactly like hot words,
        // apart from the template list used.
        val req = Rpc.plazaSuggest().assembleReq(query)
        req.request2(object : RpcResponseCallback<SearchTermSuggestResultPB> {
            override fun onSuccess(response: SearchTermSuggestResultPB) {
                logger.info("suggest onSuccess")
                // Suggestions use their own template list, so a term card with a hot-word template
                // is dropped here.
                val templateIds = getSuggestTemplateIdsList()
                val list = ArrayList<SearchTermEntity>()
                for (card in response.contentCardList ?: emptyList()) {
                    if (!templateIds.contains(card.templateId)) continue
                    val td = card.templateData ?: continue
                    try {
                        val obj = JSON.parseObject(td)
                        list.add(
                            SearchTermEntity(
                                contentId = card.contentId ?: "",
                                templateId = card.templateId ?: "",
                                title = obj?.getString("title") ?: "",
                                subTitle = obj?.getString("sub_title") ?: "",
                                templateData = td
                            )
                        )
                    } catch (e: Exception) {
                        logger.error("suggest parse error", e)
                    }
                }
                onSuccess(list)
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                logger.error("suggest onFail: errorCode=$errorCode, errorMsg=$errorMsg")
                onFail()
            }
        })
    }

    // ==================== 公开 API：搜索 ====================

    /**
     * 搜索
     */
    fun search(query: String, pageNum: Int, sessionId: String, onSuccess: (List<SearchContentCardEntity>, ContentSearchResultPB) -> Unit, onFail: () -> Unit) {
        logger.info("search, query=$query, pageNum=$pageNum")
        // Only query and sessionId go into the request. Callers reuse the same sessionId across
        // calls for one search.
        val req = Rpc.plazaSearch().assembleReq(query, sessionId)
        req.request2(object : RpcResponseCallback<ContentSearchResultPB> {
            override fun onSuccess(response: ContentSearchResultPB) {
                logger.info("search onSuccess, contentCardList=${response.contentCardList?.size ?: 0}")
                // convertSearchItems does the whitelist filtering and field mapping. The raw
                // response is also passed to onSuccess so callers can read fields that are not
                // mapped into entities.
                val list = convertSearchItems(response.contentCardList)
                onSuccess(list, response)
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                logger.error("search onFail: errorCode=$errorCode, errorMsg=$errorMsg")
                onFail()
            }
        })
    }

    // ==================== 公开 API：编辑精选 / 大家在玩 ====================

    /**
     * 请求 searchSelection 场景，返回编辑精选卡片列表。
     * 开启预加载缓存时先回调缓存中的数据。
     */
    fun fetchEditorPick(onSuccess: (List<EditorPickEntity>) -> Unit, onFail: () -> Unit) {
        logger.info("fetchEditorPick, preloadCacheEnabled=$preloadCacheEnabled")
        // With the cache switch on and a non-empty cached list, onSuccess runs once right away
        // from the cache and again when the network replies. Callers must accept two deliveries. A
        // network failure can still call onFail after a cache success.
        if (preloadCacheEnabled) {
            val cached = EditorPickCache.getCached()
            if (cached != null) {
                val list = parseEditorPickCardList(cached.contentCardList)
                // An empty cached list, for example when every cached card fails the whitelist,
                // fires nothing. The caller then waits for the network result alone.
                if (list.isNotEmpty()) {
                    logger.info("fetchEditorPick, read from cache, size=${list.size}")
                    onSuccess(list)
                }
            }
        }
        // Editor pick and hot rank share one RPC and differ only in the entrance value, here
        // "searchSelection".
        val req = Rpc.recommendHotRanking().assembleReq(buildSelectionRequest("searchSelection"))
        req.request2(object : RpcResponseCallback<ContentRecResultPB?> {
            override fun onSuccess(response: ContentRecResultPB?) {
                // A null response is parsed as an empty list and still reported through onSuccess,
                // not onFail.
                val list = parseEditorPickCardList(response?.contentCardList)
                logger.info("fetchEditorPick onSuccess, size=${list.size}")
                onSuccess(list)
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                logger.error("fetchEditorPick onFail: errorCode=$errorCode, errorMsg=$errorMsg")
                onFail()
            }
        })
    }

    /**
     * 请求 searchHotRanking 场景，返回大家在玩卡片列表。
     * 开启预加载缓存时先回调缓存中的数据。
     */
    fun fetchHotRank(onSuccess: (List<HotRankEntity>) -> Unit, onFail: () -> Unit) {
        logger.info("fetchHotRank, preloadCacheEnabled=$preloadCacheEnabled")
        if (preloadCacheEnabled) {
            val cached = HotRankCache.getCached()
            if (cached != null) {
                val list = parseHotRankCards(cached.contentCardList)
                if (list.isNotEmpty()) {
                    logger.info("fetchHotRank, read from cache, size=${list.size}")
                    onSuccess(list)
                }
            }
        }
        // The same RPC as fetchEditorPick, but with entrance "searchHotRanking". The result is
        // also parsed with parseHotRankCards, which renumbers ranks.
        val req = Rpc.recommendHotRanking().assembleReq(buildSelectionRequest("searchHotRanking"))
        req.request2(object : RpcResponseCallback<ContentRecResultPB?> {
            override fun onSuccess(response: ContentRecResultPB?) {
                val list = parseHotRankCards(response?.contentCardList)
                logger.info("fetchHotRank onSuccess, size=${list.size}")
                onSuccess(list)
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                logger.error("fetchHotRank onFail: errorCode=$errorCode, errorMsg=$errorMsg")
                onFail()
            }
        })
    }

    /**
     * 请求帖子合集内容。
     * @param loadingContext 非空时请求期间显示 loading，null 时不显示 loading。
     */
    fun fetchPostCollection(category: String, entrance: String, loadingContext: Context?, onSuccess: (ContentRecResultPB) -> Unit, onFail: () -> Unit) {
        logger.info("fetchPostCollection, category=$category, entrance=$entrance")
        // An empty category fails at once, synchronously, and no request is made.
        if (category.isEmpty()) {
            logger.error("fetchPostCollection, category is empty")
            onFail()
            return
        }
        // A fresh sessionId is created on every call, so repeated fetches of one category never
        // share a session.
        val sessionId = UUID.randomUUID().toString()
        // An empty entrance falls back to "plaza". For example, ("abc", "") is sent as
        // category=abc, entrance=plaza.
        val effectiveEntrance = entrance.ifEmpty { "plaza" }
        val req = Rpc.squareRecommendContent().assembleReq(buildPostCollectionRequest(sessionId, category, effectiveEntrance))
        // The loading indicator is attached only when a context is given. Background preloads pass
        // null so nothing appears on screen.
        if (loadingContext != null) {
            req.loadingAtOnce(loadingContext, "加载中")
        }
        req.request2(object : RpcResponseCallback<ContentRecResultPB> {
            override fun onSuccess(response: ContentRecResultPB) {
                logger.info("fetchPostCollection onSuccess, category=$category")
                onSuccess(response)
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                logger.error("fetchPostCollection onFail: category=$category, errorCode=$errorCode, errorMsg=$errorMsg")
                onFail()
            }
        })
    }

    // ==================== 预加载 ====================

    /**
     * 初始化编辑精选开关。
     */
    fun initEditorPickConfig(config: EditorPickConfig) {
        editorPickConfig = config
        logger.info("initEditorPickConfig, config=$config")
    }

    /**
     * 初始化大家在玩开关。
     */
    fun initHotRankConfig(config: HotRankConfig) {
        hotRankConfig = config
        logger.info("initHotRankConfig, config=$config")
    }

    /**
     * 初始化预加载缓存开关。
     */
    fun initPreloadCacheEnabled(enabled: Boolean) {
        // Read directly by fetchEditorPick and fetchHotRank. isPreloadCacheEnabledByConfig
        // consults the remote value only when this is false.
        preloadCacheEnabled = enabled
        logger.info("initPreloadCacheEnabled, enabled=$enabled")
    }

    /**
     * 编辑精选、大家在玩任一开启时返回 true。
     */
    fun isAnyCardEnabled(): Boolean = editorPickConfig.enable || hotRankConfig.enable

    /**
     * config 中编辑精选标题。
     */
    fun getEditorPickTitle(): String = editorPickConfig.title

    /**
     * config 中大家在玩标题。
     */
    fun getHotRankTitle(): String = hotRankConfig.title

    // ==================== 公开 API：帖子合集卡片解析 ====================

    /**
     * 判断编辑精选卡片是否为帖子合集卡片（appActionUrl 中 target=postCollection）。
     */
    fun isPostCollectionCard(appActionUrl: String): Boolean {
        if (appActionUrl.isEmpty()) return false
        return try {
            Uri.parse(appActionUrl).getQueryParameter("target") == "postCollection"
        } catch (e: Exception) {
            logger.error("isPostCollectionCard, parse error, url=$appActionUrl", e)
            false
        }
    }

    /**
     * 从 appActionUrl 中提取 category 参数。
     */
    fun parsePostCollectionCategory(appActionUrl: String): String {
        if (appActionUrl.isEmpty()) return ""
        return try {
            // A missing "category" parameter and a parse failure both return "". Callers treat ""
            // as "no collection".
            Uri.parse(appActionUrl).getQueryParameter("category") ?: ""
        } catch (e: Exception) {
            logger.error("parsePostCollectionCategory, parse error, url=$appActionUrl", e)
            ""
        }
    }

    /**
     * 从 appActionUrl 中提取 entrance 参数。
     */
    fun parsePostCollectionEntrance(appActionUrl: String): String {
        if (appActionUrl.isEmpty()) return ""
        return try {
            Uri.parse(appActionUrl).getQueryParameter("entrance") ?: ""
        } catch (e: Exception) {
            logger.error("parsePostCollectionEntrance, parse error, url=$appActionUrl", e)
            ""
        }
    }

    /**
     * 解析帖子合集响应的合集头信息（ContentRecResultPB.summary）。
     */
    fun parsePostCollectionHeader(pb: ContentRecResultPB): PostCollectionHeader {
        val summary = pb.summary
        // A null or empty summary gives a default header, with no exception and no parse.
        if (summary.isNullOrEmpty()) {
            logger.warn("parsePostCollectionHeader, summary is empty")
            return PostCollectionHeader()
        }
        return try {
            // Summary keys map as title→title, desc→subTitle and imageUrl→coverUrl, and each
            // becomes "" when missing.
            val obj = JSON.parseObject(summary)
            PostCollectionHeader(
                title = obj?.getString("title") ?: "",
                subTitle = obj?.getString("desc") ?: "",
                coverUrl = obj?.getString("imageUrl") ?: ""
            )
        } catch (e: Exception) {
            logger.error("parsePostCollectionHeader, parse error, summary=$summary", e)
            PostCollectionHeader()
        }
    }

    /**
     * 解析帖子合集响应项 ContentCardItemVOPB 为 UI 实体。
     */
    fun parsePostCollectionItems(pb: ContentRecResultPB): List<PostCollectionItemEntity> {
        // A null card list gives an empty list. Unlike the other parsers, this one applies no
        // template whitelist.
        val cardList = pb.contentCardList ?: return emptyList()
        val resultList = ArrayList<PostCollectionItemEntity>()
        for (card in cardList) {
            // Cards that return null, because they have no templateData or fail to parse, are
            // dropped, so the result can be shorter than the input.
            parsePostCollectionItem(card)?.let { resultList.add(it) }
        }
        return resultList
    }

    // ==================== 公开 API：帖子合集缓存 ====================

    /**
     * 在后台请求帖子合集并写入缓存。
     */
    fun preloadPostCollection(category: String, entrance: String) {
        // An empty category is skipped before anything is scheduled, which matches the check in
        // fetchPostCollection.
        if (category.isEmpty()) {
            logger.warn("preloadPostCollection, category is empty, skip")
            return
        }

        logger.info("preloadPostCollection, category=$category, entrance=$entrance")

        // The request runs as an IO task. This method returns before the fetch starts and reports
        // nothing back to its caller.
        ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO)
            .execute(SearchDataPairTask(category, entrance))
    }

    /** The IO task of preloadPostCollection (SearchDataPairTask). */
    @JvmStatic
    fun preloadPostCollectionForCache(category: String, entrance: String) {
        // Passes a null loadingContext, so no loading indicator is shown. SearchResultMapper and
        // SearchDataSupplier, each built for the category, are handed in as the success and
        // failure callbacks.
        @Suppress("UNCHECKED_CAST")
        fetchPostCollection(category, entrance, null,
            SearchResultMapper(category) as (ContentRecResultPB) -> Unit,
            SearchDataSupplier(category) as () -> Unit)
    }

    @JvmStatic
    fun storePostCollection(category: String, pb: ContentRecResultPB): Any {
        // Stores the whole response under its category. This is the entry that
        // updatePostCollectionCache later looks up and rewrites.
        PostCollectionCache.putContent(category, pb)
        return Unit
    }

    @JvmStatic
    fun onPreloadPostCollectionFailure(category: String): Any {
        // A failed preload only logs a warning. No cache entry is written, so later updates for
        // that category are skipped.
        logger.warn("preloadPostCollection, fetch fail, category=$category")
        return Unit
    }

    /**
     * 按开关在后台请求编辑精选/大家在玩数据并写入缓存。
     */
    fun preloadEditorPickAndHotRank() {
        // Each switch is resolved separately, so one card type can be preloaded without the other.
        val pickEnabled = isEditorPickEnabled()
        val rankEnabled = isHotRankEnabled()
        // Both switches are checked first, so the remote preload-cache config is not read when
        // neither card type is on.
        if (!pickEnabled && !rankEnabled) {
            logger.info("preloadEditorPickAndHotRank, both disabled, skip")
            return
        }
        // This gate is true whenever preloadCacheEnabled is true. Only when it has been set to
        // false does the remote boolean decide, and that boolean defaults to true.
        if (!isPreloadCacheEnabledByConfig()) {
            logger.info("preloadEditorPickAndHotRank, preloadCache disabled, skip")
            return
        }
        logger.info("preloadEditorPickAndHotRank, pickEnabled=$pickEnabled, rankEnabled=$rankEnabled")
        // The resolved flags are captured now and handed to the task. Switch changes after this
        // call do not affect the scheduled preload.
        ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO)
            .execute(SearchDataFlagsTask(pickEnabled, rankEnabled))
    }

    /** The IO task of preloadEditorPickAndHotRank (SearchDataFlagsTask). */
    @JvmStatic
    fun fetchCaches(pickEnabled: Boolean, rankEnabled: Boolean) {
        // Each enabled scene sends its own request. Build or send errors are caught inside each
        // fetch, so a failure in one does not stop the other.
        if (pickEnabled) {
            fetchEditorPickForCache()
        }
        if (rankEnabled) {
            fetchHotRankForCache()
        }
    }

    /**
     * 从编辑精选卡片中提取帖子合集 category/entrance，逐个预加载帖子合集。
     */
    internal fun preloadPostCollectionsFromList(editorPickEntities: List<EditorPickEntity>) {
        // Only cards whose appActionUrl targets a post collection are used. Other editor-pick
        // cards are ignored.
        for (entity in editorPickEntities) {
            if (isPostCollectionCard(entity.appActionUrl)) {
                val category = parsePostCollectionCategory(entity.appActionUrl)
                val entrance = parsePostCollectionEntrance(entity.appActionUrl)
                if (category.isEmpty()) {
                    logger.warn("preloadPostCollectionsFromList, category empty, skip, url=${entity.appActionUrl}")
                    continue
                }
                // Each card schedules its own IO preload, with no de-duplication, so two cards
                // with the same category fetch it twice.
                preloadPostCollection(category, entrance)
            }
        }
    }

    // ==================== 帖子合集互动状态变更（点赞/评论/收藏）====================

    /**
     * 帖子合集单侧缓存更新（按 category + contentId 定位卡片并合并字段）。
     * 点赞、评论、收藏任一场景需要同步本地缓存时调用；三类场景的字段可以独立传，未传保留原值。
     *
     * @param category     合集主键（与 preloadPostCollection 传入一致，用于定位 pb）
     * @param contentId    被变更的 contentItem id（用于定位卡片）
     * @param praiseCount  点赞数（传 null 保留原值）
     * @param commentCount 评论数（传 null 保留原值）
     * @param praised      是否已点赞（传 null 保留原值）
     * @param favorited    是否收藏（传 null 保留原值）
     * @param favoriteCount 收藏总数（传 null 保留原值）
     */
    fun updatePostCollectionCache(
        category: String,
        contentId: String,
        praiseCount: Int? = null,
        commentCount: Int? = null,
        praised: Boolean? = null,
        favorited: Boolean? = null,
        favoriteCount: Int? = null
    ) {
        // Both keys are needed to find a card. Either one empty is a no-op.
        if (category.isEmpty() || contentId.isEmpty()) {
            logger.warn("updatePostCollectionCache, category or contentId is empty, skip")
            return
        }
        // Only categories already in the cache can be updated. With no cached entry, the change is
        // simply not recorded locally.
        val pb = PostCollectionCache.getCachedContent(category)
        if (pb == null) {
            logger.warn("updatePostCollectionCache, no cache for category=$category, skip")
            return
        }
        val cardList = pb.contentCardList
        if (cardList == null) {
            logger.warn("updatePostCollectionCache, contentCardList is null, category=$category, skip")
            return
        }
        var updated = false
        // The loop does not stop at the first match, so every card with this contentId is updated.
        for (card in cardList) {
            // Compares using the card's own contentId. A null card gives a null contentId, which
            // never equals a non-empty id.
            if (card?.contentId != contentId) continue
            val td = card.templateData ?: continue
            try {
                // A templateData that parses to null is skipped like a card with no templateData.
                val obj = JSON.parseObject(td) ?: continue
                // Counts and flags live in the card's "interactInfo" object. A card without that
                // object is left unchanged and does not count as updated.
                val spmInfo = obj.getJSONObject("interactInfo")
                if (spmInfo != null) {
                    if (praiseCount != null) spmInfo.put("praiseCount", praiseCount)
                    // The commentCount argument is written under the key "replyCount", the same
                    // key that parsePostCollectionItem reads.
                    if (commentCount != null) spmInfo.put("replyCount", commentCount)
                    if (praised != null) spmInfo.put("praised", praised)
                    if (favorited != null) spmInfo.put("favorited", favorited)
                    if (favoriteCount != null) spmInfo.put("favoriteCount", favoriteCount)
                    // Writes the merged JSON back to the card. For example, {"praiseCount":3} with
                    // praiseCount=4 and praised=true becomes {"praiseCount":4,"praised":true}, and
                    // fields passed as null stay as they were.
                    card.templateData = obj.toJSONString()
                    updated = true
                }
            } catch (e: Exception) {
                logger.error("updatePostCollectionCache, parse error, contentId=$contentId", e)
            }
        }
        // The cache is written back only when at least one card changed, so a contentId that is
        // not found leaves the stored entry untouched.
        if (updated) {
            PostCollectionCache.putContent(category, pb)
            logger.info("updatePostCollectionCache, updated, category=$category, contentId=$contentId")
        }
    }

    // ==================== 公开 API：模板 ID / 搜索历史 ====================

    /**
     * 搜索词卡片对应的默认 templateId 列表。
     */
    fun getTermTemplateIdsList(): List<String> = termTemplateIds

    /**
     * 搜索结果卡片对应的默认 templateId 列表。
     */
    fun getSearchTemplateIdsList(): List<String> = searchTemplateIds

    /**
     * 联想词卡片对应的默认 templateId 列表。
     */
    fun getSuggestTemplateIdsList(): List<String> = suggestTemplateIds

    /**
     * 添加搜索历史关键字。
     */
    fun addSearchKeyword(keyword: String) {
        SearchHistoryCache.addAsync(keyword)
    }

    /**
     * 删除某个指定关键字的搜索历史。
     */
    fun removeSearchKeyword(keyword: String) {
        SearchHistoryCache.removeAsync(keyword)
    }

    /**
     * 清空搜索历史。
     */
    fun clearSearchHistory() {
        SearchHistoryCache.deleteAllAsync()
    }

    // ==================== 私有方法：搜索卡片结果 ====================

    /**
     * 解析搜索卡片结果实体列表（按模板白名单过滤）。
     */
    private fun convertSearchItems(cards: List<ContentCardItemVOPB>?): List<SearchContentCardEntity> {
        // The whitelist is resolved on every call through SquareDataHelper.getConfigList, with
        // searchTemplateIds given as the default. Its lookup happens even when cards is null.
        val wl = SquareDataHelper.getConfigList("LP_SEARCH_TEMPLATEID_WL", searchTemplateIds)
        if (cards == null) return emptyList()

        val resultList = ArrayList<SearchContentCardEntity>()
        for (card in cards) {
            // A card that fails the whitelist is logged and skipped, so the result can be shorter
            // than the input list.
            if (!wl.contains(card?.templateId)) {
                logger.info("convertSearchItems skip templateId=${card?.templateId}")
                continue
            }
            // A card with no templateData is skipped without a log line.
            val td = card?.templateData ?: continue
            try {
                // Unparsable JSON throws and drops the card. JSON that parses to null is replaced
                // by an empty object, so the card is kept with every field "" or 0.
                val obj = JSON.parseObject(td) ?: JSONObject()
                val originAuthor = obj.getJSONObject("originAuthor")
                val coverImage = obj.getJSONObject("coverImage")
                val interactInfo = obj.getJSONObject("interactInfo")
                val spmInfo = obj.getJSONObject("spmInfo")
                // title falls back to appName, and appDesc falls back to appSummary. Counts
                // default to 0 and praised to false when interactInfo is missing, and spmInfo is
                // re-serialized or becomes "".
                resultList.add(
                    SearchContentCardEntity(
                        contentId = card.contentId ?: "",
                        templateId = card.templateId ?: "",
                        title = obj.getString("title") ?: (obj.getString("appName") ?: ""),
                        appName = obj.getString("appName") ?: "",
                        appDesc = obj.getString("appDesc") ?: (obj.getString("appSummary") ?: ""),
                        summary = obj.getString("summary") ?: "",
                        appSummary = obj.getString("appSummary") ?: "",
                        coverImageUrl = coverImage?.getString("imageUrl") ?: "",
                        authorNickName = originAuthor?.getString("nickName") ?: "",
                        authorAvatar = originAuthor?.getString("avatar") ?: "",
                        authorUserId = originAuthor?.getString("userId") ?: "",
                        authorAlipayUserId = originAuthor?.getString("alipayUserId") ?: "",
                        artifactId = obj.getString("artifactId") ?: "",
                        artifactVersion = obj.getString("version") ?: "",
                        instanceId = obj.getString("instanceId") ?: "",
                        contentType = card.contentType ?: "",
                        templateData = td,
                        spmInfo = spmInfo?.toJSONString() ?: "",
                        praiseCount = interactInfo?.getIntValue("praiseCount") ?: 0,
                        replyCount = interactInfo?.getIntValue("replyCount") ?: 0,
                        praised = interactInfo?.getBooleanValue("praised") ?: false
                    )
                )
            } catch (e: Exception) {
                logger.error("convertSearchItems parse error", e)
            }
        }
        return resultList
    }

    // ==================== 私有方法：编辑精选/大家在玩开关逻辑 ====================

    /**
     * 编辑精选是否开启：本地 config 未开启时读取远程配置。
     */
    private fun isEditorPickEnabled(): Boolean {
        // A true local switch wins outright. When it is false, the remote JSON under
        // LP_SEARCH_EDITOR_PICK_CONFIG is parsed and its enable value decides.
        if (editorPickConfig.enable) return true
        return parseEditorPickConfig(
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigString("LP_SEARCH_EDITOR_PICK_CONFIG", "")
        ).enable
    }

    /**
     * 大家在玩是否开启：本地 config 未开启时读取远程配置。
     */
    private fun isHotRankEnabled(): Boolean {
        // Same rule as isEditorPickEnabled, but with the remote key LP_SEARCH_HOT_RANK_CONFIG.
        if (hotRankConfig.enable) return true
        return parseHotRankConfig(
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigString("LP_SEARCH_HOT_RANK_CONFIG", "")
        ).enable
    }

    /**
     * 预加载缓存开关逻辑。
     */
    private fun isPreloadCacheEnabledByConfig(): Boolean {
        // A true local switch wins outright. When it is false, the remote boolean decides, and it
        // defaults to true when unset.
        if (preloadCacheEnabled) return true
        return ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_SEARCH_PRELOAD_CACHE_ENABLED", true)
    }

    /**
     * 解析编辑精选配置 JSON。
     */
    fun parseEditorPickConfig(json: String): EditorPickConfig {
        // An empty string gives the default config without parsing. parseObject errors are caught
        // and also give the default.
        if (json.isEmpty()) return EditorPickConfig()
        return try {
            val obj = JSON.parseObject(json)
            // Only the exact strings "true" and "false" are accepted. For example,
            // {"enable":"true"} gives true, "TRUE" or "1" give false, and an empty or missing
            // title becomes "编辑精选".
            EditorPickConfig(
                title = run { val t = obj?.getString("title"); if (!t.isNullOrEmpty()) t else "编辑精选" },
                enable = obj?.getString("enable")?.toBooleanStrictOrNull() ?: false
            )
        } catch (e: Exception) {
            logger.error("parseEditorPickConfig error, json=$json", e)
            EditorPickConfig()
        }
    }

    /**
     * 解析大家在玩配置 JSON。
     */
    fun parseHotRankConfig(json: String): HotRankConfig {
        // Same rules as parseEditorPickConfig, except that the fallback title is "大家在玩".
        if (json.isEmpty()) return HotRankConfig()
        return try {
            val obj = JSON.parseObject(json)
            HotRankConfig(
                title = run { val t = obj?.getString("title"); if (!t.isNullOrEmpty()) t else "大家在玩" },
                enable = obj?.getString("enable")?.toBooleanStrictOrNull() ?: false
            )
        } catch (e: Exception) {
            logger.error("parseHotRankConfig error, json=$json", e)
            HotRankConfig()
        }
    }

    // ==================== 私有方法：解析编辑精选 ====================

    /**
     * 解析编辑精选卡片列表（按模板白名单过滤）。
     */
    internal fun parseEditorPickCardList(cards: List<ContentCardItemVOPB>?): List<EditorPickEntity> {
        // The whitelist is resolved on each parse, cache or network alike. A change to the remote
        // list therefore also filters old cached cards.
        val wl = SquareDataHelper.getConfigList("LP_SEARCH_EDITOR_PICK_TEMPLATEID_WL", editorPickTemplateIds)
        logger.info("parseEditorPickCardList whitelist=$wl")
        // A null list returns empty after the whitelist is logged. The caller then reports an
        // empty list through onSuccess.
        if (cards == null) return emptyList()

        val resultList = ArrayList<EditorPickEntity>()
        for (card in cards) {
            parseEditorPickCard(card, wl)?.let { resultList.add(it) }
        }
        return resultList
    }

    /**
     * 解析单张编辑精选卡片。
     */
    private fun parseEditorPickCard(card: ContentCardItemVOPB, whitelist: List<String>): EditorPickEntity? {
        // A card whose templateId is not on the list becomes null and is dropped by the caller.
        if (!whitelist.contains(card.templateId)) {
            logger.info("parseEditorPickCardList skip templateId=${card.templateId}")
            return null
        }
        val td = card.templateData ?: return null
        return try {
            // appActionUrl is kept as given. Post-collection detection and category parsing happen
            // later, in isPostCollectionCard and the parse methods.
            val obj = JSON.parseObject(td)
            EditorPickEntity(
                contentId = card.contentId ?: "",
                title = obj?.getString("title") ?: "",
                coverUrl = obj?.getString("coverImageUrl") ?: "",
                appActionUrl = obj?.getString("appActionUrl") ?: "",
                templateData = td
            )
        } catch (e: Exception) {
            logger.error("parseEditorPickCardList error", e)
            null
        }
    }

    // ==================== 私有方法：解析大家在玩 ====================

    /**
     * 构建大家在玩卡片实体列表（自动按模板白名单过滤）。
     */
    private fun parseHotRankCards(cards: List<ContentCardItemVOPB>?): List<HotRankEntity> {
        // Same pattern as parseEditorPickCardList, with the key
        // LP_SEARCH_HOT_RANKING_TEMPLATEID_WL and hotRankTemplateIds as the default.
        val wl = SquareDataHelper.getConfigList("LP_SEARCH_HOT_RANKING_TEMPLATEID_WL", hotRankTemplateIds)
        logger.info("parseHotRankCards whitelist=$wl")
        if (cards == null) return emptyList()

        val resultList = ArrayList<HotRankEntity>()
        for (card in cards) {
            if (!wl.contains(card.templateId)) {
                logger.info("parseHotRankCards skip templateId=${card.templateId}")
                continue
            }
            // Unlike parseEditorPickCard, this parser does no whitelist check of its own. The
            // check above is the only filter.
            parseHotRankCard(card)?.let { resultList.add(it) }
        }
        // Ranks are given only after filtering, so skipped or failed cards leave no gaps.
        return withRankIndexes(resultList)
    }

    /**
     * 解析单张大家在玩卡片。
     */
    private fun parseHotRankCard(card: ContentCardItemVOPB): HotRankEntity? {
        val td = card.templateData ?: return null
        return try {
            val obj = JSON.parseObject(td)
            val originAuthor = obj?.getJSONObject("originAuthor")
            // contentId prefers the value inside templateData and falls back to the card's
            // contentId. This is the reverse order from parsePostCollectionItem.
            HotRankEntity(
                contentId = obj?.getString("contentId") ?: (card.contentId ?: ""),
                title = obj?.getString("title") ?: "",
                coverUrl = obj?.getString("coverImageUrl") ?: "",
                authorNickName = originAuthor?.getString("nickName") ?: "",
                authorAvatar = originAuthor?.getString("avatar") ?: "",
                hotScore = obj?.getString("hotScore") ?: "",
                darkTagImageUrl = obj?.getString("darkTagImageUrl") ?: "",
                lightTagImageUrl = obj?.getString("lightTagImageUrl") ?: "",
                templateData = td
            )
        } catch (e: Exception) {
            logger.error("parseHotRankCard error", e)
            null
        }
    }

    /**
     * 为大家在玩列表重新生成连续的排名序号。
     */
    private fun withRankIndexes(items: List<HotRankEntity>): List<HotRankEntity> {
        // For example, three cards that pass filtering get ranks 1, 2 and 3, even if the response
        // had more cards before them.
        return items.mapIndexed { index, item -> item.copy(rank = index + 1) }
    }

    // ==================== 私有方法：解析帖子合集 ====================

    /**
     * 解析帖子合集的单个流条目。
     */
    private fun parsePostCollectionItem(card: ContentCardItemVOPB): PostCollectionItemEntity? {
        val td = card.templateData ?: return null
        return try {
            val obj = JSON.parseObject(td)
            val interactInfo = obj?.getJSONObject("interactInfo")
            val coverImage = obj?.getJSONObject("coverImage")
            // contentId prefers the card's own id and falls back to interactInfo's.
            // updatePostCollectionCache matches only on the card's own id.
            PostCollectionItemEntity(
                contentId = card.contentId ?: (interactInfo?.getString("contentId") ?: ""),
                coverUrl = coverImage?.getString("imageUrl") ?: "",
                coverWidth = coverImage?.getIntValue("width") ?: 0,
                coverHeight = coverImage?.getIntValue("height") ?: 0,
                title = obj?.getString("title") ?: (obj?.getString("appName") ?: ""),
                summary = obj?.getString("summary") ?: (obj?.getString("appSummary") ?: ""),
                likeCount = interactInfo?.getIntValue("praiseCount") ?: 0,
                commentCount = interactInfo?.getIntValue("replyCount") ?: 0,
                praised = interactInfo?.getBooleanValue("praised") ?: false,
                contentType = card.contentType ?: "",
                replyCount = interactInfo?.getIntValue("replyCount") ?: 0,
                favorited = interactInfo?.getBooleanValue("favorited") ?: false,
                favoriteCount = interactInfo?.getIntValue("favoriteCount") ?: 0,
                templateData = td
            )
        } catch (e: Exception) {
            logger.error("parsePostCollectionItem error", e)
            null
        }
    }

    // ==================== 私有方法：拉卡片数据请求 ====================

    /**
     * 编辑精选：请求数据并写入缓存。
     */
    private fun fetchEditorPickForCache() {
        try {
            // Only errors thrown while building or sending the request are caught here. Reply
            // handling is done by EditorPickForCacheCallback.
            val req = Rpc.recommendHotRanking().assembleReq(buildSelectionRequest("searchSelection"))
            req.request2(EditorPickForCacheCallback())
        } catch (e: Exception) {
            logger.error("fetchEditorPickForCache error", e)
        }
    }

    /**
     * 大家在玩：请求数据并写入缓存。
     */
    private fun fetchHotRankForCache() {
        try {
            // Same as fetchEditorPickForCache, but with entrance "searchHotRanking" and
            // HotRankForCacheCallback.
            val req = Rpc.recommendHotRanking().assembleReq(buildSelectionRequest("searchHotRanking"))
            req.request2(HotRankForCacheCallback())
        } catch (e: Exception) {
            logger.error("fetchHotRankForCache error", e)
        }
    }

    // ==================== 私有方法：RPC 请求构造/参数解析 ====================

    /**
     * 帖子合集请求参数（sessionId、category、entrance）。
     */
    private fun buildPostCollectionRequest(sessionId: String, category: String, entrance: String): MapStringString {
        // Entries are added in a fixed order: sessionId, category, entrance. The values arrive
        // already checked, with category non-empty and entrance defaulted.
        val entriesList = ArrayList<EntryStringString>()
        entriesList.add(buildStringPair("sessionId", sessionId))
        entriesList.add(buildStringPair("category", category))
        entriesList.add(buildStringPair("entrance", entrance))
        val request = MapStringString()
        request.fillTagValue(1, entriesList)
        return request
    }

    /**
     * 构建编辑精选/大家在玩的 MapStringString 请求体（包含 deviceId 和 entrance）。
     */
    private fun buildSelectionRequest(entrance: String): MapStringString {
        val entriesList = ArrayList<EntryStringString>()
        // deviceId is the "oaid" entry of LoginUtil.getSecurityExtInfo(), or "" when that entry is
        // absent. The request is still sent in that case.
        entriesList.add(buildStringPair("deviceId", LoginUtil.getSecurityExtInfo().get("oaid") ?: ""))
        entriesList.add(buildStringPair("entrance", entrance))
        val request = MapStringString()
        request.fillTagValue(1, entriesList)
        return request
    }

    private fun buildStringPair(key: String, value: String): EntryStringString {
        val entry = EntryStringString()
        entry.fillTagValue(1, key)
        entry.fillTagValue(2, value)
        return entry
    }

}
