/*
 * Wraps one creative detail record with a mutable selection flag, so a list can mark an entry
 * selected or unselected without touching the record itself.
 */
package com.pelrilia.leopard.creative.my.item

import com.alipay.cognicore.biz.service.rpc.creative.model.CreativeDetailVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class CreationItem @JvmOverloads constructor(creationDetail: CreativeDetailVOPB, isSelected: Boolean = false) : Serializable {

    private var creationDetail: CreativeDetailVOPB = creationDetail

    private var isSelected: Boolean = isSelected

    fun getCreationDetail(): CreativeDetailVOPB {
        return this.creationDetail
    }

    fun setCreationDetail(detail: CreativeDetailVOPB) {
        this.creationDetail = detail
    }

    fun isSelected(): Boolean {
        return this.isSelected
    }

    /**
     * Only the flag changes here; the wrapped detail stays the same object.
     */
    fun setSelected(selected: Boolean) {
        this.isSelected = selected
    }
}
