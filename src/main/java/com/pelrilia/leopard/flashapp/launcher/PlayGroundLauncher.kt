/*
 * Keeps an ordered set of per-category playground scene ids and forwards list events to the
 * SquareListService found under each of them. registerCategory builds an id from the base
 * playground scene and records it once, and findCategorySceneName turns a category back into an id
 * without recording it. Each dispatch method works on a snapshot from getCategorySceneList, stops
 * with a log line when nothing is registered, and calls the matching service method for every
 * scene whose lookup succeeds. A scene with no service found under its id is skipped.
 */
package com.pelrilia.leopard.flashApp.launcher

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
object PlayGroundLauncher {
    /** Callers reach the object as PlayGroundLauncher.instance. */
    val instance: PlayGroundLauncher get() = this

    private const val TAG = "PlayGroundLauncher"

    /**
     * Looked up once from the global service registry when the object is first initialised, so
     * every log line carries TAG.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)

    /**
     * Scene ids are kept in registration order with no duplicates. All access goes through
     * synchronized(this); the dispatch loops iterate a copy.
     */
    val categorySceneList = ArrayList<String>()

    /**
     * 注册业务场景，用于区分多个列表业务，每个列表都可以独立订阅消息
     */
    fun registerCategory(category: String?): String {
        return synchronized(this) {
            // With base scene S, a null or empty category gives "S_category" with no trailing
            // underscore, and "music" gives "S_category_music".
            val scene = if (TextUtils.isEmpty(category)) {
                ComponentScene.SCENE_PLAY_GROUND.getScene() + "_category"
            } else {
                ComponentScene.SCENE_PLAY_GROUND.getScene() + "_category_" + category
            }
            // Registering the same category twice returns the same id and leaves the list
            // unchanged.
            if (!categorySceneList.contains(scene)) {
                categorySceneList.add(scene)
            }
            scene
        }
    }

    /**
     * Only forgets the ids; services already registered under those scenes are not touched here.
     */
    fun clearCategoryScenes() {
        synchronized(this) {
            categorySceneList.clear()
        }
    }

    /**
     * Matches the non-empty branch of registerCategory, so findCategorySceneName rebuilds the same
     * id for a named category.
     */
    fun getCategoryScenePrefix(): String {
        return ComponentScene.SCENE_PLAY_GROUND.getScene() + "_category_"
    }

    fun getCategorySceneList(): List<String> {
        return synchronized(this) {
            ArrayList(categorySceneList)
        }
    }

    fun findCategorySceneName(category: String?): String {
        synchronized(this) {
            // Empty, "common" and "feeds" all map to the base playground scene, not to
            // "S_category", so an empty category registered through registerCategory is not found
            // again here.
            if (TextUtils.isEmpty(category)
                || TextUtils.equals(category, "common")
                || TextUtils.equals(category, "feeds")
            ) {
                return ComponentScene.SCENE_PLAY_GROUND.getScene()
            }
            // An unregistered category still yields the prefixed id, so a caller can get a scene
            // name without registering it.
            var scene = getCategoryScenePrefix() + category
            return categorySceneList.find {
                it == scene
            } ?: scene
        }
    }

    /**
     * 发起通知，删除对应 contentId
     * @param contentId
     */
    fun dispatchDataRemoved(contentId: String) {
        logger.info("notifyDataRemoved contentId: $contentId")
        // The local copy shadows the field, so the loop runs without holding the lock and is
        // unaffected by concurrent registration or clearing.
        val categorySceneList = getCategorySceneList()
        if (categorySceneList.isEmpty()) {
            logger.error("notifyDataRemoved categorySceneList is empty")
            return
        }
        for (scene in categorySceneList) {
            // A scene whose service lookup returns null is skipped, and the remaining scenes are
            // still notified.
            val service =
                ServiceLoader.findService(SquareListService::class, scene) ?: continue
            service.notifyDataRemoved(contentId)
        }
    }

    /**
     * 用户信息变化
     *
     * @param nickName
     */
    fun dispatchUserInfoChanged(nickName: String) {
        logger.info("onUserInfoChanged nickName: $nickName")
        val categorySceneList = getCategorySceneList()
        if (categorySceneList.isEmpty()) {
            logger.error("onUserInfoChanged categorySceneList is empty")
            return
        }
        for (scene in categorySceneList) {
            val service =
                ServiceLoader.findService(SquareListService::class, scene) ?: continue
            service.onUserInfoChanged(nickName)
        }
    }

    /**
     * 滚动到下一个位置
     */
    fun dispatchSmoothScrollToNextPosition() {
        logger.info("smoothScrollToNextPosition dispatch")
        // The base playground scene is never added by registerCategory, so it is looked up
        // separately and scrolled before any category list.
        val service =
            ServiceLoader.findService(
                SquareListService::class,
                ComponentScene.SCENE_PLAY_GROUND.getScene()
            )
        service?.smoothScrollToNextPosition()
        val categories = getCategorySceneList()
        // Here an empty list is logged at info level, because the base scene may already have been
        // handled above.
        if (categories.isEmpty()) {
            logger.info("smoothScrollToNextPosition, no category scene created")
            return
        }
        categories.forEach { scene ->
            val s =
                ServiceLoader.findService(SquareListService::class, scene) ?: return@forEach
            s.smoothScrollToNextPosition()
        }
    }

    /**
     * 通知各列表尝试通过同步消息中断
     * @param queryId
     * @param data
     */
    fun dispatchTryInterruptBySync(queryId: String, data: String) {
        logger.info("tryInterruptBySync queryId: $queryId, data: $data")
        // Same snapshot-then-loop pattern as dispatchDataRemoved; queryId and data are passed
        // unchanged to every list.
        val categorySceneList = getCategorySceneList()
        if (categorySceneList.isEmpty()) {
            logger.error(" tryInterruptBySynccategorySceneList is empty")
            return
        }
        for (scene in categorySceneList) {
            val service =
                ServiceLoader.findService(SquareListService::class, scene) ?: continue
            service.tryInterruptBySync(queryId, data)
        }
    }

    /**
     * 执行下架掉一个 contentId
     */
    fun dispatchUnPublished(contentId: String) {
        logger.info("unPublished contentId: $contentId")
        // Notifies every category list, in registration order, that the content was unpublished.
        val categorySceneList = getCategorySceneList()
        if (categorySceneList.isEmpty()) {
            logger.error("onPublished categorySceneList is empty")
            return
        }
        for (scene in categorySceneList) {
            val service =
                ServiceLoader.findService(SquareListService::class, scene) ?: continue
            service.unPublished(contentId)
        }
    }

    /**
     * Sends the new remix count for one instance to every category list that has a service
     * registered.
     */
    fun dispatchUpdateRemix(instanceId: String, remixCount: Int) {
        logger.info("updateRemix instanceId: $instanceId, remixCount: $remixCount")
        val categorySceneList = getCategorySceneList()
        if (categorySceneList.isEmpty()) {
            logger.error("updateRemix categorySceneList is empty")
            return
        }
        for (scene in categorySceneList) {
            val service =
                ServiceLoader.findService(SquareListService::class, scene) ?: continue
            service.updateRemix(instanceId, remixCount)
        }
    }
}
