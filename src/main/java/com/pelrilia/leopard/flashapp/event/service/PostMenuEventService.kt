/*
 * Listener for the state of a post menu: favorite flag, comment count, praise flag with its count,
 * and a count per instance through updateRemix. All four callbacks are abstract, so an implementer
 * must supply each one.
 */
package com.pelrilia.leopard.flashApp.event.service

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PostMenuEventService {

    fun onFavoriteChanged(contentId: String, isFavorite: Boolean)

    fun onCommentCountChanged(commentContentId: String, commentCount: Int)

    fun onPraiseChanged(praiseContentId: String, isPraise: Boolean, praiseCount: Int)

    fun updateRemix(instanceId: String, commentCount: Int)
}
