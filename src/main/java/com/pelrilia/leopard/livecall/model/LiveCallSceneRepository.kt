/*
 * Keeps one process-wide list of live-call scenes, fetched from the recommendQueryV2 RPC with the
 * single parameter entrance=liveCall and mirrored to a JSON file in the app's internal files
 * directory. A fetch parses each card's templateData JSON into LiveCallSceneData; on success it
 * stores the list in memory, reloads the default connect audio, and saves the raw templateData
 * strings on an IO task. Readers take the in-memory list first and fall back to parsing the file
 * when memory is null, so the file is parsed again on each cold start. An empty or unparseable
 * response clears both memory and file; an RPC failure leaves both untouched.
 */
package com.pelrilia.leopard.livecall.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.livecall.audio.PreCallAudioLoader
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.io.File

/**
 * 通话场景数据仓库（单例）
 *
 * 负责：
 * 1. 调用 recommendQueryV2 接口拉取场景列表（EntryStringString 参数）
 * 2. 缓存内存 → 全局业务内使用
 * 3. 持久化到 App 内部存储文件，内存无缓存时可从文件加载
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
object LiveCallSceneRepository {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_SceneRepo")

    /** 全局场景数据缓存：请求成功或读取文件后保存到内存 */
    @Volatile
    var cachedSceneData: List<LiveCallSceneData>? = null
        private set

    /**
     * The directory, target and temporary file names are shared by saveToFile, clearFileCache and
     * getCacheFile, so all three resolve the same paths under filesDir.
     */
    private const val CACHE_DIR = "live_call_scene"
    private const val CACHE_FILE = "scene_data.json"
    private const val CACHE_TMP_FILE = "scene_data.json.tmp"

    /**
     * 拉取场景数据（recommendQueryV2 RPC）
     */
    /** Hands the cached scene list to a posted callback (lens CardPostRunnable 26). */
    @JvmStatic
    fun runPostedCallback(callback: Function1<List<LiveCallSceneData>?, Any?>) = callback.invoke(cachedSceneData)

    /**
     * Each call issues a new RPC, even when memory is filled. onResult gets the parsed list on
     * success, and null when the response parses to nothing or the RPC fails. With a cold cache,
     * the file load and the request run inside one IO task, so the file data is in memory before
     * the network result can replace it.
     */
    fun fetchSceneData(onResult: ((List<LiveCallSceneData>?) -> Unit)? = null) {
        logger.info("fetchSceneData start")
        val cached = cachedSceneData
        if (cached == null) {
            //  内存无缓存，在 IO 线程先加载文件缓存，再请求远程
            ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute(Runnable {
                loadFromFileIfNeeded()
                requestRemote(onResult = onResult)
            })
        }else {
            //  内存已有数据，直接 requestRemote 刷新
            requestRemote(onResult = onResult)
        }
    }


    /**
     * 清除本地文件缓存（目标文件与临时文件）
     */
    @JvmStatic
    fun clearFileCache() {
        // Any error is logged and swallowed, and a delete that returns false only logs a warning,
        // so callers on IO tasks never see an exception.
        try {
            val ctx = app()
            val dir = File(ctx.filesDir, CACHE_DIR)
            val file = File(dir, CACHE_FILE)
            val tmpFile = File(dir, CACHE_TMP_FILE)
            if (file.exists() && !file.delete()) {
                logger.warn("clearFileCache: delete target failed")
            }
            if (tmpFile.exists() && !tmpFile.delete()) {
                logger.warn("clearFileCache: delete tmp failed")
            }
            logger.info("clearFileCache done")
        } catch (e: Throwable) {
            logger.error("clearFileCache error", e)
        }
    }

    /**
     * 构造 EntryStringString
     */
    private fun createEntry(key: String, value: String): EntryStringString {
        val entry = EntryStringString()
        entry.fillTagValue(1, key)
        entry.fillTagValue(2, value)
        return entry
    }

    /**
     * 远程请求 recommendQueryV2 接口，参数：
     * - entrance: liveCall
     */
    private fun requestRemote(onResult: ((List<LiveCallSceneData>?) -> Unit)?) {
        // The request carries exactly one entry, entrance=liveCall, wrapped in a MapStringString.
        val entrogyMap = mutableListOf<EntryStringString>()
        entrogyMap.add(createEntry("entrance", "liveCall"))

        val request = MapStringString().apply {
            fillTagValue(1, entrogyMap)
        }

        val rpc = Rpc.recommendQueryV2().assembleReq(request)
        rpc.request2(object : RpcCallback<GuideCardRecResultPB>() {
            override fun onSuccess(rsp: GuideCardRecResultPB) {
                logger.info("fetchSceneData success")
                // The file stores the raw strings, not the parsed list. With 3 cards, one of them
                // bad JSON, memory holds 2 scenes while the file holds 3 strings. On the next load
                // that third string fails again in parseTemplateData and is skipped, which still
                // gives 2 scenes.
                val sceneList = parseSceneData(rsp)
                if (!sceneList.isNullOrEmpty()) {
                    // 请求成功：设置内存缓存，并存储到 App 内部存储
                    cachedSceneData = sceneList
                    // 重新加载默认接通音频
                    reloadDefaultConnectIfNeeded()
                    // 异步将非空的 templateData 原始字符串写入 App 内部存储
                    val templateDataList = rsp.contentCardList?.mapNotNull { it.templateData }?.filter { it.isNotEmpty() }.orEmpty()
                    if (templateDataList.isNotEmpty()) {
                        ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute {
                            saveToFile(templateDataList)
                        }
                    }
                    // The callback runs right after the IO save is scheduled, so the file may not
                    // be written yet when the caller receives the list.
                    onResult?.invoke(sceneList)
                } else {
                    logger.warn("fetchSceneData parsed data is empty, clear cache")
                    // 内存与文件缓存都清空，避免使用过期的场景数据
                    cachedSceneData = null
                    ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute {
                        clearFileCache()
                    }
                    onResult?.invoke(null)
                }
            }

            override fun onFail(rpcError: RpcError) {
                // Neither the cache nor the file is touched on failure, so any earlier data stays
                // in use.
                super.onFail(rpcError)
                logger.error("fetchSceneData failed, code=${rpcError.errorCode}")
                // 请求失败时回调 null
                onResult?.invoke(null)
            }
        })
    }

    /**
     * 从 GuideCardRecResultPB 解析 templateData → 返回 List<LiveCallSceneData>
     * templateData（JSON 字符串）解析为 LiveCallSceneData
     */
    private fun parseSceneData(pb: GuideCardRecResultPB): List<LiveCallSceneData>? {
        val contentCardList = pb.contentCardList
        // The method returns null rather than an empty list when there are no cards, or when every
        // card is skipped or fails to parse, so callers test with isNullOrEmpty.
        if (contentCardList.isNullOrEmpty()) {
            logger.warn("parseSceneData: contentCardList is empty")
            return null
        }

        val result = ArrayList<LiveCallSceneData>()

        for (item in contentCardList) {
            val templateData = item.templateData
            if (templateData.isNullOrEmpty()) {
                continue
            }

            // contentId is only used in the error log. File loads pass none, so those errors log
            // tag=null.
            val sceneData = parseTemplateData(templateData, item.contentId)
            if (sceneData != null) {
                result.add(sceneData)
            }
        }

        return if (result.isEmpty()) null else result
    }

    /**
     * 解析 templateData JSON 字符串 → LiveCallSceneData
     *
     * templateData 中读取的字段：
     * ```json
     * {
     *   "actionType": "",
     *   "renderData": { "title": "", "desc": "", "lightIcon": "", "darkIcon": "" },
     *   "actionData": {
     *     "itemList": [
     *       {
     *         "itemId": "", "itemType": "", "groupId": "", "groupName": "",
     *         "groupIcon": "", "groupDesc": "",
     *         "roleList": [{"roleId":"","roleName":"","roleDesc":"","roleAvatar":""}],
     *         "welcomeText": "", "welcomeAudio": "", "welcomeIcon": "",
     *         "params": {},
     *         "suggestedQueryList": [{"queryId":"","queryContent":""}]
     *       }
     *     ]
     *   },
     *   "renderType": ""
     * }
     * ```
     */
    private fun parseTemplateData(templateDataJson: String, contentId: String? = null): LiveCallSceneData? {
        // The catch turns a malformed or wrongly typed template, including errors thrown by the
        // nested parsers, into null. That drops only this card instead of the whole list. Missing
        // string fields become "", while missing renderData or actionData objects become null.
        return try {
            if (templateDataJson.isEmpty()) return null

            val json = JSON.parseObject(templateDataJson) ?: return null

            LiveCallSceneData(
                actionType = json.getString("actionType") ?: "",
                renderData = parseRenderData(json.getJSONObject("renderData")),
                actionData = parseActionData(json.getJSONObject("actionData")),
                renderType = json.getString("renderType") ?: ""
            )
        } catch (e: Exception) {
            logger.error("parseTemplateData error, tag=$contentId", e)
            null
        }
    }

    private fun parseRenderData(json: JSONObject?): LiveCallSceneRenderData? {
        if (json == null) return null
        return LiveCallSceneRenderData(
            title = json.getString("title") ?: "",
            desc = json.getString("desc") ?: "",
            lightIcon = json.getString("lightIcon") ?: "",
            darkIcon = json.getString("darkIcon") ?: ""
        )
    }

    private fun parseActionData(json: JSONObject?): LiveCallSceneActionData? {
        if (json == null) return null

        // Null array elements are skipped. itemIdList is always empty, because only itemList is
        // read from the JSON.
        val itemListJson = json.getJSONArray("itemList")
        val itemList = ArrayList<LiveCallSceneItem>()
        if (itemListJson != null) {
            for (i in 0 until itemListJson.size) {
                val itemObj = itemListJson.getJSONObject(i) ?: continue
                itemList.add(parseSceneItem(itemObj))
            }
        }

        return LiveCallSceneActionData(
            itemIdList = emptyList(),
            itemList = itemList
        )
    }

    private fun parseSceneItem(json: JSONObject): LiveCallSceneItem {
        val roleListJson = json.getJSONArray("roleList")
        val roleList = ArrayList<LiveCallRoleItem>()
        if (roleListJson != null) {
            for (i in 0 until roleListJson.size) {
                val roleObj = roleListJson.getJSONObject(i) ?: continue
                roleList.add(
                    LiveCallRoleItem(
                        roleId = roleObj.getString("roleId") ?: "",
                        roleName = roleObj.getString("roleName") ?: "",
                        roleDesc = roleObj.getString("roleDesc") ?: "",
                        roleAvatar = roleObj.getString("roleAvatar") ?: ""
                    )
                )
            }
        }

        val paramsJson = json.getJSONObject("params")
        // Every param value is turned into a string, with null becoming "". For example,
        // {"n":3,"on":true,"x":null} becomes {"n":"3","on":"true","x":""}.
        val params = paramsJson?.innerMap?.mapValues { it.value?.toString() ?: "" } ?: emptyMap()

        return LiveCallSceneItem(
            itemId = json.getString("itemId") ?: "",
            itemType = json.getString("itemType") ?: "",
            groupId = json.getString("groupId") ?: "",
            groupName = json.getString("groupName") ?: "",
            groupIcon = json.getString("groupIcon") ?: "",
            groupDesc = json.getString("groupDesc") ?: "",
            roleList = roleList,
            welcomeText = json.getString("welcomeText") ?: "",
            welcomeAudio = json.getString("welcomeAudio") ?: "",
            welcomeIcon = json.getString("welcomeIcon") ?: "",
            params = params,
            suggestedQueryList = parseSuggestedList(json.getJSONArray("suggestedQueryList"))
        )
    }

    private fun parseSuggestedList(array: JSONArray?): List<SuggestedQueryItem> {
        if (array == null) return emptyList()

        val result = ArrayList<SuggestedQueryItem>()
        for (i in 0 until array.size) {
            val obj = array.getJSONObject(i) ?: continue
            val queryId = obj.getString("queryId") ?: ""
            val queryContent = obj.getString("queryContent") ?: ""
            // Entries with empty queryContent are dropped, but an empty or missing queryId is kept
            // as "". For example, [{"queryId":"a","queryContent":""},{"queryContent":"hi"}] yields
            // one item ("", "hi").
            if (queryContent.isNotEmpty()) {
                result.add(SuggestedQueryItem(queryId, queryContent))
            }
        }
        return result
    }

    /**
     * 优先返回内存缓存；内存无则同步从文件加载，文件有数据会写入内存
     */
    fun getCachedSceneDataOrLoadFile(): List<LiveCallSceneData>? {
        // On a memory miss this reads and parses the file on the calling thread. Callers that must
        // not block should use fetchSceneData instead.
        logger.info("getCachedSceneDataOrLoadFile: cachedSceneData=$cachedSceneData")
        cachedSceneData?.let {
            return it
        }

        loadFromFileIfNeeded()

        // 如果磁盘也没有数据，返回 null（由调用方处理）
        return cachedSceneData
    }

    /**
     * 获取第一个场景第一个条目的 suggestedQueryList，无数据时返回空列表
     */
    fun getFirstSuggestedQueryList(): List<SuggestedQueryItem> {
        // Only the first item of the first scene is consulted; items in later scenes are ignored.
        if (cachedSceneData.isNullOrEmpty()) {
            // 同步尝试加载文件缓存
            loadFromFileIfNeeded()
        }

        val firstScene = cachedSceneData?.firstOrNull()
        val itemList = firstScene?.getActionData()?.itemList?.firstOrNull()?.suggestedQueryList

        if (!itemList.isNullOrEmpty()) {
            logger.info("getFirstSuggestedQueryList: size=${itemList.size}")
            return itemList
        } else {
            logger.info("getFirstSuggestedQueryList: no data")
            return emptyList()
        }
    }


    /**
     * 按场景 ID（groupId）获取话题列表（有可能为空列表，按需加载文件）
     */
    fun getTopicListForScene(sceneId: String): List<SuggestedQueryItem> {
        // 未开启 V2 时回退到第一个场景的话题列表
        if (!LiveCallConfigUtils.isLiveCallV2Enable()) {
            // With V2 disabled, sceneId is ignored and the first scene's list is returned, even
            // when sceneId is empty.
            return getFirstSuggestedQueryList()
        }

        if (sceneId.isEmpty()) {
            logger.warn("getTopicListForScene: empty sceneId, return empty")
            return emptyList()
        }

        // 先检查内存
        val memList = findSuggestedListInData(cachedSceneData, sceneId)
        if (!memList.isNullOrEmpty()) {
            logger.info("getTopicListForScene: mem hit, sceneId=$sceneId, size=${memList.size}")
            return memList
        }

        // 再检查本地文件缓存（可能缓存的数据未加载到内存）
        loadFromFileIfNeeded()
        val fileList = findSuggestedListInData(cachedSceneData, sceneId)
        if (!fileList.isNullOrEmpty()) {
            logger.info("getTopicListForScene: file hit, sceneId=$sceneId, size=${fileList.size}")
            return fileList
        }

        logger.info("getTopicListForScene: no data, sceneId=$sceneId")
        return emptyList()
    }

    private fun findSuggestedListInData(data: List<LiveCallSceneData>?, sceneId: String): List<SuggestedQueryItem>? {
        // This returns the first item, across scenes in order, whose groupId matches. It returns
        // that item's list even if the list is empty; the caller then treats the empty list as a
        // miss. The return inside forEach leaves the whole function, because forEach is inline.
        if (data.isNullOrEmpty()) return null
        data.forEach { scene ->
            scene.getActionData()?.itemList?.forEach { it ->
                if (it.groupId == sceneId) {
                    return it.suggestedQueryList
                }
            }
        }
        return null
    }




    /** 获取本地缓存文件对象，目录不存在时创建 */
    private fun getCacheFile(): File {
        val ctx = app()
        val dir = File(ctx.filesDir, CACHE_DIR)
        if (!dir.exists()) {
            // The result of mkdirs is not checked. A missing directory then shows up as a missing
            // file in loadFromFile.
            dir.mkdirs()
        }
        return File(dir, CACHE_FILE)
    }

    /**
     * 从本地缓存文件加载场景数据（文件内容为 templateData 原始字符串的 JSON 数组）
     * @return 解析后的 List<LiveCallSceneData>，文件不存在/为空/损坏返回 null
     */
    private fun loadFromFile(): List<LiveCallSceneData>? {
        val cacheFile = getCacheFile()
        // A file of length 0 or all whitespace counts as no data without being deleted.
        if (!cacheFile.exists() || cacheFile.length() == 0L) {
            logger.info("loadFromFile: file not exist or empty")
            return null
        }

        return try {
            // 读取文件内容
            val content = cacheFile.readText()
            if (content.isBlank()) {
                logger.info("loadFromFile: file content blank")
                return null
            }

            // 内容是 ["template1", "template2", ...] 格式
            val rawList = JSON.parseArray(content, String::class.java)
            if (rawList.isNullOrEmpty()) {
                logger.info("loadFromFile: templateDataList empty")
                return null
            }

            val parsed = ArrayList<LiveCallSceneData>()
            rawList.forEachIndexed { _, tpl ->
                val data = parseTemplateData(tpl)
                if (data != null) {
                    parsed.add(data)
                }
            }
            logger.info("loadFromFile success, raw=${rawList.size}, parsed=${parsed.size}")
            // Templates that fail parseTemplateData are skipped without deleting the file. Only
            // errors thrown outside it, such as a bad array or an I/O error, trigger the delete.
            if (parsed.isNullOrEmpty()) null else parsed
        } catch (e: Throwable) {
            // 异常自毁：解析失败时删除坏缓存，避免下次继续失败
            logger.error("loadFromFile error, will delete corrupted cache", e)
            try {
                if (cacheFile.exists() && !cacheFile.delete()) {
                    logger.warn("loadFromFile: delete corrupted cache failed")
                }
            } catch (de: Throwable) {
                logger.error("loadFromFile: delete corrupted cache exception", de)
            }
            null
        }
    }

    /**
     * 内存无缓存时从本地文件加载，并填充内存缓存
     */
    private fun loadFromFileIfNeeded() {
        // The second null check matters because the file read can be slow: a remote success that
        // fills memory meanwhile is not replaced by the older file data.
        if (cachedSceneData == null) {
            val fileData = loadFromFile()
            if (cachedSceneData == null && !fileData.isNullOrEmpty()) {
                cachedSceneData = fileData
                logger.info("loadFromFileIfNeeded: filled cache from file, size=${fileData.size}")
            }
        }
    }

    /**
     * 重新加载默认接通音频
     */
    private fun reloadDefaultConnectIfNeeded() {
        try {
            // Exceptions are swallowed so that a failing audio preload cannot stop the success
            // path from caching, saving and invoking the callback.
            PreCallAudioLoader.loadDefaultConnectAudioIfNeeded(app())
        } catch (e: Exception) {
            logger.error("reloadWelcomeAudioIfNeeded error", e)
        }
    }

    /**
     * 把 templateData 原始字符串列表以 JSON 数组保存到本地文件（先写临时文件再重命名）
     */
    // Public static: the lens ResourcePreloadTask (mode 1) runs the same save.
    @JvmStatic
    fun saveToFile(list:  List<String>) {
        try {
            val ctx = app()
            val dir = File(ctx.filesDir, CACHE_DIR)
            // If the directory cannot be created, the method returns before writing, so the old
            // file, if any, stays in place.
            if (!dir.exists() && !dir.mkdirs()) {
                logger.warn("saveToFile: mkdirs failed, path=${dir.absolutePath}")
                return
            }

            val cacheFile = File(dir, CACHE_FILE)
            val tmpFile = File(dir, CACHE_TMP_FILE)
            val json = JSON.toJSONString(list)
            // 先写入临时文件
            tmpFile.writeText(json)
            // Between this delete and the rename there is no target file. If the rename then
            // fails, only the temporary file remains; a later save overwrites it, and
            // clearFileCache removes it.
            if (cacheFile.exists() && !cacheFile.delete()) {
                logger.warn("saveToFile: delete old cache failed")
            }
            if (tmpFile.renameTo(cacheFile)) {
                logger.info("saveToFile success, size=${list.size}, bytes=${cacheFile.length()}")
            } else {
                logger.warn("saveToFile: rename tmp to target failed")
            }
        } catch (e: Throwable) {
            logger.error("saveToFile error", e)
        }
    }
}
