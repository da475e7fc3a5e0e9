/*
 * Pages through system roles and then hands over to custom-role loading, so custom roles are
 * requested only after the system list finishes or fails. Each success moves the systemLastTime
 * anchor, clears isLoading, appends roles with new ids and refreshes the list. A hasMore of true
 * requests another system page; anything else starts loadCustomRoles. Unlike the custom callback,
 * this one does not call matchSelection.
 */
package com.pelrilia.leopard.livecall.ui

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

/**
 * 系统角色列表分页加载 RPC 回调
 *
 * 系统角色分页加载完成后，根据返回的 hasMore 字段判断是否继续加载下一页；
 * 系统角色全部加载完毕后自动切换加载自定义角色；
 * 失败时记录日志并切换以加载自定义角色
 *
 * @param dialog 角色选择弹窗实例，用于更新角色列表和选中状态
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LoadSystemRolesCallback(
    private val dialog: LiveCallRoleSelectDialog,
) : RpcCallback<ChatRoleQueryResultPB>() {

    /**
     * 系统角色分页加载成功：
     *   1. 更新分页锚点 systemLastTime 为本页最后一条的创建时间
     *   2. 过滤重复角色（按 id 去重），追加到 systemRoles 列表
     *   3. 根据 hasMore 决定是否继续加载下一页，或切换加载自定义角色
     */
    override fun onSuccess(pb: ChatRoleQueryResultPB) {
        val roles = pb.roleList.orEmpty()
        // An empty page keeps the previous anchor, so a follow-up request reuses it.
        dialog.systemLastTime = roles.lastOrNull()?.createTime
            ?: dialog.systemLastTime
        dialog.isLoading = false
        dialog.logger.info("loadSystemRoles success, count=${roles.size}, hasMore=${pb.hasMore}")
        // Example: existing ids {x} and a page [x, y] append only y.
        val existingIds = dialog.systemRoles.mapTo(HashSet()) { it.roleId }
        dialog.systemRoles.addAll(roles.filter { it.roleId !in existingIds })
        // A null hasMore counts as finished and moves on to custom roles.
        if (pb.hasMore == true) {
            dialog.refreshList()
            dialog.loadSystemRoles()
        } else {
            dialog.refreshList()
            dialog.loadCustomRoles()
        }
    }

    /**
     * 系统角色列表加载失败：标记加载结束并切换加载自定义角色
     */
    override fun onFail(e: RpcError) {
        // A failed system page is not retried; the list shows what has loaded so far.
        super.onFail(e)
        dialog.isLoading = false
        dialog.logger.error("loadSystemRoles failed, code=${e.errorCode}")
        dialog.refreshList()
        // Custom roles are still requested, so a system failure does not block them.
        dialog.loadCustomRoles()
    }
}
