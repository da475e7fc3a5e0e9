/*
 * Handles the result of a role-delete RPC for the role selection dialog. On success it shows a
 * toast, drops every custom role whose roleId equals the captured id, and unselects that id. It
 * then updates the title and the list. On failure it logs the error code and message and shows a
 * toast, leaving the dialog's collections untouched.
 */
package com.pelrilia.leopard.livecall.ui

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatRoleInfoVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleDeleteResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.utils.ToastUtils

/**
 * 删除角色 RPC 回调。
 *
 * @param dialog 角色选择弹窗实例，用于更新角色列表和选中状态
 * @param roleId 被删除的角色 id，用于本地同步更新列表和选中状态
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class DeleteRoleCallback(
    private val dialog: LiveCallRoleSelectDialog,
    private val roleId: String,
) : RpcCallback<ChatRoleDeleteResultPB>() {

    /**
     * 删除角色成功：从自定义角色列表中移除该角色，若该角色被选中则同时取消选中
     */
    override fun onSuccess(pb: ChatRoleDeleteResultPB) {
        dialog.logger.info("deleteRole success")
        ToastUtils.showCustomToast(app(), "删除成功")
        // removeAll drops every entry that matches, so duplicates sharing the id all go; with no
        // match the list stays unchanged.
        dialog.customRoles.removeAll { matchesRoleId(roleId, it) }
        // Runs whether or not the id was selected, so a deleted role can never stay selected.
        dialog.selectedIds.remove(roleId)
        // Title and list are refreshed only after both collections change, so they show the
        // post-delete state.
        dialog.updateTitle()
        dialog.refreshList()
    }

    /**
     * 删除角色失败：仅记录日志并提示用户
     */
    override fun onFail(e: RpcError) {
        // The base class's failure handling runs first, then the dialog-specific logging and
        // toast.
        super.onFail(e)
        dialog.logger.error("deleteRole failed, code=${e.errorCode}, msg=${e.errorMsg}")
        ToastUtils.showCustomToast(app(), "删除失败")
    }

    /**
     * Matching is exact string equality on roleId, exposed as a static method for Java callers.
     */
    companion object {
        /** The removal's match (lens DeleteItemFunction 0 calls it too). */
        @JvmStatic
        fun matchesRoleId(roleId: String, role: ChatRoleInfoVOPB): Boolean = role.roleId == roleId
    }
}
