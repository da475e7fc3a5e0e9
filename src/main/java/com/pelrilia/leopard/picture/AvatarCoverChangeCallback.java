/*
 * Cover-change callback that passes each result string to EditAvatarActivity$4.dispatchUploaded,
 * along with the instance captured at construction; a supported PatchProxy patch replaces either
 * step.
 */
package com.pelrilia.leopard.picture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * app封面更换的回调
 */
public final class AvatarCoverChangeCallback implements EditAvatarHelper.FlashAppCoverChangeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every onResult call; it stays null if the patched constructor path returns before
     * assigning it.
     */
    public EditAvatarActivity$4 activity;

    public AvatarCoverChangeCallback(EditAvatarActivity$4 editAvatarActivity$4) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{editAvatarActivity$4});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = editAvatarActivity$4;
    }

    @Override // com.pelrilia.leopard.picture.EditAvatarHelper.FlashAppCoverChangeCallback
    public final void onResult(String result) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(result, this, changeQuickRedirect, "1", String.class, void.class).isSupported) {
            // The result goes through unchanged, null included, since nothing here inspects it.
            EditAvatarActivity$4.dispatchUploaded(this.activity, result);
        }
    }
}
