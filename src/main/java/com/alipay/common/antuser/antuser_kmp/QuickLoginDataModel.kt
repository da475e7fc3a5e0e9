package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.provider.quicklogin.QuickLoginDataItem
import java.util.ArrayList
import kotlinx.serialization.Serializable

@Serializable
data class QuickLoginDataModel(
    var supportQuickLoginList: ArrayList<QuickLoginDataItem>?
) {
    /**
     * The no-argument constructor starts with a null list, not an empty one.
     */
    constructor() : this(null)
}
