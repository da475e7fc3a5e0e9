/*
 * Two lists count as the same when they have equal size and equal instanceId at every position; no
 * other field is compared, and two empty lists count as the same.
 */
package com.pelrilia.leopard.creative.my.flash

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB

/**
 * 首页列表判等：
 * - 若 size 不同直接视为不同。
 * - 若 size 相同，再逐项比较 `instanceId`。
 */
internal fun isSameFlashAppList(current: List<FlashAppInfoVOPB>, incoming: List<FlashAppInfoVOPB>): Boolean {
    return if (current.size != incoming.size) {
        false
    } else {
        current.indices.all { index ->
            current[index].instanceId == incoming[index].instanceId
        }
    }
}
