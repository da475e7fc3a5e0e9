/*
 * Holds one flash app card for a list feed: plain string and number fields, a few flags that
 * forward to DataItem state, and views of the same data built on demand. Most accessors, and the
 * getItemType, isSameItem and applyFrom overrides, first ask PatchProxy through the shared
 * companion patchRedirect; when it reports the call supported, its result is used instead of the
 * normal code. getArtifactInfo and getTrack rebuild their objects from the current fields on every
 * call, so they reflect whatever setters or applyFrom last wrote. isSameItem decides whether an
 * incoming item matches this one, and applyFrom copies its content fields across.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import android.text.TextUtils
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.conversation.track.FlashAppTrackInfo
import com.pelrilia.leopard.chat.conversation.track.FlashAppTrackProvider
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class FlashAppItem : DataItem(), ArtifactInfoProvider, FlashAppTrackProvider {
    // Set by the converters (chat HtmlItemFactory / MainChatListComponent); compared and merged below.
    var artifactName: String = ""
    var artifactVersion: String = ""
    // Chat query and session the item was made in (FlashAppMenuHelper fills them from relatedBizId).
    var queryId: String = ""
    var sessionId: String = ""
    // "custom" marks an app the bridge treats as a direct one (FlashAppPlugin.getType).
    var appType: String = ""
    /** DataItem.selected under the name the monitors read (the paged-feed experiment flag). */
    val isSelected: Boolean
        get() = selected
    // Parsed "apis" of the item's apiInfo (FlashAppItemConvert).
    var apiInfos: List<DataItem.ApiInfo> = emptyList()
    /**
     * On the JVM this setter is named setIsExpanded rather than the default setExpanded; the value
     * itself lives in DataItem's expanded.
     */
    @set:JvmName("setIsExpanded")
    var isExpanded: Boolean
        get() = expanded
        set(value) { expanded = value }
    @set:JvmName("setIsVisible")
    var isVisible: Boolean
        get() = visible
        set(value) { visible = value }
    /**
     * Forwards to the pinned property declared below, so reads and writes here also pass through
     * its PatchProxy checks.
     */
    @set:JvmName("setIsPinned")
    var isPinned: Boolean
        get() = pinned
        set(value) { pinned = value }

    /**
     * When patchRedirect is non-null and PatchProxy reports the call supported, reads return the
     * proxy's result and writes are dropped, leaving field unchanged. When patchRedirect is null,
     * the backing field is used directly. The getters and setters below follow the same pattern,
     * each with its own key string.
     */
    var appId: String? = null
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "9", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "26", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    var displayType: Int = 0
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "7", Int::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Int
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "23", Int::class.javaPrimitiveType, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Defaults to 0; artifactInfo hands it on as a decimal string, so a status of 3 becomes "3".
     */
    var status: Int = 0
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "5", Int::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Int
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "21", Int::class.javaPrimitiveType, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Backing store for isPinned above; defaults to false.
     */
    var pinned: Boolean = false
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "16", Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "24", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    var sourceId: String? = null
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "1", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "18", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Has no backing field: each read looks up the "appInstanceId" key in extras again, so the
     * value follows later changes to extras and cannot be set here.
     */
    val appInstanceId: String
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "2", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return ExtInfoHelper.findMapString(extras, "appInstanceId")
        }

    /**
     * One logger per instance, obtained from ServiceLoader when the item is constructed;
     * isSameItem and applyFrom write through it.
     */
    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppItem")

    var appName: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "3", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "19", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Compared in isSameItem and overwritten by applyFrom, so a different container URL makes two
     * items count as different.
     */
    var containerUrl: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "4", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "20", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    var thumbnail: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "6", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "22", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Defaults to -1 until a converter assigns a rank.
     */
    var rank: Int = -1
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "8", Int::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Int
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "25", Int::class.javaPrimitiveType, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Only the setter passes through PatchProxy; reads return the stored value directly.
     */
    var subtitle2: String = ""
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "27", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    var title2: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "10", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "28", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Defaults to -1 until a position is assigned.
     */
    var position: Int = -1
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "12", Int::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Int
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "29", Int::class.javaPrimitiveType, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Like containerUrl, this takes part in both the isSameItem comparison and the applyFrom copy.
     */
    var targetUrl: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "13", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "30", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Copied by applyFrom but not compared in isSameItem, so items that differ only here count as
     * the same and the newer value is taken over.
     */
    var sourceFrom: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "14", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if (redirect != null
                && PatchProxy.proxy(value, this, redirect, "31", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Unless the proxy answers, always reports "item_flash_html" as this card's item type.
     */
    override fun getItemType(): String {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "11", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return "item_flash_html"
        }

    /**
     * Delegates to the artifactInfo property, so each call builds a new ArtifactInfo.
     */
    override fun getArtifactInfo(): ArtifactInfo = artifactInfo

    override fun getTrack(): FlashAppTrackInfo = track

    /**
     * The JVM getter is renamed to artifactInfoValue so that it does not collide with the
     * getArtifactInfo() override above.
     */
    @get:JvmName("artifactInfoValue")
    val artifactInfo: ArtifactInfo
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "32", ArtifactInfo::class.java)
                if (result.isSupported) {
                    return result.result as ArtifactInfo
                }
            }

            // Built fresh on every read from the current fields. tag becomes the instance id, and
            // fromSource is fixed to SQUARE_SHOW regardless of sourceFrom. A missing author yields
            // empty author and avatar strings, and a null settingParams yields "" instead of JSON.
            val artifactInfo = ArtifactInfo(
                instanceId = tag,
                artifactVersion = artifactVersion,
                artifactName = artifactName,
                fromSource = FromSource.SQUARE_SHOW.value,
                status = this.status.toString(),
                summary = this.summary,
                coverImageUrl = this.thumbnail,
                author = this.author?.nickName ?: "",
                authorAvatar = this.author?.avatar ?: "",
                extInfo = this.extras,
                settingParams = this.settingParams.let { if (it != null) JsonUtil.toJson(it) else "" },
                originAuthor = this.author,
                metadata = this.metadata.copy()
            )

            // Set after construction from myInstanceId, and before fillData runs on the finished
            // object.
            artifactInfo.originInstanceId = artifactInfo.myInstanceId

            // Runs last, so it receives the instance with every constructor field already filled
            // in, together with its metadata.
            FlashMetadataHelper.fillData(artifactInfo, artifactInfo.metadata)
            return artifactInfo
        }

    /**
     * Like artifactInfo, the JVM getter is renamed to trackValue so that it does not clash with
     * getTrack().
     */
    @get:JvmName("trackValue")
    val track: FlashAppTrackInfo
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "33", FlashAppTrackInfo::class.java)
                if (result.isSupported) {
                    return result.result as FlashAppTrackInfo
                }
            }

            // A new FlashAppTrackInfo on every read, built from DataItem's title, subtitle, url,
            // index and statusText plus artifactVersion and tag. The scene is always FEEDS.
            return FlashAppTrackInfo(
                title,
                subtitle,
                url,
                artifactVersion,
                tag,
                FlashAppScene.FEEDS.scene,
                index,
                statusText
            )
        }

    /**
     * Checks run from cheapest to most specific and stop at the first mismatch, which is logged as
     * an error. Only an item that passes the base check, shares the same tag and matches every
     * artifact and URL field returns true.
     */
    override fun isSameItem(dataItem: DataItem): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(
                dataItem,
                this,
                redirect,
                "15",
                DataItem::class.java,
                Boolean::class.javaPrimitiveType
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        if (!super.isSameItem(dataItem)) {
            logger.error("isSame super not same")
            return false
        }
        // tag serves as the instance id here, and TextUtils.equals treats two null tags as equal.
        if (!TextUtils.equals(tag, dataItem.tag)) {
            logger.error("isSame, instanceId not same")
            return false
        }
        // This type check comes after the tag check, so another DataItem subtype with matching
        // base fields and tag is rejected here without any log line.
        if (dataItem !is FlashAppItem) {
            return false
        }
        // From here on dataItem is smart-cast to FlashAppItem, and each check compares one field
        // with TextUtils.equals.
        if (!TextUtils.equals(artifactName, dataItem.artifactName)) {
            logger.error("isSame, artifactName not same")
            return false
        }
        if (!TextUtils.equals(artifactVersion, dataItem.artifactVersion)) {
            logger.error("isSame, artifactVersion not same")
            return false
        }
        if (!TextUtils.equals(this.targetUrl, dataItem.targetUrl)) {
            logger.error("isSame, targetUrl not same")
            return false
        }
        if (!TextUtils.equals(this.containerUrl, dataItem.containerUrl)) {
            logger.error("isSame, containerUrl not same")
            return false
        }
        // link is the last field compared, so equal links are the final condition for true.
        if (!TextUtils.equals(link, dataItem.link)) {
            logger.error("isSame, containerUrl not same")
            return false
        }
        return true
    }

    /**
     * Copies only the content fields that isSameItem compares or that the card displays. appId,
     * rank, position, pinned and the other fields of this item are kept as they are.
     */
    override fun applyFrom(dataItem: DataItem) {
        val redirect = patchRedirect
        if (redirect != null
            && PatchProxy.proxy(dataItem, this, redirect, "17", DataItem::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        // Any DataItem that is not a FlashAppItem is ignored without logging, apart from the proxy
        // check above.
        if (dataItem is FlashAppItem) {
            this.artifactName = dataItem.artifactName
            this.artifactVersion = dataItem.artifactVersion
            this.url = dataItem.url
            this.action = dataItem.action
            this.targetUrl = dataItem.targetUrl
            this.containerUrl = dataItem.containerUrl
            this.sourceFrom = dataItem.sourceFrom
            // Logs the incoming statusText before it overwrites this item's value.
            logger.info("merge, new visitId: " + dataItem.statusText)
            this.statusText = dataItem.statusText
        }
    }

    /**
     * patchRedirect is one static shared by every FlashAppItem; while it stays null, every proxied
     * accessor and override runs its normal code.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
