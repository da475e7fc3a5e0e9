/*
 * Holds an item id and a kind, and tests each object passed to invoke against that id. Kind 0
 * checks a ChatRoleInfoVOPB with DeleteRoleCallback.matchesRoleId, and any other kind checks a
 * VoiceInfoVOPB with DeleteVoiceCallback.matchesVoiceId. The helper's result is returned unchanged
 * as an Object.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatRoleInfoVOPB;
import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.ui.DeleteRoleCallback;
import com.pelrilia.leopard.livecall.ui.DeleteVoiceCallback;

import kotlin.jvm.functions.Function1;

public final class DeleteItemFunction implements Function1<Object, Object> {
    public static ChangeQuickRedirect redirectTarget;
    public final String itemId;
    public final int kind;

    public DeleteItemFunction(String itemId, int kind) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{itemId, Integer.valueOf(kind)});
            if (code != null) {
                // A proxied construction restores both fields from the returned code instead of
                // the arguments.
                this.kind = (Integer) code.getFieldValue(0);
                this.itemId = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.itemId = itemId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirectTarget, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must be the type that matches kind. A voice passed to a kind-0 instance
        // fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return DeleteRoleCallback.matchesRoleId(this.itemId, (ChatRoleInfoVOPB) obj);
            default:
                return DeleteVoiceCallback.matchesVoiceId(this.itemId, (VoiceInfoVOPB) obj);
        }
    }
}
