/*
 * Builds FlashMetadata records that tag an artifact with the entry point it was opened from, fills
 * them with artifact content, and decides whether the signed-in account authored an artifact. Each
 * factory returns a fresh FlashMetadata with dataSource, scene and originScene set to the same
 * scene, and some also set source to "fr", "custom" or "share". fillData then copies artifact
 * fields into such a record. isCustom reads source back, and isAuthorSelf compares user ids or
 * falls back to the stored dataSource. The object's only state is its tagged logger.
 */
package com.pelrilia.leopard.chat.conversation.model.flash

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FlashMetadataHelper {
    /**
     * Resolved once when the object is first used; only the two isAuthorSelf overloads write to
     * it.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashMetadata")

    /**
     * Shares the MY_SAVED_APPS scene with createMyMetadata, so only dataSource tells them apart.
     * That matters in isAuthorSelf, where APP_WALL_MY yields false and MY_SAVED yields true.
     */
    fun createAppWallMetadata(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.APP_WALL_MY.source
            scene = FlashAppScene.MY_SAVED_APPS.scene
            originScene = FlashAppScene.MY_SAVED_APPS.scene
        }
    }

    fun createCompetitionMetadata(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.APP_COMPETITION.source
            scene = FlashAppScene.COMPETITION.scene
            originScene = FlashAppScene.COMPETITION.scene
        }
    }

    /**
     * isFr picks both the scene and the source together. For example, true gives HOME_IN_FR with
     * "fr", and false gives HOME_CREATE with "custom", which makes isCustom return true.
     */
    fun createFavoriteData(isFr: Boolean): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.MY_CHAT_FAVORITE.source
            scene = if (isFr) {
                FlashAppScene.HOME_IN_FR.scene
            } else {
                FlashAppScene.HOME_CREATE.scene
            }
            originScene = if (isFr) {
                FlashAppScene.HOME_IN_FR.scene
            } else {
                FlashAppScene.HOME_CREATE.scene
            }
            source = if (isFr) "fr" else "custom"
        }
    }

    fun createFeedsData(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.FEEDS.source
            scene = FlashAppScene.FEEDS.scene
            originScene = FlashAppScene.FEEDS.scene
        }
    }

    /**
     * Uses the same isFr mapping as createFavoriteData and differs only in dataSource.
     * isAuthorSelf also counts MY_CHAT_HISTORY as the current user's own artifact.
     */
    fun createHistoryData(isFr: Boolean): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.MY_CHAT_HISTORY.source
            scene = if (isFr) {
                FlashAppScene.HOME_IN_FR.scene
            } else {
                FlashAppScene.HOME_CREATE.scene
            }
            originScene = if (isFr) {
                FlashAppScene.HOME_IN_FR.scene
            } else {
                FlashAppScene.HOME_CREATE.scene
            }
            source = if (isFr) "fr" else "custom"
        }
    }

    /**
     * Shares HOME_SELF_CREATE with createHomeFRData. Of the two, only this one's "custom" source
     * makes isCustom true.
     */
    fun createHomeData(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.HOME_SELF_CREATE.source
            scene = FlashAppScene.HOME_CREATE.scene
            originScene = FlashAppScene.HOME_CREATE.scene
            source = "custom"
        }
    }

    /**
     * Uses the same data source as createHomeData but the HOME_IN_FR scene and source "fr".
     */
    fun createHomeFRData(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.HOME_SELF_CREATE.source
            scene = FlashAppScene.HOME_IN_FR.scene
            originScene = FlashAppScene.HOME_IN_FR.scene
            source = "fr"
        }
    }

    fun createImmersiveEdit(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.IMMERSIVE_EDIT.source
            scene = FlashAppScene.IMMERSIVE_EDIT.scene
            originScene = FlashAppScene.IMMERSIVE_EDIT.scene
        }
    }

    fun createMyCreative(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.MY_CREATIVE.source
            scene = FlashAppScene.MY_CREATIVE.scene
            originScene = FlashAppScene.MY_CREATIVE.scene
        }
    }

    fun createMyMetadata(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.MY_SAVED.source
            scene = FlashAppScene.MY_SAVED_APPS.scene
            originScene = FlashAppScene.MY_SAVED_APPS.scene
        }
    }

    fun createPostDetail(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.POST_DETAIL.source
            scene = FlashAppScene.POST_DETAIL.scene
            originScene = FlashAppScene.POST_DETAIL.scene
        }
    }

    fun createPraiseMetadata(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.MY_PRAISE.source
            scene = FlashAppScene.MY_PRAISED_APPS.scene
            originScene = FlashAppScene.MY_PRAISED_APPS.scene
        }
    }

    fun createPublishMetadata(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.MY_PUBLISH.source
            scene = FlashAppScene.MY_POSTED_APPS.scene
            originScene = FlashAppScene.MY_POSTED_APPS.scene
        }
    }

    /**
     * shortCut chooses between the HOME_SCREEN_SHORTCUT and SCHEME_DETAIL scenes, while dataSource
     * stays SCHEME_DETAIL and source is "share" in both cases.
     */
    fun createSchemaShareDetailMetadata(shortCut: Boolean): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.SCHEME_DETAIL.source
            scene = if (shortCut) {
                FlashAppScene.HOME_SCREEN_SHORTCUT.scene
            } else {
                FlashAppScene.SCHEME_DETAIL.scene
            }
            originScene = if (shortCut) {
                FlashAppScene.HOME_SCREEN_SHORTCUT.scene
            } else {
                FlashAppScene.SCHEME_DETAIL.scene
            }
            source = "share"
        }
    }

    /**
     * Uses its own SCHEME_SHARE_DETAIL data source and scene with no flag, and still marks source
     * as "share".
     */
    fun createSchemaShareDetailMetadataV2(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.SCHEME_SHARE_DETAIL.source
            scene = FlashAppScene.SCHEME_SHARE_DETAIL.scene
            originScene = FlashAppScene.SCHEME_SHARE_DETAIL.scene
            source = "share"
        }
    }

    /**
     * Maps to the TEMP_EDIT data source and scene and leaves source unset, so isCustom returns
     * false for the result.
     */
    fun createSchemaShareMetadata(): FlashMetadata {
        return FlashMetadata().apply {
            dataSource = FlashAppDataSource.TEMP_EDIT.source
            scene = FlashAppScene.TEMP_EDIT.scene
            originScene = FlashAppScene.TEMP_EDIT.scene
        }
    }

    /**
     * Mutates the passed metadata in place and returns nothing. The dataSource, scene, originScene
     * and source values set by a factory are not touched, so the record keeps its entry-point tags
     * alongside the copied content.
     */
    fun fillData(artifactInfo: ArtifactInfo, metadata: FlashMetadata) {
        metadata.run {
            this.createTime = artifactInfo.createTime
            this.mainScript = artifactInfo.mainScript
            this.packageUrl = artifactInfo.packageUrl
            this.prompt = artifactInfo.prompt
            this.relatedBizId = artifactInfo.relatedBizId
            this.interactInfo = artifactInfo.interactInfo
            this.summary = artifactInfo.summary
            // The artifact's title is stored as artifactDesc; there is no separate title field
            // here.
            this.artifactDesc = artifactInfo.title
            this.status = artifactInfo.status
            this.author = artifactInfo.author
            this.authorAvatar = artifactInfo.authorAvatar
            this.originInstanceId = artifactInfo.originInstanceId
            this.apiInfo = artifactInfo.apiInfo
            this.settingParams = artifactInfo.settingParams
        }
    }

    /**
     * An author id on originAuthor takes precedence, and the dataSource of the artifact's own
     * metadata is consulted only when that id is null or empty.
     */
    fun isAuthorSelf(artifactInfo: ArtifactInfo): Boolean {
        if (artifactInfo.originAuthor != null && !TextUtils.isEmpty(artifactInfo.originAuthor?.alipayUserId)) {
            val myUid = AccountManagerService.getAlipayUserId()
            // The elvis fallback only satisfies nullability, since the guard above has already
            // ensured a non-empty id.
            val currentUid = artifactInfo.originAuthor?.alipayUserId ?: ""
            val isSelf = myUid == currentUid
            logger.info("isAuthorSelf: $isSelf, myUid: $myUid, currentUid: $currentUid")
            return isSelf
        } else {
            // With no author id, five sources count as the current user's own: HOME_SELF_CREATE,
            // MY_PUBLISH, MY_SAVED, MY_CHAT_FAVORITE and MY_CHAT_HISTORY. For example, metadata
            // from createHistoryData(true) carries MY_CHAT_HISTORY and returns true.
            if (artifactInfo.metadata.dataSource == FlashAppDataSource.HOME_SELF_CREATE.source) {
                logger.info("isAuthorSelf: true, dataSource: ${artifactInfo.metadata.dataSource}")
                return true
            }
            if (artifactInfo.metadata.dataSource == FlashAppDataSource.MY_PUBLISH.source) {
                logger.info("isAuthorSelf: true, dataSource: ${artifactInfo.metadata.dataSource}")
                return true
            }
            if (artifactInfo.metadata.dataSource == FlashAppDataSource.MY_SAVED.source) {
                logger.info("isAuthorSelf: true, dataSource: ${artifactInfo.metadata.dataSource}")
                return true
            }
            if (artifactInfo.metadata.dataSource == FlashAppDataSource.MY_CHAT_FAVORITE.source) {
                logger.info("isAuthorSelf: true, dataSource: ${artifactInfo.metadata.dataSource}")
                return true
            }
            if (artifactInfo.metadata.dataSource == FlashAppDataSource.MY_CHAT_HISTORY.source) {
                logger.info("isAuthorSelf: true, dataSource: ${artifactInfo.metadata.dataSource}")
                return true
            }

            // APP_WALL_MY gives the same false result as the final fallthrough, which also covers
            // sources such as FEEDS, COMPETITION or POST_DETAIL.
            if (artifactInfo.metadata.dataSource == FlashAppDataSource.APP_WALL_MY.source) {
                logger.info("isAuthorSelf: false, dataSource: ${artifactInfo.metadata.dataSource}")
                return false
            }
            logger.info("isAuthorSelf: false, dataSource: ${artifactInfo.metadata.dataSource}")
            return false
        }
    }

    /**
     * TextUtils.equals accepts null, so metadata whose source was never set returns false instead
     * of throwing.
     */
    fun isCustom(metadata: FlashMetadata): Boolean {
        return TextUtils.equals(metadata.source, "custom")
    }

    /**
     * An empty id returns false without querying the account service. Otherwise the result is
     * plain string equality with the signed-in user's id, logged just like in the artifact
     * overload.
     */
    fun isAuthorSelf(alipayUserId: String): Boolean {
        return if (!TextUtils.isEmpty(alipayUserId)) {
            val myUid = AccountManagerService.getAlipayUserId()
            val isSelf = myUid == alipayUserId
            logger.info("isAuthorSelf: $isSelf, myUid: $myUid, currentUid: $alipayUserId")
            isSelf
        } else {
            false
        }
    }
}
