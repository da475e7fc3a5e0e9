/*
 * Thin static wrapper over PixelCopy.request, which copies the window area given by rect into
 * bitmap asynchronously and reports the outcome to the listener on the handler's thread; a null
 * rect means the whole window.
 */
package com.pelrilia.leopard.screenshot;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.Window;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class PixelCopyRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void requestPixelCopy(Window window, Rect rect, Bitmap bitmap,
                                        PixelCopy.OnPixelCopyFinishedListener onPixelCopyFinishedListener, Handler handler) {
        PixelCopy.request(window, rect, bitmap, onPixelCopyFinishedListener, handler);
    }
}
