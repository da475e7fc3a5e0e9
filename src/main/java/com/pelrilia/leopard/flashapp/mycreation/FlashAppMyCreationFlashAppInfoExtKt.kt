/*
 * Converts between the chat-side ArtifactInfo and the RPC FlashAppInfoVOPB. buildFlashAppInfo
 * deep-copies an optional base object and then overlays the artifact's fields through
 * applyArtifactInfo, so the base itself is never changed. The copy rebuilds the nested image,
 * author and extra-info map as new objects. toMapString flattens the extra-info entries into the
 * chat model's MapString.
 */
@file:JvmName("FlashAppMyCreationFlashAppInfoExtKt")

package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.cognicore.biz.service.rpc.account.model.UserBaseInfoVOPB
import com.alipay.cognicore.biz.service.rpc.base.model.ImageItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert

/**
 * Mutates the receiver and returns it. Identity fields are always overwritten. Other fields are
 * written only when the artifact holds a non-blank or positive value, so a prompt of "  " keeps
 * the receiver's existing prompt.
 */
fun FlashAppInfoVOPB.applyArtifactInfo(artifactInfo: ArtifactInfo): FlashAppInfoVOPB {
    instanceId = artifactInfo.instanceId
    artifactId = artifactInfo.artifactId
    version = artifactInfo.artifactVersion
    appName = artifactInfo.artifactName
    if (artifactInfo.prompt.isNotBlank()) {
        prompt = artifactInfo.prompt
    }
    if (artifactInfo.mainScript.isNotBlank()) {
        mainScript = artifactInfo.mainScript
    }
    if (artifactInfo.packageUrl.isNotBlank()) {
        packageUrl = artifactInfo.packageUrl
    }
    if (artifactInfo.author.isNotBlank()) {
        author = artifactInfo.author
    }
    if (artifactInfo.status.isNotBlank()) {
        status = artifactInfo.status
    }
    if (artifactInfo.relatedBizId.isNotBlank()) {
        relatedBizId = artifactInfo.relatedBizId
    }
    // A createTime of zero or below counts as unset.
    if (artifactInfo.createTime > 0L) {
        createTime = artifactInfo.createTime
    }
    // An existing cover image object is reused. When the URL is set, width and height are replaced
    // together with it. When the URL is blank, all three cover fields are ignored.
    if (artifactInfo.coverImageUrl.isNotBlank()) {
        val currentCoverImage = coverImage ?: ImageItemVOPB()
        currentCoverImage.imageUrl = artifactInfo.coverImageUrl
        currentCoverImage.width = artifactInfo.coverImageWidth
        currentCoverImage.height = artifactInfo.coverImageHeight
        coverImage = currentCoverImage
    }
    // Unlike the guarded fields above, these two are assigned whatever the artifact holds.
    originAuthor = FlashAppConvert.convertOriginAuthorToFlashVO(artifactInfo.originAuthor)
    source = artifactInfo.source
    return this
}

/**
 * Builds a fresh object and copies only the fields listed here. Nested image, author and map
 * objects are rebuilt rather than shared. A null nested object stays null.
 */
fun FlashAppInfoVOPB.copyFlashAppInfo(): FlashAppInfoVOPB {
    return FlashAppInfoVOPB().apply {
        instanceId = this@copyFlashAppInfo.instanceId
        prompt = this@copyFlashAppInfo.prompt
        artifactId = this@copyFlashAppInfo.artifactId
        appName = this@copyFlashAppInfo.appName
        coverImage = this@copyFlashAppInfo.coverImage?.let {
            ImageItemVOPB().also { target ->
                target.imageUrl = it.imageUrl
                target.width = it.width
                target.height = it.height
            }
        }
        mainScript = this@copyFlashAppInfo.mainScript
        packageUrl = this@copyFlashAppInfo.packageUrl
        version = this@copyFlashAppInfo.version
        author = this@copyFlashAppInfo.author
        status = this@copyFlashAppInfo.status
        relatedBizId = this@copyFlashAppInfo.relatedBizId
        source = this@copyFlashAppInfo.source
        createTime = this@copyFlashAppInfo.createTime
        originAuthor = this@copyFlashAppInfo.originAuthor?.let {
            UserBaseInfoVOPB().also { target ->
                target.userId = it.userId
                target.alipayUserId = it.alipayUserId
                target.mobile = it.mobile
                target.nickName = it.nickName
                target.avatar = it.avatar
                target.gender = it.gender
                target.extInfo = it.extInfo?.copyMapStringString()
            }
        }
        extInfo = this@copyFlashAppInfo.extInfo?.copyMapStringString()
    }
}

/**
 * Copies each entry into a new EntryStringString, keeping null keys and values as they are. A null
 * entries list becomes an empty list, not null.
 */
private fun MapStringString.copyMapStringString(): MapStringString {
    val newMap = MapStringString()
    val newEntries = mutableListOf<EntryStringString>()
    entries?.forEach { entry ->
        val newEntry = EntryStringString()
        newEntry.key = entry.key
        newEntry.value = entry.value
        newEntries.add(newEntry)
    }
    newMap.entries = newEntries
    return newMap
}

/**
 * With no base, the artifact is overlaid on an empty object. Otherwise it is overlaid on a copy of
 * the base, which leaves the base untouched.
 */
fun ArtifactInfo.buildFlashAppInfo(baseFlashAppInfo: FlashAppInfoVOPB?): FlashAppInfoVOPB {
    return (baseFlashAppInfo?.copyFlashAppInfo() ?: FlashAppInfoVOPB()).applyArtifactInfo(this)
}

/**
 * Entries with a null key are dropped and null values become "". For example, {a→null, null→"x"}
 * yields only a="". A missing extInfo or entries list gives an empty MapString.
 */
fun FlashAppInfoVOPB.toMapString():MapString{
    val mapString = MapString()
    this.extInfo?.entries?.forEach { entry ->
        entry.key?.let {
            mapString.entries.add(
                MapStringEntity(
                    it,
                    entry.value ?: "",
                )
            )
        }
    }
    return mapString
}
