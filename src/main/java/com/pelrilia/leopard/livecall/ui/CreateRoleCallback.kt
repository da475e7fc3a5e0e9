/*
 * Handles the save-role RPC result for the create-role dialog. On success it reports the new role
 * id to the dialog's list monitor and shows a toast. After a configured delay it then dismisses
 * the dialog and passes the id to onRoleCreated. On failure it reports to the monitor and shows a
 * failure toast.
 */
package com.pelrilia.leopard.livecall.ui

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleSaveResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class CreateRoleCallback(private val dialog: LiveCallCreateRoleDialog) :
    RpcCallback<ChatRoleSaveResultPB>() {

    override fun onSuccess(pb: ChatRoleSaveResultPB) {
        dialog.logger.info("createRole success, roleId=${pb.roleId}")
        // A null roleId still counts as a success for the monitor, reported as an empty id. The
        // later onRoleCreated call is skipped in that case.
        dialog.roleListMonitor?.success(pb.roleId ?: "")
        toast("角色创建成功")

        // Dismissal runs later on the UI handler, so the toast appears while the dialog is still
        // open. The dialog and pb stay referenced until the delay ends.
        UiHandler.postDelayed({
            dialog.animateDismiss()
            pb.roleId?.let { roleId ->
                dialog.onRoleCreated?.invoke(roleId)
            }
        }, LiveCallConfigUtils.getCreateSuccessDismissDelayMs())
    }

    companion object {
        /** The delayed step of onSuccess (lens RunnableDispatcher 4 runs it). */
        @JvmStatic
        fun handleSuccess(dialog: LiveCallCreateRoleDialog, pb: ChatRoleSaveResultPB) {
            dialog.animateDismiss()
            pb.roleId?.let { roleId -> dialog.onRoleCreated?.invoke(roleId) }
        }
    }

    override fun onFail(e: RpcError) {
        // The base RpcCallback handling runs before the dialog-specific logging, monitor report
        // and toast.
        super.onFail(e)
        dialog.logger.error("createRole failed, code=${e.errorCode}, msg=${e.errorMsg}")
        dialog.roleListMonitor?.fail()
        toast("角色创建失败")
    }
}
