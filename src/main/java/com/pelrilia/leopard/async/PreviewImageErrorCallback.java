/*
 * Kotlin one-argument function that handles an image-load failure for a preview layout. invoke
 * casts its argument to ImageLoadException and returns whatever
 * PreviewImageLayout.onImageLoadFailed returns for the stored layout. When the static patch
 * redirect is set and supports the call, its result is returned instead and the layout is never
 * called.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;

import kotlin.jvm.functions.Function1;

public final class PreviewImageErrorCallback implements Function1 {
    /**
     * 补丁重定向，非空时先交给补丁代理处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PreviewImageErrorCallback(PreviewImageLayout previewImageLayout) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewImageLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.previewImageLayout = previewImageLayout;
    }

    /**
     * 参数引用
     */
    public PreviewImageLayout previewImageLayout;

    /**
     * 调用方法，处理图片加载错误
     */
    @Override
    public final Object invoke(Object ex) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(ex, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for a non-null argument of any other type. A null
        // argument passes the cast and reaches onImageLoadFailed as null.
        return PreviewImageLayout.onImageLoadFailed(previewImageLayout, (ImageLoadException) ex);
    }
}
