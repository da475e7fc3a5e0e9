/*
 * Kotlin one-argument function that hands a loaded Drawable and a fixed ImageView to one of three
 * static helpers, chosen by the selector given at construction. Selector 0 goes to
 * LiveCallRoleSelectDialog.setAvatarDrawable, 1 to
 * LiveCallSceneMemberBarComponent.applyLoadedAvatar, and any other value to
 * LiveCallSceneSelectDialog.setIconDrawable. The helper's return value becomes the function's
 * result.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog;

import kotlin.jvm.functions.Function1;

public final class SceneDrawableApplier implements Function1 {

    public final ImageView imageView;
    /** Chooses which dialog or component receives the loaded drawable. */
    public final int selector;

    public static ChangeQuickRedirect redirectTarget;

    public SceneDrawableApplier(ImageView imageView, int i) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageView, Integer.valueOf(i)});
            if (code != null) {
                // When redirected, both final fields come from the proxy's stored values: selector
                // at index 0 and imageView at index 1.
                this.selector = (Integer) code.getFieldValue(0);
                this.imageView = (ImageView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.selector = i;
        this.imageView = imageView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        if (redirectTarget != null) {
            // Key "1"; a supported proxy result is returned and no helper is called.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirectTarget, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Every branch casts the argument to Drawable, so a non-Drawable argument throws
        // ClassCastException, while null passes the cast.
        switch (this.selector) {
            case 0:
                return LiveCallRoleSelectDialog.setAvatarDrawable(this.imageView, (Drawable) obj);
            case 1:
                return LiveCallSceneMemberBarComponent.applyLoadedAvatar(this.imageView, (Drawable) obj);
            // Covers every selector other than 0 and 1, negatives included.
            default:
                return LiveCallSceneSelectDialog.setIconDrawable(this.imageView, (Drawable) obj);
        }
    }
}
