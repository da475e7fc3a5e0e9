/*
 * Zero-argument function that holds a session id, list component, container, file path and item
 * list. On invoke it passes all five to ScreenShot.onPermissionGranted and returns that call's
 * result. The fields are public and set by the constructor, so invoke uses whatever values they
 * hold when it is called.
 */
package com.pelrilia.leopard.screenshot;

import android.widget.LinearLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.share.ScreenShot;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ScreenShotCallable implements Function0 {
    // Hot-patch hook: when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sessionId;
    public ListComponent listComponent;
    public LinearLayout container;
    public String filePath;
    public List items;

    public ScreenShotCallable(String sessionId, ListComponent listComponent, LinearLayout container, String filePath, List items) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The five constructor arguments go to the patch in declaration order; if it returns
            // constructor code, every field stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{sessionId, listComponent, container, filePath, items});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.sessionId = sessionId;
        this.listComponent = listComponent;
        this.container = container;
        this.filePath = filePath;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // When the patch reports the call handled, its result is returned and
            // onPermissionGranted never runs.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The constructor stores the caller's List reference as given, so changes the caller makes
        // to that list before invoke are seen here.
        return ScreenShot.onPermissionGranted(sessionId, listComponent, container, filePath, items);
    }
}
