/*
 * Function object that takes a string-keyed map and passes it, after twelve values captured at
 * construction, to ShareBackComponent.fillFlashDetailParams, returning that call's result. Every
 * call reuses the same extras, share data, metadata and flags; only params changes. resultRef and
 * flashRef are mutable holders, so what they contain may differ from one call to the next.
 */
package com.pelrilia.leopard.chat.list.task

import android.os.Bundle
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.list.ShareBackComponent
import kotlin.jvm.internal.Ref

class ShareBackInvoker(
    private val extras: Bundle?,
    private val source: String,
    private val resultRef: Ref.ObjectRef<*>,
    private val flashRef: Ref.ObjectRef<*>,
    private val shareInfo: ShareInfoQueryResultPB,
    private val appInfo: FlashAppInfoVOPB,
    private val component: ShareBackComponent,
    private val metadata: FlashMetadata,
    private val showBack: Boolean,
    private val fromShare: Boolean,
    private val finished: Boolean,
    private val title: String
) : (Map<String, Any?>) -> Any? {
    /**
     * params goes last and may hold null values; the result is Any?, so a caller needs a cast to
     * use it.
     */
    override fun invoke(params: Map<String, Any?>): Any? {
        return ShareBackComponent.fillFlashDetailParams(
            extras,
            source,
            resultRef,
            flashRef,
            shareInfo,
            appInfo,
            component,
            metadata,
            showBack,
            fromShare,
            finished,
            title,
            params
        )
    }
}
