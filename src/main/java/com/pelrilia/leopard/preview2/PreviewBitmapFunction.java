/*
 * Binds a bitmap, a helper component, a context and a flag, so that a Kotlin callback receiving a
 * Boolean can call PreviewHelperComponent.postSaveGraffitiResult with all five values. invoke
 * returns the patch's result when a patch under id "1" reports isSupported, and otherwise returns
 * the component's result.
 */
package com.pelrilia.leopard.preview2;

import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.component.PreviewHelperComponent;

import kotlin.jvm.functions.Function1;

public final class PreviewBitmapFunction implements Function1 {
    // Set by the hot-patch framework to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bitmap bitmap;
    public PreviewHelperComponent helperComponent;
    public Context context;
    public boolean flag;

    /**
     * The flag is boxed with Boolean.valueOf only for the patch argument array; when a patch
     * handles construction, none of the four fields is assigned here.
     */
    public PreviewBitmapFunction(Bitmap bitmap, PreviewHelperComponent helperComponent, Context context, boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmap, helperComponent, context, Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bitmap = bitmap;
        this.helperComponent = helperComponent;
        this.context = context;
        this.flag = flag;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a Boolean or null, or the cast throws; it is passed on without
        // unboxing, after the four bound values.
        return PreviewHelperComponent.postSaveGraffitiResult(this.bitmap, this.helperComponent, this.context, this.flag, (Boolean) it);
    }
}
