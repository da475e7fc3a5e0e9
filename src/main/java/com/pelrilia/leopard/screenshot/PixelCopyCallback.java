/*
 * Receives the completion of an asynchronous PixelCopy request and forwards it to
 * PixelCopyScreenShot.onPixelCopyFinished. Along with the result code it passes the destination
 * bitmap, source view, list component and text captured when the request was made. The result code
 * is passed through unchanged, so success and failure are decided in onPixelCopyFinished.
 */
package com.pelrilia.leopard.screenshot;

import android.graphics.Bitmap;
import android.view.PixelCopy;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.share.PixelCopyScreenShot;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bitmap bitmap;
    public View view;
    public ListComponent listComponent;
    public String text;

    public PixelCopyCallback(Bitmap bitmap, View view, ListComponent listComponent, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmap, view, listComponent, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bitmap = bitmap;
        this.view = view;
        this.listComponent = listComponent;
        this.text = text;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(copyResult), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        PixelCopyScreenShot.onPixelCopyFinished(bitmap, view, listComponent, text, copyResult);
    }
}
