/*
 * Models the rows of a role list as one of two kinds: a section title, or a role entry with its
 * selection flag.
 */
package com.pelrilia.leopard.livecall.ui

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatRoleInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
abstract class RoleListItem private constructor() {

    /**
     * 分组标题
     */
    data class Section(val title: String) : RoleListItem() {
        
    }

    /**
     * 角色数据
     */
    data class Role(val data: ChatRoleInfoVOPB, val isSelected: Boolean) : RoleListItem() {
        
    }
}
