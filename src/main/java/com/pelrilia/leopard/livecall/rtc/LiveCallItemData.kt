/*
 * Wraps one ChatResultPB in a data class, so equality, hashing and copy all follow that chat
 * result.
 */
package com.pelrilia.leopard.livecall.rtc

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.ChatResultPB

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class LiveCallItemData(
    val chatResult: ChatResultPB
)
