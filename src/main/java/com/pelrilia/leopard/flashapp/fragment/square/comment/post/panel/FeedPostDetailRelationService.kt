package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * queryAuthorRelation returns nothing and reports only through its callback, whose relation type
 * may be null. updateAuthorRelation takes all three arguments as required non-null values.
 */
interface FeedPostDetailRelationService : ComponentService {

    /**
     * 更新关系
     * @param authorAlipayUserId 作者用户id
     * @param relationType 关系类型
     * @param followVisible 关注是否可见
     */
    fun updateAuthorRelation(authorAlipayUserId: String, relationType: FlashAppUserRelationType, followVisible: Boolean)

    /**
     * 关系查询
     * @param contentId 内容id
     * @param authorAlipayUserId 作者用户id
     * @param callback 请求回调
     */
    fun queryAuthorRelation(contentId : String, authorAlipayUserId: String, callback: (Boolean, FlashAppUserRelationType?) -> Unit)
}
