/*
 * Receives each page of custom roles and keeps paging until the server stops reporting more. Each
 * success moves the customLastTime anchor, clears isLoading and appends only roles with new ids.
 * It then re-applies the selection, refreshes the list, and requests the next page when hasMore is
 * true. A failure clears isLoading and still re-applies the selection and refreshes, so pages that
 * already arrived stay visible.
 */
package com.pelrilia.leopard.livecall.ui

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

/**
 * 自定义角色列表 RPC 回调
 *
 * 角色分页加载完成后，根据返回的 hasMore 字段判断是否继续加载下一页；
 * 失败时记录日志并恢复列表与选中状态
 *
 * @param dialog 角色选择弹窗实例，用于更新角色列表和选中状态
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LoadCustomRolesCallback(
    private val dialog: LiveCallRoleSelectDialog,
) : RpcCallback<ChatRoleQueryResultPB>() {

    /**
     * 自定义角色分页加载成功：
     *   1. 更新分页锚点 customLastTime 为本页最后一条的创建时间
     *   2. 过滤仅增量追加（跳过已存在的 id），追加到 customRoles 列表
     *   3. 刷新列表并尝试恢复选中项
     *   4. 根据 hasMore 决定是否继续加载下一页
     */
    override fun onSuccess(pb: ChatRoleQueryResultPB) {
        val roles = pb.roleList.orEmpty()
        // An empty page keeps the previous anchor instead of resetting it to null.
        dialog.customLastTime = roles.lastOrNull()?.createTime
            ?: dialog.customLastTime
        dialog.isLoading = false
        dialog.logger.info("loadCustomRoles success, count=${roles.size}, hasMore=${pb.hasMore}")
        // Example: existing ids {a, b} and a page [b, c] append only c; duplicates within one page
        // are not checked against each other.
        val existingIds = dialog.customRoles.mapTo(HashSet()) { it.roleId }
        dialog.customRoles.addAll(roles.filter { it.roleId !in existingIds })
        dialog.matchSelection()
        dialog.refreshList()
        // A null hasMore ends paging, the same as false.
        if (pb.hasMore == true) {
            dialog.loadCustomRoles()
        }
    }

    /**
     * 自定义角色列表加载失败：记录错误日志并恢复列表与选中状态
     */
    override fun onFail(e: RpcError) {
        super.onFail(e)
        dialog.isLoading = false
        dialog.logger.error("loadCustomRoles failed, code=${e.errorCode}")
        // The selection is re-applied even on failure, against whatever custom roles were loaded
        // before.
        dialog.matchSelection()
        dialog.refreshList()
    }
}
