package com.pelrilia.leopard.chat.conversation.service.modelmanager

/**
 * 历史 COT 是否应该保留
 * 
 * 业务规则：
 * - 用户主动终止（isUserAbort=true）且服务端未推送最终 COT（hasServerFinalContent=false）→ 保留历史 COT
 * - 用户主动终止（isUserAbort=true）但服务端已推送内容（hasServerFinalContent=true）→ 清掉历史 COT，只保留最终回答
 * - 任务非 SUCCESS 且非用户终止 → 保留历史 COT
 * - 其他情况 → 不保留历史 COT
 *
 * @param isUserAbort 是否为用户主动终止
 * @param isResultSuccess 当前任务结果是否为 SUCCESS
 * @param hasServerFinalContent 服务端是否已经推送了内容
 */
internal fun shouldPreserveHistoryCot(isUserAbort: Boolean, isResultSuccess: Boolean, hasServerFinalContent: Boolean): Boolean {
    // Abort without content and failure without abort keep history COT; success without abort and
    // abort with content do not.
    return (!isUserAbort && !isResultSuccess) || (isUserAbort && !hasServerFinalContent)
}
