/*
 * Captures a page, a preview UI model and a list component in a Function0. When invoked, it
 * returns ClipboardShareLinkRecognizer.showClipboardPreview called with those three values, in
 * that order. The constructor and invoke each check the static patch redirect first and let a
 * supported patch result replace their own body.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;
import com.pelrilia.leopard.share.sharetoken.ShareClipboardPreviewUiModel;

import kotlin.jvm.functions.Function0;

/**
 * 预览回调，携带页面、预览模型与列表组件转发给 ClipboardShareLinkRecognizer
 */
public final class ClipboardPreviewFunction implements Function0 {
    /** 热修复补丁入口，非空时可由补丁接管方法 */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public ShareClipboardPreviewUiModel previewModel;
    public ListComponent listComponent;

    /**
     * A non-null ConstructorCode gets afterSuper on this instance, and all three assignments below
     * are skipped, so the fields then hold only what the patch code sets.
     */
    public ClipboardPreviewFunction(Activity activity, ShareClipboardPreviewUiModel previewModel, ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, previewModel, listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.previewModel = previewModel;
        this.listComponent = listComponent;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The fields are public and read only here, so any reassignment made after construction is
        // what the recognizer receives.
        return ClipboardShareLinkRecognizer.showClipboardPreview(activity, previewModel, listComponent);
    }
}
