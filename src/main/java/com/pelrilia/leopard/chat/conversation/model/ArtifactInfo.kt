/*
 * Models one artifact as a mutable data class whose string, number and flag fields default to
 * empty or zero. Instance id, artifact id, version and name act as identity fields. isEmpty checks
 * all four of them, while isValid checks only instance id and artifact id. getMyInstanceId picks
 * the instance id to use by looking in extInfo first. merge folds another instance into this one
 * in place and keeps existing identity and cover values when the incoming ones are blank. copy
 * builds a new instance that shares the nested objects.
 */
package com.pelrilia.leopard.chat.conversation.model

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class ArtifactInfo(
    var instanceId: String = "",
    var artifactId: String = "",
    var artifactVersion: String = "",
    var artifactName: String = "",
    var source: String = "",
    var fromSource: String = "",
    var isFavorite: Boolean = false,
    var coverImageUrl: String = "",
    var coverImageWidth: Int = 0,
    var coverImageHeight: Int = 0,
    var createTime: Long = 0L,
    var mainScript: String = "",
    var packageUrl: String = "",
    var prompt: String = "",
    var relatedBizId: String = "",
    var summary: String = "",
    var title: String = "",
    var interactInfo: String = "",
    var status: String = "",
    var author: String = "",
    var authorAvatar: String = "",
    var originInstanceId: String = "",
    var apiInfo: String = "",
    var customTags: String = "",
    var settingParams: String = "",
    var originAuthor: OriginAuthor? = null,
    var extInfo: MapString = MapString(),
    var metadata: FlashMetadata = FlashMetadata()
) {
    /**
     * Declared in the body rather than the constructor, so the data class's generated equals,
     * hashCode and toString ignore it.
     */
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("ArtifactInfo")

    // Copies everything except fromSource, apiInfo, customTags and settingParams, which fall back to defaults
    fun copy(): ArtifactInfo {
        // extInfo, metadata and originAuthor are passed as the same references, so changes made to
        // those objects show in both instances.
        return ArtifactInfo(
            instanceId = instanceId,
            artifactId = artifactId,
            artifactVersion = artifactVersion,
            artifactName = artifactName,
            source = source,
            isFavorite = isFavorite,
            coverImageUrl = coverImageUrl,
            coverImageWidth = coverImageWidth,
            coverImageHeight = coverImageHeight,
            extInfo = extInfo,
            metadata = metadata,
            originAuthor = originAuthor,
            createTime = createTime,
            mainScript = mainScript,
            packageUrl = packageUrl,
            prompt = prompt,
            relatedBizId = relatedBizId,
            summary = summary,
            title = title,
            interactInfo = interactInfo,
            status = status,
            author = author,
            authorAvatar = authorAvatar,
            originInstanceId = originInstanceId
        )
    }

    /**
     * The JvmName annotation gives this getter its own JVM name, so it does not clash with the
     * getMyInstanceId function below.
     */
    val myInstanceId: String @JvmName("myInstanceId") get() = getMyInstanceId()
    fun getMyInstanceId(): String {
        var myInstanceId = ExtInfoHelper.findValue(extInfo, "appInstanceId")
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank appInstanceId falls
        // back to instanceId.
        if (!TextUtils.isEmpty(myInstanceId)) {
            logger.info("getMyInstanceId: $myInstanceId")
            return myInstanceId
        }
        logger.info("getMyInstanceId myInstanceId is empty return instanceId: $instanceId")
        return instanceId
    }

    /**
     * Looks only at the four identity fields, so an instance whose only non-empty field is title
     * still counts as empty.
     */
    fun isEmpty(): Boolean {
        return instanceId.length == 0
                && artifactId.length == 0
                && artifactVersion.length == 0
                && artifactName.length == 0
    }

    /**
     * Not the inverse of isEmpty: with only artifactName set, isEmpty is false and isValid is also
     * false.
     */
    fun isValid(): Boolean {
        return instanceId.length > 0 || artifactId.length > 0
    }

    fun merge(other: ArtifactInfo) {
        // Identity and cover fields are taken only when the incoming value is non-empty or
        // positive, so an update with coverImageWidth 0 keeps the current width.
        if (other.instanceId.length > 0) {
            this.instanceId = other.instanceId
        }
        if (other.artifactId.length > 0) {
            this.artifactId = other.artifactId
        }
        if (other.artifactVersion.length > 0) {
            this.artifactVersion = other.artifactVersion
        }
        if (other.artifactName.length > 0) {
            this.artifactName = other.artifactName
        }
        if (other.source.length > 0) {
            this.source = other.source
        }
        if (other.coverImageUrl.length > 0) {
            this.coverImageUrl = other.coverImageUrl
        }
        if (other.coverImageWidth > 0) {
            this.coverImageWidth = other.coverImageWidth
        }
        if (other.coverImageHeight > 0) {
            this.coverImageHeight = other.coverImageHeight
        }
        // From here on, fields are overwritten unconditionally, so an empty other.title clears
        // this title. merge never touches fromSource, apiInfo, customTags, settingParams,
        // originAuthor or metadata.
        this.isFavorite = other.isFavorite
        this.extInfo = other.extInfo
        this.createTime = other.createTime
        this.mainScript = other.mainScript
        this.packageUrl = other.packageUrl
        this.prompt = other.prompt
        this.relatedBizId = other.relatedBizId
        this.summary = other.summary
        this.title = other.title
        this.interactInfo = other.interactInfo
        this.status = other.status
        this.author = other.author
        this.authorAvatar = other.authorAvatar
        this.originInstanceId = other.originInstanceId
    }

    companion object {
        fun empty(): ArtifactInfo {
            // Every field keeps its default, so isEmpty() is true and isValid() is false.
            return ArtifactInfo()
        }
    }
}
