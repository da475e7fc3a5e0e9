/*
 * Kotlin single-argument callback for the role-select dialog. Kind 0 treats the argument as a
 * ChatRoleInfoVOPB and passes it to onRoleItemClick. Any other kind treats it as a String and
 * passes it to onRoleCreated. invoke() returns whatever the chosen handler returns.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatRoleInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;

import kotlin.jvm.functions.Function1;

public final class RoleSelectCallback implements Function1 {
    // Hot-patch redirect installed by the instant-run framework
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveCallRoleSelectDialog dialog;
    /**
     * Decides how invoke() casts its argument, so an argument of the wrong type fails with
     * ClassCastException.
     */
    public final int kind;

    public RoleSelectCallback(LiveCallRoleSelectDialog liveCallRoleSelectDialog, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction reads field 0 as kind and field 1 as dialog.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{liveCallRoleSelectDialog, Integer.valueOf(i)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.dialog = (LiveCallRoleSelectDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = i;
        this.dialog = liveCallRoleSelectDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch supports the call, its result is returned in place of the handler's
            // result.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        int i = this.kind;
        LiveCallRoleSelectDialog liveCallRoleSelectDialog = this.dialog;
        if (i == 0) {
            return LiveCallRoleSelectDialog.onRoleItemClick(liveCallRoleSelectDialog, (ChatRoleInfoVOPB) obj);
        }
        // Every kind other than 0 lands here, so the argument must be a String; a null argument
        // passes the cast.
        return LiveCallRoleSelectDialog.onRoleCreated(liveCallRoleSelectDialog, (String) obj);
    }
}
