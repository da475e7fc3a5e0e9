/*
 * Holds one post's display data for a search collection, with every field defaulting to an empty
 * string, zero or false so an instance can be built without arguments. isSameDisplayed checks the
 * shown fields, while the generated equals also includes templateData.
 */
package com.pelrilia.leopard.flashApp.search.entity

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
@Keep
data class PostCollectionItemEntity(

    val contentId: String = "",

    val coverUrl: String = "",

    val coverWidth: Int = 0,

    val coverHeight: Int = 0,

    val title: String = "",

    val summary: String = "",

    val likeCount: Int = 0,

    val commentCount: Int = 0,

    val praised: Boolean = false,

    val contentType: String = "",

    val replyCount: Int = 0,

    val favorited: Boolean = false,

    val favoriteCount: Int = 0,

    val templateData: String = ""
) {

    // Compares every displayed field; templateData is left out.
    fun isSameDisplayed(other: PostCollectionItemEntity?): Boolean {
        // A null argument returns false, so comparing against a missing item always reports a
        // difference.
        if (other == null) return false
        // Unlike equals, two items differing only in templateData return true here, while a
        // likeCount of 3 against 4 returns false.
        return contentId == other.contentId &&
                coverUrl == other.coverUrl &&
                coverWidth == other.coverWidth &&
                coverHeight == other.coverHeight &&
                title == other.title &&
                summary == other.summary &&
                likeCount == other.likeCount &&
                commentCount == other.commentCount &&
                praised == other.praised &&
                contentType == other.contentType &&
                replyCount == other.replyCount &&
                favorited == other.favorited &&
                favoriteCount == other.favoriteCount
    }
}
